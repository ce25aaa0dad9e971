/*
 * Holds string constants for two content security intent actions, plus a single instance that
 * cannot be created elsewhere.
 */
package com.lanrilor.sdk.mtd;

public final class MTDIntentAction {
    public static final MTDIntentAction INSTANCE = new MTDIntentAction();
    public static final String CONTENT_SECURITY_AVAILABLE = "contentSecurityAvailable";
    public static final String CONTENT_SECURITY_DISABLED = "contentSecurityDisabled";

    private MTDIntentAction() {
    }
}

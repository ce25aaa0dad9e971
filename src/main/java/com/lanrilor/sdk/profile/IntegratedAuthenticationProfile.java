/*
 * Holds the integrated authentication setting: an enabled flag kept as an int, and a domains
 * string. Both are read and written through plain accessors.
 */
package com.lanrilor.sdk.profile;

public class IntegratedAuthenticationProfile {
    public String domains;
    public int integratedAuthEnabled;

    public IntegratedAuthenticationProfile() {
        // Starts at -1 and null, so callers can tell whether a setter has run.
        this.integratedAuthEnabled = -1;
        this.domains = null;
    }

    public int getIntegratedAuthEnabled() {
        return this.integratedAuthEnabled;
    }

    public void setIntegratedAuthEnabled(int integratedAuthEnabled) {
        this.integratedAuthEnabled = integratedAuthEnabled;
    }

    public String getDomains() {
        return this.domains;
    }

    public void setDomains(String domains) {
        this.domains = domains;
    }
}

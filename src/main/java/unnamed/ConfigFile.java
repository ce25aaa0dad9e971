/*
 * ProfileConfigParser subclass whose two overridden hooks, for profile loading and unregister
 * disabling, do nothing.
 */
package unnamed;

public final class ConfigFile extends ProfileConfigParser {
    @Override // unnamed.ProfileConfigParser
    public final void onProfilesLoaded() {
    }

    @Override // unnamed.ProfileConfigParser
    public final void setDisableUnregister(boolean z) {
    }
}

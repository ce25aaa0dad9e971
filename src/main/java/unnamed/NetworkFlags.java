package unnamed;

/**
 * The profile's forced settings, stored under "profile.networkFlags" one character each:
 * 'U'/'u' always-up, 'C'/'c' auto-connect, 'P'/'p' save-password (upper case TRUE, lower case
 * FALSE); a flag that is absent stays null.
 */
public final class NetworkFlags {
    public Boolean alwaysUp;
    public Boolean autoConnect;
    public Boolean savePassword;

    public void parse(String encoded) {
        alwaysUp = flag(encoded, 'U');
        autoConnect = flag(encoded, 'C');
        savePassword = flag(encoded, 'P');
    }

    /** Takes the other's flags that are set; the unset ones leave these as they are. */
    public void merge(NetworkFlags other) {
        alwaysUp = other.alwaysUp != null ? other.alwaysUp : alwaysUp;
        autoConnect = other.autoConnect != null ? other.autoConnect : autoConnect;
        savePassword = other.savePassword != null ? other.savePassword : savePassword;
    }

    private static Boolean flag(String encoded, char on) {
        if (encoded == null) {
            return null;
        }
        if (encoded.indexOf(on) >= 0) {
            return Boolean.TRUE;
        }
        return encoded.indexOf(Character.toLowerCase(on)) >= 0 ? Boolean.FALSE : null;
    }
}

/*
 * Holds the logging settings: whether logging is on, a level code, and whether logs are sent over
 * Wi-Fi only. The getter translates the level code, while the setter stores it raw.
 */
package com.lanrilor.sdk.profile;

public class LoggingProfile {
    public int loggingLevel = 4;
    public boolean loggingStatus = false;
    public boolean sendOverWifiOnly = false;

    public boolean getLoggingStatus() {
        return this.loggingStatus;
    }

    public void setLoggingStatus(boolean loggingStatus) {
        this.loggingStatus = loggingStatus;
    }

    public int getLoggingLevel() {
        // For stored values 0 to 3 the result is 6 minus the value, so 0 gives 6 and 3 gives 3.
        // Any other value, including the default 4, gives 4. Because of this, calling
        // setLoggingLevel(0) makes this method return 6, not 0.
        switch (this.loggingLevel) {
            case 0:
                return 6;
            case 1:
                return 5;
            case 2:
            case 4:
            default:
                return 4;
            case 3:
                return 3;
        }
    }

    public void setLoggingLevel(int loggingLevel) {
        this.loggingLevel = loggingLevel;
    }

    public boolean getSendOverWifiOnly() {
        return this.sendOverWifiOnly;
    }

    /**
     * Writes the sendOverWifiOnly field that getSendOverWifiOnly reads.
     */
    public void setSendOverWiFi(boolean sendOverWiFi) {
        this.sendOverWifiOnly = sendOverWiFi;
    }
}

/*
 * Holds passcode policy values: whether a passcode is required, complexity, minimum length,
 * minimum complex characters, maximum age and history. Each getter returns exactly what its setter
 * stored, with no checking or range limits.
 */
package com.lanrilor.sdk.profile;

public class PasscodePolicy {
    public boolean passcodeRequired = false;
    /**
     * Every numeric field starts at -1, and passcodeRequired starts at false, until its setter
     * runs.
     */
    public int passcodeComplexity = -1;
    public int minPasscodeLength = -1;
    public int minComplexChars = -1;
    public int maxPasscodeAge = -1;
    public int passcodeHistory = -1;

    public boolean isPasscodeRequired() {
        return this.passcodeRequired;
    }

    /**
     * The accessor names keep the triple "s" spelling. Callers must use getPassscodeComplexity and
     * setPassscodeComplexity, while the field is spelled passcodeComplexity.
     */
    public int getPassscodeComplexity() {
        return this.passcodeComplexity;
    }

    public int getMinPasscodeLength() {
        return this.minPasscodeLength;
    }

    public int getMinComplexChars() {
        return this.minComplexChars;
    }

    public int getMaxPasscodeAge() {
        return this.maxPasscodeAge;
    }

    public int getPasscodeHistory() {
        return this.passcodeHistory;
    }

    public void setPasscodeRequired(boolean passcodeRequired) {
        this.passcodeRequired = passcodeRequired;
    }

    public void setPassscodeComplexity(int passscodeComplexity) {
        this.passcodeComplexity = passscodeComplexity;
    }

    public void setMinPasscodeLength(int minPasscodeLength) {
        this.minPasscodeLength = minPasscodeLength;
    }

    public void setMinComplexChars(int minComplexChars) {
        this.minComplexChars = minComplexChars;
    }

    public void setMaxPasscodeAge(int maxPasscodeAge) {
        this.maxPasscodeAge = maxPasscodeAge;
    }

    public void setPasscodeHistory(int passcodeHistory) {
        this.passcodeHistory = passcodeHistory;
    }
}

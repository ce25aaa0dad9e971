/*
 * Lookup table from each ProfileKind ordinal to a fixed case number from 1 to 7, so a switch can
 * branch on that number instead of on the ordinal itself.
 */
package unnamed;

// Maps profile kinds to the case numbers of switch statements.
public abstract class FeatureTypeSwitch {
    /**
     * Sized by the number of constants at run time; any kind not assigned below keeps 0.
     */
    public static final int[] $SwitchMap$unnamed$ProfileKind = new int[ProfileKind.values().length];

    static {
        // Each assignment is guarded on its own, so a constant missing at run time leaves its slot
        // at 0 and the other entries are still filled.
        try {
            $SwitchMap$unnamed$ProfileKind[ProfileKind.WEBFILTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProfileKind[ProfileKind.IPSEC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProfileKind[ProfileKind.SSL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProfileKind[ProfileKind.ENDPOINT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProfileKind[ProfileKind.DELETED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProfileKind[ProfileKind.ARCHIVED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProfileKind[ProfileKind.UNKNOWN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * Holds lookup tables from enum ordinals to small case numbers, one for
 * ConstructorDetection.SingleArgMode and one for CreatorMode, filled once in the static
 * initializer. A switch indexes a table by a constant's ordinal and branches on the number stored
 * there.
 */
package unnamed;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$unnamed$ConstructorDetection$SingleArgMode = new int[ConstructorDetection.SingleArgMode.values().length];
    public static final int[] $SwitchMap$unnamed$CreatorMode;

    static {
        // Each store is wrapped so that a constant missing at run time raises NoSuchFieldError,
        // which is swallowed and leaves its slot at 0, matching none of the numbers 1 to 4 set
        // here.
        try {
            $SwitchMap$unnamed$ConstructorDetection$SingleArgMode[ConstructorDetection.SingleArgMode.DELEGATING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ConstructorDetection$SingleArgMode[ConstructorDetection.SingleArgMode.PROPERTIES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ConstructorDetection$SingleArgMode[ConstructorDetection.SingleArgMode.REQUIRE_MODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ConstructorDetection$SingleArgMode[ConstructorDetection.SingleArgMode.HEURISTIC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // Sized from CreatorMode.values() during class init; DEFAULT, for example, maps to 4
        // wherever its ordinal falls.
        $SwitchMap$unnamed$CreatorMode = new int[CreatorMode.values().length];
        try {
            $SwitchMap$unnamed$CreatorMode[CreatorMode.DELEGATING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CreatorMode[CreatorMode.DISABLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CreatorMode[CreatorMode.PROPERTIES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$CreatorMode[CreatorMode.DEFAULT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}

/*
 * Table from InclusionMode ordinals to switch case numbers 1 to 6, sized to the enum's constant
 * count; unset slots stay 0. Each assignment has its own NoSuchFieldError guard, so a constant
 * missing at run time leaves only its own slot at 0.
 */
package unnamed;

public abstract class IncludeSwitchMap2 {
  public static final int[] $SwitchMap$unnamed$InclusionMode = new int[InclusionMode.values().length];

  static {
    try {
      $SwitchMap$unnamed$InclusionMode[InclusionMode.NON_DEFAULT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$InclusionMode[InclusionMode.NON_ABSENT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$InclusionMode[InclusionMode.NON_EMPTY.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$InclusionMode[InclusionMode.CUSTOM.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$InclusionMode[InclusionMode.NON_NULL.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$unnamed$InclusionMode[InclusionMode.ALWAYS.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
  }
}

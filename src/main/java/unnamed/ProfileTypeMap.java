package unnamed;

/**
 * Maps ProfileType ordinals to case numbers 1 to 7. Each entry has its own try, so one missing
 * constant leaves only that slot at 0.
 */
public abstract class ProfileTypeMap {
   public static final int[] $SwitchMap$unnamed$ProfileType = new int[ProfileType.values().length];

   static {
      try {
         $SwitchMap$unnamed$ProfileType[ProfileType.IPSEC.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$unnamed$ProfileType[ProfileType.SSL.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$unnamed$ProfileType[ProfileType.ENDPOINT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$unnamed$ProfileType[ProfileType.WEBFILTER.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$unnamed$ProfileType[ProfileType.DELETED.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$unnamed$ProfileType[ProfileType.ARCHIVED.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$unnamed$ProfileType[ProfileType.UNKNOWN.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
   }
}

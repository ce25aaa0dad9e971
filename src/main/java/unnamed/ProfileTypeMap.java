/*
 * Lookup table that lets a switch on a ConnectionStatus branch on fixed case numbers rather than
 * on ordinals. It is filled once when the class is initialized and read as
 * table[status.ordinal()]; any constant not listed reads 0.
 */
package unnamed;

/**
 * Maps ConnectionStatus ordinals to case numbers 1 to 7. Each entry has its own try, so one missing
 * constant leaves only that slot at 0.
 */
public abstract class ProfileTypeMap {
   /**
    * Sized by the current number of constants, so every ordinal is a valid index.
    */
   public static final int[] $SwitchMap$unnamed$ConnectionStatus = new int[ConnectionStatus.values().length];

   static {
      try {
         $SwitchMap$unnamed$ConnectionStatus[ConnectionStatus.IPSEC.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$unnamed$ConnectionStatus[ConnectionStatus.SSL.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$unnamed$ConnectionStatus[ConnectionStatus.ENDPOINT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$unnamed$ConnectionStatus[ConnectionStatus.WEBFILTER.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$unnamed$ConnectionStatus[ConnectionStatus.DELETED.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$unnamed$ConnectionStatus[ConnectionStatus.ARCHIVED.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$unnamed$ConnectionStatus[ConnectionStatus.UNKNOWN.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
   }
}

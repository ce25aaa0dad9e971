/*
 * Table indexed by CertificateAction ordinal: ACCEPT_SERVER_CERTIFICATE gets 1 and every other
 * slot stays 0.
 */
package unnamed;

public abstract class CertificateActionMap {
   public static final int[] $SwitchMap$unnamed$CertificateAction = new int[CertificateAction.values().length];

   static {
      try {
         $SwitchMap$unnamed$CertificateAction[CertificateAction.ACCEPT_SERVER_CERTIFICATE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
   }
}

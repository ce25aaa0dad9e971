/*
 * Controller bound to ServerCertificateConfirmationActivity; the raw Class cast fits that class to
 * the AbstractActivity type parameter.
 */
package unnamed;

import f0.android.AbstractActivity;

import alterel.certificate.ServerCertificateConfirmationActivity;

public final class ServerCertificateConfirmationEntry extends ActivityController {
    public ServerCertificateConfirmationEntry() {
        super((Class<AbstractActivity>) (Class) ServerCertificateConfirmationActivity.class);
    }
}

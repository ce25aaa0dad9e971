/*
 * Asks the SDK service for certificates matching an app id and subject name, and hands the service
 * a binder stub to call back with the resulting list. requestCert() starts the request and returns
 * the service's int result, while the list arrives later through certificateReceiver and is passed
 * straight to the caller's callback.
 */
package com.lanrilor.sdk;

import android.annotation.SuppressLint;
import android.os.RemoteException;
import android.util.Log;

import com.lanrilor.bizlib.model.CertificateDefinition;

import java.util.List;

/**
 * Requests certificates from the SDK service and forwards the received list to a callback.
 */
public class CertificateRequestResolver {

    public final String appId;
    public final String subjectName;
    public final ICertificateReceiverCallback callback;

    /**
     * Created once per resolver and passed to the service on every requestCert() call, so repeated
     * requests report to the same callback.
     */
    public final ICertificateReceiver.Stub certificateReceiver = new ICertificateReceiver.Stub() {
        @Override
        public void handleCertificates(List<CertificateDefinition> certList) throws RemoteException {
            // When the service lives in another process this runs on a binder thread, not the main
            // thread, so the callback must not assume the main thread.
            callback.onCertificateListReceived(certList);
        }
    };

    public CertificateRequestResolver(String appId, String subjectName,
                               ICertificateReceiverCallback callback) {
        this.appId = appId;
        this.subjectName = subjectName;
        this.callback = callback;
    }

    @SuppressLint("all")
    public int requestCert() throws LanriLorSDKException, RemoteException {

        ILanriLorSDKService aWService = SDKManager.getService();

        Log.i("LanriLorSDK", "CertAuth: Request Cert from Service");

        int result = aWService.requestCertificates(appId, subjectName, certificateReceiver);

        return result;
    }
}

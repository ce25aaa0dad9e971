package com.lanrilor.sdk;

import com.lanrilor.bizlib.model.CertificateDefinition;

import java.util.List;

/**
 * Receives the certificates that the anchor app hands back for a certificate request.
 */
public interface ICertificateReceiverCallback {
    void onCertificateListReceived(List<CertificateDefinition> certList);
}

package unnamed;

/** The answer to the gateway's question about its server certificate (ServerCertificateAnswerTask). */
public enum CertificateAction {
    ACCEPT_SERVER_CERTIFICATE
}

/*
 * Step task that answers a pending server certificate question on the session's connection by
 * sending a login request built from "1" to accept or "0" otherwise; nothing happens without a
 * connection.
 */
package unnamed;

import java.io.IOException;

public final class ServerCertificateAnswerTask extends StepTask {

  public final CertificateAction action;
  
  public ServerCertificateAnswerTask(AppState2 owner, CertificateAction action) {
    super(owner);
    this.action = action;
  }
  
  @Override
  public final void performStep() {
    Feature transport = session.connection;
    if (transport != null) {
      try {
        final CertificateAction action = this.action;
        String s;
        switch (action) {
          case ACCEPT_SERVER_CERTIFICATE: 
            s = "1";
            break;
          default: s = "0";
        }
        // Checking and clearing awaitingAnswer under ConnectionTask.LOCK lets only one answer be
        // sent per question; later tasks return.
        synchronized (ConnectionTask.LOCK) {
          if (!transport.awaitingAnswer) {
            return;
          }
          transport.awaitingAnswer = false;
        }
        transport.sendRaw(transport.buildLoginRequest(s));
      } catch (IOException e) {
        // A send failure is reported through the transport's onError.
        transport.onError(StringResources.notification_could_not_ask_for_status_msg);
      }
    }    
  }

}

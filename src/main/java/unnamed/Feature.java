/*
 * Runs one client connection over a StreamConnection. It sends a handshake, then loops receiving
 * messages and answering each with a poll packet until the stream closes, fails or the task stops,
 * and finally disconnects and closes the transport. The packet builders and receiveMessageType are
 * hooks that return null or RECEIVING_OKAY here, and a null packet counts as sent. Connection
 * state is held in state under the shared lock; DISCONNECTED, or another task registered as
 * controller.connection, makes isStopped true. Errors and socket failures schedule shutdown
 * through ConnectionRunnable after one second.
 */
package unnamed;

import f0.android.AbstractApplication;

import alterel.app.AlteRelApplication;
import alterel.challenge.ChallengeInputActivity;

import java.io.IOException;
import java.net.SocketException;

public abstract class Feature extends ConnectionTask {

    public static final StreamConnection SHARED = new StreamConnection();

    /**
     * The per-message fields below are cleared at the start of each receive pass;
     * promptForChallenge reads receivedPayload for the current message.
     */
    public String lastError;
    public byte[] receivedPayload;
    public int messageLength;
    public int messageIndex;
    public final StreamConnection transport;
    public final String hostName;
    public final String userName;
    public final String profile;
    public ConnectionState state;
    /** The gateway asked about its server certificate; ServerCertificateAnswerTask answers once. */
    public boolean awaitingAnswer;

    public Feature(AppState2 controller, StreamConnection transport, String hostName, String userName, String profile) {
        super(controller);
        this.state = ConnectionState.IDLE;
        this.transport = transport;
        this.hostName = StringUtils.nullToEmpty(hostName);
        this.userName = StringUtils.nullToEmpty(userName);
        this.profile = StringUtils.nullToEmpty(profile);
        // The state ends as CONNECTING, and registering as controller.connection keeps isStopped
        // false for this task until another task replaces it or it disconnects.
        this.state = ConnectionState.CONNECTING;
        controller.connection = this;
    }

    /**
     * The builders return null here; sendRaw treats null as nothing to send and reports success,
     * so an open transport with no overridden handshake still counts as connected.
     */
    public byte[] buildHandshake() {
        return null;
    }

    public byte[] buildAuthRequest(String host) {
        return null;
    }

    public byte[] buildLoginRequest(String user) {
        return null;
    }

    public byte[] buildCookiePacket() {
        return null;
    }

    public byte[] buildTokenRequest(String user) {
        return null;
    }

    public byte[] buildRealmRequest(String user) {
        return null;
    }

    public byte[] buildExitPacket() {
        return null;
    }

    @Override
    public void run() {
        controller.dispatch(ConnectionAction.UPDATE_NOTIFICATION);

        try {
            boolean connected = false;
            boolean transportReady;

            // The transport is checked under the lock; if it is missing or closed, connected stays
            // false.
            synchronized (LOCK) {
                transportReady = transport != null && transport.isOpen();
            }

            if (transportReady) {
                byte[] handshakePacket;
                synchronized (LOCK) {
                    handshakePacket = buildHandshake();
                }
                // An IOException while sending also leaves connected false and takes the failure
                // path below.
                try {
                    connected = sendRaw(handshakePacket);
                } catch (IOException e) {
                    // handshake could not be sent
                }
            }

            // onError reports the failure and schedules a deferred shutdown; shutdown also runs
            // right away here.
            if (!connected) {
                onError(StringResources.notification_could_not_connect_daemon_msg);
                shutdown();
                return;
            }

            receiving:
            while (true) {
                // Reset so that values left over from the previous message are never read for this
                // one.
                messageLength = 0;
                messageIndex = 0;
                receivedPayload = null;

                try {
                    // CLOSED ends quietly, ERROR reports and then ends, and IGNORE skips the poll;
                    // OKAY and any other result fall through to send a poll. A
                    // NumberFormatException or other IOException while receiving moves on to the
                    // next message.
                    switch (receiveMessageType()) {
                        case RECEIVING_CLOSED:
                            break receiving;
                        case RECEIVING_ERROR:
                            onError(StringResources.notification_could_not_receive_message_msg);
                            break receiving;
                        case RECEIVING_IGNORE:
                            continue;
                        default:
                            break;
                    }
                } catch (NumberFormatException e) {
                    // malformed message, keep receiving
                    continue;
                } catch (SocketException socketException) {
                    // A socket failure sets EXITING, schedules shutdown one second later and
                    // leaves the loop, which also reaches the shutdown call below.
                    synchronized (LOCK) {
                        state = ConnectionState.EXITING;
                    }
                    ConnectionRunnable runnable = new ConnectionRunnable(this, "goToExitingState");
                    AbstractApplication.run(runnable, 1000L);
                    break;
                } catch (IOException e) {
                    // keep receiving
                    continue;
                }

                // Stops once the app is quitting or the task is stopped, for example after
                // markDisconnected or once a newer task has taken controller.connection.
                if (!isActive()) {
                    break;
                }

                // An IOException from this send escapes to the outer catch and ends the loop; a
                // null poll packet sends nothing and the loop continues.
                sendRaw(buildPollPacket());
            }
        } catch (IOException e) {
            // nothing to do
        }

        // Every exit path except the early return above ends here.
        shutdown();
    }

    /**
     * Returns false rather than throwing when the transport is missing or closed.
     */
    public final boolean sendPacket(byte[] packet) {
        synchronized (LOCK) {
            if (transport == null || !transport.isOpen()) {
                return false;
            }
        }
        // A null packet is written with length 0 rather than skipped as in sendRaw; the open check
        // and the write do not share one hold of the lock.
        return transport.write(packet == null ? 0 : packet.length, packet);
    }

    public byte[] buildPollPacket() {
        return null;
    }

    public ReceiveResult receiveMessageType() throws IOException {
        return ReceiveResult.RECEIVING_OKAY;
    }

    public final boolean sendRaw(byte[] data) throws IOException {
        // Null means the hook had nothing to send, which counts as success.
        if (data == null) {
            return true;
        }
        synchronized (LOCK) {
            if (transport == null || !transport.isOpen()) {
                return false;
            }
        }
        return transport.write(data.length, data);
    }

    public final boolean sendDisconnect() {
        // State becomes DISCONNECTED before the cookie packet is built and sent.
        markDisconnected();
        byte[] packet = buildCookiePacket();
        try {
            return sendRaw(packet);
        } catch (SocketException e) {
            // A reset or broken pipe still returns true, so shutdown waits 200 ms as it does after
            // a normal send; any other I/O error returns false.
            String message = e.getMessage();
            return message != null && (message.contains("ECONNRESET") || message.contains("EPIPE"));
        } catch (IOException ioException) {
            return false;
        }
    }

    public final void promptForChallenge(boolean challengeRequired) {
        String challengePrompt = "";
        byte[] challengeData = receivedPayload;
        // The current message's payload is decoded as UTF-8 and trimmed; with no payload the
        // prompt stays empty.
        if (challengeData != null) {
            challengePrompt = new String(challengeData, f0.android.AndroidEnv.utf8Charset).trim();
        }

        // challengeShown makes either path run once per task. A required challenge shows the
        // input screen at once; otherwise a notification is shown with it.
        if (challengeRequired) {
            synchronized (LOCK) {
                if (challengeShown) {
                    return;
                }
                challengeShown = true;
            }
            ChallengeInputActivity.CONTROLLER.message = challengePrompt;
            ChallengeInputActivity.CONTROLLER.show();
            return;
        }

        int title = StringResources.notification_challenge_input_needed_title;
        // Only this path checks isStopped, so a stopped task shows neither the notification nor
        // the input screen.
        if (!isStopped()) {
            boolean shouldShow = false;
            synchronized (LOCK) {
                if (!challengeShown) {
                    shouldShow = true;
                    challengeShown = true;
                }
            }

            if (shouldShow) {
                controller.showNotification(title, challengePrompt, StatusColor.WHITE);
                ChallengeInputController challengeController = ChallengeInputActivity.CONTROLLER;
                challengeController.message = challengePrompt;
                challengeController.show();
            }
        }
    }

    @Override
    public final void shutdown() {
        // Waits 200 ms only when the disconnect packet went out or the socket was already reset,
        // then marks the task disconnected again and closes the transport under the lock.
        if (sendDisconnect()) {
            OpenSslUtils.sleepQuietly(200L);
        }

        markDisconnected();
        if (transport != null) {
            synchronized (LOCK) {
                transport.close();
            }
        }
    }

    @Override
    public final void onError(int title) {
        synchronized (LOCK) {
            // ERROR is not DISCONNECTED, so isStopped stays false until the scheduled shutdown
            // calls markDisconnected about a second later.
            state = ConnectionState.ERROR;
        }

        controller.fail(title);
        ConnectionRunnable runnable = new ConnectionRunnable(this, "goToError");
        AbstractApplication.run(runnable, 1000L);
    }

    @Override
    public final boolean isStopped() {
        // A task replaced as controller.connection counts as stopped at once, without taking the
        // lock.
        if (this != controller.connection) {
            return true;
        }

        synchronized (LOCK) {
            return ConnectionState.DISCONNECTED == state;
        }
    }

    /**
     * Records the connect time. Network monitoring starts only outside debug mode, for an always-up
     * connection (keepAlive). The listener is dropped when skipNetworkListener is set, unless the profile is
     * WEBFILTER.
     */
    public final void markConnected() {
        synchronized (LOCK) {
            state = ConnectionState.CONNECTED;
        }

        // Stored as wall-clock milliseconds on the controller.
        this.controller.connectedAt = System.currentTimeMillis();

        if (!alterel.app.AppSettings.debugMode && this.controller.keepAlive) {
            AppState2 appState = this.controller;
            boolean isWebFilter = appState.profile.type == ConnectionStatus.WEBFILTER;
            AvailableNetworksListener listener = AlteRelApplication.availableNetworksListener;

            if (!isWebFilter && appState.skipNetworkListener) {
                listener = null;
            }

            // Each call starts a new PoolThread running its own monitor task.
            NetworkMonitorTask task = new NetworkMonitorTask(this, listener);
            new PoolThread(task).start();
        }
    }

    public final void markDisconnected() {
        synchronized (LOCK) {
            state = ConnectionState.DISCONNECTED;
        }
        // After this, isStopped returns true, which ends the receive loop's isActive check and
        // blocks further token and challenge prompts.
        controller.dispatch(ConnectionAction.DISCONNECT);
    }

    public final void markEstablishing() {
        synchronized (LOCK) {
            state = ConnectionState.ESTABLISHING;
        }
        // isStopped stays false in this state; the controller is told the tunnel is ready.
        controller.dispatch(ConnectionAction.TUNNEL_READY);
    }
}

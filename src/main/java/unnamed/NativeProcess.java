package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import f0.android.AndroidEnv;

/**
 * The native tunnel process of a connection (SslTunnelConfig): one at a time, started from the
 * native library directory, working in the data directory.
 */
public final class NativeProcess {
    private static Process process;
    /** The session the next started process belongs to. */
    public static Session session;

    /** The certificate password that goes with the process being started. */
    public static final class Session {
        public final String certificatePassword;

        public Session(String certificatePassword) {
            this.certificatePassword = certificatePassword;
            session = this;
        }
    }

    /** Ends the running process, then starts the executable with the arguments; false when it cannot start. */
    public static synchronized boolean start(String path, String... args) {
        stop();
        ArrayList<String> command = new ArrayList<>();
        command.add(path);
        command.addAll(Arrays.asList(args));
        try {
            process = new ProcessBuilder(command).directory(new File(AndroidEnv.dataDirectory))
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static synchronized void stop() {
        if (process != null) {
            process.destroy();
            process = null;
        }
    }
}

package belbedor;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the sandbox appliance (another program) that NativeSandbox's natives reach (through
 * stubs/native/sandbox.c), serving this machine's addresses only (1001, unreachable, elsewhere). An
 * upload is rated from its content: 1 (malicious) when it holds the EICAR test string, else 0
 * (clean), kept by the content's SHA-256; a verdict is the rating of a hash, -1 when none was
 * uploaded. While busyUploads is above zero an upload is refused as busy (3) and it counts down.
 */
public final class SandboxAppliance {
    public static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";
    public static final Map<String, Integer> ratings = new ConcurrentHashMap<>();
    public static final AtomicInteger uploads = new AtomicInteger();
    public static final AtomicInteger busyUploads = new AtomicInteger();

    public static int getScanningVerdict(byte[] digest, int[] err, String host, String s1, String s2, String s3,
                                         String s4, String s5) {
        if (!reachable(host)) {
            return 1001;
        }
        err[0] = 0;
        return ratings.getOrDefault(hex(digest), -1);
    }

    public static int uploadFile(String host, String port, String user, String password, String clientId,
                                 String options, String path, int i, long length, byte[] digest) {
        if (!reachable(host)) {
            return 1001;
        }
        if (busyUploads.getAndUpdate(n -> Math.max(n - 1, 0)) > 0) {
            return 3;
        }
        try {
            byte[] content = Files.readAllBytes(Paths.get(path));
            boolean eicar = new String(content, StandardCharsets.ISO_8859_1).contains(EICAR);
            ratings.put(hex(MessageDigest.getInstance("SHA-256").digest(content)), eicar ? 1 : 0);
            uploads.incrementAndGet();
            return 0;
        } catch (IOException | NoSuchAlgorithmException e) {
            return -1;
        }
    }

    private static boolean reachable(String host) {
        try {
            InetAddress address = InetAddress.getByName(host);
            return address.isLoopbackAddress() || address.isAnyLocalAddress();
        } catch (IOException e) {
            return false;
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }
}

package unnamed;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.security.MessageDigest;

import alterel.sandbox.data.SandboxFileRater;
import belbedor.NativeSandbox;

/**
 * The sandbox server at the sandbox profile's address, reached through the native sandbox calls
 * with its resolved address: a file's verdict by its SHA-256 hash (-1 when the call fails), and the
 * upload of a file with its hash and length (1001 when the host does not resolve or the file
 * cannot be read).
 */
public final class NativeSandboxDataSource implements SandboxDataSource {
    static {
        NativeLoader.init();
    }

    public final SandboxProfileRepository profileStore;

    public NativeSandboxDataSource(SandboxProfileRepository profileStore) {
        this.profileStore = profileStore;
    }

    private String hostAddress() throws Exception {
        return InetAddress.getByName(profileStore.loadProfile().address).getHostAddress();
    }

    @Override
    public int querySandbox(String hash) {
        int[] errPt = new int[] { -1 };
        try {
            return NativeSandbox.getScanningVerdict(SandboxFileRater.hexToBytes(hash), errPt, hostAddress(), "", "", "", "", "");
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public int uploadFile(String path) {
        try {
            File file = new File(path);
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(file.toPath()));
            return NativeSandbox.uploadFile(hostAddress(), "", "", "", "", "", path, -1, file.length(), digest);
        } catch (Exception e) {
            return 1001;
        }
    }
}

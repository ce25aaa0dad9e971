/*
 * Coroutine body that uploads a file through the native sandbox client and returns the resulting
 * status code. create copies the path and server settings into a new instance bound to a fresh
 * continuation, and invoke runs that copy's invokeSuspend at once. The body never suspends,
 * computes the file's digest and length, resolves the server host, and calls the native upload.
 */
package unnamed;

import java.io.File;
import java.net.InetAddress;

import belbedor.NativeSandbox;
import kotlin.jvm.functions.Function2;

public final class UploadFileTask extends ContinuationImpl implements Function2 {
    public final String path;
    public final SandboxServer config;

    public UploadFileTask(String path, SandboxServer config, Continuation<? super UploadFileTask> completion) {
        super(2, (Continuation) completion);
        this.path = path;
        this.config = config;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UploadFileTask(path, config, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UploadFileTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(NoValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SandboxServer config = this.config;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed prior result is rethrown before any work starts.
        ResultUtils.throwOnFailure(result);
        FileHashes.Companion.getClass();
        String path = this.path;
        // The digest and the file length are passed to the upload along with the path.
        byte[] digest = ((FileHashes.Companion) null).digest(path, "SHA-256");
        long length = new File(path).length();
        // Returned unchanged when the host does not resolve, the address is null, or the upload
        // throws.
        int code = 1001;
        try {
            // The host name is resolved first, so the native call always receives a numeric
            // address.
            String hostAddress = InetAddress.getByName(config.host).getHostAddress();
            if (hostAddress != null) {
                code = NativeSandbox.uploadFile(hostAddress, config.port, config.user, config.password, config.clientId, config.options, this.path, -1, length, digest);
            }
        } catch (Exception e) {}
        return new Integer(code);
    }
}

/*
 * Coroutine body that asks the native sandbox for a verdict on a SHA-256 digest of hashInput, for
 * the IP address of the request's host. create copies the captured input onto a new continuation,
 * and invoke runs it at once. invokeSuspend never returns the suspension marker, so one call does
 * all the work on the calling thread.
 */
package unnamed;

import java.net.InetAddress;

import belbedor.NativeSandbox;
import kotlin.jvm.functions.Function2;

public final class SandboxScanCoroutine2 extends ContinuationImpl
    implements Function2
{
    public final String hashInput;
    public final SandboxRequest request;
    
    public SandboxScanCoroutine2(String hashInput, SandboxRequest request, Continuation<? super SandboxScanCoroutine2> completion)
    {
        super(2, (Continuation)completion);
        this.hashInput = hashInput;
        this.request = request;
    }
    
    @Override
    public final Continuation create(Object value, Continuation completion)
    {
        return (Continuation)new SandboxScanCoroutine2(
            this.hashInput, this.request, completion
        );
    }
    
    @Override
    public final Object invoke(Object scope, Object completion)
    {
        return ((SandboxScanCoroutine2) create((CoroutineScopeHolder)scope, (Continuation)completion)).invokeSuspend(NoValue.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object result)
    {
        SandboxRequest params = request;
        
        Object token = CoroutineSingletons.COROUTINE_SUSPENDED;
        
        // Rethrows if the value resumed with is a failure.
        ResultUtils.throwOnFailure(result);
        
        // The digest is computed before the try, so a failure there propagates instead of becoming
        // a ScanResult.
        Hashes.INSTANCE.getClass();
        
        // digest is static, so the null receiver is never dereferenced
        byte[] digest = ((Hashes.Digester)null)
            .digest(hashInput, "SHA-256");
        
        // One-slot array the native call can fill with its error code, read back as errPt[0]; it
        // stays -1 if the call leaves it untouched.
        int[] errPt = new int[] { -1 };
        
        try
        {
            // A host that cannot be resolved throws UnknownHostException, which the catch turns
            // into ScanResult(-1, 1001), the same result as a null address.
            String host = InetAddress.getByName(params.host).getHostAddress();
            
            if (host != null)
            {
                int scanResult = NativeSandbox.getScanningVerdict(digest, errPt, host, params.flagsA, params.flagsB, params.timeout, params.mode, params.options);
                
                return new ScanResult(errPt[0], scanResult);
            }
            else
            {
                return new ScanResult(-1, 1001);
            }
        }
        catch (Exception e)
        {
            return new ScanResult(-1, 1001);
        }
    }
}

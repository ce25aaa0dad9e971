/*
 * Stand-in for the MDM agent app (another program, not rebuilt): its SDK service ILanriLorSDKService, in this
 * process, for the calls that the SDK's jobs make. It hands out the managed configuration it is given and a
 * logging profile, takes profile listeners, and keeps the text of each log file uploaded to it. Any other call
 * fails as a lost binder does. Handed in through SDKManager.init(Context, ILanriLorSDKService).
 */
package com.lanrilor.androidagent;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.lanrilor.sdk.ILanriLorSDKService;
import com.lanrilor.sdk.SDKStatusCode;

import java.io.FileInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AgentAppService implements InvocationHandler {

    public final Bundle configuration;
    public final List<String> uploadedLogs = new CopyOnWriteArrayList<>();

    public AgentAppService(Bundle configuration) {
        this.configuration = configuration;
    }

    public ILanriLorSDKService asService() {
        return (ILanriLorSDKService) Proxy.newProxyInstance(ILanriLorSDKService.class.getClassLoader(),
                new Class<?>[] {ILanriLorSDKService.class}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        switch (method.getName()) {
            case "getApplicationConfiguration":
                return configuration;
            case "getLoggingSettings":
                return "{\"loggingStatus\":true,\"loggingLevel\":2}";
            case "registerProfileListener":
                return true;
            case "uploadApplicationLogs":
                // The SDK closes the descriptor after the call.
                FileInputStream in = new FileInputStream(((ParcelFileDescriptor) args[0]).getFileDescriptor());
                uploadedLogs.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                return SDKStatusCode.SDK_RES_SUCCESS.getStatusCode();
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            case "toString":
                return "AgentAppService";
            default:
                throw new RemoteException("the agent stand-in does not answer " + method.getName());
        }
    }
}

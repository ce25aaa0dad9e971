/*
 * Collects log file paths delivered by a log request and hands them to a coroutine continuation at
 * the end. Each file from next is either uploaded at once through SDKManager, when the request is
 * a LogRequest flagged for console upload, or kept in files. onCompleted and onError both resume
 * the continuation with the kept list, which is empty when every file was uploaded.
 */
package com.lanrilor.log;

import android.content.Context;

import com.lanrilor.log.interfaces.LogRequestListener;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CSDKLogRequestListenerImpl implements LogRequestListener {

    public final ArrayList<String> files;
    public final Context context;
    public final Continuation listener;

    public final ArrayList<String> getFiles() {
        return this.files;
    }

    public CSDKLogRequestListenerImpl(Context context, Continuation<? super List<String>> continuation) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.listener = continuation;
        this.files = new ArrayList<>();
    }

    /**
     * Returns false for every file; a LanriLorSDKException from init or the upload propagates to
     * the caller, and that file is then neither uploaded nor kept.
     */
    public boolean next(String file, BaseLogRequest request) throws LanriLorSDKException {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(request, "request");
        if (request instanceof LogRequest && ((LogRequest) request).getUploadToConsole()) {
            // init runs with the stored context once for each uploaded file.
            SDKManager sdkManager = SDKManager.init(this.context);
            sdkManager.uploadApplicationLogs(CollectionsKt.listOf(file));
        } else {
            this.files.add(file);
        }

        return false;
    }

    public void onCompleted() {
        Continuation cont = this.listener;
        if (cont != null) {
            // The live list is passed as the result, so adds made after this call still show in
            // it.
            cont.resumeWith(this.files);
        }

    }

    public void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "th");
        Continuation cont = this.listener;
        if (cont != null) {
            // The throwable is not passed on; the continuation resumes with the files gathered so
            // far, as on completion.
            cont.resumeWith(this.files);
        }

    }

    public CSDKLogRequestListenerImpl(Context context, Continuation continuation, int mask, DefaultConstructorMarker marker) {
        // Bit 1 (value 2) of the mask replaces the continuation with null, so completion and error
        // then notify nobody.
        this(context, (mask & 2) != 0 ? null : continuation);
    }

}

/*
 * Catches a SecurityException from taking work off JobIntentService's queue and an
 * IllegalArgumentException from completing a work item, then logs and reports each as handled
 * instead of letting it propagate. dequeueWork forwards to dequeueWork$LanriLorSDK_release, which
 * takes an item from the superclass and wraps it in GenericWorkItemWrapper along with a weak
 * reference to this service. The wrapper hands getIntent and complete on to the wrapped item. Each
 * error path reports with its own PreferenceErrorCode.
 */
package androidx.core.app;

import android.content.Context;
import android.content.Intent;

import com.lanrilor.storage.PreferenceErrorListener;
import com.lanrilor.util.Logger;
import com.lanrilor.util.ReportAdapterUtil;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * {@link JobIntentService} that logs and reports exceptions thrown while dequeuing and completing
 * work instead of letting them crash the service.
 */
public abstract class JobIntentServiceWrapper extends JobIntentService {

    /**
     * Wrapper class for [GenericWorkItem] present in [JobIntentService] class.
     * Just delegating the control to original [.mGenericWorkItem] object and passing some exception
     * and parameters for logging purpose.
     */
    public static final class GenericWorkItemWrapper implements JobIntentService.GenericWorkItem {

        private final JobIntentService.GenericWorkItem mGenericWorkItem;
        /**
         * Used only for reporting. Because the reference is weak, mContext.get() can return null
         * once the service is gone, and that null is what the reporter then receives.
         */
        private final WeakReference<Context> mContext;
        private final String TAG;

        public GenericWorkItemWrapper(JobIntentService.GenericWorkItem mGenericWorkItem,
                                      WeakReference<Context> context) {
            this.mGenericWorkItem = mGenericWorkItem;
            mContext = context;
            TAG = GenericWorkItemWrapper.class.getSimpleName();
        }

        @Override
        public Intent getIntent() {
            // A wrapper built around a null item returns a null intent rather than throwing.
            return mGenericWorkItem != null ? mGenericWorkItem.getIntent() : null;
        }

        @Override
        public void complete() {
            try {
                if (mGenericWorkItem != null) {
                    mGenericWorkItem.complete();
                }
            } catch (IllegalArgumentException iae) {
                // Logged and reported as handled instead of crashing the service.
                Logger.e(TAG, "Ignoring IllegalArgumentException from GenericWorkItemWrapper ", iae);
                // Only IllegalArgumentException is caught here, so any other exception thrown by
                // complete still propagates.
                ReportAdapterUtil.reportAsHandledException(mContext.get(), PreferenceErrorListener.PreferenceErrorCode.ANDROID_GENERICWORKITEM_COMPLETE_OPERATION_ISSUE, "Ignoring IllegalArgumentException from GenericWorkItemWrapper ");
            }
        }
    }

    @Override
    public JobIntentService.GenericWorkItem dequeueWork() {
        return dequeueWork$LanriLorSDK_release();
    }

    public JobIntentService.GenericWorkItem dequeueWork$LanriLorSDK_release() {
        try {
            JobIntentService.GenericWorkItem item = super.dequeueWork();
            // A null from the superclass means no pending work. It is returned unwrapped so the
            // caller still sees an empty queue.
            if (item == null) {
                return null;
            }
            return new GenericWorkItemWrapper(item,
                    new WeakReference<Context>(JobIntentServiceWrapper.this));
        } catch (SecurityException ex) {
            String errorLog = "Ignoring dequeueWork security exception purposefully " + getClass().getSimpleName();
            Logger.e(TAG, errorLog, ex);
            ReportAdapterUtil.reportAsHandledException(this,
                    PreferenceErrorListener.PreferenceErrorCode.ANDROID_JOBINTENTSERVICE_DEQUEUE_OPERATION_ISSUE,
                    errorLog);
            // After a SecurityException the caller sees the same null as for an empty queue.
            return null;
        }
    }

    public static final Companion Companion = new Companion(null);
    private static final String TAG = "JobIntentServiceWrapper";

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}

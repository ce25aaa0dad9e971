/*
 * Immutable record of how a continuation finished: the result plus an optional cancel handler, a
 * three-argument cancellation callback, an idempotent-resume token and a cancellation cause. The
 * masked constructor fills in null for skipped optional arguments, and the static copy rebuilds an
 * instance with a new handler or cause while the other three fields carry over. Equality, hashing
 * and the string form cover all five fields, so two instances compare equal only when every field
 * does.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.CancelHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CompletedContinuation {
    public final CancelHandler cancelHandler;
    public final Throwable cancelCause;
    public final Function3 onCancellation;
    public final Object result;
    public final Object idempotentResume;

    public CompletedContinuation(Object result, CancelHandler cancelHandler, Function3 function3, Object idempotentResume, Throwable th) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = function3;
        this.idempotentResume = idempotentResume;
        this.cancelCause = th;
    }

    /**
     * Masked constructor in the DefaultConstructorMarker convention: bits 2, 4, 8 and 16 replace
     * handler, callback, token and cause with null, and result is never masked. With mask 6, for
     * example, handler and callback become null while the token and cause are kept.
     */
    public CompletedContinuation(Object obj, CancelHandler handler, Function3 function3, Object obj3, Throwable th, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(obj, (mask & 2) != 0 ? null : handler, (mask & 4) != 0 ? null : function3, (mask & 8) != 0 ? null : obj3, (mask & 16) != 0 ? null : th);
    }

    // Copies the given instance; bits 2 and 16 of the mask keep its handler and cause instead of the arguments.
    public static CompletedContinuation copy(CompletedContinuation original, CancelHandler cancelHandler, CancellationException cancelCause, int i) {
        // Result, callback and token always come from the original whatever the mask, so copy(c,
        // h, e, 2) keeps c's handler but takes e as the cause.
        Object result = original.result;
        CancelHandler handler = (i & 2) != 0 ? original.cancelHandler : cancelHandler;
        Function3 onCancellation = original.onCancellation;
        Object idempotentResume = original.idempotentResume;
        Throwable cause = (i & 16) != 0 ? original.cancelCause : cancelCause;
        return new CompletedContinuation(result, handler, onCancellation, idempotentResume, cause);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation other2 = (CompletedContinuation) other;
        Object otherResult = other2.result;
        return Intrinsics.areEqual(this.result, otherResult) && Intrinsics.areEqual(this.cancelHandler, other2.cancelHandler) && Intrinsics.areEqual(this.onCancellation, other2.onCancellation) && Intrinsics.areEqual(this.idempotentResume, other2.idempotentResume) && Intrinsics.areEqual(this.cancelCause, other2.cancelCause);
    }

    public final int hashCode() {
        Object result = this.result;
        // Folds the fields in the same order equals compares them, with multiplier 31 and null
        // counted as 0, so instances that are equal under equals hash alike.
        int hash = (result == null ? 0 : result.hashCode()) * 31;
        CancelHandler handler = this.cancelHandler;
        int hash2 = (hash + (handler == null ? 0 : handler.hashCode())) * 31;
        Function3 onCancel = this.onCancellation;
        int hash3 = (hash2 + (onCancel == null ? 0 : onCancel.hashCode())) * 31;
        Object resume = this.idempotentResume;
        int hash4 = (hash3 + (resume == null ? 0 : resume.hashCode())) * 31;
        Throwable cause = this.cancelCause;
        return hash4 + (cause != null ? cause.hashCode() : 0);
    }

    public final String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ')';
    }
}

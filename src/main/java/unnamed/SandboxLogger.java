package unnamed;

import io.github.resilience4j.circuitbreaker.event.CircuitBreakerEvent;
import io.github.resilience4j.core.EventConsumer;
import io.github.resilience4j.retry.event.RetryEvent;

import alterel.sandbox.data.SandboxFileRater;

public final class SandboxLogger<T> implements EventConsumer<T> {
    public final SandboxFileRater rater;
    public final int mode;

    public SandboxLogger(SandboxFileRater rater, int mode) {
        this.mode = mode;
        this.rater = rater;
    }

    @Override
    public final void consumeEvent(T forwarder) {
        switch (mode) {
            default: {
                RetryEvent exception = (RetryEvent) forwarder;
                SandboxFileRater rater = this.rater;
                AppLogger logger = rater.getLogger();
                String tag = rater.getTag();
                String message = exception.toString();
                logger.e(tag, message);
                break;
            }
            case 0: {
                CircuitBreakerEvent rating = (CircuitBreakerEvent) forwarder;
                SandboxFileRater rater = this.rater;
                AppLogger logger = rater.getLogger();
                String tag = rater.getTag();
                String message = rating.toString();
                logger.d(tag, message);
                break;
            }
            case 1: {
                RetryEvent exception = (RetryEvent) forwarder;
                SandboxFileRater rater = this.rater;
                AppLogger logger = rater.getLogger();
                String tag = rater.getTag();
                String message = exception.toString();
                logger.e(tag, message);
                break;
            }
            case 2: {
                RetryEvent exception = (RetryEvent) forwarder;
                SandboxFileRater rater = this.rater;
                AppLogger logger = rater.getLogger();
                String tag = rater.getTag();
                String message = exception.toString();
                logger.e(tag, message);
                break;
            }
        }
    }
}

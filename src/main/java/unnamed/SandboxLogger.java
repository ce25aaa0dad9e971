package unnamed;

import alterel.sandbox.data.SandboxFileRater;

public final class SandboxLogger implements EventSink {
    public final SandboxFileRater rater;
    public final int mode;

    public SandboxLogger(SandboxFileRater rater, int mode) {
        this.mode = mode;
        this.rater = rater;
    }

    @Override
    public final void accept(Object forwarder) {
        switch (mode) {
            default: {
                RetryAttemptException exception = (RetryAttemptException) forwarder;
                SandboxFileRater rater = this.rater;
                LogTarget logger = rater.logger;
                String tag = rater.tag;
                String message = exception.toString();
                ((LogWriter) logger).writeError(tag, message);
                break;
            }
            case 0: {
                FileRating rating = (FileRating) forwarder;
                SandboxFileRater rater = this.rater;
                LogTarget logger = rater.logger;
                String tag = rater.tag;
                String message = rating.toString();
                ((LogWriter) logger).write(tag, message);
                break;
            }
            case 1: {
                RetryAttemptException exception = (RetryAttemptException) forwarder;
                SandboxFileRater rater = this.rater;
                LogTarget logger = rater.logger;
                String tag = rater.tag;
                String message = exception.toString();
                ((LogWriter) logger).writeError(tag, message);
                break;
            }
            case 2: {
                RetryAttemptException exception = (RetryAttemptException) forwarder;
                SandboxFileRater rater = this.rater;
                LogTarget logger = rater.logger;
                String tag = rater.tag;
                String message = exception.toString();
                ((LogWriter) logger).writeError(tag, message);
                break;
            }
        }
    }
}

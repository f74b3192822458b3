package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.util.RetryException;
import com.ixdaria.afc.util.RetryHandler;
import com.ixdaria.afc.util.RetryTask;

/**
 * The class for managing retries in backup and restore processes.
 */
class RetryController extends RetryHandler {

    /**
     * This stays null unless setListener is called. Only private code can call it, so with the
     * public constructor no events are reported.
     */
    private RetryListener listener;

    private RetryController() {
        this.listener = null;
    }

    /**
     * Constructs a RetryController instance with specified parameters.
     * 
     * @param enabled - An enabled flag
     * @param interval - The default wait interval before about retry.
     * @param maxTime - The maximum time before gives up.
     */
    public RetryController(boolean enabled, long interval, long maxTime) {
        super(enabled, interval, maxTime);
    }

    /**
     * Registers a listener to receive retry and error events
     * 
     */
    void setListener(RetryListener listener) {
        this.listener = listener;
    }

    @Override
    public Object runWithRetry(String psTitle, RetryTask task) {
        // Uses the manager's static maxRetryTime rather than the handler's own maximum.
        return this.runWithRetry(psTitle, task, defaultInterval, MAPIExMessageBackupManager.maxRetryTime);
    }

    /**
     * Runs the task with retries; a failure is rethrown as its cause when it has one.
     */
    @Override
    public Object runWithRetry(String psTitle, RetryTask task, long iStartInterval, long iMaxTime) {
        try {
            return super.runWithRetry(psTitle, task, iStartInterval, iMaxTime);
        }
        catch (Exception e) {
            // Any other exception is rethrown unchanged.
            if (!(e instanceof RetryException))
                throw sneakyThrow(e);

            // This unwraps the retry failure so that callers see the last real error. The failure
            // itself is thrown only when it has no cause.
            Throwable t = e.getCause();
            if (t == null)
                t = e;

            throw sneakyThrow(t);
        }
    }

    /**
     * Stops when the listener cancels, otherwise reports the coming retry and the error to the listener.
     */
    @Override
    protected void doPreRetryAction(String title, Throwable error, int retryCount, long interval) throws InterruptedException {
        // Cancellation is checked before each retry and ends retrying with an
        // InterruptedException.
        if (this.listener != null && this.listener.isCancelled()) {
            throw new InterruptedException("User interrupted");
        }

        // The interval is in milliseconds and truncated to seconds. For example, 2500 ms reads as
        // "Retry after 2 seconds".
        String sMessage = "Retry after " + interval / 1000 + " seconds, count #" + retryCount + ".";

        if (this.listener != null)
            this.listener.reportRetry(sMessage);

        String sMessage1 = "[" + title + "] " + sMessage;

        if (error != null)
            sMessage1 += " Error: " + error.getMessage();

        if (MapiSettings.debugEnabled) {
            MAPIExMessageBackupManager.logDebug("RetryController.doPreRetryAction", sMessage1);
        }

        if (this.listener != null)
            this.listener.reportError(sMessage1);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}

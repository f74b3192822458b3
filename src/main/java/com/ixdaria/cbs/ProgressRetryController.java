/*
 * Adapts the shared RetryController for MAPI work, defaulting to the manager's retry time and
 * interval. It rethrows the cause of a WrappedIOException instead of the wrapper. Before each
 * retry it checks an optional ProgressListener for cancellation and reports the wait; with no
 * listener, retries only log in debug mode.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.RetryController;
import com.ixdaria.afc.util.RetryCallback;
import com.ixdaria.afc.util.WrappedIOException;
import lombok.SneakyThrows;

class ProgressRetryController extends RetryController {
    private ProgressListener listener;

    ProgressRetryController() {
        // The same defaults run(name, task) passes: the manager's max retry time and interval.
        super(true, MapiExMessageBackupManager.maxRetryTime, MapiExMessageBackupManager.retryInterval2);
    }

    @Override
    public <T> T run(final String name, final RetryCallback<T> task) {
        return run(name, task, MapiExMessageBackupManager.maxRetryTime, MapiExMessageBackupManager.retryInterval2);
    }

    @Override
    @SneakyThrows
    public <T> T run(final String name, final RetryCallback<T> task, long maxRetryMillis, final long retryInterval) {
        try {
            return super.run(name, task, maxRetryMillis, retryInterval);
        } catch (Exception e) {
            if (!(e instanceof WrappedIOException)) {
                throw e;
            }
            Throwable cause = e.getCause();
            if (cause == null) {
                cause = e;
            }
            throw cause;
        }
    }

    @Override
    protected void onRetry(String name, Throwable t, int retryTimes, long retryInterval)
            throws InterruptedException {
        // Cancellation becomes an InterruptedException thrown out of onRetry, before any status is
        // reported.
        if (listener != null && listener.isCancelled()) {
            throw new InterruptedException("User interrupted");
        }
        // Counts whole seconds, truncated: 60000 ms on the second retry reads "Retry after 60
        // seconds, count #2.". The listener status gets this short form, while the log gets it
        // prefixed with the task name and followed by the error.
        String msg = "Retry after " + retryInterval / 1000 + " seconds, count #" + retryTimes + '.';
        if (listener != null) {
            listener.onStatus(msg);
        }
        msg = '[' + name + "] " + msg;
        if (t != null) {
            msg += " Error: " + t.getMessage();
        }
        if (MapiConfig.mapiDebug) {
            MapiExMessageBackupManager.logMessage("RetryController.doPreRetryAction", msg);
        }
        if (listener != null) {
            listener.onLog(msg);
        }
    }
}

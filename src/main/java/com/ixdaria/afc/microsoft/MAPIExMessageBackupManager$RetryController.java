/*
 * Runs RetryTask work through RetryHandler, using the retry count and interval from
 * MAPIExMessageBackupManager by default. When RetryHandler gives up with a RetryException, the
 * underlying cause is thrown instead. The doPreRetryAction hook first checks the optional callback
 * for an interrupt, then logs the wait: a short form goes to logInfo, and the form with the
 * description and error goes to logHideInfo. Call setCallback before run for these checks and
 * messages to reach a callback; with no callback, only the debug log sees them.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.RetryHandler;
import com.ixdaria.afc.util.RetryException;
import com.ixdaria.afc.util.RetryTask;

/******************************************************************************
 * Retry controller that unwraps the retry failure and honours the interrupt
 * call back
 *****************************************************************************/
class MAPIExMessageBackupManager$RetryController extends RetryHandler
{
    private MAPIExMessageBackupManager$ICallback callback = null;

    final void setCallback(MAPIExMessageBackupManager$ICallback callback)
    {
        this.callback = callback;
    }

    /**
     * The name the manager and MAPIExecutor call it by: runs the task with the manager's default
     * retry count and interval.
     */
    final Object runUntilAvailable(String desc, RetryTask task)
    {
        return run(desc, task);
    }

    @Override
    public Object run(String desc, RetryTask task)
    {
        return run(desc, task, MAPIExMessageBackupManager.maxRetryCount, MAPIExMessageBackupManager.retryIntervalMs);
    }

    @Override
    public Object run(String desc, RetryTask task, int maxRetryCount, long retryIntervalMs)
    {
        Object result = null;
        try
        {
            result = super.run(desc, task, maxRetryCount, retryIntervalMs);
        }
        catch (RetryException expt)
        {
            // Callers see the task's own exception rather than the RetryException. When there is
            // no cause, the RetryException itself is thrown.
            Throwable cause = expt.getCause();
            throw rethrow(cause != null ? cause : expt);
        }
        return result;
    }

    @Override
    protected void doPreRetryAction(String desc, Throwable error, int retry, long retryIntervalMs) throws InterruptedException
    {
        // The interrupt is checked before anything is logged, so an interrupted run writes no
        // retry message for that attempt.
        if ((callback != null) && callback.isInterrupt())
        {
            throw new InterruptedException("User interrupted");
        }

        // Integer division truncates, so an interval of 2500 ms is reported as "Retry after 2
        // seconds".
        String info = "Retry after " + retryIntervalMs / 1000 + " seconds, count #" + retry + ".";
        if (callback != null)
            callback.logInfo(info);
        info = "[" + desc + "] " + info + (error != null ? " Error: " + error.getMessage() :  "");
        if (MAPIConstants.debugEnabled)
            MAPIExMessageBackupManager.logMessage("RetryController.doPreRetryAction", info);
        if (callback != null)
            callback.logHideInfo(info);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast is erased at runtime, so the original throwable, even a checked one, leaves
        // unchanged. The RuntimeException return type only lets callers write "throw
        // rethrow(...)".
        throw (T) thrown;
    }
}

/*
 * Base class for MAPI work run as a RetryTask: subclasses put their work in execute. call then
 * turns a failure into a RetryableException when its message, or its direct cause's message,
 * contains a transient pattern; otherwise the failure is rethrown. isIgnorableError applies the
 * same substring test against a second pattern list.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.util.RetryTask;
import com.ixdaria.afc.util.RetryableException;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The abstract class for MAPI tasks run with retries.
 */
public abstract class MapiCallable extends RetryTask {
    /**
     * Patterns are matched as case-sensitive substrings. "Unspecified error" and
     * "MAPI_E_FAILONEPROVIDER" appear in both lists, so such failures are retried and also count
     * as ignorable.
     */
    private static final List transientErrorPatterns = Arrays.asList("MAPI_E_NETWORK_ERROR", "Unspecified error",
        "MAPI_E_FAILONEPROVIDER");

    private static final List ignoredErrorPatterns = Arrays.asList("Unspecified error", "MAPI_E_FAILONEPROVIDER",
        "Unknown trust provider");

    /**
     * Executes the task.
     */
    public abstract Object execute() throws MapiException;

    /**
     * Runs the task; errors matching a transient pattern are rethrown as retryable.
     */
    @Override
    public Object call() {
        try {
            try {
                return execute();
            }
            catch (Throwable t) {
                String sErrMsg = t.getMessage();
                Throwable tCause = t.getCause();
                String sErrCauseMsg = tCause != null ? tCause.getMessage() : null;

                if (MapiSettings.debugEnabled) {
                    MAPIExMessageBackupManager.logDebug("MAPICallback.call", "sErrMsg=" + sErrMsg + " ,sErrCauseMsg=" + sErrCauseMsg);
                    t.printStackTrace();
                }

                // Only the message and the immediate cause are checked. A message such as "open
                // failed: MAPI_E_NETWORK_ERROR" is retryable, but the same text two causes deep is
                // not; a null message skips its test.
                for (Iterator iterator = MapiCallable.transientErrorPatterns.iterator(); iterator.hasNext();) {
                    String s = (String) iterator.next();
                    if (sErrMsg != null && sErrMsg.contains(s)) {
                        throw new RetryableException(sErrMsg, t);
                    }

                    if (sErrCauseMsg != null && sErrCauseMsg.contains(s)) {
                        throw new RetryableException(sErrMsg, t);
                    }
                }

                // An Error or other non-Exception throwable is wrapped in a plain Exception, so
                // callers see it as that exception's cause.
                if (t instanceof Exception) {
                    throw (Exception) t;
                }
                else {
                    throw new Exception(t);
                }
            }
        }
        catch (Throwable t) {
            // The outer catch also receives the RetryableException thrown above. It passes every
            // throwable on unchanged, which lets call throw checked exceptions without declaring
            // them.
            throw sneakyThrow(t);
        }
    }

    /**
     * Checks if an error is ignorable.
     *
     * @param t - an error
     * @return - true for an ignorable error; false otherwise
     */
    protected boolean isIgnorableError(Throwable t) {
        String sErrMsg = t.getMessage();
        Throwable tCause = t.getCause();
        String sErrCauseMsg = tCause != null ? tCause.getMessage() : null;

        for (Iterator iterator = MapiCallable.ignoredErrorPatterns.iterator(); iterator.hasNext();) {
            String s = (String) iterator.next();
            if (sErrMsg != null && sErrMsg.contains(s)) {
                return true;
            }

            if (sErrCauseMsg != null && sErrCauseMsg.contains(s)) {
                return true;
            }
        }

        return false;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // T is inferred as RuntimeException at each call site, and the cast is unchecked under
        // erasure, so no throws clause is demanded. The RuntimeException return type lets callers
        // write throw sneakyThrow(t).
        throw (T) t;
    }
}

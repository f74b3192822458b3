/*
 * Decides whether a failed cloud call is retried and, before the retry, reconnects to the cloud
 * store when the failure's cause is a CloudException that BackupObsManager reports as needing a
 * reconnect. shouldRetry accepts every failure in always-retry mode and otherwise only those
 * reconnect cases. onRetryWithCallable reconnects with the stored login, password, host and a
 * fresh sequence number. It then either stops or passes control to the RetryCallable or the
 * superclass's onRetry.
 */
package com.ixdaria.sharepoint;

import java.util.concurrent.Callable;

public class CloudRetryHandler extends CachedCloudRetryController {
    public CloudRetryHandler(BackupObsManager backupObsManager, Logger3 logger, boolean ignoreLogMsg) {
        super(backupObsManager, logger, ignoreLogMsg);
    }

    @Override
    public boolean shouldRetry(Throwable t) {
        if (isAlwaysRetry()) {
            return true;
        }
        else {
            Throwable cause = t.getCause();
            // Only the direct cause is tested, never t itself, so a throwable with a null cause
            // fails the instanceof check and is not retried.
            boolean ok = cause instanceof CloudException && BackupObsManager.isReconnectRequired((CloudException) cause);
            return ok;
        }
    }

    @Override
    protected void onRetryWithCallable(String action, Throwable t, int tryNum, long nextDelay, Callable callable) throws Exception {
        Throwable cause = t != null ? t.getCause() : null;
        if (cause instanceof CloudException) {
            if (BackupObsManager.isReconnectRequired((CloudException)cause)) {
                BackupObsManager accessor = (BackupObsManager)cloudManager;
                ObsAccessInfo oAccessInfo = accessor.getAccessInfo();
                final String endPoint = oAccessInfo.getEndPoint();
                // With an empty endpoint no reconnect is tried and control falls through to the
                // callable or superclass handling below.
                if (!"".equals(endPoint)) {
                    try {
                        long timestamp = System.currentTimeMillis();
                        int seqNum = RetryDelay.nextSequence(endPoint, timestamp);
                        // The sequence number is zero-padded to six digits, e.g. 42 becomes
                        // "000042".
                        accessor.reconnect(oAccessInfo.getLoginName(), oAccessInfo.getPassword(), oAccessInfo.getHostName(), String.format("%06d", seqNum), timestamp);
                        // the callable only runs again after reconnecting when this flag is set
                        if (!BackupObsManager.retryAfterReconnect) {
                            return;
                        }
                    }
                    catch (Throwable ex) {
                        // Any failure while reconnecting, including an Error, is rethrown as a
                        // CacheException, so the callable is not run for this retry.
                        throw new CacheException(ex.getMessage(), ex);
                    }
                }
            }
        }
        // A RetryCallable is given the try number, next delay and failure message before it runs;
        // any other callable is ignored in favour of the superclass's onRetry.
        if (callable instanceof com.ixdaria.afc.util.RetryCallable) {
            com.ixdaria.afc.util.RetryCallable gCall = (com.ixdaria.afc.util.RetryCallable) callable;
            gCall.setTryNum(tryNum);
            gCall.setNextDelay(nextDelay);
            gCall.setMessage(t != null ? t.getMessage() : null);
            callable.call();
        } else {
            super.onRetry(action, t, tryNum, nextDelay);
        }
    }
}

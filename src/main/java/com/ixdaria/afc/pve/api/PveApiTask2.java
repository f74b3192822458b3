/*
 * Waits on a remote task by polling. Each tryWait notifies the callback with the task id and a
 * CountdownTimer, then either reports a timeout or sleeps before the next try, so callers loop
 * while tryWait returns true.
 */
package com.ixdaria.afc.pve.api;

import com.ixdaria.afc.pve.api.constant.PveApiTaskStatus;
import com.ixdaria.backup.cmd.Callback2;
import com.ixdaria.backup.cmd.CountdownTimer;

@SuppressWarnings("WeakerAccess")
public class PveApiTask2 {
    protected final Callback2 client;
    protected final Object target;
    protected final String taskId;

    // -- == Private fields == --
    private final CountdownTimer waiter;
    /**
     * Starts as Unknown, so isRunning and isStopped both return false until this field is given
     * another status.
     */
    PveApiTaskStatus status = PveApiTaskStatus.Unknown;

    // Defaults to a 10 minute timeout
    public PveApiTask2(Callback2 client, Object target, String upId, String regex, String message) {
        this(client, target, upId, regex, message, 600000L);
    }

    public PveApiTask2(Callback2 client, Object target, String upId, String regex, String message, long checkingTimeoutMiliseconds) {
        this.client = client;
        this.target = target;
        this.taskId = upId;
        // The timeout becomes the timer's fourth argument; the regex and message are passed
        // through untouched.
        this.waiter = new CountdownTimer(regex, message, 500, checkingTimeoutMiliseconds, false);
    }

    public boolean isRunning() {
        return (status == PveApiTaskStatus.Running);
    }

    public boolean isStopped() {
        return (status == PveApiTaskStatus.Stopped);
    }


    public boolean tryWait() {
        return pollTask(client, target, taskId, waiter);
    }

    /**
     * The callback fires before the timeout check, so the last call still notifies. Once timed out
     * it returns false; otherwise it sleeps first and then returns true, so each true means one
     * retry delay has passed. A null client only skips the notification.
     */
    public static boolean pollTask(Callback2 client, Object target, String taskId, CountdownTimer waiter) {
        if ( client != null ) {
            client.onEvent(target, taskId, 4, waiter);
        }

        if ( waiter.isTimedOut() )
            return false;
        else
            waiter.sleepForRetry();
        return true;
    }
}

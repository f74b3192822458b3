package com.ixdaria.afc.util;

/**
 * A call run by a retry controller (RetryController.run(name, task, ...)): call() does the work,
 * and the controller counts the retries on the task (incrementRetry before each new try), which
 * the task shows in its messages. Its hash code identifies the task in the controller's log lines.
 * It is the controller's RetryCallback under the name the v10 cloud tasks use.
 */
public abstract class RetryTask<V> extends RetryCallback<V>
{
}

/*
 * Adapts the retry loop of RetryController to a cached cloud manager. Calls go through the
 * overridden run, which can print a debug trace and turns a RetryException from the superclass
 * into the underlying client or cloud error, or into a CloudException naming the manager class and
 * calling method. Retry progress is reported as info events through the CloudOptions held in
 * event, also reachable as logger. runWithRetry, execute and runCached are layered aliases that
 * wrap a Callable in a RetryCallback and hand it to the two-argument run of RetryController.
 */
package com.ixdaria.afc.cloud.cache;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.RetryController;
import com.ixdaria.afc.util.RetryException;
import com.ixdaria.afc.util.RetryCallback;
import com.ixdaria.backup.cmd.EventSource;

import com.ixdaria.afc.util.AbstractTask;

import java.util.concurrent.Callable;

public class CloudCacheRetryController extends RetryController
{
	protected AbstractCachedCloudManager cloudManager;
	
	// logger: the FTP service's name of the event sink
	public CloudOptions event, logger;
	
	public CloudCacheRetryController(AbstractCachedCloudManager cloudManager, CloudOptions event, boolean trustAllSSLCertificates) {
		// The maximum delay falls back to defaultRetrySleepTime from RetryController.
		this(cloudManager, event, trustAllSSLCertificates, defaultRetrySleepTime);
	}

	public CloudCacheRetryController(AbstractCachedCloudManager cloudManager, CloudOptions event, boolean trustAllSSLCertificates, long maximumDelay) {
		this(cloudManager, event, trustAllSSLCertificates, maxRetryMillis, maximumDelay);
	}

	public CloudCacheRetryController(AbstractCachedCloudManager cloudManager, CloudOptions event, boolean trustAllSSLCertificates, long minimumDelay, long maximumDelay) {
		super(trustAllSSLCertificates, minimumDelay, maximumDelay);
		this.cloudManager = cloudManager;
		// Both fields point at the same CloudOptions; a null one silences the messages of onRetry
		// and onRetryStart.
		this.event = this.logger = event;
	}

	@Override
	public <T> T run(String callingMethod, RetryCallback<T> callback, long maximumRetryDuration, long maximumDelay, AbstractTask postRetry) {
		try {
			if (IConstant.debug)
				System.out.println(DateUtil.getTimestamp() + " [AbstractCachedCloudManager$RetryController.run] callback=" + callback.hashCode() + " : " + cloudManager.getTypeName() + "@" + this.cloudManager.hashCode() + "." + callingMethod);
			return super.run(callingMethod, callback, maximumRetryDuration, maximumDelay, postRetry);
		} catch (RetryException e) {
			// rethrow never returns normally, so the unwrapped cause, even a checked one, leaves
			// this method undeclared; the throw keyword only satisfies the compiler.
			throw rethrow(wrapError(callingMethod, callback, e));
		}
	}
	
	/**
	 * Runs a request task that is a plain Callable (the Graph service's RetryableExchangeTask) under
	 * the retry rules of run; the callers cast the result.
	 */
	public <T> T runWithRetry(String callingMethod, final Callable<T> task) {
		// The callback just forwards to the task, so any exception from it reaches the retry
		// handling of RetryController unchanged.
		return run(callingMethod, new RetryCallback<T>() {
			@Override
			public T call() throws Exception {
				return task.call();
			}
		});
	}

	/** The same for callers that use the execute name (checked failures pass on). */
	public <T> T execute(String callingMethod, Callable<T> task) throws Exception {
		return runWithRetry(callingMethod, task);
	}

	/** The FTP service's name of execute. */
	public <T> T runCached(String callingMethod, Callable<T> task) throws Exception {
		return execute(callingMethod, task);
	}

	protected <T> Throwable wrapError(String callingMethod, RetryCallback<T> callback, RetryException e) {
		// Client and cloud failures pass through as they are; anything else is wrapped, so a
		// failure in "list" of a class FooManager gets a message starting "[FooManager.list] ".
		Throwable cause = e.getCause();
		if ((cause instanceof RestClientException) || (cause instanceof CloudException)) {
			return cause;
		}
		return new CloudException("[" + this.cloudManager.getClass().getSimpleName() + "." + callingMethod + "] " + e.getMessage(), cause);
	}

	@Override
	protected void onRetry(String callingMethod, Throwable error, int retryCnt, long delay) {
		// delay is in milliseconds and shown in whole seconds by integer division, so 2500 ms
		// reads "Retry after 2 seconds".
		String msg = "[" + callingMethod + "] Retry after " + delay / 1000L + " seconds, count #" + retryCnt + ".";
		if (error != null) {
			Throwable cause = error.getCause();
			// Only the cause's type is tagged; the text is the message of the error itself.
			msg = msg + " Error: " + (cause != null ? "[" + cause.getClass().getSimpleName() + "] " : "") + error.getMessage();
		}
		if (this.event != null)
			this.event.fireInfoEvent(msg);
	}

	@Override
	protected void onRetryStart(String msg) {
		if (this.event != null)
			this.event.fireInfoEvent(msg);
	}
	
	protected CloudCacheInfoEvent newInfoEvent(EventSource eventSource, String key, long time)
	{
		// Uses no prefix, so getPrefixTag on the result is empty.
		return new CloudCacheInfoEvent(eventSource, key, time);
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the throwable is thrown unchanged whatever its
		// real type.
		throw (T) thrown;
	}
}

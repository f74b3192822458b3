/*
 * Runs a task and turns failures that look transient into retry exceptions. call runs execute and
 * passes any failure to wrapRetry, which walks the cause chain and asks classifyRetry about each
 * link. classifyRetry signals a retry by returning a new exception and anything else by returning
 * its argument unchanged.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.util.AbstractCallable;

import jakarta.ws.rs.ProcessingException;

import java.io.EOFException;
import java.io.IOException;
import java.net.UnknownHostException;

public abstract class RetryableCallable<V> extends AbstractCallable<V>
{
	public abstract V execute() throws Exception;

	@Override
	public V call() throws Exception {
		try {
			return execute();
		} catch (Exception e) {
			throw wrapRetry(e);
		}
	}

	/**
	 * Up to 10 links are checked. For example, an IOException caused by an EOFException yields the
	 * retry wrapper built at the second link. A self-referencing cause, or a cause that is not an
	 * Exception, ends the walk, and then the original is returned.
	 */
	public final Exception wrapRetry(Exception e) {
		Exception current = e;
		for (int i = 0; i < 10 && null != current; i++) {
			Exception retry = classifyRetry(current);
			if (retry != current) {
				return retry;
			} else if (current == current.getCause()) {
				// Can't make progress if cause points to itself
				break;
			} else if (current.getCause() instanceof Exception) {
				// Cast to iterate over loop
				current = (Exception) current.getCause();
			} else {
				// Stop looping if getCause returns non-Exception
				break;
			}
		}
		return e;
	}

	/**
	 * wrapRetry compares the result by identity, so a non-retryable case has to return this same
	 * instance.
	 */
	protected Exception classifyRetry(Exception e) {
		if (e instanceof ProcessingException) {
			// A ProcessingException is judged only by its cause.
			if (isRetryable(e.getCause())) {
				return new CloudSimpleException(MessageUtil.format("Retry: " + getRetryName() + "; exception: " + e), e);
			}
		} else if (e instanceof RestClientException) {
			RestClientException re = (RestClientException)e;
			if (isRetryableHttp(re)) {
				String reason = re.getMessage();
				if (null == reason || "".equals(reason)) {
					// An empty message falls back to the status enum's text, if the code maps to
					// one.
					IConstant.GeneralHttpErrorStatus status = IConstant.GeneralHttpErrorStatus.valueOfCode(re.getStatusCode());
					if (null != status) {
						reason = status.toString();
					}
				}
				reason = MessageUtil.format("Retry: " + getRetryName() + "; " + reason);
				String sSleepDelaySecond = re.getRetryAfter();
				if (null != sSleepDelaySecond && !"".equals(sSleepDelaySecond)) {
					// Retry-After is read as whole seconds, e.g. "30" becomes 30000 ms. A value
					// that is not whole seconds, such as an HTTP date, is handled as if none were given.
					try {
						long sleepDelayMs = Long.parseLong(sSleepDelaySecond) * 1000;
						return new CloudDetailedException(reason, re, sleepDelayMs);
					} catch (NumberFormatException nfe) {
						return new CloudSimpleException(reason, re);
					}
				} else {
					return new CloudSimpleException(reason, re);
				}
			}
		} else if (e instanceof EOFException) {
			// Always wrap EOF as a retry exception
			return new CloudSimpleException(MessageUtil.format("Retry: " + getRetryName() + "; exception: " + e), e);
		} else {
			if (isRetryable(e)) {
				return new CloudSimpleException(MessageUtil.format("Retry: " + getRetryName() + "; exception: " + e), e);
			}
		}
		return e;
	}

	protected boolean isRetryableHttp(RestClientException re) {
		int error = re.getStatusCode();
		Throwable t = re.getCause();
		// Retries on these six statuses, on a retryable cause, or on a ProcessingException caused
		// by an UnknownHostException.
		return error == IConstant.GeneralHttpErrorStatus.TooManyRequests.getCode()
			|| error == IConstant.GeneralHttpErrorStatus.InternalServerError.getCode()
			|| error == IConstant.GeneralHttpErrorStatus.BadGateway.getCode()
			|| error == IConstant.GeneralHttpErrorStatus.ServiceUnavailable.getCode()
			|| error == IConstant.GeneralHttpErrorStatus.GatewayTimeout.getCode()
			|| error == IConstant.GeneralHttpErrorStatus.BandwidthLimitExceeded.getCode()
			|| isRetryable(t)
			|| t instanceof ProcessingException && t.getCause() instanceof UnknownHostException;
	}

	public static boolean isRetryable(Throwable t) {
		return CloudStorage.isRetryableError(t);
	}

	/**
	 * Uses the classified exception only when it is itself an IOException; otherwise the original
	 * is returned.
	 */
	protected IOException toIoException(IOException ioe) {
		Exception e = classifyRetry(ioe);
		if (e instanceof IOException) {
			return (IOException)e;
		} else {
			return ioe;
		}
	}
}

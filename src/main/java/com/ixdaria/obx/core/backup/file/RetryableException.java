/*
 * Unchecked exception that carries a message and a flag telling callers whether the failed
 * operation may be retried.
 */
package com.ixdaria.obx.core.backup.file;

class RetryableException extends RuntimeException
{
	private boolean retryable;

	public RetryableException(String message, boolean retryable)
	{
		super(message);
		this.retryable = retryable;
	}

	public boolean isRetryable()
	{
		return retryable;
	}
}

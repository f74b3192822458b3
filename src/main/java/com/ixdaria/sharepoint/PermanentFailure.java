package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.RetryException;

/**
 * The retry signal of the v9 retry tasks (AbstractRetryTask and its error mappers): the call
 * failed in a way worth trying again after the normal back-off. The v9 name of
 * {@link RetryException}; the message starts with "Retry: ".
 */
public class PermanentFailure extends RetryException
{
	public PermanentFailure(String message, Throwable cause)
	{
		super(message, cause);
	}
}

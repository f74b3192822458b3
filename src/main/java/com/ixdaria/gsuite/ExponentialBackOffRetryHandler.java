/*
 * Back-off retry handler built on a default-configured exponential back-off.
 */
package com.ixdaria.gsuite;

import com.google.api.client.util.ExponentialBackOff;

public class ExponentialBackOffRetryHandler extends BackOffRetryHandler
{
	public ExponentialBackOffRetryHandler( ErrorReporter logger )
	{
		super( logger, new ExponentialBackOff() );
	}
}

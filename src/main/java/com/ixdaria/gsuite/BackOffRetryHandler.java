/*
 * Wraps one back-off in the standard IO-exception and unsuccessful-response handlers, with logging
 * done by the parent; both handlers share that back-off instance.
 */
package com.ixdaria.gsuite;

import com.google.api.client.http.HttpBackOffIOExceptionHandler;
import com.google.api.client.http.HttpBackOffUnsuccessfulResponseHandler;
import com.google.api.client.util.BackOff;

public class BackOffRetryHandler extends LoggingRetryHandler
{
	public BackOffRetryHandler( ErrorReporter logger, BackOff backOff )
	{
		super( logger, new HttpBackOffIOExceptionHandler( backOff ), new HttpBackOffUnsuccessfulResponseHandler( backOff ) );
	}
}

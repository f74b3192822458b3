/*
 * Adapts a single Google BackOff policy to LoggingRetryHandler. The same instance is wrapped in
 * both the IOException and unsuccessful-response back-off handlers, so both failure kinds share
 * its state.
 */
package com.ixdaria.afc.cloud.google;

import com.ixdaria.afc.cloud.CloudOptions;
import com.google.api.client.http.HttpBackOffIOExceptionHandler;
import com.google.api.client.http.HttpBackOffUnsuccessfulResponseHandler;
import com.google.api.client.util.BackOff;

public class BackOffRetryHandler extends LoggingRetryHandler
{
	public BackOffRetryHandler(CloudOptions listener, BackOff backOff)
	{
		super(listener,
				new HttpBackOffIOExceptionHandler(backOff),
				new HttpBackOffUnsuccessfulResponseHandler(backOff));
	}
}

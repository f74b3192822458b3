/*
 * A BackOffRetryHandler preset with a new default ExponentialBackOff, so each handler instance
 * keeps its own back-off state.
 */
package com.ixdaria.afc.cloud.google;

import com.ixdaria.afc.cloud.CloudOptions;
import com.google.api.client.util.ExponentialBackOff;

public class ExponentialBackOffRetryHandler extends BackOffRetryHandler
{
	public ExponentialBackOffRetryHandler(CloudOptions listener)
	{
		super(listener, new ExponentialBackOff());
	}
}

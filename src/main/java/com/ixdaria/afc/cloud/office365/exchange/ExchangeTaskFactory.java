/*
 * Exchange-specific retry controller whose info events, built by the overridden newInfoEvent, also
 * carry the EWS manager's user name.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.cache.CloudCacheInfoEvent;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.backup.cmd.EventSource;

public class ExchangeTaskFactory
	extends CloudCacheRetryController
{
	public ExchangeTaskFactory(EwsManager manager, CloudOptions logger, boolean verbose)
	{
		super(manager, logger, verbose);
	}

	/**
	 * Source, URL and duration pass through unchanged, and the user name is the only added field.
	 */
	@Override
	protected CloudCacheInfoEvent newInfoEvent(EventSource source, String url, long duration)
	{
		// Retry records carry the mailbox user name; cloudManager must be an EwsManager.
		return new CloudCacheInfoEvent(source, url, duration, ((EwsManager)cloudManager).getUserName());
	}
}

package com.ixdaria.sharepoint;

public class ExchangeTaskFactory
	extends CachedCloudRetryController
{
	public ExchangeTaskFactory(EwsManager manager, Logger3 logger, boolean verbose)
	{
		super(manager, logger, verbose);
	}

	@Override
	protected RetryInfo createRetryInfo(EventSource source, String url, long duration)
	{
		// Retry records carry the mailbox user name; cloudManager must be an EwsManager.
		return new RetryInfo(source, url, duration, ((EwsManager)cloudManager).getUserName());
	}
}

package com.ixdaria.sharepoint;

class DisabledOptions extends AbstractLogger
{
	DisabledOptions(String parent)
	{
		super(parent);
	}

	/**
	 * Always disabled, so this logger's output is suppressed for the manager.
	 */
	@Override
	public boolean isEnabled()
	{
		return false;
	}

	@Override
	public String getVersion()
	{
		return null;
	}
}

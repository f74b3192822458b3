package com.ixdaria.afc.cloud.google.workspace.meet;

import com.ixdaria.afc.cloud.CacheHandlerBase;

class MeetManagerHandler extends CacheHandlerBase
{
	/**
	 * The name given is only passed to the base handler.
	 */
	MeetManagerHandler(String name)
	{
		super(name);
	}

	@Override
	public boolean isEnabled()
	{
		// Always reports the handler as disabled.
		return false;
	}

	@Override
	public String getDescription()
	{
		return null;
	}
}

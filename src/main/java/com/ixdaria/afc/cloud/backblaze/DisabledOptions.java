package com.ixdaria.afc.cloud.backblaze;

import com.ixdaria.afc.cloud.FilePathValidator;

class DisabledOptions extends FilePathValidator
{
	DisabledOptions(String parent)
	{
		super(parent);
	}

	/**
	 * Never, so the manager's paths are used without a path prefix.
	 */
	@Override
	public boolean usesPathPrefix()
	{
		return false;
	}

	@Override
	public String getPathPrefix()
	{
		return null;
	}
}

package com.ixdaria.obs.core.cloud;

import com.ixdaria.cbs.Office365SourceBrowser;

/**
 * Pairs a CloudNamedItem name with an Office365SourceBrowser; only this package can construct it.
 */
class CloudConfigHolder extends CloudNamedItem
{
	Office365SourceBrowser cloudConfig;

	CloudConfigHolder(String name, Office365SourceBrowser cloudConfig)
	{
		super(name);
		this.cloudConfig = cloudConfig;
	}

	public Office365SourceBrowser getCloudConfig()
	{
		return cloudConfig;
	}
}

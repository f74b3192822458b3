package com.ixdaria.obs.core.cloud;

import com.ixdaria.cbs.Office365SharePointBackupMgr;

/**
 * Pairs a CloudNamedItem name with an Office365SharePointBackupMgr; only this package can construct it.
 */
class CloudConfigHolder extends NamedItem
{
	Office365SharePointBackupMgr cloudConfig;

	CloudConfigHolder(String name, Office365SharePointBackupMgr cloudConfig)
	{
		super(name);
		this.cloudConfig = cloudConfig;
	}

	public Office365SharePointBackupMgr getCloudConfig()
	{
		return cloudConfig;
	}
}

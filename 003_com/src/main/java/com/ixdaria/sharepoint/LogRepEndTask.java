/*
 * Wraps a log-replicate-end call as a task that RpsStorageClient.logRepEnd hands to its retry
 * controller when one is set.
 */
package com.ixdaria.sharepoint;

import java.util.Map;

class LogRepEndTask extends RpsTask
{
	/**
	 * Actually the request header map, which logRepEndInternal fills in place.
	 */
	final Map options;
	final RpsStorageClient storage;

	LogRepEndTask(RpsStorageClient storage, Map map)
	{
		this.storage = storage;
		this.options = map;
	}

	public Boolean getResult() throws CloudException
	{
		return Boolean.valueOf(storage.logRepEndInternal(options));
	}

	public Object execute() throws CloudException
	{
		return getResult();
	}
}

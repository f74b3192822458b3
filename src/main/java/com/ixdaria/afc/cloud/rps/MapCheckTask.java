/*
 * Holds a service and parameter map so that doLogRepStart can run later as an RpsTask; call
 * returns its Boolean result.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.restclient.RestClientException;

import java.util.Map;

class MapCheckTask extends RpsTask
{
	final Map params;
	final RpsStorageService manager;

	MapCheckTask(RpsStorageService manager, Map params)
	{
		super();
		this.manager = manager;
		this.params = params;
	}

	public Boolean checkMap() throws RestClientException
	{
		return manager.doLogRepStart(params);
	}
	
	@Override
	public Object call() throws RestClientException
	{
		return checkMap();
	}
}

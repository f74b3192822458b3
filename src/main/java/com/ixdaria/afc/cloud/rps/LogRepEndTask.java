/*
 * Adapts the end-of-replication log call to an RpsTask: the constructor captures the service and
 * parameter map, and both call and execute forward them to doLogRepEnd.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.restclient.RestClientException;

import java.util.Map;

class LogRepEndTask extends RpsTask  
{
	final Map aParams;
	final RpsStorageService service;

	LogRepEndTask(RpsStorageService aRpsStorageService, Map aParams)
	{
		this.service = aRpsStorageService;
		this.aParams = aParams;
	}

	public Boolean call() throws RestClientException
	{
		return service.doLogRepEnd(aParams);        
	}
	
	public Object execute() throws RestClientException
	{
		return call();
	}
}

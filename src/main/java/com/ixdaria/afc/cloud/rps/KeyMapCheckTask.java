/*
 * Binds a service, key and parameter map so that doLogRepMode can run later as an RpsTask, with
 * call returning its Boolean result and passing its exceptions through.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.StorageException2;
import com.ixdaria.afc.cloud.restclient.RestClientException;

import java.util.Map;

class KeyMapCheckTask extends RpsTask
{
	final String key;
	final Map 	 params;
	final RpsStorageService manager;

	KeyMapCheckTask(RpsStorageService manager, String key, Map params)
	{
		super();
		this.manager = manager;
		this.key = key;
		this.params = params;
	}

	public Boolean checkKeyParams() throws StorageException2, RestClientException
	{
		return manager.doLogRepMode( key, params );
	}
	
	@Override
	public Object call() throws StorageException2, RestClientException
	{
		return checkKeyParams();
	}
}

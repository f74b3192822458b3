/*
 * Binds a service, key and parameter map so that doCreateFolder can run later as an RpsTask; call
 * returns its Boolean result and lets its exceptions propagate unchanged.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.StorageException2;
import com.ixdaria.afc.cloud.restclient.RestClientException;

import java.util.Map;

class KeyEntryCheckTask extends RpsTask
{
	final String key;
	final Map 	 params;
	final RpsStorageService manager;

	KeyEntryCheckTask(RpsStorageService manager, String key, Map params)
	{
		super();
		this.manager = manager;
		this.key = key;
		this.params = params;
	}

	public Boolean checkEntry() throws StorageException2, RestClientException
	{
		return manager.doCreateFolder(key, params);
	}
	
	@Override
	public Object call() throws StorageException2, RestClientException
	{
		return checkEntry();
	}
}

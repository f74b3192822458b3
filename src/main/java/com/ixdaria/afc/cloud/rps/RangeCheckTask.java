/*
 * Holds a service, key, start and end values and parameters so that doValidateFile can run later
 * as an RpsTask; call passes all four values unchanged and returns its Boolean result.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.StorageException2;
import com.ixdaria.afc.cloud.restclient.RestClientException;

import java.util.Map;

class RangeCheckTask extends RpsTask
{
	final String key;
	final long start;
	final long end;
	final Map 	 params;
	final RpsStorageService manager;

	RangeCheckTask(RpsStorageService manager, String key, long start, long end, Map params)
	{
		super();
		this.manager = manager;
		this.key = key;
		this.start = start;
		this.end = end;
		this.params = params;
	}

	public Boolean checkRange() throws StorageException2, RestClientException
	{
		return manager.doValidateFile(key, start, end, params);
	}
	
	@Override
	public Object call() throws StorageException2, RestClientException
	{
		return checkRange();
	}
}

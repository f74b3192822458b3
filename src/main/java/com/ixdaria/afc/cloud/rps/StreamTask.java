/*
 * Defers doListObjects on a stored service, key and parameters as an RpsTask; call returns its
 * InputStream unread and unclosed, leaving closing to whoever receives the result.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.StorageException2;
import com.ixdaria.afc.cloud.restclient.RestClientException;

import java.io.InputStream;
import java.util.Map;

class StreamTask extends RpsTask
{
	final String key;
	final Map params;
	final RpsStorageService manager;

	StreamTask(RpsStorageService manager, String key, Map params)
	{
		super();
		this.manager = manager;
		this.key = key;
		this.params = params;
	}

	public InputStream openStream() throws StorageException2, RestClientException
	{
		return manager.doListObjects(key, params);
	}
	
	@Override
	public Object call() throws StorageException2, RestClientException
	{
		return openStream();
	}
}

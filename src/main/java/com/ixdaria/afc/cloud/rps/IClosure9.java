package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.StorageException2;
import com.ixdaria.afc.cloud.restclient.RestClientException;

import java.util.Map;

class IClosure9 extends RpsTask {
	final String path;

	final long size;

	final Map params;

	final RpsStorageService rpsClient;

	/**
	 * size is a long passed unchanged to doSetLastModified along with path and params. call() returns the
	 * Boolean typed as Object.
	 */
	IClosure9(RpsStorageService rpsClient, String s, long l, Map map) {
		this.rpsClient = rpsClient;
		path = s;
		size = l;
		params = map;
	}

	public Boolean execute() throws StorageException2, RestClientException {
		return rpsClient.doSetLastModified(path, size, params);
	}

	@Override
	public Object call() throws StorageException2, RestClientException {
		return execute();
	}
}

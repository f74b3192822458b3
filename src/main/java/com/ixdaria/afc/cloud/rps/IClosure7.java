package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.StorageException2;
import com.ixdaria.afc.cloud.restclient.RestClientException;

import java.util.Map;

class IClosure7 extends RpsTask {
	final String path;

	final String name;

	final Map params;

	final RpsStorageService rpsClient;

	/**
	 * Both Strings are path, then name. Swapping them compiles silently, so check the order at
	 * each call site. The Boolean comes from doMoveStorageObject.
	 */
	IClosure7(RpsStorageService rpsClient, String s, String s1, Map map) {
		this.rpsClient = rpsClient;
		path = s;
		name = s1;
		params = map;
	}

	public Boolean execute() throws StorageException2, RestClientException {
		return rpsClient.doMoveStorageObject(path, name, params);
	}

	@Override
	public Object call() throws StorageException2, RestClientException {
		return execute();
	}
}

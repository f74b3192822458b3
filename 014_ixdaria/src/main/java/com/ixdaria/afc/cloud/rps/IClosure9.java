package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.CloudServiceException;
import com.ixdaria.afc.cloud.restclient.RestClientException;

import java.util.Map;

class IClosure9 extends RestTask {
	final String path;

	final long size;

	final Map params;

	final RpsClient rpsClient;

	/**
	 * size is a long passed unchanged to access$600 along with path and params. call() returns the
	 * Boolean typed as Object.
	 */
	IClosure9(RpsClient rpsClient, String s, long l, Map map) {
		this.rpsClient = rpsClient;
		path = s;
		size = l;
		params = map;
	}

	public Boolean execute() throws CloudServiceException, RestClientException {
		return RpsClient.access$600(rpsClient, path, size, params);
	}

	@Override
	public Object call() throws CloudServiceException, RestClientException {
		return execute();
	}
}

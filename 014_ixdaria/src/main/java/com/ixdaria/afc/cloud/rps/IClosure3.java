/*
 * Wraps one RpsClient.getInputStream fetch as a RestTask, storing client, path and params until
 * call() runs execute().
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.CloudServiceException;
import com.ixdaria.afc.cloud.restclient.RestClientException;

import java.io.InputStream;
import java.util.Map;

class IClosure3 extends RestTask {
	final String path;

	final Map params;

	final RpsClient rpsClient;

	IClosure3(RpsClient rpsClient, String s, Map map) {
		this.rpsClient = rpsClient;
		path = s;
		params = map;
	}

	/**
	 * Nothing here reads or closes the stream, so whoever gets it back from call() owns it.
	 */
	public InputStream execute() throws CloudServiceException, RestClientException {
		return rpsClient.getInputStream(path, params);
	}

	@Override
	public Object call() throws CloudServiceException, RestClientException {
		return execute();
	}
}

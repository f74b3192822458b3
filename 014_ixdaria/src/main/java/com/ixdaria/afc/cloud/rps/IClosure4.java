/*
 * Wraps one RpsClient.delete as a RestTask: the constructor stores the client, key and params, and
 * call() returns execute()'s Boolean as an Object.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.CloudServiceException;
import com.ixdaria.afc.cloud.restclient.RestClientException;

import java.util.Map;

class IClosure4 extends RestTask {
	final String key;

	final Map params;

	final RpsClient rpsClient;

	IClosure4(RpsClient rpsClient, String s, Map map) {
		this.rpsClient = rpsClient;
		key = s;
		params = map;
	}

	public Boolean execute() throws CloudServiceException, RestClientException {
		return rpsClient.delete(key, params);
	}

	@Override
	public Object call() throws CloudServiceException, RestClientException {
		return execute();
	}
}

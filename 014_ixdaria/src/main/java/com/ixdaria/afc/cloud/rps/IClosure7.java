package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.CloudServiceException;
import com.ixdaria.afc.cloud.restclient.RestClientException;

import java.util.Map;

class IClosure7 extends RestTask {
	final String path;

	final String name;

	final Map params;

	final RpsClient rpsClient;

	/**
	 * Both Strings are path, then name. Swapping them compiles silently, so check the order at
	 * each call site. The Boolean comes from access$400.
	 */
	IClosure7(RpsClient rpsClient, String s, String s1, Map map) {
		this.rpsClient = rpsClient;
		path = s;
		name = s1;
		params = map;
	}

	public Boolean execute() throws CloudServiceException, RestClientException {
		return RpsClient.access$400(rpsClient, path, name, params);
	}

	@Override
	public Object call() throws CloudServiceException, RestClientException {
		return execute();
	}
}

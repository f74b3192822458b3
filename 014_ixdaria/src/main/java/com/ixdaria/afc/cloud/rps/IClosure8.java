package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.CloudServiceException;
import com.ixdaria.afc.cloud.restclient.RestClientException;

import java.io.InputStream;
import java.util.Map;

class IClosure8 extends RestTask {
	final String path;

	final boolean recursive;

	final Map params;

	final RpsClient rpsClient;

	/**
	 * Here the flag comes before the map, which is the reverse of IClosure6's constructor. Keep
	 * the order straight at each call site. The stream comes from access$500.
	 */
	IClosure8(RpsClient rpsClient, String s, boolean flag, Map map) {
		this.rpsClient = rpsClient;
		path = s;
		recursive = flag;
		params = map;
	}

	public InputStream execute() throws CloudServiceException, RestClientException {
		return RpsClient.access$500(rpsClient, path, recursive, params);
	}

	@Override
	public Object call() throws CloudServiceException, RestClientException {
		return execute();
	}
}

/*
 * Wraps one RpsClient.requestRange as a RestTask, keeping the path, byte offset, length and params
 * until call() runs execute().
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.CloudServiceException;
import com.ixdaria.afc.cloud.restclient.RestClientException;

import java.util.Map;

class IClosure5 extends RestTask {
	final String path;

	final long offset;

	final long length;

	final Map params;

	final RpsClient rpsClient;

	/**
	 * The order is path, offset, then length; both numbers are long, so swapping them compiles
	 * silently.
	 */
	IClosure5(RpsClient rpsClient, String s, long l, long l1, Map map) {
		this.rpsClient = rpsClient;
		path = s;
		offset = l;
		length = l1;
		params = map;
	}

	public Boolean execute() throws CloudServiceException, RestClientException {
		return rpsClient.requestRange(path, offset, length, params);
	}

	@Override
	public Object call() throws CloudServiceException, RestClientException {
		return execute();
	}
}

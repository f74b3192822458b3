// Written for this build (in no file): the base of the OpenStack service calls the caching service runs through its retry controller (GetTenantsCall, ListContainersCall, ListObjectsChunkedCall and the other *Call classes override execute).
package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.util.RetryCallback;

/**
 * One OpenStack service call, run (and on a retryable failure run again) by the retry controller;
 * execute makes the call and hands back its result.
 */
abstract class RetryableOpenStackOperation extends RetryCallback<Object>
{
	public abstract Object execute() throws RestClientException;

	@Override
	public Object call() throws Exception
	{
		return execute();
	}
}

// Written for this build (in no file): the base of the OpenStack service calls the caching services run through their retry controller (GetTenantsCall, ListContainersCall, ListObjectsChunkedCall and the other *Call classes override execute; the Rackspace service's calls override perform).
package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.util.RetryCallback;

/**
 * One OpenStack service call, run (and on a retryable failure run again) by the retry controller;
 * execute makes the call and hands back its result. A call overrides execute or perform (the
 * Rackspace service's name for it).
 */
public abstract class RetryableOpenStackOperation extends RetryCallback<Object>
{
	public Object execute() throws RestClientException
	{
		return perform();
	}

	/** Same as execute, for the calls that override this name instead. */
	public Object perform() throws RestClientException
	{
		throw new UnsupportedOperationException("[" + getClass().getName() + "] The call overrides neither execute nor perform");
	}

	@Override
	public Object call() throws Exception
	{
		return execute();
	}
}

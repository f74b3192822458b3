/*
 * Holds the arguments of one listObjectsChunked request so that cache.run can perform it later
 * through execute, which passes them unchanged to the owner's service. Arguments are stored and
 * forwarded by position, so objectName holds whatever the caller passed second and marker whatever
 * it passed fourth.
 */
package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.StorageObjectsChunk;

class ListObjectsChunkedCall extends RetryableOpenStackOperation
{
	final String container;
	final String objectName;
	final int limit;
	final String marker;
	final boolean recursive;

	final CachingOpenStackService owner;

	ListObjectsChunkedCall(CachingOpenStackService owner, String container, String objectName, int limit, String marker, boolean recursive)
	{
		this.owner = owner;
		this.container = container;
		this.objectName = objectName;
		this.limit = limit;
		this.marker = marker;
		this.recursive = recursive;
	}

	public StorageObjectsChunk invoke() throws RestClientException
	{
		StorageObjectsChunk result = owner.service.listObjectsChunked(container, objectName, limit, marker, recursive);
		return result;
	}

	@Override
	public Object execute() throws RestClientException
	{
		return invoke();
	}
}

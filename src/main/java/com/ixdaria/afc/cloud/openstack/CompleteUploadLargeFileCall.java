package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.cloud.restclient.RestClientException;

/**
 * Deferred completion of a segmented upload (the manifest of its parts) for the result cache;
 * execute hands back null.
 */
class CompleteUploadLargeFileCall extends RetryableOpenStackOperation
{
	final CachingOpenStackService owner;
	final String containerName;
	final String name;

	CompleteUploadLargeFileCall(CachingOpenStackService owner, String containerName, String name)
	{
		this.owner = owner;
		this.containerName = containerName;
		this.name = name;
	}

	@Override
	public Object execute() throws RestClientException
	{
		owner.service.completeUploadLargeFile(containerName, name);
		return null;
	}
}

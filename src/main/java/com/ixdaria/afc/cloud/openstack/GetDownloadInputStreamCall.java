package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.cloud.restclient.RestClientException;

/**
 * Deferred download for the result cache; execute hands back the object's InputStream.
 */
class GetDownloadInputStreamCall extends RetryableOpenStackOperation
{
	final CachingOpenStackService owner;
	final String containerName;
	final String objectName;

	GetDownloadInputStreamCall(CachingOpenStackService owner, String containerName, String objectName)
	{
		this.owner = owner;
		this.containerName = containerName;
		this.objectName = objectName;
	}

	@Override
	public Object execute() throws RestClientException
	{
		return owner.service.getDownloadInputStream(containerName, objectName);
	}
}

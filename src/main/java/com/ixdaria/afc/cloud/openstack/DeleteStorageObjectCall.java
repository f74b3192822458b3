package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.cloud.restclient.RestClientException;

/**
 * Deferred object (or folder) delete for the result cache; execute hands back the Boolean result.
 */
class DeleteStorageObjectCall extends RetryableOpenStackOperation
{
	final CachingOpenStackService owner;
	final String container;
	final String objectName;
	final boolean isFolder;

	DeleteStorageObjectCall(CachingOpenStackService owner, String container, String objectName, boolean isFolder)
	{
		this.owner = owner;
		this.container = container;
		this.objectName = objectName;
		this.isFolder = isFolder;
	}

	@Override
	public Object execute() throws RestClientException
	{
		return owner.service.deleteStorageObject(container, objectName, isFolder);
	}
}

package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.cloud.restclient.RestClientException;

/**
 * Deferred folder creation for the result cache; execute hands back the Boolean result.
 */
class CreateFolderCall extends RetryableOpenStackOperation
{
	final CachingOpenStackService owner;
	final String container;
	final String folderName;

	CreateFolderCall(CachingOpenStackService owner, String container, String folderName)
	{
		this.owner = owner;
		this.container = container;
		this.folderName = folderName;
	}

	@Override
	public Object execute() throws RestClientException
	{
		return owner.service.createFolder(container, folderName);
	}
}

/*
 * Defers a block file shrink request, returning the service's InputStream when run.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudServiceException;

import java.io.InputStream;
import java.util.Map;

class ShrinkBlockFileOperation extends CachedOperation
{
	final String path;
	final String name;
	/**
	 * name holds blockCloudName, offset holds maxNumEntry and length holds currentBlockSize;
	 * execute passes them back in those positions.
	 */
	final int offset;
	final int length;
	/**
	 * Holds the getOption map from CachedObsStorageService.shrinkBlockFile.
	 */
	final Map metadata;
	final CachedObsStorageService outer;

	ShrinkBlockFileOperation(CachedObsStorageService service, String cloudName,
		String path, String name,
		int offset, int length, Map attr)
	{
		super(cloudName);

		this.outer = service;
		this.path = path;
		this.name = name;
		this.offset = offset;
		this.length = length;
		this.metadata = attr;
	}

	public InputStream execute()
		throws CloudServiceException, com.ixdaria.afc.cloud.restclient.RestClientException
	{
		return outer.service.shrinkBlockFile(path, name, offset, length, metadata);
	}

	@Override
	public Object perform()
		throws CloudServiceException, com.ixdaria.afc.cloud.restclient.RestClientException
	{
		return execute();
	}
}

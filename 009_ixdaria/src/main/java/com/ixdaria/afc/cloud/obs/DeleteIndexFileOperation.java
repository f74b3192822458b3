/*
 * Captures an index file path and its headers so that, when run, the wrapper's request service
 * deletes that index file.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.InvalidParameterException2;

import java.util.Map;

class DeleteIndexFileOperation extends CachedOperation
{
	final String path;
	/**
	 * Holds the requestHeaders map given to CachedObsStorageService.deleteIndexFile.
	 */
	final Map metadata;
	final CachedObsStorageService outer;

	DeleteIndexFileOperation(CachedObsStorageService service, String cloudName, String path, Map attr)
	{
		super(cloudName);

		this.outer = service;
		this.path = path;
		this.metadata = attr;
	}

	public Boolean execute()
		throws InvalidParameterException2, com.ixdaria.afc.cloud.restclient.RestClientException
	{
		return outer.service.deleteIndexFile(path, metadata);
	}

	@Override
	public Object perform()
		throws InvalidParameterException2, com.ixdaria.afc.cloud.restclient.RestClientException
	{
		// Returns execute's Boolean as an Object through the CachedOperation override.
		return execute();
	}
}

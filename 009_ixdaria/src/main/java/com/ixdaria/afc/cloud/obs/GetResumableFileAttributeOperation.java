/*
 * Defers the lookup of a resumable file's attributes, returning the service's FileAttribute when
 * run.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.FileAttribute;

import java.util.Map;

class GetResumableFileAttributeOperation extends CachedOperation
{
	final String path;
	/**
	 * Holds the requestHeaders map from CachedObsStorageService.getResumableFileAttribute.
	 */
	final Map metadata;
	final CachedObsStorageService outer;

	GetResumableFileAttributeOperation(CachedObsStorageService service, String cloudName,
		String path, Map attr)
	{
		super(cloudName);

		this.outer = service;
		this.path = path;
		this.metadata = attr;
	}

	public FileAttribute execute()
		throws com.ixdaria.afc.cloud.restclient.RestClientException
	{
		return outer.service.getResumableFileAttribute(path, metadata);
	}

	@Override
	public Object perform()
		throws com.ixdaria.afc.cloud.restclient.RestClientException
	{
		return execute();
	}
}

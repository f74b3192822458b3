/*
 * Defers a file listing request, returning the service's InputStream when the operation runs.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.InvalidParameterException2;
import com.ixdaria.afc.cloud.FileListFilter;

import java.io.InputStream;
import java.util.Map;

class ListFilesOperation extends CachedOperation
{
	final String path;
	/**
	 * metadata holds requestHeaders and flag holds isRecursive.
	 */
	final Map metadata;
	final boolean flag;
	/**
	 * Passed to the service unchanged.
	 */
	final FileListFilter filter;
	final CachedObsStorageService outer;

	ListFilesOperation(CachedObsStorageService service, String cloudName,
		String path, Map attr,
		boolean flag, FileListFilter filter)
	{
		super(cloudName);

		this.outer = service;
		this.path = path;
		this.metadata = attr;
		this.flag = flag;
		this.filter = filter;
	}

	public InputStream execute()
		throws InvalidParameterException2, com.ixdaria.afc.cloud.restclient.RestClientException
	{
		return outer.service.listFiles(path, metadata, flag, filter);
	}

	@Override
	public Object perform()
		throws InvalidParameterException2, com.ixdaria.afc.cloud.restclient.RestClientException
	{
		return execute();
	}
}

/*
 * Defers opening a download stream for one cloud object, keeping the resume position and options
 * until the operation executes.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.InvalidParameterException2;

import java.io.InputStream;
import java.util.Map;

class GetDownloadInputStreamOperation extends CachedOperation
{
	final String path;
	/**
	 * offset holds processedBytes and flag holds isFirstPass, returned in those positions to
	 * getDownloadInputStream.
	 */
	final long offset;
	final boolean flag;
	/**
	 * Holds the getOption map from CachedObsStorageService.getDownloadInputStream.
	 */
	final Map metadata;
	final CachedObsStorageService outer;

	GetDownloadInputStreamOperation(CachedObsStorageService service, String cloudName,
		String path, long offset,
		boolean flag, Map attr)
	{
		super(cloudName);

		this.outer = service;
		this.path = path;
		this.offset = offset;
		this.flag = flag;
		this.metadata = attr;
	}

	public InputStream execute()
		throws InvalidParameterException2, com.ixdaria.afc.cloud.restclient.RestClientException
	{
		return outer.service.getDownloadInputStream(path, offset, flag, metadata);
	}

	@Override
	public Object perform()
		throws InvalidParameterException2, com.ixdaria.afc.cloud.restclient.RestClientException
	{
		return execute();
	}
}

/*
 * Holds a source stream and its options so the request service builds a concatenated segment
 * stream only when the operation executes.
 */
package com.ixdaria.afc.cloud.obs;

import java.io.InputStream;
import java.util.Map;

class GetConcatenatedSegmentStreamOperation extends CachedOperation
{
	/**
	 * Kept exactly as given and not read here; only the service call in execute uses it.
	 */
	final InputStream stream;
	final String path;
	/**
	 * Despite their names, index holds additionBufferSize, flag holds keepDataSourceClosed and
	 * strict holds reverseOrder; execute passes them back in that order.
	 */
	final int index;
	final boolean flag;
	final boolean strict;
	final Map metadata;
	final CachedObsStorageService outer;

	GetConcatenatedSegmentStreamOperation(CachedObsStorageService service, String cloudName,
		InputStream stream, String path,
		int index, boolean flag,
		boolean strict, Map attr)
	{
		super(cloudName);

		this.outer = service;
		this.stream = stream;
		this.path = path;
		this.index = index;
		this.flag = flag;
		this.strict = strict;
		this.metadata = attr;
	}

	public InputStream execute()
		throws com.ixdaria.afc.cloud.restclient.RestClientException
	{
		return outer.service.getConcatenatedSegmentStream(stream, path, index, flag, strict, metadata);
	}

	@Override
	public Object perform()
		throws com.ixdaria.afc.cloud.restclient.RestClientException
	{
		return execute();
	}
}

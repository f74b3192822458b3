/*
 * Uploads file content through the request service when run, and logs each exception it sees
 * together with how the base class handled it.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.io.ContentSource;

import java.io.IOException;
import java.util.Map;

class UploadFileOperation extends CachedOperation
{
	final ContentSource content;
	final String path;
	/**
	 * position holds partSize, checksum holds partAttr and flag holds overwriteOption.
	 */
	final long position;
	final String checksum;
	final Map metadata;
	final boolean flag;
	final CachedObsStorageService outer;

	UploadFileOperation(CachedObsStorageService service, String cloudName,
		ContentSource content, String path,
		long position, String checksum,
		Map attr, boolean flag)
	{
		super(cloudName);

		this.outer = service;
		this.content = content;
		this.path = path;
		this.position = position;
		this.checksum = checksum;
		this.metadata = attr;
		this.flag = flag;
	}

	public String execute()
		throws IOException
	{
		// The size is read from content at execution time, not taken from the cloudObjectSize
		// argument of the public method.
		long size = content.length();
		return outer.service.uploadFile(path,
			content, position, checksum, size,
			metadata, flag);
	}

	@Override
	public Exception handleException(Exception e)
	{
		// The base class decides how to treat the exception; this override only adds logging and
		// returns that decision unchanged.
		Exception handled = super.handleException(e);
		// Logs only when the cache has a logger; the line records the path and descriptions of
		// both the original and the handled exception.
		if (outer.cache.logger != null) outer.cache.logger.log("[ObsRequestService.uploadFile] path=" + path +
			" expt=" + com.ixdaria.afc.util.ExceptionUtil.describe(e, true) + " handled=" + com.ixdaria.afc.util.ExceptionUtil.describe(handled, false));

		return handled;
	}

	@Override
	public Object perform()
		throws IOException
	{
		return execute();
	}
}

/*
 * Defers the end of a multipart upload; when run it returns only the total size reported by the
 * request service.
 */
package com.ixdaria.afc.cloud.obs;

class EndMultipartUploadOperation extends CachedOperation
{
	final String path;
	final String uploadId;
	/**
	 * flag holds keepOpen and size holds bytesToDeduct; execute passes them back in those
	 * positions.
	 */
	final boolean flag;
	final long size;
	final CachedObsStorageService outer;

	EndMultipartUploadOperation(CachedObsStorageService service, String cloudName,
		String path, String uploadId,
		boolean flag, long size)
	{
		super(cloudName);

		this.outer = service;
		this.path = path;
		this.uploadId = uploadId;
		this.flag = flag;
		this.size = size;
	}

	public Long execute()
		throws com.ixdaria.afc.cloud.restclient.RestClientException
	{
		return outer.service.endMultipartUpload(path, uploadId, flag, size).getTotalSize();
	}

	@Override
	public Object perform()
		throws com.ixdaria.afc.cloud.restclient.RestClientException
	{
		return execute();
	}
}

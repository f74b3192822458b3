/*
 * Defers starting a multipart upload for one path, yielding only the new upload ID when run.
 */
package com.ixdaria.afc.cloud.obs;

class InitiateMultipartUploadOperation extends CachedOperation
{
	final String path;
	final CachedObsStorageService outer;

	InitiateMultipartUploadOperation(CachedObsStorageService service, String cloudName, String path)
	{
		super(cloudName);

		this.outer = service;
		this.path = path;
	}

	public String execute()
		throws com.ixdaria.afc.cloud.restclient.RestClientException
	{
		// Keeps only getUploadId(), matching the direct path in
		// CachedObsStorageService.initiateMultipartUpload.
		return outer.service.initiateMultipartUpload(path).getUploadId();
	}

	@Override
	public Object perform()
		throws com.ixdaria.afc.cloud.restclient.RestClientException
	{
		return execute();
	}
}

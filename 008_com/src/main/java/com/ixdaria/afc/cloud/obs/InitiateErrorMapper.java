/*
 * Error translator MultipartUploadTask applies to failures while initiating a multipart upload.
 */
package com.ixdaria.afc.cloud.obs;

class InitiateErrorMapper extends ObsErrorTranslator<Object>
{
	InitiateErrorMapper(MultipartUploadTask task, String user)
	{
		super(user);
	}

	@Override
	public Object call()
	{
		return null;
	}

}

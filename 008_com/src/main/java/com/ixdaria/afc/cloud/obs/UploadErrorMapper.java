/*
 * Error translator MultipartUploadTask.run applies to REST failures from the whole upload.
 */
package com.ixdaria.afc.cloud.obs;

class UploadErrorMapper extends ObsErrorTranslator<Object>
{
	UploadErrorMapper(MultipartUploadTask task, String user)
	{
		super(user);
	}

	@Override
	public Object call()
	{
		return null;
	}

}

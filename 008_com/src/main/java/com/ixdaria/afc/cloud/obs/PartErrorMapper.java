/*
 * Error translator MultipartUploadTask applies to failed part uploads.
 */
package com.ixdaria.afc.cloud.obs;

class PartErrorMapper extends ObsErrorTranslator<Object>
{
	PartErrorMapper(MultipartUploadTask task, String user)
	{
		super(user);
	}

	@Override
	public Object call()
	{
		return null;
	}

}

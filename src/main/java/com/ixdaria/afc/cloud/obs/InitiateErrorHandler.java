package com.ixdaria.afc.cloud.obs;

/**
 * Cloud Exception mapper for Initiating the upload (OBS)
 */
class InitiateErrorHandler extends CloudExceptionMapper<Object>
{
	/**
	 * Used only to map errors through wrapRetry; execute returns null.
	 */
	InitiateErrorHandler(MultipartUploadTask task, String sCloudName)
	{
		super(sCloudName);
	}

	@Override
	public Object execute()
	{
		return null;
	}
}

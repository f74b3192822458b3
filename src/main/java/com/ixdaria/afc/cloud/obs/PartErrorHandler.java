package com.ixdaria.afc.cloud.obs;

/**
 * Cloud Exception mapper for upload part (OBS)
 */
class PartErrorHandler extends CloudExceptionMapper<Object>
{
	/**
	 * Used only to map errors through wrapRetry; execute returns null.
	 */
	PartErrorHandler(MultipartUploadTask task, String sCloudName)
	{
		super(sCloudName);
	}

	@Override
	public Object execute()
	{
		return null;
	}
}

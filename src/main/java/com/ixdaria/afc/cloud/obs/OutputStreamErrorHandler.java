/*
 * Mapper that MultipartUploadTask.run uses to classify REST errors; its execute does nothing and
 * returns null.
 */
package com.ixdaria.afc.cloud.obs;

class OutputStreamErrorHandler extends CloudExceptionMapper<Object>
{

    OutputStreamErrorHandler(ResumableUploadTask task, String sCloudName)
    {
        super(sCloudName);
    }

    @Override
    public Object execute()
    {
        return null;
    }
}

/*
 * Wraps one single-request upload as a unit of work: execute() calls putObject(), which hands
 * every stored field to the client's doUploadFileSingle and returns its Boolean. If the upload
 * fails, the stream is moved back to its mark before the error is passed on.
 */
package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;

import java.io.InputStream;

/**
 * Uploads data from a stream in a single request. The stream is reset if the upload fails.
 */
class PutObjectCallable extends WorkspaceHelper
{
    final AliyunRestClient owner;
    
    final String bucketName;
    final String objectKey;
    final String path;
    final InputStream stream;
    final int length;
    final ThrottleSetting options;
    final RuntimeContext progress;
    final CloudOptions store;

    PutObjectCallable(AliyunRestClient aliyunRestClient, String bucketName, String objectKey, String path, InputStream stream, int length, ThrottleSetting options, RuntimeContext progress, CloudOptions store)
    {
        this.owner = aliyunRestClient;
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.path = path;
        this.stream = stream;
        this.length = length;
        this.options = options;
        this.progress = progress;
        this.store = store;
    }
    
    /**
     * Checked and runtime exceptions are rethrown unchanged, while other throwables such as Errors
     * are wrapped in RuntimeException to fit the throws Exception signature.
     */
    public Boolean putObject() throws Exception
    {
        try
        {
            return owner.doUploadFileSingle(bucketName, objectKey, path, stream, length, options, progress, store);
        }
        catch(Throwable e)
        {
            // Moves the stream back to its mark before the rethrow, so the same bytes can be read
            // again if the upload is attempted a second time.
            stream.reset();
            
            if (e instanceof Exception)
            {
                throw (Exception)e;
            }
            else
            {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public Object execute() throws Exception 
    {
        return putObject();
    }
}

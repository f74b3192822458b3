/*
 * Holds every argument of one single-request object upload. On execute() it passes them to
 * putObjectInternal on the owning AliyunRestClient and returns its Boolean result. A failed call
 * rewinds the content stream before the failure propagates, so the same stream can be read again
 * if the call is repeated.
 */
package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.ReplicateScheduler;

import java.io.InputStream;

class AliyunRestClient$10 extends AliyunRetryExceptionMapper
{
    final AliyunRestClient this$0;

    final String val$bucketName;

    final String val$objectKey;

    final String val$filePath;

    final InputStream val$contentStream;

    final int val$contentLength;

    final ThrottleSetting val$ctx;

    final ReplicateScheduler val$listener;

    final CloudEvent val$client;

    AliyunRestClient$10(AliyunRestClient this$0, String bucketName, String objectKey, String filePath, InputStream contentStream, int contentLength, ThrottleSetting ctx, ReplicateScheduler listener, CloudEvent client)
    {
        super();
        this.this$0 = this$0;
        this.val$bucketName = bucketName;
        this.val$objectKey = objectKey;
        this.val$filePath = filePath;
        this.val$contentStream = contentStream;
        this.val$contentLength = contentLength;
        this.val$ctx = ctx;
        this.val$listener = listener;
        this.val$client = client;
    }

    public Boolean putObject()
        throws Exception
    {
        Boolean flag;
        try
        {
            flag = this$0.putObjectInternal(this.val$bucketName, this.val$objectKey, this.val$filePath, this.val$contentStream, this.val$contentLength, this.val$ctx, this.val$listener, this.val$client);
        }
        catch (Throwable t)
        {
            // reset() returns the stream to its last mark, which is the start for a
            // ByteArrayInputStream that was never marked. If reset itself throws an IOException,
            // that exception leaves the method in place of t.
            val$contentStream.reset();
            if (t instanceof Exception)
            {
                throw (Exception)t;
            }
            else
            {
                // Errors and other non-Exception throwables are wrapped so they fit the throws
                // Exception signature.
                throw new RuntimeException(t);
            }
        }
        return flag;
    }

    @Override
    public Object execute()
        throws Exception
    {
        return putObject();
    }
}

/*
 * Holds the arguments of one multipart part upload: target bucket, key and path, part number,
 * upload id, data buffer with its valid length, throttle setting, listener and event. On execute()
 * it passes them unchanged to uploadPartInternal on the owning AliyunRestClient. It returns the
 * resulting String as an Object and lets ListingInterruptedException propagate.
 */
package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.ListingInterruptedException;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.ReplicateScheduler;

class AliyunRestClient$4 extends AliyunRetryExceptionMapper
{
    final AliyunRestClient this$0;

    final String val$bucketName;

    final String val$objectKey;

    final String val$filePath;

    final int val$partNumber;

    final String val$uploadId;

    /**
     * Only the first val$len bytes are part data. The constructor stores the caller's array
     * itself, so the caller must not refill it until the call returns.
     */
    final byte val$buf[];

    final int val$len;

    final ThrottleSetting val$ctx;

    final ReplicateScheduler val$listener;

    final CloudEvent val$client;

    AliyunRestClient$4(AliyunRestClient this$0, String bucketName, String objectKey, String filePath, int partNumber, 
            String uploadId, byte buf[], int len, ThrottleSetting ctx, 
            ReplicateScheduler listener, CloudEvent client)
    {
        super();
        this.this$0 = this$0;
        this.val$bucketName = bucketName;
        this.val$objectKey = objectKey;
        this.val$filePath = filePath;
        this.val$partNumber = partNumber;
        this.val$uploadId = uploadId;
        this.val$buf = buf;
        this.val$len = len;
        this.val$ctx = ctx;
        this.val$listener = listener;
        this.val$client = client;
    }

    public String uploadPart()
        throws ListingInterruptedException
    {
        return this$0.uploadPartInternal(this.val$bucketName, this.val$objectKey, this.val$filePath, this.val$partNumber, this.val$uploadId, this.val$buf, this.val$len, this.val$ctx, this.val$listener, this.val$client);
    }

    @Override
    public Object execute()
        throws ListingInterruptedException
    {
        return uploadPart();
    }
}

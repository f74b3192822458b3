/*
 * Captures the bucket name, object key and file path of an upload. On execute() it asks the owning
 * AliyunRestClient to start a multipart upload through initiateMultipartUploadInternal. It returns
 * the InitiateMultipartUploadResult, whose getUploadId identifies that upload, as an Object.
 */
package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.cloud.aliyun.entity.InitiateMultipartUploadResult;

class AliyunRestClient$3 extends AliyunRetryExceptionMapper
{
    final AliyunRestClient this$0;

    final String val$bucketName;

    final String val$objectKey;

    final String val$filePath;

    AliyunRestClient$3(AliyunRestClient this$0, String bucketName, String objectKey, String filePath)
    {
        super();
        this.this$0 = this$0;
        this.val$bucketName = bucketName;
        this.val$objectKey = objectKey;
        this.val$filePath = filePath;
    }

    public InitiateMultipartUploadResult initiateMultipartUpload()
    {
        return this$0.initiateMultipartUploadInternal(this.val$bucketName, this.val$objectKey, this.val$filePath);
    }

    @Override
    public Object execute()
    {
        return initiateMultipartUpload();
    }
}

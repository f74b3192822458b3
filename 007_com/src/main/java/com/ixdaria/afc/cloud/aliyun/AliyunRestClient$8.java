/*
 * Wraps a bucket name, object key and file path with the owning AliyunRestClient. On execute() it
 * asks doesObjectExistInternal whether that object exists and returns the Boolean answer as an
 * Object.
 */
package com.ixdaria.afc.cloud.aliyun;

class AliyunRestClient$8 extends AliyunRetryExceptionMapper
{
    final AliyunRestClient this$0;

    final String val$bucketName;

    final String val$objectKey;

    final String val$filePath;

    AliyunRestClient$8(AliyunRestClient this$0, String bucketName, String objectKey, String filePath)
    {
        super();
        this.this$0 = this$0;
        this.val$bucketName = bucketName;
        this.val$objectKey = objectKey;
        this.val$filePath = filePath;
    }

    public Boolean doesObjectExist()
    {
        return this$0.doesObjectExistInternal(this.val$bucketName, this.val$objectKey, this.val$filePath);
    }

    @Override
    public Object execute()
    {
        return doesObjectExist();
    }
}

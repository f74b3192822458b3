/*
 * Bundles a bucket name, object key and file path with the owning AliyunRestClient. On execute()
 * it deletes that object through deleteObjectInternal and returns the Boolean outcome as an
 * Object.
 */
package com.ixdaria.afc.cloud.aliyun;

class AliyunRestClient$13 extends AliyunRetryExceptionMapper
{
    final AliyunRestClient this$0;

    final String val$bucketName;

    final String val$objectKey;

    final String val$filePath;

    AliyunRestClient$13(AliyunRestClient this$0, String bucketName, String objectKey, String filePath)
    {
        super();
        this.this$0 = this$0;
        this.val$bucketName = bucketName;
        this.val$objectKey = objectKey;
        this.val$filePath = filePath;
    }

    public Boolean deleteObject()
    {
        return this$0.deleteObjectInternal(this.val$bucketName, this.val$objectKey, this.val$filePath);
    }

    @Override
    public Object execute()
    {
        return deleteObject();
    }
}

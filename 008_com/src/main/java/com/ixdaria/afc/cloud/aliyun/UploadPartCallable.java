/*
 * Wraps the upload of one part of a multipart upload as a unit of work: execute() calls
 * uploadPart(), which passes the stored fields to the client's doUploadPart and returns the string
 * it gives back. Unlike the single-request path, there is no stream to reset, because the data is
 * held in a byte array.
 */
package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.cloud.JobInterruptedException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;

/**
 * Uploads a single part of a multipart upload.
 * 
 */
class UploadPartCallable extends WorkspaceHelper
{
    final AliyunRestClient owner;
    
    final String bucketName;
    final String objectKey;
    final String path;
    final int partNumber;
    final String uploadId;
    /**
     * Holds the caller's array by reference, not a copy, so its contents must stay unchanged until
     * the part has been sent.
     */
    final byte[] content;
    final int length;
    final ThrottleSetting options;
    final RuntimeContext progress;
    final CloudOptions store;

    UploadPartCallable(AliyunRestClient aliyunRestClient, String bucketName, String objectKey, String path, int partNumber, String uploadId, byte[] content, int length, ThrottleSetting options, RuntimeContext progress, CloudOptions store)
    {
        this.owner = aliyunRestClient;
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.path = path;
        this.partNumber = partNumber;
        this.uploadId = uploadId;
        this.content = content;
        this.length = length;
        this.options = options;
        this.progress = progress;
        this.store = store;
    }

    public String uploadPart() throws JobInterruptedException
    {
        return owner.doUploadPart(bucketName, objectKey, path, partNumber, uploadId, content, length, options, progress, store);
    }
    
    @Override
    public Object execute() throws JobInterruptedException
    {
        // Returns the String from uploadPart() typed as Object.
        return uploadPart();
    }
}

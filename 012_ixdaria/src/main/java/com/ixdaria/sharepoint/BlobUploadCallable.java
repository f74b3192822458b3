/*
 * Wraps one blob upload as a CallableTask: call() hands the stored name, stream and length to the
 * store's uploader and returns the resulting CloudBlockBlob.
 */
package com.ixdaria.sharepoint;

import com.microsoft.azure.storage.blob.CloudBlockBlob;

import java.io.InputStream;

class BlobUploadCallable extends CallableTask
{
    final String blobName;

    final InputStream stream;

    final long length;

    final BlobStore store;

    BlobUploadCallable(BlobStore store, String blobName, InputStream stream, long length)
    {
        this.store = store;
        this.blobName = blobName;
        this.stream = stream;
        this.length = length;
    }

    public CloudBlockBlob createBlob()
    {
        return store.uploader.upload(blobName, stream, length);
    }

    @Override
    public Object call()
    {
        return createBlob();
    }
}

/*
 * Passes its three constructor arguments straight to CloudProviderBase and adds nothing else.
 */
package com.ixdaria.sharepoint;

public class TaskRequest extends CloudProviderBase
{
    public TaskRequest(S3Manager s3Mgr, CachedCloudRetryController ctrlr, CloudProviderBase.Callback cb)
    {
        super(s3Mgr, ctrlr, cb);
    }
}

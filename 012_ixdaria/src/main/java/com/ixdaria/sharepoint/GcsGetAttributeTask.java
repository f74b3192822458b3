/*
 * Wraps one attribute lookup as a task an executor can run: call returns fetchAttribute, which
 * asks GcsJsonService.fetchAttribute for the stored bucket and object path, and RetryAwareTask
 * maps its failures.
 */
package com.ixdaria.sharepoint;

class GcsGetAttributeTask extends RetryAwareTask
{
    final GcsJsonService service;
    final String bucketName;
    final String objectPath;

    GcsGetAttributeTask(GcsJsonService service, String bucketName, String objectPath)
    {
        this.service = service;
        this.bucketName = bucketName;
        this.objectPath = objectPath;
    }

    public GcsFileAttribute fetchAttribute() throws ServiceException
    {
        return service.fetchAttribute(bucketName, objectPath);
    }

    @Override
    public Object call() throws ServiceException
    {
        return fetchAttribute();
    }
}

package com.ixdaria.sharepoint;

/**
 * Task for List objects with built-in support for Retry-after timeout and also transient Rest Service Exception
 */
class GcsListObjectsTask extends RetryAwareTask
{
    /**
     * Task that fetches one listing page through the direct call, so the executor can retry it.
     */
    final GcsJsonService service;
	final String bucketName;
	final String path;
	final boolean recursive;
	final String pageToken;

	GcsListObjectsTask(GcsJsonService service, String bucketName, String path, boolean recursive, String pageToken)
	{
        this.service = service;
		this.bucketName = bucketName;
		this.path = path;
		this.recursive = recursive;
		this.pageToken = pageToken;
	}


	//	https[s]://storage.googleapis.com/storage/v1/b/{bucket}/o[?query] - use GET
	public JsonObjectListing listPage() throws ServiceException
	{
	    return service.listObjectsDirect(bucketName, path, recursive, pageToken);
	}

    @Override
    public Object call() throws ServiceException
    {
        return listPage();
    }
}

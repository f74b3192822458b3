/*
 * Starts a multipart upload for path through client.storage.initiateMultipartUpload and returns
 * only the upload id; the rest of the returned object is dropped.
 */
package com.ixdaria.sharepoint;

class GetSizeTask extends ObsErrorMapper
{
   final String path;
   final ObsStorageService client;

   GetSizeTask(ObsStorageService client, String taskName, String path)
   {
      super(taskName);
      this.client = client;
      this.path = path;
   }

   public String execute()
      throws ServiceException
   {
      return client.storage
                   .initiateMultipartUpload(path)
                   .getUploadId();
   }

   @Override
   public Object call()
      throws ServiceException
   {
      return execute();
   }
}

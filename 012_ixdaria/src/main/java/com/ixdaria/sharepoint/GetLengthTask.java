/*
 * When run, calls client.storage.endMultipartUpload with path, name, recursive and timeout and
 * returns only the size from the object it gets back. If endMultipartUpload returns null, the
 * getSize() call throws a NullPointerException.
 */
package com.ixdaria.sharepoint;

class GetLengthTask extends ObsErrorMapper
{
   final String path;
   final String name;
   final boolean recursive;
   final long timeout;
   final ObsStorageService client;

   GetLengthTask(ObsStorageService client, String taskName, String path, String name,
                 boolean recursive, long timeout)
   {
      super(taskName);
      this.client = client;
      this.path = path;
      this.name = name;
      this.recursive = recursive;
      this.timeout = timeout;
   }

   public Long execute()
      throws ServiceException
   {
      return client.storage.endMultipartUpload(
         path, name, recursive, timeout
      ).getSize();
   }

   @Override
   public Object call()
      throws ServiceException
   {
      return execute();
   }
}

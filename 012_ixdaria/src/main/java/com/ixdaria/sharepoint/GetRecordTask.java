/*
 * Passes path and options to client.storage.deleteIndexFile when run and returns the FileAttribute
 * it produces; call() exposes the same result as an Object through the superclass's call()
 * contract.
 */
package com.ixdaria.sharepoint;

import java.util.Map;

class GetRecordTask extends ObsErrorMapper
{
   final String path;
   final Map<String, Object> options;
   final ObsStorageService client;

   GetRecordTask(ObsStorageService client, String taskName, String path, Map<String, Object> options)
   {
      super(taskName);
      this.client = client;
      this.path = path;
      this.options = options;
   }

   public FileAttribute execute()
      throws ServiceException
   {
      return client.storage.deleteIndexFile(path, options);
   }

   @Override
   public Object call()
      throws ServiceException
   {
      return execute();
   }
}

/*
 * Deletes the storage object at path by passing path and options to
 * client.storage.deleteStorageObject when run and returns its Boolean. call() hands over to
 * execute(), so the superclass's call() contract gets the same value as an Object.
 */
package com.ixdaria.sharepoint;

import java.util.Map;

class DeleteEntryTask extends ObsErrorMapper
{
   final String path;
   final Map<String, Object> options;
   final ObsStorageService client;

   DeleteEntryTask(ObsStorageService client, String taskName, String path, Map<String, Object> options)
   {
      super(taskName);
      this.client = client;
      this.path = path;
      this.options = options;
   }

   public Boolean execute()
      throws ServiceException, InvalidParameterException2
   {
      return client.storage.deleteStorageObject(path, options);
   }

   @Override
   public Object call()
      throws ServiceException, InvalidParameterException2
   {
      return execute();
   }
}

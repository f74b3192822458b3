/*
 * Sends a ProgressInfo and the options to client.storage.updateProgress when run and returns the
 * String it yields. The ProgressInfo is held in the source field and passed on as given.
 */
package com.ixdaria.sharepoint;

import java.util.Map;

class ReadConfigTask extends ObsErrorMapper
{
   final ProgressInfo source;
   final Map<String, Object> options;
   final ObsStorageService client;

   ReadConfigTask(ObsStorageService client, String taskName, ProgressInfo source, Map<String, Object> options)
   {
      super(taskName);
      this.client = client;
      this.source = source;
      this.options = options;
   }

   public String execute()
      throws ServiceException
   {
      return client.storage.updateProgress(source, options);
   }

   @Override
   public Object call()
      throws ServiceException
   {
      return execute();
   }
}

/*
 * Opens an InputStream by giving userId, path and host to client.policyService.locateObs, the
 * client's policyService rather than its storage. The stream is returned unread, and the task
 * never closes it, so closing falls to whoever receives it.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;

class OpenFileTask extends ObsErrorMapper
{
   final String userId;
   final String path;
   final String host;
   final ObsStorageService client;

   OpenFileTask(ObsStorageService client, String taskName, String userId, String path, String host)
   {
      super(taskName);
      this.client = client;
      this.userId = userId;
      this.path = path;
      this.host = host;
   }

   public InputStream execute()
      throws ServiceException, InvalidParameterException2
   {
      return client.policyService.locateObs(userId, path, host);
   }

   @Override
   public Object call()
      throws ServiceException, InvalidParameterException2
   {
      return execute();
   }
}

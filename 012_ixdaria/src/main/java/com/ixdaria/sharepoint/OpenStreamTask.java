/*
 * Stores userId, path and host. On execute() it returns the stream from
 * client.policyService.getUserPolicy without reading or closing it, and leaves that to the
 * receiver.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;

class OpenStreamTask extends ObsErrorMapper
{
   final String userId;
   final String path;
   final String host;
   final ObsStorageService client;

   OpenStreamTask(ObsStorageService client, String taskName, String userId, String path, String host)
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
      return client.policyService.getUserPolicy(userId, path, host);
   }

   @Override
   public Object call()
      throws ServiceException, InvalidParameterException2
   {
      return execute();
   }
}

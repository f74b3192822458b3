/*
 * Takes the arguments of one permission check when it is built and, when run, passes them
 * unchanged to client.storage.checkPermission, returning its Boolean; call() sends control to
 * execute(), so the superclass's call() contract gives the same result.
 */
package com.ixdaria.sharepoint;

import java.util.Map;

class CheckPermissionTask extends ObsErrorMapper
{
   final String userId;
   final String password;
   final String host;
   final String path;
   final Map<String, Object> options;
   final ObsStorageService client;

   CheckPermissionTask(ObsStorageService client, String taskName, String userId,
                       String password, String host, String path, Map<String, Object> options)
   {
      super(taskName);

      this.client = client;
      this.userId = userId;
      this.password = password;
      this.host = host;
      this.path = path;
      this.options = options;
   }

   public Boolean execute()
      throws ServiceException
   {
      // storage is read from the client each time execute() runs, not captured in the constructor.
      return client.storage.checkPermission(
         userId, password, host, path, options
      );
   }

   @Override
   public Object call()
      throws ServiceException
   {
      return execute();
   }
}

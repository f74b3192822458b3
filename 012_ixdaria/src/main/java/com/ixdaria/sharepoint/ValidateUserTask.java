/*
 * Passes userId, password, domain, host, path and options to client.storage.logBackupError and
 * returns its Boolean. The constructor takes host before path, the same order execute() uses,
 * although the fields declare path first.
 */
package com.ixdaria.sharepoint;

import java.util.Map;

class ValidateUserTask extends ObsErrorMapper
{
   final String userId;
   final String password;
   final String domain;
   final String path;
   final String host;
   final Map<String, Object> options;
   final ObsStorageService client;

   ValidateUserTask(ObsStorageService client, String taskName, String userId,
                    String password, String domain, String host, String path,
                    Map<String, Object> options)
   {
      super(taskName);
      this.client = client;
      this.userId = userId;
      this.password = password;
      this.domain = domain;
      this.host = host;
      this.path = path;
      this.options = options;
   }

   public Boolean execute()
      throws ServiceException, BackupException2
   {
      // ServiceException and BackupException2 from this call pass out unchanged through execute()
      // and call().
      return client.storage.logBackupError(
         userId, password, domain, host, path, options
      );
   }

   @Override
   public Object call()
      throws ServiceException, BackupException2
   {
      return execute();
   }
}

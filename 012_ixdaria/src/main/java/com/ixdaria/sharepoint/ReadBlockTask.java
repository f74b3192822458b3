/*
 * Gets a block stream from client.storage.getBlockInputStream for userId and path, along with
 * minor, major and the options map. The stream is returned as it is, and ServiceException and
 * BackupException2 from the storage call pass out through both execute() and call().
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.util.Map;

class ReadBlockTask extends ObsErrorMapper
{
   final String userId;
   final String path;
   final int minor;
   final int major;
   final Map<String, Object> options;
   final ObsStorageService client;

   ReadBlockTask(ObsStorageService client, String taskName, String userId, String path, int minor, int major,
                 Map<String, Object> options)
   {
      super(taskName);
      this.client = client;
      this.userId = userId;
      this.path = path;
      this.minor = minor;
      this.major = major;
      this.options = options;
   }

   public InputStream execute()
      throws ServiceException, BackupException2
   {
      // minor comes before major, as in the constructor; both are ints, so swapping them would
      // compile without any error.
      return client.storage.getBlockInputStream(
         userId, path, minor, major, options
      );
   }

   @Override
   public Object call()
      throws ServiceException, BackupException2
   {
      return execute();
   }
}

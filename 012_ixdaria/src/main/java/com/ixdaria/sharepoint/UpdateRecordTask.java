/*
 * Records a FileChange through client.storage.logChanges and returns its Boolean. The constructor
 * takes size before changes and start after name, and execute() passes them in the same order:
 * path, size, changes, host, name, start, token, options.
 */
package com.ixdaria.sharepoint;

import java.util.Map;

class UpdateRecordTask extends ObsErrorMapper
{
   final String path;
   final long start;
   final FileChange changes;
   final String host;
   final String name;
   final long size;
   final String token;
   final Map<String, Object> options;
   final ObsStorageService client;

   UpdateRecordTask(ObsStorageService client, String taskName, String path, long size,
                    FileChange changes, String host, String name,
                    long start, String token, Map<String, Object> options)
   {
      super(taskName);

      this.client = client;
      this.path = path;
      this.size = size;
      this.changes = changes;
      this.host = host;
      this.name = name;
      this.start = start;
      this.token = token;
      this.options = options;
   }

   public Boolean execute()
      throws ServiceException, InvalidParameterException2
   {
      // size and start are both long, so swapping them anywhere from the constructor to this call
      // would compile without error.
      return client.storage.logChanges(
         path, size, changes, host, name, start, token, options
      );
   }

   @Override
   public Object call()
      throws ServiceException, InvalidParameterException2
   {
      return execute();
   }
}

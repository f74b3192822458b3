/*
 * Writes encryption settings taken from data by calling client.policyService.setEncryptionSettings
 * with userId, path, host, name and region, then resets data whether or not the call succeeded.
 * execute() returns Void, so it ends either with null or with an exception.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

class WriteStreamFlagTask extends ObsErrorMapper
{
   final String userId;
   final String path;
   final String host;
   final String name;
   final String region;
   final InputStream data;
   final ObsStorageService client;

   WriteStreamFlagTask(ObsStorageService client, String taskName, String userId, String path,
                       String host, String name, String region, InputStream data)
   {
      super(taskName);
      this.client = client;
      this.userId = userId;
      this.path = path;
      this.host = host;
      this.name = name;
      this.region = region;
      this.data = data;
   }

   public Void execute()
      throws ServiceException, IOException
   {
      try {
         client.policyService.setEncryptionSettings(
            userId, path, host, name, region, data
         );
      } finally {
         // Puts the stream back at its mark so the same bytes can be read again. The stream must
         // support reset, and an IOException thrown here replaces any exception from the call.
         data.reset();
      }
      return null;
   }

   @Override
   public Object call()
      throws ServiceException, IOException
   {
      return execute();
   }
}

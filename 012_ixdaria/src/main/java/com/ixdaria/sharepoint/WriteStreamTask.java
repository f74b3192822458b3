/*
 * Sends data as a user profile for userId and path through client.policyService.setUserProfile. It
 * then resets data in a finally block, so the stream goes back to its mark even when the call
 * throws. execute() returns null when it succeeds.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

class WriteStreamTask extends ObsErrorMapper
{
   final String userId;
   final String path;
   final InputStream data;
   final ObsStorageService client;

   WriteStreamTask(ObsStorageService client, String taskName, String userId, String path, InputStream data)
   {
      super(taskName);
      this.client = client;
      this.userId = userId;
      this.path = path;
      this.data = data;
   }

   public Void execute()
      throws ServiceException, IOException
   {
      try {
         client.policyService.setUserProfile(userId, path, data);
      } finally {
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

/*
 * Gets a stream from client.policyService.getUserProfile, passing userId, path, host, name, region
 * and the compressed flag in that order. The stream is returned unread and unclosed, so the
 * receiver owns it.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;

class OpenStreamFlagTask extends ObsErrorMapper
{
   final String userId;
   final String path;
   final String host;
   final String name;
   final String region;
   final boolean compressed;
   final ObsStorageService client;

   OpenStreamFlagTask(ObsStorageService client, String taskName, String userId, String path,
                      String host, String name, String region, boolean compressed)
   {
      super(taskName);
      this.client = client;
      this.userId = userId;
      this.path = path;
      this.host = host;
      this.name = name;
      this.region = region;
      this.compressed = compressed;
   }

   public InputStream execute()
      throws ServiceException, InvalidParameterException2
   {
      // Five of these arguments are Strings, so swapping two of them would still compile; the
      // order must match the parameters of getUserProfile.
      return client.policyService.getUserProfile(
         userId, path, host, name, region, compressed
      );
   }

   @Override
   public Object call()
      throws ServiceException, InvalidParameterException2
   {
      return execute();
   }
}

/*
 * Lists files under path by calling client.storage.listFiles with the options map, the verify flag
 * and a FileListOption filter, and returns the listing as an InputStream. The task neither reads
 * nor closes that stream. call() hands over to execute(), so the same stream comes back as an
 * Object.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;

import java.io.InputStream;
import java.util.Map;

class ReadFileFilterTask extends ObsErrorMapper
{
   final String path;
   final Map<String, Object> options;
   final boolean verify;
   final FileListOption filter;
   final ObsStorageService client;

   ReadFileFilterTask(ObsStorageService client, String taskName, String path, Map<String, Object> options,
                      boolean verify, FileListOption filter)
   {
      super(taskName);

      this.client = client;
      this.path = path;
      this.options = options;
      this.verify = verify;
      this.filter = filter;
   }

   public InputStream execute()
      throws ServiceException, InvalidParameterException2
   {
      return client.storage.listFiles(path, options, verify, filter);
   }

   @Override
   public Object call()
      throws ServiceException, InvalidParameterException2
   {
      return execute();
   }
}

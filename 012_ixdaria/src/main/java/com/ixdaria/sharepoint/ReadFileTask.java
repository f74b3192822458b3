/*
 * Opens a download stream for path, starting at offset, through
 * client.storage.getDownloadInputStream, and passes the verify flag and options along. The stream
 * is returned unread and unclosed. All fields are final and set once in the constructor, so each
 * run of one task sends the same arguments.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.util.Map;

class ReadFileTask extends ObsErrorMapper
{
   final String path;
   final long offset;
   final boolean verify;
   final Map<String, Object> options;
   final ObsStorageService client;

   ReadFileTask(ObsStorageService client, String taskName, String path, long offset, boolean verify,
                Map<String, Object> options)
   {
      super(taskName);

      this.client = client;
      this.path = path;
      this.offset = offset;
      this.verify = verify;
      this.options = options;
   }

   public InputStream execute()
      throws ServiceException, InvalidParameterException2
   {
      return client.storage.getDownloadInputStream(
         path, offset, verify, options
      );
   }

   @Override
   public Object call()
      throws ServiceException, InvalidParameterException2
   {
      return execute();
   }
}

/*
 * Uploads data from a SizedSource through client.storage.uploadIndexFile and returns the String
 * that call gives back. The constructor only stores its arguments. The size is read from the
 * source when execute() runs, so it matches the source at that moment.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.SizedSource;

import java.io.IOException;
import java.util.Map;

class ComputeChecksumTask extends ObsErrorMapper
{
   final SizedSource source;
   final String name;
   final long offset;
   final String path;
   final Map<String, Object> options;
   final boolean overwrite;
   final ObsStorageService client;

   ComputeChecksumTask(ObsStorageService client, String taskName, SizedSource source, String name,
                       long offset, String location, Map<String, Object> options,
                       boolean overwrite)
   {
      super(taskName);

      this.client = client;
      this.source = source;
      this.name = name;
      this.offset = offset;
      // The constructor's location argument is kept here and passed on as the fourth argument of
      // the upload.
      this.path = location;
      this.options = options;
      this.overwrite = overwrite;
   }

   public String execute()
      throws IOException
   {
      // The size comes from the source itself, not from the caller.
      long size = source.getSize();

      return client.storage.uploadIndexFile(
         name, source, offset, path, size, options, overwrite
      );
   }

   @Override
   public Object call()
      throws IOException
   {
      return execute();
   }
}

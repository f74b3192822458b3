/*
 * Hashes a stream by passing path, name, data, size, flags and encoding to
 * client.storage.computeHash and returns its String. The stream is then reset in every case, so
 * the caller can read it again from its mark.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

class ComputeHashTask extends ObsErrorMapper
{
   final String path;
   final String name;
   final InputStream data;
   final long size;
   final int flags;
   final String encoding;
   final ObsStorageService client;

   ComputeHashTask(ObsStorageService client, String taskName, String path, String name,
                   InputStream data, long size, int flags, String encoding)
   {
      super(taskName);

      this.client = client;
      this.path = path;
      this.name = name;
      this.data = data;
      this.size = size;
      this.flags = flags;
      this.encoding = encoding;
   }

   public String execute()
      throws IOException
   {
      try {
         return client.storage.computeHash(
            path, name, data, size, flags, encoding
         );
      } finally {
         // Runs whether computeHash returns or throws. The stream must support reset, and an
         // IOException thrown here replaces any exception from the call.
         data.reset();
      }
   }

   @Override
   public Object call()
      throws IOException
   {
      return execute();
   }
}

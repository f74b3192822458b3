/*
 * Passes an input stream, a name, an int size and the compress and flush flags to
 * client.storage.getConcatenatedSegmentStream and returns the stream that results. Unlike the
 * hashing and writing tasks it does not reset data afterwards, so the input stays at whatever
 * position the storage call left it.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.util.Map;

class ReadStreamTask extends ObsErrorMapper
{
   final InputStream data;
   final String name;
   /**
    * This is an int, so it cannot hold sizes above Integer.MAX_VALUE, unlike the long sizes the
    * other tasks take.
    */
   final int size;
   final boolean compress;
   final boolean flush;
   final Map<String, Object> options;
   final ObsStorageService client;

   ReadStreamTask(ObsStorageService client, String taskName, InputStream data, String name, int size,
                  boolean compress, boolean flush, Map<String, Object> options)
   {
      super(taskName);

      this.client = client;
      this.data = data;
      this.name = name;
      this.size = size;
      this.compress = compress;
      this.flush = flush;
      this.options = options;
   }

   public InputStream execute()
      throws ServiceException
   {
      return client.storage.getConcatenatedSegmentStream(
         data, name, size, compress, flush, options
      );
   }

   @Override
   public Object call()
      throws ServiceException
   {
      return execute();
   }
}

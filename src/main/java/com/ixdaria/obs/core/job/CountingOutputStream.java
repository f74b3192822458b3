/*
 * Output filter that forwards writes to a wrapped stream and keeps a running byte total for the
 * two array write methods.
 */
package com.ixdaria.obs.core.job;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends FilterOutputStream
{
   private long count = 0;

   /**
    * @param out
    *           The underlying output stream.
    */
   public CountingOutputStream(OutputStream out)
   {
      super(out);
      count = (long) 0;
   }

   @Override
   public void write(byte[] b, int off, int len) throws IOException
   {
      // The count grows only after the underlying write returns, so a write that throws leaves the
      // count unchanged.
      super.write(b, off, len);
      count += len;
   }

   @Override
   public void write(byte[] b) throws IOException
   {
      super.write(b);
      count += b.length;
   }
}

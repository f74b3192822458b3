/*
 * Wraps an output stream written to a local file and counts the bytes that pass through it. On
 * close, the wrapped stream is closed first. If the server path was not marked pending in the
 * manager, a New change with the byte count is then recorded through remoteObsManager.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.io.ForwardingOutputStream;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class LoggedOutputStream extends ForwardingOutputStream
{
   private final File file;
   private final String folder;
   private final String fileName;
   /**
    * Sums the length arguments of the write calls on this wrapper, not the bytes the wrapped
    * stream finally stores.
    */
   private long bytesWritten;
   final RemoteReplicableManager manager;

   public LoggedOutputStream(RemoteReplicableManager manager, OutputStream out, String folder, String fileName)
   {
      super(out);
      this.bytesWritten = 0;
      this.manager = manager;

      this.file = new File(manager.getLocalPath(folder, fileName));
      this.folder = folder;
      this.fileName = fileName;
   }

   @Override
   public void write(int b) throws IOException
   {
      super.write(b);
      bytesWritten += 1;
   }

   @Override
   public void write(byte[] bytes) throws IOException
   {
      // Goes through the three-argument write so the bytes are counted once.
      write(bytes, 0, bytes.length);
   }

   @Override
   public void write(byte[] b, int offset, int length) throws IOException
   {
      super.write(b, offset, length);
      bytesWritten += length;
   }

   @Override
   public void close() throws IOException
   {
      try
      {
         super.close();
      }
      finally
      {
         // remove both clears the pending mark and tests it, so a pending path skips logging once
         // and later closes log again.
         if(!this.manager.pendingKeys.remove(manager.getServerPath(folder, fileName)))
         {
            try
            {
               // A failure to log is only written to the CloudEvent log and is never thrown, so
               // close succeeds once the wrapped stream has closed.
               manager.remoteObsManager.logChange(file.getPath(), 0, IConstant$LogType.New, folder, fileName, bytesWritten);
            }
            catch(Throwable t)
            {
               if(this.manager.cloudEvent != null) manager.cloudEvent.log("[LoggedOutputStream.close] Unable to log changes. Error=" + t.getMessage());
            }
         }
      }
   }
}

/*
 * Wraps a destination output stream to count the bytes written, log progress and enforce an
 * optional upload time limit. Construction records the start time, creates a ProgressTask set to
 * log every ten minutes, and schedules an UploadTimeoutTask on the timer when
 * ChunkedOutputStream.uploadTimeLimit is positive. The progress thread starts on the first write.
 * Each write passes its bytes through and then throws any error stored in the error field. close
 * stops both the timer and the progress task even if closing the wrapped stream fails.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.PeriodicTask;
import com.ixdaria.ani.util.AbortableOutputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Timer;

class UploadProgressStream extends OutputStream
{
   private OutputStream out;
   private String destination;
   private String name;
   private long size;
   /**
    * Volatile because the progress thread reads it while the writing thread updates it.
    */
   private volatile long bytesWritten = 0;
   private long startTime = 0;
   Timer timer = new Timer();
   /**
    * Set from outside the writing thread; the next write aborts an abortable wrapped stream with
    * it and then throws it.
    */
   volatile IOException error = null;
   private boolean started = false;
   private PeriodicTask progressTask = null;
   private ProgressListener2 log;
   final ChunkedOutputStream owner;
   
   public UploadProgressStream(ChunkedOutputStream owner, OutputStream destinationStream, String name, long size, String destination, ProgressListener2 log)
   {
      super();
      this.owner = owner;
      this.out = destinationStream;
      this.name = name;
      this.size = size;
      this.destination = destination;
      this.log = log;
      this.startTime = System.currentTimeMillis();
      startTimers();
   }

   private void startTimers()
   {
      // Create a background task which logs the progress every 10 minutes until canceled
      progressTask = new ProgressTask(this, 1000*60*10);

      // The limit is in milliseconds past the start time; 0 or less schedules no timeout.
      if (ChunkedOutputStream.uploadTimeLimit > 0)
         timer.schedule(new UploadTimeoutTask(this), new Date(this.startTime+ChunkedOutputStream.uploadTimeLimit));
   }

   @Override
   public void write(int b)
   throws IOException
   {
      byte[] bytes = new byte[1];
      bytes[0] = (byte)(0xFF & b);
      write(bytes, 0, 1);
   }

   @Override
   public void write(byte[] bytes)
   throws IOException
   {
      write(bytes, 0, bytes.length);
   }

   @Override
   public synchronized void write(byte[] bytes, int offset, int length)
   throws IOException
   {
      // The progress thread starts only on the first write, so an upload that never writes starts
      // none; synchronized keeps two writers from starting it twice.
      if (!started)
      {
         new Thread(progressTask, "[LogUploadProgress] " + name + " to " +destination).start();
         started = true;
      }

      out.write(bytes, offset, length);
      this.bytesWritten += length;

      // The error is checked after the bytes are forwarded and counted, so the write that fails
      // has already passed its data on.
      throwPendingError();
   }

   @Override
   public void flush()
   throws IOException
   {
      out.flush();
   }

   @Override
   public void close()
   throws IOException
   {
      try
      {
         out.close();
      }
      finally
      {
         this.timer.cancel();

         if (progressTask != null)
            progressTask.cancel();
      }
   }
   
   public void throwPendingError()
   throws IOException
   {
      if (error != null)
      {
         if (out instanceof AbortableOutputStream)
            ((AbortableOutputStream)out).abort(error);
         
         throw error;
      }
   }

   public void logProgress()
   {
      long runTime = System.currentTimeMillis() - this.startTime;
      long curSize = this.bytesWritten;

      // The percentage uses integer division: 1500 of 4000 bytes logs 37%; a size of 0 or less
      // logs only the byte count.
      if (this.size > 0)
      {
         // Percentage is rounded down
         String percentage = Long.toString((100*curSize/this.size)) + "% (" + curSize + "/" + this.size + ")";
         this.log.logDebug("Uploaded " + percentage + " of " + this.name + " to " + this.destination + ". Runtime=" + runTime + "ms");
      }
      else
      {
         this.log.logDebug("Uploaded " + curSize + " bytes of " + this.name + " to " + this.destination + ". Runtime=" + runTime + "ms");
      }
   }
}

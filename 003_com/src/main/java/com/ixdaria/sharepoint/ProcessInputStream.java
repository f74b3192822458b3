package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.BufferedPipeInputStream;
import com.ixdaria.afc.io.ManagedFilterInputStream;
import com.ixdaria.afc.io.TransferInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base class for process input streams. Provides ability to wait for process
 * exit and retrieve stderr.
 *
 */
public abstract class ProcessInputStream extends ManagedFilterInputStream
{

   private Process process;

   protected String processName;

   private Thread errorReaderThread;

   /**
    * Written by the stderr reader thread and read by the stream's own thread. StringBuffer
    * synchronizes both.
    */
   StringBuffer errorOutput = new StringBuffer();

   private int exitCode = -1;

   protected TransferInputStream bufferedStream;

   private boolean eofReached = false;

   private boolean started = false;

   protected BackupTimestamp logger;

   public ProcessInputStream(Process process, String processName, BackupTimestamp logger)
   {
      // stdout is read through a buffered pipe. The stderr thread is created here but started only
      // on the first read.
      super(new TransferInputStream(createBufferedInput(process.getInputStream()), 7));
      this.process = process;
      this.processName = processName;
      this.logger = logger;
      this.bufferedStream = (TransferInputStream) in;
      // The thread collects the process stderr
      this.errorReaderThread = new Thread(new ProcessErrorStreamReader(this, process), "[ProcessInputStream][ReadErrorStream][" + processName + "]");
   }

   private static InputStream createBufferedInput(InputStream process)
   {
      return new BufferedPipeInputStream(process, 1000L, 65536, 2 * 1024);
   }

   /**
    * Checks the stderr buffer for output.
    * 
    * @throws IOException
    *         if anything was written to stderr.
    */
   protected void checkErrorOutput() throws IOException
   {
      String errorMsg = errorOutput.toString();
      if (!errorMsg.isEmpty())
      {
         throw new IOException(errorMsg);
      }
   }

   /**
    * Subclasses implement this to report back to the logger the completion
    * status of the stream.
    */
   protected abstract void reportResult(BackupTimestamp logger) throws IOException;

   // ###################
   // *** Overrides ***
   // ###################

   @Override
   public int read() throws IOException
   {
      byte[] buf = new byte[1];
      int ret = read(buf, 0, 1);
      // The byte is masked to 0..255 so that 0xFF is not mistaken for the -1 end marker.
      return ret != -1 ? 0xff & buf[0] : -1;
   }

   @Override
   public synchronized int read(byte b[], int off, int len) throws IOException
   {
      if (!started)
      {
         // Start the error stream reader thread.
         errorReaderThread.start();

         // Give the error stream reader thread a chance to run and populate
         // the error output buffer.
         try
         {
            Thread.sleep(125);
         }
         catch (InterruptedException ignore)
         {
         }

         // Set before the check, so a failing check cannot lead to a second start of the thread,
         // which would throw.
         started = true;

         // Fail early if stderr already has output.
         checkErrorOutput();
      }

      int ret = super.read(b, off, len);

      // At end of stream, read also waits for the process, so a nonzero exit surfaces as an
      // IOException from read.
      if (ret == -1)
      {
         // End of stream reached, wait for the process to exit.
         eofReached = true;
         waitForExit();
      }

      return ret;
   }

   @Override
   public synchronized void close() throws IOException
   {
      try
      {
         try
         {
            super.close();
         }
         finally
         {
            // The process is closed even when closing the stream throws. Any failure is rethrown
            // as an IOException naming the process.
            ProcessRunner.closeProcess(process);
         }
      }
      catch (Throwable t)
      {
         throw new IOException("Failed to close process \"" + processName + "\". Error=" + DebugLog.toErrorString(t, true));
      }
   }

   /**
    * Waits for the process to exit and reports the result if the stream was
    * fully consumed.
    * 
    * @throws IOException
    *         If the exit code is nonzero or waiting fails.
    */
   public synchronized void waitForExit() throws IOException
   {
      try
      {
         // Process waitFor is a blocking call.
         exitCode = process.waitFor();
         if (exitCode != 0)
         {
            // The message includes whatever stderr text has been collected so far.
            throw new IOException("Exit code = " + exitCode + " (" + errorOutput.toString() + ")");
         }

         // If the stream was actually fully consumed,
         // report the result to logger.
         if (eofReached)
         {
            // The result is reported only after the whole stream was read. Otherwise it is not
            // reported.
            reportResult(this.logger);
         }
      }
      catch (Throwable t)
      {
         // Also wraps the exit-code IOException above, so that message ends up nested inside this
         // one.
         throw new IOException("Process \"" + processName + "\" failed. Error=" + DebugLog.toErrorString(t, true));
      }
   }
}

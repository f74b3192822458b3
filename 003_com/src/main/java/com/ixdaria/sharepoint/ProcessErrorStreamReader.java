/*
 * Drains a process's stderr on its own thread. It appends every line, and any read or close
 * failure, to the errorOutput buffer of the owning ProcessInputStream, where a non-empty buffer
 * makes checkErrorOutput throw.
 */
package com.ixdaria.sharepoint;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Used in ProcessInputStream, responsible for reading the error stream of a
 * process until there's no more output left.
 *
 */
class ProcessErrorStreamReader implements Runnable
{

   final Process process;

   final ProcessInputStream processStream;

   ProcessErrorStreamReader(ProcessInputStream processStream, Process process)
   {
      this.processStream = processStream;
      this.process = process;
   }

   @Override
   public void run()
   {
      InputStream errorStream = process.getErrorStream();
      // Without a stderr stream the thread ends at once and leaves the buffer empty.
      if (errorStream == null)
         return;

      BufferedInputStream bis = new BufferedInputStream(errorStream, 2 * 1024);
      BufferedReader reader = new BufferedReader(new InputStreamReader(bis));
      try
      {
         String line;
         while ((line = reader.readLine()) != null)
         {
            // Lines are joined with no separator, so "a" then "b" becomes "ab"; the buffer is a
            // StringBuffer, so appends here are synchronized with reads of it.
            processStream.errorOutput.append(line);
         }
      }
      catch (IOException e)
      {
         processStream.errorOutput.append("Fail to read error: " + DebugLog.toErrorString(e, true));
      }
      finally
      {
         try
         {
            reader.close();
         }
         catch (IOException e)
         {
            processStream.errorOutput.append("Fail to close error stream: " + DebugLog.toErrorString(e, true));
         }
      }
   }
}

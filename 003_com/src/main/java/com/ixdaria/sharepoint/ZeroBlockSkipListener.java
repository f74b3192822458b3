/*
 * Handles successful zero-block events from a streamed source: instead of writing those bytes, it
 * seeks the seekable output past the block and counts the block as progress. Every failed seek is
 * logged, but only the first one is stored in the restorer's writeError, for the copy loop in
 * saveFile to throw.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.SeekableOutputStream;

import java.io.IOException;

class ZeroBlockSkipListener
   extends EventListenerAdapter
{
   final Restorer restorer;

   final SeekableOutputStream outputStream;

   final RestoreProgress progress;

   ZeroBlockSkipListener(Restorer fileSetRestore, SeekableOutputStream outs, RestoreProgress progress)
   {
      super();
      restorer = fileSetRestore;
      outputStream = outs;
      this.progress = progress;
   }

   @Override
   public void onEvent(AppEvent event)
   {
      Object obj = event.getPayload();
      if(!(obj instanceof SuccessResultEvent))
      {
         return;
      }
      SuccessResultEvent fre = (SuccessResultEvent) obj;
      try
      {
         // Seeks to offset plus length; e.g. a block at 4096 of length 8192 leaves the stream at
         // 12288.
         outputStream.seek(fre.getOffset() + fre.getLength());
         progress.addProgress(fre.getLength(), 0);
      }
      catch(Throwable t)
      {
         // keep only the first failure for the writing loop to throw
         if(restorer.writeError == null)
         {
            if(t instanceof IOException)
            {
               restorer.writeError = (IOException) t;
            }
            else
            {
               restorer.writeError = new IOException("Failed to skip zero block at " + fre.getOffset() + " for " + fre.getLength(), t);
            }
         }
         restorer.context.reporter.log("Failed to skip zero block at " + fre.getOffset() + " for " + fre.getLength() + ". Reason=" + t.getMessage());
      }
   }
}

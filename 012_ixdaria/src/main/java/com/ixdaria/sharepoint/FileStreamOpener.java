/*
 * Turns the input side of a StreamPipe into a new task when run. The pipe's stream goes to the
 * owner's task service, and the created item is stored in the owner's fileEntries map. Failures
 * never escape run; they are logged and passed to the pipe through setError.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

import com.ixdaria.afc.io.StreamPipe;

class FileStreamOpener implements Runnable
{
   final MailRoot owner;
   final StreamPipe callback;
   final String id;
   final String key;
   final String fileName;

   FileStreamOpener(MailRoot owner, StreamPipe callback, String id, String key, String fileName)
   {
      this.owner=owner;
      this.callback=callback;
      this.id=id;
      this.key=key;
      this.fileName=fileName;
   }

   @Override
   public void run()
   {
      final String methodName="TaskManager.getOutputStream$Runnable.run()";
      NonClosingInputStream stream=new NonClosingInputStream(callback.getInputStream());
      try
      {
         TaskItem3 item3=owner.taskService.createTask(id, stream);
         MailFileEntry fileEntry=new MailFileEntry(this.id, item3);
         // The entry is stored only after createTask returns, so a failed creation leaves nothing
         // under key.
         owner.fileEntries.put(key, fileEntry);
      }
      catch(Throwable t)
      {
         String msg="Failed to get OutputStream of file: " + fileName;
         owner.logError(methodName, msg, t);
         callback.setError(new IOException(msg + ". Reason=" + t.getMessage(), t));
      }
	   finally
	   {
	      try
	      {
	   	   // Runs after both success and failure; a close error is also reported through setError,
	   	   // wrapped in an IOException when it isn't one already.
	   	   stream.closeUnderlying();
	      }
	      catch(IOException e)
	      {
	    	  callback.setError(e);
	      }
	      catch(Throwable t)
	      {
	    	  callback.setError(new IOException(t.getMessage(), t));
	      }
	   }
   }
}

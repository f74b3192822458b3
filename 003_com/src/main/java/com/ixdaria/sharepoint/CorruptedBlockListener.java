/*
 * Turns failed-block events from a listenable restore source into localized warnings in the
 * restore log. Each warning names the error code, block offset, block size and target file path,
 * followed by the failure's stack trace.
 */
package com.ixdaria.sharepoint;

class CorruptedBlockListener
   extends EventListenerAdapter
{
   final Restorer restorer;

   CorruptedBlockListener(Restorer fileSetRestore)
   {
      super();
      restorer = fileSetRestore;
   }

   @Override
   public void onEvent(AppEvent e)
   {
      Object obj = e.getPayload();
      // Events with any other payload are ignored, so success events pass through without being
      // logged.
      if(!(obj instanceof FailedResultEvent))
      {
         return;
      }
      FailedResultEvent fre = (FailedResultEvent) obj;
      int cause = fre.getErrorCode();
      String path = restorer.task.getRestoreFilePath();
      String msg = ObxResources.resources.getMessage("RESTORE_IGNORE_CORRUPTED_DATA_MSG", restorer.settings.getLocale(), new Object[]{cause, fre.getOffset(), fre.getSize(), path});
      restorer.context.reporter.logWarning(ObxResources.resources.getMessage("MSG_WITH_REASON", msg, StackTraces.getStackTraceText(fre.getError())));
   }
}

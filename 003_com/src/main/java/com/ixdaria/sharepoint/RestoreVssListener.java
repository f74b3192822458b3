/*
 * Forwards VSS database events to the restore reporter. Start events are logged as info and
 * reported as they are; end events are looked up as message keys, then logged as errors and
 * reported.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vssdatabase.VssDatabaseAdapter;

class RestoreVssListener
   extends VssDatabaseAdapter
{
   final Restorer owner;

   RestoreVssListener(Restorer fileSetRestore)
   {
      super();
      owner = fileSetRestore;
   }

   @Override
   public void onStart(AppEvent e)
   {
      owner.context.reporter.logInfo(e.toString());
      owner.context.reporter.report(e.toString(), "", -1);
   }

   @Override
   public void onEnd(AppEvent e)
   {
      String s = ObxResources.resources.getMessage(e.toString(), owner.settings.getLocale());
      owner.context.reporter.logError(s);
      owner.context.reporter.report(s, "", -1);
   }
}

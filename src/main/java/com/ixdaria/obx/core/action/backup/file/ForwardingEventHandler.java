/*
 * Forwards info-, warning- and error-level events (onDebugEvent, onGroupEvent, onHashEvent) to a
 * LogManager2, under a fixed source name and subject, using the event's string form. Log and load
 * events are dropped by empty overrides.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.cbs.DefaultModelListener;
import com.ixdaria.cbs.LogManager2;

public class ForwardingEventHandler extends DefaultModelListener {
   private final String sourceName;

   private final String subject;

   private final LogManager2 reporter;

   public ForwardingEventHandler(BackupFileCmd cmd, String sourceName, String subject, LogManager2 reporter) {
      this.sourceName = sourceName;
      this.subject = subject;
      this.reporter = reporter;
   }

   /**
    * Empty, so log events are not forwarded.
    */
   @Override
   public void onLogEvent(ModelObject event) {
   }

   @Override
   public void onLoadEvent(ModelObject event) {
   }

   @Override
   public void onDebugEvent(ModelObject event) {
      this.reporter.logInfo(this.sourceName, this.subject, event.toString());
   }

   @Override
   public void onGroupEvent(ModelObject event) {
      this.reporter.logWarn(this.sourceName, this.subject, event.toString());
   }

   @Override
   public void onHashEvent(ModelObject event) {
      this.reporter.logError(this.sourceName, this.subject, event.toString());
   }
}

/*
 * Log listener for integrity-check runs. Info events pass through
 * IntegrityCheckManager.doInfoConverter before logging. When convertErrors is set, error events
 * are logged as info, and an end event labelled "ERROR" is re-created with the label "INFO" so the
 * run is not logged as ending in error.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.LogEventListener;
import com.ixdaria.cbs.LogEventObject;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckManager;

class IntegrityCheckEventHandler extends LogEventListener {
   /**
    * Fixed at construction and read by doError and onEnd.
    */
   private boolean convertErrors = false;

   private boolean warned = false;

   private boolean errored = false;

   protected IntegrityCheckEventHandler(BackupSetEventDispatcher dispatcher, boolean convertErrors) {
      super(dispatcher);
      this.convertErrors = convertErrors;
   }

   @Override
   public void doInfo(ModelObject event) {
      super.doInfo(IntegrityCheckManager.doInfoConverter(event));
   }

   @Override
   public void doWarn(ModelObject event) {
      this.warned = true;
      super.doWarn(event);
   }

   @Override
   public void doError(ModelObject event) {
      this.errored = true;
      if (this.convertErrors) {
         super.doInfo(event);
      } else {
         super.doError(event);
      }

   }

   @Override
   public void onEnd(ModelObject event) {
      // With no logger, the end event is dropped and super.onEnd is never called.
      if (this.logger != null) {
         if (this.convertErrors) {
            // Assumes the end event is a LogEventObject. Any other type would throw
            // ClassCastException here.
            LogEventObject logEvent = (LogEventObject)event;
            // errors are reported as info when conversion is enabled
            if ("ERROR".equals(logEvent.getLabel())) {
               event = new LogEventObject((EventModel)logEvent.getSource(), logEvent.getObject(), "INFO", logEvent.getCategory());
            }
         }

         super.onEnd(event);
      }
   }
}

/*
 * Adapts backup log callbacks onto an EmptyVariant. Each of the six onLog methods passes its event
 * model to the listener method of the same kind. The end event also stops the owning manager once
 * the listener has it.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.BackupLogListener;
import com.ixdaria.cbs.EmptyVariant;

class IntegrityCheckManager$1 extends BackupLogListener {
   final EmptyVariant listener;
   final IntegrityCheckManager manager;

   IntegrityCheckManager$1(IntegrityCheckManager manager, EmptyVariant listener) {
      this.manager = manager;
      this.listener = listener;
   }

   @Override
   public void onLogInfo(EventModel.ModelObject param) {
      this.listener.logInfo(param);
   }

   @Override
   public void onLogWarning(EventModel.ModelObject param) {
      this.listener.logWarning(param);
   }

   @Override
   public void onLogError(EventModel.ModelObject param) {
      this.listener.logError(param);
   }

   @Override
   public void onLogDetail(EventModel.ModelObject param) {
      this.listener.logDetail(param);
   }

   @Override
   public void onLogStart(EventModel.ModelObject param) {
      this.listener.logStart(param);
   }

   // Forwards the event, then stops the manager
   @Override
   public void onLogEnd(EventModel.ModelObject param) {
      this.listener.logEnd(param);
      // stop runs only after logEnd returns, so the listener sees the end event before the manager
      // stops; if logEnd throws, stop is not reached.
      this.manager.stop();
   }
}

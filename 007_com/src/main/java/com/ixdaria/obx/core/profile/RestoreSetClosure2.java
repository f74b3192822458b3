/*
 * Adapts the level-named callbacks of com.ixdaria.afc.cloud.j to an eM: doDebug, doHideInfo,
 * doInfo, doWarn and doError hand the ModelObject unchanged to a, b, c, d and e respectively.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.eM;

class RestoreSetClosure2 extends com.ixdaria.afc.cloud.j {
   final eM listener;

   RestoreSetClosure2(RestoreSet restoreSet, eM listener) {
      super();
      this.listener = listener;
   }

   public void doDebug(EventModel.ModelObject mo) {
      this.listener.a(mo);
   }

   public void doHideInfo(EventModel.ModelObject mo) {
      this.listener.b(mo);
   }

   public void doInfo(EventModel.ModelObject mo) {
      this.listener.c(mo);
   }

   public void doWarn(EventModel.ModelObject mo) {
      this.listener.d(mo);
   }

   public void doError(EventModel.ModelObject mo) {
      this.listener.e(mo);
   }
}

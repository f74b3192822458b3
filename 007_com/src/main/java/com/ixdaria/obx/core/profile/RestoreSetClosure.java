/*
 * Receives EventModel.ModelObject callbacks; f, g and h each pass the object's text to the held
 * yJ's a, b or c, with a fixed method tag and the label "Restore", while o and l do nothing.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.eN;
import com.ixdaria.cbs.yJ;

class RestoreSetClosure extends eN {
   final yJ log;

   RestoreSetClosure(RestoreSet restoreSet, yJ log) {
      super();
      this.log = log;
   }

   public void o(EventModel.ModelObject mo) {
   }

   public void l(EventModel.ModelObject mo) {
   }

   public void f(EventModel.ModelObject mo) {
      this.log.a("[RestoreSet.createRemoteBDB]", "Restore", mo.toString());
   }

   public void g(EventModel.ModelObject mo) {
      this.log.b("[RestoreSet.createRemoteBDB]", "Restore", mo.toString());
   }

   public void h(EventModel.ModelObject mo) {
      this.log.c("[RestoreSet.createRemoteBDB]", "Restore", mo.toString());
   }
}

/*
 * Periodic action that asks its stream to log upload progress each time it fires.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.util.PeriodicAction;

class TimedUploadStream$1 extends PeriodicAction {
   final TimedUploadStream stream;

   TimedUploadStream$1(TimedUploadStream stream, long interval) {
      super(interval);
      this.stream = stream;
   }

   protected void doAction2() {
      this.stream.logProgress();
   }
}

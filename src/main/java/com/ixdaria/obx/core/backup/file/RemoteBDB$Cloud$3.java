/*
 * A periodic action that refreshes the owner's lock file with the current time on each run, when a
 * lock file is set.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.util.PeriodicAction;

class RemoteBDB$Cloud$3 extends PeriodicAction {
   final RemoteBDB$Cloud cloud;

   RemoteBDB$Cloud$3(RemoteBDB$Cloud cloud, long period) {
      this.cloud = cloud;
      super(period);
   }

   @Override
   public void doAction2() {
      try {
         if (this.cloud.lockFile != null) {
            this.cloud.lockFile.refresh(System.currentTimeMillis());
         }
      } catch (Throwable e) {
         if (IConstant.DEBUG) {
            System.out.println("[RemoteBDB.Cloud] Failed to update lock file");
         }
      }

   }
}

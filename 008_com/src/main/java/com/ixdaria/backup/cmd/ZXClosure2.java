/*
 * Pool for site collection work. When all of its jobs finish, it decrements a shared counter, and
 * the call that brings the counter to zero or below pushes this pool's own limit to the parent
 * task.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.backup.file.SubCmdLogger;

import java.util.concurrent.atomic.AtomicInteger;

class ZXClosure2 extends FilteredFileTask<FileQuery, SharePointSiteCollectionCmd> {
   final AtomicInteger pendingCount;
   final FilteredFileTask parentTask;

   ZXClosure2(FilteredTaskScheduler scheduler, SubCmdLogger logger, Class queryClass, Class actionClass, int initialLimit, int maxJobs, long t, String tag, AtomicInteger pendingCount, FilteredFileTask parentTask) {
      super(logger, queryClass, actionClass, initialLimit, maxJobs, t, tag);
      this.pendingCount = pendingCount;
      this.parentTask = parentTask;
   }

   @Override
   public void onAllDone() {
      super.onAllDone();
      // decrementAndGet is atomic, so pools finishing at the same time each see a distinct counter
      // value.
      if (this.pendingCount.decrementAndGet() <= 0) {
         this.parentTask.adjustLimit(this.getLimit());
      }
   }
}

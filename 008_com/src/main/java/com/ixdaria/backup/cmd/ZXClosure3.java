/*
 * Pool for Teams work that waits on a source pool: it may start only when the base check passes
 * and the source task has nothing pending or running. When all of its jobs finish, it decrements a
 * shared counter. At zero or below, it passes the source task's limit, not its own, to the parent.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.backup.file.SubCmdLogger;

import java.util.concurrent.atomic.AtomicInteger;

class ZXClosure3 extends FilteredFileTask<DirectoryQuery, TeamsBackupCmd> {
   final FilteredFileTask sourceTask;
   final AtomicInteger pendingCount;
   final FilteredFileTask parentTask;

   ZXClosure3(FilteredTaskScheduler scheduler, SubCmdLogger logger, Class queryClass, Class actionClass, int initialLimit, int maxJobs, long t, String tag, FilteredFileTask sourceTask, AtomicInteger pendingCount, FilteredFileTask parentTask) {
      super(logger, queryClass, actionClass, initialLimit, maxJobs, t, tag);
      this.sourceTask = sourceTask;
      this.pendingCount = pendingCount;
      this.parentTask = parentTask;
   }

   @Override
   public synchronized boolean canStart() {
      return super.canStart() && this.sourceTask.getPendingCount() == 0 && this.sourceTask.getRunningCount() == 0;
   }

   @Override
   public void onAllDone() {
      super.onAllDone();
      if (this.pendingCount.decrementAndGet() <= 0) {
         this.parentTask.adjustLimit(this.sourceTask.getLimit());
      }
   }
}

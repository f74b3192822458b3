/*
 * Comparator for FilteredFileTask instances that sorts in ascending order, so the task with the
 * fewest active jobs comes first.
 */
package com.ixdaria.backup.cmd;

import java.util.Comparator;

// orders tasks by active count, then by limit
class ZXClosure implements Comparator {
   ZXClosure(FilteredTaskScheduler scheduler) {
   }

   public int compareTasks(FilteredFileTask s, FilteredFileTask b) {
      int sActive = s.getActiveCount();
      int bActive = b.getActiveCount();
      // Ties on active count fall back to the limit, so between two tasks with 2 active jobs and
      // limits 5 and 3, the limit-3 task sorts first.
      return sActive == bActive ? Integer.compare(s.getLimit(), b.getLimit()) : Integer.compare(sActive, bActive);
   }

   @Override
   public int compare(Object object1, Object object2) {
      return this.compareTasks((FilteredFileTask)object1, (FilteredFileTask)object2);
   }
}

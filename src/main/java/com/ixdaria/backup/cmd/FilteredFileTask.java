/*
 * Pool whose queryClass and actionClass let private helpers test whether a factory, a sub-command
 * or a factory class belongs to it. The instance checks accept subclasses, while the class check
 * needs an exact match.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.SubCmdFactory;
import com.ixdaria.obx.core.backup.file.SubCmdLogger;
import com.ixdaria.obx.core.backup.file.SubCmdPool;

// Sub-command pool bound to one query class and one action class
class FilteredFileTask<A extends SubCmdFactory, C extends SharedBlockSubCmd> extends SubCmdPool {
   private final Class<A> queryClass;
   private final Class<C> actionClass;

   FilteredFileTask(SubCmdLogger logger, Class<A> q, Class<C> a, int startingLimit, int limit, long t, String tag) {
      // The long argument is scaled by the max limit before reaching SubCmdPool, so t=1000 with
      // limit 4 passes 4000.
      super(logger, startingLimit, limit, t * limit, tag);
      this.queryClass = q;
      this.actionClass = a;
   }

   private boolean matchesQuery(SubCmdFactory q) {
      return this.queryClass.isInstance(q);
   }

   private boolean matchesAction(SharedBlockSubCmd a) {
      return this.actionClass.isInstance(a);
   }

   private boolean matchesQueryClass(Class<? extends SubCmdFactory> q) {
      return this.queryClass.equals(q);
   }
}

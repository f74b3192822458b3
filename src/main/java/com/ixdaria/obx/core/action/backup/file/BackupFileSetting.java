/*
 * Command options for file backup whose copy and clone both build a new BackupFileSetting from the
 * enabled, verbose and label fields. Copies therefore keep this subclass.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.cbs.CommandOptions;

public class BackupFileSetting extends CommandOptions {
   public BackupFileSetting(boolean enabled, boolean verbose, String label) {
      super(enabled, verbose, label);
   }

   public BackupFileSetting duplicate() {
      return new BackupFileSetting(this.enabled, this.verbose, this.label);
   }

   @Override
   public CommandOptions copy() {
      return this.duplicate();
   }

   @Override
   public Object clone() {
      return this.duplicate();
   }
}

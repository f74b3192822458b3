/*
 * Base for sub-command factories that each back up one named source of the owning
 * Office365BackupTask; subclasses build the action in createAction, and createSubCmd gates it
 * behind an optional existence check.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.SubCmdFactory;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.util.ArrayList;

abstract class SourceBackupTask extends SubCmdFactory {
   protected String sourceName;
   protected ArrayList<SelectedSource> selectedSources;
   private boolean checkExists;
   protected boolean enabled;
   final Office365BackupTask owner;

   protected SourceBackupTask(
      Office365BackupTask owner, String sourceName, ArrayList<SelectedSource> selectedSources, boolean checkExists, boolean enabled
   ) {
      this.owner = owner;
      this.sourceName = sourceName;
      this.selectedSources = selectedSources;
      this.checkExists = checkExists;
      this.enabled = enabled;
   }

   @Override
   protected SharedBlockSubCmd createSubCmd() throws Exception {
      // When checkExists is false the owner is never queried; otherwise a source the owner reports
      // missing yields null, so no sub-command is created for it.
      return !this.checkExists || this.owner.isSourceExisting(this.sourceName) ? this.createAction() : null;
   }

   protected abstract SharedBlockSubCmd createAction() throws Exception;
}

/*
 * A restore panel variant for running a VM directly, or for migrating it when migrate is set. It
 * picks the title and the list item type from that flag. It resumes VMware items as they are
 * created. Its load labels the backup set with the run-direct or Hyper-V VM name when one is
 * available.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.HyperVVmInfo;
import com.ixdaria.cloudbacko.RestoreLocation;
import com.ixdaria.cloudbacko.HyperVRestoreOptions;
import com.ixdaria.cloudbacko.VMwareRestoreLocation;
import com.ixdaria.cloudbacko.BackupSetIcons;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.MessageDialog;
import com.ixdaria.obx.core.restore.vmware.rundirect.VMwareRunDirectRestore;

public class JRestoreProcessPanel$VMRunDirect extends JRestoreProcessPanel
{
   protected boolean migrate = false;

   public JRestoreProcessPanel$VMRunDirect(MessageDialog frame, boolean migrate)
   {
      super(frame);
      this.migrate = migrate;
      // This runs after migrate is assigned, so the migrate title is used when the flag is set.
      updateTitle();
   }

   @Override
   public void updateTitle()
   {
      if (migrate)
      {
         titleLabel.setText(Messages.bundle.getMessage("MIGRATE_VM"));
      }
      else
      {
         super.updateTitle();
      }
   }

   @Override
   protected JRestoreProcessListItem createItem(RestoreSet restoreSet)
   {
      // Example: with migrate true, runs go through RestoreLauncher.migrate via
      // JRestoreProcessListItem$Migrate; otherwise the base item calls RestoreLauncher.restore.
      JRestoreProcessListItem item = migrate ? new JRestoreProcessListItem$Migrate(frame, restoreSet) : super.createItem(restoreSet);

      // auto-resume the restore job for VMware backup sets
      if ("VMware Virtualization".equals(restoreSet.getType()))
      {
         // The resume is applied only when the restore set's type is exactly "VMware
         // Virtualization".
         item.resume();
      }

      return item;
   }
   
   @Override
   public void load(RestoreOption restoreInput) throws Exception
   {
      if (restoreInput == null)
      {
         return;
      }

      BackupSet backupSet = restoreInput.getBackupSet();
      if (backupSet == null)
      {
         return;
      }
      
      // This follows the base load, except for how the label name is chosen.
      this.restoreInput = restoreInput;
      RestoreLocation restoreLocation = restoreInput.getLocation();

      this.backupSetLabel.setBackupSetIcon(BackupSetIcons.getIcon(backupSet.getType(), 1));
      
      // Without VM details, each branch falls back to the backup set's name.
      if (restoreLocation instanceof VMwareRestoreLocation)
      {
         VMwareRunDirectRestore rd = ((VMwareRestoreLocation) restoreLocation).getRunDirectRestore();
         if (rd != null)
         {
            this.backupSetLabel.setName(rd.getVmName());
         }
         else
         {
            this.backupSetLabel.setName(backupSet.getName());
         }
      }
      else if (restoreLocation instanceof HyperVRestoreOptions)
      {
         HyperVVmInfo hvti = ((HyperVRestoreOptions) restoreLocation).getVmInfo();
         if (hvti != null)
         {
            this.backupSetLabel.setName(hvti.getVmName());
         }
         else
         {
            this.backupSetLabel.setName(backupSet.getName());
         }
      }
      else
      {
         this.backupSetLabel.setName(backupSet.getName());
      }
      
      // The item is added only after restoreInput is stored, because startItems reads everything
      // from it.
      addItem(restoreInput.getRestoreSet());
      startItems();
   }
}

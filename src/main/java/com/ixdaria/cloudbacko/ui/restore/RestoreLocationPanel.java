package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.uicomponent.HasMainController;
import com.ixdaria.cloudbacko.uicomponent.RestoreProgressPanel;
import com.ixdaria.backup.cmd.BackupSetListItem;
import com.ixdaria.backup.cmd.HyperVRestoreConfig; // HyperVRestoreLocation -> the built HyperVRestoreConfig (one class, one role)
import com.ixdaria.backup.cmd.HyperVVmHolder;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.backup.cmd.VmwareRestoreConfig;

import java.awt.Color;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Restore set panel that drives a RestoreProgressPanel inside the parent panel. The parent stays
 * hidden until something shows it.
 */
public class RestoreLocationPanel extends RestoreSetPanel {
   private final JComponent parentPanel;
   private Color color;
   protected RestoreProgressPanel progressPanel = null;

   public RestoreLocationPanel(HasMainController frame, final JPanel parentPanel, Color col) {
      super(frame);
      this.parentPanel = parentPanel;
      color = col;
      if (this.parentPanel != null) {
         this.parentPanel.setVisible(false);
      }

      updateTexts(); // refreshLabel = updateTexts
   }

   @Override
   protected void hidePanel() {
      if (parentPanel != null) {
         parentPanel.setVisible(false);
      }
      super.hidePanel();
   }

   /**
    * The wizard's Migrate VM link (run-direct restore page). Migrating a VM that runs from the
    * backup (the 007 twin's migrate-location and migrate-process steps) is a job no built class
    * runs, so the link says so over the wizard and the running VM is left as it is; a page that is
    * not running a run-direct restore does nothing.
    */
   public void migrateVm() {
      if (restoreOption == null || restoreOption.getLocationConfig() == null
            || restoreOption.getLocationConfig().getRunDirectOptions() == null) return;
      super.parentPanel.showMessage(javax.swing.JOptionPane.INFORMATION_MESSAGE, // the wizard (RestoreSetPanel's HasMainController)
            com.ixdaria.cloudbacko.ui.Messages.bundle.getMessage("MIGRATE_VM") + ": not available in this build");
   }

   public void disposeProgress() {
      if (progressPanel != null) progressPanel.close();
   }

   /**
    * VMware backup sets get VMware options switched on for their item.
    */
   @Override
   protected RestoreTaskPanel createTaskPanel(CloudRestoreSet rset) { // createItem = createTaskPanel
      RestoreTaskPanel rtp = super.createTaskPanel(rset);
      if ("VMware Virtualization".equals(rset.getBackupSetType())) {
         rtp.enableVmwareOptions();
      }
      return rtp;
   }

   @Override
   public void setRestoreOption(RestoreOption ropt) throws IOException {
      if (ropt == null) return;
      BackupSet bset = ropt.getBackupSet();
      if (bset == null) return;

      restoreOption = ropt;
      // A new progress panel is built on every call and registered as the context controller. Only
      // the latest one is closed by disposeProgress.
      progressPanel = new RestoreProgressPanel(owner, color, parentPanel);
      restoreOption.getProfileContext().setControllers(new Object[] {progressPanel});

      RestoreLocation info = ropt.getLocationConfig();
      bSetItem.setIcon(BackupSetListItem.getBackupSetIcon(bset.getType(), 1));
      if (info instanceof VmwareRestoreConfig) {
         bSetItem.setName(bset.getName());
      } else if (info instanceof HyperVRestoreConfig) {
         // For Hyper-V restores the list item shows the selected VM's name, and falls back to the
         // backup set name.
         HyperVVmHolder vm = ((HyperVRestoreConfig)info).getSelectedVm();
         if (vm != null) bSetItem.setName(vm.getVmName()); // getName -> HyperVVmHolder.getVmName (the VM name)
         else bSetItem.setName(bset.getName());
      } else {
         bSetItem.setName(bset.getName());
      }

      // The profile is updated before reload so that reload sees the new restore set.
      setRestoreSet(ropt.getRestoreSet()); // updateProfile/reload = setRestoreSet/startBackup (RestoreSetPanel.setRestoreOption)
      startBackup();

   }

}

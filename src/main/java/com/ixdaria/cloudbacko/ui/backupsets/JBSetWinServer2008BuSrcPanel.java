/*
 * Lets the user pick whole drive volumes for a Windows system backup set and offers an "include
 * all critical volumes" check box. Ticking that box adds the special "[-allCritical]" key to the
 * source list, and unticking removes it. init lists the machine's drives as tree nodes bound to
 * backupSet, a clone of the current backup set, and all selection edits go to that clone.
 * saveSettings copies the clone's selected and deselected key lists back to the current set only
 * when something differs, after running a verify task. The constructor must build the components
 * before wiring them, which initComponents does in order.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.backup.cmd.FileIcons; // afc.ui.FileUtil2 -> built backup.cmd.FileIcons
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DriveUtil; // WindowsBackupTargets.getVolumes: the built list of the machine's drive roots
import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.ani.util.SourceSelection;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backupsets.verifyManager.AbstractVerifyManager;
import com.ixdaria.cloudbacko.uicomponent.explorer.FileTreeNode; // FileExplorerNode (in no file) -> FileTreeNode (006 JBSetWinVolumeBuSrcPanel twin)
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetWinServer2008BuSrcPanel extends JBSetWinVolumeBuSrcPanel implements HelpProvider {
   /**
    * The working copy cloned from currentBackupSet in init. It is null while there is no current
    * set, and setAllCriticalSelected and saveSettings then do nothing.
    */
   private BackupSet backupSet = null;
   private JIxdariaCheckBox includeAllCriticalCheckBox;
   private JPanel jAllCriticalPanel;
   private JPanel jWinServer2008BuSrcPanel;

   public JBSetWinServer2008BuSrcPanel(MainController controller) {
      super(controller);
      this.initComponents();
   }

   private void initComponents() {
      // createComponents2 must run first, because every later step uses the panel or check box it
      // creates. An exception is only printed, which can leave the panel partly built.
      try {
         this.createComponents2();
         this.configureTable();
         this.refreshTitle();
         this.createComponents();
         this.addTableListeners();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private void configureTable() {
      // Puts the volume table in the centre, above the all-critical row that createComponents2
      // placed at South.
      jWinServer2008BuSrcPanel.add(scrollPane2, "Center");
      this.setSourcePanel(jWinServer2008BuSrcPanel);
   }

   @Override
   public void refreshTitle() {
      super.refreshTitle();
      // The check box is null until createComponents2 runs, so this guard covers any earlier call.
      if (includeAllCriticalCheckBox != null) {
         includeAllCriticalCheckBox.setText(Messages.bundle.getMessage("INCLUDE_ALL_CRITICAL_VOLUMES"));
      }

   }

   private void addTableListeners() {
      includeAllCriticalCheckBox.addItemListener(new JBSetWinServer2008BuSrcPanel$1(this));
   }

   @Override
   public String getHelpPage() {
      return "BS_Source_MSWinSystem.html";
   }

   private void createComponents() {
      // Reads the key from currentBackupSet, not the working copy, so the box shows the saved
      // state.
      if (currentBackupSet != null && includeAllCriticalCheckBox != null) {
         includeAllCriticalCheckBox.setSelected(currentBackupSet.isSelected(new Filterable$BasicDirectory("[-allCritical]")));
      }

   }

   final void setAllCriticalSelected(boolean selected) {
      // Without a working copy there is no list to edit, so the change is ignored.
      if (this.backupSet == null) {
         return;
      }

      List selectedKeys = this.backupSet.getSelectedSourceKeyList();
      int index = BackupSet.indexOfPath(selectedKeys, "[-allCritical]");
      // The index check prevents duplicates. For example, selecting when "[-allCritical]" is
      // already at index 2 leaves the list unchanged, and deselecting when it is absent (-1)
      // removes nothing.
      if (selected) {
         if (index == -1) {
            selectedKeys.add(new SelectedSource("[-allCritical]"));
         }
      } else if (index != -1) {
         selectedKeys.remove(index);
      }

      this.backupSet.setSelectedSourceKeyList(selectedKeys);
   }

   @Override
   protected boolean selectPath(String path, boolean selected) {
      // The storage-location check applies only when this selection state is not already in
      // effect. For example, with target "D:\Backup", selecting "D:\" is refused because the
      // target lies inside it, while deselecting "D:\" is allowed.
      if (!this.backupSet.isSelected(new SourceSelection(path, selected))) {
         AbstractApplicationSettings applicationSettings = this.backupSet.getApplicationSettings();
         String backupTarget = applicationSettings instanceof MSWindowsSystemSettings ? ((MSWindowsSystemSettings)applicationSettings).getBackupTarget() : null;
         // The location that stores the system backup cannot itself be a source.
         if (path != null && backupTarget != null && (path.startsWith(backupTarget) || selected && backupTarget.startsWith(path))) {
            JBackupSetDetailsPanel.showMessage(parentDialog, 2, Messages.bundle.getMessage("BU_SOURCE_CANNOT_INCLUDE_STORING_SYSTEM_BACKUP_LOCATION_MSG"));
            return false;
         }
      }

      // Applies the change to the working copy, never to currentBackupSet directly.
      this.backupSet.doUserSelect(new SourceSelection(path, selected), null, true, SystemInfo.IS_WINDOWS);
      return true;
   }

   private static File[] getVolumeFiles() {
      // Each drive list entry becomes a File from its string form, in the same order; an empty
      // list gives an empty array.
      ArrayList volumes = DriveUtil.getDriveList();
      File[] files = new File[volumes.size()];

      for(int index = 0; index < volumes.size(); ++index) {
         files[index] = new File(volumes.get(index).toString());
      }

      return files;
   }

   @Override
   protected boolean acceptPath(String path) {
      // Rejects only the "[-allCritical]" key, which the check box handles instead of the volume
      // table.
      return !"[-allCritical]".equals(path);
   }

   @Override
   protected void init() {
      File[] volumeFiles = FileIcons.filterFilesByType(getVolumeFiles(), true); // filterFiles(files, true) = the by-type filter with removables
      if (this.currentBackupSet != null) {
         // Work on a copy; re-clone when the current backup set's type or version differs.
         if (this.backupSet == null || !StringUtil.isEqual(this.backupSet.getType(), this.currentBackupSet.getType()) || !StringUtil.isEqual(this.backupSet.getApplicationVersion(), this.currentBackupSet.getApplicationVersion())) {
            this.backupSet = this.currentBackupSet.clone();
         }
      } else {
         this.backupSet = null;
      }

      ArrayList nodes = new ArrayList();
      // Builds one node per filtered volume, each bound to the working copy (possibly null) with
      // its root icon and display name. The list then goes through addSelectedSources before the
      // table model receives it.
      if (volumeFiles != null && volumeFiles.length > 0) {
         for(int index = 0; index < volumeFiles.length; ++index) {
            javax.swing.Icon fileInfo = FileIcons.getRootIconFor(volumeFiles[index]); // FileInfo/getFileInfo -> the root's icon (006 twin FileViewUtil.getIcon(root))
            nodes.add(new FileTreeNode(volumeFiles[index], this.backupSet, fileInfo, FileIcons.getDisplayName(volumeFiles[index]), true, true, this.showScrollablePanel(), false));
         }
      }

      this.addSelectedSources(nodes);
      this.tableModel.setData(nodes);
   }

   @Override
   protected void loadSource() {
      // The superclass load runs first, then the check box is synced from the current set.
      super.loadSource();
      this.createComponents();
   }

   @Override
   protected void setControlsEnabled(boolean enabled) {
      super.setControlsEnabled(enabled);
      includeAllCriticalCheckBox.setEnabled(enabled);
   }

   @Override
   public boolean saveSettings() throws Exception {
      // Returns false when there is no current set or no working copy, and throws the select
      // prompt when the copy has no source selected.
      if (this.currentBackupSet == null) {
         return false;
      } else if (this.backupSet == null) {
         return false;
      } else if (this.backupSet.isNoSrcSelected()) {
         throw new Exception(this.getSelectPrompt());
      } else {
         List selectedKeys = this.backupSet.getSelectedSourceKeyList();
         List deselectedKeys = this.backupSet.getDeselectedSourceKeyList();
         // Nothing is copied or verified when both key lists and the application settings already
         // match.
         if (ListUtil.isEqual(this.currentBackupSet.getSelectedSourceKeyList(), selectedKeys) && ListUtil.isEqual(this.currentBackupSet.getDeselectedSourceKeyList(), deselectedKeys) && this.currentBackupSet.getApplicationSettings().equals(this.backupSet.getApplicationSettings())) {
            return true;
         } else {
            AbstractVerifyManager verifyManager = AbstractVerifyManager.create(this.backupSet);
            if (verifyManager != null) {
               verifyManager.runTask(parentDialog, BACKUP_SETS_SECTION_COLOR, AbstractVerifyManager.Type.Leave_BackupSource, this.backupSet);
            }

            // Copies the lists into new ArrayLists so the current set does not share list objects
            // with the working copy; only the two key lists are written back.
            this.currentBackupSet.setSelectedSourceKeyList(new ArrayList(selectedKeys));
            this.currentBackupSet.setDeselectedSourceKeyList(new ArrayList(deselectedKeys));
            return true;
         }
      }
   }

   private void createComponents2() {
      this.jWinServer2008BuSrcPanel = new JPanel();
      this.jAllCriticalPanel = new JPanel();
      this.includeAllCriticalCheckBox = new JIxdariaCheckBox();
      this.jWinServer2008BuSrcPanel.setOpaque(false);
      this.jWinServer2008BuSrcPanel.setLayout(new BorderLayout());
      this.jAllCriticalPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
      this.jAllCriticalPanel.setOpaque(false);
      // Alignment 0 is FlowLayout.LEFT, with no gaps. The literal label set below is replaced by
      // the localized text in refreshTitle.
      this.jAllCriticalPanel.setLayout(new FlowLayout(0, 0, 0));
      this.includeAllCriticalCheckBox.setText("Include all critical volumes");
      this.jAllCriticalPanel.add(this.includeAllCriticalCheckBox);
      this.jWinServer2008BuSrcPanel.add(this.jAllCriticalPanel, "South");
   }
}

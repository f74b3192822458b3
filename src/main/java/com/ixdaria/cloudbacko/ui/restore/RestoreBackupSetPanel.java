package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.sharepoint.NixBareMetalSystemProperties; // NixBareMetalFlags = built NixBareMetalSystemProperties (bare-metal restore flow: restoreNixBareMetalOnly)
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.BackupSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.HasMainController;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.cloudbacko.BackupSetIcons; // BackupSetListItem = BackupSetIcons (the list's backup set item, as JRestoreSelectBSetPanel)
import com.ixdaria.cloudbacko.ui.backup.JBackupSelectBSetPanel; // BackupSetListPanel = JBackupSelectBSetPanel (sibling JRestoreSelectBSetPanel and 006/007 twins extend it)
import com.ixdaria.obx.core.restore.RestoreListUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Restore list panel for picking a backup set. The list box is filled from the current profile
 * backup sets. backupSets holds a separately loaded list, used only to tell whether a set has any
 * backup to restore.
 */
public class RestoreBackupSetPanel extends JBackupSelectBSetPanel {
  
  protected HasMainController parentComponent;
  
  protected ArrayList backupSets;
  
  public RestoreBackupSetPanel(HasMainController parent) {
    super(parent.getMainController());
    parentComponent = parent;
    
    initialize();
  }
  
  private void initialize() {
    
    try {
      setupLayout();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void setupLayout() {
     setSectionColor(RESTORE_SECTION_COLOR); // applyLayout(layoutType) = the restore section colour (007 twin JRestoreSelectBSetPanel.applySectionColor, sibling JRestoreSelectBSetPanel)
  }

  @Override
  public void updateTexts() { // updateTitle = updateTexts (JRestoreSelectBSetPanel)
    // When the bare metal flag is set, a different title message key is used.
    if (NixBareMetalSystemProperties.restoreNixBareMetalOnly) {
      titleLabel.setText(Messages.bundle.getMessage("SELECT_A_BACKUP_SET"));
    }
    else {
      titleLabel.setText(Messages.bundle.getMessage("SELECT_BACKUP_SET_TO_RESTORE_TITLE"));
    }
  }
  
  /** 
   * Retrieve the backup set list.
   * 
   * @return the backup set list, or null without project info
   */ 
  protected ArrayList<BackupSet> getBackupSets() {
    // With no project info the result is null, and isNewBackupSetId then treats every backup set
    // as new. A loading error is passed on rather than reported as sets never backed up.
    ProjectInfo pi = AppSettings.getProjectInfo();
    
    try {
      Collection c = pi != null ? loadBackupSets(pi) : null;
      
      return c != null ? new ArrayList(c) : null;
    }
    catch(Exception e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }
  
  /**
   * Load the backup sets of the given project.
   * 
   * @param pi the ProjectInfo object
   * @return the loaded backup sets
   */
  protected Collection<BackupSet> loadBackupSets(ProjectInfo pi) {
    return RestoreListUtil.getBackupSetsWithDestinations(pi); // loadBackupSets = RestoreListUtil.getBackupSetsWithDestinations (the project's sets that have a destination to restore from; ProjectInfo is an AbstractCommandInfo)
  }

  /** 
   * Refresh the backup set list.
   * 
   */ 
  @Override
  protected void loadBackupSets(String strSelectedBackupSetId) { // refreshBackupSets/selectBackupSet = loadBackupSets/applySortKey (JRestoreSelectBSetPanel)
    // The selection id is applied before the items are cleared and refilled.
    applySortKey(strSelectedBackupSetId);
    backupSetList.clearItems(); // removeAllItems = clearItems (the base JBackupSelectBSetPanel.loadBackupSets empties the list so)
    // This is reloaded on every refresh, so isNewBackupSetId always checks against the latest
    // loaded list.
    backupSets = getBackupSets();
    
    List lBackupSets = BackupSetHandler.getCurrentBackupSets();
    
    // exclude backup set types hidden for restore
    if ( lBackupSets != null ) {
      List lFilteredBackupSets = new LinkedList();
      Iterator i = lBackupSets.iterator();

      while ( i.hasNext() ) {
        com.ixdaria.cloudbacko.core.profile.BackupSet bs = (com.ixdaria.cloudbacko.core.profile.BackupSet) i.next();

        if ( !bs.isHideBackupSetTypeForRestore() ) {
          lFilteredBackupSets.add(bs);
        }
      }
      lBackupSets = lFilteredBackupSets;
    }
    
    // A null or empty list leaves the list box empty, but the list panel is still refreshed.
    if(lBackupSets != null && lBackupSets.size() > 0) {
      for(Iterator it = lBackupSets.iterator(); it.hasNext();) {
        com.ixdaria.cloudbacko.core.profile.BackupSet backupSet = (com.ixdaria.cloudbacko.core.profile.BackupSet)it.next();
        
        backupSetList.addItem(new BackupSetIcons(backupSet));
      }
    }
    
    scrollPane.scrollToTop(); // refresh = scrollToTop (the base loadBackupSets ends its refill so; JIxdariaScrollPane has no refresh)
  }
  
  /**
   * Compare the given backup set if it is in the list
   * @param strBackupSetId the backup set id to check if it is in the list
   * @return true if the backup set id is not found in the list; false otherwise
   */
  protected boolean isNewBackupSetId(String strBackupSetId) {
    // A null list, a null id or a blank id all count as new, so restoring that set is refused with
    // the no-backup message.
    if(backupSets == null || strBackupSetId == null || "".equals(strBackupSetId.trim())) {
      return true;
    }
    
    for(int i = 0; i < backupSets.size(); i++) {
      Object o = backupSets.get(i);
      // Only profile BackupSet entries are compared, so an element of any other type never
      // matches.
      if(o instanceof com.ixdaria.cloudbacko.core.profile.BackupSet) {
        if(((com.ixdaria.cloudbacko.core.profile.BackupSet)o).getID().equals(strBackupSetId)) {
          return false;
        }
      }
    }
    
    return true;
  }
  
  /** 
   * Override the parent method and restore to the selected backup set.
   * 
   */ 
  @Override
  protected void onSelectionChanged() { // restoreSelected = onSelectionChanged (JRestoreSelectBSetPanel)
    // The selection is cleared on every path, including refusals and non-item selections, so the
    // same entry can be picked again.
    Object c = backupSetList.getSelectedItem();
    if ( c instanceof BackupSetIcons ) {
      BackupSetIcons item = (BackupSetIcons) c;
      
      if(isNewBackupSetId(item.getBackupSet().getID())) {
        parentComponent.showMessage(2, Messages.bundle.getMessage("NO_BACKUP_PERFORMED_MSG", item.getName()));
      }
      else {
        boolean bItemValidAndConfirm = true;

        com.ixdaria.cloudbacko.core.profile.BackupSet bsObc = item.getBackupSet();

        // Linux Bare Metal backup sets are restored from the recovery media only
        if ( !NixBareMetalSystemProperties.restoreNixBareMetalOnly && bsObc != null && "Linux Bare Metal".equals(bsObc.getType()) ) {
          // Outside the bare metal flow, a Linux Bare Metal set only gets a message, and the
          // selection listener is not called.
          bItemValidAndConfirm = false;

          parentComponent.showMessage(2, ObcRes.bundle.getMessage("BS_NIX_BARE_METAL_RUN_RESTORE_BY_RECOVERY_MEDIA"));
        }
        
        if ( bItemValidAndConfirm ) {
          selectionHandler.fireSelected(bsObc); // backupSetSelectionListener.backupSetSelected = selectionHandler.select
        }
      }
    }
    backupSetList.clearSelection();
  }
}

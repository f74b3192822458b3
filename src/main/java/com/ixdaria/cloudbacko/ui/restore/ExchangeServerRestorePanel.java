/*
 * Shows and edits a backup set's Exchange Server mail source inside the restore location step.
 * Construction reads the stored destination, fills the server, user and password fields, resets
 * access info and keeps a clone of the set's source that resetToSaved returns to. Each connection
 * goes through getCloudManager3, which rebuilds backupManager; getAlternateDestinations lists
 * mailboxes from it. While the owner's Office 365 radio is selected, addListeners reports false,
 * and loadDestination fills the single host field instead of the server list.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.ExchangeServerAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeServerManager; // ExchangeServerCloudManager = the base's ExchangeServerManager (getCloudManager3)
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel; // ExchangeSettingsPanel = this base (twin JRestoreSelectLocationPanel$JMSExchangeServerMailInputPanel)
import com.ixdaria.cloudbacko.BackupSetWrapper; // FilterCallback -> BackupSetWrapper (the base ctor's listener; twin passes a fresh one)
import com.ixdaria.obx.core.backup.office365.CloudNode; // Office365Item = built CloudNode
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExchangeServerRestorePanel extends JBSetMSExchangeMailPanel$JBSetMSExchangeServerMailSourceItemPanel {
  
  /**
   * Snapshot taken at init; resetToSaved clones from it rather than handing it out, so later edits
   * never reach it.
   */
  private ExchangeServerMailSource savedDestination = null;
  
  /**
   * When true, loadDestination ignores the given destination and clears every field, as for a null
   * one.
   */
  boolean suppressUpdates = false;
  
  final RestoreSelectLocationPanel parentPanel;
  
  public ExchangeServerRestorePanel(RestoreSelectLocationPanel parentPanel, MainController controller, Color color, BackupSetWrapper filter, BackupSet backupSet, String backupDestLocation, MSExMailboxSettings masRef, boolean suppressUpdates) {
    this.parentPanel = parentPanel;
    
    super(controller, color, filter, backupSet, backupDestLocation, true, masRef);
    
    // Set before init, so the first loadDestination already honours the flag.
    setSuppressUpdates(suppressUpdates);
    
    init();
  }

  private void init() {
    // A failure here is only printed; the panel is still built, with whatever state was set before
    // the exception.
    try {
      initState();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void initState() {
    destination = getCloudFileDestination(); // currentDestination -> base destination, loadDestination() -> getCloudFileDestination (twin loadSettings)
    
    loadDestination(destination); // applyDestination -> the base hook loadDestination(AbstractDestination)
    
    resetAccessInfo(); // updateControls -> resetAccessInfo (twin)
    
    // The snapshot is cloned from the backup set's own source, not from destination; resetToSaved
    // compares the two with equals.
    savedDestination = getMailboxSource().clone();
  }

  protected ExchangeServerMailSource getMailboxSource() {
    return ((MSExMailboxSettings)backupSet.getApplicationSettings()).getSource();
  }

  /**
   * Turns each mailbox into an option of path and display name. Before any connection
   * backupManager is null. If listing throws, the Throwable is dropped. With no mailboxes the list
   * is empty. In each of these cases the result is one NO_ALTERNATE_DEST_FOUND placeholder, so the
   * array is never null or empty.
   */
  protected OptionItem[] getAlternateDestinations() {
    OptionItem[] destinationItems = null;

    try {
      if(backupManager != null) { // office365Manager -> the base's ExchangeServerMailBackupManager
        ArrayList al = backupManager.getMailboxes(); // getUsers -> getMailboxes (the MAILBOX CloudEntry list, CloudEntry extends CloudNode)
        

        ArrayList itemList = new ArrayList();
        if(al != null && !al.isEmpty()) {
          for(Iterator itUser = al.iterator(); itUser.hasNext();) {
            CloudNode o365Item = (CloudNode)itUser.next();
            
            itemList.add(new OptionItem(o365Item.getPath(), o365Item.getDisplayName()));
          }
        }
        
        int iSize = itemList.size();
        if(iSize > 0) {
          destinationItems = (OptionItem[])itemList.toArray(new OptionItem[iSize]);
        }
      }
    }
    catch(Throwable t) {
    }
    
    // There is no users to generate the Alternate Destination, so we just put something here
    if(destinationItems == null) {
      destinationItems = new OptionItem[1];
      destinationItems[0] = new OptionItem("NO_ALTERNATE_DEST_FOUND", Messages.bundle.getMessage("NO_USER_FOUND"));
    }

    return destinationItems;
  }
  
  protected ExchangeServerMailSource getExchangeSource() {
    return (ExchangeServerMailSource)destination;
  }
  
  /**
   * Clones only when the current destination differs from the snapshot. The fields and access info
   * are reloaded in every case, which discards edits that were typed but not applied.
   */
  protected void resetToSaved() {
    // restore the saved destination if it has been changed
    if (!destination.equals(savedDestination)) {
      destination = savedDestination.clone();      
    }

    loadDestination(destination);
    
    resetAccessInfo();
  }
  
  @Override
  protected ExchangeServerManager getCloudManager3(IAccessInfo accessInfo) { // getCloudManager -> the base's getCloudManager3
    // Any other access type fails at once with a RuntimeException, before a manager is built.
    if(! (accessInfo instanceof ExchangeServerAccessInfo)) {
      throw new RuntimeException("[JMSExchangeServerMailInputPanel.getCloudManager] accessInfo is not an instance of IAccessInfo.ExchangeServer.");
    }
    
    // Replaces backupManager on every call, so alternate destinations always come from the latest
    // connection.
    backupManager = createBackupManager((ExchangeServerAccessInfo)accessInfo, false); // createOffice365Manager -> createBackupManager
    return backupManager.getExchangeManager(); // getCloudManager() -> getExchangeManager (the ExchangeServerManager)
  }
  
  @Override
  protected boolean addListeners() { // isSelectionAllowed -> addListeners (the base's DAG server-list mode flag)
    // The base decides only when the Office 365 radio is not selected.
    if(parentPanel.office365Radio.isSelected()) {
      return false;
    }
    return super.addListeners();
  }
  
  @Override
  protected void loadDestination(AbstractDestination aDestination) {
    ExchangeServerMailSource oDest = null;

    if(aDestination != null) {
      oDest = (ExchangeServerMailSource)aDestination;
    }
    
    List lServer = null;
   
    if(oDest != null) {
      lServer = oDest.getServerList();
    }
    
    // A null destination or suppressUpdates takes the else branch. Example: a source with servers
    // [a, b] in single-host mode shows only a in hostField.
    if(oDest != null && !suppressUpdates) {
      if(addListeners()) {
        loadServerList(lServer); // setServerList -> loadServerList
      } else {
        hostField.setValue(lServer != null && ! lServer.isEmpty() ? (String)lServer.get(0) : ""); // serverField/userNameField/passwordField -> hostField/accessKeyField/secretField
      }
      
      accessKeyField.setValue(oDest.getUserName());
      secretField.setValue(oDest.getAccountPassword());
    } else {
      if(addListeners()) {
        loadServerList((List)null);
      } else {
        hostField.setValue("");
      }
      
      accessKeyField.setValue("");
      secretField.setValue("");
    }
    
    // Gets the original argument, even when it is null or the fields were cleared.
    updateProxyOption(aDestination); // onDestinationApplied -> updateProxyOption
  }
  
  public void setSuppressUpdates(boolean suppressUpdates) {
    this.suppressUpdates = suppressUpdates;
  }
  
  @Override
  protected ExchangeOnlineManager getOnlineManager(IAccessInfo accessInfo) {
    return getCloudManager3(accessInfo);
  }
  
  @Override
  protected CloudStorage getCloudManager2(IAccessInfo accessInfo) { // getCloudStorage -> getCloudManager2
    return getCloudManager3(accessInfo);
  }
}

/*
 * Background thread that prepares and starts a delete of backed-up data. It gathers the backup
 * sets and destinations chosen on the panel, validates them, and asks for extra confirmation on
 * immutable cloud destinations, stopping if the user cancels. It then creates an IPC process for
 * each set that has destinations, keeps them in the panel's activeSessions map, starts them and
 * hands over to confirmAndDelete. Every early exit re-enables the action button, and the exception
 * and process-error paths also clear all sessions.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cloudbacko.BackupSetIpcProcess;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class JDeleteBackupDataUtilityPanelClosure2
  extends Thread
{
  /**
   * Forwarded unchanged to each validateDestinations call.
   */
  final boolean promptUser;
  final JDeleteBackupDataUtilityPanel panel;

  JDeleteBackupDataUtilityPanelClosure2(JDeleteBackupDataUtilityPanel panel, boolean promptUser) {
    super();
    this.panel = panel;
    this.promptUser = promptUser;
  }
  
  @Override
  public void run()
  {
    List destinations = null;
    BackupSet selectedSet = null;
    AbstractDestination selectedDesc = null;
    
    // Reset before any popup can open, so a cancellation left over from an earlier run cannot stop
    // this one.
    this.panel.deleteCancelled = false;
    
    try
    {
      Object activeSets = null;
      
      // All-sets mode validates the whole list first, then each set's destinations, and asks for
      // confirmation on qualifying destinations across every set.
      if (this.panel.isAllBackupSets()) {
        activeSets = this.panel.backupSets;
        if (!this.panel.validateBackupSets((List)activeSets)) {
          this.panel.actionButton.setEnabled(true);
          return;
        }
        Iterator it = ((List)activeSets).iterator();
        
        while (it.hasNext()) {
          selectedSet = (BackupSet)it.next();
          destinations = selectedSet.getDestinationSettings().getDestinationList();
          // One set failing validation stops the whole run, even when earlier sets passed.
          if (!this.panel.validateDestinations(destinations, selectedSet, this.promptUser)) {
            this.panel.actionButton.setEnabled(true);
            return;
          }
          if (!destinations.isEmpty())
          {
            Iterator it2 = destinations.iterator();
            
            while (it2.hasNext()) {
              selectedDesc = (AbstractDestination)it2.next();
              
              // immutable cloud destinations need an extra confirmation before deleting
              if ((!selectedDesc.isSystemDestination()) && (selectedDesc.isImmutable()))
              {
                // The popup opens only for a parsed cloud type other than OBS that supports
                // immutability; an unparsable type (null) is skipped.
                IConstant$Cloud cloudType = IConstant$Cloud.parse(selectedDesc.getType());
                if ((cloudType != null) && (cloudType != IConstant$Cloud.OBS) && (cloudType.isImmutabilitySupported()))
                {
                  JDestinationItemPanel.JDestinationPopupPanel destinationPopUp = new JDeleteBackupDataUtilityPanelAllSetsDestinationPopup(this, this.panel.owner, this.panel.sectionColor, this.panel.runningPanel, selectedSet, selectedDesc);
                  
                  destinationPopUp.openAndWait(true);
                  // Checked right after openAndWait returns, so a cancel ends the run before any
                  // session is created.
                  if (this.panel.deleteCancelled) {
                    this.panel.actionButton.setEnabled(true);
                    return;
                  }
                }
              }
            }
          }
        }
      }
      else
      {
        // The selected set is wrapped in a one-element list so the session loop below treats both
        // modes alike.
        selectedSet = this.panel.getSelectedBackupSet();
        activeSets = new ArrayList(1);
        ((List)activeSets).add(selectedSet);
        
        if (this.panel.isAllDestinations()) {
          destinations = selectedSet.getDestinationSettings().getDestinationList();
        }
        else {
          destinations = new ArrayList(1);
          destinations.add(this.panel.getSelectedDestination());
        }
        
        if (!this.panel.validateDestinations(destinations, selectedSet, this.promptUser)) {
          this.panel.actionButton.setEnabled(true);
          return;
        }
        
        // Popups are skipped only when a single destination is chosen and the mode combo is on
        // ALL_FILES; with all destinations and ALL_FILES, the first condition holds and prompts
        // still appear.
        if ((this.panel.isAllDestinations()) || (this.panel.modeCombo.getSelectedIndex() != BackupSetTypeOption.indexOf(this.panel.deleteModes, "ALL_FILES")))
        {
          Iterator it = destinations.iterator();
          
          while (it.hasNext()) {
            AbstractDestination destination = (AbstractDestination)it.next();
            if ((!destination.isSystemDestination()) && (destination.isImmutable()))
            {
              IConstant$Cloud cloudType = IConstant$Cloud.parse(destination.getType());
              if ((cloudType != null) && (cloudType != IConstant$Cloud.OBS) && (cloudType.isImmutabilitySupported()))
              {
                JDestinationItemPanel.JDestinationPopupPanel destinationPopUp = new JDeleteBackupDataUtilityPanelSelectedSetDestinationPopup(this, this.panel.owner, this.panel.sectionColor, this.panel.runningPanel, selectedSet, destination);
                
                destinationPopUp.openAndWait(true);
                if (this.panel.deleteCancelled) {
                  this.panel.actionButton.setEnabled(true);
                  return;
                }
              }
            }
          }
        }
      }
      
      // Sessions are made only for sets with a non-null, non-empty destination list, keyed by set
      // ID, so a repeated ID replaces the earlier entry.
      Iterator it = ((List)activeSets).iterator();
      
      while (it.hasNext()) {
        BackupSet obs = (BackupSet)it.next();
        destinations = obs.getDestinationSettings().getDestinationList();
        if ((destinations != null) && (!destinations.isEmpty()))
        {
          // The config path is built from the set's type, its name and the DELETE_FILE operation
          // name.
          String obsConfigPath = BackupSetIpcProcess.buildConfigPath(obs.getType(), obs.getName(), "DELETE_FILE");
          
          ProjectInfo projectInfo = obs.getProjectInfo();
          this.panel.activeSessions.put(obs.getID(), new BackupSetIpcProcess(projectInfo.getBackupSetIpcHome(obs.getID()), obsConfigPath, projectInfo.getLocale(), null));
        }
      } } catch (Throwable e) {
      JUtilitiesSectionPanel.showMessage(this.panel.owner, 0, e.getMessage(), true);
      this.panel.clearAllSessions();
      this.panel.actionButton.setEnabled(true);
      return;
    }
    
    // No set had destinations, so there is nothing to start.
    if (this.panel.activeSessions.isEmpty()) {
      this.panel.actionButton.setEnabled(true);
      return;
    }
    
    boolean isValidate = true;
    
    Object it = this.panel.activeSessions.keySet().iterator();
    
    // Processes start in the map's iteration order; the first one reporting an error stops the
    // loop, leaving later ones unstarted, and all sessions are then cleared.
    while (((Iterator)it).hasNext()) {
      String backupSetId = (String)((Iterator)it).next();
      BackupSetIpcProcess backupSetProcess = (BackupSetIpcProcess)this.panel.activeSessions.get(backupSetId);
      
      if (!backupSetProcess.hasError()) {
        backupSetProcess.start();
      }
      else {
        String errorMsg = backupSetProcess.getErrorMessage();
        errorMsg = ObcRes.INSTANCE.getMessage("DELETE_FILE_ERROR", errorMsg);
        JUtilitiesSectionPanel.showMessage(this.panel.owner, 0, errorMsg, true);
        isValidate = false;
        break;
      }
    }
    
    if (!isValidate) {
      this.panel.clearAllSessions();
      this.panel.actionButton.setEnabled(true);
    }
    else {
      try {
        // Reached only when every session started without error; on this path the action button
        // stays disabled.
        this.panel.confirmAndDelete();
      }
      catch (Throwable e)
      {
        String errorMsg = e.getMessage();
        // An empty message skips the dialog, but the sessions are still cleared and the button
        // re-enabled.
        if (!"".equals(errorMsg)) {
          JUtilitiesSectionPanel.showMessage(this.panel.owner, 0, errorMsg, true);
        }
        this.panel.clearAllSessions();
        this.panel.actionButton.setEnabled(true);
      }
    }
  }
}

/*
 * Drives a wizard that decrypts a local copy of a backup set and can also delete that copy.
 * showRestoreSource looks up the selected set's info, and createDecrypter builds or reuses a
 * decrypter panel chosen by backup set type. startRestore then runs updateDestinationControls,
 * which checks the selection and destination, asks for confirmation where needed and passes
 * folder, destination, filter and settings to JDecryptProgressDialog.decrypt. The decrypter field
 * is the shared state: configureDialog, getRestorer and addListeners all read it, so they yield
 * null until createDecrypter has set it. applyTheme deletes the selected set after confirmation
 * and clears backupSetsLoaded so the set list is fetched again.
 */
package com.ixdaria.obc.ui.window.wizard;

import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MSExMessageExpt;
import com.ixdaria.afc.microsoft.MSExchangeBackupManager;
import com.ixdaria.afc.microsoft.MSExchangeExpt;
import com.ixdaria.obc.AppConfig;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupSet2;
import com.ixdaria.obc.BackupSetFinder;
import com.ixdaria.obc.BackupSetInfo;
import com.ixdaria.obc.DecryptSource;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obc.ParentFolder;
import com.ixdaria.obc.RestoreDestination;
import com.ixdaria.obc.RestoreFilter;
import com.ixdaria.obc.RestoreSettings;
import com.ixdaria.obc.VMwareHost;
import com.ixdaria.obc.VmNameValidation;
import com.ixdaria.obc.VmRestoreDestination;
import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.DateFormats;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.panel.explorer.FileListLoader;
import com.ixdaria.obc.ui.component.panel.explorer.JFileDecrypter;
import com.ixdaria.obc.ui.component.panel.explorer.JFileRestorer;
import com.ixdaria.obc.ui.component.panel.explorer.JMSExchangeMailDecrypter;
import com.ixdaria.obc.ui.component.panel.explorer.JMSExchangeMailTreeRestorer;
import com.ixdaria.obc.ui.component.panel.explorer.JMSExchangeVSSDecrypter;
import com.ixdaria.obc.ui.component.panel.explorer.JMSVMDecrypter;
import com.ixdaria.obc.ui.component.panel.explorer.JShadowProtectDecrypter;
import com.ixdaria.obc.ui.component.panel.explorer.JVMwareDecrypter;
import com.ixdaria.obc.ui.component.panel.explorer.JWinServer2008Decrypter;
import com.ixdaria.obc.ui.window.JBasicConfirmDialog;
import com.ixdaria.obc.ui.window.JDecryptDeleteBSetProgressDialog;
import com.ixdaria.obc.ui.window.JDecryptLocalCopyOptionsDialog;
import com.ixdaria.obc.ui.window.JDecryptProgressDialog;
import com.ixdaria.obc.ui.window.JDecryptSearchDialog;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.util.Collection;
import java.util.Iterator;

public class JDecryptLocalCopyWizardDialog extends JRestoreWizardDialog
{
  /**
   * Set by createDecrypter and kept while the same backup set id stays selected; replaced with
   * null when the set changes or its folder is null.
   */
  protected JFileDecrypter decrypter = null;
  /**
   * Created only while still null, so later MAPI sets reuse the manager built with the first
   * plugin value.
   */
  protected MAPIExMessageBackupManager mapiBackupManager = null;

  public JDecryptLocalCopyWizardDialog()
  {
    // Each constructor ends in initComponents, which sets the title and decrypt-specific labels.
    initComponents();
  } // public JDecryptLocalCopyWizardDialog()

  public JDecryptLocalCopyWizardDialog(Frame owner)
  {
    super(owner);
    initComponents();
  } // public JDecryptLocalCopyWizardDialog(Frame owner)

  public JDecryptLocalCopyWizardDialog(Dialog owner)
  {
    super(owner);
    initComponents();
  } // public JDecryptLocalCopyWizardDialog(Dialog owner)

  /**
   * Any exception is printed and swallowed, so construction completes even if labelling fails.
   */
  private void initComponents()
  {
    try
    {
      layoutComponents6();
      updateStartButton();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  } // private void initComponents()

  private void layoutComponents6()
  {
    this.setTitle(Messages.messages.getMessage("DECRYPT_LOCAL_COPY_WIZARD"));
  } // private void layoutComponents6()

  private void updateStartButton()
  {
    // Replaces the inherited advanced options dialog with the decrypt options dialog and relabels
    // destination, start and advanced controls for decrypting.
    this.advancedOptionsDialog = new JDecryptLocalCopyOptionsDialog(this);

    this.jDestDirPanel.setLabelText(Messages.messages.getMessage("DECRYPT_FILE_S_TO"));
    this.jAlternateDestItem.setLabelText(Messages.messages.getMessage("SELECT_DECRYPT_DESTINATION"));
    this.jStartButton.setLabelText(Messages.messages.getMessage("START_DECRYPT"));
    this.jAdvancedButton.setToolTipText(Messages.messages.getMessage("ADVANCED_DECRYPT_OPTIONS"));
  } // private void updateStartButton()

  @Override
  protected void onSourceItemChanged(ItemEvent e)
  {
    // A null event is ignored.
    if (e == null)
    {
      return;
    }

    if (e.getStateChange() == ItemEvent.SELECTED)
    {
      onDestinationChanged();
    }
    else
    {
      // On deselection, refresh the destination mode only for a VMware decrypter on a host plugin
      // or a mail decrypter doing a tree restore.
      JFileDecrypter d = this.configureDialog();
      // Null when no decrypter exists yet or it has no folder; nothing to refresh then.
      ParentFolder folder = (d != null ? d.configureComponents() : null);
      if (folder == null)
      {
        return;
      }

      if ((d instanceof JVMwareDecrypter) && VMwareHost.isHostPlugin(folder.getPlugin()))
      {
        d.updateDestinationMode();
      }
      else if ((d instanceof JMSExchangeMailDecrypter) && JMSExchangeMailTreeRestorer.isTreeRestore(folder))
      {
        d.updateDestinationMode();
      }
    }
  }

  @Override
  protected void onAlternateItemChanged(ItemEvent e)
  {
    if (e == null)
    {
      return;
    }

    if (e.getStateChange() == ItemEvent.SELECTED)
    {
      onDestinationChanged();
      // Selecting the alternate destination also registers a listener, which selecting the source
      // item does not.
      registerListener();
    }
    else if (this.isRawAlternateDestSelected())
    {
      // On deselection only the raw alternate case is handled, and only the VMware host-plugin
      // refresh applies.
      JFileDecrypter d = this.configureDialog();
      ParentFolder folder = (d != null ? d.configureComponents() : null);
      if (folder == null)
      {
        return;
      }

      if ((d instanceof JVMwareDecrypter) && VMwareHost.isHostPlugin(folder.getPlugin()))
      {
        d.updateDestinationMode();
      }
    }
  }

  /**
   * Delete the local copy of the selected backup set
   */
  @Override
  protected void applyTheme()
  {
    BackupSet bSet = this.getSelectedBackupSet();
    if (bSet == null)
    {
      return;
    }

    String bSetType = BackupSetFinder.getBackupSetType(AppContext.getAgentContext(), bSet);
    showDeleteBSetProgress(bSetType, bSet.getId(), bSet.getName());
  } // protected void applyTheme()

  protected void showDeleteBSetProgress(String bSetType, String id, String bSetName)
  {
    // Missing type or id aborts without a message.
    if (bSetType == null || id == null)
    {
      return;
    }

    // The assignment trims the name in place, so "  Docs " becomes "Docs"; a null or blank name
    // becomes "ID: " plus the id, e.g. id "42" gives "ID: 42".
    if (bSetName == null || "".equals(bSetName = bSetName.trim()))
    {
      bSetName = "ID: " + id;
    }

    if (!this.confirmDeleteBackupSet(bSetName))
    {
      return;
    }

    try
    {
      JDecryptDeleteBSetProgressDialog.deleteBackupSet(this, bSetType, id, bSetName);
    }
    catch (Exception e)
    {
      // On failure the error is shown and the list is marked for reload, then the backup set step
      // is shown, the same as after success.
      e.printStackTrace();
      ErrorDialogs.showError(this, e.getMessage());
      backupSetsLoaded = false;
      this.showBackupSetStepPanel();
      return;
    }

    // The backup set list is dirty, we need to reload.
    backupSetsLoaded = false;
    this.showBackupSetStepPanel();

  } // protected void showDeleteBSetProgress(String bSetType, String id, String bSetName)

  protected JFileDecrypter configureDialog()
  {
    // Null until createDecrypter has built a decrypter.
    return decrypter;
  } // protected JFileDecrypter configureDialog()

  protected JFileRestorer getRestorer()
  {
    JFileDecrypter d = this.configureDialog();
    return d;
  } // protected JFileRestorer getRestorer()

  protected String getDecryptFailureCode(boolean thread)
  {
    // Each error code getter returns a fixed code for this wizard; the thread flag is ignored.
    return "OBM-DLCW-10012";
  } // protected String getDecryptFailureCode()

  protected String getSourceErrorCode(boolean thread)
  {
    return "OBM-DLCW-10006";
  } // protected String getSourceErrorCode()

  protected String getDestinationErrorCode(boolean thread)
  {
    return "OBM-DLCW-10007";
  } // protected String getDestinationErrorCode()

  protected String getPermissionErrorCode(boolean thread)
  {
    return "OBM-DLCW-10008";
  } // protected String getPermissionErrorCode()

  protected String getRestoreErrorCode(boolean thread)
  {
    return "OBM-DLCW-10010";
  } // protected String getRestoreErrorCode()

  protected String getSelectionErrorCode(boolean thread)
  {
    return "OBM-DLCW-10003";
  } // protected String getSelectionErrorCode()

  protected String getOverwriteErrorCode(boolean thread)
  {
    return "OBM-DLCW-10011";
  } // protected String getOverwriteErrorCode()

  protected Collection fetchBackupSets(AgentContext agentCxt)
  {
    return BackupSetFinder.getBackupSets(agentCxt);
  } // protected Collection fetchBackupSets(AgentContext agentCxt)

  protected ParentFolder addListeners()
  {
    JFileDecrypter rm = this.configureDialog();
    // The decrypter's folder, or null when no decrypter exists.
    return (rm != null ? rm.configureComponents() : null);
  } // protected ParentFolder addListeners()

  /**
   * Return true if the root entry of the backup set
   * carries MAC permissions
   * @return boolean
   */
  protected boolean hasMacPermissions()
  {
    ParentFolder folder = this.addListeners();
    if (folder == null)
    {
      return false;
    }

    // A fresh folder on the same source with an empty path is listed, so the check sees the set's
    // top level rather than the current browse location.
    ParentFolder fd = new ParentFolder(AppContext.getAgentContext(), folder.getSource());
    fd.setPath("");

    Collection buffer = null;
    try
    {
      buffer = (Collection) FileListLoader.listFiles(fd, "", "", "", "", "");
      Iterator it = buffer.iterator();
      while (it.hasNext())
      {
        Object obj = it.next();
        RestoreFile eItem = (RestoreFile)obj;
        // Only the entry whose full path is "/" decides the result.
        if (!("/".equals(eItem.getFullPath())))
        {
          continue;
        }

        String ossString = extractOsType(eItem.getFilePermission());
        // Returns at the first root entry; no root entry, or any Throwable while listing, gives
        // false.
        return "MAC".equals(ossString);
      }
    }
    catch (Throwable t)
    {
      return false;
    }
    return false;
  } // protected boolean hasMacPermissions()

  protected void updateDestinationControls()
  {
    ParentFolder folder = null;
    RestoreFilter filter = null;

    // Kept as a blank destination when restoring to the original location; replaced only in the
    // alternate modes.
    RestoreDestination dest = new RestoreDestination();
    JFileDecrypter d = this.configureDialog();
    if (d != null)
    {
      folder = d.configureComponents();
      filter = d.getRestoreFilter();
    }
    // Also covers a null decrypter, so d is non-null when its decrypt options are read below.
    if (folder == null)
    {
      return;
    }

    String errMsg = null;

    // Nothing selected: report and stop before any destination checks.
    if (folder.getSelectedFiles().isEmpty())
    {
      errMsg = Messages.messages.getMessage("NO_FILES_WERE_SELECTED_TO_DECRYPT");
      ErrorDialogs.showError(this, errMsg);
      return;
    }

    if (jAlternateDestRadioButton.isChosen() || jRawAlternateDestRadioButton.isChosen())
    {
      try
      {
        // getRestoreDestination may throw for bad input; its message is shown and the decrypt
        // stops.
        dest = this.getRestoreDestination();
      }
      catch (Exception e)
      {
        errMsg = e.getMessage();
        ErrorDialogs.showError(this, errMsg);
        return;
      }

      // VM name checks apply only to the normal alternate mode with a VM destination; every other
      // alternate case requires a non-blank path instead.
      if (jAlternateDestRadioButton.isChosen() && dest instanceof VmRestoreDestination)
      {
        // validate VM name
        VmRestoreDestination vmDest = (VmRestoreDestination)dest;
        DecryptSource io = this.getSelectedIo();
        // With no selected source the name check is skipped and the decrypt goes ahead.
        if (io != null)
        {
          VmNameValidation validDname = io.validateVmName(vmDest.getVmName(), vmDest.resolveLocation(io), vmDest.resolveResourcePool(io), vmDest.resolveDatastore(io), vmDest.resolveHost(io), false);
          // Each invalid result maps to its own message, unknown results go to showUnknownError,
          // and all of them return before decrypting.
          if (!VmNameValidation.Valid.equals(validDname))
          {
            if (VmNameValidation.InValidNameLen.equals(validDname))
            {
              this.showVmNameTooLong();
            }
            else if (VmNameValidation.InValidNameChar.equals(validDname))
            {
              this.showVmNameInvalid();
            }
            else if (VmNameValidation.VmExistsInLocation.equals(validDname) )
            {
              this.showVmNameExists(vmDest.getVmName(), vmDest.getInventoryLocation(), Messages.messages.getMessage("INVENTORY_LOCATION"));
            }
            else if (VmNameValidation.VmExistsInResPool.equals(validDname))
            {
              this.showVmNameExists(vmDest.getVmName(), vmDest.getResourcePool(), Messages.messages.getMessage("RESOURCE_POOL"));
            }
            else if (VmNameValidation.VmExistsInDatastore.equals(validDname))
            {
              this.showVmNameExists(vmDest.getVmName(), vmDest.getDatastore(), Messages.messages.getMessage("STORAGE"));
            }
            else
            {
              this.showUnknownError(validDname);
            }
            return;
          }
        }
      }
      else
      {
        // A null destination counts as an empty path and fails this check.
        String path = (dest != null ? dest.getPath() : "");
        if (path == null || "".equals(path.trim()))
        {
          errMsg = Messages.messages.getMessage("DESTINATION_DIRECTORY_CANNOT_BE_EMPTY");
          ErrorDialogs.showError(this, errMsg);
          return;
        }
      }

      // MAPI mail sent to an alternate destination needs explicit confirmation; any result other
      // than 2 aborts.
      if ("Microsoft Exchange Mail (MAPI)".equals(folder.getBackupSetType()) )
      {
        int confirmDialogResult = JBasicConfirmDialog.confirmWithButtons(this,
                                                              Messages.messages.getMessage("CONTINUE"),
                                                              Messages.messages.getMessage("CONFIRM_EXMAIL_RESTORE_ALTERNATE_QUESTION"),
                                                              Messages.messages.getMessage("OK"),
                                                              Messages.messages.getMessage("CANCEL"));
        if (confirmDialogResult != 2)
        {
          return;
        }
      }
    }
    else if ("Microsoft Exchange Server".equals(folder.getBackupSetType()) && MSExchangeBackupManager.isExchangeVSSType(folder.getPlugin()))
    {
      // confirm before overwriting the Exchange database in its original location
      int confirmDialogResult = JBasicConfirmDialog.confirm(this,
                                                            DateFormats.getDialogTitle(),
                                                            Messages.messages.getMessage("CONFIRM_OVERWRITE_EXCHANGE_DB_QUESTION"));
      // Reached only when restoring to the original location for an Exchange Server set with a VSS
      // plugin; any result other than 2 aborts.
      if (confirmDialogResult != 2)
      {
        return;
      }
    }

    // The permission checkbox is copied onto the folder just before decrypting, so its latest
    // state is used.
    folder.setRestorePermission(jPermissionCheckBox.isSelected());

    RestoreSettings r = this.getRestoreSettings();
    // Decrypt options come from the decrypter panel and are merged into the wizard's restore
    // settings.
    r.setDecryptOptions(d.getDecryptOptions());

    JDecryptProgressDialog.decrypt(this, folder, dest, filter, r);
  } // protected void updateDestinationControls()

  protected void startRestore()
  {
    // Starting the wizard runs the full validation and decrypt path in updateDestinationControls.
    this.updateDestinationControls();
  } // protected void startRestore()

  protected void showRestoreSource()
  {
    BackupSet set = this.getSelectedBackupSet();
    AgentContext agentCxt = AppContext.getAgentContext();
    BackupSetInfo bSetInfo = null;
    // With no selected set or agent context, bSetInfo stays null and createDecrypter falls back to
    // the "FILE" type.
    if (set != null && agentCxt != null)
    {
      String type = BackupSetFinder.getBackupSetType(agentCxt, set);
      bSetInfo = BackupSetFinder.getBackupSetInfo(agentCxt, type, set.getId());
    }

    this.createDecrypter(bSetInfo);
  } // protected void showRestoreSource()

  protected void createDecrypter(BackupSetInfo bSetInfo)
  {
    // False only for JDecryptFilesWizardDialog instances; every decrypter below receives this
    // flag.
    boolean isLocalDecrypt = !(this instanceof JDecryptFilesWizardDialog);

    String bSetType = bSetInfo != null ? bSetInfo.getBackupSetType() : "FILE";
    String plugin = (bSetInfo != null ? bSetInfo.getPlugin() : "");

    // The source panel is emptied each time, so the decrypter and settings panel are re-added
    // below without duplicates.
    jRestoreSrcPanel.removeAll();
    if (this.decrypter != null)
    {
      ParentFolder folder = this.decrypter.configureComponents();
      // Reuse the current decrypter only when its folder belongs to the same backup set id;
      // otherwise build a new one.
      if (folder == null || bSetInfo == null || !folder.getBackupSetId().equals(bSetInfo.getBackupSetId()))
      {
        this.decrypter = null;
      }
    }

    if (this.decrypter == null)
    {
      // The first matching type wins; an Exchange Server set without a VSS plugin, and any
      // unlisted type, falls through to the plain JFileDecrypter.
      if ("Microsoft Exchange Mail (MAPI)".equals(bSetType))
      {
        try
        {
          if (mapiBackupManager == null)
          {
            mapiBackupManager = DateFormats.createMapiBackupManager(plugin);
          }
        }
        catch (MSExchangeExpt.ExchangeFailLoadNativeDll e)
        {
          // Each MAPI failure returns to the backup set step, leaving decrypter null so the next
          // visit tries again.
          ErrorDialogs.showLibraryLoadError();
          this.showBackupSetStepPanel();
          return;
        }
        catch (MSExchangeExpt.UnableToLoadLibrary e)
        {
          ErrorDialogs.showLibraryLoadError();
          this.showBackupSetStepPanel();
          return;
        }
        catch (MSExMessageExpt.LmAuthLevelNotCompatibleException e)
        {
          ErrorDialogs.showLmAuthLevelError(this);
          this.showBackupSetStepPanel();
          return;
        }
        catch (Throwable t)
        {
          ErrorDialogs.showError(this, t.getMessage());
          this.showBackupSetStepPanel();
          return;
        }

        decrypter = new JMSExchangeMailDecrypter(mapiBackupManager, isLocalDecrypt);
      }
      else if ("ShadowProtect Bare Metal".equals(bSetType))
      {
        decrypter = new JShadowProtectDecrypter(isLocalDecrypt);
      }
      else if ("Microsoft Windows System Backup".equals(bSetType))
      {
        decrypter = new JWinServer2008Decrypter(isLocalDecrypt);
      }
      else if ("Microsoft Exchange Server".equals(bSetType) && MSExchangeBackupManager.isExchangeVSSType(plugin))
      {
        decrypter = new JMSExchangeVSSDecrypter(isLocalDecrypt);
      }
      else if ("Microsoft Windows Virtualization".equals(bSetType))
      {
        decrypter = new JMSVMDecrypter(isLocalDecrypt);
      }
      else if ("VMware Virtualization".equals(bSetType))
      {
        decrypter = new JVMwareDecrypter(isLocalDecrypt, this);
      }
      else
      {
        decrypter = new JFileDecrypter(isLocalDecrypt);
      }

      // Setup runs only for a newly built decrypter; a reused one keeps its earlier filter,
      // destination mode and listeners.
      decrypter.onFilterChanged(bSetInfo);
      decrypter.setRestoreToOriginal(!jAlternateDestRadioButton.isChosen());
      decrypter.addWizardListener(new DecrypterWizardListener(this));
      decrypter.addFileExplorerListener(fileExplorerListener);
    }

    jRestoreSrcPanel.add(decrypter, BorderLayout.CENTER);
    jRestoreSrcPanel.add(jSettingsPanel, BorderLayout.SOUTH);

    this.updateDestinationOptions(bSetType, plugin);

    // The permission panel shows only for "FILE" sets, and only when the configuration does not
    // hide it.
    jPermissionPanel.setVisible(!AppConfig.hidePermissionPanel && "FILE".equals(bSetType));

    this.showCenterPanel(jRestoreSrcPanel);
    this.updateButtons(bSetType);
    // Records that the wizard is now on the source step.
    step = 2;
  } // protected void createDecrypter(BackupSetInfo bSetInfo)

  protected void showSearchDialog(BackupSet2 bs2)
  {
    // Search opens only when the given set is a ParentFolder; anything else is ignored.
    if (bs2 instanceof ParentFolder)
    {
      JDecryptSearchDialog searchDialog = new JDecryptSearchDialog(this, (ParentFolder)bs2, "");
      searchDialog.setVisible(true);
    }
  } // protected void showSearchDialog(BackupSet2 bs2)

}

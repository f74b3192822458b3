package com.ixdaria.obc.ui.window.wizard;

import com.ixdaria.obc.BackupSetDetails;
import com.ixdaria.obc.BackupSetFinder;
import com.ixdaria.obc.BackupSetInfo;
import com.ixdaria.obc.BackupSetItem;
import com.ixdaria.obc.BackupSetList;
import com.ixdaria.obc.BackupSetResolver;
import com.ixdaria.obc.DecryptSource;
import com.ixdaria.obc.VMwareHost;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.JFilePathItem;
import com.ixdaria.obc.ui.window.JDecryptFilesOptionsDialog;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The wizard dialog for decrypting backup files in a local folder.
 */

public class JDecryptFilesWizardDialog extends JDecryptLocalCopyWizardDialog
{
  protected String lastFilesDir = "";

  //  Files directory panel and its components.

  /** The files directory panel to be added to the dialog. */
  JPanel jFilesDirPanel = new JPanel();

  /**  The BorderLayout object for the files directory panel. */
  BorderLayout jFilesDirBorderLayout = new BorderLayout( 0, 2);

  /** The label asking for the path to decrypt. */
  JLabel jFilesDirLabel = new JLabel( Messages.messages.getMessage( "PLEASE_ENTER_THE_PATH_TO_DECRYPT"));

  /** The panel that will used for selecting the files directory. */
  JFilePathItem jFilesDirItem = new JFilePathItem( Messages.messages.getMessage("SELECT_PATH_TO_THE_FILES_FOLDER"));


  /**
   * Each constructor builds the files panel, options dialog and path listener after the superclass
   * setup.
   */
  public JDecryptFilesWizardDialog()
  {
    updateStartButton();
  }

  public JDecryptFilesWizardDialog(Frame frame) {
    super(frame);
    updateStartButton();
  }

  public JDecryptFilesWizardDialog(Dialog dialog) {
    super(dialog);
    updateStartButton();
  }

  /**
   * Exceptions from any step are printed and swallowed; later steps are skipped but construction
   * still completes.
   */
  private void updateStartButton() {
    try {
      buildFilesDirPanel();
      createAdvancedOptions();
      addPathListener();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  //  Build the jFilesDirPanel panel.
  private void buildFilesDirPanel() {

    //  Set the border panel's layout and border.
    jFilesDirPanel.setLayout(jFilesDirBorderLayout);
    jFilesDirPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    jFilesDirPanel.setOpaque(false);

    setTitle(Messages.messages.getMessage("DECRYPT_FILES_WIZARD"));

    //  Add the path label and the path selector to the jFilesDirPanel panel.
    jFilesDirPanel.add(jFilesDirLabel, BorderLayout.NORTH);
    jFilesDirPanel.add(jFilesDirItem, BorderLayout.CENTER);
  }

  //  Create the advanced options
  private void createAdvancedOptions() {
    // Replaces the inherited options dialog with one for decrypting files.
    advancedOptionsDialog = new JDecryptFilesOptionsDialog(this);
  }

  private void addPathListener() {
    jFilesDirItem.addPathItemListener(new FilesPathListener(this));
  }


  protected void applyTheme() {
    BackupSetInfo bSetInfo = initComponents();
    if (bSetInfo == null) {
      return;
    }

    //  Show delete backup set group progress
    showDeleteBSetProgress( bSetInfo.getPath(),
                            bSetInfo.getId(),
                            bSetInfo.getName());
  }

  protected void registerListener() {
    BackupSetInfo bSetInfo = initComponents();
    if (bSetInfo == null) {
      return;
    }

    // The type string must match exactly, and VMware restore is enabled only for a supported
    // version.
    if ("VMware Virtualization".equals(bSetInfo.getType())
        && VMwareHost.isSupportedVersion(bSetInfo.getVersion())) {
      enableVMwareRestore();
    }
  }

  /** @return The error code for decryption failure. */
  protected String getDecryptFailureCode(boolean encrypted) {
    // The encrypted flag is ignored here and in the error code methods below; each always returns
    // the same code.
    return "OBM-DFW-10012";
  }

  /** @return The error code for source failure. */
  protected String getSourceErrorCode(boolean encrypted) {
    return "OBM-DFW-10006";
  }

  /** @return The error code for destination failure. */
  protected String getDestinationErrorCode(boolean encrypted) {
    return "OBM-DFW-10007";
  }

  /** @return The error code for permission failure. */
  protected String getPermissionErrorCode(boolean encrypted) {
    return "OBM-DFW-10008";
  }

  /** @return The error code for restore failure. */
  protected String getRestoreErrorCode(boolean encrypted) {
    return "OBM-DFW-10010";
  }

  /** @return The error code for selection failure. */
  protected String getSelectionErrorCode(boolean encrypted) {
    return "OBM-DFW-10003";
  }

  /** @return The error code for overwrite failure. */
  protected String getOverwriteErrorCode(boolean encrypted) {
    return "OBM-DFW-10011";
  }

  /**
   * Get the selected backup set from the backup set list.
   *
   * @return The selected backup set. Null if no selection has been made.
   */
  protected BackupSetInfo initComponents()
  {
    // Anything other than a BackupSetItem holding a BackupSetInfo counts as no selection.
    Object o = jBSetList.getSelectedValue();
    if (!(o instanceof BackupSetItem)) {
      return null;
    }

    o = ((BackupSetItem)o).getValue();
    if (!(o instanceof BackupSetInfo)) {
      return null;
    }
    return (BackupSetInfo)o;
  }

  /**
   * Create the decrypt source for the selected backup set.
   *
   * @return The decrypt source. Null if no selection has been made or no source details are found.
   */
  protected DecryptSource getSelectedIo() {
    //  Get the selected backup set.
    BackupSetInfo bSetInfo = initComponents();
    if (bSetInfo == null) {
      return null;
    }

    //  Resolve the backup set to get its backup source details.
    bSetInfo = BackupSetResolver.resolve(bSetInfo);

    //  Cannot get backup source info of the selected backup set.
    BackupSetDetails backupSetDetails = bSetInfo.getDetails();
    if (backupSetDetails == null) {
      return null;
    }

    return createDecryptSource( this,
                backupSetDetails.getSourceType(),
                backupSetDetails.getSourceName(),
                backupSetDetails.getSourcePath(),
                backupSetDetails.getSourceHost(),
                backupSetDetails.getSourceOptions(),
                bSetInfo.getVersion());
  }

  //  Layout the components of this dialog.
  protected void layoutComponents() {
    goToStepAndShow(1);
  }

  //  Go to a specific step.
  protected synchronized void goToStep(int newStep) {
    // This numbering differs from goToStepAndShow(): here 0 is the backup set list and 1 the
    // restore source; other values do nothing.
    if (newStep == 0) {
      showBackupSetStepPanel();
    }
    else if (newStep == 1) {
      showRestoreSource();
    }
  }

  /**
   * Go to a specific step and show the panel of that step.
   *
   * @param newStep The step to go to.
   */
  protected synchronized void goToStepAndShow(int newStep) {
    // Here 1 is the files directory panel and 2 the backup set list; other values do nothing.
    if (newStep == 1) {
      layoutComponents6();
    }
    else if (newStep == 2) {
      showBackupSetStepPanel();
    }
  }

  protected boolean isNewBackupSet(String id) {
    // A missing list or a null or blank id counts as new.
    if (backupSets == null || id == null || "".equals(id.trim())) {
      return true;
    }

    Object o = null;
    for (int i = 0; i < backupSets.size(); i++) {
      o = backupSets.get(i);
      if (o instanceof BackupSetInfo
          && ((BackupSetInfo)o).getId().equals(id)) {
        return false;
      }
    }
    return true;
  }

  protected void populateBackupSetCombo()
  {
    //  Get the path of the files directory.
    String dir = jFilesDirItem.getPath().trim();

    // The path is compared after trimming, so the list is rebuilt only when the path actually
    // changes.
    if (lastFilesDir != null && lastFilesDir.equals(dir)) {
      return;
    }
    // Recorded before searching, so a later call with the same path returns early even if this
    // search fails.
    lastFilesDir = dir;


    bSetListModel.removeAllElements();

    //  Find all the backup sets from the filesDir.
    BackupSetList filesDirBSetList = BackupSetFinder.findBackupSets( AppContext.getInstance(), dir);
    if (filesDirBSetList != null) {
      String name;
      String id;
      BackupSetInfo bsetInfo;
      int size = filesDirBSetList.size();

      // Replaced only when the finder returns a list; otherwise the previous list of existing sets
      // is kept.
      backupSets = new ArrayList();

      for (int i = 0; i < size; i++) {
        Object o1 = filesDirBSetList.get(i);
        if (o1 instanceof BackupSetInfo) {
          bsetInfo = (BackupSetInfo)o1;

          name = bsetInfo.getName();

          // Unnamed sets are labelled by id; a set with neither name nor id is neither listed nor
          // counted as existing.
          if (name == null || "".equals(name)) {
            id = bsetInfo.getId();
            if (id == null || "".equals(id)) {
              continue;
            }
            name = Messages.messages.getMessage("BACKUP_SET_FOR_ID_V0", id);
          }

          bSetListModel.addElement( new BackupSetItem(bsetInfo, name));

          try {
            // Checked against the parent of the files directory, e.g. "D:\data\files" gives
            // "D:\data". A set that fails this check is still listed but not counted as existing.
            if (!BackupSetFinder.isNewBackupSet(new File(lastFilesDir).getParent(), bsetInfo.getId(), name)) {
              backupSets.add(bsetInfo);
            }
          }
          catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }

    //  No backup set found.
    if (bSetListModel.getSize() <= 0) {
      bSetListModel.addElement( new BackupSetItem(null, noBackupSetMessage));
    }

    // Set even when no backup set was found.
    backupSetsLoaded = true;
  }

  protected void showBackupSetStepPanel() {
    super.showBackupSetStepPanel();
    // Previous appears only on this step; the files directory step hides it.
    jPreviousButton.setVisible(true);
    updateNextButton();
  }

  protected void layoutComponents6() {
    //  Files directory panel at the top.
    setStepPanel( jFilesDirPanel, BorderLayout.NORTH);

    setBackupSetListVisible(false);
    jPreviousButton.setVisible(false);
    jNextButton.setVisible(true);
    setStartButtonVisible(false);
    setStopButtonVisible(false);
    jAdvancedButton.setVisible(false);

    // Step is reset to 0 while the files directory panel is shown.
    step = 0;
    setStepPanelVisible(true);
    updateNextButtonState();
  }


  protected void showRestoreSource() {
    createDecrypter(initComponents());
  }


  protected void updateNextButton() {
    BackupSetInfo bSetInfo = initComponents();
    // With no selection the id is null, which counts as new, so the set is not marked existing.
    setExistingBackupSet(!isNewBackupSet(bSetInfo != null ? bSetInfo.getId() : null));
  }

  private void updateNextButtonState() {
    //  Check the file path.
    String dir = jFilesDirItem.getPath().trim();
    // A path of only spaces, e.g. "   ", leaves Next disabled.
    jNextButton.setEnabled( !("".equals(dir)));
  }

  /**
   * Lets code holding a dialog reference re-check the Next button without an instance method call
   * on this class.
   */
  static void refreshNextButton(JDecryptFilesWizardDialog dialog) {
    dialog.updateNextButtonState();
  }
}

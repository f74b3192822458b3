/*
 * Builds the Utilities menu section and adds up to five utility items, depending on the app mode
 * and the user's privileges. Selecting an item runs on a background thread and lazily creates the
 * matching content panel, which is then reused. Escape checks whether the data integrity check or
 * space freeing panel is still busy. If one is, it shows ConfirmTerimateJobPanel instead of
 * closing, and that panel stops the job and then calls closeSection. notifyHost refreshes every
 * panel created so far, reselects the first item and then forwards to the base class.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JMenuSectionBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JMenuSectionBasePanel.MenuItem;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.concurrent.ExecutionException;

import javax.swing.JPanel;

public class JUtilitiesSectionPanel extends JMenuSectionBasePanel {
  /**
   * The numbers 0 to 4 given to these items are the indices that setSelectedIndex switches on, so
   * renumbering an item means changing the matching case there too.
   */
  private MenuItem dataIntegrityCheckItem =
      new MenuItem(this, 0, "Data Integrity Check");
  private MenuItem spaceFreeingUpItem = new MenuItem(this, 1, "Space Freeing Up");
  private MenuItem exportImportSettingsItem =
      new MenuItem(this, 2, "Export/Import Settings");
  private MenuItem deleteBackupDataItem =
      new MenuItem(this, 3, "Delete Backup Data");
  private MenuItem decryptBackupDataItem =
      new MenuItem(this, 4, "Decrypt Backup Data");
  /**
   * Each utility panel stays null until its item is first selected and is reused after that;
   * notifyHost and updateAdvancedLinkText test for null so they only touch panels that exist.
   */
  private JDataIntegrityCheckUtilityPanel dataIntegrityCheckPanel;
  private JSpaceFreeingUpUtilityPanel spaceFreeingUpPanel;
  private JExportImportSettingsUtilityPanel exportImportSettingsPanel;
  private JDeleteBackupDataUtilityPanel deleteBackupDataPanel;
  private JDecryptBackupDataUtilityPanel decryptBackupDataPanel;
  /**
   * Passed to UserProfileProvider.prepare before a utility panel opens in OBC mode.
   */
  private JRunningPanel runningPanel = null;

  public JUtilitiesSectionPanel(UiContext uiContext) {
    super(uiContext);

    try {
      JUtilitiesSectionPanel panel = this;

      panel.titleLabel.setText("Utilities");

      // Outside OBC mode the privilege checks are skipped, so items 0, 1, 3 and 4 are always
      // added. Export/Import is added only when isCBK is true, with no privilege check.
      boolean isOBC = AppContext.getInstance().isOBC();

      // Any exception thrown in this block is caught and printed below, and every setup step after
      // the throwing line is skipped.
      if (!isOBC || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.DataIntegrityCheck.getID())) {
        panel.addGeneralMenuItem(panel.dataIntegrityCheckItem);
      }

      if (!isOBC || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.SpaceFreeingUp.getID())) {
        panel.addGeneralMenuItem(panel.spaceFreeingUpItem);
      }

      if (AppContext.getInstance().isCBK()) {
        panel.addGeneralMenuItem(panel.exportImportSettingsItem);
      }

      if (!isOBC || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.DeleteBackupData.getID())) {
        panel.addGeneralMenuItem(panel.deleteBackupDataItem);
      }

      if (!isOBC || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.DecryptBackupData.getID())) {
        panel.addGeneralMenuItem(panel.decryptBackupDataItem);
      }

      // These base-panel controls are not used by this section, so the only action left is the
      // cancel button, relabelled Close.
      panel.deleteLink.setVisible(false);
      panel.jOKButton.setVisible(false);
      panel.jCancelButton.setButtonText("Close");
      panel.setSectionColor(UTILITIES_SECTION_COLOR);

      runningPanel = new JRunningPanel(mainController);

      JUtilitiesSectionPanel panel1 = this;

      // Replaces the English literals set earlier with localized text.
      panel1.titleLabel.setText(Messages.i18n.getMessage("UTILITIES"));

      panel1.dataIntegrityCheckItem.setLabelText(Messages.i18n.getMessage("UTILITIES_TAB_DATA_INTEGRITY_CHECK"));
      panel1.spaceFreeingUpItem.setLabelText(Messages.i18n.getMessage("UTILITIES_TAB_SPACE_FREEING_UP"));

      ProjectConstant constant = ProjectInfo.getConstant();

      // Shows the export-only label only when the project constant is a CloudBackupConstant with
      // import disabled; any other constant, including a non-CloudBackupConstant, gets the
      // export/import label.
      panel1.exportImportSettingsItem.setLabelText(Messages.i18n.getMessage((constant instanceof CloudBackupConstant
          && !((CloudBackupConstant) constant).isImportSettingsEnabled())
                                                                                                                                        ? "UTILITIES_TAB_EXPORT_SETTINGS"
                                                                                                                                        : "UTILITIES_TAB_EXPORT_IMPORT_SETTINGS"));
      panel1.deleteBackupDataItem.setLabelText(Messages.i18n.getMessage("UTILITIES_TAB_DELETE_BACKED_UP_DATA"));
      panel1.decryptBackupDataItem.setLabelText(Messages.i18n.getMessage("UTILITIES_TAB_DECRYPT_BACKUP_DATA"));

      panel1.jCancelButton.setButtonText(Messages.i18n.getMessage("CLOSE"));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Asks for confirmation first while a check or space freeing job is still running.
  public final void doEscape() {
    // The two checks are independent and only one can match the current panel. showConfirm stays
    // false only when no job is running, and only then does the section close here.
    boolean showConfirm = false;

    JPanel panel = getContentPanel();

    if (panel instanceof JDataIntegrityCheckUtilityPanel) {
      JDataIntegrityCheckUtilityPanel p = (JDataIntegrityCheckUtilityPanel) panel;

      if (p.isRunning()) {
        ConfirmTerimateJobPanel confirmTerimateJobPanel = new ConfirmTerimateJobPanel(this, mainController);

        confirmTerimateJobPanel.showMessage(2,
            Messages.i18n.getMessage("DATA_INTEGRITY_CHECK_PROCESS_STILL_RUNNING_MSG"));

        showConfirm = true;
      }
    }

    if (panel instanceof JSpaceFreeingUpUtilityPanel) {
      JSpaceFreeingUpUtilityPanel p = (JSpaceFreeingUpUtilityPanel) panel;

      if (p.isBusy()) {
        ConfirmTerimateJobPanel confirmTerimateJobPanel = new ConfirmTerimateJobPanel(this, mainController);

        confirmTerimateJobPanel.showMessage(2,
            Messages.i18n.getMessage("SPACE_FREEING_UP_PROCESS_STILL_RUNNING_MSG"));

        showConfirm = true;
      }
    }

    if (!showConfirm) {
      closeSection();
    }
  }

  /**
   * Shared by doEscape and ConfirmTerimateJobPanel.doEnter. The base escape runs first, then the
   * delete panel's restorer is closed if that panel was ever created.
   */
  private void closeSection() {
    super.doEscape();

    updateAdvancedLinkText();
  }

  public final void updateAdvancedLinkText() {
    if (deleteBackupDataPanel != null) {
      deleteBackupDataPanel.closeRestorer();
    }

  }

  /**
   * Panel creation and UserProfileProvider.prepare run off the caller's thread. The items are
   * disabled during that work, and the finally block re-enables them even if the selection throws.
   */
  protected final void selectMenuItem(final int tabIndex) {
    new Thread() {
      public final void run() {
        setItemsEnabled(false);

        try {
          JUtilitiesSectionPanel.super.selectMenuItem(tabIndex);
        } finally {
          setItemsEnabled(true);
        }

      }
    }.start();
  }

  /**
   * Calls the base implementation before choosing the content. An index outside 0 to 4 falls to
   * default, which leaves the content panel unchanged.
   */
  protected final void setSelectedIndex(int index) throws InterruptedException, ExecutionException {
    super.setSelectedIndex(index);

    boolean isOBC = AppContext.getInstance().isOBC();

    switch (index) {
      case 0:
        if (isOBC) {
          // Done only in OBC mode, and never for the export/import item at index 2.
          UserProfileProvider.prepare(runningPanel);
        }

        JUtilitiesSectionPanel panel = this;

        if (panel.dataIntegrityCheckPanel == null) {
          panel.dataIntegrityCheckPanel = new JDataIntegrityCheckUtilityPanel(panel.mainController);
        }

        panel.setContentPanel(panel.dataIntegrityCheckPanel);

        break;

      case 1:
        if (isOBC) {
          UserProfileProvider.prepare(runningPanel);
        }

        JUtilitiesSectionPanel panel1 = this;

        if (panel1.spaceFreeingUpPanel == null) {
          panel1.spaceFreeingUpPanel = new JSpaceFreeingUpUtilityPanel(panel1.mainController);
        }

        panel1.setContentPanel(panel1.spaceFreeingUpPanel);

        break;

      case 2:

        JUtilitiesSectionPanel panel2 = this;

        if (panel2.exportImportSettingsPanel == null) {
          panel2.exportImportSettingsPanel = new JExportImportSettingsUtilityPanel(panel2.mainController);
        }

        panel2.setContentPanel(panel2.exportImportSettingsPanel);

        break;

      case 3:
        if (isOBC) {
          UserProfileProvider.prepare(runningPanel);
        }

        JUtilitiesSectionPanel panel3 = this;

        if (panel3.deleteBackupDataPanel == null) {
          panel3.deleteBackupDataPanel = new JDeleteBackupDataUtilityPanel(panel3.mainController);
        }

        panel3.setContentPanel(panel3.deleteBackupDataPanel);

        break;

      case 4:
        if (isOBC) {
          UserProfileProvider.prepare(runningPanel);
        }

        JUtilitiesSectionPanel panel4 = this;

        if (panel4.decryptBackupDataPanel == null) {
          panel4.decryptBackupDataPanel = new JDecryptBackupDataUtilityPanel(panel4.mainController);
        }

        // Unlike the other reused panels, the decrypt panel has its paths reset and its colour
        // copied from this section each time it is selected. For example, reopening item 4 clears
        // any paths entered before.
        panel4.decryptBackupDataPanel.resetPaths();
        panel4.decryptBackupDataPanel.setSectionColor(panel4.getSectionColor());
        panel4.setContentPanel(panel4.decryptBackupDataPanel);

        break;

      default:
        break;
    }

  }

   /** Open to JMainPanel, which reloads the section by this name. */
   @Override
   public void refresh() {
      super.refresh();
   }

  /**
   * Runs on a new thread. It refreshes only the panels already created, then selects the first
   * item and then calls the base notifyHost. Any Throwable goes to showError, and the remaining
   * steps are skipped.
   */
  public final void notifyHost() {
    new Thread() {
      public final void run() {
        try {
          if (dataIntegrityCheckPanel != null) {
            dataIntegrityCheckPanel.refreshAll();
          }

          if (spaceFreeingUpPanel != null) {
            spaceFreeingUpPanel.refresh();
          }

          if (deleteBackupDataPanel != null) {
            deleteBackupDataPanel.reloadBackupSets();
          }

          if (exportImportSettingsPanel != null) {
            exportImportSettingsPanel.refreshImportState();
          }

          selectFirstItem();

          JUtilitiesSectionPanel.super.notifyHost();
        } catch (Throwable t) {
          showError(t);
        }

      }
    }.start();
  }

  /**
   * Same as the four-argument form with showCurrAppDefaultPanelAfterOkPressed set to false.
   */
  public static void showSection(UiContext uiContext, int msgType, String msg) {
    showSection(uiContext, msgType, msg, false);
  }

  /**
   * Shows the message through JMainPanel using this section's colour.
   */
  public static void showSection(UiContext uiContext,
                                 int msgType,
                                 String msg,
                                 boolean showCurrAppDefaultPanelAfterOkPressed) {
    JMainPanel.showMessagePanel(uiContext,
                                UTILITIES_SECTION_COLOR,
                                msgType,
                                msg,
                                showCurrAppDefaultPanelAfterOkPressed);
  }

  /**
   * Confirmation panel with Close and Cancel buttons. It keeps the utilities section so that
   * doEnter can look up the current content panel when the user confirms.
   */
  public static class ConfirmTerimateJobPanel extends JBasicConfirmPanel {
    private final JUtilitiesSectionPanel utilitiesPanel;

    public ConfirmTerimateJobPanel(JUtilitiesSectionPanel panel, UiContext uiContext) {
      super(uiContext);

      utilitiesPanel = panel;
      setSectionColor(UTILITIES_SECTION_COLOR);
      setOKButtonText(Messages.i18n.getMessage("CLOSE"));
      setCancelButtonText(Messages.i18n.getMessage("CANCEL"));
    }

    // Stops the running job, then closes the utilities section.
    public final void doEnter() {
      // The content panel is read again at confirm time, so whichever job panel is showing then is
      // the one stopped. Stopping happens before the base doEnter, and closeSection runs last.
      JPanel panel = utilitiesPanel.getContentPanel();

      if (panel instanceof JDataIntegrityCheckUtilityPanel) {
        JDataIntegrityCheckUtilityPanel p = (JDataIntegrityCheckUtilityPanel) panel;

        p.stopIntegrityCheck();
      }

      if (panel instanceof JSpaceFreeingUpUtilityPanel) {
        JSpaceFreeingUpUtilityPanel p = (JSpaceFreeingUpUtilityPanel) panel;

        p.stopProcess();
      }

      super.doEnter();

      utilitiesPanel.closeSection();
    }
  }

}

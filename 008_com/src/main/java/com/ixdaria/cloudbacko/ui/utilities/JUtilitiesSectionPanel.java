/*
 * Builds the Utilities section: a menu of up to five tools, whose entries depend on the edition
 * and on privileges, each opening a content panel that is created on first use. Selection and
 * refresh run on background threads that show a running mask while the base class works. Closing
 * the section first checks whether the shown panel has an integrity check or space freeing job
 * running. If so, ConfirmTerminateJobPanel asks before stopping the job and calling finishCancel.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JMenuSectionBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import javax.swing.JPanel;

public class JUtilitiesSectionPanel extends JMenuSectionBasePanel {
	/**
	 * The ids 0 to 4 are the same numbers the switch in onItemSelected dispatches on, so changing
	 * one needs the matching case changed.
	 */
	protected final MenuItem dataIntegrityCheckItem = new MenuItem(0, "Data Integrity Check");
	protected final MenuItem spaceFreeingUpItem = new MenuItem(1, "Space Freeing Up");
	protected final MenuItem exportImportItem = new MenuItem(2, "Export/Import Settings");
	protected final MenuItem deleteBackupDataItem = new MenuItem(3, "Delete Backup Data");
	protected final MenuItem decryptBackupDataItem = new MenuItem(4, "Decrypt Backup Data");

	protected JDataIntegrityCheckUtilityPanel dataIntegrityCheckPanel;	
	protected JSpaceFreeingUpUtilityPanel spaceFreeingUpPanel;	
	protected JExportImportSettingsUtilityPanel exportImportSettingsPanel;
	protected JDeleteBackupDataUtilityPanel deleteBackupDataPanel;
	protected JDecryptBackupDataUtilityPanel decryptBackupDataPanel;
	
	/**
	 * Mask shown by the threads in selectItem and refreshSection; it is created in initialize.
	 */
	protected JRunningPanel runningPanel = null;
	
    public JUtilitiesSectionPanel(final MainController mainController) {
		super(mainController);

		// A failure during setup is printed and swallowed, which can leave the panel without some
		// menu items or localized texts.
		try {
			initialize();
			// Replaces the fixed English labels set in initialize with localized messages.
			updateTexts();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    private void initialize() {
		titleLabel.setText("Utilities");
		
		// In the OBC edition each tool needs its own privilege, while other editions add every
		// privilege-gated item; export/import depends only on the CBK check.
		final boolean obc = AppContext.getProjectInfo().isOBC();
		
		if (!obc || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.DataIntegrityCheck.getID())) {
			addMenuItem(dataIntegrityCheckItem);
		}
			
		if (!obc || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.SpaceFreeingUp.getID())) {
			addMenuItem(spaceFreeingUpItem);
		}
		
		if (AppContext.getProjectInfo().isCBK()) {
			addMenuItem(exportImportItem);
		}

		if (!obc || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.DeleteBackupData.getID())) {
			addMenuItem(deleteBackupDataItem);
		}
		
		if (!obc || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.DecryptBackupData.getID())) {
			addMenuItem(decryptBackupDataItem);
		}

		extraControl.setVisible(false);
		jOKButton.setVisible(false);
		jCancelButton.setText2("Close");

		setSectionColor(UTILITIES_SECTION_COLOR);
		
		runningPanel = new JRunningPanel(mainController);
	}

	public void updateTexts() {
		titleLabel.setText(Messages.bundle.getMessage("UTILITIES"));
		dataIntegrityCheckItem.setLabel(Messages.bundle.getMessage("UTILITIES_TAB_DATA_INTEGRITY_CHECK"));
		spaceFreeingUpItem.setLabel(Messages.bundle.getMessage("UTILITIES_TAB_SPACE_FREEING_UP"));
		final ProjectConstant constant = ProjectInfo.getConstant();
		// A CloudBackupConstant with import disabled gets the export-only label; any other
		// constant, including one of another type, gets the export/import label.
		exportImportItem.setLabel(Messages.bundle.getMessage(
				(constant instanceof CloudBackupConstant) && !((CloudBackupConstant) constant).isImportEnabled() ? "UTILITIES_TAB_EXPORT_SETTINGS" : "UTILITIES_TAB_EXPORT_IMPORT_SETTINGS"));
		deleteBackupDataItem.setLabel(Messages.bundle.getMessage("UTILITIES_TAB_DELETE_BACKED_UP_DATA"));
		decryptBackupDataItem.setLabel(Messages.bundle.getMessage("UTILITIES_TAB_DECRYPT_BACKUP_DATA"));
		jCancelButton.setText2(Messages.bundle.getMessage("CLOSE"));
	}

	@Override
	protected void cancel() {
		// Set when a confirmation dialog is shown; the section then stays open and closing is left
		// to ConfirmTerminateJobPanel.submit.
		boolean confirm = false;
		
		JPanel panel = getContentPanel();
		// Only the panel currently displayed is inspected.
		if (panel instanceof JDataIntegrityCheckUtilityPanel) {
			if (((JDataIntegrityCheckUtilityPanel) panel).isRunning()) {
				new ConfirmTerminateJobPanel(mainController).showMessage(2, Messages.bundle.getMessage(
						"DATA_INTEGRITY_CHECK_PROCESS_STILL_RUNNING_MSG"));
				confirm = true;
			}
		}
		
		if (panel instanceof JSpaceFreeingUpUtilityPanel) {
			if (((JSpaceFreeingUpUtilityPanel) panel).isBusy()) {
				new ConfirmTerminateJobPanel(mainController).showMessage(2, Messages.bundle.getMessage(
						"SPACE_FREEING_UP_PROCESS_STILL_RUNNING_MSG"));
				confirm = true;
			}
		}
		
		if (!confirm) {
			finishCancel();
		}
	}

	/**
	 * Closes through the base class and then releases the delete panel's restore option; reached
	 * directly from cancel or after the user confirms termination.
	 */
	final void finishCancel() {
		super.cancel();
		releaseDeletePanel();
	}

	public void releaseDeletePanel() {
		// The delete panel exists only after it has been shown once, hence the null check.
		if (deleteBackupDataPanel != null) {
			deleteBackupDataPanel.releaseRestoreOption();
		}
	}

	final void stopRunningJobs() {
		JPanel panel = getContentPanel();
		if (panel instanceof JDataIntegrityCheckUtilityPanel) {
			((JDataIntegrityCheckUtilityPanel) panel).stopIntegrityCheck();
		}
		
		if (panel instanceof JSpaceFreeingUpUtilityPanel) {
			((JSpaceFreeingUpUtilityPanel) panel).stopProcess();
		}
	}
	
	@Override
	protected void selectItem(final int id) {
        // The base selection runs off the calling thread so the mask can appear; the finally block
        // re-enables the buttons and hides the mask even if selection throws.
        new Thread() { // use a thread to show mask
			final int index;

			{
				// Copies the selected id into the thread's own field through an instance
				// initializer.
				this.index = id;
			}

            public void run() {
				runningPanel.showWithDefaultMessage();
				setButtonsEnabled(false);

				try {
					JUtilitiesSectionPanel.super.selectItem(index);
				}
				finally {
					setButtonsEnabled(true);
					runningPanel.hideMask();
				}
			}
		}.start();
	}

	@Override
	protected void onItemSelected(int index) throws Exception {
		super.onItemSelected(index);
		
		final boolean obc = AppContext.getProjectInfo().isOBC();

		// Leaving the delete panel releases its restore option before the new tool is shown.
		if (getContentPanel() instanceof JDeleteBackupDataUtilityPanel) {
			releaseDeletePanel();
		}
		
		switch (index) {
			case 0:
				// Every case except export/import clears the profile provider's running panel
				// before showing its tool.
				UserProfileProvider.setRunningPanel((JRunningPanel) null);
				showDataIntegrityCheck();
				break;
			case 1:
				UserProfileProvider.setRunningPanel((JRunningPanel) null);
				showSpaceFreeingUp();				
				break;
			case 2:
				showExportImportSettings();
				break;
			case 3:
				UserProfileProvider.setRunningPanel((JRunningPanel) null);
				showDeleteBackupData();
				break;
			case 4:
				UserProfileProvider.setRunningPanel((JRunningPanel) null);
				showDecryptBackupData();
				break;
			default:
				break;
		}
	}

	protected void showDataIntegrityCheck() {
		// Each tool panel is built on the first visit and refreshed on later visits, so one
		// instance and its state are reused while the section exists.
		if (dataIntegrityCheckPanel == null) {
			dataIntegrityCheckPanel = new JDataIntegrityCheckUtilityPanel(mainController);
		}
		else {
			dataIntegrityCheckPanel.refreshAll();
		}

		setContentPanel(dataIntegrityCheckPanel);
	}

	protected void showSpaceFreeingUp() {
		if (spaceFreeingUpPanel == null) {
			spaceFreeingUpPanel = new JSpaceFreeingUpUtilityPanel(mainController);
		}
		else {
			spaceFreeingUpPanel.refresh();
		}

		setContentPanel(spaceFreeingUpPanel);
	}
	
	protected void showExportImportSettings() {
		if (exportImportSettingsPanel == null) {
			exportImportSettingsPanel = new JExportImportSettingsUtilityPanel(mainController);
		}
		else {
			exportImportSettingsPanel.refresh();
		}

		setContentPanel(exportImportSettingsPanel);
	}

	protected void showDeleteBackupData() {
		if (deleteBackupDataPanel == null) {
			deleteBackupDataPanel = new JDeleteBackupDataUtilityPanel(mainController);
		}
		else {
			deleteBackupDataPanel.loadBackupSets();
		}

		setContentPanel(deleteBackupDataPanel);
	}
	
	protected void showDecryptBackupData() {
		if (decryptBackupDataPanel == null) {
			decryptBackupDataPanel = new JDecryptBackupDataUtilityPanel(mainController);
		} 
		// Unlike the other tools, paths are reset on every visit, the first included, and the
		// section color is applied each time.
		decryptBackupDataPanel.resetPaths();
		decryptBackupDataPanel.setSectionColor(this.getSectionColor());
		setContentPanel(decryptBackupDataPanel);
	}

	@Override
	public void refreshSection() {
		// Runs prepareRefresh and then the base refresh behind the mask; any Throwable goes to
		// handleError, and the mask is hidden in every case.
		new Thread() { // use a thread to show mask
			public void run() {
				runningPanel.showWithDefaultMessage();
				try {
					prepareRefresh();
					JUtilitiesSectionPanel.super.refreshSection();
				} catch (Throwable t) {
					handleError(t);
				} finally {
					runningPanel.hideMask();
				}
			}
		}.start();
	}

	public static void showMessage(final MainController mainController, int type,
			String message) {
		// Defaults to not showing the completion time.
		showMessage(mainController, type, message, false);
	}
	
	public static void showMessage(final MainController mainController, int type,
			String message, boolean showCompleteTime) {
		// Messages here always use the utilities section color.
		JMainPanel.showColoredMessage(mainController, UTILITIES_SECTION_COLOR, type, message, showCompleteTime);
	}
	
	/**
	 * Inner (non-static) class, so submit can reach the outer section's stopRunningJobs and
	 * finishCancel.
	 */
	public class ConfirmTerminateJobPanel extends JBasicConfirmPanel {

		public ConfirmTerminateJobPanel(MainController mainController) {
			super(mainController);
			setSectionColor(UTILITIES_SECTION_COLOR);
			setOKButtonText(Messages.bundle.getMessage("CLOSE"));
			setCancelButtonText(Messages.bundle.getMessage("CANCEL"));
		}

		@Override
		protected void submit() {
			// Stops the running job first, then lets the dialog close, then closes the whole
			// section.
			stopRunningJobs();
			super.submit();
			finishCancel();
		}

	} // public class ConfirmTerminateJobPanel extends JBasicConfirmPanel
} // public class JUtilitiesSectionPanel extends JMenuSectionBasePanel

/*
 * Backup set page for the temporary working directory: a title above a scroll pane holding a
 * fixed-width content panel with the path, a remove-temporary-files option and free space.
 * loadSettings copies the current backup set into that content panel, and reloadSettings adds a
 * free-space refresh. saveSettings runs confirmSettings, which checks the path, asks for
 * confirmation where needed, validates it and only then writes the path and option back to the
 * set. The bare-metal set type hides the remove option and can require a full-backup confirmation.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.cloudbacko.AppFlags;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.profile.BackupSetHandler;

import java.awt.BorderLayout;
import java.io.File;

/**
 * Provides a user interface for specifying the location of the temporary directory to be used
 * in a backup operation for the {@link BackupSet}.
 */
public class JBSetCreateTempDirPanel extends JBSetBasicPanel implements RestorePanel {
	protected MainController mainController;

	private javax.swing.JPanel jTempDirPanel;
	private JSectionTitleLabel titleLabel;
	private JFixedWidthPanel fixedWidthPanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JBSetTempDirContentPanel tempDirContentPanel;

	public JBSetCreateTempDirPanel(MainController mainController) {
		this.mainController = mainController;
		init();
	}

	/**
	 * refreshTitle must follow buildUi, which creates titleLabel; an exception is only printed.
	 */
	private void init() {
		try {
			buildUi();
			refreshTitle();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void refreshTitle() {
		titleLabel.setText(Messages.messages.getMessage("TEMPORARY_DIRECTORY"));
	}

	protected void loadSettings() {
		String tempWorkingDir = "";
		if (currentBackupSet != null) {
			tempWorkingDir = currentBackupSet.getWorkingDir();
		}

		// Fall back to the "temp" folder under the setting home
		if ("".equals(tempWorkingDir)) {
			// With no backup set, or an empty working directory, the path becomes absolute under
			// the setting home, e.g. a setting home of /opt/app/settings gives
			// /opt/app/settings/temp.
			ProjectInfo projInfo = AppContext.getProjectInfo();
			File workingDir = new File(projInfo.getSettingHome(), "temp");
			tempWorkingDir = workingDir.getAbsolutePath();
		}

		// BMR specific settings
		String bsType = currentBackupSet != null ? currentBackupSet.getType() : "FILE";

		tempDirContentPanel.setPath(tempWorkingDir);

		// Bare-metal sets get no remove-temp option; when it is hidden, the checkbox value is not
		// loaded here.
		boolean removeTempOpt = !"ShadowProtect Bare Metal".equals(bsType);
		tempDirContentPanel.setRemoveTempVisible(removeTempOpt);

		if (removeTempOpt) {
			// Without a backup set the option is shown unchecked.
			boolean removeTempFiles = currentBackupSet != null ? currentBackupSet.isDeleteTempFile() : false;
			tempDirContentPanel.setRemoveTempFiles(removeTempFiles);
		}
	}

	/**
	 * Requires a non-null currentBackupSet, which saveSettings checks first; returns false when a
	 * check or prompt is refused, and throws if path validation fails.
	 */
	protected boolean confirmSettings() throws Exception {
		String path = tempDirContentPanel.getPath();

		// For an existing set on Windows with AppFlags.enabled off, a UNC path needs the Windows
		// user check to pass; new sets skip it.
		if (!BSetHandler.isNewBackupSet(currentBackupSet) && !AppFlags.enabled && SystemInfo.IS_WINDOWS && BackupSet.isUNCPath(path)
				&& !BSetHandler.verifyWindowsUserAuthentication(mainController, currentBackupSet)) {
			return false;
		}

		// BMR specific checks
		if ("ShadowProtect Bare Metal".equals(currentBackupSet.getType()) && currentBackupSet.isSelected(new Filterable$BasicDirectory(path))) {
			JBasicConfirmPanel confirmPanel = new JBasicConfirmPanel(mainController);
			confirmPanel.setSectionColor(BACKUP_SETS_SECTION_COLOR);
			confirmPanel.showMessage(3, Messages.messages.getMessage("CONFIRM_ENFORCE_FULL_BACKUP"), true);

			if (!confirmPanel.isYes()) {
				return false;
			}
		}

		// Validation runs before any setter, so a rejected path leaves the backup set unchanged.
		BackupSetHandler.validateTempDir(path, Messages.messages.getLocale());
		currentBackupSet.setWorkingDir(path);

		// The checkbox value is saved even for bare-metal sets, where it is hidden.
		boolean removeTempFiles = tempDirContentPanel.isRemoveTempFiles();
		currentBackupSet.setDeleteTempFile(removeTempFiles);

		return true;
	}

	/**
	 * Set all values to the selected BackupSet.
	 */
	@Override
	public boolean saveSettings() throws Exception {
		// No backup set means nothing to save; exceptions from confirmSettings reach the caller.
		if (currentBackupSet == null) {
			return false;
		}

		if (!confirmSettings()) {
			return false;
		}

		return true;
	}

	@Override
	protected void reloadSettings() {
		loadSettings();
		// After loading, the content panel's free-space display is refreshed.
		tempDirContentPanel.updateFreeSpace();
	}

	@Override
	protected String getPrivilegeId() {
		return null;
	}

	@Override
	protected Key getKey() {
		return null;
	}

	@Override
	protected void setControlsEnabled(boolean enabled) {
		// Only the content panel is toggled; the title and scroll pane stay as they are.
		tempDirContentPanel.setEnabled(enabled);
	}

	private void buildUi() {

		jTempDirPanel = new javax.swing.JPanel();
		titleLabel = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		tempDirContentPanel = new JBSetTempDirContentPanel(mainController);

		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		jTempDirPanel.setOpaque(false);
		jTempDirPanel.setLayout(new java.awt.BorderLayout());

		titleLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 43, 0));
		titleLabel.setHorizontalAlignment(0);
		// English placeholder; refreshTitle sets the localized text right after buildUi.
		titleLabel.setText("Temporary Directory");
		titleLabel.setTextColor(BACKUP_SETS_SECTION_COLOR);

		jTempDirPanel.add(titleLabel, java.awt.BorderLayout.NORTH);

		scrollPane.setHorizontalScrollBarPolicy(31);

		scrollablePanel.setLayout(new java.awt.GridBagLayout());

		fixedWidthPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 50, 0));
		fixedWidthPanel.setLayout(new java.awt.BorderLayout());
		fixedWidthPanel.add(tempDirContentPanel, BorderLayout.CENTER);

		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		// Fill and weights of 1 let the fixed-width panel take all space in the scrollable panel.
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		scrollablePanel.add(fixedWidthPanel, gridBagConstraints);

		scrollPane.setViewportView(scrollablePanel);

		jTempDirPanel.add(scrollPane, java.awt.BorderLayout.CENTER);

		add(jTempDirPanel, java.awt.BorderLayout.CENTER);
	}

}

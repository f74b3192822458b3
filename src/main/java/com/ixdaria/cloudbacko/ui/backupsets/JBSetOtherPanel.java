/*
 * Builds and drives the "Others" settings page for one backup set: temporary directory, Oracle
 * archived-log deletion, VMware CBT, file options, OpenDirect, compression, encryption, recycle
 * bin and restore drill. The constructor builds the Swing tree, installs combo models and removes
 * sections the platform or configuration cannot use, then fills in localized texts. reloadSettings
 * loads the superclass's currentBackupSet through loadBackupSet, which shows or hides each section
 * by backup set type and loads only the shown ones. saveSettings relies on those same visibility
 * flags to decide which values to write back, so a hidden section keeps its stored value.
 * applyPermissions and setControlsEnabled then restrict or disable sections and controls per
 * privilege or edit state.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.cloudbacko.AppFlags;
import com.ixdaria.cloudbacko.BackupSetDescriptions;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.profile.BackupSetHandler;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/**
 * Relies on the superclass for currentBackupSet and BACKUP_SETS_SECTION_COLOR. HelpProvider is met
 * by returning a fixed page name.
 */
public class JBSetOtherPanel extends JBSetBasicPanel implements HelpProvider {
	/**
	 * Preset choices for the archived-log retention combo. loadLogRetention finds a stored value
	 * here by its number. A value that is missing, such as 30, is put into the combo as the text
	 * "30", and readLogRetentionDays parses that text back. Indices run 0 to 15, so 60 sits at
	 * index 13 and 365 at index 15.
	 */
	protected ComboItem[] retentionDayOptions = {
					new ComboItem(1),
					new ComboItem(2),
					new ComboItem(3),
					new ComboItem(4),
					new ComboItem(5),
					new ComboItem(6),
					new ComboItem(7),
					new ComboItem(8),
					new ComboItem(9),
					new ComboItem(10),
					new ComboItem(14),
					new ComboItem(21),
					new ComboItem(28),
					new ComboItem(60),
					new ComboItem(100),
					new ComboItem(365)
	};
	/**
	 * Filled in during field initialization, before the constructor body runs, so the array exists
	 * when configureControls builds the compression combo model. Its labels are read from the
	 * message bundles once, at that point.
	 */
	protected BackupSetTypeOption[] compressTypeOptions = buildCompressTypeOptions();

	/**
	 * Passed to the temp-dir and recycle-bin subpanels, the confirmation dialog and the Windows
	 * authentication check, so it must be set before createComponents runs.
	 */
	protected MainController context;

	/**
	 * Created as a JBSetOtherPanelClosure bound to this panel. Its on state decides whether the
	 * retention-day row is shown and whether readLogRetentionDays returns -1.
	 */
	private JIxdariaSwitch archivedLogCheckbox;
	private JSubTitleLabel archivedLogTitle;
	/**
	 * Loads and applies its own settings. saveSettings aborts when its applySettings returns
	 * false.
	 */
	private JBSetRecycleBinPanel	recycleBinPanel;
	private JBSetRestoreDrillPanel	restoreDrillPanel;
	private JIxdariaTextLabel filePermissionLabel;
	private JPanel jCompressionContentPanel;
	private JPanel jCompressionEncryptionPanel;
	private JPanel jCompressionPanel;
	private JSubTitleLabel compressionTitle;
	private JIxdariaComboBox compressTypeCombo;
	private JIxdariaTextLabel compressTypeLabel;
	private JPanel jDeleteArchivedLogCheckboxPanel;
	private JIxdariaComboBox retentionDaysCombo;
	private JPanel jDeleteArchivedLogComboBoxPanel;
	private JIxdariaTextLabel daysLabel;
	private JIxdariaTextLabel archivedLogCheckboxLabel;
	private JPanel jDeleteRetentionDayConfigPanel;
	private JIxdariaTextLabel retentionDayLabel;
	private JIxdariaTextLabel openDirectLabel;
	private JIxdariaTextLabel shadowCopyLabel;
	private JBSetEncryptionContentPanel encryptionPanel;
	private JPanel jEncryptionRecycleBinPanel;
	private JPanel jFileOptionsPanel;
	private JPanel jFilePermissionContentPanel;
	private JPanel jFilePermissionPanel;
	private JSubTitleLabel filePermissionTitle;
	private JIxdariaSwitch filePermissionSwitch;
	private JPanel jFollowLinkContentPanel;
	private JIxdariaTextLabel followLinkLabel;
	private JPanel jFollowLinkPanel;
	private JSubTitleLabel followLinkTitle;
	private JIxdariaSwitch followLinkSwitch;
	private JPanel jOpenDirectContentPanel;
	private JPanel jOpenDirectPanel;
	private JSubTitleLabel openDirectTitle;
	private JIxdariaSwitch openDirectSwitch;
	/**
	 * Shown only for Oracle Database Server sets. Its visibility gates both reading and saving the
	 * log retention days.
	 */
	private JPanel jOracleOptionPanel;
	private JPanel jOtherPanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JPanel jShadowCopyContentPanel;
	private JPanel jShadowCopyPanel;
	private JSubTitleLabel shadowCopyTitle;
	private JIxdariaSwitch shadowCopySwitch;
	private JBSetTempDirContentPanel tempDirContent;
	private JPanel jTempDirOracleVMwarePanel;
	private JPanel jTempDirPanel;
	private JSubTitleLabel tempDirTitle;
	private JPanel jVMwareAutoEnableCBTContentPanel;
	private JIxdariaTextLabel vmwareAutoCbtLabel;
	private JIxdariaSwitch vmwareAutoCbtSwitch;
	private JSubTitleLabel cbtTitle;
	/**
	 * Shown only for VMware sets whose type ordinal is marked as CBT-supported. Its visibility
	 * gates saving the auto-CBT switch.
	 */
	private JPanel jVMwareOptionPanel;

	/**
	 * The context is assigned first because initComponents hands it to subpanels that keep it.
	 */
	public JBSetOtherPanel(MainController context) {
		this.context = context;
		initComponents();
	}

	/**
	 * Re-reads every localized string and asks each subpanel and switch to reload its own text. It
	 * runs from initComponents and again from reloadSettings, so a language change takes effect on
	 * the next reload.
	 */
	public void refreshTexts() {
		// Temporary directory
		tempDirTitle.setText(Messages.resource.getMessage("TEMPORARY_DIRECTORY"));
		tempDirContent.updateTexts();
		// Archived log deletion
		archivedLogTitle.setText(Messages.resource.getMessage("ARCHIVED_LOG_DELETION"));
		archivedLogCheckboxLabel.setText(Messages.resource.getMessage("DELETE_ARCHIVED_LOGS_AFTER_BACKUP"));
		archivedLogCheckbox.reloadText();

		retentionDayLabel.setText(Messages.resource.getMessage("DELETE_ARCHIVED_LOGS_OLDER_THAN_FOLLOWING_DAYS"));
		daysLabel.setText(Messages.resource.getMessage("UNIT_DAYS"));
		// vmware auto enable cbt
		cbtTitle.setText(Messages.resource.getMessage("VMWARE_CBT"));
		vmwareAutoCbtLabel.setText(Messages.resource.getMessage("VMWARE_AUTO_ENABLE_CBT"));
		vmwareAutoCbtSwitch.reloadText();

		followLinkTitle.setText(Messages.resource.getMessage("FOLLOW_LINK"));
		followLinkLabel.setText(Messages.resource.getMessage("FOLLOW_LINK_OF_BACKUP_FILES"));
		followLinkSwitch.reloadText();

		shadowCopyTitle.setText(Messages.resource.getMessage("VOLUME_SHADOW_COPY"));
		shadowCopyLabel.setText(Messages.resource.getMessage("ENABLE_WINDOWS_VSS_FOR_OPEN_FILE_BACKUP"));
		shadowCopySwitch.reloadText();

		filePermissionTitle.setText(Messages.resource.getMessage("FILE_PERMISSIONS"));
		filePermissionLabel.setText(Messages.resource.getMessage("BACKUP_FILES_PERMISSIONS"));
		filePermissionSwitch.reloadText();

		// The OpenDirect title and description are worked out from currentBackupSet, not from a
		// fixed key, so they follow the set's type. During construction they are computed from
		// whatever the field holds at that time.
		openDirectTitle.setText(BackupSetDescriptions.getOpenDirectTitle(currentBackupSet));
		openDirectLabel.setText(BackupSetDescriptions.getOpenDirectDescription(currentBackupSet));
		openDirectSwitch.reloadText();

		compressionTitle.setText(Messages.resource.getMessage("COMPRESSIONS"));
		compressTypeLabel.setText(Messages.resource.getMessage("SELECT_COMPRESSION_TYPE"));

		encryptionPanel.refreshTexts();

		recycleBinPanel.updateTexts();
		restoreDrillPanel.refreshTexts();
	}

	/**
	 * Returns a new array on every call. Array order is the combo order, and loadCompressType
	 * falls back to the GzipDefaultCompression entry at index 1. The last label comes from
	 * CoreMessages rather than Messages.
	 */
	public static BackupSetTypeOption[] buildCompressTypeOptions() {
		return new BackupSetTypeOption[] {
						new BackupSetTypeOption("", Messages.resource.getMessage("COMPRESS_TYPE_NONE")),
						new BackupSetTypeOption("GzipDefaultCompression", Messages.resource.getMessage("COMPRESS_TYPE_NORMAL")),
						new BackupSetTypeOption("GzipBestSpeedCompression", Messages.resource.getMessage("COMPRESS_TYPE_FAST")),
						new BackupSetTypeOption("SnappyDefaultCompression", CoreMessages.bundle.getMessage("COMPRESS_TYPE_OPTIMAL_FOR_LOCAL")),
		};
	}

	/**
	 * The page name is fixed and does not change with the backup set type.
	 */
	@Override
	public String getHelpPage() {
		return "BS_Others.html";
	}

	/**
	 * Returns false, without an exception, when there is no current set, when the temp-dir checks
	 * refuse, or when the recycle bin panel rejects its settings. An invalid retention day entry
	 * throws instead. Setters that ran before a later step returns false have already changed
	 * currentBackupSet.
	 */
	@Override
	public boolean saveSettings() throws Exception {
		if (currentBackupSet == null) {
			return false;
		}
		// -1 is the "do not delete archived logs" value that saveLogRetentionDays stores. It stays
		// -1 when the Oracle section is hidden, but in that case it is never saved.
		int logRetentionDays = -1;
		// The retention value is read before anything is written. An unparsable entry therefore
		// throws before the temp dir or any other setting is applied to the set.
		if (jOracleOptionPanel.isVisible()) {
			logRetentionDays = readLogRetentionDays();
		}

		// The temp dir is checked and written only when its section is shown, which loadBackupSet
		// does for sets that run on the client.
		if (!jTempDirPanel.isVisible()) {
			// Do Nothing
		} else if (!validateTempDir()) {
			return false;
		}

		if (jOracleOptionPanel.isVisible()) {
			saveLogRetentionDays(logRetentionDays);
		}

		if (jVMwareOptionPanel.isVisible()) {
			saveVMwareAutoCbt();
		}

		if (jFileOptionsPanel.isVisible()) {
			saveFileOptions();
		}

		// Compression is saved only while its panel is visible, so a hidden one keeps the stored
		// value.
		if (jCompressionPanel.isVisible()) {
			saveCompressType();
		}

		// When the recycle bin panel refuses, the restore drill settings are left unsaved and the
		// whole save reports failure.
		if (!saveRecycleBinSettings()) {
			return false;
		}
		saveRestoreDrill();

		return true;
	}

	/**
	 * Passes three gates in order: Windows UNC authentication, the ShadowProtect Bare Metal
	 * confirmation, then BackupSetHandler.validateTempDir. The working dir and the delete-temp
	 * flag are written only after all three pass. If the last call throws, the exception reaches
	 * saveSettings' caller and the set keeps its old path.
	 */
	protected boolean validateTempDir() throws Exception {
		String path = tempDirContent.getPath();
		// Because of short-circuit evaluation, the authentication prompt runs only for an existing
		// set, on Windows, with the skip flag off, and with a UNC path. If any of these fails, the
		// check is skipped. A new set is never checked here.
		if (!BSetHandler.isNewBackupSet(currentBackupSet) && !AppFlags.skipUncCheck && SystemInfo.isWindows &&
				BackupSet.isUNCPath(path) &&
				!BSetHandler.verifyWindowsUserAuthentication(context, currentBackupSet)) {
			return false;
		}

		// For a ShadowProtect Bare Metal set whose temp path is itself selected as a backup
		// source, the user must confirm the CONFIRM_ENFORCE_FULL_BACKUP message. Any answer other
		// than yes cancels the save.
		if ("ShadowProtect Bare Metal".equals(currentBackupSet.getType()) && currentBackupSet.isSelected(new Filterable$BasicDirectory(path))) {
			JBasicConfirmPanel panel = new JBasicConfirmPanel(context);
			panel.setSectionColor(BACKUP_SETS_SECTION_COLOR);
			panel.showMessage(3, Messages.resource.getMessage("CONFIRM_ENFORCE_FULL_BACKUP"), true);
			if (panel.isYes() == false) {
				return false;
			}
		}

		BackupSetHandler.validateTempDir(path, Messages.resource.getLocale());
		currentBackupSet.setWorkingDir(path);
		currentBackupSet.setDeleteTempFile(tempDirContent.isRemoveTempFiles());
		return true;
	}

	/**
	 * Each of the three savers checks its own platform or configuration guard.
	 */
	protected void saveFileOptions() {
		saveFollowLink();
		saveShadowCopy();
		saveFilePermission();
	}

	protected void saveFollowLink() {
		currentBackupSet.setFollowLink(followLinkSwitch.isOn());
	}

	/**
	 * On non-Windows, configureControls removes this panel from its parent, but removal leaves its
	 * visible flag unchanged. The isWindows test is therefore what skips it there; the visibility
	 * test covers the panel being hidden.
	 */
	protected void saveShadowCopy() {
		if (!SystemInfo.isWindows || !jShadowCopyPanel.isVisible()) {return;}
		currentBackupSet.setShadowCopyEnabled(shadowCopySwitch.isOn());
	}

	/**
	 * Uses the same flag that made configureControls remove the file-permission section, so a
	 * removed switch is never read.
	 */
	protected void saveFilePermission() {
		if (com.ixdaria.obc.AppConfig.FILE_PERMISSIONS_UNSUPPORTED) { return; }
		currentBackupSet.setUploadPermission(filePermissionSwitch.isOn());
	}

	/**
	 * The instanceof check skips a null selection or a typed value. In those cases the stored
	 * compression type stays as it was.
	 */
	protected void saveCompressType() {
		Object selectedValue = compressTypeCombo.getSelectedItem();
		if (selectedValue instanceof BackupSetTypeOption) {
			currentBackupSet.setCompressType(((BackupSetTypeOption)selectedValue).getKey());
		}
	}

	protected boolean saveRecycleBinSettings() throws Exception {
		return recycleBinPanel.applySettings(currentBackupSet);
	}

	/**
	 * When the restore drill panel is hidden, the set's restore drill settings are left untouched.
	 * loadRestoreDrill follows the same rule.
	 */
	protected void saveRestoreDrill() {
		if (!restoreDrillPanel.isVisible()) {
			return;
		}
		restoreDrillPanel.saveSettings(currentBackupSet);
	}

	/**
	 * Returns -1 when the delete switch is off. A preset ComboItem returns its value directly. Any
	 * other selection is taken as text, trimmed and parsed, so " 45 " gives 45, "abc" throws, "-3"
	 * throws after parsing and "0" is accepted. Thrown messages carry the localized error plus the
	 * raw text in quotes.
	 */
	protected int readLogRetentionDays() throws Exception {
		int days = 0;

		if (!archivedLogCheckbox.isOn()) {
			return -1;
		}

		Object value = retentionDaysCombo.getSelectedItem();

		if (value instanceof ComboItem) {
			return ((ComboItem)value).getValue();
		} else {
			try {
				days = Integer.parseInt(value.toString().trim());
			} catch (Exception e) {
				throw new Exception(Messages.resource.getMessage("INVALID_DAY_NUMBER_ARCHIVED_LOG_DELETION") + " - \"" + value.toString() + "\"");
			}
		}

		// Only parsed text gets here. Preset items return earlier, and all of them are positive.
		if (days < 0) {
			throw new Exception(Messages.resource.getMessage("INVALID_DAY_NUMBER_ARCHIVED_LOG_DELETION") + " - \"" + value.toString() + "\"");
		}

		return days;
	}

	/*
	deletedDays = -1 means not to delete the archivedLog
	 */
	protected void saveLogRetentionDays(int deletedDays) {
		if (currentBackupSet == null) {
			return;
		}

		currentBackupSet.setLogRetentionDays(deletedDays);
	}

	protected void saveVMwareAutoCbt() {
		currentBackupSet.setVMwareAutoEnableCBT(vmwareAutoCbtSwitch.isOn());
	}

	/**
	 * Each section's visibility is set from the backup set type, then only visible sections are
	 * loaded, so hidden controls keep earlier values. Type names are compared as exact strings.
	 * Encryption, recycle bin and restore drill are loaded for every type.
	 */
	protected void loadBackupSet(BackupSet backupSet) {
		boolean runOnClient = backupSet.isRunOnClient();
		jTempDirPanel.setVisible(runOnClient);
		if (runOnClient) {
			loadTempDir(backupSet);
		}

		// The null check means a null set hides the Oracle section.
		boolean isOracle = ((backupSet != null) && ("Oracle Database Server".equals(backupSet.getType())));
		jOracleOptionPanel.setVisible(isOracle);
		if (isOracle) {
			loadOracleOptions(backupSet);
		}

		// Stays false unless the set is VMware Virtualization with a known type ordinal. A known
		// ordinal indexes CBT_SUPPORTED, and -1 leaves the section hidden.
		boolean isVMware = false;
		if ((backupSet != null) && ("VMware Virtualization".equals(backupSet.getType()))) {
			int type = backupSet.getVMwareTypeOrdinal();
			if (type != -1) {
				isVMware = IConstants.CBT_SUPPORTED[type];
			}
		}
		jVMwareOptionPanel.setVisible(isVMware);
		if (isVMware) {
			loadVMwareAutoCbt(backupSet);
		}

		// A null set counts as a file set. Its switches then load as off, since each file-option
		// loader treats null as false.
		boolean isFile = ((backupSet == null) || ("FILE".equals(backupSet.getType())));
		jFileOptionsPanel.setVisible(isFile);
		if (isFile) {
			loadFileOptions(backupSet);
		}

		// The OpenDirect section is never shown, yet its switch is still loaded, because an on
		// state must disable the compression combo.
		jOpenDirectPanel.setVisible(false); // no OpenDirect
		loadOpenDirect(backupSet);

		// Compression is hidden only for ShadowProtect Bare Metal sets with a non-zero encryption
		// algorithm. A Bare Metal set with algorithm 0, a null set, or any other type shows it.
		boolean isCompressOptionsVisible = backupSet==null || !"ShadowProtect Bare Metal".equals(backupSet.getType())
				|| backupSet.getShadowProtectEncryptionAlgorithm()==0;
		jCompressionPanel.setVisible(isCompressOptionsVisible);
		if (isCompressOptionsVisible) {
			loadCompressType(backupSet);
		}

		loadEncryption(backupSet);
		loadRecycleBin(backupSet);
		loadRestoreDrill(backupSet);
	}

	/**
	 * Texts are refreshed before loading because the OpenDirect texts depend on the current set.
	 * With no current set, nothing changes.
	 */
	@Override
	protected void reloadSettings() {
		if (currentBackupSet == null) {
			return;
		}
		refreshTexts();
		loadBackupSet(currentBackupSet);
	}

	@Override
	protected String getPrivilegeId() {
		return null;
	}

	@Override
	protected Key getKey() {
		return null;
	}

	/**
	 * Each section panel is passed its privilege ID and, for most sections, the set's current
	 * value for that setting. The encryption panel gets only the ID, and the restore drill
	 * privilege is applied only when the application context reports OBC. Nothing is applied while
	 * there is no current set.
	 */
	@Override
	protected void applyPermissions() {
		if (currentBackupSet == null) {
			return;
		}
		PrivilegeChecker.applyPrivilege(jTempDirPanel, PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getID(), currentBackupSet);
		PrivilegeChecker.applyPrivilege(jFollowLinkPanel, PrivilegeConstant$Privilege.OthersSettingsFollowLink.getID(), currentBackupSet, currentBackupSet.getFollowLinkValue());
		PrivilegeChecker.applyPrivilege(jShadowCopyPanel, PrivilegeConstant$Privilege.OthersSettingsVolumeShadowCopy.getID(), currentBackupSet, currentBackupSet.getShadowCopyEnabledValue());
		PrivilegeChecker.applyPrivilege(jFilePermissionPanel,PrivilegeConstant$Privilege.OthersSettingsFilePermissions.getID(), currentBackupSet, currentBackupSet.getUploadPermissionValue());
		PrivilegeChecker.applyPrivilege(jOracleOptionPanel, PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getID(), currentBackupSet, currentBackupSet.getLogRetentionDaysValue());
		AbstractApplicationSettings abstractApplicationSettings = currentBackupSet.getApplicationSettings();
		// Anything other than VMwareSettings, including null, makes isDefaultDisplay receive null
		// for the CBT value.
		VMwareSettings vmwareSettings = (abstractApplicationSettings instanceof VMwareSettings) ? (VMwareSettings) abstractApplicationSettings : null;
		boolean isDefaultDisplayForCBT = PrivilegeChecker.isDefaultDisplay(vmwareSettings != null ? vmwareSettings.getAutoEnableCBTValue() : null);
		PrivilegeChecker.applyPrivilege(jVMwareOptionPanel, PrivilegeConstant$Privilege.OthersSettingsChangedBlockTracking.getID(), currentBackupSet, isDefaultDisplayForCBT);
		// The OpenDirect panel is checked against the granular-restore privilege when the set type
		// names this feature granular restore. Otherwise the OpenDirect privilege is used.
		String openDirectPrivilegeId = BackupSet.isOpenDirectNameAsGranularRestore(currentBackupSet.getType()) ? PrivilegeConstant$Privilege.OthersSettingsGranularRestore.getID() : PrivilegeConstant$Privilege.OthersSettingsOpenDirect.getID();
		PrivilegeChecker.applyPrivilege(jOpenDirectPanel, openDirectPrivilegeId, currentBackupSet, currentBackupSet.getOpenDirectEnabledValue());
		PrivilegeChecker.applyPrivilege(jCompressionPanel, PrivilegeConstant$Privilege.OthersSettingsCompressions.getID(), currentBackupSet, currentBackupSet.getCompressTypeValue());
		PrivilegeChecker.applyPrivilege(encryptionPanel, PrivilegeConstant$Privilege.OthersSettingsEncryption.getID());
		PrivilegeChecker.applyPrivilege(recycleBinPanel, PrivilegeConstant$Privilege.OthersSettingsRecycleBin.getID(), currentBackupSet, currentBackupSet.getRecycleBinSettings());
		if (AppContext.getInstance().isOBC()) {
			PrivilegeChecker.applyPrivilege(restoreDrillPanel, PrivilegeConstant$Privilege.OthersSettingsRestoreDrill.getID(), currentBackupSet, currentBackupSet.getRestoreDrillSettings());
		}
	}

	/**
	 * The OpenDirect switch is disabled whatever isEnable says. The compression combo is also
	 * disabled while OpenDirect is on, matching what loadOpenDirect does.
	 */
	@Override
	protected void setControlsEnabled(boolean isEnable) {
		tempDirContent.setEnabled(isEnable);
		archivedLogCheckbox.setEnabled(isEnable);
		retentionDaysCombo.setEnabled(isEnable);
		vmwareAutoCbtSwitch.setEnabled(isEnable);
		followLinkSwitch.setEnabled(isEnable);
		shadowCopySwitch.setEnabled(isEnable);
		filePermissionSwitch.setEnabled(isEnable);
		openDirectSwitch.setEnabled(false); // OpenDirect switch is always read-only
		if (openDirectSwitch.isOn()) {
			compressTypeCombo.setEnabled(false);
		} else {
			compressTypeCombo.setEnabled(isEnable);
		}
		encryptionPanel.setEnabled(isEnable);
		recycleBinPanel.setEnabled(isEnable);
		restoreDrillPanel.setEnabled(isEnable);
	}

	/**
	 * For ShadowProtect Bare Metal sets, the remove-temp option is hidden and its value is not
	 * loaded. updateFreeSpace runs after setPath so the shown free space matches the loaded path.
	 */
	protected void loadTempDir(BackupSet backupSet) {
		String path = backupSet.getWorkingDir();
		String type = backupSet.getType();
		tempDirContent.setPath(path);
		boolean isNotBareMetal = (!"ShadowProtect Bare Metal".equals(type));
		tempDirContent.setRemoveTempVisible(isNotBareMetal);
		if (isNotBareMetal) {
			boolean isDeleteTempFile = backupSet.isDeleteTempFile();
			tempDirContent.setRemoveTempFiles(isDeleteTempFile);
		}
		tempDirContent.updateFreeSpace();
	}

	protected void loadFileOptions(BackupSet backupSet) {
		loadFollowLink(backupSet);
		loadShadowCopy(backupSet);
		loadFilePermission(backupSet);
	}

	/**
	 * A null set, or a set with follow link off, turns the switch off.
	 */
	protected void loadFollowLink(BackupSet backupSet) {
		boolean isFollowLink = ((backupSet != null) && (backupSet.isFollowLink()));
		followLinkSwitch.setOn(isFollowLink);
	}

	/**
	 * Uses the same guard as saveShadowCopy, so on non-Windows the switch is neither loaded nor
	 * saved.
	 */
	protected void loadShadowCopy(BackupSet backupSet) {
		if (!SystemInfo.isWindows || !jShadowCopyPanel.isVisible()) {return;}
		boolean isShadowCopyEnbaled = ((backupSet != null) && (backupSet.isShadowCopyEnabled()));
		shadowCopySwitch.setOn(isShadowCopyEnbaled);
	}

	protected void loadFilePermission(BackupSet backupSet) {
		if (com.ixdaria.obc.AppConfig.FILE_PERMISSIONS_UNSUPPORTED) { return; }
		boolean isUploadPermission = ((backupSet != null) && (backupSet.isUploadPermission()));
		filePermissionSwitch.setOn(isUploadPermission);
	}

	protected void loadOracleOptions(BackupSet backupSet) {
		loadLogRetention(backupSet);
	}

	/**
	 * With no set the default is 60 days. A negative stored value turns the switch off and puts 60
	 * in the combo as a placeholder. Examples: stored 14 selects index 10; stored 30 sets the text
	 * "30"; stored -1 turns the switch off and selects index 13.
	 */
	protected void loadLogRetention(BackupSet backupSet) {
		int valueInDays = 60;
		if (backupSet != null) {
			valueInDays = backupSet.getLogRetentionDays();
		}

		if (valueInDays < 0) {
			archivedLogCheckbox.setOn(false);
			valueInDays = 60;
		} else {
			archivedLogCheckbox.setOn(true);
		}
		// Must follow setOn so the retention row's visibility matches the switch state just
		// loaded.
		updateRetentionVisibility();

		int index = ComboItem.indexOf(retentionDayOptions, valueInDays);
		if (index != -1) {
			retentionDaysCombo.setSelectedIndex(index);
		} else {
			retentionDaysCombo.setSelectedItem(Integer.toString(valueInDays));
		}
	}

	protected void loadVMwareAutoCbt(BackupSet backupSet) {
		boolean isAutoEnable = ((backupSet != null) && (backupSet.isVMwareAutoEnableCBT()));
		vmwareAutoCbtSwitch.setOn(isAutoEnable);
	}

	/**
	 * Turning OpenDirect on disables the compression combo. Turning it off does not re-enable the
	 * combo; setControlsEnabled decides that.
	 */
	protected void loadOpenDirect(BackupSet backupSet) {
		if (backupSet == null) {
			return;
		}
		boolean isOpenDirectEnable = backupSet.isOpenDirectEnabled();
		openDirectSwitch.setOn(isOpenDirectEnable);
		if (isOpenDirectEnable) {
			compressTypeCombo.setEnabled(false);
		}
	}

	/**
	 * A null set selects GzipDefaultCompression. Any stored key not among the options also falls
	 * back to that entry, index 1, so the combo never gets index -1 from an unknown key.
	 */
	protected void loadCompressType(BackupSet backupSet) {
		String compressType = (backupSet != null ? backupSet.getCompressType() : "GzipDefaultCompression");
		int index = BackupSetTypeOption.indexOf(compressTypeOptions, compressType);
		if (index == -1) {
			index = BackupSetTypeOption.indexOf(compressTypeOptions, "GzipDefaultCompression");
		}
		compressTypeCombo.setSelectedIndex(index);
	}

	private void loadEncryption(BackupSet backupSet) {
		encryptionPanel.loadEncryptionSettings(backupSet);
	}

	private void loadRecycleBin(BackupSet backupSet) {
		recycleBinPanel.loadSettings(backupSet);
	}

	/**
	 * The parameter has the same name as the inherited field and hides it inside this method.
	 */
	private void loadRestoreDrill(BackupSet currentBackupSet) {
		if (!restoreDrillPanel.isVisible()) {
			return;
		}
		restoreDrillPanel.loadSettings(currentBackupSet);
	}

	/**
	 * Shows the retention-day row exactly when the delete switch is on. It is package-private so
	 * code in this package, such as the switch subclass, can call it.
	 */
	final void updateRetentionVisibility() {
		jDeleteRetentionDayConfigPanel.setVisible(archivedLogCheckbox.isOn());
	}

	/**
	 * The order matters: combos must exist before configureControls gives them models, and
	 * refreshTexts replaces the English placeholder texts set in createComponents. Any exception
	 * is only printed, which can leave the panel partly built.
	 */
	private void initComponents() {
		try {
			createComponents();

			// create combo box model
			configureControls();

			refreshTexts();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sections removed here are never re-added. The matching load and save methods check the same
	 * conditions so they skip the removed switches.
	 */
	private void configureControls() {
		compressTypeCombo.setModel(new DefaultComboBoxModel(compressTypeOptions));

		retentionDaysCombo.setModel(new DefaultComboBoxModel(retentionDayOptions));

		if (!SystemInfo.isWindows) jFileOptionsPanel.remove(jShadowCopyPanel);

		if (com.ixdaria.obc.AppConfig.FILE_PERMISSIONS_UNSUPPORTED) jFileOptionsPanel.remove(jFilePermissionPanel);

		openDirectSwitch.setEnabled(false); // OpenDirect switch is read-only
	}

	/**
	 * Builds the tree scrollPane → scrollablePanel → jOtherPanel. jOtherPanel holds temp dir,
	 * Oracle and VMware at NORTH; file options at CENTER; and OpenDirect, compression, encryption,
	 * recycle bin and restore drill at SOUTH. The literal texts are placeholders that refreshTexts
	 * overwrites.
	 */
	private void createComponents() {
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jOtherPanel = new javax.swing.JPanel();
		jTempDirOracleVMwarePanel = new javax.swing.JPanel();
		jTempDirPanel = new javax.swing.JPanel();
		tempDirTitle = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
		tempDirContent = new JBSetTempDirContentPanel(context);
		jOracleOptionPanel = new javax.swing.JPanel();
		archivedLogTitle = new JSubTitleLabel();
		jDeleteArchivedLogCheckboxPanel = new javax.swing.JPanel();
		archivedLogCheckboxLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		archivedLogCheckbox = new JBSetOtherPanelClosure(this);

		jDeleteRetentionDayConfigPanel = new javax.swing.JPanel();
		retentionDayLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		jDeleteArchivedLogComboBoxPanel = new javax.swing.JPanel();
		daysLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		retentionDaysCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jVMwareOptionPanel = new javax.swing.JPanel();
		cbtTitle = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
		jVMwareAutoEnableCBTContentPanel = new javax.swing.JPanel();
		vmwareAutoCbtLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		vmwareAutoCbtSwitch = new com.ixdaria.afc.uicomponent.JIxdariaSwitch();
		jFileOptionsPanel = new javax.swing.JPanel();
		jFollowLinkPanel = new javax.swing.JPanel();
		followLinkTitle = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
		jFollowLinkContentPanel = new javax.swing.JPanel();
		followLinkLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		followLinkSwitch = new com.ixdaria.afc.uicomponent.JIxdariaSwitch();
		jShadowCopyPanel = new javax.swing.JPanel();
		shadowCopyTitle = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
		jShadowCopyContentPanel = new javax.swing.JPanel();
		shadowCopyLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		shadowCopySwitch = new com.ixdaria.afc.uicomponent.JIxdariaSwitch();
		jFilePermissionPanel = new javax.swing.JPanel();
		filePermissionTitle = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
		jFilePermissionContentPanel = new javax.swing.JPanel();
		filePermissionLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		filePermissionSwitch = new com.ixdaria.afc.uicomponent.JIxdariaSwitch();
		jCompressionEncryptionPanel = new javax.swing.JPanel();
		jOpenDirectPanel = new javax.swing.JPanel();
		openDirectTitle = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
		jOpenDirectContentPanel = new javax.swing.JPanel();
		openDirectLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		openDirectSwitch = new com.ixdaria.afc.uicomponent.JIxdariaSwitch();
		jCompressionPanel = new javax.swing.JPanel();
		compressionTitle = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
		jCompressionContentPanel = new javax.swing.JPanel();
		compressTypeLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();
		compressTypeCombo = new com.ixdaria.afc.uicomponent.JIxdariaComboBox();
		jEncryptionRecycleBinPanel = new JPanel();
		encryptionPanel = new JBSetEncryptionContentPanel();
		recycleBinPanel = new JBSetRecycleBinPanel(context);
		restoreDrillPanel = new JBSetRestoreDrillPanel();

		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		// With horizontal scrolling off, content width follows the viewport and only vertical
		// scrolling occurs.
		scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		// Adds 50 pixels of padding left and right and 40 at the bottom around all sections.
		scrollablePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 50, 40, 50));
		scrollablePanel.setLayout(new java.awt.BorderLayout());

		jOtherPanel.setOpaque(false);
		jOtherPanel.setLayout(new java.awt.BorderLayout());

		//==============================
		// temporary directory, Oracle and VMware
		//==============================

		jTempDirOracleVMwarePanel.setOpaque(false);
		jTempDirOracleVMwarePanel.setLayout(new java.awt.BorderLayout());

		jTempDirPanel.setOpaque(false);
		jTempDirPanel.setLayout(new java.awt.BorderLayout(0, 14));

		// Each section title gets a 32-pixel top border, which keeps the stacked sections apart.
		tempDirTitle.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		tempDirTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
		tempDirTitle.setText("Temporary Directory");
		jTempDirPanel.add(tempDirTitle, java.awt.BorderLayout.NORTH);

		jTempDirPanel.add(tempDirContent, java.awt.BorderLayout.CENTER);

		jTempDirOracleVMwarePanel.add(jTempDirPanel, java.awt.BorderLayout.NORTH);

		jOracleOptionPanel.setOpaque(false);
		jOracleOptionPanel.setLayout(new java.awt.BorderLayout());

		archivedLogTitle.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		archivedLogTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
		archivedLogTitle.setText("Archived Log Deletion");
		jOracleOptionPanel.add(archivedLogTitle, java.awt.BorderLayout.NORTH);

		jDeleteArchivedLogCheckboxPanel.setOpaque(false);
		jDeleteArchivedLogCheckboxPanel.setLayout(new java.awt.BorderLayout());

		archivedLogCheckboxLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		archivedLogCheckboxLabel.setText("Delete the archived logs after backup");
		jDeleteArchivedLogCheckboxPanel.add(archivedLogCheckboxLabel, java.awt.BorderLayout.NORTH);

		archivedLogCheckbox.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		archivedLogCheckbox.setColor(BACKUP_SETS_SECTION_COLOR);
		jDeleteArchivedLogCheckboxPanel.add(archivedLogCheckbox, java.awt.BorderLayout.CENTER);

		jDeleteRetentionDayConfigPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jDeleteRetentionDayConfigPanel.setOpaque(false);
		jDeleteRetentionDayConfigPanel.setLayout(new java.awt.BorderLayout(0, 4));

		retentionDayLabel.setText("Delete archived logs that are older than the following days");
		jDeleteRetentionDayConfigPanel.add(retentionDayLabel, java.awt.BorderLayout.NORTH);

		jDeleteArchivedLogComboBoxPanel.setOpaque(false);
		// The combo sits in column 0 at its preferred width. The days label in column 1 has
		// weightx 1.0, so it takes all extra width and stays next to the combo.
		jDeleteArchivedLogComboBoxPanel.setLayout(new java.awt.GridBagLayout());

		daysLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 5, 0, 0));
		daysLabel.setText("days");
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jDeleteArchivedLogComboBoxPanel.add(daysLabel, gridBagConstraints);

		java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
		jDeleteArchivedLogComboBoxPanel.add(retentionDaysCombo, gridBagConstraints1);

		jDeleteRetentionDayConfigPanel.add(jDeleteArchivedLogComboBoxPanel, java.awt.BorderLayout.CENTER);

		jDeleteArchivedLogCheckboxPanel.add(jDeleteRetentionDayConfigPanel, java.awt.BorderLayout.SOUTH);

		jOracleOptionPanel.add(jDeleteArchivedLogCheckboxPanel, java.awt.BorderLayout.CENTER);

		jTempDirOracleVMwarePanel.add(jOracleOptionPanel, java.awt.BorderLayout.CENTER);

		jVMwareOptionPanel.setOpaque(false);
		jVMwareOptionPanel.setLayout(new java.awt.BorderLayout(0, 14));

		cbtTitle.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		cbtTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
		cbtTitle.setText("Changed Block Tracking (CBT)");
		jVMwareOptionPanel.add(cbtTitle, java.awt.BorderLayout.NORTH);

		jVMwareAutoEnableCBTContentPanel.setOpaque(false);
		jVMwareAutoEnableCBTContentPanel.setLayout(new java.awt.BorderLayout());

		vmwareAutoCbtLabel.setText("Auto enable Changed Block Tracking (CBT)");
		jVMwareAutoEnableCBTContentPanel.add(vmwareAutoCbtLabel, java.awt.BorderLayout.NORTH);

		vmwareAutoCbtSwitch.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		vmwareAutoCbtSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
		jVMwareAutoEnableCBTContentPanel.add(vmwareAutoCbtSwitch, java.awt.BorderLayout.CENTER);

		jVMwareOptionPanel.add(jVMwareAutoEnableCBTContentPanel, java.awt.BorderLayout.CENTER);

		jTempDirOracleVMwarePanel.add(jVMwareOptionPanel, java.awt.BorderLayout.SOUTH);

		jOtherPanel.add(jTempDirOracleVMwarePanel, java.awt.BorderLayout.NORTH);

		//==============================
		// File options
		//==============================

		jFileOptionsPanel.setOpaque(false);
		jFileOptionsPanel.setLayout(new java.awt.BorderLayout());

		jFollowLinkPanel.setOpaque(false);
		jFollowLinkPanel.setLayout(new java.awt.BorderLayout(0, 14));

		followLinkTitle.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		followLinkTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
		followLinkTitle.setText("Follow Link");
		jFollowLinkPanel.add(followLinkTitle, java.awt.BorderLayout.NORTH);

		jFollowLinkContentPanel.setOpaque(false);
		jFollowLinkContentPanel.setLayout(new java.awt.BorderLayout());

		followLinkLabel.setText("Follow link of the backup files");
		jFollowLinkContentPanel.add(followLinkLabel, java.awt.BorderLayout.NORTH);

		followLinkSwitch.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		followLinkSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
		jFollowLinkContentPanel.add(followLinkSwitch, java.awt.BorderLayout.CENTER);

		jFollowLinkPanel.add(jFollowLinkContentPanel, java.awt.BorderLayout.CENTER);

		jFileOptionsPanel.add(jFollowLinkPanel, java.awt.BorderLayout.NORTH);

		jShadowCopyPanel.setOpaque(false);
		jShadowCopyPanel.setLayout(new java.awt.BorderLayout());

		shadowCopyTitle.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		shadowCopyTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
		shadowCopyTitle.setText("Volume Shadow Copy");
		jShadowCopyPanel.add(shadowCopyTitle, java.awt.BorderLayout.NORTH);

		jShadowCopyContentPanel.setOpaque(false);
		jShadowCopyContentPanel.setLayout(new java.awt.BorderLayout());

		shadowCopyLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		shadowCopyLabel.setText("Enable Windows' Volume Shadow Copy for open file backup");
		jShadowCopyContentPanel.add(shadowCopyLabel, java.awt.BorderLayout.NORTH);

		shadowCopySwitch.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		shadowCopySwitch.setColor(BACKUP_SETS_SECTION_COLOR);
		jShadowCopyContentPanel.add(shadowCopySwitch, java.awt.BorderLayout.CENTER);

		jShadowCopyPanel.add(jShadowCopyContentPanel, java.awt.BorderLayout.CENTER);

		jFileOptionsPanel.add(jShadowCopyPanel, java.awt.BorderLayout.CENTER);

		jFilePermissionPanel.setOpaque(false);
		jFilePermissionPanel.setLayout(new java.awt.BorderLayout(0, 14));

		filePermissionTitle.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		filePermissionTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
		filePermissionTitle.setText("File Permissions");
		jFilePermissionPanel.add(filePermissionTitle, java.awt.BorderLayout.NORTH);

		jFilePermissionContentPanel.setOpaque(false);
		jFilePermissionContentPanel.setLayout(new java.awt.BorderLayout());

		filePermissionLabel.setText("Backup files' permissions");
		jFilePermissionContentPanel.add(filePermissionLabel, java.awt.BorderLayout.NORTH);

		filePermissionSwitch.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		filePermissionSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
		jFilePermissionContentPanel.add(filePermissionSwitch, java.awt.BorderLayout.CENTER);

		jFilePermissionPanel.add(jFilePermissionContentPanel, java.awt.BorderLayout.CENTER);

		jFileOptionsPanel.add(jFilePermissionPanel, java.awt.BorderLayout.SOUTH);

		jOtherPanel.add(jFileOptionsPanel, java.awt.BorderLayout.CENTER);

		//==============================
		// OpenDirect and Compression
		//==============================

		jCompressionEncryptionPanel.setOpaque(false);
		jCompressionEncryptionPanel.setLayout(new java.awt.BorderLayout());

		jOpenDirectPanel.setOpaque(false);
		jOpenDirectPanel.setLayout(new java.awt.BorderLayout());

		openDirectTitle.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		openDirectTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
		openDirectTitle.setText("OpenDirect");
		jOpenDirectPanel.add(openDirectTitle, java.awt.BorderLayout.NORTH);

		jOpenDirectContentPanel.setOpaque(false);
		jOpenDirectContentPanel.setLayout(new java.awt.BorderLayout());

		openDirectLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		openDirectLabel.setText("Allow to open backup data without restoring");
		jOpenDirectContentPanel.add(openDirectLabel, java.awt.BorderLayout.NORTH);

		openDirectSwitch.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		openDirectSwitch.setColor(BACKUP_SETS_SECTION_COLOR);
		jOpenDirectContentPanel.add(openDirectSwitch, java.awt.BorderLayout.CENTER);

		jOpenDirectPanel.add(jOpenDirectContentPanel, java.awt.BorderLayout.CENTER);

		jCompressionEncryptionPanel.add(jOpenDirectPanel, java.awt.BorderLayout.NORTH);

		jCompressionPanel.setOpaque(false);
		jCompressionPanel.setLayout(new java.awt.BorderLayout(0, 14));

		compressionTitle.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		compressionTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
		compressionTitle.setText("Compressions");
		jCompressionPanel.add(compressionTitle, java.awt.BorderLayout.NORTH);

		jCompressionContentPanel.setOpaque(false);
		// One column and three rows. The label goes in row 0 and the combo in row 2, and the
		// 4-pixel row 1 between them acts as a gap.
		java.awt.GridBagLayout jCompressionContentPanelLayout = new java.awt.GridBagLayout();
		jCompressionContentPanelLayout.columnWidths = new int[] {
						0
		};
		jCompressionContentPanelLayout.rowHeights = new int[] {
						0, 4, 0
		};
		jCompressionContentPanel.setLayout(jCompressionContentPanelLayout);

		compressTypeLabel.setText("Select compression type");
		java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints2.weightx = 1.0;
		jCompressionContentPanel.add(compressTypeLabel, gridBagConstraints2);

		java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 2;
		gridBagConstraints3.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		jCompressionContentPanel.add(compressTypeCombo, gridBagConstraints3);

		jCompressionPanel.add(jCompressionContentPanel, java.awt.BorderLayout.CENTER);

		jCompressionEncryptionPanel.add(jCompressionPanel, java.awt.BorderLayout.CENTER);

		jEncryptionRecycleBinPanel.setOpaque(false);
		jEncryptionRecycleBinPanel.setLayout(new BorderLayout());

		encryptionPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		jEncryptionRecycleBinPanel.add(encryptionPanel, BorderLayout.NORTH);

		recycleBinPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		jEncryptionRecycleBinPanel.add(recycleBinPanel, BorderLayout.CENTER);

		restoreDrillPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		// In BorderLayout, PAGE_END places the restore drill panel at the bottom, below the
		// recycle bin panel.
		jEncryptionRecycleBinPanel.add(restoreDrillPanel, BorderLayout.PAGE_END);

		jCompressionEncryptionPanel.add(jEncryptionRecycleBinPanel, BorderLayout.SOUTH);

		jOtherPanel.add(jCompressionEncryptionPanel, java.awt.BorderLayout.SOUTH);

		// Placing the content at NORTH keeps every section at its preferred height and packs them
		// at the top of the scrollable area.
		scrollablePanel.add(jOtherPanel, java.awt.BorderLayout.NORTH);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, java.awt.BorderLayout.CENTER);

	}

}

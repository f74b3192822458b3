/*
 * Edits a backup set's remaining options: the continuous backup interval and file size limit,
 * retention policy, temporary directory, volume shadow copy, the OpenDirect switch and encryption.
 * The constructor builds the widget tree, then configure trims it for the platform and edition,
 * then updateTexts replaces the English placeholders with localized messages. reload calls
 * populate, which copies values from the superclass's backupSet into the widgets and sets section
 * visibility. save reads the widgets back into that same object. save depends on the visibility
 * that populate set, and both paths create missing CDP and retention settings objects on the
 * backup set.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.AppFlags;
import com.ixdaria.cloudbacko.ComboOption;
import com.ixdaria.cloudbacko.FileSizeOption;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.JNotSupportedByFreeEditionMsgPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractCDPSettings;
import com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings;
import com.ixdaria.obx.cxp.cloud.FileCDPSettings;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JBSetLiteOtherPanel extends JBSetBasicPanel implements HelpProvider {
	/**
	 * Values are minutes and labels come from localized messages, so 60 is shown as one hour and
	 * 720 as twelve hours. The combo model wraps this array directly, so an index into the array
	 * is also an index into the combo; selectBackupInterval relies on this.
	 */
	protected ComboOption[] backupIntervalOptions = {
			new ComboOption(1,
					Messages.messages.getMessage("V0_MINUTE", "1")),
			new ComboOption(2,
					Messages.messages.getMessage("V0_MINUTES", "2")),
			new ComboOption(3,
					Messages.messages.getMessage("V0_MINUTES", "3")),
			new ComboOption(4,
					Messages.messages.getMessage("V0_MINUTES", "4")),
			new ComboOption(5,
					Messages.messages.getMessage("V0_MINUTES", "5")),
			new ComboOption(6,
					Messages.messages.getMessage("V0_MINUTES", "6")),
			new ComboOption(10,
					Messages.messages.getMessage("V0_MINUTES", "10")),
			new ComboOption(12,
					Messages.messages.getMessage("V0_MINUTES", "12")),
			new ComboOption(15,
					Messages.messages.getMessage("V0_MINUTES", "15")),
			new ComboOption(20,
					Messages.messages.getMessage("V0_MINUTES", "20")),
			new ComboOption(30,
					Messages.messages.getMessage("V0_MINUTES", "30")),
			new ComboOption(60,
					Messages.messages.getMessage("V0_HOUR", "1")),
			new ComboOption(120,
					Messages.messages.getMessage("V0_HOURS", "2")),
			new ComboOption(180,
					Messages.messages.getMessage("V0_HOURS", "3")),
			new ComboOption(240,
					Messages.messages.getMessage("V0_HOURS", "4")),
			new ComboOption(360,
					Messages.messages.getMessage("V0_HOURS", "6")),
			new ComboOption(480,
					Messages.messages.getMessage("V0_HOURS", "8")),
			new ComboOption(720,
					Messages.messages.getMessage("V0_HOURS", "12")) };

	/**
	 * Each value is bytes: megabytes times 1024 times 1024, so "25" is 26,214,400. The last entry
	 * is -1 and is labelled as unlimited. Its combo is editable, so values outside this list can
	 * also appear; see selectMaxFileSize and getMaxFileSize.
	 */
	protected FileSizeOption[] fileSizeOptions = {
			new FileSizeOption(25l * 1024l * 1024l, "25"),
			new FileSizeOption(50l * 1024l * 1024l, "50"),
			new FileSizeOption(100l * 1024l * 1024l, "100"),
			new FileSizeOption(500l * 1024l * 1024l, "500"),
			new FileSizeOption(1000l * 1024l * 1024l, "1000"),
			new FileSizeOption(-1l,
					Messages.messages.getMessage("UNLIMITED")) };

	/**
	 * Used as the parent for the temporary directory panel, the Windows authentication call and
	 * the full-backup confirmation dialog.
	 */
	protected MainController owner;

	// shown instead of the continuous backup and shadow copy content in the free edition
	protected JNotSupportedByFreeEditionMsgPanel continuousBackupFreeMsgPanel;
	/**
	 * Both stay null except on Windows in the free edition, which is why updateTexts checks them
	 * before use.
	 */
	protected JNotSupportedByFreeEditionMsgPanel shadowCopyFreeMsgPanel;

	/**
	 * Create the panel.
	 */
	public JBSetLiteOtherPanel(MainController owner) {
		// Must be assigned before init, because buildUi passes owner to the temporary directory
		// content panel.
		this.owner = owner;

		// Runs once during construction, before any backup set can be populated.
		this.init();
	}

	/**
	 * The order matters: configure and updateTexts both touch widgets that only buildUi creates.
	 * Any exception is printed and swallowed, which can leave a partly built panel.
	 */
	private void init() {
		try {
			this.buildUi();
			this.configure();

			this.updateTexts();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets up the combo models and changes the layout for the platform and edition, after buildUi
	 * has assembled it.
	 */
	private void configure() {
		// The models are built from the option arrays, so the selected items are ComboOption or
		// FileSizeOption objects. getBackupInterval and getMaxFileSize test for these types.
		backupIntervalCombo.setModel(new DefaultComboBoxModel(backupIntervalOptions));
		maxFileSizeCombo.setModel(new DefaultComboBoxModel(fileSizeOptions));

		// Outside Windows, both sections are removed from their containers. The CDP and shadow
		// copy load and save methods also return early there, so the detached widgets are never
		// read.
		if (!AppConfig.isWindows) {
			jTopPanel.remove(jContinuousBackupPanel);
			jEncryptionVSSOptionPanel.remove(jShadowCopyPanel);
		} else if (AppFlags.isFreeEdition) {

			// hide continuous backup content panel
			jContinuousBackupPanel.remove(jContinuousBackupContentPanel);

			// create a message panel
			continuousBackupFreeMsgPanel = new JNotSupportedByFreeEditionMsgPanel();
			jContinuousBackupPanel.add(continuousBackupFreeMsgPanel.getPanel(), BorderLayout.CENTER);

			// hide shadow copy content panel
			jShadowCopyPanel.remove(jShadowCopyContentPanel);

			// create new message panel
			shadowCopyFreeMsgPanel = new JNotSupportedByFreeEditionMsgPanel();
			jShadowCopyPanel.add(shadowCopyFreeMsgPanel.getPanel(), BorderLayout.CENTER);
		}

		// OpenDirect is display only on this panel; enableControls also forces it off, whatever
		// argument it is given.
		openDirectSwitch.setEnabled(false);
	}

	/**
	 * Can be called again after the language changes. Child panels and switches refresh their own
	 * texts in turn.
	 */
	public void updateTexts() {
		continuousBackupTitle
				.setText(Messages.messages.getMessage("CONTINUOUS_BACKUP"));
		backupIntervalLabel.setText(
				Messages.messages.getMessage("DEFINE_HOW_OFTEN_BACKUP_RUN"));
		maxFileSizeLabel.setText(Messages.messages
				.getMessage("ONLY_APPLY_TO_FILES_SMALLER_THAN"));

		maxFileSizeUnitLabel.setText(Messages.messages
				.getMessage("UNIT_MEGABYTE_SHORT_FORM"));

		continuousBackupDescLabel.setText(Messages.messages
				.getMessage("BACKUP_WHENEVER_CHANGE_MADE"));

		retentionPolicyTitle
				.setText(Messages.messages.getMessage("RETENTION_POLICY"));
		retentionDescParagraph.setText(Messages.messages
				.getMessage("HOW_TO_RETAIN_FILES_IN_BACKUP_SET"));

		tempDirTitle.setText(
				Messages.messages.getMessage("TEMPORARY_DIRECTORY"));

		shadowCopyTitle.setText(
				Messages.messages.getMessage("VOLUME_SHADOW_COPY"));

		shadowCopyDescLabel.setText(Messages.messages
				.getMessage("ENABLE_WINDOWS_VSS_FOR_OPEN_FILE_BACKUP"));

		retentionPeriodPanel.updateTexts();
		encryptionPanel.updateTexts();
		continuousBackupOnOffSwitch.updateTexts();
		shadowCopyOnOffSwitch.updateTexts();

		// set texts from JNotSupportedByFreeEditionMsgPanel
		if (continuousBackupFreeMsgPanel != null)
			continuousBackupFreeMsgPanel.updateTexts();

		if (shadowCopyFreeMsgPanel != null)
			shadowCopyFreeMsgPanel.updateTexts();
	}

	@Override
	public String getHelpPage() {
		// Returns the help page this panel supplies as a HelpProvider.
		return "BS_Others_Lite.html";
	}

	/**
	 * Returns the selected interval in minutes. It falls back to 30 when the selection is not a
	 * ComboOption, for example when nothing is selected.
	 */
	protected int getBackupInterval() {
		int backupInterval = 30;

		Object interval = backupIntervalCombo.getSelectedItem();

		if (interval instanceof ComboOption)
			backupInterval = ((ComboOption) interval).getValue();

		return backupInterval;
	}

	/**
	 * Returns a size limit in bytes. A preset gives its stored value, including -1 for unlimited.
	 * Typed text is read as megabytes, so "200" becomes 209,715,200. Text that does not parse, and
	 * values of zero or below such as "0" or "-5", throw an exception carrying a localized message
	 * and the rejected text.
	 */
	protected long getMaxFileSize() throws Exception {
		long fileSize = 0;

		// the editor holds either a preset option or a size typed in MB
		Object size = maxFileSizeCombo.getEditor().getItem();

		// The editor item is used instead of the selected item, so text the user typed but did not
		// choose from the list is still read.
		if (size instanceof FileSizeOption)
			fileSize = ((FileSizeOption) size).getValue();
		else {
			String fileSizeValue = size.toString().trim();

			try {
				fileSize = Long.parseLong(fileSizeValue) * 1024l * 1024l;
			} catch (Exception e) {
				throw new Exception(Messages.messages.getMessage(
								"INVALID_FILE_SIZE",
								Messages.messages
										.getMessage("APPLY_TO_FILES"),
								fileSizeValue));
			}

			// A typed value must be positive; -1 for unlimited can only come from the preset
			// option.
			if (fileSize <= 0) {
				throw new Exception(Messages.messages.getMessage(
								"INVALID_FILE_SIZE",
								Messages.messages
										.getMessage("APPLY_TO_FILES"),
								fileSizeValue));
			}
		}

		return fileSize;
	}

	/**
	 * Returns the backup set's CDP settings, creating and attaching them if they are absent. The
	 * type "FILE" gets FileCDPSettings and every other type gets DatabaseCDPSettings. Because
	 * loadCdpSettings calls this too, loading can change the backup set.
	 */
	private AbstractCDPSettings ensureCdpSettings(BackupSet backupSet) {
		AbstractCDPSettings cdpSettings = backupSet.getCdpSettings();
		if (cdpSettings == null) {
			if ("FILE".equals(backupSet.getType())) {
				cdpSettings = new FileCDPSettings();
			} else {
				cdpSettings = new DatabaseCDPSettings();
			}
			backupSet.setCdpSettings(cdpSettings);
		}
		return cdpSettings;
	}

	/**
	 * Writes the widgets back into backupSet. It returns false when no set is loaded, or when the
	 * temporary directory step is declined or fails authentication. Exceptions from the CDP or
	 * retention step propagate. Any step that already ran stays applied to backupSet, and the
	 * steps after it are skipped.
	 */
	@Override
	public boolean save() throws Exception {
		if (backupSet == null)
			return false;

		saveCdpSettings();
		saveRetentionPolicy();
		// populate hides this section for backup sets that run on the server, so their working
		// directory is not written.
		if (jTempDirPanel.isVisible()) {
			if (!saveTempDir())
				return false;
		}

		saveShadowCopy();

		return true;
	}

	/**
	 * The interval is written before getMaxFileSize is called, so an invalid typed size throws
	 * after the interval has already changed. Only file-type CDP settings have a size limit.
	 */
	private void saveCdpSettings() throws Exception {
		if (!AppConfig.isWindows) {
			return;
		}

		AbstractCDPSettings cdpSettings = ensureCdpSettings(backupSet);
		cdpSettings.setBackupInterval(getBackupInterval());
		if (cdpSettings instanceof FileCDPSettings) {
			((FileCDPSettings) cdpSettings).setMaxFileSize(getMaxFileSize());
		}
		backupSet.setRunCdpOnThisComputer(
				continuousBackupOnOffSwitch.isOn());
	}

	/**
	 * The type is always set to SIMPLE. The period is stored before the unit is checked, so an
	 * empty unit throws after the period has already changed.
	 */
	private void saveRetentionPolicy() throws Exception {
		RetentionPolicySettings retentionPolicySettings =
				getRetentionPolicySettings(backupSet);
		retentionPolicySettings
				.setType("SIMPLE");
		retentionPolicySettings.setPeriod(retentionPeriodPanel.getPeriod());
		String retentionPolicyUnit = retentionPeriodPanel.getUnit();
		if ("".equals(retentionPolicyUnit)) {
			throw new Exception(
					Messages.messages.getMessage("INVALID_RETENTION_POLICY_UNIT"));
		}
		retentionPolicySettings.setUnit(retentionPolicyUnit);
	}

	/**
	 * For existing backup sets outside the free edition, a UNC working directory needs Windows
	 * authentication through BSetHandler, and failure returns false. For ShadowProtect Bare Metal
	 * sets, a working directory that is among the selected sources needs the user to confirm the
	 * message asking for a full backup. The working directory and delete-temp-file flag are
	 * written only after both checks pass.
	 */
	protected boolean saveTempDir() {
		String workingDir = tempDirContentPanel.getWorkingDir();
		// New backup sets skip the authentication step.
		if (!BSetHandler.isNewBackupSet(backupSet)) {
			if (!AppFlags.isFreeEdition
					&& BackupSet.isUNCPath(workingDir)
					&& !BSetHandler.authenticateWindowsUser(owner, backupSet)) {
				return false;
			}
		}
		if ("ShadowProtect Bare Metal"
				.equals(backupSet.getType())) {
			if (backupSet.isSelected(workingDir)) {
				JBasicConfirmPanel confirmPanel =
						new JBasicConfirmPanel(owner);
				confirmPanel.setAccentColor(BACKUP_SETS_SECTION_COLOR);
				confirmPanel.setMessage(3,
						Messages.messages
								.getMessage("CONFIRM_ENFORCE_FULL_BACKUP"),
						true);
				if (!confirmPanel.confirmOkCancelCommand()) {
					return false;
				}
			}
		}
		backupSet.setWorkingDir(workingDir);
		backupSet.setDeleteTempFile(tempDirContentPanel.isDeleteTempFile());
		return true;
	}

	/**
	 * Writes the shadow copy flag only while its section is visible. populate shows that section
	 * for FILE backup sets only, so other types keep their stored flag.
	 */
	protected void saveShadowCopy() {
		if (!AppConfig.isWindows)
			return;

		if (jShadowCopyPanel.isVisible()) {
			backupSet.setShadowCopyEnabled(shadowCopyOnOffSwitch.isOn());
		}
	}

	@Override
	protected void reload() {
		if (backupSet == null)
			return;

		populate(backupSet);
	}

	@Override
	protected String getTitle() {
		return null;
	}

	@Override
	protected Key getKey() {
		return null;
	}

	/**
	 * Passes each section to PrivilegeChecker with its privilege ID and, where available, the
	 * current setting value. Only the continuous backup result is kept, and it is then applied to
	 * the unit label.
	 */
	@Override
	protected void applyPrivileges() {
		if (backupSet == null) {
			return;
		}

		boolean enable =
				PrivilegeChecker.applyPrivilege(jContinuousBackupPanel,
						PrivilegeConstant$Privilege.ContinuousBackupSettings
								.getID(),
						backupSet, backupSet.getCdpSettings());

		PrivilegeChecker
				.applyPrivilege(jRetentionPolicyPanel,
						PrivilegeConstant$Privilege.RetentionPolicySettings
								.getID(),
						backupSet,
						backupSet.getRetentionPolicySettings());

		PrivilegeChecker.applyPrivilege(jTempDirPanel,
				PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory
						.getID(),
				backupSet);

		PrivilegeChecker
				.applyPrivilege(jShadowCopyPanel,
						PrivilegeConstant$Privilege.OthersSettingsVolumeShadowCopy
								.getID(),
						backupSet, backupSet.getShadowCopyEnabledValue());

		// The OpenDirect section is checked against the granular restore privilege or the
		// OpenDirect privilege, depending on what BackupSet reports for this backup type.
		String privilegeKey;
		if (BackupSet
				.isOpenDirectNameAsGranularRestore(backupSet
						.getType())) {
			privilegeKey = PrivilegeConstant$Privilege.OthersSettingsGranularRestore
					.getID();
		} else {
			privilegeKey = PrivilegeConstant$Privilege.OthersSettingsOpenDirect
					.getID();
		}
		PrivilegeChecker.applyPrivilege(jOpenDirectPanel,
				privilegeKey, backupSet,
				backupSet.getOpenDirectEnabledValue());

		PrivilegeChecker.applyPrivilege(encryptionPanel,
				PrivilegeConstant$Privilege.OthersSettingsEncryption
						.getID());

		// The "MB" label is updated only when the continuous backup privilege itself is enabled.
		// It then follows the enable result of that section.
		if (PrivilegeChecker.isPrivilegeEnabled(
				PrivilegeConstant$Privilege.ContinuousBackupSettings
						.getID())) {
			maxFileSizeUnitLabel.setEnabled(enable);
		}
	}

	@Override
	protected void enableControls(boolean enable) {
		continuousBackupOnOffSwitch.setEnabled(enable);
		encryptionPanel.setEnabled(enable);
		maxFileSizeCombo.setEnabled(enable);
		shadowCopyOnOffSwitch.setEnabled(enable);
		backupIntervalCombo.setEnabled(enable);
		tempDirContentPanel.setEnabled(enable);
		retentionPeriodPanel.setEnabled(enable);
		openDirectSwitch.setEnabled(false);
	}

	/**
	 * Shadow copy visibility is set before loadShadowCopy, because that method reads the
	 * visibility. The temporary directory is loaded only when its section is shown, and save later
	 * uses that same visibility.
	 */
	protected void populate(BackupSet backupSet) {
		updateShadowCopyVisibility(backupSet);
		loadCdpSettings(backupSet);
		loadRetentionPolicy(backupSet);
		boolean showTempDir = !backupSet.isRunOnServer();
		jTempDirPanel.setVisible(showTempDir);
		if (showTempDir) {
			loadTempDir(backupSet);
		}
		loadShadowCopy(backupSet);
		jOpenDirectPanel.setVisible(backupSet.isApplicationSupportOpenDirect());
		loadOpenDirect(backupSet);
		loadEncryption(backupSet);
	}

	/**
	 * The switch is set before updateContinuousSettingsVisibility runs, so the interval and size
	 * rows are shown only when continuous backup is on. Database CDP settings are passed to
	 * selectMaxFileSize as null, which hides the size row.
	 */
	private void loadCdpSettings(BackupSet backupSet) {
		if (!AppConfig.isWindows) {
			return;
		}

		continuousBackupOnOffSwitch
				.setOn(backupSet.isRunCdpOnThisComputer());

		AbstractCDPSettings cdpSettings = ensureCdpSettings(backupSet);
		selectBackupInterval(cdpSettings);
		if (cdpSettings instanceof FileCDPSettings) {
			selectMaxFileSize((FileCDPSettings) cdpSettings);
		} else {
			selectMaxFileSize((FileCDPSettings) null);
		}

		updateContinuousSettingsVisibility();
	}

	/**
	 * Selects the stored interval. A value that is not in the list falls back to the 30-minute
	 * entry: a stored 7 gives -1 from indexOf, which becomes index 10.
	 */
	protected void selectBackupInterval(AbstractCDPSettings cdpSettings) {
		int selectedIndex = ComboOption.indexOf(backupIntervalOptions,
				cdpSettings.getBackupInterval());
		if (selectedIndex == -1) {
			selectedIndex = ComboOption.indexOf(backupIntervalOptions, 30);
		}
		backupIntervalCombo.setSelectedIndex(selectedIndex);
	}

	/**
	 * A stored size that matches a preset selects it by index. Any other size is shown as whole
	 * megabytes of text. For example, 209,715,200 bytes becomes "200". Integer division drops
	 * fractions, so 1.5 MB is shown as "1", and getMaxFileSize later reads that text back as 1 MB.
	 * A null argument hides the size row.
	 */
	protected void selectMaxFileSize(FileCDPSettings fileCDPSettings) {
		if (fileCDPSettings != null) {
			int selectedIndex = FileSizeOption.indexOf(fileSizeOptions,
					fileCDPSettings.getMaxFileSize());
			if (selectedIndex != -1) {
				maxFileSizeCombo.setSelectedIndex(selectedIndex);
			} else {
				long maxFileSize = fileCDPSettings.getMaxFileSize()
						/ (1024l * 1024l);
				maxFileSizeCombo
						.setSelectedItem(Long.toString(maxFileSize));
			}
			jMaxFileSizeLimitPanel.setVisible(true);
		} else {
			jMaxFileSizeLimitPanel.setVisible(false);
		}
	}

	/**
	 * Uses the get-or-create helper, so loading attaches empty retention settings when the set has
	 * none.
	 */
	private void loadRetentionPolicy(BackupSet backupSet) {
		RetentionPolicySettings retentionPolicySettings =
				getRetentionPolicySettings(backupSet);
		int period = retentionPolicySettings.getPeriod();
		String retentionPolicyUnit = retentionPolicySettings.getUnit();

		retentionPeriodPanel.setPeriod(period);
		retentionPeriodPanel.setUnit(retentionPolicyUnit);
	}

	/**
	 * Returns the set's retention settings, creating and attaching a new RetentionPolicySettings
	 * when none exists. save and load share this.
	 */
	private RetentionPolicySettings getRetentionPolicySettings(
			BackupSet backupSet) {
		RetentionPolicySettings retentionPolicySettings =
				backupSet.getRetentionPolicySettings();
		if (retentionPolicySettings == null) {
			retentionPolicySettings = new RetentionPolicySettings();
			backupSet.setRetentionPolicySettings(retentionPolicySettings);
		}
		return retentionPolicySettings;
	}

	/**
	 * The delete-temp-file option is disabled for ShadowProtect Bare Metal sets, and their stored
	 * flag is not loaded. refresh runs last so the content panel reflects both values.
	 */
	private void loadTempDir(BackupSet backupSet) {
		String workingDir = backupSet.getWorkingDir();
		tempDirContentPanel.setWorkingDir(workingDir);

		// ShadowProtect backup sets do not offer the delete-temp-file choice
		boolean autoRemoveTempDir =
				!"ShadowProtect Bare Metal"
						.equals(backupSet.getType());
		tempDirContentPanel.setDeleteTempFileOptionEnabled(autoRemoveTempDir);
		if (autoRemoveTempDir) {
			boolean deleteTempFile = backupSet.isDeleteTempFile();
			tempDirContentPanel.setDeleteTempFile(deleteTempFile);
		}
		tempDirContentPanel.refresh();
	}

	/**
	 * Shows the stored OpenDirect flag. The switch is never enabled, so save does not write it
	 * back.
	 */
	protected void loadOpenDirect(BackupSet backupSet) {
		openDirectSwitch.setOn(
				backupSet.isOpenDirectEnabled());
	}

	/**
	 * The encryption content panel reads its values from the backup set itself.
	 */
	private void loadEncryption(BackupSet backupSet) {
		encryptionPanel.load(backupSet);
	}

	/**
	 * The switch is updated only when the section is visible. A hidden section keeps its previous
	 * switch state, and saveShadowCopy skips it as well.
	 */
	protected void loadShadowCopy(BackupSet backupSet) {
		if (!AppConfig.isWindows) {
			return;
		}

		if (jShadowCopyPanel.isVisible()) {
			boolean flagShadowCopyOn = (backupSet != null)
					&& backupSet.isShadowCopyEnabled();
			shadowCopyOnOffSwitch.setOn(flagShadowCopyOn);
		} else {
			return;
		}
	}

	/**
	 * Shows the shadow copy section when no set is given or the set's type is FILE. Outside
	 * Windows it returns early, because configure has already detached the section.
	 */
	private void updateShadowCopyVisibility(BackupSet backupSet) {
		if (!AppConfig.isWindows) {
			return;
		}
		jShadowCopyPanel.setVisible(backupSet == null
				|| "FILE".equals(backupSet.getType()));
	}

	/**
	 * Keeps the interval and size rows in step with the continuous backup switch. It is called
	 * after loading and from the switch's change callback.
	 */
	final void updateContinuousSettingsVisibility() {
		boolean on = continuousBackupOnOffSwitch.isOn();
		jContinuousBackupSettingsPanel.setVisible(on);
	}

	/**
	 * Creates every widget, then nests them. The scroll pane holds jOtherPanel, which has
	 * continuous backup and retention at the top, the temporary directory in the middle, and
	 * shadow copy, OpenDirect and encryption at the bottom. The English texts set here are
	 * placeholders that updateTexts replaces.
	 */
	private void buildUi() {
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jOtherPanel = new JPanel();
		jTopPanel = new JPanel();
		jContinuousBackupPanel = new JPanel();
		continuousBackupTitle = new JSubTitleLabel();
		jContinuousBackupContentPanel = new JPanel();
		jContinuousBackupOnOffPanel = new JPanel();
		continuousBackupDescLabel = new JIxdariaTextLabel();
		// Changes made before a backup set is loaded are ignored, so the settings rows do not
		// toggle while the panel is empty.
		continuousBackupOnOffSwitch = new JIxdariaSwitch() {
			@Override
			protected void onValueChange(boolean on) {
				if (backupSet == null) {
					return;
				}
				updateContinuousSettingsVisibility();
			}
		};
		jContinuousBackupSettingsPanel = new JPanel();
		jRegularTimeIntervalPanel = new JPanel();
		backupIntervalLabel = new JIxdariaTextLabel();
		backupIntervalCombo = new JIxdariaComboBox();
		jMaxFileSizeLimitPanel = new JPanel();
		maxFileSizeLabel = new JIxdariaTextLabel();
		maxFileSizeCombo = new JIxdariaComboBox();
		maxFileSizeUnitLabel = new JIxdariaTextLabel();
		jRetentionPolicyPanel = new JPanel();
		retentionPolicyTitle = new JSubTitleLabel();
		jRetentionContentPanel = new JPanel();
		retentionDescParagraph = new JIxdariaTextParagraph();
		retentionPeriodPanel = new JBSetRetentionPolicyPeriodPanel();
		jTempDirPanel = new JPanel();
		tempDirTitle = new JSubTitleLabel();
		// Depends on owner already being assigned by the constructor.
		tempDirContentPanel = new JBSetTempDirContentPanel(owner);
		jEncryptionVSSOptionPanel = new JPanel();
		jShadowCopyPanel = new JPanel();
		shadowCopyTitle = new JSubTitleLabel();
		jShadowCopyContentPanel = new JPanel();
		shadowCopyDescLabel = new JIxdariaTextLabel();
		shadowCopyOnOffSwitch = new JIxdariaSwitch();
		jOpenDirectPanel = new JPanel();
		openDirectTitle = new JSubTitleLabel();
		jOpenDirectContentPanel = new JPanel();
		openDirectDescLabel = new JIxdariaTextLabel();
		openDirectSwitch = new JIxdariaSwitch();
		encryptionPanel = new JBSetEncryptionContentPanel();

		setOpaque(false);
		setLayout(new BorderLayout());

		scrollPane.setHorizontalScrollBarPolicy(
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		// Empty border insets are top, left, bottom and right, in pixels.
		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(32, 50, 40, 50));

		scrollablePanel.setLayout(new BorderLayout());

		jOtherPanel.setOpaque(false);
		jOtherPanel.setLayout(new BorderLayout());

		jTopPanel.setOpaque(false);
		jTopPanel.setLayout(new BorderLayout(0, 32));

		jContinuousBackupPanel.setOpaque(false);
		jContinuousBackupPanel.setLayout(new BorderLayout());

		continuousBackupTitle.setBorder(BorderFactory.createEmptyBorder(0, 0, 14, 0));
		continuousBackupTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
		continuousBackupTitle.setText("Continuous Backup");
		jContinuousBackupPanel.add(continuousBackupTitle, BorderLayout.NORTH);

		jContinuousBackupContentPanel.setOpaque(false);
		jContinuousBackupContentPanel.setLayout(new BorderLayout());

		jContinuousBackupOnOffPanel.setOpaque(false);
		jContinuousBackupOnOffPanel.setLayout(new BorderLayout());

		continuousBackupDescLabel.setText("Backup whenever a change is made");
		jContinuousBackupOnOffPanel.add(continuousBackupDescLabel, BorderLayout.NORTH);

		continuousBackupOnOffSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		continuousBackupOnOffSwitch.setAccentColor(BACKUP_SETS_SECTION_COLOR);
		jContinuousBackupOnOffPanel.add(continuousBackupOnOffSwitch, BorderLayout.CENTER);

		jContinuousBackupContentPanel.add(jContinuousBackupOnOffPanel, BorderLayout.CENTER);

		jContinuousBackupSettingsPanel.setOpaque(false);
		jContinuousBackupSettingsPanel.setLayout(new BorderLayout());

		jRegularTimeIntervalPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jRegularTimeIntervalPanel.setOpaque(false);

		// Column 1 and row 1 are fixed 5-pixel and 4-pixel gaps. The label sits in row 0 across
		// all three columns, and the combo sits in row 2.
		GridBagLayout gbl_jRegularTimeIntervalPanel = new GridBagLayout();
		gbl_jRegularTimeIntervalPanel.columnWidths = new int[] { 0, 5, 0 };
		gbl_jRegularTimeIntervalPanel.rowHeights = new int[] { 0, 4, 0 };
		jRegularTimeIntervalPanel.setLayout(gbl_jRegularTimeIntervalPanel);

		backupIntervalLabel.setText("Define how often backup run");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0d;
		jRegularTimeIntervalPanel.add(backupIntervalLabel, gridBagConstraints);

		GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
		gridBagConstraints_2.gridx = 0;
		gridBagConstraints_2.gridy = 2;
		gridBagConstraints_2.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_2.weightx = 1.0d;
		jRegularTimeIntervalPanel.add(backupIntervalCombo, gridBagConstraints_2);

		jContinuousBackupSettingsPanel.add(jRegularTimeIntervalPanel, BorderLayout.NORTH);

		jMaxFileSizeLimitPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jMaxFileSizeLimitPanel.setOpaque(false);

		GridBagLayout gridBagLayout_1 = new GridBagLayout();
		// The combo goes in column 0 and the unit label in column 2, with column 1 as a 5-pixel
		// gap. The description label spans all five columns.
		gridBagLayout_1.columnWidths = new int[] { 0, 5, 0, 5, 0 };
		gridBagLayout_1.rowHeights = new int[] { 0, 4, 0 };
		jMaxFileSizeLimitPanel.setLayout(gridBagLayout_1);

		maxFileSizeLabel.setText("Only apply to files smaller than");
		GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
		gridBagConstraints_1.gridx = 0;
		gridBagConstraints_1.gridy = 0;
		gridBagConstraints_1.gridwidth = 5;
		gridBagConstraints_1.fill = GridBagConstraints.BOTH;
		gridBagConstraints_1.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_1.weightx = 1.0d;
		gridBagConstraints_1.weighty = 1.0d;
		jMaxFileSizeLimitPanel.add(maxFileSizeLabel, gridBagConstraints_1);

		// Editable, so a size that is not a preset can be typed in megabytes and read back through
		// the editor.
		maxFileSizeCombo.setEditable(true);
		GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
		gridBagConstraints_3.gridx = 0;
		gridBagConstraints_3.gridy = 2;
		gridBagConstraints_3.fill = GridBagConstraints.BOTH;
		gridBagConstraints_3.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_3.weighty = 1.0d;
		jMaxFileSizeLimitPanel.add(maxFileSizeCombo, gridBagConstraints_3);

		maxFileSizeUnitLabel.setText("MB");
		GridBagConstraints gridBagConstraints_4 = new GridBagConstraints();
		gridBagConstraints_4.gridx = 2;
		gridBagConstraints_4.gridy = 2;
		gridBagConstraints_4.fill = GridBagConstraints.BOTH;
		gridBagConstraints_4.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_4.weightx = 1.0d;
		gridBagConstraints_4.weighty = 1.0d;
		jMaxFileSizeLimitPanel.add(maxFileSizeUnitLabel, gridBagConstraints_4);

		jContinuousBackupSettingsPanel.add(jMaxFileSizeLimitPanel, BorderLayout.CENTER);

		// The settings panel sits below the on/off switch, so hiding it leaves the switch in
		// place.
		jContinuousBackupContentPanel.add(jContinuousBackupSettingsPanel, BorderLayout.SOUTH);

		jContinuousBackupPanel.add(jContinuousBackupContentPanel, BorderLayout.CENTER);

		jTopPanel.add(jContinuousBackupPanel, BorderLayout.NORTH);

		jRetentionPolicyPanel.setOpaque(false);
		jRetentionPolicyPanel.setLayout(new BorderLayout(0, 14));

		retentionPolicyTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
		retentionPolicyTitle.setText("Retention Policy");
		jRetentionPolicyPanel.add(retentionPolicyTitle, BorderLayout.NORTH);

		jRetentionContentPanel.setOpaque(false);
		jRetentionContentPanel.setLayout(new BorderLayout());

		retentionDescParagraph.setText("How to retain the files in the backup set, which have been deleted in the backup source");
		jRetentionContentPanel.add(retentionDescParagraph, BorderLayout.CENTER);

		retentionPeriodPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jRetentionContentPanel.add(retentionPeriodPanel, BorderLayout.SOUTH);

		jRetentionPolicyPanel.add(jRetentionContentPanel, BorderLayout.CENTER);

		jTopPanel.add(jRetentionPolicyPanel, BorderLayout.CENTER);

		jOtherPanel.add(jTopPanel, BorderLayout.NORTH);

		jTempDirPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		jTempDirPanel.setOpaque(false);
		jTempDirPanel.setLayout(new BorderLayout(0, 14));

		tempDirTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
		tempDirTitle.setText("Temporary Directory");
		jTempDirPanel.add(tempDirTitle, BorderLayout.NORTH);

		jTempDirPanel.add(tempDirContentPanel, BorderLayout.CENTER);

		jOtherPanel.add(jTempDirPanel, BorderLayout.CENTER);

		jEncryptionVSSOptionPanel.setOpaque(false);
		jEncryptionVSSOptionPanel.setLayout(new BorderLayout());

		jShadowCopyPanel.setOpaque(false);
		jShadowCopyPanel.setLayout(new BorderLayout());

		shadowCopyTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 14, 0));
		shadowCopyTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
		shadowCopyTitle.setText("Volume Shadow Copy");
		jShadowCopyPanel.add(shadowCopyTitle, BorderLayout.NORTH);

		jShadowCopyContentPanel.setOpaque(false);
		jShadowCopyContentPanel.setLayout(new BorderLayout());

		shadowCopyDescLabel.setText("Enable Windows' Volume Shadow Copy for open file backup");
		jShadowCopyContentPanel.add(shadowCopyDescLabel, BorderLayout.NORTH);

		shadowCopyOnOffSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		shadowCopyOnOffSwitch.setAccentColor(BACKUP_SETS_SECTION_COLOR);
		jShadowCopyContentPanel.add(shadowCopyOnOffSwitch, BorderLayout.CENTER);

		jShadowCopyPanel.add(jShadowCopyContentPanel, BorderLayout.CENTER);

		jEncryptionVSSOptionPanel.add(jShadowCopyPanel, BorderLayout.NORTH);

		jOpenDirectPanel.setOpaque(false);
		jOpenDirectPanel.setLayout(new BorderLayout());

		openDirectTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		openDirectTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
		openDirectTitle.setText("OpenDirect");
		jOpenDirectPanel.add(openDirectTitle, BorderLayout.NORTH);

		jOpenDirectContentPanel.setOpaque(false);
		jOpenDirectContentPanel.setLayout(new BorderLayout());

		openDirectDescLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		openDirectDescLabel.setText("Allow to open backup data without restoring");
		jOpenDirectContentPanel.add(openDirectDescLabel, BorderLayout.NORTH);

		openDirectSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		openDirectSwitch.setAccentColor(BACKUP_SETS_SECTION_COLOR);
		jOpenDirectContentPanel.add(openDirectSwitch, BorderLayout.CENTER);

		jOpenDirectPanel.add(jOpenDirectContentPanel, BorderLayout.CENTER);

		jEncryptionVSSOptionPanel.add(jOpenDirectPanel, BorderLayout.CENTER);

		encryptionPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		jEncryptionVSSOptionPanel.add(encryptionPanel, BorderLayout.SOUTH);

		jOtherPanel.add(jEncryptionVSSOptionPanel, BorderLayout.SOUTH);

		scrollablePanel.add(jOtherPanel, BorderLayout.NORTH);
		scrollPane.setViewportView(scrollablePanel);

		// Only the scroll pane is added to this panel, so the sections scroll vertically and never
		// horizontally.
		add(scrollPane, BorderLayout.CENTER);
	}

	private JIxdariaTextLabel continuousBackupDescLabel;
	private JPanel jContinuousBackupContentPanel;
	private JPanel jContinuousBackupOnOffPanel;
	/**
	 * On Windows in the free edition, configure replaces the content of this section with a
	 * message panel.
	 */
	private JPanel jContinuousBackupPanel;
	/**
	 * Its visibility follows the continuous backup switch.
	 */
	private JPanel jContinuousBackupSettingsPanel;
	private JSubTitleLabel continuousBackupTitle;
	private JIxdariaSwitch continuousBackupOnOffSwitch;
	private JIxdariaTextLabel openDirectDescLabel;
	private JIxdariaTextLabel shadowCopyDescLabel;
	private JBSetEncryptionContentPanel encryptionPanel;
	private JPanel jEncryptionVSSOptionPanel;
	private JIxdariaTextParagraph retentionDescParagraph;
	private JIxdariaComboBox maxFileSizeCombo;
	private JIxdariaTextLabel maxFileSizeLabel;
	private JPanel jMaxFileSizeLimitPanel;
	private JIxdariaTextLabel maxFileSizeUnitLabel;
	private JPanel jOpenDirectContentPanel;
	private JPanel jOpenDirectPanel;
	private JSubTitleLabel openDirectTitle;
	private JIxdariaSwitch openDirectSwitch;
	private JPanel jOtherPanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JPanel jRegularTimeIntervalPanel;
	private JPanel jRetentionContentPanel;
	private JPanel jRetentionPolicyPanel;
	private JBSetRetentionPolicyPeriodPanel retentionPeriodPanel;
	private JSubTitleLabel retentionPolicyTitle;
	private JPanel jShadowCopyContentPanel;
	/**
	 * Its visibility decides whether shadow copy is loaded and saved.
	 */
	private JPanel jShadowCopyPanel;
	private JSubTitleLabel shadowCopyTitle;
	private JIxdariaSwitch shadowCopyOnOffSwitch;
	private JBSetTempDirContentPanel tempDirContentPanel;
	/**
	 * Its visibility, set from isRunOnServer, decides whether save writes the working directory.
	 */
	private JPanel jTempDirPanel;
	private JSubTitleLabel tempDirTitle;
	private JIxdariaComboBox backupIntervalCombo;
	private JIxdariaTextLabel backupIntervalLabel;
	private JPanel jTopPanel;
}

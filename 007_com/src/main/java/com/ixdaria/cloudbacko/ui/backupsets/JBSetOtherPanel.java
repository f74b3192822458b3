/*
 * Swing panel for a backup set's remaining options: temporary directory, archived log deletion,
 * VMware CBT, file link, shadow copy and permission switches, OpenDirect, compression and
 * encryption. loadBackupSet decides from the backup set's type which sections are visible and
 * fills their controls. saveSettings later writes back only the sections that are still visible,
 * so panel visibility is the state that links loading to saving. applyPrivileges gates each
 * section by a privilege ID, and setControlsEnabled toggles editing but always keeps the
 * OpenDirect switch read-only and locks compression while OpenDirect is on. refreshPanel re-reads
 * labels and then reloads the current set.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.afc.ComboItem;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectDisplay;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/**
 * Settings tab that edits the backup set held by the panel's backupSet field, using owner as the
 * parent for dialogs it opens.
 */
public class JBSetOtherPanel extends JBSetBasicPanel implements HelpProvider {
  /**
   * Preset day counts for the retention combo box, in list order: index 10 holds 14 days and index
   * 13 holds 60, the value shown when deletion is off. A stored count not in this list, such as
   * 45, is shown as plain text instead of a preset.
   */
  protected ComboItem[] logRetentionOptions = new ComboItem[] {
      new ComboItem(1), new ComboItem(2), new ComboItem(3), new ComboItem(4),
      new ComboItem(5), new ComboItem(6), new ComboItem(7), new ComboItem(8),
      new ComboItem(9), new ComboItem(10), new ComboItem(14), new ComboItem(21),
      new ComboItem(28), new ComboItem(60), new ComboItem(100), new ComboItem(365) };

  /**
   * Built once per panel; its order fixes the combo indices that loadCompressType looks up with
   * FilterOption.findIndex.
   */
  protected FilterOption[] compressTypes = createCompressTypes();

  /**
   * Passed to the temp directory content panel, the network credential prompt and the full-backup
   * confirmation dialog.
   */
  protected MainController owner;

  /**
   * owner is stored before init because initComponents hands it to JBSetTempDirContentPanel.
   */
  public JBSetOtherPanel(MainController owner) {
    this.owner = owner;
    init();
  }

  /**
   * initComponents must run first because initDefaults installs models on, and removes, components
   * it creates. Any exception is only printed, so the constructor still returns, possibly with a
   * partly built panel.
   */
  private void init() {
    try {
      initComponents();
      initDefaults();
      refreshLabels();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Combo models are installed here rather than in initComponents, so the same arrays the load and
   * save methods search are the ones shown.
   */
  private void initDefaults() {
    compressionComboBox.setModel(new DefaultComboBoxModel(compressTypes));

    retentionDaysComboBox.setModel(new DefaultComboBoxModel(logRetentionOptions));

    // Once removed on non-Windows, the shadow copy section never returns; loadShadowCopy and
    // saveShadowCopy return early under the same flag, so its switch is neither read nor written.
    if (!AppConfig.IS_WINDOWS) {
      jFileOptionsPanel.remove(jShadowCopyPanel);
    }

    // Same pairing as the shadow copy case: loadFilePermission and saveFilePermission skip the
    // switch whenever this flag removes its panel.
    if (AppConfig.IS_FILE_PERMISSION_DISABLED) {
      jFileOptionsPanel.remove(jFilePermissionPanel);
    }

    // OpenDirect Switch is read-only, cannot set by editing actions
    openDirectSwitch.setEnabled(false);
  }

  /**
   * Replaces the English placeholder texts set in initComponents with bundle messages, and asks
   * each switch and sub-panel to refresh its own text.
   */
  public void refreshLabels() {
    // Temporary Directory
    tempDirTitle.setText(Messages.bundle.getMessage("TEMPORARY_DIRECTORY"));
    tempDirContentPanel.updateLabels();

    // Archived Log Deletion
    archivedLogTitle.setText(Messages.bundle.getMessage("ARCHIVED_LOG_DELETION"));
    deleteArchivedLogsLabel.setText(Messages.bundle.getMessage("DELETE_ARCHIVED_LOGS_AFTER_BACKUP"));
    deleteArchivedLogSwitch.updateText();
    retentionDaysLabel.setText(Messages.bundle.getMessage("DELETE_ARCHIVED_LOGS_OLDER_THAN_FOLLOWING_DAYS"));
    daysLabel.setText(Messages.bundle.getMessage("UNIT_DAYS"));

    // VMware CBT
    cbtTitle.setText(Messages.bundle.getMessage("VMWARE_CBT"));
    autoEnableCbtLabel.setText(Messages.bundle.getMessage("VMWARE_AUTO_ENABLE_CBT"));
    autoEnableCbtSwitch.updateText();

    // Follow Link
    followLinkTitle.setText(Messages.bundle.getMessage("FOLLOW_LINK"));
    followLinkLabel.setText(Messages.bundle.getMessage("FOLLOW_LINK_OF_BACKUP_FILES"));
    followLinkSwitch.updateText();

    // Volume Shadow Copy
    shadowCopyTitle.setText(Messages.bundle.getMessage("VOLUME_SHADOW_COPY"));
    shadowCopyLabel.setText(Messages.bundle.getMessage("ENABLE_WINDOWS_VSS_FOR_OPEN_FILE_BACKUP"));
    shadowCopySwitch.updateText();

    // File Permissions
    filePermissionTitle.setText(Messages.bundle.getMessage("FILE_PERMISSIONS"));
    filePermissionLabel.setText(Messages.bundle.getMessage("BACKUP_FILES_PERMISSIONS"));
    filePermissionSwitch.updateText();

    // OpenDirect
    openDirectTitle.setText(OpenDirectDisplay.getTitle(backupSet));
    openDirectLabel.setText(OpenDirectDisplay.getDescription(backupSet));
    openDirectSwitch.updateText();

    // Compressions
    compressionTitle.setText(Messages.bundle.getMessage("COMPRESSIONS"));
    compressionTypeLabel.setText(Messages.bundle.getMessage("SELECT_COMPRESSION_TYPE"));

    // Encryption
    encryptionPanel.updateLabels();
  }

  /**
   * Option labels are read from the message bundle at the moment the array is built; refreshLabels
   * does not rebuild them.
   */
  public static FilterOption[] createCompressTypes() {
    return new FilterOption[] {
        new FilterOption("", Messages.bundle.getMessage("COMPRESS_TYPE_NONE")),
        new FilterOption("GzipDefaultCompression", Messages.bundle.getMessage("COMPRESS_TYPE_NORMAL")),
        new FilterOption("GzipBestSpeedCompression", Messages.bundle.getMessage("COMPRESS_TYPE_FAST")) };
  }

  /**
   * Help page name returned to the HelpProvider caller for this tab.
   */
  @Override
  public String getHelpPage() {
    return "BS_Others.html";
  }

  /**
   * Steps run in a fixed order. The retention days are read first because readRetentionDays throws
   * on bad input, so a bad day number stops the save before anything is written. The temp dir step
   * can return false when the user cancels a prompt, and that also stops the save before the
   * remaining settings are written. Compression is saved only while its panel is visible.
   */
  @Override
  public boolean saveSettings() throws Exception {
    // With no backup set there is nothing to write, and the caller sees the same false as a
    // cancelled prompt.
    if (backupSet == null)
      return false;

    // -1 marks deletion as off; when the Oracle section is hidden the value stays unused, because
    // saveLogRetentionDays below is also skipped.
    int logRetentionDays = -1;
    // read log retention days (if needed)
    if (jOracleOptionPanel.isVisible()) {
      logRetentionDays = readRetentionDays();
    }

    // apply temp dir settings (if need)
    if (jTempDirPanel.isVisible()) {
      if (!applyTempDirSettings()) {
        return false;
      }
    }

    // Uses the value validated before the temp dir step, so it is written only after that step has
    // succeeded.
    if (jOracleOptionPanel.isVisible()) {
      saveLogRetentionDays(logRetentionDays);
    }

    if (jVMwareOptionPanel.isVisible()) {
      saveVMwareAutoEnableCbt();
    }

    if (jFileOptionsPanel.isVisible()) {
      saveFileOptions();
    }

    if (jCompressionPanel.isVisible()) {
      saveCompressType();
    }

    return true;
  }

  /**
   * Returns false, leaving the backup set unchanged, if the user declines the network credential
   * prompt or the full-backup confirmation; otherwise it writes the working directory and
   * delete-temp flag and returns true.
   */
  protected boolean applyTempDirSettings() {
    String workingDir = tempDirContentPanel.getWorkingDir();

    // A UNC working directory on Windows needs network credentials; the prompt appears only when
    // the set has none yet.
    if (AppConfig.IS_WINDOWS && !BSetHandler.isNetworkCredentialSet(backupSet) && BackupSet.isUNCPath(workingDir)) {
      if (!BSetHandler.promptNetworkCredential(owner, backupSet))
        return false;
    }

    // For ShadowProtect Bare Metal sets, choosing a temp directory that is also selected for
    // backup asks the user to confirm the CONFIRM_ENFORCE_FULL_BACKUP message first.
    if ("ShadowProtect Bare Metal".equals(backupSet.getType()) &&
        backupSet.isSelected(workingDir)) {
      JBasicConfirmPanel panel = new JBasicConfirmPanel(owner);

      panel.setThemeColor(BACKUP_SETS_SECTION_COLOR);
      panel.setMessage(
          3,
          Messages.bundle.getMessage("CONFIRM_ENFORCE_FULL_BACKUP"), true);

      if (!panel.showDialog()) {
        return false;
      }
    }

    // Reached only after every prompt was accepted, so a cancel leaves both the old working
    // directory and the old delete flag in place.
    backupSet.setWorkingDir(workingDir);
    backupSet.setDeleteTempFile(tempDirContentPanel.isDeleteTempFile());

    return true;
  }

  /**
   * Each of the three savers checks its own platform flag, so this can be called even when some
   * sub-sections were removed by initDefaults.
   */
  protected void saveFileOptions() {
    saveFollowLink();
    saveShadowCopy();
    saveFilePermission();
  }

  protected void saveFollowLink() {
    backupSet.setFollowLink(followLinkSwitch.isOn());
  }

  protected void saveShadowCopy() {
    if (!AppConfig.IS_WINDOWS)
      return;

    backupSet.setShadowCopyEnabled(shadowCopySwitch.isOn());
  }

  protected void saveFilePermission() {
    if (AppConfig.IS_FILE_PERMISSION_DISABLED)
      return;

    backupSet.setUploadPermission(filePermissionSwitch.isOn());
  }

  /**
   * If the selection is not a FilterOption, for example null, the stored compression type is left
   * unchanged.
   */
  protected void saveCompressType() {
    Object selected = compressionComboBox.getSelectedItem();
    if (selected instanceof FilterOption) {
      backupSet.setCompressType(((FilterOption) selected).getValue());
    }
  }

  /**
   * Returns -1 when the delete switch is off, the preset's value when a ComboItem is selected, or
   * the parsed text otherwise. Examples: switch off gives -1; preset 14 gives 14; text " 45 "
   * gives 45; text "abc" or "-3" throws with the message and the raw text.
   */
  protected int readRetentionDays() throws Exception {
    int retentionDays = 0;

    if (!deleteArchivedLogSwitch.isOn())
      return -1;

    Object selected = retentionDaysComboBox.getSelectedItem();
    // A preset picked from the list arrives as a ComboItem; anything else is text typed into the
    // combo box.
    if (selected instanceof ComboItem) {
      retentionDays = ((ComboItem) selected).getValue();
    }
    else {
      // check if number in text field is valid
      try {
        // Text is trimmed first, so surrounding spaces are accepted; any parse failure, including
        // a null selection, is rethrown with the localized message.
        retentionDays = Integer.parseInt(selected.toString().trim());
      }
      catch (Exception ex) {
        throw new Exception(Messages.bundle.getMessage("INVALID_DAY_NUMBER_ARCHIVED_LOG_DELETION") + " - \"" + selected.toString() + "\"");
      }

      // Zero passes this check; only negative typed numbers are rejected, and preset values never
      // reach it.
      if (retentionDays < 0)
        throw new Exception(Messages.bundle.getMessage("INVALID_DAY_NUMBER_ARCHIVED_LOG_DELETION") + " - \"" + selected.toString() + "\"");
    }
    return retentionDays;
  }

  /**
   * A stored -1 means deletion is off; loadLogRetentionDays reads any negative value back as the
   * switch turned off.
   */
  protected void saveLogRetentionDays(int days) {
    if (backupSet == null)
      return;

    backupSet.setLogRetentionDays(days);
  }

  protected void saveVMwareAutoEnableCbt() {
    backupSet.setVMwareAutoEnableCBT(autoEnableCbtSwitch.isOn());
  }

  /**
   * Sets each section's visibility from the backup set's type and loads its controls only when
   * shown, except OpenDirect and encryption, which always load. saveSettings relies on these
   * visibility flags to choose what to write back.
   */
  protected void loadBackupSet(BackupSet backupSet) {
    // Temporary Directory
    boolean isVisible = !backupSet.isRunOnServer();
    // Sets that run on the server hide the temp directory section, so saveSettings then never
    // calls applyTempDirSettings for them.
    jTempDirPanel.setVisible(isVisible);
    if (isVisible)
      loadTempDirSettings(backupSet);

    // Oracle Database Server
    isVisible = (backupSet != null && "Oracle Database Server".equals(backupSet.getType()));
    jOracleOptionPanel.setVisible(isVisible);
    if (isVisible)
      loadOracleOptions(backupSet);

    // VMware Virtualization
    isVisible = false;
    // CBT_SUPPORTED is indexed by the VMware type ordinal; the -1 guard below keeps an
    // unrecognized type from indexing the array, which leaves the section hidden.
    if (backupSet != null && "VMware Virtualization".equals(backupSet.getType())) {
      int vmwareType = backupSet.getVMwareTypeOrdinal();
      // make sure it is not an unrecognized VMware type
      if (vmwareType != -1) {
        isVisible = IConstants.CBT_SUPPORTED[vmwareType];
      }
    }
    jVMwareOptionPanel.setVisible(isVisible);
    if (isVisible) {
      loadVMwareOptions(backupSet);
    }

    // File Options
    isVisible = backupSet == null || "FILE".equals(backupSet.getType());
    jFileOptionsPanel.setVisible(isVisible);
    if (isVisible)
      loadFileOptions(backupSet);

    // OpenDirect
    isVisible = backupSet == null || backupSet.isApplicationSupportOpenDirect();
    // Loading runs even when the section is hidden, so the switch state and the compression lock
    // still follow the set.
    jOpenDirectPanel.setVisible(isVisible);
    loadOpenDirect(backupSet);

    // Compress Types
    isVisible = (backupSet == null) || !("ShadowProtect Bare Metal".equals(backupSet.getType())) || (backupSet.getShadowProtectEncryptionAlgorithm() == 0);
    jCompressionPanel.setVisible(isVisible);
    if (isVisible)
      loadCompressType(backupSet);

    loadEncryption(backupSet);
  }

  @Override
  protected void refreshPanel() {
    // Labels are refreshed before loading so the OpenDirect texts match the set being loaded.
    if (backupSet == null)
      return;

    refreshLabels();
    loadBackupSet(backupSet);
  }

  @Override
  protected String getPanelName() {
    return null;
  }

  @Override
  protected Key getPanelKey() {
    return null;
  }

  /**
   * Each call pairs a section panel with its privilege ID and, for most sections, the set's
   * current value for that setting. Encryption passes only the ID.
   */
  @Override
  protected void applyPrivileges() {
    if (backupSet == null)
      return;

    // Temporary Directory
    PrivilegeChecker.applyPrivilege(
        jTempDirPanel,
        PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getID(),
        backupSet);

    // Follow Link
    PrivilegeChecker.applyPrivilege(
        jFollowLinkPanel,
        PrivilegeConstant$Privilege.OthersSettingsFollowLink.getID(),
        backupSet,
        backupSet.getFollowLinkValue());

    // Volume Shadow Copy
    PrivilegeChecker.applyPrivilege(
        jShadowCopyPanel,
        PrivilegeConstant$Privilege.OthersSettingsVolumeShadowCopy.getID(),
        backupSet,
        backupSet.getShadowCopyEnabledValue());

    // File Permissions
    PrivilegeChecker.applyPrivilege(
        jFilePermissionPanel,
        PrivilegeConstant$Privilege.OthersSettingsFilePermissions.getID(),
        backupSet,
        backupSet.getUploadPermissionValue());

    // Archived Log Deletion
    PrivilegeChecker.applyPrivilege(
        jOracleOptionPanel,
        PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getID(),
        backupSet,
        backupSet.getLogRetentionDaysValue());

    // VMware CBT
    AbstractApplicationSettings appSettings =
        backupSet.getApplicationSettings();

    // Non-VMware application settings give null here, and that null is what
    // PrivilegeChecker.isAllowed receives.
    VMwareSettings vmwareSettings =
        (appSettings instanceof VMwareSettings) ? (VMwareSettings) appSettings : null;

    boolean autoEnableCbtAllowed = PrivilegeChecker.isAllowed(
        (vmwareSettings != null) ? vmwareSettings.getAutoEnableCBTValue() : null);
    PrivilegeChecker.applyPrivilege(
        jVMwareOptionPanel,
        PrivilegeConstant$Privilege.OthersSettingsChangedBlockTracking.getID(),
        backupSet,
        autoEnableCbtAllowed);

    // OpenDirect
    String openDirectPrivilege = (BackupSet.isOpenDirectNameAsGranularRestore(backupSet.getType())) ?
        PrivilegeConstant$Privilege.OthersSettingsGranularRestore.getID() :
        PrivilegeConstant$Privilege.OthersSettingsOpenDirect.getID();

    PrivilegeChecker.applyPrivilege(
        jOpenDirectPanel,
        openDirectPrivilege,
        backupSet,
        backupSet.getOpenDirectEnabledValue());

    // Compressions
    PrivilegeChecker.applyPrivilege(
        jCompressionPanel,
        PrivilegeConstant$Privilege.OthersSettingsCompressions.getID(),
        backupSet,
        backupSet.getCompressTypeValue());

    // Encryption
    PrivilegeChecker.applyPrivilege(
        encryptionPanel,
        PrivilegeConstant$Privilege.OthersSettingsEncryption.getID());
  }

  /**
   * The OpenDirect switch is forced off for editing whatever isEnabled is, and compression follows
   * isEnabled only while OpenDirect is off.
   */
  @Override
  protected void setControlsEnabled(boolean isEnabled) {
    tempDirContentPanel.setEnabled(isEnabled);
    deleteArchivedLogSwitch.setEnabled(isEnabled);
    retentionDaysComboBox.setEnabled(isEnabled);
    autoEnableCbtSwitch.setEnabled(isEnabled);
    followLinkSwitch.setEnabled(isEnabled);
    shadowCopySwitch.setEnabled(isEnabled);
    filePermissionSwitch.setEnabled(isEnabled);

    // OpenDirect Switch is read-only, cannot set by editing actions
    openDirectSwitch.setEnabled(false);

    // Compression type cannot be changed while OpenDirect is enabled
    if (openDirectSwitch.isOn()) {
      compressionComboBox.setEnabled(false);
    }
    else {
      compressionComboBox.setEnabled(isEnabled);
    }

    encryptionPanel.setEnabled(isEnabled);
  }

  /**
   * Fills the temp directory sub-panel; for ShadowProtect Bare Metal sets the delete-temp option
   * is disabled and its stored value is not loaded.
   */
  protected void loadTempDirSettings(BackupSet backupSet) {
    String workingDir = backupSet.getWorkingDir();
    String bsType = backupSet.getType();

    tempDirContentPanel.setWorkingDir(workingDir);
    // applyTempDirSettings still writes back whatever the delete-temp control holds, even when it
    // is disabled here.
    boolean enabled = !"ShadowProtect Bare Metal".equals(bsType);

    tempDirContentPanel.setDeleteTempFileEnabled(enabled);
    if (enabled) {
      boolean deleteTempOnFinish = backupSet.isDeleteTempFile();
      tempDirContentPanel.setDeleteTempFile(deleteTempOnFinish);
    }
    // Runs after the working dir and delete flag are set, so it sees the new values.
    tempDirContentPanel.updateComponents();
  }

  protected void loadFileOptions(BackupSet backupSet) {
    loadFollowLink(backupSet);

    loadShadowCopy(backupSet);

    loadFilePermission(backupSet);
  }

  /**
   * A null set, or one without follow link, turns the switch off.
   */
  protected void loadFollowLink(BackupSet backupSet) {
    boolean isFollowLink = (backupSet != null && backupSet.isFollowLink());
    followLinkSwitch.setOn(isFollowLink);
  }

  /**
   * Leaves the switch untouched off Windows, matching the section that initDefaults removed.
   */
  protected void loadShadowCopy(BackupSet backupSet) {
    if (!AppConfig.IS_WINDOWS)
      return;

    boolean isShadowCopy = (backupSet != null && backupSet.isShadowCopyEnabled());
    shadowCopySwitch.setOn(isShadowCopy);
  }

  /**
   * Skipped when file permissions are disabled, matching the section that initDefaults removed.
   */
  protected void loadFilePermission(BackupSet backupSet) {
    if (AppConfig.IS_FILE_PERMISSION_DISABLED)
      return;

    boolean isUploadPrivilege = (backupSet != null && backupSet.isUploadPermission());
    filePermissionSwitch.setOn(isUploadPrivilege);
  }

  protected void loadOracleOptions(BackupSet backupSet) {
    loadLogRetentionDays(backupSet);
  }

  /**
   * Negative stored days mean deletion is off: the switch turns off and 60 is shown as the
   * default. Examples: -1 selects the preset 60 at index 13; 14 selects index 10; 45 matches no
   * preset and is put into the combo as the text "45".
   */
  protected void loadLogRetentionDays(BackupSet backupSet) {
    // default when no backup set or deletion is off
    int logRetentionDays = 60;
    if (backupSet != null)
      logRetentionDays = backupSet.getLogRetentionDays();

    if (logRetentionDays < 0) {
      deleteArchivedLogSwitch.setOn(false);
      logRetentionDays = 60;
    }
    else {
      deleteArchivedLogSwitch.setOn(true);
    }
    // Visibility depends only on the switch, so it is updated right after the switch is set and
    // before the combo value is chosen.
    updateRetentionVisibility();
    // When indexOf gives -1, the count is shown as a String, which readRetentionDays later parses
    // instead of reading a ComboItem.
    int index = ComboItem.indexOf(logRetentionOptions, logRetentionDays);
    if (index != -1) {
      retentionDaysComboBox.setSelectedIndex(index);
    }
    else {
      retentionDaysComboBox.setSelectedItem(Integer.toString(logRetentionDays));
    }
  }

  protected void loadVMwareOptions(BackupSet backupSet) {
    boolean isChecked = (backupSet != null && backupSet.isVMwareAutoEnableCBT());
    autoEnableCbtSwitch.setOn(isChecked);
  }

  /**
   * Only sets the switch and locks compression when OpenDirect is on; re-enabling compression is
   * left to setControlsEnabled.
   */
  protected void loadOpenDirect(BackupSet backupSet) {
    if (backupSet == null)
      return;

    boolean isChecked = backupSet.isOpenDirectEnabled();
    openDirectSwitch.setOn(isChecked);

    if (isChecked) {
      compressionComboBox.setEnabled(false);
    }
  }

  /**
   * A null set uses GzipDefaultCompression, and a stored type not in compressTypes also falls back
   * to it. Example: an unknown stored value makes the first findIndex give -1, then the second
   * lookup returns the index of the GzipDefaultCompression entry, which is selected.
   */
  protected void loadCompressType(BackupSet backupSet) {
    String compressType;

    if (backupSet != null) {
      compressType = backupSet.getCompressType();
    }
    else {
      compressType = "GzipDefaultCompression";
    }

    int index = FilterOption.findIndex(compressTypes, compressType);

    if (index == -1) {
      index = FilterOption.findIndex(compressTypes, "GzipDefaultCompression");
    }
    compressionComboBox.setSelectedIndex(index);
  }

  /**
   * Always loads, with no visibility check, because the encryption panel has no separate show or
   * hide rule here.
   */
  private void loadEncryption(BackupSet backupSet) {
    encryptionPanel.load(backupSet);
  }

  /**
   * Shared by loadLogRetentionDays and the delete switch's action handler, so the day picker is
   * shown only while deletion is on.
   */
  final void updateRetentionVisibility() {
    jDeleteRetentionDayConfigPanel.setVisible(deleteArchivedLogSwitch.isOn());
  }

  /**
   * Builds the component tree: each section is a title above a content panel, and the sections
   * stack through nested BorderLayouts using NORTH, CENTER and SOUTH. Invisible components take no
   * space in BorderLayout, so hidden sections collapse.
   */
  private void initComponents() {
    scrollPane = new JIxdariaScrollPane();
    scrollablePanel = new JIxdariaScrollablePanel();
    jOtherPanel = new JPanel();
    jTempDirOracleVMwarePanel = new JPanel();
    jTempDirPanel = new JPanel();
    tempDirTitle = new JSubTitleLabel();
    tempDirContentPanel = new JBSetTempDirContentPanel(owner);
    jOracleOptionPanel = new JPanel();
    archivedLogTitle = new JSubTitleLabel();
    jDeleteArchivedLogCheckboxPanel = new JPanel();
    deleteArchivedLogsLabel = new JIxdariaTextLabel();
    // Overrides the switch's action so that each toggle also shows or hides the day picker; super
    // runs first, then visibility follows whatever isOn reports.
    deleteArchivedLogSwitch = new JIxdariaSwitch() {

      public void actionPerformed(ActionEvent actionevent) {

        super.actionPerformed(actionevent);
        updateRetentionVisibility();
      }

    }
        ;
        jDeleteRetentionDayConfigPanel = new JPanel();
        retentionDaysLabel = new JIxdariaTextLabel();
        jDeleteArchivedLogComboBoxPanel = new JPanel();
        daysLabel = new JIxdariaTextLabel();
        retentionDaysComboBox = new JIxdariaComboBox();
        jVMwareOptionPanel = new JPanel();
        cbtTitle = new JSubTitleLabel();
        jVMwareAutoEnableCBTContentPanel = new JPanel();
        autoEnableCbtLabel = new JIxdariaTextLabel();
        autoEnableCbtSwitch = new JIxdariaSwitch();
        jFileOptionsPanel = new JPanel();
        jFollowLinkPanel = new JPanel();
        followLinkTitle = new JSubTitleLabel();
        jFollowLinkContentPanel = new JPanel();
        followLinkLabel = new JIxdariaTextLabel();
        followLinkSwitch = new JIxdariaSwitch();
        jShadowCopyPanel = new JPanel();
        shadowCopyTitle = new JSubTitleLabel();
        jShadowCopyContentPanel = new JPanel();
        shadowCopyLabel = new JIxdariaTextLabel();
        shadowCopySwitch = new JIxdariaSwitch();
        jFilePermissionPanel = new JPanel();
        filePermissionTitle = new JSubTitleLabel();
        jFilePermissionContentPanel = new JPanel();
        filePermissionLabel = new JIxdariaTextLabel();
        filePermissionSwitch = new JIxdariaSwitch();
        jCompressionEncryptionPanel = new JPanel();
        jOpenDirectPanel = new JPanel();
        openDirectTitle = new JSubTitleLabel();
        jOpenDirectContentPanel = new JPanel();
        openDirectLabel = new JIxdariaTextLabel();
        openDirectSwitch = new JIxdariaSwitch();
        jCompressionPanel = new JPanel();
        compressionTitle = new JSubTitleLabel();
        jCompressionContentPanel = new JPanel();
        compressionTypeLabel = new JIxdariaTextLabel();
        compressionComboBox = new JIxdariaComboBox();
        encryptionPanel = new JBSetEncryptionContentPanel();

        // Transparent so the parent's background shows through; the scroll pane fills the whole
        // panel.
        setOpaque(false);
        setLayout(new BorderLayout());

        // With no horizontal scroll bar the content is laid out to the viewport width and scrolls
        // only vertically.
        scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
        scrollablePanel.setLayout(new BorderLayout());

        jOtherPanel.setOpaque(false);
        jOtherPanel.setLayout(new BorderLayout());

        jTempDirOracleVMwarePanel.setOpaque(false);
        jTempDirOracleVMwarePanel.setLayout(new BorderLayout());

        jTempDirPanel.setOpaque(false);
        jTempDirPanel.setLayout(new BorderLayout(0, 14));

        tempDirTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
        tempDirTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
        // English placeholder text; refreshLabels replaces it with the bundle message right after
        // construction.
        tempDirTitle.setText("Temporary Directory");
        jTempDirPanel.add(tempDirTitle, BorderLayout.NORTH);
        jTempDirPanel.add(tempDirContentPanel, BorderLayout.CENTER);

        // This panel stacks temp directory at NORTH, Oracle options at CENTER and VMware CBT at
        // SOUTH, so any of them can be hidden without leaving a gap.
        jTempDirOracleVMwarePanel.add(jTempDirPanel, BorderLayout.NORTH);

        jOracleOptionPanel.setOpaque(false);
        jOracleOptionPanel.setLayout(new BorderLayout());

        archivedLogTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
        archivedLogTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
        archivedLogTitle.setText("Archived Log Deletion");
        jOracleOptionPanel.add(archivedLogTitle, BorderLayout.NORTH);

        jDeleteArchivedLogCheckboxPanel.setOpaque(false);
        jDeleteArchivedLogCheckboxPanel.setLayout(new BorderLayout());

        deleteArchivedLogsLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        deleteArchivedLogsLabel.setText("Delete the archived logs after backup");
        jDeleteArchivedLogCheckboxPanel.add(deleteArchivedLogsLabel, BorderLayout.NORTH);

        deleteArchivedLogSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        deleteArchivedLogSwitch.setOnColor(BACKUP_SETS_SECTION_COLOR);
        jDeleteArchivedLogCheckboxPanel.add(deleteArchivedLogSwitch, BorderLayout.CENTER);

        jDeleteRetentionDayConfigPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        jDeleteRetentionDayConfigPanel.setOpaque(false);
        jDeleteRetentionDayConfigPanel.setLayout(new BorderLayout(0, 4));

        retentionDaysLabel.setText("Delete archived logs that are older than the following days");
        jDeleteRetentionDayConfigPanel.add(retentionDaysLabel, BorderLayout.NORTH);

        jDeleteArchivedLogComboBoxPanel.setOpaque(false);
        jDeleteArchivedLogComboBoxPanel.setLayout(new GridBagLayout());

        daysLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        daysLabel.setText("days");
        // daysLabel sits in column 1 with weightx 1, so it absorbs spare width and the combo in
        // column 0 stays at the left edge with the unit text right after it.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jDeleteArchivedLogComboBoxPanel.add(daysLabel, gridBagConstraints);

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.LINE_START;
        jDeleteArchivedLogComboBoxPanel.add(retentionDaysComboBox, gridBagConstraints1);

        jDeleteRetentionDayConfigPanel.add(jDeleteArchivedLogComboBoxPanel, BorderLayout.CENTER);

        // The day picker is nested at SOUTH under the switch so updateRetentionVisibility can hide
        // it alone while the switch stays shown.
        jDeleteArchivedLogCheckboxPanel.add(jDeleteRetentionDayConfigPanel, BorderLayout.SOUTH);

        jOracleOptionPanel.add(jDeleteArchivedLogCheckboxPanel, BorderLayout.CENTER);

        jTempDirOracleVMwarePanel.add(jOracleOptionPanel, BorderLayout.CENTER);

        jVMwareOptionPanel.setOpaque(false);
        jVMwareOptionPanel.setLayout(new BorderLayout(0, 14));

        cbtTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
        cbtTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
        cbtTitle.setText("Changed Block Tracking (CBT)");
        jVMwareOptionPanel.add(cbtTitle, BorderLayout.NORTH);

        jVMwareAutoEnableCBTContentPanel.setOpaque(false);
        jVMwareAutoEnableCBTContentPanel.setLayout(new BorderLayout());

        autoEnableCbtLabel.setText("Auto enable Changed Block Tracking (CBT)");
        jVMwareAutoEnableCBTContentPanel.add(autoEnableCbtLabel, BorderLayout.NORTH);

        autoEnableCbtSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        autoEnableCbtSwitch.setOnColor(BACKUP_SETS_SECTION_COLOR);
        jVMwareAutoEnableCBTContentPanel.add(autoEnableCbtSwitch, BorderLayout.CENTER);

        jVMwareOptionPanel.add(jVMwareAutoEnableCBTContentPanel, BorderLayout.CENTER);

        jTempDirOracleVMwarePanel.add(jVMwareOptionPanel, BorderLayout.SOUTH);

        // jOtherPanel stacks temp/Oracle/VMware at NORTH, file options at CENTER and
        // compression/encryption at SOUTH.
        jOtherPanel.add(jTempDirOracleVMwarePanel, BorderLayout.NORTH);

        jFileOptionsPanel.setOpaque(false);
        jFileOptionsPanel.setLayout(new BorderLayout());

        jFollowLinkPanel.setOpaque(false);
        jFollowLinkPanel.setLayout(new BorderLayout(0, 14));

        followLinkTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
        followLinkTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
        followLinkTitle.setText("Follow Link");
        jFollowLinkPanel.add(followLinkTitle, BorderLayout.NORTH);

        jFollowLinkContentPanel.setOpaque(false);
        jFollowLinkContentPanel.setLayout(new BorderLayout());

        followLinkLabel.setText("Follow link of the backup files");
        jFollowLinkContentPanel.add(followLinkLabel, BorderLayout.NORTH);

        followLinkSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        followLinkSwitch.setOnColor(BACKUP_SETS_SECTION_COLOR);
        jFollowLinkContentPanel.add(followLinkSwitch, BorderLayout.CENTER);

        jFollowLinkPanel.add(jFollowLinkContentPanel, BorderLayout.CENTER);

        // Follow link, shadow copy and file permission take NORTH, CENTER and SOUTH, so removing
        // the latter two in initDefaults leaves follow link alone.
        jFileOptionsPanel.add(jFollowLinkPanel, BorderLayout.NORTH);

        jShadowCopyPanel.setOpaque(false);
        jShadowCopyPanel.setLayout(new BorderLayout());

        shadowCopyTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
        shadowCopyTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
        shadowCopyTitle.setText("Volume Shadow Copy");
        jShadowCopyPanel.add(shadowCopyTitle, BorderLayout.NORTH);

        jShadowCopyContentPanel.setOpaque(false);
        jShadowCopyContentPanel.setLayout(new BorderLayout());

        shadowCopyLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        shadowCopyLabel.setText("Enable Windows' Volume Shadow Copy for open file backup");
        jShadowCopyContentPanel.add(shadowCopyLabel, BorderLayout.NORTH);

        shadowCopySwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        shadowCopySwitch.setOnColor(BACKUP_SETS_SECTION_COLOR);
        jShadowCopyContentPanel.add(shadowCopySwitch, BorderLayout.CENTER);

        jShadowCopyPanel.add(jShadowCopyContentPanel, BorderLayout.CENTER);

        jFileOptionsPanel.add(jShadowCopyPanel, BorderLayout.CENTER);

        jFilePermissionPanel.setOpaque(false);
        jFilePermissionPanel.setLayout(new BorderLayout(0, 14));

        filePermissionTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
        filePermissionTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
        filePermissionTitle.setText("File Permissions");
        jFilePermissionPanel.add(filePermissionTitle, BorderLayout.NORTH);

        jFilePermissionContentPanel.setOpaque(false);
        jFilePermissionContentPanel.setLayout(new BorderLayout());

        filePermissionLabel.setText("Backup files' permissions");
        jFilePermissionContentPanel.add(filePermissionLabel, BorderLayout.NORTH);

        filePermissionSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        filePermissionSwitch.setOnColor(BACKUP_SETS_SECTION_COLOR);
        jFilePermissionContentPanel.add(filePermissionSwitch, BorderLayout.CENTER);

        jFilePermissionPanel.add(jFilePermissionContentPanel, BorderLayout.CENTER);

        jFileOptionsPanel.add(jFilePermissionPanel, BorderLayout.SOUTH);

        jOtherPanel.add(jFileOptionsPanel, BorderLayout.CENTER);

        jCompressionEncryptionPanel.setOpaque(false);
        jCompressionEncryptionPanel.setLayout(new BorderLayout());

        jOpenDirectPanel.setOpaque(false);
        jOpenDirectPanel.setLayout(new BorderLayout());

        openDirectTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
        openDirectTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
        openDirectTitle.setText("OpenDirect");
        jOpenDirectPanel.add(openDirectTitle, BorderLayout.NORTH);

        jOpenDirectContentPanel.setOpaque(false);
        jOpenDirectContentPanel.setLayout(new BorderLayout());

        openDirectLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        openDirectLabel.setText("Allow to open backup data without restoring");
        jOpenDirectContentPanel.add(openDirectLabel, BorderLayout.NORTH);

        openDirectSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        openDirectSwitch.setOnColor(BACKUP_SETS_SECTION_COLOR);
        jOpenDirectContentPanel.add(openDirectSwitch, BorderLayout.CENTER);

        jOpenDirectPanel.add(jOpenDirectContentPanel, BorderLayout.CENTER);

        // OpenDirect sits above compression because its switch controls whether compression can be
        // changed.
        jCompressionEncryptionPanel.add(jOpenDirectPanel, BorderLayout.NORTH);

        jCompressionPanel.setOpaque(false);
        jCompressionPanel.setLayout(new BorderLayout(0, 14));

        compressionTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
        compressionTitle.setForeground(BACKUP_SETS_SECTION_COLOR);
        compressionTitle.setText("Compressions");
        jCompressionPanel.add(compressionTitle, BorderLayout.NORTH);

        jCompressionContentPanel.setOpaque(false);
        // rowHeights of 0, 4, 0 leave row 1 empty with a 4-pixel minimum height, making a gap
        // between the label in row 0 and the combo in row 2.
        GridBagLayout jCompressionContentPanelLayout = new GridBagLayout();
        jCompressionContentPanelLayout.columnWidths = new int[] {0};
        jCompressionContentPanelLayout.rowHeights = new int[] {0, 4, 0};
        jCompressionContentPanel.setLayout(jCompressionContentPanelLayout);

        compressionTypeLabel.setText("Select compression type");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = 1.0;
        jCompressionContentPanel.add(compressionTypeLabel, gridBagConstraints2);

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.anchor = GridBagConstraints.FIRST_LINE_START;
        jCompressionContentPanel.add(compressionComboBox, gridBagConstraints3);

        jCompressionPanel.add(jCompressionContentPanel, BorderLayout.CENTER);

        jCompressionEncryptionPanel.add(jCompressionPanel, BorderLayout.CENTER);

        encryptionPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
        jCompressionEncryptionPanel.add(encryptionPanel, BorderLayout.SOUTH);

        jOtherPanel.add(jCompressionEncryptionPanel, BorderLayout.SOUTH);

        // Placed at NORTH so the sections keep their preferred height instead of stretching to
        // fill a tall viewport.
        scrollablePanel.add(jOtherPanel, BorderLayout.NORTH);

        scrollPane.setViewportView(scrollablePanel);

        add(scrollPane, BorderLayout.CENTER);
    }

  // Variables declaration - do not modify
  private JPanel jTempDirOracleVMwarePanel;
  /**
   * Its visibility, set in loadBackupSet, tells saveSettings whether to apply temp directory
   * changes.
   */
  private JPanel jTempDirPanel;
  private JSubTitleLabel tempDirTitle;
  private JBSetTempDirContentPanel tempDirContentPanel;



  private JIxdariaTextLabel deleteArchivedLogsLabel;
  /**
   * Its on state decides both whether the day picker is shown and whether readRetentionDays
   * returns -1.
   */
  private JIxdariaSwitch deleteArchivedLogSwitch;
  /**
   * Visible only for Oracle Database Server sets; saveSettings reads and saves retention days only
   * while it is shown.
   */
  private JPanel jOracleOptionPanel;



  private JIxdariaSwitch followLinkSwitch;
  private JIxdariaSwitch shadowCopySwitch;
  private JPanel jShadowCopyContentPanel;
  private JIxdariaTextLabel shadowCopyLabel;
  private JSubTitleLabel shadowCopyTitle;
  private JPanel jShadowCopyPanel;
  private JPanel jFollowLinkContentPanel;
  private JIxdariaTextLabel followLinkLabel;
  private JSubTitleLabel followLinkTitle;
  private JPanel jFollowLinkPanel;
  private JIxdariaSwitch filePermissionSwitch;
  private JIxdariaTextLabel filePermissionLabel;
  private JSubTitleLabel filePermissionTitle;
  private JPanel jFilePermissionContentPanel;
  private JPanel jFilePermissionPanel;
  /**
   * Visible for FILE sets or when no set is loaded; its sub-panels may already have been removed
   * by initDefaults.
   */
  private JPanel jFileOptionsPanel;
  private JIxdariaScrollablePanel scrollablePanel;
  private JIxdariaScrollPane scrollPane;
  private JSubTitleLabel compressionTitle;
  private JIxdariaTextLabel compressionTypeLabel;
  private JIxdariaComboBox compressionComboBox;
  /**
   * Its visibility decides whether saveSettings writes the compression type.
   */
  private JPanel jCompressionPanel;
  /**
   * Visible only for VMware types whose ordinal is marked in CBT_SUPPORTED.
   */
  private JPanel jVMwareOptionPanel;
  private JBSetEncryptionContentPanel encryptionPanel;

  private JPanel jCompressionContentPanel;
  private JPanel jCompressionEncryptionPanel;
  private JPanel jDeleteArchivedLogCheckboxPanel;
  /**
   * Holds either a ComboItem preset or a String set by loadLogRetentionDays; readRetentionDays
   * accepts both.
   */
  private JIxdariaComboBox retentionDaysComboBox;
  private JPanel jDeleteArchivedLogComboBoxPanel;
  private JIxdariaTextLabel daysLabel;
  private JSubTitleLabel archivedLogTitle;
  private JPanel jDeleteRetentionDayConfigPanel;
  private JIxdariaTextLabel retentionDaysLabel;
  private JPanel jOtherPanel;
  private JPanel jVMwareAutoEnableCBTContentPanel;
  private JSubTitleLabel cbtTitle;
  private JIxdariaTextLabel autoEnableCbtLabel;
  private JIxdariaSwitch autoEnableCbtSwitch;

  private JSubTitleLabel openDirectTitle;
  private JIxdariaTextLabel openDirectLabel;
  /**
   * Never enabled for editing; only loadOpenDirect sets its state, which in turn locks the
   * compression combo.
   */
  private JIxdariaSwitch openDirectSwitch;
  private JPanel jOpenDirectContentPanel;
  private JPanel jOpenDirectPanel;

    // End of variables declaration//GEN-END:variables
}

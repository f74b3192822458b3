/*
 * Builds a Swing dialog that edits one backup set's continuous data protection, encryption,
 * temporary directory, recycle bin retention, Windows authentication and advanced options, and
 * writes the edits back on OK. The constructors that take a parent run initDialog, which builds
 * the panel tree, installs the combo box models and adds listeners, and then run
 * loadBackupSetting. loadBackupSetting fetches the backup set into the shared backupSetting field,
 * fills the controls through initialize and then hides or disables panels in applyAccessRights.
 * onOk calls saveSettings, which copies the controls back into backupSetting; any exception is
 * shown as an error and stops the OK step.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.ui.JIxdariaCheckBoxPanel;
import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaNumericalComboBox;
import com.ixdaria.afc.ui.JIxdariaRadioButtonPanel;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.obc.AppConfig;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.IntOption;
import com.ixdaria.obc.RecycleBinSetting;
import com.ixdaria.obc.ui.BackupSetUtil;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.JFilePathItem;
import com.ixdaria.obc.ui.component.panel.JEncryptionPanel;
import com.ixdaria.obc.ui.component.panel.JLogoutReminderPanel;
import com.ixdaria.obc.ui.component.panel.JWinVSSPanel;
import com.ixdaria.obc.ui.component.panel.JWindowsAuthenticationPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * <b>Description</b><br>
 * <br>
 * Dialog that configure Continuous Data Protection, Encryption, temporary and recycle folder settings, and backup advanced settings.<br>
 * <br>
 */
public class JACBSettingDialog extends JBasicCtrlDialog
{
	/**
	 * Title icons are loaded once per class from classpath image resources and shared by every
	 * dialog instance.
	 */
	private final static Icon encryptionTitleIcon = new ImageIcon(JACBSettingDialog.class.getResource("/images/subtitle_encryption.png"));
	private final static Icon tempFolderTitleIcon = new ImageIcon(JACBSettingDialog.class.getResource("/images/subtitle_tempfolder.png"));
	private final static Icon recycleBinTitleIcon = new ImageIcon(JACBSettingDialog.class.getResource("/images/subtitle_recyclebin.png"));
	private final static Icon advSettingTitleIcon = new ImageIcon(JACBSettingDialog.class.getResource("/images/subtitle_advsetting.png"));
	private final static Icon cdpTitleIcon = new ImageIcon(JACBSettingDialog.class.getResource("/images/subtitle_cdp.png"));
	protected final static Icon changeButtonIcon = new ImageIcon(JACBSettingDialog.class.getResource("/images/ico-b_change.png"));

	/**
	 * Offers 1 to 14 days in the recycle bin combo box; the box is editable, so values outside
	 * this list can still be typed.
	 */
	private final static int ipDayValues[] = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 };

	private final static IntOption[] IOPT_DAY_LIST = IntOption.createOptions(ipDayValues);

	/**
	 * Offline backup interval, day part, from 0 to 7; it is paired with the hour list below to
	 * form one interval.
	 */
	private final static int ipIntervalDayValue[] = new int[] { 0, 1, 2, 3, 4, 5, 6, 7 };

	private final static IntOption[] IOPT_INT_DAY_LIST = IntOption.createOptions(ipIntervalDayValue);

	/**
	 * Offline backup interval, hour part, from 0 to 23.
	 */
	private final static int ipIntervalHrValue[] = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23 };

	private final static IntOption[] IOPT_INT_HR_LIST = IntOption.createOptions(ipIntervalHrValue);

	/**
	 * Offline email notification choices, from 1 to 30 days.
	 */
	private final static int npInterval[] = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30 };

	private final static IntOption[] IOPT_NOTIFICATION_LIST = IntOption.createOptions(npInterval);

	/**
	 * Backup set that every load and save method reads or writes; it stays null until
	 * loadBackupSetting runs, and most savers return early while it is null.
	 */
	protected BackupSet backupSetting = null;

	/**
	 * Components
	 */
	JPanel jSettingPanel = new JPanel();
	JDefaultTitledLineBorderPanel jCDPPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("CONTINUOUS_DATA_PROTECTION"), cdpTitleIcon, 4);
	BorderLayout cdpBorderLayout = new BorderLayout();
	JPanel jCDPCtPanel = new JPanel();
	BorderLayout cdpCtBorderLayout = new BorderLayout(0, 2);
	/**
	 * Turning this off disables the skip-system-files box and both CDP type radio buttons through
	 * onCdpStateChanged.
	 */
	JIxdariaCheckBoxPanel jEnableCDPCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("ENABLE_CONTINUOUS_DATA_PROTECTION"));
	JPanel jCDPSettingPanel = new JPanel();
	GridLayout cdpSettingGridLayout = new GridLayout(0, 1, 0, 2);
	JPanel jCDPSkipSysFilesPanel = new JPanel();
	BorderLayout cdpSkipSysFilesBorderLayout = new BorderLayout();
	JIxdariaCheckBoxPanel jCDPSkipSysFilesCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("SKIP_BACKUP_SYSTEM_FILES"));
	JDefaultTitledLineBorderPanel jEncryptionPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("ENCRYPTION"), encryptionTitleIcon, 4);
	BorderLayout encryptionBorderLayout = new BorderLayout();
	JEncryptionPanel jEncryptionCtPanel = new JEncryptionPanel();

	JDefaultTitledLineBorderPanel jTempDirPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("TEMPORARY_DIRECTORY"), tempFolderTitleIcon, 4);
	BorderLayout tempDirBorderLayout = new BorderLayout();
	JFilePathItem jTempDirItem = new JFilePathItem(Messages.messages.getMessage("CHANGE_TEMPORARY_DIRECTORY"));

	JDefaultTitledLineBorderPanel jRecycleBinPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("RECYCLE_BIN"), recycleBinTitleIcon, 4);
	BorderLayout recycleBinBorderLayout = new BorderLayout();

	JPanel jRecycleBinCtPanel = new JPanel();

	JPanel jRecycleBinGBPanel = new JPanel();
	GridBagLayout recycleBinGridBagLayout = new GridBagLayout();

	JPanel jRecycleBinDayPanel = new JPanel();

	BorderLayout recycleBinCtBorderLayout = new BorderLayout();

	BorderLayout recycleBinDayBorderLayout = new BorderLayout();

	JIxdariaLabel jRecycleBinLabel = new JIxdariaLabel(Messages.messages.getMessage("KEEP_DELETED_FILES_FOR"));
	JIxdariaNumericalComboBox jRecycleBinNumOfUnitComboBox = new JIxdariaNumericalComboBox();
	JIxdariaLabel jRecycleBinUnitLabel = new JIxdariaLabel(Messages.messages.getMessage("DAY_S"));

	JDefaultTitledLineBorderPanel jAdvSettingsPanel =
		new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("ADVANCED_SETTINGS"), advSettingTitleIcon, 4);
	BorderLayout advSettingsBorderLayout = new BorderLayout();
	JPanel jAdvSettingsCtPanel = new JPanel();
	BorderLayout advSettingsCtBorderLayout = new BorderLayout();

	JPanel jNAdvSettingsCtPanel = new JPanel();
	JIxdariaCheckBoxPanel jBackupPermissionsCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("BACKUP_FILE_PERMISSIONS"));
	JLogoutReminderPanel jLogoutReminderCheckBox = new JLogoutReminderPanel();
	JWinVSSPanel jWinVSSPanel = new JWinVSSPanel();
	/**
	 * Toggling this enables or disables every offline interval, notification and alert control
	 * through onOfflineStateChanged.
	 */
	JIxdariaCheckBoxPanel jOfflineBackupCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("ENABLE_OFFLINE_BACKUP"));
	JPanel jOfflineBackupSettingPanel = new JPanel();
	BorderLayout offlineSettingBorderLayout = new BorderLayout(8, 2);

	JPanel jWOfflineSettingPanel = new JPanel();
	GridLayout wOfflineSettingGridLayout = new GridLayout(0, 1, 0, 2);
	JIxdariaLabel jOfflineIntervalLabel = new JIxdariaLabel(Messages.messages.getMessage("BACKUP_INTERVAL") + " :");
	JIxdariaLabel jOfflineNotificationLabel = new JIxdariaLabel(Messages.messages.getMessage("EMAIL_NOTIFICATION") + " :");
	JIxdariaCheckBoxPanel jAlertCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("SHOW_BACKUP_ALERT"));

	JPanel jCOfflineSettingPanel = new JPanel();
	GridLayout cOfflineSettingGridLayout = new GridLayout(0, 1, 0, 2);
	JPanel jOfflineIntervalPanel = new JPanel();
	FlowLayout offlineIntervalFlowLayout = new FlowLayout(FlowLayout.LEFT, 8, 0);

	JPanel jOfflineIntervalDayPanel = new JPanel();
	FlowLayout offlineIntervalDayFlowLayout = new FlowLayout(FlowLayout.LEFT, 4, 0);
	JIxdariaComboBox jOfflineIntervalDayComboBox = new JIxdariaComboBox();

	JPanel jOfflineIntervalHourPanel = new JPanel();
	FlowLayout offlineIntervalHourFlowLayout = new FlowLayout(FlowLayout.LEFT, 4, 0);
	JIxdariaLabel jOfflineIntervalHourLabel = new JIxdariaLabel(Messages.messages.getMessage("HOUR_S"));
	JIxdariaComboBox jOfflineIntervalHourComboBox = new JIxdariaComboBox();
	JIxdariaLabel jOfflineIntervalDayLabel = new JIxdariaLabel(Messages.messages.getMessage("DAY_S"));

	JPanel jOfflineNotificationPanel = new JPanel();
	FlowLayout offlineNotificationFlowLayout = new FlowLayout(FlowLayout.LEFT, 4, 0);
	JIxdariaComboBox jOfflineNotificationDayComboBox = new JIxdariaComboBox();
	JIxdariaLabel jOfflineNotificationDayLabel = new JIxdariaLabel(Messages.messages.getMessage("DAY_S"));

	BorderLayout settingBorderLayout = new BorderLayout();

	JPanel jSSettingPanel = new JPanel();
	BorderLayout sSettingBorderLayout = new BorderLayout();

	JPanel jCSettingPanel = new JPanel();
	BorderLayout cSettingBorderLayout = new BorderLayout();

	/**
	 * These two radio buttons share cdpTypeButtonGroup, so only one can be selected;
	 * saveCdpSettings maps them to "backup-source" and "all-volume".
	 */
	JIxdariaRadioButtonPanel jBSetCDPTypeRadioButton = new JIxdariaRadioButtonPanel(Messages.messages.getMessage("BACKUP_FILES_SELECTED_IN_BACKUP_SOURCE"));
	JIxdariaRadioButtonPanel jAllCDPTypeRadioButton = new JIxdariaRadioButtonPanel(Messages.messages.getMessage("BACKUP_ALL_VOLUMES"));
	ButtonGroup cdpTypeButtonGroup = new ButtonGroup();

	BorderLayout nAdvSettingsCtPanelBorderLayout = new BorderLayout();
	JPanel jNSettingPanel = new JPanel();
	BorderLayout nSettingBorderLayout = new BorderLayout();

	JPanel jCAdvSettingsCtPanel = new JPanel();
	/**
	 * Each 2-pixel strut spaces two advanced-setting rows; applyAccessRights hides a strut
	 * together with the control it separates, so no empty gaps are left.
	 */
	Component winVSSVGap = Box.createVerticalStrut(2);

	BorderLayout cAdvSettingsCtBorderLayout = new BorderLayout();
	Component followLinkVGap = Box.createVerticalStrut(2);
	Component backupPermissionsVGap = Box.createVerticalStrut(2);

	JPanel jSAdvSettingsCtPanel = new JPanel();

	BorderLayout sAdvSettingsCtBorderLayout = new BorderLayout();

	Component logoutReminderVGap = Box.createVerticalStrut(2);

	JWindowsAuthenticationPanel jWindowsAuthenticationPanel = new JWindowsAuthenticationPanel(4);

	JPanel jOfflineBackupPanel = new JPanel();
	BorderLayout offlineBackupBorderLayout = new BorderLayout();

	JIxdariaCheckBoxPanel jFollowLinkCheckBox = new JIxdariaCheckBoxPanel(Messages.messages.getMessage("FOLLOW_LINK"));

	/**
	 * Builds the components but does not call loadBackupSetting, so backupSetting stays null and
	 * the controls keep their built-in defaults until a caller loads them.
	 */
	protected JACBSettingDialog()
	{
		initDialog();
	}

	/**
	 * Runs initDialog before loadBackupSetting because the loaders need the combo box models that
	 * setupModels installs.
	 */
	public JACBSettingDialog(Frame frame)
	{
		super(frame);
		initDialog();
		loadBackupSetting();
	}

	public JACBSettingDialog(Dialog dialog)
	{
		super(dialog);
		initDialog();
		loadBackupSetting();
	}

	/**
	 * Runs the three setup steps in order; an exception is printed and swallowed, so construction
	 * continues with whatever was built up to that point.
	 */
	private void initDialog()
	{
		try
		{
			buildLayout();
			setupModels();
			registerListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds the panel tree: jSettingPanel holds CDP and encryption at the top, the temporary
	 * directory in the middle, and the recycle bin, Windows authentication and advanced settings
	 * at the bottom. Inside the advanced settings, file permissions and follow link come first,
	 * then VSS, then the logout reminder and the offline backup block.
	 */
	private void buildLayout()
	{
		jSettingPanel.setLayout(settingBorderLayout);
		jSettingPanel.setBorder(BorderFactory.createEmptyBorder(0, 4, 4, 4));
		jSettingPanel.setOpaque(false);

		jTempDirPanel.setLayout(tempDirBorderLayout);
		jRecycleBinPanel.setLayout(recycleBinBorderLayout);
		jAdvSettingsPanel.setLayout(advSettingsBorderLayout);
		jEncryptionPanel.setLayout(encryptionBorderLayout);
		jCDPPanel.setLayout(cdpBorderLayout);
		jEncryptionCtPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));

		jRecycleBinGBPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jRecycleBinGBPanel.setOpaque(false);
		jRecycleBinGBPanel.setLayout(recycleBinGridBagLayout);

		jRecycleBinCtPanel.setOpaque(false);
		jRecycleBinCtPanel.setLayout(recycleBinCtBorderLayout);

		jAdvSettingsCtPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jAdvSettingsCtPanel.setOpaque(false);
		jAdvSettingsCtPanel.setLayout(advSettingsCtBorderLayout);

		jNAdvSettingsCtPanel.setLayout(nAdvSettingsCtPanelBorderLayout);

		jOfflineBackupSettingPanel.setLayout(offlineSettingBorderLayout);
		jWOfflineSettingPanel.setLayout(wOfflineSettingGridLayout);
		jCOfflineSettingPanel.setLayout(cOfflineSettingGridLayout);
		jOfflineIntervalPanel.setLayout(offlineIntervalFlowLayout);
		jOfflineNotificationPanel.setLayout(offlineNotificationFlowLayout);

		jNAdvSettingsCtPanel.setOpaque(false);

		jOfflineBackupSettingPanel.setBorder(BorderFactory.createEmptyBorder(0, 16, 0, 0));
		jOfflineBackupSettingPanel.setOpaque(false);
		jWOfflineSettingPanel.setOpaque(false);
		jCOfflineSettingPanel.setOpaque(false);
		// The negative left and right insets cancel the 8-pixel edge gap this FlowLayout adds, so
		// the interval combo boxes line up with the labels in the west column; the -4 insets below
		// do the same for the 4-pixel layouts.
		jOfflineIntervalPanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
		jOfflineIntervalPanel.setOpaque(false);
		jOfflineNotificationPanel.setBorder(BorderFactory.createEmptyBorder(0, -4, 0, -4));
		jOfflineNotificationPanel.setOpaque(false);

		jOfflineIntervalDayPanel.setOpaque(false);
		jOfflineIntervalDayPanel.setBorder(BorderFactory.createEmptyBorder(0, -4, 0, -4));
		jOfflineIntervalDayPanel.setLayout(offlineIntervalDayFlowLayout);
		jOfflineIntervalHourPanel.setOpaque(false);
		jOfflineIntervalHourPanel.setBorder(BorderFactory.createEmptyBorder(0, -4, 0, -4));
		jOfflineIntervalHourPanel.setLayout(offlineIntervalHourFlowLayout);
		// Editable, so the user can type a day count that is not in the 1 to 14 list;
		// getRecycleBinDays parses what was typed.
		jRecycleBinNumOfUnitComboBox.setEditable(true);

		this.setTitle(Messages.messages.getMessage("BACKUP_SETTING"));
		jCDPCtPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jCDPCtPanel.setOpaque(false);
		jCDPCtPanel.setLayout(cdpCtBorderLayout);
		jCDPSettingPanel.setLayout(cdpSettingGridLayout);
		jCDPSettingPanel.setBorder(BorderFactory.createEmptyBorder(0, 16, 0, 0));
		jCDPSettingPanel.setOpaque(false);
		cdpSettingGridLayout.setColumns(1);
		cdpSettingGridLayout.setRows(0);
		// These checked and selected states are only starting values; initialize overwrites them
		// from the backup set.
		jEnableCDPCheckBox.setChecked(true);
		jCDPSkipSysFilesPanel.setOpaque(false);
		jCDPSkipSysFilesPanel.setLayout(cdpSkipSysFilesBorderLayout);
		jCDPSkipSysFilesCheckBox.setChecked(true);

		jTempDirItem.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jOfflineBackupCheckBox.setChecked(true);
		jSSettingPanel.setLayout(sSettingBorderLayout);
		jSSettingPanel.setOpaque(false);

		jCSettingPanel.setLayout(cSettingBorderLayout);
		jCSettingPanel.setOpaque(false);

		jNSettingPanel.setLayout(nSettingBorderLayout);
		jNSettingPanel.setOpaque(false);

		jCAdvSettingsCtPanel.setOpaque(false);
		jCAdvSettingsCtPanel.setLayout(cAdvSettingsCtBorderLayout);

		jSAdvSettingsCtPanel.setOpaque(false);
		jSAdvSettingsCtPanel.setLayout(sAdvSettingsCtBorderLayout);

		jBSetCDPTypeRadioButton.setSelected(true);

		jOfflineBackupPanel.setLayout(offlineBackupBorderLayout);
		offlineBackupBorderLayout.setVgap(2);
		jOfflineBackupPanel.setOpaque(false);
		jRecycleBinDayPanel.setLayout(recycleBinDayBorderLayout);
		jRecycleBinDayPanel.setOpaque(false);
		recycleBinDayBorderLayout.setHgap(2);

		recycleBinCtBorderLayout.setHgap(4);

		jAdvSettingsPanel.add(jAdvSettingsCtPanel, BorderLayout.NORTH);

		jOfflineIntervalDayPanel.add(jOfflineIntervalDayComboBox);
		jOfflineIntervalDayPanel.add(jOfflineIntervalDayLabel);

		jOfflineIntervalPanel.add(jOfflineIntervalDayPanel);
		jOfflineIntervalPanel.add(jOfflineIntervalHourPanel);

		jOfflineIntervalHourPanel.add(jOfflineIntervalHourComboBox);
		jOfflineIntervalHourPanel.add(jOfflineIntervalHourLabel);

		jOfflineNotificationPanel.add(jOfflineNotificationDayComboBox);
		jOfflineNotificationPanel.add(jOfflineNotificationDayLabel);

		jOfflineBackupSettingPanel.add(jWOfflineSettingPanel, BorderLayout.WEST);

		jCOfflineSettingPanel.add(jOfflineIntervalPanel);
		jCOfflineSettingPanel.add(jOfflineNotificationPanel);

		jWOfflineSettingPanel.add(jOfflineIntervalLabel);
		jWOfflineSettingPanel.add(jOfflineNotificationLabel);

		jOfflineBackupSettingPanel.add(jCOfflineSettingPanel, BorderLayout.CENTER);
		jOfflineBackupSettingPanel.add(jAlertCheckBox, BorderLayout.SOUTH);

		jCDPSettingPanel.add(jBSetCDPTypeRadioButton);
		jCDPSettingPanel.add(jAllCDPTypeRadioButton);
		jCDPSettingPanel.add(jCDPSkipSysFilesPanel);
		jCDPSkipSysFilesPanel.add(jCDPSkipSysFilesCheckBox, BorderLayout.EAST);

		jSettingPanel.add(jNSettingPanel, BorderLayout.NORTH);

		jCDPPanel.add(jCDPCtPanel, BorderLayout.NORTH);
		jCDPCtPanel.add(jEnableCDPCheckBox, BorderLayout.NORTH);
		jCDPCtPanel.add(jCDPSettingPanel, BorderLayout.CENTER);

		jSettingPanel.add(jSSettingPanel, BorderLayout.SOUTH);

		jRecycleBinDayPanel.add(jRecycleBinUnitLabel, BorderLayout.EAST);
		jRecycleBinDayPanel.add(jRecycleBinNumOfUnitComboBox, BorderLayout.WEST);

		// With weight 1.0, fill NONE and anchor WEST, the recycle bin row keeps its preferred
		// width and stays on the left instead of stretching across the dialog.
		jRecycleBinGBPanel.add(jRecycleBinCtPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));

		jRecycleBinCtPanel.add(jRecycleBinLabel, BorderLayout.CENTER);
		jRecycleBinCtPanel.add(jRecycleBinDayPanel, BorderLayout.EAST);
		jRecycleBinPanel.add(jRecycleBinGBPanel, BorderLayout.NORTH);

		jSSettingPanel.add(jAdvSettingsPanel, BorderLayout.SOUTH);

		jSettingPanel.add(jCSettingPanel, BorderLayout.CENTER);

		// Adds the inner radio buttons of both panels to one group, which makes the two CDP types
		// mutually exclusive.
		cdpTypeButtonGroup.add(jAllCDPTypeRadioButton.getRadioButton());
		cdpTypeButtonGroup.add(jBSetCDPTypeRadioButton.getRadioButton());

		jEncryptionPanel.add(jEncryptionCtPanel, BorderLayout.NORTH);

		jNSettingPanel.add(jCDPPanel, BorderLayout.NORTH);
		jNSettingPanel.add(jEncryptionPanel, BorderLayout.SOUTH);

		jTempDirPanel.add(jTempDirItem, BorderLayout.NORTH);

		jCSettingPanel.add(jTempDirPanel, BorderLayout.CENTER);

		jCAdvSettingsCtPanel.add(followLinkVGap, BorderLayout.NORTH);

		jNAdvSettingsCtPanel.add(backupPermissionsVGap, BorderLayout.CENTER);

		jAdvSettingsCtPanel.add(jCAdvSettingsCtPanel, BorderLayout.CENTER);
		jAdvSettingsCtPanel.add(jSAdvSettingsCtPanel, BorderLayout.SOUTH);
		jAdvSettingsCtPanel.add(jNAdvSettingsCtPanel, BorderLayout.NORTH);

		jCAdvSettingsCtPanel.add(winVSSVGap, BorderLayout.SOUTH);

		jSSettingPanel.add(jWindowsAuthenticationPanel, BorderLayout.CENTER);
		jSSettingPanel.add(jRecycleBinPanel, BorderLayout.NORTH);

		jOfflineBackupPanel.add(jOfflineBackupSettingPanel, BorderLayout.CENTER);
		jOfflineBackupPanel.add(jOfflineBackupCheckBox, BorderLayout.NORTH);
		jSAdvSettingsCtPanel.add(jOfflineBackupPanel, BorderLayout.SOUTH);
		jSAdvSettingsCtPanel.add(logoutReminderVGap, BorderLayout.CENTER);
		jSAdvSettingsCtPanel.add(jLogoutReminderCheckBox, BorderLayout.NORTH);

		jCAdvSettingsCtPanel.add(jWinVSSPanel, BorderLayout.CENTER);

		jNAdvSettingsCtPanel.add(jFollowLinkCheckBox, BorderLayout.SOUTH);
		jNAdvSettingsCtPanel.add(jBackupPermissionsCheckBox, BorderLayout.NORTH);
	}

	/**
	 * Sets the inherited window_width to 400, places the whole settings tree at the top of the
	 * content panel and gives each combo box a model built from its option array.
	 */
	private void setupModels()
	{
		window_width = 400;

		getContentPanel().add(jSettingPanel, BorderLayout.NORTH);

		// Hides the details part of the encryption panel.
		jEncryptionCtPanel.setDetailsHidden(true);
		jRecycleBinNumOfUnitComboBox.setModel(new DefaultComboBoxModel(IOPT_DAY_LIST));
		jOfflineIntervalDayComboBox.setModel(new DefaultComboBoxModel(IOPT_INT_DAY_LIST));
		jOfflineIntervalHourComboBox.setModel(new DefaultComboBoxModel(IOPT_INT_HR_LIST));
		jOfflineNotificationDayComboBox.setModel(new DefaultComboBoxModel(IOPT_NOTIFICATION_LIST));
	}

	/**
	 * When the backup set is locked, everything under jSettingPanel is disabled first and then the
	 * encryption and Windows authentication panels are enabled again, so those two stay editable.
	 * The CDP panel is hidden when CDP is unsupported or no backup set exists. The other sections
	 * go through DialogUtil.applyAccessRight with their own codes, and the Windows authentication
	 * panel is shown only on Windows.
	 */
	private void applyAccessRights()
	{
		if (backupSetting != null && backupSetting.isSettingsLocked())
		{
			DialogUtil.setComponentsEnabled(jSettingPanel, false);
			DialogUtil.setComponentsEnabled(jEncryptionPanel, true);
			DialogUtil.setComponentsEnabled(jWindowsAuthenticationPanel, true);
		}

		if (backupSetting != null && backupSetting.isCdpSupported())
		{
			DialogUtil.applyAccessRight(jCDPPanel, "ACB-BSED-10001");
		}
		else
		{
			jCDPPanel.setVisible(false);
		}
		DialogUtil.applyAccessRight(jEncryptionPanel, "ACB-BSED-10002");
		DialogUtil.applyAccessRight(jTempDirPanel, "ACB-BSED-10004");
		DialogUtil.applyAccessRight(jRecycleBinPanel, "ACB-BSED-10005");
		jWindowsAuthenticationPanel.setVisible(AppConfig.IS_WINDOWS);
		DialogUtil.applyAccessRight(jAdvSettingsPanel, "ACB-BSED-10006");

		// If the whole advanced section was hidden, its inner controls and gaps are left
		// untouched.
		if (!jAdvSettingsPanel.isVisible())
			return;

		if (!AppConfig.FILE_PERMISSIONS_UNSUPPORTED)
		{
			DialogUtil.applyAccessRight(jBackupPermissionsCheckBox, "ACB-BSED-10007");
		}
		else
			jBackupPermissionsCheckBox.setVisible(false);

		// Every gap follows the visibility of the control above it, so a hidden row leaves no
		// extra space.
		backupPermissionsVGap.setVisible(jBackupPermissionsCheckBox.isVisible());

		DialogUtil.applyAccessRight(jFollowLinkCheckBox, "ACB-BSED-10008");
		followLinkVGap.setVisible(jFollowLinkCheckBox.isVisible());

		// VSS, logout reminder and offline backup apply only on Windows; on other platforms they
		// are hidden without an access check.
		if (AppConfig.IS_WINDOWS)
		{
			DialogUtil.applyAccessRight(jWinVSSPanel, "ACB-BSED-10009");
		}
		else
			jWinVSSPanel.setVisible(false);
		winVSSVGap.setVisible(jWinVSSPanel.isVisible());

		if (AppConfig.IS_WINDOWS)
		{
			DialogUtil.applyAccessRight(jLogoutReminderCheckBox, "ACB-BSED-10010");
		}
		else
			jLogoutReminderCheckBox.setVisible(false);
		logoutReminderVGap.setVisible(jLogoutReminderCheckBox.isVisible());

		if (AppConfig.IS_WINDOWS)
		{
			DialogUtil.applyAccessRight(jOfflineBackupPanel, "ACB-BSED-10011");
		}
		else
			jOfflineBackupPanel.setVisible(false);

		// Drop the gap below the last visible advanced setting
		if (!jOfflineBackupPanel.isVisible())
		{
			if (jLogoutReminderCheckBox.isVisible())
			{
				logoutReminderVGap.setVisible(false);
			}
			else if (jWinVSSPanel.isVisible())
			{
				winVSSVGap.setVisible(false);
			}
			else if (jFollowLinkCheckBox.isVisible())
			{
				followLinkVGap.setVisible(false);
			}
			else if (jBackupPermissionsCheckBox.isVisible())
			{
				backupPermissionsVGap.setVisible(false);
			}
		}
	}

	/**
	 * The controls are enabled or disabled only by these listeners, that is, only when a
	 * checkbox's item state changes.
	 */
	private void registerListeners()
	{
		jEnableCDPCheckBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				onCdpStateChanged(e);
			}
		});
		jOfflineBackupCheckBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				onOfflineStateChanged(e);
			}
		});
	}

	private void onCdpStateChanged(ItemEvent e)
	{
		// A state change of 1 is ItemEvent.SELECTED, so state is true exactly when the box became
		// checked.
		boolean state = e.getStateChange() == 1;
		jCDPSkipSysFilesCheckBox.setEnabled(state);
		jAllCDPTypeRadioButton.setEnabled(state);
		jBSetCDPTypeRadioButton.setEnabled(state);
	}

	private void onOfflineStateChanged(ItemEvent e)
	{
		boolean state = e.getStateChange() == 1;
		jOfflineIntervalLabel.setEnabled(state);
		jOfflineIntervalDayComboBox.setEnabled(state);
		jOfflineIntervalDayLabel.setEnabled(state);
		jOfflineIntervalHourComboBox.setEnabled(state);
		jOfflineIntervalHourLabel.setEnabled(state);
		jOfflineNotificationLabel.setEnabled(state);
		jOfflineNotificationDayComboBox.setEnabled(state);
		jOfflineNotificationDayLabel.setEnabled(state);
		jAlertCheckBox.setEnabled(state);
	}

	/**
	 * Loads each section from backupSetting. The visibility checks read the state at call time,
	 * and loadBackupSetting calls this before applyAccessRights changes any visibility.
	 */
	protected void initialize()
	{
		loadCdpSettings();
		loadEncryptionSettings();
		loadTempDirSettings();
		loadRecycleBinSettings();

		if (jWindowsAuthenticationPanel.isVisible())
			loadWindowsAuthSettings();

		loadAdvancedSettings();
	}

	/**
	 * Without a backup set, CDP is off, the backup-source type is selected and system files are
	 * skipped. Only the type string "all-volume" selects the all-volumes button; any other value,
	 * including null, selects backup-source.
	 */
	protected void loadCdpSettings()
	{
		boolean cdpEnable = false, cdpAll = false, skipSysFiles = true;
		if (backupSetting != null)
		{
			cdpEnable = backupSetting.isCdpEnabled();
			cdpAll = "all-volume".equals(backupSetting.getCdpType());
			skipSysFiles = backupSetting.isCdpSkipSystemFiles();
		}
		jEnableCDPCheckBox.setChecked(cdpEnable);
		if (cdpAll)
			jAllCDPTypeRadioButton.setSelected(true);
		else
			jBSetCDPTypeRadioButton.setSelected(true);
		jCDPSkipSysFilesCheckBox.setChecked(skipSysFiles);
	}

	/**
	 * Writes "backup-source" when that button is selected and "all-volume" otherwise. Each save
	 * also replaces the CDP include and exclude lists with new empty lists.
	 */
	protected void saveCdpSettings()
	{
		if (backupSetting == null)
			return;

		backupSetting.setCdpEnabled(jEnableCDPCheckBox.isChecked());
		String cdps = "all-volume";
		if (jBSetCDPTypeRadioButton.isSelected())
			cdps = "backup-source";
		backupSetting.setCdpType(cdps);
		backupSetting.setCdpIncludeList(new ArrayList());
		backupSetting.setCdpExcludeList(new ArrayList());

		backupSetting.setCdpSkipSystemFiles(jCDPSkipSysFilesCheckBox.isChecked());
	}

	/**
	 * Updates the encryption panel only while its section is visible.
	 */
	protected void loadEncryptionSettings()
	{
		if (jEncryptionPanel.isVisible())
			jEncryptionCtPanel.updateFromBackupSet(backupSetting);
	}

	/**
	 * An empty path is shown when there is no backup set.
	 */
	protected void loadTempDirSettings()
	{
		String tempDir = "";
		if (backupSetting != null)
		{
			tempDir = backupSetting.getTempDir();
		}
		jTempDirItem.setPath(tempDir);
	}

	protected void saveTempDirSettings()
	{
		if (backupSetting == null)
			return;
		backupSetting.setTempDir(jTempDirItem.getPath());
	}

	/**
	 * The default is 7 days when there is no backup set or no recycle bin setting. A value in the
	 * 1 to 14 list is selected by index, for example 7 selects index 6. Any other value, such as
	 * 30, is set as the string "30" in the editable box.
	 */
	protected void loadRecycleBinSettings()
	{
		RecycleBinSetting rs = null;
		int days = 7;

		if (backupSetting != null)
			rs = backupSetting.getRecycleBinSetting();
		if (rs != null)
		{
			days = rs.getRetentionDays();
		}

		if (IOPT_DAY_LIST != null)
		{
			int idx = IntOption.indexOf(IOPT_DAY_LIST, days);
			if (idx != -1)
			{
				jRecycleBinNumOfUnitComboBox.setSelectedIndex(idx);
				return;
			}
		}
		jRecycleBinNumOfUnitComboBox.setSelectedItem(Integer.toString(days));
	}

	/**
	 * Reads the editor's item instead of the selected item, so typed text counts. An IntOption
	 * gives its value directly; anything else is trimmed and parsed. "abc" fails to parse and "-3"
	 * is negative, and both throw an Exception whose message includes the text; " 20 " gives 20
	 * and "0" is accepted.
	 */
	protected int getRecycleBinDays() throws Exception
	{
		int days = 0;
		Object selectedValue = jRecycleBinNumOfUnitComboBox.getEditor().getItem();
		if (selectedValue instanceof IntOption)
		{
			days = ((IntOption) selectedValue).getValue();
		}
		else
		{
			String valStr = selectedValue.toString().trim();
			try
			{
				days = Integer.parseInt(valStr);
			}
			catch (Exception pe)
			{
				throw new Exception(Messages.messages.getMessage("INVALID_RETENTION_DAY_NUM") + " (" + Messages.messages.getMessage("RECYCLE_BIN") + ")"
					+ " - " + valStr);
			}
			if (days < 0)
				throw new Exception(Messages.messages.getMessage("INVALID_RETENTION_DAY_NUM") + " (" + Messages.messages.getMessage("RECYCLE_BIN") + ")"
					+ " - " + valStr);
		}

		return days;
	}

	/**
	 * Does nothing when there is no backup set or it has no recycle bin setting. In that case an
	 * invalid typed value is never parsed, so no error is raised for it.
	 */
	protected void saveRecycleBinSettings() throws Exception
	{
		if (backupSetting == null)
			return;
		RecycleBinSetting rs = backupSetting.getRecycleBinSetting();
		if (rs == null)
			return;
		rs.setRetentionDays(getRecycleBinDays());
	}

	protected void loadWindowsAuthSettings()
	{
		jWindowsAuthenticationPanel.setSettings(backupSetting);
	}

	/**
	 * A failure from the panel's save is ignored unless the backup set requires Windows
	 * authentication; if it does, the exception is rethrown so that onOk shows it.
	 */
	protected void saveWindowsAuthSettings() throws Exception
	{
		try
		{
			jWindowsAuthenticationPanel.save();
		}
		catch (Exception ex)
		{
			if (!backupSetting.isWindowsAuthRequired())
				return;
			throw ex;
		}
	}

	/**
	 * Without a backup set, the defaults are an interval of 1 day 0 hours, notification after 7
	 * days, and all checkboxes off. A stored value missing from its list, such as an interval of
	 * 10 days, makes indexOf return -1, which clears that combo box's selection.
	 */
	protected void loadAdvancedSettings()
	{
		boolean permission = false, flink = false, offline = false, alertCB = false;
		int intDay = 1, intHr = 0, npDay = 7;

		if (backupSetting != null)
		{
			permission = backupSetting.isBackupFilePermissions();
			flink = backupSetting.isFollowLink();
			offline = backupSetting.isOfflineBackup();
			intDay = backupSetting.getOfflineIntervalDay();
			intHr = backupSetting.getOfflineIntervalHour();
			npDay = backupSetting.getOfflineNotificationDay();
			alertCB = backupSetting.isShowBackupAlert();
		}
		jBackupPermissionsCheckBox.setChecked(permission);
		jFollowLinkCheckBox.setChecked(flink);
		jLogoutReminderCheckBox.loadSettings(backupSetting);
		jWinVSSPanel.loadSettings(backupSetting);
		jOfflineBackupCheckBox.setChecked(offline);
		jOfflineIntervalDayComboBox.setSelectedIndex(IntOption.indexOf(IOPT_INT_DAY_LIST, intDay));
		jOfflineIntervalHourComboBox.setSelectedIndex(IntOption.indexOf(IOPT_INT_HR_LIST, intHr));
		jOfflineNotificationDayComboBox.setSelectedIndex(IntOption.indexOf(IOPT_NOTIFICATION_LIST, npDay));
		jAlertCheckBox.setChecked(alertCB);
	}

	/**
	 * Each interval or notification combo box is written back only when its selection is an
	 * IntOption. A cleared selection, as with the 10-day example in loadAdvancedSettings,
	 * therefore leaves the stored value unchanged.
	 */
	protected void saveAdvancedSettings()
	{
		if (backupSetting == null)
			return;

		backupSetting.setBackupFilePermissions(jBackupPermissionsCheckBox.isChecked());
		backupSetting.setFollowLink(jFollowLinkCheckBox.isChecked());
		jLogoutReminderCheckBox.saveIfBackupSet();
		jWinVSSPanel.saveSettings();
		backupSetting.setOfflineBackup(jOfflineBackupCheckBox.isChecked());

		Object vObj = jOfflineIntervalDayComboBox.getSelectedItem();
		if (vObj instanceof IntOption)
		{
			backupSetting.setOfflineIntervalDay(((IntOption) vObj).getValue());
		}

		vObj = jOfflineIntervalHourComboBox.getSelectedItem();
		if (vObj instanceof IntOption)
		{
			backupSetting.setOfflineIntervalHour(((IntOption) vObj).getValue());
		}

		vObj = jOfflineNotificationDayComboBox.getSelectedItem();
		if (vObj instanceof IntOption)
		{
			backupSetting.setOfflineNotificationDay(((IntOption) vObj).getValue());
		}

		backupSetting.setShowBackupAlert(jAlertCheckBox.isChecked());
	}

	/**
	 * Saves run in a fixed order. Windows authentication runs first and only while its panel is
	 * visible; CDP is saved only while its panel is visible. An exception from Windows
	 * authentication or from the recycle bin stops the sequence, so later sections are not
	 * written, although earlier ones already were.
	 */
	protected void saveSettings() throws Exception
	{
		if (jWindowsAuthenticationPanel.isVisible())
		{
			saveWindowsAuthSettings();
		}
		saveRecycleBinSettings();
		if (jCDPPanel.isVisible())
		{
			saveCdpSettings();
		}
		saveTempDirSettings();
		saveAdvancedSettings();
	}

	/**
	 * Fetches the backup set at index 0 from BackupSetUtil, fills the controls and only then
	 * applies access rights. The null checks throughout the loaders cover the case where no set is
	 * returned.
	 */
	protected void loadBackupSetting()
	{
		backupSetting = BackupSetUtil.getBackupSet(0);
		initialize();
		applyAccessRights();
	}

	/**
	 * If saving throws, the exception's message is shown in an error dialog and super.onOk is
	 * skipped; super.onOk runs only after every save step succeeds.
	 */
	protected void onOk()
	{
		try
		{
			saveSettings();
		}
		catch (Exception ex)
		{
			ErrorDialogs.showError(this, ex.getMessage());
			return;
		}
		super.onOk();
	}
}

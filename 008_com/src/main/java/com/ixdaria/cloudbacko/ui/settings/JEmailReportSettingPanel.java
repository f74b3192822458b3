/*
 * Swing settings page for a user's email report settings: an on/off switch, outgoing SMTP server
 * fields, sender and recipient addresses, and four report kinds, each with a dependent combo box.
 * loadSettings reads the EmailReportSettings object from the inherited userProfile, copies it into
 * the widgets with the item handlers muted, shows or hides sections from the switch state, and
 * then snapshots the SMTP fields as a baseline for hasSmtpChanged. The address and report sections
 * become visible only through showConnectionResult after a connection result counted as success.
 * saveSettings validates the SMTP fields, starts a connection test and blocks on its result,
 * validates the addresses, and only then writes the widget values back into the settings object.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.mail.MailConfig;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.ValidationUtil;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.EmailReportSettings;
import com.ixdaria.obx.cxp.cloud.EmailReportSettings.RestoreDrillReportType;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

/**
 * Several widgets and the owner reference have package access rather than private, so other
 * classes in this package that are handed this panel can read or change them directly. getHelpFile
 * supplies the help page name required by HelpProvider.
 */
public class JEmailReportSettingPanel extends JSettingsBasicPanel implements HelpProvider {
	// data model
	private EmailReportSettings emailReportSettings;

	/**
	 * Five thresholds in falling order, 50 down to 10. populateFields finds the stored usage with
	 * ComboItem.indexOf, and storeReportOptions writes back getValue of the selected item, so the
	 * stored number is the first argument of each ComboItem, not its label.
	 */
	private ComboItem[] usageThresholds = new ComboItem[] { new ComboItem(50, Messages.BUNDLE.getMessage("WHEN_AVAILABLE_SPACE_IS_UNDER", Integer.valueOf(50))), new ComboItem(40, Messages.BUNDLE.getMessage("WHEN_AVAILABLE_SPACE_IS_UNDER", Integer.valueOf(40))),
			new ComboItem(30, Messages.BUNDLE.getMessage("WHEN_AVAILABLE_SPACE_IS_UNDER", Integer.valueOf(30))), new ComboItem(20, Messages.BUNDLE.getMessage("WHEN_AVAILABLE_SPACE_IS_UNDER", Integer.valueOf(20))), new ComboItem(10, Messages.BUNDLE.getMessage("WHEN_AVAILABLE_SPACE_IS_UNDER", Integer.valueOf(10))) };

	/**
	 * Built in initModels from ComboItem.createRange(1, 30, false), so it stays null until init
	 * has run; populateFields and the interval combo model both depend on it.
	 */
	private ComboItem[] missedBackupIntervals;

	/**
	 * The keys are what storeReportOptions saves as the backup report mode and what populateFields
	 * looks up again. Index 0 is also the entry shown when the error/warning report is off.
	 */
	private BackupSetTypeOption[] backupReportModes = new BackupSetTypeOption[] { new BackupSetTypeOption("ERROR_WARNING_ONLY", Messages.BUNDLE.getMessage("AT_MID_NIGHT_ON_THE_DAY")), new BackupSetTypeOption("EVERY_DAY", Messages.BUNDLE.getMessage("AT_MID_NIGHT_EVERYDAY")) };

	/**
	 * Keys are the enum constant names, so the saved restore drill report type is
	 * RestoreDrillReportType.name() of the chosen entry.
	 */
	private BackupSetTypeOption[] restoreDrillReportTypes = new BackupSetTypeOption[] { new BackupSetTypeOption(RestoreDrillReportType.EVERY_RESTORE_DRILL_JOB.name(), CoreMessages.Messages.getMessage("RESTORE_DRILL_MAIL_TYPE_EVERY_RESTORE_DRILL_JOB")),
			new BackupSetTypeOption(RestoreDrillReportType.EVERY_RESTORE_DRILL_WITH_CORRUPTED_DATA.name(), CoreMessages.Messages.getMessage("RESTORE_DRILL_MAIL_TYPE_EVERY_RESTORE_DRILL_JOB_WITH_CORRUPTED_DATA")) };

	/**
	 * Order matters: initModels selects index 0, the plain SMTP entry, by default. Each key is
	 * read back through getProtocol, matched in setDefaultSmtpPort to choose a port, and saved by
	 * storeSmtpSettings, so a new entry here also needs a branch in setDefaultSmtpPort.
	 */
	private BackupSetTypeOption[] smtpProtocols = new BackupSetTypeOption[] { new BackupSetTypeOption("", "SMTP"), new BackupSetTypeOption(EmailReportSettings.PROTOCOL_SSL, "SMTPS(SSL/TLS)"), new BackupSetTypeOption(EmailReportSettings.PROTOCOL_STARTTLS, "SMTP(STARTTLS)") };

	// references
	MainController owner;

	// internal states
	private boolean connected = false;

	/**
	 * Set to false only while populateFields runs. Every item handler in this class returns at
	 * once while it is false, so loading values into the widgets does not trigger their side
	 * effects. Example: loading a STARTTLS setting selects that protocol, which would otherwise
	 * call setDefaultSmtpPort and write 587 before the stored port is filled in.
	 */
	private boolean listenersEnabled = true;

	/**
	 * These five saved values hold the SMTP widget contents at the last snapshotSmtpFields call;
	 * hasSmtpChanged compares the live fields against them.
	 */
	private String savedHost;

	private String savedProtocol;

	private String savedPort;

	private String savedUser;

	private String savedPassword;

	/**
	 * Replaced on every startConnectionTest call. saveSettings starts a test and then calls get on
	 * this reference, so it must be the task started just before.
	 */
	private SmtpConnectionTask connectionTask;

	/**
	 * Replaced on each click of the test email button, so only the most recent task is kept.
	 */
	private SendTestEmailTask testEmailTask;

	ProjectInfo projectInfo;

	/**
	 * Builds the components and the layout of this panel.
	 */
	private void initComponents() {
		// One constraints variable is reused, but each add receives a fresh GridBagConstraints
		// instance, so settings from one cell never carry into the next.
		java.awt.GridBagConstraints gridBagConstraints;

		scrollPane = new com.ixdaria.afc.uicomponent.JIxdariaScrollPane();
		scrollablePanel = new com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel();
		jEmailReportPanel = new JPanel();
		jEmailOnOffSmtpServerSettingPanel = new JPanel();
		jEmailReportOnOOffPanel = new JPanel();
		emailReportTitle = new JSubTitleLabel();
		sendBackupReportLabel = new JIxdariaTextLabel();
		// The switch and the two buttons are classes constructed with this panel, so events on
		// them can reach it; the static forwarders at the end of this class expose the matching
		// private handlers.
		emailReportSwitch = new JEmailReportSettingPanelClosure7(this);
		jEmailReportSettingPanel = new JPanel();
		jOutgoingSmtpServerPanel = new JPanel();
		outgoingSmtpTitle = new JSubTitleLabel();
		jOutgoingSmtpServerSettingPanel = new JPanel();
		hostLabel = new JIxdariaTextLabel();
		hostField = new JIxdariaTextField();
		jSmtpServerProtocolPortPanel = new JPanel();
		protocolLabel = new JIxdariaTextLabel();
		protocolComboBox = new JIxdariaComboBox();
		portLabel = new JIxdariaTextLabel();
		portField = new JIxdariaTextField();
		loginNameLabel = new JIxdariaTextLabel();
		loginNameField = new JIxdariaTextField();
		passwordField = new JIxdariaPasswordField();
		passwordLabel = new JIxdariaTextLabel();
		reportSenderLabel = new JIxdariaTextLabel();
		reportSenderField = new JIxdariaTextField();
		jSmtpSevrerStatusPanel = new JPanel();
		connectButton = new JEmailReportSettingPanelClosure8(this);
		connectionStatusLabel = new JBulletLabel();
		// Minimum and preferred width 0 with a maximum of 32767, so in the status row it takes up
		// spare horizontal space and keeps the label and button at the left.
		filler1 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
		jEmailAddressReportSettingPanel = new JPanel();
		jEmailAddressPanel = new JPanel();
		emailAddressTitle = new JSubTitleLabel();
		jEmailAddressSettingPanel = new JPanel();
		recipientEmailField = new JIxdariaTextField();
		sendTestEmailButton = new JEmailReportSettingPanelClosure9(this);
		sendReportsToLabel = new JIxdariaTextLabel();
		jReportToReceivePanel = new JPanel();
		reportsToReceiveTitle = new JSubTitleLabel();
		jReportToReceiveSettingPanel = new JPanel();
		jErrorWarningReportPanel = new JPanel();
		errorWarningCheckBox = new JIxdariaCheckBox();
		errorWarningModeComboBox = new JIxdariaComboBox();
		jMissedBackupReportPanel = new JPanel();
		missedBackupCheckBox = new JIxdariaCheckBox();
		missedBackupIntervalComboBox = new JIxdariaComboBox();
		daysLabel = new JIxdariaTextLabel();
		jStorageAlertReportPanel = new JPanel();
		storageAlertCheckBox = new JIxdariaCheckBox();
		storageAlertUsageComboBox = new JIxdariaComboBox();
		jRestoreDrillReportPanel = new JPanel();
		restoreDrillCheckBox = new JIxdariaCheckBox();
		restoreDrillTypeComboBox = new JIxdariaComboBox();

		// The panel itself is transparent and puts the scroll pane in CENTER, so the scroll pane
		// fills all the space the settings container gives it.
		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		// Only vertical scrolling is possible, so content has to fit the width of the viewport.
		scrollPane.setHorizontalScrollBarPolicy(com.ixdaria.afc.uicomponent.JIxdariaScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new java.awt.BorderLayout());

		// Gives 50 pixel side margins and a 40 pixel bottom margin around all sections.
		jEmailReportPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 50, 40, 50));
		jEmailReportPanel.setOpaque(false);
		jEmailReportPanel.setLayout(new java.awt.BorderLayout());

		jEmailOnOffSmtpServerSettingPanel.setOpaque(false);
		jEmailOnOffSmtpServerSettingPanel.setLayout(new java.awt.BorderLayout());

		jEmailReportOnOOffPanel.setOpaque(false);
		jEmailReportOnOOffPanel.setLayout(new java.awt.BorderLayout());

		emailReportTitle.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		emailReportTitle.setForeground(SETTINGS_SECTION_COLOR);
		// The fixed English texts set during construction are overwritten with localized ones by
		// refreshTexts, which init calls right after initModels.
		emailReportTitle.setText("Email Report");
		jEmailReportOnOOffPanel.add(emailReportTitle, java.awt.BorderLayout.NORTH);

		sendBackupReportLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		sendBackupReportLabel.setText("Send backup related reported to me through email");
		jEmailReportOnOOffPanel.add(sendBackupReportLabel, java.awt.BorderLayout.CENTER);

		emailReportSwitch.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jEmailReportOnOOffPanel.add(emailReportSwitch, java.awt.BorderLayout.SOUTH);

		jEmailOnOffSmtpServerSettingPanel.add(jEmailReportOnOOffPanel, java.awt.BorderLayout.NORTH);

		// PAGE_START holds the switch section, which always stays visible; the PAGE_END slot is
		// filled further down with the panel that hideEmailReportPanel hides.
		jEmailReportPanel.add(jEmailOnOffSmtpServerSettingPanel, java.awt.BorderLayout.PAGE_START);

		jEmailReportSettingPanel.setOpaque(false);
		jEmailReportSettingPanel.setLayout(new java.awt.BorderLayout());

		jOutgoingSmtpServerPanel.setOpaque(false);
		jOutgoingSmtpServerPanel.setLayout(new java.awt.BorderLayout());

		outgoingSmtpTitle.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		outgoingSmtpTitle.setForeground(SETTINGS_SECTION_COLOR);
		outgoingSmtpTitle.setText("Outgoing SMTP Server");
		jOutgoingSmtpServerPanel.add(outgoingSmtpTitle, java.awt.BorderLayout.NORTH);

		jOutgoingSmtpServerSettingPanel.setOpaque(false);
		java.awt.GridBagLayout jOutgoingSmtpServerSettingPanelLayout = new java.awt.GridBagLayout();
		jOutgoingSmtpServerSettingPanelLayout.columnWidths = new int[] { 0 };
		// Seventeen rows: components sit on the even rows 0 to 16 and the odd rows stay empty, so
		// every label and field pair occupies its own row in a single column.
		jOutgoingSmtpServerSettingPanelLayout.rowHeights = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		jOutgoingSmtpServerSettingPanel.setLayout(jOutgoingSmtpServerSettingPanelLayout);

		hostLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		hostLabel.setText("Host");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jOutgoingSmtpServerSettingPanel.add(hostLabel, gridBagConstraints);

		hostField.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		// Host and login name are the only fields here with HORIZONTAL fill, so they stretch to
		// the column width while the others keep their preferred width.
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jOutgoingSmtpServerSettingPanel.add(hostField, gridBagConstraints);

		jSmtpServerProtocolPortPanel.setOpaque(false);
		java.awt.GridBagLayout jSmtpServerProtocolPortPanelLayout = new java.awt.GridBagLayout();
		// Column 1 is a 5 pixel gap between protocol in column 0 and port in column 2, and row 1
		// is a 4 pixel gap between the labels and the inputs.
		jSmtpServerProtocolPortPanelLayout.columnWidths = new int[] { 0, 5, 0 };
		jSmtpServerProtocolPortPanelLayout.rowHeights = new int[] { 0, 4, 0 };
		jSmtpServerProtocolPortPanel.setLayout(jSmtpServerProtocolPortPanelLayout);

		protocolLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		protocolLabel.setText("Protocol");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jSmtpServerProtocolPortPanel.add(protocolLabel, gridBagConstraints);

		// The listener class for the protocol combo leads to onProtocolChanged, which writes a
		// default port for the chosen protocol.
		protocolComboBox.addItemListener(new JEmailReportSettingPanelClosure2(this));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jSmtpServerProtocolPortPanel.add(protocolComboBox, gridBagConstraints);

		portLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		portLabel.setText("Port");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jSmtpServerProtocolPortPanel.add(portLabel, gridBagConstraints);

		// A narrow preferred width, since the field holds only a port number.
		portField.setPreferredWidth(50);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jSmtpServerProtocolPortPanel.add(portField, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jOutgoingSmtpServerSettingPanel.add(jSmtpServerProtocolPortPanel, gridBagConstraints);

		loginNameLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		loginNameLabel.setText("Login name");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jOutgoingSmtpServerSettingPanel.add(loginNameLabel, gridBagConstraints);

		loginNameField.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jOutgoingSmtpServerSettingPanel.add(loginNameField, gridBagConstraints);

		// The password field sits on row 12 below its label on row 10 even though it is added
		// first; position comes from gridy, not from the order of add calls.
		passwordField.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jOutgoingSmtpServerSettingPanel.add(passwordField, gridBagConstraints);

		passwordLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		passwordLabel.setText("Password");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jOutgoingSmtpServerSettingPanel.add(passwordLabel, gridBagConstraints);

		reportSenderLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(9, 0, 0, 0));
		reportSenderLabel.setText("Report sender email");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jOutgoingSmtpServerSettingPanel.add(reportSenderLabel, gridBagConstraints);

		reportSenderField.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 16;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jOutgoingSmtpServerSettingPanel.add(reportSenderField, gridBagConstraints);

		jOutgoingSmtpServerPanel.add(jOutgoingSmtpServerSettingPanel, java.awt.BorderLayout.CENTER);

		// The status row holds the status label in column 0, the connect button in column 1 and
		// the filler in column 2.
		jSmtpSevrerStatusPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jSmtpSevrerStatusPanel.setOpaque(false);
		jSmtpSevrerStatusPanel.setLayout(new java.awt.GridBagLayout());

		connectButton.setButtonText("Connect");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jSmtpSevrerStatusPanel.add(connectButton, gridBagConstraints);

		// This initial text and icon type are replaced by showConnectionResult, and
		// showSmtpSettings hides the label until a result arrives. Icon type 1 is the value later
		// used for the failure state, 3 for success.
		connectionStatusLabel.setText("Connecting to smtp.mail.example");
		connectionStatusLabel.setIconType(1);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
		jSmtpSevrerStatusPanel.add(connectionStatusLabel, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		jSmtpSevrerStatusPanel.add(filler1, gridBagConstraints);

		jOutgoingSmtpServerPanel.add(jSmtpSevrerStatusPanel, java.awt.BorderLayout.SOUTH);

		// NORTH holds the SMTP section; CENTER holds the addresses and reports panel, whose
		// visibility is switched by showConnectionResult, showSmtpSettings and
		// showConnectingStatus.
		jEmailReportSettingPanel.add(jOutgoingSmtpServerPanel, java.awt.BorderLayout.NORTH);

		jEmailAddressReportSettingPanel.setOpaque(false);
		jEmailAddressReportSettingPanel.setLayout(new java.awt.BorderLayout());

		jEmailAddressPanel.setOpaque(false);
		jEmailAddressPanel.setLayout(new java.awt.BorderLayout());

		emailAddressTitle.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		emailAddressTitle.setForeground(SETTINGS_SECTION_COLOR);
		emailAddressTitle.setText("Email Address");
		jEmailAddressPanel.add(emailAddressTitle, java.awt.BorderLayout.NORTH);

		jEmailAddressSettingPanel.setOpaque(false);
		jEmailAddressSettingPanel.setLayout(new java.awt.GridBagLayout());

		recipientEmailField.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		// Recipients go on row 1 between the label on row 0 and the test email button on row 2.
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jEmailAddressSettingPanel.add(recipientEmailField, gridBagConstraints);

		sendTestEmailButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 0, 0, 0));
		sendTestEmailButton.setButtonText("Send test email");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jEmailAddressSettingPanel.add(sendTestEmailButton, gridBagConstraints);

		sendReportsToLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		sendReportsToLabel.setText("Send reports to these emails");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jEmailAddressSettingPanel.add(sendReportsToLabel, gridBagConstraints);

		jEmailAddressPanel.add(jEmailAddressSettingPanel, java.awt.BorderLayout.CENTER);

		jEmailAddressReportSettingPanel.add(jEmailAddressPanel, java.awt.BorderLayout.NORTH);

		jReportToReceivePanel.setOpaque(false);
		jReportToReceivePanel.setLayout(new java.awt.BorderLayout());

		reportsToReceiveTitle.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		reportsToReceiveTitle.setForeground(SETTINGS_SECTION_COLOR);
		reportsToReceiveTitle.setText("Reports to Receive");
		jReportToReceivePanel.add(reportsToReceiveTitle, java.awt.BorderLayout.NORTH);

		jReportToReceiveSettingPanel.setOpaque(false);
		jReportToReceiveSettingPanel.setLayout(new java.awt.GridBagLayout());

		jErrorWarningReportPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(20, 0, 0, 0));
		jErrorWarningReportPanel.setOpaque(false);
		java.awt.GridBagLayout jErrorWarningReportPanelLayout = new java.awt.GridBagLayout();
		// Three columns: check box, a 5 pixel gap, then the combo box that the check box enables.
		jErrorWarningReportPanelLayout.columnWidths = new int[] { 0, 5, 0 };
		jErrorWarningReportPanelLayout.rowHeights = new int[] { 0 };
		jErrorWarningReportPanel.setLayout(jErrorWarningReportPanelLayout);

		errorWarningCheckBox.setText("Backup Error/Warning Report");
		errorWarningCheckBox.addItemListener(new JEmailReportSettingPanelClosure3(this));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		jErrorWarningReportPanel.add(errorWarningCheckBox, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jErrorWarningReportPanel.add(errorWarningModeComboBox, gridBagConstraints);

		// No gridx or gridy is set, so the relative defaults apply; as the first child added, this
		// row lands at the top, above the explicit rows 1 to 3.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jReportToReceiveSettingPanel.add(jErrorWarningReportPanel, gridBagConstraints);

		jMissedBackupReportPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 0, 0, 0));
		jMissedBackupReportPanel.setOpaque(false);
		java.awt.GridBagLayout jMissedBackupReportPanelLayout = new java.awt.GridBagLayout();
		// Five columns: check box, gap, interval combo, gap, and the days unit label.
		jMissedBackupReportPanelLayout.columnWidths = new int[] { 0, 5, 0, 5, 0 };
		jMissedBackupReportPanelLayout.rowHeights = new int[] { 0 };
		jMissedBackupReportPanel.setLayout(jMissedBackupReportPanelLayout);

		missedBackupCheckBox.setText("Missed Backup Report when backup missed for");
		missedBackupCheckBox.addItemListener(new JEmailReportSettingPanelClosure4(this));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		jMissedBackupReportPanel.add(missedBackupCheckBox, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		jMissedBackupReportPanel.add(missedBackupIntervalComboBox, gridBagConstraints);

		daysLabel.setText("days");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		jMissedBackupReportPanel.add(daysLabel, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jReportToReceiveSettingPanel.add(jMissedBackupReportPanel, gridBagConstraints);

		jStorageAlertReportPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 0, 0, 0));
		jStorageAlertReportPanel.setOpaque(false);
		java.awt.GridBagLayout jStorageAlertReportPanelLayout = new java.awt.GridBagLayout();
		jStorageAlertReportPanelLayout.columnWidths = new int[] { 0, 5, 0 };
		jStorageAlertReportPanelLayout.rowHeights = new int[] { 0 };
		jStorageAlertReportPanel.setLayout(jStorageAlertReportPanelLayout);

		storageAlertCheckBox.setText("Storage Alert Report");
		storageAlertCheckBox.addItemListener(new JEmailReportSettingPanelClosure5(this));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		jStorageAlertReportPanel.add(storageAlertCheckBox, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jStorageAlertReportPanel.add(storageAlertUsageComboBox, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jReportToReceiveSettingPanel.add(jStorageAlertReportPanel, gridBagConstraints);

		jRestoreDrillReportPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 0, 0, 0));
		jRestoreDrillReportPanel.setOpaque(false);
		java.awt.GridBagLayout jRestoreDrillReportPanelLayout = new java.awt.GridBagLayout();
		jRestoreDrillReportPanelLayout.columnWidths = new int[] { 0, 5, 0 };
		jRestoreDrillReportPanelLayout.rowHeights = new int[] { 0 };
		jRestoreDrillReportPanel.setLayout(jRestoreDrillReportPanelLayout);

		restoreDrillCheckBox.setText("Restore Drill Report");
		// The item listener leads to onRestoreDrillToggled, which keeps the type combo enabled
		// only while this box is checked.
		restoreDrillCheckBox.addItemListener(new JEmailReportSettingPanelClosure6(this));
		restoreDrillCheckBox.addActionListener(new JEmailReportSettingPanelClosure10(this));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		jRestoreDrillReportPanel.add(restoreDrillCheckBox, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jRestoreDrillReportPanel.add(restoreDrillTypeComboBox, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jReportToReceiveSettingPanel.add(jRestoreDrillReportPanel, gridBagConstraints);

		jReportToReceivePanel.add(jReportToReceiveSettingPanel, java.awt.BorderLayout.CENTER);

		jEmailAddressReportSettingPanel.add(jReportToReceivePanel, java.awt.BorderLayout.CENTER);

		jEmailReportSettingPanel.add(jEmailAddressReportSettingPanel, java.awt.BorderLayout.CENTER);

		jEmailReportPanel.add(jEmailReportSettingPanel, java.awt.BorderLayout.PAGE_END);

		// Placed NORTH so the content keeps its preferred height at the top of the scroll view
		// instead of being stretched to the viewport height.
		scrollablePanel.add(jEmailReportPanel, java.awt.BorderLayout.NORTH);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, java.awt.BorderLayout.CENTER);
	}

	/**
	 * Creates the email report settings panel.
	 */
	public JEmailReportSettingPanel(MainController owner) {
		super();
		this.owner = owner;

		// Read from the application context once, during construction.
		projectInfo = AppContext.getProjectInfo();
		// Widgets are built and filled here; values from a user profile arrive only later, through
		// loadSettings.
		init();
	}

	/**
	 * The steps depend on each other: components must exist before models, texts and listeners are
	 * applied to them. Any exception is printed and not rethrown, so construction still completes,
	 * and the remaining steps are skipped.
	 */
	private void init() {
		try {
			initComponents();
			initModels();
			refreshTexts();
			addListeners();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initModels() {
		// Models are set only after initComponents has created the combo boxes.
		protocolComboBox.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(smtpProtocols));
		protocolComboBox.setSelectedIndex(0);

		// Must come before the interval combo model below and before any populateFields call,
		// which both read this array.
		missedBackupIntervals = ComboItem.createRange(1, 30, false);

		errorWarningModeComboBox.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(backupReportModes));
		missedBackupIntervalComboBox.setModel(new DefaultComboBoxModel<ComboItem>(missedBackupIntervals));
		storageAlertUsageComboBox.setModel(new DefaultComboBoxModel<ComboItem>(usageThresholds));
		restoreDrillTypeComboBox.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(restoreDrillReportTypes));

		// Index 0 is the default for every combo until populateFields applies stored values.
		errorWarningModeComboBox.setSelectedIndex(0);
		missedBackupIntervalComboBox.setSelectedIndex(0);
		storageAlertUsageComboBox.setSelectedIndex(0);
		restoreDrillTypeComboBox.setSelectedIndex(0);

		emailReportSwitch.setColor(SETTINGS_SECTION_COLOR);

		// The viewport gets a white background, so any area beneath the transparent panels shows
		// white.
		scrollPane.getViewport().setBackground(Color.white);
	}

	/**
	 * Public so it can be called again to reapply localized strings. The switch's setup call comes
	 * last, after all other texts have been set.
	 */
	public void refreshTexts() {
		emailReportTitle.setText(Messages.BUNDLE.getMessage("EMAIL_REPORT"));
		sendBackupReportLabel.setText(Messages.BUNDLE.getMessage("SEND_BACKUP_RELATED_REPORT"));
		outgoingSmtpTitle.setText(Messages.BUNDLE.getMessage("OUTGOING_SMTP_SERVER"));
		hostLabel.setText(Messages.BUNDLE.getMessage("HOST"));
		protocolLabel.setText(Messages.BUNDLE.getMessage("PROTOCOL"));
		portLabel.setText(Messages.BUNDLE.getMessage("PORT"));
		loginNameLabel.setText(Messages.BUNDLE.getMessage("LOGIN_NAME"));
		passwordLabel.setText(Messages.BUNDLE.getMessage("PASSWORD"));
		reportSenderLabel.setText(Messages.BUNDLE.getMessage("REPORT_SENDER"));
		connectButton.setButtonText(Messages.BUNDLE.getMessage("CONNECT"));
		emailAddressTitle.setText(Messages.BUNDLE.getMessage("EMAIL_ADDRESS"));
		sendReportsToLabel.setText(Messages.BUNDLE.getMessage("SEND_REPORTS_TO_THESE_EMAILS"));
		sendTestEmailButton.setButtonText(Messages.BUNDLE.getMessage("SEND_TEST_EMAIL"));

		reportsToReceiveTitle.setText(Messages.BUNDLE.getMessage("REPORTS_TO_RECEIVE"));
		errorWarningCheckBox.setText(Messages.BUNDLE.getMessage("BACKUP_ERROR_OR_WARNING_REPORT"));
		missedBackupCheckBox.setText(Messages.BUNDLE.getMessage("MISSED_BACKUP_REPORT_WHEN_BACKUP_MISSED_FOR"));

		daysLabel.setText(Messages.BUNDLE.getMessage("UNIT_DAYS"));
		storageAlertCheckBox.setText(Messages.BUNDLE.getMessage("STORAGE_ALERT_REPORT"));
		restoreDrillCheckBox.setText(Messages.BUNDLE.getMessage("RESTORE_DRILL_REPORT"));

		emailReportSwitch.setup();
	}

	/**
	 * Attached after models and texts have been set, so those initial assignments run before any
	 * of these listeners exist. The password field gets only a key listener, while host, login
	 * name and sender get document listeners, and the port field gets both.
	 */
	private void addListeners() {
		hostField.attachDocumentListener(new JEmailReportSettingPanelClosure(this));

		portField.attachDocumentListener(new JEmailReportSettingPanelClosure11(this));
		portField.attachKeyListener(new JEmailReportSettingPanelClosure12(this));

		loginNameField.attachDocumentListener(new JEmailReportSettingPanelClosure13(this));

		passwordField.attachKeyListener(new JEmailReportSettingPanelClosure14(this));

		reportSenderField.attachDocumentListener(new JEmailReportSettingPanelClosure15(this));
	}

	/**
	 * Acts only when the panel counts as connected and at least one of the five SMTP values
	 * differs from the snapshot. It then returns the status row to the plain Connect state and
	 * hides the address section, so edited server details must pass a new test before addresses
	 * can be seen again.
	 */
	final void showConnectingStatus() {
		if (isConnected() && hasSmtpChanged()) {
			jSmtpSevrerStatusPanel.setVisible(true);
			connectionStatusLabel.setVisible(false);
			connectButton.setButtonText(Messages.BUNDLE.getMessage("CONNECT"));
			connectButton.setVisible(true);

			jEmailAddressReportSettingPanel.setVisible(false);
		}
	}

	/**
	 * Does nothing without a profile, which leaves any earlier settings object in place.
	 */
	private void loadEmailReportSettings() {
		if (userProfile == null) {
			return;
		}

		emailReportSettings = userProfile.getEmailReportSettings();
	}

	@Override
	protected void loadSettings() {
		if (userProfile == null) {
			return;
		}

		loadEmailReportSettings();
		populateFields();
		updateSettingsVisibility();
		snapshotSmtpFields();
	}

	@Override
	protected String getTitle() {
		return null;
	}

	@Override
	protected void addTitleBar() {
		super.addTitleBar();
		// The privilege check result for the title decides whether the days label is enabled.
		daysLabel.setEnabled(PrivilegeChecker.isAllowed(getTitle()));
	}

	/**
	 * The guard is reset in finally, so the item handlers work again even if reading a value from
	 * the settings object throws.
	 */
	private void populateFields() {
		listenersEnabled = false;
		try {
			// --- Email Report toggle ---
			emailReportSwitch.setOn(emailReportSettings.isEnabled());

			// --- SMTP ---
			hostField.setText3(emailReportSettings.getSmtpHostName());

			// Only an empty stored sender triggers the hint: the hint text is shown in gray in the
			// field. Any other value is shown as it is.
			String reportSenderEmail = emailReportSettings.getReportSenderEmail();
			if ("".equals(reportSenderEmail)) {
				reportSenderField.setTextColor(Color.GRAY);
				reportSenderField.setText3(Messages.BUNDLE.getMessage("SENDER_EMAIL_HINT_MSG"));
			} else {
				reportSenderField.setText3(reportSenderEmail);
			}

			// The stored protocol key is mapped to its position in smtpProtocols, because the
			// combo is driven by index.
			int protocolIndex = BackupSetTypeOption.indexOf(smtpProtocols, emailReportSettings.getSmtpProtocol());
			protocolComboBox.setSelectedIndex(protocolIndex);

			portField.setText3(emailReportSettings.getSmtpPort());
			loginNameField.setText3(emailReportSettings.getSmtpAuthUser());
			passwordField.setPassword(emailReportSettings.getSmtpAuthPwd());

			// --- Email Addresses ---
			recipientEmailField.setText3(emailReportSettings.getEmail());

			// --- Report Checkboxes ---
			boolean sendBkpRpt = emailReportSettings.isSendBkpRpt();
			boolean sendMissedBkpRpt = emailReportSettings.isSendMissedBkpRpt();
			boolean sendStorageAlert = emailReportSettings.isSendStorageAlert();
			boolean sendRestoreDrillReport = emailReportSettings.isSendRestoreDrillReport();

			errorWarningCheckBox.setSelected(sendBkpRpt);
			missedBackupCheckBox.setSelected(sendMissedBkpRpt);
			storageAlertCheckBox.setSelected(sendStorageAlert);
			restoreDrillCheckBox.setSelected(sendRestoreDrillReport);

			// --- Dependent Combo Boxes ---
			errorWarningModeComboBox.setEnabled(sendBkpRpt);
			// While a report is off its combo shows index 0, not the stored value. Example: the
			// missed backup report off with a stored interval of 7 days leaves the interval combo
			// disabled on its first entry; storeReportOptions then keeps the stored 7 because it
			// writes the interval only for a checked report.
			int sendBkpRptModeIndex = sendBkpRpt ? BackupSetTypeOption.indexOf(backupReportModes, emailReportSettings.getSendBkpRptMode()) : 0;
			errorWarningModeComboBox.setSelectedIndex(sendBkpRptModeIndex);

			missedBackupIntervalComboBox.setEnabled(sendMissedBkpRpt);
			int missedIntervalIndex = sendMissedBkpRpt ? ComboItem.indexOf(missedBackupIntervals, emailReportSettings.getMissedBkpInterval()) : 0;
			missedBackupIntervalComboBox.setSelectedIndex(missedIntervalIndex);

			storageAlertUsageComboBox.setEnabled(sendStorageAlert);
			int usageIndex = sendStorageAlert ? ComboItem.indexOf(usageThresholds, emailReportSettings.getUsage()) : 0;
			storageAlertUsageComboBox.setSelectedIndex(usageIndex);

			restoreDrillTypeComboBox.setEnabled(sendRestoreDrillReport);
			int restoreDrillTypeIndex = sendRestoreDrillReport ? BackupSetTypeOption.indexOf(restoreDrillReportTypes, emailReportSettings.getRestoreDrillReportType()) : 0;
			restoreDrillTypeComboBox.setSelectedIndex(restoreDrillTypeIndex);

		} finally {
			listenersEnabled = true;
		}
	}

	/**
	 * The event is not used; the branch is the same as in updateSettingsVisibility.
	 */
	private void onReportSwitchClicked(MouseEvent event) {
		if (emailReportSwitch.isOn()) {
			showSmtpSettings();
		} else {
			hideEmailReportPanel();
		}
	}

	@Override
	public String getHelpFile() {
		return "Settings_EmailReport.html";
	}

	/**
	 * Used after loading, when the switch state comes from the settings object rather than from a
	 * click.
	 */
	private void updateSettingsVisibility() {
		if (emailReportSwitch.isOn()) {
			showSmtpSettings();
		} else {
			hideEmailReportPanel();
		}
	}

	/**
	 * Returns the SMTP section to its not yet tested view first: addresses hidden, Connect button
	 * shown, status label hidden. Only then does it decide whether to test.
	 */
	private void showSmtpSettings() {
		jEmailReportSettingPanel.setVisible(true);
		jOutgoingSmtpServerPanel.setVisible(true);
		jEmailAddressReportSettingPanel.setVisible(false);

		connectButton.setButtonText(Messages.BUNDLE.getMessage("CONNECT"));
		connectButton.setVisible(true);

		jSmtpSevrerStatusPanel.setVisible(true);
		connectionStatusLabel.setVisible(false);

		// When switch ON: only test connection if host + port + login name +
		// password are all filled and any of them differs from the stored settings
		if (!StringUtil.isEqual(hostField.getText3(), "")) {
			if (!StringUtil.isEqual(portField.getText3(), "")) {
				if (!StringUtil.isEqual(loginNameField.getText3(), "")) {
					if (!StringUtil.isEqual(passwordField.getPassword(), "")) {
						// Only host, port, login name and password are compared with the settings
						// object; the protocol is not part of this check, unlike in
						// hasSmtpChanged.
						if (!StringUtil.isEqual(emailReportSettings.getSmtpHostName(), hostField.getText3()) || !StringUtil.isEqual(emailReportSettings.getSmtpPort(), portField.getText3()) || !StringUtil.isEqual(emailReportSettings.getSmtpAuthUser(), loginNameField.getText3())
								|| !StringUtil.isEqual(emailReportSettings.getSmtpAuthPwd(), passwordField.getPassword())) {
							startConnectionTest();
						} else {
							// With all four fields matching the saved values, no network test
							// runs: the panel is marked connected and the address section is
							// shown, and passing false for enabled hides the status row. If any of
							// the four fields is empty, nothing happens after the reset above and
							// the address section stays hidden.
							setConnected(true);
							showConnectionResult(true, false);
						}
					}
				}
			}
		}
	}

	/**
	 * A new task is created on each call. Anything thrown while creating or starting it is shown
	 * through JSettingsSectionPanel.showSection with the owner and the exception's message, rather
	 * than being rethrown.
	 */
	final void startConnectionTest() {
		try {
			connectionTask = new SmtpConnectionTask(this);
			connectionTask.execute();
		} catch (Throwable t) {
			JSettingsSectionPanel.showSection(owner, 0, t.getMessage());
		}
	}

	/**
	 * Built from the current widget contents rather than from the settings object, so a connection
	 * test or test email uses unsaved edits. The address object combines the login name with the
	 * text of the sender field.
	 */
	final MailConfig getMailConfig() {

		String host = getHost();
		String protocol = getProtocol();
		String port = getPort();
		String user = getUser();
		String password = getPassword();
		com.ixdaria.afc.mail.MailAddress mailAuth = new com.ixdaria.afc.mail.MailAddress(user, reportSenderField.getText3());

		return new MailConfig(host, user, password, port, protocol, mailAuth);
	}

	private String getHost() {
		return hostField.getText3();
	}

	private String getProtocol() {
		// The combo model is always built from smtpProtocols in initModels, so the selected item
		// is a BackupSetTypeOption and its key is the protocol value.
		return ((BackupSetTypeOption) protocolComboBox.getSelectedItem()).getKey();
	}

	private String getPort() {
		return portField.getText3();
	}

	private String getUser() {
		return loginNameField.getText3();
	}

	private String getPassword() {
		return passwordField.getPassword();
	}

	/**
	 * Hides only the settings below the switch; the switch section stays visible so the reports
	 * can be turned on again.
	 */
	private void hideEmailReportPanel() {
		jEmailReportSettingPanel.setVisible(false);
	}

	/**
	 * The event is not used; a new task is created on each click, and errors while starting it are
	 * shown the same way as in startConnectionTest.
	 */
	private void onSendTestEmailClicked(MouseEvent event) {
		try {
			testEmailTask = new SendTestEmailTask(this);
			testEmailTask.execute();
		} catch (Throwable t) {
			JSettingsSectionPanel.showSection(owner, 0, t.getMessage());
		}
	}

	/**
	 * The enabled flag is always written, but the other values only while the switch is on, so
	 * turning reports off keeps the earlier SMTP, address and report values in the settings
	 * object.
	 */
	private void storeSettings() {
		emailReportSettings.setEnabled(emailReportSwitch.isOn());
		if (emailReportSwitch.isOn()) {
			storeSmtpSettings();
			storeEmailAddresses();
			storeReportOptions();
		}
	}

	/**
	 * Each report flag is always written, but its dependent value only while that box is checked,
	 * so unchecking a report keeps its earlier mode, interval, usage or type. The instanceof
	 * checks skip the write when nothing of the expected type is selected.
	 */
	private void storeReportOptions() {
		boolean isSendBkpRpt = errorWarningCheckBox.isSelected();
		boolean isSendMissedRtp = missedBackupCheckBox.isSelected();
		boolean isStorageAlertRtp = storageAlertCheckBox.isSelected();
		boolean isRestoreDrillRpt = restoreDrillCheckBox.isSelected();

		emailReportSettings.setSendBkpRpt(isSendBkpRpt);
		if (isSendBkpRpt) {
			Object obj = errorWarningModeComboBox.getSelectedItem();
			if (obj instanceof BackupSetTypeOption) {
				emailReportSettings.setSendBkpRptMode(((BackupSetTypeOption) obj).getKey());
			}
		}

		emailReportSettings.setSendMissedBkpRpt(isSendMissedRtp);
		if (isSendMissedRtp) {
			Object obj = missedBackupIntervalComboBox.getSelectedItem();
			if (obj instanceof ComboItem) {
				emailReportSettings.setMissedBkpInterval(((ComboItem) obj).getValue());
			}
		}

		emailReportSettings.setSendStorageAlert(isStorageAlertRtp);
		if (isStorageAlertRtp) {
			Object obj = storageAlertUsageComboBox.getSelectedItem();
			if (obj instanceof ComboItem) {
				emailReportSettings.setUsage(((ComboItem) obj).getValue());
			}
		}

		emailReportSettings.setSendRestoreDrillReport(isRestoreDrillRpt);
		if (isRestoreDrillRpt) {
			Object obj = restoreDrillTypeComboBox.getSelectedItem();
			if (obj instanceof BackupSetTypeOption) {
				emailReportSettings.setRestoreDrillReportType(((BackupSetTypeOption) obj).getKey());
			}
		}
	}

	/**
	 * Both fields are saved exactly as typed; the recipient value keeps its semicolon separated
	 * form and is not replaced by the list parseRecipients builds.
	 */
	private void storeEmailAddresses() {
		emailReportSettings.setReportSenderEmail(reportSenderField.getText3());
		emailReportSettings.setEmail(recipientEmailField.getText3());
	}

	/**
	 * The protocol key is written only if the selection is a BackupSetTypeOption; the four text
	 * values are copied without further checks.
	 */
	private void storeSmtpSettings() {
		emailReportSettings.setSmtpHostName(hostField.getText3());
		emailReportSettings.setSmtpPort(portField.getText3());
		emailReportSettings.setSmtpAuthUser(loginNameField.getText3());
		emailReportSettings.setSmtpAuthPwd(passwordField.getPassword());

		Object obj = protocolComboBox.getSelectedItem();
		if (obj instanceof BackupSetTypeOption) {
			emailReportSettings.setSmtpProtocol(((BackupSetTypeOption) obj).getKey());
		}
	}

	@Override
	public boolean saveSettings() throws Exception {
		if (userProfile == null || emailReportSettings == null) {
			return false;
		}

		validateSmtpFields();
		if (emailReportSwitch.isOn()) {
			// get blocks until the task just started has finished, and its result is cast to
			// Boolean; false ends the save before the address checks and storeSettings.
			startConnectionTest();
			// wait for the connection test result
			if (!((Boolean) connectionTask.get()).booleanValue()) {
				return false;
			}
		}
		validateSenderAndRecipients();
		storeSettings();
		return true;
	}

	/**
	 * Read by showConnectingStatus; within this class it is set to true only in showSmtpSettings
	 * when the entered server details match the saved ones. Public so code outside the class can
	 * update it.
	 */
	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public boolean isConnected() {
		return this.connected;
	}

	public void setSavedHost(String savedHost) {
		this.savedHost = savedHost;
	}

	public String getSavedHost() {
		return this.savedHost;
	}

	public void setSavedProtocol(String savedProtocol) {
		this.savedProtocol = savedProtocol;
	}

	public String getSavedProtocol() {
		return this.savedProtocol;
	}

	public void setSavedPort(String savedPort) {
		this.savedPort = savedPort;
	}

	public String getSavedPort() {
		return this.savedPort;
	}

	public void setSavedUser(String savedUser) {
		this.savedUser = savedUser;
	}

	public String getSavedUser() {
		return this.savedUser;
	}

	public void setSavedPassword(String savedPassword) {
		this.savedPassword = savedPassword;
	}

	public String getSavedPassword() {
		return this.savedPassword;
	}

	/**
	 * Copies the live values of all five SMTP controls, including the protocol key, as the new
	 * baseline. loadSettings calls it last so the baseline equals the freshly loaded values.
	 */
	public void snapshotSmtpFields() {
		setSavedHost(hostField.getText3());
		setSavedProtocol(getProtocol());
		setSavedPort(portField.getText3());
		setSavedUser(loginNameField.getText3());
		setSavedPassword(passwordField.getPassword());
	}

	/**
	 * True if any one of host, protocol, port, login name or password differs from the snapshot.
	 * Example: snapshot port 587 with the field now showing 25 gives true even if everything else
	 * matches.
	 */
	public boolean hasSmtpChanged() {
		if (StringUtil.isEqual(hostField.getText3(), getSavedHost()) && StringUtil.isEqual(getProtocol(), getSavedProtocol()) && StringUtil.isEqual(portField.getText3(), getSavedPort()) && StringUtil.isEqual(loginNameField.getText3(), getSavedUser())
				&& StringUtil.isEqual(passwordField.getPassword(), getSavedPassword())) {
			return false;
		}

		return true;
	}

	/**
	 * Checks run only while the switch is on, and the first failing check throws, so a blank host
	 * is reported before any port problem. The host must pass either the host name or the IP
	 * address check, and the port must pass isValidPort.
	 */
	final void validateSmtpFields() throws Exception {
		if (emailReportSwitch.isOn()) {
			if (hostField.getText3() == null || "".equals(hostField.getText3())) {
				throw new Exception(Messages.BUNDLE.getMessage("HOST_CANNOT_BE_LEFT_BLANK"));
			} else if (!(ValidationUtil.isValidHostName(hostField.getText3())) &&
					!(ValidationUtil.isValidIpAddress(hostField.getText3()))) {
				throw new Exception(Messages.BUNDLE.getMessage("INVALID_HOST"));
			}

			if (portField.getText3() == null || "".equals(portField.getText3())) {
				throw new Exception(Messages.BUNDLE.getMessage("PORT_CANNOT_BE_LEFT_BLANK"));
			} else if (!(ValidationUtil.isValidPort(portField.getText3()))) {
				throw new Exception(Messages.BUNDLE.getMessage("INVALID_PORT"));
			}
		}
	}

	/**
	 * Runs only while the switch is on, and only after the connection test inside saveSettings has
	 * passed.
	 */
	final void validateSenderAndRecipients() throws Exception {
		if (emailReportSwitch.isOn()) {
			String senderEmail = reportSenderField.getText3();
			String recipientEmail = recipientEmailField.getText3();

			if (senderEmail == null || "".equals(senderEmail)) {
				reportSenderField.setTextColor(Color.GRAY);
				// Before throwing, the empty sender field is reset to the gray hint text, the same
				// view populateFields shows for an empty stored sender.
				reportSenderField.setText3(Messages.BUNDLE.getMessage("SENDER_EMAIL_HINT_MSG"));
				throw new Exception(Messages.BUNDLE.getMessage("NO_SENDER_EMAIL_ADDRESS"));
			} else if (!ValidationUtil.isValidEmail(senderEmail)) {
				throw new Exception(Messages.BUNDLE.getMessage("INVALID_SENDER_EMAIL_MSG"));
			}

			if (recipientEmail == null || "".equals(recipientEmail)) {
				throw new Exception(Messages.BUNDLE.getMessage("NO_RECIPIENT_EMAIL_ADDRESS"));
			} else {
				// parseRecipients throws on the first invalid address; an empty result means the
				// text held only separators, which is reported the same way as an empty field.
				ArrayList<String> emails = parseRecipients(recipientEmail);
				if (!emails.isEmpty()) {
				} else {
					throw new Exception(Messages.BUNDLE.getMessage("NO_RECIPIENT_EMAIL_ADDRESS"));
				}
			}
		}
	}

	/**
	 * Splits on semicolons, skips empty tokens and validates each remaining one. Example: two
	 * valid addresses joined by a doubled semicolon give a two-element list, while text made only
	 * of semicolons gives an empty list. The error message quotes the first invalid token.
	 */
	private ArrayList<String> parseRecipients(String recipients) throws Exception {
		ArrayList<String> recipeitnsEmails = new ArrayList();
		String[] emailArray = StringUtil.split(recipients, ";");
		for (String email : emailArray) {
			if ("".equals(email)) {
				continue;
			}

			if (!ValidationUtil.isValidEmail(email)) {
				throw new Exception(Messages.BUNDLE.getMessage("INVALID_RECIPIENT_EMAIL_MSG") + " - " + "\"" + email + "\"");
			} else {
				recipeitnsEmails.add(email);
			}
		}

		return recipeitnsEmails;
	}

	/**
	 * The enabled argument decides only whether the status row is visible; showSmtpSettings passes
	 * false to hide it. This method does not change the connected field; callers set it
	 * separately.
	 */
	final void showConnectionResult(boolean connected, boolean enabled) {
		if (enabled) {
			jSmtpSevrerStatusPanel.setVisible(true);
		} else {
			jSmtpSevrerStatusPanel.setVisible(false);
		}

		if (connected) {
			// After a successful connection, shows the status label and the
			// email addresses panel
			connectionStatusLabel.setVisible(true);
			// Icon type 3 with the success text; the connect button is hidden since there is
			// nothing to retry, and the address section becomes visible.
			connectionStatusLabel.setIconType(3);
			connectionStatusLabel.setText(Messages.BUNDLE.getMessage("SUCCESSFULLY_CONNECTED_MSG"));
			connectButton.setVisible(false);

			jEmailAddressReportSettingPanel.setVisible(true);
		} else {
			connectionStatusLabel.setVisible(true);
			// Icon type 1 with the failure text; the button is relabeled so it can start another
			// test, and the address section is hidden again.
			connectionStatusLabel.setIconType(1);
			connectionStatusLabel.setText(Messages.BUNDLE.getMessage("FAIL_TO_CONNECT_MSG"));
			connectButton.setButtonText(Messages.BUNDLE.getMessage("TRY_AGAIN"));
			connectButton.setVisible(true);

			jEmailAddressReportSettingPanel.setVisible(false);
		}
	}

	/**
	 * Overwrites whatever port was typed. Example: choosing the STARTTLS entry sets the port to
	 * 587 and choosing SSL sets 465. The three entries in smtpProtocols each have a branch here; a
	 * new entry added there without a branch makes every change to it throw.
	 */
	private void setDefaultSmtpPort() {
		String protocol = getProtocol();
		String smtpPort = "";
		if ("".equals(protocol)) {
			smtpPort = "25";
		} else if (EmailReportSettings.PROTOCOL_SSL.equals(protocol)) {
			smtpPort = "465";
		} else if (EmailReportSettings.PROTOCOL_STARTTLS.equals(protocol)) {
			smtpPort = "587";
		} else {
			throw new RuntimeException("[JEmailReportSettingPanel.setDefaultSmtpPortBySelectedProtocol] Protocol " + protocol + " is not supported.");
		}

		portField.setText3(smtpPort);
	}

	private Box.Filler filler1;

	/**
	 * Package access, like the other non-private widgets below, so classes in this package holding
	 * this panel can change its text or visibility.
	 */
	com.ixdaria.afc.uicomponent.JIxdariaButton connectButton;

	private javax.swing.JPanel jEmailAddressPanel;

	/**
	 * Holds both the recipient fields and the report options; its visibility is the gate that
	 * opens only after a connection result counted as success.
	 */
	private javax.swing.JPanel jEmailAddressReportSettingPanel;

	private javax.swing.JPanel jEmailAddressSettingPanel;

	private com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel emailAddressTitle;

	private javax.swing.JPanel jEmailOnOffSmtpServerSettingPanel;

	private javax.swing.JPanel jEmailReportOnOOffPanel;

	private javax.swing.JPanel jEmailReportPanel;

	private com.ixdaria.afc.uicomponent.JIxdariaScrollPane scrollPane;

	/**
	 * Everything below the switch; hideEmailReportPanel hides it when the switch is off.
	 */
	private javax.swing.JPanel jEmailReportSettingPanel;

	private com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel emailReportTitle;

	/**
	 * Its on state is read by showSmtpSettings, updateSettingsVisibility, both validators,
	 * storeSettings and saveSettings, so it governs every save step.
	 */
	private com.ixdaria.afc.uicomponent.JIxdariaSwitch emailReportSwitch;

	private com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel scrollablePanel;

	private com.ixdaria.afc.uicomponent.JIxdariaCheckBox errorWarningCheckBox;

	private com.ixdaria.afc.uicomponent.JIxdariaComboBox errorWarningModeComboBox;

	private javax.swing.JPanel jErrorWarningReportPanel;

	private com.ixdaria.afc.uicomponent.JIxdariaComboBox missedBackupIntervalComboBox;

	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel daysLabel;

	private com.ixdaria.afc.uicomponent.JIxdariaCheckBox missedBackupCheckBox;

	private javax.swing.JPanel jMissedBackupReportPanel;

	private javax.swing.JPanel jOutgoingSmtpServerPanel;

	private javax.swing.JPanel jOutgoingSmtpServerSettingPanel;

	private com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel outgoingSmtpTitle;

	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel sendReportsToLabel;

	com.ixdaria.afc.uicomponent.JIxdariaTextField recipientEmailField;

	private javax.swing.JPanel jReportToReceivePanel;

	private javax.swing.JPanel jReportToReceiveSettingPanel;

	private com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel reportsToReceiveTitle;

	private com.ixdaria.afc.uicomponent.JIxdariaCheckBox restoreDrillCheckBox;

	private com.ixdaria.afc.uicomponent.JIxdariaComboBox restoreDrillTypeComboBox;

	private javax.swing.JPanel jRestoreDrillReportPanel;

	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel sendBackupReportLabel;

	private com.ixdaria.afc.uicomponent.JIxdariaButton sendTestEmailButton;

	com.ixdaria.afc.uicomponent.JIxdariaTextField reportSenderField;

	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel reportSenderLabel;

	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel hostLabel;

	com.ixdaria.afc.uicomponent.JIxdariaTextField hostField;

	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel loginNameLabel;

	private com.ixdaria.afc.uicomponent.JIxdariaTextField loginNameField;

	private com.ixdaria.afc.uicomponent.JIxdariaPasswordField passwordField;

	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel passwordLabel;

	private com.ixdaria.afc.uicomponent.JIxdariaTextField portField;

	private com.ixdaria.afc.uicomponent.JIxdariaComboBox protocolComboBox;

	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel protocolLabel;

	private javax.swing.JPanel jSmtpServerProtocolPortPanel;

	private com.ixdaria.afc.uicomponent.JIxdariaTextLabel portLabel;

	/**
	 * Holds the connection status label, the connect button and the filler on one row.
	 */
	private javax.swing.JPanel jSmtpSevrerStatusPanel;

	com.ixdaria.cloudbacko.uicomponent.JBulletLabel connectionStatusLabel;

	private com.ixdaria.afc.uicomponent.JIxdariaCheckBox storageAlertCheckBox;

	private javax.swing.JPanel jStorageAlertReportPanel;

	private com.ixdaria.afc.uicomponent.JIxdariaComboBox storageAlertUsageComboBox;

	/**
	 * Keeps the mode combo enabled only while the error/warning box is checked; muted during
	 * populateFields, which sets the enabled state itself.
	 */
	private void onErrorWarningToggled(ItemEvent evt) {
		if (!listenersEnabled) return;
		errorWarningModeComboBox.setEnabled(errorWarningCheckBox.isSelected());
	}

	/**
	 * Same rule for the missed backup interval combo.
	 */
	private void onMissedBackupToggled(ItemEvent evt) {
		if (!listenersEnabled) return;
		missedBackupIntervalComboBox.setEnabled(missedBackupCheckBox.isSelected());
	}

	/**
	 * Same rule for the storage usage threshold combo.
	 */
	private void onStorageAlertToggled(ItemEvent evt) {
		if (!listenersEnabled) return;
		storageAlertUsageComboBox.setEnabled(storageAlertCheckBox.isSelected());
	}

	/**
	 * A combo change raises one item event for the deselected entry and one for the selected
	 * entry; both reach here and both compute the port from the current selection, so the result
	 * is the same.
	 */
	private void onProtocolChanged(ItemEvent evt) {
		if (!listenersEnabled) return;
		setDefaultSmtpPort();
	}

	/**
	 * Same rule as the other report toggles, applied to the restore drill type combo.
	 */
	private void onRestoreDrillToggled(ItemEvent evt) {
		if (!listenersEnabled) return;
		restoreDrillTypeComboBox.setEnabled(restoreDrillCheckBox.isSelected());
	}

	private void onRestoreDrillAction(ActionEvent evt) {
	}

	// Forwarders used by the listener classes declared outside this file
	static void access$400(JEmailReportSettingPanel panel, MouseEvent event) {
		// Passes mouse events from the switch to the handler that shows or hides the settings
		// below it.
		panel.onReportSwitchClicked(event);
	}

	static void access$700(JEmailReportSettingPanel panel, MouseEvent event) {
		// Passes clicks of the test email button to the handler that starts a SendTestEmailTask.
		panel.onSendTestEmailClicked(event);
	}

	static void access$800(JEmailReportSettingPanel panel, ItemEvent event) {
		// Passes protocol combo item events to the handler that writes the default port.
		panel.onProtocolChanged(event);
	}

	static void access$900(JEmailReportSettingPanel panel, ItemEvent event) {
		// Passes error/warning check box item events to the handler that enables its mode combo.
		panel.onErrorWarningToggled(event);
	}

	static void access$1000(JEmailReportSettingPanel panel, ItemEvent event) {
		// Passes missed backup check box item events to the handler that enables its interval
		// combo.
		panel.onMissedBackupToggled(event);
	}

	static void access$1300(JEmailReportSettingPanel panel, ItemEvent event) {
		// Passes storage alert check box item events to the handler that enables its usage combo.
		panel.onStorageAlertToggled(event);
	}

	static void access$1400(JEmailReportSettingPanel panel, ItemEvent event) {
		// Passes restore drill check box item events to the handler that enables its type combo.
		panel.onRestoreDrillToggled(event);
	}

	static void access$1600(JEmailReportSettingPanel panel, ActionEvent event) {
		// Passes action events from the restore drill check box to onRestoreDrillAction.
		panel.onRestoreDrillAction(event);
	}
}

/*
 * A settings panel that loads the profile's email report settings into Swing widgets, lets the
 * user edit them and writes them back. refreshContent fills the widgets and picks which sections
 * are visible. The email address and report sections appear only after an SMTP connection check
 * succeeds, or right away when the SMTP fields match the stored settings. save validates the SMTP
 * fields, runs the connection check again and waits for it, validates the email fields, and only
 * then copies the widget values into the settings object. The loadingSettings flag and the
 * settingsChanged flag with its saved field snapshot coordinate the refresh code, the toggle
 * handlers and the reset logic. Package-private static helpers give other classes in the package
 * access to the panel's private widgets and actions.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.mail.MailAccount;
import com.ixdaria.afc.mail.MailClient;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.EmailReportSettings;

import unnamed.ColorUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

/**
 * A page in the settings area that also names its help page through HelpProvider. Widget state is
 * the working copy, and emailReportSettings is changed only inside save.
 */
public class JEmailReportSettingPanel extends JSettingsBasicPanel implements HelpProvider {

    /**
     * Taken from userProfile on every refreshContent. Null until the first refresh with a profile,
     * which makes save return without doing anything.
     */
    private EmailReportSettings emailReportSettings;

    /**
     * Free-space thresholds offered by the storage alert combo, from 50 down to 10. Each value is
     * also passed into the localised label, so option 30 shows the WHEN_AVAILABLE_SPACE_IS_UNDER
     * text formatted with 30. refreshContent finds the stored usage with IntOption.indexOf over
     * this array.
     */
    private IntOption[] usageOptions = {
            new IntOption(50, Messages.instance.getMessage("WHEN_AVAILABLE_SPACE_IS_UNDER", new Integer(50))),
            new IntOption(40, Messages.instance.getMessage("WHEN_AVAILABLE_SPACE_IS_UNDER", new Integer(40))),
            new IntOption(30, Messages.instance.getMessage("WHEN_AVAILABLE_SPACE_IS_UNDER", new Integer(30))),
            new IntOption(20, Messages.instance.getMessage("WHEN_AVAILABLE_SPACE_IS_UNDER", new Integer(20))),
            new IntOption(10, Messages.instance.getMessage("WHEN_AVAILABLE_SPACE_IS_UNDER", new Integer(10))),
    };

    /**
     * Filled in the constructor with IntOption.createRange(1, 30, false). It is the model for the
     * missed-backup interval combo, whose unit label reads days.
     */
    private IntOption[] missedIntervalOptions;

    /**
     * The two error/warning report modes. The first string of each ComboItem is what save stores
     * as the send mode, and refreshContent uses ComboItem.indexOf over this array to select the
     * stored mode again.
     */
    private ComboItem[] errorModeOptions = {
            new ComboItem("ERROR_WARNING_ONLY", Messages.instance.getMessage("AT_MID_NIGHT_ON_THE_DAY")),
            new ComboItem("EVERY_DAY", Messages.instance.getMessage("AT_MID_NIGHT_EVERYDAY")),
    };

    /**
     * Passed to JSettingsSectionPanel.openSection when starting a worker throws. It is also handed
     * out through getParentWindow.
     */
    private UiContext parentWindow;

    /**
     * Set to true when showSmtpSettings finds the SMTP fields equal to the stored settings, or by
     * setSettingsChanged. While it is false, resetConnectionIfChanged does nothing.
     */
    private boolean settingsChanged = false;

    /**
     * Starts true and is false only inside refreshContent while the report check boxes are set.
     * The three on*ReportToggled helpers act only while it is true, so loading does not re-enable
     * combos that refreshContent sets itself right afterwards.
     */
    private boolean loadingSettings = true;

    /**
     * savedHost, savedPort, savedLoginName and savedPassword are the snapshot written by
     * captureSmtpFields. resetConnectionIfChanged compares the live SMTP fields against them.
     */
    private String savedHost;

    private String savedPort;

    private String savedLoginName;

    private String savedPassword;

    /**
     * Replaced by a new worker on every startConnectCheck. save reads this field right after
     * starting a check, so it must point to the worker started last.
     */
    private SmtpConnectWorker connectWorker;

    /**
     * Replaced by a new worker on each send-test-email click.
     */
    private SendTestEmailWorker testEmailWorker;

    private ProjectInfo projectInfo;

    private Box.Filler filler1;
    private JIxdariaButton connectButton;
    private JPanel jEmailAddressPanel;
    private JPanel jEmailAddressReportSettingPanel;
    private JPanel jEmailAddressSettingPanel;
    private JSubTitleLabel emailAddressTitle;
    private JPanel jEmailOnOffSmtpServerSettingPanel;
    private JPanel jEmailReportOnOOffPanel;
    private JPanel jEmailReportPanel;
    private JIxdariaScrollPane scrollPane;
    private JPanel jEmailReportSettingPanel;
    private JSubTitleLabel emailReportTitle;
    private JIxdariaSwitch reportSwitch;
    private JIxdariaScrollablePanel scrollablePanel;
    private JIxdariaCheckBox errorWarningCheckBox;
    private JIxdariaComboBox errorWarningCombo;
    private JPanel jErrorWarningReportPanel;
    private JIxdariaComboBox missedBackupCombo;
    private JIxdariaTextLabel daysLabel;
    private JIxdariaCheckBox missedBackupCheckBox;
    private JPanel jMissedBackupReportPanel;
    private JPanel jOutgoingSmtpServerPanel;
    private JPanel jOutgoingSmtpServerSettingPanel;
    private JSubTitleLabel outgoingSmtpTitle;
    private JIxdariaTextLabel recipientsLabel;
    private JIxdariaTextField emailAddressField;
    private JPanel jReportToReceivePanel;
    private JPanel jReportToReceiveSettingPanel;
    private JSubTitleLabel reportsToReceiveTitle;
    private JPanel jSMTPHostPortPanel;
    private JIxdariaTextLabel sendReportsLabel;
    private JIxdariaButton sendTestEmailButton;
    private JIxdariaTextField reportSenderField;
    private JIxdariaTextLabel reportSenderLabel;
    private JIxdariaTextLabel hostLabel;
    private JIxdariaTextField hostField;
    private JIxdariaTextLabel loginNameLabel;
    private JIxdariaTextField loginNameField;
    private JIxdariaPasswordField passwordField;
    private JIxdariaTextLabel passwordLabel;
    private JIxdariaTextField portField;
    private JIxdariaTextLabel portLabel;
    private JPanel jSmtpSevrerStatusPanel;
    private JBulletLabel connectionStatusLabel;
    private JIxdariaCheckBox storageAlertCheckBox;
    private JPanel jStorageAlertReportPanel;
    private JIxdariaComboBox storageAlertCombo;

    /**
     * Builds the widgets first, because every statement after initComponents uses fields that are
     * null until then. It then installs the combo models, sets localised texts and attaches the
     * document listeners. Any exception is printed and the constructor still returns, so a failure
     * partway leaves the remaining setup steps undone.
     */
    public JEmailReportSettingPanel(UiContext parentWindow) {
        this.parentWindow = parentWindow;

        projectInfo = AppContext.getProjectInfo();

        try {
            initComponents();

            // Combo models must be set before setSelectedIndex(0). Index 0 picks the first mode,
            // an interval of 1 from the range and the 50 threshold.
            missedIntervalOptions = IntOption.createRange(1, 30, false);
            errorWarningCombo.setModel(new DefaultComboBoxModel(errorModeOptions));
            missedBackupCombo.setModel(new DefaultComboBoxModel(missedIntervalOptions));
            storageAlertCombo.setModel(new DefaultComboBoxModel(usageOptions));

            errorWarningCombo.setSelectedIndex(0);
            missedBackupCombo.setSelectedIndex(0);
            storageAlertCombo.setSelectedIndex(0);

            reportSwitch.setColor(SETTINGS_SECTION_COLOR);

            scrollPane.getViewport().setBackground(Color.white);

            // These localised texts replace the fixed English placeholder texts that
            // initComponents assigned.
            emailReportTitle.setText(Messages.instance.getMessage("EMAIL_REPORT"));
            sendReportsLabel.setText(Messages.instance.getMessage("SEND_BACKUP_RELATED_REPORT"));

            outgoingSmtpTitle.setText(Messages.instance.getMessage("OUTGOING_SMTP_SERVER"));
            hostLabel.setText(Messages.instance.getMessage("HOST"));
            portLabel.setText(Messages.instance.getMessage("PORT"));
            loginNameLabel.setText(Messages.instance.getMessage("LOGIN_NAME"));
            passwordLabel.setText(Messages.instance.getMessage("PASSWORD"));
            reportSenderLabel.setText(Messages.instance.getMessage("REPORT_SENDER"));
            connectButton.setButtonText(Messages.instance.getMessage("CONNECT"));

            emailAddressTitle.setText(Messages.instance.getMessage("EMAIL_ADDRESS"));
            recipientsLabel.setText(Messages.instance.getMessage("SEND_REPORTS_TO_THESE_EMAILS"));
            sendTestEmailButton.setButtonText(Messages.instance.getMessage("SEND_TEST_EMAIL"));

            reportsToReceiveTitle.setText(Messages.instance.getMessage("REPORTS_TO_RECEIVE"));
            errorWarningCheckBox.setText(Messages.instance.getMessage("BACKUP_ERROR_OR_WARNING_REPORT"));
            missedBackupCheckBox.setText(Messages.instance.getMessage("MISSED_BACKUP_REPORT_WHEN_BACKUP_MISSED_FOR"));
            daysLabel.setText(Messages.instance.getMessage("UNIT_DAYS"));
            storageAlertCheckBox.setText(Messages.instance.getMessage("STORAGE_ALERT_REPORT"));

            // localise the on/off switch
            reportSwitch.reloadText();

            // The port field gets two document listeners. All listener objects take this panel as
            // their only argument.
            hostField.attachDocumentListener(new JEmailReportSettingPanelClosure(this));
            portField.attachDocumentListener(new JEmailReportSettingPanelClosure5(this));
            portField.attachDocumentListener(new JEmailReportSettingPanelClosure6(this));

            loginNameField.attachDocumentListener(new JEmailReportSettingPanelClosure10(this));
            passwordField.attachDocumentListener(new JEmailReportSettingPanelClosure11(this));
            reportSenderField.attachDocumentListener(new JEmailReportSettingPanelClosure12(this));
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Creates every widget and nests the panels. scrollPane holds scrollablePanel, which holds
     * jEmailReportPanel. That panel has the on/off section at PAGE_START and
     * jEmailReportSettingPanel at PAGE_END. Inside the latter, the SMTP panel sits NORTH and the
     * address-and-reports panel CENTER, and in that one the address panel is NORTH and the reports
     * panel CENTER. showSmtpSettings, hideSmtpSettings, updateConnectionStatus and
     * resetConnectionIfChanged work by toggling the visibility of these containers.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        scrollPane = new JIxdariaScrollPane();
        scrollablePanel = new JIxdariaScrollablePanel();
        jEmailReportPanel = new JPanel();
        jEmailOnOffSmtpServerSettingPanel = new JPanel();
        jEmailReportOnOOffPanel = new JPanel();
        emailReportTitle = new JSubTitleLabel();
        sendReportsLabel = new JIxdariaTextLabel();
        // The switch, the connect button and the test-email button are built as instances of the
        // closure classes, each given this panel.
        reportSwitch = new JEmailReportSettingPanelClosure7(this);
        jEmailReportSettingPanel = new JPanel();
        jOutgoingSmtpServerPanel = new JPanel();
        outgoingSmtpTitle = new JSubTitleLabel();
        jOutgoingSmtpServerSettingPanel = new JPanel();
        loginNameLabel = new JIxdariaTextLabel();
        loginNameField = new JIxdariaTextField();
        reportSenderLabel = new JIxdariaTextLabel();
        jSMTPHostPortPanel = new JPanel();
        hostLabel = new JIxdariaTextLabel();
        portLabel = new JIxdariaTextLabel();
        hostField = new JIxdariaTextField();
        portField = new JIxdariaTextField();
        passwordField = new JIxdariaPasswordField();
        passwordLabel = new JIxdariaTextLabel();
        reportSenderField = new JIxdariaTextField();
        jSmtpSevrerStatusPanel = new JPanel();
        connectButton = new JEmailReportSettingPanelClosure8(this);
        connectionStatusLabel = new JBulletLabel();
        // Minimum and preferred sizes are zero and the maximum width is 32767. Placed in the last
        // grid column with weightx 1.0, it takes up spare width.
        filler1 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
        jEmailAddressReportSettingPanel = new JPanel();
        jEmailAddressPanel = new JPanel();
        emailAddressTitle = new JSubTitleLabel();
        jEmailAddressSettingPanel = new JPanel();
        emailAddressField = new JIxdariaTextField();
        sendTestEmailButton = new JEmailReportSettingPanelClosure9(this);
        recipientsLabel = new JIxdariaTextLabel();
        jReportToReceivePanel = new JPanel();
        reportsToReceiveTitle = new JSubTitleLabel();
        jReportToReceiveSettingPanel = new JPanel();
        jErrorWarningReportPanel = new JPanel();
        errorWarningCheckBox = new JIxdariaCheckBox();
        errorWarningCombo = new JIxdariaComboBox();
        jMissedBackupReportPanel = new JPanel();
        missedBackupCheckBox = new JIxdariaCheckBox();
        missedBackupCombo = new JIxdariaComboBox();
        daysLabel = new JIxdariaTextLabel();
        jStorageAlertReportPanel = new JPanel();
        storageAlertCheckBox = new JIxdariaCheckBox();
        storageAlertCombo = new JIxdariaComboBox();

        setOpaque(false);
        setLayout(new BorderLayout());

        // Horizontal scrolling is disabled, so content must fit the viewport width.
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        scrollablePanel.setLayout(new BorderLayout());

        jEmailReportPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
        jEmailReportPanel.setOpaque(false);
        jEmailReportPanel.setLayout(new BorderLayout());

        jEmailOnOffSmtpServerSettingPanel.setOpaque(false);
        jEmailOnOffSmtpServerSettingPanel.setLayout(new BorderLayout());

        jEmailReportOnOOffPanel.setOpaque(false);
        jEmailReportOnOOffPanel.setLayout(new BorderLayout());

        emailReportTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
        emailReportTitle.setForeground(SETTINGS_SECTION_COLOR);
        emailReportTitle.setText("Email Report");
        jEmailReportOnOOffPanel.add(emailReportTitle, BorderLayout.NORTH);

        sendReportsLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        sendReportsLabel.setText("Send backup related reported to me through email");
        jEmailReportOnOOffPanel.add(sendReportsLabel, BorderLayout.CENTER);

        reportSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        jEmailReportOnOOffPanel.add(reportSwitch, BorderLayout.SOUTH);

        jEmailOnOffSmtpServerSettingPanel.add(jEmailReportOnOOffPanel, BorderLayout.NORTH);

        jEmailReportPanel.add(jEmailOnOffSmtpServerSettingPanel, BorderLayout.PAGE_START);

        jEmailReportSettingPanel.setOpaque(false);
        jEmailReportSettingPanel.setLayout(new BorderLayout());

        jOutgoingSmtpServerPanel.setOpaque(false);
        jOutgoingSmtpServerPanel.setLayout(new BorderLayout());

        outgoingSmtpTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
        outgoingSmtpTitle.setForeground(SETTINGS_SECTION_COLOR);
        outgoingSmtpTitle.setText("Outgoing SMTP Server");
        jOutgoingSmtpServerPanel.add(outgoingSmtpTitle, BorderLayout.NORTH);

        jOutgoingSmtpServerSettingPanel.setOpaque(false);
        // One column and 13 zero-height rows. Widgets sit only in even rows from 0 to 12:
        // host/port 0, login label 2, login field 4, password label 6, password field 8, sender
        // label 10, sender field 12.
        GridBagLayout smtpSettingLayout = new GridBagLayout();
        smtpSettingLayout.columnWidths = new int[] {0};
        smtpSettingLayout.rowHeights = new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        jOutgoingSmtpServerSettingPanel.setLayout(smtpSettingLayout);

        loginNameLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        loginNameLabel.setText("Login name");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jOutgoingSmtpServerSettingPanel.add(loginNameLabel, gridBagConstraints);

        loginNameField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jOutgoingSmtpServerSettingPanel.add(loginNameField, gridBagConstraints);

        reportSenderLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        reportSenderLabel.setText("Report sender email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jOutgoingSmtpServerSettingPanel.add(reportSenderLabel, gridBagConstraints);

        jSMTPHostPortPanel.setOpaque(false);
        GridBagLayout hostPortLayout = new GridBagLayout();
        // Three columns with a fixed 5-pixel middle column that separates host from port. Rows 0
        // and 2 hold labels and fields, and row 1 is empty.
        hostPortLayout.columnWidths = new int[] {0, 5, 0};
        hostPortLayout.rowHeights = new int[] {0, 0, 0};
        jSMTPHostPortPanel.setLayout(hostPortLayout);

        hostLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        hostLabel.setText("Host");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        jSMTPHostPortPanel.add(hostLabel, gridBagConstraints);

        portLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        portLabel.setText("Port");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        jSMTPHostPortPanel.add(portLabel, gridBagConstraints);

        hostField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        // 345 is the host field width and 50 is the port field width below. The port cell carries
        // weightx 1.0 so the extra width goes to that column.
        hostField.setFieldWidth(345);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        jSMTPHostPortPanel.add(hostField, gridBagConstraints);

        portField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        portField.setFieldWidth(50);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jSMTPHostPortPanel.add(portField, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jOutgoingSmtpServerSettingPanel.add(jSMTPHostPortPanel, gridBagConstraints);

        passwordField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jOutgoingSmtpServerSettingPanel.add(passwordField, gridBagConstraints);

        passwordLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
        passwordLabel.setText("Password");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jOutgoingSmtpServerSettingPanel.add(passwordLabel, gridBagConstraints);

        reportSenderField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jOutgoingSmtpServerSettingPanel.add(reportSenderField, gridBagConstraints);

        jOutgoingSmtpServerPanel.add(jOutgoingSmtpServerSettingPanel, BorderLayout.CENTER);

        jSmtpSevrerStatusPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
        jSmtpSevrerStatusPanel.setOpaque(false);
        jSmtpSevrerStatusPanel.setLayout(new GridBagLayout());

        connectButton.setButtonText("Connect");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jSmtpSevrerStatusPanel.add(connectButton, gridBagConstraints);

        // Placeholder status text and type. updateConnectionStatus later sets type 3 with the
        // success message or type 1 with the failure message.
        connectionStatusLabel.setText("Connecting to smtp.example");
        connectionStatusLabel.setType(1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        jSmtpSevrerStatusPanel.add(connectionStatusLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        jSmtpSevrerStatusPanel.add(filler1, gridBagConstraints);

        jOutgoingSmtpServerPanel.add(jSmtpSevrerStatusPanel, BorderLayout.SOUTH);

        jEmailReportSettingPanel.add(jOutgoingSmtpServerPanel, BorderLayout.NORTH);

        jEmailAddressReportSettingPanel.setOpaque(false);
        jEmailAddressReportSettingPanel.setLayout(new BorderLayout());

        jEmailAddressPanel.setOpaque(false);
        jEmailAddressPanel.setLayout(new BorderLayout());

        emailAddressTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
        emailAddressTitle.setForeground(SETTINGS_SECTION_COLOR);
        emailAddressTitle.setText("Email Address");
        jEmailAddressPanel.add(emailAddressTitle, BorderLayout.NORTH);

        jEmailAddressSettingPanel.setOpaque(false);
        jEmailAddressSettingPanel.setLayout(new GridBagLayout());

        emailAddressField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jEmailAddressSettingPanel.add(emailAddressField, gridBagConstraints);

        sendTestEmailButton.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
        sendTestEmailButton.setButtonText("Send test email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jEmailAddressSettingPanel.add(sendTestEmailButton, gridBagConstraints);

        recipientsLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        recipientsLabel.setText("Send reports to these emails");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jEmailAddressSettingPanel.add(recipientsLabel, gridBagConstraints);

        jEmailAddressPanel.add(jEmailAddressSettingPanel, BorderLayout.CENTER);

        jEmailAddressReportSettingPanel.add(jEmailAddressPanel, BorderLayout.NORTH);

        jReportToReceivePanel.setOpaque(false);
        jReportToReceivePanel.setLayout(new BorderLayout());

        reportsToReceiveTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
        reportsToReceiveTitle.setForeground(SETTINGS_SECTION_COLOR);
        reportsToReceiveTitle.setText("Reports to Receive");
        jReportToReceivePanel.add(reportsToReceiveTitle, BorderLayout.NORTH);

        jReportToReceiveSettingPanel.setOpaque(false);
        jReportToReceiveSettingPanel.setLayout(new GridBagLayout());

        jErrorWarningReportPanel.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
        jErrorWarningReportPanel.setOpaque(false);
        GridBagLayout errorWarningLayout = new GridBagLayout();
        // Each report row uses a 0/5/0 column layout: check box, a 5-pixel gap, then the combo.
        // The missed-backup row adds another gap and the days label.
        errorWarningLayout.columnWidths = new int[] {0, 5, 0};
        errorWarningLayout.rowHeights = new int[] {0};
        jErrorWarningReportPanel.setLayout(errorWarningLayout);

        errorWarningCheckBox.setText("Backup Error/Warning Report");
        // Each report check box gets an item listener built with this panel. The on*ReportToggled
        // helpers below enable or disable the matching combo.
        errorWarningCheckBox.addItemListener(new JEmailReportSettingPanelClosure2(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jErrorWarningReportPanel.add(errorWarningCheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jErrorWarningReportPanel.add(errorWarningCombo, gridBagConstraints);

        // No gridx or gridy is set here, so GridBagLayout places this row by its relative
        // defaults. The next two rows use explicit rows 1 and 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jReportToReceiveSettingPanel.add(jErrorWarningReportPanel, gridBagConstraints);

        jMissedBackupReportPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
        jMissedBackupReportPanel.setOpaque(false);
        GridBagLayout missedBackupLayout = new GridBagLayout();
        missedBackupLayout.columnWidths = new int[] {0, 5, 0, 5, 0};
        missedBackupLayout.rowHeights = new int[] {0};
        jMissedBackupReportPanel.setLayout(missedBackupLayout);

        missedBackupCheckBox.setText("Missed Backup Report when backup missed for");
        missedBackupCheckBox.addItemListener(new JEmailReportSettingPanelClosure3(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jMissedBackupReportPanel.add(missedBackupCheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        jMissedBackupReportPanel.add(missedBackupCombo, gridBagConstraints);

        daysLabel.setText("days");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        jMissedBackupReportPanel.add(daysLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jReportToReceiveSettingPanel.add(jMissedBackupReportPanel, gridBagConstraints);

        jStorageAlertReportPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
        jStorageAlertReportPanel.setOpaque(false);
        GridBagLayout storageAlertLayout = new GridBagLayout();
        storageAlertLayout.columnWidths = new int[] {0, 5, 0};
        storageAlertLayout.rowHeights = new int[] {0};
        jStorageAlertReportPanel.setLayout(storageAlertLayout);

        storageAlertCheckBox.setText("Storage Alert Report");
        storageAlertCheckBox.addItemListener(new JEmailReportSettingPanelClosure4(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jStorageAlertReportPanel.add(storageAlertCheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jStorageAlertReportPanel.add(storageAlertCombo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        jReportToReceiveSettingPanel.add(jStorageAlertReportPanel, gridBagConstraints);

        jReportToReceivePanel.add(jReportToReceiveSettingPanel, BorderLayout.CENTER);

        jEmailAddressReportSettingPanel.add(jReportToReceivePanel, BorderLayout.CENTER);

        jEmailReportSettingPanel.add(jEmailAddressReportSettingPanel, BorderLayout.CENTER);

        jEmailReportPanel.add(jEmailReportSettingPanel, BorderLayout.PAGE_END);

        scrollablePanel.add(jEmailReportPanel, BorderLayout.NORTH);

        scrollPane.setViewportView(scrollablePanel);

        add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * Does nothing without a profile. Otherwise it copies every stored value into the widgets,
     * sets each combo's enabled state and selection from its check box, shows or hides the SMTP
     * section by the switch state, and finally snapshots the SMTP fields. Because the snapshot is
     * taken last, a later reset compares against the values just loaded.
     */
    protected final void refreshContent() {
        if (userProfile == null) {
            return;
        }

        if (userProfile != null) {
            emailReportSettings = userProfile.getEmailReportSettings();
        }

        reportSwitch.setSelected(emailReportSettings.isEnabled());
        hostField.setFieldText(emailReportSettings.getSmtpHostName());

        String senderEmail = emailReportSettings.getReportSenderEmail();
        // An empty stored sender shows the localised hint in gray as the field text, instead of
        // leaving the field blank.
        if ("".equals(senderEmail)) {
            reportSenderField.setTextColor(Color.GRAY);
            reportSenderField.setFieldText(Messages.instance.getMessage("SENDER_EMAIL_HINT_MSG"));
        }
        else {
            reportSenderField.setFieldText(senderEmail);
        }
        portField.setFieldText(emailReportSettings.getSmtpPort());
        loginNameField.setFieldText(emailReportSettings.getSmtpAuthUser());
        passwordField.setPasswordText(emailReportSettings.getSmtpAuthPwd());
        emailAddressField.setFieldText(emailReportSettings.getEmail());

        boolean sendBkpRpt = emailReportSettings.isSendBkpRpt();
        boolean sendMissedBkpRpt = emailReportSettings.isSendMissedBkpRpt();
        boolean sendStorageAlert = emailReportSettings.isSendStorageAlert();

        // Turned off so that the check box setSelected calls below do not let the toggle helpers
        // change combo enablement. It is turned back on once the combos are set directly.
        loadingSettings = false;

        errorWarningCheckBox.setSelected(sendBkpRpt);
        missedBackupCheckBox.setSelected(sendMissedBkpRpt);
        storageAlertCheckBox.setSelected(sendStorageAlert);

        // set initial combo box state based on report enabled
        errorWarningCombo.setEnabled(sendBkpRpt);
        // A disabled report falls back to index 0. For an enabled error report, the stored mode is
        // looked up in errorModeOptions. For example, a stored EVERY_DAY gives index 1.
        int comboIndex = sendBkpRpt ? ComboItem.indexOf(errorModeOptions, emailReportSettings.getSendBkpRptMode()) : 0;
        errorWarningCombo.setSelectedIndex(comboIndex);
        missedBackupCombo.setEnabled(sendMissedBkpRpt);
        comboIndex = sendMissedBkpRpt ? IntOption.indexOf(missedIntervalOptions, emailReportSettings.getMissedBkpInterval()) : 0;
        missedBackupCombo.setSelectedIndex(comboIndex);
        storageAlertCombo.setEnabled(sendStorageAlert);
        comboIndex = sendStorageAlert ? IntOption.indexOf(usageOptions, emailReportSettings.getUsage()) : 0;
        storageAlertCombo.setSelectedIndex(comboIndex);

        loadingSettings = true;

        // Visibility depends on the switch value just loaded. showSmtpSettings may start a
        // connection check or mark the panel connected.
        if (reportSwitch.isSelected()) {
            // default state and visibility
            showSmtpSettings();
        }
        else {
            hideSmtpSettings();
        }

        // Snapshot taken after all fields are filled, so resetConnectionIfChanged sees no change
        // until the user edits one.
        captureSmtpFields();
    }

    /**
     * No title string is supplied for this panel.
     */
    protected final String getTitle() {
        return null;
    }

    protected final void showOBCTitle() {
        super.showOBCTitle();

        // The result of PrivilegeChecker.hasPrivilege(null) decides only whether the days label is
        // enabled.
        boolean hasOBCModulePrivilege = PrivilegeChecker.hasPrivilege(null);
        daysLabel.setEnabled(hasOBCModulePrivilege);
    }

    /**
     * Name of the help page for this panel, returned through HelpProvider.
     */
    public final String getHelpFile() {
        return "Settings_EmailReport.html";
    }

    /**
     * Shows the SMTP section but hides the address and report section until a connection is
     * confirmed. The connect button and status panel appear with the status label hidden. A check
     * or the connected state follows only when host, port, login name and password are all
     * non-empty. If any of the four is empty, the panel stays waiting for Connect.
     */
    private void showSmtpSettings() {
        jEmailReportSettingPanel.setVisible(true);
        jOutgoingSmtpServerPanel.setVisible(true);
        jEmailAddressReportSettingPanel.setVisible(false);

        connectButton.setButtonText(Messages.instance.getMessage("CONNECT"));
        connectButton.setVisible(true);

        jSmtpSevrerStatusPanel.setVisible(true);
        connectionStatusLabel.setVisible(false);

        if (!StringUtil.isEqual(hostField.getFieldText(), "") && !StringUtil.isEqual(portField.getFieldText(), "")
                && !StringUtil.isEqual(loginNameField.getFieldText(), "") && !StringUtil.isEqual(passwordField.getPasswordText(), "")) {

            // A check is started when any one of the four fields differs from the stored
            // settings. If all of them match, the panel instead marks settings as changed and shows
            // the connected state without contacting the server.
            if (!StringUtil.isEqual(emailReportSettings.getSmtpHostName(), hostField.getFieldText())
                    || !StringUtil.isEqual(emailReportSettings.getSmtpPort(), portField.getFieldText())
                    || !StringUtil.isEqual(emailReportSettings.getSmtpAuthUser(), loginNameField.getFieldText())
                    || !StringUtil.isEqual(emailReportSettings.getSmtpAuthPwd(), passwordField.getPasswordText())) {

                startConnectCheck();
            }
            else {

                // Marks the fields as matching the stored settings, which lets
                // resetConnectionIfChanged hide the address section again if the user later edits
                // a field. updateConnectionStatus(true, false) shows the success text and the
                // address section, and hides the status panel.
                settingsChanged = true;
                updateConnectionStatus(true, false);
            }
        }
    }

    /**
     * Starts a new connection worker in place of the previous one. If creating or starting it
     * throws, the error message goes to the first settings section of the parent window, and
     * connectWorker may keep its previous value.
     */
    private void startConnectCheck() {
        try {
            connectWorker = new SmtpConnectWorker(this);
            connectWorker.execute();
        }
        catch (Throwable e) {
            JSettingsSectionPanel.openSection(parentWindow, 0, e.getMessage());
        }
    }

    /**
     * Hides the whole settings area below the switch. Widget values are kept, so turning the
     * switch back on shows what was there.
     */
    private void hideSmtpSettings() {
        jEmailReportSettingPanel.setVisible(false);
    }

    /**
     * Validation runs in this order: SMTP fields, connection check, email fields. Only when all
     * pass are settings written. With the switch off, only the enabled flag is written and the
     * stored SMTP, address and report values stay as they were. Any Throwable, including the
     * checked validation exceptions, leaves through rethrow unchanged.
     */
    public final void save() throws InterruptedException, ExecutionException {
        // validation failures are rethrown as they are, without being declared
        try {
            if (userProfile == null || emailReportSettings == null) {
                return;
            }

            validateSmtpFields();

            if (reportSwitch.isSelected()) {
                // Starts a fresh check and waits on get() for its result. A false result aborts
                // the save with the cannot-connect message, so settings are written only after a
                // successful connection at save time.
                startConnectCheck();

                if (!(Boolean) connectWorker.get()) {
                    throw new Exception(Messages.instance.getMessage("CANNOT_CONNECT_TO_SMTP_SERVER_MSG"));
                }
            }

            // Email checks come after the connection check, so a bad recipient is reported only
            // once the server is reachable.
            validateEmailFields();

            emailReportSettings.setEnabled(reportSwitch.isSelected());
            if (reportSwitch.isSelected()) {
                emailReportSettings.setSmtpHostName(hostField.getFieldText());
                emailReportSettings.setSmtpPort(portField.getFieldText());
                emailReportSettings.setSmtpAuthUser(loginNameField.getFieldText());
                emailReportSettings.setSmtpAuthPwd(passwordField.getPasswordText());
                emailReportSettings.setReportSenderEmail(reportSenderField.getFieldText());
                emailReportSettings.setEmail(emailAddressField.getFieldText());

                boolean sendBkpRpt = errorWarningCheckBox.isSelected();
                boolean sendMissedBkpRpt = missedBackupCheckBox.isSelected();
                boolean sendStorageAlert = storageAlertCheckBox.isSelected();
                Object object;

                emailReportSettings.setSendBkpRpt(sendBkpRpt);
                // The mode is written only if the report is on and the selection is a ComboItem.
                // Turning a report off keeps its previously stored mode, and the interval and
                // usage below work the same way.
                if (sendBkpRpt && ((object = errorWarningCombo.getSelectedItem()) instanceof ComboItem)) {
                    emailReportSettings.setSendBkpRptMode(((ComboItem) object).getValue());
                }

                emailReportSettings.setSendMissedBkpRpt(sendMissedBkpRpt);
                if (sendMissedBkpRpt && ((object = missedBackupCombo.getSelectedItem()) instanceof IntOption)) {
                    emailReportSettings.setMissedBkpInterval(((IntOption) object).getValue());
                }

                emailReportSettings.setSendStorageAlert(sendStorageAlert);
                if (sendStorageAlert && ((object = storageAlertCombo.getSelectedItem()) instanceof IntOption)) {
                    emailReportSettings.setUsage(((IntOption) object).getValue());
                }
            }
        }
        catch (Throwable throwable) {
            // Declared to return RuntimeException so that "throw" here tells the compiler the
            // method ends. rethrow itself throws the original object.
            throw rethrow(throwable);
        }
    }

    /**
     * Public setter for the flag that makes resetConnectionIfChanged compare fields.
     */
    public final void setSettingsChanged(boolean enable) {
        settingsChanged = enable;
    }

    /**
     * Records the current host, port, login name and password as the baseline for
     * resetConnectionIfChanged. refreshContent calls it after loading. The report sender is not
     * part of the snapshot.
     */
    public final void captureSmtpFields() {

        savedHost = hostField.getFieldText();
        savedPort = portField.getFieldText();
        savedLoginName = loginNameField.getFieldText();
        savedPassword = passwordField.getPasswordText();
    }

    /**
     * Only checked when the switch is on. The first failing rule throws an exception carrying its
     * localised message, in this order: host blank, host neither a valid host name nor an IP
     * address by ColorUtil, port blank, port invalid by ColorUtil, login name blank, password
     * blank. The password is only checked for presence.
     */
    private void validateSmtpFields() throws Exception {

        if (reportSwitch.isSelected()) {
            if (hostField.getFieldText() == null || "".equals(hostField.getFieldText())) {
                throw new Exception(Messages.instance.getMessage("HOST_CANNOT_BE_LEFT_BLANK"));
            }
            else if (!ColorUtil.isValidHostName(hostField.getFieldText()) && !ColorUtil.isValidIpAddress(hostField.getFieldText())) {
                throw new Exception(Messages.instance.getMessage("INVALID_HOST"));
            }

            if (portField.getFieldText() == null || "".equals(portField.getFieldText())) {
                throw new Exception(Messages.instance.getMessage("PORT_CANNOT_BE_LEFT_BLANK"));
            }
            else if (!ColorUtil.isValidPort(portField.getFieldText())) {
                throw new Exception(Messages.instance.getMessage("INVALID_PORT"));
            }

            if (loginNameField.getFieldText() == null || "".equals(loginNameField.getFieldText())) {
                throw new Exception(Messages.instance.getMessage("LOGIN_NAME_CANNOT_BE_LEFT_BLANK"));
            }
            if (passwordField.getPasswordText() == null || "".equals(passwordField.getPasswordText())) {
                throw new Exception(Messages.instance.getMessage("PASSWORD_CANNOT_BE_LEFT_BLANK"));
            }
        }
    }

    private void validateEmailFields() throws Exception {

        if (reportSwitch.isSelected()) {
            // validate sender email address
            String senderEmail = reportSenderField.getFieldText();
            String emailRecipient = emailAddressField.getFieldText();

            // A missing sender puts the gray hint text back into the field before failing, just as
            // refreshContent does for an empty stored sender.
            if (senderEmail == null || "".equals(senderEmail)) {
                reportSenderField.setTextColor(Color.GRAY);
                reportSenderField.setFieldText(Messages.instance.getMessage("SENDER_EMAIL_HINT_MSG"));
                throw new Exception(Messages.instance.getMessage("NO_SENDER_EMAIL_ADDRESS"));
            }
            else if (!ColorUtil.isValidEmail(senderEmail)) {
                throw new Exception(Messages.instance.getMessage("INVALID_SENDER_EMAIL_MSG"));
            }

            // Validate recipient email address
            if (emailRecipient == null || "".equals(emailRecipient)) {
                throw new Exception(Messages.instance.getMessage("NO_RECIPIENT_EMAIL_ADDRESS"));
            }
            else if (parseRecipients(emailRecipient).isEmpty()) {
                throw new Exception(Messages.instance.getMessage("NO_RECIPIENT_EMAIL_ADDRESS"));
            }
        }
    }

    /**
     * Splits on semicolons with StringUtil.split and drops empty tokens. Every other token must
     * pass ColorUtil.isValidEmail unchanged, since nothing is trimmed, so a token with a leading
     * space is checked with that space. The first invalid token throws a message that quotes it.
     * The returned list keeps input order and any duplicates.
     */
    private static ArrayList<String> parseRecipients(String text) throws Exception {
        ArrayList<String> list = new ArrayList<String>();

        String tokens[] = StringUtil.split(text, ";");
        for (String token : tokens) {
            if (!"".equals(token)) {
                if (!ColorUtil.isValidEmail(token)) {
                    throw new Exception(Messages.instance.getMessage("INVALID_RECIPIENT_EMAIL_MSG") + " - \"" + token + "\"");
                }
                list.add(token);
            }
        }
        return list;
    }

    /**
     * The two flags act separately. result decides only whether the status panel is visible.
     * enable chooses between the success state (type 3 label, connect button hidden, address
     * section shown) and the failure state (type 1 label, button relabelled TRY_AGAIN, address
     * section hidden).
     */
    private void updateConnectionStatus(boolean enable, boolean result) {
        if (result) {
            jSmtpSevrerStatusPanel.setVisible(true);
        }
        else {
            jSmtpSevrerStatusPanel.setVisible(false);
        }

        if (enable) {
            connectionStatusLabel.setVisible(true);
            connectionStatusLabel.setType(3);
            connectionStatusLabel.setText(Messages.instance.getMessage("SUCCESSFULLY_CONNECTED_MSG"));
            connectButton.setVisible(false);
            jEmailAddressReportSettingPanel.setVisible(true);
        }
        else {
            connectionStatusLabel.setVisible(true);
            connectionStatusLabel.setType(1);
            connectionStatusLabel.setText(Messages.instance.getMessage("FAIL_TO_CONNECT_MSG"));
            connectButton.setButtonText(Messages.instance.getMessage("TRY_AGAIN"));
            connectButton.setVisible(true);
            jEmailAddressReportSettingPanel.setVisible(false);
        }
    }

    /**
     * Acts only after settingsChanged is set. If any of the four SMTP fields differs from the
     * captured snapshot, for example the port changed from 25 to 587, the panel goes back to the
     * need-to-connect state: status panel visible, label hidden, Connect button shown, address and
     * report section hidden.
     */
    static void resetConnectionIfChanged(JEmailReportSettingPanel panel) {

        if (panel.settingsChanged) {
            String host = panel.hostField.getFieldText();
            String port = panel.portField.getFieldText();
            String login = panel.loginNameField.getFieldText();
            String password = panel.passwordField.getPasswordText();

            boolean reset = false;

            // Each line raises reset when its field differs and otherwise keeps the previous
            // value. Together they form a logical OR over the four comparisons.
            reset = !StringUtil.isEqual(host, panel.savedHost) ? true : reset;
            reset = !StringUtil.isEqual(port, panel.savedPort) ? true : reset;
            reset = !StringUtil.isEqual(login, panel.savedLoginName) ? true : reset;
            reset = !StringUtil.isEqual(password, panel.savedPassword) ? true : reset;

            if (reset) {
                panel.jSmtpSevrerStatusPanel.setVisible(true);
                panel.connectionStatusLabel.setVisible(false);
                panel.connectButton.setButtonText(Messages.instance.getMessage("CONNECT"));
                panel.connectButton.setVisible(true);
                panel.jEmailAddressReportSettingPanel.setVisible(false);
            }
        }
    }

    /**
     * This and the other static helpers below take the panel explicitly. Being package-private,
     * they let other classes in the package read widgets or trigger actions without instance
     * accessors.
     */
    static JIxdariaTextField getReportSenderField(JEmailReportSettingPanel panel) {
        return panel.reportSenderField;
    }

    /**
     * Applies the switch's current state. When on, showSmtpSettings may start a connection check.
     * When off, only the settings area is hidden.
     */
    static void onReportSwitchClicked(JEmailReportSettingPanel panel, MouseEvent evt) {
        if (panel.reportSwitch.isSelected()) {
            panel.showSmtpSettings();
        }
        else {
            panel.hideSmtpSettings();
        }
    }

    static void onConnectClicked(JEmailReportSettingPanel panel) {
        panel.startConnectCheck();
    }

    /**
     * Each click starts a new test-email worker. Failures in creating or starting it are shown
     * through the first settings section, just as in startConnectCheck.
     */
    static void onSendTestEmailClicked(JEmailReportSettingPanel panel, MouseEvent evt) {
        try {
            panel.testEmailWorker = new SendTestEmailWorker(panel);
            panel.testEmailWorker.execute();
        }
        catch (Throwable e) {
            JSettingsSectionPanel.openSection(panel.parentWindow, 0, e.getMessage());
        }
    }

    /**
     * Keeps the combo's enabled state in step with its check box. While refreshContent is loading
     * it has no effect, because loadingSettings is false.
     */
    static void onBackupReportToggled(JEmailReportSettingPanel panel, ItemEvent evt) {
        if (panel.loadingSettings) {
            panel.errorWarningCombo.setEnabled(panel.errorWarningCheckBox.isSelected());
        }
    }

    static void onMissedReportToggled(JEmailReportSettingPanel panel, ItemEvent evt) {
        if (panel.loadingSettings) {
            panel.missedBackupCombo.setEnabled(panel.missedBackupCheckBox.isSelected());
        }
    }

    static void onStorageReportToggled(JEmailReportSettingPanel panel, ItemEvent evt) {
        if (panel.loadingSettings) {
            panel.storageAlertCombo.setEnabled(panel.storageAlertCheckBox.isSelected());
        }
    }

    static ProjectInfo getProjectInfo(JEmailReportSettingPanel panel) {
        return panel.projectInfo;
    }

    /**
     * Runs the same SMTP checks save uses, for callers outside the class. It throws the first
     * validation exception.
     */
    static void validateSmtp(JEmailReportSettingPanel panel) throws Exception {
        panel.validateSmtpFields();
    }

    static JIxdariaTextField getHostField(JEmailReportSettingPanel panel) {
        return panel.hostField;
    }

    /**
     * The server string is the host alone when the port text is empty, or host and port joined by
     * a colon, so port 587 gives host + ":587". The account object pairs the login name with the
     * report sender field text, and login name and password are also passed directly.
     */
    static MailClient buildMailer(JEmailReportSettingPanel panel) {
        String host = panel.hostField.getFieldText();
        String port = panel.portField.getFieldText();
        String loginName = panel.loginNameField.getFieldText();
        String password = panel.passwordField.getPasswordText();
        MailAccount auth = new MailAccount(loginName, panel.reportSenderField.getFieldText());

        return (new MailClient("".equals(port) ? host : host + ":" + port, loginName, password, auth));
    }

    static UiContext getParentWindow(JEmailReportSettingPanel panel) {
        return panel.parentWindow;
    }

    static JBulletLabel getConnectionStatusLabel(JEmailReportSettingPanel panel) {
        return panel.connectionStatusLabel;
    }

    static JIxdariaButton getConnectButton(JEmailReportSettingPanel panel) {
        return panel.connectButton;
    }

    /**
     * Always passes true as the second argument, so the status panel becomes visible. The enable
     * flag picks between the success and failure layout.
     */
    static void setConnectionResult(JEmailReportSettingPanel panel, boolean enable, boolean result) {
        panel.updateConnectionStatus(enable, true);
    }

    /**
     * Runs the sender and recipient checks used by save, for callers outside the class.
     */
    static void validateEmail(JEmailReportSettingPanel panel) throws Exception {
        panel.validateEmailFields();
    }

    static JIxdariaTextField getEmailAddressField(JEmailReportSettingPanel panel) {
        return panel.emailAddressField;
    }

    /**
     * Because generics are erased, the cast to T is unchecked and does nothing at run time. The
     * original Throwable, checked or not, is thrown as is without being declared by callers. The
     * return type is never produced, and exists only so callers can write "throw rethrow(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

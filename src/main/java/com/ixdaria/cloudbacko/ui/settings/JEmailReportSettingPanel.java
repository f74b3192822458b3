/*
 * Builds and runs the settings panel for emailed backup reports: an on/off switch, outgoing SMTP
 * server fields, recipient addresses and three report types with their options. loadSettings
 * copies the profile's EmailReportSettings into the widgets, decides which sections show and
 * records a snapshot of the four SMTP fields. Later edits are compared with that snapshot, and a
 * difference hides the address and report section until the server is verified again. Connection
 * tests and test emails run on SwingWorker threads that read the panel's fields and report back to
 * it. saveSettings validates the form, waits for a fresh connection test when reporting is on, and
 * only then writes the widgets back into the settings object.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.MailServer; // MailSender -> built MailServer (same host, user, password, sender-address form; SMTPMailer sends through it)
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
import unnamed.ColorUtil;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.afc.ComboItem;
import com.ixdaria.cloudbacko.FilterOption;
import com.ixdaria.cloudbacko.SmtpAddressBuilder;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.EmailReportSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Between loadSettings and saveSettings the form state lives only in the widgets.
 * emailReportSettings is the single object read from on load and written to on save. userProfile
 * is not declared in this class and comes from the inherited side.
 */
public class JEmailReportSettingPanel extends JSettingsBasicPanel implements HelpProvider
{
	// __ATTRIBUTE ___________________________________________________________________________________
	
	private EmailReportSettings emailReportSettings;
	/**
	 * Storage-alert choices. Each item's value is the same percentage that is put into its label,
	 * so a stored usage of 30 matches the third entry, at index 2. The list runs from 50 down to
	 * 10, so index 0, the default, is the highest threshold.
	 */
	private ComboItem[] usageThresholdOptions = 
	{
		new ComboItem(50, Messages.bundle.getMessage("WHEN_AVAILABLE_SPACE_IS_UNDER", 50)),
		new ComboItem(40, Messages.bundle.getMessage("WHEN_AVAILABLE_SPACE_IS_UNDER", 40)),
		new ComboItem(30, Messages.bundle.getMessage("WHEN_AVAILABLE_SPACE_IS_UNDER", 30)),
		new ComboItem(20, Messages.bundle.getMessage("WHEN_AVAILABLE_SPACE_IS_UNDER", 20)),
		new ComboItem(10, Messages.bundle.getMessage("WHEN_AVAILABLE_SPACE_IS_UNDER", 10))
	};

	/**
	 * Assigned in initModels, not at declaration. It must hold its items before populateFields
	 * looks up the stored missed-backup interval in it.
	 */
	private ComboItem[] missedIntervalOptions;	
	/**
	 * Backup-report modes. The first argument is the value written to the settings and matched
	 * against them on load; the second is the caption shown. Index 0 is what the combo shows while
	 * this report is off.
	 */
	private FilterOption[] backupReportModes = 
	{
		new FilterOption("ERROR_WARNING_ONLY", Messages.bundle.getMessage("AT_MID_NIGHT_ON_THE_DAY")),
		new FilterOption("EVERY_DAY", Messages.bundle.getMessage("AT_MID_NIGHT_EVERYDAY"))
	};
	
	/**
	 * Passed to JSettingsSectionPanel.openSection to show error messages from the background tasks
	 * and from failures while starting them.
	 */
	MainController settingsPage;
	
	/**
	 * Set by the connection test's done() to true or false, and set to true by showSmtpSection
	 * when the fields equal the stored settings. resetConnectionStatus does nothing while this is
	 * false.
	 */
	private boolean smtpVerified = false;	// Track SMTP connection verification state
	/**
	 * The check-box handlers act only while this is true. populateFields lowers it while it
	 * selects the check boxes, so their item events leave the combos alone, and restores it
	 * afterwards.
	 */
	private boolean suppressListeners = true;
	/**
	 * Snapshot of host, port, login and password taken by saveSmtpSnapshot. isSmtpChanged compares
	 * the live fields against these values. All four start null until the first snapshot is taken.
	 */
	private String savedHost, savedPort, savedUser, savedPassword;  // Track SMTP field changes

	/**
	 * The most recent connection test. saveSettings calls get() on it right after
	 * startConnectionTest assigns a new one, so it must refer to the task that was just started.
	 */
	private ConnectionTestTask testConnectionTask;
	/**
	 * Holds only the latest test-email task; every button click replaces it with a new instance.
	 */
	private SendTestEmailTask sendTestEmailTask;
	ProjectInfo projectInfo;
	private Box.Filler filler1;
	JIxdariaButton connectButton;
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
	private JIxdariaSwitch emailReportSwitch;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaCheckBox backupReportCheckBox;
	private JIxdariaComboBox backupReportModeCombo;
	private JPanel jErrorWarningReportPanel;
	private JIxdariaComboBox missedIntervalCombo;
	private JIxdariaTextLabel daysLabel;
	private JIxdariaCheckBox missedBackupCheckBox;
	private JPanel jMissedBackupReportPanel;
	private JPanel jOutgoingSmtpServerPanel;
	private JPanel jOutgoingSmtpServerSettingPanel;
	private JSubTitleLabel outgoingSmtpTitle;
	private JIxdariaTextLabel sendToEmailsLabel;
	JIxdariaTextField recipientEmailField;
	private JPanel jReportToReceivePanel;
	private JPanel jReportToReceiveSettingPanel;
	private JSubTitleLabel reportsToReceiveTitle;
	private JPanel jSMTPHostPortPanel;
	private JIxdariaTextLabel emailReportDescLabel;
	private JIxdariaButton sendTestEmailButton;
	JIxdariaTextField senderEmailField;
	private JIxdariaTextLabel senderEmailLabel;
	private JIxdariaTextLabel hostLabel;
	JIxdariaTextField smtpHostField;
	private JIxdariaTextLabel loginNameLabel;
	private JIxdariaTextField loginNameField;
	private JIxdariaPasswordField passwordField;
	private JIxdariaTextLabel passwordLabel;
	private JIxdariaTextField portField;
	private JIxdariaTextLabel portLabel;
	private JPanel jSmtpSevrerStatusPanel;
	JBulletLabel smtpStatusLabel;
	private JIxdariaCheckBox storageAlertCheckBox;
	private JPanel jStorageAlertReportPanel;
	private JIxdariaComboBox storageAlertCombo;
	
	/**
	 * Constructor
	 * 
	 * @param page The reference of the Settings Page
	 */
	public JEmailReportSettingPanel(MainController page)
	{
		this.settingsPage = page;
		projectInfo = AppContext.getProjectInfo();
		
		// Builds the widgets only. No settings are read here, so the fields keep their defaults
		// until loadSettings runs.
		initPanel();
	}

	// __ PRESENTATION _______________________________________________________________________________

	/**
	 * Description<br>
	 * Initialize the panel (onCreate)
	 */
	private void initPanel()
	{
		// Order matters. createComponents creates every widget the later steps use, initModels
		// fills the combos, applyTexts replaces the built-in English captions, and listeners are
		// attached last. Any exception is printed and swallowed, and the remaining steps do not
		// run.
		try
		{
			createComponents();
			initModels();
			applyTexts();
			
			registerListeners();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Description<br>
	 * Initialize the models to the components
	 */
	private void initModels()
	{

		// Created here, so the combo model and populateFields's index lookup use the very same
		// array.
		missedIntervalOptions = ComboItem.createRange(1, 30, false);
		
		// Each combo is backed by its option array. saveReportSettings later casts the selected
		// item back to FilterOption or ComboItem, so the models must keep holding those types.
		backupReportModeCombo.setModel(new DefaultComboBoxModel<>(backupReportModes));
		missedIntervalCombo.setModel(new DefaultComboBoxModel<>(missedIntervalOptions));
		storageAlertCombo.setModel(new DefaultComboBoxModel<>(usageThresholdOptions));
		
		// Index 0 is selected on every combo, so each one has a value before any settings are
		// loaded.
		backupReportModeCombo.setSelectedIndex(0);
		missedIntervalCombo.setSelectedIndex(0);
		storageAlertCombo.setSelectedIndex(0);
		// Uses the inherited SETTINGS_SECTION_COLOR for the switch. The viewport is painted white
		// because every panel inside is made non-opaque and shows whatever lies behind it.
		emailReportSwitch.setSwitchColor(SETTINGS_SECTION_COLOR);
		scrollPane.getViewport().setBackground(Color.white);
	}
	
	/**
	 * Reads every visible caption again from Messages.bundle, replacing the English defaults set
	 * in createComponents. Because it is public it can also be called later to refresh the
	 * captions, and reloadText makes the switch refresh its own labels.
	 */
	public void applyTexts()
	{
		emailReportTitle.setText(Messages.bundle.getMessage("EMAIL_REPORT"));
		emailReportDescLabel.setText(Messages.bundle.getMessage("SEND_BACKUP_RELATED_REPORT"));
		outgoingSmtpTitle.setText(Messages.bundle.getMessage("OUTGOING_SMTP_SERVER"));
		hostLabel.setText(Messages.bundle.getMessage("HOST"));
		portLabel.setText(Messages.bundle.getMessage("PORT"));
		loginNameLabel.setText(Messages.bundle.getMessage("LOGIN_NAME"));
		passwordLabel.setText(Messages.bundle.getMessage("PASSWORD"));
		senderEmailLabel.setText(Messages.bundle.getMessage("REPORT_SENDER"));
		connectButton.setButtonText(Messages.bundle.getMessage("CONNECT"));
		emailAddressTitle.setText(Messages.bundle.getMessage("EMAIL_ADDRESS"));
		sendToEmailsLabel.setText(Messages.bundle.getMessage("SEND_REPORTS_TO_THESE_EMAILS"));
		sendTestEmailButton.setButtonText(Messages.bundle.getMessage("SEND_TEST_EMAIL"));
		reportsToReceiveTitle.setText(Messages.bundle.getMessage("REPORTS_TO_RECEIVE"));
		backupReportCheckBox.setText(Messages.bundle.getMessage("BACKUP_ERROR_OR_WARNING_REPORT"));
		missedBackupCheckBox.setText(Messages.bundle.getMessage("MISSED_BACKUP_REPORT_WHEN_BACKUP_MISSED_FOR"));
		daysLabel.setText(Messages.bundle.getMessage("UNIT_DAYS"));
		storageAlertCheckBox.setText(Messages.bundle.getMessage("STORAGE_ALERT_REPORT"));
		emailReportSwitch.reloadText();
	}
	
	/**
	 * Description<br>
	 * Add the listeners to the components
	 */
	private void registerListeners()
	{	
		// Host edits are checked only when focus leaves the field. Port, login and password edits
		// are checked on every document change. Each path goes through resetConnectionStatus,
		// which acts only after a verified connection whose snapshot now differs from the fields.
		smtpHostField.addFieldFocusListener(new FocusListener()
		{
			@Override
			public void focusGained(FocusEvent e)
			{}

			@Override
			public void focusLost(FocusEvent e)
			{
				resetConnectionStatus();
			}			
		});
		
		portField.addFieldDocumentListener(new DocumentListener() 
		{
			@Override
			public void changedUpdate(DocumentEvent e)
			{
				
				// For plain text documents, changedUpdate reports attribute changes only. Typed
				// text arrives through insertUpdate and removeUpdate.
				if(isSmtpVerified())
				{
					resetConnectionStatus();
				}
			}

			@Override
			public void insertUpdate(DocumentEvent e)
			{
				resetConnectionStatus();
			}

			@Override
			public void removeUpdate(DocumentEvent e)
			{
				resetConnectionStatus();
			}
			
		});
		
		portField.addFieldFocusListener(new FocusListener()
		{
			@Override
			public void focusGained(FocusEvent e)
			{}

			@Override
			public void focusLost(FocusEvent e)
			{
				resetConnectionStatus();
			}
		});
		
		loginNameField.addFieldDocumentListener(new DocumentListener()
		{
			@Override
			public void changedUpdate(DocumentEvent e)
			{
				resetConnectionStatus();
			}

			@Override
			public void insertUpdate(DocumentEvent e)
			{
				resetConnectionStatus();
			}

			@Override
			public void removeUpdate(DocumentEvent e)
			{
				resetConnectionStatus();
			}
		});
		
		// The password field takes its listener through attachDocumentListener instead of
		// addFieldDocumentListener. Every event is handled the same way as for the login name.
		passwordField.attachDocumentListener(new DocumentListener()
				{
					@Override
					public void changedUpdate(DocumentEvent e)
					{
						resetConnectionStatus();
					}

					@Override
					public void insertUpdate(DocumentEvent e)
					{
						resetConnectionStatus();
					}

					@Override
					public void removeUpdate(DocumentEvent e)
					{
						resetConnectionStatus();
					}
});
		
		// isSmtpChanged compares only host, port, login and password. An edit to the sender
		// address therefore passes the change test only when one of those four also differs from
		// the snapshot.
		senderEmailField.addFieldDocumentListener(new DocumentListener()
		{
			@Override
			public void changedUpdate(DocumentEvent e)
			{
				if(isSmtpVerified())
				{
					resetConnectionStatus();
				}
			}

			@Override
			public void insertUpdate(DocumentEvent e)
			{
				resetConnectionStatus();
			}

			@Override
			public void removeUpdate(DocumentEvent e)
			{
				resetConnectionStatus();
			}
		});
	}
	
	/**
	 * Static entry point for resetConnectionStatus. The verified-and-changed test still happens
	 * inside that method.
	 */
	static void resetConnectionIfChanged(JEmailReportSettingPanel panel) { panel.resetConnectionStatus(); }

	/**
	 * Returns the panel to its unverified look once the SMTP fields differ from the tested values:
	 * the status label is hidden, the button is reset to Connect and shown, and the address and
	 * report section is hidden. smtpVerified itself stays true, so each further change runs this
	 * same step again. Example: the snapshot holds port 465 and the user types 587, so the address
	 * section disappears until Connect succeeds again.
	 */
	final void resetConnectionStatus()
	{
		if(isSmtpVerified() && isSmtpChanged())
		{
			jSmtpSevrerStatusPanel.setVisible(true);
			smtpStatusLabel.setVisible(false);
			connectButton.setButtonText(Messages.bundle.getMessage("CONNECT"));
			connectButton.setVisible(true);
			jEmailAddressReportSettingPanel.setVisible(false);
		}
	}
	
	// __ HELPER METHODS _____________________________________________________________________________

	/**
	 * Description<br>
	 * Load email report settings
	 */
	private void loadEmailReportSettings()
	{
		// Without a profile, emailReportSettings is left as it was. saveSettings treats a null
		// settings object as nothing to save.
		if (userProfile == null)
		{
			return; 
		}
		
		// saveFormValues later writes into whatever object this call returned.
		emailReportSettings = userProfile.getEmailReportSettings();
	}
	
	// __ OVERRIDDEN METHODS _________________________________________________________________________

	@Override
	protected void loadSettings()
	{
		// Without a profile nothing is loaded, and the widgets keep their current values.
		if (userProfile == null)
		{
			return; 
		}
		
		// Order matters. The fields are filled before updateSectionVisibility, so showSmtpSection
		// compares identical values. When all four SMTP fields are non-empty it marks the server
		// verified without any network test. The snapshot comes last, so it matches what was just
		// loaded.
		loadEmailReportSettings();
		populateFields();
		updateSectionVisibility();
		saveSmtpSnapshot();  // Save SMTP field values for change detection
	}
	
	@Override
	protected String getTitle() // 008 JSettingsBasicPanel: the title is the privilege id (007 getRequiredRight)
	{
		// This null is what addTitleBar passes to PrivilegeChecker.isAllowed.
		return null;
	}
	
	@Override
	protected void addTitleBar() // 008 base applies the privilege here (007 updateEnabledState)
	{
		// The base title bar is built first. Then daysLabel is enabled or disabled from the
		// privilege check on getTitle()'s value.
		super.addTitleBar();
		daysLabel.setEnabled(PrivilegeChecker.isAllowed(getTitle()));
	}
	
	// __ CONTROLS _____________________________________________________________________

	/**
	 * Populate fields with loaded data
	 */
	private void populateFields()
	{		
		
		// Assumes loadEmailReportSettings has set emailReportSettings. The switch state set here
		// is what updateSectionVisibility reads next.
		emailReportSwitch.setOn(emailReportSettings.isEnabled());
		smtpHostField.setFieldText(emailReportSettings.getSmtpHostName());
		
		String reportSenderEmail = emailReportSettings.getReportSenderEmail();
		// An empty stored sender is replaced by the grey hint message, written with setFieldText.
		// A null sender does not match this test and goes straight to setFieldText.
		if( "".equals(reportSenderEmail) ) 
		{
			senderEmailField.setTextColor(Color.GRAY);
			senderEmailField.setFieldText(Messages.bundle.getMessage("SENDER_EMAIL_HINT_MSG"));
		}
		else
		{
			senderEmailField.setFieldText(reportSenderEmail);
		}
		
		portField.setFieldText(emailReportSettings.getSmtpPort());
		loginNameField.setFieldText(emailReportSettings.getSmtpAuthUser());
		passwordField.setPasswordText(emailReportSettings.getSmtpAuthPwd());
		
		recipientEmailField.setFieldText(emailReportSettings.getEmail());
		
		boolean sendBkpRpt = emailReportSettings.isSendBkpRpt();
		boolean sendMissedBkpRpt = emailReportSettings.isSendMissedBkpRpt();
		boolean sendStorageAlert = emailReportSettings.isSendStorageAlert();
		
		// Handlers act only while suppressListeners is true, so lowering it stops the check-box
		// item events from touching the combos. The code below sets each combo's enabled state and
		// selection directly, then restores the flag.
		suppressListeners = false;
		backupReportCheckBox.setSelected(sendBkpRpt);
		missedBackupCheckBox.setSelected(sendMissedBkpRpt);
		storageAlertCheckBox.setSelected(sendStorageAlert);
		
		backupReportModeCombo.setEnabled(sendBkpRpt);
		// While a report type is off, its combo is disabled and shows index 0. While it is on, the
		// stored value is looked up in its option array. Example: a stored usage of 20 selects
		// index 3 of usageThresholdOptions.
		int backupModeIndex = sendBkpRpt ? FilterOption.indexOf(backupReportModes, emailReportSettings.getSendBkpRptMode()) : 0;
		backupReportModeCombo.setSelectedIndex(backupModeIndex);

		missedIntervalCombo.setEnabled(sendMissedBkpRpt);
		int missedIntervalIndex = sendMissedBkpRpt ? ComboItem.indexOf(missedIntervalOptions, emailReportSettings.getMissedBkpInterval()) : 0;
		missedIntervalCombo.setSelectedIndex(missedIntervalIndex);
		
		storageAlertCombo.setEnabled(sendStorageAlert);
		int usageIndex = sendStorageAlert ? ComboItem.indexOf(usageThresholdOptions, emailReportSettings.getUsage()) : 0;
		storageAlertCombo.setSelectedIndex(usageIndex);
		suppressListeners = true;
	}
	
	/**
	 * Turning the switch on shows the SMTP area and may start a connection test (see
	 * showSmtpSection). Turning it off hides everything below the switch and leaves all field
	 * values unchanged.
	 */
	private void onEmailReportSwitched(MouseEvent evt)
	{
		if (emailReportSwitch.isSwitchOn())
		{
			showSmtpSection();
		}
		else
		{
			hideSmtpSection();
		}
	}
	
	// __ HELP PROVIDER IMPLEMENTATION _______________________________________________________________
	
	@Override
	public String getHelpPage()
	{
		return "Settings_EmailReport.html";
	}
	
	/**
	 * Show or hide the SMTP section based on the switch state.
	 */
	private void updateSectionVisibility()
	{
		// Same switch-based branch as onEmailReportSwitched, used from loadSettings where there is
		// no mouse event.
		if (emailReportSwitch.isSwitchOn())
		{
			showSmtpSection();
		}
		else
		{
			hideSmtpSection();
		}
	}
	
	/**
	 * Modify form state, based on event
	 */
	private void showSmtpSection()
	{
		// Starts from the unverified look: the SMTP area is visible, Connect is shown, and the
		// status label and the address and report section are hidden until the connection is known
		// to work.
		jEmailReportSettingPanel.setVisible(true);
		jOutgoingSmtpServerPanel.setVisible(true);
		jEmailAddressReportSettingPanel.setVisible(false);
		connectButton.setButtonText(Messages.bundle.getMessage("CONNECT"));
		connectButton.setVisible(true);
		jSmtpSevrerStatusPanel.setVisible(true);
		smtpStatusLabel.setVisible(false);
		
		// A test is considered only when host, port, login and password are all non-empty.
		// Otherwise the panel stays unverified and waits for the user to press Connect.
		if(!StringUtil.isEqual(smtpHostField.getFieldText(), "") && !StringUtil.isEqual(portField.getFieldText(), "")
				&& !StringUtil.isEqual(loginNameField.getFieldText(), "") && !StringUtil.isEqual(passwordField.getFieldText(), ""))
		{
			// If any field differs from the stored settings, a fresh network test is needed. If
			// all four equal the stored values, they are treated as verified without a connection
			// attempt. Example: right after loadSettings the fields were just copied from the
			// settings, so this takes the else branch.
			if(!StringUtil.isEqual(emailReportSettings.getSmtpHostName(), smtpHostField.getFieldText()) 
					|| !StringUtil.isEqual(emailReportSettings.getSmtpPort(), portField.getFieldText())
					|| !StringUtil.isEqual(emailReportSettings.getSmtpAuthUser(), loginNameField.getFieldText()) 
					|| !StringUtil.isEqual(emailReportSettings.getSmtpAuthPwd(), passwordField.getFieldText()))
			{
				// The test runs asynchronously, and the panel keeps the unverified look until the
				// test's done() reports.
				startConnectionTest();
			}
			else
			{
				setSmtpVerified(true);
				// With forceDisplay false the whole status row is hidden, so this path shows no
				// status message; only the address and report section appears.
				showConnectionResult(true, false);
			}
		}
	}
	
	final void startConnectionTest()
	{
		// testConnectionTask is replaced before the task is executed, so a following get() in
		// saveSettings reads this run's result. Errors from creating or starting the task go to
		// the settings page through openSection.
		try 
		{
	        testConnectionTask = new ConnectionTestTask(this);
	        testConnectionTask.execute();
		} 
		catch (Throwable e) 
		{
	        JSettingsSectionPanel.openSection(settingsPage, 0, e.getMessage());
		}
	}
	
	/**
	 * Description<br>
	 * Initialize a MailSender object
	 */
	final MailServer createMailSender()
	{
		// MailSender object based on SMTP address, login name and password
		String host = getHost();
		// Reads the live fields, not the saved settings, so a test email uses whatever is typed
		// now. SmtpAddressBuilder combines host and port into the server address. The MailAddress
		// pairs the login name with the sender field's text.
		String port = getPort();
		String loginName = getLoginName();
		String password = getPassword();
		
		MailAddress auth = new MailAddress(loginName, senderEmailField.getFieldText());
		return new MailServer(SmtpAddressBuilder.build(host, port), loginName, password, auth);
	}
	
	/**
	 * These four getters return the field text as typed, without trimming. ConnectionTestTask and
	 * createMailSender call them from the worker thread.
	 */
	private String getHost()
	{
		return smtpHostField.getFieldText();
	}
	
	private String getPort()
	{
		return portField.getFieldText();
	}
	private String getLoginName()
	{
		return loginNameField.getFieldText();
	}
	
	private String getPassword()
	{
		return passwordField.getFieldText();
	}
	
	/**
	 * Modify form state, based on event
	 */
	private void hideSmtpSection()
	{
		// Only the area below the switch is hidden. The verification flag, the fields and the
		// snapshot stay as they are.
		jEmailReportSettingPanel.setVisible(false);
	}
	
	private void onSendTestEmail(MouseEvent evt)
	{
		// Each click creates and runs a new SendTestEmailTask. Validation happens inside the task,
		// so its errors come back through the task's done(). This catch sees only failures to
		// create or start the task.
		try 
		{
	        sendTestEmailTask = new SendTestEmailTask(this);
	        sendTestEmailTask.execute();
		} 
		catch (Throwable e) 
		{
	        JSettingsSectionPanel.openSection(settingsPage, 0, e.getMessage());
		}
	}
	
	/**
	 * Save the form values into the email report settings
	 */
	private void saveFormValues()
	{
		// The enabled flag is always written. SMTP, address and report values are written only
		// while the switch is on, so turning reporting off keeps the values stored before.
		emailReportSettings.setEnabled(emailReportSwitch.isSwitchOn());
		
		if(emailReportSwitch.isSwitchOn())
		{
			saveSmtpSettings();
			saveEmailAddresses();
			saveReportSettings();
		}
	}
	
	/**
	 * Each report's flag is always written. Its option is written only when that report is on and
	 * the combo holds an item of the expected type, so a null selection leaves the stored option
	 * as it was.
	 */
	private void saveReportSettings()
	{
		Object reportObj;
		boolean sendBkpRpt = backupReportCheckBox.isSelected();
		boolean sendMissedBkpRpt = missedBackupCheckBox.isSelected();
		boolean sendStorageAlert = storageAlertCheckBox.isSelected();
		
		// Backup report
		emailReportSettings.setSendBkpRpt(sendBkpRpt);
		if(sendBkpRpt)
		{
			// Stores the FilterOption's value, the same key that FilterOption.indexOf matches in
			// populateFields.
			reportObj = backupReportModeCombo.getSelectedItem();
			if( reportObj instanceof FilterOption )
				emailReportSettings.setSendBkpRptMode(((FilterOption) reportObj).getValue());
		}
		
		// Missed backup report
		emailReportSettings.setSendMissedBkpRpt(sendMissedBkpRpt);
		if(sendMissedBkpRpt)
		{
			reportObj= missedIntervalCombo.getSelectedItem();
	        if(reportObj instanceof ComboItem)
	        	emailReportSettings.setMissedBkpInterval(((ComboItem) reportObj).getValue());
		}
			
		// Storage alert report
		emailReportSettings.setSendStorageAlert(sendStorageAlert);		
		if(sendStorageAlert)
		{
			reportObj = storageAlertCombo.getSelectedItem();
			if(reportObj instanceof ComboItem)
				emailReportSettings.setUsage(((ComboItem) reportObj).getValue());
		}
	}
	
	/**
	 * Copies the field text as it is. The recipient text keeps the semicolon-separated list
	 * exactly as typed, including any empty pieces that parseRecipients skipped during validation.
	 */
	private void saveEmailAddresses()
	{
		emailReportSettings.setReportSenderEmail(senderEmailField.getFieldText());
		emailReportSettings.setEmail(recipientEmailField.getFieldText());
	}
	
	/**
	 * Host, port, login and password are stored as strings; the port is not parsed here.
	 */
	private void saveSmtpSettings()
	{
		emailReportSettings.setSmtpHostName(smtpHostField.getFieldText());
		emailReportSettings.setSmtpPort(portField.getFieldText());
		emailReportSettings.setSmtpAuthUser(loginNameField.getFieldText());
		emailReportSettings.setSmtpAuthPwd(passwordField.getFieldText());
	}
	
	/**
	 * Validate and save the form.
	 * 
	 * @throws Exception if validation fails.
	 */
	@Override
	public boolean saveSettings() throws Exception // 008 JSettingsBasicPanel hook (007 validateAndSave)
	{
		// With no profile or no loaded settings there is nothing to validate or save, and the
		// method reports success.
		if (userProfile == null || emailReportSettings == null)
		{
			return true; 
		}
		
		// validateSmtpFields throws on the first bad field, which ends the save before any network
		// test.
		validateSmtpFields();
		
		if(emailReportSwitch.isSwitchOn())
		{	
			// Runs a fresh test even if the panel already shows the connection as verified. The
			// test's done() also updates the status row afterwards.
			startConnectionTest();
			// get() blocks until doInBackground finishes. An interruption or execution failure
			// propagates out of saveSettings as its own exception, and a false result becomes the
			// save error.
			if(testConnectionTask.get() == false)
			{
				throw new Exception(Messages.bundle.getMessage("CANNOT_CONNECT_TO_SMTP_SERVER_MSG"));
			}
		}
		
		// Addresses are checked only after the server test passes, and values are written only if
		// every check succeeded, so a failed save leaves emailReportSettings unchanged.
		validateEmailAddresses();
		
		saveFormValues();
		return true;
	}
	
	// SMTP verification state management (for connection test)
	public void setSmtpVerified(boolean verified) 
	{
		// Written by the connection test's done() and by showSmtpSection; read by
		// resetConnectionStatus.
		this.smtpVerified = verified;
	}
	
	public boolean isSmtpVerified() 
	{
		return smtpVerified;
	}
	
	// SMTP field change detection
	public void setSavedHost(String host) 
	{
		this.savedHost = host;
	}
	
	public String getSavedHost() 
	{
		return savedHost;
	}
	
	public void setSavedPort(String port) 
	{
		this.savedPort = port;
	}
	
	public String getSavedPort() 
	{
		return savedPort;
	}
	
	public void setSavedUser(String user) 
	{
		this.savedUser = user;
	}
	
	public String getSavedUser() 
	{
		return savedUser;
	}
	
	public void setSavedPassword(String password) 
	{
		this.savedPassword = password;
	}
	
	public String getSavedPassword() 
	{
		return savedPassword;
	}
	
	public void saveSmtpSnapshot() 
	{
		// Called at the end of loadSettings and on each Connect click, so the snapshot holds the
		// values last loaded or last sent for testing.
		setSavedHost(smtpHostField.getFieldText());
		setSavedPort(portField.getFieldText());
		setSavedUser(loginNameField.getFieldText());
		setSavedPassword(passwordField.getFieldText());
	}
	
	/**
	 * Check if SMTP fields have changed since the last snapshot.
	 */
	public boolean isSmtpChanged() {
		// True when any of the four SMTP fields differs from its snapshot value; the sender
		// address is not compared. Example: snapshot port 465 and field 587 give true.
		return	!StringUtil.isEqual(smtpHostField.getFieldText(), getSavedHost()) ||
				!StringUtil.isEqual(portField.getFieldText(), getSavedPort()) ||
				!StringUtil.isEqual(loginNameField.getFieldText(), getSavedUser()) ||
				!StringUtil.isEqual(passwordField.getFieldText(), getSavedPassword());
	}
	
	
	
	final void validateSmtpFields() throws Exception
	{
		// Checks run only while reporting is on, in the order host, port, login, password. Each
		// check stops at the first failure with a localized message.
		if(emailReportSwitch.isSwitchOn())
		{
			// Check SMTP host
			if(smtpHostField.getFieldText() == null || "".equals(smtpHostField.getFieldText())) 
				throw new Exception(Messages.bundle.getMessage("HOST_CANNOT_BE_LEFT_BLANK"));
			
			// The host must pass either ColorUtil's host-name check or its IP-address check.
			// Failing both gives INVALID_HOST.
			if( !ColorUtil.isValidHostName(smtpHostField.getFieldText()) 
					&& !ColorUtil.isValidIpAddress(smtpHostField.getFieldText()) )
			{
				throw new Exception(Messages.bundle.getMessage("INVALID_HOST"));
			}
			
			// check SMTP port
			if(portField.getFieldText() == null || "".equals(portField.getFieldText())) 
				throw new Exception(Messages.bundle.getMessage("PORT_CANNOT_BE_LEFT_BLANK"));
			
			// The port text must pass ColorUtil.isValidPort. ConnectionTestTask later parses it
			// with Integer.parseInt.
			if( !ColorUtil.isValidPort(portField.getFieldText()) )
			{
				throw new Exception(Messages.bundle.getMessage("INVALID_PORT"));
			}
			
			// check login name
			if(loginNameField.getFieldText() == null || "".equals(loginNameField.getFieldText())) 
				throw new Exception(Messages.bundle.getMessage("LOGIN_NAME_CANNOT_BE_LEFT_BLANK"));
			
			// check password
			if(passwordField.getFieldText() == null || "".equals(passwordField.getFieldText())) 
				throw new Exception(Messages.bundle.getMessage("PASSWORD_CANNOT_BE_LEFT_BLANK"));
		}
	}
	
	final void validateEmailAddresses() throws Exception
	{
		// Runs only while reporting is on. It is used by saveSettings and, on the worker thread,
		// by SendTestEmailTask.
		if(emailReportSwitch.isSwitchOn())
		{
			String senderEmail = senderEmailField.getFieldText();
			String recipientEmail = recipientEmailField.getFieldText();
			
			// check senderEmail
			if(senderEmail == null || "".equals(senderEmail)) 
			{
				// An empty sender field is filled with the grey hint before the error is thrown,
				// so the field shows the hint again after a failed save or test.
				senderEmailField.setTextColor(Color.GRAY);
				senderEmailField.setFieldText(Messages.bundle.getMessage("SENDER_EMAIL_HINT_MSG"));
				throw new Exception(Messages.bundle.getMessage("NO_SENDER_EMAIL_ADDRESS"));
			}	
			
			if( !ColorUtil.isValidEmail(senderEmail) )
				throw new Exception(Messages.bundle.getMessage("INVALID_SENDER_EMAIL_MSG"));
		
			
			// check recipientEmail
			if(recipientEmail == null || "".equals(recipientEmail)) 
				throw new Exception(Messages.bundle.getMessage("NO_RECIPIENT_EMAIL_ADDRESS"));
			
			// Text made only of separators, such as ";;", passes the emptiness check above but
			// parses to no addresses, so it is rejected here.
			ArrayList<String> recipients = parseRecipients(recipientEmail);
			if(recipients.isEmpty())
			{
				throw new Exception(Messages.bundle.getMessage("NO_RECIPIENT_EMAIL_ADDRESS"));
			}
		}
	}
	
	private ArrayList<String> parseRecipients(String recipientEmail) throws Exception
	{
		// Splits the text at semicolons with StringUtil.split, skips empty pieces, and checks each
		// remaining piece as it is, without trimming. The first invalid piece aborts the whole
		// parse, and its text is quoted in the message. Valid pieces are returned in input order.
		ArrayList<String> recipients = new ArrayList<String>();

		String[] emails = StringUtil.split(recipientEmail, ";");
		for(String email : emails)
		{
			if( !"".equals(email) )
			{
				if( !ColorUtil.isValidEmail(email) )
					throw new Exception(Messages.bundle.getMessage("INVALID_RECIPIENT_EMAIL_MSG") + " - \"" + email + "\"");
				
				recipients.add(email);
			}
		}	
		
		return recipients;
	}
	
	/**
	 * Show connection result in the GUI.
	 * 
	 * @param isSuccess true if connection was successful, false otherwise.
	 */
	final void showConnectionResult(boolean isSuccess, boolean forceDisplay) 
	{
		// forceDisplay true, as used by the test's done(), shows the status row with its message.
		// false hides the whole row even though the label inside it is made visible.
		if(forceDisplay)
		{
			jSmtpSevrerStatusPanel.setVisible(true);
		}
		else
		{
			jSmtpSevrerStatusPanel.setVisible(false);
		}
		
		
        // Success hides Connect and reveals the address and report section. Failure relabels the
        // button with the TRY_AGAIN text and keeps that section hidden, so addresses and report
        // choices can be edited only after a successful test.
        if (isSuccess) {
            smtpStatusLabel.setVisible(true);
            smtpStatusLabel.setIconType(3);
            smtpStatusLabel.setText(Messages.bundle.getMessage("SUCCESSFULLY_CONNECTED_MSG"));
            connectButton.setVisible(false);
        	jEmailAddressReportSettingPanel.setVisible(true);
        } else {
            smtpStatusLabel.setVisible(true);
            smtpStatusLabel.setIconType(1);
            smtpStatusLabel.setText(Messages.bundle.getMessage("FAIL_TO_CONNECT_MSG"));
            connectButton.setButtonText(Messages.bundle.getMessage("TRY_AGAIN"));
            connectButton.setVisible(true);
        	jEmailAddressReportSettingPanel.setVisible(false);
        }
    }
	
	
	
	
	
	
	
	
	
	
	
/***********************************************************************************************
 *  ___  _   _ ___ _    ____  
 * | _ )| | | |_ _| |  |  _ \ 
 * | _ \| |_| || || |__| |_) |
 * |___/ \___/|___|_____|____/ 
 ***********************************************************************************************/
	private void createComponents() 
	{
		// Builds the widget tree. The switch block sits at the top of jEmailReportPanel.
		// jEmailReportSettingPanel below it holds the SMTP block in the north and
		// jEmailAddressReportSettingPanel in the center; these are the containers whose visibility
		// the verification code switches. Captions set here are English defaults that applyTexts
		// replaces.
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jEmailReportPanel = new JPanel();
		jEmailOnOffSmtpServerSettingPanel = new JPanel();
		jEmailReportOnOOffPanel = new JPanel();
		emailReportTitle = new JSubTitleLabel();
		emailReportDescLabel = new JIxdariaTextLabel();
		emailReportSwitch = new JIxdariaSwitch() {
			
			@Override
			protected void onMouseClicked(MouseEvent evt) // onSwitch = built JIxdariaSwitch.onMouseClicked (the click that toggles it; as JBSetBandwidthPanel, super first so the handler reads the new state)
			{
				super.onMouseClicked(evt);
				// The sections follow the new switch state, and field values stay unchanged.
				onEmailReportSwitched(evt);
			}
		};
		jEmailReportSettingPanel = new JPanel();
		jOutgoingSmtpServerPanel = new JPanel();
		outgoingSmtpTitle = new JSubTitleLabel();
		jOutgoingSmtpServerSettingPanel = new JPanel();
		loginNameLabel = new JIxdariaTextLabel();
		loginNameField = new JIxdariaTextField();
		senderEmailLabel = new JIxdariaTextLabel();
		jSMTPHostPortPanel = new JPanel();
		hostLabel = new JIxdariaTextLabel();
		portLabel = new JIxdariaTextLabel();
		smtpHostField = new JIxdariaTextField();
		portField = new JIxdariaTextField();
		passwordField = new JIxdariaPasswordField();
		passwordLabel = new JIxdariaTextLabel();
		senderEmailField = new JIxdariaTextField();
		jSmtpSevrerStatusPanel = new JPanel();
		connectButton = new JIxdariaButton() {
			
			@Override
			public void onClick(MouseEvent evt)
			{
				// The snapshot is taken before the test, so later edits are measured against
				// exactly the values being tested.
				saveSmtpSnapshot();
				connectButton.setButtonText(Messages.bundle.getMessage("CONNECTING"));
				startConnectionTest();				
			}
		};
		smtpStatusLabel = new JBulletLabel();
		// A filler of zero size that can grow without limit sideways. With weightx 1 in column 2
		// it takes the spare width and keeps the status label and the button at the left.
		filler1 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(Short.MAX_VALUE, 0));
		jEmailAddressReportSettingPanel = new JPanel();
		jEmailAddressPanel = new JPanel();
		emailAddressTitle = new JSubTitleLabel();
		jEmailAddressSettingPanel = new JPanel();
		recipientEmailField = new JIxdariaTextField();
		sendTestEmailButton = new JIxdariaButton() {
			
			@Override
			public void onClick(MouseEvent evt)
			{
				onSendTestEmail(evt);
			}
			
		};
		sendToEmailsLabel = new JIxdariaTextLabel();
		jReportToReceivePanel = new JPanel();
		reportsToReceiveTitle = new JSubTitleLabel();
		jReportToReceiveSettingPanel = new JPanel();
		jErrorWarningReportPanel = new JPanel();
		backupReportCheckBox = new JIxdariaCheckBox();
		backupReportModeCombo = new JIxdariaComboBox();
		jMissedBackupReportPanel = new JPanel();
		missedBackupCheckBox = new JIxdariaCheckBox();
		missedIntervalCombo = new JIxdariaComboBox();
		daysLabel = new JIxdariaTextLabel();
		jStorageAlertReportPanel = new JPanel();
		storageAlertCheckBox = new JIxdariaCheckBox();
		storageAlertCombo = new JIxdariaComboBox();

		setOpaque(false);
		setLayout(new BorderLayout());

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

		emailReportDescLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		emailReportDescLabel.setText("Send backup related reported to me through email");
		jEmailReportOnOOffPanel.add(emailReportDescLabel, BorderLayout.CENTER);

		emailReportSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jEmailReportOnOOffPanel.add(emailReportSwitch, BorderLayout.SOUTH);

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
		
		GridBagLayout jOutgoingSmtpServerSettingPanelLayout = new GridBagLayout();
		jOutgoingSmtpServerSettingPanelLayout.columnWidths = new int[] {0};
		// A single column with components on the even rows 0 to 12. Every minimum height is zero,
		// so the unused odd rows take no space.
		jOutgoingSmtpServerSettingPanelLayout.rowHeights = new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		jOutgoingSmtpServerSettingPanel.setLayout(jOutgoingSmtpServerSettingPanelLayout);

		loginNameLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		loginNameLabel.setText("Login name");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jOutgoingSmtpServerSettingPanel.add(loginNameLabel, gridBagConstraints);

		loginNameField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		GridBagConstraints gridBagConstraints_4 = new GridBagConstraints();
		gridBagConstraints_4.gridx = 0;
		gridBagConstraints_4.gridy = 4;
		gridBagConstraints_4.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints_4.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_4.weightx = 1.0;
		jOutgoingSmtpServerSettingPanel.add(loginNameField, gridBagConstraints_4);

		senderEmailLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		senderEmailLabel.setText("Report sender email");
		GridBagConstraints gridBagConstraints_5 = new GridBagConstraints();
		gridBagConstraints_5.gridx = 0;
		gridBagConstraints_5.gridy = 10;
		gridBagConstraints_5.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_5.weightx = 1.0;
		jOutgoingSmtpServerSettingPanel.add(senderEmailLabel, gridBagConstraints_5);

		jSMTPHostPortPanel.setOpaque(false);
		
		GridBagLayout jSMTPHostPortPanelLayout = new GridBagLayout();
		// Three columns: host, a 5-pixel gap column, and port. Rows 0 and 2 hold the labels and
		// the fields.
		jSMTPHostPortPanelLayout.columnWidths = new int[] {0, 5, 0};
		jSMTPHostPortPanelLayout.rowHeights = new int[] {0, 0, 0};
		jSMTPHostPortPanel.setLayout(jSMTPHostPortPanelLayout);

		hostLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		hostLabel.setText("Host");
		GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
		gridBagConstraints_1.gridx = 0;
		gridBagConstraints_1.gridy = 0;
		gridBagConstraints_1.anchor = GridBagConstraints.LINE_START;
		jSMTPHostPortPanel.add(hostLabel, gridBagConstraints_1);

		portLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		portLabel.setText("Port");
		GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
		gridBagConstraints_2.gridx = 2;
		gridBagConstraints_2.gridy = 0;
		gridBagConstraints_2.anchor = GridBagConstraints.LINE_START;
		jSMTPHostPortPanel.add(portLabel, gridBagConstraints_2);

		smtpHostField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		// Fixed widths of 345 and 50. Only the port cell carries weightx, so spare width collects
		// to the right of the port field.
		smtpHostField.setFieldWidth(345);
		GridBagConstraints gridBagConstraints_5_1 = new GridBagConstraints();
		gridBagConstraints_5_1.gridx = 0;
		gridBagConstraints_5_1.gridy = 2;
		gridBagConstraints_5_1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints_5_1.anchor = GridBagConstraints.LINE_START;
		jSMTPHostPortPanel.add(smtpHostField, gridBagConstraints_5_1);

		portField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		portField.setFieldWidth(50);
		GridBagConstraints gridBagConstraints_6 = new GridBagConstraints();
		gridBagConstraints_6.gridx = 2;
		gridBagConstraints_6.gridy = 2;
		gridBagConstraints_6.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_6.weightx = 1.0;
		jSMTPHostPortPanel.add(portField, gridBagConstraints_6);

		GridBagConstraints gridBagConstraints_7 = new GridBagConstraints();
		gridBagConstraints_7.gridx = 0;
		gridBagConstraints_7.gridy = 0;
		gridBagConstraints_7.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_7.weightx = 1.0;
		jOutgoingSmtpServerSettingPanel.add(jSMTPHostPortPanel, gridBagConstraints_7);

		passwordField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		GridBagConstraints gridBagConstraints_8 = new GridBagConstraints();
		gridBagConstraints_8.gridx = 0;
		gridBagConstraints_8.gridy = 8;
		gridBagConstraints_8.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_8.weightx = 1.0;
		jOutgoingSmtpServerSettingPanel.add(passwordField, gridBagConstraints_8);

		passwordLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		passwordLabel.setText("Password");
		GridBagConstraints gridBagConstraints_9 = new GridBagConstraints();
		gridBagConstraints_9.gridx = 0;
		gridBagConstraints_9.gridy = 6;
		gridBagConstraints_9.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_9.weightx = 1.0;
		jOutgoingSmtpServerSettingPanel.add(passwordLabel, gridBagConstraints_9);

		senderEmailField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		GridBagConstraints gridBagConstraints_10 = new GridBagConstraints();
		gridBagConstraints_10.gridx = 0;
		gridBagConstraints_10.gridy = 12;
		gridBagConstraints_10.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_10.weightx = 1.0;
		jOutgoingSmtpServerSettingPanel.add(senderEmailField, gridBagConstraints_10);

		jOutgoingSmtpServerPanel.add(jOutgoingSmtpServerSettingPanel, BorderLayout.CENTER);

		jSmtpSevrerStatusPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jSmtpSevrerStatusPanel.setOpaque(false);
		jSmtpSevrerStatusPanel.setLayout(new GridBagLayout());

		connectButton.setButtonText("Connect");
		GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
		gridBagConstraints_3.gridx = 1;
		gridBagConstraints_3.gridy = 0;
		gridBagConstraints_3.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_3.weightx = 1.0;
		jSmtpSevrerStatusPanel.add(connectButton, gridBagConstraints_3);

		// This text and icon are replaced by showConnectionResult whenever a test result is shown.
		smtpStatusLabel.setText("Connecting to smtp.mail.example");
		smtpStatusLabel.setIconType(1);
		GridBagConstraints gridBagConstraints_12 = new GridBagConstraints();
		gridBagConstraints_12.gridx = 0;
		gridBagConstraints_12.gridy = 0;
		gridBagConstraints_12.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_12.insets = new Insets(0, 0, 0, 5);
		jSmtpSevrerStatusPanel.add(smtpStatusLabel, gridBagConstraints_12);

		GridBagConstraints gridBagConstraints_16 = new GridBagConstraints();
		gridBagConstraints_16.gridx = 2;
		gridBagConstraints_16.gridy = 0;
		gridBagConstraints_16.weightx = 1.0;
		jSmtpSevrerStatusPanel.add(filler1, gridBagConstraints_16);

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

		recipientEmailField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		GridBagConstraints gridBagConstraints_14 = new GridBagConstraints();
		gridBagConstraints_14.gridx = 0;
		gridBagConstraints_14.gridy = 1;
		gridBagConstraints_14.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_14.weightx = 1.0;
		jEmailAddressSettingPanel.add(recipientEmailField, gridBagConstraints_14);

		sendTestEmailButton.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		sendTestEmailButton.setButtonText("Send test email");
		GridBagConstraints gridBagConstraints_15 = new GridBagConstraints();
		gridBagConstraints_15.gridx = 0;
		gridBagConstraints_15.gridy = 2;
		gridBagConstraints_15.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_15.weightx = 1.0;
		jEmailAddressSettingPanel.add(sendTestEmailButton, gridBagConstraints_15);

		sendToEmailsLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		sendToEmailsLabel.setText("Send reports to these emails");
		GridBagConstraints gridBagConstraints_16_1 = new GridBagConstraints();
		gridBagConstraints_16_1.gridx = 0;
		gridBagConstraints_16_1.gridy = 0;
		gridBagConstraints_16_1.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_16_1.weightx = 1.0;
		jEmailAddressSettingPanel.add(sendToEmailsLabel, gridBagConstraints_16_1);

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
		
		GridBagLayout jErrorWarningReportPanelLayout = new GridBagLayout();
		jErrorWarningReportPanelLayout.columnWidths = new int[] {0, 5, 0};
		jErrorWarningReportPanelLayout.rowHeights = new int[] {0};
		jErrorWarningReportPanel.setLayout(jErrorWarningReportPanelLayout);

		backupReportCheckBox.setText("Backup Error/Warning Report");
		// Each report check box drives its handler, which enables the matching option combo only
		// while the box is selected, subject to suppressListeners.
		backupReportCheckBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				onBackupReportToggled(e);
			}
		});
		GridBagConstraints gridBagConstraints_19 = new GridBagConstraints();
		gridBagConstraints_19.gridx = 0;
		gridBagConstraints_19.gridy = 0;
		gridBagConstraints_19.fill = GridBagConstraints.HORIZONTAL;
		jErrorWarningReportPanel.add(backupReportCheckBox, gridBagConstraints_19);

		GridBagConstraints gridBagConstraints_20 = new GridBagConstraints();
		gridBagConstraints_20.gridx = 2;
		gridBagConstraints_20.gridy = 0;
		gridBagConstraints_20.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_20.weightx = 1.0;
		jErrorWarningReportPanel.add(backupReportModeCombo, gridBagConstraints_20);

		// gridx and gridy stay RELATIVE, and nothing was added before this panel, so it lands in
		// cell (0,0), above the explicitly placed rows 1 and 2.
		GridBagConstraints gridBagConstraints_17 = new GridBagConstraints();
		gridBagConstraints_17.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_17.weightx = 1.0;
		jReportToReceiveSettingPanel.add(jErrorWarningReportPanel, gridBagConstraints_17);

		jMissedBackupReportPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		jMissedBackupReportPanel.setOpaque(false);
		
		GridBagLayout jMissedBackupReportPanelLayout = new GridBagLayout();
		// Five columns: check box, gap, interval combo, gap, days label.
		jMissedBackupReportPanelLayout.columnWidths = new int[] {0, 5, 0, 5, 0};
		jMissedBackupReportPanelLayout.rowHeights = new int[] {0};
		jMissedBackupReportPanel.setLayout(jMissedBackupReportPanelLayout);

		missedBackupCheckBox.setText("Missed Backup Report when backup missed for");
		missedBackupCheckBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				onMissedBackupToggled(e);
			}
		});
		GridBagConstraints gridBagConstraints_13 = new GridBagConstraints();
		gridBagConstraints_13.gridx = 0;
		gridBagConstraints_13.gridy = 0;
		gridBagConstraints_13.fill = GridBagConstraints.HORIZONTAL;
		jMissedBackupReportPanel.add(missedBackupCheckBox, gridBagConstraints_13);

		GridBagConstraints gridBagConstraints_21 = new GridBagConstraints();
		gridBagConstraints_21.gridx = 2;
		gridBagConstraints_21.gridy = 0;
		gridBagConstraints_21.weightx = 1.0;
		jMissedBackupReportPanel.add(missedIntervalCombo, gridBagConstraints_21);

		daysLabel.setText("days");
		GridBagConstraints gridBagConstraints_22 = new GridBagConstraints();
		gridBagConstraints_22.gridx = 4;
		gridBagConstraints_22.gridy = 0;
		gridBagConstraints_22.anchor = GridBagConstraints.LINE_START;
		jMissedBackupReportPanel.add(daysLabel, gridBagConstraints_22);

		GridBagConstraints gridBagConstraints_18 = new GridBagConstraints();
		gridBagConstraints_18.gridx = 0;
		gridBagConstraints_18.gridy = 1;
		gridBagConstraints_18.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_18.weightx = 1.0;
		jReportToReceiveSettingPanel.add(jMissedBackupReportPanel, gridBagConstraints_18);

		jStorageAlertReportPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		jStorageAlertReportPanel.setOpaque(false);
		
		GridBagLayout jStorageAlertReportPanelLayout = new GridBagLayout();
		jStorageAlertReportPanelLayout.columnWidths = new int[] {0, 5, 0};
		jStorageAlertReportPanelLayout.rowHeights = new int[] {0};
		jStorageAlertReportPanel.setLayout(jStorageAlertReportPanelLayout);

		storageAlertCheckBox.setText("Storage Alert Report");
		storageAlertCheckBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				onStorageAlertToggled(e);
			}
		});
		GridBagConstraints gridBagConstraints_23 = new GridBagConstraints();
		gridBagConstraints_23.gridx = 0;
		gridBagConstraints_23.gridy = 0;
		gridBagConstraints_23.fill = GridBagConstraints.HORIZONTAL;
		jStorageAlertReportPanel.add(storageAlertCheckBox, gridBagConstraints_23);

		GridBagConstraints gridBagConstraints_24 = new GridBagConstraints();
		gridBagConstraints_24.gridx = 2;
		gridBagConstraints_24.gridy = 0;
		gridBagConstraints_24.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_24.weightx = 1.0;
		jStorageAlertReportPanel.add(storageAlertCombo, gridBagConstraints_24);

		GridBagConstraints gridBagConstraints_25 = new GridBagConstraints();
		gridBagConstraints_25.gridx = 0;
		gridBagConstraints_25.gridy = 2;
		gridBagConstraints_25.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints_25.weightx = 1.0;
		jReportToReceiveSettingPanel.add(jStorageAlertReportPanel, gridBagConstraints_25);

		jReportToReceivePanel.add(jReportToReceiveSettingPanel, BorderLayout.CENTER);

		jEmailAddressReportSettingPanel.add(jReportToReceivePanel, BorderLayout.CENTER);

		jEmailReportSettingPanel.add(jEmailAddressReportSettingPanel, BorderLayout.CENTER);

		jEmailReportPanel.add(jEmailReportSettingPanel, BorderLayout.PAGE_END);

		// Placed at NORTH so the content keeps its preferred height. The view then scrolls only
		// vertically, since the horizontal bar is turned off above.
		scrollablePanel.add(jEmailReportPanel, BorderLayout.NORTH);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}

	private void onBackupReportToggled(ItemEvent e)
	{
		// Acts only while suppressListeners is true, its normal value. The mode combo follows the
		// check box, so an unchecked report cannot have its mode changed.
		if( !suppressListeners )
			return;
		
		backupReportModeCombo.setEnabled(backupReportCheckBox.isSelected());
			
	}

	private void onStorageAlertToggled(ItemEvent e)
	{
		// Same rule as the backup report: the usage combo is enabled only while its check box is
		// selected.
		if( !suppressListeners )
			return;
		
		storageAlertCombo.setEnabled(storageAlertCheckBox.isSelected());
	}

	private void onMissedBackupToggled(ItemEvent e)
	{
		// Same rule again, for the missed-backup interval combo.
		if( !suppressListeners )
			return;
		missedIntervalCombo.setEnabled(missedBackupCheckBox.isSelected());
	}

	/**
	 * The SMTP connection test (in no file; written from startConnectionTest/save): connects and
	 * signs in to the server with the host, port, login and password as typed, then disconnects.
	 * The result (true = the server accepted them) is what save reads through get(); when done it
	 * is shown on the panel.
	 */
	static class ConnectionTestTask extends javax.swing.SwingWorker<Boolean, Void>
	{
		/**
		 * Used to read the typed fields in the background and to report the result in done().
		 */
		private final JEmailReportSettingPanel panel;

		ConnectionTestTask(JEmailReportSettingPanel panel)
		{
			this.panel = panel;
		}

		@Override
		protected Boolean doInBackground()
		{
			java.util.Properties props = new java.util.Properties();
			// Both timeouts are 30000 ms. They bound connecting and waiting for server replies, so
			// a dead host ends as FALSE instead of blocking the save that waits on get() forever.
			props.put("mail.smtp.connectiontimeout", "30000");
			props.put("mail.smtp.timeout", "30000");
			// With STARTTLS enabled, the connection switches to TLS before signing in when the
			// server offers it.
			props.put("mail.smtp.starttls.enable", "true");
			jakarta.mail.Session session = jakarta.mail.Session.getInstance(props);
			// try-with-resources closes the transport after a successful connect, so the test
			// leaves no session open.
			try (jakarta.mail.Transport transport = session.getTransport("smtp"))
			{
				String port = panel.getPort();
				// A blank port becomes -1, which makes the transport use its default port.
				// Non-numeric text throws NumberFormatException and ends as FALSE. Example: " 587
				// " trims to 587.
				int portNo = (port == null || "".equals(port.trim())) ? -1 : Integer.parseInt(port.trim());
				String user = panel.getLoginName();
				// A blank login passes a null user. The password is passed exactly as typed.
				transport.connect(panel.getHost(), portNo, (user == null || "".equals(user)) ? null : user, panel.getPassword());
				return Boolean.TRUE;
			}
			catch (Exception e)
			{
				// Every failure, whether an unknown host, a refused connection, rejected
				// credentials or a bad port, becomes FALSE, and no message is kept.
				return Boolean.FALSE;
			}
		}

		@Override
		protected void done()
		{
			boolean ok;
			try {
				// done() runs on the event thread. A cancelled or failed worker counts as not
				// verified.
				ok = Boolean.TRUE.equals(get());
			}
			catch (Exception e) {
				ok = false;
			}
			// The flag is recorded before the display is updated, and forceDisplay true shows the
			// status row whatever the outcome.
			panel.setSmtpVerified(ok);
			panel.showConnectionResult(ok, true);
		}
	}

	/**
	 * Sends a test email (in no file; written from onSendTestEmail): from the sender through the
	 * SMTP server typed on the panel to the recipients typed, with the reminder test mail's
	 * subject; a failure is shown on the settings page.
	 */
	static class SendTestEmailTask extends javax.swing.SwingWorker<Void, Void>
	{
		/**
		 * Used to validate and read the form from the worker thread and to reach the settings page
		 * on failure.
		 */
		private final JEmailReportSettingPanel panel;

		SendTestEmailTask(JEmailReportSettingPanel panel)
		{
			this.panel = panel;
		}

		@Override
		protected Void doInBackground() throws Exception
		{
			// Validation runs in the background, so its exceptions reach done() wrapped in an
			// ExecutionException.
			panel.validateSmtpFields();
			panel.validateEmailAddresses();
			java.util.List<MailAddress> to = new ArrayList<MailAddress>();
			// Each recipient is used as both the name and the address of its MailAddress.
			for (String address : panel.parseRecipients(panel.recipientEmailField.getFieldText())) {
				to.add(new MailAddress(address, address));
			}
			java.util.List<MailServer> servers = new ArrayList<MailServer>();
			// A single server built from the fields as currently typed. It need not match the
			// saved values or the last tested ones.
			servers.add(panel.createMailSender());
			// The same text serves as subject and body: the localized SEND_TEST_EMAIL caption, a
			// dash, and the application name.
			String subject = Messages.bundle.getMessage("SEND_TEST_EMAIL") + " - " + AppContext.getAppName();
			com.ixdaria.afc.mail.SMTPMailer.sendEmail(servers, to, subject, subject);
			return null;
		}

		@Override
		protected void done()
		{
			try {
				get();
			}
			catch (Exception e) {
				// Unwraps ExecutionException so the page shows the validation or send error's own
				// message instead of the wrapper's. On success nothing is shown.
				Throwable cause = (e instanceof java.util.concurrent.ExecutionException && e.getCause() != null) ? e.getCause() : e;
				JSettingsSectionPanel.openSection(panel.settingsPage, 0, cause.getMessage());
			}
		}
	}
}

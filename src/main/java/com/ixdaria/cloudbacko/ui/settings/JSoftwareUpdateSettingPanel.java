/*
 * Settings page that holds the update-notification switch and lets the user check for a software
 * update and then install it. loadSettings takes the update manager from the project info and the
 * switch state from the user profile, then resets the page to its "check" state; saveSettings
 * writes the switch back to the profile. The button carries its current action as its label:
 * "checkUpdate" fetches update info and shows the version, description and feature bullets, then
 * retags the button "update". "update" runs a permission check, backup-running checks and a
 * progress-reporting update check on a new thread, then asks the restart question. Static
 * accessors give the confirm-restart panel and its helper thread the running panel, update manager
 * and UI context.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.ani.event.EventModel.ModelObject; // BackupSetMessage -> built ModelObject (the event the built UpdateManager's dispatcher sends)
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.BuyManagerException;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.backup.cmd.UpdateInfo; // cloudbacko.UpdateInfo -> built backup.cmd.UpdateInfo (the update's version info, beside the built UpdateManager)
import com.ixdaria.cbs.LogEventAdapter; // UpdateListener/JobEventListener -> built cbs.LogEventAdapter (the listener form of UpdateManager.addListener's dispatcher, as its LogWriterListener)
import com.ixdaria.backup.cmd.UpdateManager; // cloudbacko.UpdateManager -> built backup.cmd.UpdateManager (what ProjectInfo.getUpdateManager returns)
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.SoftwareUpdateSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

/**
 * Software update panel.
 * 
 */
public class JSoftwareUpdateSettingPanel extends JSettingsBasicPanel implements HelpProvider, RestorePanel
{
	/**
	 * Null means no update was found or no check has run yet; resetDialog uses this to pick the
	 * button action. setUpdateInfo and loadUpdateInfo set it, and loadSettings clears it.
	 */
	private UpdateInfo updateInfo;
	private UiContext uiContext;
	/**
	 * Comes from the user profile in loadSettings; saveSettings does nothing while it is null.
	 */
	private SoftwareUpdateSettings softwareUpdateSettings;
	/**
	 * Set only by loadSettings, so the check and update paths rely on loadSettings having run
	 * first.
	 */
	private UpdateManager updateManager;

	/** The panel for error or message. */
	private JMessagePanel messagePanel;

	/** The running panel for info, message and warning */
	private JRunningPanel runningPanel;

	/**
	 * Registered only for the length of performUpdateCheck, so the running panel shows progress
	 * text only while a check is in flight.
	 */
	private LogEventAdapter updateListener = new LogEventAdapter()
	{
		@Override
		public void onLogProgress(ModelObject<?> message) // onEvent -> onLogProgress (UpdateManager progress goes out as fireProgress)
		{
			JRunningPanel rp = getRunningPanel(JSoftwareUpdateSettingPanel.this);
			rp.setProgressText(message.toString());
		}
	};

	/**
	 * Create a software update panel
	 * 
	 * @param uiContext the user interface context
	 */
	public JSoftwareUpdateSettingPanel(UiContext uiContext)
	{
		this.uiContext = uiContext;
		try
		{
			// Must run first, because every line below touches components it creates; any
			// exception is printed and the panel is left partly set up.
			jbInit();

			// Created before reloadText, which calls runningPanel.updateMessage and would fail on
			// a null field.
			runningPanel = new JRunningPanel(uiContext);

			// Off until loadSettings reads the real value from the profile.
			notifySwitch.setSelected(false);
			notifySwitch.setColor(SETTINGS_SECTION_COLOR);
			// The info panel stays hidden until a check produces a result.
			jUpdateInfoPanel.setVisible(false);
			checkingLabel.setVisible(false);

			// The first click therefore fetches update info rather than installing.
			setButtonAction("checkUpdate");

			scrollPane.getViewport().setBackground(Color.white);

			// Replaces the button text with the CHECK_FOR_UPDATE_NOW message, while the
			// "checkUpdate" tag set above is kept.
			reloadText();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Set the update information
	 * 
	 * @param ui Update information
	 */
	public void setUpdateInfo(UpdateInfo ui)
	{
		// A non-null value is shown as is, without a fetch; null makes loadUpdateInfo fetch from
		// the update manager.
		updateInfo = ui;
		loadUpdateInfo(updateInfo);
	}

	/**
	 * Returns the help file.
	 * @see com.ixdaria.cloudbacko.HelpProvider#getHelpFile
	 */
	public String getHelpPage()
	{
		return "Settings_Update.html";
	}

	/**
	 * Returns the section title.
	 */
	protected String getTitle()
	{
		return null;
	}

	/**
	 * Refresh the content of this panel.
	 */
	protected void loadSettings()
	{
		// Without a profile nothing is loaded, and updateManager and the switch keep their earlier
		// state.
		if (userProfile == null) return;

		ProjectInfo projectInfo = AppContext.getProjectInfo();
		try
		{
			// On a buy or licence exception the field keeps its earlier value, so a failure on the
			// first load ends in the exception below.
			updateManager = projectInfo != null ? projectInfo.getUpdateManager() : null;
		}
		catch (BuyManagerException | com.ixdaria.cloudbacko.util.license.LicenseException e) // built getUpdateManager declares LicenseException
		{
			e.printStackTrace();
		}
		if (updateManager == null)
		{
			// The localised message reaches whoever called loadSettings.
			throw new RuntimeException(Messages.instance.getMessage("CANNOT_RETRIEVE_UPDATE_MANAGER_MSG"));
		}

		if (userProfile != null)
		{
			softwareUpdateSettings = userProfile.getSoftwareUpdateSettings();
		}
		notifySwitch.setSelected(softwareUpdateSettings.isEnabled());

		// Returns the page to its pre-check state; clearing updateInfo makes a later resetDialog
		// pick "checkUpdate".
		jUpdateInfoPanel.setVisible(false);
		jUpdateStatusPanel.setVisible(true);
		setButtonAction("checkUpdate");
		checkButton.setVisible(true);
		checkButton.setEnabled(true);
		updateInfo = null;
	}

	/**
	 * Save the content of this panel.
	 */
	public boolean saveSettings()
	{
		// Returns true even when nothing was written, so the caller always sees success.
		if (userProfile == null || softwareUpdateSettings == null) return true;

		softwareUpdateSettings.setEnabled(notifySwitch.isSelected());
		userProfile.setSoftwareUpdateSettings(softwareUpdateSettings);
		return true;
	}

	// -----------------------------------------------------------
	//                     Private section
	// -----------------------------------------------------------

	/**
	 * Display the update information
	 * @param updateInfo the update information required to be displayed, or null to fetch it
	 */
	private void loadUpdateInfo(UpdateInfo updateInfo)
	{
		// Hidden during the fetch; the block at the end decides whether it shows again.
		checkButton.setVisible(false);
		try
		{
			// Null means fetch now, using the profile's language; a non-null argument skips the
			// fetch and the profile lookup.
			if (updateInfo == null)
			{
				UserProfile userProfile = null;
				userProfile = UserProfileProvider.getUserProfile();
				if (userProfile == null)
				{
					throw new RuntimeException("[JSoftwareUpdateSettingPanel.doSoftwareUpdate] User profile cannot be null.");
				}

				// Only makes sure the shared message panel exists; the returned panel is not used
				// here.
				createMessagePanel();

				// A null result from the fetch is shown as "up to date" by showUpdateInfo.
				updateInfo = updateManager.fetchUpdateInfo(userProfile.getLanguage());
			}
			// Stored even when null, so showUpdateInfo and the block below see the fresh result.
			this.updateInfo = updateInfo;

			showUpdateInfo();
		}
		catch (Throwable t)
		{
			// Any Throwable opens settings section 0 with its message and shows the "cannot check"
			// text; this.updateInfo keeps whatever value it held before the failed fetch.
			JSettingsSectionPanel.openSection(uiContext, 0, t.getMessage());
			updateVersionLabel.setText(Messages.instance.getMessage("CANNOT_CHECK_UPDATE", AppContext.getAppName()));
			updateDescription.setText("");
			updateDescription.setVisible(false);
			jUpdateFeaturePanel.setVisible(false);
			jUpdateStatusPanel.setVisible(false);
		}

		// With no update, the result or error text stays visible but the button stays hidden, so
		// the page can only check again after loadSettings. With an update, the button becomes
		// "update" and the next click goes down the install path.
		if (this.updateInfo == null)
		{
			jUpdateInfoPanel.setVisible(true);
			jUpdateFeaturePanel.setVisible(false);
			checkButton.setVisible(false);
		}
		else
		{
			jUpdateInfoPanel.setVisible(true);
			setButtonAction("update");
			checkButton.setVisible(true);
		}
	}

	/**
	 * Creates at most one message panel; synchronized so threads calling at the same moment get
	 * the same instance.
	 */
	private synchronized JMessagePanel createMessagePanel()
	{
		if (messagePanel == null)
		{
			messagePanel = new JMessagePanel(uiContext);
			messagePanel.setSectionColor(SETTINGS_SECTION_COLOR);
		}

		return messagePanel;
	}

	/**
	 * Check for new update, and report the result.
	 *
	 * @throws IOException when an I/O error is detected.
	 */
	private synchronized void performUpdateCheck() throws IOException
	{
		// The listener is added before the mask and removed in finally, so progress events reach
		// the running panel only during this call. The mask is lifted even when checkForUpdate
		// throws IOException.
		updateManager.addListener(updateListener);
		runningPanel.showWaitMessage();
		try
		{
			updateManager.checkForUpdate();
		}
		finally
		{
			runningPanel.removeMask();
			updateManager.removeListener(updateListener);
		}
	}

	/**
	 * Display the update information
	 */
	private void showUpdateInfo()
	{
		String versionText, versionDesc;
		GridBagConstraints gridBagConstraints;

		// The update manager returned no update, so the "up to date" text replaces the version
		// line and hides the description, features and status row.
		if (updateInfo == null)
		{
			versionText = Messages.instance.getMessage("APPLICATION_IS_UP_TO_DATE_MSG", AppContext.getAppName());
			updateVersionLabel.setText(versionText);
			updateDescription.setText("");
			updateDescription.setVisible(false);
			jUpdateFeaturePanel.setVisible(false);
			jUpdateStatusPanel.setVisible(false);
		}
		else
		{
			gridBagConstraints = new GridBagConstraints();

			// Built as the APPLICATION_VERSION message, a space, updateInfo.getValue(true), then
			// the size in parentheses.
			versionText = Messages.instance.getMessage("APPLICATION_VERSION", AppContext.getAppName()) + " " + updateInfo.getValue(true) + " (" + updateInfo.getSize() + ")";
			versionDesc = updateInfo.getDescription();

			updateVersionLabel.setText(versionText);
			updateDescription.setText(versionDesc);
			updateDescription.setVisible(true);
			jUpdateFeaturePanel.setVisible(true);

			// Each element's toString becomes one bullet row; an empty list leaves the feature
			// panel visible but empty.
			ArrayList featureList = updateInfo.getFeatures();
			JBulletLabel bulletLabel;
			JIxdariaTextParagraph jFeatureTextPane;

			// Cleared first so repeated calls do not stack the old rows under the new ones.
			jUpdateFeaturePanel.removeAll();

			for (int i = 0; i < featureList.size(); i++)
			{
				bulletLabel = new JBulletLabel();
				jFeatureTextPane = new JIxdariaTextParagraph();

				bulletLabel.setIcon(JBulletLabel.triangleTypeIcon);
				gridBagConstraints = new GridBagConstraints();
				// Row i holds a bullet in column 0, anchored north so it lines up with the first
				// line of wrapped text. The text in column 1 takes the spare width (weightx 1,
				// horizontal fill) after a 5-pixel left gap.
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = i;
				gridBagConstraints.anchor = GridBagConstraints.NORTH;
				jUpdateFeaturePanel.add(bulletLabel, gridBagConstraints);

				jFeatureTextPane.setEditable(false);
				jFeatureTextPane.setText(featureList.get(i).toString());
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 1;
				gridBagConstraints.gridy = i;
				gridBagConstraints.weightx = 1;
				gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints.anchor = GridBagConstraints.LINE_START;
				gridBagConstraints.insets = new Insets(0, 5, 0, 0);
				jUpdateFeaturePanel.add(jFeatureTextPane, gridBagConstraints);
			}
		}
	}

	/**
	 * Set the button's text and action
	 *
	 * @param action the button action
	 */
	private void setButtonAction(String action)
	{
		// The label is the action tag that handleButtonClick reads back; a string other than these
		// two changes nothing.
		if ("update".equals(action))
		{
			checkButton.setDisplayText(Messages.instance.getMessage("UPDATE"));
			checkButton.setLabel("update"); // setText3/getText3 = JIxdariaButton setLabel/getLabel (the stored, undrawn action tag)
		}
		if ("checkUpdate".equals(action))
		{
			checkButton.setDisplayText(Messages.instance.getMessage("CHECK_UPDATE"));
			checkButton.setLabel("checkUpdate");
		}
	}

	private void reloadText()
	{
		// Reapplies localised text to the labels, the switch and the running panel; it needs
		// runningPanel to exist already.
		notificationTitle.setText(Messages.instance.getMessage("NOTIFICATION"));
		notifyLabel.setText(Messages.instance.getMessage("NOTIFY_WHEN_UPDATE_IS_AVAILABLE"));
		availableUpdateTitle.setText(Messages.instance.getMessage("AVAILABLE_UPDATE"));
		checkingLabel.setText(Messages.instance.getMessage("CHECKING_UPDATE_AVAILABLE_MSG") + " ...");
		checkButton.setDisplayText(Messages.instance.getMessage("CHECK_FOR_UPDATE_NOW"));
		notifySwitch.reloadText();
		runningPanel.updateMessage();
	}

	private JIxdariaTextLabel notifyLabel;

	private JPanel jNotificationPanel;

	private JIxdariaSwitch notifySwitch;
	private JSubTitleLabel notificationTitle;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	/**
	 * Its label holds the action tag, and its display text is the visible caption.
	 */
	private JIxdariaButton checkButton;
	private JPanel jUpdateFeaturePanel;
	private JIxdariaTextParagraph updateDescription;
	private JPanel jUpdateInfoPanel;
	private JSubTitleLabel updateVersionLabel;
	private JPanel jUpdateMainPanel;
	private JPanel jUpdatePanel;
	private JPanel jUpdateSettingPanel;
	private JBulletLabel checkingLabel;
	private JPanel jUpdateStatusPanel;
	private JSubTitleLabel availableUpdateTitle;

	/**
	 * Component initialization.
	 * 
	 */
	private void jbInit()
	{
		// Builds the tree as scroll pane, scrollable panel, main panel with 50-pixel side margins,
		// then a setting panel. The notification section sits at its north and the update section
		// at its centre.
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jUpdateMainPanel = new JPanel();
		jUpdateSettingPanel = new JPanel();
		jNotificationPanel = new JPanel();
		notificationTitle = new JSubTitleLabel();
		notifyLabel = new JIxdariaTextLabel();
		notifySwitch = new JIxdariaSwitch();
		jUpdatePanel = new JPanel();
		availableUpdateTitle = new JSubTitleLabel();
		jUpdateStatusPanel = new JPanel();
		checkingLabel = new JBulletLabel();
		// Clicks go to the static handleButtonClick, which branches on this button's label.
		checkButton = new JIxdariaButton()
		{
			@Override
			protected void onMouseClicked(MouseEvent e)
			{
				handleButtonClick(JSoftwareUpdateSettingPanel.this, e);
			}
		};
		jUpdateInfoPanel = new JPanel();
		jUpdateFeaturePanel = new JPanel();
		updateDescription = new JIxdariaTextParagraph();
		updateVersionLabel = new JSubTitleLabel();

		this.setOpaque(false);
		this.setLayout(new BorderLayout());
		// With no horizontal scrollbar, content is laid out to the viewport width.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollablePanel.setLayout(new BorderLayout());
		jUpdateMainPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
		jUpdateMainPanel.setOpaque(false);
		jUpdateMainPanel.setLayout(new BorderLayout());
		jUpdateSettingPanel.setOpaque(false);
		jUpdateSettingPanel.setLayout(new BorderLayout());
		jNotificationPanel.setOpaque(false);
		jNotificationPanel.setLayout(new BorderLayout());
		notificationTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		notificationTitle.setForeground(SETTINGS_SECTION_COLOR);
		notificationTitle.setText("Notification");
		jNotificationPanel.add(notificationTitle, BorderLayout.NORTH);
		notifyLabel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		notifyLabel.setText("Notify me when an update is available");
		jNotificationPanel.add(notifyLabel, BorderLayout.CENTER);
		notifySwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jNotificationPanel.add(notifySwitch, BorderLayout.SOUTH);
		jUpdateSettingPanel.add(jNotificationPanel, BorderLayout.NORTH);
		jUpdatePanel.setOpaque(false);
		jUpdatePanel.setLayout(new BorderLayout());
		availableUpdateTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		availableUpdateTitle.setForeground(SETTINGS_SECTION_COLOR);
		availableUpdateTitle.setText("Available Update");
		jUpdatePanel.add(availableUpdateTitle, BorderLayout.NORTH);
		jUpdateStatusPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jUpdateStatusPanel.setOpaque(false);
		jUpdateStatusPanel.setLayout(new GridBagLayout());
		checkingLabel.setText("Checking any software update available...");
		checkingLabel.setIconType(1);
		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		jUpdateStatusPanel.add(checkingLabel, gridBagConstraints);
		checkButton.setDisplayText("Check for update now");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1;
		// gridx and gridy are left at RELATIVE, so the button follows checkingLabel on the same
		// row; weightx 1 lets it take the rest of the row's width.
		jUpdateStatusPanel.add(checkButton, gridBagConstraints);
		jUpdatePanel.add(jUpdateStatusPanel, BorderLayout.SOUTH);
		jUpdateInfoPanel.setOpaque(false);
		jUpdateInfoPanel.setLayout(new BorderLayout());
		jUpdateFeaturePanel.setOpaque(false);
		jUpdateFeaturePanel.setLayout(new GridBagLayout());
		// Inside the info panel the version label is on top, the description in the centre and the
		// feature rows at the bottom.
		jUpdateInfoPanel.add(jUpdateFeaturePanel, BorderLayout.PAGE_END);
		updateDescription.setBorder(BorderFactory.createEmptyBorder(9, 0, 8, 0));
		updateDescription.setText("The 1.3.2.4 Update is recommended for all users. It includes fixes that enhance the speed, security and overall performance. These fixes include:");
		jUpdateInfoPanel.add(updateDescription, BorderLayout.CENTER);
		updateVersionLabel.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 0));
		updateVersionLabel.setText("ExampleVendorTM ExampleApp version 1.3.2.4 (75.4MB)");
		jUpdateInfoPanel.add(updateVersionLabel, BorderLayout.PAGE_START);
		jUpdatePanel.add(jUpdateInfoPanel, BorderLayout.CENTER);
		jUpdateSettingPanel.add(jUpdatePanel, BorderLayout.CENTER);
		jUpdateMainPanel.add(jUpdateSettingPanel, BorderLayout.NORTH);
		scrollablePanel.add(jUpdateMainPanel, BorderLayout.NORTH);
		scrollPane.setViewportView(scrollablePanel);
		this.add(scrollPane, BorderLayout.CENTER);
	}

	static JRunningPanel getRunningPanel(JSoftwareUpdateSettingPanel aSoftwareUpdateSettingPanel)
	{
		return aSoftwareUpdateSettingPanel.runningPanel;
	}

	/**
	 * Returns null until loadSettings has set the field.
	 */
	static UpdateManager getUpdateManager(JSoftwareUpdateSettingPanel aSoftwareUpdateSettingPanel)
	{
		return aSoftwareUpdateSettingPanel.updateManager;
	}

	/**
	 * The host of the restart question (ConfirmRestartComputerPanel.doEscape): this update page
	 * itself, which put the question up and goes back to its state before it on cancel.
	 */
	static JSoftwareUpdateSettingPanel getDialogHost(JSoftwareUpdateSettingPanel aSoftwareUpdateSettingPanel)
	{
		return aSoftwareUpdateSettingPanel;
	}

	/** Restart question cancelled: the wait mask the update thread may have left is taken off. */
	void hideDialog()
	{
		runningPanel.removeMask();
	}

	/**
	 * Restart question cancelled: the page is back at its post-check state (an update found keeps
	 * the "update" button, else "check for update").
	 */
	void resetDialog()
	{
		setButtonAction(updateInfo != null ? "update" : "checkUpdate");
		checkButton.setVisible(true);
		checkButton.setEnabled(true);
	}

	/** Lays out and repaints the page after the question is gone. */
	void refreshView()
	{
		revalidate();
		repaint();
	}

	static void runUpdateCheck(JSoftwareUpdateSettingPanel aSoftwareUpdateSettingPanel) throws IOException
	{
		aSoftwareUpdateSettingPanel.performUpdateCheck();
	}

	static UiContext getUiContext(JSoftwareUpdateSettingPanel aSoftwareUpdateSettingPanel)
	{
		return aSoftwareUpdateSettingPanel.uiContext;
	}

	static void handleButtonClick(JSoftwareUpdateSettingPanel aSoftwareUpdateSettingPanel, MouseEvent e)
	{
		// The "update" branch runs on a new thread, and any exception there is reported through
		// section 0. The "checkUpdate" branch calls loadUpdateInfo on the thread that delivered
		// the click.
		final JSoftwareUpdateSettingPanel jSft = aSoftwareUpdateSettingPanel;
		String action;
		action = aSoftwareUpdateSettingPanel.checkButton.getLabel();

		if ("update".equals(action))
		{
			new Thread()
			{
				@Override
				public void run()
				{
					try
					{
						// A false result from checkUpgradePermission(true) ends the thread's work
						// with the insufficient-privileges message.
						if (!getUpdateManager(jSft).checkUpgradePermission(true)) // checkPrivilege -> built checkUpgradePermission (AUA home writable, notify)
						{
							throw new Exception(Messages.instance.getMessage("AUA_INSUFFICIENT_PRIVILEGES"));
						}

						// Checked before the update check; the check is repeated after it.
						boolean isRunningBackupJob = getUpdateManager(jSft).isBackupRunning(); // isBackupJobRunning -> built isBackupRunning
						if (isRunningBackupJob)
						{
							throw new Exception(Messages.instance.getMessage("ANOTHER_BACKUP_JOB_RUNNING_MSG"));
						}

						// Shows the wait mask and reports progress text while the update manager
						// checks.
						runUpdateCheck(jSft);

						// A backup job may have started while the update was being checked
						boolean runningAfterCheck = getUpdateManager(jSft).isBackupRunning(); // isBackupJobRunning -> built isBackupRunning
						if (runningAfterCheck)
						{
							throw new Exception(Messages.instance.getMessage("ANOTHER_BACKUP_JOB_RUNNING_MSG"));
						}

						JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel cp = new JSoftwareUpdateSettingPanel$ConfirmRestartComputerPanel(jSft,
										getUiContext(jSft),
										false); // showUserInput (first commit: Constants.APP_NAME, a mis-resolved constant in the boolean slot): restarting the application for the update asks a yes/no question, no credentials
						// The restart question carries the application name; the panel's own code
						// handles the answer.
						cp.showMessage(2, Messages.instance.getMessage("CONFIRM_RESTART_APPLICATION_FOR_UPDATING_QUESTION", AppContext.getAppName()));
					}
					catch (Exception ex)
					{
						JSettingsSectionPanel.openSection(getUiContext(jSft),
										0,
										ex.getMessage());
					}
				}
			}.start();
		}
		// The two tags exclude each other, so at most one branch runs per click.
		if ("checkUpdate".equals(action))
		{
			jSft.loadUpdateInfo((UpdateInfo) null);
		}
	}

} // JSoftwareUpdateSettingPanel ends

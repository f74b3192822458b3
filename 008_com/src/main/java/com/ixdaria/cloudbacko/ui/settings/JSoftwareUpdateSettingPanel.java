/*
 * Shows the software update settings: a switch for update notifications, a check for an available
 * update, and the download, restart and rollback of that update. The constructor builds the
 * widgets and starts in check mode. loadSettings gets the update manager, reads the notification
 * flag from the profile and resets the view. One button switches between checking and updating,
 * based on the key stored on it. A check fetches update info (or takes info passed to
 * setUpdateInfo) and renders the version, the recommendation and one row per feature. An update
 * runs on a background thread through the manager, and ConfirmRestartComputerPanel's submit or
 * cancel finishes it; both use the shared updateManager and runningPanel.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.JobEvent;
import com.ixdaria.cloudbacko.ProgressAdapter;
import com.ixdaria.cloudbacko.UpdateInfo;
import com.ixdaria.cloudbacko.UpdateListener;
import com.ixdaria.cloudbacko.UpdateManager;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JMainFrame;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JVMwareHypervisorLoginPanel;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.SoftwareUpdateSettings;
import com.ixdaria.obx.ui.VMwareHypervisorLoginRequestController.OPTION;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JSoftwareUpdateSettingPanel extends JSettingsBasicPanel implements HelpProvider, RestorePanel
{
	/**
	 * Result of the last check; null means no update was found or the view was reset by
	 * showCheckingState, and showUpdateInfo and showUpdateDetails branch on it.
	 */
	private UpdateInfo updateInfo;

	MainController mainController;

	/**
	 * This key and checkUpdateKey are set on the button by setUpdateButtonState and compared in
	 * onButtonClick to choose between updating and checking.
	 */
	private final String updateKey = "update";

	private final String checkUpdateKey = "checkUpdate";

	private SoftwareUpdateSettings softwareUpdateSettings;

	UpdateManager updateManager;

	private JMessagePanel messagePanel;

	JRunningPanel runningPanel;

	/**
	 * Sends each job message to the running panel; runUpdate registers it only while the download
	 * is in progress.
	 */
	private UpdateListener updateListener = new ProgressAdapter() {
		@Override
		public void onMessage(JobEvent e)
		{
			runningPanel.setMessage(e.toString());
		}

	};

	public JSoftwareUpdateSettingPanel(MainController mainController)
	{
		this.mainController = mainController;
		initialize();
	}

	private void initialize()
	{
		// initComponents must run first because the next two calls use its widgets, and
		// resetUpdateState creates runningPanel, which applyTexts then resets; an exception is
		// only printed, so the panel can be left partly set up.
		try
		{
			initComponents();
			resetUpdateState();
			applyTexts();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * If the project info is null, updateManager becomes null; if getUpdateManager throws
	 * LicenseException, the field keeps its previous value. The check below fails only when no
	 * manager is available at all.
	 */
	private void retrieveUpdateManager()
	{
		ProjectInfo projInfo = AppContext.getProjectInfo();
		try
		{
			updateManager = projInfo != null ? projInfo.getUpdateManager() : null;
		}
		catch (LicenseException e)
		{
			e.printStackTrace();
		}

		if (updateManager == null)
		{
			throw new RuntimeException(Messages.instance.getMessage("CANNOT_RETRIEVE_UPDATE_MANAGER_MSG"));
		}
	}

	private void resetUpdateState()
	{
		// A new running panel is created on every reset and shared by runUpdate and the restart
		// thread.
		runningPanel = new JRunningPanel(mainController);
		notifySwitch.setOn(false);
		notifySwitch.setColor(SETTINGS_SECTION_COLOR);
		jUpdateInfoPanel.setVisible(false);
		checkingLabel.setVisible(false);

		setUpdateButtonState(checkUpdateKey);
		scrollPane.getViewport().setBackground(Color.white);
	}

	public void applyTexts()
	{
		notificationTitle.setText(Messages.instance.getMessage("NOTIFICATION"));
		notifyLabel.setText(Messages.instance.getMessage("NOTIFY_WHEN_UPDATE_IS_AVAILABLE"));
		availableTitle.setText(Messages.instance.getMessage("AVAILABLE_UPDATE"));
		checkingLabel.setText(Messages.instance.getMessage("CHECKING_UPDATE_AVAILABLE_MSG") + " ...");
		updateButton.setText(Messages.instance.getMessage("CHECK_FOR_UPDATE_NOW"));

		notifySwitch.reloadText();
		runningPanel.resetMessage();
	}
	
	/**
	 * Lets a caller pass info it has already fetched; a non-null value is rendered directly
	 * without calling the update manager.
	 */
	public void setUpdateInfo(UpdateInfo updateInfo)
	{
		this.updateInfo = updateInfo;
		checkForUpdate(this.updateInfo);
	}

	@Override
	public String getHelpPage()
	{
		return "Settings_Update.html";
	}

	private void loadUpdateSettings()
	{
		if (userProfile == null)
		{
			return;
		}

		// With no profile, softwareUpdateSettings keeps whatever value it held before.
		softwareUpdateSettings = userProfile.getSoftwareUpdateSettings();
	}

	@Override
	protected void loadSettings()
	{
		if (userProfile == null)
		{
			return;
		}

		// This may throw, which stops the load before any setting is read; loadUpdateSettings must
		// run before loadEnabledState because loadEnabledState reads the settings object it fills.
		retrieveUpdateManager();

		loadUpdateSettings();
		loadEnabledState();

		// Discards any earlier result so a reload always offers a fresh check.
		showCheckingState();
	}

	@Override
	protected String getTitle()
	{
		return null;
	}

	private void showCheckingState()
	{
		jUpdateInfoPanel.setVisible(false);
		jUpdateStatusPanel.setVisible(true);
		setUpdateButtonState(checkUpdateKey);
		updateButton.setVisible(true);
		updateButton.setEnabled(true);

		updateInfo = null;
	}

	private void loadEnabledState()
	{
		notifySwitch.setOn(softwareUpdateSettings.isEnabled());
	}

	@Override
	public boolean saveSettings()
	{
		// Returns false and writes nothing until loadSettings has filled the settings object.
		if (userProfile == null || softwareUpdateSettings == null)
		{
			return false;
		}

		softwareUpdateSettings.setEnabled(notifySwitch.isOn());

		userProfile.setSoftwareUpdateSettings(softwareUpdateSettings);
		return true;
	}

	// the button either starts an update or checks for one, depending on its current key
	private void onButtonClick(MouseEvent evt)
	{
		// The two keys differ, so at most one branch runs, and a label matching neither key does
		// nothing.
		String buttonKey = updateButton.configureName();
		if (updateKey.equals(buttonKey))
		{
			startUpdateThread();

		}
		if (checkUpdateKey.equals(buttonKey))
		{
			// Passing null makes doSoftwareUpdate fetch new info instead of reusing the stored
			// result.
			checkForUpdate(null);
		}

	}

	private void checkForUpdate(UpdateInfo updateInfo)
	{
		// The button is hidden while the check runs synchronously on this thread; showUpdateInfo
		// shows it again if an update is found.
		hideUpdateButton();
		doSoftwareUpdate(updateInfo);
	}

	private void startUpdateThread()
	{
		(new Thread() {
			@Override
			public void run()
			{
				// Set only after prepareUpdate succeeds, so a failure in the privilege or backup
				// checks does not roll back anything.
				boolean prepared = false;
				try
				{
					if (!updateManager.checkPrivilege(true))
					{
						throw new Exception(Messages.instance.getMessage("AUA_INSUFFICIENT_PRIVILEGES"));
					}

					if (updateManager.isBackupJobRunning())
					{
						throw new Exception(Messages.instance.getMessage("ANOTHER_BACKUP_JOB_RUNNING_MSG"));
					}

					updateManager.prepareUpdate();
					prepared = true;

					runUpdate();

					// Checked again because a backup job may have started during the download.
					if (updateManager.isBackupJobRunning())
					{
						throw new Exception(Messages.instance.getMessage("ANOTHER_BACKUP_JOB_RUNNING_MSG"));
					}

					// The confirmation panel's submit and cancel carry on the restart or undo the
					// prepared update.
					new ConfirmRestartComputerPanel(mainController, SystemInfo.REQUIRE_LOGIN_FOR_RESTART)
							.showMessage(2, Messages.instance.getMessage("CONFIRM_RESTART_APPLICATION_FOR_UPDATING_QUESTION", AppContext.getVersion()));
				}

				catch (Exception e)
				{
					// Any failure is shown in the settings section; rollback and reset happen only
					// for a prepared update.
					JSettingsSectionPanel.showSection(mainController, 0, e.getMessage());
					if (prepared)
					{
						updateManager.rollbackUpdate();
						updateManager.resetState();
					}
				}
			};
		}).start();
	}

	private void showUpdateInfo()
	{
		// With no update, the info panel still shows the up-to-date or failure text, but the
		// feature list and the button are hidden.
		if (updateInfo == null)
		{
			jUpdateInfoPanel.setVisible(true);
			jUpdateFeaturePanel.setVisible(false);
			updateButton.setVisible(false);
		}
		else
		{
			jUpdateInfoPanel.setVisible(true);
			jUpdateFeaturePanel.setVisible(true);
			recommendationParagraph.setVisible(true);
			setUpdateButtonState(updateKey);
			updateButton.setVisible(true);
		}
	}

	private void hideUpdateButton()
	{
		updateButton.setVisible(false);
	}

	/**
	 * showUpToDate and showCheckFailed lay out the view the same way and differ only in the
	 * message; hiding the status panel removes the checking label and button row.
	 */
	private void showUpToDate()
	{
		versionLabel.setText(Messages.instance.getMessage("APPLICATION_IS_UP_TO_DATE_MSG", AppContext.getVersion()));
		recommendationParagraph.setText("");
		recommendationParagraph.setVisible(false);

		jUpdateFeaturePanel.setVisible(false);
		jUpdateStatusPanel.setVisible(false);
	}

	private void showCheckFailed()
	{
		versionLabel.setText(Messages.instance.getMessage("CANNOT_CHECK_UPDATE", AppContext.getVersion()));
		recommendationParagraph.setText("");
		recommendationParagraph.setVisible(false);

		jUpdateFeaturePanel.setVisible(false);
		jUpdateStatusPanel.setVisible(false);
	}

	private void doSoftwareUpdate(UpdateInfo updateInfo)
	{
		try
		{
			// With null, the update info is fetched in the user's language; otherwise the given
			// info is used as it is.
			if (updateInfo == null)
			{
				UserProfile up = UserProfileProvider.getUserProfile();

				if (up == null)
				{
					throw new RuntimeException("[JSoftwareUpdateSettingPanel.doSoftwareUpdate] User profile cannot be null.");
				}

				// Called only so the shared message panel is created; its return value is not used
				// here.
				getMessagePanel();

				this.updateInfo = updateManager.fetchUpdateInfo(up.getLanguage());
			}
			else
			{
				this.updateInfo = updateInfo;
			}
			showUpdateDetails();

		}
		catch (Throwable e1)
		{
			// Any Throwable, including a missing profile, shows its message and the failure text,
			// and showUpdateInfo still runs afterwards.
			JSettingsSectionPanel.showSection(mainController, 0, e1.getMessage());
			showCheckFailed();
		}

		showUpdateInfo();
	}

	/**
	 * Creates the panel on the first call and returns the same instance after that; synchronized
	 * so two threads cannot create two panels.
	 */
	private synchronized JMessagePanel getMessagePanel()
	{
		if (messagePanel == null)
		{
			JMessagePanel msgPanel = new JMessagePanel(mainController);
			msgPanel.setSectionColor(SETTINGS_SECTION_COLOR);

			messagePanel = msgPanel;
		}

		return messagePanel;
	}

	final synchronized void runUpdate() throws IOException
	{
		// The listener is attached before the download so progress messages reach the mask. The
		// finally block hides the mask and detaches the listener even when downloadUpdate throws,
		// and that exception goes on to startUpdateThread's catch for rollback.
		updateManager.addListener(updateListener);
		runningPanel.showWithDefaultMessage();

		try
		{
			updateManager.downloadUpdate();
		}
		finally
		{
			runningPanel.hideMask();
			updateManager.removeListener(updateListener);
		}
	}

	private void showUpdateDetails()
	{
		if (updateInfo == null)
		{
			showUpToDate();
		}
		else
		{
			GridBagConstraints gbcUpdateDetailsBullet = new GridBagConstraints();
			GridBagConstraints gbcUpdateDetailsHeader;
			int featureRow = 0;
			// The text is the APPLICATION_VERSION message, a space and the update version, with
			// the size in parentheses appended only when getRevision is non-null.
			String updateDetailsText = Messages.instance.getMessage("APPLICATION_VERSION", AppContext.getVersion()) + " " + updateInfo.getVersion();
			if (updateInfo.getRevision() != null)
			{
				updateDetailsText += " (" + updateInfo.getSize() + ")";
			}
			String recommendationText = updateInfo.getRecommendation();
			versionLabel.setText(updateDetailsText);
			recommendationParagraph.setText(recommendationText);

			ArrayList features = updateInfo.getFeatures();
			// Old rows are removed first so that checking again does not duplicate them.
			jUpdateFeaturePanel.removeAll();
			// Feature i goes in grid row i: a bullet in column 0 anchored to the top, and its text
			// in column 1, which takes the extra width with a 5-pixel left gap. Three features
			// fill rows 0, 1 and 2.
			for (int i = 0; i < features.size(); i++)
			{
				JBulletLabel updateDetailsBullet = new JBulletLabel();
				JIxdariaTextParagraph updateDetailsFeaturesMsg = new JIxdariaTextParagraph();

				updateDetailsBullet.setIcon(JBulletLabel.triangleTypeIcon);
				gbcUpdateDetailsBullet = new GridBagConstraints();
				gbcUpdateDetailsBullet.gridx = 0;
				gbcUpdateDetailsBullet.gridy = i;
				gbcUpdateDetailsBullet.anchor = GridBagConstraints.NORTH;
				jUpdateFeaturePanel.add(updateDetailsBullet, gbcUpdateDetailsBullet);

				updateDetailsFeaturesMsg.setEditable(false);
				updateDetailsFeaturesMsg.setText(features.get(i).toString());

				gbcUpdateDetailsHeader = new GridBagConstraints();
				gbcUpdateDetailsHeader.gridx = 1;
				gbcUpdateDetailsHeader.gridy = i;
				gbcUpdateDetailsHeader.weightx = 1.0;
				gbcUpdateDetailsHeader.fill = GridBagConstraints.HORIZONTAL;
				gbcUpdateDetailsHeader.anchor = GridBagConstraints.LINE_START;
				gbcUpdateDetailsHeader.insets = new Insets(0, 5, 0, 0);
				jUpdateFeaturePanel.add(updateDetailsFeaturesMsg, gbcUpdateDetailsHeader);

			}
		}
	}

	/**
	 * Sets the caption and the key label together; a key that matches neither constant leaves the
	 * button unchanged.
	 */
	private void setUpdateButtonState(String buttonOption)
	{
		if (updateKey.equals(buttonOption))
		{
			updateButton.setText(Messages.instance.getMessage("UPDATE"));
			updateButton.setLabel(updateKey);
		}
		if (checkUpdateKey.equals(buttonOption))
		{
			updateButton.setText(Messages.instance.getMessage("CHECK_UPDATE"));
			updateButton.setLabel(checkUpdateKey);

		}
	}

	/**
	 * Builds the nested layout: scroll pane, scrollable panel, then a main panel with 50-pixel
	 * side margins, holding the notification section on top and the update section below it.
	 * applyTexts and the show methods later overwrite the literal texts set here.
	 */
	private void initComponents()
	{

		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jUpdateMainPanel = new JPanel();
		jUpdateSettingPanel = new JPanel();
		jNotificationPanel = new JPanel();
		notificationTitle = new JSubTitleLabel();
		notifyLabel = new JIxdariaTextLabel();
		notifySwitch = new JIxdariaSwitch();
		jUpdatePanel = new JPanel();
		availableTitle = new JSubTitleLabel();
		jUpdateStatusPanel = new JPanel();
		checkingLabel = new JBulletLabel();
		updateButton = new JIxdariaButton() {

			@Override
			protected void onClick(MouseEvent evt)
			{
				onButtonClick(evt);
			}
		};

		jUpdateInfoPanel = new JPanel();
		jUpdateFeaturePanel = new JPanel();
		recommendationParagraph = new JIxdariaTextParagraph();
		versionLabel = new JSubTitleLabel();

		setOpaque(false);
		setLayout(new BorderLayout());

		// Only vertical scrolling is allowed.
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
		notificationTitle.setForeground(JSettingsBasicPanel.SETTINGS_SECTION_COLOR);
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

		availableTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		availableTitle.setForeground(JSettingsBasicPanel.SETTINGS_SECTION_COLOR);
		availableTitle.setText("Available Update");
		jUpdatePanel.add(availableTitle, BorderLayout.NORTH);

		jUpdateStatusPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jUpdateStatusPanel.setOpaque(false);
		jUpdateStatusPanel.setLayout(new GridBagLayout());

		checkingLabel.setText("Checking any software update available...");
		checkingLabel.setIconType(1);
		GridBagConstraints gbcCheckingLabel = new GridBagConstraints();
		gbcCheckingLabel.gridx = 0;
		gbcCheckingLabel.gridy = 0;
		jUpdateStatusPanel.add(checkingLabel, gbcCheckingLabel);

		updateButton.setText("Check for update now");
		// No grid column is given, so the button goes next to the checking label; weightx 1.0 with
		// LINE_START keeps it at the left of the extra space.
		GridBagConstraints gbcJAUpdateButton = new GridBagConstraints();
		gbcJAUpdateButton.anchor = GridBagConstraints.LINE_START;
		gbcJAUpdateButton.weightx = 1.0;
		jUpdateStatusPanel.add(updateButton, gbcJAUpdateButton);

		jUpdatePanel.add(jUpdateStatusPanel, BorderLayout.SOUTH);

		jUpdateInfoPanel.setOpaque(false);
		jUpdateInfoPanel.setLayout(new BorderLayout());

		jUpdateFeaturePanel.setOpaque(false);
		jUpdateFeaturePanel.setLayout(new GridBagLayout());
		// From top to bottom the info panel shows the version label, the recommendation and the
		// feature rows.
		jUpdateInfoPanel.add(jUpdateFeaturePanel, BorderLayout.PAGE_END);

		recommendationParagraph.setBorder(BorderFactory.createEmptyBorder(9, 0, 8, 0));
		recommendationParagraph.setText("The 1.3.2.4 Update is recommended for all users. It includes fixes that enhance the speed, security and overall performance. These fixes include:");
		jUpdateInfoPanel.add(recommendationParagraph, BorderLayout.CENTER);

		versionLabel.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 0));
		versionLabel.setText("SamplecoTM VaultApp version 1.3.2.4 (75.4MB)");
		jUpdateInfoPanel.add(versionLabel, BorderLayout.PAGE_START);

		jUpdatePanel.add(jUpdateInfoPanel, BorderLayout.CENTER);
		jUpdateSettingPanel.add(jUpdatePanel, BorderLayout.CENTER);
		jUpdateMainPanel.add(jUpdateSettingPanel, BorderLayout.NORTH);
		scrollablePanel.add(jUpdateMainPanel, BorderLayout.NORTH);
		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}

	private JIxdariaTextLabel notifyLabel;

	private JPanel jNotificationPanel;

	private JIxdariaSwitch notifySwitch;

	private JSubTitleLabel notificationTitle;

	private JIxdariaScrollPane scrollPane;

	private JIxdariaScrollablePanel scrollablePanel;

	private JIxdariaButton updateButton;

	private JPanel jUpdateFeaturePanel;

	private JIxdariaTextParagraph recommendationParagraph;

	private JPanel jUpdateInfoPanel;

	private JSubTitleLabel versionLabel;

	private JPanel jUpdateMainPanel;

	private JPanel jUpdatePanel;

	private JPanel jUpdateSettingPanel;

	private JBulletLabel checkingLabel;

	private JPanel jUpdateStatusPanel;

	private JSubTitleLabel availableTitle;

	// asks for confirmation (and optionally login credentials) before restarting to apply the update
	public class ConfirmRestartComputerPanel extends JVMwareHypervisorLoginPanel
	{
		/**
		 * userInputVisible decides whether the username and password fields are shown;
		 * startUpdateThread passes SystemInfo.REQUIRE_LOGIN_FOR_RESTART.
		 */
		public ConfirmRestartComputerPanel(final MainController mainController, final boolean userInputVisible)
		{
			super(mainController, SETTINGS_SECTION_COLOR);
			setUserInputVisible(userInputVisible);
		}

		private void setUserInputVisible(final boolean userInputVisible)
		{
			try
			{
				// When the fields are shown, key listeners keep the OK button in step with their
				// contents; otherwise the message icon is shown instead.
				jUserInputPanel.setVisible(userInputVisible);
				if (userInputVisible)
				{
					buildNavigationPanel();
				}
				else
				{
					jMsgIconLabel.setVisible(true);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		@Override
		public void init()
		{
			super.init();
			String restartNowString = Messages.instance.getMessage("RESTART_NOW");
			jOKButton.setText(restartNowString);
		}

		private void buildNavigationPanel()
		{
			// Each field gets its own listener, and both refresh the OK button on every key
			// release.
			usernameField.addFieldKeyListener(addListeners());
			passwordField.addFieldKeyListener(addListeners());
		}

		private KeyListener addListeners()
		{
			return new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent event)
				{
					refreshOkButtonState();
				}
			};
		}

		@Override
		public void showMessage(int optionType, String message, boolean closeBtnVisible)
		{
			// Goes through showMessageWithInput with empty credentials, so the fields are cleared
			// every time the panel is shown.
			showMessageWithInput(optionType, message, "", "", closeBtnVisible);
		}

		public void showMessageWithInput(final int optionType, final String message, final String initUserName, final String initPassword,
				final boolean closeBtnVisible)
		{
			// Reset before showing so an answer from an earlier showing is not reused.
			result = OPTION.UNKNOWN;
			if (jUserInputPanel.isVisible())
			{
				usernameField.setText(initUserName);
				passwordField.setText(initPassword);
				// With both fields empty, this disables OK until the user fills them in.
				refreshOkButtonState();
			}
			super.showMessage(optionType, message, closeBtnVisible);
		}

		// OK is enabled only when both user name and password are filled in
		final synchronized void refreshOkButtonState()
		{
			// When the input panel is hidden, the OK button is left as the parent panel set it.
			// For example, user "admin" with a password of only spaces trims to empty, so OK is
			// disabled.
			if (!jUserInputPanel.isVisible())
				return;
			String userNameString = usernameField.getText();
			String passwordString = passwordField.getText();
			boolean isAllInputFilled = (userNameString == null || "".equals(userNameString.trim())
					|| (passwordString == null || "".equals(passwordString.trim())) ? false : true);
			jOKButton.setEnabled(isAllInputFilled);
		}

		@Override
		protected void submit()
		{
			super.submit();
			// continue to stop to prepare for restart
			(new Thread() {
				@Override
				public void run()
				{
					runningPanel.showWithDefaultMessage();
					try
					{
						updateManager.stopServices();
						updateManager.prepareRestart();
						updateManager.restartAndUpdate(getPassword());
						if (mainController instanceof JMainFrame)
						{
							((JMainFrame)mainController).logoffAndClose(1);
						}
					}
					catch (Exception e)
					{
						// On failure the message is shown and the prepared update is rolled back;
						// the finally block resets the manager state and hides the mask on every
						// path.
						JSettingsSectionPanel.showSection(mainController, 0, e.getMessage());
						updateManager.rollbackUpdate();
					}
					finally
					{
						updateManager.resetState();
						runningPanel.hideMask();
					}
				};
			}).start();
		}

		@Override
		protected void cancel()
		{
			super.cancel();
			// Declining the restart cancels the pending update, resets the manager state and rolls
			// back what prepareUpdate set up.
			updateManager.cancelUpdate();
			updateManager.resetState();
			updateManager.rollbackUpdate();
		}
	}

}

/*
 * Drives the login popup through three numbered steps: a start screen (1), a registration form (2)
 * and a login form (3). Each is a sub-panel built in createComponents and handed to popupPanel by
 * showStep. setStep first completes the step being left, either registering or saving the form and
 * logging in, and then shows the new step and adjusts the popup buttons. Clicks start worker
 * threads that disable the controls, run registerAccount or requestPasswordReset under this
 * object's monitor, and re-enable the controls afterwards; an IOException opens the server
 * settings dialog and starts a fresh register or reset thread. After a completed step,
 * openMainPanel configures and shows the main frame, checks password expiry and backup-set
 * encryption keys, and writes the profile if any of these changed it.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.uicomponent.UiCallback;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.PasswordResetRequest;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.JSplashScreen;
import com.ixdaria.cloudbacko.ui.LoginFeatures;
import com.ixdaria.cloudbacko.ui.LanguageManager;
import com.ixdaria.cloudbacko.ui.ColorTheme;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.ProfileManager;
import com.ixdaria.cloudbacko.ui.LoginFieldValues;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.uicomponent.JWideBorderButton;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;
import com.ixdaria.obx.ui.BasicConfirmController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JLoginPanel extends JPanel implements UiCallback {

	/**
	 * Lower bound used by setStep when clamping the target step; the upper bound is the literal 3.
	 */
	protected int currentStepMin = 1;

	/**
	 * Step now on screen. It starts at 0, so the first setStep has nothing to complete in
	 * processCurrentStep and always shows its target.
	 */
	protected int currentStep;

	protected static final Color BACKGROUND_COLOR = ColorTheme.getBackgroundColor();

	protected static final Color SECTION_COLOR = ThemeColors.getSectionColor();

	/**
	 * Text colour for the login title, the forgot-password link and the registration panel; it is
	 * one of two fixed values, picked by whether the project is OBM.
	 */
	protected static final Color SECTION_TEXT_COLOR = ColorUtil.parseColor(AppContext.getProjectInfo().isOBM() ? "59B6DD" : "EE7F66");

	MainController mainController;

	Image backgroundImage = null;
	
	/**
	 * Popup that hosts whichever step panel showStep chooses and owns the OK, back and server
	 * settings buttons; it is created in prepareState.
	 */
	JLoginPanel$JPopupPanel popupPanel;

	/**
	 * Shows and hides the wait mask around each server round trip; every show in this class is
	 * paired with a hide in a finally block.
	 */
	private JRunningPanel runningPanel;
	
	/**
	 * Pressing Enter in any login or registration field acts as the popup OK button, but only
	 * while that button is enabled, so Enter cannot get past a disabled OK.
	 */
	private KeyListener userInfoFieldsKeyListener = new KeyAdapter()
	{
		public void keyPressed(KeyEvent keyevent)
		{
			if (keyevent.getKeyCode() != KeyEvent.VK_ENTER)
			{
				return;
			}
			
			if (!popupPanel.isOkEnabled())
			{
				return;
			}
			
			popupPanel.performOk();
		}
	};

	private JIxdariaScrollPane scrollPane;

	private JIxdariaScrollablePanel scrollablePanel;

	private JPanel jContentPanel;

	private JPanel jFooterPanel;

	private JIxdariaTextLink forgotPasswordLink;

	private JWideBorderButton freeTrialButton;

	private JPanel jHeaderPanel;

	private JPanel jLoginContentPanel;

	private JIxdariaTextLabel domainLabel;

	private JIxdariaTextField domainField;

	private JIxdariaTextLabel loginNameLabel;

	private JIxdariaTextField loginNameField;

	private JPanel jLoginPanel;

	private JIxdariaPasswordField passwordField;

	private JIxdariaTextLabel passwordLabel;

	private JSubTitleLabel loginTitleLabel;

	private JIxdariaTextLink loginLink;

	private JIxdariaTextLabel orLabel;

	JRegistrationPanel jRegistrationPanel;

	private JIxdariaCheckBox savePasswordCheckBox;

	private JPanel jStartContentPanel;

	private JPanel jStartPanel;

	private JIxdariaTextParagraph startTitleParagraph;

	public JLoginPanel(MainController mainController)
	{
		this.mainController = mainController;
		init();
	}

	private void init()
	{
		// Order matters: prepareState reads labels made by createComponents, and
		// applyLocalizedText calls popupPanel.refreshButtonTexts, so popupPanel must exist before
		// it. Any exception is only printed, which leaves the panel partly built.
		try
		{
			createComponents();
			prepareState();
			applyLocalizedText();
			addKeyListeners();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void prepareState()
	{
		backgroundImage = ThemeColors.getBackgroundImage();
		
		loginTitleLabel.setTextColor(SECTION_TEXT_COLOR);
		forgotPasswordLink.setLinkColor(SECTION_TEXT_COLOR);
		jRegistrationPanel.setSectionTextColor(SECTION_TEXT_COLOR);

		// popupPanel receives this panel twice, once as its owner and once as the UiCallback.
		popupPanel = new JLoginPanel$JPopupPanel(this, mainController, this);
		
		runningPanel = new JRunningPanel(mainController);

		// removeAll detaches jContentPanel, which createComponents added to this panel; the step
		// sub-panels are instead passed to popupPanel.setContent later.
		removeAll();
		
		// Domain label and field are shown only when LoginFeatures allows it; saveFieldsToProfile
		// reads the domain only while the field is visible.
		final boolean isLoginFeaturesVisible = LoginFeatures.isDomainVisible(); 

		domainLabel.setVisible(isLoginFeaturesVisible);
		domainField.setVisible(isLoginFeaturesVisible);		
	}

	public void applyLocalizedText()
	{
		// Replaces the English placeholder texts set in createComponents with bundle messages;
		// because it only sets text, it can be run again to relabel the controls.
		startTitleParagraph.setParagraphText(Messages.bundle.getMessage("START_TITLE_MSG"), 1);
		freeTrialButton.setButtonText(Messages.bundle.getMessage("FREE_TRIAL"));

		orLabel.setText(Messages.bundle.getMessage("OR"));
		loginLink.setLinkText(Messages.bundle.getMessage("LOGIN"));

		loginTitleLabel.setText(Messages.bundle.getMessage("LOGIN"));
		loginNameLabel.setText(Messages.bundle.getMessage("LOGIN_NAME"));
		domainLabel.setText(Messages.bundle.getMessage("DOMAIN"));
		passwordLabel.setText(Messages.bundle.getMessage("PASSWORD"));
		savePasswordCheckBox.setText(Messages.bundle.getMessage("SAVE_PASSWORD"));
		forgotPasswordLink.setLinkText(Messages.bundle.getMessage("FORGOT_PASSWORD"));

		popupPanel.refreshButtonTexts();
	}

	private void addKeyListeners()
	{
		// One listener instance is shared by these three fields and the registration panel's
		// fields.
		loginNameField.addFieldKeyListener(userInfoFieldsKeyListener);
		domainField.addFieldKeyListener(userInfoFieldsKeyListener);
		passwordField.addFieldKeyListener(userInfoFieldsKeyListener);
		jRegistrationPanel.addFieldKeyListener(userInfoFieldsKeyListener);
	}

	/**
	 * Loads the stored user name into the form, and the stored password only when save-password is
	 * set; with no profile the fields are left as they are.
	 */
	protected void fillFieldsFromProfile()
	{
		UserProfile userProfile = ProfileManager.getUserProfile();
		if (userProfile == null)
		{
			return;
		}

		// LoginFieldValues supplies the values for the separate login name and domain fields from
		// the single stored name.
		LoginFieldValues loginFieldValues = new LoginFieldValues(userProfile.getName());
		loginNameField.setValue(loginFieldValues.getLoginName());
		domainField.setValue(loginFieldValues.getDomain());

		String password = userProfile.getPassword();
		if (userProfile.isSavePassword())
		{
			savePasswordCheckBox.setSelected(true);
			passwordField.setValue(password);
		}
		else
		{
			savePasswordCheckBox.setSelected(false);
			passwordField.setValue("");
		}
	}

	/**
	 * Validates the login form and copies it into the current profile. With no profile it does
	 * nothing, and it throws with a localized message when the login name or password is blank.
	 */
	protected void saveFieldsToProfile() throws Exception
	{
		UserProfile userProfile = ProfileManager.getUserProfile();
		if (userProfile == null)
		{
			return;
		}

		// Login name
		String loginName = loginNameField.getValue().trim();
		if ("".equals(loginName))
		{
			throw new Exception(Messages.bundle.getMessage("LOGIN_NAME_CANNOT_BE_LEFT_BLANK"));
		}

		// A hidden domain field is ignored even if it holds text; otherwise a non-blank domain is
		// appended, e.g. login name alice and domain corp are stored as alice@corp.
		if (domainField.isVisible())
		{
			String domain = domainField.getValue().trim();
			if (!"".equals(domain))
			{
				loginName = loginName + "@" + domain;
			}
		}

		// The name is written before the password check, so a blank-password exception leaves the
		// profile holding the new name.
		userProfile.setName(loginName);

		// Password
		String password = passwordField.getValue();
		if ("".equals(password))
		{
			throw new Exception(Messages.bundle.getMessage("PASSWORD_CANNOT_BE_LEFT_BLANK"));
		}

		userProfile.setPassword(password);

		// Save password
		userProfile.setSavePassword(savePasswordCheckBox.isSelected());

		// Server settings
		ServerSettings serverSettings = userProfile.getServerSettings();
		// Throws on null settings; an empty host only opens the server settings dialog and lets
		// the caller continue.
		checkServerSettings(serverSettings);
	}

	/**
	 * Wraps ProfileManager.login in the wait mask. The finally hides the mask even when login
	 * throws, and the exception passes on to the caller of setStep.
	 */
	protected void connectAndLogin() throws Exception
	{
		runningPanel.showWaitMask(Messages.bundle.getMessage("CONNECTING_TO_MSG", Messages.bundle.getMessage("BACKUP_SERVER").toLowerCase()));
		try
		{
			ProfileManager.login("USER_LOGIN");
		}
		finally
		{
			runningPanel.hideWaitMask();
		}
	}

	/**
	 * Runs requestPasswordReset, the forgot-password action, on a new thread with the controls
	 * disabled. On IOException it shows the error, opens server settings and starts a new thread
	 * of the same kind, so it retries after each dialog for as long as IOException recurs; any
	 * other failure is only reported.
	 */
	protected void startLoginThread()
	{
		new Thread()
		{
			public void run()
			{
				setControlsEnabled(false);
				try
				{
					requestPasswordReset();
				}
				catch (IOException ioe)
				{
					JMainPanel.showMessage(mainController, SECTION_COLOR, 0, ioe.getMessage(), true);
					showServerSettings(true);
					startLoginThread();
				}
				catch (Throwable t)
				{
					JMainPanel.showMessage(mainController, SECTION_COLOR, 0, t.getMessage());
				}
				finally
				{
					setControlsEnabled(true);
				}
			}
		}.start();
	}

	/**
	 * Synchronized on this panel, like registerAccount and setStep, so these never run at the same
	 * time. Returns silently when there is no project info or profile; the request carries only
	 * the trimmed login name field, without the domain.
	 */
	protected synchronized void requestPasswordReset() throws IOException
	{
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		if (projectInfo == null)
		{
			return;
		}

		UserProfile userProfile = projectInfo.getUserProfile();
		if (userProfile == null)
		{
			return;
		}

		ServerSettings serverSettings = userProfile.getServerSettings();
		checkServerSettings(serverSettings);

		runningPanel.showWaitMask(Messages.bundle.getMessage("CONNECTING_TO_MSG", Messages.bundle.getMessage("BACKUP_SERVER").toLowerCase()));
		try
		{
			PasswordResetRequest passwordResetRequest = new PasswordResetRequest(projectInfo, loginNameField.getValue().trim());
			passwordResetRequest.send();
			
			// Message type 1 here marks success, while the failure paths pass 0.
			String message = Messages.bundle.getMessage("THE_LINK_OF_RESET_PASSWORD_HAS_BEEN_SENT_TO_EMAIL_SUCCESSFULLY_MSG");
			JMainPanel.showMessage(mainController, SECTION_COLOR, 1, message);
		}
		finally
		{
			runningPanel.hideWaitMask();
		}
	}

	/**
	 * Same shape as startLoginThread but runs registerAccount; its IOException branch starts
	 * another register thread.
	 */
	protected void startRegisterThread()
	{
		new Thread()
		{
			public void run()
			{
				setControlsEnabled(false);
				try
				{
					registerAccount();
				}
				catch (IOException ioe)
				{
					JMainPanel.showMessage(mainController, SECTION_COLOR, 0, ioe.getMessage(), true);
					showServerSettings(true);
					startRegisterThread();
				}
				catch (Throwable t)
				{
					JMainPanel.showMessage(mainController, SECTION_COLOR, 0, t.getMessage());
				}
				finally
				{
					setControlsEnabled(true);
				}
			}
		}.start();
	}

	/**
	 * Under the wait mask, moves to the registration step when the registration panel reports
	 * registration available, and otherwise to the login step. Because setStep first completes the
	 * current step, calling this while on step 2 or 3 also registers or logs in.
	 */
	protected synchronized void registerAccount() throws Exception
	{
		UserProfile userProfile = ProfileManager.getUserProfile();
		if (userProfile == null)
		{
			return;
		}

		ServerSettings serverSettings = userProfile.getServerSettings();
		checkServerSettings(serverSettings);

		runningPanel.showWaitMask(Messages.bundle.getMessage("CONNECTING_TO_MSG", Messages.bundle.getMessage("BACKUP_SERVER").toLowerCase()));
		try
		{
			if (jRegistrationPanel.isRegistrationAvailable())
			{
				setStep(2);
			}
			else
			{
				setStep(3);
			}
		}
		finally
		{
			runningPanel.hideWaitMask();
		}
	}

	/**
	 * Called by saveFieldsToProfile, requestPasswordReset and registerAccount before they contact
	 * the server.
	 */
	protected void checkServerSettings(ServerSettings serverSettings)
	{
		if (serverSettings == null)
		{
			throw new IllegalArgumentException("[JLoginPanel.checkServerSettings] Server settings cannot be null.");
		}

		String host = serverSettings.getHost();
		if (host == null || "".equals(host))
		{
			showServerSettings(true);
		}
	}

	/**
	 * Free-trial button entry point; it runs registerAccount like startRegisterThread, and on
	 * IOException hands the retry to startRegisterThread.
	 */
	public void startFreeTrialThread()
	{
		new Thread()
		{
			public void run()
			{
				setControlsEnabled(false);
				try
				{
					registerAccount();
				}
				catch (IOException ioe)
				{
					JMainPanel.showMessage(mainController, SECTION_COLOR, 0, ioe.getMessage(), true);
					showServerSettings(true);
					startRegisterThread();
				}
				catch (Throwable t)
				{
					JMainPanel.showMessage(mainController, SECTION_COLOR, 0, t.getMessage());
				}
				finally
				{
					setControlsEnabled(true);
				}
			}
		}.start();
	}

	/**
	 * Switches from the login popup to the main window once a step has completed; an empty login
	 * name is used when there is no profile.
	 */
	protected void openMainPanel()
	{
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		UserProfile userProfile = projectInfo.getUserProfile();

		String loginName = "";

		if (userProfile != null)
		{
			loginName = userProfile.getName();
		}

		// Main panel setup runs only when the controller is a JMainFrame; canClosePanels returns
		// the JMainPanel to configure.
		if (mainController instanceof JMainFrame)
		{
			JMainPanel mainPanel = ((JMainFrame) mainController).canClosePanels();

			mainPanel.setLanguage(LanguageManager.getLanguage());

			String type = null;
			if (userProfile != null)
			{
				type = userProfile.getType();
			}

			// A missing account type counts as trial, as does the literal TRIAL; any other type is
			// non-trial.
			boolean isTrial = type == null || "TRIAL".equals(type);
			mainPanel.setTrial(isTrial);
			mainPanel.setLoginName(loginName);
			mainPanel.initialize();
			mainPanel.loadContent();

			// In restore wizard mode, a profile without backup sets ends the method here with a
			// message, before the popup is closed, the frame shown, password expiry checked or
			// afterLogin called.
			if (projectInfo.isRestoreWizard())
			{
				List backupSetList = null;

				if (userProfile != null)
				{
					backupSetList = userProfile.getBackupSetList();
				}

				if (backupSetList == null || backupSetList.isEmpty())
				{
					JMainPanel.showMessage(mainController, 0, Messages.bundle.getMessage("NO_BACKUP_SET_FOUND"));
					return;
				}

				mainPanel.showBuySms(false);
			}
		}

		popupPanel.closePopup();

		if (mainController instanceof JMainFrame)
		{
			// The splash closes and the frame becomes visible only for a JMainFrame controller.
			JSplashScreen.closeSplash();
			((JMainFrame) mainController).setVisible(true);
		}

		if (userProfile != null)
		{
			// The password is captured before validatePasswordExpiration, which may change it,
			// because write below receives the old password.
			String oldPassword = userProfile.getPassword();
			boolean userProfileUpdated = validatePasswordExpiration(mainController, ThemeColors.getSectionColor(), userProfile);
			if (!projectInfo.isRestoreWizard())
			{
				// Encryption keys are checked only outside the restore wizard. The check covers
				// sets that do not run on the server and have at least one of the four
				// on-this-computer options set; each failure is reported and the loop goes on to
				// the next set.
				List backupSetList = userProfile.getBackupSetList();
				if (backupSetList != null && !backupSetList.isEmpty())
				{
					Iterator backupSetIterator = backupSetList.iterator();
					while (backupSetIterator.hasNext())
					{
						BackupSet backupSet = (BackupSet) backupSetIterator.next();
						if (backupSet.isRunOnServer())
						{
							continue;
						}

						if (!backupSet.isRunCdpOnThisComputer() && !backupSet.isRunScheduleOnThisComputer() && !backupSet.isShowLogoutBackupReminderOnThisComputer()
								&& !backupSet.isShowOfflineBackupReminderOnThisComputer())
						{
							continue;
						}

						try
						{
							if (BSetHandler.validateEncryptionKey(mainController, ThemeColors.getSectionColor(), backupSet).isUpdated())
							{
								userProfileUpdated = true;
							}
						}
						catch (Throwable t)
						{
							JMainPanel.showMessage(mainController, ThemeColors.getSectionColor(), 0, t.getMessage(), true);
						}
					}
				}
			}

			// The profile is written once, if the expiry dialog or any key check reported a
			// change; a write failure is only reported.
			if (userProfileUpdated)
			{
				try
				{
					userProfile.write(oldPassword, true, true);
				}
				catch (Throwable t)
				{
					JMainPanel.showMessage(mainController, ThemeColors.getSectionColor(), 0, t.getMessage());
				}
			}
		}
		// Called last, also when there is no profile, with the same login name given to the main
		// panel.
		com.ixdaria.cloudbacko.ui.JLoginPanel.afterLogin(loginName);
	}

	/**
	 * Checks the profile's password age against the password settings. An expired password forces
	 * a mandatory change dialog. Otherwise, with 0 to 7 days left, the user is asked and an
	 * optional dialog follows a yes; for example 5 asks, while 8 or -1 do not. Returns true only
	 * when a change dialog ends with YES. A null controller or profile throws, and a null colour
	 * falls back to the project constant.
	 */
	public static boolean validatePasswordExpiration(MainController mc, Color sectionColor, UserProfile userProfile)
	{
		if (mc == null)
		{
			throw new IllegalArgumentException("[JLoginPanel.validatePasswordExpiration] mainController cannot be NULL");
		}

		if (userProfile == null)
		{
			throw new IllegalArgumentException("[JLoginPanel.validatePasswordExpiration] userProfile cannot be NULL");
		}

		if (sectionColor == null)
		{
			sectionColor = ProjectInfo.getConstant().getSectionColor();
		}

		boolean userProfileUpdated = false;
		// isNtUser comes from the LDAP settings' isLdapUser and is passed to both expiry checks.
		boolean isNtUser = userProfile.getLdapSettings().isLdapUser();
		PasswordSettings settings = PrivilegeChecker.getPasswordSettings(AppContext.getProjectInfo());
		long lastModifiedTime = userProfile.getPasswordHistory().getPasswordLastModifiedTime();
		if (PasswordSettings.isPasswordExpired(isNtUser, settings, lastModifiedTime))
		{
			JMainPanel.showMessage(mc, sectionColor, 0, Messages.bundle.getMessage("PASSWORD_EXPIRED_AND_MUST_BE_CHANGED"), true);
			userProfileUpdated = showChangePasswordDialog(mc, sectionColor, userProfile, true);
		}
		else
		{
			long numDaysLeft = PasswordSettings.getExpiryDays(isNtUser, settings, lastModifiedTime);
			if (numDaysLeft >= 0 && numDaysLeft <= 7)
			{
				if (confirmChangePasswordSoon(mc, sectionColor, numDaysLeft))
				{
					userProfileUpdated = showChangePasswordDialog(mc, sectionColor, userProfile, false);
				}
			}
		}

		return userProfileUpdated;
	}

	private static boolean confirmChangePasswordSoon(MainController mc, Color sectionColor, long daysLeft)
	{
		JBasicConfirmPanel dialog = new JBasicConfirmPanel(mc);
		dialog.setSectionColor(sectionColor);
		dialog.setMessage(3, Messages.bundle.getMessage("PASSWORD_WILL_BE_EXPIRED_SOON_AND_CHANGE_IT_NOW_QUESTION", Long.valueOf(daysLeft)), true);

		return dialog.showDialog() == BasicConfirmController.OPTION.YES;
	}

	private static boolean showChangePasswordDialog(MainController mc, Color sectionColor, UserProfile userProfile, boolean mandatory)
	{
		JLoginPanel$JRequestChangePasswordPanel dialog = new JLoginPanel$JRequestChangePasswordPanel(mc, sectionColor);
		dialog.setUserProfile(userProfile);
		dialog.setMandatory(mandatory);

		// The option returned by init decides the result; only YES counts as a profile update.
		return dialog.init() == BasicConfirmController.OPTION.YES;
	}

	/**
	 * Used by the login link. It moves to the login step, which first completes the step being
	 * left; any failure from that is shown as a message instead of propagating.
	 */
	protected void handleLoginError()
	{
		try
		{
			setStep(3);
		}
		catch (Throwable t)
		{
			JMainPanel.showMessage(mainController, SECTION_COLOR, 0, t.getMessage());
		}
	}

	/**
	 * Completes the step being left, then clamps the target to currentStepMin..3 (0 becomes 1, 5
	 * becomes 3) and shows it. If the current step's work throws, nothing changes and the
	 * exception reaches the caller, so a failed login stays on step 3. Asking for the step already
	 * shown still reruns that step's work but does not redraw.
	 */
	protected synchronized void setStep(int toStep) throws Exception
	{
		// The steps are internally connected to the current panel
		processCurrentStep();

		// Adjust step according to minimum and maximum
		if (toStep < currentStepMin)
		{
			toStep = currentStepMin;
		}
		else if (toStep > 3)
		{
			toStep = 3;
		}

		// Check if the panel must be refresh with new step
		if (toStep == currentStep)
		{
			return;
		}

		// Set the panel according to the new step
		showStep(toStep);
		// currentStep is updated last, so the show methods and setPopupState run while it still
		// holds the old step.
		setPopupState(toStep);

		// Set internal values
		currentStep = toStep;
	}

	/**
	 * Step 1 has no work. Step 2 registers and then opens the main panel; step 3 saves the form,
	 * logs in and opens the main panel. Any other value, such as the initial 0, does nothing.
	 */
	protected void processCurrentStep() throws Exception
	{
		// The steps are internally connected to the current panel
		switch (currentStep)
		{
			case 2: // Registration panel
				jRegistrationPanel.register();
				openMainPanel();
				break;

			case 3: // Login panel
				saveFieldsToProfile();
				connectAndLogin();
				openMainPanel();
				break;
		}
	}

	protected void showStep(int step)
	{
		switch (step)
		{
			case 1: // Start panel
				showStartPanel();
				break;

			case 2: // Registration panel
				showRegistrationPanel();
				break;

			case 3: // Login panel
				showLoginPanel();
				break;

		}
	}

	protected void showStartPanel()
	{
		popupPanel.setContent(jStartPanel);
	}

	protected void showRegistrationPanel()
	{
		popupPanel.setContent(jRegistrationPanel);
	}

	protected void showLoginPanel()
	{
		// Refills the form from the profile each time the login step is shown, which discards
		// unsaved edits.
		fillFieldsFromProfile();
		popupPanel.setContent(jLoginPanel);
	}

	/**
	 * Step 1 hides the popup buttons, step 2 shows them without back or server settings, and step
	 * 3 shows all of them. Other values change nothing.
	 */
	protected void setPopupState(int step)
	{
		switch (step)
		{
			case 1: // Start panel
				popupPanel.setButtonsVisible(false);
				break;
			case 2: // Registration panel
				popupPanel.setButtonsVisible(true);
				popupPanel.setBackButtonVisible(false);
				popupPanel.setServerSettingsButtonVisible(false);
				break;
			case 3: // Login panel
				popupPanel.setButtonsVisible(true);
				popupPanel.setBackButtonVisible(true);
				popupPanel.setServerSettingsButtonVisible(true);
				break;
		}
	}

	/**
	 * Toggles every interactive control on the start, login and registration panels plus the popup
	 * buttons; the worker threads call it with false before their work and with true after it.
	 */
	protected void setControlsEnabled(boolean enabled)
	{
		freeTrialButton.setEnabled(enabled);
		loginLink.setEnabled(enabled);

		loginNameField.setEnabled(enabled);
		domainField.setEnabled(enabled);
		passwordField.setEnabled(enabled);
		savePasswordCheckBox.setEnabled(enabled);
		forgotPasswordLink.setEnabled(enabled);

		jRegistrationPanel.setFieldsEnabled(enabled);
		popupPanel.setButtonsEnabled(enabled);
	}

	/**
	 * stayOnLoginPanel goes straight to the dialog's open; every call in this class passes true.
	 */
	protected void showServerSettings(boolean stayOnLoginPanel)
	{
		JServerSettingsItemPanel dialog = new JServerSettingsItemPanel(mainController);
		dialog.open(stayOnLoginPanel);
	}

	/**
	 * Builds all three step panels inside jContentPanel and wires clicks through anonymous
	 * subclasses; the texts set here are English placeholders that applyLocalizedText replaces.
	 */
	private void createComponents()
	{
		jContentPanel = new JPanel();
		jStartPanel = new JPanel();
		jStartContentPanel = new JPanel();
		startTitleParagraph = new JIxdariaTextParagraph();
		freeTrialButton = new JWideBorderButton()
		{

			@Override
			public void onClick()
			{
				startFreeTrialThread();
			}
		};
		jFooterPanel = new JPanel();
		orLabel = new JIxdariaTextLabel();
		loginLink = new JIxdariaTextLink()
		{

			protected void onClick()
			{
				// The start screen's login link goes through handleLoginError, that is,
				// setStep(3).
				handleLoginError();
			}
		};
		jLoginPanel = new JPanel();
		jHeaderPanel = new JPanel();
		loginTitleLabel = new JSubTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jLoginContentPanel = new JPanel();
		loginNameLabel = new JIxdariaTextLabel();
		loginNameField = new JIxdariaTextField();
		domainLabel = new JIxdariaTextLabel();
		domainField = new JIxdariaTextField();
		passwordLabel = new JIxdariaTextLabel();
		passwordField = new JIxdariaPasswordField();
		savePasswordCheckBox = new JIxdariaCheckBox()
		{
		};
		forgotPasswordLink = new JIxdariaTextLink()
		{

			protected void onClick()
			{
				// The forgot-password link calls startLoginThread, whose worker sends the password
				// reset request.
				startLoginThread();
			}
		};
		jRegistrationPanel = new JRegistrationPanel()
		{

			public void onNext()
			{
				// The registration form's next action starts startRegisterThread.
				startRegisterThread();
			}
		};

		//======== this ========
		setOpaque(false);
		setLayout(new BorderLayout());

		//======== jContentPanel ========
		{
			jContentPanel.setOpaque(false);
			jContentPanel.setLayout(new BorderLayout());

			//======== jStartPanel ========
			{
				jStartPanel.setOpaque(false);
				jStartPanel.setLayout(new BorderLayout());

				//======== jStartContentPanel ========
				{
					jStartContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 50));
					jStartContentPanel.setOpaque(false);
					GridBagLayout jStartContentPanelLayout = new GridBagLayout();
					jStartContentPanelLayout.columnWidths = new int[] {0};
					// Five rows: the title in row 0, the button in row 2 and the footer in row 4;
					// rows 1 and 3 hold nothing.
					jStartContentPanelLayout.rowHeights = new int[] {0, 0, 0, 0, 0};
					jStartContentPanel.setLayout(jStartContentPanelLayout);

					//---- startTitleParagraph ----
					startTitleParagraph.setBorder(BorderFactory.createEmptyBorder(0, 0, 40, 0));
					startTitleParagraph.setFont(subTitleFont);
					startTitleParagraph.setForeground(new Color(255, 255, 255));
					startTitleParagraph.setText("The Best On-Premises & Cloud Backup Software");
					startTitleParagraph.setAlignment(1);
					jStartContentPanel.add(startTitleParagraph, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 0, 0), 0, 0));

					//---- freeTrialButton ----
					freeTrialButton.setButtonColor(SECTION_COLOR);
					freeTrialButton.setButtonText("Free Trial");
					jStartContentPanel.add(freeTrialButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));

					//======== jFooterPanel ========
					{
						jFooterPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
						jFooterPanel.setOpaque(false);
						GridBagLayout jFooterPanelLayout = new GridBagLayout();
						// The middle column, 5 wide, is an empty gap between the or label and the
						// login link.
						jFooterPanelLayout.columnWidths = new int[] {0, 5, 0};
						jFooterPanelLayout.rowHeights = new int[] {0};
						jFooterPanel.setLayout(jFooterPanelLayout);

						//---- orLabel ----
						orLabel.setForeground(new Color(255, 255, 255));
						orLabel.setText("or");
						jFooterPanel.add(orLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.NONE,
							new Insets(0, 0, 0, 0), 0, 0));

						//---- loginLink ----
						loginLink.setLinkText("Login");
						loginLink.setLinkColor(java.awt.Color.WHITE);
						jFooterPanel.add(loginLink, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.NONE,
							new Insets(0, 0, 0, 0), 0, 0));
					}
					jStartContentPanel.add(jFooterPanel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));
				}
				jStartPanel.add(jStartContentPanel, BorderLayout.CENTER);
			}
			jContentPanel.add(jStartPanel, BorderLayout.NORTH);

			//======== jLoginPanel ========
			{
				jLoginPanel.setOpaque(false);
				jLoginPanel.setLayout(new BorderLayout());

				//======== jHeaderPanel ========
				{
					jHeaderPanel.setBorder(BorderFactory.createEmptyBorder(28, 50, 14, 50));
					jHeaderPanel.setOpaque(false);
					jHeaderPanel.setLayout(new BorderLayout());

					//---- loginTitleLabel ----
					loginTitleLabel.setText("Login");
					jHeaderPanel.add(loginTitleLabel, BorderLayout.CENTER);
				}
				jLoginPanel.add(jHeaderPanel, BorderLayout.NORTH);

				// The login form scrolls only vertically.
				scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

				//======== scrollablePanel ========
				{
					scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 50));
					scrollablePanel.setLayout(new BorderLayout());

					//======== jLoginContentPanel ========
					{
						jLoginContentPanel.setOpaque(false);
						jLoginContentPanel.setLayout(new GridBagLayout());

						//---- loginNameLabel ----
						loginNameLabel.setText("Login name");
						loginNameLabel.setTextColor(new Color(255, 255, 255));
						jLoginContentPanel.add(loginNameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
							GridBagConstraints.LINE_START, GridBagConstraints.NONE,
							new Insets(0, 0, 0, 0), 0, 0));

						//---- loginNameField ----
						loginNameField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
						jLoginContentPanel.add(loginNameField, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
							GridBagConstraints.LINE_START, GridBagConstraints.NONE,
							new Insets(0, 0, 0, 0), 0, 0));

						//---- domainLabel ----
						domainLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
						domainLabel.setText("Domain");
						domainLabel.setTextColor(new Color(255, 255, 255));
						jLoginContentPanel.add(domainLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
							GridBagConstraints.LINE_START, GridBagConstraints.NONE,
							new Insets(0, 0, 0, 0), 0, 0));

						//---- domainField ----
						domainField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
						jLoginContentPanel.add(domainField, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
							GridBagConstraints.LINE_START, GridBagConstraints.NONE,
							new Insets(0, 0, 0, 0), 0, 0));

						//---- passwordLabel ----
						passwordLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
						passwordLabel.setText("Password");
						passwordLabel.setTextColor(new Color(255, 255, 255));
						jLoginContentPanel.add(passwordLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
							GridBagConstraints.LINE_START, GridBagConstraints.NONE,
							new Insets(0, 0, 0, 0), 0, 0));

						//---- passwordField ----
						passwordField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
						jLoginContentPanel.add(passwordField, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
							GridBagConstraints.LINE_START, GridBagConstraints.NONE,
							new Insets(0, 0, 0, 0), 0, 0));

						//---- savePasswordCheckBox ----
						savePasswordCheckBox.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
						savePasswordCheckBox.setText("Save password");
						// Weights of 1.0 in both directions give this last cell all spare space,
						// and FIRST_LINE_START keeps the fields packed at the top left.
						jLoginContentPanel.add(savePasswordCheckBox, new GridBagConstraints(0, 6, 1, 1, 1.0, 1.0,
							GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
							new Insets(0, 0, 0, 0), 0, 0));
					}
					scrollablePanel.add(jLoginContentPanel, BorderLayout.CENTER);

					//---- forgotPasswordLink ----
					forgotPasswordLink.setBorder(BorderFactory.createEmptyBorder(9, 0, 10, 0));
					forgotPasswordLink.setLinkText("Forgot password");
					forgotPasswordLink.setLinkColor(SECTION_TEXT_COLOR);
					scrollablePanel.add(forgotPasswordLink, BorderLayout.SOUTH);
				}
				scrollPane.setViewportView(scrollablePanel);
				jLoginPanel.add(scrollPane, BorderLayout.CENTER);
			}
			jContentPanel.add(jLoginPanel, BorderLayout.CENTER);
			jContentPanel.add(jRegistrationPanel, BorderLayout.SOUTH);
		}
		add(jContentPanel, BorderLayout.NORTH);
	}
}

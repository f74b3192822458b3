/*
 * Password gate shown before the main UI, plus the static steps that run once login passes.
 * checkPassword reads the stored profile password. If the password is non-empty, it opens this
 * panel in a popup. Otherwise it starts the login thread straight away. Enter in the field or a
 * click on the button compares the typed text with the stored password: a match starts a
 * background thread (mobile authentication, then completeLogin, then an optional mobile reminder,
 * then a main-panel refresh), while a mismatch logs the failure and shows the status label. The
 * email-recovery path resets the password and reloads the stored copy, so later checks compare
 * against the new one.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.cloudbacko.LoginHelper;
import com.ixdaria.cloudbacko.MobileAppInfo;
import com.ixdaria.cloudbacko.MobileAuthChecker;
import com.ixdaria.backup.cmd.RuntimeStatus;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.ixdaria.obx.core.CoreMessages;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class JLoginPanel extends JPanel
{
	protected MainController controller;

	/**
	 * Set by showPopup, and each call replaces it; it stays null when checkPassword skips the
	 * popup because no password is set.
	 */
	protected JLoginPanel$JLoginPopupPanel popupPanel = null;

	/**
	 * Expected password, compared exactly against the typed text; startEmailRecovery reloads it
	 * from the profile after a reset.
	 */
	protected String password = null;
	/**
	 * Passed to doMobileAuthentication as isOpenAuthPageDirectly; when true, the login thread also
	 * skips the mobile feature reminder.
	 */
	protected final boolean isAutoLogin;

	public JLoginPanel(MainController mainController, String password, boolean isAutoLogin)
	{
		super();

		if (mainController == null)
		{
			throw new IllegalArgumentException("[JLoginPanel] mainController cannot be null.");
		}

		this.controller = mainController;
		this.password = password;
		this.isAutoLogin = isAutoLogin;

		init();
	}

	/**
	 * initComponents must run first, because the later steps use the fields it creates; any
	 * exception is only printed, which can leave the panel partly built.
	 */
	private void init()
	{
		try
		{
			initComponents();
			initStatus();
			updateTexts();
			addDocumentListener();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initStatus()
	{
		hideStatus();
	}

	public void updateTexts()
	{
		// Replaces the English placeholder texts set in initComponents with localized messages.
		messageLabel.setText(UiRes.messages.getMessage("PLEASE_ENTER_PASSWORD"));
		loginButton.setButtonText(UiRes.messages.getMessage("LOGIN"));
	}

	private void addDocumentListener()
	{
		// Any edit hides the incorrect-password status, so the error disappears as soon as the
		// user retypes.
		passwordField.attachDocumentListener(new DocumentListener()
		{

			public void insertUpdate(DocumentEvent e)
			{
				hideStatus();
			}

			public void removeUpdate(DocumentEvent e)
			{
				hideStatus();
			}

			public void changedUpdate(DocumentEvent e) { hideStatus(); }
		});
	}

	public void showPopup()
	{
		popupPanel = new JLoginPanel$JLoginPopupPanel(this, controller);
		popupPanel.showInWindow();
	}

	protected void hideStatus()
	{
		statusLabel.setVisible(false);
	}

	protected void showStatus()
	{
		statusLabel.setVisible(true);
	}

	protected void verifyPassword()
	{
		// An exact, case-sensitive match of the full text is required; there is no trimming.
		if (passwordField.getPasswordText().equals(password))
		{
			promptLogin();
		}
		else
		{
			showIncorrectPassword();
		}
	}

	/**
	 * Return user name to be used for product logging.
	 *
	 * @return user name.
	 */
	protected String getUserName()
	{
		UserProfile userProfile = UserProfileProvider.getUserProfile();
		// Falls back to an empty user name, so the log message is still built when no profile is
		// loaded.
		return userProfile != null ? userProfile.getName() : "";
	}

	/**
	 * Log check password failed.
	 */
	protected void logLoginFailed(String reason)
	{
		ProjectInfo appContext = AppContext.getProjectInfo();
		// Without project info there is no system logger, so nothing is logged.
		if (appContext == null)
		{
			return;
		}

		try
		{
			String msg = ObcRes.messages.getMessage("LOGIN_FAILED", getUserName());
			// A non-empty reason is appended after a space, e.g. a base message "X" with reason
			// "Y" becomes "X Y".
			if (reason != null && !"".equals(reason))
			{
				msg += " " + reason;
			}

			appContext.getSystemLogger().logWarning(
					"JLoginPanel.logCheckPasswordFailed",
					"Login Logout",
					msg
			);
		}
		catch (Throwable t)
		{
			// Ignore
		}
	}

	protected void showIncorrectPassword()
	{
		String message = CoreMessages.messages.getMessage("PASSWORD_INCORRECT");
		logLoginFailed(message);
		statusLabel.setText(message);
		showStatus();
	}

	/**
	 * Static method to log login success.
	 */
	protected static void logLoginSuccess(String userName)
	{
		ProjectInfo product = AppContext.getProjectInfo();
		if (product == null)
		{
			return;
		}

		try
		{
			// For this product type, the stored login info is updated before the success message
			// is logged.
			if (product.isCBK())
			{
				LoginHelper.updateLoginInfo(product, null);
			}

			String msg = ObcRes.messages.getMessage("LOGIN_SUCCESS", userName);

			product.getSystemLogger().logInfo("JLoginPanel.logLoginSuccess", "Login Logout", msg);
		}
		catch (Throwable t)
		{
			// A failure is reported only on the console, and only in debug mode; login continues
			// regardless.
			if (ThemeColors.getRuntimeStatus().isDebug())
			{
				System.out.println("[JMobileAuthenticationVerifyPanel.logLoginSuccess] Failed to log login success. (Reason: " + t.getMessage() + ")");
			}
		}
	}

	protected void startLoginThread()
	{
		// The steps run in order on a new thread, away from the caller; if doMobileAuthentication
		// throws because no profile exists, the thread ends before completeLogin runs.
		new Thread()
		{
			public void run()
			{
				JLoginPanel.doMobileAuthentication(controller, ThemeColors.getRuntimeStatus(), true, isAutoLogin);

				JLoginPanel.completeLogin(controller, getUserName());

				if (!isAutoLogin)
				{
					JLoginPanel.showMobileFeatureReminder(controller, ThemeColors.getRuntimeStatus());
				}

				// the main panel is the JMainFrame's (MainController has no main-panel getter; JMainPanel
				// itself tests its owner so): refresh its profile view (title, logo, account name) after login
				if (controller instanceof JMainFrame)
				{
					((JMainFrame) controller).getMainPanel().refresh();
				}
			}
		}.start();
	}

	/**
	 * Does nothing when mobile authentication is disabled. When it is enabled but no device is
	 * registered, it shows either the reminder or the setup panel, and only if
	 * isShowMobileSetupOrReminder is set. When at least one device is registered, it always shows
	 * the mobile login panel.
	 */
	public static void doMobileAuthentication(MainController parent, RuntimeStatus runtimeStatus, boolean isShowMobileSetupOrReminder, boolean isOpenAuthPageDirectly)
	{
		ProjectInfo appContext = AppContext.getProjectInfo();
		UserProfile userProfile = appContext != null ? appContext.getUserProfile() : null;
		if (userProfile == null)
		{
			throw new RuntimeException("[JLoginPanel.doMobileAuthentication] User profile not found.");
		}

		MobileAuthenticationSettings setting = userProfile.getMobileAuthenticationSettings();
		if (MobileAuthChecker.isAuthenticationEnabled(appContext, setting))
		{
			if (setting.getDeviceList().size() == 0)
			{
				if (isShowMobileSetupOrReminder)
				{
					try
					{
						MobileAppInfo mobileAppInfo = ThemeColors.getMobileAppInfo();
						if (MobileAuthChecker.isAuthReminderRequired(appContext, setting))
						{
							JLoginPanel.showMobileFeatureReminderPanel(parent, runtimeStatus, mobileAppInfo);
						}
						else
						{
							JLoginPanel.showMobileAuthenticationSetup(parent, runtimeStatus, mobileAppInfo);
						}
					}
					catch (Throwable t)
					{
						if (runtimeStatus.isDebug())
						{
							System.out.println("[JLoginPanel.doMobileAuthentication] Cannot get mobile app info (" + t.getMessage() + ")");
						}
					}
				}
			}
			else
			{
				JLoginPanel.showMobileAuthenticationLogin(parent, runtimeStatus, isOpenAuthPageDirectly);
			}
		}
	}

	public static void showMobileFeatureReminder(MainController parent, RuntimeStatus runtimeStatus)
	{
		ProjectInfo appContext = AppContext.getProjectInfo();
		UserProfile userProfile = appContext != null ? appContext.getUserProfile() : null;
		if (userProfile == null)
		{
			throw new RuntimeException("[JLoginPanel.showMobileFeatureReminderPanel] User profile not found.");
		}

		// One reminder panel covers both cases: it is shown if either the authentication reminder
		// or the backup reminder is due.
		if (MobileAuthChecker.isAuthReminderRequired(appContext, userProfile.getMobileAuthenticationSettings()) ||
			MobileAuthChecker.isBackupReminderRequired(appContext, userProfile.getMobileBackupSettings()))
		{
			try
			{
				showMobileFeatureReminderPanel(parent, runtimeStatus, ThemeColors.getMobileAppInfo());
			}
			catch (Throwable t)
			{
				if (runtimeStatus.isDebug())
				{
					System.out.println("[JLoginPanel.showMobileFeatureReminderPanel] Cannot get mobile app info (" + t.getMessage() + ")");
				}
			}
		}
	}

	public static void showMobileFeatureReminderPanel(MainController parent, RuntimeStatus runtimeStatus, MobileAppInfo mobileAppInfo)
	{
		// The wait mask covers only the construction of the panel. The finally block hides the
		// mask even if construction throws; the exception then propagates and showReminder is
		// never reached.
		JRunningPanel runningPanel = new JRunningPanel(parent);
		JMobileFeatureReminderPanel mobileFeatureReminder = null;
		try
		{
			runningPanel.showMask(UiRes.messages.getMessage("PLEASE_WAIT_MSG"));
			mobileFeatureReminder = new JMobileFeatureReminderPanel(parent, ThemeColors.getThemeColor(), runtimeStatus, mobileAppInfo);
		}
		finally
		{
			runningPanel.hideMask();
		}

		mobileFeatureReminder.showReminder();
	}

	public static void showMobileAuthenticationSetup(MainController parent, RuntimeStatus runtimeStatus, MobileAppInfo mobileAppInfo)
	{
		JRunningPanel runningPanel = new JRunningPanel(parent);
		JMobileAuthenticationSetupPanel mobileAuthenticationSetup = null;
		try
		{
			runningPanel.showMask(UiRes.messages.getMessage("PLEASE_WAIT_MSG"));
			// The afterSetup hook is overridden to do nothing.
			mobileAuthenticationSetup = new JMobileAuthenticationSetupPanel(parent, ThemeColors.getThemeColor(), true, null, runtimeStatus, mobileAppInfo)
			{
				@Override
				protected void afterSetup() {}
			};
		}
		finally
		{
			runningPanel.hideMask();
		}

		mobileAuthenticationSetup.showPopup(true);
	}

	public static void showMobileAuthenticationLogin(MainController parent, RuntimeStatus runtimeStatus, boolean isOpenAuthPageDirectly)
	{
		JRunningPanel runningPanel = new JRunningPanel(parent);
		JMobileAuthenticationLoginPanel mobileAuthenticationLogin = null;
		try
		{
			runningPanel.showMask(UiRes.messages.getMessage("PLEASE_WAIT_MSG"));
			mobileAuthenticationLogin = new JMobileAuthenticationLoginPanel(parent, ThemeColors.getThemeColor(), runtimeStatus, isOpenAuthPageDirectly);
		}
		finally
		{
			runningPanel.hideMask();
		}

		mobileAuthenticationLogin.showPopup(true);
	}

	/**
	 * Runs after mobile authentication has finished: it stores the Windows SID first, then runs
	 * the MAPI/CDO check, then logs the success.
	 */
	public static void completeLogin(MainController parent, String userName)
	{
		// Store the current Windows user SID in the user profile
		updateWindowsUserSid();

		// Check the MAPI/CDO version
		checkMapiCdoVersion(parent);

		// Log login success
		JLoginPanel.logLoginSuccess(userName);
	}

	protected void promptLogin()
	{
		// The login thread is started before the popup's init is called; with no popup (no
		// password set), only the thread runs.
		startLoginThread();

		if (popupPanel != null)
		{
			popupPanel.init();
		}
	}

	public static void checkPassword(MainController parent, boolean isAutoLogin)
	{
		UserProfile userProfile = UserProfileProvider.getUserProfile();
		if (userProfile == null)
		{
			// A missing profile is an error here rather than being treated as "no password".
			throw new RuntimeException("[JLoginPanel.checkPassword] User profile not found.");
		}

		String password = userProfile.getPassword();

		JLoginPanel loginPanel = new JLoginPanel(parent, password, isAutoLogin);

		// A null or empty stored password skips the popup entirely and logs in directly.
		if(password != null && !"".equals(password))
		{
			loginPanel.showPopup();
		}
		else
		{
			loginPanel.startLoginThread();
		}
	}

	public static void updateWindowsUserSid()
	{
		// Without drive info there is no SID to read, so the profile is left unchanged.
		WinFileUtil driveInfo = ThemeColors.getDriveInfo();
		if (driveInfo == null)
		{
			return;
		}

		UserProfile userProfile = UserProfileProvider.getUserProfile();
		if (userProfile == null)
		{
			throw new RuntimeException("[JLoginPanel.updateCurrentWindowsUserSID] User profile not found.");
		}

		String windowsUserSID = driveInfo.getSID();
		// The SID is written only when it is non-blank after trimming and differs from the stored
		// one; e.g. " S-1 " against a stored "S-1" trims to an equal value, so nothing is written.
		if ((windowsUserSID != null) && (!"".equals(windowsUserSID.trim())))
		{
			windowsUserSID = windowsUserSID.trim();

			if (!windowsUserSID.equals(userProfile.getSecurityIdentifier()))
			{
				userProfile.setSecurityIdentifier(windowsUserSID);

				// A failed write is only printed; the new SID stays set on the in-memory profile.
				try { userProfile.write(); } catch (Throwable t) { t.printStackTrace(); }
			}
		}
	}

	public static void checkMapiCdoVersion(MainController parent)
	{
		// Without project info the check is skipped silently.
		ProjectInfo appContext = AppContext.getProjectInfo();
		if (appContext == null)
		{
			return;
		}

		try
		{
			appContext.checkExchangeVersion(); // checkMAPICDODisplayVersion -> ProjectInfo.checkExchangeVersion (008 ProjectInfo twin: MAPI CDO display-version check when a MAPI mail set exists)
		}
		catch (Throwable t)
		{
			// Any failure of the check is shown to the user as a warning dialog containing the
			// exception message, and login continues.
			JMainPanel.showMessage3(parent, JOptionPane.WARNING_MESSAGE, t.getMessage());
		}
	}

	protected void startEmailRecovery()
	{
		// Runs on its own thread because showPopup blocks until the recovery popup closes.
		new Thread()
		{
			public void run()
			{
				JMobileAuthenticationEmailRecoveryPanel emailRecoveryPanel = new JMobileAuthenticationEmailRecoveryPanel(controller, ThemeColors.getThemeColor(), ThemeColors.getRuntimeStatus())
				{
					@Override
					protected boolean isPasswordRecovery() { return true; }
					@Override
					protected void onStart() {}
					@Override
					protected String getIntroduction() { return CoreMessages.messages.getMessage("MOBILE_AUTH_RESET_PASSWORD_EMAIL_INTRODUCTION", ProjectInfo.getConstant().getProductName()); }
					@Override
					protected String getEmailSubject() { return CoreMessages.messages.getMessage("MOBILE_AUTH_RECOVERY_EMAIL_SUBJECT", UiRes.messages.getMessage("PASSWORD_LOCK"), LoginHelper.getUserName(projectInfo)); }
					// Cancelling returns the user to the password popup.
					@Override
					protected void onCancel() { popupPanel.showInWindow(); }
					@Override
					protected void onRecovered() // the code was accepted (the recovery panel's success hook)
					{
						JMobileAuthenticationResetPasswordPanel resetPasswordPanel = new JMobileAuthenticationResetPasswordPanel(controller, ThemeColors.getThemeColor());
						resetPasswordPanel.openPopup();

						// The stored password is reloaded after the reset popup, so verifyPassword
						// compares against the newly set password.
						JLoginPanel.this.password = UserProfileProvider.getUserProfile().getPassword();
						popupPanel.showInWindow();
					}
				};

				// The popup's init is called before the recovery popup is shown.
				if (popupPanel != null)
				{
					popupPanel.init();
				}

				emailRecoveryPanel.showPopup(); // blocks until the recovery popup closes
			}
		}.start();
	}

	/**
	 * Layout: the message sits on top, then the password field with the login button to its right,
	 * then the status row at the bottom.
	 */
	private void initComponents()
	{
		jLoginPanel = new JPanel();
		messageLabel = new JIxdariaTextLabel();
		jPasswordPanel = new JPanel();
		jPasswordAlignPanel = new JPanel();
		passwordField = new JIxdariaPasswordField()
		{
			@Override
			public void onEnterPressed() { verifyPassword(); } // onAction -> built onEnterPressed (Enter in the field)
		};
		loginButton = new JIxdariaButton()
		{
			@Override
			protected void onButtonClicked(MouseEvent evt)
			{
				super.onButtonClicked(evt);
				verifyPassword();
			}
		};
		jStatusPanel = new JPanel();
		statusLabel = new JBulletLabel();
		// Fixed at 20 px high and placed WEST in the status row. Because BorderLayout ignores
		// invisible components but keeps this filler, the row keeps its height while the status
		// label is hidden, so the layout does not jump when the error appears.
		filler1 = new Box.Filler(new Dimension(0, 20), new Dimension(0, 20), new Dimension(32767, 20));

		setOpaque(false);
		setLayout(new BorderLayout());

		jLoginPanel.setOpaque(false);
		jLoginPanel.setLayout(new BorderLayout());

		// Placeholder text; updateTexts overwrites it right after construction.
		messageLabel.setText("Please enter your password");
		jLoginPanel.add(messageLabel, BorderLayout.NORTH);

		jPasswordPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jPasswordPanel.setOpaque(false);
		jPasswordPanel.setLayout(new GridBagLayout());

		jPasswordAlignPanel.setOpaque(false);
		jPasswordAlignPanel.setLayout(new BorderLayout());
		jPasswordAlignPanel.add(passwordField, BorderLayout.CENTER);

		// The 5 px left border separates the button from the password field.
		loginButton.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		loginButton.setButtonText("Login");
		jPasswordAlignPanel.add(loginButton, BorderLayout.EAST);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// With the default fill of NONE, the field-and-button group keeps its preferred width and
		// stays pinned to the leading edge; weightx only assigns the extra space to the cell.
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jPasswordPanel.add(jPasswordAlignPanel, gridBagConstraints);

		jLoginPanel.add(jPasswordPanel, BorderLayout.CENTER);

		jStatusPanel.setOpaque(false);
		jStatusPanel.setLayout(new BorderLayout());

		// Placeholder text; showIncorrectPassword sets the real message before the label is shown.
		statusLabel.setText("Incorrect password");
		statusLabel.setIconType(1);
		jStatusPanel.add(statusLabel, BorderLayout.CENTER);
		jStatusPanel.add(filler1, BorderLayout.WEST);

		jLoginPanel.add(jStatusPanel, BorderLayout.SOUTH);

		add(jLoginPanel, BorderLayout.CENTER);
	}

	private Box.Filler filler1;
	protected JBulletLabel statusLabel;
	private JIxdariaButton loginButton;
	private JPanel jLoginPanel;
	private JPanel jPasswordAlignPanel;
	protected JIxdariaPasswordField passwordField;
	protected JIxdariaTextLabel messageLabel;
	private JPanel jPasswordPanel;
	private JPanel jStatusPanel;
}

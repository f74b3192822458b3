/*
 * Asks for the user's password and records each login. checkPassword reads the profile password:
 * an empty one records the login at once, otherwise a JLoginPanel is shown in a popup. Submitting
 * by Enter or the Login button compares the typed text with the stored password. A match records
 * the login and closes the popup; a mismatch logs a failure and shows the status line, which hides
 * again as soon as the field is edited. Recording a login first stores a changed Windows security
 * identifier in the profile, then writes a success entry to the system log.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class JLoginPanel extends JPanel
{
	protected UiContext mainController;
	private JLoginPanel$JLoginPopupPanel popupPanel = null;

	/**
	 * Stored password that the typed text must equal exactly; when it is null, no input matches.
	 */
	private String password = null;
	private JPanel jLoginPanel;
	protected JIxdariaTextLabel promptLabel;
	private JPanel jPasswordPanel;
	private JPanel jPasswordAlignPanel;
	protected JIxdariaPasswordField passwordField;
	private JIxdariaButton loginButton;
	private JPanel jStatusPanel;
	protected JBulletLabel statusLabel;
	private Box.Filler filler1;

	public JLoginPanel(final UiContext a_mainController, String a_password)
	{
		if (a_mainController == null)
		{
			throw new IllegalArgumentException("[JLoginPanel] mainController cannot be null.");
		}
		this.mainController = a_mainController;
		this.password = a_password;
		
		try
		{
			jLoginPanel = new JPanel();
			promptLabel = new JIxdariaTextLabel();
			jPasswordPanel = new JPanel();
			jPasswordAlignPanel = new JPanel();
			passwordField = new JIxdariaPasswordField()
			{
				protected final void onSubmit()
				{
					onPasswordSubmit();
				}
			};
			loginButton = new JIxdariaButton()
			{
				protected final void onClick(final MouseEvent event)
				{
					super.onClick(event);
					onPasswordSubmit();
				}
			};
			jStatusPanel = new JPanel();
			statusLabel = new JBulletLabel();
			// Spacer with a preferred size of 0 by 20, so on the west side it adds height, not
			// width, to the status row.
			filler1 = new Box.Filler(new Dimension(0, 20), new Dimension(0, 20), new Dimension(32767, 20));

			setOpaque(false);
			setLayout(new BorderLayout());

			jLoginPanel.setOpaque(false);
			jLoginPanel.setLayout(new BorderLayout());

			// Replaced by localized text in resetPrompt at the end of setup.
			promptLabel.setText("Please enter your password");
			jLoginPanel.add(promptLabel, BorderLayout.NORTH);

			jPasswordPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
			jPasswordPanel.setOpaque(false);
			jPasswordPanel.setLayout(new GridBagLayout());

			jPasswordAlignPanel.setOpaque(false);
			jPasswordAlignPanel.setLayout(new BorderLayout());
			jPasswordAlignPanel.add(passwordField, BorderLayout.CENTER);

			loginButton.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
			loginButton.setButtonText("Login");
			jPasswordAlignPanel.add(loginButton, BorderLayout.EAST);

			GridBagConstraints alignConstraints = new GridBagConstraints();
			alignConstraints.anchor = GridBagConstraints.LINE_START;
			alignConstraints.weightx = 1.0;
			jPasswordPanel.add(jPasswordAlignPanel, alignConstraints);
			jLoginPanel.add(jPasswordPanel, BorderLayout.CENTER);

			jStatusPanel.setOpaque(false);
			jStatusPanel.setLayout(new BorderLayout());

			// Replaced by the localized message in showIncorrectPassword before it is shown, since
			// hideStatus runs at the end of setup.
			statusLabel.setText("Incorrect password");
			statusLabel.setBulletType(1);
			jStatusPanel.add(statusLabel, BorderLayout.CENTER);
			jStatusPanel.add(filler1, BorderLayout.WEST);
			jLoginPanel.add(jStatusPanel, BorderLayout.SOUTH);

			add(jLoginPanel, BorderLayout.CENTER);

			// The status starts hidden, and the prompt and button take localized text.
			hideStatus();
			resetPrompt();
			
			// hide the error status as soon as the password is edited
			passwordField.addDocumentListener2(new DocumentListener()
			{
				public final void insertUpdate(final DocumentEvent event)
				{
					hideStatus();
				}

				public final void removeUpdate(final DocumentEvent event)
				{
					hideStatus();
				}

				public final void changedUpdate(final DocumentEvent event)
				{
					hideStatus();
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void resetPrompt()
	{
		promptLabel.setText(Messages.bundle.getMessage("PLEASE_ENTER_PASSWORD"));
		loginButton.setButtonText(Messages.bundle.getMessage("LOGIN"));
	}

	public final void showPopup()
	{
		this.popupPanel = new JLoginPanel$JLoginPopupPanel(this, mainController);
		popupPanel.showMask();
	}

	protected final void hideStatus()
	{
		statusLabel.setVisible(false);
	}
	
	protected final void showStatus()
	{
		statusLabel.setVisible(true);
	}
	
	/**
	 * Called from both the field's onSubmit and the button click. equals is called on the typed
	 * text, so a null stored password never matches.
	 */
	protected void onPasswordSubmit()
	{
		String passwordEntered = passwordField.getPassword();

		if (passwordEntered.equals(password))
		{
			onPasswordMatched();
		}
		else
		{
			showIncorrectPassword();
		}
	}

	/**
	 * Falls back to an empty name when no user profile is loaded.
	 */
	protected String getUserName()
	{
		UserProfile userProfile = ColorUtil.getUserProfile();
		if (userProfile != null)
			return userProfile.getName();
		else
			return "";
	}

	/**
	 * Builds the LOGIN_FAILED message for the current user and appends the detail after a space
	 * when it is non-null and non-empty. It does nothing without project info, and any logging
	 * failure is swallowed, so the status line is still shown.
	 */
	protected void logLoginFailure(final String a_detailMessage)
	{
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		if (projectInfo == null)
		{
			return;
		}
		
		try
		{
			String message = ObcRes.bundle.getMessage("LOGIN_FAILED", getUserName());
			if (a_detailMessage != null && !"".equals(a_detailMessage))
			{
				message += " " + a_detailMessage;
			}
			projectInfo.getSystemLogger().warn("JLoginPanel.logCheckPasswordFailed", "Login Logout", message);
		}
		catch (Throwable t) 
		{
			return;
		}
	}

	protected void showIncorrectPassword()
	{
		String message = ObcRes.bundle.getMessage("PASSWORD_INCORRECT");
		logLoginFailure(message);
		
		statusLabel.setText(message);
		showStatus();
	}

	protected void recordCurrentLogin()
	{
		recordLogin(getUserName());
	}

	/**
	 * Updates the stored security identifier before logging success. A missing profile throws from
	 * that step, so no success entry is written.
	 */
	public static void recordLogin(final String a_userName)
	{
		updateCurrentWindowsUserSID();
		
		logLoginSuccess(a_userName);
	}
	
	/**
	 * Runs only when a drive info provider exists. The SID is trimmed; a null or blank result, or
	 * one equal to the stored value, leaves the profile alone. Only a different value is saved,
	 * and write errors are printed rather than thrown.
	 */
	private static void updateCurrentWindowsUserSID()
	{
		WinFileUtil driveInfoProvider = ThemeColors.getDriveInfoProvider();
		if (driveInfoProvider != null)
		{
			UserProfile userProfile = ColorUtil.getUserProfile();
			if (userProfile == null)
			{
				throw new RuntimeException("[JLoginPanel.updateCurrentWindowsUserSID] User profile not found.");
			}
			
			String secureId = driveInfoProvider.getSID();
			if (secureId == null || "".equals(secureId = secureId.trim()))
			{ // Result is invalid
			}
			else if (secureId.equals(userProfile.getSecurityIdentifier()))
			{ // OS Security Identifier remains the same
			}
			else
			{ // OS Security Identifier is different
				userProfile.setSecurityIdentifier(secureId);
				
				try
				{
					userProfile.write();
				}
				catch (Throwable t)
				{
					t.printStackTrace();
				}
			}
		}
	}
	
	private static void logLoginSuccess(final String a_userName)
	{
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		if (projectInfo == null)
		{
			return;
		}
		
		try
		{
			projectInfo.getSystemLogger().info("JLoginPanel.logLoginSuccess", "Login Logout", ObcRes.bundle.getMessage("LOGIN_SUCCESS", a_userName));
		}
		catch (Throwable t) 
		{
			return;
		}
	}

	/**
	 * Records the login in every case, but calls closePopup only when showPopup created a popup.
	 */
	protected final void onPasswordMatched()
	{
		recordCurrentLogin();
		
		if (popupPanel != null)
		{
			this.popupPanel.closePopup();
		}
	}
	
	/**
	 * A profile must exist or a RuntimeException is thrown. A panel is built in both branches, but
	 * only a non-empty password shows the popup; a null or empty password counts as an immediate
	 * login.
	 */
	public static void checkPassword(final UiContext a_controller)
	{
		UserProfile userProfile = ColorUtil.getUserProfile();
		if (userProfile == null)
		{
			throw new RuntimeException("[JLoginPanel.checkPassword] User profile not found.");
		}
		
		String profilePassword = userProfile.getPassword();
		
		JLoginPanel loginPanel = new JLoginPanel(a_controller, profilePassword);
		
		if (profilePassword == null || "".equals(profilePassword))
		{
			loginPanel.recordCurrentLogin();
		}
		else
		{
			loginPanel.showPopup();
		}
	}
}

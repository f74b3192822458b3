/*
 * Holds a password form with two views, a current-password check and a new-plus-reenter pair, and
 * shows it inside a popup panel that each show method creates anew. showChangePasswordPopup,
 * showDisableLockPopup and showEnableLockPopup set passwordChanged and confirmCurrentFirst, pick
 * the starting view and title, and open the popup with this panel as its content. While
 * passwordChanged is false, the popup's confirm press calls verifyCurrentPassword, which either
 * reveals the new password view or submits the popup directly. Once it is true, the popup runs
 * validateNewPassword (skipped when confirmCurrentFirst is false) and then saveSettings, which
 * writes the new password to the user profile.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.JMainPanel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JChangePasswordSettingPanel extends JSettingsBasicPanel
{
	/**
	 * Resolved once when the class loads; null outside OBC mode, so validateNewPassword then skips
	 * the complexity and history checks.
	 */
	protected static final PasswordSettings passwordPolicy = AppContext.getInstance().isOBC() ? PrivilegeChecker.getPasswordSettings(AppContext.getInstance()) : null;

	/**
	 * Replaced by a new popup on every show method call; the view switches only relabel its OK
	 * button when one exists.
	 */
	protected JChangePasswordSettingPanel$JChangePasswordPopupPanel popupPanel = null;

	/**
	 * False while the current password still needs confirming; verifyCurrentPassword sets it on a
	 * match, and showEnableLockPopup sets it up front because that flow asks for no current
	 * password.
	 */
	protected boolean passwordChanged = false;

	/**
	 * When true, a correct current password leads on to the new password view behind a Next
	 * button; showDisableLockPopup clears it so that confirming alone completes the popup.
	 */
	protected boolean confirmCurrentFirst = true;

	protected MainController parentSection;

	/**
	 * Colours the title label and the message boxes, and the popup reads it for its own section
	 * colour.
	 */
	protected Color sectionColor;

	/**
	 * New and reenter fields; shown in turn with jConfirmPasswordContentPanel so only one view is
	 * visible at a time.
	 */
	private JPanel jChangePasswordContentPanel;

	private JPanel jChangePasswordPanel;

	private JSubTitleLabel titleLabel;

	private JPanel jConfirmPasswordContentPanel;

	private JFixedWidthPanel fixedWidthPanel;

	private JIxdariaPasswordField newPasswordField;

	private JIxdariaTextLabel newPasswordLabel;

	private JPanel jNewPasswordPanel;

	private JPanel jPasswordContentPanel;

	private JIxdariaPasswordField currentPasswordField;

	private JIxdariaTextLabel currentPasswordLabel;

	private JIxdariaPasswordField reenterPasswordField;

	private JIxdariaTextLabel reenterPasswordLabel;

	private JPanel jReenterNewPasswordPanel;

	private JIxdariaScrollPane scrollPane;

	private JIxdariaScrollablePanel scrollablePanel;

	public JChangePasswordSettingPanel(MainController parentSection, Color sectionColor)
	{
		this.parentSection = parentSection;
		this.sectionColor = sectionColor;
		// Must follow both assignments, since buildLayout reads sectionColor for the title.
		init();
	}

	private void init()
	{
		// A layout failure is printed rather than thrown, so construction still completes.
		try
		{
			buildLayout();
			// Runs after buildLayout because it needs the labels to exist; it replaces their
			// English placeholder texts with localized messages.
			refreshLabels();
		}
		catch(Exception e1)
		{
			e1.printStackTrace();
		}
	}

	public void refreshLabels()
	{
		titleLabel.setText(Messages.resources.getMessage("CHANGE_PASSWORD"));
		currentPasswordLabel.setText(Messages.resources.getMessage("PLEASE_CONFIRM_CURRENT_PASSWORD"));
		newPasswordLabel.setText(Messages.resources.getMessage("NEW_PASSWORD"));
		// The reenter label fills a generic template with the lower-cased localized word for
		// password.
		reenterPasswordLabel.setText(Messages.resources.getMessage("GENERIC_REENTER_VALUE", Messages.resources.getMessage("PASSWORD").toLowerCase()));
	}

	/**
	 * Left empty: the fields start blank, and the stored password is read only when verifying.
	 */
	@Override
	protected void loadSettings()
	{
	}

	/**
	 * Empty hook the popup calls on escape before closing itself; subclasses can override it.
	 */
	protected void onApplied() // 008 twin's cancel hook (007 onBeforeSave)
	{

	}

	@Override
	public boolean saveSettings() throws Exception
	{
		// Without a loaded user profile nothing is written and false is returned.
		if (userProfile == null)
		{
			return false;
		}

		// The popup validates before this only when confirmCurrentFirst is true; otherwise the new
		// password field's text is stored unchecked.
		userProfile.setPassword(newPasswordField.getPasswordText());
		return true;
	}

	/**
	 * Unlike saveSettings, this reads userProfile without a null check.
	 */
	final void verifyCurrentPassword()
	{
		String password = userProfile.getPassword();
		// The typed text is the receiver, so a null stored password simply fails the match.
		if (currentPasswordField.getPasswordText().equals(password))
		{
			passwordChanged = true;
			// The change flow moves on to the new password fields; the disable flow has nothing
			// more to enter and submits the popup at once, which now sees passwordChanged as true.
			if (confirmCurrentFirst)
				showNewPasswordView();
			else
				popupPanel.submit(); // the popup's confirm press (008 twin submit)
		}
		else
		{
			// On a mismatch the confirm view stays up and passwordChanged stays false.
			JMainPanel.showMessage(parentSection, sectionColor, 0, Messages.resources.getMessage("CURRENT_PASSWORD_INCORRECT_MSG"));
		}
	}

	/**
	 * Failures come back as exceptions carrying the localized message, which the popup shows; true
	 * is returned only when every check passes.
	 */
	public boolean validateNewPassword() throws Exception
	{
		String s = newPasswordField.getPasswordText();
		// Match is checked before emptiness: two empty fields report the empty-password message,
		// while one empty field reports a mismatch.
		if (!s.equals(reenterPasswordField.getPasswordText()))
		{
			throw new Exception(Messages.resources.getMessage("NEW_PASSWORDS_NOT_MATCH_MSG"));
		}
		if ("".equals(s))
		{
			throw new Exception(Messages.resources.getMessage("NEW_PASSWORD_CANNOT_BE_EMPTY_MSG"));
		}
		// Policy checks apply only in OBC mode with a policy loaded.
		if (AppContext.getInstance().isOBC() && passwordPolicy != null)
		{
			if (!PasswordSettings.isPasswordMatch(passwordPolicy, s))
			{
				throw new Exception(ObcRes.resources.getMessage("PASSWORD_NEEDS_TO_MEET_COMPLEXITY_REQUIREMENTS"));
			}

			if (passwordPolicy.isEnforcePasswordHistory() && userProfile != null)
			{
				// History entries are compared as digests of the password, not as its text.
				String newPassword = StringUtil.digest(s);
				PasswordHistory passwordHistory = userProfile.getPasswordHistory();
				if (passwordHistory.isHistory(newPassword))
				{
					throw new Exception(Messages.resources.getMessage("CANNOT_REUSE_THE_LAST_PASSWORDS", 30));
				}

				// Validation itself records the new digest, with the current password's digest, in
				// the history, so the history changes even though only saveSettings sets the
				// password.
				passwordHistory.addHistory(newPassword, StringUtil.digest(userProfile.getPassword()));
			}
		}
		return true;
	}

	public void showChangePasswordPopup()
	{
		// Reset so the first OK press goes to verifyCurrentPassword.
		passwordChanged = false;
		popupPanel = new JChangePasswordSettingPanel$JChangePasswordPopupPanel(this, parentSection, this);
		// Switched before open; this also labels the OK button Next or OK by confirmCurrentFirst.
		showConfirmView();
		popupPanel.open();
	}

	/**
	 * Disable flow: only the current password is asked, the button reads OK, and a correct
	 * password submits at once.
	 */
	public void showDisableLockPopup()
	{
		confirmCurrentFirst = false;
		passwordChanged = false;
		popupPanel = new JChangePasswordSettingPanel$JChangePasswordPopupPanel(this, parentSection, this);
		showConfirmView();

		// we need to change the title to Disable Password Lock

		ProjectConstant constant = ProjectInfo.getConstant();
		// Set after showConfirmView, overriding the title from refreshLabels; the privacy-lock
		// text is used only for a CloudBackupConstant not in password lock mode, and every other
		// case gets the password-lock text.
		titleLabel.setText(Messages.resources.getMessage(constant instanceof CloudBackupConstant && !((CloudBackupConstant) constant).isPasswordLockMode() ? "DISABLE_PRIVACY_LOCK" : "DISABLE_PASSWORD_LOCK"));
		popupPanel.open();
	}

	public void showEnableLockPopup()
	{
		popupPanel = new JChangePasswordSettingPanel$JChangePasswordPopupPanel(this, parentSection, this);
		// Opens straight on the new password view, skipping the current-password check.
		showNewPasswordView();

		// we need to change the title to Enable Password Lock
		ProjectConstant constant = ProjectInfo.getConstant();
		titleLabel.setText(Messages.resources.getMessage(constant instanceof CloudBackupConstant && !((CloudBackupConstant) constant).isPasswordLockMode() ? "ENABLE_PRIVACY_LOCK" : "ENABLE_PASSWORD_LOCK"));
		// Set before open so the first OK press takes the popup's validate-and-save path.
		passwordChanged = true;
		popupPanel.open();
	}

	protected void showConfirmView()
	{
		jConfirmPasswordContentPanel.setVisible(true);
		jChangePasswordContentPanel.setVisible(false);

		// The null check lets the view switch run before any popup exists.
		if (popupPanel != null)
		{
			if (confirmCurrentFirst)
			{
				popupPanel.setOKButtonText(Messages.resources.getMessage("NEXT"));
			}
			else
			{
				popupPanel.setOKButtonText(Messages.resources.getMessage("OK"));
			}
		}
	}

	protected void showNewPasswordView()
	{
		jConfirmPasswordContentPanel.setVisible(false);
		jChangePasswordContentPanel.setVisible(true);

		if (popupPanel != null)
		{
			popupPanel.setOKButtonText(Messages.resources.getMessage("OK"));
		}
	}

	@Override
	protected String getTitle()
	{
		// No title is returned here; the heading is drawn by titleLabel within this panel's own
		// layout.
		return null;
	}

	public JPanel getContentPanel()
	{
		// Exposes only the new password view, not the confirm view or the scroll pane.
		return jChangePasswordContentPanel;
	}

	/**
	 * Creates and lays out the form components.
	 */
	private void buildLayout()
	{

		// Every component is created before any is configured or nested.
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		jChangePasswordPanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		jPasswordContentPanel = new JPanel();
		jConfirmPasswordContentPanel = new JPanel();
		currentPasswordLabel = new JIxdariaTextLabel();
		currentPasswordField = new JIxdariaPasswordField();
		jChangePasswordContentPanel = new JPanel();
		jNewPasswordPanel = new JPanel();
		newPasswordLabel = new JIxdariaTextLabel();
		newPasswordField = new JIxdariaPasswordField();
		jReenterNewPasswordPanel = new JPanel();
		reenterPasswordLabel = new JIxdariaTextLabel();
		reenterPasswordField = new JIxdariaPasswordField();

		setOpaque(false);
		setLayout(new BorderLayout());
		scrollablePanel.setLayout(new GridBagLayout());
		// Gives 32 px of space above the form and 50 px below it.
		fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 50, 0));
		fixedWidthPanel.setLayout(new BorderLayout());
		jChangePasswordPanel.setOpaque(false);
		jChangePasswordPanel.setLayout(new BorderLayout(0, 14));
		// English placeholder; refreshLabels overwrites it right after layout.
		titleLabel.setText("Change Password"); // NOI18N
		titleLabel.setTitleColor(sectionColor);
		jChangePasswordPanel.add(titleLabel, BorderLayout.NORTH);

		jPasswordContentPanel.setOpaque(false);
		jPasswordContentPanel.setLayout(new BorderLayout());

		jConfirmPasswordContentPanel.setOpaque(false);
		jConfirmPasswordContentPanel.setLayout(new BorderLayout(0, 4));

		currentPasswordLabel.setText("Please confirm current password"); // NOI18N
		jConfirmPasswordContentPanel.add(currentPasswordLabel, BorderLayout.NORTH);
		jConfirmPasswordContentPanel.add(currentPasswordField, BorderLayout.CENTER);
		jPasswordContentPanel.add(jConfirmPasswordContentPanel, BorderLayout.NORTH);

		jChangePasswordContentPanel.setOpaque(false);
		jChangePasswordContentPanel.setLayout(new BorderLayout());

		jNewPasswordPanel.setOpaque(false);
		jNewPasswordPanel.setLayout(new BorderLayout(0, 4));

		newPasswordLabel.setText("New password"); // NOI18N
		jNewPasswordPanel.add(newPasswordLabel, BorderLayout.NORTH);
		jNewPasswordPanel.add(newPasswordField, BorderLayout.CENTER);
		jChangePasswordContentPanel.add(jNewPasswordPanel, BorderLayout.NORTH);

		// A 9 px top gap separates the reenter field from the new password field.
		jReenterNewPasswordPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jReenterNewPasswordPanel.setOpaque(false);
		jReenterNewPasswordPanel.setLayout(new BorderLayout(0, 4));

		reenterPasswordLabel.setText("Reenter password"); // NOI18N
		jReenterNewPasswordPanel.add(reenterPasswordLabel, BorderLayout.NORTH);
		jReenterNewPasswordPanel.add(reenterPasswordField, BorderLayout.CENTER);
		jChangePasswordContentPanel.add(jReenterNewPasswordPanel, BorderLayout.CENTER);

		jPasswordContentPanel.add(jChangePasswordContentPanel, BorderLayout.CENTER);
		jChangePasswordPanel.add(jPasswordContentPanel, BorderLayout.CENTER);
		fixedWidthPanel.add(jChangePasswordPanel, BorderLayout.NORTH);
		// Vertical fill with both weights at 1 keeps the fixed-width panel at its own width,
		// centred across the scrollable panel, while stretching it down its height.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		scrollablePanel.add(fixedWidthPanel, gridBagConstraints);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}

}

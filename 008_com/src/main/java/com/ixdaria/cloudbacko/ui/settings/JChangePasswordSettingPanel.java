/*
 * Swing settings panel that runs a password popup with three steps: confirm the current password,
 * enter a new one, or reset it by email, then writes the accepted password onto the user profile.
 * Each opener method builds a JChangePasswordPopupPanel around this panel, chooses the first
 * visible step and opens it. Each OK press calls the popup's submit, which routes on the outer
 * resetMode and passwordVerified flags to checkCurrentPassword, validateNewPassword or
 * resetPassword before applySettings. The flags live on the outer instance and are shared with the
 * inner popup, so each opener sets them before calling open. The reset link sends an email and
 * switches the open popup into reset mode.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.PasswordResetSender;
import com.ixdaria.cloudbacko.ProfilePasswordLoader;
import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JMobileFeatureReminderPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backupsets.BackupSetsUi;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.JMainPanel;
import com.ixdaria.obc.ui.JServerSettingsItemPanel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class JChangePasswordSettingPanel extends JSettingsBasicPanel {
	/**
	 * Read once when the class loads. It is null whenever the project is not OBC, and
	 * validateNewPassword then skips the complexity and history rules.
	 */
	protected static final PasswordSettings obcPasswordSettings = AppContext.getProjectInfo().isOBC() ? PrivilegeChecker.getPasswordSettings(AppContext.getProjectInfo()) : null;
	protected MainController panelController;
	/**
	 * Replaced by each show...Popup call; showConfirmStep and showChangeStep only relabel its OK
	 * button when it is non-null.
	 */
	protected JChangePasswordSettingPanel.JChangePasswordPopupPanel popupPanel = null;
	protected Color sectionColor;
	/**
	 * Set to true only after a reset email is sent successfully; from then on submit takes the
	 * reset path for this instance.
	 */
	protected boolean resetMode = false;
	/**
	 * Tells submit whether the current password has been checked, so the next OK press validates
	 * and applies instead of checking again.
	 */
	protected boolean passwordVerified = false;
	/**
	 * When false, a correct current password submits at once, and submit skips
	 * validateNewPassword. The disable-lock popup relies on this.
	 */
	protected boolean confirmRequired = true;
	private JRunningPanel runningPanel;

	public JChangePasswordSettingPanel(MainController panelController, Color sectionColor) {
		this.panelController = panelController;
		this.sectionColor = sectionColor;
		this.initialize();
	}

	private void initialize() {
		// buildLayout must run first because initState and refreshTexts use the components it
		// creates; an exception is only printed, which can leave a partly built panel.
		try {
			buildLayout();
			initState();
			refreshTexts();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initState() {
		jResetPasswordPanel.setVisible(false);
		// Supplies the busy mask that sendResetPasswordEmail shows while the email is sent.
		runningPanel = new JRunningPanel(panelController);

		boolean isOBC = AppContext.getProjectInfo().isOBC();
		// The reset link is both shown and clickable only in OBC projects.
		resetPasswordLink.setVisible(isOBC);
		resetPasswordLink.setEnabled(isOBC);
	}

	/**
	 * Replaces the English placeholder texts from buildLayout with localized messages; the
	 * re-enter label embeds the lowercased message for "PASSWORD".
	 */
	public void refreshTexts() {
		titleLabel.setText(Messages.messages.getMessage("CHANGE_PASSWORD"));
		currentPasswordLabel
				.setText(Messages.messages.getMessage("PLEASE_CONFIRM_CURRENT_PASSWORD"));
		newPasswordLabel.setText(Messages.messages.getMessage("NEW_PASSWORD"));
		reenterPasswordLabel.setText(Messages.messages.getMessage("GENERIC_REENTER_VALUE",
				Messages.messages.getMessage("PASSWORD").toLowerCase()));
		resetPasswordLink.setText2(CoreMessages.messages.getMessage("RESET_PASSWORD"));
		resetInfoLabel.setText(CoreMessages.messages.getMessage("INPUT_RESET_PASSWORD"));
		resetNewPasswordLabel.setText(Messages.messages.getMessage("NEW_PASSWORD"));
	}

	/**
	 * Hook called when the popup is cancelled; it does nothing here.
	 */
	protected void onApplied() {
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Carries the enabled state to the three change-flow fields and the reset link; the reset
		// password field is not included.
		super.setEnabled(enabled);
		newPasswordField.setEnabled(enabled);
		currentPasswordField.setEnabled(enabled);
		reenterPasswordField.setEnabled(enabled);
		resetPasswordLink.setEnabled(enabled);
	}

	/**
	 * Compares the typed text with the profile's stored password as plain strings. On a match it
	 * marks the step verified and either shows the change step or, when confirmRequired is false,
	 * calls popupPanel.submit again, which now sees passwordVerified and applies at once. On a
	 * mismatch it shows a message and the popup stays on the confirm step.
	 */
	final void checkCurrentPassword() {
		String password = userProfile.getPassword();

		if (currentPasswordField.getPassword().equals(password)) {
			passwordVerified = true;
			if (confirmRequired) {
				showChangeStep();
			} else {
				popupPanel.submit();
			}
		} else {
			JMobileFeatureReminderPanel.showFeatureMessage(
					panelController, sectionColor, 0,
					Messages.messages
							.getMessage("CURRENT_PASSWORD_INCORRECT_MSG"),
					this);
		}
	}

	/**
	 * Runs its checks in order and throws an Exception whose message submit displays; it returns
	 * true only when every check passes. Example: entries "abc" and "abd" fail the match check.
	 * Two empty entries pass the match check but fail the empty check.
	 */
	public boolean validateNewPassword() throws Exception {
		String newPassword = newPasswordField.getPassword();

		if (!newPassword.equals(reenterPasswordField.getPassword())) {
			throw new Exception(
					Messages.messages.getMessage("NEW_PASSWORDS_NOT_MATCH_MSG"));
		}

		if ("".equals(newPassword)) {
			throw new Exception(Messages.messages.getMessage("NEW_PASSWORD_CANNOT_BE_EMPTY_MSG"));
		}
		
		if (AppContext.getProjectInfo().isOBC() && obcPasswordSettings != null) {
			if (!PasswordSettings.isPasswordMatch(obcPasswordSettings, newPassword)) {
				throw new Exception(ObcRes.messages.getMessage("PASSWORD_NEEDS_TO_MEET_COMPLEXITY_REQUIREMENTS"));
			}
			
			// History is compared by SHA-2 hash: the new hash must differ from the current
			// password's hash and must not be in the profile's history. This check is skipped when
			// userProfile is null.
			if (obcPasswordSettings.isEnforcePasswordHistory() && this.userProfile != null) {
				String newPasswordHash = StringUtil.hashPwdSHA2(newPassword);
				PasswordHistory passwordHistory = this.userProfile.getPasswordHistory();
				String currentPasswordHash = StringUtil.hashPwdSHA2(this.userProfile.getPassword());
				if (newPasswordHash.equals(currentPasswordHash) || passwordHistory.isHistory(newPasswordHash)) {
					throw new Exception(Messages.messages.getMessage("CANNOT_REUSE_THE_LAST_PASSWORDS", 30));
				} 
				
				// The outgoing password's hash is added to the history here, during validation,
				// ahead of applySettings in submit.
				passwordHistory.addHistory(currentPasswordHash);
			}
		}
		
		return true;
	}

	/**
	 * Standard change flow: starts unverified on the confirm step, and showConfirmStep labels OK
	 * "Next" while confirmRequired is true.
	 */
	public void showChangePasswordPopup() {
		passwordVerified = false;
		popupPanel = new JChangePasswordPopupPanel(panelController, this);
		showConfirmStep();
		popupPanel.open();
	}

	/**
	 * Disable-lock flow: with confirmRequired false, one correct current password finishes the
	 * popup. The title uses privacy-lock wording when the constant is a CloudBackupConstant not in
	 * password-lock mode, and password-lock wording otherwise.
	 */
	public void showDisablePasswordLockPopup() {
		confirmRequired = false;
		passwordVerified = false;
		popupPanel = new JChangePasswordPopupPanel(panelController, this);
		showConfirmStep();
		ProjectConstant constant = ProjectInfo.getConstant();
		titleLabel.setText(Messages.messages.getMessage(
				constant instanceof CloudBackupConstant
						&& !((CloudBackupConstant) constant).isPasswordLockMode()
						? "DISABLE_PRIVACY_LOCK" : "DISABLE_PASSWORD_LOCK"));
		popupPanel.open();
	}

	/**
	 * Enable-lock flow skips the confirm step: it opens on the change fields and is already
	 * verified, so the first OK validates and applies the new password.
	 */
	public void showEnablePasswordLockPopup() {
		popupPanel = new JChangePasswordPopupPanel(panelController, this);
		showChangeStep();
		ProjectConstant constant = ProjectInfo.getConstant();
		titleLabel.setText(Messages.messages.getMessage(
				constant instanceof CloudBackupConstant
						&& !((CloudBackupConstant) constant).isPasswordLockMode()
						? "ENABLE_PRIVACY_LOCK" : "ENABLE_PASSWORD_LOCK"));
		passwordVerified = true;
		popupPanel.open();
	}

	/**
	 * Shows only the current-password field; OK reads "Next" when a change step follows and "OK"
	 * when this step finishes the popup.
	 */
	protected void showConfirmStep() {
		jConfirmPasswordContentPanel.setVisible(true);
		jChangePasswordContentPanel.setVisible(false);
		if (popupPanel != null) {
			if (confirmRequired) {
				popupPanel.setOKButtonText(Messages.messages.getMessage("NEXT"));
			} else {
				popupPanel.setOKButtonText(Messages.messages.getMessage("OK"));
			}
		}
	}

	/**
	 * Shows the new and re-enter fields and hides the current-password field.
	 */
	protected void showChangeStep() {
		jConfirmPasswordContentPanel.setVisible(false);
		jChangePasswordContentPanel.setVisible(true);
		if (popupPanel != null) {
			popupPanel.setOKButtonText(Messages.messages.getMessage("OK"));
		}
	}

	@Override
	protected void loadSettings() {
	}

	@Override
	protected String getTitle() {
		return null;
	}

	/**
	 * Writes the reset field's text in reset mode and the new-password field's text otherwise. It
	 * returns false and changes nothing when there is no user profile. submit calls it only after
	 * its checks pass.
	 */
	@Override
	public boolean applySettings() throws Exception {
		if (userProfile == null) {
			return false;
		}

		if (resetMode) {
			userProfile.setPassword(resetPasswordField.getPassword());
		} else {
			userProfile.setPassword(newPasswordField.getPassword());
		}

		return true;
	}

	/**
	 * Popup that wraps the outer panel as its content and reads and writes the outer instance's
	 * flags.
	 */
	public class JChangePasswordPopupPanel extends JSectionPopupBasePanel {

		public JChangePasswordPopupPanel(MainController panelController, JPanel contentPanel) {
			super(panelController);
			this.buildNavigationPanel();

			setContentPanel(contentPanel);
		}

		private void buildNavigationPanel() {
			try {
				this.buildUi();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * The delete link and help button are hidden in this popup.
		 */
		private void buildUi() {
			setSectionColor(JChangePasswordSettingPanel.this.sectionColor);
			jDeleteItemTextLink.setVisible(false);
			jHelpButton.setVisible(false);
		}

		/**
		 * In reset mode, resetPassword either returns true or throws, so applySettings and
		 * super.submit run only after the reset is confirmed; any Throwable is shown and the popup
		 * stays open. After verification, validation is skipped when confirmRequired is false, and
		 * any failure keeps the popup open the same way.
		 */
		@Override
		protected void submit() {
			if (JChangePasswordSettingPanel.this.resetMode) {
				try {
					if (JChangePasswordSettingPanel.this.resetPassword()) {
						JChangePasswordSettingPanel.this.applySettings();
					}
				} catch (Throwable e) {
					JMobileFeatureReminderPanel.showFeatureMessage(mainController, JChangePasswordSettingPanel.this.sectionColor, 0, e.getMessage(), this);
					return;
				}
				super.submit();
				return;
			}

			if (JChangePasswordSettingPanel.this.passwordVerified) {
				try {
					if (!JChangePasswordSettingPanel.this.confirmRequired || JChangePasswordSettingPanel.this.validateNewPassword()) {
						JChangePasswordSettingPanel.this.applySettings();
					}
				} catch (Exception e) {
					JMobileFeatureReminderPanel.showFeatureMessage(mainController, JChangePasswordSettingPanel.this.sectionColor, 0, e.getMessage(), this);
					return;
				}
				super.submit();
				return;
			}

			// Not verified yet: checkCurrentPassword may call submit again once the password
			// matches.
			JChangePasswordSettingPanel.this.checkCurrentPassword();
		}

		@Override
		protected void cancel() {
			// onApplied runs before the base cancel on every cancel.
			JChangePasswordSettingPanel.this.onApplied();
			super.cancel();
		}
	}

	public JPanel getChangePasswordContentPanel() {
		return jChangePasswordContentPanel;
	}
	
	/**
	 * Returns silently without project info or user profile, and shows a message when no contact
	 * email exists. Server settings are checked before the mask: null settings throw, and an empty
	 * host opens the server settings popup, but sending still goes ahead. The mask is hidden in
	 * finally even when sending throws; that exception reaches the link's click handler.
	 */
	protected synchronized void sendResetPasswordEmail() {
        ProjectInfo projectInfo = AppContext.getProjectInfo();
        if (projectInfo == null) {
            return;
        }
        UserProfile userProfile = projectInfo.getUserProfile();
        if (userProfile == null) {
            return;
        }
        if (projectInfo.getUserProfile().getContactList().size() <= 0) {
            JMainPanel.showColoredMessage(this.panelController, this.sectionColor, 0, CoreMessages.messages.getMessage("NO_CONTACT_EMAIL_CONFIGURED"));
            return;
        }
        checkServerSettings(userProfile.getServerSettings());

        runningPanel.showMask(BackupSetsUi.getBusyMessage());

        try {
            PasswordResetSender sender = new PasswordResetSender(projectInfo, userProfile.getName());
            sender.send();
            String message = Messages.messages.getMessage("THE_LINK_OF_RESET_PASSWORD_HAS_BEEN_SENT_TO_EMAIL_SUCCESSFULLY_MSG");
            JMainPanel.showColoredMessage(this.panelController, this.sectionColor, 1, message);

            // From here on, submit takes the reset path. The confirm field and the link are
            // hidden, and the reset field is shown in the same open popup.
            this.resetMode = true;

            jConfirmPasswordContentPanel.setVisible(false);
            resetPasswordLink.setVisible(false);
            jResetPasswordPanel.setVisible(true);

            popupPanel.setOKButtonText(Messages.messages.getMessage("OK"));
            titleLabel.setText(CoreMessages.messages.getMessage("RESET_PASSWORD"));
        } finally {
            runningPanel.hideMask();
        }
    }

    /**
     * A null argument throws IllegalArgumentException before the busy mask appears. A null or
     * empty host only prompts for server settings and does not stop the caller.
     */
    protected void checkServerSettings(ServerSettings serverSettings) {
        if (serverSettings == null) {
            throw new IllegalArgumentException("[JLoginPanel.checkServerSettings] Server settings cannot be null.");
        }

        String host = serverSettings.getHost();
        if (host == null || "".equals(host)) {
            showServerSettingsItem(true);
        }
    }

    protected void showServerSettingsItem(boolean promptInfoMessage) {
        JServerSettingsItemPanel serverSettingsItemPanel = new JServerSettingsItemPanel(panelController);
        // Index of the open popup, or -1 without a controller
        int parentIndex = panelController != null ? panelController.getPanelIndex(popupPanel) : -1;
        serverSettingsItemPanel.showPopup(promptInfoMessage,  parentIndex);
    }

    /**
     * An empty entry is rejected before anything is loaded. The loaded profile's password is
     * compared as a hash. If it still equals the hash of the local password, no reset happened;
     * otherwise it must equal the hash of the entry. Example: the local password is "old", and
     * after the emailed reset the user types "new". The loaded hash is H(new), which differs from
     * H(old) and matches H(new), so the project profile takes "new".
     */
    final boolean resetPassword() throws Exception {
        String newPassword = resetPasswordField.getPassword();
        if ("".equals(newPassword)) {
            throw new Exception(Messages.messages.getMessage("NEW_PASSWORD_CANNOT_BE_EMPTY_MSG"));
        }
        String newHash = StringUtil.hashPwdSHA2(newPassword);
        ProfilePasswordLoader loader = new ProfilePasswordLoader(AppContext.getProjectInfo());
        loader.load();

        final String profilePasswordHash = loader.getProfile().getPassword();
        final String originalPasswordHash = StringUtil.hashPwdSHA2(userProfile.getPassword());

        if (profilePasswordHash.equals(originalPasswordHash)) {
            throw new Exception(CoreMessages.messages.getMessage("PASSWORD_NOT_RESET"));
        } else if (!newHash.equals(profilePasswordHash)) {
            throw new Exception(CoreMessages.messages.getMessage("INCORRECT_NEW_PASSWORD"));
        } else {
            // Sets the password on the project info's profile; submit then calls applySettings,
            // which also sets it on this panel's userProfile.
            AppContext.getProjectInfo().getUserProfile().setPassword(resetPasswordField.getPassword());
            return true;
        }
    }

	/**
	 * Builds the tree: the title on top, then a content panel with the confirm step on top, the
	 * change step in the center and the reset area at the bottom. The texts set here are
	 * placeholders that refreshTexts replaces.
	 */
	private void buildLayout() {
		this.scrollPane = new JIxdariaScrollPane();
		this.scrollablePanel = new JIxdariaScrollablePanel();
		this.fixedWidthPanel = new JFixedWidthPanel();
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
		jResetPasswordContentPanel = new JPanel();
		// A click sends the reset email; anything thrown is only printed, so a failure such as
		// null server settings shows no message to the user.
		resetPasswordLink = new JIxdariaTextLink() {
			@Override
			protected void onMouseClicked(final MouseEvent evt) {
				try {
					sendResetPasswordEmail();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		};
		jResetPasswordPanel = new JPanel();
		resetInfoLabel = new JIxdariaTextLabel();
		jResetNewPasswordPanel = new JPanel();
		resetNewPasswordLabel = new JIxdariaTextLabel();
		resetPasswordField = new JIxdariaPasswordField();

		setOpaque(false);
		setLayout(new BorderLayout());

		this.scrollablePanel.setLayout(new GridBagLayout());
		fixedWidthPanel.setBorder(BorderFactory
				.createEmptyBorder(32, 0, 50, 0));
		fixedWidthPanel.setLayout(new BorderLayout());

		jChangePasswordPanel.setOpaque(false);
		jChangePasswordPanel.setLayout(new BorderLayout(0, 14));

		titleLabel.setText("Change Password");
		titleLabel.setSectionColor(sectionColor);
		jChangePasswordPanel.add(titleLabel, BorderLayout.NORTH);

		jPasswordContentPanel.setOpaque(false);
		jPasswordContentPanel.setLayout(new BorderLayout());

		jConfirmPasswordContentPanel.setOpaque(false);
		jConfirmPasswordContentPanel.setLayout(new BorderLayout(0, 4));

		currentPasswordLabel.setText("Please confirm current password");
		jConfirmPasswordContentPanel.add(currentPasswordLabel, BorderLayout.NORTH);
		jConfirmPasswordContentPanel.add(currentPasswordField, BorderLayout.CENTER);

		jPasswordContentPanel.add(jConfirmPasswordContentPanel, BorderLayout.NORTH);

		jChangePasswordContentPanel.setOpaque(false);
		jChangePasswordContentPanel.setLayout(new BorderLayout());

		jNewPasswordPanel.setOpaque(false);
		jNewPasswordPanel.setLayout(new BorderLayout(0, 4));

		newPasswordLabel.setText("New password");
		jNewPasswordPanel.add(newPasswordLabel, BorderLayout.NORTH);
		jNewPasswordPanel.add(newPasswordField, BorderLayout.CENTER);

		jChangePasswordContentPanel.add(jNewPasswordPanel, BorderLayout.NORTH);

		jReenterNewPasswordPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jReenterNewPasswordPanel.setOpaque(false);
		jReenterNewPasswordPanel.setLayout(new BorderLayout(0, 4));

		reenterPasswordLabel.setText("Reenter password");
		jReenterNewPasswordPanel.add(reenterPasswordLabel, BorderLayout.NORTH);
		jReenterNewPasswordPanel.add(reenterPasswordField, BorderLayout.CENTER);

		jChangePasswordContentPanel.add(jReenterNewPasswordPanel, BorderLayout.CENTER);

		jPasswordContentPanel.add(jChangePasswordContentPanel, BorderLayout.CENTER);

		jResetPasswordContentPanel.setOpaque(false);
		jResetPasswordContentPanel.setLayout(new BorderLayout(0, 4));

		resetPasswordLink.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		resetPasswordLink.setText2("Reset password");
		resetPasswordLink.setTextColor(LINK_COLOR);
		jResetPasswordContentPanel.add(resetPasswordLink, BorderLayout.NORTH);

		jResetPasswordPanel.setOpaque(false);
		jResetPasswordPanel.setLayout(new BorderLayout(0, 4));

		resetInfoLabel.setText("Please input new password after reset with link sent in email.");
		jResetPasswordPanel.add(resetInfoLabel, BorderLayout.NORTH);

		jResetNewPasswordPanel.setOpaque(false);
		jResetNewPasswordPanel.setLayout(new BorderLayout(0, 4));

		resetNewPasswordLabel.setText("New password");
		jResetNewPasswordPanel.add(resetNewPasswordLabel, BorderLayout.NORTH);
		jResetNewPasswordPanel.add(resetPasswordField, BorderLayout.CENTER);

		jResetPasswordPanel.add(jResetNewPasswordPanel, BorderLayout.SOUTH);

		jResetPasswordContentPanel.add(jResetPasswordPanel, BorderLayout.SOUTH);

		jPasswordContentPanel.add(jResetPasswordContentPanel, BorderLayout.SOUTH);

		jChangePasswordPanel.add(jPasswordContentPanel, BorderLayout.CENTER);

		fixedWidthPanel.add(jChangePasswordPanel, BorderLayout.NORTH);
		// With weightx 1 and fill VERTICAL, the fixed-width panel keeps its own width, is centered
		// horizontally and stretches vertically.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		this.scrollablePanel.add(fixedWidthPanel, gridBagConstraints);

		// The whole layout scrolls inside the panel's center.
		this.scrollPane.setViewportView(this.scrollablePanel);
		add(scrollPane, BorderLayout.CENTER);
	}

	// Variables declaration - do not modify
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
	private JIxdariaTextLabel resetInfoLabel;
	private JIxdariaPasswordField resetPasswordField;
	private JIxdariaTextLabel resetNewPasswordLabel;
	private JPanel jResetNewPasswordPanel;
	private JPanel jResetPasswordContentPanel;
	private JPanel jResetPasswordPanel;
	private JIxdariaTextLink resetPasswordLink;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	// End of variables declaration
}

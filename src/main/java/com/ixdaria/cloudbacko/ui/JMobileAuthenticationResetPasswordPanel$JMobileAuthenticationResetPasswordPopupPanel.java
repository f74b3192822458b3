/*
 * Wraps the reset-password panel in a modal popup that shows the OK button and hides cancel, help
 * and delete. submit checks that both password fields match and are not empty, stores the new
 * password in the user profile, saves it and closes. A save failure shows a message whose
 * confirmation retries, and open() blocks its caller until closePanel notifies.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.LoginHelper;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;

import javax.swing.JOptionPane;

public class JMobileAuthenticationResetPasswordPanel$JMobileAuthenticationResetPasswordPopupPanel extends JSectionPopupBasePanel {
	final JMobileAuthenticationResetPasswordPanel panel;

	public JMobileAuthenticationResetPasswordPanel$JMobileAuthenticationResetPasswordPopupPanel(JMobileAuthenticationResetPasswordPanel panel, MainController mainController) {
		super(mainController);
		this.panel = panel;
		buildNavigationPanel();
		setContentPanel(panel);
	}

	private void buildNavigationPanel() {
		try {
			buildUi();
			setOkButtonText();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void buildUi() {
		setSectionColor(panel.sectionColor);
		jOKButton.setVisible(true);
		jCancelButton.setVisible(false);
		jHelpButton.setVisible(false);
		jDeleteItemTextLink.setVisible(false);
	}

	private void setOkButtonText() {
		jOKButton.setButtonText(Messages.messages.getMessage("NEXT"));
	}

	@Override
	public void submit() {
		submitNewPassword();
	}

	protected void submitNewPassword() {
		// Nothing is saved when validation fails; validatePasswords has already shown its message.
		if (validatePasswords()) {
			UserProfile profile = UserProfileProvider.getProfile();
			try {
				profile.setPassword(panel.newPasswordField.getPasswordText());
				LoginHelper.saveProfile(profile);
				super.submit();
			} catch (Throwable e) {
				// When confirmed, the error panel calls submitNewPassword again, re-reading the
				// current fields.
				new JMobileAuthenticationResetPasswordPanel$JMobileAuthenticationResetPasswordPopupPanel$1(this,
						mainController, this, panel.sectionColor).showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage(), false);
			}
		}
	}

	/**
	 * Mismatch is checked before emptiness, so "" against "a" reports a mismatch; only two empty
	 * fields report the empty-password message.
	 */
	private boolean validatePasswords() {
		String password = panel.newPasswordField.getPasswordText();
		String reEntered = panel.reEnterPasswordField.getPasswordText();

		try {
			if (!password.equals(reEntered))
				throw new Exception(Messages.messages.getMessage("NEW_PASSWORDS_NOT_MATCH_MSG"));
			if ("".equals(password))
				throw new Exception(Messages.messages.getMessage("NEW_PASSWORD_CANNOT_BE_EMPTY_MSG"));
		} catch (Throwable e) {
			JMobileFeatureReminderPanel.showFeatureMessage(mainController, panel.sectionColor, JOptionPane.ERROR_MESSAGE,
																					 e.getMessage(), panel);
			return false;
		}
		return true;
	}

	@Override
	public void open() {
		// Blocks the caller until closePanel calls notify; an interrupt ends the wait silently.
		super.open();
		try {
			synchronized (this) {
				wait();
			}
		} catch (InterruptedException e) {}
	}

	@Override
	protected synchronized void closePanel() {
		// The notify in finally releases the waiting open() even if closing throws; synchronized
		// gives it the monitor.
		try {
			super.closePanel();
		} finally {
			notify();
		}
	}
}

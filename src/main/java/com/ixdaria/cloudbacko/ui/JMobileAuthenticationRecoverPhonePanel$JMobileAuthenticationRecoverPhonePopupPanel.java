/*
 * Runs a modal two-step popup that removes a mobile authentication device once the recovery phone
 * is confirmed. The content panel's retryCount serves as the step index. At 0 the user re-enters
 * the phone number, and submit moves to 1, where showVerificationCode requests an SMS code. At
 * step 1, submit verifies the code with the service, removes the device remotely, deletes it from
 * the saved profile, closes and calls panel.onVerified. The device, the recovery client and the
 * timers live on the shared content panel, and open() blocks its caller until closePanel notifies.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.LoginHelper;
import com.ixdaria.cloudbacko.RecoveryResult; // DeviceRemoveResult / PasscodeVerifyResult -> the sign-in service answer stand-in (status 4 accepted, 3 expired, message, error)
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;

import java.util.List;

import javax.swing.JOptionPane;

public class JMobileAuthenticationRecoverPhonePanel$JMobileAuthenticationRecoverPhonePopupPanel extends JSectionPopupBasePanel {
	/**
	 * When true, open() hands this popup to mainController.showPopup instead of super.open(); in
	 * both cases open() then blocks.
	 */
	private boolean deferOpen;
	final JMobileAuthenticationRecoverPhonePanel panel;

	public JMobileAuthenticationRecoverPhonePanel$JMobileAuthenticationRecoverPhonePopupPanel(JMobileAuthenticationRecoverPhonePanel panel, MainController mainController, boolean deferOpen) {
		super(mainController);
		this.panel = panel;
		// panel must be set before buildUi, because setupButtons reads panel.sectionColor.
		this.deferOpen = deferOpen;

		buildUi();
		setContentPanel(panel);
	}

	private void buildUi() {
		try {
			setupButtons();
			setOkButtonText();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupButtons() {
		setSectionColor(this.panel.sectionColor);
		jOKButton.setVisible(true);
		// OK starts disabled and stays so until setOkEnabled(true) is called.
		jOKButton.setEnabled(false);
		jCancelButton.setVisible(true);
		jDeleteItemTextLink.setVisible(false);
		jHelpButton.setVisible(false);
	}

	private void setOkButtonText() {
		jOKButton.setButtonText(Messages.messages.getMessage("NEXT"));
	}

	private void showPhoneInput() {
		jDeleteItemTextLink.setVisible(false);
		panel.jInputPhonePanel.setVisible(true);
		panel.jVerificationCodePanel.setVisible(false);
	}

	/**
	 * Shows the code-sending status: 0 while sending, 1 when sending failed (resend allowed, timer
	 * stopped), 2 when the code field is ready; any other value changes nothing.
	 */
	public void setVerificationState(int state) {
		switch (state) {
			case 0:
				// verification code is being sent
				panel.jVerificationCodeStatusLabel.setIcon(JBulletLabel.runningTypeIcon);
				panel.jVerificationCodeStatusLabel.setVisible(true);
				panel.jVerificationCodeStatusLabel.setText(CoreMessages.messages.getMessage("MOBILE_AUTH_PLEASE_WAIT"));
				panel.resendButton.setEnabled(false);
				panel.jPasscodePanel.setVisible(false);
				break;
			case 1:
				// sending the verification code failed
				panel.jVerificationCodeStatusLabel.setIcon(JBulletLabel.failedTypeIcon);
				panel.jVerificationCodeStatusLabel.setText(CoreMessages.messages.getMessage("MOBILE_AUTH_SMS_SEND_FAILED",
																					   CoreMessages.messages.getMessage("MOBILE_AUTH_VERFICATION_CODE")));
				panel.resendButton.setEnabled(true);
				panel.jPasscodePanel.setVisible(false);
				if (panel.resendTimer != null) panel.resendTimer.stop();
				break;
			case 2:
				// verification code sent, ready for input
				panel.jVerificationCodeStatusLabel.setVisible(false);
				panel.jVerificationCodeStatusLabel.setVisible(false);
				panel.jPasscodePanel.setVisible(true);
				panel.verificationCodeField.setEnabled(true);
				panel.resendButton.setEnabled(true);
				break;
		}
	}

	private void showVerificationCode() {
		// The device captured here is the one submit later removes remotely and from the profile.
		panel.device = panel.getDevice();
		jDeleteItemTextLink.setVisible(false);
		panel.inputParagraph.setTextWithAlignment(CoreMessages.messages.getMessage("MOBILE_AUTH_RECOVERY_PHONE_SELECTED_PARAGRAPH",
																			   panel.device.getDeviceName()),
												  0);
		// A fresh recovery client, bound to this popup and the panel's runtime status, is created
		// before each code request.
		panel.recoveryClient = new JMobileAuthenticationRecoverPhonePanelJMobileAuthenticationRecoverPhonePopupPanelClosure(this, panel.runtimeStatus);
		panel.requestVerificationCode();
		panel.jInputPhonePanel.setVisible(false);
		panel.jVerificationCodePanel.setVisible(true);
		jOKButton.setEnabled(false);
	}

	/**
	 * Shows the view for the current step: 0 phone input, 1 code input; other values leave the
	 * view unchanged.
	 */
	protected void goToStep() {
		switch (panel.retryCount) {
			case 0:
				showPhoneInput();
				break;
			case 1:
				showVerificationCode();
				break;
		}
	}

	private boolean isPhoneUnchanged() {
		// Compares the stored number with country code and typed number joined, e.g. stored
		// "+15550100" matches code "+1" and number "5550100".
		return panel.phoneNumber.equals(panel.getSelectedCountryCode() + panel.getPhoneNumber());
	}

	protected void setOkEnabled(boolean enabled) {
		jOKButton.setEnabled(enabled);
	}

	private String getPasscode() {
		// Prefix label text joined with the typed code; empty string if either component is
		// missing.
		if (panel.verificationCodeField != null && panel.passcodePrefixLabel != null)
			return panel.passcodePrefixLabel.getText() + panel.verificationCodeField.getFieldText(); // getPasswordText -> built JIxdariaTextField.getFieldText (the code as typed)
		return "";
	}

	/**
	 * Verifies the typed passcode with the service and throws unless the status is 4. Status 3
	 * reports expiry and stops the resend timer, but only when that timer exists; with no timer,
	 * status 3 falls through and the service's own message is used. Status 5 reports invalid
	 * input; other statuses throw the service message as is.
	 */
	public void buildNavigationPanel() throws Exception {
		RecoveryResult response = panel.recoveryClient.verifyPasscode(LoginHelper.getServiceUrl(panel.projectInfo),
																						panel.getSelectedCountryCode(), panel.getPhoneNumber(),
																						getPasscode());
		if (response.getStatus() != 4) {
			String errorMessage = response.getMessage();
			String codeName = CoreMessages.messages.getMessage("MOBILE_AUTH_VERFICATION_CODE");
			if (panel.resendTimer != null && response.getStatus() == 3) {
				panel.resendTimer.stop();
				errorMessage = CoreMessages.messages.getMessage("MOBILE_AUTH_EXPIRED_BY", codeName);
			} else if (response.getStatus() == 5) {
				errorMessage = CoreMessages.messages.getMessage("MOBILE_FEATURE_INVALID_INPUT_FOR", codeName.toLowerCase());
			}
			throw new Exception(errorMessage);
		}
		panel.stopTimers();
	}

	@Override
	public void open() {
		if (!this.deferOpen)
			super.open();
		else if (mainController != null)
			mainController.showPopup(this); // showPopupPanel(popup) -> UiContext.showPopup(popup) (the login popup twin hands itself over so)
		try {
			synchronized (this) {
				wait();
			}
		} catch (InterruptedException e) {}
	}

	@Override
	protected synchronized void closePanel() {
		panel.stopTimers();
		try {
			super.closePanel();
		} finally {
			notify();
		}
	}

	@Override
	public void submit() {
		try {
			if (panel.retryCount == 0) {
				if (!isPhoneUnchanged()) {
					throw new Exception(CoreMessages.messages.getMessage("MOBILE_FEATURE_INVALID_PHONE_NUMBER",
																	 CoreMessages.messages.getMessage("MOBILE_AUTH_PHONE_NUMBER").toLowerCase()));
				}
				// Falls through to goToStep below, which now shows the code step and sends the
				// code.
				panel.retryCount = 1;
			} else if (panel.retryCount == 1) {
				buildNavigationPanel();
				// remove it from remote profile
				RecoveryResult result = new JMobileAuthenticationRecoverPhonePanelJMobileAuthenticationRecoverPhonePopupPanelClosure2(this,
																					panel.runtimeStatus).removeDevice(LoginHelper.getServiceUrl(panel.projectInfo),
																					panel.device.getUserID(), panel.device.getDeviceID(),
																					panel.device.getCustomerId());
				String errorMessage = null;
				// A transport error takes precedence; otherwise statuses 1 and 4 count as success
				// and any other status reports the service message.
				if (result.getError() != null) {
					errorMessage = result.getError().getMessage();
					if (errorMessage == null)
						errorMessage = "Unknown error";
				} else if (result.getStatus() != 1 && result.getStatus() != 4) {
					errorMessage = result.getMessage();
					if (errorMessage == null)
						errorMessage = "Unknown status";
				}
				if (errorMessage != null) {
					throw new Exception(errorMessage);
				}

				// update user profile
				UserProfile profile = UserProfileProvider.getProfile();
				MobileAuthenticationSettings mobileAuthenticationSettings = profile.getMobileAuthenticationSettings();
				// Removes the first entry equal to the device; if none matches, the list is saved
				// unchanged.
				List deviceList = mobileAuthenticationSettings.getDeviceList();
				for (int i = 0; i < deviceList.size(); i++) {
					if (panel.device.equals(deviceList.get(i))) {
						deviceList.remove(i);
						break;
					}
				}
				mobileAuthenticationSettings.setDeviceList(deviceList);
				LoginHelper.saveProfile(profile);

				super.submit();
				panel.onVerified();
				// Returning skips goToStep, so the step view is not switched after closing.
				return;
			}
			goToStep();
		} catch (Throwable e) {
			String errorMessage = e.getMessage();
			// Null or empty messages are replaced so the dialog never shows blank text.
			if (errorMessage == null || "".equals(errorMessage)) {
				errorMessage = "Unknown error";
			}
			JMobileFeatureReminderPanel.showFeatureMessage(mainController, panel.sectionColor, JOptionPane.ERROR_MESSAGE,
																					 errorMessage, panel);
		}
	}

	@Override
	public void cancel() {
		super.cancel();
		panel.onCancel();
	}
}

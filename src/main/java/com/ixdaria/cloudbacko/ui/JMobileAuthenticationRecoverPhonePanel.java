/*
 * Builds an abstract Swing panel for recovering mobile authentication by phone: the user picks a
 * country code, types the phone number except its last two digits, requests an SMS code and enters
 * it. The constructor builds the components, fills the country list and creates the nested
 * OK/Cancel popup, whose content is built from this panel; open shows that popup. The resend
 * button calls requestVerificationCode, which sends through the recoveryClient field. The result
 * callbacks then write back into the package-visible labels, code field and timer fields.
 * Subclasses supply onVerified and onCancel.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.MobileAuthChecker;
import com.ixdaria.cloudbacko.RecoveryClient;
import com.ixdaria.backup.cmd.RuntimeStatus;
import com.ixdaria.cloudbacko.LoginHelper;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.IPhoneConstants;
import com.ixdaria.obx.cxp.IPhoneConstants.CountryCallingCode;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;
import com.ixdaria.obx.cxp.cloud.Phone;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

abstract public class JMobileAuthenticationRecoverPhonePanel extends JPanel implements ColumnRefreshable {
	
	/**
	 * States passed to setVerificationState; the result callback passes them as the plain numbers
	 * 1 and 2, so these values have to stay as they are.
	 */
	private final int MODE_NONE = 0;
	private final int MODE_SMS_SENT = 1;
	private final int MODE_VERIFIED = 2;

	protected final int ACTION_NONE = 0;
	protected final int ACTION_RESEND = 1;
	
	int retryCount = 0;

	RuntimeStatus runtimeStatus;
	ProjectInfo projectInfo = AppContext.getProjectInfo();
	private JMobileAuthenticationRecoverPhonePanel$JMobileAuthenticationRecoverPhonePopupPanel popupPanel;
	private MainController parentWindow;

	Color sectionColor;

	MobileAuthenticationDevice device;

	/**
	 * Both timers are set by the recovery result callback and cleared by stopTimers; while
	 * resendTimer still has time left, requestVerificationCode refuses to send.
	 */
	CountdownTimer expiryTimer = null;
	CountdownTimer resendTimer = null;
	
	/**
	 * Package-visible and never assigned in this class, so whoever holds the panel has to set it
	 * before the resend button is used.
	 */
	RecoveryClient recoveryClient;
	
	String phoneNumber;
	/**
	 * Only handed on to the popup's content panel.
	 */
	private boolean recoveryMode;

	public JMobileAuthenticationRecoverPhonePanel(MainController parentWindow, Color sectionColor, MobileAuthenticationDevice device,
			String phoneNumber, RuntimeStatus runtimeStatus,boolean recoveryMode) {
		super();
		this.parentWindow = parentWindow;
		this.sectionColor = sectionColor;
		this.device = device;
		this.phoneNumber = phoneNumber;
		this.runtimeStatus = runtimeStatus;
		
		// The check runs after the fields are assigned but before any component is built, so a
		// null RuntimeStatus fails the constructor outright instead of being swallowed by
		// initLayoutAndData.
		if (this.runtimeStatus == null) {
			throw new RuntimeException("[JMobileAuthenticationRecoverPhonePanel] Null RuntimeStatus");
		}
		
		this.recoveryMode = recoveryMode;
		initLayoutAndData();
	}

	/**
	 * Sorts by getName in ascending order, so the combo box lists countries alphabetically and
	 * index 0, selected by default, is the first name. The raw Comparator casts both arguments;
	 * the array holds nothing but CountryCallingCode values.
	 */
	public static IPhoneConstants.CountryCallingCode[] getSortedCountryCodes() {
		CountryCallingCode[] codes = CountryCallingCode.values();
		Arrays.sort(codes, new Comparator() {
			public int compareByName(CountryCallingCode code, CountryCallingCode code1) {
				return code.getName().compareTo(code1.getName());
			}

			@Override
			public int compare(Object object, Object object1) {
				return compareByName((CountryCallingCode) object, (CountryCallingCode) object1);
			}
	
		});
		return codes;
	}

	/**
	 * Order matters: createComponents must run first because every later step uses the fields it
	 * fills, and the popup must exist before a listener fires, since listeners call
	 * popupPanel.setOkEnabled. Any failure, such as a null device or phone number in
	 * applyPhoneInputText, is only printed and leaves a partly set up panel.
	 */
	private void initLayoutAndData() {
		try {
			createComponents();
			initPopupPanel();
			applyMessages();
			addListeners();
			applyPhoneInputText();
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
	}

	private void initPopupPanel() {
		applyTitleColor(sectionColor);
		for (CountryCallingCode code: getSortedCountryCodes()) {
			countryCodeComboBox.addItem(new ComboItem(code.getCode(), code.getDisplayName()));
		}
		countryCodeComboBox.setSelectedIndex(0);
		// The popup's goToStep re-checks the phone field, so OK starts disabled while that field
		// is empty.
		popupPanel = new JMobileAuthenticationRecoverPhonePanel$JMobileAuthenticationRecoverPhonePopupPanel(parentWindow, this.recoveryMode);
		popupPanel.goToStep();
	}

	private void applyMessages() {
		titleLabel.setText(CoreMessages.messages.getMessage("MOBILE_AUTH_RECOVERY_TITLE"));
		phoneInputLabel.setText(CoreMessages.messages.getMessage("MOBILE_AUTH_INPUT_RECOVERY_PHONE_NUMBER"));
		smsChargeParagraph.setText(CoreMessages.messages.getMessage("MOBILE_AUTH_SMS_CHARGE_REMINDER"));

		final String message = CoreMessages.messages.getMessage("MOBILE_AUTH_VERFICATION_CODE");
		verificationCodeLabel.setText(message);

		// The same verification-code text is used as the argument of the resend button text and of
		// the cool-down message.
		this.resendButton.setButtonText(CoreMessages.messages.getMessage("MOBILE_AUTH_RESEND_SMS_WITH", message));

	}

	private void addListeners() {
		// Every edit to either field reruns the OK-button check; inserts, removals and attribute
		// changes all count.
		phoneNumberField.attachDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				onPhoneFieldChanged();
			}
			
			@Override
			public void removeUpdate(DocumentEvent e) {
				onPhoneFieldChanged();
			}
			
			@Override
			public void changedUpdate(DocumentEvent e) {
				onPhoneFieldChanged();
			}
		});

		verificationCodeField.attachDocumentListener( /* getDocument2().addDocumentListener -> built attachDocumentListener (adds it to the inner field's document) */new DocumentListener() {
			
			@Override
			public void changedUpdate(DocumentEvent e) {
				onPasscodeFieldChanged();
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				onPasscodeFieldChanged();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				onPasscodeFieldChanged();
			}
		});
	}

	private void applyTitleColor(Color sectionColor) {
		if (sectionColor == null) {
			return;
		}
		titleLabel.setTextColor(sectionColor);
	}

	private void applyPhoneInputText() {
		// The device name is quoted and the number is masked through Phone.getMaskedPhoneNumber
		// before being put into the message.
		final String phoneNumberText = "\"" + device.getDeviceName() + "\" (" + Phone.getMaskedPhoneNumber(phoneNumber, 2) + ")";
		inputParagraph.setTextWithAlignment(CoreMessages.messages.getMessage("MOBILE_AUTH_RECOVERY_PHONE_INPUT_PARAGRAPH", phoneNumberText), 0);

		// the last two digits of the registered number are shown after the input field
		phoneSuffixLabel.setText(phoneNumber.length() >= 2 ? phoneNumber.substring(phoneNumber.length() - 2) : "");
	}

	/**
	 * Returns the int value of the selected ComboItem; an item built from code 44 yields 44. With
	 * nothing selected, getSelectedItem gives null, the instanceof test fails and a
	 * RuntimeException is thrown.
	 */
	protected int getSelectedCountryCode() {
		Object selectedItem = countryCodeComboBox.getSelectedItem();
		if (!(selectedItem instanceof ComboItem)) {
			throw new RuntimeException("[JMobileAuthenticationRecoverPhonePanel.getSelectedCountryCode] Selected invalid country code.");
		}
		final ComboItem comboItem = (ComboItem) selectedItem; 
		final int code = comboItem.getValue();
		return code;
	}


	/**
	 * Rebuilds the full number from the typed part plus the shown suffix: field "912345" and
	 * suffix "67" give "91234567". The country code is sent separately.
	 */
	protected String getPhoneNumber() {
		return phoneNumberField.getText3() + phoneSuffixLabel.getText();
	}

	public MobileAuthenticationDevice getDevice() {
		return device;
	}

	protected void requestVerificationCode() {
		// While the resend cool-down runs, a message with the remaining seconds is shown instead
		// of sending. The milliseconds are rounded up, so 1500 ms left shows as (1500 + 999) /
		// 1000 = 2 seconds.
		if (resendTimer != null && resendTimer.getRemainingTime() > 0 /* getRemainingMillis -> built CountdownTimer.getRemainingTime (ms) */) {
			JMobileFeatureReminderPanel.showFeatureMessage(
					parentWindow,
					sectionColor,
					0,
					CoreMessages.messages.getMessage("MOBILE_AUTH_SMS_RESEND_COOL_DOWN_MSG",
							CoreMessages.messages.getMessage("MOBILE_AUTH_VERFICATION_CODE"), (resendTimer
									.getRemainingTime() + 999L) / 1000L /* getRemainingSeconds: the remaining ms in whole seconds, rounded up as CountdownTimer.formatTime does */),
					this);
			return;
		}

		// The state is reset first, which queues clearing of the typed code, prefix and countdown
		// and brings back the resend button before the request goes out.
		popupPanel.setVerificationState(MODE_NONE);
		try {
			// The request carries the login info, the country code as a string, the full number,
			// the client credentials and the current session token. Any failure, including one
			// from getSession, is shown as a message and not rethrown.
			recoveryClient.requestVerification(
					LoginHelper.getLoginInfo(projectInfo), String.valueOf(getSelectedCountryCode()), getPhoneNumber(), MobileAuthChecker.CLIENT_ID, MobileAuthChecker.CLIENT_SECRET, runtimeStatus.getSession(projectInfo).getToken());
		}
		catch (Throwable t) {
			JMobileFeatureReminderPanel.showFeatureMessage(
					parentWindow,
					sectionColor,
					0,
					t.getMessage(),
					this);
		}
	}

	protected abstract void onVerified();
	
	public void open() {
		popupPanel.open();
	}

	public abstract void onCancel();

	/**
	 * A null timer is skipped, so repeated calls do nothing further; the result callback calls
	 * this before it starts a new pair.
	 */
	public void stopTimers() {
		if (this.expiryTimer != null) {
			this.expiryTimer.interrupt();
			expiryTimer = null;
		}

		if (this.resendTimer != null) {
			this.resendTimer.interrupt();
			resendTimer = null;
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		countryCodeComboBox.setEnabled(enabled);
		phoneNumberField.setEnabled(enabled);
		verificationCodeField.setEnabled(enabled);
		resendButton.setEnabled(enabled);
	}

	/**
	 * Both field checks drive the same OK button, so the field edited last decides: clearing the
	 * code field disables OK even when a phone number is typed. Only the exact empty string counts
	 * as empty, so spaces enable OK.
	 */
	final void onPhoneFieldChanged() {
		popupPanel.setOkEnabled(!"".equals(phoneNumberField.getText3()));
	}

	final void onPasscodeFieldChanged() {
		popupPanel.setOkEnabled(!"".equals(verificationCodeField.getText3()));
	}

	/**
	 * The OK/Cancel popup shown by open; it supplies the content panel and switches the OK button
	 * and the verification widgets of the enclosing panel.
	 */
	class JMobileAuthenticationRecoverPhonePanel$JMobileAuthenticationRecoverPhonePopupPanel extends JIxdariaOKCancelPanel {
		// enclosing panel, reachable from the recovery callbacks in other classes
		final JMobileAuthenticationRecoverPhonePanel panel = JMobileAuthenticationRecoverPhonePanel.this;
		MainController mainController;
		JMobileAuthenticationRecoverContent recoverContent;

		public JMobileAuthenticationRecoverPhonePanel$JMobileAuthenticationRecoverPhonePopupPanel(MainController mainController, boolean recoveryMode) {
			super(mainController.getCurrentRenderableFrame());
			this.mainController = mainController;
			
			// The content receives the enclosing panel and the recovery mode.
			recoverContent = new JMobileAuthenticationRecoverContent(JMobileAuthenticationRecoverPhonePanel.this, recoveryMode);
		}
		
		@Override
		protected JIxdariaOKCancelContentPanel getContentPanel() {
			return recoverContent;
		}
		
		@Override
		protected void goToStep() { 
			super.goToStep();
			onPhoneFieldChanged();
		}

		void setOkEnabled(boolean enabled) {
			jOKButton.setEnabled(enabled);
		}

		/**
		 * Changes are queued through postRepaint rather than applied at once. The state is copied
		 * into the runnable by init, so the run sees the value passed at call time. Any value
		 * other than the three mode constants changes nothing.
		 */
		void setVerificationState(int state) {
			postRepaint(new Runnable() { 
				int mode = MODE_NONE;

				Runnable init(int mode) {
					this.mode = mode;
					return this;
				}

				@Override
				public void run() {
					// SMS sent: the resend button is hidden and a wait icon replaces any status
					// text.
					if (this.mode == MODE_SMS_SENT) {
						resendButton.setEnabled(false);
						resendButton.setVisible(false);

						jVerificationCodeStatusLabel.setIcon(JBulletLabel.waitIcon);
						jVerificationCodeStatusLabel.setText("");
						jVerificationCodeStatusLabel.setVisible(true);
					}
					else if (this.mode == MODE_NONE) {
						verificationCodeField.setText3("");
						
						countdownLabel.setText("");
						passcodePrefixLabel.setText("");

						jVerificationCodeStatusLabel.setText("");
						jVerificationCodeStatusLabel.setIcon(null);
						jVerificationCodeStatusLabel.setVisible(false);

						resendButton.setEnabled(true);
						resendButton.setVisible(true);
					}
					else if (this.mode == MODE_VERIFIED) {
						// Verified: the resend button returns and the status label is hidden,
						// while the code field and the labels keep their content.
						resendButton.setEnabled(true);
						resendButton.setVisible(true);

						jVerificationCodeStatusLabel.setIcon(null);
						jVerificationCodeStatusLabel.setText("");
						jVerificationCodeStatusLabel.setVisible(false);
					}
				}
			}.init(state));
		}
	}
	
	//@formatter:off
	private void createComponents() {
		// Builds the component tree inside a scroll pane: the header with title and paragraph sits
		// at the top, the phone row in the centre and the verification block at the bottom.
		// Literal texts here are initial values; applyMessages, applyPhoneInputText and the
		// verification state updates overwrite most of them.
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jHeaderPanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		inputParagraph = new JIxdariaTextParagraph();
		jInputPhonePanel = new JPanel();
		phoneInputLabel = new JIxdariaTextLabel();
		jPhonePanel = new JPanel();
		countryCodeComboBox = new JIxdariaComboBox();
		phoneSeparatorLabel = new JIxdariaTextLabel();
		phoneNumberField = new JIxdariaTextField();
		phoneSuffixLabel = new JIxdariaTextLabel();
		smsChargeParagraph = new JIxdariaTextParagraph();
		jVerificationCodePanel = new JPanel();
		jInputPanel = new JPanel();
		verificationCodeLabel = new JIxdariaTextLabel();
		jPasscodePanel = new JPanel();
		jPrefixPanel = new JPanel();
		passcodePrefixLabel = new JIxdariaTextLabel();
		passcodeSeparatorLabel = new JIxdariaTextLabel();
		verificationCodeField = new JIxdariaTextField();
		countdownLabel = new JIxdariaTextLabel();
		jSendButtonPanel = new JPanel();
		// A click first runs the button's own handling, then requests a new code.
		resendButton = new JIxdariaButton()
		{
			@Override
			protected void onMouseClicked(MouseEvent e)
			{
				super.onMouseClicked(e);
				requestVerificationCode();
			}
		};
		jVerificationCodeStatusLabel = new JLabel();
		
		this.setOpaque(false);
		this.setLayout(new BorderLayout());
		
		// With horizontal scrolling off, content must fit the viewport width and scrolls only
		// vertically.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		
		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(50, 100, 50, 100));
		scrollablePanel.setLayout(new BorderLayout(0, 10));
		
		jHeaderPanel.setOpaque(false);
		jHeaderPanel.setLayout(new BorderLayout(0, 10));
		
		titleLabel.setText("Authentication Recovery");
		jHeaderPanel.add(titleLabel, BorderLayout.NORTH);
		
		inputParagraph.setText("You have selected \'\' and it will be discard after recovery is completed.");
		jHeaderPanel.add(inputParagraph, BorderLayout.CENTER);
		
		scrollablePanel.add(jHeaderPanel, BorderLayout.NORTH);
		
		jInputPhonePanel.setOpaque(false);
		jInputPhonePanel.setLayout(new BorderLayout(10, 10));
		
		phoneInputLabel.setText("Please fill in the phone number.");
		jInputPhonePanel.add(phoneInputLabel, BorderLayout.NORTH);
		
		jPhonePanel.setOpaque(false);
		jPhonePanel.setLayout(new BorderLayout(10, 10));
		
		jPhonePanel.add(countryCodeComboBox, BorderLayout.WEST);
		
		phoneSeparatorLabel.setText("-");
		jPhonePanel.add(phoneSeparatorLabel, BorderLayout.CENTER);
		
		phoneNumberField.setMinimumSize(new Dimension(200, 32));
		phoneNumberField.setPreferredSize(new Dimension(200, 32));
		jPhonePanel.add(phoneNumberField, BorderLayout.EAST);
		
		jInputPhonePanel.add(jPhonePanel, BorderLayout.WEST);
		
		// applyPhoneInputText replaces this with the last two digits of the registered number.
		phoneSuffixLabel.setText("32");
		jInputPhonePanel.add(phoneSuffixLabel, BorderLayout.CENTER);
		
		smsChargeParagraph.setText("* This phone number will be used for account security and recovery only. Please be reminded that standard SMS charges will be applied.");
		jInputPhonePanel.add(smsChargeParagraph, BorderLayout.SOUTH);
		
		scrollablePanel.add(jInputPhonePanel, BorderLayout.CENTER);
		
		jVerificationCodePanel.setOpaque(false);
		jVerificationCodePanel.setLayout(new BorderLayout(0, 10));
		
		jInputPanel.setOpaque(false);
		jInputPanel.setLayout(new BorderLayout(0, 10));
		
		verificationCodeLabel.setText("Verification code");
		jInputPanel.add(verificationCodeLabel, BorderLayout.NORTH);
		
		jPasscodePanel.setOpaque(false);
		jPasscodePanel.setLayout(new BorderLayout(10, 0));
		
		jPrefixPanel.setOpaque(false);
		jPrefixPanel.setLayout(new BorderLayout(10, 0));
		
		// Replaced by the prefix from a successful result and cleared on reset.
		passcodePrefixLabel.setText("DXHV");
		jPrefixPanel.add(passcodePrefixLabel, BorderLayout.WEST);
		
		passcodeSeparatorLabel.setText("-");
		jPrefixPanel.add(passcodeSeparatorLabel, BorderLayout.CENTER);
		
		jPasscodePanel.add(jPrefixPanel, BorderLayout.WEST);
		
		verificationCodeField.setMaximumSize(new Dimension(300, 30));
		verificationCodeField.setMinimumSize(new Dimension(200, 32));
		verificationCodeField.setPreferredSize(new Dimension(289, 30));
		jPasscodePanel.add(verificationCodeField, BorderLayout.CENTER);
		
		// Updated on each expiry-timer tick and cleared on reset.
		countdownLabel.setText("(00:00:00)");
		jPasscodePanel.add(countdownLabel, BorderLayout.EAST);
		
		jInputPanel.add(jPasscodePanel, BorderLayout.WEST);
		
		jVerificationCodePanel.add(jInputPanel, BorderLayout.NORTH);
		
		jSendButtonPanel.setOpaque(false);
		jSendButtonPanel.setLayout(new BorderLayout(10, 10));
		
		resendButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		resendButton.setButtonText("Resend");
		jSendButtonPanel.add(resendButton, BorderLayout.NORTH);
		
		jVerificationCodeStatusLabel.setText("jLabel1");
		jSendButtonPanel.add(jVerificationCodeStatusLabel, BorderLayout.WEST);
		
		jVerificationCodePanel.add(jSendButtonPanel, BorderLayout.WEST);
		
		scrollablePanel.add(jVerificationCodePanel, BorderLayout.SOUTH);
		
		scrollPane.setViewportView(scrollablePanel);
		
		add(scrollPane, BorderLayout.CENTER);
	}

	//@formatter:on
	
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaTextLabel verificationCodeLabel;
	private JIxdariaComboBox countryCodeComboBox;
	private JIxdariaTextLabel phoneInputLabel;
	private JIxdariaTextField phoneNumberField;
	private JPanel jHeaderPanel;
	private JPanel jInputPanel;
	JPanel jInputPhonePanel;
	private JSubTitleLabel titleLabel;
	/**
	 * Fields without private are reached by the result callbacks through popupPanel.panel, among
	 * them the prefix and countdown labels, the code field, the resend button and the status
	 * label.
	 */
	JIxdariaTextLabel passcodePrefixLabel;
	JIxdariaTextLabel countdownLabel;
	JIxdariaTextField verificationCodeField;
	JPanel jPasscodePanel;
	private JIxdariaTextLabel phoneSuffixLabel;
	private JPanel jPhonePanel;
	private JPanel jPrefixPanel;
	private JIxdariaTextParagraph smsChargeParagraph;
	JIxdariaTextParagraph inputParagraph;
	JIxdariaButton resendButton;
	private JPanel jSendButtonPanel;
	private JIxdariaTextLabel phoneSeparatorLabel;
	private JIxdariaTextLabel passcodeSeparatorLabel;
	JPanel jVerificationCodePanel;
	JLabel jVerificationCodeStatusLabel;

}

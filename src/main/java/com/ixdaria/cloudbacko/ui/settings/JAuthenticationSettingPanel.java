/*
 * Builds and drives the authentication settings page: password lock, save password, session key,
 * multi-factor authentication with its registered device list, and the last successful login
 * details. The constructor builds the component tree, then applies edition and privilege based
 * visibility, then localized texts, then attaches a listener to a BackupSetWrapper. loadSettings
 * copies values from userProfile into the switches, device rows and login labels, and saveSettings
 * writes the switch states back. Several switches and buttons are subclasses constructed with this
 * panel, and the static forwarding methods at the end expose the private add, remove and start-add
 * device methods to other classes.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.DateTimeFormatProvider;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.MobileAuthChecker;
import com.ixdaria.backup.cmd.RuntimeStatus;
import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.FeatureFlags;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.Mobile;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.ixdaria.obx.cxp.cloud.SuccessfulLoginInfo;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.MfaSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Settings page panel; implementing HelpProvider lets it name its help page through getHelpPage.
 */
public class JAuthenticationSettingPanel extends JSettingsBasicPanel implements HelpProvider {
	MainController parentDialog;
	Color sectionColor;
	/**
	 * Reset and given one listener built with this panel when initialization finishes.
	 */
	BackupSetWrapper loginHelper = new BackupSetWrapper();

	/**
	 * Device list behind the rows in jListPanel; loadDevices replaces it with the profile's list,
	 * and addDevice appends to it and writes it back to the profile.
	 */
	List<MobileAuthenticationDevice> devices = new LinkedList<MobileAuthenticationDevice>();
	ProjectInfo projectInfo = AppContext.getProjectInfo();

	/**
	 * Required non-null; the constructor throws before any component is built if it is missing.
	 */
	RuntimeStatus runtimeStatus;

	private JPanel jAuthenticationPanel;
	private JIxdariaTextLabel deviceLabel;
	private JIxdariaTextLabel authValueLabel;
	private JPanel jBrowserAppPanel;
	private JIxdariaTextLabel browserAppLabel;
	private JIxdariaTextLabel browserAppValueLabel;
	private JIxdariaButton changePasswordButton;
	private JPanel jDevicesPanel;
	private JIxdariaTextLabel registeredDevicesLabel;
	private JPanel jIpPanel;
	private JIxdariaTextLabel ipLabel;
	private JIxdariaTextLabel ipValueLabel;
	private JPanel jLastSuccessfulLoginContentPanel;
	private JPanel jLastSuccessfulLoginPanel;
	private JSubTitleLabel lastLoginTitle;
	/**
	 * Vertical stack holding one renderer row per device.
	 */
	JPanel jListPanel;
	private JIxdariaSwitch mfaSwitch;
	private JPanel jMfaSwitchPanel;
	private JPanel jMobileAuthenticationSettingsPanel;
	protected JSubTitleLabel mfaTitle;
	private JPanel jNoLoginRecordPanel;
	private JIxdariaTextLabel noLoginRecordLabel;
	/**
	 * Holds the change password button and the save password box; shown only while
	 * passwordLockSwitch is on.
	 */
	JPanel jPasswordLockChangeSettingPanel;
	private JPanel jPasswordLockPanel;
	protected JSubTitleLabel passwordLockTitle;
	JIxdariaSwitch passwordLockSwitch;
	private JPanel jPasswordLockSwitchPanel;
	private JPanel jPasswordSessionKeyPanel;
	private JIxdariaButton addDeviceButton;
	private JPanel jPhonePanel;
	private JIxdariaCheckBox savePasswordCheckBox;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaScrollPane scrollPane;
	private JPanel jSessionKeyPanel;
	protected JSubTitleLabel sessionKeyTitle;
	private JIxdariaSwitch sessionKeySwitch;
	private JPanel jSessionKeySwitchPanel;
	private JPanel jTimePanel;
	private JIxdariaTextLabel timeLabel;
	private JIxdariaTextLabel timeValueLabel;
	private JIxdariaTextParagraph mfaDescription;
	private JIxdariaTextParagraph passwordLockDescription;
	private JIxdariaTextParagraph sessionKeyDescription;

	/**
	 * The fields are stored before the null check, so a null RuntimeStatus throws before
	 * initialize runs and no component is created.
	 */
	public JAuthenticationSettingPanel(MainController parentDialog, Color sectionColor, RuntimeStatus runtimeStatus) {
		this.parentDialog = parentDialog;
		this.sectionColor = sectionColor;
		this.runtimeStatus = runtimeStatus;
		if (this.runtimeStatus == null) {
			throw new RuntimeException("[JAuthenticationSettingPanel] Null RuntimeStatus");
		}
		initialize();
	}

	/**
	 * Order matters: updateVisibility and updateTexts dereference the components that
	 * initComponents creates, and the listener is attached last. Any exception is printed and
	 * swallowed, so the constructor still returns with a partly built panel.
	 */
	private void initialize() {
		try {
			initComponents();
			updateVisibility();
			updateTexts();
			startListening();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Applies edition (OBC or not) and privilege rules to which sections show and which controls
	 * work. Outside OBC the password checks all pass, but the session key section is hidden.
	 */
	private void updateVisibility() {
		boolean obc = projectInfo.isOBC();

		// Example: in OBC with PasswordTab viewable but PasswordSettings not viewable, the whole
		// password section hides.
		jPasswordLockPanel
				.setVisible(!obc || (PrivilegeChecker.canView(PrivilegeConstant$Privilege.PasswordTab.getID())
						&& PrivilegeChecker.canView(PrivilegeConstant$Privilege.PasswordSettings.getID())));
		
		// The lock switch is shown only outside OBC; loadSettings forces the lock on for OBC.
		jPasswordLockSwitchPanel.setVisible(!obc);

		// True outside OBC, or in OBC when PasswordSettings can be edited; it gates the password
		// controls below.
		boolean isVisible = !obc || PrivilegeChecker.canEdit(PrivilegeConstant$Privilege.PasswordSettings.getID());
		boolean cbkGo = projectInfo.isCustomSettingsEnabled(); // built ProjectInfo: the CBK Go edition flag
		// The cbkGo flag alone enables the button even without the edit privilege.
		changePasswordButton.setEnabled(isVisible || cbkGo);

		// Save password appears only in OBC and only when the feature flag does not disable it;
		// saveSettings and loadSettings both test this visibility.
		boolean showSavePassword = obc && !FeatureFlags.isSavePasswordDisabled();
		savePasswordCheckBox.setVisible(showSavePassword);
		savePasswordCheckBox.setEnabled(isVisible);

		MobileAuthenticationSettings authSetting = projectInfo.getUserProfile().getMobileAuthenticationSettings();
		// MobileAuthChecker decides availability from the project info and the profile's MFA
		// settings.
		jMobileAuthenticationSettingsPanel.setVisible(MobileAuthChecker.isMobileAuthAvailable(projectInfo, authSetting));
		mfaSwitch.setOn(authSetting.isEnable());
		// Enabled state comes from isMfaLocked; loadSettings repeats these three steps with the
		// loaded profile.
		mfaSwitch.setEnabled(isMfaLocked());
		jDevicesPanel.setVisible(mfaSwitch.isOn());

		// The login section is always shown here; only its IP and browser rows depend on OBC.
		jLastSuccessfulLoginPanel.setVisible(true);
		jIpPanel.setVisible(obc);
		jBrowserAppPanel.setVisible(obc);

		// Session key is offered only in OBC, and view and edit are checked separately, so a
		// view-only user sees a disabled switch.
		jSessionKeyPanel.setVisible(obc && PrivilegeChecker.canView(PrivilegeConstant$Privilege.SessionKeySettings.getID()));
		sessionKeySwitch.setEnabled(obc && PrivilegeChecker.canEdit(PrivilegeConstant$Privilege.SessionKeySettings.getID()));
	}

	/**
	 * Replaces the placeholder texts set in initComponents with localized messages. It also resets
	 * deviceLabel to the mobile device wording, which updateLastLoginInfo may have changed to the
	 * phone number wording.
	 */
	public void updateTexts() {
		ProjectConstant projectConstant = ProjectInfo.getConstant();

		// Example: outside OBC, a CloudBackupConstant whose isPasswordLockMode is false gives
		// PRIVACY_LOCK; OBC always gives PASSWORD; any other case gives PASSWORD_LOCK.
		passwordLockTitle.setText(Messages.messages.getMessage(projectInfo.isOBC() ? "PASSWORD" :
			projectConstant instanceof CloudBackupConstant && !((CloudBackupConstant)projectConstant).isPasswordLockMode() ? "PRIVACY_LOCK" : "PASSWORD_LOCK"));
		// Same test as the title, without the OBC branch: the privacy wording takes no argument,
		// while the default wording inserts the product name.
		passwordLockDescription.setText(projectConstant instanceof CloudBackupConstant && !((CloudBackupConstant)projectConstant).isPasswordLockMode() ?
				Messages.messages.getMessage("REQUIRE_PRIVACY_PASSWORD_TO_UNLOCK_DURING_STARTUP") : Messages.messages.getMessage("REQUIRE_PASSWORD_TO_UNLOCK_DURING_STARTUP", AppContext.getProductName()));
		// Change Password Button
		changePasswordButton.setButtonText(CoreMessages.messages.getMessage("CHANGE_RESET_PASSWORD"));
		// Switches keep their own label text, so they are told to reload it after a language
		// change.
		passwordLockSwitch.reloadText();

		// Save Password CheckBox
		savePasswordCheckBox.setText(Messages.messages.getMessage("SAVE_PASSWORD"));

		// Multi-factor autentication
		mfaTitle.setText(CoreMessages.messages.getMessage("TITLE_MULTI_FACTOR_AUTH"));
		// The authenticator name is looked up first and passed as the argument of the description
		// message.
		mfaDescription.setText(CoreMessages.messages.getMessage("MOBILE_AUTH_REQUIRE_AUTHENTICATION_TO_UNLOCK_DURING_STARTUP", CoreMessages.messages.getMessage("MOBILE_FEATURE_AUTHENTICATOR")));
		mfaSwitch.reloadText();

		// Registered devices and Add button
		registeredDevicesLabel.setText(
				CoreMessages.messages.getMessage("MOBILE_FEATURE_REGISTERED_MOBILE_DEVICE",
						CoreMessages.messages.getMessage("MOBILE_FEATURE_MOBILE_DEVICES")));
		addDeviceButton.setButtonText(CoreMessages.messages.getMessage("ADD"));

		// Last successful login
		lastLoginTitle.setText(CoreMessages.messages.getMessage("TITLE_LAST_SUCCESSFUL_LOGIN"));
		// Each label is the localized word with a colon appended.
		timeLabel.setText(CoreMessages.messages.getMessage("TIME") + ":");
		ipLabel.setText(CoreMessages.messages.getMessage("IP_ADDRESS") + ":");
		deviceLabel.setText(CoreMessages.messages.getMessage("MOBILE_FEATURE_MOBILE_DEVICE") + ":");
		browserAppLabel.setText(CoreMessages.messages.getMessage("BROWSER") + " / " + CoreMessages.messages.getMessage("APP") + ":");
		noLoginRecordLabel.setText(CoreMessages.messages.getMessage("NO_LOGIN_RECORD"));

		sessionKeyTitle.setText(CoreMessages.messages.getMessage("SESSION_KEY_TITLE"));
		sessionKeyDescription.setText(CoreMessages.messages.getMessage("SESSION_KEY_DESCRIPTION"));
	}

	/**
	 * Runs last in initialize, once every component exists, because the listener is built with
	 * this panel.
	 */
	private void startListening() {
		loginHelper.reset();

		loginHelper.addListener(new JAuthenticationSettingPanelClosure(this));
	}

	/**
	 * Result feeds mfaSwitch.setEnabled. CBK projects always get true. Otherwise the effective
	 * MfaSettings policy is fetched with the ENABLE criteria and its default value, and the result
	 * is false only when that policy is enabled and also required for logon; for example
	 * enable=true with requiredForLogon=false gives true. A key that is not an MfaSettings, null
	 * included, also gives true.
	 */
	private boolean isMfaLocked() {
		if (projectInfo.isCBK())
			return true;

		IKey key = projectInfo.getPolicyList().getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.MfaSettings",
				new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.DEFAULT_VALUE));

		return key instanceof MfaSettings ? !((MfaSettings) key).isEnable() || !((MfaSettings) key).isRequiredForLogon()
				: true;
	}

	/**
	 * Appends the device to the in-memory list, adds its row, then writes the whole list back to
	 * the profile's MFA settings so that saving the profile includes the new device. Other classes
	 * reach it through access$000.
	 */
	private void addDevice(MobileAuthenticationDevice device) {
		devices.add(device);
		addDeviceRow(device);
		userProfile.getMobileAuthenticationSettings().setDeviceList(devices);
	}
	
	/**
	 * Hands the device and its row item to a helper constructed with this panel and starts it.
	 */
	final void verifyDevice(MobileAuthenticationDevice device,  JAutheicationSettingListItem item) {
		new JAuthenticationSettingPanelClosure2(this, device, item).start();
	}

	/**
	 * Each row wraps a list item built from this panel and the device; revalidate makes the
	 * BoxLayout lay out the new row.
	 */
	private void addDeviceRow(MobileAuthenticationDevice device) {
		JAuthenticationSettingPanel$CellRenderer renderer = createRenderer(new JAuthenticationSettingPanelClosure3(this, device));
		jListPanel.add(renderer);
		jListPanel.revalidate();
	}

	/**
	 * Removes the first renderer whose list item equals the given one and stops there; if none
	 * matches nothing changes. Only the on-screen row is removed here; the devices list and the
	 * profile are not touched.
	 */
	private void removeDeviceRow(JAutheicationSettingListItem listItem) {
		for (Component component : jListPanel.getComponents()) {
			if (component instanceof JAuthenticationSettingPanel$CellRenderer) {
				JAuthenticationSettingPanel$CellRenderer renderer = (JAuthenticationSettingPanel$CellRenderer) component;
				if (listItem.equals(renderer.getListItem())) {
					jListPanel.remove(component);
					jListPanel.revalidate();
					break;
				}
			}
		}
	}

	/**
	 * Builds a change password panel with this panel, the parent controller and the section color,
	 * gives it the current profile, then opens its popup.
	 */
	final void changePassword() {
		JChangePasswordSettingPanel changePasswordPanel = new JAuthenticationSettingPanelClosure4(this, parentDialog, sectionColor);
		changePasswordPanel.setUserProfile(userProfile);
		changePasswordPanel.showChangePasswordPopup(); // picked 007 JChangePasswordSettingPanel names
	}

	/**
	 * Reacts to the lock switch's current state; the change area follows the switch at once.
	 * isNewPassword is true only when the switch is on and the profile password is null or empty,
	 * which opens the enable popup. Turning the switch off, or on while a password already exists,
	 * opens the disable popup.
	 */
	final void changePasswordLock() {
		jPasswordLockChangeSettingPanel.setVisible(passwordLockSwitch.isOn());
		
		String password = userProfile.getPassword();
		boolean isNewPassword = passwordLockSwitch.isOn() && (password == null || "".equals(password));
		JChangePasswordSettingPanel changePasswordPanel = new JAuthenticationSettingPanelClosure5(this, parentDialog, sectionColor, isNewPassword);
		
		changePasswordPanel.setUserProfile(userProfile);
		if (isNewPassword)
			changePasswordPanel.showEnableLockPopup(); // new password only (as JPasswordLockSettingPanel)
		else
			changePasswordPanel.showDisableLockPopup(); // current password first
	}

	/**
	 * Device list shows only while the MFA switch is on, the same rule updateVisibility and
	 * loadSettings apply.
	 */
	final void updateDevicesVisibility() {
		boolean isOn = mfaSwitch.isOn();
		jDevicesPanel.setVisible(isOn);
	}

	@Override
	public String getHelpPage() {
		return "Settings_Authentication.html";
	}

	/**
	 * Returns true on every path, including when no profile is loaded.
	 */
	@Override
	public boolean saveSettings() {
		if (userProfile == null)
			return true;

		if (passwordLockSwitch.isOn()) {
			// The save password choice is stored only while its box is visible (OBC without the
			// disabling feature flag).
			if (savePasswordCheckBox.isVisible()) {
				boolean isOn = savePasswordCheckBox.isSelected();
				userProfile.setSavePassword(isOn);
			}
		} else {
			// Reset password if password lock is off
			userProfile.setPassword("");
		}
		
		// The session key switch state is passed to generateApiSecretKey and the MFA switch to the
		// profile's enable flag.
		userProfile.generateApiSecretKey(sessionKeySwitch.isOn());

		userProfile.getMobileAuthenticationSettings().setEnable(mfaSwitch.isOn());

		return true;
	}

	@Override
	protected void loadSettings() {
		// Does nothing without a profile.
		if (userProfile == null)
			return;
		String password = userProfile.getPassword();

		// On in OBC regardless of the password, otherwise only for a non-empty password; for
		// example, password "" outside OBC leaves the switch off and hides the change area.
		boolean ispasswordLockOn = projectInfo.isOBC() || (password != null && !"".equals(password));
		passwordLockSwitch.setOn(ispasswordLockOn);
		jPasswordLockChangeSettingPanel.setVisible(passwordLockSwitch.isOn());

		// The save password box is set only when both the change area and the box itself are
		// visible.
		if (jPasswordLockChangeSettingPanel.isVisible() && savePasswordCheckBox.isVisible()) {
			boolean savePasswordOn = userProfile.isSavePassword();
			savePasswordCheckBox.setSelected(savePasswordOn);
		}

		String sessionKey = userProfile.getApiSecretKey();
		// Session key counts as on when the API secret key is non-empty.
		boolean isSessionKeyOn = sessionKey != null && !"".equals(sessionKey);
		sessionKeySwitch.setOn(isSessionKeyOn);

		MobileAuthenticationSettings authSetting = userProfile.getMobileAuthenticationSettings();
		mfaSwitch.setOn(authSetting.isEnable());
		mfaSwitch.setEnabled(isMfaLocked());
		jDevicesPanel.setVisible(mfaSwitch.isOn());

		// Load registered mobile auth devices
		loadDevices();
		// Display last login info
		updateLastLoginInfo();
	}

	@Override
	protected String getTitle() {
		// The privilege ID serves as the page title.
		return PrivilegeConstant$Privilege.AuthenticationSettings.getID();
	}

	@SuppressWarnings("unchecked")
	private void loadDevices() {
		// Clears every row first so that reloading does not duplicate rows, then takes the
		// profile's device list as the new devices field, sorts it by device name and adds one row
		// per device in that order. Example: devices named B and A produce rows A then B.
		jListPanel.removeAll();

		devices = userProfile.getMobileAuthenticationSettings().getDeviceList();
		@SuppressWarnings("rawtypes")
		Comparator<Mobile> byName = Comparator.comparing(Mobile::getDeviceName);
		Collections.sort(devices, byName);
		for (MobileAuthenticationDevice device : devices)
			addDeviceRow(device);
	}

	/**
	 * Creates the row renderer for a device list item.
	 */
	protected JAuthenticationSettingPanel$CellRenderer createRenderer(JAutheicationSettingListItem listItem) {
		// Subclasses can override this to supply a different row; addDeviceRow adds whatever is
		// returned.
		return new JAuthenticationSettingPanel$CellRenderer(listItem);
	}

	private void startAddDevice(MouseEvent evt) {
		// The mouse event is not used; a helper constructed with this panel is started. Other
		// classes reach this through access$2500.
		new JAuthenticationSettingPanelClosure6(this).start();
	}

	private void updateLastLoginInfo() {
		// Shows either the detail rows or the no record label, never both. With a record, the time
		// is formatted in the profile's time zone.
		SuccessfulLoginInfo info = userProfile.getLastSuccessfulLoginInfo(true);
		jLastSuccessfulLoginContentPanel.setVisible(info != null);

		jNoLoginRecordPanel.setVisible(info == null);
		if (info != null) {
			timeValueLabel.setText(DateTimeFormatProvider.format(new Date(info.getTime()), userProfile.getTimeZone()));
			ipValueLabel.setText(info.getIpAddress());
			browserAppValueLabel.setText(info.getType());
			String phoneNumber = info.getPhoneNumber();
			boolean hasPhoneNumber = phoneNumber != null && !"".equals(phoneNumber);
			// The label reads phone number when the record has a non-empty phone number, otherwise
			// mobile device.
			deviceLabel.setText((hasPhoneNumber ? CoreMessages.messages.getMessage("PHONE_NUMBER_MFA")
					: CoreMessages.messages.getMessage("MOBILE_FEATURE_MOBILE_DEVICE")) + ":"); // "Phone number" or "Mobile device"
			// deviceName is the phone number when there is one, else the authenticator device
			// name; the next line reuses hasPhoneNumber to mean that deviceName is non-empty.
			String deviceName = hasPhoneNumber ? phoneNumber : info.getAuthDeviceName();
			hasPhoneNumber = deviceName != null && !"".equals(deviceName);
			// The authentication row shows when mobile auth is available or a name exists; if it
			// shows with no name, the value is two dashes.
			jAuthenticationPanel
					.setVisible(MobileAuthChecker.isMobileAuthAvailable(projectInfo, userProfile.getMobileAuthenticationSettings()) || hasPhoneNumber);
			if (jAuthenticationPanel.isVisible()) {
				authValueLabel.setText(hasPhoneNumber ? deviceName : "--");
			}
		}
	}

	/**
	 * Also cascades to the password, MFA, add device and save password controls, overriding the
	 * privilege-based enabling done in updateVisibility; the session key switch keeps its state.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		setControlsEnabled(enabled);
	}

	private void setControlsEnabled(boolean enabled) {
		changePasswordButton.setEnabled(enabled);
		mfaSwitch.setEnabled(enabled);
		passwordLockSwitch.setEnabled(enabled);
		addDeviceButton.setEnabled(enabled);

		savePasswordCheckBox.setEnabled(enabled);
	}

	/**
	 * Creates every component, then nests them with BorderLayout: the password and session key
	 * sections at the top, MFA in the center and last login at the bottom of the scrollable panel,
	 * all inside the scroll pane. Texts set here are placeholders that updateTexts replaces.
	 */
	private void initComponents() {
		this.scrollPane = new JIxdariaScrollPane();
		this.scrollablePanel = new JIxdariaScrollablePanel();
		this.jPasswordSessionKeyPanel = new JPanel();
		this.jPasswordLockPanel = new JPanel();
		this.passwordLockTitle = new JSubTitleLabel();
		this.jPasswordLockSwitchPanel = new JPanel();
		this.passwordLockDescription = new JIxdariaTextParagraph();
		this.passwordLockSwitch = new JAuthenticationSettingPanelClosure7(this);
		this.jPasswordLockChangeSettingPanel = new JPanel();
		this.changePasswordButton = new JAuthenticationSettingPanelClosure8(this);
		this.savePasswordCheckBox = new JIxdariaCheckBox();

		this.jSessionKeyPanel = new JPanel();
		this.sessionKeyTitle = new JSubTitleLabel();
		this.jSessionKeySwitchPanel = new JPanel();
		this.sessionKeyDescription = new JIxdariaTextParagraph();
		this.sessionKeySwitch = new JAuthenticationSettingPanelClosure9(this);

		this.jMobileAuthenticationSettingsPanel = new JPanel();
		this.mfaTitle = new JSubTitleLabel();
		this.jMfaSwitchPanel = new JPanel();
		this.mfaDescription = new JIxdariaTextParagraph();
		this.mfaSwitch = new JAuthenticationSettingPanelClosure10(this);
		this.jDevicesPanel = new JPanel();
		this.registeredDevicesLabel = new JIxdariaTextLabel();
		this.jListPanel = new JPanel();
		this.jPhonePanel = new JPanel();
		this.addDeviceButton = new JAuthenticationSettingPanelClosure11(this);
		this.jLastSuccessfulLoginPanel = new JPanel();
		this.lastLoginTitle = new JSubTitleLabel();
		this.jLastSuccessfulLoginContentPanel = new JPanel();
		this.jTimePanel = new JPanel();
		this.timeLabel = new JIxdariaTextLabel();
		this.timeValueLabel = new JIxdariaTextLabel();
		this.jIpPanel = new JPanel();
		this.ipLabel = new JIxdariaTextLabel();
		this.ipValueLabel = new JIxdariaTextLabel();
		this.jBrowserAppPanel = new JPanel();
		this.browserAppLabel = new JIxdariaTextLabel();
		this.browserAppValueLabel = new JIxdariaTextLabel();
		this.jAuthenticationPanel = new JPanel();
		this.deviceLabel = new JIxdariaTextLabel();
		this.authValueLabel = new JIxdariaTextLabel();
		this.jNoLoginRecordPanel = new JPanel();
		this.noLoginRecordLabel = new JIxdariaTextLabel();

		setMinimumSize(new Dimension(267, 269));
		setOpaque(false);
		setLayout(new BorderLayout());

		this.scrollPane.setHorizontalScrollBarPolicy(31);

		this.scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
		this.scrollablePanel.setLayout(new BorderLayout());

		this.jPasswordSessionKeyPanel.setOpaque(false);
		this.jPasswordSessionKeyPanel.setLayout(new BorderLayout());

		this.jPasswordLockPanel.setOpaque(false);
		this.jPasswordLockPanel.setLayout(new BorderLayout());

		this.passwordLockTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		this.passwordLockTitle.setText("Password Lock");
		this.passwordLockTitle.setColor(sectionColor);
		// First and Last are BorderLayout's page start and page end constraints, the same as North
		// and South in a left-to-right layout.
		this.jPasswordLockPanel.add(this.passwordLockTitle, "First");

		// Password Lock switch panel
		this.jPasswordLockSwitchPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.jPasswordLockSwitchPanel.setOpaque(false);
		this.jPasswordLockSwitchPanel.setLayout(new BorderLayout());

		this.passwordLockDescription
				.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
		this.passwordLockDescription.setText("Require password to unlock CloudBacko during startup");
		this.jPasswordLockSwitchPanel.add(this.passwordLockDescription, "Center");

		this.passwordLockSwitch
				.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		this.passwordLockSwitch.setColor(this.sectionColor);
		// Switches start off; loadSettings sets their real state.
		this.passwordLockSwitch.setOn(false);
		this.jPasswordLockSwitchPanel.add(this.passwordLockSwitch, "South");

		this.jPasswordLockPanel.add(this.jPasswordLockSwitchPanel, "Center");

		this.jPasswordLockChangeSettingPanel.setOpaque(false);
		this.jPasswordLockChangeSettingPanel.setLayout(new BorderLayout());

		this.changePasswordButton.setBorder(
				BorderFactory.createEmptyBorder(19, 0, 0, 0));
		this.changePasswordButton.setButtonText("Change Password");
		this.jPasswordLockChangeSettingPanel
				.add(this.changePasswordButton, "North");

		this.savePasswordCheckBox.setBorder(
				BorderFactory.createEmptyBorder(19, 0, 0, 0));
		this.savePasswordCheckBox.setText("Save password");
		this.jPasswordLockChangeSettingPanel.add(this.savePasswordCheckBox,
				"Center");

		this.jPasswordLockPanel.add(this.jPasswordLockChangeSettingPanel,
				"South");

		this.jPasswordSessionKeyPanel.add(this.jPasswordLockPanel, "North");

		this.jSessionKeyPanel.setOpaque(false);
		this.jSessionKeyPanel.setLayout(new BorderLayout());

		this.sessionKeyTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		this.sessionKeyTitle.setText("Session Key");
		this.sessionKeyTitle.setColor(this.sectionColor);
		this.jSessionKeyPanel.add(this.sessionKeyTitle, "First");

		this.jSessionKeySwitchPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.jSessionKeySwitchPanel.setOpaque(false);
		this.jSessionKeySwitchPanel.setLayout(new BorderLayout());

		this.sessionKeyDescription.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
		this.sessionKeyDescription.setText("Require session key");
		this.jSessionKeySwitchPanel.add(this.sessionKeyDescription, "Center");

		this.sessionKeySwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		this.sessionKeySwitch.setColor(this.sectionColor);
		this.sessionKeySwitch.setOn(false);
		this.jSessionKeySwitchPanel.add(this.sessionKeySwitch, "South");

		this.jSessionKeyPanel.add(this.jSessionKeySwitchPanel, "Center");

		this.jPasswordSessionKeyPanel.add(this.jSessionKeyPanel, "South");

		this.scrollablePanel.add(this.jPasswordSessionKeyPanel, "North");

		this.jMobileAuthenticationSettingsPanel.setOpaque(false);
		this.jMobileAuthenticationSettingsPanel.setLayout(new BorderLayout());

		this.mfaTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		this.mfaTitle.setText("Multi-Factor Authentication");
		this.mfaTitle.setColor(this.sectionColor);
		this.jMobileAuthenticationSettingsPanel.add(this.mfaTitle, "North");

		this.jMfaSwitchPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.jMfaSwitchPanel.setOpaque(false);
		this.jMfaSwitchPanel.setLayout(new BorderLayout());

		this.mfaDescription.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
		this.mfaDescription
				.setText("Require mobile authenticatior to unlock your account during startup");
		this.jMfaSwitchPanel.add(this.mfaDescription, "Center");

		this.mfaSwitch.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		this.mfaSwitch.setColor(this.sectionColor);
		this.mfaSwitch.setOn(false);
		this.jMfaSwitchPanel.add(this.mfaSwitch, "South");

		this.jMobileAuthenticationSettingsPanel.add(this.jMfaSwitchPanel, "Center");

		this.jDevicesPanel.setOpaque(false);
		// Leaves a 5 pixel vertical gap between the label, the device list and the add button.
		this.jDevicesPanel.setLayout(new BorderLayout(0, 5));

		this.registeredDevicesLabel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		this.registeredDevicesLabel.setText("Registered Authenticators");
		this.jDevicesPanel.add(this.registeredDevicesLabel, "North");

		this.jListPanel.setOpaque(false);
		this.jListPanel.setLayout(new BoxLayout(this.jListPanel, 1));
		this.jDevicesPanel.add(this.jListPanel, "Center");

		this.jPhonePanel.setOpaque(false);
		this.jPhonePanel.setLayout(new BorderLayout());

		this.addDeviceButton.setButtonText("Add");
		this.jPhonePanel.add(this.addDeviceButton, "Center");

		this.jDevicesPanel.add(this.jPhonePanel, "South");

		this.jMobileAuthenticationSettingsPanel.add(this.jDevicesPanel, "South");

		this.scrollablePanel.add(this.jMobileAuthenticationSettingsPanel,
				"Center");

		this.jLastSuccessfulLoginPanel.setOpaque(false);
		this.jLastSuccessfulLoginPanel.setLayout(new BorderLayout());

		this.lastLoginTitle.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		this.lastLoginTitle.setText("Last Successful Login");
		this.lastLoginTitle.setColor(this.sectionColor);
		this.jLastSuccessfulLoginPanel.add(this.lastLoginTitle, "North");

		this.jLastSuccessfulLoginContentPanel.setBorder(
				BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.jLastSuccessfulLoginContentPanel.setOpaque(false);
		this.jLastSuccessfulLoginContentPanel
				.setLayout(new BoxLayout(this.jLastSuccessfulLoginContentPanel, 1));

		this.jTimePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 9, 0));
		this.jTimePanel.setOpaque(false);
		this.jTimePanel.setLayout(new BorderLayout(4, 0));

		this.timeLabel.setText("Time:");
		this.jTimePanel.add(this.timeLabel, "West");

		this.timeValueLabel.setText("Time value");
		this.jTimePanel.add(this.timeValueLabel, "Center");

		// Detail rows stack vertically in the order time, IP, browser/app, authentication.
		this.jLastSuccessfulLoginContentPanel.add(this.jTimePanel);

		this.jIpPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 9, 0));
		this.jIpPanel.setOpaque(false);
		this.jIpPanel.setLayout(new BorderLayout(4, 0));

		this.ipLabel.setText("IP address:");
		this.jIpPanel.add(this.ipLabel, "West");

		this.ipValueLabel.setText("IP address value");
		this.jIpPanel.add(this.ipValueLabel, "Center");

		this.jLastSuccessfulLoginContentPanel.add(this.jIpPanel);

		this.jBrowserAppPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 9, 0));
		this.jBrowserAppPanel.setOpaque(false);
		this.jBrowserAppPanel.setLayout(new BorderLayout(4, 0));

		this.browserAppLabel.setText("Browser / App:");
		this.jBrowserAppPanel.add(this.browserAppLabel, "West");

		this.browserAppValueLabel.setText("Browser / App value");
		this.jBrowserAppPanel.add(this.browserAppValueLabel, "Center");

		this.jLastSuccessfulLoginContentPanel.add(this.jBrowserAppPanel);

		this.jAuthenticationPanel.setOpaque(false);
		this.jAuthenticationPanel.setLayout(new BorderLayout(4, 0));

		this.deviceLabel.setText("Authentication: ");
		this.jAuthenticationPanel.add(this.deviceLabel, "West");

		this.authValueLabel.setText("Authentication value");
		this.jAuthenticationPanel.add(this.authValueLabel, "Center");

		this.jLastSuccessfulLoginContentPanel.add(this.jAuthenticationPanel);

		this.jLastSuccessfulLoginPanel.add(this.jLastSuccessfulLoginContentPanel, "Center");

		this.jNoLoginRecordPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		this.jNoLoginRecordPanel.setOpaque(false);
		this.jNoLoginRecordPanel.setLayout(new BorderLayout(4, 0));

		this.noLoginRecordLabel.setText("No login record");
		this.jNoLoginRecordPanel.add(this.noLoginRecordLabel, "West");

		this.jLastSuccessfulLoginPanel.add(this.jNoLoginRecordPanel, "South");

		this.scrollablePanel.add(this.jLastSuccessfulLoginPanel, "Last");

		this.scrollPane.setViewportView(this.scrollablePanel);

		add(this.scrollPane, "Center");

		this.scrollPane.getAccessibleContext().setAccessibleName("");
	}

	/**
	 * Static forwarder that lets other classes call the private addDevice.
	 */
	static void access$000(JAuthenticationSettingPanel panel, MobileAuthenticationDevice device) {
		panel.addDevice(device);
	}

	/**
	 * Static forwarder that lets other classes call the private removeDeviceRow.
	 */
	static void access$900(JAuthenticationSettingPanel panel, JAutheicationSettingListItem item) {
		panel.removeDeviceRow(item);
	}

	/**
	 * Static forwarder that lets other classes call the private startAddDevice.
	 */
	static void access$2500(JAuthenticationSettingPanel panel, MouseEvent event) {
		panel.startAddDevice(event);
	}
}

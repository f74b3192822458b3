/*
 * Drives a three-step sign-in popup: a start screen (step 1), trial registration (step 2) and a
 * login form (step 3). The current step lives in currentStep, and goToStep moves between steps
 * after validating the step being left, so leaving the login form is what performs the login. That
 * validation copies the typed credentials into the current user profile and checks server settings
 * and, in the restore wizard, that backup sets exist. It may then ask for multi-factor
 * authentication before the static completeLogin runs the post-login work: settings migration,
 * main panel refresh, mobile checks, password-expiry prompts and profile re-encryption. Several
 * entry points are synchronized on the panel instance, so step changes, sign-up switching and
 * reset-link sending run one at a time.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.cloudbacko.PasswordResetSender;
import com.ixdaria.backup.cmd.RuntimeStatus;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.sharepoint.NixBareMetalSystemProperties; // BareMetalRestore.linuxBareMetal = built NixBareMetalSystemProperties.restoreNixBareMetalOnly (bare-metal restore flow, as RestoreBackupSetPanel)
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.FeatureFlags;
import com.ixdaria.cloudbacko.ui.JSplashScreen;
import com.ixdaria.cloudbacko.ui.LanguageManager;
import com.ixdaria.cloudbacko.ui.LoginNameData;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.uicomponent.JWideBorderButton;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;
import com.ixdaria.obx.ui.BasicConfirmController.OPTION;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.KeyListener;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The panel holds the components for all three steps, and popupPanel shows one of them at a time
 * through setContentPanel.
 */
public class JLoginPanel extends JPanel implements ColumnRefreshable
{
	/**
	 * Lower bound that goToStep clamps requested steps to; the upper bound is fixed at 3.
	 */
	protected int minStep = 1;
	
	/**
	 * Starts at 0, so the first goToStep always shows a panel and never validates a step. Only
	 * goToStep writes it in the code here, and it selects which validation validateCurrentStep
	 * runs.
	 */
	public int currentStep;
	
	protected static final Color BACKGROUND_COLOR = ThemeColors.getBackgroundColor(); // ColorScheme -> built ThemeColors (the theme background colour)

	public static final Color SECTION_COLOR = ThemeColors.getSectionColor();
	
	/**
	 * Chosen once at class load from two fixed hex colours, depending on isOBM. It tints the login
	 * title, the forgot-password and sign-up links, and the registration section.
	 */
	protected static final Color SECTION_TEXT_COLOR = ColorUtil.parseColor(AppContext.getProjectInfo().isOBM() ? "59B6DD" : "EE7F66");
	
	public MainController mainController;
	
	Image backgroundImage = null;
	
	/**
	 * Created in setupPanels and null before it. Every step panel is shown inside it, and its
	 * navigation buttons are configured per step by updateStepPanels.
	 */
	public JLoginPanel$JPopupPanel popupPanel;
	
	private JRunningPanel runningPanel;
	
	/**
	 * One listener instance is shared by the login name, domain and password fields and by the
	 * registration panel's fields, attached in addKeyListeners.
	 */
	protected KeyListener userInfoFieldsKeyListener = new JLoginPanelClosure(this);
	
	/**
	 * Set only by disableLogin. It is passed as disableUserInfoFields to completeLogin and to the
	 * multi-factor dialog.
	 */
	protected boolean loginDisabled = false;
	
	/**
	 * The controller is stored before initialize because setupPanels and several component
	 * subclasses are built with it.
	 */
	public JLoginPanel(MainController controller)
	{
		this.mainController = controller;
		initialize();
	}

	/**
	 * The order matters. setupPanels needs the components from createComponents, and setLabels
	 * calls popupPanel, which setupPanels creates. Any exception is printed and swallowed, so a
	 * failure can leave the panel partly built, for example without popupPanel.
	 */
	private void initialize()
	{
		try{
			createComponents();
			
			setupPanels();
			
			setLabels();

			addKeyListeners();
			
			updateSignUpVisibility();
		}catch (Exception ex){
			ex.printStackTrace();
		}

	}
	
	/**
	 * Applies theme colours and feature flags to the built components and creates the popup and
	 * running-mask panels.
	 */
	private void setupPanels()
	{
		backgroundImage = ThemeColors.getBackgroundImage();
		
		loginTitleLabel.setTitleColor(SECTION_TEXT_COLOR);
		
		forgotPasswordLink.setLinkColor(SECTION_TEXT_COLOR);
		signUpLink.setLinkColor(SECTION_TEXT_COLOR);
		
		jRegistrationPanel.setSectionColor(SECTION_TEXT_COLOR);
		
		popupPanel = new JLoginPanel$JPopupPanel(this, mainController, this);

		runningPanel = new JRunningPanel(mainController);

		removeAll();

        // The same visibility later decides in fillProfile whether a domain is appended to the
        // login name.
        boolean domainEnabled = FeatureFlags.isDomainEnabled();

        domainLabel.setVisible(domainEnabled);
        domainField.setVisible(domainEnabled);

        // The same flag is checked again in loadProfile, so a hidden check box also means a saved
        // password is never restored.
        boolean savePasswordVisible = !FeatureFlags.isSavePasswordDisabled();

        savePasswordCheckBox.setVisible(savePasswordVisible);
	}
	
	/**
	 * Replaces the English placeholder texts set in createComponents with localized messages; it
	 * can be called again to re-read every text.
	 */
	public void setLabels()
	{
		startTitleParagraph.setTextWithAlignment(Messages.instance.getMessage("START_TITLE_MSG"), 1);
		
		freeTrialButton.setButtonText(Messages.instance.getMessage("FREE_TRIAL"));
		orLabel.setText(Messages.instance.getMessage("OR"));
		loginLink.setText2(Messages.instance.getMessage("LOGIN"));
		
		loginTitleLabel.setText(Messages.instance.getMessage("LOGIN"));
		loginNameLabel.setText(Messages.instance.getMessage(getLoginNameKey()));
		domainLabel.setText(Messages.instance.getMessage("DOMAIN"));
		passwordLabel.setText(Messages.instance.getMessage("PASSWORD"));
		savePasswordCheckBox.setText(Messages.instance.getMessage("SAVE_PASSWORD"));
		forgotPasswordLink.setText2(Messages.instance.getMessage("FORGOT_PASSWORD"));
		signUpLink.setText2(Messages.instance.getMessage("SIGN_UP_NOW"));
		
		// Needs popupPanel, so this method must not run before setupPanels.
		popupPanel.buildNavigationPanel();
		
		jRegistrationPanel.updateLabelTexts();
	}
	
	/**
	 * Message key for the login name label; a subclass can return a different key.
	 */
	protected String getLoginNameKey()
	{
		return "LOGIN_NAME";
	}
	
	private void addKeyListeners()
	{
		loginNameField.attachKeyListener(userInfoFieldsKeyListener);
		domainField.attachKeyListener(userInfoFieldsKeyListener);
		passwordField.attachKeyListener(userInfoFieldsKeyListener);
		jRegistrationPanel.addKeyListenerToFields(userInfoFieldsKeyListener);
	}
	
	/**
	 * Besides the flag, it locks the login name field and hides the sign-up link and the popup's
	 * cancel button.
	 */
	public void disableLogin()
	{
		this.loginDisabled = true;
		loginNameField.setEnabled(false);
		signUpLink.setVisible(false);
		popupPanel.setCancelVisible(false);
	}
	
	/**
	 * Fills the login form from the current profile and does nothing when there is no profile. The
	 * stored name is split by LoginNameData into the login name and domain shown in the two
	 * fields.
	 */
	protected void loadProfile()
	{
		UserProfile profile = UserProfileProvider.current();
		
		if (profile == null) return;
		
		LoginNameData loginNameData = new LoginNameData(profile.getName());
		loginNameField.setText3(loginNameData.getLoginName());
		domainField.setText3(loginNameData.getDomain());
		
		String password = profile.getPassword();
		
		// The password is restored only when saving is allowed by the feature flag and the profile
		// has it saved; otherwise both the box and the field are cleared.
		if (!FeatureFlags.isSavePasswordDisabled() && profile.isSavePassword()) {
            savePasswordCheckBox.setSelected(true);
			passwordField.setPassword(password);
		}
		else {
            savePasswordCheckBox.setSelected(false);
			passwordField.setPassword("");
		}
	}
	
	/**
	 * Reverse of loadProfile: writes the typed credentials into the current profile. It returns
	 * silently when there is no profile, and a blank name or password throws with a localized
	 * message that callers show.
	 */
	protected void fillProfile() throws Exception
	{
		UserProfile profile = UserProfileProvider.current();
		
		if (profile == null) return;
		
		String loginName = loginNameField.getText3().trim();
		
		if ("".equals(loginName)) throw new Exception(Messages.instance.getMessage("LOGIN_NAME_CANNOT_BE_LEFT_BLANK"));
		
		// Example: name "user1" and domain "example" give "user1@example". A blank or hidden
		// domain leaves the name as typed.
		if (domainField.isVisible()) {
			String domain = domainField.getText3().trim();
			if (!"".equals(domain)) loginName += "@" + domain;
		}
		
		profile.setName(loginName);
		
		// The password is not trimmed, unlike the login name.
		String password = passwordField.getPassword();
		
		// When this throws, the name has already been written to the profile, but the password and
		// save flag have not.
		if ("".equals(password)) throw new Exception(Messages.instance.getMessage("PASSWORD_CANNOT_BE_LEFT_BLANK"));
		
		profile.setPassword(password);
		profile.setSavePassword(savePasswordCheckBox.isSelected());

        // Throws IllegalArgumentException when the profile has no server settings, and opens the
        // settings popup when the host is empty.
        checkServerSettings(profile.getServerSettings());
	}
	
	/**
	 * Shows the running mask for the whole check and hides it in the finally block even when the
	 * check throws.
	 */
	protected void validateBackupSets() throws Exception
	{
        runningPanel.showWithDefaultMessage(); // showMask(BackupSetsUi.defaultMessage()) = the mask with the default message
		
		try{
			// The login is logged before the restore-wizard test, so it happens on every call, not
			// only in the wizard.
			logUserLogin();
			
			ProjectInfo info = AppContext.getProjectInfo();
			
			// Outside the restore wizard no backup-set check is made.
			if (info == null || !info.isRestoreWizard()) return;

			List backupSets = BSetHandler.currentBackupSets();
			
			// When only Linux bare-metal restore is allowed, sets of any other type are dropped
			// first. A user whose sets are all of other types then gets NO_BACKUP_SET_FOUND.
			if (backupSets != null && NixBareMetalSystemProperties.restoreNixBareMetalOnly) {
				List filteredList = new LinkedList();
				
				for (Iterator iter = backupSets.iterator(); iter.hasNext(); ) {
					BackupSet bSet = (BackupSet)iter.next();
					
					if ("Linux Bare Metal".equals(bSet.getType())) filteredList.add(bSet);
				}

				backupSets = filteredList;
			}
			
			if (backupSets == null || backupSets.size() == 0) throw new Exception(Messages.instance.getMessage("NO_BACKUP_SET_FOUND"));
		}
		finally{
            runningPanel.hideMask();
		}

	}
	
	public void logUserLogin()
    {
        UserProfileProvider.log("USER_LOGIN");
	}
	
	/**
	 * Each call creates and starts a new JLoginPanelClosure2 bound to this panel.
	 */
	public void startLoginThread()
	{
		new JLoginPanelClosure2(this).start();
	}
	
	/**
	 * Returns silently when there is no project info or profile. The server-settings check runs
	 * before the mask is shown, so its popup is not covered by the mask.
	 */
	public synchronized void sendResetPasswordLink()
	{
		ProjectInfo info = AppContext.getProjectInfo();
        if (info == null) return;
        UserProfile userProfile = info.getUserProfile();
        if (userProfile == null)  return;
	
		// first check server settings, let user enter them 
		// if none are configured
		checkServerSettings(userProfile.getServerSettings());
		
		runningPanel.showWithDefaultMessage(); // showMask(BackupSetsUi.defaultMessage()) = the mask with the default message
		
		try{
			// The trimmed text of the login name field is used as it stands, without appending the
			// domain.
			PasswordResetSender sender = new PasswordResetSender(info, loginNameField.getText3().trim());
			sender.send();
			
			String message = Messages.instance.getMessage("THE_LINK_OF_RESET_PASSWORD_HAS_BEEN_SENT_TO_EMAIL_SUCCESSFULLY_MSG");
			
			// The success message is shown only when send returns normally; an exception from it
			// propagates after the mask is hidden in finally.
			JMainPanel.showColoredMessage(mainController, SECTION_COLOR, 1, message);
		}
		finally{
			runningPanel.hideMask();
		}
	}
	
	/**
	 * Each call creates and starts a new JLoginPanelClosure3 bound to this panel.
	 */
	protected void startSignUpThread()
	{
		new JLoginPanelClosure3(this).start();
	}

	
	/**
	 * Synchronized, like goToStep, which it calls; Java monitors are reentrant, so the nested call
	 * does not block.
	 */
	protected synchronized void switchToRegistrationOrLogin() throws Exception
	{
		UserProfile profile = UserProfileProvider.current();
		
		if (profile == null) return;
		
		checkServerSettings(profile.getServerSettings());

        runningPanel.showWithDefaultMessage(); // showMask(BackupSetsUi.defaultMessage()) = the mask with the default message
		
		try{
            // Registration is entered without validation. The login step uses goToStep(3, false),
            // which first validates whatever step is current.
            if (jRegistrationPanel.isTrialEnabled()) {
                goToStep(2, true);
            }
            else {
                goToStep(3, false);
            }
		}
		finally{
            runningPanel.hideMask();
		}
	}

	/**
	 * Shows the sign-up link only when the custom info does not hide sign-up and trials are
	 * enabled. Any Throwable, for example from missing project info, is printed and the link keeps
	 * its previous visibility.
	 */
	protected synchronized void updateSignUpVisibility()
	{
        try {
            ProjectInfo info = AppContext.getProjectInfo();
            signUpLink.setVisible(!info.getCustomInfo().isSignUpHidden() && jRegistrationPanel.isTrialEnabled());
        }
        catch (Throwable t) { t.printStackTrace(); }
    }
	
	
    /**
     * Opens the server settings popup, scrolled to the end, when the host is null or empty;
     * otherwise it does nothing.
     */
    protected void checkServerSettings(ServerSettings serverSettings)
    {
    	if (serverSettings == null) {
    		throw new IllegalArgumentException("[JLoginPanel.checkServerSettings] Server settings cannot be null.");
		}
        String host = serverSettings.getHost();
        if (host == null || "".equals(host))
        {
            showServerSettings(true);
        }
	}
    
	/**
	 * Each call creates and starts a new JLoginPanelClosure4 bound to this panel.
	 */
	public void startForgotPasswordThread()
	{
		new JLoginPanelClosure4(this).start();
	}
	
	
	/**
	 * When the main frame is not yet on screen, the popup is opened and the frame shown (hiding
	 * the splash) so the dialog has a visible owner.
	 */
	protected boolean verifyMultiFactorAuth()
	{
		if (!((JMainFrame)mainController).isVisible()) {
		
			popupPanel.open();
			
			if (mainController instanceof JMainFrame) {
				JSplashScreen.hideSplash();
				((JMainFrame)mainController).setVisible(true);
			}
		}
		
		// Inputs stay disabled while the dialog is open and are re-enabled in finally, whatever
		// the outcome.
		setFieldsEnabled(false);
		try{
			boolean isSuccessfulMobileAuthentication = JMultiFactorAuthPanel.showMultiFactorAuth(mainController, SECTION_COLOR, this.loginDisabled);
			// A failed authentication clears the password so the next attempt must retype it.
			if (!isSuccessfulMobileAuthentication) passwordField.setPassword(""); // clear password
			return isSuccessfulMobileAuthentication;
		}finally{
			setFieldsEnabled(true);
		}
	}
		
	/**
	 * Post-login work shared by finishLogin and any other caller. The steps run in order: settings
	 * migration and profile write, main panel refresh, showing the popup and frame, mobile
	 * authentication, password expiry and encryption-key checks with a profile rewrite when
	 * needed, restore-wizard menu lock, the companion completeLogin, and the mobile feature
	 * reminder. disableUserInfoFields skips the encryption-key checks and the menu lock.
	 */
	@lombok.SneakyThrows(java.io.IOException.class) // the migrated profile's write(File) error reaches the login callers, which report failures
	public static void completeLogin(MainController mainController, JLoginPanel$JPopupPanel popupPanel, boolean disableUserInfoFields, JRunningPanel runningPanel)
	{		
		ProjectInfo info = AppContext.getProjectInfo();
		
		
		final UserProfile userProfile = info.getUserProfile();
		
		// Move old CDP settings of backup sets to the periodic schedule
		if (SystemInfo.MIGRATE_CDP_SETTINGS && info.isCBK() ) { // IS_CDP_MIGRATION_NEEDED = built SystemInfo.MIGRATE_CDP_SETTINGS (move CDP settings to the periodic schedule; off by default)
			boolean shouldWriteUserProfile = false;
			// Sets of type "FILE" are skipped. Each set whose migration reports a change is also
			// marked to run its schedule on this computer.
			for (Iterator iter = userProfile.getBackupSetList().iterator(); iter.hasNext(); ) {
				BackupSet backupSet = (BackupSet)iter.next();
				if ("FILE".equals(backupSet.getType())) continue;
				if (backupSet.migrateCdpSettingsToPeriodicSchedule()) {
					shouldWriteUserProfile = true;
					backupSet.setRunScheduleOnThisComputer(true);
				}
			}
			
			// The holder is cleared and refreshed before writing, so the profile written is the
			// one UserProfileProvider.current() returns afterwards.
			if (shouldWriteUserProfile) {
				ProfileHolder.clear();
				ProfileHolder.refresh();
				UserProfile profile = UserProfileProvider.current();
				profile.write(profile.getFile());
				profile.writeSettingFiles();
			}
		}
		
		// The name is captured here, before any password change below, and is passed to the
		// companion completeLogin at the end.
		String userName = userProfile != null ? userProfile.getName() : "";
		
		if (mainController instanceof JMainFrame) {
			JMainPanel ixdariaMainPanel = ((JMainFrame)mainController).getIxdariaMainPanel();
			ixdariaMainPanel.isTrial(UserProfileProvider.getUserProfile());
			ixdariaMainPanel.setVersionLabelVisible(ixdariaMainPanel.isTrial(userProfile)); // setTrial -> setVersionLabelVisible (the trial label, as updateTrialVisibility sets it)
			ixdariaMainPanel.updateAccountName(userProfile); // setUserProfile -> updateAccountName (the main panel shows the profile only by its account name)
			ixdariaMainPanel.updateLeftPanel();
			ixdariaMainPanel.refresh(); // refreshContent -> JMainPanel.refresh (profile view after login)
		}

		// A null popupPanel skips both doEnter and the companion completeLogin call further down.
		if (popupPanel != null) {
			popupPanel.doEnter();
			
			if (mainController instanceof JMainFrame) {
				JSplashScreen.hideSplash();
				((JMainFrame)mainController).setVisible(true);
			}
		}
		
		// When SMS authentication is enabled this is null, and both doMobileAuthentication and the
		// later reminder are skipped.
		RuntimeStatus smsStatus = (info.isSmsAuthenticationEnabled() ? null : ThemeColors.getRuntimeStatus()); // getSmsStatus -> getRuntimeStatus: the status the 008 cloudbacko.ui.JLoginPanel twin passes to the same doMobileAuthentication / showMobileFeatureReminder

		if (smsStatus != null) {
			com.ixdaria.cloudbacko.ui.JLoginPanel.doMobileAuthentication(mainController, smsStatus, !info.isRestoreWizard(), disableUserInfoFields);
		}
		
		// Password expired warning message
		if (userProfile != null) {
			// The password from before any change is kept, because the profile rewrite below is
			// done with it after the user may have set a new one.
			String oldPassword = userProfile.getPassword();
            // True when the user changed an expired or expiring password; the rewrite below then
            // runs.
            boolean needEncrypt = validatePasswordExpiration(mainController, ThemeColors.getSectionColor(), userProfile);
			
			// Encryption keys are checked only outside the restore wizard and when user fields are
			// not disabled.
			if(!info.isRestoreWizard() && !disableUserInfoFields) {
				List backupSetList = userProfile.getBackupSetList();
				if(backupSetList != null && !backupSetList.isEmpty()) {
					Iterator iter = backupSetList.iterator();
					while(iter.hasNext()) {
						BackupSet backupSet = (BackupSet)iter.next();
						// A set qualifies only if it runs on the client and has at least one of
						// the four on-this-computer options.
						if (backupSet.isRunOnClient() && 
							(backupSet.isRunCdpOnThisComputer() || 
							 backupSet.isRunScheduleOnThisComputer() ||
							 backupSet.isShowLogoutBackupReminderOnThisComputer() ||
							 backupSet.isShowOfflineBackupReminderOnThisComputer()) ){
							
							// A failure on one set is shown as a message and the loop goes on to
							// the next set.
							try{
								if (BSetHandler.validateEncryptionKeyForSet(mainController, ThemeColors.getSectionColor(), backupSet, runningPanel).isChanged()) {
									needEncrypt = true;
								}
							}catch(Throwable t){
							    JMainPanel.showColoredMessage(mainController, ThemeColors.getSectionColor(), 0, t.getMessage(), true);
							}
						}
					}
				}
			}
			
			// The profile is rewritten once, after all sets, under the running mask. Write errors
			// are shown rather than thrown.
			if (needEncrypt) {
				runningPanel.showWithDefaultMessage();
	            try {
	                userProfile.write(oldPassword, true, true);
				}catch(Throwable t){
					JMainPanel.showColoredMessage(mainController, ThemeColors.getSectionColor(), 0, t.getMessage());
				}
				finally{
					runningPanel.hideMask();
				}
			}
		}

		
		if (mainController instanceof JMainFrame) {
			JMainPanel ixdariaMainPanel = ((JMainFrame)mainController).getIxdariaMainPanel();
			// In the restore wizard with user fields enabled, the main menu is turned off after
			// login.
			if (info.isRestoreWizard() && !disableUserInfoFields) {
				ixdariaMainPanel.setMenuEnabled(false);
			}
		}

		if (popupPanel != null) {
			com.ixdaria.cloudbacko.ui.JLoginPanel.completeLogin(mainController, userName);
		}

        if (smsStatus != null && !info.isRestoreWizard()) {
            com.ixdaria.cloudbacko.ui.JLoginPanel.showMobileFeatureReminder(mainController, smsStatus);
		}
		
	}
	
	/**
	 * loginDisabled is passed as disableUserInfoFields. The controller's login handler is notified
	 * only after completeLogin returns normally.
	 */
	protected void finishLogin()
	{
		completeLogin(mainController, popupPanel, loginDisabled, runningPanel);
		
		if (mainController != null) {
			mainController.getLoginHandler().onLogin();
		}
	}
	
	/**
	 * Returns true only when the confirm dialog closes with YES.
	 */
	private static boolean showPasswordExpiringDialog(MainController mainController, Color sectionColor, long numDaysLeft){
        JBasicConfirmPanel confirmPanel = new JBasicConfirmPanel(mainController);
		confirmPanel.setSectionColor(sectionColor);
        confirmPanel.showMessage(3, 
		        Messages.instance.getMessage("PASSWORD_WILL_BE_EXPIRED_SOON_AND_CHANGE_IT_NOW_QUESTION", numDaysLeft), true);
        
		return confirmPanel.getOption() == OPTION.YES;
	}
	
	/**
	 * A forced popup is shown for an expired password and an unforced one for a warning. Returns
	 * true only when the popup closes with YES.
	 */
	private static boolean showChangePasswordDialog(MainController mainController, Color sectionColor, UserProfile userProfile, boolean forceChanged){
		JLoginPanel$JRequestChangePasswordPanel changePasswordPanel = new JLoginPanel$JRequestChangePasswordPanel(mainController, sectionColor);
		changePasswordPanel.setUserProfile(userProfile);
		changePasswordPanel.showPopup(forceChanged); // showChangePasswordPopup -> the picked 007 popup's showPopup (forced: cancel hidden)
        OPTION option = changePasswordPanel.init(); // initialize -> init (the option the popup closed with)
		
		return option == OPTION.YES;
	}
	
	/**
	 * Returns true only when the user completed a password change. A null controller or profile
	 * throws IllegalArgumentException, and a null colour falls back to the project default.
	 */
	public static boolean validatePasswordExpiration(MainController mainController, Color sectionColor, UserProfile userProfile){
		if(mainController == null) throw new IllegalArgumentException("[JLoginPanel.validatePasswordExpiration] mainController cannot be NULL");
		if(userProfile == null) throw new IllegalArgumentException("[JLoginPanel.validatePasswordExpiration] userProfile cannot be NULL");
		if(sectionColor == null){
			sectionColor = ProjectInfo.getConstant().getDefaultSectionColor();
		}
		
		boolean flagChanged = false;
		boolean isLDAP = userProfile.getLdapSettings().isLdapUser();
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		PasswordSettings passwordSetting = PrivilegeChecker.getPasswordSettings(projectInfo);
		long passwordLastModifiedTime = userProfile.getPasswordHistory().getPasswordLastModifiedTime();
		
		// password is expired and must be changed
		if(PasswordSettings.isPasswordExpired(isLDAP, passwordSetting, passwordLastModifiedTime)){
			JMainPanel.showColoredMessage(mainController, sectionColor, 0, 
				Messages.instance.getMessage("PASSWORD_EXPIRED_AND_MUST_BE_CHANGED"), true);
			
			// An expired password always triggers the forced change popup after the message.
			flagChanged = showChangePasswordDialog(mainController, sectionColor, userProfile, true);
		}else{
			long numDaysLeft = PasswordSettings.getExpiryDays(isLDAP, passwordSetting, passwordLastModifiedTime);
		
			// password will be expired within 7 days, warn user
			long validExpirySummaryNumber = 7L; 
			long validExpiryZeroNumber = 0L; 
			// The warning window is 0 to 7 days inclusive. Example: 3 days left shows the
			// question, and YES leads to the unforced change popup. 8 days or -1 shows nothing and
			// returns false.
			if(numDaysLeft >= validExpiryZeroNumber && numDaysLeft <= validExpirySummaryNumber){
				if(showPasswordExpiringDialog(mainController, sectionColor, numDaysLeft)){ // want to change password
					flagChanged = showChangePasswordDialog(mainController, sectionColor, userProfile, false);
				}
			}
		}
		return flagChanged;
	}

    /**
     * Moves to the login step with validation. Any failure, such as a blank login name from
     * fillProfile, is shown as a coloured message instead of being thrown.
     */
    protected void goToLoginStep()
    {
        try {
            goToStep(3, false);
        }
        catch(Throwable t){
            JMainPanel.showColoredMessage(mainController, SECTION_COLOR, 0, t.getMessage());
        }
    }

    /**
     * Moves to registration without validating the current step; errors are shown rather than
     * thrown.
     */
    protected void goToRegistrationStep()
    {
        try {
            goToStep(2, true);
        }
        catch(Throwable t){
            JMainPanel.showColoredMessage(mainController, SECTION_COLOR, 0, t.getMessage());
        }
    }

	/**
	 * Validation of the current step runs before clamping and before the same-step test. Example:
	 * from step 3, goToStep(3, false) performs the whole login, then finds step equals currentStep
	 * and returns without redrawing. A validation exception aborts the move and leaves currentStep
	 * unchanged.
	 */
	public synchronized void goToStep(int step, boolean skipValidation) throws Exception
	{
		if(!skipValidation) {
			validateCurrentStep();
		}
		
		// Example: 0 becomes minStep (1) and 5 becomes 3.
		if(step < this.minStep) {
			step = this.minStep;
		}
		else {
			if (step > 3) {
				step = 3;
			}
		}
		
		if(step == this.currentStep){
			return;
		}
		
		showStep(step);
		
		updateStepPanels(step);
		
		// currentStep is updated only after the panel has been shown and configured.
		this.currentStep = step;
	}
	
	/**
	 * Steps 2 and 3 log in when they are left; step 1, or the initial 0, has nothing to check.
	 */
	protected void validateCurrentStep() throws Exception
	{
		switch(this.currentStep){
        case 2:
			// If registration throws, finishLogin is skipped and the exception stops goToStep.
			jRegistrationPanel.registerTrial();
			finishLogin();
			break;
			
		case 3:
			fillProfile();
			
			validateBackupSets();
	
			// When multi-factor authentication fails, the method ends without finishLogin and
			// without throwing, so goToStep continues to its step comparison.
			if (AppContext.getProjectInfo().isSmsAuthenticationEnabled() && !verifyMultiFactorAuth()) {
				break;
			}
			
			finishLogin();
			break;
		}
	}
	
	protected void showStep(int step)
	{
		switch(step){
		case 1:
			showStartPanel();
			break;
			
		case 2:
			showRegistrationPanel();
			break;
			
		case 3:
			showLoginPanel();
			break;
		}
	}
	
	protected void showStartPanel()
	{
		popupPanel.setContentPanel(jStartPanel);
	}
	
	protected void showRegistrationPanel()
	{
		popupPanel.setContentPanel(jRegistrationPanel);
	}
	
	/**
	 * The fields are reloaded from the profile each time this step is shown, replacing anything
	 * typed earlier.
	 */
	protected void showLoginPanel()
	{
		loadProfile();
		
		popupPanel.setContentPanel(jLoginPanel);
	}
	
	/**
	 * Registration starts with OK disabled and no delete link. The login step enables OK, shows
	 * the delete link and hides cancel.
	 */
	protected void updateStepPanels(int step)
	{
		switch(step){
        case 1:
			popupPanel.setNavigationVisible(false);
			break;
			
		case 2:
			popupPanel.setNavigationVisible(true);
			popupPanel.setDeleteLinkVisible(false);
			popupPanel.setOkEnabled(false);
			break;
			
		case 3:
			popupPanel.setNavigationVisible(true);
			popupPanel.setDeleteLinkVisible(true);
			popupPanel.setOkEnabled(true);
			popupPanel.setCancelVisible(false);
			break;
		}
	}
	
	/**
	 * Toggles every input and link, the registration panel's fields and the popup's buttons
	 * together; verifyMultiFactorAuth uses it to lock the form during the dialog.
	 */
	public void setFieldsEnabled(boolean enabled)
	{
		freeTrialButton.setEnabled(enabled);
		loginLink.setEnabled(enabled);
		loginNameField.setEnabled(enabled);
		domainField.setEnabled(enabled);
		passwordField.setEnabled(enabled);
		savePasswordCheckBox.setEnabled(enabled);
		forgotPasswordLink.setEnabled(enabled);
		signUpLink.setEnabled(enabled);
		jRegistrationPanel.setFieldsEnabled(enabled);
		popupPanel.setButtonsEnabled(enabled);
	}

	/**
	 * The popup opens on the layer that the controller reports for popupPanel, or on -1 when there
	 * is no controller.
	 */
	public void showServerSettings(boolean scrollToEnd)
	{
		new JServerSettingsItemPanel(mainController).showPopup(scrollToEnd, mainController != null ? mainController.getLayer(popupPanel) : -1);
	}
	

	
	/**
	 * Builds three stacked sections inside jContentPanel: the start section (north), the login
	 * section in a scroll pane (center) and the registration panel (south). The texts set here are
	 * English placeholders that setLabels later replaces.
	 */
	private void createComponents()
	{
		jContentPanel = new JPanel();
		jStartPanel = new JPanel();
		jStartContentPanel = new JPanel();
		startTitleParagraph = new JIxdariaTextParagraph();
		// The button, links, check box and registration panel are JLoginPanelClosure subclasses
		// constructed with this panel.
		freeTrialButton = new JLoginPanelClosure5(this);
		jFooterPanel = new JPanel();
		orLabel = new JIxdariaTextLabel();
		loginLink = new JLoginPanelClosure6(this);
		jLoginPanel = new JPanel();
		jHeaderPanel = new JPanel();
		loginTitleLabel = new JSubTitleLabel();
		jLoginScrollPane = new JIxdariaScrollPane();
		loginScrollablePanel = new JIxdariaScrollablePanel();
		jLoginContentPanel = new JPanel();
		loginNameLabel = new JIxdariaTextLabel();
		loginNameField = new JIxdariaTextField();
		domainLabel = new JIxdariaTextLabel();
		domainField = new JIxdariaTextField();
		passwordLabel = new JIxdariaTextLabel();
		passwordField = new JIxdariaPasswordField();
		savePasswordCheckBox = new JLoginPanelClosure7(this);
		forgotPasswordLink = new JLoginPanelClosure8(this);
		signUpLink = new JLoginPanelClosure9(this);
        jRegistrationPanel = new JLoginPanelClosure10(this, mainController);
		
		this.setOpaque(false);
		this.setLayout(new BorderLayout());
		
		jContentPanel.setOpaque(false);
		jContentPanel.setLayout(new BorderLayout());
			
		jStartPanel.setOpaque(false);
		jStartPanel.setLayout(new BorderLayout());
		
		jStartContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 50));
		jStartContentPanel.setOpaque(false);
		GridBagLayout jStartContentPanelLayout = new GridBagLayout();
		jStartContentPanelLayout.columnWidths = new int[] {0};
		// Five rows, of which only 0, 2 and 4 hold components: the title, the trial button and the
		// footer.
		jStartContentPanelLayout.rowHeights = new int[] {0, 0, 0, 0, 0};
		jStartContentPanel.setLayout(jStartContentPanelLayout);
			
		startTitleParagraph.setBorder(BorderFactory.createEmptyBorder(0, 0, 40, 0));
		startTitleParagraph.setFont(subTitleFont);
		startTitleParagraph.setForeground(new Color(0xFF, 0xFF, 0xFF));
		startTitleParagraph.setText("The Best On-Premises & Cloud Backup Software");
		startTitleParagraph.setAlignment(1);
		GridBagConstraints g_startTitleParagraph = new GridBagConstraints();
		g_startTitleParagraph.gridx = 0;
		g_startTitleParagraph.gridy = 0;
		g_startTitleParagraph.fill = GridBagConstraints.HORIZONTAL;
		g_startTitleParagraph.weightx = 1.0;
		jStartContentPanel.add(startTitleParagraph, g_startTitleParagraph);
		
		freeTrialButton.setColor(SECTION_COLOR);
		freeTrialButton.setButtonText("Free Trial");
		GridBagConstraints g_freeTrialButton = new GridBagConstraints();
		g_freeTrialButton.gridx = 0;
		g_freeTrialButton.gridy = 2;
		jStartContentPanel.add(freeTrialButton, g_freeTrialButton);
		
		jFooterPanel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		jFooterPanel.setOpaque(false);
		GridBagLayout jFooterPanelLayout = new GridBagLayout();
		// The middle column of width 5 separates the "or" label from the login link.
		jFooterPanelLayout.columnWidths = new int[] {0, 5, 0};
		jFooterPanelLayout.rowHeights = new int[] {0};
		jFooterPanel.setLayout(jFooterPanelLayout);
		
		orLabel.setForeground(new Color(0xFF, 0xFF, 0xFF));
		orLabel.setText("or");
		GridBagConstraints g_orLabel = new GridBagConstraints();
		g_orLabel.gridx = 0;
		g_orLabel.gridy = 0;
		jFooterPanel.add(orLabel, g_orLabel);
		
		loginLink.setText2("Login");
		loginLink.setLinkColor(Color.WHITE);
		GridBagConstraints g_loginLink = new GridBagConstraints();
		g_loginLink.gridx = 2;
		g_loginLink.gridy = 0;
		jFooterPanel.add(loginLink, g_loginLink);
		
		GridBagConstraints g_jFooterPanel = new GridBagConstraints();
		g_jFooterPanel.gridx = 0;
		g_jFooterPanel.gridy = 4;
		jStartContentPanel.add(jFooterPanel, g_jFooterPanel);
		
		jStartPanel.add(jStartContentPanel, BorderLayout.CENTER);
		
		jContentPanel.add(jStartPanel, BorderLayout.NORTH);
		
		jLoginPanel.setOpaque(false);
		jLoginPanel.setLayout(new BorderLayout());
			
		jHeaderPanel.setBorder(BorderFactory.createEmptyBorder(28, 50, 14, 50));
		jHeaderPanel.setOpaque(false);
		jHeaderPanel.setLayout(new BorderLayout());
			
		loginTitleLabel.setText("Login");
		jHeaderPanel.add(loginTitleLabel, BorderLayout.CENTER);
		
		jLoginPanel.add(jHeaderPanel, BorderLayout.NORTH);
		
		jLoginScrollPane.setHorizontalScrollBarPolicy(JIxdariaScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		
		loginScrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 50));
		loginScrollablePanel.setLayout(new BorderLayout());
			
		jLoginContentPanel.setOpaque(false);
		jLoginContentPanel.setLayout(new GridBagLayout());
			
		loginNameLabel.setText("Login name");
		loginNameLabel.setTextColor(new Color(0xFF, 0xFF, 0xFF));
		GridBagConstraints g_loginNameLabel = new GridBagConstraints();
		g_loginNameLabel.gridx = 0;
		g_loginNameLabel.gridy = 0;
		g_loginNameLabel.fill = GridBagConstraints.HORIZONTAL;
		g_loginNameLabel.anchor = GridBagConstraints.LINE_START;
		jLoginContentPanel.add(loginNameLabel, g_loginNameLabel);
		
		loginNameField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		GridBagConstraints g_loginNameField = new GridBagConstraints();
		g_loginNameField.gridx = 0;
		g_loginNameField.gridy = 1;
		g_loginNameField.anchor = GridBagConstraints.LINE_START;
		jLoginContentPanel.add(loginNameField, g_loginNameField);
		
		domainLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		domainLabel.setText("Domain");
		domainLabel.setTextColor(new Color(0xFF, 0xFF, 0xFF));
		GridBagConstraints g_domainLabel = new GridBagConstraints();
		g_domainLabel.gridx = 0;
		g_domainLabel.gridy = 2;
		g_domainLabel.fill = GridBagConstraints.HORIZONTAL;
		g_domainLabel.anchor = GridBagConstraints.LINE_START;
		jLoginContentPanel.add(domainLabel, g_domainLabel);
		
		domainField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		GridBagConstraints g_domainField = new GridBagConstraints();
		g_domainField.gridx = 0;
		g_domainField.gridy = 3;
		g_domainField.anchor = GridBagConstraints.LINE_START;
		jLoginContentPanel.add(domainField, g_domainField);
		
		passwordLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		passwordLabel.setText("Password");
		passwordLabel.setTextColor(new Color(0xFF, 0xFF, 0xFF));
		GridBagConstraints g_passwordLabel = new GridBagConstraints();
		g_passwordLabel.gridx = 0;
		g_passwordLabel.gridy = 4;
		g_passwordLabel.fill = GridBagConstraints.HORIZONTAL;
		g_passwordLabel.anchor = GridBagConstraints.LINE_START;
		jLoginContentPanel.add(passwordLabel, g_passwordLabel);
		
		passwordField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		GridBagConstraints g_passwordField = new GridBagConstraints();
		g_passwordField.gridx = 0;
		g_passwordField.gridy = 5;
		g_passwordField.anchor = GridBagConstraints.LINE_START;
		jLoginContentPanel.add(passwordField, g_passwordField);
		
		savePasswordCheckBox.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		savePasswordCheckBox.setText("Save password");
		GridBagConstraints g_savePasswordCheckBox = new GridBagConstraints();
		g_savePasswordCheckBox.gridx = 0;
		g_savePasswordCheckBox.gridy = 6;
		g_savePasswordCheckBox.fill = GridBagConstraints.HORIZONTAL;
		g_savePasswordCheckBox.anchor = GridBagConstraints.FIRST_LINE_START;
		// The weights on the last grid cell take up the spare space, so the fields above keep
		// their natural sizes and sit at the top left.
		g_savePasswordCheckBox.weightx = 1.0;
		g_savePasswordCheckBox.weighty = 1.0;
		jLoginContentPanel.add(savePasswordCheckBox, g_savePasswordCheckBox);
		
		loginScrollablePanel.add(jLoginContentPanel, BorderLayout.NORTH);
		
		forgotPasswordLink.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		forgotPasswordLink.setText2("Forgot password");
		forgotPasswordLink.setLinkColor(SECTION_TEXT_COLOR);
		loginScrollablePanel.add(forgotPasswordLink, BorderLayout.CENTER);
		
		signUpLink.setBorder(BorderFactory.createEmptyBorder(9, 0, 10, 0));
		signUpLink.setText2("Sign Up Now");
		signUpLink.setLinkColor(SECTION_TEXT_COLOR);
		loginScrollablePanel.add(signUpLink, BorderLayout.SOUTH);
		
		// Horizontal scrolling is turned off above, so only the form's height can scroll.
		jLoginScrollPane.setViewportView(loginScrollablePanel);
		jLoginPanel.add(jLoginScrollPane, BorderLayout.CENTER);
		
		jContentPanel.add(jLoginPanel, BorderLayout.CENTER);
		jContentPanel.add(jRegistrationPanel, BorderLayout.SOUTH);
		
		add(jContentPanel, BorderLayout.NORTH);
	}
	
	private JIxdariaScrollPane jLoginScrollPane;
	private JIxdariaScrollablePanel loginScrollablePanel;
	private JPanel jContentPanel;
	private JPanel jFooterPanel;
	private JIxdariaTextLink forgotPasswordLink;
	private JWideBorderButton freeTrialButton;
	private JPanel jHeaderPanel;
	protected JPanel jLoginContentPanel;
	private JIxdariaTextLabel domainLabel;
	private JIxdariaTextField domainField;
	protected JIxdariaTextLabel loginNameLabel;
	private JIxdariaTextField loginNameField;
	private JPanel jLoginPanel;
	/**
	 * Package-private, unlike most component fields here.
	 */
	JIxdariaPasswordField passwordField;
	private JIxdariaTextLabel passwordLabel;
	private JSubTitleLabel loginTitleLabel;
	private JIxdariaTextLink loginLink;
	private JIxdariaTextLabel orLabel;
	/**
	 * Public so that code outside the class can reach the registration panel.
	 */
	public JRegistrationPanel jRegistrationPanel;
	protected JIxdariaCheckBox savePasswordCheckBox;
	private JIxdariaTextLink signUpLink;
	private JPanel jStartContentPanel;
	private JPanel jStartPanel;
	private JIxdariaTextParagraph startTitleParagraph;

}

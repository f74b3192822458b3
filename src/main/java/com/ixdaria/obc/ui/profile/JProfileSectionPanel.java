/*
 * Builds the Profile section as a menu of up to seven items, each index tied to a settings panel
 * that is created the first time it is chosen. Privilege checks and the project's
 * SMS-authentication flag decide which items appear. refresh() clones the provider's user profile
 * into a working copy, and each panel shown receives that copy through setUserProfile. Before
 * another item is shown, the current panel's saveSettings must return true. submit() then copies
 * the working copy's fields into the application's profile on a new thread, restores that profile
 * if a setter throws, and closes the section, which detaches the profile from every panel.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.AuthUrlDialog;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;
import com.ixdaria.cloudbacko.ui.settings.JBlankSettingPanel;
import com.ixdaria.cloudbacko.ui.settings.JSettingsBasicPanel;
import com.ixdaria.cloudbacko.uicomponent.JMenuSectionBasePanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import javax.swing.JPanel;

public class JProfileSectionPanel extends JMenuSectionBasePanel
{
	/**
	 * Indexes 0 to 6 match the cases in setSelectedIndex; the English labels are replaced by
	 * buildNavigationPanel with localized text.
	 */
	protected final JMenuSectionBasePanel.MenuItem generalMenuItem  		   	= new JMenuSectionBasePanel.MenuItem(this, 0, "General");
	protected final JMenuSectionBasePanel.MenuItem contactsMenuItem 		   	= new JMenuSectionBasePanel.MenuItem(this, 1, "Contacts");
	protected final JMenuSectionBasePanel.MenuItem timeZoneMenuItem 		   	= new JMenuSectionBasePanel.MenuItem(this, 2, "Time Zone");
	protected final JMenuSectionBasePanel.MenuItem encryptionRecoveryMenuItem = new JMenuSectionBasePanel.MenuItem(this, 3, "Encryption Recovery");
	protected final JMenuSectionBasePanel.MenuItem passwordMenuItem 		   	= new JMenuSectionBasePanel.MenuItem(this, 4, "Password");
	protected final JMenuSectionBasePanel.MenuItem securitySettingsMenuItem   = new JMenuSectionBasePanel.MenuItem(this, 5, "Security Settings");
	protected final JMenuSectionBasePanel.MenuItem authenticationMenuItem     = new JMenuSectionBasePanel.MenuItem(this, 6, "Authentication");
	/**
	 * Each panel stays null until its item is first selected and is then reused; resetPanels
	 * detaches the profile from whichever ones exist.
	 */
	protected JProfileGeneralPanel profileGeneralPanel;
	protected JProfileContactsPanel profileContactPanel;
	protected JProfileTimeZonePanel profileTimeZonePanel;
	protected JProfileEncryptionRecoveryPanel profileEncryptionRecoveryPanel;
	protected JProfilePasswordPanel profilePasswordPanel;
	protected JProfileSecuritySettingsPanel securitySettingsPanel;
	protected JProfileAuthenticationPanel authenticationPanel;
	protected JBlankSettingPanel blankSettingPanel;
	
	/**
	 * The panel shown last, which validateSettings saves before the selection changes; refresh
	 * sets it to null so the next selection skips saving.
	 */
	private JSettingsBasicPanel settingsPanel;
	/**
	 * Working copy cloned in refresh, or null when the provider has no profile, in which case
	 * validateSettings skips saving and saveProfile returns false.
	 */
	private UserProfile userProfile;
	
	public JProfileSectionPanel(MainController controller)
	{
		super(controller);
		initialize();
	}

	private void initialize() 
	{
		try
		{
			// Any exception here is printed and swallowed, so the constructor still returns even
			// if the menu is only partly built.
			addMenuItems();
			buildNavigationPanel();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void addMenuItems()
	{
		// Placeholder title, replaced by the localized one in buildNavigationPanel.
		titleLabel.setText("Profile");
		
		if (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.ProfileGeneralTab.getID()))
			addMenuItem(generalMenuItem);
		
		if (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.ContactsTab.getID()))
			addMenuItem(contactsMenuItem);

		if (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.TimezoneTab.getID()))
			addMenuItem(timeZoneMenuItem);

		if (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.EncryptionRecoveryTab.getID()))
			addMenuItem(encryptionRecoveryMenuItem);

		// With SMS authentication on, Password (if privileged) and Security Settings (always) are
		// offered; otherwise only Authentication, if privileged, so this method never adds both
		// Security Settings and Authentication.
		if (AppContext.getProjectInfo().isSmsAuthenticationEnabled())
		{
			if (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.PasswordTab.getID()))
				addMenuItem(passwordMenuItem);

			addMenuItem(securitySettingsMenuItem);
		}
		else if (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.AuthenticationTab.getID()))
			addMenuItem(authenticationMenuItem);

		subtitleLabel.setVisible(false);
		jOKButton.setButtonText("Save");
		this.setSectionColor(ThemeColors.getProfileSectionColor());
	}
	
	/**
	 * Applies the localized texts to the title, menu items and save button.
	 */
	public void buildNavigationPanel()
	{
		titleLabel.setText(Messages.messages.getMessage("PROFILE"));
		generalMenuItem.setLabelText(Messages.messages.getMessage("BSET_TAB_GENERAL"));
		contactsMenuItem.setLabelText(Messages.messages.getMessage("CONTACTS"));
		timeZoneMenuItem.setLabelText(Messages.messages.getMessage("TIME_ZONE"));
		encryptionRecoveryMenuItem.setLabelText(Messages.messages.getMessage("ENCRYPTION_RECOVERY"));
		passwordMenuItem.setLabelText(Messages.messages.getMessage("PASSWORD"));
		securitySettingsMenuItem.setLabelText(CoreMessages.messages.getMessage("TITLE_SECURITY_SETTINGS"));
		authenticationMenuItem.setLabelText(Messages.messages.getMessage("SETTINGS_TAB_AUTHENTICATION"));
		jOKButton.setButtonText(Messages.messages.getMessage("SAVE"));
	}
	

	/**
	 * Leaving the current panel needs its saveSettings to succeed; on false the method returns
	 * before the base changes the selection, so the same panel stays shown.
	 */
	@Override
	@lombok.SneakyThrows // saveSettings throws Exception; JMenuSectionBasePanel.setSelectedIndex (the 006 base's menu hook = selectSection) declares two
	protected void setSelectedIndex(int index) throws InterruptedException, java.util.concurrent.ExecutionException
	{
		if (!validateSettings())
		{
			return;
		}
		
		super.setSelectedIndex(index);
		
		// Cases follow the index given to each MenuItem; any other index shows the blank panel.
		switch(index)
		{
		 	case 0: init();		
		 		break;
		 	case 1: showContactsPanel();
		 		break;
		 	case 2: showTimeZonePanel();
		 		break;
		 	case 3: showEncryptionRecoveryPanel();
		 		break;
		 	case 4: showPasswordPanel();
		 		break;
		 	case 5: showSecuritySettingsPanel();
		 		break;
		 	case 6: showAuthenticationPanel();
		 		break;
		 	default: showBlankPanel();
		 		break;
		}
	}
	
	protected boolean validateSettings() throws Exception
	{
		// With no panel shown yet or no profile loaded there is nothing to save, so navigation is
		// allowed.
		if (settingsPanel != null && userProfile != null)
			return settingsPanel.saveSettings();
		else
			return true;
	}
	
	protected void init()
	{
		if (profileGeneralPanel == null)
			profileGeneralPanel = new JProfileGeneralPanel(mainController, getSectionColor());
			
		showSettingPanel(profileGeneralPanel);
	}
	
	protected void showContactsPanel()
	{
		if (profileContactPanel == null)
		{
			profileContactPanel = new JProfileContactsPanel(mainController, getSectionColor());
		}
		// Only this item catches failures while showing and reports them through showError; the
		// other show methods let exceptions reach the caller.
		try
		{
			showSettingPanel(profileContactPanel);
		}
		catch(Throwable e)
		{
			showError(e);
		}
	}

	protected void showTimeZonePanel()
	{
		if (profileTimeZonePanel == null)
		{
			profileTimeZonePanel = new JProfileTimeZonePanel(mainController, getSectionColor());
		}
		showSettingPanel(profileTimeZonePanel);
	}

	protected void showEncryptionRecoveryPanel()
	{
		if (profileEncryptionRecoveryPanel == null)
		{
			profileEncryptionRecoveryPanel = new JProfileEncryptionRecoveryPanel(mainController, getSectionColor());
		}
		showSettingPanel(profileEncryptionRecoveryPanel);
	}

	protected void showPasswordPanel()
	{
		if (profilePasswordPanel == null)
		{
			profilePasswordPanel = new JProfilePasswordPanel(mainController, getSectionColor());
		}
		showSettingPanel(profilePasswordPanel);
	}

	protected void showSecuritySettingsPanel()
	{
		if (securitySettingsPanel == null)
		{
			securitySettingsPanel = new JProfileSecuritySettingsPanel(mainController, getSectionColor());
		}
		
		showSettingPanel(securitySettingsPanel);
	}
	
	protected void showAuthenticationPanel()
	{
		if (authenticationPanel == null)
		{
			// The authentication panel also takes the runtime status color from ThemeColors.
			authenticationPanel = new JProfileAuthenticationPanel(mainController, getSectionColor(), ThemeColors.getRuntimeStatus());
		}
		
		showSettingPanel(authenticationPanel);
	}
	
	private void showBlankPanel()
	{
		if (blankSettingPanel == null)
			blankSettingPanel = new JBlankSettingPanel();

		showSettingPanel(blankSettingPanel);
		
	}
	
	/**
	 * Setting settingsPanel first makes this panel the one validateSettings saves next, and the
	 * working profile is handed over before visibility is checked.
	 */
	private void showSettingPanel(JSettingsBasicPanel panel)
	{
		this.settingsPanel = panel;		
		settingsPanel.setUserProfile(userProfile);
		
		// A panel that reports itself hidden is replaced by the blank panel, which then becomes
		// the current panel instead.
		if (settingsPanel.isVisible())
			setContentPanel((JPanel)settingsPanel); // 006 base: show the tab's panel
		else
			showBlankPanel();
	}
	
	/**
	 * Run on every refresh so the Security Settings item follows the current SMS-authentication
	 * flag.
	 */
	protected void updateSecuritySettingsItem()
	{
		if (AppContext.getProjectInfo().isSmsAuthenticationEnabled())
			addMenuItem(securitySettingsMenuItem);
		else
			removeMenuItem(securitySettingsMenuItem);
	}
	
	protected void resetPanels()
	{
		if (profileGeneralPanel != null)
			profileGeneralPanel.setUserProfile(null);
		
		if (profileContactPanel != null)
			profileContactPanel.setUserProfile(null);

		if (profileTimeZonePanel != null)
			profileTimeZonePanel.setUserProfile(null);

		if (profileEncryptionRecoveryPanel != null)
			profileEncryptionRecoveryPanel.setUserProfile(null);

		if (profilePasswordPanel != null)
			profilePasswordPanel.setUserProfile(null);

		if (securitySettingsPanel != null)
			securitySettingsPanel.setUserProfile((UserProfile) null);
		
		if (authenticationPanel != null)
			authenticationPanel.setUserProfile(null);
		
		if (blankSettingPanel != null)
			blankSettingPanel.setUserProfile(null);
	}
	
	@Override
	protected void closePanel() 
	{
		// Panels are detached from the profile before the base class closes the section.
		resetPanels();
		
		super.closePanel();
	}
	
	@Override
	public void submit() 
	{
		// The section closes only when saveProfile returns true; any throwable, including one from
		// closePanel, is passed to showError.
		new Thread()
		{

			@Override
			public void run()
			{
				try
				{
					if (!saveProfile())
						return;

					closePanel();
				}
				catch(Throwable e)
				{
					showError(e);
				}
				
			}
			
		}.start();
	}

	/**
	 * Returns false without touching anything when there is no project info, no application
	 * profile or no working copy, or when the current panel's save fails.
	 */
	protected boolean saveProfile() throws Exception
	{
		ProjectInfo appProjInfo = AppContext.getProjectInfo();
		
		if (appProjInfo == null)
			return false;
		
		UserProfile appUserProfile = appProjInfo.getUserProfile();
		
		if (appUserProfile == null || userProfile == null)
			return false;
		
		if (!validateSettings())
			return false;
		
		// Snapshot taken before any setter, so if for example the alias and contacts are set and
		// the timezone setter throws, copy writes the old values back into the same object.
		UserProfile originalProfile = appUserProfile.clone();
		try
		{
			appUserProfile.setAlias(userProfile.getAlias());
			appUserProfile.setContactList(userProfile.getContactList());
			appUserProfile.setTimezone(userProfile.getTimezone());
			appUserProfile.setUploadEncryptionKey(userProfile.isUploadEncryptionKey());
			
			// The old password is read from the snapshot because the next line overwrites it;
			// AuthUrlDialog receives it only after every field is set.
			String oldPassword = originalProfile.getPassword();
			appUserProfile.setPassword(userProfile.getPassword());
			appUserProfile.setSavePassword(userProfile.isSavePassword());
			appUserProfile.setPasswordHistory(userProfile.getPasswordHistory());
			appUserProfile.setApiSecretKey(userProfile.getApiSecretKey());
			appUserProfile.setSecuritySettings(userProfile.getSecuritySettings());
			appUserProfile.setMobileAuthenticationSettings(userProfile.getMobileAuthenticationSettings());
			AuthUrlDialog.onPasswordChanged(oldPassword);
		}
		catch(Throwable t)
		{
			// restore the application profile on failure
			originalProfile.copy(appUserProfile);
			// Rethrown so submit reports the error and does not close the section.
			throw t;
		}
		
		return true;
	}

	@Override
	public void refresh()
	{
		try
		{
			// Panels edit a clone, so the provider's profile is unchanged until saveProfile copies
			// the fields into the application profile.
			UserProfile profile = UserProfileProvider.getUserProfile();
			userProfile = profile != null ? profile.clone() : null;
			settingsPanel = null;
			
			updateSecuritySettingsItem();
			refreshMenuItems();
			
			super.refresh();
		}
		catch(Throwable t)
		{
		    showError(t);
		}
	}
	


}

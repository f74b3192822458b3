/*
 * Profile settings section with a menu of up to five pages, each a JSettingsBasicPanel that edits
 * one shared draft copy of the user profile. loadProfile clones the current profile into
 * profileDraft, every page shown is handed that draft, and switching pages first saves the
 * outgoing page into it. saveAll copies the edited fields from the draft into the project's live
 * profile, applies the password change and reloads the pages. Pages are created the first time
 * they are shown and then reused.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BackupSetUtil;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UserProfileProvider; // ProfileManager -> UserProfileProvider (S37 ruling)
import com.ixdaria.cloudbacko.ui.settings.JBlankSettingPanel;
import com.ixdaria.cloudbacko.ui.settings.JSettingsBasicPanel;
import com.ixdaria.cloudbacko.uicomponent.JMenuSectionBasePanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

public class JProfileSectionPanel extends JMenuSectionBasePanel
{
	// account sections
	protected final JMenuSectionBasePanel.MenuItem generalItem = new MenuItem(this, 0, "General");
	/**
	 * Each MenuItem index is the value showSection receives, so it must match cases 0 to 4 there.
	 * An item left out for lack of privilege still keeps its index.
	 */
	protected final JMenuSectionBasePanel.MenuItem contactsItem = new MenuItem(this, 1, "Contacts");
	protected final JMenuSectionBasePanel.MenuItem timeZoneItem = new MenuItem(this, 2, "Time Zone");
	protected final JMenuSectionBasePanel.MenuItem encryptionRecoveryItem = new MenuItem(this, 3, "Encryption Recovery");
	protected final JMenuSectionBasePanel.MenuItem passwordItem = new MenuItem(this, 4, "Password");

	// setting panels
	protected JProfileGeneralPanel profileGeneralPanel;
	protected JProfileContactsPanel profileContactPanel;
	protected JProfileTimeZonePanel profileTimeZonePanel;
	protected JProfileEncryptionRecoveryPanel profileEncryptionRecoveryPanel;
	protected JProfilePasswordPanel profilePasswordPanel;
	protected JBlankSettingPanel blankPanel;

	private JSettingsBasicPanel currentPanel;
	
	/**
	 * Pages write into this working copy, and saveProfile copies it to the live profile. It is
	 * null when no profile was available, which makes saveCurrentPanel and saveProfile return
	 * early.
	 */
	private UserProfile profileDraft;
	
	public JProfileSectionPanel(MainController uiContext)
	{
		super(uiContext);
		initialize();
	}
	
	private void initialize()
	{
		try
		{
			// setupMenu sets English titles first, and updateTexts then overwrites them with
			// localized messages.
			setupMenu();
			updateTexts();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void setupMenu()
	{
		titleLabel.setText("Profile");

		// Each item is added only when its privilege is held. The order of the addMenuItem calls
		// sets the menu order.
		if (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.ProfileGeneralTab.getID()))
		{
			addMenuItem(generalItem);
		}
		
		if (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.ContactsTab.getID()))
		{
			addMenuItem(contactsItem);
		}

		if (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.TimezoneTab.getID()))
		{
			addMenuItem(timeZoneItem);
		}

		if (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.EncryptionRecoveryTab.getID()))
		{
			addMenuItem(encryptionRecoveryItem);
		}

		if (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.PasswordTab.getID()))
		{
			addMenuItem(passwordItem);
		}
		
		contentPanel.setVisible(false);

		saveButton.setButtonText("Save");

		selectDefault(ThemeColors.getDefaultSection());
	}
	
	public void updateTexts()
	{
		titleLabel.setText(Messages.instance.getMessage("PROFILE"));
		generalItem.setTitle(Messages.instance.getMessage("BSET_TAB_GENERAL"));
		contactsItem.setTitle(Messages.instance.getMessage("CONTACTS"));
		timeZoneItem.setTitle(Messages.instance.getMessage("TIME_ZONE"));
		encryptionRecoveryItem.setTitle(Messages.instance.getMessage("ENCRYPTION_RECOVERY"));
		passwordItem.setTitle(Messages.instance.getMessage("PASSWORD"));
		saveButton.setButtonText(Messages.instance.getMessage("SAVE"));
	}
	
	//////////////////////////
	// Display Settings Panel
	//////////////////////////
	
	@Override
	protected void showSection(int itemsIndex) throws Exception
	{
		// Saving before the switch pushes the outgoing page's edits into the draft before the next
		// page loads from it. An exception here, such as the time zone page finding no selection,
		// stops the switch.
		saveCurrentPanel();
		
		super.showSection(itemsIndex);
		
		switch (itemsIndex)
		{
		case 0:
			showGeneralPanel();
			break;
		case 1:
			showContactsPanel();
			break;
		case 2:
			showTimeZonePanel();
			break;
		case 3:
			showEncryptionRecoveryPanel();
			break;
		case 4:
			showPasswordPanel();
			break;
		// Any index other than 0 to 4 falls through to the blank panel.
		default:
			showBlankPanel();
			break;
		}
	}

	protected void saveCurrentPanel() throws Exception
	{
		// This is a no-op until a page has been shown and a draft exists.
		if (currentPanel == null || profileDraft == null)
		{
			return;
		}
		currentPanel.saveSettings();
	}
	
	protected void showGeneralPanel()
	{
		if (profileGeneralPanel == null)
		{
			profileGeneralPanel = new JProfileGeneralPanel(mainController, getSectionColor());
		}
		
		showPanel(profileGeneralPanel);
	}

	protected void showContactsPanel()
	{
		if (profileContactPanel == null)
		{
			profileContactPanel = new JProfileContactsPanel(mainController, getSectionColor());
		}

		// Only the contacts page is wrapped, so its failures go to handleException instead of
		// propagating out of showSection.
		try
		{
			showPanel(profileContactPanel);
		}
		catch (Throwable th)
		{
			handleException(th);
		}		
	}
	
	protected void showTimeZonePanel()
	{
		if (profileTimeZonePanel == null)
		{
			profileTimeZonePanel = new JProfileTimeZonePanel(mainController, getSectionColor());
		}
		showPanel(profileTimeZonePanel);
	}
	
	protected void showEncryptionRecoveryPanel()
	{
		if (profileEncryptionRecoveryPanel == null)
		{
			profileEncryptionRecoveryPanel = new JProfileEncryptionRecoveryPanel(mainController, getSectionColor());
		}
		showPanel(profileEncryptionRecoveryPanel);
	}

	protected void showPasswordPanel()
	{
		if (profilePasswordPanel == null)
		{
			profilePasswordPanel = new JProfilePasswordPanel(mainController, getSectionColor());
		}
		showPanel(profilePasswordPanel);
	}
	
	private void showBlankPanel()
	{
		if (blankPanel == null)
		{
			blankPanel = new JBlankSettingPanel();
		}
		showPanel(blankPanel);
	}
	
	private void showPanel(JSettingsBasicPanel panel)
	{
		currentPanel = panel;
		
		// Every page, including the blank one, receives the same draft object, so edits made on
		// one page are seen by the others.
		currentPanel.setProfile(profileDraft);
		
		// An invisible page is swapped for the blank panel. Because showBlankPanel calls showPanel
		// again, currentPanel ends up as the blank panel.
		if (panel.isVisible())
		{
			displayPanel(panel);
		}
		else
		{
			showBlankPanel();
		}
	}
	
	/**
	 * Detaches the draft from every page created so far and skips pages not yet built. The casts
	 * pick a setProfile overload when passing null.
	 */
	protected void resetPanels()
	{
		if (profileGeneralPanel != null)
		{
			profileGeneralPanel.setProfile(null);
		}

		if (profileContactPanel != null)
		{
			profileContactPanel.setProfile((UserProfile)null);
		}

		if (profileTimeZonePanel != null)
		{
			profileTimeZonePanel.setProfile(null);
		}
		
		if (profileEncryptionRecoveryPanel != null)
		{
			profileEncryptionRecoveryPanel.setProfile(null);
		}
		
		if (profilePasswordPanel != null)
		{
			profilePasswordPanel.setProfile((UserProfile)null);
		}
		
		if (blankPanel != null)
		{
			blankPanel.setProfile(null);
		}
	}
	
	@Override
	protected void reloadPanels()
	{
		resetPanels();
		// The pages are cleared before the base class reloads, so none of them keeps a reference
		// to the old draft.
		super.reloadPanels();
	}
	
	@Override
	protected void saveAll()
	{
		try
		{
			saveProfile();
			
			// This runs only if saveProfile did not throw. Otherwise handleException gets the
			// error and the pages stay as they were.
			reloadPanels();
		}
		catch (Throwable t)
		{
			handleException(t);
		}
	}
	
	protected void saveProfile() throws Exception
	{
		// Nothing is saved, and no error is raised, when the project info, the live profile or the
		// draft is missing.
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		
		if (projectInfo == null)
		{
			return;
		}
		
		// get the original user profile
		UserProfile userProfile = projectInfo.getUserProfile();
		
		if (userProfile == null || profileDraft == null)
		{
			return;
		}
		
		// save the current setting panel
		saveCurrentPanel();
		
		// backup the original user profile
		UserProfile origProfile = userProfile.clone();
		
		// copy the modifications in profileDraft back to userProfile
		try
		{
			// Only these fields move from the draft to the live profile. Other changes made to the
			// draft are not applied here.
			userProfile.setAlias(profileDraft.getAlias());
			userProfile.setContactList(profileDraft.getContactList());
			userProfile.setTimezone(profileDraft.getTimezone());
			userProfile.setUploadEncryptionKey(profileDraft.isUploadEncryptionKey());
			
			// The previous password is read from the backup before setPassword overwrites the live
			// value, and it is then passed to BackupSetUtil.applyPassword.
			String origPassword = origProfile.getPassword();
			
			userProfile.setPassword(profileDraft.getPassword());
			userProfile.setSavePassword(profileDraft.isSavePassword());
			userProfile.setPasswordHistory(profileDraft.getPasswordHistory());
			
			BackupSetUtil.applyPassword(origPassword);
		}
		catch (Throwable t)
		{
			// Calls clone on the backup with the live profile as its argument, then rethrows so
			// saveAll's handler sees the error and skips reloadPanels.
			origProfile.clone(userProfile);
			
			throw t;
		}
	}
	
	//////////////////
	// loadProfile
	//////////////////
	
	@Override
	public void loadProfile()
	{
		try
		{
			// The profile is read through UserProfileProvider, while saveProfile writes to the
			// profile held by AppContext's project info.
			UserProfile userProfile = UserProfileProvider.getUserProfile();
			
			// Cloning keeps edits off the live profile until saveAll runs. A missing profile
			// leaves the draft null and disables saving.
			profileDraft = (userProfile != null ? userProfile.clone() : null);
			
			initSections();
			
			super.loadProfile();
		}
		catch (Throwable t)
		{
			handleException(t);
		}
	}
}

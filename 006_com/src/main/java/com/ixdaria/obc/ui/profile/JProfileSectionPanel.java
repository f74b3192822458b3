/*
 * Hosts the profile settings pages as one menu section with a Save button, and works on a cloned
 * copy of the user profile. notifyHost clones the profile from ColorUtil and selects the first
 * menu item. Each later selection first saves the page being left into the clone, then creates the
 * chosen page if needed and shows it. onOk saves the current page once more and copies alias,
 * contacts, time zone, encryption-key and password fields from the clone onto the profile held by
 * AppContext's project info. notifyListener then detaches the profile from every page created so
 * far.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.settings.JBlankSettingPanel;
import com.ixdaria.cloudbacko.ui.settings.JSettingsBasicPanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JMenuSectionBasePanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.concurrent.ExecutionException;

import unnamed.ColorUtil;

public class JProfileSectionPanel extends JMenuSectionBasePanel
{
	protected JProfileGeneralPanel profileGeneralPanel;
	protected JProfileContactsPanel profileContactPanel;
	protected JProfileTimeZonePanel profileTimeZonePanel;
	protected JProfileEncryptionRecoveryPanel profileEncryptionRecoveryPanel;
	private JBlankSettingPanel blankPanel;
	protected JProfilePasswordPanel profilePasswordPanel;
	/**
	 * The number given to each item corresponds to a case label in setSelectedIndex, so the two
	 * must be kept in step when pages are added or reordered.
	 */
	private MenuItem generalMenuItem = new MenuItem(this, 0, "General");
	private MenuItem contactsMenuItem = new MenuItem(this, 1, "Contacts");
	private MenuItem timeZoneMenuItem = new MenuItem(this, 2, "Time Zone");
	private MenuItem encryptionRecoveryMenuItem = new MenuItem(this, 3, "Encryption Recovery");
	private MenuItem passwordMenuItem = new MenuItem(this, 4, "Password");
	private JSettingsBasicPanel currentPanel;
	/**
	 * Working copy cloned in notifyHost. Pages edit this clone, and only onOk copies its fields
	 * onto the stored profile.
	 */
	private UserProfile userProfile;

	public JProfileSectionPanel(UiContext listener)
	{
		super(listener);
		try
		{
			titleLabel.setText("Profile");
			
			// A page is offered only when PrivilegeChecker grants its tab privilege, so a user
			// without any of these privileges sees an empty menu.
			if (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.ProfileGeneralTab.getID()) == true) {
			this.addGeneralMenuItem(generalMenuItem);
			}
			
			if (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.ContactsTab.getID()) == true) {
			this.addGeneralMenuItem(contactsMenuItem);
			}
			
			if (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.TimezoneTab.getID()) == true) {
			this.addGeneralMenuItem(timeZoneMenuItem);
			}
			
			if (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.EncryptionRecoveryTab.getID()) == true) {
			this.addGeneralMenuItem(encryptionRecoveryMenuItem);
			}
			
			if (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.PasswordTab.getID()) == true) {
			this.addGeneralMenuItem(passwordMenuItem);
			}			
			
			deleteLink.setVisible(false);
			// This literal is replaced by the localized SAVE message further down; only the
			// localized text remains on the button.
			okButton.setButtonText("Save");
			
			this.setSectionColor(ThemeColors.getAccentColor());
			
			titleLabel.setText(Messages.bundle.getMessage("PROFILE"));
			generalMenuItem.setLabelText(Messages.bundle.getMessage("BSET_TAB_GENERAL"));
			contactsMenuItem.setLabelText(Messages.bundle.getMessage("CONTACTS"));
			timeZoneMenuItem.setLabelText(Messages.bundle.getMessage("TIME_ZONE"));
			encryptionRecoveryMenuItem.setLabelText(Messages.bundle.getMessage("ENCRYPTION_RECOVERY"));
			passwordMenuItem.setLabelText(Messages.bundle.getMessage("PASSWORD"));
			okButton.setButtonText(Messages.bundle.getMessage("SAVE"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The page being left is saved into the working copy before the base class switches the
	 * selection, so edits survive moving between pages. Each page is built on first use and reused
	 * afterwards. Only the contacts page has its failures caught and shown with showError;
	 * failures from the other pages reach the caller. Any index outside 0 to 4 shows the blank
	 * page.
	 */
	protected void setSelectedIndex(int index) throws InterruptedException, ExecutionException
	{
		updateAdvancedLinkText();
		
		super.setSelectedIndex(index);
		
		switch (index)
		{
			case 0:
			{
				if (profileGeneralPanel == null)
				{
					profileGeneralPanel = new JProfileGeneralPanel(listener);
				}
				showPanel(profileGeneralPanel);
				break;
			}
			case 1:
			{
				if (profileContactPanel == null)
				{
					profileContactPanel = new JProfileContactsPanel(listener);
				}
				
				try
				{
					showPanel(profileContactPanel);								
				}
				catch (Throwable t)
				{
					showError(t);
				}
				break;
			}
			case 2:
			{
				if (profileTimeZonePanel == null)
				{
					profileTimeZonePanel = new JProfileTimeZonePanel(listener);
				}
				showPanel(profileTimeZonePanel);
				break;
			}
			case 3:
			{
				if (profileEncryptionRecoveryPanel == null)
				{
					profileEncryptionRecoveryPanel = new JProfileEncryptionRecoveryPanel(listener);
				}
				showPanel(profileEncryptionRecoveryPanel);
				break;
			}
			case 4:
			{
				if (profilePasswordPanel == null)
				{
					// Unlike the other pages, the password page takes the section's color in its
					// constructor.
					profilePasswordPanel = new JProfilePasswordPanel(listener, getSectionColor());
				}				
				showPanel(profilePasswordPanel);
				break;
			}
			default:
			{
				showBlankPanel();
			}
		}
	}
	

	// Stores the edits of the currently shown panel into the working profile copy.
	private void updateAdvancedLinkText() throws InterruptedException, ExecutionException
	{
		if (currentPanel == null || userProfile == null)
		{
			return;
		}
		
		currentPanel.save();
	}

	private void showBlankPanel()
	{
		if (blankPanel == null)
		{
			blankPanel = new JBlankSettingPanel();
		}
		showPanel(blankPanel);
	}

	/**
	 * Records the page as current and hands it the working profile before it is shown. A page that
	 * reports itself not visible is replaced by the blank page, which then becomes current
	 * instead.
	 */
	private void showPanel(JSettingsBasicPanel panel)
	{
		currentPanel = panel;
		currentPanel.setUserProfile(userProfile);

		if (panel.isVisible())
		{
			setContentPanel(panel);
		}
		else
		{
			showBlankPanel();
		}
	}

	@Override
	protected void notifyListener()
	{
		// Clears the working profile from each page created so far, so none of them keeps the
		// clone after a save, and then lets the base class notify.
		if (profileGeneralPanel != null)
		{
			profileGeneralPanel.setUserProfile(null);
		}
		if (profileContactPanel != null)
		{
			profileContactPanel.setUserProfile((UserProfile) null);
		}
		if (profileTimeZonePanel != null)
		{
			profileTimeZonePanel.setUserProfile(null);
		}
		if (profileEncryptionRecoveryPanel != null)
		{
			profileEncryptionRecoveryPanel.setUserProfile(null);
		}
		if (profilePasswordPanel != null)
		{
			profilePasswordPanel.setUserProfile((UserProfile) null);
		}
		if (blankPanel != null)
		{
			blankPanel.setUserProfile(null);
		}
		super.notifyListener();
	}

	@Override
	protected void onOk()
	{
		try
		{
			ProjectInfo projectInfo;
			UserProfile profile;
			// Nothing is copied unless project info, its stored profile and the working copy all
			// exist. notifyListener runs in either case.
			if ((projectInfo = AppContext.getProjectInfo()) != null && (profile = projectInfo.getProfile()) != null
					&& userProfile != null)
			{
				updateAdvancedLinkText();
				// Copy the edited values back to the stored profile
				profile.setAlias(userProfile.getAlias());
				profile.setContactList(userProfile.getContactList());
				profile.setTimezone(userProfile.getTimezone());
				profile.setUploadEncryptionKey(userProfile.isUploadEncryptionKey());

				// The old password is read before it is overwritten, so
				// ColorUtil.applyPasswordChange receives the previous value while the profile
				// already holds the new one.
				String password = profile.getPassword();
				profile.setPassword(userProfile.getPassword());
				profile.setSavePassword(userProfile.isSavePassword());
				profile.setPasswordHistory(userProfile.getPasswordHistory());
				
				ColorUtil.applyPasswordChange(password);
			}

			notifyListener();
		}
		catch (Throwable t)
		{
			showError(t);
		}
	}

	public void notifyHost()
	{
		try
		{
			UserProfile profile = ColorUtil.getUserProfile();
			// A fresh clone is taken each time, so unsaved edits from an earlier visit are
			// discarded. A null profile leaves the pages with nothing to edit, and every save is
			// skipped.
			this.userProfile = profile == null ? null : profile.clone();

			selectFirstItem();

			super.notifyHost();
		}
		catch (Throwable t)
		{
			// Any failure, including one from clone or from selecting the first item, is reported
			// through showError instead of being thrown.
			showError(t);
		}
	}


}

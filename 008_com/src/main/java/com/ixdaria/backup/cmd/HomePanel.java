/*
 * Customises the home dialog with a BannerAdPanel, six menu buttons, trial-mode tracking and
 * configurable social media links. Each menu button is a ClickableButton whose click calls the
 * matching numbered menu handler of the base dialog. Trial mode is worked out again from the
 * current user profile on every license change and on every refresh, and the License passed in is
 * ignored. Each social media link opens a URL taken from a privilege when one is found, and
 * otherwise keeps the base dialog's behaviour.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.BrowserLauncher;
import com.ixdaria.cloudbacko.ui.ClickableComponent;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.ProfileManager;
import com.ixdaria.cloudbacko.util.license.License;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.event.MouseEvent;

public class HomePanel extends MessageDialog
{

	protected DetailPanel detailPanel;
	
	@Override
	protected AdPanel createAdPanel()
	{
		return new BannerAdPanel(this, 830, 102);
	}
	
	@Override
	protected void disposePanels()
	{
		super.disposePanels();
		// Cleared after the base class disposes its panels, so the dialog keeps no reference to
		// the old detail panel.
		detailPanel = null;
	}
	
	@Override
	protected ClickableComponent createFirstMenuButton()
	{
		// The anonymous subclass only routes the click, and ButtonPane supplies the sizing; the
		// other five menu buttons follow the same pattern.
		return new ClickableButton()
		{
			@Override
			protected void onClick(MouseEvent aEvent)
			{
				onFirstMenuClicked();
			}
		};
	}
	
	@Override
	protected ClickableComponent createSecondMenuButton()
	{
		return new ClickableButton()
		{
			@Override
			protected void onClick(MouseEvent aEvent)
			{
				onSecondMenuClicked();
			}
		};
	}
	
	@Override
	protected ClickableComponent createThirdMenuButton()
	{
		return new ClickableButton()
		{
			@Override
			protected void onClick(MouseEvent aEvent)
			{
				onThirdMenuClicked();
			}
		};
	}
	
	@Override
	protected ClickableComponent createFourthMenuButton()
	{
		return new ClickableButton()
		{
			@Override
			protected void onClick(MouseEvent aEvent)
			{
				onFourthMenuClicked();
			}
		};
	}
	
	@Override
	protected ClickableComponent createFifthMenuButton()
	{
		return new ClickableButton()
		{
			@Override
			protected void onClick(MouseEvent aEvent)
			{
				onFifthMenuClicked();
			}		
		};
	}
	
	@Override
	protected ClickableComponent createSixthMenuButton()
	{
		return new ClickableButton()
		{
			@Override
			protected void onClick(MouseEvent aEvent)
			{
				onSixthMenuClicked();
			}
		};
	}
	
	@Override
	public void onLicenseChanged(License aLicense)
	{		
		// Reads the profile from ProfileManager rather than using aLicense, which is why refresh
		// can pass null.
		setTrialMode(isTrialProfile(ProfileManager.getUserProfile()));
	}
	
	public boolean isTrialProfile(UserProfile aUserProfile)
	{
		// A null profile, a null type and the type "TRIAL" all count as trial; any other type
		// string gives false.
		String licenseType = aUserProfile != null ? aUserProfile.getType() : null;
		
		return licenseType == null || "TRIAL".equals(licenseType);
	}
	
	@Override
	public void openFacebookPage()
	{
		Privilege privilege = PrivilegeChecker.getPrivilege(PrivilegeConstant$Privilege.SocialMediaFacebook.getID());
		// Without a privilege for this ID the base dialog opens its own page; otherwise the
		// privilege's value is opened as a URL. The LinkedIn, Twitter and YouTube methods below
		// work the same way.
		if (privilege == null)
		{
			super.openFacebookPage();
			return;
		}
		BrowserLauncher.openUrl(privilege.getValue());
	}

	@Override
	public void openLinkedInPage()
	{
		Privilege privilege = PrivilegeChecker.getPrivilege(PrivilegeConstant$Privilege.SocialMediaLinkedIn.getID());
		if (privilege == null)
		{
			super.openLinkedInPage();
			return;
		}
		BrowserLauncher.openUrl(privilege.getValue());
	}

	@Override
	public void openTwitterPage()
	{
		Privilege privilege = PrivilegeChecker.getPrivilege(PrivilegeConstant$Privilege.SocialMediaTwitter.getID());
		if (privilege == null)
		{
			super.openTwitterPage();
			return;
		}
		BrowserLauncher.openUrl(privilege.getValue());
	}

	@Override
	public void openYouTubePage()
	{
		Privilege privilege = PrivilegeChecker.getPrivilege(PrivilegeConstant$Privilege.SocialMediaYouTube.getID());
		if (privilege == null)
		{
			super.openYouTubePage();
			return;
		}
		BrowserLauncher.openUrl(privilege.getValue());
	}
	
	@Override
	protected void refresh()
	{
		super.refresh();
		// Recomputes trial mode after the base refresh, so the panel matches the profile that is
		// current at that moment.
		onLicenseChanged((License) null);
	}
}

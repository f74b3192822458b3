/*
 * Customizes the inherited main panel: the constructor rearranges the top area and the two rows of
 * section buttons, and makes the profile picture, user name and about logo respond to clicks.
 * refreshHeader shows or hides each control by privilege id and adjusts the top borders depending
 * on whether the about logo and any social buttons remain. The factory methods create section
 * buttons whose clicks call the matching show methods, and backup and restore run on a new thread.
 * Social links open the URL stored in the matching privilege, or fall back to the inherited
 * behaviour when no privilege record exists.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.cloudbacko.ad.JAdPanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.obc.ui.profile.JProfileSectionPanel;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

public class JMainPanel extends com.ixdaria.cloudbacko.ui.JMainPanel
{
	/**
	 * Built lazily by updateSectionTitles and set back to null by clearPanels, so it is rebuilt on
	 * the first use after a clear.
	 */
	protected JProfileSectionPanel userProfileSectionPanel;
	/**
	 * Clickable logo that opens the about view; its visibility follows the Information privilege
	 * in refreshHeader.
	 */
	private JLabel jAboutLogoLabel;

	public JMainPanel(UiContext uiContext)
	{
		super(uiContext);

		// A failure while rearranging the inherited components is printed and swallowed, so the
		// panel is still constructed, possibly with only part of this layout applied.
		try
		{
			jTopAlignCenterPanel.setBorder(new EmptyBorder(0, 60, 0, 0));
			
			jAboutLogoLabel = new JLabel();
			jAboutLogoLabel.setBorder(new EmptyBorder(46, 0, 0, 32));
			jAboutLogoLabel.setIcon(ABOUT_SECTION_ICON);
			jAboutLogoLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

			jTopAlignAfterPanel.add(jAboutLogoLabel, BorderLayout.NORTH);
			// The social panel's top gap is reduced by the logo's height so that logo plus gap
			// total 130 pixels; for example, a label 60 pixels high leaves a 70-pixel top border.
			jSocialNetworkPanel.setBorder(new EmptyBorder(130 - jAboutLogoLabel.getPreferredSize().height , 0 , 0 , 0));
			
			// The inherited contents are replaced by a one-row grid of three equal cells with
			// 10-pixel gaps, so the order of the add calls fixes the left-to-right order.
			jUpperSectionPanel.removeAll();
			jUpperSectionPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
			jUpperSectionPanel.setLayout(new GridLayout(1, 3, 10, 0));
			jUpperSectionPanel.add(backupButton);
			jUpperSectionPanel.add(backupSetsButton);
			jUpperSectionPanel.add(reportButton);
			
			jLowerSectionPanel.removeAll();
			jLowerSectionPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
			jLowerSectionPanel.setLayout(new GridLayout(1, 3, 10, 0));
			jLowerSectionPanel.add(restoreButton);
			jLowerSectionPanel.add(settingsButton);
			jLowerSectionPanel.add(utilitiesButton);
		
			userNameLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			jAccountPictureLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		
			// One listener is shared by the picture and the name, so releasing the mouse on either
			// one opens the profile section.
			MouseAdapter lMouseAdapter = new MouseAdapter(){
				@Override
				public final void mouseReleased(MouseEvent e) {
					updateSectionTitles();
				}
			};
			
			jAccountPictureLabel.addMouseListener(lMouseAdapter);
			userNameLabel.addMouseListener(lMouseAdapter);
			
			jAboutLogoLabel.addMouseListener(
				new MouseAdapter()
				{
					@Override
					public final void mouseReleased(MouseEvent e) {
						showAbout();
					}
				}
			);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	protected final void refreshHeader()
	{
		// Each control's visibility is recomputed from its privilege id on every call.
		backupButton.setVisible(PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.Backup.getID()));
		restoreButton.setVisible(PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.Restore.getID()));
		backupSetsButton.setVisible(PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.BackupSets.getID()));
		settingsButton.setVisible(PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.Settings.getID()));
		reportButton.setVisible(PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.Report.getID()));
		utilitiesButton.setVisible(PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.Utilities.getID()));
		boolean showAbout = PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.Information.getID());
		jAboutLogoLabel.setVisible(showAbout);
		// The picture and the user name share the Profile privilege, so they are shown or hidden
		// together.
		boolean bAccountPicture = PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.Profile.getID());
		jAccountPictureLabel.setVisible(bAccountPicture);
		userNameLabel.setVisible(bAccountPicture);
		adPanel.setVisible(PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.Advertisement.getID()));
		
		boolean isFacebookEnabled, isGooglePlusEnabled, isLinkedInEnabled, isTwitterEnabled, isYouTubeEnabled;
		// A social button without its privilege is removed from the panel rather than hidden, and
		// the assignment inside each condition keeps the result for the combined check below.
		if (!(isFacebookEnabled = PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.SocialMediaFacebook.getID())))
			jSocialNetworkPanel.remove(facebookButton);
		if (!(isGooglePlusEnabled = PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.SocialMediaGooglePlus.getID())))
			jSocialNetworkPanel.remove(googlePlusButton);
		if (!(isLinkedInEnabled = PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.SocialMediaLinkedIn.getID())))
			jSocialNetworkPanel.remove(linkedInButton);
		if (!(isTwitterEnabled = PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.SocialMediaTwitter.getID())))
			jSocialNetworkPanel.remove(twitterButton);
		if (!(isYouTubeEnabled = PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.SocialMediaYouTube.getID())))
			jSocialNetworkPanel.remove(youTubeButton);
		boolean showSocialNetwork = isFacebookEnabled || isGooglePlusEnabled || isLinkedInEnabled || isTwitterEnabled || isYouTubeEnabled;
		// With social buttons but no about logo, the left padding drops from 60 to 24 and the
		// social panel gets the full 130-pixel gap that the logo no longer takes up; with no
		// social buttons, the left padding is removed.
		if (showSocialNetwork) {
			if (!showAbout) {
				jTopAlignCenterPanel.setBorder(BorderFactory.createEmptyBorder(0,24,0,0));
				jSocialNetworkPanel.setBorder(new EmptyBorder(130 , 0 , 0 , 0));	
			}
		} else
			jTopAlignCenterPanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		
	    // The combo box and the Language id are handed to the checker instead of setting
	    // visibility here.
	    PrivilegeChecker.applyPrivilege(languageComboBox, PrivilegeConstant$Privilege.Language.getID());
	}

	protected final JAdPanel createAdPanel()
	{
		// Returns this package's ad panel, built with this panel and a fixed 830 by 102 size.
		return new com.ixdaria.obc.ad.JAdPanel(this, 830, 102);
	}
	
	protected final void clearPanels()
	{
		// Dropping the cached profile panel after the inherited clear makes the next
		// updateSectionTitles build a fresh one.
		super.clearPanels();
		userProfileSectionPanel = null;
	}

	public final void updateSectionTitles()
	{
		// Without an owner there is nothing to build the profile panel for, so the call does
		// nothing.
		if (owner == null)
			return;

		if (userProfileSectionPanel == null)
			userProfileSectionPanel = new JProfileSectionPanel(owner);
		userProfileSectionPanel.display();
	}
	
	protected final com.ixdaria.cloudbacko.ui.JMainSectionButton createBackupButton()
	{
		// Each factory returns an anonymous section button whose click calls the matching show
		// method; where the button sits is decided in the constructor.
		return new JMainSectionButton()
		{

			@Override
			protected final void onMouseClicked(MouseEvent e)
			{
				showBackup();
			}
		};
	}
	
	protected final com.ixdaria.cloudbacko.ui.JMainSectionButton createBackupSetsButton()
	{
		return new JMainSectionButton()
		{
			@Override
			protected final void onMouseClicked(MouseEvent e)
			{
				showBackupSets();
			}
		};
	}
	
	protected final com.ixdaria.cloudbacko.ui.JMainSectionButton createReportButton()
	{
		return new JMainSectionButton()
		{
			@Override
			protected final void onMouseClicked(MouseEvent e)
			{
				showReport();
			}
		};
	}
	
	protected final com.ixdaria.cloudbacko.ui.JMainSectionButton createRestoreButton()
	{
		return new JMainSectionButton()
		{
			@Override
			protected final void onMouseClicked(MouseEvent e)
			{
				showRestore();
			}
		};
	}
	
	protected final com.ixdaria.cloudbacko.ui.JMainSectionButton createSettingsButton()
	{
		return new JMainSectionButton()
		{
			@Override
			protected final void onMouseClicked(MouseEvent e)
			{
				showSettings();
			}
		};
	}
	
	protected final com.ixdaria.cloudbacko.ui.JMainSectionButton createUtilitiesButton()
	{
		return new JMainSectionButton()
		{
			@Override
			protected final void onMouseClicked(MouseEvent e)
			{
				showUtilities();
			}
		};
	}


	@Override
	public final void showBackup()
	{
		// The work runs on a new thread, so the clicking handler returns at once, and any
		// Throwable from the check or the inherited call is shown as an info message with its
		// text.
		new Thread()
		{
			@Override
			public final void run()
			{
				try
				{
					ColorUtil.checkRunning(runningPanel);
					
					// JMainPanel.super reaches the inherited showBackup, since a plain call would
					// re-enter this override and keep starting threads.
					JMainPanel.super.showBackup();
				}
				catch (Throwable t)
				{
                    JMainPanel.showInfoMessage(owner, 0, t.getMessage());
				}
			}
		}.start();
	}
	
	@Override
	public final void showRestore()
	{
		// Same threading and error handling as showBackup, applied to restore.
		new Thread()
		{
			@Override
			public final void run()
			{
				try
				{
					ColorUtil.checkRunning(runningPanel);
					
					JMainPanel.super.showRestore();
				}
				catch (Throwable t)
				{
                    JMainPanel.showInfoMessage(owner, 0, t.getMessage());
				}
			}
		}.start();
	}
	
	@Override
	public final void openFacebook()
	{
		// With no privilege record, the inherited link is used; otherwise the privilege's value is
		// opened as the URL.
		Privilege priFacebook = PrivilegeChecker.getPrivilege(PrivilegeConstant$Privilege.SocialMediaFacebook.getID());
		if (priFacebook == null)
			super.openFacebook();
		else
			ColorUtil.openUrl(priFacebook.getValue());
	}
	
	@Override
	public final void openGooglePlus()
	{
		Privilege priGooglePlus = PrivilegeChecker.getPrivilege(PrivilegeConstant$Privilege.SocialMediaGooglePlus.getID());
		if (priGooglePlus == null)
			super.openGooglePlus();
		else
			ColorUtil.openUrl(priGooglePlus.getValue());
	}
	
	@Override
	public final void openLinkedIn()
	{
		Privilege priLinkedIn = PrivilegeChecker.getPrivilege(PrivilegeConstant$Privilege.SocialMediaLinkedIn.getID());
		if (priLinkedIn == null)
			super.openLinkedIn();
		else
			ColorUtil.openUrl(priLinkedIn.getValue());
	}
	
	@Override
	public final void openTwitter()
	{
		Privilege priTwitter = PrivilegeChecker.getPrivilege(PrivilegeConstant$Privilege.SocialMediaTwitter.getID());
		if (priTwitter == null)
			super.openTwitter();
		else
			ColorUtil.openUrl(priTwitter.getValue());
	}
	
	@Override
	public final void openYouTube()
	{
		// Follows the same lookup as the other social links, so a YouTube privilege value, when
		// present, replaces the inherited target.
		Privilege priYouTube = PrivilegeChecker.getPrivilege(PrivilegeConstant$Privilege.SocialMediaYouTube.getID());
		if (priYouTube == null)
			super.openYouTube();
		else
			ColorUtil.openUrl(priYouTube.getValue());
	}
}

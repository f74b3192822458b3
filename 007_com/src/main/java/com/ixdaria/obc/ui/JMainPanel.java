/*
 * Customizes the main screen on top of the inherited main panel. It rearranges the six section
 * buttons into two three-column rows, adds an about logo, and handles clicks on the profile labels
 * and the logo. The constructor lets the superclass build its components first, then restyles them
 * and attaches listeners. initialize hides the buttons, labels, ad panel and social buttons that
 * the user's privileges deny. The backup, backup-set and restore panels open on a new thread after
 * a profile reload, and any failure is shown as a message.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.cloudbacko.UIRunDirectUtils;
import com.ixdaria.cloudbacko.ad.JAdPanel;
import com.ixdaria.cloudbacko.ui.BackupSetUtil;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.ProfileManager;
import com.ixdaria.obc.ui.profile.JProfileSectionPanel;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.border.EmptyBorder;

public class JMainPanel extends com.ixdaria.cloudbacko.ui.JMainPanel {

	/**
	 * Built lazily by updateHeader and set to null by clearPanelReferences, so the next header
	 * update builds a new one.
	 */
	protected JProfileSectionPanel userProfileSectionPanel;
	
	/**
	 * Created only in refreshProfileDisplay, and both showInappWizard and initialize need it to
	 * exist already.
	 */
	private JLabel jAboutLogoLabel;
	
	public JMainPanel(MainController oMainController) {
		super(oMainController);

		// Runs after super(...) so the inherited panels and buttons exist before they are
		// restyled.
		addLanguageListener();
	}
	
	private void addLanguageListener() {
		try {
			// Styling must come before the listeners are registered, because showInappWizard
			// attaches one to the about logo label created here.
			refreshProfileDisplay();

			showInappWizard();
		} catch(Exception e) {
			// The exception is printed and swallowed, so construction still completes even if
			// styling or wiring fails.
			e.printStackTrace();
		}
	}
	
	/**
	 * Revise the style of the first screen.
	 */
	private void refreshProfileDisplay() {
		// main background
		jTopAlignCenterPanel.setBorder(new EmptyBorder(0, 60, 0, 0));
		
		// Add about logo
		jAboutLogoLabel = new JLabel();
		jAboutLogoLabel.setBorder(new EmptyBorder(46, 0, 0, 32));
		jAboutLogoLabel.setIcon(ABOUT_SECTION_ICON);
		jAboutLogoLabel.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
		// The logo sits at the top of the after panel, and its preferred height then feeds the
		// social panel's top inset below.
		jTopAlignAfterPanel.add(jAboutLogoLabel, "North");
		
		// social network panel
		jSocialNetworkPanel.setBorder(new EmptyBorder(130 - jAboutLogoLabel.getPreferredSize().height, 0, 0, 0));
		
		// Layout
		jUpperSectionPanel.removeAll();
		jUpperSectionPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
		// One row of three equal cells with 10-pixel horizontal gaps; backup, backup sets and
		// report go on the upper row.
		jUpperSectionPanel.setLayout(new GridLayout(1, 3, 10, 0));		
		jUpperSectionPanel.add(backupButton);
		jUpperSectionPanel.add(backupSetsButton);
		jUpperSectionPanel.add(reportButton);
		
		// Same three-cell layout as the upper row, holding restore, settings and utilities.
		jLowerSectionPanel.removeAll();
		jLowerSectionPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
		jLowerSectionPanel.setLayout(new GridLayout(1, 3, 10, 0));		
		jLowerSectionPanel.add(restoreButton);
		jLowerSectionPanel.add(settingsButton);
		jLowerSectionPanel.add(utilitiesButton);
		
		// mouse clicking cursor
		userNameLabel.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
		jAccountPictureLabel.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
	}
	
	/**
	 * Registers the mouse listeners of the profile labels and the about logo.
	 */
	private void showInappWizard() {
		// One shared listener serves both profile labels, so releasing the mouse on either one
		// refreshes the header.
		MouseAdapter labelMouseListener = new MouseAdapter() {
			public void mouseReleased(MouseEvent goMouseEvent) {
				updateHeader();
			}
		};
		
		jAccountPictureLabel.addMouseListener(labelMouseListener);
		userNameLabel.addMouseListener(labelMouseListener);

		// Releasing the mouse on the about logo opens the about panel.
		jAboutLogoLabel.addMouseListener(new MouseAdapter() 
		{
			public void mouseReleased(MouseEvent goMouseEvent) 
			{
				showAboutPanel();
			}
		});
	}	

	/**
	 * Init function. Apply privilege checker to module
	 */
	protected void initialize() {
		// Each privilege is looked up once by ID, and all the visibility changes below use these
		// snapshots.
		boolean accessBackup = PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.Backup.getID());
		
		boolean accessRestore = PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.Restore.getID());
		
		boolean accessBackupSets = PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.BackupSets.getID()); 
		
		boolean accessSettings =  PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.Settings.getID()); 
		
		boolean accessReport = PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.Report.getID());
		
		boolean accessUtilities = PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.Utilities.getID());  
		
		boolean accessAbout = PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.Information.getID());  
		
		boolean accessProfile = PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.Profile.getID());  
		
		boolean accessAd = PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.Advertisement.getID());  
		
		boolean accessSocialMediaFacebook = PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.SocialMediaFacebook.getID());  
		
		boolean accessSocialMediaGooglePlus = PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.SocialMediaGooglePlus.getID());  
		
		boolean accessSocialMediaLinkedIn = PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.SocialMediaLinkedIn.getID());  
		
		boolean accessSocialMediaTwitter = PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.SocialMediaTwitter.getID());  
		
		boolean accessSocialMediaYouTube = PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.SocialMediaYouTube.getID());  
		
		// True when at least one social button remains, which decides the border handling further
		// down.
		boolean accessSocialMedia = accessSocialMediaFacebook || accessSocialMediaGooglePlus
				|| accessSocialMediaLinkedIn || accessSocialMediaTwitter || accessSocialMediaYouTube;
		
		backupButton.setVisible(accessBackup);
		
		restoreButton.setVisible(accessRestore);
		
		backupSetsButton.setVisible(accessBackupSets);	
		
		settingsButton.setVisible(accessSettings);	
		
		reportButton.setVisible(accessReport);			
		
		utilitiesButton.setVisible(accessUtilities);		
		
		jAboutLogoLabel.setVisible(accessAbout);
		
		jAccountPictureLabel.setVisible(accessProfile);
		
		userNameLabel.setVisible(accessProfile);
				
		adPanel.setVisible(accessAd);
		
		// Denied social buttons are removed from the panel instead of hidden, so the remaining
		// ones close up.
		if (!accessSocialMediaFacebook) {
			jSocialNetworkPanel.remove(facebookButton);
		}
		if (!accessSocialMediaGooglePlus) {
			jSocialNetworkPanel.remove(googlePlusButton);
		}
		if (!accessSocialMediaLinkedIn) {
			jSocialNetworkPanel.remove(linkedInButton);
		}
		if (!accessSocialMediaTwitter) {
			jSocialNetworkPanel.remove(twitterButton);
		}
		if (!accessSocialMediaYouTube) {
			jSocialNetworkPanel.remove(youTubeButton);
		}
		
		// With social buttons shown but about denied, the left inset becomes 24 and the social top
		// inset becomes a flat 130, since no logo height is subtracted. Without any social buttons
		// the left inset is 0. With both allowed, the borders from refreshProfileDisplay stay.
		if (accessSocialMedia) {
			if (!accessAbout) {
				jTopAlignCenterPanel.setBorder(BorderFactory.createEmptyBorder(0, 24, 0, 0));
				jSocialNetworkPanel.setBorder(new EmptyBorder(130, 0, 0, 0));
			}
		}
		else {
			jTopAlignCenterPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		}
		
		// The language combo box is left for PrivilegeChecker to adjust rather than toggled here.
		PrivilegeChecker.applyPrivilege(languageComboBox, PrivilegeConstant$Privilege.Language.getID());
	} 
	@Override
	protected JAdPanel createAdPanel() {
		// Supplies this package's own ad panel, built with this panel and the sizes 830 and 102.
		return new com.ixdaria.obc.ad.JAdPanel(this, 830, 102);
	}	
		
	@Override
	protected void clearPanelReferences() {
		// The superclass clears its references first, then this class drops its own profile panel.
		super.clearPanelReferences();	
		
		userProfileSectionPanel = null;
	}
	
	/**
	 * Header information update function: account profile picture and user name part.
	 */
	public void updateHeader() {
		// Without a main window there is nothing to attach the profile panel to.
		if (mainWindow == null) {
			return;
		}
		
		// Create the profile section panel on first use
		if (userProfileSectionPanel == null) {
			userProfileSectionPanel = new JProfileSectionPanel(mainWindow);
		}
		
		// Called on every header update, not only when the panel is first built.
		userProfileSectionPanel.loadProfile();
	}
	
	@Override
	protected com.ixdaria.cloudbacko.ui.JMainSectionButton createBackupButton() {
		// Each factory routes its button click to the matching show method, so the overridden
		// versions in this class run.
		return new JMainSectionButton() {
			@Override
			protected void onSectionClicked(MouseEvent goMouseEvent) {
				showBackupPanel();
			}
		}; 
	}

	@Override
	protected com.ixdaria.cloudbacko.ui.JMainSectionButton createBackupSetsButton() {
		return new JMainSectionButton() {
			@Override
			protected void onSectionClicked(MouseEvent goMouseEvent) {
				showBackupSetsPanel();
			}
		};
	}

	@Override
	protected com.ixdaria.cloudbacko.ui.JMainSectionButton createReportButton() {
		return new JMainSectionButton() {
			@Override
			protected void onSectionClicked(MouseEvent goMouseEvent) {
				showReportPanel();
			}			
		};
	}

	@Override
	protected com.ixdaria.cloudbacko.ui.JMainSectionButton createRestoreButton() {
		return new JMainSectionButton() {
			@Override
			protected void onSectionClicked(MouseEvent goMouseEvent) {
				showRestorePanel();
			}
		};
	}

	@Override
	protected com.ixdaria.cloudbacko.ui.JMainSectionButton createSettingsButton() {
		return new JMainSectionButton() {
			@Override
			protected void onSectionClicked(MouseEvent goMouseEvent) {
				showSettingsPanel();
			}
		};
	}
	
	@Override
	protected com.ixdaria.cloudbacko.ui.JMainSectionButton createUtilitiesButton() {
		return new JMainSectionButton() {
			@Override
			protected void onSectionClicked(MouseEvent goMouseEvent) {
				showUtilitiesPanel();
			}
		};
	}
	
	@Override
	public void showBackupPanel() {
		// The work runs on a new thread so the caller is not blocked while the profile reloads and
		// the running panel refreshes.
		new Thread() {
			public void run() {				
				try {
					ProfileManager.reloadProfile(runningPanel);
					UIRunDirectUtils.refresh(runningPanel);
	
					// JMainPanel.super reaches the superclass version from inside the thread. A
					// plain call would hit this override and keep starting new threads.
					JMainPanel.super.showBackupPanel();
				} catch(Throwable e) {
					// Any error, including runtime ones, becomes a message dialog with the
					// exception text, and nothing is retried.
					showTypedMessage(mainWindow, JOptionPane.OK_OPTION, e.getMessage());
				}
			}
		}.start();
	}

	@Override
	public void showBackupSetsPanel() {
		// Same as showBackupPanel, but without the UIRunDirectUtils refresh step.
		new Thread() {
			public void run() {
				try {
					ProfileManager.reloadProfile(runningPanel);
					JMainPanel.super.showBackupSetsPanel();
				} catch(Throwable e) {
					showTypedMessage(mainWindow, JOptionPane.OK_OPTION, e.getMessage());
				}
			}
		}.start();
	}

	@Override
	public void showRestorePanel() {
		new Thread() {
			public void run() {		
				// The profile is always reloaded when the panel is opened through this route.
				showBuySms(true);
			}
		}.start();
	}  
	
	/**
	 * Synchronized, so calls from several threads run one at a time on this panel. Passing false
	 * skips the reload but still refreshes and opens the restore panel.
	 */
	public synchronized void showBuySms(boolean loadProfile) {
		try {
			if (loadProfile) {
				ProfileManager.reloadProfile(runningPanel);
			}
			
			UIRunDirectUtils.refresh(runningPanel);
			// This calls the superclass directly, because this class's override would start yet
			// another thread and come back here.
			super.showRestorePanel();
		} catch(Throwable e) {
			showTypedMessage(mainWindow, JOptionPane.OK_OPTION, e.getMessage());
		}	
	}
	
	@Override
	public void openFacebook() {
		String lsLink = null;
		// With no privilege entry the superclass link is used. Otherwise the privilege's value is
		// the link that gets opened.
		Privilege loPrivilege = PrivilegeChecker.getPrivilege(PrivilegeConstant$Privilege.SocialMediaFacebook.getID());
		if (loPrivilege == null)
		{
			super.openFacebook();
			return;
		}
		
		lsLink = loPrivilege.getValue();
		BackupSetUtil.openLink(lsLink);
	}

	@Override
	public void openGooglePlus() {
		String lsLink = null;
		// Same fallback as openFacebook, for Google Plus.
		Privilege loPrivilege = PrivilegeChecker.getPrivilege(PrivilegeConstant$Privilege.SocialMediaGooglePlus.getID());
		if (loPrivilege == null)
		{
			super.openGooglePlus();
			return;
		}
		
		lsLink = loPrivilege.getValue();
		BackupSetUtil.openLink(lsLink);
	}
	
	@Override
	public void openLinkedIn() {
		String lsLink = null;
		// Same fallback as openFacebook, for LinkedIn.
		Privilege loPrivilege = PrivilegeChecker.getPrivilege(PrivilegeConstant$Privilege.SocialMediaLinkedIn.getID());
		if (loPrivilege == null) {
			super.openLinkedIn();
			return;
		}
		
		lsLink = loPrivilege.getValue();
		BackupSetUtil.openLink(lsLink);
	}
	
	@Override
	public void openTwitter() {
		String lsLink = null;
		// Same fallback as openFacebook, for Twitter.
		Privilege loPrivilege = PrivilegeChecker.getPrivilege(PrivilegeConstant$Privilege.SocialMediaTwitter.getID());
		if (loPrivilege == null) {
			super.openTwitter();
			return;
		}
		
		lsLink = loPrivilege.getValue();
		BackupSetUtil.openLink(lsLink);
	}
	
	@Override
	public void openYouTube() {
		String lsLink = null;
		
		// Same fallback as openFacebook, for YouTube.
		Privilege loPrivilege = PrivilegeChecker.getPrivilege(PrivilegeConstant$Privilege.SocialMediaYouTube.getID());
		if (loPrivilege == null) {
			super.openYouTube();
			return;
		}
		
		lsLink = loPrivilege.getValue();
		BackupSetUtil.openLink(lsLink);
	}
}

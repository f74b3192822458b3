/*
 * Customizes the inherited main window panel. It rebuilds the header into two rows of three
 * section buttons, adds an about logo, and hides buttons, labels, the ad panel and social links
 * according to privilege checks. The constructor runs the base setup first, then setupHeader, then
 * the mouse wiring, which depends on the logo label that setupHeader creates. Clicking the account
 * picture or name starts a background thread. That thread registers the running panel, refreshes
 * the trial label from the current user profile, and lazily builds a cached profile section panel
 * that clearPanels discards. The social link methods open a privilege-supplied address when one
 * exists.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.cloudbacko.ad.JAdPanel;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AuthUrlDialog;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.UserProfileProvider;
import com.ixdaria.cloudbacko.util.license.License;
import com.ixdaria.obc.ui.profile.JProfileSectionPanel;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

public class JMainPanel extends com.ixdaria.cloudbacko.ui.JMainPanel {
	/**
	 * Built on first use by showReportPanel and reused for later clicks; clearPanels resets it to
	 * null so the next click builds a new one.
	 */
	protected JProfileSectionPanel userProfileSectionPanel;

	/**
	 * Created in setupHeader; addLanguageListener and showBackupSetsPanel dereference it, so both
	 * must run after setupHeader.
	 */
	private JLabel jAboutLogoLabel;

	public JMainPanel(MainController mainController) {
		super(mainController);

		initialize();
	}

	private void initialize() {
		// Any exception is printed and swallowed so the constructor still returns; if setupHeader
		// throws, the mouse listeners are never attached.
		try {
			setupHeader();

			addLanguageListener();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupHeader() {
		// Content of most top section
		{
			jTopAlignCenterPanel.setBorder(new EmptyBorder(0, 60, 0, 0));
		}

		{
			jAboutLogoLabel = new JLabel();
			jAboutLogoLabel.setBorder(new EmptyBorder(46, 0, 0, 32));
			jAboutLogoLabel.setIcon(ABOUT_SECTION_ICON);
			jAboutLogoLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

			jTopAlignAfterPanel.add(jAboutLogoLabel, BorderLayout.NORTH);

			// Top padding makes the social panel start 130 pixels down, counting the logo above
			// it; for example, a preferred height of 86 (46 border plus a 40-pixel icon) leaves
			// 44. The height must be read after the icon and border are set.
			jSocialNetworkPanel.setBorder(new EmptyBorder(130 - jAboutLogoLabel.getPreferredSize().height, 0, 0, 0));
		}

		// Setup Upper section
		{
			// removeAll drops whatever the base placed here before the three buttons are added as
			// one row of three columns with 10-pixel gaps.
			jUpperSectionPanel.removeAll();
			jUpperSectionPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
			jUpperSectionPanel.setLayout(new GridLayout(1, 3, 10, 0));
			jUpperSectionPanel.add(backupSectionButton);
			jUpperSectionPanel.add(backupSetsSectionButton);
			jUpperSectionPanel.add(reportSectionButton);
		}

		// Setup Lower section
		{
			jLowerSectionPanel.removeAll();
			jLowerSectionPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
			jLowerSectionPanel.setLayout(new GridLayout(1, 3, 10, 0));
			jLowerSectionPanel.add(restoreSectionButton);
			jLowerSectionPanel.add(settingsSectionButton);
			jLowerSectionPanel.add(utilitiesSectionButton);
		}

		// Setup Links of account management
		{
			accountNameLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			jAccountPictureLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
	}

	private void addLanguageListener() {
		// Both adapters act on release, then move keyboard focus to the clicked component; the
		// null check skips the focus step if the event carries no component.
		MouseAdapter reportMouseAdapter = new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				showReportPanel();
				
				Component component = e.getComponent();
				if (component != null) {
					component.requestFocus();
				}
			}
		};
		MouseAdapter aboutMouseAdapter = new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
		    	showAboutPanel();
		    	
				Component component = e.getComponent();
				if (component != null) {
					component.requestFocus();
				}
			}
		};

		// The same adapter instance serves both account controls, so a click on either shows the
		// same panel.
		jAccountPictureLabel.addMouseListener(reportMouseAdapter);
		accountNameLabel.addMouseListener(reportMouseAdapter);

		jAboutLogoLabel.addMouseListener(aboutMouseAdapter);
	}

	protected void showBackupSetsPanel() {
		backupSectionButton.setVisible(PrivilegeChecker.isAllowed(PrivilegeConstant$Privilege.Backup.getID()));
		restoreSectionButton.setVisible(PrivilegeChecker.isAllowed(PrivilegeConstant$Privilege.Restore.getID()));
		backupSetsSectionButton.setVisible(PrivilegeChecker.isAllowed(PrivilegeConstant$Privilege.BackupSets.getID()));
		settingsSectionButton.setVisible(PrivilegeChecker.isAllowed(PrivilegeConstant$Privilege.Settings.getID()));
		reportSectionButton.setVisible(PrivilegeChecker.isAllowed(PrivilegeConstant$Privilege.Report.getID()));
		utilitiesSectionButton.setVisible(PrivilegeChecker.isAllowed(PrivilegeConstant$Privilege.Utilities.getID()));

		// Becomes true once any social button stays; it decides the header padding below.
		boolean asContent = false;
		boolean aboutVisible = PrivilegeChecker.isAllowed(PrivilegeConstant$Privilege.Information.getID());
		jAboutLogoLabel.setVisible(aboutVisible);

		boolean profileVisible = PrivilegeChecker.isAllowed(PrivilegeConstant$Privilege.Profile.getID());
		jAccountPictureLabel.setVisible(profileVisible);
		accountNameLabel.setVisible(profileVisible);

		adPanel.setVisible(PrivilegeChecker.isAllowed(PrivilegeConstant$Privilege.Advertisement.getID()));

		boolean facebookEnabled = PrivilegeChecker.isAllowed(PrivilegeConstant$Privilege.SocialMediaFacebook.getID());
		// Disabled buttons are removed from the panel rather than hidden; nothing here adds them
		// back if a later call finds the privilege allowed.
		if (!facebookEnabled) {
			jSocialNetworkPanel.remove(facebookButton);
		}
		asContent |= facebookEnabled;

		boolean linkedInEnabled = PrivilegeChecker.isAllowed(PrivilegeConstant$Privilege.SocialMediaLinkedIn.getID());
		if (!linkedInEnabled) {
			jSocialNetworkPanel.remove(linkedInButton);
		}
		asContent |= linkedInEnabled;

		boolean twitterEnabled = PrivilegeChecker.isAllowed(PrivilegeConstant$Privilege.SocialMediaTwitter.getID());
		if (!twitterEnabled) {
			jSocialNetworkPanel.remove(twitterButton);
		}
		asContent |= twitterEnabled;

		boolean youtubeEnabled = PrivilegeChecker.isAllowed(PrivilegeConstant$Privilege.SocialMediaYouTube.getID());
		if (!youtubeEnabled) {
			jSocialNetworkPanel.remove(youTubeButton); // the base JMainPanel's youTubeButton
		}
		asContent |= youtubeEnabled;

		// With social links but no about logo, the center panel gets 24 pixels of left padding and
		// the social panel takes the full 130-pixel top offset itself; with no social links, the
		// center padding is cleared. With both present, the borders from setupHeader stay.
		if (asContent) {
			if (!aboutVisible) {
				jTopAlignCenterPanel.setBorder(BorderFactory.createEmptyBorder(0, 24, 0, 0));
				jSocialNetworkPanel.setBorder(new EmptyBorder(130, 0, 0, 0));
			}
		}
		else {
			jTopAlignCenterPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		}

		PrivilegeChecker.applyPrivilege(languageComboBox, PrivilegeConstant$Privilege.Language.getID());
	}

	@Override
	protected JAdPanel createAdPanel() {
		return new com.ixdaria.obc.ad.JAdPanel(this, 830, 102);
	}

	@Override
	protected void clearPanels() {
		super.clearPanels();
		userProfileSectionPanel = null;
	}

	public void showReportPanel() {
		// The work runs off the calling thread; any Throwable, including one from refresh or from
		// building the panel, is shown to owner as a message.
		new Thread() {
			public void run() {
				try {
					registerRunningPanel();

					// registerRunningPanel runs first, so the trial label is updated even when
					// owner is null and the method stops early.
					if (owner == null) {
						return;
					}

					if (userProfileSectionPanel == null) {
						userProfileSectionPanel = showBackupWizard();
					}

					userProfileSectionPanel.refresh();
				} catch (Throwable e) {
					JMainPanel.showMessage3(owner, 0, e.getMessage());
				}
			}
		}.start();
	}

	protected JProfileSectionPanel showBackupWizard() {
		return new JProfileSectionPanel(owner);
	}

	/**
	 * Each of the six button factories returns a section button of this package whose click calls
	 * one inherited method; which section a button opens is decided only by that call.
	 */
	@Override
	protected com.ixdaria.cloudbacko.ui.JMainSectionButton createBackupButton() {
		return new JMainSectionButton() {

			@Override
			protected void onClick(MouseEvent e) {
				startSignInCheck();
			}
		};
	}

	@Override
	protected com.ixdaria.cloudbacko.ui.JMainSectionButton createBackupSetsButton() {
		return new JMainSectionButton() {

			@Override
			protected void onClick(MouseEvent e) {
				startLicenseRefresh();
			}
		};
	}

	@Override
	protected com.ixdaria.cloudbacko.ui.JMainSectionButton createReportButton() {
		return new JMainSectionButton() {

			@Override
			protected void onClick(MouseEvent e) {
				startLicenseRetry();
			}
		};
	}

	@Override
	protected com.ixdaria.cloudbacko.ui.JMainSectionButton createRestoreButton() {
		return new JMainSectionButton() {

			@Override
			protected void onClick(MouseEvent e) {
				startServerSync();
			}
		};
	}

	@Override
	protected com.ixdaria.cloudbacko.ui.JMainSectionButton createSettingsButton() {
		return new JMainSectionButton() {

			@Override
			protected void onClick(MouseEvent e) {
				startStatusPoll();
			}
		};
	}

	@Override
	protected com.ixdaria.cloudbacko.ui.JMainSectionButton createUtilitiesButton() {
		return new JMainSectionButton() {

			@Override
			protected void onClick(MouseEvent e) {
				showUtilitiesPanel();
			}
		};
	}

	@Override
	public void updateTrialVisibility(License license) {
		// The license argument is ignored; trial state comes from the current user profile.
		setVersionLabelVisible(isTrial(UserProfileProvider.getUserProfile()));
	}

	public boolean isTrial(UserProfile profile) {
		// A missing profile or type counts as trial; only a non-null type other than exactly
		// TRIAL, compared case-sensitively, returns false.
		String type = profile != null ? profile.getType() : null;
		return type == null || "TRIAL".equals(type);
	}

	@Override
	public void openFacebook() {
		// If a privilege entry exists, its value is opened as the address; otherwise the inherited
		// link is used. The other three social methods follow the same pattern.
		Privilege privilege = PrivilegeChecker.getPrivilege(PrivilegeConstant$Privilege.SocialMediaFacebook.getID());
		if (privilege == null) {
			super.openFacebook();
		}
		else {
			AuthUrlDialog.openUrl(privilege.getValue());
		}
	}

	@Override
	public void openLinkedIn() {
		Privilege privilege = PrivilegeChecker.getPrivilege(PrivilegeConstant$Privilege.SocialMediaLinkedIn.getID());
		if (privilege == null) {
			super.openLinkedIn();
		}
		else {
			AuthUrlDialog.openUrl(privilege.getValue());
		}
	}

	@Override
	public void openTwitter() {
		Privilege privilege = PrivilegeChecker.getPrivilege(PrivilegeConstant$Privilege.SocialMediaTwitter.getID());
		if (privilege == null) {
			super.openTwitter();
		}
		else {
			AuthUrlDialog.openUrl(privilege.getValue());
		}
	}

	@Override
	public void openYouTube() {
		Privilege privilege = PrivilegeChecker.getPrivilege(PrivilegeConstant$Privilege.SocialMediaYouTube.getID());
		if (privilege == null) {
			super.openYouTube();
		}
		else {
			AuthUrlDialog.openUrl(privilege.getValue());
		}
	}

	@Override
	protected void registerRunningPanel() {
		super.registerRunningPanel();
		// Passes null because updateTrialVisibility reads the profile, not the license.
		updateTrialVisibility((License)null);
	}
}

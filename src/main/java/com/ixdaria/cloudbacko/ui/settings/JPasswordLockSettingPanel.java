/*
 * Settings panel that turns a startup password lock on or off for the loaded user profile. When
 * the lock is on, it offers Change Password and, on OBC builds, a save-password check box.
 * loadSettings copies the profile into the switch and check box, and saveSettings writes them
 * back, clearing the password when the switch is off. Clicking the switch calls
 * updatePasswordPanel, which opens a change-password popup; each popup's save also runs this
 * panel's saveSettings. Title, description and help page use privacy wording when the project
 * constant is a CloudBackupConstant with password lock disabled.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.FeatureFlags;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JPasswordLockSettingPanel extends JSettingsBasicPanel implements HelpProvider {

	/**
	 * Owner window handed to every change-password popup this panel opens.
	 */
	private MainController parent;

	private Color sectionColor;

	private JIxdariaButton changePasswordButton;

	/**
	 * Holds the Change Password button and the save-password check box; it is shown only while the
	 * switch is on.
	 */
	JPanel jPasswordLockChangeSettingPanel;

	private JPanel jPasswordLockContentPanel;

	private JPanel jPasswordLockPanel;

	private JPanel jPasswordLockSettingPanel;

	protected JSubTitleLabel titleLabel;

	JIxdariaSwitch passwordSwitch;

	private JPanel jPasswordLockSwitchPanel;

	private JIxdariaCheckBox savePasswordCheckBox;

	private JIxdariaScrollPane scrollPane;

	private JIxdariaScrollablePanel scrollablePanel;

	private JIxdariaTextParagraph descriptionParagraph;

	/**
	 * The window under the v7 screens' name: every UiContext of the program is a MainController
	 * (the built main frames implement MainController). Written for this build.
	 */
	public JPasswordLockSettingPanel(com.ixdaria.cloudbacko.ui.UiContext uiContext, Color sectionColor)
	{
		this((MainController) uiContext, sectionColor);
	}

	public JPasswordLockSettingPanel(MainController parent, Color sectionColor) {
		this.parent = parent;
		this.sectionColor = sectionColor;

		initialize();
	}

	/**
	 * buildComponents must run first, because updateVisibility and refreshLabels use the
	 * components it creates; a failure is only printed.
	 */
	private void initialize() {
		try {
			buildComponents();

			updateVisibility();
			refreshLabels();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void updateVisibility() {
		// Both panels start hidden: showContent reveals the content panel, and loadSettings or the
		// switch reveals the change panel.
		jPasswordLockContentPanel.setVisible(false);
		jPasswordLockChangeSettingPanel.setVisible(false);

		ProjectInfo pi = AppContext.getProjectInfo();
		// A null ProjectInfo counts as non-OBC, so the switch row shows and the check box stays
		// hidden.
		boolean isOBC = pi != null && pi.isOBC();

		jPasswordLockSwitchPanel.setVisible(!isOBC);

		// On OBC builds the switch row is hidden and the check box shows unless the feature flag
		// hides it.
		savePasswordCheckBox.setVisible(isOBC && !FeatureFlags.isSavePasswordHidden());
	}

	public void refreshLabels() {
		refreshTitle();
		ProjectConstant pc = ProjectInfo.getConstant();
		// Privacy wording is used only for a CloudBackupConstant whose isPasswordLockEnabled is false;
		// every other case uses the password wording.
		descriptionParagraph.setText((pc instanceof com.ixdaria.cloudbacko.core.CloudBackupConstant && !((com.ixdaria.cloudbacko.core.CloudBackupConstant) pc).isPasswordLockEnabled()) ? Messages.app.getMessage("REQUIRE_PRIVACY_PASSWORD_TO_UNLOCK_DURING_STARTUP") : Messages.app.getMessage("REQUIRE_PASSWORD_TO_UNLOCK_DURING_STARTUP", AppContext.getProductName()));
		changePasswordButton.setButtonText(Messages.app.getMessage("CHANGE_PASSWORD"));
		passwordSwitch.reloadText();
		savePasswordCheckBox.setText(Messages.app.getMessage("SAVE_PASSWORD"));
	}

	protected void refreshTitle() {
		ProjectConstant pc = ProjectInfo.getConstant();
		titleLabel.setText(Messages.app.getMessage((pc instanceof com.ixdaria.cloudbacko.core.CloudBackupConstant && !((com.ixdaria.cloudbacko.core.CloudBackupConstant) pc).isPasswordLockEnabled()) ? "PRIVACY_LOCK" : "PASSWORD_LOCK"));
	}

	final void openChangePassword() {
		// The popup's save runs its own save first, then this panel's, so the switch and check box
		// state are stored together with the new password.
		JChangePasswordSettingPanel changePasswordPanel = new JChangePasswordSettingPanel(parent, this.sectionColor) {

			@Override
			public boolean saveSettings() throws Exception {
				super.saveSettings();
				JPasswordLockSettingPanel.this.saveSettings();
				return true;
			}
		};
		changePasswordPanel.setUserProfile(userProfile);
		changePasswordPanel.showChangePasswordPopup();
	}

	/**
	 * Shows the change panel to match the switch. Then it opens the enable popup only when the
	 * switch is on and the profile has no password (null or empty); every other case opens the
	 * disable popup.
	 */
	public void updatePasswordPanel() {
		jPasswordLockChangeSettingPanel.setVisible(passwordSwitch.isOn());

		String userPassword = userProfile.getPassword();
		if (passwordSwitch.isOn() && (userPassword == null || "".equals(userPassword))) {
			JChangePasswordSettingPanel chnagePasswordPanel = new JChangePasswordSettingPanel(parent, sectionColor) {

				@Override
				public boolean saveSettings() throws Exception {
					super.saveSettings();
					JPasswordLockSettingPanel.this.saveSettings();
					return true;
				}

				// Applying the enable popup turns the switch off and hides the change panel again.
				@Override
				protected void onApplied() {
					JPasswordLockSettingPanel.this.passwordSwitch.setOn(false);
					JPasswordLockSettingPanel.this.jPasswordLockChangeSettingPanel.setVisible(false);
				}
			};
			chnagePasswordPanel.setUserProfile(userProfile);
			chnagePasswordPanel.showEnableLockPopup();
		} else {
			JChangePasswordSettingPanel chnagePasswordPanel = new JChangePasswordSettingPanel(parent, sectionColor) {

				@Override
				public boolean saveSettings() throws Exception {
					super.saveSettings();
					JPasswordLockSettingPanel.this.saveSettings();
					return true;
				}

				// Applying the disable popup turns the switch back on and shows the change panel
				// again.
				@Override
				protected void onApplied() {
					JPasswordLockSettingPanel.this.passwordSwitch.setOn(true);
					JPasswordLockSettingPanel.this.jPasswordLockChangeSettingPanel.setVisible(true);
				}
			};
			chnagePasswordPanel.setUserProfile(userProfile);
			chnagePasswordPanel.showDisableLockPopup();
		}
	}

	@Override
	public String getHelpPage() {
		ProjectConstant pc = ProjectInfo.getConstant();
		return (pc instanceof com.ixdaria.cloudbacko.core.CloudBackupConstant && !((com.ixdaria.cloudbacko.core.CloudBackupConstant) pc).isPasswordLockEnabled()) ? "Settings_Privacy.html" : "Settings_Password.html";
	}

	@Override
	public boolean saveSettings() throws Exception {

		// With no profile loaded, nothing is written and false is returned.
		if (userProfile == null) {
			return false;
		}
		if (passwordSwitch.isOn()) {
			// if the check box is visible, save the selection
			if (savePasswordCheckBox.isVisible()) {
				boolean isOpted = savePasswordCheckBox.isSelected();
				userProfile.setSavePassword(isOpted);
			}
		} else {
			// An empty password is what loadSettings later reads as no lock on non-OBC builds.
			userProfile.setPassword("");
		}

		return true;
	}

	@Override
	protected void loadSettings() {
		if (userProfile == null) {
			return;
		}

		String userPassword = userProfile.getPassword();
		ProjectInfo pi = AppContext.getProjectInfo();
		boolean isObc = pi != null && pi.isOBC();
		// OBC builds always show the lock as on. Elsewhere a stored password of "abc" turns the
		// switch on, while null or "" turns it off.
		boolean hasPassword = isObc || (userPassword != null && !"".equals(userPassword));

		passwordSwitch.setOn(hasPassword);
		jPasswordLockChangeSettingPanel.setVisible(passwordSwitch.isOn());
		if (jPasswordLockChangeSettingPanel.isVisible()) {
			// The check box is loaded only when both it and the change panel are visible,
			// mirroring the rule in saveSettings.
			if (savePasswordCheckBox.isVisible()) {
				boolean isOpted = userProfile.isSavePassword();
				savePasswordCheckBox.setSelected(isOpted);
			}
		}
	}

	@Override
	protected String getTitle() {
		return null;
	}

	/**
	 * Shows the lock settings of a profile inside another screen (the quick start wizard's step,
	 * which shows no title bar, so setUserProfile's OBC title bar is not added): the profile is
	 * kept and its settings loaded. Null unlinks the panel; nothing is saved while none is loaded.
	 */
	public void loadProfile(com.ixdaria.cloudbacko.core.profile.UserProfile profile) {
		this.userProfile = profile;
		loadSettings();
	}

	public void setTitleVisible(boolean isVisible) {
		titleLabel.setVisible(isVisible);
	}

	/**
	 * Rebuilds the scroll content for embedding: it drops the side border and centres the lock
	 * panel in a fixed-width panel. GridBag weights of 1 with vertical fill keep that panel
	 * horizontally centred while it stretches vertically. A centred section title copied from
	 * titleLabel is added above.
	 */
	public void layoutScrollContent() {

		scrollablePanel.setBorder(null);
		scrollablePanel.removeAll();
		scrollablePanel.setLayout(new GridBagLayout());

		JFixedWidthPanel fixedPanel = new JFixedWidthPanel();
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.VERTICAL;
		gc.weightx = 1;
		gc.weighty = 1;

		fixedPanel.setLayout(new BorderLayout());
		fixedPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
		fixedPanel.add(jPasswordLockPanel, BorderLayout.CENTER);

		scrollablePanel.add(fixedPanel, gc);

		if (titleLabel != null) {
			JSectionTitleLabel titleLbl = new JSectionTitleLabel();
			titleLbl.setText(titleLabel.getText());
			titleLbl.setTitleColor(sectionColor); // built JSectionTitleLabel: the title colour
			titleLbl.setHorizontalAlignment(SwingConstants.CENTER);
			titleLbl.setBorder(BorderFactory.createEmptyBorder(0, 0, 43, 0));
			JPasswordLockSettingPanel.this.add(titleLbl, BorderLayout.NORTH);
		}
	}

	/**
	 * Told after the lock switch has changed and the panel has been updated. The settings screen
	 * itself saves through saveSettings, so nothing more is done here; a panel embedded in
	 * another screen (the quick start wizard's step) overrides it.
	 */
	protected void onSettingsChanged() {
	}

	public boolean isPasswordLockEnabled() {
		return passwordSwitch.isOn();
	}

	/**
	 * Replaces whatever the content panel held with the given panel and shows it; hideContent only
	 * hides it and leaves the content attached.
	 */
	public void showContent(JPanel contentPanel) {
		jPasswordLockContentPanel.removeAll();
		jPasswordLockContentPanel.add(contentPanel, BorderLayout.CENTER);
		jPasswordLockContentPanel.setVisible(true);
	}

	public void hideContent() {
		jPasswordLockContentPanel.setVisible(false);
	}

	private void buildComponents() {

		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jPasswordLockPanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		jPasswordLockSettingPanel = new JPanel();
		jPasswordLockSwitchPanel = new JPanel();
		descriptionParagraph = new JIxdariaTextParagraph();
		passwordSwitch = new JIxdariaSwitch() {
			@Override
			protected void onMouseClicked(java.awt.event.MouseEvent e) {
				super.onMouseClicked(e);
				JPasswordLockSettingPanel.this.updatePasswordPanel();
				JPasswordLockSettingPanel.this.onSettingsChanged();
			}
		};
		jPasswordLockContentPanel = new JPanel();
		jPasswordLockChangeSettingPanel = new JPanel();
		changePasswordButton = new JIxdariaButton() {

			@Override
			protected void onButtonClicked(MouseEvent e) {
				super.onButtonClicked(e);
				JPasswordLockSettingPanel.this.openChangePassword();
			};
		};
		savePasswordCheckBox = new JIxdariaCheckBox();

		setOpaque(false);
		setLayout(new BorderLayout());

		// This 50-pixel side border is removed again by layoutScrollContent.
		scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
		scrollablePanel.setLayout(new BorderLayout());

		jPasswordLockPanel.setOpaque(false);
		jPasswordLockPanel.setLayout(new BorderLayout());

		titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		titleLabel.setText("Password Lock");
		titleLabel.setSectionColor(sectionColor);
		jPasswordLockPanel.add(titleLabel, BorderLayout.PAGE_START);

		jPasswordLockSettingPanel.setOpaque(false);
		jPasswordLockSettingPanel.setLayout(new BorderLayout());

		jPasswordLockSwitchPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jPasswordLockSwitchPanel.setOpaque(false);
		jPasswordLockSwitchPanel.setLayout(new BorderLayout());

		// Placeholder text; refreshLabels replaces it with the localised wording, as it does for
		// the button and check box texts.
		descriptionParagraph.setText("Require password to unlock ExampleApp during startup");

		jPasswordLockSwitchPanel.add(descriptionParagraph, BorderLayout.CENTER);

		passwordSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		passwordSwitch.setColor(sectionColor);
		// The switch starts off until loadSettings reads the profile.
		passwordSwitch.setOn(false);

		jPasswordLockSwitchPanel.add(passwordSwitch, BorderLayout.LINE_END);

		jPasswordLockSettingPanel.add(jPasswordLockSwitchPanel, BorderLayout.NORTH);

		jPasswordLockContentPanel.setBorder(BorderFactory.createEmptyBorder(19, 0, 0, 0));
		jPasswordLockContentPanel.setOpaque(false);
		jPasswordLockContentPanel.setLayout(new BorderLayout());

		jPasswordLockSettingPanel.add(jPasswordLockContentPanel, BorderLayout.CENTER);

		jPasswordLockChangeSettingPanel.setOpaque(false);
		jPasswordLockChangeSettingPanel.setLayout(new BorderLayout());

		changePasswordButton.setBorder(BorderFactory.createEmptyBorder(19, 0, 0, 0));
		changePasswordButton.setButtonText("Change Password");

		jPasswordLockChangeSettingPanel.add(changePasswordButton, BorderLayout.NORTH);

		savePasswordCheckBox.setBorder(BorderFactory.createEmptyBorder(19, 0, 0, 0));
		savePasswordCheckBox.setText("Save password");

		jPasswordLockChangeSettingPanel.add(savePasswordCheckBox, BorderLayout.CENTER);

		jPasswordLockSettingPanel.add(jPasswordLockChangeSettingPanel, BorderLayout.SOUTH);

		jPasswordLockPanel.add(jPasswordLockSettingPanel, BorderLayout.CENTER);

		scrollablePanel.add(jPasswordLockPanel, BorderLayout.NORTH);
		scrollPane.setViewportView(scrollablePanel);
		add(scrollPane, BorderLayout.CENTER);
	}

}

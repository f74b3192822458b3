/*
 * Builds a settings page that turns a startup password lock on or off, using a switch, a
 * change-password button and, on OBC builds, a save-password checkbox. The constructor assembles
 * nested BorderLayout panels inside a scroll pane. It then picks the title, description and help
 * text by whether the CloudBackupConstant is in password-lock mode. Clicking the switch or the
 * button opens a JChangePasswordSettingPanel dialog whose save() first runs its own save and then
 * this panel's save(), which writes the control state to the inherited userProfile. refreshContent
 * copies the profile back into the controls, and layoutContent can later re-host the page in a
 * centred fixed-width layout.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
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

public class JPasswordLockSettingPanel extends JSettingsBasicPanel implements HelpProvider
{
	/**
	 * Passed as the owner of every change-password dialog this panel opens.
	 */
	private UiContext owner;
	/**
	 * Accent colour given to the title, the switch and each dialog.
	 */
	private Color sectionColor;
	protected JSubTitleLabel titleLabel;
	/**
	 * Holds the title and all settings; layoutContent moves it into a fixed-width wrapper.
	 */
	private JPanel jPasswordLockPanel;
	private JIxdariaSwitch passwordLockSwitch;
	private JPanel jPasswordLockSettingPanel;
	private JPanel jPasswordLockSwitchPanel;
	/**
	 * Holds the change button and checkbox, and is shown only while the switch is selected.
	 */
	private JPanel jPasswordLockChangeSettingPanel;
	/**
	 * Stays hidden until setContentPanel supplies a child, and hideContentPanel hides it again.
	 */
	private JPanel jPasswordLockContentPanel;
	private JIxdariaButton changePasswordButton;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaTextParagraph descriptionParagraph;
	/**
	 * Visible only on OBC builds; save() and refreshContent touch its value only while it is
	 * visible.
	 */
	private JIxdariaCheckBox savePasswordCheckBox;

	public JPasswordLockSettingPanel(UiContext owner, Color sectionColor)
	{
		this.owner = owner;
		this.sectionColor = sectionColor;

		try
		{
			scrollPane = new JIxdariaScrollPane();
			scrollablePanel = new JIxdariaScrollablePanel();
			jPasswordLockPanel = new JPanel();
			titleLabel = new JSubTitleLabel();
			jPasswordLockSettingPanel = new JPanel();
			jPasswordLockSwitchPanel = new JPanel();
			descriptionParagraph = new JIxdariaTextParagraph();
			// The switch's own click handling runs first, then togglePasswordLock reads
			// isSelected() to choose which dialog to open.
			passwordLockSwitch = new JIxdariaSwitch()
			{
				protected void onMouseClicked(MouseEvent me)
				{
					super.onMouseClicked(me);
					togglePasswordLock();
				}
			};

			jPasswordLockContentPanel = new JPanel();
			jPasswordLockChangeSettingPanel = new JPanel();
			changePasswordButton = new JIxdariaButton()
			{
				protected void onMouseClicked(MouseEvent me)
				{
					super.onMouseClicked(me);
					// Chaining save() writes the checkbox and switch state into the same profile
					// right after the dialog saves the new password.
					JChangePasswordSettingPanel dialog = new JChangePasswordSettingPanel(owner, JPasswordLockSettingPanel.this.sectionColor)
					{
						@Override
						public void save()
						{
							super.save();
							JPasswordLockSettingPanel.this.save();
						}
					};
					// Qualified with the outer class because this code runs inside an anonymous
					// subclass, and the dialog must edit this panel's profile.
					dialog.setUserProfile(JPasswordLockSettingPanel.this.userProfile);
					dialog.showPasswordPopup();
				}
			};;
			savePasswordCheckBox = new JIxdariaCheckBox();


			this.setOpaque(false);
			this.setLayout(new BorderLayout());
			// add scroll panel for setting panel
			scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
			scrollablePanel.setLayout(new BorderLayout());

			jPasswordLockPanel.setOpaque(false);
			jPasswordLockPanel.setLayout(new BorderLayout());

			titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
			// this title is set temporarily; it is replaced in updateTitle()
			titleLabel.setText("Password Lock");
			titleLabel.setColor(sectionColor);
			jPasswordLockPanel.add(titleLabel, BorderLayout.PAGE_START);

			jPasswordLockSettingPanel.setOpaque(false);
			jPasswordLockSettingPanel.setLayout(new BorderLayout());

			jPasswordLockSwitchPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
			jPasswordLockSwitchPanel.setOpaque(false);
			jPasswordLockSwitchPanel.setLayout(new BorderLayout());

			// Placeholder text that the localized message near the end of the constructor
			// overwrites.
			descriptionParagraph.setText("Require password to unlock CloudBacko during startup");
			jPasswordLockSwitchPanel.add(descriptionParagraph, BorderLayout.CENTER);

			passwordLockSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
			passwordLockSwitch.setColor(sectionColor);
			// Starts off; refreshContent later sets the real state from the profile.
			passwordLockSwitch.setSelected(false);
			jPasswordLockSwitchPanel.add(passwordLockSwitch, BorderLayout.PAGE_END);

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
			this.add(scrollPane, BorderLayout.CENTER);

			// Both sub-panels start hidden; the change panel follows the switch, and the content
			// panel waits for setContentPanel.
			this.jPasswordLockContentPanel.setVisible(false);
			this.jPasswordLockChangeSettingPanel.setVisible(false);
			final ProjectInfo projectInfo = AppContext.getProjectInfo();
			// A null ProjectInfo counts as not OBC. On OBC builds the switch row is hidden and the
			// checkbox shown, because refreshContent forces the lock on there.
			final boolean isOBC = projectInfo != null && projectInfo.isOBC();
			jPasswordLockSwitchPanel.setVisible(!isOBC);
			this.savePasswordCheckBox.setVisible(isOBC);

			updateTitle();
			ProjectConstant constant = ProjectInfo.getConstant();
			// Uses the privacy message only when the constant is a CloudBackupConstant that is not
			// in password-lock mode; any other ProjectConstant, or a null one, gets the password
			// message with the app name filled in.
			descriptionParagraph.setText(constant instanceof CloudBackupConstant && !((CloudBackupConstant)constant).isPasswordLockMode()
					? Messages.messages.getMessage("REQUIRE_PRIVACY_PASSWORD_TO_UNLOCK_DURING_STARTUP")
					: Messages.messages.getMessage("REQUIRE_PASSWORD_TO_UNLOCK_DURING_STARTUP", AppContext.getAppName()));
			changePasswordButton.setButtonText(Messages.messages.getMessage("CHANGE_PASSWORD"));
			passwordLockSwitch.refreshText();
			savePasswordCheckBox.setText(Messages.messages.getMessage("SAVE_PASSWORD"));
		}
		catch (Exception ex)
		{
			// Errors are printed and not rethrown, so the constructor still returns even if setup
			// stopped partway.
			ex.printStackTrace();
		}
	}

	/**
	 * Uses the same constant test as the description and getHelpFile, choosing the PRIVACY_LOCK or
	 * PASSWORD_LOCK message key.
	 */
	protected void updateTitle()
	{
		ProjectConstant constant = ProjectInfo.getConstant();
		String titleName = constant instanceof CloudBackupConstant && !((CloudBackupConstant)constant).isPasswordLockMode() ? "PRIVACY_LOCK" : "PASSWORD_LOCK";
		titleLabel.setText(Messages.messages.getMessage(titleName));
	}

	/**
	 * If the switch is now on and the profile has no password (null or empty), the enable-lock
	 * dialog opens and its reset turns the switch back off. In every other case the disable-lock
	 * dialog opens and its reset turns the switch back on. In both cases the reset undoes the
	 * click so the switch matches the unchanged profile.
	 */
	public void togglePasswordLock()
	{
		jPasswordLockChangeSettingPanel.setVisible(passwordLockSwitch.isSelected());

		String password = userProfile.getPassword();
		if (passwordLockSwitch.isSelected() && (password == null || "".equals(password)))
		{
			JChangePasswordSettingPanel dialog = new JChangePasswordSettingPanel(owner, sectionColor)
			{
				@Override
				public void save()
				{
					super.save();
					JPasswordLockSettingPanel.this.save();
				}

				@Override
				protected void onReset()
				{
					passwordLockSwitch.setSelected(false);
					jPasswordLockChangeSettingPanel.setVisible(false);
				}
			};
			dialog.setUserProfile(userProfile);
			dialog.showEnableLock();
		}
		else
		{
			JChangePasswordSettingPanel dialog = new JChangePasswordSettingPanel(owner, sectionColor)
			{
				@Override
				public void save()
				{
					super.save();
					JPasswordLockSettingPanel.this.save();
				}

				@Override
				protected void onReset()
				{
					passwordLockSwitch.setSelected(true);
					jPasswordLockChangeSettingPanel.setVisible(true);
				}
			};
			dialog.setUserProfile(userProfile);
			dialog.showDisableLock();
		}
	}

	/**
	 * Same constant test as updateTitle, so the help page always matches the title shown.
	 */
	@Override
	public String getHelpFile()
	{
		ProjectConstant constant = ProjectInfo.getConstant();
		return constant instanceof CloudBackupConstant && !((CloudBackupConstant)constant).isPasswordLockMode() ? "Settings_Privacy.html" : "Settings_Password.html";
	}

	/**
	 * Does nothing without a profile. With the switch on, it stores only the save-password flag,
	 * and only when the checkbox is visible; the password itself is set by the dialog. With the
	 * switch off, it clears the password to an empty string, which refreshContent then reads as
	 * lock disabled.
	 */
	public void save()
	{
		if (userProfile == null)
		{
			return;
		}

		if (passwordLockSwitch.isSelected())
		{
			if (savePasswordCheckBox.isVisible())
			{
				final boolean isSave = savePasswordCheckBox.isSelected();
				userProfile.setSavePassword(isSave);
			}
		}
		else
		{
			userProfile.setPassword("");
		}
	}

	/**
	 * Non-OBC example: a password of "" leaves the switch off, hides the change panel and leaves
	 * the checkbox untouched; a password of "abc" turns the switch on and shows the change panel.
	 */
	protected void refreshContent()
	{
		if (userProfile == null)
		{
			return;
		}

		final String password = userProfile.getPassword();
		final ProjectInfo projectInfo = AppContext.getProjectInfo();
		final boolean isOBC = projectInfo != null && projectInfo.isOBC();
		// && binds tighter than ||, so this reads isOBC || (password non-null and non-empty).
		passwordLockSwitch.setSelected(isOBC || password != null && !"".equals(password));
		jPasswordLockChangeSettingPanel.setVisible(passwordLockSwitch.isSelected());
		if (jPasswordLockChangeSettingPanel.isVisible() && savePasswordCheckBox.isVisible())
		{
			boolean isSave = userProfile.isSavePassword();
			savePasswordCheckBox.setSelected(isSave);
		}
	}

	@Override
	protected String getTitle()
	{
		return null;
	}

	public final void setTitleVisible(boolean isVisible)
	{
		titleLabel.setVisible(isVisible);
	}

	/**
	 * Drops the original border and children, then uses GridBagLayout. With weightx 1, vertical
	 * fill and the default centre anchor, the fixed-width wrapper keeps its preferred width and
	 * sits centred horizontally.
	 */
	public final void layoutContent()
	{
		scrollablePanel.setBorder(null);
		scrollablePanel.removeAll();
		scrollablePanel.setLayout(new GridBagLayout());

		JFixedWidthPanel jFixedWidthPanel = new JFixedWidthPanel();

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.weightx = 1;
		gbc.weighty = 1;
		jFixedWidthPanel.setLayout(new BorderLayout());
		jFixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
		jFixedWidthPanel.add(jPasswordLockPanel, BorderLayout.CENTER);
		scrollablePanel.add(jFixedWidthPanel, gbc);

		if (titleLabel != null)
		{
			JSectionTitleLabel jTitleLabel = new JSectionTitleLabel();
			// Copies the title text at call time, so it reflects whatever updateTitle last set.
			// The original titleLabel stays inside jPasswordLockPanel, and callers can hide it
			// with setTitleVisible.
			jTitleLabel.setText(titleLabel.getText());
			jTitleLabel.setColor(sectionColor);
			jTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
			jTitleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 43, 0));
			this.add(jTitleLabel, BorderLayout.NORTH);
		}
	}

	public final boolean isPasswordLockEnabled()
	{
		return passwordLockSwitch.isSelected();
	}

	/**
	 * Replaces any earlier child, so only the latest content panel is shown, placed between the
	 * switch row and the change settings.
	 */
	public final void setContentPanel(JPanel contentPanel)
	{
		jPasswordLockContentPanel.removeAll();
		jPasswordLockContentPanel.add(contentPanel, BorderLayout.CENTER);
		jPasswordLockContentPanel.setVisible(true);
	}

	/**
	 * Hides the panel but keeps its child, so it is still there if the panel is shown again.
	 */
	public final void hideContentPanel()
	{
		jPasswordLockContentPanel.setVisible(false);
	}
}

/*
 * Settings page with one switch that decides whether the profile uploads its encryption key so it
 * can be recovered later. onPanelShown copies the profile's value into the switch, and saveSetting
 * copies the switch back to the profile, so toggling alone changes nothing until a save.
 * Privileges are applied through PrivilegeChecker together with the profile's stored upload value,
 * and nothing is loaded, saved or applied while no profile is set.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaSwitch;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.settings.JSettingsBasicPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.Color;

import javax.swing.JPanel;

public class JProfileEncryptionRecoveryPanel extends JSettingsBasicPanel implements HelpProvider
{
	private MainController profileContext;

	private Color sectionColor;

	/**
	 * Mirrors profile.isUploadEncryptionKey after the panel is shown; its state reaches the
	 * profile only through saveSetting.
	 */
	private JIxdariaSwitch uploadKeySwitch;

	private JPanel jEncryptionRecoveryContentPanel;
	private JPanel jEncryptionRecoveryPanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JSubTitleLabel sectionTitle;
	private JIxdariaTextParagraph descriptionText;

	public JProfileEncryptionRecoveryPanel(MainController profileContext, Color sectionColor)
	{
		this.profileContext = profileContext;
		this.sectionColor = sectionColor;

		init();
	}

	/**
	 * createComponents must come before refreshLabels, which dereferences the title, description
	 * and switch; an exception is printed and construction carries on.
	 */
	private void init()
	{
		try
		{
			createComponents();
			refreshLabels();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the English defaults from createComponents with bundle text; updateText refreshes
	 * the switch's own label.
	 */
	public void refreshLabels()
	{
		sectionTitle.setText(Messages.messages.getMessage("ENCRYPTION_RECOVERY"));
		descriptionText.setText(Messages.messages.getMessage("ENCRYPTION_RECOVERY_DESCRIPTION_MSG"));
		uploadKeySwitch.updateText();
	}

	@Override
	public String getHelpPage()
	{
		return "Profile_EncryptionRecovery.html";
	}

	@Override
	public void onPanelShown()
	{
		// This guard also protects loadSetting, which dereferences profile without checking it.
		if (profile == null)
			return;

		loadSetting();
	}

	@Override
	protected String getPrivilegeId()
	{
		return PrivilegeConstant$Privilege.EncryptionRecoverySettings.getID();
	}

	@Override
	protected void applyPrivileges()
	{
		// Unlike the contacts panel, this does not call super; without a profile no privilege is
		// applied.
		if (profile == null)
			return;

		// Passes this panel, its privilege id, null and the profile's upload-key value to
		// PrivilegeChecker.
		PrivilegeChecker.applyPrivilege(this, getPrivilegeId(), null, profile.getUploadEncryptionKeyValue());
	}

	private void loadSetting()
	{
		// Called only from onPanelShown, after profile has been checked for null.
		uploadKeySwitch.setOn(profile.isUploadEncryptionKey());
	}

	@Override
	public void saveSetting()
	{
		if (profile == null)
			return;

		// Overwrites the profile's flag with the switch state whether or not the user changed it.
		profile.setUploadEncryptionKey(uploadKeySwitch.isOn());
	}

	/**
	 * Lays out a vertical-only scroll pane with 50 px side margins, 40 px below, 32 px above the
	 * title and 14 px above the content; the description takes CENTER and the switch, colored like
	 * the title, sits 4 px below at SOUTH.
	 */
	private void createComponents()
	{
		scrollPane = new com.ixdaria.afc.uicomponent.JIxdariaScrollPane();
		scrollablePanel = new com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel();
		jEncryptionRecoveryPanel = new JPanel();
		sectionTitle = new com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel();
		jEncryptionRecoveryContentPanel = new JPanel();
		descriptionText = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();
		uploadKeySwitch = new com.ixdaria.afc.uicomponent.JIxdariaSwitch();

		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		scrollPane.setBackground(new java.awt.Color(255, 255, 255));
		scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new java.awt.BorderLayout());

		jEncryptionRecoveryPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 50, 40, 50));
		jEncryptionRecoveryPanel.setOpaque(false);
		jEncryptionRecoveryPanel.setLayout(new java.awt.BorderLayout());

		sectionTitle.setBorder(javax.swing.BorderFactory.createEmptyBorder(32, 0, 0, 0));
		sectionTitle.setText("Encryption Recovery");
		sectionTitle.setTitleColor(sectionColor);
		jEncryptionRecoveryPanel.add(sectionTitle, java.awt.BorderLayout.NORTH);

		jEncryptionRecoveryContentPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jEncryptionRecoveryContentPanel.setOpaque(false);
		jEncryptionRecoveryContentPanel.setLayout(new java.awt.BorderLayout());

		descriptionText.setText("With this option enabled, you can recover your backup set encryption keys by sending a request to us.");
		jEncryptionRecoveryContentPanel.add(descriptionText, java.awt.BorderLayout.CENTER);

		uploadKeySwitch.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
		uploadKeySwitch.setSwitchColor(sectionColor);
		jEncryptionRecoveryContentPanel.add(uploadKeySwitch, java.awt.BorderLayout.SOUTH);

		jEncryptionRecoveryPanel.add(jEncryptionRecoveryContentPanel, java.awt.BorderLayout.CENTER);

		scrollablePanel.add(jEncryptionRecoveryPanel, java.awt.BorderLayout.NORTH);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, java.awt.BorderLayout.CENTER);

	}
}

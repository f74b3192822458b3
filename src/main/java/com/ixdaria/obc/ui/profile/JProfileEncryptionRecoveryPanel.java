/*
 * Shows a single switch that controls whether the user profile uploads its encryption key,
 * together with a title and an explanatory paragraph. The constructor builds the widgets and then
 * applies localized text. loadSettings copies the profile flag into the switch and saveSettings
 * copies it back, so the profile changes only on save. addTitleBar passes the title ID and the
 * profile's upload key value to PrivilegeChecker instead of calling the base title bar.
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
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JProfileEncryptionRecoveryPanel extends JSettingsBasicPanel implements HelpProvider
{
	private MainController settings;

	private Color sectionColor;

	private JIxdariaSwitch uploadSwitch;
	private JPanel jEncryptionRecoveryContentPanel;
	private JPanel jEncryptionRecoveryPanel;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;

	private JSubTitleLabel titleLabel;

	private JIxdariaTextParagraph descriptionParagraph;

	public JProfileEncryptionRecoveryPanel(MainController model, Color sectionColor)
	{
		this.settings = model;
		this.sectionColor = sectionColor;

		initialize();
	}

	/**
	 * refreshTexts needs the components that initComponents creates, so the order is fixed. An
	 * exception is only printed, which can leave the panel half built.
	 */
	private void initialize()
	{
		try
		{
			initComponents();
			refreshTexts();
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}

	public void refreshTexts()
	{
		titleLabel.setText(Messages.messages.getMessage("ENCRYPTION_RECOVERY"));
		descriptionParagraph.setText(Messages.messages.getMessage("ENCRYPTION_RECOVERY_DESCRIPTION_MSG"));
		// The switch reloads its own labels, since this panel never sets the switch text directly.
		uploadSwitch.reloadText();
	}

	@Override
	public String getHelpPage() // HelpProvider's name (006 twin getHelpPage)
	{
		return "Profile_EncryptionRecovery.html";
	}

	@Override
	public void loadSettings()
	{
		// With no profile, the switch keeps its current state.
		if (userProfile == null)
		{
			return;
		}

		updateSwitch();
	}

	@Override
	protected String getTitle()
	{
		return PrivilegeConstant$Privilege.EncryptionRecoverySettings.getID();
	}

	@Override
	protected void addTitleBar()
	{
		// With no profile, no title bar is added at all, and the base addTitleBar is never called
		// from this method.
		if (userProfile == null)
		{
			return;
		}

		PrivilegeChecker.applyPrivilege(this, getTitle(), null, userProfile.getUploadEncryptionKeyValue()); // 006 twin showOBCTitle
	}

	private void updateSwitch()
	{
		// Needs userProfile to be non-null; loadSettings checks this before calling.
		uploadSwitch.setOn(userProfile.isUploadEncryptionKey());
	}

	@Override
	public boolean saveSettings()
	{
		// Returns false with no profile to signal that nothing was saved. Otherwise the switch
		// state becomes the profile flag, so a switch that is on leads to
		// setUploadEncryptionKey(true).
		if (userProfile == null)
		{
			return false;
		}

		userProfile.setUploadEncryptionKey(uploadSwitch.isOn());

		return true;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents()
	{

		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		jEncryptionRecoveryPanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		jEncryptionRecoveryContentPanel = new JPanel();
		descriptionParagraph = new JIxdariaTextParagraph();
		uploadSwitch = new JIxdariaSwitch();

		setOpaque(false);
		setLayout(new BorderLayout());

		scrollPane.setBackground(new Color(255, 255, 255));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		scrollablePanel.setLayout(new BorderLayout());

		jEncryptionRecoveryPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
		jEncryptionRecoveryPanel.setOpaque(false);
		jEncryptionRecoveryPanel.setLayout(new BorderLayout());

		titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		titleLabel.setText("Encryption Recovery");
		titleLabel.setColor(sectionColor);
		jEncryptionRecoveryPanel.add(titleLabel, BorderLayout.NORTH);

		jEncryptionRecoveryContentPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jEncryptionRecoveryContentPanel.setOpaque(false);
		jEncryptionRecoveryContentPanel.setLayout(new BorderLayout());

		// English placeholder that refreshTexts replaces once construction finishes.
		descriptionParagraph.setText("With this option enabled, you can recover your backup set encryption keys by sending a request to us.");
		jEncryptionRecoveryContentPanel.add(descriptionParagraph, BorderLayout.CENTER);

		uploadSwitch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		uploadSwitch.setColor(sectionColor);
		// SOUTH puts the switch below the paragraph, which takes CENTER.
		jEncryptionRecoveryContentPanel.add(uploadSwitch, BorderLayout.SOUTH);

		jEncryptionRecoveryPanel.add(jEncryptionRecoveryContentPanel, BorderLayout.CENTER);

		// NORTH keeps the panel at its preferred height inside the scrollable view.
		scrollablePanel.add(jEncryptionRecoveryPanel, BorderLayout.NORTH);

		scrollPane.setViewportView(scrollablePanel);

		add(scrollPane, BorderLayout.CENTER);
	}
}

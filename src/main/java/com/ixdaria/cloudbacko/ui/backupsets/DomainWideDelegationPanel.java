/*
 * Shows the client ID and the OAuth scopes to grant for domain-wide delegation, both read-only,
 * inside a confirmation dialog. Each part is a label above its value in its own grid-bag panel.
 * The client ID panel takes row 0 and the scopes panel row 1 of a root panel, which is added to
 * the dialog's body.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.google.workspace.WorkspaceScopeUtil;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.ConfirmDialogPanel;
import com.ixdaria.backup.cmd.FileNameField;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.obx.core.ObxResources;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.apache.commons.lang3.StringUtils;

public class DomainWideDelegationPanel extends ConfirmDialogPanel
{
	/**
	 * Built once for the class: the scopes are joined with a comma and a line break, so scopes A
	 * and B show as "A," on one line and "B" on the next.
	 */
	private static final String oauthScopesText = StringUtils.join(WorkspaceScopeUtil.ALL_SCOPES, ",\n");

	private final String clientId;
	private JPanel rootPanel;
	private JPanel clientIdPanel;
	private TextLabel clientIdLabel;
	private FileNameField clientIdField;
	private JPanel scopesPanel;
	private TextLabel scopesLabel;
	private JTextArea scopesArea;

	public DomainWideDelegationPanel(MainController parentFrame, String clientId)
	{
		super(parentFrame);
		this.clientId = clientId;

		init();
	}

	private void init()
	{
		// Errors while building are only printed, so the constructor still returns.
		try
		{
			initButtons();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initButtons()
	{
		rootPanel = new JPanel();
		rootPanel.setLayout(new GridBagLayout());
		rootPanel.setOpaque(false);
		// One constraints object is reused for every add; GridBagLayout keeps its own copy on each
		// add, so a later change to gridy affects only components added after it.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.VERTICAL;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;

		clientIdPanel = new JPanel();
		clientIdPanel.setLayout(new GridBagLayout());
		clientIdPanel.setOpaque(false);

		clientIdLabel = new TextLabel();
		clientIdLabel.setText(ObxResources.resources.getMessage("GWS_DOMAIN_WIDE_DELEGATION_CLIENT_ID"));
		clientIdLabel.setForeground(Color.WHITE);
		constraints.gridy = 0;
		clientIdPanel.add(clientIdLabel, constraints);

		clientIdField = new FileNameField();
		clientIdField.setValue(this.clientId);
		clientIdField.setInputEditable(false);
		clientIdField.setOpaque(false);

		constraints.gridy = 1;
		clientIdPanel.add(clientIdField, constraints);

		constraints.gridy = 0;
		rootPanel.add(clientIdPanel, constraints);

		scopesPanel = new JPanel();
		scopesPanel.setLayout(new GridBagLayout());
		scopesPanel.setOpaque(false);

		scopesLabel = new TextLabel();
		scopesLabel.setText(ObxResources.resources.getMessage("GWS_DOMAIN_WIDE_DELEGATION_OAUTH_SCOPES"));
		scopesLabel.setForeground(Color.WHITE);
		constraints.gridy = 0;
		scopesPanel.add(scopesLabel, constraints);

		scopesArea = new JTextArea();
		scopesArea.setFont(textFont);
		scopesArea.setText(oauthScopesText);
		// Read-only, so the text always shows exactly the joined scope list.
		scopesArea.setEditable(false);

		constraints.gridy = 1;
		scopesPanel.add(scopesArea, constraints);

		constraints.gridy = 1;
		rootPanel.add(scopesPanel, constraints);

		constraints.gridy = 1;
		bodyPanel.add(rootPanel, constraints);
	}
}

/*
 * A confirm dialog that asks whether a Dropbox backup covers the whole team or only the logged-in
 * member. The two radio buttons share a ButtonGroup, so only one can be selected, and the login
 * member option starts selected. While the dialog is shown the given panel is disabled, and
 * dismiss enables it again; both steps skip a null panel. init reads the choice: LOGIN_MEMBER when
 * the login member option is selected, otherwise ENTIRE_TEAM.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.ConfirmDialogPanel;
import com.ixdaria.backup.cmd.BackupTypeRadioButton;
import com.ixdaria.obx.core.ObxResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class DropboxScopePanel extends ConfirmDialogPanel
{
	private JPanel panelToDisable;

	private JPanel scopePanel;

	private ButtonGroup scopeGroup;

	private BackupTypeRadioButton loginUserOption;

	private BackupTypeRadioButton teamOption;

	public DropboxScopePanel(MainController mainController, JPanel panelToDisable) {
		super(mainController);

		// initButtons adds to bodyPanel and measures messagePanel and iconPanel, so it depends on
		// the superclass constructor having built them.
		initButtons();
		loginUserOption.setSelected(true);
		this.panelToDisable = panelToDisable;
	}

	private void initButtons()
	{
		scopePanel = new JPanel();
		scopePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
		scopePanel.setOpaque(false);
		scopePanel.setLayout(new BorderLayout(10, 3));

		scopeGroup = new ButtonGroup();

		teamOption = new DropboxScopeRadioButton();
		teamOption.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		scopeGroup.add(teamOption);
		teamOption.setForeground(labelColor);
		teamOption.setText(ObxResources.resources.getMessage("DROPBOX_BUSINESS_BACKUP_SCOPE_TEAM"));
		scopePanel.add(teamOption, BorderLayout.PAGE_START);

		loginUserOption = new DropboxScopeRadioButton();
		loginUserOption.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		scopeGroup.add(loginUserOption);
		loginUserOption.setSelected(true);
		loginUserOption.setForeground(labelColor);
		loginUserOption.setText(ObxResources.resources.getMessage("DROPBOX_BUSINESS_BACKUP_SCOPE_LOGIN_USER"));
		scopePanel.add(loginUserOption, BorderLayout.PAGE_END);

		// Width is the message panel's preferred width minus twice the icon panel's, for example
		// 500 - 2 * 50 = 400; the preferred height is kept.
		scopePanel.setPreferredSize(new Dimension((int)messagePanel.getPreferredSize().getWidth() - (int)iconPanel.getPreferredSize().getWidth() * 2, (int)scopePanel.getPreferredSize().getHeight()));

		GridBagConstraints gblc = new GridBagConstraints();
		gblc.fill = GridBagConstraints.VERTICAL;
		gblc.weightx = 1.0;
		gblc.weighty = 1.0;
		// Row 1 puts the scope options under whatever the body panel holds in its first row.
		gblc.gridy = 1;
		bodyPanel.add(scopePanel, gblc);
		jOKButton.setButtonText(Messages.bundle.getMessage("OK"));
		jCancelButton.setButtonText(Messages.bundle.getMessage("CANCEL"));
	}

	@Override
	public void showMessage(int type, String message, boolean enableCloseButton)
	{
		if (panelToDisable != null)
		{
			panelToDisable.setEnabled(false);
		}

		super.showMessage(type, message, enableCloseButton);
	}

	@Override
	protected void dismiss()
	{
		super.dismiss();
		if (panelToDisable != null)
		{
			panelToDisable.setEnabled(true);
		}
	}

	public IDropboxConstants.Scope init()
	{
		return loginUserOption.isSelected() ? IDropboxConstants.Scope.LOGIN_MEMBER : IDropboxConstants.Scope.ENTIRE_TEAM;
	}
}

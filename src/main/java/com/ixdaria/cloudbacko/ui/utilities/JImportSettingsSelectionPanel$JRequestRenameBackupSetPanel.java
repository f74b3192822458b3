/*
 * Reuses the authorization-code prompt as a rename prompt, where the entered "code" is the new
 * backup set name. open stores the set and the list it is checked against, sets the instruction
 * text, fills in the current name and shows the prompt through the base resetAndShow.
 * validateAuthCode rejects a blank name or one longer than 64 characters. It then writes the name
 * onto the set and rejects it if another set in the list already uses it. displayMessage,
 * clearAuthCode and resetAndShow are empty overrides, so only open shows the prompt.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetGeneralPanel;
import com.ixdaria.cloudbacko.ui.backupsets.JRequestAuthorizationCodePanel;
import com.ixdaria.obx.core.CoreMessages;

import java.awt.Color;
import java.util.List;

class JImportSettingsSelectionPanel$JRequestRenameBackupSetPanel extends JRequestAuthorizationCodePanel
{
	protected BackupSet backupSet;
	protected List<BackupSet> backupSetList;

	public JImportSettingsSelectionPanel$JRequestRenameBackupSetPanel(MainController mainController, Color sectionColor)
	{
		super(mainController, sectionColor);
		buildUi();
	}

	private void buildUi()
	{
		try
		{
			setupPanel();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setupPanel()
	{
		popupPanel.buildNavigationPanel(); // setup -> JPopupPanel.buildNavigationPanel (OK-only popup set up after construction, as JBackupSetsSectionPanel$JAuthenticationPopupPanel$1$1 does)
	}

	@Override
	public void displayMessage()
	{

	}

	@Override
	public void clearAuthCode()
	{
	}

	@Override
	protected void validateAuthCode() throws Exception
	{
		// The entered text is the proposed backup set name, not an authorization code.
		String name = getAuthCode();
		if (name != null && !"".equals(name))
		{
			// A 65-character name fails here, before setName, so the set keeps its old name.
			if (name.length() > 64)
			{
				throw new Exception(Messages.messages.getMessage("BACKUP_SET_NAME_TOO_LONG_MSG", 64));
			}
			// The name is assigned before the duplicate check, so after a duplicate is rejected
			// the set already carries the entered name.
			backupSet.setName(name);
			if (JBSetGeneralPanel.isDuplicateName(backupSet, backupSetList)) // static isNameInUse(set, list) -> 008 JBSetGeneralPanel.isDuplicateName (same check; its isNameInUse is the private 1-arg form)
			{
				throw new Exception(Messages.messages.getMessage("BSET_NAME_INUSE"));
			}
		}
		else
		{
			throw new Exception(Messages.messages.getMessage("NAME_CANNOT_BE_LEFT_BLANK"));
		}
	}

	@Override
	public void resetAndShow()
	{

	}

	public void open(BackupSet bs, List<BackupSet> bsList)
	{
		// bs must be non-null. bsList is stored as given.
		if (bs == null)
		{
			throw new IllegalArgumentException("[JRequestRenameBackupSetPanel.open] bs cannot be NULL.");
		}

		this.backupSet = bs;
		this.backupSetList = bsList;

		instructionParagraph.setText(CoreMessages.messages.getMessage("BS_GENERAL_MSG", Messages.messages.getMessage("BSET_NAME_INUSE"),
				Messages.messages.getMessage("RENAME_TO_BE_IMPORTED_BACKUP_SET_MSG")));

		// The current name is filled in so the user edits it instead of typing a new name from
		// scratch.
		setAuthCode(bs.getName());

		// This calls the base resetAndShow directly because this class's own override does
		// nothing.
		super.resetAndShow();
	}
}

/*
 * Code entry panel, built on the inherited auth code panel, for the home-edition authorization
 * code, with its own prompt text, section colour and coloured dialogs.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.ui.backupsets.DropboxAuthCodePanel;

class AuthorizationCodePanel extends DropboxAuthCodePanel
{

	public AuthorizationCodePanel(MainController mc)
	{
		super(mc, BackupSetFactory.getSectionColor());
		authHelper.reset();
	}

	@Override
	public void showMessage()
	{
		messageLabel.setText(Messages.bundle.getMessage("AUTHORIZATION_CODE_REQUEST_MSG"));
	}

	@Override
	public String getAuthCode()
	{
		String code = super.getAuthCode();
		// Strips the CBH-Key tags the clipboard listener leaves in place. For example,
		// "<CBH-Key>abc</CBH-Key>" loses its 9-character opening tag and 10-character closing tag,
		// leaving "abc". Untagged codes pass through unchanged.
		if (code.startsWith("<CBH-Key>") && code.endsWith("</CBH-Key>"))
		{
			// remove markup for further processing
			code = code.substring("<CBH-Key>".length(), code.length() - "</CBH-Key>".length());
		}
		return code;
	}

	@Override
	public void showDialog(MainController mc, int iconType, String sMessage)
	{
		MessageDialog.showColoredMessage(mc, BackupSetFactory.getSectionColor(), iconType, sMessage, false);
	}


}

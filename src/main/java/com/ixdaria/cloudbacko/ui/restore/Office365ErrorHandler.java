package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.MessageDialog;

import javax.swing.JOptionPane;

/**
 * How an Office 365 API error met while checking a restore destination reaches the user: the
 * restore wizard makes one over itself and passes it with the error code to
 * Office365BackupMgr.handleError, which reports through it the errors it cannot recover from.
 */
public class Office365ErrorHandler
{
	/** The window (the restore wizard) the message is shown over. */
	private final Object owner;

	public Office365ErrorHandler(Object owner)
	{
		this.owner = owner;
	}

	public Object getOwner()
	{
		return owner;
	}

	/**
	 * Shows the Office 365 error as an error message over the owner; a missing code is shown as
	 * "unknown".
	 */
	public void showError(String errorCode)
	{
		String code = errorCode == null || errorCode.isEmpty() ? "unknown" : errorCode;
		MessageDialog.showMessage(owner, (String) null, JOptionPane.ERROR_MESSAGE, "Office 365 error: " + code);
	}
}

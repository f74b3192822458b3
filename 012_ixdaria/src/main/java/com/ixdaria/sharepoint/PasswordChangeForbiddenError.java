/*
 * Login error for a forbidden password change; the message is either localized to the backup
 * folder's locale or given directly.
 */
package com.ixdaria.sharepoint;

public class PasswordChangeForbiddenError extends LoginError
{
	public PasswordChangeForbiddenError(AbstractCommandInfo backupFolder)
	{
		this(Messages.instance.getMessage("PASSWORD_CHANGE_FORBIDDEN", backupFolder.getLocale()));
	}
	
	public PasswordChangeForbiddenError(String message)
	{
		super(message);
	}
}

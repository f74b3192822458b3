/*
 * Relays a spool command's output and errors to the owner's logger, remembers whether any error
 * arrived, and deletes the spool file on close if one did.
 */
package com.ixdaria.sharepoint;

import java.io.File;

class SpoolFileListener extends CmdListener
{
	boolean failed = false;
	final String spoolName;
	final File spoolFile;
	final MySqlDatabaseBackup owner;

	SpoolFileListener(MySqlDatabaseBackup owner, String spoolName, File spoolFile)
	{
		this.owner = owner;
		this.spoolName = spoolName;
		this.spoolFile = spoolFile;
	}

	@Override
	public void onOutput(BackupEvent e)
	{
		String s = e.toString();

		if(owner.logger != null)
		{
			owner.logger.logOutput(s);
		}
	}

	@Override
	public void onError(BackupEvent e)
	{
		// Set before the logger check, so a failure is recorded even when there is no logger.
		this.failed = true;
		String s = e.toString();

		if(owner.logger != null)
		{
			owner.logger.log("DB_SPOOL_ERROR=" + spoolName);
			owner.logger.logError(s);
		}
	}

	@Override
	public void onClose(BackupEvent e)
	{
		if(failed)
		{
			spoolFile.delete();
		}
	}
}

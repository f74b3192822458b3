/*
 * Receives events from the process spooler that runs a database dump. Output lines are copied to
 * the backup's log, and error lines are logged under a DB_SPOOL_ERROR marker that names the
 * database. When the process finishes after any error, the partly written destination file is
 * deleted.
 */
package com.ixdaria.cloud;

import java.io.File;

class DumpSpoolListener extends ProcessOutputAdapter
{
	DumpSpoolListener(PostgreSqlBackup phkb, String dbName, File destFile) 
	{
		this.phkb = phkb;
		this.dbName = dbName;
		this.destFile = destFile;
	}

	final PostgreSqlBackup phkb;
	final String dbName;
	final File destFile;
	/**
	 * Set by onError and never reset, so a single error line during the run is enough for
	 * onFinished to delete destFile.
	 */
	boolean spoolError = false;
	
	@Override
	public void onOutputLine(NotifyEvent event)
	{
		String line = event.toString();
		// Log to activityLog
		if (phkb.backupLog != null)
		{
			phkb.backupLog.logOutput(line);
		}
	}

	@Override
	public void onError(NotifyEvent event)
	{
		spoolError = true;

		// Log to activityLog
		String line = event.toString();
		if (phkb.backupLog != null)
		{
			phkb.backupLog.logMessage("DB_SPOOL_ERROR=" + dbName);
			phkb.backupLog.logError(line);
		}
	}

	@Override
	public void onFinished(NotifyEvent event)
	{
		// Delete destFile if there is error spooling out
		if (spoolError)
		{
			destFile.delete();
		}
	}


}

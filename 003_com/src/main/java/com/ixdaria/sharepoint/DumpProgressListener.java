/*
 * Tracks one database dump: before-change logs the event text, after-change sets hasError and logs
 * the event as an error together with the database name, and on-error deletes the dump file only
 * if that flag has been set.
 */
package com.ixdaria.sharepoint;

import java.io.File;

class DumpProgressListener extends NoOpEventListener
{
	boolean hasError = false;
	final String dbName;
	final File dumpFile;
	final PostgreSqlBackup owner;

	DumpProgressListener(PostgreSqlBackup owner, String dbName, File dumpFile)
	{
		this.owner = owner;
		this.dbName = dbName;
		this.dumpFile = dumpFile;
	}

	@Override
	public void onBeforeChange(AppEvent appEvent)
	{
		String msg = appEvent.toString();
		if (owner.logger != null)
			owner.logger.printOutput(msg);
	}

	@Override
	public void onAfterChange(AppEvent appEvent)
	{
		hasError = true;
		String msg = appEvent.toString();
		if (owner.logger != null)
		{
			owner.logger.info("DB_SPOOL_ERROR=" + dbName);
			owner.logger.printError(msg);
		}
	}

	@Override
	public void onError(AppEvent appEvent)
	{
		// Before onAfterChange has set hasError, an error event leaves the file in place.
		if (hasError)
			dumpFile.delete();
	}
}

// Written for this build: the exception 007 AbstractCommandInfo.checkHistoricalBackup throws (008 names it HistoricalBackupJobException); members taken from its caller.
package com.ixdaria.obx.core;

/**
 * Thrown when a backup job is older than the latest job already at the destination, so running it
 * would write a historical job after a newer one. The message names both jobs and the backup set.
 */
public class BackupFileCursor extends Exception
{
	private static final long serialVersionUID = 1L;

	public BackupFileCursor(String message)
	{
		super(message);
	}
}

/*
 * Runs the shared single-instance backup over one calendar folder path with its CalendarManager,
 * adding no behaviour.
 */
package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.cloud.google.workspace.calendar.CalendarManager;

/**
 * Folder backup task for Google Calendar
 */
public class CalendarFolderBackup extends SingleInstanceBackupMgr
{
	public CalendarFolderBackup(CalendarBackupMgr mgr, String dataSrcPath, CalendarManager cloudMgr)
	{
		super(mgr, dataSrcPath, cloudMgr);
	}
}

/*
 * Per-root-path calendar instance that also keeps a typed reference to its CalendarBackupMgr.
 */
package com.ixdaria.cloud;

public class CalendarSingleInstance extends SingleInstanceBackupMgr
{
	final CalendarBackupMgr calendarMgr;

	public CalendarSingleInstance(CalendarBackupMgr manager, String rootPath, CalendarManager fileMgr)
	{
		super(manager, rootPath, fileMgr);
		this.calendarMgr = manager;
	}
}

/*
 * Per-root Meet backup instance built by MeetBackupMgr.newBackupFolder.
 */
package com.ixdaria.sharepoint;

public class MeetBackupFile extends SingleInstanceBackupMgr
{
	public MeetBackupFile(MeetBackupMgr parent, String rootPath, MeetManager ttm)
	{
		super(parent, rootPath, ttm);
	}
}

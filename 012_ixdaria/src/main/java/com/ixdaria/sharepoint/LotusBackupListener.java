/*
 * Event adapter that turns cancel, fail and suspend events into a stop request by setting the
 * static abortRequested flag of LotusNotesBackup.
 */
package com.ixdaria.sharepoint;

class LotusBackupListener
	extends BackupEventAdapter
{
	final LotusNotesBackup owner;

	LotusBackupListener(LotusNotesBackup backup)
	{
		owner = backup;
	}

	@Override
	public void onCancel(BackupEvent e)
	{
		LotusNotesBackup.abortRequested = true;
	}

	@Override
	public void onFail(BackupEvent e)
	{
		LotusNotesBackup.abortRequested = true;
	}

	@Override
	public void onSuspend(BackupEvent e)
	{
		LotusNotesBackup.abortRequested = true;
	}

}

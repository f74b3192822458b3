/*
 * Marks the owning MssqlBackupManager dirty when a backup is cancelled, interrupted or terminated,
 * so its database loop stops early.
 */
package com.ixdaria.sharepoint;

class ManagerListener extends BackupEventAdapter
{
	final MssqlBackupManager manager;

	ManagerListener(MssqlBackupManager manager)
	{
		this.manager = manager;
	}

	@Override
	public void onCancelled(BackupEvent e)
	{
		manager.setDirty(true);
	}

	@Override
	public void onInterrupted(BackupEvent e)
	{
		manager.setDirty(true);
	}

	@Override
	public void onTerminated(BackupEvent e)
	{
		manager.setDirty(true);
	}
}

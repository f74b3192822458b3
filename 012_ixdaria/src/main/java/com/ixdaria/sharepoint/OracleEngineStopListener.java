/*
 * Marks the shared engine as stopped when a backup ends or is stopped. If the copy thread is still
 * alive, it also destroys that thread's running copy process.
 */
package com.ixdaria.sharepoint;

class OracleEngineStopListener extends BackupEventAdapter
{
	final DbBackupEngine engine;

	OracleEngineStopListener(DbBackupEngine e)
	{
		engine = e;
	}

	@Override
	public void onBackupEnd(BackupEvent e)
	{
		engine.stopped = true;
		if (engine.copyThread.isAlive())
		{
			engine.process.destroy();
		}
	}

	@Override
	public void onBackupStop(BackupEvent e)
	{
		engine.stopped = true;
		if (engine.copyThread.isAlive())
		{
			engine.process.destroy();
		}
	}
}

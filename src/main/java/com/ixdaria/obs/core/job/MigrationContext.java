package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.MigrateEventDispatcher;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;

class MigrationContext
	implements com.ixdaria.cbs.MigrationContext
{
	private String homeDir;
	private BackupSet backupSet;
	private MigrateEventDispatcher migrationTask;
	private File v6MigrateFile;
	private ThreadGroup threadGroup;
	private long lastSaveTime;
	final V6DataMigrationJob job;

	public MigrationContext(V6DataMigrationJob job, String homeDir, BackupSet backupSet, MigrateEventDispatcher migrationTask,
		File v6MigrateFile, ThreadGroup threadGroup)
	{
		this.job = job;
		this.homeDir = homeDir;
		this.backupSet = backupSet;
		this.migrationTask = migrationTask;
		this.v6MigrateFile = v6MigrateFile;
		this.threadGroup = threadGroup;
	}

	/** Returns the backup root folder. */
	public String getBackupRoot()
	{
		return homeDir;
	}

	/** Returns the backup set ID. */
	public String getJobName()
	{
		return backupSet.getID();
	}

	/** Returns the backup set name. */
	public String getJobId()
	{
		return backupSet.getName();
	}

	/** Returns the job's reporter. */
	public MigrateEventDispatcher getReporter()
	{
		return migrationTask;
	}

	/** Returns the v6 migrate file. */
	public File getCsvFile()
	{
		return v6MigrateFile;
	}

	/** Returns the resume file. */
	public File getResumeFile()
	{
		// An empty saved path means no resume point, so migration starts from the beginning.
		return (ServerContext.getServerConfig().getDataMigrationBean().getLastSavedFilePath().length() == 0) ? null : new File(ServerContext.getServerConfig().getDataMigrationBean().getLastSavedFilePath());
	}

	/** Called when a backup file is migrated. */
	public void onFileMigrated(java.io.File file)
	{
		// Progress is recorded in memory per file but saved to disk at most once a minute; a crash
		// may repeat up to a minute of files.
		ServerContext.getServerConfig().getDataMigrationBean().setLastSavedFilePath(file.getPath());

		// lastSaveTime starts at 0, so the first migrated file always triggers a save.
		if((System.currentTimeMillis() - lastSaveTime) > 60*1000)
		{
			try {
				ServerConfig.saveSettings(); // saveConfig -> ServerConfig.saveSettings (the settings form getServerConfig() returns)
				lastSaveTime = System.currentTimeMillis();
			} catch(Exception e) {
				ServerConfig.getSystemLogger().logEvent("Failed to save CBS Config", e, SystemLog.Type.MigrateV6DataError);
			}
		}
	}

	/** Returns the minimum amount of free space available on OBS storage. */
	public long getMinFreeSpace()
	{
		// 100*1024*1024*1024 is 107374182400 bytes; the l suffix is needed or the int product
		// overflows. Debug mode lowers it to 1 byte.
		return DebugFlags2.migrateV6Debug ? 1 : (100*1024*1024*1024l); // 100 GB
	}

	/** Returns the thread group. */
	public ThreadGroup getThreadGroup()
	{
		return threadGroup;
	}
}

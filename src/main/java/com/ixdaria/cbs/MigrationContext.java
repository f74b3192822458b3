/*
 * Supplies one migration's paths, settings, reporter and thread group, and receives a callback for
 * each file migrated successfully.
 */
package com.ixdaria.cbs;

public interface MigrationContext
{
	public String getBackupRoot();
	
	public String getJobName();
	
	public String getJobId();
	
	public MigrateEventDispatcher getReporter();
	
	public java.io.File getCsvFile();
	
	public java.io.File getResumeFile();
	
	public void onFileMigrated(java.io.File file);
	
	public long getMinFreeSpace();
	
	public ThreadGroup getThreadGroup();
}

/*
 * Adapts a data migration run to the ExecutionContext interface. It returns the values given at
 * construction and delegates temp-file handling to the migration's cloud storage. getPath returns
 * the target name, getName the source name, getId the backup set ID and getType the backup set
 * name.
 */
import com.ixdaria.cbs.MigrateEventDispatcher;
import com.ixdaria.cbs.ExecutionContext;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;

class MigrationContext implements ExecutionContext
{
	private final BackupSet backupSet;
	private final MigrateEventDispatcher handler;
	private final File folder;
	private final String sourceName;
	private final String targetName;
	private final ThreadGroup threadGroup;
	
	final RunDataMigration migration;
	
	public MigrationContext(RunDataMigration migration, String sourceName, String targetName, BackupSet backupSet, MigrateEventDispatcher handler, File folder, ThreadGroup threadGroup)
	{
		this.migration   = migration;
		this.sourceName  = sourceName;
		this.targetName  = targetName;
		this.backupSet   = backupSet;
		this.handler     = handler;
		this.folder      = folder;
		this.threadGroup = threadGroup;
	}

	@Override
	public String getPath()
	{
		return targetName;
	}
	
	@Override
	public String getName()
	{
		return sourceName;
	}
	
	@Override
	public String getId()
	{
		return backupSet.getID();
	}

	@Override
	public String getType()
	{
		return backupSet.getName();
	}

	@Override
	public MigrateEventDispatcher getExecutionInfo()
	{
		return handler;
	}

	@Override
	public File getWorkDir()
	{
		return folder;
	}

	@Override
	public File getTempFile() 
	{
		try 
		{
			// Any failure is printed and rethrown as an unchecked RuntimeException that carries
			// the original message.
			return migration.cloudStorage.getTempFile();
		} 
		catch (Throwable e) 
		{
			e.printStackTrace();
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	@Override
	public void setTempFile(File tempFile) 
	{
		try 
		{
			// Failures here are only printed, so the caller cannot tell that the temp file was not
			// set.
			migration.cloudStorage.setTempFile(tempFile);
		} 
		catch (Throwable e) 
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public long getTimeout()
	{
		// Debug mode forces a timeout of 1. Otherwise 100*1024*1024 stays within int range and the
		// final 1024L widens the product to long, giving 107374182400.
		if(DebugFlags.migrateV6Debug)
		{
			return 1;
		}
		
		// 100 GiB
		return 100 * 1024 * 1024 * 1024L;
	}
	
	@Override
	public ThreadGroup getThreadGroup()
	{
		return threadGroup;
	}
}

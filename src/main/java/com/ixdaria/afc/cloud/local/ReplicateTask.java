/*
 * Runs one pass of replication for a login and backup set. It first pushes system files through a
 * supplied initial ResyncTask, when asked to. It then replicates users with a fresh ResyncTask and
 * replays the data directory with a ReplayTask, both against one destination storage taken from
 * the config and freed afterwards. The resync and replay tasks are kept in volatile fields so that
 * interrupt() from another thread can reach whichever has been created.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.InterruptibleTask;

public class ReplicateTask
	implements InterruptibleTask
{
	private ReplicateConfig	config;

	private volatile ReplayTask		replay;

	/**
	 * Optional; when null, or when syncSystemFiles is false, no system files are replicated.
	 */
	private ResyncTask<?, ?>	initialResync;

	private volatile ResyncTask<?, ?>	resync;

	private boolean			syncSystemFiles;

	public ReplicateTask( ReplicateConfig config, ResyncTask<?, ?> initialResync, boolean syncSystemFiles )
	{
		this.config = config;
		this.syncSystemFiles = syncSystemFiles;
		this.initialResync = initialResync;
	}

	/**
	 * Works on the initial task's own config and storage. The mode is switched to RESYNC while
	 * configuration and logs are sent, and back to SLEEP afterwards. The storage is freed even on
	 * failure. Errors are logged rather than thrown, so the main replication in run() still goes
	 * ahead.
	 */
	private void replicateSystemFiles()
	{
		if( syncSystemFiles && initialResync != null )
		{
			CloudOptions eventManager = initialResync.getConfig().getReplayManager().getEventDispatcher();
			try
			{
				CloudStorage cloudManagerDest = initialResync.getConfig().getCloudManagerDest();
				initialResync.setStorage( cloudManagerDest );
				try
				{
					initialResync.getConfig().setMode( ReplicateConfig$Mode.RESYNC );
					initialResync.resyncConf( initialResync.getConfig() );
					initialResync.replicateLogs( initialResync.getConfig() );
					initialResync.getConfig().setMode( ReplicateConfig$Mode.SLEEP );
				}
				catch( Throwable t )
				{
					t.printStackTrace();
					eventManager.logError( "Failed to replicate system files, error = " + t.getClass().getSimpleName() + ", " + t.getMessage() );
				}
				finally
				{
					initialResync.getConfig().freeCloudManagerDest( cloudManagerDest );
				}
			}
			catch( Throwable t )
			{
				t.printStackTrace();
				eventManager.logError( "Failed to get cloud manager destination, error = " + t.getClass().getSimpleName() + ", " + t.getMessage() );
			}
		}
	}

	@Override
	public void run()
	{
		replicateSystemFiles();

		CloudOptions eventManager = config.getReplayManager().getEventDispatcher();

		try
		{
			CloudStorage<? extends FileAttribute, ?> cloudManagerDest = config.getCloudManagerDest();
			try
			{
				// resync
				resync = new ResyncTask( config, cloudManagerDest );
				resync.replicateUsers( config );

				// replay
				replay = new ReplayTask( config, cloudManagerDest );
				replay.replicate( config.getDataDir() );
			}
			finally
			{
				if( IConstant.debug )
				{
					eventManager.logDebug( "Finished replicate task" );
					eventManager.logDebug( "[ReplicateTask.run] BEGIN repCfg.freeCloudManagerDest..." );
				}
				config.freeCloudManagerDest( cloudManagerDest );
			}
		}
		catch( Throwable t )
		{
			// Errors from getting the storage, from resync or from replay all land here; they go
			// to the event dispatcher only while replay is enabled, otherwise to standard output.
			if( config.isReplayEnabled() )
			{
				eventManager.logError( "Failed to replicate user " + config.getLogin() + ", backup set " + config.getBackupSetId() + ", error = " + t.getClass().getSimpleName() + ", " + t.getMessage() );
			}
			else
			{
				System.out.println( "Exception logged when replication is disabled. Exception=" + MessageUtil.formatException( t, true ) );
			}
		}
	}

	@Override
	public void interrupt()
	{
		// Each field stays null until run() has created that task, so an early interrupt reaches
		// only the tasks already built.
		if( resync != null )
			resync.interrupt();
		if( replay != null )
			replay.interrupt();
	}

	public boolean isSameSet( ReplicateTask otherTask )
	{
		return config.getLogin().equals( otherTask.config.getLogin() ) && config.getBackupSetId().equals( otherTask.config.getBackupSetId() );
	}

	public ReplicateConfig getConfig()
	{
		return config;
	}

	@Override
	public boolean comesAfter( Interruptible another )
	{
		// Returns false only when the other task is a ReplicateTask whose login sorts after this
		// one: this login "bob" against "carl" gives false, while against "amy" or "bob" it gives
		// true. Any other kind of task gives true.
		if( another instanceof ReplicateTask )
		{
			if( ( (ReplicateTask) another ).getConfig().getLogin().compareTo( getConfig().getLogin() ) > 0 )
			{
				return false;
			}
			else
				return true;
		}
		else
		{
			return true;
		}
	}

	public String getTaskName()
	{
		return "[Replicate]" + config.getLogin();
	}

	@Override
	public boolean isExclusive()
	{
		return false;
	}
}

/*
 * Drives continuous replication for one login and backup set. run() takes a destination storage
 * from the config and loops through a resync phase, when the config asks for one, followed by a
 * replay phase. A change flag on the shared config, set by a failure here or through the config,
 * makes the loop interrupt the running child task, reload the config, wait ten seconds and start
 * over. interrupt() stops the children and the config from another thread, and the volatile flags
 * let run() notice it. comesAfter orders replicators by login, then by backup set id.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.rps.RpsManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.InterruptibleTask;

import java.util.Locale;

public class Replicator
	implements InterruptibleTask
{
	private final ReplicateConfig	config;

	/**
	 * Checked by the loop after each pass; run() clears it on entry.
	 */
	private volatile boolean		interrupted	= false;

	/**
	 * True only while run() is past the replay-enabled check; reported by isRunning().
	 */
	private volatile boolean		running		= false;

	/**
	 * Current child tasks, replaced on each pass so that interrupt() and a restart can stop
	 * whichever one is running.
	 */
	private volatile Interruptible	replayTask;

	private volatile Interruptible	resyncTask;

	public Replicator( ReplicateConfig config )
	{
		this.config = config;
		config.setEventListener( this );
	}

	@Override
	public void interrupt()
	{
		// Repeated calls return at once. The first call interrupts the child tasks and stops
		// replication in the replay manager. Even if those steps fail, it then stops the config,
		// logging any error from that last step.
		if( interrupted )
			return;
		interrupted = true;

		try
		{
			// interrupt running replicate tasks
			if( replayTask != null )
				replayTask.interrupt();

			if( resyncTask != null )
				resyncTask.interrupt();

			config.getReplayManager().stopReplication();
		}
		finally
		{
			try
			{
				config.stop();
			}
			catch( Throwable t )
			{
				config.getReplayManager().getEventDispatcher().logError( t );
			}
		}
	}

	@Override
	public void run()
	{
		String logMsg = "[" + Thread.currentThread().getName() + "][Replicator.run]";
		String logMsg0 = logMsg + "[Login: " + config.getLogin() + ", BSetID: " + config.getBackupSetId() + ", DestID: " + config.getDestId() + "]";
		CloudOptions eventManager = config.getReplayManager().getEventDispatcher();

		if( IConstant.debug )
		{
			eventManager.logDebug( logMsg0 + DateUtil.getLogTime( Locale.US ) + " Start replicator..." );
		}

		interrupted = false;

		// With replication disabled, run returns without touching storage or sending start and
		// finish events.
		if( !config.isReplayEnabled() )
			return;

		running = true;
		eventManager.start( "" );
		try
		{
			CloudStorage<? extends FileAttribute, ?> cloudManagerDest = config.getCloudManagerDest();

			try
			{
				try
				{
					if( cloudManagerDest instanceof com.ixdaria.afc.cloud.rps.RpsManager )
						( (RpsManager) cloudManagerDest ).logReplicationStart();

					while( true )
					{
						// A pending change forces a full resync on this pass; the flag is cleared
						// before work starts, so changes made during the pass are seen afterwards.
						if( config.isChanged() )
						{
							config.setMode( ReplicateConfig$Mode.RESYNC );
						}

						config.setChanged( false );

						try
						{
							// resync
							if( config.isResync() )
							{
								// finishReplay() in the finally runs even when the resync fails,
								// before the failure reaches the catch below.
								config.reset();
								try
								{
									eventManager.changeMode( ReplicateConfig$Mode.RESYNC.name() );
									resync( cloudManagerDest );
								}
								finally
								{
									config.finishReplay();
								}
							}

							// replay
							if( !config.isChanged() && !isInterrupted() && config.isReplayEnabled() )
							{
								eventManager.changeMode( ReplicateConfig$Mode.REPLAY.name() );

								config.setMode( ReplicateConfig$Mode.REPLAY );
								config.saveState();
								replay( cloudManagerDest );
							}
						}
						catch( Throwable t )
						{
							if( IConstant.debug )
								t.printStackTrace();
							// Any failure flags a restart. The finally block then stops running
							// tasks, calls config.load(), waits 10 seconds and loops again.
							config.setChanged( true );
							eventManager.logError( t );
						}
						finally
						{
							if( IConstant.debug )
								eventManager.logDebug( logMsg0 + "[" + DateUtil.getLogTime( Locale.US ) + "]  bInterrupted: " + interrupted + ", repCfg.isEnableReplication(): " + config.isReplayEnabled() + ", repCfg.getRestart(): " + config.isChanged() );
							// This break ends the loop whether or not the pass failed; any failure
							// was already logged by the catch above.
							if( interrupted || !config.isReplayEnabled() )
								break;

							if( config.isChanged() )
							{
								// stop current operation ASAP
								if( resyncTask != null )
									resyncTask.interrupt();
								if( replayTask != null )
									replayTask.interrupt();

								config.load();
								try
								{
									// sleep 10 seconds
									Thread.sleep( 10000 );
								}
								catch( InterruptedException ex )
								{
									// The interrupt status is restored before leaving, so callers
									// up the stack can still see it.
									Thread.currentThread().interrupt();
									break;
								}
							}
						}
						// After a change the loop starts a new pass; otherwise a waiting status
						// left by an earlier CloudException is cleared and the loop ends.
						if( config.isChanged() && config.isReplayEnabled() && !interrupted )
							continue;

						String status = config.getRpsStats().getStatus();

						if( "Waiting for replaying files".equals( status ) || "Waiting for resyncing files".equals( status ) )
							config.getRpsStats().setStatus( "" );
						break;
					}
				}
				catch( CloudException t )
				{
					// Only a CloudException from outside the per-pass try reaches here, such as
					// from logReplicationStart, since that try catches every Throwable. The status
					// keeps the resync wording when a resync was requested or already waiting, and
					// the mode drops to SLEEP.
					if( config.isResync() || "Waiting for resyncing files".equals( config.getRpsStats().getStatus() ) )
					{
						config.getRpsStats().setStatus( "Waiting for resyncing files" );
					}
					else
					{
						config.getRpsStats().setStatus( "Waiting for replaying files" );
					}
					config.setMode( ReplicateConfig$Mode.SLEEP );
				}
			}
			finally
			{
				try
				{
					// The end log and the freeing of storage run on every exit path; a failure in
					// the end log is logged and does not prevent the free.
					if( cloudManagerDest instanceof com.ixdaria.afc.cloud.rps.RpsManager )
						( (RpsManager) cloudManagerDest ).logReplicationEnd();
				}
				catch( Throwable t )
				{
					eventManager.logError( t );
				}
				finally
				{
					if( IConstant.debug )
						eventManager.logDebug( logMsg0 + "[" + DateUtil.getLogTime( Locale.US ) + "] BEGIN repCfg.freeCloudManagerDest..." );
					config.freeCloudManagerDest( cloudManagerDest );
				}
			}
		}
		catch( Throwable t )
		{
			if( config.isReplayEnabled() )
				eventManager.logError( t );
			else
				System.out.println( "Exception logged when replication is disabled. Exception=" + MessageUtil.formatException( t, true ) );
		}
		finally
		{
			// Cleared only after storage has been freed, so isRunning() stays true for the whole
			// run.
			running = false;
			eventManager.finish( "" );
		}
	}

	private void resync( CloudStorage<? extends FileAttribute, ?> cloudManagerDest )
		throws CloudException
	{
		try
		{
			// A failure to record the mode is logged and ignored, so the resync still runs.
			if( cloudManagerDest instanceof RpsManager )
				( (RpsManager) cloudManagerDest ).logReplicationMode( ReplicateConfig$Mode.RESYNC.name() );
		}
		catch( Throwable t )
		{
			config.getReplayManager().getEventDispatcher().logError( t );
		}

		// initialize seq number for this run
		config.setLastTime( System.currentTimeMillis() );

		// The task runs on this thread; storing it in resyncTask first lets interrupt() or a
		// restart stop it mid-run.
		resyncTask = new ResyncTask( config, cloudManagerDest );
		resyncTask.run();
	}

	private void replay( CloudStorage<? extends FileAttribute, ?> cloudManagerDest )
		throws CloudException
	{
		try
		{
			if( cloudManagerDest instanceof RpsManager )
				( (RpsManager) cloudManagerDest ).logReplicationMode( ReplicateConfig$Mode.REPLAY.name() );
		}
		catch( Throwable t )
		{
			config.getReplayManager().getEventDispatcher().logError( t );
		}

		// As with resync, replay runs on this thread and is reachable through replayTask for
		// interruption.
		replayTask = new ReplayTask( config, cloudManagerDest );
		replayTask.run();
	}

	public ReplicateConfig getConfig()
	{
		return config;
	}

	public boolean isInterrupted()
	{
		return interrupted;
	}

	public boolean isRunning()
	{
		return running;
	}

	@Override
	public boolean comesAfter( Interruptible another )
	{
		// Returns false against any ReplicateTask. Against another Replicator it returns true when
		// the other's login sorts before this one or, on equal logins, when the other's backup set
		// id is not greater: this "bob"/"2" against "bob"/"1" gives true, against "bob"/"3" false,
		// and against "carl" false. Any other task gives true.
		if( another instanceof ReplicateTask )
		{
			return false;
		}
		else if( another instanceof Replicator )
		{
			int result = ( (Replicator) another ).getConfig().getLogin().compareTo( getConfig().getLogin() );
			if( result != 0 )
				return result < 0;

			result = ( (Replicator) another ).getConfig().getBackupSetId().compareTo( getConfig().getBackupSetId() );
			return result <= 0;
		}
		else
		{
			return true;
		}
	}

	public String getTaskName()
	{
		return "[Replicator]" + config.getLogin() + "+" + config.getBackupSetId();
	}

	@Override
	public boolean isExclusive()
	{
		return false;
	}

}

/*
 * Drains pending resync rows from the task's journal for one login and backup set. Rows with
 * action 'n' are queued for upload through the task's replication queue, and rows with action 'r'
 * are removed from the target. Each worker shares the ResyncTask's journal, queue, target and
 * error slot. The loop ends when the config is ready, the task is interrupted, an error is stored,
 * or stop() was called and the journal has no pending row left. A worker that ends without an
 * error deregisters itself from the task queue.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudException2;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.local.replicate.PendingFiles;
import com.ixdaria.afc.util.FileUtil;

import java.io.File;

class ResyncWorker
	implements Runnable
{
	/**
	 * Time of the last saveState() call, used to force a save once more than five minutes pass
	 * between uploads.
	 */
	private long		lastTick;

	/**
	 * Set from another thread by stop(); while false, an empty journal makes the worker poll again
	 * after a one-second sleep instead of exiting.
	 */
	private volatile boolean	stopped;

	final ResyncTask task;

	ResyncWorker( ResyncTask task )
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		lastTick = System.currentTimeMillis();

		// Counts uploads not already covered by the time-based save; it is never reset, so a save
		// happens each time it reaches a multiple of 512.
		int counter = 0;
		while( !task.config.isReady() && !task.interrupted && task.sendError == null )
		{
			try
			{
				// get next file
				PendingFiles.Row row = task.journal.nextPendingFile( task.loginName, task.backupSetId );
				if( row == null )
				{
					if( !stopped )
					{
						task.interruptHandle.sleep( 1000 );
						task.interruptHandle.reset();
					}
					else
					{
						break; // task finished
					}
					continue;
				}

				char action = row.getAction();
				String path = row.getPath();
				String destPath = row.getDestPath();
				String name = row.getName();

				// A row without its own destination path is mapped to a cloud path from its source
				// path through the config.
				boolean useSpecifiedDestPath = destPath != null;
				if( !useSpecifiedDestPath )
					destPath = ReplicateConfig.getCloudPath( task.config, path );

				// retry is cleared at the top of each pass and set only by a CloudException; any
				// break inside the action handling, such as for a missing source file, leaves this
				// loop and moves on to the next row.
				for( boolean retry; true; retry = true ) // retry loop
				{
					retry = false;
					try
					{
						if( action == 'n' )
						{
							// upload it (replicate)
							FileReplicator replicator;

							File tempFile = new File( path, name );
							boolean created = false;

							// the file does not exist in the source folder
							if( !task.localFiles.exists( path, name ) )
							{
								// only a missing ".del" file in the base folder of an immutable task is replicated, as an empty file
								if( !task.isImmutable() || !task.config.getReplicator().getBaseDir().getPath().equals( path ) || !name.endsWith( ".del" ) )
									break;

								// An empty placeholder is created in the source folder so the
								// replicator has a file to read; the finally block below deletes
								// it again.
								tempFile.createNewFile();
								created = true;
							}

							// save state every 512 files, or when more than 5 minutes have passed
							if( System.currentTimeMillis() - lastTick > 5 * 60 * 1000L )
							{
								task.config.saveState();
								lastTick = System.currentTimeMillis();
							}
							else
							{
								counter++;
								if( ( counter & 511 ) == 0 )
								{
									task.config.saveState();
									lastTick = System.currentTimeMillis();
								}
							}
							try
							{
								replicator = task.localFiles.startReplication( destPath, name, path, name, task.config, task.target, task, true );
								if( useSpecifiedDestPath ) // data file uploaded to index folder
									replicator.setSourcePath( tempFile.getPath() );
								replicator.setTimestamped( task.isImmutable() && !name.endsWith( ".del" ) && !ResyncTask.isInExcludedDir( "", destPath ) && !ResyncTask.isBlockOrSettingsPath( "", destPath ) );
								replicator.setZipped( task.isImmutable() && name.endsWith( ".log" ) && ResyncTask.isExcludedLogPath( destPath ) );
								task.taskQueue.add( replicator, "[ResyncTask]" + task.config.getBackupSetId() + "-" + destPath + task.target.getSeparator() + name );
								// Waiting for the queued upload matters here because the
								// placeholder is deleted right after, and the replicator would
								// otherwise lose its source while still queued.
								if( created )
									task.taskQueue.waitFor( replicator );
							}
							finally
							{
								if( created )
									FileUtil.delete( tempFile );
							}
						}
						else if( action == 'r' )
						{
							if( IConstant.debug )
								System.out.println( "Deleting " + destPath + File.separator + name );
							// Only when the target reports a plain file is it deleted at once;
							// anything else goes through the delete queue and is also marked
							// deleted.
							if( task.target.isFile( destPath, name ) )
								task.target.delete( destPath, name, true ); // this is file
							else
							{
								// put to delete queue
								task.taskQueue.addDelete( new DeleteTask( destPath, name ) );
								task.target.markDeleted( destPath, name ); // mark file deleted
							}
						}
					}
					catch( CloudException2 ex )
					{
						// CloudException2 is not retried: it reaches the outer catch, is stored as
						// the task's send error, and so ends this worker's loop.
						throw ex;
					}
					catch( CloudException ex )
					{
						if( IConstant.debug )
						{
							System.out.println( "Cloud exception: '" + ex.getMessage() + "' when handling file '" + path + File.separator + name + "'" );
							ex.printStackTrace();
						}
						retry = true;
					}

					if( retry )
					{
						task.interruptHandle.sleep( 60 * 1000 ); // wait 1 minute before retry
						task.interruptHandle.reset();
					}

					// A retried row is dropped if the config became ready or the task was
					// interrupted during the one-minute wait.
					if( retry && !task.config.isReady() && !task.interrupted )
					{
						continue; // retry for cloud error
					}

					break; // exit retry
				}
			}
			catch( Throwable ex )
			{
				// Storing the error ends this loop and, because the loop condition reads the
				// shared field, also the loop of any other worker on the same task.
				task.sendError = ex;
			}
		}

		// A worker that failed stays registered with the task queue; only a clean exit calls
		// removeWorker, and an interruption while doing so is ignored.
		if( task.sendError == null )
		{
			try
			{
				task.taskQueue.removeWorker( this ); // informs the task that this worker stopped
			}
			catch( InterruptedException e )
			{
			}
		}
	}

	/**
	 * Asks the worker to exit once the journal has no pending rows; rows still pending are
	 * processed first.
	 */
	public void stop()
	{
		stopped = true;
	}
}

// Resync sender of the 008 ResyncTask (written for this build, in no file): the 007 ResyncWorker ported onto the 008 ResyncTask's fields.
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudException2;
import com.ixdaria.afc.cloud.local.replicate.PendingFiles$Row;
import com.ixdaria.afc.util.FileUtil;

import java.io.File;

/**
 * Takes pending rows from the journal: 'n' uploads a file, 'r' deletes one. Ends when the config is
 * marked changed, when the task is stopped, on any recorded send error, or after finish() once the
 * journal is empty. The task joins the sender's thread after finish().
 */
class ReplicationSender
	implements Runnable
{
	private long		lastTick;

	private volatile boolean	finished;

	final ResyncTask<?, ?> task;

	ReplicationSender( ResyncTask<?, ?> task )
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		lastTick = System.currentTimeMillis();

		int counter = 0;
		// error is shared, so one failure stops the sender.
		while( !task.config.isChanged() && !task.stopped && task.error == null )
		{
			try
			{
				// get next file
				PendingFiles$Row row = task.journal.dequeuePendingFile( task.loginName, task.backupSetId );
				if( row == null )
				{
					// On an empty journal it polls once a second. finish() only takes effect when
					// no rows remain.
					if( !finished )
					{
						task.stopper.sleep( 1000 );
						task.stopper.reset();
					}
					else
					{
						break; // task finished
					}
					continue;
				}

				char action = row.getType();
				String path = row.getSrcParent();
				String destPath = row.getDestParent();
				String name = row.getName();

				boolean useSpecifiedDestPath = destPath != null;
				// Without an explicit destination, the cloud path is derived from the source path.
				if( !useSpecifiedDestPath )
					destPath = ReplicateConfig.resolveUserPath( task.config, path );

				// Only a CloudException sets retry. A CloudException2 escapes to the outer catch
				// and becomes the task's error.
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
							if( !task.fileSource.exists( path, name ) )
							{
								// only a missing ".del" file in the base folder of an immutable task is replicated, as an empty file
								if( !task.isImmutable() || !task.config.getReplayManager().getDirectory().getPath().equals( path ) || !name.endsWith( ".del" ) )
									break;

								// The placeholder is deleted in the finally, but only after
								// waiting for its upload. Otherwise it could vanish before it is
								// read.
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
								// The mask triggers at 512, 1024 and so on. Saving also restarts
								// the five-minute window.
								if( ( counter & 511 ) == 0 )
								{
									task.config.saveState();
									lastTick = System.currentTimeMillis();
								}
							}
							try
							{
								replicator = task.fileSource.startReplication( destPath, name, path, name, task.config, task.storage, task, true );
								// An explicit destination means the data file is read from the
								// source folder path.
								if( useSpecifiedDestPath ) // data file uploaded to index folder
									replicator.setSourcePath( tempFile.getPath() );
								// Only immutable tasks timestamp, and never for .del files,
								// skipped folders, or block and settings paths.
								replicator.setTimestamped( task.isImmutable() && !name.endsWith( ".del" ) && !ResyncTask.isSkippedPath( "", destPath ) && !ResyncTask.isMetadataPath( "", destPath ) );
								replicator.setZipped( task.isImmutable() && name.endsWith( ".log" ) && ResyncTask.isLogPath( destPath ) );
								task.taskPool.execute( replicator, "[ResyncTask]" + task.config.getBackupSetId() + "-" + destPath + task.storage.getSeparator() + name );
								if( created )
									task.taskPool.waitFor( replicator );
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
							// A file is deleted as a file; anything else is deleted as a folder tree.
							if( task.storage.isFile( destPath, name ) )
								task.storage.deleteFile( destPath, name ); // this is file
							else
								task.storage.deleteTree( destPath, name );
						}
					}
					catch( CloudException2 ex )
					{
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
						// The one-minute wait happens even if a change or stop has meanwhile
						// been flagged.
						task.stopper.sleep( 60 * 1000 ); // wait 1 minute before retry
						task.stopper.reset();
					}

					if( retry && !task.config.isChanged() && !task.stopped )
					{
						continue; // retry for cloud error
					}

					break; // exit retry
				}
			}
			catch( Throwable ex )
			{
				task.error = ex;
			}
		}
	}

	/**
	 * Lets the sender end once the journal is empty (the 007 ResyncWorker.stop).
	 */
	public void finish()
	{
		finished = true;
	}
}

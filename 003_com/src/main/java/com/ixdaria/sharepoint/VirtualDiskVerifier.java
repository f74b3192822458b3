/*
 * Builds a verify database for one virtual disk by mounting it, walking every file of each
 * registered partition and checksumming files in parallel. buildDatabase replaces any old database
 * file in the host's validate directory for the job and calls verifyDisk, which mounts through the
 * subclass, walks each partition recursively, submits one ReadFileTask per file to the task pool,
 * and waits for the pool to drain before committing and moving on. addPartition writes through the
 * database field, so it works only after buildDatabase has created that database, for example from
 * mountDisk.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.StreamUtil;
import com.ixdaria.afc.microsoft.vhdmount.VhdException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.TaskPool;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.ChildIterator;
import com.ixdaria.ani.util.FileEntry2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import com.ixdaria.afc.bfs.BackupFile;

public abstract class VirtualDiskVerifier
{	
	/**
	 * True only on Microsoft systems whose system property equals "true" in any case; read once
	 * when the class loads.
	 */
	public static boolean verifyEnabled = SystemInfo.isMicrosoft &&  "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.microsoft.verifier.VirtualDiskVerifier.verify" ) );  
	private final ArrayList skipFiles = new SkipFileList( this );
	
	protected Logger3 logger;
	protected ArrayList partitions = new ArrayList();
	
	/**
	 * Incremented by ReadFileTask threads after each stored row; verifyDisk resets it per
	 * partition and reads it after waitForTasks.
	 */
	protected volatile long fileCount = 0; 
	
	protected String backupJob;
	protected java.io.File verifyDir;
	protected long backupJobId;
	
	protected VerifyDatabase database;
	private TaskPool threadPool = new TaskPool( 4 );

	public VirtualDiskVerifier( String host, String job,  String userRegDir, Logger3 logger )
	{
		this.backupJob = job;
		this.logger = logger;
		
		File hostDir = new File(userRegDir, host );
		File verifyRoot = new File( hostDir, "validate" );
		this.verifyDir = new File( verifyRoot, job );
		// Encoded here, so an invalid job string makes the constructor throw a RuntimeException.
		this.backupJobId = encodeBackupJob( job );
	}
	
	public void addPartition( String path, int diskIndex, int partitionIndex, long offset, long length ) throws SQLException
	{
		partitions.add( new MountedDisk( path, diskIndex, partitionIndex, offset, length ) );
		database.insertPartition( partitionIndex, path );
	}
	
	private void verifyPath( VerifyDatabase database, String path, MountedDisk partition, boolean skipSwapFile )
	{
		try
		{			
			if( logger.isCancelled() )
			{
				return;
			}
			FileEntry2 stat = getFile( path );		
			/* Skip missing entries and reparse points. */
			if( stat == null || ! stat.getAbsolutePath().equalsIgnoreCase( stat.getCanonicalPath() ) )
			{
				return;
			}
			if( stat.isFile() )
			{
				// Applies in every directory, not just the partition root; the name is lowercased
				// first, so "PAGEFILE.SYS" matches.
				if( skipSwapFile && isSkipFile( stat.getName() ) )
				{
					logger.logWarning( "Skip swap file " + stat.getName() + ", size = " + stat.getSize() );  
				}
				else
				{
					ReadFileTask task = new ReadFileTask( this, database, stat, partition );
					String name = "[VirtualDiskVerifier][ReadFileTask] " + stat.getPath();
	
					// submit does not wait, so the walk keeps going while reads run on the pool; a
					// failing read is logged by the task itself.
					threadPool.submit( task, name, false );
				}
			}
			else
			{
				ChildIterator iterator = listChildren( path );
				try
				{
					while( iterator.hasNext() && ! logger.isCancelled() )
					{
						ChildFile child = ( ChildFile )iterator.next();
						// Recursion depth follows directory depth; an exception for one child is
						// logged inside that call and the walk continues with its siblings.
						verifyPath( database, child.getPath(), partition, skipSwapFile );
					}
				}
				finally
				{
					iterator.close();
				}
			}
		}
		catch( Exception e )
		{
			logger.logWarning( "Skip file " + path + ", reason = " + e.getMessage() );
		}
	}

	private boolean isSkipFile( String name )
	{
		return skipFiles.contains( name.toLowerCase() );
	}
	
	protected static long encodeBackupJob( String job )
	{
		// Fixed names map to sentinels: null, "" or "-1" give -1, "Dummy" -2, "ALL" -3, "Current"
		// 0. Other strings lose their dashes and must parse as a long not below 19700101000000:
		// "abc" fails to parse and "12-34" gives 1234, both rejected with a RuntimeException.
		if( job == null || "".equals( job ) )
		{
			return -1L;
		}
		if( "Dummy".equals( job ) )
		{
			return -2L;
		}
		if( "-1".equals( job ) )
		{
			return -1L;
		}
		if( "Current".equals( job ) )
		{
			return 0L;
		}
		if( "ALL".equals( job ) )
		{
			return -3L;
		}

		String str = StringUtil.replace( job, "-", "" );
		try
		{
			final long encodedBackupJob = Long.parseLong( str );

			if( encodedBackupJob < 19700101000000L )
			{
				throw new RuntimeException( Long.toString( encodedBackupJob ) + " is not a valid backup job" );
			}
			
			return encodedBackupJob;
		}
		catch( NumberFormatException e )
		{
			throw new RuntimeException( "[BackupFile.encodeBackupJob] '" + job + "' is not a valid backup job" );
		}		
	}

	protected void verifyPartition( VerifyDatabase database, MountedDisk partition, boolean skipSwapFile )
	{		
		ChildIterator iterator = listChildren( partition.getPath() );
		try
		{
			while( iterator.hasNext() && ! logger.isCancelled()  )
			{
				ChildFile child = ( ChildFile )iterator.next();
				verifyPath( database, child.getPath(), partition, skipSwapFile );
			}
		}
		finally
		{
			iterator.close();
		}
	}

	public boolean isDone()
	{		
		return threadPool.getActiveCount() == 0;
	}
	
	public void waitForTasks()
	{
		Idle idle = new Idle();
		// Polls once a second until the pool reports no active tasks.
		while( ! isDone() )
		{
			idle.sleep( 1000 );
		}
	}
	
	public void buildDatabase( BackupFile disk, String diskName, boolean skipSwapFile )
	{
		
		File file = new File ( verifyDir, diskName + ".db" );
		if( file.exists() )
		{
			FileUtil.deleteFile( file );
		}	
		logger.logInfo( "Start to build verify database for virtual disk \"" + disk.getDiskName() + "\", database path =\"" + file.getAbsolutePath() + "\"" );
		// The second argument is true when no database file remains at that path after the delete.
		database = new VerifyDatabase( file.getAbsolutePath(), ! file.exists(), false );

		try 
		{
			verifyDisk( database, disk, skipSwapFile );
		}
		catch( Exception e )
		{
			logger.logError( "Failed to build verify database for virtual disk \"" + disk.getDiskName() + "\" , database path \"" + file.getAbsolutePath() +"\" reason = " + e.getMessage() );
			// Build failures are logged, not rethrown; the finally block closes the database
			// either way.
			return;
		}
		finally
		{
			database.close();
		}
	}
	
	private void verifyDisk( VerifyDatabase database, BackupFile disk, boolean skipSwapFile ) throws VhdException, VmException,  IOException, InterruptedException, SQLException
	{
		long disk_id;
		disk_id = mountDisk( disk );
		// -1 from mountDisk means the mount failed and is reported as an IOException.
		if( disk_id != -1 )
		{
			try
			{
				Iterator iterator = partitions.iterator();
				while( iterator.hasNext() && ! logger.isCancelled() )
				{
					MountedDisk partition = ( MountedDisk )iterator.next();
					fileCount = 0;
					logger.logInfo( "Browsing partition \"" + partition.getPath() + "\"" );
					verifyPartition( database, partition, skipSwapFile );
					// Waiting first means every row of this partition is inserted before the
					// commit and before fileCount is logged.
					waitForTasks();
					database.commitChanges( true );

					logger.logInfo( "Number of files proceed in partition \"" + partition.getPath() + "\": " + fileCount );
				}
			} finally {
				// The disk is unmounted even on cancellation or error, once submitted reads finish.
				waitForTasks();
				unmountDisk( disk_id );
			}
		}
		else
		{
			throw new IOException( "Failed to mount " + disk.getDiskName() );
		}
		logger.logInfo( "Finished to build verify database for virtual disk \"" + disk.getDiskName() + "\"" );
	}
	
	protected abstract long mountDisk( BackupFile disk ) throws VhdException, VmException, InterruptedException, SQLException;

	protected abstract void unmountDisk( long diskId ) throws VhdException;
	
	protected FileEntry2 getFile( String path )
	{
		return FileUtil.getFileStat( path, false );
	}
	
	protected ChildIterator listChildren( String path )
	{
		return ChildIterator.open( path );
	}

	/**
	 * ReadFileTask treats a null stream from here as checksum -1.
	 */
	protected InputStream openStream( String path )
	{
		return StreamUtil.open( path, true );
	}
}

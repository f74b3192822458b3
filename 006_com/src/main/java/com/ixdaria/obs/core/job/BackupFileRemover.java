/*
 * Runs on its own thread to delete either a user's whole backup set or selected files from it, as
 * described by a RemoveRequest. run calls removeBackupFiles, which registers a delete operation,
 * logs the start, calls deleteFiles, and unregisters the operation in a finally block. deleteFiles
 * picks the path: with no includes the whole set is removed and its statistics reset; otherwise
 * the request collects files, statistics are updated, the index is released and the file logs are
 * written. The request's done flag is shared state, set on a whole-set delete or on any failure
 * and read back by isDeleteBackupSet.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.bfs.BackupFileCollector;
import com.ixdaria.afc.bfs.BackupFileException;
import com.ixdaria.afc.bfs.BackupFileRecord;
import com.ixdaria.afc.bfs.BackupFileStoreException;
import com.ixdaria.afc.bfs.BackupFileTotals;
import com.ixdaria.afc.bfs.basic.RemoveRequest;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cop.opn.OpnDelete;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.text.MessageFormat;
import java.util.ArrayList;

public class BackupFileRemover extends Thread
{
	private final String logPrefix = "[Thread][Job][BackupFileRemover]";
	
	private RemoveRequest fileSet;
	private User user;
	private String jobName;
    /**
     * Filled while run executes, so reading them before the thread ends may show partial lists.
     */
    private ArrayList deletedFiles;
    private ArrayList retentionFiles;
    /**
     * Holds the request's message after a per-file delete; stays empty after a whole-set delete or
     * a failure.
     */
    private String lastPath;

	public BackupFileRemover( RemoveRequest fileSet, User user, String jobName )
	{
		this.fileSet = fileSet;
		this.user = user;
		this.jobName = jobName;
		deletedFiles = new ArrayList();
		retentionFiles = new ArrayList();
		lastPath = "";
	}

	/**
	 * Returns the request's selected count, a number of entries, not bytes.
	 */
	public long getDataAreaSize()
	{
		return fileSet.getSelectedCount();
	}
	
	public long getRetentionAreaSize()
	{
		return fileSet.getSkippedCount();
	}

    public ArrayList getDeletedFiles()
    {
        return deletedFiles;
    }

    public ArrayList getRetentionFiles()
    {
        return retentionFiles;
    }

	/**
	 * Becomes true after a whole-set delete and also after any failure in removeBackupFiles,
	 * because both paths set the done flag.
	 */
	public boolean isDeleteBackupSet()
	{
		return fileSet.isDone();
	}
	
	/**
	 * Sets the done flag directly, whatever the parameter name says.
	 */
	public void setRemoveFlag( boolean cancel )
	{
		fileSet.setDone( cancel );
	}

    public String getLastPath()
    {
        return lastPath;
    }
    
    public RemoveRequest getFileSet()
    {
    	return fileSet;
    }

	/**
	 * Logs anything that escapes removeBackupFiles, such as an exception from unregister in its
	 * finally block, as a routine job error.
	 */
	@Override
	public void run()
	{
		try
		{
			removeBackupFiles();
		}
		catch( Exception e )
		{
			ServerContext.getLogManager().writeSystemLog( e.getMessage(), e, "", "", SystemLog.Type.RoutineJobError );
		}
		catch( Throwable e )
		{
			ServerContext.getLogManager().writeSystemLog( e.getMessage(), e, "", "", SystemLog.Type.RoutineJobError );
		}
	}

	private void removeBackupFiles()
	{
		String logMessage = "";
		
		try
		{
			// Registered under login name and root path; the finally block unregisters with the
			// same two keys.
			ServerContext.getOperationRegistry().register( user.getLongLoginName(), fileSet.getRootPath(), OpnDelete.class.getName(), "Delete Operation" );
			
			// Doubled single quotes are MessageFormat escapes, so a user named bob prints as User
			// = 'bob'.
			String logPattern = logPrefix + " User = ''{0}'', Backupset ID = ''{1}'', Backup job = ''{2}''";
			// If register throws first, logMessage is still empty in the error log below.
			logMessage = MessageFormat.format( logPattern,
			                                   new Object[]{ user.getName(), fileSet.getRootPath(), fileSet.getJobId() } );
			
			ServerContext.getLogManager().writeSystemLog( logMessage, user.getLongLoginName(), "", SystemLog.Type.RoutineJobInfo );
			
			deleteFiles();
		}
		catch( Exception e )
		{
		    e.printStackTrace();
            ServerContext.getLogManager().writeSystemLog( logMessage, e, user.getLongLoginName(), "", SystemLog.Type.RoutineJobError );
			// Marks the request done so the caller sees the job as finished even after an error.
			fileSet.setDone( true );
			return;
		}
        catch( Throwable e )
        {
            e.printStackTrace();
            ServerContext.getLogManager().writeSystemLog( logMessage, e, user.getLongLoginName(), "", SystemLog.Type.RoutineJobError );
            fileSet.setDone( true );
            return;
        }
		finally
		{
			ServerContext.getOperationRegistry().unregister( user.getLongLoginName(), fileSet.getRootPath(), "Delete Operation" );
		}
	}

	private void deleteFiles() throws BackupFileException, BackupFileStoreException, BackupSetException
	{
		ServerContext.prepare();
	
		// A null or empty include list means the whole backup set is removed.
		if( ( fileSet.getIncludes() == null ) || ( fileSet.getIncludes().size() == 0 ) )
		{
			deleteBackupSet();
			
			// deleteBackupSet sets done unless it throws, so statistics are reset only after a
			// whole-set delete that succeeds.
			if( fileSet.isDone() )
			{
				resetStatistics( user, fileSet.getRootPath() );
			}

			if( deletedFiles.size() > 0 )
			{
			    ServerContext.getLogManager().writeFileLog( "DeleteFile", user.getName(), jobName, deletedFiles, user.getOwner() );			    
			}
		}
		else
		{
			RetentionFileCounter retentionFileCounter = new RetentionFileCounter();
			
			try
	        {
			    // A null or empty job id selects collectDeletable; any other job id selects
			    // collectRemovable. Both fill the counter and the two lists.
			    if( ( fileSet.getJobId() == null ) || ( "".equals( fileSet.getJobId() ) ) )
			    {
                    fileSet.collectDeletable( retentionFileCounter, deletedFiles, retentionFiles );
                    
                    updateStatistics( retentionFileCounter, user, fileSet.getRootPath() );
                    lastPath = fileSet.getMessage();
			    }
			    else
			    {
    				fileSet.collectRemovable( retentionFileCounter, deletedFiles, retentionFiles );
    
    				updateStatistics( retentionFileCounter, user, fileSet.getRootPath() );
    				lastPath = fileSet.getMessage();
			    }
	        }
			finally
			{
			    // Runs in finally, so the index is released even if collecting throws; the file
			    // logs below are then skipped.
			    ServerContext.getIndexManager().release( fileSet.getFileStore(), fileSet.getJobId(), true, true );
			}

			if( deletedFiles.size() > 0 )
			{
			    ServerContext.getLogManager().writeFileLog( "DeleteFile", user.getName(), jobName, user.getBackupSet( fileSet.getRootPath() ).getName(), fileSet.getJobId(), deletedFiles, user.getOwner() );
			}
			
			if( retentionFiles.size() > 0 )
			{
			    // Retention files are logged along with the request's message as an extra field.
			    ServerContext.getLogManager().writeFileLog( "DeleteFile", user.getName(), jobName, user.getBackupSet( fileSet.getRootPath() ).getName(), fileSet.getJobId(), retentionFiles, fileSet.getMessage(), user.getOwner() );
			}
			
		}
	}

	private void deleteBackupSet() throws BackupSetException
	{
		String backupSetId = fileSet.getRootPath();
		
		// Fails before the index is released or the request is cancelled, so nothing is touched
		// for an unknown set.
		if( user.getBackupSet( backupSetId ) == null )
		{
			throw new BackupSetException( "[BackupFileRemover.deleteBackupSet] Backup Set = '" + backupSetId + "' not found" );
		}

        ServerContext.getIndexManager().release( fileSet.getFileStore(), fileSet.getJobId(), true, true );
		fileSet.cancel();
		// One record with size 0 and type BSET stands for the whole set in the file log.
		deletedFiles.add( new BackupFileRecord( 0L, user.getBackupSet( backupSetId ).getName(), "", "", "BSET" ) );

		fileSet.setDone( true );
	}

	/**
	 * Updates one area at most. A negative dataSize wins, and retention is checked only otherwise:
	 * dataSize -500 with retentionSize -200 updates only the data area. If neither total is
	 * negative, only user.write runs.
	 */
	private void updateStatistics( BackupFileCollector info, User user, String backupSetId )
	{
		BackupFileTotals totals = info.getTotals();
		
		if( totals.dataSize < 0 )
		{
		    // data area shrank
            BackupSet backupSet = user.getBackupSet( backupSetId );
            // With no backup set or an empty destination id, the update goes to a new Statistics
            // object that is not stored back.
            String obsDestinationID = "";
            Statistics st = new Statistics();
            if( backupSet != null )
            {
                obsDestinationID = backupSet.getDestinationSettings().getObsDestinationID();
                if( ! "".equals( obsDestinationID ) )
                {
                    st = backupSet.getDestinationSettings().getDestination( obsDestinationID ).getStatistics();
                }
            }
		    
			user.getBackupSet( backupSetId );
			st.updateStatistics( StatisticsBean.Type.DATA_AREA, totals.dataCount, totals.dataSize, totals.dataCompressedSize );
			
			if( ! "".equals( obsDestinationID ) )
			{
			    backupSet.getDestinationSettings().getDestination( obsDestinationID ).setStatistics( st );
			}

		}
		else if( totals.retentionSize < 0 )
		{
		    // retention area shrank
            BackupSet backupSet = user.getBackupSet( backupSetId );
            String obsDestinationID = "";
            Statistics st = new Statistics();
            if( backupSet != null )
            {
                obsDestinationID = backupSet.getDestinationSettings().getObsDestinationID();
                if( ! "".equals( obsDestinationID ) )
                {
                    st = backupSet.getDestinationSettings().getDestination( obsDestinationID ).getStatistics();
                }
            }
			st.updateStatistics( StatisticsBean.Type.RETENTION_AREA, totals.retentionCount, totals.retentionSize, totals.retentionCompressedSize );
			
            if( ! "".equals( obsDestinationID ) )
            {
                backupSet.getDestinationSettings().getDestination( obsDestinationID ).setStatistics( st );
            }

		}

		// Saves the user whether or not either branch ran.
		user.write();
	}

	/**
	 * Resets the destination's statistics only when the set exists and its destination id is
	 * non-empty; user.write runs in every case.
	 */
	private void resetStatistics( User user, String backupSetId )
	{
        BackupSet backupSet = user.getBackupSet( backupSetId );
        String obsDestinationID = "";
        Statistics st = new Statistics();
        if( backupSet != null )
        {
            obsDestinationID = backupSet.getDestinationSettings().getObsDestinationID();
            if( ! "".equals( obsDestinationID ) )
            {
                st = backupSet.getDestinationSettings().getDestination( obsDestinationID ).getStatistics();
                st.reset();
            }
        }
                
        user.write();		
	}
}

/*
 * Tracks pending deletes for the backup in a temporary database table next to the queued changes.
 * An entry is a DeleteFileValue of a file key and directory indices. The table lets the same
 * delete be queued only once and be withdrawn later. open creates the table and close drops it, so
 * addDelete and removeDelete need the table to be open. Every mutating method is synchronized.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * File change table for the SharePoint backup, keeping pending deletes in a temporary table.
 */
public class Office365FileChangeTable extends FileChangeTableBase
{
    private TemporaryTable deleteTable;

    public Office365FileChangeTable( Database database ) throws BlockDbException
    {
        super( database );
    }

    @Override
    public void open( boolean isReadOnly ) throws BlockDbException
    {
        super.open( isReadOnly );

    	// Created after the base open, on the database that open prepared.
    	this.deleteTable = database.createTemporaryTable( DeleteFileValue.class, 0 );
    }

    @Override
    public synchronized void close()
    {
        // Dropped before the base close; the reference is cleared so a second close does nothing.
        if ( database != null && deleteTable != null )
        {
            deleteTable.drop();
            deleteTable = null;
        }

        super.close();
    }

    @Override
    public synchronized boolean addDelete( BackupFileLocal bf, ArrayList alDirIdx )
    {
        try
        {
            String path = bf.getKey();
            DeleteFileValue dfv = new DeleteFileValue( path, alDirIdx );

            // A delete with the same key and equal indices is already queued, so this one is
            // rejected with false.
            if ( deleteTable.findOne( dfv ) != null )
            	return false;

            FileChangeType changeType = ( bf.isDir() ? FileChangeType.DELETE_DIRECTORY : FileChangeType.DELETE_FILE );

            bf.setChangeAndIndexPath( changeType, alDirIdx );

            // A file that reports ready after the change is set returns true without being queued
            // or recorded in the table.
            if ( bf.isReady() )
            	return true;

            changes.queueChange( bf );

            if ( debug )
            {
                String msg = "[Office365SharePointOnlineBackupFileChangeTable.addDelete] bf=" + bf.toString();
                System.out.println( msg );
            }

            // Recorded only after the change is queued, so a failed queueChange leaves no table
            // entry.
            deleteTable.insert( dfv );

            if ( debug )
            {
                String msg = "[Office365SharePointOnlineBackupFileChangeTable.addDelete] , cdfv=" + dfv;
                System.out.println( msg );
            }
            return true;
        }
        catch ( Exception e ) 
        {
        	
            String reason = describeException( e );

            logMessage( "[Office365SharePointOnlineBackupFileChangeTable] Cannot add delete to Table reason:" + reason );

            e.printStackTrace();
            // Failures are logged and printed, then rethrown to the caller.
            throw e;
        }
    }

    @Override
    public synchronized boolean removeDelete( BackupFileLocal bf, ArrayList alDirIdx ) throws SQLException
    {
        try
        {
            String path = bf.getKey();
            // Looks up by path and the given directory indices, matching the entry that addDelete
            // recorded.
            DeleteFileValue dfv = ( DeleteFileValue )deleteTable.findOne( new DeleteFileValue( path, alDirIdx ) );
            if ( dfv == null )
            {
            	return false;
            }

            deleteTable.delete( dfv );
            
            FileChangeType changeType = ( bf.isDir() ? FileChangeType.DELETE_DIRECTORY : FileChangeType.DELETE_FILE );
            // Restores the indices from the stored entry, copied into a new list, before removing
            // the queued change. The result of removeChange becomes the return value.
            bf.setChangeAndIndexPath( changeType, new ArrayList( dfv.getDirIndices() ) );

            return changes.removeChange( bf );
        }
        catch ( Exception e )
        {
            String reason = describeException( e );

            logMessage( "[Office365SharePointOnlineBackupFileChangeTable] Cannot remove delete from table. Reason = "  + reason );

            e.printStackTrace();
            throw e;
        }
    }
}

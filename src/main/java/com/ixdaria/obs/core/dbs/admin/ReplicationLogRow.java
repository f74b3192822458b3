/*
 * Holds one replication log row, built either from parsed text columns or from typed values, and
 * turns it back into columns through getColumns for the LogEntry2 interface. The column order is
 * timestamp in epoch milliseconds, numeric type, message, source, user and backup set name.
 * getColumns writes the columns in the same order the first constructor reads them.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.cbs.LogEntry2;

import java.io.File;
import java.util.Date;

/** Define a row for replication log data. */
public class ReplicationLogRow implements LogEntry2
{
    private java.util.Date timestamp;
    private File file;
    /**
     * Stays -1 when the type column is absent.
     */
    private int type = -1;
    private String message;
    private String source, backupSetName, user;
    private int rowIndex = 0;

    public ReplicationLogRow( File aFile, String[] aColumns )
    {
        file = aFile;
        try
        {
            // Each column is read only if the array is long enough, so a short row leaves the
            // later fields null.
            if( aColumns != null && aColumns.length > 0 )
            {
                timestamp = new java.util.Date( Long.parseLong( aColumns[ 0 ] ) );
            }
            if( aColumns != null && aColumns.length > 1 )
            {
                type = Integer.parseInt( aColumns[ 1 ] );
            }

            if( aColumns != null && aColumns.length > 2 )
            {
                message = aColumns[ 2 ];
            }

            if( aColumns != null && aColumns.length > 3 )
            {
                source = aColumns[ 3 ];
            }

            if( aColumns != null && aColumns.length > 4 )
            {
                user = aColumns[ 4 ];
            }

            if( aColumns != null && aColumns.length > 5 )
            {
                backupSetName = aColumns[ 5 ];
            }
        }
        catch( Exception e )
        {
            // A failure to parse the timestamp or the type lands here. The timestamp becomes epoch
            // -1 and the message is replaced by the error text, while fields set before the
            // failure keep their values; for example ["1000", "x"] ends with timestamp -1 and type
            // -1.
            timestamp = new java.util.Date( -1 );
            message = "[ReplicationLog.Row.<init>] Error in parsing a log row: '" + e.getMessage() + "'";
        }
    }

    /**
     * The user argument comes before the backup set name, matching the column order.
     */
    public ReplicationLogRow( File aFile, Date aTimestamp, int aType, String aMessage, String aSource, String aUser, String aBackupSetName )
    {
        file = aFile;
        timestamp = aTimestamp;
        type = aType;
        message = aMessage;
        source = aSource;
        user = aUser;
        backupSetName = aBackupSetName;
    }

    @Override
    public final String[] getColumns()
    {
        return new String[] 
        {
                Long.toString( timestamp.getTime() ),
                Integer.toString( type ),
                message,
                source,
                user,
                backupSetName 
        };
    }

    @Override
    public final java.util.Date getTimestamp()
    {
        return (timestamp);
    }

    @Override
    public final File getFile()
    {
        return file;
    }

    public final int getType()
    {
        return type;
    }

    public final String getMessage()
    {
        return message;
    }

    public String getUser()
    {
        return user;
    }

    public String getBackupSetName()
    {
        return backupSetName;
    }
}

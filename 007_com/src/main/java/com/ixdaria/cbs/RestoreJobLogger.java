/*
 * Job logger for restore jobs, with logs at <log dir>/<backup set>/Restore/<job>.log. The
 * name-based constructor makes sure that file exists before the logger is built.
 * moveToRestoreFolder moves logs from the older <backup set>.restore folder into the Restore
 * folder.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.ProfileInfo;

import java.io.File;

public class RestoreJobLogger
    extends
    BackupJobLogger
{
    protected RestoreJobLogger( ProfileInfo info, File dir )
    {
        super( info, dir );
    }

    public RestoreJobLogger( ProfileInfo info, String bsetName, String jobName )
    {
        // ensure is true, so the directory and log file are prepared before the logger is built.
        this( info, getRestoreLogFile( info.getLogDir(), bsetName, jobName, true ), bsetName, jobName );
    }

    public RestoreJobLogger( ProfileInfo info, File dir, String bsetName, String jobName )
    {
        this( info, dir );
        this.bsetName = bsetName;
        this.logName = jobName;
    }

    public static File getRestoreDir( File logsDir, String bsetName )
    {
        File jobsetDir = new File( logsDir, bsetName );
        return new File( jobsetDir, "Restore" );
    }

    public static void moveToRestoreFolder( ProfileInfo info, String bsetName )
    {
        File logsDir = info.getLogDir();
        File jobsetDir = new File( info.getLogDir(), bsetName );

        File oldLogDir = new File( logsDir, bsetName + ".restore" );
        File newLogDir = new File( jobsetDir, "Restore" );

        // The target is the same folder getRestoreDir builds, so moved logs land where new restore
        // logs are written.
        moveLogs( oldLogDir, newLogDir );
    }

    @Override
    protected String getThreadPrefix()
    {
        return "[Thread-RestoreJobLogger] ";
    }
    
    public static File getRestoreLogFile( File logsDir, String bsetName, String logName, boolean ensure )
    {
        File restoreDir = getRestoreDir( logsDir, bsetName );
        String logFileName = logName + ".log";
        File logFile = new File( restoreDir, logFileName );
        
        // With ensure false, only the path is computed.
        if ( ensure )
        {
            ensureLogFile( restoreDir, logFile );
        }
        
        return logFile;
    }
}

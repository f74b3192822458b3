/*
 * Job logger for decrypt jobs. Each job logs to <log dir>/<backup set>/Decrypt/<job>.log, and the
 * logger's thread gets its own prefix.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.ProfileInfo;

import java.io.File;

public class DecryptJobLogger
    extends
    RestoreJobLogger
{
    protected DecryptJobLogger( ProfileInfo info, File dir )
    {
        super( info, dir );
    }

    public DecryptJobLogger( ProfileInfo info, String bsetName, String job )
    {
        // The log file path is only computed here; no step creates the folder or the file first.
        this( info, new File( DecryptJobLogger.getLogDir( info, bsetName ), job + ".log" ) );
        this.bsetName = bsetName;
        this.logName = job;
    }

    public static File getLogDir( ProfileInfo info, String bsetName )
    {
        File jobsetDir = new File( info.getLogDir(), bsetName );
        return new File( jobsetDir, "Decrypt" );
    }

    @Override
    protected String getThreadPrefix()
    {
        return "[Thread-DecryptJobLogger] ";
    }
}

package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Date;
import java.util.Locale;

class SystemLog
    extends TaskBase
{
    /**
     * The base directory under which the "log" folder is located.
     */
    private File baseDir;

    public SystemLog( File dir, Locale locale )
    {
        // The log path is computed before the superclass is built, so it uses the date stamp at
        // construction time.
        super( logFile( systemDir( AppDirs.getDir( dir, "log" ) ) ), locale );
        this.baseDir = dir;
    }

    private static File systemDir( File dir )
    {
        return new File( dir, "System" );
    }

    private static File logFile( File dir )
    {
        return new File( dir, DateParser.getDateStamp() + ".log" );
    }

    @Override
    protected MappingRecord newRow( File file, String[] strs )
    {
        return new LogRow( file, strs, locale );
    }

    /**
     * Switch to the current log file and append a row to it.
     *
     * @param text     The message of the row.
     * @param logLevel The log level of the row.
     * @param category The category of the row.
     */
    public void writeLog( String text, String logLevel, String category )
    {
        // Recomputed on every write so that rows go to the file for the current date stamp rather
        // than the one fixed at construction.
        logFile = logFile( systemDir( AppDirs.getDir( baseDir, "log" ) ) );
        addRow( new LogRow( logFile, new Date(), DateParser.getLocalTime(), logLevel, category, text ) );
    }
}

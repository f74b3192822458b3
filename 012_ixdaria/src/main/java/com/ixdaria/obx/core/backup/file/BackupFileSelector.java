/*
 * Holds the selection flags (multiple-host, deep scan, ignore-access) that constructors set, and
 * supplies helpers that build file filters and resolve a backup file's name through a cloud
 * storage. The two-argument resolveName delegates to the three-argument form with a null pattern,
 * and subclasses can override it to pass a pattern of their own.
 */
package com.ixdaria.obx.core.backup.file;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.sharepoint.FileFilter3;
import com.ixdaria.sharepoint.TransferState;

public class BackupFileSelector
{
    protected boolean multipleHost;
    protected boolean deepScan = false;
    protected boolean ignoreAccess = false;

    public BackupFileSelector( BackupSet backupSet )
    {
        // A null backup set leaves multipleHost false.
        if( backupSet != null && backupSet.isMultipleHostBackupSet() )
        {
            multipleHost = true;
        }
        else
        {
            multipleHost = false;
        }
    }

    public BackupFileSelector( boolean bMultipleHost )
    {
        // The deep scan flag defaults to false here.
        this( bMultipleHost, false );
    }

    public BackupFileSelector( boolean bMultipleHost, boolean deepScan )
    {
        this.multipleHost = bMultipleHost;
        this.deepScan = deepScan;
    }

    protected String resolveName( BackupFile backupFile, CloudStorage cloudManager )
    {
        return resolveName( backupFile, cloudManager, null );
    }

    protected boolean isMultipleHost()
    {
        return multipleHost;
    }

    protected boolean isDeepScan()
    {
        return deepScan;
    }

    /**
     * The boolean argument is not read; the matcher is built from dirStartPattern alone.
     */
    protected static TransferState createPatternMatcher( boolean b, String dirStartPattern )
    {
        return new TransferState( dirStartPattern );
    }

    protected static FileFilter3 createAllFilesFilter()
    {
        // Joins the index file patterns with the block file patterns and passes ".*" as the final
        // argument.
        return new FileFilter3( false, true,
                                BackupFileNames.joinPatterns( BackupFileNames.getIndexFilePatterns(), BackupFileNames.getBlockFilePatterns( true, true ) ),
                                ".*" );
    }

    protected static FileFilter3 createBackupInfoFilter()
    {
        // Passes null for the third argument and a pattern built from the single name
        // backupInfo.db.
        return new FileFilter3( false, true,
                                null, BackupFileNames.toPattern( new String[]{ "backupInfo.db" } ) );
    }

    /**
     * strPattern may be null, as the two-argument overload passes it.
     */
    protected String resolveName( BackupFile backupFile, CloudStorage cloudManager, String strPattern )
    {
        return backupFile.getName( cloudManager, strPattern );
    }
}

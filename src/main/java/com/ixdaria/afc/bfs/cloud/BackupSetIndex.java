package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupSetLocator;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.DeltaConstants;
import com.ixdaria.cbs.FileStorage;

import java.io.File;

/**
 * Locates a backup set's home and its "files" and "blocks" folders.
 */
public class BackupSetIndex implements BackupSetLocator, IConstant, DeltaConstants
{ /**
     * "&lt;BackupSetHome&gt;/files" means "files" directly under "&lt;BackupSetHome&gt;".
     */
    public static String toFilesDir( String ssBackupSetHome )
    {
        return ssBackupSetHome + "/" + "files" ;
    }

    /**
     * "&lt;BackupSetHome&gt;/blocks" means "blocks" directly under "&lt;BackupSetHome&gt;".
     */
    public static String toBlocksDir( String ssBackupSetHome )
    {
        return ssBackupSetHome + "/" + "blocks" ;
    }

    /**
     * "&lt;UserID&gt;-&lt;BackupSetID&gt;" when the flag is set (always for set "0"), else the set ID.
     */
    public static String buildBackupSetHome(String sUserID, String backupSetID, boolean bBackupSetHomeIncludeUserID)
    {
        boolean bBSHomeIncludeUserID = (bBackupSetHomeIncludeUserID | StringUtil.isEqual("0", backupSetID));

        if (bBSHomeIncludeUserID && (sUserID == null || "".equals(sUserID)))
        {
            throw new IllegalArgumentException("[BackupSetIndex.getBackupSetHome] If bBackupSetHomeIncludeUserID is true, sUserID cannot be NULL.");
        }

        return (bBSHomeIncludeUserID ? sUserID + "-" : "") + backupSetID;
    }

    @Override
    public FileStorage getFileStore()
    {
        return fileStore ;
    }

    public String getBackupSetId()
    {
        return backupSetId ;
    }

    @Override
    public String getBackupSetHome()
    {
        return backupSetHome ;
    }

    public String getFilesDir()
    {
        return BackupSetIndex.toFilesDir( backupSetHome ) ;
    }

    public String getBlocksDir()
    {
        return BackupSetIndex.toBlocksDir( backupSetHome ) ;
    }

    @Override
    public boolean isRemote()
    {
        // This index always lives on local storage.
        return false;
    }

    /**
     * Returns the given relative path unchanged.
     */
    @Override
    public String resolvePath( String ssRelativePath )
    {
        return ssRelativePath ;
    }

    protected FileStorage fileStore ;

    @Override
    public String toString()
    {
        return "BackupSetIndex{" +
                "fIndexDir=" + indexDir +
                ", sBackupSetHome='" + backupSetHome + '\'' +
                ", sBackupSetName='" + backupSetName + '\'' +
                '}' ;
    }

    protected String backupSetId ;
    protected String backupSetName ;

    protected String backupSetHome ;

    protected File indexDir ;
    private static final String debugProperty = System.getProperty( "com.ixdaria.afc.bfs.BackupSetIndex.debug" ) ;
    /**
     * Enabling debug also enables info; the shared bfsDebug flag enables both.
     */
    private static final boolean debugEnabled = bfsDebug || "true".equalsIgnoreCase( debugProperty ) ;
    private static final String infoProperty = System.getProperty( "com.ixdaria.afc.bfs.BackupSetIndex.info" ) ;
    protected static final boolean infoEnabled = debugEnabled || "true".equalsIgnoreCase( infoProperty ) ;

    public static final boolean tuningEnabled = "true".equalsIgnoreCase( System.getProperty( "internal.com.ixdaria.afc.bfs.BackupSetIndex.tuning" ) ) ;
}

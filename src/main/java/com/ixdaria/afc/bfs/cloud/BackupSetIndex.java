package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileSystem;
import com.ixdaria.afc.bfs.BackupJobInfoIterator;
import com.ixdaria.afc.bfs.BackupLocation;
import com.ixdaria.afc.bfs.BackupSetLocator;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.DeltaConstants;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.GeneralEvent;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Locates a backup set's home and its "files" and "blocks" folders. It is also the base of the
 * SQLite index (BackupSetIndexDB), with the v10 index base's own small members (see below).
 */
public class BackupSetIndex implements BackupFileSystem, BackupSetLocator, BackupLocation, IConstant, DeltaConstants
{
    public BackupSetIndex()
    {
    }

    /**
     * The v10 index constructor (007 copy): keeps the set's names, home, index folder, access mode and
     * event sinks, creating the home folder when the index folder is missing. The v10 base then opened its
     * own legacy block index (initIndex); the subclasses open theirs (BackupSetIndexDB opens SQLite).
     */
    protected BackupSetIndex(String backupSetID, String backupSetName, String backupSetHome, File indexDir, String accessMode, GeneralEvent abstractLogger, CorruptedIndexEvent context, boolean readOnly, boolean errorFix)
    {
        this.backupSetId = backupSetID;
        this.backupSetName = backupSetName;
        this.indexDir = indexDir;
        this.backupSetHome = backupSetHome;
        if (!indexDir.exists())
        {
            File backupSetHomeDir = indexDir.getParentFile();
            if (backupSetHomeDir != null && !backupSetHomeDir.exists())
            {
                backupSetHomeDir.mkdirs();
            }
        }
        this.logger = abstractLogger;
        this.context = context;
        this.accessMode = accessMode;
    }

    /**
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

    public String getHomeBlocksDir()
    {
        return toBlocksDir(backupSetHome);
    }

    @Override
    public FileStorage getFileSystem()
    {
        return fileStore;
    }

    @Override
    public boolean isLocal()
    {
        return !isRemote();
    }

    /**
     * The folder of the index database (see getLocation).
     */
    @Override
    public String getRootPath()
    {
        return getLocation();
    }

    public String getLocation()
    {
        return null;
    }

    // The members below are the v10 (007) index base's own small ones, which the SQLite index
    // (BackupSetIndexDB) overrides and the cloud engine calls on its index; the v10 base's legacy
    // block-index bodies (open/commit/list over its own bdb) are not in this class.
    public String getBackupSetName()
    {
        return backupSetName;
    }

    public String getJobFilesPath()
    {
        return resolveFilesPath(backupSetHome, backupSetId);
    }

    public String getHomeFilesDir()
    {
        return toFilesDir(backupSetHome);
    }

    protected static String resolveFilesPath(String backupSetHome, String backupSetID)
    {
        String sJobFilesPath;
        String sHomeParent = FileUtil.getParent(backupSetHome);

        if (sHomeParent == null)
        {
            sJobFilesPath = "/files/" + backupSetID;
        }
        else
        {
            if (sHomeParent.endsWith("/"))
            {
                sJobFilesPath = sHomeParent + "files/" + backupSetID;
            }
            else
            {
                sJobFilesPath = sHomeParent + "/files/" + backupSetID;
            }
        }
        return sJobFilesPath;
    }

    public boolean isClosed()
    {
        return indexClosed;
    }

    @Override
    public boolean isReadOnly()
    {
        return false;
    }

    @Override
    public String normalizePath(String path)
    {
        return path;
    }

    public boolean supportsRecovery()
    {
        return false;
    }

    public BackupFileCursor getBackupFiles(String sBackupJob, int iBlockSet, long lRightAfterJob)
    {
        throw new RuntimeException("[BackupSetIndex.getBackupFiles] Unsupported method");
    }

    public BackupFileCursor getBackupFilesByJob(String backupJob) throws BackupSetIndexException
    {
        throw new RuntimeException("[BackupSetIndex.getBackupFilesByByJob] Unsupported method");
    }

    public int getMaxBlockSeq(String backupJob) throws BackupSetIndexException
    {
        throw new RuntimeException("[BackupSetIndex.getMaxBlockSeq] Unsupported method");
    }

    public void checkAndUpdateMaxBlockSeq(String backupJob, int iBlockSet) throws BackupSetIndexException
    {
        throw new RuntimeException("[BackupSetIndex.checkAndUpdateMaxBlockSeq] Unsupported method");
    }

    public BackupJobInfoIterator getBackupJobInfo(String sBackupJob) throws BackupSetIndexException
    {
        throw new RuntimeException("[BackupSetIndex.getBackupJobInfo] Unsupported method");
    }

    public BackupFileCursor getBackupFilesByRange(String backupJob, String sStartPath, String sEndPath, String sType)
    {
        throw new RuntimeException("[BackupSetIndex.getBackupFiles] unsupported method");
    }

    public long getDirRowId(long backupFileRowId, String fullPath)
    {
        throw new RuntimeException("[BackupSetIndex.getDirRowID] unsupported method");
    }

    public BackupFileCursor listWholeFileTable(long fileTableIndex)
    {
        throw new RuntimeException("[BackupSetIndex.listWholeFileTable] unsupported method");
    }

    public BackupFileCursor listWholeFileAndDirTable(long fileTableRowIndex, AtomicLong counter)
    {
        throw new RuntimeException("[BackupSetIndex.listWholeFileAndDirTable] unsupported method");
    }

    protected synchronized void replaceBackupFile(BackupFile oldBf, BackupFile newBf) throws BackupSetIndexException, BackupSetIndexClosedException
    {
        throw new RuntimeException("[BackupSetIndex.updateBackupFile] unsupported method");
    }

    protected synchronized void updateLinkAttributes(BackupFile linkBf, BackupFile onDiskBf, boolean bKeepFID) throws BackupSetIndexException, BackupSetIndexClosedException
    {
        throw new RuntimeException("[BackupSetIndex.updateLinkAttributes] unsupported method");
    }

    protected synchronized void retainBackupFile(BackupFile bf, String backupSetId, String backupJob, String asLabel) throws BackupSetIndexException, BackupSetIndexClosedException
    {
        throw new RuntimeException("[BackupSetIndex.retainBackupFile] unsupported method");
    }

    protected synchronized void updateBlockInfo(BackupFile bf) throws BackupSetIndexException
    {
        throw new RuntimeException("[BackupSetIndex.updateBlockInfo] unsupported method");
    }

    protected synchronized void moveBackupFile(BackupFile oldFrom, BackupFile newTo)
    {
        throw new RuntimeException("[BackupSetIndex.moveBackupFile] unsupported method");
    }

    protected BackupFileKey createBackupFileKey(String sBackupJob, BackupFile bf)
    {
        return createBackupFileKeyAt(sBackupJob, bf, -1);
    }

    protected BackupFileKey createBackupFileKeyAt(String sJobId, BackupFile bf, long bfid)
    {
        return new BackupFileKey(sJobId, bf);
    }

    protected BackupFileKey createPathMinKeyAt(String sJobId, String sFullPath, long bfid, String fileType)
    {
        return createBackupFileKeyAt(sJobId, BackupFile.getPathMin(sFullPath, fileType), bfid);
    }

    protected BackupFileKey createPathMaxKeyAt(String sJobId, String sFullPath, long bfid, String fileType)
    {
        return createBackupFileKeyAt(sJobId, BackupFile.getPathMax(sFullPath, fileType), bfid);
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

    protected GeneralEvent logger;
    protected CorruptedIndexEvent context;
    protected String accessMode;
    protected volatile boolean disposed = false;
    protected volatile boolean indexClosed = false;
    protected String errorMessage = null; // Corresponds to disposed above
    private static final String debugProperty = System.getProperty( "com.ixdaria.afc.bfs.BackupSetIndex.debug" ) ;
    /**
     * Enabling debug also enables info; the shared bfsDebug flag enables both.
     */
    private static final boolean debugEnabled = bfsDebug || "true".equalsIgnoreCase( debugProperty ) ;
    private static final String infoProperty = System.getProperty( "com.ixdaria.afc.bfs.BackupSetIndex.info" ) ;
    protected static final boolean infoEnabled = debugEnabled || "true".equalsIgnoreCase( infoProperty ) ;

    public static final boolean tuningEnabled = "true".equalsIgnoreCase( System.getProperty( "internal.com.ixdaria.afc.bfs.BackupSetIndex.tuning" ) ) ;
}

package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileSystem;
import com.ixdaria.afc.bfs.BackupJobInfoIterator;
import com.ixdaria.afc.bfs.BackupLocation;
import com.ixdaria.afc.bfs.BackupSetLocator;
import com.ixdaria.afc.bfs.MultiBackupFileIterator;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.db.bdb.BlockFileCorruptedException;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.db.bdb.BptreeFileNotFoundException;
import com.ixdaria.afc.db.bdb.ConcurrentAccessException;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb2.BlockDB;
import com.ixdaria.afc.db.bdb2.BlockDBConfig;
import com.ixdaria.afc.db.bdb2.BlockDBConfig$AutoExtendConfigEntry;
import com.ixdaria.afc.db.bdb2.BlockDBConfig$DataFileConfigEntry;
import com.ixdaria.afc.db.bdb2.BlockDBConfig$FreeNodeConfigEntry;
import com.ixdaria.afc.db.bdb2.BlockDBConfig$JournalConfigEntry;
import com.ixdaria.afc.db.bdb2.BlockFile;
import com.ixdaria.afc.db.bdb2.IBlockDB;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.LocalizedException;
import com.ixdaria.cbs.LocalizedMessageKey;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

public class BackupSetIndex implements BackupFileSystem, BackupSetLocator, BackupLocation, IConstant, IRestoreDrillConstants, DeltaConstants
{
    protected static final String debugProperty = System.getProperty("com.ixdaria.afc.bfs.BackupSetIndex.debug");
    protected static final boolean debugEnabled2 = bfsDebug || "true".equalsIgnoreCase(debugProperty);

    protected static final String infoProperty = System.getProperty("com.ixdaria.afc.bfs.BackupSetIndex.info");
    protected static final boolean infoEnabled = debugEnabled2 || "true".equalsIgnoreCase(infoProperty);

    public static final boolean tuningEnabled = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.afc.bfs.BackupSetIndex.tuning"));

    protected FileStorage fileSystem;
    protected GeneralEvent logger;
    protected CorruptedIndexEvent context;
    protected File indexDir;
    protected String backupSetId;
    protected String backupSetName;
    protected String backupSetHome;
    protected String accessMode;
    protected volatile boolean disposed = false;
    protected volatile boolean indexClosed = false;
    protected IBlockDB bdb;
    protected String errorMessage = null; // Corresponds to disposed above

    protected BackupSetIndex(String sUserID, String backupSetID, String backupSetName, boolean bBackupSetHomeIncludeUserID, File indexDir, String accessMode, GeneralEvent logger, CorruptedIndexEvent context, boolean readOnly, boolean errorFix)
    {
        this(backupSetID, backupSetName, buildBackupSetHome(sUserID, backupSetID, bBackupSetHomeIncludeUserID), indexDir, accessMode, logger, context, readOnly, errorFix);

    }

    protected BackupSetIndex(String backupSetID, String backupSetName, String backupSetHome, File indexDir, String accessMode, GeneralEvent abstractLogger, CorruptedIndexEvent context)
    {
        this(backupSetID, backupSetName, backupSetHome, indexDir, accessMode, abstractLogger, context, true);
    }

    protected BackupSetIndex(String backupSetID, String backupSetName, String backupSetHome, File indexDir, String accessMode, GeneralEvent abstractLogger, CorruptedIndexEvent context, boolean readOnly)
    {
        this(backupSetID, backupSetName, backupSetHome, indexDir, accessMode, abstractLogger, context, readOnly, false);
    }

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
        initIndex(accessMode, readOnly, errorFix);
    }

    public static String getFilesPath(String sUserID, String backupSetID)
    {
        String sBackupsetHome = buildBackupSetHome(sUserID, backupSetID, false);
        return resolveFilesPath(sBackupsetHome, backupSetID);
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

    public static String buildBackupSetHome(String sUserID, String backupSetID, boolean bBackupSetHomeIncludeUserID)
    {
        boolean bBSHomeIncludeUserID = (bBackupSetHomeIncludeUserID | StringUtil.isEqual("0", backupSetID));

        if (bBSHomeIncludeUserID && (sUserID == null || "".equals(sUserID)))
        {
            throw new IllegalArgumentException("[BackupSetIndex.getBackupSetHome] If bBackupSetHomeIncludeUserID is true, sUserID cannot be NULL.");
        }

        return (bBSHomeIncludeUserID ? sUserID + "-" : "") + backupSetID;
    }

    public static String getFilesDirPath(String sUserID, String backupSetID, boolean bBackupSetHomeIncludeUserID)
    {
        String sBackupSetHome = buildBackupSetHome(sUserID, backupSetID, bBackupSetHomeIncludeUserID);
        return toFilesDir(sBackupSetHome);
    }

    public static String getBlocksDirPath(String sUserID, String backupSetID, boolean bBackupSetHomeIncludeUserID)
    {
        String sBackupSetHome = buildBackupSetHome(sUserID, backupSetID, bBackupSetHomeIncludeUserID);
        return toBlocksDir(sBackupSetHome);
    }

    public static String toFilesDir(String backupSetHome)
    {
        return backupSetHome + "/files";
    }

    public static String toBlocksDir(String backupSetHome)
    {
        return backupSetHome + "/blocks";
    }

    @Override
    public FileStorage getFileSystem()
    {
        return fileSystem;
    }

    public String getBackupSetId()
    {
        return backupSetId;
    }

    public String getBackupSetName()
    {
        return backupSetName;
    }

    @Override
    public String getBackupSetHome()
    {
        return backupSetHome;
    }

    public String getJobFilesPath()
    {
        return resolveFilesPath(backupSetHome, backupSetId);
    }

    public String getHomeFilesDir()
    {
        return toFilesDir(backupSetHome);
    }

    public String getHomeBlocksDir()
    {
        return toBlocksDir(backupSetHome);
    }

    // The members below are those of the 006 (v7) form of this class that the built cloud path layer
    // (afc.bfs.cloud.CloudFileSystem) reads, and the location the file cursors are given.
    @Override
    public FileStorage getFileStore()
    {
        return fileSystem;
    }

    public String getFilesDir()
    {
        return getHomeFilesDir();
    }

    public String getBlocksDir()
    {
        return getHomeBlocksDir();
    }

    /**
     * The index always lives on local storage.
     */
    @Override
    public boolean isRemote()
    {
        return false;
    }

    @Override
    public boolean isLocal()
    {
        return !isRemote();
    }

    /**
     * Returns the given relative path unchanged.
     */
    @Override
    public String resolvePath(String relativePath)
    {
        return relativePath;
    }

    /**
     * The folder of the index database (see getLocation).
     */
    @Override
    public String getRootPath()
    {
        return getLocation();
    }

    public void updateLock(long lock_id) throws BackupSetIndexClosedException
    {
        if (debugEnabled2)
        {
            String s = "[BackupSetIndex.updateBdbLockFiles][" + indexDir.getPath() + "]";
            logger.fireInfoEvent(s);
        }
        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }
        bdb.updateLockFiles(lock_id);
    }


    public void commitIndex()
    {
        if (debugEnabled2)
        {
            String s = "[BackupSetIndex.commit][" + indexDir.getPath() + "]";
            logger.fireInfoEvent(s);
        }
        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }
        try
        {
            bdb.commit();
        }
        catch (BptreeException exc2)
        {
            String s = "[BackupSetIndex.commit] Unable to commit " + bdb.getTableName();
            throw new BackupSetIndexException(s, exc2);
        }

    }

    public void deleteIndex()
    {
        if (infoEnabled)
        {
            String s = "[BackupSetIndex.deleteIndex][" + indexDir.getPath() + "]";
            logger.fireInfoEvent(s);
        }
        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }
        try
        {
            if (bdb != null)
            {
                bdb.deleteTable();
            }
            else
            {
                File fIndexFile = new File(indexDir, "index.bdb");
                fIndexFile.delete();
            }
        }
        catch (Throwable exc)
        {
            throw new BackupSetIndexException("[BackupSetIndex.delete]", exc);
        }
    }

    public boolean isClosed()
    {
        return indexClosed;
    }

    public void closeIndex(boolean commited)
    {
        if (infoEnabled)
        {
            String s = "[BackupSetIndex.closeIndex][" + indexDir.getPath() + "]";
            logger.fireInfoEvent(s);
        }
        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }
        try
        {
            if (indexClosed)
            {
                return;
            }
            if (commited)
            {
                bdb.close();
            }
            else
            {
                bdb.closeWithoutCommit();
            }
            indexClosed = true;
        }
        catch (Throwable exc)
        {
            String s = "[BackupSetIndex.closeIndex] Unable to close " + bdb.getTableName() + ". Error=" + exc.getMessage();
            BackupSetIndexError exception = new BackupSetIndexError(s, exc);
            logger.fireSystemErrorEvent(new LocalizedException(exception, ""));
        }
    }

    public IBlockDB getBdb()
    {
        return bdb;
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

    public void printHtml(byte chFrom, byte chTo) throws BackupSetIndexClosedException
    {
        if (debugEnabled2)
        {
            String s = "[BackupSetIndex.printHTML][" + indexDir.getPath() + "]";
            logger.fireInfoEvent(s);
        }
        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }
        try
        {
            BufferedWriter fwOut = new BufferedWriter(new FileWriter(bdb.getTableName() + ".htm"));
            try
            {
                bdb.printAsHtml(fwOut, chFrom, chTo);
            }
            finally
            {
                fwOut.close();
            }
        }
        catch (Throwable exc)
        {
            BackupSetIndexError exception = new BackupSetIndexError("[BackupSetIndex.printHTML] Error in printing " + bdb.getTableName(), exc);
            logger.fireSystemErrorEvent(new LocalizedException(exception, ""));
        }

    }

    public BackupFileCursor listAllBackupFiles()
    {
        Iterator iBfkIter = bdb.listRows(null, IBptree.MAX_KEY, true);
        return new BackupFileCursor(iBfkIter, null, null);
    }

    public BackupFileCursor listWholeFileTable(long fileTableIndex)
    {
        throw new RuntimeException("[BackupSetIndex.listWholeFileTable] unsupported method");
    }

    public BackupFileCursor listWholeFileAndDirTable(long fileTableRowIndex, AtomicLong counter)
    {
        throw new RuntimeException("[BackupSetIndex.listWholeFileAndDirTable] unsupported method");
    }

    public BackupFileCursor listBackupFiles() throws BackupSetIndexException
    {
        IBlockDB idbTarget = bdb;
        return listBackupFilesIn(idbTarget);
    }

    public BackupFileCursor listBackupFilesIn(IBlockDB targetIndex)
    {
        Iterator iBfkIter = targetIndex.listRows(null, IBptree.MAX_KEY, true);
        return new BackupFileCursor(iBfkIter, null, null, false);
    }

    protected BackupFileCursor listBackupFilesInRange(IBptree$IKey bfkMin, IBptree$IKey bfkMax, boolean bExcludeMax, BackupFileFilter ff)
    {
        try
        {
            Iterator iBfkIter = bdb.listRows(bfkMin, bfkMax, bExcludeMax);
            return new BackupFileCursor(iBfkIter, null, ff);
        }
        catch (Throwable exc)
        {
            String s = "[BackupSetIndex.listBackupFiles] Index corrupted.  bdb=" + (bdb == null ? "null" : bdb.getTableName()) + " bfkMin=" + (bfkMin == null ? "null" : bfkMin.toString()) + " bfkMax=" + (bfkMax == null ? "null" : bfkMax.toString()) + " bExcludeMax="
                    + bExcludeMax + " ff=" + (ff == null ? "null" : ff.toString());
            throw new BackupSetIndexException(s, exc);
        }

    }

    public BackupFileCursor listDirAndFiles(String backupJob, BackupFileFilter ff)
    {
        BackupFileCursor bfiDirs = listBackupFilesInRange(createPathMinKey(backupJob, "\u0000", IConstant.BackupFileType.DIR.getType()), createPathMaxKey(backupJob, "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", IConstant.BackupFileType.DIR.getType()), true, ff);
        BackupFileCursor bkValidateIter = listBackupFilesInRange(createPathMinKey(backupJob, "\u0000", IConstant.BackupFileType.FILE.getType()), createPathMaxKey(backupJob, "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", IConstant.BackupFileType.FILE.getType()), true, ff);
        ArrayList<BackupFileCursor> vectFiles = new ArrayList<BackupFileCursor>(2);
        vectFiles.add(bfiDirs);
        vectFiles.add(bkValidateIter);
        return new MultiBackupFileIterator(vectFiles);
    }

    protected BackupFile findFirstBackupFile(String backupJob,BackupFile bf)
    {
        if (debugEnabled2)
        {
            String s = "[BackupSetIndex.getFirstBackupFile][{0}] sBackupJob={1} bf=''{2}''";
            s = MessageFormat.format(s, indexDir.getPath(), backupJob,bf.getFullPath());
            logger.fireInfoEvent(s);
        }

        try
        {
            return findBackupFile(backupJob,bf, true);
        }
        catch (BackupSetIndexException exc)
        {
            throw exc;
        }
        catch (Throwable exc)
        {
            String s = "[BackupSetIndex.getFirstBackupFile] sBackupJob=" + backupJob + " bf=" + (bf == null ? "null" : bf.toString(null)) + " bRefreshIndex=true Error=" + exc.getMessage();
            throw new BackupSetIndexException(s, exc);
        }
    }

    protected synchronized boolean deleteBackupFile(String backupJob,BackupFile bf)
    {
        if (infoEnabled)
        {
            String s = "[BackupSetIndex.deleteBackupFile][{0}] sBackupJob={1} bf=''{2}'' ";
            s = MessageFormat.format(s, indexDir.getPath(), backupJob, bf.getFullPath());
            logger.fireInfoEvent(s);
        }
        try
        {
            deleteFromIndex(bf);
        }
        catch (Throwable t)
        {
            String s = "[BackupSetIndex.deleteBackupFile] sBackupJob=" + backupJob + " bf=" + (bf == null ? "null" : bf.toString(null));
            throw new BackupSetIndexException(s, t);
        }

        return true;
    }

    protected synchronized void updateBackupFile(BackupFile bf)
    {
        if (infoEnabled)
        {
            String s = "[BackupSetIndex.updateBackupFile][{0}] sBackupJob={1} bf=''{2}'' ";
            s = MessageFormat.format(s, indexDir.getPath(), bf.getInBackupJob(), bf.getFullPath());
            logger.fireInfoEvent(s);
        }
        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }
        try
        {
            if (bf.getRowID() == null)
            { // not in the index yet, so insert it instead
                insertBackupFile(bf.getInBackupJob(), (BackupFile) bf.clone());
            }
            else
            {
                bdb.updateRow(bf, (BackupFile) bf.clone());
            }
        }
        catch (Throwable t)
        {
            String s = "[BackupSetIndex.updateBackupFile] sBackupJob=" + bf.getInBackupJob() + " bf=" + (bf == null ? "null" : bf.toString(null));
            throw new BackupSetIndexException(s, t);
        }
    }

    protected synchronized void removeBackupFile(BackupFile bf) throws BackupSetIndexException, BackupSetIndexClosedException
    {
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

    protected synchronized void insertBackupFile(String backupJob, BackupFile bf) throws BackupSetIndexException
    {
        if (infoEnabled)
        {
            String s = "[BackupSetIndex.insertBackupFile][{0}] sBackupJob={1} bf=''{2}''";
            s = MessageFormat.format(s, indexDir.getPath(), backupJob, bf.getFullPath());
            logger.fireInfoEvent(s);
        }
        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }
        try
        {
            bdb.insertRow(createBackupFileKey(backupJob, bf), bf);
        }
        catch (Throwable t)
        {
            String s = "[BackupSetIndex.insertBackupFile] sBackupJob=" + backupJob + " bf=" + (bf == null ? "null" : bf.toString(null));
            throw new BackupSetIndexException(s, t);
        }
    }

    protected BackupFile findBackupFile(String backupJob, BackupFile bf, boolean bRefreshIndex) throws BackupSetIndexException, BackupSetIndexClosedException
    {
        if (debugEnabled2)
        {
            String s = "[BackupSetIndex.getFirstBackupFile][{0}] sBackupJob={1} bf=''{2}'' bRefreshIndex={3}";
            s = MessageFormat.format(s, indexDir.getPath(), backupJob, bf.getFullPath(), bRefreshIndex);
            logger.fireInfoEvent(s);
        }
        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }

        try
        {
            BackupFile bfTmp = (BackupFile) bdb.getValue(createBackupFileKey(backupJob, bf));

            if (bfTmp != null)
            {
                bfTmp.setLFS(fileSystem);
            }

            return bfTmp;
        }
        catch (Throwable t)
        {
            String s = "[BackupSetIndex.getFirstBackupFile] sBackupJob=" + backupJob + " bf=" + (bf == null ? "null" : bf.toString(null)) + " bRefreshIndex=" + bRefreshIndex + " Error=" + t.getMessage();
            throw new BackupSetIndexException(s, t);
        }
    }

    protected void deleteFromIndex(BackupFile f) throws BackupSetIndexClosedException
    {
        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }
        bdb.deleteRow(f);
    }

    public BackupFileCursor listFiles(String backupJob, String sFullPath, boolean bListPathChildren, BackupFileFilter ff, boolean bListDirs, boolean bListFiles, long lRightAfterJob, boolean bExcludeMax, long lTotalLimit)
    {
        if (infoEnabled)
        {
            String s = "[BackupSetIndex.listFiles][{0}] sBackupJob={1} sFullPath=''{2}'' bListPathChildren={3} ff=''{4}'' bListDirs={5} bListFiles={6} lRightAfterJob={7} bExcludeMax={8}";
            s = MessageFormat.format(s, indexDir.getPath(), backupJob, sFullPath, bListPathChildren, ff == null ? "null" : ff.toString(), bListDirs, bListFiles, lRightAfterJob, bExcludeMax);
            logger.fireInfoEvent(s);
        }
        if (sFullPath == null)
        {
            sFullPath = "";
        }
        String sSearchPath = sFullPath;
        if (sFullPath.length() > 0)
        {
            char cSeparator = FileUtil.getFileSeparator(sSearchPath);
            if ((sSearchPath.length() == 0 || sSearchPath.charAt(sSearchPath.length() - 1) != cSeparator) && bListPathChildren)
            {
                sSearchPath = sSearchPath + cSeparator;
            }

        }
        if (debugEnabled2)
        {
            String s = "[BackupSetIndex.listFiles][{0}] sSearchPath=''{1}''";
            s = MessageFormat.format(s, indexDir.getPath(), sSearchPath);
            logger.fireInfoEvent(s);
        }
        String sSearchPathMin = sSearchPath + (bListPathChildren ? "\u0000" : "");
        String sSearchPathMax = sSearchPath + (bListPathChildren ? "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff" : "");

        ArrayList<BackupFileCursor> vBfi = new ArrayList<BackupFileCursor>(4);
        if (bListDirs)
        {
            BackupFileCursor iter = listBackupFilesByKey(backupJob, createPathMinKey(backupJob, sSearchPathMin, IConstant.BackupFileType.DIR.getType()), createPathMaxKey(backupJob, sSearchPathMax, IConstant.BackupFileType.DIR.getType()),
                    bExcludeMax, ff);
            vBfi.add(iter);
        }
        if (bListFiles)
        {
            BackupFileCursor iter = listBackupFilesByKey(backupJob, createPathMinKey(backupJob, sSearchPathMin, IConstant.BackupFileType.FILE.getType()), createPathMaxKey(backupJob, sSearchPathMax, IConstant.BackupFileType.FILE.getType()),
                    bExcludeMax, ff);
            vBfi.add(iter);
        }
        return new MultiBackupFileIterator(vBfi);
    }

    protected BackupFileCursor listBackupFilesByKey(String sBackupJob, BackupFileKey bfkMin, BackupFileKey bfkMax, boolean bExcludeMax, BackupFileFilter ff)
    {
        return listBackupFilesByKeyAndMode(sBackupJob, bfkMin, bfkMax, bExcludeMax, ff, (byte) 0, (byte) 0);
    }

    protected BackupFileCursor listBackupFilesByKeyAndMode(String sBackupJob, BackupFileKey bfkMin, BackupFileKey bfkMax, boolean bExcludeMax, BackupFileFilter ff, byte modeLow, byte modeHigh)
    {
        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }
        try
        {
            Iterator iter = bdb.listRowsBounded(bfkMin, bfkMax, bExcludeMax, modeLow, modeHigh);
            return new BackupFileCursor(iter, this, ff);
        }
        catch (Throwable exc)
        {
            String s = "[BackupSetIndex.listBackupFiles] sBackupJob=" + sBackupJob + " bfkMin=" + (bfkMin == null ? "null" : bfkMin.toString()) + " bfkMax=" + (bfkMax == null ? "null" : bfkMax.toString()) + " bExcludeMax=" + bExcludeMax + " ff=" +
                    (ff == null ? "null" : ff.toString());
            throw new BackupSetIndexException(s, exc);
        }

    }

    public boolean isIndexValid() throws BackupSetIndexException, BackupSetIndexClosedException
    {
        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }
        return bdb.isValid();
    }

    public void recoverIndex(GeneralEvent logger) throws IOException, InterruptedException
    {
    BlockFile bf;
    try
    {
        bf = createBlockFile();
    }
    catch (ClassNotFoundException e)
    {
        throw new IOException(e);
    }

    File fTempDir;
    try
    {
        // Rebuild the index into a temporary "recover" folder.
        fTempDir = new File(indexDir, "recover");
        BlockDB idbNewTemp = openBlockDbInDir("index", true, "rw", true, fTempDir);
        try
        {
            BlockDB.rebuildFromDataFiles(bf, idbNewTemp, logger);
        }
        finally
        {
            idbNewTemp.close();
        }
    }
    finally
    {
        bf.close(false, false);
    }

    // Delete the files for 0/index that is corrupted.
    File[] fChildren = indexDir.listFiles();
    for (int i = 0; fChildren != null && i < fChildren.length; i++)
    {
        File fChild = fChildren[i];
        if (!fChild.isDirectory())
        {
            FileUtil.delete(fChild);
        }
    }

    // Move files from recover folder to the parent folder.
    File[] fFiles = fTempDir.listFiles();
    File fDest;
    for (int i = 0; fFiles != null && i < fFiles.length; i++)
    {
        File fSource = fFiles[i];
        if (!fSource.isDirectory())
        {
            fDest = new File(indexDir, fSource.getName());
            if (FileUtil.exists(fDest))
            {
                FileUtil.delete(fDest);
            }
            fSource.renameTo(fDest);
        }
    }
    // Delete the recover folder only if it is empty
    fTempDir.delete();
    initIndex("rw", false, false);
}

protected void initIndex(String sAccessMode, boolean bReadOnly, boolean bErrorFix)
{
    if (infoEnabled)
    {
        String s = "[BackupSetIndex.initB2B][{0}] sAccessMode={1}";
        s = MessageFormat.format(s, indexDir.getPath(), sAccessMode);
        logger.fireSystemInfoEvent(new LocalizedMessageKey(s, ""));
    }

    if ("".equals(sAccessMode))
    {
        indexClosed = true;
        return;
    }

    try
    {
        bdb = openBlockDbWithOptions("index", bErrorFix, sAccessMode, bReadOnly);
        indexClosed = false;
    }
    catch (BlockFileCorruptedException bfcExc)
    {
        throw bfcExc;
    }
    catch (ConcurrentAccessException exc)
    {
        try
        {
            if (bdb != null)
            {
                bdb.close();
            }
        }
        catch (IOException e)
        {
            // ignored
        }
        throw exc;
    }
    catch (BptreeFileNotFoundException bfnfExc)
    {
        throw bfnfExc;
    }
    catch (Throwable exc)
    {
        String s = "[BackupSetIndex.init]";
        try
        {
            deleteIndex();
        }
        catch (Throwable exc2)
        {
            throw new BackupSetIndexOpenException(s, exc2);
        }
        throw new BackupSetIndexOpenException(s, exc);
    }

}

private BlockFile createBlockFile() throws BptreeException, ClassNotFoundException
{
    boolean allowCreate = true;

    BlockDBConfig config = loadBlockDbConfig(indexDir, "index");
    Class bdbKey = Class.forName(config.getKeyClass());
    Class bdbData = Class.forName(config.getValueClass());

    return new BlockFile(fileSystem, config, indexDir, "rw", 128, 19, (byte) 9, (short) 128, bdbKey, bdbData, allowCreate, 4, 1,
            true, 16, 1, logger, false, true);

}

public BlockDB openBlockDb(String fileBaseName, boolean bErrorFix)
{
    return openBlockDbWithMode(fileBaseName, bErrorFix, accessMode);
}

public BlockDB openBlockDbWithMode(String fileBaseName, boolean bErrorFix, String accessMode)
{
    return openBlockDbWithOptions(fileBaseName, bErrorFix, accessMode, true);
}

public BlockDB openBlockDbWithOptions(String fileBaseName, boolean bErrorFix, String accessMode, boolean bReadOnly)
{
    return openBlockDbInDir(fileBaseName, bErrorFix, accessMode, bReadOnly, indexDir);
}

public BlockDB openBlockDbInDir(String fileBaseName, boolean bErrorFix, String openMode, boolean bReadOnly, File fIndexFile)
{
    boolean isJournalEnable = true;

    try
    {
        BlockDBConfig config = loadBlockDbConfig(fIndexFile, fileBaseName);
        return new BlockDB(fileSystem, config, fIndexFile, fileBaseName, bErrorFix, isJournalEnable, openMode, 128, 128, (short) 128, 19, (byte) 9,
                4, 1, 0, 0, 16, 1, logger, bReadOnly);
    }
    catch (BlockFileCorruptedException exc)
    {
        try
        {
            BlockDB.removeJournalFiles(loadBlockDbConfig(fIndexFile, fileBaseName));
        }
        catch (BptreeException e)
        {
            // ignored
        }
        throw exc;
    }
    catch (ConcurrentAccessException exc)
    {
        throw new ConcurrentAccessException("[BackupSetIndex.getBfsBbd] Unable to open index file", exc);
    }
    catch (BptreeFileNotFoundException bfnfExc)
    {
        throw bfnfExc;
    }
    catch (Throwable exc)
    {
        if (debugEnabled2)
        {
            System.out.println("********************************* Failed to open bdb. fIndexDir exists = " + fIndexFile.exists());
            try
            {
                System.out.println("******************************** fIndexDir.getAbsolutePath() " + fIndexFile.getAbsolutePath() + " fIndexDir.getCanonicalPath "
                        + fIndexFile.getCanonicalPath());
            }
            catch (Exception exc1)
            {
                // No op
            }
        }
        throw new BackupSetIndexOpenException("[BackupSetIndex.getBfsBbd] Unable to open index file", exc);
    }
}

private BlockDBConfig getBlockDbConfig(String fileBaseName) throws BptreeException
{
    return loadBlockDbConfig(indexDir, fileBaseName);
}

private BlockDBConfig loadBlockDbConfig(File dir, String fileBaseName) throws BptreeException
{
    BlockDBConfig config;
    File f = new File(dir, fileBaseName + ".xml");
    String path = f.getPath();
    if (f.exists())
    {
        config = new BlockDBConfig(path);

        // Replace old directory path with new path in config.
        for (BlockDBConfig$DataFileConfigEntry dataFile : config.getDataFileConfigs())
        {
            String oldPath = dataFile.getDataFile();
            File oldDir = new File(oldPath).getParentFile();
            if (dir.equals(oldDir))
            {
                continue;
            }
            String relPath = oldDir != null ? oldPath.substring(oldDir.getPath().length() + 1) : FileUtil.getName(oldPath);
            File newPath = new File(dir, relPath);
            dataFile.setDataFile(newPath.getAbsolutePath());
        }

        for (BlockDBConfig$JournalConfigEntry journal : config.getJournalConfigs())
        {
            String oldPath = journal.getPath();
            File oldDir = new File(oldPath).getParentFile();
            if (dir.equals(oldDir))
            {
                continue;
            }
            String relPath = oldDir != null ? oldPath.substring(oldDir.getPath().length() + 1) : FileUtil.getName(oldPath);
            File newPath = new File(dir, relPath);
            journal.setPath(newPath.getAbsolutePath());
        }

        for (BlockDBConfig$FreeNodeConfigEntry freeNode : config.getFreeNodeConfigs())
        {
            String oldPath = freeNode.getPath();
            File oldDir = new File(oldPath).getParentFile();
            if (dir.equals(oldDir))
            {
                continue;
            }
            String relPath = oldDir != null ? oldPath.substring(oldDir.getPath().length() + 1) : FileUtil.getName(oldPath);
            File newPath = new File(dir, relPath);
            freeNode.setPath(newPath.getAbsolutePath());
        }

        for (BlockDBConfig$AutoExtendConfigEntry autoExtend : config.getAutoExtendConfigs())
        {
            String oldPath = autoExtend.getPath();
            if (dir.equals(new File(oldPath)))
            {
                continue;
            }
            autoExtend.setPath(dir.getAbsolutePath());
        }
    }
    else
    {
        // No config file yet: build one from the default template.
        String indexDirPath = dir.getAbsolutePath();
        String s = bdbConfigXml.replace("${top-dir}", StringUtil.escapeXML(indexDirPath)).replace("${index}", fileBaseName);
        config = new BlockDBConfig(path, s);
    }

    return config;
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

protected BackupFileKey createBackupFileKey(String sBackupJob, BackupFile bf)
{
    return createBackupFileKeyAt(sBackupJob, bf, -1);
}

protected BackupFileKey createBackupFileKeyAt(String sJobId, BackupFile bf, long bfid)
{
    return new BackupFileKey(sJobId, bf);
}

protected BackupFileKey createPathMinKey(String sJobId, String sFullPath, String fileType)
{
    return createPathMinKeyAt(sJobId, sFullPath, -1, fileType);
}

protected BackupFileKey createPathMaxKey(String sJobId, String sFullPath, String fileType)
{
    return createPathMaxKeyAt(sJobId, sFullPath, -1, fileType);
}

protected BackupFileKey createPathMinKeyAt(String sJobId, String sFullPath, long bfid, String fileType)
{
    return createBackupFileKeyAt(sJobId, BackupFile.getPathMin(sFullPath, fileType), bfid);
}

protected BackupFileKey createPathMaxKeyAt(String sJobId, String sFullPath, long bfid, String fileType)
{
    return createBackupFileKeyAt(sJobId, BackupFile.getPathMax(sFullPath, fileType), bfid);
}

public static boolean isReservedName(String sFileName, boolean isDbFile)
{
    if (!isDbFile && (indexDbPattern.matcher(sFileName).matches() || indexB2bPattern.matcher(sFileName).matches() ||
            dbFilePattern.matcher(sFileName).matches() || b2bFilePattern.matcher(sFileName).matches()))
    {
        return true;
    }

    return false;
}

public boolean supportsRecovery()
{
    return false;
}

@Override
public String toString()
{
    return "BackupSetIndex{fIndexDir=" + indexDir + ", sBackupSetHome='" + backupSetHome + '\'' + ", sBackupSetName='" + backupSetName + '\'' + '}';
}

public BackupFileCursor getBackupFilesByRange(String backupJob, String sStartPath, String sEndPath, String sType)
{
    throw new RuntimeException("[BackupSetIndex.getBackupFiles] unsupported method");
}

public long getDirRowId(long backupFileRowId, String fullPath)
{
    throw new RuntimeException("[BackupSetIndex.getDirRowID] unsupported method");
}

public String getLocation()
{
    return null;
}

public String getBdbName() 
{	
	if (bdb != null)
    {
		return bdb.getTableName();
    }

	return null;
}
}

package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileSearchResult;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileSystem;
import com.ixdaria.afc.bfs.BackupJobInfoIterator;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupLocation;
import com.ixdaria.afc.bfs.MultiBackupFileIterator;
import com.ixdaria.afc.bfs.BackupSetLocator;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.BlockFileCorruptedException;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.db.bdb.BptreeFileNotFoundException;
import com.ixdaria.afc.db.bdb.ConcurrentAccessException;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb2.BlockDB;
import com.ixdaria.afc.db.bdb2.BlockDBConfig;
import com.ixdaria.afc.db.bdb2.BlockDBConfig$AutoExtendConfigEntry;
import com.ixdaria.afc.db.bdb2.BlockDBConfig$DataFileConfigEntry;
import com.ixdaria.afc.db.bdb2.BlockDBConfig$FreeNodeConfigEntry;
import com.ixdaria.afc.db.bdb2.BlockDBConfig$JournalConfigEntry;
import com.ixdaria.afc.db.bdb2.BlockFile;
import com.ixdaria.afc.db.bdb2.IBlockDB;
import com.ixdaria.cbs.LocalizedException;
import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.DeltaConstants;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.cbs.LogFileSystem;

import lombok.SneakyThrows;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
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
     * From the 007 copy: the set's home is built from the user id and set id (buildBackupSetHome) before
     * delegating (AbstractCloudFileSystem.createFileStore opens the non-SQLite index with it).
     */
    protected BackupSetIndex(String sUserID, String backupSetID, String backupSetName, boolean bBackupSetHomeIncludeUserID, File indexDir, String accessMode, GeneralEvent logger, CorruptedIndexEvent context, boolean readOnly, boolean errorFix)
    {
        this(backupSetID, backupSetName, buildBackupSetHome(sUserID, backupSetID, bBackupSetHomeIncludeUserID), indexDir, accessMode, logger, context, readOnly, errorFix);
    }

    /**
     * The v10 index constructor (007 copy): keeps the set's names, home, index folder, access mode and
     * event sinks, creating the home folder when the index folder is missing, then opens the index (initIndex;
     * BackupSetIndexDB opens SQLite in its own init()).
     */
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
    // (BackupSetIndexDB) overrides and the cloud engine calls on its index, then the v10 base's legacy
    // block-index bodies (open/commit/list over its own bdb2 BlockDB).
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

    /**
     * Opens the legacy block-db index ("index" table under the index folder) with the bdb2 BlockDB:
     * an empty access mode leaves the index closed, any other mode opens it (openBlockDbWithOptions).
     */
    @SneakyThrows
    protected void initIndex(String sAccessMode, boolean bReadOnly, boolean bErrorFix)
    {
        if (infoEnabled)
        {
            String s = "[BackupSetIndex.initB2B][{0}] sAccessMode={1}";
            s = MessageFormat.format(s, indexDir.getPath(), sAccessMode);
            logger.fireInfoEvent(s);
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
            catch (Exception e)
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

        // The block file reports to an AbstractLogger, which the index's GeneralEvent is not: none is given.
        return new BlockFile(fileStore, config, indexDir, "rw", 128, 19, (byte) 9, (short) 128, bdbKey, bdbData, allowCreate, 4, 1,
                true, 16, 1, null, false, true);
    }

    public BlockDB openBlockDb(String fileBaseName, boolean bErrorFix) throws BptreeException
    {
        return openBlockDbWithMode(fileBaseName, bErrorFix, accessMode);
    }

    public BlockDB openBlockDbWithMode(String fileBaseName, boolean bErrorFix, String accessMode) throws BptreeException
    {
        return openBlockDbWithOptions(fileBaseName, bErrorFix, accessMode, true);
    }

    public BlockDB openBlockDbWithOptions(String fileBaseName, boolean bErrorFix, String accessMode, boolean bReadOnly) throws BptreeException
    {
        return openBlockDbInDir(fileBaseName, bErrorFix, accessMode, bReadOnly, indexDir);
    }

    /**
     * Opens a legacy block-db table (bdb2 BlockDB, fileBaseName.bdb with its .xml config) in the
     * given folder; the SQLite index overrides it.
     */
    public BlockDB openBlockDbInDir(String fileBaseName, boolean bErrorFix, String openMode, boolean bReadOnly, File fIndexDir) throws BptreeException
    {
        boolean isJournalEnable = true;

        try
        {
            BlockDBConfig config = loadBlockDbConfig(fIndexDir, fileBaseName);
            return new BlockDB((LogFileSystem) fileStore, config, fIndexDir, fileBaseName, bErrorFix, isJournalEnable, openMode, 128, 128, (short) 128, 19, (byte) 9,
                    4, 1, 0, 0, 16, 1, logger, bReadOnly);
        }
        catch (BlockFileCorruptedException exc)
        {
            try
            {
                BlockDB.removeJournalFiles(loadBlockDbConfig(fIndexDir, fileBaseName));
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
            if (debugEnabled)
            {
                System.out.println("********************************* Failed to open bdb. fIndexDir exists = " + fIndexDir.exists());
                try
                {
                    System.out.println("******************************** fIndexDir.getAbsolutePath() " + fIndexDir.getAbsolutePath() + " fIndexDir.getCanonicalPath "
                            + fIndexDir.getCanonicalPath());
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

    /**
     * Rebuilds the legacy block-db index from its data files into a "recover" folder, puts the
     * rebuilt files in place of the index's own, and opens it again.
     */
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

    public void updateLock(long lock_id) throws BackupSetIndexClosedException
    {
        if (debugEnabled)
        {
            String s = "[BackupSetIndex.updateBdbLockFiles][" + indexDir.getPath() + "]";
            logger.fireInfoEvent(s);
        }
        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }
        // The built bdb2 BlockDB has no updateLockFiles (the 007 body's call), so the lock files are not updated here.
        throw new BackupSetIndexException("[BackupSetIndex.updateBdbLockFiles] The legacy block-db index (bdb2 BlockDB) of '" + indexDir.getPath() + "' is not available in this build", null);
    }

    public void commitIndex()
    {
        if (debugEnabled)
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
        catch (Throwable exc2)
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

    public String getBdbName()
    {
        if (bdb != null)
        {
            return bdb.getTableName();
        }
        return null;
    }

    public void printHtml(byte chFrom, byte chTo) throws BackupSetIndexClosedException
    {
        if (debugEnabled)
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
        BackupFileCursor bfiDirs = listBackupFilesInRange(createPathMinKey(backupJob, "\u0000", IConstant.BackupFileType.DIR.getType()), createPathMaxKey(backupJob, PATH_MAX_SUFFIX, IConstant.BackupFileType.DIR.getType()), true, ff);
        BackupFileCursor bkValidateIter = listBackupFilesInRange(createPathMinKey(backupJob, "\u0000", IConstant.BackupFileType.FILE.getType()), createPathMaxKey(backupJob, PATH_MAX_SUFFIX, IConstant.BackupFileType.FILE.getType()), true, ff);
        ArrayList<BackupFileCursor> vectFiles = new ArrayList<BackupFileCursor>(2);
        vectFiles.add(bfiDirs);
        vectFiles.add(bkValidateIter);
        return new MultiBackupFileIterator(vectFiles);
    }

    /** The 32 \uffff characters the v10 index appends for the upper end of a path range. */
    private static final String PATH_MAX_SUFFIX = "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff";

    protected BackupFile findFirstBackupFile(String backupJob, BackupFile bf)
    {
        if (debugEnabled)
        {
            String s = "[BackupSetIndex.getFirstBackupFile][{0}] sBackupJob={1} bf=''{2}''";
            s = MessageFormat.format(s, indexDir.getPath(), backupJob, bf.getFullPath());
            logger.fireInfoEvent(s);
        }
        try
        {
            return findBackupFile(backupJob, bf, true);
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

    protected synchronized boolean deleteBackupFile(String backupJob, BackupFile bf)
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

    /** The legacy index keeps a removed file's row (v10 base: no body); the SQLite index overrides it. */
    protected synchronized void removeBackupFile(BackupFile bf) throws BackupSetIndexException, BackupSetIndexClosedException
    {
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
        if (debugEnabled)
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
                bfTmp.setLFS(fileStore);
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
        if (debugEnabled)
        {
            String s = "[BackupSetIndex.listFiles][{0}] sSearchPath=''{1}''";
            s = MessageFormat.format(s, indexDir.getPath(), sSearchPath);
            logger.fireInfoEvent(s);
        }
        String sSearchPathMin = sSearchPath + (bListPathChildren ? "\u0000" : "");
        String sSearchPathMax = sSearchPath + (bListPathChildren ? PATH_MAX_SUFFIX : "");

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

    protected BackupFileKey createPathMinKey(String sJobId, String sFullPath, String fileType)
    {
        return createPathMinKeyAt(sJobId, sFullPath, -1, fileType);
    }

    protected BackupFileKey createPathMaxKey(String sJobId, String sFullPath, String fileType)
    {
        return createPathMaxKeyAt(sJobId, sFullPath, -1, fileType);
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
    protected IBlockDB bdb;
    protected String errorMessage = null; // Corresponds to disposed above
    private static final String debugProperty = System.getProperty( "com.ixdaria.afc.bfs.BackupSetIndex.debug" ) ;
    /**
     * Enabling debug also enables info; the shared bfsDebug flag enables both.
     */
    private static final boolean debugEnabled = bfsDebug || "true".equalsIgnoreCase( debugProperty ) ;
    private static final String infoProperty = System.getProperty( "com.ixdaria.afc.bfs.BackupSetIndex.info" ) ;
    protected static final boolean infoEnabled = debugEnabled || "true".equalsIgnoreCase( infoProperty ) ;

    public static final boolean tuningEnabled = "true".equalsIgnoreCase( System.getProperty( "internal.com.ixdaria.afc.bfs.BackupSetIndex.tuning" ) ) ;

    // The BackupFileSystem listing API (RestoreXmlWriter's), written over listFiles and the keyed
    // listings above: no copy of the class has it.

    /** The in-jobs of the entries of this index, each once, in index order. */
    @Override
    public List<String> getBackupJobs()
    {
        LinkedHashSet<String> jobs = new LinkedHashSet<String>();
        BackupFileCursor iter = listAllBackupFiles();
        try
        {
            while (iter.hasNext())
            {
                jobs.add(iter.nextBackupFile().getInBackupJob());
            }
        }
        finally
        {
            iter.close();
        }
        return new ArrayList<String>(jobs);
    }

    @Override
    public EntryList<BackupFile> listFileVersions(String inBackupJob, String fullPath, String type, boolean listDirs, boolean listFiles)
    {
        ArrayList<BackupFileCursor> cursors = new ArrayList<BackupFileCursor>(2);
        if (listDirs)
        {
            cursors.add(listBackupFilesByKey(inBackupJob, createPathMinKey(inBackupJob, fullPath, IConstant.BackupFileType.DIR.getType()), createPathMaxKey(inBackupJob, fullPath, IConstant.BackupFileType.DIR.getType()), false, null));
        }
        if (listFiles)
        {
            cursors.add(listBackupFilesByKey(inBackupJob, createPathMinKey(inBackupJob, fullPath, type), createPathMaxKey(inBackupJob, fullPath, type), false, null));
        }
        EntryList<BackupFile> versions = new EntryList<BackupFile>(BackupFile.cmpBackupFileBackupJob);
        versions.addAll(drain(new MultiBackupFileIterator(cursors)));
        return versions;
    }

    @Override
    public BackupFileSearchResult listFiles(String parentPath, BackupFileFilter filter, long pageNo, long pageSize, String fullPath, boolean listChildren, String fromJob, String toJob, boolean listDirs, boolean listFiles)
    {
        ArrayList<BackupFile> matches = new ArrayList<BackupFile>();
        for (String job : getBackupJobs(fromJob, toJob))
        {
            for (BackupFile bf : drain(listFiles(job, parentPath, true, filter, listDirs, listFiles, 0L, false, Long.MAX_VALUE)))
            {
                if (listChildren || fullPath == null || fullPath.length() == 0 || fullPath.equals(bf.getFullPath()))
                {
                    matches.add(bf);
                }
            }
        }
        if (pageSize < 0)
        {
            return new BackupFileSearchResult(matches, matches.size());
        }
        int from = (int) Math.min(matches.size(), pageNo * pageSize);
        int to = (int) Math.min(matches.size(), from + pageSize);
        return new BackupFileSearchResult(new ArrayList<BackupFile>(matches.subList(from, to)), matches.size());
    }

    @Override
    public BackupFileCursor iterateAll(String parentPath, BackupFileFilter filter, String fromJob, String toJob, String types)
    {
        ArrayList<BackupFileCursor> cursors = new ArrayList<BackupFileCursor>();
        for (String job : getBackupJobs(fromJob, toJob))
        {
            cursors.add(iterateJob(job, parentPath, filter, types));
        }
        return new MultiBackupFileIterator(cursors);
    }

    @Override
    public BackupFileCursor iterateJob(String backupJob, String parentPath, BackupFileFilter filter, String types)
    {
        boolean all = types == null || "ALL".equals(types);
        boolean dirs = all || IConstant.BackupFileType.DIR.getType().equals(types);
        return listFiles(backupJob, parentPath, true, filter, dirs, all || !dirs, 0L, false, Long.MAX_VALUE);
    }

    @Override
    public BackupFileCursor listJobFiles(String backupJob, String path)
    {
        return listFiles(backupJob, path, true, null, true, true, 0L, false, Long.MAX_VALUE);
    }

    /** The backup jobs from fromJob to toJob, both kept; an empty or null bound is open. */
    protected List<String> getBackupJobs(String fromJob, String toJob)
    {
        ArrayList<String> jobs = new ArrayList<String>();
        for (String job : getBackupJobs())
        {
            if (fromJob != null && fromJob.length() > 0 && job.compareTo(fromJob) < 0)
                continue;
            if (toJob != null && toJob.length() > 0 && job.compareTo(toJob) > 0)
                continue;
            jobs.add(job);
        }
        return jobs;
    }

    /** The entries of a cursor, read to its end; the cursor is closed. */
    protected static List<BackupFile> drain(BackupFileCursor iter)
    {
        ArrayList<BackupFile> files = new ArrayList<BackupFile>();
        try
        {
            while (iter.hasNext())
            {
                files.add(iter.nextBackupFile());
            }
        }
        finally
        {
            iter.close();
        }
        return files;
    }
}

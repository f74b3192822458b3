/*
 * Keeps the file index of one backup set in an SQLite database, index.db in indexDir, reached
 * through a BlockDB handle that init opens once the constructor has assigned jobContext. Most
 * public methods wrap a single BlockDB call. They may reject a disposed index, serialize writes on
 * the instance monitor between the empty beginWrite and endWrite, and rethrow any Throwable as
 * BackupSetIndexException with the arguments and stack messages in the text. Listings come back as
 * BackupFileIndexKeyIterator objects carrying the job context's settings, and path listings build
 * their key ranges through the key factories. closeIndex, deleteIndex and recoverDB move the index
 * between open and closed through indexClosed and blockDb. A static read-write lock orders
 * block-file lookups against restored-block inserts in every instance.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupJobInfoIterator;
import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.afc.bfs.BlockRecord;
import com.ixdaria.afc.bfs.BlockChunkIterator;
import com.ixdaria.afc.bfs.BlockInfo;
import com.ixdaria.afc.bfs.MultiBackupFileIterator;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.ChunkInfo;
import com.ixdaria.afc.bfs.ChunkRecord;
import com.ixdaria.afc.bfs.CombinedByInJobBackupFileIterator;
import com.ixdaria.afc.bfs.CombinedResultSetIterator;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.BackupDbOperations;
import com.ixdaria.afc.bfs.ResultSetIterator;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.SubchunkResultSet;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.bfs.cloud.BackupFileKey$Restore;
import com.ixdaria.afc.bfs.cloud.BackupFileKey$Database;
import com.ixdaria.afc.bfs.cloud.BackupSetIndex;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexClosedException;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexError;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexException;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexOpenException;
import com.ixdaria.afc.bfs.cloud.ChunkIncorrectResultIterator;
import com.ixdaria.afc.bfs.cloud.FileIDMissingResultIterator;
import com.ixdaria.afc.bfs.cloud.ForeignKeyConstraintException;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.cloud.JobAttributes;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilter;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillBackupFileIterator;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillBlock;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillData;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillDataIterator;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb2.IBlockDB;
import com.ixdaria.afc.db.sqlite.SqliteErrorCodes;
import com.ixdaria.afc.delta.DeltaBase;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.cbs.LocalizedException;
import com.ixdaria.cbs.LocalizedMessageKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import lombok.SneakyThrows;

import org.sqlite.SQLiteErrorCode;
import org.sqlite.SQLiteException;

/**
 * Backup set index stored in an SQLite database.
 */
public class BackupSetIndexDB extends BackupSetIndex
{
    /**
     * Supplies the settings given to every BackupFileIterator and the config passed to
     * BlockDB.open. It must be set before init() runs, because init() opens the database through
     * it.
     */
    private DatabaseConfig jobContext;
    /**
     * Null until init() opens index.db. It stays null when the access mode is empty or when the
     * first open fails, and most methods use it without checking.
     */
    private BlockDB blockDb;
    private static Lock jobLock = new ReentrantLock(true);
    /**
     * Static and fair: one lock is shared by every BackupSetIndexDB in the JVM, not one per index.
     * The block-file lookups take the write side and insertRestoredBlock takes the read side. So
     * concurrent insertRestoredBlock calls do not block each other, but they wait for any lookup
     * in any instance, and a lookup waits for them. Fairness means waiting threads acquire the
     * lock in arrival order.
     */
    private static final ReentrantReadWriteLock recordsLock = new ReentrantReadWriteLock(true);

    /**
     * Derives the backup set home with buildBackupSetHome from the root directory, the set ID and
     * backupSetOwned, then hands every other argument unchanged to the full constructor, where the
     * index is actually opened. This is the only public constructor that lets the caller choose
     * initializeRestoredBlock, so it is the only one through which a missing index.db can be
     * created during construction.
     */
    public BackupSetIndexDB(String rootDirectory, String backupSetId, String backupSetName, boolean backupSetOwned, File indexDir, String accessMode, GeneralEvent generalEvent, CorruptedIndexEvent corruptedIndexEvent, boolean autoFix, boolean initializeRestoredBlock, boolean verifyOnOpen, DatabaseConfig jobContext)
    {
        // The backup set home is derived from the root directory, the set ID and the ownership
        // flag before delegating.
        this(backupSetId, backupSetName, buildBackupSetHome(rootDirectory, backupSetId, backupSetOwned), indexDir, accessMode, generalEvent, corruptedIndexEvent, autoFix, initializeRestoredBlock, verifyOnOpen, jobContext);
    }

    /**
     * Public form for callers that already know the backup set home. It sets autoFix to true and,
     * through the protected constructor below, sets initializeRestoredBlock to false, so init
     * opens index.db with the create flag off.
     */
    public BackupSetIndexDB(String backupSetId, String backupSetName, String backupSetHome, File indexDir, String accessMode, GeneralEvent generalEvent, CorruptedIndexEvent corruptedIndexEvent, boolean verifyOnOpen, DatabaseConfig jobContext)
    {
        // Delegates with autoFix forced to true.
        this(backupSetId, backupSetName, backupSetHome, indexDir, accessMode, generalEvent, corruptedIndexEvent, true, verifyOnOpen, jobContext);
    }

    /**
     * Link in the constructor chain reached from the nine-argument public constructor; it adds
     * only the false initializeRestoredBlock value before calling the full constructor.
     */
    protected BackupSetIndexDB(String backupSetId, String backupSetName, String backupSetHome, File indexDir, String accessMode, GeneralEvent generalEvent, CorruptedIndexEvent corruptedIndexEvent, boolean autoFix, boolean verifyOnOpen, DatabaseConfig jobContext)
    {
        // Delegates with initializeRestoredBlock false, so init() will not create index.db when it
        // is missing.
        this(backupSetId, backupSetName, backupSetHome, indexDir, accessMode, generalEvent, corruptedIndexEvent, autoFix, false, verifyOnOpen, jobContext);
    }

    /**
     * Full constructor at the end of every chain. Construction succeeds only if init returns. An
     * empty access mode leaves the index closed with blockDb null, and an open failure surfaces
     * from init as BackupSetIndexOpenException, so no half-opened object reaches the caller.
     * Subclasses calling this constructor have init run before their own field initializers, since
     * Java runs those only after the superclass constructor returns.
     */
    protected BackupSetIndexDB(String backupSetId, String backupSetName, String backupSetHome, File indexDir, String accessMode, GeneralEvent generalEvent, CorruptedIndexEvent corruptedIndexEvent, boolean autoFix, boolean initializeRestoredBlock, boolean verifyOnOpen, DatabaseConfig jobContext)
    {
        // The superclass is constructed first; indexDir, accessMode, the logger and the logging
        // flags that init() uses all come from it.
        super(backupSetId, backupSetName, backupSetHome, indexDir, accessMode, generalEvent, corruptedIndexEvent, autoFix, initializeRestoredBlock);
        // Must be assigned before init(), because openSqliteDb reads jobContext. initIndex is left
        // empty so that no open is attempted before this point.
        this.jobContext = jobContext;
        // The accessMode argument is passed on explicitly and shadows the inherited field inside
        // init, so init works with the caller's value; autoFix, initializeRestoredBlock and
        // verifyOnOpen are also forwarded unchanged.
        init(accessMode, autoFix, initializeRestoredBlock, verifyOnOpen);
    }

    /**
     * Method to get the block db
     *
     * @return BlockDB object
     */
    public BlockDB getBlockDb()
    {
        // Returns the handle itself, shared with this index, so a reset done through it is not
        // reflected in indexClosed. It is null when the access mode was empty.
        return blockDb;
    }

    @Override
    public IBlockDB getBdb()
    {
        // The SQLite index has no separate block database object, so this method and the three
        // below always throw.
        throw new RuntimeException("[BackupSetIndexDB.getB2B] Unsupported method");
    }

    @Override
    public void recoverIndex(GeneralEvent errorProcessor)
    {
        throw new RuntimeException("[BackupSetIndexDB.recoverB2B] Unsupported method");
    }

    @Override
    public void updateLock(long backupJobID)
    {
        throw new RuntimeException("[BackupSetIndexDB.updateBdbLockFiles] Unsupported method");
    }

    @Override
    public com.ixdaria.afc.db.bdb2.BlockDB openBlockDbInDir(String bfsPath, boolean isCreate,
        String accessMode, boolean verifyOnLoad, File bfsDir)
    {
        throw new RuntimeException("[BackupSetIndexDB.getBfsBbd] Unsupported method");
    }

    /**
     * First of three helpers that each add one argument before reaching openSqliteDb with indexDir
     * as the directory; this one supplies the access mode this index was built with. The database
     * opened here is a separate handle from blockDb and is not stored by this index.
     */
    public BlockDB openSqliteDbInAccessMode(String dbName, boolean autoFix)
    {
        return openSqliteDbWithMode(dbName, autoFix, accessMode);
    }

    public BlockDB openSqliteDbWithMode(String dbName, boolean autoFix, String sAccessMode)
    {
        // verifyOnLoad is fixed to true on this path.
        return openSqliteDbWithOptions(dbName, autoFix, sAccessMode, true);
    }

    public BlockDB openSqliteDbWithOptions(String dbName, boolean autoFix, String accessMode, boolean verifyOnLoad)
    {
        // The values reach openSqliteDb by position: dbName, then this method's autoFix in the
        // create slot, accessMode, verifyOnLoad in the autoFix slot and false in the verify slot,
        // with indexDir as the directory.
        return openSqliteDb(dbName, autoFix, accessMode, verifyOnLoad, false, indexDir);
    }

    /**
     * Kept empty so that nothing is opened before jobContext is assigned; the constructor calls
     * init() afterwards.
     */
    @Override
    protected void initIndex(String accessMode, boolean autoFix, boolean initializeRestoredBlock)
    {
        // Initialization is done in init()
    }

    /**
     * Instance form of the open. It builds the file path and supplies this index's jobContext as
     * the configuration, so a call made before the constructor assigns that field would pass null.
     * The static openBlockDb performs the open under the class-wide monitor.
     */
    public BlockDB openSqliteDb(String dbName, boolean create, String accessMode, boolean autoFix, boolean verify, File dbDir)
    {
        // The file is dbName plus ".db" inside dbDir; for example "index" in indexDir gives
        // indexDir/index.db.
        return openBlockDb(new File(dbDir, dbName + ".db"), create, accessMode, autoFix, verify, jobContext);
    }

    @SneakyThrows
    public static synchronized BlockDB openBlockDb(File dbFile, boolean create, String accessMode, boolean autoFix, boolean verify, DatabaseConfig config)
    {
        beginWrite();
        try
        {
            return BlockDB.open(dbFile.getAbsolutePath(), create, false, verify, config);
        }
        catch (BackupSetIndexError error)
        {
            // Rethrown as it is, so that an error already raised for the index layer is not nested
            // inside another wrapper.
            throw error;
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getBfsBbdDB] Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg + t.getMessage(), t);
        }
        finally
        {
            endWrite();
        }
    }

    @Override
    public boolean isReadOnly()
    {
        // Always true, whatever accessMode the index was opened with.
        return true;
    }

    /**
     * Plain read with no monitor, no disposed check and no write bracket, so it can interleave
     * with synchronized writes on the same index. If blockDb is null, the call fails with a
     * NullPointerException that the catch wraps like any other failure.
     */
    public String getAdvRetRunRecord(String sBackupJob) throws BackupSetIndexException
    {
        try
        {
            return blockDb.getAdvRetRunRecord(sBackupJob);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getAdvRetRunRecord]"
                + " sBackupJob=" + sBackupJob +
                ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Synchronized on this instance. The beginWrite/endWrite pair adds nothing beyond that, since
     * both are empty.
     */
    public synchronized void insertOrUpdateAdvRetRunRecord(String sBackupJob, String sAdvRetRunRecord) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            // The job string goes to saveAdvRetRunRecord unencoded, unlike the job-table methods
            // further down, which pass BackupFile.encodeBackupJob values.
            blockDb.saveAdvRetRunRecord(sBackupJob, sAdvRetRunRecord);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.insertOrUpdateAdvRetRunRecord]"
                + " sBackupJob=" + sBackupJob +
                " sAdvRetRunRecord=" + sAdvRetRunRecord +
                ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    @SneakyThrows
    protected void init(String accessMode, boolean autoFix, boolean initializeRestoredBlock, boolean verifyOnOpen)
    {
        // Logged as an event rather than at debug level, and only when info logging is on.
        if (infoEnabled)
        {
            String sMsg = "[BackupSetIndexDB.init][{0}]"
                + " sAccessMode={1}";

            sMsg = MessageFormat.format(sMsg, indexDir.getPath(), accessMode);

            logger.fireInfoEvent(new LocalizedMessageKey(sMsg, ""));
        }

        // An empty access mode means no access: the index is marked closed and never opened, so
        // blockDb stays null.
        if ("".equals(accessMode))
        {
            indexClosed = true;

            // No access
            return;
        }

        try
        {
            // The directory must exist before a database file can be created inside it. The mkdirs
            // result is not checked, so a failure here surfaces as an open failure below.
            if (!indexDir.exists())
            {
                indexDir.mkdirs();
            }

            // initializeRestoredBlock is passed as the create flag, so a missing index.db is
            // created only when it is true.
            blockDb = openSqliteDb("index", initializeRestoredBlock, accessMode, autoFix, verifyOnOpen, indexDir);
            // Reached only after a successful open; on failure, indexClosed keeps its previous
            // value.
            indexClosed = false;
        }
        catch (Throwable t)
        {
            // On any open failure the index is deleted before the error is reported. deleteIndex
            // acts on whatever blockDb currently holds, which is nothing while it is still null.
            // If deleteIndex itself fails, that failure is thrown and the open failure is lost.
            String sMsg = "[BackupSetIndexDB.init]";

            try
            {
                deleteIndex();
            }
            catch (Throwable th)
            {
                throw new BackupSetIndexOpenException(sMsg, th);
            }

            // The message is only the method tag and the details are in the cause, so a caller
            // that logs only getMessage sees no reason for the failure.
            throw new BackupSetIndexOpenException(sMsg, t);
        }
    }

    /**
     * Overrides the base listing with listAllBackupFiles2, the scan over the whole key range of
     * blockDb, returned through the BackupFileCursor type.
     */
    @Override
    public com.ixdaria.afc.bfs.BackupFileCursor listAllBackupFiles()
    {
        return listAllBackupFiles2();
    }

    /**
     * Lists through listAllBackupFilesWithRecords on this index's own database. The only
     * difference from listAllBackupFiles is the extra false argument that method gives
     * BackupFileIndexKeyIterator.
     */
    public com.ixdaria.afc.bfs.BackupFileCursor listAllRecords() throws BackupSetIndexException
    {
        return listBackupFilesOfDb();
    }

    /**
     * List all files in the index
     *
     * @return A BackupFileIterator for the iteration.
     */
    @SneakyThrows
    public BackupFileIndexKeyIterator listAllBackupFiles2()
    {
        // Guarded by infoEnabled but written with logDebug, the same pairing used by the other
        // listing and update methods in this class.
        if (infoEnabled)
        {
            String sMsg = "[BackupSetIndexDB.listAllBackupFiles]"
                + "[" + indexDir.getPath() + "]";

            logger.logDebug(sMsg);
        }

        try
        {
            // A null lower bound up to IBptree.MAX_KEY, with the max excluded and no filter,
            // covers the whole key range.
            DatabaseBackupFileIterator itd = blockDb.getItems(null, IBptree.MAX_KEY, true, null);
            // The index argument is null and no BackupFileFilter is attached, unlike
            // listBackupFiles, which passes this and the caller's filter.
            return new BackupFileIndexKeyIterator(itd, null, jobContext.getSettings(), null);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.listAllBackupFiles]"
                + " Err=" + t.getMessage();

            // Only the cause's message goes into the text here, not the stack messages. A null
            // blockDb, as in an index built with an empty access mode, lands here as a wrapped
            // NullPointerException.
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * List all files in the file table
     *
     * @return A BackupFileIterator for the iteration.
     */
    @Override
    @SneakyThrows
    public com.ixdaria.afc.bfs.BackupFileCursor listWholeFileTable(long backupJob)
    {
        if (infoEnabled)
        {
            String sMsg = "[BackupSetIndexDB.listWholeFileTable]"
                + "[" + indexDir.getPath() + "]";

            logger.logDebug(sMsg);
        }

        try
        {
            // Reads the file table only; directories live in a separate table that
            // listWholeFileAndDirTable adds.
            DatabaseBackupFileIterator itd = blockDb.listAllFiles();

            // Wrapped with null for the index and no filter, the same way listAllBackupFiles2
            // builds its iterator.
            return new BackupFileIndexKeyIterator(itd, null, jobContext.getSettings(), null);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.listWholeFileTable]"
                + " Err=" + t.getMessage();

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * List all files in the file/dir table
     *
     * @return A BackupFileIterator for the iteration.
     */
    @Override
    @SneakyThrows
    public com.ixdaria.afc.bfs.BackupFileCursor listWholeFileAndDirTable(long backupJob, AtomicLong iterationCount)
    {
        if (infoEnabled)
        {
            String sMsg = "[BackupSetIndexDB.listWholeFileAndDirTable]"
                + "[" + indexDir.getPath() + "]";

            logger.logDebug(sMsg);
        }

        try
        {
            // The counter is increased, not set, by the file count plus the dir count, so a caller
            // can total several listings in one counter. Null skips both count queries.
            if (iterationCount != null)
            {
                iterationCount.addAndGet(blockDb.getFileCount() + blockDb.getDirCount());
            }

            // File table first, then dir table; CombinedByInJobBackupFileIterator combines the two
            // using the index root path.
            ArrayList<DatabaseBackupFileIterator> itdList = new ArrayList<>(2);
            itdList.add(blockDb.listAllFiles());
            itdList.add(blockDb.listAllDirs());

            // getBasePath is the same value that getLocation returns; the combined iterator uses
            // it as the root for rows from both tables.
            BackupFileIndexKeyIterator result = new BackupFileIndexKeyIterator(
                    new CombinedByInJobBackupFileIterator(itdList, blockDb.getBasePath()), null, jobContext.getSettings(), null);

            return result;
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.listWholeFileAndDirTable]"
                + " Err=" + t.getMessage();

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Uses this index's own blockDb. listAllBackupFilesWithRecords also accepts another BlockDB,
     * such as one opened through openSqliteDbInAccessMode.
     */
    public BackupFileIndexKeyIterator listBackupFilesOfDb() throws BackupSetIndexException
    {
        return listAllBackupFilesWithRecords(blockDb);
    }

    /**
     * List all files in the index of the database
     *
     * @return A BackupFileIterator for the iteration.
     * @throws BackupSetIndexException
     */
    public BackupFileIndexKeyIterator listAllBackupFilesWithRecords(BlockDB bbd) throws BackupSetIndexException
    {
        if (infoEnabled)
        {
            String sMsg = "[BackupSetIndexDB.listAllBackupFilesWithRecords]"
                + "[" + indexDir.getPath() + "]";

            logger.logDebug(sMsg);
        }

        try
        {
            // Same full-range scan as listAllBackupFiles2, but over the given database, and the
            // iterator is built with the extra false flag.
            DatabaseBackupFileIterator itd = bbd.getItems(null, IBptree.MAX_KEY, true, null);

            // The settings still come from this index's jobContext, even when bbd belongs to a
            // different database file.
            return new BackupFileIndexKeyIterator(itd, null, jobContext.getSettings(), null, false);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.listAllBackupFilesWithRecords]"
                + " Err=" + t.getMessage();

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @SneakyThrows
    protected BackupFileIndexKeyIterator listFilesByKeyRange(IBptree$IKey bfkMin, IBptree$IKey bfkMax, boolean bExcludeMax, BackupFileFilter ff)
    {
        try
        {
            // The caller's BackupFileFilter is converted to an IndexFilter for the query and is
            // also handed to the iterator.
            DatabaseBackupFileIterator itd = blockDb.getItems(bfkMin, bfkMax, bExcludeMax, toFilter(ff));
            return new BackupFileIndexKeyIterator(itd, null, jobContext.getSettings(), ff);
        }
        catch (Throwable t)
        {
            // Every failure here is reported as a corrupted index, whatever the cause.
            String sMsg = "[BackupSetIndexDB.listFiles]" +
                " Index corrupted." +
                " bdb=" + (blockDb == null ? "null" : blockDb.getDbPath()) +
                " bfkMin=" + (bfkMin == null ? "null" : bfkMin.toString()) +
                " bfkMax=" + (bfkMax == null ? "null" : bfkMax.toString()) +
                " bExcludeMax=" + bExcludeMax +
                " ff=" + (ff == null ? "null" : ff.toString()) +
                ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Hands off to listBackupFiles, which checks disposed and passes this index to the iterator;
     * byMinType and byMaxType are passed on as its byType and byTypeMax.
     */
    @Override
    protected com.ixdaria.afc.bfs.BackupFileCursor listBackupFilesByKeyAndMode(String sBackupJob, BackupFileKey bfkMin, BackupFileKey bfkMax, boolean bExcludeMax, BackupFileFilter ff, byte byMinType, byte byMaxType)
    {
        return listBackupFiles(sBackupJob, bfkMin, bfkMax, bExcludeMax, ff, byMinType, byMaxType);
    }

    @Override
    protected com.ixdaria.afc.bfs.BackupFileCursor listBackupFilesInRange(IBptree$IKey bfkMin, IBptree$IKey bfkMax, boolean bExcludeMax, BackupFileFilter ff)
    {
        return listFilesByKeyRange(bfkMin
            , bfkMax
            , bExcludeMax
            , ff);
    }

    /**
     * Remove a file revision from the index
     *
     * @return true if file revision removed
     */
    @Override
    protected synchronized boolean deleteBackupFile(String sPath, BackupFile bf)
    {
        // Path, parent dir ID, name, both jobs and type are all taken from bf.
        return deleteBackupFileEntry(bf.getFullPath(), bf.getIndexParentDirID(), bf.getName(), bf.getInBackupJob(), bf.getBackupJob(), bf.getTypeCode());
    }

    /**
     * Remove a file revision from the index
     *
     * @param sPath
     * @param sInBackupJob
     * @param sBackupJob
     * @param byType
     *
     * @return true if file revision removed, false if it is still referenced
     *
     * @throws BackupSetIndexException
     * @throws BackupSetIndexClosedException
     */
    @SneakyThrows
    public synchronized boolean deleteBackupFileEntry(String sPath, int iIndexParentDirID, String sName, String sInBackupJob, String sBackupJob, byte byType)
    {
        if (infoEnabled)
        {
            String sMsg = "[BackupSetIndexDB.deleteBackupFile][{0}]"
                + " sPath={1}"
                + " sInBackupJob=''{2}''"
                + " sBackupByJob=''{3}''"
                + " backupFileType=''{4}''";

            // MessageFormat renders the byte type as a number and turns each doubled quote into a
            // single quote around the job values.
            sMsg = MessageFormat.format(sMsg, indexDir.getPath(), sPath, sInBackupJob, sBackupJob, byType);

            logger.logDebug(sMsg);
        }

        // A disposed index rejects the call with errorMessage before any database work.
        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }

        // Entered after the disposed check, so a closed index throws before any bracket needs
        // closing.
        beginWrite();
        try
        {
            // Both job strings are encoded to numbers before the delete.
            blockDb.deleteItem(sPath, iIndexParentDirID, sName, BackupFile.encodeBackupJob(sInBackupJob), BackupFile.encodeBackupJob(sBackupJob), byType);
        }
        catch (Throwable t)
        {
            // A foreign key violation means other rows still reference this entry. The entry is
            // kept and false is returned, as the javadoc says; any other failure is wrapped and
            // thrown.
            if (t instanceof SQLiteException &&
                SQLiteErrorCode.SQLITE_CONSTRAINT_FOREIGNKEY == ((SQLiteException) t).getResultCode())
            {
                // Returning from the catch still runs finally, so endWrite pairs with beginWrite
                // on this path as well.
                return false;
            }

            String sMsg = "[BackupSetIndexDB.deleteBackupFile]"
                + " sPath=" + sPath
                + " sInBackupJob=" + sInBackupJob
                + " sBackupByJob=" + sBackupJob
                + " backupFileType=" + byType
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }

        // Reached only when deleteItem returned normally; true means the delete call itself
        // succeeded.
        return true;
    }

    /**
     * Writes a clone of bf, not bf itself. With info logging on, a null bf fails in the log block
     * with a raw NullPointerException before the disposed check. With logging off, it fails on
     * clone inside the try and is wrapped, and the error text there guards for null.
     */
    @Override
    @SneakyThrows
    protected synchronized void updateBackupFile(BackupFile bf)
    {
        if (infoEnabled)
        {
            String sMsg = "[BackupSetIndexDB.updateBackupFile][{0}]"
                + " sBackupJob={1}"
                + " bfFrom=''{2}''";

            sMsg = MessageFormat.format(sMsg, indexDir.getPath(), bf.getInBackupJob(), bf.getFullPath());

            logger.logDebug(sMsg);
        }

        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }

        beginWrite();
        try
        {
            blockDb.updateBackupFile((BackupFile) bf.clone());
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.updateBackupFile]"
                + " sBackupJob=" + (bf == null ? "null" : bf.getInBackupJob())
                + " bf=" + (bf == null ? "null" : bf.toString(null))
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    @Override
    @SneakyThrows
    protected synchronized void updateBlockInfo(BackupFile bf) throws BackupSetIndexException
    {
        if (infoEnabled)
        {
            String sMsg = "[BackupSetIndexDB.updateBlockInfo][{0}]"
                + " sBackupJob={1}"
                + " bfFrom=''{2}''";

            sMsg = MessageFormat.format(sMsg, indexDir.getPath(), bf.getInBackupJob(), bf.getFullPath());

            logger.logDebug(sMsg);
        }

        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }

        beginWrite();
        try
        {
            blockDb.updateFileBlocks((BackupFile) bf.clone());
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.updateBlockInfo]"
                + " sBackupJob=" + (bf == null ? "null" : bf.getInBackupJob())
                + " bf=" + (bf == null ? "null" : bf.toString(null))
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /**
     * bf itself, not a clone as in the update methods above, goes to updateChangeTime. Every log
     * and error argument is null-guarded, so a null bf gets as far as the database call, and its
     * failure is wrapped there.
     */
    @Override
    protected synchronized void removeBackupFile(BackupFile bf) throws BackupSetIndexException, BackupSetIndexClosedException
    {
        // Nothing is deleted here: the row stays and refreshChangeTime updates it. The same
        // pattern is reused in the catch, with the error text appended as {6}.
        String sMsg = "[BackupSetIndexDB.updateChangeTime][{0}]"
            + " InBackupJob={1}"
            + " Path=''{2}''"
            + " Type=''{3}''"
            + " ByBackupJob=''{4}''"
            + " ChangeTime={5}";

        if (infoEnabled)
        {
            String sLogMsg = MessageFormat.format(sMsg, indexDir.getPath(), (bf != null ? bf.getInBackupJob() : "null"), (bf != null ? bf.getFullPath() : "null"), (bf != null ? bf.getType() : "null"), (bf != null ? bf.getBackupJob() : "null"), (bf != null ? bf.getChangeTime() : "null"));

            logger.logDebug(sLogMsg);
        }

        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }

        beginWrite();
        try
        {
            blockDb.updateChangeTime(bf);
        }
        catch (Throwable t)
        {
            // Quotes in the pattern are doubled because MessageFormat treats a single quote as an
            // escape; {6} holds the error message.
            String sErrMsg = MessageFormat.format(sMsg + " Error=''{6}''", indexDir.getPath(), (bf != null ? bf.getInBackupJob() : "null"), (bf != null ? bf.getFullPath() : "null"), (bf != null ? bf.getType() : "null"), (bf != null ? bf.getBackupJob() : "null"), (bf != null ? bf.getChangeTime() : "null"), t.getMessage());
            throw new BackupSetIndexException(sErrMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /**
     * Public, unlike the protected per-file writers around it, so callers outside the class
     * hierarchy can record a restore drill result. bf goes to updateRestoreDrillStatus without
     * cloning, and all eight log arguments are null-guarded.
     */
    @SneakyThrows
    public synchronized void updateFileRestoreDrillStatus(BackupFile bf)
    {
        // One pattern serves both the log line and the error, which appends the cause message as
        // {8}.
        String sMsg = "[BackupSetIndexDB.updateFileRestoreDrillStatus][{0}]"
            + " InBackupJob={1}"
            + " Path=''{2}''"
            + " Type=''{3}''"
            + " ByBackupJob=''{4}''"
            + " RestoreDrillStatus=''{5}''"
            + " RestoreDrillStatusReason=''{6}''"
            + " RestoreDrillJob=''{7}''";

        if (infoEnabled)
        {
            String sLogMsg = MessageFormat.format(sMsg, indexDir.getPath(), (bf != null ? bf.getInBackupJob() : "null"), (bf != null ? bf.getFullPath() : "null"), (bf != null ? bf.getType() : "null"), (bf != null ? bf.getBackupJob() : "null"), (bf != null ? bf.getRestoreDrillStatus() : "null"), (bf != null ? bf.getRestoreDrillStatusReason() : "null"), (bf != null ? bf.getRestoreDrillJob() : "null"));
            logger.logDebug(sLogMsg);
        }

        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }

        beginWrite();
        try
        {
            blockDb.updateRestoreDrillStatus(bf);
        }
        catch (Throwable t)
        {
            String sErrMsg = MessageFormat.format(sMsg + " Error=''{8}''", indexDir.getPath(), (bf != null ? bf.getInBackupJob() : "null"), (bf != null ? bf.getFullPath() : "null"), (bf != null ? bf.getType() : "null"), (bf != null ? bf.getBackupJob() : "null"), (bf != null ? bf.getRestoreDrillStatus() : "null"), (bf != null ? bf.getRestoreDrillStatusReason() : "null"), (bf != null ? bf.getRestoreDrillJob() : "null"), t.getMessage());
            throw new BackupSetIndexException(sErrMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /**
     * The log line guards both files against null, but the type check in the try does not. A null
     * side therefore ends as a wrapped NullPointerException rather than a type-mismatch message.
     * Neither file is cloned.
     */
    @Override
    @SneakyThrows
    protected synchronized void moveBackupFile(BackupFile bfFrom, BackupFile bfTo)
    {
        String sMsg = "[BackupSetIndexDB.moveBackupFile][{0}]"
            + " bfFrom=''{1}''"
            + " bfTo=''{2}''";

        if (infoEnabled)
        {
            String sLogMsg = MessageFormat.format(sMsg, indexDir.getPath(), (bfFrom != null ? bfFrom.getFullPath() : "null"), (bfTo != null ? bfTo.getFullPath() : "null"));
            logger.logDebug(sLogMsg);
        }

        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }

        beginWrite();
        try
        {
            byte byFromType = bfFrom.getTypeCode();
            byte byToType = bfTo.getTypeCode();

            // Source and target must share a type code. A mismatch is thrown inside the try, so it
            // reaches the caller wrapped as a BackupSetIndexException.
            if (byFromType != byToType)
            {
                throw new Exception("Cannot move file from type " + byFromType + " to type " + byToType);
            }

            // Directories and files are moved by separate calls on blockDb.
            if (BackupFile.isDir(byFromType))
            {
                blockDb.updateMovedDir(bfFrom, bfTo);
            }
            else
            {
                blockDb.updateMovedFile(bfFrom, bfTo);
            }
        }
        catch (Throwable t)
        {
            String sErrMsg = MessageFormat.format(sMsg + " Error=''{3}''"
                , indexDir.getPath()
                , (bfFrom != null ? bfFrom.getFullPath() : "null")
                , (bfTo != null ? bfTo.getFullPath() : "null")
                , t.getMessage());

            throw new BackupSetIndexException(sErrMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /**
     * Update a backup file
     *
     * @param bfFrom
     * @param bfTo
     *
     * @throws BackupSetIndexException
     * @throws BackupSetIndexClosedException
     */
    @Override
    protected synchronized void replaceBackupFile(BackupFile bfFrom, BackupFile bfTo) throws BackupSetIndexException, BackupSetIndexClosedException
    {
        if (infoEnabled)
        {
            String sMsg = "[BackupSetIndexDB.updateBackupFile][{0}]"
                + " sFromBackupJob={1}"
                + " sToBackupJob={2}"
                + " bfFrom=''{3}''"
                + " bfTo=''{4}'' ";

            sMsg = MessageFormat.format(sMsg, indexDir.getPath(), (bfFrom != null ? bfFrom.getInBackupJob() : "null"), (bfTo != null ? bfTo.getInBackupJob() : "null"), (bfFrom != null ? bfFrom.getFullPath() : "null"), (bfTo != null ? bfTo.getFullPath() : "null"));
            logger.logDebug(sMsg);
        }

        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }

        beginWrite();
        try
        {
            // Either side may be null; only the non-null ones are cloned.
            blockDb.updateBackupFileInfo(bfFrom != null ? (BackupFile) bfFrom.clone() : null, bfTo != null ? (BackupFile) bfTo.clone() : null);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.updateBackupFile]"
                + " sFromBackupJob=" + (bfFrom == null ? "null" : bfFrom.getInBackupJob())
                + " sToBackupJob=" + (bfTo == null ? "null" : bfTo.getInBackupJob())
                + " bfFrom=" + (bfFrom == null ? "null" : bfFrom.toString(null))
                + " bfTo=" + (bfTo == null ? "null" : bfTo.toString(null))
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /**
     * Both files must be non-null: the log block and the clone calls dereference them, and only
     * the catch guards for null. Clones of both are passed, with bUpdateReverseLinkOnly forwarded
     * unchanged.
     */
    @Override
    protected synchronized void updateLinkAttributes(BackupFile bfFrom, BackupFile bfTo, boolean bUpdateReverseLinkOnly) throws BackupSetIndexException, BackupSetIndexClosedException
    {
        if (infoEnabled)
        {
            String sMsg = "[BackupSetIndexDB.updateLinkAttributes][{0}]"
                + " sFromBackupJob={1}"
                + " sToBackupJob={2}"
                + " bfFrom=''{3}''"
                + " bfTo=''{4}''"
                + " bUpdateReverseLinkOnly={5} ";

            sMsg = MessageFormat.format(sMsg, indexDir.getPath(), bfFrom.getInBackupJob(), bfTo.getInBackupJob(), bfFrom.getFullPath(), bfTo.getFullPath(), bUpdateReverseLinkOnly);
            logger.logDebug(sMsg);
        }

        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }

        beginWrite();
        try
        {
            blockDb.updateLinkFile((BackupFile) bfFrom.clone(), (BackupFile) bfTo.clone(), bUpdateReverseLinkOnly);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.updateLinkAttributes]"
                + " sFromBackupJob=" + (bfFrom == null ? "null" : bfFrom.getInBackupJob())
                + " sToBackupJob=" + (bfTo == null ? "null" : bfTo.getInBackupJob())
                + " bfFrom=" + (bfFrom == null ? "null" : bfFrom.toString(null))
                + " bfTo=" + (bfTo == null ? "null" : bfTo.toString(null) + " bUpdateReverseLinkOnly=" + bUpdateReverseLinkOnly)
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /**
     * bfFrom must be non-null, because it is read for the log line, cloned for retainEntry and
     * printed again in the error text. A job string that encodeBackupJob cannot handle fails
     * inside the try and is wrapped.
     */
    @Override
    protected synchronized void retainBackupFile(BackupFile bfFrom, String sToBackupJob, String v6Path, String v6InJob) throws BackupSetIndexException, BackupSetIndexClosedException
    {
        if (infoEnabled)
        {
            String sMsg = "[BackupSetIndexDB.retainBackupFile][{0}]"
                + " sFromBackupJob={1}"
                + " sToBackupJob={2}"
                + " bfFrom=''{3}''"
                + " sV6Path={4}"
                + " sV6InJob={5}";

            sMsg = MessageFormat.format(sMsg, indexDir.getPath(), bfFrom.getInBackupJob(), sToBackupJob, bfFrom.toString(), v6Path, v6InJob);
            logger.logDebug(sMsg);
        }

        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }

        beginWrite();
        try
        {
            // Only the target job is encoded; v6Path and v6InJob are passed as given.
            blockDb.retainEntry((BackupFile) bfFrom.clone(), BackupFile.encodeBackupJob(sToBackupJob), v6Path, v6InJob);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.retainBackupFile]"
                + " sFromBackupJob=" + (bfFrom == null ? "null" : bfFrom.getInBackupJob())
                + " sToBackupJob=" + sToBackupJob
                + " bfFrom=" + bfFrom.toString()
                + " sV6Path=" + v6Path
                + " sV6InJob=" + v6InJob
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /**
     * Insert a backup file revision into the index
     *
     * @param sFromBackupJob
     * @param bf
     *
     * @throws BackupSetIndexException
     * @throws BackupSetIndexClosedException
     */
    @Override
    @SneakyThrows
    protected synchronized void insertBackupFile(String sFromBackupJob, BackupFile bf) throws BackupSetIndexException
    {
        if (infoEnabled)
        {
            String sMsg = "[BackupSetIndexDB.insertBackupFile][{0}]"
                + " sBackupJob={1}"
                + " bf=''{2}''";

            sMsg = MessageFormat.format(sMsg, indexDir.getPath(), sFromBackupJob, bf.getFullPath());
            logger.logDebug(sMsg);
        }

        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }

        beginWrite();
        try
        {
            // The insert works on a copy made by the copy constructor. Only the parent dir ID and
            // file ID assigned by blockDb are copied back onto the caller's bf, so the caller sees
            // the new IDs.
            BackupFile bfClone = new BackupFile(bf);
            // The assigned IDs are read from the BackupFile that insert returns, not from bfClone.
            BackupFile bfNew = blockDb.insert(bfClone);
            bf.setIndexParentDirID(bfNew.getIndexParentDirID());
            bf.setFileID(bfNew.getFileID());
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.insertBackupFile]"
                + " sBackupJob=" + sFromBackupJob
                + " bf=" + (bf == null ? "null" : bf.toString(null))
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /**
     * A lookup that runs outside the instance monitor and the write bracket, so it may see the
     * database while a synchronized write on this index is under way. The key comes from
     * createBackupFileKey, which this class inherits.
     */
    @Override
    protected BackupFile findBackupFile(String sFromBackupJob, BackupFile bf, boolean bRefreshIndex) throws BackupSetIndexException, BackupSetIndexClosedException
    {
        if (infoEnabled)
        {
            String sMsg = "[BackupSetIndexDB.getFirstBackupFile][{0}]"
                + " sBackupJob={1}"
                + " bf=''{2}''"
                + " bRefreshIndex={3}";

            sMsg = MessageFormat.format(sMsg, indexDir.getPath(), sFromBackupJob, bf.getFullPath(), bRefreshIndex);
            logger.logDebug(sMsg);
        }

        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }

        try
        {
            // The lookup key comes from createBackupFileKey; a null result passes through getFirstFile
            // as null.
            BackupFile fResult = blockDb.findFirstItem(createBackupFileKey(sFromBackupJob, bf), null);
            if (fResult != null)
            {
                // The file system is set before getFirstFile so that the returned file carries it.
                fResult.setLFS(fileStore);
            }

            // Passing the single row through getFirstFile gives it the same BackupFileIterator
            // handling as rows from a listing.
            return getFirstFile(fResult);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getFirstBackupFile]"
                + " sBackupJob=" + sFromBackupJob
                + " bf=" + (bf == null ? "null" : bf.toString(null))
                + " bRefreshIndex=" + bRefreshIndex
                + " Error=" + t.getMessage();

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Public listing that always passes false for bTest, so nothing is printed and the result is
     * built once.
     */
    @Override
    public com.ixdaria.afc.bfs.BackupFileCursor listFiles(String sBackupJob, String sFullPath, boolean bListPathChildren, BackupFileFilter ff, boolean bListDirs, boolean bListFiles, long lRightAfterJob, boolean bExcludeMax, long lBackupByJob)
    {
        return listFilesWithTest(sBackupJob, sFullPath, bListPathChildren, ff, bListDirs, bListFiles, lRightAfterJob, bExcludeMax, lBackupByJob, false);
    }

    /**
     * Read without the monitor, so a concurrent checkAndUpdateMaxBlockSeq on this index may change
     * the stored value right after it is returned. The job string is encoded before the query, and
     * true is passed as the query's second argument.
     */
    @Override
    public int getMaxBlockSeq(String sBackupByJob) throws BackupSetIndexException
    {
        try
        {
            return blockDb.queryMaxBlockSequence(BackupFile.encodeBackupJob(sBackupByJob), true);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getMaxBlockSeq]"
                + " sBackupByJob=" + sBackupByJob
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Only encodes the job and serializes the call on this instance; setMaxBlockSequenceIfLarger
     * decides whether iBlockSeq replaces the stored sequence.
     */
    @Override
    public synchronized void checkAndUpdateMaxBlockSeq(String sBackupByJob, int iBlockSeq) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            blockDb.setMaxBlockSequenceIfLarger(BackupFile.encodeBackupJob(sBackupByJob), iBlockSeq);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.checkAndUpdateMaxBlockSeq]"
                + " sBackupByJob=" + sBackupByJob
                + " iBlockSeq=" + iBlockSeq
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    @SneakyThrows
    public List<BackupJobRef> getExistingJobs(IConstant.BackupJobType jobType)
    {
        try
        {
            return blockDb.getExistingJobs(jobType);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getExistingJobs]"
                + " jobType=" + jobType
                + " Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * The error text carries only the job string, without the stack messages that most wrappers
     * here add; the cause is still attached.
     */
    public long getDeletedByJob(String sBackupByJob) throws BackupSetIndexException
    {
        try
        {
            return blockDb.getDeletedByJob(BackupFile.encodeBackupJob(sBackupByJob));
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getDeletedByJob]"
                + " sBackupByJob=" + sBackupByJob;

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Records a job with its type, product type and application info under the encoded job number,
     * inside the write bracket and the instance monitor.
     */
    @SneakyThrows
    public synchronized void insertBackupJob(String sBackupByJob, IConstant.BackupJobType jobType, IConstant.ProductType productType, AppInfo appInfo)
    {
        beginWrite();
        try
        {
            blockDb.insertDeletedByJob(BackupFile.encodeBackupJob(sBackupByJob), jobType, productType, appInfo);
        }
        catch (Throwable t)
        {
            // Any SQLite constraint error is swallowed, which makes inserting a job that is
            // already recorded a no-op; other failures are wrapped.
            if (t instanceof SQLiteException && SqliteErrorCodes.isConstraintError(((SQLiteException) t).getResultCode()))
            {
                return;
            }

            String sMsg = "[BackupSetIndexDB.insertBackupJob]"
                + " sBackupByJob=" + sBackupByJob
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /**
     * Both arguments are encoded with BackupFile.encodeBackupJob before the update, so both must
     * be in a form that method accepts.
     */
    public synchronized void updateDeletedByJob(String sDeletedByJob, String sBackupByJob) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            blockDb.updateDeletedByJob(BackupFile.encodeBackupJob(sDeletedByJob), BackupFile.encodeBackupJob(sBackupByJob));
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.updateDeletedByJob]"
                + " sDeletedByJob=" + sDeletedByJob
                + " sBackupByJob=" + sBackupByJob
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /**
     * Pairs a v2 file ID with a v3 file ID through insertV2V3Migrate. deleteIFDv2Reference removes
     * such a row by the v3 ID alone, and getIFDv2Reference and getReferencingIFDv3 read them back.
     */
    @SneakyThrows
    public synchronized void insertIFDv2Reference(long lV2FileId, long lV3FileId)
    {
        beginWrite();
        try
        {
            blockDb.insertV2V3Migrate(lV2FileId, lV3FileId);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.insertBackupJob]"
                + " lV2FileId=" + lV2FileId
                + " lV3FileId=" + lV3FileId
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    public synchronized void deleteIFDv2Reference(long lV3FileId) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            blockDb.deleteFromV2V3Migrate(lV3FileId);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.insertBackupJob]"
                + " lV3FileId=" + lV3FileId
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /**
     * Not synchronized; returns the long from getIFDv2Reference as it is, and wraps any failure.
     */
    @SneakyThrows
    public long getIFDv2Reference(long lFileID)
    {
        try
        {
            return blockDb.getIFDv2Reference(lFileID);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getIFDv2Reference]"
                + " lFileID=" + lFileID
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Returns the open ResultSetIterator from getIFDv2Entries; this method does not consume or
     * close it.
     */
    public ResultSetIterator getReferencingIFDv3(long lFileID) throws BackupSetIndexException
    {
        try
        {
            return blockDb.getIFDv2Entries(lFileID);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getReferencingIFDv3]"
                + " lFileID=" + lFileID
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * List backup files based on a path.
     *
     * @param sInBackupJob BackupJob
     * @param sFullPath Full path
     * @param bListPathChildren true if listing files under the path.
     * @param ff BackupFileFilter.  Can by null.
     * @param bListDirs true if listing directories
     * @param bListFiles true if listing files
     * @param lRightAfterJob
     * @param bExcludeMax true if excluding the maximum key from result.
     * @param lBackupByJob
     * @param bTest true to print the result to the console before returning a fresh listing
     *
     * @return A BackupFileIterator
     */
    @SneakyThrows
    private com.ixdaria.afc.bfs.BackupFileCursor listFilesWithTest(String sInBackupJob, String sFullPath, boolean bListPathChildren, BackupFileFilter ff, boolean bListDirs, boolean bListFiles, long lRightAfterJob, boolean bExcludeMax, long lBackupByJob, boolean bTest)
    {
        if (infoEnabled)
        {
            String sMsg = "[BackupSetIndexDB.listFiles][{0}]"
                + " sBackupJob={1}"
                + " sFullPath=''{2}''"
                + " bListPathChildren={3}"
                + " ff=''{4}''"
                + " bListDirs={5}"
                + " bListFiles={6}"
                + " lRightAfterJob={7}"
                + " bExcludeMax={8}";

            sMsg = MessageFormat.format(sMsg, indexDir.getPath(), sInBackupJob, sFullPath, bListPathChildren, (ff == null ? "null" : ff.toString()), bListDirs, bListFiles, lRightAfterJob, bExcludeMax);

            logger.logDebug(sMsg);
        }

        // Stays null until the MultiBackupFileIterator is built; a failure before then leaves the
        // method through the catch.
        com.ixdaria.afc.bfs.BackupFileCursor result = null;

        // A null path is treated as the root, "".
        if (sFullPath == null)
        {
            sFullPath = "";
        }

        // sFullPath keeps the caller's form for the log and error texts; only sSearchPath gets the
        // trailing separator.
        String sSearchPath = sFullPath;

        // Backslash is used only for the empty root path; any other path supplies its own
        // separator.
        char cSep = '\\';

        // An empty path means the whole index. No separator is added and the backslash default is
        // kept, so when listing children the range runs from a lone NUL up to the bare U+FFFF run.
        if (sSearchPath.length() > 0)
        {
            // add separator to the end of path

            cSep = FileUtil.getFileSeparator(sSearchPath);

            if (sSearchPath.length() == 0 || sSearchPath.charAt(sSearchPath.length() - 1) != cSep)
            {
                // The separator is appended only when listing children and only if the path does
                // not already end with it. So "C:\data" becomes "C:\data\", and the range below
                // cannot pick up siblings such as "C:\database".
                if (bListPathChildren)
                {
                    sSearchPath += cSep;
                }
            }
        }

        // A second switch, separate from infoEnabled, controls this line, which shows the search
        // path after the separator step.
        if (debugEnabled2)
        {
            String sMsg = "[BackupSetIndexDB.listFiles][{0}]"
                + " sSearchPath=''{1}''";

            sMsg = MessageFormat.format(sMsg, indexDir.getPath(), sSearchPath);
            logger.logDebug(sMsg);
        }

        // For children, the bounds are the prefix plus NUL and the prefix plus 32 copies of
        // U+FFFF, so in plain string order every longer path under the prefix lies between them.
        // For "C:\data\", a child "C:\data\a.txt" sorts above "C:\data\" plus NUL and below
        // "C:\data\" plus the U+FFFF run. Without children, both bounds are the path itself.
        String sPathKeyBegin = sSearchPath + (bListPathChildren ? "\0" : "");
        String sPathKeyEnd = sSearchPath + (bListPathChildren
            ? "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff"
            : "");

        // Holds at most two iterators, directories then files; with both flags false the chain is
        // empty.
        ArrayList<com.ixdaria.afc.bfs.BackupFileCursor> vItIn = new ArrayList<com.ixdaria.afc.bfs.BackupFileCursor>(4);

        try
        {
            // Directories are added before files, so the chained result returns every matching
            // directory before any file.
            if (bListDirs)
            {
                // The directory range uses DIR on both bounds, and the FILE range below repeats
                // the same bounds with FILE, so each type is listed by its own query.
                // lRightAfterJob goes into both keys and lBackupByJob into the upper key only.
                vItIn.add(listBackupFilesByKey(sInBackupJob, createPathMinKeyAt(sInBackupJob, sPathKeyBegin, lRightAfterJob, IConstant.BackupFileType.DIR.getType()), createPathMaxBackupFileKey(sInBackupJob, sPathKeyEnd, lRightAfterJob, IConstant.BackupFileType.DIR.getType(), lBackupByJob), bExcludeMax, ff));
            }

            if (bListFiles)
            {
                vItIn.add(listBackupFilesByKey(sInBackupJob, createPathMinKeyAt(sInBackupJob, sPathKeyBegin, lRightAfterJob, IConstant.BackupFileType.FILE.getType()), createPathMaxBackupFileKey(sInBackupJob, sPathKeyEnd, lRightAfterJob, IConstant.BackupFileType.FILE.getType(), lBackupByJob), bExcludeMax, ff));
            }

            // MultiBackupFileIterator receives the cursors in the order they were added,
            // directories first.
            result = new MultiBackupFileIterator(vItIn);

            // Test mode prints the whole result to the console, which consumes the iterator. The
            // recursive call with bTest false therefore builds a fresh one to return.
            if (bTest)
            {
                System.out.println("[result.start]"
                    + " sBackupJob=" + sInBackupJob
                    + ", sFullPath=" + sFullPath
                    + ", listChild=" + bListPathChildren
                    + ", listDirs=" + bListDirs
                    + ", listFiles=" + bListFiles);

                while (result.hasNext())
                {
                    BackupFile bf = result.nextFile();

                    System.out.println("path=" + bf.getFullPath() + ", injob=" + bf.getInBackupJob());
                }

                System.out.println("[result.end]  "
                    + " sBackupJob=" + sInBackupJob
                    + ", sFullPath=" + sFullPath
                    + ", listChild=" + bListPathChildren
                    + ", listDirs=" + bListDirs
                    + ", listFiles=" + bListFiles);

                // list files again
                result = listFilesWithTest(sInBackupJob, sFullPath, bListPathChildren, ff, bListDirs, bListFiles, lRightAfterJob, bExcludeMax, lBackupByJob, false);
            }
        }
        catch (Throwable t)
        {
            // Every iterator created before the failure is refreshed before the error leaves this
            // method.
            for (com.ixdaria.afc.bfs.BackupFileCursor itTmp : vItIn)
            {
                itTmp.refresh();
            }

            // Index exceptions are rethrown as they are; only other failures are wrapped with the
            // full parameter dump.
            if (t instanceof BackupSetIndexException)
            {
                // Rethrown unchanged, so their messages are not nested inside another
                // BackupSetIndexException with a second parameter dump.
                throw (BackupSetIndexException) t;
            }
            else if (t instanceof BackupSetIndexClosedException)
            {
                throw (BackupSetIndexClosedException) t;
            }
            else
            {
                // false selects the shorter stack message form, the same choice listBackupFiles
                // makes.
                String sStackMessage = ExceptionUtil.getStackMessages(t, false);

                String sMsg = "[BackupSetIndexDB.listFiles]"
                    + " sBackupJob=" + sInBackupJob
                    + " sFullPath=" + sFullPath
                    + " bListPathChildren=" + bListPathChildren
                    + " bListDirs=" + bListDirs
                    + " bListFiles=" + bListFiles
                    + " lRightAfterJob=" + lRightAfterJob
                    + " bExcludeMax=" + bExcludeMax
                    + " lBackupByJob=" + lBackupByJob
                    + " bTest=" + bTest
                    + " ff=" + (ff == null ? "null" : ff.toString())
                    + " sStackMessages=" + sStackMessage;

                throw new BackupSetIndexException(sMsg, t);
            }
        }

        return result;
    }

    /**
     * Checks disposed, then queries blockDb with the converted filter and passes this index to the
     * iterator. The full-table scans pass null there instead. Failures are reported with the
     * shorter stack message form, not as index corruption.
     */
    @SneakyThrows
    protected BackupFileIndexKeyIterator listBackupFiles(String sBackupJob,
        BackupFileKey bfkMin, BackupFileKey bfkMax,
        boolean bExcludeMax, BackupFileFilter ff, byte byType, byte byTypeMax)
    {
        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }

        try
        {
            DatabaseBackupFileIterator itd = blockDb.getItems(bfkMin, bfkMax, bExcludeMax, toFilter(ff));
            // Unlike the full-table listings, the iterator here is given this index.
            return new BackupFileIndexKeyIterator(itd, this, jobContext.getSettings(), ff);
        }
        catch (Throwable t)
        {
            String sStackMessage = ExceptionUtil.getStackMessages(t, false);

            String sMsg = "[BackupSetIndexDB.listBackupFiles]"
                + " sBackupJob=" + sBackupJob
                + " bfkMin=" + (bfkMin == null ? "null" : bfkMin.toString())
                + " bfkMax=" + (bfkMax == null ? "null" : bfkMax.toString())
                + " bExcludeMax=" + bExcludeMax
                + " ff=" + (ff == null ? "null" : ff.toString())
                + " sStackMessages=" + sStackMessage;

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Hands the encoded job, the block sequence number and the file ID to exclude straight to
     * blockDb.listBackupFiles, and gives this index to the iterator.
     */
    @SneakyThrows
    public BackupFileIndexKeyIterator getBackupFiles(String sBackupByJob, int iBlockSeqNo, long lExcludeFileID)
    {
        if (infoEnabled)
        {
            String sMsg = "[BackupSetIndexDB.getBackupFiles][{0}]"
                + " sBackupByJob={1}"
                + " iBlockSeqNo=''{2}''"
                + " lExcludeFileID=''{3}''";

            // Integer.toString stops MessageFormat from grouping the sequence number (1234, not
            // 1,234). The file ID is passed as a Long and is still formatted with grouping.
            sMsg = MessageFormat.format(sMsg, indexDir.getPath(), sBackupByJob, Integer.toString(iBlockSeqNo), Long.valueOf(lExcludeFileID));
            logger.logDebug(sMsg);
        }

        try
        {
            DatabaseBackupFileIterator itd = blockDb.listBackupFiles(
                    BackupFile.encodeBackupJob(sBackupByJob)
                    , iBlockSeqNo, lExcludeFileID);

            return new BackupFileIndexKeyIterator(itd, this, jobContext.getSettings(), null);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getBackupFiles]"
                + " sBackupByJob=" + sBackupByJob
                + " iBlockSeqNo=" + Integer.toString(iBlockSeqNo)
                + " lExcludeFileID=" + Long.toString(lExcludeFileID)
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public com.ixdaria.afc.bfs.BackupFileCursor getBackupFilesByBlockSeq(String sBackupByJob, int iBlockSeqNo, long lExcludeFileID)
    {
        return getBackupFiles(sBackupByJob, iBlockSeqNo, lExcludeFileID);
    }

    /**
     * List all files for a specified BackupJob
     *
     * @param sBackupByJob
     * @return A BackupFileIterator for iterating through the files that were
     * backed up in the specified BackupJob.
     * @throws BackupSetIndexException
     */
    public BackupFileIndexKeyIterator getBackupFilesByJob(String sBackupByJob) throws BackupSetIndexException
    {
        if (infoEnabled)
        {
            String sMsg = "[BackupSetIndexDB.getBackupFilesByByJob][{0}]"
                + " sBackupByJob={1}";

            sMsg = MessageFormat.format(sMsg, indexDir.getPath(), sBackupByJob);
            logger.logDebug(sMsg);
        }

        try
        {
            // The job string is encoded to a number before the query.
            DatabaseBackupFileIterator itd = blockDb.listBackupFilesByJob(BackupFile.encodeBackupJob(sBackupByJob));

            // Gives this index to the iterator, as getBackupFiles does, so both job-based listings
            // are built the same way.
            return new BackupFileIndexKeyIterator(itd, this, jobContext.getSettings(), null);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getBackupFiles]"
                + " sBackupByJob=" + sBackupByJob
                + " Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public com.ixdaria.afc.bfs.BackupFileCursor listBackupFilesByJob(String sBackupByJob) throws BackupSetIndexException
    {
        return getBackupFilesByJob(sBackupByJob);
    }

    /**
     * Returns blockDb's iterator directly, with no BackupFileIndexKeyIterator wrapper, so no job
     * settings are attached.
     */
    @Override
    public BackupJobInfoIterator getBackupJobInfo(String sBackupByJob) throws BackupSetIndexException
    {
        if (infoEnabled)
        {
            String sMsg = "[BackupSetIndexDB.getBackupJobInfo][{0}]"
                + " sBackupByJob={1}";

            sMsg = MessageFormat.format(sMsg, indexDir.getPath(), sBackupByJob);
            logger.logDebug(sMsg);
        }

        try
        {
            return blockDb.listBackupJobInfo(BackupFile.encodeBackupJob(sBackupByJob));
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getBackupJobInfo]"
                + " sBackupByJob=" + sBackupByJob
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Checks if the index is empty or not.
     *
     * @return true if the index is empty.
     *
     * @throws BackupSetIndexException
     * @throws BackupSetIndexClosedException
     */
    public boolean isEmptyIndex() throws BackupSetIndexException, BackupSetIndexClosedException
    {
        // Checks for emptiness without counting entries.
        return isEmpty(false);
    }

    /**
     * Checks if the index is empty or not.
     *
     * @param bCountEntries true if counting index entries
     *
     * @return true if the index is empty.
     *
     * @throws BackupSetIndexException
     * @throws BackupSetIndexClosedException
     */
    public boolean isEmpty(boolean bCountEntries)
        throws BackupSetIndexException, BackupSetIndexClosedException
    {
        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }

        // Only disposed is checked, not indexClosed, so after closeIndex the query still goes to
        // blockDb after its reset; the result then depends on what isTableEmpty does on a reset
        // handle.
        try
        {
            return blockDb.isTableEmpty(bCountEntries);
        }
        catch (Throwable t)
        {
            String errMsg = "[BackupSetIndexDB.isEmpty] Error=" + t.getMessage();
            throw new BackupSetIndexException(errMsg, t);
        }
    }

    /**
     * Close the BackupSet Index.
     *
     * @throws BackupSetIndexError if the index cannot be closed
     * @throws BackupSetIndexClosedException
     */
    @Override
    @SneakyThrows
    public void closeIndex(boolean bBackupCompleted)
    {
        if (infoEnabled)
        {
            String sMsg = "[BackupSetIndexDB.closeIndex][" + indexDir.getPath() + "]";
            logger.logDebug(sMsg);
        }

        // A disposed index throws even if it is already closed. A closed one returns quietly, so
        // repeated closeIndex calls are harmless.
        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }

        try
        {
            // Through the constructor, blockDb is null only together with indexClosed true, so
            // this early return keeps reset and getDbPath off a null handle.
            if (indexClosed)
            {
                // Already closed!
                return;
            }

            // indexClosed is set only after refresh succeeds. On failure, the error is logged here
            // and also thrown as BackupSetIndexError.
            blockDb.reset(bBackupCompleted);
            indexClosed = true;
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.closeIndex]"
                + " Unable to close " + blockDb.getDbPath() + ". Error=" + t.getMessage();

            BackupSetIndexError error = new BackupSetIndexError(sMsg, t);
            // Fired as a system error event before it is thrown, so the failure is recorded even
            // if the caller discards the exception.
            logger.fireSystemErrorEvent(new LocalizedException(error, ""));
            throw error;
        }
    }

    /**
     * Calls vacuum despite the method name. It does nothing when the index is closed, and failures
     * are only logged, never thrown.
     */
    public void createBlockFile() throws BackupSetIndexClosedException
    {
        if (infoEnabled)
        {
            String sMsg = "[BackupSetIndexDB.vacuumIndex][" + indexDir.getPath() + "]";
            logger.logDebug(sMsg);
        }

        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }

        try
        {
            if (indexClosed)
            {
                // Already closed!
                return;
            }

            blockDb.vacuum();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.vacuumIndex]"
                + " Unable to vacuum " + blockDb.getDbPath() + ". Error=" + t.getMessage();

            BackupSetIndexError error = new BackupSetIndexError(sMsg, t);
            logger.fireSystemErrorEvent(new LocalizedException(error, ""));
        }
    }

    /**
     * Does nothing at this layer.
     */
    @Override
    public void commitIndex()
    {
    }

    /**
     * Delete backup set index
     *
     * @throws BackupSetIndexException
     * @throws BackupSetIndexClosedException
     */
    @Override
    @SneakyThrows
    public synchronized void deleteIndex()
    {
        if (infoEnabled)
        {
            String sMsg = "[BackupSetIndexDB.deleteIndex][" + indexDir.getPath() + "]";
            logger.logDebug(sMsg);
        }

        // When init's failure path calls this method, a disposed index makes it throw
        // BackupSetIndexClosedException, which init then attaches as the cause of its open
        // exception.
        if (disposed)
        {
            throw new BackupSetIndexClosedException(errorMessage);
        }

        beginWrite();
        try
        {
            // With blockDb null there is nothing to delete, and the call succeeds.
            if (blockDb != null)
            {
                // The database is closed before its file is deleted; an index that is already
                // closed is not refreshed again.
                if (!indexClosed)
                {
                    // reset(true) is the same call closeIndex makes after a completed backup;
                    // indexClosed is left as it was.
                    blockDb.reset(true);
                }

                File fbdb = new File(blockDb.getDbPath());
                // Only the file at getDbPath2 is removed; other files in indexDir stay. The delete
                // result is not checked, so a file that cannot be deleted goes unreported.
                fbdb.delete();
            }
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.deleteIndex] Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    @Override
    public void printHtml(byte byGroup, byte byFileType)
    {
        try
        {
            // Writes a plain-text listing to index.txt in indexDir, replacing any earlier one.
            // Failures are printed to standard error and never thrown.
            PrintStream ps = new PrintStream(new FileOutputStream(new File(indexDir, "index.txt")));
            try
            {
                blockDb.dumpFiles(ps);
            }
            finally
            {
                // Closed in finally, so the stream on index.txt is released even when dumpFiles
                // throws, for example with a null blockDb.
                ps.close();
            }
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    /**
     * Rebuilds index.db by copying every table into a new database under indexDir/recover and then
     * swapping the files in. If the copy fails, an IOException is thrown before any file is
     * deleted or moved, so the source index stays where it was. A failure to open the source
     * database happens before the try, so it escapes as a BackupSetIndexException rather than an
     * IOException.
     */
    public synchronized void recoverDB(GeneralEvent errorProcessor) throws IOException
    {
        beginWrite();
        // The current index is opened without create or autoFix, but with verify on, so a source
        // that cannot be read fails here before anything is written.
        BlockDB srcDb = openSqliteDb("index", false, accessMode, false, true, indexDir);
        // Declared outside the try and assigned inside it. Any path that completes the try
        // normally has assigned it, so Java's definite-assignment rules allow its use in the file
        // moves below.
        File trgIndexDir;
        try
        {
            try
            {
                trgIndexDir = new File(indexDir, "recover");
                // The target is created fresh under indexDir/recover in read-write mode, with
                // autoFix on and verify off.
                BlockDB newDb = openSqliteDb("index", true, "rw", true, false, trgIndexDir);
                try
                {
                    // GeneralEventAdapter.of converts errorProcessor into the event type that
                    // recoverTo takes, so the copy is given the caller's processor in that form.
                    srcDb.recoverTo(newDb, com.ixdaria.cbs.GeneralEventAdapter.of(errorProcessor));
                }
                finally
                {
                    // The new database is closed whether or not the copy succeeded, so it is never
                    // left open when the method returns.
                    newDb.reset(true);
                }
            }
            finally
            {
                try
                {
                    // A failure to close the source is only logged through errorProcessor and does
                    // not stop the recovery; the copy has already finished by this point.
                    srcDb.reset(false);
                }
                catch (Throwable t)
                {
                    errorProcessor.fireInfoEvent("[BackupSetIndexDB.recoverDB] Fail to close index. File = " + indexDir + ", Reason = " + t.getMessage());
                }
            }
        }
        catch (Throwable t)
        {
            // Failures from opening, filling or closing the target reach this catch; a failure to
            // close the source has already been absorbed above. Wrapping as IOException matches
            // the throws clause.
            throw new IOException("[BackupSetIndexDB.recoverDB] Failed to rebuild index. File = " + indexDir + ", Reason = " + t.getMessage(), t);
        }
        finally
        {
            endWrite();
        }

        // remove source db
        File[] files = indexDir.listFiles();
        // Every plain file in indexDir is deleted, not only index.db, so anything else kept beside
        // it goes too. Subdirectories, including recover, are skipped.
        for (int i = 0; files != null && i < files.length; i++)
        {
            File f = files[i];
            if (!f.isDirectory())
            {
                FileUtil.delete(f);
            }
        }

        // move db from recover directory
        File[] recoveredFiles = trgIndexDir.listFiles();
        // The re-open after these moves uses "rw" with create, autoFix and verify off, so it needs
        // index.db to have arrived here from the recover directory.
        for (int i = 0; recoveredFiles != null && i < recoveredFiles.length; i++)
        {
            File f1 = recoveredFiles[i];
            if (!f1.isDirectory())
            {
                // An existing file with the same name is deleted first, so renameTo never meets an
                // existing target.
                File f2 = new File(indexDir, f1.getName());
                if (FileUtil.exists(f2))
                {
                    FileUtil.delete(f2);
                }

                // The rename result is not checked. A file whose rename fails stays in recover,
                // and the directory delete that follows then fails because the directory is not
                // empty.
                f1.renameTo(f2);
            }
        }

        // remove recover directory
        trgIndexDir.delete();

        // try to load again
        init("rw", false, false, false);
    }

    /**
     * createPathMaxBackupFileKey calls this with the job string as accessPath and the BackupFile
     * built by BackupFile.getPathMax, so a job of -1 there yields a database key for that file.
     */
    @Override
    protected BackupFileKey createBackupFileKeyAt(String accessPath, BackupFile bf, long lBackupJob)
    {
        // A job of -1 selects a database key built from the access path. Any other job builds a
        // restore key from the job, the type code and the full path.
        if (lBackupJob == -1)
        {
            BackupFileKey bfk = new BackupFileKey$Database(accessPath, bf);
            return bfk;
        }
        else
        {
            BackupFileKey bfk = new BackupFileKey$Restore(lBackupJob, bf.getTypeCode(), bf.getFullPath());
            return bfk;
        }
    }

    @Override
    protected BackupFileKey createPathMaxKeyAt(String accessPath, String searchPathPrefix, long lBackupJob, String byType)
    {
        BackupFileKey bfkMax = super.createPathMaxKeyAt(accessPath, searchPathPrefix, lBackupJob, byType);
        if (bfkMax instanceof BackupFileKey$Database)
        {
            // Only database keys get type code 127, which is Byte.MAX_VALUE, so the upper key is
            // not below any other type code at the same path.
            bfkMax.setTypeCode((byte) 127);
        }

        return bfkMax;
    }

    /**
     * Builds the upper key of each range in listFilesWithTest, its only caller in this class.
     * getPathMax turns the path, type and lBackupByJob into a BackupFile, and
     * createBackupFileKeyAt picks the key kind from lBackupJob.
     */
    protected BackupFileKey createPathMaxBackupFileKey(String sBackupJob, String sPath, long lBackupJob, String type, long lBackupByJob)
    {
        BackupFileKey bfk = createBackupFileKeyAt(sBackupJob
                , BackupFile.getPathMax(sPath, type, lBackupByJob)
                , lBackupJob);

        // Non-directory database keys get the same upper type code of 127; directory keys keep the
        // DIR type.
        if (!IConstant.BackupFileType.DIR.getType().equals(type) && bfk instanceof BackupFileKey$Database)
        {
            bfk.setTypeCode((byte) 127);
        }

        return bfk;
    }

    @SneakyThrows
    public boolean isIFDv3OnlyIndex()
    {
        try
        {
            // An index counts as IFDv3-only when it holds an advanced retention run record.
            return blockDb.hasAdvRetRunRecord();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.isIFDv3OnlyIndex]"
                + "  stack:" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Unlike getBdbName, this does not check blockDb for null. For a handle opened as
     * indexDir/index.db it returns "index.db".
     */
    public String getIndexFileName()
    {
        return new File(blockDb.getDbPath()).getName();
    }

    /**
     * Returns the full database path, or null when init never opened a database; getIndexFileName
     * returns only the last name element of the same path.
     */
    @Override
    public String getBdbName()
    {
        if (blockDb != null)
        {
            return blockDb.getDbPath();
        }

        return null;
    }

    /**
     * abChecksum is concatenated directly, so the error text shows the array's type and identity
     * hash, not the checksum bytes.
     */
    public DeltaBase lookupFromTable(byte[] abChecksum, int iChecksumType, int iOriginalLength) throws BackupSetIndexException
    {
        try
        {
            return blockDb.findChecksumEntry(abChecksum, iChecksumType, iOriginalLength);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.lookupFromTable]"
                + " abChecksum=" + abChecksum
                + " iChecksumType=" + iChecksumType
                + " iOriginalLength=" + iOriginalLength
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Called from insertFileChunk as the fallback after the in-job table search, with the
     * sub-chunk length as iOriginalLength.
     */
    public DeltaBase lookupFromTableByFileId(byte[] abRawChecksum, int iRawChecksumType, int iOriginalLength, String sPath, long lFileOffset, boolean intraFile) throws BackupSetIndexException
    {
        try
        {
            return blockDb.findByFileInfo(abRawChecksum, iRawChecksumType, iOriginalLength, sPath, lFileOffset, intraFile);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.lookupFromTableByFileID]"
                + " abChecksum=" + abRawChecksum
                + " iChecksumType=" + iRawChecksumType
                + " iOriginalLength=" + iOriginalLength
                + " sFullPath=" + sPath
                + " lFileOffset=" + lFileOffset
                + " bAllowFileLevelIFDv2ChunkLookup=" + intraFile
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Creates and inserts a new chunk for a file, reusing an existing chunk when the lookup finds one.
     */
    public synchronized FileChunk insertFileChunk(
        BackupFile bf,
        long lCurrentBackupJob, int iCurrentChunkNo, int iChunkSeq,
        long lFileBlockStart, int iSubChunkSeq, int iSubChunkLength, byte byRawChunkChecksumType, byte[] abRawChecksum,
        byte byChecksumType, byte[] abChecksum, byte byChecksumSubType,
        int iCurrentShrinkCount, DeltaBase c, long lFileId,
        long lFileOffset, long lFileDataID, boolean lookupIntraFile,
        boolean lookupInJob, boolean kick, boolean maintenanceMode, byte byCryptoLong) throws BackupSetIndexException
    {
        // Lookups run only in intra-file mode. They are skipped when a result was passed in, when
        // the raw checksum type is 4, or when the checksum type is DUMMY.
        if (lookupIntraFile)
        {
            if (4 != byRawChunkChecksumType && c == null && byChecksumType != DeltaConstants.ChunkChecksum.ChecksumTypes.DUMMY.getTypeCode())
            {
                // The in-job table is searched first. The file-based lookup runs only when that
                // finds nothing and maintenanceMode is off.
                if (lookupInJob)
                {
                    // The raw checksum bytes are searched with byChecksumType as their type and
                    // the sub-chunk length as the original length; a hit comes back as a DeltaBase
                    // that updateFrom applies below.
                    c = lookupFromTable(abRawChecksum, byChecksumType, iSubChunkLength);
                }
                if (c == null && !maintenanceMode)
                {
                    // For IFDv3-migrated files, the intra-file lookup flag is always passed as
                    // false, whatever kick holds.
                    c = lookupFromTableByFileId(abRawChecksum, byChecksumType, iSubChunkLength, bf.getFullPath(), lFileId, bf.isIFDv3Migrated() ? false : kick);
                }
            }
        }

        // IFDv3 offsets are derived from the block start. For example, start 1000, sub-chunk seq 3
        // and sub-chunk length 4096 give fileOffset 1003 and fileRawOffset 5096.
        long fileOffset = lFileBlockStart + iSubChunkSeq;
        long fileRawOffset = lFileBlockStart + iSubChunkLength;
        if (!bf.isIFDv3())
        {
            // Non-IFDv3 files take the offset from the file's chunk list
            ChunkInfo chunkInfo = (ChunkInfo) bf.getChunks().get(iCurrentChunkNo);
            // Other files take both offsets from their chunk list at iCurrentChunkNo, so that
            // entry must exist.
            fileOffset = chunkInfo.getFileOffset();
            fileRawOffset = chunkInfo.getFileOffset();
        }

        // Created with two -1L slots, zero counters, and UNKNOWN restore drill status and reason,
        // plus the settings and the blocks home; updateFrom then applies the fields of any chunk
        // the lookups returned.
        FileChunk fileChunk = new FileChunk(iChunkSeq, lCurrentBackupJob, -1L, bf.getLongBackupJob(), bf.getBlockSeq(), iCurrentChunkNo, lFileBlockStart, iSubChunkSeq, iSubChunkLength, bf.isIFDv3(), byRawChunkChecksumType, -1L, abRawChecksum, byChecksumType, abChecksum, byChecksumSubType, iCurrentShrinkCount, lFileId, lFileOffset, lFileDataID, fileOffset, fileRawOffset, 0L, byCryptoLong, IRestoreDrillConstants.Status.UNKNOWN, IRestoreDrillConstants.StatusReason.UNKNOWN, 0L, false, jobContext.getSettings(), getHomeBlocksDir(), true, false);

        // c may still be null here, when no lookup ran or none matched.
        fileChunk.updateFrom(c);

        // Read before insertChunk, so duplicate tells whether the lookup supplied a chunk ID, not
        // which ID the insert ends up with. It goes to the log line and onto the chunk, whose
        // listeners reuse the stored data of a duplicate instead of counting it as new.
        boolean duplicate = fileChunk.getChunkID() > -1L;
        fileChunk.setDuplicate(duplicate);

        // Inserted whether or not a matching chunk was found.
        insertChunk(fileChunk);

        // IConstant.showChunkEnabled is a static switch independent of infoEnabled, and the line
        // is sent as an info event, not a debug line.
        if (IConstant.showChunkEnabled)
        {
            String sMsg = "Chunk: Path=\"" + bf.getFullPath() + "\""
                + ", ChunkSeq=" + fileChunk.getFileChunkNum()
                + ", SubChunkSeq=" + fileChunk.getSubChunkSeq()
                + ", Offset=" + fileChunk.getOffset()
                + ", Length=" + fileChunk.getLength()
                + ", RawLength=" + fileChunk.getOriginalLength()
                + ", BackupJob=" + fileChunk.getBackupByJob()
                + ", BlockSeq=" + fileChunk.getBlockSeq()
                + ", ChunkNo=" + fileChunk.getChunkNo()
                + ", Duplicated=" + duplicate
                + ", IsZeroBlock=" + fileChunk.isDummyType()
                + ", FileID=" + fileChunk.getFileID()
                + ", FileOffset=" + fileChunk.getFileOffset()
                + ", ChunkID=" + fileChunk.getChunkID()
                + ", RawChecksum=" + fileChunk.getRawChecksumHex()
                + ", RawChecksumType=" + fileChunk.getRawChecksumType()
                + ", byType=" + fileChunk.getType()
                + ", shrinkCount=" + fileChunk.getShrinkCount();

            logger.fireInfoEvent(sMsg);
        }

        return fileChunk;
    }

    /**
     * Synchronized on this instance. insertFileChunk and insertChunkAndGetId call it while already
     * holding the same monitor, which works because Java monitors are reentrant.
     */
    public synchronized void insertChunk(FileChunk fc) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            blockDb.insertChunk(fc);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.insertFileChunk]"
                + " fileChunk=" + fc
                + " Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /**
     * Reads outside the monitor. blockEncrypt is a Boolean and reaches blockDb unchanged, null
     * included, and the block range bounds are passed as given.
     */
    @SneakyThrows
    public SubchunkResultSet getFileChunks(String fullPath, long lBackupByJob, boolean distinctBAKFile, Boolean blockEncrypt, String bfsPath, int iFileBlockStartNum, int iFileBlockEndNum)
    {
        try
        {
            return blockDb.getFileChunks(fullPath, lBackupByJob, distinctBAKFile, blockEncrypt, bfsPath, iFileBlockStartNum, iFileBlockEndNum);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getFileChunks]"
                + " sFullPath=" + fullPath
                + ", lBackupByJob=" + lBackupByJob
                + ", bDistinctBAKFile=" + distinctBAKFile
                + ", bBlockEncrypt=" + blockEncrypt
                + ", sBlocksHome=" + bfsPath
                + ", iFileBlockStartNum=" + iFileBlockStartNum
                + ", iFileBlockEndNum=" + iFileBlockEndNum
                + " stack:" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * cur reaches deleteFileChunkMap unchanged; the call is serialized and bracketed like the
     * other deletes.
     */
    public synchronized void deleteFileChunkMap(long lFileID, BackupDbOperations cur) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            blockDb.deleteFileChunkMap(lFileID, cur);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.deleteFileChunkMap]"
                + " lFileId=" + lFileID
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    @SneakyThrows
    public synchronized void updateFileData(FileChunk f)
    {
        beginWrite();
        try
        {
            blockDb.updateFileData(f);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.updateFileData]"
                + " chunk=" + f
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    @SneakyThrows
    public synchronized void deleteFileData(long lDataID)
    {
        beginWrite();
        try
        {
            blockDb.deleteFileData(lDataID);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.deleteFileData]"
                + " lDataId=" + lDataID;

            // A foreign key violation means the data row is still referenced. It is reported as
            // ForeignKeyConstraintException so callers can tell this case apart, and the SQLite
            // exception is not attached as the cause.
            if (t instanceof SQLiteException &&
                SQLiteErrorCode.SQLITE_CONSTRAINT_FOREIGNKEY == ((SQLiteException) t).getResultCode())
            {
                throw new ForeignKeyConstraintException("Failed to delete entry due to foreign key constraint. Reason = " + sMsg);
            }

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /**
     * addFileChunk passes getHomeBlocksDir() as sFullPath, so the fourth argument is not always a
     * file path.
     */
    public FileChunk getFirstFileChunk(byte[] abRawChecksum, byte byChecksumType, int iOriginalLength, String sFullPath) throws BackupSetIndexException
    {
        try
        {
            return blockDb.getFirstFileData(abRawChecksum, byChecksumType, iOriginalLength, sFullPath);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getFileData]"
                + " abRawChecksum=" + abRawChecksum
                + ", byRawChecksumType=" + byChecksumType
                + ", iOriginalLength=" + iOriginalLength
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public FileChunk getFirstFileData(String sFullPath, String sChecksumHex, long lOffset, String bfsPath) throws BackupSetIndexException
    {
        try
        {
            return blockDb.getFirstFileDataByID(sFullPath, sChecksumHex, lOffset, bfsPath);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getFirstFileData]"
                + " lDataID=" + lOffset
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Returns the int result of migrateSubChunks unchanged; the call is serialized and bracketed
     * as a write.
     */
    public synchronized int migrateSubchunks(int iChunkSeq, long lFromFileID, long lToFileID) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            return blockDb.migrateSubChunks(iChunkSeq, lFromFileID, lToFileID);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.migrateSubchunks]"
                + " iChunkSeq=" + iChunkSeq
                + " lFromFileID=" + lFromFileID
                + " lToFileID=" + lToFileID
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    public synchronized void copyChunksToFile(long lFromFileID, long lToFileID) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            blockDb.copyChunksFromFile(lFromFileID, lToFileID);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.copyChunksToFile]"
                + " lFromFileID=" + lFromFileID
                + " lToFileID=" + lToFileID
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /**
     * Overload taking a DeltaBase and a blocks path, separate from the seven-argument form; it
     * calls getFileChunksForLookup.
     */
    public SubchunkResultSet getFileChunks(DeltaBase chunk, String bfsPath) throws BackupSetIndexException { return getFileChunksForLookup(chunk, bfsPath); }

    public SubchunkResultSet getFileChunksForLookup(DeltaBase chunk, String bfsPath) throws BackupSetIndexException
    {
        try
        {
            return blockDb.getFileChunksForDelta(chunk, bfsPath);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getFileChunks]"
                + " chunk=" + chunk
                + ", sBlocksHome=" + bfsPath
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public ChunkBlockIterator getChunks(long lBackupByJob, int iBlockSeq, int iChunkNo, boolean bPurgingBlocks, String sBfsHome, boolean isOracleRac, boolean lookupIntraFile) throws BackupSetIndexException
    {
        try
        {
            // When isOracleRac is set, shared block files are read from the file table outside
            // intra-file mode and as chunks inside it. bPurgingBlocks is used only on the other
            // path.
            if (isOracleRac)
            {
                if (!lookupIntraFile)
                {
                    return blockDb.getSharedBlockFileChunksFromFileTable(lBackupByJob, iBlockSeq, sBfsHome);
                }
                else
                {
                    return blockDb.getSharedBlockFileChunks(lBackupByJob, iBlockSeq, iChunkNo, sBfsHome);
                }
            }

            return blockDb.getChunks(lBackupByJob, iBlockSeq, iChunkNo, bPurgingBlocks, sBfsHome);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getChunks]"
                + " lBackupByJob=" + lBackupByJob
                + ", iBlockSeq=" + iBlockSeq
                + ", iChunkNo=" + iChunkNo
                + ", sBlocksHome=" + sBfsHome
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Routes the row through getFirstFile, so a null from getItem comes back as null, and a found
     * row gets the same iterator handling as listed rows.
     */
    @SneakyThrows
    public BackupFile getBackupFileByFileId(long lFileID, boolean byFileOwner)
    {
        try
        {
            // The flag is the row kind (listBackupFileIDsPIT column 2 == 0: a dir row), the built BlockDB's getItem(id, isDir).
            return getFirstFile(blockDb.getItem(lFileID, byFileOwner));
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getBackupFileByFileID]"
                + " lFileID=" + lFileID
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * includeByteEstimate is passed through; this method and getWholeFileDedupSize differ only in
     * which blockDb query they run.
     */
    public long getChunkDedupSize(boolean includeByteEstimate) throws BackupSetIndexException
    {
        try
        {
            return blockDb.getChunkDedupeSize(includeByteEstimate);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getChunkDedupSize] Total"
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public long getWholeFileDedupSize(boolean includeByteEstimate) throws BackupSetIndexException
    {
        try
        {
            return blockDb.getWholeFileDataDedupeSize(includeByteEstimate);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getWholeFileDataDedupSize] Total"
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public long getTotalBlockFileSize() throws BackupSetIndexException
    {
        try
        {
            return blockDb.getBlockFileTotalSize();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getTotalBlockFileFileSize]"
                + " Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public long getTotalBlockFileOriginalSize() throws BackupSetIndexException
    {
        try
        {
            return blockDb.getBlockFileTotalOriginalSize();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getTotalBlockFileOriginalFileSize]"
                + " Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * byType is a boolean here and reaches listFileVersions unchanged, with null as that method's
     * last argument; the iterator gets no index reference.
     */
    @SneakyThrows
    public BackupFileIndexKeyIterator getBackupFilesByBackupJob(String sPath, long lBackupByJob, boolean bPurgingBlocks, boolean byType)
    {
        try
        {
            DatabaseBackupFileIterator itd = blockDb.listFileVersions(sPath, lBackupByJob, bPurgingBlocks, byType, null);
            return new BackupFileIndexKeyIterator(itd, null, jobContext.getSettings(), null);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getBackupFilesByBackupJob]"
                + " sPath=" + sPath
                + ", lBackupByJob=" + lBackupByJob
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @Override
    public com.ixdaria.afc.bfs.BackupFileCursor getBackupFilesByRange(String sInJob, String siteId, String listId, String itemId)
    {
        return getBackupFilesBySiteItem(sInJob, siteId, listId, itemId);
    }

    @SneakyThrows
    public BackupFileIndexKeyIterator getBackupFilesByNamePointInTime(long lBackupByJob, String sRegex)
    {
        try
        {
            DatabaseBackupFileIterator itd = blockDb.listFilesByBackupJob(lBackupByJob, sRegex, null);
            return new BackupFileIndexKeyIterator(itd, null, jobContext.getSettings(), null);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getBackupFilesByNamePointInTime]"
                + " lBackupByJob=" + lBackupByJob
                + ", sName=" + sRegex
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Takes the same arguments as getBackupFilesByBackupJob, but the query is listDirectoryFiles
     * instead of listFileVersions.
     */
    @SneakyThrows
    public BackupFileIndexKeyIterator listBackupFilesByBackupJob(String sPath, long lBackupByJob, boolean bPurgingBlocks, boolean byType)
    {
        try
        {
            DatabaseBackupFileIterator itd = blockDb.listDirectoryFiles(sPath, lBackupByJob, bPurgingBlocks, byType, null);
            return new BackupFileIndexKeyIterator(itd, null, jobContext.getSettings(), null);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.listBackupFilesByBackupJob]"
                + " sPath=" + sPath
                + ", lBackupByJob=" + lBackupByJob
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @SneakyThrows
    public synchronized void deleteChunk(long lChunkID)
    {
        beginWrite();
        try
        {
            blockDb.deleteChunk(lChunkID, null);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.deleteChunk]"
                + " lChunkID=" + lChunkID;

            // Same handling as deleteFileData: a chunk that is still referenced raises
            // ForeignKeyConstraintException, and anything else raises BackupSetIndexException.
            if (t instanceof SQLiteException &&
                SQLiteErrorCode.SQLITE_CONSTRAINT_FOREIGNKEY == ((SQLiteException) t).getResultCode())
            {
                throw new ForeignKeyConstraintException("Failed to delete entry due to foreign key constraint. Reason = " + sMsg);
            }

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    public DatabaseBackupFileIterator getFileInLaterSnapshot(BackupFile bf) throws BackupSetIndexException
    {
        try
        {
            return blockDb.getFileInLaterSnapshot(bf);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getBackupFileInLaterSnapshot]"
                + " bf=" + bf.toString()
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * productType and isIntegrityCheck go to createTableForProduct; the write bracket and the
     * monitor keep it from running alongside other writes on this index.
     */
    public synchronized void migrateBackupJobTable(IConstant.ProductType productType, boolean isIntegrityCheck) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            blockDb.createTableForProduct(productType, isIntegrityCheck);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.migrateBackupJobTable]"
                + " Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /**
     * Passes every argument to findOrInsertBlock in the same order; the error text carries only
     * the stack messages, not the block coordinates.
     */
    public synchronized void insertBlock(long sBackupJob, int iBlockSeq, int iBlockNo, boolean isIntegrityCheck, long lMaxID, long lEncryptionKey, long lLastSuccessfulJob, boolean isV2Block, byte byVersion, Long lock, String sHexLock, Boolean lockTTL) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            blockDb.findOrInsertBlock(sBackupJob, iBlockSeq, iBlockNo, isIntegrityCheck, lMaxID, lEncryptionKey, lLastSuccessfulJob, isV2Block, byVersion, lock, sHexLock, lockTTL);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.insertBlock]"
                + " Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    @SneakyThrows
    public synchronized void deleteBlock(long sBlockID)
    {
        beginWrite();
        try
        {
            blockDb.removeBlock(sBlockID, null);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.deleteBlock]"
                + " lBlockID=" + sBlockID
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            // Same foreign-key handling for blocks, except that here the message also carries the
            // stack messages.
            if (t instanceof SQLiteException &&
                SQLiteErrorCode.SQLITE_CONSTRAINT_FOREIGNKEY == ((SQLiteException) t).getResultCode())
            {
                throw new ForeignKeyConstraintException("Failed to delete entry due to foreign key constraint. Reason = " + sMsg);
            }

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    @SneakyThrows
    public FileChunk getFileDataByFileId(String sChecksumHex, String sRawChecksumHex, long lFileId, String sBfsHome)
    {
        try
        {
            return blockDb.getFileData(sChecksumHex, sRawChecksumHex, lFileId, sBfsHome);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getFileDataByFileID]"
                + " lFileID=" + lFileId
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @SneakyThrows
    public DatabaseBackupFileIterator listTeamsDir(String sChatFileName, String sBackupJob)
    {
        // "Current" is looked up as job "0".
        if ("Current".equals(sBackupJob))
        {
            sBackupJob = "0";
        }

        try
        {
            return blockDb.listTeamsDir(sChatFileName, sBackupJob);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.listTeamsDir]"
                + " bf=" + sChatFileName
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * sBackupJob is passed unchanged here; the mapping of "Current" to "0" that listTeamsDir
     * applies does not happen for chat messages.
     */
    @SneakyThrows
    public DatabaseBackupFileIterator listChatMessages(String sChatChannelFileName, String sBackupJob, int iMessageStartIndex, int iMessageEndIndex, long lChatChannelFileID, long lTeamID)
    {
        try
        {
            return blockDb.listChatMessagesWithSizeLimit(sChatChannelFileName, sBackupJob, iMessageStartIndex, iMessageEndIndex, lChatChannelFileID, lTeamID);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.listChatMessages]"
                + " bf=" + sChatChannelFileName
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @SneakyThrows
    public DatabaseBackupFileIterator listChannelMessages(String sTeamsChannelMessageFileName, String sBackupJob, int iMessageStartIndex, int iMessageEndIndex, long lFileID, long lTeamID)
    {
        try
        {
            return blockDb.listChannelMessagesWithSizeLimit(sTeamsChannelMessageFileName, sBackupJob, iMessageStartIndex, iMessageEndIndex, lFileID, lTeamID);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.listChannelMessages]"
                + " bf=" + sTeamsChannelMessageFileName
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @SneakyThrows
    public DatabaseBackupFileIterator listChannelReplyMessages(String sTeamsChannelMessageID, String sBackupJob, long lFileID, long lTeamID)
    {
        try
        {
            return blockDb.listChannelReplyMessages(sTeamsChannelMessageID, sBackupJob, lFileID, lTeamID);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.listChannelReplyMessages]"
                + " bf=" + sTeamsChannelMessageID
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @SneakyThrows
    public DatabaseBackupFileIterator listTeamsMessageHostedContents(String sTeamsMessageHostedContentName, String sBackupJob)
    {
        try
        {
            return blockDb.listTeamsMessageHostedContents(sTeamsMessageHostedContentName, sBackupJob);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.listTeamsMessageHostedContents]"
                + " bf=" + sTeamsMessageHostedContentName
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @SneakyThrows
    public List<RestoreFile> listTeamsMessageAttachments(String sTeamsMessageAttachmentName, String sBackupJob, long lFileId, long lChannelFileId)
    {
        try
        {
            return blockDb.listTeamsMessageAttachments(sTeamsMessageAttachmentName, sBackupJob, lFileId, lChannelFileId);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.listTeamsMessageAttachments]"
                + " bf=" + sTeamsMessageAttachmentName
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @SneakyThrows
    public BlockRecord getBlockFile(long lBackupByJob, int iBlockSeqNo, int iChunkNo)
    {
        try
        {
            // The built BlockDB reads the block row of (job, block seq, chunk no) as getBlock.
            return toBlockRecord(blockDb.getBlock(lBackupByJob, iBlockSeqNo, iChunkNo));
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getBlockFile]"
                + " lBackupByJob=" + lBackupByJob
                + " iBlockSeq=" + iBlockSeqNo
                + " iChunkNo=" + iChunkNo
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * No disposed check, monitor, bracket or wrapping. An exception from insertPermission, or a
     * NullPointerException when blockDb is null, reaches the caller directly.
     */
    public void insertPermission()
    {
        blockDb.insertPermission();
    }

    /**
     * Same bare delegation as insertPermission.
     */
    public void finishSetup()
    {
        blockDb.finishSetup();
    }

    /**
     * Serialized on this instance. When lookupInJob finds a matching chunk, that chunk is returned
     * and fc is left as it was, so callers must take the chunk ID from the return value rather
     * than from fc.
     */
    public synchronized FileChunk addFileChunk(FileChunk fc,
        BackupFile bf, int iChunkNo,
        boolean lookupInJob) throws BackupSetIndexException
    {
        // Lookup chunk from table first
        FileChunk existChunk = null;
        // Without lookupInJob, no existing chunk is searched for and fc is always inserted.
        if (lookupInJob)
        {
            // The fourth argument is the blocks home directory, not the path of bf.
            existChunk = getFirstFileChunk(fc.getRawChecksum(), fc.getRawChecksumType(), fc.getOriginalLength(), getHomeBlocksDir());
        }

        // Add new chunk if no existing chunks
        if (existChunk == null)
        {
            // When nothing matched, fc itself is inserted and receives the new ID. When a match
            // was found, fc is left untouched and the existing chunk is returned instead.
            existChunk = fc;
            // bf supplies the file ID, job, block seq, block start and crypto value; fc supplies
            // the length, checksums and shrink count. iChunkNo is used both as the chunk number
            // and in the offset sums.
            long chunkID = insertChunkAndGetId(bf.getFileID(), bf.getLongBackupJob(), bf.getBlockSeq(), bf.getBlockStart(), iChunkNo, fc.getOriginalLength(),
                bf.getCryptoLong(), fc.getRawChecksum(), fc.getRawChecksumType(), fc.getChecksum(),
                fc.getChecksumType(), fc.getShrinkCount());

            existChunk.setChunkID(chunkID);
        }

        return existChunk;
    }

    private synchronized long insertChunkAndGetId(long lFileId, long lBackupByJob,
        int lBlockSeq, int lFileBlkStart, int iChunkNo, int iOriginalLength, long cryptoLong, byte[] abRawChksum, byte byRawChksumType, byte[] abChksum, byte byChksumType, byte iShrinkCount) throws BackupSetIndexException
    {
        // Offsets follow the same rule as insertFileChunk; for example, block start 1000, chunk 2
        // and length 4096 give 1002 and 5096.
        FileChunk fileChunk = FileChunk.create(lFileId, 0L, lBackupByJob,
            lBlockSeq, lFileBlkStart, iChunkNo, iOriginalLength, abRawChksum, byRawChksumType, abChksum, byChksumType, cryptoLong,
            0L, (lFileBlkStart + iChunkNo), (lFileBlkStart + iOriginalLength), 0L, iShrinkCount, IRestoreDrillConstants.Status.UNKNOWN, IRestoreDrillConstants.StatusReason.UNKNOWN, 0L, jobContext.getSettings(), getHomeBlocksDir(), true, true, false);

        insertChunk(fileChunk);

        // The ID is read from fileChunk after insertChunk. If insertChunk throws, nothing is
        // returned, and the fc held by addFileChunk keeps its old ID.
        return fileChunk.getChunkID();
    }

    @SneakyThrows
    public FileIDMissingResultIterator getV2FileIDMissingResult()
    {
        try
        {
            return blockDb.getFileIdMissingResult();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getV2FileIDMissingResult]"
                + " Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public ChunkIncorrectResultIterator getV2ChunkIncorrectResult() throws BackupSetIndexException
    {
        try
        {
            return blockDb.getV2ChunkOffsetIncorrectResult();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getV2ChunkIncorrectResult]"
                + " Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * A bracketed write; the error text leaves out both the chunk ID and the new offset.
     */
    public synchronized void updateChunkOffset(long lChunkID, long iOffset) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            blockDb.updateChunkOffset(lChunkID, iOffset);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.updateChunkOffset]"
                + " Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /**
     * Returned unwrapped, like the other chunk listings, unlike the file listings, which go
     * through BackupFileIndexKeyIterator.
     */
    public ChunkBlockIterator getUnreferencedChunks() throws BackupSetIndexException
    {
        try
        {
            return blockDb.getUnreferencedChunks();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getUnreferencedChunks]"
                + " Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public ChunkBlockIterator getUnreferencedWholeFileData() throws BackupSetIndexException
    {
        try
        {
            return blockDb.getUnreferencedWholeFileData();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getUnreferencedWholeFileData]"
                + " Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @SneakyThrows
    public String getLatestIndexBugfixVersion()
    {
        try
        {
            return blockDb.getIndexBugfixVersion();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getLatestIndexBugfixVersion]"
                + " Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public synchronized void setLatestIndexBugfixVersion(String sVer) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            blockDb.setIndexBugfixVersion(sVer);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.setLatestIndexBugfixVersion]"
                + " Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    @SneakyThrows
    public DatabaseBackupFileIterator listAllBackupFilesWithDummyChecksum()
    {
        try
        {
            return blockDb.listFilesWithDummyChecksumChunk();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.listAllBackupFilesWithDummyChecksum]"
                + " Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @SneakyThrows
    public String getLatestOneTimeFixedVersion()
    {
        try
        {
            return blockDb.getIndexOneTimeFixedVersion();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getLatestOneTimeFixedVersion]"
                + " Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Returns whatever string setIndexOneTimeFixedVersion gives back, from inside the write
     * bracket.
     */
    @SneakyThrows
    public synchronized String setLatestOneTimeFixedVersion(String version)
    {
        beginWrite();
        try
        {
            return blockDb.setIndexOneTimeFixedVersion(version);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.setLatestOneTimeFixedVersion]"
                + " Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    @SneakyThrows
    public String getM365ForceMigrateVersion()
    {
        try
        {
            return blockDb.getM365ForceMigrateVersion();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getM365ForceMigrateVersion]"
                + " Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public synchronized String setM365ForceMigrateVersion(String sVer) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            return blockDb.setM365ForceMigrateVersion(sVer);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.setM365ForceMigrateVersion]"
                + " Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    public long getChunkTotalOriginalSizeByFileId(long fileID) throws BackupSetIndexException
    {
        try
        {
            return blockDb.getChunkTotalOriginalSize(fileID);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getChunkTotalOriginalSizeByFileID]" + " lFileID=" + fileID + ", Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @SneakyThrows
    public ArrayList<String> getBackupSetIndexLinks()
    {
        try
        {
            return blockDb.getBackupSetIndexLinks();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getBackupSetIndexLinks]" + "  Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public SubchunkResultSet getSubChunksToBeMigrated(int chunkSeq, long id) throws BackupSetIndexException
    {
        try
        {
            return blockDb.listSubchunksByFileId(chunkSeq, id);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getSubChunksToBeMigrated]" + "  Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Encodes the job and passes this index to the iterator, as the other job-based listings do.
     */
    public BackupFileIndexKeyIterator getBackupFileByBlock(String sBackupByJob, int iBlockSeq, int iChunkNo) throws BackupSetIndexException
    {
        try
        {
            DatabaseBackupFileIterator itd = blockDb.listBackupFilesByBlock(BackupFile.encodeBackupJob(sBackupByJob), iBlockSeq, iChunkNo);

            return new BackupFileIndexKeyIterator(itd, this, jobContext.getSettings(), null);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getBackupFileByBlock]" + "  Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * The three flags go to listBackupFilesWithIfdv3DataById unchanged, and this index is given to
     * the iterator.
     */
    @SneakyThrows
    public BackupFileIndexKeyIterator getBackupFilesByChunkId(long id, boolean withCrypto, boolean destinationOwner, boolean shareFileUpload)
    {
        try
        {
            DatabaseBackupFileIterator itd = blockDb.listBackupFilesWithIfdv3DataById(id, withCrypto, destinationOwner, shareFileUpload);
            return new BackupFileIndexKeyIterator(itd, this, jobContext.getSettings(), null);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getBackupFilesByChunkID]" + "  Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @SneakyThrows
    public synchronized boolean insertRecycledFile(long destID, String path, String name, int fsType, long backupset1JobTime, long fileSize, int store)
    {
        beginWrite();
        try
        {
            blockDb.insertRecycledFile(destID, path, name, fsType, backupset1JobTime, fileSize, store);
        }
        catch (Throwable t)
        {
            // Any SQLite constraint error returns false instead of throwing; other failures are
            // wrapped.
            if (t instanceof SQLiteException && SqliteErrorCodes.isConstraintError(((SQLiteException) t).getResultCode()))
            {
                return false;
            }

            String sMsg = "[BackupSetIndexDB.insertRecycledFile]" + " lDestinationId=" + destID + ", sParentPath=" + path + ", sName=" + name + ", iFileSystemObjectType=" + fsType + ", lDeletedByJobTime=" + backupset1JobTime + ", lFileSize=" + fileSize + ", Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }

        return true;
    }

    public synchronized void deleteRecycledFile(long destId, String path, String name, int fsType) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            blockDb.deleteRecycledFile(destId, path, name, fsType);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.deleteRecycledFile]" + " lDestinationId=" + destId + ", sParentPath=" + path + ", sName=" + name + ", iFileSystemObjectType=" + fsType + ", Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /**
     * Returns the record from blockDb as it is; what comes back when nothing matches is decided
     * there.
     */
    public RecycledFileRecord getRecycledFile(long destId, String path, String name, int fsType) throws BackupSetIndexException
    {
        try
        {
            return blockDb.getRecycledFile(destId, path, name, fsType);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getRecycledFile]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public RecycleBinRecordIterator getAllRecycledFiles() throws BackupSetIndexException
    {
        try
        {
            return blockDb.listAllRecycledFiles();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getAllRecycledFiles]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public RecycleBinRecordIterator getDestinationOutOfRetentionPeriodRecycledFiles(long destId, long currentTimeMs) throws BackupSetIndexException
    {
        try
        {
            return blockDb.listRecycledFilesOutOfRetention(destId, currentTimeMs);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getDestinationOutOfRetentionPeriodRecycledFiles]" + " lDestinationId=" + destId + ", lDestinationId=" + destId + ", lOutOfRetentionPeriodTime=" + currentTimeMs + ", Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public long getRecycleBinSize() throws BackupSetIndexException
    {
        try
        {
            return blockDb.getRecycleBinSize();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getRecycleBinSize]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /** {file count, total file size} of the data area (dataArea) or the retention area (BlockDB.getAreaFileCountAndSize). */
    public long[] getAreaFileCountAndSize(boolean dataArea) throws BackupSetIndexException
    {
        try
        {
            return blockDb.getAreaFileCountAndSize(dataArea);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getAreaFileCountAndSize]" + " dataArea=" + dataArea + ", Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public long getRecycleBinFileCount() throws BackupSetIndexException
    {
        try
        {
            return blockDb.getRecycleBinFileCount();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getRecycleBinFileCount]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * b1 and b2 are forwarded to updateCompleted in the same order, with no meaning added here.
     */
    public synchronized void updateChunkCompleted(long lChunkID, boolean b1, boolean b2) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            blockDb.updateCompleted(lChunkID, b1, b2);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.updateChunkCompleted]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    public synchronized void fixV3SharePointFileType() throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            blockDb.fixV3SharePointFileType();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.fixV3SharePointFileType]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    public long getBackupFileDedupeOriginalSize(String sRootPath, String sName, long lLastBackupJob, long userContext) throws BackupSetIndexException
    {
        try
        {
            return blockDb.getBackupFileDedupeOriginalSize(sRootPath, sName, lLastBackupJob, userContext);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getBackupFileDedupeOriginalSize]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public synchronized void insertKeepJob(Map<String, String> jobLinkMap) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            blockDb.replaceKeepJobs(jobLinkMap);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.insertKeepJob]" + " KeepJob=" + jobLinkMap + ", Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /**
     * userContext is forwarded as the job value of updateDeletedByJobNotInKeepJobs; the error text
     * labels it lCurrentJob.
     */
    public synchronized void updateDeletedByJobNotInKeepJobs(long userContext) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            blockDb.updateDeletedByJobNotInKeepJobs(userContext);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.updateDeletedByJoNotInKeepJobs]" + " lCurrentJob=" + userContext + ", Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    public ResultSetIterator listBackupFileIdsNotInKeepJobs(String sIndexKey) throws BackupSetIndexException
    {
        try
        {
            // File IDs are listed first, then directory IDs.
            ArrayList iterators = new ArrayList<>(2);

            iterators.add(blockDb.listFileIDsNotInKeepJobs(sIndexKey));
            iterators.add(blockDb.listDirIDsNotInKeepJobs(sIndexKey));

            return new CombinedResultSetIterator(iterators);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.listBackupFileIDsNotInKeepJobs]" + " sIndexKey=" + sIndexKey + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public boolean isDeletedByJobResetIncompleted() throws BackupSetIndexException
    {
        try
        {
            return blockDb.isDeletedJobResetPending();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.isDeletedByJobResetIncompleted]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public synchronized void setDeletedByJobResetAsCompleted() throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            blockDb.markDeletedJobResetCompleted();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.setDeletedByJobResetAsCompleted]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    @SneakyThrows
    public boolean isDropboxBusinessMigrationCompleted()
    {
        try
        {
            return blockDb.isDropboxBusinessMigrationCompleted();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.isDropboxBusinessMigrationCompleted]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @SneakyThrows
    public synchronized void setDropboxBusinessMigrationAsCompleted()
    {
        beginWrite();
        try
        {
            blockDb.markDropboxBusinessMigrationCompleted();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.setDropboxBusinessMigrationAsCompleted]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /**
     * Returns the long from blockDb.getLatestJobClientVersion; the public
     * getLatestJobClientVersion below reads the string form from getLatestJobClientVersionString
     * instead.
     */
    @SneakyThrows
    public long getLatestJobBackupByJob()
    {
        try
        {
            return blockDb.getLatestJobClientVersion();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getLatestJobBackupByJob]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @SneakyThrows
    public String getLatestJobClientVersion()
    {
        try
        {
            return blockDb.getLatestJobClientVersionString();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getLatestJobClientVersion]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public boolean isRunDirectAndOpenDirectSupported(long lBackupJob) throws BackupSetIndexException
    {
        try
        {
            // A stored -1 means unsupported for every job. A stored -3, or job 0, means supported.
            // Any other stored value is the first supported job: with 500 stored, job 499 is
            // refused and job 500 accepted. Each comparison reads the value from the database
            // again.
            if (blockDb.getSupportRunDirectAndOpenDirectJob() == -1L)
            {
                return false;
            }

            if (blockDb.getSupportRunDirectAndOpenDirectJob() == -3L || 0L == lBackupJob)
            {
                return true;
            }

            return lBackupJob >= blockDb.getSupportRunDirectAndOpenDirectJob();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.isRunDirectAndOpenDirectSupported]" + " lBackupJob=" + lBackupJob + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public long getSupportRunDirectAndOpenDirectJob() throws BackupSetIndexException
    {
        try
        {
            return blockDb.getSupportRunDirectAndOpenDirectJob();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getSupportRunDirectAndOpenDirectJob]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Reads the current value through getSupportRunDirectAndOpenDirectJob, so a read failure
     * arrives already wrapped and is wrapped a second time by this catch.
     */
    public void setSupportRunDirectAndOpenDirectJob(long lBackupJob) throws BackupSetIndexException
    {
        try
        {
            long job = this.getSupportRunDirectAndOpenDirectJob();

            // The stored job only moves earlier. With 500 stored, 400 replaces it and 600 leaves
            // it as is. A stored -1 or -3 is always replaced.
            if (job == -1L || job == -3L || job > lBackupJob)
            {
                blockDb.setSupportRunDirectAndOpenDirectJob(lBackupJob);
            }
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.setSupportRunDirectAndOpenDirectJob]" + " lBackupJob=" + lBackupJob + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public ResultSetIterator listBackupFileIdsPIT(String accessPath, String rightAfterJob, String indexKey, boolean isDirModified, boolean isFileModified)
        throws BackupSetIndexException
    {
        try
        {
            ArrayList iterators = new ArrayList<>(2);

            // Directories come before files; with neither flag set, the combined iterator has
            // nothing to return.
            if (isDirModified)
            {
                iterators.add(blockDb.listDirIDsPIT(accessPath, rightAfterJob, indexKey));
            }

            if (isFileModified)
            {
                iterators.add(blockDb.listFileIDsPIT(accessPath, rightAfterJob, indexKey));
            }

            return new CombinedResultSetIterator(iterators);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.listBackupFileIDsPIT]" + " sParent=" + accessPath + " sRightAfterJob=" + rightAfterJob + " sIndexKey=" + indexKey + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * sSQL and sDBPath go to blockDb unchanged; attach and detach are bracketed writes, like the
     * other schema changes here.
     */
    @SneakyThrows
    public synchronized void attachDatabase(String sSQL, String sDBPath)
    {
        beginWrite();
        try
        {
            blockDb.attachDatabase(sSQL, sDBPath);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.attachDatabase]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    @SneakyThrows
    public synchronized void detachDatabase(String sSQL, boolean bForce)
    {
        beginWrite();
        try
        {
            blockDb.detachDatabase(sSQL, bForce);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.detachDatabase]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    public synchronized void removeIndexLink(String sCmd) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            blockDb.removeIndexLink(sCmd);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.removeIndexLink]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    @SneakyThrows
    public long getTableMaxId(String sTableName)
    {
        try
        {
            return blockDb.getMaxId(sTableName);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getTableMaxId]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Forwards the attached database name, the table, the column list, the ID offset and the
     * filter, compare, join and order maps to copyTableWithMerge unchanged, inside the write
     * bracket.
     */
    @SneakyThrows
    public synchronized void mergeAllRowsIntoMain(String sAttachedDBName, String sTableName, List<String> vColumnNames, long lIdOffset, Map<String, String> aFilterCriteria, Map<String, Long> aCompareCriteria, Map<String, List<List<String>>> aJoinCriteria, List<List<String>> aOrderCriteria)
    {
        beginWrite();
        try
        {
            blockDb.copyTableWithMerge(sAttachedDBName, sTableName, vColumnNames, lIdOffset, aFilterCriteria, aCompareCriteria, aJoinCriteria, aOrderCriteria);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.mergeAllRowsIntoMain]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    @SneakyThrows
    public DatabaseBackupFileIterator getAllIFDv2FileAfterBlock(long backupByJob, int blockSeq, long upToBackupJob)
    {
        try
        {
            return blockDb.getAllIFDv2FilesAfterBlock(backupByJob, blockSeq, upToBackupJob);
        }
        catch (Throwable t)
        {
            String sMsg = "[getAllIFDv2FileAfterBlock.getAllChunksAfterBlock]"
                + " lBackupByJob=" + backupByJob
                + ", iBlockSeq=" + blockSeq
                + ", lUpToBackupByJob=" + upToBackupJob
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @SneakyThrows
    public ChunkBlockIterator getAllChunksAfterBlock(long backupByJob, int blockSeq, int chunkNo,
        long upToBackupJob, String bfsHome)
    {
        try
        {
            return blockDb.getAllChunksAfterBlock(backupByJob, blockSeq, chunkNo,
                upToBackupJob, bfsHome);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getAllChunksAfterBlock]"
                + " lBackupByJob=" + backupByJob
                + ", iBlockSeq=" + blockSeq
                + ", iChunkNo=" + chunkNo
                + ", lUpToBackupByJob=" + upToBackupJob
                + ", sBlocksHome=" + bfsHome
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * backupSetID goes to blockDb, and the Long array it returns is passed back as it is, so its
     * length and order are set there.
     */
    public Long[] getIFDv2TotalChunkCountAndSize(long backupSetID) throws BackupSetIndexException
    {
        try
        {
            return blockDb.getIFDv2TotalChunkCountAndSize(backupSetID);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getIFDv2TotalChunkCountAndSize]"
                + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public Long[] getIFDv3TotalChunkCountAndSize(long backupSetID) throws BackupSetIndexException
    {
        try
        {
            return blockDb.getIFDv3TotalChunkCountAndSize(backupSetID);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getIFDv3TotalChunkCountAndSize]"
                + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @SneakyThrows
    public String getLastHandledActionRequiredRestoreDrillJob()
    {
        try
        {
            return blockDb.getLastHandledActionRequiredRestoreDrillJob();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getLastHandledActionRequiredRestoreDrillJob]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @SneakyThrows
    public synchronized void setLastHandledActionRequiredRestoreDrillJob(String sJobName)
    {
        beginWrite();
        try
        {
            blockDb.setLastHandledActionRequiredRestoreDrillJob(sJobName);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.setLastHandledActionRequiredRestoreDrillJob]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    @SneakyThrows
    public long getLastDatabaseFullBackupTime()
    {
        try
        {
            return blockDb.getLastDatabaseFullBackupTime();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getLastDatabaseFullBackupTime]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @SneakyThrows
    public synchronized void setLastDatabaseFullBackupTime(long lProcessTime)
    {
        beginWrite();
        try
        {
            blockDb.setLastDatabaseFullBackupTime(lProcessTime);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.setLastDatabaseFullBackupTime]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    @SneakyThrows
    public BlockInfo getChunkById(long chunkId, boolean byVersion)
    {
        try
        {
            // The built BlockDB's lookup of a chunk (or, with the flag, whole-file data) row by id is getFile.
            return blockDb.getFile(chunkId, byVersion);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getChunkByID]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Writes to the database without the monitor or the write bracket, unlike
     * updateFileRestoreDrillStatus; the four checksum values are forwarded in the same order.
     */
    @SneakyThrows
    public void updateChunkRestoreDrillStatus(long chunkId,
        boolean tableEntry, IRestoreDrillConstants.Status status, IRestoreDrillConstants.StatusReason statusReason,
        long restoreDrillJob, DeltaConstants.ChunkChecksum crypto, DeltaConstants.ChunkChecksum raw, DeltaConstants.ChunkChecksum legacy, DeltaConstants.ChunkChecksum encrypted)
    {
        try
        {
            blockDb.updateChunkRestoreDrillStatus(chunkId, tableEntry, status,
                statusReason, restoreDrillJob, crypto, raw, legacy, encrypted);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.updateChunkRestoreDrillStatus]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public long addRestoreDrillV2Data(RestoreDrillData data, Long lockTTL) throws BackupSetIndexException
    {
        try
        {
            // The built BlockDB's v2Data insert (and file map entry when the id is given) is insertV2Data.
            return blockDb.insertV2Data(toRestoreDrillBlock(data), lockTTL);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.addRestoreDrillV2Data]" +
                " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public RestoreDrillBackupFileIterator listRestoreDrillFiles(long restoreDrillJob, IRestoreDrillConstants.Status status,
                                                                boolean ifdv3) throws BackupSetIndexException
    {
        try
        {
            return blockDb.listRestoreDrillFiles(restoreDrillJob, status, ifdv3);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.listRestoreDrillFiles]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * The second argument of RestoreDrillDataIterator is false here and true in
     * listRestoreDrillIFDv3Data; that flag is the only difference in how the two listings are
     * wrapped.
     */
    public RestoreDrillDataIterator listRestoreDrillIFDv2Data(long restoreDrillJob, IRestoreDrillConstants.Status status,
                                                              Long lockTTL) throws BackupSetIndexException
    {
        try
        {
            return new RestoreDrillDataIterator(blockDb.listRestoreDrillV2Data(restoreDrillJob, status, lockTTL), false);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.listRestoreDrillIFDv2Data]" +
                " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public RestoreDrillDataIterator listRestoreDrillIFDv3Data(long restoreDrillJob, boolean chunk,
                                                              IRestoreDrillConstants.Status status, Long lockTTL) throws BackupSetIndexException
    {
        try
        {
            return new RestoreDrillDataIterator(blockDb.listRestoreDrillV3Data(restoreDrillJob, chunk, status, lockTTL), true);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.listRestoreDrillIFDv3Data]" +
                " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public BlockChunkIterator getBlockFilesByPath(String sFullPath, long lBackupByJob, boolean bMigration, String bfsPath, long blockSizeLong, boolean byVersion, String sAstFilePath, BackupFileFilter ff) throws BackupSetIndexException
    {
        // The static write lock keeps out every other block-file lookup and every
        // insertRestoredBlock across all instances until both queries and the merge finish.
        recordsLock.writeLock().lock();

        try
        {
            // The filter is converted once, before the queries, and the same SqlFilter is used for
            // each blockDb call.
            SqlFilter _ff = toFilter(ff);

            BlockChunkIterator result = blockDb.getBlockFilesByPath(sFullPath, lBackupByJob, bMigration, bfsPath, blockSizeLong, byVersion, sAstFilePath, _ff);
            result.merge(blockDb.getBlockFilesByPath(sFullPath, lBackupByJob, bMigration, bfsPath, blockSizeLong, byVersion, sAstFilePath, _ff));

            return result;
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getBlockFilesByPath]" + " sFullPath=" + sFullPath + ", lBackupByJob=" + lBackupByJob + ", sBlocksHome=" + bfsPath + " stack:" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            // Unlocking in finally keeps a failing query from leaving the static write lock held,
            // which would stall every insertRestoredBlock and every lookup in the JVM.
            recordsLock.writeLock().unlock();
        }
    }

    public BlockChunkIterator getBlockFilesByBlockId(String sBlockID, long lBackupByJob, boolean bMigration, String bfsPath, long blockSizeLong, boolean byVersion, BackupFileFilter ff) throws BackupSetIndexException
    {
        // Same static write lock as getBlockFilesByPath, so lookups by path and lookups by block
        // ID never run at the same time.
        recordsLock.writeLock().lock();
        try
        {
            SqlFilter _ff = toFilter(ff);

            BlockChunkIterator result = blockDb.getBlockFilesByBlockId(sBlockID, lBackupByJob, bMigration, bfsPath, blockSizeLong, byVersion, _ff);
            result.merge(blockDb.getBlockFilesByBlockId(sBlockID, lBackupByJob, bMigration, bfsPath, blockSizeLong, byVersion, _ff));
            return result;
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getBlockFilesByBlockID]" + " sBlockID=" + sBlockID + ", lBackupByJob=" + lBackupByJob + ", sBlocksHome=" + bfsPath + " stack:" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            recordsLock.writeLock().unlock();
        }
    }

    public BlockChunkIterator getV2SharedBlockFilesByBlockFileInfo(long lGeneratedV2BlockID, long lBackupByJob, int iBlockSeq, String sBlocksHome, long lBackupJob, boolean bRestorePIT, long lDestID, int iBAKFileSize, int iShrinkCount, boolean bFileUpload, String checkStorageBfsHome, BackupFileFilter ff) throws BackupSetIndexException
    {
        // A third lookup under the same write lock; it also excludes the other two lookups.
        recordsLock.writeLock().lock();
        try
        {
            SqlFilter _ff = toFilter(ff);

            BlockChunkIterator result = blockDb.getV2SharedBlockFilesByBlockFileInfo(lGeneratedV2BlockID, lBackupByJob, iBlockSeq, sBlocksHome, lBackupJob, bRestorePIT, lDestID, iBAKFileSize, iShrinkCount, bFileUpload, checkStorageBfsHome, _ff);
            result.merge(blockDb.getV2SharedBlockFilesByBlockFileInfo(lGeneratedV2BlockID, lBackupByJob, iBlockSeq, sBlocksHome, lBackupJob, bRestorePIT, lDestID, iBAKFileSize, iShrinkCount, bFileUpload, checkStorageBfsHome, _ff));

            return result;
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getV2SharedBlockFilesByBlockFileInfo]"
                + " , lGeneratedV2BlockID=" + lGeneratedV2BlockID
                + ", lBackupByJob=" + lBackupByJob
                + ", iBlockSeq=" + iBlockSeq
                + ", sBlocksHome=" + sBlocksHome
                + ", lBackupJob=" + lBackupJob
                + ", bRestorePIT=" + bRestorePIT
                + ", lDestID=" + lDestID
                + ", iBAKFileSize=" + iBAKFileSize
                + ", iShrinkCount=" + iShrinkCount
                + " stack:" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            recordsLock.writeLock().unlock();
        }
    }

    public void insertRestoredBlock(String sSchemaName, long lBlockID) throws BackupSetIndexException
    {
        // Read side of the shared lock: runs alongside other inserts, but never during a
        // block-file lookup.
        recordsLock.readLock().lock();

        try
        {
            blockDb.insertRestoredBlock(sSchemaName, lBlockID);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.insertRestoredBlock]" + " lBlockID=" + lBlockID + " stack:" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            recordsLock.readLock().unlock();
        }
    }

    /**
     * Takes no lock, so it can run at the same time as the lookups and the inserts that
     * recordsLock orders.
     */
    public boolean isBlockRestored(String sSchemaName, long lBlockID) throws BackupSetIndexException
    {
        try
        {
            return blockDb.hasRestoredBlock(sSchemaName, lBlockID);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.isBlockRestored]" + " lBlockID=" + lBlockID + " stack:" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * SQLException is declared and passed through unwrapped, unlike the inserts on the same
     * schema, which wrap their failures.
     */
    public void createRestoredBlockTable(String sSchemaName) throws SQLException
    {
        blockDb.createRestoredBlockTable(sSchemaName);
    }

    public void createSelectedFileTables(String sSchemaName) throws SQLException
    {
        blockDb.createSelectedFileTables(sSchemaName);
    }

    public void insertSelectedFileId(String sSchemaName, long lFileID) throws BackupSetIndexException
    {
        try
        {
            blockDb.insertSelectedFileID(sSchemaName, lFileID);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.insertSelectedFileID]" + " sSchemaName=" + sSchemaName + ", lFileID=" + lFileID + " stack:" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public void buildSelectedFileBlockMap(String sSchemaName) throws BackupSetIndexException
    {
        try
        {
            blockDb.buildSelectedFileBlockMap(sSchemaName);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.buildSelectedFileBlockMap]" + " sSchemaName=" + sSchemaName + " stack:" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public Long getNextFileIdWithLeastBlocksToDownload(String sSchemaName) throws BackupSetIndexException
    {
        try
        {
            return blockDb.getNextFileIDWithLeastBlocksToDownload(sSchemaName);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getNextFileIDWithLeastBlocksToDownload]" + " sSchemaName=" + sSchemaName + " stack:" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public void removeRelatedFileBlockMapEntries(String sSchemaName, long lFileID) throws BackupSetIndexException
    {
        try
        {
            blockDb.removeRelatedFileBlockMapEntries(sSchemaName, lFileID);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.removeRelatedFileBlockMapEntries]"
                + " sSchemaName=" + sSchemaName
                + ", lFileID=" + lFileID
                + " stack:" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public void createDepcyTables(String sSchemaName) throws SQLException
    {
        blockDb.createDepcyTables(sSchemaName);
    }

    public void insertDepcySelectedFileId(String sSchemaName, long lGroupId, long lFileID) throws BackupSetIndexException
    {
        try
        {
            blockDb.insertDepcySelectedFileID(sSchemaName, lGroupId, lFileID);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.insertDepcySelectedFileID]" + " sSchemaName=" + sSchemaName + ", lGroupID=" + lGroupId + ", lFileID=" + lFileID + " stack:" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public void insertDepcyFileBlockage(String sSchemaName, long lGroupId, long lBlockedByGroupId) throws BackupSetIndexException
    {
        try
        {
            blockDb.insertDepcyFileBlockage(sSchemaName, lGroupId, lBlockedByGroupId);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.insertDepcyFileBlockage]"
                + " sSchemaName=" + sSchemaName
                + ", lGroupID=" + lGroupId
                + ", lBlockedByGroupID=" + lBlockedByGroupId
                + " stack:" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @SneakyThrows
    public void buildDepcySelectedFileBlockMap(String sSchemaName)
    {
        try
        {
            blockDb.buildDepcySelectedFileBlockMap(sSchemaName);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.buildDepcySelectedFileBlockMap]" + " sSchemaName=" + sSchemaName + " stack:" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public List<Long> getNextDepcyGroupFileIdsWithLeastBlocksToDownload(String sSchemaName) throws BackupSetIndexException
    {
        try
        {
            return blockDb.getNextDepcyGroupFileIDsWithLeastBlocksToDownload(sSchemaName);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getNextDepcyGroupFileIDsWithLeastBlocksToDownload]" + " sSchemaName=" + sSchemaName + " stack:" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public void removeRelatedDepcyFileBlockMapEntries(String sSchemaName, long lGroupId) throws BackupSetIndexException
    {
        try
        {
            blockDb.removeRelatedDepcyFileBlockMapEntries(sSchemaName, lGroupId);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.removeRelatedDepcyFileBlockMapEntries]"
                + " sSchemaName=" + sSchemaName
                + ", lGroupID=" + lGroupId
                + " stack:" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @SneakyThrows
    public void removeRelatedDepcyFileBlockageEntries(String sSchemaName, long lGroupId)
    {
        try
        {
            blockDb.removeRelatedDepcyFileBlockageEntries(sSchemaName, lGroupId);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.removeRelatedDepcyFileBlockageEntries]" + " sSchemaName=" + sSchemaName + ", lGroupID=" + lGroupId + " stack:" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public ResultSetIterator listAllChunkId() throws BackupSetIndexException
    {
        try
        {
            return blockDb.listAllChunkIds();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.listAllChunkID]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public ResultSetIterator listAllDataId() throws BackupSetIndexException
    {
        try
        {
            return blockDb.listAllDataIds();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.listAllDataID]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public ResultSetIterator listV2ChunkIds() throws BackupSetIndexException
    {
        try
        {
            return blockDb.listV2ChunkIds();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.listV2ChunkIds]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public ResultSetIterator listV2BundleChunkIds() throws BackupSetIndexException
    {
        try
        {
            return blockDb.listV2BundleChunkIds();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.listV2BundleChunkIds]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @SneakyThrows
    public synchronized boolean fixMissingBackupJobs(GeneralEvent errorProcessor)
    {
        // Runs under the instance monitor only, without the beginWrite bracket; failures are
        // wrapped like the others.
        try
        {
            return blockDb.hideEmptyJobs(com.ixdaria.cbs.GeneralEventAdapter.of(errorProcessor));
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.fixMissingBackupJobs]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Synchronized on this instance even though it only reads, so it waits for any write in
     * progress on this index.
     */
    public synchronized Map<Long, JobAttributes> getJobAttributes() throws BackupSetIndexException
    {
        try
        {
            return blockDb.getJobAttributes();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getJobAttributes]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    public ResultSetIterator getInvalidIFDv3Migrations() throws BackupSetIndexException
    {
        try
        {
            return blockDb.listInvalidIfdv3Migrations();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getInvalidIFDv3Migrations]" + " Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Used by the filtered listings and the block-file lookups. blockDb is read only when ff is
     * non-null, so a null filter needs no open database.
     */
    public SqlFilter toFilter(BackupFileFilter ff)
    {
        SqlFilter filter = null;

        // A null BackupFileFilter gives a null IndexFilter; otherwise the IndexFilter is built on
        // blockDb's own filter.
        if (ff != null)
        {
            filter = ff.buildSqlFilter(blockDb.getFileFilter());
        }

        return filter;
    }

    /**
     * The block row as the BlockRecord the callers read (its block id is getBlockID): backup job,
     * block seq, chunk no and row id from the built BlockDB's ShareBlockRecord; no row (the
     * EmptyShareBlockRecord, id -1) is null.
     */
    private static BlockRecord toBlockRecord(ShareBlockRecord block)
    {
        if (block == null || block.getId() < 0)
        {
            return null;
        }
        // FileChunk slots: chunk num, file id, chunk id, backup job, block seq, chunk no, offset,
        // length, original length, block encrypt, type, full size, raw checksum + type, checksum +
        // type, sub seq, file offset, crypto, dest id, BAK size, BAK original size, block id,
        // shrink count, drill status + reason + job, shared, index key, block home, dedupe,
        // migrated dummy job; then separator, parent path, name, type code, backup job, ext type.
        BlockRecord record = new BlockRecord(0, 0L, 0L, block.backupJob, block.blockSeq, block.pos, block.offset,
            (int) block.length, 0, false, (byte) 0, 0L, null, (byte) 0, null, (byte) 0, 0, 0L, 0L, 0L, 0L, 0L,
            block.getId(), (byte) 0, null, null, 0L, false, null, null, true, null, null, null, (byte) 0,
            block.backupJob, null, block.inMigratedDummyJob);
        return record;
    }

    /**
     * The 007 restore drill v2 record as the built one of the same fields (the two factories line
     * up: fromBackupFile = createDefault, fromBackupFileWithBlock = createForBlock): row id =
     * source id, hasData = first block, sub seq = block index, data size and encryption type =
     * the dest_id and shrink_count slots (block offset, block size), the Alt checksums = hashes.
     */
    private static RestoreDrillBlock toRestoreDrillBlock(RestoreDrillData data)
    {
        // getPrimaryChecksum() and getSecondaryChecksum() are dereferenced, so both must be
        // non-null; a null fails inside the try of addRestoreDrillV2Data and is wrapped there.
        return new RestoreDrillBlock(false, data.getRowId(), data.hasData(), data.getBackupJob(),
            data.getBlockSeq(), data.getSubSeq(), data.getBlockStart(), data.getBlockLength(),
            data.getDataSize(), data.getEncryptionType(),
            data.getPrimaryChecksumType(), data.getPrimaryChecksum().getValue(), data.getPrimaryChecksumBytes(),
            data.getSecondaryChecksumType(), data.getSecondaryChecksum().getValue(), data.getSecondaryChecksumBytes(),
            data.getStatus(), data.getStatusReason());
    }

    /**
     * Used by findBackupFile and getBackupFileByFileId. A null input returns null without building
     * an iterator; otherwise the result is the item as the one-element iterator returns it.
     */
    protected BackupFile getFirstFile(BackupFile result)
    {
        if (result == null)
        {
            return null;
        }

        // A one-element iterator whose only item is returned; refresh in finally runs whether or
        // not nextFile succeeds.
        BackupFileIndexKeyIterator itResult = new BackupFileIndexKeyIterator(Collections.singleton(result).iterator(), null, jobContext.getSettings(), null, false);

        try
        {
            return itResult.hasNext() ? itResult.nextFile() : null;
        }
        finally
        {
            itResult.refresh();
        }
    }

    @SneakyThrows
    public DatabaseBackupFileIterator listGwsChatMessages(String sChatChannelFileName, String sBackupJob, int iMessageStartIndex, int iMessageEndIndex, long lChatChannelFileID, long lRootFileId)
    {
        try
        {
            return blockDb.listGwsChatMessages(sChatChannelFileName, sBackupJob, iMessageStartIndex, iMessageEndIndex, lChatChannelFileID, lRootFileId);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.listGwsChatMessages]"
                + " bf=" + sChatChannelFileName
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @SneakyThrows
    public DatabaseBackupFileIterator listGwsChatSharedContents(String sChatSharedContentName, String sBackupJob, long lFileId, long lRootFileId)
    {
        try
        {
            return blockDb.listGwsChatSharedContents(sChatSharedContentName, sBackupJob, lFileId, lRootFileId);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.listGwsChatSharedContents]"
                + " bf=" + sChatSharedContentName
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    // The 007 BlockDB's ConnectionHelper (the dir/file table flags its queries read) is the built BlockDB's FlagOptions (getCache).
    public FlagOptions getConnectionHelper()
    {
        return blockDb.getCache();
    }

    public void setLargeBlockSupported(boolean blockSupported)
    {
        blockDb.setLargeBlockSupported(blockSupported);
    }

    @SneakyThrows
    public BackupFileIndexKeyIterator getBackupFilesBySiteItem(String sInJob, String siteId, String listId, String itemId)
    {
        try
        {
            // The job string is encoded to a number before the site item query.
            long job = BackupFile.encodeBackupJob(sInJob);
            DatabaseBackupFileIterator itr = blockDb.listSharePointEntries(job, siteId, listId, itemId);

            return new BackupFileIndexKeyIterator(itr, null, jobContext.getSettings(), null);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getBackupFiles]"
                + " sSiteID=" + siteId
                + ", sListID=" + listId
                + ", sItemID=" + itemId
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * lBackupInJob is already a number, so no encoding is applied, unlike the methods that take a
     * job string.
     */
    @Override
    @SneakyThrows
    public long getDirRowId(long lBackupInJob, String sPath)
    {
        try
        {
            return blockDb.getDirRowID(lBackupInJob, sPath);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getDirRowID]"
                + " lBackupInJob=" + lBackupInJob
                + " sPath=" + sPath
                + ", Err=" + ExceptionUtil.getStackMessages(t, true);

            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Same base path that listWholeFileAndDirTable gives its combined iterator. Without an open
     * database it throws NullPointerException, unlike getBdbName.
     */
    @Override
    public String getLocation()
    {
        return blockDb.getBasePath();
    }

    /**
     * Returns the string that setLastBackupJobAttributes gives back, from inside the write
     * bracket.
     */
    @SneakyThrows
    public synchronized String setLastJobAttributes(String sCmd)
    {
        beginWrite();
        try
        {
            return blockDb.setLastBackupJobAttributes(sCmd);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.setLastJobAttributes]" + " sJobAttributes=" + sCmd + ", Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /**
     * The stored job attributes text equal to the given one (looked up by the $JOB_ATTRIBUTES
     * entry's permission text); null when no job carries it.
     */
    @SneakyThrows
    public String findJobAttributesTextByPermission(String sJobAttributes)
    {
        try
        {
            return blockDb.findJobAttributesByPermission(sJobAttributes);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.findJobAttributesTextByPermission]" + " sJobAttributes=" + sJobAttributes + ", Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /** Stores a long under a key of the index's info table (the 008 twin's putLongSetting). */
    public synchronized void putRecord(String sKey, long lValue) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            blockDb.putLongSetting(sKey, lValue);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.putRecord]" + " sKey=" + sKey + ", lValue=" + lValue + ", Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /** Removes a key from the index's info table (the 008 twin's removeSetting). */
    public synchronized void deleteRecord(String sKey) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            blockDb.removeSetting(sKey);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.deleteRecord]" + " sKey=" + sKey + ", Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /** The long stored under a key of the index's info table, null if absent (the 008 twin's getLongSetting). */
    public synchronized Long getRecord(String sKey) throws BackupSetIndexException
    {
        // Synchronized although it only reads, so it waits for any write in progress on this
        // index.
        try
        {
            return blockDb.getLongSetting(sKey);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getRecord]" + " sKey=" + sKey + ", Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    /**
     * Removes the $JOB_ATTRIBUTES entries carrying the given attributes text (counterpart of
     * findJobAttributesTextByPermission).
     */
    public synchronized void removeJobAttributesText(String sJobAttributes) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            blockDb.removeJobAttributesByPermission(sJobAttributes);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.removeJobAttributesText]" + " sJobAttributes=" + sJobAttributes + ", Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /**
     * Updates the index's settings from its job context (the SQLite side of
     * AbstractCloudFileSystem.saveSettings, where another index is recovered instead); a failure
     * is reported to errorProcessor and thrown as IOException.
     */
    public synchronized void updateSettings(GeneralEvent errorProcessor) throws IOException
    {
        beginWrite();
        try
        {
            // jobContext is passed whole, so the stored settings follow whatever the context holds
            // at the time of the call.
            blockDb.updateSettings(jobContext);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.updateSettings] Failed to update index settings. File = " + indexDir + ", Reason = " + t.getMessage();
            // errorProcessor may be null; the IOException is thrown either way.
            if (errorProcessor != null)
                errorProcessor.fireInfoEvent(sMsg);
            throw new IOException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /** Sets the dir row's last-modified time to the time of the given backup job. */
    public synchronized void updateDirModTime(String sBackupJob, long lDirRowId) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            // A job name is its start time (yyyy-MM-dd-HH-mm-ss), encoded as yyyyMMddHHmmss.
            long lJobTime = new java.text.SimpleDateFormat("yyyyMMddHHmmss").parse(Long.toString(BackupFile.encodeBackupJob(sBackupJob))).getTime();
            // lJobTime was parsed in the JVM's default time zone, so the value stored here depends
            // on the host's zone. Text that does not parse never reaches this call and is wrapped
            // by the catch.
            blockDb.setDirLastModified(lDirRowId, lJobTime);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.updateDirModTime]" + " sBackupJob=" + sBackupJob + ", lDirRowId=" + lDirRowId + ", Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /** Deletes the dir row when nothing that exists at the given job lies under it; true if deleted. */
    public synchronized boolean removeDirIfEmpty(String sBackupJob, long lDirRowId) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            // The row ID comes first and the encoded job second in the blockDb call, the reverse
            // of this method's parameter order.
            return blockDb.removeDirIfEmpty(lDirRowId, BackupFile.encodeBackupJob(sBackupJob));
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.removeDirIfEmpty]" + " sBackupJob=" + sBackupJob + ", lDirRowId=" + lDirRowId + ", Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /** Deletes the job's row from the index's backupJob table. */
    public synchronized void deleteJobTable(String sBackupJob) throws SQLException
    {
        // Synchronized but without the write bracket or wrapping, so SQLException reaches the
        // caller unchanged.
        blockDb.deleteBackupJob(BackupFile.encodeBackupJob(sBackupJob));
    }

    /** Executes the given SQL statement on the index (the 008 twin's executeUpdate). */
    public synchronized void removeRecord(String sSql) throws SQLException
    {
        // The statement text is forwarded as it is; this method adds no checks and no wrapping
        // around executeUpdate.
        blockDb.executeUpdate(sSql);
    }

    /** Adds a value to the named long list (the 008 twin's storeLong). */
    public synchronized void updateRecord(String sName, long lValue) throws BackupSetIndexException
    {
        try
        {
            blockDb.addNamedLong(sName, lValue);
        }
        catch (Throwable t)
        {
            throw new BackupSetIndexException("[BackupSetIndexDB.updateRecord]" + " sName=" + sName + ", lValue=" + lValue + ", Err=" + ExceptionUtil.getStackMessages(t, true), t);
        }
    }

    /** Drops the named list: its longs and its ranges (the 008 twin's dropTable). */
    public synchronized void clearRecord(String sName) throws SQLException
    {
        // If removeNamedLongs throws, removeNamedRanges does not run, and the ranges under that
        // name remain.
        blockDb.removeNamedLongs(sName);
        blockDb.removeNamedRanges(sName);
    }

    /** Adds the range [lStart, lEnd] to the named range list (the 008 twin's insertRange). */
    public synchronized void addRange(String sName, long lStart, long lEnd) throws BackupSetIndexException
    {
        try
        {
            blockDb.addNamedRange(sName, lStart, lEnd);
        }
        catch (Throwable t)
        {
            throw new BackupSetIndexException("[BackupSetIndexDB.addRange]" + " sName=" + sName + ", lStart=" + lStart + ", lEnd=" + lEnd + ", Err=" + ExceptionUtil.getStackMessages(t, true), t);
        }
    }

    /** Removes the ranges of the named list lying within [lStart, lEnd] (the 008 twin's updateRange). */
    public synchronized void removeRange(String sName, long lStart, long lEnd) throws BackupSetIndexException
    {
        try
        {
            blockDb.removeNamedRangesWithin(sName, lStart, lEnd);
        }
        catch (Throwable t)
        {
            throw new BackupSetIndexException("[BackupSetIndexDB.removeRange]" + " sName=" + sName + ", lStart=" + lStart + ", lEnd=" + lEnd + ", Err=" + ExceptionUtil.getStackMessages(t, true), t);
        }
    }

    /** Removes all ranges of the named list (the 008 twin's removeEntries). */
    public synchronized void clearEntries(String sName)
    {
        blockDb.removeNamedRanges(sName);
    }

    /** The values of the named long list (the 008 twin's listLongs). */
    public synchronized List<Long> getRecordIds(String sName) throws BackupSetIndexException
    {
        try
        {
            return blockDb.listNamedLongs(sName);
        }
        catch (Throwable t)
        {
            throw new BackupSetIndexException("[BackupSetIndexDB.getRecordIds]" + " sName=" + sName + ", Err=" + ExceptionUtil.getStackMessages(t, true), t);
        }
    }

    /** Removes a value from the named long list (the 008 twin's removeValue). */
    public synchronized void setRecordValue(String sName, long lValue) throws BackupSetIndexException
    {
        try
        {
            blockDb.removeNamedLong(sName, lValue);
        }
        catch (Throwable t)
        {
            throw new BackupSetIndexException("[BackupSetIndexDB.setRecordValue]" + " sName=" + sName + ", lValue=" + lValue + ", Err=" + ExceptionUtil.getStackMessages(t, true), t);
        }
    }

    /** Adds lIncre to the named counter of the info table (the 008 twin's addCount). */
    public synchronized void storeRecord(String sName, long lIncre)
    {
        blockDb.addLongSetting(sName, lIncre);
    }

    @SneakyThrows
    public String getLastSuccessfulJobAttributes()
    {
        try
        {
            return blockDb.getLastSuccessfulBackupJobAttributes();
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.getLastSuccessfulJobAttributes] Failed to get the last successful job attribute, Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
    }

    @SneakyThrows
    public synchronized void setLastSuccessfulJobAttributes(String sJobAttributes)
    {
        beginWrite();
        try
        {
            // The database is written before the jobContext copy, so a failed write leaves the
            // in-memory attributes unchanged.
            blockDb.setLastSuccessfulBackupJobAttributes(sJobAttributes);

            jobContext.setLastSuccessfulJobAttributes(sJobAttributes);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.setLastSuccessfulJobAttributes]" + " sJobAttributes=" + sJobAttributes + ", Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    public synchronized void setIntegrityCheckStatus(String sCmd) throws BackupSetIndexException
    {
        beginWrite();
        try
        {
            blockDb.setIntegrityCheckStatus(sCmd);
        }
        catch (Throwable t)
        {
            String sMsg = "[BackupSetIndexDB.setIntegrityCheckStatus]" + " Status =" + sCmd + ", Err=" + ExceptionUtil.getStackMessages(t, true);
            throw new BackupSetIndexException(sMsg, t);
        }
        finally
        {
            endWrite();
        }
    }

    /**
     * Reads only superclass fields, so it works even when blockDb is null or the index is closed.
     */
    @Override
    public String toString()
    {
        return "BackupSetIndexDB{fIndexDir=" + indexDir + ", sBackupSetHome='" + backupSetHome + "', sBackupSetName='" + backupSetName + "'}";
    }

    /**
     * Empty, and so is endWrite. The beginWrite/endWrite pairs in the write methods add no
     * locking; exclusion comes only from the synchronized modifiers and from recordsLock.
     */
    private static void beginWrite()
    {
    }

    private static void endWrite()
    {
    }
}

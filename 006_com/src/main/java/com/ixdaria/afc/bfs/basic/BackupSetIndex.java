/*
 * Keeps a per-backup-set index of BackupFile records in two BlockDb stores under
 * home/files/setName. Records whose job is "Current" go to the "index" store, and records of any
 * other job go to the "r-index" store. When a lookup, listing or removal misses, refreshIndex can
 * rebuild part of the index from disk, either from a legacy index.dat or by scanning backup file
 * headers, and an LRU cache remembers which directory and job pairs it has already tried. Most
 * operations check two shared flags first: after setInterrupted they throw
 * BfsInterruptedException, and after markCorrupted they throw BfsIndexException.
 */
package com.ixdaria.afc.bfs.basic;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BackupFileSetOwner;
import com.ixdaria.afc.bfs.BackupIndexSource;
import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.bfs.BfsIndexException;
import com.ixdaria.afc.bfs.BfsInterruptedException;
import com.ixdaria.afc.bfs.CompositeBackupFileIterator;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.db.bdb.Bdb;
import com.ixdaria.afc.db.bdb.BdbCauseException;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.BdbStateException;
import com.ixdaria.afc.db.bdb.BdbStorageException;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.AbstractLruCache;
import com.ixdaria.cbs.BackupSystem;
import com.ixdaria.cbs.CorruptedIndexNotifier;
import com.ixdaria.cbs.DeltaConstants;
import com.ixdaria.cbs.FileCache;
import com.ixdaria.cbs.GeneralEventManager;
import com.ixdaria.cbs.LogLineReader;
import com.ixdaria.cbs.LruCache;
import com.ixdaria.cbs.LocalizedMessageKey;
import com.ixdaria.cbs.ThrowableMessage;

import lombok.SneakyThrows;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.CRC32;

public abstract class BackupSetIndex implements BackupIndexSource, BackupFileSetOwner, DeltaConstants
{
    final private static String sDBG_PROP = System.getProperty("com.ixdaria.afc.bfs.BackupSetIndex.debug");
    final private static String sINFO_PROP = System.getProperty("com.ixdaria.afc.bfs.BackupSetIndex.info");

    /**
     * DEBUG is not declared in this class, so it comes from one of the implemented interfaces; the
     * system property can switch debug output on even when that constant is false.
     */
    final private static boolean __DEBUG = BackupSetIndex.DEBUG || "true".equalsIgnoreCase(sDBG_PROP);
    /**
     * Info output is on whenever debug output is on, so the __INFO log blocks also run under
     * debug.
     */
    final private static boolean __INFO = __DEBUG || "true".equalsIgnoreCase(sINFO_PROP);

    final public static boolean __TUNING = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.afc.bfs.BackupSetIndex.tuning"));

    /**
     * Sticky corruption flag set by markCorrupted. Once it is true, every guarded method refuses
     * to work and throws BfsIndexException; only setIndexCorrupted can clear it.
     */
    private boolean bIndexCorrupted = false;
    /**
     * Set by the first call to setInterrupted; nothing in this class clears it. While true, most
     * methods throw BfsInterruptedException carrying sInterruptMessage.
     */
    private boolean bInterrupted = false;

    /**
     * Optional file cache used to create directories, open index.dat and open the BlockDb stores;
     * when it is null, plain java.io calls are used instead.
     */
    protected FileCache lfs = null;

    protected GeneralEventManager m_logger = null;
    protected CorruptedIndexNotifier env = null;

    /**
     * Store for entries of the "Current" job. Every method routes the literal job name "Current"
     * here.
     */
    private Bdb bdbIndex = null;
    /**
     * Store for entries of every job other than "Current".
     */
    private Bdb bdbRetentionIndex = null;

    private File fHome = null;
    /**
     * Directory of this set, home/files/setName; every index file and debug message is resolved
     * against it.
     */
    private File fBSetHome = null;

    private String sInterruptMessage = null;
    /**
     * Holds the keys (client path followed by job name) that refreshIndex has already attempted,
     * so a directory is not reloaded again while its key stays in the cache; closeIndex empties
     * it.
     */
    private AbstractLruCache cache = new LruCache(16);

    //Creates the set home directory if missing and opens both indexes
    protected BackupSetIndex(String sHomeDir, String sBSetName, FileCache lfs, String sAccessMode, GeneralEventManager logger,
                             CorruptedIndexNotifier env) throws BfsIndexException, BdbCauseException, BdbStateException
    {
        // The set home is computed before the fields are assigned because it is needed to create
        // the directory; an IOException from lfs.mkdirs falls back to File.mkdirs, and the mkdirs
        // result is not checked.
        fBSetHome = getSetHome(sHomeDir, sBSetName);

        if (!fBSetHome.exists()) {
            if (lfs != null) {
                try {
                    lfs.mkdirs(fBSetHome.getPath());
                }
                catch (IOException e) {
                    fBSetHome.mkdirs();
                }
            }
            else {
                fBSetHome.mkdirs();
            }
        }

        // The fields must be assigned before initIndex runs, because openBdb passes lfs to BlockDb
        // and the failure paths log through m_logger.
        this.fHome = new File(sHomeDir);
        this.lfs = lfs;
        this.m_logger = logger;
        this.env = env;

        initIndex(sAccessMode);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //AUXILIARY FUNCTIONS FOR SUBCLASSES
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public static File getSetFile(String sHomeDir, String sBSetName, String sRelativePath)
    {
        // Resolves sRelativePath under home/files/setName; for example home "h", set "s" and "a/b"
        // give h/files/s/a/b.
        return (new File(getSetHome(sHomeDir, sBSetName), sRelativePath));
    }

    public static File getSetHome(String sHomeDir, String sBSetName)
    {
        return (new File(getFilesDir(sHomeDir), sBSetName));
    }

    public static File getFilesDir(String sHomeDir)
    {
        return (new File(sHomeDir, "files"));
    }

    /**
     * Derives the job name from a storage directory path whose last component is "root" or a
     * four-character name starting with "0x"; for any other last component it returns the empty
     * string. Components are split on File.separator only.
     */
    public static String getBackupJob2(String sPath) throws BfsException
    {
        File f = null;
        String sBackupJob = "";
        String sMsg = "[BackupSetIndex.getBackupJob] Unable to get backup job for path='" + sPath + "'";

        f = new File(sPath);

        // Only these two directory shapes carry a job name; everything else falls through to the
        // empty result at the end.
        if (f.getName().equals("root") ||
            (f.getName().startsWith("0x") &&
             f.getName().length() == 4)) {

            int iLastSep = sPath.lastIndexOf(File.separator), i2LastSep = -1, i3LastSep = -1, i4LastSep = -1, i5LastSep = -1;
            String sName = null;

            // With no separator there is no parent component to take the job from, so the path is
            // rejected rather than returning a guess.
            if (iLastSep == -1) {
                sMsg += " because iLastSep == -1";
                throw new BfsException(sMsg);
            }

            sName = sPath.substring(iLastSep + 1);

            i2LastSep = sPath.lastIndexOf(File.separator, iLastSep - 1);

            if (i2LastSep == -1) {
                sMsg += " because i2LastSep== -1";
                throw new BfsException(sMsg);
            }

            // For a "root" leaf, the job is the immediate parent component: "x/JOB/root" yields
            // "JOB".
            if ("root".equals(sName)) {
                return sPath.substring(i2LastSep + 1, iLastSep);
            }
            else {
                // For an "0x.." leaf, the job is the fourth ancestor. For "p/JOB/a/b/c/0x1f",
                // i2..i5 land before c, b, a and JOB, and substring(i5+1, i4) yields "JOB". A
                // missing separator at any level throws instead.
                i3LastSep = sPath.lastIndexOf(File.separator, i2LastSep - 1);

                if (i3LastSep == -1) {
                    sMsg += " because i3LastSep == -1";
                    throw new BfsException(sMsg);
                }

                i4LastSep = sPath.lastIndexOf(File.separator, i3LastSep - 1);

                if (i4LastSep == -1) {
                    sMsg += " because i4LastSep == -1";
                    throw new BfsException(sMsg);
                }

                i5LastSep = sPath.lastIndexOf(File.separator, i4LastSep - 1);

                if (i5LastSep == -1) {
                    sMsg += " because i5LastSep == -1";
                    throw new BfsException(sMsg);
                }

                return sPath.substring(i5LastSep + 1, i4LastSep);
            }
        }

        return (sBackupJob);
    }

    //Return crc or -1 for a null or empty path
    public final static long getCrc(final String sPath)
    {
        // The -1 sentinel never collides with a real result, because CRC32.getValue always lies
        // between 0 and 2^32-1.
        if (sPath == null || "".equals(sPath)) {
            return (-1);
        }

        try {
            CRC32 chksum = new CRC32();
            // The path is hashed as UTF-8 bytes so the same path gives the same CRC on every
            // platform. Java requires UTF-8 support, so the catch below does not run in practice.
            chksum.update(sPath.getBytes("UTF8"));
            return (chksum.getValue());
        }
        catch (UnsupportedEncodingException e) {
            throw (new RuntimeException("[BackupSetIndex.getCRC] Unexpected UnsupportedEncodingException", e));
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public boolean isEmpty() throws BfsIndexException, BfsInterruptedException
    {
        // The default asks isEmptyIndex to also probe the "Current" listing, which may load
        // entries from disk before the answer is given.
        return (isEmptyIndex(true));
    }
        
    /**
     * Reports whether both stores are empty. When bCheckList is true, a non-empty "Current" store
     * answers false at once. Otherwise a full "Current" listing is tried; because refresh is on,
     * this can import headers from disk for the empty client path, and the final check then sees
     * those entries.
     */
    public boolean isEmptyIndex(boolean bCheckList) throws BfsIndexException, BfsInterruptedException
    {
        if (bInterrupted) {
            throw (new BfsInterruptedException(sInterruptMessage));
        }

        if (bIndexCorrupted) {
            String sMsg = markCorrupted("[BackupSetIndex.isFilesEmpty]");
            throw (new BfsIndexException(sMsg));
        }
        
        if (bCheckList) {
            if (!bdbIndex.isEmpty()) {
                return (false);
            }
            
            if(listFiles("Current", null, new BackupFileFilter()).hasNext()) {
                return (false);
            }
        }
        
        // Both stores are checked so that entries of retention jobs also count as content.
        return (bdbIndex.isEmpty() && bdbRetentionIndex.isEmpty());
    }
    
    public void updateLockFiles() throws BfsIndexException, BfsInterruptedException
    {
        if (__DEBUG) {
            String sMsg = "[BackupSetIndex.updateBdbLockFiles][" + fBSetHome.getPath() + "]";
            m_logger.fireDebug(sMsg);
        }

        if (bInterrupted) {
            throw (new BfsInterruptedException(sInterruptMessage));
        }

        if (bIndexCorrupted) {
            String sMsg = markCorrupted("[BackupSetIndex.updateBdbLockFiles]");
            throw (new BfsIndexException(sMsg));
        }
        
        // Calls clear on both stores, the current index first, after the interrupt and corruption
        // guards have passed.
        bdbIndex.clear();
        bdbRetentionIndex.clear();
    }

    /**
     * Calls begin on both stores. The retention call sits in finally, so it runs even when the
     * current-index call fails; if both fail, the exception from the finally block replaces the
     * first one. Any failure marks the index corrupted.
     */
    public void commit() throws BfsIndexException, BfsInterruptedException
    {
        if (__DEBUG) {
            String sMsg = "[BackupSetIndex.commit][" + fBSetHome.getPath() + "]";
            m_logger.fireDebug(sMsg);
        }

        if (bInterrupted) {
            throw (new BfsInterruptedException(sInterruptMessage));
        }

        if (bIndexCorrupted) {
            String sMsg = markCorrupted("[BackupSetIndex.commit]");
            throw (new BfsIndexException(sMsg));
        }

        try {
            this.bdbIndex.begin();
        }
        catch (BdbException e) {
            String sMsg = markCorrupted("[BackupSetIndex.commit] Unable to commit " + this.bdbIndex.getName());
            throw (new BfsIndexException(sMsg, e));
        }
        finally {
            try {
                this.bdbRetentionIndex.begin();
            }
            catch (BdbException e) {
                String sMsg = markCorrupted("[BackupSetIndex.commit] Unable to commit " + this.bdbRetentionIndex.getName());
                throw (new BfsIndexException(sMsg, e));
            }
        }
    }


    /**
     * Commits the current store and then locks it. If the commit throws, the index is marked
     * corrupted and the lock is not taken.
     */
    public void freezeCurrentIndex() throws BfsIndexException, BfsInterruptedException
    {
        if (__DEBUG) {
            String sMsg = "[BackupSetIndex.freezeCurrentIndex][" + fBSetHome.getPath() + "]";
            m_logger.fireDebug(sMsg);
        }

        if (bInterrupted) {
            throw (new BfsInterruptedException(sInterruptMessage));
        }

        if (bIndexCorrupted) {
            String sMsg = markCorrupted("[BackupSetIndex.freezeCurrentIndex]");
            throw (new BfsIndexException(sMsg));
        }

        try {
            this.bdbIndex.commit();
        }
        catch (BdbException e) {
            String sMsg = markCorrupted("[BackupSetIndex.commit] Unable to commit " + this.bdbIndex.getName());
            throw (new BfsIndexException(sMsg, e));
        }

        this.bdbIndex.lock();
    }

    /**
     * Releases the lock taken by freezeCurrentIndex; the interrupt and corruption checks still
     * apply, so a corrupted index cannot be unlocked here.
     */
    public void unfreezeCurrentIndex() throws BfsIndexException, BfsInterruptedException
    {
        if (__DEBUG) {
            String sMsg = "[BackupSetIndex.unfreezeCurrentIndex][" + fBSetHome.getPath() + "]";
            m_logger.fireDebug(sMsg);
        }

        if (bInterrupted) {
            throw (new BfsInterruptedException(sInterruptMessage));
        }

        if (bIndexCorrupted) {
            String sMsg = markCorrupted("[BackupSetIndex.unfreezeCurrentIndex]");
            throw (new BfsIndexException(sMsg));
        }

        this.bdbIndex.unlock();
    }

    /**
     * Same sequence as freezeCurrentIndex, applied to the retention store.
     */
    public void freezeRetentionIndex() throws BfsIndexException, BfsInterruptedException
    {
        if (__DEBUG) {
            String sMsg = "[BackupSetIndex.freezeRetentionIndex][" + fBSetHome.getPath() + "]";
            m_logger.fireDebug(sMsg);
        }

        if (bInterrupted) {
            throw (new BfsInterruptedException(sInterruptMessage));
        }

        if (bIndexCorrupted) {
            String sMsg = markCorrupted("[BackupSetIndex.freezeRetentionIndex]");
            throw (new BfsIndexException(sMsg));
        }

        try {
            this.bdbRetentionIndex.commit();
        }
        catch (BdbException e) {
            String sMsg = markCorrupted("[BackupSetIndex.commit] Unable to commit " + this.bdbRetentionIndex.getName());
            throw (new BfsIndexException(sMsg, e));
        }

        this.bdbRetentionIndex.lock();
    }

    public void unfreezeRetentionIndex() throws BfsIndexException, BfsInterruptedException
    {
        if (__DEBUG) {
            String sMsg = "[BackupSetIndex.unfreezeRetentionIndex][" + fBSetHome.getPath() + "]";
            m_logger.fireDebug(sMsg);
        }

        if (bInterrupted) {
            throw (new BfsInterruptedException(sInterruptMessage));
        }

        if (bIndexCorrupted) {
            String sMsg = markCorrupted("[BackupSetIndex.unfreezeRetentionIndex]");
            throw (new BfsIndexException(sMsg));
        }

        this.bdbRetentionIndex.unlock();
    }

    /**
     * Builds an IndexInputStream over this object. The stream itself decides when to call
     * getFreezedInputStream with the same name and lock flag.
     */
    public InputStream openInputStream(String sBdbName, boolean lock) throws BfsIndexException, BfsInterruptedException
    {
        return (new IndexInputStream(this, sBdbName, lock));
    }

    /**
     * SneakyThrows lets the checked interrupt and index exceptions escape without a throws clause.
     */
    @SneakyThrows
    public InputStream getFreezedInputStream(String sBdbName, boolean lock)
    {
        if (__DEBUG) {
            String sMsg = "[BackupSetIndex.getFreezedInputStream][" + fBSetHome.getPath() + "]";
            m_logger.fireDebug(sMsg);
        }

        if (bInterrupted) {
            throw (new BfsInterruptedException(sInterruptMessage));
        }

        if (bIndexCorrupted) {
            String sMsg = markCorrupted("[BackupSetIndex.getFreezedInputStream]");
            throw (new BfsIndexException(sMsg));
        }

        // Only the literal names "index" and "r-index" are accepted; any other name is treated as
        // a programming error and raises an unchecked RuntimeException.
        if ("index".equals(sBdbName)) {
            return (this.bdbIndex.openStream(lock));
        }
        else if ("r-index".equals(sBdbName)) {
            return (this.bdbRetentionIndex.openStream(lock));
        }
        else {
            throw (new RuntimeException("[BackupFileSystem.getFreezedInputStream] sBdbName must be either index or r-index"));
        }
    }

    /**
     * Called both by clients and by initIndex after a failed open. When a store object exists, it
     * is flushed; when it was never created, its .bdb file is deleted from the set directory
     * instead. Any failure marks the index corrupted.
     */
    @SneakyThrows
    public void deleteIndex()
    {
        if (__INFO) {
            String sMsg = "[BackupSetIndex.deleteIndex][" + fBSetHome.getPath() + "]";
            m_logger.fireDebug(sMsg);
        }

        if (bInterrupted) {
            throw (new BfsInterruptedException(sInterruptMessage));
        }

        try {
            if (this.bdbIndex != null) {
                this.bdbIndex.flush();
            }
            else {
                // This branch is reached when openBdb failed before the field was assigned, so the
                // file on disk is removed directly.
                File f = new File(fBSetHome, "index.bdb");
                f.delete();
            }

            if (this.bdbRetentionIndex != null) {
                this.bdbRetentionIndex.flush();
            }
            else {
                File f = new File(fBSetHome, "r-index.bdb");
                f.delete();
            }
        }
        catch (Throwable e) {
            String sMsg = markCorrupted("[BackupSetIndex.delete]");
            throw (new BfsIndexException(sMsg, e));
        }
    }

    /**
     * Rolls back each store separately, so a failure on the first does not stop the second. Errors
     * are only reported to the logger; none is thrown apart from the interrupt check.
     */
    public void closeIndex() throws BfsInterruptedException
    {
        if (__INFO) {
            String sMsg = "[BackupSetIndex.closeIndex][" + fBSetHome.getPath() + "]";
            m_logger.fireDebug(sMsg);
        }

        if (bInterrupted) {
            throw (new BfsInterruptedException(sInterruptMessage));
        }

        try {
            bdbIndex.rollback();
        }
        catch (Throwable e) {
            BfsException b = new BfsException("[BackupSetIndex.closeIndex] Unable to close " + bdbIndex.getName(), e);
            m_logger.fireSystemError(new ThrowableMessage(b, getSetName()));
        }

        try {
            bdbRetentionIndex.rollback();
        }
        catch (Throwable e) {
            BfsException b = new BfsException("[BackupSetIndex.closeIndex] Unable to close " + bdbRetentionIndex.getName(), e);
            m_logger.fireSystemError(new ThrowableMessage(b, getSetName()));
        }

        // Clearing the refresh cache lets later refreshIndex calls reload directories that were
        // already tried during this session.
        this.cache.clear();
    }

    @Override
    public FileCache getLfs()
    {
        return (lfs);
    }

    /**
     * Returns the name of the home directory, not the set name given to the constructor. With home
     * "/x/H" and set "s", fBSetHome is /x/H/files/s, its grandparent is /x/H, and the result is
     * "H".
     */
    public String getSetName()
    {
        return (fBSetHome.getParentFile().getParentFile().getName());
    }

    public File getSetHomeDir()
    {
        return (this.fBSetHome);
    }

    @Override
    public String getPath2()
    {
        return (this.fBSetHome.getPath());
    }

    public File getHomeDir()
    {
        return (this.fHome);
    }

    public GeneralEventManager getLogger()
    {
        return (this.m_logger);
    }

    @Override
    public boolean isCorrupted()
    {
        return (this.bIndexCorrupted);
    }

    public boolean isInterrupted()
    {
        return (this.bInterrupted);
    }

    @Override
    public String markCorrupted(String sPrefix)
    {
        if (__DEBUG) {
            String sMsg = "[BackupSetIndex.setIndexCorrupted][" + fBSetHome.getPath() + "]";
            m_logger.fireDebug(sMsg);
        }

        this.bIndexCorrupted = true;
        return (sPrefix + "@" + Integer.toHexString(this.hashCode()) + " Index corrupted '" + fBSetHome.getPath() + "'");
    }

    /**
     * The only way shown to reset the corruption flag; the format argument appears only in the
     * debug message.
     */
    public void setIndexCorrupted(String format, boolean b)
    {
        if (__DEBUG) {
            String sMsg = "[BackupSetIndex.setIndexCorrupted][" + fBSetHome.getPath() + "][" + format + "][" + (b ? "true" : "false") + "]";
            m_logger.fireDebug(sMsg);
        }

        this.bIndexCorrupted = b;
    }

    /**
     * Records the first interrupt, keeping the calling thread's name and the given method text for
     * later exceptions. A second call throws instead, so the first message is kept.
     */
    public void setInterrupted(Thread thread, String format) throws BfsInterruptedException
    {
        if (__DEBUG) {
            String sMsg = "[BackupSetIndex.setIndexCorrupted][" + fBSetHome.getPath() + "]";
            m_logger.fireDebug(sMsg);
        }

        if (bInterrupted) {
            throw (new BfsInterruptedException(sInterruptMessage));
        }
        else {
            bInterrupted = true;
            sInterruptMessage = "BackupSetIndex has been interrupted by " +
                                "Thread=" + thread.getName() + " " +
                                "Method=" + format;
        }
    }

    /**
     * Returns true if either store reports itself open.
     */
    public boolean isActive()
    {
        if (__DEBUG) {
            String sMsg = "[BackupSetIndex.isActive][" + fBSetHome.getPath() + "]";
            m_logger.fireDebug(sMsg);
        }

        return (this.bdbIndex.isOpen() || this.bdbRetentionIndex.isOpen());
    }

    /**
     * Calls open on both stores.
     */
    public void setLastActivity()
    {
        if (__DEBUG) {
            String sMsg = "[BackupSetIndex.setLastActivity][" + fBSetHome.getPath() + "]";
            m_logger.fireDebug(sMsg);
        }

        this.bdbIndex.open();
        this.bdbRetentionIndex.open();
    }

    /**
     * Convenience overload: treats sPath as a directory, lists both directories and files,
     * refreshes on a miss and excludes the upper bound.
     */
    public BackupFileIterator listFiles(String sBackupJob, String sPath, BackupFileFilter ff)
    {
        return (listFiles(sBackupJob, sPath, true, ff, true, true));
    }

    /**
     * Fails fast on a corrupted index before delegating with refresh enabled; SneakyThrows lets
     * the checked exceptions escape without a throws clause.
     */
    @SneakyThrows
    public BackupFileIterator listFiles(String sBackupJob, String sPath, boolean bDirPath, BackupFileFilter bf, boolean bListDirs, boolean bListFiles)
    {
        if (bIndexCorrupted) {
            String sMsg = markCorrupted("[BackupSetIndex.listFiles]");
            throw (new BfsIndexException(sMsg));
        }

        return (listFiles(sBackupJob, sPath, bDirPath, bf, bListDirs, bListFiles, true));
    }

    /**
     * Looks up the stored record matching bf in the store chosen by the job, allowing one refresh
     * from disk. Any failure, including an interrupt raised inside findBackupFile, is rethrown as
     * BfsIndexException and marks the index corrupted.
     */
    @SneakyThrows
    protected BackupFile getFirstBackupFile(String inBackupJob, BackupFile bf)
    {
        //Print Debug
        if (__DEBUG) {
            String sMsg = MessageFormat.format("[BackupSetIndex.getFirstBackupFile][{0}] sBackupJob={1} bf=''{2}''",
                               new Object[] {fBSetHome.getPath(), inBackupJob, bf.getFullPath()});
            m_logger.fireDebug(sMsg);
        }

        if (bIndexCorrupted) {
            String sMsg = markCorrupted("[BackupSetIndex.getFirstBackupFile]");
            throw (new BfsIndexException(sMsg));
        }

        try {
            return (findBackupFile(inBackupJob, bf, true));
        }
        catch (Throwable t) {
            String sMsg = markCorrupted("[BackupSetIndex.getFirstBackupFile]");
            throw (new BfsIndexException(sMsg, t));
        }
    }

    /**
     * Removes bf from the store for the job, allowing one refresh and retry. Every failure,
     * including a BdbStorageException left after the retry, marks the index corrupted.
     */
    @SneakyThrows
    protected void deleteBackupFile(String sBackupJob, BackupFile bf)
    {
         //Print Debug
        if (__INFO) {
            String sMsg = MessageFormat.format("[BackupSetIndex.deleteBackupFile][{0}] sBackupJob={1} bf=''{2}'' ",
                               new Object[] {fBSetHome.getPath(), sBackupJob, bf.getFullPath()});
            m_logger.fireDebug(sMsg);
        }

        if (bIndexCorrupted) {
            String sMsg = markCorrupted("[BackupSetIndex.deleteBackupFile]");
            throw (new BfsIndexException(sMsg + " sBackupJob=" + sBackupJob + " bf=" + (bf == null ? "null" : bf.toString())));
        }

        try {
            removeBackupFile(sBackupJob, bf, true);
        }
        catch (Throwable t) {
            String sMsg = markCorrupted("[BackupSetIndex.deleteBackupFile]");
            throw (new BfsIndexException(sMsg + " sBackupJob=" + sBackupJob + " bf=" + (bf == null ? "null" : bf.toString()), t));
        }
    }

    /**
     * Writes bf with the record itself as both key and value into the store chosen by the job; any
     * storage error marks the index corrupted.
     */
    @SneakyThrows
    protected void updateBackupFile(String sBackupJob, BackupFile bf)
    {
        if (__INFO) {
            String sMsg = MessageFormat.format("[BackupSetIndex.updateBackupFile][{0}] sBackupJob={1} bf=''{2}'' ",
                               new Object[] {fBSetHome.getPath(), sBackupJob, bf.getFullPath()});
            m_logger.fireDebug(sMsg);
        }

        if (bInterrupted) {
            throw (new BfsInterruptedException(sInterruptMessage));
        }

        if (bIndexCorrupted) {
            String sMsg = markCorrupted("[BackupSetIndex.updateBackupFile]");
            throw (new BfsIndexException(sMsg + " sBackupJob=" + sBackupJob + " bf=" + (bf == null ? "null" : bf.toString())));
        }

        try {
            if ("Current".equals(sBackupJob)) {
                this.bdbIndex.put(bf, bf);
            }
            else {
                this.bdbRetentionIndex.put(bf, bf);
            }
        }
        catch (Throwable t) {
            String sMsg = markCorrupted("[BackupSetIndex.updateBackupFile]");
            throw (new BfsIndexException(sMsg + " sBackupJob=" + sBackupJob + " bf=" + (bf == null ? "null" : bf.toString()), t));
        }
    }

    /**
     * Stores bf under a BackupFileKey built from the job and the record, routing "Current" to the
     * main store and everything else to the retention store; any error marks the index corrupted.
     */
    protected void insertBackupFile(String sBackupJob, BackupFile bf) throws BfsIndexException, BfsInterruptedException
    {
        if (__INFO) {
            String sMsg = MessageFormat.format("[BackupSetIndex.insertBackupFile][{0}] sBackupJob={1} bf=''{2}''",
                               new Object[] {fBSetHome.getPath(), sBackupJob, bf.getFullPath()});
            m_logger.fireDebug(sMsg);
        }

        if (bInterrupted) {
            throw (new BfsInterruptedException(sInterruptMessage));
        }

        if (bIndexCorrupted) {
            String sMsg = markCorrupted("[BackupSetIndex.insertBackupFile]");
            throw (new BfsIndexException(sMsg + " sBackupJob=" + sBackupJob + " bf=" + (bf == null ? "null" : bf.toString())));
        }

        try {
            if ("Current".equals(sBackupJob)) {
                this.bdbIndex.put(new BackupFileKey(sBackupJob, bf), bf);
            }
            else {
                this.bdbRetentionIndex.put(new BackupFileKey(sBackupJob, bf), bf);
            }
        }
        catch (Throwable t) {
            String sMsg = markCorrupted("[BackupSetIndex.insertBackupFile]");
            throw (new BfsIndexException(sMsg + " sBackupJob=" + sBackupJob + " bf=" + (bf == null ? "null" : bf.toString()), t));
        }
    }

    /**
     * Hook for subclasses; it does nothing here.
     */
    protected void onLoad()
    {
    }

    /**
     * List all files for the current or retention index
     *
     * @param bCurrent	TRUE include current index. FALSE include retention index
     * @return BackupFileIterator
     */
    public BackupFileIterator listAllFiles(boolean bCurrent)
    {
        // Iterates a whole store from the lowest key (null) up to and including IBptree.MAX_KEY,
        // with no filter. Unlike most methods here, it skips the interrupt and corruption checks.
        Iterator itr = null;
        
        if (bCurrent) {
            itr = this.bdbIndex.iterateRange(null, IBptree.MAX_KEY, false);
        }
        else {
            itr = this.bdbRetentionIndex.iterateRange(null, IBptree.MAX_KEY, false);
        }
        
        return (new BackupFileIterator(itr, this, null));
    }

    /**
     * Looks up bf by BackupFileKey in the store for the job. On a miss with bRefreshIndex true, it
     * reloads the parent directory of bf from disk and retries once with bRefreshIndex false,
     * which bounds the recursion to one level.
     */
    private BackupFile findBackupFile(String sInBackupJob, BackupFile bf, boolean bRefreshIndex) throws BfsIndexException, BfsInterruptedException
    {
        //Print Debug
        if (__DEBUG) {
            String sMsg = MessageFormat.format("[BackupSetIndex.getFirstBackupFile][{0}] sBackupJob={1} bf=''{2}'' bRefreshIndex={3}",
                               new Object[] {fBSetHome.getPath(), sInBackupJob, bf.getFullPath(), new Boolean(bRefreshIndex)});
            m_logger.fireDebug(sMsg);
        }

        if (bInterrupted) {
            throw (new BfsInterruptedException(sInterruptMessage));
        }

        try {
            BackupFile bf2 = null;

            if ("Current".equals(sInBackupJob)) {
                bf2 = (BackupFile)this.bdbIndex.get(new BackupFileKey(sInBackupJob, bf));
            }
            else {
                bf2 = (BackupFile)this.bdbRetentionIndex.get(new BackupFileKey(sInBackupJob, bf));
            }

            // The parent path is refreshed because directory contents are loaded per directory,
            // and refreshIndex's bListAgain=true lets it skip the reload if that directory already
            // lists entries.
            if (bRefreshIndex && bf2 == null) {
                String parentPath = PlatformFileUtil.getParentPath(bf.getFullPath());

                try {
                    if (this.refreshIndex(sInBackupJob, parentPath, true)) {
                        // If refreshIndex returns false, for example because the directory was
                        // already tried or has nothing to load, the method falls through and
                        // returns the null miss.
                        return (findBackupFile(sInBackupJob, bf, false));
                    }
                }
                catch (IOException e) {
                    return (null);
                }
            }
            if (bf2 != null) {
                // Records read back from the store get the current file cache attached before they
                // are returned.
                bf2.setLFS(this.lfs);
            }

            return (bf2);
        }
        catch (Throwable t) {
            String sMsg = markCorrupted("[BackupSetIndex.getFirstBackupFile]");
            throw (new BfsIndexException(sMsg + " sBackupJob=" + sInBackupJob + " bf=" + (bf == null ? "null" : bf.toString()) + " bRefreshIndex=" + bRefreshIndex, t));
        }
    }

    /**
     * Removes bf from the store for the job. Only a BdbStorageException starts the one-time
     * refresh-and-retry path; if the refresh loads nothing or fails, the original storage
     * exception is rethrown.
     */
    private void removeBackupFile(String sInBackupJob, BackupFile bf, boolean bRefreshIndex) throws BfsIndexException, BfsInterruptedException,
            BdbStorageException
    {
        if (bInterrupted) {
            throw (new BfsInterruptedException(sInterruptMessage));
        }

        if (bIndexCorrupted) {
            String sMsg = markCorrupted("[BackupSetIndex.deleteBackupFile]");
            throw (new BfsIndexException(sMsg));
        }

        try {
            if ("Current".equals(sInBackupJob)) {
                this.bdbIndex.remove(bf);
            }
            else {
                this.bdbRetentionIndex.remove(bf);
            }
        }
        catch (BdbStorageException bse) {
            if (bRefreshIndex) {
                String parentPath = PlatformFileUtil.getParentPath(bf.getFullPath());

                try {
                    if (this.refreshIndex(sInBackupJob, parentPath, true)) {
                        removeBackupFile(sInBackupJob, bf, false);
                        return;
                    }
                }
                catch (IOException e) {
                    String sMsg = "[BackupSetIndex.deleteBackupFile] Failed to delete backup file, sBackupJob=" + sInBackupJob + " bf="
                                  + (bf == null ? "null" : bf.toString()) + " bRefreshIndex=" + bRefreshIndex;
                    BfsException b = new BfsException(sMsg, e);
                    m_logger.fireSystemError(new ThrowableMessage(b, getSetName()));
                }
            }

            throw (bse);
        }
    }

    /**
     * Overload that excludes the upper key bound by default.
     */
    public BackupFileIterator listFiles(String iBackupJob, String sClientPath, boolean bDirPath, BackupFileFilter ff, boolean bListDirs,
                    boolean bListFiles, boolean bRefreshIndex) throws BfsIndexException, BfsInterruptedException
    {
        return (listFiles(iBackupJob, sClientPath, bDirPath, ff, bListDirs, bListFiles, bRefreshIndex, true));
    }

    /**
     * Lists the direct key range under a client path by building up to four range iterators,
     * directory rows ("T") and file rows ("F") for one or two path spellings, and joining them. If
     * the result is empty and bRefreshIndex is true, it loads the directory from disk once and
     * lists again with refresh off.
     */
    public BackupFileIterator listFiles(String iBackupJob, String sClientPath, boolean bDirPath, BackupFileFilter ff, boolean bListDirs,
                    boolean bListFiles, boolean bRefreshIndex, boolean bExcludeMax) throws BfsIndexException, BfsInterruptedException
    {
        //Print Debug
        if (__INFO) {
            String sMsg = MessageFormat
                            .format("[BackupSetIndex.listFiles][{0}] sBackupJob={1} sFullPath=''{2}'' bDirPath={3} ff=''{4}'' bListDirs={5} bListFiles={6} bRefreshIndex={7} bExcludeMax={8}",
                                    new Object[] {fBSetHome.getPath(), iBackupJob, sClientPath, new Boolean(bDirPath), (ff == null ? "null" : ff.toString()),
                                                  new Boolean(bListDirs), new Boolean(bListFiles), new Boolean(bRefreshIndex), new Boolean(bExcludeMax)});
            m_logger.fireDebug(sMsg);
        }

        // A null path lists from the empty prefix, which covers the whole job; in that case the
        // default '\\' separator is never appended.
        if (sClientPath == null) {
            sClientPath = "";
        }

        String sSearchPath = sClientPath;
        char cNaturalSeparator = '\\';

        if (sClientPath.length() > 0) {
            // For a directory search the prefix gains a trailing separator, so "C:\data" (if
            // getSeparator yields '\\') becomes "C:\data\" and "C:\database" is not matched.
            cNaturalSeparator = PlatformFileUtil.getSeparator(sSearchPath);

            if ((sSearchPath.length() == 0 || sSearchPath.charAt(sSearchPath.length() - 1) != cNaturalSeparator) && bDirPath) {
                sSearchPath += cNaturalSeparator;
            }
        }

        if (__DEBUG) {
            String sMsg = MessageFormat.format("[BackupSetIndex.listFiles][{0}] sSearchPath=''{1}''",
                               new Object[] {fBSetHome.getPath(), sSearchPath});
            m_logger.fireDebug(sMsg);
        }

        ArrayList itrList = new ArrayList(4);

        if (bListDirs) {
            BackupFile bfmin = BackupFile.getPathMin(sSearchPath + (bDirPath ? "\0" : ""), "T");
            BackupFile bfmax = BackupFile.getPathMax(sSearchPath + (bDirPath ? "\uffff" : ""), "T");
            Iterator itr = listBackupFiles(iBackupJob, new BackupFileKey(iBackupJob, bfmin), new BackupFileKey(iBackupJob, bfmax), bExcludeMax, ff);
            itrList.add(itr);
        }

        if (bListFiles) {
            // Same range as above, but for file rows ("F"), which are keyed separately from
            // directory rows ("T").
            BackupFile bfmin = BackupFile.getPathMin(sSearchPath + (bDirPath ? "\0" : ""), "F");
            BackupFile bfmax = BackupFile.getPathMax(sSearchPath + (bDirPath ? "\uffff" : ""), "F");
            Iterator itr = listBackupFiles(iBackupJob, new BackupFileKey(iBackupJob, bfmin), new BackupFileKey(iBackupJob, bfmax), bExcludeMax, ff);
            itrList.add(itr);
        }

        // A path with no separator of its own, such as "C:", is searched a second time with '/'
        // appended, giving "C:/" alongside the first search, so that either spelling of a root can
        // match.
        if (bDirPath && sClientPath.length() > 0 && sClientPath.indexOf(cNaturalSeparator) < 0) {
            String sSecondSearchPath = sClientPath;

            if (sSecondSearchPath.indexOf(cNaturalSeparator) >= 0) {
                //nop. already use separator mounting point
            }
            else {
                cNaturalSeparator = '/';
            }

            if (sSecondSearchPath.length() > 0 && sSecondSearchPath.charAt(sSecondSearchPath.length() - 1) != cNaturalSeparator) {
                sSecondSearchPath += cNaturalSeparator;
            }

            if (__DEBUG) {
                String sMsg = MessageFormat.format("[BackupSetIndex.listFiles][{0}] sSecondSearchPath=''{1}''",
                                   new Object[] {fBSetHome.getPath(), sSecondSearchPath});
                m_logger.fireDebug(sMsg);
            }

            if (bListDirs) {
                BackupFile bfmin = BackupFile.getPathMin(sSecondSearchPath + (bDirPath ? "\0" : ""), "T");
                BackupFile bfmax = BackupFile.getPathMax(sSecondSearchPath + (bDirPath ? "\uffff" : ""), "T");
                Iterator itr = listBackupFiles(iBackupJob, new BackupFileKey(iBackupJob, bfmin), new BackupFileKey(iBackupJob, bfmax), bExcludeMax, ff);
                itrList.add(itr);
            }

            if (bListFiles) {
                BackupFile bfmin = BackupFile.getPathMin(sSecondSearchPath + (bDirPath ? "\0" : ""), "F");
                BackupFile bfmax = BackupFile.getPathMax(sSecondSearchPath + (bDirPath ? "\uffff" : ""), "F");
                Iterator itr = listBackupFiles(iBackupJob, new BackupFileKey(iBackupJob, bfmin), new BackupFileKey(iBackupJob, bfmax), bExcludeMax, ff);
                itrList.add(itr);
            }
        }

        // The composite iterator returns results in list order: directories then files of the
        // first spelling, then those of the second spelling.
        BackupFileIterator itrLast = new CompositeBackupFileIterator(itrList);

        if (bRefreshIndex && !itrLast.hasNext()) {
            try {
                // refreshIndex is called with bListAgain false because this listing has just come
                // back empty. The nested call passes false for refresh so that it cannot loop.
                if (this.refreshIndex(iBackupJob, sClientPath, false)) {
                    itrLast = listFiles(iBackupJob, sClientPath, bDirPath, ff, bListDirs, bListFiles, false, bExcludeMax);
                }
            }
            catch (IOException e) {
            }
        }

        return (itrLast);
    }

    /**
     * Opens a key-range iterator on the store chosen by the job and wraps it with the filter; any
     * error opening the range marks the index corrupted.
     */
    private BackupFileIterator listBackupFiles(String sInBackupJob, BackupFileKey bfkMin, BackupFileKey bfkMax, boolean bExcludeMax, BackupFileFilter ff)
            throws BfsIndexException, BfsInterruptedException
    {
        if (bInterrupted) {
            throw (new BfsInterruptedException(sInterruptMessage));
        }

        if (bIndexCorrupted) {
            String sMsg = markCorrupted("[BackupSetIndex.listBackupFiles]");
            throw (new BfsIndexException(sMsg));
        }

        try {
            Iterator itr = "Current".equals(sInBackupJob) ? this.bdbIndex.iterateRange(bfkMin, bfkMax, bExcludeMax)
                                                          : this.bdbRetentionIndex.iterateRange(bfkMin, bfkMax, bExcludeMax);
            return (new BackupFileIterator(itr, this, ff));
        }
        catch (Throwable e) {
            String sMsg = markCorrupted("[BackupSetIndex.listBackupFiles]");
            throw (new BfsIndexException(sMsg + " sBackupJob=" + sInBackupJob + " bfkMin=" + (bfkMin == null ? "null" : bfkMin.toString()) + " bfkMax="
                                         + (bfkMax == null ? "null" : bfkMax.toString()) + " bExcludeMax=" + bExcludeMax + " ff="
                                         + (ff == null ? "null" : ff.toString()), e));
        }
    }

    /**
     * Prepares the set directory and opens both stores. A BdbStateException rolls back whichever
     * store opened and is rethrown. A BdbCauseException is rethrown as is. Any other failure marks
     * the index corrupted and removes the index files via deleteIndex.
     */
    private void initIndex(String sAccessMode) throws BfsIndexException, BdbCauseException, BdbStateException
    {
        if (__INFO) {
            String sMsg = MessageFormat.format("[BackupSetIndex.init][{0}] sAccessMode={1}",
                               new Object[] {fBSetHome.getPath(), sAccessMode});
            m_logger.fireSystemInfo(new LocalizedMessageKey(sMsg, getSetName()));
        }

        //remove tmp files
        (new File(fBSetHome, "map.bdb")).delete();
        (new File(fBSetHome, "map.bdb.tmp")).delete();

        // This is a lexicographic string comparison, so only values that sort before "6" also
        // remove the temporary index files.
        if (BackupSystem.__CB_VER.compareTo("6") < 0) {
            (new File(fBSetHome, "index.bdb.tmp")).delete();
            (new File(fBSetHome, "r-index.bdb.tmp")).delete();
        }

        try {
            //Init Main Index
            this.bdbIndex = openBdb("index", false, sAccessMode);
            //Init Retention Index
            this.bdbRetentionIndex = openBdb("r-index", false, sAccessMode);
        }
        catch (BdbStateException e) {
            try {
                if (this.bdbIndex != null) {
                    this.bdbIndex.rollback();
                }
            }
            catch (IOException ioe) {
            }

            try {
                if (this.bdbRetentionIndex != null) {
                    this.bdbRetentionIndex.rollback();
                }
            }
            catch (IOException ioe) {
            }

            throw (e);
        }
        catch (BdbCauseException e) {
            throw (e);
        }
        catch (Throwable e) {
            String sMsg = markCorrupted("[BackupSetIndex.init]");

            // If deleteIndex fails, its error becomes the cause of the thrown exception; otherwise
            // the original open failure is the cause.
            try {
                this.deleteIndex();
            }
            catch (Throwable t) {
                throw (new BfsIndexException(sMsg, t));
            }

            throw (new BfsIndexException(sMsg, e));
        }
    }

    /**
     * Builds a BlockDb in the set directory for "index" or "r-index", keyed by BackupFileKey with
     * BackupFile values; any other name is rejected. The two calls differ only in one sizing
     * argument. bSlave is always true here.
     */
    @SneakyThrows
    private BlockDb openBdb(String sBdbName, boolean bTransient, String sAccessMode)
    {
        try {
            boolean bSlave = true;

            if ("index".equals(sBdbName)) {
                return (new BlockDb(lfs, fBSetHome, "index", BackupFileKey.class, BackupFile.class, bTransient, bSlave, sAccessMode, 128, 64,
                            (short) 64, 19, (byte) 9, 16, 1, Integer.MAX_VALUE, Integer.MIN_VALUE, 1, 1));
            }
            else if ("r-index".equals(sBdbName)) {
                return (new BlockDb(lfs, fBSetHome, "r-index", BackupFileKey.class, BackupFile.class, bTransient, bSlave, sAccessMode, 128, 64,
                            (short) 64, 19, (byte) 9, 8, 1, Integer.MAX_VALUE, Integer.MIN_VALUE, 1, 1));
            }
            else {
                throw (new BfsException("[BackupSetIndex.getBfsBbd] Unknown sBdbName=" + sBdbName));
            }
        }
        catch (BdbCauseException e) {
            String sMsg = markCorrupted("[BackupSetIndex.getBfsBbd] Unable to open index file");
            throw (new BdbCauseException(sMsg, e));
        }
        catch (BdbStateException e) {
            throw (new BdbStateException("[BackupSetIndex.getBfsBbd] Unable to open index file", e));
        }
        catch (Throwable e) {
            // Under debug output, prints whether the set directory exists and its resolved paths
            // to stdout, to help diagnose a failed open.
            if (__DEBUG) {
                System.out.println("********************************* Failed to open bdb. fBSetHome exists = " + fBSetHome.exists());

                try {
                    System.out.println("******************************** fBSetHome.getAbsolutePath() " + fBSetHome.getAbsolutePath() + " fBSetHome.getCanonicalPath "
                                       + fBSetHome.getCanonicalPath());
                }
                catch (Exception ee) {
                }
            }

            String sMsg = markCorrupted("[BackupSetIndex.getBfsBbd] Unable to open index file");
            throw (new BfsIndexException(sMsg, e));
        }
    }

    /**
     * Reloads one client directory of one job from disk into the stores. It returns true only when
     * something was loaded, and false when the pair was already tried, the directory is missing,
     * or a re-listing already finds entries. Callers use true as the signal to retry their lookup.
     */
    private boolean refreshIndex(String iBackupJob, String sClientDir, boolean bListAgain) throws BfsException
    {
        if (__INFO) {
            String sMsg = MessageFormat.format("[BackupSetIndex.refreshIndex][{0}] sBJob={1} sClientDir={2} bListAgain={3}",
                               new Object[] {fBSetHome.getPath(), iBackupJob, sClientDir, new Boolean(bListAgain)});
            m_logger.fireDebug(sMsg);
        }

        // Accepts "Current" or a name of four digits followed by five hyphen-and-two-digit groups;
        // anything else would resolve to an unrelated directory, so it is rejected.
        if (!"Current".equals(iBackupJob) && !iBackupJob.matches("\\d{4}(-\\d{2}){5}")) {
            throw (new BfsException("[BackupSetIndex.refreshIndex] Invalid Backup Job \"" + iBackupJob + "\""));
        }

        String sClientPath = (sClientDir == null) ? "" : sClientDir;
        final String key = sClientPath + iBackupJob;

        //each directory and job is only reloaded once
        if (cache.get(key) != null) {
            return (false);
        }

        // The key is recorded before loading, so even a failed or empty load is not retried until
        // it leaves the cache or closeIndex clears it.
        cache.put(key, "");
        
        boolean bRead = false;
        File fDir = BackupSetSystem.resolveJobDir(fBSetHome, iBackupJob, sClientDir);
        File fIndex = new File(fDir, "index.dat");

        // A legacy index.dat is preferred. If it cannot be parsed, the headers in the same
        // directory are scanned instead, and because loadPre5530Index deletes index.dat in every
        // case, later refreshes go straight to the header scan.
        if (fIndex.exists()) {
            try {
                bRead = loadPre5530Index(fIndex, sClientDir);
            }
            catch (Throwable t) {
                bRead = loadBackupFileHeaders(fDir, sClientDir);
            }
        }
        else {
            if (!fDir.exists()) {
                return (false);
            }

            // When the caller has not just listed the directory, a listing with refresh off is
            // made first; if it already returns entries, loading again would only duplicate work.
            if (bListAgain) {
                if (__INFO) {
                    String sMsg = "[BackupSetIndex.refreshIndex] Listing sBJob='" + iBackupJob + "' sClientDir='" + sClientDir + "' again";
                    m_logger.fireDebug(sMsg);
                }

                if (listFiles(iBackupJob, sClientDir, true, null, true, true, false).hasNext()) {
                    return (false);
                }
            }

            bRead = loadBackupFileHeaders(fDir, sClientDir);
        }

        return (bRead);
    }

    //Rebuilds the index from the backup file headers stored in the directory
    private synchronized boolean loadBackupFileHeaders(File dir, String sClientDir)
    {
        FolderIterator fi = null;
        int iIdx = 0;
        boolean bFoundHeader = false;
        String sName = null;
        File fGlobalChksumFile = null;
        String sDir = null;

        sDir = dir.getPath();
        fi = FolderIterator.getInstance(sDir);

        try {
            while (fi.hasNext()) {
                sName = (String)fi.next();

                // index.dat, attribute files (.att) and temporary files (.tmp) are not headers and
                // are skipped.
                if ("index.dat".equals(sName) || sName.endsWith(".att") || sName.endsWith(".tmp")) {
                    continue;
                }

                // iIdx counts only successful loads, so this start message is logged before the
                // first successful header, including once for each failed header before it.
                if (iIdx == 0) {
                    String sMsg = "[BackupSetIndex.loadBackupFileHeader]" + Integer.toHexString(this.hashCode()) + " Iterating all backup file headers in '"
                                  + dir.getPath() + "' (ClientPath=" + (sClientDir == null ? "null" : sClientDir) + ")";
                    m_logger.fireSystemInfo(new LocalizedMessageKey(sMsg, getSetName()));
                }

                fGlobalChksumFile = new File(dir, sName);

                try {
                    BackupFile bf = new BackupFile<>(fGlobalChksumFile, this.lfs);
                    bf.setFile(fGlobalChksumFile);

                    BackupFileKey bfk = new BackupFileKey<>(bf.getInBackupJob(), bf);

                    if ("Current".equals(bf.getInBackupJob())) {
                        this.bdbIndex.put(bfk, bf);
                    }
                    else {
                        this.bdbRetentionIndex.put(bfk, bf);
                    }

                    bFoundHeader = true;

                    iIdx++;

                    // 64*256-1 is 16383, so outside debug mode progress is logged once every 16384
                    // loaded headers.
                    if (__DEBUG || (iIdx & (64 * 256 - 1)) == 0) {
                        String sMsg = "[BackupSetIndex.loadBackupFileHeader] Backup file header of '" + fGlobalChksumFile.getPath()
                                      + "' has been added to BackupSetIndex (ClientPath=" + bf.getFullPath() + ")";
                        m_logger.fireSystemInfo(new LocalizedMessageKey(sMsg, getSetName()));
                    }
                }
                catch (Throwable t) {
                    String sMsg = "[BackupSetIndex.loadBackupFileHeader] Unable to load header information. '" + fGlobalChksumFile.getPath() + "' has been deleted";
                    BfsException b = new BfsException(sMsg, t);
                    m_logger.fireSystemError(new ThrowableMessage(b, getSetName()));
                    // The matching .att attribute file of a broken header is removed together with
                    // it when no file cache is in use.
                    File fGlobChkSumAtt = new File(dir, sName + ".att");

                    if (lfs != null) {
                        lfs.isFrozen(fGlobalChksumFile.getPath());

                        if (lfs.isCached(fGlobChkSumAtt.getPath())) {
                            lfs.isFrozen(fGlobChkSumAtt.getPath());
                        }
                    }
                    else {
                        fGlobalChksumFile.delete();

                        if (fGlobChkSumAtt.exists()) {
                            fGlobChkSumAtt.delete();
                        }
                    }
                }
                finally {
                    // Runs after every entry, success or not. (iIdx & 0xFFF) == 0 calls begin on
                    // both stores every 4096 loaded headers, and also after each failure that
                    // happens while iIdx is still 0.
                    if ((iIdx & 0xFFF) == 0) {
                        bdbIndex.begin();
                        bdbRetentionIndex.begin();
                    }

                    if (iIdx != 0 && (iIdx & (256 * 64 - 1)) == 0) {
                        String sMsg = "[BackupSetIndex.loadBackupFileHeader]" + "(@" + Integer.toHexString(this.hashCode()) + ")"
                                      + " There are more than " + (iIdx) + " rows in '" + (sDir) + "'" + " to '" + fBSetHome.getPath() + "'";
                        m_logger.fireSystemInfo(new LocalizedMessageKey(sMsg, getSetName()));
                    }
                }
            }
        }
        finally {
            // The folder iterator is closed even when a store call throws out of the loop.
            fi.close();
        }

        // A final begin picks up the rows loaded since the last 4096 boundary; it is skipped when
        // nothing loaded.
        if (iIdx > 0) {
            bdbIndex.begin();
            bdbRetentionIndex.begin();
        }

        return (bFoundHeader);
    }

    //pre 5.5.3.0 old index loading
    @SneakyThrows
    private synchronized boolean loadPre5530Index(
        File fIndex,
        String sClientDir)
    {
        String sClientPath = "";
        String sType = "";
        String sInBackupByJob = "";
        int iIdx = 0;
        boolean bFound = false;
        String sMsg = null;
        File fParentIndexFileDir = fIndex.getParentFile();

        if (__INFO) {
            sMsg = "[BackupSetIndex.loadPre5530Index]" + Integer.toHexString(this.hashCode()) + " Loading from index.dat ... " + fIndex.getPath()
                   + " (sClientDir=" + sClientDir + ")";
            m_logger.fireSystemInfo(new LocalizedMessageKey(sMsg, getSetName()));
        }

        // The store for every row is decided once here from the directory layout; a directory name
        // that does not match getBackupJob2's shapes yields "", which routes rows to the retention
        // store.
        String sInBackupJob = getBackupJob2(fParentIndexFileDir.getPath());

        InputStream is = (lfs == null) ? new FileInputStream(fIndex) : lfs.openInput(fIndex.getPath());
        // The bytes are decoded as UTF-8 through a 64 KiB buffer before LogLineReader splits them
        // into fields.
        BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF8"), 64 * 1024);
        LogLineReader logReader = new LogLineReader(br, "nrtf", "\n\r\t\f", "#;!");

        try {
            String asStringFields[] = null;

            while ((asStringFields = logReader.readFields()) != null) {
                // Accepted row widths are 10 to 15 fields or 23 and more; rows of 16 to 22 fields
                // are rejected as malformed. For example, 14 fields pass and 18 fields abort the
                // import.
                if (asStringFields.length < 10) {
                    throw (new Exception(" index fields less than 10"));
                }

                if (asStringFields.length > 15 && asStringFields.length < 23) {
                    throw (new Exception("[BackupSetIndex.loadPre5530Index] Index fields more than 15 but less than 23."));
                }

                sType = asStringFields[0];
                sInBackupByJob = asStringFields[1];
                sClientPath = asStringFields[2];
                String sName = asStringFields[3];
                // Required numeric fields are parsed without a fallback, so a non-numeric size or
                // create time throws and aborts the whole file.
                long lFileSize = Long.parseLong(asStringFields[4]);
                String sLastModTime = asStringFields[5];
                boolean bModTimeRes = "T".equals(asStringFields[6]);
                String sLastAttrChange = asStringFields[7];
                String sFileName = asStringFields[8];
                long lCreateTime = Long.parseLong(asStringFields[9]);
                // Optional columns default when the row is shorter: -1 for the numeric ones, "-1"
                // for field 13, "0" for field 22 and "" for the remaining text fields.
                long lDataChksum = (asStringFields.length > 10) ? Long.parseLong(asStringFields[10]) : -1;
                int iAttrChangeRes = (asStringFields.length > 11) ? Integer.parseInt(asStringFields[11]) : -1;
                int iExtTimeRes = (asStringFields.length > 12) ? Integer.parseInt(asStringFields[12]) : -1;
                String sRefActInfo = (asStringFields.length > 13) ? asStringFields[13] : "-1";
                String sLast128kChecksum = (asStringFields.length > 14) ? asStringFields[14] : "";
                String sDataChksumPath = (asStringFields.length > 15) ? asStringFields[15] : "";
                String sRefLast128Chksum = (asStringFields.length > 16) ? asStringFields[16] : "";
                String sVersion = (asStringFields.length > 17) ? asStringFields[17] : "";
                String sRefVersion = (asStringFields.length > 18) ? asStringFields[18] : "";
                String sInBackupByRefVer = (asStringFields.length > 19) ? asStringFields[19] : "";
                String sIsDuplicate = (asStringFields.length > 20) ? asStringFields[20] : "";
                String sPathTimeStamp = (asStringFields.length > 21) ? asStringFields[21] : "";
                String sCompactVersion = (asStringFields.length > 22) ? asStringFields[22] : "0";
                String sExtTime = (asStringFields.length > 23) ? asStringFields[23] : "";
                long lDlResumeCheckTime = 0;

                try {
                    // Fields 24, 25 and 28 fall back to their default on a bad number, unlike
                    // fields 10 to 12 and 26, whose parse errors abort the import.
                    lDlResumeCheckTime = (asStringFields.length > 24) ? Long.parseLong(asStringFields[24]) : 0;
                }
                catch (NumberFormatException nfe) {
                    //will use default
                }

                long lDlMaxFileSize = 0;

                try {
                    lDlMaxFileSize = (asStringFields.length > 25) ? Long.parseLong(asStringFields[25]) : 0;
                }
                catch (NumberFormatException nfe) {
                    //will use default
                }

                long lDlStatus = (asStringFields.length > 26) ? Long.parseLong(asStringFields[26]) : -1;

                // Values at or above this bound, or negative ones, including the -1 default for a
                // missing column, are stored as 0.
                if (lDlStatus >= 10000000000000L || lDlStatus < 0) {
                    lDlStatus = 0;
                }

                boolean bMetaDataFlag = false;

                if (asStringFields.length > 27) {
                    bMetaDataFlag = "T".equals(asStringFields[27]);
                }

                long lDlRetryCount = -1;

                try {
                    lDlRetryCount = (asStringFields.length > 28) ? Long.parseLong(asStringFields[28]) : -1;
                }
                catch (NumberFormatException nfe) {
                    //will use default
                }

                //create a new BackupFile
                BackupFile bf = new BackupFile<>(this.lfs,
                                                 sType,
                                                 sInBackupByJob,
                                                 sClientPath,
                                                 sName,
                                                 lFileSize,
                                                 sLastModTime,
                                                 bModTimeRes,
                                                 sLastAttrChange,
                                                 lCreateTime,
                                                 lDataChksum,
                                                 sInBackupJob,
                                                 iAttrChangeRes,
                                                 iExtTimeRes,
                                                 sRefActInfo,
                                                 sLast128kChecksum,
                                                 sDataChksumPath,
                                                 sRefLast128Chksum,
                                                 sVersion,
                                                 sRefVersion,
                                                 sInBackupByRefVer,
                                                 sIsDuplicate,
                                                 sPathTimeStamp,
                                                 sCompactVersion,
                                                 sExtTime,
                                                 lDlResumeCheckTime,
                                                 lDlMaxFileSize,
                                                 lDlStatus,
                                                 bMetaDataFlag,
                                                 lDlRetryCount,
                                                 "");

                //set null refs
                bf.setTarget("");
                bf.setReverseLink("");
                bf.setExistAfter("");

                // File rows point at their data file by its stored name in the index.dat
                // directory. Directory rows are renamed to the decimal CRC of the client path,
                // keeping everything from the first dot of the stored name, so "a.b.c" keeps
                // ".b.c".
                if (bf.isFile()) {
                    bf.setFile(new File(fParentIndexFileDir, sFileName));
                }
                else {
                    //directories are stored under the crc of their client path
                    String newName = Long.toString(getCrc(sClientPath));

                    if (sFileName.indexOf(".") == -1) {
                        bf.setFile(new File(fIndex.getParentFile(), newName));
                    }
                    else {
                        String sExt = sFileName.substring(sFileName.indexOf("."), sFileName.length());
                        bf.setFile(new File(fIndex.getParentFile(), newName + sExt));
                    }
                }

                if ("Current".equals(sInBackupJob)) {
                    BackupFileKey bfk = new BackupFileKey<>(sInBackupJob, bf);
                    bdbIndex.put(bfk, bf);
                }
                else {
                    BackupFileKey bfk = new BackupFileKey<>(sInBackupJob, bf);
                    bdbRetentionIndex.put(bfk, bf);
                }

                bFound = true;

                iIdx++;

                // Calls begin on both stores every 4096 rows (0xFFF mask), the same rhythm as the
                // header scan.
                if ((iIdx & 0xFFF) == 0) {
                    bdbIndex.begin();
                    bdbRetentionIndex.begin();
                }

                if (__DEBUG || (iIdx & (64 * 256 - 1)) == 0) {
                    String sMsg2 = "[BackupSetIndex.loadPre5530Index][" + fBSetHome.getPath() + "] ClientPath='" + sClientPath + "' has been added";
                    m_logger.fireSystemInfo(new LocalizedMessageKey(sMsg2, getSetName()));
                }

                // Logs progress every 16384 rows (the 64*256-1 mask).
                if ((iIdx & (256 * 64 - 1)) == 0) {
                    String sMsg2 = "[BackupSetIndex.loadPre5530Index]" + "(@" + Integer.toHexString(this.hashCode()) + ")" + " There are more than " + (iIdx)
                                   + " rows in '" + (fIndex.getPath()) + "'";
                    m_logger.fireSystemInfo(new LocalizedMessageKey(sMsg2, getSetName()));
                }
            }
        }
        catch (Throwable t) {
            // Context fields are included only when the failing or last row had filled all three;
            // MessageFormat turns each doubled quote into a single one.
            if ((sClientPath.length() > 0) && (sInBackupByJob.length() > 0) && (sType.length() > 0)) {
                sMsg = "[BackupSetIndex.loadPre5530Index] Corrupted index, Path=''{0}'' ClientPath=''{1}'' type=''{2}'' BackupByJob=''{3}''.";
                sMsg = MessageFormat.format(sMsg, new Object[] {fIndex.getAbsolutePath(), sClientPath, sType, sInBackupByJob});
            }
            else {
                sMsg = "[BackupSetIndex.loadPre5530Index] Corrupted index, Path=''{0}''";
                sMsg = MessageFormat.format(sMsg, new Object[] {fIndex.getPath()});
            }

            BfsException b = new BfsException(sMsg, t);
            m_logger.fireSystemError(new ThrowableMessage(b, getSetName()));
            // Rethrowing lets refreshIndex fall back to scanning the headers in the same
            // directory.
            throw (b);
        }
        finally {
            logReader.close();
            // index.dat is deleted whether the import succeeded or failed, so it is read only
            // once.
            fIndex.delete();
        }

        // A final begin picks up the rows loaded after the last 4096 boundary.
        if (iIdx > 0) {
            bdbIndex.begin();
            bdbRetentionIndex.begin();
        }

        return (bFound);
    }
}

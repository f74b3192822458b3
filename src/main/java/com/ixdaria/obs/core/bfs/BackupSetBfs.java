/*
 * Serves one backup set on the server: it takes uploaded blocks, answers listing and file-info
 * requests, and keeps the on-disk index in step with the stored files through rebuild and CRC
 * passes. An upload runs through beginBackup, checkOverwrite, append for each block and endBackup.
 * Files held open between block requests live in recentFiles, keyed by job and path, and every
 * change to that list happens under its lock. The rebuild walks each job folder and records the
 * file names on disk in a temporary BlockDB2, then matches the index entries against those names:
 * it verifies and re-links the entries that match, indexes the leftover names and finally drops
 * index entries whose files are gone. The rebuild and the CRC pass mark bad entries with checksum
 * -2, and deleteCorruptedFile and its helpers use that mark to remove the file, its delta chain
 * and the links that point at it.
 */
package com.ixdaria.obs.core.bfs;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileAccessException;
import com.ixdaria.afc.bfs.BackupFileBusyException;
import com.ixdaria.afc.bfs.BackupFileConflictException;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.MultiBackupFileIterator;
import com.ixdaria.afc.bfs.BackupFileLockException;
import com.ixdaria.afc.bfs.MissingBackupFileException;
import com.ixdaria.afc.bfs.BackupFileNotFoundException;
import com.ixdaria.afc.bfs.BackupFileSet;
import com.ixdaria.afc.bfs.openbfs.BaseBSetValidator; // BackupOptions: the validator the listing runs (BackupFileManager passes createValidator's)
import com.ixdaria.afc.bfs.BackupStats;
import com.ixdaria.afc.bfs.ChecksumMismatchException;
import com.ixdaria.afc.bfs.DataMissingException;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileIncompleteException;
import com.ixdaria.afc.bfs.InvalidTargetException;
import com.ixdaria.afc.bfs.SkipOverwriteException;
import com.ixdaria.afc.bfs.rps.ReplicationJob;
import com.ixdaria.afc.bfs.rps.SenderConfig;
import com.ixdaria.afc.bfs.cloud.BackupFileKey; import com.ixdaria.afc.bfs.cloud.BackupFileKey$PIT; import com.ixdaria.afc.bfs.cloud.BackupFileKey$Desc;
import com.ixdaria.afc.bfs.openbfs.BackupFileSystem;
import com.ixdaria.afc.bfs.basic.BackupFileLink;
import com.ixdaria.afc.bfs.openbfs.BackupSetBasic;
import com.ixdaria.afc.bfs.openbfs.BlockRequest;
import com.ixdaria.afc.bfs.openbfs.MergedBackupFileIterator;
import com.ixdaria.afc.bfs.basic.BackupFileLinks;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.db.bdb.BlockFileCorruptedException;
import com.ixdaria.afc.db.bdb.ConcurrentAccessException;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.FileSystemException;
import com.ixdaria.cbs.FileTableException;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.cbs.UserDirectoryResolver;
import com.ixdaria.cbs.VerificationSettings;
import com.ixdaria.cbs.WaitException;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cop.opn.OpnCrc;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.PendingEmail;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obs.www.Util;

import lombok.SneakyThrows;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;
import java.util.zip.CRC32;

/**
 * Subclass of BackupFileSystem that adds upload state (held block files, paths under CRC
 * recalculation, the open-upload count) and rebuild state (counters and lazily opened temporary
 * BDBs). It relies on the base class's index, header and data operations, such as getBackupFile,
 * saveIndexEntry, updateHeader, removeBackupFile and createBackupFile, for all storage work.
 */
class BackupSetBfs extends BackupFileSystem
{
    public static final String CURRENT_JOB = BackupFileManager.getCurrentJob();
    /**
     * This object is used to ensure that only one backup job is running at a time.
     */
    private final Object backupLock = new Object();

    /**
     * This object is used to ensure that only one rebuild job is running at a time.
     */
    private final Object rebuildLock = new Object();
    /**
     * The time that the current rebuild job started. (0 = no rebuild job running)
     */
    private long rebuildStartTime = 0;

    /**
     * Start time in milliseconds of the running startBackupJob listing, or 0 when none is running.
     * It is read and written only inside backupLock, and startBackupJob throws
     * BackupFileBusyException while it is non-zero, so only one listing runs per set at a time.
     */
    private long backupStartTime = 0;

    /**
     * Block files held open between block requests, one holder per job and client path, kept in
     * BrafHolder.nullSafeOrder. getRecentFile adds holders; append, closeBraf, endBackup,
     * startBackupJob and closeResources close and remove them. Every structural change happens
     * inside synchronized(recentFiles).
     */
    volatile EntryList<BrafHolder> recentFiles = new EntryList<>(BrafHolder.nullSafeOrder);

    /**
     * Time of the last rebuild progress line. rebuildBFS sets it to 0 for each job, so the first
     * folder of every job logs a line, and rebuildIndexDir logs again only after more than 60000
     * ms (one minute) have passed since then.
     */
    private long lastProgressTime;

    /**
     * Start of the current doCrc pass. crcFile skips an entry whose last check plus the random
     * interval is at or after this time, and stamps every entry that passes its check with this
     * time.
     */
    private long crcStartTime;

    /**
     * The completed file that checkOverwrite last told the client to skip. A later checkOverwrite
     * on the same path skips again without looking at the index; a request for any other path
     * clears it, and startBackupJob also clears it before a new listing.
     */
    private BackupFile currentFile;

    /**
     * Resolved once in the constructor from the user configuration for the login name;
     * throwSkipOverwrite puts it into the message arguments.
     */
    private String storageRoot;

    /**
     * Home name that the user configuration gives for the login name, resolved in the constructor.
     */
    private String backupSetName;

    /**
     * Client paths whose final-block CRC is being recomputed from disk. append adds a path before
     * it recalculates and removes it in a finally block, so a concurrent final block for the same
     * path gets BlockBeingProcessed instead of starting a second recalculation.
     */
    private ArrayList<String> activePaths = new ArrayList<String>();

    /**
     * Number of beginBackup calls not yet matched by endBackup. It changes only in those two
     * synchronized methods; endBackup closes the held files of an alias only when the count has
     * dropped to zero or below.
     */
    private volatile int openCount = 0;

    /**
     * Puts and removes on the rebuild's name BDB since initRebuild. Each time the count reaches a
     * multiple of 4096 (mask 0xfff) that BDB is committed, e.g. at 4096 and 8192.
     */
    private int indexOpCount = 0;

    /**
     * Puts into corruptedDataDb since initRebuild; a commit happens at every multiple of 4096,
     * e.g. the 4096th put.
     */
    private int corruptedOpCount = 0;

    /**
     * Puts into typeF2TDb since initRebuild, committed at every multiple of 4096 in the same way.
     */
    private int typeF2TOpCount = 0;

    /**
     * Shared by every rebuild step that polls the backup monitor. Each step adds 1 and polls only
     * while bit 0x400 of the new value is clear: counts 1 to 1023 poll, 1024 to 2047 do not, 2048
     * to 3071 poll again, and so on.
     */
    private long checkCounter = 0;

    /**
     * Opened on first need by extractCorruptedDataFiles in the CorruptedData temp folder. It holds
     * retention-job entries marked -2; rebuildBFS deletes those files after every job has been
     * walked and then deletes the BDB itself.
     */
    private BlockDB2 corruptedDataDb;

    /**
     * Holds the folder entries that isTypeT2FCandidate picks in one index folder.
     * extractTypeF2TFiles opens it lazily, correctTypeT2FFiles drains, closes and nulls it, and
     * cleanUpTypeT2F deletes whatever is left.
     */
    private BlockDB2 typeF2TDb;

    /**
     * Set by closeResources. From then on, append closes each file it opens or creates straight
     * away, instead of leaving it open in a holder that nothing will close.
     */
    private boolean indexClosed = false;

    /** The owner of the backup set, as the constructor is given it (the BFS of one user's set). */
    private final String loginName;

    /** The events the constructor is given: general events, and the corrupted-index event (null when none). */
    private final GeneralEvent generalEvent;
    private final CorruptedIndexEvent corruptedIndexEvent;

    /** The server's file storage the set's files go through; set from ServerConfig when the rebuild reopens it. */
    private FileStorage lfsManager = ServerConfig.getLfsManager();

    public String getLoginName()
    {
        return loginName;
    }

    // The set's listings by the names this class calls them, on the index listing API of its base
    // (BackupSetIndex, the built BackupFileSystem family: getBackupJobs, listFileVersions, listJobFiles, iterateJob).

    /** The names of the set's backup jobs (Current and the dated jobs), in a new list the caller may sort. */
    private ArrayList<String> getBackupJobNames()
    {
        // A new ArrayList is returned so that callers can sort or filter the job names without
        // changing the collection getBackupJobs returned.
        return new ArrayList<String>(getBackupJobs());
    }

    /**
     * Backup job names in name order: the dated jobs ("yyyy-MM-dd-HH-mm-ss") oldest first, Current
     * after them. REVERSE_JOB_ORDER is the other way round: Current first, then the dated jobs newest
     * first, so a listing back to a point in time stops at the first job at or before it.
     */
    static final Comparator<String> JOB_ORDER = Comparator.naturalOrder();
    /**
     * Natural order compares the names character by character. A dated name starts with a digit,
     * which sorts before the letter C, so Current comes after every dated job in JOB_ORDER and
     * before all of them in this reverse order.
     */
    static final Comparator<String> REVERSE_JOB_ORDER = Comparator.reverseOrder();

    /**
     * The order the rebuild walks the jobs in: JOB_ORDER, the dated jobs oldest first and Current
     * last, so the data a link file names (stored in an earlier job) is indexed before the link is
     * checked against it (rebuildLink drops a link whose target is not in the index).
     */
    static final Comparator<String> REBUILD_JOB_ORDER = JOB_ORDER;

    /** Entries by backup job, oldest first: of two entries with one name, the later job's sorts last and wins. */
    @SuppressWarnings("unchecked")
    static final Comparator<BackupFile> BACKUP_FILE_ORDER = BackupFile.cmpBackupFileBackupJob;

    /** Every entry of one backup job. */
    private BackupFileCursor iterateBackupJob(String backupJob)
    {
        // An empty path lists from the job's root, so the cursor covers every entry the job holds.
        return listJobFiles(backupJob, "");
    }

    /** The entries under a path in one backup job. */
    private BackupFileCursor listFilesUnder(String backupJob, String path)
    {
        return listJobFiles(backupJob, path);
    }

    /** The children of a directory in one backup job that the filter lets through, folders and files. */
    private BackupFileCursor listDirectory(String backupJob, String clientPath, BackupFileFilter filter)
    {
        // The type "ALL" lets folders and files of every type through, leaving the filter as the
        // only restriction.
        return iterateJob(backupJob, clientPath, filter, "ALL");
    }

    /** The entries under a path in one backup job that the filter lets through, of the type given ("ALL" or null: every type). */
    private BackupFileCursor listFiles(String backupJob, String path, BackupFileFilter filter, String fileType)
    {
        return iterateJob(backupJob, path, filter, fileType);
    }

    /** The versions of a file entry (of the type given) at a path in one backup job, in backup-job order. */
    private EntryList<BackupFile> listLatestFilesOf(String backupJob, String clientPath, String type)
    {
        return listFileVersions(backupJob, clientPath, type, false, true);
    }

    /**
     * Delegates to the full constructor with no corrupted-index event.
     */
    BackupSetBfs(String loginName, String backupSetId, String backupSetPath, boolean reverseLink,
                 ReplicationJob job, String userName, GeneralEvent evt)
                 throws BackupFileException, BlockFileCorruptedException, ConcurrentAccessException
    {
        this(loginName, backupSetId, backupSetPath, reverseLink, job, userName, evt, null);
    }

    BackupSetBfs(String loginName, String backupSetId, String backupSetPath, boolean reverseLink,
                 ReplicationJob job, String userName, GeneralEvent evt, CorruptedIndexEvent cevt)
                 throws BackupFileException, BlockFileCorruptedException, ConcurrentAccessException
    {
        // The base constructor runs first and opens the set. The fields below are set only after
        // it returns, so nothing that runs during the base constructor sees them yet.
        super(loginName, backupSetId, backupSetPath, reverseLink, job, userName, evt, cevt);
        this.loginName = loginName;
        generalEvent = evt;
        corruptedIndexEvent = cevt;
        String loginName2 = getLoginName();
        // Storage root and home name both come from the user configuration, keyed by the login
        // name just stored.
        UserDirectoryResolver resolver = ServerConfig.getUserConfig();
        storageRoot = resolver.getStorageRoot(loginName2);
        backupSetName = resolver.getHomeName(loginName2);
    }

    /**
     * Writes one path's entry as <ROOT> XML. Type F finds the newest suitable version through
     * findBackupFile. Type T prefers the Current folder entry and falls back to findBackupFile.
     * Any other type tries F and, on BackupFileNotFoundException, retries as T, so a path with
     * neither kind of entry throws from the T attempt.
     */
    public void writeFileInfo(String clientPath, String fileType, Writer out, boolean append, boolean readRawData,
                              boolean deleted, boolean noDelta, String targetBackupJob)
                              throws IOException
    {
        if ("F".equals(fileType))
        {
            BackupFile bfbf = findBackupFile(clientPath, targetBackupJob);

            if (bfbf == null)
            {
                throw new BackupFileNotFoundException("[BackupSetBFS.doGetFileInfo] Path '" + clientPath + "' does not exist");
            }

            // A copy is written so that the delta fields set below never reach the entry the index
            // listing returned.
            BackupFile copy = new BackupFile(bfbf);
            // Only deltas and links to deltas take the delta count and delta block size from the
            // Current full file; when no such full file is found, the copy keeps its own values.
            if (!copy.isFullBackupFile() && !copy.isLink2Full())
            {
                BackupFile full = getBackupFile("Current", clientPath, "F", "");
                if (full != null)
                {
                    copy.setNumOfDeltaMade(full.getNumOfDeltaMade());
                    copy.setDeltaBlockSize(full.getDeltaBlockSize());
                }
            }

            writeBackupFile(out, copy, append, readRawData, deleted, noDelta);
        }
        else if ("T".equals(fileType))
        {
            BackupFile bfbf = getBackupFile("Current", clientPath, fileType, "");

            if (bfbf == null)
            {
                bfbf = findBackupFile(clientPath, targetBackupJob);
                if (bfbf == null)
                {
                    throw new BackupFileNotFoundException("[BackupSetBFS.doGetFileInfo] Path '" + clientPath + "' does not exist");
                }
            }

            writeBackupFile(out, bfbf, append, readRawData, deleted, noDelta);
        }
        else
        {
            try
            {
                writeFileInfo(clientPath, "F", out, append, readRawData, deleted, noDelta, targetBackupJob);
            }
            catch (BackupFileNotFoundException e)
            {
                writeFileInfo(clientPath, "T", out, append, readRawData, deleted, noDelta, targetBackupJob);
            }
        }
    }

    /**
     * Searches Current first; only when that finds nothing and a non-empty target job is given
     * does it search the target job itself.
     */
    private BackupFile findBackupFile(String clientPath, String targetBackupJob)
    {
        BackupFile bfbf = findLatestFile(clientPath, targetBackupJob, "Current");

        if (bfbf == null && targetBackupJob != null && targetBackupJob.length() > 0)
        {
            bfbf = findLatestFile(clientPath, targetBackupJob, targetBackupJob);
        }
        return bfbf;
    }

    /**
     * Walks the versions from last to first and returns the first one that is not a checksum file
     * and whose backup job is at or before the target job, comparing the names as strings. When
     * nothing qualifies (always the case with no target job), the loop ends on index 0 and that
     * first listed version is returned; an empty list returns null.
     */
    private BackupFile findLatestFile(String clientPath, String targetBackupJob, String bJob)
    {
        BackupFile bfbf = null;

        EntryList<BackupFile> files = listLatestFilesOf(bJob, clientPath, "F");

        for (int i = files.size() - 1; i >= 0; i--)
        {
            bfbf = files.get(i);
            if (!bfbf.isChecksumPairFile() && !bfbf.isLinkChecksumFile() &&
                targetBackupJob != null && targetBackupJob.length() > 0 &&
                targetBackupJob.compareTo(bfbf.getBackupJob()) >= 0)
            {
                return bfbf;
            }
        }

        return bfbf;
    }

    public void writeBackupFileInfo(BackupFile bfRoot, Writer out, boolean append, boolean readRawData, boolean deleted, boolean noDelta)
    throws IOException
    {
        writeBackupFile(out, bfRoot, append, readRawData, deleted, noDelta);
    }

    /**
     * Streams the set's file tree to the client as XML at the start of a backup. backupLock and
     * backupStartTime let one call run at a time. Held block files are closed first. Without
     * incremental delta and without a depth limit, every dated job is merged in name order;
     * otherwise only Current is listed. Any throwable leaves unchanged through rethrow.
     */
    public void startBackupJob(Writer out, boolean readFileContent, boolean readRawDataInServerInFlash, boolean yieldInServer, boolean uploadByBlock, BaseBSetValidator opts, boolean limitDepth, String targetBackupJob, boolean useIncrementalDelta, BackupStats bStats, boolean compressed)
    {
        try
        {
            synchronized (backupLock)
            {
                // A non-zero start time means another listing is still running; its start is put
                // into the message so the caller can see how long it has been going.
                if (backupStartTime != 0)
                {
                    throw new BackupFileBusyException("[BackupSetBFS.doStartBackupJob] Previous request started at " +
                            DateUtil.format(new Date(backupStartTime), "yyyy-MM-dd HH:mm:ss") + " is still running");
                }

                backupStartTime = System.currentTimeMillis();
            }

            try
            {
                // Files held open from an earlier upload are closed and forgotten before the
                // listing reads the set, so the listing does not run while they are still held
                // open.
                synchronized (recentFiles)
                {
                    for (BrafHolder sf : recentFiles)
                    {
                        if (DebugFlags.traceFiles && ServerConfig.isDebugLogEnabled() && sf.braf != null)
                        {
                            ServerConfig.debug("doStartBackupJob2. Close file, path = " + sf.braf.getFile().getPath());
                        }

                        sf.close(true);
                    }

                    recentFiles.clear();
                }

                // Clearing the skip memory makes the first checkOverwrite of the new backup look
                // the path up in the index again.
                currentFile = null;

                if (!useIncrementalDelta && !limitDepth)
                {
                    // List every dated backup job in chronological order
                    ArrayList<BackupFileCursor> aif = new ArrayList<BackupFileCursor>();
                    List<String> jobs = getBackupJobNames();
                    Collections.sort(jobs);
                    for (String job : jobs)
                    {
                        // Only names of four digits followed by five groups of a dash and two
                        // digits pass, so Current and any name of another shape are left out of
                        // the merged listing.
                        if (!job.matches("\\d{4}(-\\d{2}){5}"))
                        {
                            continue;
                        }

                        aif.add(iterateBackupJob(job));
                    }
                    // The merged iterator reads all the dated jobs' cursors together, in the order
                    // they were added, which is oldest first.
                    MultiBackupFileIterator bfli = new MultiBackupFileIterator(aif);
                    new BackupFileXmlWriter().writeTree(out, bfli, this, "Current", readFileContent, readRawDataInServerInFlash, yieldInServer, uploadByBlock, opts, limitDepth, targetBackupJob, bStats, compressed);
                }
                else
                {
                    // With incremental delta or a depth limit, only the Current job's entries are
                    // listed.
                    BackupFileCursor fi = iterateBackupJob("Current");
                    new BackupFileXmlWriter().writeTree(out, fi, this, "Current", readFileContent, readRawDataInServerInFlash, yieldInServer, uploadByBlock, opts, limitDepth, targetBackupJob, bStats, compressed);
                }
            }
            finally
            {
                // Reset in finally so that a failed listing still frees the set for the next
                // request.
                synchronized (backupLock)
                {
                    backupStartTime = 0;
                }
            }
        }
        catch (Throwable ex)
        {
            // rethrow itself throws the original throwable; the throw keyword here only tells the
            // compiler that the method ends on this line.
            throw rethrow(ex);
        }
    }

    /**
     * Decides whether the first block of a file may overwrite what is stored. It throws a skip
     * exception for a completed copy. It returns 0 after repairing a placeholder directory, and -1
     * to let the upload proceed.
     */
    // @Override dropped: the built BackupFileSystem has no such member
    public long checkOverwrite(BlockRequest request, BackupFileSet ufs, String targetBackupJob)
    {
        String clientPath = request.getClientPath();
        String fileType = request.getFileType();
        long slot = request.getSeq();

        // A repeated request for the file already confirmed complete is skipped again straight
        // away, with no index lookup.
        if (currentFile != null && currentFile.getFullPath().equals(clientPath))
        {
            if (DebugFlags.traceBlocks)
            {
                String msg = "[BackupSetBFS] throwSkipOverwriteExpt. Thread=" + Thread.currentThread().getName()
                          + ", file name = " + clientPath + ", seq = " + request.getSeq();
                if (DebugFlags.traceFiles && ServerConfig.isDebugLogEnabled())
                {
                    ServerConfig.debug(msg);
                }
                else
                {
                    ServerConfig.getSystemLog().logInfo(msg, "", "", SystemLog.Type.SystemInfo);
                }
            }

            throwSkipOverwrite(currentFile, slot);
        }
        else if (slot == 1L && "F".equals(fileType))
        {
            // The Current versions of the path are read in backup-job order; a leading C
            // (checksum) entry is stepped over so that the F entry after it is the one examined.
            Iterator<BackupFile> files = listLatestFilesOf("Current", clientPath, "F").iterator();
            BackupFile bfbf = files.hasNext() ? files.next() : null;
            if (bfbf != null && "C".equals(bfbf.getType()))
            {
                bfbf = files.hasNext() ? files.next() : null;
            }

            if (bfbf != null && "F".equals(bfbf.getType()))
            {
                // The data of an unfinished earlier upload is removed and the event is logged in
                // the user's language, then the method falls through to return -1 so that the new
                // upload starts from an empty file.
                if (!bfbf.isCompleted())
                {
                    // Clean previously uploading incomplete file.
                    removeDataFiles(bfbf.getInBackupJob(), bfbf);

                    User usr = ServerConfig.getUserManager().getUserByName(getLoginName());
                    File localFile = bfbf.getFile();
                    Object[] args = { clientPath,
                                      DateUtil.format(new Date(Long.parseLong(bfbf.getLastModified())), "yyyy-MM-dd HH:mm:ss"),
                                      localFile.getPath(),
                                      DateUtil.format(new Date(localFile.lastModified()), "yyyy-MM-dd HH:mm:ss"),
                                      getBackupSetId(), getBackupSetName(), getLoginName() };
                    String msg = WebResources.getMessage(usr.getLanguage(),
                                       "com.ixdaria.obs.core.bfs.BackupSetBFS.info.OverwriteIncompleteFileTplate", args);

                    ServerConfig.getSystemLog().logBackupEvent(usr.getHomeDir(), usr.getName(), getBackupSetId(), request.getBackupJob(), msg, targetBackupJob);
                }
                else if (bfbf.getChecksum() == -2L)
                {
                    // Clean data files in incorrect checksum file.
                    removeDataFiles(bfbf.getInBackupJob(), bfbf);

                    User usr = ServerConfig.getUserManager().getUserByName(getLoginName());
                    File localFile = bfbf.getFile();
                    Object[] args = { clientPath,
                                      DateUtil.format(new Date(Long.parseLong(bfbf.getLastModified())), "yyyy-MM-dd HH:mm:ss"),
                                      localFile.getPath(),
                                      DateUtil.format(new Date(localFile.lastModified()), "yyyy-MM-dd HH:mm:ss"),
                                      getBackupSetId(), getBackupSetName(), getLoginName() };
                    String msg = WebResources.getMessage(usr.getLanguage(),
                                 "com.ixdaria.obs.core.bfs.BackupSetBFS.info.DeleteIncorrectChecksumTplate", args);

                    ServerConfig.getSystemLog().logBackupEvent(usr.getHomeDir(), usr.getName(), getBackupSetId(), request.getBackupJob(), msg, targetBackupJob);
                }
                else
                {
                    // A complete and correct copy is kept: it is remembered in currentFile, every
                    // parent folder up to the root gets the request's job recorded, and the client
                    // is told to skip the upload.
                    currentFile = bfbf;

                    String parentPath = FileUtil.getParent(clientPath);
                    if (parentPath != null)
                    {
                        // Every entry under the parent is read and dropped before the parent
                        // folders are updated.
                        BackupFileCursor it = listFilesUnder("Current", parentPath);
                        while (it.hasNext())
                        {
                            it.nextFile();
                        }

                        // Climbs from the immediate parent towards the root, one level per pass,
                        // until FileUtil.getParent returns null.
                        while (parentPath != null)
                        {
                            updateParentDirectory("Current", parentPath, request.getBackupJob(), ufs);
                            parentPath = FileUtil.getParent(parentPath);
                        }
                    }

                    throwSkipOverwrite(bfbf, slot);
                }
            }
        }
        else if ("T".equals(fileType) && getBackupFile("Current", clientPath, "T", "1970-01-01-00-00-00") != null)
        {
            repairDirectory("Current", "1970-01-01-00-00-00", clientPath, "T", request.getBackupJob());
            return 0;
        }

        // Every other case clears the skip memory and returns -1 so that the upload goes ahead.
        currentFile = null;
        return -1;
    }

    // @Override dropped: the built BackupFileSystem has no such member
    public void invalidateCache(String loginName, String backupSet, String key)
    {
        // Passes straight to the server's cache manager; this class keeps no cache of its own.
        ServerConfig.getCacheManager().invalidate(loginName, backupSet, key);
    }

    /**
     * Moves an entry named by the request's old path and types. A null target modification time or
     * checksum becomes an empty string, and a null size becomes "0". The return value is always 0,
     * because compressedFileSize is never changed after its initial value.
     */
    public long handleMove(BlockRequest request, BackupFileSet ufs, boolean append, boolean android)
    {
        long compressedFileSize = 0;

        String backupJob = request.getBackupJob();
        String oldFullPath = request.getOldFullPath();
        String fileType = request.getOldFileType();
        String newFileType = request.getFileType();
        String fileLastModified = request.getTargetLastModified();
        String fileChecksum = request.getTargetChecksum();
        String fileOriginalSize = request.getTargetOriginalSize();

        if (fileLastModified == null)
        {
            fileLastModified = "";
        }
        if (fileChecksum == null)
        {
            fileChecksum = "";
        }
        if (fileOriginalSize == null)
        {
            fileOriginalSize = "0";
        }

        // For android requests the job folder is created first when it does not exist, as append
        // and handleDelete also do.
        if (android && backupJob != null && backupJob.length() > 0)
        {
            File compressedStoragePath = getBackupJobDir(backupJob);
            if (!compressedStoragePath.exists())
            {
                compressedStoragePath.mkdirs();
            }
        }

        moveFile(backupJob, oldFullPath, fileType, newFileType, fileLastModified,
                 fileChecksum, fileOriginalSize, ufs, append);
        return compressedFileSize;
    }

    /**
     * Invalidates the cached entry, then deletes the path. A BackupFileConflictException is not
     * passed on: the path is handed to DirectoryTreeRemoverStarter together with the session and
     * the servlet request, which removes the tree instead.
     */
    public void handleDelete(BlockRequest request, BackupFileSet ufs, boolean force, HttpSession session, HttpServletRequest req, boolean isGeneral, boolean android) throws IOException
    {
        String clientPath = request.getClientPath();
        String backupJob = request.getBackupJob();
        String fileType = request.getFileType();
        try
        {
            ServerConfig.getCacheManager().invalidate(getLoginName(), getBackupSetId(), clientPath);

            if (android && backupJob != null && backupJob.length() > 0)
            {
                File compressedStoragePath = getBackupJobDir(backupJob);
                if (!compressedStoragePath.exists())
                {
                    compressedStoragePath.mkdirs();
                }
            }

            deletePath(clientPath, backupJob, fileType, force, ufs, isGeneral);
        }
        catch (BackupFileConflictException e)
        {
            DirectoryTreeRemoverStarter.runDirectoryTreeRemover(getLoginName(), getBackupSetName(), getBackupSetId(), backupJob,
                                                          backupJob, clientPath, session, req);
        }
    }

    public long handleCopy(BlockRequest request, BackupFileSet ufs, boolean terminateOnFailure)
    {
        // The source is named by the request's source job, old path, source backup job and old
        // type; the new entry takes the request's job, target time, checksum and type.
        return copyFile(request.getSourceInBackupJob(), request.getOldFullPath(), request.getSourceBackupJob(), request.getOldFileType(),
                        request.getBackupJob(), request.getTargetLastModified(), request.getTargetChecksum(), request.getFileType(),
                        ufs, terminateOnFailure);
    }

    public void handleUpdateAttributes(BlockRequest request, BackupFileSet ufs, boolean force, boolean repair)
    {
        updateAttributes(request.getClientPath(), request.getBackupJob(), request.getTargetLastModified(), request.getTargetChecksum(),
                         request.getFileType(), ufs, force);
    }

    public void handleUpdateLink(BlockRequest request, BackupFileSet ufs, boolean force, boolean repair)
    {
        updateLink(request.getClientPath(), request.getBackupJob(), request, request.getTargetChecksum(),
                   request.getFileType(), ufs, force, repair);
    }

    /**
     * Each call undoes one beginBackup. While other uploads are still open the held files stay as
     * they are; once the count drops to zero or below, every holder with this alias is closed and
     * removed, and holders with other aliases stay.
     */
    public synchronized void endBackup(String alias)
    {
        --openCount;
        // Only clean up after all uploads are completed, when openCount reaches zero.
        if (openCount > 0)
        {
            return;
        }

        synchronized (recentFiles)
        {
            Iterator<BrafHolder> iter = recentFiles.iterator();
            while (iter.hasNext())
            {
                BrafHolder sf = iter.next();
                if (sf.alias.equals(alias))
                {
                    if (DebugFlags.traceFiles && ServerConfig.isDebugLogEnabled() && sf.braf != null)
                    {
                        ServerConfig.debug("doEndBackup. Close file, path = " + sf.braf.getFile().getPath());
                    }

                    sf.close(true);
                    iter.remove();
                }
            }
        }
    }

    public synchronized void beginBackup()
    {
        // Counts one open upload; endBackup undoes the count and closes files only once no upload
        // remains open.
        openCount++;
    }

    /**
     * Drops a holder from recentFiles without closing it; the indexOf check makes a holder that is
     * not in the list a no-op. The trace lines before and after show how the list size changed.
     */
    private void removeRecentFile(BrafHolder sf)
    {
        synchronized (recentFiles)
        {
            if (DebugFlags.traceFileWrites)
            {
                String thisAny = "[BackupSetBFS.removeRecentFile] Before removing recent file." + "  User = '" +
                                getLoginName() + "', Backup Set = " + getBackupSetId() + ", number of files in ssl = '" + recentFiles.size() +
                                ", Filename = '" + sf.getFilename() + "', Backup Job ='" + sf.getBackupJob() + "'";
                if (DebugFlags.traceFiles && ServerConfig.isDebugLogEnabled())
                {
                    ServerConfig.debug(thisAny);
                }
                else
                {
                    ServerConfig.getSystemLog().logInfo(thisAny, "", "", SystemLog.Type.SystemInfo);
                }
            }

            if (recentFiles.indexOf(sf) != -1)
            {
                recentFiles.remove(sf);
            }

            if (DebugFlags.traceFileWrites)
            {
                String thisAny = "[BackupSetBFS.removeRecentFile] After removing recent file" + " User = '" +
                                 getLoginName() + "', Backup Set = " + getBackupSetId() + ", number of files in ssl = '" + recentFiles.size() +
                                 ", Filename = '" + sf.getFilename() + "', Backup Job ='" + sf.getBackupJob() + "'";
                if (DebugFlags.traceFiles && ServerConfig.isDebugLogEnabled())
                {
                    ServerConfig.debug(thisAny);
                }
                else
                {
                    ServerConfig.getSystemLog().logInfo(thisAny, "", "", SystemLog.Type.SystemInfo);
                }
            }
        }
    }

    /**
     * Like removeRecentFile, but the holder is closed first, inside the same lock, so no other
     * thread can fetch the closed holder through getRecentFile between the close and the removal.
     */
    private void closeRemoveRecentFile(BrafHolder sf)
    {
        synchronized (recentFiles)
        {
            if (DebugFlags.traceFiles && ServerConfig.isDebugLogEnabled())
            {
                if (sf.braf != null)
                {
                    ServerConfig.debug("closeRemoveRecentFile. path = " + sf.braf.getFile().getPath());
                }
                else
                {
                    ServerConfig.debug("closeRemoveRecentFile. braf is null. job = " + sf.getBackupJob()
                                      + ", backup job home = " + getBackupSetHome());
                }
            }

            sf.close(true);

            if (DebugFlags.traceFileWrites)
            {
                String thisAny = "[BackupSetBFS.closeRemoveRecentFile] Before removing recent file." + "  User = '" +
                                 getLoginName() + "', Backup Set = " + getBackupSetId() + ", number of files in ssl = '" + recentFiles.size() +
                                 ", Filename = '" + sf.getFilename() + "', Backup Job ='" + sf.getBackupJob() + "'";
                if (DebugFlags.traceFiles && ServerConfig.isDebugLogEnabled())
                {
                    ServerConfig.debug(thisAny);
                }
                else
                {
                    ServerConfig.getSystemLog().logInfo(thisAny, "", "", SystemLog.Type.SystemInfo);
                }
            }

            if (recentFiles.indexOf(sf) != -1)
            {
                recentFiles.remove(sf);
            }

            if (DebugFlags.traceFileWrites)
            {
                String thisAny = "[BackupSetBFS.closeRemoveRecentFile] After removing recent file" + " User = '" +
                                 getLoginName() + "', Backup Set = " + getBackupSetId() + ", number of files in ssl = '" + recentFiles.size() +
                                 ", Filename = '" + sf.getFilename() + "', Backup Job ='" + sf.getBackupJob() + "'";
                if (DebugFlags.traceFiles && ServerConfig.isDebugLogEnabled())
                {
                    ServerConfig.debug(thisAny);
                }
                else
                {
                    ServerConfig.getSystemLog().logInfo(thisAny, "", "", SystemLog.Type.SystemInfo);
                }
            }
        }
    }

    /**
     * Finds or creates the holder for a job and path. A probe holder is built first and indexOf
     * looks for a held holder equal to it. With bFileType false the probe is returned without
     * being stored. A match is returned as it is unless reset is set; in that case it is closed,
     * its context is cleared and the fresh probe replaces it. With no match the probe is added.
     */
    private BrafHolder getRecentFile(String backupJob, String clientPath, boolean reset, boolean bFileType)
    {
        synchronized (recentFiles)
        {
            BrafHolder sf = new BrafHolder(this, backupJob, clientPath, "", new CRC32());
            if (!bFileType)
            {
                if (DebugFlags.traceBlocks)
                {
                    String thisAny = "[BackupSetBFS.getRecentFile] Abnormal file = '" + clientPath +
                               "', Backup by job = '" + backupJob + "', bReset = '"
                               + reset + "' bFileType = '" + bFileType + "'";
                    if (DebugFlags.traceFiles && ServerConfig.isDebugLogEnabled())
                    {
                        ServerConfig.debug(thisAny);
                    }
                    else
                    {
                        ServerConfig.getSystemLog().logDebug(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
                    }
                }

                // Not stored, so no later request finds this holder; the caller is left to close
                // whatever it opens.
                return sf;
            }

            int k = recentFiles.indexOf(sf);
            if (DebugFlags.traceBlocks)
            {
                String thisAny = "[BackupSetBFS.getRecentFile] User = '" + getLoginName() +
                            "', Backup Set ID = '" + getBackupSetId() + "', Filename ='" + clientPath + "', BackupByJob = '" + backupJob + "',Index of recent file = '" + k +
                            "', number of files in ssl = '" + recentFiles.size() + "', Reset = '" + reset + "'";
                if (DebugFlags.traceFiles && ServerConfig.isDebugLogEnabled())
                {
                    ServerConfig.debug(thisAny);
                }
                else
                {
                    ServerConfig.getSystemLog().logDebug(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
                }
            }

            if (k != -1)
            {
                if (!reset)
                {
                    return recentFiles.get(k);
                }

                // reset is true for a first block, so a holder left over from an earlier attempt
                // at the same path is closed before the new upload starts.
                BrafHolder existing = recentFiles.remove(k);

                if (DebugFlags.traceFiles && ServerConfig.isDebugLogEnabled() && existing.braf != null)
                {
                    ServerConfig.debug("getRecentFile. Close existing file before inserting first block, path = " + existing.braf.getFile().getPath());
                }

                existing.close(true);
                existing.context = null;
            }

            recentFiles.add(sf);
            return sf;
        }
    }

    /**
     * Writes one block of an upload. The first block creates the backup file and later blocks
     * append to it. A non-negative CRC marks the last block, which is checked and finished here.
     * Returns the size recorded for the file.
     */
    // @Override dropped: the built BackupFileSystem has no such member
    public long append(BlockRequest request, BackupFileSet ufs, boolean noCompress, boolean android)
        throws ObcRequest.BlockBeingProcessed, ObcRequest.BlockProcessed, IOException
    {
        String thisAny;

        String clientPath = request.getClientPath();
        String backupJob = request.getBackupJob();
        String overrideBackupJob = request.getOverrideBackupJob();

        // An override job replaces the request's job for every later step, including the holder
        // key, the file names and the delta-chain update.
        if (overrideBackupJob != null)
        {
            backupJob = overrideBackupJob;
        }

        long crcReceived = request.getCrc();
        long slot = request.getSeq();
        long rawDataSize = request.getRawDataSize();

        String fileLastModified = request.getLastModified();
        String fileChecksum = request.getChecksum();
        String fileOriginalSize = request.getOriginalSize();

        String fileType = request.getFileType();

        int headerVersion = request.getHeaderVersion();
        String relPathFullBackupFile = request.getFullBackupJob();
        String relPathFullCrypto = request.getFullCrypto();
        String strSrcCompSize = request.getSourceCompressedSize();
        String strNumOfDeltaMade = request.getNumOfDeltaMade();
        String strDeltaBlockSize = request.getDeltaBlockSize();

        String oldTarget = request.getOldTarget();
        String newTarget = request.getNewTarget();
        String fileLastModified2 = request.getTargetLastModified();
        String fileChecksum2 = request.getTargetChecksum();
        String fileOriginalSize2 = request.getTargetOriginalSize();

        String deleteIfTargetNotExist = request.getDeleteIfTargetNotExist();

        // writeCompressed is false for folders (type T) and for compression types other than the
        // four listed. Such files get an unstored holder from getRecentFile and are closed before
        // each request returns instead of being held for the next block.
        byte compressionType = request.getCompressionType();

        // Only these compression types are kept open across block requests
        boolean writeCompressed = !fileType.equals("T") &&
                                  (compressionType == -1 || compressionType == 2 ||
                                   compressionType == 0 || compressionType == 19);

        String hashList = request.getHashList();
        byte cryptoType = request.getCryptoType();
        String key = request.getKey();
        String encodingSalt = request.getEncodingSalt();
        long initialTime = System.currentTimeMillis();

        if (relPathFullBackupFile == null || "".equals(relPathFullBackupFile))
        {
            if (fileType.equals("I") || fileType.equals("D"))
            {
                relPathFullBackupFile = findLastBackupJob("Current", clientPath);
                if (relPathFullBackupFile == null)
                {
                    thisAny = "[BackupSetBFS.append] Cannot find last backup job for delta file. Path='" + clientPath + "'";
                    throw new InvalidTargetException(thisAny);
                }
            }
            else
            {
                relPathFullBackupFile = backupJob;
            }
        }

        // android requests are all handled as first blocks whatever their sequence; for other
        // requests, any sequence above 1 appends to an existing file.
        boolean nonFirstBlock = !android && slot > 1L;

        // reset is the inverse of nonFirstBlock, so a first block always replaces any holder left
        // for the path.
        BrafHolder sf = getRecentFile(backupJob, clientPath, !nonFirstBlock, writeCompressed);

        // fileCount is 1 only for a later block whose holder's job is empty; it decides whether
        // PendingEmail.schedule runs further down.
        int fileCount = nonFirstBlock && "".equals(sf.getBackupJob()) ? 1 : 0;

        // A later block whose holder has no open file, either a fresh holder or one closed
        // earlier, reopens the stored file found in the Current index; a path missing from the
        // index fails with MissingBackupFileException.
        if (nonFirstBlock && sf.braf == null)
        {
            if (DebugFlags.traceFileWrites)
            {
                File userRootDir = new File(getBackupSetHome(), "Current");
                File curDir = new File(userRootDir, getServerDirName(BackupFile.getParent(clientPath)));
                File file = new File(curDir, getServerFileName(clientPath, fileType, backupJob));

                String rf = "";

                for (BrafHolder sf2 : recentFiles)
                {
                    rf += "[" + sf2.getFilename() + ", " + sf2.getBackupJob() + "], ";
                }

                ServerConfig.getSystemLog().logInfo("Creating new file for non-first block request " + file.getAbsolutePath()
                                 + ", client path = " + clientPath + ", SEQ = " + slot + ", last used file = "
                                 + sf.getFilename() + ", number of files in ssl = '" + recentFiles.size()
                                 + ", RecentFiles = '" + rf + "'", getLoginName(), "", SystemLog.Type.SystemInfo);
            }

            BackupFile bfbf = getBackupFile("Current", clientPath, fileType, backupJob);
            if (bfbf == null)
            {
                thisAny = "[BackupSetBFS.append] Unable to append data because this backup file does not exist on server (bf is null)." +
                              "  sInBackupJob='Current'" +
                              " sFilename='" + clientPath + "'(" +
                          DateUtil.format(new Date(Long.parseLong(fileLastModified)),
                                     "yyyy-MM-dd HH:mm:ss") + ") sFileType='" + fileType +
                              "' sBackupByJob='" + backupJob +
                          "' lSEQ='" + slot + "'";

                throw new MissingBackupFileException(thisAny);
            }

            BufferedRandomAccessFile braf = lfsManager.openFile(bfbf.getFile().getPath(), "rw", 15, true, 60, 0, true);

            sf.setBraf(braf);

            if (DebugFlags.traceFiles && ServerConfig.isDebugLogEnabled())
            {
                if (braf.getFile() != null)
                {
                    ServerConfig.debug("seq = " + slot + ", setting braf for non-first block file " + braf.getFile().getPath());
                }
                else
                {
                    ServerConfig.debug("seq = " + slot + ", braf.getFile() is null");
                }
            }

            // Seeking to the file's length puts the write position after everything already on
            // disk, so the block appends rather than overwrites.
            sf.braf.seek(sf.braf.getLength());

            sf.blockCount = 0;

            // If closeResources has run or the list has been emptied in the meantime, the reopened
            // file is closed straight away, because no remaining list would close it later.
            synchronized (recentFiles)
            {
                if (indexClosed || recentFiles.isEmpty())
                {
                    if (DebugFlags.traceFiles && ServerConfig.isDebugLogEnabled())
                    {
                        ServerConfig.debug("Index is closed. Close file, path = " + sf.braf.getFile().getPath() + ", size of SSL = " + recentFiles.size());
                    }

                    sf.close(true);
                }
            }
        }

        byte[] abData = null;
        // abData stays null for android requests; every later read of its length sits behind a
        // non-android check or on a path that only non-android requests reach.
        if (!android)
        {
            abData = getDataBlock(request, backupJob, clientPath, fileType, sf);
        }

        if (DebugFlags.traceBlocks)
        {
            thisAny = "[append] file name = " + clientPath + ", seq = " + slot +
                            ", size of data = " + request.getData().length +
                            ", size of abData = " + (abData == null ? 0 : abData.length) + ", seq of last used file = " + sf.lastSeq;
            if (DebugFlags.traceFiles && ServerConfig.isDebugLogEnabled())
            {
                ServerConfig.debug(thisAny);
            }
            else
            {
                ServerConfig.getSystemLog().logInfo(thisAny, "", "", SystemLog.Type.SystemInfo);
            }
        }

        if (android)
        {
            // android uploads make sure the job folder and the Current folder exist before any
            // file is written.
            File compressedStoragePath = new File(getBackupSetHome(), backupJob);
            if (!compressedStoragePath.exists())
            {
                compressedStoragePath.mkdirs();
            }

            File userRootDir = new File(getBackupSetHome(), "Current");
            if (!userRootDir.exists())
            {
                userRootDir.mkdirs();
            }
        }

        // First block: any file the holder still has open is closed, and createBackupFile writes
        // the new file with this block's data. crcReceived >= 0 tells it whether this block is
        // also the last one.
        if (!nonFirstBlock)
        {
            if (!android)
            {
                if (DebugFlags.traceFileWrites)
                {
                    File userRootDir = new File(getBackupSetHome(), "Current");
                    File curDir = new File(userRootDir, getServerDirName(BackupFile.getParent(clientPath)));
                    File file = new File(curDir, getServerFileName(clientPath, fileType, backupJob));

                    ServerConfig.getSystemLog().logInfo("Creating new file " + file.getAbsolutePath()
                                     + ", client path = " + clientPath + ", SEQ = " + slot
                                     + ", last used file = " + sf.getFilename(), getLoginName(), "", SystemLog.Type.SystemInfo);
                }

                if (DebugFlags.traceFiles && ServerConfig.isDebugLogEnabled() && sf.braf != null)
                {
                    ServerConfig.debug("First block. Close file before opening file, path = " + sf.braf.getFile().getPath());
                }

                sf.close(true);
            }

            BufferedRandomAccessFile braf = createBackupFile(
                "Current", backupJob, clientPath,
                fileLastModified, sf.checksum, crcReceived,
                fileChecksum, crcReceived >= 0L,
                fileOriginalSize, abData,
                rawDataSize, fileType, -1,
                headerVersion, relPathFullBackupFile,
                relPathFullCrypto, strSrcCompSize,
                strNumOfDeltaMade, strDeltaBlockSize, request.getFullCryptoHeader(),
                oldTarget, newTarget,
                fileLastModified2, fileChecksum2, fileOriginalSize2,
                deleteIfTargetNotExist, ufs, noCompress, initialTime,
                compressionType, hashList, cryptoType, key, encodingSalt);

            if (!android)
            {
                // The new file handle goes into the holder under the list lock, and is closed
                // straight away if the index has been closed meanwhile.
                synchronized (recentFiles)
                {
                    sf.setBraf(braf);

                    if (indexClosed || recentFiles.isEmpty())
                    {
                        if (DebugFlags.traceFiles && ServerConfig.isDebugLogEnabled() && braf != null)
                        {
                            ServerConfig.debug("After creating new file, index is closed. Close file, path = " + braf.getFile().getPath()
                                               + ", size of SSL = " + recentFiles.size());
                        }

                        sf.close(true);
                    }
                }

                if (DebugFlags.traceFiles && ServerConfig.isDebugLogEnabled())
                {
                    if (braf != null && braf.getFile() != null)
                    {
                        ServerConfig.debug("first block, seq = " + slot + ", setting braf for file " + braf.getFile().getPath());
                    }
                    else
                    {
                        ServerConfig.debug("first block, seq = " + slot + ", braf.getFile() is null");
                    }
                }

                // The flush counter restarts for each new file, so the count of eight is measured
                // from the file's first appended block.
                sf.blockCount = 0;
            }
        }
        else if (abData.length > 0)
        {
            if (DebugFlags.traceFileWrites)
            {
                File userRootDir = new File(getBackupSetHome(), "Current");
                File curDir = new File(userRootDir, getServerDirName(BackupFile.getParent(clientPath)));
                File file = new File(curDir, getServerFileName(clientPath, fileType, backupJob));

                ServerConfig.getSystemLog().logInfo("Append data to " + file.getAbsolutePath()
                                 + ", client path = " + clientPath + ", SEQ = " + slot
                                 + ", last used file = " + sf.getFilename(), getLoginName(), "", SystemLog.Type.SystemInfo);
            }

            super.appendData("Current", backupJob, clientPath, abData, fileType, ufs, sf.braf, sf.checksum);

            // Flush the file every 8 appended blocks
            if ((++sf.blockCount & 7) == 0)
            {
                // blockCount & 7 is 0 on the 8th, 16th, 24th append and so on; counts 9 to 15, for
                // example, do not flush.
                sf.braf.flush(true);
            }
        }

        if (fileCount != 0)
        {
            // Runs only in the case fileCount marks: a later block whose holder's job is empty.
            PendingEmail.schedule(ServerConfig.getUserManager().getUserByName(getLoginName()).getName(), getBackupSetId(), backupJob);
        }

        if (DebugFlags.traceFileWrites)
        {
            File userRootDir = new File(getBackupSetHome(), "Current");
            File curDir = new File(userRootDir, getServerDirName(BackupFile.getParent(clientPath)));
            File file = new File(curDir, getServerFileName(clientPath, fileType, backupJob));
            ServerConfig.getSystemLog().logInfo("Written block to file " + file.getAbsolutePath()
                             + ", client path = " + clientPath + ", seq = " + slot + ", size = " + file.length() + ", CRC = " + crcReceived
                             + ", data size in block = " + request.getData().length, getLoginName(), "", SystemLog.Type.SystemInfo);
        }

        // The reported size is the bytes written plus 1536; android requests return 1536 unchanged
        // because they skip the block handling below.
        long compressedFileSize = 1536L;
        if (!android)
        {
            // The holder records the type and sequence, and adds this block's length to the byte
            // count that gives the reported size below.
            sf.setLastBlock(fileType, slot);
            sf.addBytes(abData.length);

            // A negative CRC means more blocks follow. A held file stays open and its current
            // length is returned; an unheld one is closed and 1536 is returned.
            if (crcReceived < 0L)
            {
                if (!writeCompressed)
                {
                    if (DebugFlags.traceFiles && ServerConfig.isDebugLogEnabled() && sf.braf != null)
                    {
                        ServerConfig.debug("Closing symlink file. path = " + sf.braf.getFile().getPath());
                    }

                    sf.close(true);
                    return 1536L;
                }

                return sf.braf.getLength();
            }

            // Final block: the holder's running CRC32 covers every byte this series of requests
            // appended.
            long actualCRC = sf.checksum.getValue();
            // E.g. 10000 bytes written give a reported size of 11536.
            compressedFileSize = 1536L + sf.getByteCount();

            // An unheld file is closed and removed here, with no size or CRC check.
            if (!writeCompressed)
            {
                closeRemoveRecentFile(sf);
                return compressedFileSize;
            }

            long dataSize = request.getDataSize();
            // -1 means the client sent no total size. Otherwise the expected size is the total
            // plus 1536, e.g. 10000 gives 11536. On a mismatch the real file length is read and
            // compared again; only a second mismatch removes the incomplete file and refuses the
            // request.
            if (dataSize != -1L)
            {
                long expectedFileSize = dataSize + 1536L;

                if (DebugFlags.traceFileSize)
                {
                    ServerConfig.getSystemLog().logInfo("user = " + getLoginName() + ", lCompressedFileSize = " + expectedFileSize + ", backup file size = " + compressedFileSize,
                                                        getLoginName(), "", SystemLog.Type.SystemInfo);
                }

                if (expectedFileSize != compressedFileSize)
                {
                    if (DebugFlags.traceFileSize)
                    {
                        ServerConfig.getSystemLog().logInfo("user = " + getLoginName() + ", get file size again",
                                                            getLoginName(), "", SystemLog.Type.SystemInfo);
                    }

                    compressedFileSize = sf.braf.getLength();

                    if (DebugFlags.traceFileSize)
                    {
                        ServerConfig.getSystemLog().logInfo("user = " + getLoginName() + ", lCompressedFileSize = " + expectedFileSize + ", backup file size = " + compressedFileSize,
                                                            getLoginName(), "", SystemLog.Type.SystemInfo);
                    }

                    if (expectedFileSize != compressedFileSize)
                    {
                        closeRemoveRecentFile(sf);

                        removeIncompleteFile("Current", clientPath, fileType, backupJob);

                        thisAny = "[BackupSetBFS.append] Uploaded file size incorrect."
                            + " File='" + clientPath
                            + "' Location='" + (sf.braf != null ? sf.braf.getFile().getPath() : "null")
                            + "' ExpectedFileSize=" + Long.toString(expectedFileSize)
                            + " UploadedFileSize=" + Long.toString(compressedFileSize);
                        throw new InvalidTargetException(thisAny);
                    }
                }
            }

            // A CRC mismatch may come from a retry of a block another request already finished: an
            // entry that is already complete ends with BlockProcessed, and a path found in
            // activePaths ends with BlockBeingProcessed. Otherwise the path is claimed, the file
            // is flushed and the CRC is recomputed from disk.
            if (crcReceived != actualCRC)
            {
                if (getBackupFile("Current", clientPath, fileType, backupJob).isCompleted())
                {
                    removeProcessingPath(clientPath);
                    throw new ObcRequest.BlockProcessed();
                }

                if (isProcessingPath(clientPath))
                {
                    throw new ObcRequest.BlockBeingProcessed();
                }

                addProcessingPath(clientPath);

                long recalculatedCRC;
                try
                {
                    sf.braf.flush(true);

                    recalculatedCRC = calculateChecksum("Current", clientPath, fileType, backupJob);
                }
                finally
                {
                    // Released in finally so that a failed recalculation does not leave the path
                    // blocked for every later request.
                    removeProcessingPath(clientPath);
                }
                // Only a recomputed mismatch deletes the file and throws; a match lets the upload
                // finish with the data already on disk.
                if (recalculatedCRC != crcReceived)
                {
                    String compressedFullPath = sf.braf.getFile().getPath();

                    closeRemoveRecentFile(sf);

                    deleteBackupFile("Current", clientPath, fileType, backupJob, new BackupFileSet(), false);

                    thisAny = "[BackupSetBFS.append] Checksum incorrect. sClientPath='" + clientPath
                            + "' sServerPath='" + compressedFullPath + "' Recd=" + Long.toString(crcReceived)
                            + " Cald=" + Long.toString(actualCRC) + " ReCald =" + Long.toString(recalculatedCRC);

                    throw new ChecksumMismatchException(thisAny);
                }
            }
        }

        try
        {
            // Type-specific finishing: checksum files (C) are finished, and deltas (D, I) are
            // finished and record their job as the next job on the version before them.
            if (fileType.equals("C"))
            {
                finishChecksumFile("Current", clientPath);
            }
            else if (fileType.equals("D") || fileType.equals("I"))
            {
                finishDeltaFile("Current", clientPath);
                updateNextByJob(clientPath, backupJob);
            }

            if (DebugFlags.traceBlocks)
            {
                thisAny = "user = " + getLoginName() + " before updating header, file=" + clientPath
                        + ", bNonFirstBlock=" + nonFirstBlock + ", type = " + fileType;
                if (DebugFlags.traceFiles && ServerConfig.isDebugLogEnabled())
                {
                    ServerConfig.debug(thisAny);
                }
                else
                {
                    ServerConfig.getSystemLog().logInfo(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
                }
            }

            // The header is rewritten from offset 0 of the open file, with the final size and CRC,
            // for multi-block uploads and for every delta; a single-block file of another type
            // already gave these values to createBackupFile.
            if (nonFirstBlock || fileType.equals("D") || fileType.equals("I"))
            {
                boolean offlineProcess = true;

                sf.braf.seek(0L);

                BackupFile bfLastInBackupJob = writeBackupFileHeader("Current", clientPath, fileType, backupJob, fileLastModified,
                                       crcReceived, fileChecksum, offlineProcess,
                                       fileOriginalSize, rawDataSize, compressedFileSize, -1,
                                       headerVersion, relPathFullBackupFile,
                                       relPathFullCrypto, strSrcCompSize,
                                       strNumOfDeltaMade, strDeltaBlockSize, request.getFullCryptoHeader(),
                                       oldTarget, newTarget,
                                       "", "", "", fileLastModified2, fileChecksum2, fileOriginalSize2, noCompress,
                                       sf.braf);

                // With noCompress the updated entry is left out of the file set.
                if (!noCompress)
                {
                    ufs.addUpdated(bfLastInBackupJob);
                }
            }
        }
        finally
        {
            // The file is closed and its holder dropped whether finishing succeeded or threw.
            if (!android)
            {
                if (DebugFlags.traceFiles && ServerConfig.isDebugLogEnabled())
                {
                    if (sf.braf != null)
                    {
                        ServerConfig.debug("Last block. Close file, path = " + sf.braf.getFile().getPath());
                    }
                    else
                    {
                        ServerConfig.debug("Last block. Close file, braf is null. Job = " + sf.getBackupJob()
                                          + ", backup set home = " + getBackupSetHome());
                    }
                }

                sf.close(true);
                removeRecentFile(sf);
            }
        }

        if (fileType.equals("C"))
        {
            // Committed only after the file has been closed and its holder removed.
            commitChecksumFile("Current", clientPath, backupJob);
        }

        return compressedFileSize;
    }

    /**
     * Looks the holder up as append would, with reset set for sequence 1 or less, then closes and
     * removes it. For a first-block request getRecentFile has already closed any older holder, so
     * the holder closed here is the fresh one.
     */
    public void closeBraf(BlockRequest request)
    {
        String clientPath = request.getClientPath();
        String backupJob = request.getBackupJob();
        String fileType = request.getFileType();
        long slot = request.getSeq();
        byte compressionType = request.getCompressionType();
        boolean writeCompressed = !fileType.equals("T") &&
                                  (compressionType == -1 || compressionType == 2 ||
                                   compressionType == 0 || compressionType == 19);

        BrafHolder sf = getRecentFile(backupJob, clientPath, !(slot > 1L), writeCompressed);

        if (DebugFlags.traceFiles && ServerConfig.isDebugLogEnabled())
        {
            if (sf.braf != null)
            {
                ServerConfig.debug("BackupSetBFS.closeBraf(). Close file, path = " + sf.braf.getFile().getPath());
            }
            else
            {
                ServerConfig.debug("BackupSetBFS.closeBraf(). Close file, braf is null. Job = " + sf.getBackupJob()
                                  + ", backup set home = " + getBackupSetHome());
            }
        }

        sf.close(true);
        removeRecentFile(sf);
    }

    /**
     * Looks through every version of the path for one that is not a checksum file, not a full file
     * and was made by a job sorting before the delta's job. The first such version gets the
     * delta's job as its next job, and its header and index entry are rewritten. Its modification
     * time from before the header write is then put back, and the loop stops after that one
     * version.
     */
    private void updateNextByJob(String clientPath, String backupJob)
        throws FileSystemException
    {
        Iterator<?> fi = listAllVersions("", new BackupFileFilter(), clientPath, "", "ALL");

        while (fi.hasNext())
        {
            BackupFile mbf = (BackupFile) fi.next();

            if (mbf.isChecksumPairFile() || mbf.isLinkChecksumFile() || mbf.isFullBackupFile()
                || mbf.getBackupJob().compareTo(backupJob) >= 0)
            {
                continue;
            }

            File file = mbf.getFile();
            long lastCheck = -1;

            if (file != null && lfsManager.exists(file.getAbsolutePath()))
            {
                lastCheck = lfsManager.getLastModified(file.getAbsolutePath());
            }

            mbf.setNextByJob(backupJob);

            updateHeader(mbf, resourceManager, lfsManager);
            saveIndexEntry(mbf);

            if (lastCheck != -1)
            {
                lfsManager.setLastModified(file.getAbsolutePath(), lastCheck);
            }

            break;
        }
    }

    /**
     * Returns the part of a block still to be written. A block at or below the holder's last
     * sequence is a repeat and yields nothing. The first block, and any block without a total
     * size, is returned whole. Otherwise the file's length is compared with dataSize + 1536 minus
     * this block's length, which is the size the file would have before this block.
     */
    private byte[] getDataBlock(BlockRequest request, String backupJob, String clientPath, String fileType, BrafHolder sf)
                     throws DataMissingException
    {
        BufferedRandomAccessFile braf = sf.braf;

        long slot = request.getSeq();
        boolean nonFirstBlock = slot > 1L;

        if (sf.lastSeq >= slot)
        {
            return new byte[0];
        }

        byte[] data = request.getData();
        // lastSeq is set before any size check, so a block refused below still counts as seen.
        sf.lastSeq = slot;

        if (!nonFirstBlock)
        {
            return data;
        }

        long dataSize = request.getDataSize();
        if (dataSize == -1L)
        {
            return data;
        }

        // With no open file, or a file the storage cannot find, the block is returned whole.
        if (braf != null && lfsManager.exists(braf.getFile().getPath()))
        {
            long availableSizeToBeWritten = braf.getLength();
            long expectedFileSize = dataSize + 1536L - data.length;

            if (expectedFileSize == availableSizeToBeWritten)
            {
                return data;
            }

            // Less on disk than expected means an earlier block never arrived; the holder is
            // closed and dropped, and the request fails with DataMissingException.
            if (expectedFileSize > availableSizeToBeWritten)
            {
                String thisAny = "[BackupSetBFS.getDataBlock] Some data is missing for sClientPath="
                               + request.getClientPath() + ", sServerPath=" + braf.getFile().getPath()
                               + ", lSEQ=" + slot + ", lExpectedFileSize=" + expectedFileSize
                               + ", lSizeInDisk=" + availableSizeToBeWritten + ", lDataSize=" + dataSize
                               + ", abDataSize=" + data.length;

                closeRemoveRecentFile(sf);

                throw new DataMissingException(thisAny);
            }

            // Part of this block is already on disk; only the remainder is appended
            int diff = (int) (availableSizeToBeWritten - expectedFileSize);
            if (DebugFlags.traceFileWrites)
            {
                availableSizeToBeWritten = braf.getLength();
                ServerConfig.getSystemLog().logInfo("[getDataBlock] lastUsedFile.lSeq = " + sf.lastSeq + ", block seq = "
                                 + request.getSeq() + ", size of abData = " + request.getData().length + ", size in disk = "
                                 + availableSizeToBeWritten + ", expected size = " + expectedFileSize
                                 + ", iDiff = " + diff + ", abData.length = " + data.length, "", "", SystemLog.Type.SystemInfo);
            }

            // E.g. dataSize 10000 with a 2000-byte block gives an expected size of 9536. With
            // 10036 bytes on disk the diff is 500, so the last 1500 bytes are returned; with 11536
            // bytes the diff is 2000, which is not less than the block, so nothing is returned.
            if (diff >= data.length)
            {
                if (DebugFlags.traceFileWrites)
                {
                    braf.getLength();
                    ServerConfig.getSystemLog().logInfo("[getDataBlock] lastUsedFile.lSeq = " + sf.lastSeq + ", block seq = "
                                     + request.getSeq() + ", empty byte is returned", "", "", SystemLog.Type.SystemInfo);
                }
                return new byte[0];
            }

            byte[] abNewContent = new byte[data.length - diff];
            System.arraycopy(data, diff, abNewContent, 0, abNewContent.length);

            if (DebugFlags.traceFileWrites || DebugFlags.traceFileSize)
            {
                String thisAny = "Appending part of block to file " + braf.getFile().getPath()
                        + ", current size = " + availableSizeToBeWritten + ", expected size = " + expectedFileSize
                        + ", seq = " + slot + ", new abData.length = " + data.length;
                ServerConfig.getSystemLog().logInfo(thisAny, "", "", SystemLog.Type.SystemInfo);
            }

            return abNewContent;
        }

        return data;
    }

    @SneakyThrows(FileSystemException.class) // the storage's deleteDirectory declares it (cbs.FileStorage); the 007 callers take it as unchecked
    public void deleteBackupSet()
        throws BackupFileException, BackupFileLockException
    {
        // closeBackupSet runs first, and only then is the set's home folder deleted through
        // ServerConfig's storage manager.
        closeBackupSet();
        File backupStorageRoot = new File(getBackupSetHome());
        ServerConfig.getLfsManager().deleteDirectory(backupStorageRoot.getPath());
    }

    /**
     * Resets every counter and forgets both lazy BDBs at the start of a rebuild, so the commit
     * masks, the monitor polls and the lazy opens all start from zero.
     */
    private void initRebuild()
    {
        indexOpCount = 0;
        corruptedOpCount = 0;
        typeF2TOpCount = 0;
        checkCounter = 0;

        corruptedDataDb = null;
        typeF2TDb = null;
    }

    /**
     * Scan local backup files and logically verify the data in them.
     */
    public void rebuildBFS(BackupStats stats, VerificationSettings verificationSettings)
    {
        try
        {
            synchronized (rebuildLock)
            {
                // rebuildLock with rebuildStartTime lets one rebuild run at a time; a second call
                // throws and names the first one's start.
                if (rebuildStartTime != 0)
                {
                    throw new InvalidTargetException("[BackupSetBFS.rebuildBFS] Previous request started at "
                            + DateUtil.format(new Date(rebuildStartTime), "yyyy-MM-dd HH:mm:ss") + " is still running");
                }

                rebuildStartTime = System.currentTimeMillis();
            }

            try
            {
                initRebuild();

                // jobTime is stamped as the last BFS check on the entries this rebuild touches,
                // and is passed to rebuildPath2Root, which stops climbing at a folder for which
                // doBFSFileChecked(jobTime) is false.
                long jobTime = System.currentTimeMillis();
                String idxName = "Rebuild-local-files-" + getLoginName() + "-" + getBackupSetId();
                // One name BDB per user and set, shared by every job and folder of this rebuild;
                // each index folder fills it with the names on disk and empties it again.
                BlockDB2 bdb2 = BlockDB2.open(ServerConfig.bdbHome, idxName, IBptree$SimpleKey.class, IBptree$SimpleValue.class, true, true, 5000, 500);

                String subDir = "";
                String backupSetPath = ServerConfig.getUserConfig().getStorageRoot(getLoginName());
                File workingDir;

                // The debug flag only adds a log line; the working folder is the same on either
                // branch.
                if (DebugFlags.useSystemHomeTemp)
                {
                    workingDir = new File(ServerConfig.getTempDir(), "CorruptedData");
                    String thisAny = "[Debug:Rebuild.SystemHomeTemp] The working directory of corrupted data BDB is '" + workingDir.getAbsolutePath() + "'";
                    ServerConfig.getSystemLog().logInfo(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
                }
                else
                {
                    workingDir = new File(ServerConfig.getTempDir(), "CorruptedData");
                }

                try
                {
                    List<String> namesOfAllJobs = getBackupJobNames();

                    Collections.sort(namesOfAllJobs, REBUILD_JOB_ORDER);

                    BackupFileSet ufs = new BackupFileSet();

                    for (Iterator<String> it = namesOfAllJobs.iterator(); it.hasNext(); )
                    {
                        lastProgressTime = 0;

                        subDir = it.next();
                        File fullPath = getBackupJobDir(subDir);

                        idxName = "[BackupSetBFS.rebuildBFS] Rebuilding  User='" + backupSetPath
                                  + "' BSet='" + getBackupSetId() + "' Job='" + subDir + "'";

                        ServerConfig.getSystemLog().logInfo(idxName, getLoginName(), "", SystemLog.Type.SystemInfo);

                        // A backup that starts during the rebuild stops it before the next job:
                        // the stats are marked stopped and saved, and the finally blocks still
                        // delete the temporary BDBs.
                        if (ServerConfig.getBackupMonitor().isBackupRunning(getLoginName(), getBackupSetId()))
                        {
                            idxName = "[BackupSetBFS.rebuildBFS] The rebuild for the backup set '" + getBackupSetId() + "' is stopped because backup is running.";
                            ServerConfig.getSystemLog().logInfo(idxName, getLoginName(), "", SystemLog.Type.SystemInfo);

                            stats.stop();
                            BackupFileManager.saveRebuildStatistics(ServerConfig.getUserManager().findUser(getLoginName()), getBackupSetId(), stats);
                            return;
                        }

                        rebuildBFSJob(bdb2, subDir, fullPath.getPath(), stats, verificationSettings, jobTime, workingDir, ufs);
                    }

                    // Corrupted retention entries collected during the walk are deleted only after
                    // every job has been indexed, and the counts are then corrected from the file
                    // set.
                    if (corruptedDataDb != null && !corruptedDataDb.isEmpty())
                    {
                        deleteCorruptedFiles(ufs, new File(getBackupSetHome()).getCanonicalPath());
                        updateStorageStatistic(stats, ufs);
                    }

                    // The dangling-entry sweep is skipped when a backup is now running; the return
                    // still passes through the cleanup below.
                    if (ServerConfig.getBackupMonitor().isBackupRunning(getLoginName(), getBackupSetId()))
                    {
                        if (DebugFlags.traceBackupRunning)
                        {
                            idxName = "[BackupSetBFS.rebuildBFS]  The removeDanglingIndexEntries for backup set '" + getBackupSetId() + "' is skipped because backup is running. ";
                            ServerConfig.getSystemLog().logInfo(idxName, getLoginName(), "", SystemLog.Type.SystemInfo);
                        }
                        return;
                    }

                    removeDanglingIndexEntries(jobTime);
                }
                catch (Throwable ex)
                {
                    String thisAny = "[BackupSetBFS.rebuildBFS] Error rebuilding User='" +
                                    backupSetPath + "' BackupSetID='" + getBackupSetId() +
                                    "' Job='" + subDir + "'";
                    // Any failure is wrapped with the user, the set and the job that was being
                    // rebuilt when it happened.
                    throw new InvalidTargetException(thisAny, ex);
                }
                finally
                {
                    // Cleanup runs on every exit: the name BDB, the corrupted-data BDB and its
                    // working folder are removed, and each failure is only logged.
                    try
                    {
                        bdb2.delete();
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();

                        ServerConfig.getSystemLog().logError("[BackupSetBFS.rebuildBFS] Failed to remove local BDB file.", ex, getLoginName(), "", SystemLog.Type.SystemError);
                    }

                    if (corruptedDataDb != null)
                    {
                        try
                        {
                            corruptedDataDb.delete();
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();

                            ServerConfig.getSystemLog().logError("[BackupSetBFS.rebuildBFS] Failed to remove corrupted data BDB file.", ex, getLoginName(), "", SystemLog.Type.SystemError);
                        }
                    }

                    if (FileUtil.exists(workingDir))
                    {
                        FileUtil.deleteTree(workingDir);
                    }
                }
            }
            finally
            {
                synchronized (rebuildLock)
                {
                    rebuildStartTime = 0;
                }
            }
        }
        catch (Throwable ex)
        {
            throw rethrow(ex);
        }
    }

    /**
     * Two passes, one over the current index (true) and one over the retention index (false), as
     * the log texts name them. An entry is removed when it is dangling. A failure on one entry is
     * logged and the walk carries on with the next.
     */
    private void removeDanglingIndexEntries(long jobTime)
    {
        BackupFileCursor fi = iterateIndex(true);
        while (fi.hasNext())
        {
            try
            {
                BackupFile bf = fi.nextFile();
                if (isDangling(bf))
                {
                    String msg = "[BackupSetBFS.removeDanglingIndexEntries] Deleting dangling backup file entry from index.bdb." +
                                          " User='" + getLoginName() + "'" +
                                          " ServerPath='" + (bf.getFile() == null ? "null" : bf.getFile().getAbsolutePath()) + "'" +
                                          " ClientPath='" + bf.getFullPath() + "'";
                    ServerConfig.getSystemLog().logInfo(msg, getLoginName(), "", SystemLog.Type.SystemInfo);

                    fi.remove();
                }
            }
            catch (Exception ex)
            {
                ServerConfig.getSystemLog().logError("[BackupSetBFS.removeDanglingIndexEntries] Exception in current data area",
                                   ex, getLoginName(), "", SystemLog.Type.SystemError);
            }
        }

        BackupFileCursor retentionIt = iterateIndex(false);
        while (retentionIt.hasNext())
        {
            try
            {
                BackupFile bf = retentionIt.nextFile();
                if (isDangling(bf))
                {
                    String msg = "[BackupSetBFS.removeDanglingIndexEntries] Deleting dangling backup file entry from r-index.bdb." +
                                          " User='" + getLoginName() + "'" +
                                          " ServerPath='" + (bf.getFile() == null ? "null" : bf.getFile().getAbsolutePath()) + "'" +
                                          " ClientPath='" + bf.getFullPath() + "'";
                    ServerConfig.getSystemLog().logInfo(msg, getLoginName(), "", SystemLog.Type.SystemInfo);

                    retentionIt.remove();
                }
            }
            catch (Exception ex)
            {
                ServerConfig.getSystemLog().logError("[BackupSetBFS.removeDanglingIndexEntries] Exception in retention area",
                                   ex, getLoginName(), "", SystemLog.Type.SystemError);
            }
        }
    }

    private boolean isDangling(BackupFile bfbfIndexFile)
    {
        // The entry is looked up again by its job, path, type and backup job. A lookup that
        // returns null does not count as dangling; only an entry whose resolved file does not
        // exist does.
        BackupFile bfbfHeader = getBackupFile(bfbfIndexFile.getInBackupJob(), bfbfIndexFile.getFullPath(), bfbfIndexFile.getType(),
                                  bfbfIndexFile.getBackupJob());
        return bfbfHeader != null && !bfbfHeader.getFile().exists();
    }

    /**
     * Walks a job's folder tree depth first. A folder that isIndexDir accepts is rebuilt as one
     * unit. In any other folder, plain files other than retention.xml are deleted as non-backup
     * files and subfolders are walked. Errors are logged and not thrown, so one bad folder does
     * not stop the job. Afterwards the folder is deleted if it is named root or starts with 0x and
     * is empty.
     */
    @SneakyThrows(FileSystemException.class) // the storage's deleteDirectory declares it (cbs.FileStorage); the 007 callers take it as unchecked
    private void rebuildBFSJob(BlockDB2 corruptedData, String inBackupJob, String serverPath, BackupStats stats, VerificationSettings verificationSettings, long jobTime, File corruptedDataDir, BackupFileSet ufs)
    {
        try
        {
            if (isIndexDir(serverPath))
            {
                rebuildIndexDir(corruptedData, inBackupJob, serverPath, stats, verificationSettings, jobTime, corruptedDataDir, ufs);
            }
            else
            {
                FolderIterator children = FolderIterator.getInstance(serverPath);
                try
                {
                    while (children.hasNext())
                    {
                        ChildFile cf = (ChildFile) children.next();
                        String fileName = cf.getName();
                        File childFile = new File(serverPath, fileName);

                        if (cf.isFile())
                        {
                            if ("retention.xml".equalsIgnoreCase(fileName))
                            {
                                continue;
                            }

                            String thisAny = "[BackupSetBFS.rebuildBFSJob] Deleting non-backup file. User='" +
                                            getLoginName() + "' Path='" + childFile.getPath() + "'";
                            ServerConfig.getSystemLog().logInfo(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);

                            // With no storage manager the file is deleted through java.io.File
                            // directly.
                            if (lfsManager == null)
                            {
                                childFile.delete();
                            }
                            else
                            {
                                lfsManager.delete(childFile.getAbsolutePath());
                            }
                        }
                        else
                        {
                            rebuildBFSJob(corruptedData, inBackupJob, childFile.getAbsolutePath(), stats, verificationSettings, jobTime, corruptedDataDir, ufs);
                        }
                    }
                }
                finally
                {
                    children.close();
                }
            }
        }
        catch (Exception ex)
        {
            ServerConfig.getSystemLog().logError("[BackupSetBFS.rebuildBFSJob] Exception", ex, getLoginName(), "", SystemLog.Type.SystemError);
        }
        finally
        {
            // Remove the folder if it is left empty
            String folderName = FileUtil.getName(serverPath);
            // Only folders named root or starting with 0x are removed when empty; folders with any
            // other name are left in place.
            if (folderName.equals("root") || folderName.startsWith("0x"))
            {
                FolderIterator children = FolderIterator.getInstance(serverPath);
                try
                {
                    if (!children.hasNext())
                    {
                        lfsManager.deleteDirectory(serverPath);
                    }
                }
                finally
                {
                    children.close();
                }
            }
        }
    }

    /**
     * Rebuilds one index folder. Every child name goes into the name BDB first. The folder's
     * client path is then read from a backup file header, and its chain of parent folders is made
     * sure in the index. Each index entry under that path is then checked: an entry whose file
     * name is not in the BDB is removed, and the others are verified, which takes their names out.
     * Folder entries carrying a checksum are turned into files, and the names left over (files on
     * disk with no index entry) are added from their headers.
     */
    private void rebuildIndexDir(BlockDB2 corruptedData, String inBackupJob, String serverPath, BackupStats stats, VerificationSettings verificationSettings, long jobTime, File corruptedDataDir, BackupFileSet ufs)
    {
        String thisAny;

        // At most one progress line per minute: more than 60000 ms must have passed since the last
        // one.
        boolean printMsg = System.currentTimeMillis() - lastProgressTime > 60000L;
        String backupSetRoot = ServerConfig.getUserConfig().getStorageRoot(getLoginName());
        if (printMsg && serverPath != null)
        {
            thisAny = "[BackupSetBFS.rebuildIndexDir] Rebuilding User='" +
                            backupSetRoot + "' BSet='" + getBackupSetId() +
                            "' Job='" + inBackupJob + "' Directory='" + serverPath + "'";
            ServerConfig.getSystemLog().logInfo(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
            lastProgressTime = System.currentTimeMillis();
        }
        if (DebugFlags.traceRebuildDirs)
        {
            thisAny = "[BackupSetBFS.rebuildIndexDir] User='" + backupSetRoot + "' Entering '" + serverPath
                            + "'";
            ServerConfig.getSystemLog().logInfo(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
        }

        File typeF2TDir;

        if (DebugFlags.useSystemHomeTemp)
        {
            typeF2TDir = new File(ServerConfig.getTempDir(), "TypeF2T");
            thisAny = "[Debug:Rebuild.SystemHomeTemp] The working directory of T2F BDB is '" + typeF2TDir.getAbsolutePath() + "'";
            ServerConfig.getSystemLog().logInfo(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
        }
        else
        {
            typeF2TDir = new File(ServerConfig.getTempDir(), "TypeF2T");
        }

        FolderIterator children = FolderIterator.getInstance(serverPath);

        try
        {
            if (children.hasNext())
            {
                try
                {
                    // Record every file found on disk; entries left afterwards are missing from the index
                    do
                    {
                        String fileName = ((ChildFile) children.next()).getName();

                        corruptedData.put(new IBptree$SimpleKey(fileName), new IBptree$SimpleValue(""));

                        // Committed at every multiple of 4096 operations, e.g. after the 4096th
                        // and the 8192nd.
                        if ((++indexOpCount & 0xfff) == 0)
                        {
                            corruptedData.commit();
                        }
                    } while (children.hasNext());

                    if (lfsManager == null)
                    {
                        lfsManager = ServerConfig.getLfsManager();
                    }

                    // The loop body always runs once: every path through it ends in break, and a
                    // FileTableException is logged and ends it as well.
                    while (true)
                    {
                        try
                        {
                            String clientPath = guessClientPath(serverPath);
                            // An empty result means no child had a usable backup header, so the
                            // rest of the folder is skipped.
                            if ("".equals(clientPath))
                            {
                                break;
                            }

                            // On a poll that finds a backup running, the BDB is emptied so the
                            // next folder starts with no names, and this folder is left.
                            if (((checkCounter += 1L) & 0x400L) == 0L && ServerConfig.getBackupMonitor().isBackupRunning(getLoginName(), getBackupSetId()))
                            {
                                if (DebugFlags.traceBackupRunning)
                                {
                                    thisAny = "[BackupSetBFS.rebuildIndexDir]  The file '" + clientPath + "' is skipped to rebuild path to root because backup is running. ";
                                    ServerConfig.getSystemLog().logInfo(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
                                }

                                clearLocalBDB(corruptedData, serverPath);
                                break;
                            }

                            // The parent chain is put in place before the entries are listed, so
                            // every entry under the path has folder entries above it.
                            rebuildPath2Root(inBackupJob, clientPath, jobTime);

                            if (DebugFlags.traceIndexListing)
                            {
                                thisAny = "[BackupSetBFS.rebuildIndexDir] Start to list client path = '" + clientPath + "' (server path = '"
                                        + serverPath + "') in index. ";
                                ServerConfig.getSystemLog().logInfo(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
                            }

                            BackupFileCursor bfIter = listIndexEntries(inBackupJob, clientPath, true,
                                                    new BackupFileFilter(), true, true, false);

                            if (DebugFlags.traceIndexListing)
                            {
                                thisAny = "[BackupSetBFS.rebuildIndexDir] Finished listing client path = '" + clientPath + "' (server path = '"
                                        + serverPath + "') in index. ";
                                ServerConfig.getSystemLog().logInfo(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
                            }

                            while (bfIter.hasNext())
                            {
                                BackupFile bfbfIndexFile = bfIter.nextFile();
                                String fileName = bfbfIndexFile.getFile().getName();

                                // The file is not on disk, so the index entry and its link
                                // bookkeeping are removed.
                                if (!corruptedData.containsKey(new IBptree$SimpleKey(fileName)))
                                {
                                    removeIndex(bfbfIndexFile, inBackupJob);
                                    continue;
                                }

                                verifyBackupFile(corruptedData, fileName, bfbfIndexFile, inBackupJob, typeF2TDir, verificationSettings, stats, corruptedDataDir, jobTime);
                            }

                            // Runs after every entry of the folder has been verified, so all the
                            // candidates collected here are converted together.
                            correctTypeT2FFiles();

                            // The names still in the BDB at this point are exactly the disk files
                            // that matched no index entry.
                            addFilesToIndex(corruptedData, serverPath, inBackupJob, stats, verificationSettings, jobTime);
                            break;
                        }
                        catch (FileTableException e)
                        {
                            ServerConfig.getSystemLog().logError("[BackupSetBFS.rebuildIndexDir] Error rebuilding sInBackupJob=" +
                                               inBackupJob + " sIndexDir=" + serverPath, e, getLoginName(), "", SystemLog.Type.SystemError);
                            // A FileTableException ends the loop. The counts go into a new
                            // BackupStats that the caller does not hold.
                            stats = new BackupStats();
                            break;
                        }
                    }
                }
                finally
                {
                    // Committed whatever happened, so the puts and removes made above are kept.
                    corruptedData.commit();
                }
            }
        }
        catch (Exception ex)
        {
            ServerConfig.getSystemLog().logError("[BackupSetBFS.rebuildIndexDir] Exception", ex, getLoginName(), "", SystemLog.Type.SystemError);
        }
        finally
        {
            children.close();
            // The type-conversion BDB and its folder are cleaned up after each index folder.
            cleanUpTypeT2F(typeF2TDir);
        }
    }

    private void clearLocalBDB(BlockDB2 corruptedData, String serverPath)
    {
        // The local BDB is emptied because the rebuild stops while a backup is running
        Iterator<IBptree$SimpleValue> itr = corruptedData.iterator();
        // Every key is removed through the iterator; the trace flag only adds one log line per
        // name.
        while (itr.hasNext())
        {
            IBptree$SimpleValue sv = itr.next();

            if (DebugFlags.traceBackupRunning)
            {
                String key = ((IBptree$SimpleKey) sv.getKey()).getKey();
                String thisAny = "[BackupSetBFS.clearLocalBDB] Delete '" + new File(serverPath, key).getAbsolutePath() + "' in local BDB file because backup is running.";
                ServerConfig.getSystemLog().logInfo(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
            }

            itr.remove();
        }
    }

    /**
     * Removes an index entry whose file is gone, unless a monitor poll finds a backup running. A
     * link or link checksum file then loses its mention in its target's reverse links; any other
     * entry takes the link files that point at it with it.
     */
    private void removeIndex(BackupFile bfbfIndexFile, String inBackupJob)
    {
        if (((checkCounter += 1L) & 0x400L) == 0L && ServerConfig.getBackupMonitor().isBackupRunning(getLoginName(), getBackupSetId()))
        {
            if (DebugFlags.traceBackupRunning)
            {
                String thisAny = "[BackupSetBFS.removeIndex]  The file '" + bfbfIndexFile.getFullPath() + "' is skipped to delete in index because backup is running. ";
                ServerConfig.getSystemLog().logInfo(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
            }
            return;
        }

        removeFromIndex(inBackupJob, bfbfIndexFile);
        if (bfbfIndexFile.isLinkFile() || bfbfIndexFile.isLinkChecksumFile())
        {
            removeBrokenReverseLink(bfbfIndexFile);
        }
        else
        {
            removeLinkFile(bfbfIndexFile);
        }
    }

    /**
     * Finds the link's target; a target that is not found or is incomplete needs nothing more.
     * Otherwise the target's reverse links are split into the one matching this link file (job,
     * backup job, path and type) and the rest. Only when there is a match, and no poll finds a
     * backup running, is the target saved with the rest.
     */
    private void removeBrokenReverseLink(BackupFile ubfIndexFile)
    {
        BackupFile bfbfSource;
        try
        {
            bfbfSource = getTargetFile(ubfIndexFile.getTarget());
        }
        catch (BackupFileNotFoundException ex)
        {
            ServerConfig.getSystemLog().logInfo("[BackupSet.rebuildIndexDir.removeBrokenReverseLink]" +
                               " Remove link backup file index with invalid target. " + ex.getMessage(),
                               getLoginName(), "", SystemLog.Type.SystemInfo);
            return;
        }
        catch (BackupFileIncompleteException ex)
        {
            ServerConfig.getSystemLog().logInfo("[BackupSet.rebuildIndexDir.removeBrokenReverseLink]" +
                               " Remove link backup file index with incomplete target. " + ex.getMessage(),
                               getLoginName(), "", SystemLog.Type.SystemInfo);
            return;
        }

        if ("".equals(bfbfSource.getReverseLink()))
        {
            return;
        }

        boolean exists = false;
        ArrayList<BackupFileLink> links = new ArrayList<BackupFileLink>();
        BackupFileLink matchingLink = null;
        ArrayList<BackupFileLink> rawLinks = BackupFileLinks.parse(bfbfSource.getReverseLink());
        int index = 0;

        for (BackupFileLink rawLink : rawLinks)
        {
            String srcInBackupJob = rawLink.getInBackupJob();
            String srcBackupJob = rawLink.getBackupJob();
            String srcClientPath = rawLink.getFullPath();
            String srcType = rawLink.getType();
            if (ubfIndexFile.getInBackupJob().equals(srcInBackupJob) &&
                ubfIndexFile.getBackupJob().equals(srcBackupJob) &&
                ubfIndexFile.getFullPath().equals(srcClientPath) &&
                ubfIndexFile.getType().equals(srcType))
            {
                matchingLink = rawLink;
                exists = true;
            }
            else
            {
                links.add(rawLink);
            }
            index++;
        }

        if (!exists)
        {
            return;
        }

        if (((checkCounter += 1L) & 0x400L) == 0L && ServerConfig.getBackupMonitor().isBackupRunning(getLoginName(), getBackupSetId()))
        {
            if (DebugFlags.traceBackupRunning)
            {
                String thisAny = "[BackupSetBFS.rebuildIndexDir.removeBrokenReverseLink]  The file '" + ubfIndexFile.getFullPath() + "' is skipped to verify link because backup is running. ";
                ServerConfig.getSystemLog().logInfo(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
            }
            return;
        }

        // The reverse link to this link file is broken; remove its reference from the target.
        bfbfSource.setReverseLink(BackupFileLinks.join(links));
        updateHeader(bfbfSource, ServerConfig.getResourceManager(), ServerConfig.getLfsManager());
        saveIndexEntry(bfbfSource);

        String deletedReverseLink = "";
        // Holds the links left after the removal, which the log prints as the resultant.
        if (links.size() > 0)
        {
            deletedReverseLink = BackupFileLinks.join(links);
        }

        String linkText = matchingLink == null ? " " : "job:" + matchingLink.getBackupJob() + ",path:" + matchingLink.getFullPath() + ",type:" + matchingLink.getType() + ",injob:" + matchingLink.getInBackupJob();

        ServerConfig.getSystemLog().logInfo("[BackupSet.rebuildIndexDir.removeBrokenReverseLink]" +
                           " The link backup file (client path = " + ubfIndexFile.getFullPath() +
                           ", in backup job = " + ubfIndexFile.getInBackupJob() +
                           ", backup by job = " + ubfIndexFile.getBackupJob() +
                           ", type = " + ubfIndexFile.getType() + ")" +
                           " is not in the disk but still in the index. Remove the reverse link, " +
                           linkText + ", (resultant = " + deletedReverseLink +
                           "), from its target backup file, " + bfbfSource.getFile().getAbsolutePath() + ", (client path = " + bfbfSource.getFullPath() +
                           ", in backup job = " + bfbfSource.getInBackupJob() + ", backup by job = " +
                           bfbfSource.getBackupJob() + ", type = " +
                           bfbfSource.getType() + ").", getLoginName(), "", SystemLog.Type.SystemInfo);
    }

    /**
     * For a data file whose file is gone, each reverse link is resolved. Resolved entries that are
     * links or link checksum files are deleted twice over, first their LC entry and then the entry
     * itself, and are logged as removed files; links that cannot be resolved are logged and
     * skipped.
     */
    private void removeLinkFile(BackupFile ubfIndexFile)
    {
        if ("".equals(ubfIndexFile.getReverseLink()))
        {
            return;
        }

        ArrayList<BackupFileLink> links = BackupFileLinks.parse(ubfIndexFile.getReverseLink());
        for (BackupFileLink link : links)
        {
            BackupFile bfbfSource;
            try
            {
                bfbfSource = resolveLink(link);
            }
            catch (BackupFileNotFoundException ex)
            {
                ServerConfig.getSystemLog().logInfo("[BackupSet.rebuildIndexDir.removeLinkFile]" +
                                   " Remove data backup file index with invalid reverse link. " + ex.getMessage(),
                                   getLoginName(), "", SystemLog.Type.SystemInfo);
                continue;
            }
            catch (BackupFileIncompleteException ex)
            {
                ServerConfig.getSystemLog().logInfo("[BackupSet.rebuildIndexDir.removeLinkFile]" +
                                   " Remove data backup file index with incomplete reverse link. " + ex.getMessage(),
                                   getLoginName(), "", SystemLog.Type.SystemInfo);
                continue;
            }

            if (!bfbfSource.isLinkFile() && !bfbfSource.isLinkChecksumFile())
            {
                continue;
            }

            // A fresh file set for each link, so these deletions are not reported to any caller's
            // record.
            BackupFileSet ufs = new BackupFileSet();

            ArrayList<String> clientPaths = new ArrayList<String>();
            // Both the link backup file and its link checksum file are deleted
            deleteBackupFile(bfbfSource.getInBackupJob(), bfbfSource.getFullPath(), "LC",
                             bfbfSource.getBackupJob(), ufs, false);

            deleteBackupFile(bfbfSource.getInBackupJob(), bfbfSource.getFullPath(),
                             bfbfSource.getType(), bfbfSource.getBackupJob(), ufs, false);

            clientPaths.add(bfbfSource.getFullPath());

            ServerConfig.getSystemLog().logRemovedFiles("[BackupSet.RebuildUserStorage]", getLoginName(), CbsConfig.getInstance().getHostname(),
                               getBackupSetName(), bfbfSource.getInBackupJob(), clientPaths, "");
        }
    }

    /**
     * Handles an index entry whose file is on disk. Its name leaves the name BDB, so
     * addFilesToIndex will not add it a second time. An incomplete entry goes to
     * deleteIncompleteBackupFile with index-only removal. For a complete entry, links and
     * file-system objects skip the CRC check, and other entries may join the type-conversion list
     * and get a CRC check. Stats are counted, file links are rebuilt, and an entry that still
     * exists may be queued as corrupted and gets this rebuild's check stamp.
     */
    private void verifyBackupFile(BlockDB2 corruptedData, String key, BackupFile bfbfIndexFile, String inBackupJob, File typeF2TDir,
                          VerificationSettings verificationSettings, BackupStats stats, File corruptedDataDir, long jobTime)
    {
        corruptedData.remove(new IBptree$SimpleKey(key));

        // Committed at every multiple of 4096 operations, counted together with the puts and
        // removes made elsewhere.
        if ((++indexOpCount & 0xfff) == 0)
        {
            corruptedData.commit();
        }

        if (bfbfIndexFile.isCompleted())
        {
            if (bfbfIndexFile.isLinkFile() || bfbfIndexFile.isLinkChecksumFile())
            {
                if (DebugFlags.traceBackupRunning)
                {
                    String thisAny = "[BackupSetBFS.rebuildIndexDir.verifyBackupFile]  Link file '" + bfbfIndexFile.getFile().getAbsolutePath() + "', Skipped CRC check. ";
                    ServerConfig.getSystemLog().logInfo(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
                }
            }
            else if (bfbfIndexFile.isFileSystemObject())
            {
                if (DebugFlags.traceBackupRunning)
                {
                    String thisAny = "[BackupSetBFS.rebuildIndexDir.verifyBackupFile]  Symbolic link file '" + bfbfIndexFile.getFile().getAbsolutePath() + "', Skipped CRC check. ";
                    ServerConfig.getSystemLog().logInfo(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
                }
            }
            else
            {
                extractTypeF2TFiles(bfbfIndexFile, typeF2TDir);
                verifyChecksum(bfbfIndexFile, verificationSettings);
            }

            updateStats(bfbfIndexFile, inBackupJob, stats);

            if (bfbfIndexFile.isFile())
            {
                if (((checkCounter += 1L) & 0x400L) == 0L && ServerConfig.getBackupMonitor().isBackupRunning(getLoginName(), getBackupSetId()))
                {
                    if (DebugFlags.traceBackupRunning)
                    {
                        String thisAny = "[BackupSetBFS.rebuildIndexDir.verifyBackupFile]  The file '" + bfbfIndexFile.getFullPath() + "' is skipped to rebuild link because backup is running. ";
                        ServerConfig.getSystemLog().logInfo(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
                    }
                    return;
                }

                rebuildLink(bfbfIndexFile);
            }

            // rebuildLink may have removed the entry; an entry that is gone is neither queued nor
            // stamped.
            if (getBackupFile(bfbfIndexFile.getInBackupJob(),
                    bfbfIndexFile.getFullPath(),
                    bfbfIndexFile.getType(),
                    bfbfIndexFile.getBackupJob()) == null)
            {
                return;
            }

            extractCorruptedDataFiles(bfbfIndexFile, corruptedDataDir);

            updateIndexAndHeader(bfbfIndexFile, inBackupJob, jobTime);
        }
        else
        {
            deleteIncompleteBackupFile(bfbfIndexFile, true);
        }
    }

    /**
     * The CRC is checked only when both the entry and the settings ask for it and no poll finds a
     * backup running. A wrong CRC sets checksum -2 in memory only: updateIndexAndHeader later
     * writes it to the header and the index, and extractCorruptedDataFiles queues retention
     * entries that carry it.
     */
    @SneakyThrows(com.ixdaria.afc.bfs.BfsException.class) // BackupFile.isChecksumCorrect declares it; the rebuild's callers log any failure
    private void verifyChecksum(BackupFile bfbfIndexFile, VerificationSettings verificationSettings)
    {
        if (bfbfIndexFile.shouldCheckCRC() && verificationSettings.getCheckCRC())
        {
            if (((checkCounter += 1L) & 0x400L) == 0L && ServerConfig.getBackupMonitor().isBackupRunning(getLoginName(), getBackupSetId()))
            {
                if (DebugFlags.traceBackupRunning)
                {
                    String thisAny = "[BackupSetBFS.rebuildIndexDir.verifyChecksum]  The file '" + bfbfIndexFile.getFullPath() + "' is skipped to check CRC because backup is running. ";
                    ServerConfig.getSystemLog().logInfo(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
                }
                return;
            }

            if (!bfbfIndexFile.isChecksumCorrect(this))
            {
                String path = bfbfIndexFile.getFile().getAbsolutePath();
                bfbfIndexFile.setChecksum(-2L);
                String aString = "[BackupSetBFS.rebuildIndexDir.verifyChecksum] File '" + path + "' has incorrect checksum. It has been marked as corrupted.";
                ServerConfig.getSystemLog().logInfo(aString, getLoginName(), "", SystemLog.Type.SystemInfo);
            }
        }
    }

    /**
     * Current entries count as data and all others as retention. Checksum pair and link checksum
     * files add size but no count. Link files add their on-disk length to both sizes; other files
     * add their stored size and their uncompressed size.
     */
    private void updateStats(BackupFile bfbfIndexFile, String inBackupJob, BackupStats stats)
    {
        if ("Current".equals(inBackupJob))
        {
            if (!bfbfIndexFile.isChecksumPairFile() && !bfbfIndexFile.isLinkChecksumFile())
            {
                stats.dataFileCount++;
            }

            if (bfbfIndexFile.isLinkFile() || bfbfIndexFile.isLinkChecksumFile())
            {
                stats.dataCompressedSize += bfbfIndexFile.getFile().length();
                stats.dataUncompressedSize += bfbfIndexFile.getFile().length();
            }
            else
            {
                stats.dataCompressedSize += bfbfIndexFile.getFileSize();
                stats.dataUncompressedSize += bfbfIndexFile.getOriginalFileSize();
            }
        }
        else
        {
            if (!bfbfIndexFile.isChecksumPairFile() && !bfbfIndexFile.isLinkChecksumFile())
            {
                stats.retentionFileCount++;
            }

            if (bfbfIndexFile.isLinkFile() || bfbfIndexFile.isLinkChecksumFile())
            {
                stats.retentionCompressedSize += bfbfIndexFile.getFile().length();
                stats.retentionUncompressedSize += bfbfIndexFile.getFile().length();
            }
            else
            {
                stats.retentionCompressedSize += bfbfIndexFile.getFileSize();
                stats.retentionUncompressedSize += bfbfIndexFile.getOriginalFileSize();
            }
        }
    }

    /**
     * Stamps the check time and saves the index entry unless skipIndexUpdate is set. The header is
     * rewritten only for entries marked -2, so the mark is also kept in the file. A poll that
     * finds a backup running skips all of it, and any error is logged.
     */
    private void updateIndexAndHeader(BackupFile bfbfIndexFile, String inBackupJob, long timestamp)
    {
        try
        {
            if (((checkCounter += 1L) & 0x400L) == 0L && ServerConfig.getBackupMonitor().isBackupRunning(getLoginName(), getBackupSetId()))
            {
                if (DebugFlags.traceBackupRunning)
                {
                    String thisAny = "[BackupSetBFS.rebuildIndexDir.updateIndexAndHeader]  The file '" + bfbfIndexFile.getFullPath() + "' with in backup job '" + bfbfIndexFile.getInBackupJob()
                            + "' backup by job '" + bfbfIndexFile.getBackupJob() + "' type '" + bfbfIndexFile.getType()
                            + "' is skipped update the last BFS file check timestamp in index because backup is running. ";
                    ServerConfig.getSystemLog().logInfo(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
                }
                return;
            }

            bfbfIndexFile.setLastBFSFileCheck(timestamp);

            if (!DebugFlags.skipIndexUpdate)
            {
                updateIndexEntry(inBackupJob, bfbfIndexFile);
            }

            if (bfbfIndexFile.getChecksum() == -2L)
            {
                bfbfIndexFile.writeHeader();
            }
        }
        catch (Exception ex)
        {
            String thisAny =
                "[BackupSetBFS.rebuildIndexDir.updateIndexAndHeader] Failed to update setLastBFSFileCheck for bfIndexFile=" +
                bfbfIndexFile;
            ServerConfig.getSystemLog().logError(thisAny, ex, getLoginName(), "", SystemLog.Type.SystemError);
        }
    }

    /**
     * Every name still in the BDB is a disk file with no index entry. It is added from its header
     * unless a poll finds a backup running, and it is removed from the BDB in either case, so the
     * BDB ends up empty for the next folder.
     */
    private void addFilesToIndex(BlockDB2 corruptedData, String parentPath, String inBackupJob,
                           BackupStats stats, VerificationSettings verificationSettings, long jobTime)
    {
        Iterator<IBptree$SimpleValue> itr = corruptedData.iterator();

        while (itr.hasNext())
        {
            String key = ((IBptree$SimpleKey) itr.next().getKey()).getKey();
            String serverPath = new File(parentPath, key).getAbsolutePath();
            if (((checkCounter += 1L) & 0x400L) == 0L && ServerConfig.getBackupMonitor().isBackupRunning(getLoginName(), getBackupSetId()))
            {
                if (DebugFlags.traceBackupRunning)
                {
                    String thisAny = "[BackupSetBFS.rebuildIndexDir.addFilesToIndex]  The file '" + key +
                            "' in '" + serverPath + "' is skipped to add to index because backup is running. ";
                    ServerConfig.getSystemLog().logInfo(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
                }
                itr.remove();
                continue;
            }

            addBackupFileToIndex(serverPath, inBackupJob, stats, verificationSettings, jobTime);

            itr.remove();
            if ((++indexOpCount & 0xfff) == 0)
            {
                corruptedData.commit();
            }
        }
    }

    /**
     * Collects folder entries with a positive checksum into typeF2TDb, opening it on first use
     * after deleting any old working folder; when the BDB cannot be opened the entry is skipped. A
     * commit happens at every multiple of 4096 puts.
     */
    private void extractTypeF2TFiles(BackupFile bfbfIndexFile, File typeF2TDir)
    {
        if (isTypeT2FCandidate(bfbfIndexFile))
        {
            if (typeF2TDb == null)
            {
                typeF2TDb = initBlockDB(getBackupSetId(), typeF2TDir, true);
                if (typeF2TDb == null)
                {
                    return;
                }
            }

            try
            {
                typeF2TDb.put(new BackupFileKey(bfbfIndexFile.getInBackupJob(), bfbfIndexFile), bfbfIndexFile);

                if ((++typeF2TOpCount & 0xfff) == 0)
                {
                    typeF2TDb.commit();
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();

                ServerConfig.getSystemLog().logError("[BackupSetBFS.extractTypeF2TFiles]", ex, getLoginName(), "", SystemLog.Type.SystemError);
            }
        }
    }

    /**
     * Converts every collected entry, then closes, deletes and nulls the BDB so that the next
     * folder opens a fresh one. A poll that finds a backup running stops the loop early, but the
     * finally block still drops the BDB.
     */
    private void correctTypeT2FFiles()
    {
        if (typeF2TDb != null && !typeF2TDb.isEmpty())
        {
            try
            {
                Iterator<BackupFile> itr = typeF2TDb.iterator();
                while (itr.hasNext())
                {
                    BackupFile bf = itr.next();
                    if (((checkCounter += 1L) & 0x400L) == 0L && ServerConfig.getBackupMonitor().isBackupRunning(getLoginName(), getBackupSetId()))
                    {
                        if (DebugFlags.traceBackupRunning)
                        {
                            String thisAny = "[BackupSetBFS.correctTypeT2F] Correcting file type is skipped to add to index because backup is running. ";
                            ServerConfig.getSystemLog().logInfo(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
                        }
                        return;
                    }
                    correctTypeT2F(bf, true);
                }
            }
            catch (Exception ex)
            {
                ServerConfig.getSystemLog().logError("[BackupSetBFS.correctTypeT2F] Exception", ex, getLoginName(), "", SystemLog.Type.SystemError);
            }
            finally
            {
                if (typeF2TDb != null)
                {
                    typeF2TDb.close();
                    typeF2TDb.delete();

                    typeF2TDb = null;
                }
            }
        }
    }

    /**
     * Turns a folder entry with a positive checksum into a file entry (type and stored original
     * type both F) and writes its header. With repair, the entry is removed from the index before
     * the change and added back afterwards, so the index holds it under its new type; a refused
     * add is ignored.
     */
    private void correctTypeT2F(BackupFile bfbfIndexFile, boolean repair)
    {
        if (!isTypeT2FCandidate(bfbfIndexFile))
            return;

        if (repair)
        {
            removeFromIndex(bfbfIndexFile.getInBackupJob(), bfbfIndexFile);
        }

        bfbfIndexFile.setType("F");
        bfbfIndexFile.setOriginalType("F");
        bfbfIndexFile.writeHeader();

        if (repair)
        {
            try
            {
                addToIndex(bfbfIndexFile.getInBackupJob(), bfbfIndexFile, true, true, true, true, true);
            }
            catch (BackupFileAccessException ex) {}
        }

        String aString = "[BackupSetBFS.correctTypeT2F] Correct backup file type " +
                         " from 'T' to 'F' full path '" + bfbfIndexFile.getFullPath() + "' " +
                         "by job '" + bfbfIndexFile.getBackupJob() + "' in job '" + bfbfIndexFile.getInBackupJob() + "'";
        ServerConfig.getSystemLog().logInfo(aString, getLoginName(), "", SystemLog.Type.SystemInfo);
    }

    /**
     * Deletes the type-conversion BDB if it is still open, then its working folder, logging a
     * failed delete instead of throwing it.
     */
    private void cleanUpTypeT2F(File typeT2FDir)
    {
        if (typeF2TDb != null)
        {
            try
            {
                typeF2TDb.delete();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();

                ServerConfig.getSystemLog().logError("[BackupSetBFS.cleanUpTypeT2F] Failed to remove wrong file type BDB file.", ex, getLoginName(), "", SystemLog.Type.SystemError);
            }
        }

        if (FileUtil.exists(typeT2FDir))
        {
            FileUtil.deleteTree(typeT2FDir);
        }
    }

    private boolean isTypeT2FCandidate(BackupFile bfbfIndexFile)
    {
        // A folder entry carrying a checksum above 0 is a candidate; folders with a checksum of 0,
        // a negative checksum or -2 are not.
        return bfbfIndexFile.isDir() &&
               bfbfIndexFile.getChecksum() > 0;
    }

    /**
     * Adds a disk file that has no index entry. Names ending in .att or retention.xml are skipped.
     * Empty files, files that are not backup files and files whose header fails to load are
     * deleted, and incomplete files older than two days are deleted too. A .tmp file stays out of
     * the index unless its type code is 8. Folder entries with a checksum become files, and the
     * CRC is checked when asked. The entry is then indexed with this rebuild's stamp, counted, and
     * its links rebuilt; a refused index add deletes the file.
     */
    @SneakyThrows({FileSystemException.class, com.ixdaria.afc.bfs.BfsException.class}) // the storage's delete and BackupFile.isChecksumCorrect declare them; the 007 callers take them as unchecked
    private void addBackupFileToIndex(String fileName, String backupJob, BackupStats stats,
                           VerificationSettings verificationSettings, long jobTime)
    {
        String thisAny;

        if (fileName.endsWith(".att"))
        {
            return;
        }

        if (fileName.endsWith("retention.xml"))
        {
            return;
        }

        // Remove empty files from disk
        if (isEmptyFile(fileName))
        {
            lfsManager.delete(fileName);
            return;
        }

        BackupFile ubfBackupFile = loadBackupFile(backupJob, fileName);
        if (ubfBackupFile == null)
        {
            thisAny = "[BackupSetBFS.addBackupFileToIndex] Deleting abnormal backup file. User='" + getLoginName() +
                                 "' Path='" + fileName + "'";
            ServerConfig.getSystemLog().logInfo(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
            lfsManager.delete(fileName);
            return;
        }

        // deleteIncompleteBackupFile returns true only when the file is gone from disk afterwards;
        // a kept or locked file falls through and is indexed.
        if (deleteIncompleteBackupFile(ubfBackupFile, false))
        {
            return;
        }

        if (fileName.endsWith(".tmp") && ubfBackupFile.getTypeCode() != 8)
        {
            return;
        }

        correctTypeT2F(ubfBackupFile, false);

        if (verificationSettings.getCheckCRC() && ubfBackupFile.shouldCheckCRC()
                && !ubfBackupFile.isLinkFile() && !ubfBackupFile.isLinkChecksumFile() &&
                !ubfBackupFile.isChecksumCorrect(this))
        {
            ubfBackupFile.setChecksum(-2L);
            thisAny = "[BackupSetBFS.addBackupFileToIndex] File '" + ubfBackupFile +
                      "' has incorrect checksum. It will be uploaded again in next backup.";
            ServerConfig.getSystemLog().logInfo(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
        }

        try
        {
            ubfBackupFile.setLastBFSFileCheck(jobTime);
            addToIndex(backupJob, ubfBackupFile, true, true, false, false, true);
            thisAny = "[BackupSetBFS.addBackupFileToIndex]" +
                      " Backup file " + ubfBackupFile.getFile().getAbsolutePath() + " is created from file header." +
                      " Client path = " + ubfBackupFile.getFullPath();
            ServerConfig.getSystemLog().logInfo(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
        }
        catch (InvalidTargetException ex)
        {
            thisAny = "[BackupSetBFS.addBackupFileToIndex] Deleting abnormal backup file. User='" + getLoginName() +
                      "' Path='" + fileName + "'";
            ServerConfig.getSystemLog().logError(thisAny, ex, getLoginName(), "", SystemLog.Type.SystemError);

            lfsManager.delete(fileName);
            return;
        }

        if ("Current".equals(backupJob))
        {
            if (!ubfBackupFile.isChecksumPairFile() && !ubfBackupFile.isLinkChecksumFile())
            {
                stats.dataFileCount++;
            }

            if (ubfBackupFile.isLinkFile() || ubfBackupFile.isLinkChecksumFile())
            {
                stats.dataCompressedSize += ubfBackupFile.getFile().length();
                stats.dataUncompressedSize += ubfBackupFile.getFile().length();
            }
            else
            {
                stats.dataCompressedSize += ubfBackupFile.getFileSize();
                stats.dataUncompressedSize += ubfBackupFile.getOriginalFileSize();
            }
        }
        else
        {
            if (!ubfBackupFile.isChecksumPairFile() && !ubfBackupFile.isLinkChecksumFile())
            {
                stats.retentionFileCount++;
            }

            if (ubfBackupFile.isLinkFile() || ubfBackupFile.isLinkChecksumFile())
            {
                stats.retentionCompressedSize += ubfBackupFile.getFile().length();
                stats.retentionUncompressedSize += ubfBackupFile.getFile().length();
            }
            else
            {
                stats.retentionCompressedSize += ubfBackupFile.getFileSize();
                stats.retentionUncompressedSize += ubfBackupFile.getOriginalFileSize();
            }
        }

        rebuildLink(ubfBackupFile);
    }

    /**
     * Climbs from a folder to the root, making sure each level has a folder entry. A missing one
     * is created under the fixed job name that checkOverwrite later repairs; an existing one ends
     * the climb when doBFSFileChecked(jobTime) is false. Each level visited is stamped and saved,
     * and the recursion stops at a null parent.
     */
    private void rebuildPath2Root(String backupJob, String clientPath, long jobTime)
    {
        if (clientPath == null)
        {
            return;
        }

        if (DebugFlags.traceRebuildDirs)
        {
            ServerConfig.getSystemLog().logInfo("[BackupSetBFS.rebuildPath2Root] " + clientPath, getLoginName(), "", SystemLog.Type.SystemInfo);
        }

        try
        {
            BackupFile bf = getBackupFile(backupJob, clientPath, "T", "");
            if (bf == null)
            {
                ServerConfig.getSystemLog().logInfo("[BackupSetBFS.rebuildPath2Root] Creating missing directory. User='" + getLoginName() + "' BackupJob='"
                        + backupJob + "' ClientPath='" + clientPath + "'", getLoginName(), "", SystemLog.Type.SystemInfo);
                bf = createDirectory(backupJob, clientPath, "1970-01-01-00-00-00");
            }
            else if (!bf.doBFSFileChecked(jobTime))
            {
                return;
            }

            bf.setLastBFSFileCheck(jobTime);
            saveIndexEntry(bf);
            rebuildPath2Root(backupJob, FileUtil.getParent(clientPath), jobTime);
        }
        catch (IOException ex)
        {
            String thisAny = "[BackupSetBFS.rebuildPath2Root] Unexpected IOException. User='" + getLoginName() + "' BackupJob='" + backupJob
                    + "' ClientPath='" + clientPath + "'";
            ServerConfig.getSystemLog().logError(thisAny, ex, getLoginName(), "", SystemLog.Type.SystemError);
        }
    }

    /**
     * Returns the parent of the client path read from the first backup file header that loads,
     * skipping .att names. A file whose header fails to load is deleted and the search goes on; an
     * empty string means no header loaded.
     */
    @SneakyThrows(FileSystemException.class) // the storage's delete declares it (cbs.FileStorage); the 007 callers take it as unchecked
    private String guessClientPath(String fullPath)
    {
        String parentPath = "";

        File tempJobHome = new File(fullPath);
        FolderIterator fi = FolderIterator.getInstance(fullPath);
        try
        {
            while (fi.hasNext())
            {
                String file = ((ChildFile) fi.next()).getName();
                File temp = new File(tempJobHome, file);

                if (!file.endsWith(".att") && isBackupFile(temp.getPath()))
                {
                    try
                    {
                        // The client path of any backup file header gives the directory
                        return FileUtil.getParent(new BackupFile(temp, null, (short) 6801).getFullPath());
                    }
                    catch (IOException ex1)
                    {
                        if (lfsManager != null)
                        {
                            lfsManager.delete(temp.getPath());
                        }
                        else
                        {
                            temp.delete();
                        }

                        String thisAny = "[BackupSetBFS.guessClientPath] fPath='" +
                                         temp.getAbsolutePath() + "' doesn't contain a valid file header. " +
                                         "It has been deleted from the system.";
                        ServerConfig.getSystemLog().logError(thisAny, ex1, getLoginName(), "", SystemLog.Type.SystemError);
                    }
                }
            }
            return parentPath;
        }
        finally
        {
            fi.close();
        }
    }

    /**
     * A complete file, a file modified within the last two days, or any file while a backup is
     * running is kept, and false is returned; e.g. a file last modified 47 hours ago is kept and
     * one modified 49 hours ago is not. Otherwise, with deleteInBfsBdbOnly set, the entry goes
     * through removeBackupFile; without it, the file is deleted from storage. The result is true
     * only when the file is gone afterwards.
     */
    @SneakyThrows(FileSystemException.class) // the storage's delete declares it (cbs.FileStorage); the 007 callers take it as unchecked
    private boolean deleteIncompleteBackupFile(BackupFile bf, boolean deleteInBfsBdbOnly)
    {
        if (bf.isCompleted())
        {
            return false;
        }

        // Incomplete files younger than two days are kept
        if (bf.getFile().lastModified() + 172800000L > System.currentTimeMillis())
        {
            return false;
        }

        if (ServerConfig.getBackupMonitor().isBackupRunning(getLoginName(), getBackupSetId()))
        {
            return false;
        }

        if (deleteInBfsBdbOnly)
        {
            removeBackupFile(bf.getInBackupJob(), bf.getFullPath(), bf.getType(), new BackupFileSet(), bf.getBackupJob(), false);
        }
        else
        {
            lfsManager.delete(bf.getFile().getAbsolutePath());
        }

        if (!FileUtil.exists(bf.getFile()))
        {
            String msg = MessageFormat.format("[BackupSetBFS.deleteIncompleteBackupFile] The backup file ''{0}'' with in job = ''{1}'', by job = ''{2}'', client path = ''{3}'' and type = ''{4}'' is incomplete, so it is deleted.",
                    bf.getFile().getAbsolutePath(), bf.getInBackupJob(), bf.getBackupJob(), bf.getFullPath(),
                    bf.getType());
            ServerConfig.getSystemLog().logInfo(msg, getLoginName(), "", SystemLog.Type.SystemInfo);
            return true;
        }

        String msg = MessageFormat.format("[BackupSetBFS.deleteIncompleteBackupFile] The backup file ''{0}'' with in job = ''{1}'', by job = ''{2}'', client path = ''{3}'' and type = ''{4}'' is incomplete, it is locked and cannot be deleted.",
                bf.getFile().getAbsolutePath(), bf.getInBackupJob(), bf.getBackupJob(), bf.getFullPath(),
                bf.getType());
        ServerConfig.getSystemLog().logInfo(msg, getLoginName(), "", SystemLog.Type.SystemInfo);
        return false;
    }

    /**
     * Runs a CRC pass over every job, each walked folder by folder through crcDirectory. The pass
     * is registered with the operation monitor for its whole run and ended in finally. duplicate
     * switches off the skip rules in crcFile.
     */
    public void doCrc(boolean duplicate, BackupFileSet ufs, int jobSize)
        throws WaitException, FileTableException // FileTableException declared: the index reads of the walk fail with it (BackupFileManager.runCrcCheck catches it)
    {
        try
        {
            ServerConfig.getOperationMonitor().startOperation(getLoginName(), getBackupSetId(), OpnCrc.class.getName(), "CRC Operation");

            crcStartTime = System.currentTimeMillis();

            // The interval is BackupFile.getRandomCheckCrcTime() days in milliseconds, e.g. 3 days
            // gives 259200000.
            long randomCheckCrcTime = 86400000L * BackupFile.getRandomCheckCrcTime();

            for (String backupJob : getBackupJobNames())
            {
                String aString = "[BackupSetBFS.doCrc] Doing CRC " +
                                 " User='" + getLoginName() + "'" +
                                 " BSet='" + getBackupSetId() + "'" +
                                 " Job='" + backupJob + "'";
                ServerConfig.getSystemLog().logInfo(aString, getLoginName(), "", SystemLog.Type.SystemInfo);
                ServerConfig.getOperationMonitor().updateOperation(getLoginName(), getBackupSetId(), "CRC Operation");

                crcDirectory(backupJob, null, randomCheckCrcTime, duplicate, ufs);
            }
        }
        finally
        {
            ServerConfig.getOperationMonitor().endOperation(getLoginName(), getBackupSetId(), "CRC Operation");
        }
    }

    /**
     * Recurses into every folder entry and hands file entries to crcFile; the operation monitor's
     * checkStatus is called before each entry.
     */
    private void crcDirectory(String backupJob, String path,
                           long randomCheckCrcTime, boolean duplicate,
                           BackupFileSet ufs)
        throws WaitException
    {
        BackupFileCursor fi = listFilesUnder(backupJob, path);

        while (fi.hasNext())
        {
            ServerConfig.getOperationMonitor().checkStatus(getLoginName(), getBackupSetId(), "1007");

            BackupFile bf = fi.nextFile();

            if (bf.isDir())
            {
                crcDirectory(backupJob, bf.getFullPath(), randomCheckCrcTime, duplicate, ufs);
            }
            else
            {
                crcFile(bf, randomCheckCrcTime, duplicate, backupJob, ufs);
            }
        }
    }

    /**
     * Links and file-system objects are never checked. Without duplicate, an entry checked
     * recently enough is skipped, and one already marked -2 is deleted instead of checked.
     * Otherwise a size mismatch or a failed CRC marks -2 and a pass stamps the check time; the
     * header and the index entry are saved in every one of these cases.
     */
    public void crcFile(BackupFile bf,
                          long randomCheckCrcTime, boolean duplicate, String backupJob,
                          BackupFileSet ufs)
    {
        if (bf.isLinkFile() || bf.isLinkChecksumFile() || bf.isFileSystemObject())
        {
            if (DebugFlags.traceCrc)
            {
                String strNextCheckDate = DateUtil.format(new Date(bf.getLastCrcCheck()), "yyyy-MM-dd HH:mm:ss");
                String strNextCheckDateAfterRandom = DateUtil.format(new Date(bf.getLastCrcCheck() + randomCheckCrcTime), "yyyy-MM-dd HH:mm:ss");
                String strStartDate = DateUtil.format(new Date(crcStartTime), "yyyy-MM-dd HH:mm:ss");

                String aString = MessageFormat.format("[BackupSetBFS.doCrc] The backup file with in job = ''{7}'', by job = ''{8}'', full path = ''{9}'' , type = ''{10}'' and  symbolic link = ''{11}'' is skipped the CRC check.",
                                 Long.toString(bf.getLastCrcCheck()), strNextCheckDate, Long.toString(randomCheckCrcTime), Long.toString(bf.getLastCrcCheck() + randomCheckCrcTime), strNextCheckDateAfterRandom, Long.toString(crcStartTime), strStartDate, bf.getInBackupJob(), bf.getBackupJob(), bf.getFullPath(), bf.getType(), Boolean.valueOf(bf.isFileSystemObject()));
                ServerConfig.getSystemLog().logInfo(aString, getLoginName(), "", SystemLog.Type.SystemInfo);
            }
            return;
        }

        if (!duplicate)
        {
            // E.g. with a 3-day interval, an entry is skipped while its last check plus 3 days is
            // at or after the pass's start, so it is checked only by a pass that starts more than
            // 3 days after the last check.
            if (bf.getLastCrcCheck() + randomCheckCrcTime >= crcStartTime)
            {
                if (DebugFlags.traceCrc)
                {
                    String strNextCheckDate = DateUtil.format(new Date(bf.getLastCrcCheck()), "yyyy-MM-dd HH:mm:ss");
                    String strNextCheckDateAfterRandom = DateUtil.format(new Date(bf.getLastCrcCheck() + randomCheckCrcTime), "yyyy-MM-dd HH:mm:ss");
                    String strStartDate = DateUtil.format(new Date(crcStartTime), "yyyy-MM-dd HH:mm:ss");

                    String aString = MessageFormat.format("[BackupSetBFS.doCrc] The sum of last CRC check time ''{0}'' ({1}) and a random number ''{2}'' is ''{3}'' ({4}) after the CRC start time ''{5}'' ({6}) so the backup file with in job = ''{7}'', by job = ''{8}'', full path = ''{9}'' and type = ''{10}'' is skipped the CRC check.",
                            Long.toString(bf.getLastCrcCheck()), strNextCheckDate, Long.toString(randomCheckCrcTime), Long.toString(bf.getLastCrcCheck() + randomCheckCrcTime), strNextCheckDateAfterRandom, Long.toString(crcStartTime), strStartDate, bf.getInBackupJob(), bf.getBackupJob(), bf.getFullPath(), bf.getType());
                    ServerConfig.getSystemLog().logInfo(aString, getLoginName(), "", SystemLog.Type.SystemInfo);
                }
                return;
            }
            if (bf.getChecksum() == -2L)
            {
                if (DebugFlags.traceCrc)
                {
                    String aString = MessageFormat.format("[BackupSetBFS.doCrc] The backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' and type = ''{3}'' is checksum incorrect ''{4}'', so it is skipped the CRC check.",
                            bf.getInBackupJob(), bf.getBackupJob(), bf.getFullPath(), bf.getType(), Long.toString(bf.getChecksum()));
                    ServerConfig.getSystemLog().logInfo(aString, getLoginName(), "", SystemLog.Type.SystemInfo);
                }

                deleteCorruptedFile(bf, ufs);
                return;
            }
        }

        try
        {
            // The checksum held before this check decides further down whether a Current file is
            // deleted.
            long bfChecksum = bf.getChecksum();

            // A stored size that differs from the file's real length marks the file bad without
            // reading its data.
            if (bf.getFile().length() != bf.getFileSize())
            {
                bf.setChecksum(-2L);
                final String errMsg = MessageFormat.format("[BackupSetBFS.doCrc]" +
                                                           " File size incorrect (expected={5},actual={6}) for" +
                                                           " User=''{0}''" +
                                                           " BackupSet=''{1}''" +
                                                           " BackupJob=''{2}''" +
                                                           " ClientPath=''{3}''" +
                                                           " ServerPath=''{4}''" +
                                                           " LastModified=''{7}''" +
                                                           ". This file will be uploaded again in the next backup job.",
                                                           getLoginName(),
                                                           getBackupSetId(),
                                                           backupJob,
                                                           bf.getFullPath(),
                                                           bf.getFile().getPath(),
                                                           Long.toString(bf.getFileSize()),
                                                           Long.toString(bf.getFile().length()),
                                                           DateUtil.format(new Date(bf.getFile().lastModified()), "yyyy-MM-dd HH:mm:ss"));
                ServerConfig.getSystemLog().logInfo(errMsg, getLoginName(), "", SystemLog.Type.SystemInfo);
            }
            else if (bf.isChecksumCorrect(this))
            {
                bf.setLastCrcCheck(crcStartTime);

                if (DebugFlags.traceCrc)
                {
                    String strCheckDate = DateUtil.format(new Date(crcStartTime), "yyyy-MM-dd HH:mm:ss");
                    String aString = MessageFormat.format("[BackupSetBFS.doCrc] The backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' and type = ''{3}'' is passed the CRC check and its last CRC check time is set to ''{4}'' ({5})",
                            bf.getInBackupJob(), bf.getBackupJob(), bf.getFullPath(), bf.getType(), Long.toString(crcStartTime), strCheckDate);
                    ServerConfig.getSystemLog().logInfo(aString, getLoginName(), "", SystemLog.Type.SystemInfo);
                }
            }
            else
            {
                bf.setChecksum(-2L);
                String pattern = "[BackupSetBFS.doCrc]" +
                                 " CRC incorrect for" +
                                 " User=''{0}''" +
                                 " BackupSet=''{1}''" +
                                 " BackupJob=''{2}''" +
                                 " ClientPath=''{3}''" +
                                 " ServerPath=''{4}''" +
                                 " LastModified=''{5}''.";
                if ("Current".equals(bf.getInBackupJob()))
                {
                    pattern = pattern + " This file will be uploaded again in the next backup job.";
                }

                String aString = MessageFormat.format(pattern,
                                                     getLoginName(),
                                                     getBackupSetId(),
                                                     backupJob,
                                                     bf.getFullPath(),
                                                     bf.getFile().getPath(),
                                                     DateUtil.format(new Date(bf.getFile().lastModified()), "yyyy-MM-dd HH:mm:ss"));
                ServerConfig.getSystemLog().logInfo(aString, getLoginName(), "", SystemLog.Type.SystemInfo);
            }

            updateHeader(bf, ServerConfig.getResourceManager(), ServerConfig.getLfsManager());
            saveIndexEntry(bf);

            // In Current a file is deleted only when it was already -2 before this check and still
            // is, so a first failure leaves it for re-upload; in any other job every -2 result
            // deletes it.
            if ("Current".equals(bf.getInBackupJob()))
            {
                if (bfChecksum == -2L && bf.getChecksum() == -2L)
                {
                    deleteCorruptedFile(bf, ufs);
                }
            }
            else if (bf.getChecksum() == -2L)
            {
                deleteCorruptedFile(bf, ufs);
            }
        }
        catch (Throwable ex)
        {
            // Any failure, errors included, is logged for this one file, and the pass carries on
            // with the next entry.
            final String errMsg = MessageFormat.format("[BackupSetBFS.doCrc] Failed to verify CRC for" +
                                                       " User=''{0}''" +
                                                       " BackupSet=''{1}''" +
                                                       " BackupJob=''{2}''" +
                                                       " ClientPath=''{3}''" +
                                                       " ServerPath=''{4}''" +
                                                       " LastModified=''{5}''",
                                                       getLoginName(),
                                                       getBackupSetId(),
                                                       backupJob,
                                                       bf.getFullPath(),
                                                       bf.getFile().getPath(),
                                                       DateUtil.format(new Date(bf.getFile().lastModified()), "yyyy-MM-dd HH:mm:ss"));
            ServerConfig.getSystemLog().logError(errMsg, ex, getLoginName(), "", SystemLog.Type.SystemError);
        }
    }

    /**
     * Acts only on entries marked -2. The helper first handles every version of the path; if the
     * file is gone after that, nothing more is done. Otherwise the entry is removed, recorded in
     * the file set only when it is complete, logged, and the link files pointing at it are
     * removed.
     */
    private void deleteCorruptedFile(BackupFile bfCorruptedFile, BackupFileSet ufs)
    {
        if (bfCorruptedFile.getChecksum() == -2L)
        {
            deleteCorruptedFileHelper(bfCorruptedFile, bfCorruptedFile, ufs);

            if (!bfCorruptedFile.getFile().exists())
            {
                return;
            }

            if (bfCorruptedFile.isCompleted())
            {
                removeBackupFile(bfCorruptedFile.getInBackupJob(), bfCorruptedFile.getFullPath(),
                     bfCorruptedFile.getType(), ufs, bfCorruptedFile.getBackupJob(), false);
            }
            else
            {
                removeBackupFile(bfCorruptedFile.getInBackupJob(), bfCorruptedFile.getFullPath(),
                     bfCorruptedFile.getType(), new BackupFileSet(), bfCorruptedFile.getBackupJob(), false);
            }

            final String errMsg = MessageFormat.format("[BackupSetBFS.deleteCorruptedFile]" +
                                                       " The backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' and type = ''{3}'' is corrupted, so it is deleted.",
                                                       bfCorruptedFile.getInBackupJob(),
                                                       bfCorruptedFile.getBackupJob(),
                                                       bfCorruptedFile.getFullPath(),
                                                       bfCorruptedFile.getType());
            ServerConfig.getSystemLog().logInfo(errMsg, getLoginName(), "", SystemLog.Type.SystemInfo);

            deleteLink(bfCorruptedFile, bfCorruptedFile, ufs);
        }
    }

    /**
     * Walks every version of bfLink's path. Current versions that refer to the corrupted file are
     * marked -2 and saved, not deleted. In other jobs, checksum files and versions from jobs
     * before the corrupted one's are left alone. For a corrupted full file, versions that refer to
     * it are removed with their checksum pair, after their reverse links are followed; for a
     * corrupted delta, versions that refer to it or equal it are removed. Incomplete versions are
     * removed against a throw-away file set.
     */
    private void deleteCorruptedFileHelper(BackupFile bfCorruptedFile, BackupFile bfLink, BackupFileSet ufs)
    {
        for (BackupFile bf : listVersions(FileUtil.getParent(bfLink.getFullPath()),
                new BackupFileFilter(), 0L, -1L, bfLink.getFullPath(), false, "", "", true).getFiles())
        {
            if ("Current".equals(bf.getInBackupJob()))
            {
                if (refersTo(bf, bfCorruptedFile))
                {
                    bf.setChecksum(-2L);
                    bf.writeHeader();
                    updateIndexEntry(bf.getInBackupJob(), bf);
                }
                continue;
            }

            if (bf.isChecksumPairFile() || bf.isLinkChecksumFile())
            {
                if (DebugFlags.traceCrc)
                {
                    final String errMsg = MessageFormat.format("[BackupSetBFS.deleteCorruptedFileHelper]" +
                                                               " The backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' and type = ''{3}'' is a checksum pair file or a link checksum file, so it is skipped in listing the delta chain of corrupted file.",
                                                               bf.getInBackupJob(),
                                                               bf.getBackupJob(),
                                                               bf.getFullPath(),
                                                               bf.getType());
                    ServerConfig.getSystemLog().logInfo(errMsg, getLoginName(), "", SystemLog.Type.SystemInfo);
                }
                continue;
            }

            // Job names are compared as strings; the dated names are fixed-width fields, largest
            // unit first, so this order follows time.
            if (bf.getBackupJob().compareTo(bfCorruptedFile.getBackupJob()) < 0)
            {
                if (DebugFlags.traceCrc)
                {
                    final String errMsg = MessageFormat.format("[BackupSetBFS.deleteCorruptedFileHelper]" +
                                                               " The backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' and type = ''{3}'' does not delete because it does not refer to the corrupted file.",
                                                               bf.getInBackupJob(),
                                                               bf.getBackupJob(),
                                                               bf.getFullPath(),
                                                               bf.getType());
                    ServerConfig.getSystemLog().logInfo(errMsg, getLoginName(), "", SystemLog.Type.SystemInfo);
                }
                continue;
            }

            // A corrupted full file takes every later version that refers to it with it, together
            // with the versions that link to those.
            if (bfCorruptedFile.isFullBackupFile())
            {
                if (refersTo(bf, bfCorruptedFile))
                {
                    if (!"".equals(bf.getReverseLink()))
                    {
                        if (bf.isCompleted())
                        {
                            deleteCorruptedFileWithLink(bf, bfCorruptedFile, ufs);
                        }
                        else
                        {
                            deleteCorruptedFileWithLink(bf, bfCorruptedFile, new BackupFileSet());
                        }
                    }

                    boolean deleteResult;
                    if (bf.isCompleted())
                    {
                        deleteResult = deleteWithChecksumPair(bf.getInBackupJob(), bf.getFullPath(), bf.getType(),
                                         ufs, bf.getBackupJob());
                    }
                    else
                    {
                        deleteResult = deleteWithChecksumPair(bf.getInBackupJob(), bf.getFullPath(), bf.getType(),
                                         new BackupFileSet(), bf.getBackupJob());
                    }

                    if (deleteResult)
                    {
                        final String errMsg = MessageFormat.format("[BackupSetBFS.deleteCorruptedFileHelper]" +
                                                                   " The backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' and type = ''{3}'' is in the corrupted delta chain, so it is deleted.",
                                                                   bf.getInBackupJob(),
                                                                   bf.getBackupJob(),
                                                                   bf.getFullPath(),
                                                                   bf.getType());
                        ServerConfig.getSystemLog().logInfo(errMsg, getLoginName(), "", SystemLog.Type.SystemInfo);

                        deleteLink(bf, bfCorruptedFile, ufs);
                    }
                }
                else if (DebugFlags.traceCrc)
                {
                    final String errMsg = MessageFormat.format("[BackupSetBFS.deleteCorruptedFileHelper]" +
                                                               " The backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' and type = ''{3}'' does not delete because it does not refer to the corrupted file.",
                                                               bf.getInBackupJob(),
                                                               bf.getBackupJob(),
                                                               bf.getFullPath(),
                                                               bf.getType());
                    ServerConfig.getSystemLog().logInfo(errMsg, getLoginName(), "", SystemLog.Type.SystemInfo);
                }
            }
            else if (bf.isIncDeltaFile() || bf.isLink2IncDelta())
            {
                if (refersTo(bf, bfCorruptedFile) || bf.equals(bfCorruptedFile))
                {
                    boolean deleteResult;
                    if (bf.isCompleted())
                    {
                        deleteResult = deleteWithChecksumPair(bf.getInBackupJob(), bf.getFullPath(), bf.getType(),
                                         ufs, bf.getBackupJob());
                    }
                    else
                    {
                        deleteResult = deleteWithChecksumPair(bf.getInBackupJob(), bf.getFullPath(), bf.getType(),
                                         new BackupFileSet(), bf.getBackupJob());
                    }

                    if (deleteResult)
                    {
                        final String errMsg = MessageFormat.format("[BackupSetBFS.deleteCorruptedFileHelper]" +
                                                                   " The backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' and type = ''{3}'' is in the corrupted delta chain, so it is deleted.",
                                                                   bf.getInBackupJob(),
                                                                   bf.getBackupJob(),
                                                                   bf.getFullPath(),
                                                                   bf.getType());
                        ServerConfig.getSystemLog().logInfo(errMsg, getLoginName(), "", SystemLog.Type.SystemInfo);

                        deleteLink(bf, bfCorruptedFile, ufs);
                    }
                }
                else if (DebugFlags.traceCrc)
                {
                    final String errMsg = MessageFormat.format("[BackupSetBFS.deleteCorruptedFileHelper]" +
                                                               " The backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' and type = ''{3}'' does not delete because it does not refer to the corrupted file.",
                                                               bf.getInBackupJob(),
                                                               bf.getBackupJob(),
                                                               bf.getFullPath(),
                                                               bf.getType());
                    ServerConfig.getSystemLog().logInfo(errMsg, getLoginName(), "", SystemLog.Type.SystemInfo);
                }
            }

            // Checked for every version that reaches this point, in addition to the branches
            // above: a link whose target matches the corrupted file in job, backup job, path and
            // type is removed.
            if (bf.isLinkFile())
            {
                BackupFileLink link = BackupFileLink.parse(bf.getTarget());
                String srcInBackupJob = link.getInBackupJob();
                String srcBackupJob = link.getBackupJob();
                String srcClientPath = link.getFullPath();
                String srcType = link.getType();
                if (srcInBackupJob.equals(bfCorruptedFile.getInBackupJob()) && srcBackupJob.equals(bfCorruptedFile.getBackupJob()) &&
                   srcClientPath.equals(bfCorruptedFile.getFullPath()) && srcType.equals(bfCorruptedFile.getType()) &&
                   deleteWithChecksumPair(bf.getInBackupJob(), bf.getFullPath(), bf.getType(), ufs, bf.getBackupJob()))
                {
                    final String errMsg = MessageFormat.format("[BackupSetBFS.deleteCorruptedFileHelper]" +
                                                               " The backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' and type = ''{3}'' and target = ''{4}'' is reference to the corrupted file, so it is deleted.",
                                                               bf.getInBackupJob(),
                                                               bf.getBackupJob(),
                                                               bf.getFullPath(),
                                                               bf.getType(),
                                                               bf.getTarget());
                    ServerConfig.getSystemLog().logInfo(errMsg, getLoginName(), "", SystemLog.Type.SystemInfo);
                }
            }
        }
    }

    /**
     * For each file reachable through bfDeletedFile's reverse links, runs the helper over that
     * file's versions. Links back to the corrupted file's own path are skipped, so the walk does
     * not go back over the path it came from.
     */
    private void deleteCorruptedFileWithLink(BackupFile bfDeletedFile, BackupFile bfCorruptedFile, BackupFileSet ufs)
    {
        for (BackupFileLink link : BackupFileLinks.parse(bfDeletedFile.getReverseLink()))
        {
            link.getFullPath();
            BackupFile bf;
            try
            {
                bf = resolveLink(link);
            }
            catch (BackupFileNotFoundException | BackupFileIncompleteException ex)
            {
                continue;
            }

            if (bfCorruptedFile.getFullPath().equals(bf.getFullPath()))
            {
                if (DebugFlags.traceCrc)
                {
                    final String errMsg = MessageFormat.format("[BackupSetBFS.deleteCorruptedFileWithLink]" +
                                                               " Skip to loop recursively for the backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' , type = ''{3}'' and reverse link = ''{4}'' has link file reference to.",
                                                               bfDeletedFile.getInBackupJob(),
                                                               bfDeletedFile.getBackupJob(),
                                                               bfDeletedFile.getFullPath(),
                                                               bfDeletedFile.getType(),
                                                               bfDeletedFile.getReverseLink());
                    ServerConfig.getSystemLog().logInfo(errMsg, getLoginName(), "", SystemLog.Type.SystemInfo);
                }
                continue;
            }

            if (DebugFlags.traceCrc)
            {
                final String errMsg = MessageFormat.format("[BackupSetBFS.deleteCorruptedFileWithLink]" +
                                                           " The backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'' , type = ''{3}'' and reverse link = ''{4}'' has link file reference to.",
                                                           bfDeletedFile.getInBackupJob(),
                                                           bfDeletedFile.getBackupJob(),
                                                           bfDeletedFile.getFullPath(),
                                                           bfDeletedFile.getType(),
                                                           bfDeletedFile.getReverseLink());
                ServerConfig.getSystemLog().logInfo(errMsg, getLoginName(), "", SystemLog.Type.SystemInfo);
            }

            deleteCorruptedFileHelper(bfCorruptedFile, bf, ufs);
        }
    }

    /**
     * Removes every resolvable file named in the deleted file's reverse links, recording each in
     * the file set, and logs each one together with the corrupted file it pointed at; links that
     * cannot be resolved are skipped.
     */
    private void deleteLink(BackupFile bfDeletedFile, BackupFile bfCorruptedFile, BackupFileSet ufs)
    {
        if ("".equals(bfDeletedFile.getReverseLink()))
        {
            return;
        }

        for (BackupFileLink link : BackupFileLinks.parse(bfDeletedFile.getReverseLink()))
        {
            BackupFile bf;
            try
            {
                bf = resolveLink(link);
            }
            catch (BackupFileNotFoundException | BackupFileIncompleteException ex)
            {
                continue;
            }

            removeBackupFile(bf.getInBackupJob(), bf.getFullPath(), bf.getType(), ufs, bf.getBackupJob(), false);

            final String errMsg = MessageFormat.format("[BackupSetBFS.deleteLink]" +
                                                       " Delete link backup file with in job = ''{0}'', by job = ''{1}'', full path = ''{2}'', type = ''{3}'' because its target backup file with in job = ''{4}'', by job = ''{5}'', full path = ''{6}'' , type = ''{7}'' and reverse link = ''{8}'' is corrupted.",
                                                       bf.getInBackupJob(),
                                                       bf.getBackupJob(),
                                                       bf.getFullPath(),
                                                       bf.getType(),
                                                       bfCorruptedFile.getInBackupJob(),
                                                       bfCorruptedFile.getBackupJob(),
                                                       bfCorruptedFile.getFullPath(),
                                                       bfCorruptedFile.getType(),
                                                       bfCorruptedFile.getReverseLink());
            ServerConfig.getSystemLog().logInfo(errMsg, getLoginName(), "", SystemLog.Type.SystemInfo);
        }
    }

    /**
     * For a link or link checksum file: an empty target means a wrongly typed entry, which
     * isLinkCorrected tries to repair, and failing that it is removed and its file deleted. A
     * target that is not found removes the link, an incomplete target leaves it, and a target
     * whose file is gone removes it. Otherwise the link is added to the target's reverse links if
     * it is absent, or marked verified if present. For other files that carry reverse links,
     * verifyReverseLinks prunes them.
     */
    private void rebuildLink(BackupFile indexFile)
    {
        final String prefix = "[BackupSetBFS.rebuildLink] ";
        if (indexFile.isLinkFile() || indexFile.isLinkChecksumFile())
        {
            BackupFile source = null;
            try
            {
                String target = indexFile.getTarget();
                if ("".equals(target) || target == null)
                {
                    try
                    {
                        // loadHeader refreshes the entry before its reverse link is read for the
                        // log line.
                        indexFile.loadHeader();
                        if (!"".equals(indexFile.getReverseLink()))
                        {
                            String err = prefix + "Incorrect link backup file type with reverse link exists." +
                                    " Path='" + indexFile.getFullPath() + "'" +
                                    ", server path='" + indexFile.getHashedPath() + "'" +
                                    ", in job ='" + indexFile.getInBackupJob() + "'" +
                                    ", by job ='" + indexFile.getBackupJob();
                            ServerConfig.getSystemLog().logInfo(err, getLoginName(), "", SystemLog.Type.SystemInfo);
                        }
                        else
                        {
                            String err = prefix + "Incorrect file type with no target and reverse link exists." +
                                    " Path='" + indexFile.getFullPath() + "'" +
                                    ", server path='" + indexFile.getHashedPath() + "'" +
                                    ", in Job ='" + indexFile.getInBackupJob() + "'" +
                                    ", by Job ='" + indexFile.getBackupJob();
                            ServerConfig.getSystemLog().logInfo(err, getLoginName(), "", SystemLog.Type.SystemInfo);
                        }
                        if (!isLinkCorrected(indexFile))
                        {
                            removeBackupFile(indexFile.getInBackupJob(), indexFile.getFullPath(), indexFile.getType(),
                                             new BackupFileSet(), indexFile.getBackupJob(), false);
                            FileUtil.delete(indexFile.getFile());
                            String err = prefix + "Failed to repair invalid link backup file '" +
                                    indexFile.toString() + "'";
                            ServerConfig.getSystemLog().logInfo(err, getLoginName(), "", SystemLog.Type.SystemInfo);
                        }
                        return;
                    }
                    catch (Exception ex1)
                    {
                        // Any failure during the repair attempt removes the entry and deletes its
                        // file, the same way a failed repair does.
                        removeBackupFile(indexFile.getInBackupJob(), indexFile.getFullPath(), indexFile.getType(),
                                         new BackupFileSet(), indexFile.getBackupJob(), false);
                        FileUtil.delete(indexFile.getFile());
                        String err = prefix + "Failed to verify invalid link backup file '" +
                                indexFile.toString() + "'";
                        ServerConfig.getSystemLog().logInfo(err, getLoginName(), "", SystemLog.Type.SystemInfo);
                        return;
                    }
                }
                source = getTargetFile(target);
            }
            catch (BackupFileNotFoundException ex)
            {
                ServerConfig.getSystemLog().logInfo("[BackupSet.rebuildIndexDir.rebuildLink] Checking link backup file with invalid target. " + ex.getMessage(), getLoginName(), "", SystemLog.Type.SystemInfo);
                removeBackupFile(indexFile.getInBackupJob(), indexFile.getFullPath(), indexFile.getType(), new BackupFileSet(), indexFile.getBackupJob(), false);
                ServerConfig.getSystemLog().logInfo("[BackupSet.rebuildIndexDir.rebuildLink] Link backup file with invalid target is deleted." +
                " Path='" + indexFile.getFullPath() + "'" +
                " in Job ='" + indexFile.getInBackupJob() + "'" +
                " by job ='" + indexFile.getBackupJob() + "'", getLoginName(), "", SystemLog.Type.SystemInfo);
            }
            catch (BackupFileIncompleteException ex)
            {
                // An incomplete target leaves source null, so the link is kept untouched.
                ServerConfig.getSystemLog().logInfo("[BackupSet.rebuildIndexDir.rebuildLink] Checking link backup file with incomplete target. " + ex.getMessage(), getLoginName(), "", SystemLog.Type.SystemInfo);
            }

            if (source != null)
            {
                if (!FileUtil.exists(source.getFile()))
                {
                    removeBackupFile(indexFile.getInBackupJob(), indexFile.getFullPath(), indexFile.getType(),
                                     new BackupFileSet(), indexFile.getBackupJob(), false);
                    ServerConfig.getSystemLog().logInfo("[BackupSet.rebuildIndexDir.rebuildLink] Link backup file with invalid target is deleted." +
                        " Path='" + indexFile.getFullPath() + "'" +
                        " in Job ='" + indexFile.getInBackupJob() + "'" +
                        " by job ='" + indexFile.getBackupJob() + "'", getLoginName(), "", SystemLog.Type.SystemInfo);
                    return;
                }
                // A target with no reverse links gets this link as its only one, and both its
                // header and its index entry are saved.
                if ("".equals(source.getReverseLink()))
                {
                    String link = buildReverseLink(indexFile.getInBackupJob(), indexFile.getBackupJob(),
                                          indexFile.getFullPath(), indexFile.getType(), true);
                    source.setReverseLink(link);
                    updateHeader(source, ServerConfig.getResourceManager(), ServerConfig.getLfsManager());
                    saveIndexEntry(source);
                    ServerConfig.getSystemLog().logInfo("[BackupSet.rebuildIndexDir.rebuildLink] " +
                        "Set reverse link, " + link + ", to the backup file, " + source.getFile().getAbsolutePath() +
                        ", (client path = " + source.getFullPath() + ", in backup job = " + source.getInBackupJob() +
                        ", backup by job = " + source.getBackupJob() +
                        ", type = " + source.getType() + ").", getLoginName(), "", SystemLog.Type.SystemInfo);
                    return;
                }

                // check whether the target's reverse links contain the current index file
                boolean contains = false;
                ArrayList<BackupFileLink> links = BackupFileLinks.parse(source.getReverseLink());
                for (BackupFileLink link : links)
                {
                    String srcInBackupJob = link.getInBackupJob();
                    String srcBackupJob = link.getBackupJob();
                    String srcClientPath = link.getFullPath();
                    String srcType = link.getType();
                    // A match is marked verified and only the target's index entry is saved, not
                    // its header; verifyReverseLinks later keeps verified links without looking
                    // them up.
                    if (indexFile.getInBackupJob().equals(srcInBackupJob) &&
                        indexFile.getBackupJob().equals(srcBackupJob) &&
                        indexFile.getFullPath().equals(srcClientPath) &&
                        indexFile.getType().equals(srcType))
                    {
                        contains = true;
                        link.setVerified(true);
                        source.setReverseLink(BackupFileLinks.join(links));
                        saveIndexEntry(source);
                    }
                }
                // add reverse link of current file to target
                if (!contains)
                {
                    BackupFileLink brl = BackupFileLink.parse(buildReverseLink(indexFile.getInBackupJob(), indexFile.getBackupJob(),
                                                          indexFile.getFullPath(), indexFile.getType(), true));
                    links.add(brl);
                    source.setReverseLink(BackupFileLinks.join(links));
                    updateHeader(source, ServerConfig.getResourceManager(), ServerConfig.getLfsManager());
                    saveIndexEntry(source);

                    ArrayList<BackupFileLink> appendedLinkRecords = new ArrayList<BackupFileLink>();
                    appendedLinkRecords.add(brl);
                    ServerConfig.getSystemLog().logInfo("[BackupSet.rebuildIndexDir.rebuildLink] " +
                        "Append the reverse link, " + BackupFileLinks.join(appendedLinkRecords) +
                        ", (resultant = " + BackupFileLinks.join(links) + "), " +
                        "to the backup file, " + source.getFile().getAbsolutePath() +
                        ", (client path = " + source.getFullPath() + ", in backup job = " + source.getInBackupJob() +
                        ", backup by job = " + source.getBackupJob() +
                        ", type = " + source.getType() + ").", getLoginName(), "", SystemLog.Type.SystemInfo);
                    return;
                }
            }
            return;
        }

        if ("".equals(indexFile.getReverseLink()))
        {
            return;
        }
        verifyReverseLinks(indexFile);
    }

    /**
     * Keeps every link marked verified. In Current every unverified link is dropped; in other jobs
     * an unverified link is kept only if its link path still resolves to a complete file. The
     * index entry is always saved, and the header only when something was dropped, e.g. three
     * links in a dated job, one verified, one resolving and one not, leave two and rewrite the
     * header.
     */
    private void verifyReverseLinks(BackupFile indexFile)
    {
        boolean isNeedToUpdateResource = false;
        ArrayList<BackupFileLink> result = new ArrayList<BackupFileLink>();
        ArrayList<BackupFileLink> removed = new ArrayList<BackupFileLink>();
        for (BackupFileLink link : BackupFileLinks.parse(indexFile.getReverseLink()))
        {
            if (link.isVerified())
            {
                result.add(link);
                continue;
            }
            if ("Current".equals(indexFile.getInBackupJob()))
            {
                removed.add(link);
                isNeedToUpdateResource = true;
                continue;
            }

            String path = toLinkPath(link.getInBackupJob(),
                                     link.getBackupJob(),
                                     link.getFullPath(),
                                     link.getType());
            try
            {
                getTargetFile(path);
                result.add(link);
            }
            catch (BackupFileNotFoundException ex)
            {
                removed.add(link);
                isNeedToUpdateResource = true;
            }
            catch (BackupFileIncompleteException ex)
            {
                removed.add(link);
                isNeedToUpdateResource = true;
            }
        }
        String encodedResult = BackupFileLinks.join(result);
        indexFile.setReverseLink(encodedResult);
        saveIndexEntry(indexFile);
        if (isNeedToUpdateResource)
        {
            updateHeader(indexFile, ServerConfig.getResourceManager(), ServerConfig.getLfsManager());
            String allDelLinks = BackupFileLinks.join(removed);
            ServerConfig.getSystemLog().logInfo("[BackupSet.rebuildIndexDir.rebuildLink.verifyReverseLinks] " +
                "Remove the reverse link, " + allDelLinks +
                ", (resultant = " + encodedResult + "), " +
                "from the backup file, " + indexFile.getFile().getAbsolutePath() +
                ", (client path = " + indexFile.getFullPath() + ", in backup job = " + indexFile.getInBackupJob() +
                ", backup by job = " + indexFile.getBackupJob() +
                ", type = " + indexFile.getType() + ").", getLoginName(), "", SystemLog.Type.SystemInfo);
        }
    }

    public boolean deleteWithChecksumPair(String inBackupJob, String clientPath, String fileType, BackupFileSet ufs, String backupJob)
    {
        // Remove the checksum pair file that belongs to this backup file first
        if ("F".equals(fileType))
        {
            removeFromBfs(inBackupJob, clientPath, "C", backupJob, ufs, false, false);
        }
        else if ("D".equals(fileType) || "I".equals(fileType))
        {
            removeFromBfs(inBackupJob, clientPath, "CD", backupJob, ufs, false, false);
        }
        return removeFromBfs(inBackupJob, clientPath, fileType, backupJob, ufs, false, false);
    }

    /**
     * Merges the listing of the one named job into a temporary BDB with descending keys, since an
     * empty job is passed to mergeIntoBdb; a name that matches no job gives an empty BDB.
     */
    public BlockDB2 listJobToBdb(String backupJob, String clientPath, BackupFileFilter filter, String fileType, boolean dirOnly)
    {
        List<String> jobs = getBackupJobNames();
        Collections.sort(jobs, REVERSE_JOB_ORDER);
        ArrayList<BackupFileCursor> iterators = new ArrayList<BackupFileCursor>();
        for (String job : jobs)
        {
            if (!job.equals(backupJob))
            {
                continue;
            }
            iterators.add(listFiles(job, clientPath, filter, fileType));
        }
        return mergeIntoBdb(iterators, "", dirOnly, this);
    }

    /**
     * Lists Current and every dated job after the given one, newest first, stopping at the first
     * job at or before it (e.g. jobs A, B and C with B given: Current and C are listed). If
     * nothing is found and resolveMovedPath gives a different path, the old BDB is deleted, the
     * same jobs are listed again at that path, and those cursors are merged together with the
     * first ones.
     */
    public BlockDB2 listPointInTimeToBdb(String backupJob, String clientPath, BackupFileFilter filter, String fileType, boolean dirOnly)
    {
        List<String> jobs = getBackupJobNames();
        Collections.sort(jobs, REVERSE_JOB_ORDER);
        ArrayList<BackupFileCursor> iterators = new ArrayList<BackupFileCursor>();
        for (String job : jobs)
        {
            if (!"Current".equals(job) && job.compareTo(backupJob) <= 0)
            {
                break;
            }
            iterators.add(listFiles(job, clientPath, filter, fileType));
        }
        BlockDB2 bdb = mergeIntoBdb(iterators, backupJob, dirOnly, this);
        if (bdb.size() == 0)
        {
            // Nothing found; retry with the path the entry may have been moved from
            String movedPath = resolveMovedPath(clientPath, backupJob, new ArrayList<>(jobs), new ArrayList<>());
            if (movedPath.equals(clientPath))
            {
                return bdb;
            }
            bdb.delete();
            for (String job : jobs)
            {
                if (!"Current".equals(job) && job.compareTo(backupJob) <= 0)
                {
                    break;
                }
                BackupFileCursor it = listFiles(job, movedPath, filter, fileType);
                if (it != null)
                {
                    iterators.add(it);
                }
            }
            return mergeIntoBdb(iterators, backupJob, dirOnly, this);
        }
        return bdb;
    }

    /**
     * Creates a temporary BDB named from a hash code and a random number scaled by the time, keyed
     * by point-in-time keys when a job is given and by descending keys otherwise.
     * MergedBackupFileIterator combines the cursors, with folders only when dirOnly is set, and
     * each entry is put under its key. The caller owns the BDB and deletes it, as
     * listPointInTimeToBdb does before it lists again.
     */
    public static BlockDB2 mergeIntoBdb(ArrayList<BackupFileCursor> iterators, String backupJob, boolean dirOnly,
            BackupSetBasic backupSet)
    {
        HashSet<Object> set = new HashSet<>(64);
        boolean pointInTime = backupJob != null && backupJob.length() > 0;
        BlockDB2 bdb;
        // Temporary BDB with a unique name
        String dbName = set.hashCode() + Double.toString(Math.random() * System.currentTimeMillis());
        if (pointInTime)
        {
            bdb = BlockDB2.create(ServerConfig.bdbHome, dbName, BackupFileKey$PIT.class, BackupFile.class, true);
        }
        else
        {
            bdb = BlockDB2.create(ServerConfig.bdbHome, dbName, BackupFileKey$Desc.class, BackupFile.class, true);
        }
        String listType = "ALL";
        if (dirOnly)
        {
            listType = "DIR";
        }
        MergedBackupFileIterator it = new MergedBackupFileIterator(iterators, backupSet, backupJob, listType, pointInTime);
        while (it.hasNext())
        {
            BackupFile file = it.nextFile();
            if (pointInTime)
            {
                bdb.put(new BackupFileKey$PIT(file), file);
                continue;
            }
            bdb.put(new BackupFileKey$Desc(file), file);
        }
        return bdb;
    }

    /**
     * Lists every job, oldest first, into one BDB. When that is empty and a job is given,
     * resolveMovedPath may give an earlier path, which is listed across all jobs and merged
     * together with the first cursors. Nothing is ever appended to buffer, so with an empty job
     * the empty BDB is returned.
     */
    public BlockDB2 listAllToBdb(String clientPath, BackupFileFilter filter, String fileType, boolean dirOnly, String backupJob)
    {
        List<String> jobs = getBackupJobNames();
        Collections.sort(jobs, JOB_ORDER);
        StringBuffer buffer = new StringBuffer();
        ArrayList<BackupFileCursor> iterators = new ArrayList<BackupFileCursor>();
        for (String job : jobs)
        {
            iterators.add(listFiles(job, clientPath, filter, fileType));
        }
        BlockDB2 bdb = mergeIntoBdb(iterators, "", dirOnly, this);
        if (bdb.size() == 0)
        {
            String movedPath = "";
            if (backupJob.length() > 0)
            {
                movedPath = resolveMovedPath(clientPath, backupJob, new ArrayList<>(jobs), new ArrayList<>());
                if (movedPath.length() == 0 || movedPath.equals(clientPath))
                {
                    return bdb;
                }
            }
            else if (buffer.length() == 0 || buffer.toString().equals(clientPath))
            {
                return bdb;
            }
            bdb.delete();
            String newPath;
            if (movedPath.length() > 0)
            {
                newPath = movedPath;
            }
            else
            {
                newPath = buffer.toString();
            }
            for (String job : jobs)
            {
                iterators.add(listFiles(job, newPath, filter, fileType));
            }
            bdb = mergeIntoBdb(iterators, "", dirOnly, this);
        }
        return bdb;
    }

    /**
     * Lists a folder as of a job: Current and the dated jobs after it, newest first. Incomplete
     * entries, checksum entries and entries whose own backup job is after the given one are
     * skipped, while entries made by Current are kept. Files and folders are sorted oldest job
     * first and put into maps by name, so the newest version of each name wins, e.g. a file from
     * jobs B and C keeps C's. Files come first in the result, then folders.
     */
    public Vector<BackupFile> listPointInTime(String backupJob, String clientPath, BackupFileFilter filter)
    {
        ArrayList<BackupFile> files = new ArrayList<>(512);
        ArrayList<BackupFile> dirs = new ArrayList<>(128);
        Vector<BackupFile> vector = new Vector<>(100, 100);
        ArrayList<String> jobs = getBackupJobNames();
        jobs.sort(REVERSE_JOB_ORDER);
        for (String job : jobs)
        {
            if (!"Current".equals(job) && job.compareTo(backupJob) <= 0)
            {
                break;
            }
            BackupFileCursor it = listDirectory(job, clientPath, filter);
            while (it.hasNext())
            {
                BackupFile file = it.nextFile();
                if (!file.isCompleted() || file.isChecksumPairFile() || file.isLinkChecksumFile())
                {
                    continue;
                }
                String fileBackupJob = file.getBackupJob();
                if (fileBackupJob.compareTo(backupJob) > 0 && !fileBackupJob.equals("Current"))
                {
                    continue;
                }
                if (file.isFile())
                {
                    files.add(file);
                    continue;
                }
                dirs.add(file);
            }
        }
        files.sort(BACKUP_FILE_ORDER);
        dirs.sort(BACKUP_FILE_ORDER);
        HashMap<String, BackupFile> fileMap = new HashMap<>(files.size());
        HashMap<String, BackupFile> dirMap = new HashMap<>(dirs.size());
        for (BackupFile file : files)
        {
            fileMap.put(file.getName(), file);
        }
        for (BackupFile file : dirs)
        {
            String name = file.getName();
            if (!"".equals(name))
            {
                dirMap.put(name, file);
                continue;
            }
            // A folder entry with an empty name, such as the root, is keyed by its full path
            // instead.
            dirMap.put(file.getFullPath(), file);
        }
        vector.addAll(fileMap.values());
        vector.addAll(dirMap.values());
        return vector;
    }

    public List<BackupFile> listAllFiles(String clientPath, BackupFileFilter filter)
    {
        return collectAllFiles(clientPath, filter, false);
    }

    /**
     * Lists a folder across all jobs, oldest first. Every complete file version is included, and
     * checksum files only when asked for. A folder appears once, the first time its name, or its
     * full path for an unnamed one, is seen. Incomplete entries are skipped either way, because &&
     * binds before ||. The list is sorted with KEY_COMPARATOR at the end.
     */
    public List<BackupFile> collectAllFiles(String clientPath, BackupFileFilter filter, boolean includeChecksumFiles)
    {
        HashSet<String> set = new HashSet<>(64);
        List<BackupFile> list = new Vector<>(100, 100);
        List<String> jobs = getBackupJobNames();
        Collections.sort(jobs, JOB_ORDER);
        for (String job : jobs)
        {
            BackupFileCursor it = listDirectory(job, clientPath, filter);
            while (it.hasNext())
            {
                BackupFile file = it.nextFile();
                if (!includeChecksumFiles && (file.isChecksumPairFile() || file.isLinkChecksumFile()) || !file.isCompleted())
                {
                    continue;
                }
                if (file.isFile())
                {
                    list.add(file);
                    continue;
                }
                // Directories are listed once only
                String name = file.getName();
                if ("".equals(name))
                {
                    name = file.getFullPath();
                }
                if (!set.contains(name))
                {
                    list.add(file);
                    set.add(name);
                }
            }
        }
        Collections.sort(list, BackupFile.KEY_COMPARATOR);
        return list;
    }

    /**
     * Builds the skip message in the user's language from the entry, the set and the sequence, and
     * throws SkipOverwriteException. That throw lands in the catch here and leaves through rethrow
     * unchanged, as does any failure while the message is being built.
     */
    private void throwSkipOverwrite(BackupFile bf, long seq)
    {
        try
        {
            File localFile = bf.getFile();
            Object[] args = { bf.getFullPath(),
                              DateUtil.format(new Date(Long.parseLong(bf.getLastModified())), "yyyy-MM-dd HH:mm:ss"),
                              localFile.getPath(), DateUtil.format(new Date(localFile.lastModified()), "yyyy-MM-dd HH:mm:ss"),
                              getBackupSetId(), getBackupSetName(), getStorageRoot(), Long.toString(seq) };
            String msg = WebResources.getMessage(ServerConfig.getUserManager().getUserByName(getLoginName()).getLanguage(),
                    "com.ixdaria.obs.core.bfs.BackupSetBFS.info.SkipOverwriteBackupFileTplate", args);
            throw new SkipOverwriteException(msg);
        }
        catch (Throwable ex)
        {
            throw rethrow(ex);
        }
    }

    @Override
    public void processQueue()
    {
        super.processQueue();
    }

    /**
     * Closes and drops every held block file and sets indexClosed under the list lock, so append
     * closes whatever it opens from then on. An error is reported through the general event
     * instead of stopping the base class's close that follows.
     */
    @Override
    protected void closeResources()
    {
        synchronized (recentFiles)
        {
            if (DebugFlags.traceFiles && ServerConfig.isDebugLogEnabled())
            {
                ServerConfig.debug("Cleanup. backup set home = '" + getBackupSetHome() + "', size of sslRecentFiles = " + recentFiles.size());
            }

            try
            {
                for (BrafHolder sf : recentFiles)
                {
                    if (DebugFlags.traceFiles && ServerConfig.isDebugLogEnabled())
                    {
                        if (sf.braf != null)
                        {
                            ServerConfig.debug("Cleanup. Close file, path = " + sf.braf.getFile().getPath());
                        }
                        else
                        {
                            ServerConfig.debug("Cleanup. Close file, braf is null, backup set home = '" + getBackupSetHome() + "', job = '" + sf.getBackupJob() + "'");
                        }
                    }

                    sf.close(true);
                    sf.context = null;
                }

                recentFiles.clear();
                indexClosed = true;
            }
            catch (Exception ex)
            {
                generalEvent.fireSystemErrorEvent(ex);
            }
        }

        super.closeResources();
    }

    /**
     * Does nothing unless Current holds a folder entry for the path made by the Current job;
     * otherwise it removes that folder and everything under it.
     */
    public void removeTempDirectory(String loginName, String clientPath, BackupFileSet ufs)
        throws IOException
    {
        if (getBackupFile("Current", clientPath, "T", "Current") == null)
        {
            return;
        }

        removeRecursively(loginName, clientPath, "T", ufs);
    }

    /**
     * Depth first: a file is removed after its cached entry is invalidated, and a non-empty folder
     * has every child removed before the folder itself. Only entries made by the Current job are
     * found, so a child made by another job ends the recursion for that child.
     */
    public void removeRecursively(String loginName, String clientPath, String fileType, BackupFileSet ufs)
        throws IOException
    {
        BackupFile bfbfIndexFile = getBackupFile("Current", clientPath, fileType, "Current");
        if (bfbfIndexFile == null)
        {
            return;
        }

        if (bfbfIndexFile.isFile())
        {
            ServerConfig.getCacheManager().invalidate(getLoginName(), getBackupSetId(), clientPath);

            removeEntry(loginName, clientPath, "F", ufs);
        }
        else if (!isEmptyDirectory("Current", clientPath))
        {
            BackupFileCursor fi = listFilesUnder("Current", clientPath);
            while (fi.hasNext())
            {
                BackupFile bfbfIndexFileTemp = fi.nextFile();
                removeRecursively(loginName, bfbfIndexFileTemp.getFullPath(), bfbfIndexFileTemp.getType(), ufs);
            }

            removeEntry(loginName, clientPath, "T", ufs);
        }
        else
        {
            removeEntry(loginName, clientPath, "T", ufs);
        }
    }

    /**
     * Returns the entry read from a file's header, or null after deleting the file when it is not
     * a backup file or its header fails to load; the file is set on the loaded entry again before
     * it is returned.
     */
    @SneakyThrows(FileSystemException.class) // the storage's delete declares it (cbs.FileStorage); the 007 callers take it as unchecked
    private BackupFile loadBackupFile(String backupJob, String fileName)
    {
        if (!isBackupFile(fileName))
        {
            String thisAny = "[BackupSetBFS.getBackupFile] Deleting non-backup file. User='" + getLoginName() +
                                 "' Path='" + fileName + "'";
            ServerConfig.getSystemLog().logInfo(thisAny, getLoginName(), "", SystemLog.Type.SystemInfo);
            lfsManager.delete(fileName);
            return null;
        }

        try
        {
            BackupFile bfbfCurrent = new BackupFile(new File(fileName), lfsManager, (short) 6801);
            bfbfCurrent.setFile(new File(fileName));

            return bfbfCurrent;
        }
        catch (Exception ex)
        {
            String bsetName = getBackupSetName() + " (" + getBackupSetId() + ")";
            String errInDetail2 = MessageFormat.format(
                "{0} " +
                "Failed to load backup file header. Deleting backup file " +
                "- User=''{1}'' " +
                "BackupSet=''{2}'' " +
                "BackupJob=''{3}'' " +
                "ServerPath=''{4}''. " +
                "Error=''{5}''",
                "[BackupSetBFS.getBackupFile]",
                getLoginName(),
                bsetName,
                backupJob,
                fileName,
                ex.getMessage());
            ServerConfig.getSystemLog().logInfo(errInDetail2, getLoginName(), "", SystemLog.Type.SystemInfo);
            lfsManager.delete(fileName);
            return null;
        }
    }

    public String getStorageRoot()
    {
        return storageRoot;
    }

    /**
     * Copies the crypto settings and checksum of a file onto every resolvable file its reverse
     * links name, saving the index entry and header of each; links that cannot be resolved are
     * skipped.
     */
    public void updateLinkedFiles(BackupFile bfRoot)
    {
        if (!"".equals(bfRoot.getReverseLink()))
        {
            for (BackupFileLink link : BackupFileLinks.parse(bfRoot.getReverseLink()))
            {
                String path = toLinkPath(link.getInBackupJob(),
                                         link.getBackupJob(),
                                         link.getFullPath(),
                                         link.getType());
                BackupFile tbf;
                try
                {
                    tbf = getTargetFile(path);
                }
                catch (BackupFileNotFoundException | BackupFileIncompleteException e)
                {
                    continue;
                }
                if (tbf != null)
                {
                    tbf.setCrypto(bfRoot.getCrypto());
                    tbf.setChecksum(bfRoot.getChecksum());
                    saveIndexEntry(tbf);
                    updateHeader(tbf, ServerConfig.getResourceManager(), ServerConfig.getLfsManager());
                }
            }
        }
    }

    public void writeFileList(Writer out, ArrayList<BackupFile> targets)
        throws IOException
    {
        new BackupFileXmlWriter().writeFiles(targets, out);
    }

    /**
     * Writes the single entry inside <ROOT> only when it is complete and its file exists in
     * storage; otherwise an empty <ROOT></ROOT> is written, so the caller gets a ROOT element in
     * both cases.
     */
    private void writeBackupFile(Writer out, BackupFile bfRoot, boolean append, boolean readRawData,
                           boolean deleted, boolean noDelta)
        throws IOException
    {
        if (bfRoot.isCompleted() && ServerConfig.getLfsManager().exists(bfRoot.getFile().getAbsolutePath()))
        {
            out.write("<ROOT>");
            new BackupFileXmlWriter().writeFileEntry(out, bfRoot, append, readRawData, deleted, noDelta); // writeBackupFile -> the writer's one-entry form (same writer, entry and four flags)
            out.write("</ROOT>");
            out.flush();
            return;
        }

        out.write("<ROOT>");
        out.write("</ROOT>");
        out.flush();
    }

    /**
     * Queues retention (non-Current) entries marked -2 in corruptedDataDb, opening it on first
     * use; Current entries are never queued here, because crcFile and checkOverwrite deal with
     * those. A commit happens at every multiple of 4096 puts.
     */
    private void extractCorruptedDataFiles(BackupFile bfbfIndexFile, File corruptedDataDir)
    {
        if (!"Current".equals(bfbfIndexFile.getInBackupJob()) &&
           bfbfIndexFile.getChecksum() == -2L)
        {
            if (corruptedDataDb == null)
            {
                corruptedDataDb = initBlockDB(getBackupSetId(), corruptedDataDir, true);
                if (corruptedDataDb == null)
                {
                    return;
                }
            }

            try
            {
                corruptedDataDb.put(new BackupFileKey(bfbfIndexFile.getInBackupJob(), bfbfIndexFile), bfbfIndexFile);
                if ((++corruptedOpCount & 0xfff) == 0)
                {
                    corruptedDataDb.commit();
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();

                ServerConfig.getSystemLog().logError("[BackupSetBFS.extractCorruptedDataFiles]", ex, getLoginName(), "", SystemLog.Type.SystemError);
            }
        }
    }

    /**
     * Points each queued entry at the canonical set home given, then deletes those whose file
     * still exists; an error on one entry is logged and the next is tried. The BDB is closed in
     * finally, and rebuildBFS deletes it afterwards.
     */
    private void deleteCorruptedFiles(BackupFileSet ufs, String tempUserHome)
    {
        try
        {
            Iterator<BackupFile> tbfIterator = corruptedDataDb.iterator();
            while (tbfIterator.hasNext())
            {
                try
                {
                    BackupFile bfCorruptedFile = tbfIterator.next();
                    bfCorruptedFile.setBSetPath(tempUserHome); // www Util.resetBSetPath: the entry resolves under the set home given
                    if (FileUtil.exists(bfCorruptedFile.getFile()))
                    {
                        deleteCorruptedFile(bfCorruptedFile, ufs);
                    }
                }
                catch (Exception ex)
                {
                    ServerConfig.getSystemLog().logError("[BackupSetBFS.deleteCorruptedFiles] Exception", ex, getLoginName(), "", SystemLog.Type.SystemError);
                }
            }
        }
        finally
        {
            corruptedDataDb.close();
        }
    }

    /**
     * Opens a BlockDB2 named after the set id in the given folder, first deleting and recreating
     * the folder when asked; it returns null when that fails, and both callers then skip the
     * entry.
     */
    private BlockDB2 initBlockDB(String dbName, File tempUserHome, boolean deleteOldFile)
    {
        BlockDB2 bdb2 = null;
        try
        {
            if (deleteOldFile)
            {
                if (FileUtil.exists(tempUserHome))
                {
                    FileUtil.deleteTree(tempUserHome);
                }
                FileUtil.mkdirs(tempUserHome);
            }

            bdb2 = BlockDB2.open(tempUserHome, dbName, BackupFileKey.class, BackupFile.class, false, true, 5000, 500);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();

            ServerConfig.getSystemLog().logError("[BackupSetBFS.initBlockDB]", ex, getLoginName(), "", SystemLog.Type.SystemError);
        }

        return bdb2;
    }

    /**
     * Corrects the rebuild counts after deleteCorruptedFiles: each deleted file that is not a
     * checksum file takes one off the matching count, and the four size totals from computeStats
     * are added to the matching sizes.
     */
    private void updateStorageStatistic(BackupStats stats, BackupFileSet ufs)
    {
        try
        {
            for (BackupFile bfbfSrcFile : ufs.getDeletedRetentionFiles())
            {
                if (!bfbfSrcFile.isChecksumPairFile() && !bfbfSrcFile.isLinkChecksumFile())
                {
                    stats.retentionFileCount--;
                }
            }

            for (BackupFile bfbfSrcFile : ufs.getDeletedCurrentFiles())
            {
                if (!bfbfSrcFile.isChecksumPairFile() && !bfbfSrcFile.isLinkChecksumFile())
                {
                    stats.dataFileCount--;
                }
            }

            stats.retentionCompressedSize += ufs.computeStats().otherFileSize;
            stats.retentionUncompressedSize += ufs.computeStats().otherOriginalFileSize;
            stats.dataCompressedSize += ufs.computeStats().currentFileSize;
            stats.dataUncompressedSize += ufs.computeStats().currentOriginalFileSize;
        }
        catch (Exception ex)
        {
            ServerConfig.getSystemLog().logError("[BackupSetBFS.updateStorageStatistic] Exception", ex, getLoginName(), "", SystemLog.Type.SystemError);
        }
    }

    private synchronized ArrayList<String> getProcessingPaths()
    {
        return activePaths;
    }

    /**
     * This and the three helpers around it are synchronized on this object, so each single read or
     * change of activePaths is atomic.
     */
    private synchronized boolean addProcessingPath(String clientPath)
    {
        return getProcessingPaths().add(clientPath);
    }

    private synchronized boolean removeProcessingPath(String clientPath)
    {
        return getProcessingPaths().remove(clientPath);
    }

    /**
     * A plain search with equals; since ArrayList.remove removes only the first match, a path
     * added twice needs two removes.
     */
    private synchronized boolean isProcessingPath(String sb)
    {
        for (String temp : getProcessingPaths())
        {
            if (sb.equals(temp))
            {
                return true;
            }
        }

        return false;
    }

    public int getOpenCount()
    {
        // Read without a lock; openCount is volatile, so the latest value written is seen.
        return openCount;
    }

    /**
     * Tries to repair an entry that is typed as a link but has no target. Each reverse link is
     * resolved and its own target parsed. The first one whose target names this entry (job, path
     * and backup job) and whose file exists gives this entry that link's recorded type, which ends
     * the walk; links that fail a step are dropped. The remaining links are then saved, and the
     * index and header are written with the rebuild's start as check time.
     */
    private boolean isLinkCorrected(BackupFile bfTarget)
    {
        final String prefix = "[BackupSetBFS.isLinkCorrected] ";

        if (bfTarget == null)
        {
            String err = prefix + "bfTarget is null, backup set = " +
                    getBackupSetName() + " (" + getBackupSetId() + ")";
            ServerConfig.getSystemLog().logInfo(err, getLoginName(), "", SystemLog.Type.SystemInfo);
            // treat as correct, so the remove is not executed
            return true;
        }
        String handle = bfTarget.getReverseLink();
        boolean corrected = false;
        ArrayList<BackupFileLink> links;
        try
        {
            links = BackupFileLinks.parse(handle);
        }
        catch (Exception ex) // the link parse throws InvalidTargetException undeclared (sneaky)
        {
            String err = prefix + "Failed to parse reverse link in invalid link backup file '" +
                    bfTarget.toString() + "'";
            ServerConfig.getSystemLog().logInfo(err, getLoginName(), "", SystemLog.Type.SystemInfo);
            return false;
        }
        String expCurInBackupJob = bfTarget.getInBackupJob();
        String expCurClientPath = bfTarget.getFullPath();
        String expCurBackupJob = bfTarget.getBackupJob();
        Iterator<BackupFileLink> it = links.iterator();
        while (it.hasNext())
        {
            BackupFileLink link = it.next();
            try
            {
                BackupFile bfSource = resolveLink(link);
                String linkString = bfSource.getTarget();
                BackupFileLink sourceLink;
                try
                {
                    sourceLink = BackupFileLink.parse(linkString);
                }
                catch (Exception ex) // the link parse throws InvalidTargetException undeclared (sneaky)
                {
                    String err = prefix + "Failed to parse link in reverse link backup file of invalid link backup file '" +
                            bfSource.toString() + "'" +
                            ", backup set = " + getBackupSetName() + " (" + getBackupSetId() + ")";
                    ServerConfig.getSystemLog().logInfo(err, getLoginName(), "", SystemLog.Type.SystemInfo);
                    it.remove();
                    continue;
                }
                String srcInBackupJob = sourceLink.getInBackupJob();
                String srcClientPath = sourceLink.getFullPath();
                String srcBackupJob = sourceLink.getBackupJob();
                String srcType = sourceLink.getType();
                // compare whether the link file is the true reverse link file
                boolean isTrue = expCurInBackupJob.equals(srcInBackupJob) &&
                                 srcClientPath.equals(expCurClientPath) &&
                                 srcBackupJob.equals(expCurBackupJob);
                if (!isTrue)
                {
                    it.remove();
                    continue;
                }

                if (!FileUtil.exists(bfSource.getFile()))
                {
                    it.remove();
                    continue;
                }

                // correct file type, and store back
                bfTarget.setType(srcType);
                if (!"".equals(bfTarget.getOriginalType()))
                {
                    bfTarget.setOriginalType(srcType);
                }
                String err = prefix + "Repair invalid link backup file '" +
                        bfTarget.toString() + "'" +
                        ", backup set = " + getBackupSetName() + " (" + getBackupSetId() + ")";
                ServerConfig.getSystemLog().logInfo(err, getLoginName(), "", SystemLog.Type.SystemInfo);
                corrected = true;
            }
            catch (InvalidTargetException ex)
            {
                it.remove();
                continue;
            }
            // Stops at the first link that matches; later links stay as they are.
            break;
        }

        try
        {
            bfTarget.setReverseLink(BackupFileLinks.join(links));
            // With no links left and a file longer than 1536 bytes, the entry becomes type F
            // unless its extension is .lda, .lch, .del or .chk; e.g. a 1536-byte file is not
            // changed here, while a 1537-byte file can be.
            if ((bfTarget.getReverseLink() == null || "".equals(bfTarget.getReverseLink())) && bfTarget.getFile().length() > 1536L)
            {
                if (".lda".equals(bfTarget.getFileExt()) || ".lch".equals(bfTarget.getFileExt())
                        || ".del".equals(bfTarget.getFileExt()) || ".chk".equals(bfTarget.getFileExt()))
                {
                    String err = prefix + "Unsupported file extension for invalid link backup file '" +
                        bfTarget.toString() + "'" +
                        ", backup set = " + getBackupSetName() + " (" + getBackupSetId() + ")";
                    ServerConfig.getSystemLog().logInfo(err, getLoginName(), "", SystemLog.Type.SystemInfo);
                    corrected = false;
                }
                else
                {
                    // correct file type, and store back
                    bfTarget.setType("F");
                    if (!"".equals(bfTarget.getOriginalType()))
                    {
                        bfTarget.setOriginalType("F");
                    }
                    String err = prefix + "Repair invalid link backup file '" +
                        bfTarget.toString() + "'" +
                        ", backup set = " + getBackupSetName() + " (" + getBackupSetId() + ")";
                    ServerConfig.getSystemLog().logInfo(err, getLoginName(), "", SystemLog.Type.SystemInfo);
                    corrected = true;
                }
            }
            updateIndexAndHeader(bfTarget, bfTarget.getInBackupJob(), rebuildStartTime);
            updateHeader(bfTarget, ServerConfig.getResourceManager(), ServerConfig.getLfsManager());
            return corrected;
        }
        catch (Exception ex) // the link join and header write report InvalidTargetException undeclared (sneaky)
        {
            String err = prefix + "Failed to repair invalid link backup file '" +
                    bfTarget.toString() + "'" +
                    ", backup set = " + getBackupSetName() + " (" + getBackupSetId() + ")";
            ServerConfig.getSystemLog().logInfo(err, getLoginName(), "", SystemLog.Type.SystemInfo);
            return false;
        }
    }

    /**
     * Rethrows any throwable, checked or not, without wrapping it.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E
    {
        // The cast to E is unchecked and erased at run time, so the original throwable passes
        // through with no wrapping, and the compiler asks no caller to declare it.
        throw (E) thrown;
    }

    /**
     * Logs that a run on this set ended (BackupFileManager after a backup listing and a rebuild): one
     * system log line with the tag, the user and the set; a debug-only line is written only while the
     * debug log is on.
     */
    public void logMessage(String tag, boolean debugOnly)
    {
        // A debug-only message is written only while the debug log is on; every other message is
        // always written.
        if (debugOnly && !ServerConfig.isDebugLogEnabled())
        {
            return;
        }
        ServerConfig.getSystemLog().logInfo(tag + " Done. BackupSet = " + getBackupSetName() + " (" + getBackupSetId() + ")", getLoginName(), "", SystemLog.Type.SystemInfo);
    }

    /** Deletes an incomplete backup file from the set (stored data and index entry): the two-flag form with the data removed too. */
    public boolean deleteIncompleteBackupFile(BackupFile bf)
    {
        return deleteIncompleteBackupFile(bf, false);
    }

    /**
     * Purges a path from the set: every version of it, and of everything under a folder, goes (the
     * built deletePath as a forced general delete).
     */
    public void purgePath(String backupJob, String clientPath, BackupFileSet ufs)
        throws BackupFileConflictException
    {
        // Forced and general: deletePath is called with force and isGeneral both true and an empty
        // file type.
        deletePath(clientPath, backupJob, "", true, ufs, true);
    }

    /** Resets the set when it is deleted (BackupFileManager.deleteBackupSet): its stored data goes, as deleteBackupSet does. */
    @SneakyThrows // deleteBackupSet's BFS exceptions: BackupFileManager.deleteBackupSet declares none of them
    public void resetBackupSet()
    {
        deleteBackupSet();
    }

    /**
     * Keeps the newest maxJobs dated backup jobs of the set and deletes the older ones (each job's
     * entries and folder, the built deleteJobDir); Current is never counted or removed. The file set
     * is the caller's change record: deleteJobDir keeps none.
     */
    public void removeOldJobs(int maxJobs, BackupFileSet ufs)
    {
        // E.g. 5 dated jobs with maxJobs 3: i runs through 0 and 1, deleting the two oldest; a
        // maxJobs at or above the number of dated jobs deletes nothing.
        ArrayList<String> jobs = new ArrayList<String>();
        for (String job : getBackupJobNames())
        {
            if (!"Current".equals(job))
            {
                jobs.add(job);
            }
        }
        Collections.sort(jobs, JOB_ORDER);
        for (int i = 0; i < jobs.size() - maxJobs; i++)
        {
            deleteJobDir(jobs.get(i));
        }
    }

    /**
     * As removeOldJobs: the job names are the same instants in any time zone, so the zone leaves
     * their order, and so the jobs kept, unchanged.
     */
    public void removeOldJobsInZone(TimeZone zone, int maxJobs, BackupFileSet ufs)
    {
        removeOldJobs(maxJobs, ufs);
    }

    /**
     * Retention clean-up (RetentionPolicyJob): every dated job (not Current) the test picks leaves the
     * backup set as removeOldJobs removes one (deleteJobDir); each of its entries is first counted in
     * ufs as an old file of another job (the job's tally of removed retained files).
     */
    public void removeRetainedJobs(java.util.function.Predicate<String> remove, BackupFileSet ufs)
    {
        // Jobs are deleted oldest first, and every entry of a job is recorded before that job's
        // folder goes.
        ArrayList<String> jobs = new ArrayList<String>();
        for (String job : getBackupJobNames())
        {
            if (!"Current".equals(job) && remove.test(job))
            {
                jobs.add(job);
            }
        }
        Collections.sort(jobs, JOB_ORDER);
        for (String job : jobs)
        {
            BackupFileCursor files = iterateBackupJob(job);
            while (files.hasNext())
            {
                ufs.addOtherOldFile(files.nextFile());
            }
            deleteJobDir(job);
        }
    }

    /**
     * The checksum file of a path (BackupFileManager.getChecksumFile): the entry of the given checksum
     * type (C, CD or LC, the request's order field) that the full backup job made in the job.
     */
    public BackupFile getChecksumBackupFile(String inBackupJob, String clientPath, String checksumType, String backupJob)
    {
        return getBackupFile(inBackupJob, clientPath, checksumType, backupJob);
    }

    /**
     * Copies the folders of the listed dated jobs into the target folder (each job under its own
     * name). The job names are the same instants in any zone, so the zone leaves them unchanged;
     * a job with no folder is skipped. The file set is the caller's change record: a copy changes
     * nothing in the set.
     */
    public void exportJobs(TimeZone zone, List<String> backupJobs, File target, BackupFileSet ufs)
        throws IOException
    {
        // The target folder must exist or be creatable; a failed mkdirs throws before anything is
        // copied.
        if (!target.isDirectory() && !target.mkdirs())
        {
            throw new IOException("[BackupSetBFS.exportJobs] Unable to create '" + target.getPath() + "'");
        }
        for (String job : backupJobs)
        {
            File jobDir = getBackupJobDir(job);
            if (jobDir.exists())
            {
                FileUtil.copy(jobDir, new File(target, job));
            }
        }
    }

    /**
     * Writes the entries a folder held as of the timestamp (a job name; the job when empty) with
     * writeFileList, after adding them to files.
     */
    public void writeFileListEntries(String backupJob, String clientPath, String timestamp, ArrayList<BackupFile> files, Writer out)
        throws IOException
    {
        // A null or empty timestamp falls back to the job. The listing is appended to the caller's
        // list, so anything already in it is written as well.
        String asOf = timestamp != null && timestamp.length() > 0 ? timestamp : backupJob;
        files.addAll(listPointInTime(asOf, clientPath, new BackupFileFilter()));
        writeFileList(out, files);
    }

    /**
     * Saves a backup file's changed state in the job: its index entry and header as the flags ask;
     * with removeData its stored data goes unless keepContent; with delete its index entry goes.
     */
    public void updateBackupFileStatus(String inBackupJob, BackupFile bf, boolean delete, boolean removeData, boolean updateIndex, boolean updateHeader, boolean keepContent)
    {
        // The steps run in a fixed order: header, index entry, data removal, then index removal,
        // so delete combined with updateIndex saves the entry and then removes it.
        if (updateHeader)
        {
            updateHeader(bf);
        }
        if (updateIndex)
        {
            updateIndexEntry(inBackupJob, bf);
        }
        if (removeData && !keepContent)
        {
            removeDataFiles(inBackupJob, bf);
        }
        if (delete)
        {
            removeFromIndex(inBackupJob, bf);
        }
    }

    /**
     * Puts a link file back into the job's index (addToIndex) and records it in the file set as
     * updated.
     */
    @SneakyThrows(BackupFileAccessException.class) // a refused add: processLinkList's callers take it as unchecked
    public void linkBackupFile(String inBackupJob, BackupFile linkFile, BackupFileSet ufs, boolean overwrite, boolean cdp)
    {
        addToIndex(inBackupJob, linkFile, overwrite, false, false, false, cdp);
        ufs.addUpdated(linkFile);
    }

    /**
     * Points a link file (job, backup job, path) at target (linkPath, the target's link path) with
     * the given permission, extra type and exist-after job; the target lists it back in its reverse
     * links. Both headers and index entries are saved (as BackupFileManager.updateLink); the link file
     * is the job's LD entry of the path, else its LC entry, else nothing is done.
     */
    public void writeLinkEntry(BackupFile target, String inBackupJob, String backupJob, String clientPath, String filePermission, String extType, String linkPath, String existAfter, BackupFileSet ufs)
    {
        // The LD entry is tried before the LC entry; when neither exists nothing is changed and
        // the file set is left alone.
        BackupFile linkFile = getBackupFile(inBackupJob, clientPath, "LD", backupJob);
        if (linkFile == null)
        {
            linkFile = getBackupFile(inBackupJob, clientPath, "LC", backupJob);
        }
        if (linkFile == null)
        {
            return;
        }
        linkFile.setTarget(linkPath);
        linkFile.setFilePermission(filePermission);
        linkFile.setExtType(extType);
        linkFile.setExistAfter(existAfter);
        updateHeader(linkFile);
        saveIndexEntry(linkFile);
        // The target records this link file in its reverse links, and is then saved the same way
        // as the link: header first, then index entry.
        target.updateReverseLink(linkFile, linkFile.getInBackupJob(), linkFile.getBackupJob(), linkFile.getFullPath(), linkFile.getType());
        updateHeader(target);
        saveIndexEntry(target);
        ufs.addUpdated(linkFile);
    }

    /**
     * Puts a backup file's stored data first in the replication sender's queue (its priority
     * paths) when the storage holds it, so the replica gets it before the rest of the set.
     */
    public static void extractFiles(BackupFile bf, SenderConfig sender, FileStorage lfs)
    {
        // Nothing is queued when the file is null, there is no sender, the sender is disabled, or
        // the storage does not hold the file.
        File file = bf.getFile();
        if (file != null && sender != null && sender.isEnabled() && lfs.exists(file.getPath()))
        {
            sender.addPriorityPath(file);
        }
    }

    /**
     * Saves the listed entries in the job's index (or, with delete, removes them), then the file's
     * own header and index entry. The home and set are this file system's.
     */
    public void updateIndexEntries(String userHome, String backupSetId, ArrayList<BackupFile> files, BackupFile bf, String backupJob, String clientPath, boolean delete)
    {
        // The listed entries use the given job, while the file itself is saved under its own job.
        for (BackupFile entry : files)
        {
            if (delete)
            {
                removeFromIndex(backupJob, entry);
            }
            else
            {
                updateIndexEntry(backupJob, entry);
            }
        }
        updateHeader(bf);
        updateIndexEntry(bf.getInBackupJob(), bf);
    }

    /**
     * The version of the same path made by the first backup job after the file's (checksum files
     * left out); null when there is none.
     */
    public BackupFile getBackupFileAfter(BackupFile bf)
    {
        // E.g. versions from jobs A, B and C with bf from A: B and C qualify and B, the smaller
        // name, is returned; for a bf from C, null is returned.
        BackupFile after = null;
        Iterator<BackupFile> versions = listAllVersions("", new BackupFileFilter(), bf.getFullPath(), "", "ALL");
        while (versions.hasNext())
        {
            BackupFile version = versions.next();
            if (version.isChecksumPairFile() || version.isLinkChecksumFile() || version.getBackupJob().compareTo(bf.getBackupJob()) <= 0)
            {
                continue;
            }
            if (after == null || version.getBackupJob().compareTo(after.getBackupJob()) < 0)
            {
                after = version;
            }
        }
        return after;
    }
}

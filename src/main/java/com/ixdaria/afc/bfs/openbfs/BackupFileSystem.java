package com.ixdaria.afc.bfs.openbfs;
import com.ixdaria.afc.bfs.rps.ReplicationJob;
import com.ixdaria.cbs.FileStorage;


import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.bfs.cloud.BackupSetIndex;
import com.ixdaria.afc.db.bdb.BlockFileCorruptedException;
import com.ixdaria.afc.db.bdb.ConcurrentAccessException;
import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.GeneralEvent;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileAccessException;
import com.ixdaria.afc.bfs.BackupFileConflictException;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileIncompleteException;
import com.ixdaria.afc.bfs.BackupFileNotFoundException;
import com.ixdaria.afc.bfs.BackupFileSearchResult;
import com.ixdaria.afc.bfs.BackupFileSet;
import com.ixdaria.afc.bfs.MultiBackupFileIterator;
import com.ixdaria.afc.bfs.basic.BackupFileLink;
import com.ixdaria.afc.bfs.basic.BackupFileLinks;
import com.ixdaria.afc.bfs.basic.BackupSet;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexException;
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.FileInfo2;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.FileTableException;
import com.ixdaria.cbs.GeneralEventManager;
import com.ixdaria.cbs.GeneralEventManagerAdapter;
import com.ixdaria.afc.bfs.cloud.IConstant;

import lombok.SneakyThrows;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;
import java.io.File;

/**
 * Written for this build (no copy has it): the open-BFS block database the 007 FileBlockDB extends
 * (FileBlockDB passes its name, block folder, database folder, false, null, log path and event).
 * Its role is the built afc.bfs.BackupFileSystem family, so it is that family's index class,
 * BackupSetIndex: the name is the set's id and name, the block folder its home, the database
 * folder its index folder, the flag read-only ("r", else "rw", the block-db access modes), the null
 * its corrupted-index event. As every BackupSetIndex of the legacy block-db kind, its index is
 * opened by BackupSetIndex.initIndex (the bdb2 BlockDB "index" in the index folder). cancel is what
 * BackupRequestTask.interrupt calls on it: the interrupted request's changes are dropped (the
 * index is closed without commit).
 */
public class BackupFileSystem extends BackupSetIndex implements BackupSetBasic, BackupSet
{
    /** The folder of the block database's log files. */
    protected final String logPath;

    private volatile boolean cancelled = false;

    public BackupFileSystem(String dbName, String blockPath, String dbPath, boolean readOnly, CorruptedIndexEvent corruptedEvent, String logPath, GeneralEvent generalEvent)
    throws BfsException, BlockFileCorruptedException, ConcurrentAccessException
    {
        super(dbName, dbName, blockPath, new File(dbPath), readOnly ? "r" : "rw", generalEvent, corruptedEvent, readOnly);
        this.logPath = logPath;
    }

    public String getLogPath()
    {
        return logPath;
    }

    public boolean isCancelled()
    {
        return cancelled;
    }

    /** Stops the database for an interrupted request: marked cancelled, closed without commit when still open. */
    public synchronized void cancel()
    {
        cancelled = true;
        if (!isClosed())
        {
            closeIndex(false);
        }
    }

    // ------------------------------------------------------------------------------------------
    // The open-BFS base of the server's backup set file system (the 007 BackupSetBfs; no copy has
    // it). The set lives in its home folder: one folder per backup job ("Current" and the dated
    // jobs), under it the hashed index folders of the client paths ("root" for a path without a
    // parent, else the four 0x.. levels of BackupSet.initIndex of the parent) and in them one
    // stored file per entry, named by BackupSet.buildFileName (the path's CRC, the backup job and
    // the type's extension), a 1536-byte header (BackupFile.writeHeader) then the data. The index
    // of the entries is this BackupSetIndex, keyed by in-job, path, type and backup job. The
    // members below are written from BackupSetBfs's calls, their names and the v7 twins
    // (006 basic.BackupSetSystem / basic.BackupSetIndex: findBackupFile, addFile, removeFromIndex,
    // createBackupFileStream, writeFileChunk, updateFileHeader, getFileCrc, listAllFiles).
    // ------------------------------------------------------------------------------------------

    /** The size of a stored file's header; the data follows it. */
    public static final long HEADER_SIZE = 1536L;

    /** The owner of the set, as the open-BFS constructor is given it ("" for FileBlockDB's block database). */
    protected String ownerName = "";

    /** The user name the open-BFS constructor is given (the name the set's log lines carry). */
    protected String userName = "";

    /** Whether link targets keep the reverse links of the link files that point at them (the open-BFS flag). */
    protected boolean reverseLinkEnabled = false;

    private volatile boolean indexCorrupted = false;

    private volatile Thread ownerThread = null;

    private volatile String ownerMethod = null;

    private volatile long lastActivity = System.currentTimeMillis();

    /** Upload handles their holders gave back (releaseBraf), closed by processQueue. */
    private final ArrayList<BrafQueueEntry> releasedFiles = new ArrayList<BrafQueueEntry>();

    /** The open-BFS set name, the id when no name was given (basic.BackupSet: the name events are reported under). */
    @Override
    public String getSetName()
    {
        return backupSetName;
    }

    /** The set's events as a GeneralEventManager (basic.BackupSet; BackupFile.isChecksumCorrect reports to it). */
    @Override
    public GeneralEventManager getEventManager()
    {
        return new GeneralEventManagerAdapter(logger);
    }

    public GeneralEvent getGeneralEvent()
    {
        return logger;
    }

    public CorruptedIndexEvent getCorruptedIndexEvent()
    {
        return context;
    }

    /** The folder the set's home sits in (the user's storage folder). */
    public File getHomeDir()
    {
        File home = new File(getBackupSetHome()).getParentFile();
        return home == null ? new File(getBackupSetHome()) : home;
    }

    /** The owner the set was opened for (ResourceMonitor keys its open sets by it and the set id). */
    public String getUserName()
    {
        return ownerName;
    }

    /** BackupSetBasic: the user whose set this is (the owner). */
    @Override
    public String getUserId()
    {
        return ownerName;
    }

    public boolean isReverseLinkEnabled()
    {
        return reverseLinkEnabled;
    }

    // ---- open-set life cycle (ResourceMonitor, OpenedBFS) ----

    /** True when a commit of the index failed: ResourceMonitor closes the set and resets its index. */
    public boolean isIndexCorrupted()
    {
        return indexCorrupted;
    }

    /** Marks the index corrupted (v7 setIndexCorrupted); the message tells which set. */
    public String markIndexCorrupted(String prefix)
    {
        indexCorrupted = true;
        return prefix + " Index corrupted '" + getBackupSetHome() + "'";
    }

    /** Active while the index is open (v7 isActive: an index database is open). */
    public boolean isActive()
    {
        return !isClosed();
    }

    /** Records the last use of the set (v7 setLastActivity). */
    public void touch()
    {
        lastActivity = System.currentTimeMillis();
    }

    public long getLastActivity()
    {
        return lastActivity;
    }

    /** Records the thread that holds the set exclusively and the method that took it. */
    public void setOwner(Thread thread, String method)
    {
        ownerThread = thread;
        ownerMethod = method;
    }

    public Thread getOwner()
    {
        return ownerThread;
    }

    public String getOwnerMethod()
    {
        return ownerMethod;
    }

    /** The monitor's periodic pass: upload handles given back since the last pass are closed. */
    public void refresh()
    {
        processQueue();
    }

    /** Commits the index; a failed commit marks the index corrupted before the error goes on. */
    public void commit()
    {
        if (isClosed())
        {
            return;
        }
        try
        {
            commitIndex();
        }
        catch (RuntimeException e)
        {
            markIndexCorrupted("[BackupFileSystem.commit]");
            throw e;
        }
    }

    /** After a commit: every handle still queued is written out and closed. */
    public void flush()
    {
        processQueue();
    }

    /** Closes the index with a commit (once). */
    public void close()
    {
        if (!isClosed())
        {
            closeIndex(true);
        }
    }

    /** Deletes the index files of a corrupted index; the next open starts from an empty index. */
    public void resetIndex()
    {
        indexCorrupted = false;
        deleteIndex();
    }

    /** Hands an upload handle back (BrafHolder.closeBraf without reuse); processQueue closes it. */
    public void releaseBraf(BufferedRandomAccessFile braf, byte type)
    {
        if (braf == null)
        {
            return;
        }
        synchronized (releasedFiles)
        {
            releasedFiles.add(new BrafQueueEntry(braf, type));
        }
    }

    /** Writes out and closes every handle given back (type 1: flushed first), in the order they came. */
    public void processQueue()
    {
        ArrayList<BrafQueueEntry> entries;
        synchronized (releasedFiles)
        {
            if (releasedFiles.isEmpty())
            {
                return;
            }
            entries = new ArrayList<BrafQueueEntry>(releasedFiles);
            releasedFiles.clear();
        }
        for (BrafQueueEntry entry : entries)
        {
            try
            {
                if (entry.getType() == 1)
                {
                    entry.getBraf().flush3(true);
                }
                entry.getBraf().closeFile(false);
            }
            catch (Exception e)
            {
                logger.fireSystemErrorEvent("[BackupFileSystem.processQueue] Unable to close " + entry + ". Error=" + e.getMessage());
            }
        }
    }

    /** Releases what the set holds besides its index: the handles given back are closed. */
    protected void closeResources()
    {
        processQueue();
    }

    /** Closes the set: its handles, then its index. */
    public void closeBackupSet()
    {
        closeResources();
        close();
    }

    // ---- the stored layout ----

    /** The folder of one backup job in the set's home. */
    public File getBackupJobDir(String backupJob)
    {
        return new File(getBackupSetHome(), backupJob);
    }

    /** The hashed index folder of a client folder (its children's stored files sit in it): "root" for none. */
    public String getServerDirName(String clientDir)
    {
        if (clientDir == null || clientDir.length() == 0)
        {
            return "root";
        }
        return BackupSet.initIndex(clientDir).replace('/', File.separatorChar);
    }

    /** The stored file name of an entry: the path's CRC, the backup job and the type's extension. */
    public String getServerFileName(String clientPath, String fileType, String backupJob)
    {
        return BackupSet.buildFileName(clientPath, fileType, backupJob);
    }

    /** The stored file of an entry: &lt;home&gt;/&lt;in-job&gt;/&lt;index folder of the parent&gt;/&lt;file name&gt;. */
    public File getServerFile(String inBackupJob, String clientPath, String fileType, String backupJob)
    {
        File dir = new File(getBackupJobDir(inBackupJob), getServerDirName(BackupFile.getParent(clientPath)));
        return new File(dir, getServerFileName(clientPath, fileType, backupJob));
    }

    /** Gives an entry its place in this set (home, hashed folder and name) where it has none, so getFile() finds it. */
    protected BackupFile place(BackupFile bf)
    {
        if (bf == null)
        {
            return null;
        }
        if (bf.getBSetPath() == null || bf.getBSetPath().length() == 0)
        {
            bf.setBSetPath(getBackupSetHome());
        }
        if (bf.getHashedName() == null || bf.getHashedName().length() == 0)
        {
            bf.setHashedPath(bf.getInBackupJob() + File.separator + getServerDirName(BackupFile.getParent(bf.getFullPath())));
            bf.setHashedName(getServerFileName(bf.getFullPath(), bf.getType(), bf.getBackupJob()));
        }
        if (fileStore != null)
        {
            bf.setLFS(fileStore);
        }
        return bf;
    }

    /**
     * An index folder: "root", or the last of the four hashed levels (four "0x.." names), below a
     * job folder. Job folders and the levels above the last hold folders only.
     */
    public boolean isIndexDir(String serverPath)
    {
        File dir = new File(serverPath);
        if ("root".equals(dir.getName()))
        {
            return true;
        }
        for (int i = 0; i < 4; i++)
        {
            String name = dir.getName();
            if (name == null || name.length() != 4 || !name.startsWith("0x"))
            {
                return false;
            }
            dir = dir.getParentFile();
            if (dir == null)
            {
                return false;
            }
        }
        return true;
    }

    /** A stored file of this layout: a name that BackupSet.buildFileName gives (CRC, optional job and extension, optional .tmp). */
    public boolean isBackupFile(String path)
    {
        File f = new File(path);
        if (!f.isFile())
        {
            return false;
        }
        String name = f.getName();
        if (name.endsWith(".att") || "retention.xml".equalsIgnoreCase(name) || name.endsWith(".bdb"))
        {
            return false;
        }
        return name.matches("-?[0-9a-f]+(\\.[^.]+\\.(del|chk|lda|lch))?(\\.tmp)?");
    }

    /** A file of no length (a stored file always has its header). */
    public boolean isEmptyFile(String path)
    {
        File f = new File(path);
        return f.isFile() && f.length() == 0L;
    }

    // ---- the index of the entries ----

    /**
     * The entry of one path, type and backup job in a job (v7 findBackupFile); with no backup job
     * given, the latest version. Null when the index has none.
     */
    public BackupFile getBackupFile(String inBackupJob, String clientPath, String fileType, String backupJob)
    {
        boolean dir = IConstant.BackupFileType.DIR.getType().equals(fileType);
        EntryList<BackupFile> versions = listFileVersions(inBackupJob, clientPath, fileType, dir, !dir);
        BackupFile found = null;
        for (BackupFile bf : versions)
        {
            if (!clientPath.equals(bf.getFullPath()) || !fileType.equals(bf.getType()))
            {
                continue;
            }
            if (backupJob == null || backupJob.length() == 0 || backupJob.equals(bf.getBackupJob()))
            {
                found = bf;
            }
        }
        return place(found);
    }

    /** Saves an entry's changed fields to the index (inserted when it is not in it yet). */
    public void saveIndexEntry(BackupFile bf)
    {
        updateBackupFile(place(bf));
    }

    /** Saves an entry of the given job to the index. */
    public void updateIndexEntry(String inBackupJob, BackupFile bf)
    {
        if (inBackupJob != null && !inBackupJob.equals(bf.getInBackupJob()))
        {
            bf.setInBackupJob(inBackupJob);
        }
        saveIndexEntry(bf);
    }

    /**
     * Adds an entry to a job's index (v7 addFile): an entry of the same key is replaced when
     * overwrite is set (with ifNewer only by a later last-modified), else the add is refused;
     * delete removes the replaced entry's stored file; rename gives the entry this set's place;
     * cdp is kept on the entry. A refused add throws BackupFileAccessException.
     */
    public void addToIndex(String backupJob, BackupFile bf, boolean overwrite, boolean ifNewer, boolean rename, boolean delete, boolean cdp)
        throws BackupFileAccessException
    {
        bf.setInBackupJob(backupJob);
        if (rename)
        {
            bf.setHashedName("");
        }
        place(bf);
        bf.setCdp(cdp || bf.getCdp());
        BackupFile existing = getBackupFile(backupJob, bf.getFullPath(), bf.getType(), bf.getBackupJob());
        if (existing != null)
        {
            if (!overwrite)
            {
                throw new BackupFileAccessException("[BackupFileSystem.addToIndex] Entry exists. InBackupJob='" + backupJob + "' Path='" + bf.getFullPath() + "' Type='" + bf.getType() + "' BackupJob='" + bf.getBackupJob() + "'");
            }
            if (ifNewer && existing.getLongLastModified() > bf.getLongLastModified())
            {
                throw new BackupFileAccessException("[BackupFileSystem.addToIndex] A newer entry exists. InBackupJob='" + backupJob + "' Path='" + bf.getFullPath() + "'");
            }
            deleteBackupFile(backupJob, existing);
            if (delete && existing.getFile() != null && !existing.getFile().equals(bf.getFile()))
            {
                deleteStoredFile(existing.getFile());
            }
        }
        bf.setInIndex(true);
        insertBackupFile(backupJob, bf);
    }

    /** Takes an entry out of a job's index (v7 removeFromIndex); the entry that was removed, null when none was. */
    public BackupFile removeFromIndex(String backupJob, BackupFile bf)
    {
        BackupFile existing = getBackupFile(backupJob, bf.getFullPath(), bf.getType(), bf.getBackupJob());
        if (existing == null)
        {
            return null;
        }
        deleteBackupFile(backupJob, existing);
        return existing;
    }

    /**
     * Every entry of the Current job (current) or of the other jobs (the retention area, v7
     * listAllFiles). remove() takes the last entry returned out of the index.
     */
    public BackupFileCursor iterateIndex(boolean current)
    {
        ArrayList<BackupFileCursor> cursors = new ArrayList<BackupFileCursor>();
        for (String job : getBackupJobs())
        {
            if ("Current".equals(job) == current)
            {
                cursors.add(listJobFiles(job, ""));
            }
        }
        final MultiBackupFileIterator all = new MultiBackupFileIterator(cursors);
        return new BackupFileCursor(all, this)
        {
            private BackupFile last = null;

            @Override
            public BackupFile nextFile()
            {
                last = super.nextFile();
                return last;
            }

            @Override
            public void remove()
            {
                if (last == null)
                {
                    throw new IllegalStateException("[BackupFileSystem.iterateIndex] No entry to remove");
                }
                deleteBackupFile(last.getInBackupJob(), last);
                last = null;
            }
        };
    }

    /**
     * The index entries under a client path of a job (v7 listFiles(job, path, dirPath, filter,
     * dirs, files, excludeMax)). An index that cannot be read throws FileTableException, so a
     * rebuild can try the folder again.
     */
    public BackupFileCursor listIndexEntries(String inBackupJob, String clientPath, boolean listChildren, BackupFileFilter filter, boolean listDirs, boolean listFiles, boolean excludeMax)
        throws FileTableException
    {
        try
        {
            return listFiles(inBackupJob, clientPath, listChildren, filter, listDirs, listFiles, 0L, excludeMax, Long.MAX_VALUE);
        }
        catch (BackupSetIndexException e)
        {
            throw new FileTableException("[BackupFileSystem.listIndexEntries] Unable to list '" + clientPath + "' in job '" + inBackupJob + "'", e);
        }
    }

    /** The versions of a path in the jobs from fromJob to toJob (the listing API's page; files always, folders when listDirs). */
    public BackupFileSearchResult listVersions(String parentPath, BackupFileFilter filter, long pageNo, long pageSize, String fullPath, boolean listChildren, String fromJob, String toJob, boolean listDirs)
    {
        return listFiles(parentPath, filter, pageNo, pageSize, fullPath, listChildren, fromJob, toJob, listDirs, true);
    }

    /**
     * Every version of a path in the jobs from fromJob on, of the types given ("ALL": every type),
     * in job order; the parent folder is the path's own when none is given.
     */
    public Iterator<BackupFile> listAllVersions(String parentPath, BackupFileFilter filter, String fullPath, String fromJob, String types)
    {
        String parent = (parentPath == null || parentPath.length() == 0) ? BackupFile.getParent(fullPath) : parentPath;
        ArrayList<BackupFile> versions = new ArrayList<BackupFile>();
        for (String job : getBackupJobs(fromJob, null))
        {
            for (BackupFile bf : drain(iterateJob(job, parent == null ? "" : parent, filter, types)))
            {
                if (fullPath.equals(bf.getFullPath()))
                {
                    versions.add(place(bf));
                }
            }
        }
        Collections.sort(versions, BackupFile.cmpBackupFileBackupJob);
        return versions.iterator();
    }

    /** A folder with no entry under it in the job. */
    public boolean isEmptyDirectory(String backupJob, String clientPath)
    {
        BackupFileCursor children = listJobFiles(backupJob, clientPath);
        try
        {
            return !children.hasNext();
        }
        finally
        {
            children.close();
        }
    }

    /** The backup job of the latest full file of a path in a job (the full file a delta is made against); null when none. */
    public String findLastBackupJob(String inBackupJob, String clientPath)
    {
        BackupFile full = getBackupFile(inBackupJob, clientPath, "F", "");
        return full == null ? null : full.getBackupJob();
    }

    /** BackupSetBasic: the entries directly under a folder of a job. */
    @Override
    public Iterator<BackupFile> getChildBackupFiles(String inBackupJob, String clientPath)
    {
        return drain(iterateJob(inBackupJob, clientPath, null, "ALL")).iterator();
    }

    // ---- links ----

    /** The key text of a link (its in-job, backup job, path and type), as link files name their targets. */
    public String toLinkPath(String inBackupJob, String backupJob, String clientPath, String fileType)
    {
        return new BackupFileLink(inBackupJob, backupJob, clientPath, fileType, false).getKey();
    }

    /** The reverse-link text a target keeps for one link file (verified: the link lists the target back). */
    public String buildReverseLink(String inBackupJob, String backupJob, String clientPath, String fileType, boolean verified)
    {
        return new BackupFileLink(inBackupJob, backupJob, clientPath, fileType, verified).toLinkString();
    }

    /** The entry a link names: BackupFileNotFoundException when it has none, BackupFileIncompleteException when it is incomplete. */
    public BackupFile resolveLink(BackupFileLink link) throws BackupFileNotFoundException, BackupFileIncompleteException
    {
        BackupFile bf = getBackupFile(link.getInBackupJob(), link.getFullPath(), link.getType(), link.getBackupJob());
        if (bf == null)
        {
            throw new BackupFileNotFoundException("[BackupFileSystem.resolveLink] Link target not found. Link='" + link.getKey() + "'");
        }
        if (!bf.isCompleted())
        {
            throw new BackupFileIncompleteException("[BackupFileSystem.resolveLink] Link target incomplete. Link='" + link.getKey() + "'");
        }
        return bf;
    }

    /** The entry a link text names (a link file's target), as resolveLink; an unreadable text is a missing target. */
    public BackupFile getTargetFile(String target) throws BackupFileNotFoundException, BackupFileIncompleteException
    {
        if (target == null || target.length() == 0)
        {
            throw new BackupFileNotFoundException("[BackupFileSystem.getTargetFile] No target");
        }
        BackupFileLink link;
        try
        {
            link = BackupFileLink.parse(target);
        }
        catch (Exception e)
        {
            throw new BackupFileNotFoundException("[BackupFileSystem.getTargetFile] Invalid target '" + target + "'. Error=" + e.getMessage());
        }
        return resolveLink(link);
    }

    /**
     * Whether a version needs another to be restored: a link naming it, a version of the same path
     * made against it (its full backup job is the other's job when the other is a full file), or a
     * later incremental delta of the same full file.
     */
    public boolean refersTo(BackupFile bf, BackupFile other)
    {
        if (bf == null || other == null || bf == other)
        {
            return false;
        }
        String target = bf.getTarget();
        if (target != null && target.length() > 0)
        {
            String key = toLinkPath(other.getInBackupJob(), other.getBackupJob(), other.getFullPath(), other.getType());
            try
            {
                if (key.equals(BackupFileLink.parse(target).getKey()))
                {
                    return true;
                }
            }
            catch (Exception e)
            {
                // an unreadable target names nothing
            }
        }
        if (!bf.getFullPath().equals(other.getFullPath()) || bf.isFullBackupFile() || bf.isChecksumPairFile())
        {
            return false;
        }
        if (other.isFullBackupFile())
        {
            return other.getBackupJob().equals(bf.getFullBackupJob());
        }
        if (other.isIncDeltaFile() || other.isLink2IncDelta())
        {
            return other.getFullBackupJob().equals(bf.getFullBackupJob()) && bf.getBackupJob().compareTo(other.getBackupJob()) > 0;
        }
        return false;
    }

    // ---- the stored files ----

    /** Deletes a stored file (and its extension file) through the set's storage, or the disk when it has none. */
    protected void deleteStoredFile(File f)
    {
        if (f == null)
        {
            return;
        }
        try
        {
            if (fileStore != null)
            {
                if (fileStore.exists(f.getPath()))
                {
                    fileStore.delete(f.getPath());
                }
            }
            else
            {
                FileUtil.delete(f);
            }
        }
        catch (IOException e)
        {
            logger.fireSystemErrorEvent("[BackupFileSystem.deleteStoredFile] Unable to delete '" + f.getPath() + "'. Error=" + e.getMessage());
        }
    }

    /** Opens a stored file for writing through the set's storage, or the disk when it has none; its folder is made first. */
    protected BufferedRandomAccessFile openStoredFile(File f) throws IOException
    {
        File dir = f.getParentFile();
        if (fileStore != null)
        {
            if (dir != null)
            {
                fileStore.mkdirs(dir.getPath());
            }
            return fileStore.openFile(f.getPath(), "rw", 15, true, 60, 0, true);
        }
        if (dir != null)
        {
            FileUtil.mkdirs(dir);
        }
        return new BufferedRandomAccessFile(f, "rw", 15);
    }

    /** Rewrites an entry's header in its stored file (v7 writeBackupHeader). */
    public void updateHeader(BackupFile bf)
    {
        place(bf);
        if (bf.getFile() != null && bf.getFile().exists())
        {
            bf.writeHeader();
        }
    }

    /** Deletes the data of an entry: its stored file goes, and the entry leaves the index. */
    public void removeDataFiles(String inBackupJob, BackupFile bf)
    {
        place(bf);
        deleteStoredFile(bf.getFile());
        removeFromIndex(inBackupJob, bf);
    }

    /** Deletes an incomplete upload (the entry and its stored file); a completed entry is kept. */
    public void removeIncompleteFile(String inBackupJob, String clientPath, String fileType, String backupJob)
    {
        BackupFile bf = getBackupFile(inBackupJob, clientPath, fileType, backupJob);
        if (bf != null && !bf.isCompleted())
        {
            removeDataFiles(inBackupJob, bf);
        }
    }

    /** The CRC32 of an entry's data, read back from its stored file after the header (v7 getFileCrc). */
    public long calculateChecksum(String inBackupJob, String clientPath, String fileType, String backupJob) throws IOException
    {
        BackupFile bf = getBackupFile(inBackupJob, clientPath, fileType, backupJob);
        if (bf == null)
        {
            throw new BackupFileNotFoundException("[BackupFileSystem.calculateChecksum] Entry not found. InBackupJob='" + inBackupJob + "' Path='" + clientPath + "' Type='" + fileType + "' BackupJob='" + backupJob + "'");
        }
        CRC32 crc = new CRC32();
        byte[] buffer = new byte[65536];
        InputStream in = fileStore != null ? fileStore.getInputStream(bf.getFile().getPath()) : new FileInputStream(bf.getFile());
        try
        {
            long skip = HEADER_SIZE;
            while (skip > 0)
            {
                long n = in.skip(skip);
                if (n <= 0)
                {
                    break;
                }
                skip -= n;
            }
            int n;
            while ((n = in.read(buffer)) != -1)
            {
                crc.update(buffer, 0, n);
            }
        }
        finally
        {
            in.close();
        }
        return crc.getValue();
    }

    /**
     * Writes a block of data after what an upload has written (v7 writeFileChunk): the running
     * CRC takes the bytes, the entry's stored size is updated and the change goes to the set.
     */
    public void appendData(String inBackupJob, String backupJob, String clientPath, byte[] data, String fileType, BackupFileSet ufs, BufferedRandomAccessFile braf, CRC32 crc)
    {
        braf.write(data);
        crc.update(data);
        BackupFile bf = getBackupFile(inBackupJob, clientPath, fileType, backupJob);
        if (bf != null)
        {
            bf.setFileSize(braf.getLength());
            saveIndexEntry(bf);
            ufs.addUpdated(bf);
        }
    }

    /** Completes a checksum-pair upload: the entry is marked complete in its header and the index. */
    public void finishChecksumFile(String inBackupJob, String clientPath)
    {
        completeLatest(inBackupJob, clientPath, "C");
    }

    /** Completes a delta upload (differential "D" or incremental "I"), as finishChecksumFile. */
    public void finishDeltaFile(String inBackupJob, String clientPath)
    {
        if (!completeLatest(inBackupJob, clientPath, "I"))
        {
            completeLatest(inBackupJob, clientPath, "D");
        }
    }

    private boolean completeLatest(String inBackupJob, String clientPath, String fileType)
    {
        BackupFile bf = getBackupFile(inBackupJob, clientPath, fileType, "");
        if (bf == null)
        {
            return false;
        }
        if (!bf.isCompleted())
        {
            bf.setCompleted(true);
            saveIndexEntry(bf);
        }
        return true;
    }

    /**
     * After its handle is closed, a checksum-pair upload is committed: its entry takes the size of
     * the closed stored file and is saved complete, header and index.
     */
    public void commitChecksumFile(String inBackupJob, String clientPath, String backupJob)
    {
        BackupFile bf = getBackupFile(inBackupJob, clientPath, "C", backupJob);
        if (bf == null || bf.getFile() == null || !bf.getFile().exists())
        {
            return;
        }
        bf.setFileSize(bf.getFile().length());
        bf.setCompleted(true);
        updateHeader(bf);
        saveIndexEntry(bf);
    }

    private static long toLong(String value, long otherwise)
    {
        try
        {
            return (value == null || value.length() == 0) ? otherwise : Long.parseLong(value.trim());
        }
        catch (NumberFormatException e)
        {
            return otherwise;
        }
    }

    private static boolean isSet(String value)
    {
        return value != null && value.length() > 0;
    }

    /** A new entry of this set with the upload's fields (the v7 createBackupFileStream entry). */
    protected BackupFile newEntry(String inBackupJob, String backupJob, String clientPath, String fileType, String lastModified, long checksum, String crypto, boolean complete, long originalSize, String actualOriginalSize)
    {
        BackupFile bf = new BackupFile(fileStore, fileType, backupJob, clientPath, lastModified, checksum, crypto, complete, "", HEADER_SIZE, originalSize, inBackupJob, 0, 0, backupJob, "", "", "", "", "", "", "", "", actualOriginalSize, "", System.currentTimeMillis(), 0L, System.currentTimeMillis(), false, -1L, "");
        bf.setExistAfter(backupJob);
        return place(bf);
    }

    /**
     * Creates a folder entry (type T) of a job for a backup job: its header is written to its
     * stored file and it goes into the index. An entry already there is returned as it is.
     */
    public BackupFile createDirectory(String inBackupJob, String clientPath, String backupJob) throws IOException
    {
        BackupFile existing = getBackupFile(inBackupJob, clientPath, "T", "");
        if (existing != null)
        {
            return existing;
        }
        BackupFile dir = newEntry(inBackupJob, backupJob, clientPath, "T", "0", -1L, "", true, 0L, "0");
        dir.setFileSize(0L);
        BufferedRandomAccessFile out = openStoredFile(dir.getFile());
        try
        {
            dir.writeHeader(out);
        }
        finally
        {
            out.closeFile(true);
        }
        addToIndex(inBackupJob, dir, true, false, false, false, false);
        return dir;
    }

    /**
     * Starts an upload (the first block, v7 createBackupFileStream): the entry of the job, path,
     * type and backup job is created (an older one with the same key and its stored file go
     * first), its folder entries are made up to the root, the header and the block's data are
     * written and the entry goes into the index (reported to ufs unless noCompress). A folder gets
     * its header only, and null comes back; a file's open handle comes back, the caller closes it.
     * A link upload (newTarget given) whose target is gone is refused when deleteIfTargetNotExist
     * is set ("Y"/"true").
     */
    public BufferedRandomAccessFile createBackupFile(String inBackupJob, String backupJob, String clientPath, String lastModified, CRC32 crc, long crcReceived, String crypto, boolean complete, String originalSize, byte[] data, long rawDataSize, String fileType, int reserved, int headerVersion, String fullBackupJob, String fullCrypto, String fullCompressedSize, String numOfDeltaMade, String deltaBlockSize, String fullCryptoHeader, String oldTarget, String newTarget, String targetLastModified, String targetChecksum, String targetOriginalSize, String deleteIfTargetNotExist, BackupFileSet ufs, boolean noCompress, long startTime, byte compressionType, String hashList, byte cryptoType, String key, String encodingSalt)
        throws IOException
    {
        if (isSet(newTarget) && ("Y".equalsIgnoreCase(deleteIfTargetNotExist) || "true".equalsIgnoreCase(deleteIfTargetNotExist)))
        {
            getTargetFile(newTarget);
        }

        BackupFile bf = newEntry(inBackupJob, backupJob, clientPath, fileType, lastModified, complete ? crcReceived : -1L, crypto, complete || "T".equals(fileType), toLong(originalSize, rawDataSize), isSet(originalSize) ? originalSize : Long.toString(rawDataSize));
        bf.setFullBackupJob(isSet(fullBackupJob) ? fullBackupJob : backupJob);
        if (isSet(fullCrypto))
        {
            bf.setFullCrypto(fullCrypto);
        }
        bf.setFullBackupFileSize(toLong(fullCompressedSize, 0L));
        bf.setNumOfDeltaMade((int) toLong(numOfDeltaMade, 0L));
        bf.setDeltaBlockSize((int) toLong(deltaBlockSize, 0L));
        bf.setBackupStartTime(startTime);
        if (isSet(newTarget))
        {
            bf.setTarget(newTarget);
        }

        BackupFile existing = getBackupFile(inBackupJob, clientPath, fileType, backupJob);
        if (existing != null)
        {
            removeFromBfs(inBackupJob, clientPath, fileType, backupJob, ufs, false, false);
        }

        String parent = BackupFile.getParent(clientPath);
        for (String dir = parent; dir != null && dir.length() > 0; dir = BackupFile.getParent(dir))
        {
            if (getBackupFile(inBackupJob, dir, "T", "") != null)
            {
                break;
            }
            BackupFile created = createDirectory(inBackupJob, dir, backupJob);
            if (!noCompress)
            {
                ufs.addNewFile(created);
            }
        }

        if (bf.isDir())
        {
            bf.setFileSize(0L);
            BufferedRandomAccessFile out = openStoredFile(bf.getFile());
            try
            {
                bf.writeHeader(out);
            }
            finally
            {
                out.closeFile(true);
            }
            addToIndex(inBackupJob, bf, true, false, false, false, false);
            if (!noCompress)
            {
                ufs.addNewFile(bf);
            }
            return null;
        }

        BufferedRandomAccessFile braf = openStoredFile(bf.getFile());
        crc.reset();
        bf.writeHeader(braf);
        braf.seek(HEADER_SIZE);
        if (data != null && data.length > 0)
        {
            braf.write(data);
            crc.update(data);
        }
        bf.setFileSize(HEADER_SIZE + (data == null ? 0 : data.length));
        addToIndex(inBackupJob, bf, true, false, false, false, false);
        if (isSet(newTarget) && reverseLinkEnabled)
        {
            addReverseLink(newTarget, bf);
        }
        if (!noCompress)
        {
            ufs.addNewFile(bf);
        }
        return braf;
    }

    /** Lists a link file in its target's reverse links (header and index), once. */
    protected void addReverseLink(String target, BackupFile linkFile)
    {
        BackupFile source;
        try
        {
            source = getTargetFile(target);
        }
        catch (IOException e)
        {
            return;
        }
        String link = buildReverseLink(linkFile.getInBackupJob(), linkFile.getBackupJob(), linkFile.getFullPath(), linkFile.getType(), true);
        ArrayList<BackupFileLink> links = BackupFileLinks.parse(source.getReverseLink());
        for (BackupFileLink l : links)
        {
            if (l.getKey().equals(BackupFileLink.parse(link).getKey()))
            {
                return;
            }
        }
        links.add(BackupFileLink.parse(link));
        source.setReverseLink(BackupFileLinks.join(links));
        updateHeader(source);
        saveIndexEntry(source);
    }

    /**
     * Rewrites the header of an upload once its data is complete (v7 updateFileHeader): the
     * entry takes the final checksum, crypto, sizes and delta fields, its header goes to the
     * given handle (at its header position) and it is saved to the index. The entry is returned.
     */
    public BackupFile writeBackupFileHeader(String inBackupJob, String clientPath, String fileType, String backupJob, String lastModified, long checksum, String crypto, boolean complete, String originalSize, long rawDataSize, long backupFileSize, int reserved, int headerVersion, String fullBackupJob, String fullCrypto, String fullCompressedSize, String numOfDeltaMade, String deltaBlockSize, String fullCryptoHeader, String oldTarget, String newTarget, String exMailId, String exMailFrom, String exMailTo, String targetLastModified, String targetChecksum, String targetOriginalSize, boolean noCompress, BufferedRandomAccessFile out)
        throws IOException
    {
        BackupFile bf = getBackupFile(inBackupJob, clientPath, fileType, backupJob);
        if (bf == null)
        {
            throw new BackupFileNotFoundException(MessageFormat.format("[BackupFileSystem.writeBackupFileHeader] Cannot get backup file. InBackupJob=''{0}'' Path=''{1}'' Type=''{2}'' BackupByJob=''{3}''", inBackupJob, clientPath, fileType, backupJob));
        }
        bf.setLastModified(lastModified);
        bf.setChecksum(checksum);
        bf.setCrypto(crypto);
        bf.setCompleted(complete);
        if (bf.isFile())
        {
            bf.setFileSize(backupFileSize);
            bf.setOriginalFileSize(toLong(originalSize, rawDataSize));
            bf.setActualOrgFileSize(isSet(originalSize) ? originalSize : Long.toString(rawDataSize));
        }
        else
        {
            bf.setFileSize(0L);
            bf.setOriginalFileSize(0L);
        }
        bf.setNumOfDeltaMade((int) toLong(numOfDeltaMade, bf.getNumOfDeltaMade()));
        bf.setDeltaBlockSize((int) toLong(deltaBlockSize, bf.getDeltaBlockSize()));
        if (isSet(fullBackupJob))
        {
            bf.setFullBackupJob(fullBackupJob);
        }
        if (isSet(fullCrypto))
        {
            bf.setFullCrypto(fullCrypto);
        }
        if (isSet(fullCompressedSize))
        {
            bf.setFullBackupFileSize(toLong(fullCompressedSize, 0L));
        }
        if (isSet(exMailId))
        {
            bf.setExMailId(exMailId);
        }
        if (isSet(exMailFrom))
        {
            bf.setExMailFrom(exMailFrom);
        }
        if (isSet(exMailTo))
        {
            bf.setExMailTo(exMailTo);
        }
        if (isSet(newTarget))
        {
            bf.setTarget(newTarget);
        }
        long position = out.getFilePointer();
        out.seek(0L);
        bf.writeHeader(out);
        out.seek(position);
        saveIndexEntry(bf);
        return bf;
    }

    /**
     * Removes an entry from the set (index and, unless indexOnly, its stored file), reported to
     * ufs as deleted. Where the set keeps reverse links, the link files they list go with it,
     * except in a CDP run (cdp: its entries are replaced as they change, the links stay for the
     * next version). True when an entry was removed. BackupFileManager removes a file with its
     * checksum pair through it (F with C, D/I with CD), as BackupSetBfs.deleteWithChecksumPair.
     */
    public boolean removeFromBfs(String inBackupJob, String clientPath, String fileType, String backupJob, BackupFileSet ufs, boolean indexOnly, boolean cdp)
    {
        boolean removeLinks = reverseLinkEnabled && !cdp;
        BackupFile bf = getBackupFile(inBackupJob, clientPath, fileType, backupJob);
        if (bf == null)
        {
            return false;
        }
        if (removeLinks && isSet(bf.getReverseLink()))
        {
            for (BackupFileLink link : BackupFileLinks.parse(bf.getReverseLink()))
            {
                removeFromBfs(link.getInBackupJob(), link.getFullPath(), link.getType(), link.getBackupJob(), ufs, indexOnly, true);
            }
        }
        deleteBackupFile(inBackupJob, bf);
        if (!indexOnly)
        {
            deleteStoredFile(bf.getFile());
        }
        ufs.addDeletedFile(bf);
        ufs.addOldFile(bf);
        return true;
    }

    /** Deletes an entry and its stored file (v7 deleteBackupFile(job, path, type, backup job, collector, cdp)); in a CDP run its links stay. */
    public boolean deleteBackupFile(String inBackupJob, String clientPath, String fileType, String backupJob, BackupFileSet ufs, boolean cdp)
    {
        return removeFromBfs(inBackupJob, clientPath, fileType, backupJob, ufs, false, cdp);
    }

    /** Removes one entry from the set: index only, or with its stored file; the link files that name it are left to the caller (as BackupSetBfs.deleteLink does). */
    public boolean removeBackupFile(String inBackupJob, String clientPath, String fileType, BackupFileSet ufs, String backupJob, boolean indexOnly)
    {
        return removeFromBfs(inBackupJob, clientPath, fileType, backupJob, ufs, indexOnly, true);
    }

    /** Removes every Current version of a path of one type (the owner's recursive removal), with their stored files. */
    public void removeEntry(String loginName, String clientPath, String fileType, BackupFileSet ufs)
    {
        boolean dir = "T".equals(fileType);
        for (BackupFile bf : listFileVersions("Current", clientPath, fileType, dir, !dir))
        {
            if (clientPath.equals(bf.getFullPath()))
            {
                removeFromBfs("Current", clientPath, bf.getType(), bf.getBackupJob(), ufs, false, false);
            }
        }
    }

    /**
     * Deletes a path from Current for a backup job: a folder that still holds entries is a
     * conflict unless force is set (then everything under it goes first); a general delete takes
     * every version of the path, else only those of the type given.
     */
    public void deletePath(String clientPath, String backupJob, String fileType, boolean force, BackupFileSet ufs, boolean isGeneral)
        throws BackupFileConflictException
    {
        BackupFile dir = getBackupFile("Current", clientPath, "T", "");
        if (dir != null && (isGeneral || "T".equals(fileType)))
        {
            if (!isEmptyDirectory("Current", clientPath))
            {
                if (!force)
                {
                    throw new BackupFileConflictException("[BackupFileSystem.deletePath] Folder not empty. Path='" + clientPath + "' BackupJob='" + backupJob + "'");
                }
                for (BackupFile child : drain(listJobFiles("Current", clientPath)))
                {
                    deletePath(child.getFullPath(), backupJob, child.getType(), true, ufs, true);
                }
            }
            removeEntry(getUserName(), clientPath, "T", ufs);
        }
        if (isGeneral)
        {
            for (BackupFile bf : drain(listFiles("Current", BackupFile.getParent(clientPath) == null ? "" : BackupFile.getParent(clientPath), true, null, false, true, 0L, false, Long.MAX_VALUE)))
            {
                if (clientPath.equals(bf.getFullPath()))
                {
                    removeFromBfs("Current", clientPath, bf.getType(), bf.getBackupJob(), ufs, false, false);
                }
            }
        }
        else if (!"T".equals(fileType))
        {
            removeEntry(getUserName(), clientPath, fileType, ufs);
        }
    }

    /**
     * Moves the Current version of a path into a backup job's folder (the retention of a changed
     * or deleted file): the entry leaves Current, takes the new type and the target's fields that
     * are given, its stored file moves to the job's folder and it goes into that job's index. An
     * entry already in the job is replaced unless append is set (then it is kept and the Current
     * version is dropped). Nothing is moved when Current has no such version.
     */
    public void moveFile(String backupJob, String clientPath, String fileType, String newFileType, String lastModified, String crypto, String originalSize, BackupFileSet ufs, boolean append)
    {
        BackupFile from = getBackupFile("Current", clientPath, fileType, "");
        if (from == null)
        {
            return;
        }
        String type = isSet(newFileType) ? newFileType : fileType;
        BackupFile existing = getBackupFile(backupJob, clientPath, type, from.getBackupJob());
        if (existing != null && append)
        {
            removeFromBfs("Current", clientPath, fileType, from.getBackupJob(), ufs, false, true);
            return;
        }
        if (existing != null)
        {
            removeFromBfs(backupJob, clientPath, type, from.getBackupJob(), ufs, false, true);
        }
        File oldFile = from.getFile();
        BackupFile to = new BackupFile(from);
        deleteBackupFile("Current", from);
        to.setInBackupJob(backupJob);
        to.setType(type);
        to.setHashedName("");
        place(to);
        if (isSet(lastModified))
        {
            to.setLastModified(lastModified);
        }
        if (isSet(crypto))
        {
            to.setCrypto(crypto);
        }
        if (toLong(originalSize, 0L) > 0L)
        {
            to.setOriginalFileSize(toLong(originalSize, 0L));
        }
        File newFile = to.getFile();
        if (oldFile != null && newFile != null && !oldFile.equals(newFile))
        {
            File dir = newFile.getParentFile();
            if (fileStore != null)
            {
                fileStore.mkdirs(dir.getPath());
                fileStore.renameFile(oldFile.getPath(), newFile.getPath());
            }
            else
            {
                FileUtil.mkdirs(dir);
                oldFile.renameTo(newFile);
            }
        }
        updateHeader(to);
        insertBackupFile(backupJob, to);
        ufs.addOldFile(from);
        ufs.addNewFile(to);
    }

    /**
     * Copies a stored version into Current for a backup job (the new type given): a link type
     * (LD, LC) becomes a link file naming the version (listed back in its reverse links when they
     * are kept), any other type a copy of its stored file. The size of the new stored file comes
     * back; a missing version gives 0, or BackupFileNotFoundException with terminateOnFailure.
     */
    @SneakyThrows(IOException.class)
    public long copyFile(String sourceInBackupJob, String clientPath, String sourceBackupJob, String sourceType, String backupJob, String lastModified, String crypto, String fileType, BackupFileSet ufs, boolean terminateOnFailure)
    {
        BackupFile source = getBackupFile(sourceInBackupJob, clientPath, sourceType, sourceBackupJob);
        if (source == null)
        {
            if (terminateOnFailure)
            {
                throw new BackupFileNotFoundException("[BackupFileSystem.copyFile] Source not found. InBackupJob='" + sourceInBackupJob + "' Path='" + clientPath + "' Type='" + sourceType + "' BackupJob='" + sourceBackupJob + "'");
            }
            return 0L;
        }
        String type = isSet(fileType) ? fileType : sourceType;
        BackupFile copy = new BackupFile(source);
        copy.setInBackupJob("Current");
        copy.setBackupJob(backupJob);
        copy.setType(type);
        copy.setExistAfter(backupJob);
        copy.setReverseLink("");
        copy.setHashedName("");
        place(copy);
        if (isSet(lastModified))
        {
            copy.setLastModified(lastModified);
        }
        if (isSet(crypto))
        {
            copy.setCrypto(crypto);
        }
        if (getBackupFile("Current", clientPath, type, backupJob) != null)
        {
            removeFromBfs("Current", clientPath, type, backupJob, ufs, false, false);
        }
        boolean link = "LD".equals(type) || "LC".equals(type);
        if (link)
        {
            copy.setTarget(toLinkPath(source.getInBackupJob(), source.getBackupJob(), source.getFullPath(), source.getType()));
            copy.setFileSize(HEADER_SIZE);
            BufferedRandomAccessFile out = openStoredFile(copy.getFile());
            try
            {
                copy.writeHeader(out);
            }
            finally
            {
                out.closeFile(true);
            }
        }
        else
        {
            File dir = copy.getFile().getParentFile();
            if (fileStore != null)
            {
                fileStore.mkdirs(dir.getPath());
                fileStore.copyFile(source.getFile().getPath(), copy.getFile().getPath(), true);
            }
            else
            {
                FileUtil.mkdirs(dir);
                java.nio.file.Files.copy(source.getFile().toPath(), copy.getFile().toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            updateHeader(copy);
        }
        insertBackupFile("Current", copy);
        if (link && reverseLinkEnabled)
        {
            addReverseLink(copy.getTarget(), copy);
        }
        ufs.addNewFile(copy);
        return copy.getFile().length();
    }

    /**
     * Sets the last-modified and crypto of the Current version of a path (header and index,
     * reported to ufs); an incomplete version is left unless force is set.
     */
    public void updateAttributes(String clientPath, String backupJob, String lastModified, String crypto, String fileType, BackupFileSet ufs, boolean force)
    {
        BackupFile bf = getBackupFile("Current", clientPath, fileType, "");
        if (bf == null || (!bf.isCompleted() && !force))
        {
            return;
        }
        if (isSet(lastModified))
        {
            bf.setLastModified(lastModified);
        }
        if (isSet(crypto))
        {
            bf.setCrypto(crypto);
        }
        bf.setLatestBackupJob(backupJob);
        updateHeader(bf);
        saveIndexEntry(bf);
        ufs.addUpdated(bf);
    }

    /**
     * Points the Current link file of a path at the request's new target (its old target must
     * match unless force is set) and takes the crypto given; repair lists the link in the new
     * target's reverse links.
     */
    public void updateLink(String clientPath, String backupJob, BlockRequest request, String crypto, String fileType, BackupFileSet ufs, boolean force, boolean repair)
    {
        BackupFile bf = getBackupFile("Current", clientPath, fileType, "");
        if (bf == null || !isSet(request.getNewTarget()))
        {
            return;
        }
        if (!force && isSet(request.getOldTarget()) && !request.getOldTarget().equals(bf.getTarget()))
        {
            return;
        }
        bf.setTarget(request.getNewTarget());
        if (isSet(crypto))
        {
            bf.setCrypto(crypto);
        }
        bf.setLatestBackupJob(backupJob);
        updateHeader(bf);
        saveIndexEntry(bf);
        if (repair)
        {
            addReverseLink(request.getNewTarget(), bf);
        }
        ufs.addUpdated(bf);
    }

    /**
     * Marks a folder of a job as still there in a backup job (its latest backup job); a folder
     * with no entry is created for that job (reported to ufs).
     */
    @SneakyThrows(IOException.class)
    public void updateParentDirectory(String inBackupJob, String clientPath, String backupJob, BackupFileSet ufs)
    {
        BackupFile dir = getBackupFile(inBackupJob, clientPath, "T", "");
        if (dir == null)
        {
            ufs.addNewFile(createDirectory(inBackupJob, clientPath, backupJob));
            return;
        }
        if (!backupJob.equals(dir.getLatestBackupJob()))
        {
            dir.setLatestBackupJob(backupJob);
            saveIndexEntry(dir);
        }
    }

    /**
     * Gives a folder entry made under a placeholder backup job (rebuildPath2Root's
     * "1970-01-01-00-00-00") the real backup job: the placeholder entry is replaced by one of the
     * backup job, with its header.
     */
    @SneakyThrows(IOException.class)
    public void repairDirectory(String inBackupJob, String placeholderJob, String clientPath, String fileType, String backupJob)
    {
        BackupFile dir = getBackupFile(inBackupJob, clientPath, fileType, placeholderJob);
        if (dir == null)
        {
            return;
        }
        deleteBackupFile(inBackupJob, dir);
        deleteStoredFile(dir.getFile());
        dir.setBackupJob(backupJob);
        dir.setExistAfter(backupJob);
        dir.setLatestBackupJob(backupJob);
        dir.setHashedName("");
        place(dir);
        BufferedRandomAccessFile out = openStoredFile(dir.getFile());
        try
        {
            dir.writeHeader(out);
        }
        finally
        {
            out.closeFile(true);
        }
        insertBackupFile(inBackupJob, dir);
    }

    /**
     * The path an entry was at before a folder above it moved: the nearest folder above the
     * path (the path itself first) that is a link in one of the jobs gives its target's path, with
     * the rest of the path below it. Links already followed (seen) are not followed again. The
     * path itself comes back when nothing moved.
     */
    public String resolveMovedPath(String clientPath, String backupJob, ArrayList<String> jobs, ArrayList<Object> seen)
    {
        String rest = "";
        for (String path = clientPath; path != null && path.length() > 0; path = BackupFile.getParent(path))
        {
            for (String job : jobs)
            {
                if (!"Current".equals(job) && isSet(backupJob) && job.compareTo(backupJob) < 0)
                {
                    continue;
                }
                for (BackupFile bf : listFileVersions(job, path, "LD", false, true))
                {
                    String target = bf.getTarget();
                    if (!path.equals(bf.getFullPath()) || !isSet(target) || seen.contains(target))
                    {
                        continue;
                    }
                    seen.add(target);
                    String moved;
                    try
                    {
                        moved = BackupFileLink.parse(target).getFullPath() + rest;
                    }
                    catch (Exception e)
                    {
                        continue;
                    }
                    return resolveMovedPath(moved, backupJob, jobs, seen);
                }
            }
            String name = path.substring(BackupFile.getParent(path) == null ? 0 : BackupFile.getParent(path).length());
            rest = name + rest;
        }
        return clientPath;
    }

    // ---- the sets of a user home, and a set's own summaries (BackupFileManager's calls) ----

    /** The folder of a user's backup sets: &lt;user home&gt;/files. */
    public static File getBackupSetsDir(String userHome)
    {
        return new File(userHome, "files");
    }

    /** The home (index folder) of a backup set of a user: &lt;user home&gt;/files/&lt;set id&gt;. */
    public static File getIndexDir(String userHome, String backupSetId)
    {
        return BackupSetBasic.getBackupSetDir(userHome, backupSetId, null);
    }

    /** The folders in a folder, by name (through the storage given, or the disk when none is). */
    private static List<String> listFolders(FileStorage storage, File dir)
    {
        ArrayList<String> names = new ArrayList<String>();
        if (storage != null)
        {
            List<FileInfo2> files = storage.listFiles(dir.getPath());
            if (files != null)
            {
                for (FileInfo2 f : files)
                {
                    if (f.isDirectory())
                    {
                        names.add(f.getName());
                    }
                }
            }
        }
        else
        {
            File[] files = dir.listFiles();
            if (files != null)
            {
                for (File f : files)
                {
                    if (f.isDirectory())
                    {
                        names.add(f.getName());
                    }
                }
            }
        }
        Collections.sort(names);
        return names;
    }

    /** The ids of a user's backup sets: the folders of its sets folder named by a number (the ids AccessManager opens). */
    public static List<String> listBackupSets(FileStorage storage, String userHome)
    {
        ArrayList<String> ids = new ArrayList<String>();
        for (String name : listFolders(storage, getBackupSetsDir(userHome)))
        {
            if (name.matches("\\d+"))
            {
                ids.add(name);
            }
        }
        return ids;
    }

    /** The job folders of a backup set: Current and the dated jobs ("yyyy-MM-dd-HH-mm-ss"), in name order. */
    public static List<String> listBackupJobs(FileStorage storage, String userHome, String backupSetId)
    {
        ArrayList<String> jobs = new ArrayList<String>();
        for (String name : listFolders(storage, getIndexDir(userHome, backupSetId)))
        {
            if ("Current".equals(name) || name.matches("\\d{4}(-\\d{2}){5}"))
            {
                jobs.add(name);
            }
        }
        return jobs;
    }

    /** The newest dated backup job the index holds; null when it holds none. */
    public String getLastBackupJob()
    {
        String last = null;
        for (String job : getBackupJobs())
        {
            if (job.matches("\\d{4}(-\\d{2}){5}") && (last == null || job.compareTo(last) > 0))
            {
                last = job;
            }
        }
        return last;
    }

    /** Whether the index holds any backup job. */
    public boolean hasBackupJobs()
    {
        return !getBackupJobs().isEmpty();
    }

    /** Whether the index must be rebuilt before it is read: it is corrupted, or it is not open. */
    public boolean needsRebuild()
    {
        return isIndexCorrupted() || isClosed();
    }

    /**
     * A stream of one of the set's index files (&lt;name&gt;.bdb in its index folder, v7
     * openInputStream); with commit, the index's pending rows are written first.
     */
    public InputStream openStream(String name, boolean commit) throws IOException
    {
        if (commit && !isClosed())
        {
            commitIndex();
        }
        File f = new File(indexDir, name + ".bdb");
        return fileStore != null ? fileStore.getInputStream(f.getPath()) : new FileInputStream(f);
    }

    /** The Current entry of a path (v7 findBackupFileByPath): its file, else its folder; null when neither. */
    public BackupFile findFileByPath(String clientPath)
    {
        BackupFile bf = getBackupFile("Current", clientPath, "F", "");
        return bf != null ? bf : getBackupFile("Current", clientPath, "T", "");
    }

    /** The latest full file of a path in Current (v7 getFullBackupFile); null when none. */
    public BackupFile findFullBackupFile(String clientPath)
    {
        return getBackupFile("Current", clientPath, "F", "");
    }

    /** The latest link-with-data file (LD) of a path in a job: the link that stands for a full file. */
    public BackupFile getLinkToFull(String inBackupJob, String clientPath)
    {
        return getBackupFile(inBackupJob, clientPath, "LD", "");
    }

    /** The link files of one type at a path in a job, in backup-job order; incomplete ones only when asked. */
    public List<BackupFile> listLinkFiles(String inBackupJob, String clientPath, String linkType, boolean includeIncomplete)
    {
        ArrayList<BackupFile> links = new ArrayList<BackupFile>();
        for (BackupFile bf : listFileVersions(inBackupJob, clientPath, linkType, false, true))
        {
            if (clientPath.equals(bf.getFullPath()) && linkType.equals(bf.getType()) && (includeIncomplete || bf.isCompleted()))
            {
                links.add(place(bf));
            }
        }
        return links;
    }

    /** Deletes a backup job: its entries leave the index and its folder is deleted. */
    public void deleteJobDir(String backupJob)
    {
        for (BackupFile bf : drain(listJobFiles(backupJob, "")))
        {
            deleteBackupFile(backupJob, bf);
        }
        File dir = getBackupJobDir(backupJob);
        try
        {
            if (fileStore != null)
            {
                fileStore.deleteDirectory(dir.getPath());
            }
            else
            {
                FileUtil.deleteTree(dir);
            }
        }
        catch (IOException e)
        {
            logger.fireSystemErrorEvent("[BackupFileSystem.deleteJobDir] Unable to delete '" + dir.getPath() + "'. Error=" + e.getMessage());
        }
    }


	/**
	 * The replication the set's files go to (the open-BFS constructor's job; null when the set is
	 * not replicated): the resource the header writes report to (v7 writeBackupHeader's sender config).
	 */
	protected ReplicationJob resourceManager;

	/**
	 * The open-BFS constructor (the 007 BackupSetBfs's super call): the set's owner, id and home
	 * folder (its job folders and its index), whether link targets keep reverse links, the
	 * replication job, the user name its log lines carry, and its events. The set is opened for
	 * writing; its index lives in its home (as BackupFileManager.getIndexStream reads it), and its
	 * name is its id until the owner names it. The index's last flag is the one the bdb2 BlockDB
	 * takes as allow-create (007's default, true): a new set's index is created.
	 */
	public BackupFileSystem(String ownerName, String backupSetId, String backupSetHome, boolean reverseLinkEnabled, ReplicationJob replicationJob, String userName, GeneralEvent generalEvent, CorruptedIndexEvent corruptedEvent)
	{
		super(backupSetId, backupSetId, backupSetHome, new File(backupSetHome), "rw", generalEvent, corruptedEvent, true);
		this.logPath = backupSetHome;
		this.ownerName = ownerName == null ? "" : ownerName;
		this.userName = userName == null ? "" : userName;
		this.reverseLinkEnabled = reverseLinkEnabled;
		this.resourceManager = replicationJob;
	}

	public ReplicationJob getReplicationJob()
	{
		return resourceManager;
	}

	/**
	 * Rewrites an entry's header in its stored file through the storage given (v7
	 * writeBackupHeader(file, sender config, file cache)): the write is logged for replication
	 * (writeHeader(true)) only while the replication's sender job is active, else written plain.
	 */
	public void updateHeader(BackupFile bf, ReplicationJob replication, FileStorage storage)
	{
		if (storage != null)
		{
			bf.setLFS(storage);
		}
		place(bf);
		boolean replicating = replication != null && replication.getJob() != null && replication.isJobActive(replication.getJob());
		bf.writeHeader(replicating);
	}

}

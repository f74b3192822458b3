/*
 * Wraps local java.io.File operations so that, while the state store reports the cache as synced,
 * each change under one of the registered path entries is also recorded in an LfsJournal with an
 * id taken from the state store. Mutating calls hold a WriteTokenGate token while they work. sync,
 * unsync, recover and shutdown freeze the gate, so that no token is held while the journal is
 * replayed or reset and the state is saved. A stream returned by getOutputStream keeps its token
 * until onClose gives it back. After shutdown sets the closed flag, each operation that checks
 * that flag throws LfsException with the frozen message.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.afc.io.RandomAccessSource;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.LocalFileUtil;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

class LoggedFileSystem extends PathUtil implements LoggedFileSystemApi
{
    private static final LfsMessages MESSAGES = new LfsMessages();

    /**
     * Set by shutdown and never cleared in this class. Most entry points check it before doing any
     * work.
     */
    private boolean closed = false;

    private File root;

    /**
     * Holds the persistent flags that the constructor and the sync methods read and write: active,
     * dirty, synced, generation, sequence and lastSync. It also hands out journal entry ids.
     */
    private StateStore stateStore;

    private FileEntries fileEntries;

    private LfsJournal journal;

    /**
     * Counts in-progress writes. Its monitor is this object, so the synchronized methods here and
     * the gate's waits contend for the same lock.
     */
    private WriteTokenGate tokenGate;

    /**
     * LfsPathEntry roots whose subtrees are journaled. isLoggedPath reads it under this object's
     * lock, and setPathEntries replaces it as a whole.
     */
    private Collection pathEntries = new ArrayList();

    private Collection entriesM = new ArrayList();

    private Collection entriesN = new ArrayList();

    private Collection entriesO = new ArrayList();

    private boolean enabled = true;

    private long sequence;

    /**
     * True only while setSynced is waiting in freezeWrites. isInSync exposes it.
     */
    private boolean inSync;

    /**
     * Static, so every instance shares it. The first constructor that runs with trace or verbose
     * on creates it and starts its thread.
     */
    private static DebugLogger logger;

    private Comparator ascComparator = new Comparator()
    {
        public int compare(Object o1, Object o2)
        {
            if ((o1 != null) && (o2 != null))
            {
                String file1 = (String)o1;
                String file2 = (String)o2;
                return (file1.compareTo(file2));
            }
            else
                return 0;
        }
    };

    private Comparator descComparator = new Comparator()
    {
        public int compare(Object o1, Object o2)
        {
            if ((o1 != null) && (o2 != null))
            {
                String file1 = (String)o1;
                String file2 = (String)o2;
                return (file2.compareTo(file1));
            }
            else
                return 0;
        }
    };

    /**
     * Builds the collaborators in dependency order: the gate needs this object, FileEntries needs
     * the state store's base dir, and the journal needs the state store. It then picks the
     * start-up path. Active and dirty means recover and switch logging off. Active, clean and
     * synced means replay the journal, with recover as the fallback if replay fails. Inactive
     * always means recover. Only sync sets dirty, and only unsync and recover clear it.
     */
    public LoggedFileSystem(File root, File stateFile, LfsConfig config)
    {
        this.root = root;
        stateStore = new StateStoreImpl(root, this, stateFile);
        tokenGate = new WriteTokenGate(this);
        fileEntries = new FileEntries(stateStore.getBaseDir());
        this.journal = new LfsJournal(stateStore, config);

        // The null check makes later instances reuse the running logger. The file name is
        // relative, so the file is created in the process working directory.
        if ((traceEnabled || verboseEnabled) && logger == null)
        {
            File file = new File("DebugLFS.txt");
            logger = new DebugLogger(file, 5 * 1024 * 1024, 20, 10000);
            if (traceEnabled || verboseEnabled)
                System.out.println("[" + Thread.currentThread().getName() + "] " +
                                   DateParser.getCurrentTime() + "[" + "LFS" + "] " + "Starting logger with file " +
                                   file.getAbsolutePath());

            Thread loggerThread = new Thread(logger);
            loggerThread.start();
        }

        if (isLoggingEnabled())
        {
            if (needsRecovery())
            {
                recover();
                // Once logging is off, the next start takes the final else branch and recovers
                // again, until shutdown or setLoggingEnabled(true) marks the store active.
                setLoggingEnabled(false);
            }
            else if (isSynced())
            {
                try
                {
                    // Replays the journal left by the previous run. Any IOException from the
                    // replay throws that state away through recover().
                    journal.replay();
                }
                catch (IOException ioex)
                {
                    if (traceEnabled)
                        ioex.printStackTrace();
                    recover();
                }
            }
        }
        else
        {
            recover();
        }
    }

    /**
     * Freezes writes so that no token holder is mid-operation. It then reopens the journal, marks
     * the store active and saves, before setting closed. Marking it active is what lets the next
     * constructor replay rather than recover unconditionally. The unfreeze in finally wakes
     * blocked writers, which then fail on the closed check.
     */
    public void shutdown() throws LfsException
    {
        tokenGate.freezeWrites();
        try
        {
            journal.open();
            stateStore.setActive(true);
            stateStore.save();
            closed = true;
            if (traceEnabled && logger != null)
                logger.flush();
        }
        finally
        {
            tokenGate.unfreezeWrites();
        }
    }

    public final LfsJournal getJournal()
    {
        return journal;
    }

    public final StateStore getStateStore()
    {
        return stateStore;
    }

    /**
     * Reads the disk directly and takes no token. The closed check is its only link to the gate or
     * journal state.
     */
    public boolean isDirectory(String s) throws LfsException
    {
        if (closed)
            throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));

        File file = new File(s);
        return file.isDirectory();
    }

    public boolean isFile(String s) throws IOException
    {
        if (closed)
            throw new IOException(MESSAGES.getMessage(LfsMessages.frozenMessageId));

        File file = new File(s);
        return file.isFile();
    }

    public final boolean isLoggingEnabled()
    {
        return stateStore.isActive();
    }

    public final void setLoggingEnabled(boolean b)
    {
        stateStore.setActive(b);
    }

    /**
     * Clears dirty and resets through setSynced(false), which freezes writes, empties the journal
     * and zeroes generation and open count. If that throws LfsException, the finally block instead
     * marks the store unsynced and writes -1 for generation and sequence. These differ from the
     * zeros a normal reset writes, so a resync is forced.
     */
    public synchronized void recover()
    {
        boolean errorFlag = false;
        try
        {
            stateStore.setDirty(false);
            setSynced(false);
        }
        catch (LfsException lfsex)
        {
            errorFlag = true;
        }
        finally
        {
            if (errorFlag == true)
            {
                //If there is an error, set the lfs cache definitely
                //out of sync, force a resync.
                stateStore.setSynced(false);
                stateStore.setGeneration((short)-1); //non zero
                stateStore.setSequence(-1); //non zero
                stateStore.save();
            }
        }
    }

    public final synchronized boolean isSynced()
    {
        return stateStore.isSynced();
    }

    public final synchronized boolean needsRecovery()
    {
        return stateStore.isDirty();
    }

    /**
     * For true, it does nothing if already synced. Otherwise it waits for every token to drain,
     * replays the journal, stamps lastSync with the current time, marks the store synced and
     * saves. For false, it always runs: it marks the store unsynced, reopens and resets the
     * journal, and zeroes lastSync, open count and generation. In both branches the gate stays
     * frozen across the state change and finally unfreezes it. An IOException becomes an
     * LfsException that carries only the message.
     */
    public void setSynced(boolean b) throws LfsException
    {
        if (b == true)
        {
            if (isSynced() == false)
            {
                // writes must be stopped before we replay the log
                inSync = true;
                try
                {
                    tokenGate.freezeWrites();
                }
                finally
                {
                    inSync = false;
                }

                try
                {
                    journal.replay();
                    stateStore.setLastSync(System.currentTimeMillis());
                    stateStore.setSynced(b);
                    stateStore.save();
                }
                catch (IOException ioex)
                {
                    if (traceEnabled)
                        ioex.printStackTrace();
                    throw new LfsException(ioex.getMessage());
                }
                finally
                {
                    tokenGate.unfreezeWrites();
                }
            }
        }
        else
        {
            inSync = true;
            try
            {
                tokenGate.freezeWrites();
            }
            finally
            {
                inSync = false;
            }

            try
            {
                stateStore.setSynced(b);
                journal.open();
                journal.reset(); // clear whatever left in LFS
                stateStore.setLastSync(0);
                stateStore.setOpenCount((short)0);
                stateStore.setGeneration((short)0);
                stateStore.save();
            }
            catch (IOException ioex)
            {
                throw new LfsException(ioex.getMessage());
            }
            finally
            {
                tokenGate.unfreezeWrites();
            }
        }
    }

    public long getSequence()
    {
        return stateStore.getSequence();
    }

    /**
     * Turns journaling on. setSynced(true) replays the journal and marks the store synced. Dirty
     * is then set and saved, so a restart before unsync or recover is treated by the constructor
     * as needing recovery. The generation is read and written back unchanged, which keeps the
     * value reached by earlier syncs.
     */
    public final synchronized void sync() throws LfsException
    {
        if (closed)
            throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));

        try
        {
            setSynced(true);
            // Now restart file system logging
            log("started lfMgr");

            //Do not reset generation if the lfs
            //has been sync already.
            short openCount = stateStore.getGeneration();
            stateStore.setGeneration(openCount);
            stateStore.setDirty(true);
            stateStore.save();
        }
        catch (IOException ioex)
        {
            throw new LfsException("[LoggedFileSystemDefault.sync] Error=" +
                                    ioex.getMessage());
        }
    }

    public final synchronized void freeze() throws LfsException
    {
        tokenGate.freezeWrites();
    }

    public final void unfreeze()
    {
        tokenGate.unfreezeWrites();
    }

    /**
     * Clears only the dirty flag, under a frozen gate. The synced state and the journal stay as
     * they are, so the next constructor can replay them instead of recovering.
     */
    public final synchronized void unsync() throws LfsException
    {
        if (closed)
            throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));

        tokenGate.freezeWrites();
        try
        {
            //If unsync, set the lfs cache definitely
            //out of sync
            stateStore.setDirty(false);
            stateStore.save();
        }
        catch (IOException ioex)
        {
            if (traceEnabled)
                ioex.printStackTrace();
            throw new LfsException("[LoggedFileSystemDefault.unsync] Error=" +
                                    ioex.getMessage());
        }
        finally
        {
            tokenGate.unfreezeWrites();
        }
    }

    /**
     * Takes no token and does not freeze the gate. It only asks the journal to write out its
     * pending entries.
     */
    public void flush() throws LfsException, EOFException
    {
        if (closed)
            throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));

        journal.flushPending();
    }

    @SneakyThrows
    public List list(String s)
    {
        if (closed)
            throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));
        return listAt(s, System.currentTimeMillis());
    }

    /**
     * The listing is read from File.listFiles at call time, in an order the JDK does not define.
     * listFiles returns null for a non-directory or on an I/O error, and that case gives an empty
     * list.
     */
    public List listAt(String s, long timestamp) throws LfsException
    {
        if (closed)
            throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));

        File f = new File(s);
        File[] adirfile = f.listFiles();
        if (adirfile == null)
            return new ArrayList(1);
        ArrayList arraylist = new ArrayList(adirfile.length);

        int i = 0;
        for (i = 0; i < adirfile.length; i++)
        {
            arraylist.add(fileEntries.create(adirfile[i]));
        }
        return arraylist;
    }

    public InputStream getInputStream(String s) throws LfsException, FileNotFoundException
    {
        if (closed)
            throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));
        return new LfsInputStream(this, s);
    }

    public InputStream getInputStream(String s, int size) throws LfsException, FileNotFoundException
    {
        if (closed)
            throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));
        return new LfsInputStream(this, s, size);
    }

    public OutputStream getOutputStream(String path, boolean append) throws IOException
    {
        return getOutputStream(path, append, true);
    }

    public OutputStream getOutputStream(String path, boolean append, boolean bPossibleToLog) throws IOException
    {
        return getOutputStream(path, append, bPossibleToLog, "");
    }

    /**
     * Takes a write token that the returned stream keeps. onClose gives it back unless flags is 1;
     * if building the stream fails, the catch gives it back instead. When the store is synced, the
     * caller allows logging and the path is journaled, an open entry with the append flag is
     * recorded before the stream is built. When synced and the path is not journaled,
     * bPossibleToLog is forced to false so the stream's writes skip the journal. When unsynced,
     * the caller's value passes through unchanged.
     */
    public OutputStream getOutputStream(String path, boolean append, boolean bPossibleToLog, String message) throws IOException
    {
        if (traceEnabled)
            log("[LFS.getOutputStream] " + path);

        if (closed)
            throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));

        tokenGate.acquireWriteToken("getOutputStream, file: " + path + ", message: " + message);

        try
        {
            long timestamp = System.currentTimeMillis();
            OutputStream os = null;
            if (isSynced() == true && bPossibleToLog == true)
            {
                if (isLoggedPath(path))
                {
                    journal.record(stateStore.getNextId(), timestamp, path, append);
                    os = null;
                }
            }

            if (isSynced() && !isLoggedPath(path))
                bPossibleToLog = false;

            return new LfsOutputStream(this, path, append, os, bPossibleToLog);
        }
        catch (Exception ex)
        {
            // No stream exists to call onClose, so the token is released here to keep the count
            // balanced. Non-IO exceptions are rewrapped with only their message.
            tokenGate.releaseWriteToken("Exception in getOutputStream of file " + path);

            if (ex instanceof IOException)
                throw (IOException)ex;
            else
                throw new IOException((ex.getMessage()));
        }
    }

    /**
     * Makes the same journaling decision as getOutputStream and records the open mode instead of
     * the append flag, but it takes no write token. The limits, buffer size and allowUnsyncLfs are
     * passed through to the file object. Non-IO failures are wrapped with their cause kept.
     */
    @SneakyThrows
    public RandomAccessSource getRandomAccessFile(String path, String mode, int bufferSize, boolean bPossibleToLog, int readSizeLimitMB, int writeSizeLimitMB, boolean allowUnsyncLfs)
    {
        if (traceEnabled)
            log("[LFS.getRandomAccessFile] " + path);

        if (closed)
            throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));

        try
        {
            long timestamp = System.currentTimeMillis();
            RandomAccessSource rao = null;
            if (isSynced() == true && bPossibleToLog == true)
            {
                if (isLoggedPath(path))
                {
                    journal.record(stateStore.getNextId(), timestamp, path, mode);
                    rao = null;
                }
            }

            if (isSynced() && !isLoggedPath(path))
                bPossibleToLog = false;

            return new LfsRandomAccessFile(this, path, mode, rao, bufferSize, bPossibleToLog, readSizeLimitMB, writeSizeLimitMB, allowUnsyncLfs);
        }
        catch (Exception ex)
        {
            if (ex instanceof IOException)
                throw (IOException)ex;
            else
            {
                IOException ioex = new IOException((ex.getMessage()));
                ioex.initCause(ex);
                throw ioex;
            }
        }
    }

    /**
     * Only records the new time in the journal, through logLastModified. It does not change the
     * file's time and takes no token; updateLastModified is the variant that also sets the time on
     * disk.
     */
    public void setLastModified(String s, long l)
    {
        logLastModified(s, l, true);
    }

    /**
     * The closed check sits inside the logging branch. On a closed instance, a call that would not
     * journal returns without error.
     */
    @SneakyThrows
    public void logLastModified(String s, long l, boolean bPossibleToLog)
    {
        if (isSynced() == true && bPossibleToLog == true)
        {
            if (isLoggedPath(s))
            {
                if (closed)
                    throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));

                long timestamp = System.currentTimeMillis();
                journal.recordLastModified(stateStore.getNextId(), timestamp, s, l);
            }
        }
    }

    /**
     * Records the write described by l, abyte0, i and j in the journal only. No bytes reach the
     * disk here.
     */
    @SneakyThrows
    public void write(String s, long l, byte[] abyte0, int i, int j, boolean bPossibleToLog)
    {
        if (isSynced() == true && bPossibleToLog == true)
        {
            if (isLoggedPath(s))
            {
                if (closed)
                    throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));

                long timestamp = System.currentTimeMillis();
                journal.record(stateStore.getNextId(), timestamp, s, l, abyte0, i, j);
            }
        }
    }

    @SneakyThrows
    public void logRemove(String file, boolean bPossibleToLog)
    {
        if (isSynced() == true && bPossibleToLog == true)
        {
            if (isLoggedPath(file))
            {
                if (closed)
                    throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));
                long timestamp = System.currentTimeMillis();
                journal.recordDelete(stateStore.getNextId(), timestamp, file);
            }
        }
    }

    /**
     * Has no closed check and takes no token. File.length returns 0 for a missing file.
     */
    public long length(String s)
    {
        File f = new File(s);
        return f.length();
    }

    /**
     * With existsDebugEnabled set, it prints before and after the check and uses
     * LocalFileUtil.exists2 instead of File.exists.
     */
    public boolean exists(String s)
    {
        File f = new File(s);
        if (existsDebugEnabled)
        {
            System.out.println(new Date() + " : Check file '" + s + "' is exist ");
            boolean bExists = LocalFileUtil.exists2(f);
            System.out.println(new Date() + ": ''" + s + "' is exist " + bExists);
            return bExists;
        }
        else
        {
            boolean bExists = f.exists();
            return bExists;
        }

    }

    /**
     * Journals a creation as an open entry with append false, then an entry of the same shape as
     * the one onClose records, with flags 0 and length 0. Both are stamped with the new file's
     * modification time rather than the clock. Only the synced state and the path decide whether
     * they are logged.
     */
    @SneakyThrows
    public void createNewFile(String s)
    {
        tokenGate.acquireWriteToken("createNewFile, file: " + s);

        try
        {
            if (closed)
                throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));

            File newFile = new File(s);

            LocalFileUtil.createNewFile(newFile);

            if (isSynced() == true && isLoggedPath(s))
            {
                long lTimeStamp = newFile.lastModified();
                journal.record(stateStore.getNextId(), lTimeStamp, s, false);
                journal.record(stateStore.getNextId(), lTimeStamp, s, lTimeStamp,
                               (byte) 0, 0);
            }
        }
        finally
        {
            tokenGate.releaseWriteToken("createNewFile, file: " + s);
        }
    }

    /**
     * Takes a write token although it only reads, so it blocks while the gate is frozen.
     */
    public long getLastModified(String s) throws LfsException
    {
        tokenGate.acquireWriteToken("getLastModified, file: " + s);

        try
        {
            if (closed)
                throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));

            File f = new File(s);
            return f.lastModified();
        }
        finally
        {
            tokenGate.releaseWriteToken("getLastModified, file: " + s);
        }
    }

    public void updateLastModified(String s, long l)
    {
        setLastModified(s, l, true);
    }

    /**
     * The journal entry is recorded before the file's time changes. File.setLastModified's result
     * is ignored, so the entry stays even if that call fails.
     */
    @SneakyThrows
    public void setLastModified(String filename, long lastModifiedTime, boolean bPossibleToLog)
    {
        tokenGate.acquireWriteToken("setLastModified, file: " + filename);

        try
        {
            if (closed)
                throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));

            long timestamp = System.currentTimeMillis();

            log("[setLastModified] " + filename + " to time " + DateParser.format(new Date(lastModifiedTime),
                                                                                  "yyyy-MM-dd hh:mm:ss") +
                " is logging = " + isSynced() + ", bPossibleToLog = " + bPossibleToLog + ", isLoggedPath = " + isLoggedPath(filename));
            if (isSynced() == true && bPossibleToLog == true)
            {
                if (isLoggedPath(filename))
                {
                    journal.record(stateStore.getNextId(), timestamp, filename, lastModifiedTime);
                }
            }

            File f = new File(filename);
            f.setLastModified(lastModifiedTime);
        }
        finally
        {
            tokenGate.releaseWriteToken("setLastModified, file: " + filename);
        }
    }

    public boolean renameTo(String source, String dest)
    {
        return renameTo(source, dest, true);
    }

    /**
     * The rename runs first, and the entry is recorded whatever the rename returned. Only the
     * source path decides whether it is journaled. For example, moving a file from outside every
     * path entry into one records nothing.
     */
    @SneakyThrows
    public boolean renameTo(String source, String dest, boolean bPossibleToLog)
    {
        tokenGate.acquireWriteToken("renameTo fromPath:" + source + ", toPath: " + dest);

        try
        {
            if (closed)
                throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));

            boolean flag = false;
            long timestamp = System.currentTimeMillis();

            File destFile = new File(dest);
            File sourceFile = new File(source);
            flag = sourceFile.renameTo(destFile);
            if (isSynced() == true && bPossibleToLog == true)
            {
                if (isLoggedPath(source))
                {
                    journal.recordRename(stateStore.getNextId(), timestamp, source, dest);
                }
            }

            return flag;
        }
        finally
        {
            tokenGate.releaseWriteToken("renameTo fromPath:" + source + ", toPath: " + dest);
        }
    }

    public boolean delete(String s)
    {
        return delete(s, true);
    }

    /**
     * The delete runs first, and its result does not affect whether the entry is recorded.
     */
    @SneakyThrows
    public boolean delete(String filename, boolean bPossibleToLog)
    {
        tokenGate.acquireWriteToken("delete file: " + filename);

        try
        {
            if (closed)
                throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));

            boolean success = false;
            long timestamp = System.currentTimeMillis();

            File f = new File(filename);
            success = f.delete();
            if (isSynced() == true && bPossibleToLog == true)
            {
                if (isLoggedPath(filename))
                {
                    journal.record(stateStore.getNextId(), timestamp, filename);
                }
            }

            return success;
        }
        finally
        {
            tokenGate.releaseWriteToken("delete file: " + filename);
        }
    }

    /**
     * Deletes depth-first: children through recursive calls, then the directory itself through
     * delete(). Each call level and each delete takes its own token, so the count grows with depth
     * while the outer tokens stay held. `&=` still evaluates every call after a failure. For
     * example, for dir a holding file b, deleteTree(a/b) returns true and delete(a) returns true,
     * giving true. A path that is neither a file nor a directory returns true.
     */
    @SneakyThrows
    public boolean deleteTree(String filename)
    {
        tokenGate.acquireWriteToken("deleteTree file: " + filename);

        try
        {
            boolean success = true;

            if (closed)
                throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));

            if (isFile(filename))
            {
                success = delete(filename);
            }
            else if (isDirectory(filename))
            {
                FolderIterator fi = FolderIterator.getInstance(filename);
                try
                {
                    while (fi.hasNext())
                    {
                        String filename2 = (String)fi.next();
                        // FolderIterator yields names relative to filename, so each child path is
                        // rebuilt against it.
                        File file = new File(filename, filename2);
                        success &= deleteTree(file.getPath()); // recursively delete
                    }
                }
                finally
                {
                    fi.close();
                }

                success &= delete(filename);
            }

            return success;
        }
        finally
        {
            tokenGate.releaseWriteToken("deleteTree file: " + filename);
        }
    }

    public void mkdir(String s)
    {
        mkdir(s, true);
    }

    /**
     * The directory is created before journaling is considered, so the entry is recorded only
     * after LocalFileUtil.mkdir returns without throwing.
     */
    @SneakyThrows
    public void mkdir(String filename, boolean bPossibleToLog)
    {
        tokenGate.acquireWriteToken("mkdir file: " + filename);

        try
        {
            if (closed)
                throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));

            long timestamp = System.currentTimeMillis();
            File dir = new File(filename);
            LocalFileUtil.mkdir(dir, false);
            if (isSynced() == true && bPossibleToLog == true)
            {
                if (isLoggedPath(filename))
                {
                    journal.recordMkdir(stateStore.getNextId(), timestamp, filename);
                }
            }
        }
        finally
        {
            tokenGate.releaseWriteToken("mkdir file: " + filename);
        }
    }

    public void mkdirs(String s)
    {
        mkdirs(s, true);
    }

    /**
     * Same order as mkdir, but it creates any missing parents through ensureDirectories and
     * records a mkdirs entry.
     */
    @SneakyThrows
    public void mkdirs(String filename, boolean bPossibleToLog)
    {
        tokenGate.acquireWriteToken("mkdirs file: " + filename);

        try
        {
            if (closed)
                throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));

            long timestamp = System.currentTimeMillis();
            File dir = new File(filename);
            LocalFileUtil.ensureDirectories(dir);
            if (isSynced() == true && bPossibleToLog == true)
            {
                if (isLoggedPath(filename))
                {
                    journal.recordMkdirs(stateStore.getNextId(), timestamp, filename);
                }
            }
        }
        finally
        {
            tokenGate.releaseWriteToken("mkdirs file: " + filename);
        }
    }

    /**
     * The label defaults to "file: " plus the path. It is used both for tracing and for the token
     * release.
     */
    public void onClose(String s, long l, byte byte0, long l1, Object obj, boolean bPossibleToLog)
    {
        onClose(s, l, byte0, l1, obj, bPossibleToLog, "file: " + s);
    }

    /**
     * Records a close entry carrying the caller's timestamp, flags and length, stamped with the
     * current time. The finally block gives back the write token that getOutputStream took for
     * every flags value except 1, including when the closed check throws. With flags 1 the token
     * stays held.
     */
    @SneakyThrows
    public void onClose(String filename, long timestamp, byte flags, long length, Object rdo, boolean bPossibleToLog, String postLabel)
    {
        if (traceEnabled)
        {
            log(Thread.currentThread().getName() + "Close " + postLabel);
        }

        try
        {
            if (closed)
                throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));

            long timestamp2 = System.currentTimeMillis();
            if (isSynced() == true && bPossibleToLog == true)
            {
                if (isLoggedPath(filename))
                {
                    journal.record(stateStore.getNextId(), timestamp2, filename, timestamp, flags, length);
                }
            }
        }
        finally
        {
            // the write token is released unless flags is 1
            if (flags != 1)
                tokenGate.releaseWriteToken(postLabel);
        }
    }

    /**
     * Records stream data with marker byte 0. Apart from the closed check, it does not look at the
     * synced state, the path entries or a logging flag before recording.
     */
    void write(OutputStream os, String file, byte abyte0[], int i, int j) throws LfsException
    {
        if (closed)
            throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));

        long timestamp = System.currentTimeMillis();
        journal.record(stateStore.getNextId(), timestamp, file, abyte0, i, j, (byte) 0);
    }

    /**
     * Records with marker byte 1 only when the store is synced, the path is journaled, the journal
     * is recording and bPossibleToLog is true. The closed check runs only after the first three
     * hold.
     */
    @SneakyThrows
    void write(RandomAccessSource rao,
               String file,
               byte abyte0[],
               int i,
               int j,
               boolean bPossibleToLog)
    {
        if (isSynced() == true && isLoggedPath(file) && journal.isRecording())
        {
            if (closed)
                throw new LfsException(MESSAGES.getMessage(LfsMessages.frozenMessageId));

            long timestamp = System.currentTimeMillis();
            if (bPossibleToLog == true)
            {
                journal.record(stateStore.getNextId(), timestamp, file, abyte0, i, j,
                               (byte) 1);
            }
        }
    }

    /**
     * Static and synchronized on the class, so lines from every instance are written one at a
     * time. It writes only when trace is on and a logger has been started. Each line starts with
     * the formatted time and the epoch millis.
     */
    public static synchronized void log(String s)
    {
        if (traceEnabled && logger != null)
            logger.write(DateParser.getCurrentTime() + " " + System.currentTimeMillis() + " " + s);
    }

    /**
     * Like log, but it also writes when only verbose is on. The gate's freeze messages go through
     * here.
     */
    public static synchronized void logDebug(String s)
    {
        if ((traceEnabled || verboseEnabled) && logger != null)
            logger.write(DateParser.getCurrentTime() + " " + System.currentTimeMillis() + " " + s);
    }

    /**
     * Returns the live collection without taking the lock that isLoggedPath uses.
     */
    public Collection getPathEntries()
    {
        return pathEntries;
    }

    public synchronized void setPathEntries(Collection pathEntries)
    {
        this.pathEntries = pathEntries;
    }

    public synchronized void addPathEntry(LfsPathEntry entry)
    {
        pathEntries.add(entry);
    }

    public Collection getEntriesM()
    {
        return entriesM;
    }

    public void setEntriesM(Collection entries)
    {
        entriesM = entries;
    }

    public Collection getEntriesN()
    {
        return entriesN;
    }

    public void setEntriesN(Collection entries)
    {
        entriesN = entries;
    }

    public void setEntriesO(Collection entriesO)
    {
        this.entriesO = entriesO;
    }

    public Collection getEntriesO()
    {
        return entriesO;
    }

    public void setEnabled(boolean b)
    {
        enabled = b;
    }

    /**
     * Synchronized on this object, the same monitor the gate waits on. The first entry whose path
     * is a prefix of s decides the result. A path matched by no entry is not journaled.
     */
    private synchronized boolean isLoggedPath(String s)
    {
        char separatorChar = File.separatorChar;

        // Ensures s ends with a separator before the prefix test. An empty string makes charAt(-1)
        // throw StringIndexOutOfBoundsException.
        if (s.charAt(s.length() - 1) != separatorChar)
            s = s + separatorChar;

        Iterator iter = pathEntries.iterator();
        while (iter.hasNext())
        {
            LfsPathEntry entry = ((LfsPathEntry)(iter.next()));
            String path = entry.getPath();
            // exclude the db folder
            if (s.startsWith(path))
            {
                // replace removes every occurrence of the entry path, and the rest is split on the
                // separator. With / as separator and entry "/data", the path "/data/db/x" becomes
                // "/db/x/", which splits to ["", "db", "x"]; splitter[1] is "db", so it is
                // excluded. With entry "/data/" the same path gives ["db", "x"] and is journaled,
                // and it is "/data/a/db" that is excluded.
                String[] splitter = s.replace(path, "").split(Pattern.quote(LocalFileUtil.getPathSeparatorString(s)));

                if (splitter.length > 1)
                {
                    if ("db".equals(splitter[1]))
                    {
                        return false;
                    }
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Gives callers an unlabelled token to span several operations. Each beginWrite must be
     * matched by exactly one endWrite, or a later freezeWrites will keep waiting.
     */
    public void beginWrite() throws LfsException
    {
        tokenGate.acquireWriteToken();
    }

    public void endWrite()
    {
        tokenGate.releaseWriteToken();
    }

    public void setSequence(long sequence)
    {
        this.sequence = sequence;
    }

    public boolean isInSync()
    {
        return inSync;
    }
}

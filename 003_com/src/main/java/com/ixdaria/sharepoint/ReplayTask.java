/*
 * Replays logged file changes onto cloud storage and can also copy a whole local tree there. run
 * pulls rows from the status store one at a time, skips rows under excluded database folders, and
 * replayEntry turns each row into an upload, a remote delete or a directory creation. Uploads go
 * to a task queue (built with 4) and are waited for at the end of each pass. replay walks a tree
 * from a top folder, uploads files whose remote size differs, and handles "UserLog" folders by
 * walking the source and destination listings side by side. On immutable storage, deletes become
 * uploads of delete-indicator files, and the volatile stopped and error fields let cancel and the
 * replicators stop every loop at its next check.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.Cancellable;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.LogFormat;
import com.ixdaria.afc.util.TaskQueue;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;

public class ReplayTask implements Cancellable, ReplayCallback
{

    /**
     * Written through setError by replicators that hold this object as their callback; the loops
     * rethrow it at their next check, and run and replay clear it before they start.
     */
    private volatile Throwable error;
    /**
     * Set only by cancel and never reset in this class, so after a cancel this instance skips all
     * later work; it is volatile so loops on other threads see the change.
     */
    private volatile boolean stopped = false;
    /**
     * Fixed once by init in the constructor and only read afterwards.
     */
    private boolean immutable = false;
    private final ReplicateConfig config;
    private final CloudManager storage;
    /**
     * The wait between retries of a failed cloud call; cancel wakes it early.
     */
    private final Idle idle = new Idle();
    /**
     * One queue shared by run, replay and createDeleteIndicator, so waitForCompletion covers
     * uploads and pending deletes from all of them.
     */
    private final TaskQueue taskQueue = new TaskQueue(4);

    public ReplayTask(ReplicateConfig config, CloudManager storage) throws CloudException2
    {
        this.config = config;
        this.storage = storage;
        // Runs before any method can read immutable, so the flag reflects the storage as it was at
        // construction.
        init();
    }

    private void init() throws CloudException2
    {
        // A null storage counts as not immutable rather than raising an exception.
        immutable = storage != null && storage.isImmutable();
    }

    public boolean isImmutable()
    {
        return immutable;
    }

    @Override
    public void cancel()
    {
        // Set before the queue shuts down so the polling loops stop submitting new work while
        // queued work drains.
        stopped = true;
        if (taskQueue != null)
        {
            // Shuts the queue down, then blocks below until the replicators it already holds have
            // finished.
            taskQueue.shutdown(true, false);
            try
            {
                // Passes this task as the callback, the same way run and replay do when they wait
                // for the queue.
                taskQueue.waitForCompletion(this);
            }
            catch (InterruptedException e)
            {
                // An interrupt is only logged here; cancel still goes on to wake the retry wait.
                if (DebugFlags2.debug)
                    System.out.println("[" + Thread.currentThread().getName() + "][ReplayTask.interrupt][Login:" + config.getLogin() + "/BSetID:" + config.getBackupSetId() + "/DestID:" + config.getDestId() + "]" + LogFormat.getLogPrefix(Locale.US) + ", Interrupted when waitiing for remaining FileReplicator to complete.");
            }
        }
        // Wakes a replayEntry thread in its 60-second retry wait, so its next pass sees stopped
        // and throws CloudInterruptedException.
        idle.wakeUp();
    }

    @Override
    public void setError(Throwable error)
    {
        // Each call overwrites the earlier error; only the latest one is rethrown.
        this.error = error;
    }

    @Override
    public void run()
    {
        String prefix = Thread.currentThread().getName() + " [ReplayTask.run]";
        String logPrefix = prefix + "[Login = " + config.getLogin() + ", BSetID = " + config.getBackupSetId() + ", DestID = " + config.getDestId() + "]";
        if (DebugFlags2.debug) System.out.println(logPrefix + LogFormat.getLogPrefix(Locale.US) + " Start replay task");
        try
        {
            ReplicableFileSystem replication = config.getReplicableManager();
            // Recorded at the start of the pass, before any entry is replayed.
            config.setLastSyncTime(System.currentTimeMillis());

            // Clears an error left by an earlier pass so it cannot abort this one.
            error = null;
            ReplicateDB statusStore = config.getStatusStore();
            String login = config.getLogin();
            String backupSetId = config.getBackupSetId();
            ReplayLogRow entry;
            // Rows are taken until nextLog returns null; each row is replayed before the next is
            // fetched, and only the queued uploads run alongside.
            while ((entry = statusStore.nextLog(login, backupSetId)) != null)
            {

                if (DebugFlags2.debug)
                {
                    System.out.println(logPrefix + LogFormat.getLogPrefix(Locale.US) + " repCfg replayed Log sequence" + config.getRetryCount() + ", sLoginName = " + login + ", sBackupSetID = " + backupSetId + ", LogSeq = " + entry.getLogSeq() + ", Timestamp = " + entry.getTimestamp() + ", LogType = " + entry.getLogType().name() + ", Parent = " + (entry.getParent() == null ? "null" : entry.getParent()) + ", Name = " + (entry.getName() == null ? "null" : entry.getName()) + ", Parent2 = " + (entry.getParent2() == null ? "null" : entry.getParent2()) + ", Name2 = " + (entry.getName2() == null ? "null" : entry.getName2()));
                }

                // skip entries below the excluded database folders
                String parentPath = ReplicateConfig.normalizePath(entry.getParent());
                // Example: with deleted folder 5, parent "db/5/x" starts with "db/5/" and is
                // skipped, while parent "db/6/x" is replayed.
                if (parentPath.startsWith("db"))
                {
                    boolean skip = false;
                    // The elements are Objects, so string concatenation uses their toString form.
                    for (Object deletedFile : config.getDeletedFiles())
                    {
                        if (parentPath.startsWith("db/" + deletedFile + "/"))
                        {
                            skip = true;
                            break;
                        }
                    }
                    // A skipped row never reaches replayEntry, so it does not update the retry
                    // count.
                    if (skip) continue;
                }

                // replayEntry can throw through SneakyThrows, for example
                // CloudInterruptedException once stopped or paused; that ends the loop and lands
                // in the catch below.
                replayEntry(replication, entry);
            }

            try
            {
                // Uploads queued by the loop may still be running, so the pass is not finished
                // until the queue drains.
                taskQueue.waitForCompletion(this);
            }
            catch (InterruptedException e)
            {
                // ignore
            }
            // The phase moves to SLEEP only when the pass was neither cancelled nor paused.
            if (!stopped && !config.isPaused())
            {
                config.setPhase(ReplayState.SLEEP);
                // Reset is requested only when the byte counters are equal at the end of the pass.
                if (config.getBytesRead() == config.getBytesWritten())
                {
                    config.setReset(true);
                }
            }
            if (DebugFlags2.debug) System.out.println(logPrefix + LogFormat.getLogPrefix(Locale.US) + " Finish replay");
        }
        catch (Throwable e)
        {
            // errors of a cancelled or disabled task are not handled
            if (!stopped && config.isEnabled())
            {
                // Reached only when the task was not cancelled and is still enabled; the error is
                // printed and logged with the top folder and backup set.
                e.printStackTrace();

                ReplicableFileSystem manager = config.getReplicableManager();
                manager.getLogger().error("[Replay]" +
                        " Top dir:" + config.getReplicaWorker().isImmutableEnabled().getTopDir() +
                        ", backup set: " + config.getBackupSetId() + ", " + e.getMessage());

                // Pausing first makes every isPaused check fail from now on; cancel then sets
                // stopped and drains the queue.
                config.setPaused(true);
                cancel();
            }
        }
    }

    /**
     * SneakyThrows lets this method rethrow checked exceptions, such as the stored error, without
     * declaring them.
     */
    @SneakyThrows
    private void replayEntry(ReplicableFileSystem replication, ReplayLogRow entry)
    {
        String prefix = Thread.currentThread().getName() + " [ReplayTask.run]";
        String logPrefix = prefix + "[Login = " + config.getLogin() + ", BSetID = " + config.getBackupSetId() + ", DestID = " + config.getDestId() + "]";
        if (DebugFlags2.debug) System.out.println(logPrefix + LogFormat.getLogPrefix(Locale.US) + " Start replay task");
        // the entry is retried in a loop after a cloud error
        boolean retry = true;
        // Runs once unless the CloudException2 catch below sets retry again.
        while (retry)
        {
            // check for pauses at the starts of every retry
            if (stopped || config.isPaused()) throw new CloudInterruptedException();
            // Rethrows a failure a replicator reported through setError, ending this entry and
            // with it the loop in run.
            if (error != null) throw error;
            // Used as the key for the logger's startFile and endFile calls.
            String fullPath = entry.getParent() + File.separator + entry.getName();
            replication.getLogger().startFile(fullPath);
            // Records in config which entry is being replayed.
            config.setReplayRange(entry.getParent(), entry.getName());

            // True only when an immutable delete has been turned into an upload of a local
            // indicator file; the finally block then removes that file.
            boolean setDeleteIndicator = false;
            try
            {
                // Cleared up front so that only the CloudException2 catch can start another pass.
                retry = false;
                // On immutable storage a Delete is never sent as a remote delete. If isPresent
                // reports the file, the type becomes Unknown, which the switch ignores; otherwise
                // the entry becomes a New upload of an indicator file.
                if (isImmutable() && entry.getLogType() == FileChange.Delete)
                {
                    String path = ReplicateConfig.resolvePath(config, entry.getParent());
                    if (storage.isPresent(path, entry.getName()))
                    {
                        // Unknown matches only the switch's default case, so nothing is sent for
                        // this entry.
                        entry.setLogType(FileChange.Unknown);
                    }
                    else
                    {
                        // upload a delete indicator instead of deleting the file
                        entry.setLogType(FileChange.New);
                        // The entry keeps its own name as the local source, and markDeleted(name)
                        // becomes its source name.
                        String src = entry.getName();
                        String dest = ResyncTask.markDeleted(src);
                        entry.setSrcName(dest);
                        // Create file under local root path
                        File df = new File(config.getReplicableManager().getLocalRoot().getPath(), src);
                        // Creates an empty file named after the entry under the local root; this
                        // empty file is what gets uploaded.
                        df.createNewFile();
                        setDeleteIndicator = true;
                    }
                }
                // Only New, Delete and Mkdirs do work; any other type does nothing but still
                // reaches the retry-count update.
                switch (entry.getLogType())
                {
                    case New:
                        String srcParent = entry.getParent();
                        // An indicator file lives in the local root, not under the entry's own
                        // parent folder.
                        if (setDeleteIndicator)
                        {
                            srcParent = config.getReplicableManager().getLocalRoot().getPath();
                        }
                        String srcName = entry.getName();
                        // A false result from deleteFile is only logged in debug mode; the upload
                        // below is still created.
                        if (!replication.deleteFile(srcParent, srcName))
                        {
                            if (DebugFlags2.debug)
                                System.out.println(logPrefix + LogFormat.getLogPrefix(Locale.US) + " [New] Rep last modified = " + replication.getFileSize(entry.getParent(), entry.getName()) + " log last modified = " + entry.getTimestamp());
                        }

                        String destParent = ReplicateConfig.resolvePath(config, entry.getParent());
                        // On immutable storage, a target folder that isObsPath accepts gets a
                        // suffix built from the entry's timestamp.
                        if (isImmutable() && ResyncTask.isObsPath(config.getBackupSetId(), destParent))
                        {
                            destParent = ResyncTask.addImmutableSuffix(destParent, entry.getTimestamp());
                        }

                        // Passes this object as the callback, so a failure in the replicator
                        // reaches setError and stops the next loop check.
                        FileReplicator rep = replication.createReplicator(destParent, entry.getName(), srcParent, srcName, config, storage, this, true);
                        if (setDeleteIndicator)
                        {
                            // Points the replicator at the indicator file in the local root
                            // instead of the source it would otherwise use.
                            rep.setSourcePath(new File(config.getReplicableManager().getLocalRoot().getPath(), entry.getName()).getPath());
                        }
                        // The task label joins the backup set, the target folder, the storage
                        // separator and the name.
                        taskQueue.submit(rep, "[ReplayTask]" + config.getBackupSetId() + "-" + destParent + storage.getPathSeparator() + entry.getName());

                        if (setDeleteIndicator)
                        {
                            // the local indicator file is removed below, so wait until it has been uploaded
                            taskQueue.waitFor(rep);
                        }
                        break;
                    case Delete:
                        String parent = ReplicateConfig.resolvePath(config, entry.getParent());
                        String name = entry.getName();
                        // The pending delete is registered with the queue before the remote delete
                        // is tried.
                        taskQueue.addPendingDelete(new PendingDelete(parent, name));
                        // On failure, a file that no longer exists raises NonFatalException, which
                        // is caught below; a file that is still there raises
                        // DeleteFailedException, which ends the replay. In both cases the retry
                        // count is not updated.
                        if (!storage.deleteRemote(parent, name))
                        {
                            if (!storage.fileExists(parent, name))
                            {
                                throw new NonFatalException("[ReplayTask] Failed to delete file, file doesn't not exist " + parent + storage.getPathSeparator() + name);
                            }
                            throw new DeleteFailedException("[ReplayTask] Failed to delete file " + parent + storage.getPathSeparator() + name);
                        }
                        break;
                    case Mkdirs:
                        // The new directory path is the resolved parent, the storage separator and
                        // the entry name.
                        storage.createDirectory(ReplicateConfig.resolvePath(config, entry.getParent()) + storage.getPathSeparator() + entry.getName());
                        break;
                    default:
                        break;
                }
                // check if thread has been cancelled
                if (!stopped || entry.getLogType() != FileChange.New) config.setRetryCount(entry.getLogSeq());
            }
            catch (DeleteFailedException e)
            {
                // Closes the logger's record for this file before the exception leaves, so run's
                // catch pauses and cancels the task.
                replication.getLogger().endFile(entry.getParent() + File.separator + entry.getName());
                throw e;
            }
            catch (NonFatalException e)
            {
                // The entry is not retried; run goes on to the next row.
                System.out.println("Replay task is stopped due to non fatal exception: " + e.getMessage());
            }
            catch (CloudException2 e)
            {
                // Any CloudException2 leads to a retry of the same entry after the wait below; the
                // loop ends only when a later pass succeeds or throws.
                System.out.println("Cloud exception: '" + e.getMessage() + "' when handling file '" + entry.getParent() + File.separator + entry.getName() + "'");
                e.printStackTrace();
                replication.getLogger().endFile(entry.getParent() + File.separator + entry.getName());
                // Setting retry true here makes the while loop run again after the wait.
                retry = true;
                // 60 * 1000 ms = 60 s. cancel calls idle.wakeUp to end this wait early, and the
                // next pass then throws CloudInterruptedException.
                idle.setInterval(60 * 1000L);
                idle.sleep();
            }
            finally
            {
                // Runs after every pass that created the indicator file, whether the upload
                // succeeded or threw.
                if (setDeleteIndicator)
                {
                    File dfile = new File(config.getReplicableManager().getLocalRoot().getPath(), entry.getName());
                    FileUtil.deleteFile(dfile);
                }
            }
        }
    }

    /**
     * Clears any earlier error, walks the tree from top, then waits for all queued uploads. Any
     * Throwable cancels the task, which leaves this instance stopped, before it is rethrown.
     */
    public void replay(String top)
    {
        try
        {
            error = null;
            replicateDirectory(top);

            try
            {
                taskQueue.waitForCompletion(this);
            }
            catch (InterruptedException e)
            {
                // ignore;
            }
        }
        catch (Throwable e)
        {
            cancel();
            // Rethrowing a Throwable compiles without a throws clause because the try body can
            // only throw unchecked exceptions.
            throw e;
        }
    }

    /**
     * Recursive walk of one source folder: subfolders are descended into, and each file is
     * uploaded unless the destination already holds a file of the same size.
     */
    @SneakyThrows
    private void replicateDirectory(String top)
    {
        // Checked again before every row below, so disabling or cancelling stops the walk quietly
        // at the next row.
        if (!config.isEnabled() || stopped) return;

        // Make sure top dir is created
        if (!storage.dirExists(ReplicateConfig.resolvePath(config, top)))
        {
            storage.createDirectory(ReplicateConfig.resolvePath(config, top));
        }

        ReplicableFileSystem src = config.getReplicableManager();
        // A null listing means there is nothing to copy in this folder.
        RowCursor rows = src.listEntries(top);
        if (rows == null) return;

        try
        {
            // The finally block closes the cursor on every exit, including the early returns and
            // rethrown errors.
            while (rows.hasNext())
            {
                if (!config.isEnabled() || stopped) return;
                // Stops the walk as soon as a queued replicator has reported a failure.
                if (error != null) throw error;

                FileAttribute rep = (FileAttribute) rows.next();
                if (rep.getType() == FileType2.DIRECTORY)
                {
                    // Here the listed entry name itself is compared with the deleted-folder set,
                    // unlike run, which matches a "db/" path prefix.
                    if (config.getDeletedFiles().contains(rep.getPath())) continue;

                    // "Replay" folders are never copied; "UserLog" folders go to a log method
                    // below instead of this recursion.
                    if (rep.getPath().equals("Replay")) continue;

                    // The immutable variant writes delete indicators and never deletes remote log
                    // files.
                    if (rep.getPath().equals("UserLog"))
                    {
                        if (isImmutable())
                        {
                            replicateLogsSync(top + "/" + rep.getPath());
                        }
                        else
                        {
                            // log folder is done separately by comparing files from source and destination
                            replicateLogs(top + "/" + rep.getPath());
                        }
                    }
                    else
                    {
                        replicateDirectory(top + "/" + rep.getPath());
                    }
                }
                else
                {
                    String fullpath = src.getFullPath(top, rep.getPath());
                    // The pattern needs a digit, any one character, then "bdb" at the end, e.g.
                    // "/x/123.bdb", or the same followed by ".lck".
                    boolean isBdb = fullpath.matches(".*\\d+.bdb$"); //$NON-NLS-1$
                    boolean isBdbLck = fullpath.matches(".*\\d+.bdb.lck$"); //$NON-NLS-1$
                    if (isBdb || isBdbLck)
                    {
                        src.getLogger().info("Skip replicating backup job BDB file '" + fullpath + "'");
                        continue;
                    }
                    // -1 marks an unknown source size; in that case an existing remote file is
                    // always deleted and uploaded again.
                    long nFileSize = -1;
                    // The size is added to the written-byte counter as soon as the upload is
                    // planned.
                    FileAttribute srcEntry = config.getReplicaWorker().getNodeInfoByPath(top, rep.getPath());
                    if (srcEntry != null)
                    {
                        nFileSize = srcEntry.getSize();
                        config.addBytesWritten(nFileSize);
                    }

                    String parentPath = ReplicateConfig.resolvePath(config, top);
                    // Example: source 100 bytes and remote 100 bytes skips the file; a remote file
                    // of 90 bytes is deleted and then uploaded again.
                    if (storage.fileExists(parentPath, rep.getPath()))
                    {
                        FileAttribute destEntry = null;
                        if (nFileSize != -1)
                        {
                            destEntry = storage.getNodeInfoByPath(parentPath, rep.getPath());
                            // destination already has the same size
                            if (destEntry != null && destEntry.getSize() == nFileSize) continue;
                        }
                        src.getLogger().notice("Delete size mismatch file " +
                                "on replication. sParent='" + parentPath + "' sName='" + rep.getPath() + "' " +
                                "sMode=replay" +
                                " lSrcFileSize=" + nFileSize +
                                " lSrcLastModified=" + (srcEntry == null ? "null" : srcEntry.getModifiedTime()) +
                                " lDestFileSize=" + (destEntry == null ? "null" : destEntry.getSize()) +
                                " lDestLastModified=" + (destEntry == null ? "null" : destEntry.getModifiedTime())
                        );
                        // The result of deleteRemote is not checked; the upload below is queued
                        // either way.
                        taskQueue.addPendingDelete(new PendingDelete(parentPath, rep.getPath()));
                        storage.deleteRemote(parentPath, rep.getPath());
                    }

                    // Built directly here rather than through createReplicator as in replayEntry,
                    // with this object as the callback.
                    FileReplicator upload = new FileReplicator(parentPath, rep.getPath(),
                            top, rep.getPath(),
                            config.getReplicableManager(), config, storage, this, false, true);

                    // Not waited for here; replay waits for the whole queue once the walk ends.
                    taskQueue.submit(upload, "[ReplayTask.replicateDB]" +
                            config.getBackupSetId() + "-" + parentPath + storage.getPathSeparator() + rep.getPath());
                }
            }
        }
        finally
        {
            rows.close();
        }
    }

    /**
     * Syncs a log folder by walking the source and remote listings together. A name only in the
     * source is uploaded, a name only in the destination is deleted, and equal names are uploaded
     * again when their sizes differ.
     */
    @SneakyThrows
    private void replicateLogs(String sTop)
    {
        String sParent = ReplicateConfig.resolvePath(config, sTop);
        try
        {
            // A failure here is only logged; the listings below still run.
            storage.createDirectory(sParent);
        }
        catch (Exception e)
        {
            config.getReplicableManager().getLogger().warn("Failed to create log directory '" + sParent + "', " + e.getMessage());
        }

        ListFilesTask srcList = null;
        ListFilesTask destList = null;
        try
        {
            try
            {
                try
                {
                    CloudManager manager = config.getReplicaWorker();
                    // Each listing runs to completion first; a failed listing is logged and left
                    // null or partial, and the walk then uses whatever peekEntry yields.
                    srcList = manager.listFiles(manager, sTop, "logSrc", false, false, true);
                    config.getReplicableManager().getLogger().debug(config.getReplicaWorker().getLogPath(sTop, ""));
                    srcList.run();
                }
                catch (CloudException2 e)
                {
                    config.getReplicableManager().getLogger().warn("Failed to list local log file in '" + sTop + "', " + e.getMessage());
                }

                try
                {
                    destList = storage.listFiles(storage, sParent, "logDest", false, false, true);
                    destList.run();
                }
                catch (CloudException2 e)
                {
                    config.getReplicableManager().getLogger().warn("Failed to list remote log file in '" + sTop + "', " + e.getMessage());
                }

                FileAttribute srcEntry = ResyncTask.peekEntry(srcList);
                String srcName = srcEntry == null ? null : srcEntry.getPath();
                FileAttribute destEntry = ResyncTask.peekEntry(destList);
                String destName = destEntry == null ? null : destEntry.getPath();

                // both listings are sorted by name and walked side by side
                while ((srcName != null || destName != null) && !stopped && !config.isPaused())
                {
                    // Stops the walk when a queued replicator has reported a failure.
                    if (error != null) throw error;

                    boolean advSrc = false;
                    boolean advDest = false;
                    boolean nextId = false;
                    // Example: source [a, c] and destination [b, c]: a<b uploads a; then c>b
                    // deletes b; then c equals c, and the sizes decide.
                    if (destName == null)
                    {
                        // No destination presented, directly upload all source logs
                        if (srcName != null)
                        {
                            advSrc = true;
                        }
                    }
                    else if (srcName == null)
                    {
                        // No source presented, just do cleanup in destination
                        advDest = true;
                    }
                    else if (srcName.compareTo(destName) < 0)
                    {
                        // Log file does not exist in destination
                        advSrc = true;
                    }
                    else if (srcName.compareTo(destName) > 0)
                    {
                        // Source file does not exist, perform clean up
                        advDest = true;
                    }
                    else
                    {
                        // Equal names advance both listings once this step ends, whatever the size
                        // check finds.
                        nextId = true;
                        // Check file size mismatch
                        try
                        {
                            // A folder present on both sides is synced by recursion rather than by
                            // size.
                            if (srcEntry.getType() == FileType2.DIRECTORY)
                            {
                                advSrc = true;
                            }
                            else if (srcEntry.getSize() != destEntry.getSize())
                            {
                                config.getReplicableManager().getLogger().notice("Delete size mismatch file " +
                                        "on replication. sParent='" + sParent + "' sName='" + destName + "' " +
                                        "sMode=replay" +
                                        " lSrcFileSize=" + (srcEntry == null ? "null" : srcEntry.getSize()) +
                                        " lSrcLastModified=" + (srcEntry == null ? "null" : srcEntry.getModifiedTime()) +
                                        " lDestFileSize=" + (destEntry == null ? "null" : destEntry.getSize()) +
                                        " lDestLastModified=" + (destEntry == null ? "null" : destEntry.getModifiedTime())
                                );
                                taskQueue.addPendingDelete(new PendingDelete(sParent, destName));
                                storage.deleteRemote(sParent, destName);
                                // After a size mismatch the remote copy is deleted, then the
                                // source is uploaded again through the advSrc path below.
                                advSrc = true;
                            }
                        }
                        catch (Exception e)
                        {
                            // On a failed comparison neither flag is set, so the last else branch
                            // still advances both listings.
                            config.getReplicableManager().getLogger().warn("Failed to compare log file '" + sTop + "/" + srcName + "', " + e.getMessage());
                        }
                    }

                    if (advSrc)
                    {
                        try
                        {
                            // Subfolders recurse with the same side-by-side walk.
                            if (srcEntry.getType() == FileType2.DIRECTORY)
                            {
                                replicateLogs(sTop + "/" + srcName);
                            }
                            else
                            {
                                // When the source file cannot be looked up, nothing is uploaded,
                                // but the listing still advances.
                                FileAttribute srcFileInfo = config.getReplicaWorker().getNodeInfoByPath(sTop, srcName);
                                if (srcFileInfo != null)
                                {
                                    config.addBytesWritten(srcFileInfo.getSize());
                                    FileReplicator upload = new FileReplicator(sParent, srcName,
                                            sTop, srcName,
                                            config.getReplicableManager(), config, storage, this, false, true);
                                    taskQueue.submit(upload, "[ReplayTask.replicateLog]" +
                                            config.getBackupSetId() + "-" + sParent + storage.getPathSeparator() + srcName);
                                }
                            }
                        }
                        catch (IOException e)
                        {
                            config.getReplicableManager().getLogger().warn("Failed to replicate log file '" + sTop + "/" + srcName + "', Error: " + e.getMessage());
                        }
                        finally
                        {
                            // Equal names advance both listings; a source-only name advances only
                            // the source.
                            if (nextId)
                            {
                                srcEntry = ResyncTask.peekEntry(srcList);
                                srcName = srcEntry == null ? null : srcEntry.getPath();
                                destEntry = ResyncTask.peekEntry(destList);
                                destName = destEntry == null ? null : destEntry.getPath();
                            }
                            else
                            {
                                srcEntry = ResyncTask.peekEntry(srcList);
                                srcName = srcEntry == null ? null : srcEntry.getPath();
                            }
                        }
                    }
                    else if (advDest)
                    {
                        try
                        {
                            config.getReplicableManager().getLogger().notice("Delete excessive file on replication. sParent='" + sParent + "' sName='" + destName + "' sMode=replay");
                            // Remote folders are removed whole; files also get a pending delete
                            // registered first.
                            if (destEntry.getType() == FileType2.DIRECTORY)
                            {
                                storage.removeDirectory(sParent, destName);
                            }
                            else
                            {
                                taskQueue.addPendingDelete(new PendingDelete(sParent, destName));
                                storage.deleteRemote(sParent, destName);
                            }
                        }
                        catch (CloudException2 e)
                        {
                            config.getReplicableManager().getLogger().warn("Failed to delete log file '" + sParent + "/" + destName + "', " + e.getMessage());
                        }
                        finally
                        {
                            // The destination advances even when the delete failed, so one failure
                            // cannot stall the walk.
                            destEntry = ResyncTask.peekEntry(destList);
                            destName = destEntry == null ? null : destEntry.getPath();
                        }
                    }
                    else
                    {
                        // Equal names with equal sizes need no work; both listings move on.
                        srcEntry = ResyncTask.peekEntry(srcList);
                        srcName = srcEntry == null ? null : srcEntry.getPath();
                        destEntry = ResyncTask.peekEntry(destList);
                        destName = destEntry == null ? null : destEntry.getPath();

                    }
                }
            }
            finally
            {
                // Both listings are closed on every exit, the destination first, then the source.
                if (destList != null)
                {
                    destList.close();
                }
            }
        }
        finally
        {
            if (srcList != null)
            {
                srcList.close();
            }
        }
    }

    /**
     * Immutable version of the log sync: remote files are never deleted. An extra remote file gets
     * a delete-indicator file uploaded, a changed log gets an indicator for its old copy plus a
     * new upload, and logs that isTodayLog accepts are not uploaded.
     */
    @SneakyThrows
    private void replicateLogsSync(String sTop)
    {
        String sParent = ReplicateConfig.resolvePath(config, sTop);
        try
        {
            // Failure to create the folder is only logged, as in replicateLogs.
            storage.createDirectory(sParent);
        }
        catch (Exception e)
        {
            config.getReplicableManager().getLogger().warn("Failed to create log directory '" + sParent + "', " + e.getMessage());
        }

        ListFilesTask srcList = null;
        ListFilesTask destList = null;
        try
        {
            try
            {
                try
                {
                    CloudManager manager = config.getReplicaWorker();
                    srcList = manager.listFiles(manager, sTop, "logSrc", false, false, true);
                    config.getReplicableManager().getLogger().debug(config.getReplicaWorker().getLogPath(sTop, ""));
                    srcList.run();
                }
                catch (CloudException2 e)
                {
                    config.getReplicableManager().getLogger().warn("Failed to list local log file in '" + sTop + "', " + e.getMessage());
                }

                try
                {
                    destList = storage.listFiles(storage, sParent, "logDest", false, false, true);
                    destList.run();
                }
                catch (CloudException2 e)
                {
                    config.getReplicableManager().getLogger().warn("Failed to list remote log file in '" + sTop + "', " + e.getMessage());
                }

                FileAttribute srcEntry = ResyncTask.peekEntry(srcList);
                String srcName = srcEntry == null ? null : srcEntry.getPath();
                FileAttribute destEntry = ResyncTask.peekEntry(destList);
                String destName = destEntry == null ? null : destEntry.getPath();

                // Each step sets which listings advance, and the finally block at the end moves
                // them; a step that advances neither only compares again after an inner read.
                while ((srcName != null || destName != null) && !stopped && !config.isPaused())
                {
                    if (error != null) throw error;

                    // upload the source entry
                    boolean advSrc = false;
                    // replace the destination entry by a delete indicator
                    boolean advDest = false;
                    boolean nextSrc = false;
                    boolean nextDest = false;
                    // With no remote entries left, each source entry is uploaded unless it is
                    // today's log, and the source always advances.
                    if (destName == null)
                    {
                        if (srcName != null && !ResyncTask.isTodayLog(srcName))
                        {
                            advSrc = true;
                        }
                        nextSrc = true;
                    }
                    else if (srcName == null)
                    {
                        // With the source exhausted, each remaining remote entry gets a delete
                        // indicator.
                        advDest = true;
                        nextDest = true;
                    }
                    else if (!srcName.endsWith(".log") && !srcName.endsWith(".log.zip"))
                    {
                        // Names that end in neither ".log" nor ".log.zip" use a plain merge; the
                        // source stays put when it is the larger name, so it is compared again
                        // with the next remote entry.
                        if (srcName.compareTo(destName) < 0)
                        {
                            advSrc = true;
                            nextSrc = true;
                        }
                        else if (srcName.compareTo(destName) > 0)
                        {
                            // The excess name is saved and the next remote entry is read at once,
                            // to see whether that entry is already this file's delete indicator.
                            String excessName = destName;
                            destEntry = ResyncTask.peekEntry(destList);
                            destName = destEntry == null ? null : destEntry.getPath();
                            // an excess file already followed by its delete indicator needs no new one
                            if (!ResyncTask.markDeleted(excessName).equals(destName))
                            {
                                // No nextDest here: destName already holds the entry after the
                                // excess one.
                                createDeleteIndicator(sParent, excessName);
                            }
                            else
                            {
                                // The indicator that is already there is skipped as well, so two
                                // remote entries are passed in this step.
                                nextDest = true;
                            }
                        }
                        else
                        {
                            // Equal names: both listings advance.
                            nextSrc = true;
                            nextDest = true;
                        }
                    }
                    else
                    {
                        // Compare file name without tail
                        String srcNameTmp = srcName;
                        // Example: "x.log.zip" becomes "x.log", so remote names for either form
                        // share the prefix.
                        if (srcName.endsWith(".log.zip"))
                        {
                            srcNameTmp = srcName.replace(".log.zip", ".log");
                        }
                        // last destination version of this log that is not deleted
                        String zipFileName = null;
                        FileAttribute zipFileInfo = null;
                        while (destName != null && destName.startsWith(srcNameTmp))
                        {

                            // Consumes every following remote name with this prefix; a ".del" name
                            // clears the choice. Example: remote "x.log", "x.log.del", "x.log.zip"
                            // leaves zipFileName as "x.log.zip".
                            if (destName.endsWith(".del"))
                            {
                                zipFileName = null;
                                zipFileInfo = null;
                            }
                            else
                            {
                                zipFileName = destName;
                                zipFileInfo = destEntry;
                            }
                            destEntry = ResyncTask.peekEntry(destList);
                            destName = destEntry == null ? null : destEntry.getPath();
                        }
                        // A live remote copy exists; today's log is left alone, and other logs are
                        // uploaded again only when they differ.
                        if (zipFileInfo != null)
                        {
                            if (!ResyncTask.isTodayLog(srcName))
                            {
                                // For a local ".log" with a remote zip, size and time are compared
                                // with what getZipSize and getZipTime derive from the zip's name;
                                // any mismatch gets an indicator for the old copy and a new
                                // upload.
                                if (srcName.endsWith(".log") && zipFileName.endsWith(".zip"))
                                {
                                	if(srcEntry.getSize() != ResyncTask.getZipSize(zipFileName) 
                                			|| srcEntry.getModifiedTime() != ResyncTask.getZipTime(zipFileName))
                                	{
                                        createDeleteIndicator(sParent, zipFileName);
                                        advSrc = true;
                                	}
                                }
                                else if (srcEntry.getSize() != zipFileInfo.getSize())
                                {
                                    // Otherwise the sizes are compared directly, with the same
                                    // indicator-plus-upload result on a mismatch.
                                    createDeleteIndicator(sParent, zipFileName);
                                    advSrc = true;
                                }
                            }
                        }
                        else if (srcName.endsWith(".log"))
                        {
                            // No live remote copy: a plain ".log" is uploaded unless it is
                            // today's.
                            if (!ResyncTask.isTodayLog(srcName))
                            {
                                advSrc = true;
                            }
                        }
                        else
                        {
                            // A ".log.zip" with no live remote copy is always uploaded.
                            advSrc = true;
                        }
                        // Only the source advances here, because the inner loop already moved past
                        // every remote name for this log.
                        nextSrc = true;
                    }

                    try
                    {
                        if (advSrc)
                        {
                            try
                            {
                                // Subfolders recurse with the same immutable rules.
                                if (srcEntry.getType() == FileType2.DIRECTORY)
                                {
                                    replicateLogsSync(sTop + "/" + srcName);
                                }
                                else
                                {
                                    FileAttribute srcFileInfo = config.getReplicaWorker().getNodeInfoByPath(sTop, srcName);
                                    if (srcFileInfo != null)
                                    {
                                        config.addBytesWritten(srcFileInfo.getSize());
                                        FileReplicator upload = new FileReplicator(sParent, srcName,
                                                sTop, srcName,
                                                config.getReplicableManager(), config, storage, this, false, true);
                                        // Plain ".log" files are marked to be zipped on upload;
                                        // ".log.zip" files are not.
                                        upload.setZipped(srcName.endsWith(".log"));
                                        taskQueue.submit(upload, "[ReplayTask.replicateLog]" +
                                                config.getBackupSetId() + "-" + sParent + storage.getPathSeparator() + srcName);
                                    }
                                }
                            }
                            catch (IOException e)
                            {
                                config.getReplicableManager().getLogger().warn("Failed to replicate log file '" + sTop + "/" + srcName + "', Error: " + e.getMessage());
                            }
                        }
                        else if (advDest)
                        {
                            // Reached only when the source is exhausted; the remote entry gets an
                            // indicator instead of a delete.
                            createDeleteIndicator(sParent, destName);
                        }
                    }
                    finally
                    {
                        // The listings advance from the flags even when the step above threw.
                        if (nextSrc)
                        {
                            srcEntry = ResyncTask.peekEntry(srcList);
                            srcName = srcEntry == null ? null : srcEntry.getPath();
                        }
                        if (nextDest)
                        {
                            destEntry = ResyncTask.peekEntry(destList);
                            destName = destEntry == null ? null : destEntry.getPath();
                        }
                    }
                }
            }
            finally
            {
                if (destList != null)
                {
                    destList.close();
                }
            }
        }
        finally
        {
            if (srcList != null)
            {
                srcList.close();
            }
        }
    }

    /**
     * Uploads an empty indicator file named markDeleted(name) into the remote folder. It blocks
     * until the upload finishes so the local file can be removed; any failure is only logged.
     */
    private void createDeleteIndicator(String parent, String name)
    {
        String delName = ResyncTask.markDeleted(name);
        config.getReplicableManager().getLogger().notice("Create delete indicator for excessive file on replication. sParent='" + parent + "' sName='" + delName + "' sMode=replay");
        // The indicator file is created directly under the local root.
        File df = new File(config.getReplicableManager().getLocalRoot(), delName);
        try
        {
            df.createNewFile();
            // The local root is the upload's source folder, and setSourcePath below points at the
            // exact file.
            FileReplicator upload = new FileReplicator(parent, delName,
                    config.getReplicableManager().getLocalRoot().getPath(), delName,
                    config.getReplicableManager(), config, storage, this, false, true);
            upload.setSourcePath(df.getPath());
            taskQueue.submit(upload, "[ReplayTask.replicateLog]" +
                    config.getBackupSetId() + "-" + parent + storage.getPathSeparator() + delName);
            // Waiting is required because the finally block deletes the local file the replicator
            // reads.
            taskQueue.waitFor(upload);
        }
        catch (Exception e)
        {
            // Failures do not stop the log walk; the excess remote file is left without an
            // indicator.
            config.getReplicableManager().getLogger().warn("Failed to upload delete indicator for log file '" + parent + "/" + delName + "', " + e.getMessage());
        }
        finally
        {
            // The local file is removed on every path, including after a failed upload.
            FileUtil.deleteFile(df);
        }
    }
}

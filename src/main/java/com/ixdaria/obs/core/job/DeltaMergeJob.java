/*
 * Merges the delta files of queued backup sets back into their full backup files, handling one
 * backup set per queue entry. execute takes each request and mergeUser checks that merging is
 * allowed before walking the set's backup jobs. For each job, collectMergeGroups gathers each file
 * name's full file, checksum file, deltas and delta checksums against a cutoff from
 * getRetentionCutoff, and mergeGroup passes each group to mergeDeltaToFull. That method runs a
 * MergeDeltaToFullGenerator thread through mergeDeltas and a DeltaMerger thread that writes
 * temporary full and checksum files, verifies the checksum, then swaps the files on disk and in
 * the backup file index, keeping .org.tmp copies for rollback. stop and abortIfMerging share
 * stopFlag, aborted, the merger fields and the merging* fields with the running merge to cut it
 * short.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileSet;
import com.ixdaria.afc.delta.DeltaEventSource;
import com.ixdaria.afc.delta.DeltaException;
import com.ixdaria.afc.delta.DeltaFileSource;
import com.ixdaria.afc.delta.DeltaStatusListener;
import com.ixdaria.afc.delta.MergeDeltaToFullGenerator;
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.EncryptedRandomAccessFile; // CryptoFileReader (in no file) -> built EncryptedRandomAccessFile: the read-only random-access view of an encrypted RAF file (path, buffer length, crypto)
import com.ixdaria.afc.io.EncryptedRafOutputStream; // CryptoOutputStream (in no file) -> built EncryptedRafOutputStream: the writer of that encrypted RAF form (out, crypto)
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.cbs.ComparatorUtil;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.MigrationUtil;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.bfs.DeltaMerger;
import com.ixdaria.obs.core.bfs.DeltaMergeStats;
import com.ixdaria.obs.core.cop.opn.OpnDeltaMerge;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupJobRow;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class DeltaMergeJob extends ObsJob
{
    /**
     * Path of mergeQueue.xml under the server's system directory, fixed when the class loads.
     */
    public static final File mergeQueueFile = new File(ServerConfig.systemDir, "mergeQueue.xml");
    /**
     * Returned by isEnabled and fixed at construction.
     */
    private boolean enabled;
    /**
     * Pending requests; execute always works on index 0 and removes it with dequeue after the
     * attempt, whether the merge succeeded, failed or the user was missing.
     */
    private ArrayList<MergeRequest> queue;
    /**
     * Prefix for log messages, filled from the running thread's name the first time execute runs
     * while it is still empty.
     */
    String threadName = "";
    /**
     * Set by the listener's mergeBegin, cleared by mergeEnd and nulled again after each merge;
     * stop and abortIfMerging fire an interrupted event only while it is non-null.
     */
    private MergeDeltaToFullGenerator deltaMerger;
    /** The merger mergeDeltas has made for the current file; the listener's mergeBegin marks it running. */
    private volatile MergeDeltaToFullGenerator startingMerger;
    /**
     * The DeltaMerger of the current mergeDeltaToFull call, non-null from its creation until its
     * stats have been read; stop and abortIfMerging cancel it.
     */
    DeltaMerger fullMerger;
    /**
     * Event source handed to every generator; the constructor registers listener on it, so start
     * and end events update deltaMerger.
     */
    private final DeltaEventSource deltaProcessor = new DeltaEventSource();
    /**
     * Empty while there is no error; mergeDeltaToFull resets it for each merge and sets it when
     * mergeDeltas throws, which ends the wait for the DeltaMerger and marks the merge incomplete.
     */
    String mergeError = "";
    /**
     * These three identify the merge in progress so that abortIfMerging can match a request
     * against it; the path is the final full file path computed in mergeDeltaToFull.
     */
    private String mergingUserName = "";
    private String mergingBackupSetId = "";
    private String mergingFilePath = "";
    /**
     * Set only by abortIfMerging and cleared at the start of each backup set in mergeUser; the job
     * loop and collectMergeGroups return early once it is set.
     */
    private boolean aborted = false;
    /**
     * Polled by mergeDeltas and reencryptFile; set by stop and abortIfMerging, and reset when a
     * backup set starts and at the end of a completed reencryptFile.
     */
    private StopFlag stopFlag = new StopFlag();
    // The thread running execute() (recorded where execute starts): stop() interrupts it, which wakes its sleeps and the join in mergeDeltas.
    private volatile Thread jobThread;

    public DeltaMergeJob(boolean enabled)
    {
        this.enabled = enabled;
        this.queue = new ArrayList<MergeRequest>();

        // listener is declared near the end of the class, but every field initializer runs before
        // this constructor body, so it is already built when it is registered here.
        this.deltaProcessor.addListener(listener);
    }
    
    /**
     * Enabled by default.
     */
    public DeltaMergeJob()
    {
        this(true);
    }
    
    /**
     * Always due: the job does work only when the queue holds requests, and execute returns at
     * once on an empty queue.
     */
    @Override
    public boolean isScheduledTime()
    {
        return true;
    }

    @Override
    public boolean isEnabled()
    {
        return this.enabled;
    }
    
    @Override
    public void execute()
    {
        this.jobThread = Thread.currentThread();
        // Kept across runs, so the name of the first thread that ran the job stays the log prefix.
        if (this.threadName.length() == 0)
        {
            this.threadName = Thread.currentThread().getName();
        }
        
        try
        {
            // The size is checked again after every dequeue, so the loop ends only when the queue
            // is empty or something outside the per-request handlers throws.
            while (this.queue.size() > 0)
            {
                // Debug-only pause of five minutes before each request.
                if (DebugFlags.deltaMergeSleepDebug)
                {
                    ServerConfig.getSystemLogger().logInfo(this.threadName + " Sleep five minutes", "", "", Type.RoutineJobInfo);
                    new IdleTask().sleep(1000 * 60 * 5);
                }
    
                // Peek, not remove: the request stays at the head while it is merged and is
                // removed only by the dequeue below.
                MergeRequest mergeRqt = this.queue.get(0);
                String userName = mergeRqt.userName;
                String userOwner = mergeRqt.owner;
                
                try
                {
                    // Looks the user up by name and owner; a missing user is logged as info rather
                    // than as an error, and the request is still dequeued.
                    User user = ServerConfig.getUserDbManager().getUser(userName, false, userOwner);
                    this.mergeUser(mergeRqt, user);
                }
                catch (UserNotFoundException e)
                {
                    ServerConfig.getSystemLogger().logInfo(this.threadName + " User" + userName + " does not exist.", "", "", Type.RoutineJobInfo);
                }
                catch (Exception e)
                {
                    // Any other failure of one request is logged and trapped, and the loop moves
                    // on to the next request.
                    ServerConfig.getSystemLogger().logError(this.threadName + " Failed to merge files of user " + userName + ".", e, userName, userOwner, Type.RoutineJobError);
                    SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", this.threadName + " Failed to merge files of user " + userName + ".");
                }
                
                try
                {
                    // Runs after every attempt, so a request that keeps failing is dropped rather
                    // than tried again on the next pass.
                    dequeue();
                }
                catch (IOException e)
                {
                    ServerConfig.getSystemLogger().logError(this.threadName + " Failed to remove user " + userName + " from queue.", e, userName, userOwner, Type.RoutineJobError);
                    SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", this.threadName + " Failed to remove user " + userName + " from queue.");
                }
            }
        }
        catch (Exception ex)
        {
            // Reached only by failures outside the per-request handlers, such as the queue access
            // or the debug sleep; the loop then ends with any remaining requests still queued.
            String msg = this.threadName + " Unable to merge delta file";
            ServerConfig.getSystemLogger().logError(msg, ex, "", "", Type.RoutineJobError);
            SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", msg);
        }
    }
    
    /**
     * Merges one backup set of one user. It returns quietly when merging is switched off, the set
     * is missing or the migration check holds. Every failure, Errors included, is logged and
     * trapped in the outer catch and never reaches execute.
     */
    private void mergeUser(MergeRequest mergeRqt, User user)
    {
        String userName = user.getName();
        String backupSetId = mergeRqt.backupSetId;
        try
        {
            // User-level switch, checked before the backup set is even looked up.
            if (!user.getModuleSettings().isDeltaMergeEnabled())
            {
                // Delta merge is disabled to user
                ServerConfig.getSystemLogger().logInfo(threadName + " Skip merging delta files of user '" + userName + "', because delta merge is disabled.", user.getLongLoginName(), "", Type.RoutineJobInfo);
                return;
            }
            
            BackupSet bset = user.getBackupSet(backupSetId);
            
            // A request for a set the user no longer has is dropped without a log entry.
            if (bset == null)
            {
                // Backup set not found
                return;
            }
            if (MigrationUtil.canBeMigrated(user, bset)) // isMigrating -> canBeMigrated: the guard the sibling jobs use before "skipped running during data migration" (RebuildUserStorageInfoJob, RetentionPolicyJob, DeleteDirectoryTreeThread)
            {
                ServerConfig.getSystemLogger().logInfo(threadName + " User = ''" + user.getName() + "'', Backup Set ID = ''" + backupSetId + "'', skipped running during data migration.", user.getLongLoginName(), "", Type.RoutineJobInfo);
                return;
            }
            
            try
            {
                // The set's own in-file delta switch; this check sits inside the try whose finally
                // logs the Finished line and cancels the operation, so even this early return
                // produces that log line.
                if (!bset.getInFileDeltaSettings().isDeltaMergeEnabled())
                {
                    // Delta merge is disabled in backup set
                    ServerConfig.getSystemLogger().logInfo(this.threadName + " Skip merging delta files of user '" + userName + "', because delta merge is disabled in backup set " + bset.getName(), user.getLongLoginName(), "", Type.RoutineJobInfo);
                    return;
                }
                
                BackupFileManager bfsManager = ServerConfig.getBfsManager();
                
                // An advanced retention policy turns the set's merge switch off in its settings,
                // not just for this run, and the user is marked updated.
                if ("ADVANCED".equals(bset.getRetentionPolicySettings().getType()))
                {
                    // Delta merge is disabled, when advanced retention policy is used in backup set
                    bset.getInFileDeltaSettings().setDeltaMergeEnabled(false);
                    ServerConfig.getSystemLogger().logInfo(this.threadName + " Delta merge of backup set '" + bset.getName() + "' of user '" + userName + "' is disabled, because to advanced retention policy is used.", user.getLongLoginName(), "", Type.RoutineJobInfo);
                    user.setUpdated(true);
                    return;
                }
                
                // Registers the merge as an operation on the set; the finally block cancels it
                // however the method leaves.
                ServerConfig.getOperationTxnManager().startOperation(user.getLongLoginName(), backupSetId, OpnDeltaMerge.class.getName(), "Delta Merge Operation");
                ServerConfig.getSystemLogger().logInfo(this.threadName + " Start merging delta files in backup set '" + bset.getName() + "' of user '" + userName + "'.", user.getLongLoginName(), "", Type.RoutineJobInfo);
                
                // Cleared for each backup set, so an abortIfMerging that hit an earlier set does
                // not end this one.
                aborted = false;
                stopFlag.reset();
                
                // Cutoff string from getRetentionCutoff; it is empty when the policy has too few
                // jobs or another unit, and, as collectMergeGroups compares it, an empty cutoff
                // keeps every delta of a non-empty job out of the groups.
                String earliestJobToKeep = getRetentionCutoff(user, bset);
                // Backup job names, compared below as strings; the fixed-width yyyy-MM-dd-HH-mm-ss
                // format makes string order match time order, and the loop ends early once the job
                // is stopped.
                List jobs = bfsManager.listBackupJobs(user.getHomeDir(), backupSetId);
                boolean mergeOccured = false;
        
                // Loops trough each backup job 
                for (int i = 0; i < jobs.size() && !isStopped(); i++)
                {
                    String job = (String)jobs.get(i);
    
                    // Skip backup jobs that were already merged
                    if (!job.equals("Current") && bset.getLastDeltaMergeTime() > 0)
                    {
                        try
                        {
                            // Jobs other than Current that are older than the last merge time are
                            // skipped; a name that does not parse as a date is merged anyway, and
                            // a last merge time of zero skips nothing.
                            Date jobDate = DateUtil.parseDate(job, "yyyy-MM-dd-HH-mm-ss");
                            if (jobDate.getTime() < bset.getLastDeltaMergeTime())
                            {
                                continue; // This job was merged in a previous run
                            }
                        }
                        catch (Exception e) {}  // Couldn't parse job date, merge the job
                    }
    
                    // String comparison against the whole cutoff, which in the days-range form
                    // still holds the 'd' and the second date; an empty cutoff skips no job, and
                    // Current sorts after a digit-led cutoff, so it is never skipped here.
                    if (job.compareTo(earliestJobToKeep) < 0) // Skip backup jobs earlier than the retention cutoff
                    {
                        continue;
                    }
                    
                    // Cursor over the job's files, walked by collectMergeGroups, which descends
                    // into folders through the manager's iterator.
                    BackupFileCursor files = bfsManager.listFiles(user.getHomeDir(), backupSetId, job);
        
                    ArrayList<DeltaMergeGroup> mergeGroups = new ArrayList<DeltaMergeGroup>();
                    // Fills mergeGroups with one group for each file name that keeps both a full
                    // file and at least one delta to merge.
                    collectMergeGroups(user, files, backupSetId, job, earliestJobToKeep, bset, mergeGroups);
                    
                    // Update merge time for destination statistics
                    if (!mergeGroups.isEmpty())
                    {
                        // The destination's last merge time is set as soon as any group is found,
                        // before any merge has run or succeeded.
                        AbstractDestination dst = DestinationUtil.getDestination(bset.getDestinationSettings()); // findDestination -> getDestination: the set's OBS destination, whose id this class's statistics update takes (getDestinationId)
                        
                        if (dst != null)
                        {
                            dst.getStatistics().setLastDeltaMergeTime(System.currentTimeMillis());
                        }
                        
                        user.setUpdated(true);
                    }
                    
                    // Groups are merged one at a time; a failure in one group is logged and
                    // trapped, and the next group still runs.
                    Iterator<DeltaMergeGroup> iGroup = mergeGroups.iterator();
                    while (iGroup.hasNext())
                    {
                        DeltaMergeGroup group = iGroup.next();
        
                        try
                        {
                            Iterator<BackupFile> iFiles = group.getDeltas().iterator();
                            while (iFiles.hasNext())
                            {
                                BackupFile f = iFiles.next();
                                Object args[] = new Object[]
                                {
                                    f.getFullPath(),
                                    bset.getName(),
                                    user.getName(),
                                    f.getBackupJob(),
                                    SizeUtil.formatSize(f.getDataSize()),
                                };
                                String msg = MessageFormat.format(threadName + " Merging delta file ''{0}'' in backup set ''{1}'' of user ''{2}'' , Backup Job=''{3}'', DataSize(compressed)=''{4}''", args);
                                ServerConfig.getSystemLogger().logInfo(msg, user.getLongLoginName(), "", Type.RoutineJobInfo);
                                ServerConfig.getOperationTxnManager().stopOperation(user.getLongLoginName(), backupSetId, "Delta Merge Operation");
                            }
                            
                            // mergeGroup returns true only when it got a merge result; false
                            // covers both a failed index check and a merge that produced nothing.
                            if (mergeGroup(user, group.getFullFile(), group.getFullSumFile(), group.getDeltas(), group.getChecksums(), group.getInvolvedFiles(), mergeRqt.encryptionKey, backupSetId))
                            {
                                mergeOccured = true;
                            }
                        }
                        catch (Exception e)
                        {
                            ServerConfig.getSystemLogger().logError("[MergeDeltaFile] Failed to merge file " + group.getFullFile(), e, user.getLongLoginName(), "", Type.RoutineJobError);
                            SnmpAgent.sendErrorTrap(user.getLongLoginName(), "1.3.6.1.4.1.45927.1.1.5.12", "[MergeDeltaFile] Failed to merge file " + group.getFullFile() + ". " + e.getMessage());
                        }
                    }
                    
                    // An abortIfMerging during this job ends the whole backup set; the finally
                    // block still logs and cancels the operation.
                    if (aborted)
                    {
                        return;
                    }
                }
                
                // Logged only when at least one group reached a result; a run that merged nothing
                // logs just the Finished line.
                if (mergeOccured)
                {
                    ServerConfig.getSystemLogger().logInfo(this.threadName + " Merged delta files in backup set '" + bset.getName() + "' of user '" + userName + "' successfully.", user.getLongLoginName(), "", Type.RoutineJobInfo);
                }
            }
            finally
            {
                ServerConfig.getSystemLogger().logInfo(this.threadName + " Finished merging delta files in backup set '" + bset.getName() + "' of user '" + userName + "'.", user.getLongLoginName(), "", Type.RoutineJobInfo);
                ServerConfig.getOperationTxnManager().cancelOperation(user.getLongLoginName(), backupSetId, "Delta Merge Operation");
            }
        }
        catch (Throwable e)
        {
            // Failures of this set, Errors included, are reported under the admin-suffixed user
            // name.
            String msg = this.threadName + "Unable to merge delta file. ";
            String fullUserName = UserKeyBuilder.appendAdminSuffix(userName, user.getOwner());
            ServerConfig.getSystemLogger().logError(msg, e, fullUserName, "", Type.RoutineJobError);
            SnmpAgent.sendErrorTrap(fullUserName, "1.3.6.1.4.1.45927.1.1.5.12", msg + e.getMessage());
        }
    }
    
    /**
     * Walks a job's file cursor and splits it into per-name groups, relying on all files of one
     * name coming one after another: a change of name closes the previous name's group. For each
     * name it keeps the full file (only if it is on disk), the full checksum file, the deltas and
     * delta checksums whose job is not after the cutoff, and every such file in allfiles. A
     * differential delta after the cutoff discards the name. Folders recurse with the same cutoff.
     */
    private void collectMergeGroups(User user, BackupFileCursor files, String backupSetId, String job, String earliestJobToKeep, BackupSet bset, ArrayList<DeltaMergeGroup> mergeGroups)
    {
        String lastfName = "";
        ArrayList<BackupFile> deltas = new ArrayList<>();
        ArrayList<BackupFile> checksums = new ArrayList<>();
        ArrayList<BackupFile> allfiles = new ArrayList<>();
        BackupFile fullFile = null;
        BackupFile sumFile = null;
        
        // For a days policy the cutoff may be two dates joined by 'd'; the first becomes the
        // cutoff and the second becomes retentionJob.
        boolean isDays =  "DAYS".equals(bset.getRetentionPolicySettings().getUnit());
        String retentionJob = "";
        if (isDays)
        {
            // Date parts are digits and hyphens, so a 'd' appears only as the joiner; a single
            // date or an empty cutoff gives one element and leaves retentionJob empty, which makes
            // excludeFile true only for a file with an empty backup job.
            String[] args = earliestJobToKeep.split("d");
            if (args.length == 2)
            {
                earliestJobToKeep = args[0];
                retentionJob = args[1];
            }
        }
                
        boolean deleteFullFileGroup = true; // True only while handling the first file of a file name (delta files)
        boolean deleteDeltaFileGroup = true; // True only while handling the first file of a file name (delta checksum files)
        boolean deleteBackupFiles = false; // Set when a differential delta is beyond the cutoff; skips the rest of the file name
        
        // Stops early on a stop request; the group under construction is still added after the
        // loop.
        while (files.hasNext() && !isStopped())
        {
            BackupFile f = files.nextFile();
            
            if (f.isDir())
            {
                // The recursive call shares mergeGroups but has its own lists, so the group being
                // built at this level is unaffected by the folder's contents.
                BackupFile folder = f;
                BackupFileCursor subFiles = ServerConfig.getBfsManager().getBackupFileIterator(user.getHomeDir(), backupSetId, job, folder.getFullPath()); // listFolder -> the manager's cursor over the job's files under the path
                collectMergeGroups(user, subFiles, backupSetId, job, earliestJobToKeep, bset, mergeGroups);
                
                // An abort during the folder ends this level too, without adding the group being
                // built here.
                if (aborted)
                {
                    return;
                }
            }
            else if (!f.isCompleted() || f.getChecksum() == -2L)
            {
                // Skip incomplete or corrupted backup files
                if (!f.isCompleted())
                {
                    ServerConfig.getSystemLogger().logInfo(this.threadName + " In backup set '" + bset.getName() + "', backup file with path = '" + f.getFullPath() + "', backup job = '" + f.getBackupJob() + "' is skipped because it is incomplete", user.getName(), user.getOwner(), Type.RoutineJobInfo);
                }
                else if (f.getChecksum() == -2L)
                {
                    ServerConfig.getSystemLogger().logInfo(this.threadName + " In backup set '" + bset.getName() + "', backup file with path = '" + f.getFullPath() + "', backup job = '" + f.getBackupJob() + "' is skipped because it is corrupted", user.getName(), user.getOwner(), Type.RoutineJobInfo);
                }
                // An incomplete or corrupted file also drops one earlier collected entry with the
                // same path and job, from allfiles and, for a delta, from deltas; continue skips
                // the lastfName update, so the previous name stays current.
                removeMatchingFile(f, allfiles);
                if (f.isDeltaFile())
                {
                    removeMatchingFile(f, deltas);
                }
                continue;
            }
            else if (f.getName().equals(lastfName) )
            {
                // From the second file of a name on, both flags are false, so excludeFile below is
                // always false and the days range affects only the first file of each name.
                deleteFullFileGroup = false;
                deleteDeltaFileGroup = false;
                
                // Once a differential delta past the cutoff has been seen, the rest of this name
                // is ignored; link files are never collected.
                if (deleteBackupFiles || f.isLinkFile())
                {
                    continue;
                }
                else if (f.isFullBackupFile() && f.getFile().exists())
                {
                    // Only a full file that exists on disk becomes the base; any other entry falls
                    // through to the checksum and delta tests.
                    fullFile = f;
                    allfiles.add(f);
                }
                else if (f.isFullChecksumFile())
                {
                    sumFile = f;
                    allfiles.add(f);
                }
                else if (f.isDeltaFile())
                {
                    boolean excludeFile = isDays && f.getBackupJob().compareTo(retentionJob) <= 0 && deleteFullFileGroup;
                    
                    // Worked case with cutoff C: a delta whose job is later than C is not
                    // collected, and if it is differential, the name's deltas, allfiles and full
                    // file are dropped and the remaining files of the name are skipped; a delta of
                    // job C or earlier is added.
                    if (f.getBackupJob().compareTo(earliestJobToKeep) > 0 && !excludeFile)
                    {
                        if (f.isDiffDeltaFile())
                        {
                            deleteBackupFiles = true; // Drop the group collected so far and skip the remaining files of this name
                            deltas.clear();
                            allfiles.clear();
                            fullFile = null;
                        }
                    }
                    else
                    {
                        deltas.add(f);
                        allfiles.add(f);
                    }
                }
                else if (f.isDeltaChecksumFile())
                {
                    boolean excludeFile = isDays && f.getBackupJob().compareTo(retentionJob) <= 0 && deleteDeltaFileGroup;
                    
                    // Delta checksums use the opposite test to deltas: they are kept when their
                    // job is the cutoff or earlier, or when excluded by the days range, and later
                    // ones are ignored without dropping anything.
                    if (f.getBackupJob().compareTo(earliestJobToKeep) <= 0 || excludeFile)
                    {
                        checksums.add(f);
                        allfiles.add(f);
                    }
                }
            }
            else
            {
                // A new file name: the flags return to their start values before the previous name
                // is closed.
                deleteFullFileGroup = true;
                deleteDeltaFileGroup = true;
                deleteBackupFiles = false;
                
                // The previous name becomes a group only if it kept a full file and at least one
                // delta; a group is created even without a full checksum file.
                if (deltas.size() > 0 && fullFile != null)
                {
                    // Collect the group of the previous file name
                    DeltaMergeGroup group = new DeltaMergeGroup(this, fullFile, sumFile, deltas, checksums, allfiles);
                    mergeGroups.add(group);
                    
                    // aborted is checked after each closed group, so an abortIfMerging ends the
                    // scan before the next name.
                    if (aborted)
                    {
                        return;
                    }
                }
                
                // The group holds copies, so these lists can be cleared and reused for the new
                // name.
                deltas.clear();
                checksums.clear();
                allfiles.clear();
                fullFile = null;
                sumFile = null;
                
                // The first file of the new name goes through the same tests as above, except that
                // a differential delta past the cutoff has nothing collected to drop yet.
                if (f.isFullBackupFile() && f.getFile().exists())
                {
                    fullFile = f;
                    allfiles.add(f);
                }
                else if (f.isFullChecksumFile())
                {
                    sumFile = f;
                    allfiles.add(f);
                }
                else if (f.isDeltaFile())
                {
                    // Here both flags are true, so under a days range a delta whose job is
                    // retentionJob or earlier counts as excluded and is collected even when it is
                    // after the cutoff.
                    boolean excludeFile = isDays && f.getBackupJob().compareTo(retentionJob) <= 0 && deleteFullFileGroup;
                    
                    if (f.getBackupJob().compareTo(earliestJobToKeep) > 0 && !excludeFile)
                    {
                        if (f.isDiffDeltaFile())
                        {
                            deleteBackupFiles = true; // Skip the remaining files of this name
                        }
                    }
                    else
                    {
                        deltas.add(f);
                        allfiles.add(f);
                    }
                }
                else if (f.isDeltaChecksumFile())
                {
                    boolean excludeFile = isDays && f.getBackupJob().compareTo(retentionJob) <= 0 && deleteDeltaFileGroup;
                    
                    if (f.getBackupJob().compareTo(earliestJobToKeep) <= 0 || excludeFile)
                    {
                        checksums.add(f);
                        allfiles.add(f);
                    }
                }
            }
            
            // Updated only for files that reach the end of the loop body; a skipped file leaves
            // the previous name in place.
            lastfName = f.getName();
        }
        
        // Closes the last name's group, whether the cursor ran out or a stop ended the loop.
        if (deltas.size() > 0 && fullFile != null)
        {
            DeltaMergeGroup group = new DeltaMergeGroup(this, fullFile, sumFile, deltas, checksums, allfiles);
            mergeGroups.add(group);
        }
    }
    
    /**
     * Removes at most one entry, the last one in the list whose full path and backup job both
     * equal those of f; nothing changes when none matches.
     */
    private void removeMatchingFile(BackupFile f, ArrayList<BackupFile> files)
    {
        for (int i = files.size() - 1; i >= 0; i--)
        {
            BackupFile bf = files.get(i);
            
            if (bf.getFullPath().equals(f.getFullPath()) && bf.getBackupJob().equals(f.getBackupJob()))
            {
                files.remove(i);
                return;
            }
        }
    }
    
    /**
     * Verifies the group's files against the index, merges the deltas into the full file and then
     * repoints reverse links. The links of the old full file and of every delta but the last are
     * deleted, while the last delta's link and its checksum's link are updated to the new full and
     * checksum files. Returns true when mergeDeltaToFull gave a result and false otherwise.
     */
    private boolean mergeGroup(User user, BackupFile fFullFile, BackupFile fFullSumFile, ArrayList<BackupFile> deltas, ArrayList<BackupFile> checksums, ArrayList<BackupFile> involvedFiles, String encryptionKey, String backupSetId) throws IOException
    {
        if (!ServerConfig.getBfsManager().verifyFileList(user, backupSetId, fFullFile.getInBackupJob(), fFullFile.getFullPath(), involvedFiles, "")) // verifyFiles -> BackupFileManager.verifyFileList (same arguments: the group's files checked in the set's index)
        {
            return false;
        }

        ArrayList<String> oldReverseLinks = new ArrayList<String>();
        ArrayList<String> oldFullLinks = new ArrayList<String>();
        ArrayList<String> oldSumLinks = new ArrayList<String>();
    
        // The old full file's link and its checksum file's link are queued for deletion only when
        // the full file has a reverse link.
        if (fFullFile.getReverseLink().length() > 0)
        {
            oldReverseLinks.add(fFullFile.getReverseLink());
            oldReverseLinks.add(fFullSumFile.getReverseLink());
        }
        
        Iterator<BackupFile> iDeltas = deltas.iterator();
        BackupFile lastFile = null;
            
        while (iDeltas.hasNext())
        {
            BackupFile fback = iDeltas.next();
            // lastFile ends as the list's last delta, with or without a link, and becomes the
            // merge target whose name and job the new full file takes.
            lastFile = fback;
            
            // Skip files that are not delta files or have no reverse link
            if (!fback.isDeltaFile() || fback.getReverseLink().length() <= 0)
            {
                continue;
            }
            
            // Looks up the delta's companion entry for the same path and job with type CD; its
            // reverse link is handled alongside the delta's own.
            BackupFile frev = ServerConfig.getBfsManager().getBackupFile(user.getHomeDir(), backupSetId, fback.getInBackupJob(), fback.getFullPath(), "CD", fback.getBackupJob());
            // Uses the list's order before the sort below: with deltas [a, b, c] that all have
            // links, the links of a and b and of their companions are deleted, while c's link
            // moves to the new full file and its companion's link to the new checksum file.
            if (iDeltas.hasNext())
            {
                oldReverseLinks.add(fback.getReverseLink());
                oldReverseLinks.add(frev.getReverseLink());
            }
            else
            {
                oldFullLinks.add(fback.getReverseLink());
                oldSumLinks.add(frev.getReverseLink());
            }
        }
        
        MergeResult result = null;
        BackupFile fFull = fFullFile;
        BackupFile fFullSum = fFullSumFile;
        BackupFile fTarget = null;
        // Sorted by backup job before merging; the link lists above were built from the unsorted
        // order.
        java.util.Collections.sort(deltas, ComparatorUtil.backupFileJobComparator);
        
        // The last delta checksum in collected order is the one the merged checksum must match.
        BackupFile fDelta = checksums.get(checksums.size() - 1);
        // Captured before the merge because mergeDeltaToFull rewrites the full backup job on the
        // same object that comes back in the result.
        String fullfJob = fFullFile.getFullBackupJob();
        
        // true allows one retry with the corrupted deltas dropped.
        result = mergeDeltaToFull(user, fFull, fFullSum, deltas, fDelta, encryptionKey, backupSetId, lastFile, checksums, true);
    
        if (result != null)
        {
            // Collects the effects of the link changes; its stats are applied to the set's
            // statistics below.
            BackupFileSet fileSet = new BackupFileSet();
            Iterator<String> iOldLinks = oldReverseLinks.iterator();

            while (iOldLinks.hasNext())
            {
                String oldLink = iOldLinks.next();
                ServerConfig.getBfsManager().deleteLink(user.getHomeDir(), backupSetId, oldLink, fileSet);
            }

            iOldLinks = oldFullLinks.iterator();

            while (iOldLinks.hasNext())
            {
                String oldLink = iOldLinks.next();
                ServerConfig.getBfsManager().updateLink(user.getHomeDir(), backupSetId, oldLink, result.getFullFile(), fileSet);
            }

            iOldLinks = oldSumLinks.iterator();

            while (iOldLinks.hasNext())
            {
                String oldLink = iOldLinks.next();
                ServerConfig.getBfsManager().updateLink(user.getHomeDir(), backupSetId, oldLink, result.getSumFile(), fileSet);
            }

            user.updateBackupSetStatistics(backupSetId, DestinationUtil.getDestinationId(user.getBackupSet(backupSetId).getDestinationSettings()), fileSet.computeStats());
            // Moves the full file's full backup job from the value captured before the merge to
            // the result's new one.
            ServerConfig.getBfsManager().updateFullBackupJob(user.getHomeDir(), backupSetId, result.getFullFile().getFullPath(), fullfJob, result.getFullFile().getFullBackupJob());
            
            if (result.isPartial())
            {
                ServerConfig.getSystemLogger().logInfo("Delta files are partially merged in backup set '" + user.getBackupSet(backupSetId).getName() + "' of user '" + user.getName() + "' when some delta files are corrupted and failed to be merged.", "", "", Type.RoutineJobInfo);
            }
            
            return true;
        }
        
        return false;
    }
    
    /**
     * Builds a new full file and full checksum file from fFull and the deltas, verifies the
     * checksum, then swaps the new files in. The final full file is named after fTarget up to its
     * first dot, in fTarget's directory, and the checksum after fLastDelta. Work files end in
     * .tmp, and replaced files are kept as .org.tmp until the swap succeeds. isRecursiveCall true
     * allows one retry through mergeSkippingCorrupted, which passes false. SneakyThrows lets the
     * checked exceptions of sleeps and file access leave undeclared.
     */
    @SneakyThrows
    private MergeResult mergeDeltaToFull(User user, BackupFile fFull, BackupFile fFullSum, ArrayList<BackupFile> fDeltas, BackupFile fLastDelta, String encryptionKey, String backupSetId, BackupFile fTarget, ArrayList<BackupFile> fLastMergedDeltas, boolean isRecursiveCall)
    {
        InputStream fin = null;
        InputStream fSumin = null;
        
        File fFullFileLFS = fFull.getFile();
        String targetFileName = fTarget.getFile().getName();
        // Example: a target named 'name.5.del' gives 'name'; a name whose only dot is its first
        // character is kept whole.
        int pos = targetFileName.indexOf(".");
        
        if (pos > 0)
        {
            targetFileName = targetFileName.substring(0, pos);
        }
        
        File fFullResult = new File(fTarget.getFile().getParentFile(), targetFileName);
        // Published for abortIfMerging, which must be given exactly this path.
        mergingFilePath = fFullResult.getPath();
        
        // The merged full file is written beside its final name with .tmp appended.
        File fMerged = new File(fFullResult.getPath() + ".tmp");
        
        String targetSumFileName;
        
        String lastDeltaName =  fLastDelta.getFile().getName();
        // The checksum name drops the last extension and takes .chk, so 'name.x.y' becomes
        // 'name.x.chk'; a name with no dot after its first character is kept as it is.
        pos = lastDeltaName.lastIndexOf(".");
        if (pos > 0)
        {
            lastDeltaName = lastDeltaName.substring(0, pos);
            targetSumFileName = lastDeltaName +  ".chk";
        }
        else
        {
            targetSumFileName = lastDeltaName; 
        }
        
        File fSumFileRev = new File(fLastDelta.getFile().getParentFile(), targetSumFileName);
        
        File fMergedSum = new File(fSumFileRev.getPath() + ".tmp");
        
        // A merged file left over from an earlier run is removed before writing starts.
        if (fMerged.exists())
        {
            FileStorage fileStor = ServerConfig.getLfsManager();
            fileStor.delete(fMerged.getPath());
        }
        
        // mergeDeltas writes the merged data into psFactory, and the DeltaMerger reads sin, which
        // comes from the same factory.
        PipeFactory psFactory = new PipeFactory();
        InputStream sin = psFactory.getPipedInputStream();
        byte[] srcSumBuf;
        
        CryptoSettings crypto = new CryptoSettings();
        crypto.setCryptoString(fTarget.getCrypto());
        crypto.setKey(encryptionKey);

        // Up to the first 1536 bytes of the full file, its header, are handed to the DeltaMerger;
        // the same length is the header skipped elsewhere in this class.
        byte[] srcBuf = new byte[1536];
        
        try
        {
            fin = new FileInputStream(fFullFileLFS);
            fin.read(srcBuf);
        }
        finally
        {
            if (fin != null)
            {
                fin.close();
            }
        }
        
        // The same header read, for the checksum file at the path derived from the last delta
        // checksum.
        srcSumBuf = new byte[1536];
        
        try
        {
            fSumin = new FileInputStream(fSumFileRev);
            fSumin.read(srcSumBuf);
        }
        finally
        {
            if (fSumin != null)
            {
                fSumin.close();
            }
        }
        
        this.mergeError = "";
        int blockSize = fFull.getDeltaBlockSize();
        // The DeltaMerger consumes sin in its own thread and writes fMerged and fMergedSum;
        // mergeError was emptied just before, because the wait below stops as soon as it is
        // non-empty.
        this.fullMerger = new DeltaMerger(sin, crypto, fMerged.getPath(), fMergedSum.getPath(), blockSize, srcBuf, srcSumBuf, user.getName(), user.getOwner());
        Thread thTarget = new Thread(fullMerger, "[MergeDeltaFile.mergeDeltaToFull]");
        thTarget.start();
        
        FileStorage lfsInstance = ServerConfig.getLfsManager();
        
        this.mergingUserName = user.getName();
        this.mergingBackupSetId = backupSetId;
        
        try
        {
            ArrayList<BackupFile> mergeFiles = new ArrayList<>();
            BackupFile back;
    
            // Only the deltas from the last differential delta onwards are merged
            Iterator<BackupFile> iDeltas = fDeltas.iterator();
            // Worked case: deltas [i1, d2, i3, i4] with d2 differential give mergeFiles [d2, i3,
            // i4]; with no differential delta, all of them are merged.
            while (iDeltas.hasNext())
            {
                back = iDeltas.next();
                if (back.isDiffDeltaFile())
                {
                    mergeFiles.clear();
                }
    
                mergeFiles.add(back);
            }
            
            boolean completed = false;
    
            try
            {
                // Runs the generator and blocks until it ends; an exception closes the DeltaMerger
                // and records its message as the error.
                completed = mergeDeltas(psFactory, fFull, mergeFiles, encryptionKey, this.deltaProcessor, this.deltaMerger, backupSetId, user);
            }
            catch (Exception ex)
            {
                fullMerger.close();
                this.mergeError = "[merge]" + ex.getMessage();
            }
            
            // Wait for the merger in separate thread to complete
            while (!this.fullMerger.isFinished() && this.mergeError != null && this.mergeError.length() == 0)
            {
                Thread.sleep(500L);
            }
            
            // Then waits, in ten-second steps, until the local storage manager is no longer busy.
            while (ServerConfig.getLfsManager().isBusy())
            {
                Thread.sleep(1000 * 10);
            }
            
            // The merge counts as complete only if mergeDeltas returned true and no error was
            // recorded.
            completed &= this.mergeError != null && this.mergeError.length() == 0;
            
            if (DebugFlags.deltaMergeDebug)
            {
                ServerConfig.getSystemLogger().logInfo("[mergeDeltaToFull] Finished merging files. bCompleted = " + completed, "", "", Type.RoutineJobInfo);
            }
            
            DeltaMergeStats fullStats = this.fullMerger.getStats();
            
            if (DebugFlags.deltaMergeDebug)
            {
                ServerConfig.getSystemLogger().logInfo("[mergeDeltaToFull] Uncompressed size = " + fullStats.getBytesRead(), "", "", Type.RoutineJobInfo);
            }
            
            // Cleared so that stop and abortIfMerging no longer touch mergers that have finished.
            this.fullMerger = null;
            this.deltaMerger = null;

            BackupFileSet fileSet = new BackupFileSet();
            
            // On failure both work files are removed, the full file and all deltas are added to
            // fileSet for the statistics update, and the first call retries without the corrupted
            // deltas.
            if (!completed)
            {
                lfsInstance.delete(fMerged.getPath());
                lfsInstance.delete(fMergedSum.getPath());
                updateStatistics(fFull, fDeltas, user, backupSetId, fileSet);
                
                if (isRecursiveCall)
                {
                    return mergeSkippingCorrupted(user, fFull, fFullSum, fDeltas, fLastMergedDeltas, encryptionKey, backupSetId);
                }
                else
                {
                    return null;
                }
            }

            String errMsg = "";
            // The merged checksum must match the last delta checksum in size and, from offset 1536
            // on, in content.
            File fSumMergedResult = fLastDelta.getFile();
            
            if (fSumMergedResult.length() != fMergedSum.length())
            {
                completed = false;
                errMsg = "Size of checksum files does not match. Size of merged checksum file = " + fMergedSum.length() + ", size of last merged delta checksum file = " + fSumMergedResult.length();
            }
            else
            {
                InputStream fSumSrcDeltaIn = null;
                InputStream fSumMergedIn = null;
                
                try
                {
                    fSumSrcDeltaIn = fLastDelta.getInputStream();
                    fSumMergedIn = new BufferedInputStream(new FileInputStream(fMergedSum), 65536);
                    // The merged file's first 1536 bytes, its header, are skipped; totalRead
                    // starts at 1536, so a reported position is an offset in the merged file, e.g.
                    // a mismatch at index 10 of the first block reports 1546.
                    fSumMergedIn.skip(1536L);
                    
                    long totalRead = 1536L;
                    byte[] srcDeltaSumTmpBuf = new byte[65536];
                    byte[] mergeSumTmpBuf = new byte[65536];
                    
                    int bytesRead;
                    // Reads the last delta checksum in blocks of up to 65536 bytes and compares
                    // each block with the same number of bytes from the merged file.
                    while ((bytesRead = fSumSrcDeltaIn.read(srcDeltaSumTmpBuf, 0, srcDeltaSumTmpBuf.length)) > 0)
                    {
                        fSumMergedIn.read(mergeSumTmpBuf, 0, bytesRead);
                        
                        for (int i = 0; i < bytesRead; i++)
                        {
                            if (srcDeltaSumTmpBuf[i] != mergeSumTmpBuf[i])
                            {
                                totalRead += i;
                                errMsg = "Content of checksum files does match in position " + totalRead;
                                completed = false;
                                break;
                            }
                        }
                        
                        if (!completed)
                        {
                            break;
                        }

                        totalRead += bytesRead;
                    }
                }
                finally
                {
                    if (fSumSrcDeltaIn != null)
                    {
                        fSumSrcDeltaIn.close();
                    }
                    
                    if (fSumMergedIn != null)
                    {
                        fSumMergedIn.close();
                    }
                }
            }
            
            // A mismatch deletes both work files, logs the reason and falls back as for an
            // incomplete merge.
            if (!completed)
            {
                lfsInstance.delete(fMergedSum.getPath());
                lfsInstance.delete(fMerged.getPath());
                ServerConfig.getSystemLogger().logError("File '" + fFullFileLFS.getPath() + "' is not merged because the merged file is corrupted. " + errMsg, null, user.getLongLoginName(), "", Type.RoutineJobError);
                updateStatistics(fFull, fDeltas, user, backupSetId, fileSet);
                
                if (isRecursiveCall)
                {
                    return mergeSkippingCorrupted(user, fFull, fFullSum, fDeltas, fLastMergedDeltas, encryptionKey, backupSetId);
                }
                else
                {
                    return null;
                }
            }
            else
            {
                // Swap order: the old checksum and old full file move to .org.tmp, the deltas and
                // their checksums likewise, the index is rewritten, then the merged checksum and
                // merged full file are renamed into place; each failure restores what had been
                // moved.
                File fFullSumOrg = new File(fFullSum.getFile().getPath() + ".org.tmp");
                String chkFileFullPath = fFullSum.getFile().getPath();
                
                // Waits one second at a time for as long as the sender from getRpsSender reports
                // this checksum file as its current file.
                while (chkFileFullPath.equals(ServerConfig.getRpsSender().getCurrentFilePath()))
                {
                    Thread.sleep(1000L);
                }
                
                if (DebugFlags.deltaMergeSleepDebug)
                {
                    ServerConfig.getSystemLogger().logInfo(threadName + " Sleep five minutes before renaming full checksum file '" + chkFileFullPath + "'" + "to '" + fFullSumOrg.getPath() + "'", "", "", Type.RoutineJobInfo);
                    new IdleTask().sleep(1000 * 60 * 5);
                }
                
                // If the old checksum cannot be moved aside, only the work files exist so far, and
                // they are deleted.
                boolean ok = lfsInstance.renameTo(chkFileFullPath, fFullSumOrg.getPath());
                
                if (DebugFlags.deltaMergeDebug)
                {
                    ServerConfig.getSystemLogger().logInfo("[mergeDeltaToFull] Rename " + chkFileFullPath + " to " + fFullSumOrg.getPath() + ", successful = " + ok + ", merged size = " + fMerged.length() + ", path of fFullResult = " + fFullResult.getPath() + ", exists = " + fFullResult.exists(), "", "", Type.RoutineJobInfo);
                }
                
                if (!ok)
                {
                    lfsInstance.delete(fMergedSum.getPath());
                    lfsInstance.delete(fMerged.getPath());
                    
                    return null;
                }

                File fMergedOld = new File(fFullFileLFS.getPath() + ".org.tmp");
                String targetFullPath = fFullFileLFS.getPath();
                
                while (targetFullPath.equals(ServerConfig.getRpsSender().getCurrentFilePath()))
                {
                    Thread.sleep(1000L);
                }
                
                if (DebugFlags.deltaMergeSleepDebug)
                {
                    ServerConfig.getSystemLogger().logInfo(threadName + " Sleep five minutes before renaming full file '" + targetFullPath + "' to '" + fMergedOld.getPath() + "'", "", "", Type.RoutineJobInfo);
                    new IdleTask().sleep(1000 * 60 * 5);
                }
                
                // A failure here puts the checksum file back before returning null.
                ok = lfsInstance.renameTo(targetFullPath, fMergedOld.getPath());
                
                if (DebugFlags.deltaMergeDebug)
                {
                    ServerConfig.getSystemLogger().logInfo("[mergeDeltaToFull] Rename " + targetFullPath + " to " + fMergedOld.getPath() + ", successful = " + ok + ", merged size = " + fMerged.length() + ", path of fFullResult = " + fFullResult.getPath() + ", exists = " + fFullResult.exists(), "", "", Type.RoutineJobInfo);
                }
                
                if (!ok)
                {
                    lfsInstance.delete(fMergedSum.getPath());
                    lfsInstance.delete(fMerged.getPath());
                    lfsInstance.renameTo(fFullSumOrg.getPath(), chkFileFullPath);
                    
                    if (DebugFlags.deltaMergeDebug)
                    {
                        ServerConfig.getSystemLogger().logInfo("[mergeDeltaToFull] Roll-back " + fFullSumOrg.getPath() + " to " + chkFileFullPath  + ", successful = " + ok + ", merged size = " + fMerged.length() + ", path of fFullResult = " + fFullResult.getPath() + ", exists = " + fFullResult.exists(), "", "", Type.RoutineJobInfo);
                    }
                    
                    return null;
                }
                
                // Worked case: a merged file of 900 against an old full file of 1000, and a merged
                // checksum of 50 against an old one of 40, give (900 - 1000) + (50 - 40) = -90
                // bytes.
                long sumSizeChange = (fMerged.length() - fMergedOld.length()) + (fMergedSum.length() - fFullSumOrg.length());
                // The same sum for uncompressed sizes: bytes read by the DeltaMerger less the old
                // original full size, plus its offset less the old checksum's original size.
                long sumUncompressedSize = (fullStats.getBytesRead() - fFull.getOriginalFileSize()) + (fullStats.getOffset() - fFullSum.getOriginalFileSize());

                // Each delta and its checksum move to .org.tmp and leave the index; when a delta's
                // checksum entry is gone, only the delta itself is moved.
                for (BackupFile delta : fDeltas)
                {
                    String deltaPath = delta.getFile().getPath();
                    lfsInstance.renameTo(deltaPath, deltaPath + ".org.tmp");
                    ServerConfig.getBfsManager().removeFile(user.getHomeDir(), backupSetId, delta);

                    BackupFile fDeltaChk = ServerConfig.getBfsManager().getBackupFile(user.getHomeDir(), backupSetId, delta.getInBackupJob(), delta.getFullPath(), "CD", delta.getBackupJob());
                    
                    if (fDeltaChk == null)  // checksum file could have been deleted
                    {
                        continue;
                    }
                    
                    String sumPath = fDeltaChk.getFile().getPath();
                    lfsInstance.renameTo(sumPath, sumPath + ".org.tmp");
                    ServerConfig.getBfsManager().removeFile(user.getHomeDir(), backupSetId, fDeltaChk);
                }
                
                // Update Index
                ServerConfig.getBfsManager().removeFileEntry(user.getHomeDir(), backupSetId, fFull.getInBackupJob(), fFull.getFullPath(), fFull.getType(), new BackupFileSet(), fFull.getBackupJob(), false);
                
                // The same BackupFile objects are reused: the full file takes type F and the
                // target's path and job, the checksum takes type C, and sizes and checksums come
                // from the DeltaMerger's stats and the merged files.
                fFull.setType("F");
                fFull.setFullPath(fTarget.getFullPath());
                fFull.setTarget("");
                fFullSum.setType("C");
                fFullSum.setFullPath(fTarget.getFullPath());
                fFullSum.setChecksum(fullStats.getLength());
                fFullSum.setTarget("");
                fFull.setBackupJob(fTarget.getBackupJob());
                fFull.setFullBackupJob(fTarget.getBackupJob());
                fFull.setChecksum(fullStats.getChecksum());
                fFull.setActualOrgFileSize(fTarget.getActualOrgFileSize());
                fFull.setOriginalFileSize(fullStats.getBytesRead());
                fFull.setFileSize(fMerged.length());
                fFull.setLastModified(fTarget.getLastModified());
                fFull.setCrypto(crypto.getCryptoString());

                try
                {
                    // A BackupFileException from adding the entry is ignored, and the method goes
                    // on.
                    ServerConfig.getBfsManager().addFile(user.getHomeDir(), backupSetId, fFull, true);
                }
                catch (BackupFileException ex) { }
                
                fFullSum.setBackupJob(fTarget.getBackupJob());
                fFullSum.setFullBackupJob(fTarget.getBackupJob());
                fFullSum.setFileSize(fMergedSum.length());
                // Both entries are marked as existing from the target's backup job on.
                fFull.setExistAfter(fFull.getBackupJob());
                fFullSum.setExistAfter(fFullSum.getBackupJob());
                fFullSum.setOriginalFileSize(fullStats.getOffset());

                try
                {
                    ServerConfig.getBfsManager().addFile(user.getHomeDir(), backupSetId, fFullSum, true);
                }
                catch (BackupFileException ex) { }
                
                if (DebugFlags.deltaMergeSleepDebug)
                {
                    ServerConfig.getSystemLogger().logInfo(threadName + " Sleep five minutes before renaming merged full checksum file '" + fMergedSum.getPath() + "'", "", "", Type.RoutineJobInfo);
                    new IdleTask().sleep(1000 * 60 * 5);
                }
                
                // Moves the merged checksum to the path that the updated checksum entry now gives.
                boolean sumRenamed = lfsInstance.renameTo(fMergedSum.getPath(), fFullSum.getFile().getPath());
                
                // If that fails, both work files are deleted, the old full and checksum files are
                // renamed back and re-indexed, and rollbackFiles restores the deltas; execution
                // then continues to the end of the method.
                if (!sumRenamed)
                {
                    ServerConfig.getSystemLogger().logInfo(threadName + " File '" + fMergedSum.getPath() + "' is not renamed." , user.getLongLoginName(), "", Type.RoutineJobInfo);
                    lfsInstance.delete(fMerged.getPath());
                    lfsInstance.delete(fMergedSum.getPath());
                    
                    lfsInstance.renameTo(fFullSumOrg.getPath(), chkFileFullPath);
                    updateFileEntry(user, backupSetId, fFullSum, new File(chkFileFullPath), lfsInstance);
                    
                    lfsInstance.renameTo(fMergedOld.getPath(), fFullFileLFS.getPath());
                    updateFileEntry(user, backupSetId, fFull, fFullFileLFS, lfsInstance);
                    
                    rollbackFiles(lfsInstance, user, backupSetId, fDeltas);
                }
                
                if (sumRenamed)
                {
                    String resultPath = fFullResult.getParentFile().getPath();
                    
                    // Creates the final directory when the target's folder does not exist yet.
                    if (!lfsInstance.isDirectory(resultPath))
                    {
                        lfsInstance.makeDirectories(resultPath);
                    }
                    
                    if (DebugFlags.deltaMergeSleepDebug)
                    {
                        ServerConfig.getSystemLogger().logInfo(threadName + " Sleep five minutes before renaming merged full file '" + fMerged.getPath() + "'", "", "", Type.RoutineJobInfo);
                        new IdleTask().sleep(1000 * 60 * 5);
                    }
                    
                    boolean ok2 = lfsInstance.renameTo(fMerged.getPath(), fFullResult.getPath());
                    
                    if (!ok2)
                    {
                        int tries = 0;
                        
                        // Up to ten more attempts one second apart: tries runs from 0 to 9, so
                        // there are at most 11 renames in all.
                        while (!ok2 && tries++ < 10)
                        {
                            try
                            {
                                Thread.sleep(1000);
                            }
                            catch (Exception e) { }
                            ServerConfig.getSystemLogger().logInfo(threadName + " File '" + fMerged.getPath() + "' is not renamed. Renaming file again...", user.getLongLoginName(), "", Type.RoutineJobInfo);
                            ok2 = lfsInstance.renameTo(fMerged.getPath(), fFullResult.getPath());
                        }
                    }
                    
                    // Still failing: the merged file and the newly placed checksum are deleted,
                    // the originals are restored and re-indexed, and the deltas are rolled back.
                    if (!ok2)
                    {
                        ServerConfig.getSystemLogger().logInfo(threadName + " File '" + fMerged.getPath() + "' is not renamed." , user.getLongLoginName(), "", Type.RoutineJobInfo);
                        lfsInstance.delete(fMerged.getPath());
                        lfsInstance.delete(fFullSum.getFile().getPath());
                        lfsInstance.renameTo(fMergedOld.getPath(), fFullFileLFS.getPath());
                        updateFileEntry(user, backupSetId, fFull, fFullFileLFS, lfsInstance);
                        
                        lfsInstance.renameTo(fFullSumOrg.getPath(), chkFileFullPath);
                        updateFileEntry(user, backupSetId, fFullSum, new File(chkFileFullPath), lfsInstance);
                        
                        rollbackFiles(lfsInstance, user, backupSetId, fDeltas);
                        
                        return null;
                    }

                    // Success: the .org.tmp copies of the deltas and their checksums are deleted
                    // and counted in fileSet as removed files; each checksum path is the delta
                    // path cut at its last '.del' plus '.chk', so 'name.3.del' gives 'name.3.chk'.
                    for (BackupFile delta : fDeltas)
                    {
                        String deltaPath = delta.getFile().getPath();
                        lfsInstance.delete(deltaPath + ".org.tmp");
                        String sumDeltaPath = deltaPath.substring(0, deltaPath.lastIndexOf(".del")) + ".chk";
                        fileSet.addOldFile(delta); // addFile -> built addOldFile: the merged-away delta and checksum count as removed files in computeStats
                        fileSet.addOldFile(new BackupFile(new File(sumDeltaPath + ".org.tmp"), lfsInstance, (short) 6801));
                        lfsInstance.delete(sumDeltaPath + ".org.tmp");
                    }
                    
                    // Cached entries of both changed files are refreshed.
                    BackupFileManager.refreshCache(fFullSum);
                    BackupFileManager.refreshCache(fFull);
                    
                    // Size changes go to one pair of statistics slots for files in the Current job
                    // and to another pair for files in other jobs.
                    if ("Current".equals(fFull.getInBackupJob()))
                    {
                        user.updateBackupSetStatistics(backupSetId, DestinationUtil.getDestinationId(user.getBackupSet(backupSetId).getDestinationSettings()), sumSizeChange, 0L, 0L, 0L, sumUncompressedSize, 0L);
                    }
                    else
                    {
                        user.updateBackupSetStatistics(backupSetId, DestinationUtil.getDestinationId(user.getBackupSet(backupSetId).getDestinationSettings()), 0L, 0L, sumSizeChange, 0L, 0L, sumUncompressedSize);
                    }
                    
                    user.updateBackupSetStatistics(backupSetId, DestinationUtil.getDestinationId(user.getBackupSet(backupSetId).getDestinationSettings()), fileSet.computeStats());
                    // The old full and checksum files are deleted only once every other step has
                    // succeeded.
                    lfsInstance.delete(fMergedOld.getPath());
                    lfsInstance.delete(fFullSumOrg.getPath());
                }
            }
        }
        catch (Exception ex)
        {
            // After a stop request the exception is neither logged nor cleaned up, and execution
            // continues to the return below.
            if (!isStopped())
            {
                ex.printStackTrace();
                ServerConfig.getSystemLogger().logError(Thread.currentThread().getName() + "Failed to convert file '" + fFull.getFile().getPath() + "'.", ex, user.getLongLoginName(), "", Type.RoutineJobError);
                SnmpAgent.sendErrorTrap(user.getLongLoginName(), "1.3.6.1.4.1.45927.1.1.5.12", Thread.currentThread().getName() + "Failed to convert file '" + fFull.getFile().getPath() + "'.");
                
                lfsInstance.delete(fMerged.getPath());
                lfsInstance.delete(fMergedSum.getPath());
                return null;
            }
        }
        
        // The result's files no longer carry reverse links.
        fFull.setReverseLink("");
        fFullSum.setReverseLink("");
        
        return new MergeResult(fFull, fFullSum);
    }
    
    /**
     * Opens a backup file for random access past its 1536-byte header. A file already in the
     * encrypted random-access form opens as an EncryptedRandomAccessFile, and one whose crypto
     * settings support and enable random access opens as a plain buffered file with base offset
     * 1536. Any other file is first rewritten into the encrypted form by reencryptFile and then
     * opened as encrypted.
     */
    private BufferedRandomAccessFile openRandomAccess(BackupFile fFile, String encryptionKey, String backupSetId, User user) throws IOException, InterruptedException
    {
        CryptoSettings crypto = new CryptoSettings();
        crypto.setCryptoString(fFile.getCrypto());
        crypto.setKey(encryptionKey);
        
        if (!fFile.isEncryptedRaf())
        {
            if (crypto.isRafSupported() && crypto.isRafEnabled())
            {
                BufferedRandomAccessFile raf = new BufferedRandomAccessFile(fFile.getFile(), "rw", 16, 33554432, 1536);
                raf.setBaseOffset(1536L);
                return raf;
            }
            else
            {
                reencryptFile(fFile, encryptionKey, backupSetId, user);
            }
        }

        return new EncryptedRandomAccessFile(fFile.getFile().getPath(), 1536, crypto);
    }
    
    /**
     * Merges fFullIn and the deltas into the merged stream with a MergeDeltaToFullGenerator on its
     * own thread and waits for it. Returns false if a stop is seen before or while files are
     * opened, or if the wait is interrupted, and true once the generator thread has ended; the
     * caller checks the content. Every file it opened, and the merged stream, are closed on all
     * exits, early returns included.
     */
    public boolean mergeDeltas(OutputStream merged, BackupFile fFullIn, ArrayList<BackupFile> fDeltas, String encryptionKey, DeltaEventSource deltaMergeProcessor, MergeDeltaToFullGenerator deltaMerger, String backupSetId, User user) throws IOException, InterruptedException
    {
        BufferedRandomAccessFile raf = null;
        boolean completed = false;

        try
        {
            if (this.stopFlag.isSet())
            {
                return false;
            }

            raf = openRandomAccess(fFullIn, encryptionKey, backupSetId, user);

            // Sorted with the same job comparator that mergeGroup uses, so the generator receives
            // the deltas in job order.
            java.util.Collections.sort(fDeltas, ComparatorUtil.backupFileJobComparator);
            ArrayList<DeltaFileSource> deltaFiles = new ArrayList<>(fDeltas.size());
            ArrayList<BufferedRandomAccessFile> delta_rafs = new ArrayList<>(fDeltas.size());

            try
            {
                Iterator<BackupFile> iDeltas = fDeltas.iterator();
                while (iDeltas.hasNext())
                {
                    BackupFile deltaFile = iDeltas.next();

                    if (stopFlag.isSet())
                    {
                        return false;
                    }
                    // Opening each delta through openRandomAccess also rewrites it into the
                    // encrypted random-access form when needed; the generator itself is given the
                    // file and its original size.
                    BufferedRandomAccessFile delta_raf = openRandomAccess(deltaFile, encryptionKey, backupSetId, user);
                    deltaFiles.add(new DeltaFileSource(deltaFile.getFile(), deltaFile.getOriginalFileSize()));
                    delta_rafs.add(delta_raf);
                }

                MergeDeltaToFullGenerator merger = new MergeDeltaToFullGenerator(raf, merged, deltaMergeProcessor, deltaFiles, false);
                // Set before the thread starts, so it is in place by the time the generator's
                // start event arrives.
                startingMerger = merger;
                Thread thMerger = new Thread(merger, "[MergeDeltaFile.merge]");
                thMerger.start();
                // completed becomes true whenever the join returns, whatever the generator's own
                // outcome; an interrupt of this thread during the join leaves it false.
                thMerger.join();
                completed = true;
            }
            catch (InterruptedException e)
            {
                // Interrupted before the merge finished; report it as not completed
            }
            finally
            {
                for (BufferedRandomAccessFile br : delta_rafs)
                {
                    br.close();
                }
            }
        }
        finally
        {
            if (raf != null)
            {
                raf.close();
            }

            if (merged != null)
            {
                merged.close();
            }
        }

        return completed;
    }

    /**
     * Marks the job stopped, sets stopFlag for the merge loops, signals a running generator with
     * an interrupted event and cancels the DeltaMerger.
     */
    @Override
    public void stop()
    {
        setStopped(true);
        stopFlag.set();
        
        // deltaMerger is non-null only between the listener's begin and end events.
        if (this.deltaMerger != null)
        {
            deltaProcessor.fireInterruptedByUser("");
        }
        
        if (this.fullMerger != null)
        {
            fullMerger.cancel();
        }
        
        Thread running = jobThread;
        if (running != null) // null until execute has run once
        {
            running.interrupt();
        }
    }
    
    /**
     * Rewrites a backup file into the encrypted random-access form. The first 1536 bytes are
     * copied as they are, and the rest is decrypted and re-encrypted through
     * EncryptedRafOutputStream into a .new.tmp file, which replaces the original by way of a
     * .org.tmp copy. The index entry then gets the new crypto string, a CRC32 of the decrypted
     * content as checksum, the new size and, when linked, an updated reverse link, and the size
     * change goes to the set's statistics. A stop request ends it early and leaves the original
     * file in place.
     */
    public void reencryptFile(BackupFile bfm_file, String key, String backupSetId, User user) throws IOException, InterruptedException
    {
        if (bfm_file.isEncryptedRaf()) //CryptoFileReader don't need reencrypt the file
        {
            return;
        }
        
        CryptoSettings crypto = new CryptoSettings();
        crypto.setCryptoString(bfm_file.getCrypto());
        crypto.setKey(key);
        
        CRC32 crc = new CRC32();
        
        File file = bfm_file.getFile();
        File file_temp = new File(file.getPath() + ".new.tmp");
        FileStorage lfsInstance = ServerConfig.getLfsManager();
        
        byte[] vintbuf = new byte[1536]; // file header
        OutputStream fos = null;
        
        try
        {
            fos = lfsInstance.openOutput(file_temp.getPath(), false);
            
            InputStream fin = null;
            
            try
            {
                fin = new FileInputStream(bfm_file.getFile());
                // Copies as many header bytes as the first read returns, up to 1536.
                fos.write(vintbuf, 0, fin.read(vintbuf));
            }
            finally
            {
                if (fin != null)
                {
                    fin.close();
                }
            }
            
            InputStream fcontentin = null;
            EncryptedRafOutputStream cout = null;
            
            try
            {
                fcontentin = bfm_file.getInputStream();
                fcontentin = crypto.decrypt(fcontentin);
                // The CRC is taken over the decrypted content as it streams through and becomes
                // the file's new checksum.
                fcontentin = new CheckedInputStream(fcontentin, crc);
                cout = new EncryptedRafOutputStream(fos, crypto);
                
                int count = 0;
                byte[] buffer = new byte[8192];
                
                // The copy ends at the end of input or at a stop request.
                while ((count = fcontentin.read(buffer)) != -1 && !this.stopFlag.isSet())
                {
                    cout.write(buffer, 0, count);
                }
            }
            finally
            {
                if (fcontentin != null)
                {
                    fcontentin.close();
                }
                
                if (cout != null)
                {
                    cout.close();
                }
            }
        }
        catch (Exception e)
        {
            // On failure the partial temporary file is deleted and the exception is passed on.
            file_temp.delete();
            throw e;
        }
        finally
        {
            if (fos != null)
            {
                fos.close();
            }
        }
        
        // A stop request leaves the original file and its index entry unchanged.
        if (this.stopFlag.isSet())
        {
            return;
        }
        
        File file_org = new File(file.getPath() + ".org.tmp");
        String path = file.getPath();
        
        // Waits one second at a time while the sender from getRpsSender reports this file as its
        // current file.
        while (path.equals(ServerConfig.getRpsSender().getCurrentFilePath()))
        {
            Thread.sleep(1000L);
        }
        
        // The original is moved aside first; if the new file cannot take its place, the temporary
        // file is deleted, the original moved back and an IOException thrown.
        lfsInstance.renameTo(path, file_org.getPath());
        
        if (!lfsInstance.renameTo(file_temp.getPath(), file.getPath()))
        {
            lfsInstance.delete(file_temp.getPath());
            lfsInstance.renameTo(file_org.getPath(), file.getPath());
            
            throw new IOException("Failed to rename file '" + file_temp.getPath() + "' to '" + file.getPath() + "'");
        }
        
        lfsInstance.delete(file_org.getPath());
        
        // Fresh settings without the key, marked as encrypted RAF; only their crypto string is
        // stored on the entry.
        crypto = new CryptoSettings();
        crypto.setCryptoString(bfm_file.getCrypto());
        crypto.setEncryptedRaf(true);
        
        bfm_file.setCrypto(crypto.getCryptoString());
        bfm_file.setChecksum(crc.getValue());
        
        if (bfm_file.getReverseLink().length() > 0)
        {
            BackupFileManager bfsManager = ServerConfig.getBfsManager();
            bfsManager.updateReverseLink(user.getHomeDir(), backupSetId, bfm_file);
        }
        
        long oldFileSize = bfm_file.getFileSize();
        long newFileSize = bfm_file.getFile().length();
        
        bfm_file.setFileSize(newFileSize);
        
        BackupFileManager bfsManager = ServerConfig.getBfsManager();
        bfsManager.updateBackupFile(user.getHomeDir(), backupSetId, bfm_file); // updateFile -> the manager's update of the file's index entry (in its in-backup job)
        
        // Example: an entry recorded as 1000 bytes that is now 1040 on disk adds 40 to either the
        // Current slot or the other-job slot.
        long change = newFileSize - oldFileSize;
        
        if ("Current".equals(bfm_file.getInBackupJob()))
        {
            user.updateBackupSetStatistics(backupSetId, DestinationUtil.getDestinationId(user.getBackupSet(backupSetId).getDestinationSettings()), change, 0L, 0L, 0L, 0L, 0L);
        }
        else
        {
            user.updateBackupSetStatistics(backupSetId, DestinationUtil.getDestinationId(user.getBackupSet(backupSetId).getDestinationSettings()), 0L, 0L, change, 0L, 0L, 0L);
        }
        this.stopFlag.reset();
    }
    
    /**
     * Returns the earliest backup job to keep, as a string in the job name format. For a days
     * policy it is the time that many days before now in the user's time zone; for more than one
     * day that date is joined by 'd' to the date one day later. For a jobs policy it is the name
     * of the period-th counted row of the job table. Any other unit, a table no longer than the
     * period, or running out of rows gives an empty string.
     */
    public String getRetentionCutoff(User user, BackupSet bset)
    {
        String bSetID = bset.getID();
        String job = "";
        
        RetentionPolicySettings rps = bset.getRetentionPolicySettings();
        
        if ("DAYS".equals(rps.getUnit()))
        {
            int days = rps.getPeriod();
            long MS_PER_DAY = 24 * 60 * 60 * 1000;
            // MS_PER_DAY is a long, so the product is computed in long arithmetic; worked case: a
            // period of 7 gives now minus 7 days as the first date and now minus 6 days as the
            // second.
            long cutoffdate = System.currentTimeMillis() - (days * MS_PER_DAY);
            
            Date date = new Date(cutoffdate); // the earliest date to be kept is calculated from the number of days before the current time configured in the retention policy.
            TimeZone userTimezone = DateUtil.getTimeZone(user.getTimezone());
            
            if (days > 1) // join two dates with "d" to pass a range of dates
            {
                long startCutoffDate = System.currentTimeMillis() - ((days - 1) * MS_PER_DAY); 
                Date startDate = new Date(startCutoffDate);
                job = DateUtil.formatDate(date, "yyyy-MM-dd-HH-mm-ss", Locale.US, userTimezone) + "d" + DateUtil.formatDate(startDate, "yyyy-MM-dd-HH-mm-ss", Locale.US, userTimezone) ;
            }
            else 
            {
                job = DateUtil.formatDate(date, "yyyy-MM-dd-HH-mm-ss", Locale.US, userTimezone);
            }
        }
        else if ("JOBS".equals(rps.getUnit()))
        {
            BlockDB2 jobTable = ServerConfig.getUserDbManager().openBackupJobDb(user, bSetID, false);
            
            if (DebugFlags.deltaMergeDebug)
            {
                ServerConfig.getSystemLogger().logInfo("[Debug:DeltaMerge] user = " + user.getLongLoginName() + ", backup set id = " + bSetID + ", size of jobs = " + jobTable.size(), user.getLongLoginName(), "", Type.RoutineJobInfo);
            }
            
            try
            {
                // With no more rows than the period, the empty cutoff is returned, which leaves no
                // delta collected in collectMergeGroups.
                if (jobTable.size() <= rps.getPeriod())
                {
                    ServerConfig.getSystemLogger().logInfo("[Debug:DeltaMerge] user = " + user.getName() + ", backup set id = " + bSetID + ", size of jobs = " + jobTable.size() + ", < retention period " + rps.getPeriod(), user.getLongLoginName(), "", Type.RoutineJobInfo);

                    return "";
                }
                
                try
                {
                    int count = 0;
                    
                    Iterator iter = jobTable.iterator();
                    
                    while (iter.hasNext())
                    {
                        BackupJobRow job_row = (BackupJobRow)iter.next();
                        String jobName = job_row.getBackupJob();
    
                        // Rows with an empty name or a customized retention policy are not
                        // counted.
                        if ("".equals(jobName) || job_row.getCustomizedRetentionPolicyJob())
                        {
                            continue;
                        }
                        count++;                    
                        // Worked case: a period of 3 returns the name of the third counted row, in
                        // the table's iteration order.
                        if (count >= rps.getPeriod())
                        {
                            return jobName;
                        }
                    }
                }
                catch (Exception ex)
                {
                    ServerConfig.getSystemLogger().logError("[GetMergeDeltaJobRqt]", ex, user.getLongLoginName(), "", Type.RoutineJobError);
                    SnmpAgent.sendErrorTrap(user.getLongLoginName(), "1.3.6.1.4.1.45927.1.1.5.12", "[GetMergeDeltaJobRqt] " + ex.getMessage());
                }
            }
            finally
            {
                // The table is closed on every path, the early return included.
                jobTable.close();
            }
        }
        
        return job;
    }
    
    /**
     * Stops the current merge only if it is for this user, backup set and final full file path;
     * the path must equal the one mergeDeltaToFull set. It sets stopFlag, cancels the DeltaMerger,
     * interrupts a running generator and sets aborted, which ends the rest of the backup set in
     * mergeUser.
     */
    public void abortIfMerging(String userName, String backupSetId, String path)
    {
        if (!this.mergingUserName.equals(userName) || !this.mergingBackupSetId.equals(backupSetId) || !this.mergingFilePath.equals(path))
        {
            return;
        }
        
        stopFlag.set();
        
        if (this.fullMerger != null)
        {
            fullMerger.cancel();
        }
        
        if (this.deltaMerger != null)
        {
            deltaProcessor.fireInterruptedByUser("");
        }
        
        this.aborted = true;
    }
    
    /**
     * Removes the request at the head that execute has just handled; synchronized on this job.
     */
    private synchronized void dequeue() throws IOException
    {
        this.queue.remove(0);
    }
    
    @lombok.SneakyThrows // the built BackupFile(file, storage, type) ctor declares the IOException its open can raise; this copy's ctor declared none
    private void updateFileEntry(User user, String backupSetId, BackupFile bfm_file, File file, FileStorage lfsInstance)
    {
        BackupFileManager bfsManager = ServerConfig.getBfsManager();
        // Replaces bfm_file's index entry with one built from the file now on disk at file; a
        // BackupFileException from the add is ignored.
        bfsManager.removeFile(user.getHomeDir(), backupSetId, bfm_file);
        
        BackupFile org_file = new BackupFile(file, lfsInstance, (short) 6801);
        
        try
        {
            bfsManager.addFile(user.getHomeDir(), backupSetId, org_file, true);
        }
        catch (BackupFileException ex) { }
        
    }
    
    @lombok.SneakyThrows // as updateFileEntry: built BackupFile ctor's IOException
    private void rollbackFiles(FileStorage instance, User user, String backupSetId, ArrayList<BackupFile> fDeltas)
    {        
        // For each delta, moves its .org.tmp copy back and re-indexes it, then does the same for
        // its checksum file, found by cutting the path at the last '.del' and adding '.chk'; a
        // checksum that is not on disk after the rename is skipped.
        Iterator<BackupFile> it = fDeltas.iterator();
        while (it.hasNext())
        {
            BackupFile delta_file = it.next();
            String filename = delta_file.getFile().getPath();
            instance.renameTo(filename + ".org.tmp", filename);
            updateFileEntry(user, backupSetId, delta_file, new File(filename), instance);
            
            String sum_filename = filename.substring(0, filename.lastIndexOf(".del")) + ".chk";
            instance.renameTo(sum_filename + ".org.tmp", sum_filename);
            File rev_file = new File(sum_filename);
            
            if (!rev_file.exists())
            {
                continue;
            }
            
            updateFileEntry(user, backupSetId, new BackupFile(rev_file, instance, (short) 6801), rev_file, instance);
        }
    }
    
    private void updateStatistics(BackupFile fFull, ArrayList<BackupFile> fSources, User user, String backupSetId, BackupFileSet sumFileSet)
    {
        // Adds the full file and every source delta to sumFileSet through the backup file manager,
        // then applies the computed stats to the user's backup set statistics.
        ServerConfig.getBfsManager().addToFileSet(fFull, user.getHomeDir(), backupSetId, fFull.getInBackupJob(), sumFileSet);
        
        for (BackupFile file : fSources)
        {
            ServerConfig.getBfsManager().addToFileSet(file, user.getHomeDir(), backupSetId, file.getInBackupJob(), sumFileSet);
        }
        
        user.updateBackupSetStatistics(backupSetId, DestinationUtil.getDestinationId(user.getBackupSet(backupSetId).getDestinationSettings()), sumFileSet.computeStats());
    }
    
    /**
     * Anonymous adapter registered on deltaProcessor in the constructor; only the start and end
     * events have an effect, while the status and merged-delta callbacks do nothing.
     */
    private DeltaStatusListener listener = new com.ixdaria.afc.delta.DeltaEventAdapter()
    {
        // The built DeltaEventSource fires start/end merge events (DeltaFileMerger.run): they drive
        // mergeBegin/mergeEnd below.
        @Override
        public void doStartMergeDelta(com.ixdaria.ani.event.EventModel.ModelObject<?> ev)
        {
            mergeBegin(0);
        }

        @Override
        public void doEndMergeDelta(com.ixdaria.ani.event.EventModel.ModelObject<?> ev)
        {
            mergeEnd();
        }

        public void updateStatus(String sFileName, int nOpType, int nPercentage, String sBytesProcessed, long lFileSize, String sSpeedInBytes, String sElapsedTime, String sRemainingTime, int avgCPUUtil, long usedJVMMemory, long freeJVMMemory, String progressOfTotalFiles, String speedOfTotalFiles, String elapsedTimeOfTotalFiles, String remainingTimeOfTotalFiles, int currentNumFiles, int totalNumOfFiles) { }
        
        public void mergeMergedDelta(String sTargetFileName, String[] sourceFileNames, int nTargetDeltaBlockSize, long sourceDeltaBlockSize) { }
    
        public void mergeEnd()
        {
            // Clearing it stops stop and abortIfMerging from sending interrupted events to a
            // generator that has ended.
            deltaMerger = null;
        }
    
        public void mergeBegin(int number_source_files)
        {
            deltaMerger = startingMerger; // the merger mergeDeltas made (the built generator needs its source and output)
        }
    };
    
    /**
     * Retries a failed merge with the corrupted tail of the deltas removed: a delta with checksum
     * -2 and every delta after it are dropped from fDeltas in place. The last remaining delta
     * becomes the target, and the delta checksum of the same backup job, found in
     * fLastMergedDeltas, becomes the checksum to verify against. The retry is marked partial and
     * cannot retry again.
     */
    private MergeResult mergeSkippingCorrupted(User user, BackupFile fFull, BackupFile fFullSum, ArrayList<BackupFile> fDeltas, ArrayList<BackupFile> fLastMergedDeltas, String encryptionKey, String backupSetId)
    {
        // A corrupted full file leaves nothing to merge into.
        if (fFull.getChecksum() == -2L)
        {
            return null;    
        }
        
        boolean nextDelta = false;
        BackupFile lastValidDeltaFile = null;
        BackupFile fTarget = null;
        
        // Drop the first corrupted delta and every delta after it
        for (Iterator<BackupFile> it = fDeltas.iterator(); it.hasNext();)
        {
            // Worked case: [d1, d2 corrupted, d3] leaves [d1], with d1 as the last valid delta;
            // [d1 corrupted, d2] leaves an empty list, and null is returned.
            if (nextDelta)
            {
                it.next();
                it.remove();
                continue;
            }
            
            BackupFile fDelta = it.next();
            if (fDelta.getChecksum() == -2L)
            {
                it.remove();
                nextDelta = true;
            }
            else
            {
                lastValidDeltaFile = fDelta;
            }
        }
    
        if (fDeltas.size() == 0 || lastValidDeltaFile == null)
        {
            return null;
        }
        
        // A checksum is matched to the delta by backup job, and the first match wins.
        for (Iterator<BackupFile> it = fLastMergedDeltas.iterator(); it.hasNext(); )
        {
            BackupFile delta = it.next();
            if (delta.getBackupJob().equals(lastValidDeltaFile.getBackupJob()))
            {
                fTarget = delta;
                break;
            }
        }
        
        // Argument order: the matched checksum goes in as fLastDelta and the last valid delta as
        // fTarget, with isRecursiveCall false.
        MergeResult result = mergeDeltaToFull(user, fFull, fFullSum, fDeltas, fTarget, encryptionKey, backupSetId, lastValidDeltaFile, fLastMergedDeltas, false);
        
        if (result != null)
        {
            result.setPartial(true);
        }
        
        return result;
    }

    // The job's own helper types, written for this build (in no file): only what the job's code
    // above reads of them.

    /** One queued merge: whose backup set is merged (user, owner, set) and the key of its files. */
    private static class MergeRequest
    {
        final String userName;
        final String owner;
        final String backupSetId;
        /**
         * Key given to CryptoSettings for every file in this set's merge.
         */
        final String encryptionKey;

        MergeRequest(String userName, String owner, String backupSetId, String encryptionKey)
        {
            this.userName = userName;
            this.owner = owner;
            this.backupSetId = backupSetId;
            this.encryptionKey = encryptionKey;
        }
    }

    /** Asked to stop: set by stop/abortIfMerging, polled by the merge loops, reset for the next user. */
    private static class StopFlag
    {
        /**
         * volatile, so a value set from stop on another thread is seen by the merge loops.
         */
        private volatile boolean set = false;

        void set() { set = true; }

        void reset() { set = false; }

        boolean isSet() { return set; }
    }

    /**
     * The files of one merge found by collectMergeGroups: the full file and its checksum file, the
     * deltas to merge into it, their checksum files, and every file of the name seen on the way.
     */
    private static class DeltaMergeGroup
    {
        private final DeltaMergeJob job;
        private final BackupFile fullFile;
        /**
         * May be null: a group is built without requiring a full checksum file.
         */
        private final BackupFile fullSumFile;
        private final ArrayList<BackupFile> deltas;
        private final ArrayList<BackupFile> checksums;
        private final ArrayList<BackupFile> involvedFiles;

        DeltaMergeGroup(DeltaMergeJob job, BackupFile fullFile, BackupFile fullSumFile, ArrayList<BackupFile> deltas,
                        ArrayList<BackupFile> checksums, ArrayList<BackupFile> involvedFiles)
        {
            this.job = job;
            this.fullFile = fullFile;
            this.fullSumFile = fullSumFile;
            // the collector goes on filling its own lists for the next name, so the group keeps copies
            this.deltas = new ArrayList<BackupFile>(deltas);
            this.checksums = new ArrayList<BackupFile>(checksums);
            this.involvedFiles = new ArrayList<BackupFile>(involvedFiles);
        }

        BackupFile getFullFile() { return fullFile; }

        BackupFile getFullSumFile() { return fullSumFile; }

        ArrayList<BackupFile> getDeltas() { return deltas; }

        ArrayList<BackupFile> getChecksums() { return checksums; }

        ArrayList<BackupFile> getInvolvedFiles() { return involvedFiles; }
    }

    /** What a merge produced: the new full file and its checksum file; partial when corrupted deltas were skipped. */
    private static class MergeResult
    {
        private final BackupFile fullFile;
        private final BackupFile sumFile;
        /**
         * Set by mergeSkippingCorrupted; mergeGroup logs a partial merge when it is true.
         */
        private boolean partial = false;

        MergeResult(BackupFile fullFile, BackupFile sumFile)
        {
            this.fullFile = fullFile;
            this.sumFile = sumFile;
        }

        BackupFile getFullFile() { return fullFile; }

        BackupFile getSumFile() { return sumFile; }

        boolean isPartial() { return partial; }

        void setPartial(boolean partial) { this.partial = partial; }
    }
}

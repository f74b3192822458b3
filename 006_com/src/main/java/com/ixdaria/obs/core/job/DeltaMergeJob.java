/*
 * Runs a scheduled job that drains an in-memory queue of (user, backup set, source path,
 * destination path) keys and, for each key, folds the older delta files of each backed-up file
 * into its full file. execute takes keys from the head of the queue and calls mergeUser. mergeUser
 * computes a retention cutoff, walks every backup job's listing through collectDeltaFiles to group
 * a full file with its mergeable deltas, and hands each group to mergeDeltaFiles. mergeDeltaToFull
 * streams the merge through a pipe: mergeToStream feeds a MergeDeltaToFullGenerator thread while a
 * DeltaMerger thread writes temporary files, which are then checked, swapped in by renames and
 * re-indexed, with rollback when a step fails. The fields mergeState, cancelled, mergeWriter,
 * deltaMerger, userName, backupSetId and mergedPath are shared with stop and cancelMerge so
 * another thread can abort the merge in progress.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCollector;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.EncryptedRafOutputStream;
import com.ixdaria.afc.io.EncryptedRandomAccessFile;
import com.ixdaria.afc.io.FastPipeOutputStream;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.MessageQueue;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.DeltaException;
import com.ixdaria.cbs.DeltaSettings;
import com.ixdaria.cbs.FileCache;
import com.ixdaria.cbs.MergeDeltaToFullGenerator;
import com.ixdaria.cbs.MergeProgressListener;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.CbsComparators;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.bfs.DeltaMerger;
import com.ixdaria.obs.core.bfs.MergeResult;
import com.ixdaria.obs.core.cop.opn.OpnDeltaMerge;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.BackupJobRow;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class DeltaMergeJob
    extends ScheduledJob
{
    public static final File mergeQueueFile = new File(ServerContext.confDir, "mergeQueue.xml");

    /**
     * Set once by the constructor and reported by isEnabled.
     */
    private boolean enabled;

    /**
     * FIFO of BackupPathKey entries. It is touched only by the synchronized methods enqueue,
     * dequeue, peekQueue and changeOwner, and holds no duplicates because enqueue checks indexOf
     * first.
     */
    private ArrayList queue;

    /**
     * Captured from the running thread on the first execute call and used as a prefix for every
     * log message of this job.
     */
    String threadName = "";

    /**
     * The generator of the merge in progress, published by mergeToStream and reset to null once
     * its result is taken; stop and cancelMerge cancel through mergeMonitor only while this is
     * non-null.
     */
    private MergeDeltaToFullGenerator mergeWriter;

    /**
     * The writer side of the current merge, created in mergeDeltaToFull and set back to null after
     * its result is read, so stop and cancelMerge only cancel a merger that is still live.
     */
    DeltaMerger deltaMerger;

    /**
     * Settings object handed to every MergeDeltaToFullGenerator as its progress and cancel
     * channel; the constructor registers listener on it, and stop and cancelMerge call its cancel
     * method.
     */
    private final DeltaSettings mergeMonitor = new DeltaSettings();

    /**
     * Empty means no error so far. mergeDeltaToFull resets it before each merge and sets it to
     * "[merge]" plus the exception text when mergeToStream throws, which ends the wait for the
     * DeltaMerger.
     */
    String mergeError = "";

    /**
     * This field and the next two identify the merge in progress; cancelMerge acts only when all
     * three equal its arguments. They are set in mergeDeltaToFull.
     */
    private String userName = "";

    private String backupSetId = "";

    private String mergedPath = "";

    /**
     * Set by cancelMerge and reset at the start of each backup set; mergeUser and
     * collectDeltaFiles return early once it is true.
     */
    private boolean cancelled = false;

    /**
     * Stop flag polled by mergeToStream and reencodeFile. stop and cancelMerge set it; it is
     * cleared when a backup set starts and at the end of a completed re-encode.
     */
    private FlagHolder mergeState = new FlagHolder();

    /**
     * A job built this way is enabled.
     */
    public DeltaMergeJob()
    {
        this( true );
    }

    public DeltaMergeJob( boolean enabled )
    {
        this.enabled = enabled;
        queue = new ArrayList();
      // listener is a field with an initializer, which Java runs before this constructor body, so
      // it is already non-null when registered here.
      mergeMonitor.addListener( listener );
    }

    /**
     * The job is always due; whether it actually runs is left to isEnabled and the scheduler.
     */
    @Override
    public boolean isScheduledTime()
    {
        return true;
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Merges the delta files of every queued backup set until the queue is empty.
     */
    @Override
    public void execute()
    {
        // Only the first run records the name, so later runs on another thread keep logging under
        // the first thread's name.
        if ( threadName.length() == 0 )
            threadName = Thread.currentThread().getName();

        try
        {
            // merge files in queue until there are no files in queue
            while ( peekQueue() != null )
            {
                // Debug flag only: pauses five minutes before each queued key is handled.
                if( DebugFlags2.deltaMergeSleep )
                {
                    ServerContext.getSystemLog().log( threadName + " Sleep five minutes", "" , "" , SystemLog.Type.RoutineJobInfo );
                    MessageQueue msgQ = new MessageQueue();
                    msgQ.sleep( 5 * 60 * 1000 );
                }
                
                // Reads the same head the loop condition just checked, since only this loop
                // removes entries. The key stays queued while it is processed, so enqueue ignores
                // the same key arriving in the meantime.
                BackupPathKey key = peekQueue();
                String userName = key.userName;

                try
                {
                	// The destination path is passed along with the name; an AccessDeniedException
                	// from this lookup is treated as the user not existing and is only logged as
                	// information.
                	User user = ServerContext.getUserManager().getUser(userName, false, key.destinationPath);
                    mergeUser(key, user);
                }
                catch ( AccessDeniedException userDoNotExist )
                {
                    ServerContext.getSystemLog().log( threadName + " User" + userName + " does not exist." , "" , "" , SystemLog.Type.RoutineJobInfo );
                }
                catch( Exception e1 )
                {
                    ServerContext.getSystemLog().logException( threadName + " Failed to merge files of user " + userName + ".", e1,
                      userName, key.destinationPath, SystemLog.Type.RoutineJobError );
                    SnmpAgent.sendErrorTrap( "", "1.3.6.1.4.1.45927.1.1.5.12", threadName + " Failed to merge files of user " + userName + "." );
                }

                // Runs after both success and failure, so a key whose merge keeps failing is
                // dropped instead of blocking the queue forever.
                try
                {
                    dequeue();
                }
                catch ( IOException e2 )
                {
                    ServerContext.getSystemLog().logException( threadName + " Failed to remove user " + userName + " from queue.", e2,
                      userName, key.destinationPath, SystemLog.Type.RoutineJobError );
                    SnmpAgent.sendErrorTrap( "", "1.3.6.1.4.1.45927.1.1.5.12", threadName + " Failed to remove user " + userName + " from queue." );
                }
            }
        }
        catch ( Exception e )
        {
            // Reached only when something outside the per-key handling throws; the loop then ends
            // and the remaining keys wait for the next execute.
            String temp = threadName + " Unable to merge delta file";
            ServerContext.getSystemLog().logException( temp, e, "", "", SystemLog.Type.RoutineJobError );
            SnmpAgent.sendErrorTrap( "", "1.3.6.1.4.1.45927.1.1.5.12", temp );
        }
    }

    /**
     * Merges one queued backup set. It returns quietly when merging is switched off for the user
     * or the set, or when the set is gone, and otherwise walks every backup job from oldest cutoff
     * onward, merging each group found. Every failure is caught here and reported rather than
     * thrown to execute.
     */
    private void mergeUser( BackupPathKey key, User user )
    {
        // This local shadows the userName field; the field is only set later, inside
        // mergeDeltaToFull.
        String userName = user.getName();
        String backupSetId = key.backupSetId;

        try
        {
            if(!user.getModuleSettings().isDeltaMergeEnabled())
            {
                ServerContext.getSystemLog().log( threadName + " Skip merging delta files of user '"
                + userName + "', because delta merge is disabled.", user.getLongLoginName(), "" ,SystemLog.Type.RoutineJobInfo );

                return;
            }

            // A missing backup set returns before the try below, so neither the finished log nor
            // endOperation runs for it.
            BackupSet backupSet = user.getBackupSet( backupSetId );
            if ( backupSet == null )
                return;

            try
            {
                if ( !backupSet.getInFileDeltaSettings().isDeltaMergeEnabled() )
                {
                    ServerContext.getSystemLog().log( threadName + " Skip merging delta files of user '"
                    + userName + "', because delta merge is disabled in backup set " + backupSet.getName(), user.getLongLoginName(), "" ,SystemLog.Type.RoutineJobInfo );

                      return;
                }

                ArrayList merges;
                BfsManager bfs = ServerContext.getBfsManager();
                BackupFileIterator backupFiles;

                // A set with the advanced retention type has its in-file delta merge switched off
                // for good; setUpdated marks the user changed, and later runs stop at the backup
                // set check above.
                if("ADVANCED".equals(backupSet.getRetentionPolicySettings().getType()))
                {
                    // advanced retention policy backup set does not support in-file delta merge
                    backupSet.getInFileDeltaSettings().setDeltaMergeEnabled(false);
                    ServerContext.getSystemLog().log( threadName + " Delta merge of backup set '" + backupSet.getName() + "' of user '"
                                                + userName + "' is disabled, because to advanced retention policy is used."
                                                , user.getLongLoginName(), "" , SystemLog.Type.RoutineJobInfo );
                    user.setUpdated( true );

                    return;
                }

                // Paired with endOperation in the finally block below, which runs on every exit
                // from this inner try.
                ServerContext.getOperationMonitor().startOperation(user.getLongLoginName(), backupSetId, OpnDeltaMerge.class.getName(), "Delta Merge Operation");

                ServerContext.getSystemLog().log( threadName + " Start merging delta files in backup set '"
                    + backupSet.getName() + "' of user '" + userName + "'." , user.getLongLoginName(), "" ,SystemLog.Type.RoutineJobInfo );


                // Reset per backup set, so a cancel or stop flag left from the previous set does
                // not abort this one.
                cancelled = false;
                mergeState.clear();

                // The cutoff is compared lexically with backup job names below; an empty cutoff
                // means nothing is cut off, since no name sorts before the empty string.
                String cutoffBackupJob = getRetentionCutoff( user, backupSet );
                Collection backupJobs = bfs.getBackupJobs( user.getHomeDir(), backupSetId );

                boolean isMerged = false;

                // Stops early when the job has been stopped; the remaining backup jobs are not
                // looked at.
                for ( Iterator iter = backupJobs.iterator(); iter.hasNext() && !isStopped(); )
                {
                    String backupJobName = (String) iter.next();

                    if ( !backupJobName.equals( "Current" ) && backupSet.getLastDeltaMergeTime() > 0 )
                    {
                        // skip backup jobs made before the last delta merge
                        try
                        {
                            // Job names are time stamps in the yyyy-MM-dd-HH-mm-ss pattern; a job
                            // older than the last merge is skipped. A name that does not parse is
                            // swallowed and the job is kept, and "Current" is never checked this
                            // way.
                            if ( DateUtil.parse( backupJobName, "yyyy-MM-dd-HH-mm-ss" ).getTime() < backupSet.getLastDeltaMergeTime() )
                                continue;
                        }
                        catch ( Exception e ) { }
                    }

                    // Zero-padded stamps sort in time order, so this skips jobs older than the
                    // cutoff. "Current" starts with a letter, which sorts after every digit, so it
                    // is never skipped here.
                    if ( backupJobName.compareTo( cutoffBackupJob ) < 0 )
                        continue;

                    // Each backup job gets a fresh listing and a fresh list of groups.
                    backupFiles = bfs.listFiles( user.getHomeDir(), backupSetId, backupJobName );

                    merges = new ArrayList();

                    collectDeltaFiles( user, backupFiles, backupSetId, backupJobName, cutoffBackupJob, backupSet, merges );
                    // When at least one group was found, the merge time is stamped on the
                    // destination's statistics before any merge is tried, so it is recorded even
                    // if every merge then fails.
                    if ( merges.isEmpty() == false )
                    {
                        String obsDestinationID = "";
                        Statistics stats = new Statistics();

                        if ( backupSet != null )
                        {
                            obsDestinationID = backupSet.getDestinationSettings().getObsDestinationID();
                            if ( "".equals( obsDestinationID ) == false )
                                stats = backupSet.getDestinationSettings().getDestination( obsDestinationID ).getStatistics();
                        }

                        // With an empty destination id the stats object is a fresh one that is
                        // never stored, so this time stamp is discarded.
                        stats.setLastDeltaMergeTime( System.currentTimeMillis() );

                        if ( "".equals( obsDestinationID ) == false )
                            backupSet.getDestinationSettings().getDestination( obsDestinationID ).setStatistics( stats );

                        user.setUpdated( true );
                    }

                    // Groups are merged one by one; an exception from one group is logged and
                    // trapped, and the loop moves on to the next.
                    for ( Iterator iter2 = merges.iterator(); iter2.hasNext(); )
                    {
                        ChunkMigrationEntry entry = (ChunkMigrationEntry) iter2.next();

                        try
                        {

                            // This inner loop only logs each delta and refreshes the operation
                            // monitor; the merge itself happens after it.
                            for ( Iterator iter3 = entry.getChunks().iterator(); iter3.hasNext(); )
                            {
                                BackupFile deltaFile = (BackupFile) iter3.next();
                                String s =
                                  threadName + " Merging delta file ''{0}'' in backup set ''{1}'' of user ''{2}'' , Backup Job=''{3}'', DataSize(compressed)=''{4}''";

                                Object[] arg =
                                    new Object[] { deltaFile.getFullPath(), backupSet.getName(), user.getName(), deltaFile.getBackupJob(),
                                                  NumberUtil.formatSize( deltaFile.getDataSize() ) };

                                ServerContext.getSystemLog().log( MessageFormat.format( s, arg ) , user.getLongLoginName(), "" ,SystemLog.Type.RoutineJobInfo );

                                ServerContext.getOperationMonitor().updateOperation(user.getLongLoginName(), backupSetId, "Delta Merge Operation");
                            }

                            // The entry's values fill mergeDeltaFiles' parameters in order: full
                            // file, full checksum file, deltas, checksum files, skipped list, then
                            // key.sourcePath as the password argument.
                            if ( mergeDeltaFiles( user, entry.getSourceFile(), entry.getTargetFile(), entry.getChunks(),
                              entry.getSharedBlocks(), entry.getSkipped(), key.sourcePath, backupSetId ) )
                                isMerged = true;
                        }
                        catch ( Exception e )
                        {
                            ServerContext.getSystemLog().logException( "[MergeDeltaFile] Failed to merge file " + entry.getSourceFile(), e,
                              user.getLongLoginName(), "", SystemLog.Type.RoutineJobError );

                            SnmpAgent.sendErrorTrap( user.getLongLoginName(), "1.3.6.1.4.1.45927.1.1.5.12", "[MergeDeltaFile] Failed to merge file " + entry.getSourceFile() + ". " + e.getMessage() );
                        }
                    }

                    // A cancel abandons the rest of this backup set; the finally block still logs
                    // and ends the operation.
                    if ( cancelled )
                        return;
                }

                // Success is logged only when at least one group merge returned true.
                if ( isMerged )
                {
                    ServerContext.getSystemLog().log( threadName + " Merged delta files in backup set '"
                        + backupSet.getName() + "' of user '" + userName + "' successfully." , user.getLongLoginName(), "" ,SystemLog.Type.RoutineJobInfo );
                }
            }
            finally
            {
                ServerContext.getSystemLog().log( threadName + " Finished merging delta files in backup set '"
                    + backupSet.getName() + "' of user '" + userName + "'." , user.getLongLoginName(), "" ,SystemLog.Type.RoutineJobInfo );

                ServerContext.getOperationMonitor().endOperation(user.getLongLoginName(), backupSetId, "Delta Merge Operation");
            }
        }
        catch ( Throwable e )
        {
            // Catches Throwable, so errors raised while logging or reading settings are also
            // reported here and never reach execute.
            String temp = threadName + "Unable to merge delta file. ";
            String loginName = ServerContext.getUserAccessManager().appendOwnerSuffix( userName, user.getOwner() );
            ServerContext.getSystemLog().logException( temp, e, loginName, "", SystemLog.Type.RoutineJobError );
            SnmpAgent.sendErrorTrap( loginName, "1.3.6.1.4.1.45927.1.1.5.12", temp + e.getMessage() );
        }
    }

    /**
     * Walks one directory listing and turns runs of consecutive entries with the same name into
     * file groups, recursing into sub-folders. A group becomes a ChunkMigrationEntry when it holds
     * a full file that exists on disk and at least one delta file at or before the cutoff. It
     * relies on the listing placing the entries of one file next to each other.
     */
    private void collectDeltaFiles( User user, BackupFileIterator backupFiles, String backupSetId, String backupJobName,
                                    String cutoffBackupJob, BackupSet backupSet, ArrayList merges )
    {
        String currentFile = "";

        ArrayList deltaFiles = new ArrayList();
        ArrayList checksumFiles = new ArrayList();
        ArrayList skipped = new ArrayList();

        BackupFile fullFile = null;
        BackupFile fullChecksumFile = null;
        // Only the DAYS retention unit uses the second time stamp that getRetentionCutoff may
        // append.
        boolean isDaysRetention = "DAYS".equals( backupSet.getRetentionPolicySettings().getUnit() );
        String cutoffBackupJobTimeStamp = "";

        // a days based cutoff may carry a second time stamp after the "d" separator
        if( isDaysRetention )
        {
            // A two-stamp cutoff such as first stamp, "d", second stamp splits into two tokens:
            // the first becomes the cutoff and the second the retention stamp. The stamp pattern
            // holds only digits and hyphens, so a single stamp yields one token and is left as it
            // is.
            String sTokes[] = cutoffBackupJob.split( "d" );
            if( sTokes.length == 2 )
            {
                cutoffBackupJobTimeStamp = sTokes[1];
                cutoffBackupJob = sTokes[0];
            }
        }

        // false once a differential delta file after the cutoff is found in the current file group
        boolean run = true;

        // Stops early when the job is stopped; the group collected so far is still flushed after
        // the loop.
        while ( backupFiles.hasNext() && !isStopped() )
        {
            // we are iterating file list to determine which files can be merged safely

            BackupFile nextFile = backupFiles.next();

            // Folders are searched recursively; entries found there are added to the same merges
            // list.
            if ( nextFile.isDir() )
            {
                // if it is a folder, then go inside it and check if any files can be merged

                BackupFileIterator files = ServerContext.getBfsManager().listDirectory( user.getHomeDir(), backupSetId, backupJobName, nextFile.getFullPath() );

                // The nested call gets only the first stamp, so its own split finds one token and
                // its retention stamp stays empty. The folder name still becomes currentFile
                // below, closing the group held here.
                collectDeltaFiles( user, files, backupSetId, backupJobName, cutoffBackupJob, backupSet, merges );

                if ( cancelled )
                    return;
            }
            else
            {
                // A checksum of -2 is treated as corrupted. The skipped entry is taken out of
                // skipped and, for a delta, out of checksumFiles, matched by path and job.
                if ( ( nextFile.isCompleted() == false ) || ( nextFile.getChecksum() == -2L ) )
                {
                    // if it is not yet completed or it is corrupted,
                    // then leave it and proceed to the next file
                    if ( nextFile.isCompleted() == false )
                    {
                        ServerContext.getSystemLog().log( threadName + " In backup set '" + backupSet.getName()
                            + "', backup file with path = '" + nextFile.getFullPath() + "', backup job = '"
                            + nextFile.getBackupJob() + "' is skipped because it is incomplete", user.getName(), user.getOwner(), SystemLog.Type.RoutineJobInfo );
                    }
                    else if ( nextFile.getChecksum() == -2L )
                    {
                        ServerContext.getSystemLog().log( threadName + " In backup set '" + backupSet.getName()
                            + "', backup file with path = '" + nextFile.getFullPath() + "', backup job = '"
                            + nextFile.getBackupJob() + "' is skipped because it is corrupted", user.getName(), user.getOwner(), SystemLog.Type.RoutineJobInfo );
                    }

                    // continue below skips the update of currentFile, so an entry skipped at the
                    // start of a group leaves the next entry of the same name to be treated as a
                    // new group.
                    removeMatchingFile( nextFile, skipped );

                    if ( nextFile.isDeltaFile() )
                        removeMatchingFile( nextFile, checksumFiles );

                    continue;
                }

                // Same name as the previous entry, so this entry joins the current group.
                if ( nextFile.getName().equals( currentFile ) )
                {
                    // Once run is false the rest of the group is ignored; link files never join a
                    // group.
                    if ( !run || nextFile.isLinkFile() )
                        continue;

                    // A full file counts only when its data file exists on disk, which the merge
                    // needs as its source.
                    if ( nextFile.isFullBackupFile() && nextFile.getFile().exists() )
                    {
                        fullFile = nextFile;
                        skipped.add( nextFile );
                    }
                    else if ( nextFile.isFullChecksumFile() )
                    {
                        fullChecksumFile = nextFile;
                        skipped.add( nextFile );
                    }
                    else if ( nextFile.isDeltaFile() )
                    {
                        // the retention time stamp is not considered within the same file group
                        boolean isRetentionFile = isDaysRetention && nextFile.getBackupJob().compareTo( cutoffBackupJobTimeStamp ) <= 0 && false;

                        // A delta newer than the cutoff is left out. For example, with full F and
                        // deltas D1 at or before the cutoff and D2 after it, an incremental D2 is
                        // dropped and F plus D1 still merge.
                        if ( nextFile.getBackupJob().compareTo( cutoffBackupJob ) > 0 && !isRetentionFile )
                        {
                            // a differential delta file after the cutoff stops merging of this file
                            if ( nextFile.isDiffDeltaFile() )
                            {
                                // A differential delta after the cutoff empties the group and sets
                                // run to false, so no entry is built for this file: in the example
                                // above, a differential D2 cancels the merge of F and D1.
                                run = false;
                                deltaFiles.clear();
                                skipped.clear();
                                fullFile = null;
                            }
                        }
                        else
                        {
                            deltaFiles.add( nextFile );
                            skipped.add( nextFile );
                        }
                    }
                    else if ( nextFile.isDeltaChecksumFile() )
                    {
                        boolean isRetentionFile = isDaysRetention && nextFile.getBackupJob().compareTo( cutoffBackupJobTimeStamp ) <= 0 && false;

                        // Checksum files are kept only for jobs at or before the cutoff, matching
                        // the deltas that are kept.
                        if ( nextFile.getBackupJob().compareTo( cutoffBackupJob ) <= 0 || isRetentionFile )
                        {
                            checksumFiles.add( nextFile );
                            skipped.add( nextFile );
                        }
                    }
                }
                else    			// this is a new delta file group
                {
                    // A new name starts a group with merging allowed again.
                    run = true;

                    // clear previous states, and start a new chunk
                    if ( deltaFiles.size() > 0 && fullFile != null )
                    {
                        // The finished previous group is flushed before the lists below are
                        // emptied for the new one.
                        merges.add( new ChunkMigrationEntry( this, fullFile, fullChecksumFile, deltaFiles, checksumFiles, skipped ) );

                        if ( cancelled )
                            return;
                    }

                    deltaFiles.clear();
                    checksumFiles.clear();
                    skipped.clear();

                    fullFile = null;
                    fullChecksumFile = null;

                    // we found a new file to start, also testing the new file is full backup file, or a delta file we can combine
                    if ( nextFile.isFullBackupFile() && nextFile.getFile().exists() )
                    {
                        // Same sorting as inside a group, except that here a delta after the
                        // cutoff still joins when its job sorts at or before the retention stamp.
                        // For DAYS with a period of seven, that admits jobs up to six days back
                        // instead of seven.
                        fullFile = nextFile;
                        skipped.add( nextFile );
                    }
                    else if ( nextFile.isFullChecksumFile() )
                    {
                        fullChecksumFile = nextFile;
                        skipped.add( nextFile );
                    }
                    else if ( nextFile.isDeltaFile() )
                    {
                        boolean isRetentionFile = isDaysRetention && nextFile.getBackupJob().compareTo( cutoffBackupJobTimeStamp ) <= 0;

                        if ( nextFile.getBackupJob().compareTo( cutoffBackupJob ) > 0 && !isRetentionFile )
                        {
                            // At the start of a group nothing is collected yet, so a differential
                            // delta after the cutoff only blocks the rest of the group.
                            if ( nextFile.isDiffDeltaFile() )
                                run = false;
                        }
                        else
                        {
                            deltaFiles.add( nextFile );
                            skipped.add( nextFile );
                        }
                    }
                    else if ( nextFile.isDeltaChecksumFile() )
                    {
                        boolean isRetentionFile = isDaysRetention && nextFile.getBackupJob().compareTo( cutoffBackupJobTimeStamp ) <= 0;

                        if ( nextFile.getBackupJob().compareTo( cutoffBackupJob ) <= 0 || isRetentionFile )
                        {
                            checksumFiles.add( nextFile );
                            skipped.add( nextFile );
                        }
                    }
                }
            }

            // Updated for folders too, and skipped only by the incomplete or corrupted branch
            // above.
            currentFile = nextFile.getName();
        }

        // The last group has no following name to flush it, so it is flushed here.
        if ( deltaFiles.size() > 0 && fullFile != null )
            merges.add( new ChunkMigrationEntry( this, fullFile, fullChecksumFile, deltaFiles, checksumFiles, skipped ) );
    }

    /**
     * Removes at most one entry: the last one whose full path and backup job both match. Scanning
     * from the end keeps the indexes of the unvisited entries valid while removing.
     */
    private void removeMatchingFile( BackupFile file, ArrayList matchingList )
    {
        for ( int i = matchingList.size() - 1; i >= 0; i-- )
        {
            BackupFile temp = (BackupFile) matchingList.get( i );

            if ( temp.getFullPath().equals( file.getFullPath() ) &&
              temp.getBackupJob().equals( file.getBackupJob() ) )
            {
                matchingList.remove( i );
                break;
            }
        }
    }

    /**
     * Merges one group and returns true only when a new full pair was produced. canMerge can veto
     * the group up front. Reverse links are only worked out before the merge and are changed after
     * it succeeds: links of the old full pair and of every delta except the last are removed, and
     * the last delta's links are pointed at the new full pair.
     */
    private boolean mergeDeltaFiles( User user, BackupFile fullFile, BackupFile fullChecksumFile,
      ArrayList deltaFiles, ArrayList dependents, ArrayList skipped, String password, String backupSetId )
      throws IOException
    {
        if ( !ServerContext.getBfsManager().canMerge( user, backupSetId, fullFile.getInBackupJob(), fullFile.getFullPath(), skipped, "" ) )
        {
            return false;
        }

        // reverse links to clean up, and reverse links to point to the new full file and full checksum file
        ArrayList removeLinks = new ArrayList();
        // Links collected here are repointed at the new full file; the next list is repointed at
        // the new full checksum file.
        ArrayList updateLinks = new ArrayList();
        ArrayList updateChecksumLinks = new ArrayList();

        BackupFile fFullChecksum = null;
        // An old full file with a reverse link has its link and its checksum file's link removed,
        // since both are replaced.
        if ( fullFile.getReverseLink().length() > 0 )
        {
            removeLinks.add( fullFile.getReverseLink() );

            removeLinks.add( fullChecksumFile.getReverseLink() );
        }

        BackupFile fLastDelta = null;

        for ( Iterator iter = deltaFiles.iterator(); iter.hasNext(); )
        {
            BackupFile fNextDelta = (BackupFile) iter.next();
            fLastDelta = fNextDelta;
            if ( fNextDelta.isDeltaFile() && fNextDelta.getReverseLink().length() > 0 )
            {
                // Looks up the companion entry of type "CD" with the same path and job as this
                // delta; its reverse link is handled alongside the delta's.
                fFullChecksum =
                  ServerContext.getBfsManager().getBackupFile(
                    user.getHomeDir(),
                    backupSetId,
                    fNextDelta.getInBackupJob(),
                    fNextDelta.getFullPath(),
                    "CD",
                    fNextDelta.getBackupJob() );

                // For deltas D1, D2, D3 that all carry links, the links of D1 and D2 are removed
                // and those of D3 are repointed. fLastDelta is the last delta in collected order,
                // taken before the sort below.
                if ( iter.hasNext() )
                {
                    removeLinks.add( fNextDelta.getReverseLink() );

                    removeLinks.add( fFullChecksum.getReverseLink() );
                }
                else
                {
                    updateLinks.add( fNextDelta.getReverseLink() );

                    updateChecksumLinks.add( fFullChecksum.getReverseLink() );
                }
            }
        }

        //---------------
        // to merge delta file
        //---------------

        BackupFile oldFullFile = fullFile;
        BackupFile oldFullChecksumFile = fullChecksumFile;
        BackupFile newFullFile = null;
        BackupFile newFullChecksumFile = null;

        Collections.sort( deltaFiles, CbsComparators.backupFileByJobComparator );

        // The last collected checksum file is what the merged checksum must equal; an empty
        // dependents list would make this index -1 and throw.
        BackupFile fLastDeltaChecksum = (BackupFile) dependents.get( dependents.size() - 1 );

        // Read before merging, because the merge rewrites fullFile's full backup job to that of
        // the last delta; the old value bounds the version history that gets removed.
        String oldBackupJob = oldFullFile.getFullBackupJob();

        // firstTry is true, so a failed attempt may be retried once with the deltas up to the
        // first corrupted one.
        FilePair result =
          mergeDeltaToFull( user, oldFullFile, oldFullChecksumFile, deltaFiles, fLastDeltaChecksum, password, backupSetId,
                            fLastDelta, dependents, true );

        // The returned pair holds the same objects as fullFile and fullChecksumFile, rewritten in
        // place to describe the merged files.
        if ( result != null )
        {
            newFullFile = result.getSource();

            newFullChecksumFile = result.getTarget();

            BackupFileCollector statsCl = new BackupFileCollector();

            for ( Iterator iter = removeLinks.iterator(); iter.hasNext(); )
            {
                ServerContext.getBfsManager().removeReverseLink( user.getHomeDir(), backupSetId, (String) iter.next(), statsCl );
            }

            for ( Iterator iter = updateLinks.iterator(); iter.hasNext(); )
            {
                ServerContext.getBfsManager().updateReverseLink( user.getHomeDir(), backupSetId, (String) iter.next(), newFullFile, statsCl );
            }

            for ( Iterator iter = updateChecksumLinks.iterator(); iter.hasNext(); )
            {
                ServerContext.getBfsManager().updateReverseLink( user.getHomeDir(), backupSetId, (String) iter.next(), newFullChecksumFile, statsCl );
            }

            // Statistics gathered while removing and updating the links above are applied in one
            // call.
            user.updateBackupSetStatistics( backupSetId,
                                            user.getBackupSet( backupSetId ).getDestinationSettings().getObsDestinationID(),
                                            statsCl.getStatistics() );

            //---
            //need to clear version history
            //removing any version history files for full backup file
            //----
            ServerContext.getBfsManager().removeVersionHistory( user.getHomeDir(), backupSetId, newFullFile.getFullPath(), oldBackupJob, newFullFile.getFullBackupJob() );

            // isDone is only set on the retry path, so this note means the first attempt failed
            // and a shorter run of deltas was merged.
            if ( result.isDone() )
                ServerContext.getSystemLog().log( "Delta files are partially merged in backup set '" +
                  user.getBackupSet( backupSetId ).getName() + "' of user '" + user.getName() +
                  "' when some delta files are corrupted and failed to be merged.", "", "", SystemLog.Type.RoutineJobInfo );

            return true;
        }

        return false;
    }

    /**
     * Merges the deltas into a new full file and checksum file, checks the result, swaps it in and
     * rewrites the index records. It returns the rewritten pair, or null after undoing its file
     * changes. With firstTry false a failure returns null at once, so there is at most one retry.
     * Exceptions not caught inside are rethrown unchanged through sneakyThrow.
     */
    private FilePair mergeDeltaToFull( User user, BackupFile fullFile, BackupFile fullChecksumFile,
      ArrayList deltaFiles, BackupFile lastDeltaChecksumFile, String password, String backupSetId, BackupFile lastDeltaFile,
      ArrayList checksumFiles, boolean firstTry )
    {
        try
        {
            BackupFile source = fullFile;

            File sourceFile = source.getFile();
            // The merged file takes its name from the last delta: everything from the first dot on
            // is dropped, so a name X.a.b becomes X in the same folder, with X.tmp as the
            // temporary output.
            File tempSourceFile = lastDeltaFile.getFile();
            String filename = tempSourceFile.getName();

            // trim the extension
            int dotIndex = filename.indexOf( "." );
            if ( dotIndex > 0 )
                filename = filename.substring( 0, dotIndex );

            File targetFile = new File( tempSourceFile.getParentFile(), filename );
            // Kept for cancelMerge, which matches on this final target path.
            mergedPath = targetFile.getPath();
            File tempTargetFile = new File( targetFile.getPath() + ".tmp" );

            // The last extension of the last delta checksum name is replaced by ".chk", so Y.z
            // becomes Y.chk in the same folder; the header is read from that file.
            String tempSourceChecksumFileName = lastDeltaChecksumFile.getFile().getName();
            int extIndex = tempSourceChecksumFileName.lastIndexOf( "." );
            if ( extIndex > 0 )
                tempSourceChecksumFileName = tempSourceChecksumFileName.substring( 0, extIndex ) + ".chk";

            File checksumFile = new File( lastDeltaChecksumFile.getFile().getParentFile(), tempSourceChecksumFileName );
            File tempChecksumFile = new File( checksumFile.getPath() + ".tmp" );

            // A temporary file left by an earlier attempt is removed so the merger writes into a
            // fresh one.
            if ( tempTargetFile.exists() )
                ServerContext.getFileCache().deleteFile( tempTargetFile.getPath() );

            File outputFinalFile = targetFile;

            byte[] sourceHeader, checksumHeader;

            // mergeToStream writes into fOut and the DeltaMerger reads the same data from fIn.
            FastPipeOutputStream fOut = new FastPipeOutputStream();
            InputStream fIn = fOut.getPipedInputStream();

            // saving crypto setting to use
            CryptoSettings cs = new CryptoSettings();

            // The crypto settings come from the last delta with the given password; they drive the
            // merger and become the crypto string of the new full file.
            cs.load( lastDeltaFile.getCrypto() );
            cs.setPassword( password );

            //---------------
            //	Obtain header for source file
            //---------------

            InputStream inputStream = null;
            // The first 1536 bytes of the full file, and below of the checksum file, are read as
            // headers and handed to the DeltaMerger.
            sourceHeader = new byte[1536];
            try
            {
                inputStream = new FileInputStream( sourceFile );
                inputStream.read( sourceHeader );
            }
            finally
            {
                if ( inputStream != null )
                    inputStream.close();
            }

            InputStream checksumsInputStream = null;
            checksumHeader = new byte[1536];
            try
            {
                checksumsInputStream = new FileInputStream( checksumFile );
                checksumsInputStream.read( checksumHeader );
            }
            finally
            {
                if ( checksumsInputStream != null )
                    checksumsInputStream.close();
            }

            // Must be empty before the merger starts, because the wait loop below stops early on
            // any non-empty value.
            mergeError = "";

			// The block size stored on the full file is passed to the merger as its chunk size.
			int chunkSize = source.getDeltaBlockSize();
            deltaMerger = new DeltaMerger(
                fIn, cs, tempTargetFile.getPath(), tempChecksumFile.getPath(), chunkSize, sourceHeader, checksumHeader, user.getName(), user.getOwner() );
            // The merger reads the pipe on its own thread, started before mergeToStream begins
            // writing into the other end.
            new Thread( deltaMerger ).start();

            FileCache cache = ServerContext.getFileCache();

            // for cancel merge
            userName = user.getName();
            // With userName and mergedPath, this lets cancelMerge match this merge from another
            // thread.
            this.backupSetId = backupSetId;

            // Exceptions inside this block are handled by the catches below, which delete the
            // temporary outputs and return null.
            try
            {
                boolean fullReset;
                ArrayList tempDeltaFiles = new ArrayList();
                Iterator iter = deltaFiles.iterator();
                fullReset = false;
                // a differential delta file replaces all delta files before it
                while ( iter.hasNext() )
                {
                    // For example, deltas [I1, D2, I3] in order with D2 differential become [D2,
                    // I3]; the full deltaFiles list is still the one parked and deleted after a
                    // successful merge.
                    BackupFile deltaFile = (BackupFile) iter.next();
                    if ( deltaFile.isDiffDeltaFile() )
                        tempDeltaFiles.clear();

                    tempDeltaFiles.add( deltaFile );
                }

                try
                {
                    // Returns true only when the generator thread ran to its end; a stop flagged
                    // beforehand or an interrupt gives false. On an exception the merger is
                    // aborted and the error is recorded instead.
                    fullReset = mergeToStream( fOut, source, tempDeltaFiles, password, mergeMonitor, mergeWriter, backupSetId, user );
                }
                catch ( Exception e )
                {
                    deltaMerger.abort();
                    mergeError = "[merge]" + e.getMessage();
                }

                // wait until the merged content is written to the temporary files, unless merging failed
                while ( !deltaMerger.isFinished() && mergeError != null && mergeError.length() == 0 )
                {
                    // Polls every half second until the merger finishes or an error has been
                    // recorded.
                    Thread.sleep( 500 );
                }

                // wait while the file cache is busy
                while ( ServerContext.getFileCache().hasPendingTasks() )
                {
                    // The file cache must have no pending tasks before the temporary files are
                    // checked and renamed.
                    Thread.sleep( 10000 );
                }

                // Both the generator must have completed and no error may have been recorded for
                // the merge to count as successful.
                boolean success = fullReset & ( ( mergeError != null ) && ( mergeError.length() == 0 ) );

                if( DebugFlags2.deltaMergeDebug )
                    ServerContext.getSystemLog().log( "[mergeDeltaToFull] Finished merging files. bCompleted = " + success, "", "", SystemLog.Type.RoutineJobInfo );

                // The result is read before the merger reference is dropped; sizes and checksums
                // below come from it.
                MergeResult jobResult = deltaMerger.getResult();
                
                if( DebugFlags2.deltaMergeDebug )
                    ServerContext.getSystemLog().log( "[mergeDeltaToFull] Uncompressed size = " + jobResult.getOriginalFileSize(), "", "", SystemLog.Type.RoutineJobInfo );

                // From here on stop and cancelMerge no longer cancel this merge.
                deltaMerger = null;
                mergeWriter = null;

                BackupFileCollector removalStats = new BackupFileCollector();

                // On failure the temporary outputs are deleted and the full file and delta
                // statistics are collected again, then one retry is made on the first try.
                if ( !success )
                {
                    cache.deleteFile( tempTargetFile.getPath() );
                    cache.deleteFile( tempChecksumFile.getPath() );

                    updateStatistics( fullFile, deltaFiles, user, backupSetId, removalStats );

                    if ( !firstTry )
                        return null;

                    return retryMergeDeltaToFull(  user,  fullFile,  fullChecksumFile,  deltaFiles,
                                                   checksumFiles,  password,  backupSetId );
                }

                // Verify if file size of merged file match with those in checksums
                boolean bTempChecksumMismatch = false;
                // The merged checksum must equal the last delta checksum: first by length, then
                // byte by byte.
                String errorMsg = "";
                File checksumFileObj = lastDeltaChecksumFile.getFile();
                if ( checksumFileObj.length() != tempChecksumFile.length() )
                {
                    bTempChecksumMismatch = true;
                    errorMsg =
                      "Size of checksum files does not match. " + 
                      "Size of merged checksum file = " + tempChecksumFile.length() +
                      ", size of last merged delta checksum file = " + checksumFileObj.length();
                }
                else
                {
                    // Scan through the merged checksum file and the last delta checksum file to see if their content match
                    InputStream isLastDeltaChksum = null;
                    InputStream isChecksum = null;

                    try
                    {
                        isLastDeltaChksum = lastDeltaChecksumFile.getInputStream();
                        isChecksum = new BufferedInputStream( new FileInputStream( tempChecksumFile ), 65536 );
                        // The merged checksum file's 1536-byte header is skipped, and offsets are
                        // counted from it: a difference at index 10 of the first buffer is
                        // reported at position 1546.
                        isChecksum.skip( 1536L );

                        long offset = 1536L;

                        byte lastChecksumFilebuf[] = new byte[65536];
                        byte checksumFilebuf[] = new byte[65536];
                        int n;
                        while ( ( n = isLastDeltaChksum.read( lastChecksumFilebuf, 0, lastChecksumFilebuf.length ) ) > 0 )
                        {
                            // Each buffer of the last delta checksum stream is compared with the
                            // same count of bytes from the merged one.
                            isChecksum.read( checksumFilebuf, 0, n );
                            // Compare the buffers
                            for ( int i = 0; i < n; i++ )
                            {
                                if ( lastChecksumFilebuf[i] != checksumFilebuf[i] )
                                {
                                    bTempChecksumMismatch = true;
                                    errorMsg = "Content of checksum files does match in position " + ( offset + i );
                                    break;
                                }
                            }

                            if ( bTempChecksumMismatch )
                                break;

                            offset += n;
                        }
                    }
                    finally
                    {
                        if ( isLastDeltaChksum != null )
                            isLastDeltaChksum.close();

                        if ( isChecksum != null )
                            isChecksum.close();
                    }
                }

                // A mismatch is rolled back like a failed merge: temporary files deleted,
                // statistics collected again, and a single retry on the first try.
                if ( bTempChecksumMismatch )
                {
                    // Rollback the change
                    cache.deleteFile( tempChecksumFile.getPath() );
                    cache.deleteFile( tempTargetFile.getPath() );

                    ServerContext.getSystemLog().logException( "File '" + sourceFile.getPath() + "' is not merged because the merged file is corrupted. " +
                                         errorMsg, null, user.getLongLoginName(), "", SystemLog.Type.RoutineJobError );


                    updateStatistics( fullFile, deltaFiles, user, backupSetId, removalStats );


                    if ( firstTry )
                    {
                        return retryMergeDeltaToFull(  user,  fullFile,  fullChecksumFile,
                                                       deltaFiles,  checksumFiles,
                                                       password,  backupSetId );
                    }
                    else
                        return null;
                }

                // Append '.org' extension to full checksum file
                File tempChecksumFullFile = new File( fullChecksumFile.getFile().getPath() + ".org" + ".tmp" );
                // From here the originals are swapped out: the full checksum file, then the full
                // file, are renamed to ".org.tmp", and each later step undoes the earlier ones
                // when it fails.
                String checksumOriginalFile = fullChecksumFile.getFile().getPath();

                // Wait until we can see that the original file is not being used
                while ( checksumOriginalFile.equals( ServerContext.getFileAccessMonitor().getCurrentFile() ) )
                {
                   // Waits, checking once a second, while the file access monitor reports this
                   // file as the one in use.
                   Thread.sleep( 1000 );
                }
                
                if( DebugFlags2.deltaMergeSleep )
                {
                    ServerContext.getSystemLog().log( threadName + " Sleep five minutes before renaming full checksum file '" + checksumOriginalFile + "'" +
                                         "to '" + tempChecksumFullFile.getPath() + "'"
                                        , "", "", SystemLog.Type.RoutineJobInfo );
                    
                    new MessageQueue().sleep( 5 * 60 * 1000 );
                }                      
                
                boolean checksumRenamed = cache.renameFile( checksumOriginalFile, tempChecksumFullFile.getPath() );
                if ( DebugFlags2.deltaMergeDebug )
                 ServerContext.getSystemLog().log( "[mergeDeltaToFull] Rename " + checksumOriginalFile + " to " + tempChecksumFullFile.getPath() + ", successful = " + checksumRenamed + ", merged size = " + tempTargetFile.length()
                                         + ", path of fFullResult = " + outputFinalFile.getPath() + ", exists = " + outputFinalFile.exists(), "", "", SystemLog.Type.RoutineJobInfo );

                // Nothing on disk has changed yet apart from the temporary outputs, so deleting
                // them is enough.
                if ( !checksumRenamed )
                {
                    cache.deleteFile( tempChecksumFile.getPath() );
                    cache.deleteFile( tempTargetFile.getPath() );
                    return null;
                }

                // Append '.org' extension to full file
                File tempFullFile = new File( sourceFile.getPath() + ".org" + ".tmp" );
                // Same aside-rename as for the checksum file, applied to the full data file.
                String fullOriginalFile = sourceFile.getPath();

                // Wait until we can see that the original file is not being used
                while ( fullOriginalFile.equals( ServerContext.getFileAccessMonitor().getCurrentFile() ) )
                {
                    Thread.sleep( 1000 );
                }
                
                if( DebugFlags2.deltaMergeSleep )
                {
                    ServerContext.getSystemLog().log( threadName + " Sleep five minutes before renaming full file '" + fullOriginalFile + "' to '" + tempFullFile.getPath() + "'"
                                         , "", "", SystemLog.Type.RoutineJobInfo );
                    
                    new MessageQueue().sleep( 5 * 60 * 1000 );
                }                              

                boolean fullRenamed = cache.renameFile( fullOriginalFile, tempFullFile.getPath() );

                if ( DebugFlags2.deltaMergeDebug  )
                    ServerContext.getSystemLog().log( "[mergeDeltaToFull] Rename " + fullOriginalFile + " to " + tempFullFile.getPath() + ", successful = " + fullRenamed + ", merged size = " + tempTargetFile.length()
                                         + ", path of fFullResult = " + outputFinalFile.getPath() + ", exists = " + outputFinalFile.exists(), "", "", SystemLog.Type.RoutineJobInfo );

                // The checksum rename is undone so both originals stay in place.
                if ( fullRenamed == false )
                {
                    cache.deleteFile( tempChecksumFile.getPath() );
                    cache.deleteFile( tempTargetFile.getPath() );

                    // undo full checksum file rename
                    cache.renameFile( tempChecksumFullFile.getPath(), checksumOriginalFile );

                    if ( DebugFlags2.deltaMergeDebug  )
                        ServerContext.getSystemLog().log( "[mergeDeltaToFull] Roll-back " + tempChecksumFullFile.getPath() + " to " + checksumOriginalFile + ", successful = " + fullRenamed + ", merged size = " + tempTargetFile.length()
                                             + ", path of fFullResult = " + outputFinalFile.getPath() + ", exists = " + outputFinalFile.exists(), "", "", SystemLog.Type.RoutineJobInfo );

                    return null;
                }

                // Measured after the renames, while the ".org.tmp" files still hold the old sizes.
                // For a new data file of 900, an old one of 1000, a new checksum of 50 and an old
                // one of 40, the change is -100 + 10 = -90.
                long sourcefileSize = tempTargetFile.length() - tempFullFile.length() + tempChecksumFile.length() - tempChecksumFullFile.length();

                // The same difference for the original file sizes, taken from the merge result and
                // the old records.
                long totalOriginalSize = jobResult.getOriginalFileSize() - fullFile.getOriginalFileSize() + jobResult.getChecksumOriginalFileSize() - fullChecksumFile.getOriginalFileSize();

                // to rename delta files
                for ( Iterator deltaIter = deltaFiles.iterator(); deltaIter.hasNext(); )
                {
                    // Each delta is parked under ".org.tmp" and its index entry is removed; its
                    // "CD" companion is handled the same way when it exists.
                    BackupFile deltaFile = (BackupFile) deltaIter.next();

                    String deltaPath = deltaFile.getFile().getPath();
                    cache.renameFile( deltaPath, deltaPath + ".org" + ".tmp" );

                    ServerContext.getBfsManager().removeFile( user.getHomeDir(), backupSetId, deltaFile );

                    BackupFile deltaChksumFile =
                      ServerContext.getBfsManager().getBackupFile(
                        user.getHomeDir(),
                        backupSetId,
                        deltaFile.getInBackupJob(),
                        deltaFile.getFullPath(),
                        "CD",
                        deltaFile.getBackupJob() );

                    if ( deltaChksumFile == null )
                        continue;

                    String chksumPath = deltaChksumFile.getFile().getPath();
                    cache.renameFile( chksumPath, chksumPath + ".org" + ".tmp" );

                    ServerContext.getBfsManager().removeFile( user.getHomeDir(), backupSetId, deltaChksumFile );
                }

                // Removes the old full file's index entry before its record object is rewritten
                // and inserted again below.
                ServerContext.getBfsManager().deleteFile( user.getHomeDir(), backupSetId, fullFile.getInBackupJob(), fullFile.getFullPath(),
                                                          fullFile.getType(), new BackupFileCollector(), fullFile.getBackupJob(), false );

                //------------
                // to rename merged full file, and merged full checksum file
                //------------
                fullFile.setType( "F" );
                // The old record objects are reused: they take the last delta's path and backup
                // job, the merge result's checksums and sizes, and the crypto string of the last
                // delta.
                fullFile.setFullPath( lastDeltaFile.getFullPath() );
                fullFile.setTarget( "" );
                fullChecksumFile.setType( "C" );
                fullChecksumFile.setFullPath( lastDeltaFile.getFullPath() );
                fullChecksumFile.setChecksum( jobResult.getChecksumFileChecksum() );
                fullChecksumFile.setTarget( "" );

                fullFile.setBackupJob( lastDeltaFile.getBackupJob() );
                fullFile.setFullBackupJob( lastDeltaFile.getBackupJob() );
                fullFile.setChecksum( jobResult.getFileChecksum() );
                fullFile.setActualOrgFileSize( lastDeltaFile.getActualOrgFileSize() );
                fullFile.setOriginalFileSize( jobResult.getOriginalFileSize() );
                fullFile.setFileSize( tempTargetFile.length() );
                fullFile.setLastModified( lastDeltaFile.getLastModified() );
                fullFile.setCrypto( cs.toCryptoString() );
                // A BfsException on insert is ignored, so an entry that cannot be inserted is left
                // as it is.
                try
                {
                    ServerContext.getBfsManager().insertFile( user.getHomeDir(), backupSetId, fullFile, true );
                }
                catch ( BfsException e )
                {
                    ;			// just ignored
                }

                fullChecksumFile.setBackupJob( lastDeltaFile.getBackupJob() );
                fullChecksumFile.setFullBackupJob( lastDeltaFile.getBackupJob() );
                fullChecksumFile.setFileSize( tempChecksumFile.length() );
                fullFile.setExistAfter( fullFile.getBackupJob() );
                fullChecksumFile.setExistAfter( fullChecksumFile.getBackupJob() );
                fullChecksumFile.setOriginalFileSize( jobResult.getChecksumOriginalFileSize() );
                try
                {
                    ServerContext.getBfsManager().insertFile( user.getHomeDir(), backupSetId, fullChecksumFile, true );
                }
                catch ( BfsException e )
                {
                    ;			// just ignored
                }

                if( DebugFlags2.deltaMergeSleep )
                {
                    ServerContext.getSystemLog().log( threadName + " Sleep five minutes before renaming merged full checksum file '" + tempChecksumFile.getPath() + "'"
                                         , "", "", SystemLog.Type.RoutineJobInfo );
                    
                    new MessageQueue().sleep( 5 * 60 * 1000 );
                } 

                // The merged checksum goes to the file path of the rewritten checksum record; if
                // this fails, both originals and every parked delta are put back.
                success = cache.renameFile( tempChecksumFile.getPath(), fullChecksumFile.getFile().getPath() );
                
                // Full rollback. Both originals are moved back and re-indexed, and the parked
                // delta files are restored. null is then returned.
                if ( !success )
                {
                    ServerContext.getSystemLog().log( threadName + " File '" + tempChecksumFile.getPath() + "' is not renamed.", user.getLongLoginName(), "" ,SystemLog.Type.RoutineJobInfo );

                    cache.deleteFile( tempTargetFile.getPath() );
                    cache.deleteFile( tempChecksumFile.getPath() );

                    // undo full checksum file rename
                    cache.renameFile( tempChecksumFullFile.getPath(), checksumOriginalFile );

                    restoreFile( user,  backupSetId,  fullChecksumFile,  new File( checksumOriginalFile ),  cache );

                    // undo full file rename
                    cache.renameFile( tempFullFile.getPath(), sourceFile.getPath() );

                    restoreFile( user,  backupSetId,  fullFile,  sourceFile,  cache );

                    //Restore modified delta files
                    restoreFiles( cache,  user,  backupSetId,  deltaFiles );

                    return null;
                }

                // success is true here, since the false case returned above.
                if ( success )
                {
                    // The target folder is created if it is missing before the merged data file is
                    // moved in.
                    String mergedTargetFolder = outputFinalFile.getParentFile().getPath();
                    if ( cache.exists( mergedTargetFolder ) == false )
                        cache.mkdirs( mergedTargetFolder );

                    if( DebugFlags2.deltaMergeSleep )
                    {
                        ServerContext.getSystemLog().log( threadName + " Sleep five minutes before renaming merged full file '" + tempTargetFile.getPath() + "'", "", ""
                                             , SystemLog.Type.RoutineJobInfo );
                        
                        new MessageQueue().sleep( 5 * 60 * 1000 );
                    } 
                    
                    // rename the merged full file
                    success = cache.renameFile( tempTargetFile.getPath(), outputFinalFile.getPath() );

                    int cc = 0;
                    // Retries up to ten times, a second apart, so the rename is tried at most
                    // eleven times in all.
                    while ( !success && cc++ < 10 )
                    {
                        try
                        {
                            Thread.sleep( 1000 );
                        }
                        catch ( Exception ex )
                        {
                        }
                        
                        ServerContext.getSystemLog().log( threadName + " File '" + tempTargetFile.getPath() + "' is not renamed. Renaming file again...", user.getLongLoginName(), "" ,SystemLog.Type.RoutineJobInfo );

                        success = cache.renameFile( tempTargetFile.getPath(), outputFinalFile.getPath() );
                    }

                    // A full rollback: the moved checksum file is deleted, both originals are
                    // renamed back and re-indexed, and the parked deltas are restored.
                    if ( !success )
                    {
                        ServerContext.getSystemLog().log( threadName + " File '" + tempTargetFile.getPath() + "' is not renamed.", user.getLongLoginName(), ""
													                                                    , SystemLog.Type.RoutineJobInfo );

                        cache.deleteFile( tempTargetFile.getPath() );
                        cache.deleteFile( fullChecksumFile.getFile().getPath() );

                    	// undo full file rename
                        cache.renameFile( tempFullFile.getPath(), sourceFile.getPath() );

                        restoreFile( user,  backupSetId,  fullFile,  sourceFile,  cache );

                        // undo full checksum file rename
                        cache.renameFile( tempChecksumFullFile.getPath(), checksumOriginalFile );

                        restoreFile( user,  backupSetId,  fullChecksumFile,  new File( checksumOriginalFile ),  cache );

                        //Restore original delta files that have not been deleted
                        restoreFiles( cache,  user,  backupSetId,  deltaFiles );

                        return null;
                    }

                	// clean up delta files & chksum files on local disks
                    for ( Iterator deltaIter = deltaFiles.iterator(); deltaIter.hasNext(); )
                    {
                        // The parked deltas and their checksum files are deleted now that the
                        // merged files are in place.
                        BackupFile deltaFile = (BackupFile) deltaIter.next();
                        String deltaPath = deltaFile.getFile().getPath();
                        cache.deleteFile( deltaPath + ".org" + ".tmp" );

                        // The checksum path swaps everything from the last ".del" on for ".chk"; a
                        // path without ".del" would make the substring end -1 and throw.
                        String chksumPath = deltaPath.substring( 0, deltaPath.lastIndexOf( ".del" ) ) + ".chk";

                        removalStats.add( deltaFile );

                        // The record is built from the parked file before it is deleted on the
                        // next line, so it can still describe that file.
                        removalStats.add( new BackupFile( new File( chksumPath + ".org" + ".tmp" ), cache ) );


                        cache.deleteFile( chksumPath + ".org" + ".tmp" );
                    }

                    ServerContext.getBfsManager().invalidate( fullChecksumFile );
                    ServerContext.getBfsManager().invalidate( fullFile );

                    // Records whose job is "Current" put the size changes in different statistic
                    // positions from records in other jobs.
                    if ( "Current".equals( fullFile.getInBackupJob() ) )
                    {
                        user.updateBackupSetStatistics(
                          backupSetId,
                          user.getBackupSet( backupSetId ).getDestinationSettings().getObsDestinationID(),
                          sourcefileSize, 0L, 0L, 0L, totalOriginalSize, 0L );
                    }
                    else
                    {
                        user.updateBackupSetStatistics(
                          backupSetId,
                          user.getBackupSet( backupSetId ).getDestinationSettings().getObsDestinationID(),
                          0L, 0L, sourcefileSize, 0L, 0L, totalOriginalSize );
                    }

                    user.updateBackupSetStatistics(
                      backupSetId,
                      user.getBackupSet( backupSetId ).getDestinationSettings().getObsDestinationID(),
                      removalStats.getStatistics() );

                    // The old originals are deleted only after every other step has succeeded.
                    cache.deleteFile( tempFullFile.getPath() );

                    cache.deleteFile( tempChecksumFullFile.getPath() );
                }
            }
            catch ( DeltaException e )
            {
                // Errors caused by a stop are not logged, but the temp files are still removed and
                // null is returned.
                if ( isStopped() == false )
                {
                    // Failures caused by a stop are not reported; either way the temporary outputs
                    // are deleted and null is returned.
                    e.printStackTrace();

                    ServerContext.getSystemLog().logException( threadName + " Failed to merge file '" + fullFile.getFile().getPath() + "'.", e, user.getLongLoginName(), "", SystemLog.Type.RoutineJobError );

                    SnmpAgent.sendErrorTrap( user.getLongLoginName(), "1.3.6.1.4.1.45927.1.1.5.12", threadName + " Failed to merge file '" + fullFile.getFile().getPath() + "'. " + e.getMessage() );
                }

                cache.deleteFile( tempTargetFile.getPath() );
                cache.deleteFile( tempChecksumFile.getPath() );

                return null;
            }
            catch ( Exception e )
            {
                // Same handling as for DeltaException.
                if ( isStopped() == false )
                {
                    e.printStackTrace();

                    ServerContext.getSystemLog().logException( Thread.currentThread().getName() + "Failed to convert file '" + fullFile.getFile().getPath() + "'.", e, user.getLongLoginName(), "", SystemLog.Type.RoutineJobError );
                   
                    SnmpAgent.sendErrorTrap( user.getLongLoginName(), "1.3.6.1.4.1.45927.1.1.5.12", Thread.currentThread().getName() + "Failed to convert file '" + fullFile.getFile().getPath() + "'." );
                }

                cache.deleteFile( tempTargetFile.getPath() );
                cache.deleteFile( tempChecksumFile.getPath() );

                return null;
            }

            // The returned records have their reverse links cleared; mergeDeltaFiles repoints the
            // links after this returns.
            fullFile.setReverseLink( "" );

            fullChecksumFile.setReverseLink( "" );

            return new FilePair( fullFile, fullChecksumFile );
        }
        catch ( Throwable thrown )
        {
            // Checked exceptions, for example from reading the headers outside the inner try,
            // leave through here without a throws clause.
            throw sneakyThrow( thrown );
        }
    }

    /**
     * Opens a delta or full file for random access, positioned after its 1536-byte header.
     * Unencrypted, uncompressed files are opened directly; other files not yet in encrypted
     * random-access form are re-encoded in place first.
     */
    private BufferedRandomAccessFile openDeltaStream( BackupFile deltaFile, String aCryptoKey, String backupSetId, User user ) throws IOException, InterruptedException
    {
        CryptoSettings cs = new CryptoSettings();
        cs.load( deltaFile.getCrypto() );
        cs.setPassword( aCryptoKey );

        if ( deltaFile.isEncryptedRaf() == false )
        {
            if ( cs.isUnencrypted() && cs.isUncompressed() )
            {
                BufferedRandomAccessFile decryptedRaf =
                  new BufferedRandomAccessFile( deltaFile.getFile(), "rw", 16, 33554432, 1536 );

                // Skips the header so reads start at the data, as with the 1536 passed to
                // EncryptedRandomAccessFile below.
                decryptedRaf.seek( 1536L );

                return decryptedRaf;
            }

            // reencodeFile rewrites the file on disk and updates its crypto string before it is
            // opened below.
            reencodeFile( deltaFile, aCryptoKey, backupSetId, user );
        }

        return new EncryptedRandomAccessFile( deltaFile.getFile().getPath(), 1536, cs );
    }

    /**
     * Feeds the full file and deltas into a MergeDeltaToFullGenerator writing to outputStream, and
     * waits for it on a separate thread. Returns true only when the generator thread finishes
     * after being joined. Every opened file and the output stream are closed on every path,
     * including the early returns on a stop.
     */
    public boolean mergeToStream( OutputStream outputStream, BackupFile fileFull, ArrayList deltaFiles, String passwd,
                                  DeltaSettings ds, MergeDeltaToFullGenerator writer, String backupSetId, User user )
      throws IOException, InterruptedException
    {
        BufferedRandomAccessFile fileFullRaf = null;

        boolean reset = false;

        ArrayList deltaFileList = null;
        ArrayList deltaOffsetList = null;

        try
        {
            // A stop or cancel already flagged returns false before anything is opened.
            if ( mergeState.isSet() )
                return reset;

            // it is required to open encrypted stream, target file always a delta file
            fileFullRaf = openDeltaStream( fileFull, passwd, backupSetId, user );

            // Sorted with the same job comparator as in mergeDeltaFiles, so the generator gets the
            // deltas in that order.
            Collections.sort( deltaFiles, CbsComparators.backupFileByJobComparator );

            // The lists run in parallel: index i holds the file and the opened stream of the same
            // delta.
            deltaFileList = new ArrayList( deltaFiles.size() );
            deltaOffsetList = new ArrayList( deltaFiles.size() );

            // add the whole delta file into array list
            for ( Iterator iter = deltaFiles.iterator(); iter.hasNext(); )
            {
                BackupFile fileDeltas = (BackupFile) iter.next();

                // Checked before each delta is opened; streams already opened are closed in the
                // finally block.
                if ( mergeState.isSet() )
                    return reset;

                BufferedRandomAccessFile deltaRaf = openDeltaStream( fileDeltas, passwd, backupSetId, user );

                deltaFileList.add( fileDeltas.getFile() );
                deltaOffsetList.add( deltaRaf );
            }

            MergeDeltaToFullGenerator generator = new MergeDeltaToFullGenerator( fileFullRaf, outputStream, ds, deltaFileList, deltaOffsetList );
            // Published so stop and cancelMerge know a generator is running.
            mergeWriter = generator;
            Thread processThread = new Thread( generator );
            processThread.start();

            // Blocks until the generator ends; an interrupt of this thread lands in the catch
            // below and gives false.
            processThread.join();

            reset = true;
        }
        catch ( InterruptedException ie )
        {
            ;	// Skip it
            reset = false;
        }
        finally
        {
            if ( deltaOffsetList != null )
            {
                for ( Iterator iter = deltaOffsetList.iterator(); iter.hasNext(); )
                {
                    ( (BufferedRandomAccessFile) iter.next() ).close();
                }
            }

            if ( fileFullRaf != null )
                fileFullRaf.close();

            if ( outputStream != null )
                outputStream.close();
        }

        return reset;
    }

    /**
     * Adds a backup set to the merge queue; a key already queued is not added again.
     */
    public void queueMerge( String aUserName, String backupSetId, String sourcePath, String destinationPath )
    {
        BackupPathKey key = new BackupPathKey( aUserName, backupSetId, sourcePath, destinationPath );

        try
        {
            enqueue( key );
        }
        catch ( IOException e )
        {
            ServerContext.getSystemLog().logException( "[MergeDeltaFile] Failed to write MergeDelta.xml", e, "" , "" , SystemLog.Type.RoutineJobError );
            SnmpAgent.sendErrorTrap( "" , "1.3.6.1.4.1.45927.1.1.5.12" , "[MergeDeltaFile] Failed to write MergeDelta.xml" );
        }
    }

    /**
     * Sets the stop flags first so polling loops end, then cancels whichever generator and merger
     * are live, and finally interrupts the inherited sleeper.
     */
    @Override
    public void stop()
    {
        setStopped( true );

        mergeState.set();

        if ( mergeWriter != null )
          mergeMonitor.cancel( "" );

        if ( deltaMerger != null )
            deltaMerger.cancel();

        sleeper.interrupt();
    }

    /**
     * Registered on mergeMonitor by the constructor.
     */
    private MergeProgressListener listener = new DClosure( this );

    /**
     * Converts a file to the encrypted random-access layout. It copies the header, decodes the
     * data, writes it through EncryptedRafOutputStream into ".new.tmp", and then swaps that in by
     * rename, keeping the original as ".org.tmp" until the swap succeeds. Afterwards it updates
     * the record's crypto string, checksum, size and the backup set statistics.
     */
    public void reencodeFile( BackupFile fileFull, String passwd, String backupSetId, User user ) throws IOException, InterruptedException
    {
        // A file already in this layout is left as it is.
        if ( fileFull.isEncryptedRaf() == true )
            return;

        CryptoSettings cs = new CryptoSettings();
        cs.load( fileFull.getCrypto() );
        cs.setPassword( passwd );

        File originalFullFile;
        File tempReencodeFile;
        File backupOriginalFile;
        CRC32 dataCrc = new CRC32();

        originalFullFile = fileFull.getFile();

        // The output is built beside the original and only replaces it at the rename below.
        tempReencodeFile = new File( originalFullFile.getPath() + ".new" + ".tmp" );

        FileCache fc = ServerContext.getFileCache();
        byte[] headers = new byte[1536];

        OutputStream tempReencodeOutputStream = null;
        try
        {
            tempReencodeOutputStream = fc.openOutput( tempReencodeFile.getPath(), false );

            InputStream inputStream = null;
            try
            {
                inputStream = new FileInputStream( fileFull.getFile() );
                // Exactly the bytes returned by read are copied, up to 1536.
                tempReencodeOutputStream.write( headers, 0, inputStream.read( headers ) );
            }
            finally
            {
                if ( inputStream != null )
                    inputStream.close();
            }

            byte[] buffer = new byte[8192];
            int count = 0;

            InputStream fullInputStream = null;
            EncryptedRafOutputStream encryptedRafOutputStream = null;

            try
            {
                fullInputStream = fileFull.getInputStream();
                fullInputStream = cs.decode( fullInputStream );
                // The CRC runs over the decoded data and becomes the record's new checksum.
                fullInputStream = new CheckedInputStream( fullInputStream, dataCrc );

                encryptedRafOutputStream = new EncryptedRafOutputStream( tempReencodeOutputStream, cs );

                // Copying stops at end of data or as soon as a stop is flagged.
                while ( ( count = fullInputStream.read( buffer ) ) != -1 && ( mergeState.isSet() == false ) )
                {
                    encryptedRafOutputStream.write( buffer, 0, count );
                }
            }
            finally
            {
                if ( fullInputStream != null )
                    fullInputStream.close();

                if ( encryptedRafOutputStream != null )
                    encryptedRafOutputStream.close();
            }
        }
        catch ( Exception e )
        {
            // The partial output is deleted, and the exception is rethrown with its original type.
            tempReencodeFile.delete();

            throw e;
        }
        finally
        {
            if ( tempReencodeOutputStream != null )
                tempReencodeOutputStream.close();
        }

        // A stop during copying returns here, leaving the original file and its record unchanged.
        if ( mergeState.isSet() )
            return;

        backupOriginalFile = new File( originalFullFile.getPath() + ".org" + ".tmp" );

        String originalFile = originalFullFile.getPath();
        // Wait until we can see that the original file is not being used
        while ( originalFile.equals( ServerContext.getFileAccessMonitor().getCurrentFile() ) )
        {
            // Waits, checking once a second, while the file access monitor reports the original as
            // in use.
            Thread.sleep( 1000 );
        }

        fc.renameFile( originalFile, backupOriginalFile.getPath() );

        // If the new file cannot take the original's place, the original is renamed back and an
        // IOException is thrown.
        if ( !fc.renameFile( tempReencodeFile.getPath(), originalFullFile.getPath() ) )
        {
            fc.deleteFile( tempReencodeFile.getPath() );

            fc.renameFile( backupOriginalFile.getPath(), originalFullFile.getPath() );

            throw new IOException( "Failed to rename file '" + tempReencodeFile.getPath() + "' to '" + originalFullFile.getPath() + "'" );
        }

        fc.deleteFile( backupOriginalFile.getPath() );

        // Marking the crypto string as encrypted random-access makes later openDeltaStream calls
        // skip re-encoding.
        CryptoSettings cryptoForAfterDelta = new CryptoSettings();
        cryptoForAfterDelta.load( fileFull.getCrypto() );
        cryptoForAfterDelta.setEncryptedRaf( true );

        // update checksum value
        fileFull.setCrypto( cryptoForAfterDelta.toCryptoString() );
        fileFull.setChecksum( dataCrc.getValue() );
        // A record with a reverse link also has the crypto string in its checksum file updated.
        if ( fileFull.getReverseLink().length() > 0 )
        {
            // Modify crypto string in checksum file
            ServerContext.getBfsManager().updateChecksumCrypto( user.getHomeDir(), backupSetId, fileFull );
        }

        long sizeOfFile = fileFull.getFileSize();
        long sizeOfConversion = fileFull.getFile().length();
        fileFull.setFileSize( sizeOfConversion );
        ServerContext.getBfsManager().updateFile( user.getHomeDir(), backupSetId, fileFull );

        // Only the size change goes into the statistics: an old size of 1000 and a new one of 1040
        // give +40.
        sizeOfConversion -= sizeOfFile;

        if ( "Current".equals( fileFull.getInBackupJob() ) )
        {
            user.updateBackupSetStatistics(
              backupSetId, 
              user.getBackupSet( backupSetId ).getDestinationSettings().getObsDestinationID(),
              sizeOfConversion, 0L, 0L, 0L, 0L, 0L );
        }
        else
        {
            user.updateBackupSetStatistics(
              backupSetId, 
              user.getBackupSet( backupSetId ).getDestinationSettings().getObsDestinationID(),
              0L, 0L, sizeOfConversion, 0L, 0L, 0L );
        }

        // Clears the stop flag once the re-encode has completed.
        mergeState.clear();
    }

    /**
     * Builds the string that mergeUser and collectDeltaFiles compare lexically with backup job
     * names. DAYS gives one or two time stamps in the user's time zone, and JOBS gives the job
     * name of the record at which the count reaches the period. Any other unit, or too few
     * records, gives "", which cuts off nothing.
     */
    public String getRetentionCutoff( User user, BackupSet bakSet )
    {
        String backupSetId = bakSet.getID();
        RetentionPolicySettings retentionSettings = bakSet.getRetentionPolicySettings();
        String cutoffBackupJob = "";

        if ( "DAYS".equals( retentionSettings.getUnit() ) )
        {
            // 24*60*60*1000 is 86,400,000 and fits in an int; period * ONE_DAY is then done in
            // long arithmetic.
            final long ONE_DAY = 24 * 60 * 60 * 1000;

            int period = retentionSettings.getPeriod();
            final long cutOffInMilis = System.currentTimeMillis() - period * ONE_DAY;
            Date cutOffDate = new Date( cutOffInMilis );

            TimeZone timezone = DateUtil.getTimeZone( user.getTimezone() );

            // With a period of seven, the cutoff is the stamp for seven days ago followed by "d"
            // and the stamp for six days ago; a period of one or less gives only one stamp.
            if ( period > 1 )
            {
                final long fromDateInMilis = System.currentTimeMillis() - ( period - 1 ) * ONE_DAY;
                Date fromDate = new Date( fromDateInMilis );

                // The 24-hour "HH" pattern is used here, as for the job names parsed in mergeUser.
                cutoffBackupJob =
                  DateUtil.format( cutOffDate, "yyyy-MM-dd-HH-mm-ss", Locale.US, timezone ) + "d" + DateUtil.format( fromDate, "yyyy-MM-dd-HH-mm-ss", Locale.US, timezone );
            }
            else
                cutoffBackupJob = DateUtil.format( cutOffDate, "yyyy-MM-dd-HH-mm-ss", Locale.US, timezone );
        }
        else if ( "JOBS".equals( retentionSettings.getUnit() ) )
        {
        	// Closed in the finally block below on every path.
        	BlockDb backupRecords = ServerContext.getUserManager().openBackupJobDb(user, backupSetId, false);

            if ( DebugFlags2.deltaMergeDebug )
            {
                ServerContext.getSystemLog().log( "[Debug:DeltaMerge] user = " + user.getLongLoginName() + ", backup set id = " + backupSetId + ", size of jobs = " + backupRecords.size(), user.getLongLoginName(), "", SystemLog.Type.RoutineJobInfo );
            }

            try
            {
                // With no more records than the period, nothing is old enough to merge and "" is
                // returned.
                if ( backupRecords.size() <= retentionSettings.getPeriod() )
                {
                    ServerContext.getSystemLog().log( "[Debug:DeltaMerge] user = " + user.getName() + ", backup set id = " + backupSetId + ", size of jobs = " + backupRecords.size() + ", < retention period " + retentionSettings.getPeriod(), user.getLongLoginName(), "", SystemLog.Type.RoutineJobInfo );
                    return "";
                }

                try
                {
                    Iterator i = backupRecords.iterator();

                    int count = 0;
                    while ( i.hasNext() )
                    {
                        BackupJobRow backupJobRecord = (BackupJobRow) i.next();
                        String job = backupJobRecord.getBackupJob();
    
                        // ignore empty job names and customized retention jobs
                        if ( "".equals( job ) || backupJobRecord.getCustomizedRetentionPolicyJob() )
                            continue;
        
                        // Only records with a job name and not flagged as customized retention
                        // jobs are counted; with a period of three, the third such record in
                        // iteration order is the cutoff, and fewer than three leaves "".
                        count++;
                        if ( count >= retentionSettings.getPeriod() )
                        {
                            cutoffBackupJob = job;
                            break;
                        }
                    }
                }
                catch ( Exception e )
                {
                    ServerContext.getSystemLog().logException( "[GetMergeDeltaJobRqt]", e, user.getLongLoginName(), "", SystemLog.Type.RoutineJobError );
                    SnmpAgent.sendErrorTrap( user.getLongLoginName(), "1.3.6.1.4.1.45927.1.1.5.12", "[GetMergeDeltaJobRqt] " + e.getMessage() );
                }
            }
            finally
            {
            	backupRecords.close();
            }
        }

        return cutoffBackupJob;
    }

    /**
     * Cancels the merge in progress only when user, backup set and final target path all match it.
     * It flags the stop, cancels a live merger and generator, and sets cancelled so mergeUser
     * drops the rest of that backup set.
     */
    public void cancelMerge( String aUserName, String backupSetId, String mergedPath )
    {
        if ( this.userName.equals( aUserName ) && this.backupSetId.equals( backupSetId ) && this.mergedPath.equals( mergedPath ) )
        {
            mergeState.set();

            if ( deltaMerger != null )
                deltaMerger.cancel();

            if ( mergeWriter != null )
                mergeMonitor.cancel( "" );

            cancelled = true;
        }
    }

    // queue operations
    private synchronized void enqueue( BackupPathKey key ) throws IOException
    {
        // Duplicate detection goes through indexOf, so it uses BackupPathKey's equals.
        if ( queue.indexOf( key ) < 0 )
            queue.add( key );
    }

    private synchronized void dequeue() throws IOException
    {
        // Only called after peekQueue returned a key, so the queue is not empty here.
        queue.remove( 0 );
    }

    private synchronized BackupPathKey peekQueue()
    {
        return queue.isEmpty() ? null : (BackupPathKey) queue.get( 0 );
    }

    /**
     * Repoints every queued key of the user whose destination path equals oldProduct to
     * newProduct, returning true when at least one key changed. execute reads the destination path
     * when the key reaches the head, so a key already being processed keeps the old value.
     */
    public synchronized boolean changeOwner( String userName, String oldProduct, String newProduct )
    {
        boolean changed = false;
        for ( Iterator iter = queue.iterator(); iter.hasNext(); )
        {
            BackupPathKey key = (BackupPathKey) iter.next();

            if ( userName.equals( key.userName ) && oldProduct.equals( key.destinationPath ) )
            {
                key.destinationPath = newProduct;
                
                if( DebugFlags2.deltaMergeDebug )
                {
                    String logMessage = " Changed owner from '" + oldProduct + "' to '" + "'" + newProduct + "' of user '" + userName + "'.";
                    ServerContext.getSystemLog().log( threadName + logMessage, "", "", SystemLog.Type.RoutineJobInfo );
                }
                changed = true;
            }
        }

        return changed;
    }

    /**
     * Replaces the index entry of a rewritten record with one built from the file now at
     * targetFile; a BfsException on insert is ignored.
     */
    private void restoreFile( User user, String backupSetId, BackupFile modifiedFile, File targetFile, FileCache cache )
      throws IOException
    {
        ServerContext.getBfsManager().removeFile( user.getHomeDir(), backupSetId, modifiedFile );

        BackupFile orginalFile = new BackupFile<>( targetFile, cache );
        try
        {
            ServerContext.getBfsManager().insertFile( user.getHomeDir(), backupSetId, orginalFile, true );
        }
        catch ( BfsException e )
        {
            ;			// just ignored
        }
    }

    /**
     * Undoes the parking of each delta: its ".org.tmp" file is renamed back and re-indexed, then
     * its ".chk" companion is renamed back and re-indexed only if it exists on disk afterwards.
     */
    private void restoreFiles( FileCache cache, User user, String backupSetId, ArrayList orginalFiles )
      throws IOException
    {
        for ( Iterator iter = orginalFiles.iterator(); iter.hasNext(); )
        {
            BackupFile deltaFile = (BackupFile) iter.next();
            String deltaPath = deltaFile.getFile().getPath();
            cache.renameFile( deltaPath + ".org" + ".tmp", deltaPath );

            File targetFile = new File( deltaPath );
            restoreFile( user,  backupSetId,  deltaFile,  targetFile,  cache );

            // Same ".del" to ".chk" derivation as in the cleanup after a successful merge.
            String chksumPath = deltaPath.substring( 0, deltaPath.lastIndexOf( ".del" ) ) + ".chk";
            cache.renameFile( chksumPath + ".org" + ".tmp", chksumPath );
            File targetChecksumFile = new File( chksumPath );
            if ( !targetChecksumFile.exists() )
                continue;

            BackupFile deltaChksumFile = new BackupFile( targetChecksumFile, cache );

            restoreFile( user,  backupSetId,  deltaChksumFile,  targetChecksumFile,  cache );
        }
    }

    /**
     * Collects statistics for the full file in its own job and for each delta in its job, then
     * applies them to the backup set in one call.
     */
    private void updateStatistics( BackupFile fullFile, ArrayList deltaFiles, User user, String backupSetId, BackupFileCollector statsCl )
    {
        String backupJob = fullFile.getInBackupJob();
        ServerContext.getBfsManager().collectStatistics( fullFile, user.getHomeDir(), backupSetId, backupJob, statsCl );

        for ( Iterator iter = deltaFiles.iterator(); iter.hasNext(); )
        {
            BackupFile deltaFile = (BackupFile) iter.next();
            ServerContext.getBfsManager().collectStatistics( deltaFile, user.getHomeDir(), backupSetId, deltaFile.getInBackupJob(), statsCl );
        }

        user.updateBackupSetStatistics(
          backupSetId,
          user.getBackupSet( backupSetId ).getDestinationSettings().getObsDestinationID(),
          statsCl.getStatistics() );
    }

    /**
     * Retries a failed merge on the deltas before the first corrupted one (checksum -2), with
     * firstTry false so no further retry follows. The list is the caller's own, so the removals
     * change it for mergeDeltaFiles too. A corrupted full file, or a corrupted first delta, gives
     * null.
     */
    private FilePair retryMergeDeltaToFull( User user, BackupFile source, BackupFile fFullChecksum, ArrayList deltaFiles, ArrayList matchingDeltaChecksum, String passwd, String backupSetId )
    {
        if ( source.getChecksum() == -2L )
            return null;

        // drop the first corrupted delta file and every delta file after it
        boolean removeOthers = false;

        // The last good delta before the cut; it becomes the last delta of the retried merge.
        BackupFile preDelta = null;

        // For [D1, D2 corrupted, D3] the list becomes [D1] with preDelta D1; with no corrupted
        // delta the list is unchanged and the same set is merged again.
        for ( Iterator iter = deltaFiles.iterator(); iter.hasNext(); )
        {
            if ( removeOthers )
            {
                iter.next();
                iter.remove();

                continue;
            }

            BackupFile nextDelta = (BackupFile) iter.next();

            if ( nextDelta.getChecksum() == -2L )
            {
                iter.remove();

                removeOthers = true;
            }
            else
            {
                preDelta = nextDelta;
            }
        }

        if ( ( deltaFiles.size() == 0 ) || ( preDelta == null ) )
            return null;

        BackupFile deltaChecksum = null;

        // The checksum file whose backup job equals preDelta's is used as the target for the
        // retried merge's checksum check.
        for ( Iterator iter = matchingDeltaChecksum.iterator(); iter.hasNext(); )
        {
            BackupFile instanceDelta = (BackupFile) iter.next();

            if ( instanceDelta.getBackupJob().equals( preDelta.getBackupJob() ) )
            {
                deltaChecksum = instanceDelta;
                break;
            }
        }

        FilePair result = mergeDeltaToFull(  user,  source,  fFullChecksum,  deltaFiles,  deltaChecksum, passwd,
                                             backupSetId, preDelta,  matchingDeltaChecksum,  false );

        // Marks the pair so mergeDeltaFiles logs that only part of the deltas was merged.
        if ( result != null )
            result.setDone( true );

        return result;
    }

    /**
     * Rethrows any Throwable, checked ones included, without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T
    {
        // The cast to T is unchecked, so nothing is checked at run time and the original throwable
        // is thrown unchanged; the method never returns normally.
        throw (T) thrown;
    }
}

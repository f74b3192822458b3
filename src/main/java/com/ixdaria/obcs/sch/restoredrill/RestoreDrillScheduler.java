package com.ixdaria.obcs.sch.restoredrill;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.FileLogger;
import com.ixdaria.backup.cmd.SchedulerConfig;
import com.ixdaria.obx.core.backup.file.UploadedJobMap;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob$Row;

import java.util.List;

/**
 * Run through all backup sets and uploaded jobs. Determine which and order of what jobs to run.
 */
public class RestoreDrillScheduler implements SchedulerConfig, Runnable {
    private final RestoreDrillJobManager host;
    private final FileLogger logger;

    /**
     * Volatile so a stop() on another thread is seen by the loop without locking.
     */
    private volatile boolean stopped = false;
    private final Sleeper sleeper = new Sleeper();

    public RestoreDrillScheduler(RestoreDrillJobManager host, FileLogger logger) {
        this.host = host;
        this.logger = logger;
    }

    /**
     * Logs error message.
     */
    private void logError(String aMsg) {
        logger.addMessage(DateUtil.getTimestamp() + "[error] " + aMsg);
    }

    /**
     * Logs throwable error message.
     */
    private void logThrowable(Throwable aEx) {
        logError(aEx.getMessage() + ", stacktrace: " + DebugLog.getStackTrace(aEx, true));
    }

    /**
     * Subclasses return true to hold off scheduling; the loop then only sleeps in 12-hour steps.
     */
    protected boolean shouldSkip() {
        return false;
    }

    @Override
    public void run() {
        try {
            // Runs once at start; a failure is logged and scheduling goes ahead anyway.
            host.startupResumeRunning();
        } catch (Exception e) {
            e.printStackTrace();
            logThrowable(e);
        }

        while (!stopped) {
            if (shouldSkip()) {
                sleeper.sleep(43200000L);   //  wait 12 hours
                continue;
            }

            //  sync drill jobs for the whole project first
            try {
                host.syncJobs();

                List<UserProfile> userList = host.getUserProfiles();
                outer:
                for (UserProfile userProfile : userList) {
                    ProjectInfo projectInfo = host.getProjectInfo(userProfile.getID());
                    // The policy list is loaded before the backup sets are read, so drill settings
                    // reflect the current policy.
                    if (projectInfo != null && projectInfo.isOBC()) {
                        //  read global policy first
                        projectInfo.loadPolicyList(true);
                    }

                    List<BackupSet> backupSetList = userProfile.getBackupSetList();
                    for (BackupSet backupSet : backupSetList) {
                        // The stop flag is checked at each level so a stop request ends the whole
                        // scan quickly.
                        if (stopped) break outer;

                        //  compare only owner's backup set
                        if (!backupSet.isOwnedByThisComputer()) continue;

                        List<AbstractDestination> destList = backupSet.getDestinationSettings().getDestinationList();
                        for (AbstractDestination dest : destList) {
                            if (stopped) break outer;

                            if (host.isDue(userProfile, backupSet, dest)) {
                                //  for multiple host backup set, compare all hosts and get the latest job ID from all hosts
                                String sUploadedBJob = dest.getStatistics().getLastIndexUploadedBackupJobID();

                                // A destination with no uploaded backup job has nothing to drill
                                // yet.
                                if (sUploadedBJob == null || "".equals(sUploadedBJob)) {
                                    continue;
                                }

                                UploadedJobMap uploadedJobMap = new UploadedJobMap(sUploadedBJob);
                                String sJob = null;

                                if (backupSet.isMultipleHostBackupSet()) {
                                    for (String sNode : uploadedJobMap.getNodes()) {
                                        String sThisJob = uploadedJobMap.getJob(sNode);

                                        // Job IDs are compared as strings, so the newest job is
                                        // the one that sorts last lexically.
                                        if (sJob == null || sThisJob.compareTo(sJob) > 0) {
                                            sJob = sThisJob;
                                        }
                                    }
                                } else {
                                    // Single-host sets store their job under the empty node key.
                                    sJob = uploadedJobMap.getJob("");
                                }

                                host.addPendingJob(userProfile.getID(), backupSet.getID(), dest.getID(), sJob);
                            }//  if
                        }//  for each destination
                    }//  for each backup set
                }//  for each user profile
            } catch (Throwable t) {
                t.printStackTrace();
                // Any error aborts the rest of this scan; the next attempt comes only after the
                // full cycle.
                logThrowable(t);    //  abort the whole sync and wait for next sync round
            }//  try catch
            // stop() wakes this sleep, and the check below then exits without doing the report
            // phase.
            sleeper.sleep(43200000L);   //  wait 12 hours
            if (stopped) break;

            List<UserProfile> userList = host.getUserProfiles();
            for (UserProfile userProfile : userList) {
                if (stopped) break;

                reportCorruptedJobs(host, userProfile);
                host.syncAllJobs(userProfile.getID());
            }//  for profile to sync

            //  wait 12 hours
            sleeper.sleep(43200000L);
        }//  while not stopped
    }//  run

    /**
     * Reports the jobs of the user whose corrupted data was removed.
     */
    private void reportCorruptedJobs(RestoreDrillJobManager host, UserProfile up) {
        // Null inputs are ignored so one bad profile cannot stop the report loop.
        if (up == null || host == null) return;

        //  find all jobs for which the corrupted data was removed
        List<RestoreDrillJob$Row> drills = up.getRestoreDrillCorruptedDataRemovedJobs();
        if (drills == null || drills.isEmpty()) return;
        for (RestoreDrillJob$Row d : drills) {
            host.onJobUpdated(d.getUserID(), d.getBSetID(), d.getDestID(), d.getStartTime(), d.getCorruptedDataRemovedBJob());
        }
    }

    /**
     * Stops the scheduler as soon as possible.
     */
    public void stop() {
        stopped = true;
        // Wakes a sleeping loop so the stop takes effect at once instead of after up to 12 hours.
        sleeper.wakeUp();
    }
}

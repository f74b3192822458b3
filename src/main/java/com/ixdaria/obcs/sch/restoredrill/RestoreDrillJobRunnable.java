/*
 * Runs one restore drill for a user's backup set and destination as a separate Java process, and
 * reports the outcome to RestoreDrillJobManager. run calls runDrill, which first pauses any drill
 * already live in the same IPC directory. It then builds the java command line and runs it,
 * forwarding progress lines to the manager. The exit code maps to an exit action and end status,
 * which run's finally block turns into endJob, stopJob, pauseJob or pauseJobForShutdown. stop,
 * pause and pauseForShutdown reach the child only through a "stop" file in the IPC directory, and
 * a "running" file there marks a live drill.
 */
package com.ixdaria.obcs.sch.restoredrill;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.ani.util.Base64;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.ExternalCommandRunner;
import com.ixdaria.backup.cmd.JavaRuntime;
import com.ixdaria.backup.cmd.JobEventDispatcher;
import com.ixdaria.backup.cmd.JobListenerAdapter;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.backup.cmd.SchedulerConfig;
import com.ixdaria.obx.util.restoredrill.EndStatus;
import com.ixdaria.obx.util.restoredrill.ExitAction;
import com.ixdaria.obx.util.restoredrill.RestoreDrillManager;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJobTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

/**
 * Restore drill job that runs as a subprocess.
 */
public class RestoreDrillJobRunnable implements SchedulerConfig, RestoreDrillJobTask {
    /**
     * engine gives the work temp dir for heap dumps. processRunner, built from it, supplies the
     * java command, JVM options, paths and classpath.
     */
    private final ProjectInfo engine;
    private final JavaRuntime processRunner;

    final RestoreDrillJobManager callback;
    final UserProfile userProfile;
    final BackupSet backupSet;
    final String destinationId;
    final String jobId;

    private final String options;
    private final String jobOptions;
    /**
     * These start values remain if runDrill fails before an exit code is mapped, so run then
     * reports an ERROR end.
     */
    private ExitAction exitAction = ExitAction.UNDEFINED;
    private EndStatus endStatus = EndStatus.ERROR;

    public RestoreDrillJobRunnable(ProjectInfo engine, RestoreDrillJobManager callback, UserProfile userProfile,
                                   BackupSet backupSet, String destinationId, String jobId, String options, String jobOptions) {
        this.engine = engine;
        this.processRunner = new JavaRuntime(engine);

        this.callback = callback;
        this.userProfile = userProfile;
        this.backupSet = backupSet;
        this.destinationId = destinationId;
        this.jobId = jobId;
        // Null or empty options become "{}", so the encoded options argument is never empty.
        this.options = (options == null || options.isEmpty()) ? "{}" : options;
        this.jobOptions = jobOptions;
    }

    public void runDrill() {
        String sLogHeader = "[RestoreDrillJobRunnable.start] " + getDescription();
        pauseAndWait();  //  pause restore drill if already running
        JobEventDispatcher dispatcher = new JobEventDispatcher();
        // Every child output line is echoed to stdout. Lines starting with RESTORE_DRILL_PROGRESS|
        // have that prefix trimmed by StringUtil.lTrim, and the rest goes to updateJobInfo as the
        // current action.
        dispatcher.addListener(new JobListenerAdapter() {
            @Override
            public void onOutput(LogMessage2 aMsg) {
                String sMsg = aMsg.toString();
                System.out.println(sMsg);
                if (sMsg.startsWith("RESTORE_DRILL_PROGRESS|")) {
                    String sAction = StringUtil.lTrim(sMsg, "RESTORE_DRILL_PROGRESS|");
                    try {
                        // A failed progress update is only logged; the drill keeps running.
                        callback.updateJobInfo(userProfile.getID(), backupSet.getID(), destinationId, jobId, sAction);
                    } catch (SQLException e) {
                        System.err.println(sLogHeader + "Failed to update progress. Reason = " + e);
                    }
                }
            }

            @Override
            public void onError(LogMessage2 aMsg) {
                System.err.println(aMsg);
            }

            @Override
            public void onEnd(LogMessage2 aMsg) {
                System.out.println("Ended. " + aMsg);
            }
        });
        try {
            // The child's heap limit is fixed at 512m here, whatever processRunner's own setting
            // is.
            String sXmxOption = "-Xmx512m";

            // On OpenVMS only, processRunner's Xmx option is checked by dropping its last
            // character and parsing the rest: "1024m" gives 1024 and passes, "256m" gives 256 and
            // throws. The throw, like a parse failure, lands in the catch below, so no child
            // starts.
            if (SystemInfo.isOpenVms) {
                String sXmx = processRunner.getXmxOption();
                int iXmx = Integer.parseInt(sXmx.substring(0, sXmx.length() - 1));
                if (iXmx < 512) {
                    throw new RuntimeException("Xmx must be at least 512m to run restore drill");
                }
            }

            // rTrim strips a trailing separator from the absolute path of the restore-drill folder
            // under the work temp dir.
            String sHeapDumpPath = "-XX:HeapDumpPath=" + StringUtil.rTrim(new File(engine.getWorkTempDir(), "restore-drill").getAbsolutePath(), File.separator);

            List<String> asCmd = new LinkedList<String>();
            asCmd.add(processRunner.getJavaCommand());
            asCmd.addAll(processRunner.getBaseJvmOptions());
            asCmd.add("-XX:+HeapDumpOnOutOfMemoryError");
            asCmd.add(sHeapDumpPath);
            asCmd.add(sXmxOption);
            asCmd.add(processRunner.getLibraryPath());
            List<String> alExtraArgs = new LinkedList<String>();
            // Subclass arguments from addExtraArgs come after the heap and library options and
            // before the scheduler properties and classpath. The default adds none.
            addExtraArgs("unnamed.RunRestoreDrill", backupSet.getID(), alExtraArgs, dispatcher);
            if (alExtraArgs != null && alExtraArgs.size() > 0) {
                asCmd.addAll(alExtraArgs);
            }
            asCmd.add("-Dcom.ixdaria.obcs.sch.job=true");
            asCmd.add("-Dcom.ixdaria.obcs.sch.scheduler=true");
            asCmd.add("-cp");
            asCmd.add(processRunner.getClasspath());
            // The argument order after the main class name is positional and must match what
            // the client's drill process (unnamed.RunRestoreDrill) reads.
            asCmd.add("unnamed.RunRestoreDrill");
            asCmd.add(processRunner.getHomeDir());
            asCmd.add(backupSet.getID());
            asCmd.add(destinationId);
            asCmd.add(processRunner.getDataDir());
            asCmd.add(jobId);
            asCmd.add(Base64.encode(options.getBytes("UTF-8"))); // the bytes as one text argument (built Base64 text codec)
            asCmd.add(jobOptions);
            String[] asCommand = asCmd.toArray(new String[0]);
            if (SchedulerConfig.debug) System.out.println(sLogHeader + "asCmd[] = " + ListUtil.format(asCmd));
            // Runs in processRunner's bin directory and returns the child's exit code, while the
            // dispatcher receives its output.
            int iCode = ExternalCommandRunner.run(asCommand, null, processRunner.getBinDir(), dispatcher);
            // Both values come from the same exit code through RestoreDrillManager.
            exitAction = RestoreDrillManager.toExitAction(iCode);
            endStatus = RestoreDrillManager.toEndStatus(iCode);
        } catch (Exception e) {
            System.err.println(sLogHeader + "Error running backup set Reason = '" + e.getMessage() + "'.");
        }
    }

    /**
     * Runs the restore drill and reports its exit action to the callback.
     */
    @Override
    public void run() {
        // The finally block makes the manager callback happen even if runDrill ends with an Error.
        try {
            runDrill();
        } finally {
            String sUserID = userProfile.getID();
            String sBSetID = backupSet.getID();

            try {
                // UNDEFINED means no exit code was mapped, or it mapped to UNDEFINED, and is
                // reported as an ERROR end. Only COMPLETED passes the mapped endStatus. Any action
                // not tested here gets no callback.
                if (exitAction == ExitAction.UNDEFINED) {
                    System.err.println("Unexpected UNDEFINED restore drill exit status "
                            + "sUserID=" + sUserID + ", sBSetID=" + sBSetID
                            + ", sDestID=" + destinationId + ", sJobID=" + jobId);
                    callback.endJob(sUserID, sBSetID, destinationId, jobId, EndStatus.ERROR);

                } else if (exitAction == ExitAction.COMPLETED) {
                    callback.endJob(sUserID, sBSetID, destinationId, jobId, endStatus);

                } else if (exitAction == ExitAction.STOPPED) {
                    callback.stopJob(sUserID, sBSetID, destinationId, jobId);

                } else if (exitAction == ExitAction.PAUSED) {
                    callback.pauseJob(sUserID, sBSetID, destinationId, jobId);

                } else if (exitAction == ExitAction.PAUSED_FOR_SHUTDOWN) {
                    callback.pauseJobForShutdown(sUserID, sBSetID, destinationId, jobId);
                }
            } catch (SQLException e) {
                System.err.println("Unexpected SQLException when performing callback action. "
                        + "sUserID=" + sUserID + ", sBSetID=" + sBSetID
                        + ", sDestID=" + destinationId + ", sJobID=" + jobId
                        + ", exitStatus=" + exitAction.name()
                        + ". Reason=" + e);
            }
        }
    }

    /**
     * Stops the running job.
     */
    @Override
    public void stop() {
        writeStopFile(ExitAction.STOPPED);
    }

    /**
     * Pauses the running job.
     */
    public void pause() {
        writeStopFile(ExitAction.PAUSED);
    }

    /**
     * Pauses the running job for shutdown.
     */
    @Override
    public void pauseForShutdown() {
        writeStopFile(ExitAction.PAUSED_FOR_SHUTDOWN);
    }

    /**
     * Writes the stop file with value of exitAction.getValue().
     */
    private void writeStopFile(ExitAction aExitAction) {
        // The IPC directory is created first. The stop file is written only while the "running"
        // marker exists, so a request made with no live drill is dropped. An IOException is
        // printed and the caller is not told.
        try {
            File fIpcDir = getIpcDir();
            FileUtil.mkdirs(fIpcDir, true);
            if (isRunning()) {
                File fStopFile = new File(fIpcDir, "stop");
                FileUtil.createFile(fStopFile);
                // FileOutputStream truncates the file, so a newer request replaces an older value.
                // The action's numeric value is written as UTF-8 text.
                OutputStream out = new FileOutputStream(fStopFile);
                try {
                    out.write(String.valueOf(aExitAction.getValue()).getBytes("UTF-8"));
                } finally {
                    out.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses the restore drill and waits for it to stop. Returns if it takes too long.
     */
    private void pauseAndWait() {
        // Returns at once when no drill is running; otherwise it writes a PAUSED request first.
        if (!isRunning()) return;
        pause();

        // Polls every 4 seconds, up to 30 times (about 2 minutes), and stops early once the
        // running marker disappears.
        for (int i = 0; i < 30 && isRunning(); ++i) {
            new Sleeper().sleep(4000L);
        }
        // This extra 30-second wait happens on every path past the check above, even when the
        // earlier drill stopped quickly.
        new Sleeper().sleep(30000L);
    }

    /**
     * Returns true if a restore drill process is running.
     */
    private boolean isRunning() {
        // The presence of the "running" marker file is the only sign used for a live drill.
        return FileUtil.exists(new File(getIpcDir(), "running"));
    }

    /**
     * One IPC directory per backup set and destination, resolved through
     * RestoreDrillManager.getDrillDir.
     */
    private File getIpcDir() {
        return RestoreDrillManager.getDrillDir(backupSet.getIpcDir(), destinationId);
    }

    /**
     * Used only in the log header, for example "alice: Daily (d1) - j1".
     */
    private String getDescription() {
        return userProfile.getName() + ": " + backupSet.getName() + " ("
                + destinationId + ") - " + jobId;
    }

    /**
     * Extra command line arguments passed to the process runner.
     */
    protected void addExtraArgs(String sCommand, String sProjectID,
                                List<String> alArgs, JobEventDispatcher aDispatcher) {
        // No extra overridden commandline arguments
    }
}

// Written for this build (ruling 13; the 007 file is missing while its closures BackupSetCmd$1..3 are here):
// the base of the backup set commands (BackupFileCmd), with the members its callers and closures call.
// The debug switches follow the other commands' form (read once from a system property, only "true"
// turns one on); their property names are this build's own, as no file gives them.
// It is a cbs.CommandBase (the kept form of the command base, rulings.txt): the BackupFileCmd chain calls its
// report, restorePrivilegeHelper, isStopped, isReportInterrupted(CommandStatus), getReport, uploadFiles and
// uploadJobLogs, and SharedBlockSubCmd hands an AbstractBreakDownableMainCmd to initFrom(CommandBase).
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.backup.cmd.BackupCmd;
import com.ixdaria.cbs.CommandBase;
import com.ixdaria.cbs.BackupOptions;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cloudbacko.TaskContext;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public abstract class BackupSetCmd<C extends AbstractCommandInfo>
extends CommandBase<C>
{
    /** The kind of the running job (a client process runs the default kind); a job's progress record takes its getType(). */
    public static TaskContext jobType = TaskContext.DEFAULT;

    public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("obx.core.action.BackupSetCmd.debug"));
    public static final boolean statisticsDebug = "true".equalsIgnoreCase(System.getProperty("obx.core.action.BackupSetCmd.statistics.debug"));
    public static final boolean refreshProfileFlag = "true".equalsIgnoreCase(System.getProperty("obx.core.action.BackupSetCmd.refreshProfile"));
    /** Quiet mode: the backup set log listener prints nothing. */
    public static boolean cQuiet = false;

    protected final C cmdInfo;
    protected final BackupSet backupSet;
    protected final String backupJobName;
    protected final String jobMode;
    protected final BackupSetEventDispatcher backupReporter;
    protected final String tempFolderPath;
    protected final AbstractDestination destination;
    /** The job's BackupCmd, shared by the destinations of one backup job (the 008 BackupFileCmd's form; null in the other). */
    protected final BackupCmd coordinator;
    /** This destination's event (the 008 BackupFileCmd's form; null in the other); public, as the cloud event listener
     *  cbs.BackupCloudFileCmd$1 (a closure of the command in another package) logs through it. */
    public final BackupSetEvent backupEvent;
    /** The destination's remote index; the 008 BackupFileCmd sets it in setRemoteBDB. */
    protected RemoteBDB$Cloud rbdb = null;

    protected BackupSetCmd(C cmdInfo, BackupSet backupSet, BackupOptions<?> options, String backupJobName, String jobMode, BackupSetEventDispatcher backupReporter, String tempFolderPath, AbstractDestination destination)
    {
        super(cmdInfo);
        this.cmdInfo = cmdInfo;
        this.backupSet = backupSet;
        this.backupJobName = backupJobName;
        this.jobMode = jobMode;
        this.backupReporter = backupReporter;
        this.tempFolderPath = tempFolderPath;
        this.destination = destination;
        this.coordinator = null;
        this.backupEvent = null;
    }

    /** The constructor the 008 BackupFileCmd calls: the job's BackupCmd and the destination's event in place of options and dispatcher. */
    protected BackupSetCmd(C cmdInfo, BackupSet backupSet, BackupCmd coordinator, String backupTopDir, String tempFolder, BackupSetEvent backupEvent, String backupJobName, AbstractDestination destination)
    {
        super(cmdInfo);
        this.cmdInfo = cmdInfo;
        this.backupSet = backupSet;
        this.backupJobName = backupJobName;
        this.jobMode = null;
        this.backupReporter = null;
        this.tempFolderPath = tempFolder;
        this.destination = destination;
        this.coordinator = coordinator;
        this.backupEvent = backupEvent;
    }

    public void logInfo(Object message)
    {
        // The 008 form has no dispatcher; its destination's event logs the line.
        if (backupReporter == null) backupEvent.fireLogInfoEvent(message, false);
        else backupReporter.fireLogInfo(message, false);
    }

    public void logWarning(String message)
    {
        if (backupReporter == null) backupEvent.fireLogWarnEvent(message);
        else backupReporter.fireLogWarn(message);
    }
}

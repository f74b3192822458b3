// Written for this build (ruling 13; the 007 file is missing while its closures BackupSetCmd$1..3 are here):
// the base of the backup set commands (BackupFileCmd), with the members its callers and closures call.
// The debug switches follow the other commands' form (read once from a system property, only "true"
// turns one on); their property names are this build's own, as no file gives them.
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.cbs.BackupOptions;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cloudbacko.TaskContext;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.text.MessageFormat;

public abstract class BackupSetCmd<C extends AbstractCommandInfo>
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

    protected BackupSetCmd(C cmdInfo, BackupSet backupSet, BackupOptions<?> options, String backupJobName, String jobMode, BackupSetEventDispatcher backupReporter, String tempFolderPath, AbstractDestination destination)
    {
        this.cmdInfo = cmdInfo;
        this.backupSet = backupSet;
        this.backupJobName = backupJobName;
        this.jobMode = jobMode;
        this.backupReporter = backupReporter;
        this.tempFolderPath = tempFolderPath;
        this.destination = destination;
    }

    public String formatMessage(String pattern, Object[] args)
    {
        return MessageFormat.format(pattern, args);
    }

    public void logInfo(Object message)
    {
        backupReporter.fireLogInfo(message, false);
    }

    public void logWarning(String message)
    {
        backupReporter.fireLogWarn(message);
    }
}

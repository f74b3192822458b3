package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.Fault;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.event.BackupLogEvent;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.lotus.LotusBackupManager;
import com.ixdaria.afc.lotus.LotusBackupManager$RuntimeLibControl;
import com.ixdaria.afc.lotus.LotusExpt;
import com.ixdaria.afc.lotus.LotusFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StopWatch;
import com.ixdaria.cloudbacko.core.bset.hotUpload.HotUploadPath;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.action.ActionSettings;
import com.ixdaria.obx.core.backup.file.BackupHandler;

import java.io.File;
import java.util.ArrayList;

/**
 * Shared helpers for Lotus backups. Most methods need createBackupManager() to have run first, or
 * getBackupManager() throws.
 */
public abstract class LotusBackupTask implements BackupHandler
{
    /**
     * getErrorMessage() looks codes up in this table and falls back to returning the code itself.
     */
    public static Fault[] errorCodes =
    {
        new Fault("AFC_LOTUS_ERR_DB_NOT_LOGGED", "Database is not currently logged"), 
        new Fault("AFC_LOTUS_TRANSLOG_STYLE_UNKNOWN", "Unknown logging is in effect"),
        new Fault("AFC_LOTUS_TRANSLOG_STYLE_CIRCULAR", "Circular logging is in effect"),
        new Fault("AFC_LOTUS_TRANSLOG_STYLE_ARCHIVE", "Archive logging is in effect"),
        new Fault("AFC_LOTUS_TRANSLOG_STYLE_LINEAR", "Linear logging is in effect"),
        new Fault("AFC_LOTUS_TRANSLOG_STYLE_NOT_LOGGED", "Transactional Logging must be enabled for this function."),
        new Fault("AFC_LOTUS_NO_TRANSLOGS_TO_ARCHIVE", "No transaction log files are waiting to be archived."), 
    };

    /** holds the base directory (used to resolve the location of translogs) */
    protected String baseDir;
    /** the time limit passed to FileUtil.removeOlderFiles() in removeOldLogs() */
    protected long retentionMillis;
    /** for events */
    protected BackupSetEvent backupEvent;
    protected LotusBackupManager backupManager = null;
    protected StopWatch timer = new StopWatch();

    /**
     * Removes older files from the transaction log path
     */
    public void removeOldLogs()
    {
        String transactionLogPath = getTransactionLogPath();

        // Without a transaction log directory there is nothing to clean up.
        if (transactionLogPath == null || "".equals(transactionLogPath))
        {
            return;
        }

        // retentionMillis is passed unchanged as the age limit for removal.
        FileUtil.removeOlderFiles(new File(transactionLogPath), retentionMillis, false);
    }
    
    /**
     * Returns the Lotus transaction log directory from the backup manager
     */    
    public String getTransactionLogDir2()
    {
        return getBackupManager().getTransactionLogDir();
    }

    /**
     * Backup transaction logs for the connected Lotus server.
     * 
     * @param bset the backup set
     * @param incremental flag passed by the caller
     * @param transferrer the backup transferrer
     * @param lotusFiles list of LotusFile objects corresponding to each LOG*.NSF file in the TRANSLOG_Path
     * @param lotusRemovedFiles list of LotusFile objects corresponding to each LOG*.NSF file file that was
     *            removed after the prerun
     * @throws LotusExpt if backing up the logs fails
     */
    abstract public void backupLogs(BackupSet bset, boolean incremental, LogTransferrer transferrer, ArrayList<LotusFile> lotusFiles,
                                    ArrayList<LotusFile> lotusRemovedFiles) throws LotusExpt;

    /**
     * get the LotusBackupManager
     * 
     * @throws RuntimeException if the manager has not been created
     */
    public LotusBackupManager getBackupManager()
    {
        if (backupManager == null)
        {
            throw new RuntimeException("[BackupManager.getLotusBackupManager] Lotus backup manager is not created");
        }
        return backupManager;
    }

    /**
     * Returns the LotusFile of the data directory
     */
    public LotusFile getDataDirFile()
    {
        return getBackupManager().getLotusFileDataDir();
    }

    /**
     * Sets the backup execution (or "transaction") information for the duration of this session
     * 
     * @param baseDir see documentation above variable in LotusBackupTask
     * @param retentionMillis see documentation above variable in LotusBackupTask
     * @param backupEvent see documentation above variable in LotusBackupTask
     */
    public void setBackupSetting(String baseDir, long retentionMillis, BackupSetEvent backupEvent)
    {
        // retentionMillis is not checked; only the two object arguments are.
        if (baseDir == null || backupEvent == null)
        {
            String message = "[" + this.getClass().getSimpleName() + ".setBackupSetting] parameters cannot be null";
            throw new RuntimeException(message);
        }

        this.baseDir = baseDir;
        this.retentionMillis = retentionMillis;
        this.backupEvent = backupEvent;
    }

    /** Creates an instance with "" for baseDir, the current time for retentionMillis, and a new BackupSetEvent */
    public LotusBackupTask()
    {
        // With this default, baseDir is "" and resolved paths become relative to the working
        // directory.
        this("", System.currentTimeMillis(), new BackupSetEvent());
    }

    /**
     * Creates an instance with the given values
     * 
     * @param baseDir
     * @param retentionMillis
     * @param backupEvent
     */
    public LotusBackupTask(String baseDir, long retentionMillis, BackupSetEvent backupEvent)
    {
        this.baseDir = baseDir;
        this.retentionMillis = retentionMillis;
        this.backupEvent = backupEvent;
    }

    /**
     * Creates a directory corresponding to the path param
     */
    public void createDirectory(String path)
    {
        // On Unix the backup manager creates the directories so the Notes side can handle them. On
        // other systems they are created locally.
        if (SystemInfo.isUnix)
        {
            getBackupManager().mkdirs(path);
        }
        else
        {
            FileUtil.mkdirs(new File(path), true);
        }
    }

    /**
     * Sets the Notes ownership of the path
     */
    public void setOwnership(String path)
    {
        if (SystemInfo.isUnix)
        {
            getBackupManager().chownNotes(path);
        }
    }

    protected String getNotesIniPath2()
    {
        return getBackupManager().getNotesIniPath();
    }

    /**
     * Resolves the path param using baseDir
     */
    protected String resolveFilePath(String path)
    {
        // Returns null when the path cannot be converted to a relative form. Otherwise it is
        // placed under baseDir; for example "D:\log" could become baseDir plus "D\log".
        String temp = HotUploadPath.toRelativePath(path);
        if (temp == null)
        {
            return null;
        }
        else
        {
            return (new File(baseDir, temp)).getAbsolutePath();
        }
    }

    /**
     * Returns "" rather than null when no log directory is configured, but resolveFilePath() can
     * still return null.
     */
    protected String getTransactionLogPath()
    {
        String dir = getTransactionLogDir2();

        if (dir == null || "".equals(dir))
        {
            return "";
        }
        else
        {
            return resolveFilePath(dir);
        }
    }

    public String getErrorMessage(String msgId)
    {
        Fault fault;

        for (int i = 0; i < errorCodes.length; ++i)
        {
            fault = errorCodes[i];
            if (fault.getCode().equals(msgId))
            {
                return fault.getDescription();
            }
        }

        return msgId;
    }

    /**
     * Creates the Lotus backup manager for the given application home
     * 
     * @param appHome (java.io.File)
     * @param bsettings (BackupSet)
     * @param rlController (RuntimeLibControl)
     */
    public void createBackupManager(File appHome, BackupSet bsettings, LotusBackupManager$RuntimeLibControl rlController)
    {
        if (appHome == null)
        {
            throw new RuntimeException("[BackupManager.createBackupMgr] AppHome is NULL");
        }

        // The manager is told the databases are not logged when ActionSettings.lotusDbLogged is
        // false.
        backupManager = createManager(rlController, appHome.getAbsolutePath(), bsettings, !ActionSettings.lotusDbLogged);
    }

    /**
     * implement BackupSet-specific BackupManager creation
     * 
     * @param listener (RuntimeLibControl)
     * @param baseDirectory (String)
     * @param bsettings (BackupSet)
     * @param dbNotLogged (boolean)
     */
    abstract protected LotusBackupManager createManager(LotusBackupManager$RuntimeLibControl listener, String baseDirectory, BackupSet bsettings,
                                                        boolean dbNotLogged);

    /**
     * list files on the lotus path
     * 
     * @param (LotusFile)
     * @return (LotusFile[])
     * @exception (LotusExpt)
     */
    public LotusFile[] listFiles2(LotusFile lotusFile) throws LotusExpt
    {
        return getBackupManager().listFiles(lotusFile);
    }

    /**
     * Returns the Lotus data directory
     * 
     * @return (java.lang.String)
     */
    public String getDataDir2()
    {
        return getBackupManager().getDataDir();
    }

    /**
     * Returns the log time
     * 
     * @return (java.lang.String)
     */
    public String getLogTime2()
    {
        return getBackupManager().getLogTime();
    }

    /**
     * Sets the database information of the Lotus file
     * 
     * @param (LotusFile)
     * @exception (LotusExpt)
     */
    public void setDbInfo(LotusFile lotusFile) throws LotusExpt
    {
        String backupPath = lotusFile.getBackupPath();
        lotusFile.setDBInfo(getBackupManager().getDBInfo(backupPath));
    }

    @Override
    public void releaseResources()
    {
        // Releases a static manager, so it affects every task, not only this instance.
        LotusBackupManager.releaseManager();
    }

    public void initRuntimeLib() throws LotusExpt
    {
        getBackupManager().initRuntimeLibThread();
    }

    public void termRuntimeLib()
    {
        getBackupManager().termRuntimeLibThread();
    }

    /**
     * fire Log Info for non-backup
     * 
     * @param String log
     * @param true/false
     */
    protected void logInfo(String log, boolean sendAlertEmail)
    {
        // Every log level first fires a BackupLogEvent with an empty path and value -1. It then
        // sends the message either to all destinations, which triggers an alert email, or to the
        // normal log.
        BackupLogEvent event = new BackupLogEvent();
        event.message = log;
        event.path = "";
        event.value = -1;

        backupEvent.fireLogBackupEvent(event);

        if (sendAlertEmail)
            backupEvent.fireLogAllDestinationInfoEvent(log);
        else
            backupEvent.fireLogInfoEvent(log);
    }

    /**
     * fire log warning for non-backup
     * 
     * @param String log
     * @param true/false
     */
    protected void logWarning(String log, boolean sendAlertEmail)
    {
        BackupLogEvent event = new BackupLogEvent();
        event.message = log;
        event.path = "";
        event.value = -1;

        backupEvent.fireLogBackupEvent(event);

        if (sendAlertEmail)
            backupEvent.fireLogAllDestinationWarnEvent(log);
        else
            backupEvent.fireLogWarnEvent(log);
    }

    /**
     * fire log error for non-backup
     * 
     * @param String log
     * @param true/false
     */
    protected void logError(String log, boolean sendAlertEmail)
    {
        BackupLogEvent event = new BackupLogEvent();
        event.message = log;
        event.path = "";
        event.value = -1;

        backupEvent.fireLogBackupEvent(event);

        if (sendAlertEmail)
            backupEvent.fireLogAllDestinationErrorEvent(log);
        else
            backupEvent.fireLogErrorEvent(log);
    }

}

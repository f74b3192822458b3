/*
 * Abstract base for Lotus backups that holds a name, a start time, a status, a timestamp context
 * and a manager reference. It also keeps a shared table of Lotus error keys, each paired with
 * English text. Subclasses supply the remaining BackupSettings methods.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.lotus.LotusBackupManager;
import com.ixdaria.afc.util.StatusInfo;
import com.ixdaria.obx.core.backup.file.BackupSettings;

public abstract class LotusBackupBase
    implements BackupSettings
{

    protected String name;
    protected long startTime;
    protected StatusInfo status;
    protected BackupTimestamp context;
    protected LotusBackupManager backupManager;
    /**
     * Each entry is built from a message key and an English text covering logging styles and the
     * archive states of transaction logs.
     */
    public static ApplicationType errorMessages[] = {
        new ApplicationType("AFC_LOTUS_ERR_DB_NOT_LOGGED", "Database is not currently logged"), new ApplicationType("AFC_LOTUS_TRANSLOG_STYLE_UNKNOWN", "Unknown logging is in effect"),
        new ApplicationType("AFC_LOTUS_TRANSLOG_STYLE_CIRCULAR", "Circular logging is in effect"), new ApplicationType("AFC_LOTUS_TRANSLOG_STYLE_ARCHIVE", "Archive logging is in effect"),
        new ApplicationType("AFC_LOTUS_TRANSLOG_STYLE_LINEAR", "Linear logging is in effect"), new ApplicationType("AFC_LOTUS_TRANSLOG_STYLE_NOT_LOGGED", "Transactional Logging must be enabled for this function."),
        new ApplicationType("AFC_LOTUS_NO_TRANSLOGS_TO_ARCHIVE", "No transaction log files are waiting to be archived.")
    };

    /**
     * The no-argument form uses an empty name, the current time in milliseconds and a new
     * BackupTimestamp.
     */
    public LotusBackupBase()
    {
        this("", System.currentTimeMillis(), new BackupTimestamp());
    }

    public LotusBackupBase(String s, long l, BackupTimestamp backuptimestamp)
    {
        status = new StatusInfo();
        backupManager = null;
        name = s;
        startTime = l;
        context = backuptimestamp;
    }

    /**
     * release calls LotusBackupManager.terminate through the class, so it acts on the manager as a
     * whole rather than on this instance's backupManager field.
     */
    @Override
    public void release()
    {
        LotusBackupManager.terminate();
    }

}

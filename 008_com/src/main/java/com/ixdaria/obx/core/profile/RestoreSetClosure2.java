package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.cloud.CloudListener;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.backup.cmd.LogMessage2;

/**
 * <p>
 * Forwards log messages to the given backup set event
 */
class RestoreSetClosure2 extends CloudListener
{
    /**
     * Every log level, including debug and hidden info, is forwarded without filtering.
     */
    final BackupSetEvent backupSetEvent;

    /**
     * The restore set argument is not kept.
     */
    RestoreSetClosure2(RestoreSet set, BackupSetEvent backupSetEvent) {
        this.backupSetEvent = backupSetEvent;
    }

    @Override
    public void doDebug(LogMessage2 msg)
    {
        backupSetEvent.fireLogDebugEvent(msg);
    }

    @Override
    public void doHideInfo(LogMessage2 msg)
    {
        backupSetEvent.fireLogHideInfoEvent(msg);
    }

    @Override
    public void doInfo(LogMessage2 msg)
    {
        backupSetEvent.fireLogInfoEvent(msg);
    }

    @Override
    public void doWarn(LogMessage2 msg)
    {
        backupSetEvent.fireLogWarnEvent(msg);
    }

    @Override
    public void doError(LogMessage2 msg)
    {
        backupSetEvent.fireLogErrorEvent(msg);
    }
}

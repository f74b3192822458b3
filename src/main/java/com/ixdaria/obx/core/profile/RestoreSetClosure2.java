package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.cloud.CloudListener;
import com.ixdaria.afc.event.BackupSetEvent;

/**
 * <p>
 * Forwards log messages to the given backup set event (the built CloudListener hears them as its
 * fire*Event(String) messages; the 008 form named these hooks do*(LogMessage2))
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
    public void fireDebugEvent(String msg)
    {
        backupSetEvent.fireLogDebugEvent(msg);
    }

    @Override
    public void fireHideInfoEvent(String msg)
    {
        backupSetEvent.fireLogHideInfoEvent(msg);
    }

    @Override
    public void fireInfoEvent(String msg)
    {
        backupSetEvent.fireLogInfoEvent(msg);
    }

    @Override
    public void fireWarnEvent(String msg)
    {
        backupSetEvent.fireLogWarnEvent(msg);
    }

    @Override
    public void fireErrorEvent(String msg)
    {
        backupSetEvent.fireLogErrorEvent(msg);
    }
}

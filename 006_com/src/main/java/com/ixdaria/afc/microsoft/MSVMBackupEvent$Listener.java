/*
 * Declares six callbacks a backup event source invokes: info, warn and error messages plus
 * snapshot start, finish and retry, each receiving a BackupSetMessage.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.event.BackupSetMessage;

import java.util.EventListener;

public interface MSVMBackupEvent$Listener extends EventListener
    {
        public abstract void doInfo(BackupSetMessage e);

        public abstract void doWarn(BackupSetMessage e);

        public abstract void doError(BackupSetMessage e);

        public abstract void doStartSnapShot(BackupSetMessage e);

        public abstract void doFinishSnapShot(BackupSetMessage e);

        public abstract void doRetrySnapShot(BackupSetMessage e);
    }

/*
 * Every listener callback gets an empty body, so a subclass overrides only the snapshot or message
 * events it cares about.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.event.BackupSetMessage;

public abstract class MSVMBackupEvent$Adapter implements MSVMBackupEvent$Listener
    {
        public void doInfo(BackupSetMessage e)
        {
        }

        public void doWarn(BackupSetMessage e)
        {
        }

        public void doError(BackupSetMessage e)
        {
        }

        /**
         * The three snapshot hooks are the ones MSVMBackupEvent dispatches, so overriding them is
         * what reacts to those fire calls.
         */
        public void doStartSnapShot(BackupSetMessage e)
        {
        }

        public void doFinishSnapShot(BackupSetMessage e)
        {
        }

        public void doRetrySnapShot(BackupSetMessage e)
        {
        }

    }

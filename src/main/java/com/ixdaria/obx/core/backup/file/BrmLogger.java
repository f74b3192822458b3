package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;

public class BrmLogger {

    AbstractBreakDownableMainCmd cmd;

    /**
     * Messages are dropped while the command has no event handler (the 008 SubCmdLogger body).
     */
    BrmLogger(AbstractBreakDownableMainCmd mainCmd) {
        this.cmd = mainCmd;
    }

    final void log(String s) {
        if (cmd.backupEvent != null) {
            // The hash code tags each line with the command that produced it.
            cmd.backupEvent.fireHideInfoEvent("[BRM-" + cmd.hashCode() + "] " + s);
        }
    }
}

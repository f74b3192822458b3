/*
 * Wraps a running subCmd together with its start time; equality compares the wrapped subCmd, so a
 * wrapper also equals the bare SharedBlockSubCmd it holds.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;

public class RunningSubCmd {

    protected SharedBlockSubCmd subCmd;

    /**
     * Stays zero until SubCmdPool.takeSlot stamps it after registering the entry.
     */
    protected long startTime = 0;

    public RunningSubCmd(SharedBlockSubCmd subCmd) {
        this.subCmd = subCmd;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RunningSubCmd) {
            return this.subCmd.equals(((RunningSubCmd) obj).subCmd);
        } else if (obj instanceof SharedBlockSubCmd) {
            return this.subCmd.equals(obj);
        } else {
            return false;
        }
    }
}

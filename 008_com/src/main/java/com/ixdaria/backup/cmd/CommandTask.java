/*
 * Base for tasks that run an external process through TiberoCmdLineTool, with the process output
 * sent to the log; subclasses call runCommand from execute.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoCmdLineTool;

import java.io.File;
import java.util.Arrays;

public abstract class CommandTask extends ActionTask {

    final RestoreTiberoCmd owner;

    protected CommandTask(RestoreTiberoCmd owner) {
        super(owner);

        this.owner = owner;
    }

    @Override
    protected abstract String describe();

    @Override
    protected abstract void execute() throws Exception;

    /**
     * Any non-zero exit code becomes an exception whose message lists the full command array.
     */
    protected void runCommand(String[] command, String[] envp, File dir, String detail, boolean showLog) throws Exception {
        // execute command, output is passed to the log
        if (TiberoCmdLineTool.execute(command, envp, dir, new KkClosure(this, detail, showLog)) != 0) {
            // throw error if any
            throw new Exception("Fail to execute : " + Arrays.toString(command));
        }
    }
}

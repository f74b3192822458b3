package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoCommandResult;
import com.ixdaria.cloudbacko.core.bset.tiberodb.ProcessKiller;

class ToolCommandTask extends CommandTask {

    private TiberoCommandResult command;

    ToolCommandTask(RestoreTiberoCmd owner, TiberoCommandResult command) {
        super(owner);

        this.command = command;
    }



    //region command task

    @Override
    protected String describe() {
        return command.getName();
    }

    @Override
    protected void execute() throws Exception {
        // kill background instance after program terminated
        ProcessKiller.enqueue(String.join(" ", command.getArguments())); // enqueue takes the command line text it later matches in the process list

        // execute command
        this.runCommand(command.getArguments(), null, null, command.getDetail(), command.isAvailable());

        // wait for callback
        Sleeper s = new Sleeper();

        // Polls every 500 ms until the output callback reports the command finished or the restore
        // is cancelled; a cancelled wait does not throw.
        while (!owner.isCancelled() && !command.isFinished()) {
            s.sleep(500);
        }
    }

    //endregion command task
}

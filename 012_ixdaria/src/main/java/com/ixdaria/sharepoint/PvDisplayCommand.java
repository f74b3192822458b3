/*
 * Names the command pvdisplay and passes the executable, resolved through Version.resolveCommand,
 * as its sole argument to DiskInfoCommand.
 */
package com.ixdaria.sharepoint;

import java.io.File;

public class PvDisplayCommand extends DiskInfoCommand {

    public PvDisplayCommand(LvmLogger lvmLogger, File workingDir) {
        super(lvmLogger, workingDir);
    }

    @Override
    public String getCommandName() {
        return "pvdisplay";
    }

    @Override
    protected String[] getCommandArgs() {
        return new String[]{Version.resolveCommand("pvdisplay")};
    }

}

package com.ixdaria.sharepoint;

import java.io.File;

/**
 * Present the vgdisplay operation to the volume group.
 * 
 */
public class VgDisplayCommand extends DiskInfoCommand
{

    /**
     * Constructor.
     * 
     * @param l a logger to record log
     * @param localRoot a local root on the machine to write temporary file
     */
    public VgDisplayCommand(LvmLogger l, File localRoot)
    {
        super(l, localRoot);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCommandName()
    {
        return "vgdisplay";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String[] getCommandArgs()
    {
        String cmd = Version.getCommandPath("vgdisplay");
        // Run with no arguments, so it reports every volume group.
        return new String[] { cmd };
    }
}

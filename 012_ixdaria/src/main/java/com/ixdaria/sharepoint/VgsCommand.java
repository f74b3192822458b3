package com.ixdaria.sharepoint;

import java.io.File;

/**
 * Present the vgs operation to the volume group.
 * 
 */
public class VgsCommand extends ColumnListCommand
{

    /**
     * Constructor.
     * 
     * @param l a logger to record log
     * @param localRoot a local root on the machine to write temporary file
     */
    public VgsCommand(LvmLogger l, File localRoot)
    {
        super(l, localRoot);
    }

    /**
     * {@inheritDoc} *
     */
    @Override
    public String getCommandName()
    {
        return "vgs";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getCommandName2()
    {
        // The same name serves both as command name and as the secondary name.
        return "vgs";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getColumns()
    {
        // Requests all volume group columns.
        return "vg_all";
    }

}

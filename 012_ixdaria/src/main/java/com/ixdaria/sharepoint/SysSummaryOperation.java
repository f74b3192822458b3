package com.ixdaria.sharepoint;

import java.io.File;

/**
 * Present the operation to get system summary for the machine.
 * 
 */
public class SysSummaryOperation extends DiskInfoCommand
{

    /**
     * Constructor.
     * 
     * @param l a logger to record log
     * @param rootPath a local root on the machine to write temporary file
     */
    public SysSummaryOperation(LvmLogger l, File rootPath)
    {
        super(l, rootPath);
    }

    /**
     * {@inheritDoc} *
     */
    @Override
    public String getCommandName()
    {
        return "sysSummary";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String[] getCommandArgs()
    {
        // This operation never runs an external process; load() supplies the result directly.
        throw new RuntimeException("[SystemSummary] Operation not support");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LvmNameList load()
    {
        // Builds the name list from the local JVM and system values instead of command output.
        return new SysInfo().getInfo();
    }
}

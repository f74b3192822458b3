/*
 * Runs the external NFS uninstall utility through the inherited runNfsUtility, using the names
 * given by the overrides below.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

public class ExternalNfsServerUninstall extends ExternalNfsServer
{
    @Override
    protected String getBinaryName()
    {
        return "UninstallService.bat";
    }

    @Override
    protected String getScriptName()
    {
        return "uninstall.sh";
    }

    @Override
    protected String getLogPrefix()
    {
        return "UninstallExternalNfsServer";
    }

    /**
     * Unlike queryNfsServer, every failure is thrown to the caller. The returned collection is the
     * utility's raw result and is not parsed.
     */
    public static Collection uninstallNfsServer(File ahsayhome)
                                                throws NfsServerInUseException, NfsModuleNotFoundException,
                                                ScriptNotFoundException, IOException, InterruptedException
    {
        ExternalNfsServerUninstall extNfsServer = new ExternalNfsServerUninstall();
        return extNfsServer.runNfsUtility(ahsayhome);
    }
}

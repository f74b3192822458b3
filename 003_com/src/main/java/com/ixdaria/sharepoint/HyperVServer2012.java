/*
 * Hyper-V manager for the 2012 version strings, standalone or failover cluster, using the second
 * existence checker; HyperVServer2012R2 extends it.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.VMExistsCheckerV2;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.util.HashMap;

public class HyperVServer2012 extends HyperVBackupManager
{

    protected HashMap vmCache;

    /**
     * The checker is assigned after super returns, so it overrides whatever the base constructor
     * set; subclasses assign their own checker in turn.
     */
    public HyperVServer2012(BackupSet backupSet) throws VSSDatabaseException
    {
        super(backupSet);
        vmCache = new HashMap();
        hyperVService = new VMExistsCheckerV2();
    }

    @Override
    protected boolean isSupportedVersion(String version)
    {
        return "Microsoft Hyper-V Server 2012".equals(version) || "Microsoft Hyper-V Server 2012 (Failover Cluster)".equals(version);
    }
}

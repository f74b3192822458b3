/*
 * Hyper-V manager for the R2 strings, standalone or cluster; the constructor only delegates, so
 * the V1 checker from HyperVServer stays in place.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

public class HyperVServerR2 extends HyperVServer
{

    public HyperVServerR2(BackupSet backupSet) throws VSSDatabaseException
    {
        super(backupSet);
    }

    @Override
    protected boolean isSupportedVersion(String version)
    {
        return "Microsoft Hyper-V Server R2".equals(version) || "Microsoft Hyper-V Server R2 (Failover Cluster)".equals(version);
    }
}

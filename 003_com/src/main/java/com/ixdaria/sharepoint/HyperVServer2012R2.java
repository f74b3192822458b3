/*
 * Extends the 2012 manager and swaps in VMExistsCheckerV3 once the parent constructor has
 * finished.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.VMExistsCheckerV3;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

public class HyperVServer2012R2 extends HyperVServer2012
{

    public HyperVServer2012R2(BackupSet backupSet) throws VSSDatabaseException
    {
        super(backupSet);
        hyperVService = new VMExistsCheckerV3();
    }

    /**
     * Accepts the plain 2012 string along with the R2 and R2 cluster strings; the plain 2012
     * cluster string is not among them.
     */
    @Override
    protected boolean isSupportedVersion(String version)
    {
        return "Microsoft Hyper-V Server 2012".equals(version) || "Microsoft Hyper-V Server 2012 R2".equals(version)
            || "Microsoft Hyper-V Server 2012 R2 (Failover Cluster)".equals(version);
    }
}

/*
 * Hyper-V manager for the 2022 strings; its constructor only delegates, so it keeps the V4 checker
 * and settings set up by HyperVServer2016.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

public class HyperVServer2022 extends HyperVServer2019
{

    public HyperVServer2022(BackupSet backupSet) throws VSSDatabaseException
    {
        super(backupSet);
    }

    @Override
    protected boolean isSupportedVersion(String version)
    {
        return "Microsoft Hyper-V Server 2022".equals(version) || "Microsoft Hyper-V Server 2022 (Failover Cluster)".equals(version);
    }
}

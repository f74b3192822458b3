/*
 * Hyper-V manager that accepts only the plain "Microsoft Hyper-V Server" version string and uses
 * the first existence checker; HyperVServerR2 builds on it.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.VMExistsCheckerV1;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.util.HashMap;

public class HyperVServer extends HyperVBackupManager
{

    private HashMap vmCache;
    private int retryCount;

    /**
     * Runs the base constructor first, then replaces hyperVService with a VMExistsCheckerV1 and
     * starts with an empty cache and zero retries.
     */
    public HyperVServer(BackupSet backupSet) throws VSSDatabaseException
    {
        super(backupSet);
        vmCache = new HashMap();
        retryCount = 0;
        hyperVService = new VMExistsCheckerV1();
    }

    @Override
    protected boolean isSupportedVersion(String version)
    {
        return "Microsoft Hyper-V Server".equals(version);
    }
}

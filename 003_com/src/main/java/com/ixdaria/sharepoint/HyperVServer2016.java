/*
 * Hyper-V manager for the 2016 version strings that inherits the 2012 R2 chain, uses
 * VMExistsCheckerV4 and keeps several working lists plus a settings map.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.VMExistsCheckerV4;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.util.ArrayList;
import java.util.HashMap;

public class HyperVServer2016 extends HyperVServer2012R2
{

    private HashMap settings;
    private ArrayList vmNames2;
    private ArrayList disks;
    private ServerState serverState;
    protected ArrayList vmList2;
    protected ArrayList volumes;
    HashMap vmMap2;

    /**
     * Order matters: super runs the whole chain, which sets the earlier checkers, so the V4
     * checker assigned here is the one that remains. When the base marks the version compatible,
     * settings receives the entries of vmManager's VM map.
     */
    public HyperVServer2016(BackupSet backupSet) throws VSSDatabaseException
    {
        super(backupSet);
        settings = new HashMap();
        vmNames2 = new ArrayList();
        disks = new ArrayList();
        serverState = ServerState.UNKNOWN;
        vmList2 = new ArrayList();
        volumes = new ArrayList();
        vmMap2 = null;
        hyperVService = new VMExistsCheckerV4();
        if (versionCompatible)
            settings.putAll(vmManager.getVmMap());
    }

    @Override
    protected boolean isSupportedVersion(String version)
    {
        return "Microsoft Hyper-V Server 2016".equals(version) || "Microsoft Hyper-V Server 2016 (Failover Cluster)".equals(version);
    }
}

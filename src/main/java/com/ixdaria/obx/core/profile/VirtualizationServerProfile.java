/*
 * A quota profile for backup sets whose type is exactly "Microsoft Windows Virtualization".
 * Restore entries of extended type SERVER_TYPE count as under the quota root. VM_TYPE entries are
 * counted unless HyperVUtils reports their path as an initial store. Items are HostListItems tied
 * to this profile, and they call getHostValue while being built to take socket counts from the
 * HostInfo parsed from the user's host-info JSON. The serverMode flag given to the constructor
 * decides whether hosts are counted by CPU sockets or once each.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.HyperVUtils;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.HostInfo;
import com.ixdaria.obx.cxp.HostInfo$HostItem;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class VirtualizationServerProfile extends QuotaUtil
{
    protected String hostName = null;
    protected int defaultCount = 1;

    private static int modeDefault = 0;
    private static int modeServer = 1;
    
    private int mode;
    
    private HostInfo hostInfo;

    public VirtualizationServerProfile(AbstractCommandInfo commandInfo, long quota, boolean serverMode)
    {
        super(commandInfo, quota);
        // The mode is fixed here and read through isServerMode by HostEntry and HostListItem.
        mode = serverMode ? modeServer : modeDefault;
        
        String sJSONHostInfo = commandInfo.getUser().getHostInfo();
        // Logs the raw host-info JSON before parsing it.
        log("sJSONHostInfo: " + sJSONHostInfo);
        
        try
        {
            hostInfo = new HostInfo(sJSONHostInfo);
        }
        catch (Throwable t)
        {
            // If the host info cannot be parsed, an empty HostInfo is used, so lookups fall back
            // to their defaults.
            hostInfo = new HostInfo();
        }
    }

    final boolean isServerMode()
    {
        return mode == modeServer;
    }
    
    /* (non-Javadoc)
     * @see com.ixdaria.obx.core.profile.QuotaUtil#getTypeName()
     */
    @Override
    public String getTypeName()
    {
        return null;
    }

    /* (non-Javadoc)
     * @see com.ixdaria.obx.core.profile.QuotaUtil#createItem(java.lang.String)
     */
    @Override
    protected ProfileItem createItem(String sId)
    {
        // The string goes to HostListItem, which reads and rewrites its Hosts array straight away.
        return new HostListItem(this, sId);
    }

    /* (non-Javadoc)
     * @see com.ixdaria.obx.core.profile.QuotaUtil#isUnderQuotaRoot(com.ixdaria.obx.cxp.cloud.BackupSet, com.ixdaria.afc.bfs.RestoreFile)
     */
    @Override
    protected boolean isUnderQuotaRoot(BackupSet backupSet, RestoreFile restoreFile)
    {
        String sType = restoreFile.getExtType();
        return "SERVER_TYPE".equals(sType);
    }

    /* (non-Javadoc)
     * @see com.ixdaria.obx.core.profile.QuotaUtil#isQuotaItem(com.ixdaria.obx.cxp.cloud.BackupSet, com.ixdaria.afc.bfs.RestoreFile)
     */
    @Override
    protected boolean isQuotaItem(BackupSet backupSet, RestoreFile restoreFile)
    {
        // Example: a VM_TYPE entry whose full path HyperVUtils marks as an initial store returns
        // false. Any other extended type also returns false.
        return "VM_TYPE".equals(restoreFile.getExtType()) && ! HyperVUtils.isInitialStore(restoreFile.getFullPath());
    }

    /* (non-Javadoc)
     * @see com.ixdaria.obx.core.profile.QuotaUtil#isSupported(com.ixdaria.obx.cxp.cloud.BackupSet)
     */
    @Override
    protected boolean isSupported(BackupSet backupSet)
    {
        String sType = backupSet.getType();
        return isVirtualizationType(sType);
    }

    public static boolean isVirtualizationType(String sType)
    {
        // The type is compared from the literal side, so a null type returns false.
        return "Microsoft Windows Virtualization".equals(sType);
    }

    /**
     * Returns the host's socket count when HostInfo knows the host name. Otherwise it returns
     * iDefault; for example, an unknown host with a default of 2 gives 2.
     */
    protected int getHostValue(String sHostName, int iDefault) 
    {
        if (hostInfo != null && sHostName != null)
        {
            HostInfo$HostItem hostItem = hostInfo.getHostItem(sHostName);
            if (hostItem != null) return hostItem.getCPUSocketNum();
        }
        return iDefault;
    }
    
}

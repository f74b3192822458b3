/*
 * Defines a backup-set type option that also records the run modes in which it may be offered, and
 * decides availability by checking the current run mode reported by SystemInfo against those
 * flags. Its code and resource key come from the base option, and the display name is looked up
 * from that key in the product resources.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.ObxResources;

/**
 * Availability flags form a bitmask over the three run modes: 1 = cloud file service, 2 = local
 * file service, 4 = local computer. Cloud plus local computer is 5.
 */
// A module is a backup-set type option (ProjectConstant.getBackupModules lists BackupSetTypeOption; 008 ObmProduct/AcbProduct return BackupSet$Module[]).
public class BackupSet$Module extends BackupSetTypeOption
{
    private static final int CLOUD_FILE_SERVICE = 1;
    private static final int LOCAL_FILE_SERVICE = 2;
    private static final int LOCAL_COMPUTER = 4;

    /**
     * Set once in the constructor from the three booleans and never changed afterwards.
     */
    private int flags;

    public BackupSet$Module(String code, String resourceKey, boolean cloudFileService, boolean localFileService, boolean localComputer)
    {
        super(code, resourceKey);
        this.flags = toFlags(cloudFileService, localFileService, localComputer);
    }

    public String getCode()
    {
        return getKey();
    }

    /** The three availability bits (1, 2, 4) as one mask, read by 009 cbs IConstant$SupportedBackupSetType. */
    public int getFlags()
    {
        return flags;
    }

    public String getDisplayName()
    {
        String resourceKey = getResourceKey();

        // A null resource key yields null, which toString then returns as well.
        return resourceKey != null ? ObxResources.resources.getMessage(resourceKey) : null;
    }

    private static int toFlags(boolean cloudFileService, boolean localFileService, boolean localComputer)
    {
        int flags = 0;

        if (cloudFileService)
        {
            flags |= CLOUD_FILE_SERVICE;
        }

        if (localFileService)
        {
            flags |= LOCAL_FILE_SERVICE;
        }

        if (localComputer)
        {
            flags |= LOCAL_COMPUTER;
        }

        return flags;
    }

    public boolean isAvailable()
    {
        // Modes are checked in the order cloud, local file service, local computer, and the first
        // one set decides; with none set, the module is unavailable. Example: flags 1 in
        // local-computer mode gives 1 & 4 = 0, so false.
        if (SystemInfo.isCloudFileService)
        {
            return (flags & CLOUD_FILE_SERVICE) > 0;
        }
        else if (SystemInfo.isLocalFileService)
        {
            return (flags & LOCAL_FILE_SERVICE) > 0;
        }
        else if (SystemInfo.isLocalComputer)
        {
            return (flags & LOCAL_COMPUTER) > 0;
        }

        return false;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof BackupSet$Module))
        {
            return false;
        }

        BackupSet$Module e = (BackupSet$Module)obj;

        // Equality needs the same code, resource key and flags.
        return StringUtil.isEqual(this.getCode(), e.getCode()) && StringUtil.isEqual(this.getResourceKey(), e.getResourceKey()) && (this.flags == e.flags);
    }

    @Override
    public String toString()
    {
        return this.getDisplayName();
    }
}

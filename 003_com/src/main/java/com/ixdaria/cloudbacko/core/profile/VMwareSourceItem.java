/*
 * Restore-set entry whose handle is the ProjectInfo, used to reach the profile's backup set by its
 * key. newInstance, createEmpty and clone all return a copy made by copyTo onto a fresh instance,
 * so each one carries the current state.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupSetBase;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.sharepoint.RestoreSet;

public class VMwareSourceItem extends RestoreSet
{

    protected VMwareSourceItem()
    {
    }

    public VMwareSourceItem copy()
    {
        VMwareSourceItem v = (VMwareSourceItem)copyTo(new VMwareSourceItem());
        return v;
    }

    public BackupSet getProfileBackupSet()
    {
        // A handle that is not a ProjectInfo makes this cast throw ClassCastException.
        return ((ProjectInfo)handle).getProfile().getBackupSet(getBackupSetKey());
    }

    public ProjectInfo getHandle()
    {
        return (ProjectInfo)handle;
    }

    @Override
    public RestoreSet newInstance()
    {
        return copy();
    }

    @Override
    public AbstractCommandInfo getCommandInfo()
    {
        return getHandle();
    }

    @Override
    public com.ixdaria.obx.cxp.cloud.BackupSet getCloudBackupSet()
    {
        return getProfileBackupSet();
    }

    @Override
    public BackupSetBase createEmpty()
    {
        return copy();
    }

    @Override
    public Object clone()
    {
        return copy();
    }
}

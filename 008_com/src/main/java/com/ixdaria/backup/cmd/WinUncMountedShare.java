package com.ixdaria.backup.cmd;

import com.ixdaria.obx.util.netshare.InvalidPathTypeException;
import com.ixdaria.obx.util.netshare.LocalMountState;
import com.ixdaria.obx.util.netshare.MountCredential;
import com.ixdaria.obx.util.netshare.MountEntry;
import com.ixdaria.obx.util.netshare.MountState;
import com.ixdaria.obx.util.netshare.NetShareSettings2;
import com.ixdaria.obx.util.netshare.SharePath;

import java.util.List;

public class WinUncMountedShare
extends MountEntry
{
    public WinUncMountedShare(SharePath sharePath, MountCredential credential, String name, String effectivePath)
    {
        super(sharePath, credential, name, effectivePath);
    }

    public String getEffectivePath()
    {
        if (!"".equals(effectivePath)) return effectivePath;

        return name;
    }

    @Override
    public boolean isMapped()
    {
        return !"".equals(effectivePath);
    }

    @Override
    public String getPath(MountState state)
    {
        if (state instanceof NetShareSettings2)
        {
            return sharePath.getFullPath();
        }

        if (state instanceof LocalMountState)
        {
            if ("".equals(effectivePath)) throw new InvalidPathTypeException(state);

            else return effectivePath + sharePath.getFilePath();
        }


        return sharePath.getFullPath();
    }

    @Override
    protected boolean matches(SharePath sharePath, MountState state, List mountEntries)
    {
        if (sharePath == null || state == null) return false;

        if (!name.equals(sharePath.getShareRoot())) return false;

        return true;
    }

    @Override
    protected boolean resolveBackground(boolean background)
    {
        return background;
    }

    @Override
    public boolean equals(Object oth)
    {
        if (!(oth instanceof WinUncMountedShare))
        {
            return false;
        }

        WinUncMountedShare place = (WinUncMountedShare)oth;

        return this.name.equals(place.name);
    }

    public WinUncMountedShare copyWithPath(SharePath sharePath)
    {
        return new WinUncMountedShare(sharePath == null ? this.sharePath : sharePath, this.credential,
                this.name, this.effectivePath);
    }

    @Override
    public MountEntry copy(SharePath sharePath) {
        return copyWithPath(sharePath);
    }
}

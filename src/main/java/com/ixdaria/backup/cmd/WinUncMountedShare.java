/*
 * One UNC share entry. A non-empty detail string marks the entry as mapped and supplies the local
 * prefix for local-target paths, while matching and equality compare only the label.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.util.netshare.InvalidAccessModeException;
import com.ixdaria.obx.util.netshare.NetShareLocalTarget;
import com.ixdaria.obx.util.netshare.NetShareCredentials;
import com.ixdaria.obx.util.netshare.NetShareEntry;
import com.ixdaria.obx.util.netshare.NetShareAccessMode;
import com.ixdaria.obx.util.netshare.NetShareOptions;
import com.ixdaria.obx.util.netshare.NetSharePath;

import java.util.List;

public class WinUncMountedShare
extends NetShareEntry<WinUncMountedShare>
{
    public WinUncMountedShare(NetSharePath sharePath, NetShareCredentials credential, String name, String effectivePath)
    {
        super(sharePath, credential, name, effectivePath);
    }

    /**
     * Prefers detail, and falls back to label when detail is empty.
     */
    public String getEffectivePath()
    {
        if (!"".equals(detail)) return detail;

        return label;
    }

    @Override
    public boolean isMapped()
    {
        return !"".equals(detail);
    }

    @Override
    public String resolvePath(NetShareAccessMode state)
    {
        if (state instanceof NetShareOptions)
        {
            return path.getDisplayPath();
        }

        // Local access needs a non-empty detail: detail "Z:" with remainder "\dir-a" gives
        // "Z:\dir-a". An empty detail throws InvalidAccessModeException.
        if (state instanceof NetShareLocalTarget)
        {
            if ("".equals(detail)) throw new InvalidAccessModeException(state);

            else return detail + path.getShare();
        }


        return path.getDisplayPath();
    }

    @Override
    protected boolean matches(NetSharePath sharePath, NetShareAccessMode state, List<WinUncMountedShare> mountEntries)
    {
        if (sharePath == null || state == null) return false;

        // Only the label is compared with the path's root, such as "\\PC_1\SharePath_1"; the
        // access mode and the existing entries play no part beyond the null check.
        if (!label.equals(sharePath.getRoot())) return false;

        return true;
    }

    @Override
    protected boolean canUnmount(boolean background)
    {
        // Unmounting is allowed only for background requests.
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

        return this.label.equals(place.label);
    }

    public WinUncMountedShare copyWithPath(NetSharePath sharePath)
    {
        // A null path keeps this entry's own path, and credentials, label and detail are carried
        // over.
        return new WinUncMountedShare(sharePath == null ? this.path : sharePath, this.credentials,
                this.label, this.detail);
    }

    @Override
    public WinUncMountedShare withPath(NetSharePath sharePath) {
        return copyWithPath(sharePath);
    }
}

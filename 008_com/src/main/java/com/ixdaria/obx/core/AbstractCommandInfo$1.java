package com.ixdaria.obx.core;

import com.ixdaria.backup.cmd.NetShareAccessInfo;
import com.ixdaria.obx.util.netshare.MountEntry;
import com.ixdaria.obx.util.netshare.MountRequest;
import com.ixdaria.obx.util.netshare.MountTarget;
import com.ixdaria.obx.util.netshare.NetShareHandle;
import com.ixdaria.obx.util.netshare.NetShareManager;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.UnmountException;

import java.io.IOException;

/**
 * NetShareAccessInfo that mounts only once, on the first request, and reuses the mount
 * for further requests until cleanup.
 */
class AbstractCommandInfo$1 extends NetShareAccessInfo {
    /**
     * Both are null until the first mount; removeNetShare resets both so a later request
     * can mount again.
     */
    private MountEntry topDirAccess = null;
    private NetShareMountControl mountControl = null;
    final NetShareHandle netShareHandle;
    final NetShareMountControl.ValidateMode validateMode;
    final NetShareManager netShareOps;
    final MountRequest netShareAccess;

    AbstractCommandInfo$1(AbstractCommandInfo paramAbstractCommandInfo, String sNetShareDescription, String sDO, NetShareHandle paramNetShareHandle, NetShareMountControl.ValidateMode paramValidateMode, NetShareManager paramNetShareManager, MountRequest paramMountRequest) {
        super(sNetShareDescription, sDO);
        this.netShareHandle = paramNetShareHandle;
        this.validateMode = paramValidateMode;
        this.netShareOps = paramNetShareManager;
        this.netShareAccess = paramMountRequest;
    }

    @Override
    protected String createNetShare(String sFullPath) throws IOException {
        // Mounts at most once until cleanup; later calls reuse the same mount control.
        if (mountControl == null) {
            NetShareMountControl control = new NetShareMountControl(new MountTarget(netShareHandle), validateMode);
            topDirAccess = netShareOps.mountTemporarily(netShareAccess, control, "NetShareAccessInfo.getTopDir");
            mountControl = control;
        }

        // When the mount gave no entry the original path is returned unchanged.
        return topDirAccess != null ? topDirAccess.toLocalPath(mountControl.getMountPath()) : sFullPath;
    }

    @Override
    protected void removeNetShare() throws UnmountException {
        // Does nothing when nothing was mounted, so repeated cleanup calls do no harm.
        if (topDirAccess == null) return;

        netShareOps.unmountEntry(topDirAccess, "NetShareAccessInfo.cleanup", false);
        topDirAccess = null;
        mountControl = null;
    }
}

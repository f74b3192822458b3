package com.ixdaria.obx.core;

import com.ixdaria.cbs.NetShareAccessInfo;
import com.ixdaria.obx.util.netshare.NetShareEntry;
import com.ixdaria.obx.util.netshare.NetShareException;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.NetShareTarget;
import com.ixdaria.obx.util.netshare.NetShareUtil;
import com.ixdaria.obx.util.netshare.NetShareWorkDir;
import com.ixdaria.obx.util.netshare.NetShareWorkDirAdapter;

import java.io.IOException;

class AbstractCommandInfo$1 extends NetShareAccessInfo
{
    private NetShareEntry<?> mountSession = null;
    
    private NetShareMountControl mountControl = null;
    
    final NetShareWorkDir accessInfo;
    
    final com.ixdaria.obx.util.netshare.NetShareMountControl$ValidateMode validateMode;
    
    final NetShareUtil mountHelper;
    
    final NetShareTarget mountSettings;
    
    AbstractCommandInfo$1(AbstractCommandInfo outer, String path, String settings, NetShareWorkDir workDir, com.ixdaria.obx.util.netshare.NetShareMountControl$ValidateMode mode, NetShareUtil helper, NetShareTarget target)
    {
        this.accessInfo = workDir;
        this.validateMode = mode;
        this.mountHelper = helper;
        this.mountSettings = target;
        super(path, settings);
    }
    
    // Mounts the share on first use; falls back to the given path when no mount is made.
    @Override
    protected String mapNetShare(String path) throws IOException
    {
        // Mounting is tried on the first call after creation or cleanup. mountControl stays set even
        // if mountEntry returned null, so a null mount is not retried and later calls return the given path.
        if (this.mountControl == null)
        {
            NetShareMountControl control = new NetShareMountControl(new NetShareWorkDirAdapter(this.accessInfo), this.validateMode);
            this.mountSession = this.mountHelper.mountEntry(this.mountSettings, control, "NetShareAccessInfo.getTopDir");
            this.mountControl = control;
        }
        return this.mountSession != null ? this.mountSession.resolvePath(this.mountControl.getAccessMode()) : path;
    }
    
    @Override
    protected void removeNetShare() throws NetShareException
    {
        if (this.mountSession == null)
        {
            return;
        }
        this.mountHelper.unmountEntry(this.mountSession, "NetShareAccessInfo.cleanup", false);
        // Cleared so that a second cleanup does not unmount again, and a later mapNetShare mounts again.
        this.mountSession = null;
        this.mountControl = null;
    }
}

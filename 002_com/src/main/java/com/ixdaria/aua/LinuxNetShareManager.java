package com.ixdaria.aua;

import com.ixdaria.gsuite.NetShareTask;
import com.ixdaria.gsuite.LinuxCifsProvider;
import com.ixdaria.gsuite.NetShareManager;
import com.ixdaria.gsuite.NetShareProvider;
import com.ixdaria.gsuite.NetShareUsage;
import com.ixdaria.ani.util.nix.LinuxUtil;

/**
 * <pre>
 * LinuxNetShareManager
 *
 * Reads/mounts/unmounts the network share on linux platform
 * </pre>
 */
public class LinuxNetShareManager extends NetShareManager
{
    public LinuxNetShareManager(LinuxUtil util)
    {
        super(new NetShareProvider[]{ new LinuxCifsProvider() }, createTask(util));
    }

    @Override
    protected String getLogTag()
    {
        return "LinuxNetShareUtil";
    }

    @Override
    public boolean supports(String path, NetShareUsage usage)
    {
        // Currently linux platform is only support access from the destination
        return usage == NetShareUsage.Destination;
    }

    /**
     * Create a specific task for linux system
     *
     * @param util linux utility, null on other platforms
     *
     * @return the task, or null when util is null
     */
    private static NetShareTask createTask(LinuxUtil util)
    {
        // Without util, no task is made; the manager then gets null.
        if (util == null) {
            return null;
        }
        else {
            // Debian gets its own task subclass; every other distro uses the generic Linux task.
            if (PlatformUtil.getDistro() == LinuxDistro.DEBIAN) {
                return new DebianNetShareTask(util);
            }
            else {
                return new LinuxNetShareTask(util);
            }
        }
    }
}

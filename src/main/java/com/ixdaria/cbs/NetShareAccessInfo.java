/*
 * Represents a file location whose top directory is reached through a network share. Each call to
 * getTopDir maps the stored directory through the subclass's mapNetShare and returns the mapped
 * path, and cleanup asks the subclass to remove the share. Subclasses supply both operations.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.FileLocation;
import com.ixdaria.obx.util.netshare.NetShareException;

import java.io.IOException;

public abstract class NetShareAccessInfo extends FileLocation
{
    public NetShareAccessInfo(String target, String topDir)
    {
        super(target, topDir);
    }

    @Override
    public String getTopDir()
    {
        // Any failure while mapping, checked or not, is rethrown as a RuntimeException because
        // this override cannot declare IOException.
        String dir = super.getTopDir();
        String mappedDir = null;
        try
        {
            mappedDir = mapNetShare(dir);
        }
        catch (Throwable t)
        {
            throw new RuntimeException("Fail to net share '" + dir + "'", t);
        }
        return mappedDir;
    }

    public void cleanup(CloudEvent cv)
    {
        try
        {
            // Failures are only logged, and only when cv is given. The message uses
            // super.getTopDir() so that a failing cleanup does not start a new mapping.
            removeNetShare();
        }
        catch (Throwable t)
        {
            if (cv != null)
            {
                cv.logWarning("[NetShareAccessInfo.cleanup] Failed to remove net share '" + super.getTopDir() + "'" +
                                     " . Error=" + t.getMessage());
            }
        }
    }

    protected abstract String mapNetShare(String path) throws IOException;

    protected abstract void removeNetShare() throws NetShareException;
}

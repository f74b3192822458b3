/*
 * RPS-type destination with a base path, sub-paths and a flag. Its implicit constructor uses
 * AbstractDestination's no-argument form. As a result, credentials, host, label, bucket and
 * settings are null, port is 0, SSL is on and paths is an empty list.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import java.util.List;

public class ThrottledTransfer extends AbstractDestination
{
    private String basePath;
    private List subPaths;
    private boolean flagged;

    @Override
    public String getType()
    {
        return IConstant$Cloud.RPS.name();
    }

    public String getBasePath()
    {
        return basePath;
    }

    public List getSubPaths()
    {
        return subPaths;
    }

    public void setFlagged(boolean flagged)
    {
        this.flagged = flagged;
    }

    public boolean isFlagged()
    {
        return flagged;
    }
}

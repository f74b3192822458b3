/*
 * Location split from a UNC path into prefix, host, share and sub-path. The root and full path are
 * rebuilt from those parts, and locations compare by full path.
 */
package com.ixdaria.aua;

import com.ixdaria.gsuite.NetShareLocation2;
import com.ixdaria.obx.util.netshare.NetShareConstants$Protocol;

/**
 * Location parsed from a UNC path
 */
public class UncLocation extends NetShareLocation2
{
    protected final String fullPath;
    protected final String prefix;
    protected final String host;
    protected final String share;
    protected final String subPath;

    public UncLocation(NetShareConstants$Protocol netType, String fullPath, String prefix, String host, String share, String subPath, boolean resolve)
    {
        super(netType);

        this.fullPath = fullPath;
        this.prefix = prefix;
        // The host is resolved once, here; when resolve is true, getRoot and getPath use the
        // resolved host instead of the text in fullPath.
        this.host = resolve ? resolveHost(host) : host;
        this.share = share;
        this.subPath = subPath;
    }

    @Override
    public String getHost()
    {
        return host;
    }

    @Override
    public String getRoot()
    {
        // Example: prefix '\\', host 'srv' and share '\data' give '\\srv\data'; the share keeps
        // its leading separator, so none is added.
        return prefix + host + share;
    }

    @Override
    public String getShareName()
    {
        return subPath;
    }

    @Override
    public String getPath()
    {
        return getRoot() + subPath;
    }

    /**
     * Compare by the full path
     *
     * @param other other location
     * @return true if they have the same path
     */
    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof UncLocation)) {
            return false;
        }

        UncLocation target = (UncLocation) other;

        // Because the path is rebuilt from the stored host, a resolved and an unresolved location
        // for the same text may compare unequal.
        return getPath().equals(target.getPath());
    }
}

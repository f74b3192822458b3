package com.ixdaria.aua;

import com.ixdaria.gsuite.InvalidAccessModeException;
import com.ixdaria.gsuite.MappedOnlyMode;
import com.ixdaria.gsuite.NetShareMode;
import com.ixdaria.gsuite.NotMappedOnlyMode;
import com.ixdaria.gsuite.NetShareEntry;
import com.ixdaria.gsuite.NetShareLocation2;
import java.util.List;

public class WinUncEntry extends NetShareEntry
{
    /**
     * For these entries, options holds the UNC root that was connected.
     */
    public WinUncEntry(NetShareLocation2 path, NetShareCredentials credentials, String options, String mountPath)
    {
        super(path, credentials, options, mountPath);
    }

    public String getMountPath()
    {
        // Falls back to the root whenever no local name is present.
        return (!"".equals(mountPath)) ? mountPath : options;
    }

    /**
     * Resolve the path to access by the given mode
     *
     * @param mode given access mode
     * @return location path
     */
    @Override
    public String resolvePath(NetShareMode mode)
    {
        if (mode instanceof NotMappedOnlyMode) { // prefer no-mounted
            return location.getPath();
        }
        else if (mode instanceof MappedOnlyMode) {
            // The mapped-only mode requires a local name; an empty one throws.
            if ("".equals(mountPath)) {
                throw new InvalidAccessModeException(mode);
            }

            return mountPath + location.getShareName();
        }

        // DEFAULT: use the network path
        return location.getPath();
    }

    /**
     * Check compatible by given location, mode, entries
     *
     * @param path the location of path to be compared
     * @param mode the mode to be evaluate
     * @param entries other entries
     * @return true if the path has the same root
     */
    @Override
    protected boolean matches(NetShareLocation2 path, NetShareMode mode, List entries)
    {
        if (path == null || mode == null) {
            return false;
        }

        // Entries match on the same UNC root; the mode and other entries are not compared.
        return options.equals(path.getRoot());
    }

    @Override
    protected boolean unmount(boolean removeTempDir)
    {
        // Nothing is removed here; the argument is returned as given.
        return removeTempDir;
    }

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof WinUncEntry)) {
            return false;
        }

        WinUncEntry otherEntry = (WinUncEntry) other;
        // Equality uses the root only; hashCode is not overridden to match.
        return options.equals(otherEntry.options);
    }

    public WinUncEntry withLocation(NetShareLocation2 otherLocation)
    {
        // A null location keeps the current one.
        return new WinUncEntry(otherLocation != null ? otherLocation : location, credentials, options, mountPath);
    }

    @Override
    public NetShareEntry forLocation(NetShareLocation2 otherLocation)
    {
        return withLocation(otherLocation);
    }
}

/*
 * Parses Windows UNC paths into locations and routes mount, unmount and list requests from the
 * generic share framework to a WinNetShareTask. findLocation turns a backup set's network resource
 * and credentials into a WinUncLocation. The overridden mount, unmount and listEntries cast their
 * arguments and delegate. Only paths of the form \\host\share[\rest] are accepted; \\?\ paths and
 * anything else yield null.
 */
package com.ixdaria.aua;

import com.ixdaria.gsuite.InvalidPlatformException;
import com.ixdaria.gsuite.MountControl;
import com.ixdaria.gsuite.NetShareEntry;
import com.ixdaria.gsuite.NetShareException;
import com.ixdaria.gsuite.NetShareTask;
import com.ixdaria.gsuite.NetShareLocation;
import com.ixdaria.gsuite.NetShareLocation2;
import com.ixdaria.gsuite.NetShareProvider;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.Credentials;
import com.ixdaria.obx.cxp.cloud.NetworkResource;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;

import java.util.List;

/**
 * WinUncProvider
 */
public class WinUncProvider extends NetShareProvider
{
    /**
     * Protected, so WinNetShareManager in the same package can build it.
     */
    protected WinUncProvider()
    {
        super(NetShareType.WinUNC);
    }

    public NetShareLocation2 openLocation(String netpath, boolean resolveHost)
    {
        return parseLocation(netpath, resolveHost);
    }

    @Override
    public NetShareLocation findLocation(String dossierName, BackupSet bset)
    {
        // A missing backup set, a dossier with no related network resource, or a non-UNC dossier
        // path each make this return null.
        if (bset == null) {
            return null;
        }

        NetworkSourceSettings networkSourceSettings = bset.getNetworkSourceSettings();

        NetworkResource netSet = networkSourceSettings.findRelatedNetworkResource(dossierName);
        if (netSet == null) {
            return null;
        }

        // Use the resource credentials, else the backup set's LAN credentials if any
        NetShareCredentials credentials = new NoCredentials();
        Credentials cred = networkSourceSettings.getCredentials(netSet);
        if (cred != null) {
            credentials = new UserCredentials(cred.getUser(), cred.getPassword());
        }
        else {
            String bsetUser = bset.getLanUsername();
            if (bsetUser != null && !"".equals(bsetUser)) {
                // Credentials.generateUser combines the LAN domain and the user name; a null or
                // empty LAN user leaves NoCredentials in place.
                credentials = new UserCredentials(Credentials.generateUser(bset.getLanDomain(), bsetUser), bset.getLanPassword());
            }
        }

        NetShareLocation2 netLocation = openLocation(dossierName, false);
        if (netLocation == null) {
            return null;
        }

        // The options come from the network resource, not from the backup set.
        return new WinUncLocation(netLocation, credentials, netSet.getOptions());
    }

    @Override
    public NetShareLocation createLocation(String netpath, NetShareCredentials credentials, String options)
    {
        NetShareLocation2 netLocation = openLocation(netpath, false);
        if (netLocation == null) {
            return null;
        }

        return new WinUncLocation(netLocation, credentials, options);
    }

    /**
     * A null task, as on non-Windows platforms, raises InvalidPlatformException.
     */
    protected List listEntriesFrom(WinNetShareTask manager) throws InvalidPlatformException
    {
        if (manager == null) {
            throw new InvalidPlatformException();
        }

        return manager.listEntriesFrom(this);
    }

    protected WinUncEntry mountWith(WinNetShareTask manager, NetShareLocation location, MountControl param) throws NetShareException
    {
        if (manager == null) {
            throw new InvalidPlatformException();
        }

        // param is not passed on, so mount control settings do not affect Windows connections.
        return manager.mount(location);
    }

    protected boolean unmountWith(WinNetShareTask manager, WinUncEntry entry) throws InvalidPlatformException
    {
        if (manager == null) {
            throw new InvalidPlatformException();
        }

        // A null entry returns false without calling the task.
        if (entry != null) {
            return manager.unmount(entry);
        }
        else {
            return false;
        }
    }

    @Override
    protected boolean unmount(NetShareTask manager, NetShareEntry entry) throws InvalidPlatformException
    {
        // Each cast requires the Windows task and entry types; any other type throws
        // ClassCastException.
        return unmountWith((WinNetShareTask) manager, (WinUncEntry) entry);
    }

    @Override
    protected NetShareEntry mount(NetShareTask manager, NetShareLocation location, MountControl param) throws NetShareException
    {
        return mountWith((WinNetShareTask) manager, location, param);
    }

    @Override
    protected List listEntries(NetShareTask manager) throws InvalidPlatformException
    {
        return listEntriesFrom((WinNetShareTask) manager);
    }

    /**
     * Parse a location in UNC syntax ("\\host\share\sub-path").
     * It returns null if the path is not in UNC syntax.
     *
     * @param netpath the network path
     *
     * @param resolveHost true to resolve the host
     *
     * @return NetShareLocation2
     */
    public static NetShareLocation2 parseLocation(String netpath, boolean resolveHost)
    {
        if (netpath == null) {
            return null;
        }

        // check for super path, which means no support unc
        if (netpath.startsWith("\\\\?\\")) { // SUPER PATH
            // This check must come before the prefix check, because such paths also start with two
            // backslashes.
            return null;
        }

        String prefix = "\\\\";
        String separator = "\\";

        // Extract the host segment of the path
        if (!netpath.startsWith(prefix)) { // supposed to be "\\"
            return null;
        }

        // For '\\srv' there is no separator after the host, so the method returns null; a share
        // segment is required.
        int hostSepIndex = netpath.indexOf(separator, prefix.length());
        if (hostSepIndex == -1) {
            return null;
        }

        // Trace for \\srv\data\dir: the host separator is at index 5 and the share separator at
        // 10, giving host 'srv', share '\data' with its leading backslash, and remainder '\dir'.
        int shareSepIndex = netpath.indexOf(separator, hostSepIndex + separator.length());
        String string;

        string = netpath.substring(prefix.length(), hostSepIndex);

        String host = string;
        String shareName;
        String remainder;

        // Separate share path from the remainder part
        // ensure when share is the last part, remainder shall be empty
        if (shareSepIndex == -1) {
            // For \\srv\data the share runs to the end and the remainder is empty, so
            // UncLocation.getPath equals getRoot.
            shareName = netpath.substring(hostSepIndex);
            remainder = "";
        }
        else {
            shareName = netpath.substring(hostSepIndex, shareSepIndex);
            remainder = netpath.substring(shareSepIndex);
        }

        // split path into pieces by (host, share, remainder)
        return new UncLocation(NetShareType.WinUNC, netpath, prefix, host, shareName, remainder, resolveHost);
    }
}

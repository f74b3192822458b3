/*
 * Performs Windows share operations through WinUtil's net use calls: listing existing connections,
 * connecting a UNC root with credentials filled in from defaults, and removing a connection.
 * Connection errors are sorted into state, path or generic share exceptions by the number found
 * between parentheses in the error message. Each method throws InvalidPlatformException when no
 * util is held.
 */
package com.ixdaria.aua;

import com.ixdaria.gsuite.InvalidPlatformException;
import com.ixdaria.gsuite.MarkedValue;
import com.ixdaria.gsuite.NetShareException;
import com.ixdaria.gsuite.NetShareLocation;
import com.ixdaria.gsuite.NetShareLocation2;
import com.ixdaria.gsuite.NetSharePathException;
import com.ixdaria.gsuite.NetShareStateException;
import com.ixdaria.gsuite.NetShareTask;
import com.ixdaria.afc.util.WinUtil;
import com.ixdaria.ani.util.NetUseEntry;
import com.ixdaria.obx.cxp.cloud.Credentials;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * <pre>
 * WinManager
 * </pre>
 */
public class WinNetShareTask extends NetShareTask
{
    // Windows utility instance which is necessary to run the manager
    // when it is null, it means non-windows platform
    private final WinUtil util;

    protected WinNetShareTask(WinUtil util)
    {
        this.util = util;
    }

    @Override
    protected String getTag()
    {
        return "WinManager";
    }

    protected List listEntriesFrom(WinUncProvider provider) throws InvalidPlatformException
    {
        if (util == null) {
            throw new InvalidPlatformException();
        }

        List entries = new LinkedList();
        // Each net use entry becomes a WinUncEntry whose options hold the remote name and whose
        // mount path holds the local device name. Remote names that the provider cannot parse as
        // UNC are skipped.
        for (NetUseEntry netEntry : (ArrayList<NetUseEntry>) util.getNetUseList().getEntries()) {

            String uri = netEntry.getRemoteName();

            NetShareLocation2 path = provider.openLocation(uri, false);
            if (path == null) {
                continue;
            }

            // net use reports no credentials, so listed entries carry UnknownCredentials.
            NetShareCredentials cred = new UnknownCredentials();

            if (isDebug()) {
                log("[WinUNC] " + netEntry.toString());
            }

            String mountPath = netEntry.getLocalName();
            entries.add(new WinUncEntry(path, cred, uri, mountPath));
        }

        return entries;
    }

    protected WinUncEntry mount(NetShareLocation location) throws NetShareException
    {
        if (util == null) {
            throw new InvalidPlatformException();
        }

        // Gather information from location
        NetShareLocation2 shareName = location.getSharePath();
        NetShareCredentials cred = location.getCredentials();

        try {
            // Extract WNet root into device net use
            String uri = shareName.getRoot();
            // Only the share root is connected, never the sub-path.
            if (uri == null) {
                throw new NetSharePathException(location, "Invalid network address, path is not in " + shareName.getProtocol().getFormat() + " format.");
            }

            String username = null;
            String password = null;

            // extract user, password from credentials when it is available
            if (cred instanceof UserCredentials) {
                username = ((UserCredentials) cred).getUser();
                password = ((UserCredentials) cred).getPassword();
            }

            // set a default credentials when it is not specified
            if (username == null || "".equals(username)) {
                // A null or empty username falls back to the util's user. A null password becomes
                // empty, and a password given with an empty username is kept.
                username = util.getUsername();
            }

            // set a default password when it is not specified
            if (password == null) {
                password = "";
            }

            // prefix the default domain when the username has none
            if (Credentials.getDomain(username) == null) {
                // Example: user 'backup' with no domain part and a default domain 'CORP' becomes
                // 'CORP\backup'; an empty default domain leaves the name bare.
                String defaultDomain = util.getDomainName();
                if (!"".equals(defaultDomain)) {
                    username = (defaultDomain + "\\" + username); // DOMAIN\USER
                }
            }

            if (isDebug()) {
                log("[NET-USE] '" + uri + "'");
            }

            util.netUse(username, password, uri);
            // The entry stores the UNC root as options and an empty mount path, so
            // WinUncEntry.getMountPath returns the root and unmount later removes the connection
            // by that name.
            return new WinUncEntry(shareName, cred, uri, "");
        }
        catch (IOException ex) {
            String error = ex.getMessage();
            // The number between '(' and ')' picks the exception: 5, 86 and 1326 give a state
            // exception, 53 gives a path exception, and any other code or no code gives a generic
            // NetShareException.
            MarkedValue errCode = MarkedValue.parse(error, "(", ")");
            if (errCode != null) {
                if (errCode.value == 5 || errCode.value == 86 || errCode.value == 1326) {
                    throw new NetShareStateException(location, error);
                }
                else if (errCode.value == 53) {
                    throw new NetSharePathException(location, error);
                }
            }

            throw new NetShareException(location, error);
        }
    }

    /**
     * Removes the connection named by getMountPath, which is the local name when there is one and
     * otherwise the remote root; it returns true unless the platform check throws.
     */
    protected boolean unmount(WinUncEntry entry) throws InvalidPlatformException
    {
        if (util == null) {
            throw new InvalidPlatformException();
        }

        String location = entry.getMountPath();

        if (isDebug()) {
            log("[UN-NET-USE] '" + location + "'");
        }

        util.removeNetUsed(location);
        return true;
    }
}

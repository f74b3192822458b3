/*
 * Manages Windows network share connections through a WindowsFileUtil session: it lists the
 * current "net use" connections, connects a target by mapping its root with a username and
 * password, and disconnects a mount by its remote name. Each operation first checks that the
 * session is present and throws NetShareInvalidPlatformException if it is not. Listing asks the
 * requesting factory to parse each remote name and keeps only the names it can parse. Connecting
 * fills in a default username, password and domain before mapping. It then sorts a failed mapping
 * into a specific exception type by the number found in parentheses in the error message.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.util.NetUsedInfo;
import com.ixdaria.afc.util.WindowsFileUtil;
import com.ixdaria.obx.cxp.cloud.Credentials;
import com.ixdaria.obx.util.netshare.NetShareContext;
import com.ixdaria.obx.util.netshare.NetShareCredentials;
import com.ixdaria.obx.util.netshare.NetShareException;
import com.ixdaria.obx.util.netshare.NetShareInvalidPathException;
import com.ixdaria.obx.util.netshare.NetShareInvalidPlatformException;
import com.ixdaria.obx.util.netshare.NetShareLoginCredentials;
import com.ixdaria.obx.util.netshare.NetShareMountException;
import com.ixdaria.obx.util.netshare.NetSharePath;
import com.ixdaria.obx.util.netshare.NetShareTarget;
import com.ixdaria.obx.util.netshare.TaggedNumber;
import com.ixdaria.obx.util.netshare.UnknownCredentials;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class WinNetShareManager extends NetShareContext
{
	/**
	 * Shared by all three operations; when it is null, each of them throws
	 * NetShareInvalidPlatformException before doing anything.
	 */
	private final WindowsFileUtil netSession;

	protected WinNetShareManager(WindowsFileUtil wfu)
	{
		netSession = wfu;
	}

	@Override
	protected String getTag()
	{
		return "WinManager";
	}

	protected List<WinNetShareMount> listNetShares(NetworkShareFactory requestor) throws NetShareException
	{
		if (netSession == null)
			throw new NetShareInvalidPlatformException();

		List<WinNetShareMount> result = new LinkedList<WinNetShareMount>();

		NetUsedInfo nui = netSession.getNetUsedInfo();
		for (NetUsedInfo.Entry entry : nui.getEntries())
		{
			String mount = entry.getRemoteName();
			// A null result means the factory cannot parse this remote name, so the entry is left
			// out of the returned list.
			NetSharePath path = requestor.parsePath(mount, false);
			if (path == null) // skip unknown paths
				continue;
			if (isDebug())
				log("[WinUNC] " + entry.toString());

			// The listing carries no login details, so each mount found gets UnknownCredentials;
			// its local name comes from the entry.
			NetShareCredentials creds = new UnknownCredentials();
			String local = entry.getLocalName();
			result.add(new WinNetShareMount(path, creds, mount, local));
		}

		return result;
	}

	protected WinNetShareMount connectShare(NetShareTarget target) throws NetShareException
	{
		if (netSession == null)
			throw new NetShareInvalidPlatformException();

		NetSharePath path = target.getPath();
		NetShareCredentials creds = target.getCredentials();

		try // validate and parse
		{
			String root = path.getRoot();
			if (root == null) // cannot connect if unknown path
				throw new NetShareInvalidPathException(target, "Invalid network address, path is not in " + path.getProtocol().getPathPattern() + " format.");

			String username = null;
			String password = null;
			if (creds instanceof NetShareLoginCredentials)
			{
				username = ((NetShareLoginCredentials) creds).getUsername();
				password = ((NetShareLoginCredentials) creds).getPassword();
			}
			// An empty or missing username falls back to the session's user, and a missing
			// password becomes the empty string.
			if (username == null || "".equals(username))
				username = netSession.getUsername();
			if (password == null)
				password = "";

			// ========== ENSURE DOMAIN IS PRESENT
			if (Credentials.getDomain(username) == null) // no domain in username
			{
				String domain = netSession.getDomainName();
				if (!"".equals(domain))
				{
					username = domain + "\\" + username;
				}
			}

			// ========== MAP TO REMOTE ROOT VIA NET USE
			if (isDebug())
				log("[NET-USE] '" + root + "'");
			netSession.netUse(username, password, root);

			// The mapping is made without a local name, so the returned mount records an empty
			// one.
			String local = "";
			return new WinNetShareMount(path, creds, root, local);
		}
		catch (IOException e)
		{
			String msg = e.getMessage();
			// The number is read from between "(" and ")" in the message. 5, 86 and 1326 give
			// NetShareMountException, and 53 gives NetShareInvalidPathException; any other number,
			// or none, gives a plain NetShareException.
			TaggedNumber tn = TaggedNumber.parse(msg, "(", ")");
			if ((tn != null) && ((tn.number == 5) || (tn.number == 86) || (tn.number == 1326)))
				throw new NetShareMountException(target, msg);
			else if ((tn != null) && (tn.number == 53))
				throw new NetShareInvalidPathException(target, msg);
			else
				throw new NetShareException(target, msg);
		}
	}

	protected boolean disconnectShare(WinNetShareMount share) throws NetShareException
	{
		if (netSession == null)
			throw new NetShareInvalidPlatformException();

		String mount = share.getRemoteName();
		if (isDebug())
			log("[UN-NET-USE] '" + mount + "'");

		netSession.removeNetUsed(mount);
		// Returns true whenever removeNetUsed comes back without throwing.
		return true;
	}

}

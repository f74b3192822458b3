package com.ixdaria.backup.cmd;

import com.ixdaria.ani.util.NetUsedEntry;
import com.ixdaria.obx.cxp.cloud.Credentials;
import com.ixdaria.obx.util.netshare.TaggedNumber;
import com.ixdaria.obx.util.netshare.UnknownCredentials;
import com.ixdaria.obx.util.netshare.NetShareMountException;
import com.ixdaria.obx.util.netshare.NetShareCredentials;
import com.ixdaria.obx.util.netshare.NetShareInvalidPathException;
import com.ixdaria.obx.util.netshare.NetShareTarget;
import com.ixdaria.obx.util.netshare.NetShareException;
import com.ixdaria.obx.util.netshare.NetShareInvalidPlatformException;
import com.ixdaria.obx.util.netshare.NetShareContext;
import com.ixdaria.obx.util.netshare.NetSharePath;
import com.ixdaria.obx.util.netshare.UnmountException;
import com.ixdaria.obx.util.netshare.NetShareLoginCredentials;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Wrapper class for {@link com.ixdaria.afc.util.WinFileUtil} in order to handle network share specific network request.
 * 
 */
public class WinNetShareManager extends NetShareContext
{
	private final com.ixdaria.afc.util.WinFileUtil settings;

	protected WinNetShareManager(com.ixdaria.afc.util.WinFileUtil settings)
	{
		super();
		this.settings = settings;
	}

	@Override
	protected String getTag()
	{
		return "WinManager";
	}

	/**
	 * Summary: List the network shares currently mapped in the system that the given protocol
	 * can parse.
	 * 
	 * @return a list of {@link WinUncMountedShare}, never null but may be empty
	 * @throws NetShareInvalidPlatformException if no {@link com.ixdaria.afc.util.WinFileUtil} is set
	 */
	protected List<WinUncMountedShare> listShares(WinUncProtocol protocol) throws NetShareInvalidPlatformException
	{
		if (settings == null)
		{
			throw new NetShareInvalidPlatformException();
		}

		List<WinUncMountedShare> uncList = new LinkedList<WinUncMountedShare>();

		for (NetUsedEntry entry : (List<NetUsedEntry>) settings.getNetUsedInfo()
			.getEntries())
		{
			String path = entry.getRemoteName();

			NetSharePath sharePath = protocol.createPath(path, false);

			if (sharePath == null) continue;

			if (isDebug())
				log("[WinUNC] " + entry.toString());

			String op = entry.getLocalName();

			WinUncMountedShare mountedShare = new WinUncMountedShare(sharePath, new UnknownCredentials(), path, op);
			uncList.add(mountedShare);
		}

		return uncList;
	}

	/**
	 * Summary: UNC mount operation, connect to the network share indicated by {@link NetShareTarget}
	 * .
	 * 
	 * @return the connected share
	 * @throws NetShareException
	 */
	protected WinUncMountedShare connect(NetShareTarget mountRequest) throws NetShareException
	{
		if (settings == null)
		{
			throw new NetShareInvalidPlatformException();
		}

		// Determine username and password pair here
		NetSharePath sp = mountRequest.getPath();
		NetShareCredentials credential = mountRequest.getCredentials();

		try
		{
			String path = sp.getRoot();
			if (path == null)
			{
				throw new NetShareInvalidPathException(mountRequest, "Invalid network address, path is not in "
						+ sp.getProtocol().getPathPattern() + " format.");
			}

			String username = null;
			String password = null;

			if (credential instanceof NetShareLoginCredentials)
			{
				// if use username and password authentication
				username = ((NetShareLoginCredentials) credential).getUsername();
				password = ((NetShareLoginCredentials) credential).getPassword();
			}

			// network use and connect using credential specified here

			if (username == null || "".equals(username))
			{
				username = settings.getUsername();
			}

			if (password == null)
			{
				password = "";
			}

			if (Credentials.getDomain(username) == null) // Check if username have a domain prefix
			{
				String domainName = settings.getDomainName();
				if (!"".equals(domainName))
				{
					username = domainName + "\\" + username;
				}
			}

			if (isDebug())
				log("[NET-USE] '" + path + "'");

			settings.netUse(username, password, path);

			// If netUse succeeded return the mounted share using the remote path and saved path
			return new WinUncMountedShare(sp, credential, path, "");
		}
		catch (IOException e)
		{
			String errorMsg = e.getMessage();
			TaggedNumber codeHolder = TaggedNumber.parse(errorMsg, "(", ")");

			if (codeHolder != null
					&& (codeHolder.number == 5L || codeHolder.number == 86L || codeHolder.number == 1326L))
			{
				// error code 5 = Access Denied,86 = Invalid Password,1326 = Invalid
				// Username/SharePath or Password
				throw new NetShareMountException(mountRequest, errorMsg);
			}
			else if (codeHolder != null && codeHolder.number == 53L)
			{
				// error code 53 = Path not found on server
				throw new NetShareInvalidPathException(mountRequest, errorMsg);
			}
			else
			{
				throw new UnmountException(mountRequest, errorMsg);
			}
		}
	}

	/**
	 * Disconnect from the given network share
	 * 
	 * @return true
	 * @throws NetShareInvalidPlatformException
	 */
	protected boolean disconnect(WinUncMountedShare mountInfo) throws NetShareInvalidPlatformException
	{
		if (settings == null)
		{
			throw new NetShareInvalidPlatformException();
		}

		String localPath = mountInfo.getEffectivePath();

		if (isDebug())
			log("[UN-NET-USE] '" + localPath + "'");

		settings.removeNetUsed(localPath);

		return true;
	}
}

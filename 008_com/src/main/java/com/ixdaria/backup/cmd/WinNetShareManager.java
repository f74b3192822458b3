package com.ixdaria.backup.cmd;

import com.ixdaria.ani.util.NetUseEntry;
import com.ixdaria.obx.cxp.cloud.Credentials;
import com.ixdaria.obx.util.netshare.ErrorCode;
import com.ixdaria.obx.util.netshare.ExistingMountCredential;
import com.ixdaria.obx.util.netshare.MountAuthenticationException;
import com.ixdaria.obx.util.netshare.MountCredential;
import com.ixdaria.obx.util.netshare.MountPathException;
import com.ixdaria.obx.util.netshare.MountRequest;
import com.ixdaria.obx.util.netshare.NetShareNullException;
import com.ixdaria.obx.util.netshare.NetShareSettings;
import com.ixdaria.obx.util.netshare.SharePath;
import com.ixdaria.obx.util.netshare.UnmountException;
import com.ixdaria.obx.util.netshare.UserPasswordCredential;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Wrapper class for {@link com.ixdaria.afc.util.WinFileUtil} in order to handle network share specific network request.
 * 
 */
public class WinNetShareManager extends NetShareSettings
{
	private final com.ixdaria.afc.util.WinFileUtil settings;

	protected WinNetShareManager(com.ixdaria.afc.util.WinFileUtil settings)
	{
		super();
		this.settings = settings;
	}

	@Override
	protected String getName()
	{
		return "WinManager";
	}

	/**
	 * Summary: List the network shares currently mapped in the system that the given protocol
	 * can parse.
	 * 
	 * @return a list of {@link WinUncMountedShare}, never null but may be empty
	 * @throws NetShareNullException if no {@link com.ixdaria.afc.util.WinFileUtil} is set
	 */
	protected List<WinUncMountedShare> listShares(WinUncProtocol protocol) throws NetShareNullException
	{
		if (settings == null)
		{
			throw new NetShareNullException();
		}

		List<WinUncMountedShare> uncList = new LinkedList<WinUncMountedShare>();

		for (NetUseEntry entry : settings.getNetUseList()
			.getEntries())
		{
			String path = entry.getRemoteName();

			SharePath sharePath = protocol.toSharePath(path, false);

			if (sharePath == null) continue;

			if (isDebugEnabled())
				debug("[WinUNC] " + entry.toString());

			String op = entry.getLocalName();

			WinUncMountedShare mountedShare = new WinUncMountedShare(sharePath, new ExistingMountCredential(), path, op);
			uncList.add(mountedShare);
		}

		return uncList;
	}

	/**
	 * Summary: UNC mount operation, connect to the network share indicated by {@link MountRequest}
	 * .
	 * 
	 * @return the connected share
	 * @throws UnmountException
	 */
	protected WinUncMountedShare connect(MountRequest mountRequest) throws UnmountException
	{
		if (settings == null)
		{
			throw new NetShareNullException();
		}

		// Determine username and password pair here
		SharePath sp = mountRequest.getSharePath();
		MountCredential credential = mountRequest.getCredential();

		try
		{
			String path = sp.getShareRoot();
			if (path == null)
			{
				throw new MountPathException(mountRequest, "Invalid network address, path is not in "
						+ sp.getProtocol().getPathPattern() + " format.");
			}

			String username = null;
			String password = null;

			if (credential instanceof UserPasswordCredential)
			{
				// if use username and password authentication
				username = ((UserPasswordCredential) credential).getUsername();
				password = ((UserPasswordCredential) credential).getPassword();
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

			if (isDebugEnabled())
				debug("[NET-USE] '" + path + "'");

			settings.netUse(username, password, path);

			// If netUse succeeded return the mounted share using the remote path and saved path
			return new WinUncMountedShare(sp, credential, path, "");
		}
		catch (IOException e)
		{
			String errorMsg = e.getMessage();
			ErrorCode codeHolder = ErrorCode.parse(errorMsg, "(", ")");

			if (codeHolder != null
					&& (codeHolder.code == 5L || codeHolder.code == 86L || codeHolder.code == 1326L))
			{
				// error code 5 = Access Denied,86 = Invalid Password,1326 = Invalid
				// Username/SharePath or Password
				throw new MountAuthenticationException(mountRequest, errorMsg);
			}
			else if (codeHolder != null && codeHolder.code == 53L)
			{
				// error code 53 = Path not found on server
				throw new MountPathException(mountRequest, errorMsg);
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
	 * @throws NetShareNullException
	 */
	protected boolean disconnect(WinUncMountedShare mountInfo) throws NetShareNullException
	{
		if (settings == null)
		{
			throw new NetShareNullException();
		}

		String localPath = mountInfo.getEffectivePath();

		if (isDebugEnabled())
			debug("[UN-NET-USE] '" + localPath + "'");

		settings.removeNetUsed(localPath);

		return true;
	}
}

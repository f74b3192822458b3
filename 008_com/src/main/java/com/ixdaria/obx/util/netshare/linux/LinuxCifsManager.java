/*
 * Handles Linux CIFS shares written as //host/share/sub. It parses these paths into LinuxSharePath
 * values and builds LinuxMountRequest objects, either from a backup set's related network resource
 * or from an explicit credential and options. Listing, mounting and unmounting are handed to a
 * LinuxCifsMountManager, and each of these delegating methods throws NetShareNullException when no
 * mount manager is given.
 */
package com.ixdaria.obx.util.netshare.linux;

import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.Credentials;
import com.ixdaria.obx.cxp.cloud.NetworkResource;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.util.netshare.MountCredential;
import com.ixdaria.obx.util.netshare.MountRequest;
import com.ixdaria.obx.util.netshare.NetShareConstants.Protocol;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.NetShareNullException;
import com.ixdaria.obx.util.netshare.NoCredential;
import com.ixdaria.obx.util.netshare.ProtocolManager;
import com.ixdaria.obx.util.netshare.SharePath;
import com.ixdaria.obx.util.netshare.UnmountException;
import com.ixdaria.obx.util.netshare.UserPasswordCredential;

import java.io.IOException;
import java.util.List;

public class LinuxCifsManager extends ProtocolManager<LinuxMountEntry, LinuxCifsMountManager>
{
	protected LinuxCifsManager()
	{
		super(Protocol.LinuxCIFS);
	}

	@Override
	public SharePath parsePath(String path, boolean resolveHostName)
	{
		return parseLinuxPath(path, resolveHostName);
	}

	@Override
	protected List<LinuxMountEntry> loadEntries(LinuxCifsMountManager manager) throws NetShareNullException
	{
		if (manager == null)
		{
			throw new NetShareNullException();
		}
		return manager.listMounts(this);
	}

	/**
	 * Returns null when there is no backup set, no network resource related to the path, or the
	 * path does not parse. A resource with no stored credentials gets NoCredential; otherwise its
	 * user and password are used. The resource's options string is passed through unchanged.
	 */
	@Override
	public MountRequest createMountRequest(String uncPath, BackupSet bset)
	{
		if (bset == null)
		{
			return null;
		}

		NetworkSourceSettings settings = bset.getNetworkSourceSettings();
		NetworkResource inUse = settings.findRelatedNetworkResource(uncPath);
		if (inUse == null)
		{
			return null;
		}

		MountCredential cred = new NoCredential();
		Credentials creds = settings.getCredentials(inUse);
		if (creds != null)
		{
			cred = new UserPasswordCredential(creds.getUser(), creds.getPassword());
		}

		SharePath path = parsePath(uncPath, false);
		if (path == null)
		{
			return null;
		}

		return new LinuxMountRequest(path, cred, inUse.getOptions());
	}

	@Override
	public MountRequest createRequestFrom(String uncPath, MountCredential cred, String options)
	{
		SharePath path = parsePath(uncPath, false);
		if (path == null)
		{
			return null;
		}
		return new LinuxMountRequest(path, cred, options);
	}

	@Override
	protected LinuxMountEntry mountEntry(LinuxCifsMountManager manager, MountRequest path, NetShareMountControl ctx) throws IOException
	{
		if (manager == null)
		{
			throw new NetShareNullException();
		}
		return manager.mount(path, ctx);
	}

	@Override
	protected boolean unmountEntry(LinuxCifsMountManager manager, LinuxMountEntry entry) throws UnmountException
	{
		if (manager == null)
		{
			throw new NetShareNullException();
		}
		return manager.umount(entry);
	}

	/**
	 * Splits a path that starts with two slashes at the next two slashes. For "//srv/data/a/b",
	 * host is "srv" (indexes 2 to 5), share is "/data" (5 to 10) and the sub path is "/a/b".
	 * "//srv/data" gives share "/data" and an empty sub path. "//srv", or any path without the
	 * leading "//", gives null. The share keeps its leading slash so that prefix, host and share
	 * join back into the root.
	 */
	public static SharePath parseLinuxPath(String uncPath, boolean resolveHostName)
	{
		if (uncPath == null)
		{
			return null;
		}
		String start = "//";
		String sep = "/";
		if (!uncPath.startsWith("//"))
		{
			return null;
		}

		int hostEndIndex = uncPath.indexOf(sep, start.length());
		if (hostEndIndex == -1)
		{
			return null;
		}
		else
		{
			int folderIndex = uncPath.indexOf(sep, hostEndIndex + sep.length());
			String host = uncPath.substring(start.length(), hostEndIndex);

			String share = null;
			String subPath = null;

			if (folderIndex == -1)
			{
				share = uncPath.substring(hostEndIndex);
				subPath = "";
			}
			else
			{
				share = uncPath.substring(hostEndIndex, folderIndex);
				subPath = uncPath.substring(folderIndex);
			}

			return new LinuxSharePath(Protocol.LinuxCIFS, uncPath, start, host, share, subPath, resolveHostName);
		}
	}
}

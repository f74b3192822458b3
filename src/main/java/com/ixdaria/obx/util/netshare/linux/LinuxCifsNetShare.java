/*
 * Provides the Linux CIFS protocol. It parses "//host/share/sub" strings into share paths and
 * builds mount targets from either a backup set's network settings or explicit credentials and
 * options. Listing, mounting and unmounting are passed on to the Linux manager, and each of these
 * throws NetShareInvalidPlatformException when no manager exists.
 */
package com.ixdaria.obx.util.netshare.linux;

import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.Credentials;
import com.ixdaria.obx.cxp.cloud.NetworkResource;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.util.netshare.NetShareConstants$Protocol;
import com.ixdaria.obx.util.netshare.NetShareCredentials;
import com.ixdaria.obx.util.netshare.NetShareException;
import com.ixdaria.obx.util.netshare.NetShareInvalidPlatformException;
import com.ixdaria.obx.util.netshare.NetShareLoginCredentials;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.NetShareProvider;
import com.ixdaria.obx.util.netshare.NetSharePath;
import com.ixdaria.obx.util.netshare.NetShareTarget;
import com.ixdaria.obx.util.netshare.NoCredentials;

import lombok.SneakyThrows;

import java.util.List;

public class LinuxCifsNetShare extends NetShareProvider<LinuxCifsMountPoint,LinuxNetShareManager>
{
	protected LinuxCifsNetShare()    { super(NetShareConstants$Protocol.LinuxCIFS); }

	@Override
	public NetSharePath createPath(String path, boolean resolve)
	{
		return parseNetworkPath(path, resolve);
	}

	@Override
	@SneakyThrows
	protected List<LinuxCifsMountPoint> listEntries(LinuxNetShareManager manager)
	{
		if (manager == null) throw new NetShareInvalidPlatformException();
		return manager.listEntries(this);
	}

	@Override
	public NetShareTarget createTargetFromSet(String path, BackupSet bSet)
	{
		// Returns null when there is no backup set, when no network resource relates to the path,
		// or when the path can't be parsed.
		if (bSet == null) return null;
		NetworkSourceSettings sourceSettings = bSet.getNetworkSourceSettings();
		NetworkResource resource = sourceSettings.findRelatedNetworkResource(path);
		if (resource == null) return null;
		// Defaults to no credentials and switches to a username and password only when the
		// settings hold credentials for this resource.
		NetShareCredentials credentials = new NoCredentials();
		Credentials c = sourceSettings.getCredentials(resource);
		if (c != null) credentials = new NetShareLoginCredentials(c.getUser(), c.getPassword());
		NetSharePath sharePath = createPath(path, false);
		if (sharePath == null) return null;

		return new LinuxCifsNetShareConfig(sharePath, credentials, resource.getOptions());
	}

	@Override
	public NetShareTarget createTarget(String path, NetShareCredentials credentials, String options)
	{
		NetSharePath sharePath = createPath(path, false);
		if (sharePath == null) return null;

		return new LinuxCifsNetShareConfig(sharePath, credentials, options);
	}

	@Override
	protected LinuxCifsMountPoint mountEntry(LinuxNetShareManager manager, NetShareTarget target, NetShareMountControl control) throws NetShareInvalidPlatformException
	{
		if (manager == null) throw new NetShareInvalidPlatformException();
		return manager.mountEntry(target, control);
	}

	@Override
	protected boolean unmountEntry(LinuxNetShareManager manager, LinuxCifsMountPoint mountPoint) throws NetShareException
	{
		if (manager == null) throw new NetShareInvalidPlatformException();
		return manager.unmountEntry(mountPoint);
	}

	/**
	 * Splits the path on its first slashes: "//srv/data/a/b" gives host "srv", share "/data" and
	 * sub-path "/a/b". "//srv/data" gives share "/data" and an empty sub-path. A null path, a path
	 * without a leading "//", or one like "//srv" with no slash after the host all give null.
	 */
	public static NetSharePath parseNetworkPath(String path, boolean resolve)
	{
		if (path == null) return null;

		String slash = "/";
		String prefix = slash + slash; // "//"
		if (!path.startsWith(prefix)) return null;

		int slashIndex1 = path.indexOf(slash, prefix.length());
		if (slashIndex1 == -1) return null;

		// The search starts one character past the first slash, so the share name keeps its
		// leading slash.
		int slashIndex2 = path.indexOf(slash, slashIndex1 + slash.length());

		String host = path.substring(prefix.length(), slashIndex1);
		String share = null;
		String subPath = null;
		if (slashIndex2==-1)
		{
			// With no further slash the rest of the path is the share, e.g. "//srv/" gives share
			// "/".
			share = path.substring(slashIndex1);
			subPath = "";
		}
		else
		{
			share = path.substring(slashIndex1, slashIndex2);
			subPath = path.substring(slashIndex2);
		}

		// Passes the resolve flag on, so the host can be turned into an address when the path
		// object is built.
		return new LinuxCifsSharePath(NetShareConstants$Protocol.LinuxCIFS, path, prefix, host, share, subPath, resolve);
	}
}

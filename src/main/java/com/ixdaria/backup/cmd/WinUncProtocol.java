/*
 * Parses UNC strings into WinUncPath objects and wraps them with credentials into
 * WinUncMountRequest targets, built either from a backup set's network source settings or from a
 * caller's key. Listing, mounting and unmounting go to WinNetShareManager, and each of these
 * throws NetShareInvalidPlatformException when no manager is present. When parsePath rejects a
 * string, the create methods return null instead of throwing.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.Credentials;
import com.ixdaria.obx.cxp.cloud.NetworkResource;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.util.netshare.NetShareCredentials;
import com.ixdaria.obx.util.netshare.NetShareTarget;
import com.ixdaria.obx.util.netshare.NetShareConstants$Protocol;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.NetShareInvalidPlatformException;
import com.ixdaria.obx.util.netshare.NoCredentials;
import com.ixdaria.obx.util.netshare.NetShareProvider;
import com.ixdaria.obx.util.netshare.NetSharePath;
import com.ixdaria.obx.util.netshare.NetShareException;
import com.ixdaria.obx.util.netshare.NetShareLoginCredentials;

import lombok.SneakyThrows;

import java.util.List;

/**
 * This class handle NetSharePath in UNC format.
 */
public class WinUncProtocol extends NetShareProvider<WinUncMountedShare, WinNetShareManager>
{
	protected WinUncProtocol()
	{
		super(NetShareConstants$Protocol.WinUNC);
	}

	@Override
	public NetSharePath createPath(String path, boolean maskServer)
	{
		return parsePath(path, maskServer);
	}

	@Override
	public NetShareTarget createTargetFromSet(String alternateSharePath, BackupSet set)
	{
		if (set == null)
		{
			return null;
		}

		NetworkSourceSettings networkSourceSettings = set.getNetworkSourceSettings();

		NetworkResource networkResource = networkSourceSettings
			.findRelatedNetworkResource(alternateSharePath);

		if (networkResource == null)
		{
			return null;
		}

		NetShareCredentials credential = new NoCredentials();

		// Credentials stored for the resource take precedence. Otherwise a non-empty LAN user name
		// from the set is combined with the LAN domain, and with neither the target carries
		// NoCredentials.
		Credentials creds = networkSourceSettings.getCredentials(networkResource);

		if (creds != null)
		{
			credential = new NetShareLoginCredentials(creds.getUser(), creds.getPassword());
		}
		else
		{
			String lanUsername = set.getLanUsername();
			if (lanUsername != null && !"".equals(lanUsername))
			{
				credential = new NetShareLoginCredentials(
					Credentials.generateUser(set.getLanDomain(), lanUsername), set.getLanPassword());
			}
		}

		NetSharePath sp = this.createPath(alternateSharePath, false);

		if (sp == null)
		{
			return null;
		}

		return new WinUncMountRequest(sp, credential, networkResource.getOptions());
	}

	@Override
	public NetShareTarget createTarget(String key, NetShareCredentials credential, String options)
	{
		NetSharePath sp = createPath(key, false);
		if (sp == null)
		{
			return null;
		}

		return new WinUncMountRequest(sp, credential, options);
	}

	/**
	 * Lombok's SneakyThrows lets the checked NetShareInvalidPlatformException escape although the
	 * overridden signature declares none.
	 */
	@Override
	@SneakyThrows
	protected List<WinUncMountedShare> listEntries(WinNetShareManager winNetShareManager)
	{
		if (winNetShareManager == null)
		{
			throw new NetShareInvalidPlatformException();
		}

		return winNetShareManager.listShares(this);
	}

	/**
	 * SneakyThrows also lets the checked exceptions from connect, such as mount or invalid-path
	 * failures, propagate unchanged.
	 */
	@Override
	@SneakyThrows
	protected WinUncMountedShare mountEntry(WinNetShareManager manager, NetShareTarget request,
		NetShareMountControl control) throws NetShareInvalidPlatformException
	{
		if (manager == null) throw new NetShareInvalidPlatformException();

		return manager.connect(request);
	}

	@Override
	protected boolean unmountEntry(WinNetShareManager manager, WinUncMountedShare mountEntry)
		throws NetShareException
	{
		if (manager == null) throw new NetShareInvalidPlatformException();

		// A null entry returns false without calling disconnect.
		return mountEntry != null && manager.disconnect(mountEntry);
	}

	public static NetSharePath parsePath(String sharePath, boolean maskServer)
	{
		if (sharePath == null)
		{
			return null;
		}

		// Paths with the \\?\ prefix are rejected with null.
		if (sharePath.startsWith("\\\\?\\")) return null; // Not supported yet

		String prefixDelimiter = "\\\\";
		String sharePathDelimiter = "\\";

		if (!sharePath.startsWith(prefixDelimiter))
		{
			return null;
		}

		// The first backslash after the leading pair ends the server name. Without one, as in
		// "\\PC_1", there is no share and the result is null.
		int serverDelimiterPosition = sharePath.indexOf(sharePathDelimiter,
			prefixDelimiter.length());
		if (serverDelimiterPosition == -1)
		{
			return null;
		}

		int sharePathDelimiterPosition = sharePath.indexOf(sharePathDelimiter,
			serverDelimiterPosition + sharePathDelimiter.length());
		String server = sharePath.substring(
			prefixDelimiter.length(), serverDelimiterPosition);
		String share;
		String filePath;
		// For "\\PC_1\SharePath_1\dir-a\dir-b" the delimiters sit at 6 and 18, giving server
		// "PC_1", share "\SharePath_1" and file path "\dir-a\dir-b". For "\\PC_1\SharePath_1"
		// there is no third backslash, so the share runs to the end and the file path is empty.
		if (sharePathDelimiterPosition == -1)
		{
			share = sharePath.substring(serverDelimiterPosition);
			filePath = "";
		}
		else
		{
			share = sharePath.substring(serverDelimiterPosition, sharePathDelimiterPosition);
			filePath = sharePath.substring(sharePathDelimiterPosition);
		}

		return new WinUncPath(NetShareConstants$Protocol.WinUNC, sharePath, prefixDelimiter, server, share, filePath, maskServer);
	}
}

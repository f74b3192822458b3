package com.ixdaria.backup.cmd;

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

import java.util.List;

/**
 * This class handle SharePath in UNC format.
 */
public class WinUncProtocol extends ProtocolManager<WinUncMountedShare, WinNetShareManager>
{
	protected WinUncProtocol()
	{
		super(Protocol.WinUNC);
	}

	@Override
	public SharePath toSharePath(String path, boolean maskServer)
	{
		return parsePath(path, maskServer);
	}

	@Override
	public MountRequest createMountRequest(String alternateSharePath, BackupSet set)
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

		MountCredential credential = new NoCredential();

		Credentials creds = networkSourceSettings.getCredentials(networkResource);

		if (creds != null)
		{
			credential = new UserPasswordCredential(creds.getUser(), creds.getPassword());
		}
		else
		{
			String lanUsername = set.getLanUsername();
			if (lanUsername != null && !"".equals(lanUsername))
			{
				credential = new UserPasswordCredential(
					Credentials.generateUser(set.getLanDomain(), lanUsername), set.getLanPassword());
			}
		}

		SharePath sp = this.toSharePath(alternateSharePath, false);

		if (sp == null)
		{
			return null;
		}

		return new WinUncMountRequest(sp, credential, networkResource.getOptions());
	}

	@Override
	public MountRequest createMountRequest(String key, MountCredential credential, String options)
	{
		SharePath sp = toSharePath(key, false);
		if (sp == null)
		{
			return null;
		}

		return new WinUncMountRequest(sp, credential, options);
	}

	@Override
	protected List<WinUncMountedShare> listMounted(WinNetShareManager winNetShareManager)
		throws NetShareNullException
	{
		if (winNetShareManager == null)
		{
			throw new NetShareNullException();
		}

		return winNetShareManager.listShares(this);
	}

	@Override
	protected WinUncMountedShare mount(WinNetShareManager manager, MountRequest request,
		NetShareMountControl control) throws UnmountException
	{
		if (manager == null) throw new NetShareNullException();

		return manager.connect(request);
	}

	@Override
	protected boolean unmount(WinNetShareManager manager, WinUncMountedShare mountEntry)
		throws NetShareNullException
	{
		if (manager == null) throw new NetShareNullException();

		return mountEntry != null && manager.disconnect(mountEntry);
	}

	public static SharePath parsePath(String sharePath, boolean maskServer)
	{
		if (sharePath == null)
		{
			return null;
		}

		if (sharePath.startsWith("\\\\?\\")) return null; // Not supported yet

		String prefixDelimiter = "\\\\";
		String sharePathDelimiter = "\\";

		if (!sharePath.startsWith(prefixDelimiter))
		{
			return null;
		}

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

		return new WinUncPath(Protocol.WinUNC, sharePath, prefixDelimiter, server, share, filePath, maskServer);
	}
}

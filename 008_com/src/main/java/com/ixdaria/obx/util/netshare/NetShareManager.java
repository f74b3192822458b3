/*
 * Chooses one platform-specific manager per process and sends each mount, reuse, verify and
 * unmount request to the ProtocolManager whose protocol matches the request's share path. Before
 * asking a protocol manager to mount, mountOrReuse looks for an existing entry that matches.
 * Entries mounted here are tracked in mountedEntries, which is the only list unmountEntry and
 * unmountAll act on. Subclasses supply the protocol managers, the settings and the log tag.
 */
package com.ixdaria.obx.util.netshare;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.UtilFactory;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.ani.util.nix.LinuxUtil;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.backup.cmd.WinNetShareUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.NetworkResource;
import com.ixdaria.obx.util.netshare.linux.LinuxNetShareProvider;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public abstract class NetShareManager implements NetShareConstants
{
	protected boolean isDebugEnabled()
	{
		return debug;
	}

	protected void log(String log)
	{
		NetShareConstants.log("[" + getLogTag() + "] " + log);
	}

	protected void logPath(String desc, SharePath path, String runID)
	{
		log(desc + " (" + runID + ") '" + path.getDisplayPath() + "' @root = '" + path.getRoot() + "'");
	}

	protected abstract String getLogTag();

	public abstract boolean supportsBackupSet(String bsetType, BSetSettings control);

	/**
	 * Local is offered unless the type is ProxmoxVE. Protocol types are added only when
	 * supportsBackupSet accepts the type, and each is added once even if two protocols map to the
	 * same Type. A null or empty type is checked as "All_Bset_Type".
	 */
	public List<NetShareConstants$Type> getSupportedTypes(String bsetType, BSetSettings control)
	{
		if (bsetType == null || "".equals(bsetType))
		{
			bsetType = "All_Bset_Type";
		}
		boolean checkLocalFile = true;
		List<NetShareConstants$Type> types = new LinkedList<NetShareConstants$Type>();
		if ("ProxmoxVE".equals(bsetType))
		{ //ProxmoxVE
			checkLocalFile = false;
		}

		if (checkLocalFile)
		{
			types.add(NetShareConstants$Type.Local);
		}

		if (supportsBackupSet(bsetType, control))
		{
			for (ProtocolManager manager : protocolManagers)
			{
				NetShareConstants$Type newType = NetShareConstants$Type.getInstanceByProtocol(manager.getProtocol());
				if (!types.contains(newType))
				{
					types.add(newType);
				}
			}
		}
		return types;
	}

	private final ProtocolManager[] protocolManagers;
	private final NetShareSettings settings;
	/**
	 * Holds entries mounted or matched through this instance; unmountEntry only unmounts entries
	 * found here.
	 */
	private final List<MountEntry> mountedEntries = new LinkedList<MountEntry>();

	protected NetShareManager(ProtocolManager[] protocolManagers, NetShareSettings settings)
	{
		this.protocolManagers = protocolManagers;
		this.settings = settings;
	}

	/**
	 * Managed entries come first, then system entries from each protocol manager that are not
	 * already present by equals. With null settings only the managed entries are returned.
	 */
	public List<MountEntry> listEntries() throws NetShareNullException
	{
		List<MountEntry> ret = new LinkedList<MountEntry>();
		// managed
		ret.addAll(mountedEntries);
		// non-managed
		if (settings != null)
		{
			for (ProtocolManager manager : protocolManagers)
			{
				List<MountEntry> items = manager.listMountEntries(settings);
				for (MountEntry entry : items)
				{
					if (!ret.contains(entry))
					{
						ret.add(entry);
					}
				}
			}
		}
		return ret;
	}

	/**
	 * The first matching record is rebased onto path so that it carries the requested sub path;
	 * the result is null when none match.
	 */
	public MountEntry findEntry(SharePath path, MountState ctx, List<MountEntry> records)
	{
		for (MountEntry ret : records)
		{
			if (ret.matches(path, ctx, null))
			{
				return ret.rebase(path);
			}
		}
		return null;
	}

	/**
	 * Protocols are compared by reference. A null protocol or one with no manager raises
	 * UnknownProtocolException.
	 */
	private ProtocolManager getManager(Protocol protocol) throws UnknownProtocolException
	{
		if (protocol == null)
		{
			throw new UnknownProtocolException(protocol);
		}
		for (ProtocolManager manager : protocolManagers)
		{
			if (protocol == manager.getProtocol())
			{
				return manager;
			}
		}
		throw new UnknownProtocolException(protocol);
	}

	protected MountEntry mount(MountRequest path, NetShareMountControl ctx, String runID) throws IOException
	{
		ProtocolManager manager = getManager(path.getSharePath().getProtocol());
		if (isDebugEnabled())
		{
			logPath("[MOUNT] netShare", path.getSharePath(), runID);
		}
		return manager.mountEntry(settings, path, ctx);
	}

	/**
	 * Returns false without calling the protocol manager when the entry is null or refuses
	 * unmounting under the given force flag.
	 */
	protected boolean unmount(MountEntry entry, String runID, boolean forceUnmount) throws UnmountException
	{
		if (entry == null)
		{
			return false;
		}
		if (!entry.canUnmount(forceUnmount))
		{
			if (isDebugEnabled())
			{
				logPath("[SKIP-UMOUNT] netShare", entry.sharePath, runID);
			}
			return false;
		}
		ProtocolManager manager = getManager(entry.sharePath.getProtocol());
		if (isDebugEnabled())
		{
			logPath("[UMOUNT] netShare", entry.sharePath, runID);
		}
		return manager.unmountEntry(settings, entry);
	}

	public boolean hasNetShare(String path)
	{
		if (path == null)
		{
			return false;
		}
		for (ProtocolManager manager : protocolManagers)
		{
			SharePath ret = manager.parsePath(path, false);
			if (ret != null)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns null when there is no backup set or the set has no network resource related to path.
	 */
	public MountRequest mountByPath(BackupSet bset, String path)
	{
		NetworkResource resource = (bset == null) ? null : bset.getNetworkSourceSettings().findRelatedNetworkResource(path);
		if (resource == null)
		{
			return null;
		}
		Protocol protocol = Protocol.getInstanceByValue(resource.getProtocol());
		return mountWithProtocol(bset, protocol, path);
	}

	public MountRequest mountResource(BackupSet bset, NetworkResource resource)
	{
		if (resource == null)
		{
			return null;
		}
		Protocol protocol = Protocol.getInstanceByValue(resource.getProtocol());
		return mountWithProtocol(bset, protocol, resource.getPath());
	}

	/**
	 * Any failure, including an unknown protocol, gives null. requireResource is the variant that
	 * throws, and it also parses the path first.
	 */
	public MountRequest mountWithProtocol(BackupSet bset, Protocol protocol, String path)
	{
		try
		{
			ProtocolManager path_manager = getManager(protocol);
			return path_manager.createMountRequest(path, bset);
		}
		catch (Throwable ex)
		{
			return null;
		}
	}

	public MountRequest createResource(Protocol protocol, String path, MountCredential cred, String options)
	{
		try
		{
			ProtocolManager path_manager = getManager(protocol);
			return path_manager.createRequestFrom(path, cred, options);
		}
		catch (Throwable thr)
		{
			return null;
		}
	}

	public MountRequest requireResource(Protocol protocol, String path, MountCredential cred, String options)
			throws MountPathException, UnknownProtocolException
	{
		ProtocolManager path_manager = getManager(protocol);
		SharePath ret = path_manager.parsePath(path, false);
		if (ret == null)
		{
			throw new MountPathException(null);
		}
		else
		{
			return path_manager.createRequestFrom(path, cred, options);
		}
	}

	/**
	 * Mounts or reuses the share, then checks that the mounted path exists. The finally block
	 * unmounts even when the check throws, so the returned entry may no longer be mounted.
	 */
	public MountEntry verifyMount(MountRequest path, NetShareMountControl ctx, String runID) throws IOException
	{
		if (path == null)
		{
			return null;
		}
		MountEntry entry = this.mountTemporarily(path, ctx, runID);
		if (entry == null)
		{
			throw new MountPathException(path, "Invalid path '" + path.getSharePath().getDisplayPath() + "' (" + path.getSharePath().getProtocol().name() + ")");
		}
		else
		{
			try
			{
				String pathInString = entry.getMountedPath(ctx.getState());
				if (!FileUtil.exists(new File(pathInString)))
				{
					throw new MountPathException(path, "Path '" + pathInString + " not exist ' (" + path.getSharePath().getProtocol().name() + ")");
				}
				if (isDebugEnabled())
				{
					logPath("[VERIFY] netShare Pass", path.getSharePath(), runID);
				}
			}
			finally
			{
				this.unmountEntry(entry, runID, false);
			}
			return entry;
		}
	}

	public MountEntry mountTemporarily(MountRequest path, NetShareMountControl ctx, String runID) throws IOException
	{
		return mountOrReuse(path, ctx, runID, null);
	}

	/**
	 * When no current list is given, a snapshot of listEntries is searched. mountedEntries is
	 * passed to matches so that a match can record itself there, as LinuxMountEntry does. A reused
	 * entry is rebased onto the requested share path.
	 */
	public MountEntry mountOrReuse(MountRequest path, NetShareMountControl ctx, String runID, List<MountEntry> current) throws IOException
	{
		if (path == null)
		{
			return null;
		}
		if (ctx == null)
		{
			throw new IOException("NetShareMountControl is NULL");
		}
		if (current == null)
		{
			current = new LinkedList<MountEntry>(listEntries());
		}
		MountEntry ret = null;
		MountState state = ctx.getState();
		for (MountEntry entry : current)
		{
			if (entry.matches(path.getSharePath(), state, mountedEntries))
			{
				ret = entry.rebase(path.getSharePath());
				break;
			}
		}
		if (ret != null)
		{
			if (isDebugEnabled())
			{
				logPath("[MOUNT-ED] netShare", path.getSharePath(), runID);
			}
			return ret;
		}
		// A new mount is made only when nothing matches. The result joins both lists, so callers
		// that keep passing the same current list will reuse it.
		ret = mount(path, ctx, runID);
		if (ret == null)
		{
			throw new IOException("No NetShareEntry is returned");
		}
		mountedEntries.add(ret);
		current.add(ret);
		return ret;
	}

	/**
	 * The tracked entry is found by equality, not identity, so a rebased copy can release the
	 * stored one. Tracking ends only when the protocol manager reports success, and an untracked
	 * entry gives false.
	 */
	public boolean unmountEntry(MountEntry entry, String runID, boolean forceUnmount) throws UnmountException
	{
		if (entry == null)
		{
			return false;
		}
		MountEntry matched = null;
		for (MountEntry curr : mountedEntries)
		{
			if (curr.equals(entry))
			{
				matched = curr;
				break;
			}
		}
		boolean done = (matched != null) & unmount(matched, runID, forceUnmount);
		if (done)
		{
			mountedEntries.remove(matched);
		}
		return done;
	}

	private void unmountAllEntries(String runID)
	{
		// Iterates over a copy because unmountEntry removes entries from mountedEntries. Each
		// entry is force-unmounted, and a failure is printed without stopping the rest.
		for (MountEntry entry : new LinkedList<MountEntry>(mountedEntries))
		{
			try
			{
				unmountEntry(entry, runID, true);
			}
			catch (Throwable thr)
			{
				thr.printStackTrace();
			}
		}
	}

	/**
	 * Returns the Windows implementation when a Windows file utility exists. Returns the Linux
	 * provider when no Unix file utility exists and the Nix utility is a LinuxUtil. Every other
	 * case, and any thrown error, yields a FailedNetShareManager holding the cause.
	 */
	private static NetShareManager createInstance()
	{
		try
		{
			WinFileUtil winFileUtil = UtilFactory.getWinFileUtil();
			if (winFileUtil != null)
			{
				return new WinNetShareUtil(winFileUtil);
			}
			if (UtilFactory.getUnixFileUtil() == null)
			{
				NixUtil nix = UtilFactory.getNixUtil();
				if (nix instanceof LinuxUtil)
				{
					return new LinuxNetShareProvider((LinuxUtil) nix);
				}
			}
			throw new IOException("Un-supported OS");
		}
		catch (Throwable thr)
		{
			return new FailedNetShareManager(thr);
		}
	}

	private static NetShareManager instance = null;

	/**
	 * createInstance never returns null, so a failed setup is cached as well and is not retried.
	 */
	public synchronized static NetShareManager getInstance()
	{
		if (instance == null)
		{
			instance = createInstance();
		}
		return instance;
	}

	/**
	 * Never creates an instance; before one exists, nothing is tracked.
	 */
	public synchronized static void unmountAll(String runID)
	{
		if (instance != null)
		{
			instance.unmountAllEntries(runID);
		}
	}
}

/*
 * Coordinates share mounting across protocol providers. Each call picks the provider whose
 * protocol matches the path's protocol. Mounts made through findOrMount are recorded in this
 * object's entries list, and unmountEntry acts only on entries found there, dropping each one
 * after a successful unmount. getEntries merges those records with the mounts each provider lists
 * for the context. getInstance lazily builds and caches one util for the running platform, while
 * createForOs builds one for a named OS.
 */
package com.ixdaria.obx.util.netshare;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SystemUtil;
import com.ixdaria.afc.util.WindowsFileUtil;
import com.ixdaria.ani.util.nix.LinuxUtil;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.backup.cmd.WinNetShareUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.NetworkResource;
import com.ixdaria.obx.util.netshare.linux.LinuxNetShareUtil;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public abstract class NetShareUtil<I extends NetShareEntry<I>, P extends NetShareContext> implements NetShareConstants
{
	/**
	 * Order matters: getProvider takes the first provider with the protocol, and
	 * createPath(String) accepts the first provider's parse.
	 */
	private final NetShareProvider<I, P>[] providers;

	/**
	 * Mounts made by findOrMount that have not yet been unmounted through unmountEntry.
	 */
	private final List<I> entries = new LinkedList<I>();

	/**
	 * When null, getEntries skips provider listing and returns only the tracked entries.
	 */
	private final P context;

	private static NetShareUtil<? extends NetShareEntry<?>, ?> instance = null;

	protected NetShareUtil(NetShareProvider<I, P>[] providers, P context)
	{
		this.providers = providers;
		this.context = context;
	}

	protected boolean isDebug()
	{
		return NetShareConstants.DEBUG;
	}

	protected void log(String msg)
	{
		NetShareConstants.log("[" + getUtilName() + "] " + msg);
	}

	protected void logWithPath(String msg, NetSharePath path, String type)
	{
		log(msg + " (" + type + ") '" + path.getDisplayPath() + "' @root = '" + path.getRoot() + "'");
	}

	protected abstract String getUtilName();

	public abstract boolean isSupported(String bSetType, NetShareConstants$BSetSettings bSettings);

	public List<NetShareConstants$Type> getAvailableTypes(String bSetType, NetShareConstants$BSetSettings bSettings)
	{
		// A null or empty set type is treated as "All_Bset_Type".
		if (bSetType == null || "".equals(bSetType))
		{
			bSetType = "All_Bset_Type";
		}

		boolean isLocalSupported = true;
		List<NetShareConstants$Type> list = new LinkedList<NetShareConstants$Type>();

		// ProxmoxVE sets get no Local type, so their list is empty when network shares are not
		// supported.
		if ("ProxmoxVE".equals(bSetType))
		{
			isLocalSupported = false;
		}

		if (isLocalSupported)
		{
			list.add(NetShareConstants$Type.Local);
		}

		// return if netShare is NOT supported
		if (!isSupported(bSetType, bSettings))
		{
			return list;
		}

		// With WinUNC and LinuxCIFS providers the result is [Local, WinUNC, LinuxCIFS]. A protocol
		// with no matching type maps to Local, and the contains check keeps it from being added
		// twice.
		for (NetShareProvider<I, P> provider : providers)
		{
			NetShareConstants$Type t = NetShareConstants$Type.getInstanceByProtocol(provider.getProtocol());
			if (!list.contains(t))
			{
				list.add(t);
			}
		}

		return list;
	}

	public List<I> getEntries()
	{
		// Tracked entries come first, then provider-listed ones not equal to any already present.
		// The returned list is new, so changing it leaves the tracked list alone.
		List<I> list = new LinkedList<I>();
		list.addAll(entries);

		if (context != null)
		{
			for (NetShareProvider<I, P> provider : providers)
			{
				for (I entry : provider.listEntries(context))
				{
					if (!list.contains(entry))
					{
						list.add(entry);
					}
				}
			}
		}

		return list;
	}

	private NetShareProvider<I, P> getProvider(NetShareConstants$Protocol pt) throws NetShareInvalidProtocolException
	{
		// Both a null protocol and one with no provider throw the same exception.
		if (pt == null)
		{
			throw new NetShareInvalidProtocolException(pt);
		}

		for (NetShareProvider<I, P> provider : providers)
		{
			if (pt == provider.getProtocol())
			{
				return provider;
			}
		}

		throw new NetShareInvalidProtocolException(pt);
	}

	protected I mount(NetShareTarget target, NetShareMountControl control, String type) throws NetShareInvalidPlatformException, NetShareInvalidProtocolException
	{
		// The provider is chosen by the target path's protocol, not by any type argument.
		NetShareProvider<I, P> provider = getProvider(target.getPath().getProtocol());
		if (isDebug())
		{
			logWithPath("[MOUNT] netShare", target.getPath(), type);
		}

		return provider.mountEntry(context, target, control);
	}

	protected boolean unmount(I entry, String type, boolean reuseEntry) throws NetShareException
	{
		// This is reached when unmountEntry found no tracked entry equal to its argument.
		if (entry == null)
		{
			return false;
		}

		// The entry decides, given reuseEntry, whether it may be released; a refusal is logged
		// only in debug mode.
		if (!entry.canUnmount(reuseEntry))
		{
			if (isDebug())
			{
				logWithPath("[SKIP-UMOUNT] netShare", entry.path, type);
			}

			return false;
		}

		NetShareProvider<I, P> provider = getProvider(entry.path.getProtocol());
		if (isDebug())
		{
			logWithPath("[UMOUNT] netShare", entry.path, type);
		}

		return provider.unmountEntry(context, entry);
	}

	public NetSharePath createPath(NetShareConstants$Protocol pt, String path, boolean isAvailableForUI)
	{
		if (path == null)
		{
			return null;
		}

		try
		{
			// Any failure, including an unknown or null protocol, yields null instead of an
			// exception.
			return getProvider(pt).createPath(path, isAvailableForUI);
		}
		catch (Throwable t)
		{
			return null;
		}
	}

	/**
	 * The path as the first provider that can parse it reads it, whatever its protocol; null if
	 * none can.
	 */
	public NetSharePath createPath(String path, boolean isAvailableForUI)
	{
		if (path == null)
		{
			return null;
		}

		// Each provider's createPath returns null for text it cannot parse, so the loop moves on
		// to the next provider.
		for (NetShareProvider<I, P> provider : providers)
		{
			NetSharePath result = provider.createPath(path, isAvailableForUI);
			if (result != null)
			{
				return result;
			}
		}

		return null;
	}

	public boolean isValidPath(String path)
	{
		if (path == null)
		{
			return false;
		}

		for (NetShareProvider<I, P> provider : providers)
		{
			// Parses with the UI flag off; the result is only checked for null.
			NetSharePath result = provider.createPath(path, false);
			if (result != null)
			{
				return true;
			}
		}

		return false;
	}

	public boolean canCreatePath(NetShareConstants$Protocol pt, String path)
	{
		return (createPath(pt, path, false) != null);
	}

	public NetShareTarget resolveTarget(BackupSet bset, String path)
	{
		NetworkResource nr = null;
		// Null is returned when there is no set, or when the set has no network resource related
		// to the path.
		if (bset != null)
		{
			nr = bset.getNetworkSourceSettings().findRelatedNetworkResource(path);
		}

		if (nr == null)
		{
			return null;
		}

		// An unknown protocol value leads getProvider to throw, which createTargetFromSet turns
		// into null.
		NetShareConstants$Protocol pt = NetShareConstants$Protocol.getInstanceByValue(nr.getProtocol());

		return createTargetFromSet(bset, pt, path);
	}

	public NetShareTarget createTargetFromSet(BackupSet bset, NetShareConstants$Protocol pt, String path)
	{
		try
		{
			return getProvider(pt).createTargetFromSet(path, bset);
		}
		catch (Throwable t)
		{
			return null;
		}
	}

	public NetShareTarget createTarget(NetShareConstants$Protocol pt, String path, NetShareCredentials creds, String separatorChar)
	{
		try
		{
			return getProvider(pt).createTarget(path, creds, separatorChar);
		}
		catch (Throwable t)
		{
			return null;
		}
	}

	/**
	 * Returns null without a network resource; otherwise the target for its path with the set's
	 * credentials.
	 */
	public NetShareTarget mountResource(BackupSet bset, NetworkResource nr)
	{
		if (nr == null)
		{
			return null;
		}

		// The protocol comes from the resource, and the path is the resource's own path, not one
		// the caller passes.
		NetShareConstants$Protocol pt = NetShareConstants$Protocol.getInstanceByValue(nr.getProtocol());

		return createTargetFromSet(bset, pt, nr.getPath());
	}

	/**
	 * Unlike createTarget, this throws when the protocol is unknown or the path cannot be parsed.
	 */
	public NetShareTarget requireResource(NetShareConstants$Protocol pt, String path, NetShareCredentials creds, String separatorChar)
			throws NetShareInvalidPathException, NetShareInvalidProtocolException
	{
		// Throws first when no provider serves pt, so pt is non-null when its name is used below.
		NetShareProvider<I, P> provider = getProvider(pt);
		if (provider.createPath(path, false) == null)
		{
			throw new NetShareInvalidPathException(null, "Invalid path '" + path + "' (" + pt.name() + ")");
		}

		return provider.createTarget(path, creds, separatorChar);
	}

	/**
	 * Returns the withPath copy of the first entry in the list that matches, not the entry itself;
	 * the match is not added to the tracked mounts.
	 */
	public I findEntry(NetSharePath path, NetShareAccessMode accessMode, List<I> inEntries)
	{
		// inEntries must not be null; no tracked mount list is passed to matches here.
		for (I e : inEntries)
		{
			if (e.matches(path, accessMode, null))
			{
				return e.withPath(path);
			}
		}

		return null;
	}

	public I verifyEntry(NetShareTarget target, NetShareMountControl control, String type) throws IOException
	{
		if (target == null)
		{
			return null;
		}

		// Either reuses a matching mount or creates and tracks a new one; findOrMount throws
		// instead of returning null when a target is given.
		I entry = mountEntry(target, control, type);
		if (entry == null)
		{
			throw new NetShareInvalidPathException(target, "Invalid path '" + target.getPath().getDisplayPath() + "' (" + target.getPath().getProtocol().name() + ")");
		}
		else
		{
			try
			{
				// control is non-null here because findOrMount rejects a null control before
				// mounting.
				String root = entry.resolvePath(control.getAccessMode());
				File rootDir = new File(root);

				boolean isDirExists = FileUtil.exists(rootDir);
				if (!isDirExists)
				{
					throw new NetShareInvalidPathException(target, "Path '" + root + " not exist " + "' (" + target.getPath().getProtocol().name() + ")");
				}

				if (isDebug())
				{
					logWithPath("[VERIFY] netShare Pass", target.getPath(), type);
				}
			}
			finally
			{
				// Runs even when the root check throws, so a mount made only to verify the path is
				// released; unmountEntry acts only on a tracked entry that canUnmount(false)
				// allows.
				unmountEntry(entry, type, false);
			}
		}

		return entry;
	}

	public I mountEntry(NetShareTarget target, NetShareMountControl control, String type) throws IOException
	{
		return findOrMount(target, control, type, null);
	}

	public I findOrMount(NetShareTarget target, NetShareMountControl control, String type, List<I> inEntries) throws IOException
	{
		if (target == null)
		{
			return null;
		}

		if (control == null)
		{
			// A null target returns null above, but a null control is an error because the access
			// mode is needed for matching.
			throw new IOException("NetShareMountControl is NULL");
		}

		// a newly mounted entry is also added to the given list
		List<I> entries = inEntries;
		// With no list given, a copy of getEntries is scanned, so the addition made to it after
		// mounting is discarded.
		if (entries == null)
		{
			entries = new LinkedList<I>(getEntries());
		}

		I entry = null;
		NetShareAccessMode accessMode = control.getAccessMode();

		for (I e : entries)
		{
			// The tracked mounts are passed so that matches can take this util's own mounts into
			// account.
			boolean isExist = e.matches(target.getPath(), accessMode, this.entries);

			if (isExist)
			{
				// A match is returned as a withPath copy and is not added to the tracked list, so
				// unmountEntry finds it only if it equals a tracked entry.
				entry = e.withPath(target.getPath());
				break;
			}
		}

		if (entry != null)
		{
			if (isDebug())
			{
				logWithPath("[MOUNT-ED] netShare", target.getPath(), type);
			}

			return entry;
		}
		else
		{
			// Provider errors propagate unchanged; a provider that returns null is turned into an
			// IOException.
			entry = mount(target, control, type);
			if (entry == null)
			{
				throw new IOException("No NetShareEntry is returned");
			}

			// The new mount is recorded in the tracked list and in the caller's list, so later
			// findOrMount calls on that list can reuse it.
			this.entries.add(entry);
			entries.add(entry);
		}

		return entry;
	}

	public boolean unmountEntry(NetShareEntry<?> target, String type, boolean reuseEntry) throws NetShareException
	{
		if (target == null)
		{
			return false;
		}

		I result = null;
		// Uses the entries' equals, so a copy such as a withPath result can locate the tracked
		// original.
		for (I entry : this.entries)
		{
			if (entry.equals(target))
			{
				result = entry;
				break;
			}
		}

		boolean unmounted = (result != null);
		// Non-short-circuit: unmount runs even when result is null and returns false. So an
		// untracked target gives false, and a tracked one is removed only when the provider
		// reports success.
		unmounted &= unmount(result, type, reuseEntry);
		if (unmounted)
		{
			this.entries.remove(result);
		}

		return unmounted;
	}

	// static

	private static NetShareUtil<? extends NetShareEntry<?>, ?> createDefaultUtil()
	{
		// Windows is tried first; Linux is used only when no NAS util is present. Any other
		// platform, or any exception, produces an UnsupportedNetShareUtil carrying the cause.
		try
		{
			// WindowsFileUtil
			{
				WindowsFileUtil winUtil = SystemUtil.getWindowsUtil();
				if (winUtil != null)
				{
					return new WinNetShareUtil(winUtil);
				}
			}

			// NasUtil
			{
				if (SystemUtil.getNasUtil() == null)
				{
					NixUtil util = SystemUtil.getNixUtil();
					if (util instanceof LinuxUtil)
					{
						return new LinuxNetShareUtil((LinuxUtil) util);
					}
				}
			}

			// Caught just below, so the reason is kept as the cause inside
			// UnsupportedNetShareUtil.
			throw new IOException("Un-supported OS");
		}
		catch (Throwable t)
		{
			return new UnsupportedNetShareUtil(t);
		}
	}

	public static synchronized NetShareUtil<? extends NetShareEntry<?>, ?> getInstance()
	{
		// The first call decides for the whole process; an unsupported result is cached too and
		// never retried.
		if (instance == null)
		{
			instance = createDefaultUtil();
		}

		return instance;
	}

	public static NetShareUtil<? extends NetShareEntry<?>, ?> createForOs(NetShareConstants$OS os)
	{
		// Utils built here get a null platform helper. Linux construction failures become an
		// unsupported util, and a null os throws NullPointerException at os.name().
		if (os == NetShareConstants$OS.Win)
		{
			return new WinNetShareUtil(null);
		}
		else if (os == NetShareConstants$OS.Linux)
		{
			try
			{
				return new LinuxNetShareUtil(null);
			}
			catch (Throwable t)
			{
				return new UnsupportedNetShareUtil(t);
			}
		}
		else
		{
			return new UnsupportedNetShareUtil(new IOException("Un-supported OS " + os.name()));
		}
	}
}

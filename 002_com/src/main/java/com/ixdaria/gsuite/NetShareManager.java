/*
 * Coordinates every net-share provider on one platform and records which shares this process has
 * mounted. A platform-specific subclass is chosen once by the factory and shared through
 * getInstance; it supplies the providers, one task and the rules for which backup-set types are
 * supported. A mount first looks for a reusable entry among those already mounted or reported by
 * the providers. Only when none matches does it ask the provider for the location's protocol to
 * mount, and it records the result in the shared mounted list. Unmounting removes an entry from
 * that list only when the entry itself and its provider both report success.
 */
package com.ixdaria.gsuite;

import com.ixdaria.obx.util.netshare.NetShareConstants$Protocol;
import com.ixdaria.aua.NetShareCredentials;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.PlatformUtils;
import com.ixdaria.afc.util.WindowsUtil;
import com.ixdaria.ani.util.nix.LinuxUtil;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.NetworkResource;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public abstract class NetShareManager implements NetShareDebug
	{
		/**
		 * Lazily created by getInstance; it is never reset once set.
		 */
		private static NetShareManager instance = null;

		/**
		 * Entries mounted through this manager, in mount order; mountOrReuse adds to it and
		 * unmount removes from it.
		 */
		private final List mounted = new LinkedList();

		private final NetShareProvider[] providers;
		private final NetShareTask task;

		protected NetShareManager(NetShareProvider[] providers, NetShareTask task)
			{
				this.providers = providers;
				this.task = task;
			}

		protected boolean isDebug()
			{
				return NetShareDebug.debugEnabled;
			}

		protected void log(String text)
			{
				NetShareDebug.printLine("[" + getLogTag() + "] " + text);
			}

		protected void logOperation(String operation, NetShareLocation2 path, String stage)
			{
				log(operation + " (" + stage + ") '" + path.getPath() + "' @root = '" + path.getRoot() + "'");
			}

		abstract protected String getLogTag();

		abstract public boolean supports(String bsetType, NetShareUsage usage);

		/**
		 * A null or empty type is treated as "All_Bset_Type". Local is listed first except for
		 * "ProxmoxVE". Provider types follow only when supports() allows them, with duplicates
		 * dropped because several protocols may map to the same BackupSetType.
		 */
		public List listBackupTypes(String bsetType, NetShareUsage usage)
			{
				if (bsetType == null || "".equals(bsetType))
					{
						bsetType = "All_Bset_Type";
					}

				boolean isLocal = true;
				List supportedTypes = new LinkedList();

				if ("ProxmoxVE".equals(bsetType))
					{
						isLocal = false;
					}

				if (isLocal)
					{
						supportedTypes.add(BackupSetType.Local);
					}

				if (supports(bsetType, usage))
					{
						for (NetShareProvider provider : providers)
							{
								BackupSetType type = BackupSetType.forProtocol(provider.getProtocol());

								if (!supportedTypes.contains(type))
									{
										supportedTypes.add(type);
									}
							}
					}

				return supportedTypes;
			}

		/**
		 * Combines this manager's own mounts with the entries each provider reports through the
		 * task, deduplicated with NetShareEntry.equals. Own mounts come first. Providers are not
		 * queried when there is no task.
		 */
		public List listEntries() throws InvalidPlatformException
			{
				List entries = new LinkedList();

				entries.addAll(this.mounted);

				if (this.task != null)
					{
						for (NetShareProvider provider : this.providers)
							{
								for (NetShareEntry e : (List<NetShareEntry>) provider.listEntries(this.task))
									{
										if (! entries.contains(e))
											{
											    entries.add(e);
											}
									}
							}
					}

				return entries;
			}

		/**
		 * Matches protocols by identity, so the first provider with that exact enum constant wins;
		 * a null or unmatched protocol throws InvalidProtocolException.
		 */
		private NetShareProvider providerFor(NetShareConstants$Protocol protocol) throws InvalidProtocolException
			{
				if (protocol == null)
					{
						throw new InvalidProtocolException(protocol);
					}

				for (NetShareProvider provider : this.providers)
					{
						if (protocol == provider.getProtocol())
							{
								return provider;
							}
					}

				throw new InvalidProtocolException(protocol);
			}

		protected NetShareEntry mountNew(NetShareLocation netSharePath, MountControl control, String location) throws IOException
			{
				NetShareProvider provider = providerFor(netSharePath.getSharePath().getProtocol());

				if (isDebug())
					{
						logOperation("[MOUNT] netShare", netSharePath.getSharePath(), location);
					}

			    return provider.mount(this.task, netSharePath, control);
			}

		/**
		 * The entry's own unmount decides whether the provider-level unmount runs. When the entry
		 * declines, for example because it is not the one to release the share, false is returned
		 * and the provider is never called.
		 */
		protected boolean unmountEntry(NetShareEntry entry, String location, boolean isDestShare) throws NetShareException
			{
				if (entry == null)
					{
						return false;
					}

				if (!entry.unmount(isDestShare))
				    {
						if (isDebug())
							{
								logOperation("[SKIP-UMOUNT] netShare", entry.location, location);
							}

						return false;
				    }

				NetShareProvider provider = providerFor(entry.location.getProtocol());

				if (isDebug())
					{
						logOperation("[UMOUNT] netShare", entry.location, location);
					}

				return provider.unmount(this.task, entry);
			}

		/**
		 * Uses the protocol recorded on the backup set's related network resource; a null set or
		 * no matching resource yields null.
		 */
		public NetShareLocation findLocation(BackupSet bset, String path)
			{
				NetworkResource resource = (bset != null ? bset.getNetworkSourceSettings().findRelatedNetworkResource(path) : null);

				if (resource != null)
					{
						return locate(bset, NetShareConstants$Protocol.fromProtocol(resource.getProtocol()), path);
					}

				return null;
			}

		/**
		 * Every failure, including an unknown protocol, is turned into a null result.
		 */
		public NetShareLocation locate(BackupSet bset, NetShareConstants$Protocol protocol, String path)
			{
				try
					{
						NetShareProvider provider = providerFor(protocol);

						return provider.findLocation(path, bset);
					}
				catch (Throwable e)
					{
						return null;
					}
			}

		public NetShareLocation createLocation(NetShareConstants$Protocol protocol, String path, NetShareCredentials credentials, String options)
			{
				try
					{
						NetShareProvider provider = providerFor(protocol);

						return provider.createLocation(path, credentials, options);
					}
				catch (Throwable e)
					{
						return null;
					}

			}

		/**
		 * Mounts, or reuses, the location and checks that the path resolved for the control's mode
		 * exists on disk. The finally block then calls unmount on the entry whether the check
		 * passed or threw. A null location gives null, and a mount that yields no entry raises
		 * NetSharePathException.
		 */
		public NetShareEntry mountVerified(NetShareLocation netSharePath, MountControl control, String location) throws IOException
			{
				if (netSharePath == null)
					{
						return null;
					}

				NetShareEntry entry = mount(netSharePath, control, location);

				if (entry == null)
					{
						throw new NetSharePathException(netSharePath, "Invalid path '" + netSharePath.getSharePath().getPath() + "' (" + netSharePath.getSharePath().getProtocol().name() + ")");
					}

				try
					{
						String path = entry.resolvePath(control.getMode());

						if (!FileUtil.exists(new File(path)))
							{
							    throw new NetSharePathException(netSharePath, "Path '" + path + " not exist ' (" + netSharePath.getSharePath().getProtocol().name() + ")");
							}

						if (isDebug())
							{
								logOperation("[VERIFY] netShare Pass", netSharePath.getSharePath(), location);
							}
					}
				finally
					{
						unmount(entry, location, false);
					}

				return entry;
			}

		public NetShareEntry mount(NetShareLocation netSharePath, MountControl control, String location) throws IOException
			{
				return mountOrReuse(netSharePath, control, location, null);
			}

		/**
		 * Callers mounting several locations can pass one shared entries list so that each call
		 * sees the earlier results without listing again. The list receives the new entry, as does
		 * the mounted list. A null control is an error, and a null location returns null.
		 */
		public NetShareEntry mountOrReuse(NetShareLocation netSharePath, MountControl control, String location, List entries) throws IOException
			{
				if (netSharePath == null)
					{
						return null;
					}

				if (control == null)
					{
						throw new IOException("NetShareMountControl is NULL");
					}

				if (entries == null)
					{
						entries = new LinkedList(listEntries());
				    }

				NetShareEntry match = null;
				NetShareMode mode = control.getMode();

				for (NetShareEntry e : (List<NetShareEntry>) entries)
					{
						if (e.matches(netSharePath.getSharePath(), mode, this.mounted))
							{
								// The reused entry is re-bound to the requested location through
								// forLocation, not returned as stored.
								match = e.forLocation(netSharePath.getSharePath());

								break;
							}
					}

				if (match != null)
					{
						if (isDebug())
							{
								logOperation("[MOUNT-ED] netShare", netSharePath.getSharePath(), location);
							}

						return match;
					}

				NetShareEntry entry = mountNew(netSharePath, control, location);

				if (entry == null)
					{
						throw new IOException("No NetShareEntry is returned");
					}

				this.mounted.add(entry);

				entries.add(entry);

				return entry;
			}

		public boolean unmount(NetShareEntry entry, String location, boolean isDestShare) throws NetShareException
			{
				if (entry == null)
					{
						return false;
					}

				NetShareEntry match = null;

				for (NetShareEntry e : (List<NetShareEntry>) this.mounted)
					{
						if (e.equals(entry))
							{
								match = e;

								break;
							}
					}

				// The non-short-circuit & still calls unmountEntry when no match exists, which
				// returns false for null. The mounted list is therefore changed only after a
				// confirmed unmount.
				boolean unmount = (match != null) & unmountEntry(match, location, isDestShare);

				if (unmount)
					{
						this.mounted.remove(match);
					}

				return unmount;
			}

		// Factory
		private static NetShareManager create()
			{
				// Windows is checked first. Linux is used only when no Mac utility exists and the
				// Unix utility is a LinuxUtil. Anything else, or any exception during detection,
				// produces an UnsupportedNetShareUtil holding the cause.
				try
					{
						WindowsUtil winUtil = PlatformUtils.getWindowsUtil();

						if (winUtil != null)
							{
								return new WindowsNetShareManager(winUtil);
							}
						else if (PlatformUtils.getMacUtil() == null)
							{
								NixUtil nixUtil = PlatformUtils.getNixUtil();

								if (nixUtil instanceof LinuxUtil)
									{
										return new LinuxNetShareManager((LinuxUtil) nixUtil);
									}
							}

						throw new IOException("Un-supported OS");
					}
				catch (Throwable e)
					{
						return new UnsupportedNetShareUtil(e);
					}
			}

		/**
		 * Synchronized so that concurrent first calls create only one instance.
		 */
		public synchronized static NetShareManager getInstance()
			{
				if (instance == null)
					{
						instance = create();
					}

				return instance;
			}
	}

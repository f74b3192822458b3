/*
 * Exposes Linux CIFS shares to the net-share layer. It parses "//host/root/share" paths and builds
 * CifsLocation objects, with credentials and options taken from a backup set's network settings or
 * from the caller. Mount, unmount and listing calls arrive through the overridden NetShareProvider
 * hooks, which cast the generic task and entry to the Linux types and pass them to the matching
 * ...With helper. Those helpers hand the work to the LinuxCifsTask, or throw
 * InvalidPlatformException when the task is null. Location lookups return null, not an exception,
 * when the path does not parse or no resource matches.
 */
package com.ixdaria.gsuite;

import com.ixdaria.obx.util.netshare.NetShareConstants$Protocol;
import com.ixdaria.aua.NetShareCredentials;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.Credentials;
import com.ixdaria.obx.cxp.cloud.NetworkResource;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;

import java.io.IOException;
import java.util.List;

public class LinuxCifsProvider extends NetShareProvider
	{
		protected LinuxCifsProvider()
			{
				super(NetShareConstants$Protocol.LinuxCIFS);
			}

		/**
		 * The onWin flag is passed through unchanged to the parsed location.
		 */
		public NetShareLocation2 openLocation(String path, boolean onWin)
			{
				return parseLocation(path, onWin);
			}

		protected List listEntriesFrom(LinuxCifsTask task) throws InvalidPlatformException
			{
				// A null task is reported as InvalidPlatformException rather than answered with an
				// empty list.
				if (task != null)
					{
						return task.listEntries(this);
					}

				throw new InvalidPlatformException();
			}

		/**
		 * Returns null for a null backup set, for a path with no related network resource, or for
		 * a path that does not parse; otherwise the location carries that resource's options.
		 */
		public NetShareLocation findLocation(String path, BackupSet bset)
			{
				if (bset == null)
					{
						return null;
					}

				NetworkSourceSettings networkSourceSettings = bset.getNetworkSourceSettings();
				NetworkResource resource = networkSourceSettings.findRelatedNetworkResource(path);

				if (resource == null)
					{
						return null;
				    }

				// NoCredentials is the default and is replaced only when the backup set stores
				// credentials for the matched resource.
				NetShareCredentials credentials = new NoCredentials();
				Credentials settingsCredentials = networkSourceSettings.getCredentials(resource);

				if (settingsCredentials != null)
				    {
						credentials = new UserCredentials(settingsCredentials.getUser(), settingsCredentials.getPassword());
					}

				// Locations built from backup-set settings are always parsed with onWin false.
				NetShareLocation2 netShareLocation = openLocation(path, false);

				if (netShareLocation == null)
					{
						return null;
					}

				return new CifsLocation(netShareLocation, credentials, resource.getOptions());
			}

		/**
		 * Unlike findLocation, this takes credentials and options from the caller and reads no
		 * backup-set settings.
		 */
		public NetShareLocation createLocation(String path, NetShareCredentials credentials, String options)
			{
				NetShareLocation2 netShareLocation = openLocation(path, false);

				if (netShareLocation == null)
					{
						return null;
					}

				return new CifsLocation(netShareLocation, credentials, options);
			}

		protected MountedEntry mountWith(LinuxCifsTask task, NetShareLocation netSharePath, MountControl control) throws IOException
			{
				if (task != null)
					{
						return task.mount(netSharePath, control);
					}

				throw new InvalidPlatformException();
			}

		protected boolean unmountWith(LinuxCifsTask task, MountedEntry entry) throws NetShareException
			{
				if (task != null)
					{
						return task.unmount(entry);
					}

				throw new InvalidPlatformException();
			}

		// Splits "//host/root/share" into host, root and share parts
		public static NetShareLocation2 parseLocation(String path, boolean onWin)
			{
				if (path == null)
					{
						return null;
					}

				final String pathSign = "//";
				final String hostSign = "/";

				if (!path.startsWith(pathSign))
					{
						return null;
					}

				// Trace for "//host/root/share/sub": the first "/" at or after index 2 is at 6, so
				// the host is "host"; the next "/" after that is at 11, so the root is "/root" and
				// the share is "/share/sub".
				int endOfPathSeq = path.indexOf(hostSign, pathSign.length());

				// "//host" alone has no root separator and is rejected.
				if (endOfPathSeq == -1)
					{
						return null;
					}

				int endOfHost = path.indexOf(hostSign, endOfPathSeq + hostSign.length());
				String sHost = path.substring(pathSign.length(), endOfPathSeq);

				String sRoot, sShare;

				if (endOfHost == -1)
					{
						// With no slash after the root, as in "//host/root", the root runs to the
						// end and the share name is empty.
						sRoot = path.substring(endOfPathSeq);
						sShare = "";
					}
				else
					{
						sRoot = path.substring(endOfPathSeq, endOfHost);
						sShare = path.substring(endOfHost);
					}

				return new ParsedCifsLocation(NetShareConstants$Protocol.LinuxCIFS, path, pathSign, sHost, sRoot, sShare, onWin);
			}
		
		@Override
		protected boolean unmount(NetShareTask task, NetShareEntry entry) throws NetShareException
			{
				return unmountWith((LinuxCifsTask)task, (MountedEntry)entry);
			}
		
		@Override
		protected NetShareEntry mount(NetShareTask task, NetShareLocation netSharePath, MountControl control) throws IOException
			{
				return mountWith((LinuxCifsTask) task, netSharePath, control);
			}

		@Override
		protected List listEntries(NetShareTask task) throws InvalidPlatformException
			{
				return listEntriesFrom((LinuxCifsTask)task);
			}
	}

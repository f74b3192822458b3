/*
 * Base for a mounted, or mountable, network share. It binds a parsed location to credentials,
 * options and a local mount path. Subclasses decide path resolution, reuse matching, unmounting
 * and equality; NetShareManager relies on equals for deduplication and for finding its own mounts.
 */
package com.ixdaria.gsuite;

import com.ixdaria.aua.NetShareCredentials;
import java.util.List;

public abstract class NetShareEntry implements NetShareDebug
	{

		protected final NetShareLocation2 location;
		protected final NetShareCredentials credentials;

		protected final String options, mountPath;

		public NetShareEntry(NetShareLocation2 location, NetShareCredentials credentials, String options, String mountPath)
			{
				this.location = location;
				this.credentials = credentials;
				// Null options and mount path are normalized to empty strings, so subclasses never
				// see null for either.
				this.options = (options != null ? options : "");
				this.mountPath = (mountPath != null ? mountPath : "");
			}

		abstract public String resolvePath(NetShareMode mode);

		/**
		 * The entries list passed by NetShareManager is its own list of mounted entries.
		 */
		abstract protected boolean matches(NetShareLocation2 location, NetShareMode mode, List entries);

		abstract protected boolean unmount(boolean force);

		@Override
		abstract public boolean equals(Object obj);

		/**
		 * Used when an existing entry is reused for a different requested location.
		 */
		abstract public NetShareEntry forLocation(NetShareLocation2 location);

		@Override
		public String toString()
			{
				return "Path '" + location.getPath() + "' " + credentials.toString();
			}
	}

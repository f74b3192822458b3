/*
 * Base for per-protocol share handlers. Each instance serves one fixed protocol, which
 * NetShareManager compares by identity when routing a location to a provider. Subclasses build
 * locations from backup-set settings or explicit values, and they mount, unmount and list entries
 * through the platform task passed in.
 */
package com.ixdaria.gsuite;

import com.ixdaria.obx.util.netshare.NetShareConstants$Protocol;
import com.ixdaria.aua.NetShareCredentials;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.IOException;
import java.util.List;

public abstract class NetShareProvider implements NetShareDebug
	{
		protected final NetShareConstants$Protocol protocol;

		protected NetShareProvider(NetShareConstants$Protocol protocol)
			{
				this.protocol = protocol;
			}

		public NetShareConstants$Protocol getProtocol()
			{
				return this.protocol;
			}

		abstract protected List listEntries(NetShareTask task) throws InvalidPlatformException;

		/**
		 * Implementations may return null when no location can be built for the path.
		 */
		abstract public NetShareLocation findLocation(String path, BackupSet bset);

		abstract public NetShareLocation createLocation(String path, NetShareCredentials credentials, String options);

		abstract protected NetShareEntry mount(NetShareTask task, NetShareLocation netSharePath, MountControl control) throws IOException;

		abstract protected boolean unmount(NetShareTask task, NetShareEntry entry) throws NetShareException;
	}

/*
 * Protocol-tagged description of a share path split into host, root and share name, with a helper
 * that resolves a host to an address.
 */
package com.ixdaria.gsuite;

import com.ixdaria.obx.util.netshare.NetShareConstants$Protocol;
import java.net.InetAddress;

public abstract class NetShareLocation2 implements NetShareDebug
	{
		protected final NetShareConstants$Protocol protocol;

		protected NetShareLocation2(NetShareConstants$Protocol protocol)
			{
				this.protocol = protocol;
			}

		public NetShareConstants$Protocol getProtocol()
			{
				return this.protocol;
			}

		abstract public String getHost();

		abstract public String getRoot();

		abstract public String getShareName();

		abstract public String getPath();

		/**
		 * Returns the resolved IP address only when the host answers within 60 seconds, and the
		 * original name otherwise. Lookup or reachability failures also return the name, so the
		 * call may block for up to a minute.
		 */
		protected String resolveHost(String host)
			{
				String hostName = host;

				try
					{
						InetAddress addr = InetAddress.getByName(host);

						hostName = addr.isReachable(60000) ? addr.getHostAddress() : host;
					}
				catch (Throwable e)
					{
						// Do nothing
					}

				return hostName;
			}
	}

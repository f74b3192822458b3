/*
 * Network-share location for Linux CIFS that can turn the SMB version stored in its label into a
 * mount option. The label is parsed as SmbVersion JSON. Versions 3.0, 2.0 and 1.0 map to
 * "vers=3.0", "vers=2.0" and "vers=1.0"; any other version yields null, so no version option is
 * added.
 */
package com.ixdaria.gsuite;

import com.ixdaria.aua.NetShareCredentials;
import com.ixdaria.obx.util.netshare.NetShareConstants$LinuxCIFSVersion;

public class CifsLocation extends NetShareLocation
	{
		public CifsLocation(NetShareLocation2 netSharePath, NetShareCredentials credentials, String options)
			{
				super(netSharePath, credentials, options);
			}

		public String getVersionOption()
			{
				SmbVersion ver = SmbVersion.fromJson(getLabel());

				if (ver == null)
					{
						return null;
					}

				if (ver.version == NetShareConstants$LinuxCIFSVersion.V30)
					{
						return "vers=3.0";
					}
				else if (ver.version == NetShareConstants$LinuxCIFSVersion.V20)
					{
						return "vers=2.0";
					}
				else if (ver.version == NetShareConstants$LinuxCIFSVersion.V10)
					{
						return "vers=1.0";
					}

				return null;
			}
	}

/*
 * A CIFS mount target that turns the version stored as JSON in its mount name into a mount option.
 */
package com.ixdaria.obx.util.netshare.linux;

import com.ixdaria.obx.util.netshare.NetShareConstants$LinuxCIFSVersion;
import com.ixdaria.obx.util.netshare.NetShareCredentials;
import com.ixdaria.obx.util.netshare.NetSharePath;
import com.ixdaria.obx.util.netshare.NetShareTarget;

public class LinuxCifsNetShareConfig extends NetShareTarget
{
	public LinuxCifsNetShareConfig(NetSharePath path, NetShareCredentials credentials, String options)
	{
		super(path, credentials, options);
	}

	public String getVersionOption()
	{
		// Returns "vers=3.0", "vers=2.0" or "vers=1.0" for those versions; returns null when the
		// JSON doesn't parse or holds another version, and then the mount adds no version option.
		LinuxCifsVersionInfo cmd = LinuxCifsVersionInfo.fromJson(getMountName());
		if (cmd == null) return null;
		if (cmd.version == NetShareConstants$LinuxCIFSVersion.V30) return "vers=3.0";
		if (cmd.version == NetShareConstants$LinuxCIFSVersion.V20) return "vers=2.0";
		if (cmd.version == NetShareConstants$LinuxCIFSVersion.V10) return "vers=1.0";
		return null;
	}
}

/*
 * A Linux CIFS mount request whose options string holds the JSON written by LinuxCifsVersionInfo.
 */
package com.ixdaria.obx.util.netshare.linux;

import com.ixdaria.obx.util.netshare.MountCredential;
import com.ixdaria.obx.util.netshare.MountRequest;
import com.ixdaria.obx.util.netshare.NetShareConstants$LinuxCIFSVersion;
import com.ixdaria.obx.util.netshare.SharePath;

public class LinuxMountRequest extends MountRequest
{

	public LinuxMountRequest(SharePath sharePath, MountCredential credential, String options)
	{
		super(sharePath, credential, options);
	}

	/**
	 * Turns the stored protocol version into a vers= mount option. Any version other than the
	 * three listed gives null, which means no version option.
	 */
	public String getVersionOption()
	{
		LinuxCifsVersionInfo info = LinuxCifsVersionInfo.fromJson(getOptions());
		if (info == null)
		{
			return null;
		}
		else if (info.version == NetShareConstants$LinuxCIFSVersion.V30)
		{
			return "vers=3.0";
		}
		else if (info.version == NetShareConstants$LinuxCIFSVersion.V20)
		{
			return "vers=2.0";
		}
		else if (info.version == NetShareConstants$LinuxCIFSVersion.V10)
		{
			return "vers=1.0";
		}
		return null;
	}

}

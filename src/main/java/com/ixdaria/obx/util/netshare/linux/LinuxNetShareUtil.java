/*
 * Builds the Linux network-share utility with the single CIFS provider and a manager suited to the
 * detected distribution. A null LinuxUtil gives no manager, and the provider methods then throw
 * NetShareInvalidPlatformException.
 */
package com.ixdaria.obx.util.netshare.linux;

import com.ixdaria.ani.util.nix.LinuxUtil;
import com.ixdaria.obx.util.netshare.NetShareConstants$BSetSettings;
import com.ixdaria.obx.util.netshare.NetShareUtil;

public class LinuxNetShareUtil extends NetShareUtil<LinuxCifsMountPoint,LinuxNetShareManager>
{
	public LinuxNetShareUtil(LinuxUtil cmd)
	{
		super(new LinuxCifsNetShare[]{new LinuxCifsNetShare()}, createManager(cmd));
	}

	@Override
	protected String getUtilName() { return "LinuxNetShareUtil"; }

	@Override
	public boolean isSupported(String path, NetShareConstants$BSetSettings bSetSettings)
	{
		// Network shares are supported only as a backup destination, whatever the path is.
		return bSetSettings == NetShareConstants$BSetSettings.Destination;
	}

	private static LinuxNetShareManager createManager(LinuxUtil util)
	{
		if (util == null) return null;
		// Debian-family systems get the manager that can install with apt-get; other systems get
		// the base manager, which can't install.
		if (LinuxDistro.detectFamily() == LinuxDistro.Family.DEBIAN) return new LinuxDebianNetShareManager(util);
		return new LinuxNetShareManager(util);
	}
}

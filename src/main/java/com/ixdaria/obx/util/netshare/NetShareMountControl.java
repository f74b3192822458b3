package com.ixdaria.obx.util.netshare;

/**
 * Written from its callers because no file in the tree holds it (its 002 copy is gsuite.MountControl):
 * pairs the access mode used for matching and path resolution with the mount check mode.
 */
public class NetShareMountControl
{
	protected final NetShareAccessMode accessMode;
	protected final NetShareMountControl$ValidateMode mode;

	public NetShareMountControl(NetShareAccessMode accessMode, NetShareMountControl$ValidateMode mode)
	{
		this.accessMode = accessMode;
		this.mode = mode;
	}

	public NetShareAccessMode getAccessMode()
	{
		return accessMode;
	}

	public NetShareMountControl$ValidateMode getMode()
	{
		return mode;
	}
}

package com.ixdaria.obx.util.netshare;

/**
 * Written from its callers because no file in the tree holds it; constants and order as its 002 copy
 * gsuite.MountCheckMode: how much checking of the native mount utility happens before a mount.
 */
public enum NetShareMountControl$ValidateMode
{
	None,
	CheckNativeMountUtilOnly,
	CheckAndInstallNativeMountUtil
}

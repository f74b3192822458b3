/*
 * Levels of native mount-utility checking that MountControl carries into a mount.
 */
package com.ixdaria.gsuite;

public enum MountCheckMode
	{
		None,
		CheckNativeMountUtilOnly,
		CheckAndInstallNativeMountUtil
	}

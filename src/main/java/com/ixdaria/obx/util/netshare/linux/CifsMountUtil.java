/*
 * Describes CIFS: kernel module cifs, binary mount.cifs, package cifs-utils.
 */
package com.ixdaria.obx.util.netshare.linux;

public class CifsMountUtil extends NativeMountUtil
{
	public CifsMountUtil()
	{
		super("CIFS", "cifs", "mount.cifs", "cifs-utils");
	}
}

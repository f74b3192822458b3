/*
 * Maps one source disk to a target disk with a storage disk format, rendered either for arguments
 * or for logs.
 */
package com.ixdaria.obx.core.restore.pve;

import com.ixdaria.afc.pve.api.constant.PveApiStorageDiskFormat;

public class VmDiskSpec
{
	/**
	 * Package-visible because DiskGroup keys its specs by it.
	 */
	final String source;
	private final String target;
	private final PveApiStorageDiskFormat format;

	public VmDiskSpec(String sSource, String sTarget, PveApiStorageDiskFormat oFormat)
	{
		this.source = sSource;
		this.target = sTarget;
		this.format = oFormat;
	}
	
	/**
	 * A null format makes both renderings throw NullPointerException.
	 */
	public String toArgString(String sSeparator)
	{
		return source + sSeparator + target + sSeparator + format.name();
	}
	
	@Override
	public String toString()
	{
		return "'" + source + "','" + target + "','" + format.name() + "'";
	}
}

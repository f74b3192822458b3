package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.constant.PveApiStorageDiskFormat;

import org.json.JSONObject;

/**
 * Disk image information parsed from the block-graph JSON by {@link PveQmpBlockImageChain}.
*/
public class DiskImageInfo
	{
	// Package-private fields populated by PveQmpBlockImageChain.
	String resolvedFileName;
	/**
	 * These fields are left unset until loadDiskInfo fills them; rawFileName may still be a
	 * "json:" string, while resolvedFileName is a plain path.
	 */
	String rawFileName;
	PveApiStorageDiskFormat format;
	long virtualSize;
	JSONObject imageJson;

	public String getResolvedFileName() { return resolvedFileName; }
	public PveApiStorageDiskFormat getFormat() { return format; }
	public long getVirtualSize() { return virtualSize; }
	}

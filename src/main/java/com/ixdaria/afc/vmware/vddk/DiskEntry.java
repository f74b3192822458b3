/*
 * Records one connected VM: its owning manager, its native handle wrapper, its read-only flag, and
 * its open disk handles keyed by disk path in the order they were opened.
 */
package com.ixdaria.afc.vmware.vddk;

import java.util.LinkedHashMap;
import java.util.Map;

public class DiskEntry
{

	final VddkDiskManager manager;

	public final NativeHandle vmHandle;

	Map disks;

	public final boolean readOnly;

	DiskEntry(VddkDiskManager m, long vmmhandle, boolean isReadOnly)
	{
		this.manager = m;
		this.disks = new LinkedHashMap();
		this.vmHandle = new NativeHandle(vmmhandle);
		this.readOnly = isReadOnly;
	}

}

/*
 * Records the delta disk format of a disk backing that has a parent, for flat version 2 and SE
 * sparse backings, in a JSON object. The constructor fills that object; toString renders it, and
 * the two getters read single keys back out of it. Any other backing type, or a backing without a
 * parent, leaves the JSON null, so toString and both getters return "". A missing or empty format
 * is stored as redoLogFormat, and the variant key is written only when the format is redo log.
 */
package com.ixdaria.afc.vmware.attrib;

import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualDiskDeltaDiskFormat;
import com.vmware.vim25.VirtualDiskDeltaDiskFormatVariant;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualDiskSeSparseBackingInfo;

import org.json.JSONObject;

/**
 * Delta disk format details of a disk backing that has a parent disk, kept as JSON.
 */
public class DeltaDiskInfo
{

	/**
	 * Stays null when there is no delta information; every reader checks for null before use.
	 */
	private JSONObject json = null;

	public DeltaDiskInfo(VirtualDeviceBackingInfo backingInfo)
	{
		if (backingInfo instanceof VirtualDiskFlatVer2BackingInfo)
		{
			boolean hasParent = ((VirtualDiskFlatVer2BackingInfo) backingInfo).getParent() != null;
			// Without a parent no JSON is created, so the object renders as an empty string.
			if (!hasParent) return;
			json = new JSONObject();

			String val = ((VirtualDiskFlatVer2BackingInfo) backingInfo).getDeltaDiskFormat();
			// A null or empty format is recorded as redoLogFormat, so the "deltaDiskFormat" key is
			// present whenever json exists.
			if (val == null || "".equals(val))
			{
				val = VirtualDiskDeltaDiskFormat.redoLogFormat.name();
			}
			json.put("deltaDiskFormat", val);
			// The variant is stored only for redo log; any other format leaves out the key, and
			// getDeltaDiskFormatVariant2 then returns "".
			if (VirtualDiskDeltaDiskFormat.redoLogFormat.name().equals(val))
			{
				val = ((VirtualDiskFlatVer2BackingInfo) backingInfo).getDeltaDiskFormatVariant();
				if (val == null || "".equals(val))
				{
					val = VirtualDiskDeltaDiskFormatVariant.vmfsSparseVariant.name();
				}
				json.put("deltaDiskFormatVariant", val);
			}
		}
		else if (backingInfo instanceof VirtualDiskSeSparseBackingInfo)
		{
			boolean hasParent = ((VirtualDiskSeSparseBackingInfo) backingInfo).getParent() != null;
			if (!hasParent) return;
			json = new JSONObject();

			String val = ((VirtualDiskSeSparseBackingInfo) backingInfo).getDeltaDiskFormat();
			if (val == null || "".equals(val))
			{
				val = VirtualDiskDeltaDiskFormat.redoLogFormat.name();
			}
			json.put("deltaDiskFormat", val);
			if (VirtualDiskDeltaDiskFormat.redoLogFormat.name().equals(val))
			{
				// The SE sparse backing's own variant is not read; redo log here always gets
				// vmfsSparseVariant.
				json.put("deltaDiskFormatVariant", VirtualDiskDeltaDiskFormatVariant.vmfsSparseVariant.name());
			}
		}
	}

	public String getDeltaDiskFormat2()
	{
		String deltaDiskFormat = "";
		if (json != null)
		{
			try
			{
				deltaDiskFormat = json.getString("deltaDiskFormat");
			}
			catch (Throwable t)
			{
				//ignore
			}
		}
		return deltaDiskFormat;
	}

	public String getDeltaDiskFormatVariant2()
	{
		String deltaDiskFormatVariant = "";
		if (json != null)
		{
			// getString throws when the key is absent, and the catch turns that into the ""
			// default.
			try
			{
				deltaDiskFormatVariant = json.getString("deltaDiskFormatVariant");
			}
			catch (Throwable t)
			{
				//ignore
			}
		}
		return deltaDiskFormatVariant;
	}

	@Override
	public String toString()
	{
		// VmVirtualDisk stores this text as its backingInfo, so a backing with no delta
		// information gives "".
		return json != null ?
				json.toString() :
				"";
	}
}

/*
 * Reads the delta-disk format from a virtual disk backing and, for the redo-log format, also its
 * variant, then renders them as a JSON string. Only flat version 2 and SE sparse backings that
 * have a parent disk set the fields. Any other backing, or one with no parent, leaves both as
 * empty strings, which toString then omits.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualDiskDeltaDiskFormat;
import com.vmware.vim25.VirtualDiskDeltaDiskFormatVariant;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualDiskSeSparseBackingInfo;

import org.json.JSONObject;

/**
 * <b>DeltaDiskInfo</b> class used to parse the information of virtual disk file backing.
 * 
 *
 */
public class DeltaDiskInfo
{
	/**
	 * Creates an instance of <b>DeltaDiskInfo</b> from a given <b>VirtualDeviceBackingInfo</b>
	 * 
	 * @param backingInfo
	 */
	public DeltaDiskInfo( VirtualDeviceBackingInfo backingInfo )
	{
		if ( backingInfo instanceof VirtualDiskFlatVer2BackingInfo )
		{
			// get parent disk
			VirtualDiskFlatVer2BackingInfo v2 = ( VirtualDiskFlatVer2BackingInfo )backingInfo;
			// A backing with no parent is not a delta disk, so both fields keep their empty
			// defaults.
			if ( v2.getParent() == null )
			{
				return;
			}
			else
			{
				//get disk format
				String format = v2.getDeltaDiskFormat();
				// A missing or empty format falls back to redoLogFormat, which also sends it into
				// the variant lookup below.
				if ( format == null || "".equals( format ) )
					format = VirtualDiskDeltaDiskFormat.redoLogFormat.name();
				deltaDiskFormat = format;

				// get disk format variant
				if ( VirtualDiskDeltaDiskFormat.redoLogFormat.name().equals( format ) )
				{
					String formatVariant = v2.getDeltaDiskFormatVariant();
					// For example, a redo-log disk that reports no variant records
					// vmfsSparseVariant.
					if ( formatVariant == null || "".equals( formatVariant ) )
						formatVariant = VirtualDiskDeltaDiskFormatVariant.vmfsSparseVariant.name();
					deltaDiskFormatVariant = formatVariant;
				}
			}
		}
		else if ( backingInfo instanceof VirtualDiskSeSparseBackingInfo )
		{
			// get parent disk
			VirtualDiskSeSparseBackingInfo v3 = ( VirtualDiskSeSparseBackingInfo )backingInfo;
			if ( v3.getParent() == null )
			{
				return;
			}
			else
			{
				//get disk format
				String format = v3.getDeltaDiskFormat();
				if ( format == null || "".equals( format ) )
					format = VirtualDiskDeltaDiskFormat.redoLogFormat.name();
				deltaDiskFormat = format;

				// get disk format variant
				if ( VirtualDiskDeltaDiskFormat.redoLogFormat.name().equals( format ) )
				{
					// SE sparse backings read no variant, so the redo-log format always records
					// vmfsSparseVariant here.
					deltaDiskFormatVariant = VirtualDiskDeltaDiskFormatVariant.vmfsSparseVariant.name();
				}
			}
		}
	}

	@Override
	public String toString()
	{
		JSONObject json = new JSONObject();
		// Empty fields are skipped, so a non-delta disk prints as {}.
		if ( ! "".equals( deltaDiskFormat ) )
			json.put( "deltaDiskFormat", deltaDiskFormat );
		if ( ! "".equals( deltaDiskFormatVariant ) )
			json.put( "deltaDiskFormatVariant", deltaDiskFormatVariant );
		return json.toString();
	}

	/**
	 * An empty string means unset, and toString tests for it rather than for null.
	 */
	private String deltaDiskFormat = "";
	private String deltaDiskFormatVariant = "";
}

/*
 * Wraps one fdisk partition row keyed by lowercased column name; an ESP here means a BIOS boot or
 * EFI System type, or a "*" boot flag.
 */
package com.ixdaria.sharepoint;

import org.json.JSONObject;

public class PartitionInfo
{
	JSONObject attrs;
	
	PartitionInfo()
	{
		attrs = new JSONObject();
	}      
	
	public String getType()
	{
		return attrs.optString("type", null);
	}
	
	private String getBootFlag()
	{
		return attrs.optString("boot", null);
	}
	
	public boolean isBootable()
	{
		String flag = getBootFlag();
		
		if (flag != null && "*".equals(flag))
		{
			return true;
		}
		
		return false;
	}
	
	public boolean isEsp()
	{
		String type = getType();
		
		if (type != null)
		{
			if ("BIOS boot".equalsIgnoreCase(type)
				|| "EFI System".equalsIgnoreCase(type)
				)
			{
				return true;
			}
		}
		
		return isBootable();
	}
	
	public long getStart()
	{
		// A missing value yields -1, while a non-numeric one makes Long.parseLong throw.
		return Long.parseLong(attrs.optString("start", "-1"));
	}
	
	public long getEnd()
	{
		return Long.parseLong(attrs.optString("end", "-1"));
	}
	
	public long getSize()
	{
		long start = getStart();
		long end = getEnd();
		
		if (start >= 0 && end >= start)
		{
			// Sectors are inclusive, so start 2048 and end 4095 give 2048; missing or inverted
			// bounds give 0.
			return end - start + 1;
			
		}
		else
		{
			return 0L;
		}
	}
}

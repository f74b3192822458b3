/*
 * Parses one row of column-list output, made of KEY='value' pairs joined by " | ", into a field
 * map read by the LVM2_* getters, which return null for absent keys.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class LvmEntry
{
	protected Map fields = new HashMap();
	
	protected LvmEntry(String input)
	{
		String[] pairs = StringUtil.split(input, " | ");
	
		for (int i = 0; i < pairs.length; i++)
		{
			int p = pairs[i] != null ? pairs[i].indexOf("=") : -1;
			
			if (p >= 0)
			{
				String key = pairs[i].substring(0, p).trim();
				String value = pairs[i].substring(p + 1).trim();
				
				// Strip surrounding single quotes
				p = value.indexOf("'");
				// For example, LVM2_VG_NAME='vg0' yields vg0: the text after the first quote up to
				// the last one is kept, and a value without quotes is kept whole.
				if (p >= 0)
				{
					value = value.substring(p + 1).trim();
					
					p = value.lastIndexOf("'");
					
					if (p >= 0)
					{
						value = value.substring(0, p).trim();
					}
				}
				
				fields.put(key, value);
			}
		}
	}
	
	public String getVgName()
	{
		return (String)fields.get("LVM2_VG_NAME");
	}
	
	public String getPvName()
	{
		return (String)fields.get("LVM2_PV_NAME");
	}
	
	public String getLvName()
	{
		return (String)fields.get("LVM2_LV_NAME");
	}
	
	public String getLvDmPath()
	{
		return (String)fields.get("LVM2_LV_DM_PATH");
	}
	
	public String getLvPath()
	{
		return (String)fields.get("LVM2_LV_PATH");
	}
	
	public String getLvAttr()
	{
		return (String)fields.get("LVM2_LV_ATTR");
	}
	
}

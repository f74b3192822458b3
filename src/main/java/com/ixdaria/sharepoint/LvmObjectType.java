/*
 * Lists object types, each tied to a short prefix that is joined to names by an underscore, with
 * helpers to add, recognise and remove that prefix.
 */
package com.ixdaria.sharepoint;

public enum LvmObjectType
{
	VOLUME_GROUPS("vgs"),
	ROOT_VOLUME_GROUP("rvg"),
	VOLUME_GROUP("vg"),
	DISK("dk"),
	PHYSICAL_PARTITION("pp"),
	LOGICAL_PARTITION("lp"),
	INFO_FILE("if"),
	UNKNOWN("xx");
	
	public static LvmObjectType[] allTypes()
	{
		LvmObjectType[] allTypes = LvmObjectType.values().clone();
		return allTypes;
	}
	
	private final String sPrefix;
	
	private LvmObjectType(String sPrefix)
	{
		this.sPrefix = sPrefix;
	}

	public String getPrefix()
	{
		return this.sPrefix;
	}
	
	public String prefixed(String name)
	{
		return LvmObjectType.prefix(name, this);
	}

	public static LvmObjectType fromPrefixedName(String name)
	{
		int index = name.indexOf("_");
		// At least one character must come before the first underscore: "vg_data" gives
		// VOLUME_GROUP, while "_data", "data" or "zz_data" give UNKNOWN.
		if (index > 0)
		{
			String prefix = name.substring(0, index);
			LvmObjectType ret;
			for (LvmObjectType ele: LvmObjectType.allTypes())
			{
				if (ele.getPrefix().equals(prefix))
				{
					ret = ele;
					return ret;
				}
				
			}	
		}		
		return UNKNOWN;
	}

	private static String prefix(String name, LvmObjectType type)
	{
		return type.getPrefix() + "_" + name;
	}
	
	public static String stripPrefix(String prefixedName)
	{
		int index = prefixedName.indexOf("_");
		// Cuts up to and including the first underscore even at position 0, so "_data" becomes
		// "data"; a name without one is returned unchanged.
		if (index >= 0)
		{
			return prefixedName.substring(index + 1);
		}
		return prefixedName;
	}

}

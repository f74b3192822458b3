/*
 * Maps item kinds to short codes and writes a code into a name either as a prefix joined by an
 * underscore or as a suffix after a dot. For example, LIST turns "report" into "lt_report" and
 * "report.lt". fromPrefixedCode reads the code back from the text before the first underscore, and
 * stripPrefix removes that text.
 */
package com.ixdaria.sharepoint;

public enum ItemTypeCode
{
	SITE("si", false),
	FIELD("sf", false),
	CONTENT_TYPE("sc", false),
	LIST("lt", false),
	LIST_FIELDS("lf", false),
	LIST_CONTENT_TYPES("lc", false),
	LIST_SETTINGS("ls", false),
	LIST_FORMS("lm", false),
	/**
	 * Only LIST_FILE_ITEM and PACKER carry a true packer flag.
	 */
	LIST_FILE_ITEM("lfi", true),
	LIST_FOLDER_ITEM("ldi", false),
	
	WORKFLOW_V2010("wf10", false),
	WORKFLOW_V2013("wf13", false),
	
	PEOPLE_AND_GROUP_SETTINGS("pgs", false),

	PERMISSION_SETTING("ps", false),
	GROUP_SETTING("gs", false),
	NAVIGATION_NODE("nn", false),
	CURRENT_THEME("ct", false),
	
	GROUP_MANAGED_METADATA("gmmd", false),
	TERMSET_MANAGED_METADATA("tsmmd", false),
	TERM_MANAGED_METADATA("tmmd", false),

	EXTERNAL_CONTENT_TYPES("ect", false),
	PACKER("packer", true), 
	
	UNKNOWN("00", false),
	
	LIST_FILE_ITEM_VERSION("lfiv", false);
	
	/**
	 * Returns a copy of all enumeration elements as array to prevent modification
	 * @return an array of all {@link ItemTypeCode} elements
	 */
	public static ItemTypeCode[] getAll()
	{
		return values().clone();
	}
	
	private final String code;
	private final boolean packer;
	
	ItemTypeCode(String code, boolean packer)
	{
		this.code = code;
		this.packer = packer;
	}
	
	public String getCode()
	{
		return this.code;
	}
	
	public boolean isPacker()
	{
		return this.packer;
	}
	
	public String prefixWithCode(String name)
	{
		return prefixWithTypeCode(name, this);
	}
	
	public String appendCode(String name)
	{
		return appendTypeCode(name, this);
	}

	public static ItemTypeCode fromPrefixedCode(String name)
	{
		int index = name.indexOf("_");
		
		// No underscore (index -1) or a leading one (index 0) leaves no code to read, so "report"
		// and "_lt" both give UNKNOWN.
		if (index <= 0)
		{
			return UNKNOWN;
		}
		
		// Only the text up to the first underscore is compared, so "lt_a_b" yields LIST; an
		// unmatched prefix such as "xx" falls through to UNKNOWN.
		String prefix = name.substring(0, index);
		
		for (ItemTypeCode typeCode : ItemTypeCode.getAll())
		{
			if (typeCode.getCode().equals(prefix))
			{
				return typeCode;
			}
		}
		
		return UNKNOWN;
	}
	
	private static String appendTypeCode(String name, ItemTypeCode typeCode)
	{
		return name + "." + typeCode.getCode();
	}
	
	private static String prefixWithTypeCode(String name, ItemTypeCode typeCode)
	{
		return typeCode.getCode() + "_" + name;
	}
	
	public static String stripPrefix(String prefixedName)
	{
		int pos = prefixedName.indexOf("_");
		
		// Unlike fromPrefixedCode, this drops everything through the first underscore whether or
		// not the prefix is a known code. A leading underscore is removed too, so "_x" becomes
		// "x".
		if (pos >= 0)
		{
			return prefixedName.substring(pos + 1);
		}
		else
		{
			return prefixedName;
		}
	}
}

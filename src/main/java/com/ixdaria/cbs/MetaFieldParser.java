package com.ixdaria.cbs;

import com.ixdaria.afc.util.StringUtil;

public class MetaFieldParser 
{	
	/**
	 * The first "|" field starting with the prefix wins, and its value after the prefix is
	 * returned. E.g. "type=db|tblsname=USERS" gives "db" for "type=". Null, empty or no match
	 * gives null.
	 */
	private static String extractField(String metaString,String fieldPrefix)
	{
		if (metaString == null || "".equals(metaString))
		{
			return null;
		}
		String []strArray = StringUtil.split(metaString, "|");
		if (strArray == null)
		{
			return null;
		}
		for (String one : strArray)
		{
			if (one.startsWith(fieldPrefix))
			{
				return StringUtil.lTrim(one,fieldPrefix);
			}
		}
		return null;
	}
	/*
	 * metaString: fields separated by "|"
	 * the field prefix is "tblsname="
	 */
	public static String getTableName(String metaString)
	{
		return extractField(metaString,"tblsname=");
	}
	
	/*
	 * metaString: fields separated by "|"
	 * the field prefix is "path="
	 */
	public static String getFilePath(String metaString)
	{
		return extractField(metaString,"path=");
	}
	
	/*
	 * metaString: fields separated by "|"
	 * the field prefix is "type="
	 */
	public static String getType(String metaString)
	{
		return extractField(metaString,"type=");
	}
}

/*
 * Reads fields from a pipe-separated spec string. A spec counts as a VDDK file spec when it starts
 * with vddkFile=, and getKeySpec returns the text after key= in the first matching part, or an
 * empty string.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.StringUtil;

/**
 * Read necessary parameter from the vddk file spec
 */
public class VddkSpecParser
{
	private static String getSpecValue(String spec, String prefix)
	{
		String[] parts = StringUtil.split(spec, "|");
		if (parts != null)
		{
			for (String part : parts)
			{
				if (part.startsWith(prefix))
				{
					return StringUtil.lTrim(part, prefix);
				}
			}
		}
		return "";
	}
	
	public static boolean isVddkFileSpec(String spec)
	{
		return spec.startsWith("vddkFile=");
	}

	public static String getKeySpec(String spec)
	{
		return getSpecValue(spec, "key=");
	}
	
}

/*
 * Case-insensitive helpers that pull GUIDs and tagged or enclosed fragments out of markup text.
 * When a marker is missing, the extractors throw a plain Exception that names it.
 */
package com.renronor.share;

public class TextUtil 
{

	public static String extractGuid(String s)
	{
		if (s != null) 
		{
			// Example: "{ab-12}" gives "ab-12", and "Guid(ab-12)" also gives "ab-12" through the
			// prefix check; other input comes back unchanged.
			if (s.startsWith("{") && s.endsWith("}"))
			{
				return s.substring(1, s.length() - 1);
			}
			
			String guidPrefix = "guid(";
			String guidSuffix = ")";
			int i = indexOfIgnoreCase(s, guidPrefix);
			// The first ")" in the whole string is used, so a ")" before "guid(" makes j not
			// greater than i, and the input is returned as is.
			int j = indexOfIgnoreCase(s, guidSuffix);
			if (i >= 0 && j > i)
			{
				return s.substring(i + guidPrefix.length(), j);
			}
		}
		return s;
	}
	
	private static int indexOfIgnoreCase(String s, String target)
	{
		return s.toLowerCase().indexOf(target.toLowerCase());
	}

	private static int indexOfIgnoreCaseFrom(String s, String target, int from)
	{
		return s.toLowerCase().indexOf(target.toLowerCase(), from);
	}
	
	private static int lastIndexOfIgnoreCase(String s, String target)
	{
		return s.toLowerCase().lastIndexOf(target.toLowerCase());
	}

	public static String extractBetweenTags(String[] tagSequence, String tagEnd, String source) throws Exception
	{
		int i;
		int j;
		String ss = source;
		// Each start tag is searched after the previous one; e.g. tags {"<a","<b"}, end "</b" and
		// source "x<a><b>hi</b>" cut to "><b>hi</b>", then ">hi</b>", and return ">hi".
		for (int k = 0; k < tagSequence.length; k++)
		{
			i = indexOfIgnoreCase(ss, tagSequence[k]);
			if (i < 0)
			{
				throw new Exception("Fail to locate start tag " + tagSequence[k] + " from " + source);
			}
			ss = ss.substring(i + tagSequence[k].length());
		}
		j = indexOfIgnoreCase(ss, tagEnd);
		if (j < 0 )
		{
			throw new Exception("Fail to locate end tag " + tagEnd + " from " + source);
		}
		return ss.substring(0, j);
	}

	public static String extractEnclosed(String indicatorInner, String indicatorLeft, String indicatorRight, String source) throws Exception
	{
		int i;
		int j;
		String ssLeft;
		String ssInner;
		String ssRight;
		i = indexOfIgnoreCase(source, indicatorLeft);
		if (i < 0)
		{
			throw new Exception("Fail to locate \"" + indicatorLeft + "\"");
		}
		// Finds the first inner marker after the first left marker, then the last left marker
		// before it and the first right marker after it, keeping both markers; e.g. "<td", "key",
		// "</td>" on "<td>a</td><td>key</td>" give "<td>key</td>".
		j = indexOfIgnoreCaseFrom(source, indicatorInner, i);
		if (j <= 0 )
		{
			throw new Exception("Fail to locate \"" + indicatorInner + "\"");
		}
		ssLeft = source.substring(0, j);
		ssRight = source.substring(j);
		i = lastIndexOfIgnoreCase(ssLeft, indicatorLeft);
		if (i < 0)
		{
			throw new Exception("Fail to locate \"" + indicatorLeft + "\"");
		}
		ssLeft = ssLeft.substring(i);
		j = indexOfIgnoreCase(ssRight, indicatorRight);
		if (j < 0)
		{
			throw new Exception("Fail to locate \"" + indicatorRight + "\"");
		}
		ssRight = ssRight.substring(0, j + indicatorRight.length());
		ssInner = ssLeft + ssRight;
		return ssInner;
	}
}

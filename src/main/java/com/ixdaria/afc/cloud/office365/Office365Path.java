package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.util.StringUtil;

/**
 * An Office 365 cloud path split into its "/" segments, e.g. "Office 365/Users/a@b/Outlook/Mail"
 * gives {"Office 365", "Users", "a@b", "Outlook", "Mail"}. Empty pieces are dropped, so the root
 * path "" has no segments. segments and parts are the same array under the two names the callers
 * use.
 */
public class Office365Path
{
	public final String[] segments;

	public final String[] parts;

	public Office365Path(String path)
	{
		this.segments = StringUtil.splitTokens(path, "/");
		this.parts = this.segments;
	}

	/**
	 * The segments joined by "/".
	 */
	public String getPath()
	{
		return StringUtil.merge(segments, "/");
	}

	/**
	 * The segment at iIndex of the path; throws ArrayIndexOutOfBoundsException when the path has
	 * fewer segments.
	 */
	public static String getSegment(String path, int iIndex)
	{
		return new Office365Path(path).segments[iIndex];
	}

	@Override
	public String toString()
	{
		return getPath();
	}
}

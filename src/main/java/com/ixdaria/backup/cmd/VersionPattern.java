/*
 * Parses a version string into four parts, with missing parts left as x, and compares patterns
 * either through VersionUtil compatibility or part by part in isNewerThan. The constructor first
 * normalizes the text to dot-separated parts padded to four, then parseParts splits off the
 * fields.
 */
package com.ixdaria.backup.cmd;

import java.util.StringTokenizer;

import com.ixdaria.ani.util.VersionUtil;

public class VersionPattern
{
	private String first = "x";
	private String second = "x";
	private String third = "x";
	private String fourth = "x";

	public VersionPattern(String version)
	{
		parseParts(normalize(version));
	}

	public String toDottedString()
	{
		return this.first + "." + this.second + "." + this.third + "." + this.fourth;
	}

	/**
	 * Parts are joined with no separator, so 1.2.x.x gives 12xx.
	 */
	public String toKey()
	{
		return this.first + this.second + this.third + this.fourth;
	}

	public boolean differsFrom(VersionPattern vp)
	{
		// A null pattern is never reported as differing.
		return vp != null && !VersionUtil.isCompatible(vp.toDottedString(), this.toDottedString(), true, false);
	}

	public boolean matches(String version, boolean schannel)
	{
		return VersionUtil.isCompatible(version, this.toDottedString(), schannel, true);
	}

	/**
	 * Whether this version is later than the other, part by part from the first (the twin
	 * autoupdate.VersionNumber.isNewerThan); parts that are both numbers compare as numbers, so
	 * 10.0 is later than 9.9, others (e.g. "x") as text.
	 */
	public boolean isNewerThan(VersionPattern other)
	{
		String[] mine = { first, second, third, fourth };
		String[] theirs = { other.first, other.second, other.third, other.fourth };
		for (int i = 0; i < 4; i++)
		{
			int order;
			// A number against x falls back to text order, where digits sort before x, so 2 is not
			// newer than x.
			if (mine[i].matches("\\d+") && theirs[i].matches("\\d+"))
				order = new java.math.BigInteger(mine[i]).compareTo(new java.math.BigInteger(theirs[i]));
			else
				order = mine[i].compareTo(theirs[i]);
			if (order != 0)
				return order > 0;
		}
		return false;
	}

	private String normalize(String version)
	{
		if (version == null)
			return "";
		int i = 0;
		String ver = "";
		if (version.indexOf(".") == -1)
		{
			for (int j = 0; j < version.length() && j < 4; j++, i++)
			{
				ver += (j != 0 ? "." : "") + String.valueOf(version.charAt(j));
			}
		}
		else
		{
			// With dots, parts are lowercased and kept whole. StringTokenizer skips empty tokens,
			// so 1..2 gives 1.2.x.x, and parts past the fourth are kept.
			StringTokenizer tokenizer = new StringTokenizer(version.toLowerCase(), ".");
			while (tokenizer.hasMoreTokens())
			{
				ver += (i != 0 ? "." : "") + tokenizer.nextToken();
				i++;
			}
		}
		for (int j = i; j < 4; j++)
			ver += (j != 0 ? "." : "") + "x";
		return ver;
	}

	private void parseParts(String version)
	{
		// Only null input normalizes to empty, which leaves every part as x. A fifth or later part
		// stays joined to the fourth, so 1.2.3.4.5 gives 4.5 as the fourth part.
		if (!"".equals(version))
		{
			this.first = version.substring(0, version.indexOf("."));
			version = version.substring(version.indexOf(".") + 1);
			this.second = version.substring(0, version.indexOf("."));
			version = version.substring(version.indexOf(".") + 1);
			this.third = version.substring(0, version.indexOf("."));
			this.fourth = version.substring(version.indexOf(".") + 1);
		}
	}
}

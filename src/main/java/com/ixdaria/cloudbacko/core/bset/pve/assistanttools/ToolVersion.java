/*
 * Two-part tool version starting at START, which is 1.0. next raises the minor part up to 30 and
 * then rolls to the next major at minor 0, so 1.30 becomes 2.0. Past major 2 it returns null.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

public class ToolVersion
{
	public static ToolVersion START = new ToolVersion(1, 0);


	private final int major;
		public int getMajor() {return this.major;}

	private final int minor;
		public int getMinor() {return this.minor;}

	public ToolVersion(int major, int minor)
	{

		this.major = major;
		this.minor = minor;
	}

	public ToolVersion next()
	{

		int major = this.major;
		int minor = this.minor + 1;

		if(minor > 30)
		{
			major ++;
			minor = 0;
		}

		if(major > 2) return null;

		return new ToolVersion(major, minor);
	}
}

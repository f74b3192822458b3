/*
 * The "MappedOnly" mode; its work dir stays null unless a subclass sets it.
 */
package com.ixdaria.gsuite;

public class MappedOnlyMode extends NetShareMode implements HasWorkDir
{
	protected ShareWorkDir workDir;

	public ShareWorkDir getWorkDir()
	{
		return workDir;
	}

	@Override
	public String toString()
	{
		return "MappedOnly";
	}
}

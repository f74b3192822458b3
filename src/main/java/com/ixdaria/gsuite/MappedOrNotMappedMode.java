/*
 * The "MappedOrNotMapped" mode, which needs a work dir. The constructor throws IOException on
 * null, so getWorkDir never returns null.
 */
package com.ixdaria.gsuite;

import java.io.IOException;

public class MappedOrNotMappedMode extends NetShareMode implements HasWorkDir
{
	protected final ShareWorkDir workDir;

	public MappedOrNotMappedMode(ShareWorkDir workDir) throws IOException
	{
		if (workDir == null)
		{
			throw new IOException("NetShareConfigWorkDir is invalid");
		}

		this.workDir = workDir;
	}

	public ShareWorkDir getWorkDir()
	{
		return workDir;
	}

	@Override
	public String toString()
	{
		return "MappedOrNotMapped";
	}
}

/*
 * Wraps an existing file entry, keeping its path and type, together with a spool string.
 */
package com.ixdaria.cloudbacko.core.backup.tiberodb;

import com.ixdaria.obx.core.backup.tiberodb.TiberoFile;

/**
 * Tibero spool file.
 * 
 */
public class TiberoSpoolFile extends TiberoFile
{
	private String spool;

	protected TiberoSpoolFile(TiberoFile file, String spool)
	{
		super(file.getPath(), file.getType());
		this.spool = spool;
	}

	public String getSpool()
	{
		return spool;
	}

	@Override
	public boolean equals(Object obj)
	{
		// The spool string takes no part in equality, which rests on the base file.
		if (obj instanceof TiberoSpoolFile)
		{
			return super.equals(obj);
		}
		return false;
	}

	@Override
	public String toString()
	{
		return "[TiberoSpoolFile] Path=" + path + ", Spool=" + spool;
	}
}

package com.ixdaria.obx.util.netshare;

import java.io.IOException;

/**
 * Written from its callers because no file in the tree holds it: the access mode that mounts under
 * the given work dir (AbstractCommandInfo passes its NetShareWorkDir; the Linux manager needs a
 * NetShareLocalTarget). As its 002 copy gsuite.MappedOrNotMappedMode, a null work dir is rejected.
 */
public class NetShareWorkDirAdapter extends NetShareLocalTarget
{
	protected final NetShareWorkDir workDir;

	public NetShareWorkDirAdapter(NetShareWorkDir workDir) throws IOException
	{
		if (workDir == null)
		{
			throw new IOException("NetShareWorkDir is invalid");
		}
		this.workDir = workDir;
	}

	@Override
	public NetShareWorkDir getWorkDir()
	{
		return workDir;
	}

	@Override
	public String toString()
	{
		return "MappedOrNotMapped";
	}
}

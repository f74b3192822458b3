package com.ixdaria.sharepoint;

import java.io.IOException;

public abstract class TiberoHomeFinder
{
	/**
	 * Picks the finder for the running platform and throws on any other platform.
	 */
	public static TiberoHomeFinder getInstance()
	{
		if (SystemInfo.UNIX)
			return new TiberoUnixHomeFinder();
		if (SystemInfo.WINDOWS)
			return new TiberoWinHomeFinder();
		throw new RuntimeException("[TiberoCmdLineTool.TbrHomeFinder.getInstance] Un-supported platform");
	}

	protected abstract String findHome(boolean forced) throws IOException;

	/**
	 * Prefers the simulator root, then the home from the system property, and only then the
	 * platform search.
	 */
	public String getHome(boolean forced) throws IOException
	{
		if (TiberoUtil.simulator != null)
			return TiberoUtil.simulator.getCanonicalRoot();
		if (TiberoUtil.tiberoHome != null)
			return TiberoUtil.tiberoHome;

		return findHome(forced);
	}

	public abstract void setHome(String paramString);
}

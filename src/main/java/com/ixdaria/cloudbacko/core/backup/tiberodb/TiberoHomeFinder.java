/*
 * Locates the Tibero home. getInstance returns the Windows or Unix finder. getHome prefers the
 * simulator folder, then the home set as a system property, and only then asks the platform
 * finder, which may prompt when that is allowed.
 */
package com.ixdaria.cloudbacko.core.backup.tiberodb;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.cloudbacko.core.bset.tiberodb.os.win.TiberoWinHomeFinder;
import com.ixdaria.backup.cmd.TbrHomeFinder;

public abstract class TiberoHomeFinder
{
	public static TiberoHomeFinder getInstance()
	{
		if (SystemInfo.isWindows)
			return new TiberoWinHomeFinder();
		else if (SystemInfo.isUnix)
		{
			return new TbrHomeFinder();
		}
		else
		{
			throw new RuntimeException("[TiberoCmdLineTool.TbrHomeFinder.getInstance] Un-supported platform");
		}
	}

	public String getHome(boolean pPromptAllowed) throws Exception
	{
		// A simulator or a configured home skips the search, so pPromptAllowed has no effect in
		// those cases.
		if (TiberoSettings2.simulator != null)
			return TiberoSettings2.simulator.getCanonicalDir();
		if (TiberoSettings2.tiberoHome != null) {
			return TiberoSettings2.tiberoHome;
		}

		return findHome(pPromptAllowed);
	}

	protected abstract String findHome(boolean pPromptAllowed) throws Exception;

	public abstract void setHome(String pHome)
			throws Exception;
}

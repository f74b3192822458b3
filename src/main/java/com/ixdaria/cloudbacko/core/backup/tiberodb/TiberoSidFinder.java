/*
 * Lists Tibero instance names per platform. getSids asks for the current instances and may throw,
 * while getCachedSids returns the installed ones. When the simulator is configured, both use its
 * names instead, and both sort the list before returning it. hasSid and containsSid test
 * membership in the matching list.
 */
package com.ixdaria.cloudbacko.core.backup.tiberodb;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.cloudbacko.core.bset.tiberodb.os.win.TiberoWinServiceLister;
import com.ixdaria.backup.cmd.TbrInstanceLister;

import java.util.List;

public abstract class TiberoSidFinder
{
	public static TiberoSidFinder getInstance(String home)
	{
		if (SystemInfo.isWindows) {
			// The Windows lister takes no home, unlike the Unix one.
			return new TiberoWinServiceLister();
		}
		else if (SystemInfo.isUnix)
		{
			return new TbrInstanceLister(home);
		}
		else
		{
			throw new RuntimeException("[TiberoCmdLineTool.TbrSIDFinder.getInstance] Un-supported platform");
		}
	}

	protected abstract List<String> findSids() throws Exception;

	protected abstract List<String> findInstalledSids();

	public List<String> getSids()
			throws Exception
	{
		List names;
		if (TiberoSettings2.simulator != null)
			names = TiberoSimulator.getSimulatedDbNames();
		else {
			names = findSids();
		}
		TiberoSettings2.sortStrings(names);
		return names;
	}

	public List<String> getCachedSids()
	{
		List names;
		if (TiberoSettings2.simulator != null)
			names = TiberoSettings2.simulator.getRecoverableDbNames();
		else {
			names = findInstalledSids();
		}
		TiberoSettings2.sortStrings(names);
		return names;
	}

	public boolean hasSid(String pName) throws Exception
	{
		// Each check builds the list again; nothing is cached here.
		return getSids().contains(pName);
	}

	public boolean containsSid(String pName)
	{
		return getCachedSids().contains(pName);
	}
}

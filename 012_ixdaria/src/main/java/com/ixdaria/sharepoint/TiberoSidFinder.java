/*
 * Platform-specific discovery of Tibero SIDs. Both list methods take names from the simulator when
 * one exists, or else from the subclass, and sort them in place with nulls first. The lists must
 * therefore be mutable.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public abstract class TiberoSidFinder
{
	public static TiberoSidFinder getInstance(String homePath)
	{
		if (SystemInfo.UNIX)
			return new TiberoUnixSidFinder();
		if (SystemInfo.WINDOWS) {
			return new TiberoWinSidFinder(homePath);
		}
		throw new RuntimeException("[TiberoCmdLineTool.TbrSIDFinder.getInstance] Un-supported platform");
	}

	protected abstract List listAllSids();

	protected abstract List listActiveSids();

	public List getAllSids()
	{
		List sidList;
		if (TiberoUtil.simulator != null)
			sidList = TiberoSimulator.getDbNames();
		else
			sidList = listAllSids();
		TiberoUtil.sortStrings(sidList);
		return sidList;
	}

	public List getActiveSids()
	{
		List sidList;
		if (TiberoUtil.simulator != null)
			sidList = TiberoUtil.simulator.getStandbyDbNames();
		else
			sidList = listActiveSids();
		TiberoUtil.sortStrings(sidList);
		return sidList;
	}

	/**
	 * Fetches and sorts the full active list on each call.
	 */
	public boolean isActiveSid(String sid)
	{
		return getActiveSids().contains(sid);
	}
}

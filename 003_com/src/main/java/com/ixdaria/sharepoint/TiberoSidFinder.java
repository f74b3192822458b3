/*
 * Lists configured and running Tibero SIDs through a Windows or Linux subclass, or from the
 * simulator when it is set, logging each list through TiberoEnvironment.logSids before returning
 * it.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public abstract class TiberoSidFinder
{
	/**
	 * Only the Linux finder receives the home path; other platforms throw RuntimeException.
	 */
	public static TiberoSidFinder create( String home )
	{
		TiberoSidFinder res;

		if ( SystemInfo.isWindows )
		{
			res = new WinTbrServiceList();
		}
		else if ( SystemInfo.isLinux )
		{
			res = new LinuxTbrInstanceList( home );
		}
		else
		{
			throw new RuntimeException( "[TiberoCmdLineTool.TbrSIDFinder.getInstance] Un-supported platform" );
		}

		return res;
	}

	protected abstract List listConfiguredSids();

	protected abstract List listRunningSids();

	public List getAvailableSids()
	{
		List list = null;

		if ( TiberoEnvironment.simulator != null )
		{
			list = TiberoEnvironment.simulator.getSimulatedSids();
		}
		else
		{
			list = listConfiguredSids();
		}

		TiberoEnvironment.logSids( list );

		return list;
	}

	public List getRunningSids()
	{
		List list = null;

		if ( TiberoEnvironment.simulator != null )
		{
			list = TiberoEnvironment.simulator.getSimulatedRunningSids();
		}
		else
		{
			list = listRunningSids();
		}

		TiberoEnvironment.logSids( list );

		return list;
	}

	/**
	 * Builds the running list anew on each call and tests membership with equals.
	 */
	public boolean isSidRunning( String sid )
	{
		return getRunningSids().contains( sid );
	}

} // EOF TiberoCmdLineTool.TbrSIDFinder

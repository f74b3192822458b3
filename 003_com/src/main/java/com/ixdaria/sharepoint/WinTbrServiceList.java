/*
 * Lists SIDs on Windows from services whose names start with the Tibero_ prefix. Configured ones
 * come from sc queryex over all services, and running ones come from net start.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class WinTbrServiceList extends TiberoSidFinder
{
	public WinTbrServiceList()
	{
	}

	protected List listConfiguredSids()
	{
		List lRet = new LinkedList();

		String sServiceName = "SERVICE_NAME:".toUpperCase();
		String sServiceFlag = "Tibero_".toUpperCase();
		String[] commandLine = new String[] { "sc", "queryex", "type=service", "state=all" };

		int result = TiberoCommandRunner.execute(commandLine, null, null,
			new WinScServiceParser(this, sServiceName, sServiceFlag, lRet));

		// A failed command gives an empty list rather than whatever lines were parsed before it
		// failed.
		if (result != 0) {
			lRet.clear();
		}

		return lRet;
	}

	protected List listRunningSids()
	{
		List lRet = new LinkedList();

		String sServiceFlag = "Tibero_".toUpperCase();
		String[] commandLine = new String[] { "net", "start" };

		int result = TiberoCommandRunner.execute(commandLine, null, null,
			new WinNetStartParser(this, sServiceFlag, lRet));

		// Same rule as listConfiguredSids: any non-zero exit discards the matches.
		if (result != 0) {
			lRet.clear();
		}

		return lRet;
	}
}

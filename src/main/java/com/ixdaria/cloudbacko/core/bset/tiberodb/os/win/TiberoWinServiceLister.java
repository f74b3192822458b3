package com.ixdaria.cloudbacko.core.bset.tiberodb.os.win;

import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoCmdLineTool;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoSidFinder;
import com.ixdaria.backup.cmd.JobListenerAdapter;
import com.ixdaria.backup.cmd.LogMessage2;

import java.util.LinkedList;
import java.util.List;

/**
 * Finds Tibero SIDs from Windows service names that start with Tibero_, matched
 * case-insensitively.
 */
public class TiberoWinServiceLister extends TiberoSidFinder
{
	@Override
	protected List<String> findSids()
	{
		List<String> result = new LinkedList<String>();

		// Matches the SERVICE_NAME: field anywhere in a line; for "SERVICE_NAME: Tibero_db2" the
		// result is db2.
		final String label =  "SERVICE_NAME:".toUpperCase();

		final String prefix = "Tibero_".toUpperCase();

		// SERVICE_NAME: Tibero_db2
		//   DISPLAY_NAME: Tibero Service - db2
		//         TYPE               : 10  WIN32_OWN_PROCESS
		//         STATE              : 1  STOPPED
		//                                 (NOT_STOPPABLE, NOT_PAUSABLE, IGNORES_SHUTDOWN)
		//         WIN32_EXIT_CODE    : 0  (0x0)
		//         SERVICE_EXIT_CODE  : 0  (0x0)
		//         CHECKPOINT         : 0x0
		//         WAIT_HINT          : 0x0
		//         PID                : 0
		//         FLAGS              :

		if(0 != TiberoCmdLineTool.execute(new String[] {"sc", "queryex", "type=service", "state=all"}, null, null, new JobListenerAdapter()
		{
			@Override
			public void onOutput(LogMessage2 msg)
			{
				Object desc = msg.getValue();

				if (desc instanceof String)
				{
					String line = ((String)desc).trim();

					int pos = line.toUpperCase().indexOf(label);

					if (pos >= 0)
					{
						String serviceName = line.substring(pos + label.length()).trim();
						
						if (serviceName.toUpperCase().startsWith(prefix))
						{
							result.add(serviceName.substring(prefix.length()));
						}
					}
				}
			}
		}))
		{
			// command failed, return an empty list
			result.clear();
		}

		return result;
	}

	@Override
	protected List<String> findInstalledSids()
	{
		// net start lists only running services, so services that are installed but stopped are
		// not returned here.
		final List<String> result = new LinkedList<String>();

		final String prefix = "Tibero_".toUpperCase();

		/**
			These Windows Directory exist in installation on Windows
			Tibero_TR_PDB1
			Tibero_TR_PDB2
			Tibero_TR_PDB3
			Tibero_TR_PDB4
			------------------
			The Running Services are listed as follows:
			Tibero_TRSRV1

			However, net start is unable to list out
			Tibero_TR_PDB1
			Tibero_TR_PDB2
			Tibero_TR_PDB3
			Tibero_TR_PDB4

			Only list out Tibero_TRSRV1
		 */

		if (0 != TiberoCmdLineTool.execute(new String[] {"net", "start"}, null, null, new JobListenerAdapter()
		{
			@Override
			public void onOutput(LogMessage2 msg)
			{
				Object desc = msg.getValue();

				if (desc instanceof String)
				{
					String line = ((String) desc).trim();
					
					if (line.toUpperCase().startsWith(prefix.toUpperCase()))
					{
						// The prefix length is fixed at 7, so "TIBERO_TRSRV1" gives TRSRV1. Only
						// lines that begin with the prefix are considered.
						result.add(line.substring(prefix.length()));
					}
				}
			}
		}))
		{
			// command failed, return an empty list
			result.clear();
		}

		return result;
	}
}

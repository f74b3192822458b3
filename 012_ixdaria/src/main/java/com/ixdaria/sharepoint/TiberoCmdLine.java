/*
 * Runs a command through CmdLineRunner, with an optional listener registered only for this run;
 * the finally block unregisters it even if the run throws.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Arrays;

public class TiberoCmdLine
{
	public static int execute(String args[], String dir[], File path, CmdListener listener)
	{
		if (TiberoUtil.debug)
			System.out.println("[TiberoCmdLineTool.execute] " + Arrays.toString(args));

		CleanupHandler cleanup = new CleanupHandler();
		if (listener != null) {
			cleanup.register(listener);
		}
		try {
			return CmdLineRunner.run(args, dir, path, cleanup);
		} finally {
			if (listener != null)
				cleanup.unregister(listener);
		}
	}
}

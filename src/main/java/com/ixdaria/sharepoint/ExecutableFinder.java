/*
 * Locates an install folder by running find for an executable name from a start folder, the root
 * by default, and scanning its output lines. The first path that ends in the name and whose parent
 * folder is bin sets installDir; if no line matches, installDir stays null.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

class ExecutableFinder
{
	File installDir = null;

	ExecutableFinder(String executableName, String startDir) throws IOException, InterruptedException
	{
		if (startDir == null || "".equals(startDir))
			startDir = "/";

		String cmds[] = { "find", startDir, "-iname", executableName };

		ProcessResult processResult = runCommand(cmds, null, null, "ExecutableFinder ('" + executableName + "' - '" + startDir + "')");

		for (Iterator iterator = processResult.getOutput().iterator(); iterator.hasNext();)
		{
			String line = (String) iterator.next();

			// Case-insensitive suffix test. A line shorter than the name gives a negative offset,
			// which regionMatches treats as no match.
			if (line.regionMatches(true, line.length() - executableName.length(), executableName, 0, executableName.length()))
			{
				File file = new File(line.trim());
				File binDir = file.getParentFile();
				// Example: /opt/x/client/bin/tool gives /opt/x because the client level is
				// skipped, and /opt/x/bin/tool also gives /opt/x.
				if (binDir != null && "bin".equalsIgnoreCase(binDir.getName()))
				{
					File tiberoDir = binDir.getParentFile();
					if (tiberoDir != null && "client".equalsIgnoreCase(tiberoDir.getName()))
					{
						installDir = tiberoDir.getParentFile();
					} else
					{
						installDir = tiberoDir;
					}
					break;
				}
			}
		}
	}

	private static ProcessResult runCommand(String cmds[], String envp[], File workDir, String sProcessDesc) throws IOException, InterruptedException
	{
		return ProcessRunner.execute(cmds, envp, workDir, true);
	}
}

/*
 * Locates an install directory by running the Unix find command for a file name and walking up
 * from the first qualifying hit.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

class ExecutableFinder
{

	File installDir = null;

	ExecutableFinder(String pToFind, String pFromPath) throws IOException, InterruptedException
	{
		// A null or empty start path searches from the filesystem root.
		if(pFromPath == null || "".equals(pFromPath))
			pFromPath = "/";

		ProcessResult result = runProcess(new String[] { "find", pFromPath, "-iname", pToFind }, null, null, "ExecutableFinder (\'" + pToFind + "\' - \'" + pFromPath + "\')");
		Collection lines = (Collection) result.getOutputLines();
		String line;
		for(Iterator iterator = lines.iterator(); iterator.hasNext();)
		{
			line = (String)iterator.next();
			// Only the first hit whose parent folder is bin counts: /opt/app/client/bin/tool gives
			// /opt/app, and /opt/app/bin/tool also gives /opt/app; if no hit qualifies, installDir
			// stays null.
			if(line.endsWith(pToFind))
			{
				File file = (new File(line.trim())).getParentFile();
				if(file != null && "bin".equalsIgnoreCase(file.getName()))
				{
					file = file.getParentFile();
					if(file != null && "client".equalsIgnoreCase(file.getName()))
						file = file.getParentFile();
					installDir = file;
					break;
				}
			}
		}

	}

	private static ProcessResult runProcess(String[] cmds, String[] envs, File workingDir, String i18nActionMsg) throws IOException, InterruptedException
	{
		return CmdLineRunner.run(cmds, envs, workingDir, true);
	}
}

// Written for this build: the report/log folder helper of the 008 log classes; members taken from its callers.
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.SecurityUtil;

import java.io.File;

/**
 * Resolves a sub folder (such as "system" or "log") under a report or log folder. The 007 copies of
 * its callers do the same step with SecurityUtil.newFile: DeleteLogger (008 DeletionLog),
 * RestoreDrillLogger (008 RestoreDrillLog) and SystemLogWriter (008 SystemLog). The callers name it
 * four ways; all four are that one step.
 */
public class ReportFiles
{
	public static File getFolder(File dir, String name)
	{
		return SecurityUtil.newFile(dir, name);
	}

	public static File getDirectory(File dir, String name)
	{
		return getFolder(dir, name);
	}

	public static File getDir(File dir, String name)
	{
		return getFolder(dir, name);
	}

	public static File getSubDir(File dir, String name)
	{
		return getFolder(dir, name);
	}

	/** The IPC folder of a report task under a report or log folder: <dir>/ipc/<name>. */
	public static File getIpcFile(File dir, String name)
	{
		return SecurityUtil.newFile(getFolder(dir, "ipc"), name);
	}
}

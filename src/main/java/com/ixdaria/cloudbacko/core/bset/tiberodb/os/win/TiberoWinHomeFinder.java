/*
 * Finds the Tibero home on Windows from TB_HOME, and accepts it only if the directory exists and a
 * tbsql.exe tool path can be built from it. setHome builds all six tool paths for a given home and
 * keeps none of them, so its only effect is any exception a tool constructor throws.
 */
package com.ixdaria.cloudbacko.core.bset.tiberodb.os.win;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoHomeFinder;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoSettings2;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.obx.core.ObxResources;

import java.io.File;
import java.io.IOException;

public class TiberoWinHomeFinder extends TiberoHomeFinder
{
	@Override
	protected String findHome(boolean isComplexPath) throws Exception
	{
		// An unset variable gives null, and new File(null) then throws NullPointerException; the
		// catch below logs that failure and rethrows it like any other.
		String home = System.getenv("TB_HOME");

		try
		{
			if (!FileUtil.exists(new File(home)))
			{
				throw new IOException(ObxResources.resources.getMessage("BS_FILE_DOES_NOT_EXIST", home));
			}

			new TiberoWinSqlTool(home);

			return home;
		}
		catch (Exception ex)
		{
			if (TiberoSettings2.DEBUG)
			{
				System.out.println("[TiberoWinCmdLineTool.TbrHomeFinder.findTiberoHome] Invalid Tibero Home from ENV \"" + home + "\". Error=" + DebugLog.getExceptionDetail(ex, true));
			}

			throw ex;
		}
	}

	@Override
	public void setHome(String home) throws Exception
	{
		new TiberoWinSqlTool(home);
		new TiberoWinBootTool(home);
		new TiberoWinDownTool(home);
		new TiberoWinInstallTool(home);
		new TiberoWinUninstallTool(home);
		new TiberoWinGenTipTool(home);
	}
}

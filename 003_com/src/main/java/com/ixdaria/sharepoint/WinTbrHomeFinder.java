/*
 * Takes the database home on Windows from TB_HOME only, ignoring file. The home is accepted if the
 * directory exists and a WinTbsqlTool can be built for it; each call reads the environment again.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.IOException;

public class WinTbrHomeFinder extends TiberoHomeFinder
{
	protected String detectHome(boolean file) throws IOException
	{
		String sHome = System.getenv("TB_HOME");

		try {
			// An unset TB_HOME makes new File throw NullPointerException, which is logged and
			// rethrown like the other failures.
			if (!FileUtil.exists2(new File(sHome))) {
				throw new IOException(ObxResources.resources.getMessage("BS_FILE_DOES_NOT_EXIST", sHome));
			}
			new WinTbsqlTool(sHome);
		} catch (Exception e) {
			if (TiberoEnvironment.DEBUG)
				System.out.println("[TiberoWinCmdLineTool.TbrHomeFinder.findTiberoHome] "
					+ "Invalid Tibero Home from ENV \"" + sHome + "\". Error=" + DebugLog.getStackTraceText(e, true));

			throw e;
		}

		return sHome;
	}

	public void setHome(String sHome)
	{
		new WinTbsqlTool(sHome);
		new WinTbbootTool(sHome);
		new WinTbdownTool(sHome);
		new WinTbinstallTool(sHome);
		new WinTbuninstallTool(sHome);
		new WinGenTipTool(sHome);
	}
}

/*
 * Runs database tools on Windows in the caller's working directory. createTool maps each of six
 * tool types to its Windows tool. fetchLicenseOutput runs tbboot with -l directly in the tool's
 * directory and returns its output lines.
 */
package com.ixdaria.sharepoint;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

public class WinTbrManager extends TiberoManager
{
	public WinTbrManager(File workingDir, String home, String tb_sid)
	{
		super(workingDir, home, tb_sid);
	}

	@SneakyThrows
	protected TiberoTool createTool(TiberoToolType toolType)
	{
		if (toolType == TiberoToolType.TBSQL) {
			return new WinTbsqlTool(home);
		} else if (toolType == TiberoToolType.TBBOOT) {
			return new WinTbbootTool(home);
		} else if (toolType == TiberoToolType.TBDOWN) {
			return new WinTbdownTool(home);
		} else if (toolType == TiberoToolType.TBINSTALL) {
			return new WinTbinstallTool(home);
		} else if (toolType == TiberoToolType.TBUNINSTALL) {
			return new WinTbuninstallTool(home);
		} else if (toolType == TiberoToolType.GENTIP) {
			return new WinGenTipTool(home);
		} else {
			throw new Exception("[TiberoWinCmdLineTool.TbrManager.createTool] "
				+ "Invalid tool");
		}
	}

	/**
	 * No script or owner switch is used here, and a non-zero exit becomes an IOException carrying
	 * the error text.
	 */
	protected Collection fetchLicenseOutput() throws IOException, InterruptedException
	{
		TiberoTool tool = getTool(TiberoToolType.TBBOOT);

		String[] asCommandLine = { tool.getFileName(), "-l" };

		CommandLog.executeCommand(asCommandLine);
		ProcessResult pr = ProcessRunner.run(asCommandLine, null, tool.getDir());

		if (pr.getExitCode() != 0) {
			throw new IOException("Fail to get Tibero license info. " + pr.getErrorText());
		}

		return pr.getLines();
	}
}

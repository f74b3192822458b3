/*
 * Runs database tools on Linux from a scratch directory under java.io.tmpdir (or /tmp), and close
 * deletes that directory. createTool maps each supported tool type to a Nix tool.
 * fetchLicenseOutput runs tbboot -l as the tool's owner through a generated shell script.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

public class LinuxTbrManager extends TiberoManager
{
	public LinuxTbrManager(File workingDir, String home, String tb_sid)
	{
		// The workingDir argument is not passed on; the base always gets the directory from
		// createTempDir.
		super(createTempDir(), home, tb_sid);
	}

	/**
	 * Builds <tmpdir>/<edition name>/_tbrdb, lets TiberoEnvironment.resolveTempDir adjust it, and
	 * creates it if it is missing.
	 */
	private static File createTempDir()
	{
		String sWorkingDir = System.getProperty("java.io.tmpdir");

		if (sWorkingDir == null || "".equals(sWorkingDir)) {
			sWorkingDir = "/tmp";
		}

		File fWorkingDir = new File(sWorkingDir, ProjectInfo.getInstance().getEditionName());
		fWorkingDir = new File(fWorkingDir, "_tbrdb");
		fWorkingDir = TiberoEnvironment.resolveTempDir(fWorkingDir);

		if (!FileUtil.exists2(fWorkingDir)) {
			FileUtil.mkdir(fWorkingDir, true);
		}

		return fWorkingDir;
	}

	public void close()
	{
		// clean up tmp
		if (FileUtil.exists2(workingDir)) {
			FileUtil.deleteTree(workingDir);
		}
	}

	@SneakyThrows
	protected TiberoTool createTool(TiberoToolType toolType)
	{
		// TBINSTALL and TBUNINSTALL have no tool here and fall through to the exception.
		if (toolType == TiberoToolType.TBSQL) {
			return new NixTbsqlTool(home);
		} else if (toolType == TiberoToolType.TBBOOT) {
			return new NixTbbootTool(home);
		} else if (toolType == TiberoToolType.TBDOWN) {
			return new NixTbdownTool(home);
		} else if (toolType == TiberoToolType.GENTIP) {
			return new TipScript(home);
		} else {
			throw new Exception("[TiberoLinuxCmdLineTool.TbrManager.createTool] "
				+ "Invalid tool");
		}
	}

	@SneakyThrows
	protected Collection fetchLicenseOutput()
	{
		TiberoTool tool = getTool(TiberoToolType.TBBOOT);

		if (!(tool instanceof ScriptFile)) {
			throw new Exception("NixExecutable is required");
		}

		// The scripts pinfo.sh and pinfo_su.sh are written to workingDir, and tbboot -l runs after
		// a cd to the tool's directory.
		NixScriptWriter scriptWriter = new NixScriptWriter(home, sid, ((ScriptFile) tool).owner, workingDir, tool.getFileName()
			+ " -l", tool.getDir(), "LicenseInfo", "pinfo");

		CommandLog.executeCommand(scriptWriter.getCommand());

		ProcessResult pr = ProcessRunner.run(scriptWriter.getCommand(), null, null);

		// The script is deleted before the exit check, so it is removed on failure too.
		scriptWriter.deleteScriptFile();

		if (pr.getExitCode() != 0) {
			throw new IOException("Fail to get Tibero license info. " + pr.getErrorText());
		}

		return pr.getLines();
	}
}

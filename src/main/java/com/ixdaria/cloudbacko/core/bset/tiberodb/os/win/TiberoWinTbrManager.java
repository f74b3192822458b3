/*
 * Maps each EXEC_TYPE to its Windows tool file and builds the scripts that run those tools. Each
 * database or listener operation gets a tool through getTool from the parent class. It wraps a
 * call to that tool, run from the tool's location, in a TiberoWinRestoreScript whose temp files
 * live in dir. backupDatabase uses TiberoWinSqlRestoreScript instead, so tbsql output reaches the
 * logger. Every script pauses before finishing when the file manager reports redirected output.
 */
package com.ixdaria.cloudbacko.core.bset.tiberodb.os.win;

import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoCmdLineTool$TbrManager;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoCmdLineTool$TbrManager$EXEC_TYPE;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoCommandResult;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoToolPath;
import com.ixdaria.cloudbacko.core.bset.tiberodb.Logger;
import com.ixdaria.cloudbacko.core.bset.tiberodb.ProcessKiller;
import com.ixdaria.backup.cmd.CommandOutput;
import com.ixdaria.backup.cmd.ExternalCommandRunner;
import com.ixdaria.backup.cmd.TiberoFileManager;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

public class TiberoWinTbrManager extends TiberoCmdLineTool$TbrManager
{
	public TiberoWinTbrManager(File dir, String sid, String oracleHome)
	{
		super(dir, sid, oracleHome);
	}

	/**
	 * Builds a fresh tool path for the home; a constructor exception propagates to the caller.
	 */
	@Override
	protected TiberoToolPath createTool(TiberoCmdLineTool$TbrManager$EXEC_TYPE type) throws Exception
	{
		if (type == TiberoCmdLineTool$TbrManager$EXEC_TYPE.TBSQL)
		{
			return new TiberoWinSqlTool(home);
		}
		else if (type == TiberoCmdLineTool$TbrManager$EXEC_TYPE.TBBOOT)
		{
			return new TiberoWinBootTool(home);
		}
		else if (type == TiberoCmdLineTool$TbrManager$EXEC_TYPE.TBDOWN)
		{
			return new TiberoWinDownTool(home);
		}
		else if (type == TiberoCmdLineTool$TbrManager$EXEC_TYPE.TBINSTALL)
		{
			return new TiberoWinInstallTool(home);
		}
		else if (type == TiberoCmdLineTool$TbrManager$EXEC_TYPE.TBUNINSTALL)
		{
			return new TiberoWinUninstallTool(home);
		}
		else if (type == TiberoCmdLineTool$TbrManager$EXEC_TYPE.GENTIP)
		{
			return new TiberoWinGenTipTool(home);
		}
		else
		{
			// Reached by any type not matched above, null included, since every comparison is by
			// identity.
			throw new Exception("[TiberoWinCmdLineTool.TbrManager.createTool] Invalid tool");
		}
	}

	@Override
	protected Collection<String> getLicenseLines() throws Exception
	{
		// Runs the boot tool with -l from the tool's own location.
		TiberoToolPath tbTool = getTool(TiberoCmdLineTool$TbrManager$EXEC_TYPE.TBBOOT);
		String [] cmdArgs = new String[] {tbTool.getFileName(), "-l"};

		ProcessKiller.runCommandAsync(cmdArgs);

		CommandOutput output = ExternalCommandRunner.execute(cmdArgs, null, tbTool.getLocation(), true); // runCommand -> execute (runs and collects the output)
		// A non-zero exit becomes an IOException carrying the error text; otherwise the collected
		// output lines are returned.
		if (output.getExitCode() != 0)
		{
			throw new IOException("Fail to get Tibero license info. " + output.getErrorText());
		}
		else
		{
			return output.getOutputLines();
		}
	}

	@Override
	public TiberoCommandResult startDatabase(TiberoFileManager fm, String msg, String prefix) throws Exception
	{
		TiberoToolPath tool = getTool(TiberoCmdLineTool$TbrManager$EXEC_TYPE.TBUNINSTALL);
		// The command uses call because the tool may be a batch file. Without call, control would
		// not return to the generated script, so MY_ERR_CODE and rtnFile would never be written
		// and isFinished would never return true.
		return new TiberoWinRestoreScript(fm, dir, "call " + tool.getFileName() + " " + fm.getSid(), tool.getLocation(), msg, prefix, (fm.isRedirected() ? TiberoWinRestoreScript$PAUSE.ON : TiberoWinRestoreScript$PAUSE.OFF));
	}

	@Override
	public TiberoCommandResult stopDatabase(TiberoFileManager fm, String msg, String prefix) throws Exception
	{
		TiberoToolPath tool = getTool(TiberoCmdLineTool$TbrManager$EXEC_TYPE.TBINSTALL);
		// Passes the TBDSN path and then the SID, separated by spaces, after the tool name.
		return new TiberoWinRestoreScript(fm, dir, "call " + tool.getFileName() + " " + fm.getTbdsnPath() + " " + fm.getSid(), tool.getLocation(), msg, prefix, (fm.isRedirected() ? TiberoWinRestoreScript$PAUSE.ON : TiberoWinRestoreScript$PAUSE.OFF));
	}

	@Override
	public TiberoCommandResult createDatabase(TiberoFileManager fm, String msg, String prefix) throws Exception
	{
		TiberoToolPath tool = getTool(TiberoCmdLineTool$TbrManager$EXEC_TYPE.TBDOWN);
		// Runs the tool with no arguments.
		return new TiberoWinRestoreScript(fm, dir, "call " + tool.getFileName(), tool.getLocation(), msg, prefix, (fm.isRedirected() ? TiberoWinRestoreScript$PAUSE.ON : TiberoWinRestoreScript$PAUSE.OFF));
	}
	
	@Override
	public TiberoCommandResult dropDatabase(TiberoFileManager fm, String msg, String prefix) throws Exception
	{
		TiberoToolPath tool = getTool(TiberoCmdLineTool$TbrManager$EXEC_TYPE.TBDOWN);
		// Runs the same tool as createDatabase, with the single argument clean.
		return new TiberoWinRestoreScript(fm, dir, "call " + tool.getFileName() + " clean", tool.getLocation(), msg, prefix, (fm.isRedirected() ? TiberoWinRestoreScript$PAUSE.ON : TiberoWinRestoreScript$PAUSE.OFF));
	}

	@Override
	public TiberoCommandResult startListener(TiberoFileManager fm, String msg, String prefix) throws Exception
	{
		TiberoToolPath tool = getTool(TiberoCmdLineTool$TbrManager$EXEC_TYPE.TBBOOT);
		// Runs the boot tool with -t nomount.
		return new TiberoWinRestoreScript(fm, dir, "call " + tool.getFileName() + " -t nomount", tool.getLocation(), msg, prefix, (fm.isRedirected() ? TiberoWinRestoreScript$PAUSE.ON : TiberoWinRestoreScript$PAUSE.OFF));
	}

	@Override
	public TiberoCommandResult stopListener(TiberoFileManager fm, String msg, String prefix) throws Exception
	{
		TiberoToolPath tool = getTool(TiberoCmdLineTool$TbrManager$EXEC_TYPE.GENTIP);
		// Runs the tool with -s followed by the SID.
		return new TiberoWinRestoreScript(fm, dir, "call " + tool.getFileName() + " -s " + fm.getSid(), tool.getLocation(), msg, prefix, (fm.isRedirected() ? TiberoWinRestoreScript$PAUSE.ON : TiberoWinRestoreScript$PAUSE.OFF));
	}

	@Override
	public TiberoCommandResult runSqlScript(TiberoFileManager fm, String msg, String prefix) throws Exception
	{
		TiberoToolPath tool = getTool(TiberoCmdLineTool$TbrManager$EXEC_TYPE.TBBOOT);
		// Runs the boot tool with -t mount.
		return new TiberoWinRestoreScript(fm, dir, "call " + tool.getFileName() + " -t mount", tool.getLocation(), msg, prefix, (fm.isRedirected() ? TiberoWinRestoreScript$PAUSE.ON : TiberoWinRestoreScript$PAUSE.OFF));
	}
	@Override
	public TiberoCommandResult backupDatabase(TiberoFileManager fm, File scriptFile, String msg, String prefix, Logger logger) throws Exception
	{
		TiberoToolPath tool = getTool(TiberoCmdLineTool$TbrManager$EXEC_TYPE.TBSQL);
		// Passes the tbsql file name itself rather than a call line; the SQL script variant always
		// redirects output, and it logs that output through the given logger.
		return new TiberoWinSqlRestoreScript(fm, dir, tool.getFileName(), scriptFile, tool.getLocation(), msg, prefix, (fm.isRedirected() ? TiberoWinRestoreScript$PAUSE.ON : TiberoWinRestoreScript$PAUSE.OFF), logger);
	}
}

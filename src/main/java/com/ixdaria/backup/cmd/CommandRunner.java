// Written for this build, in no file: how the client runs a short OS command for what it prints (SystemInfo2:
// "ver", "uname -r", "<toolbox> -v"; ProcessKiller: taskkill/pkill/wmic/ps; AixUtil: lspv; LinuxCifsMountManager:
// mount commands); on the built ExternalCommandRunner.
package com.ixdaria.backup.cmd;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Runs a command, waits for it to end and returns what it printed (getLines: its output lines).
 */
public final class CommandRunner
{
	private CommandRunner()
	{
	}

	/**
	 * Runs a command line. On Windows it goes through cmd.exe (its built-in commands, e.g. "ver",
	 * are no programs); elsewhere it is split at white space, as Runtime.exec(String) does.
	 */
	public static CommandOutput run(String command, String[] envp, File workDir) throws IOException, InterruptedException
	{
		String[] args;
		if (File.separatorChar == '\\')
		{
			args = new String[] { "cmd.exe", "/c", command };
		}
		else
		{
			StringTokenizer st = new StringTokenizer(command);
			args = new String[st.countTokens()];
			for (int i = 0; st.hasMoreTokens(); i++)
				args[i] = st.nextToken();
		}
		return runArgs(args, envp, workDir);
	}

	/** The name ProcessKiller and AixUtil call {@link #run(String, String[], File)} by. */
	public static CommandOutput execute(String command, String[] envp, File workDir) throws IOException, InterruptedException
	{
		return run(command, envp, workDir);
	}

	/** Runs the program and arguments; without waitForExit the result comes back at once, empty. */
	public static CommandOutput execute(String[] command, String[] envp, File workDir, boolean waitForExit) throws IOException, InterruptedException
	{
		return ExternalCommandRunner.execute(command, envp, workDir, waitForExit);
	}

	/** Runs the program and arguments given (envp null: this environment; workDir null: the working folder). */
	public static CommandOutput runArgs(String[] command, String[] envp, File workDir) throws IOException, InterruptedException
	{
		return ExternalCommandRunner.execute(command, envp, workDir, true);
	}
}

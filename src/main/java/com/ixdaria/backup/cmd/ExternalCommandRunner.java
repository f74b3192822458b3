package com.ixdaria.backup.cmd;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.UncheckedIOException;

/**
 * Runs an external command for the client's jobs and waits for it to end. The lines it prints
 * are read on their own threads (so a command that fills one stream does not block) and sent to
 * a {@link JobEventDispatcher}: standard output as output events, standard error as error events,
 * and an end event (with the exit code) once the command has ended.
 */
public class ExternalCommandRunner
{
	/**
	 * Runs the command (envp null: the client's environment; workDir null: the client's working
	 * folder) and returns its exit code once it has ended and all its lines have been sent to the
	 * dispatcher (which may be null), followed by its end event. A command that cannot be started throws an
	 * UncheckedIOException; when the waiting thread is interrupted the command is ended, the
	 * thread keeps its interrupt flag and an UncheckedIOException (InterruptedIOException) is
	 * thrown.
	 */
	public static int execute(String[] command, String[] envp, File workDir, JobEventDispatcher dispatcher)
	{
		Process process;
		try
		{
			process = Runtime.getRuntime().exec(command, envp, workDir);
		}
		catch (IOException ex)
		{
			throw new UncheckedIOException(ex);
		}
		try
		{
			process.getOutputStream().close();
			Thread out = drain(process.getInputStream(), dispatcher, false);
			Thread err = drain(process.getErrorStream(), dispatcher, true);
			int exitCode = process.waitFor();
			out.join();
			err.join();
			if (dispatcher != null)
			{
				dispatcher.fireEnd("exit code " + exitCode);
			}
			return exitCode;
		}
		catch (IOException ex)
		{
			process.destroy();
			throw new UncheckedIOException(ex);
		}
		catch (InterruptedException ex)
		{
			process.destroy();
			Thread.currentThread().interrupt();
			InterruptedIOException iex = new InterruptedIOException("Interrupted while running '" + command[0] + "'");
			iex.initCause(ex);
			throw new UncheckedIOException(iex);
		}
	}

	/**
	 * Runs the command for its output. With waitForExit the result holds the output and error
	 * lines it printed and its exit code once it has ended; without, the result is returned at
	 * once, empty, and the command's lines are read and dropped in the background (as the
	 * flattened sharepoint.ProcessRunner.execute). An interrupted wait ends the command.
	 */
	public static CommandOutput execute(String[] command, String[] envp, File workDir, boolean waitForExit)
			throws IOException, InterruptedException
	{
		CommandOutput output = new CommandOutput();
		Process process = Runtime.getRuntime().exec(command, envp, workDir);
		process.getOutputStream().close();
		Thread out = drain(process.getInputStream(), waitForExit ? output : null, false);
		Thread err = drain(process.getErrorStream(), waitForExit ? output : null, true);
		if (!waitForExit)
		{
			return output;
		}
		try
		{
			int exitCode = process.waitFor();
			out.join();
			err.join();
			output.setExitCode(exitCode);
		}
		catch (InterruptedException ex)
		{
			process.destroy();
			throw ex;
		}
		return output;
	}

	/** The name the Tibero tools call {@link #execute(String[], String[], File, JobEventDispatcher)} by. */
	public static int run(String[] command, String[] envp, File workDir, JobEventDispatcher dispatcher)
	{
		return execute(command, envp, workDir, dispatcher);
	}

	/**
	 * As {@link #execute(String[], String[], File, JobEventDispatcher)}; with wait false the
	 * command's lines and end event reach the dispatcher from a background thread and -1 is
	 * returned at once (the wait flag of the v7 cbs.ProcessExecutor and of cbs.CommandExecutor).
	 */
	public static int run(String[] command, String[] envp, File workDir, JobEventDispatcher dispatcher, boolean wait)
	{
		if (wait)
		{
			return execute(command, envp, workDir, dispatcher);
		}
		Process process;
		try
		{
			process = Runtime.getRuntime().exec(command, envp, workDir);
			process.getOutputStream().close();
		}
		catch (IOException ex)
		{
			throw new UncheckedIOException(ex);
		}
		return follow(process, command[0], dispatcher, false);
	}

	/**
	 * Runs the command as the Windows user (domain null: the computer's domain) through the native
	 * CreateProcessWithLogonW of ani.util.WindowsUtil, as ani.console.LineCommand does; the
	 * environment is not passed (the native call takes none). A failed logon, or a system where
	 * this is not supported, throws RunAsException.
	 */
	public static int runAsUser(String[] command, String[] envp, File workDir, JobEventDispatcher dispatcher, boolean wait,
			String domain, String username, String password) throws RunAsException
	{
		if (!com.ixdaria.ani.util.WindowsUtil.IS_SUPPORTED)
		{
			throw new RunAsException("[ExternalCommandRunner.runAsUser] Running as another user is not supported on " + System.getProperty("os.name"));
		}
		Process process;
		try
		{
			process = new com.ixdaria.ani.util.WindowsUtil().createProcessAsUser(null, username,
					new String[] { toCommandLine(command) }, workDir == null ? "" : workDir.getAbsolutePath(), domain, password, null);
		}
		catch (IOException ex)
		{
			throw new RunAsException("[ExternalCommandRunner.runAsUser] " + ex.getMessage(), ex);
		}
		if (process == null)
		{
			throw new RunAsException("[ExternalCommandRunner.runAsUser] Unable to start the command as user '" + username + "'");
		}
		return follow(process, command[0], dispatcher, wait);
	}

	/**
	 * Runs the command in the given Windows terminal session (the user's logon session) through
	 * the native CreateProcessAsUser of ani.util.WindowsUtil, with the arguments
	 * ani.console.LineCommand passes. Throws an IOException when it cannot be started.
	 */
	public static int runInUserSession(String[] command, String[] envp, File workDir, JobEventDispatcher dispatcher, boolean wait,
			long sessionId) throws IOException
	{
		if (!com.ixdaria.ani.util.WindowsUtil.IS_SUPPORTED)
		{
			throw new IOException("[ExternalCommandRunner.runInUserSession] Running in a user session is not supported on " + System.getProperty("os.name"));
		}
		Process process = new com.ixdaria.ani.util.WindowsUtil().createProcessAsUserSession(null, toCommandLine(command), envp,
				workDir == null ? "" : workDir.getAbsolutePath(), sessionId);
		if (process == null)
		{
			throw new IOException("[ExternalCommandRunner.runInUserSession] Unable to start the command in session " + sessionId);
		}
		return follow(process, command[0], dispatcher, wait);
	}

	/**
	 * One command line from the arguments, as ani.console.LineCommand builds it: an argument with a
	 * space is quoted, with its quotes escaped.
	 */
	private static String toCommandLine(String[] command)
	{
		StringBuilder cmdline = new StringBuilder();
		for (String s : command)
		{
			if (cmdline.length() > 0)
			{
				cmdline.append(' ');
			}
			if (s.indexOf(' ') == -1)
			{
				cmdline.append(s);
			}
			else
			{
				cmdline.append('"').append(s.replace("\"", "\\\"")).append('"');
			}
		}
		return cmdline.toString();
	}

	/**
	 * Sends the started process's lines and end event to the dispatcher. With wait the exit code is
	 * returned once it has ended (an interrupted wait ends it, as execute does); without, a daemon
	 * thread waits for it and -1 is returned at once.
	 */
	private static int follow(final Process process, final String name, final JobEventDispatcher dispatcher, boolean wait)
	{
		final Thread out = drain(process.getInputStream(), dispatcher, false);
		final Thread err = drain(process.getErrorStream(), dispatcher, true);
		if (!wait)
		{
			Thread waiter = new Thread("ExternalCommandRunner-wait")
			{
				@Override
				public void run()
				{
					try
					{
						int exitCode = process.waitFor();
						out.join();
						err.join();
						if (dispatcher != null)
						{
							dispatcher.fireEnd("exit code " + exitCode);
						}
					}
					catch (InterruptedException ex)
					{
						// The client is ending; the command keeps running on its own.
					}
				}
			};
			waiter.setDaemon(true);
			waiter.start();
			return -1;
		}
		try
		{
			int exitCode = process.waitFor();
			out.join();
			err.join();
			if (dispatcher != null)
			{
				dispatcher.fireEnd("exit code " + exitCode);
			}
			return exitCode;
		}
		catch (InterruptedException ex)
		{
			process.destroy();
			Thread.currentThread().interrupt();
			InterruptedIOException iex = new InterruptedIOException("Interrupted while running '" + name + "'");
			iex.initCause(ex);
			throw new UncheckedIOException(iex);
		}
	}

	/**
	 * Starts the command (envp null: the client's environment; workDir null: the client's working
	 * folder) and returns the running process at once: the caller reads its output (the SQL dump
	 * managers wrap it in a ProcessInputStream/ProcessOutputStream) and ends it with
	 * {@link #closeProcess(Process)}.
	 */
	public static Process start(String[] command, String[] envp, File workDir) throws IOException
	{
		return Runtime.getRuntime().exec(command, envp, workDir);
	}

	/**
	 * Closes the standard input, output and error streams of a process started by the caller and
	 * then ends it (as 008 ProcessOutputStream/ProcessInputStream do on close). A null process is
	 * ignored; the process is ended even when closing a stream fails.
	 */
	public static void closeProcess(Process process) throws IOException
	{
		if (process == null)
		{
			return;
		}
		try
		{
			process.getOutputStream().close();
			process.getInputStream().close();
			process.getErrorStream().close();
		}
		finally
		{
			process.destroy();
		}
	}

	private static Thread drain(final InputStream in, final CommandOutput output, final boolean error)
	{
		Thread t = new Thread("ExternalCommandRunner-" + (error ? "err" : "out"))
		{
			@Override
			public void run()
			{
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(in)))
				{
					String line;
					while ((line = reader.readLine()) != null)
					{
						if (output == null)
						{
							continue;
						}
						if (error)
						{
							output.addError(line);
						}
						else
						{
							output.addOutput(line);
						}
					}
				}
				catch (IOException ex)
				{
					// The stream ends when the process is ended.
				}
			}
		};
		t.setDaemon(true);
		t.start();
		return t;
	}

	private static Thread drain(final InputStream in, final JobEventDispatcher dispatcher, final boolean error)
	{
		Thread t = new Thread("ExternalCommandRunner-" + (error ? "err" : "out"))
		{
			@Override
			public void run()
			{
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(in)))
				{
					String line;
					while ((line = reader.readLine()) != null)
					{
						if (dispatcher == null)
						{
							continue;
						}
						if (error)
						{
							dispatcher.fireError(line);
						}
						else
						{
							dispatcher.fireOutput(line);
						}
					}
				}
				catch (IOException ex)
				{
					// The stream ends when the process is ended.
				}
			}
		};
		t.setDaemon(true);
		t.start();
		return t;
	}
}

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

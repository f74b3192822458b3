package com.ixdaria.sharepoint;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

/**
 * Runs an external command and collects what it prints. The output and error streams are read
 * line by line on their own threads, so a command that fills one of them does not block; the
 * result holds both and the exit code.
 */
public class ProcessRunner
{
	/** Runs a command line (split at white space) and waits for it to end. */
	public static ProcessResult run(String command, String[] envp, File workDir) throws IOException
	{
		return execute(toArray(command), envp, workDir, true);
	}

	public static ProcessResult run(String[] command, String[] envp, File workDir) throws IOException
	{
		return execute(command, envp, workDir, true);
	}

	public static ProcessResult execute(String command, String[] envp, File workDir, boolean waitForExit) throws IOException { return execute(toArray(command), envp, workDir, waitForExit); }

	public static ProcessResult execute(String[] command, String[] envp, File workDir) throws IOException
	{
		return execute(command, envp, workDir, true);
	}

	/**
	 * Starts the command. With waitForExit the result has the lines it printed and its exit code;
	 * without, its streams are drained in the background and the result is returned at once,
	 * empty.
	 */
	public static ProcessResult execute(String[] command, String[] envp, File workDir, boolean waitForExit)
			throws IOException
	{
		return execute(command, envp, workDir, null, null, null, waitForExit, null, null);
	}

	/**
	 * As above, the lines read in the given charset (null: the platform's) and input, when given,
	 * written to the command's standard input before it is closed. The account arguments (a run as
	 * another user) are not used by this runner; the callers pass null.
	 */
	public static ProcessResult execute(String[] command, String[] envp, File workDir, String userName, String domain,
			String password, boolean waitForExit, String input, String charset) throws IOException
	{
		Process process = startProcess(command, envp, workDir);
		ProcessResult result = new ProcessResult();
		Thread out = drain(process.getInputStream(), result, false, charset);
		Thread err = drain(process.getErrorStream(), result, true, charset);
		if (input != null)
		{
			process.getOutputStream().write(charset == null ? input.getBytes() : input.getBytes(charset));
			process.getOutputStream().flush();
		}
		if (!waitForExit)
		{
			return new ProcessResult();
		}
		try
		{
			int exitCode = process.waitFor();
			out.join();
			err.join();
			result.setExitCode(exitCode);
		}
		catch (InterruptedException ex)
		{
			closeProcess(process);
			Thread.currentThread().interrupt();
			throw new IOException("[ProcessRunner.execute] Interrupted while waiting for \"" + command[0] + "\"", ex);
		}
		finally
		{
			process.getOutputStream().close();
		}
		return result;
	}

	public static Process startProcess(String[] command, String[] envp, File workDir) throws IOException
	{
		return Runtime.getRuntime().exec(command, envp, workDir);
	}

	/** Closes the process's streams and ends it. */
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

	private static String[] toArray(String command)
	{
		StringTokenizer st = new StringTokenizer(command);
		String[] array = new String[st.countTokens()];
		for (int i = 0; i < array.length; i++)
		{
			array[i] = st.nextToken();
		}
		return array;
	}

	private static Thread drain(final InputStream in, final ProcessResult result, final boolean error, final String charset)
	{
		Thread t = new Thread("ProcessRunner-" + (error ? "err" : "out"))
		{
			@Override
			public void run()
			{
				try (BufferedReader reader = new BufferedReader(charset == null ? new InputStreamReader(in) : new InputStreamReader(in, charset)))
				{
					String line;
					while ((line = reader.readLine()) != null)
					{
						if (error)
						{
							result.addError(line);
						}
						else
						{
							result.addOutput(line);
						}
					}
				}
				catch (IOException ex)
				{
					// The stream ends when the process is closed.
				}
			}
		};
		t.setDaemon(true);
		t.start();
		return t;
	}
}

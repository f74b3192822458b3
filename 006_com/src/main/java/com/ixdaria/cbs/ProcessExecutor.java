package com.ixdaria.cbs;

import com.ixdaria.afc.util.MessageQueue;
import com.ixdaria.ani.console.LineCommand;
import com.ixdaria.ani.util.WinProcess;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Runs an external command, forwarding its stdout and stderr lines to a ProcessEventSource from
 * two reader threads.
 */
public class ProcessExecutor extends LineCommand
{
	public static int execute(String cmd, String[] env, File dir, ProcessEventSource listener)
	{
		return execute(cmd, env, dir, listener, true, null);
	} // end static int execute(String cmd, String[] env, File dir, ProcessEventSource listener)


	public static int execute(String cmd, String[] env, File dir, ProcessEventSource listener, boolean wait, String input)
	{
		return execute(splitArg(cmd), env, dir, listener, wait, input);
	} // end static int execute(String cmd, String[] env, File dir, ProcessEventSource listener, boolean wait, String input)


	public static int execute(String[] cmd, String[] env, File dir, ProcessEventSource listener)
	{
		return execute(cmd, env, dir, listener, true, null);
	} // end static int execute(String[] cmd, String[] env, File dir, ProcessEventSource listener)


	public static int execute(String[] cmd, String[] env, File dir, ProcessEventSource listener, boolean wait, String input)
	{
		return execute(cmd, env, dir, listener, wait, null, null, null, input);
	} // end static int execute(String[] cmd, String[] env, File dir, ProcessEventSource listener, boolean wait, String input)


	public static int execute(String[] cmd, String[] env,
                              File dir, ProcessEventSource listener, boolean wait,
							  String stdin, String stdout, String stderr,
							  String consoleInput)
	{
		// A null or empty command returns -1 without starting any process.
		if ((cmd == null) || (cmd.length == 0))
			return -1;
		Process process = createProcess(cmd, env, dir, stdin, stdout, stderr);
		return runProcess(process, listener, wait, consoleInput);
	} // end static int execute(String[] cmd, String[] env, File dir, ProcessEventSource listener, ...)


	private static int runProcess(final Process process, final ProcessEventSource listener, final boolean waitForExit, String input)
	{
		MessageQueue sleeper = new MessageQueue();
		final int INTERVAL = 125;
		// The first pause comes before the reader threads start, so each run costs at least two
		// 125 ms pauses.
		sleeper.sleep(INTERVAL);

		// start thread to read STDERR
		Runnable task = new Runnable()
		{
			public void run()
			{
				InputStream input = process.getErrorStream();
				if (input == null)
					return;
				String line;
				BufferedReader reader = new BufferedReader(new InputStreamReader(input));
				try
				{
					while ((line = reader.readLine()) != null)
					{
                        if (listener != null)
                            listener.fireError(line);
					}
				}
				catch (IOException e)
				{
                	if (Platform.IS_NETWARE) {
                		// on NetWare the exception is ignored and not logged
                	}
                	else {
                		if (listener != null)
                			listener.fireError("[" + e.toString() + "] " + e.getMessage());
                	}
				}
				finally
				{
					try
					{ reader.close(); }
					catch (IOException e)
					{
                        if (listener != null)
                         	listener.fireError("[" + e.toString() + "] " + e.getMessage());
					}
				}
			} // end public void run()
		}; // end task = new Runnable()

		// Stderr is drained on its own thread so a full error pipe cannot block the child while
		// stdout is being read.
		Thread threadReadError = new Thread(task, "[LineCommand.execute][ReadErrorStream][1]");
		threadReadError.start();

		// start thread to read STDOUT
		task = new Runnable()
		{
			public void run()
			{
				int exitValue = -1;
				InputStream input = process.getInputStream();
				if (input == null)
					return;
				String line;
				BufferedReader reader = new BufferedReader(new InputStreamReader(input));
				try
				{
					while ((line = reader.readLine()) != null)
					{
						if (listener != null)
							listener.fireOutput(line);
					}
				}
				catch (Exception e)
				{
                	if (Platform.IS_NETWARE) {
                		// on NetWare the exception is ignored and not logged
                	}
                	else {
                		if (listener != null)
                			listener.fireOutput("[" + e.toString() + "] " + e.getMessage());
                	}
				}
				finally
				{
					// wait for the process to exit; if this thread is interrupted, -1 is reported
					// instead.
					try { exitValue = process.waitFor(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
					// When the caller does not wait, this thread is the one that fires the exit
					// event and closes the handles; otherwise runProcess does both.
					if (!waitForExit)
					{
						if (listener != null)
							listener.fireExit(new Integer(exitValue));
						try
						{
							if (process instanceof WinProcess)
								((WinProcess) process).closeHandles();
						}
						catch (IOException e)
						{
							if (listener != null)
								listener.fireOutput("[" + e.toString() + "] " + e.getMessage());
						}
					}
					try
					{ reader.close(); }
					catch (IOException e)
					{
						if (listener != null)
							listener.fireOutput("[" + e.toString() + "] " + e.getMessage());
					}
				} // end finally
			} // end public void run()
		}; // end task = new Runnable()

		Thread threadReadOutput = new Thread(task, "[LineCommand.execute][ReadOutputStream][1]");
		threadReadOutput.start();

		int exitValue = -1;
		sleeper.sleep(INTERVAL);
		try
		{
			writeToConsole(process, input);
			// Without waiting, the method returns 0 at once, before the process exits; the real
			// exit code only arrives through fireExit.
			if (!waitForExit)
				return 0;
			exitValue = process.waitFor();

			// wait for the reader threads; on Windows 9x/ME only for a limited number of rounds
			int loop = 30;

			// On Windows 9x/ME the wait gives up after about 32 rounds of 500 ms (roughly 16 s).
			// Elsewhere it waits until both readers finish, so all output is fired before the exit
			// event.
			while ((threadReadError.isAlive() || threadReadOutput.isAlive()) && (!Platform.IS_WIN9XME || loop-- >= 0))
				sleeper.sleep(INTERVAL * 4);

			if (listener != null)
				listener.fireExit(new Integer(exitValue));
			try
			{
				if (process instanceof WinProcess)
					((WinProcess) process).closeHandles();
			}
			catch (IOException e)
			{
				if (listener != null)
					listener.fireOutput("[" + e.toString() + "] " + e.getMessage());
			}
		}
		catch (InterruptedException ie)
		{
			// The interruption is rethrown unchecked, so callers see it even though the method
			// declares no checked exception.
			throw sneakyThrow(ie);
		}
		return exitValue;
	} // end private static int runProcess(Process process, ProcessEventSource listener, ...)


	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased at runtime, which lets a checked exception escape without a
		// throws clause; this method never returns normally.
		throw (T) thrown;
	}

} // end public class ProcessExecutor extends LineCommand

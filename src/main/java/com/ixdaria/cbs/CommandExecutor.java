/*
 * Runs external programs and forwards their output. The runCommandLine and runProcess overloads
 * fill in defaults, and all of them end in the nine-argument runProcess, which starts the process
 * through createProcess and hands it to waitForProcess. That method starts one thread feeding
 * stderr lines to fireError and one feeding stdout lines to fireOutput; the stdout thread also
 * waits for the process, closes its handles and fires fireExit. runCommandLogged takes a separate
 * path through execute and writes the collected result to a FileLogger.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.ani.console.LineCommand;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CommandExecutor extends LineCommand {
	public static int runCommandLine(String commandstr, String[] opts, File dir, ProcessOutputEvent outputEvent) {
		return CommandExecutor.runCommandLine(commandstr, opts, dir, outputEvent, true, null);
	}

	/**
	 * The command string passes through splitArg before it reaches runProcess.
	 */
	public static int runCommandLine(String commandstr, String[] opts, File dir, ProcessOutputEvent outputEvent, boolean wait, String msg) {
		return CommandExecutor.runProcess(splitArg(commandstr), opts, dir, outputEvent, wait, msg);
	}

	public static int runProcess(String[] command, String[] opts, File dir, ProcessOutputEvent outputEvent) {
		return CommandExecutor.runProcess(command, opts, dir, outputEvent, true, null);
	}

	public static int runProcess(String[] command, String[] opts, File dir, ProcessOutputEvent outputEvent, boolean wait) {
		return CommandExecutor.runProcess(command, opts, dir, outputEvent, wait, null);
	}

	public static int runProcess(String[] command, String[] opts, File dir, ProcessOutputEvent outputEvent, boolean wait, String msg) {
		return runProcess(command, opts, dir, outputEvent, wait, null, null, null, msg);
	}

	/**
	 * Returns -1 for a null or empty command, for one that cannot be started, and when wait is
	 * false; otherwise it returns the exit code from waitForProcess. uri, loginname and password
	 * go only to createProcess.
	 */
	public static int runProcess(final String[] command, final String[] opts, final File dir, final ProcessOutputEvent outputEvent,
			final boolean wait, final String uri, final String loginname, final String password, final String msg) {
		int exitCode = -1;

		if (command == null || command.length == 0) {
			return exitCode;
		}

		Process process;
		try {
			process = createProcess(command, opts, dir, uri, loginname, password);
		} catch (IOException e) {
			// The process could not be started: -1, as for an empty command.
			System.err.println("[CommandExecutor.runProcess] Cannot start " + Arrays.toString(command) + ": " + e.getMessage());
			return exitCode;
		}
		return waitForProcess(process, outputEvent, wait, msg);
	}

	/**
	 * The steps run in a fixed order: a 125 ms pause, the start of the stderr and stdout readers,
	 * another 125 ms pause, and only then the write of msg through writeToConsole. Any Throwable
	 * is swallowed, so an interrupted waitFor yields -1.
	 */
	private static int waitForProcess(final Process process, final ProcessOutputEvent outputEvent, boolean wait, String msg) {
		int exitCode = -1;
		try {
			IdleTask idleTask = new IdleTask();

			idleTask.sleep(125L);

			Runnable reader = new Runnable() {
				public void run() {
					readErrorStream(process, outputEvent);
				}
			};

			Runnable r = new Runnable() {
				public void run() {
					readOutputStream(process, null, outputEvent);
				}
			};

			Thread t1 = new Thread(reader, "[LineCommand.execute][ReadErrorStream][1]");
			t1.start();

			Thread t2 = new Thread(r, "[LineCommand.execute][ReadOutputStream][1]");
			t2.start();

			idleTask.sleep(125L);

			writeToConsole(process, msg);

			// Without wait, the method returns -1 at once while the readers keep running; the
			// stdout reader still reports the real exit code through fireExit.
			if (wait) {
				exitCode = process.waitFor();

				// With the limit of 30, currentTime runs from 0 to 30 on Windows 9x/ME, which
				// makes 31 polls of 500 ms, about 15.5 seconds; elsewhere the loop polls until
				// both readers end.
				int waitTime = 30;
				int currentTime = 0;
				// on Windows 9x/ME stop waiting for the stream readers after a bounded number of polls
				while ((t1.isAlive() || t2.isAlive()) && (!SystemInfo.IS_WIN9XME || currentTime <= waitTime)) {
					idleTask.sleep(500L);
					currentTime++;
				}
			}
		} catch (Throwable se) {
			// keep the exit code obtained so far
		}
		return exitCode;
	}

	/**
	 * Runs the command through execute on every platform, and logs it only when logger is not
	 * null. An IOException or an interruption becomes an Output with exit code -1 and the message
	 * as its error text; an interruption also restores the thread's interrupt flag.
	 */
	public static Output runCommandLogged(String[] command, String[] opts, File dir, FileLogger logger, boolean detailLog) {
		if (logger != null) {
			logger.logInfo("Execute " + Arrays.toString(command));
		}

		LineCommand.Output out = null;

		try {
			if (SystemInfo.IS_WINDOWS) {
				out = execute(command, opts, dir);
			} else {
				out = execute(command, opts, dir);
			}
		} catch (IOException | InterruptedException e) {
			if (e instanceof InterruptedException) {
				Thread.currentThread().interrupt();
			}
			// A command that cannot be run counts as failed, with the reason as its error output.
			out = new LineCommand.Output();
			out.setExitCode(-1);
			out.addErrorMessage(String.valueOf(e.getMessage()));
		}

		// Any nonzero code, -1 included, counts as failed; logMessage then logs failures at info
		// and successes at debug.
		boolean failed = (out.getExitCode() != 0);

		if (logger != null) {
			// Detail mode joins the String messages into one numbered list, "LINE1: ...", logged
			// at info whatever the exit code; non-String entries are skipped without using up a
			// number.
			if (detailLog) {
				List<String> combinedMsg = new ArrayList<>();

				Collection lst = out.getCombineMessages();
				if (lst != null && !lst.isEmpty()) {
					int index = 1;

					for (Object obj : lst) {
						if (obj instanceof String) {
							combinedMsg.add("LINE" + index++ + ": " + obj.toString());
						}
					}

					logMessage(logger, combinedMsg.toString(), true);
				}
			} else {
				// Summary mode logs a header, the exit code, each String message numbered from 1
				// and a footer, all at the level chosen by failed.
				logMessage(logger, "===================== Result " + Arrays.toString(command), failed);

				logMessage(logger, "Exit code=" + out.getExitCode(), failed);

				Collection lst = out.getCombineMessages();
				if (lst != null && !lst.isEmpty()) {
					int index = 1;

					for (Object obj : lst) {
						if (obj instanceof String) {
							logMessage(logger, (index++) + ": " + obj.toString(), failed);
						}
					}
				}

				logMessage(logger, "===================== Result End " + Arrays.toString(command), failed);
			}
		}

		return out;
	}

	private static void logMessage(FileLogger logger, String message, boolean logAsInfo) {
		if (logger == null) {
			return;
		}

		if (logAsInfo) {
			logger.logInfo(message);
		} else {
			logger.logDebug(message);
		}
	}

	/**
	 * Passes each stderr line to fireError until end of stream. An IOException is reported through
	 * fireError except on NetWare, where reading stops silently; the reader is closed either way,
	 * which also closes the process's error stream.
	 */
	static void readErrorStream(final Process process, final ProcessOutputEvent outputEvent) {
		InputStream is = process.getErrorStream();
		if (is == null) {
			return;
		}

		BufferedInputStream bis = new BufferedInputStream(is, 2048);
		BufferedReader reader = new BufferedReader(new InputStreamReader(bis));

		try {
			String line = null;
			while ((line = reader.readLine()) != null) {
				if (outputEvent != null) {
					outputEvent.fireError(line);
				}
			}
		} catch (IOException e) {
			if (SystemInfo.IS_NETWARE) {
				return;
			}

			if (outputEvent != null) {
				outputEvent.fireError("[" + e.toString() + "] " + e.getMessage());
			}

		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				if (outputEvent != null) {
					outputEvent.fireError("[" + e.toString() + "] " + e.getMessage());
				}
			}
		}
	}

	/**
	 * Copies stdout line by line to fireOutput and, if given, to outputFile. Once reading ends, it
	 * waits for the process, closes its handles and fires fireExit with the code, or with -1 if
	 * waiting failed.
	 */
	private static int readOutputStream(Process process, File outputFile, ProcessOutputEvent outputEvent) {
		int exitCode = -1;

		BufferedWriter resultWriter = null;

		try {
			InputStream is = process.getInputStream();
			if (is == null) {
				// This return still passes through the finally blocks below, so the process is
				// still awaited and fireExit still fires.
				return exitCode;
			}

			// A file that already exists is not written to.
			if (outputFile != null && !outputFile.exists()) {
				// create the output file and copy every line into it
				FileUtil.createFile(outputFile);

				resultWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outputFile)), 2048);
			}

			BufferedReader reader = new BufferedReader(new InputStreamReader(is), 2048);

			try {
				String line = null;
				while ((line = reader.readLine()) != null) {
					if (resultWriter != null) {
						resultWriter.write(line);
						resultWriter.newLine();
					}
					
					if(outputEvent != null) {
						outputEvent.fireOutput(line);
					}
				}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			// Except on NetWare, the exception text goes to the file and to fireOutput as if it
			// were an output line.
			if (!SystemInfo.IS_NETWARE) {
				String error = "[" + e.toString() + "] " + e.getMessage();
				if(resultWriter != null) {
					try {
						resultWriter.write(error);
						resultWriter.newLine();
					} catch (IOException ee) {
						ee.printStackTrace();
					}
				}
				
				if(outputEvent != null) {
					outputEvent.fireOutput(error);
				}
			}
		} finally {
			try {
				if (resultWriter != null) {
					resultWriter.close();
				}
			} catch (Exception e) {
				if (outputEvent != null) {
					outputEvent.fireOutput("[" + e.toString() + "] " + e.getMessage());
				}
			} finally {

				try {
					try {
						exitCode = process.waitFor();
					}
					finally {
						closeProcessHandles(process);
					}
				} catch (Exception e) {
					if (outputEvent != null) {
						outputEvent.fireOutput("[" + e.toString() + "] " + e.getMessage());
					}
				} finally {
					// Fired from the innermost finally, so listeners get an exit notice even when
					// closing the writer or waiting fails.
					if (outputEvent != null) {
						outputEvent.fireExit(exitCode);
					}
				}

			} 

		} 
		
		return exitCode;
	}

	/**
	 * Closes the native Windows handles of a process started through WinProcess; other processes
	 * need nothing.
	 */
	private static void closeProcessHandles(Process process) {
		if (process instanceof com.ixdaria.ani.util.WinProcess)
			((com.ixdaria.ani.util.WinProcess) process).closeHandles();
	}
}

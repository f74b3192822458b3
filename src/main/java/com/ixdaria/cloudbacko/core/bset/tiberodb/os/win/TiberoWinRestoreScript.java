/*
 * Runs one Tibero command on Windows through two generated batch files in a temp directory, and
 * detects completion by polling for a return-code file. The constructor writes prefix.bat and then
 * prefix_pp.bat. prefix.bat sets TB_SID and TB_HOME, changes to the working directory, runs the
 * command (optionally redirected to prefix.out) and writes the exit level to prefix.rtn.
 * prefix_pp.bat opens that script in its own console window. getArguments gives the caller the
 * command line that runs the wrapper, and isFinished deletes the generated files once prefix.rtn
 * appears.
 */
package com.ixdaria.cloudbacko.core.bset.tiberodb.os.win;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoCommandResult;
import com.ixdaria.backup.cmd.TiberoFileManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedList;
import java.util.List;

public class TiberoWinRestoreScript extends TiberoCommandResult
{
	/**
	 * Holds the two generated batch files, filled by writeWrapperScript and deleted by isFinished
	 * when the run ends.
	 */
	private List<File> scriptFiles = new LinkedList<File>();
	private File       rtnFile;
	private File       outFile;
	private String     command;
	private String[]   commandLine;

	protected TiberoWinRestoreScript(TiberoFileManager fm, File tmpDir, String command, File dir,
			String message, String prefix, TiberoWinRestoreScript$PAUSE pause) throws IOException
	{
		this(fm, tmpDir, command, dir, message, prefix, TiberoWinRestoreScript$REDIRECT.OFF, pause);
	}

	protected TiberoWinRestoreScript(TiberoFileManager fm, File tmpDir, String command, File dir,
			String message, String prefix, TiberoWinRestoreScript$REDIRECT redirected, TiberoWinRestoreScript$PAUSE pause) throws IOException
	{
		// The appearance of this file is the only completion signal isFinished checks. A null or
		// OFF redirect leaves outFile null, so no output file is written or logged.
		rtnFile = new File(tmpDir, prefix + ".rtn");

		if(redirected != null && redirected == TiberoWinRestoreScript$REDIRECT.ON)
		{
			outFile = new File(tmpDir, prefix + ".out");
		}
		else
		{
			outFile = null;
		}

		this.command        = command;
		File wrapperScript  = writeWrapperScript(fm, command, dir, tmpDir, message, prefix, rtnFile, outFile, (pause != null && pause == TiberoWinRestoreScript$PAUSE.ON), scriptFiles);
		// The wrapper starts the real script with start and exits, so the process run with these
		// arguments ends before the command does; completion is read from rtnFile instead.
		this.commandLine    = new String[] { "RunAsCmd64.exe", wrapperScript.getCanonicalPath() };
	}

	@Override
	public String getName()
	{
		return "'" + command + "' by batch";
	}

	@Override
	public String[] getArguments()
	{
		return commandLine;
	}

	@Override
	public boolean isFinished()
	{
		// Returns true once per run, because the first true deletes rtnFile and later calls then
		// return false. Output is logged before its file is removed, and the finally deletes the
		// file even if logging throws.
		if (FileUtil.exists(rtnFile))
		{
			FileUtil.delete(rtnFile);

			for (File file : scriptFiles)
			{
				FileUtil.delete(file);
			}

			if(outFile != null)
			{
				try
				{
					logOutput(outFile);
				}
				finally
				{
					FileUtil.delete(outFile);
				}
			}

			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Hook for subclasses to read the redirected output before isFinished deletes it; it does
	 * nothing here.
	 */
	protected void logOutput(File file)
	{
	}

	/**
	 * Removing a leftover file matters most for rtnFile, because a stale one from an earlier run
	 * with the same prefix would make isFinished report completion at once.
	 */
	protected void prepareFile(File file)
	{
		File parentDir = file.getParentFile();

		if (!FileUtil.exists(parentDir))
			FileUtil.mkdirs(parentDir);

		if (FileUtil.exists(file))
		{
			FileUtil.delete(file);
		}
	}

	private File writeBatchScript(TiberoFileManager fm, String command, File dir, File tmpDir,  String message, String prefix, File rtnFile, File outFile, boolean pause) throws IOException
	{
		prepareFile(rtnFile);

		if (outFile != null)
		{
			prepareFile(outFile);
		}

		File scriptFile = new File(tmpDir, prefix + ".bat");
		prepareFile(scriptFile);

		PrintWriter writer = new PrintWriter(new FileWriter(scriptFile));

		try
		{
			writer.println("@echo off");
			writer.println();

			writer.println("echo " + message);
			writer.println("echo Please wait, do not close this windows...");
			writer.println("set TB_SID=" + escapeBatchText(fm.getSid()));
			writer.println("set TB_HOME=" + escapeBatchText(fm.getTbdsnPath()));

			writer.println();
			writer.println("cd /d \"" + dir.getCanonicalPath() + "\"");

			if (outFile != null)
			{
				// Sends both stdout and stderr to the output file; the path is quoted so that
				// spaces in it work.
				writer.println(command + " > \"" + outFile.getCanonicalPath() + "\" 2>&1");
			}
			else
			{
				writer.println(command);
			}

			// Saved right after the command, so the value written to rtnFile is the command's own
			// exit level.
			writer.println("set MY_ERR_CODE=%errorlevel%");

			// The pause comes before rtnFile is written, so isFinished keeps returning false until
			// the user dismisses the window.
			if (pause)
			{
				writer.println("pause");
			}

			writer.println("echo %MY_ERR_CODE% > \"" + rtnFile.getCanonicalPath() + "\"");
			// Closes the console that the wrapper opened with cmd /k, which would otherwise stay
			// open.
			writer.println("exit");
		}
		finally
		{
			writer.close();
		}

		if (!FileUtil.exists(scriptFile))
		{
			throw new IOException("Script '" + scriptFile.getPath() + "' not exist");
		}

		return scriptFile;
	}

	/**
	 * Doubles % so batch does not expand it, and caret-escapes batch metacharacters so the set
	 * lines store the text literally. For example, a&b%c becomes a^&b%%c, and a null value becomes
	 * the text null.
	 */
	private static String escapeBatchText(String value)
	{
		StringBuilder line = new StringBuilder();

		for (char c : String.valueOf(value).toCharArray())
		{
			if (c == '%')
			{
				line.append("%%");
			}
			else
			{
				if ("()!^\"<>&|".indexOf(c) >= 0)
				{
					line.append('^');
				}
				line.append(c);
			}
		}

		return line.toString();
	}

	private File writeWrapperScript(TiberoFileManager fm, String command, File dir, File tmpDir, String message, String prefix, File rtnFile, File outFile, boolean pause, List<File> scriptFiles) throws IOException
	{
		File scriptFile = writeBatchScript(fm, command, dir, tmpDir,  message, prefix, rtnFile, outFile, pause);

		File wrapperFile = new File(tmpDir, prefix + "_pp.bat");
		prepareFile(wrapperFile);

		PrintWriter writer = new PrintWriter(new FileWriter(wrapperFile));

		try
		{
			writer.println("@echo off");
			writer.println();
			// start returns at once, so the wrapper exits while the command still runs in its new
			// window.
			writer.println("start cmd.exe @cmd /k \"" + scriptFile.getCanonicalPath() + "\"");
			writer.println("exit");
		}
		finally
		{
			writer.close();
		}

		if (!FileUtil.exists(wrapperFile))
		{
			throw new IOException("Script '" + wrapperFile.getPath() + "' not exist");
		}

		// Recorded only after both files exist, so isFinished deletes exactly these two scripts.
		scriptFiles.add(scriptFile);
		scriptFiles.add(wrapperFile);

		return wrapperFile;
	}
}

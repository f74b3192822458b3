/*
 * Runs a SQL script file through tbsql on Windows with the restore-script machinery, always
 * redirecting output so it can be logged. The tool receives user/password@sid as one quoted
 * argument and the script path as "@path". logOutput then passes each non-blank output line to the
 * logger with a "tbsql > " prefix.
 */
package com.ixdaria.cloudbacko.core.bset.tiberodb.os.win;

import com.ixdaria.cloudbacko.core.bset.tiberodb.Logger;
import com.ixdaria.backup.cmd.TiberoFileManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class TiberoWinSqlRestoreScript extends TiberoWinRestoreScript
{
	private Logger logger;

	protected TiberoWinSqlRestoreScript(TiberoFileManager fm, File tmpDir, String toolName, File scriptFile, File dir, String msg, String prefix, TiberoWinRestoreScript$PAUSE pause, Logger logger) throws IOException
	{
		super(fm, tmpDir, 
				toolName + " " + toBatchArgument(fm.getUser() + "/" + fm.getPassword() + "@" + fm.getSid()) + " \"@" + scriptFile.getCanonicalPath() + "\"", 
				dir, msg, prefix, TiberoWinRestoreScript$REDIRECT.ON, pause);

		this.logger = logger;
	}

	/**
	 * Quotes the value in two passes. The first follows Windows argument rules: backslashes before
	 * a quote are doubled plus one, and trailing backslashes are doubled. The second applies batch
	 * escaping. For a"b the first pass gives "a\"b" and the second gives ^"a\^"b^"; for x\ the
	 * first pass gives "x\\".
	 */
	private static String toBatchArgument(String value)
	{
		StringBuilder arg = new StringBuilder("\"");
		int backslashes = 0;

		for (char c : String.valueOf(value).toCharArray())
		{
			if (c == '\\')
			{
				backslashes++;
			}
			else if (c == '"')
			{
				for (int i = 0; i <= backslashes; i++)
				{
					arg.append('\\');
				}
				backslashes = 0;
			}
			else
			{
				backslashes = 0;
			}
			arg.append(c);
		}

		for (int i = 0; i < backslashes; i++)
		{
			arg.append('\\');
		}
		arg.append('"');

		StringBuilder line = new StringBuilder();

		for (char c : arg.toString().toCharArray())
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

	@Override
	protected void logOutput(File file)
	{
		// Any failure, including an unreadable file, is swallowed, so isFinished still goes on to
		// delete the output file.
		try
		{
			BufferedReader reader = new BufferedReader(new FileReader(file));

			try
			{
				String text;

				while ((text = reader.readLine()) != null)
				{
					String value = text.trim();

					if (!"".equals(value))
					{
						logger.log("tbsql > " + value);
					}
				}
			}
			finally
			{
				reader.close();
			}
		}
		catch (Throwable t)
		{
		}
	}
}

// Written for this build: the command-line text of a process's arguments, as the scheduler logs it (BasicBackupSetScheduler, CommandFailedException).
package com.ixdaria.afc.util;

import java.util.List;

/**
 * Turns the arguments of a command into the one line a person would type.
 */
public class CommandLineUtil
{
	/**
	 * Joins the arguments with spaces; an argument that is empty or holds a space, a tab or a
	 * double quote is put in double quotes, its own double quotes escaped with a backslash.
	 */
	public static String toCommandLine(List<String> args)
	{
		if (args == null)
			return "";
		StringBuilder sb = new StringBuilder();
		for (String arg : args)
		{
			if (sb.length() > 0)
				sb.append(' ');
			if (arg == null)
				arg = "";
			if (arg.isEmpty() || arg.indexOf(' ') >= 0 || arg.indexOf('\t') >= 0 || arg.indexOf('"') >= 0)
				sb.append('"').append(arg.replace("\"", "\\\"")).append('"');
			else
				sb.append(arg);
		}
		return sb.toString();
	}
}

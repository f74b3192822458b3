package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cbs.ThrowableFormatter;

/**
 * Formats the log lines of the restore engine (restore manager, download manager, tasks and
 * sources). Written for this build (in no file) from its callers (007/008 ifdv3 RestoreManager,
 * RestoreDownloadManager, IndexDownloadHelper, tasks, sources); the bodies follow its flattened
 * copy, 003 sharepoint.LogFormatter.
 */
public class LogFormatter
{
	/**
	 * Prints the path, file id and size of the file.
	 * Example: path='/a/b', fid='7', Size='1024'.
	 */
	public static String formatFile(RestoreFile file)
	{
		return "path='" + file.getFullPath() + "'" + ", fid='" + file.getFileID() + "'" + ", Size='" + file.getFileSize() + "'";
	}

	/**
	 * A log line of the named component: ("RestoreManager", m, "init", null, true) gives
	 * "[TRA][RestoreManager-&lt;hash of m&gt;] -init-". A null owner leaves out the hash; a null
	 * function or message leaves out that part.
	 */
	public static String format(String name, Object owner, String function, String message, boolean highlight)
	{
		String line = highlight ? "[TRA]" : "";

		line += "[" + name;
		if (owner != null)
		{
			line += "-" + owner.hashCode();
		}
		line += "]";

		if (function != null)
		{
			line = line + " -" + function + "-";
		}

		if (message != null)
		{
			line = line + " " + message;
		}

		return line;
	}

	/** The name 007 RestoreManager.logOperation calls {@link #format} by. */
	public static String formatOperation(String name, Object owner, String function, String message, boolean highlight)
	{
		return format(name, owner, function, message, highlight);
	}

	/**
	 * The message of t, after the given message: ("Failed to destroy cache manager", t with
	 * message "busy") gives "Failed to destroy cache manager. busy". A null or empty exception
	 * message falls back to the detail text, with a stack trace only under DEBUG.
	 */
	public static String formatError(String message, Throwable t)
	{
		if (t == null)
		{
			return message;
		}

		if (IRestoreManagerConstants.DEBUG)
		{
			t.printStackTrace();
		}

		String error = t.getMessage();
		if (error == null || "".equals(error))
		{
			error = ThrowableFormatter.formatThrowable(t, IRestoreManagerConstants.DEBUG);
		}

		if (message == null || "".equals(message))
		{
			return error;
		}
		return message + ". " + error;
	}
}

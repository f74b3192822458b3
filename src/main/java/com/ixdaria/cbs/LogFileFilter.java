// Written for this build (in no file): the filter LogFileManager.listLogFiles and RollingLogWriter.listLogFiles list a log
// directory with; it takes the names their logFileName gives ("log" + four hex digits + ".alf", e.g. log002a.alf).
package com.ixdaria.cbs;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the redo log files of a log directory: "log", a hex sequence number, ".alf".
 */
public class LogFileFilter implements FilenameFilter
{
	public boolean accept(File dir, String name)
	{
		return name.matches("log[0-9a-fA-F]{4}\\.alf");
	}
}

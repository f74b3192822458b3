/*
 * Shared base for managers that back up and restore databases by running external dump and restore
 * tools, with each database handled as a ".sql" file. Subclasses supply the tool names, the
 * bundled executables, database listing and stream handling. This class holds the backup set,
 * target path and loggers, maps database names to dump paths, and picks the bundled executable
 * that matches the connected server's version. It runs tools with --version to check and report
 * them. One constructor serves backups with an event, another serves restores with executableInfo
 * and a ReportLogger, and logging goes to whichever is set.
 */
package com.ixdaria.cloudbacko.core.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.LockObject;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.AbstractDatabaseRename;
import com.ixdaria.backup.cmd.CommandOutput;
import com.ixdaria.backup.cmd.ExternalCommandRunner;
import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.obx.core.backup.file.AbstractSQLDumpBackupMgr;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.file.BackupFileException3;
import com.ixdaria.obx.core.backup.file.InputStreamProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public abstract class SqlDumpBackupMgr extends AbstractSQLDumpBackupMgr implements InputStreamProvider, BackupApplicationManager
{
	protected BackupSet backupSet;

	/**
	 * Root folder for dump files; buildDumpPath trims trailing separators from it before joining.
	 */
	protected String backupPath = "";

	/**
	 * Lives in the project config home and is named from the dump name, "-default-" and the set
	 * ID; dump name "xdump" and ID 5 give "xdump-default-5.opt".
	 */
	protected File defaultOptionsFile;

	protected LockObject helper = new LockObject();

	protected long timeStamp;

	/**
	 * When both event and eventSink are set, the log methods use event.
	 */
	public BackupSetEvent event;

	public ReportLogger eventSink;

	/**
	 * Only the restore constructor sets this; describeMapping needs it to be non-null.
	 */
	protected AbstractDatabaseRename executableInfo = null;

	public boolean initialized = false;

	public SqlDumpBackupMgr(BackupSet backupSet, String host, String portNo, String sid, String user, String password, String backupPath, long timeStamp, BackupSetEvent event, boolean supportAlter)
	{
		// Backup path: chains to the shared constructor with supportAlter as given, then stores
		// the timestamp and the event used for logging.
		this(backupSet, backupSet.getProjectInfo(), host, portNo, sid, user, password, backupPath, supportAlter);

		this.timeStamp = timeStamp;

		this.event = event;
	}

	protected SqlDumpBackupMgr(BackupSet backupSet, ProjectInfo ci, String host, String portNo, String sid, String user, String password, String backupPath, boolean supportAlter)
	{
		super(ci, host, portNo, sid, user, password, supportAlter);

		// Rejects a null set for subclasses calling this protected constructor directly.
		if (backupSet == null)
			throw new IllegalArgumentException("[AbstractSQLDumpBackupMgr.constructor] Backup set cannot be null.");
		this.backupSet = backupSet;

		this.backupPath = backupPath;

		File configDir = ci.getConfigHome();
		defaultOptionsFile = new File(configDir, getDumpName() + "-default" + "-" + backupSet.getID() + ".opt");
	}

	public SqlDumpBackupMgr(CloudRestoreSet restoreSet, String backupPath, AbstractDatabaseRename executableInfo, ReportLogger eventSink)
	{
		// Restore path: connection details come from executableInfo and supportAlter is true.
		// timeStamp and event stay unset, so logging falls to eventSink.
		this(restoreSet.getBackupSet(), restoreSet.getBackupSet().getProjectInfo(), executableInfo.getHostName(), executableInfo.getPortNumber(), executableInfo.getServiceName(), executableInfo.getUserName(), executableInfo.getPassword(), backupPath, true);

		this.executableInfo = executableInfo;

		this.eventSink = eventSink;
	}

	public abstract String getDirName();

	public abstract String getDumpCommand();

	protected abstract String getDumpExecutableName();

	protected abstract String getRestoreExecutableName();

	protected abstract String getServerName();

	/**
	 * findBundledExecutable searches this list in order, and the first match wins.
	 */
	protected abstract List<? extends BundledExecutable> getExecutables();

	public abstract ArrayList<String> listDatabases() throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException;

	protected abstract boolean supportsRestore();

	public abstract void runRestore() throws BackupFileException3, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

	public abstract void cleanup();

	protected abstract InputStream openDatabaseStream(String oldDbName, String path, boolean decrypt, boolean logging);

	public abstract void restoreDatabase(String currentDbName) throws Exception;

	public abstract OutputStream createDumpStream(String currentDbName, String path) throws Exception;

	protected abstract String getDumpName();

	protected abstract String getRestoreName();

	public abstract boolean isDatabaseExists(String dbName);

	public abstract boolean isRemoteSupported();

	public abstract String getDisplayName();

	@Override
	public abstract InputStream openStream(String path);

	public abstract long getDumpSize(String fileName) throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException;

	/**
	 * Each log method tries the backup event first, then the ReportLogger, then the console;
	 * logError prints to standard error.
	 */
	protected void logHidden(String message)
	{
		if (event != null)
		{
			event.fireLogHideInfoEvent(message);
		}
		else if (eventSink != null)
		{
			eventSink.logHideInfo(message);
		}
		else
		{
			System.out.println(message);
		}
	}

	protected void logInfo(String message)
	{
		if (event != null)
		{
			event.fireLogInfoEvent(message);
		}
		else if (eventSink != null)
		{
			eventSink.logInfo(message);
		}
		else
		{
			System.out.println(message);
		}
	}

	protected void logError(String message)
	{
		if (event != null)
		{
			event.fireLogErrorEvent(message);
		}
		else if (eventSink != null)
		{
			eventSink.logError(message);
		}
		else
		{
			System.err.println(message);
		}
	}

	protected File findBundledExecutable() throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException
	{
		// The version string from connectToServer is what each bundled executable is matched
		// against.
		String serverVersion = connectToServer();

		File file = null;
		for (BundledExecutable currentExecutable : getExecutables())
		{
			if (currentExecutable.matchesFile(serverVersion))
			{
				// getBinaryPath starts with a separator, so base "/app" gives
				// "/app/util/bin/<folder>/<name>".
				file = new File(backupProfile.getBaseDir().getAbsolutePath() + currentExecutable.getBinaryPath());
				break;
			}
		}

		// Null when no executable matches, which includes a null or empty server version.
		return file;
	}

	@Override
	public String getServerInfoText()
	{
		String serverInfo = getServerInfo();
		String version = getVersion(false);
		String restoreVersion = getRestoreVersion(false);

		// getVersion and getRestoreVersion return null on failure, so mergeList may receive null
		// parts.
		return mergeList(new String[] { serverInfo, version, restoreVersion });
	}

	public static String stripSqlExtension(String path)
	{
		// Null and empty input give "", not null.
		if (path == null || "".equals(path))
		{
			return "";
		}

		String name = FileUtil.getName(path);
		int extensionIdx = name.lastIndexOf(".sql");
		// Keeps only the name part. "/data/db/sales.sql" gives "sales". The cut is at the last
		// ".sql" wherever it sits, so "a.sql.bak" gives "a".
		return extensionIdx == -1 ? name : name.substring(0, extensionIdx);
	}

	protected String buildDumpPath(String dbName)
	{
		if (dbName == null)
		{
			return null;
		}
		else
		{
			// With backupPath "/bk/", dir name "dumps" and database "sales", the result is
			// "/bk/dumps/sales.sql" on a '/' platform.
			return StringUtil.rTrim(backupPath, File.separator) + File.separator + getDirName() + File.separator + dbName + ".sql";
		}
	}

	public List<String> listDatabaseFiles(String baseFolder, String containsExpression, boolean isRecursive)
	{
		List<String> fileList = new ArrayList<String>();

		try
		{
			for (String dataBase : this.listDatabases())
			{
				// Entries are the dump dir name plus the database name, without ".sql"; a failure
				// in listDatabases leaves the list empty and prints a console note.
				fileList.add(getDirName() + java.io.File.separator + dataBase);
			}
		}
		catch (Exception e)
		{
			// ignore
			System.out.println("Fail to list Database");
		}

		return fileList;
	}

	public boolean isSameBackupSet(
			com.ixdaria.obx.cxp.cloud.BackupSet cxpBackupSet)
	{
		return backupSet.equals(cxpBackupSet);
	}

	public void reconfigure(String backupDir, long timeStamp, BackupSetEvent event)
	{
		// Replaces only the per-run values; backupSet and defaultOptionsFile keep what the
		// constructor set.
		this.backupPath = backupDir;
		this.timeStamp = timeStamp;
		this.event = event;
	}

	protected File resolveExecutable(File searchPath, String baseName, String missingMessageKey) throws Exception
	{
		// On Windows ".exe" is appended, so base "dump" is looked up as "dump.exe" in searchPath.
		String exeName = SystemInfo.isWindows ? baseName + ".exe" : baseName;
		File exeFile = new File(searchPath, exeName);

		if (!FileUtil.exists(exeFile))
		{
			// Binary is missing.
			String customMessage = ObcRes.resources.getMessage(missingMessageKey, exeFile.getAbsolutePath());
			// The message is the resource text for missingMessageKey, filled with the absolute
			// path. A file that exists but fails --version is rejected by getExecutableVersion's
			// IOException instead.
			throw new Exception(customMessage);
		}

		// Validate access to binary.
		getExecutableVersion(exeFile);

		// All good.
		return exeFile;
	}

	/**
	 * InputStreamProvider's openRangeStream. The delay argument is ignored.
	 */
	@Override
	public InputStream openRangeStream(String path, long delay)
	{
		return openStream(path);
	}

	public static String quotePath(String location)
	{
		// Adds only a missing quote. Text quoted at both ends is returned as is, one that starts
		// with a quote gains a closing one, and plain text is wrapped in quotes. A lone quote
		// character counts as quoted at both ends, and an empty string becomes two quotes.
		if (location.startsWith("\"") && location.endsWith("\""))
		{
			return location;
		}
		else if (location.startsWith("\""))
		{
			return location + "\"";
		}
		else if (location.endsWith("\""))
		{
			return "\"" + location;
		}

		return "\"" + location + "\"";
	}

	protected static String normalizePath(String path)
	{
		if (path != null && !"".equals(path))
		{
			// The pattern literal is two backslash characters; null and empty paths are returned
			// unchanged.
			path = StringUtil.replace(path, "\\\\", "/");
		}
		return path;
	}

	/**
	 * Check that relative path is for a file within in SQL dump folder.
	 *
	 * @param extType
	 *          the File extension type
	 * @param fileType
	 *          the File type
	 * @param relativePath
	 *          the relative path of the File.
	 *
	 * @return true if relative path represents a SQL dump file, false otherwise.
	 */
	public static boolean isSqlDumpEntry(String extType, byte fileType, String relativePath)
	{
		// Example: ("F", 2, "db/a.sql") is true, while ("T", 2, "db/a.sql") and ("F", 2,
		// "db/a.txt") are false; file types other than 2 and 19 are always false.
		return (!("T".equals(extType)) && fileType == 2 || !("T".equals(extType)) && fileType == 19) && relativePath != null && relativePath.endsWith(".sql");
	}

	/**
	 * Removes only the trailing ".sql". For example, "x.sql.sql" becomes "x.sql".
	 */
	public static String removeSqlExtension(String path)
	{
		// Null input is returned as null.
		return path != null && path.endsWith(".sql") ? path.substring(0, path.length() - ".sql".length()) : path;
	}

	protected static String normalizeSeparators(String location)
	{
		if (location == null || "".equals(location))
		{
			// do nothing
		}
		else
		{
			// Same replacement as normalizePath, but through StringUtil.StringReplace; null and
			// empty input come back unchanged.
			location = StringUtil.StringReplace(location, "\\\\", "/");
		}
		return location;
	}

	protected String describeMapping(String dbName)
	{
		// If executableInfo maps "sales" to old name "sales_old", the text is "sales_old ->
		// sales".
		return executableInfo.getOldDatabaseName(dbName) + " -> " + dbName;
	}

	protected abstract File getDefaultExecutable() throws Exception;

	public abstract File getDumpExecutable(String inputFile) throws Exception;

	public abstract File getRestoreExecutable(String inputFile) throws Exception;

	public String getVersion(boolean promptExecutablePath)
	{
		try
		{
			File bundledExecutable = getDefaultExecutable();
			// The path suffix is added only on request, e.g. "<version> [/app/util/bin/x/dump]".
			// Any failure in the lookup or in running --version is logged as hidden info and
			// yields null.
			return getExecutableVersion(bundledExecutable) + (promptExecutablePath ? " [" + bundledExecutable.getAbsolutePath() + "]" : "");
		}
		catch (Exception e)
		{
			logHidden("Failed to get SQLDump version. Error = " + e.getMessage());
		}

		return null;
	}

	public String getRestoreVersion(boolean promptExecutablePath)
	{
		try
		{
			// The schema name from executableInfo is passed as the inputFile argument; a failure
			// is logged as hidden info and yields null.
			File executable = getRestoreExecutable(executableInfo.getSchemaName());
			return getExecutableVersion(executable) + (promptExecutablePath ? " [" + executable.getAbsolutePath() + "]" : "");
		}
		catch (Exception e)
		{
			logHidden("Failed to get restore executable version. Error = " + e.getMessage());
		}

		return null;
	}

	public String getExecutableVersion(File executableFile) throws IOException, InterruptedException
	{
		String[] args = { executableFile.getAbsolutePath(), "--version" };
		CommandOutput output = ExternalCommandRunner.execute(args, null, null, true);

		int exitCode = output.getExitCode();
		// A non-zero exit becomes an IOException carrying the tool's error output;
		// resolveExecutable relies on this to reject binaries that cannot run.
		if (exitCode != 0)
		{
			throw new IOException("Cannot get version of file \"" + executableFile.getPath() + "\". ExitCode=" + exitCode + ". Reason=" + output.getErrorOutput());
		}

		// The absolute path is replaced by the bare file name, so output echoing "/app/bin/dump"
		// shows just "dump".
		return StringUtil.StringReplace(output.getOutputText(), executableFile.getAbsolutePath(), executableFile.getName());
	}
}

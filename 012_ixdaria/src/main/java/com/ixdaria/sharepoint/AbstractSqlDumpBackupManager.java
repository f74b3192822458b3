/*
 * Base for backup managers that produce database dumps with a bundled command-line executable and
 * serve them as files to back up. Subclasses supply the database-specific names, executable lists
 * and dump streams. This class picks the bundled executable whose version pattern matches the
 * server version, checks it by running it with "--version", and builds dump file paths under
 * basePath and the dump directory. listDatabases turns dump file names into relative paths, and
 * openStreamAt hands each path to validateHomePath for its content. Logging goes to the run logger
 * when set, else to the secondary logger, else to the console.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Statistics;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.DatabaseConnector;
import com.ixdaria.obx.core.backup.file.DatabaseException;
import com.ixdaria.obx.core.backup.file.DatabaseLister;
import com.ixdaria.obx.core.backup.file.FileContentProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractSqlDumpBackupManager extends DatabaseConnector implements FileContentProvider, DatabaseLister
{
	protected BackupSet backupSet;
	/**
	 * Root directory under which dump file paths are built; it starts empty and reset can replace
	 * it.
	 */
	protected String basePath = "";

	/**
	 * Per-backup-set option file in the OS option directory, named from the database type and the
	 * backup set ID.
	 */
	protected File optionFile;
	protected Statistics stats = new Statistics();

	protected long timestamp;
	protected BackupTimestamp logger;
	protected RestoreEventDispatcher secondaryLogger;

	/**
	 * Its version selects the restore executable in getRestoreVersion; it starts null.
	 */
	protected ExecutableInfo executableInfo = null;
	protected boolean started = false;

	public AbstractSqlDumpBackupManager(BackupSet backupSet, String sDriver, String url, String username, String password, String sDatabase, String basePath, long lTimestamp, BackupTimestamp logger, boolean useExecutable)
	{
		// Delegates with the backup set's project info as the OS utility, then records the run
		// timestamp and logger, which the protected constructor leaves unset.
		this(backupSet, backupSet.getProjectInfo(), sDriver, url, username, password, sDatabase, basePath, useExecutable);
		this.timestamp = lTimestamp;
		this.logger = logger;
	}

	protected AbstractSqlDumpBackupManager(BackupSet backupSet, OsUtil osUtil, String host, String port,
	                                       String sUserName, String sPassword, String sDatabase, String basePath, boolean useExecutable)
	{
		super(osUtil, host, port, sUserName, sPassword, sDatabase, useExecutable);

		// Checked here so later uses of backupSet, such as building the option file name below,
		// can rely on it.
		if(backupSet == null)
		{
			throw new IllegalArgumentException("[AbstractSQLDumpBackupMgr.constructor] Backup set cannot be null.");
		}

		this.backupSet = backupSet;
		this.basePath = basePath;

		File optionDir = osUtil.getOptionDir();
		// For example, database type "db" and backup set ID "42" give "db-default-42.opt" inside
		// the option directory.
		optionFile = new File(optionDir, getDbType() + "-default-" + backupSet.getID() + ".opt");
	}

	public abstract String getDumpDirName();

	public abstract String getExeName();

	protected abstract String getOptionPrefix();

	protected abstract String getDumpExtension();

	protected abstract String getRestoreExeName();

	// get list of executables
	protected abstract List getExecutableList();

	public abstract ArrayList listDumpFiles() throws DatabaseException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException;

	protected abstract boolean isExecutableReady();

	public abstract void restoreDump() throws DatabaseException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException;

	public abstract void close();

	protected abstract String getDbType();

	protected abstract String getDbName();

	protected abstract InputStream openDumpStream(String sVersion, String dumpPath, boolean forceBackupEvenSame, boolean validateKeyfile);

	public abstract boolean isDatabaseSelected(String dumpFileName);

	public abstract boolean isMailboxMode();

	public abstract String getDbNameForValidation();

	@Override
	public abstract InputStream validateHomePath(String dumpPath);

	public abstract long getDumpSize(String dumpPath) throws DatabaseException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException;

	/**
	 * Sends text to the first sink available: the run logger, then the secondary logger, then
	 * standard output; logDebug uses the same order, and logError uses it too but falls back to
	 * standard error.
	 */
	protected void logInfo(String text)
	{
		if(logger != null)
		{
			logger.info(text);
		}
		else if(secondaryLogger != null)
		{
			secondaryLogger.info(text);
		}
		else
		{
			System.out.println(text);
		}
	}

	protected void logDebug(String text)
	{
		if(logger != null)
		{
			logger.debug(text);
		}
		else if(secondaryLogger != null)
		{
			secondaryLogger.debug(text);
		}
		else
		{
			System.out.println(text);
		}
	}

	protected void logError(String text)
	{
		if(logger != null)
		{
			logger.error(text);
		}
		else if(secondaryLogger != null)
		{
			secondaryLogger.error(text);
		}
		else
		{
			System.err.println(text);
		}
	}

	/**
	 * Finds the bundled executable matching the server version.
	 * 
	 * @return the executable, or null if none matches
	 */
	protected File findExecutableFile() throws DatabaseException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
	{
		// The server is queried once, and each bundled executable is then tested against that
		// version string in list order, so the first match wins.
		String sServerVersion = queryServerVersion();

		File target = null;

		for(Iterator executableIte = getExecutableList().iterator(); executableIte.hasNext(); )
		{
			BundledExecutable obj = (BundledExecutable) executableIte.next();
			if(obj.matches(sServerVersion))
			{
				// getRelativePath begins with a separator, so plain concatenation onto the
				// resource directory's absolute path yields a full path.
				File exe = new File(FieldParamList.getResourceDir().getAbsolutePath() + obj.getRelativePath());
				target = exe;
				break;
			}
		}
		return target;
	}

	@Override
	public String getVersion()
	{
		// The dump and restore lookups log failures and return null instead of throwing, so this
		// method does not fail when an executable is missing; those parts reach joinValues as
		// null.
		String sServerVersion = getServerVersion();
		String sDumpVersion = getDumpVersion(false);
		String sRestoreVersion = getRestoreVersion(false);
		return joinValues(sServerVersion, sDumpVersion, sRestoreVersion);
	}

	public static String stripSqlExtension(String dumpPath)
	{
		// Null and empty input both give an empty string.
		if(dumpPath == null || "".equals(dumpPath))
		{
			return "";
		}

		dumpPath = FileUtil.normalize(dumpPath);
		// The last ".sql" occurrence is cut along with everything after it, so "dir/db1.sql"
		// becomes "dir/db1"; a path without one is returned normalized but otherwise unchanged.
		int extensionPos = dumpPath.lastIndexOf(".sql");

		return extensionPos == -1 ? dumpPath : dumpPath.substring(0, extensionPos);
	}

	protected String getDumpFilePath(String baseName)
	{
		if(baseName == null)
		{
			return null;
		}

		// With separator "/", basePath "/data/" and dump directory "dumps", the base name "db1"
		// gives "/data/dumps/db1.sql"; a trailing separator on basePath is dropped first so it is
		// not doubled.
		return StringUtil.removeSuffix(basePath, File.separator) + File.separator + getDumpDirName() + File.separator + baseName + ".sql";
	}

	@Override
	public List listDatabases(String sURL, String sHomePath, boolean forceBackupEvenSame)
	{
		ArrayList dbList = new ArrayList();

		try
		{
			// Each dump file name becomes "<dump dir><separator><name>", so "db1.sql" under
			// "dumps" gives "dumps/db1.sql"; the URL, home path and force flag are not consulted.
			ArrayList<String> dumpFiles = listDumpFiles();
			for(String sDumpFile : dumpFiles)
			{
				dbList.add(getDumpDirName() + File.separator + sDumpFile);
			}
		}
		catch(Exception e)
		{
			System.out.println("Fail to list Database");
			// Checked exceptions from listDumpFiles leave unchanged through sneakyThrow even
			// though listDatabases declares none.
			throw sneakyThrow(e);
		}

		return dbList;
	}

	/**
	 * Points an existing instance at a new base path, run timestamp and logger, the same three
	 * per-run values the public constructor sets.
	 */
	public void reset(String basePath, long timestamp, BackupTimestamp logger)
	{
		this.basePath = basePath;
		this.timestamp = timestamp;
		this.logger = logger;
	}

	protected File checkExecutable(File binDir, String executableName, String errMsgKey)
	{
		try
		{
			// On Windows ".exe" is appended, so callers pass the bare name.
			executableName = SystemInfo.isWindows ? executableName + ".exe" : executableName;

			File executable = new File(binDir, executableName);
			if(!FileUtil.exists(executable))
			{
				// errMsgKey selects the localized message, which is filled with the absolute path
				// that was checked.
				String message = Messages.bundle.getMessage(errMsgKey, executable.getAbsolutePath());
				throw new Exception(message);
			}

			// fails if the version of the executable cannot be read
			readVersion(executable);

			return executable;
		}
		catch(Throwable t)
		{
			// Any failure, either the missing-file Exception or one from readVersion, leaves as is
			// and unchecked, without wrapping.
			throw sneakyThrow(t);
		}
	}

	@Override
	public InputStream openStreamAt(String relativePath, long length)
	{
		// The length argument is not used; the content comes from validateHomePath for the
		// relative path.
		return validateHomePath(relativePath);
	}

	protected static String normalizePath(String backupPath)
	{
		if(backupPath != null)
		{
			if(!"".equals(backupPath))
			{
				// The Java literal holds two backslash characters, so each such pair becomes one
				// forward slash; null and empty input are returned as given.
				backupPath = StringUtil.replace(backupPath, "\\\\", "/");
			}
		}
		return backupPath;
	}

	protected abstract File getDumpExecutable() throws NoSuitableExecutableException, DatabaseException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException;

	public abstract File getRestoreExecutable(String dbType) throws NoSuitableExecutableException, DatabaseException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException;


	public String getDumpVersion(boolean includePath)
	{
		try
		{
			File dumpExe = getDumpExecutable();
			// With includePath the absolute path is appended in brackets after the version text;
			// any failure, including no suitable executable, is logged at info level and null is
			// returned.
			return readVersion(dumpExe) + (includePath ? " [" + dumpExe.getAbsolutePath() + "]" : "");
		}
		catch(Exception e)
		{
			logInfo("Failed to get SQLDump version. Error = " + e.getMessage());
		}
		return null;
	}

	public String getRestoreVersion(boolean includePath)
	{
		try
		{
			// The restore executable is chosen by the version held in executableInfo; failures are
			// logged and give null.
			File restoreExe = getRestoreExecutable(executableInfo.getVersion());
			return readVersion(restoreExe) + (includePath ? " [" + restoreExe.getAbsolutePath() + "]" : "");
		}
		catch(Exception e)
		{
			logInfo("Failed to get restore executable version. Error = " + e.getMessage());
		}
		return null;
	}

	public String readVersion(File exe) throws IOException, InterruptedException
	{
		String[] cmdArray = new String[] { exe.getAbsolutePath(), "--version" };
		ProcessResult result = CmdLineRunner.run(cmdArray, null, null);
		int exitCode = result.getExitCode();
		// On exit code 0 the output is returned with the absolute path replaced by the bare name,
		// so "/opt/tools/dump" printing "/opt/tools/dump 1.2" returns "dump 1.2"; any other exit
		// code throws with the process's error text.
		if(exitCode == 0)
		{
			String processOutput = result.getOutput();
			return StringUtil.replace(processOutput, exe.getAbsolutePath(), exe.getName());
		}
		throw new IOException("Cannot get version of file \"" + exe.getPath() + "\". ExitCode=" + exitCode + ". Reason=" + result.getError());
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased, so the original Throwable is thrown as is; callers write "throw
		// sneakyThrow(e)" so the compiler sees the path end, though this method never returns.
		throw (T) thrown;
	}

}

/*
 * Backs up and restores MySQL databases by connecting over JDBC and running the mysqldump and
 * mysql client programs. The connection is opened through connect or connectWithSettings, and the
 * server version in serverInfo decides which command-line options are added. runRestore writes a
 * temporary option file holding the password for 5.5.0 or later servers. openDatabaseStream and
 * createDumpStream require that file when a password is set, and cleanup deletes it. A backup
 * returns the dump as an InputStream, read either from mysqldump's stdout or from a result file. A
 * restore calls restoreDatabase to drop and recreate the database, then writes SQL into the
 * OutputStream that createDumpStream returns over a started mysql process.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.event.LogListener;
import com.ixdaria.afc.event.LogListenerAdapter;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.RestoreEventAdapter;
import com.ixdaria.afc.vssdatabase.RestoreEventListener;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.backup.file.BundledExecutable;
import com.ixdaria.cloudbacko.core.backup.file.NoSuitableExecutableException;
import com.ixdaria.cloudbacko.core.backup.file.ProcessInputStream;
import com.ixdaria.cloudbacko.core.backup.file.ProcessOutputStream;
import com.ixdaria.cloudbacko.core.backup.file.SqlDumpBackupMgr;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.FileStreams;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.BackupFileException3;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Handles MySQL backup and restore through the mysqldump and mysql executables.
 */
public class MySqlBackup extends SqlDumpBackupMgr
{
	/**
	 * Only the exact text "true", in any letter case, turns the flag on; an absent property gives
	 * false. Through supportsRestore, it gates all debug logging in this class.
	 */
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.backup.mysql.debug"));
	public static final boolean suppressValidateErrors = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.backup.mysql.validate.error.suppress"));

	/**
	 * The backup set type key, which getDumpCommand also returns.
	 */
	public static final String databaseType = BackupSet.MYSQL_TYPE.getKey();

	private static OptionItem[] backupTypes = new OptionItem[]{
			new OptionItem("DATABASE", ObcRes.resources.getMessage("BTYPE_MYSQL_DB")),
	};

	/**
	 * The list getExecutables returns, with the newest bundle first.
	 */
	public static final List<BundledExecutable> supportedVersions =
			Arrays.asList(	new BundledExecutable("8.4.3", "8.1", "mysql"),
							new BundledExecutable("8.0.40", "8.0", "mysql"),
							new BundledExecutable("5.7.31", "5.0", "mysql"));

	/**
	 * Matches text that ends in a date and time with four-digit year, two-digit month and day,
	 * optional whitespace, a one- or two-digit hour, then minutes and seconds, followed by
	 * optional line breaks. DOTALL lets the leading ".*" span earlier lines.
	 */
	protected static final Pattern dateTimePattern = Pattern.compile(".*\\d\\d\\d\\d-\\d\\d-\\d\\d\\s*\\d\\d?:\\d\\d:\\d\\d\\R*$", Pattern.DOTALL);

	/**
	 * Every handler here only sets initialized to true, so any error, warning, system error or
	 * onCritical message marks that flag.
	 */
	protected LogListener eventListener = new LogListenerAdapter() {
		@Override
		public void doError(LogMessage2<?> msg)
		{
			initialized = true;
		}

		@Override
		public void doWarn(LogMessage2<?> msg)
		{
			initialized = true;
		}

		@Override
		public void doSystemError(LogMessage2<?> msg) // onSevere -> LogListener.doSystemError: the severe (system error) level, as 008 BackupLogListener routes it to onError
		{
			initialized = true;
		}

		// no LogListener level is "critical" (built levels: debug/hideInfo/info/warn/error/systemInfo/systemError), so this has no base
		public void onCritical(LogMessage2<?> msg)
		{
			initialized = true;
		}
	};

	/**
	 * Each handler builds a prefixed message from its resource key, appends the quoted event text,
	 * logs it as info and fires progress with code -1.
	 */
	protected RestoreEventListener vssListener = new RestoreEventAdapter()
	{
		@Override
		public void onRestoreEnd(LogMessage2<?> msg)
		{
			String preMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.resources.getMessage("BS_END_RESTORE_MYSQL_DATABASE"));
			String postMsg = msg.toString();
			String output = ObxResources.resources.getMessage("BS_GENERAL_MSG", preMsg, quotePath(postMsg));

			eventSink.logInfo(output);
			eventSink.fireLogProgress(preMsg, postMsg, -1);
		}

		@Override
		public void onRestoreStart(LogMessage2<?> msg)
		{
			String preMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.resources.getMessage("BS_START_RESTORE_MYSQL_DATABASE"));
			String postMsg = msg.toString();
			String output = ObxResources.resources.getMessage("BS_GENERAL_MSG", preMsg, quotePath(postMsg));

			eventSink.logInfo(output);
			eventSink.fireLogProgress(preMsg, postMsg, -1);
		}

		@Override
		public void onRestoreTo(LogMessage2<?> msg)
		{
			String preMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.resources.getMessage("BS_RESTORE_TO_MYSQL_DATABASE"));
			String postMsg = msg.toString();
			String output = ObxResources.resources.getMessage("BS_GENERAL_MSG", preMsg, quotePath(postMsg));

			eventSink.logInfo(output);
			eventSink.fireLogProgress(preMsg, postMsg, -1);
		}
	};

	public MySqlBackup(BackupSet backupSet)
	{
		// Auto-detection of the host type is on by default.
		this(backupSet, true);
	}

	public MySqlBackup(BackupSet backupSet, boolean autoDetectHostType)
	{
		// Host type, host, port, user and password are all taken from the backup set.
		this(backupSet, backupSet.getMySQLHostType(), backupSet.getMySQLHost(), backupSet.getMySQLPort(), backupSet.getMySQLUsername(), backupSet.getMySQLPassword(), autoDetectHostType);
	}

	public MySqlBackup(BackupSet backupSet, String hostType, String host, String port, String user, String password, boolean autoDetectHostType)
	{
		// Starts with an empty mysqldump path, a zero dump timestamp and a fresh BackupSetEvent.
		this(backupSet, hostType, host, port, user, password, "", 0L, new BackupSetEvent(), autoDetectHostType);
	}

	protected MySqlBackup(BackupSet backupSet, String hostType, String host, String port, String user, String password, String mysqldumpPath, long dumpTimestamp, BackupSetEvent event, boolean autoDetectHostType)
	{
		super(backupSet, hostType, host, port, user, password, mysqldumpPath, dumpTimestamp, event, autoDetectHostType);
	}

	public MySqlBackup(CloudRestoreSet restoreSet, String restoreTempDir, AbstractDatabaseRename profile, ReportLogger backupJob)
	{
		// Restore-side constructor; it takes its settings from the restore set and profile instead
		// of connection arguments.
		super(restoreSet, restoreTempDir, profile, backupJob);
	}

	@Override
	public String getDisplayName()
	{
		return "MySQL";
	}

	@Override
	public String getDirName()
	{
		return "MYSQL_DB";
	}

	@Override
	protected String getDumpExecutableName()
	{
		// The value is a resource key: openDatabaseStream passes it to ObcRes to build the message
		// of the backup event it fires.
		return "BS_BACKUP_DATABASE_START";
	}

	@Override
	protected String getDriverName()
	{
		// Resource key passed to MySqlBackupMgr.queryBaseDir by getServerKey.
		return "BS_MYSQL_BASEDIR_NOT_FOUND";
	}

	@Override
	protected String getRestoreExecutableName()
	{
		// Resource key passed with the mysqldump name to resolveExecutable in getDumpExecutable.
		return "BS_MYSQL_MYSQLDUMP_NOT_FOUND";
	}

	@Override
	protected String getServerName()
	{
		// Resource key passed with the mysql name to resolveExecutable in getRestoreExecutable.
		return "BS_MYSQL_PROGRAM_NOT_FOUND";
	}

	protected String getSkipInformationSchemaKey()
	{
		return "MYSQL_SKIP_BACKUP_INFORMATION_SCHEMA_MSG";
	}

	protected String getSkipPerformanceSchemaKey()
	{
		return "MYSQL_SKIP_BACKUP_PERFORMANCE_SCHEMA_MSG";
	}

	@Override
	public ArrayList<String> listDatabases() throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException
	{
		// Stays empty when the server lists no databases.
		ArrayList<String> rslt = new ArrayList<String>();

		connectWithSettings();

		PreparedStatement stmt = connection.prepareStatement("SHOW DATABASES");
		ResultSet rs = null;
		try
		{
			rs = stmt.executeQuery();
			while (rs.next())
			{
				// SHOW DATABASES returns the name in column 1 of each row.
				rslt.add(rs.getString(1));
			}
		}
		finally
		{
			// Close errors are swallowed, so an exception from the query itself is the one that
			// propagates.
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore) {}

				rs = null;
			}

			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore) {}

				stmt = null;
			}
		}

		return rslt;
	}

	@Override
	protected String connectToServer() throws SQLException
	{
		// A cached version string wins; otherwise the version is queried on the open connection
		// each time and is not stored.
		if (serverInfo != null)
		{
			return serverInfo;
		}

		return MySqlBackupMgr.queryVersion(connection);
	}

	public boolean isVersionAtLeast(String min)
	{
		return isVersionAtLeast(serverInfo, min);
	}

	/**
	 * Example: " 5.7.18-log " is trimmed to "5.7.18-log", split on '-' to "5.7.18", and that is
	 * compared with min by VersionUtil.isAtLeast.
	 */
	public static boolean isVersionAtLeast(String version, String min)
	{
		// Trim the version and drop any suffix after '-', ex: "5.7.18-log"
		version = (version != null ? version.trim() : null);
		version = StringUtil.split(version, "-")[0];

		return VersionUtil.isAtLeast(version, min);
	}

	@Override
	public String getServerHostType()
	{
		// An explicit host type wins. Otherwise it is detected from the server key and the
		// version, and any failure gives null.
		if (hostType != null)
		{
			return hostType;
		}

		try
		{
			return MySqlBackupMgr.detectHostType(getServerKey(), connectToServer());
		}
		catch (Exception e) {}

		return null;
	}

	@Override
	public boolean isBackupSetSupported(com.ixdaria.obx.cxp.cloud.BackupSet bSet)
	{
		boolean update = false;

		// Only the first entry of the stored application version list is compared with the current
		// server version.
		String[] versions = splitList(bSet.getApplicationVersion());
		String version = versions[0];
		if (!getServerInfo().equals(version))
		{
			bSet.setApplicationVersion(getServerInfoText());

			update = true;
		}

		// This call runs even when the version has already changed, so the host type is refreshed
		// in both cases.
		boolean hostTypeUpdate = updateHostType(bSet);
		if (hostTypeUpdate)
		{
			update = true;
		}

		return update;
	}

	public boolean updateHostType(com.ixdaria.obx.cxp.cloud.BackupSet bSet)
	{
		try
		{
			// Any exception, whether connecting, querying the base directory or updating, is
			// treated as "not updated".
			return MySqlBackupMgr.updateHostType(bSet, getServerKey(), connectToServer());
		}
		catch (Exception e) {}

		return false;
	}

	@Override
	protected boolean supportsRestore()
	{
		// Returns the debug system property. Every "if (supportsRestore())" guard in this class
		// uses it to switch debug logging on.
		return debugEnabled;
	}

	@Override
	public synchronized void runRestore() throws BackupFileException3, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
	{
		// connect does nothing if a connection is already open; the version checks below rely on
		// serverInfo.
		connect(host, port, user, password);

		if (supportsRestore()) { logHidden("[MySQLBackupMgr.initMySQLDump] stack:" + DebugLog.getStackTrace(new Exception(), true)); }

		// The password is passed through an option file for 5.5.0 or later
		if (isVersionAtLeast("5.5.0"))
		{
			// Windows wraps the value in double quotes with backslashes and quotes escaped, while
			// other systems wrap it in single quotes as is. Example on Windows: ab"c is written as
			// "ab\"c".
			String tmpPassword = null;
			if (SystemInfo.IS_WINDOWS)
			{
				tmpPassword = "\"" + escapeOptValue(password) + "\"";
			}
			else
			{
				tmpPassword = "'" + password + "'";
			}

			// Overwrites any earlier option file. The finally block closes the writer even if a
			// write fails.
			BufferedWriter writer = new BufferedWriter(new FileWriter(defaultOptionsFile));
			try
			{
				writer.write("[Client]");
				writer.newLine();

				writer.write("password=");
				writer.write(tmpPassword);

				writer.newLine();
			}
			finally
			{
				writer.close();

				if (supportsRestore()) { logHidden("[MySQLBackupMgr.initMySQLDump] OPT file created: " + defaultOptionsFile.getAbsolutePath()); }
			}
		}
	}

	@Override
	public synchronized void cleanup()
	{
		if (supportsRestore()) { logHidden("[MySQLBackupMgr.uninitMySQLDump] stack:" + DebugLog.getStackTrace(new Exception(), true)); }

		// Deleting when the file is missing is skipped, and the result is logged only in debug
		// mode.
		boolean deleted = false;
		if (FileUtil.exists(defaultOptionsFile))
		{
			deleted = FileUtil.delete(defaultOptionsFile);
		}
		if (supportsRestore()) { logHidden("[MySQLBackupMgr.uninitMySQLDump] OPT file \"" + defaultOptionsFile.getAbsolutePath() + "\". Deleted=" + deleted); }
	}

	@Override
	protected InputStream openDatabaseStream(final String databaseName, String dumpFilePath, boolean dumpToFile, boolean keepLocalCopy)
	{
		String fileName = helper.resolveFilePath(dumpFilePath, timeStamp);

		// A null or empty database name or resolved path gives null, and so does any failure
		// below. Callers must treat null as "no stream".
		if (databaseName == null || fileName == null || "".equals(databaseName) || "".equals(fileName))
		{
			return null;
		}

		// The option is turned on before mysqldump starts, because the dump reads
		// information_schema tables.
		if (isInformationSchema(databaseName) && isVersionAtLeast("5.7.6"))
		{
			// Turn on show_compatibility_56 before dumping information_schema
			enableShowCompatibility56();
		}

		File cmd;
		try
		{
			cmd = getDefaultExecutable();
		}
		catch (Exception e)
		{
			logError(e.getMessage());

			return null;
		}

		final File dumpFile = new File(fileName);
		// Only ExternalCommandRunner.run receives the dispatcher, so this listener sees process
		// output only in file mode. There, any stderr output marks the dump as failed, and the
		// partial file is deleted when the process ends.
		JobListenerAdapter listener = new JobListenerAdapter()
		{
			boolean bErr = false;

			@Override
			public void onOutput(LogMessage2 aMsg)
			{
				String msg = aMsg.toString();

				if (event != null)
				{
					event.fireLogAllDestinationInfoEvent(msg);
				}
			}

			@Override
			public void onError(LogMessage2 aMsg)
			{
				bErr = true;

				String msg = aMsg.toString();

				if (event != null)
				{
					event.fireLogHideInfoEvent("DB_SPOOL_ERROR=" + databaseName);
					event.fireLogAllDestinationErrorEvent(msg);
				}
			}

			@Override
			public void onEnd(LogMessage2 aMsg)
			{
				if (bErr)
				{
					dumpFile.delete();
				}
			}
		};

		String baseMsg = ObcRes.resources.getMessage(getDumpExecutableName());
		String fullMsg = ObxResources.resources.getMessage("BS_GENERAL_LOCAL_COPY", databaseName, dumpFilePath);
		if (event != null)
		{
			LogEvent aEvent = new LogEvent();
			aEvent.message = baseMsg;
			aEvent.detail = fullMsg;
			aEvent.code = -1;
			event.fireLogBackupEvent(aEvent);
		}

		// The listener is removed in the finally block, after the run in file mode has returned.
		JobEventDispatcher dispatcher = new JobEventDispatcher();

		dispatcher.addListener(listener);
		try
		{
			File parentFile = dumpFile.getParentFile();

			if(!parentFile.exists())
			{
				FileUtil.mkdirs(parentFile, true);
			}

			ArrayList<String> vLineCommand = new ArrayList<String>(10);
			vLineCommand.add(cmd.getPath());

			// An empty password adds no password option at all. For 5.5.0 or later, the option
			// file from runRestore must already exist, or FileNotFoundException is thrown, caught
			// below, and turned into a null result.
			if (!"".equals(password))
			{
				if (isVersionAtLeast("5.5.0"))
				{
					// 5.5.0 or later reads the password from the option file
					if (!FileUtil.exists(defaultOptionsFile))
					{
						throw new FileNotFoundException("OPT file " + defaultOptionsFile.getAbsolutePath() + " cannot be found");
					}

					vLineCommand.add("--defaults-extra-file=" + normalizePath(defaultOptionsFile.getAbsolutePath()));
				}
				else
				{
					if(SystemInfo.IS_WINDOWS)
					{
						vLineCommand.add("\"--password=" + escapePassword(password) + "\"");
					}
					else
					{
						vLineCommand.add("--password=" + password);
					}
				}
			}

			if (dumpToFile)
			{
				vLineCommand.add("--result-file="+normalizePath(dumpFile.getPath()));
			}
			if (!"".equals(port))
			{
				vLineCommand.add("--port=" + port);
			}
			if (!"".equals(user))
			{
				vLineCommand.add("--user=" + user);
			}
			vLineCommand.add("--host=" + host);
			vLineCommand.add("--opt");
			vLineCommand.add("--quote-names");
			vLineCommand.add("--allow-keywords");
			if(isVersionAtLeast("5.1.8"))
			{
				vLineCommand.add("--events");
			}
			vLineCommand.add("--triggers");
			if(isVersionAtLeast("5.0.13"))
			{
				vLineCommand.add("--routines");
			}
			if (isVersionAtLeast("5.5.0"))
			{
				vLineCommand.add("--default-character-set=utf8mb4");
				vLineCommand.add("--single-transaction");
				// 1073741824 bytes is 1 GiB.
				vLineCommand.add("--max-allowed-packet=1073741824");
			}
			// This launches mysqldump --help once per dump to probe for the option.
			if (supportsSetGtidPurged())
			{
				vLineCommand.add("--set-gtid-purged=OFF");
			}

			if (isInformationSchema(databaseName))
			{
				// Tables of information_schema are dumped without locking
				vLineCommand.add("--skip-lock-tables");
			}
			// Subclass arguments come after the fixed options; the database name must stay last.
			vLineCommand.addAll(getExtraArguments());

			vLineCommand.add(databaseName);

			String[] lineCommand = toStringArray(vLineCommand);
			File workingDir = new File(SystemInfo.WORKING_DIR);
			// toLogString masks the password argument before the command line is printed.
			if (supportsRestore()) { logInfo("[MySQLBackupMgr.mysqldump] LineCommand = " + toLogString(lineCommand)); }

			if(!dumpToFile) // without '--result-file' the dump is read from stdout
			{
				// Stream mode: mysqldump writes the dump to stdout, which MySqlDumpInputStream
				// reads.
				Process process = ExternalCommandRunner.start(lineCommand, null, workingDir);

				// Give mysqldump a moment to start its output
				try
				{
					Thread.sleep(125L);
				}
				catch (InterruptedException e) {}

				ProcessInputStream is = new MySqlDumpInputStream(process, "Dump database \"" + databaseName + "\"", event);

				// Without keepLocalCopy, the live process stream goes straight back to the caller.
				if (!keepLocalCopy)
				{
					return is;
				}

				if (event != null)
				{
					event.fireLogHideInfoEvent("Dump database \"" + databaseName + "\" as stream to " + dumpFile.getAbsolutePath());
				}

				// Create a copy to temp file
				InputStream fis = FileStreams.copyStreamToFileAndReopen(is, dumpFile.getAbsolutePath());

				// The whole dump is written to dumpFile first, then the reopened file stream is
				// returned wrapped with the file.
				return new LkClosure5(this, fis, dumpFile);
			}
			else
			{
				// run returns only after mysqldump finishes, so the result file is complete before
				// it is opened.
				ExternalCommandRunner.run(lineCommand, null, workingDir, dispatcher);

				if (event != null)
				{
					event.fireLogHideInfoEvent("Dump database \"" + databaseName + "\" to " + dumpFile.getAbsolutePath());
				}

				// Closing this stream deletes the dump file, even if the close itself fails.
				return new FileInputStream(dumpFile)
				{
					@Override
					public void close() throws IOException
					{
						try
						{
							super.close();
						}
						finally
						{
							FileUtil.delete(dumpFile);
						}
					}
				};
			}
		}
		catch (Exception e)
		{
			logError(e.getMessage());

			return null;
		}
		finally
		{
			dispatcher.removeListener(listener);
		}
	}

	public String getServerKey() throws Exception
	{
		// A configured dump path is used as the key as is; otherwise the server's base directory
		// is queried.
		if (dumpPath != null)
		{
			return dumpPath;
		}

		this.connectWithSettings();

		return MySqlBackupMgr.queryBaseDir(connection, getDriverName(), backupProfile.getLocale());
	}

	public ArrayList<String> queryColumn(String sql, int index) throws SQLException
	{
		// index is the 1-based JDBC column number; the value of that column is collected from
		// every row.
		if(supportsRestore()) { System.out.println(DateUtil.getTimestamp() + "[MySQLBackupMgr.executeQuery] " + sql); }

		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList<String> columns = new ArrayList<String>();

		try
		{
			stmt = connection.prepareStatement(sql);
			rs = stmt.executeQuery();
			while(rs.next())
			{
				columns.add(rs.getString(index));
			}
		}
		catch (SQLException se)
		{
			if(supportsRestore()) { System.out.println(DateUtil.getTimestamp() + "[MySQLBackupMgr.executeQuery] SQLException: " + se.getMessage()); }
			// The error is logged in debug mode and rethrown unchanged; statement and result set
			// are still closed in the finally block.
			throw se;
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore) {}

				rs = null;
			}

			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore) {}

				stmt = null;
			}
		}

		return columns;
	}

	public int executeUpdate(String sql) throws SQLException
	{
		if(supportsRestore()) { System.out.println(DateUtil.getTimestamp() + "[MySQLBackupMgr.executeUpdate] " + sql); }

		PreparedStatement stmt = null;
		int result = 0;

		try
		{
			stmt = connection.prepareStatement(sql);
			// Returns the affected row count, or 0 for statements that report none.
			result = stmt.executeUpdate();
		}
		catch (SQLException se)
		{
			if(supportsRestore()) { System.out.println(DateUtil.getTimestamp() + "[MySQLBackupMgr.executeUpdate] SQLException: " + se.getMessage()); }
			throw se;
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore) {}

				stmt = null;
			}
		}

		return result;
	}

	private static String[] toStringArray(List<String> list)
	{
		// Null or empty input gives a zero-length array.
		if (list != null && list.size() > 0)
		{
			String[] ret = new String[list.size()];

			for (int i = 0; i < list.size(); i++)
			{
				ret[i] = list.get(i);
			}

			return ret;
		}

		return new String[0];
	}

	// Hides any password argument before the command line is logged
	private static String toLogString(String[] lineCommand)
	{
		// The input array is cloned, so the command actually run keeps its real password. Example:
		// "--password=secret" becomes "--password=******". The quoted Windows form also contains
		// the marker and is replaced whole.
		String[] masked = lineCommand.clone();
		for (int i = 0; i < masked.length; i++)
		{
			if (masked[i] != null && masked[i].contains("--password="))
			{
				masked[i] = "--password=******";
			}
		}
		return Arrays.toString(masked);
	}

	@Override
	protected synchronized boolean connect(String host, String port, String user, String password) throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
	{
		// An existing connection is kept, even if the arguments differ, and false is returned;
		// true means a new connection was opened.
		if (this.connection != null)
		{
			return false;
		}

		connection = MySqlBackupMgr.openConnection(host, port, user, password, backupProfile.getLocale());

		return true;
	}

	@Override
	public void restoreDatabase(String databaseName) throws InterruptedException, SQLException
	{
		// The steps run in order on the same session: the SQL mode, then drop, then create, so the
		// database is left empty for the SQL restore.
		setSqlMode();
		dropDatabase(databaseName);
		createDatabase(databaseName);
	}

	public void setSqlMode() throws SQLException
	{
		String sql = "set session sql_mode = `ANSI_QUOTES`";
		executeUpdate(sql);
	}

	public void dropDatabase(String databaseName) throws InterruptedException, SQLException
	{
		int retryCount = 0;
		// Up to three attempts in all. Attempts one and two fail, raising retryCount to 1 and then
		// 2, each followed by a one-second sleep. A third failure finds 2 < 2 false and rethrows.
		int retryThreshold = 2; // retry twice
		while (true)
		{
			try
			{
				String sql = "DROP DATABASE IF EXISTS " + quotePath(databaseName);

				executeUpdate(sql);

				return;
			}
			catch (Exception e)
			{
				if (retryCount < retryThreshold)
				{
					retryCount++;

					Thread.sleep(1000L);
				}
				else
				{
					throw e;
				}
			}
		}
	}

	public void createDatabase(String databaseName) throws SQLException
	{
		// There is no IF NOT EXISTS, so this fails if the database is still there; restoreDatabase
		// drops it first.
		String sql = "CREATE DATABASE " + quotePath(databaseName);

		executeUpdate(sql);
	}

	@Override
	public OutputStream createDumpStream(String databaseName, String fileName) throws Exception
	{
		// A null or empty name gives null. Any other failure, including a missing option file, is
		// thrown to the caller.
		if (databaseName == null || databaseName.isEmpty())
		{
			return null;
		}

		// The mysql client is looked up in the directory of fileName, or in the bundled location
		// when fileName is empty.
		File cmd = getRestoreExecutable(fileName);

		ArrayList<String> vLineCommand = new ArrayList<String>();
		vLineCommand.add(cmd.getPath());

		if (!"".equals(password))
		{
			if (isVersionAtLeast("5.5.0"))
			{
				// 5.5.0 or later reads the password from the option file
				if (!FileUtil.exists(defaultOptionsFile))
				{
					throw new FileNotFoundException("OPT file " + defaultOptionsFile.getAbsolutePath() + " cannot be found");
				}

				vLineCommand.add("--defaults-extra-file=" + normalizePath(defaultOptionsFile.getAbsolutePath()));
			}
			else
			{
				if(SystemInfo.IS_WINDOWS)
				{
					vLineCommand.add("\"--password=" + escapePassword(password) + "\"");
				}
				else
				{
					vLineCommand.add("--password=" + password);
				}
			}
		}

		if (!"".equals(port))
		{
			vLineCommand.add("--port=" + port);
		}
		if (!"".equals(user))
		{
			vLineCommand.add("--user=" + user);
		}
		vLineCommand.add("--host=" + host);
		// Here the database name comes before the character-set and packet options, and extra
		// arguments follow them.
		vLineCommand.add(databaseName);
		if (isVersionAtLeast("5.5.0"))
		{
			vLineCommand.add("--default-character-set=utf8mb4");
			vLineCommand.add("--max-allowed-packet=1073741824");
		}
		vLineCommand.addAll(getExtraArguments());

		String[] lineCommand = toStringArray(vLineCommand);
		File workingDir = new File(SystemInfo.WORKING_DIR);

		if (supportsRestore()) { logInfo("[MySQLBackupMgr.restoreDatabase] LineCommand = " + toLogString(lineCommand)); }

		Process process = ExternalCommandRunner.start(lineCommand, null, workingDir);

		// The caller writes the SQL into this stream, which is built over the started mysql
		// process.
		ProcessOutputStream pos = new ProcessOutputStream(process, describeMapping(databaseName), eventSink);

		return pos;
	}
	
	public static OptionItem[] getBackupTypes()
	{
		return backupTypes;
	}

	@Override
	public List<BundledExecutable> getExecutables()
	{
		return supportedVersions;
	}

	public static boolean isInformationSchema(String databaseName)
	{
		// Case-insensitive; null gives false.
		return "information_schema".equalsIgnoreCase(databaseName);
	}

	public static boolean isPerformanceSchema(String databaseName)
	{
		return "performance_schema".equalsIgnoreCase(databaseName);
	}

	/**
	 * Escapes backslashes and double quotes for a double-quoted value in the option file.
	 *
	 * @param inputString - value to escape
	 * @return <code>String</code> - escaped value
	 */
	private static String escapeOptValue(String inputString)
	{
		// Null or empty input is returned unchanged. Backslashes are doubled before quotes are
		// escaped, so the backslashes added for quotes are not doubled again. Example: a\b"c
		// becomes a\\b\"c.
		if (inputString != null && !"".equals(inputString))
		{
			if (inputString.indexOf('\\') != -1)
			{
				inputString = StringUtil.StringReplace(inputString, "\\", "\\\\");
			}

			if (inputString.indexOf('\"') != -1)
			{
				inputString = StringUtil.StringReplace(inputString, "\"", "\\\"");
			}
		}

		return inputString;
	}

	/**
	 * Escapes a password for the double-quoted --password argument.
	 *
	 * @param inputString - password to escape
	 * @return <code>String</code> - escaped password
	 */
	private static String escapePassword(String inputString)
	{
		// Backslashes are doubled first, then each double quote is doubled, then each colon is
		// wrapped as ":". Because quotes are doubled before colons are handled, the quotes added
		// around a colon stay single. Example: a"b:c becomes a""b":"c.
		if (inputString != null && !"".equals(inputString))
		{
			if (inputString.indexOf('\\') != -1)
			{
				inputString = StringUtil.StringReplace(inputString, "\\", "\\\\");
			}
			if (inputString.indexOf('"') != -1)
			{
				inputString = StringUtil.StringReplace(inputString, "\"", "\"\"");
			}
			if (inputString.indexOf(':') != -1)
			{
				inputString = StringUtil.StringReplace(inputString, ":", "\":\"");
			}
		}
		return inputString;
	}

	protected void enableShowCompatibility56()
	{
		// The check runs first, so the global variable is set only when it is not already ON.
		if (isShowCompatibility56On())
		{
			// Option already on, no action needed
			return;
		}

		try
		{
			connectWithSettings();

			String stmt = "set @@global.show_compatibility_56=ON";
			executeUpdate(stmt);
		}
		catch (Exception e)
		{
			// Failures are reported through the event rather than thrown, so the dump still runs.
			if (event != null)
			{
				event.fireLogErrorEvent(e.getMessage());
			}
		}
	}

	protected boolean isShowCompatibility56On()
	{
		boolean checkOn = false;
		try
		{
			connectWithSettings();

			String stmt = "SHOW GLOBAL VARIABLES LIKE 'show_compatibility_56'";
			// Column 2 of SHOW VARIABLES holds the value.
			ArrayList<String> rtn = queryColumn(stmt, 2);
			if (rtn != null && !rtn.isEmpty())
			{
				// Should only have 1 value
				for (String s : rtn)
				{
					if ("ON".equalsIgnoreCase(s))
					{
						// Found the option value is on
						checkOn = true;
						break;
					}
				}
			}
		}
		catch (Exception e)
		{
			// Ignore....
		}

		return checkOn;
	}

	public boolean isBelowVersion80()
	{
		return !isVersionAtLeast("8.0.0");
	}

	public boolean supportsSetGtidPurged()
	{
		// Servers older than 5.6.5 return false without running mysqldump.
		if (!isVersionAtLeast("5.6.5"))
		{
			// Only checked for 5.6.5 or later
			return false;
		}

		try
		{
			File cmd = getDefaultExecutable();

			ArrayList<String> vLineCommand = new ArrayList<String>(10);
			vLineCommand.add(cmd.getPath());
			vLineCommand.add("--help");

			String[] lineCommand = toStringArray(vLineCommand);
			File workingDir = new File(SystemInfo.WORKING_DIR);
			if (supportsRestore()) { logInfo("[MySQLBackupMgr.isSetGtidPurgedSupported] LineCommand = " + Arrays.toString(lineCommand)); }

			CommandOutput output = ExternalCommandRunner.execute(lineCommand, null, workingDir, true);
			String errText = output.getErrorText();
			// Any stderr text from mysqldump --help is treated as a failure and makes the result
			// false.
			if (errText != null && !"".equals(errText))
			{
				throw new Exception(errText);
			}

			String outText = output.getOutputText();
			// The option is treated as supported when its name appears anywhere in the help text.
			if (outText != null && outText.contains("--set-gtid-purged"))
			{
				// Have set-gtid-purged support
				return true;
			}
		}
		catch (Exception e)
		{
			logInfo("Failed to check SetGtidPurged supported. Error = " + e.getMessage());
		}

		return false;
	}

	@Override
	protected File getDefaultExecutable() throws Exception
	{
		return getDumpExecutable(backupSet.getMysqldumpPath());
	}

	@Override
	public File getDumpExecutable(String path) throws Exception
	{
		// An empty path means bundled auto-detection. Otherwise the parent directory of the
		// configured path is searched, or the path itself when it has no parent.
		boolean fstDetect = path == null || path.isEmpty();
		File defLoc;
		if (fstDetect)
		{
			defLoc = findBundledExecutable();
		}
		else
		{
			String parent = FileUtil.getParent(path);
			defLoc = new File(parent != null ? parent : path);
		}
		try
		{
			return resolveExecutable(defLoc, getDumpName(), getRestoreExecutableName());
		}
		catch (Exception e)
		{
			if (supportsRestore())
			{
				System.out.println(DebugLog.getStackTrace(e, true));
			}
			// Auto-detection failures are wrapped with the backup set type and the server version;
			// a configured path rethrows the original error.
			if (fstDetect)
			{
				throw new NoSuitableExecutableException(backupSet.getType(), connectToServer(), e);
			}
			throw e;
		}
	}

	@Override
	public File getRestoreExecutable(String path) throws Exception
	{
		// Resolves the mysql client the same way getDumpExecutable resolves mysqldump.
		boolean fstDetect = path == null || path.isEmpty();
		File defLoc;
		if (fstDetect)
		{
			defLoc = findBundledExecutable();
		}
		else
		{
			String parent = FileUtil.getParent(path);
			defLoc = new File(parent != null ? parent : path);
		}
		try
		{
			return resolveExecutable(defLoc, getRestoreName(), getServerName());
		}
		catch (Exception e)
		{
			if (supportsRestore())
			{
				System.out.println(DebugLog.getStackTrace(e, true));
			}
			if (fstDetect)
			{
				throw new NoSuitableExecutableException(backupSet.getType(), connectToServer(), e);
			}
			throw e;
		}
	}

	@Override
	protected String getRestoreName()
	{
		return "mysql";
	}

	@Override
	protected String getDumpName()
	{
		return "mysqldump";
	}

	@Override
	public boolean isDatabaseExists(String dbName)
	{
		// The name is checked after stripSqlExtension. No query is sent to the server.
		dbName = stripSqlExtension(dbName);

		// performance_schema is always reported as existing, and information_schema too on 8.0 or
		// later, each with an info message saying it is skipped. Every other name gives false.
		if (isPerformanceSchema(dbName))
		{
			event.fireLogInfoEvent(ObcRes.resources.getMessage(getSkipPerformanceSchemaKey()));

			return true;
		}

		if (isInformationSchema(dbName) && !isBelowVersion80())
		{
			event.fireLogInfoEvent(ObcRes.resources.getMessage(getSkipInformationSchemaKey()));

			return true;
		}

		return false;
	}

	@Override
	public boolean isRemoteSupported()
	{
		return true;
	}

	@Override
	public String getDumpCommand()
	{
		return databaseType;
	}

	@Override
	public InputStream openStream(String dbName)
	{
		dbName = stripSqlExtension(dbName);

		// Stream mode with no local copy, so the returned stream reads mysqldump's stdout
		// directly.
		return openDatabaseStream(dbName, buildDumpPath(dbName), false, false);
	}

	@Override
	public long getDumpSize(String dbName)
	{
		// Returns 0 for every database name.
		return 0L;
	}

	protected List<String> getExtraArguments()
	{
		// Subclasses can override this to add mysqldump or mysql arguments; the base adds none.
		return new ArrayList<String>(0);
	}
}

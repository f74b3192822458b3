/*
 * Backs up and restores PostgreSQL databases by running the pg_dump and psql command-line tools,
 * and uses JDBC for catalogue work such as listing, sizing, dropping and creating databases.
 * runRestore connects and writes the password file that every command line from buildConnectionUrl
 * names, so it has to run before openDatabaseStream or createDumpStream start a tool; cleanup
 * deletes that file afterwards. A dump goes either into a working file, which is removed once the
 * caller closes its stream, or straight from the live pg_dump process. A restore drops and
 * re-creates the target database and then feeds the dump to psql through createDumpStream. The
 * JDBC connection opened by connect is shared by all the catalogue queries.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.afc.util.SystemUtil;
import com.ixdaria.afc.vssdatabase.RestoreEventListener;
import com.ixdaria.ani.util.nix.NixFileHandle;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.backup.file.BundledExecutable;
import com.ixdaria.cloudbacko.core.backup.file.NoSuitableExecutableException;
import com.ixdaria.cloudbacko.core.backup.file.ProcessOutputStream;
import com.ixdaria.cloudbacko.core.backup.file.SqlDumpBackupMgr;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.BackupFileException3;

import java.io.BufferedWriter;
import java.io.File;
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

public class PostgreSqlDumpBackup extends SqlDumpBackupMgr {

	/*
	 * Internal debug flag enabling verbose logging
	 */
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.backup.postgresql.debug"));

	/**
	 * Set once at class load from a system property; it is true only when the property equals
	 * true, ignoring case.
	 */
	public static final boolean suppressValidateError = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.backup.postgresql.validate.error.suppress"));

	/**
	 * Display name returned by getDisplayName, taken from the PostgreSQL module code of the cloud
	 * backup set type.
	 */
	public static final String typeName = com.ixdaria.obx.cxp.cloud.BackupSet.postgreSqlModule.getCode(); // BackupSet.K -> the built PostgreSQL module code ("PostgreSQL")

	/**
	 * The only option this type offers, exposed through getOptions; its label comes from the
	 * DATABASE resource message.
	 */
	private static OptionItem[] options = {new OptionItem("DATABASE", ObcRes.resources.getMessage("DATABASE"))};

	/**
	 * Six bundled executable entries, from 17 down to 12, returned by getExecutables; each pairs
	 * two version strings with the postgresql tool name.
	 */
	private static final List<BundledExecutable> supportedVersions = Arrays.asList(
		new BundledExecutable("17.4", "17.0", "postgresql"),
		new BundledExecutable("16.6", "16.0", "postgresql"),
		new BundledExecutable("15.10", "15.0", "postgresql"),
		new BundledExecutable("14.15", "14.0", "postgresql"),
		new BundledExecutable("13.18", "13.0", "postgresql"),
		new BundledExecutable("12.22", "12.0", "postgresql"));

	/**
	 * Listener that reports restore start, end and target through this instance's eventSink.
	 */
	protected RestoreEventListener restoreListener = new PostgreSqlRestoreListener(this); // DatabaseRestoreListener -> built vssdatabase.RestoreEventListener (MySqlBackup vssListener)

	/**
	 * When set, getDumpPath returns it without querying the server; nothing in this class assigns
	 * it, so it stays null unless a subclass sets it.
	 */
	protected String cachedPath = null;

	/**
	 * Enables logging by default.
	 */
	public PostgreSqlDumpBackup(BackupSet backupSet) {
		this(backupSet, true);
	}

	/**
	 * Takes the host type, host, port, user name and password from the backup set's PostgreSQL
	 * settings.
	 */
	public PostgreSqlDumpBackup(BackupSet backupSet, boolean logEnabled) {
		this(backupSet, backupSet.getPostgreSQLHostType(), backupSet.getPostgreSQLHost(), backupSet.getPostgreSQLPort(), backupSet.getPostgreSQLUsername(), backupSet.getPostgreSQLPassword(), logEnabled);
	}

	public PostgreSqlDumpBackup(BackupSet backupSet, String hostType, String host, String port, String user, String password, boolean logEnabled) {
		super(backupSet, hostType, host, port, user, password, "", 0L, new BackupSetEvent(), logEnabled);
	}

	/**
	 * Restore-side constructor; it passes the restore set, the destination and the helpers
	 * straight to the superclass.
	 */
	public PostgreSqlDumpBackup(CloudRestoreSet rSet, String destSet, AbstractDatabaseRename bas, ReportLogger job) { // as MySqlBackup: OracleFileBackupFactory -> AbstractDatabaseRename, BackupJob -> ReportLogger (SqlDumpBackupMgr restore ctor)
		super(rSet, destSet, bas, job);
	}

	@Override
	public String getDumpCommand() { // getProductName -> SqlDumpBackupMgr.getDumpCommand (the database type, MySqlBackup form)
		return "PostgreSQL";
	}

	@Override
	public String getDirName() { // getDbTypeCode -> SqlDumpBackupMgr.getDirName (MySqlBackup: "MYSQL_DB")
		return "POSTGRESQL_DB";
	}

	/**
	 * Returns a resource key, not a file name: openDatabaseStream looks it up in ObcRes to get the
	 * log name of a dump.
	 */
	@Override
	protected String getDumpExecutableName() {
		return "BS_BACKUP_DATABASE_START";
	}

	/**
	 * Resource key handed to resolveExecutable when verifyPgDumpTool looks for pg_dump.
	 */
	@Override
	protected String getDriverName() {
		return "BS_POSTGRESQL_BASEDIR_NOT_FOUND";
	}

	/**
	 * Resource key handed to resolveExecutable when getDumpExecutable looks for pg_dump.
	 */
	@Override
	protected String getRestoreExecutableName() {
		return "BS_POSTGRESQL_PGDUMP_NOT_FOUND";
	}

	/**
	 * Resource key handed to resolveExecutable when getRestoreExecutable looks for psql.
	 */
	@Override
	protected String getServerName() {
		return "BS_POSTGRESQL_PROGRAM_NOT_FOUND";
	}

	/**
	 * List all available database names in the server, except the default system database name.
	 *
	 * @return ArrayList<String> containing all available database names, except the default system database name.
	 */
	@Override
	public ArrayList<String> listDatabases()
		throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException {
		// Connects if needed and reads every row of pg_database; postgres, template0 and template1
		// are skipped, compared without regard to case.
		ArrayList<String> arrDB = new ArrayList<String>();
		connectWithSettings();
		String sql = "SELECT datname FROM pg_database;";
		PreparedStatement ps = connection.prepareStatement(sql);
		ResultSet rs = null;
		try {
			rs = ps.executeQuery();
			while (rs.next()) {
				String s = rs.getString(1);
				if (!(isPostgresDatabase(s) || isTemplate0Database(s) || isTemplate1Database(s))) {
					arrDB.add(s);
				}
			}
		} finally {
			// Close errors are swallowed so they never replace the query result or an exception
			// already in flight.
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException sqle) {
				}
				rs = null;
			}
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException sqle) {
				}
				ps = null;
			}
		}
		return arrDB;
	}

	@Override
	protected String connectToServer()
		throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException {
		// Uses the shared connection, so the version reported belongs to the same server that the
		// other queries run against.
		connectWithSettings();
		return PostgreSqlBackupMgr.queryServerVersion(connection);
	}

	/**
	 * Returns preferred host type for this database.
	 *
	 * @return the configured host type, or the one detected from the dump path, or null when detection fails
	 */
	@Override
	public String getServerHostType() {
		// A configured host type wins; only without one is the type detected from the path
		// returned by getDumpPath.
		if (hostType != null) {
			return hostType;
		}
		// Any detection failure, including one thrown by getDumpPath, yields null rather than an
		// exception.
		try {
			return PostgreSqlBackupMgr.detectHostType(getDumpPath());
		} catch (Exception ignore) {
		}
		return null;
	}

	public String getDumpPath()
		throws Exception {
		// A non-null cachedPath short-circuits the query; otherwise the server is asked on every
		// call and the answer is not stored.
		if (cachedPath != null) {
			return cachedPath;
		}
		// Needs an open connection and passes the profile locale to the query.
		return PostgreSqlBackupMgr.queryHostSettingName(connection, backupProfile.getLocale());
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public boolean isBackupSetSupported(com.ixdaria.obx.cxp.cloud.BackupSet backupSet) {
		// Both checks always run, so a version change is recorded even when validation also
		// changes the set.
		boolean changed = false;

		// Only the first entry of the stored application version is compared with the live server
		// info. Example: if it holds an older server string and getServerInfo now returns a
		// different one, the set receives getServerInfoText and the method returns true.
		String[] stgs = splitList(backupSet.getApplicationVersion());
		String oldServerInfo = stgs[0];
		String appVersion = getServerInfo();
		if (!appVersion.equals(oldServerInfo)) {
			backupSet.setApplicationVersion(getServerInfoText());
			changed = true;
		}
		// validateBackupSet returns true when it changed the host type, which also marks the set
		// as changed.
		if (validateBackupSet(backupSet)) {
			changed = true;
		}
		return changed;
	}

	public boolean validateBackupSet(com.ixdaria.obx.cxp.cloud.BackupSet backupSet) {
		// Any exception, from getDumpPath or from the host-type check, counts as no change.
		try {
			return PostgreSqlBackupMgr.setHostTypeIfSupported(backupSet, getDumpPath());
		} catch (Exception ignore) {
			return false;
		}
	}

	@Override
	protected boolean supportsRestore() {
		return debugEnabled;
	}

	@Override
	public synchronized void runRestore()
		throws BackupFileException3, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		// connect keeps an existing connection, so repeated calls reuse it.
		connect(host, port, user, password);
		if (supportsRestore()) {
			logInfo("[PostgreSQLBackupMgr.initSQLDump] stack:" + DebugLog.getStackTrace(new Exception(), true));
		}
		// Removes any old password file first; the writer below appends, so without this the file
		// would collect stale lines.
		FileUtil.delete(defaultOptionsFile);
		// 384 = octal 0600, owner read/write only
		NixUtil nixUtil = SystemUtil.getNixUtil(); // UtilFactory -> built SystemUtil
		// Where the native helper exists, the file is created and limited to owner read and write
		// before the password is written.
		if (nixUtil != null) {
			// The file is created with mode 0600 before any password is written, so it is never
			// readable by others. This step is skipped when no platform utility is available.
			// createFile(path, mode) -> built createFile(path), then the mode set through java.nio (the Java form of
			// NixUtil sets no mode, and pg_dump refuses a password file others can read)
			NixFileHandle handle = nixUtil.createFile(defaultOptionsFile.getAbsolutePath());
			if (handle != null) {
				nixUtil.closeFile(handle);
			}
			java.nio.file.Files.setPosixFilePermissions(defaultOptionsFile.toPath(), java.nio.file.attribute.PosixFilePermissions.fromString("rw-------"));
		}
		MacUtil macUtil = SystemUtil.getMacUtil();
		// Clearing read and write for everyone and then granting them back to the owner only
		// leaves the file owner-readable and owner-writable.
		if (macUtil != null) {
			// MacUtil.setFilePermission(f, 0600) is in no copy: owner read/write only through java.io.File
			FileUtil.createFile(defaultOptionsFile);
			defaultOptionsFile.setReadable(false, false);
			defaultOptionsFile.setWritable(false, false);
			defaultOptionsFile.setReadable(true, true);
			defaultOptionsFile.setWritable(true, true);
		}
		// Opened in append mode right after the delete above, so the file holds a single entry.
		BufferedWriter writer = new BufferedWriter(new FileWriter(defaultOptionsFile, true));
		try {
			// Uses the pgpass line format host:port:database:user:password; the four wildcards
			// make the password apply to any connection that names this file.
			writer.write(String.format("*:*:*:*:%s", password));
			writer.newLine();
		} finally {
			// The writer is closed even when writing fails, and the debug line is logged in either
			// case.
			writer.close();
			if (supportsRestore()) {
				logInfo("[PostgreSQLBackupMgr.initSQLDump] password file created: " + defaultOptionsFile.getAbsolutePath());
			}
		}
	}

	@Override
	public synchronized void cleanup() {
		if (supportsRestore()) {
			logInfo("[PostgreSQLBackupMgr.uninitSQLDump] stack:" + DebugLog.getStackTrace(new Exception(), true));
		}
		// Stays false when the file was already missing, so the debug line then reports
		// Deleted=false as well.
		boolean deleteFinalResult = false;
		if (FileUtil.exists(defaultOptionsFile)) {
			deleteFinalResult = FileUtil.delete(defaultOptionsFile);
		}
		if (supportsRestore()) {
			logInfo("[PostgreSQLBackupMgr.uninitSQLDump] OPT file \"" + defaultOptionsFile.getAbsolutePath() + "\". Deleted=" + deleteFinalResult);
		}
	}

	/**
	 * Opens a stream to read the dumped SQL for specified database.
	 *
	 * @param sDBName String defines the name of the database to be dumped.
	 * @param sDumpPath String defines the path to store dump files.
	 * @param isWorkingFile true to dump into a working file, false to stream the dump process output
	 * @return the InputStream for caller to read the dumped data.
	 */
	@Override
	protected InputStream openDatabaseStream(final String sDBName, String sDumpPath, boolean isWorkingFile, boolean isSQL) {
		// Resolves the dump path against the job's timeStamp; the unresolved sDumpPath is still
		// the one shown in the log message below.
		String resolvedDumpPath = helper.resolveFilePath(sDumpPath, timeStamp) /* resolveDumpPath -> built LockObject.resolveFilePath (MySqlBackup) */;

		// A null or empty database name or resolved path gives a null stream rather than an
		// exception.
		if (sDBName == null || resolvedDumpPath == null || "".equals(sDBName) || "".equals(resolvedDumpPath)) {
			return null;
		}

		File pgdumpEx = null;
		try {
			// A failure to find pg_dump is logged and also returns null.
			pgdumpEx = getDefaultExecutable();
		} catch (final Exception e) {
			logError(e.getMessage());
			return null;
		}

		final File targetFile = new File(resolvedDumpPath);

		// Per-call listener: output goes to all destinations, an error is flagged and reported,
		// and at the end a flagged run deletes the partial target file.
		JobListenerAdapter extraLogListener = new JobListenerAdapter() {
			boolean hasError = false;

			@Override
			public void onOutput(final LogMessage2 logMessage) { // onInfo/onFinish -> JobListenerAdapter onOutput/onEnd (MySqlBackup)
				String msg = logMessage.toString();
				if (event != null) {
					event.fireLogAllDestinationInfoEvent(msg);
				}
			}

			@Override
			public void onError(final LogMessage2 logMessage) {
				hasError = true;
				String msg = logMessage.toString();
				if (event != null) {
					// Hidden marker naming the database whose dump failed, sent before the visible
					// error.
					event.fireLogHideInfoEvent("DB_SPOOL_ERROR=" + sDBName);
					event.fireLogAllDestinationErrorEvent(msg);
				}
			}

			@Override
			public void onEnd(LogMessage2 logMessage) {
				// hasError is never reset, so a single error line during the run is enough to
				// delete the target file.
				if (hasError) {
					targetFile.delete();
				}
			}
		};

		String logName = ObcRes.resources.getMessage(getDumpExecutableName());
		String logMsg = ObxResources.resources.getMessage("BS_GENERAL_LOCAL_COPY", sDBName, sDumpPath);
		// Announces the local copy of sDBName through a backup event with code -1.
		if (event != null) {
			LogEvent evt = new LogEvent();
			evt.message = logName;
			evt.message = logMsg;
			evt.code = -1;
			event.fireLogBackupEvent(evt);
		}

		// The dispatcher lives only for this call and is passed only to execute, so the listener
		// and its file deletion apply to the working-file branch alone.
		JobEventDispatcher temp = new JobEventDispatcher();
		temp.addListener(extraLogListener);

		try {
			// Creates any missing parent directories of the target before pg_dump writes there.
			File parent = targetFile.getParentFile();
			if (!parent.exists()) {
				FileUtil.mkdirs(parent, true);
			}

			ArrayList<String> l = new ArrayList<String>(10);
			l.add(pgdumpEx.getPath());
			l.add("--no-owner");
			l.add("--no-privileges");
			if (isWorkingFile) {
				l.add("-f");
				l.add(normalizePath(targetFile.getPath())); // formatFilePath -> SqlDumpBackupMgr.normalizePath (MySqlBackup)
			}
			// The URL names the password file instead of carrying the password, so runRestore must
			// already have written it.
			l.add(buildConnectionUrl(host, port, user, defaultOptionsFile.getPath(), sDBName));

			String[] acCmdLine = l.toArray(new String[0]);
			String[] acEvpVar = null;
			File fWorkingDir = new File(SystemInfo.workingDir);

			if (isWorkingFile) {
				if (supportsRestore()) {
					logHidden("[PostgreSQLBackupMgr.sqlDump] LineCommand = " + Arrays.toString(acCmdLine));
				}

				// Runs pg_dump with the per-call dispatcher; the file is then wrapped in a stream
				// that deletes it once the caller closes that stream.
				ExternalCommandRunner.execute(acCmdLine, acEvpVar, fWorkingDir, temp);
				if (event != null) {
					event.fireLogHideInfoEvent("Dump database \"" + sDBName + "\" to " + targetFile.getAbsolutePath());
				}
				return new DumpFileInputStream(this, targetFile, targetFile);
			} else {
				if (supportsRestore()) {
					logHidden("[PostgreSQLBackupMgr.sqlDump] LineCommand = " + Arrays.toString(acCmdLine));
				}
				// Stream mode starts pg_dump without the dispatcher and writes no file; targetFile
				// appears only in the log text.
				Process p = ExternalCommandRunner.start(acCmdLine, acEvpVar, fWorkingDir);
				try {
					// Short pause after starting the process; an interrupt sets the thread's
					// interrupt flag again and the method carries on.
					Thread.sleep(125L);
				} catch (InterruptedException e) {
					System.out.println("Error while waiting for thread");
					Thread.currentThread().interrupt();
				}
				if (event != null) {
					event.fireLogHideInfoEvent("Dump database \"" + sDBName + "\" as stream to " + targetFile.getAbsolutePath());
				}
				// The caller reads pg_dump's output through this stream, which receives the
				// process, a label and the event sink.
				return new PostgresDumpInputStream(p, "Dump database \"" + sDBName + "\"", event);
			}
		} catch (Exception e) {
			// Any failure while preparing or running the dump is logged and returns null.
			logError(e.getMessage());
			return null;
		} finally {
			// The listener is removed on every exit path, including the returns above.
			temp.removeListener(extraLogListener);
		}
	}

	/**
	 * Returns the POSTGRESQL_DIR environment value, or null when pg_dump cannot be found from it.
	 */
	public String getPostgreSqlDirFromEnv() {

		// Any exception during verification, whatever its cause, makes the method return null
		// instead of the variable's value.
		String enVPostgresPath = System.getenv("POSTGRESQL_DIR");

		try {
			verifyPgDumpTool(enVPostgresPath);
		} catch (Exception e) {
			enVPostgresPath = null;
		}
		return enVPostgresPath;
	}

	private void verifyPgDumpTool(String path)
		throws Exception {

		// Looks for pg_dump in a bin directory under the parent of the given path; a failed lookup
		// reaches the caller only as an exception.
		String parentDirectory = FileUtil.getParent(path);
		String tmpDirChild = FileUtil.getChildName(parentDirectory, "bin");
		File f = new File(tmpDirChild);
		String executableName = "pg_dump";
		resolveExecutable(f, executableName, getDriverName());
	}

	@Override
	protected synchronized boolean connect(String host, String port, String user, String password)
		throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		// An existing connection is kept and the arguments are ignored; false means nothing new
		// was opened.
		if (connection != null) {
			return false;
		}
		// Assigned only when the connection is null; the method is synchronized so two threads
		// cannot both open one.
		connection = PostgreSqlBackupMgr.createConnection(host, port, user, password, backupProfile.getLocale());
		return true;
	}

	@Override
	public void restoreDatabase(String destDBPath)
		throws Exception {

		if (eventSink != null) {
			eventSink.logHideInfo("[PostgreSQLBackupMgr.initDatabase] Dropping and Creating: " + destDBPath); // logDebug -> ReportLogger.logHideInfo (the hidden debug line)
		}

		// Drop comes before create so CREATE DATABASE does not fail on an existing name; a failed
		// drop stops the restore before anything is created.
		dropDatabase(destDBPath);
		createDatabase(destDBPath);
	}

	private void executeDropDatabase(String destDBPath)
		throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException {
		PreparedStatement ps = null;
		try {
			connectWithSettings();
			// Database names cannot be bound as JDBC parameters, so the quoted name is formatted
			// into the text; IF EXISTS makes a missing database a no-op.
			String sql = String.format("DROP DATABASE IF EXISTS %s ;", quotePath(destDBPath));
			ps = connection.prepareStatement(sql);
			ps.executeUpdate();
		} catch (Exception e) {
			if (eventSink != null) {
				eventSink.logError(e.getMessage());
			}
			// Logged to the event sink and rethrown so dropDatabase can attempt its template
			// recovery.
			throw e;
		} finally {
			if (ps != null) {
				try {
					// Close failures are logged but never replace the outcome of the statement.
					ps.close();
				} catch (SQLException sqle) {
					if (eventSink != null) {
						eventSink.logError(sqle.getMessage());
					}
				}
			}
		}
	}

	public void dropDatabase(String destDBPath)
		throws Exception {
		// PostgreSQL refuses to drop a template database, so on any failure the database is
		// checked: a template has is_template cleared and the drop is retried once, while any
		// other database rethrows. Example: a restore onto a database marked as a template fails
		// the first drop, gets is_template set to false, and is then dropped.
		try {
			executeDropDatabase(destDBPath);
		} catch (Throwable e1) {
			if (!isTemplateDatabase(destDBPath)) {
				// Throwables that are not Exceptions are wrapped so the declared Exception
				// signature holds.
				throw (e1 instanceof Exception) ? (Exception) e1 : new Exception(e1);
			}
			setDatabaseProperty(destDBPath, "is_template", "false");
			// A failure on the retry propagates unchanged.
			executeDropDatabase(destDBPath);
		}
	}

	public void createDatabase(String destDBPath)
		throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException {
		PreparedStatement ps = null;
		try {
			connectWithSettings();
			// Built the same way as the drop: the quoted name goes into the statement text.
			String sql = String.format("CREATE DATABASE %s ;", quotePath(destDBPath));
			ps = connection.prepareStatement(sql);
			ps.executeUpdate();
		} catch (Exception e) {
			if (eventSink != null) {
				eventSink.logError(e.getMessage());
			}
			throw e;
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException sqle) {
					if (eventSink != null) {
						eventSink.logError(sqle.getMessage());
					}
				}
			}
		}
	}

	/**
	 * Creates an OutputStream that writes to the database restore client process of the specified database.
	 *
	 * @param destDBPath String name of the destination database.
	 * @param restorePath String path of the restore client executable setting.
	 * @return the OutputStream that writes to the specified restore client process.
	 * @throws Exception when the restore client process cannot be started
	 */
	@Override
	public OutputStream createDumpStream(String destDBPath, String restorePath)
		throws Exception {
		// A null or empty destination gives a null stream.
		if (destDBPath == null || "".equals(destDBPath)) {
			return null;
		}

		// getRestoreExecutable resolves psql, either from the given path's directory or from the
		// bundled copies.
		File psqlEx = getRestoreExecutable(restorePath);
		String acCmdLine[] = null;

		ArrayList<String> l = new ArrayList<String>();
		l.add(psqlEx.getPath());
		// Only the executable and the connection URL: psql connects to destDBPath using the
		// password file written by runRestore.
		l.add(buildConnectionUrl(host, port, user, defaultOptionsFile.getPath(), destDBPath));
		String acEvpVar[] = null;
		// psql runs with the backup path as its working directory.
		File fWorkingDir = new File(backupPath);

		acCmdLine = l.toArray(new String[0]);
		if (supportsRestore()) {
			logHidden("[PostgreSQLBackupMgr.restoreDatabase] LineCommand = " + Arrays.toString(acCmdLine));
		}
		Process p = ExternalCommandRunner.start(acCmdLine, acEvpVar, fWorkingDir);
		// Data the caller writes is handed to the psql process through ProcessOutputStream,
		// labelled with the mapping from describeMapping.
		return new ProcessOutputStream(p, describeMapping(destDBPath), eventSink);
	}

	public static OptionItem[] getOptions() {
		return options;
	}

	@Override
	public List<BundledExecutable> getExecutables() {
		return supportedVersions;
	}

	@Override
	protected File getDefaultExecutable()
		throws Exception {
		// Uses the pg_dump path stored in the backup set.
		return getDumpExecutable(backupSet.getPostgreSQLDumpPath());
	}

	@Override
	public File getDumpExecutable(String path)
		throws Exception {
		// A non-empty path from executableInfo overrides the argument.
		if (executableInfo != null) {
			String exePath = executableInfo.getExecutablePath();
			if (!"".equals(exePath)) {
				path = exePath;
			}
		}
		// A null or empty path selects the bundled executables; otherwise the tool is searched in
		// FileUtil.getParent of the path, or in the path itself when that gives null. Example:
		// /usr/lib/postgresql/16/bin/pg_dump searches /usr/lib/postgresql/16/bin.
		boolean useEmbedded = path == null || path.isEmpty();
		File pgbinDir = null;
		if (useEmbedded) {
			pgbinDir = findBundledExecutable();
		} else {
			String aBaseDir = FileUtil.getParent(path);
			if (aBaseDir != null) {
				pgbinDir = new File(aBaseDir);
			} else {
				pgbinDir = new File(path);
			}
		}
		try {
			// getRestoreName returns pg_dump, so this resolves pg_dump.
			return resolveExecutable(pgbinDir, getRestoreName(), getRestoreExecutableName());
		} catch (Exception e) {
			if (supportsRestore()) {
				System.out.println(DebugLog.getStackTrace(e, true));
			}
			// Only a failed bundled lookup becomes NoSuitableExecutableException carrying the
			// server version, which calls connectToServer and so opens the connection if needed; a
			// configured path rethrows the original error.
			if (useEmbedded) {
				throw new NoSuitableExecutableException(backupSet.getType(), connectToServer(), e);
			}
			throw e;
		}
	}

	@Override
	public File getRestoreExecutable(String path)
		throws Exception {
		// Same lookup as getDumpExecutable, but without the executableInfo override and for psql,
		// the name getDumpName returns.
		boolean useEmbedded = path == null || path.isEmpty();
		File pgbinDir = null;
		if (useEmbedded) {
			pgbinDir = findBundledExecutable();
		} else {
			String aBaseDir = FileUtil.getParent(path);
			if (aBaseDir != null) {
				pgbinDir = new File(aBaseDir);
			} else {
				pgbinDir = new File(path);
			}
		}
		try {
			return resolveExecutable(pgbinDir, getDumpName(), getServerName());
		} catch (Exception e) {
			if (supportsRestore()) {
				System.out.println(DebugLog.getStackTrace(e, true));
			}
			if (useEmbedded) {
				throw new NoSuitableExecutableException(backupSet.getType(), connectToServer(), e);
			}
			throw e;
		}
	}

	@Override
	protected String getDumpName() {
		return "psql";
	}

	@Override
	protected String getRestoreName() {
		return "pg_dump";
	}

	@Override
	public boolean isDatabaseExists(String dbname) {
		// No server query: after stripSqlExtension, system databases are reported as existing with
		// a skip message, and every other name returns false.
		if (isSystemDatabase(stripSqlExtension(dbname))) {
			event.fireLogInfoEvent(ObcRes.resources.getMessage("POSTGRESQL_SKIP_BACKUP_SYSTEM_SCHEMA_MSG"));
			return true;
		}
		return false;
	}

	/**
	 * @return true when the database is considered as system database by PostgreSQL
	 */
	public static boolean isSystemDatabase(String dbname) {
		// Case-insensitive and null-tolerant, since equalsIgnoreCase returns false for null.
		return isPostgresDatabase(dbname) || isTemplate0Database(dbname) || isTemplate1Database(dbname);
	}

	public static boolean isPostgresDatabase(String dbname) {
		return "postgres".equalsIgnoreCase(dbname);
	}

	public static boolean isTemplate0Database(String dbname) {
		return "template0".equalsIgnoreCase(dbname);
	}

	public static boolean isTemplate1Database(String dbname) {
		return "template1".equalsIgnoreCase(dbname);
	}

	@Override
	public boolean isRemoteSupported() {
		return true;
	}

	@Override
	public String getDisplayName() {
		return typeName;
	}

	@Override
	public InputStream openStream(String dumpFile) { // openDumpStream -> SqlDumpBackupMgr.openStream (MySqlBackup)
		// Streams pg_dump output directly because isWorkingFile is false; the path from
		// buildDumpPath must still resolve to a non-empty value or the stream is null.
		String dbname = stripSqlExtension(dumpFile);
		return openDatabaseStream(dbname, buildDumpPath(dbname), false, false);
	}

	@Override
	public long getDumpSize(String dbName)
		throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException {
		long sizeInByte = 0L;

		connectWithSettings();
		// pg_database_size returns bytes; the name is bound as a parameter and cast to the name
		// type.
		String sql = "SELECT pg_database_size(CAST(? AS name));";
		PreparedStatement ps = connection.prepareStatement(sql);
		ps.setString(1, dbName);
		ResultSet rs = ps.executeQuery();
		try {
			if (rs.next()) {
				// Read as text and parsed; when no row comes back the size stays 0.
				sizeInByte = Long.parseLong(rs.getString(1));
			}
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException sqle) {
				}
				rs = null;
			}
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException sqle) {
				}
				ps = null;
			}
		}

		return sizeInByte;
	}

	public boolean isTemplateDatabase(String dbName)
		throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			connectWithSettings();
			// No matching row gives false, the same answer as for a database that is not a
			// template.
			String sql = "SELECT datistemplate FROM pg_database WHERE datname = ?;";
			ps = connection.prepareStatement(sql);
			ps.setString(1, dbName);

			rs = ps.executeQuery();

			if (rs.next()) {
				return rs.getBoolean(1);
			}
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException sqle) {
				}
				rs = null;
			}
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException sqle) {
				}
				ps = null;
			}
		}
		return false;
	}

	public void setDatabaseProperty(String dbName, String propertyName, String value)
		throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException {
		PreparedStatement ps = null;
		try {
			connectWithSettings();
			// All three parts go through quotePath and into the statement text. Example:
			// dropDatabase calls this with is_template and false so that a template can be
			// dropped.
			String sql = String.format("ALTER DATABASE %s %s %s;", quotePath(dbName), quotePath(propertyName), quotePath(value));
			ps = connection.prepareStatement(sql);
			ps.executeUpdate();
		} catch (Exception e) {
			if (eventSink != null) {
				eventSink.logError(e.getMessage());
			}
			throw e;
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException sqle) {
					if (eventSink != null) {
						eventSink.logError(sqle.getMessage());
					}
				}
			}
		}
	}

	/**
	 *
	 * @param host the host name or IP address
	 * @param dbName the database name
	 * @return connection string of the PostgreSQL database, postgresql://?host=%s&port=%s&user=%s&passfile=%s&dbname=%s
	 * @throws IllegalArgumentException when {@code passfile} is null or empty
	 */
	public static String buildConnectionUrl(String host, String port, String user, String passfile, String dbName) {
		// The password is never placed in the URL; a null or empty passfile path is rejected.
		if (passfile == null || "".equals(passfile)) {
			throw new IllegalArgumentException("Password file path cannot be null");
		}
		return String.format("postgresql://?host=%s&port=%s&user=%s&passfile=%s&dbname=%s", urlEncode(host), port, urlEncode(user), urlEncode(passfile), urlEncode(dbName));
	}

	protected static String urlEncode(String s) {
		return UrlEncoder.encode(s); // UrlCodec -> built afc.codec.UrlEncoder
	}
}

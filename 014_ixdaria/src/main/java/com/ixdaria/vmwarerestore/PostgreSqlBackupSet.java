package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.Option;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.codec.UrlCodec;
import com.ixdaria.afc.event.BackupLogEvent;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.afc.util.PlatformUtil;
import com.ixdaria.afc.vssdatabase.VssAdapter;
import com.ixdaria.afc.vssdatabase.VssListener;
import com.ixdaria.ani.util.nix.NixFileHandle;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.file.DatabaseBackupMgr;
import com.ixdaria.cloudbacko.core.bset.file.ProcessOutputStream;
import com.ixdaria.cloudbacko.core.bset.file.ProgramNotFoundException;
import com.ixdaria.cloudbacko.core.bset.file.SupportedVersion;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.Profile;
import com.ixdaria.obx.core.ObxRes;
import com.ixdaria.obx.core.backup.file.ConnectionException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.ixdaria.afc.util.ExceptionUtil;

/**
 * This class is to be used for PostgreSQL backup operations
 */
public class PostgreSqlBackupSet extends DatabaseBackupMgr {
	/**
	 * Flag for enabling debug options
	 */
	public static final boolean DEBUG_ENABLED = "true"
			.equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.postgresql.debug"));

	// Flag for suppressing PostgreSQL validate errors
	public static final boolean VALIDATE_ERROR_SUPPRESSED = "true"
			.equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.postgresql.validate.error.suppress"));

	/**
	 * Database type
	 */
	public static final String DB_TYPE = BackupSet.TYPE_POSTGRESQL;

	/**
	 * Collection of default options
	 */
	private static Option[] DEFAULT_OPTIONS = new Option[] {
			new Option("DATABASE", ObcRes.instance.getMessage("DATABASE")) };

	/**
	 * Each entry is read as (latest, earliest, name) for one major release.
	 */
	private static final List<SupportedVersion> SUPPORTED_VERSIONS;
	static {
		SUPPORTED_VERSIONS = Arrays.asList(
				new SupportedVersion("17.4", "17.0", "postgresql"),
				new SupportedVersion("16.6", "16.0", "postgresql"),
				new SupportedVersion("15.10", "15.0", "postgresql"),
				new SupportedVersion("14.15", "14.0", "postgresql"),
				new SupportedVersion("13.18", "13.0", "postgresql"),
				new SupportedVersion("12.22", "12.0", "postgresql"));
	}

	/**
	 * Listener logging restore progress messages.
	 */
	protected VssListener vssListener = new VssAdapter() {

		@Override
		public void onRestoreStart(OutputLine ol) {
			String msg = ObxRes.instance
					.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.instance.getMessage("BS_START_RESTORE_POSTGRESQL_DATABASE"));
			String oLine = ol.toString();

			String detailMsg = ObxRes.instance.getMessage("BS_GENERAL_MSG", msg, DatabaseBackupMgr.quote(oLine));

			PostgreSqlBackupSet.this.restoreLogger.logInfo(detailMsg);
			PostgreSqlBackupSet.this.restoreLogger.logEvent(msg, oLine, -1);
		}

		@Override
		public void onRestoreEnd(OutputLine ol) {
			String msg = ObxRes.instance
					.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.instance.getMessage("BS_END_RESTORE_POSTGRESQL_DATABASE"));
			String oLine = ol.toString();

			String detailMsg = ObxRes.instance.getMessage("BS_GENERAL_MSG", msg, DatabaseBackupMgr.quote(oLine));

			PostgreSqlBackupSet.this.restoreLogger.logInfo(detailMsg);
			PostgreSqlBackupSet.this.restoreLogger.logEvent(msg, oLine, -1);
		}

		@Override
		public void onRestoreTo(OutputLine ol) {
			String msg = ObxRes.instance
					.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObcRes.instance.getMessage("BS_RESTORE_TO_POSTGRESQL_DATABASE"));
			String oLine = ol.toString();

			String detailMsg = ObxRes.instance.getMessage("BS_GENERAL_MSG", msg, DatabaseBackupMgr.quote(oLine));

			PostgreSqlBackupSet.this.restoreLogger.logInfo(detailMsg);
			PostgreSqlBackupSet.this.restoreLogger.logEvent(msg, oLine, -1);
		}
	};

	// Cached connection url; used instead of querying the connection when set.
	protected String cachedConnectionUrl = null;

	public PostgreSqlBackupSet(BackupSet bset) {
		this(bset, true);
	}

	public PostgreSqlBackupSet(BackupSet s, boolean is_archive) {
		this(s, s.getPostgreSQLHostType(), s.getPostgreSQLHost(), s.getPostgreSQLPort(),
				s.getPostgreSQLUsername(), s.getPostgreSQLPassword(), is_archive);
	}

	public PostgreSqlBackupSet(BackupSet s, String hostType, String host, String port, String username,
			String password, boolean is_archive) {
		super(s, hostType, host, port, username, password, "", 0L, new BackupSetEvent(), is_archive);
	}

	public PostgreSqlBackupSet(Profile profile, String _hostName, BackupSetProfile profile_bset, BackupSetContext context) {
		super(profile, _hostName, profile_bset, context);
	}

	/**
	 * Return the name of this type of backup set
	 *
	 * @return PostgreSQL
	 */
	@Override
	public String getName() {
		return "PostgreSQL";
	}

	/**
	 * Return the type of this backup set
	 *
	 * @return POSTGRESQL_DB
	 */
	@Override
	public String getTypeKey() {
		return "POSTGRESQL_DB";
	}

	/**
	 * @see DatabaseBackupMgr#getBackupStartMessageKey()
	 */
	@Override
	protected String getBackupStartMessageKey() {
		return "BS_BACKUP_DATABASE_START";
	}

	@Override
	protected String getBaseDirNotFoundKey() {
		return "BS_POSTGRESQL_BASEDIR_NOT_FOUND";
	}

	@Override
	protected String getDumpNotFoundKey() {
		return "BS_POSTGRESQL_PGDUMP_NOT_FOUND";
	}

	@Override
	protected String getProgramNotFoundKey() {
		return "BS_POSTGRESQL_PROGRAM_NOT_FOUND";
	}

	/**
	 * Returns a list of all PostgreSQL databases present, excluding system databases
	 *
	 * @return ArrayList of PostgreSQL database names
	 */
	@Override
	public ArrayList<String> getDatabaseList() throws ConnectionException, ClassNotFoundException,
			IllegalAccessException, InstantiationException, SQLException {
		ArrayList<String> l = new ArrayList<String>();

		ensureConnection();

		// System databases (postgres, template0, template1) are left out of the result.
		PreparedStatement pstmt = connection.prepareStatement("SELECT datname FROM pg_database;");
		ResultSet rs = null;
		try {
			rs = pstmt.executeQuery();
			while (rs.next()) {
				String s = rs.getString(1);
				if (!isSystemDatabase(s))
					l.add(s);
			}
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
				rs = null;
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException ignore) {
				}
				pstmt = null;
			}
		}
		return l;
	}

	/**
	 * Returns the PostgreSQL version
	 *
	 * @return String PostgreSQL version
	 */
	@Override
	protected String getServerVersion() throws ConnectionException, ClassNotFoundException,
			IllegalAccessException, InstantiationException, SQLException {

		ensureConnection();

		return PostgreSQLUtil.getVersion(connection);
	}

	/**
	 * Returns the connection string, or null if it cannot be obtained
	 *
	 * @return String connection string
	 */
	@Override
	public String getConnectionString() {
		// A connection string already set takes priority; otherwise one is derived from the
		// connection URL, and any failure gives null.
		if (connectionString != null)
			return connectionString;
		try {
			return PostgreSQLUtil.toConnectionString(getConnectionUrl());
		} catch (Exception e) {
			return null;
		}
	}

	public String getConnectionUrl() throws Exception {
		if (cachedConnectionUrl != null)
			return cachedConnectionUrl;
		else {
			return PostgreSQLUtil.getConnectionUrl(connection, connectionSettings.getConnectionOptions());
		}
	}

	/**
	 * Updates the App Version and ConnectionUrl of the given backup set if they differ.
	 * 
	 * @param cloudBackupSet
	 * @return true if the cloudBackupSet was changed
	 */
	@Override
	public boolean updateCloudBackupSet(com.ixdaria.obx.cxp.cloud.BackupSet cloudBackupSet) {
		boolean isAnyChanged = false;

		// Only the first element of the split stored version is compared with getAppVersion(),
		// while the full version is written back when they differ.
		String tmpAppVersionFromServer = splitVersion(cloudBackupSet.getApplicationVersion())[0];
		String tmpAppVersion = getAppVersion();
		// Update the App Version if incorrect
		if (!tmpAppVersion.equals(tmpAppVersionFromServer)) {
			cloudBackupSet.setApplicationVersion(getFullAppVersion());
			isAnyChanged = true;
		}

		// Update the ConnectionUrl if incorrect
		if (applyConnectionUrl(cloudBackupSet)) {
			isAnyChanged = true;
		}

		return isAnyChanged;
	}

	/**
	 * Applies the current connection url to the given backup set.
	 * 
	 * @param cloudBackupSet
	 * @return true if the cloudBackupSet was changed
	 */
	public boolean applyConnectionUrl(com.ixdaria.obx.cxp.cloud.BackupSet cloudBackupSet) {
		try {
			return PostgreSQLUtil.applyConnectionUrl(cloudBackupSet, getConnectionUrl());
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * @return true if debug output is enabled
	 */
	@Override
	protected boolean isDebug() {
		return DEBUG_ENABLED;
	}

	/**
	 * Generate the password file
	 */
	@Override
	public synchronized void initSQLDump() throws ConnectionException, IOException,
			ClassNotFoundException, IllegalAccessException, InstantiationException {
		initConnection(host, port, username, password);

		if (isDebug())
			traceLog("[PostgreSQLBackupMgr.initSQLDump] stack:" + ExceptionUtil.getStackTrace(new Exception(), true));

		// Remove existing file
		FileUtil.delete(passwordFile);

		NixUtil nu = PlatformUtil.getNixUtil();
		if (nu != null) {
			// Create OPT file
			NixFileHandle nfh = nu.createFile(passwordFile.getAbsolutePath(), 0600);// u+r+w=0600
			if (nfh != null)
				nu.closeFile(nfh);
		}

		MacUtil mu = PlatformUtil.getMacUtil();
		if (mu != null) {
			// Create OPT file
			mu.setPermission(passwordFile, 0600);// u+r+w=0600
		}

		BufferedWriter bw = new BufferedWriter(new FileWriter(passwordFile, true));// true means append
		try {
			// A pgpass line of "*:*:*:*:password" matches any host, port, database and user, so
			// the tools read the password from this file rather than the command line.
			bw.write(String.format("*:*:*:*:%s", String.valueOf(password).replace("\\", "\\\\").replace(":", "\\:")));
			bw.newLine();
		} finally {
			bw.close();
			if (isDebug())
				traceLog("[PostgreSQLBackupMgr.initSQLDump] password file created: " + passwordFile.getAbsolutePath());
		}
	}

	@Override
	public synchronized void uninitSQLDump() {
		if (isDebug())
			traceLog("[PostgreSQLBackupMgr.uninitSQLDump] stack:" + ExceptionUtil.getStackTrace(new Exception(), true));

		boolean isDeleted = false;

		if (FileUtil.exists(passwordFile))
			isDeleted = FileUtil.delete(passwordFile);

		if (isDebug())
			traceLog("[PostgreSQLBackupMgr.uninitSQLDump] OPT file \"" + passwordFile.getAbsolutePath() + "\". Deleted=" + isDeleted);
	}

	/**
	 * Gets the input stream for the specified database
	 *
	 * @param dbname
	 *            String PostgreSQL database name
	 * @param localPath
	 *            String path of local target
	 * @param doSpool
	 *            boolean
	 * @param isPartialCopy
	 *            boolean
	 * @return InputStream for the database, or null if error occurred
	 */
	@Override
	protected InputStream sqlDump(final String dbname, String localPath, final boolean doSpool, boolean isPartialCopy) {
		String mappedPath = this.pathResolver.resolve(localPath, resolveContext);
		// A null or empty database name or resolved path yields no stream.
		if (dbname == null || mappedPath == null || "".equals(dbname) || "".equals(mappedPath))
			return null;

		// Get the pgdump program
		final File pgdump;
		try {
			pgdump = getDumpProgram();
		} catch (Exception ex) {
			errorLog(ex.getMessage());
			return null;
		}

		// Generate the dump file
		final File outFile = new File(mappedPath);

		// Listener for pgdump
		OutputListener l = new OutputListener() {
			boolean isError = false;

			@Override
			public void onOutput(OutputLine ol) {
				String o = ol.toString();
				if (backupSetEvent != null)
					backupSetEvent.fireLogAllDestinationInfoEvent(o);
			}

			@Override
			public void onError(OutputLine ol) {
				isError = true;

				String o = ol.toString();
				if (backupSetEvent != null) {
					backupSetEvent.fireLogHideInfoEvent("DB_SPOOL_ERROR=" + dbname);
					backupSetEvent.fireLogAllDestinationErrorEvent(o);
				}
			}

			@Override
			public void onFinish(OutputLine ol) {
				if (isError) {
					// A dump that reported errors is removed so an incomplete file is not picked
					// up.
					outFile.delete();
				}
			}
		};
		String msg = ObcRes.instance.getMessage(getBackupStartMessageKey());
		String detailMsg = ObxRes.instance.getMessage("BS_GENERAL_LOCAL_COPY", dbname, localPath);
		if (backupSetEvent != null) {
			BackupLogEvent ev = new BackupLogEvent();
			ev.message = msg;
			ev.detail = detailMsg;
			ev.status = -1;
			backupSetEvent.fireLogBackupEvent(ev);
		}

		ListenerSet set = new ListenerSet();
		set.addListener(l);

		try {
			// make sure parent path exists before we spool database to the file
			File parent = outFile.getParentFile();
			// pg_dump cannot create missing directories, so the parent is created before it writes
			// the -f output.
			if (!parent.exists())
				FileUtil.mkdirs(parent, true);

			ArrayList<String> cmdList = new ArrayList<String>(10);
			cmdList.add(pgdump.getPath());
			// Ownership and grant statements are left out so the dump can be restored under a
			// different role.
			cmdList.add("--no-owner");
			cmdList.add("--no-privileges");

			if (doSpool) {
				cmdList.add("-f");
				cmdList.add(toArgumentPath(outFile.getPath()));
			}

			String dbConn = buildConnectionUrl(host, port, username, passwordFile.getPath(), dbname);
			cmdList.add(dbConn);

			String cmd[] = cmdList.toArray(new String[0]);
			File workingDir = new File(SystemInfo.homeDir);

			if (doSpool) {
				// Spool to file
				if (isDebug())
					debugLog("[PostgreSQLBackupMgr.sqlDump] LineCommand = " + Arrays.toString(cmd));

				ProcessExecutor.execute(cmd, null, workingDir, set);

				if (backupSetEvent != null)
					backupSetEvent.fireLogHideInfoEvent("Dump database \"" + dbname + "\" to " + outFile.getAbsolutePath());

				// The spooled dump file is deleted once the caller closes the stream, even if
				// close fails.
				return new FileInputStream(outFile) {
					@Override
					public void close() throws IOException {
						try {
							super.close();
						} finally {
							FileUtil.delete(outFile);
						}
					}
				};
			} else {
				// Stream to standard out
				if (isDebug())
					debugLog("[PostgreSQLBackupMgr.sqlDump] LineCommand = " + Arrays.toString(cmd));

				Process pr = ProcessExecutor.start(cmd, null, workingDir);
				try {
					// Short pause after starting pg_dump before the process output is wrapped as a
					// stream.
					Thread.sleep(125);
				} catch (InterruptedException e) {
					System.out.println("Error while waiting for thread");
					Thread.currentThread().interrupt();
				}

				if (backupSetEvent != null)
					backupSetEvent.fireLogHideInfoEvent("Dump database \"" + dbname + "\" as stream to " + outFile.getAbsolutePath());

				return new ProcessInputStream(pr, "Dump database \"" + dbname + "\"", backupSetEvent);
			}
		} catch (Exception e) {
			errorLog(e.getMessage());
			return null;
		} finally {
			// The listener only applies to this call; it is removed on every exit path.
			set.removeListener(l);
		}
	}

	/**
	 * @return the PostgreSQL directory from the environment, or null if it is not valid
	 */
	public String getEnvBaseDir() {
		String basePath = System.getenv("POSTGRESQL_DIR");

		try {
			validateBaseDir(basePath);
		} catch (Exception e) {
			basePath = null;
		}

		return basePath;
	}

	/**
	 * Checks that pg_dump exists in the "bin" folder under the parent of the given path. An exception is thrown if
	 * it does not.
	 *
	 * @param basePath
	 * @throws Exception
	 */
	private void validateBaseDir(String basePath) throws Exception {
		// The given path is treated as a file whose parent directory sits next to "bin", e.g.
		// "/opt/pg/data" leads to "/opt/pg/bin/pg_dump".
		String parentPath = FileUtil.getParent(basePath);
		File binDir = new File(FileUtil.getChildName(parentPath, "bin"));
		findProgram(binDir, "pg_dump", getBaseDirNotFoundKey());
	}

	/**
	 * Function to establish connection to database using given parameters
	 *
	 * @param hostname
	 * @param port
	 * @param username
	 * @param password
	 * @return	true if connection is instantiated, false if connection already previously instantiated
	 */
	@Override
	protected synchronized boolean initConnection(String hostname, String port, String username, String password) throws ConnectionException,
			ClassNotFoundException, IllegalAccessException, InstantiationException {

		// Keeps an existing connection; returns false so callers know nothing new was opened.
		if (connection != null)
			return false; // connection already instantiated

		connection = PostgreSQLUtil.connect(hostname, port, username, password, connectionSettings.getConnectionOptions());

		return true;
	}

	@Override
	public void initDatabase(String dbName) throws Exception {
		if (restoreLogger != null)
			restoreLogger.logDebug("[PostgreSQLBackupMgr.initDatabase] Dropping and Creating: " + dbName);

		// Restore always starts from an empty database: any existing one is dropped first, so its
		// data is lost.
		dropDatabase(dbName);
		createDatabase(dbName);
	}

	private void dropDatabaseStatement(String dbName) throws ConnectionException, ClassNotFoundException,
			IllegalAccessException, InstantiationException, SQLException {
		PreparedStatement pstmt = null;
		try {
			ensureConnection();

			String sql = String.format("DROP DATABASE IF EXISTS %s ;", quote(dbName));
			pstmt = connection.prepareStatement(sql);
			pstmt.executeUpdate();
		} catch (Exception e) {
			if (restoreLogger != null)
				restoreLogger.logError(e.getMessage());

			throw e;
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					if (restoreLogger != null)
						restoreLogger.logError(e.getMessage());
				}
				pstmt = null;
			}
		}
	}

	public void dropDatabase(String dbName) throws Exception {
		try {
			dropDatabaseStatement(dbName);
		} catch (Throwable e) {
			// Only template databases get the retry, after clearing their template flag; other
			// failures are rethrown, with non-Exception throwables wrapped.
			if (isTemplateDatabase(dbName)) {
				// a template database cannot be dropped, so clear its template flag and retry
				alterDatabase(dbName, "is_template", "false");
				dropDatabaseStatement(dbName);
			} else {
				if (e instanceof Exception) {
					throw (Exception) e;
				} else {
					throw new Exception(e);
				}
			}
		}
	}

	public void createDatabase(String dbName) throws ConnectionException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException {
		PreparedStatement pstmt = null;
		try {
			ensureConnection();

			String sql = String.format("CREATE DATABASE %s ;", quote(dbName));
			pstmt = connection.prepareStatement(sql);
			pstmt.executeUpdate();
		} catch (Exception e) {
			if (restoreLogger != null)
				restoreLogger.logError(e.getMessage());

			throw e;
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					if (restoreLogger != null)
						restoreLogger.logError(e.getMessage());
				}
				pstmt = null;
			}
		}
	}

	/**
	 * Restore the file at the target path to the database given
	 *
	 * @param dbname
	 *            String name of the database to restore the file to
	 * @param filepath
	 *            String path used to locate the restore program
	 * @exception Exception
	 *                if an error occurred
	 */
	@Override
	public OutputStream restoreDatabase(String dbname, String filepath) throws Exception {

		if (dbname == null || "".equals(dbname)) {
			return null;
		}

		File psql = findRestoreProgram(filepath);

		ArrayList<String> cmdList = new ArrayList<String>();
		// psql reads the SQL to restore from the returned stream, which feeds its standard input.
		cmdList.add(psql.getPath());

		String dbConn = buildConnectionUrl(host, port, username, passwordFile.getPath(), dbname);
		cmdList.add(dbConn);

		File workingDir = new File(restoreWorkingDir);
		String[] cmd = cmdList.toArray(new String[0]);

		if (isDebug())
			debugLog("[PostgreSQLBackupMgr.restoreDatabase] LineCommand = " + Arrays.toString(cmd));

		Process pr = ProcessExecutor.start(cmd, null, workingDir);
		return new ProcessOutputStream(pr, getRestoreTitle(dbname), restoreLogger);
	}

	/**
	 * Get the array of default options
	 *
	 * @return Option[] array of default options for this backupSet
	 */
	public static Option[] getDefaultOptions() {
		return DEFAULT_OPTIONS;
	}

	/**
	 * Return supported versions for PostgreSQL
	 *
	 * @return List of supported versions
	 */
	@Override
	public List<SupportedVersion> getSupportedVersions() {
		return SUPPORTED_VERSIONS;
	}

	/**
	 * @see DatabaseBackupMgr#getDumpProgram()
	 * @return
	 * @throws Exception
	 */
	@Override
	protected File getDumpProgram() throws Exception {
		return findDumpProgram(backupSet.getPostgreSQLDumpPath());
	}

	/**
	 * @see DatabaseBackupMgr#findDumpProgram(String)
	 */
	@Override
	public File findDumpProgram(String path) throws Exception {
		// A non-empty dump path from the dump settings overrides the path passed in.
		if(dumpSettings != null) {
			String pgdump = dumpSettings.getDumpPath();
            if(!"".equals(pgdump))
                path = pgdump;
		}

		// With no path, the bin directory is detected; otherwise the parent of the given path is
		// searched, or the path itself when it has no parent.
		boolean isAutoDetect = (path == null || path.isEmpty());
		File workingDir = null;
		if (isAutoDetect) {
			workingDir = detectBinDir();
		} else {
			String parentPath = FileUtil.getParent(path);
			workingDir = new File(parentPath == null ? path : parentPath);
		}

		try {
			File prog = findProgram(workingDir, getDumpProgramName(), getDumpNotFoundKey());
			return prog;
		} catch (Exception e) {
			if (isDebug()) {
				System.out.println(ExceptionUtil.getStackTrace(e, true));
			}
			if (isAutoDetect) {
				// A failed auto-detect is reported with the server version so the message can name
				// the missing client version.
				ProgramNotFoundException ex = new ProgramNotFoundException(this.backupSet.getType(), getServerVersion(), e);
				throw ex;
			} else {
				throw e;
			}
		}
	}

	/**
	 * @see DatabaseBackupMgr#findRestoreProgram(String)
	 */
	@Override
	public File findRestoreProgram(String path) throws Exception {
		boolean isAutoDetect = (path == null || path.isEmpty());
		File workingDir = null;
		if (isAutoDetect) {
			workingDir = detectBinDir();
		} else {
			String parentPath = FileUtil.getParent(path);
			workingDir = new File(parentPath == null ? path : parentPath);
		}

		try {
			File prog = findProgram(workingDir, getRestoreProgramName(), getProgramNotFoundKey());
			return prog;
		} catch (Exception e) {
			if (isDebug()) {
				System.out.println(ExceptionUtil.getStackTrace(e, true));
			}
			if (isAutoDetect) {
				ProgramNotFoundException ex = new ProgramNotFoundException(backupSet.getType(), getServerVersion(), e);
				throw ex;
			} else {
				throw e;
			}
		}
	}

	@Override
	protected String getRestoreProgramName() {
		return "psql";
	}

	@Override
	protected String getDumpProgramName() {
		return "pg_dump";
	}

	@Override
	public boolean skipBackup(String dbname) {
		// System databases are never backed up; an info event is logged for each one skipped.
		if (isSystemDatabase(toDatabaseName(dbname))) {
			backupSetEvent.fireLogInfoEvent(ObcRes.instance.getMessage("POSTGRESQL_SKIP_BACKUP_SYSTEM_SCHEMA_MSG"));
			return true;
		}
		
		return false;
	}

	public static boolean isSystemDatabase(String dbname) {
		return isPostgresDatabase(dbname)
				|| isTemplate0Database(dbname)
				|| isTemplate1Database(dbname);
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

	/**
	 * Returns true if PostgreSQL utilites employ the use of information passed in through a password file
	 * 
	 * @return true if information is passed in through a password file
	 */
	@Override
	public boolean usesPasswordFile() {
		return true;
	}

	/**
	 * get the actual type of the database
	 *
	 * @return String db type
	 */
	@Override
	public String getDbType() {
		return DB_TYPE;
	}

	/**
	 * Gets the input stream for the specified database
	 *
	 * @param dbname
	 *            String PostgreSQL database name
	 * @return InputStream for the database, or null if none
	 */
	@Override
	public InputStream getInputStream(String dbname) {
		dbname = toDatabaseName(dbname);
		String localPath = getLocalPath(dbname);
		return sqlDump(dbname, localPath, false, false);
	}

	/**
	 * Get the size of a PostgreSQL database
	 *
	 * @param dbName
	 *            String name of database
	 * @return long size of the database in bytes
	 */
	@Override
	public long getDatabaseSize(String dbName) throws ConnectionException, ClassNotFoundException,
			IllegalAccessException, InstantiationException, SQLException {
		ensureConnection();

		// The name is passed as a bound parameter and cast to name, so no quoting is needed; 0 is
		// returned when no row comes back.
		String sql = "SELECT pg_database_size(CAST(? AS name));";
		PreparedStatement pstmt = connection.prepareStatement(sql);
		ResultSet rs = null;
		try {
			pstmt.setString(1, dbName);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				return Long.parseLong(rs.getString(1));
			}
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
				rs = null;
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException ignore) {
				}
				pstmt = null;
			}
		}
		return 0;
	}

	/**
	 * Check if given database is a template database.
	 * The PostgreSQL DROP DATABASE command does not allow dropping of template databases.
	 *
	 * @param dbName
	 *            String name of database to check
	 * @return boolean true if given database is template database
	 */
	public boolean isTemplateDatabase(String dbName) throws ConnectionException, ClassNotFoundException,
			IllegalAccessException, InstantiationException, SQLException {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			ensureConnection();

			String sql = "SELECT datistemplate FROM pg_database WHERE datname = ?;";
			pstmt = connection.prepareStatement(sql);
			pstmt.setString(1, dbName);
			rs = pstmt.executeQuery();

			if (rs.next()) {
				// Returns false when no database has that name.
				return rs.getBoolean(1);
			}

			return false;
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
				}
				rs = null;
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
				}
				pstmt = null;
			}
		}
	}

	public void alterDatabase(String dbName, String option, String value) throws ConnectionException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException {
		PreparedStatement pstmt = null;
		try {
			ensureConnection();

			String sql = String.format("ALTER DATABASE %s %s %s;", quote(dbName), quote(option), quote(value));
			pstmt = connection.prepareStatement(sql);
			pstmt.executeUpdate();
		} catch (Exception e) {
			if (restoreLogger != null)
				restoreLogger.logError(e.getMessage());

			throw e;
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					if (restoreLogger != null)
						restoreLogger.logError(e.getMessage());
				}
				pstmt = null;
			}
		}
	}

	public static String buildConnectionUrl(
		String host,
		String port,
		String username,
		String passwordFilePath,
		String dbName
	) {
		// The URL always carries passfile, since the password is never put on the command line.
		if (passwordFilePath == null || "".equals(passwordFilePath)) {
			throw new IllegalArgumentException("Password file path cannot be null");
		}

		// Host, user, password file path and database name are URL-encoded so characters like '&'
		// or '=' cannot break the query string; port is inserted as is.
		return String.format(
			"postgresql://?host=%s&port=%s&user=%s&passfile=%s&dbname=%s",
			encodeUrlPart(host),
			port,
			encodeUrlPart(username),
			encodeUrlPart(passwordFilePath),
			encodeUrlPart(dbName)
		);
	}

	protected static String encodeUrlPart(String value) {
		return UrlCodec.encode(value);
	}
}

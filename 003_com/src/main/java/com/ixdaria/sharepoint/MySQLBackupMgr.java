/*
 * Backs up MySQL databases by running mysqldump as an external process, building on
 * SqlDumpBackupMgr, which supplies the connection, the cached version, host type and base dir, the
 * lock, the logger and the option file. JDBC work (listing databases, reading the version and base
 * dir, toggling show_compatibility_56) goes through the single connection opened by connect.
 * openDumpStream builds a mysqldump command whose options depend on cachedVersion and the password
 * settings. It then writes a result file, streams the process output, or spools that output to a
 * file and reopens it. The dump and client executables come either from a configured path or from
 * the bundled set described by knownVersions. isRestoreSupported mirrors the mysqlDebug property
 * and gates the extra console and log output.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.VssDatabaseListener;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.DatabaseConnectionException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class MySQLBackupMgr extends SqlDumpBackupMgr {
	
	/**
	 * Read once when the class loads; only the value "true", in any case, enables it.
	 */
	public static final boolean	mysqlDebug				= 
			"true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.backup.mysql.debug")); 
	
	public static final boolean	validateErrorSuppress	= 
			"true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.backup.mysql.validate.error.suppress")); 
	
	public static final String defaultSettingsKey = BackupSet.DEFAULT_MYSQL_SETTINGS_KEY;
	
	private static ApplicationType[] backupTypes = new ApplicationType[] {
		new ApplicationType("DATABASE", MessageResources.RESOURCES.getMessage("BTYPE_MYSQL_DB"))
	};
	/**
	 * Returned by getBundledExecutables. Arrays.asList makes this list fixed-size, so add or
	 * remove on it throws.
	 */
	public static final List knownVersions = Arrays.asList(new DbFileFilter[] {
		new DbFileFilter("8.4.3", "8.1", "mysql"), 
		new DbFileFilter("8.0.40", "8.0", "mysql"), 
		new DbFileFilter("5.7.31", "5.0", "mysql")
	});
	
	/**
	 * Matches text that ends with a date written as four digits, two digits and two digits
	 * separated by dashes, optional whitespace, a one- or two-digit hour with minutes and seconds,
	 * then any number of line breaks. DOTALL lets the leading .* run across earlier lines.
	 */
	protected static final Pattern timestampPattern = Pattern.compile(".*\\d\\d\\d\\d-\\d\\d-\\d\\d\\s*\\d\\d?:\\d\\d:\\d\\d\\R*$", Pattern.DOTALL);
	
	protected DeltaEventListener stateListener = new MySQLStateListener(this);

	protected VssDatabaseListener dbListener = new DatabaseVssAdapter(this);
	
	public MySQLBackupMgr(BackupSet backupSet)
	{
		this(backupSet, true);
	}
	
	public MySQLBackupMgr(BackupSet backupSet, boolean connect)
	{
		// Takes all connection settings from the backup set; the one-argument constructor above
		// always connects.
		this(backupSet,
			backupSet.getMySQLHostType(),
			backupSet.getMySQLHost(),
			backupSet.getMySQLPort(),
			backupSet.getMySQLUsername(),
			backupSet.getMySQLPassword(),
			connect);
	}
	
	public MySQLBackupMgr(BackupSet backupSet, String hostType, String host, String port, String user, String password, boolean connect)
	{
		// Starts with an empty backup timestamp, sequence 0 and a new BackupTimestamp.
		this(backupSet, hostType, host, port, user, password, "", 0L, new BackupTimestamp(), connect);
	}

	protected MySQLBackupMgr(BackupSet backupSet, String hostType, String host, String port, String user, String password, String backupTimestamp, 
		long backupSequence, BackupTimestamp desiredTimestamp, boolean connect)
	{
		super(backupSet, hostType, host, port, user, password, backupTimestamp, backupSequence, desiredTimestamp, connect);
	}
	
	@Override
	public String getDumpFolderName()
	{
		return "MySQL";
	}
	
	@Override
	protected String getDumpExeName()
	{
		// Returns a message key. openDumpStream resolves it through MessageResources to get the
		// name shown in the progress entry.
		return "BS_BACKUP_DATABASE_START";
	}
	
	@Override
	protected String getBaseDirNotFoundKey()
	{
		return "BS_MYSQL_BASEDIR_NOT_FOUND";
	}
	
	@Override
	protected String getDumpCommand()
	{
		// Returns the not-found message key that resolveMysqldumpFile passes to resolveExecutable.
		return "BS_MYSQL_MYSQLDUMP_NOT_FOUND";
	}
	
	@Override
	protected String getBackupExeName()
	{
		// Returns the not-found message key that getRestoreExecutable passes to resolveExecutable.
		return "BS_MYSQL_PROGRAM_NOT_FOUND";
	}

	@Override
	public ArrayList listDatabaseNames() throws DatabaseConnectionException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException
	{
		ArrayList list = new ArrayList();
		connectWithSettings();
		// The statement is prepared before the try, so if prepareStatement throws there is nothing
		// to close; errors while closing are ignored.
		PreparedStatement stmt = connection.prepareStatement("SHOW DATABASES");
		ResultSet rs = null;
		try
		{
			rs = stmt.executeQuery();
			while (rs.next())
			{
				list.add(rs.getString(1));
			}
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ex) {}
				rs = null;
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ex) {}
				stmt = null;
			}
		}
		return list;
	}

	@Override
	protected String getServerVersion() throws SQLException
	{
		// The cached value wins. Otherwise the server is queried on every call, and the result is
		// not stored here.
		if (cachedVersion != null)
		{
			return cachedVersion;
		}
		return MySQLDbUtil.queryVersion(connection);
	}

	public boolean isVersionAtLeast(String desiredVersion)
	{
		// Reads cachedVersion directly rather than calling getServerVersion, so every version gate
		// in this class depends on that cache having been filled.
		return isAtLeastVersion(cachedVersion, desiredVersion);
	}

	public static boolean isAtLeastVersion(String s, String desiredVersion)
	{
		// Only the text before the first "-" is compared, so "8.0.40-log" is checked as "8.0.40".
		return VersionUtil.isAtLeast(StringUtil.split(s != null ? s.trim() : null, "-")[0], desiredVersion);
	}

	@Override
	public String getHostType()
	{
		if (cachedHostType != null)
		{
			return cachedHostType;
		}
		try
		{
			// Any failure while reading the base dir or the version yields null rather than an
			// exception.
			return MySQLDbUtil.resolveHostType(getBaseDir(), getServerVersion());
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	@Override
	public boolean updateBackupSet(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		boolean changed = false;
		String[] bsVersion = splitVersion(backupSet.getApplicationVersion());
		// Only the first part of the stored version is compared. On a mismatch the default version
		// is written back.
		if (!getCurrentVersion().equals(bsVersion[0]))
		{
			backupSet.setApplicationVersion(getDefaultVersion());
			changed = true;
		}
		// Runs whether or not the version changed, so both updates can happen in one call, and
		// either one makes the result true.
		if (applyHostType(backupSet))
		{
			changed = true;
		}
		return changed;
	}

	public boolean applyHostType(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		try
		{
			// Any failure counts as "no change".
			return MySQLDbUtil.applyHostType(backupSet, getBaseDir(), getServerVersion());
		}
		catch (Exception ex)
		{
			return false;
		}
	}
	
	@Override
	protected boolean isRestoreSupported()
	{
		return mysqlDebug;
	}
	
	@Override
	protected InputStream openDumpStream(String databaseName, String filename, boolean writeToFile, boolean readViaFile)
	{
		// The lock maps the file name and timestamp to the real dump path. A null or empty
		// database name or path returns null before any process starts.
		String path = lock.resolve(filename, timestamp);
		if ((databaseName == null) || (path == null) || ("".equals(databaseName)) || ("".equals(path)))
		{
			return null;
		}
		// From 5.7.6, information_schema dumps first switch show_compatibility_56 on through the
		// JDBC connection.
		if ((isInformationSchema(databaseName)) && (isVersionAtLeast("5.7.6")))
		{
			enableCompatibilityMode();
		}
		File file = null;
		try
		{
			file = getDumpExecutable();
		}
		catch (Exception ex)
		{
			logError(ex.getMessage());
			
			return null;
		}
		File dumpFile = new File(path);
		DumpSpoolListener listener = new DumpSpoolListener(this, databaseName, dumpFile);
		String exename = MessageResources.RESOURCES.getMessage(getDumpExeName());
		String cmdExec = ObxResources.resources.getMessage("BS_GENERAL_LOCAL_COPY", databaseName, filename);
		if (logger != null)
		{
			PathInfo info = new PathInfo();
			info.name = exename;
			info.description = cmdExec;
			info.index = -1;
			logger.logProgress(info);
		}
		EventDispatcher dispatcher = new EventDispatcher();
		// The after-change event fires in the finally block. For the two streaming modes it
		// therefore fires when the stream is returned, not when mysqldump finishes.
		dispatcher.fireBeforeChange(listener);
		try
		{
			File dumpDir = dumpFile.getParentFile();
			if (!dumpDir.exists())
			{
				FileUtil.mkdirs(dumpDir, true);
			}
			ArrayList command = new ArrayList(10);
			command.add(file.getPath());
			
			// With no password, no password option is passed at all. From 5.5.0 the password
			// travels in the option file, which must already exist; otherwise the
			// FileNotFoundException is logged below and null is returned.
			if (!"".equals(password))
			{
				if (isVersionAtLeast("5.5.0"))
				{
					if (!FileUtil.exists2(optionFile))
					{
						throw new FileNotFoundException("OPT file " + optionFile.getAbsolutePath() + " cannot be found");
					}
					command.add("--defaults-extra-file=" + normalizePath(optionFile.getAbsolutePath()));
				}
				else if (SystemInfo.quotePassword)
				{
					command.add("\"--password=" + escapePassword(password) + "\"");
				}
				else
				{
					command.add("--password=" + password);
				}
			}
			if (writeToFile)
			{
				command.add("--result-file=" + normalizePath(dumpFile.getPath()));
			}
			if (!"".equals(port))
			{
				command.add("--port=" + port);
			}
			if (!"".equals(user))
			{
				command.add("--user=" + user);
			}
			// The host is always passed, even when empty; the port and user are added only when
			// non-empty.
			command.add("--host=" + host);
			command.add("--opt");
			command.add("--quote-names");
			command.add("--allow-keywords");
			if (isVersionAtLeast("5.1.8"))
			{
				command.add("--events");
			}
			command.add("--triggers");
			if (isVersionAtLeast("5.0.13"))
			{
				command.add("--routines");
			}
			if (isVersionAtLeast("5.5.0"))
			{
				command.add("--default-character-set=utf8mb4");
				command.add("--single-transaction");
				// 1073741824 bytes is 1 GiB (1024 × 1024 × 1024).
				command.add("--max-allowed-packet=1073741824");
			}
			// This check runs "mysqldump --help" as a separate process for every dump.
			if (isSetGtidPurgedSupported())
			{
				command.add("--set-gtid-purged=OFF");
			}
			if (isInformationSchema(databaseName))
			{
				command.add("--skip-lock-tables");
			}
			List extraOptions = getExtraOptions();
			// Subclass options come after the built-in ones, and the database name is always the
			// last argument.
			command.addAll(extraOptions);
			command.add(databaseName);
			String[] cmd = toStringArray(command);
			
			File workDir = new File(SystemInfo.workingDir);
			// In debug mode the logged copy masks both plain and quoted password arguments. For
			// example, "\"--password=x\"" is logged as "--password=******". The options-file path
			// is logged unchanged.
			if (isRestoreSupported())
			{
				// Hide the password in the logged command line
				String[] logCmd = cmd.clone();
				for (int i = 0; i < logCmd.length; i++)
				{
					if (logCmd[i] != null && (logCmd[i].startsWith("--password=") || logCmd[i].startsWith("\"--password=")))
					{
						logCmd[i] = "--password=******";
					}
				}
				logInfo("[MySQLBackupMgr.mysqldump] LineCommand = " + Arrays.toString(logCmd));
			}
			if (writeToFile)
			{
				// File mode runs mysqldump with the dispatcher and then returns a stream over the
				// result file.
				ProcessRunner.runWithListener(cmd, null, workDir, dispatcher);
				if (logger != null)
				{
					logger.logMessage("Dump database \"" + databaseName + "\" to " + dumpFile.getAbsolutePath());
				}
				return new DeletingFileInputStream(this, dumpFile, dumpFile);
			}
			Process process = ProcessRunner.startProcess(cmd, null, workDir);
			try
			{
				// Short pause after the process starts; an interrupt during it is swallowed.
				Thread.sleep(125L);
			}
			catch (InterruptedException ex) {}
			DumpFileValidator listener_stream = new DumpFileValidator(process, "Dump database \"" + databaseName + "\"", logger);
			if (readViaFile)
			{
				if (logger != null)
				{
					logger.logMessage("Dump database \"" + databaseName + "\" as stream to " + dumpFile.getAbsolutePath());
				}
				// readViaFile saves the whole validated output to dumpFile and then reads that
				// file back.
				InputStream inputstream = StreamUtil.saveAndReopen(listener_stream, dumpFile.getAbsolutePath());
				return new DeletingInputStream(this, inputstream, dumpFile);
			}
			return listener_stream;
		}
		catch (Exception ex)
		{
			// Every failure in building or running the command ends as a logged message and a null
			// stream.
			logError(ex.getMessage());
		}
		finally
		{
			dispatcher.fireAfterChange(listener);
		}
		return null;
	}

	public String getBaseDir() throws DatabaseConnectionException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,
		InvocationTargetException
	{
		if (cachedBaseDir != null)
		{
			return cachedBaseDir;
		}
		connectWithSettings();
		// Reached only when no base dir is cached, and it connects first if needed.
		return MySQLDbUtil.queryBaseDir(connection, getBaseDirNotFoundKey(), commandInfo.getLocale());
	}

	public ArrayList executeQuery(String sql, int col) throws SQLException
	{
		if (isRestoreSupported())
		{
			System.out.println(LogPrefixProvider.getLogPrefix() + "[MySQLBackupMgr.executeQuery] " + sql);
		}
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList list = new ArrayList();
		try
		{
			// Uses the connection as it stands; callers such as enableCompatibilityMode call
			// connectWithSettings first.
			stmt = connection.prepareStatement(sql);
			rs = stmt.executeQuery();
			while (rs.next())
			{
				// The column index is 1-based as in JDBC. isCompatibilityModeOn passes 2 to read
				// the Value column of SHOW VARIABLES.
				list.add(rs.getString(col));
			}
		}
		catch (SQLException ex)
		{
			if (isRestoreSupported())
			{
				System.out.println(LogPrefixProvider.getLogPrefix() + "[MySQLBackupMgr.executeQuery] SQLException: " + ex.getMessage());
			}
			throw ex;
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ex) {}
				rs = null;
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ex) {}
				stmt = null;
			}
		}
		return list;
	}

	public int executeUpdate(String sql) throws SQLException
	{
		if (isRestoreSupported())
		{
			System.out.println(LogPrefixProvider.getLogPrefix() + "[MySQLBackupMgr.executeUpdate] " + sql);
		}
		PreparedStatement stmt = null;
		int updated = 0;
		try
		{
			stmt = connection.prepareStatement(sql);
			// Returns the statement's update count; a SET statement returns 0.
			updated = stmt.executeUpdate();
		}
		catch (SQLException ex)
		{
			if (isRestoreSupported())
			{
				System.out.println(LogPrefixProvider.getLogPrefix() + "[MySQLBackupMgr.executeUpdate] SQLException: " + ex.getMessage());
			}
			throw ex;
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ex) {}
				stmt = null;
			}
		}
		return updated;
	}

	private static String[] toStringArray(List list)
	{
		// Null or empty input gives a zero-length array. Any element that is not a String throws
		// ClassCastException.
		if ((list != null) && (list.size() > 0))
		{
			String[] str = new String[list.size()];
			for (int i = 0; i < list.size(); i++)
			{
				str[i] = ((String)list.get(i));
			}
			return str;
		}
		return new String[0];
	}

	@Override
	protected synchronized boolean connect(String hostType, String host, String port, String user) throws DatabaseConnectionException, ClassNotFoundException,
		IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
	{
		// An open connection is kept as it is: the method returns false and does not reconnect. It
		// returns true only after opening a new connection.
		if (connection != null)
		{
			return false;
		}
		connection = MySQLDbUtil.openConnection(hostType, host, port, user, commandInfo.getLocale());
		return true;
	}

	public static ApplicationType[] getBackupTypes()
	{
		return backupTypes;
	}

	@Override
	public List getBundledExecutables()
	{
		return knownVersions;
	}

	public static boolean isInformationSchema(String databaseName)
	{
		return "information_schema".equalsIgnoreCase(databaseName);
	}
	
	// Escape backslashes, quotes and colons for the quoted --password argument
	private static String escapePassword(String password)
	{
		// The order matters. Backslashes are doubled first, then quotes, then colons, so later
		// steps never touch characters that earlier steps inserted. For example, a\b"c:d becomes
		// a\\b""c":"d.
		if ((password != null) && (!"".equals(password)))
		{
			if (password.indexOf('\\') != -1)
			{
				password = StringUtil.replace(password, "\\", "\\\\");
			}
			if (password.indexOf('"') != -1)
			{
				password = StringUtil.replace(password, "\"", "\"\"");
			}
			if (password.indexOf(':') != -1)
			{
				password = StringUtil.replace(password, ":", "\":\"");
			}
		}
		return password;
	}
	
	protected void enableCompatibilityMode()
	{
		// Does nothing if the variable already reads ON; errors are only logged.
		if (isCompatibilityModeOn()) {
			return;
		}
		try
		{
			connectWithSettings();
			executeUpdate("set @@global.show_compatibility_56=ON");
		}
		catch (Exception ex)
		{
			if (logger != null) {
				logger.logError(ex.getMessage());
			}
		}
	}
	
	protected boolean isCompatibilityModeOn()
	{
		boolean isCompatibilityModeOn = false;
		try
		{
			connectWithSettings();
			ArrayList list = executeQuery("SHOW GLOBAL VARIABLES LIKE 'show_compatibility_56'", 2);
			if ((list != null) && (!list.isEmpty()))
			{
				Iterator iterator = list.iterator();
				// Scans the returned values until one equals ON. Running out of values, finding no
				// rows, or any exception all give false.
				do
				{
					if (!iterator.hasNext()) {
						return isCompatibilityModeOn;
					}
				} while (!"ON".equalsIgnoreCase(((String)iterator.next())));
				isCompatibilityModeOn = true;
			}
		}
		catch (Exception ex) {}
		return isCompatibilityModeOn;
	}	
	
	public boolean isSetGtidPurgedSupported()
	{
		// Below 5.6.5 the answer is false and no process is started.
		if (!isVersionAtLeast("5.6.5"))
		{
			return false;
		}
		boolean isSupported = false;
		try
		{
			File file = getDumpExecutable();
			ArrayList command = new ArrayList(10);
			command.add(file.getPath());
			command.add("--help");
			
			String[] cmd = toStringArray(command);
			
			File workDir = new File(SystemInfo.workingDir);
			if (isRestoreSupported())
			{
				logInfo("[MySQLBackupMgr.isSetGtidPurgedSupported] LineCommand = " + Arrays.toString(cmd));
			}
			ProcessResult result = ProcessRunner.execute(cmd, null, workDir);
	    	String errStr = result.getError();
	    	
	    	// Any output on stderr is treated as a failure, which makes the answer false.
	    	if ((errStr != null) && (!"".equals(errStr)))
	    	{
	    		throw new Exception(errStr);
	    	}
	    	

	    	String rvStr = result.getOutput();
	    	
	    	// The option is treated as supported only if the help text names it.
	    	if ((rvStr != null) && (rvStr.contains("--set-gtid-purged")))
	    	{
	    		isSupported = true;
	    	}
		}
    	catch(Exception ex)
		{
    		isSupported = false;
			logInfo("Failed to check SetGtidPurged supported. Error = " + ex.getMessage());
		}
    	
		return isSupported;
	}
	
	@Override
	protected File getDumpExecutable() throws NoSuitableBundledExecutableException, DatabaseConnectionException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException
	{
		return resolveMysqldumpFile(backupSet.getMysqldumpPath());
	}
	
	public File resolveMysqldumpFile(String mysqldumpPath) throws NoSuitableBundledExecutableException, DatabaseConnectionException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException
	{
		// A null or empty configured path selects the bundled executable; otherwise the real path
		// is used, or the path as given when toRealPath returns null.
		boolean useBundled = mysqldumpPath == null || mysqldumpPath.isEmpty(); 
		File f=null;
		if (useBundled) {
			f = getExecutableFile();
		} else {
			String realPath = FileUtil.toRealPath(mysqldumpPath);
			f = new File(realPath != null ? realPath : mysqldumpPath);
		}
		try
		{
			return resolveExecutable(f, getBackupFileName(), getDumpCommand());
		}
		catch (Exception ex)
		{
			if (isRestoreSupported())
			{
				System.out.println(DebugLog.getStackTraceText(ex, true));
			}
			if (useBundled)
			{
				// For the bundled case the failure is reported together with the server version,
				// which queries the server again if the version is not cached. A configured path
				// rethrows the original exception.
				throw new NoSuitableBundledExecutableException(backupSet.getType(), getServerVersion(), ex);
			}
			throw ex;
		}
	}
	
	@Override
	public File getRestoreExecutable(String mysqlPath) throws NoSuitableBundledExecutableException, DatabaseConnectionException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException
	{
		// Mirrors resolveMysqldumpFile for the "mysql" client, using the other not-found key.
		boolean useBundled = mysqlPath == null || mysqlPath.isEmpty(); 
		File f=null;
		if (useBundled) {
			f = getExecutableFile();
		} else {
			String realPath = FileUtil.toRealPath(mysqlPath);
			f = new File(realPath != null ? realPath : mysqlPath);
		}
		try
		{
			return resolveExecutable(f, getDefaultName(), getBackupExeName());
		}
		catch (Exception ex)
		{
			if (isRestoreSupported())
			{
				System.out.println(DebugLog.getStackTraceText(ex, true));
			}
			if (useBundled)
			{
				throw new NoSuitableBundledExecutableException(backupSet.getType(), getServerVersion(), ex);
			}
			throw ex;
		}
	}

	// Name of the mysql client executable
	@Override
	protected String getDefaultName()
	{
		return "mysql";
	}

	// Name of the dump executable
	@Override
	protected String getBackupFileName()
	{
		return "mysqldump";
	}
	
	@Override
	public boolean isEnabled()
	{
		// Always true, regardless of connection or executable state.
		return true;
	}
	
	@Override
	public InputStream openStream(String path)
	{
		// Strips the .sql extension to get the database name and streams mysqldump output
		// directly, with no result file and no spooling.
		String databasePath = stripSqlExtension(path);
		return openDumpStream(databasePath, getDumpFilePath(databasePath), false, false);
	}
	
	protected List getExtraOptions()
	{
		// Subclasses can override this to add mysqldump options. The default is an empty list that
		// openDumpStream appends before the database name.
		return new ArrayList(0);
	}
}

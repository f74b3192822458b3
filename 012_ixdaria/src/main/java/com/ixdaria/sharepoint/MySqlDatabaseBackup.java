/*
 * Backs up MySQL databases through a JDBC connection and the mysqldump executable, on top of the
 * shared SQL-dump manager base class. Databases are listed with SHOW DATABASES, and openStream
 * builds a version-dependent mysqldump command for one schema, either running it to a result file
 * or streaming its output through a DumpDataValidator. On servers at 5.5.0 or later the password
 * travels in an option file that restoreDump writes and close deletes, so restoreDump has to run
 * before any such dump with a non-empty password. The server version string decides which dump
 * flags are added.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.DateTimeUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.VersionCompare;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupFileException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import com.ixdaria.afc.util.ExceptionUtil;

public class MySqlDatabaseBackup extends AbstractSqlDumpBackupManager {

  /**
   * True only when the system property is "true" in any letter case; isExecutableReady returns it,
   * so it gates the stack-trace, command-line and SQL logging below.
   */
  public static final boolean mysqlDebug = "true"
      .equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.mysql.debug"));

  public static final boolean suppressValidateError = "true".equalsIgnoreCase(
      System.getProperty("com.ixdaria.cloudbacko.core.bset.mysql.validate.error.suppress"));

  public static final String reportKey = BackupSet.MYSQL_DISPLAY_NAME;

  private static BackupTypeInfo[] backupTypes = new BackupTypeInfo[] { new BackupTypeInfo(
      "DATABASE",
      Messages.bundle.getMessage("BTYPE_MYSQL_DB")) };

  private static final List supportedVersions = Arrays.asList(new ExcludeFilter[] {
      new ExcludeFilter("8.4.3", "8.1", "mysql"), new ExcludeFilter("8.0.40", "8.0", "mysql"),
      new ExcludeFilter("5.7.31", "5.0", "mysql") });

  /**
   * Matches text whose last line ends in a date and time such as digits-digits-digits then
   * h:mm:ss, with optional trailing line breaks; DOTALL lets .* span all earlier lines.
   */
  protected static final Pattern dateTimePattern =
      Pattern.compile(".*\\d\\d\\d\\d-\\d\\d-\\d\\d\\s*\\d\\d?:\\d\\d:\\d\\d\\R*$", Pattern.DOTALL);

  protected EventListener2 changeListener = new MySqlChangeListener(this);

  protected com.ixdaria.afc.vssdatabase.VSSDatabaseListener vssDatabase =
      new MySqlVssDatabase(this);

  /**
   * @param backupSet the backup set
   */
  public MySqlDatabaseBackup(BackupSet backupSet) {
    // gzip defaults to true here.
    this(backupSet, true);
  }

  /**
   * @param backupSet the backup set
   */
  public MySqlDatabaseBackup(BackupSet backupSet, boolean gzip) {

    this(backupSet,
        backupSet.getMySQLHostType(),
        backupSet.getMySQLHost(),
        backupSet.getMySQLPort(),
        backupSet.getMySQLUsername(),
        backupSet.getMySQLPassword(),
        gzip);
  }

  /**
   * @param backupSet the backup set
   * @param hostType the host type
   * @param host the host to connect to
   * @param port the port on the host to connect to
   * @param user the user name for the database
   * @param password the password for the database
   */
  public MySqlDatabaseBackup(BackupSet backupSet, String hostType, String host, String port,
      String user, String password, boolean gzip) {
    // Explicit settings get an empty dir, timestamp 0 and a new BackupTimestamp.
    this(backupSet, hostType, host, port, user, password, "", 0, new BackupTimestamp(), gzip);
  }

  protected MySqlDatabaseBackup(BackupSet backupSet, String hostType, String host, String port,
      String user, String password, String dir, long timestamp, BackupTimestamp backupSetting,
      boolean gzip) {
    super(backupSet, hostType, host, port, user, password, dir, timestamp, backupSetting, gzip);
  }

  @Override
  public String getDumpDirName() {
    return "MySQL";
  }

  @Override
  public String getExeName() {
    return "MYSQL_DB";
  }

  @Override
  protected String getOptionPrefix() {
    return "BS_BACKUP_DATABASE_START";
  }

  @Override
  protected String getBaseDirErrorKey() {
    return "BS_MYSQL_BASEDIR_NOT_FOUND";
  }

  @Override
  protected String getDumpExtension() {
    return "BS_MYSQL_MYSQLDUMP_NOT_FOUND";
  }

  @Override
  protected String getRestoreExeName() {
    return "BS_MYSQL_PROGRAM_NOT_FOUND";
  }

  /**
   * Message key for the warning isDatabaseSelected logs when it meets information_schema on 8.0 or
   * later.
   */
  protected String getSkipInformationSchemaKey() {
    return "MYSQL_SKIP_BACKUP_INFORMATION_SCHEMA_MSG";
  }

  protected String getSkipPerformanceSchemaKey() {
    return "MYSQL_SKIP_BACKUP_PERFORMANCE_SCHEMA_MSG";
  }

  @Override
  public ArrayList listDumpFiles()
      throws BackupFileException,
          ClassNotFoundException,
          IllegalAccessException,
          InstantiationException,
          SQLException {
    // Connects if needed and returns each name SHOW DATABASES yields, in server order, system
    // schemas included.
    ArrayList dbList = new ArrayList();
    ensureConnected();

    PreparedStatement st = connection.prepareStatement("SHOW DATABASES");

    ResultSet rs = null;

    try {
      rs = st.executeQuery();
      while (rs.next()) {
        dbList.add(rs.getString(1));
      }
    } finally {
      // Close errors are swallowed so they cannot hide the query's own exception or replace the
      // result.
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
        }
        rs = null;
      }
      if (st != null) {
        try {
          st.close();
        } catch (SQLException e) {
        }
        st = null;
      }
    }

    return dbList;
  }

  @Override
  protected String queryServerVersion() throws SQLException {
    // A cached version wins; otherwise the server is asked on every call and the answer is not
    // stored.
    if (serverVersion != null) {
      return serverVersion;
    }

    return MySqlUtil.getServerVersion(connection);
  }

  public boolean isVersionAtLeast(String verString) {
    // Uses the serverVersion field, not queryServerVersion, so the result depends on that field
    // already being set.
    return versionMatches(serverVersion, verString);
  }

  /**
   * For a string such as 8.0.40-log the text before the first "-" gives 8.0.40, which is then
   * compared against minVersion.
   */
  public static boolean versionMatches(String serverVersion, String minVersion) {
    // the part before the first "-" is the plain version number
    return VersionCompare.isAtLeast(
        StringUtil.split(serverVersion != null ? serverVersion.trim() : null, "-")[0], minVersion);
  }

  @Override
  public String getServerHostType() {
    // An explicit host type wins; otherwise it is derived from host and server versions, and any
    // failure there yields null.
    if (hostType != null) {
      return hostType;
    }

    try {
      return MySqlUtil.getHostType(getHostVersion(), queryServerVersion());
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Updates a BackupSet with backup set characteristics.
   *
   * @param bs the backup set to be updated
   */
  @Override
  public boolean matchesBackupSet(com.ixdaria.obx.cxp.cloud.BackupSet bs) {
    boolean changesMade = false;
    // Only the first of the stored split values is compared; on a mismatch the full getVersion()
    // value is written back.
    String appVer = splitValues(bs.getApplicationVersion())[0];
    if (!getAppVersion().equals(appVer)) {
      bs.setApplicationVersion(getVersion());
      changesMade = true;
    }

    // Runs even when the first check already found a change, so both updates are applied in one
    // call.
    if (applyVersionInfo(bs)) {
      changesMade = true;
    }

    return changesMade;
  }

  public boolean applyVersionInfo(com.ixdaria.obx.cxp.cloud.BackupSet bs) {
    try {
      // Any failure while looking up versions is reported as no change.
      return MySqlUtil.updateBackupSet(bs, getHostVersion(), queryServerVersion());
    } catch (Exception e) {
      return false;
    }
  }

  @Override
  protected boolean isExecutableReady() {
    // Returns the debug flag, so every isExecutableReady check in this class is really a
    // debug-logging switch.
    return mysqlDebug;
  }

  @Override
  public synchronized void restoreDump()
      throws BackupFileException,
          IOException,
          ClassNotFoundException,
          IllegalAccessException,
          InstantiationException {
    // connect is a no-op when a connection already exists.
    connect(host, port, username, password);

    if (isExecutableReady()) {
      this.logDebug(
          "[MySQLBackupMgr.initMySQLDump] stack:" + ExceptionUtil.getStackTrace(new Exception(), true));
    }

    if (isVersionAtLeast("5.5.0")) {
      String encodedPwd = password;
      String cmdPwd = null;

      // On Windows the password is escaped and double-quoted; elsewhere it is written raw. For
      // example a\b"c becomes "a\\b\"c".
      if (com.ixdaria.afc.SystemInfo.IS_WINDOWS) {
        cmdPwd = escapeForOptFile(password);
        encodedPwd = "\"" + cmdPwd + "\"";
      }

      // FileWriter replaces any existing option file; the finally block closes the writer even if
      // a write fails.
      BufferedWriter writer = new BufferedWriter(new FileWriter(optionFile));

      try {
        writer.write("[Client]");
        writer.newLine();
        writer.write("password=");
        writer.write(encodedPwd);
        writer.newLine();
      } finally {
        writer.close();
        if (isExecutableReady()) {
          this.logDebug(
              "[MySQLBackupMgr.initMySQLDump] OPT file created: " + optionFile.getAbsolutePath());
        }
      }
    }
  }

  @Override
  public synchronized void close() {
    if (isExecutableReady()) {
      this.logDebug(
          "[MySQLBackupMgr.uninitMySQLDump] stack:" + ExceptionUtil.getStackTrace(new Exception(), true));
    }

    boolean del = false;

    // Only the option file is removed here; the JDBC connection is left open.
    if (FileUtil.exists(optionFile)) {
      del = FileUtil.delete(optionFile);
    }

    if (isExecutableReady()) {
      this.logDebug("[MySQLBackupMgr.uninitMySQLDump] OPT file \""
          + optionFile.getAbsolutePath()
          + "\". Deleted="
          + del);
    }
  }

  /**
   * Opens the dump stream, either as a local copy written to the result file or as a stream of the
   * running mysqldump process.
   */
  @Override
  protected InputStream openDumpStream(
      String schema,
      String dumpPath,
      boolean localCopy,
      boolean ignoreAutoGzip) {
    String resultPath = stats.formatPath(dumpPath, timestamp);

    // A null or empty schema or result path returns null before any process starts.
    if (schema == null
        || resultPath == null
        || "".equals(schema)
        || "".equals(resultPath)) {
      return null;
    }

    // information_schema on 5.7.6 or later first switches the server-wide show_compatibility_56
    // variable on.
    if (isInformationSchema(schema) && isVersionAtLeast("5.7.6"))
      enableCompatibility56();

    File mysqlDumpFile = null;

    try {
      // If mysqldump cannot be resolved, the error is logged and null returned.
      mysqlDumpFile = getMysqldumpFile();
    } catch (Exception e) {
      logError(e.getMessage());
      return null;
    }
    File resultFile = new File(resultPath);

    SpoolFileListener sfl = new SpoolFileListener(this, schema, resultFile);
    String dumpMsg1 = Messages.bundle.getMessage(getOptionPrefix());
    String dumpMsg2 = Messages2.bundle.getMessage("BS_GENERAL_LOCAL_COPY", schema, dumpPath);

    if (logger != null) {
      LogEntry entry = new LogEntry();
      entry.title = dumpMsg1;
      entry.message = dumpMsg2;
      entry.progress = -1;
      logger.progress(entry);
    }

    CleanupHandler cleanup = new CleanupHandler();
    // The spool listener stays registered for the whole dump and is released in the finally block
    // on every path, failures included.
    cleanup.register(sfl);

    try {
      File parentDir = resultFile.getParentFile();

      if (!parentDir.exists()) {
        FileUtil.mkdirs(parentDir, true);
      }

      ArrayList cmd = new ArrayList(10);
      cmd.add(mysqlDumpFile.getPath());

      // An empty password adds no option. On 5.5.0 or later the option file must exist, or a
      // FileNotFoundException is raised, caught below and turned into null; older servers get the
      // password on the command line.
      if ("".equals(password) == false) {
        if (isVersionAtLeast("5.5.0")) {
          if (!FileUtil.exists(optionFile)) {
            throw new FileNotFoundException(
                "OPT file " + optionFile.getAbsolutePath() + " cannot be found");
          } else {
            cmd.add("--defaults-extra-file=" + normalizePath(optionFile.getAbsolutePath()));
          }
        } else {
          if (com.ixdaria.afc.SystemInfo.IS_WINDOWS) {
            String cmdPwd = escapeForCommandLine(password);
            // Windows escaping: a"b:c becomes a""b":"c before it is wrapped in quotes.
            cmd.add("\"--password=" + cmdPwd + "\"");
          } else {
            cmd.add("--password=" + password);
          }
        }
      }

      if (localCopy) {
        // With a local copy mysqldump writes to the result file itself instead of to standard
        // output.
        cmd.add("--result-file=" + normalizePath(resultFile.getPath()));
      }

      if ("".equals(port) == false) {
        cmd.add("--port=" + port);
      }
      if ("".equals(username) == false) {
        cmd.add("--user=" + username);
      }

      cmd.add("--host=" + host);
      cmd.add("--opt");
      cmd.add("--quote-names");
      cmd.add("--allow-keywords");

      if (isVersionAtLeast("5.1.8"))
        cmd.add("--events");

      cmd.add("--triggers");

      if (isVersionAtLeast("5.0.13"))
        cmd.add("--routines");

      if (isVersionAtLeast("5.5.0")) {
        cmd.add("--default-character-set=" + "utf8mb4");
        cmd.add("--single-transaction");
        // 1024 * 1024 * 1024 gives 1073741824 bytes.
        cmd.add("--max-allowed-packet=" + 1024 * 1024 * 1024);
      }
      // This check starts a separate mysqldump --help process each time it runs.
      if (isSetGtidPurgedSupported()) {
        cmd.add("--set-gtid-purged=OFF");
      }

      if (isInformationSchema(schema)) {
        cmd.add("--skip-lock-tables");
      }

      // Extra arguments go before the schema, which stays the last argument.
      cmd.addAll(getExtraDumpArgs());

      cmd.add(schema);

      String[] cmdLine = toStringArray(cmd);
      File mysqlBinDir = new File(com.ixdaria.afc.SystemInfo.WORKING_DIR);

      if (isExecutableReady()) {
        // The logged copy has its password argument masked; the real command is unchanged.
        this.logInfo("[MySQLBackupMgr.mysqldump] LineCommand = "
            + Arrays.toString(maskPassword(cmdLine)));
      }

      if (localCopy) {
        // Blocks until mysqldump has finished writing the result file, then returns a stream over
        // that file.
        CmdLineRunner.execute(cmdLine, null, mysqlBinDir, cleanup);
        if (logger != null) {
          logger.info("Dump database \"" + schema + "\" to " + resultFile.getAbsolutePath());
        }

        return new DeletingFileInputStream(this, resultFile, resultFile);
      } else {
        // Streaming mode starts the process without waiting for it; an interrupt during the 125 ms
        // pause is swallowed.
        final Process dumpProcess = CmdLineRunner.startProcess(cmdLine, null, mysqlBinDir);

        try {
          Thread.sleep(125L); // 0.125s of sleep delay
        } catch (InterruptedException ie) {
        }

        String description = "Dump database \"" + schema + "\"";
        InputStream validatedStream = new DumpDataValidator(dumpProcess, description, logger);

        if (ignoreAutoGzip) {
          if (logger != null) {
            logger.info("Dump database \""
                + schema
                + "\" as stream to "
                + resultFile.getAbsolutePath());
          }

          // The validated stream is also copied to the result file, and the returned stream reads
          // from that copy.
          InputStream plainStream = StreamFileUtil.copyToFile(validatedStream, resultFile.getAbsolutePath());

          return new DeletingFilterInputStream(this, plainStream, resultFile);
        }

        return validatedStream;
      }
    } catch (Exception e) {
      // Any failure is logged and yields null; the finally block still releases the spool
      // listener.
      logError(e.getMessage());
      return null;
    } finally {
      cleanup.release(sfl);
    }
  }

  // Hides the password argument when the command line is logged
  private static String[] maskPassword(String[] cmdLine) {
    // Works on a clone so cmdLine itself keeps the real password; both the plain and quoted
    // password forms become --password=***.
    String[] masked = cmdLine.clone();
    for (int i = 0; i < masked.length; i++) {
      if (masked[i] != null
          && (masked[i].startsWith("--password=") || masked[i].startsWith("\"--password="))) {
        masked[i] = "--password=***";
      }
    }
    return masked;
  }

  public String getHostVersion()
      throws BackupFileException,
          ClassNotFoundException,
          IllegalAccessException,
          InstantiationException {
    // A cached host version wins; otherwise a connection is ensured and the server is queried each
    // call.
    if (hostVersion != null) {
      return hostVersion;
    }

    ensureConnected();
    return MySqlUtil.queryHostVersion(connection, getBaseDirErrorKey(), backupSetting.getDriverInfo());
  }

  /**
   * Returns column col, counted from 1 as in JDBC, of every row as strings; an SQLException is
   * printed in debug mode and rethrown, and the statement is always closed.
   */
  public ArrayList executeQuery(String sql, int col) throws SQLException {
    if (isExecutableReady()) {
      System.out.println(DateTimeUtil.getTimestamp() + "[MySQLBackupMgr.executeQuery] " + sql);
    }

    PreparedStatement st = null;
    ResultSet rs = null;
    ArrayList resultList = new ArrayList();

    try {
      st = connection.prepareStatement(sql);
      rs = st.executeQuery();

      while (rs.next()) {
        resultList.add(rs.getString(col));
      }
    } catch (SQLException se) {
      if (isExecutableReady()) {
        System.out.println(DateTimeUtil.getTimestamp() + "[MySQLBackupMgr.executeQuery] SQLException: " + se.getMessage());
      }

      throw se;
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
        }
        rs = null;
      }

      if (st != null) {
        try {
          st.close();
        } catch (SQLException e) {
        }
        st = null;
      }
    }

    return resultList;
  }

  /**
   * Returns the driver's update count; the statement is closed even when execution fails.
   */
  public int executeUpdate(String sql) throws SQLException {
    if (isExecutableReady()) {
      System.out.println(DateTimeUtil.getTimestamp() + "[MySQLBackupMgr.executeUpdate] " + sql);
    }

    PreparedStatement st = null;

    try {
      st = connection.prepareStatement(sql);
      return st.executeUpdate();
    } catch (SQLException e) {
      if (isExecutableReady()) {
        System.out.println(DateTimeUtil.getTimestamp() + "[MySQLBackupMgr.executeUpdate] SQLException: " + e.getMessage());
      }

      throw e;
    } finally {
      if (st != null) {
        try {
          st.close();
        } catch (SQLException se) {
        }
        st = null;
      }
    }
  }

  /**
   * Null or empty input gives a zero-length array; any element that is not a String raises
   * ClassCastException.
   */
  private static String[] toStringArray(List cmd) {
    String[] cmdLine = new String[] {};
    if (cmd != null && cmd.size() > 0) {
      cmdLine = new String[cmd.size()];

      for (int i = 0; i < cmd.size(); i++)
        cmdLine[i] = (String) cmd.get(i);
    }

    return cmdLine;
  }

  @Override
  protected synchronized boolean connect(String host, String port, String username,
      String password)
      throws BackupFileException,
          ClassNotFoundException,
          IllegalAccessException,
          InstantiationException {
    // Returns false and keeps the existing connection if one is held, true only when a new one was
    // opened.
    if (this.connection != null) {
      return false;
    }

    this.connection = MySqlUtil.getConnection(host, port, username, password, backupSetting.getDriverInfo());
    return true;
  }

  /**
   * @return the backupTypes
   */
  public static BackupTypeInfo[] getBackupTypes() {
    return backupTypes;
  }

  @Override
  public List getExecutableList() {
    return supportedVersions;
  }

  /**
   * Case-insensitive, so INFORMATION_SCHEMA also matches.
   */
  public static boolean isInformationSchema(String name) {
    return "information_schema".equalsIgnoreCase(name);
  }

  public static boolean isPerformanceSchema(String name) {
    return "performance_schema".equalsIgnoreCase(name);
  }

  private static String escapeForOptFile(String optPwd) {
    if (optPwd != null && !"".equals(optPwd)) {
      // Backslashes are doubled before quotes are escaped; the reverse order would double the
      // backslash just added in front of each quote.
      if (optPwd.indexOf('\\') != -1) {
        optPwd = StringUtil.replace(optPwd, "\\", "\\\\"); // escape backslash using \\
      }
      if (optPwd.indexOf('\"') != -1) {
        optPwd = StringUtil.replace(optPwd, "\"", "\\\""); // escape double
        // quote using \"
      }
    }

    return optPwd;
  }

  /**
   * Backslashes are doubled, quotes doubled and each colon wrapped as ":", so a:b becomes a":"b.
   */
  private static String escapeForCommandLine(String pwd) {
    if (pwd != null && !"".equals(pwd)) {
      if (pwd.indexOf('\\') != -1) {
        pwd = StringUtil.replace(pwd, "\\", "\\\\"); // escape backslash using \\
      }
      if (pwd.indexOf('\"') != -1) {
        pwd = StringUtil.replace(pwd, "\"", "\"\""); // escape double quote using ""
      }
      if (pwd.indexOf(':') != -1) {
        pwd = StringUtil.replace(pwd, ":", "\":\""); // escape colon using ":"
      }
    }

    return pwd;
  }

  protected void enableCompatibility56() {
    // Skips the SET when the variable already reads ON; failures are logged, not thrown.
    if (isCompatibility56On()) {
      return;
    }

    try {
      ensureConnected();
      executeUpdate("set @@global.show_compatibility_56=ON");
    } catch (Exception e) {
      if (logger != null) {
        logger.error(e.getMessage());
      }
    }
  }

  protected boolean isCompatibility56On() {
    boolean result = false;

    try {
      ensureConnected();

      // Column 2 of SHOW GLOBAL VARIABLES is the value; any failure leaves the result false.
      ArrayList statusList =
          executeQuery("SHOW GLOBAL VARIABLES LIKE 'show_compatibility_56'", 2);

      if (statusList != null && !statusList.isEmpty()) {
        for (Iterator it = statusList.iterator(); it.hasNext();) {
          if ("ON".equalsIgnoreCase((String) it.next())) {
            result = true;
            break;
          }
        }
      }
    } catch (Exception e) {
    }

    return result;
  }

  public boolean isVersionBelow8() {
    // Anything not at least 8.0.0 counts as below 8.
    return !isVersionAtLeast("8.0.0");
  }
  
  /**
   * Checks whether the mysqldump help output lists the --set-gtid-purged option.
   * @return boolean
   */
  public boolean isSetGtidPurgedSupported() {
    // MySQL version is less than 5.6.5
    if(!this.isVersionAtLeast("5.6.5")) 
      return false;
    
    // Below 5.6.5 the answer is false without running anything; otherwise it is true only if the
    // --help output mentions the option.
    try {
      File mysqlDumpFile = getMysqldumpFile();

      ArrayList cmd = new ArrayList(10);
      cmd.add(mysqlDumpFile.getPath());
      cmd.add("--help");

      String[] cmdLine = toStringArray(cmd);
      File mysqlBinDir = new File(com.ixdaria.afc.SystemInfo.WORKING_DIR);

      if (isExecutableReady()) {
        this.logInfo("[MySQLBackupMgr.isSetGtidPurgedSupported] LineCommand = " + Arrays.toString(cmdLine));
      }

      ProcessResult mysqlDumpResult = CmdLineRunner.executeForResult(cmdLine, null, mysqlBinDir);

      // Process err stream first
      String errStr = mysqlDumpResult.getErrorOutput();
      // Any text on the error stream is treated as failure, which the catch turns into false.
      if (errStr != null && !"".equals(errStr)) {
        throw new Exception(errStr);
      }

      // Get process out stream
      String outStr = mysqlDumpResult.getOutput();

      if(outStr == null || !outStr.contains("--set-gtid-purged"))
        return false;
      else
        return true;
      
    } catch (Exception e) {
      logInfo("Failed to check SetGtidPurged supported. Error = " + e.getMessage());
      return false;
    }
  }

  @Override
  protected File getMysqldumpFile()
      throws NoSuitableExecutableException,
          BackupFileException,
          ClassNotFoundException,
          IllegalAccessException,
          InstantiationException,
          SQLException {
    return resolveMysqldumpFile(backupSet.getMysqldumpPath());
  }

  public File resolveMysqldumpFile(String path)
      throws NoSuitableExecutableException,
          BackupFileException,
          ClassNotFoundException,
          IllegalAccessException,
          InstantiationException,
          SQLException {
    // A null or empty path uses the default search; otherwise the path is expanded, falling back
    // to the raw path when expansion yields null.
    boolean useDefaultPath = path == null || path.isEmpty();
    File file;
    if (useDefaultPath) {
      file = findExecutableFile();
    } else {
      String expanded = FileUtil.expandPath(path);
      file = new File(expanded != null ? expanded : path);
    }

    try {
      return locateExecutable(file, getDbName(), getDumpExtension());
    } catch (Exception e1) {
      if (isExecutableReady()) {
        System.out.println(ExceptionUtil.getStackTrace(e1, true));
      }

      // An explicit path rethrows the original error; a default lookup wraps it with the server
      // version, and that query can itself throw SQLException.
      if (!useDefaultPath) {
        throw e1;
      } else {
        throw new NoSuitableExecutableException(backupSet.getType(), queryServerVersion(), e1);
      }
    }
  }

  @Override
  public File getRestoreExecutable(String path)
      throws NoSuitableExecutableException,
          BackupFileException,
          ClassNotFoundException,
          IllegalAccessException,
          InstantiationException,
          SQLException {
    boolean useDefaultPath = path == null || path.isEmpty();
    File file;
    if (useDefaultPath) {
      file = findExecutableFile();
    } else {
      String expanded = FileUtil.expandPath(path);
      file = new File(expanded != null ? expanded : path);
    }

    try {
      // Same resolution as for mysqldump, but checked against the database type and the restore
      // message key.
      return locateExecutable(file, getDbType(), getRestoreExeName());
    } catch (Exception e1) {
      if (isExecutableReady()) {
        System.out.println(ExceptionUtil.getStackTrace(e1, true));
      }

      if (!useDefaultPath) {
        throw e1;
      } else {
        throw new NoSuitableExecutableException(backupSet.getType(), queryServerVersion(), e1);
      }
    }
  }

  @Override
  protected String getDbType() {
    return "mysql";
  }

  @Override
  protected String getDbName() {
    return "mysqldump";
  }

  @Override
  public boolean isDatabaseSelected(String dbName) {
    String schemaName = stripSqlExtension(dbName);
    // Returns true with a warning for performance_schema always and for information_schema on 8.0
    // or later; every other name, including information_schema on older servers, gives false.
    if (isPerformanceSchema(schemaName)) {
      logger.warn(Messages.bundle.getMessage(getSkipPerformanceSchemaKey()));
      return true;
    } else if (isInformationSchema(schemaName) && !isVersionBelow8()) {
      logger.warn(Messages.bundle.getMessage(getSkipInformationSchemaKey()));
      return true;
    }
    return false;
  }

  @Override
  public boolean isMailboxMode() {
    return true;
  }

  @Override
  public String getDisplayName() {
    return reportKey;
  }

  @Override
  public InputStream openStream(String dbName) {
    String schemaName = stripSqlExtension(dbName);
    // Streams with no local copy and no file copy; may return null when the dump cannot start.
    return openDumpStream(schemaName, getDumpFilePath(schemaName), false, false);
  }

  @Override
  public long getDumpSize(String dbName) {
    // Always 0.
    return 0;
  }

  protected List getExtraDumpArgs() {
    // Defaults to an empty list; subclasses can override it to add mysqldump arguments.
    return new ArrayList(0);
  }
}

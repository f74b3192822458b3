/*
 * Connects to a Tibero database through a jdbc:tibero:thin URL and runs the SQL steps of a hot
 * backup: listing tablespaces, data files, control files, archived logs, config files and users,
 * putting tablespaces into and out of backup mode, switching the log file and copying the control
 * file. The constructor checks the home path, the OS user and that the SID is active. It then
 * opens the connection and checks the DBA role, ARCHIVELOG mode and a version of at least 6,
 * closing the connection if any of these later checks fails. Every database method uses the one
 * shared connection field, which closeConnection sets to null, so closeConnection belongs after
 * all other calls. Whenever TiberoUtil.simulator is non-null, each method that consults it
 * forwards the call there instead of querying the database, and debug tracing goes to the
 * composite delegate.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.VersionUtil;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

/**
 * engine for backing up Tibero DB
 */
public class TiberoBackupEngine {

    /**
     * Fans log messages out to the registered loggers; getDelegate exposes it and addDelegate and
     * removeDelegate change its list.
     */
    protected final CompositeBackupDelegate delegate;
    ///////////////////////////////////////////////////////////////////////////
    // members
    ///////////////////////////////////////////////////////////////////////////
    private String host = "";
    private String port = "";
    private String sid = "";
    private String username = "";
    private String password = "";
    /**
     * Opened once in the constructor and shared by every query method; null after closeConnection.
     */
    private Connection connection;
    private String homePath;
    /**
     * Licence details read in the constructor; construction fails unless its version is at least
     * 6.
     */
    private LicenseInfo dbInfo;
    /**
     * Root handed to listTablespaces by listAllTablespaces to start the recursive walk over nested
     * tablespaces.
     */
    private RootTablespace registry = new RootTablespace();

    @SneakyThrows
    public TiberoBackupEngine(final String host_, final String port_, final String sid_,
            final String username_, final String password_,
            final String homePath_, final File workingDir) {
        delegate = new CompositeBackupDelegate();

        this.host = host_;
        this.port = port_;
        this.sid = sid_;
        this.username = username_;
        this.password = password_;
        this.homePath = homePath_;

        // Fails with the localized home-path error before any user or database check is made.
        validateHomePath(homePath_);

        // Only Windows, or a user named root in any case, may continue; otherwise the user name is
        // printed and construction stops.
        if (!(SystemInfo.IS_WINDOWS || "root".equalsIgnoreCase(SystemInfo.USER_NAME))) {
            System.out.println("username=" + SystemInfo.USER_NAME);
            throw new Exception(
                    Messages.INSTANCE.getMessage("COMPUTER_INFO_ERROR_REQUIRED_ROOT_TO_RUN"));
        }

        // No connection is attempted unless the SID is reported active under the given home path.
        if (!TiberoSidFinder.getInstance(homePath_).isActiveSid(sid_)) {
            throw new Exception(Messages.INSTANCE.getMessage("TIBERO_NOT_RUNNING_OR_INSTALLED", sid_));
        }

        // Any connection failure, including a missing driver class, is rethrown as
        // TiberoSqlException with the host, the user and the cause's message.
        try {
            this.connection = openConnection(host_, port_, sid_, username_, password_);
        } catch(Exception e) {
            String errmsg = Messages.INSTANCE.getMessage("TIBERO_NOT_FOUND", host_, username_, e.getMessage());
            throw new TiberoSqlException(errmsg);
        }

        // From here on the connection is open, so every failure is caught below and the connection
        // is closed before rethrowing.
        try {
            checkDbaRole(connection, username_);
            checkLogMode();

            TiberoManager tbAdmin = TiberoManager.create(workingDir, homePath_, sid_);
            try {
                dbInfo = tbAdmin.getLicense();

                // An older licence version is rejected with the product name and version appended
                // to the localized message.
                if (!VersionUtil.isAtLeast(dbInfo.getVersion(), "6")) {
                    throw new Exception(Messages.INSTANCE.getMessage("ORA_DB_VERSION_NOT_SUPPORT") + " (" +
                            dbInfo.getProductName() + " " + dbInfo.getVersion() + ")");
                }
            } finally {
                // init() runs in finally, so it happens whether getLicense and the version check
                // succeed or throw.
                tbAdmin.init();
            }
        }
        catch (Throwable t) {
            // Exceptions are rethrown unchanged; other Throwables are wrapped in a new Exception
            // that carries only their message.
            closeConnection();

            if (t instanceof Exception) {
                throw (Exception) t;
            } else {
                throw new Exception(t.getMessage());
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // public methods
    ///////////////////////////////////////////////////////////////////////////

    @SneakyThrows
    public static void validateHomePath(final String path) {
        // Null or empty paths, and any failure from TiberoHomeFinder.setHome, all end as one
        // Exception: the localized home-path error with the cause's message in brackets.
        try {
            if (path == null || "".equals(path)) {
                throw new Exception("Path is not defined");
            }
            TiberoHomeFinder.getInstance().setHome(path);
        } catch (Throwable t) {
            throw new Exception(Messages.INSTANCE.getMessage("TIBERO_HOME_PATH_INCORRECT") + " (" + t.getMessage() + ")");
        }
    }

    /**
     * Gets backup engine delegate for logging
     */
    public BackupLogger getDelegate() {
        return this.delegate;
    }

    /**
     * Adds BackupLogger delegate for logging
     */
    public void addDelegate(BackupLogger delegate) {
        this.delegate.addDelegate(delegate);
    }

    /**
     * Removes BackupLogger delegate for logging
     */
    public void removeDelegate(BackupLogger delegate) {
        this.delegate.removeDelegate(delegate);
    }

    /**
     * When the simulator is set, it supplies the connection and none of the arguments except the
     * SID are passed on.
     */
    private Connection openConnection(final String ip, final String port, final String sid,
                                      final String user, final String pass) throws ClassNotFoundException, SQLException {

        if (TiberoUtil.simulator != null) {
            return TiberoUtil.simulator.openConnection(sid, delegate);
        }

        // For host dbhost, port 8629 and SID tb this gives jdbc:tibero:thin:@dbhost:8629:tb.
        String url = "jdbc:tibero:thin:@" + ip + ":" + port + ":" + sid;

        // Loading the driver class registers it with DriverManager; ClassNotFoundException here
        // means the driver is not on the classpath.
        Class.forName("com.tmax.tibero.jdbc.TbDriver");

        Properties prop = new Properties();
        prop.put("user", user);
        prop.put("password", pass);

        return DriverManager.getConnection(url, prop);
    }

    /**
     * Does nothing when the field is already null or closed, so repeated calls are harmless.
     */
    @SneakyThrows
    public void closeConnection() {
        if (connection != null && !connection.isClosed()) {
            connection.close();
            connection = null;
        }
    }

    public String getSid() {
        return sid;
    }

    public String getPort() {
        return port;
    }

    public String getHomePath() {
        return homePath;
    }

    public LicenseInfo getDbInfo() {
        return dbInfo;
    }

    /**
     * Runs any statement through executeUpdate on the shared connection and ignores the update
     * count. The finally block closes the statement even when execution throws.
     */
    public void executeSql(String sql) throws SQLException {
        PreparedStatement ps = connection.prepareStatement(sql);

        try {
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }

    /**
     * Deletes any old copy first, so the existence check afterwards can only see output from this
     * run. The delete also happens in the simulator branch.
     */
    public File backupControlFile(String controlFile) throws SQLException {
        deleteFileIfExists(controlFile);

        if (TiberoUtil.simulator != null) {
            return TiberoUtil.simulator.backupControlFile(controlFile);
        }

        // single quotes are doubled to keep the path inside the SQL string literal
        executeSql("ALTER DATABASE BACKUP CONTROLFILE TO '" + controlFile.replace("'", "''") + "' REUSE");

        // Null means the statement returned without an SQL error but no file appeared at the path.
        if (fileExists(controlFile))
            return new File(controlFile);
        else
            return null;
    }

    /**
     * Follows the same delete, run and check sequence as backupControlFile, but the statement
     * writes a trace script with RESETLOGS.
     */
    public File backupControlFileToTrace(String controlTraceFile) throws SQLException {
        deleteFileIfExists(controlTraceFile);

        if (TiberoUtil.simulator != null) {
            return TiberoUtil.simulator.backupControlFileToTrace(controlTraceFile);
        }

        // single quotes are doubled to keep the path inside the SQL string literal
        executeSql("ALTER DATABASE BACKUP CONTROLFILE TO TRACE AS '" + controlTraceFile.replace("'", "''") + "' REUSE RESETLOGS");

        if (fileExists(controlTraceFile))
            return new File(controlTraceFile);
        else
            return null;
    }

    public RootTablespace getRegistry() {
        return registry;
    }

    /**
     * Each entry records parent.getId(), so parent must be non-null whenever the query returns
     * rows.
     */
    public List listTablespaces(TiberoTablespace parent) throws SQLException {
        if (TiberoUtil.simulator != null) {
            return TiberoUtil.simulator.listTablespaces(parent, registry);
        }

        // Names matched ignoring case; only consulted when CONTENTS is neither UNDO nor TEMPORARY.
        final String systemTablespaces[] = {"SYSTEM", "SYSSUB", "USR"};
        List list = new LinkedList();

        String sql =  "SELECT TABLESPACE_NAME, TS_ID, CONTENTS, STATUS FROM DBA_TABLESPACES";

        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            ps = connection.prepareStatement(sql);

            if(TiberoUtil.debug) {
                delegate.logWarning("[TiberoDBBackupEngine.getTablespaceNames] execute Query SQL STATEMENT: " + sql);
            }

            rs = ps.executeQuery();

            while(rs.next()) {
                String tblName  = rs.getString(1);
                String tblId    = rs.getString(2);
                String tblCont  = rs.getString(3);
                String tblStatus = rs.getString(4);

                TablespaceType tblType = TablespaceType.DATA;

                // Classification examples: (TEMP, 2, TEMPORARY, ONLINE) becomes TEMP; (USR, 3,
                // PERMANENT, ONLINE) becomes SYSTEM; (APPDATA, 5, PERMANENT, OFFLINE) stays DATA.
                if(tblCont.equalsIgnoreCase("UNDO")) {
                    tblType = TablespaceType.UNDO;
                } else if(tblCont.equalsIgnoreCase("TEMPORARY")) {
                    tblType = TablespaceType.TEMP;
                } else {
                    for(int i = 0; i < systemTablespaces.length; i++) {
                        if (tblName.equalsIgnoreCase(systemTablespaces[i])) {
                            tblType = TablespaceType.SYSTEM;
                            break;
                        }
                    }
                }

                // Only the status ONLINE, in any case, counts as online; every other status is
                // treated as offline.
                boolean isOnline = tblStatus.equalsIgnoreCase("ONLINE");

                list.add(new TiberoTablespace(parent.getId(), tblId, tblName, tblType, isOnline));

                if (TiberoUtil.debug) {
                    delegate.logWarning("[TiberoDBBackupEngine.getTablespaceNames] Query Result: " + tblName);
                }
            }
        } finally {
            if (rs != null) {
                rs.close();
            }

            if (ps != null) {
                ps.close();
            }
        }

        // The list is sorted after all rows are read, so the query's row order does not matter.
        TiberoTablespace.sort(list);

        return list;
    }

    /**
     * The result holds each level's whole list before the children of its root entries, because
     * collectTablespaces adds a level first and only then descends.
     */
    public List listAllTablespaces() throws SQLException {
        List list = new LinkedList();
        collectTablespaces(getRegistry(), list);
        return list;
    }

    /**
     * Recurses only into entries whose isRoot() is true and calls listTablespaces once per level,
     * so each level costs one query.
     */
    private void collectTablespaces(TiberoTablespace parent, List allCollection) throws SQLException {
        List list = listTablespaces(parent);

        allCollection.addAll(list);

        Iterator iter = list.iterator();
        while(iter.hasNext()) {
            TiberoTablespace tablespace = (TiberoTablespace) iter.next();

            if(tablespace.isRoot()) {
                collectTablespaces(tablespace, allCollection);
            }
        }
    }

    /**
     * Returns false for a null tablespace and also when the error message starts with TBR-24010,
     * compared ignoring case. Any other SQL error is rethrown, and success returns true.
     */
    public boolean beginTablespaceBackup(TiberoTablespace tablespace) throws SQLException {
        if (tablespace == null) {
            return false;
        }

        if (TiberoUtil.simulator != null) {
            return TiberoUtil.simulator.beginTablespaceBackup(tablespace, delegate);
        }

        String sql = "ALTER TABLESPACE " + tablespace.getName() + " BEGIN BACKUP";

        try {
            executeSql(sql);
        } catch (SQLException e) {
            String errCode = "TBR-24010";

            if (e.getMessage().toUpperCase().startsWith(errCode.toUpperCase())) {
                return false;
            } else {
                throw e;
            }
        }

        return true;
    }

    /**
     * A null tablespace is ignored. Unlike beginTablespaceBackup, no error code is tolerated here,
     * so every SQL failure propagates.
     */
    public void endTablespaceBackup(TiberoTablespace tablespace) throws SQLException {
        if(tablespace == null) {
            return;
        }

        if (TiberoUtil.simulator != null) {
            TiberoUtil.simulator.endTablespaceBackup(tablespace, delegate);
            return;
        }

        String sql = "ALTER TABLESPACE " + tablespace.getName() + " END BACKUP";
        executeSql(sql);
    }

    /**
     * Reads LOG_MODE from the first V$DATABASE row and throws TiberoNotArchiveLogModeException
     * unless it equals ARCHIVELOG, ignoring case. If no row comes back, the check passes.
     */
    private void checkLogMode() throws SQLException {
        if (TiberoUtil.simulator != null) {
            TiberoUtil.simulator.checkLogMode();
            return;
        }

        String sql =  "SELECT LOG_MODE FROM V$DATABASE";
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            ps = connection.prepareStatement(sql);

            if (TiberoUtil.debug) {
                delegate.logWarning("[TiberoDBBackupEngine.checkLogMode] execute Query SQL STATEMENT: " + sql);
            }

            rs = ps.executeQuery();

            if (rs.next()) {
                String mode  = rs.getString(1);

                if (!"ARCHIVELOG".equals(mode.toUpperCase())) {
                    throw new TiberoNotArchiveLogModeException();
                }
            }
        } finally {
            if (rs != null) {
                rs.close();
            }

            if (ps != null) {
                ps.close();
            }
        }
    }

    /**
     * Used by switchLogfile to detect that a new archived log has appeared.
     */
    private int countArchivedLogs() throws SQLException {
        if (TiberoUtil.simulator != null) {
            return TiberoUtil.simulator.countArchivedLogs();
        }

        String sql =  "SELECT COUNT(SEQUENCE#) FROM V$ARCHIVED_LOG";

        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            ps = connection.prepareStatement(sql);

            if (TiberoUtil.debug) {
                delegate.logWarning("[TiberoDBBackupEngine.getNumOfLogfiles] execute Query SQL STATEMENT: " + sql);
            }

            rs = ps.executeQuery();

            if (rs.next()) {
                String numOfLog = rs.getString(1);
                // The count is read as text and parsed, so a non-numeric value would raise
                // NumberFormatException.
                return Integer.parseInt(numOfLog);
            } else {
                return 0;
            }
        } finally {
            if (rs != null) {
                rs.close();
            }

            if (ps != null) {
                ps.close();
            }
        }
    }

    /**
     Returns the switch logfile time as a long
     */
    public long switchLogfile() throws SQLException {
        if (TiberoUtil.simulator != null) {
            return TiberoUtil.simulator.switchLogfile(delegate);
        }

        int oldLogCount = countArchivedLogs();
        long switchLogfileTimer = System.currentTimeMillis();

        String sql = "ALTER SYSTEM SWITCH LOGFILE";

        if (TiberoUtil.debug) {
            delegate.logWarning("[TiberoDBBackupEngine.switchLogfile] execute Update SQL STATEMENT: " + sql);
        }

        executeSql(sql);

        // Polls once a second for at most 10 rounds, about 10 seconds in all. With 42 logs before
        // the switch, the loop stops at the first read of 43 or more. If the count never grows,
        // the method still returns normally, and an interrupt during the sleep is swallowed.
        for (int i = 0; i < 10; i++) {
            if (countArchivedLogs() > oldLogCount) {
                break;
            } else {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // no need to catch
                }
            }
        }

        return switchLogfileTimer;
    }

    /**
     * Builds one TiberoFile of type ControlFile per V$CONTROLFILE row, in query order; the names
     * are not checked on disk.
     */
    public List listControlFiles() throws SQLException {
        if (TiberoUtil.simulator != null) {
            return TiberoUtil.simulator.listControlFiles();
        }

        List list = new LinkedList();

        String sql = "SELECT NAME FROM V$CONTROLFILE";
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            ps = connection.prepareStatement(sql);

            if (TiberoUtil.debug) {
                delegate.logWarning( "[TiberoDBBackupEngine.getControlFiles] execute Query SQL STATEMENT: " + sql);
            }

            rs = ps.executeQuery();

            while (rs.next()) {
                //* Get Control File Name *//*
                TiberoFile controlFile = new TiberoFile(rs.getString(1), TiberoFileType.ControlFile);
                list.add(controlFile);

                if (TiberoUtil.debug) {
                    delegate.logWarning("[TiberoDBBackupEngine.getControlFiles] Query Result: " + controlFile.toString());
                }
            }
        } finally {
            if (rs != null) {
                rs.close();
            }

            if (ps != null) {
                ps.close();
            }
        }

        return list;
    }

    /**
     * A null tablespace yields an empty list without consulting the simulator. The name is bound
     * as a parameter, and each row becomes a TiberoDataFile carrying the tablespace id and the
     * file id, both as strings.
     */
    public List listDataFiles(TiberoTablespace tablespace) throws SQLException {
        if(tablespace == null) {
            return new LinkedList();
        }

        if (TiberoUtil.simulator != null) {
            return TiberoUtil.simulator.listDataFiles(tablespace);
        }

        List list = new LinkedList();

        String sql = "SELECT FILE_NAME, FILE_ID FROM DBA_DATA_FILES WHERE TABLESPACE_NAME = ?";
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            String tblspc = tablespace.getName();

            ps = connection.prepareStatement(sql);
            ps.setString(1, tblspc);

            if (TiberoUtil.debug) {
                delegate.logWarning( "[TiberoDBBackupEngine.getDataFiles] execute Query SQL STATEMENT: " + sql);
            }

            rs = ps.executeQuery();

            while (rs.next()) {
                //* Get DataFile *//*
                String dataFileName = rs.getString(1);
                String dataFileId = rs.getString(2);

                TiberoDataFile datafile = new TiberoDataFile(dataFileName, tablespace.getId(), dataFileId);
                list.add(datafile);

                if (TiberoUtil.debug) {
                    delegate.logWarning("[TiberoDBBackupEngine.getDataFiles] Query Result: " + datafile.toString());
                }
            }
        } finally {
            if (rs != null){
                rs.close();
            }

            if (ps != null) {
                ps.close();
            }
        }

        return list;
    }

    /**
     * Null-safe wrapper, so the resolvers in listConfigFiles may return null.
     */
    private boolean fileExists(File file) {
        if (file == null) {
            return false;
        }

        return FileUtil.exists(file);
    }

    private boolean fileExists(String fileName) {
        if (fileName == null) {
            return false;
        }

        return fileExists(new File(fileName));
    }

    /**
     * Called before each control file backup so a stale file cannot be mistaken for new output.
     */
    private void deleteFileIfExists(String fileName) {
        if (fileExists(fileName)) {
            FileUtil.delete(new File(fileName));
        }
    }

    /**
     * Joins DBA_TABLESPACES and DBA_TEMP_FILES on tablespace name, limited to TEMPORARY contents.
     * Only the first row is used, so further temp files are not read; null means there is none.
     */
    public TiberoRecoverSqlScript getTempFileInfo() throws SQLException {
        if (TiberoUtil.simulator != null) {
            return TiberoUtil.simulator.getTempFileInfo();
        }

        String sql = "SELECT f.FILE_NAME, t.TABLESPACE_NAME, t.BLOCK_SIZE, f.INCREMENT_BY, f.BYTES, f.MAXBYTES, f.AUTOEXTENSIBLE FROM DBA_TABLESPACES t, DBA_TEMP_FILES f WHERE t.TABLESPACE_NAME=f.TABLESPACE_NAME AND t.CONTENTS='TEMPORARY'";
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            ps = connection.prepareStatement(sql);
            if (TiberoUtil.debug) {
                delegate.logWarning("[TiberoDBBackupEngine.getRecoverSqlScript] execute Query SQL STATEMENT: " + sql);
            }

            rs = ps.executeQuery();

            if (rs.next()) {
                String fileName = rs.getString(1);
                String tblName = rs.getString(2);

                long blockSize = rs.getLong(3);
                long incrementBy = rs.getLong(4);
                long fileSize = rs.getLong(5);
                long maxSize = rs.getLong(6);

                String autoExtent = rs.getString(7);

                // The constructor takes the file size before the block size, which is not the
                // column order of the query.
                return new TiberoRecoverSqlScript(fileName, tblName, fileSize, blockSize, incrementBy, maxSize,
                                                  autoExtent);
            } else {
                return null;
            }
        } finally {
            if (rs != null) {
                rs.close();
            }

            if (ps != null) {
                ps.close();
            }
        }
    }

    /**
     * Returns NAME from the first V$DATABASE row, or null when no row comes back.
     */
    public String getDatabaseName() throws SQLException {
        if (TiberoUtil.simulator != null) {
            return TiberoUtil.simulator.getDatabaseName();
        }

        String sql = "SELECT NAME FROM V$DATABASE";
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            ps = connection.prepareStatement(sql);
            rs = ps.executeQuery();

            if (rs.next()) {
                return rs.getString(1);
            } else {
                return null;
            }
        } finally {
            if (rs != null) {
                rs.close();
            }

            if (ps != null) {
                ps.close();
            }

        }
    }

    /**
     * Returns -1 when no row comes back; an SQL NULL column reads as 0 through getLong.
     */
    public long getResetlogTsn() throws SQLException {
        if (TiberoUtil.simulator != null) {
            return TiberoUtil.simulator.getResetlogTsn();
        }

        String sql = "SELECT RESETLOG_TSN FROM V$DATABASE";
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            ps = connection.prepareStatement(sql);
            rs = ps.executeQuery();

            if (rs.next()) {
                return rs.getLong(1);
            } else {
                return -1;
            }
        } finally {
            if (rs != null) {
                rs.close();
            }

            if (ps != null) {
                ps.close();
            }

        }
    }

    /**
     * Verify if this is still a valid archive log file for incremental backup
     */
    public boolean isValidArchivelog(String lastResetlogChange, String lastTimeLog) {
        if (lastResetlogChange == null || "".equals(lastResetlogChange)) {
            return false;
        } else if (lastTimeLog == null || "".equals(lastTimeLog)) {
            return false;
        }

        if (TiberoUtil.simulator != null) {
            return TiberoUtil.simulator.isValidArchivelog(lastResetlogChange, lastTimeLog);
        }

        try {
            List fileList = new LinkedList();

            String resetlogChange, name, time;
            boolean matched = false;

            String sql = "SELECT RESETLOGS_CHANGE#, NAME, TO_CHAR(FIRST_TIME,'YYYY-MM-DD HH24:MI:SS')\"FIRST_TIME\" FROM V$ARCHIVED_LOG ORDER BY FIRST_TIME ASC";
            PreparedStatement ps = null;
            ResultSet rs = null;

            try {
                ps = connection.prepareStatement(sql);
                // Asks the driver for up to 1000 rows per round trip, since the whole archive
                // history is scanned.
                ps.setFetchSize(1000);

                rs = ps.executeQuery();

                while (rs.next()) {
                    resetlogChange = rs.getString(1);
                    name = rs.getString(2);
                    time = rs.getString(3);

                    // A row with any null column is skipped rather than compared.
                    if (resetlogChange == null || name == null || time == null) {
                        continue;
                    }

                    if (lastResetlogChange.equals(resetlogChange)) {
                        if(TiberoUtil.debug) {
                            delegate.logWarning("[TiberoDBBackupEngine.isValidArchivelog] Info (" + lastTimeLog + ") - " + time);
                        }

                        // Times are compared as text in the YYYY-MM-DD HH24:MI:SS form, so
                        // lastTimeLog must use that form. For example, 12:00:00 on the same day as
                        // a log first written at 11:59:59 compares as later, so that log
                        // qualifies.
                        if (lastTimeLog.compareTo(time) >= 0) {
                            if (TiberoUtil.debug) {
                                delegate.logWarning("     ---> match : " + name);
                            }

                            matched = true;
                            fileList.add(name);
                        }
                    } else {
                        continue;
                    }
                }
            } finally {
                if (rs != null) {
                    rs.close();
                }

                if (ps != null) {
                    ps.close();
                }
            }

            // matched is set only together with an add, so this is true exactly when no log
            // qualified.
            if (!(matched && fileList.size() != 0)) {
                if (TiberoUtil.debug) {
                    delegate.logWarning("[TiberoDBBackupEngine.isValidArchivelog] last time log not found");
                }

                return false;
            }

            String file;
            Iterator fileIter = fileList.iterator();

            while (fileIter.hasNext()) {
                file = (String) fileIter.next();

                // A single missing file makes the whole history invalid.
                if (file != null && !fileExists(file)) {
                    if(TiberoUtil.debug) {
                        delegate.logWarning("[TiberoDBBackupEngine.isValidArchivelog] file not exist - " + file);
                    }

                    return false;
                }
            }
        } catch (SQLException e) {
            if(TiberoUtil.debug) {
                delegate.logWarning("[TiberoDBBackupEngine.isValidArchivelog] error - " + e.getMessage());
            }

            return false;
        }

        return true;
    }

    /**
     * Lists archived logs by ascending sequence and drops rows whose name is null, empty or
     * missing on disk. Each entry is tagged with the switchLogFileTime passed in, such as the
     * value switchLogfile returns.
     */
    public List listArchivedLogs(long switchLogFileTime) throws SQLException {
        if (TiberoUtil.simulator != null) {
            return TiberoUtil.simulator.listArchivedLogs(switchLogFileTime);
        }

        List list = new LinkedList();

        String sql =  "SELECT NAME, SEQUENCE#, TO_CHAR(FIRST_TIME,'YYYY-MM-DD HH24:MI:SS')\"FIRST_TIME\" FROM V$ARCHIVED_LOG ORDER BY SEQUENCE# ASC";

        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            ps = connection.prepareStatement(sql);
            rs = ps.executeQuery();

            while(rs.next()) {
                String name = rs.getString(1);
                String seq  = rs.getString(2);
                String time = rs.getString(3);

                if (name != null && !"".equals(name)) {
                    if (fileExists(name)) {
                        list.add(new TiberoArchiveLogFile(name, seq, time, switchLogFileTime));
                    }
                }
            }
        } finally {
            if (rs != null) {
                rs.close();
            }

            if (ps != null) {
                ps.close();
            }
        }

        return list;
    }

    /**
     * Checks the tbdsn, tip and passwd files resolved from the home path (the last two also from
     * the SID) and adds each one that exists, by canonical path, in that order. getCanonicalPath
     * is where the IOException comes from.
     */
    public List listConfigFiles() throws IOException {
        if (TiberoUtil.simulator != null) {
            return TiberoUtil.simulator.listConfigFiles();
        }

        List list = new LinkedList();

        File file = TiberoTbdsnFile.resolveFile(homePath);
        if (fileExists(file)) {
            list.add(new TiberoTbdsnFile(file.getCanonicalPath()));
        }

        file = TiberoTipFile.resolveFile(homePath, sid);
        if (fileExists(file)) {
            list.add(new TiberoTipFile(file.getCanonicalPath()));
        }

        file = TiberoPasswdFile.getPasswdFile(homePath, sid);
        if (fileExists(file)) {
            list.add(new TiberoPasswdFile(file.getCanonicalPath()));
        }

        return list;
    }

    /**
     * Builds one TiberoUserInfo per DBA_USERS row from USERNAME and PASSWORD as read.
     */
    public List listDatabaseUsers() throws SQLException {
        if (TiberoUtil.simulator != null) {
            return TiberoUtil.simulator.listDatabaseUsers();
        }

        List list = new LinkedList();

        String sql = "SELECT USERNAME, PASSWORD FROM DBA_USERS";
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            ps = connection.prepareStatement(sql);
            rs = ps.executeQuery();

            while (rs.next()) {
                String username = rs.getString(1);
                String password = rs.getString(2);

                TiberoUserInfo mu = new TiberoUserInfo(username, password);
                list.add(mu);
            }
        } finally {
            if (rs != null) {
                rs.close();
            }

            if (ps != null) {
                ps.close();
            }
        }

        return list;
    }

    ///////////////////////////////////////////////////////////////////////////
    // protected methods
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Verify if user has DBA privilege
     *
     * @throws SQLException
     */
    protected void checkDbaRole(Connection con, String username) throws SQLException {
        if (TiberoUtil.simulator != null) {
            TiberoUtil.simulator.checkDbaRole(con, username);
            return;
        }

        String dbaRole = "DBA";
        String sql = "SELECT GRANTEE, GRANTED_ROLE FROM USER_ROLE_PRIVS";

        // Set up the statement
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            ps = con.prepareStatement(sql);
            rs = ps.executeQuery();

            String grantedUser;
            String grantedRole;

            while (rs.next()) {
                grantedUser = rs.getString(1);
                grantedRole = rs.getString(2);

                // Rows with a null grantee or role are passed over rather than failing.
                if (grantedUser != null && grantedUser.equalsIgnoreCase(username)) {
                    if (grantedRole != null && grantedRole.equalsIgnoreCase(dbaRole)) {
                        return;
                    }
                }
            }

            throw new TiberoNoDbaPrivException(username);
        } finally {
            if (rs != null) {
                rs.close();
            }

            if (ps != null) {
                ps.close();
            }
        }
    }
}

/*
 * MySqlBackup variant for MariaDB. It reads its host, port and credentials from the backup set's
 * MariaDB fields and supplies MariaDB message keys, tool names, JDBC URL options and the MariaDB
 * JDBC driver. connect opens a single connection that the inherited backup logic then uses. Which
 * dump tool runs depends on the server version, and the MySQL-only compatibility check throws if
 * it is called.
 */
package com.ixdaria.cloud;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.afc.vssdatabase.VSSDatabaseListener;

import java.sql.DriverManager;
import java.sql.SQLException;

public class MariaDbBackup extends MySqlBackup
{
    
    /**
     * Read once, when the class loads; only the value "true", in any letter case, turns debugging
     * on.
     */
    public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.marialdb.debug"));

    /**
     * Uses the MySQL database label message key for its single type.
     */
    private static DatabaseType[] databaseTypes = 
    {
        new DatabaseType("DATABASE", BackupMessages.instance.getMessage("BTYPE_MYSQL_DB"))
    };

    protected VSSDatabaseListener vssDatabaseListener = new MariaDbVssAdapter(this);

    public MariaDbBackup(BackupSet bSet) throws DatabaseBackupException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
        // Convenience form: empty hook-point log, job id 0 and a new BackupLog.
        this(bSet, "", 0, new BackupLog());
    }

    public MariaDbBackup(BackupSet bSet, String hookPointLog, long jobID, BackupLog xBackupLog)
                                    throws DatabaseBackupException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
        super(bSet, bSet.getMariaDBHost(), bSet.getMariaDBPort(), bSet.getMariaDBUsername(), bSet.getMariaDBPassword(), hookPointLog, jobID,
              xBackupLog);
    }

    @Override
    public String getDatabaseType()
    {
        return "MariaDB";
    }

    @Override
    protected String getBackupStartMessageKey()
    {
    	return "BS_BACKUP_DATABASE_START";
    }

    @Override
    protected String getBaseDirNotFoundKey()
    {
        return "BS_MARIADB_BASEDIR_NOT_FOUND";
    }

    @Override
    protected String getDumpToolNotFoundKey()
    {
        return "BS_MARIADB_MYSQLDUMP_NOT_FOUND";
    }

    public static DatabaseType[] getDatabaseTypes()
    {
        return databaseTypes;
    }

    @Override
    protected String buildJdbcOptions(boolean backup, boolean disableSSL, boolean allowPublicKeyRetrieval)
    {
        // Example: buildJdbcOptions(false, true, true), as connect calls it, gives
        // "?useSSL=false&trustServerCertificate=true&allowPublicKeyRetrieval=true". The second
        // argument sets trustServerCertificate.
        String options = "?useSSL=" + (backup ? "true" : "false");

        options += "&trustServerCertificate=" + (disableSSL ? "true" : "false");
        options += "&allowPublicKeyRetrieval=" + (allowPublicKeyRetrieval ? "true": "false");

        return options;
    }

    @Override
    synchronized protected boolean connect(String jdbcHost, String jdbcPort, String jdbcUser, String jdbcPassword) throws DatabaseBackupException,
                                    ClassNotFoundException, IllegalAccessException, InstantiationException
    {
        // Keeps one shared connection: if one is already open, it is left in place and false tells
        // the caller that nothing new was opened. The method is synchronized, so two threads
        // cannot both open a connection.
        if (connection != null)
        {
            return false;
        }

        try
        {
            // MariaDB driver: jdbcDriver=org.mariadb.jdbc.Driver
            // Create the connection URL
            String jdbcURL = "jdbc:mariadb://" + jdbcHost + ("".equals(jdbcPort) ? "" : ":" + jdbcPort) + "/" + buildJdbcOptions(false, true, true);

            // Loads the driver by name, so a driver missing from the classpath surfaces as
            // ClassNotFoundException, not as the SQLException handled below.
            Class.forName("org.mariadb.jdbc.Driver").newInstance();

            // Connect to the database
            connection = DriverManager.getConnection(jdbcURL, jdbcUser, jdbcPassword);
        }
        catch (SQLException e)
        {
            // Get the exception message
            String errormsg = e.getMessage();
            // Cut off any (possibly multi-line) Java stack trace
            int linebreakAt = errormsg.indexOf(System.getProperty("line.separator"));
            // Keeps only the first line of the driver message, so the log shows a one-line reason.
            if (linebreakAt != -1) errormsg = errormsg.substring(0, linebreakAt);

            // Add in the reason that we failed
            errormsg = BackupMessages.instance.getMessage("BS_MARIADB_NOT_STARTED") + " " + BackupMessages.instance.getMessage("ERROR") + " = \"" + errormsg + "\"";

            // Only SQL failures are turned into DatabaseBackupException; the reflection exceptions
            // from loading the driver pass straight to the caller.
            throw new DatabaseBackupException(errormsg);
        }

        return true;
    }

    /**
     * Returns true if debugging is enabled for MariaDB backup, otherwise false.
     */
    @Override
    protected boolean isDebugEnabled()
    {
        return debug;
    }
    
    /**
     * There is no MariaDB-specific state, so this is a no-op.
     */
    @Override
    protected void clearState()
    {
    }

    @Override
    protected boolean isCompatibility56Enabled()
    {
    	// This check has no MariaDB equivalent, so any call fails with a RuntimeException;
    	// inherited code must not reach it for MariaDB.
    	throw new RuntimeException("[MariaDBBackupMgr.isShowCompatibility56Enabled] This method is not supported for MariaDB.");
    }

    /**
     * Always returns false for MariaDB.
     */
    @Override
    public boolean isCompressionEnabled()
    {
        return false;
    }

    @Override
    protected String getQueryToolName()
    {
        // Name of the command-line query client used for MariaDB.
        return "mariadb";
    }

    @Override
    protected String getDumpToolName()
    {
        // When isVersionAtLeast reports 10.5 or later the dump runs "mariadb-dump"; for older
        // servers, such as 10.4, it runs "mysqldump".
        return isVersionAtLeast("10.5") ? "mariadb-dump" : "mysqldump";
    }

}

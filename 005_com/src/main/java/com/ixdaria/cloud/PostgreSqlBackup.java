/*
 * Backs up PostgreSQL through JDBC and pg_dump. A JDBC connection to the "postgres" database is
 * used to list the user databases and read the server version. openDumpStream runs pg_dump in one
 * of two ways. It either writes a local file that is returned as a DumpFileStream, which deletes
 * itself on close, or it pipes the process output into a PostgreSqlDumpStream that checks the
 * dump's header and trailer. Host, port, user, the password-file path and the pg_dump location all
 * come from the backup set and the inherited fields. Query methods call ensureConnected first, so
 * connect must succeed before any SQL runs.
 */
package com.ixdaria.cloud;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.afc.vssdatabase.VSSDatabaseListener;

import java.io.File;
import java.io.InputStream;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

public class PostgreSqlBackup extends DatabaseBackup
{
	/**
	 * Read once, when the class loads, from a system property; only "true", in any letter case,
	 * enables it.
	 */
	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.postgresql.debug"));
	/**
	 * When set, PostgreSqlDumpStream logs a dump whose trailer is missing the completion text
	 * instead of throwing.
	 */
	public static final boolean validateErrorSuppress = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.postgresql.validate.error.suppress"));

    public static final String    bsetType = BackupSet.TYPE_POSTGRESQL;

    private static DatabaseType[] databaseTypes = 
    {
        new DatabaseType("DATABASE", BackupMessages.instance.getMessage("DATABASE"))
    };

    /**
     * VSS listener bound to this backup; the adapter adds no callbacks of its own.
     */
    protected VSSDatabaseListener vssDatabaseListener = new PostgreSqlVssAdapter(this);

    public PostgreSqlBackup(BackupSet bSet) throws DatabaseBackupException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
        // Convenience form: empty hook-point log, job id 0 and a new BackupLog.
        this(bSet, "", 0, new BackupLog());
    }

    public PostgreSqlBackup(BackupSet bSet, String hookPointLog, long jobID, BackupLog xBackupLog)
                                    throws DatabaseBackupException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
        // Passes the PostgreSQL host, port, user and password from the backup set into the shared
        // database-backup setup.
        super(bSet, bSet.getPostgreSQLHost(), bSet.getPostgreSQLPort(), bSet.getPostgreSQLUsername(),
             bSet.getPostgreSQLPassword(), hookPointLog, jobID, xBackupLog);
    }

    @Override
    public String getDatabaseType()
    {
        return "PostgreSQL";
    }

    @Override
    protected String getBackupStartMessageKey()
    {
    	return "BS_BACKUP_DATABASE_START";
    }

    @Override
    protected String getBaseDirNotFoundKey()
    {
        return "BS_POSTGRESQL_BASEDIR_NOT_FOUND";
    }

    @Override
    protected String getDumpToolNotFoundKey()
    {
        return "BS_POSTGRESQL_PGDUMP_NOT_FOUND";
    }

    @Override
    public ArrayList listDatabases() throws DatabaseBackupException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
        // Example: if pg_database holds postgres, template0, Template1 and sales, the result is
        // [sales]; the three system databases are matched in any letter case.
        ArrayList list = new ArrayList();

        // Leaves connection set before use; the connect method below is the code that opens it.
        ensureConnected();

        // Prepared outside the try, so if preparing fails there is nothing to close and the
        // SQLException goes to the caller.
        PreparedStatement stmtListDatabases = connection.prepareStatement("SELECT datname FROM pg_database;");
        ResultSet rs = null;
        try
        {
            rs = stmtListDatabases.executeQuery();
            while (rs.next())
            {
                String dbname = rs.getString(1);
                if ( !(isPostgresDb(dbname) || isTemplate0(dbname) || isTemplate1(dbname)))
                {
                    list.add(dbname);
                }
            }
        }
        finally
        {
            // Close failures are swallowed so they cannot replace the query result or an exception
            // already being thrown.
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (SQLException ex)
                {
                }
                rs = null;
            }
            if (stmtListDatabases != null)
            {
                try
                {
                    stmtListDatabases.close();
                }
                catch (SQLException ex)
                {
                }
                stmtListDatabases = null;
            }
        }

        return list;
    }

    @Override
    protected String queryVersion() throws DatabaseBackupException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
        ensureConnected();

        PreparedStatement stmtSelectVersion = connection.prepareStatement("SELECT VERSION();");
        ResultSet rs = null;
        try
        {
            rs = stmtSelectVersion.executeQuery();
            // Stays null if the query returns no rows; if it returns several, the last row wins.
            String pgVersion = null;
            while (rs.next())
            {
                pgVersion = rs.getString(1);
            }
            return pgVersion;
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (SQLException ex)
                {
                }
                rs = null;
            }
            if (stmtSelectVersion != null)
            {
                try
                {
                    stmtSelectVersion.close();
                }
                catch (SQLException ex)
                {
                }
                stmtSelectVersion = null;
            }
        }
    }

    /**
     * Returns true if debugging is enabled for PostgreSQL backup, otherwise false.
     */
    @Override
    protected boolean isDebugEnabled()
    {
        return debug;
    }

    @Override
    protected InputStream openDumpStream(String dbName, String dumpName, boolean useSpooling, boolean useCompression)
    {
        // Local spool location for this dump, built from the dump name and localCopyDir.
        String localCopyPath = pathResolver.getLocalCopyPath(dumpName, localCopyDir);

        // A missing or empty database name or local path yields null rather than an exception, so
        // callers must handle null.
        if (dbName == null || localCopyPath == null || "".equals(dbName) || "".equals(localCopyPath))
        {
            return null;
        }

        File pgDumpPath = null;
        try
        {
        	// Any failure to locate pg_dump is logged and turned into a null result.
        	pgDumpPath = getPgDumpFile();    	
        	
        }
        catch (Exception e)
        {
            logError(e.getMessage());
            return null;
        }

        File destFile = new File(localCopyPath);

        // Create dump spool listener
        DumpSpoolListener listener = new DumpSpoolListener(this, dbName, destFile);

        // Update progress
        String bkupMsg = BackupMessages.instance.getMessage(getBackupStartMessageKey());
        // Progress detail naming the database and its dump; the update is sent only when a backup
        // log exists.
        String details = GeneralMessages.instance.getMessage("BS_GENERAL_LOCAL_COPY", dbName, dumpName);
        if (backupLog != null)
        {
            ProgressInfo p = new ProgressInfo();
            p.message = bkupMsg;
            p.detail = details;
            p.progress = -1;
            backupLog.updateProgress(p);
        }

        // Create spooler object
        ProcessSpooler spooler = new ProcessSpooler();
        // The listener only receives events from the spooled run; the finally block detaches it on
        // every return path.
        spooler.addListener(listener);

        try
        {
            // Make sure directory exists
            File dbDir = destFile.getParentFile();
            // The parent directory is created in both modes, even though only the spooled run
            // writes destFile.
            if (!dbDir.exists())
            {
                com.ixdaria.afc.util.FileUtil.mkdirs(dbDir, true);
            }

            ArrayList args = new ArrayList(10);
            args.add(pgDumpPath.getPath());

            if (useSpooling)
            {
                args.add("-f");
                args.add(formatPath(destFile.getPath()));
            }

            {
                String dbHost = this.host;
                String dbPort = this.port;
                String dbUser = this.username;
                // The password goes to pg_dump as a passfile path inside the connection string, so
                // no password text appears in the argument list; a null passwordFile throws here
                // and the catch below returns null.
                String pwdFilePath = this.passwordFile.getPath();
                String bkupDb = dbName;

                String conStr = buildConnectionString(dbHost, dbPort, dbUser, pwdFilePath, bkupDb);

                args.add(conStr);
            }

            String[] lineCommand = (String[])args.toArray(new String[0]);

            // pg_dump runs with the application home directory as its working directory.
            File workingDir = new File(AppEnvironment.homePath);

            if (useSpooling)
            {
                if (isDebugEnabled())
                    logDebug("[PostgreSQLBackupMgr.sqlDump] LineCommand = " + Arrays.toString(lineCommand));

                // Runs the command through the spooler, so its output and errors reach
                // DumpSpoolListener, which deletes destFile if any error line appears.
                com.ixdaria.backup.cmd.ExternalCommandRunner.run(lineCommand, null, workingDir, spooler);

                if (backupLog != null)
                {
                    backupLog.logMessage("Dump database \"" + dbName + "\" to " + destFile.getAbsolutePath());
                }

                // The same file is both read and deleted, so closing the returned stream removes
                // the local dump.
                return new DumpFileStream(this, destFile, destFile);
            }
            else
            {
                if (isDebugEnabled())
                    logDebug("[PostgreSQLBackupMgr.sqlDump] LineCommand = " + Arrays.toString(lineCommand));

                // Streaming mode: no -f argument is given, so the dump arrives on the process
                // output that PostgreSqlDumpStream reads.
                Process p = com.ixdaria.backup.cmd.ExternalCommandRunner.start(lineCommand, null, workingDir);

                try
                {
                    // Pause the thread to wait for the process to execute
                    Thread.sleep(125);
                }
                catch (InterruptedException e)
                {
                    System.out.println("Error while waiting for thread");
                    // Restores the interrupt flag so the caller can still see the interruption;
                    // the stream is returned anyway.
                    Thread.currentThread().interrupt();
                }

                // Return stream that reads from the process's output
                if (backupLog != null)
                {
                    backupLog.logMessage("Dump database \"" + dbName + "\" as stream to " + destFile.getAbsolutePath());
                }

                // The description string given here appears in the trailer validation log
                // messages.
                return new PostgreSqlDumpStream(p, "Dump database \"" + dbName + "\"", backupLog); 
            }
        }
        catch (Exception e)
        {
            // Every failure in either mode, including a missing passwordFile or a failed start,
            // ends as a logged error and a null result.
            logError(e.getMessage());
            
            return null;
        }
        finally
        {
            // Stop listening for notifications
            spooler.removeListener(listener);
        }
    }


    /**
     * @return environment variable "POSTGRESQL_DIR" or return null if
     *         the directory does not contain a bin directory with an executable pg_dump.
     */
    public String findPostgreSqlDir()
    {
        // Any exception from the check, including one caused by the variable being unset, turns
        // the result into null.
        String pgDir = System.getenv("POSTGRESQL_DIR");
        try
        {
            checkPgDumpInDir(pgDir);
        }
        catch (Exception e)
        {
            pgDir = null;
        }
        return pgDir;
    }

    // Check that the directory contains a bin directory, and that pg_dump
    // exists in that bin directory.
    private void checkPgDumpInDir(String dirPath)
    {
        // Example: "/opt/pg" is checked by looking for pg_dump in "/opt/pg/bin". Only an exception
        // from findExecutable counts as failure, and the File it returns is discarded.
        dirPath = com.ixdaria.afc.util.FileUtil.normalizePath(dirPath);
        File binDirFile = new File(com.ixdaria.afc.util.FileUtil.joinPath(dirPath, "bin"));
        findExecutable(binDirFile, "pg_dump", getBaseDirNotFoundKey());
    }

    /**
     * Opens the JDBC connection to the "postgres" database; returns false if a connection already exists.
     */
    @Override
    synchronized protected boolean connect(String jdbcHost, String jdbcPort, String jdbcUser, String jdbcPassword) throws DatabaseBackupException,
                                    ClassNotFoundException, IllegalAccessException, InstantiationException
    {
        // As with MariaDB, an existing connection is kept and false means nothing new was opened;
        // synchronized so only one connection is created.
        if (connection != null)
        {
            return false;
        }

        try
        {
            // PostgreSQL driver: jdbcDriver=org.postgresql.Driver
            // Create the connection URL
            String jdbcURL = "jdbc:postgresql://" + jdbcHost + ("".equals(jdbcPort) ? "" : ":" + jdbcPort) + "/postgres" + buildJdbcOptions(false, false, true);

            // Loads the driver by name, so a driver missing from the classpath surfaces as
            // ClassNotFoundException, not SQLException.
            Class.forName("org.postgresql.Driver").newInstance();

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
            errormsg = BackupMessages.instance.getMessage("BS_POSTGRESQL_NOT_STARTED") + " " + BackupMessages.instance.getMessage("ERROR") + " = \"" + errormsg + "\"";

            // Only SQL failures are wrapped here; the reflection exceptions from loading the
            // driver go straight to the caller.
            throw new DatabaseBackupException(errormsg);
        }

        return true;
    }

    public static DatabaseType[] getDatabaseTypes()
    {
        return databaseTypes;
    }
    
    protected File getPgDumpFile()
    {
    	// Looks for "pg_dump" in the normalized dump path from the backup set and gives
    	// findExecutable the not-found message key to report.
    	return findExecutable(new File(com.ixdaria.afc.util.FileUtil.normalizePath(backupSet.getPostgreSQLDumpPath())), getDumpToolName(), getDumpToolNotFoundKey());
    }
    
    @Override
    protected String getQueryToolName()
    {
        return "psql";
    }

    @Override
    protected String getDumpToolName()
    {
        return "pg_dump";
    }
    
    public static boolean isPostgresDb(String dbName)
    {
    	// equalsIgnoreCase returns false for null, so a null name is never treated as a system
    	// database; the same holds for the two template checks.
    	return "postgres".equalsIgnoreCase(dbName);
    }
    
    public static boolean isTemplate0(String dbName)
    {
    	return "template0".equalsIgnoreCase(dbName);
    }
    
    public static boolean isTemplate1(String dbName)
    {
    	return "template1".equalsIgnoreCase(dbName);
    }
    
    @Override
    public boolean supportsDumpByName()
    {
    	// Declares that a single database can be dumped by name through openDatabaseStream.
    	return true;
    }
    
    @Override
    public InputStream openDatabaseStream(String dbName)
    {
    	// The source path from getSourcePath goes into openDumpStream's dbName parameter, and the
    	// run is always unspooled, so the result is a PostgreSqlDumpStream or null.
    	String dumpName = getSourcePath(dbName);
    	return openDumpStream(dumpName, getDumpName(dumpName), false /*useSpooling*/, false /*useCompression*/);
    }

    /**
     * Host, user, passfile path and database name are passed through UriEncoder.encode, while the
     * port is inserted as given.
     */
    public static String buildConnectionString(String dbHost, String dbPort, String dbUser, String pwdFilePath, String dbName)
    {
        // Validate parameters
        if (pwdFilePath == null || "".equals(pwdFilePath))
        {
            // pg_dump gets its password only from the passfile, so a null or empty path is
            // rejected before any command is built.
            throw new IllegalArgumentException("Password file path cannot be null");
        }
        // Build the connection string
        // Example: postgresql://?host=localhost&port=5432&user=postgres&passfile=/path/to/pgpass&dbname=mydb
        return String.format("postgresql://?host=%s&port=%s&user=%s&passfile=%s&dbname=%s", 
                           UriEncoder.encode(dbHost), 
                           dbPort, 
                           UriEncoder.encode(dbUser), 
                           UriEncoder.encode(pwdFilePath), 
                           UriEncoder.encode(dbName));

    }
}

/*
 * Backs up PostgreSQL databases by running pg_dump against each user database, either spooling the
 * dump to a file or streaming the live process output. A JDBC connection, opened through
 * ensureConnection and connect, serves listDatabaseNames, the version lookup and host-type
 * detection. openStream maps an item to a database name and dump path and then calls
 * openDumpStream. resolveDumpPath picks the dump executable: a restore override comes first, then
 * the backup set's configured path, then getExecutableFile for a bundled one. Several overrides
 * return message resource keys, which are looked up through MessageResources or passed as the
 * error argument of resolveExecutable.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.VssDatabaseListener;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupException;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class is responsible for backup postgresql data
 */

public class PostgreSqlBackup extends SqlDumpBackupMgr
{
    /**
     * True only when the system property equals "true", ignoring case. It also drives
     * isRestoreSupported, which gates command-line and stack-trace output.
     */
    public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.backup.postgresql.debug"));

    /**
     * Uses the same case-insensitive "true" test as DEBUG and is read once, when the class loads.
     */
    public static final boolean VALIDATE_ERROR_SUPPRESS = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.backup.postgresql.validate.error.suppress"));

    public static final String BACKUP_SET_KEY = BackupSet.TYPE_POSTGRESQL;

    /**
     * Holds a single DATABASE option whose label is localized once, at class load.
     * getDefaultOptions returns this same array, so every caller shares it.
     */
    private static ApplicationType[] DEFAULT_OPTIONS = { new ApplicationType("DATABASE", MessageResources.RESOURCES.getMessage("DATABASE")) };

    // ------------------- PostgreSQL built-in executables ------------------------

    private static final List SUPPORTED_VERSIONS = Arrays.asList(new BundledExecutable[]{new BundledExecutable("17.4", "17.0", "postgresql"), new BundledExecutable("16.6", "16.0", "postgresql"), new BundledExecutable("15.10", "15.0", "postgresql"), new BundledExecutable("14.15", "14.0", "postgresql"), new BundledExecutable("13.18", "13.0", "postgresql"), new BundledExecutable("12.22", "12.0", "postgresql")});

    /**
     * Created per instance, holding this backup as its owner.
     */
    protected VssDatabaseListener vssAdapter = new PostgreSqlVssAdapter(this);

    // ------------------ PostgreSQL database version -------------------------------------
    protected String version = null;

    public PostgreSqlBackup(BackupSet backupSet)
    {
        this(backupSet, true);
    }

    /**
     * Takes the host type, host, port, user name and password from the backup set's PostgreSQL
     * settings.
     */
    public PostgreSqlBackup(BackupSet backupSet, boolean isBackup)
    {
        this(backupSet, backupSet.getPostgreSQLHostType(), backupSet.getPostgreSQLHost(), backupSet.getPostgreSQLPort(), backupSet.getPostgreSQLUsername(), backupSet.getPostgreSQLPassword(), isBackup);
    }

    public PostgreSqlBackup(BackupSet backupSet, String hostType, String host, String port, String username, String password, boolean isBackup)
    {
        // Passes "" and 0 for the two extra base-class arguments and a fresh BackupTimestamp, so
        // each instance gets its own timestamp.
        super(backupSet, hostType, host, port, username, password, "", 0, new BackupTimestamp(), isBackup);
    }

    @Override
    public String getDumpFolderName()
    {
        return "PostgreSQL";
    }

    @Override
    protected String getDumpExeName()
    {
        // Returns a resource key, not a file name. openDumpStream looks it up through
        // MessageResources to label the progress entry.
        return "BS_BACKUP_DATABASE_START";
    }

    @Override
    protected String getBaseDirNotFoundMessage()
    {
        // Message key that checkPgDump passes to resolveExecutable when pg_dump is not found under
        // the bin folder.
        return "BS_POSTGRESQL_BASEDIR_NOT_FOUND";
    }

    @Override
    protected String getDumpCommand()
    {
        // Returns a message key, which resolveDumpPath passes to resolveExecutable as the error
        // text when the dump executable is missing.
        return "BS_POSTGRESQL_PGDUMP_NOT_FOUND";
    }

    @Override
    protected String getBackupExeName()
    {
        // Message key that getRestoreExecutable passes to resolveExecutable when psql cannot be
        // resolved.
        return "BS_POSTGRESQL_PROGRAM_NOT_FOUND";
    }

    /**
     * List user database names, excluding the postgres, template0 and template1 databases.
     */
    @Override
    public ArrayList listDatabaseNames() throws BackupException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException
    {
        ArrayList databaseList = new ArrayList();

        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        // Must run before connection is read. connect keeps an existing connection instead of
        // opening another.
        this.ensureConnection();

        // The query returns every database, templates included; the filtering happens in Java
        // below.
        pstmt = connection.prepareStatement("SELECT datname FROM pg_database;");

        resultSet = pstmt.executeQuery();

        try
        {
            while (resultSet.next())
            {
                String databaseName = resultSet.getString(1);

                // Example: rows postgres, Template0, template1 and sales yield just [sales],
                // because all three checks ignore case.
                if (!isPostgresDb(databaseName) && !isTemplate0Db(databaseName) && !isTemplate1Db(databaseName))
                {
                    databaseList.add(databaseName);
                }
            } // while

        } finally
        {
            if (resultSet != null)
            {
                // Close errors are swallowed so they cannot replace the result or an exception
                // already in flight.
                try
                {
                    resultSet.close();
                } catch (SQLException e)
                {
                }
                resultSet = null;
            }

            if (pstmt != null)
            {
                try
                {
                    pstmt.close();
                } catch (SQLException e)
                {
                }
                pstmt = null;
            }
        }
        return databaseList;
    }

    @Override
    protected String openConnection() throws BackupException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException
    {
        this.ensureConnection();

        // Returns the server version string from the live connection rather than a connection
        // object. resolveDumpPath reuses it when building NoSuitableBundledExecutableException.
        String version = PostgreSqlBackupMgr.getServerVersion(connection);

        return version;
    }

    @Override
    public String getHostType()
    {
        // A host type given at construction wins. Otherwise it is derived from the server version,
        // and any failure yields null instead of an exception.
        if (hostType != null)
            return hostType;

        try
        {
            return PostgreSqlBackupMgr.getHostType(getVersion2());
        } catch (Exception e)
        {
            return null;
        }
    }

    public String getVersion2()
    {
        // Uses the version field when it is set. Otherwise it queries the settings on the current
        // connection with the configured locale, and this method does not store the result.
        if (null != this.version)
            return this.version;

        return PostgreSqlBackupMgr.queryPgSettings(this.connection, settings.getLocale());
    }

    @Override
    public boolean updateBackupSet(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
    {
        boolean hasChanged = false;
        // Only the first part of the stored application version is compared. Example: if that part
        // is "15.4" while getCurrentVersion returns "16.2", the full getApplicationVersion value
        // is written to the set and true is returned.
        String version = splitApplicationVersion(backupSet.getApplicationVersion())[0];

        if (!getCurrentVersion().equals(version))
        {
            backupSet.setApplicationVersion(getApplicationVersion());
            hasChanged = true;
        }

        // The host type is checked even after the version has changed, so both updates land in one
        // pass.
        if (applyHostType(backupSet))
        {
            hasChanged = true;
        }

        return hasChanged;
    }

    public boolean applyHostType(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
    {
        // Any exception, such as a failed version query, gives false, and callers then treat it as
        // no change.
        try
        {
            return PostgreSqlBackupMgr.applyHostType(backupSet, getVersion2());
        } catch (Exception e)
        {
            return false;
        }
    }

    @Override
    protected boolean isRestoreSupported()
    {
        // Restore counts as supported only in debug mode; the same flag turns on the command and
        // stack-trace output in this class.
        return DEBUG;
    }

    @Override
    protected InputStream openDumpStream(String databaseName, String pluginPath, boolean isDownload, boolean isUserTriggered)
    {
        // The dump path comes from the lock for this plugin path and this instance's timestamp. A
        // null or empty path or database name gives a null stream before any work starts.
        String dumpPath = this.lock.toDumpPath(pluginPath, this.timestamp);

        if (databaseName == null || dumpPath == null || "".equals(databaseName) || "".equals(dumpPath))
        {
            return null;
        }

        File dbDumpFileLocation;
        try
        {
            // Executable lookup failures are logged and turned into a null return instead of being
            // thrown.
            dbDumpFileLocation = getDumpExecutable();
        } catch (Exception e)
        {
            this.logError(e.getMessage());
            return null;
        }

        File tempFile = new File(dumpPath);
        // The listener is given the temp path so its error handling can delete a partial dump.
        DumpProgressListener dumpListener = new DumpProgressListener(this, databaseName, tempFile);
        final String dumpExeName = MessageResources.RESOURCES.getMessage(getDumpExeName());
        String message = ObxResources.resources.getMessage("BS_GENERAL_LOCAL_COPY", databaseName, pluginPath);
        if (logger != null)
        {
            PathInfo pathInfo = new PathInfo();
            pathInfo.name = dumpExeName;
            pathInfo.description = message;
            pathInfo.index = -1;
            logger.setProgress(pathInfo);
        }//end if-else logger !=null

        EventDispatcher dispatcher = new EventDispatcher();
        // fireBeforeChange runs before any work and fireAfterChange runs in the finally block, so
        // the listener gets the pair whether the dump succeeds, fails or returns from inside the
        // try.
        dispatcher.fireBeforeChange(dumpListener);

        try
        {
            // Create sub-directories if not exists
            File parent = tempFile.getParentFile();
            // Parent folders are created first so that the -f target below has an existing folder
            // to be written into.
            if (!parent.exists())
                FileUtil.mkdirs(parent, true);

            ArrayList arguments = new ArrayList(10);
            arguments.add(dbDumpFileLocation.getPath());
            // These two pg_dump options keep ownership and grant commands out of the dump.
            arguments.add("--no-owner");
            arguments.add("--no-privileges");

            // Only spool mode passes -f. Stream mode leaves pg_dump writing to the standard output
            // of the started process.
            if(isUserTriggered)
            {
                arguments.add("-f");
                arguments.add(normalizePath(tempFile.getPath()));
            }

            String host0 = host;
            String port0 = port;
            String userName0 = username;
            String passwordFile0 = this.optionFile.getPath();
            String dbName0 = databaseName;
            // The password goes through the option file as passfile, not on the command line.
            // buildConnectionUrl throws IllegalArgumentException if that path is empty, and the
            // catch below logs it.
            String dbUrl = buildConnectionUrl(host0, port0, userName0, passwordFile0, dbName0);

            // The connection URL goes last, after all the options, as pg_dump's database argument.
            arguments.add(dbUrl);

            String[] lineCommands = (String[]) arguments.toArray(new String[0]);

            File workdirDirectory = new File(SystemInfo.WORK_DIR);

            if (isUserTriggered) // Spool down
            {
                if (isRestoreSupported())
                	logInfo("[PostgreSQLBackupMgr.sqlDump] LineCommand = " + Arrays.toString(lineCommands));

                // Spool mode runs pg_dump through executeWithEvents and then returns a
                // DumpFileInputStream that uses the same file as both source and temp file, so
                // closing the stream deletes the dump.
                ProcessRunner.executeWithEvents(lineCommands, null, workdirDirectory, dispatcher);
                if (logger != null)
                    logger.info("Dump database \"" + databaseName + "\" to " + tempFile.getAbsolutePath());

                return new DumpFileInputStream(this, tempFile, tempFile);
            } 
            else // Stream upload
            {
                if (isRestoreSupported())
                	logInfo("[PostgreSQLBackupMgr.sqlDump] LineCommand = " + Arrays.toString(lineCommands));
                
                // Stream mode starts the process, pauses 500 / 4 = 125 ms and hands the live
                // process to PostgreSqlDumpInputStream.
                Process process = ProcessRunner.startProcess(lineCommands, null, workdirDirectory);
                try
                {
                    Thread.sleep(500 / 4);
                } catch (InterruptedException e)
                {
                    // An interrupted pause is only reported on standard output, and the dump still
                    // proceeds.
                    System.out.println("Error while waiting for thread");
                }

                if (logger != null)
                    logger.info("Dump database \"" + databaseName + "\" as stream to " + tempFile.getAbsolutePath());

                return new PostgreSqlDumpInputStream(process, "Dump database " + '"' + databaseName + '"', logger);
            }
        } catch (Exception ex)
        {
            // Any failure is logged and falls through to the null return, after the finally block
            // has called fireAfterChange.
            this.logError(ex.getMessage());
        } finally
        {
            dispatcher.fireAfterChange(dumpListener);
        }
        return null;
    }

    public String findPostgreSqlDir()
    {
        // Keeps the POSTGRESQL_DIR environment value only if pg_dump resolves under its bin
        // folder; any exception from checkPgDump yields null.
        String dir = System.getenv("POSTGRESQL_DIR");

        try
        {
            checkPgDump(dir);
        } catch (Exception e)
        {
            dir = null;
        }

        return dir;
    }

    private void checkPgDump(String postgreSqlDir)
    {
        // The folder is made canonical before "bin" is joined to it, so for a folder X, pg_dump is
        // looked for in X/bin.
        postgreSqlDir = FileUtil.toCanonicalPath(postgreSqlDir);

        String binDir = FileUtil.joinPath(postgreSqlDir, "bin");

        resolveExecutable(new File(binDir), "pg_dump", getBaseDirNotFoundMessage());
    }

    @Override
    protected synchronized boolean connect(String host, String port, String username, String password) throws BackupException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
    {
        // The method is synchronized and returns false without reconnecting when a connection
        // exists, so two threads calling it at once cannot both open a connection here.
        if (this.connection != null)
            return false;

        this.connection = PostgreSqlBackupMgr.openConnection(host, port, username, password, this.settings.getLocale());

        return true;
    }

    public static ApplicationType[] getDefaultOptions()
    {
        return DEFAULT_OPTIONS;
    }

    @Override
    public List getBundledExecutables()
    {
        // Returns the shared static list built by Arrays.asList, which is fixed-size: add and
        // remove throw.
        return SUPPORTED_VERSIONS;
    }

    @Override
    protected File getDumpExecutable() throws NoSuitableBundledExecutableException, BackupException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException
    {
        // Delegates with the backup set's configured dump path, which resolveDumpPath may replace
        // with a restore override.
        return resolveDumpPath(backupSet.getPostgreSQLDumpPath());
    }

    public File resolveDumpPath(String dumpExecutablePath) throws NoSuitableBundledExecutableException, BackupException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException
    {
        // A non-empty override replaces the configured path. An empty override leaves the
        // configured path as it is. A null override also replaces it, which selects the bundled
        // executable.
        if(restoreInfo!=null)
        {
            String overridePath = restoreInfo.getPath();
            if(!"".equals(overridePath))
                dumpExecutablePath = overridePath;
        }

        // A null or empty path means a bundled executable is used.
        boolean useBundledExecutable = (dumpExecutablePath == null || dumpExecutablePath.isEmpty());

        File dumpExecutable;
        if (useBundledExecutable)
            dumpExecutable = getExecutableFile();
        else
        {
            // The canonical form is used when one is available, otherwise the raw path.
            String canonicalDumpPath = FileUtil.toCanonicalPath(dumpExecutablePath);
            dumpExecutable = new File(canonicalDumpPath != null ? canonicalDumpPath : dumpExecutablePath);
        }

        try
        {
            // resolveExecutable gets pg_dump as the name and getDumpCommand's key as the error
            // text.
            return resolveExecutable(dumpExecutable, getBackupFileName(), getDumpCommand());
        } catch (Exception ex)
        {
            if (isRestoreSupported())
            {
                String stackTrace = DebugLog.getStackTraceText(ex, true);

                System.out.println(stackTrace);
            }

            // Only the bundled case is wrapped, with the backup set type and the server version
            // from openConnection. For a user-given path the original exception is rethrown.
            if (useBundledExecutable)
                throw new NoSuitableBundledExecutableException(backupSet.getType(), this.openConnection(), ex);
            else
                throw ex;
        }
    }

    @Override
    public File getRestoreExecutable(String restoreExecutablePath) throws NoSuitableBundledExecutableException, BackupException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException
    {
        // Mirrors resolveDumpPath for psql, but without the restore override step.
        boolean useBundledExecutable = (restoreExecutablePath == null || restoreExecutablePath.isEmpty());
        File restoreExecutable;
        if (useBundledExecutable)
            restoreExecutable = getExecutableFile();
        else
        {
            String canonicalRestorePath = FileUtil.toCanonicalPath(restoreExecutablePath);
            restoreExecutable = new File(canonicalRestorePath != null ? canonicalRestorePath : restoreExecutablePath);
        }

        try
        {
            return resolveExecutable(restoreExecutable, getDefaultName(), getBackupExeName());
        } catch (Exception ex)
        {
            if (isRestoreSupported())
            {
                String stackTrace = DebugLog.getStackTraceText(ex, true);

                System.out.println(stackTrace);
            }

            if (useBundledExecutable)
                throw new NoSuitableBundledExecutableException(backupSet.getType(), this.openConnection(), ex);
            else
                throw ex;
        }
    }

    @Override
    protected String getDefaultName()
    {
        return "psql";
    }

    @Override
    protected String getBackupFileName()
    {
        return "pg_dump";
    }

    public static boolean isPostgresDb(String databaseName)
    {
        // Case-insensitive, so "Postgres" also matches; a null name returns false.
        return "postgres".equalsIgnoreCase(databaseName);
    }

    public static boolean isTemplate0Db(String databaseName)
    {
        return "template0".equalsIgnoreCase(databaseName);
    }

    public static boolean isTemplate1Db(String databaseName)
    {
        return "template1".equalsIgnoreCase(databaseName);
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }

    @Override
    public InputStream openStream(String item)
    {
        // The database name is the item with its SQL extension removed, and the stream is always
        // opened with isUserTriggered false, so it reads pg_dump's live output instead of a
        // spooled file.
        String databaseName = stripSqlExtension(item);

        String pluginPath = this.getDumpFilePath(databaseName);

        return openDumpStream(databaseName, pluginPath, false, false);
    }

    public static String buildConnectionUrl(String host, String port, String username, String passwordFile, String dbName) {
        // Only the password file path is checked here. The port is formatted as it is and the
        // other values are encoded.
        if (passwordFile == null || "".equals(passwordFile)) {
            throw new IllegalArgumentException("Password file path cannot be null");
        }

        String urlFormat = "postgresql://?host=%s&port=%s&user=%s&passfile=%s&dbname=%s";

        return String.format(urlFormat, urlEncode(host), port, urlEncode(username), urlEncode(passwordFile), urlEncode(dbName));
    }

    protected static String urlEncode(String passwordFile)
    {
        // Applied to the host, user, password file and database name, not only the password file.
        return Rfc2396Encoder.encodePath(passwordFile);
    }
}

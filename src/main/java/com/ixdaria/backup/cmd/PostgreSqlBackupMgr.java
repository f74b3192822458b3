package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.AbstractSQLDumpBackupMgr;
import com.ixdaria.obx.core.backup.file.AbstractSQLDumpBackupMgr.HostType;
import com.ixdaria.obx.core.backup.file.BackupFileException3;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

/**
 * Backup manager for PostgreSQL dumps; it opens a JDBC connection to the "postgres" database and
 * reports the server version and cloud host type.
 */
public class PostgreSqlBackupMgr extends AbstractSQLDumpBackupMgr
{

    protected String hostSettingName;

    @Override
    protected String getDriverName()
    {
        return "BS_POSTGRESQL_BASEDIR_NOT_FOUND";
    }

    @Override
    protected String connectToServer() throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException
    {
        // A cached server version is returned without connecting again.
        if (serverInfo != null)
        {
            return serverInfo;
        }
        connectWithSettings();
        // Uses the connection that connectWithSettings just opened, so the order of these two
        // calls matters.
        return queryServerVersion(connection);
    }

    /**
     * Query PostgreSQL server version via "SHOW server_version;" and return the last result.
     *
     * @param pConnection Connection object
     * @return Service version
     */
    public static String queryServerVersion(Connection pConnection) throws SQLException
    {
        // The statement is created before the try block and the query runs inside it, so if
        // executeQuery throws, the finally block still closes the statement.
        PreparedStatement lPrepared = pConnection.prepareStatement("SHOW server_version;");
        ResultSet lRst = null;
        try
        {
            lRst = lPrepared.executeQuery();
            String lVersion = null;
            // If there are several rows, the last one wins; with no rows the result is null.
            while (lRst.next())
            {
                lVersion = lRst.getString(1);
            }
            return lVersion;
        }
        finally
        {
            // Close errors are swallowed so they cannot hide the returned version or the original
            // exception.
            if (lRst != null)
            {
                try
                {
                    lRst.close();
                }
                catch (SQLException e)
                {
                }
                finally
                {
                    lRst = null;
                }
            }
            if (lPrepared != null)
            {
                try
                {
                    lPrepared.close();
                }
                catch (SQLException e)
                {
                }
                finally
                {
                    lPrepared = null;
                }
            }
        }
    }

    @Override
    public String getServerHostType()
    {
        // A host type that is already known skips the database query.
        if (hostType != null)
            return hostType;

        try
        {
            // Any failure, including a failed connection or missing pg_settings, gives null
            // instead of an exception.
            return detectHostType(getHostSettingName());
        }
        catch (Exception e)
        {
            return null;
        }
    }


    /**
     * Identify the PostgreSQL instance host type by the following logic:
     *
     * 1. If setting starts with the identifier of HostType.AMAZON, then the host type is HostType.AMAZON
     * 2. If setting starts with the identifier of HostType.AZURE, then the host type is HostType.AZURE
     * 3. If setting starts with the identifier of HostType.GOOGLE, then the host type is HostType.GOOGLE
     * 4. Otherwise, it should be HostType.SELF_HOSTED
     *
     * @param pSetting sPgSettings
     * @return The host type of this PostgreSQL Instance.
     */
    public static String detectHostType(String pSetting)
    {
        // Null is rejected, but an empty string falls through to SELF_HOSTED, which is what
        // queryHostSettingName returns when no setting matches.
        if (pSetting == null)
            throw new IllegalArgumentException("[PostgreSQLBackupMgr.getHostType] sPgSettings cannot be NULL.");

        // The setting is lower-cased before the prefix test, so identifiers must be stored in
        // lower case to match.
        if (pSetting.toLowerCase().startsWith(HostType.AMAZON.getIdentifier()))
            return HostType.AMAZON.name();
        else if (pSetting.toLowerCase().startsWith(HostType.AZURE.getIdentifier()))
            return HostType.AZURE.name();
        else if (pSetting.toLowerCase().startsWith(HostType.GOOGLE.getIdentifier()))
            return HostType.GOOGLE.name();
        else
            return HostType.SELF_HOSTED.name();
    }


    /**
     * Validate the backup set against the version and guess the instance's hostType
     * of the PostgreSQL server. If the version and/or hostType are NOT a match,
     * then the backup setting is update in the pBackupSet object. If the backup
     * set is updated, then this method will return TRUE, else it'll return FALSE.
     *
     * @param pBackupSet BackupSet to validate
     * @return True if the backup set was updated.
     */
    @Override
    public boolean isBackupSetSupported(BackupSet pBackupSet)
    {
        boolean result = false;

        // Compare the server version with the backup set version.
        String lServerVerFound = getServerInfo();
        // Only the first entry of the stored version list is compared with the server version.
        String lServerVerSelected = splitList(pBackupSet.getApplicationVersion())[0];
        if (lServerVerFound.equals(lServerVerSelected) == false)
        {
            // The stored version is replaced with the full display text, not just the bare value
            // compared above.
            pBackupSet.setApplicationVersion(getServerInfoText());

            result = true;
        }

        // Called even when the version already changed, so both updates can happen in one pass.
        if (updateHostType(pBackupSet) == true)
            result = true;

        return result;
    }


    /**
     * Guess the instance's hostType of the PostgreSQL server and update the backup
     * set if required. If the pBackupSet is updated, then this method will return
     * TRUE, else it'll return FALSE.
     *
     * @param pBackupSet BackupSet to update
     * @return True if the backup set was updated.
     */
    public boolean updateHostType(BackupSet pBackupSet)
    {
        try
        {
            return setHostTypeIfSupported(pBackupSet, getHostSettingName());
        }
        catch (Exception e)
        {
            // Host detection failures are treated as "no change" so that validating the backup set
            // never fails here.
            return false;
        }
    }


    /**
     * Identify the PostgreSQL host type. If the host type is neither AZURE nor AMAZON, then set the
     * postgreSQLHostType to it, else leave the backup set unchanged.
     *
     * @param pBackupSet     BackupSet selected
     * @param pServerSetting server setting name identifying the cloud service provider.
     * @return Return true if the host type was set in the backup set or false otherwise.
     */
    public static boolean setHostTypeIfSupported(BackupSet pBackupSet, String pServerSetting)
    {
        String lHostType = detectHostType(pServerSetting);

        HostType lHost = HostType.getInstance(lHostType);

        // AZURE and AMAZON are deliberately left unset in the backup set; only GOOGLE and
        // SELF_HOSTED are written.
        if (HostType.AZURE.equals(lHost) || HostType.AMAZON.equals(lHost))
        {
            return false;
        }

        pBackupSet.setPostgreSQLHostType(lHostType);

        return true;
    }


    /**
     * Read the name of the first server setting that identifies a cloud service provider.
     *
     * @return ServerSetting name
     */
    public String getHostSettingName() throws Exception
    {
        // A cached setting name avoids a query, but the query result below is not stored into this
        // field.
        if (hostSettingName != null)
        {
            return hostSettingName;
        }
        connectWithSettings();
        return queryHostSettingName(connection, backupProfile.getLocale());
    }


    /**
     * Read the name of the first server setting in pg_settings that identifies a cloud service provider.
     *
     * @param pConnection database connection
     * @param pLocale     locale
     * @return ServerSetting name, or an empty string if none is found
     */
    public static String queryHostSettingName(Connection pConnection, Locale pLocale) throws Exception
    {
        String result = "";

        // The identifiers are joined into the SQL text instead of bound as parameters. AMAZON and
        // AZURE match "id." followed by anything, while GOOGLE matches "id" followed by any one or
        // more characters, because "_" is a LIKE wildcard.
        String lGetAccessMode = "select name\n" +
                "from pg_settings\n" +
                "where name like '" + HostType.AMAZON.getIdentifier() + ".%' \nOR name like '"
                + HostType.AZURE.getIdentifier() + ".%' \nOR name like '"
                + HostType.GOOGLE.getIdentifier() + "_%' \nLIMIT 1;";

        PreparedStatement lPrepared = null;
        ResultSet lRst = null;

        try
        {
            lPrepared = pConnection.prepareStatement(lGetAccessMode);
            lRst = lPrepared.executeQuery();

            // Only the first row is read because of LIMIT 1; with no match the result stays an
            // empty string.
            if (lRst.next())
            {
                result = lRst.getString(1);
            }
        }
        catch (Exception e)
        {
            // Every query failure is reported with one localized message, and the original cause
            // is dropped.
            String lMsg = ObxResources.resources.getMessage("BS_POSTGRESQL_PG_SETTINGS_NOT_FOUND", pLocale);

            throw new Exception(lMsg);
        }
        finally
        {
            if (lRst != null)
            {
                try
                {
                    lRst.close();
                }
                catch (SQLException e)
                {
                }
                finally
                {
                    lRst = null;
                }
            }

            if (lPrepared != null)
            {
                try
                {
                    lPrepared.close();
                }
                catch (SQLException e)
                {
                }
                finally
                {
                    lPrepared = null;
                }
            }
        }

        return result;
    }

    // <editor-fold defaultstate="collapsed" desc="Connect to Postgresql">
    // -------------------------------------------------------
    // Connect to Postgresql
    // -------------------------------------------------------

    @Override
    protected synchronized boolean connect(String pHost, String pPort, String pUser, String pPwd)
            throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
    {
        // 0. skip if the connection is already initialized
        if (connection != null)
        {
            // Returns false when a connection already exists, so callers can tell that nothing new
            // was opened.
            return false;
        }

        connection = createConnection(pHost, pPort, pUser, pPwd, backupProfile.getLocale());
        return true;
    }

    /**
     * Creates a connection to a PostgreSQL database.
     *
     * @param pHost   Host address
     * @param pPort   Port number
     * @param pUser   Username
     * @param pPwd    Password
     * @param pLocale Language
     * @return The connection object
     */
    public static Connection createConnection(String pHost, String pPort, String pUser, String pPwd, Locale pLocale)
            throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException
    {
        try
        {
            // 1.0 initialize database url
            String sDbUrl = "jdbc:postgresql://" + pHost + ("".equals(pPort) ? "" : ":" + pPort);

            // These flags are MySQL Connector/J option names; they are appended to the PostgreSQL
            // URL unchanged.
            String sExtraParms = buildConnectionParams(false, false, true);
            sDbUrl += ("/postgres" + sExtraParms);

            // 2.0 Load the driver and create a connection by using the driver manager class from JDBC.
            Class.forName("org.postgresql.Driver").getDeclaredConstructor().newInstance();
            // Sets the JVM-wide DriverManager login timeout of 10 seconds, which also affects
            // other JDBC connections in the process.
            DriverManager.setLoginTimeout(10);
            return DriverManager.getConnection(sDbUrl, pUser, pPwd);
        }
        catch (SQLException sqlException)
        {
            String lErrorMsg = sqlException.getMessage();
            // Keeps only the first line of the driver message, so a multi-line error becomes one
            // line in the localized text.
            int lNextLine = lErrorMsg.indexOf(System.getProperty("line.separator"));
            if (lNextLine != -1)
                lErrorMsg = lErrorMsg.substring(0, lNextLine);
            String lMsg = ObxResources.resources.getMessage("BS_POSTGRESQL_NOT_STARTED", pLocale) + " " + ObxResources.resources.getMessage("ERROR", pLocale) + " = \"" + lErrorMsg + "\"";
            throw new BackupFileException3(lMsg);
        }
    }

    private static String buildConnectionParams(boolean pUseSSL, boolean pVerifyServerCert, boolean pAllowPublicKeyRetrieval)
    {
        return "?" + "useSSL" + "=" + (pUseSSL ? "true" : "false") + "&" + "verifyServerCertificate" + "=" + (pVerifyServerCert ? "true" : "false") + "&" + "allowPublicKeyRetrieval" + "=" + (pAllowPublicKeyRetrieval ? "true" : "false");
    }
    //</editor-fold>
}

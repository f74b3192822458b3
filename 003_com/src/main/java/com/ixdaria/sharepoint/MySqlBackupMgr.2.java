/*
 * Talks to a MySQL server over JDBC to read its version and base directory and uses them to
 * classify where the server is hosted. connect keeps a single connection per instance, and
 * getBaseDir calls connectWithSettings before querying. Both the version and base-dir readers
 * return cached values when present. resolveHostType checks the base dir for the Amazon keyword,
 * then the version for the Azure and Google keywords, and otherwise reports self-hosted.
 * isSupported and applyHostType write the version and host type back into the backup set and
 * report whether anything changed.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.ConnectionException;
import com.ixdaria.obx.core.backup.file.MySQLHostType;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import lombok.SneakyThrows;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

/**
 * Connects to MySQL Database and queries for all needed information.
 */
public class MySqlBackupMgr extends com.ixdaria.obx.core.backup.file.DatabaseConnection
{
    /**
     * The returned text is handed to queryBaseDir, which uses it as the message key for the error
     * raised when the basedir query returns no row.
     */
    @Override
    protected String getDriverClassName()
    {
        return "BS_MYSQL_BASEDIR_NOT_FOUND";
    }

    @Override
    protected String openConnection() throws SQLException
    {
        // Returns the cached version when set; otherwise it queries the current connection.
        if (cachedVersion != null)
        {
            return cachedVersion;
        }
        else
        {
            return queryVersion(connection);
        }
    }

    /**
     * Runs SELECT VERSION() and returns the first column of the first row, or null when the query
     * yields no row.
     */
    public static String queryVersion(Connection connection) throws SQLException
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            stmt = connection.prepareStatement("SELECT VERSION()");
            rs = stmt.executeQuery();
            String serverVersion;
            if (rs.next())
            {
                serverVersion = rs.getString(1);
            }
            else
            {
                serverVersion = null;
            }

            return serverVersion;
        }
        finally
        {
            // The result set is closed before the statement; close errors are swallowed so they
            // never replace the returned value or an exception already in flight.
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
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ex)
                {
                }
                stmt = null;
            }
        }
    }

    @Override
    public String getHostType()
    {
        // Errors from reading the base dir, the version or from resolveHostType, including its
        // null-argument checks, are caught and give a null result.
        if (cachedHostType != null)
            return cachedHostType;

        try
        {
            return resolveHostType(getBaseDir(), openConnection());
        }
        catch (Exception ex)
        {
            // Ignore
        }
        return null;
    }

    /**
     * Both inputs are lower-cased before the keyword checks. Example: a base dir containing the
     * Amazon keyword returns AMAZON even when sVersion is null, because the version null check
     * comes later; a version with neither the Azure nor the Google keyword returns SELF_HOSTED.
     */
    public static String resolveHostType(String sBaseDir, String sVersion)
    {
        if (sBaseDir != null)
        {
            // if already a string - amazon, then stop further checking and return amazon
            if (sBaseDir.toLowerCase().contains(MySQLHostType.AMAZON.getKeyword()))
                return MySQLHostType.AMAZON.name();
        }
        else
        {
            // A null base dir throws before the version is looked at.
            throw new IllegalArgumentException("[MySQLBackupMgr.getHostType] sBaseDir cannot be NULL.");
        }

        if (sVersion != null)
        {
            if (sVersion.toLowerCase().contains(MySQLHostType.AZURE.getKeyword()))
            {
                return MySQLHostType.AZURE.name();
            }
            else if (sVersion.toLowerCase().contains(MySQLHostType.GOOGLE.getKeyword()))
            {
                return MySQLHostType.GOOGLE.name();
            }
        }
        else
        {
            throw new IllegalArgumentException("[MySQLBackupMgr.getHostType] sVersion cannot be NULL.");
        }

        return MySQLHostType.SELF_HOSTED.name();
    }

    @Override
    public boolean isSupported(BackupSet backupSet)
    {
        boolean hasChanged = false;

        // Only the first element produced by splitValues is compared with the server version; when
        // they differ, the set's stored version is replaced.
        final String versionFromDB = splitValues(backupSet.getApplicationVersion())[0];
        if (!getServerVersion().equals(versionFromDB))
        {
            backupSet.setApplicationVersion(getVersion());
            hasChanged = true;
        }

        // also check if need apply hosttype
        if (applyHostType(backupSet))
        {
            hasChanged = true;
        }

        return hasChanged;

    }

    /**
     * Any failure while reading the base dir or version returns false, and the backup set is not
     * updated.
     */
    public boolean applyHostType(BackupSet backupSet)
    {
        try
        {
            return applyHostType(backupSet, getBaseDir(), openConnection());
        }
        catch (Exception ex)
        {
            // Ignore
        }
        return false;
    }

    public static boolean applyHostType(BackupSet backupSet, String sBaseDir, String sVersion)
    {
        String sHostType = resolveHostType(sBaseDir, sVersion);
        MySQLHostType hostType = MySQLHostType.fromName(sHostType);
        // Results other than Azure and Amazon, such as Google or self-hosted, are stored in the
        // set and reported as a change.
        if ((!MySQLHostType.AZURE.equals(hostType)) && (!MySQLHostType.AMAZON.equals(hostType)))
        {
            backupSet.setMySQLHostType(sHostType);
            return true;

        }
        // amazon or azure, do not try to apply
        return false;
    }

    public String getBaseDir() throws ConnectionException, ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException
    {
        if (cachedBaseDir != null)
        {
            return cachedBaseDir;
        }

        // This must run before the query so the connection is in place; a cached base dir skips
        // both steps.
        connectWithSettings();

        return queryBaseDir(connection, getDriverClassName(), context.getLocale());
    }

    /**
     * SneakyThrows lets the checked Exception raised on an empty result escape without a throws
     * clause.
     */
    @SneakyThrows
    public static String queryBaseDir(Connection connection, String drvClsName, Locale locale)
    {
        String selectSQL = "SHOW VARIABLES LIKE 'basedir'";
        String baseDirResult = "";

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            stmt = connection.prepareStatement(selectSQL);
            rs = stmt.executeQuery();

            // SHOW VARIABLES returns a name column and a value column, so column 2 holds the base
            // dir path.
            if (rs.first())
            {
                return rs.getString(2);
            }
            else
            {
                String errMsg = ObxResources.resources.getMessage(drvClsName, locale);
                throw new Exception(errMsg);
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
                catch (SQLException ex)
                {
                }
                rs = null;
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ex)
                {
                }
                stmt = null;
            }
        }
    }

    @Override
    protected synchronized boolean connect(String hostname, String port, String user, String password) throws ConnectionException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
    {
        // An existing connection is kept and false is returned; only a call made while none is
        // open creates one.
        if (connection != null)
        {
            return false;
        }

        connection = openConnection(hostname, port, user, password, context.getLocale());
        return true;
    }

    public static Connection openConnection(String hostname, String port, String user, String password, Locale locale) throws ConnectionException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
    {
        try
        {
            Connection connection2 = null;

            String url = "jdbc:mysql://" + hostname + ("".equals(port) ? "" : ":" + port) + "/" + buildUrlParams(true, false, true);

            // Creating a driver instance registers it with DriverManager; the 10-second login
            // timeout is a JVM-wide DriverManager setting that limits the connect attempt.
            Class.forName("com.mysql.jdbc.Driver").getDeclaredConstructor().newInstance();
            DriverManager.setLoginTimeout(10);
            connection2 = DriverManager.getConnection(url, user, password);

            return connection2;
        }
        catch (SQLException ex)
        {
            String errMsg = ex.getMessage();

            // Only the first line of the driver's message goes into the localized text, which is
            // then raised as a ConnectionException.
            int iEnd = errMsg.indexOf(System.getProperty("line.separator"));
            if (iEnd != -1)
                errMsg = errMsg.substring(0, iEnd);

            String msg = ObxResources.resources.getMessage("BS_MYSQL_NOT_STARTED", locale) + " " +
                    ObxResources.resources.getMessage("ERROR", locale) + " = \"" + errMsg + "\"";

            throw new ConnectionException(msg);
        }
    }

    /**
     * Parameters appear in a fixed order, useSSL, verifyServerCertificate,
     * allowPublicKeyRetrieval, each set to true or false from the flags.
     */
    private static String buildUrlParams(boolean useSSL, boolean verifCert, boolean allowPublicKeyRetrieval)
    {
        String urlParams = "";

        String strUseSSL = "useSSL=" + (useSSL ? "true" : "false");

        String strVerifyCert = "verifyServerCertificate=" + (verifCert ? "true" : "false");

        String strAllowPublicKeyRetrieval = "allowPublicKeyRetrieval=" + (allowPublicKeyRetrieval ? "true": "false");

        urlParams = "?" + strUseSSL + "&" + strVerifyCert + "&" + strAllowPublicKeyRetrieval;

        return urlParams;
    }
}

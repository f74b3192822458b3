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

public class MySqlBackupMgr extends AbstractSQLDumpBackupMgr {

	@Override
	protected String getDriverName() {
		return "BS_MYSQL_BASEDIR_NOT_FOUND";
	}

    @Override
    protected String connectToServer() throws SQLException
    {
        if (serverInfo != null)
        {
            return serverInfo;
        }

        return MySqlBackupMgr.queryVersion(connection);
    }

    /**
     * @param connection
     * @return                           Mysql VERSION string.
     * @throws SQLException
     */
    public static String queryVersion(Connection connection)
        throws SQLException
    {
        String version = null;

        PreparedStatement subStmt = null;
        ResultSet subRs = null;

        try
        {
            subStmt = connection.prepareStatement("SELECT VERSION()");

            subRs = subStmt.executeQuery();

            if (!subRs.next())
            {
                return version; // empty value
            }

            version = subRs.getString(1);
        }
        finally
        {
            if (subRs != null)
            {
                try
                {
                    subRs.close();
                }
                catch (SQLException e)
                {
                }
                subRs = null;
            }

            if (subStmt != null)
            {
                try
                {
                    subStmt.close();
                }
                catch (SQLException e)
                {
                }
                subStmt = null;
            }
        }

        return version;
    }

    /* (non-Javadoc)
     * @see com.ixdaria.obx.core.backup.file.AbstractSQLDumpBackupMgr#getServerHostType()
     */
    @Override
    public String getServerHostType()
    {
        if (hostType != null)
        {
            return hostType;
        }

        try
        {
            return MySqlBackupMgr.detectHostType(getBaseDir(), connectToServer());
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Determines, based on available information, whether the given MySQL server is self hosted, or managed by
     * Amazon, Microsoft Azure, or Google Cloud.
     * <p/>
     * The host is recognised by searching for portions of its name in the basedir or version.
     *
     * @param dbPath string obtained by running SHOW VARIABLES LIKE 'basedir'
     * @param sVersion server version string
     *
     * @return AMAZON if dbPath contains the Amazon identifier. Otherwise AZURE or GOOGLE if sVersion contains
     *         their identifier. Otherwise will return SELF_HOSTED.
     * @throws IllegalArgumentException dbPath or sVersion is null
     */
    public static String detectHostType(String dbPath, String sVersion)
    {
        if (dbPath == null)
        {
            throw new IllegalArgumentException("[MySQLBackupMgr.getHostType] sBaseDir cannot be NULL.");
        }

        if (dbPath.toLowerCase().contains(HostType.AMAZON.getIdentifier()))
        {
            return HostType.AMAZON.name();
        }

        if (sVersion == null)
        {
            throw new IllegalArgumentException("[MySQLBackupMgr.getHostType] sVersion cannot be NULL.");
        }

        if (sVersion.toLowerCase().contains(HostType.AZURE.getIdentifier()))
        {
            return HostType.AZURE.name();
        }

        if (sVersion.toLowerCase().contains(HostType.GOOGLE.getIdentifier()))
        {
            return HostType.GOOGLE.name();
        }


        return HostType.SELF_HOSTED.name();
    }

    @Override
    public boolean isBackupSetSupported(BackupSet backupSet)
    {
        boolean modified = false;
        String version = splitList(backupSet.getApplicationVersion())[0];

        if (!getServerInfo().equals(version))
        {
            backupSet.setApplicationVersion(getServerInfoText());
            modified = true;
        }

        if (updateHostType(backupSet))
        {
            modified = true;
        }

        return modified;
    }

    public boolean updateHostType(BackupSet backupSet)
    {
        try
        {
            return updateHostType(backupSet, getBaseDir(), connectToServer());
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Saves the host type into the BackupSet object, for consumption by the UI when listing the backup set.
     *
     * @param backupSet
     * @return true if the BackupSet was updated with the location/mode, false if updating the BackupSet is not
     *            required
     */
    public static boolean updateHostType(BackupSet backupSet, String dbPath, String version)
    {
        String hostType = MySqlBackupMgr.detectHostType(dbPath, version);
        HostType ht = HostType.getInstance(hostType);

        if (HostType.AZURE.equals(ht) || HostType.AMAZON.equals(ht))
        {
            return false; // Since HostType is already AZURE or AMAZON, no need to updateWithConnection.
        }

        backupSet.setMySQLHostType(hostType);

        return true;
    }

    // -- MySQL Specific

    /**
     * See <tt>queryBaseDir(Connection, String, Locale)</tt>.
     * Uses the current established connection and backup profile.
     *
     * @return
     * @throws Exception
     */
    public String getBaseDir() throws Exception
    {
        if (super.dumpPath != null)
        {
            return dumpPath;
        }

        connectWithSettings();
        return queryBaseDir(connection, getDriverName(), backupProfile.getLocale());
    }

    /**
     * Obtains the base directory of the current connection.
     *
     * @param connection
     * @param driverName
     * @param locale user locale to use in exception
     *
     * @return string obtained from executing SHOW VARIABLES LIKE 'basedir' on the server
     * @throws Exception Basedir not found
     */
    public static String queryBaseDir(Connection connection, String driverName, Locale locale)
        throws Exception
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sBasedir = "";

        try
        {
            stmt = connection.prepareStatement("SHOW VARIABLES LIKE 'basedir'");
            rs = stmt.executeQuery();
            if (!rs.first())
            {
                String msg = ObxResources.resources.getMessage(driverName, locale);

                throw new Exception(msg);
            }

            sBasedir = rs.getString(2);
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (SQLException e)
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
                catch (SQLException e)
                {
                }
                stmt = null;
            }
        }

        return sBasedir;
    }

    // -- Connect

    @Override
    protected synchronized boolean connect(String host, String port, String username, String password) throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
    {
        // has a connection already been established? If yes, return.
        if (connection != null)
        {
            return false;
        }

        connection = MySqlBackupMgr.openConnection(host, port, username, password, backupProfile.getLocale());

        return true;
    }

    public static Connection openConnection(String host, String port, String username, String password, Locale locale)
        throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException

    {
            try
            {
                String connectString = "jdbc:mysql://" + host + ("".equals(port) ? "" : ":" + port) + "/" +
                buildConnectionOptions(true, false, true);
                String sDriverName = "com.mysql.jdbc.Driver";
                Class.forName(sDriverName).getDeclaredConstructor().newInstance();

                DriverManager.setLoginTimeout(10);

                return DriverManager.getConnection(connectString, username, password);
            }
            catch (SQLException e)
            {
                String msg = e.getMessage();
                int pos = msg.indexOf(System.getProperty("line.separator"));
                if (pos != -1)
                {
                    msg = msg.substring(0, pos);
                }

                // "Failed to connect database."
                msg = ObxResources.resources.getMessage("BS_MYSQL_NOT_STARTED", locale) + " " + ObxResources.resources.getMessage("ERROR", locale) + " = \"" + msg + "\"";
                throw new BackupFileException3(msg);
            }
        }


    private static String buildConnectionOptions(boolean bUseSSL, boolean bVerifyServerCertificate, boolean bAllowPublicKeyRetrieval)
    {
        return "?" + "useSSL=" + (bUseSSL ? "true" : "false") + "&" + "verifyServerCertificate=" + (bVerifyServerCertificate ? "true" : "false") + "&" + "allowPublicKeyRetrieval=" + (bAllowPublicKeyRetrieval ? "true" : "false");



    }
}

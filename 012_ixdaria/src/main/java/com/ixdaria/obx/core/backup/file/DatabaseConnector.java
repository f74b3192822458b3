/*
 * Base class for SQL connectors. The constructor normalises host, port and credentials, then opens
 * a connection at once through initConnection. initConnection calls the subclass's connect and
 * queryServerVersion and, in testing mode, checks that the server's reported host type matches the
 * configured one. The connection field is shared state, closed by the synchronized
 * closeConnection, which release calls. Any failure during setup closes the connection and
 * rethrows the original Throwable unchanged, checked exceptions included, via sneakyThrow.
 * detectHostType classifies a hostname as Azure or Amazon RDS from its domain suffix.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.AwsRegions;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Base class for different SQL connectors
 *
 */
public abstract class DatabaseConnector
{
    protected AbstractCommandInfo session;
    protected String host = "127.0.0.1";
    protected String port = "";
    protected String username = "";
    protected String password = "";
    protected Connection connection = null;
    protected String serverVersion = null;
    protected String hostType = null;
    protected String database = null;

    protected DatabaseConnector(AbstractCommandInfo backupSession, final String hostType, final String host, String port, String username, String password, boolean isTesting)
    {
        if (port == null)
            port = "";

        // A null port becomes empty and keeps the default. A non-empty port must parse as an
        // integer, otherwise NumberFormatException escapes the constructor before any connection
        // is tried.
        if (!"".equals(port))
        {
            Integer.parseInt(port);  // Check port value format.

            this.port = port;
        }

        this.host = host;

        // The password is kept only when a non-empty username is given; otherwise both stay empty.
        if (username != null && !"".equals(username))
        {
            this.username = username;

            if (password != null && !"".equals(password))
                this.password = password;
        }

        this.session = backupSession;
        initConnection(hostType, this.host, this.port, this.username, this.password, isTesting);
    }

    abstract protected String getDriverName();

    abstract protected String queryServerVersion() throws SqlConnectException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException;

    abstract public String getServerHostType();
    public abstract boolean matchesBackupSet(BackupSet backupSet);
    abstract protected boolean connect(String host, String port, String username, String password) throws SqlConnectException, ClassNotFoundException, IllegalAccessException, InstantiationException;

    /**
     * Reuses the host, port and credentials stored by the constructor.
     */
    synchronized protected boolean reconnect() throws SqlConnectException, ClassNotFoundException, IllegalAccessException, InstantiationException
    {
        return connect(this.host, this.port, this.username, this.password);
    }

    synchronized protected void closeConnection()
    {
        if (connection != null)
        {
            try
            {
                connection.close();
            }
            catch (SQLException e)
            {
                // silent

            }
            finally
            {
                // Cleared in finally so the field is null even when close fails, which makes
                // further calls no-ops.
                connection = null;
            }
        }
    }

    public void release()
    {
        closeConnection();
    }

    public void initConnection(final String hostType, final String host, String port, String username, String password, boolean isTesting)
    {
        try
        {
            connect(host, port, username, password);
            this.serverVersion = queryServerVersion();
            String serverHostType = getServerHostType();
            // The mismatch check runs only in testing mode and only when the subclass reports a
            // host type. The configured hostType is stored only after the check passes.
            if (isTesting && serverHostType != null && !serverHostType.equals(hostType))
            {
                throw new Exception("Host Type mismatch. Server host type = " + serverHostType + ", settings host type = " + hostType);
            }
            this.hostType = hostType;
        }
        catch(Throwable e)
        {
            closeConnection();
            // Rethrows the original Throwable without wrapping, so callers can receive checked
            // exceptions such as SQLException that this method does not declare.
            sneakyThrow(e);
        }
    }

    public String getServerVersion()
    {
        return serverVersion;
    }

    public String getVersion()
    {
        return getServerVersion();
    }

    public String joinValues(String... values)
    {
        // Both helpers use the semicolon as separator, so they round-trip only values that contain
        // no semicolon.
        return StringUtil.join((Object[]) values, ";");
    }

    public String[] splitValues(String input)
    {
        return StringUtil.split(input, ";");
    }

    /**
     * Returns null for any host that matches neither suffix, and for an RDS host whose region
     * element is not accepted. The Azure check runs first and calls getFixedUrl with the driver,
     * which throws RuntimeException unless the driver is MySQL, MariaDB or PostgreSQL.
     */
    public static SqlHostType detectHostType(final String host, final String driver)
    {
        // Possible url for Azure:
        // <anything>.mysql.database.azure.com
        // <anything>.mariadb.database.azure.com
        // <anything>.postgres.database.azure.com
        if (host.endsWith(SqlHostType.AZURE.getFixedUrl(driver)))
        {
            return SqlHostType.AZURE;
        }
        // Possible url for AWS:
        // <anything>.rds.amazonaws.com
        //
        // The last element before the fixed suffix is assumed to be the region.
        else if (host.endsWith(SqlHostType.AMAZON.getFixedUrl(driver)))
        {
            // Example: host "db1.us-east-1.rds.amazonaws.com" minus the suffix gives
            // "db1.us-east-1". Its last dot-separated element, "us-east-1", is what
            // AwsRegions.isRegion checks.
            String tmp = StringUtil.removeEnd(host, SqlHostType.AMAZON.getFixedUrl(driver));
            String[] elements = StringUtil.split(tmp, ".");
            if (AwsRegions.isRegion(elements[elements.length - 1]))
            {
                return SqlHostType.AMAZON;
            }
        }
        return null;
    }

    /**
     * The generic cast lets a checked Throwable be thrown without declaring it; the declared
     * return value is never produced.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T{ throw (T)t; }
}

package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.DestinationHandler;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

public abstract class AbstractSQLDumpBackupMgr
{
    // instance fields
    protected AbstractCommandInfo backupProfile;
    protected String host = "127.0.0.1";
    protected String port = "";
    protected String user = "";
    protected String password = "";
    protected Connection connection = null;
    protected String serverInfo = null;
    protected String hostType = null;
    protected String dumpPath = null;

    /**
     * Initialize the host, port, user and password fields to default or as passed in, then initialize the manager.
     * 
     * @param backupSetType
     * @param host
     * @param port
     * @param user
     * @param password
     */
    protected AbstractSQLDumpBackupMgr(AbstractCommandInfo backupProfile, String backupSetType, String host, String port, String user,
                                       String password, boolean checkHostType)
    {
        // A null port is treated the same as an empty port, which keeps the empty default.
        if (port == null)
        {
            port = "";
        }

        if (!"".equals(port))
        {
            // A non-numeric port throws NumberFormatException here, before any connection attempt.
            Integer.parseInt(port); // Test exception
            this.port = port;
        }

        this.host = host;
        // The password is taken only when a user is given. Without a user, both stay empty.
        if (user != null && !"".equals(user))
        {
            this.user = user;

            if (password != null && !"".equals(password))
            {
                this.password = password;
            }
        }

        this.backupProfile = backupProfile;
        // The constructor connects right away, so creating a manager already needs a reachable
        // server.
        init(backupSetType, this.host, this.port, this.user, this.password, checkHostType);
    }

    /**
     * The form the 012 twin's MySqlBackupMgr() builds on: the fields keep their defaults and
     * {@link #init} connects later (MySqlBackupMgr/MariaDbBackupMgr declare no constructor).
     */
    protected AbstractSQLDumpBackupMgr()
    {
    }

    abstract protected String getDriverName();

    abstract protected String connectToServer()
        throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, SQLException;

    abstract public String getServerHostType();

    abstract public boolean isBackupSetSupported(BackupSet backupSet);

    abstract protected boolean connect(String host, String port, String user, String password)
        throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    /**
     * Connect using the instance settings
     * 
     * @return
     * @throws BackupFileException3
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    protected synchronized boolean connectWithSettings()
        throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
    {
        return connect(host, port, user, password);
    }

    /**
     * Close connection if there is any.
     */
    protected synchronized void closeConnection()
    {
        if (connection != null)
        {
            try
            {
                // Close failures are ignored. The connection is cleared in finally either way, so
                // a second close does nothing.
                connection.close();
            }
            catch (SQLException ex)
            {
            }
            finally
            {
                // Just have connection mark as not connected
                connection = null;
            }
        }
    }

    /**
     * Closing the connection only.
     */
    public void close()
    {
        closeConnection();
    }

    /**
     * Connects to the server, reads the server info and, if requested, checks the server host type against the
     * settings.
     */
    public void init(String backupSetType, String host, String port, String user, String password, boolean checkHostType)
    {
        try
        {
            // This will attempts to connect to the server.
            connect(host, port, user, password);

            serverInfo = connectToServer();

            String resolvedHostType = getServerHostType();
            // A null resolved type skips the check, so a server whose type cannot be found is
            // accepted.
            if (checkHostType && resolvedHostType != null && !resolvedHostType.equals(backupSetType))
            {
                throw new com.ixdaria.cloudbacko.core.bset.file.HostTypeMismatchException(resolvedHostType, backupSetType);
            }

            this.hostType = backupSetType;
        }
        catch (Throwable e)
        {
            // Checked exceptions from connecting are thrown unwrapped, even though init declares
            // none. The connection opened above is closed first.
            closeConnection();
            throw rethrow(e);
        }
    }

    /**
     * The host type this manager was initialised with (init sets it once the server check passed).
     */
    public String getHostType()
    {
        return hostType;
    }

    /**
     * Sets the dump tool path the user gave; the MySQL managers read it as the server base
     * directory instead of querying the server (MySqlBackup.getServerKey).
     */
    public void setDumpPath(String dumpPath)
    {
        this.dumpPath = dumpPath;
    }

    /**
     * Return the initialized server connection info.
     * 
     * @return server connection info
     */
    public String getServerInfo()
    {
        return serverInfo;
    }

    /**
     * Return the initialized server connection info for display.
     * 
     * @return server connection info
     */
    public String getServerInfoText()
    {
        return getServerInfo();
    }

    /**
     * Merge the list of string into one string delimited by ";".
     * 
     * @param strings
     * @return
     */
    public String mergeList(String... strings)
    {
        return StringUtil.merge(strings, ";");
    }

    /**
     * Split to list from merged string (by ";").
     * 
     * @param merged
     * @return
     */
    public String[] splitList(String merged)
    {
        return StringUtil.split(merged, ";");
    }

    /**
     * Determined the host type from host string with the db type.
     * 
     * @param host
     * @param dbType
     * @return
     */
    public static HostType resolveHostType(String host, String dbType)
    {
        // test azure first, then amazon (using the same dbType)
        if (host.endsWith(HostType.AZURE.getFixedUrlSuffix(dbType)))
        {
            return HostType.AZURE;
        }

        if (host.endsWith(HostType.AMAZON.getFixedUrlSuffix(dbType)))
        {
            // The region is the last dot token left after trimming the suffix. For
            // "db.us-east-1.rds.amazonaws.com" the token is "us-east-1".
            String[] elems = StringUtil.split(StringUtil.rTrim(host, HostType.AMAZON.getFixedUrlSuffix(dbType)), ".");
            String token = elems[elems.length - 1];
            // A host with the Amazon suffix but an unsupported region matches no type and returns
            // null.
            if (DestinationHandler.isSupportedS3Location(token))
            {
                return HostType.AMAZON;
            }
        }

        return null;
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // Generic type erasure lets a checked exception escape without being declared or wrapped.
        throw (T) thrown;
    }

    public enum HostType
    {
        // enumeration constant fields
        SELF_HOSTED("Self-hosted", "", ""), AMAZON("Amazon RDS", "rds", ".rds.amazonaws.com"), AZURE("Azure Database", "azure", ".database.azure.com"), GOOGLE("Google Cloud SQL", "google", "");

        // instance methods
        private HostType(String displayName, String ident, String fixedSuffix)
        {
            sDisplayName = displayName;
            sIdentifier = ident;
            sFixedUrlSuffix = fixedSuffix;
        }

        // instance fields
        private String sDisplayName;
        private String sIdentifier;
        private String sFixedUrlSuffix;

        // instance methods
        public String getDisplayName()
        {
            return sDisplayName;
        }

        public String getIdentifier()
        {
            return sIdentifier;
        }

        public String getFixedUrlSuffix(String dbType)
        {
            // Only for AZURE resolve differently through db type
            if (!AZURE.equals(this))
            {
                return sFixedUrlSuffix;
            }

            String prefix;
            if ("MySQL".equals(dbType))
            {
                prefix = ".mysql";
            }
            else if ("MariaDB".equals(dbType))
            {
                prefix = ".mariadb";
            }
            else if ("PostgreSQL".equals(dbType))
            {
                prefix = ".postgres";
            }
            else
            {
                // Azure only accepts the three SQL dump types. Any other value throws.
                throw new RuntimeException("[AbstractSQLDumpBackupMgr.HostType.getFixedUrl] Backup set type not SQL Dump: " + dbType);
            }

            return prefix + sFixedUrlSuffix;
        }

        public String getFixedUrlSuffix()
        {
            return sFixedUrlSuffix;
        }

        /**
         * Returns the <code>HostType</code> instance based on the supplied argument. Argument can be the enum name or
         * the display name.
         * 
         * @param arg name or display name for the instance to be retrieved.
         * @return <code>HostType</code> instance or <code>null</code>.
         */
        public static HostType getInstance(String arg)
        {
            for (HostType bos : HostType.values())
            {
                if (bos.name().equals(arg) || bos.getDisplayName().equals(arg))
                {
                    return bos;
                }
            }
            return null;
        }

        // static methods
        /**
         * Returns <code>OptionItem</code> array representing the <code>HostType</code> enumerated instances.
         * 
         * @param locale not used yet
         * @return option item array
         */
        public static com.ixdaria.afc.OptionItem[] getHostTypeOption(java.util.Locale locale, String dbType)
        {
            boolean onlySelfAndAmazon = "MariaDB".equals(dbType);

            // The array size must match the filter. For MariaDB, Azure and Google are dropped,
            // leaving 2 of 4 entries.
            com.ixdaria.afc.OptionItem[] options = new com.ixdaria.afc.OptionItem[onlySelfAndAmazon ? 2 : 4];
            HostType[] oss = HostType.values();
            int idx = 0;
            for (int i = 0; i < oss.length; i++)
            {
                if (!onlySelfAndAmazon || !(oss[i] == AZURE || oss[i] == GOOGLE))
                {
                    options[idx++] = new com.ixdaria.afc.OptionItem(oss[i].name(), oss[i].getDisplayName());
                }
            }
            return options;
        }

        /**
         * For storing in the profile, the host value is stripped of region and suffix.
         * 
         * @param dbType
         * @param enteredHostType
         * @param enteredHost
         * @return
         */
        public static HashMap<String, String> resolveSavedHost(String dbType, String enteredHostType, String enteredHost)
        {
            HashMap<String, String> resMap = new HashMap<String, String>();

            // Self-hosted, Google, null and empty types keep the host unchanged, with empty region
            // and suffix.
            if (!(HostType.SELF_HOSTED.name().equals(enteredHostType) || HostType.GOOGLE.name().equals(enteredHostType)) && enteredHostType != null
                && !"".equals(enteredHostType))
            {
                if (HostType.AMAZON.name().equals(enteredHostType))
                {
                    // suffix, region and host
                    String suffix = HostType.AMAZON.getFixedUrlSuffix(dbType);
                    String region = "";
                    String host = enteredHost;

                    // try stripping away the suffix url to get resolved region
                    if (enteredHost != null && !"".equals(enteredHost))
                    {
                        // For "db.eu-west-1.rds.amazonaws.com" this gives host "db" and region
                        // "eu-west-1".
                        host = StringUtil.rTrim(enteredHost, suffix);

                        // try get region from the last dot-separated token
                        int indexOfLastDot = host.lastIndexOf(".");
                        // A dot at the very end would leave an empty token, so no region is taken
                        // from it.
                        if (indexOfLastDot >= 0 && indexOfLastDot < host.length() - 1)
                        {
                            String lastToken = host.substring(indexOfLastDot + 1);
                            if (DestinationHandler.isSupportedS3Location(lastToken))
                            {
                                region = lastToken;
                                host = StringUtil.rTrim(host, "." + region);
                            }
                        }
                    }

                    resMap.put("host", host);
                    resMap.put("region", region);
                    resMap.put("fixed-url-suffix", suffix);
                }
                else if (HostType.AZURE.name().equals(enteredHostType))
                {
                    // suffix, region and host
                    String suffix = HostType.AZURE.getFixedUrlSuffix(dbType);
                    String region = "";
                    // For Azure the enteredHost is not checked for null before trimming. The
                    // region is always empty.
                    String host = StringUtil.rTrim(enteredHost, suffix);

                    resMap.put("host", host);
                    resMap.put("region", region);
                    resMap.put("fixed-url-suffix", suffix);
                }
            }
            else
            {
                // suffix, region and host
                String suffix = "";
                String region = "";
                String host = enteredHost;

                resMap.put("host", host);
                resMap.put("region", region);
                resMap.put("fixed-url-suffix", suffix);
            }

            return resMap;
        }
    }
}

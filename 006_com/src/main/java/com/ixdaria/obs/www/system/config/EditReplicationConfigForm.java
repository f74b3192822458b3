/*
 * Holds the replication settings edited on a web page as a Struts form bean: peer credentials, SSL
 * and stream tuning, the listen endpoint, proxy and keystore details, timeout, logging mode and
 * which users are replicated. Struts calls reset before copying request parameters in through the
 * setters, and the page reads values back through the getters. addReplicatedUser is the only
 * method with side effects outside the bean: it records a user and registers that user's directory
 * in the server file cache, then saves the server context. The nested UserBean carries one user
 * row with display-formatted sizes.
 */
package com.ixdaria.obs.www.system.config;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.FileRef;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.ProxySettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditReplicationConfigForm extends ActionForm
{
    // Logging Mode
    public static final int LOGGING_DISABLED_MODE = 0;
    public static final int LOGGING_SYNC_MODE     = 1;
    public static final int LOGGING_LOG_MODE      = 2;

    /** List of proxy types available. */
    private ArrayList<SelectOption> proxyTypes = new ArrayList<SelectOption>();

    private String    username;
    private String    password;
    private boolean   useSSL;
    private boolean   enabled;
    private boolean   compressStream;
    private int       windowSize;
    private int       blockSize;
    private boolean   activeMode;
    /**
     * Read by isBlockMode and isTunnelMode: 1 means block mode and 0 means tunnel mode, and any
     * other byte makes both return false.
     */
    private byte      connectMode;
    /**
     * Raw list with no element type; getTrafficLimits and getTrafficLimitsCol call into it, so
     * setting it to null makes both fail with a NullPointerException.
     */
    private ArrayList trafficLimits;

    private String  listenHost;
    private int     listenPort;
    private int     listenPortMs;
    private int     maxBackLog;
    private String  proxyHost;
    /**
     * Kept as text and passed unparsed to ProxySettings, so a non-numeric value is not rejected
     * here.
     */
    private String  proxyPort;
    private boolean useProxy;
    private String  proxyType;
    private String  proxyUsername;
    private String  proxyPassword;
    private String  sslKeyStoreFilePath;
    private String  sslKeyStorePassphrase;
    private long    timeout;

    /**
     * Meant to hold one of the LOGGING_* constants, but setLoggingMode accepts any int without
     * checking.
     */
    private int     loggingMode     = LOGGING_DISABLED_MODE;

    private boolean licensed        = false;

    /**
     * When true, addReplicatedUser returns at once and the users collection is left untouched.
     */
    private boolean replicateAll    = true; // default replicate all users
    /**
     * addReplicatedUser appends to whatever collection setUsers last installed, not to a copy.
     */
    private Collection users        = new ArrayList(1);
    private boolean  replicateNewAPIUsers   = true;
    private boolean  replicateNewLDAPUsers  = true;
    private boolean  replicateNewTrialUsers = true;
    private boolean  replicateNewWebUsers   = true;

    /**
     * Exposed to the page only as text through getPendingFileNum.
     */
    private long     pendingFileNum = 0;
    private String   statusDetails  = "";

    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // Browsers send nothing for an unchecked checkbox, so these six flags are cleared first
        // and end up true only if the request sets them. Other flags such as useSSL,
        // compressStream, activeMode and replicateAll are not cleared here and keep their values
        // unless the request supplies new ones.
        setEnabled(false);
        setUseProxy(false);
        setReplicateNewAPIUsers(false);
        setReplicateNewLDAPUsers(false);
        setReplicateNewTrialUsers(false);
        setReplicateNewWebUsers(false);
    }

    public EditReplicationConfigForm()
    {
        // Defaults, in parameter order: empty credentials, SSL and compression on, window size 8,
        // block size 262144 (256 × 1024), active mode, connect mode 0 (tunnel mode per
        // isTunnelMode), an empty traffic-limit list, listen on all interfaces at ports 9444 and
        // 8444, backlog 4, blank proxy fields, a keystore path and passphrase, and timeout 300000.
        // enabled and useProxy stay false because the constructor does not set them.
        this("", "", true, true, 8, 262144, true, (byte)0,
            new ArrayList(10), "0.0.0.0", 9444, 8444,
            4, "", "", "", "", "", "keystore", "changeit", 300000L);
    }

    public EditReplicationConfigForm (String  username,
                                       String  password,
                                       boolean useSSL,
                                       boolean compressStream,
                                       int     windowSize,
                                       int     blockSize,
                                       boolean activeMode,
                                       byte    connectMode,
                                       ArrayList trafficLimits,
                                       String  listenHost,
                                       int     listenPort,
                                       int     listenPortMs,
                                       int     maxBackLog,
                                       String  proxyHost,
                                       String  proxyPort,
                                       String  proxyType,
                                       String  proxyUsername,
                                       String  proxyPassword,
                                       String  sslKeyStoreFilePath,
                                       String  sslKeyStorePassphrase,
                                       long    timeout)
    {
        // References are stored as given, so the trafficLimits list stays shared with the caller.
        // enabled, useProxy, loggingMode, licensed and the replicate flags are not parameters and
        // keep their field defaults.
        this.username             = username;
        this.password             = password;
        this.useSSL               = useSSL;
        this.compressStream       = compressStream;
        this.windowSize           = windowSize;
        this.blockSize            = blockSize;
        this.activeMode           = activeMode;
        this.connectMode          = connectMode;
        this.trafficLimits        = trafficLimits;

        this.listenHost           = listenHost;
        this.listenPort           = listenPort;
        this.listenPortMs         = listenPortMs;
        this.maxBackLog           = maxBackLog;
        this.proxyHost            = proxyHost;
        this.proxyPort            = proxyPort;
        this.proxyType            = proxyType;
        this.proxyUsername        = proxyUsername;
        this.proxyPassword        = proxyPassword;
        this.sslKeyStoreFilePath  = sslKeyStoreFilePath;
        this.sslKeyStorePassphrase= sslKeyStorePassphrase;
        this.timeout              = timeout;
    }

    public final String getUsername()
    {
        return username;
    }
    public final void setUsername (String value)
    {
        username = value;
    }

    public final String getPassword()
    {
        return password;
    }
    public final void setPassword (String value)
    {
        password = value;
    }

    public final boolean isUseSSL()
    {
        return useSSL;
    }
    public final void setUseSSL (boolean value)
    {
        useSSL = value;
    }

    public final boolean isEnabled()
    {
        return enabled;
    }
    public final void setEnabled (boolean value)
    {
        enabled = value;
    }

    public final boolean isCompressStream()
    {
        return compressStream;
    }
    public final void setCompressStream (boolean value)
    {
        compressStream = value;
    }

    public final int getWindowSize()
    {
        return windowSize;
    }
    public final void setWindowSize (int value)
    {
        windowSize = value;
    }

    public final int getBlockSize()
    {
        return blockSize;
    }
    public final void setBlockSize (int value)
    {
        blockSize = value;
    }

    public final boolean isActiveMode()
    {
        return activeMode;
    }
    public final void setActiveMode (boolean value)
    {
        activeMode = value;
    }

    public final boolean isBlockMode()
    {
        return connectMode == 1;
    }
    public final boolean isTunnelMode()
    {
        return connectMode == 0;
    }

    public final byte getConnectMode()
    {
        return connectMode;
    }
    public final void setConnectMode (byte value)
    {
        connectMode = value;
    }

    public final String getListenHost()
    {
        return listenHost;
    }
    public final void setListenHost (String value)
    {
        listenHost = value;
    }

    public final int getListenPort()
    {
        return listenPort;
    }
    public final void setListenPort (int value)
    {
        listenPort = value;
    }

    public final int getListenPortMs()
    {
        return listenPortMs;
    }
    public final void setListenPortMs (int value)
    {
        listenPortMs = value;
    }

    public final int getMaxBackLog()
    {
        return maxBackLog;
    }
    public final void setMaxBackLog (int value)
    {
        maxBackLog = value;
    }

    public final boolean isUseProxy()
    {
        return useProxy;
    }
    public final void setUseProxy (boolean value)
    {
        useProxy = value;
    }

    public final String getProxyHost()
    {
        return proxyHost;
    }
    public final void setProxyHost (String value)
    {
        proxyHost = value;
    }

    public final String getProxyPort()
    {
        return proxyPort;
    }
    public final void setProxyPort (String value)
    {
        proxyPort = value;
    }

    public final String getProxyType()
    {
        return proxyType;
    }
    public final void setProxyType (String value)
    {
        proxyType = value;
    }

    public final String getProxyUsername()
    {
        return proxyUsername;
    }
    public final void setProxyUsername (String value)
    {
        proxyUsername = value;
    }

    public final String getProxyPassword()
    {
        return proxyPassword;
    }
    public final void setProxyPassword (String value)
    {
        proxyPassword = value;
    }

    public final String getSslKeyStoreFilePath()
    {
        return sslKeyStoreFilePath;
    }
    public final void setSslKeyStoreFilePath (String value)
    {
        sslKeyStoreFilePath = value;
    }

    public final String getSslKeyStorePassphrase()
    {
        return sslKeyStorePassphrase;
    }
    public final void setSslKeyStorePassphrase (String value)
    {
        sslKeyStorePassphrase = value;
    }

    public final long getTimeout()
    {
        return timeout;
    }
    public final void setTimeout (long value)
    {
        timeout = value;
    }

    /**
     * Returns a new array snapshot on each call, so changing the array does not change the list;
     * getTrafficLimitsCol returns the live list instead.
     */
    public Object[] getTrafficLimits()
    {
        return trafficLimits.toArray();
    }

    public Collection getTrafficLimitsCol()
    {
        return trafficLimits;
    }

    public void setTrafficLimits(ArrayList trafficLimits)
    {
        this.trafficLimits = trafficLimits;
    }

    public final int getLoggingMode()
    {
        return loggingMode;
    }
    public final void setLoggingMode (int value)
    {
        loggingMode = value;
    }

    public final boolean isLicensed()
    {
        return licensed;
    }
    public final void setLicensed (boolean value)
    {
        licensed = value;
    }

    public final void setReplicateAll(boolean b)
    {
        this.replicateAll = b;
    }
    public final boolean getReplicateAll()
    {
        return replicateAll;
    }

    public void setUsers(Collection obmUsers)
    {
        this.users = obmUsers;
    }
    /**
     * Snapshot array for the page; to add entries, go through getUsersCol, as addReplicatedUser
     * does.
     */
    public Object[] getUsers()
    {
        return users.toArray();
    }
    public Collection getUsersCol()
    {
        return users;
    }

    public final void setReplicateNewAPIUsers(boolean b)
    {
        this.replicateNewAPIUsers = b;
    }
    public final boolean getReplicateNewAPIUsers()
    {
        return replicateNewAPIUsers;
    }

    public final void setReplicateNewLDAPUsers(boolean b)
    {
        this.replicateNewLDAPUsers = b;
    }
    public final boolean getReplicateNewLDAPUsers()
    {
        return replicateNewLDAPUsers;
    }

    public final void setReplicateNewTrialUsers(boolean b)
    {
        this.replicateNewTrialUsers = b;
    }
    public final boolean getReplicateNewTrialUsers()
    {
        return replicateNewTrialUsers;
    }

    public final void setReplicateNewWebUsers(boolean b)
    {
        this.replicateNewWebUsers = b;
    }
    public final boolean getReplicateNewWebUsers()
    {
        return replicateNewWebUsers;
    }

    /**
     * Renders the count as decimal text; for example, 42 becomes "42".
     */
    public String getPendingFileNum()
    {
        return Long.toString(pendingFileNum);
    }
    public void setPendingFileNum(long num)
    {
        pendingFileNum = num;
    }

    public void setStatusDetails(String s)
    {
        this.statusDetails = s;
    }
    public String getStatusDetails()
    {
        return statusDetails;
    }

    /**
     * Set the list of proxy types available.
     * @param proxyTypes <code>ArrayList</code> of proxy types.
     */
    public void setProxyTypes(ArrayList<SelectOption> proxyTypes)
    {
        this.proxyTypes = proxyTypes;
    }

    public ArrayList<SelectOption> getProxyTypes()
    {
        return this.proxyTypes;
    }

    /**
     * Steps in order: skip when replicating all users, skip when the license disallows
     * replication, record the name, then register the directory and save. The name is added
     * without a duplicate check, so adding the same user twice leaves two entries in an ArrayList.
     */
    public final void addReplicatedUser(String username, String userpath)
    {
        // if set to replicate all users
        if (getReplicateAll())
            return;

        // Uses the core ServerContext, which is a different class from the imported one used below
        // for the file cache and save. An error while reading the license is printed and the
        // method returns without adding the user.
        try
        {
            // selected users are only added when the server allows it
            if (!com.ixdaria.obs.core.ServerContext.getLicenseManager().getLicense().isReplicationEnabled())
                return;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }

        this.getUsersCol().add(username);

        // register the user's directory, making sure it ends with a separator
        String dirname = userpath;
        char ch = File.separatorChar;
        // An empty path still leaves the user name recorded, but no directory is registered and
        // nothing is saved.
        if (dirname.length() > 0)
        {
            // Appends the platform separator when it is missing; for example, on a '/' system
            // "/data/u1" becomes "/data/u1/", while "/data/u1/" is left unchanged.
            if (dirname.charAt(dirname.length() - 1) != ch)
                dirname += ch;
            FileRef dirRef = new FileRef(ServerContext.getFileCache(), dirname, true);

            ServerContext.getFileCache().add(dirRef);


            // A failed save is printed and passed on to the caller as an unchecked exception.
            try
            {
                // By the time this runs, the user name and directory reference have already been
                // added in memory, and a failed save does not undo either change.
                ServerContext.save();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                throw new IllegalStateException("Unable to save server context", e);
            }
        }
    }

    /**
     * Builds a new ProxySettings from the current field values on each call, so later setter calls
     * do not change a settings object that was already returned.
     */
    public ProxySettings getProxySettings()
    {
        return new ProxySettings(useProxy, proxyType, proxyHost, proxyPort, proxyUsername, proxyPassword);
    }

    /**
     * One user row for the replication page, with a replicate flag that the page can set per user.
     */
    public static class UserBean extends ActionForm
    {
        private String  loginName;
        private String  alias;
        private long    quota;
        private long    used;
        private String  longLoginName;
        private String  owner;
        private String  type;

        private boolean replicate = false;

        /**
         * The default row has blank strings, quota and used of -1, and replicate false.
         * getPercentage then gives -1 × 100 / -1 = 100.
         */
        public UserBean()
        {
            this("", "", "", "", -1L, -1L, false, "");
        }

        public UserBean(
                    String  loginName,
                    String  longLoginName,
                    String  alias,
                    String  owner,
                    long    quota,
                    long    used,
                    boolean replicate,
                    String  type)
        {
            this.loginName      = loginName;
            this.longLoginName  = longLoginName;
            this.alias          = alias;
            this.quota          = quota;
            this.used           = used;
            this.replicate      = replicate;
            this.owner          = owner;
            this.type           = type;
        }

        public void setLoginName(String loginName)
        {
            this.loginName = loginName;
        }
        public String getLoginName()
        {
            return loginName;
        }

        public void setReplicate(boolean b)
        {
            replicate = b;
        }
        public boolean getReplicate()
        {
            return replicate;
        }

        public void setAlias(String alias)
        {
            this.alias = alias;
        }
        public String getAlias()
        {
            return alias;
        }

        /**
         * Passes the raw byte count through NumberUtil.formatSize for display, as getUsed does as
         * well.
         */
        public String getQuota()
        {
            return NumberUtil.formatSize(quota);
        }

        public String getUsed()
        {
            return NumberUtil.formatSize(used);
        }

        /**
         * Uses integer division, which truncates: used 150 and quota 1000 give 15, used 1 and
         * quota 0 give 100, and both zero give 0. The result is not capped, so used 1500 and quota
         * 1000 give 150.
         */
        public long getPercentage()
        {
            if (used == 0 && quota == 0)
                return 0;
            if (used != 0 && quota == 0)
                return 100;
            return (used * 100 / quota);
        }

        public void setLongLoginName(String value)
        {
            longLoginName = value;
        }

        public String getLongLoginName()
        {
            return longLoginName;
        }

        public void setOwner(String owner)
        {
            this.owner = owner;
        }

        /**
         * A null or empty owner is shown as "--" instead of blank.
         */
        public String getOwner()
        {
            if (owner != null && owner.length() != 0)
                return owner;
            else
                return "--";
        }

        /**
         * A case-sensitive exact match on the type text; the default type of "" gives false here
         * and in getAcb, and a null type throws a NullPointerException.
         */
        public boolean getObm()
        {
            return type.equals("OBM");
        }

        public boolean getAcb()
        {
            return type.equals("ACB");
        }

        /**
         * Equality is whatever the Util.cmpName comparator reports for this row and the other
         * object, and collection lookups such as contains and remove rely on it.
         */
        @Override
        public boolean equals(Object another)
        {
            return Util.cmpName.compare(this, another) == 0;
        }
    } // End class UserBean

} // end class EditReplicationConfigForm

/*
 * Handles a JSON request that updates the server configuration: backup server list, RDR switch and
 * Free Trial server. The request is first merged with the current system parameters and the prior
 * settings are kept, then the backup servers are replaced, then the Free Trial choice is made
 * against that new list. Only after both steps succeed is the configuration written and a
 * before/after change entry logged. Unless skipped, each enabled backup server is first probed for
 * its version, and the version picks how duplicate accounts are checked: by comparing user lists
 * directly, or by posting the other servers to the remote check endpoint.
 */
package com.ixdaria.rdr.api.json.system.config;

import com.ixdaria.afc.net.NetConnection;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.dbs.admin.ChangeLogUtil;
import com.ixdaria.obs.www.Util;
import com.ixdaria.rdr.ObcRequest;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.rdr.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.dbs.host.BackupServerHost;
import com.ixdaria.rdr.core.dbs.host.Host;
import com.ixdaria.rdr.core.dbs.user.User;
import com.ixdaria.rdr.core.dbs.user.Users;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class UpdateServerConfig extends JSONApi
{
    @Override
    protected JSONObject doAction(JSONObject request1, String request2, HttpServletRequest request3) throws Exception
    {
        try
        {
            updateConfig(request1, request2, request3);

            return null;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * Update RDR server configuration.
     */
    private void updateConfig(JSONObject request1, String request2, HttpServletRequest request3) throws Exception
    {
        // Runs before any field is read below, so the getBoolean and getLong calls work on the
        // request after it has been merged with the current system parameters.
        Util.setDefaultJSONParam(request1, EditServerConfigBean.class, Config.getSystemParam());
        
        // Kept before any setter runs so logChanges has the prior settings to compare with the
        // result.
        EditServerConfigBean before = (EditServerConfigBean)Util.copy(Config.getSystemParam());
        
        // Backup servers are replaced first so that the Free Trial selection below is checked
        // against the new list rather than the old one.
        updateBackupServers(request1);
        updateFreeTrialEnabledServer(request1);
        
        // Reached only if validation did not throw, so a list that failed the duplicate check is
        // neither applied nor written.
        Config.write();
        
        logChanges(before, Config.getSystemParam());
    }

    /**
     * Update the backup servers.
     */
    private void updateBackupServers(JSONObject request1) throws Exception
    {
        // With org.json, getBoolean throws if the key is missing or not a boolean value.
        boolean skipDuplicatedUserCheck = request1.getBoolean("SkipDuplicateUserCheck");
        
        Object[] oary = Util.getBeanArray(request1, null, "BackupServers");
        EditServerConfigBean.BackupServerBean bb;

        // When no array is returned the stored backup server list is left untouched.
        if (oary != null)
        {
            // Validate if connection is valid
            if (!skipDuplicatedUserCheck)
            {
                // Any duplicate or connection failure throws here, so setBackupServers below is
                // skipped and the old list stays in place.
                validate(oary);
            }

            // The new list holds every entry, disabled ones included, and replaces the stored list
            // as a whole.
            ArrayList ary = new ArrayList();

            for (int i = 0; i < oary.length; i++)
            {
                bb = (EditServerConfigBean.BackupServerBean) oary[i];
                ary.add(bb);
            }

            Config.getSystemParam().setBackupServers(ary);
        }
    }

    /**
     * Validates the backup server connection.
     *
     * @param bservers The list of backup server
     *
     */
    private void validate(Object[] bservers) throws Exception
    {
        EditServerConfigBean.BackupServerBean bb;
        BackupServerHost host;
        String version;
        String errMsg;
        // Indexed like bservers; entries of disabled servers, and of servers whose every host
        // failed, stay null.
        final String[] version_array          = new String[bservers.length];

        for (int i = 0; i < bservers.length; i++)
        {
            bb = (EditServerConfigBean.BackupServerBean) bservers[i];
            if (!bb.isEnabled())
            {
                continue;
            }
            
            ArrayList hostList = com.ixdaria.rdr.www.Util.getBackupServerHost(bb);

            Iterator iter = hostList.iterator();
            version = "";
            // Hosts are tried in order until one returns a non-empty version, so one reachable
            // host is enough for the server.
            while (iter.hasNext() && (version == null || "".equals(version)))
            {
                try
                {
                    host = (BackupServerHost)iter.next();
                    version = com.ixdaria.rdr.www.Util.getObsVersion(host.getProtocol(),
                                                                   host.getHost(),
                                                                   host.getPort(),
                                                                   host.getLoginName(),
                                                                   host.getPassword());
                    // Stored even when empty, in which case the loop moves on to the next host.
                    version_array[i] = version;
                }
                catch (Exception e)
                {
                    // A failing host moves on to the next one. Validation is aborted only when
                    // the last host of the server throws.
                    if (!iter.hasNext())
                    {
                        errMsg = "";
                        // The exception is logged under this action's name before being rethrown
                        // to abort the whole update.
                        Config.getLogger().logSystemError(getActionName(), e, SystemLog.Type.ApiUpdateConfigError, "", errMsg);

                        throw e;
                    }
                }
            }
        }
        
        // Second pass, run only after every enabled server answered the version probe; only the
        // first host of each server is used for the duplicate check.
        for (int i = 0; i < bservers.length; i++)
        {
            bb = (EditServerConfigBean.BackupServerBean) bservers[i];
            if (!bb.isEnabled())
            {
                continue;
            }

            Iterator iter = com.ixdaria.rdr.www.Util.getBackupServerHost(bb).iterator();
            if (iter.hasNext())
            {
                BackupServerHost hostName = (BackupServerHost)iter.next();
                // A version such as "5.5.3" takes the direct user list comparison; null or any
                // other version goes to the remote check endpoint with this server's index.
                if (version_array[i] != null && version_array[i].startsWith("5.5"))
                {
                    check55DuplicatedUser(hostName, bservers);
                }
                else
                {
                    checkPost55DuplicatedUser(hostName, bservers, i);
                }
            }
        }
    }

    /**
     * Loads all users of bh, then for each other server loads users from its first host that
     * returns any and throws on the first login that also exists on bh.
     */
    private void check55DuplicatedUser(BackupServerHost bh, Object[] bservers) throws Exception
    {
        EditServerConfigBean.BackupServerBean bb;
        User ru;
        BackupServerHost ruHost;
        Iterator iter, iterh;
        int j;
        String userAcct;
        ArrayList hostList;
        // A list copy of the array so entries can be read by index.
        ArrayList bse                = new ArrayList(Arrays.asList(bservers));
        Users allUsers               = com.ixdaria.rdr.www.Util.getUsers(bh.getProtocol(),
                                                                       bh.getHost(),
                                                                       bh.getPort(),
                                                                       bh.getLoginName(),
                                                                       bh.getPassword(),
                                                                       true);
              
        // When bh returns no user list nothing can be compared, so the check passes.
        if (allUsers == null) return;

        Collection allUserList = allUsers.getUsers();

        // check if any user conflicts between backup servers
        Users users;

        for (int i = 0; i < bse.size(); i++)
        {
            bb = (EditServerConfigBean.BackupServerBean) bse.get(i);
            hostList = com.ixdaria.rdr.www.Util.getBackupServerHost(bb);
            // The server that holds the host under check is not compared with itself.
            if (hostList.contains(bh)) continue;

            iterh = hostList.iterator();
            users = null;

            // Stops at the first host that returns a non-null Users object; hosts equal to bh are
            // skipped.
            while (iterh.hasNext() && users == null)
            {
                ruHost = (BackupServerHost)iterh.next();
                
                if (ruHost.equals(bh))
                {
                    continue;
                }

                users = com.ixdaria.rdr.www.Util.getUsers(ruHost.getProtocol(),
                                                        ruHost.getHost(),
                                                        ruHost.getPort(),
                                                        ruHost.getLoginName(),
                                                        ruHost.getPassword(),
                                                        true);
            }

            // no other host of this server returned any users
            if (users == null)
            {
                continue;
            }

            iter = users.getUsers().iterator();

            while (iter.hasNext())
            {
                ru = (User)iter.next();
                userAcct = ru.getLoginName();
                // The derived backup user key is compared as well as the plain login, so an
                // account clashes under either form.
                String backupUserKey = com.ixdaria.rdr.www.Util.getLoginByBackupUserKey(userAcct);

                // check if user account conflict or not
                j = ((RepBSetList) allUserList).indexOf(new User(userAcct));
                int k = ((RepBSetList) allUserList).indexOf(new User(backupUserKey)); // OBC
                if (j >= 0 || k >= 0)
                {
                    // The error names the clashing login and the other server's host name, with
                    // port 0.
                    throw new DbsException.DuplicatedBackupUserExpt(userAcct, bb.getHostname(), 0L);
                }
            }
        }

    }
    
    /**
     * Asks the remote server at bh to compare itself with every other enabled server and turns the
     * parsed answer into a duplicate server, duplicate user or connection exception.
     */
    private void checkPost55DuplicatedUser(BackupServerHost bh, Object[] bservers, final int current) throws Exception
    {
        NetConnection conn;
        BufferedInputStream binput = null;
        Host host;

        // The connection is chosen by bh's protocol.
        conn = Config.getConnectionManager().getConnection(bh.getProtocol());

        try
        {
            String codedSysUser = UrlCodec.encode(bh.getLoginName());
            String codedSysPwd  = UrlCodec.encode(bh.getPassword());
            // Login and password are URL-encoded so characters such as "&" or "=" do not break the
            // query string.
            String urlPara      = "/obs/api/CheckDuplicatedUser.do?SysUser="  + codedSysUser +
                                                                  "&SysPwd="  + codedSysPwd;

            // The POST body is the XML list built by getBackupServers, which leaves out the server
            // at index current.
            binput = new BufferedInputStream(conn.post(bh.getHost(),
                                                                    Long.toString(bh.getPort()),
                                                                    urlPara,
                                                                    getBackupServers(bh, bservers, current).getBytes()), 4096);
            // The response stream is parsed into a Host that carries the remote verdict.
            host = new Host(binput);

            if (host != null)
            {
                // A self-check answer with no user name means the server matched itself among the
                // others, reported as a duplicated server.
                if (host.getIsSelfCheck() && (host.getUserName() == null || "".equals(host.getUserName())))
                {
                    throw new DbsException.DuplicatedBackupServerExpt(host.getHost(), host.getPort());
                }
                else if (host.getPort() != 0 && host.getUserName() != null &&
                         !"".equals(host.getUserName()) && host.getHost() != null && !"".equals(host.getHost()))
                {
                    throw new DbsException.DuplicatedBackupUserExpt(host.getUserName(), host.getHost(), host.getPort());
                }
                else if (host.getErrMsg() != null && !"".equals(host.getErrMsg()))
                {
                    throw new DbsException.ConnectObsExpt(host.getErrMsg());
                }
            }
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
            Config.getLogger().logWwwError("[user.LoginObsr.getHost] ", ioe, SystemLog.Type.ApiUpdateConfigError, "", "");

            String err = ioe.getMessage();

            // A message containing the HTTP 500 status line becomes a server error tagged with
            // bh's "host:port"; any other I/O failure becomes a connection error.
            if (err.indexOf("HTTP/1.1 500 Internal Server Error") != -1)
            {
                throw new DbsException.InternalSeverErrorException(err, ioe, bh.getHost()+ ":" + bh.getPort());
            }
            else
            {
                throw new DbsException.ConnectObsExpt(err);
            }
        }
        finally
        {
            // Closes the response stream on success and on every exception path.
            if (binput != null)
            {
                binput.close();
            }
        }
    }

    
    /**
     * Builds a "<BackupServers>" XML list of the enabled servers except index current; for example
     * with three enabled servers and current 1, only entries 0 and 2 are written.
     */
    private String getBackupServers(BackupServerHost bh, Object[] bservers, int current)
    {
        EditServerConfigBean.BackupServerBean bb;
        StringBuffer xml = new StringBuffer("");
        
        xml.append("<BackupServers>");
        for (int i = 0; i < bservers.length; i++)
        {
            bb = (EditServerConfigBean.BackupServerBean) bservers[i];
            if (!bb.isEnabled())
            {
                continue;
            }
            
            ArrayList hostList = com.ixdaria.rdr.www.Util.getBackupServerHost(bb);
            
            if (i != current)
            {
                xml.append("<BackupServer");
                // The first host supplies credentials and address; a second host adds only its
                // protocol and port, as Protocol2 and Port2.
                xml.append(ObcRequest.getAttrib("SysUser", ((BackupServerHost)hostList.get(0)).getLoginName()));
                xml.append(ObcRequest.getAttrib("SysPwd",  ((BackupServerHost)hostList.get(0)).getPassword()));
                xml.append(ObcRequest.getAttrib("Protocol",((BackupServerHost)hostList.get(0)).getProtocol()));
                xml.append(ObcRequest.getAttrib("Host",    ((BackupServerHost)hostList.get(0)).getHost()));
                xml.append(ObcRequest.getAttrib("Port",    ((BackupServerHost)hostList.get(0)).getPort()));

                if (hostList.size() > 1)
                {
                    xml.append(ObcRequest.getAttrib("Protocol2",((BackupServerHost)hostList.get(1)).getProtocol()));
                    xml.append(ObcRequest.getAttrib("Port2",    ((BackupServerHost)hostList.get(1)).getPort()));
                }
                // Every written entry is marked enabled, since disabled servers were skipped
                // above.
                xml.append(ObcRequest.getAttrib("Status",  "enable"));
                xml.append("/>");
            }
        }
        xml.append("</BackupServers>");

        return xml.toString();
    }

    /**
     * Updates the enabled servers for Free Trial.
     */
    private void updateFreeTrialEnabledServer(JSONObject request1)
    {
        EditServerConfigBean bean       = Config.getSystemParam();
        boolean selectedServerPstatus   = false;
        long freeTrialServerID          = request1.getLong("FreeTrialServer");
        boolean enableRdr               = request1.getBoolean("EnableRdr");
        boolean areBackupServerEnabled  = false;
        long latestEnabledServerID      = -1;
        
        bean.setEnableRdr(enableRdr);
        
        Object[] ab = bean.getBackupServers();
        
        for (int i = 0, len = ab.length; i < len; i++)
        {
            EditServerConfigBean.BackupServerBean backupServerBean = (EditServerConfigBean.BackupServerBean)ab[i];
            
            // Only enables servers can be selected for Free Trial
            if(backupServerBean.isEnabled())
            {
                // Overwritten on each enabled entry, so it ends as the id of the last enabled
                // server in list order.
                latestEnabledServerID = backupServerBean.getId();
                
                // To check if selected free trial server is available
                if(backupServerBean.getId() == freeTrialServerID)
                {
                    selectedServerPstatus = true;
                }
            }
            
            // Turns true at the first enabled server and never back to false.
            areBackupServerEnabled =  backupServerBean.isEnabled() ? backupServerBean.isEnabled(): areBackupServerEnabled;
        }
        
        // Only when there are enabled servers available, Free Trial server will be set and saved permanently
        if(areBackupServerEnabled && enableRdr)
        {
            // if not available, the last enabled server id will be set as free trial server id
            if(selectedServerPstatus == false)
            {
                // For example with enabled ids 3 and 7 and a requested id 9, the Free Trial server
                // becomes 7.
                bean.setFreeTrialServer(latestEnabledServerID);
            }
            else
            {
                bean.setFreeTrialServer(freeTrialServerID);
            }
        }
    }
    
    /**
     * Logs changes to system log history.
     *
     * @param old       Old configuration settings.
     * @param new0      New configuration settings.
     */
    private void logChanges(EditServerConfigBean old, EditServerConfigBean new0)
    {
        String changesText           = "";
        ArrayList changes            = new ArrayList();
        
        EditServerConfigBean.BackupServerBean bb;
        EditServerConfigBean.BackupServerBean bbs;
        
        
        ArrayList bservers      = (ArrayList)new0.getBackupServersCol();
        ArrayList observers     = (ArrayList)old.getBackupServersCol();;
        String backupServersStr = "";
        
        Iterator iter = observers.iterator();
        while(iter.hasNext())
        {
            bb = (EditServerConfigBean.BackupServerBean) iter.next();
            backupServersStr += "[Host: " + bb.getHostname() + ", "
                             + "Login name: " + bb.getLoginName() + ", "
                             + "Password: " + StringUtil.mask(bb.getPassword()) + "]";
        }
        
        String newBackupServersStr   = "";
        iter = bservers.iterator();
        while(iter.hasNext())
        {
            bbs = (EditServerConfigBean.BackupServerBean) iter.next();
            newBackupServersStr += "[Host: " + bbs.getHostname() + ", "
                             + "Login name: " + bbs.getLoginName() + ", "
                             + "Password: " + StringUtil.mask(bbs.getPassword()) + "]";
        }
        
        // Both lists are flattened into single strings, so any change in order, host, login or
        // masked password shows as one changed value.
        ChangeLogUtil.addChange(changes, "Backup Server", backupServersStr, newBackupServersStr);

        String oldFreeTrialServer   = "";
        Object[] ab                 = old.getBackupServers();
        
        String newFreeTrialServer   = "";
        Object[] bab                = new0.getBackupServers();
        
        // A Free Trial id that matches no server leaves the host name empty; with duplicate ids
        // the last match wins.
        for (int i = 0, len = ab.length; i < len; i++)
        {
            EditServerConfigBean.BackupServerBean backupServerBean = (EditServerConfigBean.BackupServerBean)ab[i];
        
            if(backupServerBean.getId() == old.getFreeTrialServer())
            {
                oldFreeTrialServer = backupServerBean.getHostname();
            }
        }

        for (int i = 0, len = bab.length; i < len; i++)
        {
            EditServerConfigBean.BackupServerBean backupServerBean = (EditServerConfigBean.BackupServerBean)bab[i];
        
            if(backupServerBean.getId() == new0.getFreeTrialServer())
            {
                newFreeTrialServer = backupServerBean.getHostname();
            }
        }
        
        ChangeLogUtil.addChange(changes, "Free Trial Server Settings", oldFreeTrialServer, newFreeTrialServer);
        
        changesText += ChangeLogUtil.formatChanges("Server Configuration", changes);
        // Logged only when formatChanges returns text, so an update with no visible change writes
        // no entry.
        if (changesText.length() > 0)
        {
            Config.getLogger().logSystemInfo(changesText, SystemLog.Type.SystemChangeLog, "", "");
        }
    }

    @Override
    protected String getActionName()
    {
        return "UpdateServerConfig";
    }

    @Override
    protected void logError(Throwable t)
    {
        // Request failures are logged under the update error type; authentication failures below
        // use their own type.
        Config.getLogger().logWwwError(getActionName(), t, SystemLog.Type.ApiUpdateConfigError, "", "");
    }

    @Override
    protected void logAuthError(Throwable t)
    {
        Config.getLogger().logWwwError(getActionName(), t, SystemLog.Type.ApiAuthFailed, "", "");
    }

   /**
    * Log action info
    */
    @Override
    protected void logInfo(String info)
    {
        // Informational messages from the base class are logged under the successful
        // authentication type.
        Config.getLogger().logSystemInfo(info, SystemLog.Type.ApiAuthOK, "", "");
    }
}

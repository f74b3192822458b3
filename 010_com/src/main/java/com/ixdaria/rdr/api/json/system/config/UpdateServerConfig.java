/*
 * Handles a JSON API request that updates the system server configuration: it copies the current
 * system parameters, replaces the backup server list, sets the RDR and free-trial options, writes
 * the config and logs a before/after change record. Before the backup server list is replaced,
 * unless the request sets SkipDuplicateUserCheck, the first host of each enabled server is asked
 * for its OBS version and then checked for logins that clash with the other enabled servers.
 * Versions starting with "5.5" are checked by comparing user lists directly, and later versions by
 * posting an XML list of the other servers to the host's CheckDuplicatedUser.do endpoint. Any
 * clash or connection failure is thrown before Config.write runs. The update steps change the
 * object returned by Config.getSystemParam in place.
 */
package com.ixdaria.rdr.api.json.system.config;

import com.ixdaria.afc.adt.BackupFileList;
import com.ixdaria.afc.net.Connection;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ParamCodec;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.dbs.admin.ChangeLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.rdr.ObcRequest;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.rdr.core.dbs.DbsException.ConnectObsExpt;
import com.ixdaria.rdr.core.dbs.DbsException.DuplicatedBackupServerExpt;
import com.ixdaria.rdr.core.dbs.DbsException.DuplicatedBackupUserExpt;
import com.ixdaria.rdr.core.dbs.DbsException.InternalSeverErrorException;
import com.ixdaria.rdr.core.dbs.host.BackupServerHost;
import com.ixdaria.rdr.core.dbs.host.Host;
import com.ixdaria.rdr.core.dbs.user.User;
import com.ixdaria.rdr.core.dbs.user.Users;

import static com.ixdaria.obs.core.dbs.admin.SystemLog.Type.ApiAuthFailed;
import static com.ixdaria.obs.core.dbs.admin.SystemLog.Type.ApiAuthOK;
import static com.ixdaria.obs.core.dbs.admin.SystemLog.Type.ApiUpdateConfigError;
import static com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemChangeLog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * JSON API action that applies server configuration changes through updateConfig and reports
 * errors and auth results through the logging overrides at the end.
 */
public class UpdateServerConfig extends JSONApi
{
    /**
     * Returns null once the update completes; any exception from updateConfig is rethrown as is,
     * so a failed check ends the action with that exception.
     */
    @Override
    protected JSONObject doAction(JSONObject jsonReq, String login, HttpServletRequest request)
    {
        try
        {
            updateConfig(jsonReq, login, request);
        }
        catch (Exception e)
        {
            throw e;
        }
        return null;
    }

    private void updateConfig(JSONObject jsonReq, String login, HttpServletRequest request)
    {
        Util.setDefaultJSONParam(jsonReq, EditServerConfigBean.class, Config.getSystemParam());
        // The copy is taken before any update step, so logChanges can compare old settings against
        // the changed live object; comparing the live object with itself would always show no
        // difference.
        EditServerConfigBean beanOld = (EditServerConfigBean) Util.copy(Config.getSystemParam());

        // Backup Servers
        updateBackupServers(jsonReq);

        // Free Trial Enabled Server
        updateFreeTrialEnabledServer(jsonReq);

        // Reached only if both update steps finished without throwing, so a failed duplicate check
        // never writes the configuration.
        Config.write();

        // Log changes
        logChanges(beanOld, Config.getSystemParam());
    }

    private void updateBackupServers(JSONObject jsonReq)
    {
        // org.json's getBoolean throws if the key is missing or is not a boolean, so this value
        // must be present in the request by this point.
        boolean skipDuplicateUserCheck = jsonReq.getBoolean("SkipDuplicateUserCheck");
        Object[] backupServers = Util.getBeanArray(jsonReq, null, "BackupServers");
        // With no BackupServers array in the request, the stored backup server list is left as it
        // is.
        if (backupServers != null)
        {
            if (!skipDuplicateUserCheck)
            {
                validate(backupServers);
            }

            // The new list replaces the stored one wholesale, so servers left out of the request
            // are dropped from the configuration.
            ArrayList list = new ArrayList();
            for (int i = 0; i < backupServers.length; i++)
            {
                list.add((EditServerConfigBean.BackupServerBean) backupServers[i]);
            }
            Config.getSystemParam().setBackupServers(list);
        }
    }

    /**
     * Validate new backup server by duplicated user check the first "enable"
     * server of the new backup server with the other "enable" existing backup
     * servers or new backup servers respectively.
     * 
     * @param backupServers
     *            Object[]
     */
    private void validate(Object[] backupServers)
    {
        // Holds the OBS version for each enabled entry by array index; disabled entries stay null
        // and are also skipped by the second pass.
        String[] version = new String[backupServers.length];
        // First pass: the hosts of each enabled server are queried in order until one returns a
        // non-empty version. Example: hosts A and B, A returns "5.5.1", so version[i] is "5.5.1"
        // and B is never queried; if A returned "", B would be asked.
        for (int i = 0; i < backupServers.length; i++)
        {
            EditServerConfigBean.BackupServerBean bean = (EditServerConfigBean.BackupServerBean) backupServers[i];
            if (bean.isEnabled())
            {
                ArrayList backupServers1 = com.ixdaria.rdr.www.Util.getBackupServerHost(bean);
                String obsVersion = "";
                Iterator itrObs = backupServers1.iterator();
                while (itrObs.hasNext())
                {
                    BackupServerHost firstEnabledHost = (BackupServerHost) itrObs.next();

                    // Only get the first server's obs version.
                    if (obsVersion == null || "".equals(obsVersion))
                    {
                        try
                        {
                            obsVersion = com.ixdaria.rdr.www.Util.getObsVersion(firstEnabledHost.getProtocol(),
                                                                              firstEnabledHost.getHost(), firstEnabledHost.getPort(),
                                                                              firstEnabledHost.getLoginName(), firstEnabledHost.getPassword());
                            version[i] = obsVersion;
                        }
                        catch (Exception e)
                        {
                            // The first host that fails aborts the whole validation after the
                            // error is logged, so no duplicate checks run.
                            obsVersion = "";
                            Config.getLogger().logSystemError("UpdateServerConfig", e, ApiUpdateConfigError, "", "");
                            throw e;
                        }

                    }

                }

            }
        }

        // Second pass: the loop breaks after its first iteration, so only the first host of each
        // enabled server is checked, with the check chosen by version prefix; "5.5.2" goes to
        // check55DuplicatedUser and "6.0" goes to checkPost55DuplicatedUser.
        for (int i = 0; i < backupServers.length; i++)
        {
            EditServerConfigBean.BackupServerBean bean = (EditServerConfigBean.BackupServerBean) backupServers[i];
            if (bean.isEnabled())
            {
                ArrayList backupServers1 = com.ixdaria.rdr.www.Util.getBackupServerHost(bean);

                Iterator itrHost = backupServers1.iterator();
                while (itrHost.hasNext())
                {
                    BackupServerHost obsHost = (BackupServerHost) itrHost.next();

                    if (version[i].startsWith("5.5"))
                    {
                        check55DuplicatedUser(obsHost, backupServers);
                    }
                    else
                    {
                        checkPost55DuplicatedUser(obsHost, backupServers, i);
                    }
                    break;
                }
            }
        }
    }

    /**
     * To check duplicated user for OBS version 5.5
     * 
     * @param firstEnabledHost BackupServerHost
     * @param backupServers Object[]
     */
    @SneakyThrows
    private void check55DuplicatedUser(BackupServerHost firstEnabledHost, Object[] backupServers)
    {
        // Lombok's @SneakyThrows lets this method throw the checked DuplicatedBackupUserExpt
        // without declaring it. The user list of the host under check is fetched once and compared
        // with each other server in turn.
        ArrayList list = new ArrayList(Arrays.asList((Object[]) backupServers));
        Users users = com.ixdaria.rdr.www.Util
                        .getUsers(firstEnabledHost.getProtocol(), firstEnabledHost.getHost(),
                                  firstEnabledHost.getPort(),
                                  firstEnabledHost.getLoginName(), firstEnabledHost.getPassword(),
                                  true);
        // If the host under check returns no user list, the check ends without error.
        if (users == null)
        {
            return;
        }

        // usersCol is later cast to BackupFileList for its indexOf lookup, so getUsers must return
        // that type.
        Collection usersCol = users.getUsers();
        for (int i = 0; i < list.size(); i++)
        {
            EditServerConfigBean.BackupServerBean bean = (EditServerConfigBean.BackupServerBean) list.get(i);
            ArrayList backupServerHost = com.ixdaria.rdr.www.Util.getBackupServerHost(bean);
            // The entry that holds the host under check is not compared with itself.
            if (backupServerHost.contains(firstEnabledHost))
            {
                continue;
            }

            // Each other server's hosts are tried in order, skipping the host under check, until
            // one returns a user list; that list is then compared.
            Users users1 = null;
            Iterator itr = backupServerHost.iterator();
            while (itr.hasNext())
            {
                BackupServerHost host1 = (BackupServerHost) itr.next();
                if (host1.equals(firstEnabledHost))
                {
                    continue;
                }

                users1 = com.ixdaria.rdr.www.Util
                           .getUsers(host1.getProtocol(), host1.getHost(), host1.getPort(),
                                     host1.getLoginName(), host1.getPassword(), true);
                if (users1 != null)
                {
                    break;
                }
            }

            Iterator itrUser = users1.getUsers().iterator();
            while (itrUser.hasNext())
            {
                User user = (User) itrUser.next();
                String loginName = user.getLoginName();

                // Each login of the other server is looked up in the checked host's list both as
                // is and in the form given by getLoginByBackupUserKey; a match in either form
                // throws, naming the other server's hostname with port 0.
                String dupBackupUser = com.ixdaria.rdr.www.Util.getLoginByBackupUserKey(loginName);
                if (((BackupFileList) usersCol).indexOf(new User(loginName)) >= 0
                    || ((BackupFileList) usersCol).indexOf(new User(dupBackupUser)) >= 0)
                {
                    throw new DuplicatedBackupUserExpt(loginName, bean.getHostname(), 0L);
                }
            }
        }
    }

    /**
     * To check duplicated user for OBS versions other than 5.5
     * 
     * @param firstEnabledHost BackupServerHost
     * @param backupServers Object[]
     * @param serverIdx The order of backup server in the array
     */
    @SneakyThrows
    private void checkPost55DuplicatedUser(BackupServerHost firstEnabledHost, Object[] backupServers, int serverIdx)
    {
        BufferedInputStream in = null;
        // Lombok's @SneakyThrows lets the checked exceptions thrown below pass without
        // declaration. The request URL carries the host's login name and password encoded with
        // ParamCodec, and the POST body is the XML list of every other enabled server.
        Connection conn = Config.getConnectionManager().getConnection(firstEnabledHost.getProtocol());
        try
        {
            String url = "/obs/api/CheckDuplicatedUser.do?" + "SysUser" + "="
                         + ParamCodec.encode(firstEnabledHost.getLoginName()) + "&" + "SysPwd" + "="
                         + ParamCodec.encode(firstEnabledHost.getPassword());
            String xmlData = getBackupServers(firstEnabledHost, backupServers, serverIdx);

            in = new BufferedInputStream(conn.post(firstEnabledHost.getHost(),
                                                   Long.toString(firstEnabledHost.getPort()), url,
                                                   xmlData.getBytes()), 4096);

            // The response fields are checked in this order: a self-check reply with no user name
            // means the server itself is a duplicate; a non-zero port with both user name and host
            // set names a clashing user; a non-empty error message becomes ConnectObsExpt;
            // anything else passes.
            Host host = new Host(in);
            if (host != null)
            {
                //Self Check Server
                if (host.getIsSelfCheck())
                {
                    if (host.getUserName() == null || "".equals(host.getUserName()))
                    {
                        throw new DuplicatedBackupServerExpt(host.getHost(), host.getPort());
                    }
                }

                if (host.getPort() != 0
                    && host.getUserName() != null && !"".equals(host.getUserName())
                    && host.getHost() != null && !"".equals(host.getHost()))
                {

                    throw new DuplicatedBackupUserExpt(host.getUserName(), host.getHost(), host
                                                                                                .getPort());
                }

                if (host.getErrMsg() != null && !"".equals(host.getErrMsg()))
                {
                    throw new ConnectObsExpt(host.getErrMsg());
                }
            }
        }
        catch (IOException ex)
        {
            // An I/O failure is logged and converted: a message containing "HTTP/1.1 500 Internal
            // Server Error" becomes InternalSeverErrorException with a "host:port" label, and any
            // other message becomes ConnectObsExpt.
            ex.printStackTrace();
            Config.getLogger().logWwwError("[user.LoginObsr.getHost] ", ex, ApiUpdateConfigError, "", "");

            String errMsg = ex.getMessage();
            if (errMsg.indexOf("HTTP/1.1 500 Internal Server Error") != -1)
            {
                String host = firstEnabledHost.getHost() + ":" + firstEnabledHost.getPort();
                throw new InternalSeverErrorException(errMsg, ex, host);
            }
            else
            {
                throw new ConnectObsExpt(ex.getMessage());
            }
        }
        finally
        {
            // The stream is closed whether the check passed or threw; in is still null if the POST
            // itself failed.
            if (in != null)
            {
                in.close();
            }
        }
    }

    /**
     * Builds the XML body for the duplicate check: one BackupServer element for each enabled entry
     * except serverIdx, with login, password, protocol, host and port from its first host, plus
     * Protocol2 and Port2 when it has a second host. Example: three enabled servers and serverIdx
     * 1 give elements for entries 0 and 2; if no other server is enabled, the result is
     * "<BackupServers></BackupServers>".
     */
    private String getBackupServers(BackupServerHost firstEnabledHost, Object[] backupServers, int serverIdx)
    {

        String result = null;
        StringBuffer xmlData = new StringBuffer("");

        //-----------------------------------------------------------------------
        // Create Request
        //-----------------------------------------------------------------------
        xmlData.append("<BackupServers>");

        for (int i = 0; i < backupServers.length; i++)
        {
            EditServerConfigBean.BackupServerBean bean = (EditServerConfigBean.BackupServerBean) backupServers[i];

            // Is it status = enable?
            if (bean.isEnabled())
            {
                // get(0) below assumes every enabled entry has at least one host.
                ArrayList serversHosts = com.ixdaria.rdr.www.Util.getBackupServerHost(bean);

                if (i != serverIdx)
                {
                    xmlData.append("<BackupServer");

                    xmlData.append(ObcRequest.getAttrib("SysUser",
                                                        ((BackupServerHost) serversHosts.get(0))
                                                                                                .getLoginName()));
                    xmlData.append(ObcRequest.getAttrib("SysPwd", ((BackupServerHost) serversHosts
                                                                                                   .get(0))
                                                                                                           .getPassword()));
                    xmlData.append(ObcRequest.getAttrib("Protocol", ((BackupServerHost) serversHosts
                                                                                                    .get(0))
                                                                                                            .getProtocol()));
                    xmlData.append(ObcRequest.getAttrib("Host", ((BackupServerHost) serversHosts
                                                                                                .get(0)).getHost()));
                    xmlData.append(ObcRequest.getAttrib("Port", ((BackupServerHost) serversHosts
                                                                                                .get(0)).getPort()));

                    if (serversHosts.size() > 1)
                    {
                        xmlData.append(ObcRequest.getAttrib("Protocol2", ((BackupServerHost) serversHosts
                                                                                                      .get(1)).getProtocol()));
                        xmlData.append(ObcRequest.getAttrib("Port2", ((BackupServerHost) serversHosts
                                                                                                     .get(1)).getPort()));
                    }

                    xmlData.append(ObcRequest.getAttrib("Status", "enable"));
                    xmlData.append("/>");
                }
            }
        }
        xmlData.append("</BackupServers>");
        result = xmlData.toString();
        return result;
    }

    /**
     * EnableRdr is always stored, and both it and FreeTrialServer must be present because
     * getBoolean and getLong throw on a missing key. The list walked here is the one
     * updateBackupServers may just have replaced.
     */
    private void updateFreeTrialEnabledServer(JSONObject jsonReq)
    {
        EditServerConfigBean updatedBean = Config.getSystemParam();
        long max = -1;
        boolean hasEnabled = false;
        boolean notFound = true;
        long freeTrialEnabledServer = jsonReq.getLong("FreeTrialServer");
        boolean enableRdr = jsonReq.getBoolean("EnableRdr");

        updatedBean.setEnableRdr(enableRdr);

        Iterator itr = updatedBean.getBackupServers().iterator();
        while (itr.hasNext())
        {
            EditServerConfigBean.BackupServerBean bean = (EditServerConfigBean.BackupServerBean) itr.next();
            if (bean.isEnabled())
            {
                // max ends as the id of the last enabled entry in list order, not the numerically
                // largest one. Example: enabled ids 3 then 1 with FreeTrialServer 7 gives max 1,
                // so the free trial server becomes 1; a request for 3 keeps 3.
                max = bean.getId();
                if (bean.getId() == freeTrialEnabledServer)
                {
                    notFound = false;
                }
            }
            hasEnabled = (bean.isEnabled() ? true : hasEnabled);
        }

        // With no enabled server or with RDR off, the stored free trial server is not touched.
        if (hasEnabled && enableRdr)
        {
            if (!notFound)
            {
                updatedBean.setFreeTrialServer(freeTrialEnabledServer);
            }
            else
            {
                updatedBean.setFreeTrialServer(max);
            }
        }
    }

    /**
     * Builds labels from the old and new settings and logs them as one change record under "Server
     * Configuration"; passwords appear only through StringUtil.mask.
     */
    private void logChanges(EditServerConfigBean beanOld, EditServerConfigBean beanNew)
    {
        StringBuffer changeLogText = new StringBuffer("");
        ArrayList changeList = new ArrayList();

        //Backup Server
        ArrayList backupServersNew = beanNew.getBackupServers();
        ArrayList backupServersOld = beanOld.getBackupServers();
        String bucpServersOldLabel = "";

        Iterator it = backupServersOld.iterator();
        while (it.hasNext())
        {
            EditServerConfigBean.BackupServerBean bean = (EditServerConfigBean.BackupServerBean) it.next();
            bucpServersOldLabel += "[" + "Host: " + bean.getHostname() + ", Login name: "
                                   + bean.getLoginName() + ", Password: "
                                   + StringUtil.mask(bean.getPassword()) + "]";
        }

        String bucpServersNewLabel = "";
        it = backupServersNew.iterator();
        while (it.hasNext())
        {
            EditServerConfigBean.BackupServerBean bean = (EditServerConfigBean.BackupServerBean) it.next();
            bucpServersNewLabel += "[" + "Host: " + bean.getHostname() + ", Login name: "
                                   + bean.getLoginName() + ", Password: "
                                   + StringUtil.mask(bean.getPassword()) + "]";
        }

        ChangeLog.addChange(changeList, "Backup Server", bucpServersOldLabel, bucpServersNewLabel);

        // Each free trial label is the hostname of the entry whose id equals that bean's free
        // trial server, and stays empty when no entry matches.
        String fertionalServerNewLabel = "";
        String fertionalServerOldLabel = "";
        it = backupServersOld.iterator();
        while (it.hasNext())
        {
            EditServerConfigBean.BackupServerBean bean = (EditServerConfigBean.BackupServerBean) it.next();
            if (bean.getId() == beanOld.getFreeTrialServer())
            {
                fertionalServerOldLabel = bean.getHostname();
            }
        }

        it = backupServersNew.iterator();
        while (it.hasNext())
        {
            EditServerConfigBean.BackupServerBean bean = (EditServerConfigBean.BackupServerBean) it.next();
            if (bean.getId() == beanNew.getFreeTrialServer())
            {
                fertionalServerNewLabel = bean.getHostname();
            }
        }

        ChangeLog.addChange(changeList, "Free Trial Server Settings", fertionalServerOldLabel, fertionalServerNewLabel);

        changeLogText.append(ChangeLog.build("Server Configuration", changeList));

        // Only a non-empty build result is written to the system log.
        if (changeLogText.length() > 0)
        {
            Config.getLogger().logSystemInfo(changeLogText.toString(), SystemChangeLog, "", "");
        }
    }

    @Override
    protected String getActionName()
    {
        // Used by logError and logAuthError as the source name of their log entries.
        return "UpdateServerConfig";
    }

    @Override
    protected void logError(Throwable e)
    {
        // Errors during the action are logged with the ApiUpdateConfigError type.
        Config.getLogger().logWwwError(getActionName(), e, ApiUpdateConfigError, "", "");
    }

    @Override
    protected void logAuthError(Throwable e)
    {
        // Authentication failures are logged with the ApiAuthFailed type.
        Config.getLogger().logWwwError(getActionName(), e, ApiAuthFailed, "", "");
    }

    @Override
    protected void logInfo(String msg)
    {
        // Informational messages are logged with the ApiAuthOK type.
        Config.getLogger().logSystemInfo(msg, ApiAuthOK, "", "");
    }
}

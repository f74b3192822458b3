/*
 * Answers a plain-text API call asking whether a login name exists on any enabled backup server,
 * replying <VALID/>, <INVALID/> or <err>message</err>. execute checks the system password,
 * resolves the incoming key to a login name, and passes it to getHost. getHost walks every host of
 * every enabled server bean and returns the first one that knows the user. A request with a
 * Hostname, or a host whose version starts with 5.5 or 6.3, is checked through that host's
 * GetUser.do endpoint; any other host is checked by fetching its full user list. Both outcomes are
 * recorded in the redirection status cache and the system log.
 */
package com.ixdaria.rdr.api;

import com.ixdaria.afc.adt.BackupFileList;
import com.ixdaria.afc.net.HttpConnection;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.dbs.host.BackupServerHost;
import com.ixdaria.rdr.core.dbs.user.User;
import com.ixdaria.rdr.core.dbs.user.Users;
import com.ixdaria.rdr.core.job.RedirectionStatusCache;
import com.ixdaria.rdr.www.Util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CheckNewUser
        extends ApiStrutsAction {
    @Override
    @SneakyThrows
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        response.setContentType("text/plain");

        String loginName = request.getParameter("LoginName");
        String hostname = "";
        String protocol = request.getRemoteHost();
        int port = request.getRemotePort();

        Writer writer = null;
        try {
            writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");

            // Runs before any lookup, so if it throws, control jumps to the catch block and no
            // backup server is contacted.
            Util.checkSysPwd(request);

            // Replaces the raw LoginName parameter with the login resolved from it. The resolved
            // value is what getHost searches for and what the logs and status cache record.
            loginName = Util.getLoginByBackupUserKey(loginName);

            // A missing Hostname becomes the empty string, which getHost treats as no hostname, so
            // the lookup is chosen by server version instead.
            hostname = request.getParameter("Hostname") == null ? "" : request.getParameter("Hostname");
            BackupServerHost host = getHost(request, loginName, protocol, port, hostname);

            // The cache entry is written whether or not the user was found; a miss is recorded
            // with "Invalid" as the host.
            Config.getRedirectionStatusCache().log(loginName, hostname, true, request.getRemoteAddr(), (host == null) ? "Invalid" :
                    host.getHost(), RedirectionStatusCache.Type.CHECK_NEW_USER.getName());

            if (host == null) {
                writer.write("<INVALID/>");

                String msg = MessageFormat.format("[api.CheckNewUser] Login name = ''{0}'' does not exist. IP = ''{1}''.", loginName, request.getRemoteAddr());

                Config.getLogger().logSystemInfo(msg, SystemLog.Type.ApiCheckNewUserInfo, "", "");
            }
            else {

                writer.write("<VALID/>");

                String msg = MessageFormat.format("[api.CheckNewUser] Login name = ''{0}'' exists in ''{1}:{2}''. IP = ''{3}''.", loginName, host.getHost(), Long.toString(host.getPort()), request.getRemoteAddr());

                Config.getLogger().logSystemInfo(msg, SystemLog.Type.ApiCheckNewUserInfo, "", "");
            }
        }
        catch (Exception e) {
            // Gives the caller the exception message inside <err> even on failure, and logs the
            // same message together with the login name and remote address.
            writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
            String msg = MessageFormat.format("[api][CheckNewUser] Login name = ''{0}''. IP= ''{1}''. Error= ''{2}''.", loginName, request.getRemoteAddr(), e.getMessage());
            Config.getLogger().logWwwError("[api.CheckNewUser.execute] ", new Exception(msg), SystemLog.Type.ApiCheckNewUserError, "", "");
            e.printStackTrace();
        }
        finally {
            if (writer != null) {
                writer.close();
            }
        }
        return null;
    }

    /**
     * Returns the first host, in configured order, whose lookup finds the login name, or null when
     * none does. Disabled beans are skipped without being contacted. Every examined host is asked
     * for its version before the lookup, even when a non-empty hostname makes the version
     * irrelevant.
     */
    private BackupServerHost getHost(HttpServletRequest request, String loginName, String protocol, int port, String hostname)
            throws IOException {
        for (EditServerConfigBean.BackupServerBean bean : Config.getSystemParam().getBackupServers()) {
            if (!bean.isEnabled()) {
                continue;
            }

            for (BackupServerHost host : Util.getBackupServerHost(bean)) {
                BackupServerHost backupHost = null;
                String version = Util.getObsVersion(host.getProtocol(), host.getHost(), host.getPort(), host.getLoginName(), bean.getPassword());

                // A non-empty hostname forces the GetUser.do lookup whatever the version. With no
                // hostname, "6.3.1" also takes that path through startsWith, while "7.0" uses the
                // full user list.
                if ((hostname != null) && (!"".equals(hostname))) {
                    backupHost = getPre65HostByLoginName(host, loginName, hostname);
                }
                else if ((version.startsWith("5.5")) || (version.startsWith("6.3"))) {
                    backupHost = getPre65HostByLoginName(host, loginName, "");
                }
                else {
                    backupHost = getPost65HostByLoginName(host, loginName);
                }

                if (backupHost != null) {
                    return backupHost;
                }
            }
        }

        return null;
    }

    /**
     * Posts the login name, the host's system credentials and the hostname to the host's
     * GetUser.do endpoint and parses the reply as a User. Returns the host only when the parsed
     * login name equals the requested one exactly. Any Exception or other Throwable is logged and
     * becomes null, so getHost moves on to the next host.
     */
    private BackupServerHost getPre65HostByLoginName(BackupServerHost host, String loginName, String hostname)
            throws IOException {
        HttpConnection connection = Config.getConnectionManager().getConnection(host.getProtocol());

        BufferedInputStream in = null;
        InputStream is = null;
        HashMap params = new HashMap<String, String>(3);
        params.put("LoginName", loginName);
        params.put("SysUser", host.getLoginName());
        params.put("SysPwd", host.getPassword());
        params.put("Hostname", hostname);

        try {
            // The URL is built from the host's own protocol, host name and port followed by the
            // fixed /obs/api/GetUser.do path.
            String url = host.getProtocol() + "://" + host.getHost() + ":" + Long.toString(host.getPort()) + "/obs/api/GetUser.do";
            is = connection.sendRequest(url, params);
            in = new BufferedInputStream(is, 4096);

            User user = new User(in);
            if ((user == null) || (!loginName.equals(user.getLoginName()))) {
                return null;
            }
            else {
                return host;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            Config.getLogger().logWwwError("[api.CheckNewUser.getHost] ", e, SystemLog.Type.ApiCheckNewUserError, "", "");
            return null;
        }
        catch (Throwable e) {
            e.printStackTrace();
            Config.getLogger().logWwwError("[api.CheckNewUser.getHost] ", e, SystemLog.Type.ApiCheckNewUserError, "", "");
            return null;
        }
        finally {
            // Closing the buffered stream also closes the response stream it wraps.
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * Fetches the host's whole user list and looks for the login name. The probe User is built
     * from the name alone, so a match depends on how User equality works inside indexOf. Returns
     * null when the list can't be obtained or the name is absent.
     */
    private BackupServerHost getPost65HostByLoginName(BackupServerHost host, String loginName) {
        Users users = Util.getUsers(host.getProtocol(), host.getHost(), host.getPort(), host.getLoginName(), host.getPassword(), false);
        if (users == null) {
            return null;
        }

        int index = ((BackupFileList) users.getUsers()).indexOf(new User(loginName));
        if (index >= 0) {
            return host;
        }

        return null;
    }
}

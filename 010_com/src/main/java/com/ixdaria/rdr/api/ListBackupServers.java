/*
 * Serves an API call that lists configured backup servers, with their system login, password and
 * first connection address, as an XML-like element in plain text. After the system password check,
 * the optional ListMode (ALL, ENABLE or DISABLE, in any case) filters servers by enabled state.
 * The optional ExcludeHost URL drops the server it names. Both parameters are validated before any
 * output is built, successful calls are recorded in the redirection status cache, and failures are
 * written back as <err>message</err>.
 */
package com.ixdaria.rdr.api;

import com.ixdaria.cbs.LogFlags;
import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean;
import com.ixdaria.rdr.ObcRequest;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.dbs.host.BackupServerHost;
import com.ixdaria.rdr.core.job.RedirectionStatusCache;
import com.ixdaria.rdr.www.Util;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListBackupServers
        extends ApiStrutsAction {
    @SneakyThrows
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        response.setContentType("text/plain");

        Writer w = null;
        try {
            w = new OutputStreamWriter(response.getOutputStream(), "UTF8");

            listBackupServers(request, w);

            if (LogFlags.traceEnabled) Config.getLogger().logSystemInfo("[ListBackupServers] Before add redirection status", SystemLog.Type.SystemInfo, "", "");
            // Records the SysUser parameter as the login for this call. The entry is written only
            // after listing succeeds.
            Config.getRedirectionStatusCache().log(request.getParameter("SysUser"), "", true, request.getRemoteAddr(), "", RedirectionStatusCache.Type.LIST_BACKUP_SERVERS.getName());
        }
        catch (Exception e) {
            Config.getLogger().logWwwError(e, SystemLog.Type.ApiListBackupServersError, "", "");
            String errMsg = MessageFormat.format("<err>{0}</err>", e.getMessage());
            if (w != null) w.write(errMsg);
        }
        finally {
            if (w != null) w.close();
        }

        return null;
    }

    private void listBackupServers(HttpServletRequest request, Writer writer)
            throws Exception {
        Util.checkSysPwd(request);

        String listMode = request.getParameter("ListMode");
        String excludeHost = request.getParameter("ExcludeHost");

        // Validation runs first, so a malformed ExcludeHost never reaches the substring parsing in
        // writeBackupServers.
        parameterValidation(listMode, excludeHost);

        writeBackupServers(request, writer, listMode, excludeHost);
    }

    @SneakyThrows
    private void writeBackupServers(HttpServletRequest request, Writer writer, String listMode, String excludeHost) {
        String protocol = "";
        String hostName = "";
        String port = "";
        if (excludeHost != null) {

            protocol = excludeHost.substring(0, excludeHost.indexOf(":"));
            hostName = excludeHost.substring(excludeHost.indexOf("//") + 2, excludeHost.lastIndexOf(":"));
            port = excludeHost.substring(excludeHost.lastIndexOf(":") + 1);

            if (LogFlags.debugEnabled) {
                Config.getLogger().logSystemInfo("[Debug:ListBackupServers] Exclude host protocol = " + protocol + ", host name = " + hostName + ", port = " + port, SystemLog.Type.ApiListBackupServersInfo, "", "");
            }
        }

        StringBuffer b = new StringBuffer("");

        b.append("<BackupServers>");
        Iterator it = Config.getSystemParam().getBackupServers().iterator();
        while (it.hasNext()) {
            EditServerConfigBean.BackupServerBean bean = (EditServerConfigBean.BackupServerBean) it.next();

            // A null ListMode, like ALL, keeps every server.
            if (listMode != null) {
                if (("ENABLE".equalsIgnoreCase(listMode)) && (!bean.isEnabled())) continue;
                if (("DISABLE".equalsIgnoreCase(listMode)) && (bean.isEnabled())) continue;
            }
            if (excludeHost != null) {
                // A server is skipped only if its hostname equals the parsed name exactly and the
                // port matches for a protocol the server has enabled. The protocol matches
                // "http" or "https" in any case.
                if ((bean.getHostname().equals(hostName)) && (((bean.isSslEnabled()) && ("https".equalsIgnoreCase(protocol)) && (bean.getSslPort() == Long.parseLong(port))) || ((bean.isHttpEnabled()) && ("http".equalsIgnoreCase(protocol)) && (bean.getHttpPort() == Long.parseLong(port))))) {
                    continue;
                }

            }

            b.append("<BackupServer");
            b.append(ObcRequest.getAttrib("SysUser", bean.getLoginName()));
            b.append(ObcRequest.getAttrib("SysPwd", bean.getPassword()));

            // Only the first host derived from the bean is reported. A null entry is replaced by
            // an empty host so that the attributes are still written.
            BackupServerHost host = (BackupServerHost) Util.getBackupServerHost(bean).get(0);
            if (host == null) {
                host = new BackupServerHost();
            }
            b.append(ObcRequest.getAttrib("Protocol", host.getProtocol()));
            b.append(ObcRequest.getAttrib("Host", host.getHost()));
            b.append(ObcRequest.getAttrib("Port", host.getPort()));
            b.append(ObcRequest.getAttrib("Status", bean.isEnabled() ? "enable" : "disable"));

            b.append("/>");
        }
        b.append("</BackupServers>");
        writer.write(b.toString());
    }

    private void parameterValidation(String listMode, String excludeHost)
            throws Exception {
        Pattern urlPattern = null;
        Matcher urlMatcher = null;
        if ("".equals(listMode)) {
            throw new Exception("[Error] Parameter ListMode is empty!");
        }
        if ("".equals(excludeHost)) {
            throw new Exception("[Error] Parameter ExcludeHost is empty!");
        }

        if ((listMode != null) && (!("ALL".equalsIgnoreCase(listMode))) && (!("ENABLE".equalsIgnoreCase(listMode))) && (!("DISABLE".equalsIgnoreCase(listMode)))) {
            throw new Exception("[Error] Invalid parameter ListMode!");
        }

        if (excludeHost != null) {
            urlPattern = Pattern.compile("(^[Hh][Tt][Tt][Pp][sS]?://[\\d\\w\\s.-]*:[0-9]+$)");
            urlMatcher = urlPattern.matcher(excludeHost);
            if (!urlMatcher.find())
                throw new Exception("[Error] Invalid parameter ExcludeHost!");
        }
    }
}

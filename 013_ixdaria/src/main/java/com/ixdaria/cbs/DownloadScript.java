/*
 * Serves a generated shell script, DeployAVM.sh, for the user currently being edited in the
 * session. doPost reads EditUserBean from the session and loads that user. It fills a DeployConfig
 * with the request's scheme, host and port and the user's hashed-password credentials. It then
 * writes the script through DeployScriptWriter with an image link chosen by getPavmDownloadLink
 * for the user's owner admin.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AdminManager;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.obs.core.CoreServer;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.bset.pve.DeployScriptWriter;
import com.ixdaria.obx.core.bset.pve.config.field.CredentialsField$Type;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

public class DownloadScript extends HttpServlet implements com.ixdaria.afc.acp.ws.IConstant
{
    /**
     * Read once when the class loads, so later changes to the property are not seen.
     */
    private static final String pavmDownloadLink = System.getProperty("download.pavm.Link");

    /**
     * Lookup order: the per-admin property "download.pavm.Deployment.Link.<admin ID>", then the
     * class-wide property, then a built-in default; empty values count as missing.
     */
    private String getPavmDownloadLink(Admin admin)
    {
        String downloadLink = System.getProperty("download.pavm.Deployment.Link." + admin.getID());

        if (downloadLink == null || "".equals(downloadLink))
        {
            downloadLink = pavmDownloadLink;
        }

        if (downloadLink == null || "".equals(downloadLink))
        {
            downloadLink = "https://download.example/v10/" + "10.1.2.0".replaceAll("\\.", "") + "/pveavm.qcow2";
        }

        return downloadLink;
    }

    public void doGet(HttpServletRequest req, HttpServletResponse res)
    {
        doPost(req, res);
    }

    public void doPost(HttpServletRequest req, HttpServletResponse res)
    {
        com.ixdaria.afc.io.WrappedOutputStream ps = null;
        try
        {
            EditUserBean bean = (EditUserBean) req.getSession().getAttribute("EditUserBean");
            if (bean == null)
            {
                // Thrown before the output stream exists, so the catch writes no error response,
                // only a stack trace.
                throw new Exception();
            }

            User user = CoreServer.getUserManager().getUser(bean.getName());
            if (user == null)
            {
                throw new Exception();
            }

            ps = new com.ixdaria.afc.io.WrappedOutputStream(res.getOutputStream());

            res.setContentType("application/octet-stream");
            res.setHeader("Content-Disposition", "attachment; filename=\"" + "DeployAVM.sh" + "\"");

            com.ixdaria.obx.core.bset.pve.config.DeployConfig pavmConfig = new com.ixdaria.obx.core.bset.pve.config.DeployConfig();

            DownloadFile$Protocol protocol = DownloadFile$Protocol.getProtocol(req.getScheme());
            String protocolName = protocol.getName();
            Util.getRemoteAddr(req, true);
            String serverName = req.getServerName();
            int serverPort = req.getServerPort();

            // HTTPS is enabled only when the protocol name equals "https", ignoring case.
            pavmConfig.connection.useHttps.setValue("https".equalsIgnoreCase(protocolName));
            pavmConfig.connection.host.setValue(serverName);
            pavmConfig.connection.port.setValue(serverPort);
            pavmConfig.connection.credentials.setCredentials(user.getName(), user.getPassword(), System.currentTimeMillis(), CredentialsField$Type.Hash_Pwd);

            String pavmDownloadLink = getPavmDownloadLink(AdminManager.getAdmin(user.getOwner()));

            DeployScriptWriter.write(ps, pavmDownloadLink, "BackupAssistant", pavmConfig, WebConstants.PRODUCT_VERSION);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // An error status is sent only if the stream was opened and nothing has been committed
            // yet.
            if (ps != null && !res.isCommitted())
            {
                try
                {
                    res.reset();
                    res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                }
                catch (Exception ignored)
                {
                }
            }
        }
        finally
        {
            if (ps != null) ps.close();
        }
    }
}

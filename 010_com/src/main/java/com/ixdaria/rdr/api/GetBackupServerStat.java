/*
 * Serves an API call that reports license quota figures and the connection settings of every
 * configured backup server as one XML-like element in plain text. execute first passes the request
 * through ImcRequestHandler.decodeRequest, so an encrypted call must pass its sequence and
 * password checks before anything is reported. It then builds the reply and logs the call in the
 * redirection status cache.
 */
package com.ixdaria.rdr.api;

import com.ixdaria.cbs.rdr.config.system.EditServerConfigBean;
import com.ixdaria.rdr.ObcRequest;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.init.LicenseParam;
import com.ixdaria.rdr.core.job.RedirectionStatusCache;
import com.ixdaria.rdr.core.lic.License;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetBackupServerStat
        extends ApiStrutsAction {
    @SneakyThrows
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        response.setContentType("text/plain");

        Writer writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
        try {
            // The returned request is not used; the call matters only for its checks. For imc=Y
            // requests these throw on a wrong sequence number or password, which skips the report
            // and produces the error reply.
            ImcRequestHandler.decodeRequest(request);

            getOBSStat(writer, response);

            Config.getRedirectionStatusCache().log("", "", true, request.getRemoteAddr(), "", RedirectionStatusCache.Type.GET_BACKUP_SERVER_STAT.getName());
        }
        catch (Exception e) {
            Config.getLogger().logWwwError(e, SystemLog.Type.ApiGetBackupServerStatError, "", "");
            // errorCode (0) is written as a raw byte ahead of the <err> text, mirroring
            // successCode on the success path.
            response.getOutputStream().write(ImcRequestHandler.errorCode);
            writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
        }
        finally {
            writer.close();
        }

        return null;
    }

    @SneakyThrows
    private void getOBSStat(Writer writer, HttpServletResponse response) {
        StringBuffer b = new StringBuffer("");

        b.append("<BackupServers");
        LicenseParam licParam = Config.getLicenseParam();
        // Quota attributes are best effort. If reading the license or a quota throws, the
        // exception is swallowed and any attribute not yet appended is left off the BackupServers
        // element.
        try {
            License license = null;
            // A license that has already been parsed is preferred; a new instance is requested
            // from the license parameters only when none exists.
            if (licParam.getParsedLicense() != null) {
                license = licParam.getParsedLicense();
            }
            else {
                license = licParam.getLicenseInstance();
            }
            b.append(ObcRequest.getAttrib("UserQuota", license.getUserQuota()));
            b.append(ObcRequest.getAttrib("UserAvail", licParam.getUserQuota()));
        }
        catch (Exception e) {
        }
        b.append(">");
        // Every configured server is listed, enabled or not; the Status attribute tells them
        // apart.
        for (EditServerConfigBean.BackupServerBean bean : Config.getSystemParam().getBackupServers()) {
            b.append("<BackupServer");
            b.append(ObcRequest.getAttrib("Host", bean.getHostname()));
            b.append(ObcRequest.getAttrib("SSL_ENABLED", bean.isSslEnabled()));
            b.append(ObcRequest.getAttrib("SSL_PORT", bean.getSslPort()));
            b.append(ObcRequest.getAttrib("HTTP_ENABLED", bean.isHttpEnabled()));
            b.append(ObcRequest.getAttrib("HTTP_PORT", bean.getHttpPort()));
            b.append(ObcRequest.getAttrib("Status", bean.isEnabled() ? "enable" : "disable"));
            b.append("/>");
        }

        b.append("</BackupServers>");

        // The status byte goes straight to the output stream while the writer still buffers its
        // text, so the client receives the byte before the XML once the writer is closed.
        response.getOutputStream().write(ImcRequestHandler.successCode);
        writer.write(b.toString());
    }
}

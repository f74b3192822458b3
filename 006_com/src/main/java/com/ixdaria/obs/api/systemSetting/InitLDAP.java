/*
 * Passes an LDAP setup request on to the JSON API. initLDAP copies SysUser, SysPwd, Enabled,
 * DomainName and PDC from the request into a JSONObject. It sends the object through
 * Util.getJSONResponse to /api/json/InitLDAP.do and throws when the returned Status is Error.
 * execute answers <OK/> only after initLDAP returns normally; otherwise it answers with an <err>
 * element holding the exception message.
 */
package com.ixdaria.obs.api.systemSetting;

import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class InitLDAP extends ApiStructsAction {

    @SneakyThrows
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest
                                         request, HttpServletResponse response) {
        response.setContentType("text/plain");
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");

            this.initLDAP(request, response);
            writer.write("<OK/>");

        } catch (Exception e) {
            writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
        } finally {
            if (writer != null) {
                writer.close();
            }
        }

        return null;
    }

    @SneakyThrows
    public void initLDAP(HttpServletRequest request, HttpServletResponse response) {

        JSONObject cmd = new JSONObject();
        cmd.put("SysUser", request.getParameter("SysUser"));
        cmd.put("SysPwd", request.getParameter("SysPwd"));
        String enabled = request.getParameter("Enabled");
        // Enabled is required; a missing or empty value throws here, before the JSON call, and its
        // message comes back in <err>.
        if (enabled == null || "".equals(enabled))
            throw new BackupSetException("[Error] Parameter Enabled is null/empty!");

        // Only the exact string Y maps to true; y, yes or N all give false.
        cmd.put("Enabled", "Y".equals(enabled));
        cmd.put("DomainName", request.getParameter("DomainName"));
        cmd.put("PDC", request.getParameter("PDC"));

        JSONObject cmdRtn = Util.getJSONResponse(ContextListener.getServletContext(), request,
                response, cmd, "/api/json/InitLDAP.do");

        // Any Status other than Error counts as success; if Status is absent, getString throws a
        // JSONException, which also ends in <err>.
        if (cmdRtn.getString("Status").equals("Error")) {
            throw new Exception(cmdRtn.getString("Message"));
        }
    }
}

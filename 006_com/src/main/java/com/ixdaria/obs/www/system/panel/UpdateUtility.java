/*
 * Handles a system-panel utility update by sending the posted form to the JSON endpoint
 * /api/json/UpdateUtility.do from inside the web tier. Control starts with a session login check.
 * It then builds a JSON request from the form and the stored LoginContext, calls
 * CbsServer.prepareUpdate, and calls the endpoint, whose Status picks the "success" or "failure"
 * forward. Any exception is written to the system log and also yields "failure". updateSysUser
 * swaps the session's "system" LoginContext for one built from an EditServerConfigForm.
 */
package com.ixdaria.obs.www.system.panel;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;
import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateUtility extends StrutsAction
{
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    {

        FormFile.class.getName();
        HttpSession session = request.getSession();

        // Without a "system" login in the session the user is sent back to the system logon page
        // before the form is read.
        if (session.getAttribute("system") == null)
        {
            return this.getActionForward(mapping, "system-logon", request, response);
        }
        EditUtilityForm editForm = (EditUtilityForm) form;
        LoginContext context = (LoginContext) session.getAttribute("system");
        String modifyBy = "";
        // modifyBy stays empty only when both the user name and the encoded password match the
        // configured system user; any other login is named in error logs.
        if (!context.getUserName().equals(ServerContext.getServerConfig().getSystemUser()) ||
            !StringUtil.encodePassword(context.getPassword()).equals(ServerContext.getServerConfig().getSystemPwd()))
        {
            modifyBy = context.getUserName();
        }
        try
        {
            JSONObject json = Util.getJSONReqParam(editForm, context);
            // JSONObject.put replaces anything the request builder stored under ArchivalDates, so
            // this request always sends an empty list.
            json.put("ArchivalDates", new JSONArray());
            Util.setPrivileges(json, session);

            // This is called before the endpoint call, so it runs even when the endpoint then
            // reports Error.
            CbsServer.prepareUpdate();

            JSONObject result = Util.getJSONResponse(ContextListener.getServletContext(),
                                                     request,
                                                     response,
                                                     json,
                                                     "/api/json/UpdateUtility.do");
            // getString throws when Status is absent; the catch below then logs the exception and
            // also returns "failure".
            if (result.getString("Status").equals("Error"))
            {
                return this.getActionForward(mapping, "failure", request, response);
            }

        }
        catch (Exception e)
        {
            ServerContext.getSystemLog().logError(e, "", modifyBy, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.GUIConfigError);
            return this.getActionForward(mapping, "failure", request, response);
        }
        return this.getActionForward(mapping, "success", request, response);
    }

    private void updateSysUser(EditServerConfigForm form, HttpSession session)
    {
        String userName = form.getLoginName();
        String password = form.getPassword();
        LoginContext lc = new LoginContext(userName, password);
        // The old context is removed before the new one is stored under the same "system" key.
        session.removeAttribute("system");
        session.setAttribute("system", lc);
    }
}

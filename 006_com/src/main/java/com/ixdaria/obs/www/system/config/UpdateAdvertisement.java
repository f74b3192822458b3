/*
 * Saves an advertisement from a logged-on system session, creating it when the form id is empty
 * and updating it otherwise. Both paths build a JSON request from the form and the session
 * privileges and send it to an internal JSON API path. An "Error" status in the reply is thrown as
 * an exception carrying the reply's Message, which execute logs before forwarding to failure. On
 * success, execute writes an audit entry naming the advertisement and forwards to success.
 */
package com.ixdaria.obs.www.system.config;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class UpdateAdvertisement extends StrutsAction
{
    public ActionForward execute(
            ActionMapping actionMapping,
            ActionForm actionForm,
            HttpServletRequest req,
            HttpServletResponse res)
    {
        ActionForward forward;
        HttpSession s = req.getSession();
        if (s.getAttribute("system") == null)
        {
            return getActionForward(actionMapping, "system-logon", req, res);		// no privilege
        }

        EditAdvertisementForm gForm = (EditAdvertisementForm)actionForm;
        LoginContext lc = (LoginContext)s.getAttribute("system");
        String userName = "";
        // userName stays empty for the configured system user whose encoded password matches; any
        // other login name is recorded as the actor in audit and error entries.
        if (!lc.getUserName().equals(ServerContext.getServerConfigForm().getSystemUser()) || !StringUtil.encodePassword(lc.getPassword()).equals(ServerContext.getServerConfigForm().getSystemPwd()))
        {
            userName = lc.getUserName();
        }
        // The form is stored before the try block, so it stays in the session even when the save
        // fails.
        s.setAttribute("menuform", gForm);                      // put form in session
        try
        {
            // Only an exact empty id takes the add path; a null id goes to update because
            // "".equals(null) is false. The audit entry is written only after the call returns, so
            // a failed save leaves an error entry and no audit entry.
            if ("".equals(gForm.getId()))
            {
                // Add
                addAdvertisement(gForm, lc, req, res);
                // System Audit Log
                ServerContext.getSystemLog().logAudit(userName, "[Advertisements] Created advertisement \"" + gForm.getName() +"\"");
            }
            else
            {
                // Update
                updateAdvertisement(gForm, lc, req, res);
                // System Audit Log
                ServerContext.getSystemLog().logAudit(userName, "[Edit an advertisement] Updated advertisement \"" + gForm.getName() + "\"");
                // Only updates set refreshParent; adds set closeForm inside addAdvertisement
                // instead.
                gForm.setRefreshParent(true);
            }

            forward =  getActionForward(actionMapping, "success", req, res);
        }
        catch (Exception e)
        {
            ServerContext.getSystemLog().logError(e, "", userName, SystemLog.Type.GUIConfigError);
            forward = getActionForward(actionMapping, "failure", req, res);
        }

        return forward;
    }

    private void addAdvertisement(EditAdvertisementForm gForm, LoginContext lc, HttpServletRequest req, HttpServletResponse res)
    throws Exception
    {
        // Prepare JSON object
        JSONObject jRequest = Util.getJSONReqParam(gForm, lc);
        // Copy the privileges from HttpSession to JSONObject
        Util.setPrivileges(jRequest, req.getSession());

        // get response
        JSONObject jResponse = Util.getJSONResponse(ContextListener.getServletContext(), req, res, jRequest, "/api/json/AddAdvertisement.do");
        // Any status other than "Error" counts as success. With org.json, a reply lacking "Status"
        // makes getString throw, which also ends in the failure forward.
        if (jResponse.getString("Status").equals("Error"))
        {
            // Error occur, throw Exception with error message
            throw new Exception(jResponse.getString("Message"));
        }
        // Successful
        gForm.setCloseForm(true);
    }

    private void updateAdvertisement(EditAdvertisementForm gForm, LoginContext lc, HttpServletRequest req, HttpServletResponse res)
    throws Exception
    {
        // Prepare JSON object
        JSONObject jRequest = Util.getJSONReqParam(gForm, lc);
        // Copy the privileges from HttpSession to JSONObject
        Util.setPrivileges(jRequest, req.getSession());

        // get response
        JSONObject jResponse = Util.getJSONResponse(ContextListener.getServletContext(), req, res, jRequest, "/api/json/UpdateAdvertisement.do");
        // Same check as in addAdvertisement, but on success the form's flags are left for execute
        // to set.
        if (jResponse.getString("Status").equals("Error"))
        {
            // Error occur, throw Exception with error message
            throw new Exception(jResponse.getString("Message"));
        }
        // Successful
    }
}

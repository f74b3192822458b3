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

/**
 * UpdateJob is action call handler to execute update operation of a job set up
 * or a job execution.
 */
public class UpdateJob extends StrutsAction
{
	/**
	 * Generate the JSON request for the job update and send it to the JSON API.
	 *
	 * @param	actionMapping	Action Mapping object from Struts Framework
	 * @param	actionForm	form data captured
	 * @param	req servlet request object
	 * @param	res servlet response object
	 */
	public ActionForward execute(
			ActionMapping actionMapping,
			ActionForm	actionForm,
			HttpServletRequest req,
			HttpServletResponse res)
	{
		ActionForward forward = null;
		HttpSession s = req.getSession();
		if (s.getAttribute("system") == null)
		{
			return getActionForward(actionMapping, "system-logon", req, res);		// no privilege
		}

		EditJobForm gForm = (EditJobForm)actionForm;
		LoginContext lc = (LoginContext) s.getAttribute("system");
        String userName = "";
        // The configured system account is logged with an empty user name.
        if (!lc.getUserName().equals(ServerContext.getServerConfigForm().getSystemUser()) || !StringUtil.encodePassword(lc.getPassword()).equals(ServerContext.getServerConfigForm().getSystemPwd()))
        {
            userName = lc.getUserName();
        }

		try
		{
			String div = req.getParameter("div");
			// A missing or empty div parameter is stored as an empty string, so the form never
			// sends a stale value from an earlier request.
			if(div != null && div.length() > 0)
			{
				gForm.setDiv(div);
			}
			else
			{
				gForm.setDiv("");
			}
			// Get JSON object for making request
			JSONObject jRequest = Util.getJSONReqParam(gForm, lc);
			// Copy the privileges from HttpSession to JSONObject
			Util.setPrivileges(jRequest, s);
			JSONObject jResponse = Util.getJSONResponse(ContextListener.getServletContext(), req, res, jRequest, "/api/json/UpdateJob.do");
			// An "Error" status forwards to failure without writing to the log; only exceptions
			// are logged.
			if(jResponse.getString("Status").equals("Error"))
			{
				return getActionForward(actionMapping, "failure", req, res);
			}
			// We are done
			return getActionForward(actionMapping, "success", req, res);
		}
		catch (Exception e)
		{	// Stop operation
		    ServerContext.getSystemLog().logError(e, "", userName, SystemLog.Type.GUIConfigError);
			forward =  getActionForward(actionMapping, "failure", req, res);
		}

		return forward;
	}
}

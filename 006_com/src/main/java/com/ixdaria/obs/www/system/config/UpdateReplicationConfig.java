/*
 * Passes the replication config form, with the session privileges, to the JSON API
 * "/api/json/UpdateReplicationConfig.do" for a logged-in system admin. An API "Error" status or
 * any exception forwards to failure. Exceptions are also logged under the operator, while the
 * API's error message is not copied to the form.
 */
package com.ixdaria.obs.www.system.config;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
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
 * Purpose: to update replication configuration.
 */

public class UpdateReplicationConfig extends StrutsAction {

	/* this method is called by struts framework to process form submit. */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		if (session.getAttribute("system") == null) return getActionForward(mapping, "system-logon", request, response);

		EditReplicationConfigForm theForm = (EditReplicationConfigForm) form;
    
		LoginContext loginContext = (LoginContext) session.getAttribute("system");
		String operator = "";
		// The operator is empty only for the configured system user with a matching password (null
		// compared as empty); otherwise it is the login name.
		if (! loginContext.getUserName().equals(ServerContext.getServerConfig().getSystemUser()) || 
				! StringUtil.nullToEmpty(loginContext.getPassword()).equals(ServerContext.getServerConfig().getSystemPwd())) {
			operator = loginContext.getUserName();
		}
		
		try {
		    JSONObject obj = Util.getJSONReqParam(theForm,loginContext);
            Util.setPrivileges(obj, session);
            JSONObject jObj = Util.getJSONResponse(ContextListener.getServletContext(), request, response, obj, "/api/json/UpdateReplicationConfig.do");
	        // A response without "Status" throws JSONException, which the catch below logs before
	        // forwarding to failure.
	        if (jObj.getString("Status").equals("Error")) {
	            return getActionForward(mapping, "failure", request, response);
	        }
		} catch(Exception ex) {
			ServerContext.getSystemLog().logException(ex, "", operator, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}

		return getActionForward(mapping, "success", request, response);
	}
}

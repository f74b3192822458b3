/*
 * Sends the server config form to the JSON API "/api/json/UpdateServerConfig.do" for a logged-in
 * system admin. Before the call it checks whether the submitted login name or password differs
 * from the current server config. After the call it replaces the session login when they differ.
 * An API error message or an exception message is put into ErrMsg and forwards to failure.
 */
package com.ixdaria.obs.www.system.config;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.ServerContext;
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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Purpose: to update the Server configuration.
 */
public class UpdateServerConfig extends StrutsAction {

	/* this method is called by struts framework to process the form submit. */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		if (session.getAttribute("system") == null) return getActionForward(mapping, "system-logon", request, response);

		EditServerConfigForm theForm = (EditServerConfigForm) form;
    
		LoginContext loginContext = (LoginContext) session.getAttribute("system");
		String operator = "";
		if (! loginContext.getUserName().equals(ServerContext.getServerConfig().getSystemUser()) ||
				! StringUtil.nullToEmpty(loginContext.getPassword()).equals(ServerContext.getServerConfig().getSystemPwd())) {
			operator = loginContext.getUserName();
		}
		try {
			theForm.setAlertDiskSpace(theForm.getAlertDiskSpace());
		    JSONObject obj = Util.getJSONReqParam(theForm,loginContext);            
            // ArchivalDates is always sent as an empty JSON array, whatever the form holds.
            obj.put("ArchivalDates", new JSONArray());
            Util.setPrivileges(obj, session);

            String ln = theForm.getLoginName();
            String pwd = theForm.getPassword();
            EditServerConfigForm f = ServerContext.getServerConfig();
            // the session login is replaced when the system user credentials change
            boolean pwdChg = !(ln.equals(f.getSystemUser()) && pwd.equals(f.getSystemPwd()));
	
			JSONObject jObj = Util.getJSONResponse(ContextListener.getServletContext(), request, response, obj, "/api/json/UpdateServerConfig.do");
			// The swap uses the submitted credentials and runs before the response status is
			// checked.
			if (pwdChg) {
                this.updateSysUser(theForm, session);
			}
	        if (jObj.getString("Status").equals("Error")) {
	            theForm.setErrMsg(jObj.getString("Message"));
	            return getActionForward(mapping, "failure", request, response);
	        }
            theForm.setErrMsg("");
		} catch(Exception ex) {
			// Exceptions are logged under the operator computed from the login as it was before
			// any session swap.
			ServerContext.getSystemLog().logException(ex, "", operator, SystemLog.Type.GUIConfigError);
			theForm.setErrMsg(ex.getMessage());
			return getActionForward(mapping, "failure", request, response);
		}

		return getActionForward(mapping, "success", request, response);
	}
	
	/**
	 * Replaces the session's "system" login with a new LoginContext built from the form's name and
	 * password. Later requests then compare these credentials with the server config when deciding
	 * the operator.
	 */
	private void updateSysUser(EditServerConfigForm f, HttpSession session) {
		String userName = f.getLoginName();
		String password = f.getPassword();
		LoginContext loginContext = new LoginContext(userName, password);
		session.removeAttribute("system");
		session.setAttribute("system", loginContext);
	}
}

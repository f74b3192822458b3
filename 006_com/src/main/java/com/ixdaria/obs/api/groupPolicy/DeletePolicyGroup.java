/*
 * Handles an API request that deletes a policy group. execute writes an OK element when
 * deletePolicyGroup returns, and an err element with the exception message when anything throws,
 * after logging the error. The helper prefers the user name and password of the LoginContext
 * stored in the session under system. Without one, it falls back to the SysUser and SysPwd
 * parameters, and it sends the credentials with the policy group ID to the JSON DeletePolicyGroup
 * endpoint.
 */
package com.ixdaria.obs.api.groupPolicy;

import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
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

public class DeletePolicyGroup extends ApiStructsAction {
	@Override
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		response.setContentType("text/plain");
		// Output is encoded as UTF-8 whatever the container's default charset is.
		Writer writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
		try {
			deletePolicyGroup(request, response);
			writer.write("<OK/>");
		} catch (Exception e) {
    	e.printStackTrace();			
			ServerContext.getInstance().logSystemError("[Api][DeletePolicyGroup]",e,"","",SystemLog.Type.APIServiceError);
	    writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		} finally {
			if (writer != null) writer.close();
		}
		return null;
	}
	
	/**
	 * Uses the logged-in system user's credentials when present, else the request parameters.
	 */
	@SneakyThrows
	private void deletePolicyGroup(HttpServletRequest request, HttpServletResponse response) {
		// getSession creates a session when none exists, so this lookup runs on every request. The
		// attribute stays null until a LoginContext is stored under system.
		LoginContext system = (LoginContext)request.getSession().getAttribute("system");
		
		JSONObject json = new JSONObject();
		// Example: with a system LoginContext in the session, a SysUser parameter is ignored and
		// the context's user name is sent instead.
		json.put("SysUser", 	system == null ? request.getParameter("SysUser") : system.getUserName());
		json.put("SysPwd", 		system == null ? request.getParameter("SysPwd") : system.getPassword());
		// The JSON endpoint receives the policy group under the key ID, while this API reads it
		// from PolicyGroupID.
		json.put("ID", 			request.getParameter("PolicyGroupID"));
		
		JSONObject jsonRet = Util.getJSONResponse(ContextListener.getServletContext(), request, response, json, "/api/json/DeletePolicyGroup.do");
		// Only the exact status Error is a failure; its Message becomes the text of the err reply.
		if (jsonRet.getString("Status").equals("Error")) throw new Exception(jsonRet.getString("Message"));
	}
}

/*
 * Handles an API request that adds user groups to a policy group. execute opens a UTF-8 writer and
 * runs addUserGroupsToPolicyGroup, then writes an OK element once that returns. Any exception is
 * logged as an API service error and written back as an err element holding its message. The
 * helper passes the caller's credentials, the policy group ID and the user group ID list to the
 * JSON AddUserGroupsToPolicyGroup endpoint. It turns an Error status into an exception.
 */
package com.ixdaria.obs.api.groupPolicy;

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

public class AddUserGroupsToPolicyGroup extends ApiStructsAction {
	@Override
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		response.setContentType("text/plain");
		Writer writer = null;
		try {
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			addUserGroupsToPolicyGroup(request, response);
			// Reached only after the helper returns without throwing.
			writer.write("<OK/>");
		} catch (Exception e) {
	 		e.printStackTrace();
			ServerContext.getInstance().logSystemError("[Api][AddUserGroupsToPolicyGroup]",e,"","",SystemLog.Type.APIServiceError);
			writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		} finally {
			if (writer != null) writer.close();
		}
		// Null means no Struts forward, because the reply has already been written.
		return null;
	}
	
	/**
	 * Forwards the request to the JSON API; an error status is thrown as an exception.
	 */
	@SneakyThrows
	private void addUserGroupsToPolicyGroup(HttpServletRequest request, HttpServletResponse response) {
		// Runs before the payload is built, so when it throws, no JSON call is made.
		checkSysPwd(request);
		
		JSONObject json = new JSONObject();
		json.put("SysUser", 			request.getParameter("SysUser"));
		json.put("SysPwd", 				request.getParameter("SysPwd"));
		json.put("PolicyGroupID",		request.getParameter("PolicyGroupID"));
		// The list is forwarded as the single string the request carried; splitting it is left to
		// the JSON endpoint.
		json.put("UserGroupIDList",		request.getParameter("UserGroupIDList"));
		
		JSONObject jsonRet = Util.getJSONResponse(ContextListener.getServletContext(), request, response, json, "/api/json/AddUserGroupsToPolicyGroup.do");
		// Any status other than the exact text Error, such as OK, is taken as success, and nothing
		// else is read from the reply.
		if (jsonRet.getString("Status").equals("Error")) throw new Exception(jsonRet.getString("Message"));
		
	}
}

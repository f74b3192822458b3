/*
 * Forwards a user group change to the internal endpoint "/api/json/ModifyUserGroup.do" by passing
 * SysUser, SysPwd, UserGroupID, UserGroupName, UserIdList and Mode through unchanged. It answers
 * <OK/> when the endpoint does not report an error. Any exception, including an "Error" status
 * from the endpoint, is logged as an API service error and returned as an <err> element instead.
 */
package com.ixdaria.obs.api.groupPolicy;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

/**
 * <pre>Input Format:
 *
 *          SysUser
 *          SysPwd
 *          UserGroupID
 *          UserGroupName
 *          UserIdList
 *          Mode
 *
 * Output:
 *          <OK/> on success, <err>message</err> on failure
 *
 * </pre>
 */
public class ModifyUserGroup extends ApiStructsAction {
	public ActionForward execute(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {

		// prepare the response
		response.setContentType("text/plain");

		// prepare the data output stream
		Writer res = null;
		try {
			res = new java.io.OutputStreamWriter(response.getOutputStream(), "UTF8");
			modifyUserGroup(request, response);
			// Written only after modifyUserGroup returns normally, so a thrown error skips it and
			// the catch block writes the error element instead.
			res.write("<OK/>");
		} catch (Exception e) {
			e.printStackTrace();
			ServerContext.getSystemLog().logError("[Api][ModifyUserGroup]", e, "", "", SystemLog.Type.APIServiceError);
			res.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		} finally {
			// Closing flushes the buffered reply to the response stream.
			if (res != null) res.close();
		}
		return null;
	}
		
	private void modifyUserGroup(HttpServletRequest request, HttpServletResponse response) throws Exception {
		try {
			JSONObject json = new JSONObject();
			json.put("SysUser",			request.getParameter("SysUser"));
			json.put("SysPwd",			request.getParameter("SysPwd"));
			json.put("UserGroupID",		request.getParameter("UserGroupID"));
			json.put("UserGroupName",	request.getParameter("UserGroupName"));
			json.put("UserIdList",		request.getParameter("UserIdList"));
			json.put("Mode",			request.getParameter("Mode"));
			
			JSONObject jsonrsp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, json, "/api/json/ModifyUserGroup.do");
			
			// The endpoint's data is not read; only its Status decides success, and a missing
			// Status key throws JSONException, which also ends in the error reply.
			if(jsonrsp.getString("Status").equals("Error"))
				throw new Exception(jsonrsp.getString("Message"));
				
		} catch (Throwable t) {
			throw t;			
		}
	}
}

/*
 * Handles an API request that removes one user, named by login name, from a user group. execute
 * writes OK when deleteUserFromUserGroup returns and an err element with the exception message
 * otherwise, logging the error first. The helper uses the session's system LoginContext
 * credentials when one is stored, otherwise the SysUser and SysPwd parameters. It sends them with
 * the user group ID and login name to the JSON DeleteUserFromUserGroup endpoint.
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

public class DeleteUserFromUserGroup extends ApiStructsAction {
	@Override
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		// The content type is text/plain here whether or not a system login is in the session.
		response.setContentType("text/plain");
		Writer writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
		try{
			deleteUserFromUserGroup(request, response);
			writer.write("<OK/>");
		}catch(Exception e){
    	e.printStackTrace();			
			ServerContext.getInstance().logSystemError("[Api][DeleteUserFromUserGroup]",e,"","",SystemLog.Type.APIServiceError);
	    writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		} finally {
			if (writer != null) writer.close();
		}
		// Null tells Struts no forward is needed because the reply is already written.
		return null;
	}
	
	/**
	 * Uses the logged-in system user's credentials when present, else the request parameters.
	 */
	@SneakyThrows
	private void deleteUserFromUserGroup(HttpServletRequest request, HttpServletResponse response) {
		// getSession creates a session if none exists; the attribute is null unless a LoginContext
		// was stored under system.
		LoginContext system = (LoginContext)request.getSession().getAttribute("system");
		
		JSONObject json = new JSONObject();
		json.put("SysUser",			system == null ? request.getParameter("SysUser") : system.getUserName());
		json.put("SysPwd",			system == null ? request.getParameter("SysPwd") : system.getPassword());
		json.put("UserGroupID",		request.getParameter("UserGroupID"));
		// The user is identified by login name rather than by an ID.
		json.put("LoginName",		request.getParameter("LoginName"));
		
		JSONObject jsonRet = Util.getJSONResponse(ContextListener.getServletContext(), request, response, json, "/api/json/DeleteUserFromUserGroup.do");
		// Only the exact status Error is a failure, and its Message becomes the err text returned
		// to the caller.
		if (jsonRet.getString("Status").equals("Error")) throw new Exception(jsonRet.getString("Message"));
	}
}

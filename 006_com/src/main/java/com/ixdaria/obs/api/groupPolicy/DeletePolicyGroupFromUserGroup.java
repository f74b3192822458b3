/*
 * Handles an API request that detaches a policy group from a user group. execute picks the content
 * type from the session, then writes OK or an err element with the exception message, and it logs
 * any failure. The helper takes credentials from the session's system LoginContext when present
 * and otherwise from the SysUser and SysPwd parameters. It sends them with both group IDs to the
 * JSON DeletePolicyGroupFromUserGroup endpoint.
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

public class DeletePolicyGroupFromUserGroup extends ApiStructsAction {
	@Override
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		// A session holding a system login gets text/xml, and any other request gets text/plain;
		// the body written is the same either way.
		if(request.getSession().getAttribute("system")==null){
			response.setContentType("text/plain");
		}else{
			response.setContentType("text/xml");
		}
		Writer writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
		try{
			deleteUserFromUserGroup(request, response);
			// Written only once the JSON call reported no Error status.
			writer.write("<OK/>");
		}catch(Exception e){
    	e.printStackTrace();			
			ServerContext.getInstance().logSystemError("[Api][DeletePolicyGroupFromUserGroup]",e,"","",SystemLog.Type.APIServiceError);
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
	private void deleteUserFromUserGroup(HttpServletRequest request, HttpServletResponse response) {
		// The same session attribute that chose the content type also decides where the
		// credentials come from.
		LoginContext system = (LoginContext)request.getSession().getAttribute("system");
		
		JSONObject json = new JSONObject();
		// Example: a session with a system LoginContext sends that context's user name and
		// password, and the SysUser and SysPwd parameters are not read.
		json.put("SysUser",			system == null ? request.getParameter("SysUser") : system.getUserName());
		json.put("SysPwd",			system == null ? request.getParameter("SysPwd") : system.getPassword());
		json.put("UserGroupID",		request.getParameter("UserGroupID"));
		// Both IDs come from request parameters under the same names the JSON endpoint uses, and
		// an absent one is left out of the payload.
		json.put("PolicyGroupID", 	request.getParameter("PolicyGroupID"));
		
		JSONObject jsonRet = Util.getJSONResponse(ContextListener.getServletContext(), request, response, json, "/api/json/DeletePolicyGroupFromUserGroup.do");
		// getString throws when Status is missing, so an empty reply also ends as an err element.
		if (jsonRet.getString("Status").equals("Error")) throw new Exception(jsonRet.getString("Message"));
	}
}

/*
 * Handles an API request that removes a user group from a policy group. execute chooses the
 * content type from the session, writes OK when deleteUserGroupFromPolicyGroup returns, and
 * otherwise logs the exception and writes it as an err element. The helper copies the credentials
 * and both group IDs from request parameters into a JSON payload for the
 * DeleteUserGroupFromPolicyGroup endpoint. It throws when the reply's status is Error.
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

public class DeleteUserGroupFromPolicyGroup extends ApiStructsAction {
	@Override
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		// A session holding a system login gets text/xml, and any other request gets text/plain;
		// the body is written the same way in both cases.
		if(request.getSession().getAttribute("system")==null){
			response.setContentType("text/plain");
		}else{
			response.setContentType("text/xml");
		}
		Writer writer = null;
		try{
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			deleteUserGroupFromPolicyGroup(request, response);
			// Reached only when the helper returned without throwing.
			writer.write("<OK/>");
		}catch(Exception e){
	  	e.printStackTrace();			
			ServerContext.getInstance().logSystemError("[Api][DeleteUserGroupFromPolicyGroup]",e,"","",SystemLog.Type.APIServiceError);
		  writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		} finally {
			if (writer != null) writer.close();
		}
		return null;
	}
	
	/**
	 * Forwards the request to the JSON API; an error status is thrown as an exception.
	 */
	@SneakyThrows
	private void deleteUserGroupFromPolicyGroup(HttpServletRequest request, HttpServletResponse response) {
		JSONObject json = new JSONObject();
		// Credentials come only from request parameters; the session's system login affects
		// nothing but the content type.
		json.put("SysUser", 			request.getParameter("SysUser"));
		json.put("SysPwd", 				request.getParameter("SysPwd"));
		json.put("PolicyGroupID", 		request.getParameter("PolicyGroupID"));
		// A parameter absent from the request gives null and is dropped from the payload by put.
		json.put("UserGroupID", 		request.getParameter("UserGroupID"));
		
		JSONObject jsonRet = Util.getJSONResponse(ContextListener.getServletContext(), request, response, json, "/api/json/DeleteUserGroupFromPolicyGroup.do");
		// Only the exact status Error is a failure; its Message is rethrown so execute can log it
		// and return it in the err element.
		if (jsonRet.getString("Status").equals("Error")) throw new Exception(jsonRet.getString("Message"));
	}
}

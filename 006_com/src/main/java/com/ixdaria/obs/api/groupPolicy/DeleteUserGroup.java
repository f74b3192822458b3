/*
 * Handles an API request that deletes a user group. execute opens a UTF-8 writer, runs
 * deleteUserGroup, and writes OK when it returns. Otherwise it logs the exception and writes an
 * err element with its message. The helper sends the SysUser and SysPwd parameters and the user
 * group ID to the JSON DeleteUserGroup endpoint, and turns an Error status into an exception.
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

public class DeleteUserGroup extends ApiStructsAction {
	@Override
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		response.setContentType("text/plain");
		Writer writer = null;
		try{
			// The writer is opened inside the try block, so the finally block checks it for null
			// before closing.
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			deleteUserGroup(request, response);
			writer.write("<OK/>");
		}catch(Exception e){
	  	e.printStackTrace();			
			ServerContext.getInstance().logSystemError("[Api][DeleteUserGroup]",e,"","",SystemLog.Type.APIServiceError);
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
	private void deleteUserGroup(HttpServletRequest request, HttpServletResponse response) {
		JSONObject json = new JSONObject();
		// Credentials are read only from request parameters; the session is not consulted.
		json.put("SysUser", 		request.getParameter("SysUser"));
		json.put("SysPwd", 			request.getParameter("SysPwd"));
		// The JSON endpoint receives the group under the key ID, while this API reads it from
		// UserGroupID.
		json.put("ID",				request.getParameter("UserGroupID"));
		
		JSONObject jsonRet = Util.getJSONResponse(ContextListener.getServletContext(), request, response, json, "/api/json/DeleteUserGroup.do");
		// Any status other than the exact text Error counts as success, and a missing Status makes
		// getString throw, which ends in an err reply.
		if (jsonRet.getString("Status").equals("Error")) throw new Exception(jsonRet.getString("Message"));
	}
}

/*
 * Handles an API request that creates a user group and answers with a small XML-like fragment.
 * execute opens a UTF-8 writer on the response and hands it to addUserGroup. addUserGroup copies
 * request parameters into a JSON payload and sends it to the JSON AddUserGroup endpoint through
 * Util.getJSONResponse. It then looks up the new group by the returned ID and writes its ID and
 * name. Any exception along the way is logged and turned into an err element in the same response.
 */
package com.ixdaria.obs.api.groupPolicy;

import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.UserGroup;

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

public class AddUserGroup extends ApiStructsAction {
	@Override
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		response.setContentType("text/plain");
		Writer writer = null;
		try {
			// The writer is passed down to the helper because what is written on success depends
			// on the group that the JSON call created.
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			addUserGroup(request, response, writer);
		} catch (Exception e) {
	 		e.printStackTrace();
			ServerContext.getInstance().logSystemError("[Api][AddUserGroup]",e,"","",SystemLog.Type.APIServiceError);
			// MessageFormat puts the exception message into the element as it is; a null message
			// comes out as the text null.
			writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		} finally {
			if (writer != null) writer.close();
		}
		// Returning null tells Struts the response has already been written, so no forward
		// follows.
		return null;
	}
	
	/**
	 * Creates the user group through the JSON API and writes the new group's ID and name.
	 */
	@SneakyThrows
	private void addUserGroup(HttpServletRequest request, HttpServletResponse response, Writer writer) {
		// Runs before the payload is built, so when it throws, nothing reaches the JSON endpoint.
		checkSysPwd(request);
		
		GroupPolicyManager gpm = ServerContext.getGroupPolicyManager();
		
		JSONObject json = new JSONObject();
		// A missing parameter gives null, and org.json's put removes the key for a null value, so
		// absent fields are left out of the payload rather than sent as null.
		json.put("SysUser", 		request.getParameter("SysUser"));
		json.put("SysPwd", 			request.getParameter("SysPwd"));
		json.put("UserGroupName",	request.getParameter("UserGroupName"));
		json.put("UserIdList",		request.getParameter("UserIdList"));
		json.put("LoginNameList",	request.getParameter("LoginNameList"));

		JSONObject jsonRet = Util.getJSONResponse(ContextListener.getServletContext(), request, response, json, "/api/json/AddUserGroup.do");
		// Only the exact status Error counts as failure. getString throws if Status or Message is
		// missing, and that also ends in an err response.
		if (jsonRet.getString("Status").equals("Error")) throw new Exception(jsonRet.getString("Message"));
		
		// The group is read back by the ID the JSON call returned; a null result is reported as a
		// creation failure.
		UserGroup ug = gpm.findUserGroup(jsonRet.getString("ID"));
		if (ug != null) {
			writer.write("<UserGroup");
			writer.write(getAttrib("ID", 	ug.getGroupID()));
			writer.write(getAttrib("Name",	ug.getGroupName()));
			writer.write(" />");
		} else {
			throw new Exception("Failed to create new user group");
		}
	}
}

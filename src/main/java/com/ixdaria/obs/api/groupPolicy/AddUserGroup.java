/*
 * Creates a user group by copying the caller's parameters into JSON and sending them to the
 * internal /api/json/AddUserGroup.do handler. It then reads the new group back from the running
 * server to confirm that it exists. On success the reply is a single self-closing UserGroup
 * element with ID and Name attributes. Any failure is logged and returned as an <err> element
 * instead, including an Error status from the handler or a group that can't be found.
 */
package com.ixdaria.obs.api.groupPolicy;

import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.UserGroup;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class AddUserGroup extends ApiStructsAction {

	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		response.setContentType("text/plain");
		Writer out = null;

		try {
			out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			addUserGroup(request, response, out);
		} catch (Exception e) {
			e.printStackTrace();
			ServerConfig.getSystemLogger().logError("[API:AddUserGroup]", e, "", "", Type.APIServiceError);
			out.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		} finally {
			if (out != null)
				out.close();
		}
		return null;
	}

	@SneakyThrows
	private void addUserGroup(HttpServletRequest request, HttpServletResponse response, Writer out) {
		// checkSysPwd runs before anything is forwarded, so a request that fails it never reaches
		// the JSON handler.
		checkSysPwd(request);

		JSONObject requestJSON = new JSONObject();
		// org.json drops a key whose value is null, so parameters absent from the request simply
		// don't appear in the forwarded JSON.
		requestJSON.put("SysUser", request.getParameter("SysUser"));
		requestJSON.put("SysPwd", request.getParameter("SysPwd"));
		requestJSON.put("UserGroupName", request.getParameter("UserGroupName"));
		requestJSON.put("UserIdList", request.getParameter("UserIdList"));
		requestJSON.put("LoginNameList", request.getParameter("LoginNameList"));

		JSONObject responseJSON = Util.getJSONResponse(ContextListener.getServletContext(), request, response,
				requestJSON, "/api/json/AddUserGroup.do");

		// The handler reports failure through Status rather than by throwing. An Error status is
		// therefore turned into an exception carrying its Message, and execute reports that as
		// <err>.
		if (responseJSON.getString("Status").equals("Error"))
			throw new Exception(responseJSON.getString("Message"));

		String userGroupId = responseJSON.getString("ID");

		// Looking the group up by the returned ID confirms the creation in the server's live
		// configuration. Null here means the group is missing even though the status was not
		// Error.
		UserGroup ug = ServerConfig.serverRun().getUserGroup(userGroupId);

		if (ug == null)
			throw new Exception("Failed to create new user group");
		
		// The element is built in pieces: getAttrib supplies each attribute between the opening
		// tag and the closing " />".
		out.write("<UserGroup");
		out.write(getAttrib("ID", ug.getGroupID()));
		out.write(getAttrib("Name", ug.getGroupName()));
		out.write(" />");
	}
}

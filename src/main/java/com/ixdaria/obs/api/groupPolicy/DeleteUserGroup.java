/*
 * Deletes a user group by forwarding its ID to the internal /api/json/DeleteUserGroup.do handler.
 * It replies <OK/> on success and <err> with the message when the handler reports Error or
 * anything throws. Credentials come only from the SysUser and SysPwd request parameters; a session
 * user is not consulted.
 */
package com.ixdaria.obs.api.groupPolicy;

import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;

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

public class DeleteUserGroup extends ApiStructsAction {

	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		response.setContentType("text/plain");
		Writer out = null;

		try {
			out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			deleteUserGroup(request, response);

			out.write("<OK/>");
		} catch (Exception e) {
			e.printStackTrace();
			ServerConfig.getSystemLogger().logError("[API:DeleteUserGroup]", e, "", "", Type.APIServiceError);
			out.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		} finally {
			if (out != null)
				out.close();
		}

		return null;
	}

	@SneakyThrows
	private void deleteUserGroup(HttpServletRequest request, HttpServletResponse response) {
		JSONObject requestJSON = new JSONObject();
		requestJSON.put("SysUser", request.getParameter("SysUser"));
		requestJSON.put("SysPwd", request.getParameter("SysPwd"));
		// The UserGroupID parameter is forwarded under the key ID.
		requestJSON.put("ID", request.getParameter("UserGroupID"));

		JSONObject responseJSON = Util.getJSONResponse(ContextListener.getServletContext(), request, response,
				requestJSON, "/api/json/DeleteUserGroup.do");

		// Error is rethrown with the handler's Message so that execute writes it as <err>.
		if (responseJSON.getString("Status").equals("Error"))
			throw new Exception(responseJSON.getString("Message"));
	}
}

/*
 * Removes a login from a user group by forwarding the group ID and login name to the internal
 * /api/json/DeleteUserFromUserGroup.do handler. It replies <OK/> on success and <err> with the
 * message on any failure. The credentials come from the session's "system" LoginUser when one is
 * present, otherwise from the SysUser and SysPwd parameters.
 */
package com.ixdaria.obs.api.groupPolicy;

import com.ixdaria.cbs.LoginUser;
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

public class DeleteUserFromUserGroup extends ApiStructsAction {

	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		response.setContentType("text/plain");
		// The writer is opened outside the try, so an error getting the output stream escapes
		// execute instead of being written as <err>.
		Writer out = new OutputStreamWriter(response.getOutputStream(), "UTF8");

		try {
			deleteUserFromUserGroup(request, response);

			out.write("<OK/>");
		} catch (Exception e) {
			e.printStackTrace();
			ServerConfig.getSystemLogger().logError("[API:DeleteUserFromUserGroup]", e, "", "", Type.APIServiceError);
			out.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		} finally {
			if (out != null)
				out.close();
		}

		return null;
	}

	@SneakyThrows
	private void deleteUserFromUserGroup(HttpServletRequest request, HttpServletResponse response) {
		LoginUser lu = (LoginUser) request.getSession().getAttribute("system"); // use the session user's credentials when logged in

		JSONObject requestJSON = new JSONObject();
		// When a session user exists, its name and password replace any credentials in the request
		// parameters.
		requestJSON.put("SysUser", lu == null ? request.getParameter("SysUser") : lu.getName());
		requestJSON.put("SysPwd", lu == null ? request.getParameter("SysPwd") : lu.getPwd());
		requestJSON.put("UserGroupID", request.getParameter("UserGroupID"));
		// The login is identified by name, not by user ID, in the forwarded request.
		requestJSON.put("LoginName", request.getParameter("LoginName"));

		JSONObject responseJSON = Util.getJSONResponse(ContextListener.getServletContext(), request, response,
				requestJSON, "/api/json/DeleteUserFromUserGroup.do");

		// An Error status is turned into an exception carrying the handler's Message, which
		// execute reports as <err>.
		if (responseJSON.getString("Status").equals("Error"))
			throw new Exception(responseJSON.getString("Message"));
	}
}

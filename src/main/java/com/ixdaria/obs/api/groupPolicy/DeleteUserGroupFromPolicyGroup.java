/*
 * Detaches a user group from a policy group by forwarding both IDs to the internal
 * /api/json/DeletePolicyGroupFromUserGroup.do handler, the same handler that
 * DeletePolicyGroupFromUserGroup calls. It replies <OK/> on success and <err> with the message on
 * any failure. The session's "system" attribute affects only the content type. Credentials always
 * come from the SysUser and SysPwd parameters.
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

public class DeleteUserGroupFromPolicyGroup extends ApiStructsAction {

	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		// The reply is labelled text/plain without a session user and text/xml with one. The body
		// is the same in both cases.
		if (request.getSession().getAttribute("system") == null)
			response.setContentType("text/plain");
		else
			response.setContentType("text/xml");

		Writer out = null;

		try {
			out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			deleteUserGroupFromPolicyGroup(request, response);

			out.write("<OK/>");
		} catch (Exception e) {
			e.printStackTrace();
			ServerConfig.getSystemLogger().logError("[API:DeleteUserGroupFromPolicyGroup]", e, "", "", Type.APIServiceError);
			out.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		} finally {
			if (out != null)
				out.close();
		}

		return null;
	}

	@SneakyThrows
	private void deleteUserGroupFromPolicyGroup(HttpServletRequest request, HttpServletResponse response) {
		JSONObject requestJSON = new JSONObject();
		// Unlike DeletePolicyGroupFromUserGroup, this method reads credentials only from the
		// parameters, even when a session user is logged in.
		requestJSON.put("SysUser", request.getParameter("SysUser"));
		requestJSON.put("SysPwd", request.getParameter("SysPwd"));
		requestJSON.put("PolicyGroupID", request.getParameter("PolicyGroupID"));
		requestJSON.put("UserGroupID", request.getParameter("UserGroupID"));

		JSONObject responseJSON = Util.getJSONResponse(ContextListener.getServletContext(), request, response,
				requestJSON, "/api/json/DeletePolicyGroupFromUserGroup.do");

		// The handler reports failure through Status, so Error is rethrown with its Message and
		// execute reports it as <err>.
		if (responseJSON.getString("Status").equals("Error"))
			throw new Exception(responseJSON.getString("Message"));
	}
}

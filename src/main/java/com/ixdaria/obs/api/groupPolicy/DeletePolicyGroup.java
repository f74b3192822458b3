/*
 * Deletes a policy group by sending its ID to the internal /api/json/DeletePolicyGroup.do handler.
 * It replies <OK/> on success, and <err> with the message when the handler reports Error or
 * anything throws. The credentials come from the LoginUser stored in the session under "system"
 * when there is one. Otherwise they come from the SysUser and SysPwd request parameters.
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

public class DeletePolicyGroup extends ApiStructsAction {

	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		response.setContentType("text/plain");
		// The writer is opened before the try, so a failure to get the output stream propagates
		// out of execute instead of being reported as <err>.
		Writer out = new OutputStreamWriter(response.getOutputStream(), "UTF8");

		try {
			deletePolicyGroup(request, response);

			out.write("<OK/>");
		} catch (Exception e) {
			e.printStackTrace();
			ServerConfig.getSystemLogger().logError("[API:DeletePolicyGroup]", e, "", "", Type.APIServiceError);
			out.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		} finally {
			if (out != null)
				out.close();
		}
		return null;
	}

	@SneakyThrows
	private void deletePolicyGroup(HttpServletRequest request, HttpServletResponse response) {
		LoginUser lu = (LoginUser) request.getSession().getAttribute("system"); // use the session user's credentials when logged in

		JSONObject requestJSON = new JSONObject();
		// A session user overrides any SysUser and SysPwd parameters sent with the request.
		requestJSON.put("SysUser", lu == null ? request.getParameter("SysUser") : lu.getName());
		requestJSON.put("SysPwd", lu == null ? request.getParameter("SysPwd") : lu.getPwd());
		// The PolicyGroupID parameter is forwarded under the key ID.
		requestJSON.put("ID", request.getParameter("PolicyGroupID"));

		JSONObject responseJSON = Util.getJSONResponse(ContextListener.getServletContext(), request, response,
				requestJSON, "/api/json/DeletePolicyGroup.do");

		// An Error status becomes an exception, which execute turns into <err> with the handler's
		// Message.
		if (responseJSON.getString("Status").equals("Error"))
			throw new Exception(responseJSON.getString("Message"));
	}
}

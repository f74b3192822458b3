/*
 * Handles an API request that checks a user's credentials. validateUser sends SysUser, SysPwd,
 * LoginName, Owner and the user's Password as a JSON object to the JSON ValidateUser endpoint via
 * Util.getJSONResponse. Unless the reply's Status is Error, it writes a User element whose
 * LoginName and Owner attributes come from getAttrib and which ends with a bare Found marker.
 * Errors are logged under the user key with the [Api][ValidateUser] tag and written as an <err>
 * element.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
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

public class ValidateUser extends ApiStructsAction {

	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		response.setContentType("text/plain");
		Writer out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
		String loginName = request.getParameter("LoginName");
		String owner = request.getParameter("Owner");
		ServerContext.getInstance();
		// The key is built before the try so the catch can attach it to the log entry.
		String userKey = UserAccessManager.getUserKey(loginName, owner);
		try {
			validateUser(request, response, out, loginName, owner);
		} catch (Exception e) {
			e.printStackTrace();
			ServerContext.getLogger().logTaggedError("[Api][ValidateUser]", e, userKey, "", SystemLog.Type.APIServiceError);
			out.write(MessageFormat.format("<err>{0}</err>", new Object[] { e.getMessage() }));
		} finally {
			if (out != null) {
				// Closing flushes the User element or error text to the response.
				out.close();
			}
		}
		return null;
	}

	public static final String FOUND = "Found";

	@SneakyThrows
	private void validateUser(HttpServletRequest request, HttpServletResponse response, Writer out,
			String loginName, String owner) {
		JSONObject input = new JSONObject();
		input.put("SysUser", request.getParameter("SysUser"));
		input.put("SysPwd", request.getParameter("SysPwd"));
		input.put("LoginName", loginName);
		input.put("Owner", owner);
		input.put("Password", request.getParameter("Password"));
		JSONObject jo = Util.getJSONResponse(ContextListener.getServletContext(), request, response, input,
				"/api/json/ValidateUser.do");
		// An Error reply, or a reply lacking a string Status, ends in execute's catch instead of a
		// User element.
		if (jo.getString("Status").equals("Error")) {
			throw new Exception(jo.getString("Message"));
		}
		StringBuffer sb = new StringBuffer("");
		// The opening tag goes straight to the writer, while the attributes collect in sb and are
		// written after it on the same stream, completing one element.
		out.write("<User");
		sb.append(getAttrib("LoginName", loginName));
		sb.append(getAttrib("Owner", owner));
		sb.append(" Found />");
		out.write(sb.toString());
	}
}

/*
 * Handles an API request to remove a user. removeUser copies the SysUser, SysPwd, LoginName and
 * Owner parameters into a JSON object and passes it to Util.getJSONResponse with the JSON
 * RemoveUser endpoint path. It throws when the reply's Status is Error. execute then writes <OK/>
 * if removeUser returned, otherwise an <err> element with the exception message, and closes the
 * UTF-8 writer either way.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.obs.api.ApiStructsAction;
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

public class RemoveUser extends ApiStructsAction {

	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		response.setContentType("text/plain");
		Writer out = null;
		try {
			out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			removeUser(request, response);
			out.write("<OK/>");
		} catch (Exception se) {
			se.printStackTrace();
			out.write(MessageFormat.format("<err>{0}</err>", new Object[] { se.getMessage() }));
		} finally {
			if (out != null) {
				// Closing flushes the buffered reply to the response stream.
				out.close();
			}
		}
		return null;
	}

	@SneakyThrows
	private void removeUser(HttpServletRequest request, HttpServletResponse response) {
		// This replaces the text/plain type that execute set on the same response.
		response.setContentType("text/xml");
		JSONObject input = new JSONObject();
		input.put("SysUser", request.getParameter("SysUser"));
		input.put("SysPwd", request.getParameter("SysPwd"));
		input.put("LoginName", request.getParameter("LoginName"));
		input.put("Owner", request.getParameter("Owner"));
		JSONObject jo = Util.getJSONResponse(ContextListener.getServletContext(), request, response, input, "/api/json/RemoveUser.do");
		// getString also throws if Status is missing, and execute reports that as an <err> element
		// too.
		if (jo.getString("Status").equals("Error")) {
			throw new Exception(jo.getString("Message"));
		}
	}
	
}

/*
 * Handles an API request to send a forgotten-password email. sendForgotPwdEmail passes the
 * SysUser, SysPwd, LoginName and Owner values as a JSON object to the JSON SendForgotPwdEmail
 * endpoint through Util.getJSONResponse. A reply whose Status is not Error produces
 * <Reply><Success/></Reply>. An Error reply's Message becomes an exception that execute writes as
 * an <err> element.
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

public class SendForgotPwdEmail extends ApiStructsAction {
	
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response) {
		response.setContentType("text/plain");
		Writer out = null;
		String loginName = request.getParameter("LoginName");
		String owner = request.getParameter("Owner");
		try {
			out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			sendForgotPwdEmail(request, response, out, loginName, owner);
		} 
		catch (Exception se) {
			// Failures are neither printed nor logged here; only the client sees the message.
			out.write(MessageFormat.format("<err>{0}</err>", new Object[] { se.getMessage() }));
		} finally {
			if (out != null) {
				// Closing flushes the writer so the buffered reply reaches the client.
				out.close();
			}
		}
		return null;
	}

	@SneakyThrows
	private void sendForgotPwdEmail(HttpServletRequest request, HttpServletResponse response,Writer out,String loginName,String owner) {
		JSONObject input = new JSONObject();
		input.put("SysUser", request.getParameter("SysUser"));
		input.put("SysPwd", request.getParameter("SysPwd"));
		input.put("LoginName", loginName);
		input.put("Owner", owner);
		JSONObject jo = Util.getJSONResponse(ContextListener.getServletContext(), request, response, input,
				"/api/json/SendForgotPwdEmail.do");
		if (jo.getString("Status").equals("Error")) {
			throw new Exception(jo.getString("Message"));
		}
		// The success reply is written only after the Status check, so an error reply never yields
		// both elements.
		out.write("<Reply><Success/></Reply>");
	}
}

/*
 * Handles an API request that changes a user's status. It copies the request parameters into a
 * JSON object for the JSON ModifyUserStatus endpoint and turns that endpoint's reply into a
 * plain-text body. execute opens a UTF-8 writer and lets modifyUserStatus make the call, then
 * writes <OK/>. Any exception instead produces an <err> element holding its message, plus an
 * APIServiceError log entry keyed by the user key built from LoginName and Owner.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.DeletedLdapUserException;
import com.ixdaria.obs.core.dbs.DisabledLdapUserException;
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

public class ModifyUserStatus  extends ApiStructsAction{
	
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response) {
		
		response.setContentType("text/plain");
		Writer out = null;
		String loginName = request.getParameter("LoginName");
		String owner = request.getParameter("Owner");
		ServerContext.getInstance();
		// The user key is computed before the try so the catch block can attach it to its log
		// entry.
		String userKey = UserAccessManager.getUserKey(loginName, owner);
		try {
			out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			this.modifyUserStatus(request, response,owner,loginName, out);
			out.write("<OK/>");
		} 
		catch (Exception se) {
			se.printStackTrace();
			out.write(MessageFormat.format("<err>{0}</err>", new Object[] { se.getMessage() }));
			// Doubled single quotes are MessageFormat's escape for a literal quote, so the logged
			// text reads Error='...'. IP='...'.
			String msg = MessageFormat.format("[API][ModifyUserStatus] Error=''{0}''. IP=''{1}''.", new Object[] { se.getMessage(), 
					Util.getRemoteAddr(request) });
			ServerContext.getLogger().logError(new Exception(msg), userKey, "", SystemLog.Type.APIServiceError);
		} finally {
			if (out != null) {
				// Closing flushes the writer's buffer; without it the body may never reach the
				// client.
				out.close();
			}
		}
		return null;
	}
	
	@SneakyThrows
	private void modifyUserStatus(HttpServletRequest request, HttpServletResponse response,String owner,
			String loginName,Writer out) {
		
		JSONObject input = new JSONObject();
		input.put("SysUser", request.getParameter("SysUser"));
		input.put("SysPwd", request.getParameter("SysPwd"));
		input.put("LoginName", loginName);
		input.put("Owner", owner);
		input.put("Status", request.getParameter("Status"));
		JSONObject jo = Util.getJSONResponse(ContextListener.getServletContext(), request, response, input, "/api/json/ModifyUserStatus.do");
		// org.json's getString throws if Status is absent or not a string, and execute reports
		// that like any other error.
		if (jo.getString("Status").equals("Error")) {
			ServerContext.getInstance();
			String userKey = UserAccessManager.getUserKey(loginName, owner);
			String exptType = jo.getString("ExptType");
			// ExptType is compared with the fully qualified class name, so only an exact match
			// selects a localized LDAP message.
			if (DeletedLdapUserException.class.getName().equals(exptType)) {
				out.write(MessageFormat.format("<err>{0}</err>", new Object[] { 
						MessageBundle.getMessage(request, "jsp.user.admin.userProfile.errorMsg.CannotEnableDeletedLdapUser", loginName) }));
				// This branch logs but does not throw, so control returns to execute normally.
				ServerContext.getLogger().logError(new Exception(jo.getString("Message")), userKey, "", SystemLog.Type.APIServiceError);
			} else if (DisabledLdapUserException.class.getName().equals(exptType)) {
				out.write(MessageFormat.format("<err>{0}</err>", new Object[] { 
						MessageBundle.getMessage(request, 
								"jsp.user.admin.userProfile.errorMsg.CannotEnableDisabledLdapUser", loginName) }));
				ServerContext.getLogger().logError(new Exception(jo.getString("Message")), userKey, "", SystemLog.Type.APIServiceError);
				// In the disabled-LDAP case the localized message is written first, and then this
				// exception's message is written again by execute's catch.
				throw new Exception(jo.getString("Message"));
			} else {
				// Any other error reply becomes an exception whose Message execute writes in an
				// <err> element.
				throw new Exception(jo.getString("Message"));
			}
		} 
	}

}

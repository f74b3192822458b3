/*
 * Handles an API request for a single-user rebuild, keyed by the LoginName and Owner parameters.
 * execute opens a UTF-8 writer and computes the user key before handing the writer to
 * runSingleUserRebuild, so that method produces any success body itself. execute writes nothing on
 * success. An exception is logged under the user key with the [Api][RunSingleUserRebuild] tag and
 * returned as an <err> element.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RunSingleUserRebuild extends ApiStructsAction {
	
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response) {
		response.setContentType("text/plain");
		Writer out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
		String loginName = request.getParameter("LoginName");
		String owner = request.getParameter("Owner");
		ServerContext.getInstance();
		// The key is built outside the try so the catch can tag its log entry with it.
		String userKey = UserAccessManager.getUserKey(loginName, owner);
		try {
			runSingleUserRebuild(request, out, loginName, owner);
		} catch (Exception e) {
			e.printStackTrace();
			ServerContext.getLogger().logTaggedError("[Api][RunSingleUserRebuild]", e, userKey, "", SystemLog.Type.APIServiceError);
			out.write(MessageFormat.format("<err>{0}</err>", new Object[] { e.getMessage() }));
		} finally {
			if (out != null) {
				// Closing flushes whatever was written to the response.
				out.close();
			}
		}
		return null;
	}

	private void runSingleUserRebuild(HttpServletRequest request, Writer out, String loginName, String owner) {
	}
}

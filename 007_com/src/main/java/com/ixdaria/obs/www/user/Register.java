/*
 * Handles a registration form: it reads the login, password, display name, email, time zone and
 * language from the RegisterForm and sends incomplete requests to the "failure" forward. Otherwise
 * it resolves an owner key from the request's server name and asks the DBS manager to register the
 * user, passing the result through ErsHelper.checkResult. Any exception is logged under a log name
 * built from the login and owner, and the request is forwarded to "failure".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.LogKeys;
import com.ixdaria.cbs.SystemContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.ers.ErsHelper;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.RegisterForm;

import java.util.ArrayList;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Register backup account class.</p><br><br>
 */

public class Register extends StrutsAction {

	/**
	 * Read once from SystemContext when the class loads and shared by every request.
	 */
	private static final long BUILD_STAMP = SystemContext.getBuildStamp();

	public ActionForward execute(ActionMapping aMapping, ActionForm aForm,
			HttpServletRequest aRequest, HttpServletResponse aResponse) {
		// Get form bean
		RegisterForm form = (RegisterForm) aForm;


		String loginName = form.getLoginName();
		String password = form.getPassword();
		// Both the submitted password and its StringUtil.toPlainText form are passed to
		// registerUser.
		String plainPassword = StringUtil.toPlainText(password);
		String timeZone = form.getTimezone();
		String email = form.getEmail();
		String displayName = form.getDisplayName();
		String language = form.getLanguage();

		// Only null is rejected for email, display name and language, so an empty email still
		// reaches registration; the login name is the only field also rejected when empty, and
		// password and time zone are not checked at all.
		if(email == null || loginName == null || displayName == null || "".equals(loginName)
				|| language == null){
			return getActionForward(aMapping, "failure", aRequest, aResponse);
		} else {
			SystemContext cbs = SystemContext.getInstance();

			// The owner key depends on the host name the request arrived on as well as on the
			// login name.
			String userKey = cbs.resolveOwner(aRequest.getServerName(), loginName);
			// The log name is computed before the try block so that the catch block can use it.
			String logName = LogKeys.getLogName(loginName, userKey);
			try {
				// Begin register
				ErsHelper.checkResult(SystemContext.getDbsManager().registerUser(
						loginName, password, plainPassword, displayName, email, timeZone, language, "OBM", "", userKey, new ArrayList(), Util.getRequestHost(aRequest)));
				// This is reached only when checkResult returns without throwing.
				return getActionForward(aMapping, "success", aRequest, aResponse);
			} catch (Exception e) {
				SystemContext.getSystemLog().logException(e, logName, "", SystemLog.Type.GUIConfigError);
				return getActionForward(aMapping, "failure", aRequest, aResponse);
			}
		}
	}
}

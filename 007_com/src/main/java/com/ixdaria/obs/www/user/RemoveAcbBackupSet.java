/*
 * Removes a backup set selected in an EditAcbBackupSetForm. An ordinary session needs a "user"
 * attribute, and the system session also needs a "system" attribute; if either is missing, the
 * request goes to the matching logon forward. When the form carries a user name, it is
 * HTML-decoded and must equal the session user's name, otherwise the request goes to "multiuser".
 * The removal runs only when Util.isUpdatable allows the AddAndRemove privilege. Errors are logged
 * and returned to the page as Struts error messages.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.HtmlEscaper;
import com.ixdaria.cbs.LogKeys;
import com.ixdaria.cbs.SystemContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditAcbBackupSetForm;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * <p>Remove OBM/ACB backup set class.</p><br><br>
 */
public class RemoveAcbBackupSet extends StrutsAction {

	public ActionForward execute(ActionMapping aMapping, ActionForm aForm,
			HttpServletRequest aRequest, HttpServletResponse aResponse) {
		HttpSession session = aRequest.getSession();
		// When defaultUser is absent, the user record is reloaded from DBS before removal; when it
		// is present, the session user is used as is.
		String defaultUser = (String)session.getAttribute("defaultUser");
		User user = null;

		try {
			user = (User) session.getAttribute("user");
			// The system session is recognised by comparing this session's id with the global
			// system session id.
			if (!SystemContext.getSystemSessionId().equals(session.getId())) {
				// User request
				if (user == null) {
					return getActionForward(aMapping, "user-logon", aRequest, aResponse);
				}
			} else {	// System request
				if (user == null || session.getAttribute("system") == null) {
					return getActionForward(aMapping, "system-logon", aRequest, aResponse);
				}
			}

			EditAcbBackupSetForm form = (EditAcbBackupSetForm) aForm;

			DbsManager dbs = SystemContext.getDbsManager();

			String userName = form.getUserName();
			// safety check
			if (userName != null && !"".equals(userName)) {

				try {
					// If decoding throws, the raw form value is kept and compared as it stands.
					userName = com.ixdaria.cbs.HtmlEscaper.decode(userName);
				} catch (Exception e) {
					// ignore
				}

			// This name check runs only when the form gave a non-empty user name.
			if (!user.getName().equals(userName)) {
				return getActionForward(aMapping, "multiuser", aRequest, aResponse);
			}
				}

			try {
				// Without the privilege nothing is removed, yet the flow still clears the ID and
				// forwards to "success".
				if (Util.isUpdatable(session, PrivilegeConstant$Privilege.AddAndRemove, PrivilegeConstant$Mode.READ)) {
					User cuser = user;

					if (null == defaultUser) {
						cuser = dbs.getUser(userName, true, user.getOwner());
					}

					dbs.removeBackupSet(
							cuser, form.getBackupSetID(), form.getIsDefaultBSet());
				}
				// The backup set ID is cleared whether or not the removal ran.
				form.setBackupSetID("");
			} finally {
			}
			return getActionForward(aMapping, "success", aRequest, aResponse);
		} catch (Exception e) {
			// The log name comes from the session user, not from the name in the form.
			String logName = LogKeys.getLogName(user.getName(), user.getOwner());
			SystemContext.getSystemLog().logException(e, logName, "", SystemLog.Type.APIServiceError);
			ActionMessages msgs = new ActionMessages();
			// The exception's message is stored as a request error under Struts' global error key
			// for the failure page.
			msgs.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));
			saveErrors(aRequest, msgs);
			return getActionForward(aMapping, "failure", aRequest, aResponse);
		}
	}
}

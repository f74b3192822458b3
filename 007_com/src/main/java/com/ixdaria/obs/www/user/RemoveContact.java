/*
 * Removes one sub key, chosen by the "id" request parameter, from the logged-on user's profile.
 * After the same logon checks as the other user actions, it takes the "username" parameter,
 * HTML-decodes it and requires it to match the session user; when the parameter is absent, it uses
 * the session user's name. It then reloads the user from DBS, calls prepareUserUpdate, clones the
 * session user as the before-state, removes the sub key, writes the user and has compareProfile
 * diff the result against the clone with the client address. Any failure is logged and forwarded
 * to "failure".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.HtmlEscaper;
import com.ixdaria.cbs.LogKeys;
import com.ixdaria.cbs.SystemContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Remove contact class.</p><br><br>
 */

public class RemoveContact extends StrutsAction {

	public ActionForward execute(ActionMapping aMapping, ActionForm aForm,
			HttpServletRequest aRequest, HttpServletResponse aResponse) {
		HttpSession session = aRequest.getSession();
		User quser = (User) session.getAttribute("user");

		if (!SystemContext.getSystemSessionId().equals(session.getId())) {
			// User request
			if (quser == null) {
				return getActionForward(aMapping, "user-logon", aRequest, aResponse);
			}
		} else {	// System request
			if (quser == null || session.getAttribute("system") == null) {
				return getActionForward(aMapping, "system-logon", aRequest, aResponse);
			}
		}

		try {
			String userName = aRequest.getParameter("username");
			// this servlet can accept only owner's request
			// safety check
			if (userName != null && !userName.equals("")) {

				try {
					userName = com.ixdaria.cbs.HtmlEscaper.decode(userName);
				} catch (Exception e) {
					// ignore
				}

				if (!quser.getName().equals(userName)) {
					return getActionForward(aMapping, "multiuser", aRequest, aResponse);
				}
			} else {
				// An empty or missing parameter falls back to the session user's name, so the
				// lookup below always has a name.
				userName = quser.getName();
			}

			try {
				// The message is written only while the DEBUG_USER_LOCK flag is set.
				if (DebugFlags.DEBUG_USER_LOCK) {
					SystemContext.getSystemLog().logMessage("[Debug:UserLock] RemoveContact. Thread=" + Thread.currentThread().getName(), quser.getLongLoginName(), "", SystemLog.Type.GUIConfigInfo);
				}
				User user = SystemContext.getDbsManager().getUser(userName, true, quser.getOwner());

				SystemContext.prepareUserUpdate();
				// The snapshot is cloned from the session user, not from the freshly loaded one,
				// and is taken before the sub key is removed, so compareProfile sees the
				// pre-change state.
				User oldUser = (User) quser.clone();
				user.removeSubKeyByID(aRequest.getParameter("id"));

				// The user is written before compareProfile runs, so the comparison follows the
				// stored change.
				user.write();
				user.compareProfile(oldUser, Util.getRemoteAddr(aRequest), "RemoveContact");

			} finally {
			}

			return getActionForward(aMapping, "success", aRequest, aResponse);
		} catch (Exception e) {
			String userName = LogKeys.getLogName(quser.getName(), quser.getOwner());
			SystemContext.getSystemLog().logException(e, userName, "", SystemLog.Type.GUIConfigError);
			return getActionForward(aMapping, "failure", aRequest, aResponse);
		}
	}

	/**
	 * Returns true only if all three checks pass: read on OBS-UUP-10001, and both read and write
	 * on OBS-UUP-10006. Evaluation stops at the first check that fails.
	 */
	private boolean canAccessContact(HttpServletRequest aRequest, com.ixdaria.afc.cpf.User u) {
		return Util.canAccess(aRequest, u, "OBS-UUP-10001", "read")
        && Util.canAccess(aRequest, u, "OBS-UUP-10006", "read")
        && Util.canAccess(aRequest, u, "OBS-UUP-10006", "write");
  }
  
}

/*
 * Runs a backup-file search for the logged-on user. An ordinary session needs a "user" attribute,
 * and the system session also needs a "system" attribute; if either is missing, the request goes
 * to the matching logon forward. The form must name a login; the owner is resolved from the server
 * name, and the stored login name comes from DBS. The search runs only when both match the session
 * user. A BackupFileSearcher built from the user home, temp dir, default time zone and the form's
 * criteria is handed to BackupFileSearchSupport.search. Search errors are forwarded to "failure",
 * while anything else that escapes is rethrown unchanged through sneakyThrow.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.bfs.v6.BackupFileSearcher;
import com.ixdaria.cbs.LogKeys;
import com.ixdaria.cbs.SystemContext;
import com.ixdaria.obs.core.bfs.BackupFileSearchSupport;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;

import java.io.IOException;
import java.util.TimeZone;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Search backup file(s) and directory(s) class.</p><br><br>
 */

public class SearchBackupFile extends StrutsAction {

	public ActionForward execute(ActionMapping aMapping, ActionForm aForm,
			HttpServletRequest aRequest, HttpServletResponse aResponse) {
		try {
			HttpSession session = aRequest.getSession();
			User quser = (User) session.getAttribute("user");

			if (!SystemContext.getSystemSessionId().equals(session.getId())) {
				// User request
				if (quser == null) {
					return getActionForward(aMapping, "user-logon", aRequest, aResponse);
				}
			} else { // System request
				if (quser == null || session.getAttribute("system") == null) {
					return getActionForward(aMapping, "system-logon", aRequest, aResponse);
				}
			}

			ShowBackupFileForm sbff = (ShowBackupFileForm) aForm;
			String userName = sbff.getLoginName();
			if (userName == null || "".equals(userName)) {
				// This IOException is raised outside the inner try, so it is not turned into
				// "failure". The outer catch rethrows it to the caller, so a blank login name ends
				// as an exception rather than a forward.
				throw new IOException("[SearchBackupFile.execute] Login name can't be '" + userName + "'");
			}
			String userKey = SystemContext.getInstance().resolveOwner(aRequest.getServerName(), userName);
			// The "show" flag is set before the ownership check, so it stays set even when the
			// request is refused.
			session.setAttribute("show", "Y");

			// The entered name is mapped to the stored login name under the resolved owner, and
			// that mapped name is what gets compared and searched.
			String loginName = SystemContext.getDbsManager().resolveLoginName(userName, userKey);

			// only the logged-on user's own backup files can be searched
			if (!quser.getName().equals(loginName) || !quser.getOwner().equals(userKey)) {
				return getActionForward(aMapping, "failure", aRequest, aResponse);
			}

			// The time zone is the JVM default, not one from the form. The form's backup job is
			// passed in two argument positions.
			BackupFileSearcher searcher = new BackupFileSearcher(
					SystemContext.getUserHome(), loginName, sbff
							.getBackupSetID(), sbff.getBackupSetName(),
					"rw", SystemContext.getTempDir(),
					sbff.getBackupJob(), TimeZone.getDefault().getID(), sbff
							.getMatchPattern(), sbff.getMatchType(), sbff
							.getMatchTarget(), sbff.getView(), sbff.getBackupJob(), sbff.getParents(), null, null,
					"", sbff.getBackupSetType());

			try {
				BackupFileSearchSupport.search(searcher, session, aRequest
						.getRequestURI(), getLocale(aRequest));
				return getActionForward(aMapping, "success", aRequest,
						aResponse);
			} catch (Exception e) {
				String logName = LogKeys.getLogName(quser.getName(), quser.getOwner());
				SystemContext.getSystemLog().logException(e, logName, "", SystemLog.Type.GUIConfigError);
				return getActionForward(aMapping, "failure", aRequest, aResponse);
			}
		} catch (Throwable t) {
			// sneakyThrow always throws, so this throw never completes; it lets a checked
			// throwable leave execute, which declares none.
			throw sneakyThrow(t);
		}
	}

	// Rethrows any throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Generic casts are erased, so this cast is never checked at runtime, and the original
		// throwable is thrown with its own type.
		throw (T) thrown;
	}
}

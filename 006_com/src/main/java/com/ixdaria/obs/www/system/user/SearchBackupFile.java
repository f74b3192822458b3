/*
 * Searches a backup user's stored files and hands the search to BackupFileFinderUtil to produce
 * the result page. Any session other than the system session may only search its own signed-in
 * user. The owner is resolved from the request's host name and the login name; it picks the user's
 * home path from DbsManager and tags error logs. A BackupFileSearcher is built from the form's
 * backup set, job, pattern, target and view fields. Bad login names escape as IOException through
 * @SneakyThrows, while failures during the search are logged and forward to failure.
 */
package com.ixdaria.obs.www.system.user;

import com.ixdaria.afc.bfs.basic.BackupFileSearcher;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.bfs.BackupFileFinderUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;

import java.io.IOException;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SearchBackupFile extends StrutsAction
{

	public SearchBackupFile()
	{
	}

	@SneakyThrows
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		User user = (User) session.getAttribute("user");
		// A non-system session only needs a user in the session; the system session needs both the
		// user and the "system" attributes.
		if (!ServerContext.getSystemSessionId().equals(session.getId())) {
			if (user == null) {
				return getActionForward(actionMapping, "user-logon", request, response);
			}
		}
		else if ((user == null) || session.getAttribute("system") == null) {
			return getActionForward(actionMapping, "system-logon", request, response);
		}
		ShowBackupFileForm bs = (ShowBackupFileForm) actionForm;
		String loginName = bs.getLoginName();
		// This is thrown rather than forwarded; @SneakyThrows lets the checked IOException leave
		// execute undeclared.
		if (loginName == null || "".equals(loginName)) {
			throw new IOException((new StringBuilder()).append("[SearchBackupFile.execute] Login name can't be '").append(loginName).append("'").toString());
		}
		// Outside the system session, the form's login name must equal the session user's name, so
		// a user cannot search another account.
		if (!ServerContext.getSystemSessionId().equals(session.getId()) && !loginName.equals(user.getName())) {
			throw new IOException((new StringBuilder()).append("[SearchBackupFile.execute] Login name '").append(loginName).append("' does not match the signed-in user").toString());
		}
		
		// resolve the owner of the login name
		UserAccessManager uam = ServerContext.getUserAccessManager(); 
		String owner = uam.getAdminLoginUrl(request.getServerName(), loginName);

		// Set before the search starts, so it stays "Y" even when the search fails.
		session.setAttribute("show", "Y");
		DbsManager manager = ServerContext.getDbsManager();
		String homePath = manager.getUserHomePath(loginName, owner);
		// The searcher opens the home path in "rw" mode with the server's default time zone ID.
		// The form's backup job value fills two argument positions.
		BackupFileSearcher finder = new BackupFileSearcher(ServerContext.getBackupFileSetOwner(), homePath, 
				bs.getBackupSetID(), bs.getBackupSetName(), "rw", ServerContext.getServerAccount(), bs.getBackupJob(), TimeZone.getDefault().getID(),
				bs.getMatchPattern(), bs.getMatchType(), bs.getMatchTarget(), bs.getView(),
				bs.getBackupJob(), bs.getParents(), null, null, "", bs.getBackupSetType());
		try
		{
			String url = request.getRequestURI();
			// Any exception from processing, including one about the home path contents, is caught
			// below and turns into a failure forward.
			BackupFileFinderUtil.processRequest(finder, session, url, getLocale(request));
			return getActionForward(actionMapping, "success", request, response);
		}
		catch(Exception e)
		{
			ServerContext.getUserAccessManager();
			// tag the login name with its owner for the log
			loginName = UserAccessManager.appendOwnerSuffix(loginName, owner);
			ServerContext.getServerLogger().logException(e, loginName, "", Type.GUIConfigError);
			return getActionForward(actionMapping, "failure", request, response);
		}
	}
}

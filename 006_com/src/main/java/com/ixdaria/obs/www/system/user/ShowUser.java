/*
 * Loads one backup user for the admin user page. It takes the login name and owner from a row ID
 * in the session's listUsersBean, else from request parameters, else from the user already in the
 * session. The user is then fetched from DbsManager. Access needs the admin to reach that user and
 * hold read rights on OBS-MM-10003 plus at least one of six other permission codes. On success the
 * user and client type go into the session, the session is registered and the form is filled;
 * exceptions are logged and forward to failure.
 */
package com.ixdaria.obs.www.system.user;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.accessAccount.user.ListUsersBean;
import com.ixdaria.obs.www.user.bean.UserForm;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowUser extends StrutsAction implements IConstant {
	public static final String LOGIN_NAME = "loginName";
	public static final String OWNER = "owner";

	public ShowUser() {
	}

	@Override
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		if (session.getAttribute("system") == null) {
			return getActionForward(actionMapping, "system-logon", request, response);
		}
		LoginContext ctx = (LoginContext) session.getAttribute("system");
		// Drops any system-user list left in the session before showing a backup user.
		session.removeAttribute("listSysUser");
		String loginName = "";
		UserForm userForm = (UserForm) actionForm;
		
		User user;
		// The updateable flag comes from the session, so the page can show read-only when updates
		// are not allowed.
		userForm.setUpdateable(Util.canUpdatePage(session));
	
		session.setAttribute("menuform", userForm);
		String owner = "";

		String ID = request.getParameter("ID");

		// The loop walks the listed rows until one's ID equals userId. If none matches, row ends
		// as null, loginName and owner stay empty, and the session-user fallback below applies.
		if (ID != null && ID.length() > 0) {
			long userId = Long.parseLong(ID);
			ListUsersBean beanLU = (ListUsersBean) session.getAttribute("listUsersBean");
			Iterator iterator = beanLU.getRows().iterator();
			ListTableRow row;
		
			do {
				if (!iterator.hasNext()) {
					row = null;
					break;
				}
				row = (ListTableRow) iterator.next();
			} while (row.getId() != userId);
			
			if (row != null) {
				// In list rows, column 2 holds the login name and column 4 the owner.
				loginName = (String) ((ListTableColumn)row.getCols().get(2)).getData();
				owner = (String) ((ListTableColumn)row.getCols().get(4)).getData();
			}
		}
		else {
			String loginNameParam = request.getParameter(LOGIN_NAME);
			loginName = new String("");
			if ( (loginNameParam != null) && (!"".equals(loginNameParam)) ) {
				loginName = loginNameParam;
			}
			
			// If the owner parameter is absent, owner is null; the length check below then throws
			// inside the try and forwards to failure.
			owner = request.getParameter(OWNER);
		}

		try {
			// With no name from the list or the parameters, the user already in the session is
			// shown again, owner included.
			if (loginName == null || loginName.length() == 0) {
				user = (User) session.getAttribute("user");
				if (user != null) {
					loginName = user.getName();
					owner = user.getOwner();
				}
			}
		
			userForm.setLoginName(loginName);
			userForm.setOwner(owner);
			String title_str = loginName;
			// For example, "alice" with owner "resA" gives the title "alice (resA)"; with an empty
			// owner the title is just "alice".
			if (owner.length() > 0) {
				title_str += " (" + owner + ")";
			}
			userForm.setTitleStr(title_str);
		
			DbsManager manager = ServerContext.getDbsManager();

			if (DebugFlags2.userCacheManagerDebug)
				manager.setTraceEnabled(true);
			user = manager.getUser(loginName, owner);
			
			com.ixdaria.afc.cpf.User cpf = ServerContext.getCpfUserManager().getUser(ctx.getUserName());
			// Denied when the admin cannot reach this user, lacks read on OBS-MM-10003, or lacks
			// read on all six of the AUP, BS, FE, UR, US and UL codes. One of the six is enough.
			if (!Util.canAccessBackupUser(ctx, user) || 
					!Util.canAccess(request,cpf,"OBS-MM-10003", "read") ||
					!(Util.canAccess(request,cpf,"OBS-AUP-10001", "read")||
						Util.canAccess(request,cpf,"OBS-BS-10001", "read")||
						Util.canAccess(request,cpf,"OBS-FE-10001", "read")||
						Util.canAccess(request,cpf,"OBS-UR-10001", "read")||
						Util.canAccess(request,cpf,"OBS-US-10001", "read")||
						Util.canAccess(request,cpf,"OBS-UL-10001", "read"))) {
				return getActionForward(actionMapping, "systemCannotAccess", request, response);
			}
	
			if(DebugFlags2.userCacheManagerDebug) {
				String logString = "[Debug:UserCacheManager] [obs.www.system.user.ShowUser] : "+user.hashCode();
				ServerContext.getUserAccessManager();
				String logName = UserAccessManager.appendOwnerSuffix(loginName, owner);
				ServerContext.getServerLogger().logUserMessage(logString , logName, "", Type.GUIConfigInfo);
			}
			// The user and its client type are cached in the session only after the access check
			// passes.
			session.setAttribute("user", user);
			
			session.setAttribute("clientType", user.getClientType());
			
			ServerContext.registerSession(session.getId());
			// reset runs after the login name, owner and title are set; alias and client type are
			// then filled from the loaded user.
			userForm.reset(actionMapping, request);
			userForm.setAlias(user.getAlias());
			userForm.setClientType(user.getClientType());
			return getActionForward(actionMapping, "success", request, response);
		}
		catch (Exception e) {
			ServerContext.getUserAccessManager();
			// tag the login name with its owner for the log
			loginName = UserAccessManager.appendOwnerSuffix(loginName, owner);
			ServerContext.getServerLogger().logException(e, loginName, "", Type.GUIConfigError);
			return getActionForward(actionMapping, "failure", request, response);
		}
	}
}

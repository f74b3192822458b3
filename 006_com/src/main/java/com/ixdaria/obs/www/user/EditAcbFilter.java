/*
 * Prepares the edit form for one regular backup-set filter. execute sets the form's updateable
 * flag and stores it in the session as "menuform", then requires a user or system login and the
 * filter privileges. It takes the backup set and filter IDs from the request or, if either is
 * missing, from the form itself, and setBean then copies the filter into the form. setBean also
 * sets an OS name when the form is marked as a global filter. An exception inside the try block is
 * logged against the session user and forwards to "failure".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditAcbFilterForm;
import com.ixdaria.obx.cxp.cloud.Filter;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * A controller that handle Edit Filter page.
 * 
 * This controller is to assign the required values to the bean elements before the request is sent
 * to the page.
 */
public class EditAcbFilter extends StrutsAction
{

	/**
	 * Controller context execution.
	 */
	public ActionForward execute(ActionMapping aMapping, ActionForm aForm, HttpServletRequest aRequest, HttpServletResponse aResponse)
	{
		HttpSession session = aRequest.getSession();
		String username = (String)session.getAttribute("defaultUser");
		String filterUsername = (String)session.getAttribute("defaultFilterUser");
		User sessionUser = null;

		try
		{
			EditAcbFilterForm bean = (EditAcbFilterForm)aForm;
			// The form is configured and put into the session before the login check, so this also
			// happens for requests that are then sent to a logon page.
			bean.setUpdateable(Util.canUpdatePage(session));
			session.setAttribute("menuform", bean);

			sessionUser = (User)session.getAttribute("user");
			// Cleared on each request, so setBean called from execute skips the global-filter OS
			// lookup.
			bean.setIsGlobalFilter(false);

			// if the user is not logged, redirect to login page
			if (!ServerContext.getSystemSessionId().equals(session.getId()))
			{
				if (sessionUser == null)
				{
					return getActionForward(aMapping, "user-logon", aRequest, aResponse);
				}
			}
			else
			{
				// A session matching the system session ID is a system login and needs both "user"
				// and "system"; other sessions need only "user".
				if (sessionUser == null || session.getAttribute("system") == null)
				{
					return getActionForward(aMapping, "system-logon", aRequest, aResponse);
				}
			}
			DbsManager dbsManager = ServerContext.getDbsManager();
			// When neither "defaultUser" nor "defaultFilterUser" is in the session, the user is
			// reloaded from the DbsManager by name and owner; if either is present, the session's
			// User object is used directly.
			User user = (null == username && null == filterUsername) ? dbsManager.getUser(sessionUser.getName(), true, sessionUser.getOwner()) : sessionUser;

			GroupPolicyManager gpm = ServerContext.getGroupPolicyManager();

			if (!ServerContext.getSystemSessionId().equals(session.getId()))
			{
				// Ordinary sessions are checked against the policy user mapped from the long login
				// name, using the grants in canAccessAcbFilter.
				if (!canAccessAcbFilter(aRequest, gpm.getPolicyUser(user.getLongLoginName())))
					return getActionForward(aMapping, "userCannotAccess", aRequest, aResponse);
			}
			else
			{
				if (session.getAttribute("system") != null)
				{
					com.ixdaria.afc.cpf.User sysUser = gpm.getPolicyUser(((LoginContext)session.getAttribute("system")).getUserName());
					// System sessions additionally need read on "OBS-MM-10003", checked against
					// the policy user named in the system LoginContext.
					if (!(Util.canAccess(aRequest, sysUser, "OBS-MM-10003", "read") && canAccessAcbFilter(aRequest, sysUser)))
					{
						return getActionForward(aMapping, "systemCannotAccess", aRequest, aResponse);
					}
				}
			}

			String bSetId = aRequest.getParameter("BackupSetID");
			String filId = aRequest.getParameter("filID");
			// Here the form's username comes from the session user, not from a request parameter.
			String name = sessionUser.getName();

			if (name != null && !"".equals(name))
			{
				bean.setUsername(name);
			}

			// Request IDs are used only when both are present; for example, with BackupSetID sent
			// but filID missing, both IDs are taken from the form, and the request fails only if
			// one of those is also null.
			if (bSetId == null || filId == null)
			{ // cannot find Backup Set ID and Filter ID
				// getting currently stored data in the bean
				bSetId = bean.getBackupSetId();
				filId = bean.getId();

				if (bSetId == null || filId == null)
				{
					throw new Exception("Either Backup Set ID or Filter ID is null");
				}
			}

			setBean(bean, user, bSetId, filId);

			return getActionForward(aMapping, "success", aRequest, aResponse);
		}
		catch(Exception e)
		{
			ServerContext.getConfig();
			String userName = UserAccessManager.appendOwnerSuffix(sessionUser.getName(), sessionUser.getOwner());

			ServerContext.getSystemLog().logException(e, userName, "", SystemLog.Type.GUIConfigError);

			return getActionForward(aMapping, "failure", aRequest, aResponse);
		}
	}

	/**
	 * The filter is looked up by ID in the set's filter settings and cast to the cloud Filter
	 * type. An unknown backup set leaves the form unchanged and returns.
	 */
	public void setBean(EditAcbFilterForm aBean, User aUser, String aBSetId, String aFilId)
	{
		BackupSet bSet = aUser.getBackupSet(BackupSetResolver.getBasePart(aBSetId), BackupSetResolver.getSuffixPart(aBSetId));
		if (bSet == null)
			return;
		Filter filter = (Filter)bSet.getFilterSettings().getSubKeyByID(aFilId);

		// set FilterBean
		aBean.setBackupSetId(aBSetId);
		aBean.setId(filter.getID());
		aBean.setName(filter.getName());
		aBean.setApply2Dir(filter.isApplyToDir());
		aBean.setApply2File(filter.isApplyToFile());
		aBean.setInclude(filter.isInclude());
		aBean.setOnly(filter.isOnly());
		aBean.setTopDir(filter.getTopDir());
		aBean.setType(filter.getType());

		// set Filter Pattern
		ArrayList<?> patternList = filter.getPatternList();
		ArrayList<Object> allPatterns = new ArrayList<Object>();
		// The OS is set only for forms flagged as global filters. The GlobalFilterPolicy tests run
		// in the order Windows, Mac, Linux, NetWare, and the first match wins; an ID matching none
		// leaves the form's OS value as it was.
		if (aBean.getIsGlobalFilter())
		{
			if (com.ixdaria.afc.cpf.GlobalFilterPolicy.isWindows(filter.getID()))
			{
				aBean.setFilterOS(OS.WINDOWS.getName());
			}
			else if (com.ixdaria.afc.cpf.GlobalFilterPolicy.isMac(filter.getID()))
			{
				aBean.setFilterOS(OS.MAC.getName());
			}
			else if (com.ixdaria.afc.cpf.GlobalFilterPolicy.isLinux(filter.getID()))
			{
				aBean.setFilterOS(OS.LINUX.getName());
			}
			else if (com.ixdaria.afc.cpf.GlobalFilterPolicy.isNetware(filter.getID()))
			{
				aBean.setFilterOS(OS.NETWARE.getName());
			}
		}
		// The null test in the loop condition means a filter without a pattern list adds no
		// pattern beans.
		for (int i = 0; patternList != null && i < patternList.size(); i++)
		{
			EditAcbFilterForm.PatternBean pBean = new EditAcbFilterForm.PatternBean(((Pattern)patternList.get(i)).getPattern());
			allPatterns.add(pBean);
		}
		allPatterns.add(new EditAcbFilterForm.PatternBean("")); // make an empty pattern bean available.
		// Two stored patterns therefore become three form entries, the last one blank.
		aBean.setPatterns(allPatterns);
	}

	// check privilege
	private boolean canAccessAcbFilter(HttpServletRequest pRequest, com.ixdaria.afc.cpf.User pUser)
	{
		// Needs read on "OBS-BS-10001" and both read and write on "OBS-BS-10023"; evaluation stops
		// at the first denied check.
		return Util.canAccess(pRequest, pUser, "OBS-BS-10001", "read") &&
				Util.canAccess(pRequest, pUser, "OBS-BS-10023", "read") &&
				Util.canAccess(pRequest, pUser, "OBS-BS-10023", "write");
	}
}

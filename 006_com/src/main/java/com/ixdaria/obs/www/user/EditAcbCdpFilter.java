/*
 * Prepares the edit form for one CDP filter of a backup set. execute first requires a logged-in
 * user or system session, then checks filter privileges for that principal. It then reads the
 * backup set and filter IDs from the request and hands them to setBean, which copies the filter's
 * settings and patterns into the form. An exception inside the main try block is logged against
 * the session user and forwards to "failure"; other outcomes are named forwards such as
 * "user-logon", "userCannotAccess", "multiuser" or "success".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditAcbFilterForm;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.Filter;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * A controller that handle editing CDP filter page.
 * 
 * This controller is to assign the required values to the bean elements before the request is sent
 * to the page.
 */
public class EditAcbCdpFilter extends StrutsAction
{

	/**
	 * Controller context execution.
	 */
	public ActionForward execute(ActionMapping aMapping, ActionForm aForm, HttpServletRequest aRequest, HttpServletResponse aResponse)
	{
		HttpSession session = aRequest.getSession();
		User sessionUser = (User)session.getAttribute("user");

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
			// A session whose ID equals the server's system session ID counts as a system login
			// and needs both the "user" and "system" attributes; any other session needs only
			// "user".
			if (sessionUser == null || session.getAttribute("system") == null)
			{
				return getActionForward(aMapping, "system-logon", aRequest, aResponse);
			}
		}

		try
		{
			// The user is loaded from the DbsManager by the session user's name and owner, so
			// setBean reads backup sets from that object rather than from the session copy.
			User user = ServerContext.getDbsManager().getUser(sessionUser.getName(), true, sessionUser.getOwner());

			GroupPolicyManager gpm = ServerContext.getGroupPolicyManager();

			if (!ServerContext.getSystemSessionId().equals(session.getId()))
			{
				// Ordinary sessions are checked against the group policy user mapped from the long
				// login name, using the three grants in canAccessAcbCdpFilter.
				if (!canAccessAcbCdpFilter(aRequest, gpm.getPolicyUser(user.getLongLoginName())))
					return getActionForward(aMapping, "userCannotAccess", aRequest, aResponse);
			}
			else
			{
				if (session.getAttribute("system") != null)
				{
					com.ixdaria.afc.cpf.User sysUser = gpm.getPolicyUser(((LoginContext)session.getAttribute("system")).getUserName());
					// System sessions also need read access on "OBS-MM-10003", besides the same
					// filter grants, all checked against the policy user named in the system
					// LoginContext.
					if (!(Util.canAccess(aRequest, sysUser, "OBS-MM-10003", "read") && canAccessAcbCdpFilter(aRequest, sysUser)))
					{
						return getActionForward(aMapping, "systemCannotAccess", aRequest, aResponse);
					}
				}
			}

			/*
			 * bean
			 */
			EditAcbFilterForm bean = (EditAcbFilterForm)aForm;

			/*
			 * parameters
			 */
			String bSetId = aRequest.getParameter("bSetID");
			String filId = aRequest.getParameter("filID");
			String username = aRequest.getParameter("username");

			// The form keeps the username exactly as sent, while the comparison below uses the
			// decoded value; if decoding throws, the raw value is compared instead.
			if (username != null && !"".equals(username))
			{
				bean.setUsername(username);

				try
				{
					username = UrlCodec.decode(username);
				}
				catch(Exception e)
				{
				}

				if (!sessionUser.getName().equals(username))
				{
					return getActionForward(aMapping, "multiuser", aRequest, aResponse);
				}
			}

			// The username check runs first, so a mismatched username forwards to "multiuser" even
			// when IDs are missing; missing IDs otherwise reach the catch block and "failure".
			if (bSetId == null || filId == null)
			{
				throw new Exception("Either Backup Set ID or Filter ID is null");
			}

			setBean(bean, user, bSetId, filId);

			return getActionForward(aMapping, "success", aRequest, aResponse);
		}
		catch(Exception e)
		{
			ServerContext.getConfig();
			// The log entry names the session user with the owner suffix added by
			// UserAccessManager.
			String userName = UserAccessManager.appendOwnerSuffix(sessionUser.getName(), sessionUser.getOwner());

			ServerContext.getSystemLog().logException(e, userName, "", SystemLog.Type.GUIConfigError);

			return getActionForward(aMapping, "failure", aRequest, aResponse);
		}
	}

	/**
	 * The backup set ID is split by BackupSetResolver into a base part and a suffix part to find
	 * the set; if no set matches, the form is left unchanged and execute still forwards to
	 * "success".
	 */
	private void setBean(EditAcbFilterForm aBean, User aUser, String aBSetId, String aFilId)
	{
		BackupSet bSet = aUser.getBackupSet(BackupSetResolver.getBasePart(aBSetId), BackupSetResolver.getSuffixPart(aBSetId));
		if (bSet == null)
			return;

		// The filter is looked up by ID in the set's CDP settings, not in its regular filter
		// settings.
		Filter fil = bSet.getCdpSettingsV6().getFilter(aFilId);

		aBean.setBackupSetId(aBSetId);
		aBean.setId(fil.getID());
		aBean.setName(fil.getName());
		aBean.setInclude(fil.isInclude());
		aBean.setApply2Dir(fil.isApplyToDir());
		aBean.setApply2File(fil.isApplyToFile());
		aBean.setOnly(fil.isOnly());
		aBean.setTopDir(fil.getTopDir());

		aBean.setType(fil.getType());
		ArrayList<?> patternList = fil.getPatternList();
		ArrayList<Object> allPatterns = new ArrayList<Object>();
		// The null test sits in the loop condition, so a filter without a pattern list yields no
		// pattern beans instead of an exception.
		for (int i = 0; patternList != null && i < patternList.size(); i++)
		{
			EditAcbFilterForm.PatternBean pBean = new EditAcbFilterForm.PatternBean(((Pattern)patternList.get(i)).getPattern());
			allPatterns.add(pBean);
		}
		// A blank pattern bean is always appended last, so the page has an empty entry to fill; a
		// filter with two patterns gives the form three entries, and one with none gives one.
		allPatterns.add(new EditAcbFilterForm.PatternBean(""));
		aBean.setPatterns(allPatterns);
	}

	// check privilege
	private boolean canAccessAcbCdpFilter(HttpServletRequest pRequest, com.ixdaria.afc.cpf.User pUser)
	{
		// All three grants are needed: read on "OBS-BS-10001" and both read and write on
		// "OBS-BS-10029"; the && chain stops at the first denied check.
		return Util.canAccess(pRequest, pUser, "OBS-BS-10001", "read") &&
				Util.canAccess(pRequest, pUser, "OBS-BS-10029", "read") &&
				Util.canAccess(pRequest, pUser, "OBS-BS-10029", "write");
	}
}

/*
 * Prepares the form for adding a CDP filter to a user's backup set. A session whose id equals the
 * system session id needs both a User and a "system" attribute; other sessions need only a User,
 * or the request is sent to the matching logon page. It then reloads the user, checks group policy
 * rights, rejects a form username that differs from the session user, and fills the form with the
 * backup set id and name, an include flag, a default top directory and blank pattern rows. Errors
 * are logged and forward to "failure".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditAcbFilterForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class NewAcbCdpFilter  extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		
		User UserObj = (User) session.getAttribute("user");
		
		boolean isSystem = false;
		if (ServerContext.getSystemSessionId().equals(session.getId()))
		{
			isSystem = true;
			if (UserObj == null || session.getAttribute("system") == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}
		}
		else // user is not system admin
		{
			if (UserObj == null)
			{
				return getActionForward(mapping, "user-logon", request, response);
			}
		}
		
	    try
	    {
	        DbsManager dbsMgr = ServerContext.getDbsManager();
	        User dbUserObj = dbsMgr.getUser(UserObj.getName(), true, UserObj.getOwner());
	    	
	        GroupPolicyManager gpm = ServerContext.getGroupPolicyManager();
	        if (!isSystem)
	        {
                // A non-system user passes if canAccessAcbCdpFilter grants any of its three
                // permission checks for the user's group policy.
                if (!canAccessAcbCdpFilter(request, gpm.getUserForGroupPolicy(dbUserObj.getLongLoginName())))
                {
                	return getActionForward(mapping, "userCannotAccess", request, response);
                }
	        }
            else if (session.getAttribute("system") != null)
            {
                // The system session's LoginContext user needs read access on OBS-MM-10003 and
                // must also pass the same filter check as ordinary users.
                com.ixdaria.afc.cpf.User sysUserObj = gpm.getUserForGroupPolicy(((LoginContext) session.getAttribute("system")).getUserName());
                if (!Util.canAccess(request, sysUserObj, "OBS-MM-10003", "read") || !canAccessAcbCdpFilter(request, sysUserObj))
                {
                	return getActionForward(mapping, "systemCannotAccess", request, response);
                }
            }
            
			EditAcbFilterForm filterForm = (EditAcbFilterForm)form;
			
			// check if user names match //
			
			String username = filterForm.getUsername();
			
			// An empty username skips the comparison. If URL decoding fails the raw value is
			// compared, and a mismatch with the session user goes to "multiuser".
			if ((username != null) && !"".equals(username))
			{
				try
				{
					username = UrlCodec.decode(username);
				}
				catch(Exception e)
				{}
				
				if (!UserObj.getName().equals(username))
				{
					return getActionForward(mapping, "multiuser", request, response);
				}
			}
	
			String bSetID = (String)request.getParameter("bSetID");
			filterForm.setBackupSetId(bSetID);

			// for displaying backup set name
			filterForm.setName(dbsMgr.getBackupSetName(dbUserObj, bSetID));
			
			// A CDP type of "all-volume" turns off the include flag on the form.
			if ("all-volume".equals(UserObj.getBackupSet(BackupSetResolver.getBasePart(bSetID), BackupSetResolver.getSuffixPart(bSetID)).getCdpSettingsV6().getType()))
			{
				filterForm.setInclude(false);
			}
			
			filterForm.setTopDir("C:\\"); // default entry
			
			// Four blank PatternBean entries give the new-filter page four empty pattern rows.
			java.util.ArrayList list = new java.util.ArrayList(3);
			list.add(new EditAcbFilterForm.PatternBean());
			list.add(new EditAcbFilterForm.PatternBean());
			list.add(new EditAcbFilterForm.PatternBean());
			list.add(new EditAcbFilterForm.PatternBean());
			
			filterForm.setPatterns(list);
	
			return getActionForward(mapping, "success", request, response);
		}
		catch (Exception e)
		{
	        // The short login name for the error log is built from the session User's name and
	        // owner.
	        String shortLoginName = ServerContext.getUserAccessManager().appendOwnerSuffix(UserObj.getName(), UserObj.getOwner());
			ServerContext.getSystemLog().logException(e, shortLoginName, "", SystemLog.Type.GUIConfigError);
			
			return getActionForward(mapping, "failure", request, response);
		}
	}
    
    /**
     * True when the group policy user has read on OBS-BS-10001, or read or write on OBS-BS-10029.
     */
    private boolean canAccessAcbCdpFilter(HttpServletRequest request, com.ixdaria.afc.cpf.User groupPolicyUser)
    {
        return Util.canAccess(request, groupPolicyUser, "OBS-BS-10001", "read")
                || Util.canAccess(request, groupPolicyUser, "OBS-BS-10029", "read")
                || Util.canAccess(request, groupPolicyUser, "OBS-BS-10029", "write");
    }
}

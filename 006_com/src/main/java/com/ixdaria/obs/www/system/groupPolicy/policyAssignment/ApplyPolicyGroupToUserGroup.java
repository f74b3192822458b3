/*
 * Handles a post that applies one policy group to the listed user groups, then rebuilds the user
 * group list the page shows for that policy group. execute takes the policy group id, the name
 * filter and the search field from request parameters, and falls back to values held in the
 * ListPolicyUserForm. It then checks the login and role access. When the form carries user groups
 * and the request is not a plain list, each posted group the caller can reach is passed to the
 * manager with the policy group id, through one call when the bean is selected and another when it
 * is not. The listing pass filters groups by owner and by name, marks each one that holds the
 * policy group, sorts them by name and stores them back in the form.
 */
package com.ixdaria.obs.www.system.groupPolicy.policyAssignment;

import com.ixdaria.afc.cpf.PolicyGroup;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.BackupUserHigherLevelException;
import com.ixdaria.cbs.PolicyControlDetail;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.SystemUserException;
import com.ixdaria.cbs.SystemUserHigherLevelException;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.ScheduleHostLimitException;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.accessAccount.user.ListUser;
import com.ixdaria.obx.cxp.cpf.UserGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <b>Remarks</b>
 * <p>
 * Applies a policy group to the selected user groups and lists the user groups matching the name criteria.
 * 
 * @see PolicyGroup
 */

public class ApplyPolicyGroupToUserGroup extends ListUser
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		// A missing "system" session attribute means no login, so the request goes to the logon
		// forward before the form is touched.
		if (session.getAttribute("system") == null)
			return getActionForward(mapping, "system-logon", request, response);

		ListPolicyUserForm myForm = (ListPolicyUserForm)form;
		myForm.setError("");

		String sID = request.getParameter("id");
		String sUpdate = request.getParameter("update");
		// Only the exact string "true" sets the flag, so a missing parameter or a value such as
		// "TRUE" leaves it false.
		boolean bIsUpdate = sUpdate != null && "true".equals(sUpdate) ? true : false;

		String sList = request.getParameter("list");
		// When list is true the apply step below is skipped and the page is only listed again.
		boolean bList = sList != null && "true".equals(sList) ? true : false;

		// An empty or missing id falls back to the policy group id in the form, so a reposted form
		// keeps targeting the same policy group.
		if (sID == null || sID.length() == 0)
		{
			sID = myForm.getPolicyGroupID();
		}

		String sCriteria = request.getParameter("criteria");
		String sSearchBy = request.getParameter("searchBy");
		
		// sNewCriteria is the value put back into the form on every error path. It keeps the
		// form's previous criteria when the raw request value is a key of a, and otherwise becomes
		// "A-B". The test uses the request value before the null fallback below.
		String sNewCriteria = myForm.getCriteria();
		if (!a.containsKey(sCriteria))
		{
			sNewCriteria = "A-B";
		}

		if (sCriteria == null)
		{
			sCriteria = myForm.getCriteria();
		}

		if (sSearchBy == null)
		{
			sSearchBy = myForm.getSearchBy();
		}

		ListUser.NameMatcher criteria = null;
		criteria = (ListUser.NameMatcher)a.get(sCriteria);
		
		// An unknown key falls back to a matcher built from 'A' and 'B' and writes "A-B" into the
		// form, so the page and the matcher agree. For example, criteria "zzz" shows as "A-B".
		if (criteria == null)
		{
			criteria = new ListUser.NameMatcher('A', 'B');
			myForm.setCriteria("A-B");
		}
		else
		{
			myForm.setCriteria(sCriteria);
		}
		
		// Stays empty for the configured system user and is otherwise set to the login name. Every
		// error log call passes it.
		String sLogUser = "";
		
		try
		{
			try
			{
				LoginContext context = (LoginContext)session.getAttribute("system");

				GroupPolicyManager manager = ServerContext.n();

				//implement Role-based access control
				User currentUser = manager.l(context.u());
				// Both function codes must grant read. If either fails, the no-access forward is
				// returned before anything is changed.
				if (!Util.canAccess(request, currentUser, "OBS-MM-10004", "read") || !Util.canAccess(request, currentUser, "OBS-PA-10001", "read"))
				{
					return getActionForward(mapping, "systemCannotAccess", request, response);
				}
				
				// The log user is left blank only when the login name equals the configured system
				// user and the hashed session password also equals the stored system password.
				if(!context.u().equals(ServerContext.aR().getSystemUser()) || !StringUtil.hashPwd(context.v()).equals(ServerContext.aR().getSystemPwd()))
				{
					sLogUser = context.u();
				}
				
				UserAccessManager uam = ServerContext.c();

				// Applying runs only when the posted form holds user groups and list is not
				// "true". Otherwise only the listing below runs.
				if (myForm.getUserGroups() != null && !bList)
				{
					PolicyGroup targetPolicyGroup = manager.j(sID);
					// A null policy group skips this check, and the loop below still runs with
					// that id.
					if (targetPolicyGroup != null && !isPolicyGroupAccessible(targetPolicyGroup, context, uam))
					{
						return getActionForward(mapping, "systemCannotAccess", request, response);
					}

					// The reachable group ids are collected once from all user groups, using the
					// same rule as isUserGroupAccessible. A posted id outside this set is skipped
					// and passed to neither manager call.
					Set accessibleGroupIDs = new HashSet();
					Iterator groupItr = ServerContext.aY().b().iterator();
					while (groupItr.hasNext())
					{
						UserGroup group = (UserGroup)groupItr.next();
						if (isUserGroupAccessible(group, context, uam))
						{
							accessibleGroupIDs.add(group.getGroupID());
						}
					}

					Iterator itr = myForm.getUserGroups().iterator();

					while (itr.hasNext())
					{
						ListPolicyUserForm.UserGroupFormBean userGroup = (ListPolicyUserForm.UserGroupFormBean)itr.next();

						if (!accessibleGroupIDs.contains(userGroup.getId()))
						{
							continue;
						}

						// A selected bean goes to the three-argument manager.a together with the
						// form, and an unselected one goes to the two-argument manager.a. Both
						// calls are keyed on the policy group id and the user group id.
						if (userGroup.getSelected())
						{
							manager.a(sID, userGroup.getId(), myForm);
						}
						else
						{
							manager.a(sID, userGroup.getId());
						}
					}
					
					// Called once after the whole loop, not once per group.
					ServerContext.aM();
				}

				// The result is copied into an ArrayList because the loop below removes entries
				// through its iterator.
				Collection userGroups = new ArrayList(manager.a(myForm.getUserType()));
				Collection listGroups = new Vector(50);
				Iterator itr = userGroups.iterator();

				while (itr.hasNext())
				{
					UserGroup group = (UserGroup)itr.next();
					// Admin logins keep every group. Other logins drop groups with an empty owner,
					// and groups whose owner is not the login and is not accepted by uam.a, whose
					// third argument is the inverse of single level access.
					if ("admin".equals(context.c()))
					{
					}
					else
					{
						if ("".equals(group.getOwner()))
						{
							itr.remove();
							continue;
						}
						else if (!context.u().equals(group.getOwner()) && !uam.a(context.u(), group.getOwner(), !ServerContext.aR().getSingleLevelAccess()))
						{
							itr.remove();
							continue;
						}
					}
					
					String name = group.getGroupName();
									
					// Groups that fail the name match are skipped but, unlike the owner checks,
					// are not removed from userGroups.
					if (!criteria.matches(name))
					{
						continue;
					}

					// manager.j(sID) is called for each group that passes the filters. When it
					// returns null, bSelected stays false for every bean.
					PolicyGroup pg = manager.j(sID);
					boolean bSelected = false;

					for (String sPolicyId : group.getPolicyIDList())
					{
						if (pg != null && sPolicyId.equals(pg.getGroupID()))
						{
							bSelected = true;

							break;
						}
					}

					listGroups.add(new ListPolicyUserForm.UserGroupFormBean(group.getGroupID(),
					 name,
					 group.getUserType().getName(),
					 bSelected,
					 group.getOwner()));
				}

				// The cast holds because listGroups is a Vector. Util.cmpName sets the order.
				Collections.sort((List)listGroups, Util.cmpName);

				myForm.setUserGroups(listGroups);
				myForm.setError("");
				
				// Reached only when applying and listing both finish without an exception.
				ServerContext.c().a();
			}
			catch (SystemUserException e)
			{
				// Each specific handler writes a localized message, restores sNewCriteria, logs
				// with sLogUser, calls ServerContext.a(true, true, true) and returns the failure
				// forward. These handlers must come before the general Exception catch.
				myForm.setError(Resource.getMessage(request, "jsp.system.group.UserGroup.SharedBackupUser.DifferentOwner", e.b()));
				myForm.setCriteria(sNewCriteria);
	            ServerContext.P().c("[ApplyPolicyGroupToUserGroup] Error applying policy group to user group !! " + myForm.getError() + " ", e, "", sLogUser, SystemLog.Type.GUIConfigError);

	            ServerContext.a(true, true, true);
	            return getActionForward(mapping, "failure", request, response);
			}
			catch (BackupUserHigherLevelException e)
			{
				myForm.setError(Resource.getMessage(request, "jsp.system.group.UserGroup.AssignBackupUserGroup.HigherLevel", e.b(), e.c()));
				myForm.setCriteria(sNewCriteria);
	            ServerContext.P().c("[ApplyPolicyGroupToUserGroup] Error applying policy group to user group !! " + myForm.getError() + " ", e, "", sLogUser, SystemLog.Type.GUIConfigError);

	            ServerContext.a(true, true, true);
	            return getActionForward(mapping, "failure", request, response);
			}
			catch (SystemUserHigherLevelException e)
			{
				myForm.setError(Resource.getMessage(request, "jsp.system.group.UserGroup.AssignSystemUserGroup.HigherLevel", e.b(), e.c()));
				myForm.setCriteria(sNewCriteria);
	            ServerContext.P().c("[ApplyPolicyGroupToUserGroup] Error applying policy group to user group !! " + myForm.getError() + " ", e, "", sLogUser, SystemLog.Type.GUIConfigError);

	            ServerContext.a(true, true, true);
	            return getActionForward(mapping, "failure", request, response);
			}
			catch (PolicyControlDetail e)
			{
				myForm.setError(Resource.getMessage(request, "jsp.system.group.PolicyGroup.DifferentSystemUserOwner", e.a(), e.b(), e.e(), e.f()));
				myForm.setCriteria(sNewCriteria);
	            ServerContext.P().c("[ApplyPolicyGroupToUserGroup] Error applying policy group to user group !! " + myForm.getError() + " ", e, "", sLogUser, SystemLog.Type.GUIConfigError);

	            ServerContext.a(true, true, true);
	            return getActionForward(mapping, "failure", request, response);
			}
			catch (ScheduleHostLimitException e)
			{
				// The message detail depends on which values are present. Both e.a() and e.b()
				// non-empty gives the user-and-owner text, only e.a() gives the user text, and
				// neither gives the plain text. This log call passes null instead of the
				// exception.
				if ((e.a() != null) && !"".equals(e.a()))
				{
				    if ((e.b() != null) && !"".equals(e.b()))
				    {
				        myForm.setError(Resource.getMessage(request, "jsp.user.userProfile.errorMsg.ExceedScheduleHostLimit.WithUserAndOwner", e.a(), e.b()));
				    }
				    else
				    {
				        myForm.setError(Resource.getMessage(request, "jsp.user.userProfile.errorMsg.ExceedScheduleHostLimit.WithUser", e.a()));
				    }
				}
				else
				{
				    myForm.setError(Resource.getMessage(request, "jsp.user.userProfile.errorMsg.ExceedScheduleHostLimit"));
				}
				
				myForm.setCriteria(sNewCriteria);
				
				ServerContext.P().c("[ApplyPolicyGroupToUserGroup] Error applying policy group to user group !! " + myForm.getError(), null, "", sLogUser, SystemLog.Type.GUIConfigError);
				
	            ServerContext.a(true, true, true);
	            
	            return getActionForward(mapping, "failure", request, response);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				myForm.setError(e.getMessage());
				myForm.setCriteria(sNewCriteria);
	            ServerContext.P().c("[ApplyPolicyGroupToUserGroup] Error applying policy group to user group !! " + myForm.getError() + " ", e, "", sLogUser, SystemLog.Type.GUIConfigError);

	            ServerContext.a(true, true, true);
	            return getActionForward(mapping, "failure", request, response);
			}
		}
		catch (Exception e)
		{
			// The outer handler only sees exceptions thrown inside the inner catch blocks. It does
			// not make the ServerContext.a call that the inner handlers make.
			myForm.setError(e.getMessage());
			myForm.setCriteria(sNewCriteria);
            ServerContext.P().c("[ApplyPolicyGroupToUserGroup] Error applying policy group to user group !! " + myForm.getError() + " ", e, "", sLogUser, SystemLog.Type.GUIConfigError);
			
			return getActionForward(mapping, "failure", request, response);
		}

		// update=true picks the update forward, and otherwise success is returned.
		if (bIsUpdate)
		{
			return getActionForward(mapping, "update", request, response);
		}
		
		return getActionForward(mapping, "success", request, response);
	}

	private boolean isPolicyGroupAccessible(PolicyGroup policyGroup, LoginContext context, UserAccessManager uam) throws Exception
	{
		// True for admin logins, when uam.i accepts the login name, or when uam.a accepts the
		// context with the policy group's owner. Evaluation stops at the first true.
		return "admin".equals(context.c()) || uam.i(context.u()) || uam.a(context, policyGroup.getOwner());
	}

	private boolean isUserGroupAccessible(UserGroup group, LoginContext context, UserAccessManager uam) throws Exception
	{
		// Applies the same rule as the owner filter in the listing loop. Admin sees every group,
		// an empty owner hides it, and otherwise the login must own the group or pass uam.a.
		if ("admin".equals(context.c()))
			return true;
		if ("".equals(group.getOwner()))
			return false;
		return context.u().equals(group.getOwner()) || uam.a(context.u(), group.getOwner(), !ServerContext.aR().getSingleLevelAccess());
	}
}

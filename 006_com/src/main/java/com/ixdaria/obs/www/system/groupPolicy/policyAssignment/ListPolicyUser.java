/*
 * Builds the policy assignment page: the policy groups the login may see for the form's user type,
 * and the user groups that already hold the chosen one. execute checks the login and role access
 * and gets policy groups from the manager. getPolicyGroupList turns them into name beans and
 * removes unreachable ones from that same collection. One group is picked as current from request
 * parameters or form state, then every user group whose policy id list holds its id is listed. The
 * chosen group's id, name, user type and owner go back into the form, where
 * ApplyPolicyGroupToUserGroup reads the id on the next post.
 */
package com.ixdaria.obs.www.system.groupPolicy.policyAssignment;

import com.ixdaria.afc.cpf.PolicyGroup;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.UserGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <b>Remarks</b>
 * <p>
 * Lists the policy groups and the user groups assigned to the selected policy group.
 * 
 * @see PolicyGroup
 */

public class ListPolicyUser extends StrutsAction
{
	/**
	 * Resource message keys for rejected assignments, grouped by rule. Most come in a plain
	 * variant, an owner-naming variant or a user-group variant.
	 */
	public static final String CANNOT_ADD_SHARED_QUOTA_KEY = "jsp.system.group.UserGroup.DiskQuotaShare.SetAlready";
	
	public static final String CANNOT_ADD_SHARED_QUOTA_WITH_OWNER_KEY = "jsp.system.group.UserGroup.DiskQuotaShare.SetAlreadyWithOwner";
	
	public static final String CANNOT_ADD_DEFAULT_BSET_KEY = "jsp.system.group.UserGroup.Policy.DefaultBackupSet.DefinedAlready";
	
	public static final String CANNOT_ADD_DEFAULT_BSET_WITH_OWNER_KEY = "jsp.system.group.UserGroup.Policy.DefaultBackupSet.DefinedAlreadyWithOwner";
	
	public static final String CANNOT_ADD_SHARED_BACKUP_USER_DUPLICATE_KEY = "jsp.system.group.UserGroup.SharedBackupUser.SetAlready";
	
	public static final String CANNOT_ADD_SHARED_BACKUP_USER_DUPLICATE_WITH_OWNER_KEY = "jsp.system.group.UserGroup.SharedBackupUser.SetAlreadyWithOwner";
	
	public static final String CANNOT_ADD_SHARED_BACKUP_USER_DIFFERENT_OWNER_KEY = "jsp.system.group.UserGroup.SharedBackupUser.DifferentOwner";
	
	public static final String CANNOT_ADD_GLOBAL_FILTER_KEY = "jsp.system.group.UserGroup.GlobalFilter.SetAlready";
	
	public static final String CANNOT_ADD_GLOBAL_FILTER_WITH_OWNER_KEY = "jsp.system.group.UserGroup.GlobalFilter.SetAlreadyWithOwner";
	
	public static final String CANNOT_ADD_SHARED_QUOTA_TO_USER_GROUP_KEY = "jsp.system.group.UserGroup.DiskQuotaShareToUserGroup.SetAlready";
	
	public static final String CANNOT_ADD_DEFAULT_BSET_TO_USER_GROUP_KEY = "jsp.system.group.UserGroup.Policy.DefaultBackupSetToUserGroup.DefinedAlready";
	
	public static final String CANNOT_ADD_SHARED_BACKUP_USER_DUPLICATE_TO_USER_GROUP_KEY = "jsp.system.group.UserGroup.SharedBackupUserToUserGroup.SetAlready";
	
	public static final String CANNOT_ADD_GLOBAL_FILTER_TO_USER_GROUP_KEY = "jsp.system.group.UserGroup.GlobalFilterToUserGroup.SetAlready";
	
	public static final String CANNOT_ADD_HIGH_LEVEL_BACKUP_USER_GROUP_KEY = "jsp.system.group.UserGroup.AssignBackupUserGroup.HigherLevel";
	
	public static final String CANNOT_ADD_HIGH_LEVEL_SYSTEM_USER_GROUP_KEY = "jsp.system.group.UserGroup.AssignSystemUserGroup.HigherLevel";
	
	public static final String CANNOT_ADD_DIFFERENT_SYSTEM_USER_OWNER_KEY = "jsp.system.group.PolicyGroup.DifferentSystemUserOwner";
	
	public static final String CANNOT_ADD_FILE_SIZE_FILTER_TO_USER_GROUP_KEY = "jsp.system.group.UserGroup.FileSizeFilterToUserGroup.SetAlready";
	
	public static final String CANNOT_ADD_FILE_SIZE_FILTER_KEY = "jsp.system.group.UserGroup.FileSizeFilter.SetAlready";
	
	public static final String CANNOT_ADD_FILE_SIZE_FILTER_WITH_OWNER_KEY = "jsp.system.group.UserGroup.FileSizeFilter.SetAlreadyWithOwner";
	
	public static final String CANNOT_ADD_EXCLUDE_NETWORK_SHARE_TO_USER_GROUP_KEY = "jsp.system.group.UserGroup.ExcludeNetworkShareToUserGroup.SetAlready";
	
	public static final String CANNOT_ADD_EXCLUDE_NETWORK_SHARE_KEY = "jsp.system.group.UserGroup.ExcludeNetworkShare.SetAlready";
	
	public static final String CANNOT_ADD_EXCLUDE_NETWORK_SHARE_WITH_OWNER_KEY = "jsp.system.group.UserGroup.ExcludeNetworkShare.SetAlreadyWithOwner";
	
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		if (session.getAttribute("system") == null)
			return getActionForward(mapping, "system-logon", request, response);

		ListPolicyUserForm myForm = (ListPolicyUserForm)form;
		// Left empty for the configured system user and set to the login name otherwise. The error
		// log call uses it.
		String sLogUser = "";
		
		try
		{
			LoginContext context = (LoginContext)session.getAttribute("system");

			GroupPolicyManager manager = ServerContext.n();

			//implement Role-based access control
			User currentUser = manager.l(context.u());
			// Both function codes must grant read, or the no-access forward is returned before any
			// listing.
			if (!Util.canAccess(request, currentUser, "OBS-MM-10004", "read") || !Util.canAccess(request, currentUser, "OBS-PA-10001", "read"))
			{
				return getActionForward(mapping, "systemCannotAccess", request, response);
			}
			
			if(!context.u().equals(ServerContext.aR().getSystemUser()) || !StringUtil.hashPwd(context.v()).equals(ServerContext.aR().getSystemPwd()))
			{
				sLogUser = context.u();
			}
			
			UserAccessManager uam = ServerContext.c();
			// For a non-admin login that uam.i rejects, getPolicyGroupList removes unreachable
			// groups from this same collection through its iterator. The selection loop below
			// therefore only sees groups the login can reach.
			Collection policyGroups = manager.i(myForm.getUserType());
			ArrayList policyGroupList = getPolicyGroupList(policyGroups, context, uam);

			// With nothing reachable, the form's id, name and list values are cleared.
			// currentPolicyGroup then stays null, since every entry has been removed or none was
			// returned.
			if (policyGroupList.size() == 0)
			{
				myForm.setPolicyGroupName("");
				myForm.setPolicyGroupID("");
				myForm.setPolicyGroupList("");
			}

			PolicyGroup currentPolicyGroup = null;

			if (policyGroups != null)
			{
				Iterator itr = policyGroups.iterator();

				while (itr.hasNext())
				{
					PolicyGroup policyGroup = (PolicyGroup)itr.next();

					String sNew = request.getParameter("new");
					String sChangePolicyType = request.getParameter("changePolicyType");

					// The current group is picked in this order. If new is set, it is the group
					// whose id equals the form's policy group id. If changePolicyType is set, it
					// is the first group. Otherwise it is the group equal to the form's list value
					// when that value and the id are both non-empty, or else the first group. For
					// example, no parameters and an empty list value pick the first group
					// returned.
					if (sNew != null && sNew.length() > 0)
					{
						String sPolicyGroupId = myForm.getPolicyGroupID();

						// The form's policy group id must be non-null here. Otherwise the
						// exception goes to the catch below and the failure forward is returned.
						if (sPolicyGroupId.equals(policyGroup.getGroupID()))
						{
							currentPolicyGroup = policyGroup;

							break;
						}
					}
					else if (sChangePolicyType != null && sChangePolicyType.length() > 0)
					{
						//changing policy user type
						//just listing the first policy group

						currentPolicyGroup = policyGroup;

						break;
					}
					else
					{
						//not changing

						if (myForm.getPolicyGroupList() != null && myForm.getPolicyGroupList().length() > 0 && myForm.getPolicyGroupID().length() > 0)
						{
							// If nothing matches, currentPolicyGroup stays null, so the user group
							// list and the form's chosen-group fields are left as they were.
							if (myForm.getPolicyGroupList().equals(policyGroup.getGroupID()))
							{
								currentPolicyGroup = policyGroup;

								break;
							}
						}
						else
						{
							//listing the first one

							currentPolicyGroup = policyGroup;

							break;
						}
					}
				}
			}

			// Set before the current group is known, so the list reaches the form even when none
			// is chosen. The same object is sorted in place and set again below.
			myForm.setPolicyGroups(policyGroupList);

			if (currentPolicyGroup != null)
			{
				ArrayList userGroupList = new ArrayList();

				// Every user group is scanned with no owner filter. A bean marked selected is
				// built for each group whose policy id list contains the current group's id.
				Collection userGroups = ServerContext.aY().b();
				Iterator itr = userGroups.iterator();

				while (itr.hasNext())
				{
					UserGroup userGroup = (UserGroup)itr.next();
					boolean bIn = false;

					for (String sPolicyId : userGroup.getPolicyIDList())
					{
						if (sPolicyId.equals(currentPolicyGroup.getGroupID()))
						{
							bIn = true;
							break;
						}
					}

					if (bIn)
					{
						userGroupList.add(new ListPolicyUserForm.UserGroupFormBean(userGroup.getGroupID(),
						 userGroup.getGroupName(),
						 userGroup.getUserType().getName(),
						 true,
						 userGroup.getOwner()));
					}
				}

				// Sorting by Util.cmpName happens only when a current group exists. Otherwise the
				// list keeps the manager's order.
				Collections.sort(policyGroupList, Util.cmpName);

				myForm.setPolicyGroups(policyGroupList);

				myForm.setPolicyGroupName(currentPolicyGroup.getGroupName());
				myForm.setPolicyGroupID(currentPolicyGroup.getGroupID());
				myForm.setPolicyGroupList(currentPolicyGroup.getGroupID());
				myForm.setUserGroups(userGroupList);
				// The form's user type follows the chosen group, so the next request passes that
				// type to manager.i.
				myForm.setUserType(currentPolicyGroup.getUserType().getName());
				myForm.setOwner(currentPolicyGroup.getOwner());
			}

			myForm.setFunctionAreas(Util.getFunctionAreas(context.u()));

		}
		catch (Exception e)
		{
			// Any exception records its message in the form, is logged with sLogUser, and returns
			// the failure forward instead of success.
			myForm.setError(e.getMessage());
			e.printStackTrace();
            ServerContext.P().c("[ListPolicyUser] Error listing policy user !! ", e, "", sLogUser, SystemLog.Type.GUIConfigError);
			
			return getActionForward(mapping, "failure", request, response);
		}

		return getActionForward(mapping, "success", request, response);
	}

	/**
	 * Builds id and name beans in the collection's order. Admin logins, or logins that uam.i
	 * accepts, get every group. Other logins keep only groups whose owner uam.a accepts with the
	 * context, and the rest are removed from the passed collection so the caller's later loop
	 * skips them. An empty collection gives an empty list.
	 */
	private ArrayList getPolicyGroupList(Collection policyGroups, LoginContext context, UserAccessManager uam)
	{
		ArrayList policyGroupList = new ArrayList();
		Iterator itr = policyGroups.iterator();

		while (itr.hasNext())
		{
			PolicyGroup policyGroup = (PolicyGroup)itr.next();

			if ("admin".equals(context.c()) || uam.i(context.u()))
			{
				policyGroupList.add(new ListPolicyUserForm.PolicyGroupBean(policyGroup.getGroupID(), policyGroup.getGroupName()));
			}
			else
			{

				if (!uam.a(context, policyGroup.getOwner()))
				{
					itr.remove();
				}
				else
				{
					policyGroupList.add(new ListPolicyUserForm.PolicyGroupBean(policyGroup.getGroupID(), policyGroup.getGroupName()));
				}
			}
		}
		return policyGroupList;
	}
}

package com.ixdaria.cbs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Effective settings come from the user's group policies, and only an enabled EmailReportSettings
 * counts.
 */
public class EmailReportHelper 
{
	/**
	 * @return the effective EmailReportSettings, or null if none applies.
	 */
	public static EmailReportSettings getEmailReportSettings(User user)
	{
		// Check user group policy
		java.util.List<String> userGroupIDList = (user == null)? null : user.getGroupPolicySettings().getUserGroupIDList(); // a LinkedList; loadPolicyList takes a List        
		// A null user passes a null group list to loadPolicyList; what that resolves to is decided
		// there.
		Key eReportSetting = PolicyHelper.loadPolicyList(userGroupIDList, false).getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED_VALUE));

		return eReportSetting instanceof EmailReportSettings? (EmailReportSettings)eReportSetting : null; 
	}

	/**
	 * @return a list of Contact, it will return an emptyList if there is no email setting.
	 */
	public static ArrayList<Contact> getEmailContactList(User user)
	{
		// Check user group policy
		EmailReportSettings eReportSetting = getEmailReportSettings(user);
		// Always returns a list, never null, when there is no setting or it is disabled.
		return eReportSetting == null? new ArrayList<Contact>() : eReportSetting.isEnable()? new ArrayList<Contact>(eReportSetting.getContactList()) : new ArrayList<Contact>(); // getContactList is a List: the callers take an ArrayList copy
	}
	
	/**
	 * @return boolean, Should send individual report to the user or not. return false if there is no email setting.
	 */
	public static boolean isSendIndividualReport(User user)
	{
		// Check user group policy
		EmailReportSettings eReportSetting = getEmailReportSettings(user);
		return eReportSetting == null? false : eReportSetting.isEnable()? eReportSetting.isSendIndividualReport() : false;
	}
	
	
	/**
	 * Get a list of users which user is a member of this group
	 */
	public static ArrayList<User> getUsersInGroup(final UserGroup group)
	{
		ArrayList<User> userList = new ArrayList<User>();
		
		for (String userID : ServerContext.getDbsManager().getUserIDs(false))
		{
			User user = ServerContext.getDbsManager().getUser(userID);
			
			java.util.List<String> groupIdList = user.getGroupPolicySettings().getUserGroupIDList();
			
			for (String id : groupIdList)
			{
				if (group.getGroupID().equals(id))
				{
					userList.add(user);
					break;
				}
			}
		}
		
		return userList;
	}
}

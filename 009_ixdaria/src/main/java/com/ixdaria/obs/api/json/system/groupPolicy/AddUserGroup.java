/*
 * Creates a user group from JSON parameters and persists it, returning the generated group ID. The
 * name check, the user list, Type, BillingOption, the policy IDs and the billing contacts are all
 * parsed and validated before addUserGroup runs. Invalid input therefore throws before anything is
 * stored. After the group is registered, users are attached only for backup-user groups. Config is
 * then saved once and the result is audit-logged.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.util.GroupPolicyUtil;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.UserGroup;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddUserGroup extends GroupPolicyUtil
{

	private static final String[] mandatoryParams = { "UserGroupName" };

	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams cp)
	{
		JSONObject json = cp.getParamJSONObject();
		
		String groupName = json.optString("UserGroupName", null);
		
		checkUserGroupName(groupName, cp.getRequest());
		
		String owner = "";
		String userIDList = json.optString("UserIdList", null);
		// LoginNameList is read only when UserIdList is absent, so if both are sent UserIdList
		// wins.
		if (userIDList == null)
		{
			userIDList = json.optString("LoginNameList", null);
		}
		List<com.ixdaria.obx.cxp.obs.User> userList = new LinkedList<com.ixdaria.obx.cxp.obs.User>();		
		
		if (validateUserIdListParam(userIDList))
		{
			parseUserIdList(userIDList, userList);
		}

		// Type defaults to the backup-user name, and any value other than the backup-user or
		// system-user names is rejected.
		String typeName = json.optString("Type", User.Type.BACKUP_USER.getName());
		if (!(User.Type.BACKUP_USER.getName().equals(typeName) || User.Type.SYSTEM_USER.getName().equals(typeName))) {
			throw new JSONException("Invalid parameter 'Type'");
		}
		
		// BillingOption defaults to "group", and only "group" or "individual" are accepted.
		String billingOption = json.optString("BillingOption", "group");
		if (!("group".equals(billingOption) || "individual".equals(billingOption))) {
			throw new JSONException("Invalid parameter 'BillingOption'");
		}

		List<String> policyIDList = new ArrayList<String>();
		if(json.has("PolicyIDList")) {
			JSONArray ja = json.getJSONArray("PolicyIDList");
			for(int i=0; i<ja.length(); i++) {
				policyIDList.add(ja.getString(i));
			}
		}
		
		// Billing contact
		List<Contact> billingContactList = new ArrayList<Contact>();
		
		Object[] editBillingContactBeans = Util.getBeanArray(json, EditBillingContactBean.class, "EditBillingContactBeanList");

		if(editBillingContactBeans != null) {
    		for(Object beanObject : editBillingContactBeans) {
    			EditBillingContactBean editBillingContactBean = (EditBillingContactBean) beanObject;
    			// contact ID must not be empty
    			if(editBillingContactBean.getContactId().length() == 0)
    			{	
					throw new JSONException("Invalid contact ID");
    			}
    			
    			// Each contact is built from the bean fields in the constructor's positional
    			// order, with the fourth and fifth arguments fixed to false and an empty string
    			// for every contact from this API.
    			billingContactList.add(new Contact(editBillingContactBean.getContactId(),
    											   editBillingContactBean.getName(),
    											   editBillingContactBean.getEmail(),
    											   false,
    											   "",
    											   editBillingContactBean.getAddress(),
    											   editBillingContactBean.getCompany(),
    											   editBillingContactBean.getWebsite(),
    											   editBillingContactBean.getPhone1(),
    											   editBillingContactBean.getPhone2()));
    		}
		}

		checkDuplicatedContact(billingContactList);
		
		String userGroupId = Key.generateID();
		
		// The owner passed here is always the empty string set above, because nothing in this
		// method reassigns it.
		UserGroup userGroup = new UserGroup(userGroupId, 
											groupName, 
											User.Type.getType(typeName),
											owner,
											policyIDList,
											billingOption,
											billingContactList);
		
		ServerContext.getUserGroupManager().addUserGroup(userGroup);
		
		// For system-user groups a supplied user list is still parsed, but no users are attached.
		if (User.Type.BACKUP_USER.getName().equals(typeName))
		{
			addUserToUserGroup(userGroupId, userList);
		}

		ServerContext.saveConfig();

		JSONObject output = new JSONObject();
		
		output.put("ID", userGroupId);

		ServerContext.getAuditLog().logAction(cp.getSystemLoginName(), "[API:AddUserGroup] Added user group '" + groupName + "'. " +
																	"UserIdList = [" + (userIDList != null ? userIDList : "") + "], " +
																	"PolicyIDList = " + policyIDList.toString());		

		return output;
	}

	@Override
	protected String getActionName()
	{
		return "AddUserGroup";
	}
	
	@SneakyThrows
	private void checkUserGroupName(String userGroupName, HttpServletRequest request)
	{
		// Without a request there is no locale for the error message, and the whole duplicate-name
		// check is skipped.
		if (request == null)
		{
			return;
		}
		
		for (IKey key : ServerContext.getUserGroupManager().listKeys())
		{
			// Only keys that are UserGroup instances are compared, and the match on the group name
			// is exact and case-sensitive.
			if (key instanceof UserGroup)
			{
				UserGroup existingUserGroup = (UserGroup)key;
				
				if (userGroupName.equals(existingUserGroup.getGroupName()))
				{
					
					// @SneakyThrows lets this checked Exception leave the method without a throws
					// clause, and the message is looked up for the request's locale.
					throw new Exception(MessageLookup.getMessage(request, "jsp.obs.access.userGroup.addNewUserGroup.error.DuplicatedName"));
				}
			}			
		}		
	}
	
	private void checkDuplicatedContact(List<Contact> contactList) {

		// Compares every ordered pair, skips an index against itself, and throws on the first
		// match. For example, IDs [a, b, a] fail at i=0, j=2 with "Duplicated contact ID a". An
		// empty or one-element list passes.
		for(int i=0; i<contactList.size(); i++) {
			for(int j=0; j<contactList.size(); j++) {
				if(i==j) {
					continue;
				}
				if(contactList.get(i).getID().equals(contactList.get(j).getID())) {
					throw new JSONException("Duplicated contact ID " + contactList.get(i).getID());
				}
			}
		}
	}

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParams;
	}
}

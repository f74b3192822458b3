/*
 * Creates a user group from a JSON request and returns the new group's ID. doAction first reads
 * and checks every input: the name, the member list, the user type, the billing option, the policy
 * IDs and the billing contacts. Bad values raise an exception before anything is stored. Only then
 * does it register the group, attach members when the group is a backup-user group, and save all
 * user groups. checkUserGroupName and checkDuplicatedContact are the two checks it calls during
 * that first phase.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean;
import com.ixdaria.obs.api.util.GroupPolicyUtil;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.UserGroup;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddUserGroup extends GroupPolicyUtil
{
	/**
	 * Parameter names this action reports through getMandatoryParam.
	 */
	private static String[] mandatoryParams = {"UserGroupName"};

	@Override
	protected JSONObject doAction(JSONObject jso, String operator, HttpServletRequest req)
	{
		ServerContext.getInstance();
		String strSetId = "";
		String strUserId = "";

		// UserGroupName
		String strGroupName = getReqStr(jso, "UserGroupName");
		// Fails if any existing group already has exactly this name; the match is case-sensitive.
		checkUserGroupName(strGroupName, req);

		// Assign User
		String customUserIdList = getReqStr(jso, "UserIdList");
		// LoginNameList is read only when UserIdList is absent, so UserIdList wins when both are
		// sent.
		if (customUserIdList == null)
			customUserIdList = getReqStr(jso, "LoginNameList");
		ArrayList<String> userIdList = new ArrayList();
		if (validateUserIdListParam(customUserIdList))
		{
			parseUserIdList(customUserIdList, userIdList, "UserIdList");
		}

		// UserType
		String customUserType = getReqStr(jso, "Type", User.Type.BACKUP_USER.getName());
		// Type defaults to the backup-user name, and only the backup-user and system-user names
		// are accepted.
		if (!User.Type.BACKUP_USER.getName().equals(customUserType) && !User.Type.SYSTEM_USER.getName().equals(customUserType))
			throw new JSONException("Invalid parameter 'Type'");

		// Billing Option
		String billingOption = getReqStr(jso, "BillingOption", "group");
		// BillingOption defaults to "group", and only "group" and "individual" are accepted.
		if (!"group".equals(billingOption) && !"individual".equals(billingOption))
			throw new JSONException("Invalid parameter 'BillingOption'");

		// List of Policy ID
		ArrayList<String> policyIdList = new ArrayList<String>();
		if (jso.has("PolicyIDList"))
		{
			JSONArray policyIdSet = jso.getJSONArray("PolicyIDList");
			for (int i = 0; i < policyIdSet.length(); i++)
			{
				// Policy IDs keep their request order, and duplicates are not removed here.
				policyIdList.add(policyIdSet.getString(i));
			}
		}

		// EditBillingContactBean
		ArrayList<Contact> contactList = new ArrayList<Contact>();
		Object[] edbcbArr = Util.getBeanArray(jso, EditBillingContactBean.class, "EditBillingContactBeanList");
		if (edbcbArr != null)
		{
			for (Object bean : edbcbArr)
			{
				EditBillingContactBean edbcb = (EditBillingContactBean) bean;
				// An empty contact ID is rejected before a Contact is built from the bean.
				if (edbcb.getContactId().length() == 0)
				{
					throw new JSONException("Invalid contact ID");
				}

				contactList.add(new Contact(edbcb.getContactId(), edbcb.getName(), edbcb.getEmail(), false, "", edbcb.getAddress(),
						edbcb.getCompany(), edbcb.getWebsite(), edbcb.getPhone1(), edbcb.getPhone2()));
			}
		}
		// Runs only after every contact has been built, so an empty contact ID is reported before
		// a duplicate one.
		checkDuplicatedContact(contactList);

		// Add UserGroup
		strSetId = Long.toString(System.currentTimeMillis());
		// The new ID is the clock time in milliseconds written as decimal text; for example, a
		// reading of 12345 ms gives "12345". The same string is returned under "ID".
		UserGroup userGroup = new UserGroup(strSetId, strGroupName, User.Type.getType(customUserType), strUserId, policyIdList, billingOption,
				contactList);
		// The group is stored before any member is attached by its ID. For a system-user group,
		// the parsed user list is never used.
		ServerContext.getUserGroupManager().addUserGroup(userGroup);

		// Set Assigned UserId to User
		if (User.Type.BACKUP_USER.getName().equals(customUserType))
		{
			addUserToUserGroup(strSetId, userIdList);
		}

		// to save the server data
		ServerContext.saveUserGroups();

		// The response holds only the new group ID.
		JSONObject result = new JSONObject();
		result.put("ID", strSetId);
		return result;
	}

	@Override
	protected String getActionName()
	{
		return "AddUserGroup";
	}

	@SneakyThrows
	private void checkUserGroupName(String strGroupName, HttpServletRequest req)
	{
		// With no request, the duplicate-name check is skipped entirely, so such a call can create
		// a second group with the same name.
		if (req == null)
			return;

		Collection<UserGroup> uGroup = (Collection<UserGroup>) ServerContext.getUserGroupManager().getUserGroups();
		for (UserGroup ug : uGroup)
		{
			if (strGroupName.equals(ug.getGroupName()))
			{
				// The checked Exception passes out through @SneakyThrows, carrying text from the
				// request's localized message bundle.
				throw new Exception(MessageBundle.getLocalizedMessage(req, "jsp.obs.access.userGroup.addNewUserGroup.error.DuplicatedName"));
			}
		}
	}

	private void checkDuplicatedContact(ArrayList<Contact> lstContact)
	{
		// Compares every ordered pair of contacts and throws on the first pair that shares an ID.
		// For IDs [a, b, a], the pair i=0, j=2 matches and the message reads "Duplicated contact
		// ID a". Empty and single-contact lists pass.
		for (int i = 0; i < lstContact.size(); i++)
		{
			for (int j = 0; j < lstContact.size(); j++)
			{
				if (i == j)
					continue;
				if (lstContact.get(i).getID().equals(lstContact.get(j).getID()))
					throw new JSONException("Duplicated contact ID " + lstContact.get(i).getID());
			}
		}
	}

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParams;
	}
}

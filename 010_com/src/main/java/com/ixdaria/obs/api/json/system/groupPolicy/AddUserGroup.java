/*
 * Creates a user group from a JSON request and returns its new ID under "ID". The request's name,
 * optional user list, Type (backup or system user), BillingOption ("group" or "individual"),
 * policy IDs and billing contacts are validated first. The group is then built, registered with
 * the user group manager and persisted. The group ID is the current time in milliseconds as text.
 * Listed users are attached only for backup-user groups. Parsing and membership work go through
 * the inherited GroupPolicyUtil helpers.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.cbs.Localizer;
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

/**
 * API {@code AddUserGroup}.
 */
public class AddUserGroup extends GroupPolicyUtil
{
	/**
	 * Exposed to the base class through getMandatoryParam, so "UserGroupName" is the one required
	 * key.
	 */
	private static String[] mandatoryParamNames = { "UserGroupName" };

	@Override
	protected JSONObject doAction(JSONObject pJSON, String pApiName, HttpServletRequest pRequest)
	{
		ServerContext.getInstance();
		// Groups created through this call always get an empty owner.
		String owner = "";

      String name;
      String loginNameList;
      String type, billingOption;
      ArrayList<String> userIdList = new ArrayList<String>(), policyIDList = new ArrayList<String>();
      ArrayList<Contact> contactList = new ArrayList<Contact>();

      Object[] editBillingContacts;

		name = pJSON.optString("UserGroupName", null);

		checkUserGroupName(name, pRequest);

		// "UserIdList" takes precedence; "LoginNameList" is read only when "UserIdList" is absent.
		loginNameList = pJSON.optString("UserIdList", null);
		if (loginNameList == null)
		{
			loginNameList = pJSON.optString("LoginNameList", null);
		}

		// When the list fails validation it is not parsed, and userIdList stays empty.
		if (validateUserIdListParam(loginNameList))
		{
			parseUserIdList(loginNameList, userIdList, "UserIdList");
		}

		// Type defaults to the backup-user name, and any value other than the backup-user or
		// system-user name is rejected.
		type = pJSON.optString("Type", User.Type.BACKUP_USER.getName());

		if (!(User.Type.BACKUP_USER.getName().equals(type) || User.Type.SYSTEM_USER.getName().equals(type)))
		{
			throw new JSONException("Invalid parameter 'Type'");
		}

		// BillingOption defaults to "group"; only "group" and "individual" pass.
		billingOption = pJSON.optString("BillingOption", "group");
		if (!("group".equals(billingOption) || "individual".equals(billingOption)))
		{
			throw new JSONException("Invalid parameter 'BillingOption'");
		}

		// PolicyIDList is optional, and its IDs are stored as given, without checking that the
		// policies exist.
		if (pJSON.has("PolicyIDList"))
		{
			JSONArray policyIDArr = pJSON.getJSONArray("PolicyIDList");

			for (int i=0; i<policyIDArr.length(); i++)
			{
				policyIDList.add(policyIDArr.getString(i));
			}
		}

		// A null result means the request carried no contacts, so contactList stays empty.
		editBillingContacts = Util.getBeanArray(pJSON, EditBillingContactBean.class, "EditBillingContactBeanList");

		if (editBillingContacts != null)
		{
			for (Object contactObj : editBillingContacts)
			{
				EditBillingContactBean contact = (EditBillingContactBean) contactObj;

				// A contact with an empty ID rejects the whole request before the group is
				// created.
				if (contact.getContactId().length() == 0)
				{
					throw new JSONException("Invalid contact ID");
				}

				contactList.add(new Contact(contact.getContactId(), contact.getName(), contact.getEmail(), false, "",
											contact.getAddress(), contact.getCompany(), contact.getWebsite(), contact.getPhone1(), contact.getPhone2()));
			}
		}

		// Runs after every contact is built, so a duplicate anywhere in the list aborts creation.
		checkDuplicatedContact(contactList);

		String newGroupId = Long.toString(System.currentTimeMillis());

		ServerContext.getUserGroupManager().addUserGroup(
			new UserGroup(newGroupId,
						  name,
						  User.Type.getType(type),
						  owner,
						  policyIDList,
						  billingOption,
						  contactList
			)
		);

      // A system-user group ignores the parsed user list. The save comes after the group is added
      // and users are attached, so both are persisted together.
      if (User.Type.BACKUP_USER.getName().equals(type)) addUserToUserGroup(newGroupId, userIdList);
      ServerContext.saveUserGroups();

      JSONObject rtn = new JSONObject();
		rtn.put("ID", newGroupId);

		return rtn;
	}

	@Override
	protected String getActionName()
	{
		return "AddUserGroup";
	}

	/**
	 * Rejects a name that exactly matches, case-sensitively, an existing group's name, using a
	 * localized message. The check is skipped entirely when pRequest is null, because the message
	 * needs the request. SneakyThrows lets the checked Exception escape without a throws clause.
	 */
	@SneakyThrows
	private void checkUserGroupName(String name, HttpServletRequest pRequest)
	{
		try
		{
			if (pRequest == null) return;

            /* Check if a group already exists with the same name. */
            Collection<UserGroup> groups = (Collection<UserGroup>)ServerContext.getUserGroupManager().getAllUserGroups();

            for (UserGroup group : groups)
            {
            	if (name.equals(group.getGroupName()))
                {
                    throw new Exception(Localizer.getMessage(pRequest, "jsp.obs.access.userGroup.addNewUserGroup.error.DuplicatedName"));
                }
            }
        }
        catch (Throwable pT)
        {
            throw pT;
        }
	}

	/**
	 * Compares every ordered pair of distinct positions. For IDs [a, b, a] it throws at i=0, j=2
	 * with "Duplicated contact ID a". An empty or single-element list passes.
	 */
	private void checkDuplicatedContact(ArrayList<Contact> contactList)
	{
		for (int i=0; i<contactList.size(); i++)
		{
			for (int j=0; j<contactList.size(); j++)
			{
				if ((i != j) && (contactList.get(i).getID().equals(contactList.get(j).getID())))
				{
					throw new JSONException("Duplicated contact ID " + contactList.get(i).getID());
				}
			}
		}
	}

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParamNames;
	}
}

/*
 * Handles AddUserGroup: it validates the name, the optional user list, Type, BillingOption, policy
 * IDs and billing contacts, then stores a new user group under a generated ID and saves the
 * config. Every check runs before addUserGroup, so an invalid parameter leaves the store
 * untouched. Users from the list are attached only when the group type is backup user, and the
 * response holds the new group's ID.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.util.GroupPolicyUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.UserGroup;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * This class implements the addUserGroup action
 * </p>
 */
public class AddUserGroup extends GroupPolicyUtil
{
    /**
     * Only UserGroupName is required up front; every other parameter is optional and either has a
     * default or is skipped.
     */
    private static final String MANDATORY_PARAMS[]  = { "UserGroupName" };
    
    /**
     * {@inheritDoc}
     */
    @Override
    @lombok.SneakyThrows // Util.getBeanArray declares Exception
    protected JSONObject doAction(JSONApiCommon.CommonParams spcp)
    {
        JSONObject paramJSONObject = spcp.getParamJSONObject();
        // The description is never read from the request, so new groups are stored with an empty
        // description.
        String     groupDescription = "";
        String     userIdList = "";
        LinkedList loginList  = new LinkedList();
        
        String groupName = paramJSONObject.optString("UserGroupName", null);
        
        
        // Duplicate names are rejected only when there is a request; see checkUserGroupName.
        checkUserGroupName(groupName, spcp.getRequest());

        // UserIdList takes precedence, and LoginNameList is read only when UserIdList is absent.
        userIdList = paramJSONObject.optString("UserIdList", null);
        if (userIdList == null) {
            userIdList = paramJSONObject.optString("LoginNameList", null);
        }
        // loginList stays empty unless the list passes validation, so an absent list adds no
        // users.
        if(validateUserIdListParam(userIdList))
        {
            parseUserIdList(userIdList, loginList);
        }
        // Type defaults to the backup user name, and only the backup user or system user names are
        // accepted.
        String userType    = paramJSONObject.optString("Type", User.Type.BACKUP_USER.getName());

        if(!(User.Type.BACKUP_USER.getName().equals(userType) || User.Type.SYSTEM_USER.getName().equals(userType)))
            throw new JSONException("Invalid parameter 'Type'");

        // Defaults to "group"; any value other than "group" or "individual" is rejected.
        String billingOption = paramJSONObject.optString("BillingOption", "group");

        if(!"group".equals(billingOption) && !"individual".equals(billingOption))
            throw new JSONException("Invalid parameter 'BillingOption'");
        
        ArrayList policyIDList = new ArrayList();
        if(paramJSONObject.has("PolicyIDList"))
        {
            // getString is called on each element, so an element that is not a string fails the
            // whole request.
            JSONArray polList = paramJSONObject.getJSONArray("PolicyIDList");
            
            for(int i=0; i<polList.length(); i++)
            {
                policyIDList.add(polList.getString(i));
            }       
        }
        
        Object billingContactBeanList[] = com.ixdaria.obs.www.Util.getBeanArray(paramJSONObject, EditBillingContactBean.class, "EditBillingContactBeanList");
        
        ArrayList contactList = new ArrayList();
        if(billingContactBeanList != null)
        {
            for(Object obj : billingContactBeanList)
            {
                EditBillingContactBean editBillingContactBean = (EditBillingContactBean)obj;
                // Every contact must carry a non-empty contact ID; its other fields are copied
                // into the Contact as given.
                if (editBillingContactBean.getContactId().length() == 0) {
                    throw new JSONException("Invalid contact ID");
                }
                Contact contact = new Contact(editBillingContactBean.getContactId(),
                                              editBillingContactBean.getName(),
                                              editBillingContactBean.getEmail(),
                                              false,
                                              "",
                                              editBillingContactBean.getAddress(),
                                              editBillingContactBean.getCompany(),
                                              editBillingContactBean.getWebsite(),
                                              editBillingContactBean.getPhone1(),
                                              editBillingContactBean.getPhone2());
                contactList.add(contact);
            }
        }

        // Runs after all contacts are built, so duplicate IDs are caught before the group is
        // stored.
        checkDuplicatedContact(contactList);
        
        String userGroupID = Key.generateID();
        ServerConfig.getUserGroupStore().addUserGroup(new UserGroup(userGroupID, groupName, User.Type.getType(userType), groupDescription, policyIDList, billingOption, contactList));
        // For a system user group the parsed login list is ignored.
        if(User.Type.BACKUP_USER.getName().equals(userType))
        {
            addUserToUserGroup(userGroupID, loginList);
        }
        // Saved on every successful call, because a new group has always been added by this point.
        ServerConfig.saveConfig();
        
        JSONObject result = new JSONObject();
        
        result.put("ID", userGroupID);
        // A null user list is logged as an empty pair of brackets.
        ServerConfig.getSystemLogger().logMessage(spcp.getSystemLoginName(),
                "[API:AddUserGroup] Added user group '" + groupName + "'. UserIdList = [" + (userIdList == null ? "" : userIdList) + "]" + ", PolicyIDList = " + policyIDList.toString());

        return (result);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected String getActionName()
    {
        return "AddUserGroup";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String[] getMandatoryParam()
    {
        return MANDATORY_PARAMS;
    }
    
    // -----------------------------------------------------------------------
    //  Internal Methods

    private void checkUserGroupName(final String groupName, final HttpServletRequest request) {
        try {
            if (request == null) return;    // Not calling from web. Skip checking.
            for (IKey iKey : ServerConfig.getUserGroupStore().getUserGroups()) {
                // Matching uses String.equals, so it is exact and case-sensitive; keys in the
                // store that are not UserGroup instances are skipped.
                if (iKey instanceof UserGroup && groupName.equals(((UserGroup) iKey).getGroupName())) {
                    throw new Exception(WebResources.getRequestMessage(request, "jsp.obs.access.userGroup.addNewUserGroup.error.DuplicatedName"));
                }
            }
        } catch (Throwable t) {
            // Also passes on the exception thrown inside the loop, without a throws clause.
            throw sneakyThrow(t);
        }
    }

    private void checkDuplicatedContact(final List<Contact> contactList) {
        // Every ordered pair with i != j is compared, so any repeated ID is found; for example,
        // IDs a, b, a throw at i=0, j=2. An empty or single-element list passes, and the work
        // grows with the square of the list size.
        for (int i = 0; i < contactList.size(); i++) {
            for (int j = 0; j < contactList.size(); j++) {
                if (i != j && contactList.get(i).getID().equals(contactList.get(j).getID())) {
                    throw new JSONException("Duplicated contact ID " + contactList.get(i).getID());
                }
            }
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

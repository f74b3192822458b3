/*
 * Lists the policies attached to the user groups of one user. It resolves the login name, owner
 * and Type, and requires that the user exists. It then walks each of the user's group IDs and, for
 * each group's policy IDs, emits either an ID-and-name pair or the full policy JSON. The full form
 * is enriched with destination names and privilege display names. Missing groups and policies are
 * skipped, and the entries are returned as an array under "Data".
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.cbs.BackupJobQuery;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.api.util.GroupPolicyUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;

import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * API {@code ListPolicyGroups}.
 */
public class ListPolicyGroups extends GroupPolicyUtil
{
    @Override
    @SneakyThrows
    protected JSONObject doAction(JSONObject pJSON, String pApiName, HttpServletRequest pRequest)
    {
        final String loginName, loginNameQuery;
        final String owner;
        final String type;

        boolean onlyShowGroupName = false;

        // LoginName may be null here; getValidLoginName resolves it into the name used for
        // lookups.
        loginName = pJSON.optString("LoginName", null);
        // Without a default, optString yields an empty string when Owner is absent.
        owner = pJSON.optString("Owner");

        loginNameQuery = getValidLoginName(loginName, true);
        validateOwner(owner);

        type = pJSON.optString("Type", "backup-user");
        validateType(type);

        // PolicyGroupNameOnly is optional; a missing or non-boolean value leaves the flag false.
        try
        {
            onlyShowGroupName = pJSON.getBoolean("PolicyGroupNameOnly");
        }
        catch (JSONException e)
        {
            // keep false as the default value
        }

        User u = null;

        // Only the backup-user type assigns u; for "system-user" it stays null.
        if ("backup-user".equals(type)) u = ServerContext.getUserManager().findUser(loginNameQuery, owner);

        // For "system-user" the user must still exist through the second lookup, but u is null, so
        // the loop is skipped. An existing system user therefore gets {"Data": []}.
        if (u == null && ServerContext.getUserManager().findUser(loginNameQuery, owner) == null)
        {
            throw new BackupSetException("[Error] User " + loginNameQuery + " does not exist");
        }

        // "SysPwd" is read with getString, so a request without it fails here with a
        // JSONException.
        final BackupJobQuery bjquery = new BackupJobQuery(pApiName, pJSON.getString("SysPwd"));
        final StringBuffer sbResponse = new StringBuffer("").append("<PolicyGroups>");
        final JSONArray tmpArrObj = new JSONArray();

        if (u != null)
        {
            // A policy attached to two of the user's groups is emitted once per group.
            for (String s : u.getGroupPolicySettings().getUserGroupIDList())
            {
				UserGroup ug = ServerContext.getUserGroupManager().getUserGroup(s);

				if (ug != null)
				{
					setResponse(tmpArrObj, ug, onlyShowGroupName, pRequest, bjquery);
				}
			}
        }

		JSONObject rtn = new JSONObject();
		rtn.put("Data", tmpArrObj);

        return rtn;
    }

    /**
     * Appends one JSON entry per resolvable policy of the group to tmpArrObj, either the short
     * ID/name form or the enriched full form, in the group's policy-ID order.
     */
    private void setResponse(JSONArray tmpArrObj, UserGroup ug, boolean onlyShowGroupName, HttpServletRequest pRequest, BackupJobQuery bjquery)
    {
        for (String s : ug.getPolicyIDList())
        {
            Policy pp = ServerContext.getPolicyManager().getPolicy(s);

            if (pp == null) continue;

			JSONObject tmpSubObj;
			if (onlyShowGroupName)
			{
				tmpSubObj = new JSONObject();
				tmpSubObj.put("PolicyGroupID", pp.getID());
				tmpSubObj.put("PolicyGroupName", pp.getName());
			}
			else
			{
				// The full form is enriched with destination details and then has its privileges
				// rewritten.
				tmpSubObj = (new PolicyJSONParser()).obj2Json(pp);
				addDestInfo4PredefinedDest(tmpSubObj);
				modifyPrivilege(tmpSubObj);

				// Renames the "Id" key to "ID" to match the short form. If "Id" is missing,
				// getString throws, and the exception is swallowed, leaving the object as it is.
				String id = "";
				try
				{
					id = tmpSubObj.getString("Id");
					tmpSubObj.remove("Id");
					tmpSubObj.put("ID", id);
				}
				catch (Exception ex)
				{

				}
			}

			tmpArrObj.put(tmpSubObj);
        }
    }

	/**
	 * Follows UserSettings, then BackupDestinationSettings, then SystemDestinationList, returning
	 * unchanged if any level is missing. Each list entry with a DestinationID gains
	 * DestinationName and DestinationType from the first destination bean whose ID matches.
	 * Entries without a match are left unchanged.
	 */
	private void addDestInfo4PredefinedDest(JSONObject pTargetObj)
	{
		if (pTargetObj == null || !pTargetObj.has("UserSettings"))
		{
			return;
		}

		JSONObject userSettings = pTargetObj.getJSONObject("UserSettings");
		if (userSettings == null || !userSettings.has("BackupDestinationSettings"))
		{
			return;
		}

		JSONObject destSet = userSettings.getJSONObject("BackupDestinationSettings");
		if (destSet == null || !destSet.has("SystemDestinationList"))
		{
			return;
		}

		ArrayList<EditDestinationBean> tmpBuff = (ArrayList<EditDestinationBean>) CbsContext.getDestinationManager().getDestinationsCol();
		JSONArray destList = destSet.getJSONArray("SystemDestinationList");

		for (int i = 0; i < destList.length(); i++)
		{
			// Entries with no DestinationID are skipped; the matching is a linear scan of all
			// destinations for each entry.
			JSONObject next = destList.getJSONObject(i);

			if (next == null || !next.has("DestinationID")) continue;

			String destId = next.getString("DestinationID");

			for (EditDestinationBean b : tmpBuff)
			{
				if (b == null) continue;
				if (destId.equals(b.getDestId()))
				{
					next.put("DestinationName", b.getName());
					next.put("DestinationType", b.getDestination());
					break;
				}
			}
		}
	}

	/**
	 * Rewrites each entry of GuiSettings.PrivilegeList. ResourceKey becomes an English
	 * DisplayName, ShowRead and ShowWrite are dropped, and EnableRead or EnableWrite are kept only
	 * when their show flag was true. For example, {ResourceKey:k, ShowRead:false, EnableRead:true,
	 * ShowWrite:true, EnableWrite:false} becomes {DisplayName:..., EnableWrite:false}. A missing
	 * key throws a JSONException that is printed, which leaves earlier entries rewritten and later
	 * ones untouched.
	 */
	private void modifyPrivilege(JSONObject tmpSubObj)
	{
		try
		{
			JSONObject guiSettings = tmpSubObj.getJSONObject("GuiSettings");
			if (guiSettings != null)
			{
				JSONArray privilegeList = guiSettings.getJSONArray("PrivilegeList");

				if (privilegeList != null)
				{
					for (int i=0; i<privilegeList.length(); i++)
					{
						JSONObject privilege = privilegeList.getJSONObject(i);
						String resKey = privilege.getString("ResourceKey");

						// Remove ResourceKey and add DisplayName
						privilege.remove("ResourceKey");
						privilege.put("DisplayName", Localizer.getLocalizedMessage(Locale.ENGLISH, resKey));

						// Only if ShowRead is false, remove EnableRead
						boolean showRead = privilege.getBoolean("ShowRead");
						privilege.remove("ShowRead");
						if (!showRead)
						{
							privilege.remove("EnableRead");
						}
						boolean showWrite = privilege.getBoolean("ShowWrite");
						privilege.remove("ShowWrite");
						if (!showWrite)
						{
							privilege.remove("EnableWrite");
						}
					}
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

    /**
     * Accepts only "system-user" or "backup-user"; anything else, including null, throws.
     */
    private void validateType(String pType) throws BackupSetException
    {
        if ("system-user".equals(pType) || "backup-user".equals(pType))
        {
            return;
        }

        throw new BackupSetException("[Error] Parameter Type must be system-user or backup-user");
    }

    @Override
    protected String getActionName()
    {
        return "ListPolicyGroups";
    }
}

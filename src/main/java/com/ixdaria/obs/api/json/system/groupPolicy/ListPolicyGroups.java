/*
 * Lists the policies of each user group a backup user belongs to, either as ID and name pairs or
 * as full policy JSON reshaped for this API. doAction validates LoginName, Owner and Type, looks
 * up the user, and calls setResponse for each of the user's groups. setResponse serializes each
 * policy and passes the JSON through a chain of in-place transformers covering destination info,
 * quotas, shortcut settings, privileges and retention settings. Several transformers are protected
 * so subclasses can change the output, and appendMissingDests and removeDeprecatedValues do
 * nothing here. The action is marked read-only and carries a deprecation message.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.util.GroupPolicyUtil;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet;

import jakarta.servlet.http.HttpServletRequest;

import java.util.Locale;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListPolicyGroups extends GroupPolicyUtil
{

	@Override
	@SneakyThrows
	protected JSONObject doAction(JSONApiCommon.CommonParams cp)
	{
		JSONObject json = cp.getParamJSONObject();
		
		String loginName = json.optString("LoginName", null);
		String adminName = json.optString("Owner");
		String userLoginName = getValidLoginName(loginName, true);
		validateOwner(cp.getRequest(), adminName);

		// Type defaults to backup-user, and only that type fetches the user whose groups are
		// listed. With system-user the user stays null, the existence check below still runs, and
		// Data comes back as an empty array.
		String type = json.optString("Type", "backup-user");
		validateType(type);
		
		boolean policyNameOnly = json.optBoolean("PolicyGroupNameOnly");
		
		User user = null;
		
		if("backup-user".equals(type)) {
			user = ServerContext.getDbsManager().findUser(userLoginName, adminName);
		}
		
		if(user == null) {
			if(ServerContext.getDbsManager().findUser(userLoginName, adminName) == null) {
				throw new DbsException("[Error] User " + userLoginName + " does not exist");
			}
		}

		// getString throws a JSONException when SysPwd is absent, so this line also requires that
		// parameter.
		SystemSession session = new com.ixdaria.cbs.LoginUser(cp.getSystemLoginName(), json.getString("SysPwd")); // the system user's session (SystemSession is abstract)
		
		JSONArray array = new JSONArray();
		
		if (user != null) {
			
			// Group IDs that no longer resolve to a user group are skipped instead of failing the
			// request.
			for(String groupId : user.getGroupPolicySettings().getUserGroupIDList()) {
				UserGroup userGroup = ServerContext.getUserGroupManager().getUserGroup(groupId);
				if(userGroup == null) {
					continue;
				}

				setResponse(array, userGroup, policyNameOnly, cp.getRequest(), session);
			}
		}
		
		JSONObject output = new JSONObject();
		
		output.put("Data", array);
		
		return output;
	}

	private void setResponse(JSONArray array, UserGroup userGroup, boolean policyNameOnly, HttpServletRequest request, SystemSession session) {
		
		// Policies missing from the policy manager are skipped. Entries are not de-duplicated, so
		// a policy shared by two of the user's groups appears twice in Data.
		for (String policyId : userGroup.getPolicyIDList()) {
			
			Policy policy = ServerContext.getPolicyManager().getPolicy(policyId);
			if (policy == null) {
				continue;
			}
			handleCdpPsConversion(policy.clone());

			JSONObject jsonObject = null;
			if(policyNameOnly) {
				jsonObject = new JSONObject();
				jsonObject.put("PolicyGroupID", policy.getID());
				jsonObject.put("PolicyGroupName", policy.getName());
			} else {
				jsonObject = new com.ixdaria.obx.cxp.UserJsonParser().obj2Json(policy); // PolicyJSONParser -> the settings-key JSON parser (a Policy is a Key)
				// The order of the transforms below matters. addDestInfo4PredefinedDest reads
				// UserQuotaSettings and setSharedQuota reads SharedQuotaSettings before
				// addSysDestName4QuotaSettings removes both sections, so moving the removal
				// earlier would drop all quota data.
				addDestInfo4PredefinedDest(jsonObject);
				setSharedQuota(jsonObject);
				addSysDestName4QuotaSettings(jsonObject);        	
				Admin admin = AccountManager.getAdminByPolicyOwner(policy);
				appendMissingDests(admin, jsonObject);
				handleShortcutSetting(jsonObject);
				removeDeprecatedValues(jsonObject);
				modifyPrivilege(jsonObject);
				handleRetentionPolicySettings(jsonObject);
				
				String targetName = "";
				
				// Renames the top-level "Id" key to "ID". If "Id" is missing, getString throws,
				// the empty catch swallows it, and the object is left as it was.
				try	
				{
					targetName = jsonObject.getString("Id");
					jsonObject.remove("Id");
					jsonObject.put("ID", targetName);
				}
				catch (Exception e)	{}
			}
			
			array.put(jsonObject);
		}
	}
	
	protected void handleCdpPsConversion(Policy policy)
	{
		// Converts the default and preempted values, and the periodic schedule of each preempted
		// backup set, to CDP form by mutating the given policy.
		PolicyLoader.convertToCdp(policy.getDefaultValues());
		PolicyLoader.convertToCdp(policy.getPreemptedValues());
		for(PreemptedBackupSet pvs : policy.getPreemptedBackupSetSettings().getPreemptedBackupSetList())
		{
			pvs.convertPeriodicSchToCdp();
		}
	}
	
	protected void handleShortcutSetting(JSONObject policyJson)
	{
		// Replaces SourceShortcutSettingsList under DefaultValues with FileSettingsList. The new
		// value is a FileSettings-class wrapper that keeps the source's Enable flag and only the
		// list entries whose @class is FileSettings. For example, a list of three entries with one
		// FileSettings entry yields a List of one. Nothing changes if DefaultValues or the inner
		// List is missing.
		JSONObject defaultSettings = Util.findJsonObject(new String[] {"DefaultValues"}, policyJson);
		
		if(defaultSettings == null) {
			return;
		}
		
		JSONObject obj = Util.findJsonObject(new String[] {"SourceShortcutSettingsList"}, defaultSettings);
		JSONArray jsonArray = obj != null ? obj.optJSONArray("List") : null;

		if (jsonArray == null)
			return;

		
		JSONObject fileSettings = new JSONObject();
		JSONArray List = new JSONArray();
		for (Object object : jsonArray)
		{

			if(!(object instanceof JSONObject)) {
				continue;
			}
			
			JSONObject clazzObj = (JSONObject)object;
			if (!"com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings".equals(clazzObj.optString("@class")))
				continue;
			
			List.put(clazzObj);
		}
		
		fileSettings.put("@class", "com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings");
		fileSettings.put("Enable", obj.optBoolean("Enable"));
		fileSettings.put("List", List);
		
		defaultSettings.remove("SourceShortcutSettingsList");
		defaultSettings.put("FileSettingsList", fileSettings);
	}

	protected void appendMissingDests(Admin admin, JSONObject policyValueJson) {}

	protected void setSharedQuota(JSONObject policyValueJson)
	{
		// Flattens the OBS entry of SharedQuotaSettings.QuotaList into QuotaSettings as
		// MaxPercentage, SharedQuota (taken from Quota) and SharedQuotaEnable (taken from
		// Enabled). With no OBS entry all three become 0, 0 and false. QuotaSettingMigrated is
		// dropped whenever QuotaSettings exists, but Enable is set true only when
		// SharedQuotaSettings also exists.
		JSONObject quotaSettings = Util.findJsonObject(new String[] {"UserSettings", "QuotaSettings"}, policyValueJson);
		if(quotaSettings == null) {
			return;
		}
		
		quotaSettings.remove("QuotaSettingMigrated");
		
		JSONObject sharedQuotaSettings = Util.findJsonObject(new String[] {"UserSettings", "SharedQuotaSettings"}, policyValueJson);
		
		if (sharedQuotaSettings == null)
		{
			return;
		}

		JSONObject curObj = null;
		// getJSONArray throws if SharedQuotaSettings has no QuotaList.
		JSONArray quotaList = sharedQuotaSettings.getJSONArray("QuotaList");
		for (int i = 0; i < quotaList.length(); i++)
		{
			JSONObject quotaDest = quotaList.getJSONObject(i);
			String destKey = quotaDest.optString("DestinationKey");
			if (IConstant.DestinationType.OBS.name().equals(destKey))
			{
				curObj = quotaDest;
				break;
			}
		}

		boolean enable = sharedQuotaSettings.optBoolean("Enabled");
		
		if(curObj == null) {
			quotaSettings.put("MaxPercentage", 0);
			quotaSettings.put("SharedQuota", 0);
			quotaSettings.put("SharedQuotaEnable", false);
			
		} else {
			quotaSettings.put("MaxPercentage", curObj.optInt("MaxPercentage"));
			quotaSettings.put("SharedQuota", curObj.optLong("Quota"));
			quotaSettings.put("SharedQuotaEnable", enable);
		}

		quotaSettings.put("Enable", true);
	}

	protected void addSysDestName4QuotaSettings(JSONObject policyValueJson)
	{
		// Removes both quota sections from UserSettings after the earlier steps have copied what
		// they need from them.
		JSONObject userSettings = Util.findJsonObject(new String[] {"UserSettings"}, policyValueJson);;

		if (userSettings == null)
		{
			return;
		}
		userSettings.remove("SharedQuotaSettings");
		userSettings.remove("UserQuotaSettings");		
	}

	protected void addDestInfo4PredefinedDest(JSONObject policyValueJson)
	{
		// Each system destination that has a DestinationID gets its name and type from
		// DestinationManager when the ID is known. It also gets Quota and EnableQuota from the
		// matching UserQuotaSettings entry, defaulting to 0 and false. For example, destination
		// "d1" with entry {DestinationKey: "d1", Quota: 100} and Enabled true ends up with Quota
		// 100 and EnableQuota true. If several entries match, the last one wins.
		if (policyValueJson == null || !policyValueJson.has("UserSettings"))
			return;

		JSONObject userSettings = policyValueJson.getJSONObject("UserSettings");

		if (userSettings == null || !userSettings.has("BackupDestinationSettings"))
			return;

		JSONObject backupDestinationSettings = userSettings.getJSONObject("BackupDestinationSettings");

		if (backupDestinationSettings == null || !backupDestinationSettings.has("SystemDestinationList"))
			return;

		JSONArray destinationList = backupDestinationSettings.getJSONArray("SystemDestinationList");

		JSONObject quotaSettings = Util.findJsonObject(new String[] {"UserSettings", "UserQuotaSettings"}, policyValueJson);
		
		// Without UserQuotaSettings the loop never runs, so destinations get neither names nor
		// quota fields.
		if(quotaSettings == null) {
			return;
		}
		
		JSONArray quotaList = quotaSettings.optJSONArray("QuotaList");


		for (int i = 0; i < destinationList.length(); i++)
		{

			JSONObject destinationJS = destinationList.getJSONObject(i);
			if (destinationJS != null && destinationJS.has("DestinationID"))
			{
				String key = destinationJS.getString("DestinationID");
				EditDestinationBean destBean = DestinationManager.getInstance().getDestinationById(key);
				if(destBean != null) {
				destinationJS.put("DestinationName", destBean.getName());
    				destinationJS.put("DestinationType", destBean.getDestination());
				}

				destinationJS.put("Quota", 0);
				destinationJS.put("EnableQuota", false);
				
				if(quotaList != null) {

					for(int j=0; j<quotaList.length(); j++) {
						JSONObject quotaJson = quotaList.getJSONObject(j);
						if(quotaJson.getString("DestinationKey").equals(key)) {
	    					destinationJS.put("Quota", quotaJson.get("Quota"));
	    					destinationJS.put("EnableQuota", quotaSettings.getBoolean("Enabled"));
						}
					}
				}
			}
		}
	}
	
	private void modifyPrivilege(JSONObject policyValueJson)
	{
		// For each privilege, this replaces ResourceKey with an English DisplayName and drops
		// ShowRead and ShowWrite. EnableRead or EnableWrite is removed when the matching show flag
		// is false. A missing key throws a JSONException, which is printed, and the privileges
		// after it are left unprocessed.
		try
		{
			JSONObject guiSettings = policyValueJson.getJSONObject("GuiSettings");
			if (guiSettings != null)
			{
				JSONArray privilegeList = guiSettings.getJSONArray("PrivilegeList");
				if (privilegeList != null)
				{
					for (int i = 0; i < privilegeList.length(); i++)
					{
						JSONObject json = privilegeList.getJSONObject(i);
						String resourceKey = json.getString("ResourceKey");
						json.remove("ResourceKey");
						json.put("DisplayName", MessageLookup.getMessage(Locale.ENGLISH, resourceKey));
						boolean showRead = json.getBoolean("ShowRead");
						json.remove("ShowRead");
						if (!showRead)
						{
							json.remove("EnableRead");
						}

						boolean showWrite = json.getBoolean("ShowWrite");
						json.remove("ShowWrite");
						if (!showWrite)
						{
							json.remove("EnableWrite");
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

	protected void handleRetentionPolicySettings(JSONObject policyValueJson) {

		JSONObject defaultSettings = Util.findJsonObject(new String[] {"DefaultValues"}, policyValueJson);
		if(defaultSettings != null) {
			handleDefaultValues(defaultSettings);
		}
		
		JSONObject preemptedSettings = Util.findJsonObject(new String[] {"PreemptedValues"}, policyValueJson);
		if(preemptedSettings != null) {
			handlePreemptedValues(preemptedSettings);
		}
	}

	/**
	 * Default and preempted values get separate protected hooks so a subclass can override one
	 * without the other, though here both apply the same list handling.
	 */
	protected void handleDefaultValues(JSONObject defaultValuesJson) {
		
		handleRetentionPolicySettingsList(defaultValuesJson);
	}
	
	protected void handlePreemptedValues(JSONObject preemptedValuesJson) {

		handleRetentionPolicySettingsList(preemptedValuesJson);
	}
	
	private void handleRetentionPolicySettingsList(JSONObject valuesJson) {
		
		// Removes Enabled from every object in RetentionPolicySettingsList.List, ignoring entries
		// that are not objects and doing nothing when either level is missing.
		JSONObject retentionPolicySettingsList = valuesJson.optJSONObject("RetentionPolicySettingsList");
		JSONArray List = retentionPolicySettingsList != null ? retentionPolicySettingsList.optJSONArray("List") : null;
		
		if(List == null) {
			return;
		}
		
		for(Object object : List) {
			
			if(!(object instanceof JSONObject)) {
				continue;
			}

			JSONObject obj = (JSONObject) object;
			obj.remove("Enabled");
		}
	}
	
	@Override
	protected String getCustomMessage()
	{
		return "Deprecated. As of version 7.15.6.38, replaced by v2 API /obs/api/json/2/ListPolicyGroups.";
	}
	
	private void validateType(String type) throws DbsException
	{
		// Accepts only the exact strings "system-user" or "backup-user", and anything else raises
		// a DbsException.
		if (!("system-user".equals(type) || "backup-user".equals(type)))
		{
			throw new DbsException("[Error] Parameter Type must be system-user or backup-user");
		}
	}

	@Override
	protected String getActionName() {
		return "ListPolicyGroups";
	}
	
	@Override
	protected boolean isReadOnly()
	{
		return true;
	}
	
	protected void removeDeprecatedValues(JSONObject jsonObject) {}
}

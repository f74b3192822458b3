/*
 * Checks and normalises the JSON body of a v2 policy-group update by overriding the hooks of the
 * base UpdatePolicyGroup. verification runs the inherited checks and then validates schedule,
 * recycle-bin and restore-drill lists. processAndVerifyInput takes the cloud backup source, shared
 * quota and user quota objects under UserSettings, plus DefaultValues, and checks each one. The
 * quota checks reject empty, duplicate or unknown destination keys and invalid sizes. They also
 * copy stored entries that the request leaves out back into the request's QuotaList, so those
 * entries survive the update. Errors are raised as plain Exceptions through @SneakyThrows; a
 * destination that fails its cloud check but is already in the stored list only adds a warning to
 * the inherited messages list, which getCustomMessage returns.
 */
package com.ixdaria.obs.api.json.v2.system.groupPolicy;

import com.ixdaria.CloudDestinationSupport;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.api.ApiStructsAction$QuotaApiUtil;
import com.ixdaria.obs.api.json.v2.user.backupSet.AddSchedule;
import com.ixdaria.obs.api.json.v2.user.backupSet.UpdateBackupSet;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.RestoreDrillSettings;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.cxp.cloud.User$QuotaType;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationShareQuotaBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SharedQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettingsList;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.SneakyThrows;

import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads and writes inherited state: destinationSettings gates the predefined-destination checks,
 * and messages and warningShown collect warnings across calls within one update. Several base
 * hooks are overridden as empty methods, so the base logic for those steps is skipped in v2.
 */
public class UpdatePolicyGroup extends com.ixdaria.obs.api.json.system.groupPolicy.UpdatePolicyGroup implements IConstant
{
    /**
     * Left empty because quota objects are checked by verifySharedQuotaSettings and
     * verifyUserQuotaSettings, which processAndVerifyInput calls.
     */
    @Override
    protected void verifyQuotaSettings(JSONObject o, Policy sharedObj)
    {
    }

	@Override
	protected void verifyCloudDest(JSONObject o, Policy sharedObj)
	{
		// The base cloud-destination check runs first, and then every QuotaList entry in both
		// quota sections is checked against the predefined destinations.
		super.verifyCloudDest(o, sharedObj);
		verifyUserSettingsSharedQuota(o, sharedObj);
		verifyUserSettingsUserQuota(o, sharedObj);
	}
	
	@Override protected void verifyBackupDestinationSettings(JSONObject o, Policy sharedObj) {}
	
	/**
	 * Does nothing unless destinationSettings is set and the request contains
	 * UserSettings.SharedQuotaSettings.QuotaList; otherwise it makes the same call as the
	 * user-quota variant.
	 */
	private void verifyUserSettingsSharedQuota(JSONObject o, Policy sharedObj)
	{
    	if(destinationSettings == null || o == null) { return; }
        
    	// findJsonObject follows the keys in order; a null result, handled on the next line, means
    	// some step of the path is absent.
    	JSONObject shareQuotaSettings = Util.findJsonObject(new String[]{"UserSettings", "SharedQuotaSettings"}, o);
    	if (shareQuotaSettings == null) { return; }
    	
    	JSONArray quotaListArray = shareQuotaSettings.optJSONArray("QuotaList");
    	if(quotaListArray == null) { return; }
        verifyPredefinedDest(quotaListArray, sharedObj, false);
	}
	
	private void verifyUserSettingsUserQuota(JSONObject o, Policy sharedObj)
	{
    	if(destinationSettings == null || o == null) { return; }
        
    	JSONObject userQuotaSettings = Util.findJsonObject(new String[]{"UserSettings", "UserQuotaSettings"}, o);
    	if (userQuotaSettings == null) { return; }
    	
    	JSONArray quotaListArray = userQuotaSettings.optJSONArray("QuotaList");
    	if(quotaListArray == null) { return; }
        verifyPredefinedDest(quotaListArray, sharedObj, false);
	}
    
    @Override
    protected void processAndVerifyInput(JSONObject o, Policy sharedObj)
    {
        if(o == null) { return; }
        
        // The result may be null when the path is absent; it is passed on anyway, and the callee
        // decides what a missing section means.
        JSONObject cbsSourceSettings = Util.findJsonObject(new String[]{"UserSettings", "CloudBackupSourceSettings"}, o);
        processAndVerifyCloudBackupSourceSettings(cbsSourceSettings, sharedObj);
        
        JSONObject shareQuotaSettings = Util.findJsonObject(new String[]{"UserSettings", "SharedQuotaSettings"}, o);
        verifySharedQuotaSettings(shareQuotaSettings, sharedObj);
        
        JSONObject userQuotaSettings = Util.findJsonObject(new String[]{"UserSettings", "UserQuotaSettings"}, o);
        verifyUserQuotaSettings(userQuotaSettings, sharedObj);
        
        // Only the top-level DefaultValues object is checked here; PreemptedValues is not looked
        // at in this step.
        JSONObject defaultValues = Util.findJsonObject(new String[]{"DefaultValues"}, o);
        verifyDefaultValues(defaultValues);
    }
    
    @Override
    protected IKey getFileSettingsList(IKey sharedObject, String keyName)
    {
    	// Returns null so the base never receives a FileSettingsList key in v2;
    	// verifyDefaultValues rejects that section outright.
    	return null;
    }
    
    @Override
    @SneakyThrows
    protected void verifyDefaultValues(JSONObject defaultValueObject)
    {
        if(defaultValueObject == null) { return; }
        
		// Any FileSettingsList object under DefaultValues is rejected, even an empty one, because
		// v2 only accepts SourceShortcutSettingsList.
		if (defaultValueObject.optJSONObject("FileSettingsList") != null)
		{
			throw new Exception("'FileSettingsList' is deprecated. It is only supported in UpdatePolicyGroup v1 API. Please use 'SourceShortcutSettingsList' instead");
		}
    }
    
    @Override
    protected void processSourceShortcutSettings(Policy defaultObject, Policy sharedObject) {}

    @Override
    @SneakyThrows
    protected void verifySharedQuotaSettings(JSONObject shareQuotaObj, Policy sharedObj)
    {
        // A request without SharedQuotaSettings leaves the stored shared quota as it is.
        if(shareQuotaObj == null) { return; }
        
        JSONArray quotaList = shareQuotaObj.optJSONArray("QuotaList");
        HashSet<String> destKeySet = new HashSet<String>();
        
        // When QuotaList is absent, the stored destination quotas are copied in by
        // preserveSharedDestinationQuota and the Enabled consistency check below is skipped.
        if (quotaList == null)
        {
        	preserveSharedDestinationQuota(sharedObj, shareQuotaObj);
        	return;
        }
        
        for(int i = 0; i < quotaList.length(); i++)
        {
            JSONObject quota = quotaList.getJSONObject(i);
            
            // optString defaults to an empty string, so a missing key and an explicit "" both fail
            // the next check.
            String destinationKey = quota.optString("DestinationKey", "");
            
            if("".equals(destinationKey)){ throw new Exception("DestinationKey in SharedQuota cannot be empty!"); }
            
            // The key set covers only the request's own entries; for example, keys OBS, d1, OBS
            // fail on the third entry.
            if(destKeySet.contains(destinationKey))
            {
                throw new Exception("Duplicated destination keys (" + destinationKey + ") are not allowed in QuotaList.");
            }
            
            destKeySet.add(destinationKey);
            
            // The built-in OBS destination is not looked up in CbsConfig; every other key must
            // name a predefined destination.
            if (!IConstant.DestinationType.OBS.name().equals(destinationKey))
            {
            	EditDestinationBean destinationBean = CbsConfig.getInstance().getDestinationById(destinationKey);
            	if(destinationBean == null)
            	{
            		throw new Exception("Unknown DestinationKey in QuotaList : '" + destinationKey + "'. Please make sure it exists in predefined destination list");
            	}
            	// A failure of checkDestination is not thrown directly: validateQuotaListDest
            	// turns it into a warning if the stored shared QuotaList already holds this
            	// destination's ID, and into an error if it does not.
            	try { CloudDestinationSupport.checkDestination(destinationBean); } 
            	catch(Exception e) { validateQuotaListDest(sharedObj.getUserSettings().getSharedQuotaSettings().getQuotaList(), destinationBean.getID(), destinationBean.getDestination(), "SharedQuotaSettings", e.getMessage()); }
            	
            }
            
            boolean enable = false;
            // getBoolean throws when Enabled is missing or not a boolean (org.json also accepts
            // the strings "true" and "false"); that error is replaced with a clearer message.
            try { enable = quota.getBoolean("Enabled"); } catch(Exception e) { throw new Exception("Enabled for '" + destinationKey + "' in QuotaList must be set to true or false"); }
            
            // Disabled entries skip the size and percentage checks, so they may omit Quota and
            // MaxPercentage.
            if(enable) 
            {
                long quotaSize = 0;
                
                try { quotaSize = quota.getLong("Quota"); } catch(Exception e){ throw new Exception("Quota for '" + destinationKey + "' in QuotaList must be set."); }
                
                // getLong succeeds for zero or negative numbers, so the sign is checked
                // separately; for example, Quota 0 is rejected.
                if(quotaSize <= 0) { throw new Exception("Quota for '" + destinationKey + "' in QuotaList must be a positive number."); }
                
                int maxPercentage = 0;
                
                try { maxPercentage = quota.getInt("MaxPercentage"); } catch(Exception e) { throw new Exception("MaxPercentage for '" + destinationKey + "' in QuotaList must be set."); }

                // The accepted range is 1 to 100 inclusive, so 0 and 101 are both rejected.
                if(maxPercentage <= 0 || maxPercentage > 100){ throw new Exception("MaxPercentage for '" + destinationKey + "' in QuotaList must be between 1 to 100!"); }
            }
        }

        // Appends to the request's quotaList, in place, every stored entry whose key the request
        // did not send. For example, stored d1 and d2 with a request for d1 appends d2 with its
        // stored values, so the scan below sees d2 as well.
        preserveMissingSharedQuotaBeans(sharedObj, quotaList, destKeySet);

        // Without a top-level Enabled flag, nothing checks whether the flag agrees with the
        // entries.
        if(!shareQuotaObj.has("Enabled")) { return; }

        boolean isEnabled = shareQuotaObj.getBoolean("Enabled");
        
        boolean allDestQuotaEnabled = false;
        
        // The scan includes the entries appended above, so a stored enabled entry can satisfy it.
        for(int i = 0; i < quotaList.length(); i++)
        {
        	if(quotaList.getJSONObject(i).getBoolean("Enabled"))
        	{
        		allDestQuotaEnabled = true;
        		break;
        	}
        }
        
        // Only the combination of Enabled true with no enabled entry is rejected; for example,
        // Enabled true with every entry disabled fails, and Enabled false always passes.
        if(isEnabled && !allDestQuotaEnabled) { throw new Exception("SharedQuotaSettings cannot be enabled with empty QuotaList / all destination quotas are disabled."); } 
    }
    
    @Override
    @SneakyThrows
    protected void verifyUserQuotaSettings(JSONObject userQuotaObj, Policy sharedObj)
    {
        if(userQuotaObj == null) { return; } 
        
        // optString returns "" when QuotaType is missing, which matches neither quota type below.
        String quotaType = userQuotaObj.optString("QuotaType");
        
        // The value is validated only when the key is present; a missing type is not an error
        // here.
        if(userQuotaObj.has("QuotaType")) { validateQuotaTypeValue(userQuotaObj, "QuotaType"); }

        // StorageQuota is validated only for TOTAL_QUOTA; for other types it is not checked.
        if(userQuotaObj.has("StorageQuota") && User$QuotaType.TOTAL_QUOTA.name().equals(quotaType)) { validateTotalQuota(userQuotaObj, "StorageQuota"); }
        
        // For any type other than PER_DESTINATION_QUOTA, including a missing type, the QuotaList
        // and the Enabled flag are not validated.
        if (!User$QuotaType.PER_DESTINATION_QUOTA.name().equals(quotaType))
        {
            return;
        }
        
        JSONArray quotaList = userQuotaObj.optJSONArray("QuotaList");
        
        HashSet<String> destKeySet = new HashSet<>();
        
        if (quotaList == null)
        {
        	// When QuotaList is absent, the stored per-destination quotas are kept by
        	// preserveUserDestinationQuota, and the Enabled check is skipped.
        	preserveUserDestinationQuota(sharedObj, userQuotaObj);
        	return;
        }
        
        for(int i = 0; i < quotaList.length(); i++)
        {
            JSONObject quota = quotaList.getJSONObject(i);
            
            String destinationKey = quota.optString("DestinationKey", "");
            
            if("".equals(destinationKey)){ throw new Exception("DestinationKey in UserQuotaSettings cannot be empty!"); }
            
            if(destKeySet.contains(destinationKey))
            {
                throw new Exception("Duplicated destination keys (" + destinationKey + ") are not allowed in QuotaList.");
            }
            
            destKeySet.add(destinationKey);
            
            if (!IConstant.DestinationType.OBS.name().equals(destinationKey))
            {
            	EditDestinationBean destinationBean = CbsConfig.getInstance().getDestinationById(destinationKey);
            	if(destinationBean == null)
            	{
            		throw new Exception("Unknown DestinationKey in QuotaList: '" + destinationKey + "'. Please make sure it exists in predefined destination list");
            	}
            	// As in the shared section, a failing destination becomes a warning only if the
            	// stored user QuotaList already contains its ID.
            	try { CloudDestinationSupport.checkDestination(destinationBean); } 
            	catch(Exception e) { validateQuotaListDest(sharedObj.getUserSettings().getUserQuotaSettings().getQuotaList(), destinationBean.getID(), destinationBean.getDestination(), "UserQuotaSettings", e.getMessage()); }
            	
            }
            
            boolean enable = false;
            try { enable = quota.getBoolean("Enabled"); } catch(Exception e) { throw new Exception("Enable for '" + destinationKey + "' in QuotaList must be set to true or false"); }
            
            // User quota entries need only a positive Quota; MaxPercentage is not checked in this
            // section.
            if(enable) 
            {
                long quotaSize = 0;
                
                try { quotaSize = quota.getLong("Quota"); } catch(Exception e){ throw new Exception("Quota for '" + destinationKey + "' in QuotaList must be set."); }
                
                if(quotaSize <= 0) { throw new Exception("Quota for '" + destinationKey + "' in QuotaList must be a positive number."); }  
            }
        }

        // Preserve DestQuota settings if not present
        preserveMissingUserQuotaBeans(sharedObj, quotaList, destKeySet);
        // The same Enabled-versus-entries rule as for shared quotas, applied after stored entries
        // have been appended.
        if(!userQuotaObj.has("Enabled")) { return; }

        boolean isEnabled = userQuotaObj.getBoolean("Enabled");
        
        boolean allDestQuotaEnabled = false;
        
        for(int i = 0; i < quotaList.length(); i++)
        {
        	if(quotaList.getJSONObject(i).getBoolean("Enabled"))
        	{
        		allDestQuotaEnabled = true;
        		break;
        	}
        }
        
        if(isEnabled && !allDestQuotaEnabled) { throw new Exception("UserQuotaSettings cannot be enabled with empty QuotaList / all destination quotas are disabled."); }
    }
    
    /**
     * Returns true only when QuotaList is empty and the section is enabled. The flag comes from
     * the request when present, and otherwise from the stored policy, where a missing settings
     * object counts as disabled. QuotaList must be present in quota.
     */
    private boolean isEmptyListWithEnabledSetting(JSONObject quota, Policy sharedObj, boolean isSharedQuota) 
	{
		JSONArray quotaList = quota.optJSONArray("QuotaList");
		boolean isEnabled;
		
        if (quota.has("Enabled"))
        {
			isEnabled = quota.optBoolean("Enabled");
        }
        else
        {
			try 
            { 
                isEnabled = isSharedQuota ? 
                        sharedObj.getUserSettings().getSharedQuotaSettings().isEnabled() : 
                        sharedObj.getUserSettings().getUserQuotaSettings().isEnabled(); 
            } 
            catch(NullPointerException e) { isEnabled = false; }
        }
		
		return quotaList.length() == 0 && isEnabled;
	}

	/**
	 * Copies each stored shared-quota bean whose key is absent from destKeySet into quotaList as a
	 * JSON entry, so that a partial QuotaList does not drop destinations that the request left
	 * out.
	 */
	private void preserveMissingSharedQuotaBeans(Policy sharedObj, JSONArray quotaList, HashSet<String> destKeySet)
	{
		if(sharedObj == null || quotaList == null || destKeySet == null) { return; }

		List<DestinationShareQuotaBean> existingSharedQuotaBeans = sharedObj.getUserSettings().getSharedQuotaSettings().getQuotaList();

		for(DestinationShareQuotaBean bean : existingSharedQuotaBeans)
		{
			if (destKeySet.contains(bean.getDestinationKey())) { continue; }

			// The entry uses the same field names as a request entry, so later scans and
			// processing read it the same way.
			JSONObject payload = new JSONObject();
			payload.put("Enabled", bean.isEnabled());
			payload.put("Quota", bean.getQuota());
			payload.put("MaxPercentage", bean.getMaxPercentage());
			payload.put("DestinationKey", bean.getDestinationKey());

			quotaList.put(payload);
		}
	}

	/**
	 * The user-quota counterpart of the shared version; these entries carry no MaxPercentage.
	 */
	private void preserveMissingUserQuotaBeans(Policy sharedObj, JSONArray quotaList, HashSet<String> destKeySet)
	{
		if(sharedObj == null || quotaList == null || destKeySet == null) { return; }

		List<DestinationQuotaBean> existingUserQuotaBeans = sharedObj.getUserSettings().getUserQuotaSettings().getQuotaList();

		for(DestinationQuotaBean bean : existingUserQuotaBeans)
		{
			if (destKeySet.contains(bean.getDestinationKey())) { continue; }

			JSONObject payload = new JSONObject();
			payload.put("Enabled", bean.isEnabled());
			payload.put("Quota", bean.getQuota());
			payload.put("DestinationKey", bean.getDestinationKey());

			quotaList.put(payload);
		}
	}

    /**
     * Removes every disabled per-destination bean from both the stored shared and user quota
     * lists.
     */
    @Override
    protected void removeDisabledDestQuota(Policy sharedObj)
    {
    	if(sharedObj == null) { return; }
    	
       UserSettings userSettings = sharedObj.getUserSettings();

       SharedQuotaSettings sharedQuotaSettings = userSettings.getSharedQuotaSettings();
       
       for(DestinationShareQuotaBean b : sharedQuotaSettings.getQuotaList())
       {
           if (!b.isEnabled()) { sharedQuotaSettings.removeSubKeys(b); }
       }
       
       UserQuotaSettings userQuotaSettings = userSettings.getUserQuotaSettings();
       
       for(DestinationQuotaBean b : userQuotaSettings.getQuotaList())
       {
           if (!b.isEnabled()) { userQuotaSettings.removeSubKeys(b); }
       }
    }
    
    @Override
    protected String getCustomMessage()
    {
    	// Returns an empty string when no warnings were collected; otherwise it returns the
    	// warnings joined by ListUtil.
    	return messages == null || messages.isEmpty() ? "" : ListUtil.listToString(messages);
    }
    
	// Destinations already in the existing quota list only produce a warning; new ones are rejected.
	private void validateQuotaListDest(List<? extends DestinationQuotaBean> quotaList, String predefDestID, String destId, String quotaType, String msg) throws Exception
	{
		// Acts as a found flag: 0 means no stored bean has this predefined ID, and 1 means a match
		// was found.
		int i = 0;
		
		for(DestinationQuotaBean b : quotaList) 
		{
			if(!predefDestID.equals(b.getID())) { continue; }
			
			// warningShown persists across calls, so only the first matching destination in an
			// update gets the full message with the removal hint; later ones add only "QuotaList
			// of" followed by the quota type.
			if(!warningShown) 
			{
				messages.add(msg + new String(" Please remove the '" + destId + new String("' in QuotaList of ") + quotaType)); 
				warningShown = true;
			}
			else { messages.add(new String("QuotaList of ") + quotaType); }
			
			i = 1;
			break;
		}
		
		// No stored entry matched, so the destination is new in this request and the update is
		// aborted with the check's message.
		if(i == 0) { throw new Exception(msg + " Please remove the '" + destId + new String("' in QuotaList of ") + quotaType); }
	}
    
    @Override
    protected void handleCdpPsConversion(Policy sharedObj){
		
		// Every preempted backup set in the policy is checked for duration and interval by
		// UpdateBackupSet; an error there stops the loop.
		List<PreemptedBackupSet> preemptPBSList = sharedObj.getPreemptedBackupSetSettings().getPreemptedBackupSetList();
		
		for(PreemptedBackupSet pbsSettings : preemptPBSList)
		{
			UpdateBackupSet.validateDurationAndInterval(pbsSettings);
		}
	}
    
    @SneakyThrows // the schedule checks' DbsException reaches the API's error reply, as validateRecycleBinSettingsList's
    private void validateSchList(JSONObject policyGroupSetting)
	{
		if (policyGroupSetting == null) { return; }
		
		// Only one section is checked: DefaultValues when it is present, and PreemptedValues
		// otherwise, so schedules in PreemptedValues are skipped whenever DefaultValues exists.
		if(!policyGroupSetting.has("DefaultValues") && !policyGroupSetting.has("PreemptedValues")) { return; }
		
		JSONObject defaultValues = policyGroupSetting.has("DefaultValues") ? 
				policyGroupSetting.optJSONObject("DefaultValues") : 
				policyGroupSetting.optJSONObject("PreemptedValues");

		if (defaultValues == null) {return;}

		JSONObject scheduleSettingsList	= null;
		
		if (defaultValues.has("ScheduleSettingsList"))
		{
			scheduleSettingsList = defaultValues.optJSONObject("ScheduleSettingsList");
		}
		else 
		{
			return;
		}

		if (scheduleSettingsList == null) return;
		
		if (!scheduleSettingsList.has("List")) return;

		JSONArray list = scheduleSettingsList.optJSONArray("List");
		
		if (list == null)  return;
		
		if (list.length() <= 0) return;
		
		for (int i = 0; i < list.length(); i++)
		{
			JSONObject s = (JSONObject) list.get(i);
			
			// Daily and weekly schedule entries get the same two checks, duration first and then
			// interval.
			if (s.has("DailyScheduleList"))
			{
				JSONArray dailyScheduleList = s.getJSONArray("DailyScheduleList");
				
				for (int j = 0; j < dailyScheduleList.length(); j++)
				{
					JSONObject d = (JSONObject) dailyScheduleList.get(j);
					
					AddSchedule.validateDuration(d);
					
					AddSchedule.validateInterval(d);
				}
			}
			
			if (s.has("WeeklyScheduleList"))
			{
				JSONArray weeklyScheduleList = s.getJSONArray("WeeklyScheduleList");
				
				for (int k = 0; k < weeklyScheduleList.length(); k++)
				{
					JSONObject w = (JSONObject) weeklyScheduleList.get(k);
					
					AddSchedule.validateDuration(w);
					
					AddSchedule.validateInterval(w);
				}
			}
		}
	}

    @SneakyThrows
    private void validateRecycleBinSettingsList(JSONObject dsJSON)
    {
        // Nothing is validated unless the object exists and its Enable flag is true; optBoolean
        // treats a missing flag as false.
        if (dsJSON == null || dsJSON.isEmpty()) { return; }

        boolean isEnabled = dsJSON.optBoolean("Enable");
        if (!isEnabled) { return; }

        JSONArray list = dsJSON.optJSONArray("List");

        // An enabled recycle bin must list at least one application setting.
        if (list == null || list.length() <= 0) { throw new Exception("List must not be empty."); }

        // The set is created on each call, so IDs must be unique within one list, but the same ID
        // may appear in both the PreemptedValues list and the DefaultValues list.
        Set<Long> applicationIds = new HashSet<>();
        for (int i = 0; i < list.length(); i++)
        {
            JSONObject recycleBinSettings = (JSONObject) list.get(i);
            
            // RetentionPeriod is optional; when present, optInt turns a non-numeric value into 0,
            // which is rejected along with 0 and negative values.
            if(recycleBinSettings.has("RetentionPeriod") && recycleBinSettings.optInt("RetentionPeriod") < 1)
            {
                throw new Exception("Parameter RetentionPeriod must be greater than 0.");
            }
    
            validateApplicationSettings(recycleBinSettings, applicationIds);
        }
    }

    private void validatePreDefRecycleBinSettingsList(JSONObject policyJsonObject)
    {
        // The PreemptedValues list is validated before the DefaultValues list, and each path is
        // skipped when it is absent.
        JSONObject dsJSON = Util.findJsonObject(new String[]{ "PreemptedValues", "RecycleBinSettingsList" }, policyJsonObject);
        validateRecycleBinSettingsList(dsJSON);

        dsJSON = Util.findJsonObject(new String[]{ "DefaultValues", "RecycleBinSettingsList" }, policyJsonObject);
        validateRecycleBinSettingsList(dsJSON);
    }

    @SneakyThrows
    private void validateApplicationSettings(JSONObject applicationSettings, Set<Long> applicationIds)
    {
        boolean ok;
        JSONObject appliedSettings = applicationSettings.optJSONObject("AppliedValueSettings");
        // Each list entry must carry a non-empty AppliedValueSettings object with a non-empty Name
        // and Id.
        if (appliedSettings == null || appliedSettings.isEmpty()) { throw new Exception("AppliedValueSettings must be set."); }

        String applicationName = appliedSettings.optString("Name");
        if (applicationName.isEmpty()) { throw new Exception("AppliedValueSettings parameter Name must be set."); }
        String sid = appliedSettings.optString("Id");
        if (sid.isEmpty()) { throw new Exception("AppliedValueSettings parameter Id must be set."); }

        // A non-numeric Id makes parseLong throw NumberFormatException, which propagates
        // unchanged.
        long id = Long.parseLong(sid);
        // Set.add returns false for an Id already seen in the same list; for example, Ids "5" and
        // "05" both parse to 5 and collide.
        ok = applicationIds.add(id);
        if (!ok)
        {
            throw new Exception("AppliedValueSettings parameter Id must be unique.");
        }

        JSONArray appliedModuleSettings = appliedSettings.optJSONArray("AppliedModuleSettingsList");
        boolean isModuleAcceptable = false;
        if (appliedModuleSettings != null) {
            for (int i = 0; i < appliedModuleSettings.length(); i++) {
                JSONObject appliedModulesSetting = (JSONObject) appliedModuleSettings.get(i);
                // Disabled modules are ignored; at least one enabled module must have a name in
                // the accepted set below.
                boolean isModuleEnable = appliedModulesSetting.optBoolean("Enable");
                if (!isModuleEnable) { continue; }

                String moduleName = appliedModulesSetting.optString("Name");

                // Names are compared through getName of the seventeen listed modules; an enabled
                // module with any other name does not count.
                if (IConstant$Module.FILE.getName().equals(moduleName) ||
                        IConstant$Module.DOMINO.getName().equals(moduleName) ||
                        IConstant$Module.NOTES.getName().equals(moduleName) ||
                        IConstant$Module.MSEXCHANGE.getName().equals(moduleName) ||
                        IConstant$Module.MSEXCHANGE_MAIL.getName().equals(moduleName) ||
                        IConstant$Module.MSSQL.getName().equals(moduleName) ||
                        IConstant$Module.MSVM.getName().equals(moduleName) ||
                        IConstant$Module.MSWINSERVER2008_BARE_METAL.getName().equals(moduleName) ||
                        IConstant$Module.MYSQL.getName().equals(moduleName) ||
                        IConstant$Module.MARIADB.getName().equals(moduleName) ||
                        IConstant$Module.ORACLE_DB.getName().equals(moduleName) ||
                        IConstant$Module.SHADOWPROTECT_BARE_METAL.getName().equals(moduleName) ||
                        IConstant$Module.SYS_STATE.getName().equals(moduleName) ||
                        IConstant$Module.VMWARE.getName().equals(moduleName) ||
                        IConstant$Module.CLOUD_FILE.getName().equals(moduleName) ||
                        IConstant$Module.OFFICE365_EXCHANGE_ONLINE.getName().equals(moduleName) ||
                        IConstant$Module.GOOGLE_WORKSPACE.getName().equals(moduleName)) {
                    isModuleAcceptable = true;
                    break;
                }
            }
        }

        // An entry is rejected when AppliedModuleSettingsList is missing or has no enabled
        // accepted module; the message includes the entry's Id.
        if (!isModuleAcceptable) {
            throw new Exception("At least one module must be enabled in AppliedModuleSettingsList of AppliedValueSettings: " + sid);
        }
    }

    @SneakyThrows
    private void validateRestoreDrillSettingsList(JSONObject dsJSON)
    {
        if (dsJSON == null || dsJSON.isEmpty()) { return; }

        // Follows the same gating as the recycle-bin check: there is nothing to validate unless
        // Enable is true.
        boolean isEnabled = dsJSON.optBoolean("Enable");
        if (!isEnabled) { return; }

        JSONArray list = dsJSON.optJSONArray("List");

        if (list == null || list.length() <= 0) { throw new Exception("List must not be empty."); }

        Set<Long> applicationIds = new HashSet<>();
        for (int i = 0; i < list.length(); i++)
        {
            JSONObject restoreDrillJSON = (JSONObject) list.get(i);

            // RestoreInterval is optional; when present, its integer value must be one of
            // RestoreDrillSettings.RESTORE_INTERVALS, and a non-numeric value reads as 0.
            if(restoreDrillJSON.has("RestoreInterval") && !ArrayUtils.contains(RestoreDrillSettings.RESTORE_INTERVALS, restoreDrillJSON.optInt("RestoreInterval")))
            {
                throw new Exception(ApiStructsAction.getInvalidStringValueMessage("RestoreInterval", ArrayUtils.toString(RestoreDrillSettings.RESTORE_INTERVALS)));
            }

            validateApplicationSettings(restoreDrillJSON, applicationIds);
        }
    }

    private void validatePreDefRestoreDrillSettingsList(JSONObject policyJsonObject)
    {
        JSONObject dsJSON = Util.findJsonObject(new String[]{ "PreemptedValues", "RestoreDrillSettingsList" }, policyJsonObject);
        validateRestoreDrillSettingsList(dsJSON);

        dsJSON = Util.findJsonObject(new String[]{ "DefaultValues", "RestoreDrillSettingsList" }, policyJsonObject);
        validateRestoreDrillSettingsList(dsJSON);
    }
    
    @Override
    protected void verification(JSONObject o, Policy that)
    {
    	// The inherited verification runs first, and then schedules, recycle-bin lists and
    	// restore-drill lists are checked in that order; the first failure stops the rest.
    	super.verification(o, that);
    	
    	validateSchList(o);
    	
        validatePreDefRecycleBinSettingsList(o);

        validatePreDefRestoreDrillSettingsList(o);
    }
    
    @Override
    protected JSONObject removeFileSettingsList(JSONObject jsonObject, Policy sharedObject)
    {
        // FileSettingsList is stripped from the request's DefaultValues only when the stored
        // policy holds no FileSettingsList sub-keys. The same JSON object is changed in place and
        // returned.
        List<FileSettingsList> sourceShortcutSettingsList = sharedObject.getSubKeys(FileSettingsList.class);
        if(sourceShortcutSettingsList.isEmpty())
        {
            JSONObject defaultValues = jsonObject.optJSONObject("DefaultValues");
            if(defaultValues != null){
                defaultValues.remove("FileSettingsList");
            }
        }
    	return jsonObject;
    }

    @Override
    protected void verifyUserQuotaSettings(UserQuotaSettings sharedObj)
    {
        // Checks the stored settings object rather than JSON. TOTAL_QUOTA validates the storage
        // quota, PER_DESTINATION_QUOTA validates each bean, and any other type is accepted without
        // checks.
        if(User$QuotaType.TOTAL_QUOTA.name().equals(sharedObj.getQuotaType()))
        {
            validateTotalQuotaValue(sharedObj.getStorageQuota(), "StorageQuota");
        }
        else if(User$QuotaType.PER_DESTINATION_QUOTA.name().equals(sharedObj.getQuotaType()))
        {
            validatePerDestinationQuota(sharedObj);
        }
    }
    
    @SneakyThrows
    private void validatePerDestinationQuota(UserQuotaSettings sharedObj){
        List<DestinationQuotaBean> quotaBeans = sharedObj.getQuotaList();
        HashSet<String> destKeySet = new HashSet<>();
        for (DestinationQuotaBean bean: quotaBeans)
        {
            String destinationKey = bean.getDestinationKey();
            if(destKeySet.contains(destinationKey))
            {
                throw new Exception("Duplicated DestinationKey (" + destinationKey + ") are not allowed in QuotaList.");
            }
            destKeySet.add(destinationKey);
            boolean enable = bean.isEnabled();
            if(enable)
            ApiStructsAction$QuotaApiUtil.validateQuotaParam(bean.getQuota(), destinationKey, "QuotaList");
        }
    }

    @Override
    public void migrateRetentionPolicySettings(Policy policy) {

    }
}

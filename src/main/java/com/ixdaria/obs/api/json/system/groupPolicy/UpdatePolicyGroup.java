/*
 * Handles an API request that updates an existing backup policy group chosen by the mandatory ID
 * parameter. doAction resets the per-request warning state and calls updatePolicyGroup, which
 * strips MigrationVersion, runs the verification chain on the request JSON, fills defaults from
 * the stored policy for non-OBS requests, parses the JSON into a fresh Policy and merges it into a
 * clone of the stored one through copyModifiedValues. The merged policy then goes through quota,
 * destination, MFA and customization checks, replaces the stored entry, the configuration is saved
 * and each UserGroup whose policy ID list holds this ID is synced. The fields admin and
 * destinationSettings are set by verifyCloudDest for the destination checks, while messages and
 * warningShown collect warnings that getCustomMessage returns; any failed check throws through
 * rethrow before the policy manager entry is replaced.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.CloudDestinationSupport;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.microsoft.HyperVUtils;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.cloud.google.workspace.GoogleWorkspaceAuth;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$DestinationSettings;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.pol.BackupDestinationSettingsManager;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.core.pol.ValuesManager;
import com.ixdaria.cbs.MapiConfig;
import com.ixdaria.cbs.ExchangeVersions;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.GwsCustomizationSetting;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.GwsCustomizationSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.O365CustomizationSetting;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.O365CustomizationSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupSettings;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractCloudSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationShareQuotaBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.MfaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PooledDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SharedQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.emailReport.BackupReportSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.Office365SourceShortcutSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.SourceShortcutSettingsList;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationSettings;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request handler plugged into the JSONApi framework through the overridden doAction,
 * getActionName, getMandatoryParam and getCustomMessage hooks. Several protected steps are hooks
 * that are empty or pass-through here, so a subclass can add its own quota and file-settings
 * handling without changing the main flow.
 */
public class UpdatePolicyGroup extends JSONApi implements IConstant
{
	/**
	 * Returned by getMandatoryParam; updatePolicyGroup reads "ID" with getString, which throws
	 * when the key is absent.
	 */
	private static final String[] mandatoryParams = {"ID"};
	
	private static final HashMap<String, String> cloudSourceClassNames = new HashMap<String, String>();
	static
	{
		cloudSourceClassNames.put(IConstant$Cloud.Aliyun.name(), "com.ixdaria.obx.cxp.cpf.policy.userSettings.AliyunSource");
		cloudSourceClassNames.put(IConstant$Cloud.AWSCompatible.name(), "com.ixdaria.obx.cxp.cpf.policy.userSettings.AWSCompatibleSource");
		cloudSourceClassNames.put(IConstant$Cloud.Wasabi.name(), "com.ixdaria.obx.cxp.cpf.policy.userSettings.WasabiSource");
		cloudSourceClassNames.put(IConstant$Cloud.Backblaze.name(), "com.ixdaria.obx.cxp.cpf.policy.userSettings.BackblazeSource");
		cloudSourceClassNames.put(IConstant$Cloud.S3.name(), "com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonS3Source");
		cloudSourceClassNames.put(IConstant$Cloud.CloudDrive.name(), "com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveSource");
		cloudSourceClassNames.put(IConstant$Cloud.CTYun.name(), "com.ixdaria.obx.cxp.cpf.policy.userSettings.CTYunSource");
		cloudSourceClassNames.put(IConstant$Cloud.GCS.name(), "com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleCloudStorageSource");
		cloudSourceClassNames.put(IConstant$Cloud.GDrive.name(), "com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveSource");
		cloudSourceClassNames.put(IConstant$Cloud.Azure.name(), "com.ixdaria.obx.cxp.cpf.policy.userSettings.WindowsAzureSource");
		cloudSourceClassNames.put(IConstant$Cloud.OneDrive.name(), "com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveSource");
		cloudSourceClassNames.put(IConstant$Cloud.OneDrive4Biz.name(), "com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizSource");
		cloudSourceClassNames.put(IConstant$Cloud.Rackspace.name(), "com.ixdaria.obx.cxp.cpf.policy.userSettings.RackspaceSource");
		cloudSourceClassNames.put(IConstant$Cloud.OpenStack.name(), "com.ixdaria.obx.cxp.cpf.policy.userSettings.OpenStackSource");
		cloudSourceClassNames.put(IConstant$Cloud.Dropbox.name(), "com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxSource");

		// FTP and SFTP are accepted as cloud backup sources in the same way as the storage
		// providers above.
		cloudSourceClassNames.put(IConstant$Cloud.FTP.name(), "com.ixdaria.obx.cxp.cpf.policy.userSettings.FtpSource");
		cloudSourceClassNames.put(IConstant$Cloud.SFTP.name(), "com.ixdaria.obx.cxp.cpf.policy.userSettings.SftpSource");
	}

	/**
	 * Set after the first warning is added, so the first kept-but-unsupported destination or
	 * source gets the full message and every later one adds only the name of its list; reset by
	 * doAction on each call.
	 */
	protected boolean warningShown = false;
	/**
	 * Joined by getCustomMessage; empty means the fixed notice is returned instead.
	 */
	protected ArrayList<String> messages; // Warnings returned in the custom message
	/**
	 * Filled by verifyCloudDest from the policy owner; stays null when the policy has no owner or
	 * the owner is not a known admin, and isSysDestVisible then treats every system destination as
	 * visible.
	 */
	protected Admin admin;
	/**
	 * Taken from admin in verifyCloudDest and consulted by verifyCustomDest to decide whether a
	 * custom destination type is allowed for that admin.
	 */
	protected Admin$DestinationSettings destinationSettings;
	
	/**
	 * Returns null on success, which leaves the response body to the framework; on failure the
	 * error is logged with the caller's system login name and rethrown unchanged.
	 */
	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams oParam)
	{
		try
		{
			// Both per-request fields live on the instance, so they must be cleared here or
			// warnings from a previous call would leak into this response.
			messages = new ArrayList<>();
			warningShown = false;
			updatePolicyGroup(oParam);
			return null;		
		}
		catch(Exception e)
		{
			e.printStackTrace();
			
			ServerConfig.getSystemLogger().logError("[API:UpdatePolicyGroup] Error updating policy group !! ", e, "", oParam.getSystemLoginName(), SystemLog.Type.APIServiceError);
			throw e;
		}		
	}
	
	/**
	 * The order matters: the request JSON is cleaned and verified first, then turned into a
	 * Policy, merged with the stored policy, checked again as objects, and only then stored, saved
	 * and propagated to user groups.
	 */
	private void updatePolicyGroup(JSONApiCommon.CommonParams oParam)
	{	
		JSONObject joParam = oParam.getParamJSONObject();
		HttpServletRequest request = oParam.getRequest();
		String id = joParam.getString("ID");
		// Mirrors the mandatory "ID" under "Id" as well; copyModifiedValues and
		// jsonHasKeyIgnoreCase match "ID" case-insensitively, so neither spelling is ever copied
		// as a policy value.
		joParam.put("Id", id);
		
		com.ixdaria.obx.cxp.UserJsonParser oPolicyParser = new com.ixdaria.obx.cxp.UserJsonParser(); // PolicyJSONParser (in no file) -> the settings-key JSON parser, as ListPolicyGroups
		// An unknown ID makes the method return quietly, so the call reports success without
		// changing anything.
		Policy oPolicy = ServerConfig.getPolicyManager().getPolicy(id);
		
		if (oPolicy == null)
			return;
		
		// Remove MigrationVersion
		// Client must not change the migration version
		removeMigrationVersion(joParam);
		
		// Additional verification
		verification(joParam, oPolicy);
		
		if (!Util.isOBSRequest(joParam))
		{
			// JSON form of the stored policy; it supplies the default values and the existing
			// AppliedValueSettings that processAppliedValueSettings copies back into the request.
			JSONObject joPolicy = oPolicyParser.obj2Json(oPolicy);
			
			// Process default values
			{				
				JSONObject joUserSettings = joParam.optJSONObject("UserSettings");
				// Captured before defaults are merged, so the check below can tell whether the
				// caller itself sent QuotaSettings.
				JSONObject joQuotaSettings = joUserSettings != null ? joUserSettings.optJSONObject("QuotaSettings") : null;
				
				// Set default value
				Util.setDefaultJSONParam(joParam, joPolicy);
				
				// When the caller sent no QuotaSettings, the copy merged in from the stored policy
				// is removed again; verifyQuotaSettings then gets null and leaves the shared OBS
				// quota untouched instead of rewriting it from the defaults.
				if (joQuotaSettings == null)
				{
					joUserSettings = joParam.optJSONObject("UserSettings");
					
					if (joUserSettings != null) // Remove quota settings from API parameter
					{
						joUserSettings.remove("QuotaSettings");
					}
				}
				
				// DefaultValues are processed with companyValues false, so the Mode of a new
				// applied-value entry is checked only for PreemptedValues on the next line.
				processAppliedValueSettings(joParam, joPolicy, "DefaultValues", false);
				processAppliedValueSettings(joParam, joPolicy, "PreemptedValues", true);
			}
		}
		
		// MobileSettings sent for a policy that has no MobileBackupSettings key are dropped, since
		// getSubKeyByShortClassName would find no matching key in the stored policy and throw
		// during the merge.
		if (oPolicy.getSubKeys(MobileBackupSettings.class).isEmpty())
		{
			joParam.remove("MobileSettings");
		}
		
		// The base hook returns the request object itself, so joPolicy and joParam are the same
		// JSON from here on.
		JSONObject joPolicy = removeFileSettingsList(joParam, oPolicy);
		
		// The parsed policy holds only what the request (plus filled defaults) carried; unchanged
		// values are brought back by preserveUnchangedValues.
		Policy oNewPolicy = oPolicyParser.json2Obj(new Policy(), joPolicy);
		
		// Throw exception if policy name is duplicated
		checkPolicyName(oNewPolicy.getID(), oNewPolicy.getName(), request);
		
		// Throw exception if no source is enabled under cloud backup source settings
		checkEmptyCldBkpSrc(oNewPolicy.getUserSettings().getCloudBackupSourceSettings(), request);
		
		// Keep the current values that are not changed by the request
		oNewPolicy = preserveUnchangedValues(oPolicy, joPolicy, oNewPolicy);

		// No default value. verify quota before update
		{	
			// Both quota checks read the request JSON paths but write into the merged policy, so
			// they must run after preserveUnchangedValues.
			verifyQuotaSettings(Util.findJsonObject(new String[] {"UserSettings", "QuotaSettings"}, joPolicy), oNewPolicy);
			verifyBackupDestinationSettings(Util.findJsonObject(new String[] {"UserSettings", "BackupDestinationSettings"}, joPolicy), oNewPolicy);
			verifyMfaSettings(Util.findJsonObject(new String[] {"UserSettings", "MfaSettings"}, joPolicy), oPolicy);

			UserSettings oOldUserSettings = oPolicy.getUserSettings();
			UserSettings oNewUserSettings = oNewPolicy.getUserSettings();
			
			// These checks compare the stored and merged destination settings and throw if a
			// backup set of a user tied to this policy still uses a system destination that is
			// being disabled or removed.
			checkDisableBkpDestOpt(oOldUserSettings.getBackupDestinationSettings(),
								   oNewUserSettings.getBackupDestinationSettings(), id, request);
			checkRemoveBkpDest(oOldUserSettings.getBackupDestinationSettings(),
							   oNewUserSettings.getBackupDestinationSettings(), id, request);
			// With destination options enabled, at least one system or cloud destination must
			// remain and the cloud ones must not all be pooled destinations.
			checkEnableBkpDestOpt(oNewUserSettings.getBackupDestinationSettings(), request);
	
			// The five version-one quota fields always come from the stored policy, so this
			// request cannot change them.
			preserveV1Quota(oOldUserSettings, oNewUserSettings);
	
			// Both hooks do nothing in this class.
			removeDisabledDestQuota(oNewPolicy);
			
			verifyUserQuotaSettings(oNewUserSettings.getUserQuotaSettings());

			// Verify O365 customization
			{
				// The worldwide and China Office 365 settings are checked separately; a disabled
				// one is skipped.
				O365CustomizationSettings oU365CS = oNewPolicy.getBackupSetSettings().getO365CustomizationSettings();
				O365CustomizationSetting oWorldO365CS = oU365CS.getO365CustomizationSetting();
				O365CustomizationSetting oChinaO365CS = oU365CS.getChinaCustomizationSetting();
				
				verifyO365CustomizationSetting(request, oWorldO365CS);
				verifyO365CustomizationSetting(request, oChinaO365CS);
			}
			// Verify GWS customization
			{
				GwsCustomizationSettings oGwsCS = oNewPolicy.getBackupSetSettings().getGwsCustomizationSettings();
				GwsCustomizationSetting oOrgGwsCS = oGwsCS.getGwsOrgCustomizationSetting();
				GwsCustomizationSetting oUserGwsCS = oGwsCS.getGwsUserCustomizationSetting();
				
				verifyGwsCustomizationSetting(request, oOrgGwsCS);
				verifyGwsCustomizationSetting(request, oUserGwsCS);
			}
			
			// Done after all checks, just before storing: shortcut settings are rebuilt, CDP
			// schedules converted and retention flags aligned on the merged policy.
			processSourceShortcutSettings(oNewPolicy, oPolicy);
			
			handleCdpPsConversion(oNewPolicy);
			
			migrateRetentionPolicySettings(oNewPolicy);
		}
		
		// The merged policy is a clone of the stored one, so it keeps the same ID and takes the
		// place of the removed entry.
		ServerConfig.getPolicyManager().removePolicy(id);
		ServerConfig.getPolicyManager().addPolicy(oNewPolicy);
		
		// Records the differences between the old and new policy together with the client address.
		ShowAccess.logPolicyChanges(oPolicy, oNewPolicy, Util.getRemoteAddr(request, true), "[UpdatPolicyGroup:updatePolicyGroup]");

		ServerConfig.saveConfig(); // commitChanges (in no file) -> the config save of the group policy APIs (policy and user groups written), as AddPolicyGroup

		{
			// Sync all user groups that use this policy
			for (IKey oOc : ServerConfig.getUserGroupStore().getUserGroups()) // getObjectCache().getKeys() -> the user groups, as DeletePolicyGroup
			{
				// Only UserGroup entries are synced, and only those whose policy ID list contains
				// this policy's ID.
				if (oOc instanceof UserGroup)
				{
					UserGroup oUserGroup = (UserGroup) oOc;
					
					if (!oUserGroup.getPolicyIDList().contains(id)) // this user group is not using this policy group
						continue;
					
					PolicyUtil.syncUserGroup(oUserGroup.getGroupID());
				}
			}
		}
	}

	/**
	 * A disabled setting passes unchecked; otherwise ClientID, RedirectURI and the
	 * grant-permission redirect URI are checked in that order and the first empty one throws a
	 * localized message.
	 */
	private void verifyO365CustomizationSetting(HttpServletRequest request, O365CustomizationSetting oU365CS)
	{
		if (!oU365CS.isEnable())
			return;
		
		if (StringUtils.isEmpty(oU365CS.getClientID()))
		{
			throw new RuntimeException(WebResources.getRequestMessage(request, "jsp.obs.policy.bsetSettings.office365BackupCustomization.ClientID"));
		}
		else if (StringUtils.isEmpty(oU365CS.getRedirectURI()))
		{
			throw new RuntimeException(WebResources.getRequestMessage(request, "jsp.obs.policy.bsetSettings.office365BackupCustomization.RedirectURI"));
		}
		else if (StringUtils.isEmpty(oU365CS.getRedirectGrantAppPermissionURI()))
		{
			throw new RuntimeException(WebResources.getRequestMessage(request, "jsp.obs.policy.bsetSettings.office365BackupCustomization.GrantPermissionRedirectURI"));
		}
	}
	
	/**
	 * Same field checks as the Office 365 variant with ClientSecret in place of the grant URI,
	 * followed by a live credential check whose outcome decides whether the update may continue.
	 */
	private void verifyGwsCustomizationSetting(HttpServletRequest aRequest, GwsCustomizationSetting anWebGwsCS)
	{
		if (!anWebGwsCS.isEnable())
			return;
		
		if (StringUtils.isEmpty(anWebGwsCS.getClientID()))
		{
			throw new RuntimeException(WebResources.getRequestMessage(aRequest, "jsp.obs.policy.bsetSettings.gwsBackupCustomization.ClientID"));
		}
		else if (StringUtils.isEmpty(anWebGwsCS.getClientSecret()))
		{
			throw new RuntimeException(WebResources.getRequestMessage(aRequest, "jsp.obs.policy.bsetSettings.gwsBackupCustomization.ClientSecret"));
		}
		else if (StringUtils.isEmpty(anWebGwsCS.getRedirectURI()))
		{
			throw new RuntimeException(WebResources.getRequestMessage(aRequest, "jsp.obs.policy.bsetSettings.gwsBackupCustomization.RedirectURI"));
		}

		// The proxy used for the credential check comes from the system proxy settings; when that
		// proxy is disabled an empty ProxyInfo is passed instead.
		boolean bUseProxyServer = CbsConfig.getInstance().isUseProxy();
		ProxySettings newProxySettings = CbsConfig.getInstance().getProxySettings(bUseProxyServer);
		ProxyInfo aInfo = newProxySettings.isEnabled() ? new ProxyInfo(newProxySettings.getHost(), 
												  newProxySettings.getPort(), 
												  newProxySettings.getUsername(), 
												  newProxySettings.getPassword(), 
												  newProxySettings.getType()) : new ProxyInfo("");
		
		// A false result throws the localized invalid-credentials message and stops the update.
		if (!GoogleWorkspaceAuth.isValidCredentials(aInfo, anWebGwsCS.getClientID(), anWebGwsCS.getClientSecret(), anWebGwsCS.getRedirectURI()))
		{
			throw new RuntimeException(WebResources.getRequestMessage(aRequest, "jsp.obs.policy.addNewPolicy.GWS.error.InvalidCredentials"));
		}
	}
	
	// Intentionally empty; subclasses may override
	protected void verifyUserQuotaSettings(UserQuotaSettings oSrcUserQuotaSettings)
	{
		
	}
	
	// Intentionally empty; subclasses may override
	protected void removeDisabledDestQuota(Policy oNewPolicy)
	{
		
	}
	
	/**
	 * Returns quietly if either side is null; otherwise the new QuotaSettings is expected to be
	 * non-null and is overwritten field by field from the old one.
	 */
	private void preserveV1Quota(UserSettings oldUserSettings, UserSettings newUserSettings)
	{
		if (oldUserSettings == null || newUserSettings == null) {
			return;
		}
		
		QuotaSettings oQuotaSettings = oldUserSettings.getQuotaSettings();
		QuotaSettings oNewQuotaSettings = newUserSettings.getQuotaSettings();
		
		oNewQuotaSettings.setEnable(oQuotaSettings.isEnable());
		oNewQuotaSettings.setQuotaSettingMigrated(oQuotaSettings.isQuotaSettingMigrated());
		oNewQuotaSettings.setSharedQuotaEnable(oQuotaSettings.isSharedQuotaEnable());
		oNewQuotaSettings.setSharedQuota(oQuotaSettings.getSharedQuota());
		oNewQuotaSettings.setMaxPercentage(oQuotaSettings.getMaxPercentage());
	}
	
	// Convert CDP settings to periodic schedules
	protected void handleCdpPsConversion(Policy oNewPolicy)
	{
    	// Both value sets are converted first, then every preempted backup set migrates its own
    	// CDP settings with both flags passed as false.
    	PolicyUtil.convertCdpSettings(oNewPolicy.getDefaultValues());
    	PolicyUtil.convertCdpSettings(oNewPolicy.getPreemptedValues());
        
    	for (PreemptedBackupSet oPreBkpSet : oNewPolicy.getPreemptedBackupSetSettings().getPreemptedBackupSetList())
        {
        	oPreBkpSet.migrateCdpSettingsToPeriodicSchedule(false, false);
        }
	}
	
	/**
	 * Missing keys are written back as explicit empty strings, then the pair must be both filled
	 * or both empty. Example: ClientID "abc" with no RedirectURI writes RedirectURI "" and then
	 * throws that RedirectURI cannot be empty in OneDrive4Biz of the given tag.
	 */
	protected void checkOneDrive4BizCredential(JSONObject aJOParam, String anClientIDKey, String anRedirectURIKey, String aTag)
	{
		try
		{
			String strClientID = aJOParam.optString(anClientIDKey);
			String strRedirectURI = aJOParam.optString(anRedirectURIKey);
			
			// optString yields "" for an absent key, so this also turns a missing key into a
			// present empty one.
			if("".equals(strClientID))
			{
				aJOParam.put(anClientIDKey, "");
			}
			if("".equals(strRedirectURI))
			{
				aJOParam.put(anRedirectURIKey, "");
			}
			if("".equals(strClientID) && !"".equals(strRedirectURI))
			{
				throw new Exception(anClientIDKey + " cannot be empty in " + IConstant$Cloud.OneDrive4Biz.name() + " of " + aTag + "!");
			}
			else if(!"".equals(strClientID) && "".equals(strRedirectURI))
			{
				throw new Exception(anRedirectURIKey + " cannot be empty in " + IConstant$Cloud.OneDrive4Biz.name() + " of " + aTag + "!");
			}
		}
		catch(Throwable t)
		{
			// rethrow passes the original exception on unchanged, so the caller sees this message
			// rather than a wrapper.
			throw rethrow(t);
		}
	}
	
	/**
	 * The worldwide and China credential pairs are validated independently, so one may be set
	 * while the other stays empty.
	 */
	protected void checkOneDrive4BizRegionCredential(JSONObject aJOOneDrive,String aTag)
	{
		checkOneDrive4BizCredential(aJOOneDrive, "ClientID", "RedirectURI", aTag);
		checkOneDrive4BizCredential(aJOOneDrive, "ChinaClientID", "ChinaRedirectURI", aTag);
	}
	
	/**
	 * Only enabled CustomDestinationList entries named OneDrive4Biz are checked; other names and
	 * non-object entries are skipped.
	 */
	protected void verifyOneDrive4BizCredentialValid(JSONObject anJOParam)
	{	
		JSONObject joBkpDest = Util.findJsonObject(new String[] {"UserSettings", "BackupDestinationSettings"}, anJOParam);
		if(joBkpDest == null)
			return;
		
		JSONArray jaCustomList = joBkpDest.getJSONArray("CustomDestinationList");
		if(jaCustomList == null)
			return;
		
		for(Object obj : jaCustomList)
		{
			if(!(obj instanceof JSONObject))
				continue;
			
			JSONObject joCustom = (JSONObject) obj;
			
			if(!joCustom.optBoolean("Enable"))
				continue;
			
			String name = joCustom.optString("Name", null);
			if(!IConstant$Cloud.OneDrive4Biz.name().equals(name))
				continue;
			
			checkOneDrive4BizRegionCredential(joCustom, "CustomDestinationList");
		}
	}

	/**
	 * Resets the admin fields on each call; if the policy has no owner or the owner is not a known
	 * admin, none of the four destination checks runs.
	 */
	protected void verifyCloudDest(JSONObject anJOParam, Policy anPolicy)
	{
		admin = null;
		destinationSettings = null;
		
		String owner = anPolicy.getOwner();
		if (owner == null)
			return;
		
		admin = AccountManager.getAdmin(owner);
		if (admin == null)
			return;
		
		destinationSettings = admin.getDestinationSettings();
		
		verifyBSetSettingsDestVisible(anJOParam, anPolicy);
		verifyDefValueDest(anJOParam, anPolicy);
		verifyPreValueDest(anJOParam, anPolicy);
		verifyPreBSetDest(anJOParam, anPolicy);
	}
	
	// Only reseller system users are restricted to the destinations selected in the policy
	private boolean isSysDestVisible(EditDestinationBean oDestBean, JSONObject anJOParam, Policy anPolicy)
	{
		// Visibility is restricted only for reseller system users; with no policy or no admin
		// every destination is visible.
		if (anPolicy == null || admin == null || !admin.isResellerSysUser())
			return true;
		
		// The destination list sent in the object passed in takes precedence over the stored one;
		// "Enable" false hides every destination. Example: a reseller system user sends
		// SystemDestinationList [{"DestinationID":"d1"}]; a bean with ID d1 is visible, d2 is not.
		// Without a list, the stored enabled settings decide.
		JSONObject joBkpDest = anJOParam.optJSONObject("BackupDestinationSettings");
		JSONArray jaSysDest = null;
		
		if (joBkpDest != null)
		{
			if (joBkpDest.has("Enable") && !joBkpDest.getBoolean("Enable"))
				return false;
			
			jaSysDest = joBkpDest.optJSONArray("SystemDestinationList");
		}
		
		if (jaSysDest == null)
		{
			BackupDestinationSettings oBkpDestSet = anPolicy.getUserSettings().getBackupDestinationSettings();
			
			if (!oBkpDestSet.isEnable())
				return false;
			
			for (SystemDestination oSysDest : oBkpDestSet.getSystemDestinationList())
			{
				if (oSysDest != null && oSysDest.getDestinationID().equals(oDestBean.getID()))
					return true;
			}
			
			return false;
		}
		
		for (Object obj : jaSysDest)
		{
			if (!(obj instanceof JSONObject))
				continue;
			
			String strDestID = ((JSONObject) obj).optString("DestinationID");
			
			if (!"".equals(strDestID) && strDestID.equals(oDestBean.getID()))
				return true;
		}
		
		return false;
	}
	
	/**
	 * Each entry is identified by DestinationID, or by DestinationKey when that is empty; OBS
	 * entries are skipped, unknown IDs throw, and a reseller system user may only use destinations
	 * that user owns. When reached through verifyCloudDest, admin is non-null here.
	 */
	protected void verifyPredefinedDest(JSONArray jaSysDest, Policy anPolicy, boolean bValidateSysDest)
	{
		try
		{
			if (jaSysDest == null)
				return;
			
			for (int i = 0; i < jaSysDest.length(); i++)
			{
				JSONObject joSysDest = jaSysDest.getJSONObject(i);
				String strDestID = joSysDest.optString("DestinationID");
				
				if ("".equals(strDestID))
				{
					try
					{
						strDestID = joSysDest.getString("DestinationKey");
					}
					catch (Exception e)
					{
						// The lookup failure is replaced by a plain message that is then rethrown.
						throw new Exception("Destination key is missing!");
					}
				}
				
				if (DestinationType.OBS.name().equals(strDestID))
					continue;
				
				EditDestinationBean oDestBean = CbsConfig.getInstance().getDestinationById(strDestID);
				
				if (oDestBean == null)
					throw new Exception("Invalid destination '" + strDestID + "'");
				
				// Support is checked only when asked, which here is for the backup destination
				// settings list.
				if (bValidateSysDest)
					validateSysDest(oDestBean, anPolicy);
				
				String owner = oDestBean.getOwner();
				
				if (!admin.getName().equals(owner) && admin.isResellerSysUser())
				{
					throw new Exception("Destination '" + strDestID + "', '" + oDestBean.getName() + "' ("
							+ oDestBean.getDestination() + ") is not owned by system user '"
							+ admin.getDisplayName() + "'");
				}
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}
	
	/**
	 * Reads UserSettings.BackupDestinationSettings from the request; system destinations are
	 * checked first, then the custom list if present.
	 */
	private void verifyBSetSettingsDestVisible(JSONObject anJOParam, Policy anPolicy)
	{
		JSONObject joBkpDest = Util.findJsonObject(new String[] {"UserSettings", "BackupDestinationSettings"}, anJOParam);
		if (joBkpDest == null)
			return;
		
		verifyPredefinedDest(joBkpDest.optJSONArray("SystemDestinationList"), anPolicy, true);
		
		JSONArray jaCustomList = joBkpDest.optJSONArray("CustomDestinationList");
		if (jaCustomList == null)
			return;
		
		verifyCustomDest(jaCustomList, anPolicy);
	}
	
	/**
	 * Each custom destination needs a Name, must be allowed for the admin, and must be a supported
	 * cloud type. IConstant$Cloud.valueOf throws for a name that is not an enum constant, and that
	 * error is rethrown like the others.
	 */
	private void verifyCustomDest(JSONArray jaCustomList, Policy anPolicy)
	{
		try
		{
			for (int i = 0; i < jaCustomList.length(); i++)
			{
				JSONObject joCustom = jaCustomList.getJSONObject(i);
				String name;
				
				try
				{
					name = joCustom.getString("Name");
				}
				catch (Exception e)
				{
					throw new Exception("Key 'Name' is missing under 'CustomDestinationList'");
				}
				
				if (!destinationSettings.isDestAllowed(name))
				{
					throw new Exception("Destination type '" + name
							+ "' in CustomDestinationList of BackupDestinationSettings is restricted for sub admin '"
							+ admin.getDisplayName() + "'");
				}
				
				CloudDestination oCustomDest = anPolicy.getUserSettings().getBackupDestinationSettings()
						.getCustomDestination(IConstant$Cloud.valueOf(name));
				
				try
				{
					CloudDestinationSupport.checkCloudType(name);
				}
				catch (Exception e)
				{
					// Unsupported destinations may stay only if they already exist unchanged in the policy
					if (oCustomDest == null || oCustomDest.isEnable() != joCustom.getBoolean("Enable"))
					{
						throw new Exception(e.getMessage() + " Please remove the '" + name
								+ "' in CustomDestinationList of BackupDestinationSettings");
					}
					
					// First warning gets the full text, later ones only the list name;
					// getCustomMessage joins them and appends a period.
					if (!warningShown)
					{
						messages.add(e.getMessage() + " Please remove the '" + name
								+ "' in CustomDestinationList of BackupDestinationSettings");
						warningShown = true;
					}
					else
					{
						messages.add("CustomDestinationList of BackupDestinationSettings");
					}
				}
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}
	
	/**
	 * Every DestinationList entry in each item of "List" must carry a DestinationKey that names a
	 * known destination, be visible to the admin, and pass the support check; a missing "List" or
	 * key makes the JSON library throw, which is rethrown.
	 */
	private void verifyPreDefDestValid(JSONObject anJOParam, JSONObject joDestSetList, Policy anPolicy, String aTag)
	{
		try
		{
			if (joDestSetList == null)
				return;
			
			JSONArray jaList = joDestSetList.getJSONArray("List");
			
			for (int i = 0; i < jaList.length(); i++)
			{
				JSONArray jaDestList = jaList.getJSONObject(i).getJSONArray("DestinationList");
				
				for (int j = 0; j < jaDestList.length(); j++)
				{
					String strDestKey = jaDestList.getJSONObject(j).getString("DestinationKey");
					EditDestinationBean oDestBean = CbsConfig.getInstance().getDestinationById(strDestKey);
					
					if (oDestBean == null)
						throw new Exception("Invalid destination '" + strDestKey + "'");
					
					if (!isSysDestVisible(oDestBean, anJOParam, anPolicy))
					{
						throw new Exception("Destination type '" + oDestBean.getDestination() + "' ("
								+ oDestBean.getName() + ") in " + aTag + " is restricted for sub admin '"
								+ admin.getDisplayName() + "'");
					}
					
					validatePreDefDestSettings(oDestBean, anPolicy, aTag);
				}
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}
	
	/**
	 * DefaultValues and PreemptedValues are checked the same way; only the path and the tag used
	 * in messages differ.
	 */
	private void verifyDefValueDest(JSONObject anJOParam, Policy anPolicy)
	{
		verifyPreDefDestValid(anJOParam,
				Util.findJsonObject(new String[] {"DefaultValues", "DestinationSettingsList"}, anJOParam), anPolicy,
				"DefaultValues");
	}
	
	private void verifyPreValueDest(JSONObject anJOParam, Policy anPolicy)
	{
		verifyPreDefDestValid(anJOParam,
				Util.findJsonObject(new String[] {"PreemptedValues", "DestinationSettingsList"}, anJOParam), anPolicy,
				"PreemptedValues");
	}
	
	/**
	 * Checks destinations of each preempted backup set in the request. OBS keys are skipped and,
	 * unlike the other lists, an unknown destination key is skipped rather than rejected; an empty
	 * key throws.
	 */
	private void verifyPreBSetDest(JSONObject anJOParam, Policy anPolicy)
	{
		try
		{
			JSONObject joPreBSetSettings = anJOParam.optJSONObject("PreemptedBackupSetSettings");
			if (joPreBSetSettings == null)
				return;
			
			JSONArray jaPreBSetList = joPreBSetSettings.optJSONArray("PreemptedBackupSetList");
			if (jaPreBSetList == null)
				return;
			
			for (Object obj : jaPreBSetList)
			{
				if (!(obj instanceof JSONObject))
					continue;
				
				JSONObject joPreBSet = (JSONObject) obj;
				JSONObject joDestSettings = joPreBSet.optJSONObject("DestinationSettings");
				if (joDestSettings == null)
					continue;
				
				JSONArray jaDestList = joDestSettings.optJSONArray("DestinationList");
				if (jaDestList == null)
					continue;
				
				for (Object objDest : jaDestList)
				{
					if (!(objDest instanceof JSONObject))
						continue;
					
					String strDestKey = ((JSONObject) objDest).optString("DestinationKey");
					
					if ("".equals(strDestKey))
						throw new Exception("Destination key not found");
					
					if (DestinationType.OBS.name().equals(strDestKey))
						continue;
					
					EditDestinationBean oDestBean = CbsConfig.getInstance().getDestinationById(strDestKey);
					if (oDestBean == null)
						continue;
					
					if (!isSysDestVisible(oDestBean, anJOParam, anPolicy))
					{
						throw new Exception("Destination type '" + oDestBean.getDestination() + "' ("
								+ oDestBean.getName()
								+ ") in PreemptedBackupSetList of PreemptedBackupSetSettings is restricted for sub admin '"
								+ admin.getName() + "'");
					}
					
					// Looked up by the request's "Id"; for a backup set that is new to the policy
					// this is null, so an unsupported destination cannot be matched and
					// validatePreDefSysDest throws.
					BackupSet oBackupSet = anPolicy.getPreemptedBackupSetSettings().getBackupSet(joPreBSet.optString("Id"));
					DestinationSettings oDestSettings = oBackupSet != null ? oBackupSet.getDestinationSettings() : null;
					
					try
					{
						CloudDestinationSupport.checkDestination(oDestBean);
					}
					catch (Exception e)
					{
						validatePreDefSysDest(oDestSettings != null ? oDestSettings.getSystemDestinationList() : null,
								oDestBean.getID(), oDestBean.getDestination(), "DestinationSettings",
								"PreemptedBackupSetList", e.getMessage());
					}
				}
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * verifyCloudDest runs first and sets admin and destinationSettings; processAndVerifyInput
	 * then rewrites the request in place (class names, empty credential keys, quota lists), so the
	 * later report check and the parsing in updatePolicyGroup see the rewritten JSON.
	 */
	protected void verification(JSONObject anJOParam, Policy anPolicy)
	{
		verifyCloudDest(anJOParam, anPolicy);
		
		verifyOneDrive4BizCredentialValid(anJOParam);
		
		processAndVerifyInput(anJOParam, anPolicy);
		
		verifyBackupReportSettings(anJOParam, anPolicy);
	}
	
	/**
	 * Pass-through hook; a subclass can return a different JSON to be parsed.
	 */
	protected JSONObject removeFileSettingsList(JSONObject anJOParam, Policy anPolicy)
	{return anJOParam;}
	
	/**
	 * Clients may not set the migration version of either value set, so it is removed before
	 * defaults and parsing.
	 */
	private void removeMigrationVersion(JSONObject joParam)
	{
		// Remove default values migration version from param
		{
			JSONObject joDefVal = joParam.optJSONObject("DefaultValues");
			
			if (joDefVal != null)
			{
				joDefVal.remove("MigrationVersion");
			}
		}
		
		// Remove preempted values migration version from param
		{
			JSONObject joPreVal = joParam.optJSONObject("PreemptedValues");
			
			if (joPreVal != null)
			{
				joPreVal.remove("MigrationVersion");
			}
		}
	}

	/**
	 * Warnings collected during this request are joined and end with a period; with none, a fixed
	 * deprecation notice pointing to the v2 endpoint is returned.
	 */
	@Override
	protected String getCustomMessage()
	{
		return messages != null && !messages.isEmpty() ? ListUtil.join(messages) + "."
				: "Deprecated. As of version 7.15.6.38, replaced by v2 API /obs/api/json/2/UpdatePolicyGroup.";
	}

	@Override
	protected String getActionName()
	{
		return "UpdatePolicyGroup";
	}

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParams;
	}
	
	/**
	 * Null input does nothing. UserSettings is created when absent so both quota replacements
	 * below have a parent object to write into.
	 */
	protected void processAndVerifyInput(JSONObject json, Policy oPolicy)
	{
		if (json == null)
			return;
		
		// Verify input
		processAndVerifyCloudBackupSourceSettings(Util.findJsonObject(new String[] { "UserSettings", "CloudBackupSourceSettings" }, json), oPolicy); //check whether the cloudbackupsource settings is valid
		JSONObject joUserSettings = json.optJSONObject("UserSettings");
		
		if (joUserSettings == null)
		{
			joUserSettings = new JSONObject();
			json.put("UserSettings", joUserSettings);
		}
		
		// Both quota lists in the request are replaced by the stored policy's lists, so this
		// endpoint cannot change per-destination quotas through them.
		verifySharedQuotaSettings(joUserSettings, oPolicy);
		verifyUserQuotaSettings(joUserSettings, oPolicy);
		verifyDefaultValues(Util.findJsonObject(new String[] { "DefaultValues" }, json)); //check only for the key of SourceShortcutSettingsList
	}
	
	/**
	 * When CloudBackupSourceSettings is present, CloudSourceList is required and each entry needs
	 * a Name. An unsupported type is kept with a warning only if the stored policy already has
	 * that source; then the entry gets its class name and credential keys filled.
	 */
	protected void processAndVerifyCloudBackupSourceSettings(JSONObject json, Policy oPolicy)
	{
		try
		{
			if(json == null)
				return;

			JSONArray jaCloudSourceList = json.optJSONArray("CloudSourceList");
			if(jaCloudSourceList == null)
			{
				throw new Exception("Missing 'CloudSourceList' parameter!");
			}

			for(Object obj : jaCloudSourceList)
			{
				if(!(obj instanceof JSONObject))
					continue;
				JSONObject joCloud = (JSONObject)obj;

				String name = joCloud.optString("Name");
				if("".equals(name))
					throw new Exception("Missing 'Name' parameter in CloudSourceList!");
				try
				{
					CloudDestinationSupport.checkCloudType(name);
				}
				catch (Exception e)
				{
					// Unsupported sources may stay only if they already exist in the policy
					if (oPolicy.getUserSettings().getCloudBackupSourceSettings().getCloudSource(IConstant$Cloud.valueOf(name)) == null)
						throw new Exception(e.getMessage() + "Please remove the '" + name + "' in CloudSourceList of CloudBackupSourceSettings");
					else if (!warningShown)
					{
						messages.add(e.getMessage() + " Please remove the '" + name + "' in CloudSourceList of CloudBackupSourceSettings");
						warningShown = true;
					}
					else
						messages.add("CloudSourceList of CloudBackupSourceSettings");
				}
				// Example: Dropbox gets its mapped class name and empty ApplicationSecret and
				// ApplicationKey when missing; OneDrive4Biz gets ClientID and RedirectURI and then
				// the paired credential rule for both regions.
				if(cloudSourceClassNames.containsKey(name))
				{
					joCloud.put("@class", cloudSourceClassNames.get(name));
					if(IConstant$Cloud.GDrive.name().equals(name))
						processCloudSourceCredentials(joCloud, true, true, false, false, false);
					else if(IConstant$Cloud.OneDrive.name().equals(name))
						processCloudSourceCredentials(joCloud, true, true, true, false, false);
					else if (IConstant$Cloud.OneDrive4Biz.name().equals(name))
					{
						processCloudSourceCredentials(joCloud, false, true, true, false, false);
						checkOneDrive4BizRegionCredential(joCloud,"CloudSourceList");
					}
					else if (IConstant$Cloud.Dropbox.name().equals(name))
						processCloudSourceCredentials(joCloud, false, false, false, true, true);
					else if(IConstant$Cloud.CloudDrive.name().equals(name))
						processCloudSourceCredentials(joCloud, true, true, true, false, false);
				}
				else
				{
					throw new Exception("Unknown cloud source '" + name + "'!");
				}
			}
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * For each flag that is true, an absent or empty key is written as an explicit empty string;
	 * keys whose flag is false are left as sent. Example: OneDrive passes true for secret, ID and
	 * redirect URI, so those three keys end up present.
	 */
	private void processCloudSourceCredentials(JSONObject aJoCloud, boolean anClientSecretExist, boolean anClientIDExist, boolean anRedirectUriExist, boolean anApplicationSecretExist, boolean anApplicationKeyExist)
	{
		if(aJoCloud == null)
			return;
		String key;

		if(anClientIDExist)
		{
			key = "ClientID";
			if("".equals(aJoCloud.optString(key)))
				aJoCloud.put(key, "");
		}
		if(anClientSecretExist)
		{
			key = "ClientSecret";
			if("".equals(aJoCloud.optString(key)))
				aJoCloud.put(key, "");
		}

		if(anRedirectUriExist)
		{
			key = "RedirectURI";
			if("".equals(aJoCloud.optString(key)))
				aJoCloud.put(key, "");
		}

		if(anApplicationSecretExist)
		{
			key = "ApplicationSecret";
			if("".equals(aJoCloud.optString(key)))
				aJoCloud.put(key, "");
		}

		if(anApplicationKeyExist)
		{
			key = "ApplicationKey";
			if("".equals(aJoCloud.optString(key)))
				aJoCloud.put(key, "");
		}
	}

	/**
	 * Keys missing from the request fall back to the values already held. With system MFA off,
	 * enabling MFA or changing RequiredForLogon throws. Example: stored RequiredForLogon true and
	 * request {"RequiredForLogon":false} with system MFA off throws; {"Enable":false} passes.
	 */
	protected void verifyMfaSettings(JSONObject oJOMfaSettings, Policy aNewPolicy)
	{
		try
		{
			if (oJOMfaSettings == null)
				return;

			MfaSettings aMSSettings = aNewPolicy.getUserSettings().getMfaSettings();
			EditConfigBean.MFA aSystemMFASettings = CbsConfig.getInstance().getMfa();
			
			boolean bEnable = oJOMfaSettings.optBoolean("Enable", aMSSettings.isEnable());
			boolean bRequiredForLogon = oJOMfaSettings.optBoolean("RequiredForLogon", aMSSettings.isRequiredForLogon());
			// If the system MFA setting is off, the policy MFA settings can not be changed.
			if (!aSystemMFASettings.isEnable() && (bEnable || bRequiredForLogon != aMSSettings.isRequiredForLogon()))
				throw new Exception("Values under Mobile Settings cannot be updated due to system MFA Setting is OFF");

			aMSSettings.setEnable(bEnable);
			aMSSettings.setRequiredForLogon(bRequiredForLogon);
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * Only the OBS entry of the shared quota list is touched. A missing SharedQuotaEnable counts
	 * as false and removes that entry.
	 */
	protected void verifyQuotaSettings(JSONObject oJOQuotaSettings, Policy aNewPolicy)
	{
		if (oJOQuotaSettings == null)
			return;
		
		SharedQuotaSettings aSrcSharedQuotaSetting = aNewPolicy.getUserSettings().getSharedQuotaSettings();
		
		// Example: {"SharedQuotaEnable":true,"SharedQuota":500} updates or adds the OBS entry with
		// quota 500 and MaxPercentage 100, since both default when absent (SharedQuota to 0), and
		// turns shared quota on.
		if (oJOQuotaSettings.optBoolean("SharedQuotaEnable", false))
		{
			boolean isFound = false;
			for (DestinationShareQuotaBean aShareQuota : aSrcSharedQuotaSetting.getQuotaList())
			{
				if (DestinationType.OBS.name().equals(aShareQuota.getDestinationKey()))
				{
					aShareQuota.setQuota(oJOQuotaSettings.optLong("SharedQuota"));
					aShareQuota.setMaxPercentage(oJOQuotaSettings.optInt("MaxPercentage", 100));
					isFound = true;
					break;
				}
			}
			
			if (!isFound)
			{
				aSrcSharedQuotaSetting.addSubKey(new DestinationShareQuotaBean(true, DestinationType.OBS.name(), 
																				oJOQuotaSettings.optLong("SharedQuota"), 
																				oJOQuotaSettings.optInt("MaxPercentage", 100)));
			}
			
			aSrcSharedQuotaSetting.setEnabled(true);
		}
		else
		{
			for (DestinationShareQuotaBean aShareQuota : aSrcSharedQuotaSetting.getQuotaList())
			{
				if (DestinationType.OBS.name().equals(aShareQuota.getDestinationKey()))
				{
					// The loop ends right after the removal, so at most one OBS entry is removed;
					// shared quota is switched off only when no entry is left.
					aSrcSharedQuotaSetting.removeSubKeys(aShareQuota);
					
					if (aSrcSharedQuotaSetting.getSubKeySize() == 0)
					{
						aSrcSharedQuotaSetting.setEnabled(false);
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Rebuilds the per-destination user quota from SystemDestinationList. Example: stored quotas
	 * OBS, d1, d2 and request [{d1, EnableQuota true, Quota 500}, {d3, EnableQuota true, Quota
	 * 100}] keep OBS, set d1 to 500, remove d2, add d3 and enable user quota.
	 */
	protected void verifyBackupDestinationSettings(JSONObject joBackupDestinationSettings, Policy oNewPolicy)
	{
		try
		{
			if (joBackupDestinationSettings == null)
				return;
			
			UserQuotaSettings userQS = oNewPolicy.getUserSettings().getUserQuotaSettings();
			JSONArray jaSysDest = joBackupDestinationSettings.optJSONArray("SystemDestinationList");
			
			if (jaSysDest == null)
				return;
			
			Set<String> oExistingQuota = new HashSet<String>();
			
			for (DestinationQuotaBean qb : userQS.getQuotaList())
			{
				boolean alreadyUpdated = false;
				// Every stored key is recorded, including those removed below, so the second loop
				// does not add them back; a destination sent with EnableQuota false stays removed.
				oExistingQuota.add(qb.getDestinationKey());
				
				if (DestinationType.OBS.name().equals(qb.getDestinationKey()))
				{
					// Quota for the OBS destination is kept as is
					alreadyUpdated = true;
				}
				else
				{
					for (Object jo : jaSysDest)
					{
						if (!(jo instanceof JSONObject))
							continue;
						
						JSONObject jo1 = (JSONObject) jo;
						String DestinationID = jo1.optString("DestinationID", "");
						
						// An empty DestinationID throws here while it is being matched against a
						// stored non-OBS quota.
						if ("".equals(DestinationID))
							throw new Exception("DestinationID in SystemDestinationList cannot be empty!");
						
						if (DestinationID.equals(qb.getDestinationKey()))
						{
							long quota = jo1.optLong("Quota");
							boolean enableQuota = jo1.optBoolean("EnableQuota");
							
							// Enable UserQuotaSetting if quota is enabled for this destination
							if (enableQuota)
							{
								qb.setEnabled(true);
								qb.setQuota(quota);
								userQS.setEnabled(true);
							}
							else // Remove previous setup
							{
								userQS.removeSubKeys(qb);
							}
							
							alreadyUpdated = true;
						}
					}
				}
				
				// Remove older value from key when the client does not pass this destination
				if (!alreadyUpdated)
				{
					userQS.removeSubKeys(qb);
				}
			}
			
			for (Object jo : jaSysDest)
			{
				if (!(jo instanceof JSONObject))
					continue;
				
				JSONObject jo1 = (JSONObject) jo;
				String DestinationID = jo1.optString("DestinationID", "");
				if (oExistingQuota.contains(DestinationID))
					continue;
				
				boolean enableQuota = jo1.optBoolean("EnableQuota");
				long quota = jo1.optLong("Quota");

				// New destinations without EnableQuota add no quota entry.
				if (!enableQuota)
					continue;
				
				userQS.addSubKey(new DestinationQuotaBean(true, DestinationID, quota));
				userQS.setEnabled(true);
			}
			
			// With no entries left, user quota is switched off.
			if (userQS.getSubKeySize() == 0)
			{
				userQS.setEnabled(false); // Quota Off
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * Only a SourceShortcutSettingsList object is rejected; the rest of DefaultValues passes
	 * through.
	 */
	protected void verifyDefaultValues(JSONObject json)
	{
		// API v1 doesn't allow us to get or set "SourceShortcutSettingsList" here
		try
		{
			if(null == json)
				return;
			
			if(null != json.optJSONObject("SourceShortcutSettingsList"))
				throw new Exception("Key value 'SourceShortcutSettingsList' in 'DefaultValues' is only available in UpdatePolicyGroup v2 API");
		}
		catch(Throwable t) {
			throw rethrow(t);
		}
	}
	
	/**
	 * Example: whatever SharedQuotaSettings the client sent is discarded and replaced by
	 * {"QuotaList":[...]} built from the stored policy.
	 */
	protected void verifySharedQuotaSettings(JSONObject joUserSettings, Policy oPolicy)
	{
		// Replace the parameter with the policy's current shared quota list
		joUserSettings.put("SharedQuotaSettings", new JSONObject());
		preserveSharedDestinationQuota(oPolicy, joUserSettings.getJSONObject("SharedQuotaSettings"));	
	}
	
	protected void verifyUserQuotaSettings(JSONObject joUserSettings, Policy oPolicy)
	{
		// Replace the parameter with the policy's current user quota list
		joUserSettings.put("UserQuotaSettings", new JSONObject());
		preserveUserDestinationQuota(oPolicy, joUserSettings.getJSONObject("UserQuotaSettings"));
	}
	
	/**
	 * Each stored shared quota becomes an object with Enabled, Quota, MaxPercentage and
	 * DestinationKey, in list order.
	 */
	protected void preserveSharedDestinationQuota(Policy oPolicy, JSONObject joSharedQuotaSettings)
	{
		if (oPolicy == null || joSharedQuotaSettings == null)
			return;
		
		List<DestinationShareQuotaBean> oSharedQuotaList = oPolicy.getUserSettings().getSharedQuotaSettings().getQuotaList();
		JSONArray jaQuotaList = new JSONArray();
		
		for (DestinationShareQuotaBean aSQ : oSharedQuotaList)
		{
			JSONObject japSQ = new JSONObject();
			japSQ.put("Enabled", aSQ.isEnabled());
			japSQ.put("Quota", aSQ.getQuota());
			japSQ.put("MaxPercentage", aSQ.getMaxPercentage());
			japSQ.put("DestinationKey", aSQ.getDestinationKey());
			
			jaQuotaList.put(japSQ);
		}
		
		joSharedQuotaSettings.put("QuotaList", jaQuotaList);
	}
	
	/**
	 * Same as the shared variant but without MaxPercentage, matching the fields of a user
	 * destination quota.
	 */
	protected void preserveUserDestinationQuota(Policy oPolicy, JSONObject joUserQuotaSettings)
	{
		if (oPolicy == null || joUserQuotaSettings == null)
			return;
		
		List<DestinationQuotaBean> oUserQuotaList = oPolicy.getUserSettings().getUserQuotaSettings().getQuotaList();
		JSONArray jaQuotaList = new JSONArray();
		
		for (DestinationQuotaBean aSQ : oUserQuotaList)
		{
			JSONObject japSQ = new JSONObject();
			japSQ.put("Enabled", aSQ.isEnabled());
			japSQ.put("Quota", aSQ.getQuota());
			japSQ.put("DestinationKey", aSQ.getDestinationKey());
			
			jaQuotaList.put(japSQ);
		}
		
		joUserQuotaSettings.put("QuotaList", jaQuotaList);
	}
	
	// Merge the changed values into a copy of the current policy
	private Policy preserveUnchangedValues(Policy oPolicy, JSONObject joParam, Policy oNewPolicy)
	{	
		if (oPolicy == null || oNewPolicy == null)
			return null;
		
		// The clone of the stored policy is the base of the result, so its ID and every value the
		// request does not mention are kept; the new name is applied afterwards only when it is
		// non-empty.
		Policy oMergePlcy = oPolicy.clone();

		// do not copy if UpdatePolicyGroup API is called to change Policy name only
		if (!isUpdateNameOnly(joParam))
		{
			copyModifiedValues(oMergePlcy, joParam, oNewPolicy);
		}
		
		if (oNewPolicy.getName() != null && !"".equals(oNewPolicy.getName()))
		{
			oMergePlcy.setName(oNewPolicy.getName());
		}
		
		return oMergePlcy;
	}
	
	/**
	 * True when no top-level value is a JSON object. Example: {"ID":"p1","Name":"Backup"} returns
	 * true, so only the name is applied; a null parameter also counts as name-only.
	 */
	private boolean isUpdateNameOnly(JSONObject joParam)
	{	
		if (joParam == null)
			return true;

		Iterator keys = joParam.keySet().iterator();

		while (keys.hasNext())
		{
			String key = (String) keys.next();

			if (joParam.get(key) instanceof JSONObject)
				return false;
		}

		return true;
	}
	
	/**
	 * Walks the request JSON alongside the stored key tree and the parsed key tree. SysUser,
	 * SysPwd and any case variant of ID are skipped; each object child finds its matching key on
	 * both sides, copies plain values and recurses; each array is copied by reflection.
	 */
	private void copyModifiedValues(IKey oIKey, JSONObject joParam, IKey oNewIKey)
	{
		if (joParam == null)
			return;

		Iterator keys = joParam.keys();
		
		boolean bHasKey = false;
		
		while (keys.hasNext())
		{
			String strMethodName = (String) keys.next();
			Object objVal = joParam.get(strMethodName);

			if ("SysUser".equals(strMethodName) || "SysPwd".equals(strMethodName))
			{
				// System user 
			}
			else if ("ID".equalsIgnoreCase(strMethodName))
			{
				// Id
			}			
			else if (objVal instanceof JSONObject) 
			{
				bHasKey = true;
				JSONObject joKey = (JSONObject) objVal;
				
				// On the stored side a FileSettingsList may be built on demand; a name with no
				// matching key throws from getSubKeyByShortClassName.
				IKey oKey = getSubKeyByShortClassName(oIKey, strMethodName, true);
				IKey oNewKey = getSubKeyByShortClassName(oNewIKey, strMethodName, false);
				
				copyNonKeys(oKey, joKey, oNewKey);
				copyModifiedValues(oKey, joKey, oNewKey);
			}
			else if (objVal instanceof JSONArray)
			{
				copyJSONArray(oIKey, oNewIKey, strMethodName);
			}
		}
		
		// When no child object appears at this level, copy is called on the new key with the
		// stored key as argument.
		if (!bHasKey) // Child not exist. Copy all values
		{
			oNewIKey.copy(oIKey);
		}
	}
	
	/**
	 * For each value of the stored key, a value named in the JSON takes the parsed value,
	 * otherwise the parsed key takes the stored value. Example: stored value "quota-limit" matches
	 * JSON key "QuotaLimit" after the hyphen is dropped and case is ignored, so the stored key is
	 * updated.
	 */
	private void copyNonKeys(IKey oKey, JSONObject joKey, IKey oNewKey)
	{
		if (oKey == null || oNewKey == null)
			return;
		
		List<Value> vl = oKey.getValues();
		
		for (Value v : vl)
		{
			String valName = v.getName();

			if (jsonHasKeyIgnoreCase(joKey, valName))
				oKey.updateValue(valName, oNewKey.getValue(valName));
			else
				oNewKey.updateValue(valName, oKey.getValue(valName));
		}
	}
	
	/**
	 * Uses the getter "get" + name on the parsed object and the setter with the getter's return
	 * type on the stored one. Example: "SystemDestinationList" calls getSystemDestinationList and
	 * setSystemDestinationList; a missing method throws and is rethrown.
	 */
	private void copyJSONArray(IKey oIKey, IKey oNewIKey, String strMethodName)
	{
		try
		{
			if (oIKey == null || oNewIKey == null)
				return;
			
			Method szMn = oNewIKey.getClass().getMethod("get" + strMethodName);
			Class<?> cls = szMn.getReturnType();
			Method sMn = oIKey.getClass().getMethod("set" + strMethodName, cls);
			sMn.invoke(oIKey, szMn.invoke(oNewIKey));
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}
	
	/**
	 * "ID" never matches, so identifiers are not overwritten. Hyphens in the value name are
	 * dropped before a case-insensitive compare with each JSON key.
	 */
	private boolean jsonHasKeyIgnoreCase(JSONObject oParam, String strMethodName)
	{
		if (oParam == null || strMethodName == null)
			return false;
		
		if ("ID".equalsIgnoreCase(strMethodName))
			return false;
		
		String strRepMethodName = strMethodName.replaceAll("-", "");
		
		Iterator keys = oParam.keys();
		
		while (keys.hasNext())
		{
			String key = (String) keys.next();

			if (strRepMethodName.equalsIgnoreCase(key))
				return true;
			
			// Value 'SendWelcomeEmailReport' is sent as 'SendWelcomeEmail'
			if ("SendWelcomeEmail".equalsIgnoreCase(key) && "sendwelcomeemailreport".equals(strRepMethodName))
				return true;
		}
		
		return false;
	}
	
	/**
	 * Compares the last dot-separated segment of each sub-key name, upper-cased, with the JSON
	 * name upper-cased. Example: a key ending ".QuotaSettings" matches "QuotaSettings". The extra
	 * branches map JSON names that differ from the class name, some only under a specific parent
	 * or key ID; no match throws.
	 */
	private IKey getSubKeyByShortClassName(IKey oSrcKey, String matchingClassName, boolean bIsCopyFileSettings)
	{
		try
		{
			if (oSrcKey == null || matchingClassName == null)
				return null;
			
			// Only the stored side passes true, so only that tree gets a generated
			// FileSettingsList.
			if (bIsCopyFileSettings)
			{
				IKey oFileK = getFileSettingsList(oSrcKey, matchingClassName);
				
				if (oFileK != null)
				{
					return oFileK;
				}
			}

			List<? extends IKey> oSubKeys = oSrcKey.getSubKeys();
			
			for (IKey k : oSubKeys)
			{
				String[] keyNameTokens = StringUtil.split(k.getKeyName().toUpperCase(), ".");
				String keyName = keyNameTokens[keyNameTokens.length - 1];
				
				if (StringUtil.isEqual(keyName, matchingClassName.toUpperCase()))
				{
					return k;
				}
				// for mobile settings
				else if ("MobileSettings".equals(matchingClassName) && "MOBILEBACKUPSETTINGS".equals(keyName))
				{
					return k;
				}
				else if ("BackupDestinationSettings".equals(matchingClassName) && "MOBILEBACKUPDESTINATIONSETTINGS".equals(keyName) && "com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupSettings".equals(oSrcKey.getKeyName()))
				{
					return k;
				}
				else if ("EncryptionKeySettings".equals(matchingClassName) && keyName.equals("MOBILEENCRYPTIONKEYSETTINGS") && "com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupSettings".equals(oSrcKey.getKeyName()))
				{
					return k;
				}
 				else if ("ChinaCustomizationSetting".equals(matchingClassName) && "O365CUSTOMIZATIONSETTING".equals(keyName) && "com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.O365CustomizationSettings".equals(oSrcKey.getKeyName()) && "china".equals(k.getID()))
				{
					return k;
				}
 				else if ("GwsOrgCustomizationSetting".equals(matchingClassName) && "organization".equals(k.getID()) && "GWSCUSTOMIZATIONSETTING".equals(keyName) && gwsCustomizationSettingsClassName.equals(oSrcKey.getKeyName())) 
 				{
 					return k;
 				} 
 				else if ("GwsUserCustomizationSetting".equals(matchingClassName) && "user".equals(k.getID()) && "GWSCUSTOMIZATIONSETTING".equals(keyName) && gwsCustomizationSettingsClassName.equals(oSrcKey.getKeyName())) 
 				{
 					return k;
 				} 
			}
		
			throw new Exception("Key '" + matchingClassName + "' does not exist in " + oSrcKey.getKeyName());
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}
	
	/**
	 * Full class name of the GWS parent, used to match the organization and user customization
	 * settings under it.
	 */
	private static final String gwsCustomizationSettingsClassName = GwsCustomizationSettings.class.getName();
	
	/**
	 * For "FileSettingsList" on a DefaultValues key, builds a new list from the FileSettings
	 * entries of its source shortcut list, sets it on that DefaultValues and returns it, copying
	 * the enable flag; other names or keys give null.
	 */
	protected IKey getFileSettingsList(IKey oSrcKey, String matchingClassName)
	{
		if ("FileSettingsList".equals(matchingClassName)) // Handle FileSettingList JSON syntax
		{
			if (oSrcKey instanceof DefaultValues)
			{
				FileSettingsList oFSList = new FileSettingsList();
				DefaultValues oDV = (DefaultValues) oSrcKey;
				oDV.setFileSettingsList(oFSList);
				
				SourceShortcutSettingsList oSSS = oDV.getSourceShortcutSettingsList();
				oFSList.setEnable(oSSS.isEnable());
				
				for (AbstractSettings abstractS : oSSS.getList())
				{
					if (!(abstractS instanceof FileSettings))
						continue;
					
					FileSettings fs = (FileSettings) abstractS;
					oFSList.add(fs);
				}
				
				return oFSList;
			}
		}
		
		return null;
	}

	/**
	 * For each "*SettingsList" in the request values, every entry whose Id exists in the stored
	 * JSON gets the stored AppliedValueSettings, so existing entries cannot change where they
	 * apply; entries with a new Id are validated. JSON structure errors in a list skip that list.
	 */
	private void processAppliedValueSettings(JSONObject joParam, JSONObject joPolicy, String valuesName, boolean companyValues)
	{
		JSONObject joNewValues = joParam.getJSONObject(valuesName);
		JSONObject joCurrentValues = joPolicy.getJSONObject(valuesName);
		Iterator keys = joNewValues.keys();

		while (keys.hasNext())
		{
			String key = (String) keys.next();

			if (!key.endsWith("SettingsList"))
			{
				continue;
			}
			
			try
			{
				JSONArray array = joNewValues.getJSONObject(key).getJSONArray("List");
				
				// An empty list needs no processing.
				if (array.length() == 0)
				{
					continue;
				}
				
				for (int i = 0; i < array.length(); i++)
				{
					JSONObject obj = array.getJSONObject(i);
					JSONObject joAppliedValueSettings = null;
					JSONArray curArray = joCurrentValues.getJSONObject(key).getJSONArray("List");
					
					for (int j = 0; j < curArray.length(); j++)
					{
						JSONObject objJ = curArray.getJSONObject(j);
						
						if (objJ.getString("Id").equals(obj.getString("Id")))
						{
							joAppliedValueSettings = objJ.getJSONObject("AppliedValueSettings");
							break;
						}
					}
					
					if (joAppliedValueSettings != null) //handling logic for update policy group
					{
						obj.put("AppliedValueSettings", joAppliedValueSettings);
					}
					else //create logic for update policy group
					{
						checkAppliedValueSettings(key, obj.getJSONObject("AppliedValueSettings"), companyValues);
					}
				}
			}
			catch (JSONException e)
			{
				continue;
			}
		}
	}

	/**
	 * Needs both value sets. File settings are copied into the new shortcut list, then the stored
	 * policy's Office 365 shortcut settings are appended, since this endpoint does not accept
	 * them.
	 */
	protected void processSourceShortcutSettings(Policy oNewPolicy, Policy oOldPolicy)
	{
		DefaultValues oNewDV = oNewPolicy == null ? null : oNewPolicy.getDefaultValues();
		if (oNewDV == null)
			return;
		
		DefaultValues oOldDV = oOldPolicy == null ? null : oOldPolicy.getDefaultValues();
		if (oOldDV == null)
			return;
		
		SourceShortcutSettingsList oSSL = oNewDV.getSourceShortcutSettingsList();
    	ValuesManager.copyFileSettingsToShortcuts(oNewDV, oSSL);
		
		// Keep the Office 365 shortcut settings of the current policy
		for (AbstractSettings oAS : oOldDV.getSourceShortcutSettingsList().getList())
		{
			if (!(oAS instanceof Office365SourceShortcutSettings))
			{
				continue;
			}
				
			Office365SourceShortcutSettings oO365Settings = (Office365SourceShortcutSettings) oAS;
			
			oSSL.add(oO365Settings);
		}
	}
	
	/**
	 * AppliedModuleIDList is required; names and types are always checked, the Mode only for
	 * company (preempted) values, where a missing Mode throws.
	 */
	private void checkAppliedValueSettings(String valuesName, JSONObject appliedValueSettings, boolean companyValues)
	{
		JSONArray appliedModuleList = appliedValueSettings.getJSONArray("AppliedModuleIDList");
		checkAppliedModuleName(valuesName, appliedModuleList);
		checkAppliedModuleType(valuesName, appliedModuleList, appliedValueSettings);
		if (companyValues)
		{
			String mode = appliedValueSettings.getString("Mode");
			checkAppliedModuleMode(valuesName, mode);
		}
	}
	
	/**
	 * Each module ID must equal the name of an IConstant$Module constant exactly; the first
	 * unknown one throws.
	 */
	private void checkAppliedModuleName(String valuesName, JSONArray appliedModuleList)
	{
		try
		{
			for (int index = 0; index < appliedModuleList.length(); ++index)
			{
				String moduleName = appliedModuleList.getString(index);
				
				boolean isValid = false;
				
				for (IConstant$Module module : IConstant$Module.values())
				{
					if (module.getName().equals(moduleName))
					{
						isValid = true;
						break;
					}
				}
				
				if (!isValid)
				{
					throw new Exception("Invalid applied module '" + moduleName + "' in AppliedModuleIDList in " + valuesName);
				}
			}
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}
	
	/**
	 * Chooses the allowed modules from the list name. Example: MySQLSettingsList with
	 * ["MySQL-module","other"] fails the single-module rule in checkEnableBSet. List names not
	 * handled here and ScheduleSettingsList leave the allowed list empty, so checkEnableBSet is
	 * skipped.
	 */
	private void checkAppliedModuleType(String valuesName, JSONArray appliedModuleList, JSONObject anJOData)
	{
		try
		{
			ArrayList<String> allowedList = new ArrayList<String>();
			
			if ("LotusDominoSettingsList".equals(valuesName))
			{
				allowedList.add(IConstant$Module.DOMINO.getName());
			}
			else if ("LotusNotesSettingsList".equals(valuesName))
			{
				allowedList.add(IConstant$Module.NOTES.getName());
			}
			else if ("MswindowsSystemSettingsList".equals(valuesName))
			{
				allowedList.add(IConstant$Module.MSWINSERVER2008_BARE_METAL.getName());
			}
			else if ("MswindowsSystemStateSettingsList".equals(valuesName))
			{
				allowedList.add(IConstant$Module.SYS_STATE.getName());
			}
			else if ("MySQLSettingsList".equals(valuesName))
			{
				allowedList.add(IConstant$Module.MYSQL.getName());
			}
			else if ("MariaDBSettingsList".equals(valuesName))
			{
				allowedList.add(IConstant$Module.MARIADB.getName());
			}
			else if ("OracleSettingsList".equals(valuesName))
			{
				allowedList.add(IConstant$Module.ORACLE_DB.getName());
			}
			else if ("PostgreSQLSettingsList".equals(valuesName))
			{
				allowedList.add(IConstant$Module.POSTGRESQL.getName());
			}
			else if ("TiberoSettingsList".equals(valuesName))
			{
				allowedList.add(IConstant$Module.TIBERO_DB.getName());
			}
			else if ("VmwareSettingsList".equals(valuesName))
			{
				allowedList.add(IConstant$Module.VMWARE.getName());
				// VMware lists also need a supported Version in the applied value settings.
				String vmVersion = anJOData.getString("Version");
				checkVMWareVersion(vmVersion);
			}
			else if ("ShadowProtectSettingsList".equals(valuesName))
			{
				allowedList.add(IConstant$Module.SHADOWPROTECT_BARE_METAL.getName());
			}
			else if ("FileSettingsList".equals(valuesName))
			{
				allowedList.add(IConstant$Module.FILE.getName());
			}
			else if ("FilterSettingsList".equals(valuesName))
			{
				allowedList.add(IConstant$Module.FILE.getName());
			}
			else if ("AdvancedSettingsList".equals(valuesName))
			{
				// Os is required; for Windows the allowed list stays empty, so any module passes,
				// while Mac and Linux get fixed sets and any other value throws.
				String osName = anJOData.getString("Os");
				
				if (!com.ixdaria.afc.cpf.Policy.OS.WINDOWS.getName().equals(osName)) // the inherited String OS hides the imported enum
				{
					if (com.ixdaria.afc.cpf.Policy.OS.MAC.getName().equals(osName))
					{
						allowedList.add(IConstant$Module.FILE.getName());
						allowedList.add(IConstant$Module.DOMINO.getName());
						allowedList.add(IConstant$Module.MYSQL.getName());
						allowedList.add(IConstant$Module.MARIADB.getName());
						allowedList.add(IConstant$Module.ORACLE_DB.getName());
						allowedList.add(IConstant$Module.POSTGRESQL.getName());
						allowedList.add(IConstant$Module.VMWARE.getName());
					}
					else if (com.ixdaria.afc.cpf.Policy.OS.LINUX.getName().equals(osName))
					{
						allowedList.add(IConstant$Module.FILE.getName());
						allowedList.add(IConstant$Module.MYSQL.getName());
						allowedList.add(IConstant$Module.MARIADB.getName());
						allowedList.add(IConstant$Module.LINUX_BARE_METAL.getName());
						allowedList.add(IConstant$Module.ORACLE_DB.getName());
						allowedList.add(IConstant$Module.POSTGRESQL.getName());
						allowedList.add(IConstant$Module.TIBERO_DB.getName());
						allowedList.add(IConstant$Module.VMWARE.getName());
					}
					else
					{
						throw new Exception("Invalid OS '" + osName + "' in AdvancedSettingsList");
					}
				}
			}
			else if ("ScheduleSettingsList".equals(valuesName))
			{
				// Schedules need exactly one module; for VMware, Exchange, Exchange mail and
				// Hyper-V the Version must also be one of that module's known versions.
				if (appliedModuleList.length() != 1)
				{
					throw new Exception("Only one applied module is allowed in AppliedModuleIDList in " + valuesName);
				}
				else if(IConstant$Module.VMWARE.getName().equals(appliedModuleList.getString(0)))
				{
					String vmVersion = anJOData.getString("Version");
					checkVMWareVersion(vmVersion);
				}
				else if(IConstant$Module.MSEXCHANGE.getName().equals(appliedModuleList.get(0)))
				{
					String vmVersion = anJOData.getString("Version");
					checkVersion(vmVersion, IConstant$Module.MSEXCHANGE.getName(),ExchangeVersions.VERSIONS);
				}
				else if(IConstant$Module.MSEXCHANGE_MAIL.getName().equals(appliedModuleList.get(0)))
				{
					String vmVersion = anJOData.getString("Version");
					checkVersion(vmVersion, IConstant$Module.MSEXCHANGE_MAIL.getName(),MapiConfig.VERSIONS);
				}
				else if(IConstant$Module.MSVM.getName().equals(appliedModuleList.getString(0)))
				{
					String vmVersion = anJOData.getString("Version");
					checkVersion(vmVersion, IConstant$Module.MSVM.getName(),HyperVUtils.serverVersions);
				}
			}
			else if ("FollowLinkSettingsList".equals(valuesName))
			{
				allowedList.add(IConstant$Module.FILE.getName());
			}
			else if ("VolumeShadowCopySettingsList".equals(valuesName))
			{
				allowedList.add(IConstant$Module.FILE.getName());
			}
			else if ("FilePermissionsSettingsList".equals(valuesName))
			{
				allowedList.add(IConstant$Module.FILE.getName());
			}
			else if ("ArchivedLogDeletionSettingsList".equals(valuesName))
			{
				allowedList.add(IConstant$Module.ORACLE_DB.getName());
			}
			
			// An empty allowed list means no module restriction for this list.
			if (allowedList.size() > 0)
				checkEnableBSet(valuesName, allowedList, appliedModuleList);
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * The version must equal one of the ten identifiers exactly; anything else, including null,
	 * throws.
	 */
	public static void checkVMWareVersion(String vmVersion)
	{
		try
		{
			if (!"APPVERSION_ESX_V2".equals(vmVersion) &&
					!"APPVERSION_ESXI_V2".equals(vmVersion) &&
					!"APPVERSION_VMSERVER1".equals(vmVersion) &&
					!"APPVERSION_VMSERVER2".equals(vmVersion) &&
					!"APPVERSION_WORKSTATION".equals(vmVersion) &&
					!"APPVERSION_WORKSTATION8".equals(vmVersion) &&
					!"APPVERSION_PLAYER".equals(vmVersion) &&
					!"APPVERSION_FUSION".equals(vmVersion) &&
					!"APPVERSION_FUSION5".equals(vmVersion) &&
					!"APPVERSION_VCENTER_V2".equals(vmVersion))
			{
				throw new Exception(IConstant$Module.VMWARE.getName() + " version '" + vmVersion + "' is not supported");
			}
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}
	/**
	 * Matches the input against the value of each option; no match throws with the module name in
	 * the message.
	 */
	public static void checkVersion(String inputVersion ,String moduleName, LocationOption [] availableVersions)
	{
		try
		{
			boolean isMatch = false;
			for(LocationOption vmServer:availableVersions)
			{
				if (vmServer.getValue().equals(inputVersion))
				{
					isMatch = true;
					break;
				}
			}
			if(!isMatch)
				throw new Exception(moduleName + " version '" + inputVersion + "' is not supported");
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}
	
	/**
	 * Exactly one module is allowed, and it must be in the allowed list.
	 */
	private void checkEnableBSet(String valuesName, ArrayList<String> allowedList, JSONArray array)
	{
		try
		{
			if (array.length() != 1)
			{
				throw new Exception("Only one applied module is allowed in AppliedModuleIDList in " + valuesName);
			}

			for (int index = 0; index < array.length(); ++index)
			{
				if (!allowedList.contains(array.getString(index)))
				{
					throw new Exception("Applied Module '" + array.getString(index) + "' is not allowed in AppliedModuleIDList in " + valuesName);
				}
			}
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * An empty mode is accepted; otherwise it must equal the name of PREPEND, APPEND or OVERRIDE.
	 */
	private void checkAppliedModuleMode(String valuesName, String mode) {
		try
		{
			if (mode.length() > 0)
			{
				if (!AbstractValueSettings.ValueMode.PREPEND.getName().equals(mode) && 
					!AbstractValueSettings.ValueMode.APPEND.getName().equals(mode) &&
					!AbstractValueSettings.ValueMode.OVERRIDE.getName().equals(mode))
				{
					throw new Exception("Invalid mode '" + mode + "' in AppliedValueSettings of " + valuesName);
				}
			}
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}
	
	/**
	 * Names are compared exactly and case-sensitively, and the policy being updated is excluded,
	 * so keeping its own name passes.
	 */
	private void checkPolicyName(String aPlyID, String aPlyName, HttpServletRequest aRequest)
	{
		try
		{
			if (aPlyID == null || aPlyName == null || aRequest == null)
			{
				return;
			}
			
			List<Policy> aPolicyList = ServerConfig.getPolicyManager().getPolicyStore().getPolicyList().getPolicyList();
			
			for (Policy aPolicy : aPolicyList)
			{
				if (!aPolicy.getID().equals(aPlyID) && aPolicy.getName().equals(aPlyName))
				{
					throw new Exception(WebResources.getRequestMessage(aRequest, "jsp.obs.policy.addNewPolicy.error.DuplicatedName"));
				}
			}
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}
	
	/**
	 * Only the switch from enabled to disabled is checked; then every previously selected system
	 * destination must be unused by backup sets of users tied to this policy.
	 */
	private void checkDisableBkpDestOpt(BackupDestinationSettings anOldBkpDestSet,
								  BackupDestinationSettings anNewBkpDestSet,
								  String anPlyID,
								  HttpServletRequest aRequest)
	{
		
		if (anOldBkpDestSet.isEnable() && !anNewBkpDestSet.isEnable())
		{
			checkSysDest(anOldBkpDestSet.getSystemDestinationList(),
					 	 anPlyID,
					 	 aRequest,
					 	 "jsp.obs.policy.userSettings.destOpt.error.DisableDestOpt");
		}
	}
	
	private void checkRemoveBkpDest(BackupDestinationSettings anOldBkpDestSet,
									   BackupDestinationSettings anNewBkpDestSet,
									   String anPlyID,
									   HttpServletRequest aRequest)
	{
		// Removed destinations are those in the old list that the new list does not contain,
		// compared with equals.
		ArrayList<SystemDestination> alRemovedDestList = new ArrayList<SystemDestination>();
		List<SystemDestination> olNewBkpDestSetList = anNewBkpDestSet.getSystemDestinationList();
		
		for (SystemDestination aBkpSet : anOldBkpDestSet.getSystemDestinationList())
		{
			if (olNewBkpDestSetList.contains(aBkpSet)) continue; // New policy destination settings contain this one

			alRemovedDestList.add(aBkpSet); // This dest is removed in new destination settings
		}

		checkSysDest(alRemovedDestList, anPlyID, aRequest, "jsp.obs.policy.userSettings.destOpt.error.PredefinedDestInUse");
	}
	
	/**
	 * Only runs when destination options are enabled; system destinations and the custom entries
	 * that are AbstractCloudSettings form the list that must not be empty.
	 */
	private void checkEnableBkpDestOpt(BackupDestinationSettings aSrcBkpDestSet, HttpServletRequest aRequest)
	{
		if (aSrcBkpDestSet == null || !aSrcBkpDestSet.isEnable() || aRequest == null)
			return;

		List<Key> alCloudDest = new ArrayList<Key>();
		
		// Get all pre-defined destination
		alCloudDest.addAll(aSrcBkpDestSet.getSystemDestinationList());

		// Get all standard destination
		for (CloudDestination aCldDest : aSrcBkpDestSet.getCustomDestinationList())
		{
			if (!(aCldDest instanceof AbstractCloudSettings))
				continue;

			alCloudDest.add((AbstractCloudSettings) aCldDest);
		}
		
		checkEmptyBkpDestOpt(alCloudDest, aRequest);
		
		checkStandardDest(aSrcBkpDestSet.getCustomDestinationList(), aRequest);
	}
	
	private void checkEmptyBkpDestOpt(List<Key> alCloudDest, HttpServletRequest aRequest)
	{
		try
		{
			if (!alCloudDest.isEmpty())
				return;

			throw new Exception(WebResources.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.destOpt.error.EmptyBkpDestOpt"));
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}
	
	/**
	 * Throws only when a pooled destination exists and every entry is pooled. Example: [pooled]
	 * throws, [pooled, S3] passes, and an empty list passes because it has no pooled entry.
	 */
	private void checkStandardDest(List<CloudDestination> alCloudDestList, HttpServletRequest aRequest)
	{
		try
		{
			if (aRequest == null || alCloudDestList == null)
				return;
	
			CloudDestination cdPooledDest = getPooledDest(alCloudDestList);
	
			if (cdPooledDest == null)
				return;
			
			for (CloudDestination aDest : alCloudDestList)
			{
				if (!(aDest instanceof PooledDestination))
				{
					return;
				}
			}
			
			// Only pooled destinations remain in the list
			throw new Exception(WebResources.getRequestMessage(aRequest, "jsp.obs.policy.userSettings.destOpt.error.NoStandardDestExceptPool"));
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}
	
	/**
	 * Returns the first pooled destination, or null if there is none.
	 */
	private CloudDestination getPooledDest(List<CloudDestination> alCloudDestList)
	{
		if (alCloudDestList == null)
			return null;
		
		CloudDestination outCldDest = null;
		
		for (CloudDestination cd : alCloudDestList)
		{
			if (cd instanceof PooledDestination)
			{
				outCldDest = cd;
				break;
			}
		}
		
		return outCldDest;
	}
	
	/**
	 * For each destination, scans every user tied to the policy and every backup set of that user;
	 * the first backup set using the destination throws the given localized message with the
	 * destination name, backup set name and user name.
	 */
	private static void checkSysDest(List<SystemDestination> alBkpDestSetList, String anPlyID, HttpServletRequest aRequest, String anErrMsgId)
	{
		try
		{
			if (alBkpDestSetList == null)
				return;
			
			for (SystemDestination aBkpDestSet : alBkpDestSetList)
			{
				String strRmvDestID = aBkpDestSet.getDestinationID();
	
				for (User aBkpUser : ServerConfig.getUserManager().getUsers())
				{
					if (!isAssociateUser(aBkpUser, anPlyID)) continue;
					
					for (BackupSet aBkpSet : aBkpUser.getBackupSetList(true, true))
					{
						for (String strDestID : aBkpSet.getDestinationSettings().getSystemDestinationIDList())
						{
							if (!strDestID.equals(strRmvDestID)) continue;
							
							throw new Exception(WebResources.getRequestMessage(aRequest, anErrMsgId, getDestName(strRmvDestID), aBkpSet.getName(), aBkpUser.getName()));
						}
					}
				}
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}
	
	/**
	 * Returns "" when no destination has that ID.
	 */
	private static String getDestName(String anDestID)
	{
		String strOutName = "";
		
		for (EditDestinationBean aEditDst : CbsConfig.getInstance().getDestinations())
		{
			if (aEditDst.getID().equals(anDestID))
			{
				strOutName = aEditDst.getName();
				break;
			}
		}
		
		return strOutName;
	}
	
	/**
	 * A user is tied to the policy when its backup destination settings hold this policy ID under
	 * "policy-id"; a failed lookup counts as not tied.
	 */
	private static boolean isAssociateUser(User anUser, String anPlyID)
	{
		if (anUser == null || anPlyID == null)
			return false;
		
		BackupDestinationSettings oBDDestSet = BackupDestinationSettingsManager.getBackupDestinationSettings(anUser);
		String oBDPlyID;
		
		try 
		{
		    oBDPlyID = oBDDestSet.getStringValue("policy-id");
		}
		catch (Exception ex) 
		{
			return false;
		}

		return anPlyID.equals(oBDPlyID);
	}
	
	/**
	 * An enabled cloud backup source section with no sources throws the localized error.
	 */
	private static void checkEmptyCldBkpSrc(CloudBackupSourceSettings cbss, HttpServletRequest request)
	{
		try
		{
			if (cbss == null || !cbss.isEnable())
				return;
			
			if (cbss.getCloudSourceList().isEmpty())
			{
				throw new Exception(WebResources.getRequestMessage(request, "jsp.obs.policy.bsetSettings.cldBkpSrc.error.EmptyCldBkpSrc"));
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}
	
	/**
	 * A supported destination passes; an unsupported one passes with a warning only if the stored
	 * policy already selects it in its system destination list, otherwise it throws.
	 */
	protected void validateSysDest(EditDestinationBean oDestBean, Policy anPolicy)
	{
		try
		{
			try
			{
				CloudDestinationSupport.checkDestination(oDestBean);
				return;
			}
			catch (Exception e)
			{
				// Unsupported destinations may stay only if they are already selected in the policy
				for (SystemDestination oSysDest : anPolicy.getUserSettings().getBackupDestinationSettings()
						.getSystemDestinationList())
				{
					if (oSysDest.getDestinationID().equals(oDestBean.getID()))
					{
						if (!warningShown)
						{
							messages.add(e.getMessage() + " Please remove the '" + oDestBean.getDestination()
									+ "' in SystemDestinationList of BackupDestinationSettings");
							warningShown = true;
						}
						else
						{
							messages.add("SystemDestinationList of BackupDestinationSettings");
						}
						return;
					}
				}
				
				throw new Exception(e.getMessage() + " Please remove the '" + oDestBean.getDestination()
						+ "' in SystemDestinationList of BackupDestinationSettings");
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}
	
	protected void validatePreDefDestSettings(EditDestinationBean oDestBean, Policy anPolicy, String aTag)
	{
		try
		{
			try
			{
				CloudDestinationSupport.checkDestination(oDestBean);
				return;
			}
			catch (Exception e)
			{
				DestinationSettingsList oDestSetList;
				
				// The tag chooses which stored value set is searched; any other tag returns
				// without error.
				if ("DefaultValues".equals(aTag))
				{
					oDestSetList = anPolicy.getDefaultValues().getDestinationSettingsList();
				}
				else if ("PreemptedValues".equals(aTag))
				{
					oDestSetList = anPolicy.getPreemptedValues().getDestinationSettingsList();
				}
				else
				{
					return;
				}
				
				if (oDestSetList != null)
				{
					String strDestID = oDestBean.getID();
					
					if (strDestID != null && !"".equals(strDestID))
					{
						for (AbstractSettings oAS : oDestSetList.getList())
						{
							if (!(oAS instanceof com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings))
								continue;
							
							validatePreDefSysDest(((com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings) oAS)
									.getSystemDestinationList(), strDestID, oDestBean.getDestination(), "DestinationSettingsList",
									aTag, e.getMessage());
						}
					}
				}
				
				throw new Exception(e.getMessage() + " Please remove the '" + oDestBean.getDestination()
						+ "' in DestinationSettingsList of " + aTag);
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}
	
	// Adds a warning if the destination is already in the list, otherwise throws
	private void validatePreDefSysDest(List<com.ixdaria.obx.cxp.obs.SystemDestination> olSysDest, String strDestID, String strDestType,
			String strListName, String aTag, String strErrMsg) throws Exception
	{
		if (olSysDest != null)
		{
			for (com.ixdaria.obx.cxp.obs.SystemDestination oSysDest : olSysDest)
			{
				// Matched by destination ID; a match adds a warning in the same first-full,
				// then-short scheme and returns.
				if (!strDestID.equals(oSysDest.getID()))
					continue;
				
				if (!warningShown)
				{
					messages.add(strErrMsg + " Please remove the '" + strDestType + "' in " + strListName + " of " + aTag);
					warningShown = true;
				}
				else
				{
					messages.add(strListName + " of " + aTag);
				}
				return;
			}
		}
		
		throw new Exception(strErrMsg + " Please remove the '" + strDestType + "' in " + strListName + " of " + aTag);
	}
	
	/**
	 * Only checked when the request carries UserSettings.EmailReportSettings.BackupReportSettings
	 * and SendType is not ALL; SendType is read through the inherited getString helper with ALL
	 * and SPECIFIED as the listed values.
	 */
	private void verifyBackupReportSettings(JSONObject anJOParam, Policy anPolicy)
	{
		try
		{
			JSONObject joUserSettings = anJOParam.optJSONObject("UserSettings");
			if (joUserSettings == null)
				return;
			
			JSONObject joEmailReport = joUserSettings.optJSONObject("EmailReportSettings");
			if (joEmailReport == null)
				return;
			
			JSONObject joBackupReport = joEmailReport.optJSONObject("BackupReportSettings");
			if (joBackupReport == null)
				return;
			
			BackupReportSettings oBackupReport = anPolicy.getUserSettings().getEmailReportSettings()
					.getBackupReportSettings();
			String strSendType = getString(joBackupReport, "SendType", true, null, "ALL", "SPECIFIED");
			
			if (strSendType == null || "ALL".equals(strSendType))
				return;
			
			// At least one report type must be enabled when specific types are sent
			if (!joBackupReport.optBoolean("SendBackupErrors", oBackupReport.isSendBackupErrors())
					&& !joBackupReport.optBoolean("SendStorageQuota", oBackupReport.isSendStorageQuota())
					&& !joBackupReport.optBoolean("SendModuleQuota", oBackupReport.isSendModuleQuota())
					&& !joBackupReport.optBoolean("SendWarnings", oBackupReport.isSendWarnings())
					&& !joBackupReport.optBoolean("SendUserInterrupted", oBackupReport.isSendUserInterrupted())
					&& !joBackupReport.optBoolean("SendOK", oBackupReport.isSendOK())
					&& !joBackupReport.optBoolean("SendOKNoFiles", oBackupReport.isSendOKNoFiles()))
			{
				throw new Exception("There must be at lease one setting enabled under BackupReportSettings.");
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}
	
	/**
	 * Each retention policy entry in the default values takes its enabled flag from the schedule
	 * settings list, so the two stay in step.
	 */
	public void migrateRetentionPolicySettings(Policy oPolicy)
	{
		DefaultValues oDV = oPolicy == null ? null : oPolicy.getDefaultValues();
		if (oDV == null)
			return;
		
		boolean bRetentionPolicyEnabled = oDV.getScheduleSettingsList().isRetentionPolicyEnabled();
		
		for (AbstractSettings oAS : oDV.getRetentionPolicySettingsList().getList())
		{
			if (!(oAS instanceof RetentionPolicySettings))
				continue;
			
			((RetentionPolicySettings) oAS).setEnabled(bRetentionPolicyEnabled);
		}
	}
	
	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		// The cast to T is unchecked and erased, so a checked exception passes without a throws
		// clause and without wrapping; the return type lets callers write "throw rethrow(t)" so
		// the compiler sees the branch end.
		throw (T) t;
	}
}

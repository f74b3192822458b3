/*
 * Creates a backup user from the parameters of a JSON API request. doAction validates and
 * normalises each request field (owner, password, type, status, timezone, quotas, add-on modules,
 * advertisement groups, suspend date), resolves the user home, and passes everything to
 * DbsManager.addUser. It then fills in destination quotas with preWrite and setUserQuotaParameters
 * before aUser.write() persists the user, and finally sends the welcome mail. The protected quota
 * hooks default to a single per-destination OBS quota, and the warnings field carries notices from
 * doAction to getCustomMessage.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.AdGroup;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DetailedException;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$SubscriptionSettings;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.core.pol.QuotaUtil;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONObjExpt;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.LicenseNotSupportFreeTrialException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditAdvertisementForm$AdGroupBean;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request handler for the AddUser action; subclasses can override the protected quota hooks and
 * getDestQuotaList to change how quotas are read.
 */
public class AddUser extends JSONApi implements IConstant
{
	/**
	 * Notices collected during one doAction call; doAction replaces the list each time, and
	 * getCustomMessage later joins it into the response message.
	 */
	protected LinkedList<String> warnings;
	/**
	 * Reads parameters in a fixed order: validation failures throw before anything is created. It
	 * returns null on success, and a DetailedException from the creation step becomes a
	 * JSONObjExpt.
	 */
	@Override
	@SneakyThrows
	protected JSONObject doAction(JSONApiCommon.CommonParams params) {

		// Return value from doAction
		JSONObject retJSONObject = null;		

		warnings = new LinkedList<String>();

		JSONObject paramJSONObject = params.getParamJSONObject();
		
		// Common Params
		String acAsType = "ACB".equalsIgnoreCase(paramJSONObject.optString("ClientType", "OBM"))? "ACB": "OBM";
				
		String loginName = getValidLoginName(paramJSONObject.optString("LoginName"), true);
		String owner = paramJSONObject.optString("Owner");

		// The returned Admin supplies the trial permission, the default policy, the home
		// allocation and the effective owner used below.
		Admin owVector = validateOwner(params.getRequest(), owner);
		String pwdPlainText = paramJSONObject.optString("Password");
		validatePassword(pwdPlainText);
		// Both the plain-text password and its SHA-2 hash are passed to addUser.
		String pwd = StringUtil.hashPwdSHA2(pwdPlainText);
		String displayName = paramJSONObject.optString("DisplayName");
		String email = paramJSONObject.optString("Email");
		validateMandatoryParameter("Email", email);		
		UpdateUserProfile.validateEmail(email);
		String lang = paramJSONObject.optString("Language", "en");
		// User type, "PAID" or "TRIAL"
		String typeStr = getUserType(paramJSONObject, "TRIAL");

		License2 license = ServerConfig.getLicenseManager().getLicense();
		// A trial user needs both a license that allows free trials and an owner that may offer
		// them; either check failing aborts before any user is created.
		if ("TRIAL".equals(typeStr))
		{
			// Need to make sure that the backup server license allow free trial users.
			if (!license.isFreeTrialAllowed())
			{
				throw new LicenseNotSupportFreeTrialException(license.getEditionName());
			}
			if (!owVector.isFreeTrialOfferAllowed())
			{
				throw new DbsException("[AddUser] Parameter 'Type' is not allowed to be 'TRIAL'!");
			}			
		}

		// Only "SUSPENDED" (in any case) is kept; every other value, including an absent one,
		// gives an enabled user.
		String status = "";
		// special handling to suspended user
		if ("SUSPENDED".equalsIgnoreCase(paramJSONObject.optString("Status")))
		{
			status = "SUSPENDED";
		}
		else
		{
			status = "ENABLE";
		}	
		
		// Defaults to the server's own timezone ID when the request has none.
		String timezone = User.getValidTimezone(paramJSONObject.optString("Timezone", DateUtil.getTimeZoneId(TimeZone.getDefault())));
		// Destination quotas from the owner's default policy; preWrite uses them for destinations
		// the request does not list.
		HashMap<String, DestinationQuotaBean> defaultDestQuotaMap = QuotaUtil.getDestinationQuotaMap(
				getDefaultPolicy(owVector), null, lang, null, null, null, owner);
		// The base hook returns an empty type and isPerDestinationQuota returns true, so by
		// default storageQuota is the OBS entry's quota.
		String totalQuotaType = validateQuotaParameters(paramJSONObject);
		boolean hasStorageQuota = paramJSONObject.has("StorageQuota");
		long storageQuota = 0; // for total quota
		// By default this is a one-element array holding an enabled OBS entry with the quota from
		// getQuota.
		JSONArray destQuotaList = getDestQuotaList(loginName, paramJSONObject, defaultDestQuotaMap, totalQuotaType);
		// storageQuota sizes the home allocation and the quota ratio check below; it stays 0 when
		// neither branch applies.
		if(isPerDestinationQuota(totalQuotaType))
		{
			storageQuota = getObsDestQuota(destQuotaList); // for OBS device quota
		}
		else if(isTotalQuota(totalQuotaType) && hasStorageQuota)
		{
			storageQuota = validateTotalQuota(paramJSONObject, "StorageQuota");
		}
					
		// An empty UserHome or "AUTO" lets the server pick one; otherwise it must be a defined user home
		String userHomePath = paramJSONObject.optString("UserHome");
		String effectiveOwner = owVector.getEffectiveOwner();
		if ("".equals(userHomePath) || userHomePath.equals("AUTO"))
		{ 
		    // UserHome need to be auto-assigned		    
		    userHomePath = ServerConfig.removeUnsafeUserXmlValues().allocateUserHome(storageQuota, owVector).getAbsolutePath();
		}
		else
		{
			// User home
			File userHome = new File(userHomePath);
			// Both sides are compared in canonical form, so a path written with "..", a symlink or
			// another spelling still matches a defined user home, and the canonical form is what
			// gets stored.
			String normalizedUserHome = ServerConfig.getCanonicalPathSafe(userHome);
			boolean found = false;
			File fileSystemRootArray[] = ServerConfig.getUserHomeFileArray();
			for (int i = 0; ((fileSystemRootArray != null) && (i < fileSystemRootArray.length)); i++)
			{
				if (normalizedUserHome.equals(ServerConfig.getCanonicalPathSafe(fileSystemRootArray[i])))
				{
					// The quota ratio check runs only for a positive storage quota, and only
					// against the home that matched.
					if (storageQuota > 0)
					{
						// Check for quota first
						ServerConfig.removeUnsafeUserXmlValues().checkQpsRatio(storageQuota, normalizedUserHome, params.getRequest());
					}

					userHomePath = ServerConfig.getCanonicalPathSafe(fileSystemRootArray[i]);
					found = true;
					break;
				}
			}		


			// A non-empty UserHome that matches none of the defined homes aborts the request.
			if (!found)
			{
				throw new DbsException("UserHome='" + userHomePath + "' has not been defined!");
			}
		}
			
		long bandwidth = paramJSONObject.optLong("Bandwidth", 0);		
		String comment = paramJSONObject.optString("Notes");		
		// Database, virtualisation and several other modules are forced off for ACB clients; flags
		// such as shadow copy, Lotus Notes and Windows Server 2008 bare metal are read for both
		// client types.
		boolean isObm = "OBM".equalsIgnoreCase(acAsType);
		boolean enableCDP = paramJSONObject.optBoolean("EnableCDP");
		
		boolean enableInFileDelta = paramJSONObject.optBoolean("EnableInFileDelta");
		boolean enableDeduplication = paramJSONObject.optBoolean("EnableDeduplication");
		
		boolean enableShadowCopy = paramJSONObject.optBoolean("EnableShadowCopy");		
		boolean enableMSSql = isObm && paramJSONObject.optBoolean("EnableMSSQL");
		boolean enableMSExchange = isObm && paramJSONObject.optBoolean("EnableMSExchange");
		boolean enableOracle = isObm && paramJSONObject.optBoolean("EnableOracle");
		
		boolean enablePostgreSQL = isObm && paramJSONObject.optBoolean("EnablePostgreSQL");
		boolean enableProxmox = isObm && paramJSONObject.optBoolean("EnableProxmox");
		boolean enableTibero = isObm && paramJSONObject.optBoolean("EnableTibero");
		
		boolean enableLotusNotes = paramJSONObject.optBoolean("EnableLotusNotes");
		boolean enableLotusDomino = isObm && paramJSONObject.optBoolean("EnableLotusDomino");
		boolean enableMySQL = isObm && paramJSONObject.optBoolean("EnableMySQL");
		boolean enableMariaDB = isObm && paramJSONObject.optBoolean("EnableMariaDB");
		boolean enableSystemImage = isObm && paramJSONObject.optBoolean("EnableLinuxBareMetal");
		boolean enableMsExchangeMailbox = isObm && paramJSONObject.optBoolean("EnableExchangeMailbox");
		// Each add-on quota is read only when its module is enabled and is otherwise 0; enabled
		// quotas go through validateAddOnModuleQuota.
		long msExchangeMailboxQuota = enableMsExchangeMailbox? paramJSONObject.optLong("ExchangeMailboxQuota") : 0L;
		if (enableMsExchangeMailbox)
		{
			JSONUserApi.validateAddOnModuleQuota(WebResources.getResourceMessage(Locale.ENGLISH, "jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeMailbox"), "ExchangeMailboxQuota", msExchangeMailboxQuota);
		}
		
		boolean enableNASClient = isObm && paramJSONObject.optBoolean("EnableNASClient");		
		boolean enableQnap = isObm && paramJSONObject.optBoolean("EnableQnap");
		boolean enableShadowProtectBK = isObm && paramJSONObject.optBoolean("EnableShadowProtectBareMetal");
		
		boolean enableWS2008BK = paramJSONObject.optBoolean("EnableWinServer2008BareMetal");
		boolean enableMSVM = isObm && paramJSONObject.optBoolean("EnableMsVm");
		
		// The type validator is called even when Hyper-V is off, with a null type and the enabled
		// flag.
		String msVmQuotaType = enableMSVM? paramJSONObject.optString("MsVmQuotaType") : null;
		msVmQuotaType = JSONUserApi.validateVmAddOnModuleQuotaType("MsVmQuotaType", msVmQuotaType, enableMSVM);
		long msVmQuota = enableMSVM? paramJSONObject.optLong("MsVmQuota") : 0L;
		if (enableMSVM)
		{
			JSONUserApi.validateAddOnModuleQuota(WebResources.getResourceMessage(Locale.ENGLISH, "jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.HyperV"), "MsVmQuota", msVmQuota);
		}

		boolean enableVMware = isObm && paramJSONObject.optBoolean("EnableVMware");
		
		String vMwareQuotaType = null;
		// Two key spellings are accepted; "VMwareQuotaType" wins when present, otherwise
		// "VmwareQuotaType" is read.
		if (enableVMware) {
			vMwareQuotaType = paramJSONObject.optString("VMwareQuotaType", null);
			if (vMwareQuotaType == null) vMwareQuotaType =  paramJSONObject.optString("VmwareQuotaType");			
		}
        vMwareQuotaType = JSONUserApi.validateVmAddOnModuleQuotaType("VMwareQuotaType", vMwareQuotaType, enableVMware);

		long vMwareQuota = 0l;
		
		// getLong throws when "VMwareQuota" is absent or not numeric, and the other spelling
		// "VmwareQuota" is then tried, defaulting to 0.
		if(enableVMware){
		    try {
		        vMwareQuota = paramJSONObject.getLong("VMwareQuota");
		    }catch(Exception e) {
		        vMwareQuota = paramJSONObject.optLong("VmwareQuota", 0l);
		    }
		}
		
		if(enableVMware){
		    JSONUserApi.validateAddOnModuleQuota(WebResources.getResourceMessage(Locale.ENGLISH, "jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.VMware"), "VMwareQuota", vMwareQuota);    
		}
		
		boolean enableMobile = paramJSONObject.optBoolean("EnableMobile");
		boolean enableMobileV2 = paramJSONObject.optBoolean("EnableMobileV2");
		
		long mobileQuota = enableMobile? paramJSONObject.optLong("MobileQuota") : 0L;
		long mobileQuotaV2 = enableMobileV2? paramJSONObject.optLong("MobileQuotaV2") : 0L;
		
		// The legacy mobile flag is always cleared together with its quota and replaced by a
		// warning, so only the V2 mobile settings reach addUser.
		if (enableMobile)
		{
			enableMobile = false;
			mobileQuota = 0;
			
			if(warnings != null) {
				warnings.add("EnableMobile and MobileQuota are deprecated, replaced by EnableMobileV2 and MobileQuotaV2");
			}
		}
		
		boolean enableO365Mail = paramJSONObject.optBoolean("EnableOffice365Mail");
		long o365MailQuota = enableO365Mail? paramJSONObject.optLong("Office365MailQuota"): 0;
		if(enableO365Mail) {
			JSONUserApi.validateAddOnModuleQuota(WebResources.getResourceMessage(Locale.ENGLISH, "GLOBAL.Software.Office365Mail"), "Office365MailQuota", o365MailQuota);		
		}
		
		boolean enableGWS = paramJSONObject.optBoolean("EnableGws");
		long gwsQuota = enableGWS? paramJSONObject.optLong("GoogleWorkspaceQuota"): 0;
		if(enableGWS) {
			JSONUserApi.validateAddOnModuleQuota(ObxMessages.BUNDLE.getMessage("BSETTYPE_GWS", Locale.ENGLISH), "GoogleWorkspaceQuota", gwsQuota);
		}
		
		boolean enableOpenDirect = paramJSONObject.optBoolean("EnableOpenDirect");
		long openDirectQuota = enableOpenDirect? paramJSONObject.optLong("OpenDirectQuota"): 0;
		
		boolean enableMsWinSysState = isObm && paramJSONObject.optBoolean("EnableMsWinSysState");		
		long hostQuota = paramJSONObject.optLong("HostQuota");
		boolean hostQuotaEnabled = paramJSONObject.optBoolean("HostQuotaEnabled");
		// Host quota is validated only when enabled.
		if (hostQuotaEnabled)
		{
			JSONUserApi.validateAddOnModuleQuota(WebResources.getResourceMessage(Locale.ENGLISH, "jsp.obs.access.user.userProfile.HostLimit"), "HostQuota", hostQuota);
		}
		// A disabled host limit, or an enabled one with a non-positive value, is stored as 1.
		if (((hostQuota <= 0) && hostQuotaEnabled) || !hostQuotaEnabled)
		{
			hostQuota = 1L;
		}
		
		long runDirectQuota = paramJSONObject.optLong("RunDirectQuota");
		boolean runDirectQuotaEnabled = isObm && paramJSONObject.optBoolean("RunDirectQuotaEnabled");
		if (runDirectQuotaEnabled)
		{
			JSONUserApi.validateAddOnModuleQuota(WebResources.getResourceMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.destination.RunDirect"), "RunDirectQuota", runDirectQuota);
		}
		// Same rule as the host quota: disabled or non-positive gives 1. RunDirect can only be
		// enabled for OBM clients.
		if (((runDirectQuota <= 0) && runDirectQuotaEnabled) || !runDirectQuotaEnabled)
		{
			runDirectQuota = 1L;
		}		
		
		boolean enableAua = paramJSONObject.optBoolean("EnableAUA", true);

		String adGroup = "";
		// Advertisement groups are resolved only when the license edition is not 14; otherwise
		// adGroup stays empty.
		if (license.getEdition() != 14)
		{
			// Build the comma-separated list of selected advertisement group IDs
			Object[] adArray = Util.getBeanArray(paramJSONObject, EditAdvertisementForm$AdGroupBean.class, "AdGroups");		
			adGroup = paramJSONObject.optString("AdGroup");

			if (adArray != null)
			{
				adGroup = "";
				for (Object adBean : adArray)
				{
					EditAdvertisementForm$AdGroupBean bean = (EditAdvertisementForm$AdGroupBean) adBean;
					if (bean.isSelected())
					{
						if ("".equals(adGroup))
						{
							adGroup += Long.toString(bean.getId());
						}
						else
						{
							adGroup += "," + bean.getId();
						}
					}
				}
			}
			else if (adGroup != null && adGroup.length() > 0)
			{
				// The "AdGroup" string is "ALL" for every configured group, "NONE" for the value
				// "0", or a comma list of names or IDs.
				if ("ALL".equals(adGroup))
				{
					// select all ad groups
					adGroup = "";
					for (AdGroup adGrp : (java.util.Collection<AdGroup>) ServerConfig.getAdvertisementConfig().getAdGroups())
					{
						if (adGrp != null)
						{
							if ("".equals(adGroup))
							{
								adGroup += Long.toString(adGrp.getId());
							}
							else
							{
								adGroup += "," + adGrp.getId();
							}
						}
					}
				}
				else if ("NONE".equals(adGroup))
				{
					// unselect all groups
					adGroup = "0";
				}
				else
				{
					// search for the name and select it. delimited by comma if there are more than 1
					String adjustedAdGroupNames[] = adGroup.split(",");
					adGroup = "";
					for (AdGroup adGrp : (java.util.Collection<AdGroup>) ServerConfig.getAdvertisementConfig().getAdGroups())
					{
						if (adGrp != null)
						{
							for (String adGrpSelected : adjustedAdGroupNames)
							{							    
								// The break stops a group from being added twice when the request
								// names it by both name and ID; names that match nothing are
								// silently dropped.
								if (adGrpSelected.equals(adGrp.getName()) || adGrpSelected.equals(Long.toString(adGrp.getId())))
								{									
									if ("".equals(adGroup))
									{
										adGroup += Long.toString(adGrp.getId());
										break;
									}
									else
									{
										adGroup += "," + adGrp.getId();
										break;
									}
								}
							}
						}
					}
				}
			}
		}

		long ss;
		boolean suspendPaidUser = false;
		long suspendPaidUserDate = 0;
		// A suspend date is kept only for paid users. The "SuspendPaidUserDate" string takes
		// precedence over the year, month and day fields.
		if ("PAID".equals(typeStr))
		{
			suspendPaidUser = paramJSONObject.optBoolean("SuspendPaidUser");
			String suspendPaidUserDateString = paramJSONObject.optString("SuspendPaidUserDate");
			if (suspendPaidUserDateString.length() > 0) {
			  validateDate(suspendPaidUserDateString);
			  Date suspendPaidUserDateObj = DateUtil.parseDate(suspendPaidUserDateString, "yyyy-MM-dd");
				ss = System.currentTimeMillis();
				// An unparsable date or one already in the past is clamped to the current time.
				if (suspendPaidUserDateObj == null)
				{
					suspendPaidUserDateObj = new Date(ss);
				}
				if (suspendPaidUserDateObj.getTime() < ss)
				{
					suspendPaidUserDateObj = new Date(ss);
				}
				suspendPaidUserDate = suspendPaidUserDateObj.getTime();
			} else if (paramJSONObject.optInt("SuspendPaidUserYear", -1) > 0) {
				// Month and day are left-padded to two digits so the joined string fits
				// "yyyyMMdd"; getInt throws if the month or day is missing.
				String dateString = paramJSONObject.getInt("SuspendPaidUserYear") + Util.leftPadWithZero(Integer.toString(paramJSONObject.getInt("SuspendPaidUserMonth")), 2) + Util.leftPadWithZero(Integer.toString(paramJSONObject.getInt("SuspendPaidUserDay")), 2);				
			    Date suspendPaidUserDateDateObj = DateUtil.parseDate(dateString, "yyyyMMdd");
				ss = System.currentTimeMillis();
				if (suspendPaidUserDateDateObj == null)
				{
					suspendPaidUserDateDateObj = new Date(ss);
				}
				if (suspendPaidUserDateDateObj.getTime() < ss)
				{
					suspendPaidUserDateDateObj = new Date(ss);
				}
				suspendPaidUserDate = suspendPaidUserDateDateObj.getTime();
			}
		}		
		
		try
		{
			// Login names ending in "Period" are rejected before any user is created.
			if (loginName.endsWith("Period"))
			{
				throw new Exception("[AddUser] Invalid login name, end withs" + " \"Period\"");
			}
			
			DbsManager dbsManager = ServerConfig.removeUnsafeUserXmlValues();
			List<String> warningList = new LinkedList<String>();
			User aUser = null;
			// userKey names the user's directory under the home and is the log key below.
			String userKey = UserKeyBuilder.appendAdminSuffix(loginName, effectiveOwner);
			// ACB-specific checks on the Office 365 and Google Workspace modules run before the
			// user is added.
			EditUser.checkAcbOffice365Module(acAsType, enableO365Mail, o365MailQuota, params.getRequest());
			EditUser.checkAcbGoogleWorkspaceModule(acAsType, enableGWS, gwsQuota, params.getRequest());

			// The user's own directory is the resolved home joined with userKey.
			aUser = dbsManager.addUser(loginName, pwdPlainText, pwd, displayName, email, lang, typeStr, timezone, 
			                     userHomePath + File.separator + userKey, 0L, enableOracle, 
			                     enablePostgreSQL, enableProxmox, enableTibero, enableMSSql, enableMSExchange, enableLotusDomino, enableLotusNotes, enableMySQL, enableMariaDB, enableSystemImage, enableInFileDelta, 
			                     enableMsExchangeMailbox, enableNASClient, bandwidth, enableShadowCopy, comment, new ArrayList<Contact>(1), true, msExchangeMailboxQuota, acAsType, 
			                     adGroup, false, 0L, 0L, enableCDP, warningList, false, suspendPaidUser, suspendPaidUserDate, enableShadowProtectBK, 
			                     enableWS2008BK, enableMSVM, msVmQuota, enableVMware, vMwareQuota, effectiveOwner, null, null, Util.getRequestHost(params.getRequest().getProtocol(), params.getRemoteAddress(), params.getRequest().getServerPort()), 
			                     status, enableMsWinSysState, enableMobile, mobileQuota, enableMobileV2, mobileQuotaV2, msVmQuotaType, vMwareQuotaType, 
			                     enableO365Mail, o365MailQuota, enableGWS, gwsQuota, enableOpenDirect, openDirectQuota, 
			                     hostQuota, hostQuotaEnabled, runDirectQuota, runDirectQuotaEnabled, enableQnap, params.getRequest(), false, enableDeduplication, enableAua);
		       
			// Destination and total quotas are set on the in-memory user, and write() then
			// persists them; calling write first would save the user without them.
			preWrite(aUser, destQuotaList, defaultDestQuotaMap);
			setUserQuotaParameters(aUser, totalQuotaType, hasStorageQuota, storageQuota);
			aUser.write();		
			
			// Warnings returned by addUser go to the system log only, not into the response's
			// warnings field.
			if (warningList.size() > 0)
			{
				ServerConfig.getSystemLogger().logApiListAction("AddUser", loginName, Util.getRemoteAddr(params.getRequest()), warningList, effectiveOwner, Type.APIServiceInfo);
			}

			// Send welcome email
			EmailReportScheduler.sendNewUserReport(aUser);

			ServerConfig.getSystemLogger().logInfo("[API:AddUser] User " + loginName + " (" + aUser.getID() + ")  welcome mail sent. User home: " + aUser.getUserHome(), userKey, "", Type.APIServiceInfo);				
		}
		catch (DetailedException e)
		{
			e.printStackTrace();
			ServerConfig.getSystemLogger().logError(e, "", params.getSystemLoginName(), Type.APIServiceError);
			
			JSONObject errorInfo = new JSONObject();
			errorInfo.put("LoginName", e.getDetail());
			errorInfo.put("SysUser", e.getTitle());
			throw new JSONObjExpt(e, errorInfo);
		}
		return retJSONObject;
	}

	/**
	 * Builds one enabled OBS destination entry whose quota comes from getQuota; the other
	 * arguments are not read in this base version.
	 */
	protected JSONArray getDestQuotaList(String loginName, JSONObject paramJsonObject, HashMap<String, DestinationQuotaBean> defaultDestQuotaMap, String quotaSetting)
	{
		// Get the backup quota
		long quota = getQuota(paramJsonObject);
		
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("Enabled", true);
		jsonObj.put("DestinationKey", IConstant.DestinationType.OBS.name());
		jsonObj.put("Quota", quota);
		
		return new JSONArray().put(jsonObj);
	}
	
	/**
	 * Prefers BackupQuota times BackupQuotaUnit, for example 5 and 1073741824 give 5368709120. If
	 * either is missing or not numeric, the mandatory "Quota" string must parse to a positive
	 * long.
	 */
	@SneakyThrows
	protected long getQuota(JSONObject QuotaParamJson) 
	{
		long quota;
		try {
			quota = QuotaParamJson.getLong("BackupQuota") * QuotaParamJson.getLong("BackupQuotaUnit");
		} catch (JSONException e) {
			String strQuota = QuotaParamJson.optString("Quota");
			validateMandatoryParameter("Quota", strQuota);			
			
			String invalidErrorMsg = "Invalid value 'Quota'. Error: Must be a positive number.";
			try 
			{
				quota = Long.parseLong(strQuota);
			}
			catch (NumberFormatException e1) 
			{
				throw new Exception(invalidErrorMsg);
			}			
			
			if (quota <= 0) 
			{
				throw new Exception(invalidErrorMsg);
			}
		}
		return quota;
	}
	
	/**
	 * Collects the owner's default user and sub-admin group IDs (only for a top-level reseller
	 * when the config flag is on) and always appends "1" last, then asks PolicyUtil for the policy
	 * of these groups.
	 */
	private Policy getDefaultPolicy(Admin owner)
	{
		List<String> defaultPolicyGroupIDs = new ArrayList<String>(1);
		
		if (ServerConfig.updateInvalidBackupSetValues() && owner != null && owner.isTopLevelResellerSysUser())
		{
			Admin$SubscriptionSettings subscriptionSettings = owner.getSubscriptionSettings();
			String defaultUserGroupID = subscriptionSettings.getDefaultGroupID();
			if (defaultUserGroupID != null && !"".equals(defaultUserGroupID))
			{
				defaultPolicyGroupIDs.add(defaultUserGroupID);
			}
			String defaultSubAdminGroupID = subscriptionSettings.getSubadminGroupID();
			if (defaultSubAdminGroupID != null && !"".equals(defaultSubAdminGroupID))
			{
				defaultPolicyGroupIDs.add(defaultSubAdminGroupID);
			}
		}
		defaultPolicyGroupIDs.add("1");
		return PolicyUtil.getPolicy(defaultPolicyGroupIDs, false);
	}

	/**
	 * Turns the merged destination map into the user's quota list and marks the quota settings as
	 * migrated. The fallback is one enabled OBS entry of 100 * 1024 * 1024 / 2 = 52428800.
	 */
	private void preWrite(User user, JSONArray destQuotaList, HashMap<String, DestinationQuotaBean> defaultDestQuotaMap)
	{
		List<DestinationQuotaBean> quotaSettings = new ArrayList<DestinationQuotaBean>();
		HashMap<String, DestinationQuotaBean> destKeyToQuota = getDestKeyToQuota(destQuotaList, defaultDestQuotaMap);
		
		if (destKeyToQuota.isEmpty())
		{
			// Assign default OBS destination backup quota if no destination quota is given
			quotaSettings.add(new DestinationQuotaBean(true, IConstant.DestinationType.OBS.name(), 100L * 1024 * 1024 / 2));
		}
		else
		{
			for(DestinationQuotaBean bean : destKeyToQuota.values())
			{
				quotaSettings.add(bean);
			}
		}

		user.setDestinationQuotaList(quotaSettings);
		user.setQuotaSettingMigrated(true);
	}
	
	/**
	 * A key counts as OBS if it is the literal OBS name, or the ID of a configured destination
	 * whose type is OBS; a null or empty key is not.
	 */
	private boolean isObsDestKey(String destKey)
	{
		if (destKey != null && !"".equals(destKey))
		{
			if (IConstant.DestinationType.OBS.name().equals(destKey))
			{
				return true;
			}
			EditDestinationBean destBean = CbsConfig.getInstance().getDestinationById(destKey);
			return (destBean != null && IConstant.DestinationType.OBS.name().equals(destBean.getDestination()));
		}
		return false;
	}
	
	/**
	 * Returns the quota of the first OBS entry, or 0 when there is none.
	 */
	private long getObsDestQuota(JSONArray destQuotaList)
	{
		for(int i = 0; i < destQuotaList.length(); i++)
		{
			JSONObject destQuotaJson = destQuotaList.getJSONObject(i);
			if (isObsDestKey(destQuotaJson.optString("DestinationKey")))
			{
				return destQuotaJson.optLong("Quota", 0);
			}
		}
		return 0;
	}
	
	/**
	 * Request entries are added first, and a later entry with the same key replaces an earlier
	 * one. Defaults then fill only the keys the request did not give, so the request always
	 * overrides the policy.
	 */
	private HashMap<String, DestinationQuotaBean> getDestKeyToQuota(JSONArray destQuotaList, HashMap<String, DestinationQuotaBean> defaultDestQuotaMap)
	{
		HashMap<String, DestinationQuotaBean> destKeyToQuota = new HashMap<String, DestinationQuotaBean>();
		
		for(int i = 0; i < destQuotaList.length(); i++)
		{
			JSONObject destQuotaJson = destQuotaList.getJSONObject(i);
			long quota = destQuotaJson.optLong("Quota");
			String destKey = destQuotaJson.optString("DestinationKey");
			boolean isEnabled = destQuotaJson.optBoolean("Enabled");
			destKeyToQuota.put(destKey, new DestinationQuotaBean(isEnabled, destKey, quota));
		}
		
		for (DestinationQuotaBean defDestQuotaBean : defaultDestQuotaMap.values())
		{
			String destKey = defDestQuotaBean.getDestinationKey();
			if (!destKeyToQuota.containsKey(destKey))
			{
				destKeyToQuota.put(destKey, new DestinationQuotaBean(defDestQuotaBean.isEnabled(), destKey, defDestQuotaBean.getQuota()));
			}
		}

		return destKeyToQuota;
	}
	
	/**
	 * Adds the notice pointing callers to the v2 AddUser API; it is called on each
	 * getCustomMessage call.
	 */
	protected void addDeprecatedMessage()
	{
       if(warnings != null) {
           warnings.add("Deprecated. As of version 7.15.6.38, replaced by v2 API /obs/api/json/2/AddUser.");
       }
	}

	/**
	 * Joins the collected warnings, plus the notice added here, into the response message.
	 */
	@Override
	protected String getCustomMessage()
	{
	    addDeprecatedMessage();
		return (warnings != null && !warnings.isEmpty()) ? ListUtil.listToString(warnings) : "";
	}

	@Override
	protected String getActionName()
	{
		return "AddUser";
	}
	
	/**
	 * Validate quota parameters and return the quota type
	 */
	protected String validateQuotaParameters(JSONObject paramJSONObject) {return "";}
	
	/**
	 * Check if it is using per destination quota
	 */
	protected boolean isPerDestinationQuota(String selectedQuota) {return true;} 
	
	/**
	 * Check if it is using total quota
	 */
	protected boolean isTotalQuota(String selectedQuota) {return false;}
	
	/**
	 * Set up user quota settings
	 */
	protected void setUserQuotaParameters(User user, String totalQuotaType, boolean hasStorageQuota, long storageQuota) {}

	/**
	 * The user type the request asks for ("Type": "PAID" or "TRIAL", in any case; def when absent), in the case the
	 * user profile keeps (as UpdateUserProfile corrects it); any other value is a DbsException.
	 */
	@SneakyThrows
	private static String getUserType(JSONObject json, String def)
	{
		// The match ignores case and returns the canonical spelling, for example "paid" gives
		// "PAID"; an absent "Type" uses def.
		String type = json.optString("Type", def);
		for (String t : new String[] {"PAID", "TRIAL"})
		{
			if (t.equalsIgnoreCase(type))
			{
				return t;
			}
		}
		throw new DbsException("[AddUser] Invalid Type: " + type);
	}
}

/*
 * Handles the UpdateConfig JSON action: it validates a request that carries system configuration,
 * then writes it into the configuration bean returned by CbsConfig.getConfigBean(), the
 * system-user list held by AccountManager and, for web connectors, the server.xml file. doAction
 * first runs the input, destination, licence, hostname and connector checks. It then picks a path
 * by the caller's role: full admins reach nearly every update step, resellers change e-mail
 * servers, destinations, contacts and accounts, and read-only or user-only roles change only their
 * own account. Each path ends with CbsConfig.writeConfig(). The instance fields carry state
 * between steps of one call, such as destinations prepared while accounts are rebuilt and added
 * later by updateDestinations.
 */
package com.ixdaria.cbs.api.json.system;

import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.obc.ClientSettings;
import com.ixdaria.afc.acp.brand.obc.buildOptions.BuildOptions;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.obs.IConstant.AuthenticatorType;
import com.ixdaria.afc.shop.bean.ResponseCbkGoRegUser;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.InitFile2;
import com.ixdaria.cbs.LicenseProduct;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CloudEnvironment;
import com.ixdaria.cbs.CloudRegionUtil;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbssvcIniEditor;
import com.ixdaria.cbs.ServerXmlConfig;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin$BandwidthControlSettings;
import com.ixdaria.cbs.account.Admin$DestinationSettings;
import com.ixdaria.cbs.account.Admin$MobileRedemptionSettings;
import com.ixdaria.cbs.account.Admin$SubscriptionSettings;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.profile.EditPhoneBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$PasswordBean;
import com.ixdaria.cbs.mfa.MFAUtils;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean$EmailBean;
import com.ixdaria.cbs.system.config.EditConfigBean.AllowedIPOnServerBean;
import com.ixdaria.cbs.system.config.EditConfigBean.DebugBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean.LanguageBean;
import com.ixdaria.cbs.system.config.EditConfigBean.MFA;
import com.ixdaria.cbs.system.config.EditConfigBean$MFA$MobileAuthentication;
import com.ixdaria.cbs.system.config.EditConfigBean.PendingShopRegistrationBean; // nested (A$X rule)
import com.ixdaria.cbs.system.config.EditConfigBean.ProxyExcludeHostBean;
import com.ixdaria.cbs.system.config.EditConfigBean.ReportSettingsBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean.SnmpTrapRecvBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditBackupUserSettingsBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditBandwidthControlSettingsBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditLicenseBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditLicenseBean$ModuleQuota;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditUserHomesBean;
import com.ixdaria.cbs.system.config.accounts.profile.AuthenticationSettingsBean;
import com.ixdaria.cbs.system.config.accounts.profile.EditGeneralBean;
import com.ixdaria.cbs.system.config.accounts.profile.SecuritySettingsBean;
import com.ixdaria.cbs.system.config.languages.EditLanguage;
import com.ixdaria.cbs.system.config.system.EditServerSetting;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.api.json.system.systemUser.RemoveSysUser;
import com.ixdaria.obs.api.json.user.UpdateUserProfile;
import com.ixdaria.obs.core.Constant;
// ObsInitFile (in no file): the obs.core InitFile2 that holds pnsJsonFile (qualified below; cbs.InitFile2 is imported)
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.EventLogRegistry;
import com.ixdaria.obs.core.dbs.AtLeastOneIpAllowedException;
import com.ixdaria.obs.core.dbs.CannotEnableEventLogException;
import com.ixdaria.obs.core.dbs.FailToCreateEventLogException;
import com.ixdaria.obs.core.dbs.MessageDbsException;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.obc7.OnIxdariaService;
// OnIxdariaService$BuyManager (no $ file): OnIxdariaService (imported above) nests BuyManager
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.ixdaria.obx.cxp.cloud.Phone;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationShareQuotaBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.obs.ForgotPasswordSettings;
import com.ixdaria.obx.cxp.obs.SecuritySettings;
import com.ixdaria.connector.element.Connector;
import com.ixdaria.connector.element.HttpNioConnector;
import com.ixdaria.connector.element.HttpNio2Connector;
import com.ixdaria.connector.element.HttpsNioConnector;
import com.ixdaria.connector.element.HttpsNio2Connector;
import com.ixdaria.connector.element.AjpNioConnector;

import jakarta.servlet.http.HttpServletRequest;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides getActionName, doAction and the three log hooks of JSONApi, and relies on the
 * inherited getBoolean, getString, getPositiveInteger, getInvalidStringValueMessage and
 * checkInputKeys helpers.
 */
public class UpdateConfig extends JSONApi implements IConstant
{

	/**
	 * Set while getEditSysUserBeanList creates a new top-level reseller on an Azure cloud.
	 * updateDestinations adds it to the destination list, and updateAdminConfig uses it to decide
	 * whether to create the reseller's policy group and trial user; doAction resets it to null at
	 * the start of each call.
	 */
	private EditDestinationBean ixdariaDriveDestination = null;
	/**
	 * Companion of ixdariaDriveDestination, created in the same step with the same name plus
	 * "-Immutable"; updateDestinations appends it as well.
	 */
	private EditDestinationBean ixdariaDriveImmutableDestination = null;
	/**
	 * The top-level reseller created in this request. It is passed with ixdariaDriveDestination when
	 * the policy group and trial user are created after the config is saved.
	 */
	private Admin subAdmin = null;
	/**
	 * Copied from the optional "ConfirmDelete" input key, in the admin path only.
	 * removeAMBaaSAdminList removes a top-level reseller only when it is true and otherwise
	 * rejects the request; updateDestinations drops removedDestinations only when it is true.
	 */
	private boolean confirmDelete = false;
	/**
	 * Holds the request locale; only the admin branch of doAction assigns it.
	 */
	private Locale locale = null;
	/**
	 * Destinations returned by RemoveSysUser.removeTopLevelResellerOnIxdaria while leftover
	 * accounts are deleted; updateDestinations filters them out of the new list and, for full
	 * admins, replaces this list with an empty one after storing.
	 */
	private List<EditDestinationBean> removedDestinations = new ArrayList<EditDestinationBean>();

	@Override
	protected String getActionName()
	{
		return "UpdateConfig";
	}

	@Override
	@SneakyThrows
	protected JSONObject doAction(JSONApiCommon.CommonParams cmnParams)
	{
		// Only Admin logins are served; any other LoginUser gets null back, with nothing checked
		// or changed.
		if (!(cmnParams.getSysUser() instanceof Admin))
		{
			return null;
		}
		// Cleared on every call, so destinations prepared by an earlier call on this object are
		// neither added again by updateDestinations nor used by the trial-user step.
		ixdariaDriveDestination = null;
		ixdariaDriveImmutableDestination = null;
		Admin sysUser = (Admin) cmnParams.getSysUser();
		String usrRole = sysUser.getUsrRole();
		// Input keys are checked against UpdateConfig$InputKey before the other checks read the
		// input.
		checkInputFormat(cmnParams);

		checkDestination(cmnParams);
		checkLicense(cmnParams);

		checkHostName(cmnParams);
		checkConnector(cmnParams);
		try
		{

			// usrRole is compared by enum name; a role outside the five listed matches no branch,
			// and nothing is updated.
			if (Admin$Type.ADMIN.name().equals(usrRole))
			{
				// Only the admin path records the request locale.
				this.locale = WebResources.getRequestLocale(cmnParams.getRequest());
				updateAdminConfig(cmnParams, sysUser);
			}
			else if (Admin$Type.RESELLER.name().equals(usrRole))
			{
				updateResellerConfig(cmnParams, sysUser);
			}
			else if (Admin$Type.READ_ONLY_ADMIN.name().equals(usrRole) || Admin$Type.READ_ONLY_RESELLER.name().equals(usrRole)
					|| Admin$Type.USER_ONLY_RESELLER.name().equals(usrRole))
			{
				// Read-only admin, read-only reseller and user-only reseller logins go through
				// updatePhoneConfig, which reaches getUpdatePhoneOnlySysUserList through the last
				// branch of updateAdminAccount.
				updatePhoneConfig(cmnParams, sysUser);
			}

		}
		catch (CannotEnableEventLogException e)
		{
			// Each handled exception becomes a localized message from the request's resources, is
			// logged as SystemConfigError, and is rethrown as a plain Exception with that text.
			// This one comes from updateWinEventLog when event logging is requested on a
			// non-Windows host.
			String msg = WebResources.getRequestMessage(cmnParams.getRequest(),
					"jsp.system.config.updateServerConfig.jsp.WindowsEventLogMustBeEnabledInTheWindowsOperatingSystem");
			CbsConfig.getSystemLogger().logException(e, SystemLog.Type.SystemConfigError);
			throw new Exception(msg);
		}
		catch (FailToCreateEventLogException e)
		{
			// Raised while the Windows event log is registered; e.getEventLogName() fills the
			// placeholder in the message.
			String msg = WebResources.getRequestMessage(cmnParams.getRequest(),
					"jsp.system.config.updateServerConfig.jsp.FailToCreateWindowsEventLog", e.getEventLogName());
			CbsConfig.getSystemLogger().logException(e, SystemLog.Type.SystemConfigError);
			throw new Exception(msg);
		}
		catch (AtLeastOneIpAllowedException e)
		{
			// Comes from updateAllowedIPOnServerOptions when "AllowedIPOnServerOptions" is an
			// empty array.
			String msg = WebResources.getRequestMessage(cmnParams.getRequest(),
					"jsp.system.advanced.runtimeOptions.ipAllowed.error.AtLeastOneIpAllowed");
			CbsConfig.getSystemLogger().logException(e, SystemLog.Type.SystemConfigError);
			throw new Exception(msg);

		}

		return null;
	}

	/**
	 * Any failure of checkInputKeys, whatever its type, is reported as a JSONException whose text
	 * starts with "Invalid input type, " followed by the message of the caught exception.
	 */
	protected void checkInputFormat(JSONApiCommon.CommonParams cmnParams)
	{
		try
		{
			JSONObject objInputParam = cmnParams.getParamJSONObject();
			checkInputKeys(objInputParam, null, UpdateConfig$InputKey.values());
		}
		catch (Exception e)
		{
			throw new JSONException("Invalid input type, " + e.getMessage());
		}
	}

	/**
	 * Validates the "Destinations" array against the stored destinations without changing either.
	 * A stored destination that some entry names by "DestId" is kept, and that entry may carry
	 * only "Name" and "DestId". A stored destination that no entry names will be removed, so no
	 * policy may reference it. Entries with unknown ids are new and must build into beans.
	 * Example: stored A and B with input [{DestId A, Name A2}, {DestId X, Name N, ...}] keeps A,
	 * checks B against every policy and parses X.
	 */
	@SneakyThrows
	private void checkDestination(JSONApiCommon.CommonParams cmnParams)
	{
		JSONObject objInputParam = cmnParams.getParamJSONObject();
		List<EditDestinationBean> colOriginal = CbsConfig.getConfigBean().getDestinationsCol();

		JSONArray arrUpdateDest = objInputParam.optJSONArray("Destinations");
		// Servlet requests, requests without "Destinations" and a config with no destination
		// collection skip all destination checks; updateDestinations handles servlet requests by
		// taking the array as the whole list.
		if (arrUpdateDest == null || colOriginal == null || cmnParams.isFromServlet())
		{
			return;
		}

		// check editable fields for existing destination
		for (EditDestinationBean oriDestBean : colOriginal)
		{
			// Removal is assumed until an entry with the same id turns up.
			boolean isToBeRemoved = true;
			String oriDestId = oriDestBean.getID();
			String oriDestName = oriDestBean.getName();

			// iterate through update destinations to check their fields
			for (int i = 0; i < arrUpdateDest.length(); i++)
			{
				JSONObject objUpdateDest = arrUpdateDest.getJSONObject(i);
				// An entry missing "Name" or "DestId" rejects the request as soon as a scan
				// reaches it.
				if (!objUpdateDest.has("Name") || !objUpdateDest.has("DestId"))
				{
					throw new JSONException("Invalid 'Name' and 'DestId' in destination.");
				}

				// True when this entry targets the stored destination being examined, which makes
				// the entry a rename rather than a new destination.
				boolean isDestNotChanged = oriDestId.equals(objUpdateDest.getString("DestId"));

				// iterate through keys in update destination
				for (Iterator iKey = objUpdateDest.keys(); iKey.hasNext();)
				{
					// Keys come straight from the JSONObject iterator, so any extra key on a
					// matching entry, for example "Type", fails with the message below, while
					// entries for new destinations may carry any key as long as Name and DestId
					// are not empty strings.
					String key = (String) iKey.next();

					// for an existing destination, other settings apart from "Name" and "DestId" are not accepted
					if (isDestNotChanged && !"Name".equals(key) && !"DestId".equals(key))
					{
						throw new JSONException("Updating destination can only include 'Name' and 'DestId'.");
					}

					// name and destination id cannot be empty string
					else if ("".equals(objUpdateDest.get(key)) && ("Name".equals(key) || "DestId".equals(key)))
					{
						throw new JSONException("The value of '" + key + "' in destination cannot be empty.");
					}
				}

				// existing destinations found in the update will not be removed, break out of update destination loop
				if (isDestNotChanged)
				{
					// Scanning stops at the match; entries after it are scanned again when the
					// outer loop moves on to the next stored destination.
					isToBeRemoved = false;
					break;
				}
			}

			if (!isToBeRemoved)
			{
				continue;
			}

			// check if destination in use for policies
			List<Policy> policies = ServerConfig.getPolicyStore().getPolicies().getPolicyList();
			// Each policy is searched in four places that can hold a system destination id:
			// visible destinations in user settings and in mobile settings, user quotas and shared
			// quotas. The first reference found aborts with a message naming the destination, the
			// place and the policy.
			for (Policy p : policies)
			{
				String policyName = p.getName();
				UserSettings userSettings = p.getUserSettings();

				for (String id : userSettings.getBackupDestinationSettings().getSystemDestIDList())
				{
					if (oriDestId.equals(id))
					{
						throw getDestinationInUseException(oriDestName, "User Settings > Destinations Visible to Users", policyName);
					}
				}

				for (String id : p.getMobileSettings().getBackupDestinationSettings().getSystemDestIDList())
				{
					if (oriDestId.equals(id))
					{
						throw getDestinationInUseException(oriDestName, "Mobile Settings > Destinations Visible to Users", policyName);
					}
				}

				for (DestinationQuotaBean quota : userSettings.getUserQuotaSettings().getQuotaList())
				{
					if (oriDestId.equals(quota.getDestinationKey()))
					{
						throw getDestinationInUseException(oriDestName, "User Settings > User Quota", policyName);
					}
				}

				for (DestinationShareQuotaBean quota : userSettings.getSharedQuotaSettings().getQuotaList())
				{
					if (oriDestId.equals(quota.getDestinationKey()))
					{
						throw getDestinationInUseException(oriDestName, "User Settings > Shared Quota", policyName);
					}
				}
			}

		}

		// check all update destinations can be correctly create
		if (Util.getBeanArray(this.getJsonParamCopyWithOnlyNewDest(objInputParam, colOriginal), null, "Destinations") == null)
		{
			// Only the new entries are parsed: getJsonParamCopyWithOnlyNewDest strips entries
			// whose DestId matches a stored destination, so renames never need to form full beans.
			// A null result from Util.getBeanArray is reported as a format error.
			throw new JSONException("Invalid JSON format in 'Destinations'.");
		}
	}

	/**
	 * Builds but does not throw the rejection; checkDestination throws it, which ends the whole
	 * scan at the first reference found.
	 */
	private static JSONException getDestinationInUseException(String destinationName, String inUseAt, String policyName)
	{
		return new JSONException("Unable to delete '" + destinationName + "' which is used by '" + inUseAt + "' of Policy '" + policyName + "'");
	}

	/**
	 * Path for read-only and user-only roles: only "SysUsers" is applied, through
	 * updateAdminAccount, and the config is then written. When the input has an "advanced" key,
	 * nothing is applied or written.
	 */
	private void updatePhoneConfig(JSONApiCommon.CommonParams cmnParams, Admin admin) throws Throwable
	{
		JSONObject objInputParam = cmnParams.getParamJSONObject();
		EditConfigBean configBeanCopy = CbsConfig.getConfigBean();
		Util.setDefaultJSONParam(objInputParam, EditConfigBean.class, configBeanCopy);
		if (!objInputParam.has("advanced"))
		{
			updateAdminAccount(cmnParams, admin);
			CbsConfig.writeConfig();
		}
	}

	/**
	 * Reseller path: e-mail servers, destinations and admin contacts are merged so that entries
	 * for which AccountManager.isAdminRestricted is true stay, then accounts are updated and the
	 * config is written. Destinations are updated before accounts here, whereas the admin path
	 * updates accounts first.
	 */
	private void updateResellerConfig(JSONApiCommon.CommonParams cmnParams, Admin admin) throws Throwable
	{
		JSONObject objInputParam = cmnParams.getParamJSONObject();
		EditConfigBean configBeanCopy = CbsConfig.getConfigBean();
		Util.setDefaultJSONParam(objInputParam, EditConfigBean.class, configBeanCopy);
		if (!objInputParam.has("advanced"))
		{
			updateEmailSystemSettings(objInputParam, admin);
			updateDestinations(cmnParams, admin);
			updateAdminContacts(objInputParam, admin);
			updateAdminAccount(cmnParams, admin);
			CbsConfig.writeConfig();
		}
	}

	/**
	 * Admin path. Keys read with strict getters, such as Xmx, Xms, Xss, Xrs, the alert and
	 * announcement markers, proxy, SNMP, event log, recovery and software keys, throw
	 * JSONException when absent. Steps guarded by "advanced" are skipped for requests that carry
	 * that key. Follow-up work that depends on the saved config, namely the replication restart,
	 * relocation of log databases, change logging and the trial-user step, runs only after
	 * CbsConfig.writeConfig().
	 */
	private void updateAdminConfig(JSONApiCommon.CommonParams cmnParams, Admin admin) throws Throwable
	{
		JSONObject objInputParam = cmnParams.getParamJSONObject();
		EditConfigBean configBeanCopy = CbsConfig.getConfigBean();

		// The debug trace lists only the input's key names, never their values.
		if (DebugFlags.updateConfigDebug)
		{
			String objLogMsg = "[Debug:UpdateConfig] [UpdateConfig.updateAdminConfig]" + " Admin is null = " + (admin == null)
					+ ", configParam is null = " + (configBeanCopy == null) + ", jParam = "
					+ (objInputParam == null ? "null" : objInputParam.keySet().toString());
			logInfo(objLogMsg);
		}

		// Util.copy is called before setDefaultJSONParam and before any setter, so oldCfg holds
		// the config as it was when the request arrived; logChanges compares it with the result.
		EditConfigBean oldCfg = (EditConfigBean) Util.copy(CbsConfig.getConfigBean());
		Util.setDefaultJSONParam(objInputParam, EditConfigBean.class, configBeanCopy);

		// Runs before the other update steps; the returned flag triggers the replication restart
		// after saving.
		boolean cbsHomeChanged = updatedSystemHome(cmnParams);
		String xmx;
		String xms;
		String xss;
		// The heap and stack sizes must be JSON numbers or numeric strings that JSONObject.getLong
		// accepts, and they are stored back as decimal strings, so "2048" and 2048 both become
		// "2048". Any failure, including a missing key, is rethrown with the reason appended.
		try
		{
			long lMx = objInputParam.getLong("Xmx");
			long lMs = objInputParam.getLong("Xms");
			long lSs = objInputParam.getLong("Xss");
			xmx = Long.toString(lMx);
			xms = Long.toString(lMs);
			xss = Long.toString(lSs);

		}
		catch (Exception e)
		{
			throw new Exception("Invalid Xmx/Xms/Xss parameter in UpdateConfig. Reason=" + e.getMessage());
		}

		boolean xrs = objInputParam.getBoolean("Xrs");
		boolean updatedCbssvc = false;

		// Compared with the stored values before they are overwritten; a change in any of the
		// four, for example stored Xmx "2048" and input 4096, sets updatedCbssvc, which rewrites
		// the cbssvc ini file after all other steps.
		if (!configBeanCopy.getXmx().equals(xmx) || !configBeanCopy.getXms().equals(xms) || !configBeanCopy.getXss().equals(xss)
				|| configBeanCopy.isXrs() != xrs)
		{
			updatedCbssvc = true;
		}

		configBeanCopy.setXmx(xmx);
		configBeanCopy.setXms(xms);
		configBeanCopy.setXss(xss);
		configBeanCopy.setXrs(xrs);

		// Alert and announcement markers are copied as received; a missing key throws.
		long lastAlert = objInputParam.getLong("LastAlert");
		configBeanCopy.setLastAlert(lastAlert);
		long lastAnnouncement = objInputParam.getLong("LastAnnouncement");
		configBeanCopy.setLastAnnouncement(lastAnnouncement);
		long lastAnnouncementPubDate = objInputParam.getLong("LastAnnouncementPubDate");
		configBeanCopy.setLastAnnouncementPubDate(lastAnnouncementPubDate);
		long lastAnnounceBrandedPubDate = objInputParam.getLong("LastAnnounceBrandedPubDate");
		configBeanCopy.setLastAnnounceBrandedPubDate(lastAnnounceBrandedPubDate);

		// Skipped whenever the input has an "advanced" key, whatever its value, because only
		// presence is tested.
		if (!objInputParam.has("advanced"))
		{
			updateEmailSystemSettings(objInputParam, admin);
			updateWebServerSettings(cmnParams);
			updateAdminContacts(objInputParam, admin);
			updateLanguages(objInputParam);
			updateReportSettings(objInputParam, admin, cmnParams.getRequest());
			updatePasswordSettings(objInputParam, cmnParams);
		}
		// These five steps run for both kinds of request; the last three change a setting only
		// when its key is present.
		updateUseProxy(objInputParam);
		updateProxyExcludeHosts(objInputParam);
		updatePreventSessionHijacking(objInputParam);
		updatePreventDDOSEnabled(objInputParam);
		updateCheckHostName(objInputParam);

		if (!objInputParam.has("advanced"))
		{
			// Must be set before updateAdminAccount, because removeAMBaaSAdminList reads it while
			// deleting accounts and updateDestinations reads it afterwards.
			confirmDelete = objInputParam.optBoolean("ConfirmDelete", false);
			updateAdminAccount(cmnParams, admin);
		}
		// SNMP, event log, recovery, software, debug and allowed-IP settings apply to both kinds
		// of request.
		updateSnmpSettings(objInputParam);
		updateWinEventLog(objInputParam);
		updateConfigurationRecovery(objInputParam);
		updateSoftware(objInputParam);

		updateDebugOptions(objInputParam);
		updateAllowedIPOnServerOptions(objInputParam);

		boolean systemLogFileChanged = false;
		// Captured before updatedSystemLogSettings replaces the directory, so relocateDbFiles
		// below receives both the old and the new path.
		String oldSystemLogDir = CbsConfig.getConfigBean().getSystemLogDir();

		if (!objInputParam.has("advanced"))
		{
			updateHostname(objInputParam);
			updatePort(objInputParam);
			updateProtocol(objInputParam);

			updateGdpr(objInputParam);

			// Runs after updateAdminAccount, so the destinations prepared for a newly created
			// top-level reseller, and those released by deleted resellers, are already known when
			// the list is rebuilt.
			updateDestinations(cmnParams, admin);
			// A missing "SslCertificates" array yields null, which leaves the stored certificates
			// as they are.
			List<EditConfigBean.SslCertificate> sslCertificates = getSslCertificates(objInputParam);
			updateSslCertificate(sslCertificates);

			updateSecuritySettings(cmnParams.getRequest(), objInputParam);
			systemLogFileChanged = updatedSystemLogSettings(cmnParams);
		}
		// The ini is written before the main config; writeCbssvcIni only logs an error when the
		// ini file is absent.
		if (updatedCbssvc)
		{
			writeCbssvcIni();
		}

		// save the updated configuration
		CbsConfig.writeConfig();

		// Replication is stopped, synchronized and started again only after the new system home
		// has been saved.
		if (cbsHomeChanged)
		{
			ServerConfig.stopReplication(true, true);
			ServerConfig.syncRpsBackupSets();
			ServerConfig.startReplication();
		}

		if (systemLogFileChanged)
		{
			ServerConfig
					.relocateDbFiles(oldSystemLogDir, CbsConfig.getConfigBean().getSystemLogDir());
		}

		// Compares the snapshot taken at the start with the saved config and logs any differences
		// under the caller's name.
		logChanges(cmnParams.getSysUser().getName(), oldCfg, CbsConfig.getConfigBean());

		// ixdariaDriveDestination is non-null only when this call created a new top-level reseller
		// on an Azure cloud under the same updateInvalidBackupSetValues condition, and subAdmin
		// then holds that reseller. The default time zone passed here is the same one used to pick
		// the destination's region.
		if (ServerConfig.updateInvalidBackupSetValues() && ixdariaDriveDestination != null)
		{
			OnIxdariaService.createPolicyGroupNTrialUserForSubadmin(subAdmin, ixdariaDriveDestination, TimeZone.getDefault());
		}
	}

	/**
	 * Nothing changes unless "Mfa" converts to an EditConfigBean.MFA. When it does, the MFA bean
	 * is stored on the config even if the mobile-authentication steps below do nothing.
	 */
	@lombok.SneakyThrows // Util.getBean declares Exception (a bean that cannot be read from the JSON), the caller handles Exception
	private void updateSecuritySettings(HttpServletRequest request, JSONObject jParam) throws IOException
	{
		if (jParam == null)
		{
			return;
		}

		Object mfaObj = Util.getBean(jParam, EditConfigBean.MFA.class, "Mfa");

		if (mfaObj instanceof EditConfigBean.MFA)
		{
			EditConfigBean.MFA mfaBean = (EditConfigBean.MFA) mfaObj;
			EditConfigBean$MFA$MobileAuthentication pnsBean = mfaBean.getMobileAuthentication();

			// Only an enabled mobile authentication whose type AuthenticatorType.isIxdariaMobile
			// accepts rewrites pnsJsonFile; other cases go straight to the logon rule below.
			if (pnsBean.isEnable() && AuthenticatorType.isIxdariaMobile(pnsBean.getAuthenticatorType()))
			{
				MFAUtils.isMobileAuthAvailable(request, mfaBean);

				JSONObject jPnsParam = new JSONObject();
				String hostname = pnsBean.getHostname();

				int idx = hostname.indexOf("://");
				jPnsParam.put("protocol", idx < 0 ? "https" : hostname.substring(0, idx));
				jPnsParam.put("host", idx < 0 ? hostname : hostname.substring(idx + "://".length()));

				// The connector is "address:port" or a bare port: text after the first ":" becomes
				// the port, and a value with no colon, or whose colon is its first character, is
				// used whole. Example: "x:8443" gives "8443", and "8443" stays "8443".
				String connector = pnsBean.getConnector();
				int sep = connector.indexOf(":");
				jPnsParam.put("port", sep > 0 ? connector.substring(sep + ":".length()) : connector);
				jPnsParam.put("context", "/pns");

				// A failed write is only printed, so the MFA settings below are still stored.
				try
				{
					CbsWebUtil.writeJson(jPnsParam, com.ixdaria.obs.core.InitFile2.pnsJsonFile);
				}
				catch (Exception e) // writeJson declares no IOException (widened)
				{
					e.printStackTrace();
				}
			}

			// Requiring mobile authentication for system-user logon switches it on through the
			// settings object of every account that is not an API admin.
			if (pnsBean.isEnable() && pnsBean.isRequiredForSystemUserLogon())
			{
				for (Admin admin : AccountManager.getAdmins())
				{
					if (!admin.isApiAdmin())
					{
						MobileAuthenticationSettings mobileAuthSettings = admin.getMobileAuthenticationSettings();
						mobileAuthSettings.setEnable(true);
					}
				}
			}

			CbsConfig.getConfigBean().setMfa(mfaBean);
		}
	}

	/**
	 * Applies the optional "PasswordBean" object to a value copy of the stored password policy.
	 * The stored bean is handed to cloneValuesOnly only in the last statement, and any exception
	 * above leaves before that call. blnUseDefaultValue is true for requests not from the servlet,
	 * not isFromObc and not from the OBS API; it is passed to the inherited getters together with
	 * the stored value, and it also forces every sub-block to run whatever the Enable and Include
	 * flags say.
	 */
	@SuppressWarnings("deprecation")
	private void updatePasswordSettings(JSONObject objInputParam, JSONApiCommon.CommonParams objParams) throws Throwable
	{
		if (objInputParam == null)
		{
			return;
		}

		JSONObject objPswdSettings = objInputParam.optJSONObject("PasswordBean");
		if (objPswdSettings == null)
		{
			return;
		}

		boolean blnUseDefaultValue = !objParams.isFromServlet() && !objParams.isFromObc()
				&& !objParams.isFromOBSApi();

		EditUserSettingsBean$PasswordBean objOldPswdSettings = CbsConfig.getConfigBean()
				.getPasswordBean();
		EditUserSettingsBean$PasswordBean objPswdSettingsCopy = objOldPswdSettings.cloneValuesOnly();

		boolean blnEnable = this.getBoolean(objPswdSettings, "Enable", blnUseDefaultValue,
				objOldPswdSettings.isEnable());
		objPswdSettingsCopy.setEnable(blnEnable);
		// Age, history, type and rule fields are read only when the policy is enabled or defaults
		// apply; the lockout setting below is read in every case.
		if (blnEnable || blnUseDefaultValue)
		{
			String strAgeOption = this.getString(objPswdSettings, "AgeOption", blnUseDefaultValue,
					objOldPswdSettings.getAgeOption(), "DAYS", "NEVER_EXPIRE");
			objPswdSettingsCopy.setAgeOption(strAgeOption);
			// Age is read when expiry is counted in days, or when defaults apply and the key is
			// present.
			if ("DAYS".equals(strAgeOption) || (blnUseDefaultValue && objPswdSettings.has("Age")))
			{
				int iAge;
				try
				{
					iAge = this.getPositiveInteger(objPswdSettings, "Age", blnUseDefaultValue,
							objOldPswdSettings.getAge());
				}
				catch (JSONException jsone)
				{
					// A non-integer age becomes a MessageDbsException listing the allowed values.
					throw new MessageDbsException(
							"Invalid data type." + "'Age' must be an integer number from " + "7-30,45,60,75,90,120,150,180,365.");
				}

				// Allowed ages are any value from 7 to 30, multiples of 15 from 45 to 90,
				// multiples of 30 from 120 to 180, or 365. Examples: 20 and 75 pass; 40 fails
				// because it is not a multiple of 15; 100 fails because it is not a multiple of
				// 30; 200 fails.
				boolean blnValid = iAge >= 7 && iAge <= 30;
				blnValid |= iAge > 30 && iAge <= 90 && iAge % 15 == 0;
				blnValid |= iAge > 90 && iAge <= 180 && iAge % 30 == 0;
				blnValid |= iAge == 365;
				if (!blnValid)
				{
					throw new DbsException("Invalid age. 'Age' must be " + "an integer number from 7-30,45,60,75,90,120,150,180,365.");
				}

				objPswdSettingsCopy.setAge(iAge);
			}
			boolean blnHistory = this.getBoolean(objPswdSettings, "History", blnUseDefaultValue,
					objOldPswdSettings.isHistory());
			objPswdSettingsCopy.setHistory(blnHistory);

			// Starts from the stored type; the input may change it only when defaults are off or
			// when "Type" is present.
			String strType = objOldPswdSettings.getType();
			if (!blnUseDefaultValue || objPswdSettings.has("Type"))
			{
				String strTmpType = this.getString(objPswdSettings, "Type", blnUseDefaultValue, strType);
				// Matching ignores case and stores the enum name, so "custom" becomes "CUSTOM";
				// any other text is rejected with a message naming both values.
				if (PasswordSettings.Type.DEFAULT.name()
						.equalsIgnoreCase(strTmpType))
				{
					strType = PasswordSettings.Type.DEFAULT.name();
				}
				else if (PasswordSettings.Type.CUSTOM.name()
						.equalsIgnoreCase(strTmpType))
				{
					strType = PasswordSettings.Type.CUSTOM.name();
				}
				else
				{
					throw new DbsException(this.getInvalidStringValueMessage("Type",
							PasswordSettings.Type.DEFAULT.name(),
							PasswordSettings.Type.CUSTOM.name()));
				}

				objPswdSettingsCopy.setType(strType);
			}

			// Character-class rules belong to the DEFAULT type and the regex to the CUSTOM type;
			// when defaults apply, both blocks run.
			if (PasswordSettings.Type.DEFAULT.name().equals(strType)
					|| blnUseDefaultValue)
			{
				boolean blnIncludeNumbers = this.getBoolean(objPswdSettings, "IncludeNumbers", blnUseDefaultValue,
						objOldPswdSettings.isIncludeNumbers());
				objPswdSettingsCopy.setIncludeNumbers(blnIncludeNumbers);

				boolean blnIncludeUpper = this.getBoolean(objPswdSettings, "IncludeUppercase", blnUseDefaultValue,
						objOldPswdSettings.isIncludeUppercase());
				objPswdSettingsCopy.setIncludeUppercase(blnIncludeUpper);

				boolean blnIncludeLower = this.getBoolean(objPswdSettings, "IncludeLowercase", blnUseDefaultValue,
						objOldPswdSettings.isIncludeLowercase());
				objPswdSettingsCopy.setIncludeLowercase(blnIncludeLower);

				boolean blnIncludeMin = this.getBoolean(objPswdSettings, "IncludeMinLength", blnUseDefaultValue,
						objOldPswdSettings.isIncludeMinLength());
				objPswdSettingsCopy.setIncludeMinLength(blnIncludeMin);
				// MinLength is read only when the minimum-length rule is on or defaults apply.
				if (blnIncludeMin || blnUseDefaultValue)
				{
					int iMinLength = this.getPositiveInteger(objPswdSettings, "MinLength", blnUseDefaultValue,
							objOldPswdSettings.getMinLength());
					objPswdSettingsCopy.setMinLength(iMinLength);
				}

				boolean blnIncludeSpecChars = this.getBoolean(objPswdSettings, "IncludeSpecChars",
						blnUseDefaultValue, objOldPswdSettings.isIncludeSpecChars());
				objPswdSettingsCopy.setIncludeSpecChars(blnIncludeSpecChars);
			}

			if (PasswordSettings.Type.CUSTOM.name().equals(strType)
					|| blnUseDefaultValue)
			{
				// A regex that CbsWebUtil.isEmpty reports as empty is refused with a localized
				// "value cannot be empty" message naming the regex field.
				if (!blnUseDefaultValue || objPswdSettings.has("Regex"))
				{
					String strRegex = this.getString(objPswdSettings, "Regex", blnUseDefaultValue,
							objOldPswdSettings.getRegex());
					if (CbsWebUtil.isEmpty(strRegex))
					{
						throw new DbsException(WebResources.getRequestMessage(objParams.getRequest(),
								"jsp.js_variable.BackupSet.ValCannotBeEmpty",
								WebResources.getRequestMessage(objParams.getRequest(),
										"jsp.system.manageGroupPolicy.policyGroup.jsp.PasswordSetting.Regex")));
					}

					objPswdSettingsCopy.setRegex(strRegex);
				}

				String strRegexDesc = this.getString(objPswdSettings, "RegexDescription", blnUseDefaultValue,
						objOldPswdSettings.getRegexDescription());
				objPswdSettingsCopy.setRegexDescription(strRegexDesc);
			}
		}

		// The lockout settings sit outside the Enable check, so they apply even when the password
		// rules are disabled.
		boolean blnAllowedMaxNumAttempt = this.getBoolean(objPswdSettings, "AllowedMaxNumAttempt", blnUseDefaultValue,
				objOldPswdSettings.isAllowedMaxNumAttempt());
		objPswdSettingsCopy.setAllowedMaxNumAttempt(blnAllowedMaxNumAttempt);
		if (blnAllowedMaxNumAttempt || blnUseDefaultValue)
		{
			int iMaxNumAttempt = this.getPositiveInteger(objPswdSettings, "TotalInvalidAttempts",
					blnUseDefaultValue, objOldPswdSettings.getTotalInvalidAttempts());
			objPswdSettingsCopy.setTotalInvalidAttempts(iMaxNumAttempt);
		}

		// The only statement that touches the stored password bean, reached only after every value
		// above has passed its checks.
		objPswdSettingsCopy.cloneValuesOnly(objOldPswdSettings);
	}

	/**
	 * Reports whether the account's branding BuildOptions say isQnap and isQnapOnline, but only
	 * when the account's hostname or port changes in this request. For the main ADMIN the change
	 * test is isHostnameUpdated. For a top-level reseller, the stored host and port, taken from
	 * adminConnectorMap when it holds the id, are compared case-insensitively with the edited
	 * account's values. A null or unknown account, or any other account type, gives false; missing
	 * branding falls back to a new BuildOptions.
	 */
	private boolean isRebuildQnap(JSONApiCommon.CommonParams cmnParams, Admin sysUser, Map<String, String> adminConnectorMap)
	{

		if (sysUser == null)
		{
			return false;
		}

		Admin oriSysUser = AccountManager.getAdminByID(sysUser.getID());
		if (oriSysUser == null)
		{
			return false;
		}

		boolean isChanged = false;

		// check if hostname is changed
		if (oriSysUser.getType() == Admin$Type.ADMIN)
		{
			isChanged = isHostnameUpdated(cmnParams);
		}
		else if (oriSysUser.isTopLevelResellerSysUser())
		{
			String oriHostname = oriSysUser.getHostname();
			String oriHostnamePort = oriSysUser.getConnectorPort();
			if (adminConnectorMap != null && adminConnectorMap.containsKey(oriSysUser.getID()))
			{
				// Map values have the form "host:port", so the split gives the host at index 0 and
				// the port at index 1; for example "h:8080" gives "h" and "8080".
				String[] sa = adminConnectorMap.get(oriSysUser.getID()).split(":");
				oriHostname = sa[0];
				oriHostnamePort = sa[1];
			}
			isChanged = !StringUtil.isEqualIgnoreCase(oriHostname, sysUser.getHostname())
					|| !StringUtil.isEqualIgnoreCase(oriHostnamePort, sysUser.getConnectorPort());
		}

		if (isChanged)
		{
			BrandingSettings bs = BrandingManager.getBrandingSettingsOf(sysUser, true);
			ClientSettings cs = bs != null ? bs.getClientSettings() : null;
			BuildOptions bo = cs != null ? cs.getBuildOptions() : new BuildOptions();
			if (bo == null)
			{
				bo = new BuildOptions();
			}
			return bo.isQnap() && bo.isQnapOnline();
		}

		return false;
	}

	/**
	 * A missing ini file is logged as SystemError and the edit is skipped; updateAdminConfig
	 * carries on and still saves the config.
	 */
	private void writeCbssvcIni()
	{
		if (!InitFile2.cbssvcIniFile.exists())
		{
			IOException e = new IOException("[UpdateConfig.writeCbssvcIni] File Not Found!");
			CbsConfig.getSystemLogger().logError("", e, SystemLog.Type.SystemError);
			return;
		}
		CbssvcIniEditor.updateCbssvcIni();
	}

	/**
	 * Reads the required "SystemHome", stores its canonical path once the directory passes the
	 * writability test, and reports whether the input text differs from the stored value. The
	 * comparison uses the raw input, so a differently spelled path to the same place still counts
	 * as a change and triggers the replication restart.
	 */
	private boolean updatedSystemHome(JSONApiCommon.CommonParams objParams) throws Throwable
	{
		JSONObject objInputParam = objParams.getParamJSONObject();

		if (DebugFlags.updateConfigDebug)
		{
			String objLogMsg = "[Debug:UpdateConfig] [UpdateConfig.updatedSystemHome]" + " jParam = "
					+ (objInputParam == null ? "null" : objInputParam.keySet().toString());
			logInfo(objLogMsg);
		}

		boolean hasChange = false;
		final EditConfigBean bean = CbsConfig.getConfigBean();
		final String sInputHome = objInputParam.getString("SystemHome");

		if (!sInputHome.equals(bean.getSystemHome()))
		{
			hasChange = true;
		}

		File home = new File(sInputHome);
		// The canonical form is both tested and stored; the localized label names the field in any
		// error raised by the writability test.
		String newHome = ServerConfig.getCanonicalPathSafe(home);

		// make sure new System Home is writable
		CbsWebUtil.testDirectoryWritable(newHome, objParams.getRequest().getLocale(),
				"jsp.system.config.systemDiagnosis.jsp.SystemFiles.SystemHome");

		bean.setSystemHome(newHome);

		return hasChange;
	}

	/**
	 * Moves the system log directory only when the input differs from the stored path, then always
	 * overwrites the five retention settings. Those are read with optInt and optBoolean, so a
	 * missing key stores 0 or false rather than keeping the old value. The return value tells
	 * updateAdminConfig to relocate the log databases after saving.
	 */
	private boolean updatedSystemLogSettings(JSONApiCommon.CommonParams objParams) throws Throwable
	{
		JSONObject objInputParam = objParams.getParamJSONObject();

		if (DebugFlags.updateConfigDebug)
		{
			String objLogMsg = "[Debug:UpdateConfig] [UpdateConfig.updatedSystemLogSettings]" + " jParam = "
					+ (objInputParam == null ? "null" : objInputParam.keySet().toString());
			logInfo(objLogMsg);
		}

		boolean hasChange = false;
		final EditConfigBean bean = CbsConfig.getConfigBean();

		final String sInputLogDir = objInputParam.getString(UpdateConfig$InputKey.SYSTEM_LOG_DIR.getName());
		if (!sInputLogDir.equals(bean.getSystemLogDir()))
		{
			hasChange = true;
			File logDir = new File(sInputLogDir);

			// A missing directory is created first; the network-path check runs only after that.
			if (!FileUtil.exists(logDir))
			{
				FileUtil.mkdirs(logDir);
			}

			if (FileUtil.isNetworkPath(sInputLogDir))
			{
				throw new Exception("Network path is not supported.");
			}

			// The canonical path is stored only after the writability check passes.
			String newLogDir = ServerConfig.getCanonicalPathSafe(logDir);
			CbsWebUtil.testDirectoryWritable(newLogDir, objParams.getRequest().getLocale(),
					"jsp.system.config.general.SystemLogDB");

			bean.setSystemLogDir(newLogDir);
		}

		bean.setSystemLogCompressDate(objInputParam.optInt(UpdateConfig$InputKey.SYSTEM_LOG_COMPRESS_DATE.getName()));
		bean.setDeleteSystemLogs(objInputParam.optBoolean(UpdateConfig$InputKey.SYSTEM_LOG_DELETE.getName()));
		bean.setSystemLogDeleteDate(objInputParam.optInt(UpdateConfig$InputKey.SYSTEM_LOG_DELETE_DATE.getName()));
		bean.setCompressDailySysLogsOverDays(objInputParam.optInt(UpdateConfig$InputKey.DAILY_SYSTEM_LOG_COMPRESS_DAYS.getName()));
		bean.setDeleteDailySysLogsOverDays(objInputParam.optInt(UpdateConfig$InputKey.DAILY_SYSTEM_LOG_DELETE_DAYS.getName()));

		return hasChange;

	}

	/**
	 * True only when "Hostname" is present and differs from the stored hostname ignoring case; an
	 * absent key or a null input gives false. Example: stored "Host" and input "host" give false.
	 */
	private boolean isHostnameUpdated(JSONApiCommon.CommonParams cmnParams)
	{
		JSONObject objInputParam = cmnParams.getParamJSONObject();
		if (DebugFlags.updateConfigDebug)
		{
			String objLogMsg = "[Debug:UpdateConfig] [UpdateConfig.isHostnameUpdated]" + " jParam = "
					+ (objInputParam == null ? "null" : objInputParam.keySet().toString());
			logInfo(objLogMsg);
		}

		final String sNewHostname = objInputParam != null ? objInputParam.optString("Hostname", null) : null;
		if (sNewHostname == null)
		{
			return false;
		}

		return !StringUtil.isEqualIgnoreCase(sNewHostname, CbsConfig.getConfigBean().getHostname());
	}

	/**
	 * Replaces the SMTP server list from "SmtpServers"; an absent array changes nothing. A full
	 * admin's list replaces the stored one. For a reseller, stored entries for which
	 * AccountManager.isAdminRestricted(admin, owner) is false are removed and the input list is
	 * appended, while restricted entries stay; an empty input list then only removes. Other roles
	 * leave the list as it is.
	 */
	@SneakyThrows
	private void updateEmailSystemSettings(final JSONObject objInputParam, final Admin admin)
	{
		final Object[] arrNewEmailSystemSettings = Util.getBeanArray(objInputParam,
				EditConfigBean.SMTP.class, "SmtpServers");
		if (arrNewEmailSystemSettings == null)
		{
			return;
		}

		if (Admin$Type.ADMIN == admin.getType())
		{
			CbsConfig.getConfigBean()
					.setSmtpServers(this.getEmailSystemSettingList(arrNewEmailSystemSettings));
		}
		else if (Admin$Type.RESELLER == admin.getType())
		{
			List<EditConfigBean.SMTP> inputList = this.getEmailSystemSettingList(arrNewEmailSystemSettings);
			List<EditConfigBean.SMTP> origList = CbsConfig.getConfigBean().getSmtpServersCol();
			// Removal goes through the iterator of the list returned by getSmtpServersCol, and the
			// append targets that same list, with no setter call.
			Iterator<EditConfigBean.SMTP> iterator = origList.iterator();
			while (iterator.hasNext())
			{
				EditConfigBean.SMTP emailSysSetting = iterator.next();
				if (AccountManager.isAdminRestricted(admin, emailSysSetting.getOwner()))
				{
					continue;
				}

				iterator.remove();
			}

			if (inputList == null || inputList.isEmpty())
			{
				return;
			}

			origList.addAll(inputList);
		}
	}

	/**
	 * Full admins only. Each value defaults to the stored one when its key is missing, so a
	 * partial object keeps the rest. Every check runs before any setter, and each group is checked
	 * only when its send flag is on, so a disabled report may hold any values.
	 */
	private void updateReportSettings(JSONObject objInputParam, Admin admin, HttpServletRequest request)
			throws Throwable
	{
		if (objInputParam == null || admin == null)
		{
			return;
		}

		JSONObject objReportSettings = objInputParam.optJSONObject("ReportSettingsBean", null);
		if (objReportSettings == null || (Admin$Type.ADMIN != admin.getType()))
		{
			return;
		}

		EditConfigBean.ReportSettingsBean beanCopy = CbsConfig.getConfigBean()
				.getReportSettingsBean();
		boolean sendLowDiskSpaceReminderAlertReport = objReportSettings.optBoolean("SendLowDiskSpaceReminderAlertReport",
				beanCopy.isSendLowDiskSpaceReminderAlertReport());
		int lowDiskSpaceReminderThreshold = objReportSettings.optInt("LowDiskSpaceReminderThreshold",
				beanCopy.getLowDiskSpaceReminderThreshold());
		int lowDiskSpaceAlertThreshold = objReportSettings.optInt("LowDiskSpaceAlertThreshold",
				beanCopy.getLowDestinationSpaceAlertThreshold());

		// validate low disk space data
		if (sendLowDiskSpaceReminderAlertReport)
		{
			// Both thresholds must appear in Index.THRESHOLD_OPTIONS, and the alert threshold may
			// not be below the reminder threshold: a reminder of 20 with an alert of 10 is
			// refused.
			if (!isValidThreshold(lowDiskSpaceReminderThreshold))
			{
				throw new Exception("Invalid value'LowDiskSpaceReminderThreshold'. Error: "
						+ WebResources.getRequestMessage(request, "jsp.system.config.ReportSettings.ValidThreshold",
								Arrays.toString(Index.THRESHOLD_OPTIONS))
						+ ".");
			}

			if (!isValidThreshold(lowDiskSpaceAlertThreshold))
			{
				throw new Exception("Invalid value'LowDiskSpaceAlertThreshold'. Error: "
						+ WebResources.getRequestMessage(request, "jsp.system.config.ReportSettings.ValidThreshold",
								Arrays.toString(Index.THRESHOLD_OPTIONS))
						+ ".");
			}

			// check that low disk space reminder alert threshold is not more than low disk space alert
			// threshold
			if (lowDiskSpaceAlertThreshold < lowDiskSpaceReminderThreshold)
			{
				throw new Exception(WebResources.getRequestMessage(request,
						"jsp.system.config.ReportSettings.LowDestinationSpaceReminderError"));
			}
		}

		boolean sendLowDestinationSpaceReminderAlertReport = objReportSettings.optBoolean("SendLowDestinationSpaceReminderAlertReport",
				beanCopy.isSendLowDestinationSpaceReminderAlertReport());
		int lowDestinationSpaceReminderThreshold = objReportSettings.optInt("LowDestinationSpaceReminderThreshold",
				beanCopy.getLowDestinationSpaceReminderThreshold());
		int lowDestinationSpaceAlertThreshold = objReportSettings.optInt("LowDestinationSpaceAlertThreshold",
				beanCopy.getLowDestinationSpaceAlertThreshold());

		// validate low destination space data
		if (sendLowDestinationSpaceReminderAlertReport)
		{
			if (!isValidThreshold(lowDestinationSpaceReminderThreshold))
			{
				throw new Exception("Invalid value'LowDestinationSpaceReminderThreshold'. Error: "
						+ WebResources.getRequestMessage(request, "jsp.system.config.ReportSettings.ValidThreshold",
								Arrays.toString(Index.THRESHOLD_OPTIONS))
						+ ".");
			}

			if (!isValidThreshold(lowDestinationSpaceAlertThreshold))
			{
				throw new Exception("Invalid value'LowDestinationSpaceAlertThreshold'. Error: "
						+ WebResources.getRequestMessage(request, "jsp.system.config.ReportSettings.ValidThreshold",
								Arrays.toString(Index.THRESHOLD_OPTIONS))
						+ ".");
			}

			// check that low destination space reminder alert threshold is not more than low destination space
			// alert threshold
			if (lowDestinationSpaceAlertThreshold < lowDestinationSpaceReminderThreshold)
			{
				throw new Exception(WebResources.getRequestMessage(request,
						"jsp.system.config.ReportSettings.LowDiskSpaceReminderError"));
			}
		}

		boolean sendAdministratorConsolidatedReport = objReportSettings.optBoolean("SendAdministratorConsolidatedReport",
				beanCopy.isSendAdministratorConsolidatedReport());
		int hour = objReportSettings.optInt("ConsolidatedReportSendHour", beanCopy.getConsolidatedReportSendHour());
		int minute = objReportSettings.optInt("ConsolidatedReportSendMin", beanCopy.getConsolidatedReportSendMin());

		if (sendAdministratorConsolidatedReport)
		{
			// The send time must have an hour from 0 to 23 and a minute of 0, 15, 30 or 45; for
			// example 23:45 passes, while hour 24 or minute 10 fails.
			if (hour < 0 || hour > 23)
			{
				throw new DbsException("[Error] Parameter 'ConsolidatedReportSendHour' value should be an"
						+ " integer between 0 - 23!");
			}
			if (minute != 0 && minute != 15 && minute != 30 && minute != 45)
			{
				throw new DbsException("[Error] Parameter 'ConsolidatedReportSendMin' value should be"
						+ " either 0, 15, 30, or 45!");
			}
		}

		// Reached only after all checks, so a failing request leaves the stored report settings
		// unchanged.
		beanCopy.setSendLowDiskSpaceReminderAlertReport(sendLowDiskSpaceReminderAlertReport);
		beanCopy.setLowDiskSpaceReminderThreshold(lowDiskSpaceReminderThreshold);
		beanCopy.setLowDiskSpaceAlertThreshold(lowDiskSpaceAlertThreshold);
		beanCopy.setSendLowDestinationSpaceReminderAlertReport(sendLowDestinationSpaceReminderAlertReport);
		beanCopy.setLowDestinationSpaceReminderThreshold(lowDestinationSpaceReminderThreshold);
		beanCopy.setLowDestinationSpaceAlertThreshold(lowDestinationSpaceAlertThreshold);
		beanCopy.setSendAdministratorConsolidatedReport(sendAdministratorConsolidatedReport);
		beanCopy.setConsolidatedReportSendHour(hour);
		beanCopy.setConsolidatedReportSendMin(minute);
	}

	/**
	 * Linear membership test against Index.THRESHOLD_OPTIONS; any value not listed there is
	 * invalid.
	 */
	private boolean isValidThreshold(int value)
	{
		for (int option : Index.THRESHOLD_OPTIONS)
		{
			if (option == value)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Turns the parsed SMTP beans into new EditConfigBean.SMTP objects, clearing fields whose
	 * switch is off and carrying over the last connection-test result. Each sender e-mail is
	 * validated first, even for entries that are later dropped for having no host.
	 */
	private List<EditConfigBean.SMTP> getEmailSystemSettingList(
			final Object[] arrNewEmailSystemSettings)
	{
		ArrayList<EditConfigBean.SMTP> list = new ArrayList<EditConfigBean.SMTP>();
		for (int i = 0; i < arrNewEmailSystemSettings.length; i++)
		{
			EditConfigBean.SMTP bean = (EditConfigBean.SMTP) arrNewEmailSystemSettings[i];
			String smtpHost = bean.getHostName();
			String authUser = bean.getAuthUser();
			String authPass = bean.getAuthPwd();
			int smtpPort = bean.getPort(); // EditConfigBean.SMTP keeps an int port
			String authProto = bean.getProtocol();
			boolean enableSecureProtocol = bean.isSecureProtocol();
			String useTLS = bean.getTls();
			boolean enableAuth = bean.isAuth();
			EditConfigBean$EmailBean email = bean.getReportSender();
			UpdateUserProfile.validateEmail(email.getEmail());

			// With authentication off, user and password become empty; with the secure protocol
			// off, the protocol becomes empty; with encryption off, the key store and certificate
			// are cleared on the same EmailBean that goes into the new entry.
			if (!enableAuth)
			{
				authUser = "";
				authPass = "";
			}

			if (!enableSecureProtocol)
			{
				authProto = "";
			}

			if (!email.isEnableEncryption())
			{
				email.setKeyStore("");
				email.setCertificate("");
			}

			// Entries with a null or empty host are dropped.
			if (smtpHost != null && !"".equals(smtpHost))
			{
				long smtpTestConnTime = -1;
				String smtpTestConnResult = "";
				List<EditConfigBean.SMTP> listAdminSMTP = CbsConfig.getConfigBean()
						.getSmtpServersCol();
				// Test time and result come from a stored server with the same host, user and
				// password; when several match, the last one wins, and with no match they stay -1
				// and empty.
				for (EditConfigBean.SMTP adminSMTP : listAdminSMTP)
				{
					if (smtpHost.equals(adminSMTP.getHostName()) && authUser.equals(adminSMTP.getAuthUser())
							&& authPass.equals(adminSMTP.getAuthPwd()))
					{
						smtpTestConnTime = adminSMTP.getSmtpTestConnTime();
						smtpTestConnResult = adminSMTP.getSmtpTestConnResult();
					}
				}

				// Owner, mail server type, region and refresh token are passed through unchanged.
				list.add(new EditConfigBean.SMTP(bean.getMailServerType(), bean.getRegion(), bean.getRefreshToken(), smtpHost, authUser,
						authPass, smtpPort, authProto, useTLS, smtpTestConnTime, smtpTestConnResult,
						enableSecureProtocol, enableAuth, email, bean.getOwner()));
			}
		}

		return list;
	}

	/**
	 * Finds the stored web server whose port string equals the given one; the first match wins and
	 * the IP is not compared. A null or empty array, or a null port, gives null.
	 */
	private static EditConfigBean.WebServerBean findConnector(EditConfigBean.WebServerBean[] arrWebServers, String port)
	{
		if (arrWebServers == null || arrWebServers.length <= 0 || port == null)
		{
			return null;
		}

		for (EditConfigBean.WebServerBean webServer : arrWebServers)
		{
			if (webServer != null && StringUtil.isEqual(port, webServer.getPort()))
			{
				return webServer;
			}
		}

		return null;
	}

	/**
	 * First pass: each "WebServers" entry must have a port from 1 to 65535, and entries whose port
	 * matches a stored connector get their missing keys filled from it by
	 * Util.setDefaultJSONParam. The array is then parsed into beans, copies of which replace the
	 * stored list. Finally server.xml is loaded, edited by isUpdateServerXml, and saved only when
	 * that reports a change.
	 */
	private void updateWebServerSettings(JSONApiCommon.CommonParams cmnParams) throws Throwable
	{
		EditConfigBean configBeanCopy = CbsConfig.getConfigBean();
		JSONArray arrWebServer = cmnParams.getParamJSONObject().optJSONArray("WebServers");
		if (arrWebServer == null)
		{
			return;
		}

		for (Object objectWebServer : arrWebServer)
		{
			if (!(objectWebServer instanceof JSONObject))
			{
				continue;
			}

			JSONObject jWebServer = (JSONObject) objectWebServer;
			String sPort = jWebServer.optString("Port", null);
			int iPort = -1;
			// An absent or non-numeric port leaves -1, which fails the range test below; "80a" is
			// rejected in the same way as "0" or "70000".
			try
			{
				iPort = Integer.parseInt(sPort);
			}
			catch (Exception e)
			{
			}

			if (iPort < 1 || iPort > 65535)
			{
				throw new Exception("Invalid 'Port'.");
			}

			EditConfigBean.WebServerBean old = findConnector(configBeanCopy.getWebServers(), sPort);

			// skip deleted one
			if (old == null)
			{
				// A port not among the stored connectors gets no defaults; the entry is still
				// parsed and kept below.
				continue;
			}

			Util.setDefaultJSONParam(jWebServer, EditConfigBean.WebServerBean.class, old);
		}

		Object[] arrWs = Util.getBeanArray(cmnParams.getParamJSONObject(), EditConfigBean.WebServerBean.class,
				"WebServers");
		if (arrWs == null)
		{
			return;
		}

		// Only WebServerBean instances are kept, and each is copied before being stored.
		List<EditConfigBean.WebServerBean> newWs = new ArrayList<EditConfigBean.WebServerBean>(arrWs.length);
		for (Object webServer : arrWs)
		{
			if (webServer instanceof EditConfigBean.WebServerBean)
			{
				newWs.add(((EditConfigBean.WebServerBean) webServer).copy());
			}
		}
		configBeanCopy.setWebServers(newWs);

		ServerXmlConfig newConfig = new ServerXmlConfig();
		newConfig.loadFile(ServerConfig.serverXmlFile);
		// isUpdateServerXml edits the loaded connector list in place; it receives a shallow clone
		// of the bean array.
		if (isUpdateServerXml(arrWs.clone(), newConfig))
		{
			newConfig.saveFile(ServerConfig.serverXmlFile);
		}
	}

	/**
	 * Appends one change to a log buffer: new connectors show the bean, removed ones the
	 * connector, and modified ones "old => new". Only the first entry in a buffer gets a tag, so
	 * two additions read "[NewConnectorList] A; B; ". Nothing is appended when the buffer is null
	 * or both sides are null.
	 */
	private void appendChangedConnector(StringBuilder logMsg, Connector currentConnector, EditConfigBean.WebServerBean newWebServer)
	{
		if (logMsg == null || (currentConnector == null && newWebServer == null))
		{
			return;
		}

		if (currentConnector == null)
		{
			logMsg.append(logMsg.length() == 0
					? "[NewConnectorList] " + newWebServer.toString() + "; "
					: newWebServer.toString() + "; ");
		}
		else if (newWebServer == null)
		{
			logMsg.append(logMsg.length() == 0
					? "[RemovedConnectorList] " + currentConnector.toString() + "; "
					: currentConnector.toString() + "; ");
		}
		else
		{
			logMsg.append(logMsg.length() == 0
					? "[ModifiedConnectorList] " + currentConnector.toString() + " => "
							+ newWebServer.toString() + "; "
					: currentConnector.toString() + " => " + newWebServer.toString() + "; ");
		}
	}

	/* Scenarios to update server.xml
	 * 1. Modify <connector address> / <port> / <connector type>
	 * 2. Add <connector>
	 * 3. Remove <connector>
	 */
	private boolean isUpdateServerXml(final Object[] arrObj, final ServerXmlConfig oldXml)
	{
		// Each bean's getId() is treated as its index in the loaded connector list. An id below
		// the list size is compared with that connector: the same class with isChanged true
		// reloads the connector from the bean, and a different class replaces it with one of the
		// bean's protocol. A larger id appends a new connector. The method returns true when any
		// edit was made and logs one info line listing deleted, added and modified connectors, in
		// that order.
		boolean hasChanged = false;
		StringBuilder loggingDeletedMsg = new StringBuilder();
		StringBuilder loggingModifiedMsg = new StringBuilder();
		StringBuilder loggingAddedMsg = new StringBuilder();
		for (int i = 0; i < arrObj.length; i++)
		{
			EditConfigBean.WebServerBean webServer = (EditConfigBean.WebServerBean) arrObj[i];

			// Compare with the old xml, to see if there is any change.
			// Or add new connector.
			if (oldXml.getConnectors().size() > webServer.getId())
			{
				Connector origConnector = oldXml.getConnectors().get(webServer.getId());
				Class<?> origClass = origConnector.getClass();

				// http protocol
				if ("http".equalsIgnoreCase(webServer.getProtocol()))
				{
					// Protocol names are matched ignoring case: "http", "https", "http-nio2",
					// "https-nio2" and "ajp" map to the five connector classes, and any other
					// protocol leaves an existing connector untouched.
					if (HttpNioConnector.class == origClass)
					{
						if (origConnector.isChanged(webServer))
						{
							hasChanged = true;
							appendChangedConnector(loggingModifiedMsg, origConnector, webServer);
							origConnector.loadFromBean(webServer);
						}
					}
					else
					{
						hasChanged = true;
						oldXml.getConnectors().set(i, new HttpNioConnector(webServer));
						appendChangedConnector(loggingModifiedMsg, origConnector, webServer);
					}
				}
				// https protocol
				else if ("https".equalsIgnoreCase(webServer.getProtocol()))
				{
					if (HttpsNioConnector.class == origClass)
					{
						if (origConnector.isChanged(webServer))
						{
							hasChanged = true;
							appendChangedConnector(loggingModifiedMsg, origConnector, webServer);
							origConnector.loadFromBean(webServer);
						}
					}
					else
					{
						hasChanged = true;
						oldXml.getConnectors().set(i, new HttpsNioConnector(webServer));
						appendChangedConnector(loggingModifiedMsg, origConnector, webServer);
					}
				}
				// http-nio2 protocol, non-blocking http connector
				else if ("http-nio2".equalsIgnoreCase(webServer.getProtocol()))
				{
					if (HttpNio2Connector.class == origClass)
					{
						if (origConnector.isChanged(webServer))
						{
							hasChanged = true;
							appendChangedConnector(loggingModifiedMsg, origConnector, webServer);
							origConnector.loadFromBean(webServer);
						}
					}
					else
					{
						hasChanged = true;
						oldXml.getConnectors().set(i, new HttpNio2Connector(webServer));
						appendChangedConnector(loggingModifiedMsg, origConnector, webServer);
					}
				}
				// https-nio2 protocol , non-blocking https connector
				else if ("https-nio2".equalsIgnoreCase(webServer.getProtocol()))
				{
					if (HttpsNio2Connector.class == origClass)
					{
						if (origConnector.isChanged(webServer))
						{
							hasChanged = true;
							appendChangedConnector(loggingModifiedMsg, origConnector, webServer);
							origConnector.loadFromBean(webServer);
						}
					}
					else
					{
						hasChanged = true;
						oldXml.getConnectors().set(i, new HttpsNio2Connector(webServer));
						appendChangedConnector(loggingModifiedMsg, origConnector, webServer);
					}
				}
				// ajp protocol
				else if ("ajp".equalsIgnoreCase(webServer.getProtocol()))
				{
					if (AjpNioConnector.class == origClass)
					{
						if (origConnector.isChanged(webServer))
						{
							hasChanged = true;
							appendChangedConnector(loggingModifiedMsg, origConnector, webServer);
							origConnector.loadFromBean(webServer);
						}
					}
					else
					{
						hasChanged = true;
						oldXml.getConnectors().set(i, new AjpNioConnector(webServer));
						appendChangedConnector(loggingModifiedMsg, origConnector, webServer);
					}
				}
			}
			else
			{
				// This branch marks a change even when the protocol matches none of the five names
				// and nothing is added.
				hasChanged = true;
				Connector newConnector = null;
				if ("http".equalsIgnoreCase(webServer.getProtocol()))
				{
					newConnector = new HttpNioConnector(webServer);
				}
				else if ("https".equalsIgnoreCase(webServer.getProtocol()))
				{
					newConnector = new HttpsNioConnector(webServer);
				}
				else if ("http-nio2".equalsIgnoreCase(webServer.getProtocol()))
				{
					newConnector = new HttpNio2Connector(webServer);
				}
				else if ("https-nio2".equalsIgnoreCase(webServer.getProtocol()))
				{
					newConnector = new HttpsNio2Connector(webServer);
				}
				else if ("ajp".equalsIgnoreCase(webServer.getProtocol()))
				{
					newConnector = new AjpNioConnector(webServer);
				}

				if (newConnector != null)
				{
					oldXml.getConnectors().add(newConnector);
					appendChangedConnector(loggingAddedMsg, null, webServer);
				}
			}
		}

		// Check to see if old xml have more connector than input, and delete the connectors
		// that are no longer in the input.
		if (arrObj.length < oldXml.getConnectors().size()) // means need to delete some of the connectors
		{
			// When the input has fewer entries than there are connectors, each connector whose
			// index is no bean's id is removed. The walk runs from the last index down, so a
			// removal never shifts an index still to be checked. Example: connectors 0, 1 and 2
			// with beans of ids 0 and 2 remove index 1 only.
			hasChanged = true;
			for (int i = oldXml.getConnectors().size() - 1; i >= 0; i--)
			{
				boolean found = false;
				for (int c = 0; c < arrObj.length; c++)
				{
					EditConfigBean.WebServerBean webServer = (EditConfigBean.WebServerBean) arrObj[c];
					if (webServer.getId() == i)
					{
						found = true;
						break;
					}
				}

				if (!found) // remove that connector which user removed it from GUI
				{
					appendChangedConnector(loggingDeletedMsg, oldXml.getConnectors().get(i), null);
					oldXml.getConnectors().remove(i);
				}
			}
		}

		/* Log all connector change as information */
		if (loggingModifiedMsg.length() > 0 || loggingDeletedMsg.length() > 0 || loggingAddedMsg.length() > 0)
		{
			ServerConfig.getSystemLogger().logInfo(
					loggingDeletedMsg.toString() + loggingAddedMsg.toString() + loggingModifiedMsg.toString(), "", "",
					com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemInfo);
		}
		return hasChanged;
	}

	/**
	 * Same merge as updateEmailSystemSettings, applied to "AdminContacts": full admins replace the
	 * list, and any other role, not only resellers, has its unrestricted entries replaced by the
	 * input while restricted ones stay. An absent array changes nothing.
	 */
	@SneakyThrows
	private void updateAdminContacts(final JSONObject objInputParam, final Admin admin)
	{
		final Object[] arrNewAdminContacts = Util.getBeanArray(objInputParam,
				EditConfigBean$EmailBean.class, "AdminContacts");
		if (arrNewAdminContacts == null)
		{
			return;
		}

		if (Admin$Type.ADMIN == admin.getType())
		{
			CbsConfig.getConfigBean()
					.setAdminContacts(this.getAdminContactList(arrNewAdminContacts));
		}
		else
		{
			List<EditConfigBean$EmailBean> inputList = this.getAdminContactList(arrNewAdminContacts);
			List<EditConfigBean$EmailBean> origList = CbsConfig.getConfigBean().getAdminContactsCol();
			Iterator<EditConfigBean$EmailBean> iterator = origList.iterator();
			while (iterator.hasNext())
			{
				EditConfigBean$EmailBean adminContact = iterator.next();
				if (AccountManager.isAdminRestricted(admin, adminContact.getOwner()))
				{
					continue;
				}

				iterator.remove();
			}

			if (inputList == null || inputList.isEmpty())
			{
				return;
			}

			origList.addAll(inputList);
		}
	}

	/**
	 * Validates and copies contacts; entries that are not EmailBean are skipped. Name and e-mail
	 * are required, and the e-mail goes through UpdateUserProfile.validateEmail. With encryption
	 * off, certificate and key store are cleared on the input bean before it is copied.
	 */
	private List<EditConfigBean$EmailBean> getAdminContactList(final Object[] arrNewAdminContacts)
	{
		ArrayList<EditConfigBean$EmailBean> list = new ArrayList<EditConfigBean$EmailBean>(
				arrNewAdminContacts.length);
		for (Object objectAdminContact : arrNewAdminContacts)
		{
			if (objectAdminContact instanceof EditConfigBean$EmailBean)
			{
				EditConfigBean$EmailBean bean = (EditConfigBean$EmailBean) objectAdminContact;

				if (bean.getName() == null || bean.getName().length() == 0
						|| bean.getEmail() == null || bean.getEmail().length() == 0)
				{
					throw new JSONException("Name or Email of contact cannot be empty");
				}

				UpdateUserProfile.validateEmail(bean.getEmail());

				if (!bean.isEnableEncryption())
				{
					bean.setCertificate("");
					bean.setKeyStore("");
				}

				list.add(bean.copy());
			}
		}

		return list;
	}

	/**
	 * Rebuilds the shown-language list only when "ShownLanguages" is present: stored entries whose
	 * value is in EditLanguage.FIXED_LANGUAGES are kept, then input entries with getShown() true
	 * are appended. Separately, a present "LangOrderedList" replaces the order list, and its first
	 * element becomes the system report language; for example ["B", "A"] makes "B" the report
	 * language.
	 */
	@SneakyThrows
	private void updateLanguages(final JSONObject objInputParam)
	{
		final EditConfigBean bean = CbsConfig.getConfigBean();

		// Keep current shown languages that are in the fixed language list
		List<EditConfigBean.LanguageBean> shownLanguages = new ArrayList<EditConfigBean.LanguageBean>();
		final Object[] arrNewShownLanguages = Util.getBeanArray(objInputParam,
				EditConfigBean.LanguageBean.class, "ShownLanguages");
		for (EditConfigBean.LanguageBean languagebean : bean.getShownLanguagesCol())
		{
			boolean valid = false;
			for (int i = 0; i < EditLanguage.FIXED_LANGUAGES.length; i++)
			{
				if (EditLanguage.FIXED_LANGUAGES[i].equals(languagebean.getValue()))
				{
					valid = true;
					break;
				}
			}
			if (valid)
			{
				shownLanguages.add(languagebean);
			}
		}
		if (arrNewShownLanguages != null)
		{
			for (Object objLanguage : arrNewShownLanguages)
			{
				EditConfigBean.LanguageBean languagebean = (EditConfigBean.LanguageBean) objLanguage;
				if (languagebean.getShown())
				{
					shownLanguages.add(languagebean);
				}
			}
			bean.setShownLanguages(shownLanguages);
		}

		/* The first language of the ordered list becomes the system report language */
		int newSystemReportLanguageIdx = 0;

		/* Load shown languages in sequential order */
		List<String> sortedLangList = new ArrayList<String>();
		final Object[] arrNewLangOrderList = Util.getBeanArray(objInputParam, String.class,
				"LangOrderedList");
		if (arrNewLangOrderList != null)
		{
			for (Object objLanguage : arrNewLangOrderList)
			{
				String language = (String) objLanguage;
				sortedLangList.add(language);
				// newSystemReportLanguageIdx works as a once-only flag, going from 0 to 1 after
				// the first element.
				if (newSystemReportLanguageIdx == 0)
				{
					bean.setSystemReportLanguage(language);
					newSystemReportLanguageIdx += 1;
				}
			}
			bean.setLangOrderedList(sortedLangList);
		}
	}

	/**
	 * All four proxy keys are required; Util.unMaskPwd receives both the input password and the
	 * stored one.
	 */
	private void updateUseProxy(JSONObject jParam)
	{
		EditConfigBean bean = CbsConfig.getConfigBean();
		bean.setProxyHost(jParam.getString("ProxyHost"));
		bean.setProxyPort(jParam.getString("ProxyPort"));
		bean.setProxyUsername(jParam.getString("ProxyUsername"));
		bean.setProxyPassword(
				Util.unMaskPwd(jParam.getString("ProxyPassword"), bean.getProxyPassword()));
	}

	/**
	 * Always replaces the exclusion list: a missing "ProxyExcludeHosts" array yields an empty
	 * list, which clears any stored hosts.
	 */
	@SneakyThrows
	private void updateProxyExcludeHosts(JSONObject jParam)
	{
		EditConfigBean bean = CbsConfig.getConfigBean();
		Object[] arrObj = Util.getBeanArray(jParam, EditConfigBean.ProxyExcludeHostBean.class,
				"ProxyExcludeHosts");
		ArrayList<EditConfigBean.ProxyExcludeHostBean> proxyExcludeHostBeans = new ArrayList<EditConfigBean.ProxyExcludeHostBean>();
		if (arrObj != null)
		{
			for (int i = 0; i < arrObj.length; i++)
			{
				proxyExcludeHostBeans.add((EditConfigBean.ProxyExcludeHostBean) arrObj[i]);
			}
		}
		bean.setProxyExcludeHosts(proxyExcludeHostBeans);
	}

	/**
	 * Reads up to three trap receivers from "SnmpTrapRecv1" to "SnmpTrapRecv3", keeping those with
	 * a non-empty host and a port from 1 to 65535, each stored as a new enabled receiver. Enabling
	 * SNMP requires at least one of the info, warning and error trap levels. After the setters,
	 * the agent is restarted when the port, community or enabled flag differs from the stored
	 * value.
	 */
	@SneakyThrows
	public void updateSnmpSettings(
			final JSONObject objInputParam)
	{
		final EditConfigBean bean = CbsConfig.getConfigBean();

		ArrayList<EditConfigBean.SnmpTrapRecvBean> arrSnmpTrapRecvs = new ArrayList<EditConfigBean.SnmpTrapRecvBean>();

		for (int i = 1; i <= 3; i++)
		{
			EditConfigBean.SnmpTrapRecvBean snmpTrapRecvBean = (EditConfigBean.SnmpTrapRecvBean) Util
					.getBean(objInputParam, EditConfigBean.SnmpTrapRecvBean.class, "SnmpTrapRecv" + i);
			if (snmpTrapRecvBean == null)
			{
				continue;
			}

			String host = snmpTrapRecvBean.getHost();
			String trapPort = snmpTrapRecvBean.getTrapPort();
			// An unparseable trap port leaves -1, so that receiver is dropped without an error;
			// host "h" with port "162" is kept, but with "abc" or "0" it is not.
			int iTrapPort = -1;
			try
			{
				iTrapPort = Integer.parseInt(trapPort);
			}
			catch (Exception e)
			{
			}

			// valid host and port
			if (host != null && !"".equals(host) && iTrapPort > 0 && iTrapPort < 65536)
			{
				arrSnmpTrapRecvs.add(new EditConfigBean.SnmpTrapRecvBean(host, trapPort, true));
			}
		}
		// The level check runs before the receivers are stored, so a rejected request leaves the
		// stored receivers unchanged.
		boolean enableSnmp = objInputParam.getBoolean("EnableSnmp");
		if (enableSnmp && !objInputParam.getBoolean("SnmpTrapInfo") && !objInputParam.getBoolean("SnmpTrapWarn")
				&& !objInputParam.getBoolean("SnmpTrapErr"))
		{
			throw new JSONException("Please select at least one of the SNMP Trap Level");
		}

		bean.setSnmpTrapRecvs(arrSnmpTrapRecvs);

		boolean shouldRestartSnmpAgent = false;

		/* Check if there is any difference between input and current data, if any,
		 * SNMP Agent have to be restarted. */
		String snmpPort = objInputParam.getString("SnmpPort");
		String community = objInputParam.getString("Community");
		// Compared before the setters below overwrite the stored values.
		if (!CbsConfig.getConfigBean().getSnmpPort().equals(snmpPort)
				|| !CbsConfig.getConfigBean().getCommunity().equals(community)
				|| enableSnmp != CbsConfig.getConfigBean().getEnableSnmp())
		{

			shouldRestartSnmpAgent = true;
		}
		bean.setSnmpPort(snmpPort);
		bean.setCommunity(community);
		bean.setEnableSnmp(enableSnmp);
		bean.setSnmpStartIp(objInputParam.getString("SnmpStartIp"));
		bean.setSnmpEndIp(objInputParam.getString("SnmpEndIp"));
		bean.setSnmpTrapInfo(objInputParam.getBoolean("SnmpTrapInfo"));
		bean.setSnmpTrapWarn(objInputParam.getBoolean("SnmpTrapWarn"));
		bean.setSnmpTrapErr(objInputParam.getBoolean("SnmpTrapErr"));

		if (shouldRestartSnmpAgent)
		{
			ServerConfig.restartSnmpAgent();
		}
	}

	/**
	 * Enabling event logging on a non-Windows server throws CannotEnableEventLogException, which
	 * doAction turns into a localized message. On Windows the log name is registered before the
	 * settings are stored, so a registration failure stores nothing. Disabling only stores the
	 * flag and the name.
	 */
	private void updateWinEventLog(JSONObject objInputParam) throws Throwable
	{
		final EditConfigBean bean = CbsConfig.getConfigBean();

		boolean useEventLog = objInputParam.getBoolean("UseEventLog");
		String eventLogName = objInputParam.getString("EventLogName");

		if (useEventLog)
		{
			if (!Constant.IS_WINDOWS)
			{
				// reject event log operation if the server is running on non-Windows OS
				throw new CannotEnableEventLogException();
			}

			// register event log source in Windows
			EventLogRegistry.registerEventLog(eventLogName);
		}
		bean.setUseEventLog(useEventLog);
		bean.setEventLogName(eventLogName);
	}

	/**
	 * Applies "SysUsers" and hands the complete resulting list to AccountManager.setAdmins; an
	 * absent array changes nothing, and an empty result is refused, so the account list is never
	 * set empty. Full admins rebuild the whole list and must keep at least one ADMIN. Resellers
	 * rebuild only the accounts they manage, and every other account is passed through unchanged.
	 * Remaining roles may change only their own security and authentication settings.
	 */
	private void updateAdminAccount(JSONApiCommon.CommonParams cmnParams, Admin admin) throws Throwable
	{

		Object[] arrSysUserNewSettings = Util.getBeanArray(cmnParams.getParamJSONObject(),
				EditSysUserBean.class, "SysUsers");
		if (arrSysUserNewSettings == null)
		{
			return;
		}

		Map<String, String> adminConnectorMap = new HashMap<String, String>();
		for (Admin a : AccountManager.getAdmins())
		{
			adminConnectorMap.put(a.getID(), a.getHostname() + ":" + a.getConnectorPort());
		}

		List<Admin> listSysUser;
		if (Admin$Type.ADMIN == admin.getType())
		{
			listSysUser = this.getEditSysUserBeanList(cmnParams, arrSysUserNewSettings, true, admin, null);
		}
		else if (Admin$Type.RESELLER == admin.getType())
		{
			// The pass-through list starts as every account minus those this reseller manages: the
			// reseller itself, accounts it owns, and accounts delegated to it unless they are
			// top-level resellers, meaning RESELLER type with an empty owner.
			List<Admin> origAdmins = AccountManager.getAdmins();
			List<Admin> updateAdmins = new ArrayList<Admin>(origAdmins);
			Iterator<Admin> i2 = updateAdmins.iterator();
			while (i2.hasNext())
			{
				Admin sysUser = i2.next();
				if (sysUser.getDelegateAdmin().contains(admin.getID())
						&& (!sysUser.getType().equals(Admin$Type.RESELLER) || sysUser.getOwner().length() != 0))
				{
					i2.remove();
				}
				else if (sysUser.getID().equals(admin.getID())
						|| sysUser.getOwner().equals(admin.getID()))
				{
					i2.remove();
				}
			}

			listSysUser = this.getEditSysUserBeanList(cmnParams, arrSysUserNewSettings, false, admin,
					updateAdmins);
		}
		else
		{
			listSysUser = this.getUpdatePhoneOnlySysUserList(arrSysUserNewSettings, admin, cmnParams.getRequest());
		}

		if (listSysUser == null || listSysUser.isEmpty())
		{
			throw new Exception("SysUsers cannot be empty.");
		}

		AccountManager.setAdmins(listSysUser);
	}

	/**
	 * Returns the stored account list itself with only the caller's entry changed: input beans
	 * whose id equals the caller's id have their phone list validated, and their security and
	 * mobile-authentication settings are applied. Beans for any other id are ignored. If the
	 * caller is not in the stored list, the settings go to a fresh Admin that is not returned.
	 */
	private List<Admin> getUpdatePhoneOnlySysUserList(Object[] arrSysUserNewSettings, Admin currentAdmin,
			HttpServletRequest request)
	{
		List<Admin> existList = AccountManager.getAdmins();
		Admin updatedAdmin = new Admin();

		for (Admin admin : existList)
		{
			if (StringUtil.isEqual(admin.getID(), currentAdmin.getID()))
			{
				updatedAdmin = admin;
			}
		}

		for (Object object : arrSysUserNewSettings)
		{
			EditSysUserBean bean = (EditSysUserBean) object;
			if (StringUtil.isEqual(Long.toString(bean.getGeneral().getEditGeneralBean().getId()), currentAdmin.getID()))
			{
				EditUser.validatePhoneList(bean.getGeneral().getSecuritySettingsBean(), request);
				updatedAdmin.setSecuritySettings(getSecuritySettings(bean.getGeneral().getSecuritySettingsBean()));
				updatedAdmin.setMobileAuthenticationSettings(updateAuthenticationSettings(
						bean.getGeneral().getAuthenticationSettingsBean(), updatedAdmin.getMobileAuthenticationSettings()));
			}
		}

		return existList;
	}

	/**
	 * Returns null when the array is absent, so updateSslCertificate leaves the stored
	 * certificates; an empty array gives an empty list, which clears them. Non-certificate entries
	 * are skipped and the rest are copied.
	 */
	@SneakyThrows
	private List<EditConfigBean.SslCertificate> getSslCertificates(final JSONObject objInputParam)
	{
		Object[] arrSslCertificates = Util.getBeanArray(objInputParam,
				EditConfigBean.SslCertificate.class, "SslCertificates");
		if (arrSslCertificates == null)
		{
			return null;
		}

		List<EditConfigBean.SslCertificate> sslCertificates = new ArrayList<EditConfigBean.SslCertificate>();
		for (Object objectSslCertificate : arrSslCertificates)
		{
			if (objectSslCertificate instanceof EditConfigBean.SslCertificate)
			{
				EditConfigBean.SslCertificate bean = (EditConfigBean.SslCertificate) objectSslCertificate;
				sslCertificates.add(bean.copy());
			}
		}
		return sslCertificates;
	}

	private void updateSslCertificate(final List<EditConfigBean.SslCertificate> sslCertificates)
	{
		if (sslCertificates != null)
		{
			CbsConfig.getConfigBean().setSslCertificates(sslCertificates);
		}
	}

	/**
	 * Builds the new account list from the input beans. Ids of stored accounts the caller may
	 * manage go into listOldExistSysUserID; each input bean takes its id off that list, and the
	 * ids left over are deleted after the loop. Existing accounts are updated in place and new
	 * ones constructed, with licence quotas derived only for top-level accounts, those with an
	 * empty owner. Accounts in listSysUser are appended unchanged, and reseller delegate lists are
	 * synchronised last. Without a licence an empty list is returned, which updateAdminAccount
	 * refuses.
	 */
	private List<Admin> getEditSysUserBeanList(JSONApiCommon.CommonParams objParams,
			final Object[] newSysUsers, final boolean verifyAdminSysUser, final Admin currentLoginAdmin,
			final List<Admin> listSysUser) throws Throwable
	{
		ArrayList<Admin> newList = new ArrayList<Admin>();

		if (newSysUsers == null)
		{
			return newList;
		}

		boolean hasAdminSysUser = false;
		ArrayList<String> listOldExistSysUserID = new ArrayList<String>();

		// A reseller caller may manage only itself and reseller accounts whose owner name equals
		// its own name; for other callers every account counts.
		for (Admin sysUser : AccountManager.getAdmins())
		{
			if (currentLoginAdmin.isResellerSysUser()
					&& !sysUser.getID().equals(currentLoginAdmin.getID())
					&& (!sysUser.isResellerSysUser() || !AccountManager.getOwnerName(sysUser).equals(currentLoginAdmin.getName())))
			{
				continue;
			}
			listOldExistSysUserID.add(sysUser.getID());
		}

		License2 license = null;
		try
		{
			// Any failure while reading the licence is treated like having no licence.
			license = ServerConfig.getLicenseProduct().getLicense();
		}
		catch (Exception e)
		{
			// license stays null
		}
		if (license == null)
		{
			/* Without a license no system user is taken over */
			return newList;
		}

		for (Object objNewSysUser : newSysUsers)
		{
			EditSysUserBean bean = (EditSysUserBean) objNewSysUser;

			// Counted before the servlet shortcut below, so an unchanged ADMIN entry still
			// satisfies the one-admin rule.
			if (Admin$Type.ADMIN.name().equals(bean.getGeneral().getEditGeneralBean().getType()))
			{
				hasAdminSysUser = true;
			}
			else if (Admin$Type.RESELLER.name().equals(bean.getGeneral().getEditGeneralBean().getType())
					&& (bean.getGeneral().getEditGeneralBean().getOwner().length() == 0))
			{
			}

			// Servlet beans not flagged as updates keep the stored account as it is; a bean whose
			// id matches no stored account is dropped.
			if (objParams.isFromServlet() && !bean.isUpdate())
			{
				Admin adminIns = AccountManager
						.getAdminByID(String.valueOf(bean.getGeneral().getEditGeneralBean().getId()));

				if (adminIns != null)
				{
					newList.add(adminIns);
					listOldExistSysUserID.remove(Long.toString(bean.getGeneral().getEditGeneralBean().getId()));
				}
				continue;
			}

			Admin adminIns = AccountManager
					.getAdminByID(String.valueOf(bean.getGeneral().getEditGeneralBean().getId()));
			EditServerConfigForm serverConfigForm;
			// Existing accounts keep their free-trial form, which is created if missing, but its
			// destination list is emptied; a new account starts from a copy of the server-wide
			// form with an empty destination list.
			if (adminIns != null)
			{
				serverConfigForm = adminIns.getFreeTrialParam();
				if (serverConfigForm == null)
				{
					serverConfigForm = new EditServerConfigForm();
					adminIns.setFreeTrialParam(serverConfigForm);
				}
				serverConfigForm.setDestinations(new ArrayList<>());
				if (adminIns.getBandwidthControlSettings() == null)
				{
					adminIns.setBandwidthControlSettings(new Admin$BandwidthControlSettings());
				}
			}
			else
			{
				serverConfigForm = (EditServerConfigForm) Util
						.copy(ServerConfig.getServerConfigFormInstance());
				serverConfigForm.setDestinations(new ArrayList<>());
			}
			ArrayList<String> adminList = new ArrayList<String>();
			if (adminIns != null)
			{
				adminList = adminIns.getDelegateAdmin();
			}
			EditLicenseBean editLicenseBean = bean.getBackupUserSettings().getLicense();

			// Quotas start at -1 and the expiry at the current time; sub-accounts, those with a
			// non-empty owner, keep these defaults.
			long obm = -1L;
			long acb = -1L;
			long msExMailboxLimit = -1L;
			long msVmLimit = -1L;
			long vmWareLimit = -1L;
			long synology = -1L;
			long qnap = -1L;
			long mobile = -1L;
			long mobileV2 = -1L;
			long msVmSocketQuota = -1L;
			long vmWareSocketQuota = -1L;
			long granularRestoreQuota = -1L;
			long office365Limit = -1L;
			long acbOffice365Limit = -1L;
			long gwsLimit = -1L;
			long expiryDate = System.currentTimeMillis();
			long storageLimit = -1L;
			boolean vmDb = true;
			boolean includedIxdariaDriveAmount = true;
			boolean includedCobranding = true;
			String regComment = "";

			if (bean.getGeneral().getEditGeneralBean().getOwner().length() == 0)
			{
				// follow the sub admin limit designed by top level reseller
				if (ServerConfig.updateInvalidBackupSetValues())
				{
					// Three helpers map a module quota. getQuota gives the quota when it is
					// limited and non-negative, else -1. getQuotaOnIxdaria gives -1 when limited,
					// else 0. getLimitedQuotaOnIxdaria gives the quota when it is limited and
					// non-negative, else 0. Example: a module limited to 5 gives 5, -1 and 5; an
					// unlimited one gives -1, 0 and 0. Under updateInvalidBackupSetValues the
					// modules use a mix of the three; otherwise all use getQuota.
					obm = getQuota(editLicenseBean.getObmQuota());
					acb = getQuota(editLicenseBean.getAcbQuota());
					msExMailboxLimit = getQuotaOnIxdaria(editLicenseBean.getMsExMailboxQuota());
					msVmLimit = getQuotaOnIxdaria(editLicenseBean.getMsVmQuota());
					vmWareLimit = getQuotaOnIxdaria(editLicenseBean.getVmWareQuota());
					synology = getQuotaOnIxdaria(editLicenseBean.getJvmQuota());
					qnap = getQuotaOnIxdaria(editLicenseBean.getQnapQuota());
					mobile = getQuota(editLicenseBean.getMobileQuota());
					mobileV2 = getQuotaOnIxdaria(editLicenseBean.getMobileV2Quota());
					msVmSocketQuota = getQuota(editLicenseBean.getMsVmSocketQuota());
					vmWareSocketQuota = getQuota(editLicenseBean.getVmWareSocketQuota());
					office365Limit = getLimitedQuotaOnIxdaria(editLicenseBean.getOffice365Quota());
					gwsLimit = getLimitedQuotaOnIxdaria(editLicenseBean.getGwsQuota());
					acbOffice365Limit = getLimitedQuotaOnIxdaria(editLicenseBean.getAcbOffice365Quota());
					granularRestoreQuota = getQuotaOnIxdaria(editLicenseBean.getGranularRestoreQuota());
					// An empty or unreadable expiry date leaves the current time.
					expiryDate = toExpiryTime(editLicenseBean.getExpireDateInDateFormat(), expiryDate);
					storageLimit = getLimitedQuotaOnIxdaria(editLicenseBean.getStorageQuota());
					vmDb = editLicenseBean.isVmDb();
					includedIxdariaDriveAmount = editLicenseBean.isIxdariaDrive();
					includedCobranding = editLicenseBean.isCoBranding();
					regComment = editLicenseBean.getNotes();
				}
				else
				{
					obm = getQuota(editLicenseBean.getObmQuota());
					acb = getQuota(editLicenseBean.getAcbQuota());
					msExMailboxLimit = getQuota(editLicenseBean.getMsExMailboxQuota());
					msVmLimit = getQuota(editLicenseBean.getMsVmQuota());
					vmWareLimit = getQuota(editLicenseBean.getVmWareQuota());
					synology = getQuota(editLicenseBean.getJvmQuota());
					qnap = getQuota(editLicenseBean.getQnapQuota());
					mobile = getQuota(editLicenseBean.getMobileQuota());
					mobileV2 = getQuota(editLicenseBean.getMobileV2Quota());
					msVmSocketQuota = getQuota(editLicenseBean.getMsVmSocketQuota());
					vmWareSocketQuota = getQuota(editLicenseBean.getVmWareSocketQuota());
					office365Limit = getQuota(editLicenseBean.getOffice365Quota());
					gwsLimit = getQuota(editLicenseBean.getGwsQuota());
					acbOffice365Limit = getQuota(editLicenseBean.getAcbOffice365Quota());
					granularRestoreQuota = getQuota(editLicenseBean.getGranularRestoreQuota());
					expiryDate = toExpiryTime(editLicenseBean.getExpireDateInDateFormat(), expiryDate);
					storageLimit = getQuota(editLicenseBean.getStorageQuota());
					vmDb = editLicenseBean.isVmDb();
					includedIxdariaDriveAmount = editLicenseBean.isIxdariaDrive();
					includedCobranding = editLicenseBean.isCoBranding();
					regComment = editLicenseBean.getNotes();
				}
			}

			// User homes are merged into the free-trial form only for RESELLER accounts.
			updateUserHomeList(bean.getGeneral().getEditGeneralBean().getType(),
					bean.getBackupUserSettings().getUserHomes(), serverConfigForm);
			EditGeneralBean editGeneralBean = bean.getGeneral().getEditGeneralBean();
			String id = Long.toString(editGeneralBean.getId());
			if (adminIns == null)
			{
				// find an unused login name by appending a counter
				String name = editGeneralBean.getName();

				// The login name is made unique by appending 1, 2 and so on until no account has
				// it, while the display name stays as typed. Example: with "alpha" and "alpha1"
				// both taken, the result is "alpha2".
				Admin queryAdmin = AccountManager.getAdminByName(name);
				int i = 1;
				while (queryAdmin != null)
				{
					name = editGeneralBean.getName() + (i++);
					queryAdmin = AccountManager.getAdminByName(name);
				}

				// Quotas, bandwidth, destination types, security settings and
				// mobile-authentication settings all go into the constructor; the mobile settings
				// start fresh, with the reminder enabled, because adminIns is null at this point.
				adminIns = new Admin(id, name, editGeneralBean.getName(), editGeneralBean.getPassword(),
						editGeneralBean.getPasswordHistory(),
						Enum.valueOf(Admin$Type.class, editGeneralBean.getType()),
						editGeneralBean.getOwner(), editGeneralBean.getHostname(), editGeneralBean.getConnector(),
						serverConfigForm, adminList, obm, acb, msExMailboxLimit, msVmLimit, msVmSocketQuota, vmWareLimit, vmWareSocketQuota, synology, mobile, mobileV2, office365Limit, gwsLimit, granularRestoreQuota, acbOffice365Limit, qnap,
						getBandwidthControl(editGeneralBean.getType(),
								bean.getBackupUserSettings().getBandwidthControlSettings()),
						getDestination(bean.getBackupUserSettings().getDestination(), currentLoginAdmin),
						editGeneralBean.isSendConsolidatedReport(), editGeneralBean.isShowRebrandingPages(),
						editGeneralBean.isFreeTrialOfferAllowed(),
						getSecuritySettings(bean.getGeneral().getSecuritySettingsBean()),
						updateAuthenticationSettings(bean.getGeneral().getAuthenticationSettingsBean(),
								adminIns != null ? adminIns.getMobileAuthenticationSettings() : null),
						new Admin$MobileRedemptionSettings(),
						bean.getGeneral().getAuthenticationSettingsBean().getAppliedScope(), new ArrayList<>(),
						editGeneralBean.getStatus());
				adminIns.setDisplayName(editGeneralBean.getName());
				adminIns.setForgotPasswordSettings(new ForgotPasswordSettings());
				// A new top-level reseller under updateInvalidBackupSetValues also gets
				// subscription settings and is registered with the shop service through
				// BuyManager.
				if (ServerConfig.updateInvalidBackupSetValues() && Admin$Type.RESELLER.name().equals(editGeneralBean.getType()) && "".equals(editGeneralBean.getOwner()))
				{
					OnIxdariaService.BuyManager shop = new OnIxdariaService.BuyManager(adminIns, "10.3.0.0");

					Admin$SubscriptionSettings subscriptionSettings = new Admin$SubscriptionSettings();

					subscriptionSettings.setStoragePlan(includedIxdariaDriveAmount);
					subscriptionSettings.setStorageAmount(storageLimit);
					subscriptionSettings.setM365Mailbox(office365Limit);
					subscriptionSettings.setVmDb(vmDb);
					subscriptionSettings.setCobranding(includedCobranding);
					subscriptionSettings.setNotes(regComment);
					subscriptionSettings.setExpiryDate(expiryDate);
					adminIns.setSubscriptionSettings(subscriptionSettings);
					adminIns.setRegisterDate(System.currentTimeMillis());
					try
					{
						// A response without a UUID counts as an error. Network and unknown-host
						// failures instead queue a pending registration, save the config and
						// trigger retries, and the account is still created. Any other failure,
						// including the missing UUID, aborts the request wrapped as "Unable to
						// create user in shop."
						ResponseCbkGoRegUser response = shop.registerUser();
						String uuid = response != null ? response.getUUID() : null;
						if (uuid != null && !"".equals(uuid))
						{
							adminIns.setUUID(uuid);
						}
						else
						{
							throw new Exception("Unable to crete user in shop.");
						}
					}
					catch (com.ixdaria.afc.net.NetworkException | UnknownHostException ioe)
					{
						// shop not reachable, keep the registration pending
						CbsConfig.getConfigBean().addPendingShopRegistration(
								new EditConfigBean.PendingShopRegistrationBean(adminIns.getID(), "10.3.0.0", true));
						CbsConfig.writeConfig();
						ServerConfig.getShopRegistrationManager().retryPendingRegistrations();
					}
					catch (Exception e)
					{
						throw new Exception("Unable to create user in shop.", e);
					}

					// On an Azure cloud, the two predefined destinations are prepared for the
					// region of the server's default time zone. They are named after the region
					// display name and the reseller, owned by the reseller, and added later by
					// updateDestinations in the admin path.
					if (CloudEnvironment.getCloudType() == IConstant$Cloud.Azure)
					{
						String region = CloudRegionUtil.getRegion(TimeZone.getDefault().getID(),
								IConstant$Cloud.Azure);
						ixdariaDriveImmutableDestination = EditDestinationBean.newPredefinedDestinationBean();
						ixdariaDriveDestination = CbsConfig.getConfigBean().getPredefinedLocationAzure(region,
								ixdariaDriveImmutableDestination);
						String defaultName = "Ixdaria Drive (" + CloudRegionUtil.getRegionDisplayName(region) + ") "
								+ editGeneralBean.getName();
						ixdariaDriveDestination.setName(defaultName);
						ixdariaDriveDestination.setDriveMode("onIxdaria");
						ixdariaDriveDestination.setOwner(editGeneralBean.getName());

						ixdariaDriveImmutableDestination.setName(defaultName + "-Immutable");
						ixdariaDriveImmutableDestination.setDriveMode("onIxdaria");
						ixdariaDriveImmutableDestination.setOwner(editGeneralBean.getName());
					}
					// Set whether or not the cloud is Azure; updateAdminConfig uses it only when
					// ixdariaDriveDestination is also set.
					subAdmin = adminIns;
				}
				adminIns.setDeviceImpersonation(bean.getGeneral().getAuthenticationSettingsBean().isDeviceImpEnabled());
				adminIns.setBrandingLastSavedTime(System.currentTimeMillis());
			}
			else
			{
				if(!editGeneralBean.getName().equals(adminIns.getDisplayName())) {
					String newName = editGeneralBean.getName();
					if(AccountManager.getAdminByDisplayName(newName) != null && !StringUtil.isEqual(Long.toString(editGeneralBean.getId()),  adminIns.getID())) {
						throw new Exception(newName + " is already in used.");
					}
				}
				// An existing account is updated field by field on the stored Admin object, so
				// that same instance goes into the new list.
				adminIns.setDisplayName(editGeneralBean.getName());
				adminIns.setPwd(editGeneralBean.getPassword());
				adminIns.setPasswordHistory(editGeneralBean.getPasswordHistory());
				adminIns.setUsrRole(Enum.valueOf(Admin$Type.class, editGeneralBean.getType()));
				adminIns.setOwner(editGeneralBean.getOwner());
				adminIns.setHostname(editGeneralBean.getHostname());
				adminIns.setConnector(editGeneralBean.getConnector());
				adminIns.setFreeTrialParam(serverConfigForm);
				adminIns.setDelegateAdmin(adminList);
				adminIns.setObmQuota(obm);
				adminIns.setAcbQuota(acb);
				adminIns.setMsExMailboxQuota(msExMailboxLimit);
				adminIns.setMsVmQuota(msVmLimit);
				adminIns.setMsVmSocketQuota(msVmSocketQuota);
				adminIns.setVMWareQuota(vmWareLimit);
				adminIns.setVMWareSocketQuota(vmWareSocketQuota);
				adminIns.setJVMQuota(synology);
				adminIns.setMobileQuota(mobile);
				adminIns.setMobileV2Quota(mobileV2);
				adminIns.setOffice365Quota(office365Limit);
				adminIns.setGoogleWorkspaceQuota(gwsLimit);
				adminIns.setGranularRestoreQuota(granularRestoreQuota);
				adminIns.setAcbOffice365Quota(acbOffice365Limit);
				adminIns.setQnapQuota(qnap);
				// Subscription settings of an existing top-level reseller are refreshed only under
				// updateInvalidBackupSetValues.
				if (ServerConfig.updateInvalidBackupSetValues() && adminIns.isTopLevelResellerSysUser())
				{
					Admin$SubscriptionSettings subscriptionSettings = adminIns.getSubscriptionSettings();
					subscriptionSettings.setExpiryDate(expiryDate);
					subscriptionSettings.setStorageAmount(storageLimit);
					subscriptionSettings.setM365Mailbox(office365Limit);
					subscriptionSettings.setVmDb(vmDb);
					subscriptionSettings.setStoragePlan(includedIxdariaDriveAmount);
					subscriptionSettings.setCobranding(includedCobranding);
					subscriptionSettings.setNotes(regComment);
				}
				adminIns.setBandwidthControlSettings(getBandwidthControl(editGeneralBean.getType(),
						bean.getBackupUserSettings().getBandwidthControlSettings()));
				adminIns.setDestinationSettings(
						getDestination(bean.getBackupUserSettings().getDestination(), currentLoginAdmin));
				adminIns.setSendConsolidatedReport(editGeneralBean.isSendConsolidatedReport());
				adminIns.setShowRebrandingPages(editGeneralBean.isShowRebrandingPages());
				adminIns.setFreeTrialOfferAllowed(editGeneralBean.isFreeTrialOfferAllowed());
				adminIns.setSecuritySettings(getSecuritySettings(bean.getGeneral().getSecuritySettingsBean()));
				// updateAuthenticationSettings edits and returns the stored settings object,
				// deactivating devices that were dropped from the list.
				adminIns.setMobileAuthenticationSettings(updateAuthenticationSettings(
						bean.getGeneral().getAuthenticationSettingsBean(),
						adminIns != null ? adminIns.getMobileAuthenticationSettings() : null));
				adminIns.setMfaAppliedScope(bean.getGeneral().getAuthenticationSettingsBean().getAppliedScope());
				adminIns.setDeviceImpersonation(bean.getGeneral().getAuthenticationSettingsBean().isDeviceImpEnabled());
				adminIns.setStatus(editGeneralBean.getStatus());
				adminIns.setLastBrandingUpdatedTime(bean.getBrandingEditDateTime());
			}
			newList.add(adminIns);
			// Removing the id keeps this account off the deletion pass below.
			listOldExistSysUserID.remove(id);
		}

		// Only full-admin callers pass verifyAdminSysUser as true, so only they must keep an ADMIN
		// entry.
		if (verifyAdminSysUser && !hasAdminSysUser)
		{
			throw new JSONException("At least one admin is required");
		}

		// Under updateInvalidBackupSetValues, leftover top-level resellers need confirmDelete;
		// otherwise every leftover account is removed through RemoveSysUser.removeAdmin, which
		// also receives newList.
		if (ServerConfig.updateInvalidBackupSetValues())
		{
			removeAMBaaSAdminList(listOldExistSysUserID, newList);
		}
		else
		{
			for (String sysUserId : listOldExistSysUserID)
			{

				removeAdmin(sysUserId, newList);
			}
		}

		/* Add those AM not associated with the current admin user if any.
		 * e.g. different reseller, passes verification
		 * */
		if (listSysUser != null)
		{
			newList.addAll(listSysUser);
		}

		/**
		 * After ang change in sub admin name , we have to reflect this
		 * change to all delegate lists
		 * 
		 */
		updateDelegateList(newList, newSysUsers);

		return newList;
	}

	/**
	 * Every device in the stored list whose device id does not appear in the bean's new list is
	 * deactivated through MFAUtils.deactivateDevice. Example: stored d1 and d2 with new d2
	 * deactivates d1 only. This has to run before the stored list is replaced, and
	 * updateAuthenticationSettings calls it first.
	 */
	private static void deactivateMfaDevicesFromPns(AuthenticationSettingsBean bean,
			MobileAuthenticationSettings originalMobileAuthenticationSettings)
	{
		List<MobileAuthenticationDevice> cloneDeviceList = originalMobileAuthenticationSettings.getDeviceList();
		List<MobileAuthenticationDevice> newDeviceList = bean.getMobileAuthenticationDeviceList();

		for (MobileAuthenticationDevice device : cloneDeviceList)
		{
			boolean found = false;
			String deviceID = device.getDeviceID();

			for (MobileAuthenticationDevice deviceBean : newDeviceList)
			{
				if (StringUtil.isEqual(deviceID, deviceBean.getDeviceID()))
				{
					found = true;
					continue;
				}
			}

			if (!found)
			{
				MFAUtils.deactivateDevice(device.getUserID(), deviceID, device.getCustomerId());
			}
		}
	}

	/**
	 * Always returns a new SecuritySettings holding the enabled flag and the converted phone list;
	 * a null bean is an IllegalArgumentException.
	 */
	public static SecuritySettings getSecuritySettings(final SecuritySettingsBean securitySettingsBean)
	{
		if (securitySettingsBean == null)
		{
			throw new IllegalArgumentException(
					"[UpdateConfig.getSecuritySettings] securitySettingsBean is null.");
		}

		SecuritySettings securitySettings = new SecuritySettings();
		securitySettings.setEnable(securitySettingsBean.isEnabled());
		securitySettings.setPhoneList(getPhoneList(securitySettingsBean.getEditPhoneBeanList()));

		return securitySettings;
	}

	/**
	 * Mutates and returns the given settings object, or a new one with the reminder enabled when
	 * none is given; a null input bean is an IllegalArgumentException. Removed devices are
	 * deactivated first, then the enabled flag and the new device list are stored.
	 */
	public static MobileAuthenticationSettings updateAuthenticationSettings(
			final AuthenticationSettingsBean authenticationSettingsBean,
			MobileAuthenticationSettings originalMobileAuthenticationSettings)
	{
		if (authenticationSettingsBean == null)
		{
			throw new IllegalArgumentException(
					"[UpdateConfig.getMobileAuthenticationSettings] authenticationSettingsBean is null.");
		}

		if (originalMobileAuthenticationSettings == null)
		{
			originalMobileAuthenticationSettings = new MobileAuthenticationSettings();
			// By default, we set remind me later reminder is enabled.
			originalMobileAuthenticationSettings.setReminderEnable(true);
		}

		deactivateMfaDevicesFromPns(authenticationSettingsBean, originalMobileAuthenticationSettings);

		originalMobileAuthenticationSettings.setEnable(authenticationSettingsBean.isEnabled());
		originalMobileAuthenticationSettings
				.setDeviceList(authenticationSettingsBean.getMobileAuthenticationDeviceList());

		return originalMobileAuthenticationSettings;
	}

	/**
	 * Creates one Phone per EditPhoneBean, in order, copying id, country code, number and verified
	 * time, with null as the last constructor argument. A null list is an
	 * IllegalArgumentException, and an empty one gives an empty list.
	 */
	public static List<Phone> getPhoneList(final List<EditPhoneBean> editPhoneBeanList)
	{
		if (editPhoneBeanList == null)
		{
			throw new IllegalArgumentException("[UpdateConfig.getPhoneList] editPhoneBeanList is null.");
		}

		List<Phone> phoneList = new ArrayList<Phone>();

		for (EditPhoneBean phoneBean : editPhoneBeanList)
		{
			phoneList.add(new Phone(phoneBean.getPhoneId(), phoneBean.getCountryCode(),
					phoneBean.getPhoneNumber(), phoneBean.getVerifiedTime(), null));
		}

		return phoneList;
	}

	/**
	 * Returns the quota when it is limited and non-negative, else -1: limited 0 gives 0, limited
	 * -3 gives -1, unlimited gives -1.
	 */
	private long getQuota(EditLicenseBean$ModuleQuota moduleQuota)
	{
		return moduleQuota.isUseLimit() && moduleQuota.getQuota() >= 0 ? moduleQuota.getQuota() : -1;
	}

	/**
	 * The quota value is not read: the result is -1 when limited and 0 when not.
	 */
	private long getQuotaOnIxdaria(EditLicenseBean$ModuleQuota moduleQuota)
	{
		return moduleQuota.isUseLimit() ? -1 : 0;
	}

	/**
	 * Returns the quota when it is limited and non-negative, else 0: limited 7 gives 7, unlimited
	 * gives 0.
	 */
	private long getLimitedQuotaOnIxdaria(EditLicenseBean$ModuleQuota moduleQuota)
	{
		return moduleQuota.isUseLimit() && moduleQuota.getQuota() >= 0 ? moduleQuota.getQuota() : 0;
	}

	/**
	 * Only RESELLER accounts change; ListUtil.mergeClones combines the input user homes with those
	 * already on the form.
	 */
	private void updateUserHomeList(String usrRole, EditUserHomesBean bean,
			EditServerConfigForm freeTrialParam)
	{
		if (!Admin$Type.RESELLER.name().equals(usrRole))
		{
			return;
		}
		freeTrialParam.setUserHomes(
				ListUtil.mergeClones(bean.getUserHomeBeanList(), freeTrialParam.getUserHomes()));
	}

	/**
	 * ADMIN and RESELLER accounts get clones of the input download and upload settings; other
	 * types get default settings whatever the input holds.
	 */
	private Admin$BandwidthControlSettings getBandwidthControl(String usrRole,
			EditBandwidthControlSettingsBean editBandwidthControlSettings)
	{
		if (Admin$Type.ADMIN.name().equals(usrRole) || Admin$Type.RESELLER.name().equals(usrRole))
		{
			return new Admin$BandwidthControlSettings(editBandwidthControlSettings.getDownload().clone(),
					editBandwidthControlSettings.getUpload().clone());
		}
		return new Admin$BandwidthControlSettings();
	}

	/**
	 * When the logged-in caller is a reseller system user, its own destination settings are
	 * returned and the bean is ignored; otherwise a new settings object is built from the bean's
	 * flags.
	 */
	private Admin$DestinationSettings getDestination(
			final com.ixdaria.cbs.system.config.accounts.backupUser.EditDestinationBean bean,
			final Admin admin)
	{
		if (admin.isResellerSysUser())
		{
			return admin.getDestinationSettings();
		}

		return new Admin$DestinationSettings(bean.isLocal(), bean.isS3(), bean.isAWSCompatible(),
				bean.isWasabi(), bean.isBackblaze(), bean.isGCS(), bean.isGDrive(), bean.isAzure(),
				bean.isOneDrive(), bean.isOneDrive4Biz(), bean.isRackspace(), bean.isOpenStack(),
				bean.isDropbox(), bean.isFTP(), bean.isSFTP(), bean.isCTYun(), bean.isAliyun(),
				bean.isAmazonCloudDrive(), bean.isCBS(), bean.isAllowRestoreDrill());
	}

	/**
	 * For each input RESELLER bean, its id is added to the delegate list of every RESELLER account
	 * named in its delegateAdminCol, without duplicates, and removed from any account not named
	 * there. Example: bean id 7 naming r1 adds "7" to r1 and removes it from r2. It runs after
	 * deletions and pass-through appends, so the whole list is covered.
	 */
	private void updateDelegateList(ArrayList<Admin> listSysUser, Object[] arrNew)
	{
		for (Object objNew : arrNew)
		{
			EditSysUserBean bean = (EditSysUserBean) objNew;
			if (Admin$Type.RESELLER.name().equals(bean.getGeneral().getEditGeneralBean().getType()))
			{
				// Put current admin to each of his delagate list
				String currentId = Long.toString(bean.getGeneral().getEditGeneralBean().getId());
				for (String delegateAdminName : bean.getGeneral().getEditGeneralBean().getDelegateAdminCol())
				{
					for (Admin a : listSysUser)
					{
						if (a.getType().equals(Admin$Type.RESELLER) && a.getName().equals(delegateAdminName)
								&& !a.getDelegateAdmin().contains(currentId))
						{
							a.getDelegateAdmin().add(currentId);
						}
					}
				}

				// Remove Current Admin from not selected delegate list
				for (Admin a : listSysUser)
				{
					if (a.getDelegateAdmin().contains(currentId)
							&& !bean.getGeneral().getEditGeneralBean().getDelegateAdminCol()
									.contains(a.getName()))
					{
						a.getDelegateAdmin().remove(currentId);
					}
				}

			}
		}
	}

	/**
	 * Deletes leftover accounts. A top-level reseller is removed with
	 * RemoveSysUser.removeTopLevelResellerOnIxdaria only when confirmDelete is set, and the
	 * destinations it returns are collected for updateDestinations. Without confirmation, the
	 * names are gathered and the request fails after the loop. Other accounts are removed inside
	 * the loop, before that failure is raised.
	 */
	private void removeAMBaaSAdminList(ArrayList<String> listOldExistSysUserID, ArrayList<Admin> listAddAdmin)
	{
		String linkedAMBaaSTO = "";
		for (String sysUserId : listOldExistSysUserID)
		{
			Admin delAdmin = AccountManager.getAdminByID(sysUserId);

			// Provide information when user try to delete the A-BaaS TO admin without confirmation
			if (delAdmin != null && delAdmin.isTopLevelResellerSysUser())
			{
				if (confirmDelete)
				{
					removedDestinations.addAll(RemoveSysUser.removeTopLevelResellerOnIxdaria(delAdmin, listAddAdmin));
				}
				else
				{
					// Names are joined with ", ", giving for example "a, b".
					linkedAMBaaSTO += "".equals(linkedAMBaaSTO) ? delAdmin.getName()
							: ", " + delAdmin.getName();
				}
			}
			else
			{
				RemoveSysUser.removeAdmin(delAdmin, listAddAdmin);
			}
		}

		// The DbsException is caught at once and rethrown wrapped in a JSONException.
		try
		{
			if (!confirmDelete && !"".equals(linkedAMBaaSTO))
			{
				String errMsg = "Subadmin " + linkedAMBaaSTO + " cannot be removed because there are"
						+ " users/user groups/policies in use." + "Are you sure you want to delete subadmin"
						+ " and all these setup?";

				throw new DbsException(errMsg);
			}
		}
		catch (Exception e)
		{
			throw new JSONException(e);
		}
	}

	/**
	 * Looks up the account by id and passes it, together with the new list, to
	 * RemoveSysUser.removeAdmin.
	 */
	private void removeAdmin(String sysUserId, ArrayList<Admin> listAddAdmin)
	{
		Admin delAdmin = AccountManager.getAdminByID(sysUserId);
		RemoveSysUser.removeAdmin(delAdmin, listAddAdmin);
	}

	/**
	 * Enable flag, path and mode are required keys; AutoSaveUseProxy defaults to false when
	 * absent.
	 */
	private void updateConfigurationRecovery(final JSONObject objInputParam)
	{
		final EditConfigBean bean = CbsConfig.getConfigBean();
		bean.setEnableConfigRecovery(objInputParam.getBoolean("EnableConfigRecovery"));
		bean.setConfigRecoveryPath(objInputParam.getString("ConfigRecoveryPath"));
		bean.setConfigRecoveryMode(objInputParam.getString("ConfigRecoveryMode"));
		bean.setAutoSaveUseProxy(objInputParam.optBoolean("AutoSaveUseProxy"));
	}

	/**
	 * All three keys are required, and the hashed password is stored as received.
	 */
	private void updateSoftware(final JSONObject objInputParam)
	{
		final EditConfigBean bean = CbsConfig.getConfigBean();
		boolean softwareBrandingCompanyName = objInputParam.getBoolean("Rebrand");
		String username = objInputParam.getString("SoftwareUpdateUsername");
		String hashedpwd = objInputParam.getString("SoftwareUpdateHashedPwd");
		bean.setRebrand(softwareBrandingCompanyName);
		bean.setSoftwareUpdateUsername(username);
		bean.setSoftwareUpdateHashedPwd(hashedpwd);
	}

	/**
	 * An absent "DebugOptions" array leaves the stored list; otherwise each parsed element is cast
	 * to DebugBean and the list is replaced.
	 */
	@SneakyThrows
	private void updateDebugOptions(final JSONObject objInputParam)
	{
		final Object[] arrNewDebugOptions = Util.getBeanArray(objInputParam, null, "DebugOptions");
		if (arrNewDebugOptions != null)
		{
			ArrayList<EditConfigBean.DebugBean> list = new ArrayList<EditConfigBean.DebugBean>();
			for (int i = 0; i < arrNewDebugOptions.length; i++)
			{
				list.add((EditConfigBean.DebugBean) arrNewDebugOptions[i]);
			}
			CbsConfig.getConfigBean().setDebugOptions(list);
		}
	}

	/**
	 * An absent array leaves the stored list, and an empty one throws
	 * AtLeastOneIpAllowedException, so at least one entry always remains. The comparison runs
	 * before the list is replaced, and its result is returned.
	 */
	@SneakyThrows
	private boolean updateAllowedIPOnServerOptions(final JSONObject objInputParam)
			throws AtLeastOneIpAllowedException
	{
		final Object[] arrNewAllowedIPOnServerOptions = Util.getBeanArray(objInputParam, null,
				"AllowedIPOnServerOptions");
		boolean isEqual = false;

		if (arrNewAllowedIPOnServerOptions != null)
		{
			if (arrNewAllowedIPOnServerOptions.length == 0)
			{
				throw new AtLeastOneIpAllowedException();
			}

			isEqual = isEqualAllowedIPOnServerOptions(arrNewAllowedIPOnServerOptions);

			ArrayList<EditConfigBean.AllowedIPOnServerBean> list = new ArrayList<EditConfigBean.AllowedIPOnServerBean>();
			for (int i = 0; i < arrNewAllowedIPOnServerOptions.length; i++)
			{
				list.add((EditConfigBean.AllowedIPOnServerBean) arrNewAllowedIPOnServerOptions[i]);
			}
			CbsConfig.getConfigBean().setAllowedIPOnServerOptions(list);
		}
		return isEqual;
	}

	/**
	 * Returns true when the lists differ, either in size or at the first index whose elements are
	 * not equal. Example: stored [a, b] and new [a, c] give true at index 1, while identical lists
	 * give false.
	 */
	private boolean isEqualAllowedIPOnServerOptions(final Object[] arrNewAllowedIPOnServerOptions)
	{
		boolean result = false;
		List<EditConfigBean.AllowedIPOnServerBean> oldRecords = CbsConfig.getConfigBean()
				.getAllowedIPOnServerOptionsCol();

		// not equal if the size of list are NOT equal
		if (oldRecords.size() != arrNewAllowedIPOnServerOptions.length)
		{
			result = true;
		}

		// not equal if the records in list is NOT longer the same
		for (int i = 0; !result && i < oldRecords.size(); i++)
		{
			result = !oldRecords.get(i).equals((EditConfigBean.AllowedIPOnServerBean) arrNewAllowedIPOnServerOptions[i]);
		}

		return result;
	}

	private void updateHostname(final JSONObject objInputParam) throws Throwable
	{
		String hostname = objInputParam.getString("Hostname");

		// Remove the "http://" from the hostname if it is there.
		hostname = StringUtil.lTrim(hostname, "http://");
		hostname = StringUtil.lTrim(hostname, "https://");

		CbsConfig.getConfigBean().setHostname(hostname);
	}

	/**
	 * An absent or empty "Port" keeps the stored port.
	 */
	private void updatePort(final JSONObject objInputParam)
	{
		String port = objInputParam.optString("Port", null);
		if (port == null || "".equals(port))
		{
			return;
		}
		CbsConfig.getConfigBean().setPort(port);
	}

	/**
	 * An absent or empty "Protocol" keeps the stored protocol.
	 */
	private void updateProtocol(final JSONObject objInputParam)
	{
		String protocol = objInputParam.optString("Protocol", null);
		if (protocol == null || "".equals(protocol))
		{
			return;
		}
		CbsConfig.getConfigBean().setProtocol(protocol);
	}

	/**
	 * Each of these three toggles changes only when its key is present in the input.
	 */
	private void updatePreventSessionHijacking(final JSONObject objInputParam)
	{
		if (objInputParam.has("PreventSessionHijackingEnabled"))
		{
			CbsConfig.getConfigBean()
					.setPreventSessionHijackingEnabled(objInputParam.getBoolean("PreventSessionHijackingEnabled"));
		}
	}

	private void updatePreventDDOSEnabled(final JSONObject objInputParam)
	{
		if (objInputParam.has("PreventDDOSEnabled"))
		{
			CbsConfig.getConfigBean().setPreventDDOSEnabled(objInputParam.getBoolean("PreventDDOSEnabled"));
		}
	}

	private void updateCheckHostName(final JSONObject objInputParam)
	{
		final String key = "CheckHostNameEnabled";
		if (objInputParam.has(key))
		{
			CbsConfig.getConfigBean().setCheckHostNameEnabled(objInputParam.getBoolean(key));
		}
	}

	/**
	 * Gdpr is a required string key.
	 */
	private void updateGdpr(final JSONObject objInputParam)
	{
		CbsConfig.getConfigBean().setGdpr(objInputParam.getString("Gdpr"));
	}

	/**
	 * Collects change records for hostname, destinations, report settings, shown languages, SMTP
	 * servers, admin contacts and MFA, plus any that EditServerSetting.checkChange adds. They are
	 * logged as one SystemChangeLog entry only when the list is not empty.
	 */
	private void logChanges(final String adminName,
			final EditConfigBean oldCfg, final EditConfigBean newCfg)
	{
		// logging Sys config
		boolean bLog = false;
		String sLogMessage = "[System Settings]";
		ArrayList<com.ixdaria.obs.core.dbs.admin.ChangeRecord> listLogMessage = new ArrayList<com.ixdaria.obs.core.dbs.admin.ChangeRecord>();
		com.ixdaria.obs.core.dbs.admin.AdminLog.addChange(listLogMessage, "Host name",
				oldCfg.getHostname(), newCfg.getHostname());

		// logging Destination changed
		List<EditDestinationBean> newDest = newCfg.getDestinationsCol();
		com.ixdaria.obs.core.dbs.admin.AdminLog.addChange(listLogMessage, "Destinations",
				this.getDestChangedStr(oldCfg.getDestinationsCol()), this.getDestChangedStr(newDest));

		com.ixdaria.obs.core.dbs.admin.AdminLog.addChange(listLogMessage, "ReportSettingsBean", oldCfg.getReportSettingsBean().toString(), newCfg.getReportSettingsBean().toString());
		// logging Shown Language changed
		String oldLang = "";
		for (EditConfigBean.LanguageBean bean : oldCfg.getShownLanguagesCol())
		{
			String strLang = bean.getValue();
			if (oldLang.length() > 0)
			{
				oldLang += ", ";
			}
			oldLang += strLang;
		}

		String newLang = "";
		for (EditConfigBean.LanguageBean bean : newCfg.getShownLanguagesCol())
		{
			String strLang = bean.getValue();
			if (newLang.length() > 0)
			{
				newLang += ", ";
			}
			newLang += strLang;
		}

		// Shown languages are recorded as comma-separated values under an empty label.
		com.ixdaria.obs.core.dbs.admin.AdminLog.addChange(listLogMessage, "", oldLang, newLang);

		// logging SMTP Server changed
		List<EditConfigBean.SMTP> newSmtp = newCfg.getSmtpServersCol();
		String oldSmtp = "";
		for (EditConfigBean.SMTP smtp : oldCfg.getSmtpServersCol())
		{
			oldSmtp += "[Host: " + smtp.getHostName() + ", Login name: " + smtp.getAuthUser();
			if (smtp.isOAuth2())
			{
				// Secrets pass through StringUtil.hashPwd before logging: the refresh token for
				// OAuth2 servers, the password otherwise.
				oldSmtp += ", Refresh Token: " + StringUtil.hashPwd(smtp.getRefreshToken());
			}
			else
			{
				oldSmtp += ", Password: " + StringUtil.hashPwd(smtp.getAuthPwd());
			}
			oldSmtp += "]";
		}

		String newSmtp2 = "";
		for (EditConfigBean.SMTP smtp : newSmtp)
		{
			newSmtp2 += "[Host: " + smtp.getHostName() + ", Login name: " + smtp.getAuthUser();
			if (smtp.isOAuth2())
			{
				newSmtp2 += ", Refresh Token: " + StringUtil.hashPwd(smtp.getRefreshToken());
			}
			else
			{
				newSmtp2 += ", Password: " + StringUtil.hashPwd(smtp.getAuthPwd());
			}
			newSmtp2 += "]";
		}
		com.ixdaria.obs.core.dbs.admin.AdminLog.addChange(listLogMessage, "SMTP Server", oldSmtp, newSmtp2);

		// logging Admin Contact changed
		List<EditConfigBean$EmailBean> newContact = newCfg.getAdminContactsCol();
		String oldContact = "";
		for (EditConfigBean$EmailBean contact : oldCfg.getAdminContactsCol())
		{
			oldContact += "[Name: " + contact.getName() + ", Email: " + contact.getEmail() + "]";
		}

		String newContact2 = "";
		for (EditConfigBean$EmailBean contact : newContact)
		{
			newContact2 += "[Name: " + contact.getName() + ", Email: " + contact.getEmail() + "]";
		}
		com.ixdaria.obs.core.dbs.admin.AdminLog.addChange(listLogMessage, "Admin Contact", oldContact, newContact2);

		// logging MFA changed
		com.ixdaria.obs.core.dbs.admin.AdminLog.addChange(listLogMessage, "MFA", oldCfg.getMfa().toString(),
				newCfg.getMfa().toString());

		EditServerSetting.checkChange(listLogMessage, oldCfg, newCfg);

		if (listLogMessage.size() > 0)
		{
			bLog = true;
			sLogMessage += com.ixdaria.obs.core.dbs.admin.AdminLog.formatChanges("Basic", listLogMessage);
		}
		listLogMessage.clear();
		if (bLog)
			logInfo(sLogMessage);
	}

	/**
	 * Builds the new destination list. For non-servlet requests, stored destinations named by an
	 * entry are renamed, the rest are removed from the stored list, and the new entries, whose ids
	 * are not stored, are parsed and appended. For servlet requests, the parsed array is the whole
	 * list. Destinations released by removed top-level resellers are dropped when confirmDelete is
	 * set. Full admins store the result, adding the prepared drive destinations; resellers keep
	 * restricted stored entries and append the rest.
	 */
	@SneakyThrows
	private void updateDestinations(JSONApiCommon.CommonParams objCmnParam, final Admin admin)
	{
		JSONObject objInputParam = objCmnParam.getParamJSONObject();
		// read old destinations for comparison
		List<EditDestinationBean> oldDest = CbsConfig.getConfigBean().getDestinationsCol();

		List<EditDestinationBean> newDest = new ArrayList<EditDestinationBean>();
		if (!objCmnParam.isFromServlet())
		{
			JSONArray arrUpdateDest = objInputParam.optJSONArray("Destinations");
			if (arrUpdateDest == null)
			{
				return;
			}

			// Removal goes through the iterator of the list returned by getDestinationsCol, and
			// newDest then refers to that same list.
			for (Iterator<EditDestinationBean> i2 = oldDest.iterator(); i2.hasNext();)
			{
				EditDestinationBean oriDestBean = i2.next();
				boolean removeDest = true;

				for (int i = 0; i < arrUpdateDest.length(); i++)
				{
					JSONObject objUpdateDest = arrUpdateDest.getJSONObject(i);
					if (oriDestBean.getID().equals(objUpdateDest.getString("DestId")))
					{
						oriDestBean.setName(objUpdateDest.getString("Name"));
						removeDest = false;
						break;
					}
				}
				if (removeDest)
				{
					i2.remove();
				}
			}
			newDest = oldDest;

			Object[] arrNewDestination = Util.getBeanArray(
					this.getJsonParamCopyWithOnlyNewDest(objInputParam, oldDest), null, "Destinations");
			if (arrNewDestination == null)
			{
				throw new JSONException("Invalid JSON format in 'Destinations'.");
			}

			for (int i = 0; i < arrNewDestination.length; i++)
			{
				newDest.add((EditDestinationBean) arrNewDestination[i]);
			}
		}
		else
		{
			Object[] arrNewDestination = Util.getBeanArray(objInputParam, null, "Destinations");
			if (arrNewDestination == null)
			{
				return;
			}

			for (int i = 0; i < arrNewDestination.length; i++)
			{
				newDest.add((EditDestinationBean) arrNewDestination[i]);
			}
		}

		if (confirmDelete && !removedDestinations.isEmpty())
		{
			newDest.removeAll(removedDestinations);
		}

		if (Admin$Type.ADMIN == admin.getType())
		{
			if (ServerConfig.updateInvalidBackupSetValues())
			{
				if (ixdariaDriveDestination != null)
				{
					newDest.add(ixdariaDriveDestination);
				}
				if (ixdariaDriveImmutableDestination != null)
				{
					newDest.add(ixdariaDriveImmutableDestination);
				}
			}

			CbsConfig.getConfigBean().setDestinations(newDest);
			// Reset only in the admin branch, after the stored list has been replaced.
			removedDestinations = new ArrayList<EditDestinationBean>();
		}
		else if (Admin$Type.RESELLER == admin.getType())
		{
			Iterator<EditDestinationBean> iterator = oldDest.iterator();
			while (iterator.hasNext())
			{
				EditDestinationBean destination = iterator.next();
				if (AccountManager.isAdminRestricted(admin, destination.getOwner()))
				{
					continue;
				}
				iterator.remove();
			}

			if (newDest == null || newDest.isEmpty())
			{
				return;
			}
			oldDest.addAll(newDest);
			CbsConfig.getConfigBean().setDestinations(oldDest);
		}
	}

	/**
	 * Returns a copy of the input, made by reparsing its text so removals do not touch the input,
	 * with every "Destinations" entry removed whose DestId matches a stored destination. Example:
	 * entries A (stored) and X give a copy holding only X. A null input, a null list or a missing
	 * "Destinations" key gives null. Each removal searches the copy by DestId, because earlier
	 * removals shift indices.
	 */
	private static JSONObject getJsonParamCopyWithOnlyNewDest(JSONObject objJson,
			List<EditDestinationBean> oriDest)
	{
		if (objJson == null || oriDest == null)
		{
			return null;
		}

		if (!objJson.has("Destinations"))
		{
			return null;
		}

		JSONObject objJsonCopy = new JSONObject(objJson.toString());
		JSONArray jArray = objJson.getJSONArray("Destinations");

		for (int i = 0; i < jArray.length(); i++)
		{
			JSONObject objJsonDest = jArray.getJSONObject(i);
			String dest = objJsonDest.getString("DestId");

			for (EditDestinationBean oriDestBean : oriDest)
			{
				if (dest.equals(oriDestBean.getID()))
				{
					JSONArray arr = objJsonCopy.getJSONArray("Destinations");
					for (int j = 0; j < arr.length(); j++)
					{
						if (dest.equals(arr.getJSONObject(j).get("DestId")))
						{
							objJsonCopy.getJSONArray("Destinations").remove(j);
							break;
						}
					}
					break;
				}
			}

		}

		return objJsonCopy;
	}

	/**
	 * Builds one "[Name: n]" block per destination, and pool destinations also list their member
	 * names. Example: pool P with members m1 and m2 gives "[Name: P Destination: [m1][m2]]"; an
	 * empty list gives "[]".
	 */
	private static String getDestChangedStr(List<EditDestinationBean> arr)
	{
		String result = "";
		for (EditDestinationBean b : arr)
		{
			result += "[Name: " + b.getName();
			if ("pool".equals(b.getType()))
			{
				result += " Destination: ";
				for (EditDestinationBean b2 : b.getPooledDestination().getEditDestinationBeanList())
				{
					result += "[" + b2.getName() + "]";
				}
			}
			result += "]";
		}
		if (result.length() == 0)
		{
			result = "[]";
		}
		return result;
	}

	/**
	 * Only an empty hostname is refused. Advanced requests are checked only when
	 * CheckHostNameEnabled is true, falling back to the stored hostname when "Hostname" is absent;
	 * other requests are checked only when the key is present.
	 */
	private void checkHostName(JSONApiCommon.CommonParams cmnParams)
	{
		JSONObject objInputParam = cmnParams.getParamJSONObject();
		if (objInputParam == null)
		{
			return;
		}

		boolean advanced = objInputParam.has("advanced");
		if (advanced && !objInputParam.optBoolean("CheckHostNameEnabled", false))
		{
			return;
		}

		String hostname = objInputParam.optString("Hostname", advanced
				? CbsConfig.getConfigBean().getHostname() : null);
		if (hostname == null)
		{
			return;
		}

		if ("".equals(hostname))
		{
			throw new JSONException("Hostname cannot be empty");
		}
	}

	/**
	 * Validates reseller licence quotas in "SysUsers" before any change. The first pass sums the
	 * limited quotas of top-level resellers per module. The second pass checks each reseller's
	 * used count against its own allocation, and the totals are then checked against the server
	 * licence. All failures are collected and thrown together as one Exception.
	 */
	private void checkLicense(JSONApiCommon.CommonParams cmnParams) throws Throwable
	{
		Object[] newSysUsers = Util.getBeanArray(cmnParams.getParamJSONObject(), EditSysUserBean.class,
				"SysUsers");
		if (newSysUsers == null)
		{
			return;
		}

		StringBuffer sb = new StringBuffer();
		HttpServletRequest request = cmnParams.getRequest();

		long totalObmLimit = 0L;
		long totalAcbLimit = 0L;
		long totalMsExMailboxLimit = 0L;
		long totalMsVmLimit = 0L;
		long totalVmWareLimit = 0L;
		long totalMsVmSocketLimit = 0L;
		long totalVmWareSocketLimit = 0L;
		long totalSynologyLimit = 0L;
		long totalQnapLimit = 0L;
		long totalMobileLimit = 0L;
		long totalMobileV2Limit = 0L;
		long totalOffice365Limit = 0L;
		long totalGranularRestoreLimit = 0L;
		long totalAcbOffice365Limit = 0L;
		long totalGwsLimit = 0L;

		String strResellerType = Admin$Type.RESELLER.name();

		for (Object objNewSysUser : newSysUsers)
		{
			EditSysUserBean bean = (EditSysUserBean) objNewSysUser;
			if (DebugFlags.licenseDebug)
				ServerConfig.getSystemLogger().logDebug(
						"[DEBUG][UpdateConfig.checkLicense]: Looping system user '"
								+ bean.getGeneral().getEditGeneralBean().getName() + "', type '"
								+ bean.getGeneral().getEditGeneralBean().getType() + "'",
						"", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemInfo);

			Admin adminIns = AccountManager.getAdminByID(
					Long.toString(bean.getGeneral().getEditGeneralBean().getId()));

			if (strResellerType.equals(bean.getGeneral().getEditGeneralBean().getType())
					&& bean.getGeneral().getEditGeneralBean().getOwner().length() <= 0)
			{
				EditBackupUserSettingsBean backupUserSettings = bean.getBackupUserSettings();

				// A top-level reseller sent without backup-user settings is checked with settings
				// built from its stored account, provided the account exists and the caller is an
				// Admin; otherwise it is left out of the totals.
				if (backupUserSettings == null)
				{
					// top-level reseller without settings in the input
					LoginUser loginUser = cmnParams.getSysUser();
					if (adminIns == null || !(loginUser instanceof Admin))
					{
						continue;
					}
					backupUserSettings = Index.getEditBackupUserSettingsBean(adminIns, (Admin) loginUser,
							request);
				}

				EditLicenseBean license = backupUserSettings.getLicense();

				if (DebugFlags.licenseDebug)
					ServerConfig.getSystemLogger().logDebug(
							"[DEBUG][UpdateConfig.checkLicense]: Looping system user '"
									+ bean.getGeneral().getEditGeneralBean().getName()
									+ "', type '"
									+ bean.getGeneral().getEditGeneralBean().getType()
									+ ", OBM use limit = " + license.getObmQuota().isUseLimit() + ", quota = "
									+ license.getObmQuota().getQuota() + ", ACB use limit = "
									+ license.getAcbQuota().isUseLimit() + ", quota = "
									+ license.getAcbQuota().getQuota() + ", MSExMail use limit = "
									+ license.getMsExMailboxQuota().isUseLimit() + ", quota = "
									+ license.getMsExMailboxQuota().getQuota() + ", MsVm use limit = "
									+ license.getMsVmQuota().isUseLimit() + ", quota = "
									+ license.getMsVmQuota().getQuota() + ", VmWare use limit = "
									+ license.getVmWareQuota().isUseLimit() + ", quota = "
									+ license.getVmWareQuota().getQuota() + ", HyperVSocket use limit = "
									+ license.getMsVmSocketQuota().isUseLimit() + ", quota = "
									+ license.getMsVmSocketQuota().getQuota() + ", VMWareSocket use limit = "
									+ license.getVmWareSocketQuota().isUseLimit() + ", quota = "
									+ license.getVmWareSocketQuota().getQuota() + ", Synology use limit = "
									+ license.getJvmQuota().isUseLimit() + ", quota = "
									+ license.getJvmQuota().getQuota() + ", QNAP use limit = "
									+ license.getQnapQuota().isUseLimit() + ", quota = "
									+ license.getQnapQuota().getQuota() + ", Mobile use limit = "
									+ license.getMobileQuota().isUseLimit() + ", quota = "
									+ license.getMobileQuota().getQuota() + ", Mobile v2 use limit = "
									+ license.getMobileV2Quota().isUseLimit() + ", quota = "
									+ license.getMobileV2Quota().getQuota() + ", Microsoft 365 use limit = "
									+ license.getOffice365Quota().isUseLimit() + ", quota = "
									+ license.getOffice365Quota().getQuota() + ", Granular Restore use limit = "
									+ license.getGranularRestoreQuota().isUseLimit() + ", quota = "
									+ license.getGranularRestoreQuota().getQuota()
									+ ", Microsoft 365 (ACB) use limit = "
									+ license.getAcbOffice365Quota().isUseLimit() + ", quota = "
									+ license.getAcbOffice365Quota().getQuota(),
							"", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemInfo);

				// Only limited quotas add to a total, so an unlimited module contributes nothing.
				if (license.getObmQuota().isUseLimit())
				{
					totalObmLimit += license.getObmQuota().getQuota();
				}
				if (license.getAcbQuota().isUseLimit())
				{
					totalAcbLimit += license.getAcbQuota().getQuota();
				}
				if (license.getMsExMailboxQuota().isUseLimit())
				{
					totalMsExMailboxLimit += license.getMsExMailboxQuota().getQuota();
				}
				if (license.getMsVmQuota().isUseLimit())
				{
					totalMsVmLimit += license.getMsVmQuota().getQuota();
				}
				if (license.getVmWareQuota().isUseLimit())
				{
					totalVmWareLimit += license.getVmWareQuota().getQuota();
				}
				if (license.getMsVmSocketQuota().isUseLimit())
				{
					totalMsVmSocketLimit += license.getMsVmSocketQuota().getQuota();
				}
				if (license.getVmWareSocketQuota().isUseLimit())
				{
					totalVmWareSocketLimit += license.getVmWareSocketQuota().getQuota();
				}
				if (license.getJvmQuota().isUseLimit())
				{
					totalSynologyLimit += license.getJvmQuota().getQuota();
				}
				if (license.getQnapQuota().isUseLimit())
				{
					totalQnapLimit += license.getQnapQuota().getQuota();
				}
				if (license.getMobileQuota().isUseLimit())
				{
					totalMobileLimit += license.getMobileQuota().getQuota();
				}
				if (license.getMobileV2Quota().isUseLimit())
				{
					totalMobileV2Limit += license.getMobileV2Quota().getQuota();
				}
				if (license.getOffice365Quota().isUseLimit())
				{
					totalOffice365Limit += license.getOffice365Quota().getQuota();
				}
				if (license.getGranularRestoreQuota().isUseLimit())
				{
					totalGranularRestoreLimit += license.getGranularRestoreQuota().getQuota();
				}
				if (license.getAcbOffice365Quota().isUseLimit())
				{
					totalAcbOffice365Limit += license.getAcbOffice365Quota().getQuota();
				}
				if (license.getGwsQuota().isUseLimit())
				{
					totalGwsLimit += license.getGwsQuota().getQuota();
				}
			}
		}

		LicenseProduct product = ServerConfig.getLicenseProduct();

		// Branded short names label the OBM and ACB messages.
		String obcLongName = CbsConfig.getBrandingManager().getBrandingValue(AccountManager.getCurrentAdmin(request),
				request.getServerName(), CustomProperties$BrandingInfo.OBM_SHORT_NAME,
				WebResources.getRequestLocale(request).toString(), false);

		String acbLongName = CbsConfig.getBrandingManager().getBrandingValue(AccountManager.getCurrentAdmin(request),
				request.getServerName(), CustomProperties$BrandingInfo.ACB_SHORT_NAME,
				WebResources.getRequestLocale(request).toString(), false);

		if (DebugFlags.licenseDebug)
			ServerConfig.getSystemLogger().logDebug(
					"[DEBUG][UpdateConfig.checkLicense]: Total assigned count for " + obcLongName + " = "
							+ totalObmLimit + acbLongName + " = " + totalAcbLimit + " MSExMailbox = " + totalMsExMailboxLimit
							+ " HypervPerGuestVM = " + totalMsVmLimit + " VMwarePerGuestVM = " + totalVmWareLimit +
							" HyperVPerSocket = " + totalMsVmSocketLimit + " VMwarePerSocket = " + totalVmWareSocketLimit
							+ " Synology = " + totalSynologyLimit + " QNAP = " + totalQnapLimit + " Mobile = " + totalMobileLimit
							+ " Office365 = " + totalOffice365Limit + " OpenDirect/GranularRestore = " + totalGranularRestoreLimit
							+ acbLongName + " Office365 = " + totalAcbOffice365Limit + " GoogleWorkspace = " + totalGwsLimit,
					"", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemInfo);

		boolean b = false;

		for (Object objNewSysUser : newSysUsers)
		{
			EditSysUserBean bean = (EditSysUserBean) objNewSysUser;

			// Every RESELLER bean with settings and a licence is checked here, sub-resellers
			// included; b gathers all failures instead of stopping at the first.
			if (strResellerType.equals(bean.getGeneral().getEditGeneralBean().getType()))
			{
				EditBackupUserSettingsBean backupUserSettings = bean.getBackupUserSettings();
				if (backupUserSettings == null)
				{
					continue;
				}
				EditLicenseBean license = backupUserSettings.getLicense();
				if (license == null)
				{
					continue;
				}

				String name = bean.getGeneral().getEditGeneralBean().getName();

				b |= checkLicenseIndividualQuota(name, obcLongName, sb, license.getObmQuota());
				b |= checkLicenseIndividualQuota(name, acbLongName, sb, license.getAcbQuota());
				// Under updateInvalidBackupSetValues most modules use
				// checkIndividualQuotaOnIxdaria, and the three summed checks (acbOffice365,
				// office365 with GWS, and storage) compare usage with the limited quota. The
				// acbOffice365 quota is forced to limited before its check, which also changes the
				// input bean.
				if (ServerConfig.updateInvalidBackupSetValues())
				{
					b |= checkIndividualQuotaOnIxdaria(name, WebResources.getRequestMessage(request, "GLOBAL.Software.MSExMailbox"), sb,
							Arrays.asList(license.getMsExMailboxQuota()).toArray(new EditLicenseBean$ModuleQuota[0]));
					b |= checkIndividualQuotaOnIxdaria(name, WebResources.getRequestMessage(request, "GLOBAL.Software.HyperVPerGuestVM"), sb,
							Arrays.asList(license.getMsVmQuota()).toArray(new EditLicenseBean$ModuleQuota[0]));
					b |= checkIndividualQuotaOnIxdaria(name, WebResources.getRequestMessage(request, "GLOBAL.Software.VmwarePerGuestVM"), sb,
							Arrays.asList(license.getVmWareQuota()).toArray(new EditLicenseBean$ModuleQuota[0]));
					b |= checkIndividualQuotaOnIxdaria(name, WebResources.getRequestMessage(request, "GLOBAL.Software.NASJREClient"), sb,
							Arrays.asList(license.getJvmQuota()).toArray(new EditLicenseBean$ModuleQuota[0]));
					b |= checkIndividualQuotaOnIxdaria(name, WebResources.getRequestMessage(request, "GLOBAL.Software.Qnap"), sb,
							Arrays.asList(license.getQnapQuota()).toArray(new EditLicenseBean$ModuleQuota[0]));
					b |= checkIndividualQuotaOnIxdaria(name, WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.Mobile"), sb,
							Arrays.asList(license.getMobileV2Quota()).toArray(new EditLicenseBean$ModuleQuota[0]));
					b |= checkIndividualQuotaOnIxdaria(name, WebResources.getRequestMessage(request, "GLOBAL.Software.OpenDirectGranularRestore"), sb,
							Arrays.asList(license.getGranularRestoreQuota()).toArray(new EditLicenseBean$ModuleQuota[0]));
					license.getAcbOffice365Quota().setUseLimit(true);
					b |= checkIndividualQuotaOnIxdaria(name, WebResources.getRequestMessage(request, "GLOBAL.Software.Office365Mail"), sb, true,
							Arrays.asList(license.getAcbOffice365Quota()).toArray(new EditLicenseBean$ModuleQuota[0]));
					b |= checkIndividualQuotaOnIxdaria(name, WebResources.getRequestMessage(request, "GLOBAL.Software.Office365Mail") + " / " +
									WebResources.getRequestMessage(request, "GLOBAL.Software.GWS"), sb, true,
							Arrays.asList(license.getOffice365Quota()).toArray(new EditLicenseBean$ModuleQuota[0]));
					b |= checkIndividualQuotaOnIxdaria(name, WebResources.getRequestMessage(request, "jsp.subscription.Storage"), sb, true,
							Arrays.asList(license.getStorageQuota()).toArray(new EditLicenseBean$ModuleQuota[0]));
				}
				else
				{
					// Otherwise related modules are checked as pairs or groups through
					// checkLicenseIndividualQuota, for example the two per-guest-VM quotas
					// together.
					b |= checkLicenseIndividualQuota(name, WebResources.getRequestMessage(request, "GLOBAL.Software.MSExMailbox"), sb, license.getMsExMailboxQuota());
					b |= checkLicenseIndividualQuota(name, WebResources.getRequestMessage(request, "GLOBAL.Software.HyperVPerGuestVM")
									+ " / " + WebResources.getRequestMessage(request, "GLOBAL.Software.VmwarePerGuestVM"), sb,
							license.getMsVmQuota(), license.getVmWareQuota());
					b |= checkLicenseIndividualQuota(name, WebResources.getRequestMessage(request, "GLOBAL.Software.NASJREClient")
									+ " / " + WebResources.getRequestMessage(request, "GLOBAL.Software.Qnap"), sb,
							license.getJvmQuota(), license.getQnapQuota());
					b |= checkLicenseIndividualQuota(name, WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.Mobile"), sb, license.getMobileV2Quota());
					b |= checkLicenseIndividualQuota(name, WebResources.getRequestMessage(request, "GLOBAL.Software.OpenDirectGranularRestore"), sb, license.getGranularRestoreQuota());
					b |= checkLicenseIndividualQuota(name, WebResources.getRequestMessage(request, "GLOBAL.Software.Office365Mail")
							+ " / " + WebResources.getRequestMessage(request, "GLOBAL.Software.GWS"), sb, license.getOffice365Quota(), license.getAcbOffice365Quota(), license.getGwsQuota());
				}
				// Socket and mobile quotas go through checkLicenseIndividualQuota in both modes.
				b |= checkLicenseIndividualQuota(name, WebResources.getRequestMessage(request, "GLOBAL.Software.HyperVPerSocket")
						+ " / " + WebResources.getRequestMessage(request, "GLOBAL.Software.VmwarePerSocket"), sb, license.getMsVmSocketQuota(), license.getVmWareSocketQuota());
				b |= checkLicenseIndividualQuota(name, WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.Mobile"), sb, license.getMobileQuota());
			}
		}

		License2 license = product.getLicense();

		// Server-wide totals: OBM and ACB share one check, paired modules are compared as sums,
		// and the last line compares the office365 + gws + granularRestore licence limits with the
		// office365 + acbOffice365 + gws allocations.
		b |= checkLicenseTotalOBCQuota(obcLongName,
				license.getObmLimit(), totalObmLimit, acbLongName, license.getAcbLimit(), totalAcbLimit, sb);

		b |= checkLicenseTotalModuleQuota(WebResources.getRequestMessage(request, "GLOBAL.Software.MSExMailbox"),
				license.getMsExMailboxLimit(), totalMsExMailboxLimit, sb);

		b |= checkLicenseTotalModuleQuota(WebResources.getRequestMessage(request, "GLOBAL.Software.HyperVPerGuestVM")
						+ " / " + WebResources.getRequestMessage(request, "GLOBAL.Software.VmwarePerGuestVM"),
				license.getMsVmLimit() + license.getVmWareLimit(), totalMsVmLimit + totalVmWareLimit, sb);

		b |= checkLicenseTotalModuleQuota(WebResources.getRequestMessage(request, "GLOBAL.Software.HyperVPerSocket")
						+ " / " + WebResources.getRequestMessage(request, "GLOBAL.Software.VmwarePerSocket"),
				license.getMsVmSocketLimit() + license.getVmWareSocketLimit(), totalMsVmSocketLimit + totalVmWareSocketLimit, sb);

		b |= checkLicenseTotalModuleQuota(WebResources.getRequestMessage(request, "GLOBAL.Software.NASJREClient")
						+ " / " + WebResources.getRequestMessage(request, "GLOBAL.Software.Qnap"),
				license.getJvmLimit() + license.getQnapLimit(), totalSynologyLimit + totalQnapLimit, sb);

		b |= checkLicenseTotalModuleQuota(WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.Mobile"), license.getMobileLimit(), totalMobileLimit, sb);

		b |= checkLicenseTotalModuleQuota(WebResources.getRequestMessage(request, "GLOBAL.Software.Office365Mail")
						+ " / " + WebResources.getRequestMessage(request, "GLOBAL.Software.GWS"),
				license.getOffice365Limit() + license.getGwsLimit() + license.getGranularRestoreLimit(), totalOffice365Limit + totalAcbOffice365Limit + totalGwsLimit, sb);

		if (b)
		{
			// Messages end with CRLF; for non-servlet callers these are replaced with spaces, so
			// the text becomes a single line.
			final String message = cmnParams.isFromServlet() ? sb.toString()
					: StringUtil.StringReplace(sb.toString(), "\r\n", " ");
			throw new Exception(message);
		}
	}

	/**
	 * Same as the overload below with sumQuotas false.
	 */
	private static boolean checkIndividualQuotaOnIxdaria(String adminId, String moduleName, StringBuffer sb, EditLicenseBean$ModuleQuota... moduleQuotas)
	{
		return checkIndividualQuotaOnIxdaria(adminId, moduleName, sb, false, moduleQuotas);
	}

	/**
	 * Without sumQuotas, the result is false when every quota is limited and non-zero; otherwise
	 * the allocated value stays 0, so any use is an error. With sumQuotas, limited quotas are
	 * summed and compared with the total used. Usage always counts every quota. Examples: an
	 * unlimited quota with 3 used gives "Allocated quota: 0, Used: 3"; a summed limit of 10 with
	 * 12 used is refused.
	 */
	private static boolean checkIndividualQuotaOnIxdaria(String adminId, String moduleName, StringBuffer sb, boolean sumQuotas, EditLicenseBean$ModuleQuota... moduleQuotas)
	{
		boolean useAllowedToSub = true;
		long sub = 0;
		long quota = 0;
		for (EditLicenseBean$ModuleQuota moduleQuota : moduleQuotas)
		{
			if (!sumQuotas)
			{
				if (!moduleQuota.isUseLimit() || moduleQuota.isUseLimit() && moduleQuota.getQuota() == 0)
				{
					useAllowedToSub = false;
				}
			}
			else
			{
				if (moduleQuota.isUseLimit())
				{
					quota += moduleQuota.getQuota();
				}
			}
			sub += moduleQuota.getUsed();
		}
		if (!sumQuotas && useAllowedToSub)
		{
			return false;
		}
		else if (sub > quota)
		{
			sb.append("Allocated quota ("
					+ moduleName
					+ ") cannot be less than the number of used for sub admin: "
					+ adminId + ". Allocated quota: "
					+ quota + ", Used: " + sub + ".\r\n");
			return true;
		}
		return false;
	}

	/**
	 * Only limited quotas count, for both used and allocated values, and none limited gives false.
	 * Example: limits 5 and 3 with 4 and 5 used give 9 > 8 and a message.
	 */
	private static boolean checkLicenseIndividualQuota(String adminId, String moduleName, StringBuffer sb, EditLicenseBean$ModuleQuota... moduleQuotas)
	{
		boolean useAllowedToSub = false;
		long sub = 0;
		long quota = 0;
		for (EditLicenseBean$ModuleQuota moduleQuota : moduleQuotas)
		{
			if (moduleQuota.isUseLimit())
			{
				useAllowedToSub = true;
				sub += moduleQuota.getUsed();
				quota += moduleQuota.getQuota();
			}
		}
		if (!useAllowedToSub)
		{
			return false;
		}
		else if (sub > quota)
		{
			sb.append("Allocated quota ("
					+ moduleName
					+ ") cannot be less than the number of used for sub admin: "
					+ adminId + ". Allocated quota: "
					+ quota + ", Used: " + sub + ".\r\n");
			return true;
		}
		return false;
	}

	/**
	 * OBM assignments must fit the OBM licence, the two together must fit the combined licence,
	 * and ACB assignments may borrow unassigned OBM quota. Example: OBM 100 and ACB 20, assigning
	 * OBM 90 and ACB 40: OBM fits, 130 > 120 fails, and 40 > 10 + 20 fails too, so two messages
	 * are added.
	 */
	private static boolean checkLicenseTotalOBCQuota(String obmLongName, long obmLimit,
			long obmSubLimit, String acbLongName, long acbLimit, long acbSubLimit, StringBuffer sb)
	{
		if (DebugFlags.licenseDebug)
			ServerConfig.getSystemLogger().logDebug(
					"[DEBUG][UpdateConfig.checkLicenseTotalOBCQuota]: OBM License Quota: " + obmLimit
							+ ". OBM Total Assigned Quota: " + obmSubLimit + ". ACB License Quota: "
							+ acbLimit + ". ACB Total Assigned Quota: " + acbSubLimit,
					"", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemInfo);

		boolean b = false; // return false for error free case, true for any error
		if (obmSubLimit > obmLimit)
		{
			sb.append(
					"You do not have enough " + obmLongName + " quota to assign. Quota: " + obmLimit + ", Assigning: "
							+ obmSubLimit + "\r\n");
			b = true;
		}
		else if (obmSubLimit + acbSubLimit > obmLimit + acbLimit)
		{
			sb.append(
					"You do not have enough " + obmLongName + " quota to assign as " + acbLongName + " quota has used over " + obmLongName + " quota. " + obmLongName + " Quota: " + obmLimit + ", "
							+ acbLongName + " Quota: " + acbLimit + ", Assigning to " + acbLongName + ": " + acbSubLimit + ", Assigning to " + obmLongName + ": " + obmSubLimit
							+ ".\r\n");
			b = true;
		}

		// unassigned OBM quota can be used for ACB
		long obmRemaining = obmSubLimit < obmLimit ? (obmLimit - obmSubLimit) : 0;
		// Unassigned OBM is 0 when OBM is fully assigned or over-assigned.
		if (acbSubLimit > obmRemaining + acbLimit)
		{
			sb.append("You do not have enough " + acbLongName + " quota to assign. " + acbLongName + " Quota: " + acbLimit + ", " + obmLongName + " Quota: " + obmLimit
					+ ", Assigned " + obmLongName + " Quota: " + obmSubLimit + ", Assigning: " + acbSubLimit + ".\r\n");
			b = true;
		}

		return b;
	}

	/**
	 * Fails only when the allocated total exceeds the licence limit; an equal total is allowed.
	 */
	private static boolean checkLicenseTotalModuleQuota(String name, long licLimit, long totalSubLimit, StringBuffer sb)
	{
		if (DebugFlags.licenseDebug)
			ServerConfig.getSystemLogger().logDebug("[DEBUG][UpdateConfig.checkLicenseTotalModuleQuota]: "
							+ name + " Module License Quota: " + licLimit + ". Total Assigned Quota: " + totalSubLimit,
					"", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemInfo);
		if (totalSubLimit > licLimit)
		{
			sb.append("Total allocated quota (" + name + ") exceeded. Quota available: " + licLimit + ", Total allocated module quota: " + totalSubLimit + ".\r\n");
			return true;
		}
		return false;
	}

	/**
	 * Matches a stored web server by IP and port, both compared with StringUtil.isEqual.
	 */
	private static Predicate<EditConfigBean.WebServerBean> isRemoveConnector(String ip, String port)
	{
		return sws -> StringUtil.isEqual(sws.getIp(), ip) && StringUtil.isEqual(sws.getPort(), port);
	}

	/**
	 * Removes every match from the working list; a null or empty list is left alone.
	 */
	private static void removeConnector(ArrayList<EditConfigBean.WebServerBean> webServers, String ip, String port)
	{
		if (webServers == null || webServers.isEmpty())
		{
			return;
		}

		webServers.removeIf(isRemoveConnector(ip, port));
	}

	/**
	 * Applies to non-advanced requests that carry "WebServers": the array must not be empty, each
	 * entry needs protocol, IP and port, and the protocol must be one of five exact,
	 * case-sensitive lowercase names. Stored connectors that no input entry matches by IP and port
	 * are each passed to Index.checkConnectorInUse with the request.
	 */
	private void checkConnector(JSONApiCommon.CommonParams cmnParams) throws Throwable
	{
		JSONObject objInputParam = cmnParams.getParamJSONObject();
		if (objInputParam == null || objInputParam.has("advanced"))
		{
			return;
		}

		Object[] arrNewAllowedIPOnServerOptions = Util.getBeanArray(objInputParam, EditConfigBean.WebServerBean.class, "WebServers");
		if (arrNewAllowedIPOnServerOptions == null)
		{
			return;
		}

		if (arrNewAllowedIPOnServerOptions.length == 0)
		{
			throw new JSONException(
					WebResources.getRequestMessage(cmnParams.getRequest(), "jsp.system.config.system.error.AtLeastOneConnector"));
		}

		// Working copy of the stored connectors; matches are removed, so only the connectors the
		// input drops remain.
		ArrayList<EditConfigBean.WebServerBean> unused = new ArrayList<EditConfigBean.WebServerBean>(CbsConfig.getConfigBean().getWebServersCol());
		for (Object obj : arrNewAllowedIPOnServerOptions)
		{
			if (!(obj instanceof EditConfigBean.WebServerBean))
			{
				continue;
			}

			EditConfigBean.WebServerBean updateWebServer = (EditConfigBean.WebServerBean) obj;

			final String protocol = updateWebServer.getProtocol();
			final String ip = updateWebServer.getIp();
			final String port = updateWebServer.getPort();

			if (protocol == null || "".equals(protocol) || ip == null || "".equals(ip) || port == null || "".equals(port))
			{
				throw new JSONException(
						"Protocol, IP and Port cannot be empty; Protocol: " + protocol + "; IP: " + ip + "; Port: " + port);
			}

			if (!"http".equals(protocol) && !"https".equals(protocol) && !"http-nio2".equals(protocol)
					&& !"https-nio2".equals(protocol) && !"ajp".equals(protocol))
			{
				throw new JSONException("Invalid protocol: " + protocol
						+ ". Protocol can only be one of the following: http / https / http-nio2 / https-nio2 / ajp");
			}

			removeConnector(unused, ip, port);
		}

		for (EditConfigBean.WebServerBean webServer : unused)
		{
			if (webServer == null)
			{
				continue;
			}
			Index.checkConnectorInUse(cmnParams.getRequest(), webServer);
		}
	}

	/**
	 * Configuration errors, authentication failures and info messages go to the system logger as
	 * SystemConfigError, SystemAuthFailed and SystemChangeLog respectively.
	 */
	@Override
	protected void logError(Throwable t)
	{
		CbsConfig.getSystemLogger().logError("", t, SystemLog.Type.SystemConfigError);
	}

	@Override
	protected void logAuthError(Throwable t)
	{
		CbsConfig.getSystemLogger().logError("", t, SystemLog.Type.SystemAuthFailed);
	}

	@Override
	protected void logInfo(String msg)
	{
		CbsConfig.getSystemLogger().logInfo(msg, SystemLog.Type.SystemChangeLog);
	}

	/**
	 * The licence expiry date (EditLicenseBean.getExpireDateInDateFormat, yyyy-MM-dd text) as epoch
	 * milliseconds; none or unreadable keeps the given time (the caller's "now": already expired).
	 */
	private static long toExpiryTime(String date, long otherwise)
	{
		if (date == null || date.length() == 0)
			return otherwise;
		try
		{
			// A new formatter is created on each call, because SimpleDateFormat instances are not
			// thread-safe.
			return new java.text.SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
		}
		catch (java.text.ParseException e)
		{
			return otherwise;
		}
	}
}

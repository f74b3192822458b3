/*
 * Serves two POST endpoints that authenticate a client from custom-encoded request headers. One
 * returns the user's whole policy and the other returns the backup destinations the user may pick.
 * The policy path loads the policy for the client's version, trims destinations and privileges
 * against the owning admin's settings, and puts a freshly generated key into default encryption
 * entries. It then applies downgrade conversions chosen by comparing the client version with fixed
 * thresholds. The destination path matches the policy's system destination IDs against the
 * server's destination collection, converts each match for the client and serializes the set to
 * JSON. Both responses are written later by the nested StreamingOutput, whose output format
 * depends on which constructor built it.
 */
package com.ixdaria.obs.obc7;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.obs.HeaderCodec;
import com.ixdaria.afc.cxp.CpfOutputStream;
import com.ixdaria.afc.json.EpojoUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.RequestUtil;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.core.pol.PrivilegeHelper;
import com.ixdaria.cbs.core.pol.ValuesManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.BackupSetFilter;
import com.ixdaria.obs.core.cxp.DestinationConverter;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.IncorrectPasswordException;
import com.ixdaria.obs.core.dbs.InvalidSessionKeyException;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.UserJSONParser;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.ObsDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PooledDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.SourceShortcutSettingsList;
import com.ixdaria.obx.cxp.obs.LocalDestination;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.StreamingOutput;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

@Path("/policy")
public class PolicyService implements IConstant
{
	/**
	 * Filled per request by JAX-RS; both endpoints read the encoded credential headers from it.
	 */
	@Context
	protected HttpHeaders headers;
	
	/**
	 * Filled per request; used to resolve the server name, read the request URI and the ver
	 * parameter, and check the deployment mode for OBS stripping.
	 */
	@Context
	protected HttpServletRequest request;
	
	/**
	 * Authenticates the caller, then mutates the loaded policy in place through a fixed chain of
	 * revisions before wrapping it in a PolicyList for streaming. Authentication failures return
	 * at once, so every later step runs with a non-null user.
	 */
	@POST
	@Path("/getUserPolicy")
	@Produces(MediaType.APPLICATION_XML)
	public Response doGetUserPolicy(@QueryParam("os") String osName)
	{
		if (DebugFlags.policyServiceDebug)
		{
			ServerConfig.getSystemLogger().log("[Debug:PolicyService] [doGetUserPolicy] Start doGetUserPolicy, thread id = "
					+ Long.toString(Thread.currentThread().threadId()), "", "", SystemLog.Type.PolicyServiceInfo);
		}
		
		// Each header goes through HeaderCodec, so the values used below are the decoded forms and
		// not the raw header text.
		String username = HeaderCodec.getDecodedRequestHeader(headers, "X-RSW-custom-encode-username");
		String password = HeaderCodec.getDecodedRequestHeader(headers, "X-RSW-custom-encode-password");
		String subAdminHost = HeaderCodec.getDecodedRequestHeader(headers, "X-RSW-custom-encode-subAdminHost");
		String accessToken = HeaderCodec.getDecodedRequestHeader(headers, "X-RSW-custom-encode-accessToken");
		String sessionKey = HeaderCodec.getDecodedRequestHeader(headers, "X-RSW-custom-encode-sessionKey");
		
		// Resolve the server name for the sub-admin host, then the owner of the user
		String serverName = RequestUtil.resolveServerName(request, subAdminHost);
		// The owner found here decides which admin's destination rules reviseBackupDestinations
		// applies and is passed to password authentication.
		String owner = ServerConfig.loadUsersXml().resolveOwner(serverName, username);

		if (DebugFlags.policyServiceDebug)
		{
			ServerConfig.getSystemLogger().log("[Debug:PolicyService] [doGetUserPolicy] Start getUser, thread id = "
					+ Long.toString(Thread.currentThread().threadId()) + ", username = " + username
					+ ", sub-admin host = " + subAdminHost, "", "",
					SystemLog.Type.PolicyServiceInfo);
		}
		
		User user = null;
		try
		{
			// A non-empty access token is tried first; any Throwable from that lookup is swallowed
			// so that the password check below still runs.
			if (accessToken != null && !"".equals(accessToken))
			{
				try
				{
					user = ServerConfig.removeUnsafeUserXmlValues().getUserByAccessToken(username, accessToken);
				}
				catch (Throwable e)
				{
					// Fall back to password authentication below
				}
			}
			
			// Reached when there was no token or the token lookup returned null or threw; the
			// owner narrows authentication to that admin's users.
			if (user == null)
			{
				user = ServerConfig.removeUnsafeUserXmlValues().authenticate(username, password, true, owner);
			}

			// Verify session key of the user
			User.verifySessionKey(user, sessionKey);

		}
		catch (Exception e)
		{
			// A bad session key gets status 555 and a fixed entity so the client can tell it
			// apart; every other failure returns the exception message with the default server
			// error status.
			if (e instanceof InvalidSessionKeyException)
			{
				return Response.serverError().entity("INVALID_SESSION_KEY").status(555).header("Keep-Alive", "timeout=30").build();
			}
			else
			{
				return Response.serverError().entity(e.getMessage()).header("Keep-Alive", "timeout=30").build();
			}
		}

		if (DebugFlags.policyServiceDebug)
		{
			ServerConfig.getSystemLogger().log("[Debug:PolicyService] [doGetUserPolicy] Start get policy list, thread id = "
					+ Long.toString(Thread.currentThread().threadId()) + ", username = " + username
					+ ", sub-admin host = " + subAdminHost, "", "",
					SystemLog.Type.PolicyServiceInfo);
		}
		
		// The version string built from the URI and the ver parameter drives both the policy
		// selection and every downgrade check below.
		String version = getRequestVersion();
		PolicyList pList = new PolicyList();
		// OBS destinations are stripped right after loading, before reviseBackupDestinations
		// filters what remains.
		Policy policy = stripObsDestinationsForBiaas(PolicyUtil.getPolicyForVersion(user, true, version));
		
		if (DebugFlags.policyServiceDebug)
		{
			ServerConfig.getSystemLogger().log("[Debug:PolicyService] [doGetUserPolicy] Start revise policy list, thread id = "
					+ Long.toString(Thread.currentThread().threadId()) + ", username = " + username
					+ ", sub-admin host = " + subAdminHost, "", "",
					SystemLog.Type.PolicyServiceInfo);
		}
		
		// These three revisions depend on the owner, the admin and the user's own settings; they
		// run before the key injection and version conversions, which only change values and not
		// destination membership.
		reviseBackupDestinations(policy, owner, version);
		reviseSecurityPrivilege(user, policy);
		reviseRestoreDrillPrivilege(user, policy);
		
		if (DebugFlags.policyServiceDebug)
		{
			ServerConfig.getSystemLogger().log("[Debug:PolicyService] [doGetUserPolicy] Start generate default encryption key, thread id = "
					+ Long.toString(Thread.currentThread().threadId()) + ", username = " + username
					+ ", sub-admin host = " + subAdminHost, "", "",
					SystemLog.Type.PolicyServiceInfo);			
		}
		
		// A new key is generated per request, so two calls return different default keys.
		applyDefaultEncryptionKey(policy);
		
		// Downgrade compatibility for version before 7.10.2.1
		if (!ObcRequest.isRunVersionLaterOrEqual(version, "7.10.2.1"))
			convertScheduleBackupTypes(policy);
		
		// Downgrade compatibility for version before 7.8.0.0
		if (!ObcRequest.isRunVersionLaterOrEqual(version, "7.8.0.0"))
			normalizeValuesTypes(policy);
		
		// Downgrade compatibility for version before 7.11.0.6 - Remove disabled cloud destinations
		if (!ObcRequest.isRunVersionLaterOrEqual(version, "7.11.0.6"))
		{
			removeDisabledDestinations(policy);
		}
		
		// Downgrade compatibility for version before 8.0.3.0 - Convert shortcuts to
		// file settings
		if (!ObcRequest.isRunVersionLaterOrEqual(version, "8.0.3.0"))
		{
			convertShortcutsToFileSettings(policy);
		}
		
		// Deduplication settings are dropped from both the default and the preempted values for
		// clients before version 9.0.
		if (CbsWebUtil.isVersionBefore90(version))
		{
			// Remove deduplication settings
			
			policy.getDefaultValues().removeSubKeys(DeduplicationSettingsList.class);
			policy.getPreemptedValues().removeSubKeys(DeduplicationSettingsList.class);
		}

		if (DebugFlags.policyServiceDebug)
		{
			ServerConfig.getSystemLogger().log("[Debug:PolicyService] [doGetUserPolicy] start write"
							+ ", thread id = " + Long.toString(Thread.currentThread().threadId())
							+ ", username = " + username
							+ ", sub-admin host = " + subAdminHost, "", "",
							SystemLog.Type.PolicyServiceInfo);
		}
		// The single user policy is added to the list; PrivateStreamingOutput serializes it by
		// walking the list's group and user collections.
		pList.addSubKey(policy);
		
		StreamingOutput so = new PolicyService.PrivateStreamingOutput(pList);

		if (DebugFlags.policyServiceDebug)
		{
			ServerConfig.getSystemLogger().log("[Debug:PolicyService] [doGetUserPolicy] Start ResponseBuilder, thread id = "
							+ Long.toString(Thread.currentThread().threadId())
							+ ", username = " + username
							+ ", sub-admin host = " + subAdminHost, "", "",
							SystemLog.Type.PolicyServiceInfo);
		}
		// The entity type is set explicitly to octet stream, which is what reaches the client
		// instead of the XML type declared on the method.
		return Response.ok(so).type(MediaType.APPLICATION_OCTET_STREAM).header("Keep-Alive", "timeout=30").build();		
	}
	
	/**
	 * Filters the policy's backup destination lists against the owning admin's destination
	 * settings, changing the policy in place. A missing admin or policy leaves everything
	 * untouched.
	 */
	private void reviseBackupDestinations(Policy policy, String owner, String version)
	{
		Admin admin = AccountManager.getAdminByName(owner);
		if (policy == null)
			return;

		if (admin == null)
			return;
	
		Admin.DestinationSettings adminDestSetting = admin.getDestinationSettings();
		UserSettings us = policy.getUserSettings();
		BackupDestinationSettings bds = us.getBackupDestinationSettings();
		// When destination settings are missing or disabled, they are enabled and the custom list
		// is replaced by the admin's allowed list; system destinations are not filtered in this
		// case.
		if (bds == null || !bds.isEnable())
		{
			bds = bds == null ? new BackupDestinationSettings() : bds;
			bds.setEnable(true);
			if (adminDestSetting != null)
				bds.setCustomDestinationList(adminDestSetting.getAllowedDestinationList());
			us.setBackupDestinationSettings(bds);
			return;
		}
		
		// Only reseller owners have system destinations that clash with their predefined
		// destinations removed.
		boolean isReseller = Admin$Type.RESELLER == admin.getType();
		boolean isVerGE9130 = ObcRequest.isRunVersionLaterOrEqual(version, "9.12.0.13");
		
		// Removal goes through the iterator so the list can shrink while it is walked; system
		// destinations whose ID no longer resolves on the server are dropped first.
		List sysDestList = bds.getSystemDestinationList();
		for (Iterator i = sysDestList.iterator(); i.hasNext(); )
		{
			SystemDestination sysDest = (SystemDestination)i.next();
			EditDestinationBean dest = DestinationManager.getInstance().getDestinationById(sysDest.getDestinationID());
			if (dest == null)
			{
				i.remove();
				continue;
			}
			
			if (isReseller
				&& Admin.DestinationSettings.isConflWithPredefDest(dest, adminDestSetting))
			{
				i.remove();
				continue;
			}
		
			// Disable run direct on local destinations for clients of version 9.12.0.13 or later
			if (isVerGE9130 && (IConstant$Cloud.Local.name().equals(dest.getDestination())))
			{
				sysDest.setRunDirectEnable(false);
			}
		}
		bds.setSystemDestinationList(sysDestList);
		
		// A null custom list ends the method after the system list is written back.
		List cusDestList = bds.getCustomDestinationList();
		if (cusDestList == null)
			return;
		// For example, a custom list of a pooled destination P, an allowed destination A and a
		// disallowed destination D leaves only A; a null entry is skipped and kept.
		for (Iterator i = cusDestList.iterator(); i.hasNext(); )
		{
			CloudDestination cusDest = (CloudDestination)i.next();
			if (cusDest == null)
				continue;
			
			if (cusDest instanceof PooledDestination)
			{
				// Hide pooled storage destinations from the backup destination list
				i.remove();
				continue;
			}
			
			// Filter by the destinations allowed for the admin
			if (adminDestSetting != null)
			{
				// Destinations are matched by name against the admin's allowed set; without admin
				// settings every non-pooled destination stays.
				if (!adminDestSetting.isDestAllowed(cusDest.getName()))
					i.remove();
			}
		}
		bds.setCustomDestinationList(cusDestList);
	}
	
	/**
	 * Makes the security settings tab readable only when the user's security settings are enabled,
	 * overriding whatever the stored policy said.
	 */
	private void reviseSecurityPrivilege(User user, Policy policy)
	{
		if (user == null || policy == null)
			return;

		// The security tab is readable only when the user's security settings are enabled
		Privilege priv = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.SecuritySettinngsTab.getID());
		if (user.getSecuritySettings().isEnable())
			priv.setReadEnable();
		else
			priv.setReadDisable();
	}

	/**
	 * Disables restore drill everywhere in the policy when the user's owner does not allow it.
	 * Here the owner comes from the user object, not from the header-based lookup used elsewhere.
	 */
	private void reviseRestoreDrillPrivilege(User user, Policy policy)
	{
		if (user == null || policy == null)
			return;
		
		Admin admin = AccountManager.getAdminByName(user.getOwner());
		
		if (admin == null)
			return;
		
		// Disable restore drill if the owner does not allow it
		Admin.DestinationSettings adminDestSetting = admin.getDestinationSettings();
		// Missing admin destination settings count as not allowing restore drill.
		if (adminDestSetting == null || !adminDestSetting.isAllowRestoreDrill())
		{
			// Turning off the privilege hides the option, and the loops below also clear the flag
			// on every custom and system destination so no destination keeps it switched on.
			Privilege priv = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.OthersSettingsRestoreDrill.getID());		
			priv.setReadDisable();
			
			BackupDestinationSettings bds = policy.getUserSettings().getBackupDestinationSettings();
			if (bds.getCustomDestinationList() != null)
			for (Iterator i = bds.getCustomDestinationList().iterator(); i.hasNext(); )
			{
				CloudDestination dest = (CloudDestination)i.next();
				dest.setRestoreDrillEnabled(false);
			}
			
			for (Iterator i = bds.getSystemDestinationList().iterator(); i.hasNext(); )
			{
				SystemDestination dest = (SystemDestination)i.next();
				dest.setRestoreDrillEnabled(false);
			}
		}
	}
	
	/**
	 * Strips the context path from the URI, takes the major version from what remains and joins it
	 * to the ver query parameter with a dot; a missing ver parameter appends the text null.
	 */
	private String getRequestVersion()
	{
		String rUri = request.getRequestURI().replaceFirst(request.getContextPath(), "");
		return ObcRequest.getMajorVersion(rUri) + "." + request.getParameter("ver");
	}
	
	/**
	 * Applies only when Util.isBIAAS reports true for this request; then it removes OBS
	 * destinations from both the desktop and the mobile destination lists and returns the same,
	 * now changed, policy object.
	 */
	private Policy stripObsDestinationsForBiaas(Policy policy)
	{
		if (policy == null || !Util.isBIAAS(request))
			return policy;
		
		// Remove all OBS destination from the backup destination list
		BackupDestinationSettings bds = policy.getUserSettings().getBackupDestinationSettings();
		bds.setCustomDestinationList(removeObsDestinations(bds.getCustomDestinationList()));
		
		// Remove all OBS destination from the mobile backup destination list
		MobileBackupDestinationSettings mbds = policy.getMobileSettings().getBackupDestinationSettings();
		mbds.setCustomDestinationList(removeObsDestinations(mbds.getCustomDestinationList()));
		
		return policy;
	}
	
	/**
	 * Builds a new encryption settings list in which every DEFAULT entry is rebuilt with one key
	 * generated for this call, marked as plain text, and all other fields copied.
	 */
	private void applyDefaultEncryptionKey(Policy policy)
	{
		DefaultValues defaults = policy != null ? policy.getDefaultValues() : null;
		EncryptionSettingsList encList = defaults != null ? defaults.getEncryptionSettingsList() : null;
		if (encList == null)
			return;
		
		String defKey = EncryptionSettings.generateEncryptionKey();
		
		List newList = new LinkedList();
		for (Iterator i = encList.getList().iterator(); i.hasNext();)
		{
			AbstractSettings es = (AbstractSettings) i.next();
			// Entries that are not encryption settings are skipped and so are absent from the list
			// set back below.
			if (!(es instanceof com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings))
				continue;
			
			com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings e = (com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings) es;
			if ("DEFAULT".equals(e.getType()))
			{
				// All DEFAULT entries share the same defKey, so one request yields a single
				// default key across modules.
				e = new com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings(e.getAppliedValueSettings(), e.getAlgorithm(), e.getMode(), defKey, e.getKeyLength(), e.getType(), EncryptionSettings.KeyType.PLAIN_TEXT.getType());
			}
			
			newList.add(e);
		}
		
		encList.setList(newList);
	}
	
	private void normalizeValuesTypes(Policy policy)
	{
		if (policy == null)
			return;
		
		ValuesManager.convertModuleSettingsToIdList(policy.getDefaultValues(), AbstractValueSettings.ValueType.DEFAULT.getName());
		ValuesManager.convertModuleSettingsToIdList(policy.getPreemptedValues(), AbstractValueSettings.ValueType.PREEMPTED.getName());
	}
	
	/** Downgrade Compatibility for Version before 7.10.2.1 
	 * 
	 * The MSSQL LOG backup type is converted to INCREMENTAL backup type for clients
	 * prior to 7.10.2.1.
	 */
	private void convertScheduleBackupTypes(Policy policy)
	{
		// Both value groups and the preempted backup sets are converted; the preempted sets keep
		// their own schedule and CDP objects, so they need the separate pass.
		if (policy == null)
			return;
		
		convertMssqlLogToIncremental(policy.getDefaultValues());
		convertMssqlLogToIncremental(policy.getPreemptedValues());
		convertPreemptedMssqlLogToIncremental(policy.getPreemptedBackupSetSettings());
	}
	
	/**
	 * A settings entry is changed only when its applied values are MSSQL with backup mode "1".
	 * Schedules then have every LOG type replaced, while a CDP entry changes only if its single
	 * backup type is LOG.
	 */
	private void convertMssqlLogToIncremental(DefaultValues defaults)
	{
		if (defaults == null)
			return;
		
		for (Iterator i = defaults.getScheduleSettingsList().getList().iterator(); i.hasNext(); )
		{
			AbstractSettings tmp = (AbstractSettings) i.next();
			if (!(tmp instanceof ScheduleSettings))
				continue;
			
			ScheduleSettings ss = (ScheduleSettings) tmp;
			AppliedValueSettings avs = ss.getAppliedValueSettings();
			if (avs != null && avs.isMssql() && "1".equals(avs.getBackupMode()))
			{
				BackupSetFilter.replaceBackupType(ss.getScheduleList(), "LOG", "INCREMENTAL");
			}
		}
		
		for (Iterator i = defaults.getCdpSettingsList().getList().iterator(); i.hasNext(); )
		{
			AbstractSettings tmp = (AbstractSettings) i.next();
			if (!(tmp instanceof CdpSettings))
				continue;
			
			CdpSettings cdps = (CdpSettings) tmp;
			AppliedValueSettings avs = cdps.getAppliedValueSettings();
			if (avs != null && avs.isMssql() && "1".equals(avs.getBackupMode())
					&& "LOG".equals(cdps.getBackupType()))
			{
				cdps.setBackupType("INCREMENTAL");
			}
		}
	}
	
	/**
	 * Same rule as for the value groups, but the MSSQL type and the method type "1" are read from
	 * each preempted backup set itself.
	 */
	private void convertPreemptedMssqlLogToIncremental(PreemptedBackupSetSettings pbs)
	{
		if (pbs == null)
			return;
		
		for (Iterator i = pbs.getPreemptedBackupSetList().iterator(); i.hasNext(); )
		{
			PreemptedBackupSet pbSet = (PreemptedBackupSet) i.next();
			if (!pbSet.isMSSQLType() || !"1".equals(pbSet.getBkpMethodType()))
				continue;
			
			BackupSetFilter.replaceBackupType(pbSet.getScheduleSettings().getScheduleList(), "LOG", "INCREMENTAL");
			if ("LOG".equals(pbSet.getCdpSettings().getBackupType()))
				pbSet.getCdpSettings().setBackupType("INCREMENTAL");
		}
	}
	
	/**
	 * Removes OBS destinations from the given list in place and returns that same list; null goes
	 * through unchanged.
	 */
	private List<CloudDestination> removeObsDestinations(List<CloudDestination> list)
	{
		if (list == null)
			return null;

		for (Iterator i = list.iterator(); i.hasNext(); )
		{
			CloudDestination dest = (CloudDestination) i.next();
			if (!(dest instanceof ObsDestination))
				continue;

			i.remove();
		}
		
		return list;
	}
	
	private void removeDisabledDestinations(Policy policy)
	{
		if (policy == null)
		{
			return;
		}
		
		UserSettings userSettings = policy.getUserSettings();
		if (userSettings == null)
		{
			return;
		}
		
		BackupDestinationSettings backupDestinationSettings = userSettings.getBackupDestinationSettings();
		if (backupDestinationSettings == null)
		{
			return;
		}
		
		// Disabled entries are collected first and removed afterward, because removing them while
		// the for-each walks the list would make the iterator throw.
		List<CloudDestination> disabledCloudDest = new ArrayList();

		List<CloudDestination> cloudDestList = backupDestinationSettings.getCustomDestinationList();
		for (CloudDestination cloudDest : cloudDestList)
		{
			if (!cloudDest.isEnable())
			{
				disabledCloudDest.add(cloudDest);
			}
		}

		for (CloudDestination cloudDest : disabledCloudDest)
		{
			backupDestinationSettings.removeSubKeys(cloudDest);
		}
	}

	// Downgrade Compatibility for version before 8.0.3.0
	// Convert shortcuts to file settings
	private void convertShortcutsToFileSettings(Policy policy)
	{
		// parameter validation
		if (policy == null)
		{
			return;
		}
		
		DefaultValues defValues = policy.getDefaultValues();
		if (defValues == null)
		{
			return;
		}
		
		// Only FileSettings entries of the shortcut list are carried over; any other entry type is
		// dropped from the new list.
		List<FileSettings> fileSettingsList = new ArrayList();

		SourceShortcutSettingsList sourceShortcutSettingsList = defValues.getSourceShortcutSettingsList();
		Iterator it = sourceShortcutSettingsList.getList().iterator();
		while (it.hasNext())
		{
			Object obj = it.next();
			if (obj instanceof FileSettings)
			{
				fileSettingsList.add((FileSettings)obj);
			}
		}
		
		// The new list copies the shortcut list's enable flag and replaces the existing file
		// settings list; the shortcut list itself stays in the policy.
		FileSettingsList newFileSettingsList = new FileSettingsList(sourceShortcutSettingsList.isEnable(), fileSettingsList);
		defValues.setFileSettingsList(newFileSettingsList);
	}

	/**
	 * Returns the user's usable system destinations as JSON. It authenticates with the password
	 * only, then maps each system destination ID in the policy to the server's destination
	 * converted for the client. Unlike doGetUserPolicy, every authentication failure gets its own
	 * error entity.
	 */
	@POST
	@Path("/getUserBackupDestinationOptions")
	@Produces(MediaType.APPLICATION_XML)
	public Response doGetBackupDestinations()
	{
		if (DebugFlags.policyServiceDebug)
		{
			ServerConfig.getSystemLogger().log("[Debug:PolicyService] [doGetBackupDestinations] Start doGetBackupDestinations, thread id = "
				+ Long.toString(Thread.currentThread().threadId()), "", "", SystemLog.Type.PolicyServiceInfo);
		}
		
		String username = HeaderCodec.getDecodedRequestHeader(headers, "X-RSW-custom-encode-username");
		String password = HeaderCodec.getDecodedRequestHeader(headers, "X-RSW-custom-encode-password");
		String subAdminHost = HeaderCodec.getDecodedRequestHeader(headers, "X-RSW-custom-encode-subAdminHost");
		String sessionKey = HeaderCodec.getDecodedRequestHeader(headers, "X-RSW-custom-encode-sessionKey");
		
		// Resolve the server name for the sub-admin host, then the owner of the user
		String serverName = RequestUtil.resolveServerName(request, subAdminHost);
		String owner = ServerConfig.loadUsersXml().resolveOwner(serverName, username);
		// This combined user key is used only to tag the error log entry in the outer catch.
		String user = UserKeyBuilder.appendAdminSuffix(username, owner);
		
		try
		{
			if (DebugFlags.policyServiceDebug)
			{
				ServerConfig.getSystemLogger().log("[Debug:PolicyService] [doGetUserPolicy] Start getUser, thread id = "
						+ Long.toString(Thread.currentThread().threadId()) + ", username = " + username
						+ ", sub-admin host = " + subAdminHost, "", "",
						SystemLog.Type.PolicyServiceInfo);
			}
			
			User usr = null;
			try
			{
				// Verify request
				usr = ServerConfig.removeUnsafeUserXmlValues().authenticate(username, password, true, owner);
	
				// Verify session key of the user
				User.verifySessionKey(usr, sessionKey);
			}
			catch (UserNotFoundException e)
			{
				// Each authentication failure maps to a fixed entity string; only the session key
				// failure also uses status 555.
				return Response.serverError().entity("NO_SUCH_USER").header("Keep-Alive", "timeout=30").build();
			}
			catch (IncorrectPasswordException e)
			{
				return Response.serverError().entity("PASSWORD_INCORRECT").header("Keep-Alive", "timeout=30").build();
			}
			catch (InvalidSessionKeyException ise)
			{
				return Response.serverError().entity("INVALID_SESSION_KEY").status(555).header("Keep-Alive", "timeout=30").build();
			}
	
			if (DebugFlags.policyServiceDebug)
			{
				ServerConfig.getSystemLogger().log("[Debug:PolicyService] [doGetUserPolicy] Start get policy list, thread id = "
						+ Long.toString(Thread.currentThread().threadId()) + ", username = " + username
						+ ", sub-admin host = " + subAdminHost, "", "",
						SystemLog.Type.PolicyServiceInfo);
			}
			
			JSONObject result = null;
			
			// The policy is loaded without a client version here, so none of the version revisions
			// applied by doGetUserPolicy affect this list.
			Policy policy = PolicyUtil.getPolicy(usr, false);
			UserSettings us = policy.getUserSettings();
			BackupDestinationSettings bds = us.getBackupDestinationSettings();
	
			// A missing or disabled destination setting is reported as an error instead of being
			// turned on as in reviseBackupDestinations.
			if (bds == null || !bds.isEnable())
			{
				return Response.serverError().entity("NO_BACKUP_DESTINATION_SETTINGS").header("Keep-Alive", "timeout=30").build();
			}
	
			if (DebugFlags.policyServiceDebug)
			{
				ServerConfig.getSystemLogger().log("[Debug:PolicyService] [doGetUserPolicy] Start get sysDestList, thread id = "
						+ Long.toString(Thread.currentThread().threadId()) + ", username = " + username
						+ ", sub-admin host = " + subAdminHost, "", "",
						SystemLog.Type.PolicyServiceInfo);
			}

			// Search the destinations matching the list of system destination IDs
			List<SystemDestination> sysDestIdList = bds.getSystemDestinationList();
			if (sysDestIdList == null)
			{
				return Response.serverError().entity("EMPTY_SYS_DEST_ID_LIST").header("Keep-Alive", "timeout=30").build();
			}
			
			// With no admin found, the predefined-destination conflict check below is skipped.
			Admin admin = AccountManager.getAdminByName(owner);	
			
			DestinationSettings destSettings = new DestinationSettings();
			// For each system destination the inner loop scans all server destinations until the
			// IDs match. Every exit after a match is a break, so each entry adds at most one
			// destination, and IDs with no match add nothing. The output follows the policy's
			// order.
			for (SystemDestination sysDest : sysDestIdList)
			{
				for (EditDestinationBean editDest : DestinationManager.getInstance().getDestinationsCol())
				{
					if (!StringUtil.isEqual(sysDest.getDestinationID(), editDest.getID()))
					{
						continue;
					}
					
					// A conflicting destination is skipped, not added.
					if (admin != null && Admin.DestinationSettings.isConflWithPredefDest(editDest, admin.getDestinationSettings()))
					{
						break;
					}
					
					AbstractDestination abstractDest = ShowAccess.getDestination(editDest, false, false);
					if (abstractDest == null)
					{
						break;
					}
					
					// The run-direct flag comes from the policy's system destination entry, not
					// from the server's destination.
					if (abstractDest instanceof LocalDestination) {
						((LocalDestination)abstractDest).setRunDirectEnabled(sysDest.isRunDirectEnabled());
					} else if (abstractDest instanceof com.ixdaria.obx.cxp.obs.ObsDestination) {
						((com.ixdaria.obx.cxp.obs.ObsDestination)abstractDest).setRunDirectEnabled(sysDest.isRunDirectEnabled());
						// Apply the preempted immutable setting of this destination
						if (PolicySettingsLoader.findEffectiveSettings(policy.getPreemptedValues().getImmutableSettingsList(),
								true, com.ixdaria.obx.cxp.cpf.IConstant$Module.ALL.getName(), "", "", "", editDest.getID()) instanceof ImmutableSettings is)
						{
							abstractDest.setImmutable(is.isImmutable());
						}
					}
					// Convert to the destination sent to the client
					AbstractDestination mappedDestination = DestinationConverter.toClientDestination(abstractDest);
					if (mappedDestination == null)
						break;
 
					// Which drive mode string marks the drive flag depends on which of the two
					// server config checks is true; when neither holds the flag is false.
					if (ServerConfig.updateInvalidBackupSetValues())
					{
						boolean isCloudbackoGoDrive = "onIxdaria".equals(editDest.getDriveMode());
						((AbstractDestination)mappedDestination).setCloudbackoGoDrive(isCloudbackoGoDrive);
					}
					else if (ServerConfig.updateInvalidUserIds())
					{
						boolean isCloudbackoGoDrive = "cbkGo".equals(editDest.getDriveMode());
						((AbstractDestination)mappedDestination).setCloudbackoGoDrive(isCloudbackoGoDrive);
					}
					else
					{
						((AbstractDestination)mappedDestination).setCloudbackoGoDrive(false);
					}
	
					destSettings.addDestination((AbstractDestination)mappedDestination);
					break;
				}
			}
			
			if (DebugFlags.policyServiceDebug)
			{
				ServerConfig.getSystemLogger().log("[Debug:PolicyService] [doGetUserPolicy] Start convert object, thread id = "
						+ Long.toString(Thread.currentThread().threadId()) + ", username = " + username
						+ ", sub-admin host = " + subAdminHost, "", "",
						SystemLog.Type.PolicyServiceInfo);
			}
			
			// The whole destination set becomes one JSON object, which PrivateStreamingOutput
			// encodes when the response is written.
			result = new UserJSONParser().toJSON(destSettings);
			
			if (DebugFlags.policyServiceDebug)
			{
				ServerConfig.getSystemLogger().log("[Debug:PolicyService] [doGetUserPolicy] Start write, thread id = "
						+ Long.toString(Thread.currentThread().threadId()) + ", username = " + username
						+ ", sub-admin host = " + subAdminHost, "", "",
						SystemLog.Type.PolicyServiceInfo);
			}
			
			StreamingOutput so = new PolicyService.PrivateStreamingOutput(result);
			
			if (DebugFlags.policyServiceDebug)
			{
				ServerConfig.getSystemLogger().log("[Debug:PolicyService] [doGetUserPolicy] Start ResponseBuilder, thread id = "
						+ Long.toString(Thread.currentThread().threadId()) + ", username = " + username
						+ ", sub-admin host = " + subAdminHost, "", "",
						SystemLog.Type.PolicyServiceInfo);
			}
			
			return Response.ok(so).type(MediaType.APPLICATION_OCTET_STREAM).header("Keep-Alive", "timeout=30").build();
		}
		catch (Exception e)
		{
			// Any other failure in this method is logged under the combined user key and returned
			// with its message as the entity.
			ServerConfig.getSystemLogger().logError("[PolicyService.getUserBackupDestinationOptions]", e, user, "", SystemLog.Type.PolicyServiceError);
			return Response.serverError().entity(e.getMessage()).header("Keep-Alive", "timeout=30").build();
		}
	}
	
	/**
	 * Writes the response body either as a CPF policy list or as encoded JSON, depending on which
	 * constructor set a field. The policy list is checked first, and if neither field is set
	 * nothing is written.
	 */
	static class PrivateStreamingOutput implements StreamingOutput
	{
		JSONObject result = null;

		PolicyList plist = null;
		
		PrivateStreamingOutput(JSONObject result)
		{
			super();
			this.result = result;
		}
		
		PrivateStreamingOutput(PolicyList plist)
		{
			super();
			this.plist = plist;
		}
		
		@Override
		public void write(OutputStream output)
		throws IOException
		{
			HashMap prop = new HashMap();
			
			try
			{
				if (plist != null)
				{
					CpfOutputStream cos = new CpfOutputStream(output);
					
					// The same property map goes to every section, so identical alternate keys are
					// kept throughout the output.
					prop.put(CpfOutputStream.PROP_KEEP_IDENTICAL_ALT_KEYS, true);
					// The outer section wraps two inner sections, first the group policies and
					// then the user policies, each policy in its own nested section.
					cos.beginSection(4, prop);
					cos.beginSection(18, prop);
					boolean containGroup = false;
					
					Iterator i = plist.getUserGroupCol().iterator();
					while (i.hasNext())
					{
						Policy p = (Policy)i.next();
						
						if (p != null)
						{
							cos.beginSection(3, prop);
							cos.writeKeyValue(p);
							cos.endSection();
							containGroup = true;
						}
					}
					// The group section gets a trailing zero only if at least one non-null group
					// policy was written; the user section below always ends with one.
					if (containGroup){
						cos.writeKeyValue(Integer.valueOf(0));
					}
					cos.endSection();
					
					cos.beginSection(19, prop);
					i = plist.getUserCol().iterator();
					while (i.hasNext())
					{
						Policy p = (Policy)i.next();
						if (p != null)
						{
							cos.beginSection(3, prop);
							cos.writeKeyValue(p);
							cos.endSection();
						}
					}
					cos.writeKeyValue(Integer.valueOf(0));
					cos.endSection();
					cos.endSection();
					cos.flush();
				}
				else if (result != null)
				{
					// The JSON is encoded with the obc key and with empty strings serialized
					// instead of omitted.
					prop.put(EpojoUtil.PROP_KEY, "\"obc\"");
					prop.put(EpojoUtil.PROP_SERIALIZE_EMPTY_STRING, true);
					EpojoUtil.encodeFully(result, output, prop);
					output.flush();
				}
			}
			catch (Exception ex)
			{
				// Errors are logged, then rethrown as an IOException carrying only the message,
				// which is what the JAX-RS write contract allows.
				ServerConfig.getSystemLogger().logError("[PrivateStreamingOutput.write]", ex, "", "", SystemLog.Type.PolicyServiceError);
				throw new IOException(ex.getMessage());
			}
		}
	}
}

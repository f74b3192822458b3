/*
 * Creates, validates, removes and adjusts backup user accounts on top of the cached user lookups
 * inherited from UserCacheManager. Account creation follows the same path each time: login-name
 * rules, a cross-owner uniqueness check, addRdrEntry, home-directory choice, the password policy
 * for group "1", then building the User. The User is then created on disk, added to the user
 * registry and written. The admin path in addUser also claims licence units for each requested
 * module inside one allocation batch and rolls the batch back if any module is refused. The trial
 * path in createTrialUser takes module flags from a trial configuration form and may register the
 * name with FBS first. Most collaborators are reached through the ServerContext and CbsServer
 * singletons, so these methods share server-wide state, not instance fields.
 */
package com.ixdaria.obs.core.dbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.net.HttpClient;
import com.ixdaria.afc.net.HttpsClient;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.CbsComparators;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.DecryptSetInfoWriter;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.LicenseInfo;
import com.ixdaria.cbs.PasswordPolicyHelper;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.cbs.ScopeSetting;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.TransferOptions2;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.BackupUser;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.BroadcastMessageService;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.Licence;
import com.ixdaria.obs.core.lic.LicenceErrorCode;
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.LdapSettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Abstract layer that adds account lifecycle operations to the cached lookups of UserCacheManager;
 * it holds no fields of its own, and every state change goes through ServerContext services.
 */
public abstract class UserManager extends UserCacheManager
{
	/**
	 * Returns the current wall-clock time in milliseconds as a decimal string, so each call yields
	 * a fresh token that is not smaller than the previous one.
	 */
	public static String resetRunState()
	{
		Long longobj = new Long(System.currentTimeMillis());
		return longobj.toString();
	}
	
	/**
	 * Delegates to the parent lookup with its third flag fixed to false; the filter flag is passed
	 * through unchanged.
	 */
	public User getUser(String aLoginName, boolean aIsUseFilter)
	{
		return super.getUserOrFail(aLoginName, aIsUseFilter, false);
	}
	
	/**
	 * Same as the two-argument form, but the lookup is scoped to the given owner through
	 * findUserOrFail.
	 */
	public User getUser(String aLoginName, boolean aIsUserFilter, String aOwner)
	{
		return super.findUserOrFail(aLoginName, aIsUserFilter, false, aOwner);
	}
	
	@Override
	public User getUser(String aLoginName, String aOwner)
	{
		return super.getUser(aLoginName, aOwner);
	}
	
	@Override
	public User loginAcbWithFlag(String aLoginName, String aPassword, boolean aIsManual, String aVersion)
	{
		// The login is recorded only after the parent call returns a user; if the parent throws,
		// no login entry is written.
		User user = super.loginAcbWithFlag(aLoginName, aPassword, aIsManual, aVersion);
		user.logLogin();
		return user;
	}
	
	@Override
	public User loginAcb(String aLoginName, String aPassword, String aVersion)
	{
		// Same post-login recording as loginAcbWithFlag, for the variant without the manual flag.
		User user = super.loginAcb(aLoginName, aPassword, aVersion);
		user.logLogin();
		return user;
	}
	
	// purpose : used in create new backup user function(acb/ffb)
	public User addUser(String aLoginName, String aPassword1, String aPassword2, String aAlias, String aEmail, String aLanguage, String aType, String aTimezone, String aHomeDir, long aQuota, boolean aOracleBackupEnabled, boolean aMySSBackupEnabled, boolean aMSExchangeEnabled, boolean aDominoBackupEnabled, boolean aNotesBackupEnabled, boolean aMySQLBackupEnabled, boolean aInFileDeltaEnabled, boolean aCDP, boolean aNasClientEnabled, long aBandwidth, boolean aShadowCopy, String aNotes, ArrayList adGroup, boolean groupPolicyEnabled, long aMEBQuota, String clientType, String adGrp, boolean aLdapUser, long aLastDeleteTime, long aLastDisableTime, boolean cdpEnabled, ArrayList userLogs, boolean aIsNewUserTab,
	boolean suspendUser, long scheduledDate, boolean sbeEnabled, boolean msWinSystemEnable, boolean isSpecifiedQuota, long hyperVQuota, boolean isVmSpecifiedQuota, long vmwareQuota, String aOwner, TransferOptions2 aTransferOptions2, ScopeSetting aScopeSetting, String aCurrentUrl, String status, boolean aIsWindowsSystemStateBackupEnabled, boolean aIsVirtualGuestLicenseSKUEnabled, long aMobileQuota, String hvBackupType, String vmBackupType) throws BackupSetException
	{
		// Debug trace only; the name is logged with the owner suffix so entries from different
		// owners with the same login name can be told apart.
		if (DebugFlags2.coreLbDebug)
		{
			ServerContext.getUserAccessManager();
			String tmpUsername = UserAccessManager.appendOwnerSuffix(aLoginName, aOwner);
			ServerContext.getSystemLog().log("[Debug:UserLock] DbsManager.AddUser. Thread=" + Thread.currentThread().getName(), tmpUsername, "", SystemLog.Type.SystemInfo);
		}
		
		LicenseInfo licenseInfo = ServerContext.getLicenseInfo();
		Licence licence = licenseInfo.getLicence();
		
		// Only PAID accounts have their client type checked against the licence; any
		// LicenseException becomes a ProfileUpdateException carrying the error code and the
		// upper-cased client type.
		if ("PAID".equalsIgnoreCase(aType))
		{
			try
			{
				// Check Product Type
				licence.validateLicence(clientType, aType, "", "");
			}
			catch (LicenseException e)
			{
				throw new ProfileUpdateException(LicenceErrorCode.PRODUCT_NOT_ALLOWED + "(" + clientType.toUpperCase() + ")");
			}
		}
		
		// Checks run in a fixed order and the first failure wins, so " .a" is rejected for leading
		// whitespace, not for the dot; only a literal space counts as whitespace here.
		if (aLoginName.startsWith(" "))
		{
			throw new LeadingWhiteSpaceException("The login name starts with whitespace");
		}
		if (aLoginName.endsWith(" "))
		{
			throw new TrailingWhiteSpaceException("The login name ends with whitespace");
		}
		if (aLoginName.startsWith("."))
		{
			throw new StartsWithDotException("The login name starts with dot(.)");
		}
		if (aLoginName.endsWith("."))
		{
			throw new EndsWithDotException("The login name ends with dot(.)");
		}
		if (hasInvalidLoginChars(aLoginName))
		{
			throw new ContainsInvalidCharactersException("The login name contains invalid characters.");
		}
		
		// Uniqueness and the RDR entry are handled before any licence units are claimed or files
		// are touched, so a taken name fails without side effects in this method.
		checkLoginNameUsed(aOwner, aLoginName);
		addRdrEntry(aLoginName, aOwner, aCurrentUrl);
		
		// on the free host with FBS in use, a quota above 10 GiB is set to
		// 1 GiB
		if (ServerContext.getLicenseInfo().getHostName().startsWith("trial.example") && ServerContext.getServerConfig().isUseFbs())
		{
			// Worked case: a requested 20 GiB (21474836480) is above the limit and becomes 1 GiB,
			// while exactly 10 GiB passes the strict comparison unchanged.
			if (aQuota > 10737418240L)
			{
				aQuota = 1073741824L;
			}
		}
		
		// pick the home directory automatically
		if (aHomeDir.startsWith("AUTO"))
		{
			ServerContext.getUserAccessManager();
			String tmpUsername = UserAccessManager.appendOwnerSuffix(aLoginName, aOwner);
			aHomeDir = findAvailableUserHome(aQuota, CbsServer.getAdminManager().findAdmin(aOwner)).getAbsolutePath() + File.separator + tmpUsername;
		}
		
		// get default group and assign to this user
		licenseInfo.beginAllocation();
		
		// The same single-entry list of group "1" drives the password policy check and is later
		// stored as the user's group policy id list.
		ArrayList arrUsrGrpId = new ArrayList();
		arrUsrGrpId.add("1");
		PolicyList pclPolicyList = PolicyHelper.loadPolicyList(arrUsrGrpId, false);
		
		if (!aLdapUser)
		{
			// LDAP users skip this check; for others the second password is checked against the
			// first under the policy loaded for group "1".
			PasswordPolicyHelper.checkPasswordPolicy(aPassword2, aPassword1, "", null, pclPolicyList, null);
		}
		
		User user = new User(aLoginName);
		
		// The second password is the one stored, and the history is seeded with it, timestamped at
		// the registration date.
		user.setPassword(aPassword2);
		user.getPasswordHistory().setPasswordLastModifiedTime(user.getRegistrationDate());
		user.getPasswordHistory().addHistory(aPassword2, "");
		user.setAlias(aAlias);
		user.setLanguage(aLanguage);
		user.setType(aType);
		user.setTimezone(aTimezone);
		// Set the default hostname for endpoint
		user.setHostname(CbsServer.getSettings().getHostname());
		
		user.setHomeDir(aHomeDir);
		user.setQuota(aQuota);
		user.setBandwidth(aBandwidth);
		
		user.setClientType(clientType);
		
		// add ad group to user.
		// since user can be in multiple groups, split the string and add all
		// groups
		ArrayList adArrGrp = new ArrayList();
		// Worked cases: null or "" gives [1]; "0" gives an empty list; "3,0,x,5" gives [3,5], with
		// "x" logged as a parse error and skipped.
		if ((adGrp == null) || (adGrp.length() == 0))
		{
			adArrGrp.add(new Long(1));
		}
		else if (!"0".equals(adGrp))
		{
			String strGroups[] = adGrp.split(",");
			for (int i = 0; i < strGroups.length; i++)
			{
				if (!"0".equals(strGroups[i]))
				{
					try
					{
						long lGroup = Long.parseLong(strGroups[i]);
						adArrGrp.add(new Long(lGroup));
					}
					catch (NumberFormatException nfe)
					{
						ServerContext.getSystemLog().log("DbsManager.addUser", nfe, aLoginName, "", SystemLog.Type.SystemError);
					}
				}
			}
		}
		user.setAdGroups(adArrGrp);
		
		user.addSubKey(new Contact(aAlias, aEmail));
		
		// isLicensed is reused by every module below. Each setter ANDs it with that module's own
		// request flag, so a value left from an earlier module never enables a module that was not
		// requested, and a requested module always reassigns it first.
		boolean isLicensed;
		ModuleSettings moduleSettings = user.getModuleSettings();
		
		if (hvBackupType != null)
		{
			moduleSettings.setMSHypervVMQuotaType(hvBackupType);
		}
		if (vmBackupType != null)
		{
			moduleSettings.setVMwareVMQuotaType(vmBackupType);
		}
		
		// limit by max allowed backup count given from license
		isLicensed = false;
		boolean isDominoEnabled = false;
		// Pattern shared by the per-module blocks: a requested module must be licensed; PAID
		// accounts must then obtain one unit from allocate, with a positive result meaning
		// granted; other account types are granted without claiming units.
		if (aDominoBackupEnabled)
		{
			if ((isLicensed = licence.isLotusDominoEnabled()) == false)
			{
				ServerContext.getSystemLog().log(" Adding User='" + aLoginName + "' Lotus Domino not enabled by license.", aLoginName, "", SystemLog.Type.SystemInfo);
			}
			else
			{
				if ("PAID".equalsIgnoreCase(aType))
				{
					isDominoEnabled = (licenseInfo.allocate("domino", 1, 0) > 0);
				}
				else
				{
					isDominoEnabled = true;
				}
			}
		}
		moduleSettings.setLotusDominoBackupEnabled(isLicensed && aDominoBackupEnabled && isDominoEnabled);
		
		boolean isNotesEnabled = false;
		if (aNotesBackupEnabled)
		{
			if ((isLicensed = licence.isLotusNotesEnabled()) == false)
			{
				ServerContext.getSystemLog().log(" Adding User='" + aLoginName + "' Lotus Notes not enabled by license.", aLoginName, "", SystemLog.Type.SystemInfo);
			}
			else
			{
				if ("PAID".equalsIgnoreCase(aType))
				{
					isNotesEnabled = (licenseInfo.allocate("notes", 1, 0) > 0);
				}
				else
				{
					isNotesEnabled = true;
				}
			}
		}
		moduleSettings.setLotusNotesBackupEnabled(isLicensed && aNotesBackupEnabled && isNotesEnabled);
		
		// MSExchange
		boolean isMSExchangeEnabled = false;
		if (aMSExchangeEnabled)
		{
			if ((isLicensed = licence.isMSExchangeEnabled()) == false)
			{
				ServerContext.getSystemLog().log(" Adding User='" + aLoginName + "' Microsoft Exchange not enabled by license.", aLoginName, "", SystemLog.Type.SystemInfo);
			}
			else
			{
				if ("PAID".equalsIgnoreCase(aType))
				{
					isMSExchangeEnabled = (licenseInfo.allocate("msexchange", 1, 0) > 0);
				}
				else
				{
					isMSExchangeEnabled = true;
				}
			}
		}
		moduleSettings.setMSExchangeBackupEnabled(isLicensed && aMSExchangeEnabled && isMSExchangeEnabled);
		
		boolean isMSSQLEnabled = false;
		if (aMySSBackupEnabled)
		{
			if ((isLicensed = licence.isMSSQLEnabled()) == false)
			{
				ServerContext.getSystemLog().log(" Adding User='" + aLoginName + "' MS SQL not enabled by license.", aLoginName, "", SystemLog.Type.SystemInfo);
			}
			else
			{
				if ("PAID".equalsIgnoreCase(aType))
				{
					isMSSQLEnabled = (licenseInfo.allocate("sql", 1, 0) > 0);
				}
				else
				{
					isMSSQLEnabled = true;
				}
			}
		}
		moduleSettings.setMSSQLBackupEnabled(isLicensed && aMySSBackupEnabled && isMSSQLEnabled);
		
		boolean isOracleEnabled = false;
		if (aOracleBackupEnabled)
		{
			if ((isLicensed = licence.isOracleEnabled()) == false)
			{
				ServerContext.getSystemLog().log(" Adding User='" + aLoginName + "' Oracle not enabled by license.", aLoginName, "", SystemLog.Type.SystemInfo);
			}
			else
			{
				if ("PAID".equalsIgnoreCase(aType))
				{
					isOracleEnabled = (licenseInfo.allocate("oracle", 1, 0) > 0);
				}
				else
				{
					isOracleEnabled = true;
				}
			}
		}
		moduleSettings.setOracleBackupEnabled(isLicensed && aOracleBackupEnabled && isOracleEnabled);
		
		// This module claims no units and is absent from the failure check below, so an unlicensed
		// request is simply stored as disabled without an error.
		moduleSettings.setMySQLBackupEnabled(licence.isMySQLEnabled() && aMySQLBackupEnabled);
		
		boolean isInFileDeltaEnabled = false;
		if (aInFileDeltaEnabled)
		{
			if ((isLicensed = licence.isInFileDeltaEnabled()) == false)
			{
				ServerContext.getSystemLog().log(" Adding User='" + aLoginName + "' Infile-delta not enabled by license.", aLoginName, "", SystemLog.Type.SystemInfo);
			}
			else
			{
				if ("PAID".equalsIgnoreCase(aType))
				{
					isInFileDeltaEnabled = (licenseInfo.allocate("infile-delta", 1, 0) > 0);
				}
				else
				{
					isInFileDeltaEnabled = true;
				}
			}
		}
		moduleSettings.setInFileDeltaEnabled(isLicensed && aInFileDeltaEnabled && isInFileDeltaEnabled);
		
		boolean isShadowCopyEnabled = false;
		if (aShadowCopy)
		{
			if ((isLicensed = licence.isShadowCopyEnabled()) == false)
			{
				ServerContext.getSystemLog().log(" Adding User='" + aLoginName + "' Shadow Copy not enabled by license.", aLoginName, "", SystemLog.Type.SystemInfo);
			}
			else
			{
				if ("PAID".equalsIgnoreCase(aType))
				{
					isShadowCopyEnabled = (licenseInfo.allocate("shadow-copy", 1, 0) > 0);
				}
				else
				{
					isShadowCopyEnabled = true;
				}
			}
		}
		moduleSettings.setShadowCopyEnabled(isLicensed && aShadowCopy && isShadowCopyEnabled);
		
		boolean isMEBReq = false;
		// Quota-based modules count as requested when the quota is positive. For PAID accounts,
		// allocate receives the requested amount and the current module quota, and its return
		// value becomes the stored quota; zero or less marks the module refused.
		if (aMEBQuota > 0)
		{
			isMEBReq = true;
		}
		long lMEBQuota = 0L;
		boolean isMEBEnabled = true;
		
		if (isMEBReq)
		{
			if ((isLicensed = licence.isMSExchangeMailboxEnabled()) == false)
			{
				ServerContext.getSystemLog().log(" Adding User='" + aLoginName + "' MS Exchange Mailbox not enabled by license.", aLoginName, "", SystemLog.Type.SystemInfo);
				isMEBEnabled = false;
			}
			else
			{
				if ("PAID".equalsIgnoreCase(aType))
				{
					lMEBQuota = licenseInfo.allocate("exchange-mailbox", aMEBQuota, moduleSettings.getMSExMailboxQuota());
					if (lMEBQuota <= 0)
					{
						isMEBEnabled = false;
					}
				}
				else
				{
					lMEBQuota = aMEBQuota;
				}
			}
		}
		
		// The stored flag does not include isMEBEnabled; a licensed but refused allocation still
		// leads to the exception at the combined check, so this flag is never persisted in that
		// state.
		moduleSettings.setMSExchangeMailboxBackupEnabled(isLicensed && isMEBReq);
		moduleSettings.setMSExMailboxQuota(lMEBQuota);
		
		boolean isNASClientEnabled = false;
		if (aNasClientEnabled)
		{
			if ((isLicensed = licence.isNasClientEnabled()) == false)
			{
				ServerContext.getSystemLog().log(" Adding User='" + aLoginName + "' NAS client not enabled by license.", aLoginName, "", SystemLog.Type.SystemInfo);
			}
			else
			{
				if ("PAID".equalsIgnoreCase(aType))
				{
					isNASClientEnabled = (licenseInfo.allocate("nas-client", 1, 0) > 0);
				}
				else
				{
					isNASClientEnabled = true;
				}
			}
		}
		moduleSettings.setNasClientEnabled(isLicensed && aNasClientEnabled && isNASClientEnabled);
		
		// If user has specified quota and module is enabled
		boolean isHyperVReq = false;
		if (hyperVQuota > 0)
		{
			isHyperVReq = true;
		}
		long lHyperVQuota = 0;
		boolean isHyperVEnabled = true;
		
		if (isHyperVReq)
		{
			// if not licensed
			if ((isLicensed = licence.isMSHyperVEnabled()) == false)
			{
				ServerContext.getSystemLog().log(" Adding User='" + aLoginName + "' Microsoft Windows Virtualization not enabled by license.", aLoginName, "", SystemLog.Type.SystemInfo);
				isHyperVEnabled = false;
			}
			// if licensed
			else
			{
				if ("PAID".equalsIgnoreCase(aType))
				{
					String hvItem = "ms-vm-socket";
					// The licence item depends on the quota type set earlier from hvBackupType, so
					// that assignment must come before this block; "GUESTVM" counts guests,
					// anything else counts sockets.
					if ("GUESTVM".equals(moduleSettings.getMSHypervVMQuotaType()))
					{
						hvItem = "ms-vm";
					}
					// check if the quota is allowed by the license
					lHyperVQuota = licenseInfo.allocate(hvItem, hyperVQuota, moduleSettings.getMSHyperVVMQuota());
					if (lHyperVQuota <= 0)
					{
						isHyperVEnabled = false;
					}
				}
				else
				{
					lHyperVQuota = hyperVQuota;
				}
			}
		}
		moduleSettings.setMSHyperVBackupEnabled(isLicensed && isHyperVReq);
		moduleSettings.setMSHyperVVMQuota(lHyperVQuota);
		
		boolean isVMwareReq = false;
		if (vmwareQuota > 0)
		{
			isVMwareReq = true;
		}
		long lVMwareQuota = 0;
		boolean isVMwareEnabled = true;
		
		if (isVMwareReq)
		{
			// if not licensed
			if ((isLicensed = licence.isVMwareEnabled()) == false)
			{
				ServerContext.getSystemLog().log(" Adding User='" + aLoginName + "' VMware not enabled by license.", aLoginName, "", SystemLog.Type.SystemInfo);
				isVMwareEnabled = false;
			}
			// if licensed
			else
			{
				if ("PAID".equalsIgnoreCase(aType))
				{
					String hvItem = "vmware-socket";
					// Same item selection as the other hypervisor block, based on the quota type
					// set from vmBackupType.
					if ("GUESTVM".equals(moduleSettings.getVMwareVMQuotaType()))
					{
						hvItem = "vmware";
					}
					// check if the quota is allowed by the license
					lVMwareQuota = licenseInfo.allocate(hvItem, vmwareQuota, moduleSettings.getVMwareVMQuota());
					if (lVMwareQuota <= 0)
					{
						isVMwareEnabled = false;
					}
				}
				else
				{
					lVMwareQuota = vmwareQuota;
				}
			}
		}
		moduleSettings.setVMwareBackupEnabled(isLicensed && isVMwareReq);
		moduleSettings.setVMwareVMQuota(lVMwareQuota);
		
		boolean isMobileReq = false;
		if (aMobileQuota > 0)
		{
			isMobileReq = true;
		}
		long lMobileQuota = 0;
		boolean isMobileEnabled = true;
		
		if (isMobileReq)
		{
			// the licence must allow mobile clients
			isLicensed = licence.getMobileLimit() > 0;
			if (!isLicensed)
			{
				ServerContext.getSystemLog().log(" Adding User='" + aLoginName + "' Mobile not enabled by license.", aLoginName, "", SystemLog.Type.SystemInfo);
				isMobileEnabled = false;
			}
			else
			{
				if ("PAID".equalsIgnoreCase(aType))
				{
					lMobileQuota = licenseInfo.allocate("mobile", aMobileQuota, moduleSettings.getMobileQuota());
					if (lMobileQuota <= 0)
					{
						isMobileEnabled = false;
					}
				}
				else
				{
					lMobileQuota = aMobileQuota;
				}
			}
		}
		moduleSettings.setMobileEnabled(isLicensed && isMobileReq);
		moduleSettings.setMobileQuota(lMobileQuota);
		
		// A module that was requested but not granted, for any reason, aborts the whole creation:
		// the message lists each request/grant pair, and the batch is rolled back before the
		// throw, so no units stay claimed.
		if ((aDominoBackupEnabled && !isDominoEnabled) || (aNotesBackupEnabled && !isNotesEnabled) || (aMSExchangeEnabled && !isMSExchangeEnabled) || (aMySSBackupEnabled && !isMSSQLEnabled) || (aOracleBackupEnabled && !isOracleEnabled) || (aInFileDeltaEnabled && !isInFileDeltaEnabled) || (aShadowCopy && !isShadowCopyEnabled) || (isMEBReq && !isMEBEnabled) || (aNasClientEnabled && !isNASClientEnabled) || (isHyperVReq && !isHyperVEnabled) || (isVMwareReq && !isVMwareEnabled) || (isMobileReq && !isMobileEnabled))
		{
			String strExceed = LicenseLimitException.buildMessage(aDominoBackupEnabled, isDominoEnabled, aNotesBackupEnabled, isNotesEnabled, aMSExchangeEnabled, isMSExchangeEnabled, aMySSBackupEnabled, isMSSQLEnabled, aOracleBackupEnabled, isOracleEnabled, aInFileDeltaEnabled, isInFileDeltaEnabled, aShadowCopy, isShadowCopyEnabled, isMEBReq, isMEBEnabled, aNasClientEnabled, isNASClientEnabled, isHyperVReq, isHyperVEnabled, isVMwareReq, isVMwareEnabled, isMobileReq, isMobileEnabled);
			
			licenseInfo.rollbackAllocation();
			throw new LicenseLimitException(strExceed);
		}
		
		moduleSettings.setCDPEnabled(cdpEnabled);
		moduleSettings.setShadowProtectBackupEnabled(sbeEnabled);
		moduleSettings.setMSWindowsSystemBackupEnabled(msWinSystemEnable);
		moduleSettings.setMSWindowsSystemStateBackupEnabled(aIsWindowsSystemStateBackupEnabled);
		
		user.setNotes(aNotes);
		
		LdapSettings ldapSettings = user.getLdapSettings();
		ldapSettings.setLdapUser(aLdapUser);
		ldapSettings.setLastDeleteTime(aLastDeleteTime);
		ldapSettings.setLastDisableTime(aLastDisableTime);
		
		UserSuspendSettings userSuspendSettings = user.getUserSuspendSettings();
		userSuspendSettings.setEnabled(suspendUser);
		userSuspendSettings.setDate(scheduledDate);
		
		user.setOwner(aOwner);
		
		user.getGroupPolicySettings().setUserGroupIDList(arrUsrGrpId);
		
		// Only these two status values are applied; any other value, including null, leaves the
		// User's default status.
		if ("ENABLE".equals(status) || "SUSPENDED".equals(status))
		{
			user.setStatus(status);
		}
		
		// check if home directory exists
		if (!PlatformFileUtil.exists3(new File(aHomeDir)))
		{
			PlatformFileUtil.mkdirs(new File(aHomeDir));
		}
		ServerContext.getUserRegistry().add(user);
		user.write();
		
		user.logUserInfo("Add New User", user, userLogs);
		
		// FBS registration happens after the user is saved; a failure there is only logged and the
		// account stays created.
		if (ServerContext.getLicenseInfo().getHostName().startsWith("trial.example") && ServerContext.getServerConfig().isUseFbs())
		{
			try
			{
				this.registerWithFbs(aLoginName, aEmail);
			}
			catch (Exception ex)
			{
				String errorMsg = MessageFormat.format("[addUser] User=''{0}'' Email=''{1}''.", aLoginName, aEmail);
				ServerContext.getSystemLog().log(errorMsg, ex, user.getLongLoginName(), "", SystemLog.Type.SystemInfo);
			}
		}
		// Access data is refreshed before the event log and reporter entries, so both see the new
		// account under its long login name.
		ServerContext.getUserAccessManager().refresh();
		
		ServerContext.getSystemLog().logEvent(user.getOwner(), "[Create Backup User] Created backup user \"" + user.getLongLoginName() + "\"");
		
		ServerContext.getReporter().add(user.getLongLoginName());
		
		return user;
	}
	
	/**
	 * Convenience overload that places trial users in ad group 1 and otherwise delegates
	 * unchanged.
	 */
	public void createTrialUser(String aLoginName, String aPassword1, String aPassword2, String aAlias, String aEmail, String aTimezone, String aLanguage, String aClientType, String aReferralKey, String aOwner, ArrayList aLogMsg, String currentURL) throws BackupSetException, IOException
	{
		// trial users are put into ad group 1
		String defaultAdGroup = Long.toString(1L);
		if (DebugFlags2.coreLbDebug)
		{
			ServerContext.getSystemLog().log("[Debug:UserLock] DbsManager.AddTrialUser. Thread=" + Thread.currentThread().getName(), aLoginName, "", SystemLog.Type.SystemInfo);
		}
		createTrialUser(aLoginName, aPassword1, aPassword2, aAlias, aEmail, aTimezone, aLanguage, aClientType, defaultAdGroup, aReferralKey, aOwner, aLogMsg, currentURL);
	}
	
	public void createTrialUser(String aLoginName, String aPassword1, String aPassword2, String aAlias, String aEmail, String aTimezone, String aLanguage, String aClientType, String aAdGroup, String aReferralKey, String aOwner, ArrayList aLogMsg, String currentURL) throws BackupSetException, IOException
	{
		String domain = null;
		EditServerConfigForm trialConfigForm;
		
		try
		{
			int i1 = currentURL.indexOf("://") + 3;
			int i2 = currentURL.lastIndexOf(":");
			domain = currentURL.substring(i1, i2);
		}
		catch (Exception ex)
		{}
		Admin resellerAdmin = CbsServer.getAdminManager().getAdmin(domain);
		
		// A reseller admin whose user name matches the parsed domain supplies its own trial
		// settings; otherwise the server default form is used.
		if (resellerAdmin != null && resellerAdmin.isReseller())
		{
			trialConfigForm = resellerAdmin.getConfigForm();
		}
		else
		{
			trialConfigForm = ServerContext.getDefaultConfigForm();
		}
		
		// Checked before any name validation, so a disabled trial rejects every request the same
		// way.
		if (!trialConfigForm.getEnableFreeTrial())
		{
			throw new BackupSetException("Free Trial Registration is not Enabled");
		}
		
		if (aLoginName.startsWith(" "))
		{
			throw new LeadingWhiteSpaceException("The login name starts with whitespace");
		}
		if (aLoginName.endsWith(" "))
		{
			throw new TrailingWhiteSpaceException("The login name ends with whitespace");
		}
		if (aLoginName.startsWith("."))
		{
			throw new StartsWithDotException("The login name starts with dot(.)");
		}
		if (aLoginName.endsWith("."))
		{
			throw new EndsWithDotException("The login name ends with dot(.)");
		}
		if (hasInvalidLoginChars(aLoginName))
		{
			throw new ContainsInvalidCharactersException("The login name contains invalid characters.");
		}
		
		checkLoginNameUsed(aOwner, aLoginName);
		addRdrEntry(aLoginName, aOwner, currentURL);
		
		ServerContext.getUserAccessManager();
		String tmpUsername = UserAccessManager.appendOwnerSuffix(aLoginName, aOwner);
		// The home volume is chosen from the form's trial quota, which can differ from
		// quotaAllowed set below on the FBS path.
		String homePath = ServerContext.getUserManager().findAvailableUserHome(trialConfigForm.getActualBackupQuotaSize(), CbsServer.getAdminManager().findAdmin(aOwner)).getAbsolutePath() + File.separator + tmpUsername;
		
		String strProfileType = "TRIAL";
		// Default path: a TRIAL account with the server default quota. On the FBS path it becomes
		// PAID with 1 GiB, or ten times that (10 GiB) for a one-off key; a used key throws before
		// any user is built.
		long trialTimes = ServerContext.getDefaultQuota();
		long quotaAllowed = trialTimes;
		if (ServerContext.getLicenseInfo().getHostName().startsWith("trial.example") && ServerContext.getServerConfig().isUseFbs())
		{
			String result = registerWithFbs(aLoginName, aEmail, aReferralKey);
			strProfileType = "PAID";
			quotaAllowed = 1073741824L;
			
			if (null != result && "<ONE_OFF_KEY_OK/>".equals(result))
			{
				quotaAllowed = 10 * quotaAllowed;// a one-off key gets ten times
													// the default quota
			}
			
			if (null != result && "<KEY_USED/>".equals(result))
			{
				throw new BackupSetException("Referral key is aleady registered");
			}
		}
		
		ArrayList arrUsrGrpId = new ArrayList();
		arrUsrGrpId.add("1");
		PasswordPolicyHelper.checkPasswordPolicy(aPassword2, aPassword1, "", null, PolicyHelper.loadPolicyList(arrUsrGrpId, false), null);
		
		User user = new User(aLoginName);
		
		user.setPassword(aPassword2);
		user.getPasswordHistory().setPasswordLastModifiedTime(user.getRegistrationDate());
		user.getPasswordHistory().addHistory(aPassword2, "");
		user.setLanguage(aLanguage);
		user.setAlias(aAlias);
		user.setType(strProfileType);
		user.setTimezone(aTimezone);
		user.setHostname(CbsServer.getSettings().getHostname());
		
		user.setHomeDir(homePath);
		user.setQuota(quotaAllowed);
		user.setBandwidth(0);
		
		user.addSubKey(new Contact(aAlias, aEmail));
		
		ModuleSettings modSetup = user.getModuleSettings();
		// check if the client is acb
		if ("ACB".equalsIgnoreCase(aClientType))
		{
			// all settings are disabled
			modSetup.setMySQLBackupEnabled(false);
			modSetup.setMSSQLBackupEnabled(false);
			modSetup.setOracleBackupEnabled(false);
			modSetup.setMSExchangeBackupEnabled(false);
			modSetup.setLotusDominoBackupEnabled(false);
			modSetup.setMSExchangeMailboxBackupEnabled(false);
			modSetup.setMSExMailboxQuota(0);
			modSetup.setMSHyperVBackupEnabled(false);
			modSetup.setMSHyperVVMQuota(0);
			modSetup.setVMwareBackupEnabled(false);
			modSetup.setVMwareVMQuota(0);
			modSetup.setNasClientEnabled(false);
		}
		else
		{
			modSetup.setMySQLBackupEnabled(trialConfigForm.getTrialMySql());
			modSetup.setMSSQLBackupEnabled(trialConfigForm.getTrialMsSql());
			modSetup.setOracleBackupEnabled(trialConfigForm.getTrialOracle());
			modSetup.setMSExchangeBackupEnabled(trialConfigForm.getTrialMsExchange());
			modSetup.setLotusDominoBackupEnabled(trialConfigForm.getTrialDomino());
			modSetup.setLotusNotesBackupEnabled(trialConfigForm.getTrialNotes());
			modSetup.setMSExchangeMailboxBackupEnabled(trialConfigForm.getTrialMsExchangeMailbox());
			// These quotas are stored as strings in the form; a non-numeric value makes parseLong
			// throw NumberFormatException and stops the creation before anything is written.
			modSetup.setMSExMailboxQuota(Long.parseLong(trialConfigForm.getTrialEMBQuota()));
			modSetup.setShadowProtectBackupEnabled(trialConfigForm.getTrialShadowProtectBareMetal());
			modSetup.setMSHyperVBackupEnabled(trialConfigForm.getTrialMsVm());
			modSetup.setMSHyperVVMQuota(Long.parseLong(trialConfigForm.getTrialMsVmQuota()));
			modSetup.setVMwareBackupEnabled(trialConfigForm.getTrialVMware());
			modSetup.setVMwareVMQuota(Long.parseLong(trialConfigForm.getTrialVMwareQuota()));
			modSetup.setMSWindowsSystemStateBackupEnabled(trialConfigForm.getTrialMsWinSysState());
			modSetup.setNasClientEnabled(trialConfigForm.getTrialNasClient());
			modSetup.setVMwareVMQuotaType(trialConfigForm.getTrialVMwareQuotaType());
			modSetup.setMSHypervVMQuotaType(trialConfigForm.getTrialMsVmQuotaType());
		}
		modSetup.setLotusNotesBackupEnabled(trialConfigForm.getTrialNotes());
		modSetup.setMSWindowsSystemBackupEnabled(trialConfigForm.getTrialWinServer2008BareMetal());
		modSetup.setMobileEnabled(trialConfigForm.getTrialMobile());
		modSetup.setMobileQuota(Long.parseLong(trialConfigForm.getTrialMobileQuota()));
		modSetup.setInFileDeltaEnabled(trialConfigForm.getTrialDeltaBlock());
		modSetup.setShadowCopyEnabled(trialConfigForm.getTrialShadowCopy());
		modSetup.setCDPEnabled(trialConfigForm.getTrialCdp());
		
		user.setClientType(aClientType);
		
		user.setAdGroup(aAdGroup);
		
		user.setOwner(aOwner);
		user.getGroupPolicySettings().setUserGroupIDList(arrUsrGrpId);
		
		// log the added user
		user.logUserInfo("Add New User", user, aLogMsg);
		
		// check if home directory exists
		if (!PlatformFileUtil.exists3(new File(homePath)))
		{
			PlatformFileUtil.mkdirs(new File(homePath));
		}
		ServerContext.getUserRegistry().add(user);
		user.write();
		
		// sync users
		ServerContext.getUserAccessManager().syncUsers(false);
	}
	
	/**
	 * Registers without a referral key; the response token is discarded, so only the exception on
	 * an unexpected reply matters here.
	 */
	protected void registerWithFbs(String aLoginName, String aEmail) throws BackupSetException, IOException
	{
		registerWithFbs(aLoginName, aEmail, "");
	}
	
	/**
	 * Chooses HttpsClient or HttpClient from the configured protocol, posts the system credentials
	 * with the user's name and email, and picks the endpoint by whether a non-empty referral key
	 * is present.
	 */
	protected String registerWithFbs(String aLoginName, String aEmail, String aReferralKey) throws BackupSetException, IOException
	{
		EditServerConfigForm fbsConfigForm = ServerContext.getServerConfig();
		
		String result = null;
		BufferedReader br = null;
		StringBuffer sb = new StringBuffer();
		String output;
		
		HttpClient aHttpClient = null;
		if ("https".equals(fbsConfigForm.getFbsProtocol()))
		{
			aHttpClient = new HttpsClient();
		}
		else
		{
			aHttpClient = new HttpClient();
		}
		
		HashMap parameter = new HashMap(5);
		parameter.put("SysUser", fbsConfigForm.getFbsLoginName());
		parameter.put("SysPwd", fbsConfigForm.getFbsPassword());
		parameter.put("LoginName", aLoginName);
		parameter.put("Email", aEmail);
		
		String urlString = "";
		
		if (aReferralKey != null && !"".equals(aReferralKey))
		{
			parameter.put("ReferralKey", aReferralKey);
			urlString = fbsConfigForm.getFbsProtocol() + "://" + fbsConfigForm.getFbsHost() + ":" + fbsConfigForm.getFbsPort() + "/fbs/api/RegisterUser.do";
		}
		else
		{
			urlString = fbsConfigForm.getFbsProtocol() + "://" + fbsConfigForm.getFbsHost() + ":" + fbsConfigForm.getFbsPort() + "/fbs/api/RegisterUserNoKey.do";
		}
		
		try
		{
			// All response lines are joined without separators, so the expected tokens match only
			// when the whole body is exactly that token, possibly split across lines.
			br = new BufferedReader(new InputStreamReader(aHttpClient.post(urlString, parameter)));
			
			while ((output = br.readLine()) != null)
			{
				sb.append(output);
			}
			
			// "<OK/>" returns null; each of the two key tokens is returned as is; any other body,
			// including an empty one, throws BackupSetException.
			if ("<ONE_OFF_KEY_OK/>".equals(sb.toString()))
			{
				result = "<ONE_OFF_KEY_OK/>";
			}
			else if ("<KEY_USED/>".equals(sb.toString()))
			{
				result = "<KEY_USED/>";
			}
			else if (!"<OK/>".equals(sb.toString()))
			{
				throw new BackupSetException("Failed to add user to FBS with login Name '" + aLoginName + "'");
			}
			
		}
		finally
		{
			// The reader is closed whether the read succeeds or throws; an exception from close
			// itself propagates as IOException.
			if (br != null)
			{
				br.close();
			}
		}
		
		return result;
	}
	
	/**
	 * A name that is not found is logged and ignored, so removing an absent user is a no-op apart
	 * from that log entry.
	 */
	public void removeUser(String aLoginName, ArrayList aUsrInfo, String aOwner)
	{
		if (DebugFlags2.coreLbDebug)
		{
			ServerContext.getUserAccessManager();
			String tmpUsername = UserAccessManager.appendOwnerSuffix(aLoginName, aOwner);
			ServerContext.getSystemLog().log("[Debug:UserLock] DbsManager.RemoveUser. Thread=" + Thread.currentThread().getName(), tmpUsername, "", SystemLog.Type.SystemInfo);
		}
		User usrRemove = null;
		try
		{
			usrRemove = getUser(aLoginName, aOwner);
		}
		catch (AccessDeniedException ade)
		{
			ServerContext.getSystemLog().log("[RemoveUser] User " + aLoginName + " does not exist", "", "", SystemLog.Type.SystemError);
		}
		
		if (usrRemove == null)
		{
			return;
		}
		
		if ((usrRemove.getHomeDir() != null) && (usrRemove.getHomeDir().length() > 0))
		{
			// A clone is logged while the user is still complete, before its registry record and
			// files are removed.
			usrRemove.logUserInfo("Remove User", usrRemove.clone(), aUsrInfo);
		}
		
		// Removal order: registry entry, cache registration and purge, then the V6 file, then
		// pending messages, and the home directory last.
		ServerContext.getUserRegistry().remove(usrRemove.getID());
		
		ServerContext.getUserManager().unregister(usrRemove.getName());
		ServerContext.getUserManager().purge(usrRemove.getName());
		
		ServerContext.getFileSystem().deleteFile(usrRemove.getV6File().getPath());
		
		ServerContext.getUserAccessManager();
		String tmpUsername = UserAccessManager.appendOwnerSuffix(aLoginName, aOwner);
		// Pending jobs and messages are keyed by the owner-suffixed name, not the bare login name.
		BroadcastMessageService.removePendingBackupJobs(tmpUsername);
		BroadcastMessageService.removePendingSms(tmpUsername);
		BroadcastMessageService.deletePendingEmail(tmpUsername);
		BroadcastMessageService.removePendingQuotaExceeded(tmpUsername);
		
		String tmpHomeDir = usrRemove.getHomeDir();
		
		boolean isSuccess = true;
		// isSuccess stays true when there is no home directory, so such users log the "removed"
		// message.
		if ((usrRemove.getHomeDir() != null) && (usrRemove.getHomeDir().length() > 0))
		{
			isSuccess = ServerContext.getFileSystem().deleteDirectory(tmpHomeDir);
		}
		
		String tmpRemoveErrMsg = "";
		String actionMsg;
		if (isSuccess)
		{
			actionMsg = "[{0}] User ''{1}'' and directory ''{2}'' removed.";
		}
		else
		{
			actionMsg = "[{0}] Failed to remove user ''{1}'' and directory ''{2}''.";
		}
		String logMsg = MessageFormat.format(actionMsg, "dbs", aLoginName, tmpHomeDir);
		ServerContext.getSystemLog().log(logMsg, tmpUsername, "", SystemLog.Type.SystemInfo);
		
		ServerContext.getUserAccessManager().refresh();
		
		ServerContext.getReporter().remove(tmpUsername);
		
		ServerContext.getUserRegistry().flush();
		
		// Backup set data is removed last, using the list still held by the in-memory user object
		// after its registry entry is gone.
		for (BackupSet bset : usrRemove.getBackupSetList())
		{
			ServerContext.removeBackupSetData(usrRemove.getLongLoginName(), bset.getID());
		}
	}
	
	/**
	 * Keeps the first of each name-and-email pair in place. Worked case: [A/a, B/b, A/a, A/x]
	 * becomes [A/a, B/b, A/x]. The k-- after removal rechecks the element that shifted into
	 * position k.
	 */
	public static void removeDuplicateContacts(ArrayList contacts)
	{
		for (int i = 0; i < contacts.size(); i++)
		{
			Contact firstContact = (Contact) contacts.get(i);
			for (int k = i + 1; k < contacts.size(); k++)
			{
				Contact secondContact = (Contact) contacts.get(k);
				if (firstContact.getName().equals(secondContact.getName()))
				{
					if (firstContact.getEmail().equals(secondContact.getEmail()))
					{
						contacts.remove(k);
						k--;
					}
				}
			}
		}
	}
	
	/**
	 * Walks four levels for each MAPI-type backup set: job directories, their top entries, the
	 * entries under those, and then the USER_TYPE entries under them. Matches are added to a list
	 * built with the mailbox name comparator, and its size is returned.
	 */
	public long countMailboxFiles(User user)
	{
		String subPath;
		RepBSetList repList = new RepBSetList(CbsComparators.mailboxNameComparator);
		
		BfsManager bfsManagerInstance = ServerContext.getBfsManager();
		// for each bset, for each job dir, for each MAPI type dir, get the list of users
		for (BackupSet bset : user.getBackupSetList())
		{
			if ("Microsoft Exchange Mail (MAPI)".equals(bset.getType()))
			{
				String jobDirName;
				for (Object jobDir : bfsManagerInstance.listJobDirs(user.getHomeDir(), bset.getID()))
				{
					jobDirName = jobDir.toString();
					BackupFileIterator outerBFI = bfsManagerInstance.listFiles(user.getHomeDir(), bset.getID(), jobDirName, "");
					while (outerBFI.hasNext())
					{
						BackupFile outerBF = outerBFI.nextFile();
						
						subPath = outerBF.getFullPath();
						BackupFileIterator innerBFI = bfsManagerInstance.listFiles(user.getHomeDir(), bset.getID(), jobDirName, subPath);
						while (innerBFI.hasNext())
						{
							BackupFile innerBF = innerBFI.nextFile();
							// In the "Current" job directory only PRIVATE_STORE_TYPE entries are
							// descended into; in every other job directory all entries are
							// descended into.
							if ("Current".equals(jobDirName) && (!"Current".equals(jobDirName) || !innerBF.getExtType().equals("PRIVATE_STORE_TYPE")))
							{
								continue;
							}
							
							subPath = innerBF.getFullPath();
							BackupFileIterator priveMailBFI = bfsManagerInstance.listFiles(user.getHomeDir(), bset.getID(), jobDirName, subPath);
							while (priveMailBFI.hasNext())
							{
								BackupFile privateMailBF = priveMailBFI.nextFile();
								if (privateMailBF.getExtType().equals("USER_TYPE"))
								{
									repList.add(privateMailBF);
								}
							}
						}
					}
				}
			}
		}
		
		return repList.size();
	}
	
	/**
	 * Marker file under the user's db directory; an existing file is left untouched, and any
	 * failure while creating it is logged, not thrown.
	 */
	public void saveOldSettings(User user)
	{
		String backoutPath = user.getHomeDir() + File.separator + "db" + File.separator + "oldSetting.xml";
		File myFile = new File(backoutPath);
		if (myFile.exists())
		{
			return;
		}
		try
		{
			ServerContext.getFileSystem().openFile(backoutPath, false).close();
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().log("[saveOldSettings]", e, "", "", SystemLog.Type.SystemError);
		}
	}
	
	/**
	 * Returns a fresh User when the marker file exists and null when it does not; the marker's
	 * contents are not read.
	 */
	public User getOldSettings(User user)
	{
		String backoutPath = user.getHomeDir() + File.separator + "db" + File.separator + "oldSetting.xml";
		File myFile = new File(backoutPath);
		if (myFile.exists())
		{
			return new User();
		}
		else
			return null;
	}
	
	/**
	 * Deletes the marker only if present; failures are logged and swallowed.
	 */
	public void removeOldSettings(User user)
	{
		String backoutPath = user.getHomeDir() + File.separator + "db" + File.separator + "oldSetting.xml";
		File myFile = new File(backoutPath);
		try
		{
			if (myFile.exists())
			{
				ServerContext.getFileSystem().deleteFile(backoutPath);
			}
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().log("[removeOldSettings]", e, "", "", SystemLog.Type.SystemError);
		}
	}
	
	/**
	 * Applies the same five name rules as addUser, but then tests for existing profile files
	 * through hasProfileFiles, not for registered users.
	 */
	public void checkLoginName(String aLoginName, String aOwner) throws BackupSetException
	{
		if (aLoginName.startsWith(" "))
		{
			throw new LeadingWhiteSpaceException("The login name starts with whitespace");
		}
		if (aLoginName.endsWith(" "))
		{
			throw new TrailingWhiteSpaceException("The login name ends with whitespace");
		}
		if (aLoginName.startsWith("."))
		{
			throw new StartsWithDotException("The login name starts with dot(.)");
		}
		if (aLoginName.endsWith("."))
		{
			throw new EndsWithDotException("The login name ends with dot(.)");
		}
		if (hasInvalidLoginChars(aLoginName))
		{
			throw new ContainsInvalidCharactersException("The login name contains invalid characters.");
		}
		
		if (this.hasProfileFiles(aLoginName, aOwner))
		{
			throw new BackupSetException("Login Name '" + aLoginName + "' is used");
		}
	}
	
	// value is "inc", "dec" or "to"; a decrease never goes below zero
	public void updateQuota(String loginName, String domainName, String value, long quota)
	{
		// Any exception inside the update, including an unknown user reaching the try, is logged
		// under the login and domain names and not rethrown.
		User user = getUser(loginName, domainName);
		
		try
		{
			long tmpQuota = 0;
			// Worked cases for a current quota of 5: "inc" with 3 stores 8, "dec" with 8 stores 0,
			// "to" with 3 stores 3. The current value is read with group policy ignored.
			if (value.equals("inc"))
			{
				tmpQuota = user.getQuota(false, GroupPolicyManager.emptyCollection);
				user.setQuota(quota + tmpQuota);
			}
			else if (value.equals("dec"))
			{
				tmpQuota = user.getQuota(false, GroupPolicyManager.emptyCollection);
				tmpQuota = tmpQuota - quota;
				if (tmpQuota < 0)
				{
					tmpQuota = 0;
				}
				user.setQuota(tmpQuota);
			}
			else if (value.equals("to"))
			{
				tmpQuota = quota;
				user.setQuota(quota);
			}
			
			// Runs for any value string, so an unrecognised operation changes nothing but still
			// rechecks the quota and marks the user updated.
			user.checkQuota();
			user.setUpdated(true);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().log("[updateQuota]", e, loginName, domainName, SystemLog.Type.SystemError);
		}
	}
	
	/**
	 * Throws BackupSetException when the name is taken; returning normally means it is free.
	 */
	public void checkLoginNameUsed(String owner, String userName) throws BackupSetException
	{
		// Change login name validation to loop through all users
		if (owner != null && !"".equals(owner))
		{
			// An owner that is not a known admin skips the check entirely.
			if (CbsServer.getAdminManager().findAdmin(owner) == null)
			{
				return; // when creating an admin, return immediately
			}
			for (Admin admin : CbsServer.getAdminManager().getAdmins())
			{
				// Only reseller, read-only admin and user-only reseller accounts are searched; a
				// lookup that raises AccessDeniedException counts as not found for that admin.
				if (Admin$Type.RESELLER.equals(admin.getType()) || Admin$Type.READ_ONLY_ADMIN.equals(admin.getType()) || Admin$Type.USER_ONLY_RESELLER.equals(admin.getType()))
				{
					try
					{
						if (ServerContext.getUserManager().getUser(userName, admin.getUserName()) != null)
						{
							throw new BackupSetException("Login Name '" + userName + "' is used");
						}
					}
					catch (AccessDeniedException ade)
					{}
				}
			}
		}
		else
		{
			// With no owner, checkUserExists returning normally means the name exists; its
			// AccessDeniedException means it is free.
			try
			{
				ServerContext.getUserManager().checkUserExists(userName);
				throw new BackupSetException("Login Name '" + userName + "' is used");
			}
			catch (AccessDeniedException ade)
			{}
		}
	}
	
	/**
	 * Resolves the owning admin and forwards the server's RDR settings to
	 * checkDuplicateBackupUsers; when no admin can be resolved, nothing happens.
	 */
	public void addRdrEntry(String loginName, String domainName, String currentURL)
	{
		EditServerConfigForm configForm = ServerContext.getServerConfig();
		Admin admin = null;
		if (domainName == null || "".equals(domainName))
		{
			// With no domain given, the first admin whose role equals the ADMIN type name is used,
			// and its user name becomes the domain passed on.
			Iterator iter = CbsServer.getAdminManager().getAdmins().iterator();
			Admin tmpAdmin = null;
			while (iter.hasNext())
			{
				tmpAdmin = (Admin) iter.next();
				if (Admin$Type.ADMIN.name().equals(tmpAdmin.getRole()))
				{
					admin = tmpAdmin;
					domainName = admin.getUserName();
					break;
				}
			}
		}
		else
		{
			admin = CbsServer.getAdminManager().findAdmin(domainName);
		}
		if (admin != null)
		{
			// The owner is wrapped as a BackupUser from the admin's name, password, role and
			// email, with the remaining fields empty or false.
			BackupUser owner = new BackupUser(admin.getUserName(), admin.getPassword(), admin.getRole(), "", "", admin.getEmail(), "", false, new ArrayList(), new ArrayList(), false, "");
			admin.getEmail();
			
			// Falls back to port 80 when the configured value is missing, empty or not a number.
			long rdrPort = 80;
			try
			{
				if ((configForm.getRdrPort() != null) && (!"".equals(configForm.getRdrPort())))
				{
					rdrPort = Long.parseLong(configForm.getRdrPort());
				}
			}
			catch (NumberFormatException nfe)
			{
				rdrPort = 80;
			}
			
			ServerContext.getUserManager().checkDuplicateBackupUsers(owner, configForm.getUseRdr(), configForm.getRdrLoginName(), Util.unMaskPwd(configForm.getRdrPassword(), configForm.getRdrPassword()), configForm.getRdrProtocol(), configForm.getRdrHost(), rdrPort, loginName, currentURL, domainName);
		}
	}
	
	/**
	 * Returns "login#key" only when the owner is a known admin that is not active; an empty owner,
	 * an unknown owner or an active admin all return the login unchanged.
	 */
	public static String qualifyLoginName(String loginName, String ownerName)
	{
		if ("".equals(ownerName))
		{
			return loginName;
		}
		
		Admin admin = CbsServer.getAdminManager().findAdmin(ownerName);
		if (admin != null && !CbsServer.getAdminManager().isAdminActive(admin))
		{
			String adminKey = admin.getKey(); // adminKey is stored in Admin
												// object
			return loginName + "#" + adminKey;
		}
		else
		{
			return loginName;
		}
	}
	
	/**
	 * Writes the info file from the home directory, alias, time zone, original user name and ad
	 * group; failures are logged under userName and not rethrown.
	 */
	public static void writeInfoXml(String homeDir, String userName, String password, String timeZone, String userAlias, String orgialUserName, String adGroup)
	{
		try
		{
			DecryptSetInfoWriter infoxml = new DecryptSetInfoWriter();
			infoxml.writeInfoFile(homeDir, userAlias, timeZone, orgialUserName, adGroup);
		}
		catch (Exception e)
		{
			ServerContext.getUserAccessManager();
			// The user name alone is used as the log name.
			String tmpUsername = userName;
			ServerContext.getSystemLog().log("Writing info.xml error. Exception=" + e.getMessage(), tmpUsername, "", SystemLog.Type.SystemInfo);
		}
	}
	
}

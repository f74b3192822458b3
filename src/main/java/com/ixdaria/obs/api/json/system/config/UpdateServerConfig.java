/*
 * Handles a JSON API call that rewrites the server-wide configuration form held by ServerConfig.
 * doAction hands the request to updateConfig, which first normalizes the request parameters and
 * takes a copy of the current form. It then runs a fixed chain of section updaters (user homes,
 * email alerts, Windows AD, free trial, data migration, redirector, options, FBS, run-direct),
 * saves and reloads the settings, and restarts replication when user homes changed. Old and new
 * forms are finally diffed into one admin change-log entry. Known failures from any step become
 * localized error messages in doAction, and checked exceptions travel unchecked through
 * sneakyThrow.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.LogFileSystem;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$DestinationQuota;
import com.ixdaria.cbs.LicenseException;
import com.ixdaria.cbs.DetailedException;
import com.ixdaria.cbs.AbortException;
import com.ixdaria.cbs.UserAccount;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.Constant;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.BothEnabledException;
import com.ixdaria.obs.core.dbs.RdrConflictException;
import com.ixdaria.obs.core.dbs.DuplicateBackupUserException;
import com.ixdaria.obs.core.dbs.DuplicatedBackupUserOtherObsException;
import com.ixdaria.obs.core.dbs.ConnOtherObsException;
import com.ixdaria.obs.core.dbs.UserHomeCreateException;
import com.ixdaria.obs.core.dbs.RdrConnectException;
import com.ixdaria.obs.core.dbs.admin.AdminLog;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.DuplicatedUserHomeException;
import com.ixdaria.obs.core.dbs.LdapAuthenticationException;
import com.ixdaria.obs.core.dbs.LicenseNotSupportFreeTrialException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$DedupPoolBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;

import jakarta.servlet.http.HttpServletRequest;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON API action for the server configuration; the result body is always null and errors surface
 * as exceptions that carry a localized message.
 */
public class UpdateServerConfig extends JSONApi
{
	/**
	 * Resource key for the message shown when the redirector host cannot be reached; its arguments
	 * are host and port.
	 */
	public static final String FAILED_TO_CONNECT_TO_RDR_RES_KEY = "jsp.system.config.updateServerConfig.jsp.FailedToConnectToRdr";
    /**
     * Tag passed to checkSettingConflict to select the Windows AD checks; it is compared by
     * equals, so the text only has to match redirectorLabel's counterpart usage, not any UI
     * string.
     */
    private final String windowsAdLabel = "Windows Active Directory";
    /**
     * Tag passed to checkSettingConflict to select the redirector checks.
     */
    private final String redirectorLabel = "Redirector";
	/**
	 * Resource key for the message shown when another server cannot be contacted; its arguments
	 * are host and port.
	 */
	public static final String CONN_OTHER_OBS_FAILURE_RES_KEY = "jsp.system.config.updateServerConfig.jsp.ConnOtherObsFailure";

    /**
	 * @see com.ixdaria.obs.api.json.JSONApi#doAction(JSONApiCommon.CommonParams)
	 */
    @Override
	protected JSONObject doAction(JSONApiCommon.CommonParams par) {
		// The outer try only converts whatever the inner handlers throw into an unchecked throw,
		// because doAction declares no checked exceptions.
		try
		{
			JSONObject jParam = par.getParamJSONObject();
			HttpServletRequest request = par.getRequest();
			String systemLoginName = par.getSystemLoginName();
			
	  		try {
	  			// Debug output appears only when DebugFlags.updateServerConfigDebug is on (see
	  			// logDebugMsg).
	  			logDebugMsg("[UpdateServerConfig.doAction] jParam = " + jParam.toString(), null);
				
	  			// Every handler below logs the cause to the system log with the calling login
	  			// name, then throws a plain Exception whose message is the localized text, so the
	  			// caller sees only that text.
	  			updateConfig(par);
			} catch (RdrConnectException rdre) {
				// The port is a long on the exception and is turned into a string because the
				// message arguments are strings.
				String errMsg = WebResources.getRequestMessage(request, FAILED_TO_CONNECT_TO_RDR_RES_KEY, rdre.getHost(), Long.toString(rdre.getPort()));
				ServerConfig.getSystemLogger().logException(rdre, "", systemLoginName, SystemLog.Type.APIServiceError);
				throw new Exception(errMsg);
			} catch (LdapAuthenticationException e) {
				String errMsg = WebResources.getRequestMessage(request, "jsp.system.config.updateServerConfig.jsp.FailToEnableLdap");
				ServerConfig.getSystemLogger().logException(e, "", systemLoginName, SystemLog.Type.APIServiceError);
				throw new Exception(errMsg);
			} catch (RdrConflictException e) {
				String errMsg = WebResources.getRequestMessage(request, "jsp.system.config.updateServerConfig.jsp.FailToEnableRdr");
				ServerConfig.getSystemLogger().logException(e, "", systemLoginName, SystemLog.Type.APIServiceError);
				throw new Exception(errMsg);
			} catch (BothEnabledException e) {
				String errMsg = WebResources.getRequestMessage(request, "jsp.system.config.updateServerConfig.jsp.FailToEnableBoth");
				ServerConfig.getSystemLogger().logException(e, "", systemLoginName, SystemLog.Type.APIServiceError);
				throw new Exception(errMsg);
			} catch (DetailedException de) {
				ServerConfig.getSystemLogger().logException(de, "", systemLoginName, SystemLog.Type.APIServiceError);
				// Detail and title from the exception fill the duplicate-login-name message; the
				// order of arguments must match the resource text.
				String errMsg = WebResources.getRequestMessage(request, "jsp.system.user.updateUser.jsp.DuplicateBackupUserLoginName", de.getDetail(), de.getTitle());
				throw new Exception(errMsg);
	        } catch (DuplicateBackupUserException dbue) {
				ServerConfig.getSystemLogger().logException(dbue, "", systemLoginName, SystemLog.Type.APIServiceError);
				// This handler and the next use the same resource key with login name, host and
				// port, so the two exception types read the same to the user.
				String errMsg = WebResources.getRequestMessage(request, "jsp.system.config.updateServerConfig.jsp.DuplicatedBackupUserInDifferentOBS", dbue.getLoginName(), dbue.getHost(), Long.toString(dbue.getPort()));
				throw new Exception(errMsg);
			} catch (DuplicatedBackupUserOtherObsException dbuoe) {
				ServerConfig.getSystemLogger().logException(dbuoe, "", systemLoginName, SystemLog.Type.APIServiceError);
				String errMsg = WebResources.getRequestMessage(request, "jsp.system.config.updateServerConfig.jsp.DuplicatedBackupUserInDifferentOBS", dbuoe.getLoginName(), dbuoe.getHost(), Long.toString(dbuoe.getPort()));
				throw new Exception(errMsg);
	        } catch (ConnOtherObsException coobse) {
	            ServerConfig.getSystemLogger().logException(coobse, "",  systemLoginName, SystemLog.Type.APIServiceError);
	            String errMsg = WebResources.getRequestMessage(request, CONN_OTHER_OBS_FAILURE_RES_KEY, coobse.getHost(), Long.toString(coobse.getPort()));
	            throw new Exception(errMsg);            
			} catch (AbortException ae) {
				ServerConfig.getSystemLogger().logException(ae, "",  systemLoginName, SystemLog.Type.APIServiceError);
				// The system login name itself is the argument here, not anything carried by the
				// exception.
				String errMsg = WebResources.getRequestMessage(request, "jsp.system.user.addUser.jsp.DuplicateLoginName", systemLoginName);
				throw new Exception(errMsg);
			} catch (DuplicatedUserHomeException dhe) {
	        	// The stack trace goes to standard error as well as to the system log.
	        	dhe.printStackTrace();
				ServerConfig.getSystemLogger().logException(dhe, "",  systemLoginName, SystemLog.Type.APIServiceError);
				String errMsg = WebResources.getRequestMessage(request, "jsp.system.config.updateServerConfig.jsp.DuplicateUserHome", dhe.getUserHome());
				throw new Exception(errMsg);
			} catch (LicenseException le) {
				// License failures are passed on with their own message and are not written to the
				// system log here.
				throw new Exception(le.getMessage());
			} catch (UserHomeCreateException uhce) {
				ServerConfig.getSystemLogger().logException(uhce, "",  systemLoginName, SystemLog.Type.APIServiceError);
				// The path that could not be created is shown to the user; it comes from
				// updatedUserHomes.
				String errMsg = WebResources.getRequestMessage(request, "jsp.system.config.updateServerConfig.jsp.UnableCreateUserHome", uhce.getPath());
				throw new Exception(errMsg);
			} catch (LicenseNotSupportFreeTrialException lnsfte) {
				ServerConfig.getSystemLogger().logException(lnsfte, "",  systemLoginName, SystemLog.Type.APIServiceError);
				String errMsg = WebResources.getRequestMessage(request, "jsp.system.config.updateServerConfig.jsp.LicenseNotSupportFreeTrial", lnsfte.getLicenseTarget());
				throw new Exception(errMsg);
			} catch (Exception e) {
				// Any other failure is logged and rethrown as is, keeping its original message.
				ServerConfig.getSystemLogger().logException(e, "", systemLoginName, SystemLog.Type.APIServiceError);
				throw e;
			}
			
			// Success yields no JSON body.
			return null;
		}
		catch (Throwable t)
		{
			// sneakyThrow never returns; the throw keyword only tells the compiler that control
			// ends here.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Applies every configuration section in a fixed order, persists the result, and logs the
	 * differences; the order matters because later steps read values that earlier steps placed in
	 * jParam.
	 */
	private void updateConfig(JSONApiCommon.CommonParams par) throws Exception
	{
		JSONObject jParam = par.getParamJSONObject();
		// Requests that arrive with FromServlet "Y" are treated differently for the storage quota
		// and the trial quota list.
		boolean isFromServlet = "Y".equals(jParam.optString("FromServlet", ""));
		boolean containsStorageQuotaToBeChecked = jParam.has("BackupQuotaSize");
		// The raw request values are read before the defaulting call below, which may replace
		// them; -1 marks a missing BackupQuotaSize.
		long defaultStorageQuota = jParam.optLong("BackupQuotaSize", -1);
		boolean containsEditedTrialStorageQuota = jParam.has("TrialStorageQuota");
		long editedTrialStorageQuota = jParam.optLong("TrialStorageQuota");
		
		// Fills in request parameters from the current configuration form so that each updater can
		// read every key it needs.
		Util.setDefaultJSONParam(jParam, EditServerConfigForm.class, ServerConfig.getServerConfigForm());
		
		// restore the BackupQuotaSize given in the request
		if (!isFromServlet && containsStorageQuotaToBeChecked)
		{
			// The request's own quota is put back so that validation and the trial update see what
			// the caller sent, not the stored default.
			jParam.put("BackupQuotaSize", defaultStorageQuota);
		}

		if (!(par.getSysUser() instanceof Admin))
			throw new IllegalArgumentException("[" + getActionName() + ".updateConfig] sysUser is not an instance of Admin");
		// The admin user supplies the effective free trial form used by the quota defaulting and
		// the free trial update.
		Admin defaultEffectiveFreeTrialParam = (Admin)par.getSysUser();

		// Runs after the defaulting call, so it only acts when BackupQuotaSize is still absent.
		appendDefaultBackupQuotaSize(jParam, defaultEffectiveFreeTrialParam);
		// restore the TrialStorageQuota given in the request
		if (containsEditedTrialStorageQuota)
		{
			// The trial storage quota from the request is put back for every caller, unlike
			// BackupQuotaSize above.
			jParam.put("TrialStorageQuota", editedTrialStorageQuota);
		}
		
		logDebugMsg("[UpdateServerConfig.updateConfig] jParam = " + jParam.toString(), null);

		// A copy of the form before any change; logChanges compares it with the saved form at the
		// end.
		EditServerConfigForm esf = (EditServerConfigForm) Util.copy(ServerConfig.getServerConfigForm());
		
		// Stops the whole update when BackupQuotaSize is zero, negative or absent, before anything
		// has been written.
		validateTrialQuota(jParam);
		
		boolean homeChanged = false;
		
        FileSystemStat devObj = null; 
        
		// The duplicate-user check runs before any setter, so a conflict leaves the form
		// untouched.
		checkDuplicateUserInSameHost(par);
		
		// devObj is null here; the return value records whether the set of home paths differs from
		// the stored one.
		homeChanged = updatedUserHomes(jParam, devObj);
		
		updateEmailSystemSettings(jParam);
		
		// Windows AD is updated before the redirector, and both run checkSettingConflict against
		// the form's current LDAP and redirector flags.
		updateUseWinADAuthentication(jParam, par.getSystemLoginName());

		updateEnableFreeTrialRegistration(jParam, defaultEffectiveFreeTrialParam);
		
		updateBackupDataMigration(jParam);
		
		updateUseRdr(jParam);
		
		updateOptions(jParam);
		
		updateUseFbs(jParam);
		
		updateRunDirect(jParam);

        // Saving happens once after every updater has written to the form, so a failure in any
        // updater leaves nothing saved.
        ServerConfig.saveSettings(); // refreshLogDbNames (in no member) -> saveSettings: the form is written once every setter above has run, then applied (the 010 twin: refreshSettings, applySettings)

        // Reloads the configuration from the init file so the running server picks up the saved
        // values.
        ServerConfig.getInitFile().loadServerConfig();  

        // The request flag wins; without it the saved form's replication setting decides.
        boolean bEnableReplication = jParam.optBoolean("EnableReplication", ServerConfig.getServerConfigForm().isEnableReplication()); 
		if (homeChanged && bEnableReplication)
		{
			// Replication is stopped, the backup sets are resynchronized with the new homes, and
			// replication is started again, in that order.
			ServerConfig.stopReplication(true, true);
			ServerConfig.syncRpsBackupSets();
			ServerConfig.startReplication();
		}
		
		// Compares the copy taken before the changes with the form as it stands after the reload.
		logChanges(par.getSystemLoginName(), esf, ServerConfig.getServerConfigForm());

	}
	
	/**
	 * Builds one admin-log message from groups of changes; each group is formatted only if at
	 * least one of its entries changed, and the message is logged only if some group was written.
	 */
	private void logChanges(String systemLoginName, EditServerConfigForm oldForm, EditServerConfigForm newForm)
	{
		String msg = "[Server Configuration]";
		// Despite its name this flag means "some group has already been appended", and it decides
		// whether a comma separator goes before the next group.
		boolean isFirstGroup = false;
		List changes = new ArrayList();
		
		AdminLog.addBooleanChange(changes, "Single Level Access", oldForm.getSingleLevelAccess(), newForm.getSingleLevelAccess());
		// Passwords are compared and logged only in hashed form.
		AdminLog.addStringChange(changes, "System Password", hashForLog(oldForm.getSystemPwd()), hashForLog(newForm.getSystemPwd()));
		AdminLog.addStringChange(changes, "System User", oldForm.getSystemUser(), newForm.getSystemUser());
		
		List newHomes = newForm.getUserHomes();
		List oldHomes = oldForm.getUserHomes();
		String oldValue = "";
		// Home lists are flattened into strings like "[/a][/b]", so a change in order alone also
		// counts as a change here.
		for (Iterator i = oldHomes.iterator(); i.hasNext();)
		{
			EditServerConfigForm$HomeBean hb = (EditServerConfigForm$HomeBean) i.next();
			oldValue += "[" + hb.getPath() + "]";
		}
		String newValue = "";
		for (Iterator i = newHomes.iterator(); i.hasNext();)
		{
			EditServerConfigForm$HomeBean hb = (EditServerConfigForm$HomeBean) i.next();
			newValue += "[" + hb.getPath() + "]";
		}
		AdminLog.addStringChange(changes, "User Home", oldValue, newValue);
		
		if (changes.size() > 0)
		{
			isFirstGroup = true;
			msg += AdminLog.formatChanges("System", changes);
		}
		// The list is reused for each group and must be cleared after every group so entries do
		// not carry over.
		changes.clear();

		List newSmtp = newForm.getSmtpServersCol();
		List oldSmtp = oldForm.getSmtpServersCol();
		oldValue = "";
		for (Iterator i = oldSmtp.iterator(); i.hasNext(); )
		{
			MailServer ms = (MailServer) i.next();
			// Each SMTP server becomes one bracketed entry with host, login and a hashed password.
			oldValue += "[Host: " + ms.getHostName() + ", Login name: " + ms.getAuthUser() + ", Password: " + StringUtil.hashPwd(ms.getAuthPwd()) + "]";
		}
		newValue = "";
		for (Iterator i = newSmtp.iterator(); i.hasNext(); )
		{
			MailServer ms = (MailServer) i.next();
			newValue += "[Host: " + ms.getHostName() + ", Login name: " + ms.getAuthUser() + ", Password: " + StringUtil.hashPwd(ms.getAuthPwd()) + "]";
		}
		AdminLog.addStringChange(changes, "SMTP Server", oldValue, newValue);
		
		List newAdministrator = newForm.getAdminContactsCol();
		List oldAdministrator = oldForm.getAdminContactsCol();
		oldValue = "";
		for (Iterator i = oldAdministrator.iterator(); i.hasNext(); )
		{
			MailAddress a = (MailAddress) i.next();
			oldValue += "[Name: " + a.getName() + ", Email: " + a.getAddress() + "]";
		}
		newValue = "";
		for (Iterator i = newAdministrator.iterator(); i.hasNext(); )
		{
			MailAddress a = (MailAddress) i.next();
			newValue += "[Name: " + a.getName() + ", Email: " + a.getAddress() + "]";
		}
		AdminLog.addStringChange(changes, "Admin Contact", oldValue, newValue);
		
		// The report sender is compared as one "Name: ..., Email: ..." string.
		oldValue = "Name: " + oldForm.getReportSender().getName() + ", Email: " + oldForm.getReportSender().getAddress();
		newValue = "Name: " + newForm.getReportSender().getName() + ", Email: " + newForm.getReportSender().getAddress();
		AdminLog.addStringChange(changes, "Report Sender", oldValue, newValue);
		
		if (changes.size() > 0)
		{
			if (isFirstGroup) msg += ", ";
			else isFirstGroup = true;
			
			msg += AdminLog.formatChanges("Email", changes);
		}
		changes.clear();
		
		// Windows AD entries compare the LDAP flag, domain data, auto delete or disable settings
		// and the resolved host.
		AdminLog.addBooleanChange(changes, "Enabled", oldForm.isUseLdap(), newForm.isUseLdap());
		AdminLog.addStringChange(changes, "Domain Name", oldForm.getDomainName(), newForm.getDomainName());
		AdminLog.addStringChange(changes, "Domain Name Controller", oldForm.getDomainNameController(), newForm.getDomainNameController());
		AdminLog.addStringChange(changes, "Domain Name User", oldForm.getDomainUser(), newForm.getDomainUser());
		AdminLog.addBooleanChange(changes, "Enable LDAP Delete User", oldForm.getEnableLdapDeleteUser(), newForm.getEnableLdapDeleteUser());
		AdminLog.addStringChange(changes, "Enable LDAP Delete User Days", oldForm.getLdapDeleteUserDays(), newForm.getLdapDeleteUserDays());
		AdminLog.addBooleanChange(changes, "Enable LDAP Disable User", oldForm.getEnableLdapDisableUser(), newForm.getEnableLdapDisableUser());
		AdminLog.addStringChange(changes, "Enable LDAP Disable User Days", oldForm.getLdapDisableUserDays(), newForm.getLdapDisableUserDays());
		AdminLog.addStringChange(changes, "Host", oldForm.getHost(), newForm.getHost());
		
		if (changes.size() > 0)
		{
			if (isFirstGroup) msg += ", ";
			else isFirstGroup = true;
			
			msg += AdminLog.formatChanges("Windows AD Authentication", changes);
		}
		changes.clear();
		
		// Redirector entries; the password goes through hashForLog, so a null password stays null.
		AdminLog.addBooleanChange(changes, "Enabled", oldForm.isUseRdr(), newForm.isUseRdr());
		AdminLog.addStringChange(changes, "Host", oldForm.getRdrHost(), newForm.getRdrHost());
		AdminLog.addStringChange(changes, "Port", oldForm.getRdrPort(), newForm.getRdrPort());
		AdminLog.addStringChange(changes, "Login Name", oldForm.getRdrLoginName(), newForm.getRdrLoginName());
		AdminLog.addStringChange(changes, "Password", hashForLog(oldForm.getRdrPassword()), hashForLog(newForm.getRdrPassword()));
		AdminLog.addStringChange(changes, "Protocol", oldForm.getRdrProtocol(), newForm.getRdrProtocol());
		AdminLog.addBooleanChange(changes, "Use Proxy", oldForm.getRdrUseProxy(), newForm.getRdrUseProxy());
		
		if (changes.size() > 0)
		{
			if (isFirstGroup) msg += ", ";
			else isFirstGroup = true;
			
			msg += AdminLog.formatChanges("RDR", changes);
		}
		changes.clear();
		
		// Language IDs are joined with ", ", for example two shown languages give "en, fr".
		oldValue = "";
		List oldLanguages = oldForm.getShownLanguagesCol();
		for (Iterator i = oldLanguages.iterator(); i.hasNext(); )
		{
			EditServerConfigForm.LanguageBean lb = (EditServerConfigForm.LanguageBean) i.next();
			String languageID = lb.getValue();
			
			if (oldValue.length() > 0) oldValue += ", ";
			oldValue += languageID;
		}
		newValue = "";
		List newLanguages = newForm.getShownLanguagesCol();
		for (Iterator i = newLanguages.iterator(); i.hasNext(); )
		{
			EditServerConfigForm.LanguageBean lb = (EditServerConfigForm.LanguageBean) i.next();
			String languageID = lb.getValue();
			
			if (newValue.length() > 0) newValue += ", ";
			newValue += languageID;
		}
		// The entry has an empty label because the group name "Languages" already says what
		// changed.
		AdminLog.addStringChange(changes, "", oldValue, newValue);
		
		if (changes.size() > 0)
		{
			if (isFirstGroup) msg += ", ";
			else isFirstGroup = true;
			
			msg += AdminLog.formatChanges("Languages", changes);
		}
		changes.clear();
		
		if (changes.size() > 0)
		{
			if (isFirstGroup) msg += ", ";
			else isFirstGroup = true;
			
			msg += AdminLog.formatChanges("Auto Save", changes);
		}
		changes.clear();
		
		AdminLog.addBooleanChange(changes, "Enabled", oldForm.getEnableFreeTrial(), newForm.getEnableFreeTrial());
		AdminLog.addStringChange(changes, "Quota", oldForm.getBackupQuotaSize(), newForm.getBackupQuotaSize());
		AdminLog.addBooleanChange(changes, "Remove User", oldForm.getRemoveUser(), newForm.getRemoveUser());
		AdminLog.addStringChange(changes, "Remove User Days", oldForm.getRemoveUserDays(), newForm.getRemoveUserDays());
		AdminLog.addLongChange(changes, "Suspend User Days", oldForm.getSuspendUserDays(), newForm.getSuspendUserDays());
		AdminLog.addBooleanChange(changes, "Since Inactive", oldForm.getSinceInactive(), newForm.getSinceInactive());
		// If any trial getter throws, the remaining trial entries are skipped but those already
		// added are still logged.
		try {
			AdminLog.addStringChange(changes, "Trial Mailbox Quota", oldForm.getTrialEMBQuota(), newForm.getTrialEMBQuota());
			AdminLog.addBooleanChange(changes, "Trial MSSQL", oldForm.getTrialMsSql(), newForm.getTrialMsSql());
			AdminLog.addBooleanChange(changes, "Trial MySQL", oldForm.getTrialMySql(), newForm.getTrialMySql());
			AdminLog.addBooleanChange(changes, "Trial MariaDB", oldForm.getTrialMariaDB(), newForm.getTrialMariaDB());
			AdminLog.addBooleanChange(changes, "Trial LinuxBareMetal", oldForm.getTrialLinuxBareMetal(), newForm.getTrialLinuxBareMetal());
			AdminLog.addBooleanChange(changes, "Trial MsExchange", oldForm.getTrialMsExchange(), newForm.getTrialMsExchange());
			AdminLog.addBooleanChange(changes, "Trial Oracle", oldForm.getTrialOracle(), newForm.getTrialOracle());
			AdminLog.addBooleanChange(changes, "Trial PostgreSql", oldForm.getTrialPostgreSql(), newForm.getTrialPostgreSql());
			AdminLog.addBooleanChange(changes, "Trial Proxmox VE", oldForm.getTrialProxmoxVE(), newForm.getTrialProxmoxVE());
			AdminLog.addBooleanChange(changes, "Trial Tibero", oldForm.getTrialTibero(), newForm.getTrialTibero());
			AdminLog.addBooleanChange(changes, "Trial Domino", oldForm.getTrialDomino(), newForm.getTrialDomino());
			AdminLog.addBooleanChange(changes, "Trial Notes", oldForm.getTrialNotes(), newForm.getTrialNotes());
			AdminLog.addBooleanChange(changes, "Trial In-File Delta", oldForm.getTrialDeltaBlock(), newForm.getTrialDeltaBlock());
			AdminLog.addBooleanChange(changes, "Trial Shadow Copy", oldForm.getTrialShadowCopy(), newForm.getTrialShadowCopy());
			AdminLog.addStringChange(changes, "Trial Exchange Mailbox", oldForm.getTrialEMBQuota(), newForm.getTrialEMBQuota());
			AdminLog.addStringChange(changes, "Trial NAS Client", oldForm.getTrialEMBQuota(), newForm.getTrialEMBQuota());
			AdminLog.addBooleanChange(changes, "Trial CDP", oldForm.getTrialCdp(), newForm.getTrialCdp());
			AdminLog.addBooleanChange(changes, "Trial Shadow Protect", oldForm.getTrialShadowProtectBareMetal(), newForm.getTrialShadowProtectBareMetal());
			AdminLog.addBooleanChange(changes, "Trial Win 2008 Bare Metal", oldForm.getTrialWinServer2008BareMetal(), newForm.getTrialWinServer2008BareMetal());
			AdminLog.addBooleanChange(changes, "Trial Microsoft Windows Virtualization", oldForm.getTrialMsVm(), newForm.getTrialMsVm());
			AdminLog.addStringChange(changes, "Trial Microsoft Windows Virtualization Quota", oldForm.getTrialMsVmQuota(), newForm.getTrialMsVmQuota());
			AdminLog.addBooleanChange(changes, "Trial VM backup", oldForm.getTrialVMware(), newForm.getTrialVMware());
			AdminLog.addStringChange(changes, "Trial VM backup Quota", oldForm.getTrialVMwareQuota(), newForm.getTrialVMwareQuota());
			AdminLog.addBooleanChange(changes, "Trial Mobile backup V2", oldForm.getTrialMobileV2(), newForm.getTrialMobileV2());
			AdminLog.addStringChange(changes, "Trial Mobile backup Quota", oldForm.getTrialMobileQuotaV2(), newForm.getTrialMobileQuotaV2());
			AdminLog.addBooleanChange(changes, "Trial Microsoft 365 Exchange Online backup", oldForm.getTrialOffice365Mail(), newForm.getTrialOffice365Mail());
			AdminLog.addStringChange(changes, "Trial Microsoft 365 Exchange Online Quota", oldForm.getTrialOffice365MailQuota(), newForm.getTrialOffice365MailQuota());
			AdminLog.addBooleanChange(changes, "Trial Google Workspace backup", oldForm.getTrialGws(), newForm.getTrialGws());
			AdminLog.addStringChange(changes, "Trial Google Workspace Quota", oldForm.getTrialGwsQuota(), newForm.getTrialGwsQuota());
			AdminLog.addBooleanChange(changes, "Trial OpenDirect / Granular Restore backup", oldForm.getTrialOpenDirect(), newForm.getTrialOpenDirect());
			AdminLog.addStringChange(changes, "Trial OpenDirect / Granular Restore Quota", oldForm.getTrialOpenDirectQuota(), newForm.getTrialOpenDirectQuota());
			AdminLog.addBooleanChange(changes, "Trial QNAP backup", oldForm.getTrialQnap(), newForm.getTrialQnap());
			AdminLog.addBooleanChange(changes, "Trial Deduplication", oldForm.getTrialDeduplication(), newForm.getTrialDeduplication());
		} catch (Exception e) {}
		
		if (changes.size() > 0)
		{
			if (isFirstGroup) msg += ", ";
			else isFirstGroup = true;
			
			msg += AdminLog.formatChanges("Free Trial Registration", changes);
		}
		changes.clear();
		
		// FBS entries; the password is hashed as for the other servers.
		AdminLog.addBooleanChange(changes, "Enabled", oldForm.isUseFbs(), newForm.isUseFbs());
		AdminLog.addStringChange(changes, "FBS Host", oldForm.getFbsHost(), newForm.getFbsHost());
		AdminLog.addStringChange(changes, "FBS Login Name", oldForm.getFbsLoginName(), newForm.getFbsLoginName());
		AdminLog.addStringChange(changes, "FBS Password", hashForLog(oldForm.getFbsPassword()), hashForLog(newForm.getFbsPassword()));
		AdminLog.addStringChange(changes, "FBS Port", oldForm.getFbsPort(), newForm.getFbsPort());
		AdminLog.addStringChange(changes, "FBS Protocol", oldForm.getFbsProtocol(), newForm.getFbsProtocol());
		
		if (changes.size() > 0)
		{
			if (isFirstGroup) msg += ", ";
			else isFirstGroup = true;
			
			msg += AdminLog.formatChanges("FBS", changes);
		}
		changes.clear();
		
		oldValue = "";
		// Each pool is written with name, size and keep days, then each of its directories whose
		// path is not empty.
		for (Iterator i = oldForm.getDedupPoolsCol().iterator(); i.hasNext(); )
		{
			EditServerConfigForm$DedupPoolBean pool = (EditServerConfigForm$DedupPoolBean) i.next();
			oldValue += "[Name: " + pool.getName() + ", Size: " + pool.getFileSize() + ", Keep days: " + pool.getKeepDays() + ", Dir: ";
			for (Iterator i2 = pool.getDir().iterator(); i2.hasNext(); )
			{
				com.ixdaria.afc.bfs.DedupDir dir = (com.ixdaria.afc.bfs.DedupDir) i2.next();
				if (!"".equals(dir.getPath()))
					oldValue += "{Path: " + dir.getPath() + ", Size: " + dir.getSize() + "}";
			}
			oldValue += "]";
		}
		newValue = "";
		for (Iterator i = newForm.getDedupPoolsCol().iterator(); i.hasNext(); )
		{
			EditServerConfigForm$DedupPoolBean pool = (EditServerConfigForm$DedupPoolBean) i.next();
			newValue += "[Name: " + pool.getName() + ", Size: " + pool.getFileSize() + ", Keep days: " + pool.getKeepDays() + ", Dir: ";
			for (Iterator i2 = pool.getDir().iterator(); i2.hasNext(); )
			{
				com.ixdaria.afc.bfs.DedupDir dir = (com.ixdaria.afc.bfs.DedupDir) i2.next();
				if (!"".equals(dir.getPath()))
					newValue += "{Path: " + dir.getPath() + ", Size: " + dir.getSize() + "}";
			}
			newValue += "]";
		}
		AdminLog.addStringChange(changes, "Pool", oldValue, newValue);
		
		if (changes.size() > 0)
		{
			if (isFirstGroup) msg += ", ";
			else isFirstGroup = true;
			
			msg += AdminLog.formatChanges("Dedup", changes);
		}
		changes.clear();
		
		// Nothing is logged when no group had a change.
		if (isFirstGroup) ServerConfig.getSystemLogger().logAdminChange(systemLoginName, msg);
	}

	// passwords are written to the change log only in hashed form
	private static String hashForLog(String pwd)
	{
		// A null password stays null rather than being hashed.
		return pwd == null ? null : StringUtil.hashPwd(pwd);
	}
	
	/**
	 * Normalizes the requested home paths, creates any that do not exist, rejects duplicates,
	 * stores them in the form and the storage manager, and reports whether the set of paths
	 * changed; it returns false and changes nothing when the request has no UserHomes array.
	 */
	private boolean updatedUserHomes(JSONObject jParam, FileSystemStat devObj)
	{
		try
		{
			ArrayList newHomes = new ArrayList();
			boolean homeChanged = false;
			EditServerConfigForm sc = ServerConfig.getServerConfigForm();
			List oldUserHomes = sc.getUserHomes();
			Object userHomes[] = Util.getBeanArray(jParam, EditServerConfigForm$HomeBean.class, "UserHomes");
			if (userHomes != null)
			{
	            try 
	            {
	            	// A failure to get the file system statistics object is only printed; the
	            	// update goes on.
	            	devObj = FileSystemStat.getInstance();
	            }
				catch (Throwable e)
				{
	                e.printStackTrace();
				}
				ServerConfig.getUserCacheManager();
				// The storage manager is used to test for and create each home directory.
				com.ixdaria.cbs.FileStorage lfs = ServerConfig.getLfsManager(); // the type getLfsManager answers (isDirectory/makeDirectories are FileStorage's)
				ArrayList paths = new ArrayList();
				for (int i = 0; userHomes != null && i < userHomes.length; i++)
				{
					EditServerConfigForm$HomeBean home = (EditServerConfigForm$HomeBean) userHomes[i];
					String path = home.getPath();
					// Entries with an empty or null path are dropped and never stored.
					if (path != null && !"".equals(path))
					{
						// On Windows a UNC path starting with two backslashes is kept as sent;
						// other paths are made absolute and canonical.
						if (Constant.IS_WINDOWS && !path.startsWith("\\\\"))
						{
							// A path without a drive letter at index 1, such as "homes\\a", is
							// resolved against ServerConfig.baseDir; "D:\\homes" is left as is
							// before canonicalizing.
							if (path.length() < 2 || path.charAt(1) != ':')
							{
								File file = new File(ServerConfig.baseDir, path);
								path = file.getAbsolutePath();
							}
							try
							{
								File file = new File(path);
								// Canonicalizing resolves "." and ".." and case on Windows, and if
								// it fails the path is only made absolute and collapsed.
								path = file.getCanonicalPath();
							}
							catch (Exception e)
							{
								e.printStackTrace();
								path = FileUtil.collapsePath(new File(path).getAbsolutePath());
							}
						}
						else if (!Constant.IS_WINDOWS)
						{
							// On other systems the path is made absolute and collapsed without
							// resolving symbolic links.
							path = FileUtil.collapsePath(new File(path).getAbsolutePath());
						}
						
						paths.add(path);
						
						// The stored bean keeps only path, quota and the password-protection data;
						// the other fields are reset to empty strings and -1.0.
						home = new EditServerConfigForm$HomeBean(path, home.getQuota(), "", "", -1.0F,
							home.isPasswordProtected(), home.getUsername(), home.getPassword());
						
						newHomes.add(home);
						
						if (!lfs.isDirectory(path))
						{
							try
							{
								// A directory that cannot be created aborts the update with the
								// path, which doAction turns into the "unable to create user home"
								// message.
								lfs.makeDirectories(path);
							}
							catch (Exception e)
							{
								throw new UserHomeCreateException("[UpdateServerConfig.updatedUserHomes] Unable to write to file path: " + path, path);
							}
						}
					}
				}
				
				// Duplicates are checked only after all directories exist, because canonical paths
				// are compared.
				checkDuplicatedUserHome(paths);
				
				// With equal counts the set is unchanged only if every new path is found among the
				// old ones; for example old [A, B] and new [B, A] give false, old [A, B] and new
				// [A, C] give true.
				if (oldUserHomes.size() == paths.size())
				{
					for (Iterator i = paths.iterator(); i.hasNext();)
					{
						String path = (String) i.next();
						boolean found = false;
						for (Iterator j = oldUserHomes.iterator(); j.hasNext();)
						{
							EditServerConfigForm$HomeBean hb = (EditServerConfigForm$HomeBean) j.next();
							if (hb.getPath().equals(path))
							{
					            found = true;
								break;
							}
						}					
						if (found == false) homeChanged = true;
						if (homeChanged) break;
					}
				}
				else
				{
					homeChanged = true;
				}
				// Both the form and the storage manager receive the new list, even when nothing
				// changed.
				sc.setUserHomes(newHomes);
				ServerConfig.getBfsManager().setUserHomePaths(paths);
			}
			
			return homeChanged;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	/**
	 * Throws on the first pair of paths whose canonical forms match; it compares each pair once,
	 * with j always greater than i.
	 */
	private void checkDuplicatedUserHome(ArrayList paths) throws DuplicatedUserHomeException
	{
		for (int i = 0; i < paths.size(); i++)
		{
			String path_i = (String) paths.get(i);
			String cPath_i;
			try
			{
				File f_i = new File(path_i);
				cPath_i = f_i.getCanonicalPath(); 
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// A path whose canonical form cannot be computed is skipped and never reported as
				// a duplicate.
				continue;
			}
			
			for (int j = 0; j < paths.size(); j++)
			{
				if (j <= i) continue;
				
				String path_j = (String) paths.get(j);
				String cPath_j;
				try
				{
					File f_j = new File(path_j);
					cPath_j = f_j.getCanonicalPath(); 
				}
				catch (Exception e)
				{
					e.printStackTrace();
					continue;
				}
				
				if (cPath_i.equals(cPath_j))
				{
					// The exception carries the earlier path of the pair, which is what the user
					// sees.
					throw new DuplicatedUserHomeException(path_i);
				}
			}
		}
	}
	
	private void updateEmailSystemSettings(JSONObject jParam)
	{
		EditServerConfigForm sc = ServerConfig.getServerConfigForm();
		
		// optInt gives 0 when the key is missing or not a number.
		sc.setAlertDiskSpace(jParam.optInt("AlertDiskSpace"));
		sc.setFailBackupCount(jParam.optInt("FailBackupCount")); 
	}
	
	/**
	 * Enables Windows AD authentication only when UseLdap is set and a domain name is given; the
	 * domain is resolved through DNS to fill the controller name and host address.
	 */
	private void updateUseWinADAuthentication(JSONObject jParam, String systemLoginName)
	{
		EditServerConfigForm sc = ServerConfig.getServerConfigForm();
		
		String domainName = jParam.optString("DomainName");
		
		if (jParam.optBoolean("UseLdap") && !"".equals(domainName))
		{
			// Throws before any field is set, so a conflict leaves the AD settings untouched.
			checkSettingConflict(windowsAdLabel, jParam); // will throw exception if there is conflict.
			
			try
			{
				// Resolving the domain decides which branch runs; an unresolvable name falls back
				// to the Host given in the request.
				InetAddress addr = InetAddress.getByName(domainName);

				sc.setUseLdap(true);
				sc.setDomainName(domainName);
				// On success the controller is the canonical host name and the host is the
				// resolved IP address.
				sc.setDomainNameController(addr.getCanonicalHostName());
				sc.setHost(addr.getHostAddress());

				sc.setEnableLdapDeleteUser(jParam.optBoolean("EnableLdapDeleteUser"));
				sc.setLdapDeleteUserDays(jParam.optString("LdapDeleteUserDays"));

				sc.setEnableLdapDisableUser(jParam.optBoolean("EnableLdapDisableUser"));
				sc.setLdapDisableUserDays(jParam.optString("LdapDisableUserDays"));
			} 
			catch (UnknownHostException e)
			{
				// Fallback: the IP typed by the user is used as the host and the controller is
				// left empty.
				String ipAddress = jParam.optString("Host");
				if (!"".equals(ipAddress))
				{
					sc.setUseLdap(true);
					sc.setDomainName(domainName);
					sc.setDomainNameController("");
					sc.setHost(ipAddress);
					
					sc.setEnableLdapDeleteUser(jParam.optBoolean("EnableLdapDeleteUser"));
                	sc.setLdapDeleteUserDays(jParam.optString("LdapDeleteUserDays"));
                	
                	sc.setEnableLdapDisableUser(jParam.optBoolean("EnableLdapDisableUser"));
                	sc.setLdapDisableUserDays(jParam.optString("LdapDisableUserDays"));
				}
				else
				{
					// With neither DNS nor a typed host, AD is switched off and a warning is
					// logged, and the delete and disable settings are left as they were.
					sc.setUseLdap(false);
					sc.setDomainName(domainName);
					sc.setDomainNameController("");
					sc.setHost(ipAddress);
					ServerConfig.getSystemLogger().logWarning("[API:UpdateServerConfig] Unknown domain name '" + domainName + "' " + e.getMessage(), "", systemLoginName, SystemLog.Type.APIServiceInfo);
				}
			}
		}
		else
		{
			// When AD is off or no domain is given, the domain, host and delete or disable
			// settings are still stored but LDAP stays disabled.
			sc.setUseLdap(false);
			sc.setDomainName(domainName);
			sc.setHost(jParam.optString("Host"));

			sc.setEnableLdapDeleteUser(jParam.optBoolean("EnableLdapDeleteUser"));
        	sc.setLdapDeleteUserDays(jParam.optString("LdapDeleteUserDays"));
        	
        	sc.setEnableLdapDisableUser(jParam.optBoolean("EnableLdapDisableUser"));
        	sc.setLdapDisableUserDays(jParam.optString("LdapDisableUserDays"));
		}
	}
	
	/**
	 * Enables the redirector with the request's connection data, or clears host, port, login and
	 * password when UseRdr is false.
	 */
	private void updateUseRdr(JSONObject jParam)
	{
		EditServerConfigForm sc = ServerConfig.getServerConfigForm();

		if (jParam.optBoolean("UseRdr"))
		{
			// Throws if Windows AD authentication is also requested while already enabled.
			checkSettingConflict(redirectorLabel, jParam); // will throw exception if there is conflict.
			
			String newRdrPort = jParam.optString("RdrPort");
            int buPort = 80;
            try
            {
                buPort = Integer.parseInt(newRdrPort);
            }
            catch (NumberFormatException nfe)
            {
            }
            String newRdrUserPwd = jParam.optString("RdrPassword");
            // The request may hold a masked password; unMaskPwd is given the stored password,
            // which is kept when the request only echoes the mask.
            newRdrUserPwd = Util.unMaskPwd(newRdrUserPwd, sc.getRdrPassword());

			sc.setUseRdr(true);
			// The user cache is notified as soon as the redirector is switched on, before the
			// connection fields are stored.
			ServerConfig.getUserCacheManager().notifyChange("UpdateServerConfig", null);
			sc.setRdrProtocol(jParam.optString("RdrProtocol"));
			sc.setRdrHost(jParam.optString("RdrHost"));
			// The port is stored as sent, not as the parsed number above.
			sc.setRdrPort(jParam.optString("RdrPort"));
			sc.setRdrLoginName(jParam.optString("RdrLoginName"));
			sc.setRdrPassword(newRdrUserPwd);
			sc.setRdrUseProxy(jParam.optBoolean("RdrUseProxy"));
		}
		else
		{
			sc.setUseRdr(false);
			sc.setRdrHost("");
			sc.setRdrPort("");
			sc.setRdrLoginName("");
			sc.setRdrPassword("");
		}
	}

	/**
	 * Replaces the shown languages with the entries whose shown flag is set; with no
	 * ShownLanguages array the list is left as it was.
	 */
	private void updateLanguages(JSONObject jParam) throws Exception
	{
		EditServerConfigForm sc = ServerConfig.getServerConfigForm();
		
		ArrayList sl = new ArrayList();
		Object languages[] = Util.getBeanArray(jParam, EditServerConfigForm.LanguageBean.class, "ShownLanguages");
		if (languages != null)
		{
			for (Object tmp : languages)
			{
				EditServerConfigForm.LanguageBean language = (EditServerConfigForm.LanguageBean) tmp;
				if (language.getShown())
				{
					sl.add(language);
				}
			}
			sc.setShownLanguages(sl);
		}
	}
	
	/**
	 * Missing boolean keys become false and missing strings become empty, so the caller must send
	 * every option.
	 */
	private void updateOptions(JSONObject jParam)
	{
		EditServerConfigForm sc = ServerConfig.getServerConfigForm();

		sc.setSendWelcomeEmail(jParam.optBoolean("SendWelcomeEmail"));
		
		sc.setWelcomeEmailWithPW(jParam.optBoolean("WelcomeEmailWithPW"));
		
		sc.setTimeFormat(jParam.optString("TimeFormat"));
		
		sc.setDateFormat(jParam.optString("DateFormat"));

		sc.setShortDateFormat(jParam.optString("ShortDateFormat"));
	}

	/**
	 * Updates the data migration switch and the list of backup sets skipped by migration; with no
	 * DataMigrationBean object in the request it returns without change.
	 */
	private void updateBackupDataMigration(JSONObject jParam) throws Exception
	{
		logDebugMsg("[UpdateServerConfig.updateBackupDataMigration] jParam = " + jParam.toString(), null);
		EditServerConfigForm sc = ServerConfig.getServerConfigForm();
		JSONObject jp = null;
		try
		{
			// getJSONObject throws when the key is missing, which is the normal way to reach the
			// early return below.
			jp = jParam.getJSONObject("DataMigrationBean");
		} 
		catch (JSONException e)
		{
			logDebugMsg("", e);
		}
		if (jp == null)
			return;
		// getBoolean throws when EnableDataMigration is missing, which ends the whole update.
		sc.getDataMigrationBean().setEnableDataMigration(jp.getBoolean("EnableDataMigration"));
		Object bm[] = Util.getBeanArray(jp, EditServerConfigForm.SkipBSetMigrationMappingBean.class, "SkipBSetMigrationMappings");
		if (bm != null) {
			ArrayList sm = new ArrayList();
			for (int i = 0; i < bm.length; i++) {
				EditServerConfigForm.SkipBSetMigrationMappingBean map = (EditServerConfigForm.SkipBSetMigrationMappingBean)bm[i];
				// Each mapping is rebuilt from user ID and backup set ID only.
				EditServerConfigForm.SkipBSetMigrationMappingBean m = new EditServerConfigForm.SkipBSetMigrationMappingBean(map.getUserID(), map.getBackupSetID());
				sm.add(m);
			}
			sc.getDataMigrationBean().setSkipBSetMigrationMappings(sm);
		}
	}
	
	/**
	 * Writes the free trial settings into the admin's effective free trial form, then applies them
	 * either by refreshing state for a reseller user or through ServerConfig.applyTrialParam.
	 */
	private void updateEnableFreeTrialRegistration(JSONObject jParam, Admin defaultEffectiveFreeTrialParam) throws Exception
	{
		try
		{
			EditServerConfigForm sc = defaultEffectiveFreeTrialParam.getEffectiveFreeTrialParam();
			// Without license support free trial is forced off, and a request to enable it fails
			// with the license name.
			if (!ServerConfig.getLicenseSettings().getLicenseInfo().isFreeTrialSupported())
			{
				sc.setEnableFreeTrial(false);
				
				if (jParam.optBoolean("EnableFreeTrial")) 
				{
					throw new LicenseNotSupportFreeTrialException(ServerConfig.getLicenseSettings().getLicenseInfo().getLicenseName());
				}
				else
				{
					sc.setRemoveUser(jParam.optBoolean("EnableRemoveUser"));
	                sc.setRemoveUserDays(jParam.optString("RemoveUserDays"));
	                sc.setSinceInactive(jParam.optBoolean("SinceInactive"));			
				}
			}
			else
			{
				sc.setRemoveUser(jParam.optBoolean("EnableRemoveUser"));
	            sc.setRemoveUserDays(jParam.optString("RemoveUserDays"));
	            sc.setSinceInactive(jParam.optBoolean("SinceInactive"));

				// When free trial is off both before and after, only the removal settings are
				// stored and the method returns without the apply step at the end.
				if (sc.getEnableFreeTrial() == false && jParam.optBoolean("EnableFreeTrial") == false)
					return;
				
				String backupQuotaSize = jParam.optString("BackupQuotaSize");
				long estBackupQuotaSize = sc.getActualBackupQuotaSize();
				// An empty quota keeps the stored actual quota; a non-numeric one makes parseLong
				// throw, which ends the update.
				if (backupQuotaSize.length() > 0)
				{
					estBackupQuotaSize = Long.parseLong(backupQuotaSize);
					sc.setBackupQuotaSize(backupQuotaSize);
				}

				sc.setEnableFreeTrial(jParam.optBoolean("EnableFreeTrial"));

				// See if expired trial account is still over the estimate size of 
				// free trial
				long expTrialQuota = sc.getActualExpTrialQuota();
				// The expired-trial quota is capped at the new trial quota; for example 200 with a
				// new quota of 100 becomes 100, and 80 stays 80.
				if (expTrialQuota <= estBackupQuotaSize)
				{
					sc.setActualExpTrialQuota(expTrialQuota);
				}
				else
				{
					sc.setActualExpTrialQuota(estBackupQuotaSize);
				}
				sc.setExpTrialStatus(jParam.optString("ExpTrialStatus"));

				sc.setSuspendUserDays(jParam.optInt("SuspendUserDays"));

				sc.setActualBackupQuotaSize(estBackupQuotaSize);

				sc.setTrialDeltaBlock(jParam.optBoolean("TrialDeltaBlock"));
				sc.setTrialMsSql(jParam.optBoolean("TrialMsSql"));
				sc.setTrialMySql(jParam.optBoolean("TrialMySql"));
				sc.setTrialMariaDB(jParam.optBoolean("TrialMariaDB"));
				sc.setTrialLinuxBareMetal(jParam.optBoolean("TrialLinuxBareMetal"));
				sc.setTrialOracle(jParam.optBoolean("TrialOracle"));
				sc.setTrialPostgreSql(jParam.optBoolean("TrialPostgreSql"));
				sc.setTrialProxmoxVE(jParam.optBoolean("TrialProxmoxVE"));
				sc.setTrialTibero(jParam.optBoolean("TrialTibero"));
				sc.setTrialMsExchange(jParam.optBoolean("TrialMsExchange"));
				sc.setTrialMsExchangeMailbox(jParam.optBoolean("TrialMsExchangeMailbox"));
				sc.setTrialEMBQuota(jParam.optString("TrialEMBQuota"));
				sc.setTrialNotes(jParam.optBoolean("TrialNotes"));
				sc.setTrialDomino(jParam.optBoolean("TrialDomino"));
				sc.setTrialShadowCopy(jParam.optBoolean("TrialShadowCopy"));
				sc.setTrialCdp(jParam.optBoolean("TrialCdp"));
				sc.setTrialShadowProtectBareMetal(jParam.optBoolean("TrialShadowProtectBareMetal"));
				sc.setTrialWinServer2008BareMetal(jParam.optBoolean("TrialWinServer2008BareMetal"));
				sc.setTrialMsVm(jParam.optBoolean("TrialMsVm"));
				sc.setTrialMsVmQuota(jParam.optString("TrialMsVmQuota"));
				sc.setTrialVMware(jParam.optBoolean("TrialVMware"));
				sc.setTrialVMwareQuota(jParam.optString("TrialVMwareQuota"));
				sc.setTrialMsWinSysState(jParam.optBoolean("TrialMsWinSysState"));
				sc.setTrialNasClient(jParam.optBoolean("TrialNasClient"));
				sc.setTrialMobileV2(jParam.optBoolean("TrialMobileV2"));
				sc.setTrialMobileQuotaV2(jParam.optString("TrialMobileQuotaV2"));
				sc.setTrialVMwareQuotaType(jParam.optString("TrialVMwareQuotaType"));		
				sc.setTrialMsVmQuotaType(jParam.optString("TrialMsVmQuotaType"));		
				sc.setTrialOffice365Mail(jParam.optBoolean("TrialOffice365Mail"));
				sc.setTrialOffice365MailQuota(jParam.optString("TrialOffice365MailQuota"));
				sc.setTrialGws(jParam.optBoolean("TrialGws"));
				sc.setTrialGwsQuota(jParam.optString("TrialGwsQuota"));
				sc.setTrialOpenDirect(jParam.optBoolean("TrialOpenDirect"));
				sc.setTrialOpenDirectQuota(jParam.optString("TrialOpenDirectQuota"));
				sc.setTrialQnap(jParam.optBoolean("TrialQnap"));
				sc.setTrialDeduplication(jParam.optBoolean("TrialDeduplication"));
		        
				// The two hooks bracket the trial quota list update: parameters first,
				// per-destination validation last.
				setTrialQuotaParameters(sc, jParam);
				// Servlet requests replace the whole destination quota list; others only update
				// the OBS entry from BackupQuotaSize.
				if (jParam.optString("FromServlet", "").equals("Y"))
				{
					updatedTrialQuotaListFromServer(jParam, sc);
				}
				else
				{
					updateTrialQuota(jParam, sc);
				}
				validatePerDestinationQuota(sc);
			}
			
			if (defaultEffectiveFreeTrialParam.isResellerSysUser())
			{
				// A reseller user only refreshes state; other users apply the trial form to the
				// server.
				CbsConfig.refreshState();
			}
			else
			{
				ServerConfig.applyTrialParam(sc);
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	/**
	 * Changes FBS settings only while the current FBS host starts with the fixed prefix below;
	 * otherwise the request's FBS values are ignored.
	 */
	private void updateUseFbs(JSONObject jParam)
	{
		EditServerConfigForm sc = ServerConfig.getServerConfigForm();
		String fbsHost = sc.getFbsHost(); // getFbsSettings().getHost() -> the settings form's FBS host
		// only allow to update FBS setting when the current FBS host is the free FBS host
		if (fbsHost.startsWith("free.fbs-host.example"))
		{
			boolean useFbs = jParam.optBoolean("UseFbs");
			sc.setUseFbs(useFbs);
			if (useFbs)
			{
				sc.setFbsProtocol(jParam.optString("FbsProtocol"));
				sc.setFbsHost(jParam.optString("FbsHost"));
				// A missing or non-numeric port is stored as "80".
				int port = 80;
				try
				{
					port = Integer.parseInt(jParam.optString("FbsPort"));
				}
				catch(NumberFormatException nfe)
				{
				}
				sc.setFbsPort("" + port);
				sc.setFbsLoginName(jParam.optString("FbsLoginName"));
				// The password is stored as sent, with no unmasking.
				sc.setFbsPassword(jParam.optString("FbsPassword"));
			}
			else
			{
				sc.setFbsHost("");
				sc.setFbsPort("");
				sc.setFbsLoginName("");
				sc.setFbsPassword("");
			}
		}
	}
	
	/**
	 * Stores the run-direct limit and temporary folder; a missing, non-numeric or negative limit
	 * is stored as "2", for example "abc" or "-5" gives "2" and "0" gives "0".
	 */
	private void updateRunDirect(JSONObject jParam)
	{
		EditServerConfigForm sc = ServerConfig.getServerConfigForm();
        String newRunDirectMax = jParam.optString("MaxRunDirect");
        long mRunDirectMax = -1;
        try
        {
        	mRunDirectMax = Long.parseLong(newRunDirectMax);
        } 
        catch (Exception ne)
        {
        }
        
        if (mRunDirectMax >= 0) 
        {
        	sc.setMaxRunDirect(Long.toString(mRunDirectMax));
        }
        else 
        {
        	sc.setMaxRunDirect(Integer.toString(2));
        }
        String newRunDirectTemp = jParam.optString("RunDirectTemp");
        // An empty folder keeps the current one.
        if (newRunDirectTemp != null && !"".equals(newRunDirectTemp)) 
        {
        	sc.setRunDirectTemp(newRunDirectTemp);
        }
	}
	
	/**
	 * Throws when Windows AD and the redirector would both end up enabled; currentSetting picks
	 * which checks run, and the form gives the values from before this request.
	 */
	private void checkSettingConflict(String currentSetting, JSONObject jParam)
	{
		try
		{
			EditServerConfigForm sc = ServerConfig.getServerConfigForm();
			
			// Enabling both at once while both are currently off is a separate error.
			if (windowsAdLabel.equals(currentSetting) && jParam.optBoolean("UseRdr") && jParam.optBoolean("UseLdap")    // Currently have both enabled
					&& !sc.getUseRdr() && !sc.getUseLdap())   // Originally disabled
				throw new BothEnabledException();

			if (windowsAdLabel.equals(currentSetting))
			{
				// Enabling AD with a domain fails if the redirector is requested and already on.
				if (	jParam.optBoolean("UseLdap") && !"".equals(jParam.optString("DomainName")) 
						&& jParam.optBoolean("UseRdr") && sc.getUseRdr()) 
				{ 
					throw new LdapAuthenticationException(); 
				} 
			}
			else if (redirectorLabel.equals(currentSetting))
			{
				// Enabling the redirector fails if AD is requested and already on.
				if (jParam.optBoolean("UseRdr") && jParam.optBoolean("UseLdap") && sc.getUseLdap())
					throw new RdrConflictException();
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	/**
	 * Asks the user cache manager to check for clashing user names on the redirector described by
	 * the request, using a system admin account built from the request's user.
	 */
	private void checkDuplicateUserInSameHost(JSONApiCommon.CommonParams par) {
		// Check that no duplicate user name exists on the configured redirector host
		EditServerConfigForm sc = ServerConfig.getServerConfigForm();
		ServerConfig.getInitFile();
		String systemLoginName = par.getSysUser().getName();
		String systemPassword = par.getSysUser().getPwd();
		// The admin account holds every group in the user group store.
		UserAccount sysUser = getSysAdmin(systemLoginName, systemPassword);
		JSONObject jParam = par.getParamJSONObject();
		// A missing or non-numeric port falls back to 80.
		int rdrPort = 80;
		String rdrPortStr = jParam.optString("RdrPort");
		if (rdrPortStr != null && !"".equals(rdrPortStr))
			try
			{
				rdrPort = Integer.parseInt(rdrPortStr);
			}
			catch (NumberFormatException nfe) {
				// Invalid port number entered, keep the default port.
			}
		// The password is unmasked against the stored redirector password, as in updateUseRdr, and
		// the request host is built from protocol, remote address and server port.
		ServerConfig.getUserCacheManager().checkDuplicateUser(sysUser, jParam.optBoolean("UseRdr"), jParam.optString("RdrLoginName"), Util.unMaskPwd(jParam.optString("RdrPassword"), sc.getRdrPassword()), jParam.optString("RdrProtocol"), jParam.optString("RdrHost"), rdrPort, "", Util.getRequestHost(par.getRequest().getProtocol(), par.getRemoteAddress(), par.getRequest().getServerPort()), sc.getSystemUser());
	}

	/**
	 * Replaces the trial quota list with the TrialQuotaList entries of the request; entries of
	 * other types are skipped, and with no array the list is left as it was.
	 */
	private void updatedTrialQuotaListFromServer(JSONObject jParam, EditServerConfigForm esC) throws Exception
	{
		Object trailQuotaListObj[] = Util.getBeanArray(jParam, EditUserProfileBean$DestinationQuota.class, "TrialQuotaList");
		List list = new ArrayList();
		if (trailQuotaListObj == null)
		{
			return;
		}
		for (Object trialQuotaObj : trailQuotaListObj)
		{
			if (!(trialQuotaObj instanceof EditUserProfileBean$DestinationQuota))
			{
				continue;
			}
			EditUserProfileBean$DestinationQuota tmpQuota = (EditUserProfileBean$DestinationQuota) trialQuotaObj;
			list.add(tmpQuota);
		}
		esC.setTrialQuotaList(list);
	}
	
	/*
	* 'BackupQuotaSize' must be a positive number
	*/

	protected void validateTrialQuota(JSONObject jParam)
	{
		try
		{
			if (jParam.optLong("BackupQuotaSize", -1) <= 0)
			{
				throw new Exception("'BackupQuotaSize' must be a positive number!");
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Sets the quota of the first OBS destination in the trial list to BackupQuotaSize, or
	 * 52428800 if the key is missing; other destinations keep their values.
	 */
	protected void updateTrialQuota(JSONObject jParam, EditServerConfigForm esC)
	{
		long trialQuotaInByte = jParam.optLong("BackupQuotaSize", 52428800L);
		List trialQuotaList = esC.getTrialQuotaList();
		for (Object tmpQuotaObj : trialQuotaList)
		{
			EditUserProfileBean$DestinationQuota tmpQuota = (EditUserProfileBean$DestinationQuota) tmpQuotaObj;
			if (IConstant.DestinationType.OBS.name().equals(tmpQuota.getDestinationKey()))
			{
				// The entry works out its own quota and unit from the byte count.
				tmpQuota.setQuotaAndUnit(trialQuotaInByte);
				break;
			}
		}
	}

	/**
	 * Adds BackupQuotaSize to the request when it is absent, taking it from the OBS entry of the
	 * admin's trial quota list, or 52428800 if there is none.
	 */
	private void appendDefaultBackupQuotaSize(JSONObject jParam, Admin sysUser)
	{
		// append the default storage quota in jParam obj if it is missing
		EditServerConfigForm esC = sysUser.getEffectiveFreeTrialParam();
		if (!jParam.has("BackupQuotaSize"))
		{
			List trialQuotaList = esC.getTrialQuotaList();
			for (Object trialQuotaObj : trialQuotaList)
			{
				EditUserProfileBean$DestinationQuota tmpQuota = (EditUserProfileBean$DestinationQuota) trialQuotaObj;
				if (IConstant.DestinationType.OBS.name().equals(tmpQuota.getDestinationKey()))
				{
					// The byte size is quota times unit; for example quota 2.0 and unit "1024"
					// give 2048, with any fraction cut off by the long cast.
					jParam.put("BackupQuotaSize", (long) (tmpQuota.getQuota() * Float.parseFloat(tmpQuota.getQuotaUnit())));
					return;
				}
			}
			jParam.put("BackupQuotaSize", 52428800L);
		}
	}

    @Override
    protected String getCustomMessage()
    {
        // Fixed notice text naming the replacement endpoint for this action.
        return "Deprecated. As of version 7.15.6.38, replaced by v2 API /obs/api/json/2/UpdateSystemSetting.";
    }

	/**
	 * Builds an in-memory admin account with the given name and password on this host and adds
	 * every group of the user group store to it.
	 */
	public static UserAccount getSysAdmin(String userName, String userP)
	{
		ArrayList storagePools = new ArrayList();
		UserAccount sysUser = new UserAccount(userName, userP, "admin", "", "", CbsConfig.getInstance().getHostname(), "", false, new ArrayList(), storagePools, false, "");
		for (com.ixdaria.obx.cxp.cpf.UserGroup group : ServerConfig.getUserGroupStore().getUserGroups()) // listGroupNames(false) -> the built user group store's groups
			sysUser.addGroup(group.getGroupName());
				
		return sysUser;
	}

    @Override
    protected String getActionName() {
        // Also used as the prefix of the error raised when the caller is not an Admin.
        return "UpdateServerConfig";
    }
    
    /**
     * Writes debug output only when the debug flag is set; when an exception is given it is logged
     * and the message is dropped.
     */
    public static void logDebugMsg(String message, Throwable e)
    {
        if (!DebugFlags.updateServerConfigDebug) return;
        
        if (e == null) 
        	ServerConfig.getSystemLogger().logInfo("[Debug:UpdateServerConfig] " + message, "", "",SystemLog.Type.APIServiceInfo);
        else
        {
            ServerConfig.getSystemLogger().logException(e, "", "", SystemLog.Type.APIServiceError);
        }
    }
    
	/**
	 * Hook called during the free trial update before the trial quota list is changed; the base
	 * class does nothing.
	 */
	protected void setTrialQuotaParameters(EditServerConfigForm editServerConfigForm, JSONObject param)
	{
		// no-op by default; subclasses may override
	}
	
	/**
	 * Hook called after the trial quota list has been updated; the base class does nothing.
	 */
	protected void validatePerDestinationQuota(EditServerConfigForm editServerConfigForm)
	{
		// no-op by default; subclasses may override
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// T is inferred as RuntimeException at each call site, so a checked exception is thrown
		// without being declared.
		throw (T) thrown;
	}
}

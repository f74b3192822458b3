/*
 * Applies a JSON request that edits server-wide configuration and turns every known failure into a
 * localized error message. doAction runs updateConfig and maps each failure type to a message key,
 * rethrowing it unchecked through sneakyThrow. updateConfig first snapshots the current form and
 * asks the redirector to check for duplicate users. It then runs one step per settings area: user
 * homes, email alerts, Windows AD, free trial, data migration, redirector, options and FBS. Every
 * step except the free-trial one writes into the form returned by
 * ServerContext.getServerConfigForm(). Only after all steps succeed does it save, reload accounts,
 * optionally reset replication and notify the config monitor; logChanges then compares the
 * snapshot with the saved form and writes one settings-change entry.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.mail.MailRecipient;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.FileCache;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.CbsConstants;
import com.ixdaria.cbs.DuplicateBackupUserException;
import com.ixdaria.cbs.SysUserFailureException;
import com.ixdaria.cbs.SettingsException;
import com.ixdaria.cbs.BackupUser;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.dbs.LdapRdrBothEnableException;
import com.ixdaria.obs.core.dbs.RdrEnableConflictException;
import com.ixdaria.obs.core.dbs.DuplicateUserUnderSameHostnameException;
import com.ixdaria.obs.core.dbs.DuplicatedBackupUserInDifferentObsException;
import com.ixdaria.obs.core.dbs.ConnectOtherObsFailureException;
import com.ixdaria.obs.core.dbs.FailedToConnectRdrException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.ChangeLogUtil;
import com.ixdaria.obs.core.dbs.DuplicateUserHomeException;
import com.ixdaria.obs.core.dbs.LdapEnableConflictException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getSysUser, getReqBoolean and getRemoteAddress, used below, are inherited from JSONApi.
 */
public class UpdateServerConfig extends JSONApi
{
	/**
	 * Message key for a redirector connection failure; doAction fills it with the exception's host
	 * and its port converted to text.
	 */
	public static final String FAILED_TO_CONNECT_TO_RDR_RES_KEY = "jsp.system.config.updateServerConfig.jsp.FailedToConnectToRdr";
	
	/**
	 * Compared with equals in checkSettingConflict to choose the Windows AD rule; in this class
	 * the text serves only as that selector.
	 */
	private final String windowsAdName = "Windows Active Directroy";
	
	/**
	 * Passed to checkSettingConflict to choose the redirector rule, compared the same way as
	 * windowsAdName.
	 */
	private final String redirectorName = "Redirector";
	
	/**
	 * Message key filled with the host and port of the other server that could not be reached.
	 */
	public static final String CONN_OTHER_OBS_FAILURE_RES_KEY = "jsp.system.config.updateServerConfig.jsp.ConnOtherObsFailure";
	
	/* (non-Javadoc)
	 * @see com.ixdaria.obs.api.json.JSONApi#doAction(org.json.JSONObject, java.lang.String, javax.servlet.http.HttpServletRequest)
	 */
	@Override
	protected JSONObject doAction(JSONObject json, String loginName, HttpServletRequest request)
	{
		// Never assigned, so a successful call returns null; every failure leaves the method by
		// throwing.
		JSONObject json_return = null;
		
		try
		{
			// Each handler below except the SettingsException one logs the failure as
			// APIServiceError and throws a plain Exception holding only the localized text, so the
			// caller sees the message rather than the specific type. The specific types sit ahead
			// of the final Exception handler, as Java's catch ordering requires.
			updateConfig(json, loginName, request);
		}
		catch (FailedToConnectRdrException ex)
		{
			// The exception carries the port as a long and Long.toString turns it into text; for
			// example host h and port 443 fill the message's two placeholders as "h" and "443".
			final String MESSAGE = MessageBundle.getMessage(request, FAILED_TO_CONNECT_TO_RDR_RES_KEY, ex.getHost(), Long.toString(ex.getPort()));
			
			// The system log receives the exception itself, while the caller receives only the
			// localized message.
			ServerContext.getSystemLog().log(ex, "", loginName, SystemLog.Type.APIServiceError);
			
			throw sneakyThrow(new Exception(MESSAGE));
		}
		catch (LdapEnableConflictException ex)
		{
			final String MESSAGE = MessageBundle.getMessage(request, "jsp.system.config.updateServerConfig.jsp.FailToEnableLdap");
			
			ServerContext.getSystemLog().log(ex, "", loginName, SystemLog.Type.APIServiceError);
			
			throw sneakyThrow(new Exception(MESSAGE));
		}
		catch (RdrEnableConflictException ex)
		{
			final String MESSAGE = MessageBundle.getMessage(request, "jsp.system.config.updateServerConfig.jsp.FailToEnableRdr");
			
			ServerContext.getSystemLog().log(ex, "", loginName, SystemLog.Type.APIServiceError);
			
			throw sneakyThrow(new Exception(MESSAGE));
		}
		catch (LdapRdrBothEnableException ex)
		{
			final String MESSAGE = MessageBundle.getMessage(request, "jsp.system.config.updateServerConfig.jsp.FailToEnableBoth");
			
			ServerContext.getSystemLog().log(ex, "", loginName, SystemLog.Type.APIServiceError);
			
			throw sneakyThrow(new Exception(MESSAGE));
		}
		catch (DuplicateBackupUserException ex)
		{
			ServerContext.getSystemLog().log(ex, "", loginName, SystemLog.Type.APIServiceError);
			
			// The message shows the clashing login name and the host it was found on.
			final String MESSAGE = MessageBundle.getMessage(request, "jsp.system.user.updateUser.jsp.DuplicateBackupUserLoginName", ex.getLoginName(), ex.getHost());
			
			throw sneakyThrow(new Exception(MESSAGE));
		}
		catch (DuplicatedBackupUserInDifferentObsException ex)
		{
			ServerContext.getSystemLog().log(ex, "", loginName, SystemLog.Type.APIServiceError);
			
			final String MESSAGE = MessageBundle.getMessage(request, "jsp.system.config.updateServerConfig.jsp.DuplicatedBackupUserInDifferentOBS", ex.getLoginName(), ex.getHost(), Long.toString(ex.getPort()));
			
			throw sneakyThrow(new Exception(MESSAGE));
		}
		catch (DuplicateUserUnderSameHostnameException ex)
		{
			ServerContext.getSystemLog().log(ex, "", loginName, SystemLog.Type.APIServiceError);
			
			// Reuses the different-server message key with the same three values, so a clash under
			// the same host name produces the same wording for the caller.
			final String MESSAGE = MessageBundle.getMessage(request, "jsp.system.config.updateServerConfig.jsp.DuplicatedBackupUserInDifferentOBS", ex.getLoginName(), ex.getHost(), Long.toString(ex.getPort()));
			
			throw sneakyThrow(new Exception(MESSAGE));
		}
		catch (ConnectOtherObsFailureException ex)
		{
			ServerContext.getSystemLog().log(ex, "", loginName, SystemLog.Type.APIServiceError);
			
			final String MESSAGE = MessageBundle.getMessage(request, CONN_OTHER_OBS_FAILURE_RES_KEY, ex.getHost(), Long.toString(ex.getPort()));
			
			throw sneakyThrow(new Exception(MESSAGE));
		}
		catch (SysUserFailureException ex)
		{
			ServerContext.getSystemLog().log(ex, "", loginName, SystemLog.Type.APIServiceError);
			
			// This message is filled with the caller's login name, not with a value taken from the
			// exception.
			final String MESSAGE = MessageBundle.getMessage(request, "jsp.system.user.addUser.jsp.DuplicateLoginName", loginName);
			
			throw sneakyThrow(new Exception(MESSAGE));
		}
		catch (DuplicateUserHomeException ex)
		{
			// Besides the system log entry, the stack trace also goes to standard error.
			ex.printStackTrace();
			
			ServerContext.getSystemLog().log(ex, "", loginName, SystemLog.Type.APIServiceError);
			
			// getPath() is the first path of the pair that resolved to the same canonical
			// directory in checkDuplicatedUserHome.
			final String MESSAGE = MessageBundle.getMessage(request, "jsp.system.config.updateServerConfig.jsp.DuplicateUserHome", ex.getPath());
			
			throw sneakyThrow(new Exception(MESSAGE));
		}
		catch (SettingsException ex)
		{
			// Passed on without a system log entry; only its message text survives, not its type
			// or stack trace.
			throw sneakyThrow(new Exception(ex.getMessage()));
		}
		catch (Exception ex)
		{
			ServerContext.getSystemLog().log(ex, "", loginName, SystemLog.Type.APIServiceError);
			// Any other failure is logged and rethrown unchanged, keeping its original type.
			throw sneakyThrow(ex);
		}
		
		return json_return;
	}
	
	@SuppressWarnings("deprecation")
	private void updateConfig(JSONObject json, String loginName, HttpServletRequest request) throws Exception
	{
		// Called with the form class and the current form before any step reads the request, so
		// every update step sees the request as this call leaves it.
		Util.setDefaultJSONParam(json, EditServerConfigForm.class, ServerContext.getServerConfigForm());
		
		// Snapshot taken before any update step writes, so logChanges can compare the values from
		// before the request against the saved form; it must stay ahead of every writer below.
		EditServerConfigForm oldProps = (EditServerConfigForm) Util.copy(ServerContext.getServerConfigForm());
		FileSystemStat fs = null;
		
		// Runs before any setting is written, so a rejection from the redirector ends the request
		// without the steps below touching the form.
		checkDuplicateUserInSameHost(request, json);
		
		boolean useSAN = false;
		
		// True when the list of user home paths changed (see updatedUserHomes); later it decides
		// whether replication is reset.
		boolean reset = updatedUserHomes(json, fs);
		
		updateEmailSystemSettings(json);
		
		// The conflict check inside this step, and the one in updateUseRdr, can throw after
		// earlier steps have already written their fields.
		updateUseWinADAuthentication(json, loginName);
		
		// The cast requires the logged-in system user to be an Admin, because the step reads
		// isReseller and getConfigForm from it.
		updateEnableFreeTrialRegistration(json, (Admin) this.getSysUser());
		
		updateBackupDataMigration(json);
		
		updateUseRdr(json);
		
		updateOptions(json);
		
		updateUseFbs(json);

		// Reached only if every step above succeeded; an exception above skips the save, the
		// account reload and the monitor notice for this request.
		ServerContext.saveConfig();
		ServerContext.getAccountManager().reload();
		
		// EnableReplication defaults to false when absent. Replication is reset and refreshed only
		// when the homes changed and the flag is true; changed homes with the flag absent cause no
		// reset.
		boolean enableSSReplication = this.getReqBoolean(json,"EnableReplication",false);
		if (reset && enableSSReplication){
			ServerContext.resetReplication(true,true);
			ServerContext.refreshReplication();
		}
		ServerContext.getConfigMonitor().notifyChanged();

		// The form after all writes, compared with the snapshot taken at the start.
		EditServerConfigForm newProps = ServerContext.getServerConfigForm();
		logChanges(this.getSysUser().getUserName(), oldProps, newProps);
	}
	
	/**
	 * Builds one summary string of all changed settings, grouped into sections, and logs it as a
	 * settings change by adminID. Each section fills fields through ChangeLogUtil.addChange and
	 * appends ChangeLogUtil.formatChanges under a section name only when fields ended up
	 * non-empty, then clears fields for the next section. hasSubType records whether any section
	 * was appended, so later sections get a ", " prefix and the final log call is skipped when
	 * nothing changed. For example, changes only to System and FBS give "[Server Configuration]",
	 * then the System part, ", " and the FBS part.
	 */
	private void logChanges(String adminID, EditServerConfigForm oldProps, EditServerConfigForm newProps)
	{
		ArrayList fields = new ArrayList();
		
		String settingsChangesStr = "[Server Configuration]";
		boolean hasSubType = false;
		
		ChangeLogUtil.addChange(fields, "Single Level Access", oldProps.getSingleLevelAccess(), newProps.getSingleLevelAccess());
		ChangeLogUtil.addChange(fields, "System Password", oldProps.getSystemPwd(), newProps.getSystemPwd());
		ChangeLogUtil.addChange(fields, "System User", oldProps.getSystemUser(), newProps.getSystemUser());
		
		// oldHomes is read from newProps and newHomes from oldProps; the loops below are paired so
		// that homesStr still ends up holding the old paths and homesStrNew the new ones.
		ArrayList oldHomes = (ArrayList)newProps.getUserHomesCol();
		ArrayList newHomes = (ArrayList)oldProps.getUserHomesCol();
		String homesStr = "";
		Iterator<EditServerConfigForm$HomeBean> it = newHomes.iterator();
		
		while (it.hasNext())
		{
			EditServerConfigForm$HomeBean home_bean = (EditServerConfigForm$HomeBean)it.next();
			String path = home_bean.getPath();
			// Each path is wrapped in brackets and concatenated, so homes /a and /b give
			// "[/a][/b]"; the same homes in a different order produce different text.
			homesStr += "[" + path + "]";
		}
		
		String homesStrNew = "";
		it = oldHomes.iterator();
		
		while (it.hasNext())
		{
			EditServerConfigForm$HomeBean home_bean = (EditServerConfigForm$HomeBean)it.next();
			String path = home_bean.getPath();
			homesStrNew += "[" + path + "]";
		}
		
		ChangeLogUtil.addChange(fields, "User Home", homesStr, homesStrNew);
		
		if (fields.size() > 0)
		{
			hasSubType = true;
			settingsChangesStr += ChangeLogUtil.formatChanges("System", fields);
		}
		
		fields.clear();
		
		// Same pairing as the home lists: the first loop below reads the old form's SMTP servers
		// and the second reads the new form's.
		oldHomes = (ArrayList)newProps.getSmtpServersCol();
		newHomes = (ArrayList)oldProps.getSmtpServersCol();
		homesStr = "";
		Iterator it3 = newHomes.iterator();
		
		while (it3.hasNext())
		{
			MailServer mailServer_bean = (MailServer)it3.next();
			// Each server's password goes through StringUtil.mask before entering the log text;
			// host and login name are written as they are.
			homesStr = homesStr + "[Host: " + mailServer_bean.getHostName() + ", Login name: " + mailServer_bean.getAuthUser() + ", Password: " + StringUtil.mask(mailServer_bean.getAuthPwd()) + "]";
		}
		
		homesStrNew = "";
		it3 = oldHomes.iterator();
		
		while (it3.hasNext())
		{
			MailServer mailServer_bean = (MailServer)it3.next();
			homesStrNew = homesStrNew + "[Host: " + mailServer_bean.getHostName() + ", Login name: " + mailServer_bean.getAuthUser() + ", Password: " + StringUtil.mask(mailServer_bean.getAuthPwd()) + "]";
		}
		
		ChangeLogUtil.addChange(fields, "SMTP Server", homesStr, homesStrNew);
		oldHomes = (ArrayList)newProps.getAdminContactsCol();
		newHomes = (ArrayList)oldProps.getAdminContactsCol();
		homesStr = "";
		it3 = newHomes.iterator();
		
		while (it3.hasNext())
		{
			MailRecipient admin_bean = (MailRecipient)it3.next();
			homesStr = homesStr + "[Name: " + admin_bean.getName() + ", Email: " + admin_bean.getAddress() + "]";
		}
		
		homesStrNew = "";
		it3 = oldHomes.iterator();
		
		while (it3.hasNext())
		{
			MailRecipient admin_bean = (MailRecipient)it3.next();
			homesStrNew = homesStrNew + "[Name: " + admin_bean.getName() + ", Email: " + admin_bean.getAddress() + "]";
		}
		
		ChangeLogUtil.addChange(fields, "Admin Contact", homesStr, homesStrNew);
		// The report sender is compared as one "Name: ..., Email: ..." string per form, which
		// requires both forms to return a report sender.
		ChangeLogUtil.addChange(fields, "Report Sender", "Name: " + oldProps.getReportSender().getName() + ", Email: " + oldProps.getReportSender().getAddress(), "Name: " + newProps.getReportSender().getName() + ", Email: " + newProps.getReportSender().getAddress());
		
		if (fields.size() > 0)
		{
			if (hasSubType)
			{
				settingsChangesStr += ", ";
			}
			else
			{
				hasSubType = true;
			}
			
			settingsChangesStr = settingsChangesStr + ChangeLogUtil.formatChanges("Email", fields);
		}
		
		fields.clear();
		
		// Windows AD section; the Host compared here is the value updateUseWinADAuthentication
		// stored, either the resolved address or the host from the request.
		ChangeLogUtil.addChange(fields, "Enabled", oldProps.isUseLdap(), newProps.isUseLdap());
		ChangeLogUtil.addChange(fields, "Domain Name", oldProps.getDomainName(), newProps.getDomainName());
		ChangeLogUtil.addChange(fields, "Domain Name Controller", oldProps.getDomainNameController(), newProps.getDomainNameController());
		ChangeLogUtil.addChange(fields, "Domain Name User", oldProps.getDomainUser(), newProps.getDomainUser());
		ChangeLogUtil.addChange(fields, "Enable LDAP Delete User", oldProps.getEnableLdapDeleteUser(), newProps.getEnableLdapDeleteUser());
		ChangeLogUtil.addChange(fields, "Enable LDAP Delete User Days", oldProps.getLdapDeleteUserDays(), newProps.getLdapDeleteUserDays());
		ChangeLogUtil.addChange(fields, "Enable LDAP Disable User", oldProps.getEnableLdapDisableUser(), newProps.getEnableLdapDisableUser());
		ChangeLogUtil.addChange(fields, "Enable LDAP Disable User Days", oldProps.getLdapDisableUserDays(), newProps.getLdapDisableUserDays());
		ChangeLogUtil.addChange(fields, "Host", oldProps.getHost(), newProps.getHost());
		
		if (fields.size() > 0)
		{
			if (hasSubType)
			{
				settingsChangesStr += ", ";
			}
			else
			{
				hasSubType = true;
			}
			
			settingsChangesStr = settingsChangesStr + ChangeLogUtil.formatChanges("Windows AD Authentication", fields);
		}
		
		fields.clear();
		
		ChangeLogUtil.addChange(fields, "Enabled", oldProps.isUseRdr(), newProps.isUseRdr());
		ChangeLogUtil.addChange(fields, "Host", oldProps.getRdrHost(), newProps.getRdrHost());
		ChangeLogUtil.addChange(fields, "Port", oldProps.getRdrPort(), newProps.getRdrPort());
		ChangeLogUtil.addChange(fields, "Login Name", oldProps.getRdrLoginName(), newProps.getRdrLoginName());
		ChangeLogUtil.addChange(fields, "Password", oldProps.getRdrPassword(), newProps.getRdrPassword());
		ChangeLogUtil.addChange(fields, "Protocol", oldProps.getRdrProtocol(), newProps.getRdrProtocol());
		ChangeLogUtil.addChange(fields, "Use Proxy", oldProps.getRdrUseProxy(), newProps.getRdrUseProxy());
		
		if (fields.size() > 0)
		{
			if (hasSubType)
			{
				settingsChangesStr += ", ";
			}
			else
			{
				hasSubType = true;
			}
			
			settingsChangesStr = settingsChangesStr + ChangeLogUtil.formatChanges("RDR", fields);
		}
		
		fields.clear();
		
		homesStr = "";
		// Shown languages are joined with ", " in list order, first from oldProps and then from
		// newProps; the change is recorded under an empty field name in the "Languages" section.
		it3 = oldProps.getShownLanguagesCol().iterator();
		
		while (it3.hasNext())
		{
			EditServerConfigForm.LanguageBean column = (EditServerConfigForm.LanguageBean)it3.next();
			String str_lang = column.getValue();
			
			if (homesStr.length() > 0)
			{
				homesStr += ", ";
			}
			
			homesStr = homesStr + str_lang;
		}
		
		homesStrNew = "";
		it3 = newProps.getShownLanguagesCol().iterator();
		
		while (it3.hasNext())
		{
			EditServerConfigForm.LanguageBean eLanguageBean = (EditServerConfigForm.LanguageBean)it3.next();
			String str_lang = eLanguageBean.getValue();
			
			if (homesStrNew.length() > 0)
			{
				homesStrNew += ", ";
			}
			
			homesStrNew = homesStrNew + str_lang;
		}
		
		ChangeLogUtil.addChange(fields, "", homesStr, homesStrNew);
		
		if (fields.size() > 0)
		{
			if (hasSubType)
			{
				settingsChangesStr += ", ";
			}
			else
			{
				hasSubType = true;
			}
			
			settingsChangesStr = settingsChangesStr + ChangeLogUtil.formatChanges("Languages", fields);
		}
		
		fields.clear();
		
		if (fields.size() > 0)
		{
			if (hasSubType)
			{
				settingsChangesStr += ", ";
			}
			else
			{
				hasSubType = true;
			}
			
			settingsChangesStr = settingsChangesStr + ChangeLogUtil.formatChanges("Auto Save", fields);
		}
		
		fields.clear();
		
		ChangeLogUtil.addChange(fields, "Enabled", oldProps.getEnableFreeTrial(), newProps.getEnableFreeTrial());
		ChangeLogUtil.addChange(fields, "Quota", oldProps.getBackupQuotaSize(), newProps.getBackupQuotaSize());
		ChangeLogUtil.addChange(fields, "Remove User", oldProps.getRemoveUser(), newProps.getRemoveUser());
		ChangeLogUtil.addChange(fields, "Remove User Days", oldProps.getRemoveUserDays(), newProps.getRemoveUserDays());
		ChangeLogUtil.addChange(fields, "Suspend User Days", oldProps.getSuspendUserDays(), newProps.getSuspendUserDays());
		ChangeLogUtil.addChange(fields, "Since Inactive", oldProps.getSinceInactive(), newProps.getSinceInactive());
		
		// An exception from any of these getters is swallowed: entries added before it stay in
		// fields, and the section below is still written from them.
		try
		{
			ChangeLogUtil.addChange(fields, "Trial Mailbox Quota", oldProps.getTrialEMBQuota(), newProps.getTrialEMBQuota());
			ChangeLogUtil.addChange(fields, "Trial MSSQL", oldProps.getTrialMsSql(), newProps.getTrialMsSql());
			ChangeLogUtil.addChange(fields, "Trial MySQL", oldProps.getTrialMySql(), newProps.getTrialMySql());
			ChangeLogUtil.addChange(fields, "Trial MsExchange", oldProps.getTrialMsExchange(), newProps.getTrialMsExchange());
			ChangeLogUtil.addChange(fields, "Trial Oracle", oldProps.getTrialOracle(), newProps.getTrialOracle());
			ChangeLogUtil.addChange(fields, "Trial Domino", oldProps.getTrialDomino(), newProps.getTrialDomino());
			ChangeLogUtil.addChange(fields, "Trial Notes", oldProps.getTrialNotes(), newProps.getTrialNotes());
			ChangeLogUtil.addChange(fields, "Trial In-File Delta", oldProps.getTrialDeltaBlock(), newProps.getTrialDeltaBlock());
			ChangeLogUtil.addChange(fields, "Trial Shadow Copy", oldProps.getTrialShadowCopy(), newProps.getTrialShadowCopy());
			ChangeLogUtil.addChange(fields, "Trial Exchange Mailbox", oldProps.getTrialEMBQuota(), newProps.getTrialEMBQuota());
			ChangeLogUtil.addChange(fields, "Trial NAS Client", oldProps.getTrialEMBQuota(), newProps.getTrialEMBQuota());
			ChangeLogUtil.addChange(fields, "Trial CDP", oldProps.getTrialCdp(), newProps.getTrialCdp());
			ChangeLogUtil.addChange(fields, "Trial Shadow Protect", oldProps.getTrialShadowProtectBareMetal(), newProps.getTrialShadowProtectBareMetal());
			ChangeLogUtil.addChange(fields, "Trial Win 2008 Bare Metal", oldProps.getTrialWinServer2008BareMetal(), newProps.getTrialWinServer2008BareMetal());
			ChangeLogUtil.addChange(fields, "Trial Microsoft Windows Virtualization", oldProps.getTrialMsVm(), newProps.getTrialMsVm());
			ChangeLogUtil.addChange(fields, "Trial Microsoft Windows Virtualization Quota", oldProps.getTrialMsVmQuota(), newProps.getTrialMsVmQuota());
			ChangeLogUtil.addChange(fields, "Trial VM backup", oldProps.getTrialVMware(), newProps.getTrialVMware());
			ChangeLogUtil.addChange(fields, "Trial VM backup Quota", oldProps.getTrialVMwareQuota(), newProps.getTrialVMwareQuota());
			
		}
		catch (Exception ex)
		{
		}
		
		if (fields.size() > 0)
		{
			if (hasSubType)
			{
				settingsChangesStr += ", ";
			}
			else
			{
				hasSubType = true;
			}
			
			settingsChangesStr = settingsChangesStr + ChangeLogUtil.formatChanges("Free Trial Registration", fields);
		}
		
		fields.clear();
		
		// FBS section, compared field by field between the snapshot and the saved form.
		ChangeLogUtil.addChange(fields, "Enabled", oldProps.isUseFbs(), newProps.isUseFbs());
		ChangeLogUtil.addChange(fields, "FBS Host", oldProps.getFbsHost(), newProps.getFbsHost());
		ChangeLogUtil.addChange(fields, "FBS Login Name", oldProps.getFbsLoginName(), newProps.getFbsLoginName());
		ChangeLogUtil.addChange(fields, "FBS Password", oldProps.getFbsPassword(), newProps.getFbsPassword());
		ChangeLogUtil.addChange(fields, "FBS Port", oldProps.getFbsPort(), newProps.getFbsPort());
		ChangeLogUtil.addChange(fields, "FBS Protocol", oldProps.getFbsProtocol(), newProps.getFbsProtocol());
		
		if (fields.size() > 0)
		{
			if (hasSubType)
			{
				settingsChangesStr += ", ";
			}
			else
			{
				hasSubType = true;
			}
			
			settingsChangesStr = settingsChangesStr + ChangeLogUtil.formatChanges("FBS", fields);
		}
		
		fields.clear();
		
		String oldDedupPoolStr = "";
		String newDedupPoolStr = "";
		
		it3 = oldProps.getDedupPoolsCol().iterator();
		
		while (it3.hasNext())
		{
			EditServerConfigForm.DedupPoolBean dest_bean = (EditServerConfigForm.DedupPoolBean)it3.next();
			// Each pool becomes "[Name: n, Size: s, Keep days: k, Dir: {Path: p, Size: z}...]".
			// Directories with an empty path are left out, so blank directory slots never change
			// the text.
			oldDedupPoolStr += "[Name: " + dest_bean.getName() + ", Size: " + dest_bean.getFileSize() + ", Keep days: " + dest_bean.getKeepDays() + ", Dir: ";
			Iterator<EditServerConfigForm.DedupDirBean> it4 = dest_bean.getDir().iterator();
			
			while (it4.hasNext())
			{
				EditServerConfigForm.DedupDirBean dir_bean = it4.next();
				
				if (!"".equals(dir_bean.getPath()))
				{
					oldDedupPoolStr += "{Path: " + dir_bean.getPath() + ", Size: " + dir_bean.getSize() + "}";
				}
			}
			
			oldDedupPoolStr += "]";
		}
		
		it3 = newProps.getDedupPoolsCol().iterator();
		
		while (it3.hasNext())
		{
			EditServerConfigForm.DedupPoolBean dest_bean = (EditServerConfigForm.DedupPoolBean)it3.next();
			newDedupPoolStr += "[Name: " + dest_bean.getName() + ", Size: " + dest_bean.getFileSize() + ", Keep days: " + dest_bean.getKeepDays() + ", Dir: ";
			Iterator<EditServerConfigForm.DedupDirBean> it4 = dest_bean.getDir().iterator();
			
			while (it4.hasNext())
			{
				EditServerConfigForm.DedupDirBean dir_bean = it4.next();
				
				if (!"".equals(dir_bean.getPath()))
				{
					newDedupPoolStr += "{Path: " + dir_bean.getPath() + ", Size: " + dir_bean.getSize() + "}";
				}
			}
			
			newDedupPoolStr += "]";
		}
		
		ChangeLogUtil.addChange(fields, "Pool", oldDedupPoolStr, newDedupPoolStr);
		
		if (fields.size() > 0)
		{
			if (hasSubType)
			{
				settingsChangesStr += ", ";
			}
			else
			{
				hasSubType = true;
			}
			
			settingsChangesStr = settingsChangesStr + ChangeLogUtil.formatChanges("Dedup", fields);
		}
		
		fields.clear();
		
		if (hasSubType)
		{
			// Writes at most one system log entry per request, and none when every section was
			// empty.
			ServerContext.getSystemLog().logSettingsChange(adminID, settingsChangesStr);
		}
		
	}
	
	
	/**
	 * Replaces the configured user home list with normalized paths taken from the UserHomes array
	 * and returns whether the list of paths changed. When the request has no such array, nothing
	 * is stored and false is returned. Blank entries are dropped; each remaining path is made
	 * absolute and added to the file cache if absent. Two entries with the same canonical path
	 * throw DuplicateUserHomeException before the form or the UserHomeManager is updated.
	 */
	private boolean updatedUserHomes(JSONObject json, FileSystemStat fs) throws BfsException, DuplicateUserHomeException
	{
		String path = null;
		boolean reset = false;
		ArrayList homes = new ArrayList();
		EditServerConfigForm newProps = ServerContext.getServerConfigForm();
		Object[] oldHomes = newProps.getUserHomes();
		Object[] userHomes = Util.getBeanArray(json, EditServerConfigForm$HomeBean.class, "UserHomes");
		
		if (userHomes != null)
		{
			try
			{
				// The instance returned here is not kept; any Throwable it raises is printed and
				// ignored.
				FileSystemStat.getInstance();
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
			
			ServerContext.getRedirector();
			FileCache cache = ServerContext.getFileCache();
			ArrayList dirs = new ArrayList();
			
			for (int i = 0; (userHomes != null) && (i < userHomes.length); i++)
			{
				EditServerConfigForm$HomeBean hBean = (EditServerConfigForm$HomeBean)userHomes[i];
				path = hBean.getPath();
				
				if ((path != null) && (!"".equals(path)))
				{
					// On Windows, UNC paths beginning with two backslashes are kept as typed.
					// Other paths are resolved against ServerContext.baseDir when their second
					// character is not a drive colon, so "homes" becomes baseDir\homes while
					// "D:\homes" is kept; the result is then canonicalized.
					if (CbsConstants.isWindows && !path.startsWith("\\\\"))
					{
						if (path.charAt(1) != ':') // not absolute path
						{
							path = new File(ServerContext.baseDir, path).getAbsolutePath();
						}
						
						try
						{
							path = new File(path).getCanonicalPath();
						}
						catch (Exception e)
						{
							e.printStackTrace();
							// If canonicalization fails, the absolute path is normalized by
							// PlatformFileUtil instead.
							path = PlatformFileUtil.normalizePath(new File(path).getAbsolutePath());
						}
					}
					else if (!CbsConstants.isWindows)
					{
						// On other platforms File.getAbsolutePath resolves relative paths against
						// the process working directory, not against baseDir.
						path = PlatformFileUtil.normalizePath(new File(path).getAbsolutePath());
					}
					
					// dirs collects plain path strings for the duplicate check and the
					// UserHomeManager; homes collects new beans that copy quota and credentials
					// from the request bean.
					dirs.add(path);
					homes.add(new EditServerConfigForm$HomeBean(path, hBean.getQuota(), "", "", -1.0F, hBean.isPasswordProtected(), hBean.getUsername(), hBean.getPassword()));
					
					// The path is added to the file cache only when absent, so resubmitting the
					// same homes adds no second entry.
					if (!cache.contains(path))
					{
						cache.add(path);
					}
				}
			}
			
			// Throws before setUserHomes runs, so a duplicate leaves the stored home list as it
			// was; cache entries added above are not removed.
			checkDuplicatedUserHome(dirs);
			
			// With equal counts, reset turns true as soon as a new path is missing from the old
			// list: old [/a,/b] and new [/b,/a] give false, while new [/a,/c] gives true at /c. A
			// different count, such as 2 old and 3 new, is a reset straight away.
			if (oldHomes.length == dirs.size())
			{
				Iterator u_path_it = dirs.iterator();
				
				for (;;)
				{
					boolean isSameDir = false;
					
					if (!u_path_it.hasNext())
						break;
					
					String u_path = (String)u_path_it.next();
					
					for (int i = 0; i < oldHomes.length; i++)
					{
						// Exact string comparison with the path stored in the old bean.
						if (((EditServerConfigForm$HomeBean)oldHomes[i]).getPath().equals(u_path))
						{
							isSameDir = true;
							break;
						}
					}
					
					if (!isSameDir)
					{
						reset = true;
					}
					
					if (reset)
						break;
				}
			}
			else
			{
				reset = true;
			}
			
			// The form receives the new beans and the UserHomeManager receives the same paths as
			// plain strings.
			newProps.setUserHomes(homes);
			
			ServerContext.getUserHomeManager().setUserHomes(dirs);
		}
		
		return reset;
	}
	
	
	/**
	 * Compares every pair i < j by canonical path and throws with the first path of the first
	 * clashing pair; /srv/h and /srv/./h both resolve to /srv/h, so it throws with /srv/h. A path
	 * whose canonical form cannot be computed has its stack trace printed and takes part in no
	 * comparison. An empty or one-element list never throws, and the work grows with the square of
	 * the list size.
	 */
	private void checkDuplicatedUserHome(ArrayList userHomes) throws DuplicateUserHomeException
	{
		String path1;
		String path2;
		String canon_path1;
		String canon_path2;
		for (int i = 0; i < userHomes.size(); i++)
		{
			path1 = userHomes.get(i).toString();
			
			try
			{
				canon_path1 = new File(path1).getCanonicalPath();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				continue;
			}
			
			for (int j = 0; j < userHomes.size(); j++)
			{
				// Only later indices are compared, so each pair is checked once and no path is
				// compared with itself.
				if (j > i)
				{
					path2 = userHomes.get(j).toString();
					
					try
					{
						canon_path2 = new File(path2).getCanonicalPath();
					}
					catch (Exception e)
					{
						e.printStackTrace();
						// This continue skips only that j; path1 is still compared with the
						// remaining entries.
						continue;
					}
					
					if (canon_path1.equals(canon_path2))
					{
						throw new DuplicateUserHomeException(path1);
					}
				}
			}
		}
	}
	
	
	/**
	 * Copies the two alert settings. org.json's getInt throws JSONException when a key is missing
	 * or its value cannot be read as a number, and doAction then logs and rethrows that exception.
	 */
	private void updateEmailSystemSettings(JSONObject json)
	{
		EditServerConfigForm props = ServerContext.getServerConfigForm();
		props.setAlertDiskSpace(json.getInt("AlertDiskSpace"));
		props.setFailBackupCount(json.getInt("FailBackupCount"));
	}
	
	
	/**
	 * Sets the Windows AD fields in one of three ways. If UseLdap is false or DomainName is empty,
	 * LDAP is turned off but the submitted domain, host and delete/disable options are still
	 * stored. Otherwise the domain is looked up by DNS: on success the controller becomes the
	 * canonical host name and Host the resolved address. If the lookup fails, a non-empty
	 * submitted Host keeps LDAP on with a blank controller, and an empty one turns LDAP off and
	 * writes an info entry to the system log.
	 */
	private void updateUseWinADAuthentication(JSONObject json, String loginName)
	{
		EditServerConfigForm props = ServerContext.getServerConfigForm();
		String domainName = json.getString("DomainName");
		
		if ((!json.getBoolean("UseLdap")) || ("".equals(domainName)))
		{
			props.setUseLdap(false);
			props.setDomainName(domainName);
			props.setHost(json.getString("Host"));
			props.setEnableLdapDeleteUser(json.getBoolean("EnableLdapDeleteUser"));
			props.setLdapDeleteUserDays(json.getString("LdapDeleteUserDays"));
			props.setEnableLdapDisableUser(json.getBoolean("EnableLdapDisableUser"));
			props.setLdapDisableUserDays(json.getString("LdapDisableUserDays"));
		}
		else
		{
			// Runs before the lookup, so a conflict throws before any AD field is written.
			checkSettingConflict(windowsAdName, json);
			try
			{
				InetAddress host = InetAddress.getByName(domainName);
				props.setUseLdap(true);
				props.setDomainName(domainName);
				props.setDomainNameController(host.getCanonicalHostName());
				props.setHost(host.getHostAddress());
				
				props.setEnableLdapDeleteUser(json.getBoolean("EnableLdapDeleteUser"));
				props.setLdapDeleteUserDays(json.getString("LdapDeleteUserDays"));
				props.setEnableLdapDisableUser(json.getBoolean("EnableLdapDisableUser"));
				props.setLdapDisableUserDays(json.getString("LdapDisableUserDays"));
				
			}
			catch (UnknownHostException e)
			{
				String host = json.getString("Host");
				
				if (!"".equals(host))
				{
					props.setUseLdap(true);
					props.setDomainName(domainName);
					props.setDomainNameController("");
					props.setHost(host);
					
					props.setEnableLdapDeleteUser(json.getBoolean("EnableLdapDeleteUser"));
					props.setLdapDeleteUserDays(json.getString("LdapDeleteUserDays"));
					props.setEnableLdapDisableUser(json.getBoolean("EnableLdapDisableUser"));
					props.setLdapDisableUserDays(json.getString("LdapDisableUserDays"));
				}
				else
				{
					// In this branch the delete-user and disable-user options keep their previous
					// values.
					props.setUseLdap(false);
					props.setDomainName(domainName);
					props.setDomainNameController("");
					props.setHost(host);
					
					ServerContext.getSystemLog().log("[UpdateServerConfig] Unknown domain name '" + domainName + "' " + e.getMessage(), "", loginName, SystemLog.Type.APIServiceInfo);
				}
			}
		}
	}
	
	
	/**
	 * When UseRdr is true, the conflict check runs first, the password is resolved by
	 * Util.unMaskPwd against the stored one, and the connection settings are stored. Otherwise
	 * redirector use is turned off and host, port, login name and password are blanked, while
	 * protocol and proxy flag keep their old values.
	 */
	private void updateUseRdr(JSONObject json)
	{
		EditServerConfigForm props = ServerContext.getServerConfigForm();

		if (json.getBoolean("UseRdr"))
		{
			checkSettingConflict(redirectorName, json);

			int rdrPort = 80;
			try
			{
				rdrPort = Integer.parseInt(json.getString("RdrPort"));
             }
			catch (NumberFormatException e)
			{
			}
			
			String password = Util.unMaskPwd(json.getString("RdrPassword"), props.getRdrPassword());

			props.setUseRdr(true);
			// Reconnect is requested right after the flag is set and before the host, port and
			// credentials below are written, tagged with this action's name.
			ServerContext.getRedirector().reconnect("UpdateServerConfig", null);
			props.setRdrProtocol(json.getString("RdrProtocol"));
			props.setRdrHost(json.getString("RdrHost"));
			props.setRdrPort(json.getString("RdrPort"));
			props.setRdrLoginName(json.getString("RdrLoginName"));
			props.setRdrPassword(password);
			props.setRdrUseProxy(json.getBoolean("RdrUseProxy"));
		}
		else
		{
			props.setUseRdr(false);
			props.setRdrHost("");
			props.setRdrPort("");
			props.setRdrLoginName("");
			props.setRdrPassword("");
		}
	}
	
	
	/**
	 * Replaces the shown-language list with the request's beans whose shown flag is set. With no
	 * ShownLanguages array the list is left unchanged; an array with no shown entries stores an
	 * empty list.
	 */
	@SuppressWarnings("unused")
	private void updateLanguages(JSONObject json)
	{
		EditServerConfigForm props = ServerContext.getServerConfigForm();

		ArrayList shownLanguages = new ArrayList();
		Object[] languages = Util.getBeanArray(json, EditServerConfigForm.LanguageBean.class, "ShownLanguages");

		if (languages != null)
		{
			Object[] languageArray = languages;
			int length = languages.length;

			for (int i = 0; i < length; i++)
			{
				EditServerConfigForm.LanguageBean languageBean = (EditServerConfigForm.LanguageBean)languageArray[i];

				if (languageBean.getShown())
				{
					shownLanguages.add(languageBean);
				}
			}

			props.setShownLanguages(shownLanguages);
		}
	}
	
	
	/**
	 * Copies the welcome-email and date and time format options; each key must be present, or
	 * org.json throws.
	 */
	private void updateOptions(JSONObject json)
	{
		EditServerConfigForm props = ServerContext.getServerConfigForm();
		props.setSendWelcomeEmail(json.getBoolean("SendWelcomeEmail"));
		props.setWelcomeEmailWithPW(json.getBoolean("WelcomeEmailWithPW"));
		props.setTimeFormat(json.getString("TimeFormat"));
		props.setDateFormat(json.getString("DateFormat"));
	}
	
	
	/**
	 * Applies the optional DataMigrationBean object; when it is missing, getJSONObject's
	 * JSONException is swallowed and nothing changes. When present, the enable flag is always
	 * written, and the skip mappings are replaced only if their array is present, copied into new
	 * beans holding user and backup-set IDs. Migration is stopped whenever the stored flag ends up
	 * false, even if it was already off.
	 */
	private void updateBackupDataMigration(JSONObject json)
	{
		EditServerConfigForm cp = ServerContext.getServerConfigForm();
		JSONObject jso = null;
		
		try
		{
			jso = json.getJSONObject("DataMigrationBean");
		}
		catch (JSONException jsone)
		{
		}
		
		if (jso != null)
		{
			EditServerConfigForm.DataMigrationBean dmb = cp.getDataMigrationBean();
			dmb.setEnableDataMigration(jso.getBoolean("EnableDataMigration"));
			
			Object[] obj = Util.getBeanArray(jso, EditServerConfigForm.SkipBSetMigrationMappingBean.class, "SkipBSetMigrationMappings");
			
			if (obj != null)
			{
				ArrayList array = new ArrayList();
				
				for (int y = 0; y < obj.length; y++)
				{
					EditServerConfigForm.SkipBSetMigrationMappingBean b = (EditServerConfigForm.SkipBSetMigrationMappingBean)obj[y];
					array.add(new EditServerConfigForm.SkipBSetMigrationMappingBean(b.getUserID(), b.getBackupSetID()));
				}
				
				cp.getDataMigrationBean().setSkipBSetMigrationMappings(array);
			}
			
			if (!dmb.isEnableDataMigration())
			{
				ServerContext.getDataManager().getDataMigration().stop();
			}
		}
	}
	
	
	/**
	 * A reseller edits its own form and saves via CbsConfig. Other admins edit the default
	 * form and save it through ServerContext.
	 */
	private void updateEnableFreeTrialRegistration(JSONObject json, Admin sysUser)
	{
		EditServerConfigForm newProps;
		
		if (sysUser.isReseller())
		{
			newProps = sysUser.getConfigForm();
		}
		else
		{
			newProps = ServerContext.getDefaultConfigForm();
		}
		// An empty BackupQuotaSize keeps the previous actual quota and leaves the stored text
		// alone. Otherwise the value is parsed as a long, and a non-numeric value throws
		// NumberFormatException before anything on the form is written.
		long backupQuotaSize = 0L;
		String quota = json.getString("BackupQuotaSize");
		long oldActBackupQuotaSize = newProps.getActualBackupQuotaSize();
		
		if (quota.length() > 0)
		{
			backupQuotaSize = Long.parseLong(quota);
			newProps.setBackupQuotaSize(quota);
		}
		else
		{
			backupQuotaSize = oldActBackupQuotaSize;
		}
		
		// The enable flag and the expiry and removal rules change only when the license allows
		// free trial; the quota and the per-feature trial flags below are written either way.
		if (ServerContext.getLicenseInfo().getFeatures().isFreeTrialEnabled())
		{
			newProps.setEnableFreeTrial(json.getBoolean("EnableFreeTrial"));
			long oldExpTrialQuota = newProps.getActualExpTrialQuota();
			
			// The trial quota is capped at the backup quota: an old trial quota of 20 with quota
			// 10 becomes 10, while an old value of 5 with quota 10 stays 5.
			if (oldExpTrialQuota <= backupQuotaSize)
			{
				newProps.setActualExpTrialQuota(oldExpTrialQuota);
			}
			else
			{
				newProps.setActualExpTrialQuota(backupQuotaSize);
			}
			
			newProps.setExpTrialStatus(json.getString("ExpTrialStatus"));
			newProps.setSuspendUserDays(json.getInt("SuspendUserDays"));
			newProps.setRemoveUser(json.getBoolean("EnableRemoveUser"));
			newProps.setRemoveUserDays(json.getString("RemoveUserDays"));
			newProps.setSinceInactive(json.getBoolean("SinceInactive"));
		}
		
		newProps.setActualBackupQuotaSize(backupQuotaSize);
		newProps.setTrialDeltaBlock(json.getBoolean("TrialDeltaBlock"));
		newProps.setTrialMsSql(json.getBoolean("TrialMsSql"));
		newProps.setTrialMySql(json.getBoolean("TrialMySql"));
		newProps.setTrialOracle(json.getBoolean("TrialOracle"));
		newProps.setTrialMsExchange(json.getBoolean("TrialMsExchange"));
		newProps.setTrialMsExchangeMailbox(json.getBoolean("TrialMsExchangeMailbox"));
		newProps.setTrialEMBQuota(json.getString("TrialEMBQuota"));
		newProps.setTrialNotes(json.getBoolean("TrialNotes"));
		newProps.setTrialDomino(json.getBoolean("TrialDomino"));
		newProps.setTrialShadowCopy(json.getBoolean("TrialShadowCopy"));
		newProps.setTrialCdp(json.getBoolean("TrialCdp"));
		newProps.setTrialShadowProtectBareMetal(json.getBoolean("TrialShadowProtectBareMetal"));
		newProps.setTrialWinServer2008BareMetal(json.getBoolean("TrialWinServer2008BareMetal"));
		newProps.setTrialMsVm(json.getBoolean("TrialMsVm"));
		newProps.setTrialMsVmQuota(json.getString("TrialMsVmQuota"));
		newProps.setTrialVMware(json.getBoolean("TrialVMware"));
		newProps.setTrialVMwareQuota(json.getString("TrialVMwareQuota"));
		newProps.setTrialMsWinSysState(json.getBoolean("TrialMsWinSysState"));
		newProps.setTrialNasClient(json.getBoolean("TrialNasClient"));
		newProps.setTrialMobile(json.getBoolean("TrialMobile"));
		newProps.setTrialMobileQuota(json.getString("TrialMobileQuota"));
		newProps.setTrialVMwareQuotaType(json.getString("TrialVMwareQuotaType"));
		newProps.setTrialMsVmQuotaType(json.getString("TrialMsVmQuotaType"));
		
		if (sysUser.isReseller())
		{
			CbsConfig.save();
		}
		else
		{
			ServerContext.saveConfigForm(newProps);
		}
	}
	
	
	/**
	 * Changes FBS settings only when the license key's value starts with the given prefix;
	 * otherwise the request's FBS fields are ignored. Enabling stores protocol, host, port, login
	 * and password, and disabling blanks host, port, login and password but leaves the protocol.
	 */
	private void updateUseFbs(JSONObject json)
	{
		EditServerConfigForm props = ServerContext.getServerConfigForm();
		
		String keyStr = ServerContext.getLicenseKey().getValue();
		
		if (keyStr.startsWith("trial.vendor.example"))
		{
			boolean useFbs = json.getBoolean("UseFbs");
			
			props.setUseFbs(useFbs);
			
			if (useFbs)
			{
				props.setFbsProtocol(json.getString("FbsProtocol"));
				props.setFbsHost(json.getString("FbsHost"));
				
				try
				{
					// Passing the port through Integer.parseInt normalizes its text, so "0443" is
					// stored as "443"; empty or non-numeric input such as "abc" stores "80".
					props.setFbsPort(Integer.parseInt(json.getString("FbsPort")) + "");
                }
				catch (NumberFormatException ex)
				{
					props.setFbsPort("80");
				}
				
				props.setFbsLoginName(json.getString("FbsLoginName"));
				props.setFbsPassword(json.getString("FbsPassword"));
			}
			else
			{
				props.setFbsHost("");
				props.setFbsPort("");
				props.setFbsLoginName("");
				props.setFbsPassword("");
			}
		}
	}

	/**
	 * Throws when AD and redirector would be on together, comparing the request flags with the
	 * stored ones. With windowsAdName: requesting both while neither is stored as on gives
	 * LdapRdrBothEnableException, and requesting UseLdap with a non-empty DomainName plus UseRdr
	 * while the redirector is already on gives LdapEnableConflictException. With redirectorName:
	 * requesting both while LDAP is already on gives RdrEnableConflictException. For example,
	 * stored RDR on and LDAP off, with both requested and a domain, fails in the AD step with
	 * LdapEnableConflictException.
	 */
	private void checkSettingConflict(String settingName, JSONObject json)
	{
		EditServerConfigForm props = ServerContext.getServerConfigForm();
		
		if ((settingName.equals(windowsAdName)) && (json.getBoolean("UseRdr")) && (json.getBoolean("UseLdap")) && 
				(!props.getUseRdr()) && (!props.getUseLdap()))
		{
			// sneakyThrow lets these exceptions leave without a throws clause, whatever their
			// type, and doAction catches them by type.
			throw sneakyThrow(new LdapRdrBothEnableException());
		}
		
		if (settingName.equals(windowsAdName))
		{
			if (json.getBoolean("UseLdap"))
			{
				if (!"".equals(json.getString("DomainName")))
				{
					if ((json.getBoolean("UseRdr")) && (props.getUseRdr()))
					{
						throw sneakyThrow(new LdapEnableConflictException());
					}
				}
			}
		}
		else if ((settingName.equals(redirectorName)) && 
				(json.getBoolean("UseRdr")) && (json.getBoolean("UseLdap")) && (props.getUseLdap())) 
		{
			throw sneakyThrow(new RdrEnableConflictException());
		}
	}
	
	
	/**
	 * Passes the requested redirector settings, an admin user built by getSysAdmin and the request
	 * host to the redirector's checkDuplicateUsers, before any setting is written. The submitted
	 * password is resolved against the stored one, and the request host is built from the
	 * protocol, the caller's remote address and the server port. Any exception thrown there ends
	 * the request through doAction's handlers.
	 */
	private void checkDuplicateUserInSameHost(HttpServletRequest request, JSONObject json)
	{
		EditServerConfigForm base = ServerContext.getServerConfigForm();
		
		ServerContext.getAccountManager();
		
		BackupUser sysAdmin = getSysAdmin(this.getSysUser().getUserName(), this.getSysUser().getPassword());
		int port = 80;
		String portStr = json.getString("RdrPort");
		
		// An empty or non-numeric RdrPort keeps 80, so "8080" gives 8080 and "x" gives 80.
		if ((portStr != null) && (!"".equals(portStr)))
		{
			try
			{
				port = Integer.parseInt(portStr);
			}
			catch (NumberFormatException ex)
			{
			}
		}
		
		ServerContext.getRedirector().checkDuplicateUsers(sysAdmin, json.getBoolean("UseRdr"), json.getString("RdrLoginName"), Util.unMaskPwd(json.getString("RdrPassword"), base.getRdrPassword()), json.getString("RdrProtocol"), json.getString("RdrHost"), port, "", Util.getRequestHost(request.getProtocol(), getRemoteAddress(), request.getServerPort()), base.getSystemUser());
	}
	
	
	/**
	 * Builds a BackupUser of type "admin" for the given credentials, using the host name from
	 * CbsConfig's server info. Each alias returned by getHostAliases(false) is then added as an
	 * excluded alias through its toString().
	 */
	public static BackupUser getSysAdmin(String username, String password)
	{
		BackupUser admin = new BackupUser(username, password, "admin", "", "", CbsConfig.getServerInfo().getHostname(), "", false, new ArrayList(), new ArrayList(), false, "");
		Iterator<Object> aliasIterator = ServerContext.getRedirector().getHostAliases(false).iterator();
		
		while (aliasIterator.hasNext())
		{
			Object alias = aliasIterator.next();
			admin.addExcludedAlias(alias.toString());
		}
		
		return admin;
	}


	/* (non-Javadoc)
	 * @see com.ixdaria.obs.api.json.JSONApi#getActionName()
	 */
	@Override
	protected String getActionName()
	{
		return "UpdateServerConfig";
	}
	
	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased at run time, so the thrown object leaves unchanged and the
		// compiler asks for no throws clause. The RuntimeException return type lets callers write
		// throw sneakyThrow(...), so the compiler treats that branch as ending.
		throw (T) thrown;
	}
	
}

/*
 * Applies a JSON request of edited server settings to the shared server configuration form and
 * records what changed. doAction calls updateConfig and turns each known failure into a logged
 * error plus a localized message. updateConfig fills the request with defaults from the current
 * form and snapshots that form. It then pushes redirector settings to the Rdr manager and runs one
 * updater per settings area, each writing into the same form returned by
 * ServerContext.getServerConfigForm(). It then refreshes and applies the settings, resets
 * replication state if user homes changed, and ends with logChanges, which compares the snapshot
 * with the updated form.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.afc.mail.MailContact;
import com.ixdaria.afc.mail.SmtpServer;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.AdminInfo;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.ConfigException;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.DuplicateLoginNameException;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.PathUtil;
import com.ixdaria.cbs.PlatformCheck;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserNameException;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.dbs.ConflictBothEnabledException;
import com.ixdaria.obs.core.dbs.RdrEnableConflictException;
import com.ixdaria.obs.core.dbs.DbsConnectionException;
import com.ixdaria.obs.core.dbs.DbsAccessException;
import com.ixdaria.obs.core.dbs.DbsServerException;
import com.ixdaria.obs.core.dbs.DbsSocketException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.dbs.admin.ChangeLog;
import com.ixdaria.obs.core.dbs.DuplicateUserHomeException;
import com.ixdaria.obs.core.dbs.LdapEnableConflictException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm.DataMigrationBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm.DedupDirBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm.DedupPoolBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm.LanguageBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm.SkipBSetMigrationMappingBean;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Action on updating server configuration
 */

public class UpdateServerConfig extends JSONApi
{
	/**
	 * Localization key for a DbsSocketException; the message is filled with the failing host and
	 * its port as a string.
	 */
	public final static String FAILED_TO_CONNECT_TO_RDR_RES_KEY = "jsp.system.config.updateServerConfig.jsp.FailedToConnectToRdr";
	/**
	 * Label handed to checkSettingConflict to select its Active Directory branch; it is matched
	 * with equals, so the caller must pass this exact field.
	 */
	private final String windowsAdSettingName = "Windows Active Directroy";
	/**
	 * Label handed to checkSettingConflict from updateUseRdr to select its redirector branch.
	 */
	private final String redirectorSettingName = "Redirector";

	/**
	 * Each specific exception is written to the system logger as APIServiceError and rethrown as a
	 * plain Exception holding only the localized text. ConfigException is the exception here that
	 * is rethrown without being logged. The catch-all Exception clause must stay last, or the
	 * narrower clauses above it become unreachable. A null return means success with no response
	 * data.
	 */
	@Override
	protected JSONObject doAction(JSONObject jParam, String jobID, HttpServletRequest request)
			throws Exception {
		try {
			// Written only when DebugConfig.updateServerConfigDebug is on, as logDebugMsg shows.
			logDebugMsg("[UpdateServerConfig.doAction] jParam = " + jParam.toString(), null);
			updateConfig(jParam, jobID, request);
		} catch (DbsSocketException ex) {
			String msg = Localizer.getString(request, FAILED_TO_CONNECT_TO_RDR_RES_KEY, ex.getHost(), Long.toString(ex.getPort()));
			ServerContext.getSystemLogger().logError(ex, "", jobID, Type.APIServiceError);
			throw new Exception(msg);
		} catch (LdapEnableConflictException ex) {
			String msg = Localizer.getString(request, "jsp.system.config.updateServerConfig.jsp.FailToEnableLdap");
			ServerContext.getSystemLogger().logError(ex, "", jobID, Type.APIServiceError);
			throw new Exception(msg);
		} catch (RdrEnableConflictException ex) {
			String msg = Localizer.getString(request, "jsp.system.config.updateServerConfig.jsp.FailToEnableRdr");
			ServerContext.getSystemLogger().logError(ex, "", jobID, Type.APIServiceError);
			throw new Exception(msg);
		} catch (ConflictBothEnabledException ex) {
			String msg = Localizer.getString(request, "jsp.system.config.updateServerConfig.jsp.FailToEnableBoth");
			ServerContext.getSystemLogger().logError(ex, "", jobID, Type.APIServiceError);
			throw new Exception(msg);
		} catch (UserNameException ex) {
			ServerContext.getSystemLogger().logError(ex, "", jobID, Type.APIServiceError);
			// The message takes two arguments: the conflicting user name, then the login name.
			String msg = Localizer.getString(request, "jsp.system.user.updateUser.jsp.DuplicateBackupUserLoginName",
					ex.getUserName(), ex.getLoginName());
			throw new Exception(msg);
		} catch (DbsAccessException ex) {
			ServerContext.getSystemLogger().logError(ex, "", jobID, Type.APIServiceError);
			String msg = Localizer.getString(request, "jsp.system.config.updateServerConfig.jsp.DuplicatedBackupUserInDifferentOBS",
					ex.getHost(), ex.getUserName(), Long.toString(ex.getId()));
			throw new Exception(msg);
		} catch (DbsConnectionException ex) {
			ServerContext.getSystemLogger().logError(ex, "", jobID, Type.APIServiceError);
			String msg = Localizer.getString(request, "jsp.system.config.updateServerConfig.jsp.DuplicatedBackupUserInDifferentOBS",
					ex.getHost(), ex.getUserName(), Long.toString(ex.getId()));
			throw new Exception(msg);
		} catch (DbsServerException ex) {
			ServerContext.getSystemLogger().logError(ex, "", jobID, Type.APIServiceError);
			String msg = "";
			// CONN_OTHER_OBS_FAILURE_RES_KEY is declared near the end of the class; the message is
			// filled with host and port.
			msg = Localizer.getString(request, CONN_OTHER_OBS_FAILURE_RES_KEY, ex.getHost(),
					Long.toString(ex.getPort()));
			throw new Exception(msg);
		} catch (DuplicateLoginNameException ex) {
			ServerContext.getSystemLogger().logError(ex, "", jobID, Type.APIServiceError);
			String msg = Localizer.getString(request, "jsp.system.user.addUser.jsp.DuplicateLoginName", jobID);
			throw new Exception(msg);
		} catch (DuplicateUserHomeException ex) {
			// Writes the stack trace to standard error as well as to the system logger.
			ex.printStackTrace();
			ServerContext.getSystemLogger().logError(ex, "", jobID, Type.APIServiceError);
			String msg = Localizer.getString(request, "jsp.system.config.updateServerConfig.jsp.DuplicateUserHome", ex.getPath());
			throw new Exception(msg);
		} catch (ConfigException ce) {
			// Only the message text of the ConfigException is kept.
			throw new Exception(ce.getMessage());
		} catch (Exception e) {
			ServerContext.getSystemLogger().logError(e, "", jobID, Type.APIServiceError);
			// The original exception is rethrown unchanged after logging, so its type reaches the
			// caller.
			throw e;
		}
		return null;
	}
	
	/**
	 * Step order matters. The redirector sync and user home validation run before any other field
	 * changes, so a failure there leaves the rest of the form as it was. Settings are applied only
	 * after every updater has written to the form, and the change log compares the pre-update
	 * snapshot with the final form.
	 */
	private void updateConfig(JSONObject jParam, String jobID, HttpServletRequest request)
			throws Exception {
		// Runs before any updater reads jParam, with the current form as the source of defaults
		// for Util.setDefaultJSONParam.
		Util.setDefaultJSONParam(jParam, EditServerConfigForm.class, ServerContext.getServerConfigForm());
		logDebugMsg("[UpdateServerConfig.updateConfig] jParam = " + jParam.toString(), null);

		// store the original settings
		EditServerConfigForm oriConfig = (EditServerConfigForm) Util.copy(ServerContext.getServerConfigForm());
		FileSystemStat fSysStat = null;
		// Sends the submitted redirector settings to the Rdr manager before the form is touched;
		// an exception here stops the whole update.
		checkDuplicateUserInSameHost(request, jParam);

		// The returned flag is kept until after settings are applied, where it decides whether
		// replication state is reset.
		boolean isUserHomeUpdated = updatedUserHomes(jParam, fSysStat);
		
		updateEmailSystemSettings(jParam);
		
		updateUseWinADAuthentication(jParam, jobID);
		
		// The signed-in system user is cast to Admin, because free trial settings may be stored in
		// that admin's own settings form rather than the global one.
		Admin adminInfo = (Admin)getSysUser();
		updateEnableFreeTrialRegistration(jParam, adminInfo);
		updateBackupDataMigration(jParam);
		
		// Must run after updateUseWinADAuthentication: the redirector conflict check reads the
		// LDAP flag that call has just written to the form.
		updateUseRdr(jParam);
		updateOptions(jParam);
		updateUseFbs(jParam);
		updateRunDirect(jParam);	
		
		// Refresh and apply happen once, after all updaters, so every change takes effect
		// together.
		ServerContext.refreshSettings();
		ServerContext.getServerSettings().applySettings();
		
		// optBoolean gives false when the key is absent, so replication is treated as off unless
		// the request says otherwise.
		boolean isEnableReplication = jParam.optBoolean("EnableReplication");

		// Reset state if user home has been changed when replication is enabled
		if (isUserHomeUpdated && isEnableReplication) {
			// Account state, sessions and replication are reset only when user homes changed and
			// replication is enabled; either condition alone skips all three.
			ServerContext.resetAccountState(true, true);
			ServerContext.resetSessions();
			ServerContext.reloadReplication();
		}

		// The first argument is the system user's login name, which logChanges passes on to
		// logChange.
		logChanges(this.getSysUser().getLoginName(), oriConfig, ServerContext.getServerConfigForm());
	}
	
	/**
	 * Builds one summary string, section by section. Each section adds field differences to
	 * collector through ChangeLog.addChange, always in the order original then new. If collector
	 * is non-empty, it appends ChangeLog.buildSummary for that section and then clears collector.
	 * Example: if only the RDR port went from 80 to 8080, momento becomes "[Server Configuration]"
	 * followed by the RDR summary, with no leading ", ". Nothing is logged when no section
	 * differs.
	 */
	private void logChanges(String jobID, EditServerConfigForm oriConfig, EditServerConfigForm newConfig) {
		String momento = "[Server Configuration]";
		boolean hasChanges = false;
		final String SUBSYSTEM_SYSTEM = "System";
		final String SUBSYSTEM_EMAIL = "Email";
		final String SUBSYSTEM_LDAP = "Windows AD Authentication";
		final String SUBSYSTEM_RDR = "RDR";
		final String SUBSYSTEM_LNG = "Languages";
		final String SUBSYSTEM_AUTOSAVE = "Auto Save";
		final String SUBSYSTEM_FREETRIAL = "Free Trial Registration";
		final String SUBSYSTEM_FBS = "FBS";
		final String SUBSYSTEM_DEDUIP = "Dedup";
		final String DELIMITER = ", ";
		// One list reused for every section; it must be cleared after each section, or earlier
		// entries would leak into the next summary.
		ArrayList<String> collector = new ArrayList<String>();  
		
		// System
		ChangeLog.addChange(collector, "Single Level Access", oriConfig.getSingleLevelAccess(), newConfig.getSingleLevelAccess());
		ChangeLog.addChange(collector, "System Password", oriConfig.getSystemPwd(), newConfig.getSystemPwd());
		ChangeLog.addChange(collector, "System User", oriConfig.getSystemUser(), newConfig.getSystemUser());

		// User homes are flattened to "[path]" strings in list order. Reordering alone therefore
		// counts as a change here: "[/a][/b]" differs from "[/b][/a]".
		ArrayList<EditServerConfigForm$HomeBean> uhComp1 = newConfig.getUserHomes();
		ArrayList<EditServerConfigForm$HomeBean> uhComp2 = oriConfig.getUserHomes();
		
		String userHomeStr1 = "";
		for(EditServerConfigForm$HomeBean uh : uhComp2) {
			String userHome = uh.getPath();
			userHomeStr1 += "[" + userHome + "]";
		}
		String userHomeStr2 = "";
		for(EditServerConfigForm$HomeBean uh : uhComp1) {
			String userHome = uh.getPath();
			userHomeStr2 += "[" + userHome + "]";
		}
		
		ChangeLog.addChange(collector, "User Home", userHomeStr1, userHomeStr2);

		// First section, so no separator is needed; hasChanges records that a later section must
		// prefix ", ".
		if (collector.size() > 0) {
			hasChanges = true;
	        momento += ChangeLog.buildSummary(SUBSYSTEM_SYSTEM, collector);
	    }
		collector.clear();
	    
		// Email
		ArrayList<SmtpServer> smtp1 = (ArrayList<SmtpServer>)newConfig.getSmtpServersCol();
	    ArrayList<SmtpServer> smtp2 = (ArrayList<SmtpServer>)oriConfig.getSmtpServersCol();

	    String strSmtp2 = "";
	    for(SmtpServer server : smtp2) {
	    	 // Each SMTP password goes through StringUtil.mask before it enters the compared
	    	 // string, so the summary holds only the masked form.
	    	 strSmtp2 += "[Host: " + server.getHostName() + ", Login name: " + server.getAuthUser() + ", Password: " + StringUtil.mask(server.getAuthPwd()) + "]";
	    }
	    
	    String strSmtp1 = "";
	    for(SmtpServer server : smtp1) {
	    	strSmtp1 += "[Host: " + server.getHostName() + ", Login name: " + server.getAuthUser() + ", Password: " + StringUtil.mask(server.getAuthPwd()) + "]";
	    }
	    
	    // Despite the suffixes, strSmtp2 holds the original servers and strSmtp1 the new ones,
	    // matching addChange's original-then-new order.
	    ChangeLog.addChange(collector, "SMTP Server", strSmtp2, strSmtp1);
	    
 		// Admin contacts are compared as one concatenated "[Name: ..., Email: ...]" string per
 		// side, so any change to name, address or order shows up.
 		ArrayList<MailContact> contact1 = (ArrayList<MailContact>)newConfig.getAdminContactsCol();
 		ArrayList<MailContact> contact2 = (ArrayList<MailContact>)oriConfig.getAdminContactsCol();
 		
 		String strAdminContact2 = "";
 		for(MailContact c : contact2) {
 			strAdminContact2 += "[Name: " + c.getName() + ", Email: " + c.getAddress() + "]";
 		}
 		String strAdminContact1 = "";
		for(MailContact c : contact1) {
			strAdminContact1 += "[Name: " + c.getName() + ", Email: " + c.getAddress() + "]";
 		}	
	    ChangeLog.addChange(collector, "Admin Contact", strAdminContact2, strAdminContact1);
	    
	    // The report sender is compared as a single "Name: ..., Email: ..." string, so a change to
	    // either part shows as one entry.
	    ChangeLog.addChange(collector, 
	    		"Report Sender", 
	    		"Name: " + oriConfig.getReportSender().getName() + ", Email: " + oriConfig.getReportSender().getAddress(), 
	    		"Name: " + newConfig.getReportSender().getName() + ", Email: " + newConfig.getReportSender().getAddress());

	    if (collector.size() > 0) {
	    	// A ", " is added only between sections, never after the header; the first section
	    	// found with changes sets hasChanges instead.
	    	if (hasChanges) {
	    		momento +=  ", ";
	    	} else {
	    		hasChanges = true;
	    	}
            momento += ChangeLog.buildSummary(SUBSYSTEM_EMAIL, collector);
        }
	    collector.clear();
	    
	    // LDAP
	    ChangeLog.addChange(collector, "Enabled", oriConfig.isUseLdap(), newConfig.isUseLdap());
	    ChangeLog.addChange(collector, "Domain Name", oriConfig.getDomainName(), newConfig.getDomainName());
	    ChangeLog.addChange(collector, "Domain Name Controller", oriConfig.getDomainNameController(), newConfig.getDomainNameController());
	    ChangeLog.addChange(collector, "Domain Name User", oriConfig.getDomainUser(), newConfig.getDomainUser());
	    ChangeLog.addChange(collector, "Enable LDAP Delete User", oriConfig.getEnableLdapDeleteUser(), newConfig.getEnableLdapDeleteUser());
	    ChangeLog.addChange(collector, "Enable LDAP Delete User Days", oriConfig.getLdapDeleteUserDays(), newConfig.getLdapDeleteUserDays());
	    ChangeLog.addChange(collector, "Enable LDAP Disable User", oriConfig.getEnableLdapDisableUser(), newConfig.getEnableLdapDisableUser());
	    ChangeLog.addChange(collector, "Enable LDAP Disable User Days", oriConfig.getLdapDisableUserDays(), newConfig.getLdapDisableUserDays());
	    ChangeLog.addChange(collector, "Host", oriConfig.getHost(), newConfig.getHost());
	    
	    if (collector.size() > 0) {
	    	if (hasChanges) {
	    		momento +=  ", ";
	    	} else {
	    		hasChanges = true;
	    	}
            momento += ChangeLog.buildSummary(SUBSYSTEM_LDAP, collector);
	    }
	    collector.clear();
	    
	    // RDR
	    ChangeLog.addChange(collector, "Enabled", oriConfig.isUseRdr(), newConfig.isUseRdr());
	    ChangeLog.addChange(collector, "Host", oriConfig.getRdrHost(), newConfig.getRdrHost());
	    ChangeLog.addChange(collector, "Port", oriConfig.getRdrPort(), newConfig.getRdrPort());
	    ChangeLog.addChange(collector, "Login Name", oriConfig.getRdrLoginName(), newConfig.getRdrLoginName());
	    // Both sides go through StringUtil.mask, so the summary holds masked forms rather than the
	    // stored password.
	    ChangeLog.addChange(collector, "Password", StringUtil.mask(oriConfig.getRdrPassword()), StringUtil.mask(newConfig.getRdrPassword()));
	    ChangeLog.addChange(collector, "Protocol", oriConfig.getRdrProtocol(), newConfig.getRdrProtocol());
	    ChangeLog.addChange(collector, "Use Proxy", oriConfig.getRdrUseProxy(), newConfig.getRdrUseProxy());
	    
	    if (collector.size() > 0) {
	    	if (hasChanges) {
	    		momento +=  ", ";
	    	} else {
	    		hasChanges = true;
	    	}
            momento += ChangeLog.buildSummary(SUBSYSTEM_RDR, collector);
	    }
	    collector.clear();
		
        // Languages
		Collection<LanguageBean> rin = oriConfig.getShownLanguagesCol();
		// Shown languages are joined with DELIMITER, which is added only once the string is
		// non-empty, giving values such as "en, fr".
		String lang2 = "";
		for(LanguageBean l : rin) {
			String rl = l.getValue();
			if ( lang2.length() > 0) {
				lang2 += DELIMITER;
			}
			lang2 += rl;
		}
		
		String lang1 = "";
		rin = newConfig.getShownLanguagesCol();
		for(LanguageBean l : rin) {
			String rl = l.getValue();
			if ( lang1.length() > 0) {
				lang1 += DELIMITER;
			}
			lang1 += rl;
		}
		
		// The field name is empty, so the section summary carries only the old and new language
		// lists.
		ChangeLog.addChange(collector, "", lang2, lang1);
	    
	    if (collector.size() > 0) {
	    	if (hasChanges) {
	    		momento +=  ", ";
	    	} else {
	    		hasChanges = true;
	    	}
            momento += ChangeLog.buildSummary(SUBSYSTEM_LNG, collector);
	    }
	    collector.clear();
	    
	    // Auto save
	    if (collector.size() > 0) {
	    	if (hasChanges) {
	    		momento +=  ", ";
	    	} else {
	    		hasChanges = true;
	    	}
            momento += ChangeLog.buildSummary(SUBSYSTEM_AUTOSAVE, collector);
	    }
	    collector.clear();
	    
	    // Free Trial Registration
	    ChangeLog.addChange(collector, "Enabled", oriConfig.getEnableFreeTrial(), newConfig.getEnableFreeTrial());
	    ChangeLog.addChange(collector, "Quota", oriConfig.getBackupQuotaSize(), newConfig.getBackupQuotaSize());
	    ChangeLog.addChange(collector, "Remove User", oriConfig.getRemoveUser(), newConfig.getRemoveUser());
	    ChangeLog.addChange(collector, "Remove User Days", oriConfig.getRemoveUserDays(), newConfig.getRemoveUserDays());
	    ChangeLog.addChange(collector, "Suspend User Days", oriConfig.getSuspendUserDays(), newConfig.getSuspendUserDays());
	    ChangeLog.addChange(collector, "Since Inactive", oriConfig.getSinceInactive(), newConfig.getSinceInactive());
	    // An exception from any getter in this block silently stops the rest of it. Entries
	    // already added stay in collector and are still summarized below.
	    try {
	    ChangeLog.addChange(collector, "Trial Mailbox Quota", oriConfig.getTrialEMBQuota(), newConfig.getTrialEMBQuota());
	    ChangeLog.addChange(collector, "Trial MSSQL", oriConfig.getTrialMsSql(), newConfig.getTrialMsSql());
	    ChangeLog.addChange(collector, "Trial MySQL", oriConfig.getTrialMySql(), newConfig.getTrialMySql());
	    ChangeLog.addChange(collector, "Trial MsExchange", oriConfig.getTrialMsExchange(), newConfig.getTrialMsExchange());
	    ChangeLog.addChange(collector, "Trial Oracle", oriConfig.getTrialOracle(), newConfig.getTrialOracle());
	    ChangeLog.addChange(collector, "Trial Domino", oriConfig.getTrialDomino(), newConfig.getTrialDomino());
	    ChangeLog.addChange(collector, "Trial Notes", oriConfig.getTrialNotes(), newConfig.getTrialNotes());
	    ChangeLog.addChange(collector, "Trial In-File Delta", oriConfig.getTrialDeltaBlock(), newConfig.getTrialDeltaBlock());
	    ChangeLog.addChange(collector, "Trial Shadow Copy", oriConfig.getTrialShadowCopy(), newConfig.getTrialShadowCopy());
	    ChangeLog.addChange(collector, "Trial Exchange Mailbox", oriConfig.getTrialEMBQuota(), newConfig.getTrialEMBQuota());
	    ChangeLog.addChange(collector, "Trial NAS Client", oriConfig.getTrialEMBQuota(), newConfig.getTrialEMBQuota());
	    ChangeLog.addChange(collector, "Trial CDP", oriConfig.getTrialCdp(), newConfig.getTrialCdp());
	    ChangeLog.addChange(collector, "Trial Shadow Protect", oriConfig.getTrialShadowProtectBareMetal(), newConfig.getTrialShadowProtectBareMetal());
	    ChangeLog.addChange(collector, "Trial Win 2008 Bare Metal", oriConfig.getTrialWinServer2008BareMetal(), newConfig.getTrialWinServer2008BareMetal());
	    ChangeLog.addChange(collector, "Trial Microsoft Windows Virtualization", oriConfig.getTrialMsVm(), newConfig.getTrialMsVm());
	    ChangeLog.addChange(collector, "Trial Microsoft Windows Virtualization Quota", oriConfig.getTrialMsVmQuota(), newConfig.getTrialMsVmQuota());
	    ChangeLog.addChange(collector, "Trial VM backup", oriConfig.getTrialVMware(), newConfig.getTrialVMware());
	    ChangeLog.addChange(collector, "Trial VM backup Quota", oriConfig.getTrialVMwareQuota(), newConfig.getTrialVMwareQuota());
	    ChangeLog.addChange(collector, "Trial Mobile backup", oriConfig.getTrialMobile(), newConfig.getTrialMobile());
	    ChangeLog.addChange(collector, "Trial Mobile backup Quota", oriConfig.getTrialMobileQuota(), newConfig.getTrialMobileQuota());
	    ChangeLog.addChange(collector, "Trial Office 365 Exchange Online backup", oriConfig.getTrialOffice365Mail(), newConfig.getTrialOffice365Mail());
	    ChangeLog.addChange(collector, "Trial Office 365 Exchange Online Quota", oriConfig.getTrialOffice365MailQuota(), newConfig.getTrialOffice365MailQuota());
	    ChangeLog.addChange(collector, "Trial OpenDirect / Granular Restore backup", oriConfig.getTrialOpenDirect(), newConfig.getTrialOpenDirect());
	    ChangeLog.addChange(collector, "Trial OpenDirect / Granular Restore Quota", oriConfig.getTrialOpenDirectQuota(), newConfig.getTrialOpenDirectQuota());	    
	    }
	    catch(Exception e) {
	    }
	    
	    if (collector.size() > 0) {
	    	if (hasChanges) {
	    		momento +=  ", ";
	    	} else {
	    		hasChanges = true;
	    	}
            momento += ChangeLog.buildSummary(SUBSYSTEM_FREETRIAL, collector);
	    }
	    collector.clear();
	    
	    // FBS
	    ChangeLog.addChange(collector, "Enabled", oriConfig.isUseFbs(), newConfig.isUseFbs());
	    ChangeLog.addChange(collector, "FBS Host", oriConfig.getFbsHost(), newConfig.getFbsHost());
	    ChangeLog.addChange(collector, "FBS Login Name", oriConfig.getFbsLoginName(), newConfig.getFbsLoginName());
	    ChangeLog.addChange(collector, "FBS Password", StringUtil.mask(oriConfig.getFbsPassword()), StringUtil.mask(newConfig.getFbsPassword()));
	    ChangeLog.addChange(collector, "FBS Port", oriConfig.getFbsPort(), newConfig.getFbsPort());
	    ChangeLog.addChange(collector, "FBS Protocol", oriConfig.getFbsProtocol(), newConfig.getFbsProtocol());
	    
	    if (collector.size() > 0) {
	    	if (hasChanges) {
	    		momento +=  ", ";
	    	} else {
	    		hasChanges = true;
	    	}
            momento += ChangeLog.buildSummary(SUBSYSTEM_FBS, collector);
	    }
	    collector.clear();
	    
	    // Dedup
	    Collection<DedupPoolBean> mem1 = oriConfig.getDedupPoolsCol();
	    String dedupPool2 = "";
	    for(DedupPoolBean m : mem1) {
	    	dedupPool2 += "[Name: " + m.getName() + ", Size: " + m.getFileSize() + ", Keep days: " + m.getKeepDays() + ", Dir: ";
			List <DedupDirBean> dirs = m.getDir();
			for(DedupDirBean dir : dirs) {
				if (!"".equals(dir.getPath())) {
					dedupPool2 += "{Path: " + dir.getPath() + ", Size: " + dir.getSize() + "}";
				}
	    	}
			dedupPool2 += "]";
	    }
	    
	    // mem1 is reused for the new pools, so dedupPool2 holds the original text and dedupPool1
	    // the new text.
	    mem1 = newConfig.getDedupPoolsCol();
	    String dedupPool1 = "";
	    for(DedupPoolBean m : mem1) {
	    	dedupPool1 += "[Name: " + m.getName() + ", Size: " + m.getFileSize() + ", Keep days: " + m.getKeepDays() + ", Dir: ";
			List <DedupDirBean> dirs = m.getDir();
			for(DedupDirBean dir : dirs) {
				if (!"".equals(dir.getPath())) {
					dedupPool1 += "{Path: " + dir.getPath() + ", Size: " + dir.getSize() + "}";
				}
	    	}
			dedupPool1 += "]";
	    }
	    
	ChangeLog.addChange(collector, "Pool", dedupPool2, dedupPool1);
	
	if (collector.size() > 0) {
    	if (hasChanges) {
    		momento +=  ", ";
    	} else {
    		hasChanges = true;
    	}
        momento += ChangeLog.buildSummary(SUBSYSTEM_DEDUIP, collector);
    }
    collector.clear();
	    // One system log entry per update, written only when at least one section found a
	    // difference.
	    if (hasChanges) {
			ServerContext.getSystemLogger().logChange(jobID, momento);
	    }
	}
	
	/**
	 * Update the userhomes
	 * @return true if the user home paths have been changed
	 */
	private boolean updatedUserHomes(final JSONObject jParam, 
								  FileSystemStat fSysStat) throws DuplicateUserHomeException {
		// Normalized paths, in request order. They are used for the duplicate check, the
		// changed-or-not test and the user home service.
		ArrayList<String> newUserHomePath = new ArrayList<String>();
		
		// List of newly added userhome
		ArrayList<EditServerConfigForm$HomeBean> newUH = new ArrayList<EditServerConfigForm$HomeBean>();
		
		boolean isUserHomeUpdated = false;
		
		EditServerConfigForm config = 
				ServerContext.getServerConfigForm();
		
		
		 // Read before setUserHomes runs, so the comparison below sees the previous user homes.
		 ArrayList<EditServerConfigForm$HomeBean> oldUserHomes = config.getUserHomes();
		
		// load the user home paths
		Object [] userHomes = Util.getBeanArray(
				jParam, EditServerConfigForm$HomeBean.class, "UserHomes");
		
		// If the request has no UserHomes array, nothing is changed or created and the method
		// returns false.
		if (userHomes != null) {
			try {
				// Any Throwable, Errors included, is printed and ignored; processing continues
				// without it.
				fSysStat = FileSystemStat.getInstance();
			}catch(Throwable ex) {
				ex.printStackTrace();
			}
			ServerContext.getRdrManager();
			PathUtil pathUtil = ServerContext.getPathUtil();
			
			for (int i = 0; userHomes != null && i < userHomes.length; i++) {
				EditServerConfigForm$HomeBean home = (EditServerConfigForm$HomeBean) userHomes[i];
				String newUserHome = home.getPath();
				// Null or empty paths are skipped entirely, so they neither count toward the size
				// comparison nor reach the user home service.
				if (newUserHome != null && !"".equals(newUserHome)) {
					// On Windows, paths starting with "\\" are kept as given. Any other path
					// without a drive letter (second character not ':') is resolved against
					// ServerContext.baseDir and then canonicalized. Example: "homes" becomes
					// baseDir plus "\homes", while "D:\homes" is only canonicalized. On other
					// platforms the path is made absolute against the process working directory
					// and normalized; baseDir is not used there.
					if(PlatformCheck.isWindows && !newUserHome.startsWith("\\\\")) {
						if ( newUserHome.length() < 2 || newUserHome.charAt(1) != ':')
							newUserHome = new File(ServerContext.baseDir, newUserHome).getAbsolutePath();
						try {
							newUserHome = new File(newUserHome).getCanonicalPath();
						} catch(Exception e) {
							e.printStackTrace();
							// If canonicalization fails, the path is normalized from its absolute
							// form instead.
							newUserHome = LocalFileUtil.normalizePath( new File(newUserHome).getAbsolutePath());
						}
					} else if ( !PlatformCheck.isWindows ) {
						newUserHome = LocalFileUtil.normalizePath( new File(newUserHome).getAbsolutePath());
					}
						
					newUserHomePath.add(newUserHome);
					
					// The rebuilt bean keeps quota, password protection, username and password
					// from the request; the two string fields are "" and the float field is -1.
					newUH.add(new EditServerConfigForm$HomeBean(newUserHome, home.getQuota(), "", "", (float)-1, home.isPasswordProtected(), home.getUsername(), home.getPassword()));
					
					// Missing directories are created inside the loop, before the duplicate check,
					// so a rejected request can still leave new directories on disk.
					if (!pathUtil.exists(newUserHome)) {
						pathUtil.create(newUserHome);
					}
				}
			}

			// Throws before the form is changed, so the previous user homes stay in place when two
			// entries resolve to the same directory.
			checkDuplicatedUserHome(newUserHomePath);
			
			// A different count always means changed. With equal counts, each new path must equal
			// some old path string exactly, so pure reordering is not a change. Example: old [/a,
			// /b] and new [/b, /a] gives false, while new [/a, /c] gives true.
			if(oldUserHomes.size() != newUserHomePath.size()) {
				isUserHomeUpdated = true;
			}
			else {
				for(String path : newUserHomePath) {
					boolean pathIsSame = false;
					for(EditServerConfigForm$HomeBean uh : oldUserHomes) {
						 String oldPath = uh.getPath();
						 if(oldPath.equals(path)) {
							 pathIsSame = true;
							 break;
						 }
					 }
					 
					if(!pathIsSame) {
						isUserHomeUpdated = true;
					}
					
					if(isUserHomeUpdated) {
						break;
					}
				}
			}
			
			// update the User Home path
			config.setUserHomes(newUH);
			// The service receives the plain path strings, while the form keeps the full beans.
			ServerContext.getUserHomeService().updateUserHomes(newUserHomePath);
		}
		return isUserHomeUpdated;
    }
	
    /**
     * Compares every pair (index1, index2) with index2 > index1 by canonical path, and throws with
     * the first entry's raw string on the first match. Example: "/data/home" and "/data/./home"
     * canonicalize alike and raise the exception for "/data/home". An entry whose canonicalization
     * fails is skipped, and never matches anything.
     */
    private void checkDuplicatedUserHome(ArrayList list)
        throws DuplicateUserHomeException
    {
        for(int index1 = 0; index1 < list.size(); index1++) {
	    	// The list is raw, so entries are read through toString.
	    	String home1 = list.get(index1).toString();
		    String canonHome1;

		    try {
		       canonHome1 = new File(home1).getCanonicalPath();
	    	} catch (Exception ex) {
	    	   ex.printStackTrace();
	    	   continue;
	    	}

            for(int index2 = 0; index2 < list.size(); index2++) {
        	    if (index2 > index1) {
	                String home2 = list.get(index2).toString();
		            String canonHome2;

		            try {
		               canonHome2 = new File(home2).getCanonicalPath();
	            	} catch (Exception ex) {
	            	   ex.printStackTrace();
	            	   // Skips only this pair; the outer entry is still compared with the rest.
	            	   continue;
	            	}

	                if(canonHome1.equals(canonHome2)) {
	                	// duplicated user home found
	                	throw new DuplicateUserHomeException(home1);
	                }
        	    }
            }
        }
    }
    
    /**
     * optInt gives 0 when a key is absent or not numeric, so both thresholds fall to 0 in that
     * case.
     */
    private void updateEmailSystemSettings(JSONObject jParam) {
		EditServerConfigForm config = 
			ServerContext.getServerConfigForm();
	
		config.setAlertDiskSpace(
				jParam.optInt("AlertDiskSpace"));
		config.setFailBackupCount(
				jParam.optInt("FailBackupCount"));
	}
    
	/**
	 * Update the windows Active Directory authentication
	 * @param jParam
	 */
	private void updateUseWinADAuthentication(JSONObject jParam, String accountId) throws Exception {
		EditServerConfigForm config = 
				ServerContext.getServerConfigForm();
		String newDomainName = 
				jParam.optString("DomainName");
		// LDAP is turned on only when UseLdap is true and DomainName is not empty. The conflict
		// check runs first and may throw before any field is set.
		if(jParam.optBoolean("UseLdap") 
				&& !"".equals(newDomainName)) {
				checkSettingConflict(windowsAdSettingName, jParam);
				
				try {
					// DNS lookup of the domain. On success, the domain controller becomes the
					// canonical host name and Host becomes the resolved IP address, ignoring the
					// submitted Host.
					InetAddress hostInfo =
						InetAddress.getByName(newDomainName);
					
					config.setUseLdap(true);
					config.setDomainName(newDomainName);
					config.setDomainNameController(hostInfo.getCanonicalHostName());
					config.setHost(hostInfo.getHostAddress());
					config.setEnableLdapDeleteUser(jParam.optBoolean("EnableLdapDeleteUser"));
					config.setLdapDeleteUserDays(jParam.optString("LdapDeleteUserDays"));
					config.setEnableLdapDisableUser(jParam.optBoolean("EnableLdapDisableUser"));
					config.setLdapDisableUserDays(jParam.optString("LdapDisableUserDays"));
					
				} catch (UnknownHostException e) {
					// If the domain does not resolve, a submitted Host still lets LDAP be enabled,
					// with an empty controller name.
					String host = jParam.optString("Host");
					if(!"".equals(host)) {
						config.setUseLdap(true);
						config.setDomainName(newDomainName);
						config.setDomainNameController("");
						config.setHost(host);
						config.setEnableLdapDeleteUser(jParam.optBoolean("EnableLdapDeleteUser"));
						config.setLdapDeleteUserDays(jParam.optString("LdapDeleteUserDays"));
						config.setEnableLdapDisableUser(jParam.optBoolean("EnableLdapDisableUser"));
						config.setLdapDisableUserDays(jParam.optString("LdapDisableUserDays"));
					} else {
						// With neither a resolvable domain nor a Host, LDAP is turned off and the
						// reason is logged. The delete and disable user options keep their stored
						// values in this case.
						config.setUseLdap(false);
						config.setDomainName(newDomainName);
						config.setDomainNameController("");
						config.setHost(host);
						ServerContext.getSystemLogger().logInfo("[UpdateServerConfig] Unknown domain name '" + newDomainName + "' " + e.getMessage(), "", accountId, Type.APIServiceInfo);
					}
				}	
		} else {
			// LDAP off or no domain given: the submitted values are still stored, but the domain
			// controller name is left as it was.
			config.setUseLdap(false);
			config.setDomainName(newDomainName);
			config.setHost(jParam.optString("Host"));
			config.setEnableLdapDeleteUser(jParam.optBoolean("EnableLdapDeleteUser"));
			config.setLdapDeleteUserDays(jParam.optString("LdapDeleteUserDays"));
			config.setEnableLdapDisableUser(jParam.optBoolean("EnableLdapDisableUser"));
			config.setLdapDisableUserDays(jParam.optString("LdapDisableUserDays"));
		}
	}
	
	/**
	 * Update the Enable RDR authentication
	 * @param jParam
	 * @throws Exception
	 */
	private void updateUseRdr(JSONObject jParam) throws Exception {
		EditServerConfigForm config = 
				ServerContext.getServerConfigForm();
		// The conflict check runs before anything is written, so a conflict leaves the redirector
		// fields unchanged.
		if(jParam.optBoolean("UseRdr")){
			// check if updating Redirector setting is acceptable
			checkSettingConflict(redirectorSettingName, jParam);
			
			int port = 80;
			try {
				port = Integer.parseInt(jParam.optString("RdrPort"));
			} catch (NumberFormatException ex) {
			}
			// The submitted password is passed to Util.unMaskPwd together with the stored one, and
			// the result is saved below.
			String pv = Util.unMaskPwd(jParam.optString("RdrPassword"), 
					config.getRdrPassword());
			
			config.setUseRdr(true);
			
			// The redirector is reset after the enabled flag is set but before protocol, host,
			// port and credentials are written to the form.
			ServerContext.getRdrManager().resetRdr("UpdateServerConfig", null);

			config.setRdrProtocol(jParam.optString("RdrProtocol"));
			config.setRdrHost(jParam.optString("RdrHost"));
			config.setRdrPort(jParam.optString("RdrPort"));
			config.setRdrLoginName(jParam.optString("RdrLoginName"));
			config.setRdrPassword(pv);
			config.setRdrUseProxy(jParam.optBoolean("RdrUseProxy"));
		} else {
			// Disabling clears host, port, login name and password; protocol and the proxy flag
			// keep their stored values.
			config.setUseRdr(false);
			config.setRdrHost("");
			config.setRdrPort("");
			config.setRdrLoginName("");
			config.setRdrPassword("");
		}
	}
	
	/**
	 * Update Language
	 * @param jParam
	 */
	private void updateLanguages(JSONObject jParam) {
		EditServerConfigForm config = 
				ServerContext.getServerConfigForm();
		ArrayList<LanguageBean> l = new ArrayList<LanguageBean>();
		Object [] languages = Util.getBeanArray(
				jParam, LanguageBean.class, "ShownLanguages");
		if (languages != null) {
			// find enabled languages
			for(Object language : languages) {
				LanguageBean bean = (LanguageBean) language;
				if (bean.getShown()) {
					l.add(bean);
				}
			}
			config.setShownLanguages(l);
		}
	}
		
	/**
	 * Update the Options
	 * @param jParam
	 */
	private void updateOptions(JSONObject jParam) {
		// optBoolean and optString give false and "" for missing keys, so absent options are
		// switched off or blanked.
		EditServerConfigForm config = ServerContext.getServerConfigForm();
		config.setSendWelcomeEmail(jParam.optBoolean("SendWelcomeEmail"));
		config.setWelcomeEmailWithPW(jParam.optBoolean("WelcomeEmailWithPW"));
		config.setTimeFormat(jParam.optString("TimeFormat"));
		config.setDateFormat(jParam.optString("DateFormat"));
	}
	
	/**
	 * Updating the DataMigration setting of each backup user
	 * @param jParam
	 */
	private void updateBackupDataMigration(JSONObject jParam) {
		logDebugMsg("[UpdateServerConfig.updateBackupDataMigration] jParam = " + jParam.toString(), null);
		// Loading the current server config form data
		EditServerConfigForm config = ServerContext.getServerConfigForm();
		
		// Trying to get data migration related JSONObject item 
		JSONObject dataMigrationJObj = null;
		try {
			// getJSONObject throws when the key is missing or not an object. The exception goes to
			// the debug log and the method then changes nothing.
			dataMigrationJObj =jParam.getJSONObject("DataMigrationBean");
		} catch (JSONException ex) {
			logDebugMsg("", ex);
		}
		
		if (dataMigrationJObj != null) {
			DataMigrationBean dataMigrationBean = config.getDataMigrationBean();
			// getBoolean throws JSONException if EnableDataMigration is missing or not boolean;
			// that propagates up to doAction's catch-all.
			dataMigrationBean.setEnableDataMigration(dataMigrationJObj.getBoolean("EnableDataMigration"));
			
			// Trying to get SkipBSetMigrationMapping related part from JSONObject
			Object [] skipBSetMigrationMappings = Util.getBeanArray(
					dataMigrationJObj, SkipBSetMigrationMappingBean.class, "SkipBSetMigrationMappings");
			
			// The skip mappings are replaced only when the array is present. Each entry is copied
			// into a new bean holding just its user ID and backup set ID.
			if (skipBSetMigrationMappings != null) {
				ArrayList <SkipBSetMigrationMappingBean> l = new ArrayList<SkipBSetMigrationMappingBean>();
				for (int i = 0; i < skipBSetMigrationMappings.length; i++) {
					SkipBSetMigrationMappingBean tempBean = (SkipBSetMigrationMappingBean) skipBSetMigrationMappings[i];
					l.add(new SkipBSetMigrationMappingBean(tempBean.getUserID(), tempBean.getBackupSetID()));
				}
				config.getDataMigrationBean().setSkipBSetMigrationMappings(l);
			}
			
			// When Data Migration is disabled, MigrationMappings should be cleared
			if (!dataMigrationBean.isEnableDataMigration()) {
				ServerContext.getDataMigrationService().getMigrationMappings().clearMappings();
			}
		}
	}
	
	/**
	 * Updating the Enable Free Trial Registration
	 * @param jParam
	 * @param adminInfo 
	 */
	private void updateEnableFreeTrialRegistration(JSONObject jParam, Admin adminInfo){
		// Writes to the admin's own settings form when the admin has one, otherwise to the global
		// form; the matching save step runs at the end.
		EditServerConfigForm config;
		if(adminInfo.hasOwnSettings())
			config = adminInfo.getSettingsForm();
		else
			config = ServerContext.getGlobalServerConfigForm();
		
		long backupQuotaSize = 0;
		// An empty BackupQuotaSize keeps the stored actual quota. A value such as "50" is parsed
		// to 50 and also stored as the text "50". A non-numeric value throws
		// NumberFormatException, which ends the update through doAction.
		String inGB = jParam.optString("BackupQuotaSize");
		backupQuotaSize = config.getActualBackupQuotaSize();
		if (inGB.length() > 0) {
			// user input quota
			backupQuotaSize = Long.parseLong(inGB);
			config.setBackupQuotaSize(inGB);
		}

		// The enable flag, trial expiry and user removal settings are written only when the
		// registry's features allow free trial.
		if (ServerContext.getRegistry().getFeatures().isFreeTrialAllowed()) {
			config.setEnableFreeTrial(jParam.optBoolean("EnableFreeTrial"));
			long quota = config.getActualExpTrialQuota();
			// Caps the trial quota at the backup quota. Example: trial 100 with backup 50 gives
			// 50; trial 20 with backup 50 stays 20.
			if (quota <= backupQuotaSize) {
				config.setActualExpTrialQuota(quota);
			} else
				config.setActualExpTrialQuota(backupQuotaSize);

			config.setExpTrialStatus(jParam.optString("ExpTrialStatus"));
			config.setSuspendUserDays(jParam.optInt("SuspendUserDays"));
			config.setRemoveUser(jParam.optBoolean("EnableRemoveUser"));
			config.setRemoveUserDays(jParam.optString("RemoveUserDays"));
			config.setSinceInactive(jParam.optBoolean("SinceInactive"));
		}

		// The backup quota and the per-product trial flags and quotas below are written whether or
		// not free trial is allowed.
		config.setActualBackupQuotaSize(backupQuotaSize);
		config.setTrialDeltaBlock(jParam.optBoolean("TrialDeltaBlock"));
		config.setTrialMsSql(jParam.optBoolean("TrialMsSql"));
		config.setTrialMySql(jParam.optBoolean("TrialMySql"));
		config.setTrialOracle(jParam.optBoolean("TrialOracle"));
		config.setTrialMsExchange(jParam.optBoolean("TrialMsExchange"));
		config.setTrialMsExchangeMailbox(jParam.optBoolean("TrialMsExchangeMailbox"));
		config.setTrialEMBQuota(jParam.optString("TrialEMBQuota"));

		config.setTrialNotes(jParam.optBoolean("TrialNotes"));
		config.setTrialDomino(jParam.optBoolean("TrialDomino"));
		config.setTrialShadowCopy(jParam.optBoolean("TrialShadowCopy"));
		config.setTrialCdp(jParam.optBoolean("TrialCdp"));
		config.setTrialShadowProtectBareMetal(jParam.optBoolean("TrialShadowProtectBareMetal"));
		config.setTrialWinServer2008BareMetal(jParam.optBoolean("TrialWinServer2008BareMetal"));
		config.setTrialMsVm(jParam.optBoolean("TrialMsVm"));
		config.setTrialMsVmQuota(jParam.optString("TrialMsVmQuota"));
		config.setTrialVMware(jParam.optBoolean("TrialVMware"));
		config.setTrialVMwareQuota(jParam.optString("TrialVMwareQuota"));
		config.setTrialMsWinSysState(jParam.optBoolean("TrialMsWinSysState"));
		config.setTrialNasClient(jParam.optBoolean("TrialNasClient"));
		config.setTrialMobile(jParam.optBoolean("TrialMobile"));
		config.setTrialMobileQuota(jParam.optString("TrialMobileQuota"));
		config.setTrialVMwareQuotaType(jParam.optString("TrialVMwareQuotaType"));
		config.setTrialMsVmQuotaType(jParam.optString("TrialMsVmQuotaType"));
		config.setTrialOffice365Mail(jParam.optBoolean("TrialOffice365Mail"));
		config.setTrialOffice365MailQuota(jParam.optString("TrialOffice365MailQuota"));
		config.setTrialOffice365SharePoint(jParam.optBoolean("TrialOffice365SharePoint"));
		config.setTrialOffice365SharePointQuota(jParam.optString("TrialOffice365SharePointQuota"));
		config.setTrialOpenDirect(jParam.optBoolean("TrialOpenDirect"));
		config.setTrialOpenDirectQuota(jParam.optString("TrialOpenDirectQuota"));

		// An admin-owned form is saved through CbsContext.saveSettings; the global form is stored
		// back through ServerContext.
		if(adminInfo.hasOwnSettings())
			CbsContext.saveSettings();
		else
			ServerContext.setGlobalServerConfigForm(config);
	}
	
	/**
	 * Update the FBS settings
	 * @param jParam
	 */
	private void updateUseFbs(JSONObject jParam) {
		EditServerConfigForm config = 
				ServerContext.getServerConfigForm();
		// only applied when the server host name matches
		if(ServerContext.getServerInfo().getHostName().startsWith("free.provider.example")) {
			boolean enable = jParam.optBoolean("UseFbs");
			config.setUseFbs(enable);
			if(enable) {
	            config.setFbsProtocol(jParam.optString("FbsProtocol"));
				config.setFbsHost(jParam.optString("FbsHost"));
				try {
		            // The port is parsed and turned back into text, so "0443" is stored as "443".
		            // An empty or non-numeric port is stored as "80".
		            config.setFbsPort(Integer.parseInt(jParam.optString("FbsPort")) + "");
				} catch (NumberFormatException ex) {
					config.setFbsPort("80");
				}
				config.setFbsLoginName(jParam.optString("FbsLoginName"));
				// The password is stored as submitted, with no Util.unMaskPwd step as in the
				// redirector code.
				config.setFbsPassword(jParam.optString("FbsPassword"));
			} else {
				// Disabling clears host, port, login name and password but keeps the protocol.
				config.setFbsHost("");
				config.setFbsPort("");
				config.setFbsLoginName("");
				config.setFbsPassword("");
			}
		}	
	}
	
	/**
	 * Update the maximum number of Run Direct sessions
	 * @param jParam
	 */
	private void updateRunDirect(JSONObject jParam) {
		EditServerConfigForm config = 
				ServerContext.getServerConfigForm();

		// A non-negative number is stored in its parsed form, and anything else is stored as "".
		// Example: "007" becomes "7", while "-3", "abc" or a missing key become "".
		String maxSessions = jParam.optString("MaxRunDirect");
		long value = -1L;
		try {
			value = Long.parseLong(maxSessions);
		} catch(Exception ex) {
		}

		if ( value >= 0L )
			config.setMaxRunDirect(Long.toString(value));
		else
			config.setMaxRunDirect("");
	}
	
	/**
	 * Checking if setting conflict exists with this update
	 * @param settingName
	 * @param jParam
	 * @throws Exception
	 */
	private void checkSettingConflict(String settingName, JSONObject jParam) throws Exception {
		// Compares the flags submitted in the request with the flags currently in the form, which
		// changes as the updaters run. For the Active Directory check, the form still holds the
		// pre-request LDAP and RDR flags. For the redirector check, which runs later, the LDAP
		// flag has already been rewritten from this request.
		EditServerConfigForm config = 
				ServerContext.getServerConfigForm();
		
		if(windowsAdSettingName.equals(settingName)){
			// Requesting both LDAP and the redirector when neither is currently on is rejected as
			// a joint conflict.
			if(jParam.optBoolean("UseRdr")
					&& jParam.optBoolean("UseLdap")
					&& !config.getUseRdr()
					&& !config.getUseLdap()){
				throw new ConflictBothEnabledException();

			}
			
			// Enabling LDAP with a domain while the redirector is requested and already on is
			// rejected.
			if(jParam.optBoolean("UseLdap") 
					&& !"".equals(jParam.optString("DomainName"))
					&& jParam.optBoolean("UseRdr")
					&& config.getUseRdr()){
				throw new LdapEnableConflictException();
			}
		}
		else if(redirectorSettingName.equals(settingName)){
			// The redirector is refused when both are requested and LDAP is on in the form.
			if(jParam.optBoolean("UseRdr") 
					&& jParam.optBoolean("UseLdap")
					&& config.getUseLdap()) {
				
				throw new RdrEnableConflictException();
			}
		}
	}
	
	/**
	 * Pushes the submitted redirector settings to the Rdr manager on behalf of the current system
	 * user. It includes the request host built from the protocol, remote address and server port,
	 * and the form's system user.
	 */
	private void checkDuplicateUserInSameHost(HttpServletRequest request, 
			JSONObject jParam) throws Exception {
		EditServerConfigForm frmSvrCfg = 
				ServerContext.getServerConfigForm();
		ServerContext.getServerSettings();
		AdminInfo adminInfo = 
				this.getSysAdmin(this.getSysUser().getLoginName(), this.getSysUser().getPassword());

		// Defaults to 80 when RdrPort is empty or non-numeric; for example "8080" gives 8080 and
		// "x" gives 80.
		int rdrPort = 80;
		try {
			String temp = jParam.optString("RdrPort");
			if (temp != null && !"".equals(temp)) {
				rdrPort = Integer.parseInt(temp);
			}
		} catch (NumberFormatException ex) {
		}
		
		ServerContext.getRdrManager().updateRdr(
				adminInfo, jParam.optBoolean("UseRdr"), 
				jParam.optString("RdrLoginName"), 
				Util.unMaskPwd(jParam.optString("RdrPassword"), frmSvrCfg.getRdrPassword()), 
				jParam.optString("RdrProtocol"), 
				jParam.optString("RdrHost"), 
				rdrPort, 
				"", 
				Util.getRequestHost(request.getProtocol(), this.getRemoteAddress(), request.getServerPort()), 
				frmSvrCfg.getSystemUser());
	}
	
	/**
	 * Builds an AdminInfo with the "admin" role and the configured host name, then adds each
	 * redirector name from listRdrNames(false) by its toString value.
	 */
	public static AdminInfo getSysAdmin(String accountId, String ui) {
		AdminInfo adminInfo = new AdminInfo(accountId, ui, "admin", 
				"", "", CbsContext.getConfigBean().getHostname(), "", false,
				new ArrayList(), new ArrayList(), false, "");
		Collection hosts = ServerContext.getRdrManager().listRdrNames(false);
		for (Object o : hosts) {
			adminInfo.addHost(o.toString());
		}
		return adminInfo;
	}
	
	@Override
	protected String getActionName() {
		// Action name reported to the JSONApi base class.
		return "UpdateServerConfig";
	}
	
	public final static String CONN_OTHER_OBS_FAILURE_RES_KEY = "jsp.system.config.updateServerConfig.jsp.ConnOtherObsFailure";
	
	  /**
	   * Does nothing unless DebugConfig.updateServerConfigDebug is on. When an exception is given,
	   * only the exception is logged as an error and msg is dropped.
	   */
	  public static void logDebugMsg(String msg, Throwable ex)
	  {
	    if (!DebugConfig.updateServerConfigDebug) {
	      return;
	    }
	    if (ex == null) {
	      ServerContext.getSystemLogger().logDebug("[Debug:UpdateServerConfig] " + msg, "", "", Type.APIServiceInfo);
	    } else {
	      ServerContext.getSystemLogger().logError(ex, "", "", Type.APIServiceError);
	    }
	  }
}

/*
 * Prepares the server-configuration edit page for a logged-in system administrator. execute checks
 * the session login and two read permissions, then calls a fixed series of private helpers. Each
 * helper copies stored settings from ServerContext (system, free-trial, licence and dedup
 * settings) into the same EditServerConfigForm, or fills a drop-down with SelectOption entries.
 * The form is also stored in the session as "menuform", so every value a helper writes is what the
 * JSP later reads. A failure in any helper is logged and sends the request to the "failure"
 * forward.
 */
package com.ixdaria.obs.www.system.config;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.mail.MailRecipient;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.lic.Licence;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm.DedupDirBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm.DedupPoolBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm.EmailBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm.LanguageBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm.LinkOptionBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm.SMTP;
import com.ixdaria.obs.www.system.config.EditServerConfigForm.ServerBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditServerConfig extends StrutsAction implements IConstant
{

	/**
	 * Returns one of four forwards: "system-logon" when the session has no "system" attribute,
	 * "systemCannotAccess" when the access test fails, "success" after every helper has run, and
	 * "failure" when anything inside the try block throws.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
								 HttpServletResponse response) 
	{

		HttpSession session = request.getSession();
		// These three removals run before the login check, so they happen on every call, including
		// one that is sent back to the logon page.
		session.removeAttribute("defaultUser"); //Remove the default user from session
		session.removeAttribute("acbClientType");
		session.removeAttribute("defaultFilterUser"); //Remove the default filter user
		// Only the presence of this attribute is tested here; inside the try block the same
		// attribute is cast to LoginContext.
		Object obj_login = session.getAttribute("system");
		
		if (obj_login == null) // im-session-timeout
		{
			return getActionForward(mapping, "system-logon", request, response);
		}
		// Stays empty unless the branch below sets it; it is passed to error logging and to two
		// helpers, so an error thrown before it is set is logged with an empty name.
		String systemname = "";
		
		EditServerConfigForm theForm = (EditServerConfigForm) form;
		// Util.canUpdatePage decides from the session alone whether the page may be edited; the
		// JSP reads the flag from the form stored just below.
		theForm.setUpdateable(Util.canUpdatePage(session));
		session.setAttribute("menuform", theForm); //Set the form into session so in jsp Edit Combo of different menu will be controlled.
		
		try {
			LoginContext login = (LoginContext) session.getAttribute("system");
			// The user record is looked up by the login's user name and is only used for the two
			// permission checks below.
			User me = ServerContext.getUserManager().getUser(login.getUserName());
			// Access needs all three conditions: the resolved login name is not "reseller"
			// (ignoring case), and the user may read both permission codes. Because &&
			// short-circuits, a "reseller" login never reaches the canAccess calls.
			if (!"reseller".equalsIgnoreCase(login.resolveLoginName()) &&
				Util.canAccess(request, me, "OBS-MM-10001", "read") &&
				Util.canAccess(request, me, "OBS-SC-10001", "read"))
			{
				// systemname stays empty only when the login user equals the stored system user
				// and the encrypted login password equals the stored one. For example, the
				// built-in system account with its stored password makes both tests false, so
				// errors are logged with no name; any other account records its user name.
				if(!login.getUserName().equals(ServerContext.getSystemSetting().getSystemUser())||!StringUtil.encrypt(login.getPassword()).equals(ServerContext.getSystemSetting().getSystemPwd())) {
					systemname = login.getUserName();
				}
				String divParam = request.getParameter("div");
				// A missing or empty "div" parameter becomes "", so the form never holds null for
				// it.
				if (divParam == null || divParam.length() <= 0) {
					theForm.setDiv("");
				} else {
					theForm.setDiv(divParam);
				}
				//Setup for use event log division
				this.editWinEventLog(theForm);
				//Setup for the other divisions
				this.editSystemSettings(theForm);
				this.editUserHomes(theForm);
				this.editEmailSystemSettings(theForm, request);
				this.editUseWinADAuthentication(theForm);
				this.setLdapDisableDeleteDays(theForm);
				this.editUseRdr(theForm);
				// setTrialResetSuspendDays, called further down, reads
				// theForm.getExtendFreeTrialPeriod, which none of these calls sets, so its option
				// list depends on what the form already held.
				this.setHttpProtocols(theForm, request);
				this.editOptions(theForm, request, systemname);
				this.setQpsRatios(theForm, request);
				this.setTimeFormats(theForm);
				this.setDateFormats(theForm);
				this.editEnableFreeTrialRegistration(theForm, systemname);
				this.setTrialQuotas(theForm,  request);
				this.setTrialExpQuotas(theForm,  request);
				this.setTrialResetSuspendDays(theForm);
				this.setTrialModuleQuotas(theForm);
				this.setTrialRemoveDays(theForm);
				this.editUseFbs(theForm);
				this.editOthers(theForm, login);
				this.editDedup(theForm);

				return getActionForward(mapping, "success", request, response);
			}
			else
			{
				return getActionForward(mapping, "systemCannotAccess", request, response);
			}
		} catch (Exception e) {
			// The exception is logged under GUIConfigError and not rethrown; control then falls
			// through to the "failure" forward, with the form possibly only partly filled.
			ServerContext.getSystemLog().logError(e, "", systemname, Type.GUIConfigError);
		}

		return getActionForward(mapping, "failure", request, response);
	}
	
	/**
	 * Copies the two event-log settings unchanged from the system settings.
	 */
	private void editWinEventLog(EditServerConfigForm theForm) {
		//Step 1 get System Setting data
		EditServerConfigForm sysSetting = ServerContext.getSystemSetting();
		
		//Step 1.1 useEventLog, eventLogName
		theForm.setUseEventLog(sysSetting.getUseEventLog());
		theForm.setEventLogName(sysSetting.getEventLogName());
	}
	
	private void editSystemSettings(EditServerConfigForm theForm) {
		//Step 1 get System Setting data
		EditServerConfigForm sysSetting = ServerContext.getSystemSetting();
		
		//Step 1.1 login name, password
		theForm.setLoginName(sysSetting.getSystemUser());
		String pwd = sysSetting.getSystemPwd();
		theForm.setPassword(pwd);
		// The stored password is placed in both the password field and the confirm field, so the
		// two start with the same value.
		theForm.setConfirmPassword(pwd);;
		// The host name comes from CbsConfig, not from the system settings used for the other
		// fields.
		theForm.setHostname(CbsConfig.getInstance().getHostname());
		theForm.setSingleLevelAccess(sysSetting.getSingleLevelAccess());
		
	}

	private void editUserHomes(EditServerConfigForm theForm) {
		//Step 1 get System Setting data
		EditServerConfigForm sysSetting = ServerContext.getSystemSetting();
		//Step 1.2 new user home
		theForm.setNewUserHome("");
		//Step 1.3 for existing user home
		theForm.setUserHomes(new ArrayList<>(sysSetting.getUserHomesCol()));		
	}
	
	private void editEmailSystemSettings(EditServerConfigForm theForm, HttpServletRequest request) {
		//Step 1 get System Setting data
		EditServerConfigForm sysSetting = ServerContext.getSystemSetting();
		//Step 1.2 new smtp server and new admin contact
		theForm.setNewSmtpServer(new ServerBean());
		theForm.setNewAdminContact(new EmailBean());
		//Step 1.3 for existing smtp servers bean
		Collection<SMTP> smtps = sysSetting.getSmtpServersCol();
		Collection<ServerBean> smtpServers = new ArrayList<ServerBean>();
		
		// Declared outside the loop, so the else branch must reset it; otherwise one server's test
		// result would be shown for the next server.
		String result = "";
		
		for (SMTP smtp : smtps) {
				// A stored test-connection result is read once and then cleared on the SMTP object
				// it came from. A non-empty result therefore reaches this page's bean, and that
				// object afterwards holds "".
				if (!"".equals(smtp.getSmtpTestConnResult())) {
					result = smtp.getSmtpTestConnResult();
					smtp.setSmtpTestConnResult("");
				} else {
					result = "";
				}
				// Each ServerBean gets the password twice: masked by Util.MaskPwd for display, and
				// unmasked as the following argument.
				smtpServers.add(new ServerBean(smtp.getHostName(), smtp.getAuthUser(), Util.MaskPwd(smtp.getAuthPwd()), smtp.getAuthPwd()
										 , smtp.getPort(), smtp.getProtocol(), smtp.getSmtpTestConnTime(), result, smtp.isSecureProtocol(), smtp.isAuth()));
		}
		theForm.setRequest(request);
		theForm.setSmtpServers(smtpServers);
		//Step 1.4 for report sender bean
		MailRecipient sender = sysSetting.getReportSender();
		// If getReportSender returned null, getName would throw a NullPointerException, which
		// execute catches, leading to the "failure" forward.
		theForm.setReportSender(new EmailBean(sender.getName(), sender.getAddress()));
		
		//Step 1.5 for existing admin contacts
		Collection<MailRecipient> contacts = sysSetting.getAdminContactsCol();
		Collection<EmailBean> adminContacts = new ArrayList<EmailBean>();
		for (MailRecipient contact : contacts) {
			adminContacts.add(new EmailBean(contact.getName(), contact.getAddress()));
		}
		theForm.setAdminContacts(adminContacts);
		
		//Step 1.6 for alert disk space, failed backup count and smtp protocols
		theForm.setAlertDiskSpace(sysSetting.getAlertDiskSpace());
		theForm.setFailBackupCount(sysSetting.getFailBackupCount());
		
		// Only SMTPS and STARTTLS are offered; each enum constant's name() is used as both the
		// label and the value.
		Collection<SelectOption> smtpProtocols = new ArrayList<SelectOption>();
		smtpProtocols.add(new SelectOption(SMTPMailer.Protocol.SMTPS.name(), SMTPMailer.Protocol.SMTPS.name()));
		smtpProtocols.add(new SelectOption(SMTPMailer.Protocol.STARTTLS.name(), SMTPMailer.Protocol.STARTTLS.name()));
		theForm.setSmtpProtocols(smtpProtocols);
	}

	private void editUseWinADAuthentication(EditServerConfigForm theForm) {
		//Step 1 get System Setting data
		EditServerConfigForm sysSetting = ServerContext.getSystemSetting();
		
		//Step 1.1 use/not use authentication
		
		if(sysSetting.getUseLdap()) {
			theForm.setUseLdap(true);
		} else {
			theForm.setUseLdap(false);
		}
		
		// Domain name, domain controller, host and the four LDAP delete/disable settings are
		// copied unchanged. The day choices for the last two come from setLdapDisableDeleteDays.
		theForm.setDomainName(sysSetting.getDomainName());
		theForm.setDomainNameController(sysSetting.getDomainNameController());
		theForm.setHost(sysSetting.getHost());
		
		
		theForm.setEnableLdapDeleteUser(sysSetting.getEnableLdapDeleteUser());
		theForm.setLdapDeleteUserDays(sysSetting.getLdapDeleteUserDays());
		theForm.setEnableLdapDisableUser(sysSetting.getEnableLdapDisableUser());
		theForm.setLdapDisableUserDays(sysSetting.getLdapDisableUserDays());
	}
	
	private void editUseRdr(EditServerConfigForm theForm) {
		//Step 1 get System Setting data
		EditServerConfigForm sysSetting = ServerContext.getSystemSetting();

		
		//Step 1.2 use rdr, protocol, host, port, login name and password
		theForm.setUseRdr(sysSetting.getUseRdr());
		theForm.setRdrProtocol(sysSetting.getRdrProtocol());
		theForm.setRdrHost(sysSetting.getRdrHost());
		// -1 is the fallback when parsing fails. Any parse exception, including one for a null
		// port, is swallowed, so the check below decides.
		int port = -1;
		try{port = Integer.parseInt(sysSetting.getRdrPort());}catch(Exception e){}
		//keep the stored port only if it is a positive number
		if(sysSetting.getRdrPort().length()>0&&port>0)
			theForm.setRdrPort(sysSetting.getRdrPort());
		else
			theForm.setRdrPort("");
		theForm.setRdrLoginName(sysSetting.getRdrLoginName());
		// Only a masked form of the stored redirector password is placed on the form.
		theForm.setRdrPassword(Util.MaskPwd(sysSetting.getRdrPassword()));
	}
	
	private void editOptions(EditServerConfigForm theForm, HttpServletRequest request, String systemname) {
		//Step 1 get System Setting data
		EditServerConfigForm sysSetting = ServerContext.getSystemSetting();
		theForm.setEnableCopyPermission(sysSetting.getEnableCopyPermission());
		theForm.setCopyMovedFiles(sysSetting.getCopyMovedFiles());
		
		Collection<LanguageBean> shownLans = new ArrayList<LanguageBean>();
		Collection<SelectOption> languages = new ArrayList<SelectOption>();
		// supportLanguages[i] is paired with Resource.getLanguagePropertyName(i), so both must use
		// the same index order.
		String[] supportLanguages = com.ixdaria.obs.www.Resource.getSupportLanguages();
		
		for (int i=0; i< supportLanguages.length; i++) {
			// Each LanguageBean holds the language's property name, its code and whether Resource
			// marks it as shown.
			shownLans.add(new LanguageBean(com.ixdaria.obs.www.Resource.getLanguagePropertyName(i), supportLanguages[i], com.ixdaria.obs.www.Resource.isShowLanguage(supportLanguages[i])));
			languages.add(new SelectOption(com.ixdaria.obs.www.Resource.getMessage(request, com.ixdaria.obs.www.Resource.getLanguagePropertyName(i)), supportLanguages[i]));
		}
		theForm.setShownLanguages(shownLans);
		
		EditServerConfigForm pojoSetting = ServerContext.getSystemSetting();
		// The link-option bean already on the form is updated in place; only the five show flags
		// are copied from the stored settings.
		LinkOptionBean linkOption = theForm.getLinkOption();
		linkOption.setShowFreeTrial(pojoSetting.getLinkOption().getShowFreeTrial());
		linkOption.setShowFAQ(pojoSetting.getLinkOption().getShowFAQ());
		linkOption.setShowHelp(pojoSetting.getLinkOption().getShowHelp());
		linkOption.setShowRestore(pojoSetting.getLinkOption().getShowRestore());
		linkOption.setShowInstall(pojoSetting.getLinkOption().getShowInstall());
		
		//Step 1.1 auto user home allocation
		editAutoUserHomeAllocation(theForm, request, systemname);
		
		theForm.setSendWelcomeEmail(sysSetting.getSendWelcomeEmail());
		theForm.setWelcomeEmailWithPW(sysSetting.getWelcomeEmailWithPW());
		
		//Step 1.2 time and date format
		theForm.setTimeFormat(sysSetting.getTimeFormat());
		theForm.setDateFormat(sysSetting.getDateFormat());
	}
	
	private void editAutoUserHomeAllocation(EditServerConfigForm theForm, HttpServletRequest request, String systemname) {
		//Step 1 get System Setting data
		EditServerConfigForm sysSetting = ServerContext.getSystemSetting();
	}
	
	private void editEnableFreeTrialRegistration(EditServerConfigForm theForm, String systemname) {
		//Step 1 get license data
		EditServerConfigForm sysSetting = ServerContext.getFreeTrialSetting();
		Licence pojoLicese = ServerContext.getLicenceManager().getLicence();
			
		// Free trial shows as enabled only if the setting is on and the main licence allows
		// trials; the same licence test gates the remove-user flag below.
		theForm.setEnableFreeTrial(sysSetting.getEnableFreeTrial() && pojoLicese.isTrialEnabled());
		theForm.setBackupQuotaSize(sysSetting.getBackupQuotaSize());
		theForm.setTrialEMBQuota(sysSetting.getTrialEMBQuota());
		// The expiry action is always set to "suspend", whatever was stored.
		theForm.setExpTrialStatus("suspend");
		theForm.setSuspendUserDays(sysSetting.getSuspendUserDays());
		theForm.setTrialDeltaBlock(sysSetting.getTrialDeltaBlock());
		theForm.setTrialMsSql(sysSetting.getTrialMsSql());
		theForm.setTrialMySql(sysSetting.getTrialMySql());
		theForm.setTrialOracle(sysSetting.getTrialOracle());
		theForm.setTrialMsExchange(sysSetting.getTrialMsExchange());
		theForm.setTrialMsExchangeMailbox(sysSetting.getTrialMsExchangeMailbox());
		theForm.setTrialMsExchangeMailbox(sysSetting.getTrialMsExchangeMailbox());
		theForm.setTrialNotes(sysSetting.getTrialNotes());
		theForm.setTrialDomino(sysSetting.getTrialDomino());
		theForm.setTrialShadowCopy(sysSetting.getTrialShadowCopy());
		theForm.setTrialCdp(sysSetting.getTrialCdp());
		theForm.setTrialShadowProtectBareMetal(sysSetting.getTrialShadowProtectBareMetal());
		theForm.setTrialWinServer2008BareMetal(sysSetting.getTrialWinServer2008BareMetal());
		theForm.setTrialMsVm(sysSetting.getTrialMsVm());
		theForm.setTrialMsVmQuota(sysSetting.getTrialMsVmQuota());
		theForm.setTrialVMware(sysSetting.getTrialVMware());
		theForm.setTrialVMwareQuota(sysSetting.getTrialVMwareQuota());		
		theForm.setEnableRemoveUser(sysSetting.getRemoveUser() && pojoLicese.isTrialEnabled());
		theForm.setRemoveUserDays(sysSetting.getRemoveUserDays());
		theForm.setSinceInactive(sysSetting.getSinceInactive());
		
		// Whether the ACB client is enabled comes from the main licence, not from the trial
		// settings.
		theForm.setEnabledAcbClient(pojoLicese.isAcbClientEnabled());
		
		// A failure to read the trial licence is logged with the "EditServerConfig" tag and not
		// rethrown. The flag then stays false and the page still loads.
		boolean tmp = false;
		try{
			tmp = ServerContext.getTrialLicenceManager().getLicence().isTrialEnabled();
		} catch (Exception e) {
			ServerContext.getSystemLog().logError("EditServerConfig", e, "", systemname, Type.GUIConfigError);
		}
		theForm.setLicenseEnableTrial(tmp);
	}
	
	private void editUseFbs(EditServerConfigForm theForm) {
		//Step 1 get System Setting data
		EditServerConfigForm sysSetting = ServerContext.getSystemSetting();
		
		// The FBS fields are filled only when the licence owner starts with this fixed prefix;
		// otherwise the form keeps whatever FBS values it already had.
		if (ServerContext.getLicenceManager().getLicenceOwner().startsWith("free.vendor.example")) {
			//Step 1.2 use fbs, protocol, host, port, login name and password
			theForm.setUseFbs(sysSetting.getUseFbs());
			theForm.setFbsProtocol(sysSetting.getFbsProtocol());
			theForm.setFbsHost(sysSetting.getFbsHost());
			
			if (sysSetting.getFbsPort().length()>0)
				theForm.setFbsPort(sysSetting.getFbsPort());
			else
				theForm.setFbsPort("");
			
			theForm.setFbsLoginName(sysSetting.getFbsLoginName());
			theForm.setFbsPassword(sysSetting.getFbsPassword());
		}
	}
	
	private void editOthers(EditServerConfigForm theForm, LoginContext loginContext){
		//Count Of Sub Admins
		theForm.setSubAdminCount(ServerContext.getAdminManager().getAdminsByRole("reseller").size());
	}
	
	private void editDedup(EditServerConfigForm theForm){
		
		Collection<DedupPoolBean> dedupPoolBeans = new ArrayList<DedupPoolBean>();
		
		Collection<DedupPoolBean> dedupPools = ServerContext.getDedupSetting().getDedupPoolsCol();
		// Every stored pool is rebuilt as a new DedupPoolBean. It carries the pool's id, name,
		// key, file size and keep days, plus new DedupDirBean copies of its directories, each with
		// path and size.
		for (DedupPoolBean dedupPool : dedupPools) {
			Collection<DedupDirBean> dedupDirBeans = new ArrayList<DedupDirBean>();
			List<DedupDirBean> dedupDirs = dedupPool.getDir();
			String spaceInGiga = "";
			String spaceInMb = "";
			for (DedupDirBean dedupDir : dedupDirs) {
				dedupDirBeans.add(new DedupDirBean(dedupDir.getPath(), dedupDir.getSize()));
			}
			
			
			dedupPoolBeans.add(new DedupPoolBean(dedupPool.getId(), dedupPool.getName(), spaceInGiga, spaceInMb, dedupPool.getKey(), dedupPool.getFileSize(), dedupPool.getKeepDays(), dedupDirBeans));
		}
		
		theForm.setDedupPools(dedupPoolBeans);
	}

	private void setHttpProtocols(EditServerConfigForm theForm, HttpServletRequest request) {
		Collection<SelectOption> httpProtocols = new ArrayList<SelectOption>();
		
		// Labels come from resource messages in the request's language; the values are the literal
		// "http" and "https".
		httpProtocols.add(new SelectOption(Resource.getMessage(request, "jsp.system.config.jsp.RdrSetting.Protocol.Http"), "http"));
		httpProtocols.add(new SelectOption(Resource.getMessage(request, "jsp.system.config.jsp.RdrSetting.Protocol.Https"), "https"));
		theForm.setHttpProtocols(httpProtocols);
	}
	
	private void setLdapDisableDeleteDays(EditServerConfigForm theForm) {
		Collection<SelectOption> ldapDisableDeleteDays = new ArrayList<SelectOption>();
		
		// Gives one option for each day from 0 to 30, then only the multiples of 15 up to 90 (45,
		// 60, 75, 90), for 35 options in all.
		for (int i=0; i<31; i++)
		{
			ldapDisableDeleteDays.add(new SelectOption(i+"",i+""));			
		}
		for (int i=31; i<91; i++)
		{
			if ((i%15)==0) ldapDisableDeleteDays.add(new SelectOption(i+"",i+""));			
		}
		theForm.setLdapDisableDeleteDays(ldapDisableDeleteDays);
	}
	
	private void setQpsRatios(EditServerConfigForm theForm, HttpServletRequest request) {
		Collection<SelectOption> qpsRatios = new ArrayList<SelectOption>();
		
		// The list starts with "Unlimited" and ends with the "not used" entry, whose value is "0".
		// Between them come numeric values in descending order.
		qpsRatios.add(new SelectOption(Resource.getMessage(request, "jsp.system.config.configuration.jsp.CustomSetting.AutoHomeAllocation.Unlimited"), "Unlimited"));
		
		// Steps down by 50 from 300 to 100 (300, 250, 200, 150, 100); the next loop goes down by
		// 10 from 100 to 10.
		for (int i = 300; i >= 100; i-=50)
		{
			qpsRatios.add(new SelectOption(i+"",i+""));
		}
		
		for (int i = 100; i > 0; i-=10)
		{
			qpsRatios.add(new SelectOption(i+"",i+""));
		}
		qpsRatios.add(new SelectOption(Resource.getMessage(request, "jsp.system.config.configuration.jsp.CustomSetting.AutoHomeAllocation.NotUsed"), "0"));
		
		theForm.setQpsRatios(qpsRatios);
	}
	
	private void setDateFormats(EditServerConfigForm theForm) {
		Collection<SelectOption> dateFormats = new ArrayList<SelectOption>();
		
		// Labels are upper-case; the values use lower-case y and d with upper-case MM for the
		// month, in the order each label shows.
		dateFormats.add(new SelectOption("YYYY-MM-DD", "yyyy-MM-dd"));
		dateFormats.add(new SelectOption("YYYY-DD-MM", "yyyy-dd-MM"));
		dateFormats.add(new SelectOption("YYYY/MM/DD", "yyyy/MM/dd"));
		dateFormats.add(new SelectOption("YYYY/DD/MM", "yyyy/dd/MM"));
		dateFormats.add(new SelectOption("YY-MM-DD", "yy-MM-dd"));
		dateFormats.add(new SelectOption("YY-DD-MM", "yy-dd-MM"));
		dateFormats.add(new SelectOption("YY/MM/DD", "yy/MM/dd"));
		dateFormats.add(new SelectOption("YY/DD/MM", "yy/dd/MM"));
		
		theForm.setDateFormats(dateFormats);
	}
	
	private void setTimeFormats(EditServerConfigForm theForm) {
		Collection<SelectOption> timeFormats = new ArrayList<SelectOption>();
		
		// The stored values are just "12" and "24".
		timeFormats.add(new SelectOption("12 hours", "12"));
		timeFormats.add(new SelectOption("24 hours", "24"));
		
		theForm.setTimeFormats(timeFormats);
	}

	private void setTrialQuotas(EditServerConfigForm theForm, HttpServletRequest request) {
		Collection<SelectOption> trialQuotas = new ArrayList<SelectOption>();
		
		// Option values are in megabytes: 0 to 500 in steps of 50, then gigabyte labels whose
		// values are i*1024. For example, "15 GB" stores "15360". This gives 11 + 10 + 8 + 5 = 34
		// options, up to 100 GB (102400).
		for (int i=0; i<=500; i+=50)
		{
			trialQuotas.add(new SelectOption(i+" "+Resource.getMessage(request, "GLOBAL.Label.MBytes"),i+""));			
		}
		for (int i=1; i<=10; i++)
		{
			trialQuotas.add(new SelectOption(i+" "+Resource.getMessage(request, "GLOBAL.Label.GBytes"),(i*1024)+""));			
		}
		for (int i=15; i<=50; i+=5)
		{
			trialQuotas.add(new SelectOption(i+" "+Resource.getMessage(request, "GLOBAL.Label.GBytes"),(i*1024)+""));			
		}
		for (int i=60; i<=100; i+=10)
		{
			trialQuotas.add(new SelectOption(i+" "+Resource.getMessage(request, "GLOBAL.Label.GBytes"),(i*1024)+""));			
		}
		theForm.setTrialQuotas(trialQuotas);
	}

	private void setTrialExpQuotas(EditServerConfigForm theForm, HttpServletRequest request) {
		Collection<SelectOption> trialExpQuotas = new ArrayList<SelectOption>();
		
		// Uses the same megabyte steps as the trial quota, but the gigabyte part stops at 5 GB, so
		// the list has 16 options and its largest value is 5120.
		for (int i=0; i<=500; i+=50)
		{
			trialExpQuotas.add(new SelectOption(i+" "+Resource.getMessage(request, "GLOBAL.Label.MBytes"),i+""));			
		}

		for (int i=1; i<=5; i++)
		{
			trialExpQuotas.add(new SelectOption(i+" "+Resource.getMessage(request, "GLOBAL.Label.GBytes"),(i*1024)+""));			
		}
		theForm.setTrialExpQuotas(trialExpQuotas);
	}

	private void setTrialResetSuspendDays(EditServerConfigForm theForm) {
		Collection<SelectOption> trialResetSuspendDays = new ArrayList<SelectOption>();
		
		// Builds the same 35 day options as the LDAP list (0 to 30, then 45, 60, 75, 90).
		for (int i=0; i<31; i++)
		{
			trialResetSuspendDays.add(new SelectOption(i+"",i+""));			
		}
		for (int i=31; i<91; i++)
		{
			if ((i%15)==0) trialResetSuspendDays.add(new SelectOption(i+"",i+""));			
		}
		// The two longer periods of 180 and 365 days are added only when the form's
		// extend-free-trial flag is already true.
		if (theForm.getExtendFreeTrialPeriod())
		{
			trialResetSuspendDays.add(new SelectOption("180","180"));
			trialResetSuspendDays.add(new SelectOption("365","365"));
		}
		theForm.setTrialResetSuspendDays(trialResetSuspendDays);		
	}
	
	private void setTrialModuleQuotas(EditServerConfigForm theForm) {
		Collection<SelectOption> trialModuleQuotas = new ArrayList<SelectOption>();
		
		// Gives plain numbers: 0 to 100 in steps of 5 (21 values), 110 to 200 in steps of 10 (10
		// values), and 250 to 600 in steps of 50 (8 values), for 39 options in all.
		for (int i=0; i<=100; i+=5)
		{
			trialModuleQuotas.add(new SelectOption(i+"",i+""));			
		}
		for (int i=110; i<=200; i+=10)
		{
			trialModuleQuotas.add(new SelectOption(i+"",i+""));			
		}
		for (int i=250; i<=600; i+=50)
		{
			trialModuleQuotas.add(new SelectOption(i+"",i+""));			
		}
		theForm.setTrialModuleQuotas(trialModuleQuotas);
	}

	private void setTrialRemoveDays(EditServerConfigForm theForm) {
		Collection<SelectOption> trialRemoveDays = new ArrayList<SelectOption>();
		
		// Yields six options: 30, 60, 90, 120, 150 and 180 days.
		for (int i=30; i<=180; i+=30)
		{
			trialRemoveDays.add(new SelectOption(i+"",i+""));			
		}
		
		theForm.setTrialRemoveDays(trialRemoveDays);
	}
}

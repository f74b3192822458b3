/*
 * Answers an API request with a snapshot of the server configuration, serialized as one Config
 * element with a child element per setting group. After the system-password check,
 * getSystemSetting reads values from the shared server-config form and the CBS config bean. Each
 * write helper appends its group to one StringBuffer in a fixed order, and the buffer is written
 * once at the end, so a failure while building leaves no partial Config in the response. The SMTP,
 * proxy, RDR and FBS passwords are emitted as a fixed mask rather than their stored values. Errors
 * are logged and returned as an err element.
 */
package com.ixdaria.obs.api.systemSetting;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm.LanguageBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Iterator;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetSystemSetting extends ApiStructsAction
{
	/**
	 * Return the server configurations.
	 * 
	 * HTTP Parameter:
	 * SysUser			System user name for verifying the access right
	 * SysPwd			System password for verifying the access right
	 *  
	 */
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
		HttpServletResponse response)
	{
		response.setContentType("text/plain");
		Writer writer = null;

		try
		{
			writer = new OutputStreamWriter(response.getOutputStream(),"UTF8");
			getSystemSetting(request, writer);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ServerConfig.getSystemLogger().logError("[API:GetSystemSetting]", e, "", "", Type.APIServiceError);
			writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		}
		finally
		{
			if (writer != null)
			{
				writer.close();
			}
		}

		// A null forward means Struts does no further dispatch, since the body has already been
		// written.
		return null;
	}
	
	private void getSystemSetting(HttpServletRequest request, Writer writer) throws IOException
	{		
		// checking sudo sys password
		checkSysPwd(request);
		
		// This one form instance feeds most groups. Proxy, configuration-recovery and SNMP values
		// come from the CBS config bean, and the free-trial group fetches its own form instance.
		EditServerConfigForm form = ServerConfig.getServerConfigForm();
		
		StringBuffer sBuf = new StringBuffer("");
		sBuf.append("<Config>");
		writeSystemSetting(sBuf, form);
		writeEmailSetting(sBuf, form);
		writeProxySetting(sBuf, CbsConfig.getConfigBean());
		writeWindowsADAuthSetting(sBuf, form);
		writeRdrSetting(sBuf, form);
		writeFbsSetting(sBuf, form);		
		writeEventLogSetting(sBuf, form);
		writeOptionsSetting(sBuf, form);
		writeFreeTrialSetting(sBuf, form);
		writeConfigurationRecoverySetting(sBuf, CbsConfig.getConfigBean());
		writeSnmpSetting(sBuf, CbsConfig.getConfigBean());
		// The group order above is the order clients see the children in. The FBS group may be
		// absent depending on the license domain.
		sBuf.append("</Config>"); 
		
		// The whole document goes out in one call, and only after every group has been built
		// without throwing.
		writer.write(sBuf.toString());
	}
	
	/**
	 * Writes the host name and single-level-access flag as attributes, then one UserHome child per
	 * configured home in the form's order. With no homes, the element is still opened and closed.
	 */
	private void writeSystemSetting(StringBuffer sBuf, EditServerConfigForm form)
	{
		sBuf.append("<SystemSetting");
		sBuf.append(getAttrib("HostName", CbsConfig.getConfigBean().getHostname()));
		sBuf.append(getAttrib("SingleLevelAccess", form.getSingleLevelAccess()));
		sBuf.append(">");
		for (EditServerConfigForm$HomeBean h : form.getUserHomes())
		{
			String path = h.getPath();
			sBuf.append("<UserHome");
			sBuf.append(getAttrib("Path", path));
			sBuf.append("/>");
		}
		sBuf.append("</SystemSetting>");
	}
	
	/**
	 * The report sender's name, address and the report language become attributes, followed by one
	 * child per SMTP server and per admin contact. The form's report sender must be non-null here,
	 * because its name and address are read without a check.
	 */
	private void writeEmailSetting(StringBuffer sBuf, EditServerConfigForm form)
	{
		sBuf.append("<EmailSetting");
		
		MailAddress m = form.getReportSender();
		sBuf.append(getAttrib("ReportSenderName", m.getName()));
		sBuf.append(getAttrib("ReportSenderEmail", m.getAddress()));
		sBuf.append(getAttrib("SystemReportLanguage", CbsConfig.getConfigBean().getSystemReportLanguage()));
		sBuf.append(">");
		
		for (MailServer s : form.getSmtpServersCol())
		{
			sBuf.append("<SmtpServer");  
			sBuf.append(getAttrib("Url", 		 s.getHostName()));
			sBuf.append(getAttrib("AuthUser", 	 s.getAuthUser()));
			// The stored SMTP password is never read. Every server gets the same mask, so clients
			// can see that the field exists without seeing its value.
			sBuf.append(getAttrib("AuthPwd", 	 "******"));
			sBuf.append("/>");
		}

		for (MailAddress a : form.getAdminContactsCol())
		{
			sBuf.append("<AdminContact");
			sBuf.append(getAttrib("Name",  a.getName()));
			sBuf.append(getAttrib("Email", a.getAddress()));
			sBuf.append("/>");
		}
		
		sBuf.append("</EmailSetting>");
	}
	
	/**
	 * Proxy settings are written as attributes of a self-closing element with no children. The
	 * inner braces only group the appends.
	 */
	private void writeProxySetting(StringBuffer sBuf, EditConfigBean bean)
	{
		sBuf.append("<ProxySetting");
		{
			sBuf.append(getAttrib("UseProxy", bean.isUseProxy()));
			sBuf.append(getAttrib("ProxyType", bean.getProxyType()));
			sBuf.append(getAttrib("ProxyHost", bean.getProxyHost()));
			sBuf.append(getAttrib("ProxyPort", bean.getProxyPort()));
			sBuf.append(getAttrib("ProxyUsername", bean.getProxyUsername()));
			// The proxy password is masked in the same way as the SMTP password.
			sBuf.append(getAttrib("ProxyPassword", "******"));
		}
		sBuf.append("/>");
	}
	
	/**
	 * Writes the LdapAuthSetting element: the enable flag, domain and host, then the automatic
	 * delete and disable rules, each with its day count.
	 */
	private void writeWindowsADAuthSetting(StringBuffer sBuf, EditServerConfigForm form)
	{
		sBuf.append("<LdapAuthSetting");
		{
			sBuf.append(getAttrib("UseLdap", form.isUseLdap()));
			
			sBuf.append(getAttrib("DomainName", form.getDomainName()));
			sBuf.append(getAttrib("Host",		form.getHost()));
	
			
			sBuf.append(getAttrib("EnableLdapDeleteUser", 	form.getEnableLdapDeleteUser()));
			sBuf.append(getAttrib("LdapDeleteUserDays", 	form.getLdapDeleteUserDays()));
			sBuf.append(getAttrib("EnableLdapDisableUser", 	form.getEnableLdapDisableUser()));
			sBuf.append(getAttrib("LdapDisableUserDays", 	form.getLdapDisableUserDays()));
		}
		sBuf.append("/>");
	}
	   
	/**
	 * Has the same shape as the proxy group: an enable flag, connection details and login name,
	 * with the password masked.
	 */
	private void writeRdrSetting(StringBuffer sBuf, EditServerConfigForm form)
	{
		sBuf.append("<RdrSetting");

		sBuf.append(getAttrib("UseRdr", form.isUseRdr()));
       
		sBuf.append(getAttrib("RdrProtocol", 	form.getRdrProtocol()));
		sBuf.append(getAttrib("RdrHost", 		form.getRdrHost()));
		sBuf.append(getAttrib("RdrPort", 		form.getRdrPort()));
		sBuf.append(getAttrib("RdrLoginName", 	form.getRdrLoginName()));
		sBuf.append(getAttrib("RdrPassword", 	"******"));
		
		sBuf.append("/>");
	}
	   
	private void writeFbsSetting(StringBuffer sBuf, EditServerConfigForm form)
	{
		// The FBS group is included only when the license domain starts with this prefix. For any
		// other license the response has no FbsSetting element at all, rather than one with UseFbs
		// set to false.
		if (ServerConfig.getLicSettings().getDomain().startsWith("free.vendor.example"))
		{
			sBuf.append("<FbsSetting");

			sBuf.append(getAttrib("UseFbs", form.isUseFbs()));
			sBuf.append(getAttrib("FbsProtocol", 	form.getFbsProtocol()));
			sBuf.append(getAttrib("FbsHost", 		form.getFbsHost()));
			sBuf.append(getAttrib("FbsPort", 		form.getFbsPort()));
			sBuf.append(getAttrib("FbsLoginName", 	form.getFbsLoginName()));
			sBuf.append(getAttrib("FbsPassword", 	"******"));
			
			sBuf.append("/>");
		}
	}

	private void writeEventLogSetting(StringBuffer sBuf, EditServerConfigForm form)
	{
		sBuf.append("<EventLogSetting");
		// Both event-log values are read from the CBS config bean, not from the form argument.
		sBuf.append(getAttrib("UseEventLog", CbsConfig.getConfigBean().isUseEventLog()));
		sBuf.append(getAttrib("EventLogName", CbsConfig.getConfigBean().getEventLogName()));
		sBuf.append("/>");
	}

	private void writeOptionsSetting(StringBuffer sBuf, EditServerConfigForm form)
	{
		// The four link-visibility options come first, then the copy and welcome-email flags, all
		// as attributes. Languages and per-home quotas follow as children.
		sBuf.append("<Options");
		sBuf.append(getAttrib("ShowHelp", 		form.getLinkOption().getShowHelp()));
		sBuf.append(getAttrib("ShowFAQ", 		form.getLinkOption().getShowFAQ()));
		sBuf.append(getAttrib("ShowRestore", 	form.getLinkOption().getShowRestore()));
		sBuf.append(getAttrib("ShowInstall", 	form.getLinkOption().getShowInstall()));

		sBuf.append(getAttrib("EnableCopyPermission", form.getEnableCopyPermission()));
		sBuf.append(getAttrib("CopyMovedFiles", form.getCopyMovedFiles()));
		sBuf.append(getAttrib("SendWelcomeEmail", form.getSendWelcomeEmail()));
		sBuf.append(getAttrib("WelcomeEmailWithPW", form.getWelcomeEmailWithPW()));
		sBuf.append(">");
       
		// One ShownLanguages child is written per language value the form lists.
		for (LanguageBean l : form.getShownLanguagesCol())
		{
			sBuf.append("<ShownLanguages");  
			sBuf.append(getAttrib("Language", l.getValue()));
			sBuf.append("/>");
		}		

		for (EditServerConfigForm$HomeBean h : form.getUserHomes())
		{
			sBuf.append("<AutoUserHome");				
			// CurrentRatio is a preformatted display string. For example, a ratio of 40, a quota
			// sum of 200 and a size of 500 yield "40% (200 / 500)". Quota gets a percent sign in
			// the same way, so 25 becomes "25%".
			sBuf.append(getAttrib("CurrentRatio", "" + h.getCurrentRatio() + "% (" + h.getQuotaSum() + " / " + h.getSize() + ")"));
			sBuf.append(getAttrib("Quota", "" + h.getQuota() + "%"));
			sBuf.append("/>");
		}
		
		sBuf.append("</Options>");
	}	
	
	/**
	 * Reads a separate form instance from getServerConfigFormInstance instead of the passed form.
	 * EnableFreeTrial and EnableRemoveUser are true only when the setting is on and the current
	 * license also passes License2.isValidLicense.
	 */
	private void writeFreeTrialSetting(StringBuffer sBuf, EditServerConfigForm form)
	{
		EditServerConfigForm freeTrialForm = ServerConfig.getServerConfigFormInstance();
		License2 lic = ServerConfig.getLicSettings().getLicense();

		sBuf.append("<FreeTrialSetting");
		sBuf.append(getAttrib("EnableFreeTrial",		freeTrialForm.getEnableFreeTrial() && License2.isValidLicense(lic)));
		// quota sizes are reported in megabytes
		sBuf.append(getAttrib("BackupQuotaSize",		freeTrialForm.getActualBackupQuotaSize() / 1048576L));
		// The divisor is 1024 × 1024, so a stored value of 2097152 is reported as 2.
		sBuf.append(getAttrib("ExpTrialQuota",			freeTrialForm.getActualExpTrialQuota() / 1048576L));
		sBuf.append(getAttrib("SuspendTrialStatus",		freeTrialForm.getSuspendUser()));		
		sBuf.append(getAttrib("SuspendTrialDays",		freeTrialForm.getSuspendUserDays()));

		sBuf.append(getAttrib("TrialMsExchange",		freeTrialForm.getTrialMsExchange()));
		sBuf.append(getAttrib("TrialMsSql",				freeTrialForm.getTrialMsSql()));
		sBuf.append(getAttrib("TrialMySql",				freeTrialForm.getTrialMySql()));
		sBuf.append(getAttrib("TrialOracle",			freeTrialForm.getTrialOracle()));
		sBuf.append(getAttrib("TrialDomino",			freeTrialForm.getTrialDomino()));
		sBuf.append(getAttrib("TrialNotes",				freeTrialForm.getTrialNotes()));
		sBuf.append(getAttrib("TrialDeltaBlock",		freeTrialForm.getTrialDeltaBlock()));
		sBuf.append(getAttrib("TrialShadowCopy",		freeTrialForm.getTrialShadowCopy()));
		sBuf.append(getAttrib("TrialMsExchangeMailbox",	freeTrialForm.getTrialMsExchangeMailbox()));
		sBuf.append(getAttrib("TrialEMBQuota",			freeTrialForm.getTrialEMBQuota()));
		// TrialDeltaMerge is always reported as false, regardless of what the form holds.
		sBuf.append(getAttrib("TrialDeltaMerge",		false));
		
		// Image backup
		sBuf.append(getAttrib("TrialCdp",					freeTrialForm.getTrialCdp()));
		sBuf.append(getAttrib("TrialShadowProtectBareMetal",freeTrialForm.getTrialShadowProtectBareMetal()));
		sBuf.append(getAttrib("TrialWinServer2008BareMetal",freeTrialForm.getTrialWinServer2008BareMetal()));
		
		// Virtual machine
		sBuf.append(getAttrib("TrialMsVm",			freeTrialForm.getTrialMsVm()));
		sBuf.append(getAttrib("TrialMsVmQuota",		freeTrialForm.getTrialMsVmQuota()));
		sBuf.append(getAttrib("TrialVMware",		freeTrialForm.getTrialVMware()));
		sBuf.append(getAttrib("TrialVMwareQuota",	freeTrialForm.getTrialVMwareQuota()));	
		
		sBuf.append(getAttrib("EnableRemoveUser",		freeTrialForm.getRemoveUser() && License2.isValidLicense(lic)));
		sBuf.append(getAttrib("RemoveUserDays",			freeTrialForm.getRemoveUserDays()));
		sBuf.append("/>");
	}
	
	/**
	 * Writes the recovery path and mode, then one RecoveryDate child per archival date. The
	 * collection is iterated raw and each element is cast to String, so a non-String entry throws
	 * ClassCastException and turns the whole response into an err element.
	 */
	private void writeConfigurationRecoverySetting(StringBuffer sBuf, EditConfigBean configBean)
	{
		sBuf.append("<ConfigRecoverySetting");
		sBuf.append(getAttrib("ConfigRecoveryPath", configBean.getConfigRecoveryPath()));
		sBuf.append(getAttrib("ConfigRecoveryMode", configBean.getConfigRecoveryMode()));
		sBuf.append(">");
		
		for (Iterator iterator = configBean.getArchivalDatesCol().iterator(); iterator.hasNext();) 
		{
			sBuf.append("<RecoveryDate");
			sBuf.append(getAttrib("Date", (String) iterator.next()));
			sBuf.append("/>");
		}
		
		sBuf.append("</ConfigRecoverySetting >");
	}
	
	/**
	 * The port, community, enable flag and start/end IP range go out as attributes, followed by
	 * one SnmpTrapReceiver child per configured receiver.
	 */
	private void writeSnmpSetting(StringBuffer sBuf, EditConfigBean configBean)
	{
		sBuf.append("<SnmpSetting");
		sBuf.append(getAttrib("Port", configBean.getSnmpPort()));		
		sBuf.append(getAttrib("Community", configBean.getCommunity()));
		sBuf.append(getAttrib("EnableSnmp", configBean.getEnableSnmp()));
		sBuf.append(getAttrib("SnmpStartIp", configBean.getSnmpStartIp()));
		sBuf.append(getAttrib("SnmpEndIp", configBean.getSnmpEndIp()));
		sBuf.append(">");
		
		for (Iterator iterator = configBean.getSnmpTrapRecvsCol().iterator(); iterator.hasNext();) 
		{
			// The raw iterator's elements must be SnmpTrapRecvBean instances; any other type fails
			// the cast and aborts the whole response.
			EditConfigBean.SnmpTrapRecvBean bean = (EditConfigBean.SnmpTrapRecvBean) iterator.next();
			
			sBuf.append("<SnmpTrapReceiver");
			sBuf.append(getAttrib("Host", bean.getHost()));
			sBuf.append(getAttrib("TrapPort", bean.getTrapPort()));
			sBuf.append(getAttrib("Enable", bean.getEnable()));
			sBuf.append("/>");			
		}
		
		sBuf.append("</SnmpSetting>");
	}
}

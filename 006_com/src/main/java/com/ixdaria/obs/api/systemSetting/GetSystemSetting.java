/*
 * Reports the server configuration to an API caller as one <Config> XML element. execute sets up a
 * UTF-8 plain-text writer and calls getSystemSetting, which runs checkSysPwd. Each write* helper
 * then appends one child element to a shared StringBuffer in a fixed order: system, email, proxy,
 * LDAP, replication, the conditional Fbs block, event log, options, free trial, configuration
 * recovery and SNMP. Values come from the server config form, the free-trial form, the licence
 * manager and CbsServer's config bean. The buffer reaches the writer only after every helper
 * returns, so an exception partway sends just the <err> element, never a half-built <Config>.
 */
package com.ixdaria.obs.api.systemSetting;

import com.ixdaria.afc.mail.MailRecipient;
import com.ixdaria.afc.mail.MailServer;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.Licence;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 获取系统设置
 */
public class GetSystemSetting
        extends ApiStructsAction {
    @SneakyThrows
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        response.setContentType("text/plain");
        java.io.Writer writer = null;
        try {
            writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
            this.getSystemSetting(request, writer);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception raised while building the reply is logged as an API service error
            // before its message is echoed to the caller.
            ServerContext.getSystemLogger().logError("[Api][GetSystemSetting]", e, "", "", SystemLog.Type.APIServiceError);

            // MessageFormat puts the exception text into the element as it stands; a null message
            // appears as the text null.
            writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
        } finally {
            if (writer != null) {
                writer.close();
            }
        }

        // The response body is complete, so Struts gets no forward to follow.
        return null;
    }

    private void getSystemSetting(HttpServletRequest request, Writer writer)
            throws IOException {
        // verify the system password
        this.checkSysPwd(request);

        // Most sections read this form; hostname, report language, proxy, event log, configuration
        // recovery and SNMP values come from CbsServer.getConfigBean() instead.
        EditServerConfigForm form = ServerContext.getServerConfigForm();

        StringBuffer xml = new StringBuffer("");

        xml.append("<Config>");
        this.writeSystemSetting(xml, form);
        this.writeEmailSetting(xml, form);
        this.writeProxySetting(xml, CbsServer.getConfigBean());
        this.writeWindowsADAuthSetting(xml, form);
        this.writeRdrSetting(xml, form);
        this.writeFbsSetting(xml, form);
        this.writeEventLogSetting(xml, form);
        this.writeOptionsSetting(xml, form);
        this.writeFreeTrialSetting(xml, form);
        this.writeConfigurationRecoverySetting(xml, CbsServer.getConfigBean());
        this.writeSnmpSetting(xml, CbsServer.getConfigBean());
        xml.append("</Config>");

        // Written in one call after the closing tag, so the caller sees either the full document
        // or, on an earlier exception, only the error element.
        writer.write(xml.toString());
    }

    private void writeSystemSetting(StringBuffer xml, EditServerConfigForm form) {
        // \u7cfb\u7edf\u8bbe\u7f6e\u542b\u6709\u7684\u53c2\u6570
        xml.append("<SystemSetting");
        // SystemSetting carries its attributes on the opening tag and then holds one UserHome
        // child per configured home; an empty collection leaves an element with no children.
        xml.append(this.getAttrib("HostName", CbsServer.getConfigBean().getHostname()));
        xml.append(this.getAttrib("SingleLevelAccess", form.getSingleLevelAccess()));
        xml.append(">");

        // userHomes
        for (EditServerConfigForm$HomeBean email : (Collection<EditServerConfigForm$HomeBean>) form.getUserHomesCol()) {
            // Only the path is written here; ratio and quota of the same homes are reported later
            // under Options as AutoUserHome.
            String path = email.getPath();

            xml.append("<UserHome");
            xml.append(this.getAttrib("Path", path));
            xml.append("/>");

        }

        xml.append("</SystemSetting>");
    }

    private void writeEmailSetting(StringBuffer xml, EditServerConfigForm form) {
        // Email\u8bbe\u7f6e
        xml.append("<EmailSetting");
        // The report sender's name and address become two attributes of the opening EmailSetting
        // tag, followed by SMTP server and admin contact children.
        MailRecipient sender = form.getReportSender();
        xml.append(this.getAttrib("ReportSenderName", sender.getName()));
        xml.append(this.getAttrib("ReportSenderEmail", sender.getAddress()));
        xml.append(this.getAttrib("SystemReportLanguage", CbsServer.getConfigBean().getSystemReportLanguage()));  // \u7cfb\u7edf\u62a5\u544a\u8bed\u8a00
        xml.append(">");

        // smtp servers
        for (MailServer smtpServer : (Collection<MailServer>) form.getSmtpServersCol()) {
            // host, username, password
            xml.append("<SmtpServer");
            xml.append(this.getAttrib("Url", smtpServer.getHostName()));
            xml.append(this.getAttrib("AuthUser", smtpServer.getAuthUser()));
            // A fixed mask goes out in place of the SMTP password, which is never read from the
            // server object; the proxy, replication and Fbs passwords below are masked the same
            // way.
            xml.append(this.getAttrib("AuthPwd", "******"));
            xml.append("/>");
        }

        // admin contacts
        for (MailRecipient contact : (Collection<MailRecipient>) form.getAdminContactsCol()) {
            // name, address
            xml.append("<AdminContact");
            // One AdminContact per recipient in the form's admin contact list, with name and
            // address copied unchanged.
            xml.append(this.getAttrib("Name", contact.getName()));
            xml.append(this.getAttrib("Email", contact.getAddress()));
            xml.append("/>");
        }
        xml.append("</EmailSetting>");
    }

    private void writeProxySetting(StringBuffer xml, EditConfigBean configBean) {
        // Proxy \u8bbe\u7f6e
        xml.append("<ProxySetting");
        // Proxy values come from the config bean, not the form; the element is self-closing
        // because it has no children.
        xml.append(this.getAttrib("UseProxy", configBean.isUseProxy()));
        xml.append(this.getAttrib("ProxyType", configBean.getProxyType()));
        xml.append(this.getAttrib("ProxyHost", configBean.getProxyHost()));
        xml.append(this.getAttrib("ProxyPort", configBean.getProxyPort()));
        xml.append(this.getAttrib("ProxyUsername", configBean.getProxyUsername()));
        xml.append(this.getAttrib("ProxyPassword", "******"));
        xml.append("/>");
    }

    private void writeWindowsADAuthSetting(StringBuffer xml, EditServerConfigForm form) {
        // Windows LDAP \u8bbe\u7f6e
        xml.append("<LdapAuthSetting");
        // Deleting and disabling LDAP users are reported as separate attribute pairs, each day
        // count beside its enable flag.
        xml.append(this.getAttrib("UseLdap", form.isUseLdap()));
        xml.append(this.getAttrib("DomainName", form.getDomainName()));
        xml.append(this.getAttrib("Host", form.getHost()));
        xml.append(this.getAttrib("EnableLdapDeleteUser", form.getEnableLdapDeleteUser()));
        xml.append(this.getAttrib("LdapDeleteUserDays", form.getLdapDeleteUserDays()));
        xml.append(this.getAttrib("EnableLdapDisableUser", form.getEnableLdapDisableUser()));
        xml.append(this.getAttrib("LdapDisableUserDays", form.getLdapDisableUserDays()));
        xml.append("/>");
    }

    private void writeRdrSetting(StringBuffer xml, EditServerConfigForm form) {
        // \u8fdc\u7a0bData Replication \u8bbe\u7f6e
        xml.append("<RdrSetting");
        // Replication target: protocol, host, port and login name, with the password masked.
        xml.append(this.getAttrib("UseRdr", form.isUseRdr()));
        xml.append(this.getAttrib("RdrProtocol", form.getRdrProtocol()));
        xml.append(this.getAttrib("RdrHost", form.getRdrHost()));
        xml.append(this.getAttrib("RdrPort", form.getRdrPort()));
        xml.append(this.getAttrib("RdrLoginName", form.getRdrLoginName()));
        xml.append(this.getAttrib("RdrPassword", "******"));
        xml.append("/>");
    }


    private void writeFbsSetting(StringBuffer xml, EditServerConfigForm form) {
        // FbsSetting is emitted only when the licence manager's server name begins with this fixed
        // prefix; for any other name the Config element has no FbsSetting child at all.
        if (ServerContext.getLicenseManager().getServerName().startsWith("free.vendor.example")) {
            xml.append("<FbsSetting");
            xml.append(this.getAttrib("UseFbs", form.isUseFbs()));
            xml.append(this.getAttrib("FbsProtocol", form.getFbsProtocol()));
            xml.append(this.getAttrib("FbsHost", form.getFbsHost()));
            xml.append(this.getAttrib("FbsPort", form.getFbsPort()));
            xml.append(this.getAttrib("FbsLoginName", form.getFbsLoginName()));
            xml.append(this.getAttrib("FbsPassword", "******"));
            xml.append("/>");
        }
    }

    private void writeEventLogSetting(StringBuffer xml, EditServerConfigForm form) {
        // \u7cfb\u7edfEvent Log\u8bbe\u7f6e
        xml.append("<EventLogSetting");
        // Both values come from CbsServer's config bean, each fetched by its own getConfigBean()
        // call.
        xml.append(this.getAttrib("UseEventLog", CbsServer.getConfigBean().isUseEventLog()));
        xml.append(this.getAttrib("EventLogName", CbsServer.getConfigBean().getEventLogName()));
        xml.append("/>");
    }

    private void writeOptionsSetting(StringBuffer xml, EditServerConfigForm form) {
        // Options \u8bbe\u7f6e
        xml.append("<Options");
        // The four link flags come from the form's link option object; the copy-permission,
        // moved-file and welcome email flags follow on the same opening tag.
        xml.append(this.getAttrib("ShowHelp", form.getLinkOption().getShowHelp()));
        xml.append(this.getAttrib("ShowFAQ", form.getLinkOption().getShowFAQ()));
        xml.append(this.getAttrib("ShowRestore", form.getLinkOption().getShowRestore()));
        xml.append(this.getAttrib("ShowInstall", form.getLinkOption().getShowInstall()));
        xml.append(this.getAttrib("EnableCopyPermission", form.getEnableCopyPermission()));
        xml.append(this.getAttrib("CopyMovedFiles", form.getCopyMovedFiles()));
        xml.append(this.getAttrib("SendWelcomeEmail", form.getSendWelcomeEmail()));
        xml.append(this.getAttrib("WelcomeEmailWithPW", form.getWelcomeEmailWithPW()));
        xml.append(">");

        // \u663e\u793a\u7684\u8bed\u8a00
        for (EditServerConfigForm.LanguageBean bean : (Collection<EditServerConfigForm.LanguageBean>) form.getShownLanguagesCol()) {
            // One ShownLanguages child per language entry, each holding only its value.
            xml.append("<ShownLanguages");
            xml.append(this.getAttrib("Language", bean.getValue()));
            xml.append("/>");
        }

        for (EditServerConfigForm$HomeBean home : (Collection<EditServerConfigForm$HomeBean>) form.getUserHomesCol()) {
            xml.append("<AutoUserHome");
            // CurrentRatio packs three numbers into one string: ratio 40, quota sum 200 and size
            // 500 give "40% (200 / 500)"; a quota of 80 gives "80%".
            xml.append(this.getAttrib("CurrentRatio", home.getCurrentRatio() + "% ("
                    + home.getQuotaSum() + " / " + home.getSize() + ")"));
            xml.append(this.getAttrib("Quota", home.getQuota() + "%"));
            xml.append("/>");
        }
        xml.append("</Options>");
    }

    private void writeFreeTrialSetting(StringBuffer xml, EditServerConfigForm form) {
        // Free Trial \u8bbe\u7f6e
        EditServerConfigForm ftform = ServerContext.getFreeTrialForm();
        Licence license = ServerContext.getLicenseManager().getLicence();

        xml.append("<FreeTrialSetting");
        // EnableFreeTrial is true only when the form enables it and the licence supports free
        // trials; either being false reports false.
        xml.append(this.getAttrib("EnableFreeTrial", ftform.getEnableFreeTrial() && license.isFreeTrialSupported()));
        // Both quotas are divided by 1024 × 1024 = 1048576 before output, so a stored 2147483648
        // is reported as 2048.
        xml.append(this.getAttrib("BackupQuotaSize", ftform.getActualBackupQuotaSize() / (1024 *
                1024)));
        xml.append(this.getAttrib("ExpTrialQuota", ftform.getActualExpTrialQuota() / (1024 *
                1024)));
        xml.append(this.getAttrib("SuspendTrialStatus", ftform.getSuspendUser()));
        xml.append(this.getAttrib("SuspendTrialDays", ftform.getSuspendUserDays()));
        xml.append(this.getAttrib("TrialMsExchange", ftform.getTrialMsExchange()));
        xml.append(this.getAttrib("TrialMsSql", ftform.getTrialMsSql()));
        xml.append(this.getAttrib("TrialMySql", ftform.getTrialMySql()));
        xml.append(this.getAttrib("TrialOracle", ftform.getTrialOracle()));
        xml.append(this.getAttrib("TrialDomino", ftform.getTrialDomino()));
        xml.append(this.getAttrib("TrialNotes", ftform.getTrialNotes()));
        xml.append(this.getAttrib("TrialDeltaBlock", ftform.getTrialDeltaBlock()));
        xml.append(this.getAttrib("TrialShadowCopy", ftform.getTrialShadowCopy()));
        xml.append(this.getAttrib("TrialMsExchangeMailbox", ftform.getTrialMsExchangeMailbox()));
        xml.append(this.getAttrib("TrialEMBQuota", ftform.getTrialEMBQuota()));
        // TrialDeltaMerge is always reported false; nothing is read from the form for it.
        xml.append(this.getAttrib("TrialDeltaMerge", false));
        xml.append(this.getAttrib("TrialCdp", ftform.getTrialCdp()));
        xml.append(this.getAttrib("TrialShadowProtectBareMetal", ftform.getTrialShadowProtectBareMetal()));
        xml.append(this.getAttrib("TrialWinServer2008BareMetal", ftform.getTrialWinServer2008BareMetal()));
        xml.append(this.getAttrib("TrialMsVm", ftform.getTrialMsVm()));
        xml.append(this.getAttrib("TrialMsVmQuota", ftform.getTrialMsVmQuota()));
        xml.append(this.getAttrib("TrialVMware", ftform.getTrialVMware()));
        xml.append(this.getAttrib("TrialVMwareQuota", ftform.getTrialVMwareQuota()));
        // Removal of trial users uses the same licence gate as EnableFreeTrial; RemoveUserDays is
        // written regardless of that gate.
        xml.append(this.getAttrib("EnableRemoveUser", ftform.getRemoveUser() && license.isFreeTrialSupported()));
        xml.append(this.getAttrib("RemoveUserDays", ftform.getRemoveUserDays()));
        xml.append("/>");
    }

    /**
     * Get Configuration Recovery Setting
     */
    private void writeConfigurationRecoverySetting(StringBuffer xml, EditConfigBean
            configBean) {
        // Configuration Recovery Setting
        xml.append("<ConfigRecoverySetting");
        // Recovery path and mode sit on the opening tag; each archival date string then becomes a
        // RecoveryDate child, written exactly as the bean returns it.
        xml.append(this.getAttrib("ConfigRecoveryPath", configBean.getConfigRecoveryPath()));
        xml.append(this.getAttrib("ConfigRecoveryMode", configBean.getConfigRecoveryMode()));
        xml.append(">");

        for (String date : (Collection<String>) configBean.getArchivalDatesCol()) {
            xml.append("<RecoveryDate");
            xml.append(this.getAttrib("Date", date));

            xml.append("/>");
        }
        xml.append("</ConfigRecoverySetting >");
    }

    /**
     * Get SNMP Setting
     */
    private void writeSnmpSetting(StringBuffer xml, EditConfigBean configBean) {
        xml.append("<SnmpSetting");
        // Port, community, enable flag and the start and end of the IP range go on the opening
        // tag.
        xml.append(this.getAttrib("Port", configBean.getSnmpPort()));
        xml.append(this.getAttrib("Community", configBean.getCommunity()));
        xml.append(this.getAttrib("EnableSnmp", configBean.getEnableSnmp()));
        xml.append(this.getAttrib("SnmpStartIp", configBean.getSnmpStartIp()));
        xml.append(this.getAttrib("SnmpEndIp", configBean.getSnmpEndIp()));
        xml.append(">");

        for (EditConfigBean.SnmpTrapRecvBean snmpTrapRecv : (Collection<EditConfigBean
                .SnmpTrapRecvBean>) configBean.getSnmpTrapRecvsCol()) {
            // One SnmpTrapReceiver per configured trap receiver, each with host, trap port and its
            // own enable flag.
            xml.append("<SnmpTrapReceiver");
            xml.append(this.getAttrib("Host", snmpTrapRecv.getHost()));
            xml.append(this.getAttrib("TrapPort", snmpTrapRecv.getTrapPort()));
            xml.append(this.getAttrib("Enable", snmpTrapRecv.getEnable()));

            xml.append("/>");
        }
        xml.append("</SnmpSetting>");
    }
}

/*
 * Handles the edit dialog for one SMTP server entry in the configuration that the session keeps
 * under ShowConfigurationIndexBean. execute checks for a logged-in admin and lets a trigger answer
 * first. Otherwise it either copies the server named by the id parameter into the form or prepares
 * a blank server, then fills the secure-connection and region choice lists. saveTrigger normalizes
 * the submitted settings for OAuth2, MS365 and Gmail, then rejects a server equal to another
 * stored one. It then appends a new entry or rewrites the matching one in place. As with contacts,
 * entries are matched by hashCode against the form id, and logChanges writes the server lists
 * before and after, with passwords masked.
 */
package com.ixdaria.cbs.system.config.email;

import static com.ixdaria.cbs.system.config.email.EditEmailServerSettingBean$MailServerType.GMAIL;
import static com.ixdaria.cbs.system.config.email.EditEmailServerSettingBean$MailServerType.MS365;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean$EmailBean;
import com.ixdaria.cbs.system.config.EditConfigBean.SMTP;
import com.ixdaria.cbs.system.config.IndexBean;
import com.ixdaria.cbs.system.config.email.EditEmailServerSettingBean$MailServerType;
import com.ixdaria.cbs.system.config.email.EditEmailServerSettingBean.ProtocolType;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.AdminLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditEmailServerSetting extends EditTabs<EditEmailServerSetting> implements IConstant
{
    public static final ITrigger<EditEmailServerSetting> saveTrigger = (action, mapping, form, request, response) ->
    {
        SystemSession system = (SystemSession) request.getSession().getAttribute("system");
        String plainSystemPwd = "";
        // plainSystemPwd keeps the hashed session password only when the session user is the
        // configured system user and that hash equals the configured system password. In every
        // other case it is set to the session user's name.
        if (!(system.getName().equals(ServerContext.getServerConfig().getSystemUser())
            && (plainSystemPwd = StringUtil.hashPwd(system.getPwd())).equals(ServerContext.getServerConfig().getSystemPwd())))
        {
            plainSystemPwd = system.getName();
        }
        EditEmailServerSettingBean tfBean = (EditEmailServerSettingBean) form;
        EditConfigBean.SMTP tempSmtp = tfBean.getSmtp();

        // For OAuth2 servers, TestSmtpConn.setOAuth2SMTPSettings is applied to the form's SMTP
        // before any of its fields are read below.
        if (tempSmtp.isOAuth2())
        {
            TestSmtpConn.setOAuth2SMTPSettings(tempSmtp);
        }
        IndexBean indexBean = (IndexBean) request.getSession().getAttribute("ShowConfigurationIndexBean");
        try
        {
            final String hostName = tfBean.getSmtp().getHostName();
            final String authUser = tfBean.getSmtp().getAuthUser();
            // OAuth2 servers store an empty password and keep the refresh token, while others keep
            // the password and store an empty refresh token. The region survives only for MS365,
            // and every other type stores "".
            final String authPwd = tfBean.getSmtp().isOAuth2() ? "" : tfBean.getSmtp().getAuthPwd();
            final int port = tfBean.getSmtp().getPort(); // EditConfigBean.SMTP keeps an int port
            final String protocol = tfBean.getSmtp().getProtocol();
            final boolean isAuth = tfBean.getSmtp().isAuth();
            final boolean isSecureProtocol = tfBean.getSmtp().isSecureProtocol();
            final String mailServerType = tfBean.getSmtp().getMailServerType();
            final String region = MS365.name().equals(mailServerType) ? tfBean.getSmtp().getRegion() : "";
            final String refreshToken = tfBean.getSmtp().isOAuth2() ? tfBean.getSmtp().getRefreshToken() : "";
            final EditConfigBean$EmailBean reportSender = tfBean.getSmtp().getReportSender();

            EditConfigBean.SMTP smtp = null;
            // The form id is the hashCode the stored entry had when the dialog was loaded, so a
            // null result means the form holds a server not yet in the list.
            for (EditConfigBean.SMTP eSMTP : indexBean.getEditConfigBean().getSmtpServersCol())
            {
                if (eSMTP.hashCode() == tfBean.getId())
                {
                    smtp = eSMTP;
                    break;
                }
            }
            // The duplicate check runs before anything is added or changed, so its exception
            // reaches the catch below with the list untouched.
            checkDuplicatedSmtpServer(request, tfBean, indexBean.getEditConfigBean());

            if (smtp == null)
            {
                // A new Gmail server always sends reports as its login account, because the
                // sender's name and email are both set to the auth user.
                if (GMAIL.name().equals(mailServerType))
                {
                    reportSender.setEmail(authUser);
                    reportSender.setName(authUser);
                }
                // A new server is added only if at least one connection field is set (for example
                // just port 587) and the report sender has a non-empty email. Otherwise the
                // trigger returns null and nothing is added.
                if (((hostName != null && !"".equals(hostName))
                    || (authUser != null && !"".equals(authUser))
                    || (authPwd != null && !"".equals(authPwd))
                    || (port > 0)
                    || (protocol != null && !"".equals(protocol))
                    || (isAuth) || (isSecureProtocol)) && reportSender != null && !"".equals(reportSender.getEmail()))
                {
                    // The stored sender is a new bean built from the form sender's fields rather
                    // than the form's own bean.
                    indexBean.getEditConfigBean().getSmtpServersCol().add(new EditConfigBean.SMTP(
                        mailServerType, region, refreshToken, hostName, authUser, authPwd, port,
                        protocol, 0, "", isSecureProtocol, isAuth,
                        new EditConfigBean$EmailBean(tfBean.getSmtp().getReportSender().getName(), tfBean.getSmtp().getReportSender().getEmail(), tfBean.getSmtp().getReportSender().isEnableEncryption(), tfBean.getSmtp().getReportSender().getKeyStore(), tfBean.getSmtp().getReportSender().getCertificate(), ""),
                    tfBean.getSmtp().getOwner()));
                }
                else
                {
                    return null;
                }
            }
            else if (!(smtp.getMailServerType().equals(mailServerType)
                && smtp.getRegion().equals(region)
                && smtp.getRefreshToken().equals(refreshToken)
                && smtp.getHostName().equals(hostName)
                && smtp.getAuthUser().equals(authUser)
                && smtp.getAuthPwd().equals(authPwd)
                && smtp.getPort() == port
                && smtp.getProtocol().equals(protocol)
                && smtp.isAuth() == isAuth
                && smtp.isSecureProtocol() == isSecureProtocol
                && smtp.getReportSender().equals(reportSender)))
            {
                smtp.setMailServerType(mailServerType);
                smtp.setRegion(region);
                smtp.setRefreshToken(refreshToken);
                smtp.setHostName(hostName);
                smtp.setAuthUser(authUser);
                smtp.setAuthPwd(authPwd);
                smtp.setPort(port);
                smtp.setProtocol(protocol);
                smtp.setAuth(isAuth);
                smtp.setSecureProtocol(isSecureProtocol);
                // Unlike the new-server branch, this stores the form's own sender bean.
                smtp.setReportSender(reportSender);
            }
        }
        catch (Exception e)
        {
            DestinationManager.getInstance().logError("", e, SystemLog.Type.SystemConfigError);
            // Any failure, including a duplicate server, is logged and shown to the user through
            // its exception message.
            return ErrorForwards.create(e.getMessage());
        }

        return executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_SHOWCONFIGURATION.getUrl(), "ajaxOK");
    };

    /**
     * Compares the form's SMTP, by SMTP.equals, with every stored server except the one whose
     * hashCode equals the form id, which is the entry being edited. It throws an Exception
     * carrying the localized duplicate-server message on the first match.
     */
    private static void checkDuplicatedSmtpServer(HttpServletRequest request, EditEmailServerSettingBean tfBean, EditConfigBean shared)
        throws Exception
    {
        for (SMTP server : shared.getSmtpServersCol())
        {
            int index = server.hashCode();
            if (index == tfBean.getId())
            {
                continue;
            }
            if (server.equals(tfBean.getSmtp()))
            {
                throw new Exception(MessageLookup.getMessage(request, "jsp.system.config.emailServerSettings.DuplicatedSmtpServer"));
            }
        }
    }

    /**
     * Closes the dialog with an ajaxCancel header and leaves the server list untouched.
     */
    public static final ITrigger<EditAdminContact> cancelTrigger = (action, mapping, form, request, response) ->
    {
        return executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_SHOWCONFIGURATION.getUrl(), "ajaxCancel");
    };
    /**
     * Answers the request with no forward at all.
     */
    public static final ITrigger<EditAdminContact> emptyTrigger = (action, mapping, form, request, response) ->
    {
        return null;
    };

    /**
     * getActionForward(this, ...) gives a trigger the first chance to answer. The form is prepared
     * only when that returns no forward.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        Admin loginAdmin = (Admin) session.getAttribute("system");
        if (loginAdmin == null)
        {
            return getActionForward(mapping, "system-logon", request, response);
        }

        SystemSession system;
        String plainSystemPwd = "";
        EditEmailServerSettingBean tfBean = (EditEmailServerSettingBean) form;
        setRightButtons(request, tfBean);

        try
        {
            IndexBean indexBean = (IndexBean) session.getAttribute("ShowConfigurationIndexBean");
            ActionForward forward = getActionForward(this, tfBean, mapping, request, response);
            if (isForward(forward))
                return forward;

            if (!((system = (SystemSession) session.getAttribute("system")).getName().equals(ServerContext.getServerConfig().getSystemUser())
                && (plainSystemPwd = StringUtil.hashPwd(system.getPwd())).equals(ServerContext.getServerConfig().getSystemPwd())))
            {
                plainSystemPwd = system.getName();
            }
            String strEditConfigIndex = request.getParameter("id");
            int index = -1;

            // A non-empty id loads that server. A parse failure is logged and leaves index at -1,
            // and editSmtpServer then looks for a server with hashCode -1.
            if (strEditConfigIndex != null && strEditConfigIndex.length() > 0)
            {
                try
                {
                    index = Integer.parseInt(strEditConfigIndex.toString());
                }
                catch (Exception e)
                {
                    DestinationManager.getInstance().logError("", e, SystemLog.Type.SystemConfigError);
                }
                editSmtpServer(tfBean, index, request);
            }
            else if (tfBean.getLoadValues())
            {
                SMTP smtp = new SMTP();
                smtp.setMailServerType(String.valueOf(EditEmailServerSettingBean$MailServerType.values()[0]));
                smtp.setOwner(AccountManager.getOwner(loginAdmin));
                tfBean.setSmtp(smtp);
                tfBean.setId(smtp.hashCode());
            }
            else
            {
                // Only the flag is set here, so a later request without an id takes the
                // blank-server branch.
                tfBean.setLoadValues(true);
            }
            // The choice lists are refilled on every successful path, since they are set on the
            // form here and nowhere else in execute.
            setOptionLists(tfBean, request);
            return getActionForward(mapping, "success", request, response);
        }
        catch (Exception e)
        {
            DestinationManager.getInstance().logError("", e, SystemLog.Type.SystemConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    private void setRightButtons(HttpServletRequest request, EditEmailServerSettingBean tfBean)
    {
        if (HelpManager.isShowHelp(request))
            tfBean.setRightButtons(EditEmailServerSettingBean.RIGHT_BUTTONS);
        else
            tfBean.setRightButtons(EditEmailServerSettingBean.RIGHT_BUTTONS_NO_HELP);
    }

    /**
     * Looks up the stored server whose hashCode equals index and stops at the first hit. With no
     * match the form is left as it was.
     */
    private void editSmtpServer(EditEmailServerSettingBean tfBean, int index, HttpServletRequest request)
    {
        EditConfigBean eConfigBean = ((IndexBean) request.getSession().getAttribute("ShowConfigurationIndexBean")).getEditConfigBean();
        for (EditConfigBean.SMTP smtp : eConfigBean.getSmtpServersCol())
        {
            if (smtp.hashCode() != index)
            {
                continue;
            }
            // A stored entry with an empty type is switched to CUSTOMIZE in the session list
            // itself, before it is copied.
            if (smtp.getMailServerType().isEmpty())
            {
                smtp.setMailServerType(EditEmailServerSettingBean$MailServerType.CUSTOMIZE.name());
            }

            // The form gets a separate SMTP built from the stored values and the sender's copy().
            // Form edits reach the stored entry only when saveTrigger finds it again by the id set
            // next.
            tfBean.setSmtp(new EditConfigBean.SMTP(smtp.getMailServerType(), smtp.getRegion(), smtp.getRefreshToken(), smtp.getHostName(), smtp.getAuthUser(), smtp.getAuthPwd(), smtp.getPort(), smtp.getProtocol(), 0, "", smtp.isSecureProtocol(), smtp.isAuth(), smtp.getReportSender().copy(), smtp.getOwner()));
            tfBean.setId(smtp.hashCode());

            break;
        }
    }

    private void setOptionLists(EditEmailServerSettingBean tfBean, HttpServletRequest request)
    {
        // A null form simply gets no lists.
        if (tfBean == null)
        {
            return;
        }

        tfBean.setSecureConnTypeList(getSecureConnTypeList());
        tfBean.setRegionList(EditUser.getOffice365RegionList(request));
    }

    /**
     * Builds the secure-connection choices in a fixed order: SMTPS first, then STARTTLS.
     */
    private ArrayList<SelectOption> getSecureConnTypeList()
    {
        ArrayList<SelectOption> list = new ArrayList();
        list.add(new SelectOption(ProtocolType.SMTPS.getLabel(), ProtocolType.SMTPS.getValue()));
        list.add(new SelectOption(ProtocolType.STARTTLS.getLabel(), ProtocolType.STARTTLS.getValue()));
        return list;
    }

    /**
     * Renders the existing and the new server lists as one string each, with entries like
     * "[HostName: h, AuthUser: u, AuthPwd: ********, Port: 25, ...]" joined by ", ". The password
     * shows as "" when null or empty. Both strings go to AdminLog.addChange.
     */
    public static void logChanges(String acctType, EditConfigBean newEditConfigBean, EditConfigBean existingEditConfigBean)
    {
        final String admin = "SMTP Server";
        List changes = new ArrayList();
        List newSmtpServersCol = newEditConfigBean.getSmtpServersCol();
        List existingSmtpServersCol = existingEditConfigBean.getSmtpServersCol();

        String siteData = "";
        int batchJobDataChange = 0;

        String oldSmtpServer = "";
        for (SMTP smtpServerBean : (List<SMTP>) existingSmtpServersCol)
        {
            if (!"".equals(oldSmtpServer))
            {
                oldSmtpServer += ", ";
            }

            // The password itself is never written to the log, only whether one is set.
            oldSmtpServer += "[HostName: " + smtpServerBean.getHostName() + ", AuthUser: " + smtpServerBean.getAuthUser() + ", AuthPwd: " + (smtpServerBean.getAuthPwd() == null || smtpServerBean.getAuthPwd().isEmpty() ? "" : "********") + ", Port: " + smtpServerBean.getPort() + ", Protocol: " + smtpServerBean.getProtocol() + ", Auth: " + smtpServerBean.isAuth() + ", SecureProtocol: " + smtpServerBean.isSecureProtocol() + "]";
        }
        String newSmtpServer = "";
        for (SMTP smtpServerBean : (List<SMTP>) newSmtpServersCol)
        {
            if (!"".equals(newSmtpServer))
            {
                newSmtpServer += ", ";
            }

            newSmtpServer += "[HostName: " + smtpServerBean.getHostName() + ", AuthUser: " + smtpServerBean.getAuthUser() + ", AuthPwd: " + (smtpServerBean.getAuthPwd() == null || smtpServerBean.getAuthPwd().isEmpty() ? "" : "********") + ", Port: " + smtpServerBean.getPort() + ", Protocol: " + smtpServerBean.getProtocol() + ", Auth: " + smtpServerBean.isAuth() + ", SecureProtocol: " + smtpServerBean.isSecureProtocol() + "]";
        }
        AdminLog.addChange(changes, admin, oldSmtpServer, newSmtpServer);

        // batchJobDataChange becomes 1 only when addChange left an entry in changes, so the info
        // entry is logged only in that case.
        if (changes.size() > 0)
        {
            batchJobDataChange = 1;
            siteData += AdminLog.formatChanges("System", changes);
        }
        if (batchJobDataChange != 0)
        {
            DestinationManager.getInstance().logInfo(siteData, SystemLog.Type.SystemConfigInfo);
        }
    }

}

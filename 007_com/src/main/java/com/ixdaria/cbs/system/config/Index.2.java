package com.ixdaria.cbs.system.config;
import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.cbs.connectorSettings.SSLCertificate;
import com.ixdaria.afc.mail.SMTPMailer$Protocol;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ContextListener;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.ServerXmlConfig;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$PasswordBean;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.accounts.ListSysUserBean;
import com.ixdaria.cbs.system.config.system.EditServerSetting;
import com.ixdaria.cbs.system.config.system.ListServerSettingsBean;
import com.ixdaria.cbs.system.config.system.ListServerSettingsBean$Location;
import com.ixdaria.cbs.system.config.system.ServerSettingsColumns;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.www.Util;
import com.ixdaria.connector.element.AbstractHttpsConnector;
import com.ixdaria.connector.element.AjpAprConnector;
import com.ixdaria.connector.element.AjpNioConnector;
import com.ixdaria.connector.element.Certificate;
import com.ixdaria.connector.element.Connector;
import com.ixdaria.connector.element.HttpConnector;
import com.ixdaria.connector.element.HttpNio2Connector;
import com.ixdaria.connector.element.HttpNioConnector;
import com.ixdaria.connector.element.HttpsNio2Connector;
import com.ixdaria.connector.element.HttpsNioConnector;
import com.ixdaria.connector.element.SSLHostConfig;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import org.json.JSONObject;

public class Index extends EditTabs<Index> implements IConstant, com.ixdaria.cbs.IConstant
{
    public static ServerXmlConfig connectorLoader;
    public static final List<SelectOption> optionList = new ArrayList<>(optionCodes.length);

    public static ITrigger<Index> defaultTrigger;

    public static ITrigger<Index> cancelTrigger;

    public static ITrigger<Index> onValidateTrigger;

    public static ITrigger<Index> addServerSettingTrigger;

    public static ITrigger<Index> trigger;

    public static void updateBranding(Admin pAdmin, IndexBean pPageInfo, HttpServletRequest request, HttpServletResponse response)
    {
        try
        {
            // Roles other than RESELLER and ADMIN return without calling the API and without
            // raising an error.
            if (Admin$Type.RESELLER.name().equals(pAdmin.getUsrRole()) || Admin$Type.ADMIN.name().equals(pAdmin.getUsrRole()))
            {
                JSONObject jsonObject = Util.getJSONReqParam(pPageInfo.getEditConfigBean(), pAdmin);
                jsonObject.put("FromServlet", "Y");

                JSONObject resultObj = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonObject, "/api/json/UpdateBranding.do");
                // An error status from the JSON API becomes an AtlException, and rethrow$ passes
                // it on to the caller.
                if (resultObj.getString("Status").equals("Error"))
                {
                    throw new AtlException(Util.getMessageWithoutBracket(resultObj.getString("Message")));
                }
            }
        }
        catch (Throwable e)
        {
            throw rethrow$(e);
        }
    }

    public static void checkConnectorInUse(HttpServletRequest request, EditConfigBean$WebServerBean webServerForm)
    {
        try
        {
            if (webServerForm == null)
            {
                return;
            }

            List<Admin> admins = AccountManager.getAdmins();
            for (Admin configAdmin : admins)
            {
                // Only reseller accounts bind to a connector, so other admin types are not
                // checked.
                if (Admin$Type.RESELLER != configAdmin.getType())
                {
                    continue;
                }

                String connector = configAdmin.getConnector();

                String port = "";
                String ip = "";
                int index = connector != null ? connector.indexOf(':') : -1;
                if (index >= 0)
                {
                    port = connector.substring(index + 1);
                    ip = connector.substring(0, index);
                }

                if (StringUtil.isEqual(port, webServerForm.getPort()) && StringUtil.isEqual(ip, webServerForm.getIp()))
                {
                    Object[] params = { configAdmin.getDisplayName(), configAdmin.getHostname(), connector };
                    throw new Exception(WebResources.getRequestMessage(request, "jsp.system.config.system.error.ConnectorInUse", params));
                }
            }
        }
        catch (Throwable e)
        {
            throw rethrow$(e);
        }
    }

    public static void validateDeleteSslCert(HttpServletRequest request, IndexBean pageInfo,
        EditConfigBean$SslCertificate sslCertificatee, String pAdminID, String certId)
    {
        try
        {
            // Checks the web servers held in the page bean, not the saved config, so unsaved edits
            // on the same page count.
            for (EditConfigBean$WebServerBean webServer : pageInfo.getEditConfigBean().getWebServersCol())
            {
                if (webServer.getSslCertificateId().equals(certId))
                {
                    throw new Exception(WebResources.getRequestMessage(request, "jsp.system.config.system.error.SslCertificateInUse",
                        new Object[] { webServer.getIp(), webServer.getPort() }));
                }
            }

            // The web server check runs first, so a certificate used by both a web server and a
            // branding reports the web server error.
            if (isSslCertificateInUse(pageInfo, sslCertificatee, pAdminID))
            {
                throw new Exception(WebResources.getRequestMessage(request, "jsp.system.config.system.error.SslCertificateUseInBranding", sslCertificatee.getName()));
            }
        }
        catch (Throwable e)
        {
            throw rethrow$(e);
        }
    }

    public static boolean isSslCertificateInUse(IndexBean pageInfo, EditConfigBean$SslCertificate sslCertificate, String pAdminID)
    {
        if (sslCertificate == null)
        {
            return false;
        }

        String sslCertificateId = sslCertificate.getId();
        for (EditSysUserBean sysUserBean : pageInfo.getEditConfigBean().getSysUsersCol())
        {
            // With pAdminID set, only that one system user is checked; with null, every system
            // user is checked until a match is found.
            if (pAdminID != null && !StringUtil.isEqual(pAdminID, Long.toString(sysUserBean.getGeneral().getEditGeneralBean().getId())))
            {
                continue;
            }

            // Branding being edited on this page wins over the saved branding. When it is present
            // the saved settings are never consulted for that user.
            if (sysUserBean.getBrandingCbs() != null)
            {
                for (String certId : sysUserBean.getBrandingCbs().getConnectorSettings().getSslCertificateIDList())
                {
                    if (StringUtil.isEqual(certId, sslCertificateId))
                    {
                        return true;
                    }
                }
                continue;
            }
            else
            {
                Admin admin = AccountManager.getAdminByID(Long.toString(sysUserBean.getGeneral().getEditGeneralBean().getId()));

                BrandingSettings brandingSettings;
                try
                {
                    // A failure to read an admin's saved branding counts as "not in use" and ends
                    // the whole check with false, even if later users still hold the certificate.
                    if (false)
                    {
                        throw (SQLException) null;
                    }
                    brandingSettings = admin != null ? BrandingManager.getBrandingSettingsOf(admin, true) : null;
                }
                catch (SQLException e)
                {
                    return false;
                }
                if (brandingSettings != null)
                {
                    for (SSLCertificate sslCertificateBean : brandingSettings.getServerSettings().getConnectorSettings().getSSLCertificateList())
                    {
                        if (StringUtil.isEqual(sslCertificateBean.getID(), sslCertificateId))
                        {
                            return true;
                        }
                    }
                }
            }

            // Reached only after the one requested admin was checked through its saved branding,
            // so there is nothing left to scan.
            if (pAdminID != null)
            {
                return false;
            }
        }

        return false;
    }

    private static ArrayList<String> getSelectedSysUserIDList(ListSysUserBean listSysUserBean)
    {
        ArrayList<String> result = new ArrayList<String>();

        if (listSysUserBean == null || listSysUserBean.getRows() == null)
        {
            return result;
        }

        for (ListTableRow row : listSysUserBean.getRows())
        {
            if (!row.isChecked())
            {
                continue;
            }
            // Clears the checked flag while collecting, so a second call on the same table returns
            // an empty list.
            row.setChecked(false);

            result.add(Long.toString(row.getId()));
        }

        return result;
    }

    public static boolean isSupportedCountryCode(String code, boolean fullList)
    {
        // Null or empty codes are rejected before the list is built. Otherwise the code must equal
        // an option value exactly.
        if (code == null || code.isEmpty())
        {
            return false;
        }
        List<SelectOption> countryCodeList = getCountryCodeList(fullList);
        for (SelectOption option : countryCodeList)
        {
            if (option.getValue().equals(code))
            {
                return true;
            }
        }
        return false;
    }

    public static void editSystemSettings(HttpServletRequest request, EditConfigBean bean, String branding, boolean enterpriseFeature)
    {
        boolean needReadOnly = Util.isBIAAS(request);

        Admin admin = (Admin) request.getSession().getAttribute("system");
        // Read-only admins also count as admin here; needReadOnly, not this flag, removes the edit
        // actions.
        bean.setAdmin(Admin$Type.ADMIN.equals(admin.getType()) || Admin$Type.READ_ONLY_ADMIN.equals(admin.getType()));

        if (enterpriseFeature)
        {
            // general tab
            editSystemHome(bean);
            editSystemLogSettings(bean, request);
            editGDPR(bean);
            editRuntimeOptions(bean);
            editUseProxy(bean);
            editSnmpSettings(bean);
            editWinEventLog(bean);
            editHostname(bean);

            editAutoSave(bean);

            IndexBean showBean = null;
            // MFA and password lists are filled only on the ShowConfiguration page. On other pages
            // showBean stays null and both calls below do nothing.
            if (request.getRequestURI().startsWith("/cbs/system/ShowConfiguration.do"))
            {
                showBean = (IndexBean) request.getSession().getAttribute("ShowConfigurationIndexBean");
            }

            editMFA(showBean, bean);
            editPasswordSettings(showBean, bean);
        }

        // Runs after editMFA because editConfig writes the connector list into the MFA settings.
        editConfig(bean, request, branding, admin, enterpriseFeature, needReadOnly);

        // language tab
        editLanguage(bean, request, branding, enterpriseFeature);

        // exclude host
        editExcludeHost(bean, enterpriseFeature);

        // system user tab
        editSysUser(bean, admin, request, enterpriseFeature);

        com.ixdaria.cbs.system.advanced.Index.editSoftware(bean);

        com.ixdaria.cbs.system.advanced.Index.editDebug(bean, enterpriseFeature);

        com.ixdaria.cbs.system.advanced.Index.editAllowedIP(bean, enterpriseFeature);

        editSslCertificate(bean, request, enterpriseFeature, needReadOnly, admin);

        setPriv(needReadOnly, request);
    }

    private static void editPasswordSettings(IndexBean showBean, EditConfigBean bean)
    {
        if (showBean == null)
        {
            return;
        }

        EditConfigBean cbsConfigBean = CbsConfig.getConfigBean();
        EditUserSettingsBean$PasswordBean beanSettings = new EditUserSettingsBean$PasswordBean();
        EditUserSettingsBean$PasswordBean passwordBean = cbsConfigBean.getPasswordBean();
        if (passwordBean == null)
        {
            return;
        }

        // The page gets the separate beanSettings instance. With no global password bean, the
        // page's password bean is left as it was.
        passwordBean.clone(beanSettings);
        beanSettings.setAgeList(ShowAccess.getPasswordAgeList());

        bean.setPasswordBean(beanSettings);
    }

    private static void editMFA(IndexBean showBean, EditConfigBean bean)
    {
        if (showBean == null)
        {
            return;
        }

        EditConfigBean mfaWrapper = CbsConfig.getConfigBean();
        bean.setMfa(mfaWrapper.getMfa().clone());

        showBean.setSenderTypeList(getSenderTypeList());
        showBean.setPasscodeLengthList(getPasscodeList());
        showBean.setCooldownTimeList(getTimeList("cooldown"));
        showBean.setExpiryTimeList(getTimeList("expiry"));
        showBean.setNumOfResendList(getTimeList("resend"));
        showBean.setNumOfInvalidPasscodeList(getTimeList("invalid"));

        LinkedList<SelectOption> countryCodeList = getCountryCodeList(true);
        showBean.setCountryCodeList(countryCodeList);

        EditConfigBean$MFA$Sender config = bean.getMfa().getSmsVerification().getTwilioSettings().getSender();
        String sCountryCode = config.getCode();
        // A non-empty stored code is put at the head of the list, so it is shown first even if the
        // full list also contains it.
        if (!"".equals(sCountryCode))
        {
            countryCodeList.addFirst(new SelectOption("+" + sCountryCode, sCountryCode));
        }

        showBean.setCountryCode(sCountryCode);
        showBean.setPhoneNumber(config.getPhoneNumber());
    }

    public static void editAutoSave(EditConfigBean bean)
    {
        bean.setEnableConfigRecovery(CbsConfig.getConfigBean().getEnableConfigRecovery());
        bean.setArchivalDates(CbsConfig.getConfigBean().getArchivalDatesCol());
        bean.setBrandingArchival(CbsConfig.getConfigBean().getBrandingArchival());
    }

    private static void editConfig(EditConfigBean bean, HttpServletRequest request, String branding, Admin admin, boolean enterpriseFeature,
        boolean needReadOnly)
    {
        EditConfigBean cbsConfigBean = CbsConfig.getConfigBean();

        if (enterpriseFeature)
        {
            bean.setSmtpServers(getSMTPList(admin));

            bean.setAdminContacts(getAdminContactList(admin));

            // With enterpriseFeature, editWebServerSetting below replaces this list with the one
            // read from the server XML file.
            ArrayList<EditConfigBean$WebServerBean> webServerList = new ArrayList<EditConfigBean$WebServerBean>();
            for (EditConfigBean$WebServerBean webServer : cbsConfigBean.getWebServersCol())
            {
                webServerList.add(webServer.copy());
            }
            bean.setWebServers(webServerList);
        }

        editWebServerSetting(bean, request, enterpriseFeature, needReadOnly);
        bean.setLocale(WebResources.getRequestLocale(request));
        editEmailServerSetting(bean);
        setReportSettings(bean);

        ArrayList<SelectOption> smtpProtocols = new ArrayList<SelectOption>();
        smtpProtocols.add(new SelectOption(SMTPMailer$Protocol.SMTPS.name(), SMTPMailer$Protocol.SMTPS.name()));
        smtpProtocols.add(new SelectOption(SMTPMailer$Protocol.STARTTLS.name(), SMTPMailer$Protocol.STARTTLS.name()));
        bean.setSmtpProtocols(smtpProtocols);

        editAdminContact(bean);

        bean.setLastAlert(cbsConfigBean.getLastAlert());
        bean.setLastAnnouncement(cbsConfigBean.getLastAnnouncement());
        bean.setLastAnnouncementPubDate(cbsConfigBean.getLastAnnouncementPubDate());
        bean.setLastAnnounceBrandedPubDate(cbsConfigBean.getLastAnnounceBrandedPubDate());
        bean.setAccessibilityListLastModified(cbsConfigBean.getAccessibilityListLastModified());

        // Uses the session bean whatever the request URI, so the MFA connector list can be set
        // even when editMFA returned early.
        IndexBean entbrBean = (IndexBean) request.getSession().getAttribute("ShowConfigurationIndexBean");
        if (entbrBean != null)
        {
            bean.getMfa().getMobileAuthentication().setConnectorList(getConnectorList(entbrBean.getEditConfigBean().getWebServersCol()));
        }
    }

    public static ArrayList<SelectOption> getConnectorList(List<EditConfigBean$WebServerBean> webServerList)
    {
        ArrayList<SelectOption> result = new ArrayList<SelectOption>();

        for (EditConfigBean$WebServerBean webServer : webServerList)
        {
            boolean isAjpType = "ajp".equals(webServer.getProtocol());
            // Only non-AJP connectors with a port are offered. The port is both the value and the
            // label, and equal ports give duplicate entries.
            if (!isAjpType && !"".equals(webServer.getPort()))
            {
                result.add(new SelectOption(webServer.getPort(), webServer.getPort()));
            }
        }

        return result;
    }

    private static ArrayList<EditConfigBean$SMTP> getSMTPList(Admin admin)
    {
        ArrayList<EditConfigBean$SMTP> smtpServers = new ArrayList<EditConfigBean$SMTP>();
        for (EditConfigBean$SMTP smtp : CbsConfig.getConfigBean().getSmtpServersCol())
        {
            // Entries whose owner is restricted for this admin are left out of the page.
            if (!AccountManager.isAdminRestricted(admin, smtp.getOwner()))
            {
                smtpServers.add(smtp.copy());
            }
        }

        return smtpServers;
    }

    private static void setReportSettings(EditConfigBean bean)
    {
        bean.setReportSettingsBean(CbsConfig.getConfigBean().getReportSettingsBean().clone());
        EditConfigBean$ReportSettingsBean reportsBean = bean.getReportSettingsBean();

        // The same static list object is handed to every page that loads report settings.
        reportsBean.setThresholdList(optionList);
        reportsBean.setHourList(ShowAccess.getEmailRptHourList());
        reportsBean.setMinList(ShowAccess.getEmailRptMinList());
    }

    public static ArrayList<EditConfigBean$EmailBean> getAdminContactList(Admin admin)
    {
        ArrayList<EditConfigBean$EmailBean> adminContacts = new ArrayList<EditConfigBean$EmailBean>();

        for (EditConfigBean$EmailBean contact : CbsConfig.getConfigBean().getAdminContactsCol())
        {
            // Same owner filter as getSMTPList, applied to admin contacts.
            if (!AccountManager.isAdminRestricted(admin, contact.getOwner()))
            {
                adminContacts.add(contact.copy());
            }
        }

        return adminContacts;
    }

    private static void editWebServerSetting(EditConfigBean bean, HttpServletRequest request, boolean enterpriseFeature, boolean needReadOnly)
    {
        // An existing table is reused so its state survives a reload; a new one is always placed
        // at the GENERAL location.
        ListServerSettingsBean serverSettingBean = bean.getServerSettingTable();
        if (serverSettingBean == null)
        {
            serverSettingBean = new ListServerSettingsBean(ListServerSettingsBean$Location.GENERAL);
        }

        List<EditConfigBean$WebServerBean> webServerBeans;
        if (enterpriseFeature)
        {
            webServerBeans = getWebServerBeanList();
            bean.setWebServers(webServerBeans);
        }
        else
        {
            webServerBeans = bean.getWebServersCol();
        }
        serverSettingBean.setRows(getWebServerRows(webServerBeans, request, needReadOnly, false));
        serverSettingBean.setViews(ServerSettingsColumns.VIEWS);
        // Read-only mode removes the edit, create and delete actions; the rows get matching flags
        // in getWebServerRows.
        if (needReadOnly)
        {
            serverSettingBean.setEditAction(null);
            serverSettingBean.setCreateRowButton(null);
            serverSettingBean.setDeleteRowButton(null);
        }
        else
        {
            serverSettingBean.setEditAction(ListServerSettingsBean.getEditAction(ListServerSettingsBean$Location.GENERAL));
            serverSettingBean.setCreateRowButton(ListServerSettingsBean.getCreateButton(ListServerSettingsBean$Location.GENERAL));
            serverSettingBean.setDeleteRowButton(ListServerSettingsBean.getDeleteButton(ListServerSettingsBean$Location.GENERAL));
        }

        bean.setServerSettingTable(serverSettingBean);
    }

    public static List<EditConfigBean$WebServerBean> getWebServerBeanList()
    {
        List<EditConfigBean$WebServerBean> webServerBeans = new ArrayList<EditConfigBean$WebServerBean>();
        // Each call reloads the server XML file and replaces the shared static loader.
        connectorLoader = new ServerXmlConfig();
        connectorLoader.loadFile(ServerConfig.SERVER_XML_FILE);
        if (connectorLoader.initSaxBuilder() != null)
        {
            int id = 0;
            for (Connector connector : connectorLoader.initSaxBuilder())
            {
                String ip = connector.getAddress();
                String port = connector.getPort();
                String protocol = "";
                String maxThread = connector.getThreadPool().getMaxThreads();
                String maxConn = connector.getMaxConnections();
                String connectionTimeout = connector.getConnectionTimeout();
                // Only HttpConnector subclasses carry upload timeout and keep-alive limits; other
                // connectors show these as empty.
                String uploadTimeout = connector instanceof HttpConnector ? ((HttpConnector) connector).getConnectionUploadTimeout() : "";
                String keepAliveReq = connector instanceof HttpConnector ? ((HttpConnector) connector).getMaxKeepAliveRequests() : "";
                String rxBufSize = connector.getSocketRxBufSize();
                String txBufSize = connector.getSocketTxBufSize();
                String sslCertificateId = "";
                if (connector instanceof AbstractHttpsConnector)
                {
                    SSLHostConfig httpsConfig;
                    Certificate httpsCert;

                    AbstractHttpsConnector httpsConn = (AbstractHttpsConnector) connector;
                    httpsConfig = httpsConn.getSSLHostConfig(false);
                    httpsCert = httpsConfig != null ? httpsConfig.getCertificate(false) : null;

                    // HTTPS connectors without a certificate are dropped before id++, so they take
                    // no id. With connectors http, https-without-cert and ajp, the ids are 0 and
                    // 1, and the ajp row gets 1.
                    if (httpsCert == null)
                    {
                        continue;
                    }
                    String subjectStr = httpsCert.getCertificateKeystoreFile();

                    // The keystore file entry may already be a certificate id; otherwise the id is
                    // derived from it, so the bean always holds an id.
                    if (!SslManager.isCertificateId(subjectStr))
                    {
                        sslCertificateId = SslManager.getCertificateId(subjectStr);
                    }
                    else
                    {
                        sslCertificateId = subjectStr;
                    }
                }

                // Exact class match, not instanceof, so a subclass of any of these connectors
                // keeps an empty protocol.
                Class cls = connector.getClass();
                if (HttpNioConnector.class == cls)
                {
                    protocol = "http";
                }
                else if (HttpsNioConnector.class == cls)
                {
                    protocol = "https";
                }
                else if (HttpNio2Connector.class == cls)
                {
                    protocol = "http-nio2";
                }
                else if (HttpsNio2Connector.class == cls)
                {
                    protocol = "https-nio2";
                }
                else if (AjpAprConnector.class == cls || AjpNioConnector.class == cls)
                {
                    // AJP rows blank out the HTTP-only limits and the certificate, so the table
                    // and getConnectorList treat them as having none.
                    protocol = "ajp";
                    maxConn = "";
                    connectionTimeout = "";
                    rxBufSize = "";
                    txBufSize = "";
                    sslCertificateId = "";
                }

                EditConfigBean$WebServerBean web =
                    new EditConfigBean$WebServerBean(id++, ip, port, protocol, maxThread, maxConn, connectionTimeout, uploadTimeout, keepAliveReq,
                        rxBufSize, txBufSize, sslCertificateId, true);
                webServerBeans.add(web);
            }
        }

        return webServerBeans;
    }

    public static List<ListTableRow> getWebServerRows(List<EditConfigBean$WebServerBean> webServerList, HttpServletRequest request,
        boolean needReadOnly, boolean isGenericServer)
    {
        ArrayList<ListTableRow> rows = new ArrayList<>();
        // A null list yields an empty table instead of failing.
        if (webServerList == null)
        {
            return rows;
        }

        for (EditConfigBean$WebServerBean webServer : webServerList)
        {
            ArrayList<ListTableColumn> columns = new ArrayList<>();
            columns.add(new ListTableColumn(new IConstant$Column(ServerSettingsColumns.ID, false, true), webServer.getId()));
            columns.add(new ListTableColumn(new IConstant$Column(ServerSettingsColumns.IP, true, false), webServer.getIp()));
            columns.add(new ListTableColumn(new IConstant$Column(ServerSettingsColumns.PORT, true, false), webServer.getPort()));
            columns.add(new ListTableColumn(new IConstant$Column(ServerSettingsColumns.PROTOCOL, true, false), webServer.getFormattedProtocol()));
            columns.add(new ListTableColumn(new IConstant$Column(ServerSettingsColumns.MAX_THREADS, true, false), webServer.getMaxThreads()));
            columns.add(new ListTableColumn(new IConstant$Column(ServerSettingsColumns.MAX_CONN, true, false), webServer.getMaxConn()));
            columns.add(new ListTableColumn(new IConstant$Column(ServerSettingsColumns.CONN_TIMEOUT, true, false), webServer.getConnTimeout()));
            columns.add(new ListTableColumn(new IConstant$Column(ServerSettingsColumns.CONN_UPLOAD_TIMEOUT, true, false), webServer.getConnUploadTimeout()));
            columns.add(new ListTableColumn(new IConstant$Column(ServerSettingsColumns.MAX_KEEP_ALIVE_REQ, true, false), webServer.getMaxKeepAliveReq()));
            // Generic servers omit the receive and send buffer columns.
            if (!isGenericServer)
            {
                columns.add(new ListTableColumn(new IConstant$Column(ServerSettingsColumns.RX_BUF_SIZE, true, false), webServer.getRxBufSize()));
                columns.add(new ListTableColumn(new IConstant$Column(ServerSettingsColumns.TX_BUF_SIZE, true, false), webServer.getTxBufSize()));
            }

            String sslCert = "--";
            // Only HTTPS protocols, compared without case, show a certificate; all others display
            // "--".
            if ("https".equalsIgnoreCase(webServer.getProtocol()) || "https-nio2".equalsIgnoreCase(webServer.getProtocol()))
            {
                sslCert = EditServerSetting.getSslCertificate(request, webServer.getSslCertificateId());
            }

            columns.add(new ListTableColumn(new IConstant$Column(ServerSettingsColumns.SSL_CERTIFICATE, true, false), sslCert));

            // The row id is the web server id, so it follows the order from getWebServerBeanList.
            rows.add(new ListTableRow(columns, webServer.getId(), false, !needReadOnly, !needReadOnly));
        }

        return rows;
    }

}

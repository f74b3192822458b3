/*
 * Builds the server's system configuration page as a Struts action, filling the EditConfigBean
 * kept in the IndexBean form from the stored server config (CbsConfig.getConfig()), the connectors
 * in server.xml, branding settings and admin records. On each request execute checks for a
 * logged-on admin. It then lets each embedded list table and the tab bean handle the request
 * first, and only if none returns a forward does it rebuild values and table rows through
 * editSystemSettings and editDestinations. The form's loadValues flag selects between two modes:
 * when set, working values are re-read from stored config; when clear, what the form already holds
 * is kept and only the tables are rebuilt. The flag is cleared after a successful pass. State
 * shared across all requests lives in static fields: webServerConfig is replaced whenever
 * connectors are reloaded, and the triggers and buttons are created once.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.IConstant.FilePath;
import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.afc.acp.brand.cbs.ServerSettings;
import com.ixdaria.afc.acp.brand.cbs.buildOptions.BuildOptions;
import com.ixdaria.afc.acp.brand.cbs.connectorSettings.ConnectorSettings;
import com.ixdaria.afc.acp.brand.cbs.connectorSettings.SSLCertificate;
import com.ixdaria.afc.acp.brand.cbs.connectorSettings.WebServer;
import com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.cbs.reportSettings.ReportSettings;
import com.ixdaria.afc.acp.brand.obc.ClientSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.AcbCustomSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.ApplicationSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.BackupServerSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.GuiFeatures;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.LanguageBean;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.LanguageSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.ObmCustomSettings;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties.BrandingInfo;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean.Group;
import com.ixdaria.afc.acp.brand.obc.customProperties.LanguageEntry;
import com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean;
import com.ixdaria.afc.acp.brand.obc.digitalSignature.DigitalSignature;
import com.ixdaria.afc.acp.ws.IConstant.DownloadFile;
import com.ixdaria.afc.acp.ws.IConstant.Product;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ServerXmlConnectors;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.api.json.system.UpdateBranding;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.DestinationColumns;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.config.ConfigColumns;
import com.ixdaria.cbs.obs.config.ListUserHomesBean;
import com.ixdaria.cbs.system.advanced.proxy.ListProxyExcludeHostBean;
import com.ixdaria.cbs.system.advanced.proxy.ProxyExcludeHostColumns;
import com.ixdaria.cbs.system.config.EditConfigBean.EmailBean;
import com.ixdaria.cbs.system.config.EditConfigBean.ProxyExcludeHostBean;
import com.ixdaria.cbs.system.config.EditConfigBean.SMTP;
import com.ixdaria.cbs.system.config.EditConfigBean.SnmpTrapRecvBean;
import com.ixdaria.cbs.system.config.EditConfigBean.SslCertificate;
import com.ixdaria.cbs.system.config.EditConfigBean.WebServerBean;
import com.ixdaria.cbs.system.config.accounts.DownloadLog;
import com.ixdaria.cbs.system.config.accounts.EditSysUser;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.accounts.ListSysUserBean;
import com.ixdaria.cbs.system.config.accounts.SysUserColumns;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditBackupUserSettingsBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditBandwidthControlSettingsBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditLicenseBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditUserHomesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean.Category;
import com.ixdaria.cbs.system.config.accounts.client.EditAcbCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAppSettingsBean;
import com.ixdaria.cbs.system.config.accounts.client.EditBrandingOBCBean;
import com.ixdaria.cbs.system.config.accounts.client.EditDigitalSignatureBean;
import com.ixdaria.cbs.system.config.accounts.client.EditObcCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditObmCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean.PropertiesBean;
import com.ixdaria.cbs.system.config.accounts.client.ListPropertiesBean;
import com.ixdaria.cbs.system.config.accounts.profile.EditGeneralBean;
import com.ixdaria.cbs.system.config.accounts.profile.ListDelegateAdminBean;
import com.ixdaria.cbs.system.config.accounts.server.EditBrandingCBSBean;
import com.ixdaria.cbs.system.config.accounts.server.EditBuildOptionsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditConnectorSettingsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.server.EditHelpSettingsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditReportSettingsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditUserInterfaceBean;
import com.ixdaria.cbs.system.config.cert.ListSslCertificateBean;
import com.ixdaria.cbs.system.config.cert.SslCertificateColumns;
import com.ixdaria.cbs.system.config.email.AdminContactColumns;
import com.ixdaria.cbs.system.config.email.EmailServerColumns;
import com.ixdaria.cbs.system.config.email.ListAdminContactsBean;
import com.ixdaria.cbs.system.config.email.ListEmailServerSettingsBean;
import com.ixdaria.cbs.system.config.languages.EditLanguage;
import com.ixdaria.cbs.system.config.languages.LanguageColumns;
import com.ixdaria.cbs.system.config.languages.ListLanguagesBean;
import com.ixdaria.cbs.system.config.system.EditServerSetting;
import com.ixdaria.cbs.system.config.system.EditServerSettingBean;
import com.ixdaria.cbs.system.config.system.ListServerSettingsBean;
import com.ixdaria.cbs.system.config.system.ServerSettingColumns;
import com.ixdaria.obs.www.Util;
import com.ixdaria.sxu.element.AjpConnector;
import com.ixdaria.sxu.element.Connector;
import com.ixdaria.sxu.element.HttpConnector;
import com.ixdaria.sxu.element.HttpsConnector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * Title: Index
 * </p>
 * 
 * <p>
 * Description: Starting page of the SysConfig package.
 * </p>
 */
public class Index extends EditTabs<Index> implements IConstant, com.ixdaria.cbs.IConstant
{
	/**
	 * Single shared instance of this action, created when the class is loaded.
	 */
	static final Index instance = new Index();

	/**
	 * Static and shared by every session: editWebServerSetting replaces it each time connectors
	 * are reloaded with loadValues set, so it always holds the most recently loaded server.xml
	 * connector set and not a per-user copy.
	 */
	public static ServerXmlConnectors webServerConfig = new ServerXmlConnectors();

	/**
	 * Triggers are static, so one object serves all requests; all but resetTrigger can be
	 * reassigned at runtime.
	 */
	public static ITrigger<Index> addWebServerTrigger = new IndexClosure();

	public static ITrigger<Index> importSslCertificateTrigger = new IndexClosure12();

	public static ITrigger<Index> createSmtpTrigger = new IndexClosure15();

	public static ITrigger<Index> createAdminContactTrigger = new IndexClosure16();

	public static ITrigger<Index> setupObcTrigger = new IndexClosure17();

	public static ITrigger<Index> createLanguageTrigger = new IndexClosure18();

	public static ITrigger<Index> createExcludeHostTrigger = new IndexClosure19();

	public static ITrigger<Index> editDestinationTrigger = new IndexClosure20();

	public static ITrigger<Index> createSysUserTrigger = new IndexClosure21();

	public static ITrigger<Index> deleteWebServerTrigger = new IndexClosure2();

	public static ITrigger<Index> editWebServerTrigger = new IndexClosure3();

	public static ITrigger<Index> webServerReadOnlyTrigger = new IndexClosure4();

	public static ITrigger<Index> sslCertificateReadOnlyTrigger = new IndexClosure5();

	public static ITrigger<Index> emailServerReadOnlyTrigger = new IndexClosure6();

	public static ITrigger<Index> adminContactReadOnlyTrigger = new IndexClosure7();

	public static ITrigger<Index> createTrigger = new IndexClosure8();

	public static ITrigger<Index> deleteTrigger = new IndexClosure9();

	public static ITrigger<Index> proxyExcludeHostReadOnlyTrigger = new IndexClosure10();

	public static ITrigger<Index> destinationReadOnlyTrigger = new IndexClosure11();

	/**
	 * Unlike the triggers above, this one is final and cannot be replaced.
	 */
	public static final ITrigger<Index> resetTrigger = new IndexClosure13();

	/**
	 * Static fields initialise in textual order, so createTrigger and deleteTrigger must stay
	 * declared above these buttons, or the buttons would capture null triggers. Both buttons are
	 * shared by every destination table that editDestinations builds.
	 */
	private final static ButtonInfo createButton = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTrigger);
	private final static ButtonInfo deleteButton = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger);

	/**
	 * Request flow: admin check, button set-up, table and tab handlers, then page rebuild. The
	 * first handler that returns a forward ends the request before any values are rebuilt. Any
	 * exception during handling or rebuilding is logged and sends the user to "failure".
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm actForm, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		// The session attribute "system" holds the logged-on account; without it the user is sent
		// to the logon page and nothing else runs.
		Admin admin = (Admin) session.getAttribute("system");
		if (admin == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		// The action mapping must bind an IndexBean form, otherwise this cast throws before the
		// try block and the error is not logged here.
		IndexBean tabBean = (IndexBean) actForm;

		setRightButtons(request, admin, tabBean);

		// Created lazily and stored back in the form, so later requests reuse the same bean; that
		// reuse is what lets a pass with loadValues cleared keep the user's unsaved edits.
		EditConfigBean editConfigBean = tabBean.getEditConfigBean();
		if (editConfigBean == null)
		{
			editConfigBean = new EditConfigBean();
			tabBean.setEditConfigBean(editConfigBean);
		}
		
		try
		{
			// Tables are offered the request in a fixed order: email servers, admin contacts,
			// server settings, languages, system users, destinations, then SSL certificates. The
			// first one that produces a forward wins, and the rest are not consulted. The proxy
			// exclude host table is not offered the request here.
			ActionForward af = getActionForward(this, editConfigBean.getEmailServerSettingTable(), mapping, request, response);
			if (isForward(af))
			{
				return af;
			}
			
			af = getActionForward(this, editConfigBean.getAdminContactTable(), mapping, request, response);
			if (isForward(af))
			{
				return af;
			}
			
			af = getActionForward(this, editConfigBean.getServerSettingTable(), mapping, request, response);
			if (isForward(af))
			{
				return af;
			}
			
			af = getActionForward(this, editConfigBean.getLanguageTable(), mapping, request, response);
			if (isForward(af))
			{
				return af;
			}

			af = getActionForward(this, editConfigBean.getSysUserTable(), mapping, request, response);
			if (isForward(af))
			{
				return af;
			}

			af = getActionForward(this, editConfigBean.getDestinationTable(), mapping, request, response);
			if (isForward(af))
			{
				return af;
			}

			af = getActionForward(this, editConfigBean.getSslCertificateTable(), mapping, request, response);
			if (isForward(af))
			{
				return af;
			}

			// The tab bean's own handling runs only after every table declined the request.
			af = getActionForward(this, tabBean, mapping, request, response);

			// Makes an error message survive exactly one extra round trip. If the flag is false,
			// it is set to true and the message stays; on the next request the flag is true, so
			// the message is cleared and the flag reset. The toggle runs before the forward check,
			// so forwarded requests advance it too.
			if (tabBean.isResetErrorMessage())
			{
				tabBean.setErrorMessage("");
				tabBean.setResetErrorMessage(false);
			}
			else
			{
				tabBean.setResetErrorMessage(true);
			}

			if (isForward(af))
			{
				return af;
			}
			
			// loginName stays empty when the session belongs to the configured system user with
			// the matching encoded password; for any other login it is that login's user name. The
			// same "system" attribute is read as both Admin and LoginContext, so the stored object
			// must be both.
			String loginName = "";
			LoginContext loginContext = (LoginContext) session.getAttribute("system");
			if (!loginContext.getUserName().equals(ServerContext.getServerConfig().getSystemUser())
				|| !StringUtil.encode(loginContext.getPassword()).equals(ServerContext.getServerConfig().getSystemPwd()))
			{
				loginName = loginContext.getUserName();
			}
			// loadValues is read once and passed to every builder. It is cleared only after all
			// builders succeed, so a pass that throws leaves it set and the next request reloads
			// from stored config again.
			boolean loadValues = tabBean.getLoadValues();
			editSystemSettings(request, editConfigBean, loginName, loadValues);
			setTabLabels(admin, tabBean);
			editDestinations(editConfigBean, request, loadValues, admin);

			if (loadValues)
			{
				tabBean.setLoadValues(false);
			}

			// admin is non-null at this point, so getSuccessForwardMapping resolves to "success".
			return getActionForward(mapping, getSuccessForwardMapping(admin), request, response);
		}
		catch (Exception e)
		{
			// Any failure during handling or rebuilding is logged as a system configuration error,
			// and the user is sent to the "failure" forward.
			CbsConfig.getSystemLog().logError("", e, SystemLog.Type.SystemConfigError);
		}

		return getActionForward(mapping, "failure", request, response);
	}

	/**
	 * Chooses one of four button sets from two questions. First, is the admin read-only? A
	 * USER_ONLY_RESELLER always counts as not read-only here. Second, is help shown? Example: a
	 * read-only admin with help shown gets configButtons; a normal admin without help gets
	 * saveCancelButtons.
	 */
	private void setRightButtons(HttpServletRequest request, Admin admin, IndexBean tabBean)
	{
		if (admin.isReadOnly() && !Admin$Type.USER_ONLY_RESELLER.equals(admin.getType()))
		{
			if (HelpManager.isShowHelp(request))
			{
				tabBean.setRightButtons(IndexBean.configButtons);
			}
			else
			{
				tabBean.setRightButtons(IndexBean.cancelButtons);
			}
		}
		else
		{
			if (HelpManager.isShowHelp(request))
			{
				tabBean.setRightButtons(IndexBean.mainButtons);
			}
			else
			{
				tabBean.setRightButtons(IndexBean.saveCancelButtons);
			}
		}
	}

	/**
	 * Scalar settings such as system home, JVM options, proxy, SNMP, event log, hostname and
	 * auto-save are copied only when loadValues is set. The table builders after them run on every
	 * request. editConfig must run before editSysUser, because getEditGeneralBean builds its
	 * connector list from the web servers that editConfig places in the bean.
	 */
	public static void editSystemSettings(HttpServletRequest request, EditConfigBean editConfigBean, String loginName, boolean loadValues)
	{
		Admin admin = (Admin) request.getSession().getAttribute("system");
		CbsConfig.getBrandingRegistry().findBrandingSettings(BrandingManager.resolveAdminName(admin.getParentKey(), admin.getKey(), admin.getType().name()));

		if (loadValues)
		{
			editSystemHome(editConfigBean);
			editRuntimeOptions(editConfigBean);
			editUseProxy(editConfigBean);
			setProxyTypes(editConfigBean, request);
			editSnmpSettings(editConfigBean);
			editWinEventLog(editConfigBean);
			editHostname(editConfigBean);
			editAutoSave(editConfigBean);
		}

		editConfig(editConfigBean, request, loginName, admin, loadValues);
		editLanguage(editConfigBean, request, loginName, loadValues);
		editExcludeHost(editConfigBean, loadValues);
		editSysUser(editConfigBean, admin, request, loadValues);
		com.ixdaria.cbs.system.advanced.Index.editSoftware(editConfigBean);
		com.ixdaria.cbs.system.advanced.Index.editDebug(editConfigBean, loadValues);
		com.ixdaria.cbs.system.advanced.Index.editAllowedIP(editConfigBean, loadValues);
		editSslCertificate(editConfigBean, request, loadValues);
	}

	private static void editAutoSave(EditConfigBean editConfigBean)
	{
		editConfigBean.setEnableConfigRecovery(CbsConfig.getConfig().getEnableConfigRecovery());
	}

	/**
	 * With loadValues set, SMTP servers and admin contacts are taken only from entries the admin
	 * may access, and each web server passes through copy() into a new list. The server settings,
	 * email server and admin contact tables are then rebuilt on every request from whatever the
	 * bean holds.
	 */
	private static void editConfig(EditConfigBean editConfigBean, HttpServletRequest request, String loginName, Admin admin, boolean loadValues)
	{
		EditConfigBean ecb = CbsConfig.getConfig();
		if (loadValues)
		{
			editConfigBean.setSmtpServers(getSMTPList(admin));
			editConfigBean.setAdminContacts(getAdminContactList(admin));

			ArrayList<EditConfigBean.WebServerBean> al = new ArrayList<EditConfigBean.WebServerBean>();
			Collection<WebServerBean> col = ecb.getWebServersCol();
			for (Iterator<WebServerBean> i = col.iterator(); i.hasNext();)
			{
				EditConfigBean.WebServerBean webServerBean = (EditConfigBean.WebServerBean) i.next();
				al.add((EditConfigBean.WebServerBean) webServerBean.copy());
			}
			editConfigBean.setWebServers(al);
		}
		EditConfigBean tmpEcb = editConfigBean;
		editWebServerSetting(tmpEcb, request, loginName, loadValues);
		tmpEcb.setRequest(request);
		editEmailServerSetting(tmpEcb);
		// The protocol choices are limited to SMTPS and STARTTLS, and the enum name serves as both
		// label and value.
		ArrayList<SelectOption> smtpProtocolList = new ArrayList<SelectOption>();
		smtpProtocolList.add(new SelectOption(SMTPMailer.Protocol.SMTPS.name(), SMTPMailer.Protocol.SMTPS.name()));
		smtpProtocolList.add(new SelectOption(SMTPMailer.Protocol.STARTTLS.name(), SMTPMailer.Protocol.STARTTLS.name()));
		tmpEcb.setSmtpProtocols(smtpProtocolList);
		editAdminContact(tmpEcb);
		// The last alert and announcement fields are taken from stored config on every request
		// regardless of loadValues, so they always show the latest server state rather than a form
		// value.
		tmpEcb.setLastAlert(ecb.getLastAlert());
		tmpEcb.setLastAnnouncement(ecb.getLastAnnouncement());
		tmpEcb.setLastAnnouncementPubDate(ecb.getLastAnnouncementPubDate());
	}

	/**
	 * Result keeps the stored order, minus entries whose owner the admin may not access; an empty
	 * stored list gives an empty list. Each kept entry goes through copy() before being added.
	 */
	private static ArrayList<SMTP> getSMTPList(Admin admin)
	{
		EditConfigBean ecb = CbsConfig.getConfig();
		ArrayList<SMTP> al = new ArrayList<SMTP>();
		Collection<SMTP> col = ecb.getSmtpServersCol();
		for (Iterator<SMTP> i = col.iterator(); i.hasNext();)
		{
			SMTP smtp = (SMTP) i.next();
			if (CbsConfig.getAdminManager().isInaccessible(admin, smtp.getOwner()))
			{
				continue;
			}
			al.add((SMTP) smtp.copy());
		}
		return al;
	}

	/**
	 * Same filtering as getSMTPList, applied to admin contacts: entries owned by an inaccessible
	 * owner are left out and the rest go through copy().
	 */
	private static ArrayList<EmailBean> getAdminContactList(Admin admin)
	{
		EditConfigBean ecb = CbsConfig.getConfig();
		ArrayList<EmailBean> al = new ArrayList<EmailBean>();
		Collection<EmailBean> col = ecb.getAdminContactsCol();
		for (Iterator<EmailBean> i = col.iterator(); i.hasNext();)
		{
			EmailBean emailBean = (EmailBean) i.next();
			if (CbsConfig.getAdminManager().isInaccessible(admin, emailBean.getOwner()))
			{
				continue;
			}
			al.add((EmailBean) emailBean.copy());
		}
		return al;
	}

	/**
	 * Rebuilds the server settings table on every call. Only with loadValues set are the web
	 * servers re-read from ServerContext.serverXmlFile, replacing the bean's list in place.
	 */
	private static void editWebServerSetting(EditConfigBean editConfigBean, HttpServletRequest request, String loginName, boolean loadValues)
	{
		ListServerSettingsBean serverSettingTable = editConfigBean.getServerSettingTable();
		// A missing table is created with the GENERAL location and attached to the bean at the end
		// of the method.
		if (serverSettingTable == null)
		{
			serverSettingTable = new ListServerSettingsBean(ListServerSettingsBean.Location.GENERAL);
		}

		Collection<WebServerBean> webServerList = editConfigBean.getWebServersCol();
		if (loadValues)
		{
			// removeAll on the collection itself empties it while keeping the same list object
			// that the bean holds.
			webServerList.removeAll(webServerList);
			ServerXmlConnectors loadedConfig = new ServerXmlConnectors();
			loadedConfig.loadServerXml(ServerContext.serverXmlFile);
			// The static webServerConfig is replaced before the connector list is checked, so it
			// reflects this load even when server.xml yields no connectors. A null connector list
			// leaves the web server list empty.
			webServerConfig = loadedConfig;
			if (loadedConfig.getConnectors() != null)
			{
				// count advances for every connector, so each id equals the connector's position
				// in server.xml's list. Example: an HTTP connector followed by an HTTPS connector
				// gives ids 0 and 1.
				int count = 0;
				for (Connector connector : loadedConfig.getConnectors())
				{
					EditConfigBean.WebServerBean webServerBean = null;
					String sslCertificateId;

					if (connector instanceof HttpsConnector)
					{
						HttpsConnector ssl = (HttpsConnector) connector;
						sslCertificateId = "";

						// The certificate reference on an HTTPS connector is either already a
						// certificate id or something SslManager maps to one. Either way the bean
						// ends up holding an id.
						if (SslManager.isCertificateId(ssl.getSslCertificate()))
						{
							sslCertificateId = ssl.getSslCertificate();
						}
						else
						{
							sslCertificateId = SslManager.getCertificateId(ssl.getSslCertificate());
						}

						webServerBean = new EditConfigBean.WebServerBean(count, ssl.getAddress(), ssl.getPort(), "https", ssl.getMaxConnections(), ssl.getConnectionTimeout(), ssl.getMaxKeepAliveRequests(), sslCertificateId, true);
					}
					else if (connector instanceof HttpConnector)
					{
						HttpConnector http = (HttpConnector) connector;

						webServerBean = new EditConfigBean.WebServerBean(count, http.getAddress(), http.getPort(), "http", http.getMaxConnections(), http.getConnectionTimeout(), http.getMaxKeepAliveRequests(), "", true);
					}
					else if (connector instanceof AjpConnector)
					{
						AjpConnector ajp = (AjpConnector) connector;
						// AJP connectors carry no connection limits, timeout or certificate, so
						// those fields are left as empty strings.
						webServerBean = new EditConfigBean.WebServerBean(count, ajp.getAddress(), ajp.getPort(), "ajp", "", "", "", "", true);
					}
					webServerList.add(webServerBean);
					count++;
				}
			}
		}
		// The cast requires the bean's web server collection to be an ArrayList; any other
		// collection type fails here with a ClassCastException.
		serverSettingTable.setRows(getWebServerRows((ArrayList<WebServerBean>) webServerList, request));
		serverSettingTable.setViews(ServerSettingColumns.views);
		editConfigBean.setServerSettingTable(serverSettingTable);
	}

	/**
	 * A null list yields no rows. Each row is keyed by the bean's id, so row keys line up with the
	 * ids assigned in editWebServerSetting.
	 */
	public static ArrayList<ListTableRow> getWebServerRows(ArrayList<WebServerBean> webServerList, HttpServletRequest request)
	{
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		if (webServerList == null)
		{
			return rows;
		}
		for (WebServerBean bean : webServerList)
		{
			ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
			cols.add(new ListTableColumn(new IConstant$Column(ServerSettingColumns.idColumn, false, true), Integer.valueOf(bean.getId())));
			cols.add(new ListTableColumn(new IConstant$Column(ServerSettingColumns.ipColumn, true, false), bean.getIp()));
			cols.add(new ListTableColumn(new IConstant$Column(ServerSettingColumns.portColumn, true, false), bean.getPort()));
			cols.add(new ListTableColumn(new IConstant$Column(ServerSettingColumns.protocolColumn, true, false), bean.getFormattedProtocol()));
			cols.add(new ListTableColumn(new IConstant$Column(ServerSettingColumns.maxConnColumn, true, false), bean.getMaxConn()));
			cols.add(new ListTableColumn(new IConstant$Column(ServerSettingColumns.connTimeoutColumn, true, false), bean.getConnTimeout()));
			cols.add(new ListTableColumn(new IConstant$Column(ServerSettingColumns.maxKeepAliveReqColumn, true, false), bean.getMaxKeepAliveReq()));
			// Only HTTPS entries, matched case-insensitively on the protocol, show a certificate
			// name; all other protocols show "--".
			final String sslCertificate = "HTTPS".equalsIgnoreCase(bean.getProtocol()) ? EditServerSetting.getSslCertificate(request, bean.getSslCertificateId()) : "--";
			cols.add(new ListTableColumn(new IConstant$Column(ServerSettingColumns.sslCertificateColumn, true, false), sslCertificate));

			rows.add(new ListTableRow(cols, bean.getId(), false, true, true));
		}
		return rows;
	}

	/**
	 * <p>Description: Builds the email server table from the SMTP servers of the given bean.
	 */
	private static void editEmailServerSetting(EditConfigBean ecb)
	{
		ListEmailServerSettingsBean emailServerSettingTable = ecb.getEmailServerSettingTable();
		if (emailServerSettingTable == null)
		{
			emailServerSettingTable = new ListEmailServerSettingsBean();
		}
		Collection<SMTP> smtpServerList = ecb.getSmtpServersCol();

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

		for (Iterator<SMTP> i = smtpServerList.iterator(); i.hasNext();)
		{
			EditConfigBean.SMTP smtp = (EditConfigBean.SMTP) i.next();

			ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
			// Both the id column and the row key use smtp.hashCode(), so anything that looks a row
			// up must compute the same hash from the same SMTP object.
			cols.add(new ListTableColumn(new IConstant$Column(EmailServerColumns.idColumn, false, true), Integer.valueOf(smtp.hashCode())));
			cols.add(new ListTableColumn(new IConstant$Column(EmailServerColumns.hostNameColumn, true, false), smtp.getHostName()));
			cols.add(new ListTableColumn(new IConstant$Column(EmailServerColumns.portColumn, true, false), smtp.getPort()));
			// Booleans are shown as the literal strings "Yes" and "No", together with
			// DEFAULT_LOCALE and an option list that holds a single empty option.
			cols.add(new ListTableColumn(new IConstant$Column(EmailServerColumns.authColumn, true, false), smtp.isAuth() ? "Yes" : "No", DEFAULT_LOCALE, getOptionList()));
			cols.add(new ListTableColumn(new IConstant$Column(EmailServerColumns.authUserColumn, true, false), smtp.getAuthUser()));
			cols.add(new ListTableColumn(new IConstant$Column(EmailServerColumns.secureProtocolColumn, true, false), smtp.isSecureProtocol() ? "Yes" : "No", DEFAULT_LOCALE, getOptionList()));
			cols.add(new ListTableColumn(new IConstant$Column(EmailServerColumns.reportSenderNameColumn, true, false), smtp.getReportSender().getName()));
			cols.add(new ListTableColumn(new IConstant$Column(EmailServerColumns.reportSenderEmailColumn, true, false), smtp.getReportSender().getEmail()));
			cols.add(new ListTableColumn(new IConstant$Column(EmailServerColumns.reportSenderEncryptionColumn, true, false), smtp.getReportSender().isEnableEncryption() ? "Yes" : "No"));

			cols.add(new ListTableColumn(new IConstant$Column(EmailServerColumns.ownerColumn, true, false), smtp.getOwner()));

			rows.add(new ListTableRow(cols, smtp.hashCode(), false, true, true));
		}
		emailServerSettingTable.setRows(rows);
		emailServerSettingTable.setViews(EmailServerColumns.emptyViewList);
		ecb.setEmailServerSettingTable(emailServerSettingTable);
	}

	/**
	 * A fresh list is built on every call, holding one option whose label and value are both
	 * empty.
	 */
	private static ArrayList<SelectOption> getOptionList()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		list.add(new SelectOption("", ""));

		return list;
	}

	/**
	 * Builds the admin contact table from the bean's contacts on every request. As with the email
	 * server table, each row's id and key are the contact's hashCode().
	 */
	private static void editAdminContact(EditConfigBean ecb)
	{
		ListAdminContactsBean adminContactTable = ecb.getAdminContactTable();
		if (adminContactTable == null)
		{
			adminContactTable = new ListAdminContactsBean();
		}
		Collection<EmailBean> adminContactList = ecb.getAdminContactsCol();

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

		for (Iterator<EmailBean> i = adminContactList.iterator(); i.hasNext();)
		{
			EmailBean contact = (EmailBean) i.next();

			ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
			cols.add(new ListTableColumn(new IConstant$Column(AdminContactColumns.idColumn, false, true), Integer.valueOf(contact.hashCode())));
			cols.add(new ListTableColumn(new IConstant$Column(AdminContactColumns.nameColumn, true, false), contact.getName()));
			cols.add(new ListTableColumn(new IConstant$Column(AdminContactColumns.emailColumn, true, false), contact.getEmail()));
			cols.add(new ListTableColumn(new IConstant$Column(AdminContactColumns.encryptionColumn, true, false), contact.isEnableEncryption() ? "Yes" : "No"));
			cols.add(new ListTableColumn(new IConstant$Column(AdminContactColumns.ownerColumn, true, false), contact.getOwner()));

			rows.add(new ListTableRow(cols, contact.hashCode(), false, true, true));
		}
		adminContactTable.setRows(rows);
		adminContactTable.setViews(ConfigColumns.adminContactViews);

		ecb.setAdminContactTable(adminContactTable);
	}

	/**
	 * Builds the shown language list and the draggable language table. allLang has one slot per
	 * supported language; reorderSupportedLanguages fills it with the user's ordering first and
	 * the rest after. Example: supported [en, de, fr] with ordered list [fr] gives [fr, en, de].
	 * Languages in EditLanguage.unsupportedLanguages are then dropped.
	 */
	private static void editLanguage(EditConfigBean ecb, HttpServletRequest request, String loginName, boolean loadValues)
	{
		String[] allLang = new String[MessageBundle.getSupportLanguages().length];
		reorderSupportedLanguages(ecb, allLang);
		ArrayList<EditConfigBean.LanguageBean> shownLang = new ArrayList<EditConfigBean.LanguageBean>();
		for (int i = 0; i < allLang.length; i++)
		{
			String langId = allLang[i];
			if (!isSupportLanguage(langId))
			{
				continue;
			}

			// With loadValues set, a language is shown only if MessageBundle reports it available.
			// Otherwise it is shown only if it is already in the bean's shown list, which relies
			// on LanguageBean equality.
			if (loadValues)
			{
				if (MessageBundle.isLanguageAvailable(langId))
				{
					shownLang.add(new EditConfigBean.LanguageBean(MessageBundle.getLanguagePropertyName(langId), langId, true));
				}
			}
			else
			{
				if (ecb.getShownLanguagesCol() != null)
				{
					EditConfigBean.LanguageBean langBean = new EditConfigBean.LanguageBean(MessageBundle.getLanguagePropertyName(langId), langId, true);
					if (ecb.getShownLanguagesCol().contains(langBean))
					{
						shownLang.add(langBean);
					}
				}
			}
		}
		ecb.setShownLanguages(shownLang);

		ListLanguagesBean languageTable = ecb.getLanguageTable();
		if (languageTable == null)
		{
			languageTable = new ListLanguagesBean();
		}
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		int i = 0;
		boolean firstLang = true;
		// Row ids follow the current order starting at 0, so after a drag the ids describe the new
		// order rather than a fixed language.
		for (Iterator<EditConfigBean.LanguageBean> j = ecb.getShownLanguagesCol().iterator(); j.hasNext(); i++)
		{
			EditConfigBean.LanguageBean lb = (EditConfigBean.LanguageBean) j.next();

			ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
			cols.add(new ListTableColumn(new IConstant$Column(LanguageColumns.idColumn, false, true), Integer.valueOf(i)));

			String propertyName = MessageBundle.getMessage(request, lb.getPropertyName());
			// the first language in the list is marked as the default one
			if (firstLang)
			{
				propertyName += " [" + MessageBundle.getMessage(request, "jsp.system.config.language.Default") + "]";
				firstLang = false;
			}

			cols.add(new ListTableColumn(new IConstant$Column(LanguageColumns.nameColumn, true, false), propertyName));
			cols.add(new ListTableColumn(new IConstant$Column(LanguageColumns.valueColumn, false, false), lb.getValue()));

			rows.add(new ListTableRow(cols, i, false, true, false));
		}
		languageTable.setRows(rows);
		languageTable.setViews(LanguageColumns.views);
		languageTable.setDraggable(true);
		ecb.setLanguageTable(languageTable);

		// An empty or missing stored report language falls back to "en".
		if (loadValues)
		{
			String id = CbsConfig.getConfig().getSystemReportLanguage();
			ecb.setSystemReportLanguage(id != null && !"".equals(id) ? id : "en");
		}
	}

	/**
	 * Seeds the bean's ordered list only when it is empty. The first source is the stored ordered
	 * list; failing that, the stored report language; failing that, "en" if available. Because
	 * seeding writes into the bean's own list, it happens only once per bean. The ordered ids are
	 * copied into allLang first, then every supported id not already listed is appended in
	 * MessageBundle order.
	 */
	private static void reorderSupportedLanguages(EditConfigBean ecb, String[] allLang)
	{
		int index = 0;
		if (ecb.getLangOrderedListCol() != null)
		{

			if (ecb.getLangOrderedListCol().size() == 0)
			{
				if (CbsConfig.getConfig().getLangOrderedListCol() != null && CbsConfig.getConfig().getLangOrderedListCol().size() > 0)
				{
					ecb.getLangOrderedListCol().addAll((ArrayList) CbsConfig.getConfig().getLangOrderedListCol());
				}
				else
				{
					String id = CbsConfig.getConfig().getSystemReportLanguage();
					if (id != null && !"".equals(id))
					{
						ecb.getLangOrderedListCol().add(id);
					}
					else if (MessageBundle.isLanguageAvailable("en"))
					{
						ecb.getLangOrderedListCol().add("en");
					}
				}
			}

			for (; index < ecb.getLangOrderedListCol().size(); index++)
			{
				allLang[index] = (String) ((ArrayList) ecb.getLangOrderedListCol()).get(index);
			}
		}

		for (int j = 0; j < MessageBundle.getSupportLanguages().length; j++)
		{
			String langId = MessageBundle.getSupportLanguages()[j];
			if (!ecb.getLangOrderedListCol().contains(langId))
			{
				allLang[index++] = langId;
			}
		}
	}

	/**
	 * Linear scan of EditLanguage.unsupportedLanguages. Any id not found is treated as supported,
	 * including null, because equals(null) is false.
	 */
	public static boolean isSupportLanguage(String langId)
	{
		for (int i = 0; i < EditLanguage.unsupportedLanguages.length; i++)
		{
			if (EditLanguage.unsupportedLanguages[i].equals(langId))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * With loadValues set, each stored exclude host goes through Util.copy into a new list. Rows
	 * are rebuilt on every call: the visible id is the position, while a hidden key column and the
	 * row key both hold the host's hashCode(). A null collection gives an empty table.
	 */
	private static void editExcludeHost(EditConfigBean ecb, boolean loadValues)
	{
		EditConfigBean config = CbsConfig.getConfig();
		if (loadValues)
		{
			ArrayList<EditConfigBean.ProxyExcludeHostBean> proxyExcludeHosts = new ArrayList<EditConfigBean.ProxyExcludeHostBean>();
			for (Iterator<ProxyExcludeHostBean> i = config.getProxyExcludeHostsCol().iterator(); i.hasNext();)
			{
				EditConfigBean.ProxyExcludeHostBean excludeHostBean = (EditConfigBean.ProxyExcludeHostBean) i.next();
				proxyExcludeHosts.add((EditConfigBean.ProxyExcludeHostBean) Util.copy(excludeHostBean));
			}
			ecb.setProxyExcludeHosts(proxyExcludeHosts);
		}
		Collection<EditConfigBean.ProxyExcludeHostBean> excludeHosts = ecb.getProxyExcludeHostsCol();

		ListProxyExcludeHostBean proxyExcludeHostTable = ecb.getProxyExcludeHostTable();
		if (proxyExcludeHostTable == null)
		{
			proxyExcludeHostTable = new ListProxyExcludeHostBean();
		}

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

		if (excludeHosts != null)
		{
			int i = 0;
			for (Iterator<EditConfigBean.ProxyExcludeHostBean> j = excludeHosts.iterator(); j.hasNext(); i++)
			{
				EditConfigBean.ProxyExcludeHostBean host = (EditConfigBean.ProxyExcludeHostBean) j.next();

				ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
				cols.add(new ListTableColumn(new IConstant$Column(ProxyExcludeHostColumns.idColumn, false, true), Integer.valueOf(i)));
				cols.add(new ListTableColumn(new IConstant$Column(ProxyExcludeHostColumns.hostColumn, true, false), host.getHost()));
				cols.add(new ListTableColumn(new IConstant$Column(ProxyExcludeHostColumns.keyColumn, false, false), Integer.valueOf(host.hashCode())));
				rows.add(new ListTableRow(cols, host.hashCode(), false, true, true));
			}
		}
		proxyExcludeHostTable.setRows(rows);
		proxyExcludeHostTable.setViews(ProxyExcludeHostColumns.views);
		ecb.setProxyExcludeHostTable(proxyExcludeHostTable);
	}

	/**
	 * The system user list is rebuilt from the admin manager only when loadValues is set;
	 * otherwise the bean's existing list, including unsaved edits, is turned into rows.
	 */
	private static void editSysUser(EditConfigBean ecb, Admin admin, HttpServletRequest request, boolean loadValues)
	{
		if (loadValues)
		{
			ecb.setSysUsers(getEditSysUserBeanList(admin, request, ecb));
		}

		ListSysUserBean sysUserTable = ecb.getSysUserTable();
		if (sysUserTable == null)
		{
			sysUserTable = new ListSysUserBean();
		}
		Collection<EditSysUserBean> sysUserCol = ecb.getSysUsersCol();

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

		for (EditSysUserBean sysUserBean : sysUserCol)
		{
			ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
			// Rows are keyed by the account's numeric id. The type is shown as a localised label,
			// and the owner is resolved to a user name, or "--" when it cannot be resolved.
			cols.add(new ListTableColumn(new IConstant$Column(SysUserColumns.idColumn, false, true), Long.valueOf(sysUserBean.getGeneral().getId())));
			cols.add(new ListTableColumn(new IConstant$Column(SysUserColumns.nameColumn, true, false), sysUserBean.getGeneral().getName()));
			cols.add(new ListTableColumn(new IConstant$Column(SysUserColumns.typeColumn, true, false), getSysUserType(request, sysUserBean.getGeneral().getType())));
			cols.add(new ListTableColumn(new IConstant$Column(SysUserColumns.ownerColumn, true, false), getOwnerName(sysUserBean.getGeneral().getOwner())));

			rows.add(new ListTableRow(cols, sysUserBean.getGeneral().getId(), false, true, true));
		}

		sysUserTable.setRows(rows);
		sysUserTable.setViews(SysUserColumns.views);
		ecb.setSysUserTable(sysUserTable);
	}

	/**
	 * With loadValues set, every stored certificate is copied, and its CSR, certificate, CA chain
	 * and private key are read back from SslManager by id. The CSR is read only for certificates
	 * that were not imported from a file. An IOException abandons the whole reload, so the bean
	 * keeps its previous list and the error is logged.
	 */
	private static void editSslCertificate(EditConfigBean ecb, HttpServletRequest request, boolean loadValues)
	{
		EditConfigBean config = CbsConfig.getConfig();
		if (loadValues)
		{
			try
			{
				ArrayList<EditConfigBean.SslCertificate> sslCertificates = new ArrayList<EditConfigBean.SslCertificate>();
				for (Iterator<SslCertificate> i = config.getSslCertificatesCol().iterator(); i.hasNext();)
				{
					EditConfigBean.SslCertificate sslCertificate = (EditConfigBean.SslCertificate) i.next();
					EditConfigBean.SslCertificate newCert = sslCertificate.copy();
					if (!newCert.isImportSslFile())
					{
						newCert.setCsr(SslManager.getCsr(newCert.getId()));
					}
					newCert.setSslCert(SslManager.getSslCert(newCert.getId()));
					newCert.setCaCertificates(SslManager.getCaCertificates(newCert.getId()));
					newCert.setPrivateKey(SslManager.getPrivateKey(sslCertificate.getId()));
					sslCertificates.add(newCert);
				}
				ecb.setSslCertificates(sslCertificates);
			}
			catch (IOException e)
			{
				CbsConfig.getSystemLog().logError("", e, SystemLog.Type.SystemConfigError);
			}

		}

		// The table is created and attached once; its rows and views are refreshed on every call.
		ListSslCertificateBean sslCertificateTable = ecb.getSslCertificateTable();
		if (sslCertificateTable == null)
		{
			sslCertificateTable = new ListSslCertificateBean(ListSslCertificateBean.Location.GENERAL);
			ecb.setSslCertificateTable(sslCertificateTable);
		}

		sslCertificateTable.setRows(getSslCertificateRows((ArrayList<SslCertificate>) ecb.getSslCertificatesCol(), request));
		sslCertificateTable.setViews(SslCertificateColumns.viewList);
	}

	/**
	 * The row key is Long.parseLong of the certificate id, so a non-numeric id throws
	 * NumberFormatException, which reaches execute's catch and sends the user to "failure".
	 */
	public static ArrayList<ListTableRow> getSslCertificateRows(ArrayList<EditConfigBean.SslCertificate> sslCertificateList, HttpServletRequest request)
	{
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		for (Iterator<SslCertificate> i = sslCertificateList.iterator(); i.hasNext();)
		{
			EditConfigBean.SslCertificate sc = (EditConfigBean.SslCertificate) i.next();

			ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
			cols.add(new ListTableColumn(new IConstant$Column(SslCertificateColumns.idColumnSpec, false, true), sc.getId()));
			cols.add(new ListTableColumn(new IConstant$Column(SslCertificateColumns.nameColumnSpec, true, false), sc.getName()));
			cols.add(new ListTableColumn(new IConstant$Column(SslCertificateColumns.commonNameColumnSpec, true, false), sc.getCommonName()));
			cols.add(new ListTableColumn(new IConstant$Column(SslCertificateColumns.organizationUnitColumnSpec, true, false), sc.getOrganizationalUnit()));
			cols.add(new ListTableColumn(new IConstant$Column(SslCertificateColumns.organizationNameColumnSpec, true, false), sc.getOrganizationalName()));
			cols.add(new ListTableColumn(new IConstant$Column(SslCertificateColumns.locationColumnSpec, true, false), sc.getLocation()));
			cols.add(new ListTableColumn(new IConstant$Column(SslCertificateColumns.stateColumnSpec, true, false), sc.getState()));
			cols.add(new ListTableColumn(new IConstant$Column(SslCertificateColumns.countryColumnSpec, true, false), sc.getCountry()));
			cols.add(new ListTableColumn(new IConstant$Column(SslCertificateColumns.expiryDateColumnSpec, true, false), sc.getExpiryDate() != null && !"".equals(sc.getExpiryDate()) ? sc.getExpiryDate() : "--"));
			// Only the exact READY status shows as Ready; every other status value, including
			// null, is labelled as CSR pending.
			cols.add(new ListTableColumn(new IConstant$Column(SslCertificateColumns.statusColumnSpec, true, false), EditConfigBean.SslCertificateStatus.READY.getStatus().equals(sc.getStatus())
				? MessageBundle.getMessage(request, "jsp.system.cert.listSslCert.Ready") : MessageBundle.getMessage(request, "jsp.system.cert.listSslCert.CsrPending")));
			rows.add(new ListTableRow(cols, Long.parseLong(sc.getId()), false, true, true));
		}

		return rows;
	}

	/**
	 * Walks all admins and skips those isSkipAdmin hides from the viewer. For each remaining
	 * account it looks up the account's branding settings, using an empty BrandingSettings when
	 * none are registered. It then assembles the general, backup user, server branding and client
	 * branding sub-beans into one entry in edit mode.
	 */
	private static ArrayList<EditSysUserBean> getEditSysUserBeanList(Admin admin, HttpServletRequest request, EditConfigBean ecb)
	{
		ArrayList<EditSysUserBean> editSysUserBeanList = new ArrayList<EditSysUserBean>();

		for (Admin user : CbsConfig.getAdminManager().getAdmins())
		{
			if (isSkipAdmin(admin, user))
			{
				continue;
			}

			BrandingSettings bs = CbsConfig.getBrandingRegistry().findBrandingSettings(BrandingManager.resolveAdminName(user.getParentKey(), user.getKey(), user.getType().name()));
			if (bs == null)
			{
				bs = new BrandingSettings();
			}

			ServerSettings serverSetting = bs.getServerSettings();
			ClientSettings clientSetting = bs.getClientSettings();

			EditSysUserBean sysUserBean = new EditSysUserBean(getEditGeneralBean(user, admin, request, ecb),
				getEditBackupUserSettingsBean(user, admin, request), getEditBrandingCbsBean(user, serverSetting, request), getEditBrandingObcBean(user, clientSetting, request), "edit", false, true, "", false, false);

			editSysUserBeanList.add(sysUserBean);
		}

		return editSysUserBeanList;
	}

	/**
	 * ADMIN and READ_ONLY_ADMIN see every account. The three reseller types see themselves and
	 * their direct children only, matched by key or parent key. Example: a reseller with key "5"
	 * sees accounts with key "5" or parent "5", but not an account whose parent is "7", even if
	 * "7" belongs to "5". Every other type sees no accounts.
	 */
	private static boolean isSkipAdmin(Admin admin, Admin user)
	{
		switch (admin.getType())
		{
			case ADMIN:
			case READ_ONLY_ADMIN:
				return false;
			case RESELLER:
			case READ_ONLY_RESELLER:
			case USER_ONLY_RESELLER:
				if (!user.getKey().equals(admin.getKey()) && !user.getParentKey().equals(admin.getKey()))
				{
					return true;
				}
				else
				{
					return false;
				}
			default:
				return true;
		}
	}

	/**
	 * Maps six account type names to localised labels; any other name, or null, gives an empty
	 * string.
	 */
	public static String getSysUserType(HttpServletRequest request, String type)
	{
		if (Admin$Type.ADMIN.name().equals(type))
		{
			return MessageBundle.getMessage(request, "jsp.system.config.sysUser.Admin");
		}
		else if (Admin$Type.READ_ONLY_ADMIN.name().equals(type))
		{
			return MessageBundle.getMessage(request, "jsp.system.config.sysUser.ReadOnlyAdmin");
		}
		else if (Admin$Type.API_ONLY.name().equals(type))
		{
			return MessageBundle.getMessage(request, "jsp.system.config.sysUser.Api");
		}
		else if (Admin$Type.RESELLER.name().equals(type))
		{
			return MessageBundle.getMessage(request, "jsp.system.config.sysUser.Reseller");
		}
		else if (Admin$Type.READ_ONLY_RESELLER.name().equals(type))
		{
			return MessageBundle.getMessage(request, "jsp.system.config.sysUser.ReadOnlyReseller");
		}
		else if (Admin$Type.USER_ONLY_RESELLER.name().equals(type))
		{
			return MessageBundle.getMessage(request, "jsp.system.config.sysUser.UserOnlyReseller");
		}
		return "";
	}

	/**
	 * Shows "--" when no account matches the owner key or when the matching account's user name is
	 * empty.
	 */
	private static String getOwnerName(String owner)
	{
		Admin ownerAdmin = CbsConfig.getAdminManager().getAdmin(owner);
		if (ownerAdmin == null)
		{
			return "--";
		}
		else
		{
			return "".equals(ownerAdmin.getUserName()) ? "--" : ownerAdmin.getUserName();
		}
	}

	/**
	 * Delegate admins are found by scanning every account for child keys that contain this user's
	 * key. The user key must be numeric because it is parsed as a long. Resellers get the reseller
	 * type list and others the full list. The connector list comes from the bean's web servers, so
	 * editConfig must have filled them first.
	 */
	public static EditGeneralBean getEditGeneralBean(Admin user, Admin admin, HttpServletRequest request, EditConfigBean ecb)
	{
		// Delegate admin
		ArrayList<String> delegateAdminList = new ArrayList<String>();
		for (Admin delegate : CbsConfig.getAdminManager().getAdmins())
		{
			if (delegate.getChildKeys().contains(user.getKey()))
			{
				delegateAdminList.add(delegate.getUserName());
			}
		}

		EditGeneralBean editGeneralBean = new EditGeneralBean(Long.parseLong(user.getKey()), user.getUserName(), user.getPassword(), "", user.getType().name(),
			user.isReseller() ? EditSysUser.getResellerTypeList(request, user.getParentKey(), false) : EditSysUser.getFullTypeList(request, false), user.getParentKey(), user.getEmail(), user.getPhone(),
			EditSysUser.getConnectorList((ArrayList<EditConfigBean.WebServerBean>) ecb.getWebServersCol()), new ListDelegateAdminBean(), delegateAdminList,
			isShowHostnameConnector(user, user.getParentKey()), isEnableHostnameConnector(admin));

		editGeneralBean.setDelegateAdmin(delegateAdminList);

		return editGeneralBean;
	}

	/**
	 * True only for top-level accounts, meaning an empty parent, that are not resellers or are the
	 * plain RESELLER type. Example: an ADMIN with parent "" gives true; a READ_ONLY_RESELLER with
	 * parent "" gives false; any account with parent "3" gives false.
	 */
	public static boolean isShowHostnameConnector(Admin user, String parentUser)
	{
		return (!user.isReseller() || Admin$Type.RESELLER.equals(user.getType())) && parentUser.length() == 0;
	}

	/**
	 * Depends only on the viewing account: any reseller type gets false.
	 */
	public static boolean isEnableHostnameConnector(Admin admin)
	{
		return !admin.isReseller();
	}

	public static EditBackupUserSettingsBean getEditBackupUserSettingsBean(Admin user, Admin admin, HttpServletRequest request)
	{
		return new EditBackupUserSettingsBean(getEditLicenseBean(user), getEditUserHomesBean(user), getEditBandwidthControlSettingsBean(user, admin, request));
	}

	/**
	 * A negative limit means unlimited: useLimit is off and the quota shown is "0". Zero or more
	 * switches the limit on with that number. Example: getMaxUsers() of -1 gives useLimit false
	 * and "0"; 25 gives true and "25". Each quota reads the Admin getter paired with it in the
	 * statements below.
	 */
	private static EditLicenseBean getEditLicenseBean(Admin user)
	{
		EditLicenseBean bean = new EditLicenseBean();

		bean.getObmQuota().setUseLimit(user.getMaxUsers() >= 0);
		bean.getAcbQuota().setUseLimit(user.getMaxDevices() >= 0);
		bean.getMsExMailboxQuota().setUseLimit(user.getMaxStorage() >= 0);
		bean.getMsVmQuota().setUseLimit(user.getMaxBackupSets() >= 0);
		bean.getVmWareQuota().setUseLimit(user.getMaxJobs() >= 0);
		bean.getJvmQuota().setUseLimit(user.getMaxRetention() >= 0);
		bean.getMobileQuota().setUseLimit(user.getMaxQuota() >= 0);

		bean.getObmQuota().setQuota(user.getMaxUsers() < 0 ? "0" : Long.toString(user.getMaxUsers()));
		bean.getAcbQuota().setQuota(user.getMaxDevices() < 0 ? "0" : Long.toString(user.getMaxDevices()));
		bean.getMsExMailboxQuota().setQuota(user.getMaxStorage() < 0 ? "0" : Long.toString(user.getMaxStorage()));
		bean.getMsVmQuota().setQuota(user.getMaxBackupSets() < 0 ? "0" : Long.toString(user.getMaxBackupSets()));
		bean.getVmWareQuota().setQuota(user.getMaxJobs() < 0 ? "0" : Long.toString(user.getMaxJobs()));
		bean.getJvmQuota().setQuota(user.getMaxRetention() < 0 ? "0" : Long.toString(user.getMaxRetention()));
		bean.getMobileQuota().setQuota(user.getMaxQuota() < 0 ? "0" : Long.toString(user.getMaxQuota()));

		return bean;
	}

	private static EditUserHomesBean getEditUserHomesBean(Admin user)
	{
		// The user's home list is passed through cloneUserHomeList into a fresh ArrayList, and a
		// new, empty ListUserHomesBean is attached for display.
		return new EditUserHomesBean(new ListUserHomesBean(), EditUserHomesBean.cloneUserHomeList((ArrayList) user.getConfigForm().getUserHomesCol(), new ArrayList<>()));
	}

	/**
	 * Upload and download settings are each cloned and then given a transfer unit list built for
	 * this request. The reseller flag comes from the viewing admin, not from the account being
	 * edited.
	 */
	private static EditBandwidthControlSettingsBean getEditBandwidthControlSettingsBean(Admin user, Admin admin, HttpServletRequest request)
	{
		com.ixdaria.cbs.account.BandwidthPolicy bpv2 = user.getBandwidthSettings();

		EditBandwidthControlSettingsBean.BandwidthControlBean uploadBean = bpv2.getUploadSettings().clone();
		uploadBean.setMaxTransferUnitList(EditUser.getMaxTransferUnitList(request));
		EditBandwidthControlSettingsBean.BandwidthControlBean downloadBean = bpv2.getDownloadSettings().clone();
		downloadBean.setMaxTransferUnitList(EditUser.getMaxTransferUnitList(request));

		return new EditBandwidthControlSettingsBean(uploadBean, downloadBean, admin.isReseller());
	}

	/**
	 * Assembles the server-side branding sub-beans from the account's server settings. The help
	 * settings bean and the property list bean start out fresh and empty.
	 */
	public static EditBrandingCBSBean getEditBrandingCbsBean(Admin user, ServerSettings serverSetting, HttpServletRequest request)
	{
		return new EditBrandingCBSBean(getEditUserInterfaceBean(serverSetting), getEditConnectorSettingsBean(serverSetting.getConnectorSettings(), request),
			getEditReportSettingsBean(serverSetting.getReportSettings()), new EditHelpSettingsBean(), getEditPropertiesBeanList(serverSetting.getCustomProperties()),
			new ListPropertiesBean(Product.CBS), getEditCustomFilesBean(serverSetting.getCustomFiles()), getEditBuildOptionsBean(user, serverSetting.getBuildOptions(), request));
	}

	/**
	 * Accepts any CustomFiles, which is why server settings and report settings are passed in
	 * directly. A missing file becomes a placeholder under the CUSTOM_CBS path with empty content
	 * and a last-upload time of -1. A present file with no content has its own last-upload time
	 * reset to -1, so it reads as never uploaded.
	 */
	private static FileBean getFileBean(CustomFiles customFiles, FileType fileType)
	{
		FileBean bean = customFiles.getFile(fileType);
		if (bean == null)
		{
			String path = FilePath.CUSTOM_CBS.getPath() + File.separator + fileType.getPath();
			bean = new FileBean(fileType.getType(), fileType.getName(), path, -1L, new byte[0]);
		}
		else if (bean.getSubstance() == null || bean.getSubstance().length == 0)
		{
			bean.setLastUploaded(-1L);
		}
		return bean;
	}

	private static EditAbstractCustomFilesBean.CustomFileBean getCustomFileBean(Category category, FileBean file, boolean showDownloadLogoButton, boolean showDeleteLogoButton)
	{
		// A null file, or a type that FileType does not recognise, yields an empty CustomFileBean,
		// so every call adds exactly one entry to its caller's list.
		if (file == null)
		{
			return new EditAbstractCustomFilesBean.CustomFileBean();
		}

		FileType fileType = FileType.getFileType(file.getType());
		if (fileType == null)
		{
			return new EditAbstractCustomFilesBean.CustomFileBean();
		}

		// The size shown is the length of the content, or 0 when there is no content.
		return new EditAbstractCustomFilesBean.CustomFileBean(category.getName(), file.getType(), file.getName(), file.getPath(), fileType.getWidth(), fileType.getHeight(), file.getSubstance() == null ? 0 : file.getSubstance().length,
			file.getLastUploaded(), file.getSubstance(), "", null, showDownloadLogoButton, showDeleteLogoButton);
	}

	/**
	 * A null server setting gives an empty bean. Otherwise the title, product name and six
	 * interface files are set in a fixed order, with the download button hidden and the delete
	 * button shown.
	 */
	private static EditUserInterfaceBean getEditUserInterfaceBean(ServerSettings serverSetting)
	{
		EditUserInterfaceBean bean = new EditUserInterfaceBean();

		if (serverSetting == null)
		{
			return bean;
		}

		bean.setTitle(serverSetting.getTitle());
		bean.setProductName(serverSetting.getProductName());

		ArrayList<EditAbstractCustomFilesBean.CustomFileBean> customFiles = new ArrayList<EditAbstractCustomFilesBean.CustomFileBean>();

		customFiles.add(getCustomFileBean(Category.CBS_USER_INTERFACE, getFileBean(serverSetting, FileType.CBS_UI_LOGO), false, true));
		customFiles.add(getCustomFileBean(Category.CBS_USER_INTERFACE, getFileBean(serverSetting, FileType.CBS_REPORT_LOGO), false, true));
		customFiles.add(getCustomFileBean(Category.CBS_USER_INTERFACE, getFileBean(serverSetting, FileType.CBS_CBS_LOGO), false, true));
		customFiles.add(getCustomFileBean(Category.CBS_USER_INTERFACE, getFileBean(serverSetting, FileType.CBS_OBM_LOGO), false, true));
		customFiles.add(getCustomFileBean(Category.CBS_USER_INTERFACE, getFileBean(serverSetting, FileType.CBS_ACB_LOGO), false, true));
		customFiles.add(getCustomFileBean(Category.CBS_USER_INTERFACE, getFileBean(serverSetting, FileType.CBS_CSS), false, true));

		bean.setCustomFileBeanList(customFiles);

		return bean;
	}

	/**
	 * First collects every certificate id, then converts each web server using Integer.parseInt on
	 * its id, so ids must be numeric. Each server gets its own select list built from the full set
	 * of certificate ids.
	 */
	private static EditConnectorSettingsBean getEditConnectorSettingsBean(ConnectorSettings connectorSetting, HttpServletRequest request)
	{
		EditConnectorSettingsBean bean = new EditConnectorSettingsBean();
		if (connectorSetting == null)
		{
			return bean;
		}
		ArrayList<String> sslCertificateIdList = new ArrayList<String>();
		for (SSLCertificate sc : connectorSetting.getSSLCertificateList())
		{
			sslCertificateIdList.add(sc.getID());
		}
		bean.setSslCertificateIDList(sslCertificateIdList);

		ArrayList<EditServerSettingBean> editServerSettingsBeanList = new ArrayList<EditServerSettingBean>();
		for (WebServer ws : connectorSetting.getWebServerList())
		{
			EditConfigBean.WebServerBean webServerBean = new EditConfigBean.WebServerBean(Integer.parseInt(ws.getID()), ws.getIP(), ws.getPort(), ws.getProtocol(),
				Long.toString(ws.getMaxConnection()), Long.toString(ws.getConnectionTimeout()), Long.toString(ws.getMaxKeepAliveReq()), ws.getSslCertificateID(), false);

			editServerSettingsBeanList.add(new EditServerSettingBean(Integer.parseInt(ws.getID()), webServerBean, EditServerSetting.getProtocolList(),
				getSslCertificateList(sslCertificateIdList, request)));
		}
		bean.setEditServerSettingsBeanList(editServerSettingsBeanList);
		return bean;
	}

	/**
	 * The first option is the default certificate with an empty value; each id then follows,
	 * labelled by EditServerSetting.getSslCertificate.
	 */
	public static ArrayList<SelectOption> getSslCertificateList(ArrayList<String> sslCertificateIdList, HttpServletRequest request)
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		list.add(new SelectOption(MessageBundle.getMessage(request, "jsp.system.config.system.sslCertificate.DefaultSslCertificate"), ""));
		for (String certificateId : sslCertificateIdList)
		{
			list.add(new SelectOption(EditServerSetting.getSslCertificate(request, certificateId), certificateId));
		}
		return list;
	}

	/**
	 * A null report setting gives an empty bean. Otherwise sixteen report templates are listed in
	 * a fixed order, each with the download button hidden and the delete button shown.
	 */
	private static EditReportSettingsBean getEditReportSettingsBean(ReportSettings reportSettings)
	{
		EditReportSettingsBean bean = new EditReportSettingsBean();
		if (reportSettings == null)
		{
			return bean;
		}

		ArrayList<EditAbstractCustomFilesBean.CustomFileBean> customFiles = new ArrayList<EditAbstractCustomFilesBean.CustomFileBean>();

		customFiles.add(getCustomFileBean(Category.CBS_REPORT, getFileBean(reportSettings, FileType.AD_AUTHENTICATION_FAILURE_HTML), false, true));
		customFiles.add(getCustomFileBean(Category.CBS_REPORT, getFileBean(reportSettings, FileType.BACKUP_QUOTA_ALERT_HTML), false, true));
		customFiles.add(getCustomFileBean(Category.CBS_REPORT, getFileBean(reportSettings, FileType.BACKUP_QUOTA_REMINDER_HTML), false, true));
		customFiles.add(getCustomFileBean(Category.CBS_REPORT, getFileBean(reportSettings, FileType.BACKUP_REPORT_HTML), false, true));
		customFiles.add(getCustomFileBean(Category.CBS_REPORT, getFileBean(reportSettings, FileType.CONSOLIDATED_EMAIL_CONTENT_HTML), false, true));
		customFiles.add(getCustomFileBean(Category.CBS_REPORT, getFileBean(reportSettings, FileType.CONSOLIDATED_REPORT_HTML), false, true));
		customFiles.add(getCustomFileBean(Category.CBS_REPORT, getFileBean(reportSettings, FileType.FORGOT_PASSWORD_EMAIL_HTML), false, true));
		customFiles.add(getCustomFileBean(Category.CBS_REPORT, getFileBean(reportSettings, FileType.INACTIVE_BACKUP_SET_REMINDER_HTML), false, true));
		customFiles.add(getCustomFileBean(Category.CBS_REPORT, getFileBean(reportSettings, FileType.LOW_DESTINATION_SPACE_REMINDER_HTML), false, true));
		customFiles.add(getCustomFileBean(Category.CBS_REPORT, getFileBean(reportSettings, FileType.LOW_DISK_SPACE_ALERT_HTML), false, true));
		customFiles.add(getCustomFileBean(Category.CBS_REPORT, getFileBean(reportSettings, FileType.MISSED_SCHEDULE_BACKUP_REMINDER_HTML), false, true));
		customFiles.add(getCustomFileBean(Category.CBS_REPORT, getFileBean(reportSettings, FileType.RESTORE_REPORT_HTML), false, true));
		customFiles.add(getCustomFileBean(Category.CBS_REPORT, getFileBean(reportSettings, FileType.TRIAL_USER_ALERT_HTML), false, true));
		customFiles.add(getCustomFileBean(Category.CBS_REPORT, getFileBean(reportSettings, FileType.TRIAL_USER_REMINDER_HTML), false, true));
		customFiles.add(getCustomFileBean(Category.CBS_REPORT, getFileBean(reportSettings, FileType.USER_SETTINGS_CHANGED_ALERT_HTML), false, true));
		customFiles.add(getCustomFileBean(Category.CBS_REPORT, getFileBean(reportSettings, FileType.WELCOME_HTML), false, true));

		bean.setCustomFileBeanList(customFiles);

		return bean;
	}

	/**
	 * When there are no stored properties at all, an empty list is returned and no defaults are
	 * filled in. Otherwise there is one entry per InstallerConf value, stored or defaulted,
	 * followed by the terms of use entries.
	 */
	private static ArrayList<EditPropertiesBean> getEditPropertiesBeanList(CustomProperties customProperties)
	{
		ArrayList<EditPropertiesBean> editPropertiesBeanList = new ArrayList<EditPropertiesBean>();
		if (customProperties == null)
		{
			return editPropertiesBeanList;
		}

		ArrayList<CustomPropertiesBean> cpbl = customProperties.getBeanList();
		if (cpbl == null || cpbl.isEmpty())
		{
			return editPropertiesBeanList;
		}

		CustomProperties.InstallerConf[] cpiArray = CustomProperties.InstallerConf.values();
		for (CustomProperties.InstallerConf cpi : cpiArray)
		{
			addEditPropertiesBean(cpi, customProperties, editPropertiesBeanList);
		}

		for (CustomPropertiesBean bean : getTermsOfUse(customProperties))
		{
			editPropertiesBeanList.add(getEditPropertiesBean(bean, Product.CBS));
		}

		return editPropertiesBeanList;
	}

	/**
	 * A stored bean wins. Without one, the entry is built from the enum's default language entries
	 * and its en-only and boolean-only flags.
	 */
	private static void addEditPropertiesBean(CustomProperties.InstallerConf cpi, com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties customProperties, ArrayList<EditPropertiesBean> editPropertiesBeanList)
	{
		CustomPropertiesBean bean = customProperties.getBean(Group.INSTALLER_CONF, cpi.getKey());
		if (bean == null)
		{
			ArrayList<MessageBean> messageBeanList = new ArrayList<MessageBean>();
			for (LanguageEntry le : cpi.getPropBeanList())
			{
				messageBeanList.add(new MessageBean(le.getAbbrev(), le.getValue()));
			}

			editPropertiesBeanList.add(
				getEditPropertiesBean(new CustomPropertiesBean(cpi.getKey(), Group.INSTALLER_CONF.getName(), cpi.isEnOnly(), cpi.isBooleanOnly(), messageBeanList), Product.CBS));
		}
		else
		{
			editPropertiesBeanList.add(getEditPropertiesBean(bean, Product.CBS));
		}
	}

	/**
	 * A null argument gives an empty bean. Otherwise eighteen files across three categories are
	 * listed in a fixed order, with both download and delete buttons shown.
	 */
	private static EditCustomFilesBean getEditCustomFilesBean(com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles customFiles)
	{
		EditCustomFilesBean bean = new EditCustomFilesBean();
		if (customFiles == null)
		{
			return bean;
		}
		ArrayList<EditAbstractCustomFilesBean.CustomFileBean> customFile = new ArrayList<EditAbstractCustomFilesBean.CustomFileBean>();

		customFile.add(getCustomFileBean(Category.CBS_CUSTOM_FILES, getFileBean(customFiles, FileType.ABOUT_BG_BMP), true, true));
		customFile.add(getCustomFileBean(Category.CBS_CUSTOM_FILES, getFileBean(customFiles, FileType.DESKTOP_ICO), true, true));
		customFile.add(getCustomFileBean(Category.CBS_CUSTOM_FILES, getFileBean(customFiles, FileType.INSTALLER_ICO), true, true));
		customFile.add(getCustomFileBean(Category.CBS_CUSTOM_FILES, getFileBean(customFiles, FileType.CBS_SPLASH_BMP), true, true));
		customFile.add(getCustomFileBean(Category.CBS_CUSTOM_FILES, getFileBean(customFiles, FileType.RESTART_ICO), true, true));
		customFile.add(getCustomFileBean(Category.CBS_CUSTOM_FILES, getFileBean(customFiles, FileType.SMALL_BMP), true, true));
		customFile.add(getCustomFileBean(Category.CBS_CUSTOM_FILES, getFileBean(customFiles, FileType.START_ICO), true, true));
		customFile.add(getCustomFileBean(Category.CBS_CUSTOM_FILES, getFileBean(customFiles, FileType.STOP_ICO), true, true));
		customFile.add(getCustomFileBean(Category.CBS_CUSTOM_FILES, getFileBean(customFiles, FileType.UNINSTALL_ICO), true, true));
		customFile.add(getCustomFileBean(Category.CBS_CUSTOM_FILES, getFileBean(customFiles, FileType.WEB_ADMIN_ICO), true, true));
		customFile.add(getCustomFileBean(Category.UBS_CUSTOM_FILES_IMAGES, getFileBean(customFiles, FileType.FAVICON_ICO), true, true));
		customFile.add(getCustomFileBean(Category.UBS_CUSTOM_FILES_IMAGES, getFileBean(customFiles, FileType.FOOTER_PNG), true, true));
		customFile.add(getCustomFileBean(Category.UBS_CUSTOM_FILES_IMAGES, getFileBean(customFiles, FileType.HEADER_BG_PNG), true, true));
		customFile.add(getCustomFileBean(Category.UBS_CUSTOM_FILES_IMAGES, getFileBean(customFiles, FileType.HEADER_LOGO_PNG), true, true));
		customFile.add(getCustomFileBean(Category.UBS_CUSTOM_FILES_IMAGES, getFileBean(customFiles, FileType.UBS_LOGIN_BG_PNG), true, true));
		customFile.add(getCustomFileBean(Category.UBS_CUSTOM_FILES_IMAGES, getFileBean(customFiles, FileType.UBS_LOGIN_LOGO_PNG), true, true));
		customFile.add(getCustomFileBean(Category.UBS_CUSTOM_FILES_SPLASH, getFileBean(customFiles, FileType.SPLASH_320X200_BMP), true, true));
		customFile.add(getCustomFileBean(Category.UBS_CUSTOM_FILES_SPLASH, getFileBean(customFiles, FileType.SPLASH_1024X768_BMP), true, true));

		bean.setCustomFileBeanList(customFile);

		return bean;
	}

	/**
	 * A null base gives an empty bean. Otherwise download log validity is checked for the account
	 * and the CBS product, and four installer options get localised labels and download file
	 * names.
	 */
	private static EditBuildOptionsBean getEditBuildOptionsBean(Admin admin, BuildOptions base, HttpServletRequest request)
	{
		EditBuildOptionsBean editBuildOptionsBean = new EditBuildOptionsBean();
		if (base == null)
		{
			return editBuildOptionsBean;
		}

		editBuildOptionsBean.setLogValid(isLogValid(admin.getUserName(), Product.CBS.getName()));
		editBuildOptionsBean.setWin(new EditBuildOptionsBean.OptionBean(base.isWin(), MessageBundle.getMessage(request, "jsp.system.config.sysUser.buildInstallers.Windows"), DownloadFile.CBS_WIN_EXE.getFilename()));
		editBuildOptionsBean.setUnix(new EditBuildOptionsBean.OptionBean(base.isUnix(), MessageBundle.getMessage(request, "jsp.system.config.sysUser.buildInstallers.Unix"), DownloadFile.CBS_NIX_TAR_GZ.getFilename()));
		editBuildOptionsBean.setIso(new EditBuildOptionsBean.OptionBean(base.isIso(), MessageBundle.getMessage(request, "jsp.system.config.sysUser.buildInstallers.ISO"), DownloadFile.UBS_ISO.getFilename()));
		editBuildOptionsBean.setImg(new EditBuildOptionsBean.OptionBean(base.isImg(), MessageBundle.getMessage(request, "jsp.system.config.sysUser.buildInstallers.IMG"), DownloadFile.UBS_IMG.getFilename()));

		return editBuildOptionsBean;
	}

	/**
	 * The client settings must carry custom files. The file list is split by path prefix into OBM,
	 * ACB and OBC groups, and each group is passed to its own custom files bean.
	 */
	public static EditBrandingOBCBean getEditBrandingObcBean(Admin user, ClientSettings clientSetting, HttpServletRequest request)
	{
		ArrayList<FileBean> fileBeanList = clientSetting.getCustomFiles().getFileList();
		return new EditBrandingOBCBean(isLogValid(user.getUserName(), Product.OBC.getName()), getEditPropertiesBeanList(clientSetting.getCustomProperties()), new ListPropertiesBean(Product.OBC),
			getEditAppSettings(request, clientSetting.getApplicationSettings()), new EditObmCustomFilesBean(getCustomFileBeanList(Category.OBM, fileBeanList, FilePath.CUSTOM_OBM.getPath())),
			new EditAcbCustomFilesBean(getCustomFileBeanList(Category.ACB, fileBeanList, FilePath.CUSTOM_ACB.getPath())), new EditObcCustomFilesBean(getCustomFileBeanList(Category.OBC, fileBeanList, FilePath.CUSTOM_OBC.getPath())), getEditDigitalSignatureBean(clientSetting.getDigitalSignature(), request));
	}

	/**
	 * A log counts as valid simply when the download log file for that owner and product exists.
	 */
	private static boolean isLogValid(String owner, String productName)
	{
		return PlatformFileUtil.exists(DownloadLog.getLogFile(owner, productName));
	}

	/**
	 * Client variant of the property list. The order is BrandingInfo entries, then InstallerConf
	 * entries, then terms of use. When no beans are stored, the result is empty.
	 */
	private static ArrayList<EditPropertiesBean> getEditPropertiesBeanList(com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties customProperties)
	{
		ArrayList<EditPropertiesBean> editPropertiesBeanList = new ArrayList<EditPropertiesBean>();
		if (customProperties == null)
		{
			return editPropertiesBeanList;
		}

		ArrayList<CustomPropertiesBean> cpbl = customProperties.getBeanList();
		if (cpbl == null || cpbl.isEmpty())
		{
			return editPropertiesBeanList;
		}

		BrandingInfo[] ciArray = BrandingInfo.values();
		for (BrandingInfo ci : ciArray)
		{
			addEditPropertiesBean(ci, customProperties, editPropertiesBeanList);
		}

		com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties.InstallerConf[] cpiArray = com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties.InstallerConf.values();
		for (com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties.InstallerConf cpi : cpiArray)
		{
			addEditPropertiesBean(cpi, customProperties, editPropertiesBeanList);
		}

		for (CustomPropertiesBean bean : getTermsOfUse(customProperties))
		{
			editPropertiesBeanList.add(getEditPropertiesBean(bean, Product.OBC));
		}

		return editPropertiesBeanList;
	}

	/**
	 * Defaulted BrandingInfo entries are never boolean-only; the false argument is fixed here,
	 * unlike the InstallerConf variants, which take the enum's flag.
	 */
	private static void addEditPropertiesBean(BrandingInfo ci, com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties customProperties, ArrayList<EditPropertiesBean> editPropertiesBeanList)
	{
		CustomPropertiesBean bean = customProperties.getBean(Group.BRANDING_INFO, ci.getKey());
		if (bean == null)
		{
			ArrayList<MessageBean> messageBeanList = new ArrayList<MessageBean>();
			for (LanguageEntry le : ci.getPropBeanList())
			{
				messageBeanList.add(new MessageBean(le.getAbbrev(), le.getValue()));
			}

			editPropertiesBeanList.add(getEditPropertiesBean(new CustomPropertiesBean(ci.getKey(), Group.BRANDING_INFO.getName(), ci.isEnOnly(), false, messageBeanList), Product.OBC));
		}
		else
		{
			editPropertiesBeanList.add(getEditPropertiesBean(bean, Product.OBC));
		}
	}

	private static void addEditPropertiesBean(com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties.InstallerConf cpi, com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties customProperties, ArrayList<EditPropertiesBean> editPropertiesBeanList)
	{
		CustomPropertiesBean bean = customProperties.getBean(Group.INSTALLER_CONF, cpi.getKey());
		if (bean == null)
		{
			ArrayList<MessageBean> messageBeanList = new ArrayList<MessageBean>();
			for (LanguageEntry le : cpi.getPropBeanList())
			{
				messageBeanList.add(new MessageBean(le.getAbbrev(), le.getValue()));
			}

			editPropertiesBeanList.add(
				getEditPropertiesBean(new CustomPropertiesBean(cpi.getKey(), Group.INSTALLER_CONF.getName(), cpi.isEnOnly(), cpi.isBooleanOnly(), messageBeanList), Product.OBC));
		}
		else
		{
			editPropertiesBeanList.add(getEditPropertiesBean(bean, Product.OBC));
		}
	}

	/**
	 * Each message becomes one property row. The boolean flag is set only when the value is
	 * exactly "true", case-sensitive, so "TRUE" gives false.
	 */
	private static EditPropertiesBean getEditPropertiesBean(CustomPropertiesBean bean, Product product)
	{
		ArrayList<PropertiesBean> propertiesBeanList = new ArrayList<PropertiesBean>();
		for (MessageBean mb : bean.getMessageBeanList())
		{
			propertiesBeanList.add(new PropertiesBean(mb.getLanguageName(), mb.getValue(), "true".equals(mb.getValue())));
		}

		return new EditPropertiesBean(bean.getGroup(), bean.getKey(), bean.isEnOnly(), bean.isBooleanOnly(), propertiesBeanList, "edit", product);
	}

	/**
	 * Stored terms of use win when present. Otherwise defaults are read from disk: the CBS
	 * CustomProperties type imported in this file reads from the CUSTOM_CBS path, and any other
	 * type reads from CUSTOM_OBM.
	 */
	private static ArrayList<CustomPropertiesBean> getTermsOfUse(com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties customProperties)
	{
		ArrayList<CustomPropertiesBean> cpbl = customProperties.getBeanList(Group.TERMS_OF_USE);
		if (cpbl != null && !cpbl.isEmpty())
		{
			return cpbl;
		}

		if (customProperties instanceof CustomProperties)
		{
			return readDefaultTermsOfUse(FilePath.CUSTOM_CBS.getPath());
		}
		else
		{
			return readDefaultTermsOfUse(FilePath.CUSTOM_OBM.getPath());
		}
	}

	private static ArrayList<CustomPropertiesBean> readDefaultTermsOfUse(String path)
	{
		// The path is resolved under CbsConfig.webAppHome, and the terms of use subpath under it
		// is treated as a directory of per-language files.
		File webappFile = new File(CbsConfig.webAppHome, path);
		File termsOfUseFile = new File(webappFile, FileType.TERMS_OF_USE.getPath());
		ArrayList<CustomPropertiesBean> cpbl = convertTermsOfUse(termsOfUseFile);

		return cpbl;
	}

	private static ArrayList<CustomPropertiesBean> convertTermsOfUse(File termsOfUseFile)
	{
		ArrayList<CustomPropertiesBean> cpbl = new ArrayList<CustomPropertiesBean>();

		if (termsOfUseFile == null)
		{
			return cpbl;
		}

		// listFiles returns null when the path is missing or not a directory, so no terms are
		// produced. The order of the returned files is unspecified.
		File[] list = termsOfUseFile.listFiles();
		if (list == null)
		{
			return cpbl;
		}

		for (File f : list)
		{
			IConstant.SupportedLanguages sl = UpdateBranding.getLang(PlatformFileUtil.getBaseName(f.getAbsolutePath()));

			BufferedReader br = null;
			try
			{
				// Files are read as UTF-8. An IOException is logged, and the rest of that file is
				// skipped; lines already read stay in the result.
				br = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF8"));
				String line = br.readLine();
				int lineNo = 0;
				// the first line is the terms of use, each following line is a rule
				while (line != null)
				{
					String rule = lineNo == 0 ? "Terms Of Use" : "Rule" + lineNo;
					// The first file to reach a given line number creates the bean; later files
					// add their language to it.
					if (cpbl.size() <= lineNo)
					{
						ArrayList<MessageBean> messageBeanList = new ArrayList<MessageBean>();
						messageBeanList.add(new MessageBean(sl.getAbbrev(), line));
						cpbl.add(new CustomPropertiesBean(rule, Group.TERMS_OF_USE.getName(), false, false, messageBeanList));
					}
					else
					{
						CustomPropertiesBean cpb = cpbl.get(lineNo);
						MessageBean mb = cpb.getMessageBean(sl.getAbbrev());
						// If two files map to the same language, the later file's line overwrites
						// the earlier one.
						if (mb == null)
						{
							cpb.addMessageBean(new MessageBean(sl.getAbbrev(), line));
						}
						else
						{
							mb.setValue(line);
						}
					}

					line = br.readLine();
					lineNo++;
				}
			}
			catch (IOException e)
			{
				ServerContext.getLogger().logError(e, "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.GUIConfigError);
			}
			finally
			{
				// Closing failures are ignored so that one file's close error does not stop the
				// remaining files from being read.
				try
				{
					if (br != null)
					{
						br.close();
					}
				}
				catch (IOException e)
				{
				}
			}
		}

		return cpbl;
	}

	/**
	 * A null request or null settings gives an empty bean; otherwise the OBM and ACB parts are
	 * built separately.
	 */
	private static EditAppSettingsBean getEditAppSettings(HttpServletRequest request, ApplicationSettings applicationSettings)
	{
		EditAppSettingsBean bean = new EditAppSettingsBean();
		if (request == null || applicationSettings == null)
		{
			return bean;
		}

		bean.setObm(getEditObmSettings(request, applicationSettings));
		bean.setAcb(getEditAcbSettings(request, applicationSettings));
		return bean;
	}

	private static EditAppSettingsBean.OBMBean getEditObmSettings(HttpServletRequest request, ApplicationSettings applicationSetting)
	{
		EditAppSettingsBean.OBMBean bean = new EditAppSettingsBean.OBMBean();
		if (request == null || applicationSetting == null)
		{
			return bean;
		}

		ObmCustomSettings obmCustomSettings = applicationSetting.getObmCustomSettings();
		if (obmCustomSettings == null)
		{
			return bean;
		}

		editBackupServerSettings(obmCustomSettings.getBackupServerSettings(), bean);
		editLanguage(request, obmCustomSettings.getLanguageSettings(), bean);
		editGuiFeatures(obmCustomSettings.getGuiFeatures(), bean);

		return bean;
	}

	/**
	 * Same steps as the OBM builder. The ACB bean is passed to helpers typed for OBMBean, so
	 * ACBBean must be a subtype of OBMBean.
	 */
	private static EditAppSettingsBean.ACBBean getEditAcbSettings(HttpServletRequest request, ApplicationSettings applicationSetting)
	{
		EditAppSettingsBean.ACBBean bean = new EditAppSettingsBean.ACBBean();
		if (request == null || applicationSetting == null)
		{
			return bean;
		}

		AcbCustomSettings acbCustomSettings = applicationSetting.getAcbCustomSettings();
		if (acbCustomSettings == null)
		{
			return bean;
		}

		editBackupServerSettings(acbCustomSettings.getBackupServerSettings(), bean);
		editLanguage(request, acbCustomSettings.getLanguageSettings(), bean);
		editGuiFeatures(acbCustomSettings.getGuiFeatures(), bean);

		return bean;
	}

	/**
	 * Ports "80" and "443" are selected directly; any other value, including null, selects
	 * "Others" and keeps the raw value as the custom port. Example: "8080" gives "Others" with a
	 * custom port of "8080".
	 */
	private static void editBackupServerSettings(BackupServerSettings bss, EditAppSettingsBean.OBMBean bean)
	{
		if (bss == null || bean == null)
		{
			return;
		}

		bean.setBackupServer(bss.getBackupServer());
		bean.setBackupProtocol(bss.getBackupProtocol());
		String backupPort = bss.getBackupPort();
		if ("80".equals(backupPort) || "443".equals(backupPort))
		{
			bean.setBackupPort(backupPort);
		}
		else
		{
			bean.setBackupPort("Others");
			bean.setCustomBackupPort(backupPort);
		}
	}

	/**
	 * Produces one entry per supported language. A language without a stored setting is enabled by
	 * default; otherwise its stored enable flag is used. The property key comes from
	 * EditSysUserBean.SupportedLanguages.
	 */
	private static void editLanguage(HttpServletRequest request, LanguageSettings languageSetting, EditAppSettingsBean.OBMBean bean)
	{
		if (request == null || languageSetting == null || bean == null)
		{
			return;
		}

		ArrayList<EditAppSettingsBean.OBMBean.LanguageBean> languages = new ArrayList<EditAppSettingsBean.OBMBean.LanguageBean>();
		for (IConstant.SupportedLanguages le : IConstant.SupportedLanguages.values())
		{
			LanguageBean lb = languageSetting.getLanguageBean(le.getAbbrev());
			EditAppSettingsBean.OBMBean.LanguageBean lb1 = null;
			if (lb == null)
			{
				lb1 = new EditAppSettingsBean.OBMBean.LanguageBean(true, le.getAbbrev(), EditSysUserBean.SupportedLanguages.getLang(le.getAbbrev()).getPropKey());
			}
			else
			{
				lb1 = new EditAppSettingsBean.OBMBean.LanguageBean(lb.isEnable(), lb.getLanguageName(), EditSysUserBean.SupportedLanguages.getLang(lb.getLanguageName()).getPropKey());
			}
			languages.add(lb1);
		}
		bean.setLanguages(languages);
	}

	private static void editGuiFeatures(GuiFeatures guiFeatures, EditAppSettingsBean.OBMBean bean)
	{
		if (guiFeatures == null || bean == null)
		{
			return;
		}

		bean.setShowBackupServerURL(guiFeatures.isShowBackupServerURL());
		bean.setShowLanguageList(guiFeatures.isShowLanguageList());
	}

	/**
	 * Keeps only files whose path begins with basePath, a plain string prefix test. A null list
	 * gives an empty result.
	 */
	private static ArrayList<EditAbstractCustomFilesBean.CustomFileBean> getCustomFileBeanList(EditAbstractCustomFilesBean.Category category, ArrayList<FileBean> fileList, String basePath)
	{
		ArrayList<EditAbstractCustomFilesBean.CustomFileBean> customFileBeanList = new ArrayList<EditAbstractCustomFilesBean.CustomFileBean>();

		if (fileList == null)
		{
			return customFileBeanList;
		}

		for (FileBean bean : fileList)
		{
			if (!bean.getPath().startsWith(basePath))
			{
				continue;
			}

			customFileBeanList.add(getCustomFileBean(category, bean, true, true));
		}

		return customFileBeanList;
	}

	/**
	 * A null signature or null request gives an empty bean.
	 */
	private static EditDigitalSignatureBean getEditDigitalSignatureBean(DigitalSignature digitalSignature, HttpServletRequest request)
	{
		EditDigitalSignatureBean bean = new EditDigitalSignatureBean();

		if (digitalSignature == null || request == null)
		{
			return bean;
		}

		convertDigitalSignature2Bean(digitalSignature, request, bean);

		return bean;
	}

	/**
	 * The password option is "new" when no password is stored and "existing" otherwise, and the
	 * new password field starts blank. A file's delete button is shown only if the file has a
	 * last-upload time above 0.
	 */
	private static void convertDigitalSignature2Bean(DigitalSignature digitalSignature, HttpServletRequest request, EditDigitalSignatureBean bean)
	{
		bean.setEnable(digitalSignature.isEnable());
		bean.setCertificateOption(digitalSignature.getOption());
		bean.setPassword(digitalSignature.getPassword());
		bean.setNewPassword("");
		bean.setPasswordOption("".equals(digitalSignature.getPassword()) ? "new" : "existing");
		bean.setCertificateType(digitalSignature.getCertificateType());
		bean.setCertificateTypeList(getCertificateTypeList(request));
		ArrayList<EditAbstractCustomFilesBean.CustomFileBean> customFileBeanList = new ArrayList<EditAbstractCustomFilesBean.CustomFileBean>();
		for (FileBean fileBean : digitalSignature.getFileList())
		{
			customFileBeanList.add(getCustomFileBean(EditAbstractCustomFilesBean.Category.DIGITAL_CERT, fileBean, true, fileBean.getLastUploaded() > 0L));
		}
		bean.setCustomFileBeanList(customFileBeanList);
	}

	/**
	 * Two certificate types are offered, with the values "spc-pvk" and "pfx".
	 */
	private static ArrayList<SelectOption> getCertificateTypeList(HttpServletRequest request)
	{
		ArrayList<SelectOption> optionList = new ArrayList<SelectOption>();
		optionList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.system.config.sysUser.digitalSignature.certificateType.SPCPVK"), "spc-pvk"));
		optionList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.system.config.sysUser.digitalSignature.certificateType.PFX"), "pfx"));
		return optionList;
	}

	private static void editSystemHome(EditConfigBean ecb)
	{
		ecb.setSystemHome(CbsConfig.getConfig().getSystemHome());
	}

	/**
	 * Copies the JVM memory and stack options and the reduced-signals flag from stored config.
	 */
	private static void editRuntimeOptions(EditConfigBean ecb)
	{
		EditConfigBean config = CbsConfig.getConfig();
		ecb.setXmx(config.getXmx());
		ecb.setXms(config.getXms());
		ecb.setXss(config.getXss());

		ecb.setXrs(config.isXrs());
	}

	private static void editUseProxy(EditConfigBean ecb)
	{
		EditConfigBean config = CbsConfig.getConfig();
		ecb.setProxyHost(config.getProxyHost());
		ecb.setProxyPort(config.getProxyPort());
		ecb.setProxyType(config.getProxyType());
		ecb.setProxyUsername(config.getProxyUsername());
		// The form receives the masked password from Util.MaskPwd rather than the stored value.
		ecb.setProxyPassword(Util.MaskPwd(config.getProxyPassword()));
	}

	/**
	 * The option values are "HTTP" and "SOCK", each with a localised label.
	 */
	private static void setProxyTypes(EditConfigBean ecb, HttpServletRequest request)
	{
		ArrayList<SelectOption> typeList = new ArrayList<SelectOption>();
		typeList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.system.config.replicationConfig.jsp.Advanced.ProxyType.HTTPProxy"), "HTTP"));
		typeList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.system.config.replicationConfig.jsp.Advanced.ProxyType.SOCKSProxy"), "SOCK"));
		ecb.setProxyTypes(typeList);
	}

	/**
	 * Also resets the new-receiver bean to an empty one on each load.
	 */
	private static void editSnmpSettings(EditConfigBean ecb)
	{
		EditConfigBean config = CbsConfig.getConfig();
		ecb.setNewSnmpTrapRecv(new EditConfigBean.SnmpTrapRecvBean());

		Collection<SnmpTrapRecvBean> snmpTrapRecvList = config.getSnmpTrapRecvsCol();
		int i = 1;

		// All three slots are reset to blank, disabled receivers first, so with fewer stored
		// receivers the trailing slots stay blank. Example: one stored receiver fills slot 1 and
		// leaves slots 2 and 3 empty.
		ecb.setSnmpTrapRecv1(new SnmpTrapRecvBean("", "", false));
		ecb.setSnmpTrapRecv2(new SnmpTrapRecvBean("", "", false));
		ecb.setSnmpTrapRecv3(new SnmpTrapRecvBean("", "", false));

		// only the first three trap receivers are shown
		for (Iterator<SnmpTrapRecvBean> j = snmpTrapRecvList.iterator(); j.hasNext();)
		{
			EditConfigBean.SnmpTrapRecvBean str = (EditConfigBean.SnmpTrapRecvBean) j.next();
			if (i == 1)
			{
				ecb.setSnmpTrapRecv1(new SnmpTrapRecvBean(str.getHost(), str.getTrapPort(), str.getEnable()));
			}
			else if (i == 2)
			{
				ecb.setSnmpTrapRecv2(new SnmpTrapRecvBean(str.getHost(), str.getTrapPort(), str.getEnable()));
			}
			else if (i == 3)
			{
				ecb.setSnmpTrapRecv3(new SnmpTrapRecvBean(str.getHost(), str.getTrapPort(), str.getEnable()));
			}
			i++;
		}

		ecb.setSnmpPort(config.getSnmpPort());
		ecb.setCommunity(config.getCommunity());

		ecb.setEnableSnmp(config.getEnableSnmp());
		ecb.setSnmpStartIp(config.getSnmpStartIp());
		ecb.setSnmpEndIp(config.getSnmpEndIp());
		ecb.setSnmpTrapInfo(config.getSnmpTrapInfo());
		ecb.setSnmpTrapWarn(config.getSnmpTrapWarn());
		ecb.setSnmpTrapErr(config.getSnmpTrapErr());
	}

	private static void editWinEventLog(EditConfigBean ecb)
	{
		EditConfigBean config = CbsConfig.getConfig();
		ecb.setUseEventLog(config.getUseEventLog());
		ecb.setEventLogName(config.getEventLogName());
	}

	/**
	 * Every admin gets the same static tab list; a null admin or null form leaves the tabs
	 * unchanged.
	 */
	private void setTabLabels(Admin admin, IndexBean tabBean)
	{
		if (admin == null || tabBean == null)
		{
			return;
		}

		tabBean.setTabs(IndexBean.tabInfos);
	}

	/**
	 * "failure" is returned only for a null admin; any logged-on admin gets "success".
	 */
	private String getSuccessForwardMapping(Admin admin)
	{
		if (admin == null)
		{
			return "failure";
		}

		return "success";
	}

	/**
	 * When loadValues is set, re-reads the flag-type settings from stored config: config recovery,
	 * SNMP and its trap levels, reduced signals and event log use.
	 */
	public static void retainEditConfigBean(EditConfigBean ecb, boolean loadValues, boolean isReturnFromMainTab)
	{
		if (loadValues)
		{
			ecb.setEnableConfigRecovery(CbsConfig.getConfig().getEnableConfigRecovery());
			ecb.setEnableSnmp(CbsConfig.getConfig().getEnableSnmp());
			ecb.setSnmpTrapInfo(CbsConfig.getConfig().getSnmpTrapInfo());
			ecb.setSnmpTrapWarn(CbsConfig.getConfig().getSnmpTrapWarn());
			ecb.setSnmpTrapErr(CbsConfig.getConfig().getSnmpTrapErr());
			ecb.setXrs(CbsConfig.getConfig().isXrs());
			ecb.setUseEventLog(CbsConfig.getConfig().isUseEventLog());
		}
	}

	private static void editHostname(EditConfigBean ecb)
	{
		ecb.setHostname(CbsConfig.getConfig().getHostname());
	}

	/**
	 * With loadValues set, each destination the admin may access is cloned into the bean. The
	 * table itself is created once with the system-destination flag set. Its view, the shared
	 * create and delete buttons, and the edit action are reapplied on every call.
	 */
	private void editDestinations(EditConfigBean ecb, HttpServletRequest request, boolean loadValues, Admin admin)
	{
		EditConfigBean config = CbsConfig.getConfig();
		if (loadValues)
		{
			ArrayList<EditDestinationBean> al = new ArrayList<EditDestinationBean>();
			Collection<EditDestinationBean> col = config.getDestinationsCol();
			for (EditDestinationBean destBean : col)
			{
				if (CbsConfig.getAdminManager().isInaccessible(admin, destBean.getOwner()))
				{
					continue;
				}
				al.add((EditDestinationBean) destBean.clone());
			}
			ecb.setDestinations(al);
		}
		
		Collection<EditDestinationBean> destinations = ecb.getDestinationsCol();

		ListDestinationsBean destinationTable = ecb.getDestinationTable();
		if (destinationTable == null)
		{
			destinationTable = new ListDestinationsBean();
			destinationTable.setSysDest(true);
		}
		destinationTable.setCurrentView(DestinationColumns.allWithOwnerView);
		destinationTable.setCreateRowButton(createButton);
		destinationTable.setDeleteRowButton(deleteButton);
		destinationTable.setEditAction("/system/config/destination/EditDestination.do" + "?update=" + "Y");
		
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		if (destinations != null)
		{
			for (Iterator<EditDestinationBean> i = destinations.iterator(); i.hasNext();)
			{
				EditDestinationBean dest = (EditDestinationBean) i.next();

				ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
				cols.add(new ListTableColumn(new IConstant$Column(DestinationColumns.idColumn, false, true), dest.getDestId()));
				cols.add(new ListTableColumn(new IConstant$Column(DestinationColumns.nameColumn, true, false), dest.getName()));
				// The storage column shows an image id derived from the destination type, and its
				// column spec is built per request.
				cols.add(new ListTableColumn(new IConstant$Column(DestinationColumns.destinationStorageSpec(request), true, false), DestinationType.getImageId(dest.getDestination())));
				cols.add(new ListTableColumn(new IConstant$Column(DestinationColumns.infoColumn, true, false), EditDestinationBean.getInfo(request, dest)));
				cols.add(new ListTableColumn(new IConstant$Column(DestinationColumns.ownerColumn, true, false), dest.getOwner()));
				// Rows are keyed by Long.parseLong of the destination id, so a non-numeric id
				// throws and the request ends at "failure" through execute's catch.
				rows.add(new ListTableRow(cols, Long.parseLong(dest.getDestId()), false, true, true));
			}
		}

		destinationTable.setRows(rows);
		ecb.setDestinationTable(destinationTable);
	}
}

/*
 * Struts action behind the system configuration page. execute first hands each request to the
 * page's edit bean and list tables, whose static ITrigger fields below change the IndexBean kept
 * in the session as "ShowConfigurationIndexBean". It then rebuilds that bean's EditConfigBean from
 * the configuration held by CbsConfig and forwards. The delete triggers match a checked row's
 * hidden ID cell against the value the matching edit* builder wrote there, and they report
 * failures through the bean's error message rather than throwing. The get*Bean helpers turn
 * account, license and branding settings into the edit beans the tabs show. Lists are paged as
 * startRow < position <= endRow.
 */
package com.ixdaria.cbs.system.config;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.ws.IConstant.Product;
import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ServerXmlConfig;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Status;
import com.ixdaria.cbs.account.Admin$DestinationSettings;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.accounts.ListSysUserBean;
import com.ixdaria.cbs.system.config.accounts.SysUserListView;
import com.ixdaria.cbs.system.config.accounts.broadcast.EditSysBroadcastBean$ToBean;
import com.ixdaria.cbs.system.config.accounts.profile.AuthenticationSettingsBean;
import com.ixdaria.cbs.system.config.accounts.profile.AuthenticationSettingsBean$AppliedScopeBean;
import com.ixdaria.cbs.system.config.accounts.profile.EditGeneralBean;
import com.ixdaria.cbs.system.config.accounts.profile.GeneralBean;
import com.ixdaria.cbs.system.config.accounts.profile.SecuritySettingsBean;
import com.ixdaria.cbs.system.config.cert.ListSslCertificateBean;
import com.ixdaria.cbs.system.config.cert.ListSslCertificateBean$Location;
import com.ixdaria.cbs.system.config.email.AdminContactColumns;
import com.ixdaria.cbs.system.config.email.EmailServerSettingView;
import com.ixdaria.cbs.system.config.email.ListAdminContactsBean;
import com.ixdaria.cbs.system.config.email.ListEmailServerSettingsBean;
import com.ixdaria.cbs.system.config.languages.LanguageTableView;
import com.ixdaria.cbs.system.config.languages.ListLanguagesBean;
import com.ixdaria.cbs.system.config.system.ListServerSettingsBean;
import com.ixdaria.cbs.system.config.system.ServerSettingsColumns;
import com.ixdaria.obs.api.json.system.branding.BuildInstaller;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Group;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.cbs.connectorSettings.SSLCertificate;
import com.ixdaria.sharepoint.SmtpTlsMode;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.cbs.ContextListener;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$PasswordBean;
import com.ixdaria.cbs.system.config.system.EditServerSetting;
import com.ixdaria.cbs.system.config.system.ListServerSettingsBean$Location;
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
import java.sql.SQLException;
import java.util.LinkedList;
import org.json.JSONObject;
import com.ixdaria.cbs.obs.config.ObsConfigViews;
import com.ixdaria.cbs.system.advanced.proxy.ListProxyExcludeHostBean;
import com.ixdaria.cbs.system.advanced.proxy.ProxyExcludeHostColumns;
import com.ixdaria.cbs.system.config.languages.EditLanguage;
import java.util.Collection;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Style;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.api.json.system.GetBuildingStatus;
import com.ixdaria.cbs.SortComparators;
import com.ixdaria.cbs.system.config.accounts.TaskInfo;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditLicenseBean;
import com.ixdaria.cbs.system.config.cert.SystemFileView;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import com.ixdaria.afc.acp.brand.IConstant.SupportedLanguages;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.account.Admin$BandwidthControlSettings;
import com.ixdaria.cbs.account.Admin$SubscriptionSettings;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.mfa.ListMobileBean;
import com.ixdaria.cbs.mfa.ListPhoneBean;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.config.ListUserHomesBean;
import com.ixdaria.cbs.system.config.accounts.EditSysUser;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditBackupUserSettingsBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditBandwidthControlSettingsBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditBandwidthControlSettingsBean$BandwidthControlBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditDestinationBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditLicenseBean$ModuleQuota;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditUserHomesBean;
import com.ixdaria.cbs.system.config.accounts.profile.AuthenticationSettingsBean$AppliedScopeBean;
import com.ixdaria.cbs.system.config.accounts.profile.ListDelegateAdminBean;
import com.ixdaria.cbs.system.config.accounts.profile.ListSubadminPaymentsBean;
import com.ixdaria.cbs.system.config.accounts.profile.SuccessfulLoginInfoBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.ixdaria.obx.cxp.cloud.SuccessfulLoginInfo;
import com.ixdaria.obx.cxp.obs.SecuritySettings;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;
import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant.FilePath;
import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.afc.acp.brand.cbs.ServerSettings;
import com.ixdaria.afc.acp.brand.cbs.connectorSettings.ConnectorSettings;
import com.ixdaria.afc.acp.brand.cbs.connectorSettings.WebServer;
import com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties$InstallerConf;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.AmazonCloudDriveDestination;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.ApplicationName;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.DropboxDestination;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.GoogleDriveDestination;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDrive4BizDestination;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDriveDestination;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.PredefinedDestinations;
import com.ixdaria.afc.acp.brand.cbs.reportSettings.ReportSettings;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean$Group;
import com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.PropBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.LanguageEntry;
import com.ixdaria.afc.acp.brand.obc.mobile.MobileSettings;
import com.ixdaria.afc.acp.ws.IConstant.Product;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$OneDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$OneDrive4BizBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$GDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$DropboxBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$AmazonCloudDriveBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean.Category;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean.CustomFileBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAuthenticatorBean;
import com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean;
import com.ixdaria.cbs.system.config.accounts.client.ListPropertiesBean;
import com.ixdaria.cbs.system.config.accounts.server.EditBrandingCBSBean;
import com.ixdaria.cbs.system.config.accounts.server.EditConnectorSettingsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditHelpSettingsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditPredefinedDestinationsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditReportSettingsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditUserInterfaceBean;
import com.ixdaria.cbs.system.config.system.EditServerSettingBean;
import com.ixdaria.connector.element.IConnectorConstants;
import java.io.File;
import com.ixdaria.afc.acp.brand.cbs.buildOptions.BuildOptions;
import com.ixdaria.afc.acp.brand.obc.ClientSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.ApplicationSettings;
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ColorSchemeSettings;
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ColorSchemeSettings$ElementColorBean;
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.PrdColorSchemeSettings;
import com.ixdaria.afc.acp.ws.IConstant.DownloadFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.api.json.system.UpdateBranding;
import com.ixdaria.cbs.mfa.MFAUtils;
import com.ixdaria.cbs.system.config.accounts.DownloadLog;
import com.ixdaria.cbs.system.config.accounts.client.EditAcbCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAppSettingsBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAppSettingsBean$OBMBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAppSettingsBean$OBMBean$LanguageBean;
import com.ixdaria.cbs.system.config.accounts.client.EditBrandingOBCBean;
import com.ixdaria.cbs.system.config.accounts.client.EditColorSchemeSettings;
import com.ixdaria.cbs.system.config.accounts.client.EditObcCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditObmCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.server.EditBuildOptionsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditCustomFilesBean;
import com.ixdaria.obs.core.DebugFlags;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;
import javax.annotation.Nonnull;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.acp.brand.obc.ClientVersions;
import com.ixdaria.afc.acp.brand.obc.Version;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.AcbCustomSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.BackupServerSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.GuiFeatures;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.LanguageBean;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.LanguageSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.ObmCustomSettings;
import com.ixdaria.afc.acp.brand.obc.digitalSignature.DigitalSignature;
import com.ixdaria.cbs.system.config.accounts.client.EditClientBuildOptionsBean;
import com.ixdaria.cbs.system.config.accounts.client.EditClientBuildOptionsBean$OptionBean;
import com.ixdaria.cbs.system.config.accounts.client.EditDigitalSignatureBean;
import com.ixdaria.obx.cxp.IPhoneConstants;
import java.util.Arrays;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.cbs.api.json.system.UpdateConfig;
import com.ixdaria.cbs.core.mfa.twilio.TwilioAccessInfo;
import com.ixdaria.cbs.core.mfa.twilio.TwilioSMSManager;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.CloudDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.DestinationListViews; // DestinationColumns (in no copy): the 009 destination list views, as EditPolicy builds the same predefined-destination rows
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.obx.cxp.cloud.InvalidCloudAuthException;
import lombok.SneakyThrows;

/**
 * Passes itself as EditTabs' type argument, the type every ITrigger<Index> field below is written
 * for. Constants used unqualified below, such as DEFAULT_LOCALE, are not declared in this class
 * and are not statically imported, so they come from its supertypes.
 */
public class Index extends EditTabs<Index> implements IConstant, com.ixdaria.cbs.IConstant
{
	/**
	 * Returns a null forward without reading any of its arguments, the same result the
	 * list-editing triggers give after they change the session bean.
	 */
	public static final ITrigger<Index> noOpTrigger = (action, mapping, form, request, response) -> null;
	
	/**
	 * The choices offered in the report settings' threshold list (see setReportSettings). Each
	 * code becomes an option whose label and value are the same decimal text, e.g. 85 gives label
	 * "85" and value "85". The values run from 60 to 90 in steps of 5, then take every integer
	 * from 91 to 99.
	 */
	public static final int[] optionCodes = { 60, 65, 70, 75, 80, 85, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99 };
	/** The name UpdateConfig validates report thresholds against: the same threshold choices. */
	public static final int[] THRESHOLD_OPTIONS = optionCodes;
	/**
	 * Filled once by the static block below from optionCodes, in the same order, and shared by
	 * every request. setReportSettings hands this same list object to each report settings bean,
	 * so a change made to it through one page would show on all of them.
	 */
	public static final List<SelectOption> optionList = new ArrayList<>(optionCodes.length);
	
	/**
	 * Runs when the class loads. It must stay below optionCodes and optionList, because a
	 * reference to a static field by its simple name above its declaration does not compile.
	 */
	static
	{
		// one select option per code, labelled with the code itself
		for(int code : optionCodes)
		{
			String label = Integer.toString(code);
			optionList.add(new SelectOption(label, label));
		}
	}
	
	/**
	 * getWebServerBeanList stores a new ServerXmlConfig here on each call before loading
	 * ServerConfig.serverXmlFile into it, so the field holds whatever was read last.
	 */
	public static ServerXmlConfig connectorLoader = new ServerXmlConfig();
	/**
	 * This and the next field are the two main-menu privileges that setPriv adds to or removes
	 * from the session's GRANTED_PRIVILEGES collection. The id, label and other arguments are
	 * passed as they stand.
	 */
	public static Privilege hostnamePrivilege = new Privilege("SSBG-00001", "Hostname", PrivilegeConstant$Group.MainMenu, "", 240L, false, "");
	public static Privilege backupUserPrivilege = new Privilege("SSBG-00002", "System Home", PrivilegeConstant$Group.MainMenu, "", 240L, false, "");
	
	/**
	 * Collects broadcast recipients for the sub-admins checked in the list. For each checked row
	 * it reads the name cell, looks the account up by display name, and builds that account's mail
	 * recipients from the admin contacts. It stores the resulting list in the session as "to" and
	 * then forwards to "message". A row whose name finds no account is skipped. For a reseller
	 * caller, an account whose effective owner differs from the caller's is skipped too.
	 */
	public static ITrigger<Index> broadcastRecipientsTrigger = (action, mapping, form, request, response) -> {
		ListSysUserBean bean = (ListSysUserBean)form;
		HttpSession session = request.getSession();
		Admin systemAdmin = (Admin)session.getAttribute("system");
		boolean resellerSysUser = systemAdmin.isResellerSysUser();

		ArrayList<EditSysBroadcastBean$ToBean> list = new ArrayList<>();
		try
		{
			for(ListTableRow row : bean.getRows())
			{
				if(!row.isChecked()) continue;
				// Stays empty when the row has no name cell, so the lookup below is made with ""
				// and the row goes on only if some account answers to that empty name.
				String adminName = "";
				for(ListTableColumn column : row.getCols())
				{
					if(column.getColumn().getColumnSpec().getID() == SysUserListView.nameColumn.getID())
					{
						adminName = column.getData().toString();
						break;
					}
				}
				Admin admin = AccountManager.getAdminByDisplayName(adminName);
				
				if(admin == null) continue;
				// Both sides are compared by effective owner. Two accounts under the same reseller
				// pass for that reseller; one under a different reseller is dropped without any
				// message.
				if(resellerSysUser && !StringUtil.isEqual(systemAdmin.getEffectiveOwner(), admin.getEffectiveOwner()))
					continue;

				ArrayList<MailAddress> to = new ArrayList<>();
				for(EditConfigBean$EmailBean emailBean : CbsConfig.getConfigBean().getAdminContactsCol())
				{
					// Filters contacts per recipient account. For a reseller sys-user account, a
					// contact is dropped when isAdminRestricted reports its owner as outside that
					// account. For any other account, every contact that has an owner is dropped,
					// so only unowned contacts remain. Each kept contact becomes a MailAddress
					// with its name and email, and the other two parts null.
					if(admin.isResellerSysUser() ? AccountManager.isAdminRestricted(admin, emailBean.getOwner()) : emailBean.getOwner().length() > 0)
						continue;

					to.add(new MailAddress(emailBean.getName(), emailBean.getEmail(), null, null));
				}
				
				list.add(new EditSysBroadcastBean$ToBean(admin.getID(), admin.getType().name(), admin.getName(), admin.getOwner(), to));
			}
			
			// Set only after every checked row has been processed. An exception part-way skips
			// this line, so the session keeps whatever "to" list it held before, and the message
			// page is still forwarded to below.
			session.setAttribute("to", list);
		}
		catch(Exception e)
		{
			ServerConfig.getSystemLogger().log(e, "", "", SystemLog.Type.GUIConfigError);
		}
		return getActionForward(mapping, "message", request, response);
	};

	/**
	 * Forwards to the mapping named "edit", whatever the form or request.
	 */
	public static ITrigger<Index> defaultTrigger = new ITrigger.Typed<Index>() {
	
		@Override
		public ActionForward trigger(Index action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
		{
			return mapping.findForward("edit");
		}
	};
	
	public static ITrigger<Index> cancelTrigger = (action, mapping, form, request, response) -> {
		// Asks the next execute to reload every tab from the configuration, discarding unsaved
		// edits, and resets the SMS verification status to 0. It then answers the cancel through
		// executeNAddHeader with the index page's URL and the "ajaxCancel" marker.
		IndexBean bean = (IndexBean)form;
		bean.setLoadValues(true);
		bean.setSmsVerifiedStatus(0);
		
		return executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxCancel");
	};
	
	public static ITrigger<Index> unusedTrigger = (action, mapping, form, request, response) -> null;
	
	/**
	 * Returns no forward for any input, so a request routed here falls through to the page rebuild
	 * in execute.
	 */
	public static ITrigger<Index> onValidateTrigger = (action, mapping, form, request, response) -> null;

	// WebSetting Configs
	
	public static ITrigger<Index> addServerSettingTrigger = (action, mapping, form, request, response) -> {
		// Only forwards to the addServerSetting mapping; the web server list and the session bean
		// are left as they were.
		ActionForward forward = getActionForward(mapping, "addServerSetting", request, response);
		
		return forward;
	};
	
	public static ITrigger<Index> deleteWebServerTrigger = (action, mapping, form, request, response) -> {
		// Removes the checked rows of the web server table from the session bean's web server
		// list. The ID cell carries the id getWebServerRows gave the row, and getWebServerBeanList
		// numbers those ids from 0 in connector order. The first bean with that id is removed, but
		// only after checkConnectorInUse finds no reseller account pointing at its ip and port.
		HttpSession session = request.getSession();
		ListServerSettingsBean bean = (ListServerSettingsBean)form;
		IndexBean mainBean = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");
		
		try
		{
			for (ListTableRow row : bean.getRows())
			{
				if (!row.isChecked())
					continue;

				for (ListTableColumn col : row.getCols())
				{
					if (col.getColumn().getColumnSpec().getID() != ServerSettingsColumns.idColumn.getID())
						continue;

					// Rows built by getWebServerRows box the server's int id, so this test holds
					// for them. A cell of another type is passed over, and the scan moves on to
					// the row's next cell.
					if (col.getData() instanceof Integer)
					{
						Integer id = (Integer)col.getData();

						for (Iterator<EditConfigBean.WebServerBean> itr = mainBean.getEditConfigBean().getWebServersCol().iterator(); itr.hasNext();)
						{
							EditConfigBean.WebServerBean webServerBean = itr.next();

							if (webServerBean.getId() == id.intValue())
							{
								// Throws when a reseller account's connector matches this server,
								// which ends the whole trigger. Rows removed earlier in the loop
								// stay removed, and later checked rows are not examined.
								checkConnectorInUse(request, webServerBean);
								itr.remove();
								break;
							}
						}
						// Stops scanning this row's cells once its ID cell has been handled,
						// whether or not a bean matched.
						break;
					}
				}
			}
		}
		catch (Exception e)
		{
			// The failure is logged as a system configuration error and kept on the bean with
			// reset off. execute therefore keeps the message for the page it renders next and
			// clears it on the request after that.
			CbsConfig.getSystemLog().log("", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemConfigError);
			mainBean.setResetErrorMessage(false);
			mainBean.setErrorMessage(e.getMessage());
		}
		return null;
	};
	
	// EmailSetting Configs
	
	public static ITrigger<Index> addEmailServerTrigger = (action, mapping, form, request, response) -> {
		// Only forwards to the addEmailServerSetting mapping; nothing on the bean changes.
		ActionForward forward = getActionForward(mapping, "addEmailServerSetting", request, response);
		
		return forward;
	};
	
	public static ITrigger<Index> deleteSmtpServerTrigger = (action, mapping, form, request, response) -> {
		// Removes checked SMTP rows from the session bean's server list. editEmailServerSetting
		// writes each server's hashCode() into the hidden ID cell, so a row is matched to the
		// first server whose current hashCode() equals that cell.
		HttpSession session = request.getSession();
		ListEmailServerSettingsBean bean = (ListEmailServerSettingsBean)form;
		Admin sysAdmin = (Admin)session.getAttribute("system");
		boolean resellerSysUser = sysAdmin.isResellerSysUser();
		IndexBean mainBean = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");
		
		try
		{
			for (ListTableRow row : bean.getRows())
			{
				if (!row.isChecked())
					continue;

				for (ListTableColumn col : row.getCols())
				{
					if (col.getColumn().getColumnSpec().getID() != EmailServerSettingView.idColumn.getID())
						continue;

					// A plain cast: the cell holds the boxed hashCode() int that
					// editEmailServerSetting wrote.
					Integer id = (Integer)col.getData();

					for (Iterator<EditConfigBean.SMTP> itr = mainBean.getEditConfigBean().getSmtpServersCol().iterator(); itr.hasNext();)
					{
						EditConfigBean.SMTP emailBean = itr.next();

						// a reseller may only remove its own servers
						if (emailBean.hashCode() == id.intValue()
							&& (!resellerSysUser || StringUtil.isEqual(sysAdmin.getEffectiveOwner(), emailBean.getOwner())))
						{
							// When a reseller's hash match belongs to another owner, the loop goes
							// on and may remove nothing, with no error reported.
							itr.remove();
							break;
						}
					}
					// One ID cell per row is enough, so the row's remaining cells are not scanned.
					break;
				}
			}
		}
		catch (Exception e)
		{
			// Same reporting as the other delete triggers: the failure is logged, then kept in the
			// bean's message for one render. Rows removed before the failure stay removed.
			CbsConfig.getSystemLog().log("", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemConfigError);
			mainBean.setResetErrorMessage(false);
			mainBean.setErrorMessage(e.getMessage());
		}
		return null;
	};
	
	// AdminContact Configs
	
	public static ITrigger<Index> addAdminContactTrigger = (action, mapping, form, request, response) -> {
		// Forwards to the addAdminContact mapping with "?id=0" appended to its path, e.g. a mapped
		// path /p.do becomes /p.do?id=0.
		ActionForward forward = getActionForward(mapping, "addAdminContact", request, response);
		String fwd = forward.getPath();
		forward.setPath(fwd + "?id=" + 0);
		
		return forward;
	};
	
	public static ITrigger<Index> deleteAdminContactTrigger = (action, mapping, form, request, response) -> {
		// Removes checked rows from the session bean's admin contacts, using the same scheme as
		// the SMTP delete. editAdminContact stores each contact's hashCode() as the ID cell, and a
		// reseller caller removes only contacts whose owner equals its effective owner.
		HttpSession session = request.getSession();
		ListAdminContactsBean bean = (ListAdminContactsBean)form;
		Admin sysAdmin = (Admin)session.getAttribute("system");
		boolean resellerSysUser = sysAdmin.isResellerSysUser();
		IndexBean mainBean = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");

		try
		{
			for (ListTableRow row : bean.getRows())
			{
				if (!row.isChecked())
					continue;

				for (ListTableColumn col : row.getCols())
				{
					if (col.getColumn().getColumnSpec().getID() != AdminContactColumns.idColumn.getID())
						continue;
					
					// The cast holds for rows from editAdminContact, which box the contact's
					// hashCode() int.
					Integer id = (Integer)col.getData();
					
					for (Iterator<EditConfigBean$EmailBean> itr = mainBean.getEditConfigBean().getAdminContactsCol().iterator(); itr.hasNext();)
					{
						EditConfigBean$EmailBean emailBean = itr.next();
						// a reseller may only remove its own contacts
						if (emailBean.hashCode() == id.intValue()
							&& (!resellerSysUser || StringUtil.isEqual(sysAdmin.getEffectiveOwner(), emailBean.getOwner())))
						{
							itr.remove();
							break;
						}
					}
					// Stops after the row's ID cell, matched or not.
					break;
				}
			}
		}
		catch (Exception e)
		{
			// The failure is logged and shown once on the page through the bean's error message.
			CbsConfig.getSystemLog().log("", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemConfigError);
			mainBean.setResetErrorMessage(false);
			mainBean.setErrorMessage(e.getMessage());
		}
		return null;
	};
	
	// LanguageSetting Configs
	
	public static ITrigger<Index> trigger = (action, mapping, form, request, response) -> {
		// Forwards to the createLang mapping unchanged.
		ActionForward forward = getActionForward(mapping, "createLang", request, response);
		
		return forward;
	};
	
	public static ITrigger<Index> deleteLanguageTrigger = (action, mapping, form, request, response) -> {
		// Removes checked languages from the session bean's shown-language list, but refuses to
		// remove the language the request itself is using. The language code comes from the hidden
		// BLANK_COLUMN cell, where editLanguage writes each LanguageBean's value.
		HttpSession session = request.getSession();
		ListLanguagesBean bean = (ListLanguagesBean)form;
		IndexBean mainBean = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");
		
		try
		{
			for (ListTableRow row : bean.getRows())
			{
				if (!row.isChecked())
					continue;

				for (ListTableColumn col : row.getCols())
				{
					if (col.getColumn().getColumnSpec().getID() != LanguageTableView.BLANK_COLUMN.getID())
						continue;

					String locale = (String)col.getData();
					// Compares against the full locale text, e.g. a request in locale en_US
					// refuses a row holding "en_US". The next check refuses "en" for the same
					// request, by language alone.
					if (WebResources.getRequestLocale(request).toString().equals(locale))
						throw new JSONException(WebResources.getRequestMessage(request, "jsp.system.config.language.LanguageInUseError"));

					if (WebResources.getRequestLocale(request).getLanguage().equals(locale))
						throw new JSONException(WebResources.getRequestMessage(request, "jsp.system.config.language.LanguageInUseError"));

					// Removes only the first entry whose value equals the code. The JSONException
					// thrown above is caught below like any other failure and shown as the page
					// error, which ends the trigger.
					for (Iterator<EditConfigBean.LanguageBean> itr = mainBean.getEditConfigBean().getShownLanguagesCol().iterator(); itr.hasNext();)
					{
						EditConfigBean.LanguageBean langBean = itr.next();

						if (langBean.getValue().equals(locale))
						{
							itr.remove();
							break;
						}
					}
					break;
				}
			}
		}
		catch (Exception e)
		{
			// Logged, then kept on the bean for one render; languages removed before the failure
			// stay removed.
			CbsConfig.getSystemLog().log("", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemConfigError);
			mainBean.setResetErrorMessage(false);
			mainBean.setErrorMessage(e.getMessage());
		}
		return null;
	};
	
	// SysUser Configs
	
	public static ITrigger<Index> addSysUserTrigger = (action, mapping, form, request, response) -> {
		// Forwards to addSysUser with "?id=" followed by Integer.MAX_VALUE appended, i.e.
		// "?id=2147483647".
		ActionForward forward = getActionForward(mapping, "addSysUser", request, response);
		String fwd = forward.getPath();
		forward.setPath(fwd + "?id=" + Integer.MAX_VALUE);
		
		return forward;
	};
	
	public static ITrigger<Index> deleteSysUserTrigger = (action, mapping, form, request, response) -> {
		// Removes checked sub-admin rows from the session bean's system user list. It matches the
		// Long id that editSysUser puts in the ID cell against each bean's general id. Accounts
		// the caller may not remove are passed over without error, as the checks below describe.
		HttpSession session = request.getSession();
		ListSysUserBean bean = (ListSysUserBean)form;
		Admin sysAdmin = (Admin)session.getAttribute("system");
		boolean resellerSysUser = sysAdmin.isResellerSysUser();
		IndexBean mainBean = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");
		
		try
		{
			for (ListTableRow row : bean.getRows())
			{
				if (!row.isChecked())
					continue;

				for (ListTableColumn col : row.getCols())
				{
					if (col.getColumn().getColumnSpec().getID() != SysUserListView.idColumn.getID())
						continue;

					// editSysUser stores EditGeneralBean.getId(), a long, so the boxed cell value
					// is a Long.
					Long id = (Long)col.getData();

					for (Iterator<EditSysUserBean> itr = mainBean.getEditConfigBean().getSysUsersCol().iterator(); itr.hasNext();)
					{
						EditSysUserBean sysUserBean = itr.next();
						// the logged-on user cannot delete itself
						if (StringUtil.isEqual(Long.toString(sysUserBean.getGeneral().getEditGeneralBean().getId()),
					            sysAdmin.getID()))
						{
							continue;
						}

						// Ownership is compared with the caller's own ID, so a reseller can remove
						// only accounts whose owner is exactly that reseller.
						if (resellerSysUser && !StringUtil.isEqual(sysUserBean.getGeneral().getEditGeneralBean().getOwner(), sysAdmin.getID()))
						{
							continue;
						}

						if (sysUserBean.getGeneral().getEditGeneralBean().getId() == id.longValue())
						{
							// When ServerConfig.updateInvalidBackupSetValues() holds and the
							// caller lacks the admin role, an account with subscription settings
							// cannot be removed. The throw aborts the trigger with this message on
							// the page, and removals made before it are kept.
							if (ServerConfig.updateInvalidBackupSetValues() && !sysAdmin.isAdminRole())
							{
								Admin admin = AccountManager.getAdminByID(Long.toString(sysUserBean.getGeneral().getEditGeneralBean().getId()));
								
								if (admin != null && admin.getSubscriptionSettings() != null)
									throw new Exception("You cannot delete this user from a non-admin account");
							}
							itr.remove();
							break;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			// Logged, and shown once through the bean's error message.
			CbsConfig.getSystemLog().log("", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemConfigError);
			mainBean.setResetErrorMessage(false);
			mainBean.setErrorMessage(e.getMessage());
		}
		return null;
	};
	
	// Destination Configs

	public static ITrigger<Index> createDestinationTrigger = (action, mapping, form, request, response) -> {
		// Opens the destination editor for a new entry by appending "?id=0&update=Y&editQuota=Y"
		// to the createDest path.
		ActionForward forward = getActionForward(mapping, "createDest", request, response);
		String fwd = forward.getPath();
		forward.setPath(fwd + "?id=0&update=Y&editQuota=Y");
		
		return forward;
	};
	
	/**
	 * editDestinations installs this as the destination table's create button. It must stay below
	 * createDestinationTrigger, because a reference to that field above its declaration would not
	 * compile.
	 */
	private static final ButtonInfo createButton = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createDestinationTrigger);
	
	public static ITrigger<Index> deleteTrigger = new ITrigger.Typed<Index>() {
	
		@Override
		public ActionForward trigger(Index action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
		{
			// Removes checked predefined destinations from the session bean's destination list,
			// the list editDestinations pages this table from. The ID cell holds the destination
			// id string. A destination for which destinationInUse reports a positive count is
			// refused with the localized InUse message instead of being removed.
			HttpSession session = request.getSession();
			ListDestinationsBean bean = (ListDestinationsBean)form;
			
			IndexBean mainBean = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");
			try
			{
				for (ListTableRow row : bean.getRows())
				{
					if (!row.isChecked())
						continue;

					for (ListTableColumn col : row.getCols())
					{
						if (col.getColumn().getColumnSpec().getID() != DestinationListViews.idColumn.getID()) // ListDestinationsBean.CS_ID_COL (in no copy) -> the ID column editDestinations gives this table's rows
							continue;

						String id = (String)col.getData();

						// Works on the predefined destinations of the page's edit config bean, the
						// list editDestinations builds this table from.
						for (Iterator<com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean> itr = mainBean.getEditConfigBean().getDestinationsCol().iterator(); itr.hasNext();) // v7 IndexBean.getCSStoragesCol/EditConfigBean$StorageDestination (in no file) -> getEditConfigBean().getDestinationsCol()
						{
							com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean dest = itr.next();

							if (dest.getID().equals(id))
							{
								// Any positive count aborts the whole trigger through the catch
								// below. Destinations removed earlier in the same request stay
								// removed.
								int numOfAccounts = EditDestinationBean.destinationInUse((Admin)session.getAttribute("system"), dest.getID());
								
								if (numOfAccounts > 0)
									throw new Exception(WebResources.getRequestMessage(request, "jsp.msg.DestinationErrorDialog.InUse"));

								itr.remove();
								break;
							}
						}
						// The row's ID cell has been handled, so its other cells are skipped.
						break;
					}
				}
				
				// Set even when nothing failed. execute then leaves any message already on the
				// bean in place for this render and clears it on the next request.
				mainBean.setResetErrorMessage(false);
			}
			catch (Exception e)
			{
				// Logged, and the message kept on the bean for one render.
				CbsConfig.getSystemLog().log("", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemConfigError);
				mainBean.setResetErrorMessage(false);
				mainBean.setErrorMessage(e.getMessage());
			}
			return null;
		}
	};
	
	/**
	 * Installed by editDestinations as the table's delete button; it must stay below deleteTrigger
	 * for the same forward-reference reason as createButton.
	 */
	private static final ButtonInfo deleteButton = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger);

	// SSLCert Configs
	
	public static ITrigger<Index> addSslCertificateTrigger = (action, mapping, form, request, response) -> {
		// Forwards to addSslCertificate with "?id=0" appended.
		ActionForward forward = getActionForward(mapping, "addSslCertificate", request, response);
		String fwd = forward.getPath();
		forward.setPath(fwd + "?id=" + 0);
		
		return forward;
	};
	
	public static ITrigger<Index> deleteSslCertificateTrigger = (action, mapping, form, request, response) -> {
		// Deletes the checked SSL certificates once validateDeleteSslCert confirms that no web
		// server and no branding uses them, and releases auto-renewal for those flagged for it.
		HttpSession session = request.getSession();
		ListSslCertificateBean bean = (ListSslCertificateBean)form;
		IndexBean mainBean = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");
		// A copy, so an exception thrown part-way leaves the bean's own list whole. For example,
		// with certificates A and B checked and B in use, the page still lists both afterwards.
		ArrayList<EditConfigBean.SslCertificate> sslCertificatesCol = new ArrayList<>(mainBean.getEditConfigBean().getSslCertificatesCol());
		
		// Keeps the next execute from reloading certificates from the configuration
		// (editSslCertificate's forceReset comes from loadValues). Such a reload would bring the
		// deleted entries back on the page.
		mainBean.setLoadValues(false);
		
		try
		{
			for (ListTableRow row : bean.getRows())
			{
				if (!row.isChecked())
					continue;

				for (ListTableColumn col : row.getCols())
				{
					if (col.getColumn().getColumnSpec().getID() != SysUserListView.idColumn.getID())
						continue;

					// Read as the certificate id string and compared with each
					// SslCertificate.getId() below.
					String id = (String)col.getData();

					for (Iterator<EditConfigBean.SslCertificate> itr = sslCertificatesCol.iterator(); itr.hasNext();)
					{
						EditConfigBean.SslCertificate sslCertBean = itr.next();

						if (sslCertBean.getId().equals(id))
						{
							// Throws when the certificate is in use. Passing null as the admin id
							// makes the branding check look at every system user.
							validateDeleteSslCert(request, mainBean, sslCertBean, null, id);
							
							// Auto-renewal is dropped through SslManager at once, before the list
							// below is replaced.
							if (sslCertBean.isAutoRenewCert())
								SslManager.removeAutoRenewCert(sslCertBean);
							
							itr.remove();
							break;
						}
					}
					break;
				}
			}
			
			// update only when all certifcates are validated
			mainBean.getEditConfigBean().setSslCertificates(sslCertificatesCol);
		}
		catch (Exception e)
		{
			// Logged and kept on the bean for one render; the bean's certificate list is not
			// replaced.
			CbsConfig.getSystemLog().log("", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemConfigError);
			mainBean.setResetErrorMessage(false);
			mainBean.setErrorMessage(e.getMessage());
		}
		return null;
	};

	// SysUsersSetting Configs
	
	public static ITrigger<Index> enableMfaTrigger = (action, mapping, form, request, response) -> {
		// Turns two-factor authentication on or off for the sub-admins checked in the list,
		// depending on whether the bean's MFA action is "enable". Which per-user switch changes
		// depends on mobile authentication. When it is enabled, the user's
		// AuthenticationSettingsBean is switched and its scope set to web console and API.
		// Otherwise the SecuritySettingsBean is switched. Either bean is marked for update.
		HttpSession session = request.getSession();
        ListSysUserBean bean = (ListSysUserBean) form;
        IndexBean indexBean = (IndexBean) session.getAttribute("ShowConfigurationIndexBean");
        try
        {
            boolean enable = StringUtil.isEqual("enable", bean.getMFAAction());
            EditConfigBean mainBean = indexBean.getEditConfigBean();
            Admin admin = (Admin) session.getAttribute("system");
            // A reseller caller reads the mobile-authentication settings from CbsConfig. Others
            // read the page's edit copy, which may hold changes not yet saved.
            EditConfigBean$MFA$MobileAuthentication mobileAuthBean = admin.isResellerSysUser() ? CbsConfig.getConfigBean().getMfa().getMobileAuthentication() : mainBean.getMfa().getMobileAuthentication();
            boolean mfaSysEnabled = mobileAuthBean != null && mobileAuthBean.isEnable();
            boolean mfaRequiredForSys = mfaSysEnabled && mobileAuthBean.isRequiredForSystemUserLogon();
            // Also unchecks those rows, so the selection does not carry over into the next render.
            List<String> selectedSysUserIDList = getSelectedSysUserIDList(bean);
            for (String id : selectedSysUserIDList)
            {
                for (EditSysUserBean sysUserBean : mainBean.getSysUsersCol())
                {
                    if (StringUtil.isEqual(id, Long.toString(sysUserBean.getGeneral().getEditGeneralBean().getId())))
                    {
                        GeneralBean generalBean = sysUserBean.getGeneral();
    					SecuritySettingsBean securitySettingsBean = generalBean.getSecuritySettingsBean();
    					AuthenticationSettingsBean mfaBean = generalBean.getAuthenticationSettingsBean();
                        // This test does not depend on the user. So when MFA is required for
                        // system-user logon, a disable request fails on its first matching user,
                        // before any bean has changed.
                        if (!enable && mfaRequiredForSys)
                        {
                            throw new Exception(WebResources.getRequestMessage(request, "jsp.obs.policy.DisableEnforcedMfaPolicySettingsWarning"));
                        }
                        if (mfaSysEnabled)
                        {
                        	AuthenticationSettingsBean$AppliedScopeBean scopeBean = mfaBean.getAppliedScope();
                            scopeBean.setWebConsole(true);
                            scopeBean.setApi(true);
                            mfaBean.setEnabled(enable);
                            mfaBean.setUpdate(true);
                        }
                        else
                        {
        					securitySettingsBean.setEnabled(enable);
        					securitySettingsBean.setUpdate(true);
                        }
                    }
                }
            }
            // Cleared only when the loop finishes, so a failed request keeps its action value.
            bean.setMFAAction("");
        }
        catch (Exception e)
        {
            // Shown once through the bean's error message and logged as a GUI configuration error.
            indexBean.setResetErrorMessage(false);
			indexBean.setErrorMessage(e.getMessage());
			ServerConfig.getSystemLogger().log(e, "", "", SystemLog.Type.GUIConfigError);
        }
        return null;
	};
	
	// DeviceImpersonation
	public static ITrigger<Index> deviceImpersonationTrigger = (action, mapping, form, request, response) -> {
		// Sets or clears device impersonation on the checked sub-admins'
		// AuthenticationSettingsBean, according to the bean's device-impersonation action, and
		// marks each bean for update. API_ONLY and API_READ_ONLY accounts are left alone.
		HttpSession session = request.getSession();
		ListSysUserBean bean = (ListSysUserBean) form;
		IndexBean indexBean = (IndexBean) session.getAttribute("ShowConfigurationIndexBean");
		
		try {
			boolean enable = StringUtil.isEqual("enable", bean.getDeviceImpersonationAction());
			EditConfigBean mainBean = indexBean.getEditConfigBean();
			List<String> selectedSysUserIDList = getSelectedSysUserIDList(bean);
			
			for (String id : selectedSysUserIDList) {
				for (EditSysUserBean sysUserBean : mainBean.getSysUsersCol()) {
					EditGeneralBean editGeneralBean = sysUserBean.getGeneral().getEditGeneralBean();
					
					if (StringUtil.isEqual(id, Long.toString(editGeneralBean.getId()))) {
						if (StringUtil.isEqual(editGeneralBean.getType(), Admin$Type.API_ONLY.name()) || 
								StringUtil.isEqual(editGeneralBean.getType(), Admin$Type.API_READ_ONLY.name()))
							// skip if user type is API only / Read Only
							continue;
						
						AuthenticationSettingsBean authBean = sysUserBean.getGeneral().getAuthenticationSettingsBean();
						authBean.setDeviceImpEnabled(enable);
						authBean.setUpdate(true);
					}
				}
			}
				
			// Reset only after every selected user has been handled; an exception leaves the
			// action as it was.
			bean.setDeviceImpersonationAction("");
		} catch (Exception e) {
			indexBean.setResetErrorMessage(false);
			indexBean.setErrorMessage(e.getMessage());
			ServerConfig.getSystemLogger().log(e, "", "", SystemLog.Type.GUIConfigError);
		}
		return null;
	};

	// BuildInstaller
	public static ITrigger<Index> buildInstallerTrigger = (action, mapping, form, request, response) -> {
		// Starts branded OBC installer builds for the checked sub-admins through BuildInstaller.
		// The selection is read, and its rows unchecked, before the read-only test. A refused
		// request therefore still clears the checkboxes, and the refusal message names the
		// caller's role.
		HttpSession session = request.getSession();
		ListSysUserBean bean = (ListSysUserBean) form;
		IndexBean indexBean = (IndexBean) session.getAttribute("ShowConfigurationIndexBean");
		try
		{
			ArrayList<String> selectedUserIDs = getSelectedSysUserIDList(bean);
			Admin sysAdmin = (Admin) session.getAttribute("system");
			if (sysAdmin.isReadOnly())
			{
			    throw new Exception("Build installer is not permitted for role = " + sysAdmin.getUsrRole());
			}
			// The selected accounts arrive as decimal id strings, as getSelectedSysUserIDList
			// formats them.
			BuildInstaller.startBuildJobs(request, sysAdmin, selectedUserIDs, Product.OBC.name(), "ID");
		}
		catch (Exception e)
		{
			indexBean.setResetErrorMessage(false);
			indexBean.setErrorMessage(e.getMessage());
			ServerConfig.getSystemLogger().log(e, "", "", SystemLog.Type.GUIConfigError);
		}
		return null;
	};

	/** The trigger names the sub-admin list buttons use (accounts.ListSysUserBean): create, delete, broadcast, MFA on/off, device impersonation on/off, build branded client. */
	public static final ITrigger<Index> SYS_USER_CREATE_ACTION = addSysUserTrigger;
	/**
	 * Each alias is the very object of the trigger it names. These must stay below those fields,
	 * since a reference to a static field by its simple name above its declaration does not
	 * compile.
	 */
	public static final ITrigger<Index> SYS_USER_DELETE_ACTION = deleteSysUserTrigger;
	public static final ITrigger<Index> SYS_USER_BROADCAST_ACTION = broadcastRecipientsTrigger;
	public static final ITrigger<Index> SYS_USER_TOGGLE_MFA_ACTION = enableMfaTrigger;
	public static final ITrigger<Index> SYS_USER_TOGGLE_DEVICE_IMPERSONATION_ACTION = deviceImpersonationTrigger;
	public static final ITrigger<Index> SYS_USER_BUILD_BRANDED_CLIENT_ACTION = buildInstallerTrigger;


    /**
     * For the RESELLER and ADMIN roles, sends the page's edit config, marked FromServlet=Y, to the
     * UpdateBranding JSON action. A reply whose Status is "Error" becomes an AtlException carrying
     * the reply's message without brackets. Any other role returns without doing anything. Checked
     * exceptions pass through rethrow$ unchanged, so callers must be ready for them even though
     * none are declared.
     */
    public static void updateBranding(Admin pAdmin, IndexBean pPageInfo, HttpServletRequest request, HttpServletResponse response)
    {
        try
        {
            if (Admin$Type.RESELLER.name().equals(pAdmin.getUsrRole()) || Admin$Type.ADMIN.name().equals(pAdmin.getUsrRole()))
            {
                JSONObject jsonObject = Util.getJSONReqParam(pPageInfo.getEditConfigBean(), pAdmin);
                jsonObject.put("FromServlet", "Y");

                JSONObject resultObj = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonObject, "/api/json/UpdateBranding.do");
                // JSONObject.getString throws JSONException when the reply has no Status key. Like
                // the AtlException below, that leaves through rethrow$.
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

    /**
     * Throws a localized ConnectorInUse error naming the first RESELLER account whose connector is
     * the given web server's ip and port. Returns quietly for a null server or when nothing
     * matches. Accounts of other types are not checked.
     */
    public static void checkConnectorInUse(HttpServletRequest request, EditConfigBean.WebServerBean webServerForm)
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
                if (Admin$Type.RESELLER != configAdmin.getType())
                {
                    continue;
                }

                String connector = configAdmin.getConnector();

                String port = "";
                String ip = "";
                // Splits "ip:port" at the first colon, e.g. "host:8443" gives ip "host" and port
                // "8443". A null connector, or one without a colon, leaves both as empty strings.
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

    /**
     * Throws a localized message when the certificate may not be deleted. The first check fails
     * when a web server on the page uses certId, and the message then carries that server's ip and
     * port. The second fails when isSslCertificateInUse finds the certificate in branding. A null
     * pAdminID widens the branding check to every system user.
     */
    public static void validateDeleteSslCert(HttpServletRequest request, IndexBean pageInfo,
        EditConfigBean.SslCertificate sslCertificatee, String pAdminID, String certId)
    {
        try
        {
            for (EditConfigBean.WebServerBean webServer : pageInfo.getEditConfigBean().getWebServersCol())
            {
                if (webServer.getSslCertificateId().equals(certId))
                {
                    throw new Exception(WebResources.getRequestMessage(request, "jsp.system.config.system.error.SslCertificateInUse",
                        new Object[] { webServer.getIp(), webServer.getPort() }));
                }
            }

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

    /**
     * Looks for the certificate's id in the system users' branding. A user whose edit bean carries
     * server branding is checked against that branding's connector certificate ids. Any other user
     * is checked against its stored branding, read through BrandingManager. With pAdminID set,
     * only that account is examined and its answer is final. A null certificate gives false.
     */
    public static boolean isSslCertificateInUse(IndexBean pageInfo, EditConfigBean.SslCertificate sslCertificate, String pAdminID)
    {
        if (sslCertificate == null)
        {
            return false;
        }

        String sslCertificateId = sslCertificate.getId();
        for (EditSysUserBean sysUserBean : pageInfo.getEditConfigBean().getSysUsersCol())
        {
            // With pAdminID set, every other account is skipped here, e.g. "12" looks only at the
            // user whose general id formats to "12".
            if (pAdminID != null && !StringUtil.isEqual(pAdminID, Long.toString(sysUserBean.getGeneral().getEditGeneralBean().getId())))
            {
                continue;
            }

            if (sysUserBean.getBrandingCbs() != null)
            {
                for (String certId : sysUserBean.getBrandingCbs().getConnectorSettings().getSslCertificateIDList())
                {
                    if (StringUtil.isEqual(certId, sslCertificateId))
                    {
                        return true;
                    }
                }
                // When the edited branding has no match, the loop moves on to the next user and
                // bypasses the pAdminID return below. Other users are then skipped by the filter
                // above, so the result is still false.
                continue;
            }
            else
            {
                Admin admin = AccountManager.getAdminByID(Long.toString(sysUserBean.getGeneral().getEditGeneralBean().getId()));

                BrandingSettings brandingSettings;
                try
                {
                    if (false)
                    {
                        throw (SQLException) null;
                    }
                    // An id with no Admin behind it gives no branding and so no match.
                    brandingSettings = admin != null ? BrandingManager.getBrandingSettingsOf(admin, true) : null;
                }
                catch (SQLException e)
                {
                    // A failed branding read ends the whole search with false, leaving later users
                    // unchecked.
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

            // Reached once the single account that pAdminID names has been checked, so there is
            // nothing left to examine.
            if (pAdminID != null)
            {
                return false;
            }
        }

        return false;
    }

    /**
     * Returns the ids of checked rows as decimal strings, in row order, and unchecks each such row
     * along the way. A null bean or row list gives an empty list. The ids are the accounts'
     * general ids, which editSysUser gave its rows.
     */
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
            row.setChecked(false);

            result.add(Long.toString(row.getId()));
        }

        return result;
    }

    /**
     * True when code equals the value of an option from getCountryCodeList(fullList); a true flag
     * narrows that list to calling codes marked able to send. For example, "44" passes only if
     * some CountryCallingCode has getCode() 44. Null or empty input is rejected first, so the
     * placeholder option, whose value is empty, never matches.
     */
    public static boolean isSupportedCountryCode(String code, boolean fullList)
    {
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

    /**
     * Refreshes every tab of the edit bean for one render. enterpriseFeature (execute passes
     * loadValues) decides whether general values, lists, users and certificates are reloaded from
     * CbsConfig, or whether the session's edited copies are only redrawn. The steps run in an
     * order later ones rely on. editConfig fills the web servers and editMFA the MFA settings
     * before editSysUser builds users whose connector lists and authentication beans read them.
     */
    public static void editSystemSettings(HttpServletRequest request, EditConfigBean bean, String branding, boolean enterpriseFeature)
    {
        // Util.isBIAAS decides the read-only layout. It strips editing from the web server and
        // certificate tables and, through setPriv, removes the two main-menu privileges.
        boolean needReadOnly = Util.isBIAAS(request);

        Admin admin = (Admin) request.getSession().getAttribute("system");
        // ADMIN and READ_ONLY_ADMIN count as admin here; the reseller types do not.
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
            // MFA and password settings are copied only when the request is for
            // ShowConfiguration.do. For any other URI showBean stays null, both helpers return at
            // once, and those values stay as they were.
            if (request.getRequestURI().startsWith("/cbs/system/ShowConfiguration.do"))
            {
                showBean = (IndexBean) request.getSession().getAttribute("ShowConfigurationIndexBean");
            }

            editMFA(showBean, bean);
            editPasswordSettings(showBean, bean);
        }

        editConfig(bean, request, branding, admin, enterpriseFeature, needReadOnly);

        // language tab
        editLanguage(bean, request, branding, enterpriseFeature);

        // exclude host
        editExcludeHost(bean, enterpriseFeature);

        // system user tab
        editSysUser(bean, admin, request, enterpriseFeature);

        // The software, debug and allowed-IP tabs are filled by the advanced-settings Index class,
        // which has the same simple name in another package.
        com.ixdaria.cbs.system.advanced.Index.editSoftware(bean);

        com.ixdaria.cbs.system.advanced.Index.editDebug(bean, enterpriseFeature);

        com.ixdaria.cbs.system.advanced.Index.editAllowedIP(bean, enterpriseFeature);

        editSslCertificate(bean, request, enterpriseFeature, needReadOnly, admin);

        // needReadOnly arrives as setPriv's isOwner flag. True removes the hostname and
        // system-home privileges from the session; false adds them back.
        setPriv(needReadOnly, request);
    }

    /**
     * Gives the edit bean password settings from the configuration. A new PasswordBean is filled
     * through the stored bean's clone(target) call and given the password age choices. Without a
     * show bean or stored password settings, nothing happens and the edit bean keeps its earlier
     * value.
     */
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

        passwordBean.clone(beanSettings);
        beanSettings.setAgeList(ShowAccess.getPasswordAgeList());

        bean.setPasswordBean(beanSettings);
    }

    /**
     * Copies the MFA settings into the edit bean and fills the show bean's choice lists for the
     * MFA tab: sender types, passcode lengths, and the cooldown, expiry, resend and
     * invalid-passcode choices. The country list is restricted to sendable codes and headed by the
     * stored sender code.
     */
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
        // A stored code goes ahead of everything, even the "Country Code" placeholder, e.g. "44"
        // becomes the option labelled "+44" with value "44". The same code also keeps its ordinary
        // entry further down.
        if (!"".equals(sCountryCode))
        {
            countryCodeList.addFirst(new SelectOption("+" + sCountryCode, sCountryCode));
        }

        showBean.setCountryCode(sCountryCode);
        showBean.setPhoneNumber(config.getPhoneNumber());
    }

    /**
     * Copies the configuration-recovery switch, archival dates and branding archival setting from
     * CbsConfig onto the edit bean.
     */
    public static void editAutoSave(EditConfigBean bean)
    {
        bean.setEnableConfigRecovery(CbsConfig.getConfigBean().getEnableConfigRecovery());
        bean.setArchivalDates(CbsConfig.getConfigBean().getArchivalDatesCol());
        bean.setBrandingArchival(CbsConfig.getConfigBean().getBrandingArchival());
    }

    /**
     * Fills the email, web server and notification parts of the edit bean. When enterpriseFeature
     * is set, SMTP servers, admin contacts and web servers are first reloaded from CbsConfig as
     * copies. SMTP servers and contacts are limited to owners this admin may see. The tables,
     * report settings, SMTP protocol choices and last alert and announcement stamps are then
     * filled in either case.
     */
    private static void editConfig(EditConfigBean bean, HttpServletRequest request, String branding, Admin admin, boolean enterpriseFeature,
        boolean needReadOnly)
    {
        EditConfigBean cbsConfigBean = CbsConfig.getConfigBean();

        if (enterpriseFeature)
        {
            bean.setSmtpServers(getSMTPList(admin));

            bean.setAdminContacts(getAdminContactList(admin));

            ArrayList<EditConfigBean.WebServerBean> webServerList = new ArrayList<EditConfigBean.WebServerBean>();
            for (EditConfigBean.WebServerBean webServer : cbsConfigBean.getWebServersCol())
            {
                webServerList.add(webServer.copy());
            }
            bean.setWebServers(webServerList);
        }

        // With enterpriseFeature set, this replaces the web servers set just above with the
        // connectors read from server.xml, so the table shows the connectors as that file
        // configures them.
        editWebServerSetting(bean, request, enterpriseFeature, needReadOnly);
        bean.setLocale(WebResources.getRequestLocale(request));
        editEmailServerSetting(bean);
        setReportSettings(bean);

        ArrayList<SelectOption> smtpProtocols = new ArrayList<SelectOption>();
        // Two protocol choices, each with label and value both set to the SmtpTlsMode name.
        smtpProtocols.add(new SelectOption(SmtpTlsMode.SMTPS.name(), SmtpTlsMode.SMTPS.name()));
        smtpProtocols.add(new SelectOption(SmtpTlsMode.STARTTLS.name(), SmtpTlsMode.STARTTLS.name()));
        bean.setSmtpProtocols(smtpProtocols);

        editAdminContact(bean);

        bean.setLastAlert(cbsConfigBean.getLastAlert());
        bean.setLastAnnouncement(cbsConfigBean.getLastAnnouncement());
        bean.setLastAnnouncementPubDate(cbsConfigBean.getLastAnnouncementPubDate());
        bean.setLastAnnounceBrandedPubDate(cbsConfigBean.getLastAnnounceBrandedPubDate());
        bean.setAccessibilityListLastModified(cbsConfigBean.getAccessibilityListLastModified());

        // The mobile authentication port list is built from the web servers of the session's
        // IndexBean, not from the bean passed in. Without a session bean the list is left as it
        // was.
        IndexBean entbrBean = (IndexBean) request.getSession().getAttribute("ShowConfigurationIndexBean");
        if (entbrBean != null)
        {
            bean.getMfa().getMobileAuthentication().setConnectorList(getConnectorList(entbrBean.getEditConfigBean().getWebServersCol()));
        }
    }

    /**
     * One option per web server that is not AJP and has a port, with label and value both the
     * port, in list order. For example, http on 80, ajp on 8009 and https on 443 give "80" and
     * "443". Repeated ports are not merged.
     */
    public static ArrayList<SelectOption> getConnectorList(List<EditConfigBean.WebServerBean> webServerList)
    {
        ArrayList<SelectOption> result = new ArrayList<SelectOption>();

        for (EditConfigBean.WebServerBean webServer : webServerList)
        {
            boolean isAjpType = "ajp".equals(webServer.getProtocol());
            if (!isAjpType && !"".equals(webServer.getPort()))
            {
                result.add(new SelectOption(webServer.getPort(), webServer.getPort()));
            }
        }

        return result;
    }

    /**
     * Copies of the stored SMTP servers whose owner isAdminRestricted does not hide from this
     * admin, in stored order.
     */
    private static ArrayList<EditConfigBean.SMTP> getSMTPList(Admin admin)
    {
        ArrayList<EditConfigBean.SMTP> smtpServers = new ArrayList<EditConfigBean.SMTP>();
        for (EditConfigBean.SMTP smtp : CbsConfig.getConfigBean().getSmtpServersCol())
        {
            if (!AccountManager.isAdminRestricted(admin, smtp.getOwner()))
            {
                smtpServers.add(smtp.copy());
            }
        }

        return smtpServers;
    }

    /**
     * Gives the edit bean a clone of the stored report settings plus its choice lists. The
     * threshold list is the shared optionList itself, not a copy of it.
     */
    private static void setReportSettings(EditConfigBean bean)
    {
        bean.setReportSettingsBean(CbsConfig.getConfigBean().getReportSettingsBean().clone());
        EditConfigBean.ReportSettingsBean reportsBean = bean.getReportSettingsBean();

        reportsBean.setThresholdList(optionList);
        reportsBean.setHourList(ShowAccess.getEmailRptHourList());
        reportsBean.setMinList(ShowAccess.getEmailRptMinList());
    }

    /**
     * Copies of the stored admin contacts whose owner isAdminRestricted does not hide from this
     * admin. deleteAdminContactTrigger and the broadcast trigger read the same stored contacts.
     */
    public static ArrayList<EditConfigBean$EmailBean> getAdminContactList(Admin admin)
    {
        ArrayList<EditConfigBean$EmailBean> adminContacts = new ArrayList<EditConfigBean$EmailBean>();

        for (EditConfigBean$EmailBean contact : CbsConfig.getConfigBean().getAdminContactsCol())
        {
            if (!AccountManager.isAdminRestricted(admin, contact.getOwner()))
            {
                adminContacts.add(contact.copy());
            }
        }

        return adminContacts;
    }

    /**
     * Builds the web server table, creating it for the GENERAL location on first use. When
     * enterpriseFeature is set, rows come from connectors just read from server.xml; otherwise
     * they come from the web servers already on the bean. The buffer columns are included, since
     * isGenericServer is false. In read-only mode the table loses its edit action and its create
     * and delete buttons.
     */
    private static void editWebServerSetting(EditConfigBean bean, HttpServletRequest request, boolean enterpriseFeature, boolean needReadOnly)
    {
        ListServerSettingsBean serverSettingBean = bean.getServerSettingTable();
        if (serverSettingBean == null)
        {
            serverSettingBean = new ListServerSettingsBean(ListServerSettingsBean$Location.GENERAL);
        }

        List<EditConfigBean.WebServerBean> webServerBeans;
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

        // Stored back because the table may have been created above.
        bean.setServerSettingTable(serverSettingBean);
    }

    /**
     * Reads server.xml into one WebServerBean per connector, in file order, with ids counting up
     * from 0; deleteWebServerTrigger later matches these ids. An HTTPS connector without a
     * certificate is left out and takes no id. The protocol is picked by exact class, so a
     * subclass, or any class not listed, keeps the empty protocol.
     */
    public static List<EditConfigBean.WebServerBean> getWebServerBeanList()
    {
        List<EditConfigBean.WebServerBean> webServerBeans = new ArrayList<EditConfigBean.WebServerBean>();
        // A new loader on every call, stored in the shared static field, so that field holds the
        // last server.xml read.
        connectorLoader = new ServerXmlConfig();
        connectorLoader.loadFile(ServerConfig.serverXmlFile);
        if (connectorLoader.initSaxBuilder() != null)
        {
            int id = 0;
            for (Connector connector : connectorLoader.initSaxBuilder())
            {
                String ip = connector.getAddress();
                String port = connector.getPort();
                String protocol = "";
                String maxThread = connector.getExecutor().getMaxThreads(); // getThreadPool -> getExecutor: the connector's thread pool element
                String maxConn = connector.getMaxConnections();
                String connectionTimeout = connector.getConnectionTimeout();
                // Upload timeout and keep-alive limit exist only for HttpConnector; other
                // connectors get empty strings.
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
                    httpsConfig = httpsConn.getSslHostConfig(false); // getSSLHostConfig -> getSslHostConfig (same flag: no create)
                    httpsCert = httpsConfig != null ? httpsConfig.getOrCreateCertificate(false) : null; // getCertificate(false) -> getOrCreateCertificate(false): look up, create none

                    if (httpsCert == null)
                    {
                        continue;
                    }
                    String subjectStr = httpsCert.getCertificateKeystoreFile();

                    // The keystore file setting holds either a certificate id or a path with an id
                    // inside it. A value that isCertificateId accepts is used as is; anything else
                    // goes through extractIdFromFilePath.
                    if (!SslManager.isCertificateId(subjectStr))
                    {
                        sslCertificateId = SslManager.extractIdFromFilePath(subjectStr); // getCertificateId: the id in the keystore file path
                    }
                    else
                    {
                        sslCertificateId = subjectStr;
                    }
                }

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
                    // AJP connectors carry no connection, timeout, buffer or certificate values,
                    // so the table shows blanks for them.
                    protocol = "ajp";
                    maxConn = "";
                    connectionTimeout = "";
                    rxBufSize = "";
                    txBufSize = "";
                    sslCertificateId = "";
                }

                // Every connector read here is built with the final flag true, while
                // getEditConnectorSettingsBean builds its beans with false.
                EditConfigBean.WebServerBean web =
                    new EditConfigBean.WebServerBean(id++, ip, port, protocol, maxThread, maxConn, connectionTimeout, uploadTimeout, keepAliveReq,
                        rxBufSize, txBufSize, sslCertificateId, true);
                webServerBeans.add(web);
            }
        }

        return webServerBeans;
    }

    /**
     * Builds one table row per web server; a null list gives no rows. The ID cell (flags false,
     * true) holds the server id, and the row's own id is the same value, which
     * deleteWebServerTrigger reads back. Both trailing row flags are !needReadOnly.
     */
    public static List<ListTableRow> getWebServerRows(List<EditConfigBean.WebServerBean> webServerList, HttpServletRequest request,
        boolean needReadOnly, boolean isGenericServer)
    {
        ArrayList<ListTableRow> rows = new ArrayList<>();
        if (webServerList == null)
        {
            return rows;
        }

        for (EditConfigBean.WebServerBean webServer : webServerList)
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
            // Generic servers omit the receive and send buffer columns, so their rows are two
            // cells shorter.
            if (!isGenericServer)
            {
                columns.add(new ListTableColumn(new IConstant$Column(ServerSettingsColumns.RX_BUF_SIZE, true, false), webServer.getRxBufSize()));
                columns.add(new ListTableColumn(new IConstant$Column(ServerSettingsColumns.TX_BUF_SIZE, true, false), webServer.getTxBufSize()));
            }

            // Only "https" and "https-nio2" servers, in any letter case, show a certificate name;
            // every other protocol shows "--".
            String sslCert = "--";
            if ("https".equalsIgnoreCase(webServer.getProtocol()) || "https-nio2".equalsIgnoreCase(webServer.getProtocol()))
            {
                sslCert = EditServerSetting.getSslCertificate(request, webServer.getSslCertificateId());
            }

            columns.add(new ListTableColumn(new IConstant$Column(ServerSettingsColumns.SSL_CERTIFICATE, true, false), sslCert));

            rows.add(new ListTableRow(columns, webServer.getId(), false, !needReadOnly, !needReadOnly));
        }

        return rows;
    }

    /**
     * Builds one page of the SMTP server table from the edit bean's servers, creating the table on
     * first use. The hidden ID cell and the row id are both the server's hashCode(), which
     * deleteSmtpServerTrigger matches. The owner cell shows the owner's display name, or nothing
     * for an unowned server.
     */
    private static void editEmailServerSetting(EditConfigBean bean) {
        ListEmailServerSettingsBean table = bean.getEmailServerSettingTable();
        if (table == null) {
            table = new ListEmailServerSettingsBean();
        }

        List smtpServers = bean.getSmtpServersCol();
        ArrayList rows = new ArrayList();
        int itemsPerPage = table.getCurrentView().getItemsPerPage();
        // Ceiling division: 23 servers at 10 per page give (23 + 9) / 10 = 3 pages, and no servers
        // give 0 pages.
        table.setTotalPages((smtpServers.size() + itemsPerPage - 1) / itemsPerPage);
        int position = 0;
        // Page 2 at 10 per page gives pageStart 10 and pageEnd 20, so positions 11 to 20 are
        // shown. position counts from 1 because it is incremented before the test.
        int pageStart = (table.getCurrentPage() - 1) * itemsPerPage;
        int pageEnd = table.getCurrentPage() * itemsPerPage;
        Iterator iterator = smtpServers.iterator();

        while(iterator.hasNext()) {
            EditConfigBean.SMTP smtp = (EditConfigBean.SMTP)iterator.next();
            // only the entries on the current page become rows
            if (++position > pageStart && position <= pageEnd) {
                ArrayList columns = new ArrayList();
                columns.add(new ListTableColumn(new IConstant$Column(EmailServerSettingView.idColumn, false, true), smtp.hashCode()));
                columns.add(new ListTableColumn(new IConstant$Column(EmailServerSettingView.hostNameColumn, true, false), smtp.getHostName()));
                columns.add(new ListTableColumn(new IConstant$Column(EmailServerSettingView.portColumn, true, false), smtp.getPort()));
                // The Yes/No cells are built with DEFAULT_LOCALE and an option list holding a
                // single empty choice.
                columns.add(new ListTableColumn(new IConstant$Column(EmailServerSettingView.enableSmtpAuthColumn, true, false), smtp.isAuth() ? "Yes" : "No", DEFAULT_LOCALE, getOptionList()));
                columns.add(new ListTableColumn(new IConstant$Column(EmailServerSettingView.loginNameColumn, true, false), smtp.getAuthUser()));
                columns.add(new ListTableColumn(new IConstant$Column(EmailServerSettingView.useSslTlsColumn, true, false), smtp.isSecureProtocol() ? "Yes" : "No", DEFAULT_LOCALE, getOptionList()));
                columns.add(new ListTableColumn(new IConstant$Column(EmailServerSettingView.senderNameColumn, true, false), smtp.getReportSender().getName()));
                columns.add(new ListTableColumn(new IConstant$Column(EmailServerSettingView.senderEmailColumn, true, false), smtp.getReportSender().getEmail()));
                columns.add(new ListTableColumn(new IConstant$Column(EmailServerSettingView.enableDigitalCertColumn, true, false), smtp.getReportSender().isEnableEncryption() ? "Yes" : "No"));
                String owner = smtp.getOwner();
                columns.add(new ListTableColumn(new IConstant$Column(EmailServerSettingView.ownerColumn, true, false), !"".equals(owner) ? AccountManager.getAdminDisplayName(owner) : ""));
                rows.add(new ListTableRow(columns, smtp.hashCode(), false, true, true));
            }
        }

        table.setRows(rows);
        table.setViews(EmailServerSettingView.viewList);
        bean.setEmailServerSettingTable(table);
    }

    /**
     * A new list on each call, holding one option whose label and value are both empty.
     */
    private static ArrayList<SelectOption> getOptionList() {
        ArrayList options = new ArrayList();
        options.add(new SelectOption("", ""));
        return options;
    }

    /**
     * Applies the SMTP table's paging to the edit bean's admin contacts. Each contact's hashCode()
     * serves as both ID cell and row id for deleteAdminContactTrigger. A null contact list gives
     * an empty table and leaves its page count unchanged.
     */
    private static void editAdminContact(EditConfigBean bean) {
        ListAdminContactsBean table = bean.getAdminContactTable();
        if (table == null) {
            table = new ListAdminContactsBean();
        }

        List adminContacts = bean.getAdminContactsCol();
        ArrayList rows = new ArrayList();
        if (adminContacts != null) {
            int itemsPerPage = table.getCurrentView().getItemsPerPage();
            table.setTotalPages((adminContacts.size() + itemsPerPage - 1) / itemsPerPage);
            int position = 0;
            int pageStart = (table.getCurrentPage() - 1) * itemsPerPage;
            int pageEnd = table.getCurrentPage() * itemsPerPage;
            Iterator iterator = adminContacts.iterator();

            while(iterator.hasNext()) {
                EditConfigBean$EmailBean contact = (EditConfigBean$EmailBean)iterator.next();
                // only the entries on the current page become rows
                if (++position > pageStart && position <= pageEnd) {
                    ArrayList columns = new ArrayList();
                    columns.add(new ListTableColumn(new IConstant$Column(AdminContactColumns.idColumn, false, true), contact.hashCode()));
                    columns.add(new ListTableColumn(new IConstant$Column(AdminContactColumns.nameColumn, true, false), contact.getName()));
                    columns.add(new ListTableColumn(new IConstant$Column(AdminContactColumns.emailColumn, true, false), contact.getEmail()));
                    columns.add(new ListTableColumn(new IConstant$Column(AdminContactColumns.enableEncryptionColumn, true, false), contact.isEnableEncryption() ? "Yes" : "No"));
                    String owner = contact.getOwner();
                    columns.add(new ListTableColumn(new IConstant$Column(AdminContactColumns.ownerColumn, true, false), !"".equals(owner) ? AccountManager.getAdminDisplayName(owner) : ""));
                    rows.add(new ListTableRow(columns, contact.hashCode(), false, true, true));
                }
            }
        }

        table.setRows(rows);
        table.setViews(ObsConfigViews.adminContactViews);
        bean.setAdminContactTable(table);
    }

    /**
     * Rebuilds the shown-language list and its table. Languages come in the order
     * reorderSupportedLanguages gives, and those failing isSupportLanguage are dropped. With
     * loadFromConfig, languages WebResources cannot serve are dropped too and all the rest are
     * shown. Without it, only languages already shown on the bean are kept, now in the new order.
     * The nested loops only run that filter; the table is built once the iterator is exhausted.
     */
    private static void editLanguage(EditConfigBean bean, HttpServletRequest request, String tabId, boolean loadFromConfig) {
        List languages = reorderSupportedLanguages(bean);
        ArrayList shownLanguages = new ArrayList();
        Iterator iterator = languages.iterator();

        while(true) {
            while(true) {
                String language;
                do {
                    do {
                        if (!iterator.hasNext()) {
                            bean.setShownLanguages(shownLanguages);
                            ListLanguagesBean languageTable = bean.getLanguageTable();
                            if (languageTable == null) {
                                languageTable = new ListLanguagesBean();
                            }

                            ArrayList rows = new ArrayList();
                            int index = 0;
                            boolean first = true;
                            // Reads back the list stored just above, so the table matches the
                            // filtered languages.
                            List shownLanguagesCol = bean.getShownLanguagesCol();
                            Iterator shownIterator = shownLanguagesCol.iterator();

                            while(shownIterator.hasNext()) {
                                EditConfigBean.LanguageBean languageBean = (EditConfigBean.LanguageBean)shownIterator.next();
                                ArrayList columns = new ArrayList();
                                // The ID cell is the position in the shown list, starting at 0.
                                // The hidden BLANK_COLUMN cell carries the language code that
                                // deleteLanguageTrigger reads.
                                columns.add(new ListTableColumn(new IConstant$Column(LanguageTableView.ID_COLUMN, false, true), index));
                                String displayName = WebResources.getRequestMessage(request, languageBean.getPropertyName());
                                // the first language in the list is marked as the default
                                if (first) {
                                    displayName = displayName + " [" + WebResources.getRequestMessage(request, "jsp.system.config.language.Default") + "]";
                                    first = false;
                                }

                                columns.add(new ListTableColumn(new IConstant$Column(LanguageTableView.LANGUAGE_COLUMN, true, false), displayName));
                                columns.add(new ListTableColumn(new IConstant$Column(LanguageTableView.BLANK_COLUMN, false, false), languageBean.getValue()));
                                rows.add(new ListTableRow(columns, index, false, true, false));
                                ++index;
                            }

                            languageTable.setRows(rows);
                            languageTable.setViews(LanguageTableView.VIEW_LIST);
                            // Rows can be dragged to reorder them, and whichever row comes first
                            // is the one labelled as default.
                            languageTable.setDraggable(true);
                            bean.setLanguageTable(languageTable);
                            if (loadFromConfig) {
                                // Falls back to "en" when no system report language is stored.
                                String systemReportLanguage = CbsConfig.getSystemConfig().getSystemReportLanguage();
                                bean.setSystemReportLanguage(systemReportLanguage != null && !"".equals(systemReportLanguage) ? systemReportLanguage : "en");
                            }

                            return;
                        }

                        language = (String)iterator.next();
                    } while(!isSupportLanguage(language));
                } while(loadFromConfig && !WebResources.isLanguageAvailable(language));

                if (loadFromConfig) {
                    shownLanguages.add(new EditConfigBean.LanguageBean(WebResources.getLanguagePropertyName(language), language, true));
                } else if (bean.getShownLanguagesCol() != null) {
                    EditConfigBean.LanguageBean languageBean = new EditConfigBean.LanguageBean(WebResources.getLanguagePropertyName(language), language, true);
                    // Membership is tested with LanguageBean.equals against a newly built bean, so
                    // a language stays only if the bean's list holds an equal entry.
                    if (bean.getShownLanguagesCol().contains(languageBean)) {
                        shownLanguages.add(languageBean);
                    }
                }
            }
        }
    }

    /**
     * Returns the preferred language order followed by every supported language not yet in it. The
     * preference is the bean's ordered list, else the stored ordered list, else the stored system
     * report language, else "en" if it is available. For example, a preference of fr with
     * supported languages en, fr and de gives fr, en, de.
     */
    private static List<String> reorderSupportedLanguages(EditConfigBean bean) {
        List orderedLanguages = bean.getLangOrderedListCol();
        if (orderedLanguages == null) {
            orderedLanguages = new ArrayList();
        }

        if (orderedLanguages.isEmpty()) {
            if (CbsConfig.getSystemConfig().getLangOrderedListCol() != null && !CbsConfig.getSystemConfig().getLangOrderedListCol().isEmpty()) {
                orderedLanguages.addAll(CbsConfig.getSystemConfig().getLangOrderedListCol());
            } else {
                String systemReportLanguage = CbsConfig.getSystemConfig().getSystemReportLanguage();
                if (systemReportLanguage != null && !"".equals(systemReportLanguage)) {
                    orderedLanguages.add(systemReportLanguage);
                } else if (WebResources.isLanguageAvailable("en")) {
                    orderedLanguages.add("en");
                }
            }
        }

        // A separate list, so the appended languages go into the result and not into the
        // preference list it was copied from.
        ArrayList result = new ArrayList((Collection)orderedLanguages);

        // append the supported languages that are not yet in the ordered list
        for(int i = 0; i < WebResources.getSupportLanguages().length; ++i) {
            String language = WebResources.getSupportLanguages()[i];
            if (!orderedLanguages.contains(language)) {
                result.add(language);
            }
        }

        return result;
    }

    /**
     * A language is supported when the license enables it and it is not listed in
     * EditLanguage.excludedLanguages.
     */
    public static boolean isSupportLanguage(String language) {
        if (!EditLanguage.isLicenseEnabledLang(language)) {
            return false;
        } else {
            for(int i = 0; i < EditLanguage.excludedLanguages.length; ++i) {
                if (EditLanguage.excludedLanguages[i].equals(language)) {
                    return false;
                }
            }

            return true;
        }
    }

    @lombok.SneakyThrows // Util.copy (a serialised copy of the Serializable bean) declares IOException
    private static void editExcludeHost(EditConfigBean bean, boolean loadFromConfig) {
        // Refreshes the proxy exclude-host table. With loadFromConfig, the bean's hosts are
        // replaced by copies of the stored ones made through Util.copy. The rows list every host,
        // unpaged, with its position as ID and its hashCode() both in a hidden key cell and as the
        // row id.
        EditConfigBean systemConfig = CbsConfig.getSystemConfig();
        if (loadFromConfig) {
            ArrayList excludeHosts = new ArrayList();
            Iterator configIterator = systemConfig.getProxyExcludeHostsCol().iterator();

            while(configIterator.hasNext()) {
                EditConfigBean.ProxyExcludeHostBean host = (EditConfigBean.ProxyExcludeHostBean)configIterator.next();
                excludeHosts.add((EditConfigBean.ProxyExcludeHostBean)Util.copy(host));
            }

            bean.setProxyExcludeHosts(excludeHosts);
        }

        List proxyExcludeHosts = bean.getProxyExcludeHostsCol();
        ListProxyExcludeHostBean table = bean.getProxyExcludeHostTable();
        if (table == null) {
            table = new ListProxyExcludeHostBean();
        }

        ArrayList rows = new ArrayList();
        if (proxyExcludeHosts != null) {
            int index = 0;
            Iterator iterator = proxyExcludeHosts.iterator();

            while(iterator.hasNext()) {
                EditConfigBean.ProxyExcludeHostBean host = (EditConfigBean.ProxyExcludeHostBean)iterator.next();
                ArrayList columns = new ArrayList();
                columns.add(new ListTableColumn(new IConstant$Column(ProxyExcludeHostColumns.idColumn, false, true), index));
                columns.add(new ListTableColumn(new IConstant$Column(ProxyExcludeHostColumns.hostColumn, true, false), host.getHost()));
                columns.add(new ListTableColumn(new IConstant$Column(ProxyExcludeHostColumns.keyColumn, false, false), host.hashCode()));
                rows.add(new ListTableRow(columns, host.hashCode(), false, true, true));
                ++index;
            }
        }

        table.setRows(rows);
        table.setViews(ProxyExcludeHostColumns.viewList);
        bean.setProxyExcludeHostTable(table);
    }

    /**
     * Rebuilds the system user table for the selected view; forceReset first reloads the accounts
     * this admin may see. The view set depends on whether MFA is enabled. A change in that setting
     * shows up as a different view count and resets the table to its first default view. Each view
     * chooses its own sort, filter, buttons and columns, and a read-only admin loses create and
     * delete in all of them.
     */
    private static void editSysUser(EditConfigBean bean, Admin admin, HttpServletRequest req, boolean forceReset)
    {
        if (forceReset)
        {
            bean.setSysUsers(getEditSysUserBeanList(admin, req, bean));
        }

        ListSysUserBean listSysUserBean = bean.getSysUserTable();
        List<EditSysUserBean> sysUserListCol = bean.getSysUsersCol();
        boolean enableMfa = CbsConfig.getConfig().getMfa().isEnable();

        if (listSysUserBean == null)
        {
            listSysUserBean = new ListSysUserBean();
            // Created once per edit bean; later renders reuse it, keeping its page and view.
            listSysUserBean.setViews(SysUserListView.getViewList(enableMfa));
            listSysUserBean.setCurrentView(listSysUserBean.getViews().get(0));
        }

        if (Admin$Type.ADMIN == admin.getType())
        {
            listSysUserBean.setCustomButtons(ListSysUserBean.ADMIN_CUSTOM_BUTTONS);
        }
        else
        {
            listSysUserBean.setCustomButtons(ListSysUserBean.CUSTOM_BUTTONS);
        }

        // A different count, as when the MFA setting has changed since the views were stored,
        // resets to the first default view. Otherwise findView picks up the view the user
        // selected.
        if (SysUserListView.getViewList(enableMfa).size() != listSysUserBean.getViews().size())
        {
            listSysUserBean.setViews(SysUserListView.getViewList(enableMfa));
            listSysUserBean.setCurrentView(SysUserListView.defaultViews()[0]);
        }
        else
        {
            View currentView = SysUserListView.findView(listSysUserBean);
            listSysUserBean.setCurrentView(currentView);
        }

        // Add list sys users
        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        if (sysUserListCol != null)
        {
            int maxResult = listSysUserBean.getCurrentView().getItemsPerPage();
            // The page count is taken over all users, and the build and expiry views recompute it
            // from their filtered lists. For example, 25 users at 10 per page give 3 pages.
            int totalPages = (sysUserListCol.size() + maxResult - 1) / maxResult;
            listSysUserBean.setTotalPages(totalPages);

            // Row positions count from 1, as index grows before each test, so page 2 at 10 per
            // page shows positions 11 to 20.
            int index = 0;
            int startRow = (listSysUserBean.getCurrentPage() - 1) * maxResult;
            int endRow = listSysUserBean.getCurrentPage() * maxResult;

            if (isMFAView(listSysUserBean))
            {
                // Sorts the list getSysUsersCol returned, in place, by name.
                sysUserListCol.sort(EditSysUserBean.getCmpByName());

                listSysUserBean.setCreateRowButton(ListSysUserBean.CREATE_ROW_BUTTON);
                listSysUserBean.setDeleteRowButton(ListSysUserBean.DELETE_ROW_BUTTON);

                listSysUserBean.setCustomButtons(ListSysUserBean.ADMIN_CUSTOM_BUTTONS_WITH_MFA);

                for (EditSysUserBean item : sysUserListCol)
                {
                    index++;

                    if (index > startRow && index <= endRow)
                    {
                        String userType = item.getGeneral().getEditGeneralBean().getType();
                        ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();

                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.idColumn, false, true), item.getGeneral().getEditGeneralBean().getId()));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.nameColumn, true, false), item.getGeneral().getEditGeneralBean().getName()));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.typeColumn, true, false), getSysUserType(req, item.getGeneral().getEditGeneralBean().getType())));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.ownerColumn, true, false), item.getGeneral().getEditGeneralBean().getOwnerDisplayName()));

                        EditConfigBean.MFA mfaBean = bean.getMfa();
                        boolean isTOTPEnable = mfaBean.getMobileAuthentication().isEnable();
                        String status = null;
                        String isDeviceImpOn = null;

                        // Enforced overrides the per-user state. Otherwise a user counts as
                        // enabled if either the security-settings switch or the authentication
                        // switch is on.
                        if (mfaBean.getMobileAuthentication().isRequiredForSystemUserLogon())
                        {
                            status = WebResources.getRequestMessage(req, "GLOBAL.General.Enforced");
                        }

                        if (status == null)
                        {
                            if (!item.getGeneral().getSecuritySettingsBean().isEnabled() && !item.getGeneral().getAuthenticationSettingsBean().isEnabled())
                            {
                                status = WebResources.getRequestMessage(req, "jsp.rdr.config.license.EditLicense.Disabled");
                            }
                            else
                            {
                                status = WebResources.getRequestMessage(req, "jsp.rdr.config.license.EditLicense.Enabled");
                            }
                        }

                        if (isDeviceImpOn == null)
                        {
                            if (item.getGeneral().getAuthenticationSettingsBean().isDeviceImpEnabled())
                            {
                                isDeviceImpOn = WebResources.getRequestMessage(req, "jsp.rdr.config.license.EditLicense.Enabled");
                            }
                            else
                            {
                                isDeviceImpOn = WebResources.getRequestMessage(req, "jsp.rdr.config.license.EditLicense.Disabled");
                            }
                        }

                        // Finalized mobile auth status based on TOTP setting
                        status = isTOTPEnable && !StringUtil.isEqual(userType, Admin$Type.API_ONLY.name()) && !StringUtil.isEqual(userType, Admin$Type.API_READ_ONLY.name()) ? status : "--";
                        // Both cells show "--" when mobile authentication is off or the account is
                        // API_ONLY or API_READ_ONLY, whatever was worked out above.
                        isDeviceImpOn = isTOTPEnable && !StringUtil.isEqual(userType, Admin$Type.API_ONLY.name()) && !StringUtil.isEqual(userType, Admin$Type.API_READ_ONLY.name()) ? isDeviceImpOn : "--";

                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.twoFactorColumn, true, false), status));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.userDeviceImpersonationColumn, true, false), isDeviceImpOn));
                        // LOCKED and SUSPENDED statuses get the orange status column spec from
                        // getStatusColSpec.
                        columns.add(new ListTableColumn(new IConstant$Column(getStatusColSpec(item.getGeneral().getEditGeneralBean().getStatus()), true, false), getStatus(item.getGeneral().getEditGeneralBean().getStatus(), req)));

                        ListTableRow row = new ListTableRow(columns, item.getGeneral().getEditGeneralBean().getId(), false, true, true);

                        rows.add(row);
                    }
                }
            }
            else if (isBuildView(listSysUserBean))
            {
                sysUserListCol.sort(EditSysUserBean.getCmpByName());

                listSysUserBean.setCreateRowButton(null);
                listSysUserBean.setDeleteRowButton(null);

                listSysUserBean.setCustomButtons(ListSysUserBean.ADMIN_CUSTOM_BUTTONS_WITH_BUILD);

                AtomicBoolean isAdminFound = new AtomicBoolean(false);
                // shouldIncludeUser keeps state in isAdminFound across the stream, so it relies on
                // the sequential, ordered stream of the name-sorted list. The first enabled,
                // unowned ADMIN by name is kept, and any later ADMIN is dropped.
                List<EditSysUserBean> sysUserFilteredList = sysUserListCol.stream().filter(user -> shouldIncludeUser(user, isAdminFound)).toList();

                totalPages = (sysUserFilteredList.size() + maxResult - 1) / maxResult;
                listSysUserBean.setTotalPages(totalPages);

                // Clamps to the last page when the filtered list is shorter. For example, 25 users
                // at 10 per page while on page 5 give 3 pages, page 3, and rows 21 to 25. An empty
                // list gives 0 pages and page 0, and no row is shown.
                if (listSysUserBean.getCurrentPage() > totalPages)
                {
                    listSysUserBean.setCurrentPage(totalPages);
                    startRow = (listSysUserBean.getCurrentPage() - 1) * maxResult;
                    endRow = listSysUserBean.getCurrentPage() * maxResult;
                }

                for (EditSysUserBean item : sysUserFilteredList)
                {
                    index++;

                    if (index > startRow && index <= endRow)
                    {
                        ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
                        EditGeneralBean generalBean = item.getGeneral().getEditGeneralBean();
                        String userType = generalBean.getType();
                        boolean isAdmin = Admin$Type.ADMIN.name().equals(userType);

                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.idColumn, false, true), generalBean.getId()));
                        // The admin row shows "--" in place of a name.
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.nameColumn, true, false), isAdmin ? "--" : generalBean.getName()));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.typeColumn, true, false), getSysUserType(req, userType)));
                        columns.add(new ListTableColumn(new IConstant$Column(getStatusColSpec(generalBean.getStatus()), true, false), getStatus(generalBean.getStatus(), req)));

                        // List CBS built reseller system
                        String admName;
                        if (isAdmin)
                        {
                            // The admin row's build status is looked up under the literal " ROOT",
                            // leading space included. A reseller's status is looked up under its
                            // account name, found by display name, or under the display name when
                            // no account is found.
                            admName = " ROOT";
                        }
                        else
                        {
                            Admin reseller = AccountManager.getAdminByDisplayName(generalBean.getName());
                            admName = reseller != null ? reseller.getName() : generalBean.getName();
                        }
                        com.ixdaria.cbs.system.config.accounts.AccountBuildStatus accountBuildStatus = CbsConfig.removeBuiltInLanguages().getAccountBuildStatus(admName);
                        // Only the "OBC" build status is shown. Without one, the message cell is
                        // empty and the state reads "--".
                        TaskInfo obsrMsg = accountBuildStatus != null ? accountBuildStatus.getBuildStatus("OBC") : null;

                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.buildMessageColumn, true, false), (obsrMsg != null ? GetBuildingStatus.getMessage(obsrMsg, req) : "")));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.buildStatusColumn, true, false), obsrMsg != null ? obsrMsg.getState().getName() : "--"));

                        ListTableRow row = new ListTableRow(columns, generalBean.getId(), false, true, false);

                        rows.add(row);
                    }
                }
            }
            else if (isExpiryDateView(listSysUserBean))
            {
                listSysUserBean.setCreateRowButton(null);
                listSysUserBean.setDeleteRowButton(null);
                listSysUserBean.setCustomButtons(null);

                sysUserListCol.sort(SortComparators.sysUserExpiryDateComparator);

                Date currentTimestamp = new Date();

                List<EditSysUserBean> filteredUsers = sysUserListCol.stream()
                        .filter(user ->
                        {
                            EditGeneralBean generalBean = user.getGeneral().getEditGeneralBean();
                            String userType = generalBean.getType();

                            // Only unowned RESELLER accounts are listed in this view.
                            return !Admin$Type.ADMIN.name().equals(userType) && "".equals(generalBean.getOwner()) && Admin$Type.RESELLER.name().equals(userType);
                        })
                        .toList();

                totalPages = (filteredUsers.size() + maxResult - 1) / maxResult;
                listSysUserBean.setTotalPages(totalPages);

                if (listSysUserBean.getCurrentPage() > totalPages)
                {
                    listSysUserBean.setCurrentPage(totalPages);
                    startRow = (listSysUserBean.getCurrentPage() - 1) * maxResult;
                    endRow = listSysUserBean.getCurrentPage() * maxResult;
                }

                for (EditSysUserBean item : filteredUsers)
                {
                    index++;

                    if (index > startRow && index <= endRow)
                    {
                        ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
                        EditGeneralBean generalBean = item.getGeneral().getEditGeneralBean();
                        String userType = generalBean.getType();

                        boolean isAdmin = Admin$Type.ADMIN.name().equals(userType);
                        EditLicenseBean licenseBean = item.getBackupUserSettings().getLicense();
                        String sortableExpiry = licenseBean.getExpireDateInDateFormat(); // built form: yyyy-MM-dd text, empty when none is set
                        // An empty expiry is read as the current moment, which is not before
                        // itself, so such accounts never show as expired. A set date is parsed by
                        // java.sql.Date.valueOf as midnight of that day, so an account expiring
                        // today already shows as expired.
                        Date expiryDate = sortableExpiry.isEmpty() ? currentTimestamp : java.sql.Date.valueOf(sortableExpiry);
                        String expiryDateString = licenseBean.getExpireDate();
                        boolean isExpired = expiryDate.before(currentTimestamp);

                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.idColumn, false, true), generalBean.getId()));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.nameColumn, true, false), isAdmin ? "--" : generalBean.getName()));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.typeColumn, true, false), getSysUserType(req, userType)));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.ownerColumn, true, false), item.getGeneral().getEditGeneralBean().getOwnerDisplayName()));
                        columns.add(new ListTableColumn(new IConstant$Column(getStatusColSpec(generalBean.getStatus()), true, false), getStatus(generalBean.getStatus(), req)));
                        // Expired dates are wrapped in an HTML div styled red; others show the
                        // license's display text as it is.
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.expiryDateColumn, true, false), isExpired ? "<div style=\"color:red;\">" + expiryDateString + "</div>" : expiryDateString));

                        ListTableRow row = new ListTableRow(columns, generalBean.getId(), false, true, false);

                        rows.add(row);
                    }
                }

            }
            else
            {
                sysUserListCol.sort(EditSysUserBean.getCmpByName());

                // A read-only admin gets no create or delete buttons in the default view.
                if (Admin$Type.READ_ONLY_ADMIN == admin.getType())
                {
                    listSysUserBean.setCreateRowButton(null);
                    listSysUserBean.setDeleteRowButton(null);
                }
                else
                {
                    listSysUserBean.setCreateRowButton(ListSysUserBean.CREATE_ROW_BUTTON);
                    listSysUserBean.setDeleteRowButton(ListSysUserBean.DELETE_ROW_BUTTON);
                }

                listSysUserBean.setCustomButtons(ListSysUserBean.CUSTOM_BUTTONS);

                for (EditSysUserBean item : sysUserListCol)
                {
                    index++;

                    if (index > startRow && index <= endRow)
                    {
                        ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();

                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.idColumn, false, true), item.getGeneral().getEditGeneralBean().getId()));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.nameColumn, true, false), item.getGeneral().getEditGeneralBean().getName()));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.typeColumn, true, false), getSysUserType(req, item.getGeneral().getEditGeneralBean().getType())));
                        columns.add(new ListTableColumn(new IConstant$Column(SysUserListView.ownerColumn, true, false), item.getGeneral().getEditGeneralBean().getOwnerDisplayName()));
                        columns.add(new ListTableColumn(new IConstant$Column(getStatusColSpec(item.getGeneral().getEditGeneralBean().getStatus()), true, false), getStatus(item.getGeneral().getEditGeneralBean().getStatus(), req)));

                        ListTableRow row = new ListTableRow(columns, item.getGeneral().getEditGeneralBean().getId(), false, true, true);

                        rows.add(row);
                    }
                }
            }
        }

        // Applies after every view, so a read-only account never keeps create or delete, whatever
        // its view set above.
        if (admin.isReadOnly())
        {
            listSysUserBean.setCreateRowButton(null);
            listSysUserBean.setDeleteRowButton(null);
        }

        listSysUserBean.setRows(rows);
        bean.setSysUserTable(listSysUserBean);
    }

    /**
     * Filter for the build view: it keeps unowned RESELLER accounts and at most one unowned,
     * ENABLED ADMIN, the first one met. For example, for [ADMIN a enabled, ADMIN b enabled,
     * RESELLER r unowned] it keeps a and r. isAdminFound is set only after every check has passed.
     */
    private static boolean shouldIncludeUser(EditSysUserBean user, AtomicBoolean isAdminFound)
    {
        // Extract general details
        EditGeneralBean generalBean = user.getGeneral().getEditGeneralBean();
        String userType = generalBean.getType();
        String status = generalBean.getStatus();

        // Determine if the user is an admin
        boolean isAdmin = Admin$Type.ADMIN.name().equals(userType);

        // Skip the admin if one was already included or it is not enabled
        if (isAdmin && (isAdminFound.get() || !Admin$Status.ENABLED.name().equals(status)))
        {
            return false;
        }

        // Include only admins or resellers
        if (!isAdmin && !Admin$Type.RESELLER.name().equals(userType))
        {
            return false;
        }

        // Include only accounts without an owner
        if (!"".equals(generalBean.getOwner()))
        {
            return false;
        }

        // Update the state to indicate that an admin user has been found
        isAdminFound.set(isAdminFound.get() || isAdmin);

        return true;
    }

    /**
     * Returns a localized label for ENABLED, LOCKED and SUSPENDED; any other value, null included,
     * comes back unchanged.
     */
    private static String getStatus(String status, HttpServletRequest req)
    {
        if (Admin$Status.ENABLED.name().equals(status))
        {
            return WebResources.getRequestMessage(req, "GLOBAL.Label.Enable");
        }
        else if (Admin$Status.LOCKED.name().equals(status))
        {
            return WebResources.getRequestMessage(req, "GLOBAL.Label.Locked");
        }
        else if (Admin$Status.SUSPENDED.name().equals(status))
        {
            return WebResources.getRequestMessage(req, "GLOBAL.Label.Suspended");
        }
        else
        {
            return status;
        }
    }

    /**
     * LOCKED and SUSPENDED get a new orange-styled status column on each call; every other status
     * uses the shared plain statusColumn.
     */
    private static IConstant$ColumnSpec getStatusColSpec(String status)
    {
        if (Admin$Status.ENABLED.name().equals(status))
        {
            return SysUserListView.statusColumn;
        }
        else if (Admin$Status.LOCKED.name().equals(status) || Admin$Status.SUSPENDED.name().equals(status))
        {
            return SysUserListView.createStatusColumn(new IConstant$Style("color:#ffa500;", "", ""));
        }
        else
        {
            return SysUserListView.statusColumn;
        }
    }

    /**
     * True when the selected view id belongs to a SysUserListView named "2FA"; views of other
     * classes are ignored. The next two methods run the same test for the names "Build" and
     * "Expiry Date".
     */
    public static boolean isMFAView(ListSysUserBean listSysUserBean)
    {
        for (View view : listSysUserBean.getViews())
        {
            if (view instanceof SysUserListView)
            {
                SysUserListView v = (SysUserListView) view;

                if ("2FA".equals(v.getName()) && v.getId() == listSysUserBean.getSelectViewId())
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same test as isMFAView, for the view named "Build".
     */
    public static boolean isBuildView(ListSysUserBean listSysUserBean)
    {
        for (View view : listSysUserBean.getViews())
        {
            if (view instanceof SysUserListView)
            {
                SysUserListView v = (SysUserListView) view;

                if ("Build".equals(v.getName()) && v.getId() == listSysUserBean.getSelectViewId())
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same test as isMFAView, for the view named "Expiry Date".
     */
    public static boolean isExpiryDateView(ListSysUserBean listSysUserBean)
    {
        for (View view : listSysUserBean.getViews())
        {
            if (view instanceof SysUserListView)
            {
                SysUserListView v = (SysUserListView) view;

                if ("Expiry Date".equals(v.getName()) && v.getId() == listSysUserBean.getSelectViewId())
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Fills the certificate table. With forceReset, each stored certificate is copied, and its CSR
     * (unless imported), certificate, CA chain and private key are loaded from SslManager and then
     * validated. A copy that fails any step is kept but marked CORRUPTED and the error is logged,
     * so one bad certificate does not hide the others.
     */
    private static void editSslCertificate(EditConfigBean bean, HttpServletRequest req, boolean forceReset, boolean isRdr, Admin admin)
    {
        EditConfigBean cbsConfig = CbsConfig.getConfig();

        if (forceReset)
        {
            ArrayList<EditConfigBean.SslCertificate> listOfSslCertificates = new ArrayList<EditConfigBean.SslCertificate>();

            for (EditConfigBean.SslCertificate sslBean : cbsConfig.getSslCertificatesCol())
            {
                EditConfigBean.SslCertificate sslCertificate = sslBean.copy();

                try
                {
                    if (!sslCertificate.isImportSslFile())
                    {
                        sslCertificate.setCsr(SslManager.loadCsr(sslCertificate.getId()));
                    }

                    sslCertificate.setSslCert(SslManager.loadSslCert(sslCertificate.getId()));
                    sslCertificate.setCaCertificates(SslManager.loadCaCertificates(sslCertificate.getId()));
                    sslCertificate.setPrivateKey(SslManager.loadPrivateKey(sslBean.getId()));
                    SslManager.validateSslCertificate(sslCertificate); // validateCertificate: the same certificate check
                }
                catch (Exception e)
                {
                    sslCertificate.setStatus(EditConfigBean$SslCertificateStatus.CORRUPTED.getStatus());

                    CbsConfig.getSystemLogger().logError("", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemConfigError);
                }

                listOfSslCertificates.add(sslCertificate);
            }

            bean.setSslCertificates(listOfSslCertificates);
        }

        ListSslCertificateBean sslCertTable = bean.getSslCertificateTable();

        if (sslCertTable == null)
        {
            sslCertTable = new ListSslCertificateBean(ListSslCertificateBean$Location.GENERAL);
            bean.setSslCertificateTable(sslCertTable);
        }

        // An empty reseller name lists every certificate, unfiltered.
        sslCertTable.setRows(getSslCertificateRows(bean.getSslCertificatesCol(), req, isRdr, ""));

        // isRdr carries the read-only flag; when set, it removes the edit action and the create
        // and delete buttons.
        if (isRdr)
        {
            sslCertTable.setEditAction(null);
            sslCertTable.setCreateRowButton(null);
            sslCertTable.setDeleteRowButton(null);
        }
        else
        {
            sslCertTable.setEditAction(ListSslCertificateBean.getEditAction(ListSslCertificateBean$Location.GENERAL));
            sslCertTable.setCreateRowButton(ListSslCertificateBean.getCreateButton(ListSslCertificateBean$Location.GENERAL));
            sslCertTable.setDeleteRowButton(ListSslCertificateBean.getDeleteButton(ListSslCertificateBean$Location.GENERAL));
        }

        sslCertTable.setViews(SystemFileView.viewList);
    }

    /**
     * Builds one row per certificate. A non-empty resellerName that names an account limits rows
     * to certificates whose accessible subadmins include that account's ID. A name that finds no
     * account leaves the list unfiltered. The status cell shows Ready, Corrupted, or CSR pending
     * for any other status.
     */
    public static ArrayList<ListTableRow> getSslCertificateRows(List<EditConfigBean.SslCertificate> sslCertBeanList, HttpServletRequest req, boolean isRdr, String resellerName)
    {
        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
        Admin adm = !"".equals(resellerName) ? AccountManager.getAdminByName(resellerName) : null;
        String subadminId = adm != null ? adm.getID() : null;

        for (EditConfigBean.SslCertificate sslCert : sslCertBeanList)
        {
            if (subadminId != null && !sslCert.getAccessibleSubadmins().contains(subadminId))
            {
                continue;
            }
            
            ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();

            columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.idColumn, false, true), sslCert.getId()));
            columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.nameColumn, true, false), sslCert.getName()));
            columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.commonNameColumn, true, false), sslCert.getCommonName()));
            columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.organizationUnitColumn, true, false), sslCert.getOrganizationalUnit()));
            columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.organizationNameColumn, true, false), sslCert.getOrganizationalName()));
            columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.locationColumn, true, false), sslCert.getLocation()));
            columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.stateColumn, true, false), sslCert.getState()));
            columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.countryColumn, true, false), sslCert.getCountry()));
            columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.expiryDateColumn, true, false), sslCert.getExpiryDate() != null && !"".equals(sslCert.getExpiryDate()) ? sslCert.getExpiryDate() : "--"));

            if (EditConfigBean$SslCertificateStatus.READY.getStatus().equals(sslCert.getStatus()))
            {
                columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.statusColumn, true, false), WebResources.getRequestMessage(req, "jsp.system.cert.listSslCert.Ready")));
            }
            else if (EditConfigBean$SslCertificateStatus.CORRUPTED.getStatus().equals(sslCert.getStatus()))
            {
                columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.statusColumn, true, false), WebResources.getRequestMessage(req, "jsp.system.cert.listSslCert.Corrupted")));
            }
            else
            {
                columns.add(new ListTableColumn(new IConstant$Column(SystemFileView.statusColumn, true, false), WebResources.getRequestMessage(req, "jsp.system.cert.listSslCert.CsrPending")));
            }

            // The row id is the certificate id parsed as a long, so ids must be decimal numbers;
            // any other id throws NumberFormatException.
            ListTableRow row = new ListTableRow(columns, Long.parseLong(sslCert.getId()), false, !isRdr, !isRdr);

            rows.add(row);
        }

        return rows;
    }

	/**
	 * Adjusts the two main-menu privileges in the session's GRANTED_PRIVILEGES collection, which
	 * must be present. With isOwner true both are removed; otherwise each is added if missing.
	 */
	private static void setPriv(boolean isOwner, HttpServletRequest pRequest)
	{
		Collection<Privilege> privs = (Collection<Privilege>) pRequest.getSession().getAttribute("GRANTED_PRIVILEGES");

		setPriv(isOwner, hostnamePrivilege, privs);
		setPriv(isOwner, backupUserPrivilege, privs);
	}

	private static void setPriv(boolean isOwner, Privilege priv, Collection<Privilege> privs)
	{
		if (isOwner)
		{
			privs.remove(priv);
		}
		else
		{
			// Checking before adding keeps repeated renders from adding an equal privilege twice,
			// since contains compares with equals.
			if (!privs.contains(priv))
				privs.add(priv);
		}
	}

	/**
	 * Builds list-view beans, sorted by name, for every account isSkipAdmin lets this admin see.
	 * Each carries general, security and authentication settings and a backup-user bean holding
	 * only the license; two further bean slots are passed null. It reads editConfig's web servers
	 * and MFA settings, so those must be filled first.
	 */
	public static ArrayList<EditSysUserBean> getEditSysUserBeanList(Admin currentAdmin, HttpServletRequest pRequest, EditConfigBean editConfig)
	{
		ArrayList<EditSysUserBean> rBeans = new ArrayList<EditSysUserBean>();

		for (Admin loginAdmin : AccountManager.getAdmins())
		{ 
			if (isSkipAdmin(currentAdmin, loginAdmin)) continue;
			
			EditBrandingOBCBean sbName = null; // String -> the EditSysUserBean slot it fills (the client branding bean; none in the list view, as the server branding before it)

			EditSysUserBean bean = new EditSysUserBean(new GeneralBean(getIndexEditGeneralBean(pRequest, editConfig, currentAdmin, loginAdmin),
																									getSecuritySettingsBean(loginAdmin.getSecuritySettings()),
																									getAuthenticationSettingsBean(loginAdmin.getMobileAuthenticationSettings(),
																																								editConfig, loginAdmin.isDeviceImpersonation(),
																																								loginAdmin.getType(),
																																								loginAdmin.getMfaAppliedScope())),
																								getEditBackupUserSettingsBeanWithLicense(loginAdmin, currentAdmin),
																								null,
																								sbName, "edit",
																								false, true, "",
																								false, false, true,
																								loginAdmin.getLastBrandingUpdatedTime(),
																								loginAdmin.getLastCompletedBuildStartTime());

			rBeans.add(bean);
		}

		Collections.sort(rBeans, EditSysUserBean.getCmpByName());

		return rBeans;
	}

	/**
	 * Decides who appears in the list. ADMIN and READ_ONLY_ADMIN see every account. The three
	 * reseller types see themselves and the accounts whose owner is their ID, e.g. reseller "7"
	 * sees account "7" and any account owned by "7". Any other type sees none.
	 */
	private static boolean isSkipAdmin(Admin pCurrentAdmin, Admin pLoginAdmin)
	{
		boolean isSkipAdmin = false;

		switch (pCurrentAdmin.getType())
		{
			case ADMIN:
			case READ_ONLY_ADMIN:
			{
				isSkipAdmin = false;
				break;
			}
			case RESELLER:
			case READ_ONLY_RESELLER:
			case USER_ONLY_RESELLER:
			{
				isSkipAdmin = !pLoginAdmin.getID().equals(pCurrentAdmin.getID()) && !pLoginAdmin.getOwner().equals(pCurrentAdmin.getID());

				break;
			}

			default:
			{
				isSkipAdmin = true;
				break;
			}
		}

		return isSkipAdmin;
	}

	/**
	 * Returns the localized label for an account type name; despite the parameter's name it holds
	 * a type, and an unknown one gives "".
	 */
	public static String getSysUserType(HttpServletRequest pRequest, String status)
	{
		String user_type = "";
		if (Admin$Type.ADMIN.name().equals(status))
		{
			user_type = WebResources.getRequestMessage(pRequest, "jsp.system.config.sysUser.Admin");
		}
		else if (Admin$Type.READ_ONLY_ADMIN.name().equals(status))
		{
			user_type = WebResources.getRequestMessage(pRequest, "jsp.system.config.sysUser.ReadOnlyAdmin");
		}
		else if (Admin$Type.API_ONLY.name().equals(status))
		{
			user_type = WebResources.getRequestMessage(pRequest, "jsp.system.config.sysUser.Api");
		}
		else if (Admin$Type.API_READ_ONLY.name().equals(status))
		{
			user_type = WebResources.getRequestMessage(pRequest, "jsp.system.config.sysUser.ApiReadOnly");
		}
		else if (Admin$Type.RESELLER.name().equals(status))
		{
			user_type = WebResources.getRequestMessage(pRequest, "jsp.system.config.sysUser.Reseller");
		}
		else if (Admin$Type.READ_ONLY_RESELLER.name().equals(status))
		{
			user_type = WebResources.getRequestMessage(pRequest, "jsp.system.config.sysUser.ReadOnlyReseller");
		}
		else if (Admin$Type.USER_ONLY_RESELLER.name().equals(status))
		{
			user_type = WebResources.getRequestMessage(pRequest, "jsp.system.config.sysUser.UserOnlyReseller");
		}

		return user_type;
	}

	/**
	 * Returns the name of the account with this id, or "--" when there is no such account or its
	 * name is empty.
	 */
	private static String getOwnerName(String ownerId)
	{
		String ownerName = "--";
		Admin ad = AccountManager.getAdminByID(ownerId);
		if (ad != null)
		{
			ownerName = "".equals(ad.getName()) ? "--" : ad.getName();
		}

		return ownerName;
	}

	/**
	 * List-view form of getEditGeneralBean: the same fields, but null in place of a delegate list,
	 * which is not computed. The last-login info is requested with a flag telling whether the
	 * viewer is that account, compared by name, and is formatted in the server's default time
	 * zone.
	 */
	private static EditGeneralBean getIndexEditGeneralBean(HttpServletRequest pRequest, EditConfigBean pEditConfigBean, Admin currentAdmin, Admin pLoginAdmin)
	{
		EditGeneralBean rEditGeneralBean = new EditGeneralBean(Long.parseLong(pLoginAdmin.getID()),
																													 pLoginAdmin.getDisplayName(),
																													 pLoginAdmin.getPwd(),
																													 "",
																													 pLoginAdmin.getPasswordHistory(),
																													 pLoginAdmin.getType().name(),
																													 getTypeList(pLoginAdmin.isResellerSysUser(), pLoginAdmin.getOwner(), pRequest),
																													 pLoginAdmin.getOwner(),
																													 pLoginAdmin.getHostname(),
																													 pLoginAdmin.getConnector(),
																													 EditSysUser.getConnectorList(pEditConfigBean.getWebServersCol()),
																													 new ListDelegateAdminBean(),
																													 null,
																													isShowHostnameConnector(pLoginAdmin, pLoginAdmin.getOwner()),
																													isEnableHostnameConnector(currentAdmin),
																													 pLoginAdmin.isSendConsolidatedReport(),
																													 pLoginAdmin.isShowRebrandingPages(),
																													 pLoginAdmin.isFreeTrialOfferAllowed(),
																													 pLoginAdmin.getStatus(),
																													 getLastSuccessfulLoginInfoBean(pRequest,
																																													pLoginAdmin.getLastSuccessfulLoginInfo(
																																																														 StringUtil.isEqual(currentAdmin.getName(),
																																																																				 pLoginAdmin.getName())),
																																													pLoginAdmin.getSecuritySettings().isEnable(),
																																													TimeZone.getDefault()),
																													 getLockedTime(pLoginAdmin.getSecuritySettings().getUserLockSettings().getLockedTime(),
																																				 pLoginAdmin.getStatus(), pRequest),
																													 new ListSubadminPaymentsBean());
		return rEditGeneralBean;
	}

	/**
	 * Returns the time a LOCKED account was locked, or "" for any other status. The pattern is the
	 * server's date format plus its time format, or plus "hh:mma" (12-hour with AM/PM) when no
	 * time format is set. Without a server date format, the request language's date pattern is
	 * combined with the time format, or its own date-time pattern is used when there is none.
	 */
	public static String getLockedTime(long pLockedTime, String pStatus, HttpServletRequest pRequest)
	{
		String lockedTime = "";

		if (!Admin$Status.LOCKED.name().equals(pStatus))
		{
			return lockedTime;
		}

		if (ServerConfig.dateFormat != null && !"".equals(ServerConfig.dateFormat))
		{
			if (ServerConfig.timeFormat != null && !"".equals(ServerConfig.timeFormat))
			{
				// For example, dateFormat "yyyy-MM-dd" and timeFormat "HH:mm" give the pattern
				// "yyyy-MM-dd HH:mm", applied to the lock time in milliseconds.
				lockedTime = DateUtil.formatDate(new Date(pLockedTime), ServerConfig.dateFormat + " " + ServerConfig.timeFormat);
			}
			else
			{
				lockedTime = DateUtil.formatDate(new Date(pLockedTime), ServerConfig.dateFormat + " hh:mma");
			}
		}
		else
		{
			Locale locale = WebResources.getRequestLocale(pRequest);
			if (ServerConfig.timeFormat != null && !"".equals(ServerConfig.timeFormat))
			{
				lockedTime = DateUtil.format( /* formatDateLocalized = format(date, pattern, locale) */ new Date(pLockedTime), DateUtil.getDatePattern(WebResources.getLanguageCode(locale)) + " "
																													 + ServerConfig.timeFormat,
																								locale);
			}
			else
			{
				lockedTime = DateUtil.format( /* formatDateLocalized = format(date, pattern, locale) */ new Date(
																									 pLockedTime),
																								DateUtil.getDateTimePattern(WebResources.getLanguageCode(locale),
																										true, false),
																								locale);
			}
		}
		return lockedTime;
	}

	/**
	 * System-user security bean holding the account's enable switch and its phone list turned into
	 * edit beans.
	 */
	public static SecuritySettingsBean getSecuritySettingsBean(SecuritySettings pSecuritySettings)
	{
		SecuritySettingsBean securityBean = new SecuritySettingsBean(ListPhoneBean.Type.SYS_USER);
		securityBean.setEnabled(pSecuritySettings.isEnable());
		securityBean.setEditPhoneBeanList(SecuritySettingsBean.getEditPhoneBeanList(pSecuritySettings.getPhoneList()));
		
		return securityBean;
	}

	/**
	 * Per-user authentication bean with the user's own MFA switch, device list and device
	 * impersonation flag. requiredForLogon is true only when the system's mobile authentication is
	 * on and required for system-user logon. The applied scope is cloned only for users with MFA
	 * on; others get a new empty scope. A null type gives an empty type string.
	 */
	public static AuthenticationSettingsBean getAuthenticationSettingsBean(MobileAuthenticationSettings pMobileAuthenticationSettings,
																																	EditConfigBean pEditConfigBean,
																																	boolean deviceImpersonation,
																																	Admin$Type userType,
																																	AuthenticationSettingsBean$AppliedScopeBean appliedScope)
	{
		EditConfigBean$MFA$MobileAuthentication editConfigMobileAuthentication = pEditConfigBean.getMfa().getMobileAuthentication();

		AuthenticationSettingsBean rAuthenticationSettingsBean = new AuthenticationSettingsBean(ListMobileBean.Type.SYS_USER);
		boolean set_mfa_enable = pMobileAuthenticationSettings.isEnable();
		rAuthenticationSettingsBean.setEnabled(set_mfa_enable);
		rAuthenticationSettingsBean.setDeviceImpEnabled(deviceImpersonation);
		rAuthenticationSettingsBean.setRequiredForLogon(editConfigMobileAuthentication.isEnable()
																										&& editConfigMobileAuthentication.isRequiredForSystemUserLogon());
		rAuthenticationSettingsBean.setMobileAuthenticationDeviceList(pMobileAuthenticationSettings.getDeviceList());

		String userTypeString = userType != null ? userType.name() : "";
		rAuthenticationSettingsBean.setUserType(userTypeString);
		rAuthenticationSettingsBean.setAppliedScope(set_mfa_enable ? appliedScope.clone() : new AuthenticationSettingsBean$AppliedScopeBean());
		
		return rAuthenticationSettingsBean;
	}

	/**
	 * Display form of the last successful login; null gives an empty bean. An empty ip shows "--".
	 * A device name is joined with the phone, e.g. device "DeviceA" with no phone gives
	 * "DeviceA(--)".
	 */
	public static SuccessfulLoginInfoBean getLastSuccessfulLoginInfoBean(HttpServletRequest pRequest,
																																			 SuccessfulLoginInfo pSuccessfulLoginInfo,
																																			 boolean isMfaEnabled,
																																			 TimeZone pTimeZone)
	{
		if (pSuccessfulLoginInfo == null)
			return new SuccessfulLoginInfoBean();

		String ip = pSuccessfulLoginInfo.getIpAddress();
		String phoneNumer = pSuccessfulLoginInfo.getPhoneNumber();
		String deviceName = pSuccessfulLoginInfo.getAuthDeviceName();
		if (deviceName != null && !"".equals(deviceName))
		{
			phoneNumer = deviceName + "(" + (StringUtil.isEqual("", phoneNumer) ? "--" : phoneNumer) + ")";
		}
		return new SuccessfulLoginInfoBean(pSuccessfulLoginInfo.getID(),
																			 getApplicationName(pRequest, pSuccessfulLoginInfo.getType()),
																			 StringUtil.isEqual("", ip) ? "--" : ip,
																			 phoneNumer,
																			 CbsWebUtil.formatDateTime(pRequest, pSuccessfulLoginInfo.getTime(), pTimeZone),
																			 deviceName,
																			 isMfaEnabled);
	}

	/**
	 * Display name for a login's application type. No type gives "--". "ACB" and "OBM" give the
	 * English branding short name, looked up for the current admin and server name. Any other type
	 * is returned as it stands.
	 */
	private static String getApplicationName(HttpServletRequest pRequest, String pType)
	{
		if (pType == null || StringUtil.isEqual("", pType))
			return "--";

		if (StringUtil.isEqual("ACB", pType))
		{
			return CbsConfig.removeBuiltInLanguages().getBrandingValue(AccountManager.getCurrentAdmin(pRequest),
																																 pRequest != null ? pRequest.getServerName() : "",
																																 CustomProperties$BrandingInfo.ACB_SHORT_NAME,
																																 SupportedLanguages.ENGLISH.getAbbrev(),
																																 false);
		}
		else if (StringUtil.isEqual("OBM", pType))
		{
			return CbsConfig.removeBuiltInLanguages().getBrandingValue(AccountManager.getCurrentAdmin(pRequest),
																																 pRequest != null ? pRequest.getServerName() : "",
																																 CustomProperties$BrandingInfo.OBM_SHORT_NAME,
																																 SupportedLanguages.ENGLISH.getAbbrev(),
																																 false);
		}

		return pType;
	}

	/**
	 * Full general bean for editing one account. Unlike the list version, it collects the delegate
	 * list: the names of all accounts whose delegate list contains this account's ID, found by
	 * scanning every account.
	 */
	public static EditGeneralBean getEditGeneralBean(Admin pLoginAdmin, Admin currentAdmin, HttpServletRequest pRequest, EditConfigBean pEditConfigBean)
	{
		ArrayList<String> delegateList = new ArrayList<String>();
		for (Admin loginAdmin : AccountManager.getAdmins())
		{
			if (loginAdmin.getDelegateAdmin().contains(pLoginAdmin.getID()))
			{
				delegateList.add(loginAdmin.getName());
			}
		}

		EditGeneralBean rEditGeneralBean = new EditGeneralBean(Long.parseLong(pLoginAdmin.getID()),
																													 pLoginAdmin.getDisplayName(),
																													 pLoginAdmin.getPwd(),
																													 "",
																													 pLoginAdmin.getPasswordHistory(),
																													 pLoginAdmin.getType().name(),
																													 getTypeList(pLoginAdmin.isResellerSysUser(), pLoginAdmin.getOwner(), pRequest),
																													 pLoginAdmin.getOwner(),
																													 pLoginAdmin.getHostname(),
																													 pLoginAdmin.getConnector(),
																													 EditSysUser.getConnectorList(pEditConfigBean.getWebServersCol()),
																													 new ListDelegateAdminBean(),
																													 delegateList,
																													 isShowHostnameConnector(pLoginAdmin, pLoginAdmin.getOwner()),
																													 isEnableHostnameConnector(currentAdmin),
																													 pLoginAdmin.isSendConsolidatedReport(),
																													 pLoginAdmin.isShowRebrandingPages(),
																													 pLoginAdmin.isFreeTrialOfferAllowed(),
																													 pLoginAdmin.getStatus(),
																													 getLastSuccessfulLoginInfoBean(pRequest,
																																													pLoginAdmin.getLastSuccessfulLoginInfo(
																																																														 StringUtil.isEqual(currentAdmin.getName(),
																																																																				 pLoginAdmin.getName())),
																																													pLoginAdmin.getSecuritySettings().isEnable(),
																																													TimeZone.getDefault()),
																													 getLockedTime(pLoginAdmin.getSecuritySettings().getUserLockSettings().getLockedTime(),
																																				 pLoginAdmin.getStatus(), pRequest),
																													 new ListSubadminPaymentsBean());
		// Hands over the same list object again after construction.
		rEditGeneralBean.setDelegateAdmin(delegateList);
    
		return rEditGeneralBean;
	}

	/**
	 * Resellers get the type choices allowed under their owner; any other account gets the full
	 * type list.
	 */
	public static List<SelectOption> getTypeList(boolean pIsReseller, String pOwner, HttpServletRequest pReuest)
	{
		return pIsReseller ? EditSysUser.getResellerTypeList(pReuest, pOwner, false) : EditSysUser.getFullTypeList(pReuest, false);
	}

	/**
	 * Hostname and connector fields are shown for unowned accounts that are either not reseller
	 * sys users or exactly of type RESELLER. owner must not be null, since its length is read.
	 */
	public static boolean isShowHostnameConnector(Admin pLoginAdmin, String owner)
	{
		return (!pLoginAdmin.isResellerSysUser() || Admin$Type.RESELLER.equals(pLoginAdmin.getType()))
					 && owner.length() == 0;
	}

	/**
	 * The hostname and connector fields can be edited only when the viewing admin is not a
	 * reseller sys user.
	 */
	public static boolean isEnableHostnameConnector(Admin currentAdmin)
	{
		return !currentAdmin.isResellerSysUser();
	}

	/**
	 * Full backup-user settings for the edit page: license, user homes, bandwidth limits and
	 * allowed destinations of pLoginAdmin, with pEditAdmin deciding read-only parts.
	 */
	public static EditBackupUserSettingsBean getEditBackupUserSettingsBean(Admin pLoginAdmin, Admin pEditAdmin, HttpServletRequest pRequest)
	{
		return new EditBackupUserSettingsBean(getEditLicenseBean(pLoginAdmin),
																					getEditUserHomesBean(pLoginAdmin),
																					getEditBandwidthControlSettingsBean(pLoginAdmin, pEditAdmin, pRequest),
																					getEditDestinationSettingsBean(pLoginAdmin),
																					pEditAdmin, pLoginAdmin);
	}

	/**
	 * License-only variant for the list view; the homes, bandwidth and destination beans are null.
	 */
	private static EditBackupUserSettingsBean getEditBackupUserSettingsBeanWithLicense(Admin pLoginAdmin, Admin pEditAdmin)
	{
		EditBackupUserSettingsBean editBackupUserSettingsBean = new EditBackupUserSettingsBean(getEditLicenseBean(pLoginAdmin),
																																													 null,
																																													 null,
																																													 null,
																																													 pEditAdmin,
																																													 pLoginAdmin);
		return editBackupUserSettingsBean;
	}

	/**
	 * Returns a new EditLicenseBean filled by updateEditLicenseBeanQuota.
	 */
	private static EditLicenseBean getEditLicenseBean(Admin pLoginAdmin)
	{
		EditLicenseBean rEditLicenseBean = new EditLicenseBean();

		updateEditLicenseBeanQuota(rEditLicenseBean, pLoginAdmin);

		return rEditLicenseBean;
	}

	/**
	 * Maps a stored quota in which -1 means unlimited. -1 gives no limit and quota 0; any other
	 * value gives a limit of that value, e.g. 50 gives (limit, 50) and 0 gives (limit, 0). A null
	 * module bean is ignored.
	 */
	private static void updateModuleQuota(EditLicenseBean$ModuleQuota pModuleQuota, long pQuota)
	{
		if (pModuleQuota == null) return;

		pModuleQuota.setUseLimit(pQuota != -1L);
		pModuleQuota.setQuota(pQuota != -1L ? pQuota : 0L);
	}

	/**
	 * Reads -1 the other way round: -1 turns the use-limit flag on and is stored as -1, while e.g.
	 * 50 gives (flag off, 50). A null module bean is ignored.
	 */
	private static void updateQuotaOnIxdaria(EditLicenseBean$ModuleQuota pModuleQuota, long pQuota)
	{
		if (pModuleQuota == null) return;

		pModuleQuota.setUseLimit(pQuota == -1L);
		pModuleQuota.setQuota(pQuota);
	}

	/**
	 * A non-negative quota sets the limit flag, and the stored quota is clamped to at least 0. For
	 * example, -1 gives (no limit, 0), 0 gives (limit, 0) and 20 gives (limit, 20).
	 */
	private static void updateLimitedQuotaOnIxdaria(EditLicenseBean$ModuleQuota pModuleQuota, long pQuota)
	{
		if (pModuleQuota == null) return;

		pModuleQuota.setUseLimit(pQuota >= 0);
		pModuleQuota.setQuota(pQuota > 0L ? pQuota : 0L);
	}

	/**
	 * Fills a license bean's module quotas from the account; null for either argument does
	 * nothing. When ServerConfig.updateInvalidBackupSetValues() holds, most quotas use the
	 * -1-as-flag mapping and the two Office 365 quotas the clamped one, and subscription details
	 * are copied. Otherwise the -1-as-unlimited mapping is used. Five quotas (OBM, ACB, the two
	 * socket ones and mobile) take that last mapping in both cases.
	 */
	public static void updateEditLicenseBeanQuota(EditLicenseBean pBean, Admin pAdmin)
	{
		if (pBean == null || pAdmin == null) return;

		if (ServerConfig.updateInvalidBackupSetValues())
		{
			updateQuotaOnIxdaria(pBean.getMsExMailboxQuota(), pAdmin.getMsExMailboxQuota());
			updateQuotaOnIxdaria(pBean.getMsVmQuota(), pAdmin.getMsVmQuota());
			updateQuotaOnIxdaria(pBean.getVmWareQuota(), pAdmin.getVMWareQuota());
			updateQuotaOnIxdaria(pBean.getJvmQuota(), pAdmin.getJVMQuota());
			updateQuotaOnIxdaria(pBean.getQnapQuota(), pAdmin.getQnapQuota());
			updateQuotaOnIxdaria(pBean.getMobileV2Quota(), pAdmin.getMobileV2Quota());
			updateLimitedQuotaOnIxdaria(pBean.getOffice365Quota(), pAdmin.getOffice365Quota());
			updateLimitedQuotaOnIxdaria(pBean.getAcbOffice365Quota(), pAdmin.getAcbOffice365Quota());
			updateQuotaOnIxdaria(pBean.getGranularRestoreQuota(), pAdmin.getGranularRestoreQuota());

			if (pAdmin.getSubscriptionSettings() != null)
			{
				Admin$SubscriptionSettings subscriptionSettings = pAdmin.getSubscriptionSettings();

				// The expiry date is set only for a positive expiry; 0 or less leaves the bean's
				// date untouched.
				if (subscriptionSettings.getExpiryDate() > 0)
				{
					pBean.setExpireDate(subscriptionSettings.getExpireDateInStringFormat());
				}

				updateLimitedQuotaOnIxdaria(pBean.getStorageQuota(), subscriptionSettings.getStorageAmount());

				pBean.setVmDb(subscriptionSettings.isVmDb());
				pBean.setIxdariaDrive(subscriptionSettings.isStoragePlan());
				pBean.setCoBranding(subscriptionSettings.isCobranding());
				pBean.setFirstName(subscriptionSettings.getFirstName());
				pBean.setLastName(subscriptionSettings.getLastName());
				pBean.setMaskedCardNo(subscriptionSettings.getCardMaskedNo());
				pBean.setUUID(subscriptionSettings.getUUID());
				pBean.setNotes(subscriptionSettings.getNotes());
			}
		}
		else
		{
			updateModuleQuota(pBean.getMsExMailboxQuota(), pAdmin.getMsExMailboxQuota());
			updateModuleQuota(pBean.getMsVmQuota(), pAdmin.getMsVmQuota());
			updateModuleQuota(pBean.getVmWareQuota(), pAdmin.getVMWareQuota());
			updateModuleQuota(pBean.getJvmQuota(), pAdmin.getJVMQuota());
			updateModuleQuota(pBean.getQnapQuota(), pAdmin.getQnapQuota());
			updateModuleQuota(pBean.getMobileV2Quota(), pAdmin.getMobileV2Quota());
			updateModuleQuota(pBean.getOffice365Quota(), pAdmin.getOffice365Quota());
			updateModuleQuota(pBean.getGranularRestoreQuota(), pAdmin.getGranularRestoreQuota());
			updateModuleQuota(pBean.getAcbOffice365Quota(), pAdmin.getAcbOffice365Quota());
		}

		updateModuleQuota(pBean.getObmQuota(), pAdmin.getObmQuota());
		updateModuleQuota(pBean.getAcbQuota(), pAdmin.getAcbQuota());
		updateModuleQuota(pBean.getMsVmSocketQuota(), pAdmin.getMsVmSocketQuota());
		updateModuleQuota(pBean.getVmWareSocketQuota(), pAdmin.getVMWareSocketQuota());
		updateModuleQuota(pBean.getMobileQuota(), pAdmin.getMobileQuota());
	}

	/**
	 * Wraps the account's matching server homes in a new edit bean with a fresh list table.
	 */
	private static EditUserHomesBean getEditUserHomesBean(Admin pLoginAdmin)
	{
		ArrayList<EditServerConfigForm$HomeBean> SysUserUserHomeList = getUserHomeList(pLoginAdmin);

		return new EditUserHomesBean(new ListUserHomesBean(), ListUtil.mergeClones(SysUserUserHomeList, new ArrayList<EditServerConfigForm$HomeBean>()));
	}

	/**
	 * Returns clones of the server's user homes whose path matches one of the account's free-trial
	 * homes, in free-trial order. A path listed twice, or held by two server homes, yields more
	 * than one entry.
	 */
	public static ArrayList<EditServerConfigForm$HomeBean> getUserHomeList(Admin pLoginAdmin)
	{
		ArrayList<EditServerConfigForm$HomeBean> rUserHomeList = new ArrayList<EditServerConfigForm$HomeBean>();

		for (EditServerConfigForm$HomeBean sysUserHome : pLoginAdmin.getFreeTrialParam().getUserHomes())
		{
			String sysUserHomePath = sysUserHome.getPath();
			for (EditServerConfigForm$HomeBean serverHomeBean : ServerConfig.getServerConfig().getUserHomes())
			{
				if (serverHomeBean.getPath().equals(sysUserHomePath))
				{
					rUserHomeList.add(serverHomeBean.clone());
				}
			}
		}

		return rUserHomeList;
	}

	/**
	 * The settings are read-only when the editing admin is a reseller sys user.
	 */
	private static EditBandwidthControlSettingsBean getEditBandwidthControlSettingsBean(Admin pLoginAdmin,
																																											Admin pEditAdmin,
																																											HttpServletRequest pRequest)
	{
		EditBandwidthControlSettingsBean rEditBandwidthControlSettingsBean = new EditBandwidthControlSettingsBean();

		setEditBandwidthControlSettingsBean(rEditBandwidthControlSettingsBean, pLoginAdmin, pRequest);

		rEditBandwidthControlSettingsBean.setReadOnly(pEditAdmin.isResellerSysUser());

		return rEditBandwidthControlSettingsBean;
	}

	/**
	 * Clones the account's download and upload limits and gives each its own list of transfer
	 * units.
	 */
	public static void setEditBandwidthControlSettingsBean(EditBandwidthControlSettingsBean pBean, Admin pLoginAdmin, HttpServletRequest pRequest)
	{
		Admin$BandwidthControlSettings bandwidthControlSettings = pLoginAdmin.getBandwidthControlSettings();

		EditBandwidthControlSettingsBean$BandwidthControlBean downloadBean = bandwidthControlSettings.getDownload().clone();
		downloadBean.setMaxTransferUnitList(EditUser.getMaxTransferUnitList(pRequest));
		pBean.setDownload(downloadBean);

		EditBandwidthControlSettingsBean$BandwidthControlBean uploadBean = bandwidthControlSettings.getUpload().clone();
		uploadBean.setMaxTransferUnitList(EditUser.getMaxTransferUnitList(pRequest));
		pBean.setUpload(uploadBean);
	}

	private static EditDestinationBean getEditDestinationSettingsBean(Admin pLoginAdmin)
	{
		EditDestinationBean rEditDestinationBean = new EditDestinationBean();

		setEditDestinationSettingsBean(rEditDestinationBean, pLoginAdmin);

		return rEditDestinationBean;
	}

  /**
   * Copies each destination type switch and the restore drill permission from the account's
   * destination settings onto the bean.
   */
  public static void setEditDestinationSettingsBean(EditDestinationBean bean, Admin admin) {

    Admin$DestinationSettings ds = admin.getDestinationSettings();

    bean.setLocal(ds.isLocal());
    bean.setS3(ds.isS3());
    bean.setAWSCompatible(ds.isAWSCompatible());
    bean.setWasabi(ds.isWasabi());
    bean.setBackblaze(ds.isBackblaze());
    bean.setGCS(ds.isGCS());
    bean.setGDrive(ds.isGDrive());
    bean.setAzure(ds.isAzure());

    bean.setOneDrive(ds.isOneDrive());
    bean.setOneDrive4Biz(ds.isOneDrive4Biz());
    bean.setRackspace(ds.isRackspace());
    bean.setOpenStack(ds.isOpenStack());
    bean.setDropbox(ds.isDropbox());

    bean.setFTP(ds.isFTP());
    bean.setSFTP(ds.isSFTP());

    bean.setCTYun(ds.isCTYun());
    bean.setAliyun(ds.isAliyun());
    
    bean.setAmazonCloudDrive(ds.isAmazonCloudDrive());

    bean.setCBS(ds.isCBS());
		bean.setAllowRestoreDrill(ds.isAllowRestoreDrill());
  }

  /**
   * Builds the server branding edit bean from stored server settings; a null ServerSettings is
   * refused with IllegalArgumentException. Help settings are always a new empty bean, and the
   * properties list is typed for CBS.
   */
  public static EditBrandingCBSBean getEditBrandingCbsBean(Admin admin, ServerSettings ss, HttpServletRequest request) {

    if (ss == null) {

      throw new IllegalArgumentException("[Index.getEditBrandingCbsBean] serverSettings is null");
    }

    return new EditBrandingCBSBean(
        getEditUserInterfaceBean(ss, request),
        getEditConnectorSettingsBean(ss.getConnectorSettings(), request),
        getEditPredefinedDestinationsBean(ss.getPredefinedDestinations()),
        getEditReportSettingsBean(ss.getReportSettings(), request),
        new EditHelpSettingsBean(),
        getEditPropertiesBeanList(ss.getCustomProperties()),
        new ListPropertiesBean(Product.CBS),
        getEditCustomFilesBean(ss.getCustomFiles(), request),
        getEditBuildOptionsBean(admin, ss.getBuildOptions(), request));
  }

  /**
   * Returns the stored file of the given type, or a placeholder when none is stored. The
   * placeholder's path is the type's first parent directory, or the CUSTOM_CBS path when it has
   * none, joined to the type's path; it has no content and a last-upload time of -1. A stored file
   * with neither content nor a local path also gets -1.
   */
  private static FileBean getFileBean(CustomFiles files, FileType ft) {

    FileBean filebn = files.getFile(ft);

    if (filebn == null) {

      String path =
          ft.getParentDirs().length > 0 ? ft.getParentDirs()[0].getPath() : FilePath.CUSTOM_CBS.getPath();

      filebn = new FileBean(ft.getType(), ft.getName(), path + File.separator + ft.getPath(), -1, new byte[0]);

    } else if ((filebn.getSubstance() == null || filebn.getSubstance().length == 0)
        && (filebn.getLocalFilePath() == null || filebn.getLocalFilePath().isEmpty())) {
			filebn.setLastUploaded(-1);
    }

    return filebn;
  }

  /**
   * Display bean for one branding file; a null file or an unknown type gives an empty bean.
   * Content comes from memory or, when that is empty, from the file's local path through
   * BrandingManager. The size is the content length, or 0 when there is none, and width and height
   * come from the FileType.
   */
  private static CustomFileBean getCustomFileBean(Category category,
                                                  FileBean filebn,
                                                  boolean useFor16x,
                                                  boolean useDpi,
                                                  HttpServletRequest request) {

    if (filebn == null) {

      return new CustomFileBean();
    }

    FileType ft = FileType.getFileType(filebn.getType());

    if (ft == null) {

      return new CustomFileBean();
    }

    byte[] substance = filebn.getSubstance();

    if ((filebn.getSubstance() == null || filebn.getSubstance().length == 0)
        && filebn.getLocalFilePath() != null && !filebn.getLocalFilePath().isEmpty()) {

      substance = BrandingManager.readFileSubstance(filebn);
    }

    return new CustomFileBean(category.getName(),
        filebn.getType(),
        filebn.getName(),
        filebn.getPath(),
        ft.getWidth(),
        ft.getHeight(),
        substance == null ? 0 : substance.length,
        filebn.getLastUploaded(),
        substance,
        "",
        null,
        useFor16x,
        useDpi,
        EditAbstractCustomFilesBean.getNewDpiBean(filebn.getType(), request));
  }

  /**
   * Copies the titles and store links, then lists six fixed user-interface files in this order,
   * with placeholders for any not stored.
   */
  private static EditUserInterfaceBean getEditUserInterfaceBean(ServerSettings ss, HttpServletRequest request) {

    EditUserInterfaceBean bn = new EditUserInterfaceBean();

    if (ss == null) {

      return bn;
    }

    bn.setTitle(ss.getTitle());
    bn.setProductName(ss.getProductName());
    bn.setIosLink(ss.getIosLink());
    bn.setAndroidLink(ss.getAndroidLink());

    ArrayList<CustomFileBean> cfbnList = new ArrayList<CustomFileBean>();

    // 1) UI logo
    cfbnList.add(getCustomFileBean(Category.CBS_USER_INTERFACE,
        getFileBean(ss, FileType.CBS_UI_LOGO ),
        false,
        true,
        request));

    // 2) Report Logo
    cfbnList.add(getCustomFileBean(Category.CBS_USER_INTERFACE,
        getFileBean(ss, FileType.CBS_REPORT_LOGO),
        false,
        true,
        request));

    // 3) CBS logo
    cfbnList.add(getCustomFileBean(Category.CBS_USER_INTERFACE,
        getFileBean(ss, FileType.CBS_CBS_LOGO ),
        false,
        true,
        request));

    // 4) OBM logo
    cfbnList.add(getCustomFileBean(Category.CBS_USER_INTERFACE,
        getFileBean(ss, FileType.CBS_OBM_LOGO ),
        false,
        true,
        request));

    // 5) ACB logo
    cfbnList.add(getCustomFileBean(Category.CBS_USER_INTERFACE,
        getFileBean(ss, FileType.CBS_ACB_LOGO ),
        false,
        true,
        request));

    // 6) Custom CSS
    cfbnList.add(getCustomFileBean(Category.CBS_USER_INTERFACE,
        getFileBean(ss, FileType.CBS_CSS ),
        false,
        true,
        request));

    bn.setCustomFileBeanList(cfbnList);

    return bn;
  }

  /**
   * Lists two authenticator files; with no custom files the bean is left empty.
   */
  private static EditAuthenticatorBean getEditAuthenticatorBean(MobileSettings ms,
                                                                CustomProperties cp,
                                                                CustomFiles cf,
                                                                HttpServletRequest request) {

    EditAuthenticatorBean bn = new EditAuthenticatorBean();

    if (cf == null) {

      return bn;
    }

    ArrayList<CustomFileBean> cfbnList = new ArrayList<CustomFileBean>();

    cfbnList.add(getCustomFileBean(Category.AUTH,
        getFileBean(cf, FileType.AUTH_EXCEL),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.AUTH,
        getFileBean(cf, FileType.OBC_MOBILE_APP_ICON_PNG),
        true,
        true,
        request));


    bn.setCustomFileBeanList(cfbnList);

    return bn;
  }

  /**
   * Converts branding connector settings into edit beans. The certificate ids become the bean's id
   * list, and each web server becomes a WebServerBean wrapped in an EditServerSettingBean with
   * protocol choices and a certificate choice list.
   */
  private static EditConnectorSettingsBean getEditConnectorSettingsBean(ConnectorSettings cs, HttpServletRequest request) {

    EditConnectorSettingsBean bn = new EditConnectorSettingsBean();

    if (cs == null) {

      return bn;
    }

    ArrayList<String> ids = new ArrayList<String>();

    for (SSLCertificate ssl : cs.getSSLCertificateList()) {

      ids.add(ssl.getID());
    }

    bn.setSslCertificateIDList(ids);

    ArrayList<EditServerSettingBean> bnList = new ArrayList<EditServerSettingBean>();

    for (WebServer wp : cs.getWebServerList()) {

      String protocol = wp.getProtocol();

      // ids must parse as int, or Integer.parseInt throws. An empty protocol becomes "http", and
      // the buffer sizes take the connector attribute defaults.
      EditConfigBean.WebServerBean bnProtocol = new EditConfigBean.WebServerBean(
          Integer.parseInt(wp.getID()),
          wp.getIP(),
          wp.getPort(),
          "".equals(protocol) ? "http" : protocol,
          Long.toString(wp.getMaxThreads()),
          Long.toString(wp.getMaxConnection()),
          Long.toString(wp.getConnectionTimeout()),
          Long.toString(wp.getConnectionUploadTimeout()),
          Long.toString(wp.getMaxKeepAliveReq()),
          IConnectorConstants.JavaTcpSocketAttribute.SOCKET_RX_BUF_SIZE.getDefaultValue(),
          IConnectorConstants.JavaTcpSocketAttribute.SOCKET_TX_BUF_SIZE.getDefaultValue(),
          wp.getSslCertificateID(),
          false);

      // Each server gets its own certificate choice list, built from all the ids.
      bnList.add(new EditServerSettingBean(
          Integer.parseInt(wp.getID()),
          bnProtocol,
          EditServerSetting.getProtocolList(),
          getSslCertificateList(ids, request)));
    }

    bn.setEditServerSettingsBeanList(bnList);

    return bn;
  }

  /**
   * Choice list headed by the default certificate with value "", then one option per id, labelled
   * by EditServerSetting.getSslCertificate.
   */
  public static ArrayList<SelectOption> getSslCertificateList(List<String> ids, HttpServletRequest request) {

    ArrayList<SelectOption> selectList = new ArrayList<SelectOption>();
    selectList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.system.config.system.sslCertificate.DefaultSslCertificate"), ""));

    for(String id : ids) {

      selectList.add(new SelectOption(EditServerSetting.getSslCertificate(request, id), id));
    }

    return selectList;
  }

  /**
   * Copies each predefined cloud destination's customisation switch, client credentials and
   * redirect addresses; a null input gives an empty bean.
   */
  private static EditPredefinedDestinationsBean getEditPredefinedDestinationsBean(PredefinedDestinations pd) {

    EditPredefinedDestinationsBean bn = new EditPredefinedDestinationsBean();

    if (pd == null) {

      return bn;
    }

    ApplicationName an = pd.getApplicationName();

    bn.setApplicationName(new EditPredefinedDestinationsBean.ApplicationNameBean(an.isCustomize(), an.getValue()));

    OneDriveDestination od = pd.getOneDriveDestination();

    bn.setOneDrive(new EditCustomDestinationBean$OneDriveBean(od.isCustomize(),
                                        od.getClientID(),
                                        od.getClientSecret(),
                                        od.getNativeApplicationRedirectUri()));

    OneDrive4BizDestination obd = pd.getOneDrive4BizDestination();

    bn.setOneDrive4Biz(new EditCustomDestinationBean$OneDrive4BizBean(obd.isCustomizeGlobal(),
                                                obd.getGlobalClientID(),
                                                obd.getGlobalNativeApplicationRedirectUri(),
                                                obd.isCustomizeChina(),
                                                obd.getChinaClientID(),
                                                obd.getChinaNativeApplicationRedirectUri()));

    GoogleDriveDestination gd = pd.getGoogleDriveDestination();

    bn.setGd(new EditCustomDestinationBean$GDriveBean(gd.isCustomize(),
                                gd.getClientID(),
                                gd.getClientSecret(),
                                gd.getNativeApplicationRedirectUri()));

    DropboxDestination dd = pd.getDropboxDestination();

    // Dropbox's last three constructor values are fixed at false, "" and "".
    bn.setDropbox(new EditCustomDestinationBean$DropboxBean(dd.isCustomize(),
                                      dd.getApplicationKey(),
                                      dd.getApplicationSecret(),
                                      false,
                                      "",
                                      ""));

    AmazonCloudDriveDestination ad = pd.getAmazonCloudDriveDestination();
    bn.setAmazonCloudDrive(new EditCustomDestinationBean$AmazonCloudDriveBean(
            ad.isCustomize(),
            ad.getClientID(),
            ad.getClientSecret(),
            ad.getNativeApplicationRedirectUri()
    ));
    return bn;
  }

  /**
   * Lists eighteen report templates in this fixed order, with placeholders for those not stored; a
   * null input gives an empty bean.
   */
  private static EditReportSettingsBean getEditReportSettingsBean(ReportSettings rs, HttpServletRequest request) {

    EditReportSettingsBean bn = new EditReportSettingsBean();

    if (rs == null) {

      return bn;
    }

    ArrayList<CustomFileBean> cfbnList = new ArrayList<CustomFileBean>();

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.AD_AUTHENTICATION_FAILURE_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.BACKUP_QUOTA_ALERT_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.BACKUP_QUOTA_REMINDER_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
            getFileBean(rs, FileType.BACKUP_REPORT_HTML),
            false,
            true,
            request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.CONSOLIDATED_EMAIL_CONTENT_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.CONSOLIDATED_REPORT_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.CONSOLIDATED_REPORT_USER_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.FORGOT_PASSWORD_EMAIL_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.INACTIVE_BACKUP_SET_REMINDER_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
            getFileBean(rs, FileType.LOW_DESTINATION_SPACE_REMINDER_HTML),
            false,
            true,
            request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.LOW_DISK_SPACE_ALERT_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.MISSED_SCHEDULE_BACKUP_REMINDER_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.RESTORE_REPORT_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.TRIAL_USER_ALERT_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.TRIAL_USER_REMINDER_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.USER_SETTINGS_CHANGED_ALERT_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.WELCOME_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.PHONE_RECOVERY_EMAIL_HTML),
        false,
        true,
        request));

    bn.setCustomFileBeanList(cfbnList);

    return bn;
  }

  /**
   * Server branding properties: one entry per installer conf key, stored or default, followed by
   * the terms of use. The result is empty when there are no properties at all, even though
   * defaults exist for the keys.
   */
  private static ArrayList<EditPropertiesBean> getEditPropertiesBeanList(com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties cp) {

    ArrayList<EditPropertiesBean> propBnList = new ArrayList<EditPropertiesBean>();

    if (cp == null) {

      return propBnList;
    }

    List<CustomPropertiesBean> list = cp.getBeanList();

    if (list == null || list.isEmpty()) {

      return propBnList;
    }

    // 1) Installer conf
    CustomProperties$InstallerConf[] ics = CustomProperties$InstallerConf.values();

    for (CustomProperties$InstallerConf ic : ics) {

      addEditPropertiesBean(ic, cp, propBnList);
    }

    // Term of use
    ArrayList<CustomPropertiesBean> termBnList = getTermsOfUse(cp);

    for (CustomPropertiesBean termBn : termBnList) {

      propBnList.add(getEditPropertiesBean(termBn, Product.CBS));
    }
    
    return propBnList;
  }

  /**
   * The client (OBC) branding properties, as the 006 twin lists them: the branding info keys, then the
   * client installer keys, then the terms of use; a key not configured is shown with its enum defaults.
   * Empty when no property is configured at all, as the server (CBS) list above.
   */
  private static ArrayList<EditPropertiesBean> getEditPropertiesBeanList(CustomProperties cp) {

    ArrayList<EditPropertiesBean> propBnList = new ArrayList<EditPropertiesBean>();
    if (cp == null || cp.getBeanList() == null || cp.getBeanList().isEmpty()) {
      return propBnList;
    }

    for (CustomProperties$BrandingInfo bi : CustomProperties$BrandingInfo.values()) {
      addEditPropertiesBean(bi, cp, propBnList);
    }

    for (com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$InstallerConf ic : com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$InstallerConf.values()) {
      // Uses the stored installer conf bean if there is one, otherwise builds one from the key's
      // language defaults.
      CustomPropertiesBean bn = cp.getBean(CustomPropertiesBean$Group.INSTALLER_CONF, ic.getKey());
      if (bn == null) {
        ArrayList<MessageBean> mbList = new ArrayList<MessageBean>();
        for (LanguageEntry le : ic.getPropBeanList()) {
          mbList.add(new MessageBean(le.getAbbrev(), le.getValue()));
        }
        bn = new CustomPropertiesBean(ic.getKey(), CustomPropertiesBean$Group.INSTALLER_CONF.getName(), ic.isEnOnly(), ic.isBooleanOnly(), mbList);
      }
      propBnList.add(getEditPropertiesBean(bn, Product.OBC));
    }

    for (CustomPropertiesBean termBn : getTermsOfUse(cp)) {
      propBnList.add(getEditPropertiesBean(termBn, Product.OBC));
    }
    return propBnList;
  }

  /**
   * Adds the stored installer conf bean for this key, or one built from the key's defaults when
   * none is stored; either way it is listed for CBS.
   */
  private static void addEditPropertiesBean(
      CustomProperties$InstallerConf ic,
      CustomProperties cp,
      ArrayList<EditPropertiesBean> bnList) {

    CustomPropertiesBean bn = cp.getBean(CustomPropertiesBean$Group.INSTALLER_CONF, ic.getKey());

    if (bn == null) {

      // No stored bean yet: build one from the installer conf defaults
      ArrayList<MessageBean> mbList = new ArrayList<MessageBean>();

      // The cbs InstallerConf holds plain LanguageEntry defaults (abbrev = language, value = message).
      for (LanguageEntry pmb : ic.getPropBeanList()) {

        mbList.add(new MessageBean(pmb.getAbbrev(), pmb.getValue()));
      }

      bn = new CustomPropertiesBean(ic.getKey(),
          CustomPropertiesBean$Group.INSTALLER_CONF.getName(),
          ic.isEnOnly(),
          ic.isBooleanOnly(),
          mbList);
      bnList.add(getEditPropertiesBean(bn, Product.CBS));

    } else {

      bnList.add(getEditPropertiesBean(bn, Product.CBS));
    }
  }

	/**
	 * Lists eighteen files: ten CBS custom files, six UBS images and two UBS splash screens, each
	 * shown even when not stored. A null input gives an empty bean.
	 */
	private static EditCustomFilesBean getEditCustomFilesBean(com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles customFiles, HttpServletRequest request)
	{
		EditCustomFilesBean editCustomFilesBean = new EditCustomFilesBean();
		if (customFiles == null)
		{
			return editCustomFilesBean;
		}
		ArrayList<EditAbstractCustomFilesBean.CustomFileBean> customFilesBeanList = new ArrayList<EditAbstractCustomFilesBean.CustomFileBean>();
		customFilesBeanList.add(getCustomFileBean(EditAbstractCustomFilesBean.Category.CBS_CUSTOM_FILES, getFileBean(customFiles, IConstant.FileType.ABOUT_BG_BMP),
												  true, true, request));
		customFilesBeanList.add(getCustomFileBean(EditAbstractCustomFilesBean.Category.CBS_CUSTOM_FILES,
												  getFileBean(customFiles, IConstant.FileType.DESKTOP_ICO), true, true, request));
		customFilesBeanList.add(getCustomFileBean(EditAbstractCustomFilesBean.Category.CBS_CUSTOM_FILES,
												  getFileBean(customFiles, IConstant.FileType.INSTALLER_ICO), true, true, request));
		customFilesBeanList.add(getCustomFileBean(EditAbstractCustomFilesBean.Category.CBS_CUSTOM_FILES,
												  getFileBean(customFiles, IConstant.FileType.CBS_SPLASH_BMP), true, true, request));
		customFilesBeanList.add(getCustomFileBean(EditAbstractCustomFilesBean.Category.CBS_CUSTOM_FILES,
												  getFileBean(customFiles, IConstant.FileType.RESTART_ICO), true, true, request));
		customFilesBeanList.add(getCustomFileBean(EditAbstractCustomFilesBean.Category.CBS_CUSTOM_FILES,
												  getFileBean(customFiles, IConstant.FileType.SMALL_BMP), true, true, request));
		customFilesBeanList.add(getCustomFileBean(EditAbstractCustomFilesBean.Category.CBS_CUSTOM_FILES,
												  getFileBean(customFiles, IConstant.FileType.START_ICO), true, true, request));
		customFilesBeanList.add(getCustomFileBean(EditAbstractCustomFilesBean.Category.CBS_CUSTOM_FILES,
												  getFileBean(customFiles, IConstant.FileType.STOP_ICO), true, true, request));
		customFilesBeanList.add(getCustomFileBean(EditAbstractCustomFilesBean.Category.CBS_CUSTOM_FILES,
												  getFileBean(customFiles, IConstant.FileType.UNINSTALL_ICO), true, true, request));
		customFilesBeanList.add(getCustomFileBean(EditAbstractCustomFilesBean.Category.CBS_CUSTOM_FILES,
												  getFileBean(customFiles, IConstant.FileType.WEB_ADMIN_ICO), true, true, request));

		customFilesBeanList.add(getCustomFileBean(EditAbstractCustomFilesBean.Category.UBS_CUSTOM_FILES_IMAGES,
												  getFileBean(customFiles, IConstant.FileType.FAVICON_ICO), true, true, request));
		customFilesBeanList.add(getCustomFileBean(EditAbstractCustomFilesBean.Category.UBS_CUSTOM_FILES_IMAGES,
												  getFileBean(customFiles, IConstant.FileType.FOOTER_PNG), true, true, request));
		customFilesBeanList.add(getCustomFileBean(EditAbstractCustomFilesBean.Category.UBS_CUSTOM_FILES_IMAGES,
												  getFileBean(customFiles, IConstant.FileType.HEADER_BG_PNG), true, true, request));
		customFilesBeanList.add(getCustomFileBean(EditAbstractCustomFilesBean.Category.UBS_CUSTOM_FILES_IMAGES,
												  getFileBean(customFiles, IConstant.FileType.HEADER_LOGO_PNG), true, true, request));
		customFilesBeanList.add(getCustomFileBean(EditAbstractCustomFilesBean.Category.UBS_CUSTOM_FILES_IMAGES,
												  getFileBean(customFiles, IConstant.FileType.UBS_LOGIN_BG_PNG), true, true, request));
		customFilesBeanList.add(getCustomFileBean(EditAbstractCustomFilesBean.Category.UBS_CUSTOM_FILES_IMAGES,
												  getFileBean(customFiles, IConstant.FileType.UBS_LOGIN_LOGO_PNG), true, true, request));

		customFilesBeanList.add(getCustomFileBean(EditAbstractCustomFilesBean.Category.UBS_CUSTOM_FILES_SPLASH,
												  getFileBean(customFiles, IConstant.FileType.SPLASH_320X200_BMP), true, true, request));
		customFilesBeanList.add(getCustomFileBean(EditAbstractCustomFilesBean.Category.UBS_CUSTOM_FILES_SPLASH,
												  getFileBean(customFiles, IConstant.FileType.SPLASH_1024X768_BMP), true, true, request));

		editCustomFilesBean.setCustomFileBeanList(customFilesBeanList);
		return editCustomFilesBean;
	}

	/**
	 * Build choices for the server installer. Windows and Unix are always available; ISO and IMG
	 * only when the settings allow UBS builds or the debug flag is on. logValid reports whether a
	 * download log exists for this account.
	 */
	private static EditBuildOptionsBean getEditBuildOptionsBean(Admin admin, BuildOptions buildOptions, HttpServletRequest request)
	{
		EditBuildOptionsBean editBuildOptionsBean = new EditBuildOptionsBean();
		if (buildOptions == null)
		{
			return editBuildOptionsBean;
		}
		boolean isUbsBuildable = ServerConfig.getInstance().getSettings().isUbsBuildable() || DebugFlags.enableBuildUbsDebug;
		editBuildOptionsBean.setLogValid(isLogValid(admin.getName(), Product.CBS.name()));
		editBuildOptionsBean.setWin(new EditBuildOptionsBean.OptionBean(buildOptions.isWin(),
																		WebResources.getRequestMessage(request, "jsp.system.config.sysUser.buildInstallers.Windows"),
																		DownloadFile.CBS_WIN_ZIP.getFilename(), true));
		editBuildOptionsBean.setUnix(new EditBuildOptionsBean.OptionBean(buildOptions.isUnix(),
																		 WebResources.getRequestMessage(request, "jsp.system.config.sysUser.buildInstallers.Unix"),
																		 DownloadFile.CBS_NIX_TAR_GZ.getFilename(), true));
		editBuildOptionsBean.setIso(new EditBuildOptionsBean.OptionBean(buildOptions.isIso(),
																		WebResources.getRequestMessage(request, "jsp.system.config.sysUser.buildInstallers.ISO"),
																		DownloadFile.UBS_ISO.getFilename(), isUbsBuildable));
		editBuildOptionsBean.setImg(new EditBuildOptionsBean.OptionBean(buildOptions.isImg(),
																		WebResources.getRequestMessage(request, "jsp.system.config.sysUser.buildInstallers.IMG"),
																		DownloadFile.UBS_IMG.getFilename(), isUbsBuildable));
		editBuildOptionsBean.setDisableTargetRebrand(buildOptions.isDisableTargetRebrand());
		return editBuildOptionsBean;
	}

	/**
	 * Fills the OBM and ACB style beans from the matching product settings; null settings give an
	 * empty bean.
	 */
	private static EditColorSchemeSettings getEditColorSchemeSettings(ColorSchemeSettings colorSchemeSettings)
	{
		EditColorSchemeSettings editColorSchemeSettings = new EditColorSchemeSettings();
		if (colorSchemeSettings == null)
		{
			return editColorSchemeSettings;
		}

		EditColorSchemeSettings.OBMBean obmBean = new EditColorSchemeSettings.OBMBean();
		editColorSchemeSettings.setObmBean(obmBean);
		setEditPrdColorSchemeSettings(colorSchemeSettings.getOBMColorSchemeSettings(), obmBean);

		EditColorSchemeSettings.ACBBean acbBean = new EditColorSchemeSettings.ACBBean();
		editColorSchemeSettings.setAcbBean(acbBean);
		setEditPrdColorSchemeSettings(colorSchemeSettings.getACBColorSchemeSettings(), acbBean);

		return editColorSchemeSettings;
	}

	/**
	 * The selected schemes and element colours go in first, then initCustomElementColorList works
	 * from the two selections.
	 */
	private static void setEditPrdColorSchemeSettings(PrdColorSchemeSettings prdColorSchemeSettings,
													  EditColorSchemeSettings.StyleSchemeBean styleSchemeBean)
	{
		styleSchemeBean.setSelectedColorScheme(prdColorSchemeSettings.getSelectedColorScheme());
		styleSchemeBean.setSelectedPredefinedColorScheme(prdColorSchemeSettings.getSelectedPredefinedColorScheme());
		styleSchemeBean.setElementColorList(getElementColorBeanList(prdColorSchemeSettings));
		styleSchemeBean.initCustomElementColorList(prdColorSchemeSettings.getSelectedColorScheme(),
												   prdColorSchemeSettings.getSelectedPredefinedColorScheme());
	}

	/**
	 * Empty or null colours become "ffffff"; the order follows the map's own entry order.
	 */
	private static ArrayList<ColorSchemeSettings$ElementColorBean> getElementColorBeanList(PrdColorSchemeSettings prdColorSchemeSettings)
	{
		ArrayList<ColorSchemeSettings$ElementColorBean> elementColorBeanList = new ArrayList<ColorSchemeSettings$ElementColorBean>();
		for (Map.Entry<String, String> elementColor: prdColorSchemeSettings.getElementColorList().entrySet())
		{
			String color = elementColor.getValue() == null || "".equals(elementColor.getValue()) ? "ffffff" : elementColor.getValue();
			elementColorBeanList.add(new ColorSchemeSettings$ElementColorBean(elementColor.getKey(), color));
		}
		return elementColorBeanList;
	}

	/**
	 * Builds the client branding edit bean; a null clientSettings is refused with
	 * IllegalArgumentException. The client's file list is split by path prefix into OBM, ACB and
	 * OBC file beans, so a file under none of those directories appears in none of them.
	 * Properties, app settings, authenticator files, colours, signature and build options are
	 * converted alongside.
	 */
	public static EditBrandingOBCBean getEditBrandingObcBean(Admin admin, ClientSettings clientSettings, HttpServletRequest request)
	{
		if (clientSettings == null)
		{
			throw new IllegalArgumentException("[Index.getEditBrandingObcBean] clientSettings is null");
		}

		CustomFiles customFiles = clientSettings.getCustomFiles();
		List fileBeanList = customFiles.getFileList();

		ArrayList<EditPropertiesBean> editPropertiesBeanList = getEditPropertiesBeanList(clientSettings.getCustomProperties());

		ListPropertiesBean listPropertiesBean = new ListPropertiesBean(Product.OBC);

		EditAppSettingsBean appSettingsBean = getEditAppSettings(request, clientSettings.getApplicationSettings());

		EditObmCustomFilesBean editObmCustomFilesBean = new EditObmCustomFilesBean(getCustomFileBeanList(EditAbstractCustomFilesBean.Category.OBM,
																										 fileBeanList,
																										 IConstant.FilePath.CUSTOM_OBM.getPath(),
																										 request), request);

		EditAcbCustomFilesBean editAcbCustomFilesBean = new EditAcbCustomFilesBean(getCustomFileBeanList(EditAbstractCustomFilesBean.Category.ACB,
																										 fileBeanList,
																										 IConstant.FilePath.CUSTOM_ACB.getPath(),
																										 request), request);

		EditObcCustomFilesBean editObcCustomFilesBean = new EditObcCustomFilesBean(getCustomFileBeanList(EditAbstractCustomFilesBean.Category.OBC,
																										 fileBeanList,
																										 IConstant.FilePath.CUSTOM_OBC.getPath(),
																										 request), request);

		EditColorSchemeSettings colorSchemeSettings = getEditColorSchemeSettings(clientSettings.getColorSchemeSettings());

		return new EditBrandingOBCBean(isLogValid(admin.getName(), Product.OBC.name()), editPropertiesBeanList, listPropertiesBean, appSettingsBean,
									   editObmCustomFilesBean, editAcbCustomFilesBean, editObcCustomFilesBean,
									   getEditAuthenticatorBean(clientSettings.getMobileSettings(), clientSettings.getCustomProperties(), customFiles, request),
									   colorSchemeSettings,
									   getEditDigitalSignatureBean(clientSettings.getDigitalSignature(), request),
									   getEditClientBuildOptionsBean(clientSettings.getBuildOptions(), clientSettings.getInstallerVersions(), request));
	}

	/**
	 * True when a download log for this account and application exists in either the DEST or the
	 * SRC home.
	 */
	public static boolean isLogValid(String accountName, String appType)
	{
		File destLogFile = DownloadLog.getLogFile(accountName, appType, com.ixdaria.afc.HomeDir.DEST);
		File srcLogFile = DownloadLog.getLogFile(accountName, appType, com.ixdaria.afc.HomeDir.SRC);

		return FileUtil.exists(destLogFile) || FileUtil.exists(srcLogFile);
	}

	/**
	 * Fills every empty value with the default MFA app name for its language.
	 */
	private static void setDefaultMobileAppNameMessageBeans(CustomProperties configuredProperties,
															@Nonnull CustomProperties$BrandingInfo brandingInfo, CustomPropertiesBean propBean)
	{
		for (MessageBean messageBean: propBean.getMessageBeanList())
		{
			if (messageBean.getValue() == null || "".equals(messageBean.getValue()))
			{
				// The default comes from MFAUtils for the message's language, given all configured
				// properties.
				messageBean.setValue(MFAUtils.getDefaultAppName(configuredProperties, messageBean.getLanguageName()));
			}
		}
	}

	/**
	 * Replaces the first value that still holds the old forum URL with the updates download page.
	 */
	private static void setDefaultUpdatesUrlMessageBeans(CustomPropertiesBean propBean)
	{
		for (MessageBean messageBean: propBean.getMessageBeanList())
		{
			if (messageBean.getValue() != null && "http://forum.vendor.example/viewforum.php?f=1".equalsIgnoreCase(messageBean.getValue()))
			{
				messageBean.setValue("https://www.vendor.example/update.jsp");
				// Stops after the first replacement, so only one language's value is changed.
				break;
			}
		}
	}

	/**
	 * Adds one branding-info property for OBC: the stored bean when present, otherwise one built
	 * from the key's per-language defaults. Either way, an empty mobile app name is filled with
	 * the MFA default and the old updates address is replaced by the new one, as the two helpers
	 * above do for stored beans.
	 */
	private static void addEditPropertiesBean(CustomProperties$BrandingInfo brandingInfo, CustomProperties configuredProperties,
											  ArrayList<EditPropertiesBean> editPropertiesBeanList)
	{
		CustomPropertiesBean propBean = configuredProperties.getBean(CustomPropertiesBean$Group.BRANDING_INFO, brandingInfo.getKey());
		boolean isMobileAppName = brandingInfo == CustomProperties$BrandingInfo.MOBILE_APP_NAME;
		boolean isUpdatesUrl = brandingInfo == CustomProperties$BrandingInfo.UPDATES_URL;
		if (propBean == null)
		{
			ArrayList<MessageBean> messageBeanList = new ArrayList<MessageBean>();
			for (com.ixdaria.afc.acp.brand.obc.customProperties.PropBean subPropInfo: brandingInfo.getPropBeanList()) // SubPropInfo (in no file) -> the built PropBean getPropBeanList gives; getLanguageName -> getLanguage (the abbreviation MessageBean takes, as 006 Index passes getAbbrev)
			{
				String value = subPropInfo.getDefaultValue();
				if (isMobileAppName && "".equals(value))
				{
					value = MFAUtils.getDefaultAppName(configuredProperties, subPropInfo.getLanguage());
				}
				if (isUpdatesUrl && "http://forum.vendor.example/viewforum.php?f=1".equalsIgnoreCase(value))
				{
					value = "https://www.vendor.example/update.jsp";
				}
				messageBeanList.add(new MessageBean(subPropInfo.getLanguage(), value));
			}
			propBean = new CustomPropertiesBean(brandingInfo.getKey(), CustomPropertiesBean$Group.BRANDING_INFO.getName(),
												brandingInfo.isEnOnly(), false, messageBeanList);
			editPropertiesBeanList.add(getEditPropertiesBean(propBean, Product.OBC));
		}
		else
		{
			if (isMobileAppName)
			{
				setDefaultMobileAppNameMessageBeans(configuredProperties, brandingInfo, propBean);
			}
			if (isUpdatesUrl)
			{
				setDefaultUpdatesUrlMessageBeans(propBean);
			}
			editPropertiesBeanList.add(getEditPropertiesBean(propBean, Product.OBC));
		}
	}

	/**
	 * Makes one entry per message; an entry's switch is on only when the value is exactly "true",
	 * so "TRUE" or "yes" leave it off. The bean opens in "edit" mode for the given product.
	 */
	private static EditPropertiesBean getEditPropertiesBean(CustomPropertiesBean propBean, Product product)
	{
		ArrayList<EditPropertiesBean.PropertiesBean> propertiesBeanList = new ArrayList<EditPropertiesBean.PropertiesBean>();
		for (MessageBean messageBean: propBean.getMessageBeanList())
		{
			propertiesBeanList.add(new EditPropertiesBean.PropertiesBean(messageBean.getLanguageName(), messageBean.getValue(),
																		 "true".equals(messageBean.getValue())));
		}
		return new EditPropertiesBean(propBean.getGroup(), propBean.getKey(), propBean.isEnOnly(), propBean.isBooleanOnly(), propertiesBeanList, "edit",
									  product);
	}

	/**
	 * Returns the stored terms of use when there are any. Otherwise it reads the defaults from the
	 * CUSTOM_CBS directory for server properties, or from the CUSTOM_OBM directory for any other.
	 */
	private static ArrayList<CustomPropertiesBean> getTermsOfUse(CustomProperties configuredProperties)
	{
		ArrayList<CustomPropertiesBean> beanList = configuredProperties.getBeanList(CustomPropertiesBean$Group.TERMS_OF_USE);
		if (beanList != null && !beanList.isEmpty())
		{
			return beanList;
		}

		if (configuredProperties instanceof com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties)
		{
			String path = IConstant.FilePath.CUSTOM_CBS.getPath();
			return readDefaultTermsOfUse(path);
		}
		else
		{
			String path = IConstant.FilePath.CUSTOM_OBM.getPath();
			return readDefaultTermsOfUse(path);
		}
	}

	/**
	 * Resolves the terms-of-use location under the source home; convertTermsOfUse lists its files,
	 * one per language.
	 */
	private static ArrayList<CustomPropertiesBean> readDefaultTermsOfUse(String path)
	{
		File apphome = new File(CbsConfig.getHomePath(com.ixdaria.afc.HomeDir.SRC), path);
		File termsOfUseFile = new File(apphome, IConstant.FileType.TERMS_OF_USE.getPath());
		return convertTermsOfUse(termsOfUseFile);
	}

	private static ArrayList<CustomPropertiesBean> convertTermsOfUse(File termsOfUseFile)
	{
		ArrayList<CustomPropertiesBean> list = new ArrayList<CustomPropertiesBean>();
		if (termsOfUseFile == null)
		{
			return list;
		}

		File[] files = termsOfUseFile.listFiles();
		// listFiles gives null when the path is not a readable directory, and that yields an empty
		// list.
		if (files == null)
		{
			return list;
		}

		for (File file: files)
		{
			IConstant.SupportedLanguages lang = UpdateBranding.getLang(FileUtil.getFileName(file.getAbsolutePath()));
			if (lang == null)
			{
				continue;
			}
			BufferedReader br = null;
			try
			{
				// Read as UTF-8.
				br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"));
				int index = 0;
				String line = br.readLine();
				while (line != null)
				{
					String key = index == 0 ? "Terms Of Use" : "Rule" + index;
					// An earlier file already created this line's bean, so this language's message
					// is added or, if already present, replaced.
					if (list.size() > index)
					{
						CustomPropertiesBean bean = list.get(index);
						MessageBean messageBean = bean.getMessageBean(lang.getAbbrev());
						if (messageBean == null)
						{
							bean.addMessageBean(new MessageBean(lang.getAbbrev(), line));
						}
						else
						{
							messageBean.setValue(line);
						}
					}
					else
					{
						ArrayList<MessageBean> messageBeanList = new ArrayList<MessageBean>();
						messageBeanList.add(new MessageBean(lang.getAbbrev(), line));
						list.add(new CustomPropertiesBean(key, CustomPropertiesBean$Group.TERMS_OF_USE.getName(), false, false, messageBeanList));
					}
					line = br.readLine();
					index++;
				}
			}
			catch (IOException ioe)
			{
				// A read error is logged; lines taken before it stay, and the next file is still
				// read.
				ServerConfig.getSystemLogger().log(ioe, "", "", SystemLog.Type.GUIConfigError);
			}
			finally
			{
				try
				{
					// Closed in finally, so each file's reader is released whether or not reading
					// failed.
					if (br != null)
					{
						br.close();
					}
				}
				catch (IOException ioe)
				{
					// Ignore
				}
			}
		}
		return list;
	}

	/**
	 * A null request or null settings give an empty bean.
	 */
	private static EditAppSettingsBean getEditAppSettings(HttpServletRequest request, ApplicationSettings appSettings)
	{
		EditAppSettingsBean editAppSettingsBean = new EditAppSettingsBean();
		if (request == null || appSettings == null)
		{
			return editAppSettingsBean;
		}
		editAppSettingsBean.setObm(getEditObmSettings(request, appSettings));
		editAppSettingsBean.setAcb(getEditAcbSettings(request, appSettings));
		return editAppSettingsBean;
	}
	/**
	 * OBM part of the app settings: backup server, languages and GUI features, each left at its
	 * default when missing.
	 */
	private static EditAppSettingsBean$OBMBean getEditObmSettings(HttpServletRequest request,
			ApplicationSettings b_)
	{
		EditAppSettingsBean$OBMBean eb_ = new EditAppSettingsBean$OBMBean();

		if (request != null && b_ != null)
		{
			ObmCustomSettings lObmCustomSettings_ = b_.getObmCustomSettings();
			if (lObmCustomSettings_ == null)
			{
				return eb_;
			}

			editBackupServerSettings(lObmCustomSettings_.getBackupServerSettings(), eb_);
			editLanguage(request, lObmCustomSettings_.getLanguageSettings(), eb_);
			editGuiFeatures(lObmCustomSettings_.getGuiFeatures(), eb_);
		}
		return eb_;
	}

	/**
	 * The ACB bean is passed to helpers typed for OBMBean, so it must remain a subtype of that
	 * class.
	 */
	private static EditAppSettingsBean.ACBBean getEditAcbSettings(HttpServletRequest request,
			ApplicationSettings b_)
	{
		EditAppSettingsBean.ACBBean eb_ = new EditAppSettingsBean.ACBBean();

		if (request != null && b_ != null)
		{
			AcbCustomSettings lAcbCustomSettings_ = b_.getAcbCustomSettings();
			if (lAcbCustomSettings_ == null)
			{
				return eb_;
			}

			editBackupServerSettings(lAcbCustomSettings_.getBackupServerSettings(), eb_);
			editLanguage(request, lAcbCustomSettings_.getLanguageSettings(), eb_);
			editGuiFeatures(lAcbCustomSettings_.getGuiFeatures(), eb_);
		}
		return eb_;
	}

	/**
	 * Ports "80" and "443" are shown as themselves. Any other value, empty included, becomes
	 * "Others", with the value kept as the custom port, e.g. "8080".
	 */
	private static void editBackupServerSettings(BackupServerSettings b,
			EditAppSettingsBean$OBMBean eb_)
	{
		if (b == null || eb_ == null)
		{
			return;
		}

		eb_.setBackupServer(b.getBackupServer());
		eb_.setBackupProtocol(b.getBackupProtocol());
		String lPort_ = b.getBackupPort();
		if ("80".equals(lPort_) || "443".equals(lPort_))
		{
			eb_.setBackupPort(lPort_);
		} else
		{
			eb_.setBackupPort("Others");
			eb_.setCustomBackupPort(lPort_);
		}
	}

	/**
	 * Makes one language entry per supported language that is licensed and not excluded; a
	 * language with no stored setting starts enabled.
	 */
	private static void editLanguage(HttpServletRequest request, LanguageSettings b_,
			EditAppSettingsBean$OBMBean eb_)
	{
		if (request == null || b_ == null || eb_ == null)
		{
			return;
		}

		ArrayList lLanguageBeans_ = new ArrayList();
		for (IConstant.SupportedLanguages lSupportedLanguages_ : IConstant.SupportedLanguages.values())
		{
			if (Arrays.asList(EditLanguage.EXCLUDED_LANGUAGES).contains(lSupportedLanguages_.getAbbrev()) ||
					!EditLanguage.isLicenseEnabledLang(lSupportedLanguages_.getAbbrev()))
			{
				continue;
			}

			LanguageBean lLanguageBean_ = b_.getLanguageBean(lSupportedLanguages_.getAbbrev());
			EditAppSettingsBean$OBMBean$LanguageBean lLanguage_;
			if (lLanguageBean_ == null)
			{
				// Language not set, enabled by default
				lLanguage_ = new EditAppSettingsBean$OBMBean$LanguageBean(true,
						lSupportedLanguages_.getAbbrev(),
						WebResources.getLanguagePropertyName(lSupportedLanguages_.getAbbrev()));
			} else
			{
				lLanguage_ = new EditAppSettingsBean$OBMBean$LanguageBean(lLanguageBean_.isEnable(),
						lLanguageBean_.getLanguageName(),
						WebResources.getLanguagePropertyName(lSupportedLanguages_.getAbbrev()));
			}

			lLanguageBeans_.add(lLanguage_);
		}

		eb_.setLanguages(lLanguageBeans_);
	}

	/**
	 * Copies the five GUI feature switches.
	 */
	private static void editGuiFeatures(GuiFeatures b_, EditAppSettingsBean$OBMBean eb_)
	{
		if (b_ == null || eb_ == null)
		{
			return;
		}

		eb_.setShowBackupServerURL(b_.isShowBackupServerURL());
		eb_.setShowLanguageList(b_.isShowLanguageList());
		eb_.setShowFreeTrialOption(b_.isShowFreeTrialOption());
		eb_.setShowSavePwOption(b_.isShowSavePwOption());
		eb_.setStealthApplication(b_.isStealthApplication());
	}

	/**
	 * Display beans for the files whose path starts with the given prefix, in list order; a null
	 * list gives none.
	 */
	private static ArrayList<EditAbstractCustomFilesBean.CustomFileBean> getCustomFileBeanList(
			EditAbstractCustomFilesBean.Category b_, List<FileBean> lFileBeans_, String lPath_,
			HttpServletRequest r_)
	{
		ArrayList lCustomFile_ = new ArrayList();
		if (lFileBeans_ == null)
		{
			return lCustomFile_;
		}
		for (FileBean lFileBean_ : lFileBeans_)
		{
			if (!lFileBean_.getPath().startsWith(lPath_))
			{
				continue;
			}

			lCustomFile_.add(
					getCustomFileBean(b_, lFileBean_, true, true, r_));
		}

		return lCustomFile_;
	}

	/**
	 * Build choices for the five client platforms, each with the last build times of the two
	 * versions getVersion returns for true and for false. Without both build options and versions,
	 * the bean stays empty.
	 */
	private static EditClientBuildOptionsBean getEditClientBuildOptionsBean(
			com.ixdaria.afc.acp.brand.obc.buildOptions.BuildOptions b_,
			ClientVersions vers_, HttpServletRequest request)
	{
		EditClientBuildOptionsBean eb_ = new EditClientBuildOptionsBean();

		if (b_ != null && vers_ != null)
		{
			// Win build
			eb_.setWin(getOptionBean(
					vers_.getVersion("win", true),
					vers_.getVersion("win", false),
					request,
					"jsp.system.config.sysUser.buildInstallers.Windows",
					b_.isWin()));

			// Mac build
			eb_.setMac(getOptionBean(
					vers_.getVersion("mac", true),
					vers_.getVersion("mac", false),
					request,
					"jsp.system.config.sysUser.buildInstallers.MacOS",
					b_.isMac()));

			// Linux build
			eb_.setLinux(getOptionBean(
					vers_.getVersion("linux", true),
					vers_.getVersion("linux", false),
					request,
					"jsp.system.config.sysUser.buildInstallers.LinuxFreeBSDSolaris",
					b_.isLinux()));

			// Synology build
			eb_.setSynology(getOptionBean(
					vers_.getVersion("synology", true),
					vers_.getVersion("synology", false),
					request,
					"jsp.system.config.sysUser.buildInstallers.Synology",
					b_.isSynology()));

			// QNAP build
			eb_.setQnap(getOptionBean(
					vers_.getVersion("qnap", true),
					vers_.getVersion("qnap", false),
					request,
					"jsp.system.config.sysUser.buildInstallers.QNAP",
					b_.isQnap()));

			eb_.setQnapOnline(b_.isQnapOnline());

			return eb_;
		}
		return eb_;
	}

	private static EditClientBuildOptionsBean$OptionBean getOptionBean(Version lVerChoice_,
			Version lVerRetired_, HttpServletRequest request, String msgKey,
			boolean isOptionEnabled)
	{
		String lVerC_ = lVerChoice_ != null ? lVerChoice_.getVersion() : "";
		long lLastBuildC_ = lVerChoice_ != null && SystemInfo.compareVersionNumber(lVerC_, com.ixdaria.afc.ProductVersion.VERSION) >= 0 ? // AfcVersion.BASE_VERSION (in no file) -> the built product version (10.3.0.0)
				lVerChoice_.getLastBuildTime() : -1L;
		String lVerR_ = lVerRetired_ != null ? lVerRetired_.getVersion() : "";
		// retired versions older than 10.3.0.0 show no last build time
		long lLastBuildR_ = lVerRetired_ != null && SystemInfo.compareVersionNumber(lVerR_, "10.3.0.0") >= 0 ?
				lVerRetired_.getLastBuildTime() : -1L;

		return new EditClientBuildOptionsBean$OptionBean(isOptionEnabled,
				WebResources.getRequestMessage(request, msgKey),
				lLastBuildC_ > 0 ? Util.getFormattedTimestamp(lLastBuildC_) : "--",
				lLastBuildR_ > 0 ? Util.getFormattedTimestamp(lLastBuildR_) : "--");
	}

	/**
	 * A null signature or request gives an empty bean.
	 */
	private static EditDigitalSignatureBean getEditDigitalSignatureBean(DigitalSignature b_,
			HttpServletRequest request)
	{
		EditDigitalSignatureBean eb_ = new EditDigitalSignatureBean();
		if (b_ == null || request == null)
		{
			return eb_;
		}

		convertDigitalSignature2Bean(b_, request, eb_);
		return eb_;
	}

	/**
	 * Copies the signing settings. passwordOption reads "new" when no password is stored and
	 * "existing" otherwise, and the new-password field starts empty. Each stored certificate file
	 * becomes a display bean whose useDpi argument is true only for files with a positive
	 * last-upload time.
	 */
	private static void convertDigitalSignature2Bean(DigitalSignature b_, HttpServletRequest r_,
			EditDigitalSignatureBean eb_)
	{
		eb_.setEnable(b_.isEnable());
		eb_.setCertificateOption(b_.getOption());
		eb_.setPassword(b_.getPassword());
		eb_.setNewPassword("");
		eb_.setPasswordOption("".equals(b_.getPassword()) ? "new" : "existing");
		eb_.setCertificateType(b_.getCertificateType());
		eb_.setCertificateTypeList(getCertificateTypeList(r_));
		eb_.setQnapCertOption(b_.getQnapOption());
		eb_.setQnapCertPassword(b_.getQnapPassword());

		ArrayList lCustomFileBeanList_ = new ArrayList();
		for (FileBean lFileBean_ : b_.getFileList())
		{
			lCustomFileBeanList_.add(getCustomFileBean(
					EditAbstractCustomFilesBean.Category.DIGITAL_CERT, lFileBean_, true,
					lFileBean_.getLastUploaded() > 0, r_));
		}
		eb_.setCustomFileBeanList(lCustomFileBeanList_);
	}

	/**
	 * Two certificate formats, with values "spc-pvk" and "pfx".
	 */
	private static ArrayList<SelectOption> getCertificateTypeList(HttpServletRequest request)
	{
		ArrayList lCertificateTypeList_ = new ArrayList();
		lCertificateTypeList_.add(new SelectOption(
				WebResources.getRequestMessage(request, "jsp.system.config.sysUser.digitalSignature.certificateType.SPCPVK"),
				"spc-pvk"));
		lCertificateTypeList_.add(new SelectOption(
				WebResources.getRequestMessage(request, "jsp.system.config.sysUser.digitalSignature.certificateType.PFX"),
				"pfx"));

		return lCertificateTypeList_;
	}

	/**
	 * Copies the system home from CbsConfig.
	 */
	private static void editSystemHome(EditConfigBean eb_)
	{
		EditConfigBean b_ = CbsConfig.getConfigBean();

		eb_.setSystemHome(b_.getSystemHome());
	}

	/**
	 * Copies log directory, compress and delete settings from CbsConfig and adds the month choices
	 * for both.
	 */
	private static void editSystemLogSettings(EditConfigBean eb_, HttpServletRequest request)
	{
		EditConfigBean b_ = CbsConfig.getConfigBean();

		eb_.setSystemLogDir(b_.getSystemLogDir());
		eb_.setSystemLogCompressDate(b_.getSystemLogCompressDate());
		eb_.setDeleteSystemLogs(b_.isDeleteSystemLogs());
		eb_.setSystemLogDeleteDate(b_.getSystemLogDeleteDate());
		eb_.setSystemLogCompressDateList(getSystemLogCompressDeleteDateList(request, EditConfigBean.SYSTEM_LOG_COMPRESS_DATES));
		eb_.setSystemLogDeleteDateList(getSystemLogCompressDeleteDateList(request, EditConfigBean.SYSTEM_LOG_DELETE_DATES));
		eb_.setCompressDailySysLogsOverDays(b_.getCompressDailySysLogsOverDays());
		eb_.setDeleteDailySysLogsOverDays(b_.getDeleteDailySysLogsOverDays());
	}

	/**
	 * One option per number, labelled with the number and the localized months word, e.g. 6 gives
	 * label "6 " plus that word and value "6".
	 */
	public static ArrayList<SelectOption> getSystemLogCompressDeleteDateList(
			HttpServletRequest request, int[] dates_)
	{
		String lMonthStr_ = " " +
				WebResources.getRequestMessage(request, "jsp.system.config.general.systemLogDB.Months");
		ArrayList lSystemLogCompressDeleteDateList_ = new ArrayList();

		for (int lVal_ : dates_)
		{
			lSystemLogCompressDeleteDateList_.add(new SelectOption(lVal_ + lMonthStr_, Integer.toString(lVal_)));
		}
		return lSystemLogCompressDeleteDateList_;
	}

	private static void editGDPR(EditConfigBean eb_)
	{
		eb_.setGdpr(CbsConfig.getConfigBean().getGdpr());
	}

	/**
	 * Copies the memory options, Xrs and the three request-protection switches from CbsConfig.
	 */
	private static void editRuntimeOptions(EditConfigBean eb_)
	{
		EditConfigBean b_ = CbsConfig.getConfigBean();

		eb_.setXmx(b_.getXmx());
		eb_.setXms(b_.getXms());
		eb_.setXss(b_.getXss());
		eb_.setXrs(b_.isXrs());
		eb_.setPreventSessionHijackingEnabled(b_.isPreventSessionHijackingEnabled());
		eb_.setPreventDDOSEnabled(b_.isPreventDDOSEnabled());
		eb_.setCheckHostNameEnabled(b_.isCheckHostNameEnabled());
	}

	/**
	 * Copies the proxy settings; the password reaches the edit bean only in the masked form
	 * Util.MaskPwd returns.
	 */
	private static void editUseProxy(EditConfigBean eb_)
	{
		EditConfigBean b_ = CbsConfig.getConfigBean();

		eb_.setProxyHost(b_.getProxyHost());
		eb_.setProxyPort(b_.getProxyPort());
		eb_.setProxyUsername(b_.getProxyUsername());
		eb_.setProxyPassword(Util.MaskPwd(b_.getProxyPassword()));
		eb_.setAutoSaveUseProxy(b_.getAutoSaveUseProxy());
	}

	/**
	 * The page has three fixed trap receiver slots. All three are reset to empty and disabled,
	 * then filled from the first three stored receivers in order, and further receivers are not
	 * shown. For example, two stored receivers fill slots 1 and 2 and leave slot 3 empty.
	 */
	private static void editSnmpSettings(EditConfigBean eb_)
	{
		EditConfigBean b_ = CbsConfig.getConfigBean();

		eb_.setNewSnmpTrapRecv(new EditConfigBean.SnmpTrapRecvBean());
		List<EditConfigBean.SnmpTrapRecvBean> lSnmpTrapRecvs_ = b_.getSnmpTrapRecvsCol();
		int i_ = 1;
		eb_.setSnmpTrapRecv1(new EditConfigBean.SnmpTrapRecvBean("", "", false));
		eb_.setSnmpTrapRecv2(new EditConfigBean.SnmpTrapRecvBean("", "", false));
		eb_.setSnmpTrapRecv3(new EditConfigBean.SnmpTrapRecvBean("", "", false));
		for (EditConfigBean.SnmpTrapRecvBean fb_ : lSnmpTrapRecvs_)
		{
			if (i_ == 1)
			{
				eb_.setSnmpTrapRecv1(new EditConfigBean.SnmpTrapRecvBean(
						fb_.getHost(), fb_.getTrapPort(), fb_.getEnable()));
			} else if (i_ == 2)
			{
				eb_.setSnmpTrapRecv2(new EditConfigBean.SnmpTrapRecvBean(
						fb_.getHost(), fb_.getTrapPort(), fb_.getEnable()));
			} else if (i_ == 3)
			{
				eb_.setSnmpTrapRecv3(new EditConfigBean.SnmpTrapRecvBean(
						fb_.getHost(), fb_.getTrapPort(), fb_.getEnable()));
			}
			i_++;
		}
		eb_.setSnmpPort(b_.getSnmpPort());
		eb_.setCommunity(b_.getCommunity());
		eb_.setEnableSnmp(b_.getEnableSnmp());
		eb_.setSnmpStartIp(b_.getSnmpStartIp());
		eb_.setSnmpEndIp(b_.getSnmpEndIp());
		eb_.setSnmpTrapInfo(b_.getSnmpTrapInfo());
		eb_.setSnmpTrapWarn(b_.getSnmpTrapWarn());
		eb_.setSnmpTrapErr(b_.getSnmpTrapErr());
	}

	private static void editWinEventLog(EditConfigBean eb_)
	{
		EditConfigBean b_ = CbsConfig.getConfigBean();

		eb_.setUseEventLog(b_.getUseEventLog());
		eb_.setEventLogName(b_.getEventLogName());
	}

	/**
	 * When isSnmpOn is set, restores seven stored values (recovery, SNMP and trap switches, Xrs
	 * and event log) onto the edit bean; otherwise nothing changes.
	 */
	public static void retainEditConfigBean(EditConfigBean eb_, boolean isSnmpOn, boolean isEventLogOn)
	{
		if (isSnmpOn)
		{
			eb_.setEnableConfigRecovery(CbsConfig.getConfigBean().getEnableConfigRecovery());
			eb_.setEnableSnmp(CbsConfig.getConfigBean().getEnableSnmp());
			eb_.setSnmpTrapInfo(CbsConfig.getConfigBean().getSnmpTrapInfo());
			eb_.setSnmpTrapWarn(CbsConfig.getConfigBean().getSnmpTrapWarn());
			eb_.setSnmpTrapErr(CbsConfig.getConfigBean().getSnmpTrapErr());
			eb_.setXrs(CbsConfig.getConfigBean().isXrs());
			eb_.setUseEventLog(CbsConfig.getConfigBean().isUseEventLog());
		}
	}

	/**
	 * Copies the stored protocol, hostname and port.
	 */
	private static void editHostname(EditConfigBean eb_)
	{
		EditConfigBean b_ = CbsConfig.getConfigBean();

		eb_.setProtocol(b_.getProtocol());
		eb_.setHostname(b_.getHostname());
		eb_.setPort(b_.getPort());
	}

	/**
	 * Four sender choices, labelled by getName and valued by enum name; setCountryCode and
	 * getTestMFAActionForward compare sender types against those names.
	 */
	private static ArrayList<SelectOption> getSenderTypeList()
	{
		ArrayList lSenderType_ = new ArrayList();
		lSenderType_.add(new SelectOption(EditConfigBean$MFA$Sender$SenderType.PHONE.getName(),
				EditConfigBean$MFA$Sender$SenderType.PHONE.name()));
		lSenderType_.add(new SelectOption(EditConfigBean$MFA$Sender$SenderType.SID.getName(),
				EditConfigBean$MFA$Sender$SenderType.SID.name()));
		lSenderType_.add(new SelectOption(EditConfigBean$MFA$Sender$SenderType.SHORT_CODE.getName(),
				EditConfigBean$MFA$Sender$SenderType.SHORT_CODE.name()));
		lSenderType_.add(new SelectOption(EditConfigBean$MFA$Sender$SenderType.SERVICE_ID.getName(),
				EditConfigBean$MFA$Sender$SenderType.SERVICE_ID.name()));

		return lSenderType_;
	}

	/**
	 * Choices taken from 1, 2, 5, 10, 15, 30 and 60. "cooldown" keeps all seven, and every other
	 * option drops 1 and 2. "resend" also turns 60 into "Unlimited" with value "-1", giving 5, 10,
	 * 15, 30, Unlimited.
	 */
	private static ArrayList<SelectOption> getTimeList(String option_)
	{
		int[] lTime_ = { 1, 2, 5, 10, 15, 30, 60 };
		ArrayList lTimeList_ = new ArrayList();

		for (int lVal_ : lTime_)
		{
			// values under 5 are only offered for the cooldown period
			if (!StringUtil.isEqual("cooldown", option_) && lVal_ < 5)
			{
				continue;
			}

			if (StringUtil.isEqual("resend", option_) && lVal_ > 30)
			{
				// the unlimited option
				lTimeList_.add(new SelectOption("Unlimited", "-1"));
			} else
			{
				lTimeList_.add(new SelectOption(Integer.toString(lVal_), Integer.toString(lVal_)));
			}
		}

		return lTimeList_;
	}

	/**
	 * Passcode lengths 6, 7 and 8.
	 */
	private static ArrayList<SelectOption> getPasscodeList()
	{
		int[] lPasscodeLength_ = { 6, 7, 8 };
		ArrayList lPasscodeList_ = new ArrayList();

		for (int lVal_ : lPasscodeLength_)
		{
			lPasscodeList_.add(new SelectOption(Integer.toString(lVal_), Integer.toString(lVal_)));
		}

		return lPasscodeList_;
	}

	/**
	 * All calling codes, sendable or not.
	 */
	public static LinkedList<SelectOption> getCountryCodeList()
	{
		return getCountryCodeList(false);
	}

	/**
	 * Lists calling codes, only those able to send when hasAbleToSend is set, sorted by getKey()
	 * through Map.Entry.comparingByKey and then headed by the "Country Code" placeholder with an
	 * empty value. It is a LinkedList so callers can put another entry first, as editMFA does.
	 */
	public static LinkedList<SelectOption> getCountryCodeList(boolean hasAbleToSend)
	{
		LinkedList lList_ = new LinkedList();

		for (IPhoneConstants.CountryCallingCode rCountryCallingCode : IPhoneConstants.CountryCallingCode.values())
		{
			if (!hasAbleToSend || rCountryCallingCode.isAbleToSend())
			{
				lList_.add(new SelectOption(rCountryCallingCode.getDisplayName(), Integer.toString(rCountryCallingCode.getCode())));
			}
		}
		Collections.sort(lList_, Map.Entry.comparingByKey());
		lList_.addFirst(new SelectOption("Country Code", ""));

		return lList_;
	}
	
	/**
	 * Handles every request to the page, forwarding to "system-logon" when no system admin is
	 * logged on. Otherwise it first runs any SMS test, then offers the request to the edit bean,
	 * each list table and finally the IndexBean; a forward from a table or the IndexBean ends the
	 * request. It then rebuilds the page and forwards to "success". Any exception is logged and
	 * forwarded to "failure".
	 */
	@Override
	public ActionForward execute(ActionMapping f, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		Admin ai;
		if((ai = (Admin)session.getAttribute("system")) == null)
		{
			return getActionForward(f, "system-logon", request, response);
		}
		
		String loginName = "";
		IndexBean indexBean = (IndexBean)form;
		
		// The help button is shown only when HelpManager allows help for this request.
		setRightButtons(request, ai, indexBean);
		
        EditConfigBean editConfigBean = indexBean.getEditConfigBean();
        // A first request may arrive with no edit bean, so one is made and kept on the form; the
        // steps below never see null.
        if (editConfigBean == null) 
        {
        	editConfigBean = new EditConfigBean();
            indexBean.setEditConfigBean(editConfigBean);
        }
        
		try
		{
			ActionForward reDirect = getTestMFAActionForward(session,indexBean, editConfigBean, ai, f, request, response);
			if (isForward(reDirect)) return reDirect;
			
			ActionForward forward;
			
	        // For the edit bean itself, only an AJAX answer ends the request; any other forward it
	        // returns is dropped when the next table is tried.
	        forward = getActionForward(this, editConfigBean, f, request, response);
	        if (isAjax(forward)) return forward;
	        
			// Tables are tried in a fixed order and the first that forwards wins. The delete
			// triggers above return null, which lets processing continue to the rebuild below.
			forward = getActionForward(this, editConfigBean.getEmailServerSettingTable(), f, request, response);
			if (isForward(forward)) return forward;
			
			forward = getActionForward(this, editConfigBean.getAdminContactTable(), f, request, response);
			if (isForward(forward)) return forward;
			
			forward = getActionForward(this, editConfigBean.getServerSettingTable(), f, request, response);
			if (isForward(forward)) return forward;
			
	        forward = getActionForward(this, editConfigBean.getLanguageTable(), f, request, response);
	        if (isForward(forward)) return forward;
			
	        forward = getActionForward(this, editConfigBean.getSysUserTable(), f, request, response);
	        if (isForward(forward)) return forward;
	        
	        forward = getActionForward(this, editConfigBean.getDestinationTable(), f, request, response);
	        if (isForward(forward)) return forward;
	                
	        forward = getActionForward(this, editConfigBean.getSslCertificateTable(), f, request, response);
	        if (isForward(forward)) return forward;	        		
			
			// The IndexBean's own trigger runs last, and its result is held until the error
			// message has been handled.
			forward = getActionForward(this, indexBean, f, request, response);
			
			// Error messages are shown for one render. A trigger sets the message with reset
			// false; this request keeps it and turns reset on; the next request clears it.
			if(indexBean.isResetErrorMessage())
			{
				indexBean.setErrorMessage("");
				indexBean.setResetErrorMessage(false);
			}
			else
			{
				indexBean.setResetErrorMessage(true);
			}
			
			if (isForward(forward)) return forward;
			// AJAX answers return null so Struts performs no forward.
			if (isAjax(forward)) return null;
			
			// The same session object as ai, read through its LoginUser type.
			LoginUser loginUser = (LoginUser) session.getAttribute("system");
			// Only show login name if it is not system user.
			if ( !(loginUser.getName().equals(com.ixdaria.obs.core.ServerConfig.getInstance().getSystemUser()) && StringUtil.hashPwd(loginUser.getPwd()).equals(com.ixdaria.obs.core.ServerConfig.getInstance().getSystemPwd())) ) 
			{
				loginName = loginUser.getName();
			}
			
			// loadValues is set by cancelTrigger and cleared below after one use. While it is set,
			// the rebuild and editDestinations reload from the configuration and unsaved edits are
			// discarded.
			boolean loadValues = indexBean.getLoadValues();
	        editSystemSettings( request, editConfigBean, loginName, loadValues );
			
			setTabLabels(ai, indexBean);
			
	        editDestinations( editConfigBean, request, loadValues, ( Admin ) loginUser );
	        
	        if(loadValues)
	        {
	        	indexBean.setLoadValues(false);
	        }
	        
			return getActionForward(f, getSuccessForwardMapping(ai), request, response);
		}
		catch(Exception e)
		{
			CbsConfig.getSystemLog().logError("", e, SystemLog.Type.SystemConfigError);
			return getActionForward(f, "failure", request, response);
		}		
	}
	
	/**
	 * Acts only for callTrigger "testSMS"; any other call returns null. It puts the entered
	 * country code and phone into the sender, checks the SMS account and, for PHONE or SERVICE_ID
	 * senders, the sender itself. It then forwards to "addPhone" when the admin has no phone, or
	 * "sms" otherwise. A failure sets the page error and is rethrown, so execute logs it and
	 * forwards to "failure".
	 */
	private ActionForward getTestMFAActionForward(HttpSession session, IndexBean indexBean, EditConfigBean editConfigBean, Admin ai, ActionMapping f, HttpServletRequest request, HttpServletResponse response)
	{
		String callTrigger = indexBean.getCallTrigger();
		if ( StringUtil.isEqual( "testSMS", callTrigger ) )
		{
			try
			{
				// copy user inupt to editConfigBean
				// Checking for country code and phone number
				setCountryCode(indexBean, editConfigBean, request);
				EditConfigBean$MFA$SmsVerification smsVerification = editConfigBean.getMfa().getSmsVerification();
				EditConfigBean$MFA$Sender sender = smsVerification.getTwilioSettings().getSender();
				TwilioAccessInfo accessInfo = smsVerification.getAccessInfo();
				TwilioSMSManager twilioMFAService = new TwilioSMSManager(accessInfo);
				
				twilioMFAService.verifyAccount();
				
				if(StringUtil.isEqual(EditConfigBean$MFA$Sender$SenderType.PHONE.name(), sender.getType()))
				{
					twilioMFAService.verifySenderPhone();
				}
				else if(StringUtil.isEqual(EditConfigBean$MFA$Sender$SenderType.SERVICE_ID.name(), sender.getType()))
				{
					twilioMFAService.verifyMessagingService(); // verifySenderServiceId -> built verifyMessagingService (the service-id sender is a Twilio messaging service)
				}
				
				indexBean.setCallTrigger(null);
				// The admin object from before the reload is kept in the session as
				// "systemToVerify"; ai is then replaced by the account AccountManager.getAdmin
				// returns for its name.
				session.setAttribute("systemToVerify", ai);
				
				ai = AccountManager.getAdmin(ai.getName());
					
				// Phones still being edited take precedence when the session's EditSysUserBean is
				// for this admin, matched by its name against the admin's display name; otherwise
				// the stored phones are used.
				EditSysUserBean editSysUserBean = (EditSysUserBean)session.getAttribute("EditSysUserBean");
				List<?> phoneList = null; // phones (UpdateConfig.getPhoneList, SecuritySettings.getPhoneList give List<Phone>); only checked for none
				// Phone List for edit in session
				if(editSysUserBean != null && StringUtil.isEqual(editSysUserBean.getGeneral().getEditGeneralBean().getName(), ai.getDisplayName()))
				{
					phoneList = UpdateConfig.getPhoneList(editSysUserBean.getGeneral().getSecuritySettingsBean().getEditPhoneBeanList());					
				}
				else // Saved phone list of the admin
				{
					phoneList = ai.getSecuritySettings().getPhoneList();
				}
				
				// Only emptiness matters here, so the list's element type is left open.
				if(phoneList == null || phoneList.isEmpty())
				{
					return getActionForward(f, "addPhone", request, response);
				}
				else
				{
					return getActionForward(f, "sms", request, response);
				}
			}
			catch(Exception e)
			{
				indexBean.setErrorMessage(e.getMessage());
				throw e;
			}
		}
		else
		{
			return null;
		}
	}
	
	@SneakyThrows
	private void setCountryCode(IndexBean indexBean, EditConfigBean editConfigBean, HttpServletRequest request)
	{
		try
		{
			if( indexBean == null || editConfigBean == null ) return;
			
			if ( editConfigBean.getMfa().getSmsVerification().isEnable() )
			{
				EditConfigBean$MFA$Sender sender = editConfigBean.getMfa().getSmsVerification().getTwilioSettings().getSender();
				String countryCode = indexBean.getCountryCode();
				String phoneNumber = indexBean.getPhoneNumber();
				
				if (StringUtil.isEqual(EditConfigBean$MFA$Sender$SenderType.PHONE.name(), sender.getType()))
				{
					if (!isSupportedCountryCode(countryCode, true))
					{
						String errMsg = com.ixdaria.obx.core.ObxMessages.MessageBundle.getMessage("INVALID_COUNTRY_CODE",
														WebResources.getRequestLocale(request));
						indexBean.setErrorMessage(errMsg);
						indexBean.setResetErrorMessage(true);
						throw new Exception(errMsg);
					}
					
					// Digits only: a space, "+" or "-" anywhere fails the match.
					String ptuntString = "[0-9]{6,14}";
					
					if (!(countryCode + phoneNumber).matches(ptuntString))
					{
						String errMsg = com.ixdaria.obx.core.ObxMessages.MessageBundle.getMessage("INVALID_PHONE_NUMBER",
														WebResources.getRequestLocale(request));
						indexBean.setErrorMessage(errMsg);
						indexBean.setResetErrorMessage(true);
						throw new Exception(errMsg);
					}
					sender.setValue(countryCode + "-" + phoneNumber);
				}
				else
				{
					sender.setValue(indexBean.getPhoneNumber());
				}
			}
		}
		catch(Exception e)
		{
			throw new Exception(e.getMessage());
		}
		
	}
	
	private void setRightButtons(HttpServletRequest request, Admin ai, IndexBean indexBean)
	{
		if(HelpManager.isShowHelp(request))
		{
			indexBean.setRightButtons(IndexBean.RIGHT_BUTTONS);
		}
		else
		{
			indexBean.setRightButtons(IndexBean.RIGHT_BUTTONS_NO_HELP);
		}
	}
	
	/**
	 * Every account gets the full tab set; only a null argument leaves the tabs unchanged.
	 */
	private void setTabLabels(Admin ai, IndexBean indexBean)
	{
		if(ai == null || indexBean == null)
			return;
		
		indexBean.setTabs(IndexBean.FULL_TAB_LABELS);
	}
	
	/**
	 * Returns the failure mapping only for a missing admin, which execute has already ruled out
	 * before calling this.
	 */
	private String getSuccessForwardMapping(Admin ai)
	{
		if(ai == null)
			return "failure";
		
		return "success";
	}
	
	/**
	 * Returns the destination's name, with a warning icon appended as HTML when its cloud access
	 * details fail validation with InvalidCloudAuthException; other exceptions propagate. A
	 * destination without a cloud bean is shown plain, and a null bean gives "".
	 */
	private String getPredefinedDestNameColContent(com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean eBean, Locale reqLocaleXI)
	{
		if (eBean == null) return "";
		
		CloudDestinationBean cloudDestBeanXI = eBean.optCurrentDestinationBean();
		
		String destinationNameXI = eBean.getName();
		if (cloudDestBeanXI != null)
		{
			try
			{
				cloudDestBeanXI.validateCloudAccessInfo(reqLocaleXI);
			}
			catch(InvalidCloudAuthException iCloudAuthExceptionXI)
			{
				destinationNameXI += "<img style='margin-left:5px' src='/cbs/images/ico_warning_16.png'/>";
			}
		}
		
		return destinationNameXI;
	}
	
	// [ Support Predefined Destination ]
    private void editDestinations( EditConfigBean ecBean, HttpServletRequest request, boolean loadValues, Admin siteAdmin )
    {
    	// With loadValues set, the destination list is reloaded from the destination config as
    	// clones, keeping only owners isAdminRestricted does not hide from this admin; otherwise
    	// the session's edited list is redrawn. The table is created once and marked as holding
    	// system destinations. It is always shown in the full view, with the create and delete
    	// buttons above and the EditDestination editor as its edit action.
    	if (loadValues)
    	{
    		ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean> dbReadDestinationBeans = new ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean>();
    		for (com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean eDestinationBeanXI : CbsConfig.getDestinationConfig().getDestinationsCol())
    		{
    			if (!AccountManager.isAdminRestricted(siteAdmin, eDestinationBeanXI.getOwner())) // isOwnerHidden -> isAdminRestricted: owner outside the admin's scope (as EditImmutable's destination owner check)
    			{
    				dbReadDestinationBeans.add(eDestinationBeanXI.clone()); 
    			}
    		}
    		
            ecBean.setDestinations(dbReadDestinationBeans);
    	}
    	
        List<com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean> dbDestinationBeans = ecBean.getDestinationsCol();        

    	ListDestinationsBean ldBean = ecBean.getDestinationTable();
    	if (ldBean == null)
        {
            ldBean = new ListDestinationsBean();
            ldBean.setSysDest(true);
        }
        ldBean.setCurrentView( DestinationListViews.allFullView );
		ldBean.setCreateRowButton(createButton);
		ldBean.setDeleteRowButton(deleteButton);
		ldBean.setEditAction("/system/config/destination/EditDestination.do?update=Y");

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		if (dbDestinationBeans != null)
		{
			ListTableRow ltRow;
			ArrayList<ListTableColumn> columns;

			int rowsPerPage = DestinationListViews.allFullView.getItemsPerPage();
            // Uses the same ceiling-division paging as the other tables. r counts from 1, so page
            // 1 at 10 per page shows r 1 to 10.
            ldBean.setTotalPages((dbDestinationBeans.size() + rowsPerPage - 1) / rowsPerPage);
            int r = 0;
            int minRow = (ldBean.getCurrentPage() - 1) * rowsPerPage;
            int maxRow = ldBean.getCurrentPage() * rowsPerPage;

			for (com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean destBean : dbDestinationBeans)
			{
                if ((++r <= minRow) || (r > maxRow)) 
                {
                    continue; // only display records for current page
                }

				columns = new ArrayList<ListTableColumn>();

				columns.add(new ListTableColumn(new IConstant$Column(DestinationListViews.idColumn, false, true), destBean.getID()));
				// Every row's type cell carries the PREDEFINED_DEST id.
				columns.add(new ListTableColumn(new IConstant$Column(DestinationListViews.getStorageColumn(request), true, DestinationListViews.nameLongColumn), DestinationType.PREDEFINED_DEST.getId()));
				columns.add(new ListTableColumn(new IConstant$Column(DestinationListViews.nameColumn, true, DestinationListViews.nameLongColumn), getPredefinedDestNameColContent(destBean, WebResources.getRequestLocale(request))));

				String dest = destBean.getDestination();
				// Local destinations get the local label; others get the localized name found
				// under EditUser.getDestinationResKey.
				columns.add(new ListTableColumn(new IConstant$Column(DestinationListViews.storageColumn, true, false),
						IConstant$Cloud.Local.name().equals(dest) ? EditUser.getLocalDestinationLabel(request) : WebResources.getRequestMessage(request, EditUser.getDestinationResKey(dest))));

				columns.add(new ListTableColumn(new IConstant$Column(DestinationListViews.infoColumn, true, false), com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.getInfo(request, destBean)));
				
				// Owner column
				String owner = destBean.getOwner();
				columns.add(new ListTableColumn(new IConstant$Column(DestinationListViews.ownerColumn, true, false), (owner == null || "".equals(owner))? owner : com.ixdaria.cbs.account.AccountManager.getAdminDisplayName(owner))); // Use Admin Alias Name (getAliasName -> getAdminDisplayName: the admin's display name, else the name)
				
				// Destination ids must parse as long to serve as the row id, or Long.parseLong
				// throws.
				ltRow = new ListTableRow(columns, Long.parseLong(destBean.getID()), false, true, true);
				rows.add(ltRow);
			}
		}

		ldBean.setRows(rows);
		ecBean.setDestinationTable(ldBean);
	}

	// rethrows checked exceptions without declaring them (the form that updateBranding,
	// checkConnectorInUse and validateDeleteSslCert throw through)
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so no cast happens at run time and the original
		// exception propagates as it is. The RuntimeException return type lets callers write throw
		// rethrow$(e) so the compiler sees the branch end, though the method never returns
		// normally.
		throw (T) thrown;
	}
}

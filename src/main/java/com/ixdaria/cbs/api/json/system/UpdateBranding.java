/*
 * Applies an admin's edits to security, mobile authentication and branding, posted as JSON, to the
 * stored server configuration. doAction binds the "SysUsers" array to EditSysUserBean entries and
 * filters the caller and each target. For each entry that passes, it runs the security,
 * authentication and branding updates. updateBranding loads or creates the BrandingSettings for
 * the resolved branding id and copies the server-side (CBS) and client-side (OBC) edit beans into
 * it. Along the way it regenerates derived files such as server.xml, the custom JSON, cbs.opt,
 * custom XML and look-and-feel XML as FileBeans inside those settings, then saves them through the
 * branding store. A second group of public static helpers reads template files under a web home
 * directory, substitutes branding placeholders, installer options or build options, and stores the
 * rewritten bytes in a CustomFiles container.
 */
package com.ixdaria.cbs.api.json.system;

import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.cbs.ServerSettings;
import com.ixdaria.afc.acp.brand.cbs.buildOptions.BuildOptions;
import com.ixdaria.afc.acp.brand.cbs.connectorSettings.ConnectorSettings;
import com.ixdaria.afc.acp.brand.cbs.connectorSettings.SSLCertificate;
import com.ixdaria.afc.acp.brand.cbs.connectorSettings.WebServer;
import com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles;
import com.ixdaria.afc.acp.brand.cbs.helpSettings.HelpSettings;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.AmazonCloudDriveDestination;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.ApplicationName;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.DropboxDestination;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.GoogleDriveDestination;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDrive4BizDestination;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDriveDestination;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.PredefinedDestinations;
import com.ixdaria.afc.acp.brand.cbs.reportSettings.ReportSettings;
import com.ixdaria.afc.acp.brand.obc.ClientSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.AbstractCustomSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.AcbCustomSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.ApplicationSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.BackupServerSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.GuiFeatures;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.LanguageBean;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.LanguageSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.ObmCustomSettings;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean$Group;
import com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.PropBean; // PropertyBean (in no copy): BrandingInfo.getPropBeanList's per-language default (getName -> getLanguage)
import com.ixdaria.afc.acp.brand.obc.digitalSignature.DigitalSignature;
import com.ixdaria.afc.acp.brand.obc.mobile.MobileSettings;
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ACBColorSchemeSettings;
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ColorSchemeSettings;
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ColorSchemeSettings$Element; // ColorSchemeSettings.Element: the built element enum is the top-level ColorSchemeSettings$Element (ColorSchemeSettings declares no nested one)
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ColorSchemeSettings$ElementColorBean;
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.OBMColorSchemeSettings;
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.PrdColorSchemeSettings;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.CryptoUtil;
import com.ixdaria.ani.util.Base64;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.FileBytes;
import com.ixdaria.cbs.InitFile2;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$MobileRedemptionSettings;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.core.util.CustomXmlWriter;
import com.ixdaria.cbs.mfa.MFAUtils;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$OneDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$OneDrive4BizBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$GDriveBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$DropboxBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$AmazonCloudDriveBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAcbCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAppSettingsBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAppSettingsBean$OBMBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAppSettingsBean$OBMBean$LanguageBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAuthenticatorBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAuthenticatorBean$UIMessageBean;
import com.ixdaria.cbs.system.config.accounts.client.EditBrandingOBCBean;
import com.ixdaria.cbs.system.config.accounts.client.EditClientBuildOptionsBean;
import com.ixdaria.cbs.system.config.accounts.client.EditColorSchemeSettings;
import com.ixdaria.cbs.system.config.accounts.client.EditDigitalSignatureBean;
import com.ixdaria.cbs.system.config.accounts.client.EditObcCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditObmCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean;
import com.ixdaria.cbs.system.config.accounts.profile.AuthenticationSettingsBean;
import com.ixdaria.cbs.system.config.accounts.profile.EditGeneralBean;
import com.ixdaria.cbs.system.config.accounts.server.EditBrandingCBSBean;
import com.ixdaria.cbs.system.config.accounts.server.EditBuildOptionsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditConnectorSettingsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.server.EditHelpSettingsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditPredefinedDestinationsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditReportSettingsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditUserInterfaceBean;
import com.ixdaria.cbs.system.config.languages.EditLanguage;
import com.ixdaria.cbs.system.config.system.EditServerSettingBean;
import com.ixdaria.cbs.ServerXmlConfig;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.DownloadFile;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.ixdaria.obx.ui.LookAndFeelXmlWriter;
import com.ixdaria.obx.ui.lookandfeel.AboutSectionKey;
import com.ixdaria.obx.ui.lookandfeel.BackupSectionKey;
import com.ixdaria.obx.ui.lookandfeel.BackupSetsSectionKey;
import com.ixdaria.obx.ui.lookandfeel.LoginPanelKey;
import com.ixdaria.obx.ui.lookandfeel.LookAndFeelXml;
import com.ixdaria.obx.ui.lookandfeel.MainPanelKey;
import com.ixdaria.obx.ui.lookandfeel.PanelKey;
import com.ixdaria.obx.ui.lookandfeel.ReportSectionKey;
import com.ixdaria.obx.ui.lookandfeel.RestoreSectionKey;
import com.ixdaria.obx.ui.lookandfeel.SectionKey;
import com.ixdaria.obx.ui.lookandfeel.SettingsSectionKey;
import com.ixdaria.obx.ui.lookandfeel.UtilitiesSectionKey;
import com.ixdaria.connector.element.Connector;
import com.ixdaria.connector.element.HttpNio2Connector;
import com.ixdaria.connector.element.HttpNioConnector;
import com.ixdaria.connector.element.HttpsNio2Connector;
import com.ixdaria.connector.element.HttpsNioConnector;
import com.ixdaria.connector.element.AjpNioConnector;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * JSON action for branding updates; the four implemented interfaces only bring their constants
 * into scope. Because brandingId and certPassword are instance fields that are written during
 * updateBranding and read by helpers in the same call, every helper sees the values of the latest
 * update run on this instance.
 */
public class UpdateBranding extends JSONApi
	 implements IConstant, com.ixdaria.afc.acp.ws.IConstant, com.ixdaria.afc.cloud.IConstant, com.ixdaria.cbs.IConstant
{
	/** The custom folders of OBM and ACB. */
	private static final String[] customObmAcbPaths = new String[]{IConstant.FilePath.CUSTOM_OBM.getPath(),
																   IConstant.FilePath.CUSTOM_ACB.getPath()};

	/** The custom folders of OBM, ACB and OBC. */
	public static final String[] customObmAcbObcPaths = new String[]{IConstant.FilePath.CUSTOM_OBM.getPath(),
																	 IConstant.FilePath.CUSTOM_ACB.getPath(),
																	 IConstant.FilePath.CUSTOM_OBC.getPath()};

	/** The custom folder of CBS. */
	public static final String[] customCbsPaths = new String[]{IConstant.FilePath.CUSTOM_CBS.getPath()};

	/** The custom folder of UBS. */
	private static final String[] customUbsPaths = new String[]{IConstant.FilePath.CUSTOM_UBS.getPath()};

	/**
	 * One shared cipher for the digital-signature password: it encrypts a newly entered password
	 * before it is stored and decrypts the stored one when the request keeps the existing
	 * password, always under the same fixed key string.
	 */
	private static final CryptoUtil passwordCipher = new CryptoUtil();

	/**
	 * The plain certificate password of the last digital signature update.
	 */
	private String certPassword;

	/**
	 * Branding id resolved at the start of updateBranding from the edited user's owner, id and
	 * type. The three-argument updateFileBean forwards it, so every file update in the same call
	 * is tied to this branding. When an authenticator excel file is stored, the id selects the
	 * admin whose iOS redemption links are refreshed.
	 */
	private String brandingId;

	public UpdateBranding()
	{
	}

	/**
	 * Name the JSONApi base class uses to identify this action; changing the string changes how
	 * the action is identified.
	 */
	@Override
	protected String getActionName()
	{
		return "UpdateBranding";
	}

	/**
	 * Request entry point. It returns null without changing anything when the caller is not an
	 * Admin or its role is neither ADMIN nor RESELLER. Otherwise it applies each user entry in the
	 * request on its own, in a fixed order: security settings, authentication settings, then
	 * branding. A failure in Util.getBeanArray is thrown to the JSONApi caller.
	 */
	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams params) throws Exception // as JSONApi.doAction declares it: Util.getBeanArray's failure goes to JSONApi's error reply
	{
		JSONObject json = null;

		JSONObject paramJSON = params.getParamJSONObject();

		// Callers of any other system-user type get a null reply and nothing is changed.
		if (!(params.getSysUser() instanceof Admin))
		{
			return null;
		}

		// The role string is compared with the enum names by isAllowUpdate, so a role of null or
		// any other text ends the request here.
		if (!isAllowUpdate(((Admin) params.getSysUser()).getUsrRole()))
		{
			return null;
		}

		Object[] userBeans;
		// Binds the "SysUsers" array of the request to EditSysUserBean objects; a null result
		// means the request names no users and nothing is updated.
		userBeans = Util.getBeanArray(paramJSON, EditSysUserBean.class, "SysUsers");
		if (userBeans != null)
		{
			for (Object userBean : userBeans)
			{
				// Elements that did not bind to EditSysUserBean are skipped silently.
				if (userBean instanceof EditSysUserBean)
				{
					EditSysUserBean user = (EditSysUserBean) userBean;
					// A reseller updates only its own account and the accounts it owns, as they are stored
					EditGeneralBean general = user.getGeneral().getEditGeneralBean();
					// Stored admin for the id the request names; the checks below compare it with
					// the caller and with the owner and type sent in the request.
					Admin named = AccountManager.getAdminByID(Long.toString(general.getId()));
					Admin caller = (Admin) params.getSysUser();
					// Only for reseller callers. An entry is skipped when the named admin does not
					// exist, when it is neither the caller nor owned by the caller, or when the
					// request's type or owner differs from the stored one. Because && binds
					// tighter than ||, the self-or-owned test is one term. Example: reseller R
					// editing an admin owned by R, with matching type and owner, passes; the same
					// entry with owner "" is skipped.
					if (caller.isResellerSysUser() && (named == null
							|| !named.getID().equals(caller.getID()) && !named.getOwner().equals(caller.getID())
							|| !named.getUsrRole().equals(general.getType()) || !named.getOwner().equals(general.getOwner())))
					{
						// Skips only this entry; the remaining entries in the array are still
						// processed.
						continue;
					}
					// Update security settings
					if (user.getGeneral().getSecuritySettingsBean().isUpdate())
					{
						// Each of the three updates is gated by its own bean's isUpdate flag, so a
						// request can change one area without the others. The two settings helpers
						// reload the admin by id and save the configuration themselves.
						updateSecuritySettings(user);
					}
					
					// Update Authentication Settings
					if (user.getGeneral().getAuthenticationSettingsBean().isUpdate())
					{
						// Runs after security settings, so a failure here leaves the security
						// change already saved.
						updateAuthenticationSettings(user);
					}

					// Update branding
					if (isAllowUpdate(user.getGeneral().getEditGeneralBean().getType()) && user.isUpdate())
					{
						// Branding runs only when the target type in the request is ADMIN or
						// RESELLER and the entry's own isUpdate flag is set. For non-reseller
						// callers the type is taken from the request as sent.
						updateBranding(user);
					}
				}
			}
		}

		return json;
	}
	
	/**
	 * Copies the enable flag, device list, device-impersonation flag and MFA applied scope from
	 * the request bean onto the stored admin, then saves. It does nothing when the user is null or
	 * no admin has the given id.
	 */
	private void updateAuthenticationSettings(EditSysUserBean user)
	{
		if (user == null)
		{
			return;
		}
		
		Admin currentAdmin = AccountManager.getAdminByID(Long.toString(user.getGeneral()
				.getEditGeneralBean().getId()));
		
		if (currentAdmin == null)
		{
			return;
		}
		
		// The returned settings object is changed in place, so the values reach the admin without
		// a setter call.
		MobileAuthenticationSettings setting = currentAdmin.getMobileAuthenticationSettings();
		AuthenticationSettingsBean authenticationSettingsBean = user.getGeneral().getAuthenticationSettingsBean();
		setting.setEnable(authenticationSettingsBean.isEnabled());
		setting.setDeviceList(authenticationSettingsBean.getMobileAuthenticationDeviceList());
		currentAdmin.setDeviceImpersonation(authenticationSettingsBean.isDeviceImpEnabled());
		currentAdmin.setMfaAppliedScope(authenticationSettingsBean.getAppliedScope());
		
		// Saved immediately, so this change is kept even if a later branding step in the same
		// request throws.
		CbsConfig.saveConfig();
	}

	/**
	 * Sets only the security-settings enable flag on the stored admin and saves; a null user or an
	 * unknown id leaves everything unchanged.
	 */
	private void updateSecuritySettings(EditSysUserBean user)
	{
		if (user == null)
		{
			return;
		}

		Admin admin = AccountManager.getAdminByID(Long.toString(user.getGeneral().getEditGeneralBean().getId()));
		if (admin == null)
		{
			return;
		}

		admin.getSecuritySettings().setEnable(user.getGeneral().getSecuritySettingsBean().isEnabled());
		CbsConfig.saveConfig();
	}

	/**
	 * True only for the exact, case-sensitive enum names ADMIN or RESELLER; null and any other
	 * type give false.
	 */
	private boolean isAllowUpdate(String userType)
	{
		return (Admin$Type.ADMIN.name().equals(userType) || Admin$Type.RESELLER.name().equals(userType));
	}

	/**
	 * Loads or creates the branding for the edited user and copies the CBS and OBC edits into it
	 * unless the mode is "addByAPI". It then saves through the branding store and stamps the
	 * admin's last branding save time. For the default branding (empty id) it also reloads report
	 * templates and CSS.
	 */
	public void updateBranding(EditSysUserBean user)
	{
		EditGeneralBean general = user.getGeneral().getEditGeneralBean();
		EditBrandingCBSBean cbsBranding = user.getBrandingCbs();
		EditBrandingOBCBean obcBranding = user.getBrandingObc();
		// brandingId is stored in the field before any helper runs, because updateFileBean reads
		// it later in this same call.
		brandingId = BrandingManager.resolveBrandingId(general.getOwner(), Long.toString(general.getId()), general.getType());
		BrandingSettings brandingSettings = CbsConfig.getBrandingStore().getBrandingSettings(brandingId);
		// A branding that has never been stored starts as a new settings object.
		if (brandingSettings == null)
		{
			brandingSettings = new BrandingSettings();

			// A top-level reseller, whose owner is empty, starts from the default branding: the
			// settings are copied into the new object and the default branding's files are copied
			// to the new id. Any other new branding starts empty.
			if ((Admin$Type.RESELLER.toString().equals(general.getType())) && ("".equals(general.getOwner())))
			{
				BrandingSettings defaultBranding = CbsConfig.getBrandingStore().getBrandingSettings("");
				if (defaultBranding != null)
				{
					defaultBranding.copy(brandingSettings);
					BrandingManager.copyBranding("", brandingId);
				}
			}

			// Set after the copy, so whatever ID the copied settings carried is replaced by this
			// branding's id.
			brandingSettings.setID(brandingId);
		}

		// Both parts belong to brandingSettings, so the update helpers below change the object
		// that is saved at the end.
		ServerSettings serverSettings = brandingSettings.getServerSettings();
		ClientSettings clientSettings = brandingSettings.getClientSettings();

		// Branding added by API keeps its current CBS and OBC settings
		if (!"addByAPI".equals(user.getMode()))
		{
			// CBS runs before OBC. The OBC step also receives serverSettings because the mobile
			// app icon is stored on the server side as well.
			updateBrandingCBS(cbsBranding, serverSettings);

			updateBrandingOBC(obcBranding, clientSettings, serverSettings, brandingId);
		}

		// Admin lookup by the edited user's id; it can be null, and the save below still runs with
		// it.
		Admin admin = AccountManager.getAdminByID(Long.toString(user.getGeneral().getEditGeneralBean().getId()));
		// The save runs in every mode, so an "addByAPI" request still stores a newly created
		// branding with its ID set.
		CbsConfig.getBrandingStore().saveBrandingSettings(brandingSettings, admin);
		// Only the default branding feeds the server-wide report templates and CSS, so only its
		// save reloads them.
		if ("".equals(brandingId))
		{
			InitFile2.loadReportTemplateList();
			InitFile2.loadReportCss();
		}
		
		if (admin != null)
		{
			// Stamped after the save, so the recorded time follows the stored settings.
			admin.setBrandingLastSavedTime(System.currentTimeMillis());
		}
	}

	/**
	 * Copies every CBS edit section into serverSettings. The connector and predefined-destination
	 * steps write generated files (server.xml, custom JSON, cbs.opt) into the same CustomFiles
	 * container that updateCustomFiles then fills with uploaded images and icons.
	 */
	private void updateBrandingCBS(EditBrandingCBSBean cbsBrandingBean, ServerSettings serverSettings)
	{
		CustomFiles customFiles = serverSettings.getCustomFiles();
		updateUserInterfaceSettings(cbsBrandingBean.getUserInterface(), serverSettings);
		updateConnectorSettings(cbsBrandingBean.getConnectorSettings(), serverSettings.getConnectorSettings(), customFiles);
		updatePredefinedDestinations(cbsBrandingBean.getPredefinedDestinations(), serverSettings.getPredefinedDestinations(),
									 customFiles);

		updateReportSettings(cbsBrandingBean.getReportSettings(), serverSettings.getReportSettings());
		updateHelpSettings(cbsBrandingBean.getHelpSettings(), serverSettings.getHelpSettings());
		updateCustomProp(cbsBrandingBean.getEditPropertiesBeanList(), serverSettings.getCustomProperties());
		updateCustomFiles(cbsBrandingBean.getCustomFiles(), customFiles);
		updateBuildOptions(cbsBrandingBean.getBuildOptions(), serverSettings.getBuildOptions());
	}

	/**
	 * Builds a new FileBean from the upload's type, name, path and upload time, with the content
	 * decoded from Base64; newData must therefore be Base64 text.
	 */
	private FileBean getFileBean(EditAbstractCustomFilesBean.CustomFileBean fileBean, String newData)
	{
		return new FileBean(fileBean.getType(), fileBean.getName(), fileBean.getPath(), fileBean.getLastUploaded(),
							Base64.decode(newData));
	}

	/**
	 * Text fields are copied as sent, so a null title or link overwrites the stored one. Logos and
	 * CSS change only when the upload carries new data, because updateFileBean skips empty
	 * uploads. ServerSettings is passed where the client CustomFiles type is expected, so it
	 * serves as the file container here.
	 */
	private void updateUserInterfaceSettings(EditUserInterfaceBean userInterfaceBean, ServerSettings serverSettings)
	{
		serverSettings.setTitle(userInterfaceBean.getTitle());
		serverSettings.setProductName(userInterfaceBean.getProductName());
		serverSettings.setIosLink(userInterfaceBean.getIosLink());
		serverSettings.setAndroidLink(userInterfaceBean.getAndroidLink());

		updateFileBean(userInterfaceBean.getUiLogo(), IConstant.FileType.CBS_UI_LOGO, serverSettings);
		updateFileBean(userInterfaceBean.getReportLogo(), IConstant.FileType.CBS_REPORT_LOGO, serverSettings);
		updateFileBean(userInterfaceBean.getCbsLogo(), IConstant.FileType.CBS_CBS_LOGO, serverSettings);
		updateFileBean(userInterfaceBean.getObmLogo(), IConstant.FileType.CBS_OBM_LOGO, serverSettings);
		updateFileBean(userInterfaceBean.getAcbLogo(), IConstant.FileType.CBS_ACB_LOGO, serverSettings);
		updateFileBean(userInterfaceBean.getCbsCss(), IConstant.FileType.CBS_CSS, serverSettings);
	}

	/**
	 * Rebuilds the connector sub keys as one SSLCertificate per certificate id that still exists,
	 * followed by one WebServer per server setting. replaceAllSubKeys then drops any entries the
	 * request no longer lists. After that, server.xml and the custom JSON are regenerated from the
	 * same input.
	 */
	private void updateConnectorSettings(EditConnectorSettingsBean connectorSettingsBean,
										 ConnectorSettings connectorSettings, CustomFiles customFiles)
	{
		// Add SSL certificates to AfC connector settings
		ArrayList subKeys = new ArrayList();
		for (String certId : connectorSettingsBean.getSslCertificateIDList())
		{
			// Skip certificates that no longer exist in the store
			EditConfigBean.SslCertificate certificate = CbsConfig.getSslCertStore().getSslCertificate(certId);
			// Ids that are no longer in the certificate store are dropped here and also in
			// getSSLCertificateList, so both outputs list the same certificates.
			if (certificate == null)
			{
				continue;
			}
			SSLCertificate sslCert = new SSLCertificate(certId, new ArrayList());
			// All three files of a certificate are stored under the custom CBS folder joined with
			// the common certificate conf subfolder.
			final String certDirRelativePath = IConstant.FilePath.CUSTOM_CBS.getPath() + File.separator +
											   IConstant.FilePath.APP_COMMON_CONF_CERT.getPath();
			// add certificate file
			{
				// Certificate, private key and chain are added in that order, each read from the
				// file path SslManager gives for the id.
				String certFileName = SslManager.getSslCertFileName(certId);
				String certFilePath = SslManager.getSslCertFilePath(certId);
				addCertFile(sslCert, certFileName, certFilePath, certDirRelativePath);
			}
			// add private key file
			{
				String privkeyFileName = SslManager.getKeyFileName(certId);
				String privkeyFilePath = SslManager.getKeyFilePath(certId);
				addCertFile(sslCert, privkeyFileName, privkeyFilePath, certDirRelativePath);
			}
			// add chain file
			{
				String chainFileName = SslManager.getCaCertFileName(certId);
				String chainFilePath = SslManager.getCaCertFilePath(certId);
				addCertFile(sslCert, chainFileName, chainFilePath, certDirRelativePath);
			}

			subKeys.add(sslCert);
		}

		// Add web servers to AfC connector settings
		for (EditServerSettingBean editBean : connectorSettingsBean.getEditServerSettingsBeanList())
		{
			// Null server entries and entries without a web-server bean are skipped rather than
			// failing the whole list.
			if (editBean == null)
				continue;

			EditConfigBean.WebServerBean editWebServerBean = editBean.getWebServerBean();
			if (editWebServerBean == null)
				continue;

			// The numeric fields are strings parsed with Long.parseLong. An empty or non-numeric
			// value throws NumberFormatException, which ends the whole update before
			// replaceAllSubKeys runs, so the stored connectors stay as they were.
			subKeys.add(new WebServer(Integer.toString(editWebServerBean.getId()), editWebServerBean.getIp(),
									  editWebServerBean.getPort(), editWebServerBean.getProtocol(),
									  Long.parseLong(editWebServerBean.getMaxThreads()),
									  Long.parseLong(editWebServerBean.getMaxConn()),
									  Long.parseLong(editWebServerBean.getConnTimeout()),
									  Long.parseLong(editWebServerBean.getConnUploadTimeout()),
									  Long.parseLong(editWebServerBean.getMaxKeepAliveReq()),
									  editWebServerBean.getSslCertificateId()));
		}

		// Replaces every connector sub key, so certificates and servers missing from the request
		// are removed.
		connectorSettings.replaceAllSubKeys(subKeys);

		// Add server.xml to customFiles
		handleServerXml(connectorSettingsBean.getEditServerSettingsBeanList(), customFiles);
		
		// Add SSL certificates to the custom CBS JSON file
		handleCbsCustomJson(getSSLCertificateList(connectorSettingsBean.getSslCertificateIDList()), customFiles);
	}

	/**
	 * Reads the file at certFilePath and adds it to the certificate as a FileBean with an empty
	 * type, the given name, the relative directory and the current time. When the debug flag is
	 * on, it also writes a copy under the server temp directory, creating the directory if needed.
	 */
	public static void addCertFile(SSLCertificate sslCertificate, String certFileName, String certFilePath, String certDirRelativePath)
	{
		byte[] certFileBytes = FileBytes.readFile(new File(certFilePath));
		FileBean certFileBean = new FileBean("", certFileName, certDirRelativePath, System.currentTimeMillis(), certFileBytes);
		sslCertificate.addFile(certFileBean);

		if (DebugFlags.writeReplacedPropDebug)
		{
			File certDirFile = new File(ServerConfig.getTempDir(), certDirRelativePath);
			if (!FileUtil.exists(certDirFile))
			{
				FileUtil.mkdirs(certDirFile);
			}
			File certFile = new File(certDirFile, certFileName);
			FileBytes.writeFile(certFile, certFileBytes);
		}
	}
	
	/**
	 * Returns a clone of each certificate the store still holds, skipping unknown ids, so
	 * serializing the list into the custom JSON works on copies rather than on the store's own
	 * objects.
	 */
	private static List<EditConfigBean.SslCertificate> getSSLCertificateList(List<String> sslCertificateIDList)
	{
		List<EditConfigBean.SslCertificate> sslCertificateList = new ArrayList<EditConfigBean.SslCertificate>();
		
		for (String certId : sslCertificateIDList)
		{
			EditConfigBean.SslCertificate certificate = CbsConfig.getSslCertStore().getSslCertificate(certId);
			if (certificate == null)
			{
				continue;
			}
			EditConfigBean.SslCertificate cloneCertificate = certificate.clone();
			sslCertificateList.add(cloneCertificate);
		}
		return sslCertificateList;
	}
	
	@SneakyThrows
	private static void handleServerXml(List<EditServerSettingBean> editServerSettingsBeanList,
										CustomFiles customFiles)
	{
		// A null list or container leaves the stored server.xml file untouched.
		if (editServerSettingsBeanList == null || customFiles == null)
		{
			return;
		}

		ServerXmlConfig serverXmlConfig = new ServerXmlConfig();
		serverXmlConfig.loadFile(ServerConfig.serverXmlFile);
		List connectorList = serverXmlConfig.initSaxBuilder();
		// Cleared before the loop, so the written output holds only the connectors built from this
		// request.
		connectorList.clear();
		for (EditServerSettingBean ess : editServerSettingsBeanList)
		{
			EditConfigBean.WebServerBean ewsb = ess.getWebServerBean();
			if (ewsb == null)
			{
				continue;
			}

			Connector connector = null;
			// Protocol text is matched without regard to case: "http", "https", "http-nio2",
			// "https-nio2" and "ajp" each map to one connector class. A null or other protocol is
			// skipped. Example: "HTTPS" gives HttpsNioConnector and "ftp" adds nothing.
			if ("http".equalsIgnoreCase(ewsb.getProtocol()))
			{
				connector = new HttpNioConnector(ewsb);
			}
			else if ("https".equalsIgnoreCase(ewsb.getProtocol()))
			{
				connector = new HttpsNioConnector(ewsb);
			}
			else if ("http-nio2".equalsIgnoreCase(ewsb.getProtocol()))
			{
				connector = new HttpNio2Connector(ewsb);
			}
			else if ("https-nio2".equalsIgnoreCase(ewsb.getProtocol()))
			{
				connector = new HttpsNio2Connector(ewsb);
			}
			else if ("ajp".equalsIgnoreCase(ewsb.getProtocol()))
			{
				connector = new AjpNioConnector(ewsb);
			}
			else
			{
				continue;
			}
			connectorList.add(connector);
		}

		ByteArrayOutputStream outstream = null;
		try
		{
			outstream = new ByteArrayOutputStream();
			serverXmlConfig.writeConfig(outstream);
			byte[] data = outstream.toByteArray();
			
			String filePath = IConstant.FilePath.CUSTOM_CBS.getPath() + File.separator + IConstant.FileType.CBS_SERVER_XML.getPath();
			// Existing file found by type, name and path; it is updated in place with a new
			// timestamp, otherwise a new FileBean is added.
			FileBean fileBean = customFiles.getFile(IConstant.FileType.CBS_SERVER_XML, IConstant.FileType.CBS_SERVER_XML.getName(),
					filePath);
			if (fileBean == null)
			{
				fileBean =
				new FileBean(IConstant.FileType.CBS_SERVER_XML.getType(), IConstant.FileType.CBS_SERVER_XML.getName(), filePath,
							 System.currentTimeMillis(), data);
				customFiles.addFile(fileBean);
			}
			else
			{
				// Set last uploaded
				fileBean.setLastUploaded(System.currentTimeMillis());
				fileBean.setSubstance(data);
			}

			// Debug copy of the generated server.xml under the temp directory.
			if (DebugFlags.writeReplacedPropDebug)
			{
				writeReplacedProp(IConstant.FileType.CBS_SERVER_XML, IConstant.FilePath.CUSTOM_CBS.getPath(), "",
						IConstant.FileType.CBS_SERVER_XML.getName(), data);
			}
		}
		finally
		{
			if (outstream != null)
			{
				outstream.close();
			}
		}
	}

	/**
	 * Serializes an EditConfigBean holding only the given certificates to UTF-8 JSON and stores it
	 * as the CBS_CUSTOM_JSON custom file. A null or empty list returns early, so an existing
	 * custom JSON file is left as it was.
	 */
	private static void handleCbsCustomJson(List<EditConfigBean.SslCertificate> sslCertificates, CustomFiles customFiles)
	{
		if (sslCertificates == null || sslCertificates.isEmpty())
		{
			return;
		}

		EditConfigBean customConfig = new EditConfigBean();
		customConfig.setSslCertificates(sslCertificates);

		byte[] data = null;
		try
		{
			JSONObject json = Util.getJSONReqParam(customConfig, null);
			// 32768 is only the starting capacity; the buffer grows for larger output.
			ByteArrayOutputStream baos = new ByteArrayOutputStream(32768);
			Writer writer = new OutputStreamWriter(baos, "UTF8");
			try
			{
				json.write(writer);
			}
			finally
			{
				// Closing the writer flushes its encoder into baos; without it toByteArray could
				// miss the tail of the JSON.
				writer.close();
			}
			data = baos.toByteArray();
		}
		catch (UnsupportedEncodingException e)
		{
			// Encoding and I/O failures are logged and end the method with no file change.
			CbsConfig.getSystemLog().logError("[UpdateBranding.handleCbsCustomJson] Failed to encode customized EditConfigBean in UTF8 format",
					e, SystemLog.Type.SystemConfigError);
			return;
		}
		catch (IOException e)
		{
			CbsConfig.getSystemLog().logError("[UpdateBranding.handleCbsCustomJson] Unexpected IOException format",
					e, SystemLog.Type.SystemConfigError);
			return;
		}

		String filePath = IConstant.FilePath.CUSTOM_CBS.getPath() + File.separator + IConstant.FileType.CBS_CUSTOM_JSON.getPath();
		FileBean fileBean = customFiles.getFile(IConstant.FileType.CBS_CUSTOM_JSON, IConstant.FileType.CBS_CUSTOM_JSON.getName(),
				filePath);
		if (fileBean == null)
		{
			fileBean =
			new FileBean(IConstant.FileType.CBS_CUSTOM_JSON.getType(), IConstant.FileType.CBS_CUSTOM_JSON.getName(), filePath,
						 System.currentTimeMillis(), data);
			customFiles.addFile(fileBean);
		}
		else
		{
			// Set last uploaded
			fileBean.setLastUploaded(System.currentTimeMillis());
			fileBean.setSubstance(data);
		}

		if (DebugFlags.writeReplacedPropDebug)
		{
			writeReplacedProp(IConstant.FileType.CBS_CUSTOM_JSON, IConstant.FilePath.CUSTOM_CBS.getPath(), "",
							  IConstant.FileType.CBS_CUSTOM_JSON.getName(), data);
		}
	}

	/**
	 * Rebuilds the six predefined-destination sub keys from the request in a fixed order and
	 * replaces the old ones, then regenerates cbs.opt from them. It returns early if either
	 * argument is null. Each nested bean (application name and the five destinations) is
	 * dereferenced, so each must be present.
	 */
	private void updatePredefinedDestinations(EditPredefinedDestinationsBean editPredefinedDestinationsBean,
											  PredefinedDestinations predefinedDestinations, CustomFiles customFiles)
	{
		if ((editPredefinedDestinationsBean == null) || (predefinedDestinations == null))
		{
			return;
		}

		EditPredefinedDestinationsBean.ApplicationNameBean appName = editPredefinedDestinationsBean.getApplicationName();
		EditCustomDestinationBean$OneDriveBean oneDrive = editPredefinedDestinationsBean.getOneDrive();
		EditCustomDestinationBean$OneDrive4BizBean oneDrive4Biz = editPredefinedDestinationsBean.getOneDrive4Biz();
		EditCustomDestinationBean$GDriveBean gd = editPredefinedDestinationsBean.getGd();
		EditCustomDestinationBean$DropboxBean dropbox = editPredefinedDestinationsBean.getDropbox();
		EditCustomDestinationBean$AmazonCloudDriveBean amazonCloudDrive = editPredefinedDestinationsBean.getAmazonCloudDrive();

		ArrayList subKeys = new ArrayList(16);

		// Each destination keeps its own customize flag; getCbsOptLine writes a value only when
		// that flag is set.
		ApplicationName applicationName =
		new ApplicationName(appName.isCustomize(), appName.getValue());
		subKeys.add(applicationName);

		OneDriveDestination oneDriveDestination =
		new OneDriveDestination(oneDrive.isCustomize(), oneDrive.getClientID(), oneDrive.getClientSecret(),
								oneDrive.getRedirectURI());
		subKeys.add(oneDriveDestination);

		// This destination takes separate customize flags, client ids and redirect URIs for its
		// global and China variants, and no secret.
		OneDrive4BizDestination oneDrive4BizDestination =
		new OneDrive4BizDestination(oneDrive4Biz.isCustomizeGlobal(), oneDrive4Biz.getGlobalClientID(),
									oneDrive4Biz.getGlobalRedirectURI(), oneDrive4Biz.isCustomizeChina(),
									oneDrive4Biz.getChinaClientID(), oneDrive4Biz.getChinaRedirectURI());
		subKeys.add(oneDrive4BizDestination);

		GoogleDriveDestination googleDriveDestination =
		new GoogleDriveDestination(gd.isCustomize(), gd.getClientID(), gd.getClientSecret(), gd.getRedirectURI());
		subKeys.add(googleDriveDestination);

		DropboxDestination dropboxDestination =
		new DropboxDestination(dropbox.isCustomize(), dropbox.getApplicationKey(), dropbox.getApplicationSecret());
		subKeys.add(dropboxDestination);

		AmazonCloudDriveDestination amazonCloudDriveDestination =
		new AmazonCloudDriveDestination(amazonCloudDrive.isCustomize(), amazonCloudDrive.getClientID(),
										amazonCloudDrive.getClientSecret(), amazonCloudDrive.getRedirectURI());
		subKeys.add(amazonCloudDriveDestination);

		// handleCbsOpt reads the destinations back through predefinedDestinations, so it must run
		// after this replacement.
		predefinedDestinations.replaceAllSubKeys(subKeys);

		///////////////////////////////////////////////////////////////////////////
		//	Customization Files
		///////////////////////////////////////////////////////////////////////////
		handleCbsOpt(predefinedDestinations, customFiles);
	}

	/**
	 * Replaces each report or notification HTML template only when its upload carries new data;
	 * templates not uploaded keep their stored content. ReportSettings serves as the file
	 * container here.
	 */
	private void updateReportSettings(EditReportSettingsBean reportSettingsBean, ReportSettings reportSettings)
	{
		updateFileBean(reportSettingsBean.getAdAuthFailureHtml(), IConstant.FileType.AD_AUTHENTICATION_FAILURE_HTML, reportSettings);
		updateFileBean(reportSettingsBean.getBackupQuotaAlertHtml(), IConstant.FileType.BACKUP_QUOTA_ALERT_HTML, reportSettings);
		updateFileBean(reportSettingsBean.getBackupQuotaReminderHtml(), IConstant.FileType.BACKUP_QUOTA_REMINDER_HTML, reportSettings);
		updateFileBean(reportSettingsBean.getBackupReportHtml(), IConstant.FileType.BACKUP_REPORT_HTML, reportSettings);
		updateFileBean(reportSettingsBean.getConEmailContentHtml(), IConstant.FileType.CONSOLIDATED_EMAIL_CONTENT_HTML, reportSettings);
		updateFileBean(reportSettingsBean.getConReportHtml(), IConstant.FileType.CONSOLIDATED_REPORT_HTML, reportSettings);
		updateFileBean(reportSettingsBean.getConReportUserHtml(), IConstant.FileType.CONSOLIDATED_REPORT_USER_HTML, reportSettings);
		updateFileBean(reportSettingsBean.getForgotPwdEmailHtml(), IConstant.FileType.FORGOT_PASSWORD_EMAIL_HTML, reportSettings);
		updateFileBean(reportSettingsBean.getInactiveBSetReminderHtml(), IConstant.FileType.INACTIVE_BACKUP_SET_REMINDER_HTML,
					   reportSettings);
		updateFileBean(reportSettingsBean.getLowDestSpaceReminderHtml(), IConstant.FileType.LOW_DESTINATION_SPACE_REMINDER_HTML,
						reportSettings);
		updateFileBean(reportSettingsBean.getLowDiskSpaceAlertHtml(), IConstant.FileType.LOW_DISK_SPACE_ALERT_HTML, reportSettings);
		updateFileBean(reportSettingsBean.getMissedSchBackupReminderHtml(), IConstant.FileType.MISSED_SCHEDULE_BACKUP_REMINDER_HTML, 
						reportSettings);
		updateFileBean(reportSettingsBean.getRestoreReportHtml(), IConstant.FileType.RESTORE_REPORT_HTML, reportSettings);
		updateFileBean(reportSettingsBean.getTrialUserAlertHtml(), IConstant.FileType.TRIAL_USER_ALERT_HTML, reportSettings);
		updateFileBean(reportSettingsBean.getTrialUserReminderHtml(), IConstant.FileType.TRIAL_USER_REMINDER_HTML, reportSettings);
		updateFileBean(reportSettingsBean.getUserSettingsChangedAlertHtml(), IConstant.FileType.USER_SETTINGS_CHANGED_ALERT_HTML,
					   reportSettings);
		updateFileBean(reportSettingsBean.getWelcomeHtml(), IConstant.FileType.WELCOME_HTML, reportSettings);
		updateFileBean(reportSettingsBean.getPhoneRecoveryEmailHtml(), IConstant.FileType.PHONE_RECOVERY_EMAIL_HTML, reportSettings);
	}

	private void updateHelpSettings(EditHelpSettingsBean helpSettingsBean, HelpSettings helpSettings)
	{
	}

	/**
	 * Server-side installer images and icons: as elsewhere, only uploads with new data replace or
	 * add files, and the rest keep their stored bytes.
	 */
	private void updateCustomFiles(EditCustomFilesBean customFilesBean, CustomFiles files)
	{
		updateFileBean(customFilesBean.getAboutBgBmp(), IConstant.FileType.ABOUT_BG_BMP, files);
		updateFileBean(customFilesBean.getDesktopIco(), IConstant.FileType.DESKTOP_ICO, files);
		updateFileBean(customFilesBean.getInstallerIco(), IConstant.FileType.INSTALLER_ICO, files);

		updateFileBean(customFilesBean.getCbsSplashBmp(), IConstant.FileType.CBS_SPLASH_BMP, files);
		updateFileBean(customFilesBean.getRestartIco(), IConstant.FileType.RESTART_ICO, files);
		updateFileBean(customFilesBean.getSmallBmp(), IConstant.FileType.SMALL_BMP, files);
		updateFileBean(customFilesBean.getStartIco(), IConstant.FileType.START_ICO, files);
		updateFileBean(customFilesBean.getStopIco(), IConstant.FileType.STOP_ICO, files);
		updateFileBean(customFilesBean.getUninstallIco(), IConstant.FileType.UNINSTALL_ICO, files);
		updateFileBean(customFilesBean.getWebAdminIco(), IConstant.FileType.WEB_ADMIN_ICO, files);
		updateFileBean(customFilesBean.getFaviconIco(), IConstant.FileType.FAVICON_ICO, files);
		updateFileBean(customFilesBean.getFooterPng(), IConstant.FileType.FOOTER_PNG, files);
		updateFileBean(customFilesBean.getHeaderBgPng(), IConstant.FileType.HEADER_BG_PNG, files);
		updateFileBean(customFilesBean.getHeaderLogoPng(), IConstant.FileType.HEADER_LOGO_PNG, files);
		updateFileBean(customFilesBean.getLoginBgPng(), IConstant.FileType.UBS_LOGIN_BG_PNG, files);
		updateFileBean(customFilesBean.getLoginLogoPng(), IConstant.FileType.UBS_LOGIN_LOGO_PNG, files);
		updateFileBean(customFilesBean.getSplash320x200Bmp(), IConstant.FileType.SPLASH_320X200_BMP, files);
		updateFileBean(customFilesBean.getSplash1024x768Bmp(), IConstant.FileType.SPLASH_1024X768_BMP, files);
	}

	/**
	 * Copies the four server installer build flags and the disable-target-rebrand flag; all four
	 * nested option beans must be present.
	 */
	private void updateBuildOptions(EditBuildOptionsBean buildOptionsBean, BuildOptions buildOptions)
	{
		buildOptions.setWin(buildOptionsBean.getWin().isEnable());
		buildOptions.setUnix(buildOptionsBean.getUnix().isEnable());
		buildOptions.setIso(buildOptionsBean.getIso().isEnable());
		buildOptions.setImg(buildOptionsBean.getImg().isEnable());
		buildOptions.setDisableTargetRebrand(buildOptionsBean.isDisableTargetRebrand());
	}

	/**
	 * Doubles every '$' in the password, so "a$b" becomes "a$$b". Null or empty gives "". The
	 * regex "\\$" matches a literal dollar sign and "\\$\\$" in the replacement writes two literal
	 * dollar signs.
	 */
	private static String escapeDollarSign4CertPwd(String certPassword)
	{
		return (certPassword == null || "".equals(certPassword)) ? "" : certPassword.replaceAll("\\$", "\\$\\$");
	}

	/**
	 * Order matters: updateCustomProp replaces every custom property, and
	 * updateMobileFeatureSettings then adds or replaces only the mobile app name entry. Run the
	 * other way round, the app name would be wiped.
	 */
	private void updateBrandingOBC(EditBrandingOBCBean obcBrandingBean, ClientSettings clientSettings,
								   ServerSettings serverSettings, String brandingId)
	{
		com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles = clientSettings.getCustomFiles();
		CustomProperties customProperties = clientSettings.getCustomProperties();
		updateCustomProp(obcBrandingBean.getEditPropertiesBeanList(), customProperties);
		MobileSettings mobileSettings = clientSettings.getMobileSettings();
		// Writes the generated custom XML for both client applications into customFiles.
		updateAppSettings(obcBrandingBean.getAppSettings(), clientSettings.getApplicationSettings(), customFiles);

		updateCustomFiles(obcBrandingBean, customFiles);
		// Color schemes regenerate the look-and-feel XML files in the same client container.
		updateColorSchemeSettings(obcBrandingBean.getColorSchemeSettings(), clientSettings.getColorSchemeSettings(),
								  clientSettings.getCustomFiles());
		// Also sets certPassword, and mirrors the code-signing files into customFiles according to
		// the chosen options.
		updateDigitalSignature(obcBrandingBean.getDigitalSignature(), clientSettings.getDigitalSignature(), customFiles);
		updateMobileFeatureSettings(obcBrandingBean.getAuthenticator(), mobileSettings, customProperties, customFiles,
									serverSettings, brandingId);
		// Client installer build flags are copied last; they do not depend on the steps above.
		updateClientBuildOptions(obcBrandingBean.getClientBuildOptions(), clientSettings.getBuildOptions());
	}

	/**
	 * Copies the per-platform client build flags and the online flag as sent; every nested option
	 * bean must be present.
	 */
	private void updateClientBuildOptions(EditClientBuildOptionsBean clientBuildOptionsBean,
										  com.ixdaria.afc.acp.brand.obc.buildOptions.BuildOptions clientBuildOptions)
	{
		clientBuildOptions.setWin(clientBuildOptionsBean.getWin().isEnable());
		clientBuildOptions.setMac(clientBuildOptionsBean.getMac().isEnable());
		clientBuildOptions.setLinux(clientBuildOptionsBean.getLinux().isEnable());
		clientBuildOptions.setSynology(clientBuildOptionsBean.getSynology().isEnable());
		clientBuildOptions.setQnap(clientBuildOptionsBean.getQnap().isEnable());
		clientBuildOptions.setQnapOnline(clientBuildOptionsBean.isQnapOnline());
	}

	/**
	 * Applies the authenticator section. It sets the Android link and stores the excel file with
	 * the given branding id, which also refreshes the iOS redemption links. It stores the app icon
	 * once per parent directory of the client icon type and once on the server. Finally it
	 * rebuilds the multilingual mobile app name property. A null authenticator leaves everything
	 * unchanged.
	 */
	private void updateMobileFeatureSettings(EditAuthenticatorBean authenticater, MobileSettings mobile,
											 CustomProperties customProperties,
											 com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles,
											 ServerSettings serverSettings, String brandingId)
	{
		if (authenticater == null)
		{
			return;
		}
		mobile.setAndroidDownloadLink(authenticater.getAndroidDownloadLink());
		updateFileBean(authenticater.getExcelFileBean(), IConstant.FileType.AUTH_EXCEL, customFiles, brandingId);
		EditAbstractCustomFilesBean.CustomFileBean customFileBean = authenticater.getMobileAppIconPng();
		ArrayList<EditAbstractCustomFilesBean.CustomFileBean> customFileBeanList =
			getCustomFileBeanList(customFileBean, IConstant.FileType.OBC_MOBILE_APP_ICON_PNG);
		// getCustomFileBeanList clones the icon once per parent directory, so each client folder
		// gets its own copy of the file.
		updateFileBeanList(customFileBeanList, IConstant.FileType.OBC_MOBILE_APP_ICON_PNG, customFiles);

		// Server side
		updateFileBean(customFileBean, IConstant.FileType.CBS_MOBILE_APP_ICON_PNG, serverSettings);

		EditAuthenticatorBean.BrandingDetailsBean brandingDetailsBean = authenticater.getBrandingDetailsBean();
		// Existing mobile app name entry, if any; it is replaced below rather than added twice.
		CustomPropertiesBean customPropertyBean =
			customProperties.getBean((CustomPropertiesBean$Group.BRANDING_INFO),
									 (CustomProperties$BrandingInfo.MOBILE_APP_NAME.getKey()));
		ArrayList<MessageBean> messageBeans = new ArrayList<MessageBean>();
		// One message per language that is supported, not in EditLanguage's unsupported list and
		// enabled by licence.
		IConstant.SupportedLanguages[] supportedLanguages = IConstant.SupportedLanguages.values();
		for (IConstant.SupportedLanguages sLang : supportedLanguages)
		{
			String languageName = sLang.getAbbrev();
			if (Arrays.asList(EditLanguage.unsupportedLanguages).contains(languageName)
					|| !EditLanguage.isLicenseEnabledLang(languageName))
			{
				continue;
			}

			// English uses the English app name bean when one is sent. Every other language, and
			// English when no English bean exists, takes each non-English entry whose language
			// name matches. Example: two entries for "fr" give two "fr" messages; no entry gives
			// none.
			if (!IConstant.SupportedLanguages.ENGLISH.getAbbrev().equals(languageName)
					|| brandingDetailsBean.getEnglishAppNameBean() == null)
			{
				for (EditAuthenticatorBean$UIMessageBean nonEnMessageBean : brandingDetailsBean.getNonEnglishAppNameBeanList())
				{
					if (languageName.equals(nonEnMessageBean.getLanguageName()))
					{
						messageBeans.add(new MessageBean(languageName, nonEnMessageBean.getValue()));
					}
				}
			}
			else
			{
				messageBeans.add(new MessageBean(languageName, brandingDetailsBean.getEnglishAppNameBean().getValue()));
			}
		}
		// The rebuilt property is neither English-only nor boolean, so every language keeps its
		// own text.
		CustomPropertiesBean newPropertyBean =
			new CustomPropertiesBean((CustomProperties$BrandingInfo.MOBILE_APP_NAME.getKey()),
									 (CustomPropertiesBean$Group.BRANDING_INFO.getName()), false, false, messageBeans);
		if (customPropertyBean == null)
		{
			customProperties.addSubKey(newPropertyBean);
		}
		else
		{
			customProperties.replaceSubKey(customPropertyBean, newPropertyBean);
		}
	}

	/**
	 * Applies the OBM scheme first and then the ACB scheme, each into its own settings and
	 * look-and-feel file.
	 */
	private void updateColorSchemeSettings(EditColorSchemeSettings editColorSchemeSettings,
										   ColorSchemeSettings colorSchemeSettings,
										   com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		updatePrdColorSchemeSettings(editColorSchemeSettings.getObmBean(), colorSchemeSettings.getOBMColorSchemeSettings(),
									 customFiles);
		updatePrdColorSchemeSettings(editColorSchemeSettings.getAcbBean(), colorSchemeSettings.getACBColorSchemeSettings(),
									 customFiles);
	}

	/**
	 * Stores the selected scheme and predefined name. It takes the element colors from the named
	 * predefined scheme when the PREDEFINED scheme is selected, otherwise from the custom list. It
	 * strips a leading '#', so "#1A2B3C" becomes "1A2B3C", and keys the colors by element, with a
	 * later duplicate element winning. Then it regenerates the look-and-feel XML.
	 */
	private void updatePrdColorSchemeSettings(EditColorSchemeSettings.StyleSchemeBean editStyleSchemeBean,
											  PrdColorSchemeSettings prdStyleSchemeSettings,
											  com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		prdStyleSchemeSettings.setSelectedColorScheme(editStyleSchemeBean.getSelectedColorScheme());
		prdStyleSchemeSettings.setSelectedPredefinedColorScheme(editStyleSchemeBean.getSelectedPredefinedColorScheme());

		ArrayList<ColorSchemeSettings$ElementColorBean> elementColorBeanList = null;
		Map<String, String> backupSchemeMap = new HashMap<String, String>();					 
		if (ColorSchemeSettings.ColorScheme.PREDEFINED.getKey().equals(editStyleSchemeBean.getSelectedColorScheme()))
		{
			elementColorBeanList =
				editStyleSchemeBean.getPredefinedColorScheme(editStyleSchemeBean.getSelectedPredefinedColorScheme())
					.getElementColorBeanList();						
		}
		else
		{
			elementColorBeanList = editStyleSchemeBean.getElementColorList();
		}
		
		for (ColorSchemeSettings$ElementColorBean elementColorBean : elementColorBeanList)
		{
			// Color hex values may begin with '#'; store them without the prefix.
			if (elementColorBean.getColorHex() != null && elementColorBean.getColorHex().startsWith("#"))
			{
				// The strip also changes the request's own bean, because the color is set back on
				// the same object.
				elementColorBean.setColorHex(elementColorBean.getColorHex().substring(1));
			}
			
			backupSchemeMap.put(elementColorBean.getElement(), elementColorBean.getColorHex());			
		}
		
		// The map replaces the whole stored element color list.
		prdStyleSchemeSettings.setElementColorList(backupSchemeMap);
		
		handleLookAndFeelXML(prdStyleSchemeSettings, customFiles);							
	}

	/**
	 * Builds the look-and-feel XML from the stored element colors and stores it at the path for
	 * the settings' product. Unknown settings types give no path and return. Errors are only
	 * printed, so a failed write leaves the previous file in customFiles.
	 */
	private void handleLookAndFeelXML(PrdColorSchemeSettings prdStyleSchemeSettings,
									  com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		String lookAndFeelXMLPath = getLookAndFeelXMLPath(prdStyleSchemeSettings);
		if (lookAndFeelXMLPath == null || "".equals(lookAndFeelXMLPath))
		{
			return;
		}

		Map<String, String> backupSchemeMap = prdStyleSchemeSettings.getElementColorList();
		
		LookAndFeelXml lookAndFeelXML = new LookAndFeelXml();
		setPanelKey(lookAndFeelXML, backupSchemeMap);
		setSectionKey(lookAndFeelXML, backupSchemeMap);
		
		ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
		try
		{
			LookAndFeelXmlWriter.write(byteArray, lookAndFeelXML);
			setLookAndFeelXMLEntriesInBrandingJson(lookAndFeelXMLPath, customFiles, byteArray.toByteArray());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				byteArray.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * OBM settings map to the custom OBM folder and ACB settings to the custom ACB folder, each
	 * joined with the look-and-feel path. Any other type gives null, which the caller treats as
	 * "nothing to write".
	 */
	private String getLookAndFeelXMLPath(PrdColorSchemeSettings prdColorSchemeSettings)
	{
		String lookAndFeelXMLPath = "";
		if (prdColorSchemeSettings instanceof OBMColorSchemeSettings)
		{
			lookAndFeelXMLPath =
				IConstant.FilePath.CUSTOM_OBM.getPath() + File.separator + IConstant.FileType.LOOK_AND_FEEL_XML.getPath();
		}
		else if (prdColorSchemeSettings instanceof ACBColorSchemeSettings)
		{
			lookAndFeelXMLPath =
				IConstant.FilePath.CUSTOM_ACB.getPath() + File.separator + IConstant.FileType.LOOK_AND_FEEL_XML.getPath();
		}
		else
		{
			return null;
		}
		return lookAndFeelXMLPath;
	}

	/**
	 * Creates the LOOK_AND_FEEL_XML file at the given path, or overwrites the existing one's bytes
	 * and timestamp; a null argument leaves things unchanged.
	 */
	private void setLookAndFeelXMLEntriesInBrandingJson(String lookAndFeelXMLPath,
														com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles,
														byte[] lookAndFeelXMLByte)
	{
		if (lookAndFeelXMLPath == null || customFiles == null || lookAndFeelXMLByte == null)
		{
			return;
		}

		String filePath = lookAndFeelXMLPath;
		FileBean fileBean = customFiles.getFile(IConstant.FileType.LOOK_AND_FEEL_XML,
												IConstant.FileType.LOOK_AND_FEEL_XML.getName(), filePath);
		if (fileBean == null)
		{
			fileBean = new FileBean(IConstant.FileType.LOOK_AND_FEEL_XML.getType(),
									IConstant.FileType.LOOK_AND_FEEL_XML.getName(), filePath, System.currentTimeMillis(),
									lookAndFeelXMLByte);
			customFiles.addFile(fileBean);
		}
		else
		{
			// Set last uploaded
			fileBean.setLastUploaded(System.currentTimeMillis());
			fileBean.setSubstance(lookAndFeelXMLByte);
		}
	}

	/**
	 * Sets the login and main panel background colors from the map by element key. A missing key
	 * gives a null color, not an error.
	 */
	public static void setPanelKey(LookAndFeelXml lookAndFeelXML, Map<String, String> backupSchemeMap)
	{
		if (lookAndFeelXML == null || backupSchemeMap == null)
		{
			return;
		}

		PanelKey panelKey = new PanelKey();

		LoginPanelKey loginPanelKey = new LoginPanelKey();
		loginPanelKey.setBgColor(backupSchemeMap.get(ColorSchemeSettings$Element.LOGIN_PANEL.getKey()));
		panelKey.setLoginPanelKey(loginPanelKey);

		MainPanelKey mainPanelKey = new MainPanelKey();
		mainPanelKey.setBgColor(backupSchemeMap.get(ColorSchemeSettings$Element.MAIN_PANEL.getKey()));
		panelKey.setMainPanelKey(mainPanelKey);

		lookAndFeelXML.setPanelKey(panelKey);
	}

	/**
	 * Sets the section colors for about, backup, backup sets, report, restore, settings and
	 * utilities from the map by element key; missing keys give null colors.
	 */
	public static void setSectionKey(LookAndFeelXml lookAndFeelXML, Map<String, String> backupSchemeMap)
	{
		if (lookAndFeelXML == null || backupSchemeMap == null)
		{
			return;
		}
		SectionKey sectionKey = new SectionKey();

		AboutSectionKey aboutKey = new AboutSectionKey();
		aboutKey.setSectionColor(backupSchemeMap.get(ColorSchemeSettings$Element.ABOUT_SEC.getKey()));
		sectionKey.setAboutSectionKey(aboutKey);

		BackupSectionKey backupKey = new BackupSectionKey();
		backupKey.setSectionColor(backupSchemeMap.get(ColorSchemeSettings$Element.BKUP_SEC.getKey()));
		sectionKey.setBackupSectionKey(backupKey);

		BackupSetsSectionKey backupSetsKey = new BackupSetsSectionKey();
		backupSetsKey.setSectionColor(backupSchemeMap.get(ColorSchemeSettings$Element.BKUP_SET_SEC.getKey()));
		sectionKey.setBackupSetsSectionKey(backupSetsKey);

		ReportSectionKey reportKey = new ReportSectionKey();
		reportKey.setSectionColor(backupSchemeMap.get(ColorSchemeSettings$Element.REPORT_SEC.getKey()));
		sectionKey.setReportSectionKey(reportKey);

		RestoreSectionKey restoreKey = new RestoreSectionKey();
		restoreKey.setSectionColor(backupSchemeMap.get(ColorSchemeSettings$Element.RESTORE_SEC.getKey()));
		sectionKey.setRestoreSectionKey(restoreKey);

		SettingsSectionKey settingsKey = new SettingsSectionKey();
		settingsKey.setSectionColor(backupSchemeMap.get(ColorSchemeSettings$Element.SETTING_SEC.getKey()));
		sectionKey.setSettingsSectionKey(settingsKey);

		UtilitiesSectionKey utilKey = new UtilitiesSectionKey();
		utilKey.setSectionColor(backupSchemeMap.get(ColorSchemeSettings$Element.UTIL_SEC.getKey()));
		sectionKey.setUtilitiesSectionKey(utilKey);

		lookAndFeelXML.setSectionKey(sectionKey);
	}	

	/**
	 * Converts each edit bean into a CustomPropertiesBean with one message per entry and replaces
	 * all existing properties. Properties left out of the request are removed, and an empty list
	 * clears them all. Both the CBS and OBC callers go through here.
	 */
	private void updateCustomProp(List<EditPropertiesBean> editPropertiesBeans, CustomProperties customProperties)
	{
		ArrayList subKeys = new ArrayList();
		for (EditPropertiesBean editPropertiesBean : editPropertiesBeans)
		{
			ArrayList<MessageBean> messageBeans = new ArrayList<MessageBean>();

			for (EditPropertiesBean.PropertiesBean propertiesBean : editPropertiesBean.getPropertiesBeanList())
			{
				// Boolean-only properties store the enable flag as the text "true" or "false"
				// under the entry name; for example an enabled entry named "en" gives message
				// ("en", "true").
				if (editPropertiesBean.isBooleanOnly())
				{
					messageBeans.add(new MessageBean(propertiesBean.getName(), propertiesBean.isEnable() ? "true" : "false"));
				}
				else
				{
					messageBeans.add(new MessageBean(propertiesBean.getName(), propertiesBean.getProperties()));
				}
			}
			CustomPropertiesBean customPropertiesBean = new CustomPropertiesBean(editPropertiesBean.getKey(),
																				 editPropertiesBean.getGroup(),
																				 editPropertiesBean.isEnOnly(),
																				 editPropertiesBean.isBooleanOnly(),
																				 messageBeans);
			subKeys.add(customPropertiesBean);
		}
		customProperties.replaceAllSubKeys(subKeys);
	}

	/**
	 * Rewrites the client template files under webHomeDir for the OBM, ACB and OBC folders. These
	 * are AUA resources, terms of use, ISL language files, Info plists, desktop files, the NAS
	 * package files and the partner properties. The results are stored in customFiles while the
	 * source files are only read. Terms of use run before the NAS handlers, which copy the stored
	 * English terms into the licence file.
	 */
	public static void handleConfFiles(CustomProperties customProperties, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles,
				File webHomeDir)
	{
		handleAuaRes(customProperties, customFiles, webHomeDir);

		// A null CBS property set makes terms of use use the client CustomProperties.
		handleTermsOfUse(customObmAcbObcPaths, null, customProperties, customFiles, webHomeDir);

		handleLanguageIsl(customObmAcbObcPaths, customProperties, customFiles, webHomeDir);

		handleInfoPList(customProperties, customFiles, webHomeDir);

		handleObcDesktop(customProperties, customFiles, webHomeDir);

		handleSynologyFiles(customProperties, customFiles, webHomeDir);
		
		handleQnapFiles(customProperties, customFiles, webHomeDir);

		// Partner properties get English-only replacement with no server connector data, because
		// both trailing property and connector arguments are null.
		handleCustomPartnerProp(IConstant.FilePath.CUSTOM_ACB, IConstant.FileType.ACB_CUSTOM_PARTNER_PROP,
								customProperties, null, null, customFiles, webHomeDir);

		handleCustomPartnerProp(IConstant.FilePath.CUSTOM_OBM, IConstant.FileType.OBM_CUSTOM_PARTNER_PROP,
								customProperties, null, null, customFiles, webHomeDir);

		handleCustomPartnerProp(IConstant.FilePath.CUSTOM_OBC, IConstant.FileType.OBC_CUSTOM_PARTNER_PROP,
								customProperties, null, null, customFiles, webHomeDir);
	}

	/**
	 * For the OBM and ACB folders, each file in the AUA resource subfolder is rewritten for the
	 * language found in its name. Files whose name matches no supported language are skipped, and
	 * a missing folder lists as null and is skipped.
	 */
	private static void handleAuaRes(CustomProperties customProperties, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles,
			File webHomeDir)
	{
		for (String filePath : customObmAcbPaths)
		{
			File file = new File(webHomeDir, filePath);
			file = new File(file, IConstant.FileType.AUA_RES.getPath());
			File[] fileArray = file.listFiles();
			if (fileArray != null)
			{
				for (File aua : fileArray)
				{
					String langStr = com.ixdaria.obs.www.user.DownloadFile.getValidFileName(FileUtil.getName(aua.getAbsolutePath()), ".properties");
					IConstant.SupportedLanguages lang = getLang(langStr);
					if (lang != null)
					{
						replaceProp(aua, IConstant.FileType.AUA_RES, filePath, customProperties, lang, customFiles);
					}
				}
			}
		}
	}

	/**
	 * Custom TERMS_OF_USE properties take the CBS set when one is given, else the client set. With
	 * none, the default text files are rewritten with placeholders replaced. Otherwise the custom
	 * text is written, with the default files covering languages that have no custom text.
	 */
	public static void handleTermsOfUse(String[] pathArgument,
			com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties cbsCustomProperties,
			CustomProperties customProperties, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles, File webHomeDir)
	{
		// Custom terms of use take priority over the default terms of use files
		ArrayList<CustomPropertiesBean> customPropBeanList = cbsCustomProperties == null ? customProperties.getBeanList(CustomPropertiesBean$Group.TERMS_OF_USE)
																						 : cbsCustomProperties.getBeanList(CustomPropertiesBean$Group.TERMS_OF_USE);

		if (customPropBeanList == null || customPropBeanList.isEmpty())
		{
			handleDefaultTermsOfUse(pathArgument, customProperties, customFiles, webHomeDir);
		}
		else
		{
			handleCustomTermsOfUse(pathArgument, customPropBeanList, customProperties, customFiles, webHomeDir);
		}
	}

	private static void handleDefaultTermsOfUse(String[] pathArgument, CustomProperties customProperties,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles, File webHomeDir)
	{
		for (String filePath : pathArgument)
		{
			File file = new File(webHomeDir, filePath);
			file = new File(file, IConstant.FileType.TERMS_OF_USE.getPath());
			File[] fileArray = file.listFiles();
			if (fileArray != null)
			{
				for (File tou : fileArray)
				{
					String langStr = com.ixdaria.obs.www.user.DownloadFile.getValidFileName(FileUtil.getName(tou.getAbsolutePath()), ".txt");
					IConstant.SupportedLanguages lang = getLang(langStr);
					if (lang != null)
					{
						replaceProp(tou, IConstant.FileType.TERMS_OF_USE, filePath, customProperties, lang, customFiles);
					}
				}
			}
		}
	}

	/**
	 * Gathers the custom text per language, runs placeholder replacement twice and fills languages
	 * without custom text from the default files. It then writes every language's text, prefixed
	 * with one byte order mark, as a UTF-8 file into each folder in pathArgument.
	 */
	private static void handleCustomTermsOfUse(String[] pathArgument, ArrayList<CustomPropertiesBean> customPropBeanList,
			CustomProperties customProperties, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles, File webHomeDir)
	{
		Map<String, StringBuffer> names = new HashMap<String, StringBuffer>();
		for (CustomPropertiesBean customPropBean : customPropBeanList)
		{
			for (MessageBean msgBean : customPropBean.getMessageBeanList())
			{
				String langName = msgBean.getLanguageName();
				StringBuffer stringBuffer;
				// Several beans with text for the same language are joined in list order with "\n"
				// between them.
				if (names.containsKey(langName))
				{
					stringBuffer = names.get(langName);
					stringBuffer.append("\n");
				}
				else
				{
					stringBuffer = new StringBuffer();
					names.put(langName, stringBuffer);
				}

				// The enum's own lookup, not this class's getLang, so the language name must be an
				// exact abbreviation.
				IConstant.SupportedLanguages lang = IConstant.SupportedLanguages.getLang(langName);
				// Two passes, because one pass may leave placeholders that only a second scan
				// replaces.
				String value = replaceProp(replaceProp(msgBean.getValue(), customProperties, lang, false), customProperties,
										   lang, false);
				stringBuffer.append(value);
			}
		}

		// Scans the default files of each folder for languages that have no custom text yet.
		for (String filePath : pathArgument)
		{
			File file = new File(webHomeDir, filePath);
			file = new File(file, IConstant.FileType.TERMS_OF_USE.getPath());
			File[] fileArray = file.listFiles();
			if (fileArray != null)
			{
				for (File tou : fileArray)
				{
					String langStr = com.ixdaria.obs.www.user.DownloadFile.getValidFileName(FileUtil.getName(tou.getAbsolutePath()), ".txt");
					IConstant.SupportedLanguages lang = getLang(langStr);
					if (lang != null)
					{
						String langName = lang.getAbbrev();
						// The first folder that has a file for a language supplies its text; later
						// folders skip that language, so every folder receives that same text.
						if (!names.containsKey(langName))
						{
							StringBuffer stringBuffer = new StringBuffer();
							names.put(langName, stringBuffer);
							// This call also stores the rewritten default file in customFiles, and
							// returns "" when the file is missing or unreadable.
							String value =
								replaceProp(tou, IConstant.FileType.TERMS_OF_USE, filePath, customProperties, lang,
											customFiles);
							stringBuffer.append(value);
							stringBuffer.append("\n");
						}
					}
				}
			}
		}

		// Unicode byte order mark, which UTF-8 encodes as three bytes at the start of each file.
		final int bom = 0xFEFF;
		// Every language's text is written into every folder in pathArgument.
		for (String filePath : pathArgument)
		{
			for (Map.Entry<String, StringBuffer> names2 : names.entrySet())
			{
				try
				{
					String name = IConstant.FileType.TERMS_OF_USE.getName() + names2.getKey() + ".txt";
					StringBuffer sb = names2.getValue();
					// An empty buffer also gets the mark, and text that already starts with it
					// does not get a second one.
					if (sb.length() < 1 || sb.charAt(0) != bom)
					{
						sb.insert(0, (char) bom);
					}
					byte[] charArray = sb.toString().getBytes("UTF8");
					// Stored as terms-of-use name + language abbreviation + ".txt" directly under
					// the folder, with no subfolder.
					customFiles.setSubstance(IConstant.FileType.TERMS_OF_USE, filePath, "", name, charArray);
					if (DebugFlags.writeReplacedPropDebug)
					{
						writeReplacedProp(IConstant.FileType.TERMS_OF_USE, filePath, "", name, charArray);
					}
				}
				catch (UnsupportedEncodingException e)
				{
					CbsConfig.getSystemLog().logError("[UpdateBranding.handleCustomTermsOfUse] Failed to encode stringBuffer '"
							+ names2.getValue().toString() + "' in UTF8 format", e, SystemLog.Type.SystemConfigError);
				}
			}
		}
	}

	/**
	 * For each folder, rewrites each ISL file in the language subfolder for the language found in
	 * its file name; names matching no supported language are skipped.
	 */
	public static void handleLanguageIsl(String[] pathArgument, CustomProperties customProperties,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles, File webHomeDir)
	{
		for (String filePath : pathArgument)
		{
			File file = new File(webHomeDir, filePath);
			file = new File(file, IConstant.FileType.LANGUAGE_ISL.getPath());
			File[] fileArray = file.listFiles();
			if (fileArray != null)
			{
				for (File isl : fileArray)
				{
					String langStr = com.ixdaria.obs.www.user.DownloadFile.getValidFileName(FileUtil.getName(isl.getAbsolutePath()), ".isl");
					IConstant.SupportedLanguages lang = getLang(langStr);
					if (lang != null)
					{
						replaceProp(isl, IConstant.FileType.LANGUAGE_ISL, filePath, customProperties, lang, customFiles);
					}
				}
			}
		}
	}

	/**
	 * For the OBM and ACB folders, each entry in the Info plist folder is treated as a
	 * "<lang>.lproj" directory. The plist inside is rewritten for the language before the suffix
	 * and stored under that ".lproj" subfolder by the language-aware replaceProp.
	 */
	private static void handleInfoPList(CustomProperties customProperties,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles, File webHomeDir)
	{
		for (String filePath : customObmAcbPaths)
		{
			File file = new File(webHomeDir, filePath);
			file = new File(file, IConstant.FileType.INFO_PLIST.getPath());
			File[] fileArray = file.listFiles();
			if (fileArray != null)
			{
				for (File lproj : fileArray)
				{
					String langStr = FileUtil.getName(lproj.getAbsolutePath());
					File plist = new File(lproj, IConstant.FileType.INFO_PLIST.getName());
					// An entry without the ".lproj" suffix gives an empty name, matches no
					// language and is skipped.
					IConstant.SupportedLanguages lang = getLang(getDirLangName(langStr, ".lproj"));
					if (lang != null)
					{
						replaceProp(plist, IConstant.FileType.INFO_PLIST, filePath, customProperties, lang, customFiles);
					}
				}
			}
		}
	}

	/**
	 * Returns the part of langStr before the first occurrence of s, for example "fr.lproj" with
	 * ".lproj" gives "fr". Null or empty inputs, or a name without s, give "".
	 */
	private static String getDirLangName(String langStr, String s)
	{
		if (langStr == null || "".equals(langStr) || s == null || "".equals(s))
		{
			return "";
		}
		if (langStr.contains(s))
		{
			return langStr.substring(0, langStr.indexOf(s));
		}
		return "";
	}

	/**
	 * Returns the first enum constant, in declaration order, whose abbreviation occurs anywhere in
	 * langStr, or null when none does. This is a substring match, so when one abbreviation
	 * contains another, the constant declared first wins for both.
	 */
	public static IConstant.SupportedLanguages getLang(String langStr)
	{
		for (IConstant.SupportedLanguages lang : IConstant.SupportedLanguages.values())
		{
			if (langStr.contains(lang.getAbbrev()))
			{
				return lang;
			}
		}
		return null;
	}

	/**
	 * Replaces the branding properties in the OBC desktop file of each OBM and ACB custom folder.
	 * 
	 * @param customProperties
	 * @param customFiles
	 * @param webHomeDir
	 */
	private static void handleObcDesktop(CustomProperties customProperties,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles, File webHomeDir)
	{
		for (String filePath : customObmAcbPaths)
		{
			File file = new File(webHomeDir, filePath);
			file = new File(file, IConstant.FileType.OBC_DESKTOP.getPath());
			File desktop = new File(file, IConstant.FileType.OBC_DESKTOP.getName());
			// Uses the overload without a language; each line's language is read from its own
			// "[lang]=" part.
			replaceProp(desktop, IConstant.FileType.OBC_DESKTOP, filePath, customProperties, customFiles);
		}
	}

	/**
	 * Rewrites one file whose lines carry their own language and stores it under pathKey with no
	 * subfolder and the file's own name. A missing or unreadable file leaves customFiles
	 * unchanged.
	 */
	private static void replaceProp(File propFile, IConstant.FileType fileType, String pathKey,
			CustomProperties customProperties, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		if (!FileUtil.exists(propFile))
		{
			return;
		}

		byte[] charArray = replaceProp(propFile, customProperties);
		if (charArray == null)
		{
			return;
		}

		String name = FileUtil.getName(propFile.getAbsolutePath());
		customFiles.setSubstance(fileType, pathKey, "", name, charArray);

		if (DebugFlags.writeReplacedPropDebug)
		{
			writeReplacedProp(fileType, pathKey, "", name, charArray);
		}
	}

	/**
	 * Reads the file as UTF-8 and runs each line twice through the line-level replacement. The
	 * lines are joined with '\n', so the result always ends with a newline. Any failure is logged
	 * and gives null.
	 */
	private static byte[] replaceProp(File propFile, CustomProperties customProperties)
	{
		BufferedReader br = null;
		StringBuilder buf;
		try
		{
			buf = new StringBuilder();

			InputStream is = new FileInputStream(propFile);
			br = new BufferedReader(new InputStreamReader(is, "UTF8"));

			for (String line = br.readLine(); line != null; line = br.readLine())
			{
				// Two passes, because the line-level replacement stops after the first property it
				// replaces.
				line = replaceProp(line, customProperties);
				line = replaceProp(line, customProperties);
				buf.append(line).append('\n');
			}

			return buf.toString().getBytes("UTF8");
		}
		catch (Exception e)
		{
			CbsConfig.getSystemLog().logError("[UpdateBranding.replaceProp] Failed to replace properties in file '"
					+ propFile.getAbsolutePath() + "'", e, SystemLog.Type.SystemConfigError);
			return null;
		}
		finally
		{
			try
			{
				if (br != null)
				{
					br.close();
				}
				br = null;
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * Reads the language between the first "[" and "]=" when the line has both, else uses English.
	 * It then replaces the first BRANDING_INFO key found in the text after the first '=' with that
	 * language's message and stops. Example: "Name[de]=K" with K a branding key becomes
	 * "Name[de]=" plus the German message. Empty lines return as they are.
	 */
	private static String replaceProp(String line, CustomProperties customProperties)
	{
		if ("".equals(line))
		{
			return line;
		}
		String lang;
		if (!line.contains("[") || !line.contains("]="))
		{
			lang = IConstant.SupportedLanguages.ENGLISH.getAbbrev();
		}
		else
		{
			lang = line.substring(line.indexOf("[") + 1, line.indexOf("]="));
		}

		String value = "";
		ArrayList<CustomPropertiesBean> customPropertiesBeans = customProperties.getBeanList(CustomPropertiesBean$Group.BRANDING_INFO);
		for (CustomPropertiesBean customPropertiesBean : customPropertiesBeans)
		{
			// With no '=' in the line, indexOf gives -1, so the whole line is searched.
			value = line.substring(line.indexOf("=") + 1);
			if (value.contains(customPropertiesBean.getKey()))
			{
				MessageBean messageBean = customPropertiesBean.getMessageBean(lang);
				if (messageBean != null)
				{
					line = StringUtil.StringReplace(line, customPropertiesBean.getKey(), messageBean.getValue());
					break;
				}
			}
		}
		return line;
	}

	/**
	 * Rewrites the NAS package files under the custom OBM folder: first the fixed config files,
	 * then the per-language install and upgrade UI files.
	 */
	public static void handleSynologyFiles(CustomProperties customProperties,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles, File webHomeDir)
	{
		File file = new File(webHomeDir, IConstant.FilePath.CUSTOM_OBM.getPath());
		handleSynologyConfFiles(file, customProperties, customFiles);
		handleSynologyPropFiles(file, customProperties, customFiles);
	}

	/*
	 * application.cfg, config, info and license of the Synology package
	 */
	private static void handleSynologyConfFiles(File file, CustomProperties customProperties,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		// The app config and config files are both read from the APPLICATION_CFG folder, and the
		// info file from the INFO folder.
		File application_cfg = new File(file, IConstant.FileType.APPLICATION_CFG.getPath());
		File info = new File(file, IConstant.FileType.INFO.getPath());

		handleSynologyAppConf(application_cfg, customProperties, customFiles);
		handleSynologyConf(application_cfg, customProperties, customFiles);
		handleSynologyInfo(info, customProperties, customFiles);
		// Must run after the terms of use are stored, since the licence is copied from them.
		handleSynologyLicense(info, customProperties, customFiles);
	}

	/**
	 * The app config file is rewritten for English only and stored under the custom OBM folder.
	 */
	private static void handleSynologyAppConf(File file, CustomProperties customProperties,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		file = new File(file, IConstant.FileType.APPLICATION_CFG.getName());
		replaceProp(file, IConstant.FileType.APPLICATION_CFG, IConstant.FilePath.CUSTOM_OBM.getPath(), customProperties,
					IConstant.SupportedLanguages.ENGLISH, customFiles);
	}

	private static void handleSynologyConf(File file, CustomProperties customProperties,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		file = new File(file, IConstant.FileType.CONFIG.getName());
		replaceProp(file, IConstant.FileType.CONFIG, IConstant.FilePath.CUSTOM_OBM.getPath(), customProperties,
					IConstant.SupportedLanguages.ENGLISH, customFiles);
	}

	private static void handleSynologyInfo(File file, CustomProperties customProperties,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		file = new File(file, IConstant.FileType.INFO.getName());
		replaceProp(file, IConstant.FileType.INFO, IConstant.FilePath.CUSTOM_OBM.getPath(), customProperties,
					IConstant.SupportedLanguages.ENGLISH, customFiles);
	}

	/**
	 * Copies the English terms-of-use bytes already stored in customFiles into the LICENSE file of
	 * the custom OBM folder. When no terms of use are stored, an empty licence is written.
	 */
	private static void handleSynologyLicense(File file, CustomProperties customProperties,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		String filename = IConstant.FileType.TERMS_OF_USE.getName() + IConstant.SupportedLanguages.ENGLISH.getAbbrev()
						  + ".txt";
		String dirPath = IConstant.FilePath.CUSTOM_OBM.getPath();
		String dirRelativePath = IConstant.FileType.TERMS_OF_USE.getPath();
		// Folder alone when the terms-of-use type has no subpath, else folder, separator and
		// subpath, matching where handleTermsOfUse stored the file.
		String relativePath = dirPath + (("".equals(dirRelativePath)) ? "" : (File.separator + dirRelativePath));

		FileBean fileBean = customFiles.getFile(IConstant.FileType.TERMS_OF_USE, filename, relativePath);
		byte[] data =
			(fileBean == null || fileBean.getSubstance() == null) ? new byte[0] : fileBean.getSubstance();
		String licenseName = IConstant.FileType.LICENSE.getName();
		customFiles.setSubstance(IConstant.FileType.LICENSE, dirPath, "", licenseName, data);

		if (DebugFlags.writeReplacedPropDebug)
		{
			writeReplacedProp(IConstant.FileType.LICENSE, dirPath, "", licenseName, data);
		}
	}

	/**
	 * Lists the install UI folder and rewrites each file whose name starts with the install or
	 * upgrade UI file name, with the language taken from the name's suffix. Other files are
	 * skipped; a missing folder returns.
	 */
	private static void handleSynologyPropFiles(File file, CustomProperties customProperties,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		file = new File(file, IConstant.FileType.INSTALL_UIFILE.getPath());
		File[] array = file.listFiles();
		if (array == null)
		{
			return;
		}

		for (File f : array)
		{
			String s = FileUtil.getName(f.getAbsolutePath());
			IConstant.FileType fileType;
			if (s.startsWith(IConstant.FileType.INSTALL_UIFILE.getName()))
			{
				fileType = IConstant.FileType.INSTALL_UIFILE;
			}
			else if (s.startsWith(IConstant.FileType.UPGRADE_UIFILE.getName()))
			{
				fileType = IConstant.FileType.UPGRADE_UIFILE;
			}
			else
			{
				continue;
			}
			replaceProp(f, fileType, IConstant.FilePath.CUSTOM_OBM.getPath(), customProperties, getSynologyLang(s),
						customFiles);
		}
	}

	/**
	 * Returns the first enum constant whose NAS suffix ends the file name, falling back to
	 * English, so it never returns null.
	 */
	private static IConstant.SupportedLanguages getSynologyLang(String langStr)
	{
		for (IConstant.SupportedLanguages lang : IConstant.SupportedLanguages.values())
		{
			if (langStr.endsWith(lang.getSynologyAbbrev())) // getNasAbbrev -> getSynologyAbbrev: the Synology NAS language suffix
			{
				return lang;
			}
		}
		return IConstant.SupportedLanguages.ENGLISH;
	}
	
	/**
	 * Rewrites the second NAS vendor's config files, then runs the same UI-file rewrite as
	 * handleSynologyFiles over the same folder.
	 */
	private static void handleQnapFiles(CustomProperties customProperties,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles, File webHomeDir)
	{
		File file = new File(webHomeDir, IConstant.FilePath.CUSTOM_OBM.getPath());
		handleQnapConfFiles(file, customProperties, customFiles);
		handleSynologyPropFiles(file, customProperties, customFiles);
	}
	
	/*
	 * application.cfg and config of the QNAP package
	 */
	private static void handleQnapConfFiles(File file, CustomProperties customProperties,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		// Both the app config and config files are read from the QNAP_APPLICATION_CFG folder.
		File application_cfg = new File(file, IConstant.FileType.QNAP_APPLICATION_CFG.getPath());

		handleQnapAppConf(application_cfg, customProperties, customFiles);
		handleQnapConf(application_cfg, customProperties, customFiles);
	}
	
	private static void handleQnapAppConf(File file, CustomProperties customProperties,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		file = new File(file, IConstant.FileType.QNAP_APPLICATION_CFG.getName());
		replaceProp(file, IConstant.FileType.QNAP_APPLICATION_CFG, IConstant.FilePath.CUSTOM_OBM.getPath(), customProperties,
					IConstant.SupportedLanguages.ENGLISH, customFiles);
	}
	
	private static void handleQnapConf(File file, CustomProperties customProperties,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		file = new File(file, IConstant.FileType.QNAP_CONFIG.getName());
		replaceProp(file, IConstant.FileType.QNAP_CONFIG, IConstant.FilePath.CUSTOM_OBM.getPath(), customProperties,
					IConstant.SupportedLanguages.ENGLISH, customFiles);
	}

	/**
	 * Rewrites one file for a given language and stores it. Info plists go under "<abbrev>.lproj"
	 * and UBS po files under "<abbrev>/LC_MESSAGES"; everything else goes straight under pathKey.
	 * It returns the rewritten text, or "" when the file is missing or unreadable, so callers can
	 * append the result. Example: abbreviation "fr" with INFO_PLIST gives subfolder "fr.lproj".
	 */
	private static String replaceProp(File propFile, IConstant.FileType fileType, String pathKey,
			CustomProperties customProperties, IConstant.SupportedLanguages lang,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		if (!FileUtil.exists(propFile))
		{
			return "";
		}

		byte[] charArray = replaceProp(propFile, customProperties, lang, false);
		if (charArray == null)
		{
			return "";
		}

		String name = FileUtil.getName(propFile.getAbsolutePath());
		String relativePath = "";
		if (IConstant.FileType.INFO_PLIST == fileType)
		{
			relativePath = lang.getAbbrev() + ".lproj";
		}
		else if (IConstant.FileType.UBS_PO == fileType)
		{
			relativePath = lang.getAbbrev() + File.separator + IConstant.FilePath.LC_MESSAGES.getPath();
		}
		customFiles.setSubstance(fileType, pathKey, relativePath, name, charArray);

		if (DebugFlags.writeReplacedPropDebug)
		{
			writeReplacedProp(fileType, pathKey, relativePath, name, charArray);
		}

		return new String(charArray, StandardCharsets.UTF_8);
	}

	/**
	 * Public helper: reads the file as UTF-8, runs each line twice through the language-aware
	 * replacement, joins the lines with '\n' and returns the UTF-8 bytes. Any failure gives null
	 * with nothing logged.
	 */
	public static byte[] replaceProp(File propFile, CustomProperties customProperties, IConstant.SupportedLanguages lang,
			boolean isEncodeUnicode)
	{
		BufferedReader br = null;
		StringBuilder buf;
		try
		{
			buf = new StringBuilder();

			InputStream is = new FileInputStream(propFile);
			br = new BufferedReader(new InputStreamReader(is, "UTF8"));

			for (String line = br.readLine(); line != null; line = br.readLine())
			{
				line = replaceProp(line, customProperties, lang, isEncodeUnicode);
				line = replaceProp(line, customProperties, lang, isEncodeUnicode);
				buf.append(line).append('\n');
			}

			return buf.toString().getBytes("UTF8");
		}
		catch (Exception e)
		{
			return null;
		}
		finally
		{
			try
			{
				if (br != null)
				{
					br.close();
				}
				br = null;
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * Replaces branding placeholders in a line using the given admin's branding. Lines that do not
	 * fully match WebResources.PLACEHOLDER_PATTERN come back as they are. Each BrandingInfo key
	 * found in the line is replaced: the year key by the current year, others by the admin's
	 * message in lang, or English when that is missing or the property is English-only. The method
	 * stops once no placeholder remains.
	 */
	public static String replaceProp(String line, Admin admin, IConstant.SupportedLanguages lang, boolean isEncodeUnicode)
	{
		if (line == null || !WebResources.PLACEHOLDER_PATTERN.matcher(line).matches())
		{
			return line;
		}

		CustomPropertiesBean customPropertiesBean;
		for (CustomProperties$BrandingInfo brandingInfo : CustomProperties$BrandingInfo.values())
		{
			if (line.contains(brandingInfo.getKey()))
			{
				if (CustomProperties$BrandingInfo.THIS_YEAR.getKey().equals(brandingInfo.getKey()))
				{
					line = replaceThisYear(line);
				}
				else
				{
					customPropertiesBean = null;
					try
					{
						// The admin's stored property is looked up by class name, group and enum
						// name; a failure is logged and the enum defaults are used instead.
						customPropertiesBean =
								BrandingManager.getCustomPropertyBeanOf(admin,
																		"com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties",
																		CustomPropertiesBean$Group.BRANDING_INFO.getName(),
																		brandingInfo.name());
					}
					catch (Exception e) // was SQLException: the 007 BrandingManager lookup declares none (never thrown: widened)
					{
						CbsConfig.getSystemLog().logError("[UpdateBranding.replaceProp] Failed to replace properties in " +
								line, e, SystemLog.Type.SystemConfigError);
					}
					// Falls back to the defaults built into the enum constant, one message per
					// language.
					if (customPropertiesBean == null)
					{
						ArrayList<MessageBean> messageBeans = new ArrayList<MessageBean>();
						for (PropBean bean : brandingInfo.getPropBeanList())
						{
							messageBeans.add(new MessageBean(bean.getLanguage(), bean.getValue()));
						}
						customPropertiesBean =
								new CustomPropertiesBean(brandingInfo.getKey(), CustomPropertiesBean$Group.BRANDING_INFO.getName(), brandingInfo.isEnOnly(), false, messageBeans);
					}

					String pattern = customPropertiesBean.getKey();
					if (line.contains(pattern))
					{
						MessageBean messageBean = customPropertiesBean.getMessageBean(lang.getAbbrev());
						// English-only properties always use the English message, whatever lang
						// is.
						if (messageBean == null || brandingInfo.isEnOnly())
						{
							messageBean = customPropertiesBean.getMessageBean("en");
							if (messageBean == null)
							{
								// With no English message either, this key stays in the line and
								// the loop moves on to the next BrandingInfo.
								continue;
							}
						}

						line = StringUtil.StringReplace(line, pattern, getMessage(messageBean, isEncodeUnicode));
						// Stops as soon as the line no longer matches the placeholder pattern, so
						// keys later in the enum are not scanned needlessly.
						if (!WebResources.PLACEHOLDER_PATTERN.matcher(line).matches())
						{
							break;
						}
					}
				}
			}
		}
		return line;
	}

	/**
	 * Same replacement as the admin overload, but the branding property is looked up by key in the
	 * given CustomProperties, falling back to the enum's built-in defaults.
	 */
	public static String replaceProp(String line, CustomProperties customProperties, IConstant.SupportedLanguages lang, boolean isEncodeUnicode)
	{
		if (line == null || !WebResources.PLACEHOLDER_PATTERN.matcher(line).matches())
		{
			return line;
		}

		CustomPropertiesBean customPropertiesBean;
		for (CustomProperties$BrandingInfo brandingInfo : CustomProperties$BrandingInfo.values())
		{
			if (line.contains(brandingInfo.getKey()))
			{
				if (CustomProperties$BrandingInfo.THIS_YEAR.getKey().equals(brandingInfo.getKey()))
				{
					line = replaceThisYear(line);
				}
				else
				{
					customPropertiesBean = customProperties.getBean(CustomPropertiesBean$Group.BRANDING_INFO, brandingInfo.getKey());
					if (customPropertiesBean == null)
					{
						ArrayList<MessageBean> messageBeans = new ArrayList<MessageBean>();
						for (PropBean bean : brandingInfo.getPropBeanList())
						{
							messageBeans.add(new MessageBean(bean.getLanguage(), bean.getValue()));
						}
						customPropertiesBean =
								new CustomPropertiesBean(brandingInfo.getKey(), CustomPropertiesBean$Group.BRANDING_INFO.getName(), brandingInfo.isEnOnly(), false, messageBeans);
					}

					String pattern = customPropertiesBean.getKey();
					if (line.contains(pattern))
					{
						MessageBean messageBean = customPropertiesBean.getMessageBean(lang.getAbbrev());
						if (messageBean == null || brandingInfo.isEnOnly())
						{
							messageBean = customPropertiesBean.getMessageBean("en");
							if (messageBean == null)
							{
								continue;
							}
						}

						line = StringUtil.StringReplace(line, pattern, getMessage(messageBean, isEncodeUnicode));
						if (!WebResources.PLACEHOLDER_PATTERN.matcher(line).matches())
						{
							break;
						}
					}
				}
			}
		}
		return line;
	}

	/**
	 * Replaces every occurrence of the year key with the current date formatted as "yyyy".
	 */
	private static String replaceThisYear(String line)
	{
		// instanceManager (in no file) -> the current year as the built CustomProperties$BrandingInfo.THIS_YEAR default formats it
		return StringUtil.StringReplace(line, CustomProperties$BrandingInfo.THIS_YEAR.getKey(), com.ixdaria.afc.util.DateUtil.format(new java.util.Date(), "yyyy"));
	}

	/**
	 * Null gives "". When isEncodeUnicode is set, the value goes through StringUtil.escapeUnicode,
	 * otherwise it is returned as stored.
	 */
	private static String getMessage(MessageBean messageBean, boolean isEncodeUnicode)
	{
		if (messageBean == null)
		{
			return "";
		}
		return isEncodeUnicode ? StringUtil.escapeUnicode(messageBean.getValue()) : messageBean.getValue();
	}

	/**
	 * OBM and ACB both use the same OBMBean edit type and the same update path.
	 */
	private void updateAppSettings(EditAppSettingsBean appSettingsBean, ApplicationSettings applicationSettings,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		updateObcSettings(appSettingsBean.getObm(), applicationSettings.getObmCustomSettings(), customFiles);
		updateObcSettings(appSettingsBean.getAcb(), applicationSettings.getAcbCustomSettings(), customFiles);
	}

	/**
	 * The custom XML is generated from customSettings after the three updates, so it must stay
	 * last to reflect this request.
	 */
	private void updateObcSettings(EditAppSettingsBean$OBMBean obmBean, AbstractCustomSettings customSettings,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		updateBackupServerSettings(obmBean, customSettings.getBackupServerSettings());
		updateLanguage(obmBean, customSettings.getLanguageSettings());
		updateGuiFeatures(obmBean, customSettings.getGuiFeatures());
		handleCustomXml(customSettings, customFiles);
	}

	private void updateBackupServerSettings(EditAppSettingsBean$OBMBean obmBean, BackupServerSettings backupServerSettings)
	{
		backupServerSettings.setBackupServer(obmBean.getBackupServer());
		backupServerSettings.setBackupProtocol(obmBean.getBackupProtocol());
		// The port option "Others" means the custom port text is used; for example "Others" with
		// "8443" stores "8443". Any other option is itself stored as the port.
		if ("Others".equals(obmBean.getBackupPort()))
		{
			backupServerSettings.setBackupPort(obmBean.getCustomBackupPort());
		}
		else
		{
			backupServerSettings.setBackupPort(obmBean.getBackupPort());
		}
	}

	/**
	 * Replaces the whole language list with the request's names and selected flags.
	 */
	private void updateLanguage(EditAppSettingsBean$OBMBean obmBean, LanguageSettings languageSettings)
	{
		ArrayList subKeys = new ArrayList();
		for (EditAppSettingsBean$OBMBean$LanguageBean languageBean : obmBean.getLanguages())
		{
			subKeys.add(new LanguageBean(languageBean.getName(), languageBean.isSelected()));
		}
		languageSettings.replaceAllSubKeys(subKeys);
	}

	/**
	 * Copies the GUI flags; getCustomXmlWriter turns the first four into the custom XML's hide
	 * options.
	 */
	private void updateGuiFeatures(EditAppSettingsBean$OBMBean obmBean, GuiFeatures guiFeatures)
	{
		guiFeatures.setShowBackupServerURL(obmBean.isShowBackupServerURL());
		guiFeatures.setShowLanguageList(obmBean.isShowLanguageList());
		guiFeatures.setShowFreeTrialOption(obmBean.isShowFreeTrialOption());
		guiFeatures.setShowSavePwOption(obmBean.isShowSavePwOption());
		guiFeatures.setStealthApplication(obmBean.isStealthApplication());
	}

	/**
	 * Writes the custom XML for OBM or ACB settings to that product's custom XML path, creating or
	 * overwriting the file bean. Other settings types, or null arguments, return with no change.
	 */
	public static void handleCustomXml(AbstractCustomSettings customSettings,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		if (customSettings == null || customFiles == null)
		{
			return;
		}

		String filePath;
		if (customSettings instanceof ObmCustomSettings)
		{
			filePath = IConstant.FilePath.CUSTOM_OBM.getPath() + File.separator + IConstant.FileType.CUSTOM_XML.getPath();
		}
		else if (customSettings instanceof AcbCustomSettings)
		{
			filePath = IConstant.FilePath.CUSTOM_ACB.getPath() + File.separator + IConstant.FileType.CUSTOM_XML.getPath();
		}
		else
		{
			return;
		}

		byte[] data = getCustomXmlWriter(customSettings).toByteArray();
		FileBean fileBean = customFiles.getFile(IConstant.FileType.CUSTOM_XML, IConstant.FileType.CUSTOM_XML.getName(), filePath);
		if (fileBean == null)
		{
			fileBean = new FileBean(IConstant.FileType.CUSTOM_XML.getType(), IConstant.FileType.CUSTOM_XML.getName(), filePath,
									System.currentTimeMillis(), data);
			customFiles.addFile(fileBean);
		}
		else
		{
			// Set last uploaded
			fileBean.setLastUploaded(System.currentTimeMillis());
			fileBean.setSubstance(data);
		}
	}

	/**
	 * Fills a CustomXmlWriter with the backup server address, protocol and port, one disable flag
	 * per language and four GUI hide flags. Each flag is the inverse of the stored enable or show
	 * value.
	 */
	public static CustomXmlWriter getCustomXmlWriter(AbstractCustomSettings customSettings)
	{
		CustomXmlWriter writer = new CustomXmlWriter();
		BackupServerSettings backupServerSettings = customSettings.getBackupServerSettings();
		writer.setBackupProtocol(backupServerSettings.getBackupProtocol());
		writer.setBackupServer(backupServerSettings.getBackupServer());
		writer.setBackupPort(backupServerSettings.getBackupPort());

		// Languages that are not enabled are disabled in the custom XML
		for (LanguageBean languageBean : customSettings.getLanguageSettings().getLanguageBeanList())
		{
			// Each language bean sets the one disable flag matching its abbreviation; names that
			// match no branch are ignored and leave the writer's default.
			if (IConstant.SupportedLanguages.ENGLISH.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableEnglish(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.CATALAN.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableCatalan(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.DANISH.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableDanish(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.DUTCH.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableDutch(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.GERMAN.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableGerman(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.GREEK_MODERN.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableGreek(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.BASQUE.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableBasque(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.FRENCH.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableFrench(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.HEBREW.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableHebrew(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.HUNGARIAN.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableHungarian(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.JAPANESE.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableJapanese(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.KOREAN.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableKorean(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.LITHUANIAN.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableLithuanian(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.NORWEGIAN.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableNorwegian(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.PORTUGUESE_PT.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisablePortuguesePt(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.SPANISH.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableSpanish(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.SWEDISH.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableSwedish(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.TURKISH.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableTurkish(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.SIMPLIFIED_CHINESE.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableSimplifiedChinese(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.TRADITIONAL_CHINESE.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableTraditionalChinese(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.ARABIC.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableArabic(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.BULGARIAN.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableBulgarian(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.CZECH.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableCzech(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.FINNISH.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableFinnish(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.INDONESIAN.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableIndonesian(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.ICELANDIC.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableIcelandic(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.ITALIAN.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableItalian(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.ROMANIAN.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableRomanian(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.PORTUGUESE_BR.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisablePortugueseBr(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.POLISH.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisablePolish(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.RUSSIAN.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableRussian(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.SLOVENIAN.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableSlovenian(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.THAI_WESTERN_DIGITS.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableThai(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.UKRAINIAN.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableUkrainian(!languageBean.isEnable());
			}
			else if (IConstant.SupportedLanguages.VIETNAMESE.getAbbrev().equals(languageBean.getLanguageName()))
			{
				writer.setDisableVietnamese(!languageBean.isEnable());
			}
		}

		GuiFeatures guiFeatures = customSettings.getGuiFeatures();
		// Hide flags are the inverse of the show flags, for example showLanguageList false gives
		// hideLanguageList true.
		writer.setHideBackupServerURL(!guiFeatures.isShowBackupServerURL());
		writer.setHideLanguageList(!guiFeatures.isShowLanguageList());
		writer.setHideFreeTrialOption(!guiFeatures.isShowFreeTrialOption());
		writer.setHideSavePwOption(!guiFeatures.isShowSavePwOption());
		return writer;
	}

	/**
	 * Applies the OBM, ACB and OBC client upload beans, in that order, to the one client
	 * container; a null argument does nothing.
	 */
	private void updateCustomFiles(EditBrandingOBCBean obcBrandingBean,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		if (obcBrandingBean == null || customFiles == null)
		{
			return;
		}

		updateCustomFiles(obcBrandingBean.getObmCustomFiles(), customFiles);
		updateCustomFiles(obcBrandingBean.getAcbCustomFiles(), customFiles);
		updateCustomFiles(obcBrandingBean.getObcCustomFiles(), customFiles);
	}

	/**
	 * Stores the common client images and icons, plus product-specific ones: Mac logo and logo
	 * icns for ACB or OBM, and NAS package images only for the OBM bean. Each file is matched by
	 * type, name and the upload's own path, so the OBM and ACB copies stay separate.
	 */
	private void updateCustomFiles(EditAbstractCustomFilesBean customFilesBean,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		if (customFilesBean == null || customFiles == null)
		{
			return;
		}

		updateFileBean(customFilesBean.getAboutLogoPng(), IConstant.FileType.ABOUT_LOGO_PNG, customFiles);
		updateFileBean(customFilesBean.getLoginBgPng(), IConstant.FileType.LOGIN_BG_PNG, customFiles);
		updateFileBean(customFilesBean.getLoginLogoPng(), IConstant.FileType.LOGIN_LOGO_PNG, customFiles);
		updateFileBean(customFilesBean.getLogoPng(), IConstant.FileType.LOGO_PNG, customFiles);
		updateFileBean(customFilesBean.getMainLogoPng(), IConstant.FileType.MAIN_LOGO_PNG, customFiles);
		updateFileBean(customFilesBean.getSplashPng(), IConstant.FileType.SPLASH_PNG, customFiles);
		updateFileBean(customFilesBean.getDstnCBS24Png(), IConstant.FileType.DSTN_CBS_24_PNG, customFiles);
		updateFileBean(customFilesBean.getDstnCBS32Png(), IConstant.FileType.DSTN_CBS_32_PNG, customFiles);
		updateFileBean(customFilesBean.getDstnCBS48Png(), IConstant.FileType.DSTN_CBS_48_PNG, customFiles);
		updateFileBean(customFilesBean.getFs16RootCBSPng(), IConstant.FileType.FS16_ROOT_CBS_PNG, customFiles);
		// Same file type names, different bean classes: the instanceof check picks the Mac logo
		// type that matches the product.
		if (customFilesBean instanceof EditAcbCustomFilesBean)
		{
			updateFileBean(((EditAcbCustomFilesBean) customFilesBean).getMacLogoPng(), IConstant.FileType.MAC_ACB_LOGO_PNG,
						   customFiles);
		}
		else if (customFilesBean instanceof EditObmCustomFilesBean)
		{
			updateFileBean(((EditObmCustomFilesBean) customFilesBean).getMacLogoPng(), IConstant.FileType.MAC_OBM_LOGO_PNG,
						   customFiles);
		}
		updateFileBean(customFilesBean.getDesktopPng(), IConstant.FileType.DESKTOP_PNG, customFiles);
		// NAS package logos exist only for the OBM bean.
		if (customFilesBean instanceof EditObmCustomFilesBean)
		{
			updateFileBean(customFilesBean.getSynologyLogo16Png(), IConstant.FileType.LOGO_16_PNG, customFiles);
			updateFileBean(customFilesBean.getSynologyLogo32Png(), IConstant.FileType.LOGO_32_PNG, customFiles);
			updateFileBean(customFilesBean.getSynologyLogo72Png(), IConstant.FileType.LOGO_72_PNG, customFiles);
			updateFileBean(customFilesBean.getQnapLogo72Png(), IConstant.FileType.QNAP_LOGO_72_PNG, customFiles);
		}
		updateFileBean(customFilesBean.getIco1Ico(), IConstant.FileType.ICON_1_ICO, customFiles);
		updateFileBean(customFilesBean.getIco2Ico(), IConstant.FileType.ICON_2_ICO, customFiles);
		updateFileBean(customFilesBean.getIco3Ico(), IConstant.FileType.ICON_3_ICO, customFiles);
		updateFileBean(customFilesBean.getIco4Ico(), IConstant.FileType.ICON_4_ICO, customFiles);
		updateFileBean(customFilesBean.getToastIco(), IConstant.FileType.TOAST_ICO, customFiles);
		updateFileBean(customFilesBean.getDesktopIcns(), IConstant.FileType.DESKTOP_ICNS, customFiles);
		updateFileBean(customFilesBean.getGenericJavaAppIcns(), IConstant.FileType.GENERIC_JAVA_APP_ICNS, customFiles);
		updateFileBean(customFilesBean.getInstallerIcns(), IConstant.FileType.INSTALLER_ICNS, customFiles);
		updateFileBean(customFilesBean.getLogoIcns(), IConstant.FileType.LOGO_ICNS, customFiles);
		updateFileBean(customFilesBean.getUninstallIcns(), IConstant.FileType.UNINSTALL_ICNS, customFiles);
		if (customFilesBean instanceof EditObmCustomFilesBean)
		{
			updateFileBean(((EditObmCustomFilesBean) customFilesBean).getObmLogoIcns(), IConstant.FileType.OBM_LOGO_ICNS,
						   customFiles);
		}
		else if (customFilesBean instanceof EditAcbCustomFilesBean)
		{
			updateFileBean(((EditAcbCustomFilesBean) customFilesBean).getAcbLogoIcns(), IConstant.FileType.ACB_LOGO_ICNS,
						   customFiles);
		}
		updateFileBean(customFilesBean.getBackgroundJpg(), IConstant.FileType.BACKGROUND_JPG, customFiles);
		if (customFilesBean instanceof EditObmCustomFilesBean)
		{
			updateFileBean(customFilesBean.getSynologyPackageIconPng(), IConstant.FileType.PACKAGE_ICON_PNG, customFiles);
			updateFileBean(customFilesBean.getSynologyPackageIcon120Png(), IConstant.FileType.PACKAGE_ICON_120_PNG, customFiles);
			updateFileBean(customFilesBean.getSynologyPackageIcon256Png(), IConstant.FileType.PACKAGE_ICON_256_PNG, customFiles);
			updateFileBean(customFilesBean.getPackageIcon64Gif(), IConstant.FileType.QNAP_PACKAGE_ICON_64_GIF, customFiles);
			updateFileBean(customFilesBean.getPackageIcon64GrayGif(), IConstant.FileType.QNAP_PACKAGE_ICON_64_GRAY_GIF,
						   customFiles);
			updateFileBean(customFilesBean.getPackageIcon80Gif(), IConstant.FileType.QNAP_PACKAGE_ICON_80_GIF, customFiles);
		}
		updateFileBean(customFilesBean.getAboutBgBmp(), IConstant.FileType.ABOUT_BG_BMP, customFiles);
		updateFileBean(customFilesBean.getDesktopIco(), IConstant.FileType.DESKTOP_ICO, customFiles);
		updateFileBean(customFilesBean.getInstallerIco(), IConstant.FileType.INSTALLER_ICO, customFiles);
		updateFileBean(customFilesBean.getSmallBmp(), IConstant.FileType.SMALL_BMP, customFiles);
		updateFileBean(customFilesBean.getUninstallIco(), IConstant.FileType.UNINSTALL_ICO, customFiles);
	}

	/**
	 * OBC client images: splash and background bitmaps and the installer icon.
	 */
	private void updateCustomFiles(EditObcCustomFilesBean obcCustomFilesBean,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		if (obcCustomFilesBean == null || customFiles == null)
		{
			return;
		}

		updateFileBean(obcCustomFilesBean.getAcbSplashBmp(), IConstant.FileType.ACB_SPLASH_BMP, customFiles);
		updateFileBean(obcCustomFilesBean.getInstallerIco(), IConstant.FileType.INSTALLER_ICO, customFiles);
		updateFileBean(obcCustomFilesBean.getObcBackgroundBmp(), IConstant.FileType.OBC_BACKGROUND_BMP, customFiles);
		updateFileBean(obcCustomFilesBean.getObcSplashBmp(), IConstant.FileType.OBC_SPLASH_BMP, customFiles);
		updateFileBean(obcCustomFilesBean.getObmSplashBmp(), IConstant.FileType.OBM_SPLASH_BMP, customFiles);
	}

	/**
	 * Uses the brandingId field, so it gives correct results only after updateBranding has set the
	 * id in the same call.
	 */
	private void updateFileBean(EditAbstractCustomFilesBean.CustomFileBean customFileBean, IConstant.FileType fileType,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		updateFileBean(customFileBean, fileType, customFiles, brandingId);
	}

	/**
	 * Stores one uploaded file when it has new data; uploads without data, a null type or a null
	 * container are ignored. The existing bean is found by type, the upload's name and path and is
	 * overwritten, otherwise a new bean is added. An authenticator excel file also refreshes the
	 * iOS redemption links of the admin that brandingId selects.
	 */
	private void updateFileBean(EditAbstractCustomFilesBean.CustomFileBean customFileBean, IConstant.FileType fileType,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles, String brandingId)
	{
		if (customFileBean == null || customFileBean.getNewData() == null || "".equals(customFileBean.getNewData())
				|| fileType == null || customFiles == null)
		{
			return;
		}

		FileBean fileBean = customFiles.getFile(fileType, customFileBean.getName(), customFileBean.getPath());
		if (fileBean == null)
		{
			fileBean = getFileBean(customFileBean, customFileBean.getNewData());
			customFiles.addFile(fileBean);
		}
		else
		{
			// Overwrites the stored bytes and upload time; content is decoded from Base64.
			fileBean.setLastUploaded(customFileBean.getLastUploaded());
			fileBean.setSubstance(Base64.decode(customFileBean.getNewData()));
			// The stored name is set to the file type's name, whatever name the upload carried.
			fileBean.setName(fileType.getName());
		}

		// The authenticator excel file holds the iOS redemption links
		if (IConstant.FileType.AUTH_EXCEL.getName().equals(fileType.getName()))
		{
			// Only non-empty content is parsed for iOS links.
			byte[] substance = fileBean.getSubstance();
			if (substance != null && substance.length > 0)
			{
				List linkList = MFAUtils.readIosLinkList(substance);
				// A non-empty branding id names the admin directly; the default branding uses the
				// default admin.
				Admin admin = !"".equals(brandingId) ? AccountManager.getAdminByID(brandingId) : AccountManager.getDefaultAdmin();
				// An empty or unreadable link list leaves the admin's redemption settings
				// unchanged.
				if (admin != null && linkList != null && linkList.size() > 0)
				{
					// Example: 50 links store the list, set the total size to 50 and clear the
					// shortage reminder, so it can fire again for the new list.
					Admin$MobileRedemptionSettings mobileRedemptionSettings = admin.getMobileRedemptionSettings();
					mobileRedemptionSettings.setIosLinkList(linkList);
					mobileRedemptionSettings.setIosTotalSize(linkList.size());
					mobileRedemptionSettings.setIosShortageReminded(false);
				}
			}
		}
	}

	/**
	 * Applies the code-signing section. It sets the enable flag, option and certificate type, sets
	 * or keeps the password, and stores the uploaded certificate files in the signature object
	 * once per parent directory. It then mirrors the files into customFiles. A missing argument
	 * clears certPassword and returns.
	 */
	private void updateDigitalSignature(EditDigitalSignatureBean digitalSignatureBean, DigitalSignature digitalSignature,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		if (digitalSignatureBean == null || digitalSignature == null || customFiles == null)
		{
			certPassword = "";
			return;
		}

		digitalSignature.setEnable(digitalSignatureBean.isEnable());
		digitalSignature.setOption(digitalSignatureBean.getCertificateOption());
		// A "new" password option encrypts and stores the entered password and keeps its plain
		// text in certPassword. Any other option keeps the stored password and decrypts it into
		// certPassword.
		if ("new".equals(digitalSignatureBean.getPasswordOption()))
		{
			digitalSignature.setPassword(passwordCipher.encrypt("CERT_PASSWORD_KEY_PLACEHOLDER",
																digitalSignatureBean.getNewPassword()));
			certPassword = digitalSignatureBean.getNewPassword();
		}
		else
		{
			certPassword = passwordCipher.decrypt("CERT_PASSWORD_KEY_PLACEHOLDER", digitalSignature.getPassword());
		}
		digitalSignature.setCertificateType(digitalSignatureBean.getCertificateType());
		// DigitalSignature serves as the file container here, holding the signing files apart from
		// customFiles.
		updateFileBeanList(getCustomFileBeanList(digitalSignatureBean.getMyCredentialsSpc(), IConstant.FileType.MYCREDENTIALS_SPC),
						   IConstant.FileType.MYCREDENTIALS_SPC, digitalSignature);
		updateFileBeanList(getCustomFileBeanList(digitalSignatureBean.getMyPrivateKeyPvk(), IConstant.FileType.MYPRIVATEKEY_PVK),
						   IConstant.FileType.MYPRIVATEKEY_PVK, digitalSignature);
		updateFileBeanList(getCustomFileBeanList(digitalSignatureBean.getMyCertPfx(), IConstant.FileType.MYCERT_PFX),
						   IConstant.FileType.MYCERT_PFX, digitalSignature);
		// The second NAS vendor's certificate option and password are stored as sent, without
		// encryption.
		digitalSignature.setQnapOption(digitalSignatureBean.getQnapCertOption());
		digitalSignature.setQnapPassword(digitalSignatureBean.getQnapCertPassword());
		updateFileBeanList(getCustomFileBeanList(digitalSignatureBean.getPackageCert(), IConstant.FileType.QNAP_PACKAGE_CERT),
						   IConstant.FileType.QNAP_PACKAGE_CERT, digitalSignature);
		updateFileBeanList(getCustomFileBeanList(digitalSignatureBean.getPackageKey(), IConstant.FileType.QNAP_PACKAGE_KEY),
						   IConstant.FileType.QNAP_PACKAGE_KEY, digitalSignature);
		updateFileBeanList(getCustomFileBeanList(digitalSignatureBean.getPackageCaCert(), IConstant.FileType.QNAP_PACKAGE_CA_CERT),
						   IConstant.FileType.QNAP_PACKAGE_CA_CERT, digitalSignature);
		// Must run after the option and certificate type are set above, since it reads them back
		// from digitalSignature.
		handleCertificateFiles(digitalSignature, digitalSignatureBean, customFiles);
	}

	/**
	 * Applies updateFileBean to every clone in the list; a null list, type or container does
	 * nothing.
	 */
	private void updateFileBeanList(ArrayList<EditAbstractCustomFilesBean.CustomFileBean> customFileBeanList,
			IConstant.FileType fileType, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		if (customFileBeanList == null || fileType == null || customFiles == null)
		{
			return;
		}

		for (EditAbstractCustomFilesBean.CustomFileBean customFileBean : customFileBeanList)
		{
			updateFileBean(customFileBean, fileType, customFiles);
		}
	}

	/**
	 * Returns one clone of the upload per parent directory of the file type, each with its path
	 * set to that directory's path, a separator and the type path. A null upload or type gives an
	 * empty list. Example: a type with two parent directories gives two clones that differ only in
	 * path.
	 */
	private ArrayList<EditAbstractCustomFilesBean.CustomFileBean> getCustomFileBeanList(
			EditAbstractCustomFilesBean.CustomFileBean customFileBean, IConstant.FileType fileType)
	{
		ArrayList<EditAbstractCustomFilesBean.CustomFileBean> customFileBeanList =
			new ArrayList<EditAbstractCustomFilesBean.CustomFileBean>();
		if (customFileBean == null || fileType == null)
		{
			return customFileBeanList;
		}

		// One copy of the file for each parent directory of the file type
		for (IConstant.FilePath parentDir : fileType.getParentDirs())
		{
			EditAbstractCustomFilesBean.CustomFileBean cloneBean = customFileBean.clone();
			cloneBean.setPath(parentDir.getPath() + File.separator + fileType.getPath());
			customFileBeanList.add(cloneBean);
		}
		return customFileBeanList;
	}

	/**
	 * Syncs the code-signing files in customFiles with the options. Enabled with "default" removes
	 * all three. Enabled with "custom" keeps spc and pvk for "spc-pvk" or pfx for "pfx" and
	 * removes the others. Disabled removes all three. For the NAS package certificate, "default"
	 * removes the files and "custom" stores them. Any other value leaves the files as they are.
	 */
	private void handleCertificateFiles(DigitalSignature digitalSignature, EditDigitalSignatureBean digitalSignatureBean,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		if (digitalSignature == null || customFiles == null)
		{
			return;
		}

		// Removal matches files by the upload's name and each cloned path, so only files stored
		// under those names are removed.
		if (digitalSignature.isEnable())
		{
			String option = digitalSignature.getOption();
			if ("default".equals(option))
			{
				removeFileBeanList(getCustomFileBeanList(digitalSignatureBean.getMyCredentialsSpc(),
						IConstant.FileType.MYCREDENTIALS_SPC), IConstant.FileType.MYCREDENTIALS_SPC, customFiles);
				removeFileBeanList(getCustomFileBeanList(digitalSignatureBean.getMyPrivateKeyPvk(),
						IConstant.FileType.MYPRIVATEKEY_PVK), IConstant.FileType.MYPRIVATEKEY_PVK, customFiles);
				removeFileBeanList(getCustomFileBeanList(digitalSignatureBean.getMyCertPfx(), IConstant.FileType.MYCERT_PFX),
						IConstant.FileType.MYCERT_PFX, customFiles);
			}
			else if ("custom".equals(option))
			{
				String certificateType = digitalSignature.getCertificateType();
				if ("spc-pvk".equals(certificateType))
				{
					updateFileBeanList(getCustomFileBeanList(digitalSignatureBean.getMyCredentialsSpc(),
							IConstant.FileType.MYCREDENTIALS_SPC), IConstant.FileType.MYCREDENTIALS_SPC, customFiles);
					updateFileBeanList(getCustomFileBeanList(digitalSignatureBean.getMyPrivateKeyPvk(),
							IConstant.FileType.MYPRIVATEKEY_PVK), IConstant.FileType.MYPRIVATEKEY_PVK, customFiles);
					removeFileBeanList(getCustomFileBeanList(digitalSignatureBean.getMyCertPfx(), IConstant.FileType.MYCERT_PFX),
							IConstant.FileType.MYCERT_PFX, customFiles);
				}
				else if ("pfx".equals(certificateType))
				{
					removeFileBeanList(getCustomFileBeanList(digitalSignatureBean.getMyCredentialsSpc(),
							IConstant.FileType.MYCREDENTIALS_SPC), IConstant.FileType.MYCREDENTIALS_SPC, customFiles);
					removeFileBeanList(getCustomFileBeanList(digitalSignatureBean.getMyPrivateKeyPvk(),
							IConstant.FileType.MYPRIVATEKEY_PVK), IConstant.FileType.MYPRIVATEKEY_PVK, customFiles);
					updateFileBeanList(getCustomFileBeanList(digitalSignatureBean.getMyCertPfx(), IConstant.FileType.MYCERT_PFX),
							IConstant.FileType.MYCERT_PFX, customFiles);
				}
			}
		}
		else
		{
			removeFileBeanList(getCustomFileBeanList(digitalSignatureBean.getMyCredentialsSpc(),
					IConstant.FileType.MYCREDENTIALS_SPC), IConstant.FileType.MYCREDENTIALS_SPC, customFiles);
			removeFileBeanList(getCustomFileBeanList(digitalSignatureBean.getMyPrivateKeyPvk(),
					IConstant.FileType.MYPRIVATEKEY_PVK), IConstant.FileType.MYPRIVATEKEY_PVK, customFiles);
			removeFileBeanList(getCustomFileBeanList(digitalSignatureBean.getMyCertPfx(), IConstant.FileType.MYCERT_PFX),
					IConstant.FileType.MYCERT_PFX, customFiles);
		}

		String qnapOption = digitalSignature.getQnapOption();
		// Handled separately from the code-signing enable flag; only the NAS certificate option
		// decides.
		if ("default".equals(qnapOption))
		{
			removeFileBeanList(getCustomFileBeanList(digitalSignatureBean.getPackageCert(), IConstant.FileType.QNAP_PACKAGE_CERT),
					IConstant.FileType.QNAP_PACKAGE_CERT, customFiles);
			removeFileBeanList(getCustomFileBeanList(digitalSignatureBean.getPackageKey(), IConstant.FileType.QNAP_PACKAGE_KEY),
					IConstant.FileType.QNAP_PACKAGE_KEY, customFiles);
			removeFileBeanList(getCustomFileBeanList(digitalSignatureBean.getPackageCaCert(),
					IConstant.FileType.QNAP_PACKAGE_CA_CERT), IConstant.FileType.QNAP_PACKAGE_CA_CERT, customFiles);
		}
		else if ("custom".equals(qnapOption))
		{
			updateFileBeanList(getCustomFileBeanList(digitalSignatureBean.getPackageCert(), IConstant.FileType.QNAP_PACKAGE_CERT),
					IConstant.FileType.QNAP_PACKAGE_CERT, customFiles);
			updateFileBeanList(getCustomFileBeanList(digitalSignatureBean.getPackageKey(), IConstant.FileType.QNAP_PACKAGE_KEY),
					IConstant.FileType.QNAP_PACKAGE_KEY, customFiles);
			updateFileBeanList(getCustomFileBeanList(digitalSignatureBean.getPackageCaCert(),
					IConstant.FileType.QNAP_PACKAGE_CA_CERT), IConstant.FileType.QNAP_PACKAGE_CA_CERT, customFiles);
		}
	}

	/**
	 * Removes each listed file from the container; a null list, type or container does nothing.
	 */
	private void removeFileBeanList(ArrayList<EditAbstractCustomFilesBean.CustomFileBean> customFileBeanList,
			IConstant.FileType fileType, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		if (customFileBeanList == null || fileType == null || customFiles == null)
		{
			return;
		}

		for (EditAbstractCustomFilesBean.CustomFileBean customFileBean : customFileBeanList)
		{
			removeFileBean(customFileBean, fileType, customFiles);
		}
	}

	/**
	 * Removes the stored file matching type, name and path; if no such file exists, nothing
	 * happens.
	 */
	private void removeFileBean(EditAbstractCustomFilesBean.CustomFileBean customFileBean, IConstant.FileType fileType,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		if (customFileBean == null || fileType == null || customFiles == null)
		{
			return;
		}

		FileBean fileBean = customFiles.getFile(fileType, customFileBean.getName(), customFileBean.getPath());
		if (fileBean == null)
		{
			return;
		}
		customFiles.removeSubKeys(fileBean);
	}

	@SneakyThrows
	public static void handleQnapDownloadUrl(String downloadLink, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		byte[] substance = customFiles.getFile(IConstant.FileType.OBM_CUSTOM_PARTNER_PROP).getSubstance();
		String content = new String(substance, "UTF8");
		final String downloadUrlKey = "obm.deploy.common.product.download.url";
		final String newLine = "\n";
		String[] lines = StringUtil.split(content, newLine);
		StringBuffer sb = new StringBuffer();
		for (String line : lines)
		{
			if (line.contains(downloadUrlKey))
			{
				sb.append(downloadUrlKey + "=" + downloadLink);
			}
			else
			{
				sb.append(line);
			}
			sb.append(newLine);
		}
		String updatedContent = sb.toString();
		// Debug log of the link and the content before and after the change.
		if (DebugFlags.logQnapDownloadLinkDebug) // debugEnabled: the QNAP download-link debug flag
		{
			ServerConfig.getSystemLog()
				.log("[DEBUG][BuildInstaller.handleQnapDownloadUrl]: sDownloadLink = " + downloadLink
					 + "sContent (Original content) = " + content + "sUpdatedContent (Updated content) = " + updatedContent,
					 "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemInfo);
		}
		byte[] data = updatedContent.getBytes("UTF8");
		customFiles.setSubstance(IConstant.FileType.OBM_CUSTOM_PARTNER_PROP, IConstant.FilePath.CUSTOM_OBM.getPath(), "",
								 IConstant.FileType.OBM_CUSTOM_PARTNER_PROP.getName(), data);
	}

	/**
	 * Unpacks the signature's enable flag, option and NAS certificate settings and calls the
	 * public overload with client builds left enabled; a null signature or container does nothing.
	 */
	private static void handleObxCustomProp(DigitalSignature digitalSignature, String certPassword,
			BuildOptions buildOptions, com.ixdaria.afc.acp.brand.obc.buildOptions.BuildOptions clientBuildOptions,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles, String folder)
	{
		if (digitalSignature == null || customFiles == null)
		{
			return;
		}

		handleObxCustomProp(digitalSignature.isEnable(), digitalSignature.getOption(), certPassword, buildOptions,
							clientBuildOptions, digitalSignature.getQnapOption(), digitalSignature.getQnapPassword(),
							customFiles, false, folder);
	}

	@SneakyThrows
	public static void handleObxCustomProp(boolean isCertEnabled, String certOption, String certPassword,
			BuildOptions buildOptions, com.ixdaria.afc.acp.brand.obc.buildOptions.BuildOptions clientBuildOptions,
			String qnapCertOption, String qnapCertPassword,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles, boolean isDisableClientBuild, String folder)
	{
		File file = new File(ServerConfig.homeDir, folder);
		file = new File(file, "scripts");
		file = new File(file, "dependencies");
		File propFile = new File(file, IConstant.FileType.OBX_CUSTOM_PARTNER_PROP.getName());
		if (!FileUtil.exists(propFile))
		{
			return;
		}

		boolean isCustomQnapCert = "custom".equals(qnapCertOption);
		BufferedReader br = null;
		byte[] data;
		try
		{
			StringBuilder buf = new StringBuilder();

			InputStream is = new FileInputStream(propFile);
			br = new BufferedReader(new InputStreamReader(is, "UTF8"));

			for (String line = br.readLine(); line != null; line = br.readLine())
			{
				// Code signing certificates and CBS installer build options
				if (line.startsWith("obc.deploy.installer.win.cert.enable="))
				{
					// The enable flag is always written; password and use-oem lines change only
					// when signing is enabled with the "custom" option.
					line = "obc.deploy.installer.win.cert.enable=" + isCertEnabled;
				}
				else if (line.startsWith("obc.deploy.installer.win.cert.password="))
				{
					// The escaped password is appended after whatever the template line already
					// holds after its '='.
					if (isCertEnabled && "custom".equals(certOption))
					{
						line = line + escapeDollarSign4CertPwd(certPassword);
					}
				}
				else if (line.startsWith("obc.deploy.installer.win.cert.type.use.oem="))
				{
					if (isCertEnabled && "custom".equals(certOption))
					{
						line = "obc.deploy.installer.win.cert.type.use.oem=false";
					}
				}
				else if (line.startsWith("cbs.deploy.installer.win.cert.enable="))
				{
					line = "cbs.deploy.installer.win.cert.enable=" + isCertEnabled;
				}
				else if (line.startsWith("cbs.deploy.installer.win.cert.password="))
				{
					if (isCertEnabled && "custom".equals(certOption))
					{
						line = line + escapeDollarSign4CertPwd(certPassword);
					}
				}
				else if (line.startsWith("cbs.deploy.installer.win.cert.type.use.oem="))
				{
					if (isCertEnabled && "custom".equals(certOption))
					{
						line = "cbs.deploy.installer.win.cert.type.use.oem=false";
					}
				}
				else if (line.startsWith("cbs.deploy.build.installer.cbs.win.enable="))
				{
					// Server installer build lines follow the server build options whatever the
					// client-build flag says.
					line = "cbs.deploy.build.installer.cbs.win.enable=" + Boolean.toString(buildOptions.isWin());
				}
				else if (line.startsWith("cbs.deploy.build.installer.cbs.nix.enable="))
				{
					// The nix installer is built when any of unix, iso or img is enabled; for
					// example unix false, iso true, img false gives true.
					line = "cbs.deploy.build.installer.cbs.nix.enable="
						   + Boolean.toString(buildOptions.isUnix() || buildOptions.isIso() || buildOptions.isImg());
				}
				else if (line.startsWith("cbs.deploy.build.installer.cbs.ubs.iso.enable="))
				{
					line = "cbs.deploy.build.installer.cbs.ubs.iso.enable=" + Boolean.toString(buildOptions.isIso());
				}
				else if (line.startsWith("cbs.deploy.build.installer.cbs.ubs.img.enable="))
				{
					line = "cbs.deploy.build.installer.cbs.ubs.img.enable=" + Boolean.toString(buildOptions.isImg());
				}

				// Client installer and upgrade build options
				if (line.startsWith("obc.deploy.build.installer.obm.qnap.enable"))
				{
					// The two qnap lines are tested before the general
					// "obc.deploy.build.installer" prefix, so they keep their own flag even when
					// isDisableClientBuild is set.
					line = "obc.deploy.build.installer.obm.qnap.enable=" + clientBuildOptions.isQnap();
				}
				else if (line.startsWith("obc.deploy.build.installer.obm.qnap.offline"))
				{
					// Keeps the key up to and including the first '=' and writes the value: true
					// in offline mode, otherwise the inverse of the online flag.
					line = line.substring(0, line.indexOf("=") + 1)
						   + (ServerConfig.isOfflineMode() ? "true" : Boolean.toString(!clientBuildOptions.isQnapOnline()));
				}
				else if (line.startsWith("obc.deploy.build.installer"))
				{
					// With client builds disabled, every other installer line gets the value
					// false; otherwise the known platform keys take their flags and unknown keys
					// stay as they are.
					if (isDisableClientBuild)
					{
						line = line.substring(0, line.indexOf("=") + 1) + "false";
					}
					else if (line.startsWith("obc.deploy.build.installer.obm.win.enable="))
					{
						line = "obc.deploy.build.installer.obm.win.enable=" + Boolean.toString(clientBuildOptions.isWin());
					}
					else if (line.startsWith("obc.deploy.build.installer.obm.mac.enable="))
					{
						line = "obc.deploy.build.installer.obm.mac.enable=" + Boolean.toString(clientBuildOptions.isMac());
					}
					else if (line.startsWith("obc.deploy.build.installer.obm.nix.enable="))
					{
						line = "obc.deploy.build.installer.obm.nix.enable=" + Boolean.toString(clientBuildOptions.isLinux());
					}
					else if (line.startsWith("obc.deploy.build.installer.obm.synology.enable="))
					{
						line = "obc.deploy.build.installer.obm.synology.enable="
							   + Boolean.toString(clientBuildOptions.isSynology());
					}
					else if (line.startsWith("obc.deploy.build.installer.acb.win.enable="))
					{
						// The ACB Windows and Mac lines share the OBM Windows and Mac flags, as
						// the client build options have one flag per platform.
						line = "obc.deploy.build.installer.acb.win.enable=" + Boolean.toString(clientBuildOptions.isWin());
					}
					else if (line.startsWith("obc.deploy.build.installer.acb.mac.enable="))
					{
						line = "obc.deploy.build.installer.acb.mac.enable=" + Boolean.toString(clientBuildOptions.isMac());
					}
				}
				else if (line.startsWith("obc.deploy.build.upgrade.obm.qnap.enable"))
				{
					// Upgrade lines follow the same rules as installer lines, with the qnap line
					// tested first.
					line = "obc.deploy.build.upgrade.obm.qnap.enable=" + clientBuildOptions.isQnap();
				}
				else if (line.startsWith("obc.deploy.build.upgrade"))
				{
					if (isDisableClientBuild)
					{
						line = line.substring(0, line.indexOf("=") + 1) + "false";
					}
					else if (line.startsWith("obc.deploy.build.upgrade.obm.win.enable="))
					{
						line = "obc.deploy.build.upgrade.obm.win.enable=" + Boolean.toString(clientBuildOptions.isWin());
					}
					else if (line.startsWith("obc.deploy.build.upgrade.obm.mac.enable="))
					{
						line = "obc.deploy.build.upgrade.obm.mac.enable=" + Boolean.toString(clientBuildOptions.isMac());
					}
					else if (line.startsWith("obc.deploy.build.upgrade.obm.nix.enable="))
					{
						line = "obc.deploy.build.upgrade.obm.nix.enable=" + Boolean.toString(clientBuildOptions.isLinux());
					}
					else if (line.startsWith("obc.deploy.build.upgrade.obm.synology.enable="))
					{
						line = "obc.deploy.build.upgrade.obm.synology.enable="
							   + Boolean.toString(clientBuildOptions.isSynology());
					}
					else if (line.startsWith("obc.deploy.build.upgrade.acb.win.enable="))
					{
						line = "obc.deploy.build.upgrade.acb.win.enable=" + Boolean.toString(clientBuildOptions.isWin());
					}
					else if (line.startsWith("obc.deploy.build.upgrade.acb.mac.enable="))
					{
						line = "obc.deploy.build.upgrade.acb.mac.enable=" + Boolean.toString(clientBuildOptions.isMac());
					}
				}
				else if (isCustomQnapCert && line.startsWith("obc.deploy.installer.qnap.cert.type.use.oem"))
				{
					// The NAS certificate lines change only for the "custom" option: use-oem
					// becomes false and the password is written as sent.
					line = line.substring(0, line.indexOf("=") + 1) + "false";
				}
				else if (isCustomQnapCert && line.startsWith("obc.deploy.installer.qnap.cert.password"))
				{
					line = line.substring(0, line.indexOf("=") + 1) + qnapCertPassword;
				}
				// Each line ends with '\n', so a final line without a newline gains one.
				buf.append(line).append('\n');
			}

			data = buf.toString().getBytes("UTF8");
		}
		finally
		{
			if (br != null)
			{
				br.close();
			}
		}

		if (data == null)
		{
			return;
		}
		customFiles.setSubstance(IConstant.FileType.OBX_CUSTOM_PARTNER_PROP, "", "",
								 IConstant.FileType.OBX_CUSTOM_PARTNER_PROP.getName(), data);

		if (DebugFlags.writeReplacedPropDebug)
		{
			writeReplacedProp(IConstant.FileType.OBX_CUSTOM_PARTNER_PROP, "", "",
							  IConstant.FileType.OBX_CUSTOM_PARTNER_PROP.getName(), data);
		}
	}

	/**
	 * Rewrites the partner properties file named by fileType in the filePath folder with
	 * English-only replacement and stores it under that folder. The CBS property set and connector
	 * settings, when given, supply installer options and default ports.
	 */
	public static void handleCustomPartnerProp(IConstant.FilePath filePath, IConstant.FileType fileType,
			CustomProperties customProperties, CustomProperties cbsCustomProperties, ConnectorSettings connectorSettings,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles, File webHomeDir)
	{
		File file = new File(webHomeDir, filePath.getPath());
		replaceEnProp(new File(file, fileType.getName()), fileType, filePath.getPath(), customProperties,
					  cbsCustomProperties, connectorSettings, customFiles);
	}

	/**
	 * A missing or unreadable file leaves customFiles unchanged; otherwise the result is stored
	 * under pathKey with no subfolder and the file's own name.
	 */
	private static void replaceEnProp(File propFile, IConstant.FileType fileType, String pathKey,
			CustomProperties customProperties, CustomProperties cbsCustomProperties, ConnectorSettings connectorSettings,
			com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles)
	{
		if (!FileUtil.exists(propFile))
		{
			return;
		}

		byte[] charArray = replaceEnProp(propFile, customProperties, cbsCustomProperties, connectorSettings);
		if (charArray == null)
		{
			return;
		}

		String name = FileUtil.getName(propFile.getAbsolutePath());
		customFiles.setSubstance(fileType, pathKey, "", name, charArray);

		if (DebugFlags.writeReplacedPropDebug)
		{
			writeReplacedProp(fileType, pathKey, "", name, charArray);
		}
	}

	/**
	 * Debug writer that copies generated bytes under the temp directory. An empty folder gives the
	 * type path alone; an empty subfolder gives folder + type path; otherwise folder + type path +
	 * subfolder. Failures are only printed, so debug output never stops a branding update.
	 */
	private static void writeReplacedProp(IConstant.FileType fileType, String folder, String subFolder, String name,
			byte[] bytes)
	{
		try
		{
			String folderPath;
			if ("".equals(folder))
			{
				folderPath = fileType.getPath();
			}
			else if ("".equals(subFolder))
			{
				folderPath = folder + File.separator + fileType.getPath();
			}
			else
			{
				folderPath = folder + File.separator + fileType.getPath() + File.separator + subFolder;
			}
			File folderFile = new File(ServerConfig.getTempDir(), folderPath);
			if (!FileUtil.exists(folderFile))
			{
				FileUtil.mkdirs(folderFile);
			}
			folderFile = new File(folderFile, name);
			FileBytes.writeFile(folderFile, bytes);
		}
		catch (Exception e) // was IOException: FileBytes.writeFile throws it undeclared
		{
			e.printStackTrace();
		}
	}

	/**
	 * Reads the file as UTF-8, runs each line twice through the line-level English replacement and
	 * joins the lines with '\n'. Any failure gives null with nothing logged.
	 */
	private static byte[] replaceEnProp(File propFile, CustomProperties customProperties,
			CustomProperties cbsCustomProperties, ConnectorSettings connectorSettings)
	{
		BufferedReader br = null;
		StringBuilder buf;
		try
		{
			buf = new StringBuilder();

			InputStream is = new FileInputStream(propFile);
			br = new BufferedReader(new InputStreamReader(is, "UTF8"));

			for (String line = br.readLine(); line != null; line = br.readLine())
			{
				line = replaceEnProp(line, customProperties, cbsCustomProperties, connectorSettings);
				line = replaceEnProp(line, customProperties, cbsCustomProperties, connectorSettings);
				buf.append(line).append('\n');
			}

			return buf.toString().getBytes("UTF8");
		}
		catch (Exception e)
		{
			return null;
		}
		finally
		{
			try
			{
				if (br != null)
				{
					br.close();
				}
				br = null;
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * Rewrites one partner property line, choosing by key: language enable flags, install
	 * location, trimmed product name, default HTTP and HTTPS ports, and otherwise English branding
	 * placeholders. Empty lines are returned as they are.
	 */
	private static String replaceEnProp(String line, CustomProperties customProperties,
			CustomProperties cbsCustomProperties, ConnectorSettings connectorSettings)
	{
		if ("".equals(line))
		{
			return line;
		}

		if (line.contains(".deploy.common.language.enable."))
		{
			// The group is the text before the first '.', upper-cased to form the installer-conf
			// property key; for example "obm.deploy.common.language.enable.fr=true" looks up key
			// "OBM" and language "fr".
			String group = line.substring(0, line.indexOf("."));

			// The CBS property set, when given, takes priority over the client set for
			// installer-conf lookups.
			CustomPropertiesBean customPropertiesBean =
				cbsCustomProperties == null ? customProperties.getBean(CustomPropertiesBean$Group.INSTALLER_CONF,
																	   group.toUpperCase()) : cbsCustomProperties.getBean(CustomPropertiesBean$Group.INSTALLER_CONF,
																														  group.toUpperCase());
			if (customPropertiesBean == null)
			{
				return line;
			}

			int index = line.indexOf("=");
			if (index < 0)
			{
				return line;
			}
			MessageBean messageBean = customPropertiesBean.getMessageBean(line.substring(line.lastIndexOf(".") + 1, index));
			// Keeps the key and '=' and writes the stored flag for that language, or "false" when
			// the property has no message for it; with no property at all the line stays
			// unchanged.
			return line.substring(0, index + 1) + (messageBean == null ? "false" : messageBean.getValue());
		}

		if (line.contains(".deploy.win.install.location="))
		{
			// The key before '=' names the installer-conf property; its English message replaces
			// the value, and the line is unchanged when there is no property or no English
			// message.
			int index = line.indexOf("=");
			String key = line.substring(0, index);
			CustomPropertiesBean customPropertiesBean =
				cbsCustomProperties == null ? customProperties.getBean(CustomPropertiesBean$Group.INSTALLER_CONF, key) : cbsCustomProperties.getBean(CustomPropertiesBean$Group.INSTALLER_CONF,
																													  key);
			if (customPropertiesBean == null)
			{
				return line;
			}
			MessageBean messageBean =
				customPropertiesBean.getMessageBean(IConstant.SupportedLanguages.ENGLISH.getAbbrev());
			return messageBean == null ? line : line.substring(0, index + 1) + messageBean.getValue();
		}

		if (line.contains("deploy.common.product.name.trimmed="))
		{
			String enProp = getEnProp(line, customProperties);

			if (enProp != null)
			{
				// Removes every space from the whole replaced line, so the trimmed product name
				// has no spaces.
				return StringUtil.StringReplace(enProp, " ", "");
			}
		}
		else if (line.contains("cbs.deploy.win.default.port.http="))
		{
			if (connectorSettings == null)
			{
				return line;
			}
			// The first web server with protocol "" or "http" supplies the HTTP default port;
			// other protocols such as "http-nio2" do not match, and no match leaves the line as it
			// was.
			for (WebServer webServer : connectorSettings.getWebServerList())
			{
				if ("".equals(webServer.getProtocol()) || "http".equals(webServer.getProtocol()))
				{
					return "cbs.deploy.win.default.port.http=" + webServer.getPort();
				}
			}
		}
		else if (line.contains("cbs.deploy.win.default.port.https="))
		{
			if (connectorSettings == null)
			{
				return line;
			}

			// The first web server with protocol exactly "https" supplies the HTTPS default port;
			// no match leaves the line unchanged.
			for (WebServer webServer : connectorSettings.getWebServerList())
			{
				if ("https".equals(webServer.getProtocol()))
				{
					return "cbs.deploy.win.default.port.https=" + webServer.getPort();
				}
			}
		}
		else
		{
			return getEnProp(line, customProperties);
		}

		return line;
	}

	/**
	 * Replaces every BRANDING_INFO key found in the text after the first '=' with its English
	 * message, in bean order. It stops once the line no longer matches the placeholder pattern. A
	 * null or empty line, or null properties, are returned as they are.
	 */
	private static String getEnProp(String line, CustomProperties customProperties)
	{
		if (line == null || "".equals(line) || customProperties == null)
		{
			return line;
		}

		CustomPropertiesBean customPropertiesBean;
		ArrayList<CustomPropertiesBean> customPropertiesBeans =
			customProperties.getBeanList(CustomPropertiesBean$Group.BRANDING_INFO);
		for (Iterator<CustomPropertiesBean> iterator = customPropertiesBeans.iterator(); iterator.hasNext();)
		{
			customPropertiesBean = iterator.next();
			String value = line.substring(line.indexOf("=") + 1);
			if (value.contains(customPropertiesBean.getKey()))
			{
				MessageBean messageBean =
					customPropertiesBean.getMessageBean(IConstant.SupportedLanguages.ENGLISH.getAbbrev());
				if (messageBean != null)
				{
					line = StringUtil.StringReplace(line, customPropertiesBean.getKey(), messageBean.getValue());
					if (!WebResources.PLACEHOLDER_PATTERN.matcher(line).matches())
					{
						break;
					}
				}
			}
		}
		return line;
	}

	/**
	 * Rewrites the server-side templates under the custom CBS folder: terms of use (preferring the
	 * CBS property set), ISL files, the desktop file and the CBS partner properties with connector
	 * ports.
	 */
	public static void handleCbsConfFiles(CustomProperties customProperties, ConnectorSettings connectorSettings,
			com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties cbsCustomProperties,
			CustomFiles customFiles, File webHomeDir)
	{
		handleTermsOfUse(customCbsPaths, cbsCustomProperties, customProperties, customFiles, webHomeDir);

		handleLanguageIsl(customCbsPaths, customProperties, customFiles, webHomeDir);

		handleCbsDesktop(customProperties, customFiles, webHomeDir);

		handleCustomPartnerProp(IConstant.FilePath.CUSTOM_CBS, IConstant.FileType.CBS_CUSTOM_PARTNER_PROP,
								customProperties, cbsCustomProperties, connectorSettings, customFiles, webHomeDir);
	}

	/**
	 * Rewrites the desktop file of the custom CBS folder; lines carry their own language and the
	 * result is stored under that folder.
	 */
	public static void handleCbsDesktop(CustomProperties customProperties, CustomFiles customFiles,
			File webHomeDir)
	{
		for (String filePath : customCbsPaths)
		{
			File file = new File(webHomeDir, filePath);
			file = new File(file, IConstant.FileType.CBS_DESKTOP.getPath());
			File desktop = new File(file, IConstant.FileType.CBS_DESKTOP.getName());
			replaceProp(desktop, IConstant.FileType.CBS_DESKTOP, filePath, customProperties, customFiles);
		}
	}

	/**
	 * Reads cbs.opt from the server conf directory, rewrites the cloud destination lines from
	 * predefinedDestinations and stores the result as the CBS_OPT file named "cbs.opt" under the
	 * custom CBS folder. A missing or unreadable file, or a null argument, leaves customFiles
	 * unchanged.
	 */
	private static void handleCbsOpt(PredefinedDestinations predefinedDestinations, CustomFiles customFiles)
	{
		if (predefinedDestinations == null || customFiles == null)
		{
			return;
		}

		File file = new File(ServerConfig.confDir, "cbs.opt");
		if (!FileUtil.exists(file))
		{
			return;
		}
		byte[] data = getCbsOpt(file, predefinedDestinations);
		if (data == null)
		{
			return;
		}
		customFiles.setSubstance(IConstant.FileType.CBS_OPT, IConstant.FilePath.CUSTOM_CBS.getPath(), "", "cbs.opt",
								 data);

		if (DebugFlags.writeReplacedPropDebug)
		{
			writeReplacedProp(IConstant.FileType.CBS_OPT, IConstant.FilePath.CUSTOM_CBS.getPath(), "", "cbs.opt", data);
		}
	}

	/**
	 * Reads the file as UTF-8, rewrites each line once through getCbsOptLine and joins the lines
	 * with '\n'. Any failure gives null with nothing logged.
	 */
	public static byte[] getCbsOpt(File propFile, PredefinedDestinations predefinedDestinations)
	{
		BufferedReader br = null;
		StringBuilder buf;
		try
		{
			buf = new StringBuilder();

			InputStream is = new FileInputStream(propFile);
			br = new BufferedReader(new InputStreamReader(is, "UTF8"));

			for (String line = br.readLine(); line != null; line = br.readLine())
			{
				line = getCbsOptLine(line, predefinedDestinations);
				buf.append(line).append('\n');
			}

			return buf.toString().getBytes("UTF8");
		}
		catch (Exception e)
		{
			return null;
		}
		finally
		{
			try
			{
				if (br != null)
				{
					br.close();
				}
				br = null;
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * Tests the line for each custom destination key in the fixed order below, and the first key
	 * contained in it decides. When that destination exists and its customize flag is set, the
	 * whole line is rebuilt as key=value from the stored settings. Otherwise the line is returned
	 * unchanged, as are null or empty lines and lines matching no key.
	 */
	private static String getCbsOptLine(String line, PredefinedDestinations predefinedDestinations)
	{
		if (line == null || "".equals(line) || predefinedDestinations == null)
		{
			return line;
		}

		if (line.contains("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.IXDARIA_APP_NAME.name()))
		{
			final ApplicationName applicationName = predefinedDestinations.getApplicationName();

			return applicationName == null || !applicationName.isCustomize() ? line : ("com.ixdaria.afc.cloud.CloudManager.custom." +
																					   IConstant$Customizable.IXDARIA_APP_NAME.name()) + "=" + applicationName.getValue();

		}
		else if (line.contains("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.name()))
		{
			final OneDriveDestination oneDriveDestination = predefinedDestinations.getOneDriveDestination();

			return oneDriveDestination == null || !oneDriveDestination.isCustomize() ? line : ("com.ixdaria.afc.cloud.CloudManager.custom." +
																							   IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.name()) + "=" + oneDriveDestination.getClientID();

		}
		else if (line.contains("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.name()))
		{
			final OneDriveDestination oneDriveDestination = predefinedDestinations.getOneDriveDestination();

			return oneDriveDestination == null || !oneDriveDestination.isCustomize() ? line : ("com.ixdaria.afc.cloud.CloudManager.custom." +
																							   IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.name()) + "=" + oneDriveDestination.getClientSecret();
		}
		else if (line.contains("com.ixdaria.afc.cloud.CloudManager.custom." +
				IConstant$Customizable.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name()))
		{
			final OneDriveDestination oneDriveDestination = predefinedDestinations.getOneDriveDestination();

			return oneDriveDestination == null || !oneDriveDestination.isCustomize() ? line :
				   ("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name()) +
				   "=" + oneDriveDestination.getNativeApplicationRedirectUri();
		}
		else if (line.contains("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.name()))
		{
			final OneDrive4BizDestination oneDrive4BizDestination = predefinedDestinations.getOneDrive4BizDestination();

			return oneDrive4BizDestination == null || !oneDrive4BizDestination.isCustomize() ? line : ("com.ixdaria.afc.cloud.CloudManager.custom." +
																									   IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.name()) + "=" + oneDrive4BizDestination.getGlobalClientID();

		}
		else if (line.contains("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.name()))
		{
			final OneDrive4BizDestination oneDrive4BizDestination = predefinedDestinations.getOneDrive4BizDestination();

			return oneDrive4BizDestination == null || !oneDrive4BizDestination.isCustomize() ? line : ("com.ixdaria.afc.cloud.CloudManager.custom." +
																									   IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.name()) + "=" + oneDrive4BizDestination.getChinaClientID();

		}
		else if (line.contains("com.ixdaria.afc.cloud.CloudManager.custom." +
				IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.name()))
		{
			final OneDrive4BizDestination oneDrive4BizDestination = predefinedDestinations.getOneDrive4BizDestination();

			return oneDrive4BizDestination == null || !oneDrive4BizDestination.isCustomize() ? line :
				   ("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.name()) +
				   "=" + oneDrive4BizDestination.getGlobalNativeApplicationRedirectUri();
		}
		else if (line.contains("com.ixdaria.afc.cloud.CloudManager.custom." +
				IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.name()))
		{
			final OneDrive4BizDestination oneDrive4BizDestination = predefinedDestinations.getOneDrive4BizDestination();

			return oneDrive4BizDestination == null || !oneDrive4BizDestination.isCustomize() ? line :
				   ("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.name()) +
				   "=" + oneDrive4BizDestination.getChinaNativeApplicationRedirectUri();
		}
		else if (line.contains("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.name()))
		{
			final GoogleDriveDestination googleDriveDestination = predefinedDestinations.getGoogleDriveDestination();

			return googleDriveDestination == null || !googleDriveDestination.isCustomize() ? line : ("com.ixdaria.afc.cloud.CloudManager.custom." +
																									   IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.name()) + "=" + googleDriveDestination.getClientID();

		}
		else if (line.contains("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.name()))
		{
			final GoogleDriveDestination googleDriveDestination = predefinedDestinations.getGoogleDriveDestination();

			return googleDriveDestination == null || !googleDriveDestination.isCustomize() ? line : ("com.ixdaria.afc.cloud.CloudManager.custom." +
																									   IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.name()) + "=" + googleDriveDestination.getClientSecret();

		}
		else if (line.contains("com.ixdaria.afc.cloud.CloudManager.custom." +
				IConstant$Customizable.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name()))
		{
			final GoogleDriveDestination googleDriveDestination = predefinedDestinations.getGoogleDriveDestination();

			return googleDriveDestination == null || !googleDriveDestination.isCustomize() ? line :
				   ("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name()) +
				   "=" + googleDriveDestination.getNativeApplicationRedirectUri();
		}
		else if (line.contains("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.name()))
		{
			final DropboxDestination dropboxDestination = predefinedDestinations.getDropboxDestination();

			return dropboxDestination == null || !dropboxDestination.isCustomize() ? line : ("com.ixdaria.afc.cloud.CloudManager.custom." +
																							 IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.name()) + "=" + dropboxDestination.getApplicationKey();
		}
		else if (line.contains("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.name()))
		{
			final DropboxDestination dropboxDestination = predefinedDestinations.getDropboxDestination();

			return dropboxDestination == null || !dropboxDestination.isCustomize() ? line : ("com.ixdaria.afc.cloud.CloudManager.custom." +
																							 IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.name()) + "=" + dropboxDestination.getApplicationSecret();
		}
		else if (line.contains("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.name()))
		{
			final DropboxDestination dropboxDestination = predefinedDestinations.getDropboxDestination();

			// The business-team keys reuse the regular destination's application key and secret.
			return dropboxDestination == null || !dropboxDestination.isCustomize() ? line : ("com.ixdaria.afc.cloud.CloudManager.custom." +
																							 IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.name()) + "=" + dropboxDestination.getApplicationKey();
		}
		else if (line.contains("com.ixdaria.afc.cloud.CloudManager.custom." +
				IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_SECRET.name()))
		{
			final DropboxDestination dropboxDestination = predefinedDestinations.getDropboxDestination();

			return dropboxDestination == null || !dropboxDestination.isCustomize() ? line : ("com.ixdaria.afc.cloud.CloudManager.custom." +
																							 IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_SECRET.name()) + "=" + dropboxDestination.getApplicationSecret();
		}
		else if (line.contains("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.name()))
		{
			final AmazonCloudDriveDestination amazonCloudDriveDestination = predefinedDestinations.getAmazonCloudDriveDestination();

			return amazonCloudDriveDestination == null || !amazonCloudDriveDestination.isCustomize() ? line : ("com.ixdaria.afc.cloud.CloudManager.custom." +
																											   IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.name()) + "=" + amazonCloudDriveDestination.getClientID();

		}
		else if (line.contains("com.ixdaria.afc.cloud.CloudManager.custom." +
				IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.name()))
		{
			final AmazonCloudDriveDestination amazonCloudDriveDestination = predefinedDestinations.getAmazonCloudDriveDestination();

			return amazonCloudDriveDestination == null || !amazonCloudDriveDestination.isCustomize() ? line : ("com.ixdaria.afc.cloud.CloudManager.custom." +
																											   IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.name()) + "=" + amazonCloudDriveDestination.getClientSecret();
		}
		else if (line.contains("com.ixdaria.afc.cloud.CloudManager.custom." +
				IConstant$Customizable.CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name()))
		{
			final AmazonCloudDriveDestination amazonCloudDriveDestination = predefinedDestinations.getAmazonCloudDriveDestination();

			return amazonCloudDriveDestination == null || !amazonCloudDriveDestination.isCustomize() ? line :
				   ("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name()) +
				   "=" + amazonCloudDriveDestination.getNativeApplicationRedirectUri();
		}
		else
		{
			return line;
		}

	}

	/**
	 * Rewrites the UBS templates: the per-language po files, then the UBS partner properties with
	 * English-only replacement and no connector ports.
	 */
	public static void handleUbsConfFiles(CustomProperties customProperties,
			com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties cbsCustomProperties, CustomFiles customFiles,
			File webHomeDir)
	{
		handleUbsPo(customProperties, customFiles, webHomeDir);

		handleCustomPartnerProp(IConstant.FilePath.CUSTOM_UBS, IConstant.FileType.UBS_CUSTOM_PARTNER_PROP, customProperties,
								cbsCustomProperties, null, customFiles, webHomeDir);
	}

	/*
	 * <lang>/LC_MESSAGES/<po file> under the UBS language folder
	 */
	private static void handleUbsPo(CustomProperties customProperties, CustomFiles customFiles, File webHomeDir)
	{
		// Each entry in the UBS po folder is a language directory. Its whole name is matched with
		// getLang, without stripping a suffix, and the po file under its LC_MESSAGES folder is
		// rewritten for that language.
		for (String filePath : customUbsPaths)
		{
			File file = new File(webHomeDir, filePath);
			file = new File(file, IConstant.FileType.UBS_PO.getPath());
			File[] lprofArray = file.listFiles();
			if (lprofArray != null)
			{
				for (File lproj : lprofArray)
				{
					String langStr = FileUtil.getName(lproj.getAbsolutePath());
					File lc = new File(lproj, IConstant.FilePath.LC_MESSAGES.getPath());
					File po = new File(lc, IConstant.FileType.UBS_PO.getName());
					IConstant.SupportedLanguages lang = getLang(langStr);
					if (lang != null)
					{
						replaceProp(po, IConstant.FileType.UBS_PO, filePath, customProperties, lang, customFiles);
					}
				}
			}
		}
	}

	/**
	 * Errors from this action are logged as system configuration errors with an empty message.
	 */
	@Override
	protected void logError(Throwable e)
	{
		CbsConfig.getSystemLog().logError("", e, SystemLog.Type.SystemConfigError);
	}

	/**
	 * Authentication failures are logged with the auth-failed log type.
	 */
	@Override
	protected void logAuthError(Throwable e)
	{
		CbsConfig.getSystemLog().logError("", e, SystemLog.Type.SystemAuthFailed);
	}

	/**
	 * Info messages from this action are logged under the auth-OK log type.
	 */
	@Override
	protected void logInfo(String message)
	{
		CbsConfig.getSystemLog().logInfo(message, SystemLog.Type.SystemAuthOK);
	}
}

/*
 * Handles a JSON request that rewrites the branding of admin and reseller accounts. doAction
 * screens the caller and each submitted account, then updateBranding finds or creates the
 * account's BrandingSettings and copies the edited server-side (CBS) and client-side (OBC) values
 * into it. It then regenerates text files from templates under the install, build and server
 * option directories, swapping branding keys for the account's property values. Generated and
 * uploaded files are kept as FileBean entries in the settings' custom-file containers, keyed by
 * type, name and path, and in debug mode are also mirrored under the server directory. The signing
 * password passes through the signaturePassword field from updateDigitalSignature to
 * handleObxCustomProp, so those two must run in that order within one updateBranding call.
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
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.PropertyEntry;
import com.ixdaria.afc.acp.brand.obc.digitalSignature.DigitalSignature;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.Encryptor;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.ani.util.Base64;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.CustomXmlWriter;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.FileIo;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.ServerXmlWriter;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAcbCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAppSettingsBean;
import com.ixdaria.cbs.system.config.accounts.client.EditBrandingOBCBean;
import com.ixdaria.cbs.system.config.accounts.client.EditDigitalSignatureBean;
import com.ixdaria.cbs.system.config.accounts.client.EditObcCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditObmCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean;
import com.ixdaria.cbs.system.config.accounts.profile.EditGeneralBean;
import com.ixdaria.cbs.system.config.accounts.server.EditBrandingCBSBean;
import com.ixdaria.cbs.system.config.accounts.server.EditBuildOptionsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditConnectorSettingsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.server.EditHelpSettingsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditPredefinedDestinationsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditReportSettingsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditUserInterfaceBean;
import com.ixdaria.cbs.system.config.system.EditServerSettingBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.DownloadFile;
import com.ixdaria.sxu.element.Connector;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Overrides the JSONApi hooks for action name, request handling and logging; the sysUser checked
 * in doAction is inherited, not declared here.
 */
public class UpdateBranding
	extends JSONApi
	implements IConstant,com.ixdaria.afc.acp.ws.IConstant, com.ixdaria.afc.cloud.IConstant, com.ixdaria.cbs.IConstant{
	/**
	 * Client install directories for OBM and ACB only; the AUA resources, INFO_PLIST folders and
	 * desktop entry are read from these two and not from the OBC directory.
	 */
	private static final String[] obmAcbPaths = new String[]{IConstant.FilePath.CUSTOM_OBM.getPath(), IConstant.FilePath.CUSTOM_ACB.getPath()};
	/**
	 * All three client install directories, passed as parentDirs to handleTermsOfUse and
	 * handleLanguageIsl on the client side.
	 */
	public static final String[] clientPaths = new String[]{IConstant.FilePath.CUSTOM_OBM.getPath(), IConstant.FilePath.CUSTOM_ACB.getPath(), IConstant.FilePath.CUSTOM_OBC.getPath()};
	/**
	 * Single-entry path list for the server side, used for its terms of use, ISL files and desktop
	 * entry.
	 */
	public static final String[] cbsPaths = new String[]{IConstant.FilePath.CUSTOM_CBS.getPath()};
	/**
	 * Single-entry path list for the UBS PO files; handleUbsPo loops over it.
	 */
	private static final String[] ubsPaths = new String[]{IConstant.FilePath.CUSTOM_UBS.getPath()};
	/**
	 * Shared cipher for the signing certificate password: updateDigitalSignature encrypts a new
	 * password with it before storing it, and decrypts the stored one otherwise.
	 */
	private static final Encryptor passwordCipher = new Encryptor();
	/**
	 * Plain-text signing password carried from updateDigitalSignature to handleObxCustomProp
	 * within one updateBranding call. updateBranding resets it to an empty string first, so a call
	 * that skips the OBC update writes no password into the build properties.
	 */
	private String signaturePassword;
	
	@Override
	protected String getActionName(){
		return "UpdateBranding";
	}
	
	/**
	 * Always returns null; the work is done for its effect on stored branding. Callers that are
	 * not Admin objects, or whose type is neither ADMIN nor RESELLER, are turned away before any
	 * bean is read. Each element of the SysUsers array is then screened and branded on its own, so
	 * one skipped account does not stop the others.
	 */
	@Override
	protected JSONObject doAction(JSONObject jsonObj,
			String jsonStr,
			HttpServletRequest req){
		
		// Non-Admin callers get the same null reply as a successful request.
		if (!(sysUser instanceof Admin)){
			return null;
		}
		
		if (!isAllowUpdate(((Admin) sysUser).getType())){
			// not super admin and not reseller
			return null;
		}
		
		// Util.getBeanArray converts the SysUsers array; the instanceof check drops any element
		// that did not become an EditSysUserBean.
		for (Object obj: Util.getBeanArray(jsonObj, EditSysUserBean.class, "SysUsers")){
			if (obj instanceof EditSysUserBean){
				EditSysUserBean editSysUserBean = (EditSysUserBean) obj;
				// A reseller updates only its own account and the accounts it owns, as they are stored
				Admin named = CbsContext.disableSnmpWithoutTraps().findAdmin(Long.toString(editSysUserBean.getGeneral().getId()));
				Admin caller = (Admin) sysUser;
				// && binds tighter than ||, so a reseller's bean is skipped when the stored
				// account is missing, when it is neither the reseller itself nor owned by it, or
				// when the type or owner in the request differs from the stored one. Example:
				// reseller 7 sending account 9 stored with owner 7 passes only if the bean also
				// names owner 7 and repeats account 9's stored type. ADMIN callers skip this whole
				// check.
				if (Admin$Type.RESELLER.name().equals(caller.getType()) && (named == null
						|| !named.getID().equals(caller.getID()) && !named.getOwner().equals(caller.getID())
						|| !named.getType().equals(editSysUserBean.getGeneral().getType()) || !named.getOwner().equals(editSysUserBean.getGeneral().getOwner()))){
					continue;
				}
				
				// Even an allowed caller cannot brand account types other than ADMIN and RESELLER,
				// and beans whose isUpdate is false are ignored.
				if (isAllowUpdate(editSysUserBean.getGeneral().getType()) && editSysUserBean.isUpdate()){
					updateBranding(editSysUserBean);
				}
			}
		}
		
		return null;
	}
	
	/**
	 * True only for the exact names of ADMIN and RESELLER; null or any other string gives false.
	 */
	private boolean isAllowUpdate(String accountType){
		return Admin$Type.ADMIN.name().equals(accountType) || Admin$Type.RESELLER.name().equals(accountType);
	}
	
	/**
	 * Applies one account's edits and regenerates its files in a fixed order: find or create the
	 * settings, copy the edited CBS and OBC values (skipped in addByAPI mode), rebuild the
	 * template-derived files from whatever properties the settings now hold, then refresh the
	 * branding. The file steps run even in addByAPI mode, so a newly created branding still gets
	 * its generated files.
	 */
	public void updateBranding(EditSysUserBean bean){
		EditGeneralBean editGeneralBean = bean.getGeneral();
		EditBrandingCBSBean editBrandingCBSBean = bean.getBrandingCbs();
		EditBrandingOBCBean editBrandingOBCBean = bean.getBrandingObc();
		
		/* Parse Account Information */
		String owner = "";
		// The owner field holds an admin ID; it is turned into that admin's name, and an unknown
		// ID yields an empty owner.
		if (editGeneralBean.getOwner().length() > 0){
			Admin owningAdmin = CbsContext.disableSnmpWithoutTraps().findAdmin(editGeneralBean.getOwner());
			owner = owningAdmin == null ? "" : owningAdmin.getName();
		}
		
		// The branding ID is derived from the owner name, the account ID and its type; the same ID
		// is used to look up, register and refresh the settings.
		String brandingID = BrandingManager.resolveAdminName(owner, Long.toString(editGeneralBean.getId()), editGeneralBean.getType());
		
		BrandingSettings brandingSettings = CbsContext.applyUtilitySettings().findBrandingSettings(brandingID);
		
		if (brandingSettings == null){
			// Create the branding for the first time
			brandingSettings = new BrandingSettings();
			if (Admin$Type.RESELLER.toString().equals(editGeneralBean.getType()) && ("".equals(owner))){
				BrandingSettings parentBrandingSettings = CbsContext.applyUtilitySettings().findBrandingSettings(owner);
				if (parentBrandingSettings != null){
					parentBrandingSettings.clone(brandingSettings);
				}
			}
			// The new settings get their ID before they are registered, so later lookups by
			// brandingID find them.
			brandingSettings.setID(brandingID);
			CbsContext.applyUtilitySettings().addBrandingSettings(brandingSettings);
		}
		
		// Both halves are taken from the settings object that was just looked up or added, so
		// every later edit goes into that object.
		ServerSettings serverSettings = brandingSettings.getServerSettings();
		ClientSettings clientSettings = brandingSettings.getClientSettings();

		// Reset before the updates because updateDigitalSignature sets it only when it runs; in
		// addByAPI mode it is still empty when handleObxCustomProp reads it.
		this.signaturePassword = "";
		if (!"addByAPI".equals(bean.getMode())){
			updateBrandingCBS(editBrandingCBSBean, serverSettings);
			updateBrandingOBC(editBrandingOBCBean, clientSettings);
		}
		
		// These steps read the custom properties written just above, so they must follow
		// updateBrandingCBS and updateBrandingOBC. Client templates go into the client file
		// container; the CBS and UBS files go into the server one.
		handleConfFiles(clientSettings.getCustomProperties(), clientSettings.getCustomFiles());
		handleCbsConfFiles(clientSettings.getCustomProperties(), serverSettings.getConnectorSettings(), serverSettings.getCustomProperties(), serverSettings.getCustomFiles());
		handleUbsConfFiles(clientSettings.getCustomProperties(), serverSettings.getCustomProperties(), serverSettings.getCustomFiles());
		// Needs signaturePassword from updateDigitalSignature and the flags from
		// updateBuildOptions, so it must stay after both updates.
		handleObxCustomProp(clientSettings.getDigitalSignature(), signaturePassword, serverSettings.getBuildOptions(), clientSettings.getCustomFiles());
		
		// Runs last so the refresh sees every file stored above.
		CbsContext.refreshBranding(brandingID);
	}
	
	/**
	 * Copies each server-side section in turn. The connector and predefined destination steps also
	 * write generated files (server.xml, the custom JSON and cbs.opt) into the server's custom
	 * files, and the later updateCustomFiles call stores uploads in the same container.
	 */
	private void updateBrandingCBS(EditBrandingCBSBean editBrandingCBSBean, ServerSettings serverSettings){
		CustomFiles customFiles = serverSettings.getCustomFiles();
		
		updateUserInterfaceSettings(editBrandingCBSBean.getUserInterface(), serverSettings);
		updateConnectorSettings(editBrandingCBSBean.getConnectorSettings(), serverSettings.getConnectorSettings(), customFiles);
		updatePredefinedDestinations(editBrandingCBSBean.getPredefinedDestinations(), serverSettings.getPredefinedDestinations(), customFiles);
		updateReportSettings(editBrandingCBSBean.getReportSettings(), serverSettings.getReportSettings());
		updateHelpSettings(editBrandingCBSBean.getHelpSettings(), serverSettings.getHelpSettings());
		// The CBS custom properties are rebuilt by the same routine as the client ones, replacing
		// the whole list.
		updateCustomProp(editBrandingCBSBean.getEditPropertiesBeanList(), serverSettings.getCustomProperties());
		updateCustomFiles(editBrandingCBSBean.getCustomFiles(), customFiles);
		updateBuildOptions(editBrandingCBSBean.getBuildOptions(), serverSettings.getBuildOptions());
	}
	
	/**
	 * Builds a new FileBean from the upload: type, name, path and upload time come from the bean,
	 * and the content is the Base64-decoded data.
	 */
	private FileBean getFileBean(EditAbstractCustomFilesBean.CustomFileBean bean, String base64EncodedData){
		return new FileBean(bean.getType(), bean.getName(), bean.getPath(), bean.getLastUploaded(), Base64.decode(base64EncodedData));
	}
	
	/**
	 * Text fields are overwritten every time, including with null or empty values, while each logo
	 * or CSS file changes only when the request carries new data for it. The files are stored in
	 * serverSettings itself, which updateFileBean accepts as its file container.
	 */
	private void updateUserInterfaceSettings(EditUserInterfaceBean bean, ServerSettings serverSettings){
		serverSettings.setTitle(bean.getTitle());
		serverSettings.setProductName(bean.getProductName());
		serverSettings.setIosLink(bean.getIosLink());
		serverSettings.setAndroidLink(bean.getAndroidLink());
		updateFileBean(bean.getUiLogo(), IConstant.FileType.CBS_UI_LOGO, serverSettings);
		updateFileBean(bean.getReportLogo(), IConstant.FileType.CBS_REPORT_LOGO, serverSettings);
		updateFileBean(bean.getCbsLogo(), IConstant.FileType.CBS_CBS_LOGO, serverSettings);
		updateFileBean(bean.getObmLogo(), IConstant.FileType.CBS_OBM_LOGO, serverSettings);
		updateFileBean(bean.getAcbLogo(), IConstant.FileType.CBS_ACB_LOGO, serverSettings);
		updateFileBean(bean.getCbsCss(), IConstant.FileType.CBS_CSS, serverSettings);
	}
	
	/**
	 * Rebuilds the certificate and web server lists from the request, replacing the previous
	 * lists, then regenerates server.xml and the custom JSON from the same input.
	 */
	private void updateConnectorSettings(EditConnectorSettingsBean bean, ConnectorSettings connectorSettings, CustomFiles customFiles){

		// collect the files of every known SSL certificate
		ArrayList<SSLCertificate> certificateList = new ArrayList<SSLCertificate>();
		
		// IDs the certificate manager does not know are skipped, so they appear neither in the
		// list nor among the stored files.
		for (String sslCertificateId : bean.getSslCertificateIDList()){
			EditConfigBean.SslCertificate sslCertificate = CbsContext.getCertificateManager().getSslCertificate(sslCertificateId); 
			if (sslCertificate == null){
				continue;
			}
			SSLCertificate customSslCertificate = new SSLCertificate(sslCertificateId, new ArrayList<FileBean>());

			// All three files of every certificate share this branding path; only the file names
			// differ.
			String brandingPath = IConstant.FilePath.CUSTOM_CBS.getPath() + File.separator + IConstant.FilePath.APP_COMMON_CONF_CERT.getPath();
			addCertFile(customSslCertificate, SslManager.getKeyFileName(sslCertificateId), SslManager.getKeyFilePath(sslCertificateId), brandingPath);
			addCertFile(customSslCertificate, SslManager.getCertFileName(sslCertificateId), SslManager.getCertFilePath(sslCertificateId), brandingPath);
			addCertFile(customSslCertificate, SslManager.getCertInfoFileName(sslCertificateId), SslManager.getCertInfoFilePath(sslCertificateId), brandingPath);
			
			certificateList.add(customSslCertificate);
		}
		connectorSettings.setSSLCertificateList(certificateList);

		// collect the web server definitions
		ArrayList<WebServer> webServerList = new ArrayList<WebServer>();
		// Entries with no bean or no web server bean are skipped. Max connections, connection
		// timeout and keep-alive count arrive as strings; a non-numeric one makes Long.parseLong
		// throw NumberFormatException and ends the update here, after the certificate list has
		// already been replaced.
		for (EditServerSettingBean editServerSettingsBean: bean.getEditServerSettingsBeanList()){
			if (editServerSettingsBean == null){
				continue;
			}
			
			EditConfigBean.WebServerBean webServerBean = editServerSettingsBean.getWebServerBean();
			
			if (webServerBean == null){
				continue;
			}
			webServerList.add(new WebServer(Integer.toString(webServerBean.getId()),
											webServerBean.getIp(),
											webServerBean.getPort(),
											webServerBean.getProtocol(),
											Long.parseLong(webServerBean.getMaxConn()),
											Long.parseLong(webServerBean.getConnTimeout()),
											Long.parseLong(webServerBean.getMaxKeepAliveReq()),
											webServerBean.getSslCertificateId()));
		}
		connectorSettings.setWebServerList(webServerList);
		
		// generate server.xml from the connectors
		handleServerXml(bean.getEditServerSettingsBeanList(), customFiles);
		
		// store the selected SSL certificates in the custom json file
		handleCbsCustomJson(bean.getSslCertificateIDList(), customFiles);
	}
	
	/**
	 * Reads the whole source file and adds it to the certificate entry with an empty type and the
	 * current time as upload time. In debug mode the same bytes are also written under the server
	 * directory at the branding path, creating missing directories first.
	 */
	private static void addCertFile(SSLCertificate customSslCertificate, String srcFileName, String srcFilePath, String brandingPath){
		byte[] content = FileIo.readFile(new File(srcFilePath));
		customSslCertificate.addFile(new FileBean("", srcFileName, brandingPath, System.currentTimeMillis(), content));
		if (DebugFlags.debugEnabled){
			File dstDir = new File(ServerContext.getServerDir(), brandingPath);
			if (!LocalFileUtil.exists2(dstDir)){
				LocalFileUtil.ensureDirectories(dstDir);
			}
			FileIo.writeFile(new File(dstDir, srcFileName), content);
		}
	}
	
	@SneakyThrows
	private static void handleServerXml(ArrayList<EditServerSettingBean> editServerSettingsBeanList, CustomFiles customFiles){
		// build server.xml from the web server beans and store it in the custom files
		if (editServerSettingsBeanList == null || customFiles == null){
			return;
		}
		
		ServerXmlWriter serverXmlWriter = new ServerXmlWriter();
		serverXmlWriter.setOutputPath(ServerContext.serverXmlPath);
		ArrayList<Connector> connectors = new ArrayList<Connector>();
		for (EditServerSettingBean editServerSettingBean: editServerSettingsBeanList){
			Connector connector = null;
			EditConfigBean.WebServerBean webServerBean = editServerSettingBean.getWebServerBean();
			
			if (webServerBean == null){
				continue;
			}
			
			// Protocol matching ignores case: https first, then http or an empty protocol, then
			// ajp; anything else adds no connector. Example: HTTPS gets an https connector, ftp is
			// dropped.
			if ("https".equalsIgnoreCase(webServerBean.getProtocol())){
				connector = UpdateConfig.newHttpsConnector(webServerBean);
			} else if (("".equals(webServerBean.getProtocol())) || "http".equalsIgnoreCase(webServerBean.getProtocol())){
				connector = UpdateConfig.newHttpConnector(webServerBean);
			} else if ("ajp".equalsIgnoreCase(webServerBean.getProtocol())){
				connector = UpdateConfig.newAjpConnector(webServerBean);
			} else{
				// unknown protocol
				continue;
			}
			
			connectors.add(connector);
		}
		serverXmlWriter.setConnectors(connectors);
		
		byte[] content = null;
		
		ByteArrayOutputStream boas = null;
		
		try{
			boas = new ByteArrayOutputStream();
			
			// The XML is written to memory rather than to the output path, and those bytes become
			// the stored file.
			serverXmlWriter.write(boas);
			
			content = boas.toByteArray();
			
			String brandingServerXmlPath = IConstant.FilePath.CUSTOM_CBS.getPath() + File.separator + IConstant.FileType.CBS_SERVER_XML.getPath();
			
			// An existing entry with the same type, name and path is updated in place, keeping one
			// server.xml per branding; otherwise a new entry is added.
			FileBean serverXml = customFiles.getFile(IConstant.FileType.CBS_SERVER_XML, IConstant.FileType.CBS_SERVER_XML.getName(), brandingServerXmlPath);
			
			if (serverXml == null){
				customFiles.addFile(new FileBean(IConstant.FileType.CBS_SERVER_XML.getType(),
												 IConstant.FileType.CBS_SERVER_XML.getName(),
												 brandingServerXmlPath, System.currentTimeMillis(), content));
			} else{
				serverXml.setLastUploaded(System.currentTimeMillis());
				serverXml.setSubstance(content);
			}
		} finally{
			if (boas != null){
				boas.close();
			}
		}
		
		// content is always set here, since an exception in the try block leaves the method before
		// this point.
		if (DebugFlags.debugEnabled){
			writeReplacedProp(IConstant.FileType.CBS_SERVER_XML, IConstant.FilePath.CUSTOM_CBS.getPath(), "", IConstant.FileType.CBS_SERVER_XML.getName(), content);
		}
	}
	
	/**
	 * An empty or null ID list returns at once and leaves any stored custom JSON as it was.
	 */
	private static void handleCbsCustomJson(ArrayList<String> sslCertificateIdList, CustomFiles customFiles){
		// write the selected SSL certificates as json into the custom files
		if (sslCertificateIdList == null || sslCertificateIdList.isEmpty()){
			return;
		}
		
		EditConfigBean editConfigBean = new EditConfigBean();
		
		ArrayList<EditConfigBean.SslCertificate> sslCertificateList = new ArrayList<EditConfigBean.SslCertificate>();
		
		for (String sslCertificateID : sslCertificateIdList){
			EditConfigBean.SslCertificate sslCertificate = CbsContext.getCertificateManager().getSslCertificate(sslCertificateID); 
			if (sslCertificate == null){
				continue;
			}
			// Each certificate known to the manager is added as a clone rather than the manager's
			// own instance; unknown IDs are skipped.
			sslCertificateList.add(sslCertificate.clone());
		}
		
		editConfigBean.setSslCertificates(sslCertificateList);
		
		byte[] content = null;
		
		try {
			// The bean is serialised through the same JSON helper used for requests and encoded as
			// UTF-8; on encoding failure the error is logged and nothing is stored.
			content = Util.getJSONReqParam(editConfigBean, null).toString().getBytes("UTF8");
		} catch (UnsupportedEncodingException e) {
			CbsContext.removeUnsupportedLanguages().error("[UpdateBranding.handleCbsCustomJson] Failed to encode customized EditConfigBean in UTF8 format",
							  e, SystemLog.Type.SystemConfigError);
			return;
		}
			
		String brandingCustomJsonPath = IConstant.FilePath.CUSTOM_CBS.getPath() + File.separator + IConstant.FileType.CBS_CUSTOM_JSON.getPath();
		
		// Same update-in-place-or-add rule as server.xml, keyed by type, name and path.
		FileBean customJson = customFiles.getFile(IConstant.FileType.CBS_CUSTOM_JSON, IConstant.FileType.CBS_CUSTOM_JSON.getName(), brandingCustomJsonPath);
		
		if (customJson == null){
			customFiles.addFile(new FileBean(IConstant.FileType.CBS_CUSTOM_JSON.getType(),
											 IConstant.FileType.CBS_CUSTOM_JSON.getName(),
											 brandingCustomJsonPath, System.currentTimeMillis(), content));
		} else{
			customJson.setLastUploaded(System.currentTimeMillis());
			customJson.setSubstance(content);
		}
			
		if (DebugFlags.debugEnabled){
			writeReplacedProp(IConstant.FileType.CBS_CUSTOM_JSON, IConstant.FilePath.CUSTOM_CBS.getPath(), "", IConstant.FileType.CBS_CUSTOM_JSON.getName(), content);
		}
	}
	
	/**
	 * Returns when the request or the settings have no destinations. Each destination object is
	 * replaced by a new one built from the request whether or not it is marked customised; that
	 * flag later decides whether handleCbsOpt rewrites the matching cbs.opt lines.
	 */
	private void updatePredefinedDestinations(EditPredefinedDestinationsBean bean, PredefinedDestinations predefinedDestinations, CustomFiles customFiles){
		if (bean == null || predefinedDestinations == null){
			return;
		}
		
		EditPredefinedDestinationsBean.ApplicationNameBean appNameBean = bean.getApplicationName();
		predefinedDestinations.setApplicationName(new ApplicationName(appNameBean.isCustomize(), appNameBean.getValue()));

		EditCustomDestinationBean.OneDriveBean onedriveBean = bean.getOneDrive();
		predefinedDestinations.setOneDriveDestination(new OneDriveDestination(onedriveBean.isCustomize(),
																		                    onedriveBean.getClientID(), 
																		                    onedriveBean.getClientSecret(), 
																		                    onedriveBean.getRedirectURI()));

		EditCustomDestinationBean.OneDrive4BizBean onedrive4BizBean = bean.getOneDrive4Biz();
		// Only the client ID and redirect URI are taken for OneDrive4Biz; no secret is passed.
		predefinedDestinations.setOneDrive4BizDestination(new OneDrive4BizDestination(onedrive4BizBean.isCustomize(),
																				                          onedrive4BizBean.getClientID(), 
																				                          onedrive4BizBean.getRedirectURI()));
		EditCustomDestinationBean.GDriveBean gdBean = bean.getGd();
		predefinedDestinations.setGoogleDriveDestination(new GoogleDriveDestination(gdBean.isCustomize(),
																			                          gdBean.getClientID(),
																			                          gdBean.getClientSecret()));
		EditCustomDestinationBean.DropboxBean dropboxBean = bean.getDropbox();
		predefinedDestinations.setDropboxDestination(new DropboxDestination(dropboxBean.isCustomize(),
																		                      dropboxBean.getApplicationKey(), 
																		                      dropboxBean.getApplicationSecret()));
		EditCustomDestinationBean.AmazonCloudDriveBean amazonBean = bean.getAmazonCloudDrive();
		predefinedDestinations.setAmazonCloudDriveDestination(new AmazonCloudDriveDestination(amazonBean.isCustomize(),
																						                                 amazonBean.getClientID(), 
																						                                 amazonBean.getClientSecret(), 
																						                                 amazonBean.getRedirectURI()));
		
		
		// Runs after every destination is set, because the cbs.opt lines are derived from them.
		handleCbsOpt(predefinedDestinations, customFiles);
	}

	/**
	 * Each report template is replaced only when its bean carries new data; templates without new
	 * data keep their stored content.
	 */
	private void updateReportSettings(EditReportSettingsBean bean, ReportSettings reportSettings){
		updateFileBean(bean.getAdAuthFailureHtml(), IConstant.FileType.AD_AUTHENTICATION_FAILURE_HTML, reportSettings);
		updateFileBean(bean.getBackupQuotaAlertHtml(), IConstant.FileType.BACKUP_QUOTA_ALERT_HTML, reportSettings);
		updateFileBean(bean.getBackupQuotaReminderHtml(), IConstant.FileType.BACKUP_QUOTA_REMINDER_HTML, reportSettings);
		updateFileBean(bean.getBackupReportHtml(), IConstant.FileType.BACKUP_REPORT_HTML, reportSettings);
		updateFileBean(bean.getConEmailContentHtml(), IConstant.FileType.CONSOLIDATED_EMAIL_CONTENT_HTML, reportSettings);
		updateFileBean(bean.getConReportHtml(), IConstant.FileType.CONSOLIDATED_REPORT_HTML, reportSettings);
		updateFileBean(bean.getForgotPwdEmailHtml(), IConstant.FileType.FORGOT_PASSWORD_EMAIL_HTML, reportSettings);
		updateFileBean(bean.getInactiveBSetReminderHtml(), IConstant.FileType.INACTIVE_BACKUP_SET_REMINDER_HTML, reportSettings);
		updateFileBean(bean.getLowDestSpaceReminderHtml(), IConstant.FileType.LOW_DESTINATION_SPACE_REMINDER_HTML, reportSettings);
		updateFileBean(bean.getLowDiskSpaceAlertHtml(), IConstant.FileType.LOW_DISK_SPACE_ALERT_HTML, reportSettings);
		updateFileBean(bean.getMissedSchBackupReminderHtml(), IConstant.FileType.MISSED_SCHEDULE_BACKUP_REMINDER_HTML, reportSettings);
		updateFileBean(bean.getRestoreReportHtml(), IConstant.FileType.RESTORE_REPORT_HTML, reportSettings);
		updateFileBean(bean.getTrialUserAlertHtml(), IConstant.FileType.TRIAL_USER_ALERT_HTML, reportSettings);
		updateFileBean(bean.getTrialUserReminderHtml(), IConstant.FileType.TRIAL_USER_REMINDER_HTML, reportSettings);
		updateFileBean(bean.getUserSettingsChangedAlertHtml(), IConstant.FileType.USER_SETTINGS_CHANGED_ALERT_HTML, reportSettings);
		updateFileBean(bean.getWelcomeHtml(), IConstant.FileType.WELCOME_HTML, reportSettings);
	}
	
	private void updateHelpSettings(EditHelpSettingsBean bean, HelpSettings helpSettings){
		
	}
	
	/**
	 * Server installer images and icons; as with the other file updates, only entries that carry
	 * new data change.
	 */
	private void updateCustomFiles(EditCustomFilesBean bean, CustomFiles customFiles){
		updateFileBean(bean.getAboutBgBmp(), IConstant.FileType.ABOUT_BG_BMP, customFiles);
		updateFileBean(bean.getDesktopIco(), IConstant.FileType.DESKTOP_ICO, customFiles);
		updateFileBean(bean.getInstallerIco(), IConstant.FileType.INSTALLER_ICO, customFiles);
		updateFileBean(bean.getCbsSplashBmp(), IConstant.FileType.CBS_SPLASH_BMP, customFiles);
		updateFileBean(bean.getRestartIco(), IConstant.FileType.RESTART_ICO, customFiles);
		updateFileBean(bean.getSmallBmp(), IConstant.FileType.SMALL_BMP, customFiles);
		updateFileBean(bean.getStartIco(), IConstant.FileType.START_ICO, customFiles);
		updateFileBean(bean.getStopIco(), IConstant.FileType.STOP_ICO, customFiles);
		updateFileBean(bean.getUninstallIco(), IConstant.FileType.UNINSTALL_ICO, customFiles);
		updateFileBean(bean.getWebAdminIco(), IConstant.FileType.WEB_ADMIN_ICO, customFiles);
		updateFileBean(bean.getFaviconIco(), IConstant.FileType.FAVICON_ICO, customFiles);
		updateFileBean(bean.getFooterPng(), IConstant.FileType.FOOTER_PNG, customFiles);
		updateFileBean(bean.getHeaderBgPng(), IConstant.FileType.HEADER_BG_PNG, customFiles);
		updateFileBean(bean.getHeaderLogoPng(), IConstant.FileType.HEADER_LOGO_PNG, customFiles);
		updateFileBean(bean.getLoginBgPng(), IConstant.FileType.UBS_LOGIN_BG_PNG, customFiles);
		updateFileBean(bean.getLoginLogoPng(), IConstant.FileType.UBS_LOGIN_LOGO_PNG, customFiles);
		updateFileBean(bean.getSplash320x200Bmp(), IConstant.FileType.SPLASH_320X200_BMP, customFiles);
		updateFileBean(bean.getSplash1024x768Bmp(), IConstant.FileType.SPLASH_1024X768_BMP, customFiles);
	}

	/**
	 * Copies the four build platform flags and the rebrand switch. handleObxCustomProp later turns
	 * them into installer build lines, where the Unix line is on when any of Unix, ISO or IMG is
	 * on.
	 */
	private void updateBuildOptions(EditBuildOptionsBean bean, BuildOptions buildOptions){
		
		buildOptions.setWin(bean.getWin().isEnable());
		buildOptions.setUnix(bean.getUnix().isEnable());
		buildOptions.setIso(bean.getIso().isEnable());
		buildOptions.setImg(bean.getImg().isEnable());
		
		buildOptions.setDisableTargetRebrand(bean.isDisableTargetRebrand());
		
	}
	
	/**
	 * Doubles every $ in the certificate password.
	 */
	private static String escapeDollarSign4CertPwd(String certPwd){
		// null and empty both give an empty string. In replaceAll the replacement of two escaped
		// dollars yields two literal $ characters, so a$b becomes a$$b.
		if (certPwd == null || "".equals(certPwd)){
			return "";
		} 
		return certPwd.replaceAll("\\$", "\\$\\$");
	}
	
	/**
	 * Runs the client-side steps in order: custom properties, OBM and ACB application settings
	 * (which also regenerate custom.xml), uploaded client files, then the digital signature, which
	 * sets signaturePassword.
	 */
	private void updateBrandingOBC(EditBrandingOBCBean bean, ClientSettings clientSettings){
		com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles clientFiles = clientSettings.getCustomFiles();
		updateCustomProp(bean.getEditPropertiesBeanList(), clientSettings.getCustomProperties());
		updateAppSettings(bean.getAppSettings(), clientSettings.getApplicationSettings(), clientFiles);
		updateCustomFiles(bean, clientFiles);
		updateDigitalSignature(bean.getDigitalSignature(), clientSettings.getDigitalSignature(), clientFiles);
	}
	
	/**
	 * Replaces the whole property list with one CustomPropertiesBean per request entry, so entries
	 * missing from the request are dropped. For boolean-only entries each message is the text true
	 * or false taken from isEnable; otherwise it is the entry's properties string. Example: a
	 * boolean-only entry with one enabled property named en becomes a single message (en, true).
	 * Used for both the client and the CBS property containers.
	 */
	private void updateCustomProp(ArrayList<EditPropertiesBean> editPropertiesBeanList, CustomProperties customProperties){
		
		ArrayList<CustomPropertiesBean> customPropertiesBeanList = new ArrayList<CustomPropertiesBean>();
		
		for (EditPropertiesBean editPropertiesBean : editPropertiesBeanList){
			ArrayList<MessageBean> messages = new ArrayList<MessageBean>();
			for (EditPropertiesBean.PropertiesBean propertiesBean : editPropertiesBean.getPropertiesBeanList()){
				if (editPropertiesBean.isBooleanOnly()){
					messages.add(new MessageBean(propertiesBean.getName(), propertiesBean.isEnable() ? "true" : "false"));
				}else{
					messages.add(new MessageBean(propertiesBean.getName(), propertiesBean.getProperties()));
				}
			}
			customPropertiesBeanList.add(new CustomPropertiesBean(editPropertiesBean.getKey(), editPropertiesBean.getGroup(), editPropertiesBean.isEnOnly(), editPropertiesBean.isBooleanOnly(),messages));
		}
		customProperties.setBeanList(customPropertiesBeanList);
	}
	
	/**
	 * Applies the branding properties to the client configuration files.
	 */
	public static void handleConfFiles(CustomProperties customProperties, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles){
		// Each step reads templates from the install directory, substitutes branding keys and
		// stores the result in customFiles; a missing template or directory is skipped without
		// error. The partner property files get no CBS properties and no connector settings here,
		// so their port lines stay as in the template.
		handleAuaRes(customProperties, customFiles);
		handleTermsOfUse(clientPaths, null, customProperties, customFiles);
		handleLanguageIsl(clientPaths, customProperties, customFiles);
		handleInfoPList(customProperties, customFiles);
		handleObcDesktop(customProperties, customFiles);
		handleSynologyFiles(customProperties, customFiles);
		handleCustomPartnerProp(IConstant.FilePath.CUSTOM_ACB, IConstant.FileType.ACB_CUSTOM_PARTNER_PROP, customProperties, null, null,customFiles);
		handleCustomPartnerProp(IConstant.FilePath.CUSTOM_OBM, IConstant.FileType.OBM_CUSTOM_PARTNER_PROP, customProperties, null, null,customFiles);
		handleCustomPartnerProp(IConstant.FilePath.CUSTOM_OBC, IConstant.FileType.OBC_CUSTOM_PARTNER_PROP, customProperties, null, null,customFiles);
	}

	/**
	 * For OBM and ACB, every file in the AUA resource directory is rewritten using the language
	 * found in its name, or English if none is found.
	 */
	private static void handleAuaRes(CustomProperties customProperties, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles){
		for (String parentDir: obmAcbPaths){
			File dir = new File(CbsContext.installDir, parentDir);
			File auaResDir = new File(dir, IConstant.FileType.AUA_RES.getPath());
			// listFiles returns null when the directory does not exist, so absent directories are
			// skipped.
			File[] files = auaResDir.listFiles();
			if (files == null){
				continue;
			}
			for (File file: files){
				String fileName = LocalFileUtil.getFileName(file.getAbsolutePath());
				replaceProp(file, IConstant.FileType.AUA_RES, parentDir, customProperties, getLang(DownloadFile.getValidFileName(fileName, ".properties")), customFiles);
			}
		}
	}
	
	/**
	 * CBS properties, when given, decide whether custom terms exist; otherwise the client
	 * properties do. Branding keys inside the text are always replaced from the client properties.
	 */
	public static void handleTermsOfUse(String[] parentDirs, com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties cbsCustomProperties, CustomProperties clientCustomProperties, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles obsFiles){
		ArrayList<CustomPropertiesBean> props = cbsCustomProperties == null ? clientCustomProperties.getBeanList(CustomPropertiesBean.Group.TERMS_OF_USE) : cbsCustomProperties.getBeanList(CustomPropertiesBean.Group.TERMS_OF_USE);
		if (props == null || props.isEmpty()){
			// use default terms of use
			handleDefaultTermsOfUse(parentDirs, clientCustomProperties, obsFiles);
		} else{
			// use custom terms of use
			handleCustomTermsOfUse(parentDirs, props, clientCustomProperties, obsFiles);
		}
	}
	
	/**
	 * Rewrites each shipped terms-of-use file of every parent directory, taking the language from
	 * its name.
	 */
	private static void handleDefaultTermsOfUse(String[] parentDirs, CustomProperties customProperties, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles obsFiles){
		for (String parentDir: parentDirs){
			File dir = new File(CbsContext.installDir, parentDir);
			File termsOfUseDir = new File(dir, IConstant.FileType.TERMS_OF_USE.getPath());
			File[] files = termsOfUseDir.listFiles();
			if (files == null){
				continue;
			}
			for (File file: files){
				String fileName = LocalFileUtil.getFileName(file.getAbsolutePath());
				replaceProp(file, IConstant.FileType.TERMS_OF_USE, parentDir, customProperties, getLang(DownloadFile.getValidFileName(fileName, ".txt")), obsFiles);
			}
		}
	}
	
	/**
	 * Joins the message values of every terms-of-use bean per language name, with a newline
	 * between values, and stores one file per language in each parent directory. Example: two
	 * beans each with an en message, A and B, give A, newline, B, stored under the TERMS_OF_USE
	 * name followed by en.txt.
	 */
	private static void handleCustomTermsOfUse(String[] parentDirs, ArrayList<CustomPropertiesBean> props, CustomProperties customProperties, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles obsFiles){
		HashMap<String, StringBuffer> customTermsMap = new HashMap<String, StringBuffer>();
		for (CustomPropertiesBean bean: props){
			for (MessageBean messageBean: bean.getMessageBeanList()){
				StringBuffer stringBuffer = null;
				if (customTermsMap.containsKey(messageBean.getLanguageName())){
					stringBuffer = customTermsMap.get(messageBean.getLanguageName());
					stringBuffer.append("\n");
				} else{
					stringBuffer = new StringBuffer();
					customTermsMap.put(messageBean.getLanguageName(), stringBuffer);
				}
				
				// The language used for key substitution comes from SupportedLanguages.getLang,
				// while the map key stays the raw language name from the message.
				IConstant.SupportedLanguages lang = IConstant.SupportedLanguages.getLang(messageBean.getLanguageName());
				String value = messageBean.getValue();
				
				// Each call replaces keys until the text no longer matches the value pattern; the
				// second call catches keys that appeared inside values substituted by the first.
				value = replaceProp(value, customProperties, lang, false);
				
				value = replaceProp(value, customProperties, lang, false);
				
				stringBuffer.append(value);
			}
		}
		
		// Every language text is written to every parent directory, so each install gets the same
		// set of files.
		for (String parentDir: parentDirs){
			for (Map.Entry<String, StringBuffer> map: customTermsMap.entrySet()){
				try{
					String fileName = IConstant.FileType.TERMS_OF_USE.getName() + map.getKey() + ".txt"; 
					byte[] content = map.getValue().toString().getBytes("UTF8");
					// Stored with an empty language sub-path, so the language shows only in the
					// file name.
					obsFiles.setSubstance(IConstant.FileType.TERMS_OF_USE, parentDir, "", fileName, content);
					
					if (DebugFlags.debugEnabled){
						writeReplacedProp(IConstant.FileType.TERMS_OF_USE, parentDir, "", fileName, content);
					}
				} catch (UnsupportedEncodingException e){
					CbsContext.removeUnsupportedLanguages().error("[UpdateBranding.handleCustomTermsOfUse]"
									  + " Failed to encode stringBuffer '" + map.getValue().toString() + "'"
									  + " in "+ "UTF8" +" format", e, SystemLog.Type.SystemConfigError);
				}
			}
		}
	}
	
	/**
	 * Same scan as the AUA resources, over the ISL directory of each given install path.
	 */
	public static void handleLanguageIsl(String[] parentDirs, CustomProperties customProperties, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles obsFiles){
		for (String parentDir: parentDirs){
			File dir = new File(CbsContext.installDir, parentDir);
			File languageIslDir = new File(dir, IConstant.FileType.LANGUAGE_ISL.getPath());
			File[] files = languageIslDir.listFiles();
			if (files == null){
				continue;
			}
			for (File file: files){
				String fileName = LocalFileUtil.getFileName(file.getAbsolutePath());
				replaceProp(file, IConstant.FileType.LANGUAGE_ISL, parentDir, customProperties, getLang(DownloadFile.getValidFileName(fileName, ".isl")), obsFiles);
			}
		}
	}
	
	/**
	 * Entries in the INFO_PLIST directory are per-language folders; the file inside each is
	 * rewritten with the language taken from the folder name.
	 */
	private static void handleInfoPList(CustomProperties customProperties, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles obsFiles){
		for (String parentDir: obmAcbPaths){
			File dir = new File(CbsContext.installDir, parentDir);
			File infoPlistDir = new File(dir, IConstant.FileType.INFO_PLIST.getPath());
			File[] files = infoPlistDir.listFiles();
			if (files == null){
				continue;
			}
			for (File file: files){
				String fileName = LocalFileUtil.getFileName(file.getAbsolutePath());
				// The folder name minus its .lproj suffix gives the language, for example xx.lproj
				// gives xx; a name without the suffix gives an empty string, which matches no
				// abbreviation and falls back to English.
				replaceProp(new File(file, IConstant.FileType.INFO_PLIST.getName()), IConstant.FileType.INFO_PLIST, parentDir, customProperties, getLang(getDirLangName(fileName, ".lproj")), obsFiles);
			}
		}
	}
	
	/**
	 * Returns the part before the first occurrence of the suffix, or an empty string when either
	 * argument is null or empty or the suffix is absent.
	 */
	private static String getDirLangName(String fileName, String posfix){
		if (fileName == null || "".equals(fileName) || posfix == null || "".equals(posfix) || !fileName.contains(posfix)){
			return "";
		}
		int idx = fileName.indexOf(posfix);
		return fileName.substring(0, idx);
	}
	
	/**
	 * Returns the first language, in enum order, whose abbreviation appears anywhere in the name,
	 * and English when none does. Because this is a substring test, enum order decides between
	 * languages whose abbreviations both occur in the name.
	 */
	public static IConstant.SupportedLanguages getLang(String fileName){
		for (IConstant.SupportedLanguages lang: IConstant.SupportedLanguages.values()){
			if (fileName.contains(lang.getAbbrev())){
				return lang;
			}
		}
		return IConstant.SupportedLanguages.ENGLISH;
	}
	
	/**
	 * Rewrites the desktop entry of OBM and ACB; the language is read from each line rather than
	 * passed in.
	 */
	private static void handleObcDesktop(CustomProperties customProperties, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles obsFiles){
		for (String parentDir: obmAcbPaths){
			File dir = new File(CbsContext.installDir, parentDir);
			File obcDesktop = new File(dir, IConstant.FileType.OBC_DESKTOP.getPath());
			replaceProp(new File(obcDesktop, IConstant.FileType.OBC_DESKTOP.getName()), IConstant.FileType.OBC_DESKTOP, parentDir, customProperties, obsFiles);
		}
	}
	
	/**
	 * Missing files are ignored, and a file that cannot be read produces no stored entry. The
	 * result is stored under the parent directory with no language sub-path.
	 */
	private static void replaceProp(File file, IConstant.FileType fileType, String parentDir, CustomProperties customProperties, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles obsFiles){
		if (!LocalFileUtil.exists2(file)){
			return;
		}
		byte[] content = replaceProp(file, customProperties);
		
		if (content == null){
			return;
		}
		
		String fileName = LocalFileUtil.getFileName(file.getAbsolutePath());
		
		obsFiles.setSubstance(fileType, parentDir, "", fileName, content);
		
		if (DebugFlags.debugEnabled){
			writeReplacedProp(fileType, parentDir, "", fileName, content);
		}
	}
	
	/**
	 * Reads the file as UTF-8 line by line and passes each line twice through the line
	 * substitution, since one pass replaces at most one branding key. readLine drops line endings
	 * and a newline follows every line, so CR LF files come out with LF and the result always ends
	 * with a newline. Failures are logged and give null.
	 */
	private static byte[] replaceProp(File file, CustomProperties customProperties){
		BufferedReader br = null;
		byte[] result = null;
		try{
			StringBuilder sb = new StringBuilder();
			br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"));
			String content = br.readLine();
			while (content != null){
				String modifiedStr = replaceProp(replaceProp(content, customProperties), customProperties);
				sb.append(modifiedStr);
				sb.append('\n');
				content = br.readLine();
			}
			result = sb.toString().getBytes("UTF8");
		} catch (Exception e){
			CbsContext.removeUnsupportedLanguages().error("[UpdateBranding.replaceProp] Failed to replace properties in file '" + file.getAbsolutePath() + "'",
							  e, SystemLog.Type.SystemConfigError);
			return null;
		} finally{
			try{
				if (br!= null){
					br.close();
				}
			} catch (IOException e){
				
			}
		}
		return result;
	}
	
	/**
	 * Line substitution for desktop-entry style lines. The language is the text between [ and ]=
	 * when both occur, for example xx from Name[xx]=..., and English otherwise. Only the part
	 * after the first = is tested for a key, but the replacement applies to the whole line.
	 * Returns after the first key that has a message for that language; keys without one are
	 * skipped.
	 */
	private static String replaceProp(String input, CustomProperties customProperties){
		if ("".equals(input)){
			return input;
		}
		
		String langName = "";
		if (input.contains("[") && input.contains("]=")){
			langName = input.substring(input.indexOf("[")+1, input.indexOf("]="));
		}else{
			langName = IConstant.SupportedLanguages.ENGLISH.getAbbrev();
		}
		
		for (CustomPropertiesBean pBean: customProperties.getBeanList(CustomPropertiesBean.Group.BRANDING_INFO)){
			// With no = in the line, indexOf gives -1 and the whole line is tested.
			String value = input.substring(input.indexOf("=")+1);
			if(!value.contains(pBean.getKey())){
				continue;
			}
			MessageBean bean = pBean.getMessageBean(langName);
			if (bean == null){
				continue;
			}
			return StringUtil.StringReplace(input, pBean.getKey(), bean.getValue());
		}
		return input;
	}
	
	/**
	 * Both groups of files handled here come from the OBM install directory.
	 */
	public static void handleSynologyFiles(CustomProperties customProperties, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles obsFiles){
		File dir = new File(CbsContext.installDir, IConstant.FilePath.CUSTOM_OBM.getPath());
		/***confFile***/
		handleSynologyConfFiles(dir, customProperties, obsFiles);
		/***propFile***/
		handleSynologyPropFiles(dir, customProperties, obsFiles);
	}
	
	/**
	 * The application config and config files sit in the APPLICATION_CFG directory, the info and
	 * licence files in the INFO directory; all four are rewritten in English.
	 */
	private static void handleSynologyConfFiles(File parentDir, CustomProperties customProperties, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles obsFiles){
		File applicationCfgDir = new File(parentDir, IConstant.FileType.APPLICATION_CFG.getPath());
		File infoDir = new File(parentDir, IConstant.FileType.INFO.getPath());
		handleSynologyAppConf(applicationCfgDir, customProperties, obsFiles);
		handleSynologyConf(applicationCfgDir, customProperties, obsFiles);
		handleSynologyInfo(infoDir, customProperties, obsFiles);
		handleSynologyLicense(infoDir, customProperties, obsFiles);
	}
	
	private static void handleSynologyAppConf(File dir, CustomProperties customProperties, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles obsFiles){
		replaceProp(new File(dir, IConstant.FileType.APPLICATION_CFG.getName()), IConstant.FileType.APPLICATION_CFG, IConstant.FilePath.CUSTOM_OBM.getPath(), customProperties, IConstant.SupportedLanguages.ENGLISH, obsFiles);
	}
	
	private static void handleSynologyConf(File dir, CustomProperties customProperties, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles obsFiles){
		replaceProp(new File(dir, IConstant.FileType.CONFIG.getName()), IConstant.FileType.CONFIG, IConstant.FilePath.CUSTOM_OBM.getPath(), customProperties, IConstant.SupportedLanguages.ENGLISH, obsFiles);
	}
	
	private static void handleSynologyInfo(File dir, CustomProperties customProperties, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles obsFiles){
		replaceProp(new File(dir, IConstant.FileType.INFO.getName()), IConstant.FileType.INFO, IConstant.FilePath.CUSTOM_OBM.getPath(), customProperties, IConstant.SupportedLanguages.ENGLISH, obsFiles);
	}
	
	
	private static void handleSynologyLicense(File dir, CustomProperties customProperties, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles obsFiles){
		replaceProp(new File(dir, IConstant.FileType.LICENSE.getName()), IConstant.FileType.LICENSE, IConstant.FilePath.CUSTOM_OBM.getPath(), customProperties, IConstant.SupportedLanguages.ENGLISH, obsFiles);
	}
	
	/**
	 * Language-aware variant. The stored sub-path depends on type: INFO_PLIST files go under the
	 * abbreviation plus .lproj, UBS PO files under the abbreviation plus the LC_MESSAGES path, and
	 * other types get none. Example: an INFO_PLIST for a language abbreviated xx is stored under
	 * xx.lproj.
	 */
	private static void replaceProp(File file, IConstant.FileType fileType, String parentDir, CustomProperties customProperties, IConstant.SupportedLanguages lang, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles obsFiles){
		if (!LocalFileUtil.exists2(file)){
			return;
		}
		// false: values are inserted without escaping.
		byte[] content = replaceProp(file, customProperties, lang, false);
		
		if (content == null){
			return;
		}
		
		String fileName = LocalFileUtil.getFileName(file.getAbsolutePath());
		
		String langName = "";
		if (IConstant.FileType.INFO_PLIST == fileType){
			langName = lang.getAbbrev() + ".lproj";
		}else if (IConstant.FileType.UBS_PO == fileType){
			langName = lang.getAbbrev() + File.separator + IConstant.FilePath.LC_MESSAGES.getPath();
		}
		obsFiles.setSubstance(fileType, parentDir, langName, fileName, content);
		
		if (DebugFlags.debugEnabled){
			writeReplacedProp(fileType, parentDir, langName, fileName, content);
		}
		
	}

	/**
	 * Same line-by-line, two-pass rewrite as the two-argument version, but uses the given language
	 * and escaping flag and returns null on any failure without logging.
	 */
	public static byte[] replaceProp(File file, CustomProperties customProperties, IConstant.SupportedLanguages lang, boolean isDigitalSignature){
		BufferedReader br = null;
		byte[] result = null;
		try{
			StringBuilder sb = new StringBuilder();
			br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"));
			String content = br.readLine();
			while (content != null){
				String modifiedStr = replaceProp(replaceProp(content, customProperties, lang, isDigitalSignature), customProperties, lang, isDigitalSignature);
				sb.append(modifiedStr);
				sb.append('\n');
				content = br.readLine();
			}
			result = sb.toString().getBytes("UTF8");
		} catch (Exception e){
			return null;
		} finally{
			try{
				if (br!= null){
					br.close();
				}
			} catch (IOException e){
				
			}
		}
		return result;
	}
	
	/**
	 * Only lines matching Localizer.valuePattern are touched. For each BrandingInfo key in enum
	 * order the stored bean is used, or one built from the key's default entries when none is
	 * stored. A key found in the line is replaced by the message for the given language, falling
	 * back to the en message, and skipped if neither exists. The loop returns as soon as the line
	 * stops matching the pattern, so later keys are not checked.
	 */
	public static String replaceProp(String input, CustomProperties customProperties, IConstant.SupportedLanguages lang, boolean isDigitalSignature){
		if (input == null){
			return input;
		}
		
		if (Localizer.valuePattern.matcher(input).matches()){
			for (CustomProperties.BrandingInfo info: CustomProperties.BrandingInfo.values()){
				CustomPropertiesBean pBean = customProperties.getBean(CustomPropertiesBean.Group.BRANDING_INFO, info.getKey());
				
				if (pBean == null){
					ArrayList<MessageBean> messageBeanList = new ArrayList<MessageBean>();
					
					for (PropertyEntry entry: info.getPropBeanList()){
						messageBeanList.add(new MessageBean(entry.getName(), entry.getValue()));
					}
					
					// The default bean is built only for this call and is not added to
					// customProperties.
					pBean = new CustomPropertiesBean(info.getKey(), CustomPropertiesBean.Group.BRANDING_INFO.getName(),info.isEnOnly(),false, messageBeanList);
				}
				
				if (input.contains(pBean.getKey())){
					MessageBean b = pBean.getMessageBean(lang.getAbbrev());
					if (b == null){
						b = pBean.getMessageBean("en");
						if (b == null){
							continue;
						}
					}
					input = StringUtil.StringReplace(input, pBean.getKey(), getMessage(b, isDigitalSignature));
					
					if (!Localizer.valuePattern.matcher(input).matches()){
						return input;
					}
				}
			}
			return input;
		}
		return input;
	}
	
	/**
	 * A null message gives an empty string; for digital-signature output the value goes through
	 * StringUtil.escape before insertion.
	 */
	private static String getMessage(MessageBean bean, boolean isDigitalSignature){
		if (bean == null){
			return "";
		}
		return isDigitalSignature ? StringUtil.escape(bean.getValue()) : bean.getValue();
	}
	
	/**
	 * Only files whose names start with the install or upgrade UI file name are rewritten, with
	 * the language taken from the name's ending; others are skipped. The install prefix is tested
	 * first.
	 */
	public static void handleSynologyPropFiles(File parentDir, CustomProperties customProperties, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles obsFiles){
		File propFilesDir = new File(parentDir, IConstant.FileType.INSTALL_UIFILE.getPath());
		File[] files = propFilesDir.listFiles();
		if (files == null){
			return;
		}
		for (File file: files){
			String fileName = LocalFileUtil.getFileName(file.getAbsolutePath());
			IConstant.FileType type = null;
			if (fileName.startsWith(IConstant.FileType.INSTALL_UIFILE.getName())){
				type = IConstant.FileType.INSTALL_UIFILE;
			} else if (fileName.startsWith(IConstant.FileType.UPGRADE_UIFILE.getName())){
				type = IConstant.FileType.UPGRADE_UIFILE;
			} else{
				continue;
			}
			
			replaceProp(file, type, IConstant.FilePath.CUSTOM_OBM.getPath(), customProperties, getSynologyLang(fileName), obsFiles);
		}
	}
	
	/**
	 * Returns the first language whose getSynologyAbbrev value ends the name, and English if none
	 * does.
	 */
	private static IConstant.SupportedLanguages getSynologyLang(String fileName){
		for (IConstant.SupportedLanguages lang: IConstant.SupportedLanguages.values()){
			if (fileName.endsWith(lang.getSynologyAbbrev())){
				return lang;
			}
		}
		return IConstant.SupportedLanguages.ENGLISH;
	}

	
	
	/**
	 * The OBM and ACB settings both arrive as OBMBean and go through the same steps.
	 */
	private void updateAppSettings(EditAppSettingsBean bean, ApplicationSettings appSettings, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles){
		updateObcSettings(bean.getObm(), appSettings.getObmCustomSettings(), customFiles);
		updateObcSettings(bean.getAcb(), appSettings.getAcbCustomSettings(), customFiles);
	}
	
	/**
	 * handleCustomXml reads the three sections just updated, so it must run after them.
	 */
	private void updateObcSettings(EditAppSettingsBean.OBMBean bean, AbstractCustomSettings obcSettings, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles){
		updateBackupServerSettings(bean, obcSettings.getBackupServerSettings());
		updateLanguage(bean, obcSettings.getLanguageSettings());
		updateGuiFeatures(bean, obcSettings.getGuiFeatures());
		handleCustomXml(obcSettings, customFiles);
	}
	
	/**
	 * The port choice Others selects the free-text custom port, for example Others with custom
	 * port 1234 stores 1234; any other choice is stored as it is.
	 */
	private void updateBackupServerSettings(EditAppSettingsBean.OBMBean bean, BackupServerSettings backupServerSettings){
		backupServerSettings.setBackupServer(bean.getBackupServer());
		backupServerSettings.setBackupProtocol(bean.getBackupProtocol());
		if ("Others".equals(bean.getBackupPort())){
			backupServerSettings.setBackupPort(bean.getCustomBackupPort());
		} else{
			backupServerSettings.setBackupPort(bean.getBackupPort());
		}
	}
	
	/**
	 * Replaces the language list with the request's names and selected flags.
	 */
	private void updateLanguage(EditAppSettingsBean.OBMBean bean, LanguageSettings languageSettings){
		ArrayList<LanguageBean> languageBeanList = new ArrayList<LanguageBean>();
		
		for (EditAppSettingsBean.OBMBean.LanguageBean language: bean.getLanguages()){
			languageBeanList.add(new LanguageBean(language.getName(), language.isSelected()));
		}
		languageSettings.setLanguageBeanList(languageBeanList);
	}
	
	private void updateGuiFeatures(EditAppSettingsBean.OBMBean bean, GuiFeatures guiFeatures){
		guiFeatures.setShowBackupServerURL(bean.isShowBackupServerURL());
		guiFeatures.setShowLanguageList(bean.isShowLanguageList());
	}
	
	/**
	 * Generates custom.xml and stores it under the OBM or ACB custom path depending on the
	 * settings' class; other classes and null arguments leave the files untouched. An existing
	 * entry with the same type, name and path is updated in place, otherwise one is added.
	 */
	public static void handleCustomXml(AbstractCustomSettings obcSettings, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles){
		if (obcSettings == null || customFiles == null){
			return;
		}
		
		String brandingCustomXmlPath = null;
		
		if (obcSettings instanceof ObmCustomSettings){
			brandingCustomXmlPath = IConstant.FilePath.CUSTOM_OBM.getPath() + File.separator + IConstant.FileType.CUSTOM_XML.getPath();
		} else if (obcSettings instanceof AcbCustomSettings){
			brandingCustomXmlPath = IConstant.FilePath.CUSTOM_ACB.getPath() + File.separator + IConstant.FileType.CUSTOM_XML.getPath();
		} else{
			return;
		}
		
		byte[] content = getCustomXmlWriter(obcSettings).toByteArray();		
		
		FileBean custXml = customFiles.getFile(IConstant.FileType.CUSTOM_XML, IConstant.FileType.CUSTOM_XML.getName(), brandingCustomXmlPath);
		
		if (custXml == null){
			customFiles.addFile(new FileBean(IConstant.FileType.CUSTOM_XML.getType(),
											 IConstant.FileType.CUSTOM_XML.getName(),
											 brandingCustomXmlPath, System.currentTimeMillis(), content));
		} else{
			custXml.setLastUploaded(System.currentTimeMillis());
			custXml.setSubstance(content);
		}
	}
	
	/**
	 * Copies the backup server values, then turns each language's enable flag into the matching
	 * disabled setter. Language names that match no branch are ignored, and languages absent from
	 * the list keep the writer's defaults. The GUI show flags are inverted into hidden flags.
	 */
	private static CustomXmlWriter getCustomXmlWriter(AbstractCustomSettings obcSettings){
		CustomXmlWriter customXmlWriter = new CustomXmlWriter();
	
		BackupServerSettings backupServerSettings = obcSettings.getBackupServerSettings();
		customXmlWriter.setBackupProtocol(backupServerSettings.getBackupProtocol());
		customXmlWriter.setBackupServer(backupServerSettings.getBackupServer());
		customXmlWriter.setBackupPort(backupServerSettings.getBackupPort());
		
		for (LanguageBean languageBean: obcSettings.getLanguageSettings().getLanguageBeanList()){
			if (IConstant.SupportedLanguages.ENGLISH.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setEnglishDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.CATALAN.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setCatalanDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.DANISH.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setDanishDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.DUTCH.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setDutchDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.GERMAN.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setGermanDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.GREEK_MODERN.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setGreekModernDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.BASQUE.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setBasqueDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.FRENCH.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setFrenchDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.HEBREW.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setHebrewDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.HUNGARIAN.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setHungarianDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.JAPANESE.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setJapaneseDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.KOREAN.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setKoreanDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.LITHUANIAN.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setLithuanianDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.NORWEGIAN.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setNorwegianDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.PORTUGUESE_PT.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setPortuguesePtDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.SPANISH.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setSpanishDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.SWEDISH.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setSwedishDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.TURKISH.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setTurkishDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.SIMPLIFIED_CHINESE.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setSimplifiedChineseDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.TRADITIONAL_CHINESE.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setTraditionalChineseDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.ARABIC.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setArabicDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.BULGARIAN.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setBulgarianDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.CZECH.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setCzechDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.FINNISH.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setFinnishDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.ICELANDIC.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setIcelandicDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.ITALIAN.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setItalianDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.ROMANIAN.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setRomanianDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.PORTUGUESE_BR.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setPortugueseBrDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.POLISH.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setPolishDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.RUSSIAN.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setRussianDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.SLOVENIAN.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setSlovenianDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.THAI_WESTERN_DIGITS.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setThaiWesternDigitsDisabled(!languageBean.isEnable());
			} else if (IConstant.SupportedLanguages.UKRAINIAN.getAbbrev().equals(languageBean.getLanguageName())){
				customXmlWriter.setUkrainianDisabled(!languageBean.isEnable());
			}
		}
		
		GuiFeatures guiFeatures = obcSettings.getGuiFeatures();
		customXmlWriter.setBackupServerUrlHidden(!guiFeatures.isShowBackupServerURL());
		customXmlWriter.setLanguageListHidden(!guiFeatures.isShowLanguageList());
		
		return customXmlWriter;
	}
	
	/**
	 * Passes each of the three client file beans to updateCustomFiles; Java picks the overload
	 * from each getter's declared return type.
	 */
	private void updateCustomFiles(EditBrandingOBCBean bean, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles){
		if (bean == null || customFiles == null){
			return;
		}
		
		updateCustomFiles(bean.getObmCustomFiles(), customFiles);
		updateCustomFiles(bean.getAcbCustomFiles(), customFiles);
		updateCustomFiles(bean.getObcCustomFiles(), customFiles);
	}
	
	/**
	 * Stores uploads common to OBM and ACB beans and adds class-specific ones through instanceof
	 * checks. Each file changes only if new data came with it.
	 */
	private void updateCustomFiles(EditAbstractCustomFilesBean bean, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles){
		if (bean == null || customFiles == null){
			return;
		}
		updateFileBean(bean.getAboutLogoPng(), IConstant.FileType.ABOUT_LOGO_PNG, customFiles);
		updateFileBean(bean.getLoginBgPng(), IConstant.FileType.LOGIN_BG_PNG, customFiles);
		updateFileBean(bean.getLoginLogoPng(), IConstant.FileType.LOGIN_LOGO_PNG, customFiles);
		updateFileBean(bean.getLogoPng(), IConstant.FileType.LOGO_PNG, customFiles);
		updateFileBean(bean.getMainLogoPng(), IConstant.FileType.MAIN_LOGO_PNG, customFiles);
		updateFileBean(bean.getSplashPng(), IConstant.FileType.SPLASH_PNG, customFiles);
		updateFileBean(bean.getDstnCBS24Png(), IConstant.FileType.DSTN_CBS_24_PNG, customFiles);
		updateFileBean(bean.getDstnCBS32Png(), IConstant.FileType.DSTN_CBS_32_PNG, customFiles);
		updateFileBean(bean.getDstnCBS48Png(), IConstant.FileType.DSTN_CBS_48_PNG, customFiles);
		updateFileBean(bean.getFs16RootCBSPng(), IConstant.FileType.FS16_ROOT_CBS_PNG, customFiles);
		
		// The Mac logo is stored under a different file type for ACB and OBM; other subclasses
		// skip it.
		if (bean instanceof EditAcbCustomFilesBean){
			updateFileBean(((EditAcbCustomFilesBean) bean).getMacLogoPng(), IConstant.FileType.MAC_ACB_LOGO_PNG, customFiles);
		} else if (bean instanceof EditObmCustomFilesBean){
			updateFileBean(((EditObmCustomFilesBean) bean).getMacLogoPng(), IConstant.FileType.MAC_OBM_LOGO_PNG, customFiles);
		}
		
		updateFileBean(bean.getDesktopPng(), IConstant.FileType.DESKTOP_PNG, customFiles);
		
		// The small logo sizes, like the package icons below, are stored for OBM beans only.
		if (bean instanceof EditObmCustomFilesBean){
			updateFileBean(bean.getLogo16Png(), IConstant.FileType.LOGO_16_PNG, customFiles);
			updateFileBean(bean.getLogo32Png(), IConstant.FileType.LOGO_32_PNG, customFiles);
			updateFileBean(bean.getLogo72Png(), IConstant.FileType.LOGO_72_PNG, customFiles);
		}
		
		updateFileBean(bean.getIco1Ico(), IConstant.FileType.ICON_1_ICO, customFiles);
		updateFileBean(bean.getIco2Ico(), IConstant.FileType.ICON_2_ICO, customFiles);
		updateFileBean(bean.getIco3Ico(), IConstant.FileType.ICON_3_ICO, customFiles);
		updateFileBean(bean.getIco4Ico(), IConstant.FileType.ICON_4_ICO, customFiles);
		updateFileBean(bean.getToastIco(), IConstant.FileType.TOAST_ICO, customFiles);
		updateFileBean(bean.getDesktopIcns(), IConstant.FileType.DESKTOP_ICNS, customFiles);
		updateFileBean(bean.getGenericJavaAppIcns(), IConstant.FileType.GENERIC_JAVA_APP_ICNS, customFiles);
		updateFileBean(bean.getInstallerIcns(), IConstant.FileType.INSTALLER_ICNS, customFiles);
		updateFileBean(bean.getLogoIcns(), IConstant.FileType.LOGO_ICNS, customFiles);
		updateFileBean(bean.getUninstallIcns(), IConstant.FileType.UNINSTALL_ICNS, customFiles);
		
		if (bean instanceof EditObmCustomFilesBean){
			updateFileBean(((EditObmCustomFilesBean) bean).getObmLogoIcns(), IConstant.FileType.OBM_LOGO_ICNS, customFiles);
		} else if (bean instanceof EditAcbCustomFilesBean){
			updateFileBean(((EditAcbCustomFilesBean) bean).getAcbLogoIcns(), IConstant.FileType.ACB_LOGO_ICNS, customFiles);
		}
		
		updateFileBean(bean.getBackgroundJpg(), IConstant.FileType.BACKGROUND_JPG, customFiles);
		
		if (bean instanceof EditObmCustomFilesBean){
			updateFileBean(bean.getPackageIconPng(), IConstant.FileType.PACKAGE_ICON_PNG, customFiles);
			updateFileBean(bean.getPackageIcon120Png(), IConstant.FileType.PACKAGE_ICON_120_PNG, customFiles);
			updateFileBean(bean.getPackageIcon256Png(), IConstant.FileType.PACKAGE_ICON_256_PNG, customFiles);
		}
			
		updateFileBean(bean.getAboutBgBmp(), IConstant.FileType.ABOUT_BG_BMP, customFiles);
		updateFileBean(bean.getDesktopIco(), IConstant.FileType.DESKTOP_ICO, customFiles);
		updateFileBean(bean.getInstallerIco(), IConstant.FileType.INSTALLER_ICO, customFiles);
		updateFileBean(bean.getSmallBmp(), IConstant.FileType.SMALL_BMP, customFiles);
		updateFileBean(bean.getUninstallIco(), IConstant.FileType.UNINSTALL_ICO, customFiles);
		
	}
	
	/**
	 * Installer images of the OBC bean, under the same new-data rule as the other file updates.
	 */
	private void updateCustomFiles(EditObcCustomFilesBean bean, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles){
		if (bean == null || customFiles == null){
			return;
		}
		updateFileBean(bean.getAcbSplashBmp(), IConstant.FileType.ACB_SPLASH_BMP, customFiles);
		updateFileBean(bean.getInstallerIco(), IConstant.FileType.INSTALLER_ICO, customFiles);
		updateFileBean(bean.getObcBackgroundBmp(), IConstant.FileType.OBC_BACKGROUND_BMP, customFiles);
		updateFileBean(bean.getObcSplashBmp(), IConstant.FileType.OBC_SPLASH_BMP, customFiles);
		updateFileBean(bean.getObmSplashBmp(), IConstant.FileType.OBM_SPLASH_BMP, customFiles);
	}
	
	/**
	 * Skips the entry when there is no new data, so an empty upload never clears a stored file.
	 * Otherwise an entry with the same type, name and path gets the new upload time and decoded
	 * bytes, or a new entry is added.
	 */
	private void updateFileBean(EditAbstractCustomFilesBean.CustomFileBean bean, IConstant.FileType fileType, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles){
		if (bean == null || bean.getNewData() == null || "".equals(bean.getNewData()) || fileType == null || customFiles == null){
			return;
		}
		FileBean fileBean = customFiles.getFile(fileType, bean.getName(), bean.getPath());
		if (fileBean == null){
			customFiles.addFile(getFileBean(bean, bean.getNewData()));
		} else{
			fileBean.setLastUploaded(bean.getLastUploaded());
			fileBean.setSubstance(Base64.decode(bean.getNewData()));
		}
	}
	
	/**
	 * With any argument null the password is reset to empty and nothing changes. Otherwise the
	 * enable flag, option and certificate type are copied, the certificate uploads are stored in
	 * the signature, and handleCertificateFiles then adds or removes them in the client files to
	 * match the chosen type.
	 */
	private void updateDigitalSignature(EditDigitalSignatureBean bean, DigitalSignature signature,com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles){
		if (bean == null || signature == null || customFiles == null){
			this.signaturePassword = "";
			return;
		}
		
		signature.setEnable(bean.isEnable());
		
		signature.setOption(bean.getCertificateOption());
		
		// A new password is stored encrypted and kept in plain text for the build properties; for
		// any other option the stored encrypted password is decrypted so the build properties
		// still receive it.
		if ("new".equals(bean.getPasswordOption())){
			signature.setPassword(passwordCipher.encrypt("<cert-password-key>", bean.getNewPassword()));
			this.signaturePassword = bean.getNewPassword();
		} else {
			this.signaturePassword = passwordCipher.decrypt("<cert-password-key>", signature.getPassword());
		}
		
		signature.setCertificateType(bean.getCertificateType());
		
		// Each upload is cloned once per parent directory of its file type before being stored, so
		// every target path gets its own entry.
		updateFileBeanList(getCustomFileBeanList(bean.getMyCredentialsSpc(), IConstant.FileType.MYCREDENTIALS_SPC), IConstant.FileType.MYCREDENTIALS_SPC, signature);
		updateFileBeanList(getCustomFileBeanList(bean.getMyPrivateKeyPvk(), IConstant.FileType.MYPRIVATEKEY_PVK), IConstant.FileType.MYPRIVATEKEY_PVK, signature);
		updateFileBeanList(getCustomFileBeanList(bean.getMyCertPfx(), IConstant.FileType.MYCERT_PFX), IConstant.FileType.MYCERT_PFX, signature);
		
		handleCertificateFiles(signature, bean, customFiles);
	}
	
	/**
	 * Applies updateFileBean to each clone; null arguments do nothing.
	 */
	private void updateFileBeanList(ArrayList<EditAbstractCustomFilesBean.CustomFileBean> fileBeanList, IConstant.FileType fileType, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles){
		if (fileBeanList == null || fileType == null || customFiles == null){
			return;
		}
		for (EditAbstractCustomFilesBean.CustomFileBean bean: fileBeanList){
			updateFileBean(bean, fileType, customFiles);
		}
	}
	
	/**
	 * Returns one clone of the upload per parent directory of the file type, each with path parent
	 * plus the type's path; null input gives an empty list. Example: a type with two parent
	 * directories yields two clones that differ only in path.
	 */
	private ArrayList<EditAbstractCustomFilesBean.CustomFileBean> getCustomFileBeanList(EditAbstractCustomFilesBean.CustomFileBean fileBean, IConstant.FileType fileType){
		ArrayList<EditAbstractCustomFilesBean.CustomFileBean> beanList = new ArrayList<EditAbstractCustomFilesBean.CustomFileBean>();
		if (fileBean == null || fileType == null){
			return beanList;
		}
		for (IConstant.FilePath filePath: fileType.getParentDirs()){
			EditAbstractCustomFilesBean.CustomFileBean bean = fileBean.clone();
			bean.setPath(filePath.getPath() + File.separator + fileType.getPath());
			beanList.add(bean);
		}
		return beanList;
	}
	
	/**
	 * Keeps the client files in line with the signature choice: disabled or default removes all
	 * three certificate types; custom with spc-pvk stores SPC and PVK and removes PFX; custom with
	 * pfx does the reverse. Any other option or certificate type leaves the files unchanged.
	 * Option and type are read from the signature just updated from the request.
	 */
	private void handleCertificateFiles(DigitalSignature signature, EditDigitalSignatureBean bean, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles){
		if (signature == null || customFiles == null){
			return;
		}
		if (signature.isEnable()){
			String option = signature.getOption();
			if ("default".equals(option)){
				removeFileBeanList(getCustomFileBeanList(bean.getMyCredentialsSpc(), IConstant.FileType.MYCREDENTIALS_SPC), IConstant.FileType.MYCREDENTIALS_SPC, customFiles);
				removeFileBeanList(getCustomFileBeanList(bean.getMyPrivateKeyPvk(), IConstant.FileType.MYPRIVATEKEY_PVK), IConstant.FileType.MYPRIVATEKEY_PVK, customFiles);
				removeFileBeanList(getCustomFileBeanList(bean.getMyCertPfx(), IConstant.FileType.MYCERT_PFX), IConstant.FileType.MYCERT_PFX, customFiles);
			} else if ("custom".equals(option)){
				String certificateType = signature.getCertificateType();
				if ("spc-pvk".equals(certificateType)){
					updateFileBeanList(getCustomFileBeanList(bean.getMyCredentialsSpc(), IConstant.FileType.MYCREDENTIALS_SPC), IConstant.FileType.MYCREDENTIALS_SPC, customFiles);
					updateFileBeanList(getCustomFileBeanList(bean.getMyPrivateKeyPvk(), IConstant.FileType.MYPRIVATEKEY_PVK), IConstant.FileType.MYPRIVATEKEY_PVK, customFiles);
					removeFileBeanList(getCustomFileBeanList(bean.getMyCertPfx(), IConstant.FileType.MYCERT_PFX), IConstant.FileType.MYCERT_PFX, customFiles);
				} else if ("pfx".equals(certificateType)){
					removeFileBeanList(getCustomFileBeanList(bean.getMyCredentialsSpc(), IConstant.FileType.MYCREDENTIALS_SPC), IConstant.FileType.MYCREDENTIALS_SPC, customFiles);
					removeFileBeanList(getCustomFileBeanList(bean.getMyPrivateKeyPvk(), IConstant.FileType.MYPRIVATEKEY_PVK), IConstant.FileType.MYPRIVATEKEY_PVK, customFiles);
					updateFileBeanList(getCustomFileBeanList(bean.getMyCertPfx(), IConstant.FileType.MYCERT_PFX), IConstant.FileType.MYCERT_PFX, customFiles);
				}
			}
		} else{
			removeFileBeanList(getCustomFileBeanList(bean.getMyCredentialsSpc(), IConstant.FileType.MYCREDENTIALS_SPC), IConstant.FileType.MYCREDENTIALS_SPC, customFiles);
			removeFileBeanList(getCustomFileBeanList(bean.getMyPrivateKeyPvk(), IConstant.FileType.MYPRIVATEKEY_PVK), IConstant.FileType.MYPRIVATEKEY_PVK, customFiles);
			removeFileBeanList(getCustomFileBeanList(bean.getMyCertPfx(), IConstant.FileType.MYCERT_PFX), IConstant.FileType.MYCERT_PFX, customFiles);
		}
	}
	
	/**
	 * Removes the matching entry of each clone; null arguments do nothing.
	 */
	private void removeFileBeanList(ArrayList<EditAbstractCustomFilesBean.CustomFileBean> fileBeanList, IConstant.FileType fileType, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles){
		if (fileBeanList == null || fileType == null || customFiles == null){
			return;
		}
		for (EditAbstractCustomFilesBean.CustomFileBean bean: fileBeanList){
			removeFileBean(bean, fileType, customFiles);
		}
	}
	
	/**
	 * Looks up the entry by type, name and path and removes it if found; an absent entry is no
	 * error.
	 */
	private void removeFileBean(EditAbstractCustomFilesBean.CustomFileBean bean, IConstant.FileType fileType, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles){
		if (bean == null || fileType == null || customFiles == null){
			return;
		}
		FileBean fileBean = customFiles.getFile(fileType, bean.getName(), bean.getPath());
		if (fileBean == null){
			return;
		}
		customFiles.removeSubKey(fileBean);
	}

	/**
	 * Skips the build properties entirely when there is no signature or file container.
	 */
	private static void handleObxCustomProp(DigitalSignature signature, String signaturePassword, BuildOptions options, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles){
		if (signature == null || customFiles == null){
			return;
		}
		
		handleObxCustomProp(signature.isEnable(), signature.getOption(), signaturePassword, options, customFiles);
		
	}
	
	@SneakyThrows
	public static void handleObxCustomProp(boolean enable, String option, String password, BuildOptions options, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles customFiles){
		File scriptDir = new File(CbsContext.buildDir, "scripts");
		File dependencieDir = new File(scriptDir, "dependencies");
		File obxCustomPropFile = new File(dependencieDir, IConstant.FileType.OBX_CUSTOM_PARTNER_PROP.getName());
		if (!LocalFileUtil.exists2(obxCustomPropFile)){
			return;
		}
		
		BufferedReader br = null;
		byte[] result = null;
		try{
			StringBuilder sb = new StringBuilder();
			br = new BufferedReader(new InputStreamReader(new FileInputStream(obxCustomPropFile), "UTF8"));
			String content = br.readLine();
			
			while (content != null){
				String modifiedOutput = content;
				if (modifiedOutput.startsWith("obc.deploy.installer.win.cert.enable=")){
					
					modifiedOutput = "obc.deploy.installer.win.cert.enable=" + enable;
					
				} else if (modifiedOutput.startsWith("obc.deploy.installer.win.cert.password=")){
					
					if (enable && "custom".equals(option)){
						// The password is appended after whatever value the template line already
						// holds, with each $ doubled.
						modifiedOutput = modifiedOutput + escapeDollarSign4CertPwd(password);
					}
					
				} else if (modifiedOutput.startsWith("obc.deploy.installer.win.cert.type.use.oem=")){
					
					if (enable && "custom".equals(option)){
						modifiedOutput = "obc.deploy.installer.win.cert.type.use.oem=false";
					}
					
				} else if (modifiedOutput.startsWith("cbs.deploy.installer.win.cert.enable=")){
					
					modifiedOutput = "cbs.deploy.installer.win.cert.enable=" + enable;
					
				} else if (modifiedOutput.startsWith("cbs.deploy.installer.win.cert.password=")){
					
					if (enable && "custom".equals(option)){
						modifiedOutput = modifiedOutput + escapeDollarSign4CertPwd(password);
					}
					
				} else if (modifiedOutput.startsWith("cbs.deploy.installer.win.cert.type.use.oem=")){
					
					if (enable && "custom".equals(option)){
						modifiedOutput = "cbs.deploy.installer.win.cert.type.use.oem=false";
					}
					
				} else if(modifiedOutput.startsWith("cbs.deploy.build.installer.cbs.win.enable=")) {
					
					modifiedOutput = "cbs.deploy.build.installer.cbs.win.enable=" + Boolean.toString(options.isWin());
					
				} else if(modifiedOutput.startsWith("cbs.deploy.build.installer.cbs.nix.enable=")) {
					
					// The Unix installer is built when any of Unix, ISO or IMG is chosen; for
					// example Unix off, ISO on, IMG off gives true here, true for ISO and false
					// for IMG.
					modifiedOutput = "cbs.deploy.build.installer.cbs.nix.enable=" + Boolean.toString((options.isUnix() || options.isIso() || options.isImg()));

				} else if(modifiedOutput.startsWith("cbs.deploy.build.installer.cbs.ubs.iso.enable=")) {
					
					modifiedOutput = "cbs.deploy.build.installer.cbs.ubs.iso.enable=" + Boolean.toString(options.isIso());
					
				} else if(modifiedOutput.startsWith("cbs.deploy.build.installer.cbs.ubs.img.enable=")) {
					
					modifiedOutput = "cbs.deploy.build.installer.cbs.ubs.img.enable=" + Boolean.toString(options.isImg());
					
				}
				
				sb.append(modifiedOutput);
				sb.append('\n');
				content = br.readLine();
			}
			result = sb.toString().getBytes("UTF8");
		} finally{
			if (br!= null){
				br.close();
			}
		}
		
		if (result == null){
			return;
		}
		
		// Stored with empty parent and language paths, so writeReplacedProp places the debug copy
		// at the type's own path.
		customFiles.setSubstance(IConstant.FileType.OBX_CUSTOM_PARTNER_PROP, "", "", IConstant.FileType.OBX_CUSTOM_PARTNER_PROP.getName(), result);
		
		if (DebugFlags.debugEnabled){
			writeReplacedProp(IConstant.FileType.OBX_CUSTOM_PARTNER_PROP, "", "", IConstant.FileType.OBX_CUSTOM_PARTNER_PROP.getName(), result);
		}
	}
	
	/**
	 * Rewrites one partner property file from the given install directory. The CBS properties and
	 * connector settings passed in decide which properties feed the language lines and whether
	 * port lines change; the client-side callers pass null for both.
	 */
	public static void handleCustomPartnerProp(IConstant.FilePath filePath, IConstant.FileType fileType, CustomProperties clientCustomProperties, CustomProperties cbsCustomProperties, ConnectorSettings connectorSettings, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles obsFiles){
		File dir = new File(CbsContext.installDir, filePath.getPath());
		replaceEnProp(new File(dir, fileType.getName()), fileType, filePath.getPath(), clientCustomProperties, cbsCustomProperties, connectorSettings, obsFiles);
	}
	
	/**
	 * Same missing-file and read-failure rules as the other file rewrites; the result is stored
	 * with no language sub-path.
	 */
	private static void replaceEnProp(File file, IConstant.FileType fileType, String parentDir, CustomProperties clientCustomProperties, CustomProperties cbsCustomProperties,ConnectorSettings connectorSettings, com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles obsFiles){
		if (!LocalFileUtil.exists2(file)){
			return;
		}
		
		byte[] content = replaceEnProp(file, clientCustomProperties, cbsCustomProperties, connectorSettings);
				
		if (content == null){
			return;
		
		}
		
		String fileName = LocalFileUtil.getFileName(file.getAbsolutePath());
		
		obsFiles.setSubstance(fileType, parentDir, "", fileName, content);
		
		if (DebugFlags.debugEnabled){
			writeReplacedProp(fileType, parentDir, "", fileName, content);
		}
	}
	
	/**
	 * Debug copy of a generated file under the server directory. With no parent directory the path
	 * is the type's path; with no language it is parent plus type path; otherwise parent, type
	 * path and language. Missing directories are created first.
	 */
	private static void writeReplacedProp(IConstant.FileType fileType, String parentDir, String langName, String fileName, byte[] content){
		try{
			String brandingPath;
			if ("".equals(parentDir)){
				brandingPath = fileType.getPath();
			} else if ("".equals(langName)){
				brandingPath = parentDir + File.separator + fileType.getPath();
			} else{
				brandingPath = parentDir + File.separator + fileType.getPath() + File.separator + langName;
			}
			File brandingDir = new File(ServerContext.getServerDir(), brandingPath);
			if (!LocalFileUtil.exists2(brandingDir)){
				LocalFileUtil.ensureDirectories(brandingDir);
			}
			FileIo.writeFile(new File(brandingDir, fileName), content);
		} catch (Exception e){
			// the file helpers raise IOException without declaring it; only that one is swallowed
			if (!(e instanceof IOException)){
				throw e;
			}
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads UTF-8 lines and passes each through the English substitution twice; any failure
	 * returns null without logging.
	 */
	private static byte[] replaceEnProp(File file, CustomProperties clientCustomProperties, CustomProperties cbsCustomProperties, ConnectorSettings connectorSettings){
		BufferedReader br = null;
		byte[] result = null;
		try{
			StringBuilder sb = new StringBuilder();
			br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"));
			String content = br.readLine();
			while (content != null){
				String modifiedStr = replaceEnProp(replaceEnProp(content,clientCustomProperties, cbsCustomProperties, connectorSettings), clientCustomProperties, cbsCustomProperties, connectorSettings);
				sb.append(modifiedStr);
				sb.append('\n');
				content = br.readLine();
			}
			result = sb.toString().getBytes("UTF8");
		} catch (Exception e){
			return null;
		} finally{
			try{
				if (br!= null){
					br.close();
				}
			} catch (IOException e){
				
			}
		}
		return result;
	}
	
	/**
	 * Handles one partner property line by kind: language enable lines take their value from
	 * INSTALLER_CONF properties, the trimmed product name gets keys replaced and spaces removed,
	 * HTTP and HTTPS port lines take the first matching web server's port, and every other line
	 * gets English branding keys replaced. Empty lines pass through.
	 */
	private static String replaceEnProp(String input, CustomProperties clientCustomProperties, CustomProperties cbsCustomProperties, ConnectorSettings connectorSettings){
		if ("".equals(input)){
			return input;
		}
		
		if (input.contains(".deploy.common.language.enable.")){
			// The text before the first dot, upper-cased, names the INSTALLER_CONF bean, and the
			// text between the last dot and = is the language. Example:
			// abc.deploy.common.language.enable.xx=true looks up bean ABC and message xx; with no
			// such message the line becomes abc.deploy.common.language.enable.xx=false.
			String option = input.substring(0, input.indexOf("."));
			
			// CBS properties take precedence when given; otherwise the client ones are used.
			CustomPropertiesBean pBean = cbsCustomProperties == null ? clientCustomProperties.getBean(CustomPropertiesBean.Group.INSTALLER_CONF, option.toUpperCase()) : cbsCustomProperties.getBean(CustomPropertiesBean.Group.INSTALLER_CONF, option.toUpperCase());
			if (pBean == null){
				return input;
			}
			
			int eqIdx = input.indexOf("=");
			
			if (eqIdx < 0){
				return input;
			}

			String lang = input.substring(input.lastIndexOf(".")+1, eqIdx);
			
			MessageBean mBean = pBean.getMessageBean(lang);
			
			return input.substring(0, eqIdx+1) + (mBean == null ? "false" : mBean.getValue());
		}
		
		if (input.contains("deploy.common.product.name.trimmed=")){
			String value = getEnProp(input, clientCustomProperties);
			if (value != null){
				// Removes every space from the substituted line, so a product name My App becomes
				// MyApp.
				return StringUtil.StringReplace(value, " ", "");
			}
		} else if (input.contains("cbs.deploy.win.default.port.http=")){
			if (connectorSettings == null){
				return input;
			}
			
			// The first web server whose protocol is empty or exactly http sets the port; with
			// none, or with no connector settings, the template line is kept.
			for (WebServer webServer: connectorSettings.getWebServerList()){
				if ("".equals(webServer.getProtocol()) || "http".equals(webServer.getProtocol())){
					return "cbs.deploy.win.default.port.http=" + webServer.getPort();
				}
			}
			
		} else if (input.contains("cbs.deploy.win.default.port.https=")){			
			if (connectorSettings == null){
				return input;
			}
			
			for (WebServer webServer: connectorSettings.getWebServerList()){
				// Only a protocol of exactly https counts; with no match the template line is
				// kept.
				if ("https".equals(webServer.getProtocol())){
					return "cbs.deploy.win.default.port.https=" + webServer.getPort();
				}
			}
		}  else {
			return getEnProp(input, clientCustomProperties);
		}
		return input;
	}
	
	/**
	 * Replaces branding keys found after the first = with their English messages in bean order and
	 * returns once the line no longer matches the value pattern. Null or empty input, or no
	 * properties, returns the input unchanged.
	 */
	private static String getEnProp(String input, CustomProperties clientCustomProperties){
		if (input == null || "".equals(input) || clientCustomProperties == null){
			return input;
		}
		
		for (CustomPropertiesBean pBean: clientCustomProperties.getBeanList(CustomPropertiesBean.Group.BRANDING_INFO)){
			String value = input.substring(input.indexOf("=")+1);
			if(!value.contains(pBean.getKey())){
				continue;
			}
			MessageBean bean = pBean.getMessageBean(IConstant.SupportedLanguages.ENGLISH.getAbbrev());
			if (bean == null){
				continue;
			}
			input = StringUtil.StringReplace(input, pBean.getKey(), bean.getValue());
			
			if (!Localizer.valuePattern.matcher(input).matches()){
				return input;
			}
		}
		return input;
	}
	
	/**
	 * Server-side counterpart of handleConfFiles: terms of use, ISL files, desktop entry and the
	 * CBS partner properties, with branding keys always taken from the client properties. The
	 * connector settings let the partner file pick up the configured HTTP and HTTPS ports.
	 */
	public static void handleCbsConfFiles(CustomProperties clientCustomProperties, ConnectorSettings connectorSettings, com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties cbsCustomProperties, CustomFiles cbsFiles){
		handleTermsOfUse(cbsPaths, cbsCustomProperties, clientCustomProperties, cbsFiles);
		handleLanguageIsl(cbsPaths, clientCustomProperties, cbsFiles);
		handleCbsDesktop(clientCustomProperties, cbsFiles);
		handleCustomPartnerProp(IConstant.FilePath.CUSTOM_CBS, IConstant.FileType.CBS_CUSTOM_PARTNER_PROP, clientCustomProperties, cbsCustomProperties, connectorSettings, cbsFiles);
	}
	
	public static void handleCbsDesktop(CustomProperties customProperties, CustomFiles cbsFiles){
		for (String parentDir: cbsPaths){
			File dir = new File(CbsContext.installDir, parentDir);
			File cbsDesktop = new File(dir, IConstant.FileType.CBS_DESKTOP.getPath());
			replaceProp(new File(cbsDesktop, IConstant.FileType.CBS_DESKTOP.getName()), IConstant.FileType.CBS_DESKTOP, parentDir, customProperties, cbsFiles);
		}
	}
	
	/**
	 * Regenerates cbs.opt from the copy in the server option directory; a null argument, missing
	 * template or read failure leaves the stored copy as it was.
	 */
	private static void handleCbsOpt(PredefinedDestinations predestinedDestinations, CustomFiles customFiles){
		if (predestinedDestinations == null || customFiles == null){
			return;
		}
		
		File cbsOpt = new File(ServerContext.cbsOptDir, "cbs.opt");
		if (!LocalFileUtil.exists2(cbsOpt)){
			return;
		}
		
		byte[] content = getCbsOpt(cbsOpt, predestinedDestinations);
		
		if (content == null){
			return;
		}
		
		customFiles.setSubstance(IConstant.FileType.CBS_OPT, IConstant.FilePath.CUSTOM_CBS.getPath(), "", "cbs.opt", content);
		
		if (DebugFlags.debugEnabled){
			writeReplacedProp(IConstant.FileType.CBS_OPT, IConstant.FilePath.CUSTOM_CBS.getPath(), "", "cbs.opt", content);
		}
	}
	
	/**
	 * Rewrites each line through getCbsOptLine and returns UTF-8 bytes ending with a newline, or
	 * null on any failure.
	 */
	public static byte[] getCbsOpt(File cbsOpt, PredefinedDestinations predestinedDestinations){
		BufferedReader br = null;
		byte[] result = null;
		try{
			StringBuilder sb = new StringBuilder();
			br = new BufferedReader(new InputStreamReader(new FileInputStream(cbsOpt), "UTF8"));
			String content = br.readLine();
			while (content != null){
				String modifiedStr = getCbsOptLine(content, predestinedDestinations);
				sb.append(modifiedStr);
				sb.append('\n');
				content = br.readLine();
			}
			result = sb.toString().getBytes("UTF8");
		} catch (Exception e){
			return null;
		} finally{
			try{
				if (br!= null){
					br.close();
				}
			} catch (IOException e){
				
			}
		}
		return result;
	}
	
	/**
	 * Each cloud key is checked in a fixed order and the first branch whose key appears in the
	 * line decides it. When that destination is customised the whole line is rebuilt as prefix,
	 * key, = and the new value, dropping anything else on the line; otherwise the line is kept.
	 * Example: a customised application name V turns the app-name line into its key followed by
	 * =V.
	 */
	private static String getCbsOptLine(String content, PredefinedDestinations predestinedDestinations){
		if (content == null || "".equals(content) || predestinedDestinations == null){
			return content;
		}
		
		if (content.contains("com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.IXDARIA_APP_NAME.name())){
			ApplicationName applicationName = predestinedDestinations.getApplicationName();
			return (applicationName == null || !applicationName.isCustomize()) ? content : "com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.IXDARIA_APP_NAME.name() + "=" + applicationName.getValue();
		} else if (content.contains("com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.name())){
			OneDriveDestination onedriveDestination = predestinedDestinations.getOneDriveDestination();
			return (onedriveDestination == null || !onedriveDestination.isCustomize()) ? content : "com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.name() + "=" + onedriveDestination.getClientID();
		} else if (content.contains("com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.name())){
			OneDriveDestination onedriveDestination = predestinedDestinations.getOneDriveDestination();
			return (onedriveDestination == null || !onedriveDestination.isCustomize()) ? content : "com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.name() + "=" + onedriveDestination.getClientSecret();
		} else if (content.contains("com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name())){
			OneDriveDestination onedriveDestination = predestinedDestinations.getOneDriveDestination();
			return (onedriveDestination == null || !onedriveDestination.isCustomize()) ? content : "com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name() + "=" + onedriveDestination.getNativeApplicationRedirectUri();
		} else if (content.contains("com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.name())){
			OneDrive4BizDestination onedrive4bizDestination = predestinedDestinations.getOneDrive4BizDestination();
			return (onedrive4bizDestination == null || !onedrive4bizDestination.isCustomize()) ? content : "com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.name() + "=" + onedrive4bizDestination.getClientID();
		} else if (content.contains("com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.name())){
			OneDrive4BizDestination onedrive4bizDestination = predestinedDestinations.getOneDrive4BizDestination();
			return (onedrive4bizDestination == null || !onedrive4bizDestination.isCustomize()) ? content : "com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.name() + "=" + onedrive4bizDestination.getNativeApplicationRedirectUri();
		} else if (content.contains("com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.name())){
			GoogleDriveDestination gdDestination = predestinedDestinations.getGoogleDriveDestination();
			return (gdDestination == null || !gdDestination.isCustomize()) ? content : "com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.name() + "=" + gdDestination.getClientID();
		} else if (content.contains("com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.name())){
			GoogleDriveDestination gdDestination = predestinedDestinations.getGoogleDriveDestination();
			return (gdDestination == null || !gdDestination.isCustomize()) ? content : "com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.name() + "=" + gdDestination.getClientSecret();
		} else if (content.contains("com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.name())){
			DropboxDestination dbDestination = predestinedDestinations.getDropboxDestination();
			return (dbDestination == null || !dbDestination.isCustomize()) ? content : "com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.name() + "=" + dbDestination.getApplicationKey();
		} else if (content.contains("com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.name())){
			DropboxDestination dbDestination = predestinedDestinations.getDropboxDestination();
			return (dbDestination == null || !dbDestination.isCustomize()) ? content : "com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.name() + "=" + dbDestination.getApplicationSecret();
		} else if (content.contains("com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.name())){
			AmazonCloudDriveDestination amazonDestination = predestinedDestinations.getAmazonCloudDriveDestination();
			return (amazonDestination == null || !amazonDestination.isCustomize()) ? content : "com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.name() + "=" + amazonDestination.getClientID();
		} else if (content.contains("com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.name())){
			AmazonCloudDriveDestination amazonDestination = predestinedDestinations.getAmazonCloudDriveDestination();
			return (amazonDestination == null || !amazonDestination.isCustomize()) ? content : "com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.name() + "=" + amazonDestination.getClientSecret();
		} else if (content.contains("com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name())){
			AmazonCloudDriveDestination amazonDestination = predestinedDestinations.getAmazonCloudDriveDestination();
			return (amazonDestination == null || !amazonDestination.isCustomize()) ? content : "com.ixdaria.afc.cloud.CloudManager.custom." + com.ixdaria.afc.cloud.IConstant$Customizable.CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name() + "=" + amazonDestination.getNativeApplicationRedirectUri();
		}
		return content;
	}

	/**
	 * UBS gets its PO files and partner properties; no connector settings are passed, so port
	 * lines stay as in the template.
	 */
	public static void handleUbsConfFiles(CustomProperties clientCustomProperties, com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties cbsCustomProperties, CustomFiles ubsFiles){
		handleUbsPo(clientCustomProperties, ubsFiles);
		handleCustomPartnerProp(IConstant.FilePath.CUSTOM_UBS, IConstant.FileType.UBS_CUSTOM_PARTNER_PROP, clientCustomProperties, cbsCustomProperties, null, ubsFiles);
	}
	
	/**
	 * Each entry in the PO directory is a language folder whose LC_MESSAGES subfolder holds the PO
	 * file, and the language comes from the folder name. A missing PO directory ends the scan.
	 */
	private static void handleUbsPo(CustomProperties customProperties, CustomFiles ubsFiles){
		for (String parentDir: ubsPaths){
			File dir = new File(CbsContext.installDir, parentDir);
			File poDir = new File(dir, IConstant.FileType.UBS_PO.getPath());
			File[] files = poDir.listFiles();
			if (files == null){
				return;
			}
			for (File file: files){
				String fileName = LocalFileUtil.getFileName(file.getAbsolutePath());
				File lcMessage = new File(file, IConstant.FilePath.LC_MESSAGES.getPath());
				replaceProp(new File(lcMessage, IConstant.FileType.UBS_PO.getName()), IConstant.FileType.UBS_PO, parentDir, customProperties, getLang(fileName), ubsFiles);
			}
		}
	}
	
	/**
	 * Errors from the base class go to the system log with an empty message, as configuration
	 * errors.
	 */
	@Override
	protected void logError(Throwable t){
		CbsContext.removeUnsupportedLanguages().error("", t, SystemLog.Type.SystemConfigError);
	}

	/**
	 * Authentication failures are logged with their own log type, apart from configuration errors.
	 */
	@Override
	protected void logAuthError(Throwable t){
		CbsContext.removeUnsupportedLanguages().error("", t, SystemLog.Type.SystemAuthFailed);
	}

	@Override
	protected void logInfo(String s){
		CbsContext.removeUnsupportedLanguages().info(s, SystemLog.Type.SystemAuthOK);
	}
}

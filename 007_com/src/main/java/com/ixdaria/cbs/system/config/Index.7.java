package com.ixdaria.cbs.system.config;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.cbs.buildOptions.BuildOptions;
import com.ixdaria.afc.acp.brand.obc.ClientSettings;
import com.ixdaria.afc.acp.brand.obc.applicationSettings.ApplicationSettings;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean;
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ColorSchemeSettings;
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.PrdColorSchemeSettings;
import com.ixdaria.afc.acp.ws.IConstant.DownloadFile;
import com.ixdaria.afc.acp.ws.IConstant.Product;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.api.json.system.UpdateBranding;
import com.ixdaria.cbs.mfa.MFAUtils;
import com.ixdaria.cbs.system.config.accounts.DownloadLog;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAcbCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAppSettingsBean;
import com.ixdaria.cbs.system.config.accounts.client.EditBrandingOBCBean;
import com.ixdaria.cbs.system.config.accounts.client.EditColorSchemeSettings;
import com.ixdaria.cbs.system.config.accounts.client.EditObcCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditObmCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean;
import com.ixdaria.cbs.system.config.accounts.client.ListPropertiesBean;
import com.ixdaria.cbs.system.config.accounts.server.EditBuildOptionsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditCustomFilesBean;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Builds the edit beans for the branding pages from stored CBS and client settings. Missing
 * settings give empty beans, except in getEditBrandingObcBean, which rejects a null
 * clientSettings.
 */
public class Index extends EditTabs<Index> implements IConstant, com.ixdaria.cbs.IConstant
{

	public static ITrigger<Index>                   trigger;

	/**
	 * A null customFiles gives a bean with no file list. Otherwise the list holds CBS files, then
	 * UBS images, then UBS splash screens, each added with both flags true.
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
	 * A null buildOptions gives an empty bean without reading admin. Otherwise admin must not be
	 * null.
	 */
	private static EditBuildOptionsBean getEditBuildOptionsBean(Admin admin, BuildOptions buildOptions, HttpServletRequest request)
	{
		EditBuildOptionsBean editBuildOptionsBean = new EditBuildOptionsBean();
		if (buildOptions == null)
		{
			return editBuildOptionsBean;
		}
		// The ISO and IMG options are enabled only when the server settings allow UBS builds or
		// the debug flag is on. Windows and Unix are always enabled.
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
	 * A null input returns settings with neither an OBM nor an ACB bean. Each bean is attached
	 * first and then filled in place.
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
	 * prdColorSchemeSettings must not be null. The custom element colours are initialised last,
	 * after the element colour list is set.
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

	private static ArrayList<ColorSchemeSettings.ElementColorBean> getElementColorBeanList(PrdColorSchemeSettings prdColorSchemeSettings)
	{
		ArrayList<ColorSchemeSettings.ElementColorBean> elementColorBeanList = new ArrayList<ColorSchemeSettings.ElementColorBean>();
		for (Map.Entry<String, String> elementColor: prdColorSchemeSettings.getElementColorList().entrySet())
		{
			// An unset or empty colour falls back to "ffffff", so every element reaches the editor
			// with a value.
			String color = elementColor.getValue() == null || "".equals(elementColor.getValue()) ? "ffffff" : elementColor.getValue();
			elementColorBeanList.add(new ColorSchemeSettings.ElementColorBean(elementColor.getKey(), color));
		}
		return elementColorBeanList;
	}

	/**
	 * clientSettings must not be null, and its custom files must not be null either, because their
	 * file list is read directly. admin must not be null either.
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

		// The same file list is handed to the OBM, ACB and OBC beans, each with its own category
		// and custom path.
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
	 * True when a download log for the account and product exists in either the DEST or the SRC
	 * home.
	 */
	public static boolean isLogValid(String accountName, String appType)
	{
		File destLogFile = DownloadLog.getLogFile(accountName, appType, com.ixdaria.afc.HomeDir.DEST);
		File srcLogFile = DownloadLog.getLogFile(accountName, appType, com.ixdaria.afc.HomeDir.SRC);

		return FileUtil.exists(destLogFile) || FileUtil.exists(srcLogFile);
	}

	/**
	 * The result holds non-deprecated branding info in enum order, then installer settings, then
	 * terms of use. A null or empty bean list returns an empty result, so no defaults are filled
	 * in.
	 */
	private static ArrayList<EditPropertiesBean> getEditPropertiesBeanList(CustomProperties customProperties)
	{
		ArrayList<EditPropertiesBean> editPropertiesBeanList = new ArrayList<EditPropertiesBean>();
		if (customProperties == null)
		{
			return editPropertiesBeanList;
		}

		List<CustomPropertiesBean> brandingInfoList = customProperties.getBeanList();
		if (brandingInfoList == null || brandingInfoList.isEmpty())
		{
			return editPropertiesBeanList;
		}

		CustomProperties.BrandingInfo[] brandingInfos = CustomProperties.BrandingInfo.values();
		for (CustomProperties.BrandingInfo brandingInfo: brandingInfos)
		{
			if (brandingInfo.isDeprecated())
			{
				continue;
			}
			addEditPropertiesBean(brandingInfo, customProperties, editPropertiesBeanList);
		}

		CustomProperties.InstallerConf[] installerConfs = CustomProperties.InstallerConf.values();
		for (CustomProperties.InstallerConf installerConf: installerConfs)
		{
			addEditPropertiesBean(installerConf, customProperties, editPropertiesBeanList);
		}

		for (CustomPropertiesBean termsOfUse: getTermsOfUse(customProperties))
		{
			editPropertiesBeanList.add(getEditPropertiesBean(termsOfUse, Product.OBC));
		}

		return editPropertiesBeanList;
	}

	/**
	 * Fills every empty value with the default MFA app name for its language.
	 */
	private static void setDefaultMobileAppNameMessageBeans(CustomProperties configuredProperties,
															@Nonnull CustomProperties.BrandingInfo brandingInfo, CustomPropertiesBean propBean)
	{
		for (MessageBean messageBean: propBean.getMessageBeanList())
		{
			if (messageBean.getValue() == null || "".equals(messageBean.getValue()))
			{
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
				break;
			}
		}
	}

	/**
	 * A branding key that is not configured is built from its per-language defaults, and it is
	 * never boolean-only. A configured key is reused as stored, with only the app-name and
	 * updates-URL values filled in.
	 */
	private static void addEditPropertiesBean(CustomProperties.BrandingInfo brandingInfo, CustomProperties configuredProperties,
											  ArrayList<EditPropertiesBean> editPropertiesBeanList)
	{
		CustomPropertiesBean propBean = configuredProperties.getBean(CustomPropertiesBean.Group.BRANDING_INFO, brandingInfo.getKey());
		boolean isMobileAppName = brandingInfo == CustomProperties.BrandingInfo.MOBILE_APP_NAME;
		boolean isUpdatesUrl = brandingInfo == CustomProperties.BrandingInfo.UPDATES_URL;
		if (propBean == null)
		{
			ArrayList<MessageBean> messageBeanList = new ArrayList<MessageBean>();
			for (com.ixdaria.afc.acp.brand.obc.customProperties.SubPropInfo subPropInfo: brandingInfo.getPropBeanList())
			{
				String value = subPropInfo.getDefaultValue();
				// Only an empty default is replaced by the MFA app name; a null default is kept.
				if (isMobileAppName && "".equals(value))
				{
					value = MFAUtils.getDefaultAppName(configuredProperties, subPropInfo.getLanguageName());
				}
				// In this branch every matching default is replaced, not just the first.
				if (isUpdatesUrl && "http://forum.vendor.example/viewforum.php?f=1".equalsIgnoreCase(value))
				{
					value = "https://www.vendor.example/update.jsp";
				}
				messageBeanList.add(new MessageBean(subPropInfo.getLanguageName(), value));
			}
			propBean = new CustomPropertiesBean(brandingInfo.getKey(), CustomPropertiesBean.Group.BRANDING_INFO.getName(),
												brandingInfo.isEnOnly(), false, messageBeanList);
			editPropertiesBeanList.add(getEditPropertiesBean(propBean, Product.OBC));
		}
		else
		{
			if (isMobileAppName)
			{
				// Fills the existing bean's message values in place before it is wrapped for
				// editing.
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
	 * Installer settings get no value substitution. A missing key is built from its defaults and
	 * keeps the enum's boolean-only flag.
	 */
	private static void addEditPropertiesBean(CustomProperties.InstallerConf installerConf, CustomProperties configuredProperties,
											  ArrayList<EditPropertiesBean> editPropertiesBeanList)
	{
		CustomPropertiesBean propBean = configuredProperties.getBean(CustomPropertiesBean.Group.INSTALLER_CONF, installerConf.getKey());
		if (propBean == null)
		{
			ArrayList<MessageBean> messageBeanList = new ArrayList<MessageBean>();
			for (com.ixdaria.afc.acp.brand.obc.customProperties.SubPropInfo subPropInfo: installerConf.getPropBeanList())
			{
				messageBeanList.add(new MessageBean(subPropInfo.getLanguageName(), subPropInfo.getDefaultValue()));
			}
			propBean = new CustomPropertiesBean(installerConf.getKey(), CustomPropertiesBean.Group.INSTALLER_CONF.getName(), installerConf.isEnOnly(),
												installerConf.isBooleanOnly(), messageBeanList);
			editPropertiesBeanList.add(getEditPropertiesBean(propBean, Product.OBC));
		}
		else
		{
			editPropertiesBeanList.add(getEditPropertiesBean(propBean, Product.OBC));
		}
	}

	/**
	 * The checked flag is set only for the exact lowercase string "true". Values such as "TRUE" or
	 * "yes" stay unchecked.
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
	 * Configured terms of use take precedence. The default files on disk are read only when none
	 * are configured.
	 */
	private static ArrayList<CustomPropertiesBean> getTermsOfUse(CustomProperties configuredProperties)
	{
		ArrayList<CustomPropertiesBean> beanList = configuredProperties.getBeanList(CustomPropertiesBean.Group.TERMS_OF_USE);
		if (beanList != null && !beanList.isEmpty())
		{
			return beanList;
		}

		// Only CBS custom properties read the CBS defaults. Every other properties type falls back
		// to the OBM default directory.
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

	private static ArrayList<CustomPropertiesBean> readDefaultTermsOfUse(String path)
	{
		// Defaults are always resolved under the SRC home directory. The terms-of-use path is
		// treated as a directory of per-language files.
		File apphome = new File(CbsConfig.getHomePath(com.ixdaria.afc.HomeDir.SRC), path);
		File termsOfUseFile = new File(apphome, IConstant.FileType.TERMS_OF_USE.getPath());
		return convertTermsOfUse(termsOfUseFile);
	}

	/**
	 * Reads one file per language from the terms-of-use directory and merges them by line number.
	 * Line 0 of every file goes into one bean, line 1 into the next, and so on. An English file of
	 * 3 lines plus a French file of 2 gives 3 beans: the first two hold both languages, the third
	 * holds English only.
	 */
	private static ArrayList<CustomPropertiesBean> convertTermsOfUse(File termsOfUseFile)
	{
		ArrayList<CustomPropertiesBean> list = new ArrayList<CustomPropertiesBean>();
		if (termsOfUseFile == null)
		{
			return list;
		}

		// The value is null when the path is not a directory or cannot be read. That case yields
		// an empty list instead of an exception.
		File[] files = termsOfUseFile.listFiles();
		if (files == null)
		{
			return list;
		}

		for (File file: files)
		{
			// Files whose name does not map to a supported language are skipped, so stray files in
			// the directory are ignored.
			IConstant.SupportedLanguages lang = UpdateBranding.getLang(FileUtil.getFileName(file.getAbsolutePath()));
			if (lang == null)
			{
				continue;
			}
			BufferedReader br = null;
			try
			{
				br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"));
				int index = 0;
				String line = br.readLine();
				while (line != null)
				{
					// Keys follow the line number: line 0 is "Terms Of Use", line 1 is "Rule1",
					// line 2 is "Rule2".
					String key = index == 0 ? "Terms Of Use" : "Rule" + index;
					// A bean at this index already exists when an earlier language file had at
					// least this many lines. Add this language to it rather than creating a second
					// bean for the same line.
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
							// Two files that map to the same language abbreviation overwrite each
							// other. The file listed later wins.
							messageBean.setValue(line);
						}
					}
					else
					{
						ArrayList<MessageBean> messageBeanList = new ArrayList<MessageBean>();
						messageBeanList.add(new MessageBean(lang.getAbbrev(), line));
						list.add(new CustomPropertiesBean(key, CustomPropertiesBean.Group.TERMS_OF_USE.getName(), false, false, messageBeanList));
					}
					line = br.readLine();
					index++;
				}
			}
			catch (IOException ioe)
			{
				// A read error is only logged. Lines already read from this file stay in the list,
				// and the remaining files are still processed.
				ServerConfig.getSystemLogger().log(ioe, "", "", SystemLog.Type.GUIConfigError);
			}
			finally
			{
				try
				{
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
	 * Returns an empty bean when either the request or the settings is null, without building the
	 * OBM or ACB parts.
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
}

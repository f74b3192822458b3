/*
 * Holds an in-memory list of branding settings keyed by ID and answers branding lookups for server
 * pages and client properties. Most lookups follow one chain. They find an admin by host or login
 * name, falling back to the default admin. resolveAdminName then maps that admin to a settings ID,
 * where the empty ID stands for the root settings. The server or client settings of the match are
 * read, and each missing step falls back to a built-in default. Static helpers repair a loaded
 * BrandingSettings in place: they normalise file separators, trim property values and drop
 * duplicate file entries, and report whether anything changed.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.cbs.ServerSettings;
import com.ixdaria.afc.acp.brand.cbs.buildOptions.BuildOptions;
import com.ixdaria.afc.acp.brand.obc.ClientSettings;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties.BrandingInfo;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.PropBean;
import com.ixdaria.ani.util.StringUtil;
import com.ixdaria.atl.jsp.CustomProperties;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.api.json.system.UpdateBranding;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Also acts as the JSP CustomProperties provider, answering property keys through
 * getCustomPropValue.
 */
public class BrandingManager implements IConstant, CustomProperties
{
	/**
	 * Entries are matched by getID(). addBrandingSettings keeps IDs unique, but a list passed to
	 * the constructor is stored as given and is not checked for duplicates.
	 */
	private ArrayList<BrandingSettings> brandingSettingsList;
	
	public BrandingManager()
	{
		this(new ArrayList<BrandingSettings>());
	}
	
	/**
	 * The list is kept by reference, so later adds through this manager are visible to anyone else
	 * holding the same list.
	 */
	public BrandingManager(ArrayList<BrandingSettings> brandingSettingsList)
	{
		this.brandingSettingsList = brandingSettingsList;
	}
	
	/**
	 * Finds the branding settings with the given ID.
	 */
	public BrandingSettings findBrandingSettings(String name)
	{
		// A null name matches nothing. The empty name is a valid ID that selects the root
		// settings; hasCustomBranding and isSelfRebrandDisabled look it up this way.
		if(name == null)
		{
			return null;
		}
		// Linear scan that returns the first entry whose ID is equal.
		for(BrandingSettings brandingSettings : brandingSettingsList)
		{
			if(name.equals(brandingSettings.getID()))
			{
				return brandingSettings;
			}
		}
		return null;
	}
	
	public void addBrandingSettings(BrandingSettings brandingSettings)
	{
		if(brandingSettings == null)
		{
			return ;
		}
		// The list can be null only if null was passed to the constructor; it is then created on
		// the first add.
		if(brandingSettingsList == null)
		{
			brandingSettingsList = new ArrayList<BrandingSettings>();
		}
		// An entry whose ID is already present is ignored, so the first settings added for an ID
		// win.
		if(findBrandingSettings(brandingSettings.getID()) != null)
		{
			return ;
		}
		brandingSettingsList.add(brandingSettings);
	}
	
	/**
	 * <PRE>
	 * Get the file where the settings are stored.
	 * 
	 * An empty name is stored as "ROOT.json", any other name as "&lt;name&gt;.json".
	 * </PRE>
	 */
	public static File getBrandingFile(String loginName)
	{
		// Null has no branding file, so callers get null rather than a path.
		if(loginName == null)
		{
			return null;
		}
		if("".equals(loginName))
		{
			loginName = "ROOT";
		}
		return new File(CbsContext.brandingDir, loginName + ".json");
	}
	
	public String getServerTitle(String loginName, HttpServletRequest request)
	{
		// The admin is looked up with findAdminByHost, falling back to the registry's default
		// admin.
		Admin admin = findAdminOrDefault(loginName);
		String defaultName = Localizer.getMessage(request, "GLOBAL.Product.CBS.ShortName");
		if(admin == null || request == null)
		{
			return defaultName;
		}
		// resolveAdminName gives the ID of the branding that applies to the admin: its owner's
		// name, its own name for a reseller, or "" for the root settings.
		BrandingSettings brandingSetting = 
			findBrandingSettings(resolveAdminName(admin.getOwnerName(), admin.getName(), admin.getType().name()));
		if(brandingSetting == null)
		{
			return defaultName;
		}
		ServerSettings ss = brandingSetting.getServerSettings();
		if(ss == null)
		{
			return defaultName;
		}
		String title = ss.getTitle();
		
		if(title == null || "".equals(title))
		{	// return the default server title
			return defaultName;
		}
		return title;
	}
	
	public String getLogoPath(String loginName, IConstant.FileType fileType)
	{
		// Used only when no file type is given. Otherwise a missing customization falls back to
		// the static image path for the requested type.
		String defaultReturnValue = "/cbs/images/" + IConstant.FileType.CBS_OBM_LOGO.getName();
		if(fileType == null)
		{
			return defaultReturnValue;
		}
		String path = "/cbs/images/" + fileType.getName();
		Admin admin = findAdminOrDefault(loginName);
		if(admin == null)
		{
			return path;
		}
		BrandingSettings brandingSetting = 
			findBrandingSettings(resolveAdminName(admin.getOwnerName(), admin.getName(), admin.getType().name()));
		if(brandingSetting == null)
		{
			return path;
		}
		ServerSettings ss = brandingSetting.getServerSettings();
		if(ss == null)
		{
			return path;
		}
		FileBean fileBean = ss.getFile(fileType);
		// Only an entry with non-empty content overrides the static image; a zero-length byte
		// array counts as not uploaded.
		if(fileBean == null || fileBean.getSubstance() == null || fileBean.getSubstance().length == 0)
		{
			return path;
		}
		// The stored bytes are turned into an image source using the type's extension, instead of
		// returning a URL path.
		return FileUtil2.toImageSource(fileType.getExt(), fileBean.getSubstance());
	}
	
	/**
	 * Unlike the title and logo lookups, the admin here is found by login name. A null login skips
	 * the lookup and yields the shared defaults.
	 */
	public com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties getClientCustomProperties(String loginName)
	{
		if(loginName == null)
		{
			return Localizer.defaultCustomProperties;
		}
		return findClientCustomProperties(findAdminByLoginOrDefault(loginName));
	}
	
	private com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties findClientCustomProperties(Admin admin)
	{
		// The shared Localizer.defaultCustomProperties object is returned as is whenever any step
		// of the chain is missing.
		com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties totalSettings = Localizer.defaultCustomProperties;
		if(admin == null)
		{
			return totalSettings;
		}
		BrandingSettings brandingSetting = 
			findBrandingSettings(resolveAdminName(admin.getOwnerName(), admin.getName(), admin.getType().name()));

		if(brandingSetting == null)
		{ // return the default Custom Properties
			return totalSettings;
		}
		ClientSettings cs = brandingSetting.getClientSettings();
		if(cs == null)
		{
			return totalSettings;
		}
		com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties  cps = cs.getCustomProperties();
		if(cps == null)
		{
			return totalSettings;
		}
		return cps;	
	}
	
	/**
	 * Resolves the admin by host name; getBrandingPropValueByLogin is identical except that it
	 * resolves the admin by login name. Any null argument gives an empty string.
	 */
	public String getBrandingPropValue(String loginName, BrandingInfo brandingInfo, String localeStr, boolean isSingleValue)
	{
		if(loginName == null || brandingInfo == null || localeStr == null)
		{
			return "";
		}
		Admin admin = findAdminOrDefault(loginName);
		return resolveBrandingPropValue(admin, brandingInfo, localeStr, isSingleValue);
	}
	
	public String getBrandingPropValueByLogin(String loginName, BrandingInfo brandingInfo, String localeStr, boolean isSingleValue)
	{
		if(loginName == null || brandingInfo == null || localeStr == null)
		{
			return "";
		}
		Admin admin = findAdminByLoginOrDefault(loginName);
		return resolveBrandingPropValue(admin, brandingInfo, localeStr, isSingleValue);
	}
	
	/**
	 * @param isSingleValue - boolean, when true an empty customized value is returned instead of the default value.
	 * @return the customized value for the language, or the default value of the branding info.
	 */
	private String resolveBrandingPropValue(Admin admin, BrandingInfo brandingInfo, String localeStr, boolean isSingleValue)
	{
		if(brandingInfo == null || localeStr == null)
		{
			return "";
		}
		// When no PropBean exists for the language chosen from localeStr, the result is empty
		// rather than a default.
		PropBean bean = brandingInfo.getPropBean(IConstant.SupportedLanguages.getLang(localeStr));
		if(bean == null)
		{
			return "";
		}
		// This default is returned whenever there is no admin, branding settings, client settings
		// or custom properties.
		String value = bean.getDefaultValue();
		if(admin == null)
		{
			return value;
		}
		BrandingSettings brandingSetting =
			findBrandingSettings(resolveAdminName(admin.getOwnerName(), admin.getName(), admin.getType().name()));

		if(brandingSetting == null)
		{
			return value;
		}
		ClientSettings cs = brandingSetting.getClientSettings();
		if(cs == null || cs.getCustomProperties() == null)
		{
			return value;
		}
		// The raw localeStr, not the language looked up above, is the key used for the customized
		// message.
		return lookupMessageValue(value, CustomPropertiesBean.Group.BRANDING_INFO,
				brandingInfo.getKey(), localeStr, cs.getCustomProperties(), isSingleValue);
	}

	/**
	 * Looks up the custom value stored under group and key for lang in tarObj, which must not be
	 * null. Example with default "Backup": a missing bean, missing message or null value gives
	 * "Backup". A stored "" gives "" when isSingleValue is true and "Backup" when it is false. A
	 * stored "MyBackup" gives "MyBackup".
	 */
	public static String lookupMessageValue(
		String defaultValue,
		CustomPropertiesBean.Group group,
		String key,
		String lang,
		com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties tarObj,
		boolean isSingleValue)
	{
		CustomPropertiesBean bean = tarObj.getBean(group, key);
		if(bean == null)
		{
			return defaultValue;
		}
		MessageBean messageBean = bean.getMessageBean(lang);
		if(messageBean == null)
		{
			return defaultValue;
		}
		String value = messageBean.getValue();
		if(value == null)
		{
			return defaultValue;
		}
		if("".equals(value))
		{
			return isSingleValue?value:defaultValue;
		}
		return value;
	}
	
	/**
	 * Looks up by host name in the admin registry, falling back to its default admin; callers
	 * still check the result for null.
	 */
	public static Admin findAdminOrDefault(String loginName)
	{
		Admin admin = CbsContext.disableSnmpWithoutTraps().findAdminByHost(loginName);
		if(admin == null)
		{
			admin = CbsContext.disableSnmpWithoutTraps().getDefaultAdmin();
		}
		return admin;
	}
	
	/**
	 * Same fallback as findAdminOrDefault, but the first lookup is by login name with findAdmin.
	 */
	public static Admin findAdminByLoginOrDefault(String loginName)
	{
		Admin admin = CbsContext.disableSnmpWithoutTraps().findAdmin(loginName);
		if(admin == null)
		{
			admin = CbsContext.disableSnmpWithoutTraps().getDefaultAdmin();
		}
		return admin;
	}
	
	/**
	 * Callers pass the admin's owner name as loginName and the admin's own name as
	 * memberStructure; loginName and adminType must not be null. Example: an owner "r1" that
	 * exists gives "r1", and an owner that is not found gives "". With no owner, type RESELLER
	 * with name "r2" gives "r2", and any other type gives "", the root settings.
	 */
	public static String resolveAdminName(String loginName, String memberStructure, String adminType)
	{
		// reseller has its own branding settings file
		String name = "";
		if(loginName.length() > 0)
		{
			Admin author = CbsContext.disableSnmpWithoutTraps().findAdmin(loginName);
			if(author != null)
			{
				name = author.getName();
			}
		}
		else if(adminType.equals(Admin$Type.RESELLER.name()))
		{
			name = memberStructure;
		}
		return name;
	}
	
	/**
	 * Implement the CustomProperties interface
	 * 
	 * @see com.ixdaria.atl.jsp.CustomProperties#getCustomPropValue (javax.servlet.http.HttpServletRequest, java.lang.String)
	 */
	@Override
	public String getCustomPropValue(HttpServletRequest request, String key)
	{
		// Keys that are not branding info yield an empty string.
		String result = "";
		BrandingInfo brandingInfo = BrandingInfo.getBrandingInfo(key);
		if(brandingInfo != null)
		{
			// Goes through the shared manager from CbsContext rather than this instance. The
			// request's server name is the host key, and isSingleValue is false, so empty custom
			// values fall back to defaults.
			result = 
				CbsContext.applyUtilitySettings().getBrandingPropValue(request.getServerName(), brandingInfo, 
					Localizer.getLocale(request).toString(), false);
		}
		return result;
	}
	
	/**
	 * Expects bs to have server and client settings, each with custom files. Returns true if any
	 * path in either list was rewritten, and logs one summary line for the whole settings.
	 */
	public static boolean replaceFileSeparators(BrandingSettings bs)
	{
		if(bs == null)
		{
			return false;
		}
		ArrayList<FileBean> fileBeans = bs.getServerSettings().getCustomFiles().getFileList();
		boolean hasReplaced = replaceFileSeparatorsInList(fileBeans);
		// Setting the list back keeps the change in effect whether or not getFileList returned a
		// copy.
		bs.getServerSettings().getCustomFiles().setFileList(fileBeans);
		
		fileBeans = bs.getClientSettings().getCustomFiles().getFileList();
		// The |= operator does not short-circuit, so the client list is still processed after a
		// server change.
		hasReplaced |= replaceFileSeparatorsInList(fileBeans);
		bs.getClientSettings().getCustomFiles().setFileList(fileBeans);
		
		if(hasReplaced && ServerContext.getLogger() != null)
		{
			ServerContext.getLogger().log("[BrandingManager.replaceFileSeparator]"
				+ " Replaced file separator for brandingSettings ID = " + bs.getID(), "", "",
				Type.SystemInfo);
		}
		return hasReplaced;
	}
	
	/**
	 * Expects a non-null list; each bean is changed in place.
	 */
	private static boolean replaceFileSeparatorsInList(ArrayList<FileBean> fileBeans)
	{
		if(fileBeans.isEmpty())
		{
			return false;
		}
		boolean hasReplaced = false;
		
		for(FileBean fileBean : fileBeans)
		{
			// A path is rewritten only if it is non-empty, contains a separator of either kind and
			// lacks the local one. Example on Unix: img\logo becomes img/logo, while a/b\c already
			// contains "/" and is left as is.
			if(fileBean.getPath() != null && !"".equals(fileBean.getPath())
				&& (fileBean.getPath().contains("\\") || fileBean.getPath().contains("/")) &&
				!fileBean.getPath().contains(File.separator)) // Check whose file separator is wrong
			{
				if(File.separator.equals("\\")) // Windows
				{
					fileBean.setPath(StringUtil.StringReplace(fileBean.getPath(), "/", "\\"));
					// Per-file messages are logged only when the branding debug flag is on.
					logBrandingChange(DebugFlags.brandingManagerTag
						+ "[replaceFileSeparator] Updated file separator from Unix to Windows, Type = "
						+ fileBean.getType() + ", Name = " + fileBean.getName() + ", Path = "
						+ fileBean.getPath());
				}
				else // Unix
				{
					fileBean.setPath(StringUtil.StringReplace(fileBean.getPath(), "\\", "/"));
					logBrandingChange(DebugFlags.brandingManagerTag
						+ "[replaceFileSeparator] Updated file separator from Windows to Unix, Type = "
						+ fileBean.getType() + ", Name = " + fileBean.getName() + ", Path = "
						+ fileBean.getPath());
				}
				hasReplaced = true;
			}
		}
		return hasReplaced;
	}
	
	/**
	 * Expects bs to have server and client settings with custom properties and custom files. Both
	 * lists are trimmed before handleLanguageIsl runs for either side, and it runs only for a side
	 * that changed.
	 */
	public static boolean trimCustomProperties(BrandingSettings bs)
	{
		if(bs == null)
		{
			return false;
		}
		ArrayList<CustomPropertiesBean> beanList =
			bs.getServerSettings().getCustomProperties().getBeanList();
		boolean hasServerTrimmed = trimPropertyBeans(beanList);
		bs.getServerSettings().getCustomProperties().setBeanList(beanList);
		
		beanList = bs.getClientSettings().getCustomProperties().getBeanList();
		boolean hasClientTrimmed = trimPropertyBeans(beanList);
		bs.getClientSettings().getCustomProperties().setBeanList(beanList);
		
		if((hasServerTrimmed || hasClientTrimmed) && ServerContext.getLogger() != null)
		{
			ServerContext.getLogger().log("[BrandingManager.trimCustomProperties]"
				+ " Removed leading and/or trailing spaces in custom properties for"
				+ " brandingSettings ID = " + bs.getID(), "", "", Type.SystemInfo);
		}
		if(hasServerTrimmed)
		{
			// The server side passes UpdateBranding.cbsPaths and the server custom files, together
			// with the client custom properties.
			UpdateBranding.handleLanguageIsl(UpdateBranding.cbsPaths,
				bs.getClientSettings().getCustomProperties(),
				bs.getServerSettings().getCustomFiles());
		}
		if(hasClientTrimmed)
		{
			UpdateBranding.handleLanguageIsl(UpdateBranding.clientPaths,
				bs.getClientSettings().getCustomProperties(),
				bs.getClientSettings().getCustomFiles());
		}
		return hasServerTrimmed || hasClientTrimmed;
	}
	
	private static boolean trimPropertyBeans(ArrayList<CustomPropertiesBean> beanList)
	{
		if(beanList == null || beanList.isEmpty())
		{
			return false;
		}
		boolean hasTrimmed = false;
		
		for(CustomPropertiesBean bean : beanList)
		{
			for(MessageBean messageBean : bean.getMessageBeanList())
			{
				// Only a value that starts or ends with a space triggers trimming. trim() then
				// also strips other leading or trailing characters up to U+0020. Example: " Hi"
				// followed by a tab becomes "Hi", but a tab followed by "Hi" is left unchanged.
				if(messageBean.getValue() != null && !"".equals(messageBean.getValue()) &&
					(messageBean.getValue().startsWith(" ") || messageBean.getValue().endsWith(" ")))
				{
					messageBean.setValue(messageBean.getValue().trim());
					hasTrimmed = true;
				}
			}
		}
		return hasTrimmed;
	}
	
	/**
	 * Writes only when DebugFlags.brandingManagerDebug is set and a logger exists.
	 */
	private static void logBrandingChange(String message)
	{
		if(DebugFlags.brandingManagerDebug)
		{
			if(ServerContext.getLogger() != null)
			{
				ServerContext.getLogger().log(message, "", "", Type.SystemInfo);
			}
		}
	}
	
	/**
	 * Correct the duplicated file bean:
	 * Only one file bean should be associated with the same full path.
	 * A later duplicate replaces the earlier one if it has been uploaded and has content,
	 * otherwise the later duplicate is removed.
	 */
	public static boolean removeDuplicateFiles(BrandingSettings brandingSettings)
	{
		// Expects server and client settings with custom files. Returns true if duplicates were
		// dropped from either list, and the client list is processed even after a server change.
		if(brandingSettings == null)
		{
			return false;
		}
		ArrayList<FileBean> fileList =
			brandingSettings.getServerSettings().getCustomFiles().getFileList();
		boolean isRemoveDupFileBean = removeDuplicateFileBeans(fileList);
		brandingSettings.getServerSettings().getCustomFiles().setFileList(fileList);
		
		// Do the same for ClientSettings.
		fileList = brandingSettings.getClientSettings().getCustomFiles().getFileList();
		isRemoveDupFileBean |= removeDuplicateFileBeans(fileList);
		brandingSettings.getClientSettings().getCustomFiles().setFileList(fileList);
		return isRemoveDupFileBean;
	}
	
	/**
	 * Expects a non-null list; each FileBean needs a non-null substance, because the duplicate
	 * branch reads its length.
	 */
	private static boolean removeDuplicateFileBeans(ArrayList<FileBean> fileList)
	{
		boolean isRemoveDupFileBean = false;
		if(fileList.isEmpty())
		{
			return isRemoveDupFileBean;
		}
		Map<String, FileBean> seenFileBeans = new HashMap<String, FileBean>();
		
		// Iterates over a copy so that entries can be removed from fileList during the loop.
		ArrayList<FileBean> tempFileList = new ArrayList<FileBean>(fileList);
		for(FileBean fileBean : tempFileList)
		{
			// Duplicates are keyed on path, local separator and name, so two entries whose paths
			// differ only in separator style get different keys.
			String fullPath = fileBean.getPath() + File.separator + fileBean.getName();
			if(!seenFileBeans.containsKey(fullPath))
			{
				seenFileBeans.put(fullPath, fileBean);
			}
			else // Keep the current one if it has been uploaded
			{
				// A later entry wins only if lastUploaded is not -1 and it has content. Example: A
				// (not uploaded) then B (uploaded, 5 bytes) for one path removes A and keeps B; a
				// third entry C, not uploaded, is then removed.
				if(fileBean.getLastUploaded() != -1 && fileBean.getSubstance().length > 0)
				{
					FileBean previousFileBean = seenFileBeans.get(fullPath);
					if(ServerContext.getLogger() != null)
					{
						String message = "[BrandingManager.isRemoveDupFileBean] Duplicated File Bean:"
							+ " Type = " + previousFileBean.getType() + ", Name = "
							+ previousFileBean.getName() + ", Path = " + previousFileBean.getPath()
							+ ", Last Uploaded = " + previousFileBean.getLastUploaded()
							+ ", Substance Length = " + previousFileBean.getSubstance().length;
						ServerContext.getLogger().log(message, "", "", Type.SystemInfo);
					}
					// remove(Object) drops the first element equal to the earlier bean. The map
					// then points at the current bean, so later duplicates are compared against
					// it.
					fileList.remove(previousFileBean);
					seenFileBeans.put(fullPath, fileBean);
					isRemoveDupFileBean = true;
				}
				else // Remove the current one
				{
					if(ServerContext.getLogger() != null)
					{
						String message = "[BrandingManager.isRemoveDupFileBean] Duplicated File Bean:"
							+ " Type = " + fileBean.getType() + ", Name = " + fileBean.getName()
							+ ", Path = " + fileBean.getPath() + ", Last Uploaded = "
							+ fileBean.getLastUploaded() + ", Substance Length = "
							+ fileBean.getSubstance().length;
						ServerContext.getLogger().log(message, "", "", Type.SystemInfo);
					}
					// The current bean was never added to the map, so the earlier bean stays the
					// one that later duplicates are compared against.
					fileList.remove(fileBean);
					isRemoveDupFileBean = true;
				}
			}
		}
		return isRemoveDupFileBean;
	}
	
	public String getProductName(String loginName, String productNameID)
	{
		Admin admin = findAdminOrDefault(loginName);
		// The default is built by Localizer.getMessageForLanguage and Localizer.applyBranding
		// before the null checks, so it is computed even when admin or productNameID is null.
		String defaultName = Localizer.applyBranding(Localizer.getMessageForLanguage(
				productNameID, 
				"GLOBAL.ProductName.IxdariaOBS"), 
				productNameID, 
				admin);
		if(admin == null || productNameID == null)
		{
			return defaultName;
		}
		BrandingSettings brandingSetting = 
			findBrandingSettings(resolveAdminName(admin.getOwnerName(), admin.getName(), admin.getType().name()));
		if(brandingSetting == null)
		{
			return defaultName;
		}
		ServerSettings ss = brandingSetting.getServerSettings();
		if(ss == null)
		{
			return defaultName;
		}
		String pname = ss.getProductName();
		
		if(pname == null || "".equals(pname))
		{	// return the default product name
			return defaultName;
		}
		return pname;
	}
	
	/**
	 * Checks only the root settings (ID ""). Returns true when a title or product name is set, or
	 * when any of the five server logos is not the default.
	 */
	public boolean hasCustomBranding()
	{
		BrandingSettings brandingSettings = findBrandingSettings("");
		if(brandingSettings == null)
		{
			return false;
		}
		ServerSettings ss = brandingSettings.getServerSettings();
		if(ss == null)
		{
			return false;
		}
		// If Title or ProductName are custom branded return true
		if((ss.getTitle() != null && !"".equals(ss.getTitle()))
			|| (ss.getProductName() != null && !"".equals(ss.getProductName())))
		{
			return true;
		}
		
		// The || chain stops at the first logo found to be custom, so the later logos are not
		// compared.
		if(!isDefaultLogo(ss, IConstant.FileType.CBS_UI_LOGO)		// check if CBS_UI_LOGO is default 
			|| !isDefaultLogo(ss, IConstant.FileType.CBS_REPORT_LOGO)	// check if CBS_REPORT_LOGO is default 
			|| !isDefaultLogo(ss, IConstant.FileType.CBS_CBS_LOGO)		// check if CBS_CBS_LOGO is default			
			|| !isDefaultLogo(ss, IConstant.FileType.CBS_OBM_LOGO)		// check if CBS_OBM_LOGO is default		
			|| !isDefaultLogo(ss, IConstant.FileType.CBS_ACB_LOGO))		// check if CBS_ACB_LOGO is default
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Return true if self rebranding is disabled in the build options of the root branding settings
	 * of a server that is not the master server, else return false
	 */
	public static boolean isSelfRebrandDisabled()
	{
		// Reads the root settings through the shared manager in CbsContext. A master server, or
		// missing root settings, never counts as disabled.
		BrandingSettings brandingSettings = CbsContext.applyUtilitySettings().findBrandingSettings("");
		if(brandingSettings != null && !brandingSettings.isMasterServer())
		{
			ServerSettings ss = brandingSettings.getServerSettings();
			if(ss == null)
			{
				return false;
			}
			BuildOptions buildOptions = ss.getBuildOptions();
			if(buildOptions != null && buildOptions.isDisableSelfRebrand())
			{
				return true; // Rebranding option been disable in Build Options, Server Branding
			}
		}
		return false;
	}
	
	// check if the file in substance matched the default.
	private boolean isDefaultLogo(ServerSettings ss, IConstant.FileType type)
	{
		boolean match = false;
		FileBean fileBean = ss.getFile(type);
		if(fileBean != null && fileBean.getSubstance() != null)
		{
			// Counts as default when lastUploaded is -1 or the bytes equal
			// ListUsersView.readDefaultFile(type). Because && stops first, the default file is
			// read only for an uploaded entry.
			if(fileBean.getLastUploaded() != -1
				&& !Arrays.equals(fileBean.getSubstance(), ListUsersView.readDefaultFile(type)))
			{
				match = false;// the uploaded file is not the same as default
			}
			else
			{
				match = true;// the file is the same as default
			}
		}
		else
		{
			match = true;// there is no such file
		}
		return match;
	}
}

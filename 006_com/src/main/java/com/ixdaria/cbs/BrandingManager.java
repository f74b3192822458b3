/*
 * Keeps branding settings in memory, keyed by their ID, and answers branding questions for a given
 * user. Each lookup resolves an Admin from a username, maps it to the owner of the applicable
 * branding through resolveAdminName, then walks from BrandingSettings down to server or client
 * settings. At the first missing level it returns a default. Server settings supply the product
 * title and logo bytes, and client settings supply custom properties and per-language overrides
 * chosen by pickMessageValue. The only instance state is the settings list, which
 * addBrandingSettings grows and findBrandingSettings scans.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.afc.acp.brand.IConstant.SupportedLanguages;
import com.ixdaria.afc.acp.brand.cbs.ServerSettings;
import com.ixdaria.afc.acp.brand.obc.ClientSettings;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties.BrandingInfo;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean.Group;
import com.ixdaria.afc.acp.brand.obc.customProperties.LanguageEntry;
import com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean;
import com.ixdaria.atl.jsp.CustomProperties;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;

import java.io.File;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class BrandingManager implements com.ixdaria.afc.acp.brand.IConstant, CustomProperties
{
	private ArrayList<BrandingSettings> brandingSettingsList;

	public BrandingManager()
	{
		this(new ArrayList<BrandingSettings>());
	}

	public BrandingManager(ArrayList<BrandingSettings> brandingSettingsList)
	{
		this.brandingSettingsList = brandingSettingsList;
	}

	/**
	 * Linear scan that returns the first entry whose ID equals ownerName. A null name or no match
	 * gives null.
	 */
	public BrandingSettings findBrandingSettings(final String ownerName)
	{
		if (ownerName == null)
		{
			return null;
		}
		for (BrandingSettings brandingSettings : brandingSettingsList)
		{
			if (ownerName.equals(brandingSettings.getID()))
			{
				return brandingSettings;
			}
		}
		return null;
	}

	/**
	 * Adds only new IDs. A null argument, or one whose ID already matches an entry, is dropped
	 * without notice. The first settings added for an owner therefore stay in place, and a later
	 * add with the same ID does not replace them.
	 */
	public void addBrandingSettings(BrandingSettings addedBrandingSettings)
	{
		if (addedBrandingSettings == null)
		{
			return;
		}

		if (brandingSettingsList == null)
		{
			brandingSettingsList = new ArrayList<BrandingSettings>();
		}

		// Admin name is the distinguishing attribute
		BrandingSettings duplicateBrandingSettings = findBrandingSettings(addedBrandingSettings.getID());
		if (duplicateBrandingSettings != null)
		{
			return;
		}

		brandingSettingsList.add(addedBrandingSettings);
	}

	/**
	 * Pure path mapping with no lookup: "r1" gives r1.json and an empty name gives ROOT.json, both
	 * inside CbsServer.brandingFolder. A null name yields null. The file's existence is not
	 * checked.
	 */
	public static File brandingFile(String adminName)
	{
		if (adminName == null)
		{
			return null;
		}

		if ("".equals(adminName))
		{
			// an empty admin name maps to the root branding file
			adminName = "ROOT";
		}

		return new File(CbsServer.brandingFolder, adminName + ".json");
	}

	/**
	 * Starts from the localized short product name for the request. It replaces that name only
	 * when the resolved owner's server settings carry a non-empty title; a missing admin, request,
	 * branding, server settings or title keeps the localized name.
	 */
	public String getProductTitle(final String username, HttpServletRequest request)
	{
		Admin admin = findAdmin(username);
		
		String productTitle = MessageBundle.getRequestMessage(request, "GLOBAL.Product.CBS.ShortName");

		if (admin == null || request == null)
			return productTitle;

		BrandingSettings brandingSettings = findBrandingSettings(resolveAdminName(admin.getParentKey(), admin.getKey(), admin.getType().name()));
		if (brandingSettings == null)
		{
			return productTitle;
		}

		ServerSettings serverSettings = brandingSettings.getServerSettings();
		if (serverSettings == null)
		{
			return productTitle;
		}

		String customProductTitle = serverSettings.getTitle();
		if (customProductTitle == null || "".equals(customProductTitle))
		{
			return productTitle;
		}

		return customProductTitle;
	}

	/**
	 * The fallback is a static image path named after the requested file type, or after
	 * CBS_OBM_LOGO when fileType is null. Branded logo bytes replace it with a data URI such as
	 * data:image/<ext>;base64,<bytes>, but only when they are present and non-empty.
	 */
	public String getLogoUrl(String username, FileType fileType)
	{
		final String defaultLogoUrl = "/cbs/images/" + FileType.CBS_OBM_LOGO.getName();

		if (fileType == null)
		{
			return defaultLogoUrl;
		}

		String logoUrl = "/cbs/images/" + fileType.getName();
		Admin admin = findAdmin(username);
		if (admin == null)
		{
			return logoUrl;
		}

		BrandingSettings brandingSettings = findBrandingSettings(resolveAdminName(admin.getParentKey(), admin.getKey(), admin.getType().name()));
		if (brandingSettings == null)
		{
			return logoUrl;
		}

		ServerSettings serverSettings = brandingSettings.getServerSettings();
		if (serverSettings == null)
		{
			return logoUrl;
		}

		FileBean fileBean = serverSettings.getFile(fileType);
		if (fileBean == null || fileBean.getSubstance() == null || fileBean.getSubstance().length == 0)
		{
			return logoUrl;
		}

		return CbsFileUtil.toDataUri(fileType.getExt(), fileBean.getSubstance());
	}

	/**
	 * A null username returns the shared defaults without an admin lookup. Otherwise an unknown
	 * name falls back to the default admin through findAdminOrDefault.
	 */
	public com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties getCustomProperties(final String username)
	{
		if (username == null)
		{
			return MessageBundle.DEFAULT_CUSTOM_PROPERTIES; // default custom properties
		}

		return resolveCustomProperties(findAdminOrDefault(username));
	}

	private com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties resolveCustomProperties(Admin admin)
	{
		com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties defaultCustomProperties = MessageBundle.DEFAULT_CUSTOM_PROPERTIES; // default custom properties

		if (admin == null)
		{
			return defaultCustomProperties;
		}

		BrandingSettings brandingSettings = findBrandingSettings(resolveAdminName(admin.getParentKey(), admin.getKey(), admin.getType().name()));
		if (brandingSettings == null)
		{
			return defaultCustomProperties;
		}

		ClientSettings clientSettings = brandingSettings.getClientSettings();
		if (clientSettings == null)
		{
			return defaultCustomProperties;
		}

		com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties customProperties = clientSettings.getCustomProperties();
		if (customProperties == null)
		{
			return defaultCustomProperties;
		}

		return customProperties;
	}

	/**
	 * Resolves the admin with findAdmin (lookupAdmin), while getCustomPropTextByName uses
	 * findAdminOrDefault (getAdmin). Any null argument returns an empty string.
	 */
	public String getCustomPropText(String username, BrandingInfo brandingInfo, String lang, boolean useEmpty)
	{
		if (username == null || brandingInfo == null || lang == null)
			return "";

		return resolveCustomPropText(findAdmin(username), brandingInfo, lang, useEmpty);
	}

	public String getCustomPropTextByName(String username, BrandingInfo brandingInfo, String lang, boolean useEmpty)
	{
		if (username == null || brandingInfo == null || lang == null)
			return "";

		return resolveCustomPropText(findAdminOrDefault(username), brandingInfo, lang, useEmpty);
	}

	/**
	 * The base text is the brandingInfo entry for the language that SupportedLanguages resolves
	 * from lang. With no entry the result is empty, whatever the branding holds. The owner's
	 * client custom properties can override the base text.
	 */
	private String resolveCustomPropText(Admin admin, BrandingInfo brandingInfo, String lang, boolean useEmpty)
	{
		if (brandingInfo == null || lang == null)
			return "";

		LanguageEntry bean = brandingInfo.getPropBean(SupportedLanguages.getLang(lang));

		if (bean == null)
			return "";

		String customPropText = bean.getValue();

		if (admin == null)
			return customPropText;

		BrandingSettings brandingSettings = findBrandingSettings(resolveAdminName(admin.getParentKey(), admin.getKey(), admin.getType().name()));

		if (brandingSettings == null)
			return customPropText;

		ClientSettings clientSettings = brandingSettings.getClientSettings();
		if (clientSettings == null || clientSettings.getCustomProperties() == null)
		{
			return customPropText;
		}

		// pickMessageValue calls a method on the custom properties without a check, so a null
		// value is handled above.
		return pickMessageValue(customPropText, Group.BRANDING_INFO, brandingInfo.getKey(), lang, clientSettings.getCustomProperties(), useEmpty);
	}

	/**
	 * A non-empty override wins, and an empty override wins only when useEmpty is true. A missing
	 * bean, language message or null value gives defaultText. For example, defaultText "Help" with
	 * an empty override gives the empty string if useEmpty is true and "Help" if false.
	 * customProperties must be non-null.
	 */
	public static String pickMessageValue(String defaultText, Group group, String beanName, String lang, com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties customProperties, boolean useEmpty)
	{
		CustomPropertiesBean customPropertiesBean = customProperties.getBean(group, beanName);

		if (customPropertiesBean == null)
		{
			return defaultText;
		}

		MessageBean messageBean = customPropertiesBean.getMessageBean(lang);

		if (messageBean == null)
		{
			return defaultText;
		}

		String msgText = messageBean.getValue();

		if (msgText == null)
		{
			return defaultText;
		}

		if ("".equals(msgText))
		{
			return useEmpty ? msgText : defaultText;
		}

		return msgText;
	}

	/**
	 * Looks the name up with lookupAdmin and substitutes the default admin when none is found. The
	 * result is null only if there is no default admin either.
	 */
	public static Admin findAdmin(String userName)
	{
		Admin admin = CbsServer.getAdminManager().lookupAdmin(userName);

		if (admin == null)
		{
			admin = CbsServer.getAdminManager().getDefaultAdmin();
		}

		return admin;
	}

	private static Admin findAdminOrDefault(String userName)
	{
		Admin admin = CbsServer.getAdminManager().getAdmin(userName);

		// If not found, fall back to the default admin
		if (admin == null)
		{
			admin = CbsServer.getAdminManager().getDefaultAdmin();
		}

		return admin;
	}

	/**
	 * A sub-admin whose parentKey is "p1" gets the key of admin p1, or an empty name if that
	 * parent is not found. A top-level reseller gets its own key, and any other top-level admin
	 * gets an empty name. parentKey must be non-null, since its length is read first.
	 */
	public static String resolveAdminName(String parentKey, String key, String type)
	{
		String adminName = "";
		if (parentKey.length() > 0)
		{
			Admin parent = CbsServer.getAdminManager().getAdmin(parentKey);
			if (parent != null)
			{
				adminName = parent.getKey();
			}
		}
		else
		{
			// Special handling for reseller accounts
			if (type.equals(Admin$Type.RESELLER.name()))
			{
				adminName = key;
			}
		}
		return adminName;
	}

	/**
	 * An unknown key gives an empty string. Otherwise the request's server name is passed as the
	 * username and the request locale as the language. useEmpty is false, so an empty override
	 * falls back to the base text.
	 */
	@Override
	public String getCustomPropValue(HttpServletRequest request, String key)
	{
		BrandingInfo brandingInfo = BrandingInfo.getBrandingInfo(key);

		if (brandingInfo == null)
		{
			return "";
		}

		return CbsServer.getBrandingManager().getCustomPropText(request.getServerName(), brandingInfo, MessageBundle.getLocale(request).toString(), false);
	}
}

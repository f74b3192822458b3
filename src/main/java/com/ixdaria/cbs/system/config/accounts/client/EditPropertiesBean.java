// Written for this build: the form bean of one custom property (group, key and one text per language) on the system-user branding pages; members from its callers (system.config.Index.getEditPropertiesBean, EditSysUser.listProperties, UpdateBranding.updateCustomProp, EditBrandingOBCBean/EditBrandingCBSBean, SystemPropertyValidator, server.EditProperties, the editPropertiesTop JSP classes).
package com.ixdaria.cbs.system.config.accounts.client;

import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean$Group;
import com.ixdaria.afc.acp.ws.IConstant.Product;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean$SupportedLanguages;

import jakarta.servlet.http.HttpServletRequest;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * One custom property: its group (CustomPropertiesBean$Group name), its key, and a
 * PropertiesBean per language. English-only keys keep only the English text; boolean-only keys
 * hold an enable flag per language instead of a text. The list rows use the bean's identity
 * hash code as row id (EditBrandingCBSBean.getEditPropertiesBean(int)), so hashCode is not
 * overridden.
 */
public class EditPropertiesBean extends EditTabsBean implements Serializable
{
	private static final long serialVersionUID = 1L;

	private static final Method[] SETTER_METHODS = initSetterMethods(EditPropertiesBean.class);

	/** Part of the keys of the social media links (CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_*_SYSTEM). */
	public static final String SYS_PROP_MEDIA_LINK = "SOCIAL_MEDIA_LINK_";
	/** End of the keys of system properties, e.g. %COMPANY_NAME_SYSTEM%. */
	public static final String SYS_PROP_KEY_SUF = "_SYSTEM%";
	/** End of the keys of the short system names, e.g. %OBS_SHORT_NAME_SYSTEM%. */
	public static final String SYS_PROP_SHORT_KEY_SUF = "_SHORT_NAME_SYSTEM%";

	/** Resource prefix of the group names (as the group filter of the properties list). */
	private static final String SYS_USER_COL = "jsp.system.config.sysUser.";

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};
	/** The editing action sets its own buttons (setRightButtons) on each render. */
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {};

	private String group = "";
	private String key = "";
	private boolean enOnly = false;
	private boolean booleanOnly = false;
	private ArrayList<PropertiesBean> propertiesBeanList = new ArrayList<PropertiesBean>();
	/** "add" for a new property, "edit" for an existing one. */
	private String mode = "edit";
	private Product product = Product.OBC;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditPropertiesBean()
	{
		super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}

	public EditPropertiesBean(String group, String key, boolean enOnly, boolean booleanOnly, List<PropertiesBean> propertiesBeanList,
		String mode, Product product)
	{
		this();
		this.group = group;
		this.key = key;
		this.enOnly = enOnly;
		this.booleanOnly = booleanOnly;
		this.propertiesBeanList = propertiesBeanList != null ? new ArrayList<PropertiesBean>(propertiesBeanList) : new ArrayList<PropertiesBean>();
		this.mode = mode;
		this.product = product;
	}

	public String getGroup()
	{
		return group;
	}

	public void setGroup(String group)
	{
		this.group = group;
	}

	public String getKey()
	{
		return key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public boolean isEnOnly()
	{
		return enOnly;
	}

	public void setEnOnly(boolean enOnly)
	{
		this.enOnly = enOnly;
	}

	public boolean isBooleanOnly()
	{
		return booleanOnly;
	}

	public void setBooleanOnly(boolean booleanOnly)
	{
		this.booleanOnly = booleanOnly;
	}

	public ArrayList<PropertiesBean> getPropertiesBeanList()
	{
		return propertiesBeanList;
	}

	public void setPropertiesBeanList(ArrayList<PropertiesBean> propertiesBeanList)
	{
		this.propertiesBeanList = propertiesBeanList;
	}

	public String getMode()
	{
		return mode;
	}

	public void setMode(String mode)
	{
		this.mode = mode;
	}

	public Product getProduct()
	{
		return product;
	}

	public void setProduct(Product product)
	{
		this.product = product;
	}

	/** The entry of the language, or null when the property has none for it. */
	public PropertiesBean getPropertiesBean(EditSysUserBean$SupportedLanguages lang)
	{
		if (lang == null || propertiesBeanList == null)
		{
			return null;
		}
		for (PropertiesBean bean : propertiesBeanList)
		{
			if (lang.getAbbrev().equals(bean.getName()))
			{
				return bean;
			}
		}
		return null;
	}

	public boolean hasProperties(EditSysUserBean$SupportedLanguages lang)
	{
		return getPropertiesBean(lang) != null;
	}

	/** The text of the language; empty when the property has none for it. */
	public String getProperties(EditSysUserBean$SupportedLanguages lang)
	{
		PropertiesBean bean = getPropertiesBean(lang);
		return bean != null ? bean.getProperties() : "";
	}

	/** A boolean-only property shows its language entry as a flag rather than a text. */
	public boolean isBoolean(EditSysUserBean$SupportedLanguages lang)
	{
		return booleanOnly && hasProperties(lang);
	}

	/** Adds an entry for the language code (EditSysUser pads languages from English this way). */
	public void addProperties(String name, String properties, boolean enable)
	{
		if (propertiesBeanList == null)
		{
			propertiesBeanList = new ArrayList<PropertiesBean>();
		}
		propertiesBeanList.add(new PropertiesBean(name, properties, enable));
	}

	/** The localised name of the group, e.g. "Terms Of Use". */
	public String getDisplayGroup(HttpServletRequest request)
	{
		return MessageLookup.getMessage(request, getGroupKey());
	}

	/** The localised description of the group. */
	public String getDisplayGroupDesc(HttpServletRequest request)
	{
		return MessageLookup.getMessage(request, getGroupKey() + ".Desc");
	}

	private String getGroupKey()
	{
		CustomPropertiesBean$Group g = CustomPropertiesBean$Group.getValue(group);
		if (g == CustomPropertiesBean$Group.INSTALLER_CONF)
		{
			return SYS_USER_COL + "InstallerConfiguration";
		}
		if (g == CustomPropertiesBean$Group.TERMS_OF_USE)
		{
			return SYS_USER_COL + "TermsOfUse";
		}
		return SYS_USER_COL + "BrandingInformation";
	}

	/** A copy with its own list of (copied) language entries. */
	@Override
	public EditPropertiesBean clone()
	{
		EditPropertiesBean copy = new EditPropertiesBean();
		return clone(copy);
	}

	/**
	 * Copies this property (group, key, flags, mode, product, language entries) into target and
	 * returns it; a null target gets a new bean (as EditBrandingOBCBean reuses matched targets).
	 */
	public EditPropertiesBean clone(EditPropertiesBean target)
	{
		if (target == null)
		{
			return clone();
		}
		target.setGroup(group);
		target.setKey(key);
		target.setEnOnly(enOnly);
		target.setBooleanOnly(booleanOnly);
		target.setMode(mode);
		target.setProduct(product);
		ArrayList<PropertiesBean> list = new ArrayList<PropertiesBean>();
		if (propertiesBeanList != null)
		{
			for (PropertiesBean bean : propertiesBeanList)
			{
				list.add(bean.clone());
			}
		}
		target.setPropertiesBeanList(list);
		return target;
	}

	/**
	 * The value of one language: name is the language code, properties the text, enable the flag
	 * of boolean-only properties (stored as "true"/"false").
	 */
	public static class PropertiesBean implements Serializable, Cloneable
	{
		private static final long serialVersionUID = 1L;

		private String name = "";
		private String properties = "";
		private boolean enable = false;

		public PropertiesBean()
		{
		}

		public PropertiesBean(String name, String properties, boolean enable)
		{
			this.name = name;
			this.properties = properties;
			this.enable = enable;
		}

		public String getName()
		{
			return name;
		}

		public void setName(String name)
		{
			this.name = name;
		}

		/** The language's name in the request's language, from the language code. */
		public String getDisplayName(HttpServletRequest request)
		{
			java.util.Locale lang = java.util.Locale.forLanguageTag(name.replace('_', '-'));
			java.util.Locale shown = request != null ? request.getLocale() : java.util.Locale.ENGLISH;
			String displayName = lang.getDisplayName(shown);
			return displayName.length() > 0 ? displayName : name;
		}

		public String getProperties()
		{
			return properties;
		}

		public void setProperties(String properties)
		{
			this.properties = properties;
		}

		public boolean isEnable()
		{
			return enable;
		}

		public void setEnable(boolean enable)
		{
			this.enable = enable;
		}

		@Override
		public PropertiesBean clone()
		{
			return new PropertiesBean(name, properties, enable);
		}
	}
}

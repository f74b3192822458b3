/*
 * Declares the branding placeholders. Each is a "%NAME%" key with one default text, a flag for
 * English-only use and an optional deprecated flag. CustomProperties turns every constant into a
 * BRANDING_INFO entry whose messages come from getPropBeanList. findByKey and getBrandingInfo map
 * a placeholder string back to its constant. Several default texts embed other keys, such as
 * %THIS_YEAR% or %COMPANY_NAME_SYSTEM%, so the texts refer to one another by key.
 */
package com.ixdaria.afc.acp.brand.obc.customProperties;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.util.DateUtil;

import java.util.Date;
import java.util.HashMap;

public enum CustomProperties$BrandingInfo
{
	/**
	 * The third argument true marks this entry deprecated, as it does for the UBS entries,
	 * MOBILE_APP_NAME and the Google Plus link. The year is formatted from the clock once, when
	 * the enum class initializes, and keeps that value while the class stays loaded.
	 */
	THIS_YEAR("%THIS_YEAR%", false, true, PropBean.create(false, DateUtil.format(new Date(), "yyyy"))),
	COMPANY_NAME_FULL("%COMPANY_NAME_FULL%", false, PropBean.create(false, "Brightvale Software Ltd")),
	COMPANY_NAME_SHORT("%COMPANY_NAME_SHORT%", false, PropBean.create(false, "Brightvale")),
	/**
	 * The "_SYSTEM" entries pass true for isEnOnly. In every constant, the flag given to
	 * PropBean.create matches the constant's own isEnOnly.
	 */
	COMPANY_NAME_SYSTEM("%COMPANY_NAME_SYSTEM%", true, PropBean.create(true, "Brightvale Software Ltd")),
	COMPANY_URL("%COMPANY_URL%", false, PropBean.create(false, "www.brightvale.example")),
	/**
	 * This text contains two other keys, %THIS_YEAR% and %COMPANY_NAME_SYSTEM%, rather than
	 * literal values.
	 */
	COMPANY_COPYRIGHT("%COMPANY_COPYRIGHT%", false, PropBean.create(false, "1999-%THIS_YEAR% (C) %COMPANY_NAME_SYSTEM% All rights reserved.")),
	SUPPORT_EMAIL("%SUPPORT_EMAIL%", false, PropBean.create(false, "support-kb@brightvale.example")),
	SUPPORT_URL("%SUPPORT_URL%", false, PropBean.create(false, "http://kb.brightvale.example")),
	/**
	 * An empty default, like PARTNER_COUPON_ID, still becomes an entry with one message in
	 * CustomProperties.
	 */
	SUPPORT_TEL("%SUPPORT_TEL%", false, PropBean.create(false, "")),
	SUPPORT_TEAM("%SUPPORT_TEAM%", false, PropBean.create(false, "Brightvale Support Team")),
	UPDATES_URL("%UPDATES_URL%", false, PropBean.create(false, "https://www.brightvale.example/update.jsp")),
	
	OBS_FULL_NAME("%OBS_FULL_NAME%", false, PropBean.create(false, "Brightvale Offsite Backup Server")),
	OBS_FULL_NAME_SYSTEM("%OBS_FULL_NAME_SYSTEM%", true, PropBean.create(true, "Brightvale Offsite Backup Server")),
	OBS_SHORT_NAME("%OBS_SHORT_NAME%", false, PropBean.create(false, "BrightvaleOBS")),
	OBS_SHORT_NAME_SYSTEM("%OBS_SHORT_NAME_SYSTEM%", true, PropBean.create(true, "BrightvaleOBS")),
	RPS_FULL_NAME("%RPS_FULL_NAME%", false, PropBean.create(false, "Brightvale Replication Server")),
	RPS_FULL_NAME_SYSTEM("%RPS_FULL_NAME_SYSTEM%", true, PropBean.create(true, "Brightvale Replication Server")),
	RPS_SHORT_NAME("%RPS_SHORT_NAME%", false, PropBean.create(false, "BrightvaleRPS")),
	RPS_SHORT_NAME_SYSTEM("%RPS_SHORT_NAME_SYSTEM%", true, PropBean.create(true, "BrightvaleRPS")),
	OBSR_SHORT_NAME("%OBSR_SHORT_NAME%", false, PropBean.create(false, "BrightvaleOBS and BrightvaleRPS")),
	OBSR_SHORT_NAME_SYSTEM("%OBSR_SHORT_NAME_SYSTEM%", true, PropBean.create(true, "BrightvaleOBSR")),
	CBS_FULL_NAME("%CBS_FULL_NAME%", false, PropBean.create(false, "Brightvale Cloud Backup Suite")),
	CBS_FULL_NAME_SYSTEM("%CBS_FULL_NAME_SYSTEM%", true, PropBean.create(true, "Brightvale Cloud Backup Suite")),
	CBS_SHORT_NAME("%CBS_SHORT_NAME%", false, PropBean.create(false, "BrightvaleCBS")),
	CBS_SHORT_NAME_SYSTEM("%CBS_SHORT_NAME_SYSTEM%", true, PropBean.create(true, "BrightvaleCBS")),
	CBS_COMMENTS("%CBS_COMMENTS%", false, PropBean.create(false, "Brightvale Cloud Backup Suite")),
	CBS_COMMENTS_SYSTEM("%CBS_COMMENTS_SYSTEM%", true, PropBean.create(true, "Brightvale Cloud Backup Suite")),
	UBS_FULL_NAME("%UBS_FULL_NAME%", false, true, PropBean.create(false, "Brightvale Universal Backup System")),
	UBS_FULL_NAME_SYSTEM("%UBS_FULL_NAME_SYSTEM%", true, true, PropBean.create(true, "Brightvale Universal Backup System")),
	UBS_SHORT_NAME("%UBS_SHORT_NAME%", false, true, PropBean.create(false, "BrightvaleUBS")),
	UBS_SHORT_NAME_SYSTEM("%UBS_SHORT_NAME_SYSTEM%", true, true, PropBean.create(true, "BrightvaleUBS")),
	UBS_COMMENTS("%UBS_COMMENTS%", false, true, PropBean.create(false, "Brightvale Universal Backup System")),
	UBS_COMMENTS_SYSTEM("%UBS_COMMENTS_SYSTEM%", true, true, PropBean.create(true, "Brightvale Universal Backup System")),
	UBS_COPYRIGHT("%UBS_COPYRIGHT%", false, true, PropBean.create(false, "Copyright (C) 2008-%THIS_YEAR% by %COMPANY_NAME_SYSTEM%. All rights reserved.")),
	PARTNER_COUPON_ID("%PARTNER_COUPON_ID%", false, PropBean.create(false, "")),
	BUY_LICENSE_URL("%BUY_LICENSE_URL%", false, PropBean.create(false, "https://paygate.brightvale.example/ips/coupon")),
	OBC_FULL_NAME("%OBC_FULL_NAME%", false, PropBean.create(false, "Brightvale Online Backup Client")),
	OBC_FULL_NAME_SYSTEM("%OBC_FULL_NAME_SYSTEM%", true, PropBean.create(true, "Brightvale Online Backup Client")),
	OBC_SHORT_NAME("%OBC_SHORT_NAME%", false, PropBean.create(false, "BrightvaleOBC")),
	OBC_SHORT_NAME_SYSTEM("%OBC_SHORT_NAME_SYSTEM%", true, PropBean.create(true, "BrightvaleOBC")),
	OBC_COMMENTS("%OBC_COMMENTS%", false, PropBean.create(false, "Brightvale Online Backup Client")),
	OBC_COMMENTS_SYSTEM("%OBC_COMMENTS_SYSTEM%", true, PropBean.create(true, "Brightvale Online Backup Client")),
	OBM_FULL_NAME("%OBM_FULL_NAME%", false, PropBean.create(false, "Brightvale Online Backup Manager")),
	OBM_FULL_NAME_SYSTEM("%OBM_FULL_NAME_SYSTEM%", true, PropBean.create(true, "Brightvale Online Backup Manager")),
	OBM_SHORT_NAME("%OBM_SHORT_NAME%", false, PropBean.create(false, "BrightvaleOBM")),
	OBM_SHORT_NAME_SYSTEM("%OBM_SHORT_NAME_SYSTEM%", true, PropBean.create(true, "BrightvaleOBM")),
	OBM_COMMENTS("%OBM_COMMENTS%", false, PropBean.create(false, "Brightvale Online Backup Manager")),
	OBM_COMMENTS_SYSTEM("%OBM_COMMENTS_SYSTEM%", true, PropBean.create(true, "Brightvale Online Backup Manager")),
	ACB_FULL_NAME("%ACB_FULL_NAME%", false, PropBean.create(false, "Brightvale A-Click Backup")),
	ACB_FULL_NAME_SYSTEM("%ACB_FULL_NAME_SYSTEM%", true, PropBean.create(true, "Brightvale AClick Backup")),
	ACB_SHORT_NAME("%ACB_SHORT_NAME%", false, PropBean.create(false, "BrightvaleACB")),
	ACB_SHORT_NAME_SYSTEM("%ACB_SHORT_NAME_SYSTEM%", true, PropBean.create(true, "BrightvaleACB")),
	ACB_COMMENTS("%ACB_COMMENTS%", false, PropBean.create(false, "Brightvale A-Click Backup")),
	ACB_COMMENTS_SYSTEM("%ACB_COMMENTS_SYSTEM%", true, PropBean.create(true, "Brightvale AClick Backup")),
	MOBILE_APP_NAME("%MOBILE_APP_NAME%", false, true, PropBean.create(false, "Brightvale Mobile")),
	OBM_SYNOLOGY_APP_ID_SYSTEM("%OBM_SYNOLOGY_APP_ID_SYSTEM%", true, PropBean.create(true, "YOUR_SYNOLOGY_APP_ID")),
	/**
	 * Lookups match the key string, not the constant name, so "%OBM_SYNOLOGY_COMMENTS%" finds this
	 * constant.
	 */
	OBM_SYNOLOGY_COMMENTuS("%OBM_SYNOLOGY_COMMENTS%", false, PropBean.create(false, "%OBM_SHORT_NAME% is a versatile backup application that backs up databases, applications and virtual machines to local and offsite destinations, e.g. local hard disk, on-premises backup appliance, and backup server located in datacenter.")),
	SOCIAL_MEDIA_LINK_FACEBOOK_SYSTEM("%SOCIAL_MEDIA_LINK_FACEBOOK_SYSTEM%", true, PropBean.create(true, "http://brightvale.example/social/facebook.html")),
	SOCIAL_MEDIA_LINK_TWITTER_SYSTEM("%SOCIAL_MEDIA_LINK_TWITTER_SYSTEM%", true, PropBean.create(true, "http://brightvale.example/social/twitter.html")),
	SOCIAL_MEDIA_LINK_GOOGLE_PLUS_SYSTEM("%SOCIAL_MEDIA_LINK_GOOGLE_PLUS_SYSTEM%", true, true, PropBean.create(true, "http://brightvale.example/social/google+.html")),
	SOCIAL_MEDIA_LINK_LINKEDIN_SYSTEM("%SOCIAL_MEDIA_LINK_LINKEDIN_SYSTEM%", true, PropBean.create(true, "http://brightvale.example/social/linkedin.html")),
	SOCIAL_MEDIA_LINK_YOUTUBE_SYSTEM("%SOCIAL_MEDIA_LINK_YOUTUBE_SYSTEM%", true, PropBean.create(true, "http://brightvale.example/social/youtube.html")),;

	private String sKey;
	private boolean isEnOnly;
	private boolean isDeprecated;
	/**
	 * Every constant passes exactly one PropBean, so this array has length one for each entry
	 * declared here.
	 */
	private PropBean[] propBeanList;

	/**
	 * The static block below fills this map. Java runs it after all constants are created, so
	 * values() is complete there.
	 */
	private static final HashMap<String, CustomProperties$BrandingInfo> map = new HashMap<String, CustomProperties$BrandingInfo>();
	static
	{
		for (CustomProperties$BrandingInfo info: CustomProperties$BrandingInfo.values())
		{
			// If two constants shared a key, the later one in declaration order would replace the
			// earlier here, while getBrandingInfo would return the earlier.
			map.put(info.sKey, info);
		}
	}

	/**
	 * Entries declared without the third flag are not deprecated.
	 */
	CustomProperties$BrandingInfo(String sKey, boolean isEnOnly, PropBean... propBeanList)
	{
		this(sKey, isEnOnly, false, propBeanList);
	}

	CustomProperties$BrandingInfo(String sKey, boolean isEnOnly, boolean isDeprecated, PropBean... propBeanList)
	{
		this.sKey = sKey;
		this.isEnOnly = isEnOnly;
		this.isDeprecated = isDeprecated;
		// The varargs array is stored as is, and getPropBeanList hands out this same array.
		this.propBeanList = propBeanList;
	}

	public static CustomProperties$BrandingInfo findByKey(String sKey)
	{
		// Constant-time lookup through the map; an unknown or null key returns null.
		return map.get(sKey);
	}

	public String getKey()
	{
		return sKey;
	}

	public boolean isEnOnly()
	{
		return isEnOnly;
	}

	public boolean isDeprecated()
	{
		return isDeprecated;
	}

	public PropBean[] getPropBeanList()
	{
		return propBeanList;
	}

	public PropBean getPropBean(IConstant.SupportedLanguages supportedLanguage)
	{
		// A null language throws a NullPointerException at getAbbrev.
		return getPropBean(supportedLanguage.getAbbrev());
	}

	public PropBean getPropBean(String sLanguage)
	{
		for (PropBean bean : propBeanList)
		{
			// Only an exact language match counts, unlike the prefix match in
			// CustomPropertiesBean.getMessageBean.
			if (bean.getLanguage().equals(sLanguage))
			{
				return bean;
			}
		}

		return null;
	}

	public static CustomProperties$BrandingInfo getBrandingInfo(String sKey)
	{
		// For distinct keys, this gives the same result as findByKey but by a linear scan over
		// values(), which builds a new array on each call. A null key returns null, because equals
		// is always called on the constant's key, never on sKey.
		for (CustomProperties$BrandingInfo info : CustomProperties$BrandingInfo.values())
		{
			if (info.getKey().equals(sKey))
			{
				return info;
			}
		}

		return null;
	}
}

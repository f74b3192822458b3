/*
 * Holds the fixed set of branding placeholders: each constant pairs a percent-wrapped key with an
 * English-only flag and the language entries built from one default text. Callers turn a key into
 * its constant with getBrandingInfo. They then take one language's entry with getPropBean, or all
 * entries with getPropBeanList. Everything is set once by the constructor when the enum loads, and
 * no method here changes it. Some default texts contain other constants' keys, so their final
 * wording depends on those entries.
 */
package com.ixdaria.afc.acp.brand.obc.customProperties;

import com.ixdaria.afc.acp.brand.IConstant$SupportedLanguages;

/**
 * Enumeration for branding info custom properties, where the key is the text to replace,
 * isEnOnly is whether the property key is English only, and the property beans are the language entries.
 */
public enum CustomProperties$BrandingInfo
{
    /**
     * Each constant passes the same boolean twice: once as its own English-only flag and once as
     * the first argument to LanguageEntry.createEntries. Editing one without the other would leave
     * isEnOnly out of step with the entries generated for that constant.
     */
    THIS_YEAR("%THIS_YEAR%", false, LanguageEntry.createEntries(false, "2016")),
    COMPANY_NAME_FULL("%COMPANY_NAME_FULL%", false, LanguageEntry.createEntries(false, "Northwind Software Limited")),
    COMPANY_NAME_SHORT("%COMPANY_NAME_SHORT%", false, LanguageEntry.createEntries(false, "Northwind")),
    /**
     * Across the whole list, every constant whose name ends in _SYSTEM is English-only, and every
     * other constant is not.
     */
    COMPANY_NAME_SYSTEM("%COMPANY_NAME_SYSTEM%", true, LanguageEntry.createEntries(true, "Northwind Software Limited")),
    COMPANY_URL("%COMPANY_URL%", false, LanguageEntry.createEntries(false, "www.northwind.example")),
    /**
     * This default text embeds the keys of THIS_YEAR and COMPANY_NAME_SYSTEM, just as
     * UBS_COPYRIGHT and OBM_SYNOLOGY_COMMENTuS embed other keys. The enum stores such text
     * verbatim and performs no substitution itself, so renaming a key means updating every default
     * that quotes it.
     */
    COMPANY_COPYRIGHT("%COMPANY_COPYRIGHT%", false, LanguageEntry.createEntries(false, "1999-%THIS_YEAR% (C) %COMPANY_NAME_SYSTEM% All rights reserved.")),
    SUPPORT_EMAIL("%SUPPORT_EMAIL%", false, LanguageEntry.createEntries(false, "support-kb@northwind.example")),
    SUPPORT_URL("%SUPPORT_URL%", false, LanguageEntry.createEntries(false, "http://kb.northwind.example")),
    SUPPORT_TEL("%SUPPORT_TEL%", false, LanguageEntry.createEntries(false, "")),
    SUPPORT_TEAM("%SUPPORT_TEAM%", false, LanguageEntry.createEntries(false, "Northwind Support Team")),
    UPDATES_URL("%UPDATES_URL%", false, LanguageEntry.createEntries(false, "http://forum.northwind.example/viewforum.php?f=1")),
    OBS_FULL_NAME("%OBS_FULL_NAME%", false, LanguageEntry.createEntries(false, "Northwind Offsite Backup Server")),
    OBS_FULL_NAME_SYSTEM("%OBS_FULL_NAME_SYSTEM%", true, LanguageEntry.createEntries(true, "Northwind Offsite Backup Server")),
    OBS_SHORT_NAME("%OBS_SHORT_NAME%", false, LanguageEntry.createEntries(false, "NorthwindOBS")),
    OBS_SHORT_NAME_SYSTEM("%OBS_SHORT_NAME_SYSTEM%", true, LanguageEntry.createEntries(true, "NorthwindOBS")),
    RPS_FULL_NAME("%RPS_FULL_NAME%", false, LanguageEntry.createEntries(false, "Northwind Replication Server")),
    RPS_FULL_NAME_SYSTEM("%RPS_FULL_NAME_SYSTEM%", true, LanguageEntry.createEntries(true, "Northwind Replication Server")),
    RPS_SHORT_NAME("%RPS_SHORT_NAME%", false, LanguageEntry.createEntries(false, "NorthwindRPS")),
    RPS_SHORT_NAME_SYSTEM("%RPS_SHORT_NAME_SYSTEM%", true, LanguageEntry.createEntries(true, "NorthwindRPS")),
    OBSR_SHORT_NAME("%OBSR_SHORT_NAME%", false, LanguageEntry.createEntries(false, "NorthwindOBS and NorthwindRPS")),
    OBSR_SHORT_NAME_SYSTEM("%OBSR_SHORT_NAME_SYSTEM%", true, LanguageEntry.createEntries(true, "NorthwindOBS and NorthwindRPS")),
    CBS_FULL_NAME("%CBS_FULL_NAME%", false, LanguageEntry.createEntries(false, "Northwind Cloud Backup Suite")),
    CBS_FULL_NAME_SYSTEM("%CBS_FULL_NAME_SYSTEM%", true, LanguageEntry.createEntries(true, "Northwind Cloud Backup Suite")),
    CBS_SHORT_NAME("%CBS_SHORT_NAME%", false, LanguageEntry.createEntries(false, "NorthwindCBS")),
    CBS_SHORT_NAME_SYSTEM("%CBS_SHORT_NAME_SYSTEM%", true, LanguageEntry.createEntries(true, "NorthwindCBS")),
    CBS_COMMENTS("%CBS_COMMENTS%", false, LanguageEntry.createEntries(false, "Northwind Cloud Backup Suite")),
    CBS_COMMENTS_SYSTEM("%CBS_COMMENTS_SYSTEM%", true, LanguageEntry.createEntries(true, "Northwind Cloud Backup Suite")),
    UBS_FULL_NAME("%UBS_FULL_NAME%", false, LanguageEntry.createEntries(false, "Northwind Universal Backup System")),
    UBS_FULL_NAME_SYSTEM("%UBS_FULL_NAME_SYSTEM%", true, LanguageEntry.createEntries(true, "Northwind Universal Backup System")),
    UBS_SHORT_NAME("%UBS_SHORT_NAME%", false, LanguageEntry.createEntries(false, "NorthwindUBS")),
    UBS_SHORT_NAME_SYSTEM("%UBS_SHORT_NAME_SYSTEM%", true, LanguageEntry.createEntries(true, "NorthwindUBS")),
    UBS_COMMENTS("%UBS_COMMENTS%", false, LanguageEntry.createEntries(false, "Northwind Universal Backup System")),
    UBS_COMMENTS_SYSTEM("%UBS_COMMENTS_SYSTEM%", true, LanguageEntry.createEntries(true, "Northwind Universal Backup System")),
    UBS_COPYRIGHT("%UBS_COPYRIGHT%", false, LanguageEntry.createEntries(false, "Copyright (C) 2008-%THIS_YEAR% by %COMPANY_NAME_SYSTEM%. All rights reserved.")),
    PARTNER_COUPON_ID("%PARTNER_COUPON_ID%", false, LanguageEntry.createEntries(false, "")),
    BUY_LICENSE_URL("%BUY_LICENSE_URL%", false, LanguageEntry.createEntries(false, "https://paygate.northwind.example/ips/coupon")),
    OBC_FULL_NAME("%OBC_FULL_NAME%", false, LanguageEntry.createEntries(false, "Northwind Online Backup Client")),
    OBC_FULL_NAME_SYSTEM("%OBC_FULL_NAME_SYSTEM%", true, LanguageEntry.createEntries(true, "Northwind Online Backup Client")),
    OBC_SHORT_NAME("%OBC_SHORT_NAME%", false, LanguageEntry.createEntries(false, "NorthwindOBC")),
    OBC_SHORT_NAME_SYSTEM("%OBC_SHORT_NAME_SYSTEM%", true, LanguageEntry.createEntries(true, "NorthwindOBC")),
    OBC_COMMENTS("%OBC_COMMENTS%", false, LanguageEntry.createEntries(false, "Northwind Online Backup Client")),
    OBC_COMMENTS_SYSTEM("%OBC_COMMENTS_SYSTEM%", true, LanguageEntry.createEntries(true, "Northwind Online Backup Client")),
    OBM_FULL_NAME("%OBM_FULL_NAME%", false, LanguageEntry.createEntries(false, "Northwind Online Backup Manager")),
    OBM_FULL_NAME_SYSTEM("%OBM_FULL_NAME_SYSTEM%", true, LanguageEntry.createEntries(true, "Northwind Online Backup Manager")),
    OBM_SHORT_NAME("%OBM_SHORT_NAME%", false, LanguageEntry.createEntries(false, "NorthwindOBM")),
    OBM_SHORT_NAME_SYSTEM("%OBM_SHORT_NAME_SYSTEM%", true, LanguageEntry.createEntries(true, "NorthwindOBM")),
    OBM_COMMENTS("%OBM_COMMENTS%", false, LanguageEntry.createEntries(false, "Northwind Online Backup Manager")),
    OBM_COMMENTS_SYSTEM("%OBM_COMMENTS_SYSTEM%", true, LanguageEntry.createEntries(true, "Northwind Online Backup Manager")),
    ACB_FULL_NAME("%ACB_FULL_NAME%", false, LanguageEntry.createEntries(false, "Northwind A-Click Backup")),
    ACB_FULL_NAME_SYSTEM("%ACB_FULL_NAME_SYSTEM%", true, LanguageEntry.createEntries(true, "Northwind A-Click Backup")),
    ACB_SHORT_NAME("%ACB_SHORT_NAME%", false, LanguageEntry.createEntries(false, "NorthwindACB")),
    ACB_SHORT_NAME_SYSTEM("%ACB_SHORT_NAME_SYSTEM%", true, LanguageEntry.createEntries(true, "NorthwindACB")),
    ACB_COMMENTS("%ACB_COMMENTS%", false, LanguageEntry.createEntries(false, "Northwind A-Click Backup")),
    ACB_COMMENTS_SYSTEM("%ACB_COMMENTS_SYSTEM%", true, LanguageEntry.createEntries(true, "Northwind A-Click Backup")),
    OBM_SYNOLOGY_APP_ID_SYSTEM("%OBM_SYNOLOGY_APP_ID_SYSTEM%", true, LanguageEntry.createEntries(true, "com.example.obm")),
    OBM_SYNOLOGY_COMMENTuS("%OBM_SYNOLOGY_COMMENTS%", false, LanguageEntry.createEntries(false, "%OBM_SHORT_NAME% is a versatile backup application that backs up databases, applications and virtual machines to local and offsite destinations, e.g. local hard disk, on-premises backup appliance, and backup server located in datacenter.")),
    SOCIAL_MEDIA_LINK_FACEBOOK_SYSTEM("%SOCIAL_MEDIA_LINK_FACEBOOK_SYSTEM%", true, LanguageEntry.createEntries(true, "http://northwind.example/social/facebook.html")),
    SOCIAL_MEDIA_LINK_TWITTER_SYSTEM("%SOCIAL_MEDIA_LINK_TWITTER_SYSTEM%", true, LanguageEntry.createEntries(true, "http://northwind.example/social/twitter.html")),
    SOCIAL_MEDIA_LINK_GOOGLE_PLUS_SYSTEM("%SOCIAL_MEDIA_LINK_GOOGLE_PLUS_SYSTEM%", true, LanguageEntry.createEntries(true, "http://northwind.example/social/google+.html")),
    SOCIAL_MEDIA_LINK_LINKEDIN_SYSTEM("%SOCIAL_MEDIA_LINK_LINKEDIN_SYSTEM%", true, LanguageEntry.createEntries(true, "http://northwind.example/social/linkedin.html")),
    SOCIAL_MEDIA_LINK_YOUTUBE_SYSTEM("%SOCIAL_MEDIA_LINK_YOUTUBE_SYSTEM%", true, LanguageEntry.createEntries(true, "http://northwind.example/social/youtube.html"));

    /**
     * All three fields are assigned only in the constructor and have no setters, so each constant
     * keeps the key, flag and entry array it was declared with.
     */
    private String sKey;
    private boolean isEnOnly;
    private LanguageEntry[] propBeanList;

    CustomProperties$BrandingInfo(String key, boolean isEnOnly, LanguageEntry... propBeanList)
    {
        this.sKey = key;
        this.isEnOnly = isEnOnly;
        this.propBeanList = propBeanList;
    }

    public String getKey()
    {
        return sKey;
    }

    /**
     * Reports only the flag given at declaration; it is not derived from the entries. It agrees
     * with them only because each declaration passes the same value to both places.
     */
    public boolean isEnOnly()
    {
        return isEnOnly;
    }

    /**
     * Returns the stored array itself rather than a copy. A caller that replaces an element
     * therefore changes that entry for every later user of this constant.
     */
    public LanguageEntry[] getPropBeanList()
    {
        return propBeanList;
    }

    /**
     * Scans the entries in declaration order and returns the first whose abbreviation equals the
     * language's abbreviation, or null when none matches, so callers must handle null. A null
     * language throws NullPointerException, as does an entry with a null abbreviation reached
     * before a match.
     */
    public LanguageEntry getPropBean(IConstant$SupportedLanguages language)
    {
        for (LanguageEntry propBean : propBeanList)
        {
            if (propBean.getAbbrev().equals(language.getAbbrev()))
            {
                return propBean;
            }
        }
        return null;
    }

    /**
     * Matches the whole key, including its percent signs, case-sensitively. For example,
     * getBrandingInfo("%SUPPORT_TEAM%") returns SUPPORT_TEAM, while "SUPPORT_TEAM" or a null key
     * returns null. No two constants share a key, so at most one can match. Each call walks
     * values(), which copies the constant array, so the lookup is linear in the number of
     * constants.
     */
    public static CustomProperties$BrandingInfo getBrandingInfo(String key)
    {
        for (CustomProperties$BrandingInfo brandingInfo : CustomProperties$BrandingInfo.values())
        {
            if (brandingInfo.getKey().equals(key))
            {
                return brandingInfo;
            }
        }
        return null;
    }
}

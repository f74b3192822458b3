/*
 * Lists the brand text tokens. Each token is a %NAME% string paired with a system flag and its
 * default text, held as MessageDefinition fragments. After every constant is built, a static block
 * indexes them in placeholderMap by token string. Some defaults embed other constants' tokens, and
 * THIS_YEAR is formatted once, when the enum initializes. Callers read a constant's token, flag
 * and fragments through the getters, or take their own array of all constants from copyValues.
 */
package com.ixdaria.afc.acp.brand.obc.customProperties;

import com.ixdaria.afc.util.DateFormatUtil;

import java.util.Date;
import java.util.HashMap;

public enum BrandPlaceholder
{
	/**
	 * The year is read from the clock only once, during class initialization. A process that keeps
	 * running past the turn of the year keeps the year it started in until the class is loaded
	 * again.
	 */
	THIS_YEAR("%THIS_YEAR%", false,
		  MessageDefinition.create(false, DateFormatUtil.format(new Date(), "yyyy"))),
	COMPANY_NAME_FULL("%COMPANY_NAME_FULL%", false,
		  MessageDefinition.create(false, "Acme Software Inc.")),
	COMPANY_NAME_SHORT("%COMPANY_NAME_SHORT%", false,
		  MessageDefinition.create(false, "Acme")),
	/**
	 * In every constant, the flag passed to the constructor matches the one passed to
	 * MessageDefinition.create. Keep the two in step when adding an entry, because isSystem reads
	 * only the constructor's copy.
	 */
	COMPANY_NAME_SYSTEM("%COMPANY_NAME_SYSTEM%", true,
		  MessageDefinition.create(true, "Acme Software Inc.")),
	COMPANY_URL("%COMPANY_URL%", false,
		  MessageDefinition.create(false, "www.acme.example")),
	/**
	 * The default text contains the %THIS_YEAR% and %COMPANY_NAME_SYSTEM% tokens of other
	 * constants. Nothing in this enum substitutes them, so the stored fragment keeps the raw
	 * tokens.
	 */
	COMPANY_COPYRIGHT("%COMPANY_COPYRIGHT%", false,
		  MessageDefinition.create(false, "1999-%THIS_YEAR% (C) %COMPANY_NAME_SYSTEM% All rights reserved.")),
	SUPPORT_EMAIL("%SUPPORT_EMAIL%", false,
		  MessageDefinition.create(false, "support-kb@acme.example")),
	SUPPORT_URL("%SUPPORT_URL%", false,
		  MessageDefinition.create(false, "http://kb.acme.example")),
	SUPPORT_TEL("%SUPPORT_TEL%", false,
		  MessageDefinition.create(false, "")),
	SUPPORT_TEAM("%SUPPORT_TEAM%", false,
		  MessageDefinition.create(false, "Acme Support Team")),
	UPDATES_URL("%UPDATES_URL%", false,
		  MessageDefinition.create(false, "https://www.acme.example/update.jsp")),
	
	OBS_FULL_NAME("%OBS_FULL_NAME%", false,
		  MessageDefinition.create(false, "Acme Offsite Backup Server")),
	OBS_FULL_NAME_SYSTEM("%OBS_FULL_NAME_SYSTEM%", true,
		  MessageDefinition.create(true, "Acme Offsite Backup Server")),
	OBS_SHORT_NAME("%OBS_SHORT_NAME%", false,
		  MessageDefinition.create(false, "AcmeOBS")),
	OBS_SHORT_NAME_SYSTEM("%OBS_SHORT_NAME_SYSTEM%", true,
		  MessageDefinition.create(true, "AcmeOBS")),
	RPS_FULL_NAME("%RPS_FULL_NAME%", false,
		  MessageDefinition.create(false, "Acme Replication Server")),
	RPS_FULL_NAME_SYSTEM("%RPS_FULL_NAME_SYSTEM%", true,
		  MessageDefinition.create(true, "Acme Replication Server")),
	RPS_SHORT_NAME("%RPS_SHORT_NAME%", false,
		  MessageDefinition.create(false, "AcmeRPS")),
	RPS_SHORT_NAME_SYSTEM("%RPS_SHORT_NAME_SYSTEM%", true,
		  MessageDefinition.create(true, "AcmeRPS")),
	OBSR_SHORT_NAME("%OBSR_SHORT_NAME%", false,
		  MessageDefinition.create(false, "AcmeOBS and AcmeRPS")),
	OBSR_SHORT_NAME_SYSTEM("%OBSR_SHORT_NAME_SYSTEM%", true,
		  MessageDefinition.create(true, "AcmeOBSR")),
	CBS_FULL_NAME("%CBS_FULL_NAME%", false,
		  MessageDefinition.create(false, "Acme Cloud Backup Suite")),
	CBS_FULL_NAME_SYSTEM("%CBS_FULL_NAME_SYSTEM%", true,
		  MessageDefinition.create(true, "Acme Cloud Backup Suite")),
	CBS_SHORT_NAME("%CBS_SHORT_NAME%", false,
		  MessageDefinition.create(false, "AcmeCBS")),
	CBS_SHORT_NAME_SYSTEM("%CBS_SHORT_NAME_SYSTEM%", true,
		  MessageDefinition.create(true, "AcmeCBS")),
	CBS_COMMENTS("%CBS_COMMENTS%", false,
		  MessageDefinition.create(false, "Acme Cloud Backup Suite")),
	CBS_COMMENTS_SYSTEM("%CBS_COMMENTS_SYSTEM%", true,
		  MessageDefinition.create(true, "Acme Cloud Backup Suite")),
	UBS_FULL_NAME("%UBS_FULL_NAME%", false,
		  MessageDefinition.create(false, "Acme Universal Backup System")),
	UBS_FULL_NAME_SYSTEM("%UBS_FULL_NAME_SYSTEM%", true,
		  MessageDefinition.create(true, "Acme Universal Backup System")),
	UBS_SHORT_NAME("%UBS_SHORT_NAME%", false,
		  MessageDefinition.create(false, "AcmeUBS")),
	UBS_SHORT_NAME_SYSTEM("%UBS_SHORT_NAME_SYSTEM%", true,
		  MessageDefinition.create(true, "AcmeUBS")),
	UBS_COMMENTS("%UBS_COMMENTS%", false,
		  MessageDefinition.create(false, "Acme Universal Backup System")),
	UBS_COMMENTS_SYSTEM("%UBS_COMMENTS_SYSTEM%", true,
		  MessageDefinition.create(true, "Acme Universal Backup System")),
	UBS_COPYRIGHT("%UBS_COPYRIGHT%", false,
		  MessageDefinition.create(false, "Copyright (C) 2008-%THIS_YEAR% by %COMPANY_NAME_SYSTEM%. All rights reserved.")),
	
	PARTNER_COUPON_ID("%PARTNER_COUPON_ID%", false,
		  MessageDefinition.create(false, "")),
	BUY_LICENSE_URL("%BUY_LICENSE_URL%", false,
		  MessageDefinition.create(false, "https://paygate.acme.example/ips/coupon")),
	OBC_FULL_NAME("%OBC_FULL_NAME%", false,
		  MessageDefinition.create(false, "Acme Online Backup Client")),
	OBC_FULL_NAME_SYSTEM("%OBC_FULL_NAME_SYSTEM%", true,
		  MessageDefinition.create(true, "Acme Online Backup Client")),
	OBC_SHORT_NAME("%OBC_SHORT_NAME%", false,
		  MessageDefinition.create(false, "AcmeOBC")),
	OBC_SHORT_NAME_SYSTEM("%OBC_SHORT_NAME_SYSTEM%", true,
		  MessageDefinition.create(true, "AcmeOBC")),
	OBC_COMMENTS("%OBC_COMMENTS%", false,
		  MessageDefinition.create(false, "Acme Online Backup Client")),
	OBC_COMMENTS_SYSTEM("%OBC_COMMENTS_SYSTEM%", true,
		  MessageDefinition.create(true, "Acme Online Backup Client")),
	OBM_FULL_NAME("%OBM_FULL_NAME%", false,
		  MessageDefinition.create(false, "Acme Online Backup Manager")),
	OBM_FULL_NAME_SYSTEM("%OBM_FULL_NAME_SYSTEM%", true,
		  MessageDefinition.create(true, "Acme Online Backup Manager")),
	OBM_SHORT_NAME("%OBM_SHORT_NAME%", false,
		  MessageDefinition.create(false, "AcmeOBM")),
	OBM_SHORT_NAME_SYSTEM("%OBM_SHORT_NAME_SYSTEM%", true,
		  MessageDefinition.create(true, "AcmeOBM")),
	OBM_COMMENTS("%OBM_COMMENTS%", false,
		  MessageDefinition.create(false, "Acme Online Backup Manager")),
	OBM_COMMENTS_SYSTEM("%OBM_COMMENTS_SYSTEM%", true,
		  MessageDefinition.create(true, "Acme Online Backup Manager")),
	ACB_FULL_NAME("%ACB_FULL_NAME%", false,
		  MessageDefinition.create(false, "Acme A-Click Backup")),
	ACB_FULL_NAME_SYSTEM("%ACB_FULL_NAME_SYSTEM%", true,
		  MessageDefinition.create(true, "Acme AClick Backup")),
	ACB_SHORT_NAME("%ACB_SHORT_NAME%", false,
		  MessageDefinition.create(false, "AcmeACB")),
	ACB_SHORT_NAME_SYSTEM("%ACB_SHORT_NAME_SYSTEM%", true,
		  MessageDefinition.create(true, "AcmeACB")),
	ACB_COMMENTS("%ACB_COMMENTS%", false,
		  MessageDefinition.create(false, "Acme A-Click Backup")),
	ACB_COMMENTS_SYSTEM("%ACB_COMMENTS_SYSTEM%", true,
		  MessageDefinition.create(true, "Acme AClick Backup")),
	MOBILE_APP_NAME("%MOBILE_APP_NAME%", false,
		  MessageDefinition.create(false, "Acme Mobile")),
	OBM_SYNOLOGY_APP_ID_SYSTEM("%OBM_SYNOLOGY_APP_ID_SYSTEM%", true,
		  MessageDefinition.create(true, "com.example.obm")),
	/**
	 * The default text embeds %OBM_SHORT_NAME%, the token of another constant, and it is stored
	 * unexpanded.
	 */
	OBM_SYNOLOGY_COMMENTuS("%OBM_SYNOLOGY_COMMENTS%", false,
		  MessageDefinition.create(false, "%OBM_SHORT_NAME% is a versatile backup application that backs up databases, applications and virtual machines to local and offsite destinations, e.g. local hard disk, on-premises backup appliance, and backup server located in datacenter.")),
	// Social media links
	SOCIAL_MEDIA_LINK_FACEBOOK_SYSTEM("%SOCIAL_MEDIA_LINK_FACEBOOK_SYSTEM%", true,
		  MessageDefinition.create(true, "http://acme.example/social/facebook.html")),
	SOCIAL_MEDIA_LINK_TWITTER_SYSTEM("%SOCIAL_MEDIA_LINK_TWITTER_SYSTEM%", true,
		  MessageDefinition.create(true, "http://acme.example/social/twitter.html")),
	SOCIAL_MEDIA_LINK_GOOGLE_PLUS_SYSTEM("%SOCIAL_MEDIA_LINK_GOOGLE_PLUS_SYSTEM%", true,
		  MessageDefinition.create(true, "http://acme.example/social/google+.html")),
	SOCIAL_MEDIA_LINK_LINKEDIN_SYSTEM("%SOCIAL_MEDIA_LINK_LINKEDIN_SYSTEM%", true,
		  MessageDefinition.create(true, "http://acme.example/social/linkedin.html")),
	SOCIAL_MEDIA_LINK_YOUTUBE_SYSTEM("%SOCIAL_MEDIA_LINK_YOUTUBE_SYSTEM%", true,
		  MessageDefinition.create(true, "http://acme.example/social/youtube.html"));
	
	/**
	 * Token text exactly as it appears in the constant, percent signs included; it is also the key
	 * for this constant in placeholderMap.
	 */
	private String placeholder;
	/**
	 * True for exactly those constants whose names end in _SYSTEM, and false for all others.
	 */
	private boolean system;
	
	/**
	 * Default text pieces taken from the constructor's varargs; every constant here passes exactly
	 * one.
	 */
	private MessageDefinition[] fragments;
	
	/**
	 * Raw map from token string to constant, filled once by the static block below. If two
	 * constants shared a token, only the one declared later would remain in the map.
	 */
	private static final HashMap placeholderMap = new HashMap();
	
	/**
	 * Java constructs all enum constants before any other static initializer runs, so copyValues
	 * already sees every constant here, in declaration order.
	 */
	static
	{
		for (BrandPlaceholder placeholderDef : BrandPlaceholder.copyValues())
		{
			placeholderMap.put(placeholderDef.placeholder, placeholderDef);
		}
	}
	
	/**
	 * Clones the values() array so the caller owns the result; writing into it changes neither the
	 * constants nor any other caller's array.
	 */
	public static BrandPlaceholder[] copyValues()
	{
		return (BrandPlaceholder[])BrandPlaceholder.values().clone();
	}
	
	/**
	 * Stores the varargs array as given, with no copy and no null check.
	 */
	BrandPlaceholder(String placeholder, boolean system, MessageDefinition ... fragments)
	{
		this.placeholder = placeholder;
		this.system = system;
		this.fragments = fragments;
	}

	public String getPlaceholder()
	{
		return placeholder;
	}
	
	public boolean isSystem()
	{
		return this.system;
	}

	/**
	 * Returns the constant's own array rather than a copy, so a write into it is seen by every
	 * later caller.
	 */
	public MessageDefinition[] getFragments()
	{
		return this.fragments;
	}
}

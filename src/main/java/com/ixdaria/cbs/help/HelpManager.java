/*
 * Static helpers for the online help pages. Most of them resolve a branded name for the request's
 * host, its language and the logged-in admin through one branding lookup. isHelpDirExists checks
 * for a per-language help folder and keeps the result in a static map shared by all callers.
 * isShowRecoverEncryptKey walks the backup set bean held in the session to decide whether the
 * recover-encryption-key option should appear.
 */
package com.ixdaria.cbs.help;

import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.InitFile2;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class HelpManager implements IConstant
{
	/**
	 * Caches, per language, whether the language specific help dir exists
	 */
	private static final Map<String, Boolean> dirExistsCache = new HashMap<>();


	/**
	 * Return online help page's title
	 */
	public static String getTitle(HttpServletRequest request)
	{
		// The title is the host's branded title, a space, then the localized help title; for
		// example, branding "X" and resource text "Help" give "X Help".
		String acl = CbsConfig.removeBuiltInLanguages().getBrandingTitle(request.getServerName(), request);
		String ai = WebResources.getResourceMessage(WebResources.getRequestLocale(request), "jsp.help.Title");
		return acl + " " + ai;
	}
	
	public static String getCbsFullName(HttpServletRequest request)
	{
		// The current admin, the host name and the request language together select the branded
		// value; the same pattern repeats in each name getter below with a different branding key.
		Admin admin = AccountManager.getCurrentAdmin(request);
		String language = WebResources.getRequestLanguage(request);
			
		return CbsConfig.removeBuiltInLanguages().getBrandingInfo(admin, request.getServerName(), CustomProperties$BrandingInfo.CBS_FULL_NAME, language, false);
	}
	
	public static String getCbsShortName(HttpServletRequest request)
	{
		Admin admin = AccountManager.getCurrentAdmin(request);
		String language = WebResources.getRequestLanguage(request);
			
		return CbsConfig.removeBuiltInLanguages().getBrandingInfo(admin, request.getServerName(), CustomProperties$BrandingInfo.CBS_SHORT_NAME, language, false);
	}
	
	public static String getObmShortName(HttpServletRequest request)
	{
		Admin admin = AccountManager.getCurrentAdmin(request);
		String language = WebResources.getRequestLanguage(request);
			
		return CbsConfig.removeBuiltInLanguages().getBrandingInfo(admin, request.getServerName(), CustomProperties$BrandingInfo.OBM_SHORT_NAME, language, false);
	}
	
	public static String getAcbShortName(HttpServletRequest request)
	{
		Admin admin = AccountManager.getCurrentAdmin(request);
		String language = WebResources.getRequestLanguage(request);
			
		return CbsConfig.removeBuiltInLanguages().getBrandingInfo(admin, request.getServerName(), CustomProperties$BrandingInfo.ACB_SHORT_NAME, language, false);
	}
	
	public static String getAppName()
	{
		// Does not depend on the request; it reads entry 0 of the customizable app name.
		return IConstant$Customizable.IXDARIA_APP_NAME.getValue(0);
	}

	public static boolean isShowHelp(HttpServletRequest request)
	{
		// Help is shown only when a help folder exists for the request's language.
		return isHelpDirExists(WebResources.getRequestLanguage(request));
	}

	/**
	 * <p>Check if the language specific help dir (i.e. /cbsHelpDir/en) exists</p>
	 * 
	 * @param language language code
	 * @return true if the help dir exists
	 */
	public static boolean isHelpDirExists(String language)
	{
		boolean exists;
		
		// A null lookup means the language has not been checked yet; a stored false is also
		// cached, so a missing folder is not rechecked.
		Boolean cachedObj = dirExistsCache.get(language);
		if (cachedObj == null)
		{
			File helpDir = new File(InitFile2.cbsHelpDir, language);
			exists = FileUtil.isDirectory(helpDir);
			
			dirExistsCache.put(language, exists);
		}
		else
		{
			// The unboxing cannot fail here, because a null value took the other branch.
			exists = (boolean)cachedObj;
		}

		return exists;
	}

	public static String getUbsShortName(HttpServletRequest request)
	{
		Admin admin = AccountManager.getCurrentAdmin(request);
		String language = WebResources.getRequestLanguage(request);
		
		return CbsConfig.removeBuiltInLanguages().getBrandingInfo(admin, request.getServerName(), CustomProperties$BrandingInfo.UBS_SHORT_NAME, language, false);
	}
	
	/**
	 * Return the name of the mobile app
	 */
	public static String getMobileAppName(HttpServletRequest request)
	{
		Admin admin = AccountManager.getCurrentAdmin(request);
		String language = WebResources.getRequestLanguage(request);
			
		return CbsConfig.removeBuiltInLanguages().getBrandingInfo(admin, request.getServerName(), CustomProperties$BrandingInfo.MOBILE_APP_NAME, language, false);
	}
	
	public static boolean isShowRecoverEncryptKey(HttpServletRequest request)
	{
		boolean isShowRecoverEncryptKey = false;
		    	
		// getSession() creates a session when none exists; a fresh session has no "system"
		// attribute, so the method then returns false.
		HttpSession subSession = request.getSession();
		    	
		// The admin comes from the "system" session attribute here, not from AccountManager as it
		// does in the name getters.
		Admin theAdmin = (Admin)subSession.getAttribute("system");
		    	
		if (theAdmin == null)
		{
			return isShowRecoverEncryptKey;
		}
		    	
		// Each missing link in the chain (backup set bean, general, others, encryption) returns
		// false.
		EditBackupSetBean bb = (EditBackupSetBean)subSession.getAttribute("EditBackupSetBean");
		if (bb == null)
		{
			return isShowRecoverEncryptKey;
		}
		    	
		EditGeneralBean editGeneralBean = bb.getGeneral();
		if (editGeneralBean == null)
		{
			return isShowRecoverEncryptKey;
		}
		    	
		EditOthersBean editOthersBean = bb.getOthers();
		if (editOthersBean == null)
		{
			return isShowRecoverEncryptKey;
		}
		
		EditOthersBean$EncryptionBean encryptBean = editOthersBean.getEncryption();
		if (encryptBean == null)
		{
			return isShowRecoverEncryptKey;
		}
				
		final String key = encryptBean.getKey();
		// An empty key never shows the option; a null key does not match "" and is passed on to
		// EditBackupSet.isShowRecoverEncryptKeyBtn.
		isShowRecoverEncryptKey = ("".equals(key))
								  ? false
								  : EditBackupSet.isShowRecoverEncryptKeyBtn(theAdmin, editGeneralBean, encryptBean);
		
		return isShowRecoverEncryptKey;
	}

	/**
	 * Get the Branded company name - full
	 */
	public static String getCompanyNameFull(HttpServletRequest request)
	{
		Admin admin = AccountManager.getCurrentAdmin(request);
		String language = WebResources.getRequestLanguage(request);
		
		// Uses the same branding lookup as the other name getters, keyed on the full company name.
		return CbsConfig.removeBuiltInLanguages().getBrandingInfo(admin, request.getServerName(), CustomProperties$BrandingInfo.COMPANY_NAME_FULL, language, false);
	}
	
	/**
	 * Get the Branded company name - short
	 */
	public static String getCompanyNameShort(HttpServletRequest request)
	{
		Admin admin = AccountManager.getCurrentAdmin(request);
		String language = WebResources.getRequestLanguage(request);
		
		// Uses the same lookup as getCompanyNameFull, with the short company name as the key.
		return CbsConfig.removeBuiltInLanguages().getBrandingInfo(admin, request.getServerName(), CustomProperties$BrandingInfo.COMPANY_NAME_SHORT, language, false);
	}
	
}

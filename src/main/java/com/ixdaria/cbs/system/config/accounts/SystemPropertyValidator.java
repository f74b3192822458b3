package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$InstallerConf;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.AdminFinder;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean$SupportedLanguages;
import com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action that checks the English values of the build admin's branding custom properties and
 * forwards the worst result found.
 */
public class SystemPropertyValidator extends StrutsAction
{
	public static final Pattern generalPattern = Pattern.compile(MessageLookup.GENERAL_TEXT_REGEX);

	public static final Pattern	alphanumericPattern	= Pattern.compile("^[a-zA-Z0-9]+$");

	public static final Pattern	urlPattern	= Pattern.compile("^(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
	
	/**
	 * Dots may appear anywhere, including leading or repeated, e.g. "..a".
	 */
	public static final Pattern domainPattern = Pattern.compile("^[a-zA-Z0-9\\.]+$");
	
	public static String companyNamePlaceholder = "%COMPANY_NAME_SYSTEM%";
	
	/**
	 * Static and shared by every call; it holds the text of the latest warning, appended to the
	 * forwarded result name.
	 */
	private static String lastMessage = "";

	/**
	 * Outcome of a check, in rising order: the loops keep the highest ordinal, so a warning beats a pass,
	 * an error a warning, and a missing key (UNKNOWN) ends as the "not valid" error.
	 */
	public enum Result
	{
		PASSED, WARNING, ERROR, UNKNOWN
	}

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
	{
		try 
		{
			// System logon session checking start
			Admin authSysAdmin = (Admin) request.getSession().getAttribute("system");
			
			// The session must hold a logged-on system admin, and the named build admin must
			// exist; otherwise the request goes back to system logon.
			if (authSysAdmin == null) 
			{
				return getActionForward(mapping, "system-logon", request, response);
			}
			
			String sBuildAdminName = request.getParameter("sBuildAdminName");
			
			if (sBuildAdminName == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}
			
			Admin sysAdmin = AccountManager.getAdmin(sBuildAdminName);
			if (sysAdmin == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}
			// System logon session checking end	
			
			// Get all system property customization
			lastMessage = "";
			
			// lastMessage was just cleared, so only text set by this validation is appended below.
			final ArrayList results = com.ixdaria.cbs.CbsConfig.getBrandingManager().getCustomProperties2(com.ixdaria.cbs.BrandingManager.getBrandingId(sysAdmin), "com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties", (String) null);
			CustomProperties sysCustTemp = new CustomProperties(results);
			
			Result result = validateSysProp(sysCustTemp, request);
			
			if (Result.UNKNOWN == result)
			{
				lastMessage = "The system properties are not valid. Please check again.";
				ServerContext.getInstance().logError(lastMessage, new Exception(lastMessage), "", "", SystemLog.Type.SystemError);
				return ErrorForwards.errorForward(lastMessage);
			}
			else
			{
				// Name and message are joined with no separator, e.g. "WARNING" plus the message
				// text.
				return ErrorForwards.resultForward(result.name() + lastMessage);
			}
		} 
		catch (Exception e) 
		{
			ServerContext.getInstance().logError(e.getMessage(), e, "", "", SystemLog.Type.SystemError);
			return ErrorForwards.errorForward(e.getMessage());
		}
	}
	
	private static boolean validatePattern(Pattern pt, String str)
	{
		Matcher mt = pt.matcher(str);
		// matches() needs the whole string to match, not just a prefix.
		return mt.matches();
	}
	
	private static boolean validateMaxLength(int length, String str)
	{
		// Inclusive: a string of exactly the limit passes.
		if (str.length() <= length)
			return true;
		else
			return false;
	}
	
	private static boolean validateNonEmpty(String str)
	{
		// Whitespace-only strings count as non-empty.
		if (null != str && !"".equals(str))
			return true;
		else
			return false;
	}
	
	/**
	 * Validate system property language content; non-English values pass without checks when empty or when force is true
	 * @param lang
	 * @param key
	 * @param str
	 * @param force: skips the checks for non-English values
	 */
	public static Result validateSysProp(EditSysUserBean$SupportedLanguages lang, String key, String str, boolean force, HttpServletRequest request)
	{
		// English values are always checked, even when force is true.
		if (EditSysUserBean$SupportedLanguages.ENGLISH != lang && (str == null || "".equals(str) || force))
			return Result.PASSED;
		else
			return validateSysProp(key, str, request);
	}
	
	/**
	 * Validate system property with business rules
	 * @param key: there are different rules based on the system property key
	 * @param value: the string validated
	 */
	private static Result validateSysProp(String key, String value, HttpServletRequest request)
	{
		if (key == null || "".equals(key))
			return Result.UNKNOWN;
		
		// Order matters: the media-link branch must come before the plain suffix checks, since a
		// key containing several markers takes the first branch it meets.
		if (CustomProperties$BrandingInfo.OBM_SHORT_NAME_SYSTEM.getKey().equals(key))
		{
			// At most 20 characters, letters and digits only.
			if (validateMaxLength(20, value) && validatePattern(alphanumericPattern, value))
				return Result.PASSED;
			else
			{
				lastMessage = MessageLookup.getMessage(request, "jsp.js_variable.InvalidOBMShortNameSystem");
				return Result.WARNING;
			}
		}
		else if (CustomProperties$BrandingInfo.OBM_SYNOLOGY_APP_ID_SYSTEM.getKey().equals(key))
		{
			// At most 128 characters of letters, digits and dots.
			if (validateMaxLength(128, value) && validatePattern(domainPattern, value))
				return Result.PASSED;
			else
				return Result.ERROR;
		}
		else if (CustomProperties$InstallerConf.ACB_DEPLOY_WIN_INSTALL_LOCATION.getKey().equals(key) ||
				CustomProperties$InstallerConf.OBM_DEPLOY_WIN_INSTALL_LOCATION.getKey().equals(key) ||
				com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties$InstallerConf.CBS_DEPLOY_WIN_INSTALL_LOCATION.getKey().equals(key))
		{
			if (validateNonEmpty(value))
				return Result.PASSED;
			else
				return Result.ERROR;
		}
		else if (companyNamePlaceholder.equals(key))
		{
			if (validatePattern(generalPattern, value))
				return Result.PASSED;
			else
				return Result.ERROR;
		}
		else if (key.contains(EditPropertiesBean.SYS_PROP_MEDIA_LINK) && key.contains(EditPropertiesBean.SYS_PROP_KEY_SUF))
		{
			// An empty value means no link and passes.
			if ("".equals(value) || validatePattern(urlPattern, value))
				return Result.PASSED;
			else
				return Result.WARNING;
		}
		else if (key.contains(EditPropertiesBean.SYS_PROP_SHORT_KEY_SUF))
		{
			if (validatePattern(alphanumericPattern, value))
				return Result.PASSED;
			else
				return Result.WARNING;
		}
		else if (key.contains(EditPropertiesBean.SYS_PROP_KEY_SUF))
		{
			if (validatePattern(generalPattern, value))
				return Result.PASSED;
			else
				return Result.WARNING;
		}
		
		// Keys that match no rule pass.
		return Result.PASSED;
	}
	
	/**
	 * Validate system property
	 * @param bsetting
	 * @return PASSED if there are no settings or all are valid, otherwise the result of the custom properties validation
	 */
	public static Result validateSysProp(BrandingSettings bsetting, HttpServletRequest request)
	{		
		// No branding settings, nothing to validate
		if (null == bsetting)
			return Result.PASSED;
		else
			return validateSysProp(bsetting.getClientSettings().getCustomProperties(), request);
	}
	
	/**
	 * Validate system property
	 * @param propCustom
	 * @return PASSED if all are valid, WARNING if a value is potentially invalid or the English version is missing, ERROR if a value is invalid, UNKNOWN if the properties or a key are missing
	 */
	public static Result validateSysProp(CustomProperties propCustom, HttpServletRequest request)
	{
		Result result = Result.PASSED;
		
		if (null == propCustom)
			return Result.UNKNOWN;
			
		for (CustomPropertiesBean cpb : propCustom.getBeanList())
		{
			// A null bean or key ends the loop at once, dropping results gathered so far.
			if (null == cpb || null == cpb.getKey())
				return Result.UNKNOWN;
				
			// A missing English value stops checking the remaining beans.
			if (null == cpb.getMessageBean(EditSysUserBean$SupportedLanguages.ENGLISH.getAbbrev()))
			{
				lastMessage = MessageLookup.getMessage(request, "jsp.system.config.sysUser.BrandingProperties.Warning.EmptyEnglishValueInSystemProperties");
				return Result.WARNING;
			}
				
			MessageBean mb = cpb.getMessageBean(EditSysUserBean$SupportedLanguages.ENGLISH.getAbbrev());
			Result tempResult = validateSysProp(cpb.getKey(), mb.getValue(), request);
			
			// Keeps the highest-ordinal result, so the declaration order of Result decides which
			// outcome wins.
			if (tempResult.ordinal() > result.ordinal())
				result = tempResult;
		}
			
		return result;
	}
}

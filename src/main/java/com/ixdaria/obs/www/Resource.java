package com.ixdaria.obs.www;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.LanguageResource;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.system.config.EditConfigBean.LanguageBean;
import com.ixdaria.obs.core.lic.LicenseException;

import java.text.MessageFormat;
import java.text.StringCharacterIterator;
import java.util.Locale;

import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.util.MessageResources;

/**
 * Support internationalization.
 */
public class Resource extends LanguageResource
{
    public static final String PARAM_NAME_CHARSET = "charset";
    public static final String PARAM_NAME_LOCALE = "locale";
    public static final String RESOURCE_NAME = "obs-jsp";
    /**
     * One bundle, loaded once when the class loads, shared by every getMessage overload.
     */
    private static MessageResources messageResources = MessageResources.getMessageResources(RESOURCE_NAME);

    /**
     * Set the preferred character set in session.
     * 
     * @param request the HttpServletRequest.
     * @param response the HttpServletResponse.
     * @param charSetName the character set name.
     * @param isUtf8Set check if this is the preferred character set.
     */
    public static void setCharSet(HttpServletRequest request, HttpServletResponse response, String charSetName, boolean isUtf8Set)
    {
        HttpSession session = request.getSession();
        // A true flag always stores utf-8 and ignores charSetName.
        if (isUtf8Set == true)
        {
            session.setAttribute(PARAM_NAME_CHARSET, "utf-8");
        }
        else
        {
            // The stored name is whatever getNativeCharSet maps it to; getCharSetName below falls
            // back to utf-8 if that value is not supported.
            session.setAttribute(PARAM_NAME_CHARSET, getNativeCharSet(charSetName));
        }
    }

    /**
     * Set the preferred locale in session.
     * 
     * @param request the HttpServletRequest.
     * @param response the HttpServletResponse.
     * @param languageCode the language locale code.
     */
    public static void setLocale(HttpServletRequest request, HttpServletResponse response, String languageCode)
    {
        HttpSession session = request.getSession();
        // A supported code sets the session locale and refreshes the one-year cookie.
        for (int x = 0; x < supportLanguageCodes.length; x++)
        {
            if (supportLanguageCodes[x].equals(languageCode))
            {
                session.setAttribute("org.apache.struts.action.LOCALE", supportLocales[x]);
                setLocaleCookie(languageCode, response);
                return;
            }
        }

        // Get the lang code from cookie
        String value = getLocaleCookieValue(request);
        if (!isLocaleSupported(value))
        {
            // just treat it as English
            value = "en";
        }
        setLocale(request, response, value);

    }

    /**
     * Return an I18N message for the given language code.
     * 
     * @param messageKey the key of the message in Resource file.
     * @return message value.
     */
    public static String getMessage(String languageCode, String messageKey)
    {
        if(messageKey == null)
        {
        	// A null key returns a marker string instead of throwing, so the page still renders.
        	return "[Resource.getMessage] sKey is null";
        }
        // Unlike the request overloads, the locale comes from the language code, not the session.
        String msg = messageResources.getMessage(getLocale(languageCode), messageKey);
        if (msg != null)
        {
            return msg;
        }
        else
        {
        	// A missing key gives a readable notice naming the key rather than null; the doubled
        	// quotes make MessageFormat print single quotes round it.
        	return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for ''{0}''. Please refer to '[OBS-INSTALL-DIR]\\readme.txt' to upgrade '[OBS-INSTALL-DIR]\\webapps\\obs\\WEB-INF\\classes\\obs-jsp*.properties' to the latest version.", messageKey);
        }
    }

    /**
     * Return an I18N message for the given language code and also
     * the dynamic data array: param1.
     * 
     * @param messageKey the key of the message in Resource file.
     * @param param1 the dynamic data 1.
     * @return message value.
     */
    public static String getMessage(String languageCode, String messageKey, String param1)
    {
        if(messageKey == null)
        {
        	return "[Resource.getMessage] sKey is null";
        }
        String msg = messageResources.getMessage(getLocale(languageCode), messageKey, param1);
        if (msg != null)
        {
            return msg;
        }
        else
        {
        	return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for ''{0}''. Please refer to '[OBS-INSTALL-DIR]\\readme.txt' to upgrade '[OBS-INSTALL-DIR]\\webapps\\obs\\WEB-INF\\classes\\obs-jsp*.properties' to the latest version.", messageKey);
        }
    }

    /**
     * Return an I18N message for the given language code and also
     * the dynamic data array: param1 and param2.
     * 
     * @param messageKey the key of the message in Resource file.
     * @param param1 the dynamic data 1.
     * @param param2 the dynamic data 2.
     * @return message value.
     */
    public static String getMessage(String languageCode, String messageKey, String param1, String param2)
    {
        if(messageKey == null)
        {
        	return "[Resource.getMessage] sKey is null";
        }
        String msg = messageResources.getMessage(getLocale(languageCode), messageKey, param1, param2);
        if (msg != null)
        {
            return msg;
        }
        else
        {
        	return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for ''{0}''. Please refer to '[OBS-INSTALL-DIR]\\readme.txt' to upgrade '[OBS-INSTALL-DIR]\\webapps\\obs\\WEB-INF\\classes\\obs-jsp*.properties' to the latest version.", messageKey);
        }
    }

    public static String getLanguagePropertyName(String languageCode)
    {
    	return LanguageResource.getLanguagePropertyName(languageCode);
    }
    
    /**
     * Return an I18N message for the given language code and also
     * the dynamic data array: param1, param2 and param3.
     * 
     * @param messageKey the key of the message in Resource file.
     * @param param1 the dynamic data 1.
     * @param param2 the dynamic data 2.
     * @param param3 the dynamic data 3.
     * @return message value.
     */
    public static String getMessage(String languageCode, String messageKey, String param1, String param2, String param3)
    {
        if(messageKey == null)
        {
        	return "[Resource.getMessage] sKey is null";
        }
        String msg = messageResources.getMessage(getLocale(languageCode), messageKey, param1, param2, param3);
        if (msg != null)
        {
            return msg;
        }
        else
        {
        	return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for ''{0}''. Please refer to '[OBS-INSTALL-DIR]\\readme.txt' to upgrade '[OBS-INSTALL-DIR]\\webapps\\obs\\WEB-INF\\classes\\obs-jsp*.properties' to the latest version.", messageKey);
        }
    }

    /**
     * Return an I18N message for the given language code and also
     * the dynamic data array: param1, param2, param3 and param4.
     * 
     * @param messageKey the key of the message in Resource file.
     * @param param1 the dynamic data 1.
     * @param param2 the dynamic data 2.
     * @param param3 the dynamic data 3.
     * @param param4 the dynamic data 4.
     * @return message value.
     */
    public static String getMessage(String languageCode, String messageKey, String param1, String param2, String param3,
                                    String param4)
    {
        if(messageKey == null)
        {
        	return "[Resource.getMessage] sKey is null";
        }
        String msg = messageResources.getMessage(getLocale(languageCode), messageKey, param1, param2, param3, param4);
        if (msg != null)
        {
            return msg;
        }
        else
        {
        	return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for ''{0}''. Please refer to '[OBS-INSTALL-DIR]\\readme.txt' to upgrade '[OBS-INSTALL-DIR]\\webapps\\obs\\WEB-INF\\classes\\obs-jsp*.properties' to the latest version.", messageKey);
        }
    }

    /**
     * Return an I18N message for the given language code and also
     * the dynamic data array.
     * 
     * @param messageKey the key of the message in Resource file.
     * @param param the array of dynamic data.
     * @return message value.
     */
    public static String getMessage(String languageCode, String messageKey, Object[] param)
    {
        if(messageKey == null)
        {
        	return "[Resource.getMessage] sKey is null";
        }
        String msg = messageResources.getMessage(getLocale(languageCode), messageKey, param);
        if (msg != null)
        {
            return msg;
        }
        else
        {
        	return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for ''{0}''. Please refer to '[OBS-INSTALL-DIR]\\readme.txt' to upgrade '[OBS-INSTALL-DIR]\\webapps\\obs\\WEB-INF\\classes\\obs-jsp*.properties' to the latest version.", messageKey);
        }
    }

    /**
     * Return an I18N message as Button's Title.
     * 
     * @param request the HttpServletRequest.
     * @param key the key of the message in Resource file.
     * @return Button's message value.
     */
    public static String getBtnMessage(HttpServletRequest request, String key)
    {
        // spaces become &nbsp;
        return getMessage(request, key).replace(" ", "&nbsp;");
    }

    /**
     * Return an I18N message for Button's Apply Key value.
     * 
     * @param request the HttpServletRequest.
     * @param key the key of the message in Resource file.
     * @return Button's apply key message value.
     */
    public static String getKeyMessage(HttpServletRequest request, String key)
    {
        // Both quote kinds become &quot;, so a single quote in the text is shown as a double
        // quote.
        return getMessage(request, key).replace("'", "&quot;").replace("\"", "&quot;");
    }

    /**
     * Return an I18N message with specific locale found in request.
     * 
     * @param request the HttpServletRequest.
     * @param messageKey the key of the message in Resource file.
     * @return message value.
     */
    public static String getMessage(HttpServletRequest request, String messageKey)
    {
        if(messageKey == null)
        {
        	return "[Resource.getMessage] sKey is null";
        }
        // Uses the session locale, or English if none is set.
        String msg = messageResources.getMessage(getLocale(request), messageKey);
        if (msg != null)
        {
            return msg;
        }
        else
        {
        	return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for ''{0}''. Please refer to '[OBS-INSTALL-DIR]\\readme.txt' to upgrade '[OBS-INSTALL-DIR]\\webapps\\obs\\WEB-INF\\classes\\obs-jsp*.properties' to the latest version.", messageKey);
        }
    }

    /**
     * Return an I18N message for the specific locale found in
     * request and also the dynamic data array: param1.
     * 
     * @param request the HttpServletRequest.
     * @param messageKey the key of the message in Resource file.
     * @param param1 the dynamic data 1.
     * @return message value.
     */
    public static String getMessage(HttpServletRequest request, String messageKey, String param1)
    {
        if(messageKey == null)
        {
        	return "[Resource.getMessage] sKey is null";
        }
        String msg = messageResources.getMessage(getLocale(request), messageKey, param1);
        if (msg != null)
        {
            return msg;
        }
        else
        {
        	return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for ''{0}''. Please refer to '[OBS-INSTALL-DIR]\\readme.txt' to upgrade '[OBS-INSTALL-DIR]\\webapps\\obs\\WEB-INF\\classes\\obs-jsp*.properties' to the latest version.", messageKey);
        }
    }

    /**
     * Return an I18N message for the specific locale found in
     * request and also the dynamic data array: param1 and param2.
     * 
     * @param request the HttpServletRequest.
     * @param messageKey the key of the message in Resource file.
     * @param param1 the dynamic data 1.
     * @param param2 the dynamic data 2.
     * @return message value.
     */
    public static String getMessage(HttpServletRequest request, String messageKey, String param1, String param2)
    {
        if(messageKey == null)
        {
        	return "[Resource.getMessage] sKey is null";
        }
        String msg = messageResources.getMessage(getLocale(request), messageKey, param1, param2);
        if (msg != null)
        {
            return msg;
        }
        else
        {
        	return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for ''{0}''. Please refer to '[OBS-INSTALL-DIR]\\readme.txt' to upgrade '[OBS-INSTALL-DIR]\\webapps\\obs\\WEB-INF\\classes\\obs-jsp*.properties' to the latest version.", messageKey);
        }
    }

    /**
     * Return an I18N message for the specific locale found in
     * request and also the dynamic data array: param1, param2
     * and param3.
     * 
     * @param request the HttpServletRequest.
     * @param messageKey the key of the message in Resource file.
     * @param param1 the dynamic data 1.
     * @param param2 the dynamic data 2.
     * @param param3 the dynamic data 3.
     * @return message value.
     */
    public static String getMessage(HttpServletRequest request, String messageKey, String param1, String param2,
            String param3)
    {
        if(messageKey == null)
        {
        	return "[Resource.getMessage] sKey is null";
        }
        String msg = messageResources.getMessage(getLocale(request), messageKey, param1, param2, param3);
        if (msg != null)
        {
            return msg;
        }
        else
        {
        	return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for ''{0}''. Please refer to '[OBS-INSTALL-DIR]\\readme.txt' to upgrade '[OBS-INSTALL-DIR]\\webapps\\obs\\WEB-INF\\classes\\obs-jsp*.properties' to the latest version.", messageKey);
        }
    }

    /**
     * Return an I18N message for the specific locale found in
     * request and also the dynamic data array: param1, param2,
     * param3 and param4.
     * 
     * @param request the HttpServletRequest.
     * @param messageKey the key of the message in Resource file.
     * @param param1 the dynamic data 1.
     * @param param2 the dynamic data 2.
     * @param param3 the dynamic data 3.
     * @param param4 the dynamic data 4.
     * @return message value.
     */
    public static String getMessage(HttpServletRequest request, String messageKey, String param1, String param2,
            String param3, String param4)
    {
        if(messageKey == null)
        {
        	return "[Resource.getMessage] sKey is null";
        }
        String msg = messageResources.getMessage(getLocale(request), messageKey, param1, param2, param3, param4);
        if (msg != null)
        {
            return msg;
        }
        else
        {
        	return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for ''{0}''. Please refer to '[OBS-INSTALL-DIR]\\readme.txt' to upgrade '[OBS-INSTALL-DIR]\\webapps\\obs\\WEB-INF\\classes\\obs-jsp*.properties' to the latest version.", messageKey);
        }
    }

    /**
     * Get the preferred locale in session. If it is not found,
     * English is returned.
     * 
     * @param request the HttpServletRequest.
     * @return session locale.
     */
    public static Locale getLocale(HttpServletRequest request)
    {
        HttpSession session = request.getSession();
        // Reads the same session key that setLocale writes, so Struts and these helpers agree on
        // the language.
        Locale locale = (Locale) session.getAttribute("org.apache.struts.action.LOCALE");
        if (locale == null)
        {
            locale = LOCALE_ENGLISH;
        }
        return locale;
    }

    /**
     * Return the language code in session.
     * 
     * @param request the HttpServletRequest.
     * @return language code.
     */
    public static String getLocaleName(HttpServletRequest request)
    {
        Locale locale = getLocale(request);
        for (int i = 0; i < supportLocales.length; i++)
        {
            if (supportLocales[i].equals(locale))
            {
                return supportLanguageCodes[i];
            }
        }
        // A locale not in the supported list maps to the first supported code.
        return supportLanguageCodes[0];
    }

    /**
     * Return the character set name in session.
     * 
     * @param request the HttpServletRequest.
     * @return charset name.
     */
    public static String getCharSetName(HttpServletRequest request)
    {
        HttpSession session = request.getSession();
        String charSetName = (String) session.getAttribute(PARAM_NAME_CHARSET);
        // A missing or unsupported session value always yields utf-8.
        if (isNativeCharSetSupported(charSetName) != true)
        {
            return "utf-8";
        }
        return charSetName;
    }

    /**
     * Set the preferred locale cookie.
     * 
     * @param response the HttpServletResponse.
     * @param languageCode the language locale name.
     */
    private static void setLocaleCookie(String languageCode, HttpServletResponse response)
    {
        // Only a supported code is written to the cookie; any other value writes nothing.
        for (int x = 0; x < supportLanguageCodes.length; x++)
        {
            if (supportLanguageCodes[x].equals(languageCode))
            {
                // 365 days in seconds, 31536000.
                final int maxAge = 365 * 24 * 60 * 60; // 1 Year
                Cookie cookie = new Cookie(PARAM_NAME_LOCALE, supportLanguageCodes[x]);
                cookie.setMaxAge(maxAge);
                // Scoped to /obs so only this web application gets the cookie.
                cookie.setPath("/obs");
                response.addCookie(cookie);
                break;
            }
        }
    }

    /**
     * Return language code in cookie.
     * 
     * @param request the HttpServletRequest.
     * @return cookie language code.
     */
    private static String getLocaleCookieValue(HttpServletRequest request)
    {
        Cookie[] cookies = request.getCookies();
        // getCookies may return null when the request has none, hence the guard in the loop test.
        for (int i = 0; cookies != null && i < cookies.length; i++)
        {
            if (PARAM_NAME_LOCALE.equals(cookies[i].getName()))
            {
                return cookies[i].getValue();
            }
        }
        // Null when no locale cookie exists; setLocale then falls back to "en".
        return null;
    }

    /**
     * Get Server's Hostname.
     * 
     * @return server hostname.
     */
    public static String getHostname()
    {
        return CbsConfig.getConfig().getHostname();
    }

    public static boolean isShowRestore()
    {
        return ServerContext.getServerConfig().getLinkOption().getShowRestore();
    }

    public static boolean isShowInstall()
    {
        return ServerContext.getServerConfig().getLinkOption().getShowInstall();
    }

    public static boolean isShowFAQ()
    {
        return ServerContext.getServerConfig().getLinkOption().getShowFAQ();
    }

    public static boolean isShowHelp()
    {
        return ServerContext.getServerConfig().getLinkOption().getShowHelp();
    }

    public static boolean isShowLanguage(String languageCode)
    {
        // Matches by a new LanguageBean, so this relies on LanguageBean equality covering the
        // language code.
        return CbsConfig.getConfig().getShownLanguagesCol().contains(new LanguageBean("", languageCode, true));
    }

    public static boolean isOEM()
    {
        boolean isOEM = false;
        try
        {
            // A license type containing "Agent" or "OEM" counts as OEM; a license error counts as
            // not OEM.
            isOEM = (ServerContext.getLicenseManager().getLicense().getEditionName().indexOf("Agent") != -1) || (ServerContext.getLicenseManager().getLicense().getEditionName().indexOf("OEM") != -1); // v7 String getLicenseType -> License2.getEditionName (the named licence type; getLicenseType is the int code)
        }
        catch (LicenseException e)
        {
            isOEM = false;
        }
        return isOEM;
    }

    /**
     * Called for a double quote: if the previous character was an unpaired backslash the quote is
     * kept, otherwise it is turned into a single quote. Always clears the pending flag.
     */
    private static boolean appendQuoteChar(boolean flag, StringBuffer buffer, char c)
    {
        if (flag)
        {
            buffer.append(c);
        }
        else
        {
            buffer.append('\'');
        }
        return false;
    }

    /**
     * Toggles the pending-backslash flag, so "\\" leaves nothing pending and a lone "\" leaves it
     * set.
     */
    private static boolean appendBackslashChar(boolean flag, StringBuffer buffer, char c)
    {
        boolean flag1;
        if (flag)
        {
            flag1 = false;
        }
        else
        {
            flag1 = true;
        }
        buffer.append(c);
        return flag1;
    }

	/**
	 * A character after an unpaired backslash gets a second backslash first, so the pair stays
	 * literal text.
	 */
	private static boolean appendEscapedChar(boolean flag, StringBuffer buffer, char c)
    {
        if (flag)
        {
            buffer.append('\\');
        }
        buffer.append(c);
        return false;
    }

    public static String escapeHTML(String s)
    {
        StringBuffer stringbuffer = new StringBuffer();
        StringCharacterIterator stringcharacteriterator = new StringCharacterIterator(s);
        for (char c = stringcharacteriterator.first(); c != '\uFFFF'; c = stringcharacteriterator.next())
        {
            // Quotes and backslashes are escaped for a JavaScript string; everything else is
            // HTML-encoded.
            if (c == '\'' || c == '\\')
            {
                stringbuffer.append('\\');
                stringbuffer.append(c);
            }
            else
            {
                stringbuffer.append(StringUtil.encodeHTMLChar(c));
            }
        }

        return stringbuffer.toString();
    }

    private static String escapeJSString(String s)
    {
        StringBuffer stringbuffer = new StringBuffer();
        StringCharacterIterator stringcharacteriterator = new StringCharacterIterator(s);
        boolean flag = false;
        char c = stringcharacteriterator.first();
        // The flag means the last character written is a backslash not yet paired.
        do
        {
            if (c == '\uFFFF')
            {
                break;
            }
            if (c == '"')
            {
                flag = appendQuoteChar(flag, stringbuffer, c);
            }
            else
            if (c == '\\')
            {
                flag = appendBackslashChar(flag, stringbuffer, c);
            }
            else
            {
                flag = appendEscapedChar(flag, stringbuffer, c);
            }
            c = stringcharacteriterator.next();
        } while (true);
        // A trailing lone backslash is doubled so it cannot escape the closing quote of the JS
        // string.
        if (flag)
        {
            stringbuffer.append('\\');
        }
        return stringbuffer.toString();
    }

    public static String getJSMessage(HttpServletRequest httpservletrequest, String s)
    {
        // Resolves the message in the session locale, then escapes it for a double-quoted
        // JavaScript string.
        return escapeJSString(getMessage(httpservletrequest, s));
    }

    public static String getJSMessage(HttpServletRequest httpservletrequest, String s, String s1)
    {
        return escapeJSString(getMessage(httpservletrequest, s, s1));
    }

    public static String getJSMessage(HttpServletRequest httpservletrequest, String s, String s1, String s2)
    {
        return escapeJSString(getMessage(httpservletrequest, s, s1, s2));
    }

    public static String getJSMessage(HttpServletRequest httpservletrequest, String s, String s1, String s2, String s3)
    {
        return escapeJSString(getMessage(httpservletrequest, s, s1, s2, s3));
    }

    public static String getJSMessage(HttpServletRequest httpservletrequest, String s, String s1, String s2, String s3, String s4)
    {
        return escapeJSString(getMessage(httpservletrequest, s, s1, s2, s3, s4));
    }
}

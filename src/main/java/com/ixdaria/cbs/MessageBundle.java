/*
 * Looks up localized page texts in the Struts "cbs-jsp" message resources, by the session locale
 * of a request, by a language code or by a given Locale. Request-based lookups then pass the text
 * to resolveBranding, which finds the admin for the request's server name and replaces %NAME%
 * placeholders through applyBranding and UpdateBranding.replaceProp. Lookups by Locale or language
 * code return the raw text. When a key is null or its lookup yields null, every lookup returns a
 * readable diagnostic instead of null. setLocale, setLocaleCookie and getLocaleCookie keep the
 * chosen language in the session and in a "locale" cookie, which later lookups read back.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.api.json.system.UpdateBranding;
import com.ixdaria.cbs.core.rpt.ReportUtil; // ReportBranding (in no file) -> picked 007 ReportUtil.getCustomProperties (the owner's branding properties, defaults when none)
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.languages.EditLanguage;

import java.text.CharacterIterator;
import java.text.MessageFormat;
import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.util.MessageResources;

public class MessageBundle extends LanguageResource implements IConstant {
    /**
     * Not final: getBundleName replaces it on reload, and every lookup reads this field, so all
     * later calls see the new resources.
     */
    private static MessageResources messageResources = MessageResources.getMessageResources("cbs-jsp");
    /**
     * Used for branding when there is no request to find an admin from, or when the caller passes
     * null properties.
     */
    public static final CustomProperties defaultProperties = new CustomProperties();
    /**
     * matches() must cover the whole text. "Welcome to %PRODUCT_NAME%" matches, while "100%" and
     * "%abc%" do not, because the name between the two percent signs may hold only uppercase
     * letters, digits and underscores. Since '.' does not cross line terminators here, a text with
     * a line break does not match and is returned unbranded.
     */
    public static final Pattern placeholderPattern = Pattern.compile(".*%([0-9A-Z]|_)+%.*");

    /**
     * Returns English for a null request, or when the session holds no Struts locale.
     * request.getSession() creates a session if none exists yet.
     */
    public static Locale getRequestLocale(HttpServletRequest request) {
        if (request == null)
            return LOCALE_ENGLISH;

        Locale locale = (Locale) request.getSession().getAttribute(Globals.LOCALE_KEY);

        if (locale == null)
            return LOCALE_ENGLISH;

        return locale;
    }

    public static String getLocaleName(HttpServletRequest request) {
        Locale curLocale = getRequestLocale(request);
        // supportLocales and supportLanguageCodes are read as parallel arrays, so the index of the
        // matching Locale gives its code.
        for (int i = 0; i < supportLocales.length; i++)
            if (supportLocales[i].equals(curLocale))
                return supportLanguageCodes[i];
        // An unmatched locale falls back to the first code in the list, not necessarily English.
        return supportLanguageCodes[0];
    }

    /**
     * Plain lookup with no branding, so any %NAME% placeholders in the text are returned as they
     * are.
     */
    public static String getMessage(Locale locale, String sKey) {
        if (sKey == null)
            return "[Resource.getMessage] sKey is null";

        String sMsg = messageResources.getMessage(locale, sKey);
        // In the fallback pattern, ''{0}'' prints the key in single quotes, e.g. "Cannot find the
        // resource for 'menu.x'". The single-quoted install paths are MessageFormat quoted
        // literals, so they print without their quotes.
        if (sMsg != null)
            return sMsg;
        else
            return MessageFormat.format(
                    "[Resource.getMessage] Cannot find the resource for ''{0}''. Please refer to '[CBS-INSTALL-DIR]\\readme.txt' to upgrade '[CBS-INSTALL-DIR]\\webapps\\cbs\\WEB-INF\\classes\\cbs-jsp*.properties' to the latest version."
                    , sKey);
    }

    /**
     * The same as the one-key form, except that sParam1 fills {0} of the stored pattern.
     */
    public static String getMessage(Locale locale, String sKey, String sParam1) {
        if (sKey == null)
            return "[Resource.getMessage] sKey is null";

        String sMsg = messageResources.getMessage(locale, sKey, sParam1);
        if (sMsg != null)
            return sMsg;
        else
            return MessageFormat.format(
                    "[Resource.getMessage] Cannot find the resource for ''{0}''. Please refer to '[CBS-INSTALL-DIR]\\readme.txt' to upgrade '[CBS-INSTALL-DIR]\\webapps\\cbs\\WEB-INF\\classes\\cbs-jsp*.properties' to the latest version."
                    , sKey);
    }

    public static String getMessage(Locale locale, String sKey, String sParam1, String sParam2) {
        if (sKey == null)
            return "[Resource.getMessage] sKey is null";

        String sMsg = messageResources.getMessage(locale, sKey, sParam1, sParam2);
        if (sMsg != null)
            return sMsg;
        else
            return MessageFormat.format(
                    "[Resource.getMessage] Cannot find the resource for ''{0}''. Please refer to '[CBS-INSTALL-DIR]\\readme.txt' to upgrade '[CBS-INSTALL-DIR]\\webapps\\cbs\\WEB-INF\\classes\\cbs-jsp*.properties' to the latest version."
                    , sKey);
    }

    public static String getMessage(Locale locale, String sKey, String sParam1, String sParam2, String sParam3) {
        if (sKey == null)
            return "[Resource.getMessage] sKey is null";

        String sMsg = messageResources.getMessage(locale, sKey, sParam1, sParam2, sParam3);
        if (sMsg != null)
            return sMsg;
        else
            return MessageFormat.format(
                    "[Resource.getMessage] Cannot find the resource for ''{0}''. Please refer to '[CBS-INSTALL-DIR]\\readme.txt' to upgrade '[CBS-INSTALL-DIR]\\webapps\\cbs\\WEB-INF\\classes\\cbs-jsp*.properties' to the latest version."
                    , sKey);
    }

    /**
     * Unlike getMessage(Locale, ...), this resolves the language from the session and brands the
     * text for the requesting server. Its result is never null.
     */
    public static String getRequestMessage(HttpServletRequest request, String sKey) {
        if (sKey == null)
            return "[Resource.getMessage] sKey is null";

        // Formatting runs before branding, so parameter values that contain %NAME% are branded
        // too. resolveBranding passes null through, so the check below still catches a missing
        // key.
        String sMsg = resolveBranding(messageResources.getMessage(getRequestLocale(request), sKey), request);
        if (sMsg != null)
            return sMsg;
        else
            return MessageFormat.format(
                    "[Resource.getMessage] Cannot find the resource for ''{0}''. Please refer to '[CBS-INSTALL-DIR]\\readme.txt' to upgrade '[CBS-INSTALL-DIR]\\webapps\\cbs\\WEB-INF\\classes\\cbs-jsp*.properties' to the latest version."
                    , sKey);
    }

    public static String getRequestMessage(HttpServletRequest request, String sKey, String sParam1) {
        if (sKey == null)
            return "[Resource.getMessage] sKey is null";


        String sMsg = resolveBranding(messageResources.getMessage(getRequestLocale(request), sKey, sParam1), request);
        if (sMsg != null)
            return sMsg;
        else
            return MessageFormat.format(
                    "[Resource.getMessage] Cannot find the resource for ''{0}''. Please refer to '[CBS-INSTALL-DIR]\\readme.txt' to upgrade '[CBS-INSTALL-DIR]\\webapps\\cbs\\WEB-INF\\classes\\cbs-jsp*.properties' to the latest version."
                    , sKey);
    }

    public static String getRequestMessage(HttpServletRequest request, String sKey, String sParam1, String sParam2) {
        if (sKey == null)
            return "[Resource.getMessage] sKey is null";

        // Two or more parameters go to Struts as one Object[], which fill {0} and {1} in order.
        Object[] obj = new Object[] {sParam1, sParam2};
        String sMsg = resolveBranding(messageResources.getMessage(getRequestLocale(request), sKey, obj), request);
        if (sMsg != null)
            return sMsg;
        else
            return MessageFormat.format(
                    "[Resource.getMessage] Cannot find the resource for ''{0}''. Please refer to '[CBS-INSTALL-DIR]\\readme.txt' to upgrade '[CBS-INSTALL-DIR]\\webapps\\cbs\\WEB-INF\\classes\\cbs-jsp*.properties' to the latest version."
                    , sKey);
    }

    public static String getRequestMessage(HttpServletRequest request, String sKey, String sParam1,
            String sParam2, String sParam3, String sParam4, String sParam5) {
        if (sKey == null)
            return "[Resource.getMessage] sKey is null";

        // Five parameters fill {0} to {4}; null entries are passed on as they are.
        Object[] obj = new Object[] {sParam1, sParam2, sParam3, sParam4, sParam5};
        String sMsg = resolveBranding(messageResources.getMessage(getRequestLocale(request), sKey, obj), request);
        if (sMsg != null)
            return sMsg;
        else
            return MessageFormat.format(
                    "[Resource.getMessage] Cannot find the resource for ''{0}''. Please refer to '[CBS-INSTALL-DIR]\\readme.txt' to upgrade '[CBS-INSTALL-DIR]\\webapps\\cbs\\WEB-INF\\classes\\cbs-jsp*.properties' to the latest version."
                    , sKey);
    }

    /**
     * Resolves the Locale from the language code with the inherited getLocale. The text is not
     * branded.
     */
    public static String getMessageByLang(String sLang, String sKey) {
        if (sKey == null)
            return "[Resource.getMessage] sKey is null";

        String sMsg = messageResources.getMessage(getLocale(sLang), sKey);
        if (sMsg != null)
            return sMsg;
        else
            return MessageFormat.format(
                    "[Resource.getMessage] Cannot find the resource for ''{0}''. Please refer to '[CBS-INSTALL-DIR]\\readme.txt' to upgrade '[CBS-INSTALL-DIR]\\webapps\\cbs\\WEB-INF\\classes\\cbs-jsp*.properties' to the latest version."
                    , sKey);
    }

    public static String getMessageByLang(String sLang, String sKey, String sParam1, String sParam2) {
        if (sKey == null)
            return "[Resource.getMessage] sKey is null";

        String sMsg = messageResources.getMessage(getLocale(sLang), sKey, sParam1, sParam2);
        if (sMsg != null)
            return sMsg;
        else
            return MessageFormat.format(
                    "[Resource.getMessage] Cannot find the resource for ''{0}''. Please refer to '[CBS-INSTALL-DIR]\\readme.txt' to upgrade '[CBS-INSTALL-DIR]\\webapps\\cbs\\WEB-INF\\classes\\cbs-jsp*.properties' to the latest version."
                    , sKey);
    }

    public static String getMessageByLang(String sLang, String sKey, String sParam1, String sParam2,
            String sParam3) {
        if (sKey == null)
            return "[Resource.getMessage] sKey is null";

        String sMsg = messageResources.getMessage(getLocale(sLang), sKey, sParam1, sParam2, sParam3);
        if (sMsg != null)
            return sMsg;
        else
            return MessageFormat.format(
                    "[Resource.getMessage] Cannot find the resource for ''{0}''. Please refer to '[CBS-INSTALL-DIR]\\readme.txt' to upgrade '[CBS-INSTALL-DIR]\\webapps\\cbs\\WEB-INF\\classes\\cbs-jsp*.properties' to the latest version."
                    , sKey);
    }

    /**
     * getMessage(String, String, Object...) reaches this when it is given parameters; obj fills
     * {0}, {1}, ... in order.
     */
    public static String getMessageByLang(String sLang, String sKey, Object[] obj) {
        if (sKey == null)
            return "[Resource.getMessage] sKey is null";

        String sMsg = messageResources.getMessage(getLocale(sLang), sKey, obj);
        if (sMsg != null)
            return sMsg;
        else
            return MessageFormat.format(
                    "[Resource.getMessage] Cannot find the resource for ''{0}''. Please refer to '[CBS-INSTALL-DIR]\\readme.txt' to upgrade '[CBS-INSTALL-DIR]\\webapps\\cbs\\WEB-INF\\classes\\cbs-jsp*.properties' to the latest version."
                    , sKey);
    }

    public static String getMessageByLang(String sLang, String sKey, String sParam1) {
        if (sKey == null)
            return "[Resource.getMessage] sKey is null";

        String sMsg = messageResources.getMessage(getLocale(sLang), sKey, sParam1);
        if (sMsg != null)
            return sMsg;
        else
            return MessageFormat.format(
                    "[Resource.getMessage] Cannot find the resource for ''{0}''. Please refer to '[CBS-INSTALL-DIR]\\readme.txt' to upgrade '[CBS-INSTALL-DIR]\\webapps\\cbs\\WEB-INF\\classes\\cbs-jsp*.properties' to the latest version."
                    , sKey);
    }

    public static String getMessageByLang(String sLang, String sKey, String sParam1, String sParam2,
            String sParam3, String sParam4) {
        if (sKey == null)
            return "[Resource.getMessage] sKey is null";

        String sMsg = messageResources.getMessage(getLocale(sLang), sKey, sParam1, sParam2, sParam3,
                sParam4);
        if (sMsg != null)
            return sMsg;
        else
            return MessageFormat.format(
                    "[Resource.getMessage] Cannot find the resource for ''{0}''. Please refer to '[CBS-INSTALL-DIR]\\readme.txt' to upgrade '[CBS-INSTALL-DIR]\\webapps\\cbs\\WEB-INF\\classes\\cbs-jsp*.properties' to the latest version."
                    , sKey);
    }

    /**
     * The three-parameter request form; it brands the formatted text like the other
     * getRequestMessage forms.
     */
    public static String getRequestMessage(HttpServletRequest request, String sKey, String sParam1, String sParam2, String sParam3) {
        if (sKey == null)
            return "[Resource.getMessage] sKey is null";

        String sMsg = resolveBranding(messageResources.getMessage(getRequestLocale(request), sKey, sParam1, sParam2, sParam3), request);
        if (sMsg != null)
            return sMsg;
        else
            return MessageFormat.format(
                    "[Resource.getMessage] Cannot find the resource for ''{0}''. Please refer to '[CBS-INSTALL-DIR]\\readme.txt' to upgrade '[CBS-INSTALL-DIR]\\webapps\\cbs\\WEB-INF\\classes\\cbs-jsp*.properties' to the latest version."
                    , sKey);
    }

    /*
     * Appends a double quote if it was escaped, otherwise replaces it with a single quote.
     */
    private static boolean appendQuote(boolean bEscape, StringBuffer sb, char cCur) {
        // Returning false ends any pending escape, so a backslash before a quote never carries
        // over to the next character.
        if (bEscape)
            sb.append(cCur);
        else
            sb.append('\'');

        return false;
    }

    /**
     * A backslash starts an escape, which the next character completes, or the second backslash of
     * a pair closes. Either way, the backslash is copied as it is.
     */
    private static boolean appendBackslash(boolean bEscape, StringBuffer sb, char cCur) {
        boolean ret = true;
        if (bEscape)
            ret = false;

        sb.append(cCur);

        return ret;
    }

    /**
     * A lone backslash before an ordinary character gets a second backslash, so a backslash
     * followed by 'n' becomes an escaped backslash and 'n', not a newline, once the text is inside
     * a JavaScript string.
     */
    private static boolean appendChar(boolean bEscape, StringBuffer sb, char cCur) {
        if (bEscape)
            sb.append('\\');

        sb.append(cCur);

        return false;
    }

    /*
     * Returns the escaped string.
     */
    private static String escapeJsString(String sStr) {
        // Trace of a\b"c: the backslash is held, 'b' adds a second backslash, and the unescaped
        // quote becomes a single quote, giving a\\b'c. The input x\" stays x\" because the quote
        // was escaped.
        StringBuffer sbRet = new StringBuffer();
        StringCharacterIterator sci = new StringCharacterIterator(sStr);
        boolean bEscapeSeen = false;
        char cCur = CharacterIterator.DONE;

        // bEscapeSeen records whether the previous character was an unpaired backslash. Each
        // helper returns the new state.
        for (cCur = sci.first(); cCur != CharacterIterator.DONE; cCur = sci.next()) {
            if (cCur == '"')
                bEscapeSeen = appendQuote(bEscapeSeen, sbRet, cCur);
            else if (cCur == '\\')
                bEscapeSeen = appendBackslash(bEscapeSeen, sbRet, cCur);
            else
                bEscapeSeen = appendChar(bEscapeSeen, sbRet, cCur);
        }

        // A trailing lone backslash gets its partner, so it cannot escape the closing quote of the
        // surrounding string; end\ becomes end\\.
        if (bEscapeSeen) {
            sbRet.append('\\');
        }

        return sbRet.toString();
    }

    /**
     * getRequestMessage never returns null, so escapeJsString always gets a string; the diagnostic
     * texts are escaped too.
     */
    public static String getEscapedMessage(HttpServletRequest request, String sKey) {
        return escapeJsString(getRequestMessage(request, sKey));
    }

    public static String getEscapedMessage(HttpServletRequest request, String sKey, String sParam1, String sParam2) {
        return escapeJsString(getRequestMessage(request, sKey, sParam1, sParam2));
    }

    /**
     * The language is checked against the configured shown languages.
     */
    public static boolean isLanguageShown(String sLang) {
        // return true to prevent from any error when system is in logout page and
        // CbsServer.getConfig() is null
        if (CbsServer.getConfig() == null)
            return true;

        // contains() compares with equals, so the match depends on how LanguageBean.equals treats
        // the empty first argument and the code.
        return CbsServer.getConfig().getShownLanguagesCol().contains(new EditConfigBean.LanguageBean("", sLang, true));
    }

    /**
     * Loads the "cbs-jsp" resources when the server starts (CbsServer.start): the same load as
     * getBundleName, which also marks the resources as reloaded.
     */
    public static void init() {
        getBundleName();
    }

    /**
     * Reloads the resources and then looks up one key in every supported language that is not in
     * EditLanguage.hiddenLanguages, discarding the result, so each of those languages is read now
     * rather than on first use.
     */
    public static void getBundleName() {
        messageResources = MessageResources.getMessageResources("cbs-jsp");
        for (String supportLanguageCode : supportLanguageCodes)
            if (!(Arrays.asList(EditLanguage.hiddenLanguages).contains(supportLanguageCode))) // LANGUAGE_CODES (in no file) -> hiddenLanguages, the one code list EditLanguage keeps (its other list names alias it)
                getMessageByLang(supportLanguageCode, "GLOBAL." + "General.English");

        // The reloaded flag is set only after the warm-up lookups finish.
        CbsServer.setResourcesReloaded(true);
    }

    /**
     * A supported code is stored in the session, where getRequestLocale reads it, and in the
     * cookie, and the method then returns.
     */
    public static void setLocale(HttpServletRequest request, HttpServletResponse response, String sLang) {
        HttpSession session = request.getSession();

        for (int i = 0; i < supportLanguageCodes.length; i++) {
            if (supportLanguageCodes[i].equals(sLang)) {
                session.setAttribute(Globals.LOCALE_KEY, supportLocales[i]);
                setLocaleCookie(sLang, response);
                return;
            }
        }

        // language not supported, fall back to the cookie language or to English so that
        // messages would shown in readable English
        String sCookieLang = getLocaleCookie(request);
        // For an unsupported code, the cookie language is used if isLocaleSupported accepts it;
        // otherwise "en" is used.
        String sCheckedLang = "";
        if (!isLocaleSupported(sCookieLang))
            sCheckedLang = "en";
        else
            sCheckedLang = sCookieLang;

        // The recursive call stores the checked code through the matching branch above.
        setLocale(request, response, sCheckedLang);
    }

    private static void setLocaleCookie(String sLang, HttpServletResponse response) {
        for (int i = 0; i < supportLanguageCodes.length; i++) {
            if (supportLanguageCodes[i].equals(sLang)) {
                // One year in seconds: 365 × 24 × 60 × 60 = 31,536,000.
                int cookieAge = 365 * 24 * 60 * 60;
                Cookie cookie = new Cookie("locale", supportLanguageCodes[i]);
                cookie.setMaxAge(cookieAge);
                // Scoped to the /cbs path, so the cookie comes back only with requests under it.
                cookie.setPath("/cbs");
                response.addCookie(cookie);
                break;
            }
        }
    }

    public static String getLocaleCookie(HttpServletRequest request) {
        Cookie[] cookies = request.getCookies();

        // getCookies() returns null when the request has no cookies, which the loop guard handles.
        // The first cookie named "locale" wins, and null means there is none.
        for (int i = 0; cookies != null && i < cookies.length; i++) {
            if ("locale".equals(cookies[i].getName())) {
                return cookies[i].getValue();
            }
        }

        return null;
    }

    /**
     * Brands with the caller's properties and language instead of an admin found from a request.
     * Null properties fall back to the defaults in applyBranding.
     */
    public static String getMessageWithProperties(String sLang, CustomProperties properties, String sKey) {
        if (sKey == null)
            return "[Resource.getMessage] sKey is null";

        String sMsg = applyBranding(messageResources.getMessage(getLocale(sLang), sKey), properties, sLang);
        if (sMsg != null)
            return sMsg;
        else
            return MessageFormat.format(
                    "[Resource.getMessage] Cannot find the resource for ''{0}''. Please refer to " +
                            "'[CBS-INSTALL-DIR]\\readme.txt' to upgrade '[CBS-INSTALL-DIR]\\webapps\\cbs\\WEB-INF\\classes\\cbs-jsp*.properties' " +
                            "to the latest version.", sKey);
    }

    private static String resolveBranding(String sString, HttpServletRequest request) {
        // Most texts have no placeholder and return here without an admin lookup.
        if (sString == null || !placeholderPattern.matcher(sString).matches())
            return sString;

        CustomProperties prop;

        // Without a request there is no server name, so the default properties apply, and
        // getLocaleName(null) yields the code of English.
        if (request == null) {
            prop = defaultProperties;
        } else {
            // If no admin matches the request's server name, the text is returned unbranded.
            Admin adminObject = BrandingManager.findAdmin(request.getServerName());
            if (adminObject == null)
                return sString;

            // Admins and read-only admins use the empty key for their branding properties; other
            // account types use their own id.
            String loginName = Admin$Type.ADMIN.equals(adminObject.getType()) || Admin$Type.READ_ONLY_ADMIN.equals(adminObject.getType()) ? "" : adminObject.getId(); // getLoginName -> getId: the admin key ReportUtil.getCustomProperties (BrandingManager.findAdminById) takes
            prop = ReportUtil.getCustomProperties(loginName);
        }

        return applyBranding(sString, prop, getLocaleName(request));
    }

    /**
     * As the code reads, sLang holds the text that is checked and branded, while key is passed to
     * applyBranding as the language. A null key selects the default properties.
     */
    public static String getMessageByLang(String sLang, String key, Admin admin) {
        if (sLang == null || !placeholderPattern.matcher(sLang).matches())
            return sLang;

        CustomProperties prop;

        if (key == null) {
            prop = defaultProperties;
        } else {
            // Without an admin, a non-null key returns the text unbranded.
            if (admin == null)
                return sLang;

            String loginName = Admin$Type.ADMIN.equals(admin.getType()) || Admin$Type.READ_ONLY_ADMIN.equals(admin.getType()) ? "" : admin.getId();
            prop = ReportUtil.getCustomProperties(loginName);
        }

        // key reaches applyBranding as the language, where null would become "en"; here it is
        // never null, because the null case took the default branch.
        return applyBranding(sLang, prop, key);
    }

    private static String applyBranding(String sString, CustomProperties properties, String sLang) {
        if (sString == null || !placeholderPattern.matcher(sString).matches())
            return sString;

        // Both defaults keep replaceProp from receiving null properties or a null language code.
        if (properties == null)
            properties = defaultProperties;
        if (sLang == null)
            sLang = "en";

        // Only texts that passed the placeholder check above reach the replacement.
        return UpdateBranding.replaceProp(sString, properties, IConstant.SupportedLanguages.getLang(sLang), false);
    }

    /**
     * The request lookup under the getMessage/getText/getString names the pages use: the texts are
     * branded like getRequestMessage's.
     */
    public static String getMessage(HttpServletRequest request, String sKey, Object... params) {
        if (sKey == null)
            return "[Resource.getMessage] sKey is null";

        // An empty or null params array uses the lookup without arguments; otherwise the array
        // fills {0}, {1}, ... before branding.
        Locale locale = getRequestLocale(request);
        String sMsg = resolveBranding(params == null || params.length == 0
                ? messageResources.getMessage(locale, sKey)
                : messageResources.getMessage(locale, sKey, params), request);
        if (sMsg != null)
            return sMsg;
        else
            return MessageFormat.format(
                    "[Resource.getMessage] Cannot find the resource for ''{0}''. Please refer to '[CBS-INSTALL-DIR]\\readme.txt' to upgrade '[CBS-INSTALL-DIR]\\webapps\\cbs\\WEB-INF\\classes\\cbs-jsp*.properties' to the latest version."
                    , sKey);
    }

    public static String getMessage(String sLang, String sKey, Object... params) {
        // Routes to the plain or the Object[] getMessageByLang. Neither brands the text.
        if (params == null || params.length == 0)
            return getMessageByLang(sLang, sKey);
        return getMessageByLang(sLang, sKey, params);
    }

    /**
     * getText and the request form of getString are aliases that give the same branded result as
     * getMessage(request, ...).
     */
    public static String getText(HttpServletRequest request, String sKey, Object... params) {
        return getMessage(request, sKey, params);
    }

    public static String getString(HttpServletRequest request, String sKey, Object... params) {
        return getMessage(request, sKey, params);
    }

    /**
     * The Locale form is not branded, unlike the request forms.
     */
    public static String getString(Locale locale, String sKey) {
        return getMessage(locale, sKey);
    }

    public static String getString(String sLang, String sKey, Object... params) {
        return getMessage(sLang, sKey, params);
    }
}

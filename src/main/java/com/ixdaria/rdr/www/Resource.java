/*
 * Resolves localized UI text for the RDR pages from the Struts "rdr-jsp" message bundle and keeps
 * each user's language and charset in the HTTP session. setLocale stores the chosen Locale under
 * Struts' LOCALE_KEY and remembers it in a year-long "locale" cookie. getLocale reads it back and
 * defaults to English. The getMessage overloads take a language name or a request and fill up to
 * four placeholder values. When the key is null or not found, they return a readable error string
 * instead of null.
 */
package com.ixdaria.rdr.www;

import com.ixdaria.cbs.LanguageResource;
import com.ixdaria.cbs.SecureCookies;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.system.config.EditConfigBean.LanguageBean;

import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.text.MessageFormat;
import java.util.Locale;

import org.apache.struts.Globals;
import org.apache.struts.util.MessageResources;

public class Resource extends LanguageResource
{
  /**
   * Loaded once for the class. Every getMessage overload looks its key up here.
   */
  private static MessageResources messageResources = MessageResources.getMessageResources("rdr-jsp");

  /**
   * The languages of the "rdr-jsp" bundle, as parallel arrays (name, locale): the build ships only
   * the English rdr-jsp.properties, so English is the one entry (and the fallback setLocale needs).
   */
  private static final String[] LOCALE_NAMES = { EN };
  private static final Locale[] LOCALES = { LOCALE_ENGLISH };

  public static void setCharSet(HttpServletRequest request, HttpServletResponse response, String sCharSet, boolean bIsUtf8SupportEnabled)
  {
    HttpSession session = request.getSession();
    // With UTF-8 support on, sCharSet is ignored. Otherwise LanguageResource.getNativeCharSet maps
    // it before it is stored.
    if(bIsUtf8SupportEnabled)
    {
      session.setAttribute("charset", "utf-8");
    }
    else
    {
      String sAppliedCharSet = getNativeCharSet(sCharSet);
      session.setAttribute("charset", sAppliedCharSet);
    }
  }

  /**
   * A language listed in LOCALE_NAMES is stored in the session and remembered in the cookie.
   * Anything else falls back to the cookie value, then to "en", and the method calls itself with
   * that value.
   */
  public static void setLocale(HttpServletRequest request, HttpServletResponse response, String sLanguage)
  {
    HttpSession session = request.getSession();
    for(int i = 0; i < LOCALE_NAMES.length; i++)
    {
      // find the matching language
      if(LOCALE_NAMES[i].equals(sLanguage))
      {
        session.setAttribute(Globals.LOCALE_KEY, LOCALES[i]);
        setLocaleCookie(sLanguage, response);
        return;
      }
    }

    // Cookie used to keep locale information
    String sLocale = getLocaleCookieValue(request);
    // A missing cookie gives null here, which is then checked like any other value.
    if(!isLocaleSupported(sLocale))
      sLocale = "en"; // default  
    setLocale(request, response, sLocale);
  }

  public static String getMessage(String sLanguage, String sKey)
  {
    if(sKey == null)
    {
      return "[Resource.getMessage] sKey is null"; //$NON-NLS-1$
    }
    // getLocale(String) comes from LanguageResource. When the bundle returns null, the fallback
    // text below names the missing key.
    String sMessage = messageResources.getMessage(getLocale(sLanguage), sKey);
    if(sMessage != null)
    {
      return sMessage;
    }

    // MessageFormat reads '' as one literal quote, so key "btn.save" appears as 'btn.save' in the
    // text. The doubled backslashes are Java escapes for single ones.
    return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for ''{0}''. Please refer to ''[RDR-INSTALL-DIR]\\readme.txt'' to upgrade ''[RDR-INSTALL-DIR]\\webapps\\rdr\\WEB-INF\\classes\\rdr-jsp*.properties'' to the latest version.", sKey); //$NON-NLS-1$
  }

  public static String getMessage(String sLanguage, String sKey, String sValue)
  {

    if(sKey == null)
    {
      return "[Resource.getMessage] sKey is null"; //$NON-NLS-1$
    }
    // Same lookup as above, with sValue filling placeholder {0}. The longer overloads fill {1} to
    // {3} in argument order.
    String sMessage = messageResources.getMessage(getLocale(sLanguage), sKey, sValue);
    if(sMessage != null)
    {
      return sMessage;
    }

    return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for ''{0}''. Please refer to ''[RDR-INSTALL-DIR]\\readme.txt'' to upgrade ''[RDR-INSTALL-DIR]\\webapps\\rdr\\WEB-INF\\classes\\rdr-jsp*.properties'' to the latest version.", sKey); //$NON-NLS-1$
  }

  public static String getMessage(String sLanguage, String sKey, String sValue1, String sValue2)
  {

    if(sKey == null)
    {
      return "[Resource.getMessage] sKey is null"; //$NON-NLS-1$
    }
    String sMessage = messageResources.getMessage(getLocale(sLanguage), sKey, sValue1, sValue2);
    if(sMessage != null)
    {
      return sMessage;
    }
    return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for ''{0}''. Please refer to ''[RDR-INSTALL-DIR]\\readme.txt'' to upgrade ''[RDR-INSTALL-DIR]\\webapps\\rdr\\WEB-INF\\classes\\rdr-jsp*.properties'' to the latest version.", sKey); //$NON-NLS-1$
  }

  public static String getLanguagePropertyName(String sValue)
  {
    return LanguageResource.getLanguagePropertyName(sValue);
  }

  public static String getMessage(String sLanguage, String sKey, String sValue1, String sValue2, String sValue3)
  {

    if(sKey == null)
    {
      return "[Resource.getMessage] sKey is null"; //$NON-NLS-1$
    }
    String sMessage = messageResources.getMessage(getLocale(sLanguage), sKey, sValue1, sValue2, sValue3);
    if(sMessage != null)
    {
      return sMessage;
    }

    return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for ''{0}''. Please refer to ''[RDR-INSTALL-DIR]\\readme.txt'' to upgrade ''[RDR-INSTALL-DIR]\\webapps\\rdr\\WEB-INF\\classes\\rdr-jsp*.properties'' to the latest version.", sKey); //$NON-NLS-1$
  }

  public static String getMessage(String sLanguage, String sKey, String sValue1, String sValue2, String sValue3, String sValue4)
  {

    if(sKey == null)
    {
      return "[Resource.getMessage] sKey is null"; //$NON-NLS-1$
    }
    String sMessage = messageResources.getMessage(getLocale(sLanguage), sKey, sValue1, sValue2, sValue3, sValue4);
    if(sMessage != null)
    {
      return sMessage;
    }

    return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for ''{0}''. Please refer to ''[RDR-INSTALL-DIR]\\readme.txt'' to upgrade ''[RDR-INSTALL-DIR]\\webapps\\rdr\\WEB-INF\\classes\\rdr-jsp*.properties'' to the latest version.", sKey); //$NON-NLS-1$
  }

  /**
   * Turns spaces into &nbsp; so a label does not wrap. "Save As" becomes "Save&nbsp;As". The
   * fallback text is converted the same way.
   */
  public static String getBtnMessage(HttpServletRequest request, String sKey)
  {
    return getMessage(request, sKey).replace(" ", "&nbsp;");
  }

  public static String getMessage(HttpServletRequest request, String sKey)
  {

    if(sKey == null)
    {
      return "[Resource.getMessage] sKey is null"; //$NON-NLS-1$
    }
    // The request overloads take the Locale from the session through getLocale instead of from a
    // language name. Otherwise they work like the language overloads.
    String sMessage = messageResources.getMessage(getLocale(request), sKey);
    if(sMessage != null)
    {
      return sMessage;
    }

    return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for ''{0}''. Please refer to ''[RDR-INSTALL-DIR]\\readme.txt'' to upgrade ''[RDR-INSTALL-DIR]\\webapps\\rdr\\WEB-INF\\classes\\rdr-jsp*.properties'' to the latest version.", sKey); //$NON-NLS-1$
  }

  public static String getMessage(HttpServletRequest request, String sKey, String sValue)
  {

    if(sKey == null)
    {
      return "[Resource.getMessage] sKey is null"; //$NON-NLS-1$
    }
    String sMessage = messageResources.getMessage(getLocale(request), sKey, sValue);
    if(sMessage != null)
    {
      return sMessage;
    }

    return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for ''{0}''. Please refer to ''[RDR-INSTALL-DIR]\\readme.txt'' to upgrade ''[RDR-INSTALL-DIR]\\webapps\\rdr\\WEB-INF\\classes\\rdr-jsp*.properties'' to the latest version.", sKey); //$NON-NLS-1$
  }

  public static String getMessage(HttpServletRequest request, String sKey, String sValue1, String sValue2)
  {

    if(sKey == null)
    {
      return "[Resource.getMessage] sKey is null"; //$NON-NLS-1$
    }
    String sMessage = messageResources.getMessage(getLocale(request), sKey, sValue1, sValue2);
    if(sMessage != null)
    {
      return sMessage;
    }

    return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for ''{0}''. Please refer to ''[RDR-INSTALL-DIR]\\readme.txt'' to upgrade ''[RDR-INSTALL-DIR]\\webapps\\rdr\\WEB-INF\\classes\\rdr-jsp*.properties'' to the latest version.", sKey); //$NON-NLS-1$
  }

  public static String getMessage(HttpServletRequest request, String sKey, String sValue1, String sValue2, String sValue3)
  {

    if(sKey == null)
    {
      return "[Resource.getMessage] sKey is null"; //$NON-NLS-1$
    }
    String sMessage = messageResources.getMessage(getLocale(request), sKey, sValue1, sValue2, sValue3);
    if(sMessage != null)
    {
      return sMessage;
    }

    return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for ''{0}''. Please refer to ''[RDR-INSTALL-DIR]\\readme.txt'' to upgrade ''[RDR-INSTALL-DIR]\\webapps\\rdr\\WEB-INF\\classes\\rdr-jsp*.properties'' to the latest version.", sKey); //$NON-NLS-1$
  }

  public static String getMessage(HttpServletRequest request, String sKey, String sValue1, String sValue2, String sValue3, String sValue4)
  {

    if(sKey == null)
    {
      return "[Resource.getMessage] sKey is null"; //$NON-NLS-1$
    }
    String sMessage = messageResources.getMessage(getLocale(request), sKey, sValue1, sValue2, sValue3, sValue4);
    if(sMessage != null)
    {
      return sMessage;
    }

    return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for ''{0}''. Please refer to ''[RDR-INSTALL-DIR]\\readme.txt'' to upgrade ''[RDR-INSTALL-DIR]\\webapps\\rdr\\WEB-INF\\classes\\rdr-jsp*.properties'' to the latest version.", sKey); //$NON-NLS-1$
  }

  public static Locale getLocale(HttpServletRequest request)
  {
    // request.getSession() creates a session when none exists. A session without a stored Locale
    // reads as English.
    HttpSession session = request.getSession();
    Locale locale = (Locale) session.getAttribute(Globals.LOCALE_KEY);

    if(locale == null)
    {
      return LOCALE_ENGLISH;
    }
    return locale;
  }

  public static String getLocaleName(HttpServletRequest request)
  {
    Locale locale = getLocale(request);

    // Maps the Locale back to its name by its position in the parallel arrays. A Locale that is
    // not listed gives the first name.
    for(int i = 0; i < LOCALES.length; i++)
    {
      if(LOCALES[i].equals(locale))
      {
        return LOCALE_NAMES[i];
      }
    }

    return LOCALE_NAMES[0];
  }

  public static String getCharSetName(HttpServletRequest request)
  {
    HttpSession session = request.getSession();
    String sCharSet = (String) session.getAttribute("charset");
    // Any value that isNativeCharSetSupported rejects is reported as utf-8. The session attribute
    // itself is not changed.
    if(!isNativeCharSetSupported(sCharSet))
    {
      sCharSet = "utf-8";
    }

    return sCharSet;
  }

  private static void setLocaleCookie(String sLanguage, HttpServletResponse response)
  {
    // Only names in LOCALE_NAMES get a cookie, so an unknown language sets nothing. The max age is
    // 365*24*60*60 = 31,536,000 seconds, and the path limits the cookie to /rdr.
    for(int i = 0; i < LOCALE_NAMES.length; i++)
    {
      // find the matching language
      if(LOCALE_NAMES[i].equals(sLanguage))
      {
        int iMaxAge = 365 * 24 * 60 * 60; // 1 year
        Cookie cookieLocale = new Cookie("locale", LOCALE_NAMES[i]);
        cookieLocale.setMaxAge(iMaxAge);
        cookieLocale.setPath("/rdr");
        SecureCookies.addSecureCookie(response, cookieLocale);
        return;
      }
    }
  }

  private static String getLocaleCookieValue(HttpServletRequest request)
  {
    Cookie[] cookies = request.getCookies();
    // getCookies returns null when the request carries no cookies, and the loop condition covers
    // that case. The first cookie named "locale" wins.
    for(int i = 0; cookies != null && i < cookies.length; i++)
    {
      if("locale".equals(cookies[i].getName()))
      {
        return cookies[i].getValue();
      }
    }

    return null;
  }

  public static boolean isShowLanguage(String sLanguageValue)
  {
    // True only when the value exactly matches a language that DestinationManager currently lists
    // as shown.
    LanguageBean[] languageBeans = DestinationManager.getInstance().getShownLanguages();

    for(LanguageBean languageBean : languageBeans)
    {
      if(languageBean.getValue().equals(sLanguageValue))
      {
        return true;
      }
    }

    return false;
  }

}

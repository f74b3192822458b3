/*
 * Resolves Struts forward paths that contain a %LANG% placeholder into language-specific paths,
 * and sends a "lang" cookie that lasts one year on each response where a mapped forward is found.
 * getLogonForward picks the system or the user logon forward by comparing the current session id
 * with the configured system session, then delegates to getActionForward. One getActionForward
 * overload takes the language from the request's cookies and the other takes it from the caller.
 * Both fall back to "en". getCookieLanguage returns the raw cookie value without checking it.
 */
package com.ixdaria.rdr.www;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.rdr.core.Config;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <b>Base action that resolves forwards according to the language cookie.</b>
 * <p>
 */
public abstract class StrutsAction extends Action
{
  /**
   * Chooses "system-logon" only when a configured system session exists and equals this request's
   * session id; every other request gets "user-logon". If the chosen name is not in the mapping,
   * null is returned.
   */
  protected static ActionForward getLogonForward(ActionMapping mapping,
                                                 HttpServletRequest request,
                                                 HttpServletResponse response)
  {
    // getSession() without an argument creates a session if none exists, so the id compared below
    // is never null.
    HttpSession session        = request.getSession();
    ActionForward actionForward = null;

    // logon for system
    if(Config.getSystemSession() != null && Config.getSystemSession()
                                                  .equals(session.getId()))
    {
      // No P3P header is added in this branch; getActionForward adds one only when it falls back
      // to English.
      actionForward = getActionForward(mapping, "system-logon", request,
                                       response);
    }
    // logon for user   
    else
    {
      // add P3P compact policy header
			response.addHeader("P3P", "CP=\"NON DSP COR CURa ADMa DEVa CUSa TAIa OUR SAMa IND\"");

      actionForward = getActionForward(mapping, "user-logon", request, response);
    }

    return actionForward;
  }

  /**
   * Builds a new ActionForward from the mapped one, with %LANG% replaced and the redirect flag
   * kept, so the configured forward is not modified. An unmapped name returns null before any
   * cookie or header is set.
   */
  protected static ActionForward getActionForward(ActionMapping  mapping,
                                                   String           forwardName,
                                                   HttpServletRequest request,
                                                   HttpServletResponse response)
  {
    ActionForward af = mapping.findForward(forwardName);

    if(af == null)
    {
      return null;
    }

    String ansPath = af.getPath();
    
    // language cookie with a lifetime of one year
    Cookie  cook   = new Cookie("lang", "");
    // 60 * 60 * 24 * 365 = 31,536,000 seconds.
    cook.setMaxAge(60 * 60 * 24 * 365);
    cook.setPath("/");
      
    // look for the language cookie of the request
    Cookie[] cookieArr = request.getCookies();
    // getCookies may return null when the request carries no cookies, hence the null test in the
    // loop condition. Cookies are scanned in request order and the first "lang" cookie with a
    // supported value decides; others are skipped, e.g. lang=de followed by lang=fr gives "fr".
    for (int i=0; cookieArr != null && i<cookieArr.length; i++)
    {
      if(cookieArr[i].getName().equals("lang"))
      {
        if(cookieArr[i].getValue().equals("zh-tw"))
        {
          // Each supported branch returns at once, writing its cookie and building the forward
          // without the P3P header that the English path adds.
          ansPath = StringUtil.StringReplace(ansPath, "%LANG%", "zh-tw");
          cook.setValue("zh-tw");
          response.addCookie(cook);
          return new ActionForward(ansPath, af.getRedirect());
        }
        else if(cookieArr[i].getValue().equals("zh-cn"))
        {
          ansPath = StringUtil.StringReplace(ansPath, "%LANG%", "zh-cn");
          cook.setValue("zh-cn");
          response.addCookie(cook);
          return new ActionForward(ansPath, af.getRedirect());
        }
        if(cookieArr[i].getValue().equals("fr"))
        {
          ansPath = StringUtil.StringReplace(ansPath, "%LANG%", "fr");
          cook.setValue("fr");
          response.addCookie(cook);
          return new ActionForward(ansPath, af.getRedirect());
        }
      }
    }
    
    // no supported language cookie was found, default to English
    cook.setValue("en");
    // Reached with no cookies, no "lang" cookie, or only unsupported values; the response cookie
    // is set to "en", so a browser that sent lang=de gets lang=en back.
    response.addCookie(cook);

    response.addHeader("P3P", "CP=\"NON DSP COR CURa ADMa DEVa CUSa TAIa OUR SAMa IND\"");
    ansPath = StringUtil.StringReplace(ansPath, "%LANG%", "en");
    return new ActionForward(ansPath, af.getRedirect());
  }
  
  /**
   * Returns the value of the first "lang" cookie exactly as sent, even one the forward methods
   * would treat as English; "en" only when no such cookie exists.
   */
  protected String getCookieLanguage(HttpServletRequest request)
  {
    // look for the language cookie of the request
    Cookie[] cookieArr = request.getCookies();
    for (int i=0; cookieArr != null && i<cookieArr.length; i++)
    {
      if(cookieArr[i].getName().equals("lang"))
      {
        return cookieArr[i].getValue();
      }                
    }
                
    // just return en as default
    return "en";
  }
  
  /*
   * Same as above, except that the language is given by the caller
   * instead of being read from the request's cookies.
   */
  protected static ActionForward getActionForward(ActionMapping  mapping,
                                                  String           forwardName,
                                                  HttpServletRequest request,
                                                  HttpServletResponse response,
                                                  String lang)   
  {
    // lang must not be null, since it is set on the cookie and then compared with equals. Short
    // codes and names map to the same code, e.g. "SIMP_CHINESE" gives path and cookie "zh-cn"; any
    // other value gives "en".
    ActionForward af = mapping.findForward(forwardName);

    if(af == null)
    {
      return null;
    }

    String ansPath = af.getPath();
    
    // language cookie with a lifetime of one year
    Cookie  cook   = new Cookie("lang", "");
    cook.setMaxAge(60 * 60 * 24 * 365);
    // Unlike the cookie-based overload, this cookie is scoped to the request's server name as its
    // domain.
    cook.setDomain(request.getServerName());
    cook.setPath("/");
    cook.setValue(lang);
    // The cookie is first added with the caller's raw value; the branch below then sets the
    // normalized code and adds it again.
    response.addCookie(cook);

    if((lang.equals("zh-tw")) || (lang.equals("TRAD_CHINESE")))
    {
      ansPath = StringUtil.StringReplace(ansPath, "%LANG%", "zh-tw");
      cook.setValue("zh-tw");
      response.addCookie(cook);
    }
    else if((lang.equals("zh-cn")) || (lang.equals("SIMP_CHINESE")))
    {
      ansPath = StringUtil.StringReplace(ansPath, "%LANG%", "zh-cn");
      cook.setValue("zh-cn");
      response.addCookie(cook);
    }                 
    else if((lang.equals("fr")) || (lang.equals("FRENCH")))
    {
      ansPath = StringUtil.StringReplace(ansPath, "%LANG%", "fr");
      cook.setValue("fr");
      response.addCookie(cook);
    }
    else
    {
      // unsupported language, default to English
      cook.setValue("en");
      response.addCookie(cook);
                      
      ansPath = StringUtil.StringReplace(ansPath, "%LANG%", "en");
    }

    // Here the P3P header is added on every language path, not only on the English default.
    response.addHeader("P3P", "CP=\"NON DSP COR CURa ADMa DEVa CUSa TAIa OUR SAMa IND\"");
    return new ActionForward(ansPath, af.getRedirect());
  }
}

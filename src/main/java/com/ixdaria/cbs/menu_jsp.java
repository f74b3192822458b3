/*
 * Writes the page header: style and script links tagged with the session id, inline CSS, a
 * switchLocale script, the branded logo, the login name, a desktop language dropdown and a mobile
 * menu, then a jQuery block that shows or hides parts by the current URL. The container calls
 * _jspInit once, _jspService per request and _jspDestroy on unload. The tag pool made in _jspInit
 * feeds the five message helpers, which print localized labels. Errors go to the page context's
 * error handling, and the page context is released in the finally block.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class menu_jsp extends HttpJspBase
    implements JspSourceDependent {
  
  /**
   * Shared by all instances and used to obtain and release each request's page context.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps each included resource path to a long value; this class only fills and returns the map,
   * for the container to compare.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(2);
    _jspx_dependants.put("/include.jsp", Long.valueOf(1417082592825L));
    _jspx_dependants.put("/WEB-INF/tlds/nested-priv.tld", Long.valueOf(1397641027308L));
  }

  /**
   * Pool of Struts message tag handlers, created in _jspInit, borrowed and returned by each
   * message helper, and released in _jspDestroy.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody;
  private jakarta.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Must run before _jspService: until then the tag pool is null and the first message helper
   * would throw NullPointerException.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases the handlers pooled since _jspInit.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Set before the page context and writer are obtained, so the output is sent as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page, session required, an 8192-byte buffer and autoflush; requiring a
      // session means session is non-null when its id is printed below.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(" \n \n\n\n\n\n\n\n\n\n\n");
      out.write("<link rel=\"stylesheet\" href=\"");
      // The context path is evaluated as EL, so the links resolve wherever the application is
      // deployed.
      out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
      out.write("/include/normalize.css?s=");
      // The session id as a query string gives each session its own URL for the same stylesheet or
      // script.
      out.print(session.getId());
      out.write("\">\r\n<link rel=\"stylesheet\" href=\"");
      out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
      out.write("/include/cbs.css?s=");
      out.print(session.getId());
      out.write("\">\r\n<script type=\"text/javascript\" src=\"");
      out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
      out.write("/include/cbs.js?s=");
      out.print(session.getId());
      out.write("\"></script>");
      out.write("\n\n\n\n\n\n\n ");
      // The inline style pins the desktop language select to the top right and, at 800 pixels wide
      // or less, moves and enlarges it.
      out.write("\n\n<style>\nlabel.cbs-dropdown select {\n\tposition:fixed;\n\ttop:0px;\n\tright:48px;\n\tpadding: 0 48px 0 10px;\n\tbackground-color: #000;\n\tbackground-image:url('/cbs/images/drop_down_arrow.png');\n\tbackground-position:right center;\n\tbackground-repeat:no-repeat;\n\tcolor: #fff;\n\tborder:none;\n\twidth:140px;\n\theight:48px;\n\tdisplay: inline-block;\n\t-webkit-appearance: none;\n\t-moz-appearance: none;\n\tappearance: none;\n\tcursor: pointer;\n\toutline: none;\n\tz-index:10001;\n\tfont-family:Open Sans;\n\tfont-size:18px;\n}\n#langMenu img {\n\tpadding-right: 24px;\n\twidth: 220px;\n\theight: auto;\n\tvertical-align: middle;\n}\n#langMenu > .menu img {\n\twidth: 100%;\n\theight: auto;\n\tvertical-align: middle;\n}\n@media all and (max-width : 800px) {\n\tlabel.cbs-dropdown select {\n\t\tposition:absolute;\n\t\tright:72px;\n\t\twidth:180px;\n\t\theight:72px;\n\t\tfont-size:24px;\n\t}\n\t.mobile-language-menu img {\n\t\twidth: 300px;\n\t\theight: auto;\n\t\tvertical-align: middle;\n\t}\n}\n</style>\n<script language=\"JavaScript\">\n<!--\n\n function switchLocale(locale) {\n\t");
      out.write("\n\tvar url = '");
      // The url request parameter is passed through Util.getXssSafeString and placed in a
      // JavaScript string. switchLocale then adds the locale with ? or &, e.g. /cbs/index.do
      // becomes /cbs/index.do?locale=de and /x.do?a=1 becomes /x.do?a=1&locale=de. It then
      // navigates to the current path plus that string.
      out.print(Util.getXssSafeString(request.getParameter("url")));
      out.write("';\n\tif (url.indexOf(\"?\") != -1) {\n\t\turl += \"&locale=\" + locale;\n\t} else {\n\t\turl += \"?locale=\" + locale;\n\t}\n\twindow.location = window.location.pathname + url;\n }\n\n//-->\n</script>\n");
   
	// The locale name chosen from the request names the flag image shown for the current language.
	String lang = MessageBundle.getLocaleName(request);
	String curLangMsg = MessageBundle.getRequestMessage(request, MessageBundle.getLanguagePropertyName(lang));


	// The Admin stored under the session attribute system supplies the name; with no such
	// attribute the name is empty.
	Admin admin = (Admin)session.getAttribute( "system" );
	String loginName = admin == null?"":admin.getName();
	// Looked up per request with the host name the client used.
	String logo = CbsConfig.getBrandingManager().getBrandingImageUrl(null, request.getServerName(), FileType.CBS_UI_LOGO);

      out.write("\n<header>\n<div class=\"cbs-header general\">\n\t<div class=\"cbs-header-logo-logon cbs-float_l\"><img src=\"");
      out.print(logo);
      out.write("\" /></div>\n\t<div class=\"cbs-desktop_view\">");
      out.write("\n\t\t<div class=\"cbs-new-logout_btn\" id=\"logoutBtn\"><a href=\"/cbs/Logout.do\"><img src=\"/cbs/images/newmenu-ico-logout.png\" /></a></div>\n\t</div>");
      out.write("\n\t<div class=\"cbs-new-profile\" id=\"loginName\">");
      // Empty when no admin is in the session, so the profile element is then blank.
      out.print(loginName);
      out.write("</div>\n\n    <div class=\"cbs-desktop_view\">");
      out.write("\n        <!-- language menu -->\n        <lang id=\"langMenu\">\n            <label for=\"drop\" class=\"toggle topmenu\">\n\t\t\t\t");
      out.write("\n\t\t\t\t");
      out.write("\n\t\t\t\t");
	// E.g. lang en gives /cbs/images/languages/lang-en.png; each entry in the lists below uses the
	// same naming.
	String currentLangPath = "/cbs/images/languages/lang-"+ lang +".png";
				
      out.write("\n\t\t\t\t<img border=\"0\" src=\"");
      out.print(currentLangPath);
      out.write("\" />\t\t\t\n\t\t\t</label>\n            <input type=\"checkbox\" id=\"drop\" />\n          \n            <ul class=\"menu\">\n            ");

				// One list item per configured language, in the configured order, each calling
				// switchLocale with its code; the same list is rendered again for the mobile menu.
				for(String language:CbsConfig.getEditConfigBean().getLangOrderedListCol())
				{
				
      out.write("\n                <li>\n\t\t\t\t\t");
      out.write("\n\t\t\t\t\t<a href=\"javascript:switchLocale('");
      out.print(language);
      out.write("')\">\n\t\t\t\t\t");
      out.write("\n\t\t\t\t\t");
	
						String langPath = "/cbs/images/languages/lang-"+ language +".png";
				
      out.write("\n\t\t\t\t\t<img border=\"0\" src=\"");
      out.print(langPath);
      out.write("\" />\n\t\t\t\t\t</a>\n\t\t\t\t</li>\n            ");
  
				}
			
      out.write("\n\t\t\t</ul>\n        </lang>  \n    </div>\n    \n    <div class=\"cbs-mobile_view\">");
      out.write("\n    \n    <!-- responsive menu -->\n      <navtest>\n          <label for=\"m-drop\" class=\"m-toggle m-topmenu\"></label>\n          <input type=\"checkbox\" id=\"m-drop\" />\n\n          <ul class=\"m-menu\">\n            <li id=\"liDownload\"><a href=\"/cbs/system/ShowDownload.do\"><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-dl.png\" />");
      // Each message helper returns true only when its tag's doEndTag asks to skip the page. The
      // service then returns at once, leaving the header unfinished, while finally still releases
      // the page context.
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("</a></li>\n            \n            <li id=\"liLang\"> \n              <!-- First Tier Drop Down -->\n              <label for=\"m-drop-11\" class=\"m-toggle m-toggle_arrow\"><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-globe.png\" />");
      // Helpers 1 and 2 both use the key jsp.menu.Languages, once for the toggle label and once
      // for the link text.
      if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("</label>\n              <a href=\"#\">");
      if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("</a>\n              <input type=\"checkbox\" id=\"m-drop-11\"/>\n              <ul class=\"mobile-language-menu\">\n                ");

				// Same languages and images as the desktop menu, inside the mobile menu's nested
				// list.
				for(String language:CbsConfig.getEditConfigBean().getLangOrderedListCol())
				{
				
      out.write("\n                    <li>\n\t\t\t\t\t\t");
      out.write("\n\t\t\t\t\t\t<a href=\"javascript:switchLocale('");
      out.print(language);
      out.write("')\">\n\t\t\t\t\t\t");
      out.write("\n\t\t\t\t\t\t");
	
						String langPath = "/cbs/images/languages/lang-"+ language +".png";
				
      out.write("\n\t\t\t\t\t\t<img border=\"0\" src=\"");
      out.print(langPath);
      out.write("\" />\n\t\t\t\t\t\t</a>\n\t\t\t\t\t</li>\n                ");
  
				}
			
      out.write("\n              </ul>\n            </li>\n            \n            <li id=\"liLogout\"><a href=\"/cbs/Logout.do\"><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-logout.png\" />");
      if (_jspx_meth_bean_005fmessage_005f3(_jspx_page_context))
        return;
      out.write("</a></li>\n            <li onClick=\"RightBtn1(this)\" ><a href=\"#\" ><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-help.png\" />");
      // Last message helper; a true result from any helper up to here leaves the closing script
      // unwritten.
      if (_jspx_meth_bean_005fmessage_005f4(_jspx_page_context))
        return;
      // The script toggles the left menu and shifts the right container between 0 and 200 pixels
      // on button clicks. It resets these on window resize, then sets which header parts are
      // visible from the page URL.
      out.write("</a></li>\n            \n          </ul>\n    </navtest>\n\n    </div>\n\n</div>\n\n<div class=\"cbs-right-container\"></div>\n\n<script language=\"JavaScript\">\t\n<!--\n\t$(function() {\n\t\tvar pull \t\t   = $('.cbs-menu-btn>a');\n\t\tvar\tmenu \t\t   = $('.cbs-left-container');\n\t\tvar\trightContainer = $('.cbs-right-container');\n\t\tvar\tmenuHeight\t= menu.height();\n\n\t\t$(pull).on('click', function(e) {\n\t\t\te.preventDefault();\n\t\t\tmenu.slideToggle();\n\t\t\tif (\"0px\" == rightContainer.css(\"left\")) {\n\t\t\t\trightContainer.css( \"left\", \"200px\" );\n\t\t\t} else {\n\t\t\t\trightContainer.css( \"left\", \"0px\" );\n\t\t\t}\n\t\t});\n\n\t\t$(window).resize(function(){\n\t\t\tif ($(\".cbs-left-container\").css(\"display\") == \"block\") {\n\t\t\t\trightContainer.css( \"left\", \"200px\" );\n\t\t\t\tif (menu.is(':hidden')) {\n\t\t\t\t\tmenu.removeAttr('style');\n\t\t\t\t}\n\t\t\t}\n\t\t\tif (menu.is(':hidden')) {\n\t\t\t\trightContainer.css(\"left\", \"0px\");\n\t\t\t}\n\t\t\tresizeButtonTable();\n\t\t});\n\t\t\n\t\tresizeButtonTable();\n\t\tvar url = window.location.href;\n\t\tif (url.indexOf(\"/cbs/index.do\") != -1 && url.indexOf(\"/cbs/monitor/cbs/index.do\") == -1) {\n");
      // On /cbs/index.do outside the monitor path, the language menu and logout appear, and the
      // login name appears only above 800 pixels wide. Elsewhere the login name and logout are
      // hidden and the language menu stays only on Logon.do. DownloadReport.do also hides the
      // download links, and other pages hide the mobile view.
      out.write("\t\t\t$(\"#langMenu\").show();\n\t\t\tif ($(window).width() > 800) {\n\t\t\t\t$(\"#loginName\").show();\n\t\t\t} else {\n\t\t\t\t$(\"#loginName\").hide();\n\t\t\t}\n\t\t\t$(\"#logoutBtn\").show();\n\t\t\t$(\"#liLang\").show();\n\t\t\t$(\"#liLogout\").show();\n\t\t} else {\n\t\t\t$(\"#loginName\").hide();\n\t\t\t$(\"#logoutBtn\").hide();\n\t\t\t$(\"#liLogout\").hide();\n\t\t\t");
      out.write("\n\t\t\tif (url.indexOf(\"/cbs/Logon.do\") != -1) {\n\t\t\t\t$(\"#langMenu\").show();\n\t\t\t\t$(\"#liLang\").show();\n\t\t\t");
      // A language menu with a single item is widened to 240.
      out.write("\n\t\t\t} else if (url.indexOf(\"DownloadReport.do\") != -1) {\n\t\t\t\t$(\"#langMenu\").hide();\n\t\t\t\t$(\"#liLang\").hide();\t\n\t\t\t\t$(\"#liDownload\").hide();\n\t\t\t\t$(\".cbs-new-dl_btn\").hide();\n\t\t\t} else {\n\t\t\t\t$(\".cbs-mobile_view\").hide();\n\t\t\t\t$(\"#langMenu\").hide();\n\t\t\t\t$(\"#liLang\").hide();\n\t\t\t}\n\t\t}\n\t\tif ($(\"#langMenu ul li\").length == 1) {\n\t\t\t$(\"#langMenu ul\").css(\"width\", \"240\");\n\t\t}\n\t});\n//-->\n</script>\n</header>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page without error handling. For other errors, buffered output
      // is flushed if the response is already committed, or otherwise discarded so the error page
      // starts clean.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Without a page context the error is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns after a message tag.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Takes a MessageTag from the pool and gives it the page context, no parent and a fixed key. It
   * runs the tag, then returns it to the pool on both outcomes.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent(null);
    // The tag prints the message for this key into the page's current writer.
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.menu.DownloadClients");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    // True tells _jspService to stop writing the page.
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent(null);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.menu.Languages");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent(null);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.menu.Languages");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent(null);
    // Label for the mobile logout link.
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.menu.Logout");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent(null);
    // Label for the help item, whose click calls RightBtn1.
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.menu.Help");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }
}

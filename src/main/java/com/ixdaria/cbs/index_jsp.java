/*
 * Serves the console's home page as a servlet built on the Jasper runtime. Requests with
 * unsupported HTTP methods are turned away, and the rest receive an HTML splash page whose menu
 * tiles link to monitoring, backup/restore, replication, redirection and system settings pages.
 * Struts tags supply the dynamic text. A nested root tag binds the bean named "IndexBean" and
 * wraps an html tag. Inside that, a nested write tag prints the title and bean message tags print
 * localized labels by key. Tag objects come from four pools that _jspInit creates and _jspDestroy
 * releases, and each private helper returns true when its tag asks to abandon the rest of the
 * page.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

public final class index_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared factory from which _jspService obtains a PageContext per request and to which the
   * finally block hands it back; being static, one factory serves every instance of this page.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Resources this page depends on, each paired with a long value and handed to the JSP runtime
   * through getDependants; only the static block below fills it.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Initial capacity 3 matches the three entries put right after, so the map holds them without
    // resizing.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(3);
    _jspx_dependants.put("jar:file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-bean.tld", Long.valueOf(1709240156000L));
    _jspx_dependants.put("jar:file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-nested.tld", Long.valueOf(1709240156000L));
    _jspx_dependants.put("file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar", Long.valueOf(1713853551001L));
  }

  /**
   * Package names the page treats as imported, reported through getPackageImports for EL and
   * scripting resolution.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Fully qualified class names the page treats as imported, reported through getClassImports.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps the order in which imports are added, so the runtime sees them in
    // declaration order; capacities 4 and 3 exceed the entry counts added here.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(3);
    _jspx_imports_classes.add("com.ixdaria.cbs.help.HelpManager");
    _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
  }

  /**
   * One pool per tag class used on the page; a tag instance is taken with get, configured, run,
   * and returned with reuse on the normal path so later requests can recycle it.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005froot;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_005ftag;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fwrite;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fmessage;

  /**
   * Volatile so the double-checked locking in _jsp_getExpressionFactory publishes a fully built
   * factory to other request threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  /**
   * Volatile for the same reason as the expression factory; filled lazily by
   * _jsp_getInstanceManager.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false tells the runtime not to raise an error when an EL identifier cannot be
   * resolved.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked lazy initialisation: the unsynchronised null test avoids locking on every call,
   * and the second test inside the lock stops two threads that both saw null from each fetching
   * the factory. The factory is taken from the JSP application context of this servlet's
   * ServletContext, so it needs getServletConfig to be set, which holds once the servlet is
   * initialised.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same double-checked pattern as the expression factory, yielding the InstanceManager bound to
   * this servlet's config; nothing in this page calls it directly.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Creates the four tag pools from the servlet config. _jspService takes tags from these fields,
   * so this must run before the first request or the first get call fails with a
   * NullPointerException.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_005froot = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_005ftag = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fwrite = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_005fmessage = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool, letting the pooled tag instances be discarded. It assumes _jspInit
   * already ran; a pool field left null would make the matching release call throw.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_005froot.release();
    _jspx_tagPool_html_005ftag.release();
    _jspx_tagPool_nested_005fwrite.release();
    _jspx_tagPool_bean_005fmessage.release();
  }

  /**
   * Renders the whole page in one pass. It checks the method, sets up the page context and writer,
   * then drives the root tag, the html tag and the body markup, including five other pages and
   * calling a helper for each tag. Any helper returning true means a tag requested SKIP_PAGE, and
   * the method returns at once; the finally block still releases the page context.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check, so this page can still render as an error page
    // whatever method the failed request used.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with only an Allow header and an empty body; no page context is
      // created and nothing else runs.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method besides GET, POST and HEAD gets the same Allow header plus a 405 error,
      // for example a PUT or DELETE request.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Content type and charset must be set before the writer is obtained and anything is
      // written, or the charset would not apply to the output.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: this servlet, no error page URL, session required, an 8192-character buffer,
      // and autoflush on, so the buffer is flushed to the client whenever it fills instead of
      // throwing.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the page-level writer aside because out is reassigned when a tag buffers its body;
      // the catch block goes back to this original writer.
      _jspx_out = out;

      out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      // Root tag of the tag tree: it has no parent and names "IndexBean" as the bean that nested
      // tags inside it resolve their properties against.
      var _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag)
              _jspx_tagPool_nested_005froot.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent(null);
      _jspx_th_nested_005froot_005f0.setName("IndexBean");
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      // Three outcomes of doStartTag: SKIP_BODY skips the whole body, EVAL_BODY_INCLUDE writes the
      // body straight into the current writer, and any other value makes startBufferedBody push a
      // body buffer so out points there until popBody below.
      if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
        }
        // The body repeats for as long as doAfterBody returns EVAL_BODY_AGAIN; with any other
        // return value the loop stops after one pass.
        do {
          out.write('\r');
          out.write('\n');
          // The html tag is parented to the root tag so nested lookups inside it can climb to the
          // root's bean.
          var _jspx_th_html_005ftag_005f0 = (org.apache.struts.taglib.html.HtmlTag)
                  _jspx_tagPool_html_005ftag.get(org.apache.struts.taglib.html.HtmlTag.class);
          _jspx_th_html_005ftag_005f0.setPageContext(_jspx_page_context);
          _jspx_th_html_005ftag_005f0.setParent(_jspx_th_nested_005froot_005f0);
          int _jspx_eval_html_005ftag_005f0 = _jspx_th_html_005ftag_005f0.doStartTag();
          // Unless the html tag returns SKIP_BODY, its body (the head and the full page body) is
          // written, repeating only while its doAfterBody returns EVAL_BODY_AGAIN.
          if (_jspx_eval_html_005ftag_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n<head>\r\n\t");
              // Includes write into the current writer without flushing first (flush false), so
              // the response stays uncommitted and the catch block can still clear buffered output
              // if a later step fails.
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/include.jsp",
                              out, false);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include.jsp",
                              out, false);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp",
                              out, false);
              out.write("\r\n\t<title>");
              // The title text comes from the "title" property of the nested bean; a true result
              // means SKIP_PAGE, so rendering stops here.
              if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_html_005ftag_005f0, _jspx_page_context))
                return;
              // Inline styles give the splash body and home container a dark background and move
              // the download button link 288px from the right.
              out.write("</title>\r\n\t<style type=\"text/css\">\r\n\tbody.splash {\r\n\t\tbackground-color: #333;\r\n\t}\r\n\t.cbs-new_home_container {\r\n\t\tbackground-color: #333;\r\n\t}\r\n\t.cbs-new-dl_btn a {\r\n\t\tright: 288px;\r\n\t}\r\n\t</style>\r\n</head>\r\n<body class=\"splash\">\r\n");
              out.write('\r');
              out.write('\n');
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp",
                              out, false);
              out.write('\r');
              out.write('\n');
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/menu.jsp",
                              out, false);
              out.write("\r\n\r\n<div class=\"cbs-new_home_container\">\r\n\r\n<div class=\"cbs-1280_container\">");
              out.write("\r\n\t<!--<div class=\"cbs-new_warning_container\">\r\n    \t<h2><img align=\"absmiddle\" src=\"/cbs/images/ico_warning_48.png\"/>Warning Heading</h2>\r\n        Internal Error 1012. Please press the [Update] button in license page to correct this problem. If the problem persists, please contact our technical support team to resolve this problem.Not in Grace Period. Backup server is stopped.<br><br>\r\n\t\t<a href=\"#\">Please update license in License page</a>\r\n    </div>\r\n\r\n    <div class=\"cbs-new_error_container\">\r\n    \t<h2><img align=\"absmiddle\" src=\"/cbs/images/ico_warning_48.png\"/>Error Heading</h2>\r\n        Internal Error 1012. Please press the [Update] button in license page to correct this problem. If the problem persists, please contact our technical support team to resolve this problem.<br><br>\r\n\t\t<a href=\"#\">Please update license in License page</a>\r\n    </div> -->\r\n\r\n\t<!-- monitoring -->\r\n    <div class=\"cbs-new_menu_container4\">\r\n        <div class=\"cbs-new_menu_container-mon\">\r\n            <h2><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-mon.png\"/>");
              // Each section heading and each tile label is written by a helper that runs one
              // message tag with a fixed key; every call is followed by the same early return when
              // the tag asked to skip the page.
              if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_html_005ftag_005f0, _jspx_page_context))
                return;
              // A tile navigates both through the onClick handler on its whole box and through the
              // anchor around its label, and both point to the same path.
              out.write("</h2>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-mon cbs-menu-mon\" onClick=\"javascript:location.href='/cbs/system/ShowSystem.do'\" ><div class=\"cbs-menu_box-text4\"><img src=\"/cbs/images/newmenu-ico-mon-dashboard.png\"><br><a href=\"/cbs/system/ShowSystem.do\">");
              if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_html_005ftag_005f0, _jspx_page_context))
                return;
              out.write("</a></div></div>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-mon cbs-menu-mon\" onClick=\"javascript:location.href='/cbs/monitor/live/Index.do'\" ><div class=\"cbs-menu_box-text4\"><img src=\"/cbs/images/newmenu-ico-mon-live.png\"><br><a href=\"/cbs/monitor/live/Index.do\">");
              if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_html_005ftag_005f0, _jspx_page_context))
                return;
              out.write("</a></div></div>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-mon cbs-menu-mon\" onClick=\"javascript:location.href='/cbs/monitor/cbs/Index.do'\" ><div class=\"cbs-menu_box-text4\"><img src=\"/cbs/images/newmenu-ico-mon-admin_log.png\"><br><a href=\"/cbs/monitor/cbs/Index.do\">");
              if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_html_005ftag_005f0, _jspx_page_context))
                return;
              out.write("</a></div></div>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-mon cbs-menu-mon\" onClick=\"javascript:location.href='/cbs/monitor/obs/Index.do'\" ><div class=\"cbs-menu_box-text4\"><img src=\"/cbs/images/newmenu-ico-mon-bkup_log.png\"><br><a href=\"/cbs/monitor/obs/Index.do\">");
              if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_html_005ftag_005f0, _jspx_page_context))
                return;
              out.write("</a></div></div>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-mon cbs-menu-mon\" onClick=\"javascript:location.href='/cbs/monitor/rps/Index.do'\" ><div class=\"cbs-menu_box-text4\"><img src=\"/cbs/images/newmenu-ico-mon-rps_log.png\"><br><a href=\"/cbs/monitor/rps/Index.do\">");
              if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_html_005ftag_005f0, _jspx_page_context))
                return;
              out.write("</a></div></div>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-mon cbs-menu-mon\" onClick=\"javascript:location.href='/cbs/monitor/rdr/Index.do'\" ><div class=\"cbs-menu_box-text4\"><img src=\"/cbs/images/newmenu-ico-mon-rdr_log.png\"><br><a href=\"/cbs/monitor/rdr/Index.do\">");
              if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_html_005ftag_005f0, _jspx_page_context))
                return;
              out.write("</a></div></div>\r\n        </div>\r\n    <!-- backup / restore -->\r\n        <div class=\"cbs-new_menu_container-bkup_restore\">\r\n            <h2><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-bkup_restore.png\"/>");
              if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_html_005ftag_005f0, _jspx_page_context))
                return;
              out.write("</h2>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-bkup_restore cbs-menu-bkup_restore\" onClick=\"javascript:location.href='/cbs/obs/config/Index.do'\" ><div class=\"cbs-menu_box-text4\"><img src=\"/cbs/images/newmenu-ico-bkup_restore-basic.png\"><br><a href=\"/cbs/obs/config/Index.do\">");
              if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_html_005ftag_005f0, _jspx_page_context))
                return;
              out.write("</a></div></div>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-bkup_restore cbs-menu-bkup_restore\" onClick=\"javascript:location.href='/cbs/obs/access/ShowAccess.do'\" ><div class=\"cbs-menu_box-text4\"><img src=\"/cbs/images/newmenu-ico-bkup_restore-user.png\"><br><a href=\"/cbs/obs/access/ShowAccess.do\">");
              if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_html_005ftag_005f0, _jspx_page_context))
                return;
              out.write("</a></div></div>\r\n        </div>\r\n    <!-- replication -->\r\n        <div class=\"cbs-new_menu_container-rps\">\r\n            <h2><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-rps.png\"/>");
              if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_html_005ftag_005f0, _jspx_page_context))
                return;
              out.write("</h2>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-rps cbs-menu-rps\" onClick=\"javascript:location.href='/cbs/obs/replicate/Index.do'\" ><div class=\"cbs-menu_box-text4\"><img src=\"/cbs/images/newmenu-ico-rps-send.png\"><br><a href=\"/cbs/obs/replicate/Index.do\">");
              if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_html_005ftag_005f0, _jspx_page_context))
                return;
              out.write("</a></div></div>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-rps cbs-menu-rps\" onClick=\"javascript:location.href='/cbs/rps/config/Index.do'\" ><div class=\"cbs-menu_box-text4\"><img src=\"/cbs/images/newmenu-ico-rps-accept.png\"><br><a href=\"/cbs/rps/config/Index.do\">");
              if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_html_005ftag_005f0, _jspx_page_context))
                return;
              out.write("</a></div></div>\r\n        </div>\r\n    <!-- redirection -->\r\n        <div class=\"cbs-new_menu_container-rdr\">\r\n            <h2><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-rdr.png\"/>");
              if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_html_005ftag_005f0, _jspx_page_context))
                return;
              out.write("</h2>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-rdr cbs-menu-rdr\" onClick=\"javascript:location.href='/cbs/obs/redirect/Index.do'\" ><div class=\"cbs-menu_box-text4\"><img src=\"/cbs/images/newmenu-ico-rdr-join.png\"><br><a href=\"/cbs/obs/redirect/Index.do\">");
              if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_html_005ftag_005f0, _jspx_page_context))
                return;
              out.write("</a></div></div>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-rdr cbs-menu-rdr\" onClick=\"javascript:location.href='/cbs/rdr/config/Index.do'\" ><div class=\"cbs-menu_box-text4\"><img src=\"/cbs/images/newmenu-ico-rdr-host.png\"><br><a href=\"/cbs/rdr/config/Index.do\">");
              if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_html_005ftag_005f0, _jspx_page_context))
                return;
              out.write("</a></div></div>\r\n        </div>\r\n\t<!-- system -->\r\n        <div class=\"cbs-new_menu_container-sys\">\r\n            <h2><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-sys.png\"/>");
              if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_html_005ftag_005f0, _jspx_page_context))
                return;
              out.write("</h2>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-sys cbs-menu-sys\" onClick=\"javascript:location.href='/cbs/system/ShowConfiguration.do'\" ><div class=\"cbs-menu_box-text4\"><img src=\"/cbs/images/newmenu-ico-sys-basic.png\"><br><a href=\"/cbs/system/ShowConfiguration.do\">");
              if (_jspx_meth_bean_005fmessage_005f17(_jspx_th_html_005ftag_005f0, _jspx_page_context))
                return;
              out.write("</a></div></div>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-sys cbs-menu-sys\" onClick=\"javascript:location.href='/cbs/system/ShowAdvanced.do'\" ><div class=\"cbs-menu_box-text4\"><img src=\"/cbs/images/newmenu-ico-sys-adv.png\"><br><a href=\"/cbs/system/ShowAdvanced.do\">");
              if (_jspx_meth_bean_005fmessage_005f18(_jspx_th_html_005ftag_005f0, _jspx_page_context))
                return;
              out.write("</a></div></div>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-sys cbs-menu-sys\" onClick=\"javascript:location.href='/cbs/system/ShowLicense.do'\" ><div class=\"cbs-menu_box-text4\"><img src=\"/cbs/images/newmenu-ico-sys-license.png\"><br><a href=\"/cbs/system/ShowLicense.do\">");
              if (_jspx_meth_bean_005fmessage_005f19(_jspx_th_html_005ftag_005f0, _jspx_page_context))
                return;
              out.write("</a></div></div>\r\n            ");
              out.write("\r\n            ");
              out.write("\r\n        </div>\r\n    </div>\r\n\r\n</div>");
              out.write("\r\n\r\n</div>\r\n\r\n<div class=\"cbs-desktop_view\">");
              out.write("\r\n    <!-- footer -->\r\n    <div class=\"cbs-new-footer\">\r\n        <div class=\"cbs-new-dl_btn\"><a href=\"/cbs/system/ShowDownload.do\"><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-dl.png\"/></a></div>\r\n        ");
              out.write("\r\n        ");
              // The help button appears only when HelpManager.isShowHelp returns true for this
              // request. The RightBtn1 script function below is written in both cases, so it is
              // defined even when no button calls it.
              if (HelpManager.isShowHelp(request)) {
                out.write("\r\n            <div class=\"cbs-new-help_btn\" onClick=\"RightBtn1(this)\"><a href=\"#\"><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-help.png\"/></a></div>\r\n        ");
              }
              // The mobile-friendly icon's tooltip comes from a message tag printed inside a
              // single-quoted title attribute.
              out.write("\r\n    </div>\r\n    <!-- footer end -->\r\n</div>\r\n\r\n<div class=\"cbs-mobile_friendly\"><img src=\"/cbs/images/ico_mobile-friendly.png\" title='");
              if (_jspx_meth_bean_005fmessage_005f20(_jspx_th_html_005ftag_005f0, _jspx_page_context))
                return;
              // On document ready and on every window resize the script calls changeIndexDivWidth,
              // which the included pages must define, along with jQuery's $, for the script to
              // run.
              out.write("' /></div>\r\n\r\n\r\n<script>\r\n$(function() {\r\n\tchangeIndexDivWidth();\r\n});\r\n\r\n$(window).resize(function() {\r\n\tchangeIndexDivWidth();\r\n\r\n});\r\n\r\nfunction RightBtn1(input) {\r\n\t");
              out.write("\r\n\topenHelpWindowWithPost('");
              out.print("");
              out.write("', '");
              out.print("");
              out.write("', '");
              out.print("");
              out.write("', '");
              // The last argument to openHelpWindowWithPost is the ordinal of the INDEX mapping
              // constant, so it follows the declaration order of that enum; reordering its
              // constants changes the number sent here.
              out.print(IHelpConstant$Mapping.INDEX.ordinal());
              out.write("');\r\n}\r\n</script>\r\n</body>\r\n");
              // Ends one pass of the html tag's body.
              int evalDoAfterBody = _jspx_th_html_005ftag_005f0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // SKIP_PAGE from the html tag ends the request before the tag is given back to its pool.
          if (_jspx_th_html_005ftag_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          // Only tags that end normally go back to their pool; on the early-return paths the
          // instance is simply not reused.
          _jspx_tagPool_html_005ftag.reuse(_jspx_th_html_005ftag_005f0);
          out.write('\r');
          out.write('\n');
          // Ends one pass of the root tag's body.
          int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the outer writer only when startBufferedBody pushed one, keeping pushes and
        // pops paired; a mismatch would leave later output in the wrong writer.
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // SKIP_PAGE from the root tag also returns before the pool reuse.
      if (_jspx_th_nested_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005froot.reuse(_jspx_th_nested_005froot_005f0);
    } catch (java.lang.Throwable t) {
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context the exception goes to the JSP error handling. Without one, because
        // the failure came before getPageContext returned, it is wrapped in a ServletException for
        // the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns after helper calls, so each obtained page
      // context goes back to the factory; the field is still null if getPageContext itself failed.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the "title" property, which the nested write tag resolves against the bean of the
   * enclosing nested root. Returns true only when doEndTag answers SKIP_PAGE, leaving the tag out
   * of the pool in that case. The doStartTag result is ignored because this tag has no body to
   * evaluate.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005ftag_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    var _jspx_th_nested_005fwrite_005f0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag)
            _jspx_tagPool_nested_005fwrite.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005ftag_005f0);
    _jspx_th_nested_005fwrite_005f0.setProperty("title");
    _jspx_th_nested_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fwrite.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  /**
   * Runs one pooled message tag with key jsp.index.Monitoring, whose text becomes the Monitoring
   * section heading. This helper and the twenty that follow share the same steps: take a tag, set
   * page context, parent and key, then run start and end. They return true when the end answers
   * SKIP_PAGE, and otherwise return the tag to the pool and report false.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005ftag_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    var _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag)
            _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005ftag_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.index.Monitoring");
    _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // Reached only when the page continues, so the tag is back in the pool before the next message
    // helper asks for one.
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Label for the dashboard tile linking to /cbs/system/ShowSystem.do, read under key
   * jsp.index.monitoring.Dashboard.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005ftag_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    var _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag)
            _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005ftag_005f0);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.index.monitoring.Dashboard");
    _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Label for the live activities tile linking to /cbs/monitor/live/Index.do.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005ftag_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    var _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag)
            _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005ftag_005f0);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.index.monitoring.LiveActivities");
    _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Label for the administration logs tile linking to /cbs/monitor/cbs/Index.do.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005ftag_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    var _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag)
            _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005ftag_005f0);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.index.monitoring.AdministrationLogs");
    _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Label for the backup/restore logs tile linking to /cbs/monitor/obs/Index.do.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005ftag_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    var _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag)
            _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005ftag_005f0);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.index.monitoring.BackupRestoreLogs");
    _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Label for the replication logs tile linking to /cbs/monitor/rps/Index.do.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005ftag_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    var _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag)
            _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005ftag_005f0);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.index.monitoring.ReplicationLogs");
    _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Label for the redirection logs tile linking to /cbs/monitor/rdr/Index.do, the last tile of the
   * monitoring section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005ftag_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    var _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag)
            _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005ftag_005f0);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.index.monitoring.RedirectionLogs");
    _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Heading text for the backup/restore section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005ftag_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    var _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag)
            _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005ftag_005f0);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.index.BackupRestore");
    _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * Label for the basic backup/restore tile linking to /cbs/obs/config/Index.do.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005ftag_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    var _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag)
            _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005ftag_005f0);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.index.backupRestore.Basic");
    _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * Label for the users, groups and policies tile linking to /cbs/obs/access/ShowAccess.do.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005ftag_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    var _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag)
            _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005ftag_005f0);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.index.backupRestore.UsersGroupsPolicies");
    _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  /**
   * Heading text for the replication section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005ftag_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    var _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag)
            _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005ftag_005f0);
    _jspx_th_bean_005fmessage_005f10.setKey("jsp.index.Replication");
    _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  /**
   * Label for the sending-data tile linking to /cbs/obs/replicate/Index.do.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005ftag_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    var _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag)
            _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005ftag_005f0);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.index.replication.SendingData");
    _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  /**
   * Label for the accepting-data tile linking to /cbs/rps/config/Index.do.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005ftag_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    var _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag)
            _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005ftag_005f0);
    _jspx_th_bean_005fmessage_005f12.setKey("jsp.index.replication.AcceptingData");
    _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }

  /**
   * Heading text for the redirection section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005ftag_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    var _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag)
            _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005ftag_005f0);
    _jspx_th_bean_005fmessage_005f13.setKey("jsp.index.Redirection");
    _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }

  /**
   * Label for the joining-redirectors tile linking to /cbs/obs/redirect/Index.do.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005ftag_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    var _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag)
            _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005ftag_005f0);
    _jspx_th_bean_005fmessage_005f14.setKey("jsp.index.redirection.JoiningRedirectors");
    _jspx_th_bean_005fmessage_005f14.doStartTag();
    if (_jspx_th_bean_005fmessage_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f14);
    return false;
  }

  /**
   * Label for the hosting-a-redirector tile linking to /cbs/rdr/config/Index.do.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005ftag_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    var _jspx_th_bean_005fmessage_005f15 = (org.apache.struts.taglib.bean.MessageTag)
            _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005ftag_005f0);
    _jspx_th_bean_005fmessage_005f15.setKey("jsp.index.redirection.HostingARedirector");
    _jspx_th_bean_005fmessage_005f15.doStartTag();
    if (_jspx_th_bean_005fmessage_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f15);
    return false;
  }

  /**
   * Heading text for the system settings section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005ftag_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    var _jspx_th_bean_005fmessage_005f16 = (org.apache.struts.taglib.bean.MessageTag)
            _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005ftag_005f0);
    _jspx_th_bean_005fmessage_005f16.setKey("jsp.index.SystemSettings");
    _jspx_th_bean_005fmessage_005f16.doStartTag();
    if (_jspx_th_bean_005fmessage_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f16);
    return false;
  }

  /**
   * Label for the basic system settings tile linking to /cbs/system/ShowConfiguration.do.
   */
  private boolean _jspx_meth_bean_005fmessage_005f17(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005ftag_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    var _jspx_th_bean_005fmessage_005f17 = (org.apache.struts.taglib.bean.MessageTag)
            _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005ftag_005f0);
    _jspx_th_bean_005fmessage_005f17.setKey("jsp.index.systemSettings.Basic");
    _jspx_th_bean_005fmessage_005f17.doStartTag();
    if (_jspx_th_bean_005fmessage_005f17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f17);
    return false;
  }

  /**
   * Label for the advanced settings tile linking to /cbs/system/ShowAdvanced.do.
   */
  private boolean _jspx_meth_bean_005fmessage_005f18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005ftag_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    var _jspx_th_bean_005fmessage_005f18 = (org.apache.struts.taglib.bean.MessageTag)
            _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005ftag_005f0);
    _jspx_th_bean_005fmessage_005f18.setKey("jsp.index.systemSettings.Advanced");
    _jspx_th_bean_005fmessage_005f18.doStartTag();
    if (_jspx_th_bean_005fmessage_005f18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f18);
    return false;
  }

  /**
   * Label for the license tile linking to /cbs/system/ShowLicense.do, the last tile on the page.
   */
  private boolean _jspx_meth_bean_005fmessage_005f19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005ftag_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    var _jspx_th_bean_005fmessage_005f19 = (org.apache.struts.taglib.bean.MessageTag)
            _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005ftag_005f0);
    _jspx_th_bean_005fmessage_005f19.setKey("jsp.index.systemSettings.License");
    _jspx_th_bean_005fmessage_005f19.doStartTag();
    if (_jspx_th_bean_005fmessage_005f19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f19);
    return false;
  }

  /**
   * Tooltip text for the mobile-friendly icon. It lands inside a single-quoted HTML attribute, so
   * a message containing a single quote would end the attribute early.
   */
  private boolean _jspx_meth_bean_005fmessage_005f20(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005ftag_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    var _jspx_th_bean_005fmessage_005f20 = (org.apache.struts.taglib.bean.MessageTag)
            _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f20.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005ftag_005f0);
    _jspx_th_bean_005fmessage_005f20.setKey("jsp.index.MobileFriendly");
    _jspx_th_bean_005fmessage_005f20.doStartTag();
    if (_jspx_th_bean_005fmessage_005f20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // The final message tag goes back to the pool; after this helper returns false, _jspService
    // writes the script and closing body tag.
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f20);
    return false;
  }
}

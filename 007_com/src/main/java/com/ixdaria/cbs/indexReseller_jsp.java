/*
 * Renders the reseller home page as an HTML response. The page has a menu of monitoring,
 * backup/restore and system-settings tiles, a footer with download, help and optional ticket
 * buttons, and a jQuery ready script. _jspService writes the whole page in order, emitting fixed
 * markup to the JspWriter and calling small private helpers. Each helper runs one Struts tag taken
 * from a per-instance TagHandlerPool. The nested:root tag makes the IndexBean attribute the root
 * object, so the nested tags read title, showFreeTrialOptionPage, resellerExpired and
 * resellerExpiring from that bean. The pools are created in _jspInit and released in _jspDestroy,
 * so service calls must fall between the two.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.obs.core.ServerConfig;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.commons.text.StringEscapeUtils;

/**
 * HttpJspBase's service entry point hands each request to _jspService. The three interfaces expose
 * the dependency map and the import sets through the getters below.
 */
public final class indexReseller_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared by all instances of the page. It supplies the PageContext for requests that pass the
   * method check, and the JspApplicationContext from which the EL expression factory is taken.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps the resources that the page's tag libraries come from to a long value each. It is filled
   * once in the static block and returned unchanged by getDependants.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(4);
    _jspx_dependants.put("jar:file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-nested.tld", Long.valueOf(1709240156000L));
    _jspx_dependants.put("/WEB-INF/tlds/javascript.tld", Long.valueOf(1674119340932L));
    _jspx_dependants.put("file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar", Long.valueOf(1713853551001L));
    _jspx_dependants.put("jar:file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-logic.tld", Long.valueOf(1709240156000L));
  }

  /**
   * Holds the package names the page declares as imports, in insertion order. getPackageImports
   * returns it so the EL environment can resolve simple names.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Holds the class names the page declares as imports, in insertion order. getClassImports
   * returns it for the same name resolution.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(7);
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("java.util.Locale");
    _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.account.Admin");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * There is one pool per combination of tag class and attribute set, so a handler taken with get
   * carries only these attributes. A handler goes back with reuse only after its doEndTag returns
   * something other than SKIP_PAGE; on an early return or an exception it is not handed back.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_name_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_html;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_javascript_message_key_nobody;
  /**
   * Both lazily created fields are volatile. This makes the double-checked locking in their
   * getters publish a fully built object to other request threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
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
   * Returning false means the runtime raises no error when an EL identifier cannot be resolved.
   */
  @Override
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * The factory is built on first use because it needs the servlet config and its context. The
   * second null check inside the lock stops two threads that both saw null from each creating one.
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
   * Created lazily under the same lock-guarded pattern as the expression factory, from the servlet
   * config, on the first call.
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
   * Must run before any request is served. The service method and the helpers dereference these
   * pools without null checks.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_root_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_type_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_html = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_javascript_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held in all seven pools when the servlet is taken out of service. No
   * request may touch the pools after this.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_root_name_nobody.release();
    _jspx_tagPool_bean_define_type_name_id_nobody.release();
    _jspx_tagPool_html_html.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_equal_value_property_nobody.release();
    _jspx_tagPool_javascript_message_key_nobody.release();
  }

  /**
   * Writes the page in document order: markup literals, three head includes, two body includes,
   * and tag output from the helpers. It ends with an inline script whose content depends on the
   * feature flag, the session's Admin and the bean's expiry properties.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check. An error page can therefore still render for a
    // request made with any HTTP method.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // An OPTIONS request gets only the Allow header and an empty response. No page context is
      // created for it.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // For example, a PUT or DELETE request lands here. It gets the same Allow header and a 405
      // status, and no page markup is written.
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
      // The content type is set before the page context opens its writer, so the output is encoded
      // as UTF-8. A charset set after the writer is obtained would not take effect.
      response.setContentType("text/html; charset=utf-8");
      // Arguments are: no error page URL, a session is required (created if absent), the default
      // buffer size, and autoflush on. The session fetched below is later read for the Admin
      // stored under "system".
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, org.apache.jasper.Constants.DEFAULT_BUFFER_SIZE, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // The blank lines come from the directives that precede the root tag. They follow the
      // doctype, which stays the first thing in the response.
      out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name_nobody.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("IndexBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // If start returns SKIP_BODY, the whole page body is dropped and only the end tag runs.
      // EVAL_BODY_INCLUDE writes straight to the response writer.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // Any other start result redirects out into a body buffer. popBody below restores the page
        // writer afterwards.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
        // The body runs once and repeats only while doAfterBody returns EVAL_BODY_AGAIN.
        do {
          out.write('\r');
          out.write('\n');
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_bean_define_0.setId("EditTabsBean");
          _jspx_th_bean_define_0.setName("IndexBean");
          _jspx_th_bean_define_0.setType("com.ixdaria.cbs.IndexBean");
          _jspx_th_bean_define_0.doStartTag();
          // On SKIP_PAGE the method returns without handing the handler back to its pool. The
          // finally block still releases the page context.
          if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_0);
          IndexBean editTabsBean = null;
          // findAttribute searches page, request, session and application scope in that order. It
          // yields null when no scope holds the name.
          editTabsBean = (IndexBean) _jspx_page_context.findAttribute("EditTabsBean");
          out.write('\r');
          out.write('\n');
          //  html:html
          org.apache.struts.taglib.html.HtmlTag _jspx_th_html_html_0 = (org.apache.struts.taglib.html.HtmlTag) _jspx_tagPool_html_html.get(org.apache.struts.taglib.html.HtmlTag.class);
          _jspx_th_html_html_0.setPageContext(_jspx_page_context);
          _jspx_th_html_html_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
          if (_jspx_eval_html_html_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n<head>\r\n\t");
              // The three includes run in this order with flush false. Their output lands in the
              // current buffer ahead of the markup that follows, instead of forcing the buffer out
              // first.
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write("\r\n\t<script type=\"text/javascript\" src=\"");
              // The context path goes inside src and href attributes, so it is HTML-escaped first.
              // The stylesheet link below gets the same treatment.
              out.print(StringEscapeUtils.escapeHtml4(request.getContextPath()));
              out.write("/atl/jquery-confirm.js\"></script>\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
              out.print(StringEscapeUtils.escapeHtml4(request.getContextPath()));
              out.write("/atl/jquery-confirm.css\"/>\r\n\t");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write("\r\n\t<title>");
              // The title text is IndexBean's title property, written by nested:write. A true
              // result means a tag asked to skip the page, so rendering stops here.
              if (_jspx_meth_nested_write_0(_jspx_th_html_html_0, _jspx_page_context))
                return;
              // Sets a dark background for the splash body and the home container. The right
              // offsets place the download link 288px and the ticket link 96px from the right
              // edge.
              out.write("</title>\r\n\t<style type=\"text/css\">\r\n\tbody.splash {\r\n\t\tbackground-color: #333;\r\n\t}\r\n\t.cbs-new_home_container {\r\n\t\tbackground-color: #333;\r\n\t}\r\n\t.cbs-new-dl_btn a {\r\n\t\tright: 288px;\r\n\t}\r\n\t");
              out.write("\r\n\t.cbs-ticket_btn.cbs-new-help_btn a {\r\n\t\tright: 96px;\r\n\t}\r\n\t.cbs-ticket_btn img {\r\n\t\twidth: 48px;\r\n\t\theight: 48px;\r\n\t\tborder: none;\r\n\t}\r\n\t");
              out.write("\r\n\t</style>\r\n</head>\r\n");
              out.write('\r');
              out.write('\n');
              out.write("\r\n<body class=\"splash\" id=\"subadmin\">\r\n");
              out.write('\r');
              out.write('\n');
              // The body includes are written before the home container, so their markup precedes
              // the menu.
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
              out.write('\r');
              out.write('\n');
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/menu.jsp", out, false);
              out.write("\r\n\r\n<div class=\"cbs-new_home_container\">\r\n<div class=\"cbs-1280_container\">");
              // The warning and error panels sit inside an HTML comment and are not displayed. The
              // monitoring section that follows has four tiles; each is clickable as a whole
              // through onClick and also through its link.
              out.write("\r\n\t<!--\r\n\t<div class=\"cbs-new_warning_container\">\r\n\t\t<h2><img align=\"absmiddle\" src=\"/cbs/images/ico_warning_48.png\">Warning Heading</h2>\r\n\t\tInternal Error 1012. Please press the [Update] button in license page to correct this problem. If the problem persists, please contact our technical support team to resolve this problem.Not in Grace Period. Backup server is stopped.<br><br>\r\n\t\t<a href=\"#\">Please update license in License page</a>\r\n\t</div>\r\n\r\n\t<div class=\"cbs-new_error_container\">\r\n\t\t<h2><img align=\"absmiddle\" src=\"/cbs/images/ico_warning_48.png\">Error Heading</h2>\r\n\t\tInternal Error 1012. Please press the [Update] button in license page to correct this problem. If the problem persists, please contact our technical support team to resolve this problem.<br><br>\r\n\t\t<a href=\"#\">Please update license in License page</a>\r\n\t</div>\r\n\t-->\r\n\r\n\t<!-- monitoring -->\r\n\t<div class=\"cbs-new_menu_container4\">\r\n\t\t<div class=\"cbs-new_menu_container-mon-reseller\">\r\n\t\t\t<h2><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-mon.png\">");
              // This is the monitoring section heading. Each label helper is called between the
              // literal that opens its element and the literal that closes it, so moving a call
              // moves its label in the markup.
              if (_jspx_meth_bean_message_0(_jspx_th_html_html_0, _jspx_page_context))
                return;
              out.write("</h2>\r\n\t\t\t<div class=\"cbs-menu_box4 cbs-menu_box-mon-reseller cbs-menu-mon\" onClick=\"javascript:location.href='/cbs/system/ShowSystem.do'\" ><div class=\"cbs-menu_box-text4-reseller\"><img src=\"/cbs/images/newmenu-ico-mon-dashboard.png\"><br><a href=\"/cbs/system/ShowSystem.do\">");
              if (_jspx_meth_bean_message_1(_jspx_th_html_html_0, _jspx_page_context))
                return;
              out.write("</a></div></div>\r\n\t\t\t<div class=\"cbs-menu_box4 cbs-menu_box-mon-reseller cbs-menu-mon\" onClick=\"javascript:location.href='/cbs/monitor/live/Index.do'\" ><div class=\"cbs-menu_box-text4-reseller\"><img src=\"/cbs/images/newmenu-ico-mon-live.png\"><br><a href=\"/cbs/monitor/live/Index.do\">");
              if (_jspx_meth_bean_message_2(_jspx_th_html_html_0, _jspx_page_context))
                return;
              out.write("</a></div></div>\r\n\t\t\t<div class=\"cbs-menu_box4 cbs-menu_box-mon-reseller cbs-menu-mon\" onClick=\"javascript:location.href='/cbs/monitor/cbs/Index.do'\" ><div class=\"cbs-menu_box-text4-reseller\"><img src=\"/cbs/images/newmenu-ico-mon-admin_log.png\"><br><a href=\"/cbs/monitor/cbs/Index.do\">");
              if (_jspx_meth_bean_message_3(_jspx_th_html_html_0, _jspx_page_context))
                return;
              out.write("</a></div></div>\r\n\t\t\t<div class=\"cbs-menu_box4 cbs-menu_box-mon-reseller cbs-menu-mon\" onClick=\"javascript:location.href='/cbs/monitor/obs/Index.do'\" ><div class=\"cbs-menu_box-text4-reseller\"><img src=\"/cbs/images/newmenu-ico-mon-bkup_log.png\"><br><a href=\"/cbs/monitor/obs/Index.do\">");
              if (_jspx_meth_bean_message_4(_jspx_th_html_html_0, _jspx_page_context))
                return;
              out.write("</a></div></div>\r\n\t\t</div>\r\n\r\n\t\t<!-- backup / restore -->\r\n\t\t");
              out.write("\r\n\t\t");
              // The container's opening tag is written without its closing bracket. This lets the
              // helper insert an optional style attribute before the next write supplies ">".
              out.write("\r\n\t\t<div class=\"cbs-new_menu_container-bkup_restore-reseller\"");
              // When showFreeTrialOptionPage equals "false", the backup/restore container gets a
              // 25% width. Otherwise no style attribute is written.
              if (_jspx_meth_nested_equal_0(_jspx_th_html_html_0, _jspx_page_context))
                return;
              out.write(">\r\n\t\t\t<h2><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-bkup_restore.png\">");
              if (_jspx_meth_bean_message_5(_jspx_th_html_html_0, _jspx_page_context))
                return;
              out.write("</h2>\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              // The free trial options tile is written with its opening tag left unclosed, for the
              // same reason as the container.
              out.write("\r\n\t\t\t<div class=\"cbs-menu_box4 cbs-menu_box-bkup_restore-reseller cbs-menu-bkup_restore\" ");
              // With showFreeTrialOptionPage "false", this tile is written with display none and
              // only the users tile shows. With any other value, both tiles appear with stylesheet
              // sizing.
              if (_jspx_meth_nested_equal_1(_jspx_th_html_html_0, _jspx_page_context))
                return;
              out.write(" onClick=\"javascript:location.href='/cbs/obs/config/Index.do'\" ><div class=\"cbs-menu_box-text4-reseller\"><img src=\"/cbs/images/newmenu-ico-bkup_restore-basic.png\"><br><a href=\"/cbs/obs/config/Index.do\">");
              if (_jspx_meth_bean_message_6(_jspx_th_html_html_0, _jspx_page_context))
                return;
              out.write("</a></div></div>\r\n\t\t\t");
              out.write("\r\n\t\t\t<div class=\"cbs-menu_box4 cbs-menu_box-bkup_restore-reseller cbs-menu-bkup_restore\" ");
              // With showFreeTrialOptionPage "false", the remaining users tile is stretched to
              // calc(100% - 10px) to fill the row left by the hidden tile.
              if (_jspx_meth_nested_equal_2(_jspx_th_html_html_0, _jspx_page_context))
                return;
              out.write(" onClick=\"javascript:location.href='/cbs/obs/access/ShowAccess.do'\" ><div class=\"cbs-menu_box-text4-reseller\"><img src=\"/cbs/images/newmenu-ico-bkup_restore-user.png\"><br><a href=\"/cbs/obs/access/ShowAccess.do\">");
              if (_jspx_meth_bean_message_7(_jspx_th_html_html_0, _jspx_page_context))
                return;
              out.write("</a></div></div>\r\n\t\t</div>\r\n\t\t");
              // The system section holds a single tile that links to the basic configuration page.
              out.write("\r\n\r\n\t\t<!-- system -->\r\n\t\t<div class=\"cbs-new_menu_container-sys-reseller\">\r\n\t\t\t<h2><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-sys.png\">");
              if (_jspx_meth_bean_message_8(_jspx_th_html_html_0, _jspx_page_context))
                return;
              out.write("</h2>\r\n\t\t\t<div class=\"cbs-menu_box4 cbs-menu_box-sys-reseller cbs-menu-sys\" onClick=\"javascript:location.href='/cbs/system/ShowConfiguration.do'\" ><div class=\"cbs-menu_box-text4-reseller\"><img src=\"/cbs/images/newmenu-ico-sys-basic.png\"><br><a href=\"/cbs/system/ShowConfiguration.do\">");
              if (_jspx_meth_bean_message_9(_jspx_th_html_html_0, _jspx_page_context))
                return;
              out.write("</a></div></div>\r\n\t\t</div>\r\n\t</div>\r\n</div>");
              out.write("\r\n</div>\r\n\r\n<div class=\"cbs-desktop_view\">");
              out.write("\r\n\t<!-- footer -->\r\n\t<div class=\"cbs-new-footer\">\r\n\t\t");
              out.write("\r\n\t\t");
              // The ticket button is written only when the server feature flag is on. Its onClick
              // calls submitTicket, which is defined in the script below.
              if (ServerConfig.isFeatureEnabled()) {
                out.write("\r\n\t\t");
                out.write("\r\n\t\t<div class=\"cbs-ticket_btn cbs-new-help_btn\" onClick=\"submitTicket()\"><a href=\"#\"><img align=\"absmiddle\" src=\"/cbs/images/btn_ico_send_72.png\"></a></div>\r\n\t\t");
              }
              out.write("\r\n\t\t");
              // The help button calls RightBtn1, defined at the end of the script. RightBtn1
              // passes this page's help mapping.
              out.write("\r\n\t\t<div class=\"cbs-new-dl_btn\"><a href=\"/cbs/system/ShowDownload.do\"><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-dl.png\"></a></div>\r\n\t\t<div class=\"cbs-new-help_btn\" onClick=\"RightBtn1(this)\"><a href=\"#\"><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-help.png\"></a></div>\r\n\t</div>\r\n\t<!-- footer end -->\r\n</div>\r\n\r\n<div class=\"cbs-mobile_friendly\"><img src=\"/cbs/images/ico_mobile-friendly.png\" title='");
              // The tooltip label is written inside a single-quoted title attribute.
              if (_jspx_meth_bean_message_10(_jspx_th_html_html_0, _jspx_page_context))
                return;
              // Starts a jQuery ready handler that sizes the index layout before any of the
              // flag-dependent code below runs.
              out.write("'></div>\r\n<script>\r\n$(function() {\r\n\tchangeIndexDivWidth();\r\n\t");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // The same feature flag is checked again. When it is off, the ready handler only
              // resizes, and no storage, trial or expiry script is written.
              if (ServerConfig.isFeatureEnabled()) {
                out.write("\r\n\t\t");
                // Reads the Admin stored under the session attribute "system". For an admin that
                // is not a top-level reseller system user, a JavaScript return is written. The
                // ready handler then stops before the script below runs in the browser, although
                // that script is still sent.
                if (!((Admin)session.getAttribute("system")).isTopLevelResellerSysUser()) {
                out.write(" return; ");
                }
                // Marks the Whatsapp option as enabled under a key built from the current host. It
                // uses localStorage when the browser supports Storage and a secure cookie
                // otherwise, then initialises the icon.
                out.write("\r\n\t\tvar sWhatsappUrlKey = 'WhatsappEnable' + window.location.host;\r\n\t\tif (typeof(Storage) !== \"undefined\") {\r\n\t\t\tlocalStorage.setItem(sWhatsappUrlKey, \"Y\");\r\n\t\t} else {\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t$.cookie(sWhatsappUrlKey, \"Y\", { secure: true });\r\n\t\t}\r\n\t\tinitWhatsappIcon();\r\n\r\n\t\t");
                // Shows the trial/buy button by forcing it to display as a block.
                out.write("\r\n\t\t$(\"#trialBuyButton\").show();\r\n\t\t$(\"#trialBuyButton\").css(\"display\",\"block\");\r\n\t\t");
                out.write("\r\n\r\n\t\t");
                out.write("\r\n\t\t");
                // The body is written only when IndexBean's resellerExpired property equals
                // "true". The parent is the html tag, so the lookup resolves against the nested
                // root.
                org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
                _jspx_th_nested_equal_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
                _jspx_th_nested_equal_3.setProperty("resellerExpired");
                _jspx_th_nested_equal_3.setValue("true");
                int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
                if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write("\r\n\t\t\t");
                    // Clears the hrefs of the menu links and drops the tiles' click handlers. The
                    // monitoring and other tiles then no longer navigate anywhere.
                    out.write("\r\n\t\t\t$('.cbs-new_menu_container4 a').attr('href', '');\r\n\t\t\t$('.cbs-menu_box4').attr('onclick','').unbind('click');\r\n\t\t\t");
                    // The expired alert has no close icon, cannot be dragged, and maps Escape to
                    // cancel. Its only button replaces the current location with the subscription
                    // selection page.
                    out.write("\r\n\t\t\t$.alert({\r\n\t\t\t\tcloseIcon: false,\r\n\t\t\t\ttheme: 'modern',\r\n\t\t\t\tuseBootstrap: false,\r\n\t\t\t\tdraggable: false,\r\n\t\t\t\tescapeKey: 'cancel',\r\n\t\t\t\ttitle: function() {\r\n\t\t\t\t\tvar $confirmTitleDiv = $('<div/>');\r\n\t\t\t\t\tvar $confirmTitleHead = $('<div style=\"line-height: 48px; margin-bottom: 25px;\"/>')\r\n\t\t\t\t\t\t.append($('<img src=\"/cbs/images/ico_warning_48.png\" style=\"vertical-align:middle;\">'))\r\n\t\t\t\t\t\t.append($('<div style=\"display: inline-block; vertical-align:middle; color: #FDB134;\">')\r\n\t\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\t\t.html('");
                    // The dialog title is written inside a single-quoted JavaScript string passed
                    // to .html(). This helper's parent is the resellerExpired tag, so it runs only
                    // when that body is written.
                    if (_jspx_meth_javascript_message_0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_3, _jspx_page_context))
                      return;
                    // The product short name from the request's messages replaces {0}. For
                    // example, a short name "X" yields "To continue using X, please buy a new
                    // plan."
                    out.write("'));\r\n\t\t\t\t\t$confirmTitleDiv.append($confirmTitleHead);\r\n\t\t\t\t\treturn $confirmTitleDiv[0].outerHTML;\r\n\t\t\t\t},\r\n\t\t\t\tcontent: function() {\r\n\t\t\t\t\tvar $confirmDiv = $('<div style=\"text-align: left;\"/>');\r\n\t\t\t\t\tsErrMsg = 'Your subscription period has expired. To continue using {0}, please buy a new plan.';\r\n\t\t\t\t\tsErrMsg = sErrMsg.replace(\"{0}\", '");
                    out.print(WebResources.getRequestMessage(request, "GLOBAL.Product.CBS.ShortName"));
                    out.write("');\r\n\t\t\t\t\tvar $confirmDesc = $('<div style=\"text-align: left;\"/>').append(sErrMsg);\r\n\t\t\t\t\t$confirmDiv.append($confirmDesc);\r\n\t\t\t\t\treturn $confirmDiv[0].outerHTML;\r\n\t\t\t\t},\r\n\t\t\t\tbuttons: {\r\n\t\t\t\t\tok: {\r\n\t\t\t\t\t\tbtnClass: 'btn-transparent',\r\n\t\t\t\t\t\ttext: \"OK\",\r\n\t\t\t\t\t\taction: function() {\r\n\t\t\t\t\t\t\twindow.location.replace('/cbs/buy/SubscriptionSelection.do');\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t");
                    // The same body-repeat rule as the outer tags applies: one pass unless
                    // doAfterBody asks for EVAL_BODY_AGAIN.
                    int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                // The end tag runs whether or not the body was written. SKIP_PAGE returns at once
                // without pooling the handler.
                if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
                out.write("\r\n\t\t");
                // resellerExpiring is tested independently of resellerExpired. When both are
                // "true", both alerts are written, with the expired one first in the script.
                org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
                _jspx_th_nested_equal_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
                _jspx_th_nested_equal_4.setProperty("resellerExpiring");
                _jspx_th_nested_equal_4.setValue("true");
                int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
                if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write("\r\n\t\t\t$.alert({\r\n\t\t\t\tcloseIcon: false,\r\n\t\t\t\ttheme: 'modern',\r\n\t\t\t\tuseBootstrap: false,\r\n\t\t\t\tdraggable: false,\r\n\t\t\t\tescapeKey: 'cancel',\r\n\t\t\t\ttitle: function() {\r\n\t\t\t\t\tvar $confirmTitleDiv = $('<div/>');\r\n\t\t\t\t\tvar $confirmTitleHead = $('<div style=\"line-height: 48px; margin-bottom: 25px;\"/>')\r\n\t\t\t\t\t\t.append($('<img src=\"/cbs/images/ico_warning_48.png\" style=\"vertical-align:middle;\">'))\r\n\t\t\t\t\t\t.append($('<div style=\"display: inline-block; vertical-align:middle; color: #FDB134;\">')\r\n\t\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\t\t.html('");
                    if (_jspx_meth_javascript_message_1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_4, _jspx_page_context))
                      return;
                    // The title and the {0} substitution mirror the expired dialog; only the
                    // wording of the message differs.
                    out.write("'));\r\n\t\t\t\t\t$confirmTitleDiv.append($confirmTitleHead);\r\n\t\t\t\t\treturn $confirmTitleDiv[0].outerHTML;\r\n\t\t\t\t},\r\n\t\t\t\tcontent: function() {\r\n\t\t\t\t\tvar $confirmDiv = $('<div style=\"text-align: left;\"/>');\r\n\t\t\t\t\tsErrMsg = 'Your subscription period will be expired soon. To continue using {0}, please buy a new plan.';\r\n\t\t\t\t\tsErrMsg = sErrMsg.replace(\"{0}\", '");
                    out.print(WebResources.getRequestMessage(request, "GLOBAL.Product.CBS.ShortName"));
                    // Unlike the expired dialog, this one adds a "Buy Later" button whose action
                    // does nothing. The menu links stay usable because nothing here clears them.
                    out.write("');\r\n\t\t\t\t\tvar $confirmDesc = $('<div style=\"text-align: left;\"/>').append(sErrMsg);\r\n\t\t\t\t\t$confirmDiv.append($confirmDesc);\r\n\t\t\t\t\treturn $confirmDiv[0].outerHTML;\r\n\t\t\t\t},\r\n\t\t\t\tbuttons: {\r\n\t\t\t\t\tok: {\r\n\t\t\t\t\t\tbtnClass: 'btn-transparent',\r\n\t\t\t\t\t\ttext: \"OK\",\r\n\t\t\t\t\t\taction: function() {\r\n\t\t\t\t\t\t\twindow.location.replace('/cbs/buy/SubscriptionSelection.do');\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t},\r\n\t\t\t\t\tclose: {\r\n\t\t\t\t\t\tbtnClass: 'btn-transparent',\r\n\t\t\t\t\t\ttext: \"Buy Later\",\r\n\t\t\t\t\t\taction: function() {}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t");
                    int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                // The same pool serves the three helper nested:equal tags and both expiry tests.
                // Reuse happens only after a normal end.
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
                out.write("\r\n\t\t");
                out.write('\r');
                out.write('\n');
                out.write('\t');
              }
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Closes the ready handler and re-runs the layout sizing on every window resize.
              out.write("\r\n});\r\n\r\n$(window).resize(function() {\r\n\tchangeIndexDivWidth();\r\n\r\n});\r\n\r\n");
              // Opens the ticket form in a 600 by 800 pixel window named newwindow at the top-left
              // corner. A repeated call targets the same named window.
              out.write("\r\nfunction submitTicket() {\r\n\twindow.open('/cbs/ticket/SubmitTicket.do' , 'newwindow', 'width=600, height=800, top=0, left=0');\r\n}\r\n");
              out.write("\r\n\r\nfunction RightBtn1(input) {\r\n\t");
              // The help call takes four quoted arguments; the last one is the help mapping for
              // this page.
              out.write("\r\n\topenHelpWindowWithPost('");
              out.print("");
              out.write("', '");
              out.print("");
              out.write("', '");
              out.print("");
              out.write("', '");
              // Sends the ordinal of INDEX_RESELLER as a string. Reordering the constants of
              // IHelpConstant$Mapping changes the value this page passes.
              out.print(IHelpConstant$Mapping.INDEX_RESELLER.ordinal());
              out.write("');\r\n}\r\n</script>\r\n</body>\r\n");
              // The html tag's body repeats only when doAfterBody returns EVAL_BODY_AGAIN.
              int evalDoAfterBody = _jspx_th_html_html_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // The html end tag can still stop the page. SKIP_PAGE returns before the handler is
          // pooled.
          if (_jspx_th_html_html_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_html_html.reuse(_jspx_th_html_html_0);
          out.write('\r');
          out.write('\n');
          // The root body likewise repeats only on EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Undoes startBufferedBody, so out points at the page writer again before the root's end
        // tag runs.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      // The root end tag runs even when its body was skipped.
      if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The root handler goes back to its pool only on this normal path.
      _jspx_tagPool_nested_root_name_nobody.reuse(_jspx_th_nested_root_0);
    } catch (java.lang.Throwable t) {
      // A SkipPageException ends the page quietly; any other throwable is handled below.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        // out may still point to a nested body buffer, so it is reset to the page writer first.
        out = _jspx_out;
        // If headers are already sent, the partial output is flushed; otherwise it is cleared so
        // error handling starts on an empty buffer. An IOException here is ignored so that the
        // original throwable is the one reported.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // When the page context exists, the throwable goes to its page-exception handling. If the
        // failure came before the page context was created, it is wrapped in a ServletException
        // instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit from the try, including each early return, so the page context always
      // goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes IndexBean's title property into the title element. It returns true only when the end
   * tag asks to skip the page, which makes _jspService return.
   */
  private boolean _jspx_meth_nested_write_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_nested_write_0.setProperty("title");
    _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * The label helpers share one pattern: take a MessageTag from the pool, set the key, run start
   * and end, return the handler, and report false. This one writes the monitoring heading.
   */
  private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_bean_message_0.setKey("jsp.index.Monitoring");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the label of the dashboard tile that links to ShowSystem.do.
   */
  private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_bean_message_1.setKey("jsp.index.monitoring.Dashboard");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Writes the label of the live activities tile.
   */
  private boolean _jspx_meth_bean_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_bean_message_2.setKey("jsp.index.monitoring.LiveActivities");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Writes the label of the administration logs tile.
   */
  private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_bean_message_3.setKey("jsp.index.monitoring.AdministrationLogs");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Writes the label of the backup and restore logs tile.
   */
  private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_bean_message_4.setKey("jsp.index.monitoring.BackupRestoreLogs");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Writes a 25% width style into the backup/restore container tag when showFreeTrialOptionPage
   * equals "false". nested:equal compares the property read from the nested root bean.
   */
  private boolean _jspx_meth_nested_equal_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // Takes the writer from the page context at call time, so the output goes to whichever writer
    // or body buffer is current.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_nested_equal_0.setProperty("showFreeTrialOptionPage");
    _jspx_th_nested_equal_0.setValue("false");
    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
    // When the property differs from "false", start returns SKIP_BODY and nothing is written, but
    // the end tag still runs below.
    if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style = \"width:25%;\"");
        int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
    return false;
  }

  /**
   * Writes the backup/restore section heading.
   */
  private boolean _jspx_meth_bean_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_bean_message_5.setKey("jsp.index.BackupRestore");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Uses the same test as the container helper but hides the free trial options tile. All three
   * helpers must keep the same property and value so the hidden tile, the container width and the
   * stretched tile change together.
   */
  private boolean _jspx_meth_nested_equal_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_nested_equal_1.setProperty("showFreeTrialOptionPage");
    _jspx_th_nested_equal_1.setValue("false");
    int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
    if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style = \"display: none;\" ");
        int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
    return false;
  }

  /**
   * Writes the label of the free trial options tile.
   */
  private boolean _jspx_meth_bean_message_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_bean_message_6.setKey("jsp.obs.config.FreeTrialOptions");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Stretches the users tile under the same condition that hides the free trial tile.
   */
  private boolean _jspx_meth_nested_equal_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_nested_equal_2.setProperty("showFreeTrialOptionPage");
    _jspx_th_nested_equal_2.setValue("false");
    int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
    if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style = \"width: calc(100% - 10px);\" ");
        int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
    return false;
  }

  /**
   * Writes the label of the users, groups and policies tile.
   */
  private boolean _jspx_meth_bean_message_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_bean_message_7.setKey("jsp.index.backupRestore.UsersGroupsPolicies");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Writes the system settings section heading.
   */
  private boolean _jspx_meth_bean_message_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_bean_message_8.setKey("jsp.index.SystemSettings");
    _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Writes the label of the basic settings tile.
   */
  private boolean _jspx_meth_bean_message_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_bean_message_9.setKey("jsp.index.systemSettings.Basic");
    _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Writes the mobile-friendly tooltip text.
   */
  private boolean _jspx_meth_bean_message_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_bean_message_10.setKey("jsp.index.MobileFriendly");
    _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Runs the javascript:message tag for the expired dialog title. Its parent is the
   * resellerExpired nested:equal tag.
   */
  private boolean _jspx_meth_javascript_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_message_0 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_message_0.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_javascript_message_0.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Title");
    _jspx_th_javascript_message_0.doStartTag();
    if (_jspx_th_javascript_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_message_0);
    return false;
  }

  /**
   * Uses the same key for the expiring dialog. It is a separate helper because its parent is the
   * resellerExpiring tag.
   */
  private boolean _jspx_meth_javascript_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_message_1 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_message_1.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    _jspx_th_javascript_message_1.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Title");
    _jspx_th_javascript_message_1.doStartTag();
    if (_jspx_th_javascript_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_message_1);
    return false;
  }
}

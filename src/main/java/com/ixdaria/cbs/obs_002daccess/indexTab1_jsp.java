/*
 * Renders the backup-user management tab as HTML with inline jQuery scripts, driven by the
 * ShowAccessBean found in page scope or a wider scope. _jspService writes the page top to bottom:
 * an HTTP method check, no-cache headers, request-scope aliases for the bean, dialogs shown only
 * when the bean reports an error, a pending delete or bulk failures, an included list table, and
 * hidden form fields that the browser scripts fill before submitting. Each small helper method
 * borrows one tag handler from a pool opened in _jspInit, sets its attributes, runs it and reports
 * whether the page must stop. The bulk-failure dialog also clears that failure state in the bean,
 * so it appears on one response only.
 */
package com.ixdaria.cbs.obs_002daccess;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.obs.access.ShowAccessBean;
import com.ixdaria.cbs.obs.access.user.EditUserBean;

import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.BodyTag;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.struts.taglib.logic.NotEmptyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;

/**
 * One instance serves all requests at once, so anything tied to a single request stays in locals
 * of _jspService. The instance fields hold only the shared tag handler pools and the lazily built
 * runtime helpers.
 */
public final class indexTab1_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

  /**
   * Fetched once when the class loads. _jspService uses it both to obtain the PageContext for each
   * request and to release it in the finally block.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * No code in this class assigns it, so getDependants returns null.
   */
  private static Map<String,Long> dependants;

  /**
   * Both sets are handed to the runtime through the JspSourceImports getters. LinkedHashSet keeps
   * them in insertion order.
   */
  private static final Set<String> packageImports;
  private static final Set<String> classImports;
  static {
    // The capacity of 4 leaves room for the three package names added below.
    packageImports = new LinkedHashSet<>(4);
    packageImports.add("jakarta.servlet");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
  }

  static {
    // These names are the page's declared imports, not this class's Java imports. IConstant and
    // Resource appear only here, and the capacity of 10 covers the seven entries.
    classImports = new LinkedHashSet<>(10);
    classImports.add("com.ixdaria.atl.jsp.IConstant");
    classImports.add("com.ixdaria.afc.util.StringUtil");
    classImports.add("com.ixdaria.cbs.account.Admin");
    classImports.add("com.ixdaria.cbs.account.AccountManager");
    classImports.add("com.ixdaria.cbs.obs.access.user.EditUserBean");
    classImports.add("com.ixdaria.cbs.Resource");
    classImports.add("java.util.ArrayList");
  }

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return packageImports;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return classImports;
  }

  /**
   * Returning false means an EL identifier that cannot be resolved evaluates to null instead of
   * raising an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked lazy creation. volatile makes the reference, once set, visible to every request
   * thread, and synchronized(this) keeps two threads that both see null from each building a
   * factory.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // The check outside the lock keeps the common case, where the factory already exists, free of
    // locking.
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same lazy pattern as the expression factory. The InstanceManager comes from the servlet
   * config, so it can only be built after init has supplied getServletConfig.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;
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
   * A pool is kept for each combination of tag class and set of attributes used. The three
   * bean:define uses, for example, set different attributes, so DefineTag handlers come from three
   * separate pools, and MessageTag handlers that take arguments have pools of their own.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_def_id_name_type_toScope_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_javascript_message_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_def_id_name_toScope_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_def_id_value_type_toScope_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEmpty_property_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_javascript_bulkMessage_key_arg2_arg1_arg0_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_javascript_multiUserMessage_key_arg0_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_name_nobody;

  /**
   * Every helper method dereferences these pools, so this must run before the first _jspService
   * call. Each pool is sized from the same servlet config.
   */
  public void _jspInit() {
    _jspx_tagPool_c_def_id_name_type_toScope_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_javascript_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_def_id_name_toScope_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_def_id_value_type_toScope_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEmpty_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_javascript_bulkMessage_key_arg2_arg1_arg0_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_javascript_multiUserMessage_key_arg0_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the pooled handlers. After this no helper may run, since each one calls get on a
   * pool.
   */
  public void _jspDestroy() {
    _jspx_tagPool_c_def_id_name_type_toScope_nobody.release();
    _jspx_tagPool_nested_notEqual_value_property_name_nobody.release();
    _jspx_tagPool_javascript_message_key_nobody.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_root_name_nobody.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_c_def_id_name_toScope_nobody.release();
    _jspx_tagPool_c_def_id_value_type_toScope_nobody.release();
    _jspx_tagPool_nested_hidden_styleId_property_nobody.release();
    _jspx_tagPool_nested_notEmpty_property_name_nobody.release();
    _jspx_tagPool_javascript_bulkMessage_key_arg2_arg1_arg0_nobody.release();
    _jspx_tagPool_javascript_multiUserMessage_key_arg0_nobody.release();
    _jspx_tagPool_nested_equal_value_property_name_nobody.release();
  }

  /**
   * The whole response is built here in document order. Any Throwable is caught: SkipPageException
   * ends the page quietly, anything else goes to the page's error handling, and the PageContext is
   * released in every case.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check, so an error page can still render when the failing
    // request used another method.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, such as PUT or DELETE, is refused with 405 and the same Allow header.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = jspFactory;
      // The content type is set before the PageContext exists so that the writer it creates
      // encodes output as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // No error page URL, session required (a session is created if none exists), an
      // 8192-character buffer and autoflush. Once 8192 characters are buffered the response is
      // flushed and committed, and after that no header can change.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Blank lines left by the page's directives. Together with the four characters after them
      // they make 34 buffered characters.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
 
// Avoid stored in cache and force to reload from server every request [Start]
    response.addHeader("Pragma", "no-cache");
    // These headers still reach the client only because just 34 characters are buffered so far,
    // well under the 8192 that would commit the response. Moving them below a large block of
    // output could make them silently ineffective.
    response.addHeader("Cache-Control", "no-cache");
    // "1" is not a valid HTTP date, and HTTP caching rules treat an invalid Expires value as
    // already expired.
    response.addHeader("Expires", "1");
// Avoid stored in cache and force to reload from server every request [End]

      out.write('\r');
      out.write('\n');
      //  bean:define
      DefineTag _jspx_th_c_def_0 = (DefineTag) _jspx_tagPool_c_def_id_name_type_toScope_nobody.get(DefineTag.class);
      // bean:define copies the bean stored as "ShowAccessBean" into a request attribute named
      // EditTabsBeanRoot, declared with the ShowAccessBean type.
      _jspx_th_c_def_0.setPageContext(_jspx_page_context);
      _jspx_th_c_def_0.setParent(null);
      _jspx_th_c_def_0.setId("EditTabsBeanRoot");
      _jspx_th_c_def_0.setName("ShowAccessBean");
      _jspx_th_c_def_0.setType("com.ixdaria.cbs.obs.access.ShowAccessBean");
      _jspx_th_c_def_0.setToScope("request");
      int _jspx_eval_c_def_0 = _jspx_th_c_def_0.doStartTag();
      // SKIP_PAGE from doEndTag ends the whole response at once. In that case the handler is not
      // returned to its pool.
      if (_jspx_th_c_def_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // Handlers go back to their pool only after a normal end, so a later get can hand this
      // object to another tag use.
      _jspx_tagPool_c_def_id_name_type_toScope_nobody.reuse(_jspx_th_c_def_0);
      ShowAccessBean EditTabsBeanRoot = null;
      // Reads the attribute back into a typed local so the scriptlet code further down (the error
      // text, the pending user, the bulk errors) can call ShowAccessBean methods directly.
      EditTabsBeanRoot = (ShowAccessBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
      out.write("\r\n<script type=\"text/javascript\">\r\n$(function() {\r\n\t");
      //  nested:notEqual
      org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_name_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_0.setParent(null);
      _jspx_th_nested_notEqual_0.setName("ShowAccessBean");
      _jspx_th_nested_notEqual_0.setProperty("errorMessage");
      _jspx_th_nested_notEqual_0.setValue("");
      int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
      // The body is written, then doAfterBody decides whether to repeat it. Only EVAL_BODY_AGAIN
      // repeats, so a tag that returns SKIP_BODY there gives exactly one pass.
      if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Alert with a close icon, where Escape maps to the cancel action. The title is a
          // warning icon plus localized text placed inside a single-quoted script literal.
          out.write("\r\n\t$.alert({\r\n\t\tcloseIcon: true,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\tescapeKey: 'cancel',\r\n\t\ttitle: function() {\r\n\t\t\tvar $confirmTitleDiv = $('<div/>');\r\n\t\t\tvar $confirmTitleHead = $('<div style=\"line-height: 48px; margin-bottom: 25px;\"/>')\r\n\t\t\t\t.append($('<img src=\"/cbs/images/ico_warning_48.png\" style=\"vertical-align:middle;\"/>'))\r\n\t\t\t\t.append($('<div style=\"display: inline-block; vertical-align:middle; color: #FDB134;\">')\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t.html('");
          // Helpers return true when their tag ended the page. Returning here keeps later output
          // from being written after a SKIP_PAGE.
          if (_jspx_meth_javascript_005fmessage_005f0(_jspx_th_nested_notEqual_0, _jspx_page_context))
            return;
          out.write("'));\r\n\t\t\t$confirmTitleDiv.append($confirmTitleHead);\r\n\t\t\treturn $confirmTitleDiv[0].outerHTML;\r\n\t\t},\r\n\t\tcontent: function() {\r\n\t\t\tvar $confirmDiv = $('<div style=\"text-align: left;\"/>');\r\n\t\t\tvar $confirmDesc = $('<div style=\"text-align: left;\"/>').append('");
          // The error text passes through StringUtil.escapeUnicode before it lands inside the
          // quoted literal. The script's replace then adds <br/> before each line break and keeps
          // the break, so "a\nb" becomes "a<br/>\nb".
          out.print(StringUtil.escapeUnicode(EditTabsBeanRoot.getErrorMessage()));
          out.write("'.replace(/([^>\\r\\n]?)(\\r\\n|\\n\\r|\\r|\\n)/g, '$1<br/>$2'));\r\n\t\t\t$confirmDiv.append($confirmDesc);\r\n\t\t\treturn $confirmDiv[0].outerHTML;\r\n\t\t},\r\n\t\tbuttons: {\r\n\t\t\tok: {\r\n\t\t\t\tbtnClass: 'btn-transparent',\r\n\t\t\t\ttext: \"OK\",\r\n\t\t\t\taction: function() {}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_notEqual_value_property_name_nobody.reuse(_jspx_th_nested_notEqual_0);
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n});\r\n\r\n");
      // Delegated click handlers on each tr.clickable row, matched by the data-role of the clicked
      // link. stopPropagation keeps the row's own click behaviour from firing as well. A row
      // without a rowid attribute does nothing.
      out.write("\r\n$('tr.clickable')\r\n.on('click', 'a[data-role=\"editQuota\"]', function(event) {\r\n\tevent.stopPropagation();\r\n\tvar userid = $(this).closest('tr.clickable').attr('rowid');\r\n\tif (userid == undefined) {\r\n\t\treturn;\r\n\t}\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // Two cookies named after the user edit beans are set, scoped to /cbs/obs/access/user/,
      // before location.href changes, so the following request to that path carries them.
      out.write("\r\n\t$.cookie('com.ixdaria.cbs.obs.access.user.EditUserBean', 0, { path: '/cbs/obs/access/user/', secure: location.protocol === 'https:' || location.protocol === 'https' });\r\n\t$.cookie('com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean', 1, { path: '/cbs/obs/access/user/', secure: true });\r\n\t");
      // Opens the user editor for the row's id, with the #quota fragment added to the URL.
      out.write("\r\n\tlocation.href = '/cbs/obs/access/user/EditUser.do?id=' + userid + '#quota';\r\n})\r\n.on('click', 'a[data-role=\"addQuota\"]', function(event) {\r\n\tevent.stopPropagation();\r\n\tvar userid = $(this).closest('tr.clickable').attr('rowid');\r\n\tvar destKey = $(this).data('destkey');\r\n\tif (userid == undefined || destKey == undefined) {\r\n\t\treturn;\r\n\t}\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\t$.cookie('com.ixdaria.cbs.obs.access.user.EditUserBean', 0, { path: '/cbs/obs/access/user/', secure: true });\r\n\t$.cookie('com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean', 1, { path: '/cbs/obs/access/user/', secure: true });\r\n\t");
      // addQuota also needs the link's data-destkey. If either value is missing the click does
      // nothing; otherwise both go into the EditAddUserQuota.do query string.
      out.write("\r\n\tlocation.href = '/cbs/obs/access/user/quota/EditAddUserQuota.do?d=' + destKey + '&u=' + userid;\r\n})\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n.on('click', 'a[data-role=\"editHostLimit\"]', function(event) {\r\n\tevent.stopPropagation();\r\n\tvar userid = $(this).closest('tr.clickable').attr('rowid');\r\n\tif (userid == undefined) {\r\n\t\treturn;\r\n\t}\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\t$.cookie('com.ixdaria.cbs.obs.access.user.EditUserBean', 0, { path: '/cbs/obs/access/user/', secure: true });\r\n\t$.cookie('com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean', 1, { path: '/cbs/obs/access/user/', secure: true });\r\n\t");
      // Same cookie step as the quota links, then opens the user editor with the #hostLimit
      // fragment.
      out.write("\r\n\tlocation.href = '/cbs/obs/access/user/EditUser.do?id=' + userid + '#hostLimit';\r\n});\r\n");
      // The body container gets id managerUserList. Later scripts start from it and climb to the
      // enclosing tabpanel to find that panel's image buttons.
      out.write("\r\n</script>\r\n<div class=\"cbs-tab-header-base\"></div>\r\n<div class=\"cbs-tab-body\" id=\"managerUserList\">\r\n\t<div class=\"cbs-page_header_container\">\r\n\t\t<h5>");
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("</h5>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
      out.write("\r\n\t\t<div class=\"list_table_button\">\r\n\t\t\t<div class=\"left_btn\">\r\n\t\t\t\t<h3>");
      if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("\r\n\t\t\t\t\t<!--tooltip-->\r\n\t\t\t\t\t<a href=\"#\" class=\"tooltip\">\r\n\t\t\t\t\t<img src=\"/cbs/images/ico_tooltip.png\"/> <span>");
      if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("</span>\r\n\t\t\t\t\t</a>\r\n\t\t\t\t\t<!--tooltip-->\r\n\t\t\t\t</h3>\r\n\t\t\t</div>\r\n\t\t\t<div class=\"right_btn\">\r\n\t\t\t");
      // Writes the right-aligned quota and dedupe summary lines, read from the listUsers part of
      // the bean.
      if (_jspx_meth_nested_root_0(_jspx_page_context))
        return;
      out.write("\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t\t");
      out.write("\r\n\r\n\t\t");
      //  bean:define
      DefineTag _jspx_th_c_def_1 = (DefineTag) _jspx_tagPool_c_def_id_name_toScope_nobody.get(DefineTag.class);
      _jspx_th_c_def_1.setPageContext(_jspx_page_context);
      _jspx_th_c_def_1.setParent(null);
      _jspx_th_c_def_1.setId("ListTableBeanRoot");
      _jspx_th_c_def_1.setName("ShowAccessBean");
      _jspx_th_c_def_1.setToScope("request");
      int _jspx_eval_c_def_1 = _jspx_th_c_def_1.doStartTag();
      if (_jspx_th_c_def_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_c_def_id_name_toScope_nobody.reuse(_jspx_th_c_def_1);
      Object ListTableBeanRoot = null;
      ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
      out.write("\r\n\r\n\t\t");
      //  bean:define
      DefineTag _jspx_th_c_def_2 = (DefineTag) _jspx_tagPool_c_def_id_value_type_toScope_nobody.get(DefineTag.class);
      _jspx_th_c_def_2.setPageContext(_jspx_page_context);
      _jspx_th_c_def_2.setParent(null);
      _jspx_th_c_def_2.setId("ListTableBeanNest");
      // "listUsers" is the nested property path that the included table works under. The same
      // prefix appears in the summary writes, in the hidden MFAAction field and in the
      // listUsers.callTrigger input that the scripts fill.
      _jspx_th_c_def_2.setValue("listUsers");
      _jspx_th_c_def_2.setType("java.lang.String");
      _jspx_th_c_def_2.setToScope("request");
      int _jspx_eval_c_def_2 = _jspx_th_c_def_2.doStartTag();
      if (_jspx_th_c_def_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_c_def_id_value_type_toScope_nobody.reuse(_jspx_th_c_def_2);
      String ListTableBeanNest = null;
      ListTableBeanNest = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
      out.write("\r\n\t\t");
      // The include runs in this request, so the two request attributes set just above are visible
      // to it. With flush false, this page's buffered output is not flushed before the table's
      // output is written into the same writer.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      // Writes the hidden MFAAction, confirmAction and applyToAllAction fields. The dialog buttons
      // below set their values before submitting the form.
      if (_jspx_meth_nested_root_1(_jspx_page_context))
        return;
      out.write("\r\n\t</div>\r\n</div>\r\n\r\n");
      out.write("\r\n<script type=\"text/javascript\">\r\n\t");
      //  logic:notEmpty
      NotEmptyTag _jspx_th_nested_notEmpty_0 = (NotEmptyTag) _jspx_tagPool_nested_notEmpty_property_name_nobody.get(NotEmptyTag.class);
      _jspx_th_nested_notEmpty_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEmpty_0.setParent(null);
      _jspx_th_nested_notEmpty_0.setName("ShowAccessBean");
      _jspx_th_nested_notEmpty_0.setProperty("pendingEditUserBean");
      int _jspx_eval_nested_notEmpty_0 = _jspx_th_nested_notEmpty_0.doStartTag();
      if (_jspx_eval_nested_notEmpty_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          // No close icon and no escape key here, so the dialog is closed through Delete or Skip,
          // each of which submits the form.
          out.write("\r\n\t\t$.alert({\r\n\t\t\tcloseIcon: false,\r\n\t\t\ttheme:'modern',\r\n\t\t\tuseBootstrap: false,\r\n\t\t\tdraggable: false,\r\n\t\t\ttitle: function() {\r\n\t\t\t\tvar $confirmTitleDiv = $('<div/>');\r\n\t\t\t\tvar $confirmTitleHead = $('<div style=\"line-height: 48px; margin-bottom: 25px;\"/>')\r\n\t\t\t\t\t\t\t.append($('<img src=\"/cbs/images/ico_ques_48.png\" style=\"vertical-align:middle;\"/>'))\r\n\t\t\t\t\t\t\t.append($('<div style=\"display: inline-block; vertical-align:middle; color: #2E3192;\">')\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t.html('");
          if (_jspx_meth_javascript_005fmessage_005f1(_jspx_th_nested_notEmpty_0, _jspx_page_context))
            return;
          out.write("'));\r\n\t\t\t\t$confirmTitleDiv.append($confirmTitleHead);\r\n\t\t\t\treturn $confirmTitleDiv[0].outerHTML;\r\n\t\t\t},\r\n\t\t\tcontent: function() {\r\n\t\t\t\tvar buttonSection = document.getElementsByClassName(\"jconfirm-buttons\");\r\n\t\t\t\t");
          // An "apply to all" checkbox is inserted before the dialog's button area. Its state
          // decides whether applyToAllAction receives the chosen action or an empty string.
          out.write("\r\n\t\t\t\tvar $applytoAllSection = $('<div style=\"text-align: center; color: #777; margin-bottom: 15px;\"><label class=\"cbs-checkbox\"><input type=\"checkbox\" id=\"applyToAllCheckbox\"/><div class=\"cbs-checkbox-control\"></div>");
          if (_jspx_meth_javascript_005fmessage_005f2(_jspx_th_nested_notEmpty_0, _jspx_page_context))
            return;
          out.write("</div></label>');\r\n\t\t\t\t$applytoAllSection.insertBefore(buttonSection);\r\n\t\t\t\tvar $confirmDiv = $('<div style=\"text-align: left; margin-bottom: 20px;\"/>');\r\n\t\t\t\tvar $confirmDesc = $('<div style=\"text-align: left;\"/>');\r\n\t\t\t\tvar confirmMessage = '';\r\n\t\t\t\t");
          // One message line is written per running job. The type list is read at the same index
          // as the name list, so it must hold at least as many entries; a shorter list makes
          // get(i) throw, and the catch block below then handles the failure.
          for (int i = 0; i < EditTabsBeanRoot.getPendingEditUserBean().getCheckRunningJobNameList().size(); i++) {
          out.write("\r\n\t\t\t\t\tvar runningJobName = '");
          // Job names and types are cast to String, so both lists must hold strings or null.
          // escapeForScript renders null as the text "null".
          out.print(escapeForScript((String) EditTabsBeanRoot.getPendingEditUserBean().getCheckRunningJobNameList().get(i)));
          out.write("';\r\n\t\t\t\t\tvar runningJobType = '");
          out.print(escapeForScript((String) EditTabsBeanRoot.getPendingEditUserBean().getCheckRunningJobTypeList().get(i)));
          // The browser switch swaps the raw job type for a localized label. A type outside the
          // five listed cases keeps its raw text.
          out.write("';\r\n\t\t\t\t\tswitch (runningJobType) {\r\n\t\t\t\t\t\tcase \"backup\":\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\trunningJobType =  '");
          if (_jspx_meth_javascript_005fmessage_005f3(_jspx_th_nested_notEmpty_0, _jspx_page_context))
            return;
          out.write("';\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\tcase \"restore\":\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\trunningJobType =  '");
          if (_jspx_meth_javascript_005fmessage_005f4(_jspx_th_nested_notEmpty_0, _jspx_page_context))
            return;
          out.write("';\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\tcase \"dataIntegrityCheck\":\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\trunningJobType =  '");
          if (_jspx_meth_javascript_005fmessage_005f5(_jspx_th_nested_notEmpty_0, _jspx_page_context))
            return;
          out.write("';\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\tcase \"spaceFreeingUp\":\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\trunningJobType =  '");
          if (_jspx_meth_javascript_005fmessage_005f6(_jspx_th_nested_notEmpty_0, _jspx_page_context))
            return;
          out.write("';\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\tcase \"deleteBackupData\":\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\trunningJobType =  '");
          if (_jspx_meth_javascript_005fmessage_005f7(_jspx_th_nested_notEmpty_0, _jspx_page_context))
            return;
          out.write("';\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t}\r\n\t\t\t\t\tvar runningUser = '");
          // The pending user's name is the same for every line; it is written again on each pass
          // of the loop.
          out.print(escapeForScript(EditTabsBeanRoot.getPendingEditUserBean().getName()));
          out.write("';\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tconfirmMessage += '");
          // The message arguments are pieces of script, not values. A {0} in the template becomes
          // ' + runningJobType + ', which closes the literal, appends the browser variable and
          // reopens it. The same happens for {1} with runningUser and {2} with runningJobName.
          if (_jspx_meth_javascript_005fmessage_005f8(_jspx_th_nested_notEmpty_0, _jspx_page_context))
            return;
          out.write("<br>';\r\n\t\t\t\t");
          }
          out.write("\r\n\t\t\t\t$confirmDesc.html(confirmMessage);\r\n\t\t\t\t$confirmDiv.append($confirmDesc);\r\n\t\t\t\treturn $confirmDiv[0].outerHTML;\r\n\t\t\t},\r\n\t\t\tbuttons: {\r\n\t\t\t\tDelete: {\r\n\t\t\t\t\tbtnClass: 'btn-red',\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\ttext: '");
          if (_jspx_meth_javascript_005fmessage_005f9(_jspx_th_nested_notEmpty_0, _jspx_page_context))
            return;
          // Delete sets confirmAction to "delete", and sets applyToAllAction to "delete" when the
          // checkbox is ticked or to an empty string otherwise.
          out.write("',\r\n\t\t\t\t\taction: function() {\r\n\t\t\t\t\t\t$(\"#confirmAction\").val(\"");
          out.print("delete");
          out.write("\");\r\n\t\t\t\t\t\tif ($(\"#applyToAllCheckbox\").prop(\"checked\")) {\r\n\t\t\t\t\t\t\t$(\"#applyToAllAction\").val(\"");
          out.print("delete");
          out.write("\");\r\n\t\t\t\t\t\t} else {\r\n\t\t\t\t\t\t\t$(\"#applyToAllAction\").val(\"");
          out.print("");
          out.write("\");\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tvar deleteRowBtnName = $(\"input[name^=");
          // The DeleteRowBtn request attribute becomes an attribute-prefix selector. The name of
          // the first matching input is copied into listUsers.callTrigger, and then the first form
          // on the page is submitted.
          out.print((Object) request.getAttribute("DeleteRowBtn"));
          out.write("]\").attr(\"name\");\r\n\t\t\t\t\t\t$(\"input[name='listUsers.callTrigger']\").val(deleteRowBtnName);\r\n\t\t\t\t\t\tdocument.forms[0].submit();\r\n\t\t\t\t\t}\r\n\t\t\t\t},\r\n\t\t\t\tSkip: {\r\n\t\t\t\t\tbtnClass: \"btn-transparent\",\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\ttext: '");
          if (_jspx_meth_javascript_005fmessage_005f10(_jspx_th_nested_notEmpty_0, _jspx_page_context))
            return;
          // Skip follows the same steps as Delete, using "skip" as the action value.
          out.write("',\r\n\t\t\t\t\taction: function() {\r\n\t\t\t\t\t\t$(\"#confirmAction\").val(\"");
          out.print("skip");
          out.write("\");\r\n\t\t\t\t\t\tif ($(\"#applyToAllCheckbox\").prop(\"checked\")) {\r\n\t\t\t\t\t\t\t$(\"#applyToAllAction\").val(\"");
          out.print("skip");
          out.write("\");\r\n\t\t\t\t\t\t} else {\r\n\t\t\t\t\t\t\t$(\"#applyToAllAction\").val(\"");
          out.print("");
          out.write("\");\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tvar deleteRowBtnName = $(\"input[name^=");
          out.print((Object) request.getAttribute("DeleteRowBtn"));
          out.write("]\").attr(\"name\");\r\n\t\t\t\t\t\t$(\"input[name='listUsers.callTrigger']\").val(deleteRowBtnName);\r\n\t\t\t\t\t\tdocument.forms[0].submit();\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t");
          int evalDoAfterBody = _jspx_th_nested_notEmpty_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_notEmpty_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_notEmpty_property_name_nobody.reuse(_jspx_th_nested_notEmpty_0);
      out.write("\r\n</script>\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n<script type=\"text/javascript\">\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // Finds the image button in the enclosing tabpanel whose title equals the localized MFA
      // label for the request locale, and points its onclick at enableOrDisableMFA with the table
      // id. If the title text differs, no button matches and the handler is never attached.
      out.write("\r\n\t$(\"#managerUserList\").parents('div[role=\"tabpanel\"]').find('input[type=\"image\"][title=\"");
      out.print(WebResources.getResourceMessage(request.getLocale(), "jsp.obs.access.user.EnableOrDisableMultiFactorAuthentication"));
      out.write("\"]').attr(\"onclick\", \"enableOrDisableMFA(this, '");
      out.print((Object) request.getAttribute("TableID"));
      out.write("')\");\r\n\tfunction enableOrDisableMFA(input, tableID) {\r\n\t\t");
      out.write("\r\n\t\t");
      // The admin is looked up while the page is being built. Its role decides which table
      // function name is written into the Enable and Disable actions; the browser only ever
      // receives the chosen name.
      Admin currentAdmin = AccountManager.getCurrentAdmin(request);
      // Counts rows whose first cell holds a ticked checkbox. With zero ticked rows the user gets
      // a plain alert and no dialog opens.
      out.write("\r\n\t\tevent.preventDefault();\r\n\t\tvar $table = $('#' + tableID);\r\n\t\tvar checkedRowsCount = 0;\r\n\t\t$table.find('> tbody > tr.clickable').each(function(idx, row) {\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("\r\n\t\t\tvar rowCheckbox = $(row).find('td').eq(0).find('input[type=\"checkbox\"]');\r\n\t\t\tif (rowCheckbox.length > 0 && rowCheckbox.is(':checked')) {\r\n\t\t\t\tcheckedRowsCount++;\r\n\t\t\t}\r\n\t\t});\r\n\t\tif (checkedRowsCount <= 0) {\r\n\t\t\t");
      out.write("\r\n\t\t\talert('");
      if (_jspx_meth_javascript_005fmessage_005f11(_jspx_page_context))
        return;
      out.write("');\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$.confirm({\r\n\t\t\tcloseIcon: true,\r\n\t\t\ttheme: 'modern',\r\n\t\t\tuseBootstrap: false,\r\n\t\t\tdraggable: false,\r\n\t\t\tescapeKey: 'cancel',\r\n\t\t\ttitle: function() {\r\n\t\t\t\tvar $confirmTitleDiv = $('<div/>');\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tvar $confirmTitleHead = $('<div style=\"line-height: 48px; margin-bottom: 25px;\"/>')\r\n\t\t\t\t\t.append($('<img src=\"/cbs/images/ico_ques_48.png\" style=\"vertical-align:middle;\"/>'))\r\n\t\t\t\t\t.append($('<div style=\"display: inline-block; vertical-align:middle; color: #2E3192;\">')\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t.html('");
      if (_jspx_meth_javascript_005fmessage_005f12(_jspx_page_context))
        return;
      out.write("')\r\n\t\t\t\t\t);\r\n\t\t\t\t$confirmTitleDiv.append($confirmTitleHead);\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tvar $confirmTitleDesc = $('<div style=\"text-align: center; font-size: 15px; font-weight: normal; color: #777;\"/>')\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t.append('");
      if (_jspx_meth_javascript_005fmessage_005f13(_jspx_page_context))
        return;
      // Line breaks in the localized message become <br/>. Then, because replace is given a string
      // pattern, only the first occurrence of the text "null" is swapped for the ticked-row count.
      out.write("'.replace(/([^>\\r\\n]?)(\\r\\n|\\n\\r|\\r|\\n)/g, '$1<br/>$2').replace('null', checkedRowsCount));\r\n\t\t\t\t$confirmTitleDiv.append($confirmTitleDesc);\r\n\t\t\t\treturn $confirmTitleDiv[0].outerHTML;\r\n\t\t\t},\r\n\t\t\tcontent: function() {\r\n\t\t\t\t");
      // The dialog body lists only the ticked rows, cloning cells 1 and 2 of the header and of
      // each ticked row. Cell 0, which holds the checkbox, is left out.
      out.write("\r\n\t\t\t\tvar $confirmDiv = $('<div style=\"text-align: left;\"/>');\r\n\t\t\t\tvar $confirmTable = $('<table class=\"list_table\"/>');\r\n\t\t\t\tvar $table = $('#' + tableID);\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tvar $confirmTableThead = $('<thead/>');\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tvar $thead = $table.find('> thead > tr').eq(0);\r\n\t\t\t\tif ($thead.length > 0) {\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\tvar theadCell_1 = $thead.find('td').eq(1);\r\n\t\t\t\t\tvar theadCell_2 = $thead.find('td').eq(2);\r\n\t\t\t\t\tif (theadCell_1.length > 0 && theadCell_2.length > 0) {\r\n\t\t\t\t\t\tvar $confirmTableRow = $('<tr/>').append(theadCell_1.clone()).append(theadCell_2.clone())\r\n\t\t\t\t\t\t$confirmTableThead.append($confirmTableRow);\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\t$confirmTable.append($confirmTableThead);\r\n\t\t\t\t// writing tbody\r\n\t\t\t\tvar $confirmTableTbody = $('<tbody/>');\r\n\t\t\t\t$table.find('> tbody > tr.clickable').each(function(idx, row) {\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\tvar rowCheckbox = $(row).find('td').eq(0).find('input[type=\"checkbox\"]');\r\n\t\t\t\t\tif (rowCheckbox.length > 0 && rowCheckbox.is(':checked')) {\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\tvar rowCell_1 = $(row).find('td').eq(1);\r\n\t\t\t\t\t\tvar rowCell_2 = $(row).find('td').eq(2);\r\n\t\t\t\t\t\tif (rowCell_1.length > 0 && rowCell_2.length > 0) {\r\n\t\t\t\t\t\t\tvar $confirmTableRow = $('<tr/>').append(rowCell_1.clone()).append(rowCell_2.clone())\r\n\t\t\t\t\t\t\t$confirmTableTbody.append($confirmTableRow);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t});\r\n\t\t\t\t$confirmTable.append($confirmTableTbody);\r\n\t\t\t\t$confirmDiv.append($confirmTable);\r\n\t\t\t\treturn $confirmDiv[0].outerHTML;\r\n\t\t\t},\r\n\t\t\tbuttons: {\r\n\t\t\t\tenable: {\r\n\t\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\ttext: '");
      if (_jspx_meth_javascript_005fmessage_005f14(_jspx_page_context))
        return;
      // Enable puts "enable" into the hidden MFAAction field before calling the table's button
      // function. With TableID "T1" and an admin-role user the written call is
      // CustomBtn7_T1(input, 'T1').
      out.write("',\r\n\t\t\t\t\taction: function() {\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t$(\"#MFAAction\").val(\"enable\");\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t");
      // Admin role wins over reseller system user. If neither check is true, no call is written
      // and the button only sets MFAAction.
      if (currentAdmin.isAdminRole()) {
      out.write("\r\n\t\t\t\t\t\t\tCustomBtn7_");
      out.print((Object) request.getAttribute("TableID"));
      out.write("(input, '");
      out.print((Object) request.getAttribute("TableID"));
      out.write("');\r\n\t\t\t\t\t\t");
      } else if (currentAdmin.isResellerSysUser()) {
      out.write("\r\n\t\t\t\t\t\t\tCustomBtn5_");
      out.print((Object) request.getAttribute("TableID"));
      out.write("(input, '");
      out.print((Object) request.getAttribute("TableID"));
      out.write("');\r\n\t\t\t\t\t\t");
      }
      out.write("\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t}\r\n\t\t\t\t},\r\n\t\t\t\tdisble: {\r\n\t\t\t\t\tbtnClass: 'btn-red',\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\ttext: '");
      if (_jspx_meth_javascript_005fmessage_005f15(_jspx_page_context))
        return;
      // Disable mirrors Enable with "disable" and makes the same role-based choice of function.
      out.write("',\r\n\t\t\t\t\taction: function() {\r\n\t\t\t\t\t\t$(\"#MFAAction\").val(\"disable\");\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t");
      if (currentAdmin.isAdminRole()) {
      out.write("\r\n\t\t\t\t\t\t\tCustomBtn7_");
      out.print((Object) request.getAttribute("TableID"));
      out.write("(input, '");
      out.print((Object) request.getAttribute("TableID"));
      out.write("');\r\n\t\t\t\t\t\t");
      } else if (currentAdmin.isResellerSysUser()) {
      out.write("\r\n\t\t\t\t\t\t\tCustomBtn5_");
      out.print((Object) request.getAttribute("TableID"));
      out.write("(input, '");
      out.print((Object) request.getAttribute("TableID"));
      out.write("');\r\n\t\t\t\t\t\t");
      }
      out.write("\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t}\r\n\t\t\t\t},\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tcancel: {\r\n\t\t\t\t\tbtnClass: 'btn-transparent',\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\ttext: '");
      if (_jspx_meth_javascript_005fmessage_005f16(_jspx_page_context))
        return;
      out.write("',\r\n\t\t\t\t\taction: function() {}\r\n\t\t\t\t}\r\n\t\t\t\t");
      out.write("\r\n\t\t\t}\r\n\t\t});\r\n\t};\r\n\t");
      // Delete-row image buttons in this tabpanel receive a confirmation text, confirmCheckedRows
      // true and a callback. The callback shows its own dialog and hands control to
      // default_callback only when the user confirms.
      out.write("\r\n\t$(\"#managerUserList\").parents('div[role=\"tabpanel\"]').find('input[type=\"image\"][name^=DeleteRowBtn]').data({\r\n\t\t");
      out.write("\r\n\t\tconfirmMessage     : '");
      if (_jspx_meth_javascript_005fmessage_005f17(_jspx_page_context))
        return;
      out.write("',\r\n\t\tconfirmCheckedRows : true,\r\n\t\tcallback           : function(input, tableID, event, sConfirmMessage, default_callback) {\r\n\t\t\tevent.preventDefault();\r\n\t\t\t");
      // Recounts the ticked rows, in the same way as the MFA handler, so the dialog can pick
      // between the one-user and many-user wording.
      out.write("\r\n\t\t\tvar $table = $('#' + tableID);\r\n\t\t\tvar checkedRowsCount = 0;\r\n\t\t\t$table.find('> tbody > tr.clickable').each(function(idx, row) {\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tvar rowCheckbox = $(row).find('td').eq(0).find('input[type=\"checkbox\"]');\r\n\t\t\t\tif (rowCheckbox.length > 0 && rowCheckbox.is(':checked')) {\r\n\t\t\t\t\tcheckedRowsCount++;\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t\t");
      out.write("\r\n\t\t\t$.confirm({\r\n\t\t\t\tcloseIcon: true,\r\n\t\t\t\ttheme: 'modern',\r\n\t\t\t\tuseBootstrap: false,\r\n\t\t\t\tdraggable: false,\r\n\t\t\t\tescapeKey: 'cancel',\r\n\t\t\t\ttitle: function() {\r\n\t\t\t\t\tvar $confirmTitleDiv = $('<div/>');\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\tvar $confirmTitleHead = $('<div style=\"line-height: 48px; margin-bottom: 25px;\"/>')\r\n\t\t\t\t\t\t.append($('<img src=\"/cbs/images/ico_warning_48.png\" style=\"vertical-align:middle;\"/>'))\r\n\t\t\t\t\t\t.append($('<div style=\"display: inline-block; vertical-align:middle; color: #FDB134;\">')\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t.html('");
      if (_jspx_meth_javascript_005fmessage_005f18(_jspx_page_context))
        return;
      out.write("')\r\n\t\t\t\t\t\t);\r\n\t\t\t\t\t$confirmTitleDiv.append($confirmTitleHead);\r\n\t\t\t\t\t// writing confirm message\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      // Exactly one ticked row uses the one-user message. Any other count, zero included, uses the
      // many-user message with {0} replaced by the count, so 3 ticked rows put "3" in place of
      // {0}.
      out.write("\r\n\t\t\t\t\tvar $confirmTitleDesc = $('<div style=\"text-align: left; font-size: 15px; font-weight: normal; color: #777;\"/>');\r\n\t\t\t\t\tif (checkedRowsCount == 1) {\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t$confirmTitleDesc.append('");
      if (_jspx_meth_javascript_005fmessage_005f19(_jspx_page_context))
        return;
      out.write("'.replace(/([^>\\r\\n]?)(\\r\\n|\\n\\r|\\r|\\n)/g, '$1<br/>$2'));\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t$confirmTitleDesc.append('");
      if (_jspx_meth_javascript_005fmessage_005f20(_jspx_page_context))
        return;
      out.write("'.replace(/([^>\\r\\n]?)(\\r\\n|\\n\\r|\\r|\\n)/g, '$1<br/>$2').replace('{0}', checkedRowsCount));\r\n\t\t\t\t\t}\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t$confirmTitleDiv.append($confirmTitleDesc);\r\n\t\t\t\t\treturn $confirmTitleDiv[0].outerHTML;\r\n\t\t\t\t},\r\n\t\t\t\tcontent: function() {\r\n\t\t\t\t\t// override confirm message\r\n\t\t\t\t\tvar $confirmDiv = $('<div style=\"text-align: left;\"/>');\r\n\t\t\t\t\tvar $confirmTable = $('<table class=\"list_table\"/>');\r\n\t\t\t\t\tvar $table = $('#' + tableID);\r\n\t\t\t\t\t// writing thead\r\n\t\t\t\t\tvar $confirmTableThead = $('<thead/>');\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\tvar $thead = $table.find('> thead > tr').eq(0);\r\n\t\t\t\t\tif ($thead.length > 0) {\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\tvar theadCell_1 = $thead.find('td').eq(1);\r\n\t\t\t\t\t\tvar theadCell_2 = $thead.find('td').eq(2);\r\n\t\t\t\t\t\tif (theadCell_1.length > 0 && theadCell_2.length > 0) {\r\n\t\t\t\t\t\t\tvar $confirmTableRow = $('<tr/>').append(theadCell_1.clone()).append(theadCell_2.clone())\r\n\t\t\t\t\t\t\t$confirmTableThead.append($confirmTableRow);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t\t$confirmTable.append($confirmTableThead);\r\n\t\t\t\t\t// writing tbody\r\n\t\t\t\t\tvar $confirmTableTbody = $('<tbody/>');\r\n\t\t\t\t\t$table.find('> tbody > tr.clickable').each(function(idx, row) {\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\tvar rowCheckbox = $(row).find('td').eq(0).find('input[type=\"checkbox\"]');\r\n\t\t\t\t\t\tif (rowCheckbox.length > 0 && rowCheckbox.is(':checked')) {\r\n\t\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\t\tvar rowCell_1 = $(row).find('td').eq(1);\r\n\t\t\t\t\t\t\tvar rowCell_2 = $(row).find('td').eq(2);\r\n\t\t\t\t\t\t\tif (rowCell_1.length > 0 && rowCell_2.length > 0) {\r\n\t\t\t\t\t\t\t\tvar $confirmTableRow = $('<tr/>').append(rowCell_1.clone()).append(rowCell_2.clone())\r\n\t\t\t\t\t\t\t\t$confirmTableTbody.append($confirmTableRow);\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t});\r\n\t\t\t\t\t$confirmTable.append($confirmTableTbody);\r\n\t\t\t\t\t$confirmDiv.append($confirmTable);\r\n\t\t\t\t\treturn $confirmDiv[0].outerHTML;\r\n\t\t\t\t},\r\n\t\t\t\tbuttons: {\r\n\t\t\t\t\tconfirm: {\r\n\t\t\t\t\t\tbtnClass: 'btn-red',\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\ttext: '");
      if (_jspx_meth_javascript_005fmessage_005f21(_jspx_page_context))
        return;
      // default_callback runs only if the caller passed a function, and it receives the original
      // input, table id, event and message.
      out.write("',\r\n\t\t\t\t\t\taction: function() {\r\n\t\t\t\t\t\t\tif (typeof(default_callback) == 'function') {\r\n\t\t\t\t\t\t\t\tdefault_callback(input, tableID, event, sConfirmMessage);\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t},\r\n\t\t\t\t\tcancel: {\r\n\t\t\t\t\t\tbtnClass: 'btn-transparent',\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\ttext: '");
      if (_jspx_meth_javascript_005fmessage_005f22(_jspx_page_context))
        return;
      out.write("',\r\n\t\t\t\t\t\taction: function() {}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t}\r\n\t});\r\n</script>\r\n\r\n");
      out.write("\r\n<script type=\"text/javascript\">\r\n\t");
      //  logic:equal
      EqualTag _jspx_th_nested_equal_0 = (EqualTag) _jspx_tagPool_nested_equal_value_property_name_nobody.get(EqualTag.class);
      _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_0.setParent(null);
      _jspx_th_nested_equal_0.setName("ShowAccessBean");
      _jspx_th_nested_equal_0.setProperty("showBulkProcessError");
      _jspx_th_nested_equal_0.setValue("true");
      int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
      if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          // The title is a fixed English "Error" rather than a message key. The body is a
          // localized intro line followed by a two-column table of failed users.
          out.write("\r\n\t\t$.alert({\r\n\t\t\tcloseIcon: true,\r\n\t\t\ttheme: 'modern',\r\n\t\t\tuseBootstrap: false,\r\n\t\t\tdraggable: false,\r\n\t\t\tescapeKey: 'cancel',\r\n\t\t\ttitle: function() {\r\n\t\t\t\tvar $confirmTitleDiv = $('<div/>');\r\n\t\t\t\tvar $confirmTitleHead = $('<div style=\"line-height: 48px; margin-bottom: 25px;\"/>')\r\n\t\t\t\t\t\t\t.append($('<img src=\"/cbs/images/ico_error_48.png\" style=\"vertical-align:middle;\"/>'))\r\n\t\t\t\t\t\t\t.append($('<div style=\"display: inline-block; vertical-align:middle; color: red;\">')\r\n\t\t\t\t\t\t\t.html('Error'));\r\n\t\t\t\t$confirmTitleDiv.append($confirmTitleHead);\r\n\t\t\t\treturn $confirmTitleDiv[0].outerHTML;\r\n\t\t\t},\r\n\t\t\tcontent: function() {\r\n\t\t\t\tvar $messageDiv = $('<div style=\"text-align: left;\"/>');\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t$messageDiv.append('");
          if (_jspx_meth_javascript_005fmessage_005f23(_jspx_th_nested_equal_0, _jspx_page_context))
            return;
          out.write("<br><br>');\r\n\t\t\t\tvar $messageTable = $('<table class=\"list_table\"/>');\r\n\t\t\t\tvar $messageTableHead = $('<thead/>')\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t.append($('<td nowrap=\"nowrap\" style=\"text-align: center;\">");
          if (_jspx_meth_javascript_005fmessage_005f24(_jspx_th_nested_equal_0, _jspx_page_context))
            return;
          out.write("</td>'))\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t.append($('<td nowrap=\"nowrap\" style=\"text-align: center;\">");
          if (_jspx_meth_javascript_005fmessage_005f25(_jspx_th_nested_equal_0, _jspx_page_context))
            return;
          out.write("</td>'));\r\n\t\t\t\t$messageTable.append($messageTableHead);\r\n\t\t\t\tvar $messageTableBody = $('<tbody/>');\r\n\t\t\t\t");
          // Each failed user gives one table row with login name, client type, alias and error
          // text, each passed through escapeForScript before it sits inside a quoted literal.
          ArrayList<EditUserBean> bulkProcessErrorUserList = EditTabsBeanRoot.getBulkProcessErrorUserList();
          for (int i=0; i<bulkProcessErrorUserList.size(); i++) {
          EditUserBean errorUser = bulkProcessErrorUserList.get(i);
          out.write("\r\n\t\t\t\t\tvar errUser = '");
          out.print(escapeForScript(errorUser.getUserProfile().getNameNOwner().getLoginName()));
          out.write("';\r\n\t\t\t\t\tvar errUserClientType = '");
          out.print(escapeForScript(errorUser.getClientType()));
          // Only the two listed client type codes get an icon file. Any other code leaves the file
          // name empty.
          out.write("';\r\n\t\t\t\t\tvar errUserClientTypeImage = errUserClientType == \"ACB\" ? \"ico_acb_16.png\" : ( errUserClientType == \"OBM\" ? \"ico_obm_16.png\" : \"\" );\r\n\t\t\t\t\tvar imgTab = \"<img src='\" + \"");
          out.print(request.getContextPath());
          out.write("\" + \"/images/\" + errUserClientTypeImage + \"' align='absmiddle'>\";\r\n\t\t\t\t\tvar errUserAlias = '");
          out.print(escapeForScript(errorUser.getUserProfile().getAlias().getValue()));
          out.write("';\r\n\t\t\t\t\tvar errMsg = '");
          out.print(escapeForScript(errorUser.getBulkProcessErrorMsg()));
          // In the emitted script the pattern is the two characters backslash and n, not a
          // newline. A message holding a literal backslash-n such as a\nb becomes a<br>b, and only
          // its first occurrence is replaced.
          out.write("';\r\n\t\t\t\t\tvar $messageTableBodyRow = $('<tr/>');\r\n\t\t\t\t\t$messageTableBodyRow.append($('<td><div style=\"display:inline-block;\">' + imgTab + errUser + '(' + errUserAlias + ')' + '</div></td>'));\r\n\t\t\t\t\t$messageTableBodyRow.append($('<td><div style=\"display:inline-block;\">' + errMsg.replace(\"\\\\n\", \"<br>\") + '</div></td>'));\r\n\t\t\t\t\t$messageTableBody.append($messageTableBodyRow);\r\n\t\t\t\t\t");

						// Clears each user's error text right after it is written, so the bean no
						// longer holds it once this response is built.
						errorUser.clearBulkProcessErrorMsg();

          }

					// The list is emptied and the flag reset only after every row has been
					// written. A later request therefore does not show the dialog again unless new
					// failures are recorded.
					EditTabsBeanRoot.clearBulkProcessErrorUserList();
					EditTabsBeanRoot.resetShowBulkProcessError();

          out.write("\r\n\t\t\t\t$messageTable.append($messageTableBody);\r\n\t\t\t\t$messageDiv.append($messageTable);\r\n\t\t\t\treturn $messageDiv[0].outerHTML;\r\n\t\t\t},\r\n\t\t\tbuttons: {\r\n\t\t\t\tok: {\r\n\t\t\t\t\tbtnClass: 'btn-transparent',\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\ttext: '");
          if (_jspx_meth_javascript_005fmessage_005f26(_jspx_th_nested_equal_0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t\t\t\taction: function() {}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t");
          int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property_name_nobody.reuse(_jspx_th_nested_equal_0);
      out.write("\r\n</script>\r\n");
      out.write("\r\n\r\n");
      // Keeps table cells on one line, which also covers the cells that the dialogs clone.
      out.write("\r\n<style>\r\nth, td {\r\n\twhite-space:nowrap;\r\n}\r\n</style>");
    } catch (java.lang.Throwable t) {
      // SkipPageException is how a tag ends the page on purpose, so it skips all error handling.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // A zero-size buffer means output went straight to the client and there is nothing to
        // clear. Otherwise, a committed response has its buffer flushed, and an uncommitted one
        // has its buffer cleared so the error output starts fresh.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With no page context the failure happened before getPageContext returned, so the
        // Throwable is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns after SKIP_PAGE, so the page context is
      // always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the warning-dialog title text into the script. The parent is the enclosing notEqual
   * tag, and true is returned when the tag ends the page.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f0 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_0);
    _jspx_th_javascript_005fmessage_005f0.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Title");
    int _jspx_eval_javascript_005fmessage_005f0 = _jspx_th_javascript_005fmessage_005f0.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f0);
    return false;
  }

  /**
   * The bean:message helpers that take only the page context set no parent, since their tag sits
   * outside any other custom tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent(null);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.backupUsers.Description");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent(null);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.manageBackupUsers.Title");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent(null);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.manageBackupUsers.Description");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * nested:root sets ShowAccessBean as the base for the nested writes inside it. Which writer its
   * body uses depends on what doStartTag returns.
   */
  private boolean _jspx_meth_nested_root_0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:root
    NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root_name_nobody.get(NestedRootTag.class);
    _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_root_0.setParent(null);
    _jspx_th_nested_root_0.setName("ShowAccessBean");
    int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
    if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // For any result other than EVAL_BODY_INCLUDE the body goes into a pushed BodyContent, and
      // the local out points at that buffer until popBody restores it.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
      }
      do {
        out.write("\r\n\t\t\t\t<p style=\"text-align: right\">\r\n\t\t\t\t\t");
        // A true return from a child helper passes straight up, so _jspService returns as well.
        if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_write_0(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t</p>\r\n\t\t\t\t<p style=\"text-align: right\">\r\n\t\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_write_1(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t</p>\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // popBody must match the earlier startBufferedBody; skipping it would leave later page
      // output going into the tag's buffer.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_root_name_nobody.reuse(_jspx_th_nested_root_0);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.manageBackupUsers.TotalUsed");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  private boolean _jspx_meth_nested_write_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // Resolved against the root bean, so the written value comes from the bean's
    // listUsers.quotaSummary property path.
    _jspx_th_nested_write_0.setProperty("listUsers.quotaSummary");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.manageBackupUsers.TotalDedupeSaving");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  private boolean _jspx_meth_nested_write_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // Same root and property path scheme as the quota summary, reading listUsers.dedupeSummary.
    _jspx_th_nested_write_1.setProperty("listUsers.dedupeSummary");
    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * Second nested root, used only to write the three hidden fields bound to the bean.
   */
  private boolean _jspx_meth_nested_root_1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:root
    NestedRootTag _jspx_th_nested_root_1 = (NestedRootTag) _jspx_tagPool_nested_root_name_nobody.get(NestedRootTag.class);
    _jspx_th_nested_root_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_root_1.setParent(null);
    _jspx_th_nested_root_1.setName("ShowAccessBean");
    int _jspx_eval_nested_root_1 = _jspx_th_nested_root_1.doStartTag();
    if (_jspx_eval_nested_root_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_nested_root_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_1);
      }
      do {
        out.write("\r\n\t\t\t");
        if (_jspx_meth_nested_hidden_0(_jspx_th_nested_root_1, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        out.write("\r\n\t\t\t");
        if (_jspx_meth_nested_hidden_1(_jspx_th_nested_root_1, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        if (_jspx_meth_nested_hidden_2(_jspx_th_nested_root_1, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_root_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_root_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_nested_root_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_root_name_nobody.reuse(_jspx_th_nested_root_1);
    return false;
  }

  private boolean _jspx_meth_nested_hidden_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_1);
    // styleId sets the element id that the MFA dialog's $("#MFAAction") uses, while the property
    // path names the field for the form bean on submit.
    _jspx_th_nested_hidden_0.setProperty("listUsers.MFAAction");
    _jspx_th_nested_hidden_0.setStyleId("MFAAction");
    int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  private boolean _jspx_meth_nested_hidden_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_1 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_1);
    // The Delete and Skip buttons of the pending-deletion dialog write into this field by its id,
    // confirmAction.
    _jspx_th_nested_hidden_1.setProperty("confirmAction");
    _jspx_th_nested_hidden_1.setStyleId("confirmAction");
    int _jspx_eval_nested_hidden_1 = _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_1);
    return false;
  }

  private boolean _jspx_meth_nested_hidden_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_2 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_1);
    // Receives the chosen action when "apply to all" is ticked, and an empty string otherwise.
    _jspx_th_nested_hidden_2.setProperty("applyToAllAction");
    _jspx_th_nested_hidden_2.setStyleId("applyToAllAction");
    int _jspx_eval_nested_hidden_2 = _jspx_th_nested_hidden_2.doStartTag();
    if (_jspx_th_nested_hidden_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_2);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f1 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_0);
    _jspx_th_javascript_005fmessage_005f1.setKey("jsp.obs.access.warn.Confirmation");
    int _jspx_eval_javascript_005fmessage_005f1 = _jspx_th_javascript_005fmessage_005f1.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f1);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f2 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_0);
    _jspx_th_javascript_005fmessage_005f2.setKey("jsp.obs.access.warn.ApplyToAll");
    int _jspx_eval_javascript_005fmessage_005f2 = _jspx_th_javascript_005fmessage_005f2.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f2);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f3 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_0);
    _jspx_th_javascript_005fmessage_005f3.setKey("jsp.obs.access.user.Backup");
    int _jspx_eval_javascript_005fmessage_005f3 = _jspx_th_javascript_005fmessage_005f3.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f3);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f4 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_0);
    _jspx_th_javascript_005fmessage_005f4.setKey("jsp.obs.access.user.Restore");
    int _jspx_eval_javascript_005fmessage_005f4 = _jspx_th_javascript_005fmessage_005f4.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f4);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f5 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_0);
    _jspx_th_javascript_005fmessage_005f5.setKey("jsp.system.groupPolicy.policyControl.displayName.utilities.DataIntegrityCheck");
    int _jspx_eval_javascript_005fmessage_005f5 = _jspx_th_javascript_005fmessage_005f5.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f5);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f6 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_0);
    _jspx_th_javascript_005fmessage_005f6.setKey("jsp.system.groupPolicy.policyControl.displayName.utilities.SpaceFreeingUp");
    int _jspx_eval_javascript_005fmessage_005f6 = _jspx_th_javascript_005fmessage_005f6.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f6);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f7 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_0);
    _jspx_th_javascript_005fmessage_005f7.setKey("jsp.system.groupPolicy.policyControl.displayName.utilities.DeleteBackupData");
    int _jspx_eval_javascript_005fmessage_005f7 = _jspx_th_javascript_005fmessage_005f7.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f7);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f8 = (MessageTag) _jspx_tagPool_javascript_bulkMessage_key_arg2_arg1_arg0_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_0);
    _jspx_th_javascript_005fmessage_005f8.setKey("jsp.obs.access.user.list.ConfirmDelete.WithRunningJob");
    // The argument strings are script fragments spliced into a single-quoted literal. Changing the
    // quotes here would break the emitted script.
    _jspx_th_javascript_005fmessage_005f8.setArg0("' + runningJobType + '");
    _jspx_th_javascript_005fmessage_005f8.setArg1("' + runningUser + '");
    _jspx_th_javascript_005fmessage_005f8.setArg2("' + runningJobName + '");
    int _jspx_eval_javascript_005fmessage_005f8 = _jspx_th_javascript_005fmessage_005f8.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_bulkMessage_key_arg2_arg1_arg0_nobody.reuse(_jspx_th_javascript_005fmessage_005f8);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f9 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_0);
    _jspx_th_javascript_005fmessage_005f9.setKey("jsp.obs.access.warn.DeletePermanently");
    int _jspx_eval_javascript_005fmessage_005f9 = _jspx_th_javascript_005fmessage_005f9.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f9);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f10 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_0);
    _jspx_th_javascript_005fmessage_005f10.setKey("jsp.obs.access.user.backup.backupType.Skip");
    int _jspx_eval_javascript_005fmessage_005f10 = _jspx_th_javascript_005fmessage_005f10.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f10);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f11(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f11 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f11.setParent(null);
    _jspx_th_javascript_005fmessage_005f11.setKey("jsp.obs.access.user.backupUsers.SelectUser");
    int _jspx_eval_javascript_005fmessage_005f11 = _jspx_th_javascript_005fmessage_005f11.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f11);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f12(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f12 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f12.setParent(null);
    _jspx_th_javascript_005fmessage_005f12.setKey("jsp.system.user.listUser.jsp.MultiFactorAuthentication");
    int _jspx_eval_javascript_005fmessage_005f12 = _jspx_th_javascript_005fmessage_005f12.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f12);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f13(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f13 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f13.setParent(null);
    _jspx_th_javascript_005fmessage_005f13.setKey("jsp.system.user.listUser.jsp.MultiFactorAuthentication.ApplyMessage");
    int _jspx_eval_javascript_005fmessage_005f13 = _jspx_th_javascript_005fmessage_005f13.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f13);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f14(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f14 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f14.setParent(null);
    _jspx_th_javascript_005fmessage_005f14.setKey("GLOBAL.Label.Enable");
    int _jspx_eval_javascript_005fmessage_005f14 = _jspx_th_javascript_005fmessage_005f14.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f14);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f15(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f15 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f15.setParent(null);
    _jspx_th_javascript_005fmessage_005f15.setKey("GLOBAL.Label.Disable");
    int _jspx_eval_javascript_005fmessage_005f15 = _jspx_th_javascript_005fmessage_005f15.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f15);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f16(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f16 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f16.setParent(null);
    _jspx_th_javascript_005fmessage_005f16.setKey("GLOBAL.Label.Cancel");
    int _jspx_eval_javascript_005fmessage_005f16 = _jspx_th_javascript_005fmessage_005f16.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f16);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f17(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f17 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f17.setParent(null);
    _jspx_th_javascript_005fmessage_005f17.setKey("jsp.obs.access.user.list.ConfirmDelete");
    int _jspx_eval_javascript_005fmessage_005f17 = _jspx_th_javascript_005fmessage_005f17.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f17);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f18(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f18 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f18.setPageContext(_jspx_page_context);
    // No parent, because this tag is written outside the conditional tags. It uses the same key as
    // the first warning title.
    _jspx_th_javascript_005fmessage_005f18.setParent(null);
    _jspx_th_javascript_005fmessage_005f18.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Title");
    int _jspx_eval_javascript_005fmessage_005f18 = _jspx_th_javascript_005fmessage_005f18.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f18);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f19(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f19 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f19.setParent(null);
    _jspx_th_javascript_005fmessage_005f19.setKey("jsp.obs.access.user.list.ConfirmDelete.OneUser");
    int _jspx_eval_javascript_005fmessage_005f19 = _jspx_th_javascript_005fmessage_005f19.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f19);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f20(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f20 = (MessageTag) _jspx_tagPool_javascript_multiUserMessage_key_arg0_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f20.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f20.setParent(null);
    _jspx_th_javascript_005fmessage_005f20.setKey("jsp.obs.access.user.list.ConfirmDelete.MultiUser");
    // Passing "{0}" as the argument keeps a literal {0} in the output, which the browser later
    // replaces with the ticked-row count.
    _jspx_th_javascript_005fmessage_005f20.setArg0("{0}");
    int _jspx_eval_javascript_005fmessage_005f20 = _jspx_th_javascript_005fmessage_005f20.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_multiUserMessage_key_arg0_nobody.reuse(_jspx_th_javascript_005fmessage_005f20);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f21(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f21 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f21.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f21.setParent(null);
    _jspx_th_javascript_005fmessage_005f21.setKey("jsp.obs.access.warn.DeletePermanently");
    int _jspx_eval_javascript_005fmessage_005f21 = _jspx_th_javascript_005fmessage_005f21.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f21);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f22(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f22 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f22.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f22.setParent(null);
    _jspx_th_javascript_005fmessage_005f22.setKey("GLOBAL.Label.Cancel");
    int _jspx_eval_javascript_005fmessage_005f22 = _jspx_th_javascript_005fmessage_005f22.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f22);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f23(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f23 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f23.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f23.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_javascript_005fmessage_005f23.setKey("jsp.obs.api.access.BulkProcessFailure");
    int _jspx_eval_javascript_005fmessage_005f23 = _jspx_th_javascript_005fmessage_005f23.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f23);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f24(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f24 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f24.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f24.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_javascript_005fmessage_005f24.setKey("jsp.obs.access.listOfUsers.LoginNameAlias");
    int _jspx_eval_javascript_005fmessage_005f24 = _jspx_th_javascript_005fmessage_005f24.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f24.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f24);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f25(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f25 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f25.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f25.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_javascript_005fmessage_005f25.setKey("jsp.system.system.Message");
    int _jspx_eval_javascript_005fmessage_005f25 = _jspx_th_javascript_005fmessage_005f25.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f25.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f25);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f26(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f26 = (MessageTag) _jspx_tagPool_javascript_message_key_nobody.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f26.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f26.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_javascript_005fmessage_005f26.setKey("GLOBAL.Label.Ok");
    int _jspx_eval_javascript_005fmessage_005f26 = _jspx_th_javascript_005fmessage_005f26.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f26.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key_nobody.reuse(_jspx_th_javascript_005fmessage_005f26);
    return false;
  }

  /**
   * Makes a value fit inside a single-quoted script literal whose contents later reach the page as
   * HTML. String.valueOf turns null into the four letters "null", so a missing value shows as that
   * text instead of failing. Markup characters and both quote kinds become HTML entities, so a
   * value can neither end the literal early nor open a tag. Backslash, CR and LF become script
   * escapes, so the literal stays on one source line. Example: it's <b> becomes it&#39;s
   * &lt;b&gt;.
   */
  private static String escapeForScript(Object value) {
    String s = String.valueOf(value);
    // The 16 extra characters leave room for a few expansions before the builder has to grow; each
    // entity adds at most five characters.
    StringBuilder sb = new StringBuilder(s.length() + 16);
    // A single pass over the input, so an entity produced here is never escaped a second time;
    // "&lt;" in the input, for example, comes out once as "&amp;lt;".
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        // The backslash is doubled so that an escape already in the value shows as text instead of
        // being read by the script.
        case '\\': sb.append("\\\\"); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        // U+2028 and U+2029 are line terminators in older JavaScript string literals, so they are
        // written as escapes to keep the literal unbroken.
        case '\u2028': sb.append("\\u2028"); break;
        case '\u2029': sb.append("\\u2029"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}

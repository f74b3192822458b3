/*
 * Renders the advanced-settings panel of a backup-source policy form as HTML with inline jQuery
 * script, reading everything from a bean named EditSourceBean found in any scope and its nested
 * advanced.appliedModule object. _jspService walks a fixed tree of Struts bean, nested and logic
 * tags: nested:root and nested:property make each relative property, such as appliedModule.type,
 * resolve under EditSourceBean.advanced, while equal and notEqual tags choose which blocks and
 * style attributes are written. Private helper methods each render one leaf tag and return true
 * when that tag asks to skip the rest of the page, so the caller returns at once. Every tag
 * handler is borrowed from a pool keyed by its attribute set, created in _jspInit and released in
 * _jspDestroy. The script and markup share element ids (appliedModuleList, appliedModuleName, the
 * five version divs and the prepend, append and override radios), so renaming an id on one side
 * breaks the other.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.source;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.servlet.ServletException;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Servlet for one page. The container calls _jspInit once, then _jspService for each request,
 * possibly on many threads at once, and finally _jspDestroy. Per-request data lives only in local
 * variables and the PageContext; the instance fields hold just the tag pools and two lazily built
 * runtime helpers.
 */
public final class editAdvancedTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared factory that hands out and later takes back the PageContext for each request, and that
   * also reaches the JSP application context from which the EL expression factory is read.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps the path of the included applied-module page to a long value. getDependants returns this
   * map so the container can track resources this page depends on. The static block puts exactly
   * one entry, which matches the initial capacity of 1.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package names reported through getPackageImports. A LinkedHashSet keeps them in the order they
   * were added.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Fully qualified class names reported through getClassImports, again kept in insertion order by
   * the LinkedHashSet.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Runs once when the class loads, so all three collections are filled before any instance can
    // answer a getter call.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1714474477320L));
    // Capacities of 8 and 12 leave room for the six package and nine class entries added below
    // without resizing.
    _jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(8);
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("java.net");
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(12);
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.obs.core.cxp.User");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUser");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
    _jspx_imports_classes.add("java.text.DecimalFormat");
    _jspx_imports_classes.add("org.apache.commons.text.StringEscapeUtils");
    _jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.SelectOption");
  }

  /**
   * Each pool holds handlers for one tag with one exact set of attributes, as the field name
   * spells out. A handler taken with get has to go back through reuse on the same pool, and a pool
   * can only be used between _jspInit and _jspDestroy.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_scope_property_name_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_style_property_size_nobody;
  /**
   * Four pools serve the private select tag, one per attribute mix: property, options and onchange
   * for editable lists; disabled for read-only lists; an added styleId for the applied-module
   * list; and neither onchange nor disabled for two of the version lists.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_select_style_property_optionsProperty_onchange_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody;
  /**
   * Shared by the three mode radios; each radio sets property, value and styleId, so all three fit
   * the same attribute set.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_styleId_property_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_toScope_type_property_name_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_value_type_name_id_nobody;
  /**
   * Declared volatile so that the double-checked locking in _jsp_getExpressionFactory publishes a
   * fully built object to other threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  /**
   * Also volatile, for the same double-checked locking in _jsp_getInstanceManager.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the shared static map itself, not a copy, so every instance reports the same single
   * entry.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the static package set built in the static block.
   */
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Returns the static class set built in the static block.
   */
  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false tells the EL runtime not to raise an error when an identifier cannot be
   * resolved.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked locking: the first null test lets later calls skip the lock, and the second
   * test, made while holding the lock, stops two threads that both saw null from each building the
   * factory.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // The factory comes from the JSP application context of this servlet's ServletContext,
          // so all pages of the same web application share one.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same double-checked locking as the expression factory, here for the InstanceManager that is
   * built from this servlet's configuration.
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
   * Creates every tag pool. It must run before the first request, because _jspService and the
   * helper methods call get on these fields without checking them for null.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_define_type_scope_property_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_type_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_style_property_size_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_style_property_optionsProperty_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_styleId_property_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_toScope_type_property_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_value_type_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit. After this call, borrowing from a pool is no longer
   * valid.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_bean_define_type_name_nobody.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_nested_equal_value_property_nobody.release();
    _jspx_tagPool_nested_notEqual_value_property_nobody.release();
    _jspx_tagPool_nested_hidden_property_nobody.release();
    _jspx_tagPool_nested_text_style_property_size_nobody.release();
    _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.release();
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.release();
    _jspx_tagPool_nested_priv_select_style_property_optionsProperty_onchange_nobody.release();
    _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.release();
    _jspx_tagPool_nested_radio_styleId_property_value_nobody.release();
    _jspx_tagPool_bean_define_toScope_type_property_name_id_nobody.release();
    _jspx_tagPool_bean_define_value_type_name_id_nobody.release();
  }

  /**
   * Writes the whole panel for one request. Control runs top to bottom through nested tags; each
   * tag or helper that reports SKIP_PAGE makes this method return at once, and the finally block
   * still releases the page context.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check, so an error forwarded from a request with any HTTP
    // method can still render this page.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with only the Allow header and an empty body; no page content is
      // rendered.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets 405 with the same Allow header, and
      // nothing else is rendered.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(jakarta.servlet.http.HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    // out may be swapped for a body buffer while tags run; _jspx_out keeps the top-level writer so
    // that the catch block can return to it.
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;

    try {
      // Set before getPageContext so that the writer obtained from the page context encodes its
      // output as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-character buffer, and
      // autoflush on. Output larger than the buffer is flushed and commits the response; after
      // that the catch block can only flush, not clear.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Blank lines left by the page's directives are sent as literal text before any markup.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      // Copies EditSourceBean.advanced.appliedModule into a request attribute named
      // AppliedModuleBean. Request scope makes the same object visible to resources included later
      // in this request. If EditSourceBean cannot be found, the define tag throws a JspException,
      // which reaches the catch block below.
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("AppliedModuleBean");
      _jspx_th_bean_define_0.setName("EditSourceBean");
      _jspx_th_bean_define_0.setProperty("advanced.appliedModule");
      _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
      _jspx_th_bean_define_0.setToScope("request");
      _jspx_th_bean_define_0.doStartTag();
      // SKIP_PAGE from any tag stops the page here. The return still passes through the finally
      // block, which releases the page context.
      if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.reuse(_jspx_th_bean_define_0);
      com.ixdaria.cbs.obs.policy.values.AppliedModuleBean AppliedModuleBean = null;
      // findAttribute searches page, request, session and application scope in that order, so it
      // finds the request attribute set just above unless a page-scope attribute of the same name
      // exists.
      AppliedModuleBean = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
      // Declares changeSettings, which the changeAppliedModule function written further down calls
      // as its last step, so it must be defined on the page before that call runs.
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction changeSettings()  {\r\n}\r\n</script>\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      // nested:root sets EditSourceBean as the base object that every nested tag inside resolves
      // its property against.
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditSourceBean");
      // SKIP_BODY leaves the body out entirely. EVAL_BODY_INCLUDE writes the body straight to the
      // current out. Any other result swaps out for a body buffer that popBody restores after the
      // loop.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
        }
        // The body runs once, and again for as long as doAfterBody returns EVAL_BODY_AGAIN.
        do {
          out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
          //  nested:property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_property_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Adds advanced to the nested path. A relative property such as appliedModule.type
          // inside this tag therefore reads EditSourceBean.advanced.appliedModule.type.
          _jspx_th_nested_property_0.setProperty("advanced");
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // The buffered-body case replaces out. Helpers that write directly get their writer
            // from the page context, so they also write into this buffer.
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
            }
            do {
              out.write("\r\n\t\t<h2>");
              // Writes the panel heading from the message resource; a true result means a tag
              // asked to skip the page.
              if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</h2>\r\n\t\t");
              out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              out.write('\r');
              out.write('\n');
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_name_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              // Reads the AppliedModuleBean attribute back. Since no toScope is set, the define
              // tag stores it again in page scope under the same name. bean:define is not a nested
              // tag, so the surrounding nested path does not change this lookup.
              _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_bean_define_1.setId("AppliedModuleBean");
              _jspx_th_bean_define_1.setName("AppliedModuleBean");
              _jspx_th_bean_define_1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
              _jspx_th_bean_define_1.doStartTag();
              if (_jspx_th_bean_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_bean_define_type_name_nobody.reuse(_jspx_th_bean_define_1);
              com.ixdaria.cbs.obs.policy.values.AppliedModuleBean appliedModuleBean = null;
              // This local variable supplies getPage() to the three option loops in the changeOS
              // script below.
              appliedModuleBean = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
              // The document-ready handler runs after the whole page is parsed, so it can reach
              // the mode radios rendered much further down.
              out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Stores the current applied-module name in a cookie named appliedModule, with the
              // secure option set on the cookie.
              out.write("\r\n\t$.cookie(\"appliedModule\", \"");
              // The value comes from nested:write of appliedModule.appliedModule, resolved under
              // EditSourceBean.advanced.
              if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\", { secure: true });\r\n\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              // Tests whether appliedModule.type equals the name of ValueType.DEFAULT. Inside the
              // script, the body only adds line breaks and tabs.
              _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_nested_equal_0.setProperty("appliedModule.type");
              _jspx_th_nested_equal_0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
              if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // doAfterBody decides whether the body runs again; anything other than
                  // EVAL_BODY_AGAIN ends the loop.
                  int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              // The handler goes back to the pool only after doEndTag has finished without
              // SKIP_PAGE.
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Writes three statements that disable the prepend, append and override radios when
              // appliedModule.modeBean.enable is not "true".
              if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              // changeOS returns early on an empty value and leaves the module list untouched.
              // Otherwise it empties #appliedModuleList and refills it with the options for the
              // chosen OS.
              out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"\") {\r\n\t\treturn;\r\n\t}\r\n\t$('#appliedModuleList').empty();\r\n\tif (value == \"");
              // The branch matches only when the value from the OS select equals
              // Policy.OS.WINDOWS.getName() exactly.
              out.print(Policy.OS.WINDOWS.getName());
              out.write("\") {\r\n\t$('#appliedModulePage').val()\r\n\t\t");
              // The lists for all three OS constants are fetched on every render, whichever OS is
              // selected, and each option becomes one append statement in the script. For example,
              // a two-item list gives two append calls in this branch. Only this call passes the
              // extra "OBM" argument.
              for (SelectOption option : EditUser.getWindowsTypeList(request, "OBM", appliedModuleBean.getPage())) {
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                // escapeEcmaScript is used because the value sits inside a single-quoted
                // JavaScript string. A quote in the value, as in It's, is written as It\'s, so it
                // cannot end the string early.
                out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
                out.write('"');
                out.write('>');
                // The option key becomes the visible text, while the value from getValue is what
                // the select submits.
                out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
                out.write("</option>');\r\n\t\t");
              }
              out.write("\r\n\t} else if (value == \"");
              // Second branch, compared with Policy.OS.MAC.getName().
              out.print(Policy.OS.MAC.getName());
              out.write("\") {\r\n\t\t");
              // Same loop as the first branch, but the list comes from getMacTypeList, which takes
              // no "OBM" argument.
              for (SelectOption option : EditUser.getMacTypeList(request, appliedModuleBean.getPage())) {
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
                out.write('"');
                out.write('>');
                out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
                out.write("</option>');\r\n\t\t");
              }
              out.write("\r\n\t} else if (value == \"");
              // Third branch, compared with Policy.OS.LINUX.getName(). Any other non-empty OS
              // value leaves the list empty.
              out.print(Policy.OS.LINUX.getName());
              out.write("\") {\r\n\t\t");
              // Same loop again, with the list from getLinuxTypeList.
              for (SelectOption option : EditUser.getLinuxTypeList(request, appliedModuleBean.getPage())) {
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
                out.write('"');
                out.write('>');
                out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
                out.write("</option>');\r\n\t\t");
              }
              // After the refill, the list is set to the option whose value is FILE. If the new
              // list has no such option, jQuery's val leaves no option selected.
              out.write("\r\n\t}\r\n\t$('#appliedModuleList').val('");
              out.print("FILE");
              // All five version blocks are hidden, since a fresh OS choice starts with the FILE
              // selection, which matches none of them.
              out.write("');\r\n\tsetVisible('#msExServerVersion', false);\r\n\tsetVisible('#msExMailVersion', false);\r\n\tsetVisible('#msHyperVVersion', false);\r\n\tsetVisible('#vmwareVersion', false);\r\n\t");
              // changeAppliedModule shows exactly one of the five version blocks when the chosen
              // name matches, and hides all five otherwise. These names have to equal the ones the
              // server-side notEqual tags check further down, or the first render and later client
              // toggles disagree.
              out.write("\r\n\tsetVisible('#mssqlMethod', false);\r\n}\r\n\r\nfunction changeAppliedModule(input, value) {\r\n\tif (value == \"");
              out.print("Microsoft Exchange Server");
              out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', true);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
              // Each branch sets all five blocks, so the order in which the user picks modules
              // never leaves two blocks visible at once.
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
              out.print("Microsoft Exchange Mail (MAPI)");
              out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', true);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
              out.print("Microsoft Windows Virtualization");
              out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', true);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
              out.print("VMware Virtualization");
              out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', true);\r\n\t\t");
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t");
              out.write("\r\n\t} else if (value == \"");
              out.print("Microsoft SQL Server");
              out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\tsetVisible('#mssqlMethod', true);\r\n\t} else {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
              // validateName returns false when validateFieldByID rejects the field with id
              // appliedModuleName, which is the styleId of the name input rendered below.
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t}\r\n\tchangeSettings(input, value);\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n\r\n");
              // Hidden inputs for appliedModule.id and, next, appliedModule.type put both values
              // into the posted form even though no visible control edits them.
              if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\r\n");
              // Label for the name field, taken from the message resource.
              if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              // The name input; its id must stay appliedModuleName for validateName to find it.
              if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              // The platform block below is written only when appliedModule.type equals
              // ValueType.DEFAULT's name; the module selector after it is written in every case.
              _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_nested_equal_1.setProperty("appliedModule.type");
              _jspx_th_nested_equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
              if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div");
                  // Adds style="display:none" to the opening div when appliedModule.osBean.show is
                  // not "true". The block stays in the markup but hidden.
                  if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  // In add mode the OS select is editable and calls changeOS when it changes.
                  _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
                  _jspx_th_nested_equal_2.setProperty("mode");
                  _jspx_th_nested_equal_2.setValue("add");
                  int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
                  if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_equal_2, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  // In edit mode the OS select is disabled. Browsers do not submit disabled
                  // controls, so the OS cannot change. A mode other than add or edit renders no OS
                  // select at all.
                  _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
                  _jspx_th_nested_equal_3.setProperty("mode");
                  _jspx_th_nested_equal_3.setValue("edit");
                  int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
                  if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_equal_3, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
                  out.write("\r\n</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              // Label for the applied-module selector, written in every case.
              if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              // In add mode the module select gets the id appliedModuleList, and this is the only
              // element with that id. changeOS and the FILE selection in the script therefore only
              // affect this add-mode list.
              _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_nested_equal_4.setProperty("mode");
              _jspx_th_nested_equal_4.setValue("add");
              int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
              if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_equal_4, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              // In edit mode the module select is disabled and has no id, so the script's
              // selectors find nothing here.
              _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_nested_equal_5.setProperty("mode");
              _jspx_th_nested_equal_5.setValue("edit");
              int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
              if (_jspx_eval_nested_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_nested_equal_5, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t");
                  out.write('\r');
                  out.write('\n');
                  int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_5);
              out.write("\r\n\r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              // The five version blocks are written only when appliedModule.selectVersion equals
              // "true"; otherwise setVisible in the script finds no elements with these ids.
              _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_nested_equal_6.setProperty("appliedModule.selectVersion");
              _jspx_th_nested_equal_6.setValue("true");
              int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
              if (_jspx_eval_nested_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div id=\"msExServerVersion\"");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  // Hides this block unless the saved module name equals the value tested here.
                  // For example, if the saved name equals the value tested by the mssqlMethod
                  // block, only that block shows on load.
                  _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_2.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_2.setValue("Microsoft Exchange Server");
                  int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
                  if (_jspx_eval_nested_notEqual_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_2);
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  // Version label for the msExServerVersion block.
                  if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  // Editable version list in add mode; it calls changeMSExServerVersion when it
                  // changes.
                  _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_7.setProperty("mode");
                  _jspx_th_nested_equal_7.setValue("add");
                  int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
                  if (_jspx_eval_nested_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f4(_jspx_th_nested_equal_7, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_7);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  // Read-only version list in edit mode, bound to the same property as the
                  // add-mode list.
                  _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_8.setProperty("mode");
                  _jspx_th_nested_equal_8.setValue("edit");
                  int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
                  if (_jspx_eval_nested_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f5(_jspx_th_nested_equal_8, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_8);
                  out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  // Hides the msExMailVersion block unless the saved module name equals this
                  // block's value.
                  _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_3.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_3.setValue("Microsoft Exchange Mail (MAPI)");
                  int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
                  if (_jspx_eval_nested_notEqual_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_3.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_3);
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  // Version label for the msExMailVersion block.
                  if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  // Add-mode list for msExMailVersion; it has no onchange handler, so it uses the
                  // plain select pool.
                  _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_9.setProperty("mode");
                  _jspx_th_nested_equal_9.setValue("add");
                  int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
                  if (_jspx_eval_nested_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f6(_jspx_th_nested_equal_9, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_9);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  // Edit-mode list for msExMailVersion, disabled.
                  _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_10.setProperty("mode");
                  _jspx_th_nested_equal_10.setValue("edit");
                  int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
                  if (_jspx_eval_nested_equal_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f7(_jspx_th_nested_equal_10, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_10);
                  out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  // Hides the msHyperVVersion block unless the saved module name equals this
                  // block's value.
                  _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_4.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_4.setValue("Microsoft Windows Virtualization");
                  int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
                  if (_jspx_eval_nested_notEqual_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_4.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_4);
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  // Add-mode list for msHyperVVersion, again without an onchange handler.
                  _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_11.setProperty("mode");
                  _jspx_th_nested_equal_11.setValue("add");
                  int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
                  if (_jspx_eval_nested_equal_11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f8(_jspx_th_nested_equal_11, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_11);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  // Edit-mode list for msHyperVVersion, disabled.
                  _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_12.setProperty("mode");
                  _jspx_th_nested_equal_12.setValue("edit");
                  int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
                  if (_jspx_eval_nested_equal_12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f9(_jspx_th_nested_equal_12, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_12);
                  out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  // Hides the vmwareVersion block unless the saved module name equals this block's
                  // value.
                  _jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_5.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_5.setValue("VMware Virtualization");
                  int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
                  if (_jspx_eval_nested_notEqual_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_5.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_5);
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  // Add-mode list for vmwareVersion; it calls changeVMwareVersion when it changes.
                  _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_13.setProperty("mode");
                  _jspx_th_nested_equal_13.setValue("add");
                  int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
                  if (_jspx_eval_nested_equal_13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f10(_jspx_th_nested_equal_13, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_13);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  // Edit-mode list for vmwareVersion, disabled.
                  _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_14.setProperty("mode");
                  _jspx_th_nested_equal_14.setValue("edit");
                  int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
                  if (_jspx_eval_nested_equal_14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f11(_jspx_th_nested_equal_14, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_14);
                  out.write("\r\n</div>\r\n");
                  out.write("\r\n<div id=\"mssqlMethod\"");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  // Hides the mssqlMethod block unless the saved module name equals this block's
                  // value.
                  _jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_6.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_6.setValue("Microsoft SQL Server");
                  int _jspx_eval_nested_notEqual_6 = _jspx_th_nested_notEqual_6.doStartTag();
                  if (_jspx_eval_nested_notEqual_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_6.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_6);
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  // Add-mode backup-method list; it calls changeMssqlMethod when it changes.
                  _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_15.setProperty("mode");
                  _jspx_th_nested_equal_15.setValue("add");
                  int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
                  if (_jspx_eval_nested_equal_15 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f12(_jspx_th_nested_equal_15, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_15);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  // Edit-mode backup-method list, disabled.
                  _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_16.setProperty("mode");
                  _jspx_th_nested_equal_16.setValue("edit");
                  int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
                  if (_jspx_eval_nested_equal_16 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f13(_jspx_th_nested_equal_16, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_16.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_16);
                  out.write("\r\n</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              // The mode radios are written only when appliedModule.type equals
              // ValueType.PREEMPTED's name.
              _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_nested_equal_17.setProperty("appliedModule.type");
              _jspx_th_nested_equal_17.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
              int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
              if (_jspx_eval_nested_equal_17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_equal_17, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:radio
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) this._jspx_tagPool_nested_radio_styleId_property_value_nobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  // All three radios bind appliedModule.modeBean.mode, so they form one group, and
                  // the radio whose value equals the current mode is rendered checked. Their
                  // styleIds are the ids that the document-ready script disables when
                  // modeBean.enable is not "true".
                  _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
                  _jspx_th_nested_radio_0.setProperty("appliedModule.modeBean.mode");
                  _jspx_th_nested_radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                  _jspx_th_nested_radio_0.setStyleId("prepend");
                  _jspx_th_nested_radio_0.doStartTag();
                  if (_jspx_th_nested_radio_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_0);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_equal_17, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:radio
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) this._jspx_tagPool_nested_radio_styleId_property_value_nobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  // Second radio, with the value from ValueMode.APPEND and the id append.
                  _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
                  _jspx_th_nested_radio_1.setProperty("appliedModule.modeBean.mode");
                  _jspx_th_nested_radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                  _jspx_th_nested_radio_1.setStyleId("append");
                  _jspx_th_nested_radio_1.doStartTag();
                  if (_jspx_th_nested_radio_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_1);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_equal_17, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:radio
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) this._jspx_tagPool_nested_radio_styleId_property_value_nobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  // Third radio, with the value from ValueMode.OVERRIDE and the id override.
                  _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
                  _jspx_th_nested_radio_2.setProperty("appliedModule.modeBean.mode");
                  _jspx_th_nested_radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                  _jspx_th_nested_radio_2.setStyleId("override");
                  _jspx_th_nested_radio_2.doStartTag();
                  if (_jspx_th_nested_radio_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_2);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_equal_17, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  int evalDoAfterBody = _jspx_th_nested_equal_17.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_17);
              out.write('\r');
              out.write('\n');
              out.write("\r\n\t\t<br/><br/>\r\n\t\t<div class=\"cbs-subtitle\">");
              // Subtitle for the first of two list tables.
              if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</div>\r\n\t\t");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_toScope_type_property_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              // Stores EditSourceBean in request scope as ListTableBeanRoot. Request attributes
              // are visible to the included page, which is why request scope is used.
              _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_bean_define_2.setId("ListTableBeanRoot");
              _jspx_th_bean_define_2.setName("EditSourceBean");
              _jspx_th_bean_define_2.setToScope("request");
              _jspx_th_bean_define_2.doStartTag();
              if (_jspx_th_bean_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_bean_define_toScope_type_property_name_id_nobody.reuse(_jspx_th_bean_define_2);
              java.lang.Object ListTableBeanRoot = null;
              ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
              out.write("\r\n\t\t");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_3 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              // Stores the literal property path advanced.listSelectedSource, not the list itself,
              // as the request attribute ListTableBeanNest.
              _jspx_th_bean_define_3.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_bean_define_3.setId("ListTableBeanNest");
              _jspx_th_bean_define_3.setValue("advanced.listSelectedSource");
              _jspx_th_bean_define_3.setType("java.lang.String");
              _jspx_th_bean_define_3.setToScope("request");
              _jspx_th_bean_define_3.doStartTag();
              if (_jspx_th_bean_define_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_bean_define_value_type_name_id_nobody.reuse(_jspx_th_bean_define_3);
              java.lang.String listSelectedSource = null;
              listSelectedSource = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("\r\n\t\t");
              // Includes the shared list-table page. Its output goes through out, so it lands in
              // the current body buffer in page order; false means out is not flushed before the
              // include.
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              out.write("\r\n\t\t<br/><br/>\r\n\t\t<div class=\"cbs-subtitle\">");
              // Subtitle for the second list table.
              if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</div>\r\n\t\t");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_4 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_toScope_type_property_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              // Sets ListTableBeanRoot again to the same EditSourceBean before the second include.
              _jspx_th_bean_define_4.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_bean_define_4.setId("ListTableBeanRoot");
              _jspx_th_bean_define_4.setName("EditSourceBean");
              _jspx_th_bean_define_4.setToScope("request");
              _jspx_th_bean_define_4.doStartTag();
              if (_jspx_th_bean_define_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_bean_define_toScope_type_property_name_id_nobody.reuse(_jspx_th_bean_define_4);
              java.lang.Object ListTableBeanRoot1 = null;
              ListTableBeanRoot1 = _jspx_page_context.findAttribute("ListTableBeanRoot");
              out.write("\r\n\t\t");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_5 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              // Overwrites ListTableBeanNest with advanced.listDeselectedSource. This must happen
              // before the second include; doing it afterwards would make the include see the
              // selected-source path a second time.
              _jspx_th_bean_define_5.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_bean_define_5.setId("ListTableBeanNest");
              _jspx_th_bean_define_5.setValue("advanced.listDeselectedSource");
              _jspx_th_bean_define_5.setType("java.lang.String");
              _jspx_th_bean_define_5.setToScope("request");
              _jspx_th_bean_define_5.doStartTag();
              if (_jspx_th_bean_define_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_bean_define_value_type_name_id_nobody.reuse(_jspx_th_bean_define_5);
              java.lang.String listDeselectedSource = null;
              listDeselectedSource = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("\r\n\t\t");
              // Second include of the same list-table page, now reading the attributes for the
              // deselected list.
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              out.write("\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Restores the writer that was in place before startBufferedBody. Every buffered start
            // must be matched by one popBody here, or later output goes to the wrong writer.
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
          // Closes the two container divs that the root body opened.
          out.write("\r\n\t</div>\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Same restore for the nested:root buffer.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
    } catch (java.lang.Throwable t) {
      // SkipPageException is a requested stop, not an error, so it is dropped. Any other throwable
      // goes back to the top-level writer first.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, output already sent cannot be recalled, so the
            // buffer is only flushed. Otherwise it is cleared so the error handling starts from an
            // empty buffer. An IOException here is ignored so that the original throwable is still
            // handled.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // handlePageException passes the throwable to the error handling of the page context. If
        // the page context was never created, the throwable is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit path, including the early returns on SKIP_PAGE, so that the page
      // context always goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the heading text for the message key. Like every helper below, it returns true on
   * SKIP_PAGE and leaves the handler out of its pool; otherwise it returns the handler and gives
   * false.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_bean_message_0.setKey("jsp.obs.policy.values.source.Advanced");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the value of appliedModule.appliedModule, resolved through the nested path of the
   * parent tag, into the cookie statement of the script.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_nested_write_0.setProperty("appliedModule.appliedModule");
    _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Takes out from the page context rather than a parameter, so the text goes to whichever writer
   * or body buffer is current. The three disable statements are written only when
   * appliedModule.modeBean.enable is not "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_nested_notEqual_0.setProperty("appliedModule.modeBean.enable");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Hidden input for appliedModule.id, resolved under the nested path of the parent tag.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_nested_hidden_0.setProperty("appliedModule.id");
    _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Hidden input for appliedModule.type. Its value is the same property that the equal tags test
   * to choose between the platform block and the mode radios.
   */
  private boolean _jspx_meth_nested_005fhidden_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_nested_hidden_1.setProperty("appliedModule.type");
    _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_1);
    return false;
  }

  /**
   * Label for the name input.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Text input for appliedModule.name, 50 characters wide, with the id appliedModuleName that
   * validateName looks up.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_style_property_size_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_nested_text_0.setProperty("appliedModule.name");
    _jspx_th_nested_text_0.setSize("50");
    _jspx_th_nested_text_0.setStyleId("appliedModuleName");
    _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_style_property_size_nobody.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * Writes style="display:none" into the platform div when appliedModule.osBean.show is not
   * "true"; when the value is "true", nothing is written and the div shows.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_nested_notEqual_1.setProperty("appliedModule.osBean.show");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  /**
   * Label for the platform block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Editable OS select. Its options come from osBean.optionList and its selected value is bound to
   * osBean.os; each change calls changeOS with the new value.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_nested_priv_select_0.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_nested_priv_select_0.setProperty("appliedModule.osBean.os");
    _jspx_th_nested_priv_select_0.setOnchange("changeOS(this.value)");
    _jspx_th_nested_priv_select_0.doStartTag();
    if (_jspx_th_nested_priv_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_priv_select_0);
    return false;
  }

  /**
   * Disabled OS select over the same list and property, used in edit mode.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_nested_priv_select_1.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_nested_priv_select_1.setProperty("appliedModule.osBean.os");
    _jspx_th_nested_priv_select_1.setDisabled(true);
    _jspx_th_nested_priv_select_1.doStartTag();
    if (_jspx_th_nested_priv_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_priv_select_1);
    return false;
  }

  /**
   * Label for the applied-module selector.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModule");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Editable module select with the id appliedModuleList. Its options come from appliedModuleList
   * and its value is bound to appliedModule.appliedModule; each change calls changeAppliedModule
   * with the element and its value.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_style_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_nested_priv_select_2.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_nested_priv_select_2.setProperty("appliedModule.appliedModule");
    _jspx_th_nested_priv_select_2.setStyleId("appliedModuleList");
    _jspx_th_nested_priv_select_2.setOnchange("changeAppliedModule(this, this.value)");
    _jspx_th_nested_priv_select_2.doStartTag();
    if (_jspx_th_nested_priv_select_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_style_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_priv_select_2);
    return false;
  }

  /**
   * Disabled module select over the same list and property, without an id.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_nested_priv_select_3.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_nested_priv_select_3.setProperty("appliedModule.appliedModule");
    _jspx_th_nested_priv_select_3.setDisabled(true);
    _jspx_th_nested_priv_select_3.doStartTag();
    if (_jspx_th_nested_priv_select_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_priv_select_3);
    return false;
  }

  /**
   * Label for the msExServerVersion block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Editable list bound to msExServer.version, with options from msExServer.versionList, calling
   * changeMSExServerVersion.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_4 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_nested_priv_select_4.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_nested_priv_select_4.setProperty("appliedModule.msExServer.version");
    _jspx_th_nested_priv_select_4.setOnchange("changeMSExServerVersion(this.value)");
    _jspx_th_nested_priv_select_4.doStartTag();
    if (_jspx_th_nested_priv_select_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_priv_select_4);
    return false;
  }

  /**
   * Disabled list for msExServer.version.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_5 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_nested_priv_select_5.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_nested_priv_select_5.setProperty("appliedModule.msExServer.version");
    _jspx_th_nested_priv_select_5.setDisabled(true);
    _jspx_th_nested_priv_select_5.doStartTag();
    if (_jspx_th_nested_priv_select_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_priv_select_5);
    return false;
  }

  /**
   * Label for the msExMailVersion block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Editable list bound to msExMail.version, with no change handler.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_6 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_nested_priv_select_6.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_nested_priv_select_6.setProperty("appliedModule.msExMail.version");
    _jspx_th_nested_priv_select_6.doStartTag();
    if (_jspx_th_nested_priv_select_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_priv_select_6);
    return false;
  }

  /**
   * Disabled list for msExMail.version.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_7 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_nested_priv_select_7.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_nested_priv_select_7.setProperty("appliedModule.msExMail.version");
    _jspx_th_nested_priv_select_7.setDisabled(true);
    _jspx_th_nested_priv_select_7.doStartTag();
    if (_jspx_th_nested_priv_select_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_priv_select_7);
    return false;
  }

  /**
   * Label for the msHyperVVersion block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Editable list bound to msHyperV.version, with no change handler.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_8 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_nested_priv_select_8.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_nested_priv_select_8.setProperty("appliedModule.msHyperV.version");
    _jspx_th_nested_priv_select_8.doStartTag();
    if (_jspx_th_nested_priv_select_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_priv_select_8);
    return false;
  }

  /**
   * Disabled list for msHyperV.version.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_9 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_nested_priv_select_9.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_nested_priv_select_9.setProperty("appliedModule.msHyperV.version");
    _jspx_th_nested_priv_select_9.setDisabled(true);
    _jspx_th_nested_priv_select_9.doStartTag();
    if (_jspx_th_nested_priv_select_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_priv_select_9);
    return false;
  }

  /**
   * Label for the vmwareVersion block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Editable list bound to vmware.version, calling changeVMwareVersion.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_10 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_nested_priv_select_10.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_nested_priv_select_10.setProperty("appliedModule.vmware.version");
    _jspx_th_nested_priv_select_10.setOnchange("changeVMwareVersion(this.value)");
    _jspx_th_nested_priv_select_10.doStartTag();
    if (_jspx_th_nested_priv_select_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_priv_select_10);
    return false;
  }

  /**
   * Disabled list for vmware.version.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f11(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_11 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_nested_priv_select_11.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_nested_priv_select_11.setProperty("appliedModule.vmware.version");
    _jspx_th_nested_priv_select_11.setDisabled(true);
    _jspx_th_nested_priv_select_11.doStartTag();
    if (_jspx_th_nested_priv_select_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_priv_select_11);
    return false;
  }

  /**
   * Label for the mssqlMethod block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Editable list bound to mssql.bkpMethodType, with options from bkpMethodTypeList, calling
   * changeMssqlMethod.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f12(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_12 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_nested_priv_select_12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_nested_priv_select_12.setProperty("appliedModule.mssql.bkpMethodType");
    _jspx_th_nested_priv_select_12.setOnchange("changeMssqlMethod(this.value)");
    _jspx_th_nested_priv_select_12.doStartTag();
    if (_jspx_th_nested_priv_select_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_priv_select_12);
    return false;
  }

  /**
   * Disabled list for mssql.bkpMethodType.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f13(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_13 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_nested_priv_select_13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_nested_priv_select_13.setProperty("appliedModule.mssql.bkpMethodType");
    _jspx_th_nested_priv_select_13.setDisabled(true);
    _jspx_th_nested_priv_select_13.doStartTag();
    if (_jspx_th_nested_priv_select_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_priv_select_13);
    return false;
  }

  /**
   * Label above the three mode radios.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_bean_message_9.setKey("jsp.obs.policy.Mode");
    _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Text written after the prepend radio.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_bean_message_10.setKey("jsp.obs.policy.mode.Prepend");
    _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Text written after the append radio.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_bean_message_11.setKey("jsp.obs.policy.mode.Append");
    _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * Text written after the override radio.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_bean_message_12.setKey("jsp.obs.policy.mode.Override");
    _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * Subtitle above the first included list table.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.source.SelectedSource");
    _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
    return false;
  }

  /**
   * Subtitle above the second included list table.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(jakarta.servlet.jsp.tagext.JspTag _jspx_parent_tag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent_tag);
    _jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.source.DeselectedSource");
    _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
    return false;
  }
}

/*
 * Renders the page for pairing a mobile authenticator app with a user. It reads the
 * AppAuthenticationBean and MfaAppRegisterBean from scoped attributes and writes hidden form
 * fields for the registration state. It then emits an inline script that runs countdown timers and
 * calls regDevice to draw a QR code, copying the registration response into those hidden fields,
 * and writes localized headings, the app's icon and name, and one of two instruction panels. The
 * string form of the totp flag picks the panel: "false" gives the QR countdown and a manual-entry
 * link, and "true" gives the secret key, the totp.jsp include and an editable display name. Tag
 * handlers come from per-instance pools that _jspInit creates and _jspDestroy releases, so
 * _jspService relies on _jspInit having run first.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.afc.cloud.obs.IConstant;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.util.MessageHelper;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

/**
 * Each call to _jspService renders one request. The only per-instance state is the tag handler
 * pools and the lazily created EL factory and instance manager, and concurrent requests share all
 * of them.
 */
public final class mfaAppRegisterTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Static and shared by every instance. It hands out the PageContext for each request and the
   * application context from which the EL factory is taken.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Nothing in this class assigns this field, so it stays null and getDependants returns null.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Filled once in the static block and afterwards only read through getPackageImports.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Filled once in the static block and afterwards only read through getClassImports. Because it
   * is a LinkedHashSet, the names are returned in the order they were added.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // The initial capacity of 4 covers the three package names added below.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Holds the six fully qualified class names added below, and the capacity of 8 leaves room for
    // them.
    _jspx_imports_classes = new java.util.LinkedHashSet<>(8);
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("java.util.Locale");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.CbsConfig");
    _jspx_imports_classes.add("com.ixdaria.afc.cloud.obs.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    _jspx_imports_classes.add("com.ixdaria.cbs.mfa.MFAUtils");
  }

  /**
   * There is one pool per combination of tag class and attribute set. A handler is reused only for
   * tags that set exactly the same attributes, which is why the hidden tags with and without a
   * name attribute draw from separate pools.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_name_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_property_styleId_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_name;
  /**
   * This pool is used only by the hidden field that also sets name, which reads the secret key
   * from AppAuthenticationBean.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property;
  /**
   * This pool serves the text input that _jspx_meth_atl_text_1 writes for the display name.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_atl_text_styleId_property_onblur_nobody;

  /**
   * Both fields start as null and are created on first use by the getters below. They are volatile
   * so that a reference set by one thread is seen fully built by the others.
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
   * Returning false means that an EL identifier which cannot be resolved does not raise an error
   * on this page.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Uses double-checked locking. The unlocked first check avoids taking the lock once the factory
   * exists, and the second check under the lock stops two threads that both saw null from each
   * creating a factory.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // The factory comes from the servlet context, so it is shared with every other page in
          // the same application.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Uses the same double-checked pattern as _jsp_getExpressionFactory, with the instance manager
   * built from this servlet's config.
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
   * Every pool field is null until this method runs, and _jspService dereferences them all without
   * any check.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_define_type_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property_styleId_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_styleId_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_atl_text_styleId_property_onblur_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases all seven pools. After this, any call to _jspService would use pools whose handlers
   * have been released.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_type_name_id.release();
    _jspx_tagPool_nested_property.release();
    _jspx_tagPool_nested_hidden_property_styleId_nobody.release();
    _jspx_tagPool_nested_equal_value_property_name.release();
    _jspx_tagPool_nested_hidden_styleId_property_name_nobody.release();
    _jspx_tagPool_nested_write_property.release();
    _jspx_tagPool_atl_text_styleId_property_onblur_nobody.release();
  }

  /**
   * Writes the whole page in one pass. Each custom tag follows the same cycle: take a handler from
   * its pool, set pageContext and parent, run doStartTag and doEndTag, and return the handler to
   * the pool only on normal completion. Any doEndTag that returns SKIP_PAGE ends the method at
   * once.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // The method check is skipped for error dispatches, so this page can render as an error page
    // whatever HTTP method the failed request used.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // An OPTIONS request gets only the Allow header and no body, and no page context is ever
      // created for it.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets a 405 response that carries the same
      // Allow header.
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
      response.setContentType("text/html; charset=utf-8");
      // The arguments give no error page URL, require a session (one is created if absent), set an
      // 8192-character buffer and turn on autoflush.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // These line breaks come from the directives at the top of the page and reach the client as
      // blank lines.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n");
      // The bean:define tag looks up the attribute named AppAuthenticationBean and exposes it
      // under the same id with the declared type. The lookup on the next lines depends on this
      // having run.
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("AppAuthenticationBean");
      _jspx_th_bean_define_0.setName("AppAuthenticationBean");
      _jspx_th_bean_define_0.setType("com.ixdaria.cbs.mfa.AppAuthenticationBean");
      int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
      // Returning here still runs the finally block, so the page context is released. This handler
      // is not returned to its pool on that path.
      if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_bean_define_type_name_id.reuse(_jspx_th_bean_define_0);
      com.ixdaria.cbs.mfa.AppAuthenticationBean AppAuthenticationBean = null;
      // findAttribute searches the page, request, session and application scopes in that order. It
      // finds the page-scoped copy that the define tag just set.
      AppAuthenticationBean = (com.ixdaria.cbs.mfa.AppAuthenticationBean) _jspx_page_context.findAttribute("AppAuthenticationBean");
      out.write("\r\n");
      // Defines MfaAppRegisterBean in the same way. The equal tags below name this attribute when
      // they compare totp, and the script reads its timeout.
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_1.setParent(null);
      _jspx_th_bean_define_1.setId("MfaAppRegisterBean");
      _jspx_th_bean_define_1.setName("MfaAppRegisterBean");
      _jspx_th_bean_define_1.setType("com.ixdaria.cbs.mfa.MfaAppRegisterBean");
      int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
      if (_jspx_th_bean_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_bean_define_type_name_id.reuse(_jspx_th_bean_define_1);
      com.ixdaria.cbs.mfa.MfaAppRegisterBean MfaAppRegisterBean = null;
      MfaAppRegisterBean = (com.ixdaria.cbs.mfa.MfaAppRegisterBean) _jspx_page_context.findAttribute("MfaAppRegisterBean");
      out.write("\r\n");
      // Every MessageHelper lookup in the page uses this locale.
      java.util.Locale locale = (java.util.Locale) WebResources.getRequestLocale(request);
      out.write("\r\n");
      // The nested:property tag sets mfaAppRegisterBean as the nesting level. Nested tags in its
      // body therefore resolve a property such as totp relative to that path.
      org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
      _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_property_0.setParent(null);
      _jspx_th_nested_property_0.setProperty("mfaAppRegisterBean");
      int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
      // SKIP_BODY renders nothing from the body. EVAL_BODY_INCLUDE writes the body straight to the
      // current writer. Any other result pushes a BodyContent, so everything below is buffered
      // until popBody.
      if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_property_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_property_0.doInitBody();
        }
        // The body is rendered again each time doAfterBody returns EVAL_BODY_AGAIN. Any other
        // result leaves the loop.
        do {
          out.write("\r\n");
          //  nested:hidden
          org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
          _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_hidden_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
          // Posts the totp flag back with the form, so the next request can tell which branch the
          // user saw.
          _jspx_th_nested_hidden_0.setProperty("totp");
          _jspx_th_nested_hidden_0.setStyleId("totp");
          int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
          if (_jspx_th_nested_hidden_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_hidden_property_styleId_nobody.reuse(_jspx_th_nested_hidden_0);
          out.write("\r\n");
          //  nested:hidden
          org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
          _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_hidden_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
          _jspx_th_nested_hidden_1.setProperty("status");
          _jspx_th_nested_hidden_1.setStyleId("status");
          int _jspx_eval_nested_hidden_1 = _jspx_th_nested_hidden_1.doStartTag();
          if (_jspx_th_nested_hidden_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_hidden_property_styleId_nobody.reuse(_jspx_th_nested_hidden_1);
          out.write("\r\n");
          //  nested:hidden
          org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_2 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
          _jspx_th_nested_hidden_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_hidden_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
          _jspx_th_nested_hidden_2.setProperty("statusID");
          _jspx_th_nested_hidden_2.setStyleId("statusID");
          int _jspx_eval_nested_hidden_2 = _jspx_th_nested_hidden_2.doStartTag();
          if (_jspx_th_nested_hidden_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_hidden_property_styleId_nobody.reuse(_jspx_th_nested_hidden_2);
          out.write("\r\n");
          //  nested:hidden
          org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_3 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
          _jspx_th_nested_hidden_3.setPageContext(_jspx_page_context);
          _jspx_th_nested_hidden_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
          _jspx_th_nested_hidden_3.setProperty("deviceID");
          _jspx_th_nested_hidden_3.setStyleId("deviceID");
          int _jspx_eval_nested_hidden_3 = _jspx_th_nested_hidden_3.doStartTag();
          if (_jspx_th_nested_hidden_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_hidden_property_styleId_nobody.reuse(_jspx_th_nested_hidden_3);
          out.write("\r\n");
          //  nested:hidden
          org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_4 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
          _jspx_th_nested_hidden_4.setPageContext(_jspx_page_context);
          _jspx_th_nested_hidden_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
          _jspx_th_nested_hidden_4.setProperty("userID");
          _jspx_th_nested_hidden_4.setStyleId("userID");
          int _jspx_eval_nested_hidden_4 = _jspx_th_nested_hidden_4.doStartTag();
          if (_jspx_th_nested_hidden_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_hidden_property_styleId_nobody.reuse(_jspx_th_nested_hidden_4);
          out.write("\r\n");
          //  nested:hidden
          org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_5 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
          _jspx_th_nested_hidden_5.setPageContext(_jspx_page_context);
          _jspx_th_nested_hidden_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
          _jspx_th_nested_hidden_5.setProperty("customerID");
          _jspx_th_nested_hidden_5.setStyleId("customerID");
          int _jspx_eval_nested_hidden_5 = _jspx_th_nested_hidden_5.doStartTag();
          if (_jspx_th_nested_hidden_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_hidden_property_styleId_nobody.reuse(_jspx_th_nested_hidden_5);
          out.write("\r\n");
          //  nested:hidden
          org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_6 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
          _jspx_th_nested_hidden_6.setPageContext(_jspx_page_context);
          _jspx_th_nested_hidden_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
          // The document-ready script empties this field on every load, so a passcode from an
          // earlier attempt is never resubmitted.
          _jspx_th_nested_hidden_6.setProperty("passcode");
          _jspx_th_nested_hidden_6.setStyleId("passcode");
          int _jspx_eval_nested_hidden_6 = _jspx_th_nested_hidden_6.doStartTag();
          if (_jspx_th_nested_hidden_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_hidden_property_styleId_nobody.reuse(_jspx_th_nested_hidden_6);
          out.write("\r\n");
          out.write("\r\n");
          //  nested:hidden
          org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_7 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
          _jspx_th_nested_hidden_7.setPageContext(_jspx_page_context);
          _jspx_th_nested_hidden_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
          _jspx_th_nested_hidden_7.setProperty("notShowReminder");
          _jspx_th_nested_hidden_7.setStyleId("notShowReminder");
          int _jspx_eval_nested_hidden_7 = _jspx_th_nested_hidden_7.doStartTag();
          if (_jspx_th_nested_hidden_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_hidden_property_styleId_nobody.reuse(_jspx_th_nested_hidden_7);
          out.write("\r\n");
          // Renders its body only when the totp property's value equals the string "false". Three
          // more equal tags below repeat the same test.
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
          _jspx_th_nested_equal_0.setProperty("totp");
          _jspx_th_nested_equal_0.setName("MfaAppRegisterBean");
          _jspx_th_nested_equal_0.setValue("false");
          int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
          if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              //  nested:hidden
              org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_8 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
              _jspx_th_nested_hidden_8.setPageContext(_jspx_page_context);
              _jspx_th_nested_hidden_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
              _jspx_th_nested_hidden_8.setProperty("deviceName");
              _jspx_th_nested_hidden_8.setStyleId("deviceName");
              int _jspx_eval_nested_hidden_8 = _jspx_th_nested_hidden_8.doStartTag();
              if (_jspx_th_nested_hidden_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_hidden_property_styleId_nobody.reuse(_jspx_th_nested_hidden_8);
              out.write("\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
              if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_0);
          out.write("\r\n");
          //  nested:hidden
          org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_9 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_name_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
          _jspx_th_nested_hidden_9.setPageContext(_jspx_page_context);
          _jspx_th_nested_hidden_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
          _jspx_th_nested_hidden_9.setName("AppAuthenticationBean");
          _jspx_th_nested_hidden_9.setProperty("mobileAuthenticationDevice.secretKey");
          _jspx_th_nested_hidden_9.setStyleId("deviceSecretKey");
          int _jspx_eval_nested_hidden_9 = _jspx_th_nested_hidden_9.doStartTag();
          if (_jspx_th_nested_hidden_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_hidden_styleId_property_name_nobody.reuse(_jspx_th_nested_hidden_9);
          out.write("\r\n<head>\r\n\t");
          // The flush argument is false, so this include adds to the current writer without
          // flushing. Inside the nested:property body that writer may be the pushed BodyContent.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          out.write("\r\n");
          out.write("\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
          out.write("\r\n");
          out.write("\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
          out.write("\r\n");
          out.write("\t");
          // The mfa.jsp include comes before the script below, which calls regDevice and
          // handleTotpTimeout, neither of which this page defines.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/mfa/mfa.jsp", out, false);
          // initializeClock quietly does nothing unless the element with the given id contains
          // .hours, .minutes and .seconds children. It refreshes them every second, and when time
          // runs out it stops the interval and shows 00. For totpTimer it then calls
          // handleTotpTimeout, and for qrcodeTimer or timeoutCountDownTimer it clicks the hidden
          // RightBtn0 button.
          out.write("\r\n</head>\r\n<script>\r\nfunction initializeClock(id, endtime) {\r\n\tvar clock = document.getElementById(id);\r\n\tif (!clock) {\r\n\t\treturn;\r\n\t}\r\n\tvar hoursSpan = clock.querySelector('.hours');\r\n\tvar minutesSpan = clock.querySelector('.minutes');\r\n\tvar secondsSpan = clock.querySelector('.seconds');\r\n\tif (!hoursSpan || !minutesSpan || !secondsSpan) {\r\n\t\treturn;\r\n\t}\r\n\tfunction updateClock() {\r\n\t\tvar t = getTimeRemaining(endtime);\r\n\t\thoursSpan.innerHTML = ('0' + t.hours).slice(-2);\r\n\t\tminutesSpan.innerHTML = ('0' + t.minutes).slice(-2);\r\n\t\tsecondsSpan.innerHTML = ('0' + t.seconds).slice(-2);\r\n\t\tif (t.total <= 0) {\r\n\t\t\tclearInterval(timeinterval);\r\n\t\t\thoursSpan.innerHTML = ('00');\r\n\t\t\tminutesSpan.innerHTML = ('00');\r\n\t\t\tsecondsSpan.innerHTML = ('00');\r\n\t\t\tif (id == \"totpTimer\") {\r\n\t\t\t\thandleTotpTimeout()\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          // getTimeRemaining splits the remaining milliseconds into parts. For example, 90500 ms
          // gives seconds floor(90.5 % 60) = 30, minutes floor(1.508 % 60) = 1 and hours 0.
          // checkDisplayName puts the server-side deviceName back when the field is left blank or
          // holds only whitespace.
          out.write("\r\n\t\t\t} else if (id == \"qrcodeTimer\" || id == \"timeoutCountDownTimer\") {\r\n\t\t\t\t$(\"input[name='RightBtn0']\").click();\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\tupdateClock();\r\n\tvar timeinterval = setInterval(updateClock, 1000);\r\n}\r\n\r\nfunction getTimeRemaining(endtime) {\r\n\tvar t = endtime - Date.parse(new Date());\r\n\tvar seconds = Math.floor((t / 1000) % 60);\r\n\tvar minutes = Math.floor((t / 1000 / 60) % 60);\r\n\tvar hours = Math.floor((t / (1000 * 60 * 60)) % 24);\r\n\tvar days = Math.floor(t / (1000 * 60 * 60 * 24));\r\n\treturn {\r\n\t\t'total': t,\r\n\t\t'hours': hours,\r\n\t\t'minutes': minutes,\r\n\t\t'seconds': seconds\r\n\t};\r\n}\r\n\r\nfunction checkDisplayName() {\r\n\tif ($('#deviceName').val().trim() == \"\") {\r\n\t\t$('#deviceName').val(\"");
          // Writes the current deviceName into the middle of the script string literal, as the
          // value that checkDisplayName restores.
          org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
          _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_write_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
          _jspx_th_nested_write_0.setProperty("deviceName");
          int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
          if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
          // showSecretKey replaces the content of the secretKeyButton span, including its link,
          // with the content of the hidden secretKey span. A second click is therefore no longer
          // possible.
          out.write("\")\r\n\t}\r\n}\r\n\r\nfunction showSecretKey() {\r\n\tdocument.getElementById(\"secretKeyButton\").innerHTML = document.getElementById(\"secretKey\").innerHTML;\r\n}\r\n\r\n");
          // redirectToManual reloads the same origin and path with isManual=1 as the only query
          // parameter, so any other query parameters are dropped.
          out.write("\r\nfunction redirectToManual() {\r\n\twindow.location.href = window.location.origin + window.location.pathname + '?isManual=1';\r\n}\r\n");
          out.write("\r\n\r\n$(document).ready(function() {\r\n\t");
          // The error message is shown at most once. After it is written into an alert it is
          // cleared on the bean, so a later render that uses the same bean object shows no alert.
          if (((com.ixdaria.cbs.mfa.AppAuthenticationBean) AppAuthenticationBean).getErrorMessage() != null && ((com.ixdaria.cbs.mfa.AppAuthenticationBean) AppAuthenticationBean).getErrorMessage().length() > 0) {
            out.write("\r\n\t\talert(\"");
            out.print(((com.ixdaria.cbs.mfa.AppAuthenticationBean) AppAuthenticationBean).getErrorMessage());
            out.write("\");\r\n\t\t");
            ((com.ixdaria.cbs.mfa.AppAuthenticationBean) AppAuthenticationBean).setErrorMessage("");
            out.write("\r\n");
            out.write("\t");
          }
          out.write("\r\n\r\n\t");
          // Points the form's action at the current path and hides RightBtn0. From here on that
          // button is only clicked by script, either by the countdown timers or by the
          // registration callback.
          out.write("\r\n\tdocument.getElementsByName('AppAuthenticationBean')[0].action = window.location.pathname;\r\n\t$(\"input[name='RightBtn0']\").hide();\r\n\t");
          out.write("\r\n\t$(\"#passcode\").val(\"\");\r\n\r\n\t");
          // The server-side countdown is written only on the non-TOTP branch, using the same
          // "false" test as the equal tag above.
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
          _jspx_th_nested_equal_1.setProperty("totp");
          _jspx_th_nested_equal_1.setName("MfaAppRegisterBean");
          _jspx_th_nested_equal_1.setValue("false");
          int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
          if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\tinitializeClock('timeoutCountDownTimer', ");
              // Subtracting the server's current time from the timeout gives the milliseconds
              // left, and the browser adds its own Date.parse(new Date()). The end time is
              // therefore measured on the browser's clock. For example, a timeout 120000 ms ahead
              // gives a two-minute countdown. A timeout that has already passed gives a negative
              // value, so the first tick clicks RightBtn0 straight away.
              out.print(((com.ixdaria.cbs.mfa.MfaAppRegisterBean) MfaAppRegisterBean).getTimeout() - System.currentTimeMillis());
              out.write(" + Date.parse(new Date()));\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
              if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_1);
          out.write("\r\n\r\n\tvar sUsername = \"");
          // Writes the username into a JavaScript string literal, which is later passed to
          // regDevice.
          out.print(((com.ixdaria.cbs.mfa.AppAuthenticationBean) AppAuthenticationBean).getUsername());
          out.write("\";\r\n\t");
          ((com.ixdaria.cbs.mfa.AppAuthenticationBean) AppAuthenticationBean).getMobileAuthenticationDevice().getSecretKey();
          out.write("\r\n\tvar sTotp = \"");
          // isTotp is printed as "true" or "false", so sTotp always holds one of those two
          // strings.
          out.print(((com.ixdaria.cbs.mfa.AppAuthenticationBean) AppAuthenticationBean).getMfaAppRegisterBean().isTotp());
          out.write("\";\r\n\t");
          out.write("\r\n\t");
          out.write("\r\n\t");
          out.write("\r\n\t");
          out.write("\r\n\t");
          out.write("\r\n\t");
          // Calls regDevice with the canvas id, the username, the totp string, the hidden key
          // field's id, "false" and null. If a response arrives, the callback copies its fields
          // into the hidden inputs. It also shows the secret key with a space after every four
          // characters, so a ten-character key becomes groups of 4, 4 and 2.
          out.write("\r\n\tregDevice('qrCodeOutput', sUsername, sTotp, 'deviceSecretKey', \"false\", null, function(regDeviceRep) {\r\n\t\tif (regDeviceRep) {\r\n\t\t\t$(\"#userID\").val(regDeviceRep.clientUserId);\r\n\t\t\t$(\"#customerID\").val(regDeviceRep.customerId);\r\n\t\t\t$(\"#deviceSecretKey\").val(regDeviceRep.secretKey);\r\n\t\t\t$(\"#displaySecretKey\").text(regDeviceRep.secretKey.replace(/(.{4})/g, '$1 '));\r\n\t\t\t$(\"#status\").val(regDeviceRep.status);\r\n\t\t\t$(\"#statusID\").val(regDeviceRep.statusId);\r\n\t\t\t$(\"#deviceID\").val(regDeviceRep.deviceId);\r\n\t\t\t");
          // The helper writes the deviceName assignment into the callback only on the non-TOTP
          // branch. A true result means a tag asked to skip the rest of the page.
          if (_jspx_meth_nested_equal_3((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          // In the non-TOTP flow, the callback submits the form right after filling the fields,
          // while the TOTP flow waits for the user. This test reads totp through
          // AppAuthenticationBean, whereas the equal tags read the MfaAppRegisterBean attribute,
          // so the two branches line up only while both give the same value.
          if (!((com.ixdaria.cbs.mfa.AppAuthenticationBean) AppAuthenticationBean).getMfaAppRegisterBean().isTotp()) {
            out.write("\r\n\t\t\t\t$(\"input[name='RightBtn0']\").click();\r\n\t\t\t");
          }
          out.write("\r\n\t\t} else {\r\n\t\t\tconsole.log(\"no regDeviceRep\");\r\n\t\t}\r\n\t});\r\n});\r\n</script>\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"mfaBody\">\r\n\t\t<h1>\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t\t");
          // The heading is the recovery title when the action is RECOVER_DEVICE, and the pairing
          // title for any other action.
          if (((com.ixdaria.cbs.mfa.AppAuthenticationBean) AppAuthenticationBean).getAction() == com.ixdaria.cbs.mfa.AppAuthenticationBean$ActionType.RECOVER_DEVICE) {
            out.write("\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.print(MessageHelper.getMessage("MOBILE_AUTH_RECOVERY_TITLE", locale, false, false, null));
            out.write("\r\n\t\t\t");
          } else {
            out.write("\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.print(MessageHelper.getMessage("MOBILE_FEATURE_APP_DOWNLOAD_AND_DEVICE_PAIRING", locale, false, false, null));
            out.write("\r\n\t\t\t");
          }
          out.write("\r\n\t\t</h1>\r\n\t\t");
          out.write("\r\n\t\t");
          // The configured authenticator type chooses the instruction text: one message key when
          // isIxdariaMobile accepts the type, and the THIRD_PARTY variant otherwise.
          if (IConstant.AuthenticatorType.isIxdariaMobile(CbsConfig.getConfig().getMfa().getMobileAuthentication().getAuthenticatorType())) {
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\t<span class=\"mfaMessage-small\">");
            out.print(MessageHelper.getMessage("MOBILE_FEATURE_MAIN_PANEL_INSTRUCTION", locale, false, false, null));
            out.write("</span>\r\n\t\t");
          } else {
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\t<span class=\"mfaMessage-small\">");
            out.print(MessageHelper.getMessage("MOBILE_FEATURE_MAIN_PANEL_INSTRUCTION_THIRD_PARTY", locale, false, false, null));
            out.write("</span>\r\n\t\t");
          }
          out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<div style=\"display: flex; flex-direction: row; align-items: center; flex-wrap: wrap;\">\r\n\t\t\t<img style=\"height: 4em;\" src=\"");
          // The icon source and the app name are printed exactly as returned by
          // MfaAppRegisterBean.
          out.print(((com.ixdaria.cbs.mfa.MfaAppRegisterBean) MfaAppRegisterBean).getMobileAppIconSubstance());
          out.write("\"/>\r\n\t\t\t<span style=\"margin-left: 15px; font-size: 1.75em;\">");
          out.print(((com.ixdaria.cbs.mfa.MfaAppRegisterBean) MfaAppRegisterBean).getMobileAppName());
          out.write("</span>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<div style=\"display: flex; flex-direction: row; flex-wrap: wrap;\">\r\n\t\t\t<img style=\"height: 5em; margin-right: 1em; margin-bottom: 1em\" src=\"/cbs/images/app-store.svg\" />\r\n\t\t\t<img style=\"height: 5em;\" src=\"/cbs/images/google-play.svg\" />\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
          out.write("\r\n\t\t");
          // regDevice is given the canvas id qrCodeOutput. The timeoutCountDownTimer span keeps
          // the hours, minutes and seconds children that initializeClock needs, even though the
          // span itself is hidden.
          out.write("\r\n\t\t<div style=\"float:left;\" id=\"qrCodeDiv\"><div id=\"qrcode\">\r\n\t\t\t<canvas id=\"qrCodeOutput\" style=\"border: 1px solid #000\"></canvas>\r\n\t\t\t<span id=\"timeoutCountDownTimer\" style=\"display:none;\">\r\n\t\t\t\t(<span class=\"hours\">00</span>:<span class=\"minutes\">00</span>:<span class=\"seconds\">00</span>)\r\n\t\t\t</span>\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t</div></div>\r\n\t\t<div id=\"totp\" style=\"float:left;margin-left:40px;\">\r\n\t\t");
          out.write("\r\n\t\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
          _jspx_th_nested_equal_4.setProperty("totp");
          _jspx_th_nested_equal_4.setName("MfaAppRegisterBean");
          _jspx_th_nested_equal_4.setValue("false");
          int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
          if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              out.write("\r\n\t\t");
              out.write("\r\n\t\t<div class=\"mfaReminderTextDiv\" style=\"margin:0px;\">");
              out.print(MessageHelper.getMessage("MOBILE_FEATURE_PREREQUISITES", locale, false, false, null));
              out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              out.write("\r\n\t\t");
              out.write("\r\n\t\t<div class=\"mfaMessage-small\">- ");
              out.print(MessageHelper.getMessage("MOBILE_FEATURE_PREREQUISITES_LATEST_APP_VERSION", locale, false, false, null));
              out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              out.write("\r\n\t\t");
              out.write("\r\n\t\t");
              out.write("\r\n\t\t");
              out.write("\r\n\t\t<div class=\"mfaMessage-small\" style=\"margin-top:140px;\"><a href=\"javascript:redirectToManual()\">");
              out.print(MessageHelper.getMessage("MOBILE_FEATURE_NOT_ABLE_TO_SCAN_QR_CODE", locale, false, false, null));
              out.write("</a></div>\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
              if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_4);
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
          _jspx_th_nested_equal_6.setProperty("totp");
          _jspx_th_nested_equal_6.setName("MfaAppRegisterBean");
          _jspx_th_nested_equal_6.setValue("true");
          int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
          if (_jspx_eval_nested_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t<div style=\"float:left;margin-top:115px;\">\r\n\t\t");
              out.write("\r\n\t\t");
              out.write("\r\n\t\t<span class=\"mfaMessage-small\" id=\"secretKeyButton\"><a href=\"#\" onClick=\"showSecretKey()\">");
              out.print(MessageHelper.getMessage("MOBILE_FEATURE_SHOW_SECRET_KEY", locale, false, false, null));
              out.write("</a></span>\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t<span id=\"secretKey\" style=\"display:none\"> ");
              out.print(MessageHelper.getMessage("MOBILE_AUTH_SECRET_KEY", locale, false, false, null));
              out.write(": <span id=\"displaySecretKey\"> ");
              // The raw secret key starts out inside the hidden secretKey span. The regDevice
              // callback later replaces the text of displaySecretKey with the grouped form.
              out.print(((com.ixdaria.cbs.mfa.AppAuthenticationBean) AppAuthenticationBean).getMobileAuthenticationDevice().getSecretKey());
              out.write("</span></span>\r\n\t\t\t<br/>\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t<span class=\"mfaMessage-small\"> ");
              out.print(MessageHelper.getMessage("MOBILE_FEATURE_TOTP_INSTRUCTION", locale, false, false, null));
              out.write("</span>\r\n\t\t\t");
              // Unlike the earlier includes, this one passes true, so the current writer is
              // flushed before totp.jsp is written.
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/mfa/totp.jsp", out, true);
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t<span class=\"mfaMessage-small\">");
              out.print(MessageHelper.getMessage("MOBILE_FEATURE_DISPLAY_NAME", locale, false, false, null));
              out.write(':');
              out.write(' ');
              // Writes the display-name input, whose onblur runs checkDisplayName. This gives the
              // TOTP branch its #deviceName element.
              if (_jspx_meth_atl_text_1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_6, _jspx_page_context))
                return;
              out.write(" </span>\r\n\t\t\t<br/>\r\n\t\t</div>\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
              if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_6);
          out.write("\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
          // Returning EVAL_BODY_AGAIN would render the whole page body again.
          int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
          if (evalDoAfterBody != org.apache.struts.taglib.nested.NestedPropertyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // popBody runs only when pushBody did, which restores the enclosing writer so the final
        // output and the catch block write to the right place.
        if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_0);
      out.write("\r\n");
    } catch (java.lang.Throwable t) {
      // A SkipPageException ends the page without any error handling. For any other error, output
      // already committed is flushed and output not yet committed is discarded, so the error page
      // starts from an empty buffer.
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
        // handlePageException passes the error to the page context for handling. If the page
        // context was never created, the error is rethrown as a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // This runs on every exit from the try block, including the early SKIP_PAGE returns.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the deviceName assignment into the regDevice callback only when totp is "false". It
   * returns true when doEndTag asks to skip the page, and the caller then returns at once.
   */
  private boolean _jspx_meth_nested_equal_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // The writer is taken from the page context rather than passed in, so it is whatever writer is
    // current at the call, including a pushed BodyContent.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_3.setProperty("totp");
    _jspx_th_nested_equal_3.setName("MfaAppRegisterBean");
    _jspx_th_nested_equal_3.setValue("false");
    int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
    if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t$(\"#deviceName\").val(regDeviceRep.deviceName);\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_3);
    return false;
  }

  /**
   * Writes the deviceName text input for the TOTP branch, with the equal tag as its parent. It
   * follows the same true-means-stop contract as _jspx_meth_nested_equal_3.
   */
  private boolean _jspx_meth_atl_text_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:text
    TextTag _jspx_th_atl_text_1 = (TextTag) _jspx_tagPool_atl_text_styleId_property_onblur_nobody.get(TextTag.class);
    _jspx_th_atl_text_1.setPageContext(_jspx_page_context);
    _jspx_th_atl_text_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_atl_text_1.setProperty("deviceName");
    _jspx_th_atl_text_1.setStyleId("deviceName");
    // checkDisplayName runs when the input loses focus, restoring the server-side name if the
    // field was left blank.
    _jspx_th_atl_text_1.setOnblur("checkDisplayName()");
    int _jspx_eval_atl_text_1 = _jspx_th_atl_text_1.doStartTag();
    if (_jspx_th_atl_text_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // The handler goes back to its pool only on normal completion, just as in _jspService.
    _jspx_tagPool_atl_text_styleId_property_onblur_nobody.reuse(_jspx_th_atl_text_1);
    return false;
  }
}

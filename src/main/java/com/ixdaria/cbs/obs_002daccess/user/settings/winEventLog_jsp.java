/*
 * Renders the Windows event log part of a user's settings form as an HTML fragment, reading its
 * values from the bean named EditUserBean through the nested path settings.winEventLog.
 * _jspService first filters the HTTP method, then opens a page context and walks a fixed chain of
 * Struts nested tags, writing static markup between them; property names on the inner tags resolve
 * relative to that path. Tag handlers come from six pools that _jspInit fills and _jspDestroy
 * releases. Each handler is taken with get, configured, run, and handed back with reuse only when
 * it did not end the page. The bean:message and nested:equal uses live in private helpers that
 * return true to tell _jspService to stop at once, and every checkbox carries the same
 * write-privilege name from the WindowsEventLogSettings privilege constant.
 */
package com.ixdaria.cbs.obs_002daccess.user.settings;

import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

/**
 * The three source interfaces let the container ask for dependants, imports and the EL-not-found
 * setting through the small getters below; HttpJspBase calls _jspService once per request and
 * _jspInit and _jspDestroy around the page's lifetime.
 */
public final class winEventLog_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * One factory shared by all instances hands out and takes back the PageContext for each request,
   * and is also where the EL expression factory is looked up on first use.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Filled once at class load and never changed afterwards; insertion order is kept by
    // LinkedHashSet, and the container reads these sets through getPackageImports and
    // getClassImports when it resolves class names for the page.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(2);
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
  }

  /**
   * Each pool caches handler instances for one tag usage so a request does not construct new
   * handlers. The two nested property tags share one pool, and all eleven option checkboxes share
   * another. The enableCheckbox and optionCheckbox pools hand out the same CheckboxTag class but
   * are kept apart, so a handler is always returned to the pool it came from.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_cbs_enableCheckbox;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_logic_equal;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_cbs_optionCheckbox;

  /**
   * Both lazily built objects are volatile so that the double-checked locking in the two getters
   * below publishes a fully built object to other request threads.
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
   * Returning false means an EL identifier that cannot be resolved is not reported as an error by
   * the container.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Looks the factory up only on the first call; the second null check inside the lock stops two
   * threads that both saw null from each building and storing their own instance.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // The factory comes from the application-wide JSP context of this servlet's context, so
          // every page in the same web application gets the same one.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same lazy, locked pattern as the expression factory: built once per instance from the servlet
   * config and reused on every later call.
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
   * The container runs this before any request reaches _jspService, so every pool is non-null by
   * the time a get is made on it; all six are built from the same servlet config.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_root = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_cbs_enableCheckbox = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_logic_equal = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_cbs_optionCheckbox = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Runs when the page is taken out of service; after this the pools that _jspService draws from
   * are released, so no request may be served afterwards.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_root.release();
    _jspx_tagPool_nested_property.release();
    _jspx_tagPool_bean_message.release();
    _jspx_tagPool_cbs_enableCheckbox.release();
    _jspx_tagPool_nested_logic_equal.release();
    _jspx_tagPool_cbs_optionCheckbox.release();
  }

  /**
   * Handles one request. After the method check it writes the fragment by nesting three Struts
   * tags, root on EditUserBean, then property settings, then property winEventLog, and every form
   * control sits in the innermost body. Any early return inside means a tag ended the page with
   * SKIP_PAGE; the finally block still releases the page context on those paths.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // The method check is skipped for error dispatches so that an error page reached from a
    // request with any method can still render.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with only the Allow header and an empty body; no page context is
      // created for it.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // For example PUT or DELETE gets a 405 with the same Allow list; HEAD passes and runs the
      // full page like GET.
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
    // _jspx_out keeps the page's own writer, while out is swapped for pushed body buffers during
    // nested tags; the catch block needs the real response writer to clear or flush.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type must be set before getPageContext creates the writer, so the UTF-8
      // charset applies to everything written below.
      response.setContentType("text/html; charset=utf-8");
      // The arguments ask for a session, an 8192-character buffer and auto-flush. With auto-flush
      // on, once more than 8192 characters are written the buffer goes out and the response is
      // committed, which limits what the catch block can undo.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Leading blank lines written before the form markup; they are harmless in HTML but are part
      // of the response body.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n");
      // The root tag fixes EditUserBean as the base bean, so the property names given to every
      // nested tag below resolve against it.
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      // The outermost tag has no parent; each tag below names its enclosing handler as parent,
      // which is how a nested tag finds the path it extends.
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditUserBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // SKIP_BODY leaves out the whole form but still runs doEndTag. EVAL_BODY_INCLUDE writes the
      // body straight to out. Any other result, such as EVAL_BODY_BUFFERED, gets a pushed
      // BodyContent that the tag receives before its body runs, and out then points at that
      // buffer.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // The body repeats while doAfterBody returns EVAL_BODY_AGAIN; a tag that returns SKIP_BODY
        // there makes the body run exactly once.
        do {
          out.write("\r\n");
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_property_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // The settings property is read from EditUserBean, so the path for the inner tags
          // becomes EditUserBean.settings.
          _jspx_th_nested_property_0.setProperty("settings");
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          // Same three-way start handling as the root tag: skip the body, include it directly, or
          // push a buffer for it.
          if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_property_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_property_0.doInitBody();
            }
            do {
              out.write("\r\n");
              org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_1 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
              _jspx_th_nested_property_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_property_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              // Adds winEventLog to the path, so properties such as enable, error and backup below
              // are read from EditUserBean.settings.winEventLog.
              _jspx_th_nested_property_1.setProperty("winEventLog");
              int _jspx_eval_nested_property_1 = _jspx_th_nested_property_1.doStartTag();
              if (_jspx_eval_nested_property_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                if (_jspx_eval_nested_property_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_property_1.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_property_1.doInitBody();
                }
                do {
                  // Header row: the localized section title followed by the master on/off switch.
                  out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                  // A true result means the message tag ended with SKIP_PAGE; returning here
                  // leaves the outer tags unfinished and not returned to their pools, and the
                  // finally block still releases the page context.
                  if (_jspx_meth_bean_message_0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
                  // The master switch is bound to the enable property, is posted as true when
                  // ticked, and gets the element id winEventLogEnable.
                  com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_cbs_enableCheckbox_0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_cbs_enableCheckbox.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                  _jspx_th_cbs_enableCheckbox_0.setPageContext(_jspx_page_context);
                  _jspx_th_cbs_enableCheckbox_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
                  _jspx_th_cbs_enableCheckbox_0.setProperty("enable");
                  _jspx_th_cbs_enableCheckbox_0.setValue("true");
                  // The onclick handler names the same #winEventLog id as the div written a few
                  // lines below and passes the box's checked state, so the option block is tied to
                  // this switch on the client.
                  _jspx_th_cbs_enableCheckbox_0.setOnclick("setVisible('#winEventLog', this.checked);");
                  _jspx_th_cbs_enableCheckbox_0.setStyleId("winEventLogEnable");
                  // Every checkbox on the page gets this same write-privilege name; what the tag
                  // does with it is decided inside CheckboxTag, and the eleven option boxes below
                  // repeat the call, so a change here has to be made to all twelve to keep them
                  // consistent.
                  _jspx_th_cbs_enableCheckbox_0.setWritePrivileges(PrivilegeConstant$Privilege.WindowsEventLogSettings.getWriteName());
                  int _jspx_eval_cbs_enableCheckbox_0 = _jspx_th_cbs_enableCheckbox_0.doStartTag();
                  // A checkbox has no body, so only the doEndTag result decides whether the page
                  // goes on; SKIP_PAGE ends the request and the handler stays out of its pool.
                  if (_jspx_th_cbs_enableCheckbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  // A handler goes back to the pool only after a normal end, after which a later
                  // get may hand it out again, possibly on another request.
                  _jspx_tagPool_cbs_enableCheckbox.reuse(_jspx_th_cbs_enableCheckbox_0);
                  // The winEventLog div is left without its closing bracket so the nested:equal
                  // helper can append an attribute to its opening tag before the bracket is
                  // written.
                  out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n<div id=\"winEventLog\"");
                  // When enable equals false the block starts hidden via an inline style; with any
                  // other value the div renders visible.
                  if (_jspx_meth_nested_logic_equal_0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  // Opens the first container, the log types, whose heading comes from a message
                  // key.
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                  if (_jspx_meth_bean_message_1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n\t<label class=\"cbs-checkbox\" style=\"margin-right: 15px;\">\r\n\t\t");
                  // Each option checkbox follows the same pattern and differs only in property and
                  // id: take a handler from the shared optionCheckbox pool, bind it to a
                  // winEventLog property that is posted as true when ticked, run it, and reuse it
                  // after a normal end.
                  com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_cbs_optionCheckbox_0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_cbs_optionCheckbox.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                  _jspx_th_cbs_optionCheckbox_0.setPageContext(_jspx_page_context);
                  _jspx_th_cbs_optionCheckbox_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
                  _jspx_th_cbs_optionCheckbox_0.setProperty("error");
                  _jspx_th_cbs_optionCheckbox_0.setValue("true");
                  // The styleId equals the property name, so each box gets a predictable element
                  // id such as error or warning.
                  _jspx_th_cbs_optionCheckbox_0.setStyleId("error");
                  _jspx_th_cbs_optionCheckbox_0.setWritePrivileges(PrivilegeConstant$Privilege.WindowsEventLogSettings.getWriteName());
                  int _jspx_eval_cbs_optionCheckbox_0 = _jspx_th_cbs_optionCheckbox_0.doStartTag();
                  if (_jspx_th_cbs_optionCheckbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_cbs_optionCheckbox.reuse(_jspx_th_cbs_optionCheckbox_0);
                  out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
                  // The label text is written after the control inside the same label element, so
                  // clicking the text toggles the box as well.
                  if (_jspx_meth_bean_message_2((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write("\r\n\t</label>\r\n\t<label class=\"cbs-checkbox\" style=\"margin-right: 15px;\">\r\n\t\t");
                  // Second log type, warning, styled like the error box with a right margin
                  // separating it from the next one.
                  com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_cbs_optionCheckbox_1 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_cbs_optionCheckbox.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                  _jspx_th_cbs_optionCheckbox_1.setPageContext(_jspx_page_context);
                  _jspx_th_cbs_optionCheckbox_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
                  _jspx_th_cbs_optionCheckbox_1.setProperty("warning");
                  _jspx_th_cbs_optionCheckbox_1.setValue("true");
                  _jspx_th_cbs_optionCheckbox_1.setStyleId("warning");
                  _jspx_th_cbs_optionCheckbox_1.setWritePrivileges(PrivilegeConstant$Privilege.WindowsEventLogSettings.getWriteName());
                  int _jspx_eval_cbs_optionCheckbox_1 = _jspx_th_cbs_optionCheckbox_1.doStartTag();
                  if (_jspx_th_cbs_optionCheckbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_cbs_optionCheckbox.reuse(_jspx_th_cbs_optionCheckbox_1);
                  out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
                  if (_jspx_meth_bean_message_3((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write("\r\n\t</label>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
                  // The third log-type box sits in a label without the margin-right style, being
                  // the last in its row.
                  com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_cbs_optionCheckbox_2 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_cbs_optionCheckbox.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                  _jspx_th_cbs_optionCheckbox_2.setPageContext(_jspx_page_context);
                  _jspx_th_cbs_optionCheckbox_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
                  _jspx_th_cbs_optionCheckbox_2.setProperty("info");
                  _jspx_th_cbs_optionCheckbox_2.setValue("true");
                  _jspx_th_cbs_optionCheckbox_2.setStyleId("info");
                  _jspx_th_cbs_optionCheckbox_2.setWritePrivileges(PrivilegeConstant$Privilege.WindowsEventLogSettings.getWriteName());
                  int _jspx_eval_cbs_optionCheckbox_2 = _jspx_th_cbs_optionCheckbox_2.doStartTag();
                  if (_jspx_th_cbs_optionCheckbox_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_cbs_optionCheckbox.reuse(_jspx_th_cbs_optionCheckbox_2);
                  out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
                  if (_jspx_meth_bean_message_4((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  // Closes the log-type container and opens a second one for the log options,
                  // which are laid out in a two-column table.
                  out.write("\r\n\t</label>\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                  if (_jspx_meth_bean_message_5((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  // Each table row holds two options at 50% width: profile and softwareUpdate,
                  // backup and report, restore and utilities, then service and loginLogout.
                  out.write("</h3>\r\n\t<table width=\"100%\">\r\n\t\t<tr>\r\n\t\t\t<td valign=\"top\" style=\"width: 50%;\">\r\n\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t");
                  com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_cbs_optionCheckbox_3 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_cbs_optionCheckbox.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                  _jspx_th_cbs_optionCheckbox_3.setPageContext(_jspx_page_context);
                  _jspx_th_cbs_optionCheckbox_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
                  // First row, left cell: the profile option.
                  _jspx_th_cbs_optionCheckbox_3.setProperty("profile");
                  _jspx_th_cbs_optionCheckbox_3.setValue("true");
                  _jspx_th_cbs_optionCheckbox_3.setStyleId("profile");
                  _jspx_th_cbs_optionCheckbox_3.setWritePrivileges(PrivilegeConstant$Privilege.WindowsEventLogSettings.getWriteName());
                  int _jspx_eval_cbs_optionCheckbox_3 = _jspx_th_cbs_optionCheckbox_3.doStartTag();
                  if (_jspx_th_cbs_optionCheckbox_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_cbs_optionCheckbox.reuse(_jspx_th_cbs_optionCheckbox_3);
                  out.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t");
                  if (_jspx_meth_bean_message_6((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t</label>\r\n\t\t\t</td>\r\n\t\t\t<td valign=\"top\" style=\"width: 50%;\">\r\n\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t");
                  com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_cbs_optionCheckbox_4 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_cbs_optionCheckbox.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                  _jspx_th_cbs_optionCheckbox_4.setPageContext(_jspx_page_context);
                  _jspx_th_cbs_optionCheckbox_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
                  // First row, right cell: the softwareUpdate option.
                  _jspx_th_cbs_optionCheckbox_4.setProperty("softwareUpdate");
                  _jspx_th_cbs_optionCheckbox_4.setValue("true");
                  _jspx_th_cbs_optionCheckbox_4.setStyleId("softwareUpdate");
                  _jspx_th_cbs_optionCheckbox_4.setWritePrivileges(PrivilegeConstant$Privilege.WindowsEventLogSettings.getWriteName());
                  int _jspx_eval_cbs_optionCheckbox_4 = _jspx_th_cbs_optionCheckbox_4.doStartTag();
                  if (_jspx_th_cbs_optionCheckbox_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_cbs_optionCheckbox.reuse(_jspx_th_cbs_optionCheckbox_4);
                  out.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t");
                  if (_jspx_meth_bean_message_7((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t</label>\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td valign=\"top\" style=\"width: 50%;\">\r\n\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t");
                  com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_cbs_optionCheckbox_5 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_cbs_optionCheckbox.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                  _jspx_th_cbs_optionCheckbox_5.setPageContext(_jspx_page_context);
                  _jspx_th_cbs_optionCheckbox_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
                  // Second row, left cell: the backup option.
                  _jspx_th_cbs_optionCheckbox_5.setProperty("backup");
                  _jspx_th_cbs_optionCheckbox_5.setValue("true");
                  _jspx_th_cbs_optionCheckbox_5.setStyleId("backup");
                  _jspx_th_cbs_optionCheckbox_5.setWritePrivileges(PrivilegeConstant$Privilege.WindowsEventLogSettings.getWriteName());
                  int _jspx_eval_cbs_optionCheckbox_5 = _jspx_th_cbs_optionCheckbox_5.doStartTag();
                  if (_jspx_th_cbs_optionCheckbox_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_cbs_optionCheckbox.reuse(_jspx_th_cbs_optionCheckbox_5);
                  out.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t");
                  if (_jspx_meth_bean_message_8((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t</label>\r\n\t\t\t</td>\r\n\t\t\t<td valign=\"top\" style=\"width: 50%;\">\r\n\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t");
                  com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_cbs_optionCheckbox_6 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_cbs_optionCheckbox.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                  _jspx_th_cbs_optionCheckbox_6.setPageContext(_jspx_page_context);
                  _jspx_th_cbs_optionCheckbox_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
                  // Second row, right cell: the report option.
                  _jspx_th_cbs_optionCheckbox_6.setProperty("report");
                  _jspx_th_cbs_optionCheckbox_6.setValue("true");
                  _jspx_th_cbs_optionCheckbox_6.setStyleId("report");
                  _jspx_th_cbs_optionCheckbox_6.setWritePrivileges(PrivilegeConstant$Privilege.WindowsEventLogSettings.getWriteName());
                  int _jspx_eval_cbs_optionCheckbox_6 = _jspx_th_cbs_optionCheckbox_6.doStartTag();
                  if (_jspx_th_cbs_optionCheckbox_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_cbs_optionCheckbox.reuse(_jspx_th_cbs_optionCheckbox_6);
                  out.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t");
                  if (_jspx_meth_bean_message_9((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t</label>\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td valign=\"top\" style=\"width: 50%;\">\r\n\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t");
                  com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_cbs_optionCheckbox_7 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_cbs_optionCheckbox.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                  _jspx_th_cbs_optionCheckbox_7.setPageContext(_jspx_page_context);
                  _jspx_th_cbs_optionCheckbox_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
                  // Third row, left cell: the restore option.
                  _jspx_th_cbs_optionCheckbox_7.setProperty("restore");
                  _jspx_th_cbs_optionCheckbox_7.setValue("true");
                  _jspx_th_cbs_optionCheckbox_7.setStyleId("restore");
                  _jspx_th_cbs_optionCheckbox_7.setWritePrivileges(PrivilegeConstant$Privilege.WindowsEventLogSettings.getWriteName());
                  int _jspx_eval_cbs_optionCheckbox_7 = _jspx_th_cbs_optionCheckbox_7.doStartTag();
                  if (_jspx_th_cbs_optionCheckbox_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_cbs_optionCheckbox.reuse(_jspx_th_cbs_optionCheckbox_7);
                  out.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t");
                  if (_jspx_meth_bean_message_10((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t</label>\r\n\t\t\t</td>\r\n\t\t\t<td valign=\"top\" style=\"width: 50%;\">\r\n\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t");
                  com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_cbs_optionCheckbox_8 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_cbs_optionCheckbox.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                  _jspx_th_cbs_optionCheckbox_8.setPageContext(_jspx_page_context);
                  _jspx_th_cbs_optionCheckbox_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
                  // Third row, right cell: the utilities option.
                  _jspx_th_cbs_optionCheckbox_8.setProperty("utilities");
                  _jspx_th_cbs_optionCheckbox_8.setValue("true");
                  _jspx_th_cbs_optionCheckbox_8.setStyleId("utilities");
                  _jspx_th_cbs_optionCheckbox_8.setWritePrivileges(PrivilegeConstant$Privilege.WindowsEventLogSettings.getWriteName());
                  int _jspx_eval_cbs_optionCheckbox_8 = _jspx_th_cbs_optionCheckbox_8.doStartTag();
                  if (_jspx_th_cbs_optionCheckbox_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_cbs_optionCheckbox.reuse(_jspx_th_cbs_optionCheckbox_8);
                  out.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t");
                  if (_jspx_meth_bean_message_11((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t</label>\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td valign=\"top\" style=\"width: 50%;\">\r\n\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t");
                  com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_cbs_optionCheckbox_9 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_cbs_optionCheckbox.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                  _jspx_th_cbs_optionCheckbox_9.setPageContext(_jspx_page_context);
                  _jspx_th_cbs_optionCheckbox_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
                  // Fourth row, left cell: the service option.
                  _jspx_th_cbs_optionCheckbox_9.setProperty("service");
                  _jspx_th_cbs_optionCheckbox_9.setValue("true");
                  _jspx_th_cbs_optionCheckbox_9.setStyleId("service");
                  _jspx_th_cbs_optionCheckbox_9.setWritePrivileges(PrivilegeConstant$Privilege.WindowsEventLogSettings.getWriteName());
                  int _jspx_eval_cbs_optionCheckbox_9 = _jspx_th_cbs_optionCheckbox_9.doStartTag();
                  if (_jspx_th_cbs_optionCheckbox_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_cbs_optionCheckbox.reuse(_jspx_th_cbs_optionCheckbox_9);
                  out.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t");
                  if (_jspx_meth_bean_message_12((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t</label>\r\n\t\t\t</td>\r\n\t\t\t<td valign=\"top\" style=\"width: 50%;\">\r\n\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t");
                  com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_cbs_optionCheckbox_10 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_cbs_optionCheckbox.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                  _jspx_th_cbs_optionCheckbox_10.setPageContext(_jspx_page_context);
                  _jspx_th_cbs_optionCheckbox_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
                  // Fourth row, right cell and last control: the loginLogout option.
                  _jspx_th_cbs_optionCheckbox_10.setProperty("loginLogout");
                  _jspx_th_cbs_optionCheckbox_10.setValue("true");
                  _jspx_th_cbs_optionCheckbox_10.setStyleId("loginLogout");
                  _jspx_th_cbs_optionCheckbox_10.setWritePrivileges(PrivilegeConstant$Privilege.WindowsEventLogSettings.getWriteName());
                  int _jspx_eval_cbs_optionCheckbox_10 = _jspx_th_cbs_optionCheckbox_10.doStartTag();
                  if (_jspx_th_cbs_optionCheckbox_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_cbs_optionCheckbox.reuse(_jspx_th_cbs_optionCheckbox_10);
                  out.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t");
                  if (_jspx_meth_bean_message_13((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  // Closes the table, the options container and the winEventLog div whose opening
                  // tag took the hidden style.
                  out.write("\r\n\t\t\t\t</label>\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t</table>\r\n</div>\r\n</div>\r\n");
                  // The innermost body runs again only if the winEventLog property tag returns
                  // EVAL_BODY_AGAIN; otherwise the loop ends after one pass.
                  int evalDoAfterBody = _jspx_th_nested_property_1.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                // A buffer was pushed only for a result other than EVAL_BODY_INCLUDE, so popBody
                // runs under the same condition and restores out to the enclosing writer before
                // the tag's doEndTag and the markup after it.
                if (_jspx_eval_nested_property_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              // Ending the winEventLog tag with SKIP_PAGE stops the request before its handler is
              // pooled and before the outer tags finish.
              if (_jspx_th_nested_property_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              // Both property tags draw from and return to the same pool, so the inner handler
              // must be returned before the outer one ends.
              _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_1);
              out.write("\r\n");
              // The settings tag decides whether its body, which contains the whole winEventLog
              // block, runs again.
              int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Mirrors the push done for the settings tag, so out points back at the root tag's
            // writer.
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          // A SKIP_PAGE from the settings tag ends the request with the root tag unfinished.
          if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_0);
          out.write("\r\n");
          // The root tag's doAfterBody controls whether the entire fragment is written again.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Pops the root tag's buffer if one was pushed; this is the last pop, so the page's own
        // writer is current again for doEndTag.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          _jspx_page_context.popBody();
        }
      }
      // The root tag ends last; only a normal end lets its handler go back to the pool.
      if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_root.reuse(_jspx_th_nested_root_0);
    } catch (java.lang.Throwable t) {
      // A SkipPageException means a tag asked for the page to stop, so the request ends quietly
      // without error handling.
      if (t instanceof jakarta.servlet.jsp.SkipPageException){
          return;
      }
      if (_jspx_out != null) {
        // With a zero-size buffer nothing is held back, so there is nothing to clear or flush.
        if (_jspx_out.getBufferSize() != 0) {
          try {
            // Once committed, headers and part of the body have already been sent and cannot be
            // withdrawn, so the rest is flushed; otherwise the partial fragment is discarded so
            // that an error page can replace it.
            if (response.isCommitted()) {
              _jspx_out.flush();
            } else {
              // Any IOException while clearing or flushing is swallowed so that the original
              // throwable still reaches the handling below.
              _jspx_out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        }
      }
      if (_jspx_page_context != null) {
        // handlePageException passes the throwable to the page's error handling; the else branch
        // covers a failure before the page context existed, such as inside getPageContext itself.
        _jspx_page_context.handlePageException(t);
      }
      else {
        throw new ServletException(t);
      }
    } finally {
      // Runs on every exit path, the early SKIP_PAGE returns included, so the page context
      // obtained above is handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized section title. Like every message helper here, it returns true only when
   * the tag ends with SKIP_PAGE, in which case the handler is not reused and the caller must
   * return at once; false means output continued normally.
   */
  private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    // MessageTag looks this key up in the application's message resources and writes the text to
    // the current writer.
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.settings.WinEventLog");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes a hidden style attribute into the opening tag of the winEventLog div when the nested
   * enable property equals false. It takes out from the page context, which returns the writer
   * current at call time, so the text lands in whatever buffer the caller is writing to, pushed or
   * not.
   */
  private boolean _jspx_meth_nested_logic_equal_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_logic_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_logic_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_logic_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_logic_equal_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_nested_logic_equal_0.setProperty("enable");
    // The comparison value is the literal false; a property value of true makes doStartTag return
    // SKIP_BODY and nothing is written.
    _jspx_th_nested_logic_equal_0.setValue("false");
    int _jspx_eval_nested_logic_equal_0 = _jspx_th_nested_logic_equal_0.doStartTag();
    // No buffer is pushed: the body is written straight to out, which suits a tag that only
    // includes or skips its body.
    if (_jspx_eval_nested_logic_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The leading space keeps the attribute apart from the id attribute already written,
        // giving, for example, id="winEventLog" style="display:none".
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_logic_equal_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // Same contract as the message helpers: true after SKIP_PAGE, with the handler kept out of the
    // pool.
    if (_jspx_th_nested_logic_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_logic_equal.reuse(_jspx_th_nested_logic_equal_0);
    return false;
  }

  private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    // Heading text for the log-type container.
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.settings.winEventLog.LogType");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_1);
    return false;
  }

  private boolean _jspx_meth_bean_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    // Label text for the error log-type checkbox.
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.settings.winEventLog.logType.Error");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_2);
    return false;
  }

  private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    // Label text for the warning log-type checkbox.
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.settings.winEventLog.logType.Warning");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_3);
    return false;
  }

  private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    // Label text for the info log-type checkbox.
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.settings.winEventLog.logType.Info");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_4);
    return false;
  }

  private boolean _jspx_meth_bean_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    // Heading text for the log-option container.
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.settings.winEventLog.LogOption");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_5);
    return false;
  }

  private boolean _jspx_meth_bean_message_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    // Label text for the profile option.
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.settings.winEventLog.logOption.Profile");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_6);
    return false;
  }

  private boolean _jspx_meth_bean_message_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    // Label text for the softwareUpdate option.
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.settings.winEventLog.logOption.SoftwareUpdate");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_7);
    return false;
  }

  private boolean _jspx_meth_bean_message_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    // Label text for the backup option.
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.settings.winEventLog.logOption.Backup");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_8);
    return false;
  }

  private boolean _jspx_meth_bean_message_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    // Label text for the report option.
    _jspx_th_bean_message_9.setKey("jsp.obs.access.user.settings.winEventLog.logOption.Report");
    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_9);
    return false;
  }

  private boolean _jspx_meth_bean_message_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    // Label text for the restore option.
    _jspx_th_bean_message_10.setKey("jsp.obs.access.user.settings.winEventLog.logOption.Restore");
    int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_10);
    return false;
  }

  private boolean _jspx_meth_bean_message_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    // Label text for the utilities option.
    _jspx_th_bean_message_11.setKey("jsp.obs.access.user.settings.winEventLog.logOption.Utilities");
    int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_11);
    return false;
  }

  private boolean _jspx_meth_bean_message_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    // Label text for the service option.
    _jspx_th_bean_message_12.setKey("jsp.obs.access.user.settings.winEventLog.logOption.Service");
    int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_12);
    return false;
  }

  private boolean _jspx_meth_bean_message_13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    // Label text for the loginLogout option, the last message written by the page.
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.settings.winEventLog.logOption.LoginLogout");
    int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_13);
    return false;
  }
}

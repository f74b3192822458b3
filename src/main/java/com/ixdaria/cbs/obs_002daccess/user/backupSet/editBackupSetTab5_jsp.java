/*
 * Renders the destinations tab of the backup-set editor as an HTML fragment, driven by the
 * EditBackupSetBean request attribute and the Struts nested, bean and logic tags. _jspService
 * rejects unsupported HTTP methods, opens a page context, writes no-cache headers and includes the
 * vertical-tab header. It then opens a nesting context on EditBackupSetBean.destinations and, only
 * when enableRead is true, writes the mode and concurrency dropdowns, destination pickers, Google
 * Workspace document-copy controls and the validateDestinations script. Tag handlers come from
 * pools that _jspInit creates, each request borrows and returns, and _jspDestroy releases.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.jsp.PageContext;

/**
 * HttpJspBase supplies the servlet lifecycle and calls _jspInit once, _jspService per request and
 * _jspDestroy at shutdown. The three JspSource interfaces let the container ask this class which
 * files it depends on and which imports it declares.
 */
public final class editBackupSetTab5_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * One factory is shared by every instance of the page. It hands out the per-request page
   * contexts and the JSP application context that the expression factory is read from.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps each file this page depends on to the modification time the container compares when
   * deciding whether the page must be rebuilt. getDependants returns this static map itself, so
   * every caller sees the same instance.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Sized for the two entries put right after it. Each key is a context-relative path and each
    // value a long time stamp.
    _jspx_dependants = new java.util.HashMap<>(2);
    _jspx_dependants.put("/obs-access/user/backupSet/destination/listAllDestinations.jsp", Long.valueOf(1672913718951L));
    _jspx_dependants.put("/obs-access/user/backupSet/destination/destination.jsp", Long.valueOf(1754461512024L));
  }

  /**
   * Package-wide imports, reported through getPackageImports for resolving class names used in
   * expressions.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Single-class imports, reported through getClassImports alongside the package list.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps insertion order, so a caller walking the set sees the three servlet
    // packages in the order they are added here.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Holds fully qualified class names; a duplicate add would leave the set unchanged.
    _jspx_imports_classes = new java.util.LinkedHashSet<>(11);
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * Each pool holds handlers of one tag class for one exact combination of attributes. A handler
   * can only be reused for a tag use with the same attribute set, so, for example, the select with
   * an onchange handler and the select without one draw from different pools.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_toScope_name_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_toScope_name_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_cbt_select_writePrivileges_styleId_property_optionsProperty_onchange_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_cbt_select_writePrivileges_property_optionsProperty_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_cbt_select_writePrivileges_styleId_property_optionsProperty_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_toScope_value_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_cbt_checkbox_writePrivileges_styleId_property_value_nobody;
  /**
   * Both lazily created fields are volatile so that the double-checked locking in the two getters
   * below publishes a fully built object to other request threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the shared static map directly; changing it would change what every later caller sees.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the shared package import set built in the static block.
   */
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Returns the shared class import set built in the static block.
   */
  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an expression identifier that resolves to nothing is treated as an empty
   * value rather than raising an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Builds the expression factory on first use from the servlet context's JSP application context.
   * It needs getServletConfig, so it only works after the servlet has been initialised.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // The unsynchronised check keeps later calls lock-free. The second check inside the lock stops
    // two threads that both saw null from each creating a factory.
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
   * Same double-checked pattern as the expression factory, yielding the instance manager the
   * container uses to create and dispose of objects for this servlet.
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
   * Runs once before the first request and creates every pool from the servlet config. Every pool
   * field must be set here, because _jspService and the helper methods call get on them with no
   * null check and _jspDestroy releases each one.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_toScope_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_type_toScope_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_cbt_select_writePrivileges_styleId_property_optionsProperty_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_cbt_select_writePrivileges_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_cbt_select_writePrivileges_styleId_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_type_toScope_value_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_cbt_checkbox_writePrivileges_styleId_property_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers pooled in each of the fourteen pools when the page is taken out of
   * service. It mirrors _jspInit one pool for one pool, so a pool added in one method must be
   * added in the other.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_bean_define_toScope_name_id.release();
    _jspx_tagPool_bean_define_type_toScope_name_id.release();
    _jspx_tagPool_nested_equal_value_property_name.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_cbt_select_writePrivileges_styleId_property_optionsProperty_onchange_nobody.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_cbt_select_writePrivileges_property_optionsProperty_nobody.release();
    _jspx_tagPool_nested_notEqual_value_property_name.release();
    _jspx_tagPool_cbt_select_writePrivileges_styleId_property_optionsProperty_nobody.release();
    _jspx_tagPool_bean_define_type_toScope_value_id.release();
    _jspx_tagPool_cbt_checkbox_writePrivileges_styleId_property_value_nobody.release();
  }

  /**
   * Writes the whole tab in one pass. Each tag follows the same sequence: borrow a handler from
   * its pool, set the page context, parent and attributes, call doStartTag, loop the body while
   * doAfterBody asks again, then call doEndTag. A SKIP_PAGE result ends the request at once, and
   * otherwise the handler goes back to its pool.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method filter, so an error page reached from a request with any
    // method can still be rendered through this page.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with only the Allow header and an empty body; nothing below runs.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets a 405 with the same Allow header, and
      // the page body is never written.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(jakarta.servlet.http.HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    // pageContext is final and assigned once inside the try. _jspx_page_context stays null until
    // that succeeds, which the catch and finally blocks depend on.
    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.jsp.JspWriter out = null;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html; charset=utf-8");
      // Asks for an 8192-byte buffered writer with autoflush and with the session enabled, and
      // passes no error page URL. The page context it returns is the lookup target for every
      // findAttribute call below.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      final jakarta.servlet.ServletContext application = pageContext.getServletContext();
      final jakarta.servlet.ServletConfig config = pageContext.getServletConfig();
      final jakarta.servlet.http.HttpSession session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the page's base writer. out can later be swapped for a body buffer by
      // startBufferedBody, so the catch block restores this reference before it flushes or clears.
      _jspx_out = out;

      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");

      // These headers ask browsers and proxies not to reuse a stored copy of the tab, and an
      // Expires value that is not a valid date counts as already expired. They are added while
      // only a few blank lines sit in the 8192-byte buffer; header changes made after the response
      // commits have no effect.
      response.addHeader("Pragma","no-cache");
      response.addHeader("Cache-Control","no-cache");
      response.addHeader("Expires","1");

      out.write("\r\n\r\n\r\n");
      // Includes the vertical-tab header page at this point in the output. The false argument
      // means the buffer is not flushed first, so headers can still change if the include doesn't
      // commit.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
      out.write("\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditBackupSetBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // SKIP_BODY leaves the whole tab empty. EVAL_BODY_INCLUDE writes straight to out, and any
      // other start result gets a pushed body buffer that is popped after the loop.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // Pushes a body-content buffer and redirects out into it. It must be matched by the
          // popBody after the loop, or later writes would go into a buffer nobody reads.
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
        }
        do {
          out.write("\r\n");
          //  nested:property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_property_0.setProperty("destinations");
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          // Same body handling as the root tag: a buffered body is pushed only when the start
          // result is neither SKIP_BODY nor EVAL_BODY_INCLUDE.
          if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
            }
            do {
              // Opens the tab body div that the write after this tag's loop closes.
              out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_0.setProperty("enableRead");
              _jspx_th_nested_equal_0.setValue("true");
              int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
              if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t");
                  //  bean:define
                  org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_toScope_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
                  _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
                  _jspx_th_bean_define_0.setParent(_jspx_th_nested_equal_0);
                  // Publishes the same bean under the alias ListTableBeanRoot in request scope.
                  // The helpers _jspx_meth_nested_equal_8 and _9 name this alias, so this define
                  // has to run before they are called.
                  _jspx_th_bean_define_0.setId("ListTableBeanRoot");
                  _jspx_th_bean_define_0.setName("EditBackupSetBean");
                  _jspx_th_bean_define_0.setToScope("request");
                  _jspx_th_bean_define_0.doStartTag();
                  // A SKIP_PAGE result from doEndTag stops the page at once; the handler is then
                  // not returned to its pool.
                  if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  // The handler goes back to its pool only after doEndTag has finished, so a
                  // handler is never shared by two tag uses at once.
                  _jspx_tagPool_bean_define_toScope_name_id.reuse(_jspx_th_bean_define_0);
                  java.lang.Object ListTableBeanRoot = null;
                  // Reads the alias back so it can be used as a scripting variable; findAttribute
                  // searches page, request, session and application scope in that order.
                  ListTableBeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
                  out.write("\r\n\t");
                  out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                  out.write("\r\n\r\n");
                  //  bean:define
                  org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_toScope_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
                  _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
                  _jspx_th_bean_define_1.setParent(_jspx_th_nested_equal_0);
                  // A second alias of the same bean, this time declared with the EditBackupSetBean
                  // type, which the scriptlets below read as bSet.
                  _jspx_th_bean_define_1.setId("BSetForm");
                  _jspx_th_bean_define_1.setName("EditBackupSetBean");
                  _jspx_th_bean_define_1.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
                  _jspx_th_bean_define_1.setToScope("request");
                  _jspx_th_bean_define_1.doStartTag();
                  if (_jspx_th_bean_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_bean_define_type_toScope_name_id.reuse(_jspx_th_bean_define_1);
                  java.lang.Object BSetForm = null;
                  BSetForm = (java.lang.Object) _jspx_page_context.findAttribute("BSetForm");
                  // bSet is the typed handle that every scriptlet branch below reads. If the
                  // attribute holds another type, the cast throws and the catch block sends the
                  // error to handlePageException.
                  EditBackupSetBean bSet = (EditBackupSetBean)BSetForm;
                  out.write("\r\n<script type=\"text/javascript\">\r\n$(function() {\r\n\t");
                  // For the Mobile type the script hides the chk0 checkbox and makes the
                  // custom-destination checkboxes act like radio buttons. A change unchecks them
                  // all, then rechecks the one that fired, so at most one stays ticked.
                  if ("Mobile".equals(bSet.getGeneral().getType())) {
                    out.write("\r\n\t\t$(\"input[name='chk0']\").hide();\r\n\t\t$(\"input[type='checkbox'][name^='destinations.listCustomDestinations']\").change(\r\n\t\t\tfunction(){\r\n\t\t\t\t");
                    out.write(" \r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t$(\"input[type='checkbox'][name^='destinations.listCustomDestinations']\").prop(\"checked\", false);\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t$(this).prop(\"checked\", true);\r\n\t\t\t}\r\n\t\t);\r\n\t\t");
                    out.write(" \r\n\t\t");
                    out.write("\r\n\t\t$(\"input[name='destinations.listCustomDestinations.rows[\" + ");
                    // Prints the stored index into the row selector, so the matching row starts
                    // checked. With an index of 2 the script targets the input named
                    // destinations.listCustomDestinations.rows[2].checked.
                    out.print(bSet.getGeneral().getMobile().getDestinationIdx());
                    out.write(" + \"].checked\").prop(\"checked\", true);\r\n\t");
                  }
                  // changeMode hides the concurrencySettings block when the chosen value is the
                  // literal sequential and shows it for any other value. The mode dropdowns below
                  // call it on change, and the server-side notEqual test sets the same block's
                  // initial visibility.
                  out.write("\r\n});\r\n\r\nfunction changeMode(value) {\r\n\tif (value == \"");
                  out.print("sequential");
                  out.write("\") {\r\n\t\tsetVisible('#concurrencySettings', false);\r\n\t} else {\r\n\t\tsetVisible('#concurrencySettings', true);\r\n\t}\r\n}\r\n</script>\r\n");
                  out.write("\r\n");
                  out.write("\r\n");
                  out.write("\r\n");

                  // The mode and concurrency dropdowns appear only when the type is not Mobile,
                  // Oracle Database Server or Tibero Database Server and the set is not
                  // server-run. The type comparisons are exact, case-sensitive string matches.
                  if (!"Mobile".equals(bSet.getGeneral().getType()) && !((EditBackupSetBean)BSetForm).getGeneral().isServerRun() && !"Oracle Database Server".equals(bSet.getGeneral().getType()) && !"Tibero Database Server".equals(bSet.getGeneral().getType())) {
                    out.write("\r\n");
                    out.write("\r\n");
                    out.write("\r\n");
                    //  nested:equal
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
                    _jspx_th_nested_equal_1.setParent(_jspx_th_nested_equal_0);
                    _jspx_th_nested_equal_1.setName("EditBackupSetBean");
                    _jspx_th_nested_equal_1.setProperty("mode");
                    _jspx_th_nested_equal_1.setValue("edit");
                    int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
                    if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                      do {
                        // Edit mode opens a main container, writes the Destination heading and the
                        // Mode label, then the mode dropdown.
                        out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
                        // Each helper renders one message tag and returns true only when that tag
                        // asked to skip the rest of the page. The caller then returns as well.
                        if (_jspx_meth_bean_message_0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_1, _jspx_page_context))
                          return;
                        out.write("</h3>\r\n\t");
                        if (_jspx_meth_bean_message_1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_1, _jspx_page_context))
                          return;
                        out.write("<br>\r\n\t<div class=\"cbs-dropdown\">");
                        //  cbt:select
                        SelectTag _jspx_th_cbt_select_0 = (SelectTag) _jspx_tagPool_cbt_select_writePrivileges_styleId_property_optionsProperty_onchange_nobody.get(SelectTag.class);
                        _jspx_th_cbt_select_0.setPageContext(_jspx_page_context);
                        _jspx_th_cbt_select_0.setParent(_jspx_th_nested_equal_1);
                        _jspx_th_cbt_select_0.setOptionsProperty("modeList");
                        _jspx_th_cbt_select_0.setProperty("mode");
                        _jspx_th_cbt_select_0.setStyleId("mode");
                        _jspx_th_cbt_select_0.setOnchange("changeMode(this.value)");
                        // In edit mode the dropdown receives the write-privilege name for
                        // DestinationSettings. The add-mode copy receives the one for
                        // NewBackupSetDestination instead.
                        _jspx_th_cbt_select_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                        _jspx_th_cbt_select_0.doStartTag();
                        if (_jspx_th_cbt_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          return;
                        }
                        _jspx_tagPool_cbt_select_writePrivileges_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_cbt_select_0);
                        out.write("</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div id=\"concurrencySettings\"");
                        //  nested:notEqual
                        org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                        _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
                        _jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_equal_1);
                        _jspx_th_nested_notEqual_0.setProperty("mode");
                        _jspx_th_nested_notEqual_0.setValue("concurrent");
                        int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
                        if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          do {
                            // The body is a bare attribute fragment written inside the open div
                            // tag, so the div's markup depends on this tag completing before the
                            // closing angle bracket below.
                            out.write(" style=\"display:none\"");
                          } while (_jspx_th_nested_notEqual_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        }
                        if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          return;
                        }
                        _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
                        out.write(">\r\n\t\t");
                        // Concurrency label, written inside the concurrencySettings div so it
                        // hides and shows together with the dropdown.
                        if (_jspx_meth_bean_message_2((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_1, _jspx_page_context))
                          return;
                        out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                        //  cbt:select
                        SelectTag _jspx_th_cbt_select_1 = (SelectTag) _jspx_tagPool_cbt_select_writePrivileges_property_optionsProperty_nobody.get(SelectTag.class);
                        _jspx_th_cbt_select_1.setPageContext(_jspx_page_context);
                        _jspx_th_cbt_select_1.setParent(_jspx_th_nested_equal_1);
                        _jspx_th_cbt_select_1.setProperty("concurrency");
                        _jspx_th_cbt_select_1.setOptionsProperty("concurrencyList");
                        _jspx_th_cbt_select_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                        _jspx_th_cbt_select_1.doStartTag();
                        if (_jspx_th_cbt_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          return;
                        }
                        _jspx_tagPool_cbt_select_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_cbt_select_1);
                        out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t</div>\r\n");
                      } while (_jspx_th_nested_equal_1.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    }
                    if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                      return;
                    }
                    _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_1);
                    out.write("\r\n");
                    //  nested:equal
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
                    _jspx_th_nested_equal_2.setParent(_jspx_th_nested_equal_0);
                    _jspx_th_nested_equal_2.setName("EditBackupSetBean");
                    _jspx_th_nested_equal_2.setProperty("mode");
                    _jspx_th_nested_equal_2.setValue("add");
                    int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
                    if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                      do {
                        out.write("\r\n\t");
                        out.write("\r\n\t\t");
                        if (_jspx_meth_bean_message_3((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_2, _jspx_page_context))
                          return;
                        out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                        //  cbt:select
                        SelectTag _jspx_th_cbt_select_2 = (SelectTag) _jspx_tagPool_cbt_select_writePrivileges_styleId_property_optionsProperty_onchange_nobody.get(SelectTag.class);
                        _jspx_th_cbt_select_2.setPageContext(_jspx_page_context);
                        _jspx_th_cbt_select_2.setParent(_jspx_th_nested_equal_2);
                        _jspx_th_cbt_select_2.setOptionsProperty("modeList");
                        _jspx_th_cbt_select_2.setProperty("mode");
                        _jspx_th_cbt_select_2.setStyleId("mode");
                        _jspx_th_cbt_select_2.setOnchange("changeMode(this.value)");
                        // Add mode passes the NewBackupSetDestination write-privilege name, which
                        // sets it apart from the edit-mode copy of the same dropdown.
                        _jspx_th_cbt_select_2.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetDestination.getWriteName());
                        _jspx_th_cbt_select_2.doStartTag();
                        if (_jspx_th_cbt_select_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          return;
                        }
                        _jspx_tagPool_cbt_select_writePrivileges_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_cbt_select_2);
                        out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<div id=\"concurrencySettings\"");
                        //  nested:notEqual
                        org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                        _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
                        _jspx_th_nested_notEqual_1.setParent(_jspx_th_nested_equal_2);
                        _jspx_th_nested_notEqual_1.setProperty("mode");
                        _jspx_th_nested_notEqual_1.setValue("concurrent");
                        int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
                        if (_jspx_eval_nested_notEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          do {
                            out.write(" style=\"display:none\"");
                          } while (_jspx_th_nested_notEqual_1.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        }
                        if (_jspx_th_nested_notEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          return;
                        }
                        _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
                        out.write(">\r\n\t\t\t");
                        if (_jspx_meth_bean_message_4((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_2, _jspx_page_context))
                          return;
                        out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
                        //  cbt:select
                        SelectTag _jspx_th_cbt_select_3 = (SelectTag) _jspx_tagPool_cbt_select_writePrivileges_property_optionsProperty_nobody.get(SelectTag.class);
                        _jspx_th_cbt_select_3.setPageContext(_jspx_page_context);
                        _jspx_th_cbt_select_3.setParent(_jspx_th_nested_equal_2);
                        _jspx_th_cbt_select_3.setProperty("concurrency");
                        _jspx_th_cbt_select_3.setOptionsProperty("concurrencyList");
                        // The concurrency dropdown in add mode also receives the
                        // NewBackupSetDestination privilege name.
                        _jspx_th_cbt_select_3.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetDestination.getWriteName());
                        _jspx_th_cbt_select_3.doStartTag();
                        if (_jspx_th_cbt_select_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          return;
                        }
                        _jspx_tagPool_cbt_select_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_cbt_select_3);
                        out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
                        out.write("\r\n");
                      } while (_jspx_th_nested_equal_2.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    }
                    if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                      return;
                    }
                    _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_2);
                    out.write('\r');
                    out.write('\n');
                  }
                  out.write("\r\n");
                  out.write("\r\n");
                  out.write("\r\n");
                  out.write('\r');
                  out.write('\n');

                  // Server-run, Oracle and Tibero sets get only a Destination heading in a main
                  // container, and only in edit mode. That is the complement of the type test that
                  // guards the dropdown block, for those types.
                  if ((bSet.getGeneral().isServerRun()
                          || "Oracle Database Server".equals(bSet.getGeneral().getType())
                          || "Tibero Database Server".equals(bSet.getGeneral().getType()))
                          && "edit".equals(bSet.getMode())) {
                    out.write('\r');
                    out.write('\n');
                    out.write("\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                    // Same Destination key as the edit-mode heading above, but parented to the
                    // enableRead tag because no edit/add test surrounds this use.
                    if (_jspx_meth_bean_message_5((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_0, _jspx_page_context))
                      return;
                    out.write("</h3>\r\n");
                  }
                  out.write('\r');
                  out.write('\n');
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n");
                  out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                  //  bean:define
                  org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_toScope_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
                  _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
                  _jspx_th_bean_define_2.setParent(_jspx_th_nested_equal_0);
                  // A third request-scope alias of the root bean, typed EditBackupSetBean. Request
                  // scope keeps it visible to the pages included later in this request.
                  _jspx_th_bean_define_2.setId("EditBSetBean");
                  _jspx_th_bean_define_2.setName("EditBackupSetBean");
                  _jspx_th_bean_define_2.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
                  _jspx_th_bean_define_2.setToScope("request");
                  _jspx_th_bean_define_2.doStartTag();
                  if (_jspx_th_bean_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_bean_define_type_toScope_name_id.reuse(_jspx_th_bean_define_2);
                  EditBackupSetBean EditBSetBean = null;
                  EditBSetBean = (EditBackupSetBean) _jspx_page_context.findAttribute("EditBSetBean");
                  out.write('\r');
                  out.write('\n');
                  out.write('\r');
                  out.write('\n');
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_3.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_equal_3.setName("EditBackupSetBean");
                  _jspx_th_nested_equal_3.setProperty("general.serverRun");
                  _jspx_th_nested_equal_3.setValue("true");
                  int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
                  if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n");
                      //  nested:notEqual
                      org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                      _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
                      _jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_equal_3);
                      _jspx_th_nested_notEqual_2.setName("EditBackupSetBean");
                      _jspx_th_nested_notEqual_2.setProperty("destinations.serverRunDestinationListEmpty");
                      _jspx_th_nested_notEqual_2.setValue("true");
                      int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
                      if (_jspx_eval_nested_notEqual_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n");
                          // The message is looked up with the locale WebResources derives from the
                          // request.
                          out.print( com.ixdaria.obx.core.ObxMessages.MessageBundle.getMessage("EXISTING_STORAGE_DESTINAIONS", WebResources.getLocale(request)));
                          out.write("<br>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
                          //  cbt:select
                          SelectTag _jspx_th_cbt_select_4 = (SelectTag) _jspx_tagPool_cbt_select_writePrivileges_styleId_property_optionsProperty_nobody.get(SelectTag.class);
                          _jspx_th_cbt_select_4.setPageContext(_jspx_page_context);
                          _jspx_th_cbt_select_4.setParent(_jspx_th_nested_notEqual_2);
                          _jspx_th_cbt_select_4.setProperty("serverRunDestination");
                          // The styleId serverRunDest gives the dropdown a fixed element id.
                          _jspx_th_cbt_select_4.setStyleId("serverRunDest");
                          _jspx_th_cbt_select_4.setOptionsProperty("serverRunDestinationList");
                          _jspx_th_cbt_select_4.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                          _jspx_th_cbt_select_4.doStartTag();
                          if (_jspx_th_cbt_select_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            return;
                          }
                          _jspx_tagPool_cbt_select_writePrivileges_styleId_property_optionsProperty_nobody.reuse(_jspx_th_cbt_select_4);
                          out.write("\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n");
                        } while (_jspx_th_nested_notEqual_2.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                      }
                      if (_jspx_th_nested_notEqual_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspx_tagPool_nested_notEqual_value_property_name.reuse(_jspx_th_nested_notEqual_2);
                      out.write('\r');
                      out.write('\n');
                      //  nested:equal
                      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                      _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
                      _jspx_th_nested_equal_4.setParent(_jspx_th_nested_equal_3);
                      _jspx_th_nested_equal_4.setName("EditBackupSetBean");
                      _jspx_th_nested_equal_4.setProperty("destinations.serverRunDestinationListEmpty");
                      _jspx_th_nested_equal_4.setValue("true");
                      int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
                      if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t<div id=\"noDestMessage\">");
                          out.print( WebResources.getMessage(request, "jsp.obs.access.user.backupSets.destination.addDestination.NoDestDescription"));
                          out.write("</div>\r\n");
                        } while (_jspx_th_nested_equal_4.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                      }
                      if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_4);
                      out.write('\r');
                      out.write('\n');
                    } while (_jspx_th_nested_equal_3.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_3);
                  out.write('\r');
                  out.write('\n');
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_5.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_equal_5.setName("EditBackupSetBean");
                  _jspx_th_nested_equal_5.setProperty("general.serverRun");
                  _jspx_th_nested_equal_5.setValue("false");
                  int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
                  if (_jspx_eval_nested_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t");
                      //  bean:define
                      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_3 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_toScope_value_id.get(org.apache.struts.taglib.bean.DefineTag.class);
                      _jspx_th_bean_define_3.setPageContext(_jspx_page_context);
                      _jspx_th_bean_define_3.setParent(_jspx_th_nested_equal_5);
                      _jspx_th_bean_define_3.setId("ListTableBeanNest");
                      // The value is the property path string destinations.listAllDestinations,
                      // not the list itself. It is stored in request scope under ListTableBeanNest
                      // for the included list-table page.
                      _jspx_th_bean_define_3.setValue("destinations.listAllDestinations");
                      _jspx_th_bean_define_3.setType("java.lang.String");
                      _jspx_th_bean_define_3.setToScope("request");
                      _jspx_th_bean_define_3.doStartTag();
                      if (_jspx_th_bean_define_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspx_tagPool_bean_define_type_toScope_value_id.reuse(_jspx_th_bean_define_3);
                      java.lang.String ListTableBeanNest = null;
                      ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
                      out.write("\r\n\t");
                      // The list-table include runs after the define, so it sees the request
                      // attribute as just set.
                      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                      out.write('\r');
                      out.write('\n');
                    } while (_jspx_th_nested_equal_5.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_5);
                  out.write("\r\n");
                  // validateSystemDestinations returns false when the noDestMessage element was
                  // written and true otherwise. It is reached through the server-run branch of
                  // validateDestinations below.
                  out.write("\r\n<script type=\"text/javascript\">\r\n\r\nfunction validateSystemDestinations()  {\r\n\t");
                  out.write("\r\n\tif ($(\"#noDestMessage\").val() != null) {\r\n\t\treturn false;\r\n\t} else {\r\n\t\treturn true;\r\n\t}\r\n}\r\n</script>");
                  out.write("\r\n");
                  out.write("\r\n");
                  out.write('\r');
                  out.write('\n');

                  // Google Workspace sets get a checkbox bound to disableGwsBackupByExport,
                  // wrapped in gwsDocCopyCheckboxDiv so the ready handler can show or hide it.
                  if ("Google Workspace".equals(bSet.getGeneral().getType())) {
                    out.write("\r\n\t\r\n\t");
                    out.write("\r\n\t<div id=\"gwsDocCopyCheckboxDiv\">\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t");
                    //  nested:equal
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
                    _jspx_th_nested_equal_6.setParent(_jspx_th_nested_equal_0);
                    _jspx_th_nested_equal_6.setName("EditBackupSetBean");
                    _jspx_th_nested_equal_6.setProperty("mode");
                    _jspx_th_nested_equal_6.setValue("edit");
                    int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
                    if (_jspx_eval_nested_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                      do {
                        out.write("\r\n\t\t\t\t");
                        //  cbt:checkbox
                        CheckboxTag _jspx_th_cbt_checkbox_0 = (CheckboxTag) _jspx_tagPool_cbt_checkbox_writePrivileges_styleId_property_value_nobody.get(CheckboxTag.class);
                        _jspx_th_cbt_checkbox_0.setPageContext(_jspx_page_context);
                        _jspx_th_cbt_checkbox_0.setParent(_jspx_th_nested_equal_6);
                        _jspx_th_cbt_checkbox_0.setProperty("disableGwsBackupByExport");
                        _jspx_th_cbt_checkbox_0.setValue("true");
                        _jspx_th_cbt_checkbox_0.setStyleId("disableGwsBackupByExport");
                        _jspx_th_cbt_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                        _jspx_th_cbt_checkbox_0.doStartTag();
                        if (_jspx_th_cbt_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          return;
                        }
                        _jspx_tagPool_cbt_checkbox_writePrivileges_styleId_property_value_nobody.reuse(_jspx_th_cbt_checkbox_0);
                        out.write("\r\n\t\t\t");
                      } while (_jspx_th_nested_equal_6.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    }
                    if (_jspx_th_nested_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                      return;
                    }
                    _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_6);
                    out.write("\r\n\t\t\t");
                    //  nested:equal
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
                    _jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_0);
                    _jspx_th_nested_equal_7.setName("EditBackupSetBean");
                    _jspx_th_nested_equal_7.setProperty("mode");
                    _jspx_th_nested_equal_7.setValue("add");
                    int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
                    if (_jspx_eval_nested_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                      do {
                        out.write("\r\n\t\t\t\t");
                        //  cbt:checkbox
                        CheckboxTag _jspx_th_cbt_checkbox_1 = (CheckboxTag) _jspx_tagPool_cbt_checkbox_writePrivileges_styleId_property_value_nobody.get(CheckboxTag.class);
                        _jspx_th_cbt_checkbox_1.setPageContext(_jspx_page_context);
                        _jspx_th_cbt_checkbox_1.setParent(_jspx_th_nested_equal_7);
                        _jspx_th_cbt_checkbox_1.setProperty("disableGwsBackupByExport");
                        _jspx_th_cbt_checkbox_1.setValue("true");
                        _jspx_th_cbt_checkbox_1.setStyleId("disableGwsBackupByExport");
                        // Add mode passes the NewBackupSetDestination privilege name to the same
                        // checkbox.
                        _jspx_th_cbt_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetDestination.getWriteName());
                        _jspx_th_cbt_checkbox_1.doStartTag();
                        if (_jspx_th_cbt_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          return;
                        }
                        _jspx_tagPool_cbt_checkbox_writePrivileges_styleId_property_value_nobody.reuse(_jspx_th_cbt_checkbox_1);
                        out.write("\r\n\t\t\t");
                      } while (_jspx_th_nested_equal_7.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    }
                    if (_jspx_th_nested_equal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                      return;
                    }
                    _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_7);
                    out.write("\r\n\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
                    // Label text for the checkbox, looked up by key and request locale through
                    // MessageHelper.
                    out.print( MessageHelper.getMessage("DISABLE_BACKUP_GWS_DOC_BY_EXPORT", WebResources.getLocale(request), false, false, null));
                    out.write("\r\n\t\t</label>\r\n\t</div>\r\n\t");
                    // The branch ends by writing a closing div tag after the checkbox block.
                    out.write("\r\n</div>\r\n");
                    out.write('\r');
                    out.write('\n');
                    out.write('\r');
                    out.write('\n');
                    out.write('\r');
                    out.write('\n');
                    out.write('\r');
                    out.write('\n');
                  } else if ((bSet.getGeneral().isServerRun()
                          || "Oracle Database Server".equals(bSet.getGeneral().getType())
                          || "Tibero Database Server".equals(bSet.getGeneral().getType()))
                          && "edit".equals(bSet.getMode())) {
                    out.write('\r');
                    out.write('\n');
                    out.write("\r\n</div>\r\n");
                  }
                  out.write('\r');
                  out.write('\n');
                  out.write('\r');
                  out.write('\n');
                  out.write('\r');
                  out.write('\n');
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n");
                  out.write("\r\n");
                  out.write('\r');
                  out.write('\n');

                  // The document-copy destination section shows for Google Workspace sets in edit
                  // mode, and in add mode only when destinations reports that the copy checkbox
                  // should show.
                  if (("Google Workspace".equals(bSet.getGeneral().getType())) && ("edit".equals(bSet.getMode()) || bSet.getDestinations().isShowGwsDocCopyCheckbox())) {
                    out.write("\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                    out.print( MessageHelper.getMessage("GWS_DOC_COPY_DESTINATION", WebResources.getLocale(request), false, false, null));
                    out.write("</h3>\r\n\t");
                    out.print( MessageHelper.getMessage("GWS_DOC_COPY_DEST_DESCRIPTION", WebResources.getLocale(request), false, false, null));
                    out.write("\r\n\t<div id=\"gws-doc-copy-table-div\">\r\n\t\t");
                    //  bean:define
                    org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_4 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_toScope_value_id.get(org.apache.struts.taglib.bean.DefineTag.class);
                    _jspx_th_bean_define_4.setPageContext(_jspx_page_context);
                    _jspx_th_bean_define_4.setParent(_jspx_th_nested_equal_0);
                    // Overwrites the ListTableBeanNest request attribute with the path to the
                    // document-copy table bean before the second include. Both includes read the
                    // same attribute name, so each include must follow its own define.
                    _jspx_th_bean_define_4.setId("ListTableBeanNest");
                    _jspx_th_bean_define_4.setValue("destinations.gwsDocCopyDestListTableBean");
                    _jspx_th_bean_define_4.setType("java.lang.String");
                    _jspx_th_bean_define_4.setToScope("request");
                    _jspx_th_bean_define_4.doStartTag();
                    if (_jspx_th_bean_define_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                      return;
                    }
                    _jspx_tagPool_bean_define_type_toScope_value_id.reuse(_jspx_th_bean_define_4);
                    java.lang.String ListTableBeanNest = null;
                    ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
                    out.write("\r\n\t\t");
                    // Renders the document-copy table inside gws-doc-copy-table-div; the
                    // validation script counts rows under that div.
                    org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                    out.write("\r\n\t</div>\r\n</div>\r\n");
                  }
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n");
                  // validateDestinations is built from server-side branches. Whichever blocks
                  // render run first, and each may return early; the final return true is reached
                  // only when none of them returns.
                  out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateDestinations()  {\r\n\t");
                  out.write("\r\n\t");
                  // For Google Workspace the script fails validation when the export checkbox
                  // exists, is visible and is checked but the document-copy table has no body
                  // rows. For example, a checked box with zero rows shows the localised alert and
                  // returns false.
                  if ("Google Workspace".equals(bSet.getGeneral().getType())) {
                    out.write("\r\n\t\tconst $checkbox = $(\"#disableGwsBackupByExport\");\r\n\t\tif ($checkbox.length && $checkbox.is(\":visible\") && $checkbox.is(\":checked\")) {\r\n\t\t\tconst gwsDestRows = $('#gws-doc-copy-table-div #tableContainer tbody tr');\r\n\t\t\tif (!gwsDestRows || gwsDestRows.length == 0) {\r\n\t\t\t\talert('");
                    // The localised text is printed inside a single-quoted JavaScript string in
                    // the alert call.
                    out.print( MessageHelper.getMessage("NO_GWS_DOC_COPY_DEST_FOUND", WebResources.getLocale(request), false, false, null));
                    out.write("');\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\t");
                  }
                  out.write("\r\n\t\r\n\t\r\n\t");
                  // Adds the server-run check to the script when general.serverRun is true on the
                  // ListTableBeanRoot alias.
                  if (_jspx_meth_nested_equal_8((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("\r\n\t\r\n\t");
                  // Adds the row-count check when general.proxmoxVEType is true on the same alias.
                  if (_jspx_meth_nested_equal_9((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("\r\n\t");
                  out.write("\r\n\treturn true;\r\n}\r\n\r\n");
                  // showHideGWSDocCopyCheckbox toggles the checkbox wrapper through setVisible. On
                  // document ready, Google Workspace sets apply the server's current show flag.
                  out.write("\r\nfunction showHideGWSDocCopyCheckbox(bShow) {\r\n\tsetVisible(\"#gwsDocCopyCheckboxDiv\", bShow);\r\n}\r\n\r\n$(document).ready(function() {\r\n\t");
                  if ("Google Workspace".equals(bSet.getGeneral().getType())) {
                    out.write("\r\n\t\tshowHideGWSDocCopyCheckbox(");
                    // Prints the boolean as the JavaScript literal true or false, so the call
                    // becomes, for example, showHideGWSDocCopyCheckbox(false).
                    out.print(bSet.getDestinations().isShowGwsDocCopyCheckbox());
                    out.write(");\r\n\t");
                  }
                  out.write("\r\n});\r\n");
                  out.write("\r\n</script>");
                  out.write("\r\n\t");
                } while (_jspx_th_nested_equal_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              // End of the enableRead test; its SKIP_PAGE check must come before the handler is
              // returned to its pool.
              if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
              // Closes the tab body div opened at the start of the destinations body.
              out.write("\r\n</div>\r\n");
            } while (_jspx_th_nested_property_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            // Pops only the buffer pushed for this tag. For EVAL_BODY_INCLUDE nothing was pushed,
            // and popping then would discard the enclosing writer.
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
          out.write("\r\n");
        } while (_jspx_th_nested_root_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        // Same pairing rule for the root tag's body buffer.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      out.write("\r\n");
    } catch (java.lang.Throwable t) {
      // SkipPageException means a tag deliberately stopped the page, so it is swallowed; the
      // finally block still releases the page context.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // A zero-size buffer has nothing to flush or clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, the buffered output can only be flushed. Otherwise
            // the partial page is cleared so the error handler starts with an empty buffer.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context, the error goes to its exception handling. If the failure came
        // before the page context existed, it is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit path, including the early SKIP_PAGE returns, so the page context is
      // always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the message for key jsp.obs.access.user.backupSets.Destination under the edit-mode tag.
   * Returning true signals SKIP_PAGE, and the caller returns at once.
   */
  private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // The local pageContext name matches what the rest of the service method uses.
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext( pageContext );
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag)_jspx_th_nested_equal_1);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.Destination");
    _jspx_th_bean_message_0.doStartTag();
    // On SKIP_PAGE the handler is not returned to the pool; the caller abandons the page.
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the message for key jsp.obs.access.user.backupSets.destination.Mode for the edit-mode
   * label; the true-means-skip contract is the same.
   */
  private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext( pageContext );
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag)_jspx_th_nested_equal_1);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Writes the message for key jsp.obs.access.user.backupSets.destination.Concurrency inside the
   * edit-mode concurrency block.
   */
  private boolean _jspx_meth_bean_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext( pageContext );
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag)_jspx_th_nested_equal_1);
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.destination.Concurrency");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Add-mode copy of the Mode label; same key as the edit-mode helper, but parented to the
   * add-mode tag.
   */
  private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext( pageContext );
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag)_jspx_th_nested_equal_2);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Add-mode copy of the Concurrency label, parented to the add-mode tag.
   */
  private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext( pageContext );
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag)_jspx_th_nested_equal_2);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.destination.Concurrency");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Same Destination heading key as the first helper, used by the server-run, Oracle and Tibero
   * edit heading and parented to the enableRead tag.
   */
  private boolean _jspx_meth_bean_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext( pageContext );
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag)_jspx_th_nested_equal_0);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.Destination");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Adds the server-run branch to validateDestinations: it returns true when
   * validateSystemDestinations passes, and otherwise alerts NO_DESTINATION and returns false.
   * Returns true to the caller only on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_equal_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    // Takes the current writer from the page context rather than a parameter, so the script lands
    // in the same output the surrounding tags are using.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_8.setPageContext( pageContext );
    _jspx_th_nested_equal_8.setParent((jakarta.servlet.jsp.tagext.Tag)_jspx_th_nested_equal_0);
    _jspx_th_nested_equal_8.setProperty("general.serverRun");
    // Reads the ListTableBeanRoot alias defined at the start of the enableRead body; without that
    // define the name would not resolve.
    _jspx_th_nested_equal_8.setName("ListTableBeanRoot");
    _jspx_th_nested_equal_8.setValue("true");
    int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
    if (_jspx_eval_nested_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\tif (validateSystemDestinations()) {\r\n\t\treturn true;\r\n\t} else {\r\n\t\talert(NO_DESTINATION);\r\n\t\treturn false;\r\n\t}\r\n\t");
      } while (_jspx_th_nested_equal_8.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_8);
    return false;
  }

  /**
   * Adds a row check to validateDestinations when general.proxmoxVEType is true on the alias.
   */
  private boolean _jspx_meth_nested_equal_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_9.setPageContext( pageContext );
    _jspx_th_nested_equal_9.setParent((jakarta.servlet.jsp.tagext.Tag)_jspx_th_nested_equal_0);
    _jspx_th_nested_equal_9.setProperty("general.proxmoxVEType");
    _jspx_th_nested_equal_9.setName("ListTableBeanRoot");
    _jspx_th_nested_equal_9.setValue("true");
    int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
    if (_jspx_eval_nested_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The emitted script passes when at least one tbody row exists under #tableContainer. With
        // zero rows it alerts NO_DESTINATION and returns false, and either way it returns before
        // any later check.
        out.write("\r\n\tlet trDests = $('#tableContainer tbody tr');\r\n\tif (trDests && trDests.length > 0) {\r\n\t\treturn true;\r\n\t} else {\r\n\t\talert(NO_DESTINATION);\r\n\t\treturn false;\r\n\t}\r\n\t");
      } while (_jspx_th_nested_equal_9.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_equal_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_9);
    return false;
  }
}

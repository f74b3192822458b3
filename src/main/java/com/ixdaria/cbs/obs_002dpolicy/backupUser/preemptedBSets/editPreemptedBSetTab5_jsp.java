/*
 * Renders the destination tab of a backup-set form as an HTML fragment, reading the form object
 * stored under the name EditBackupSetBean. It writes markup, Struts nested, bean and html tags,
 * and inline jQuery scripts. _jspInit must fill the tag handler pools before any request, because
 * _jspService borrows a handler from a pool for each tag and hands it back with reuse; _jspDestroy
 * releases the pools. Inside _jspService, scriptlet branches on the form's general type, its
 * serverRun flag and its mode choose which selects, destination lists and checkboxes appear. The
 * private _jspx_meth helpers write message tags and two conditional script blocks that become part
 * of the emitted validateDestinations function.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;

/**
 * Page servlet class. HttpJspBase routes each request into _jspService, and the three JspSource
 * interfaces expose the dependency map and the two import sets through the getters below.
 */
public final class editPreemptedBSetTab5_jsp extends org.apache.jasper.runtime.HttpJspBase implements
    org.apache.jasper.runtime.JspSourceDependent,
    org.apache.jasper.runtime.JspSourceDirectives,
    org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared factory that supplies and later releases the PageContext for each request. It also
   * reaches the application context from which the expression factory is taken.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Map from included page paths to Long values. The static block fills it once and getDependants
   * returns it; nothing in this class writes to it afterwards.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package names, in insertion order, that getPackageImports reports for this page.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Fully qualified class names, in insertion order, that getClassImports reports for this page.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  /**
   * One handler pool for each distinct tag-and-attribute combination the page uses. A handler
   * taken with get is configured, run and then handed back with reuse, so every use must set the
   * same attributes again. These fields stay null until _jspInit runs.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_0026_005fname;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fproperty_005fproperty;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_005ftoScope_005fname_005fid_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_005ftoScope_005ftype_005fname_005fid_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fname_005fproperty;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fname_005fproperty;
  /**
   * Shared by the mode selects in both the edit branch and the add branch. Both set the same six
   * attributes, so one pool serves both.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fselect_005fwritePrivileges_005fstyleId_005foptionsProperty_005fonchange_005fname_005fproperty_005fnobody;
  /**
   * Shared by the two disableGwsBackupByExport checkboxes. They differ only in the write-privilege
   * name they pass.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fnobody;
  /**
   * Used by the two concurrency selects, which set no styleId and no onchange.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fselect_005fwritePrivileges_005foptionsProperty_005fproperty_005fnobody;
  /**
   * Used only by the server-run destination select, which sets a styleId but no onchange.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fselect_005fwritePrivileges_005fstyleId_005foptionsProperty_005fproperty_005fnobody;

  /**
   * Both fields are filled lazily by their getters. Because they are volatile, a reference stored
   * by one thread under the lock is seen fully by any other thread that reads it without locking.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  static {
    // The initial capacities only size the backing tables; they do not cap how many entries a
    // collection can hold.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(2);
    _jspx_dependants.put("/obs-access/user/backupSet/destination/listAllDestinations.jsp", Long.valueOf(1672913718951L));
    _jspx_dependants.put("/obs-access/user/backupSet/destination/destination.jsp", Long.valueOf(1754461512024L));
    _jspx_imports_packages = new java.util.LinkedHashSet<>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // The set is sized for eleven entries, but only eight names are added below.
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
   * Returns the shared static map itself, so a caller that changes it changes it for every
   * request.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the shared static set of package imports itself, not a copy.
   */
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Returns the shared static set of class imports itself, not a copy.
   */
  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an expression-language reference to an unknown identifier does not raise
   * an error on this page.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked lazy initialisation. The outer null test skips the lock once the factory is
   * set. The inner test inside synchronized stops two threads that both saw null from each
   * creating one. The factory comes from the JSP application context of this servlet's context.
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
   * Uses the same locked, lazy pattern as _jsp_getExpressionFactory, building the instance manager
   * from this servlet's config.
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
   * Creates every pool from the servlet config. This must run before _jspService, whose get calls
   * would otherwise hit null fields. A new tag combination needs a new field here and a matching
   * release in _jspDestroy.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005fnested_005froot_0026_005fname = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fproperty_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fdefine_005ftoScope_005fname_005fid_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fdefine_005ftoScope_005ftype_005fname_005fid_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fname_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fname_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fhtml_005fselect_005fwritePrivileges_005fstyleId_005foptionsProperty_005fonchange_005fname_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fhtml_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fhtml_005fselect_005fwritePrivileges_005foptionsProperty_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fhtml_005fselect_005fwritePrivileges_005fstyleId_005foptionsProperty_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool created in _jspInit, one call per field, so the handlers they hold are let
   * go when the servlet is taken out of service.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.release();
    _005fjspx_005ftagPool_005fnested_005fproperty_005fproperty.release();
    _005fjspx_005ftagPool_005fbean_005fdefine_005ftoScope_005fname_005fid_005fnobody.release();
    _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid.release();
    _005fjspx_005ftagPool_005fbean_005fdefine_005ftoScope_005ftype_005fname_005fid_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fname_005fproperty.release();
    _005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.release();
    _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fname_005fproperty.release();
    _005fjspx_005ftagPool_005fhtml_005fselect_005fwritePrivileges_005fstyleId_005foptionsProperty_005fonchange_005fname_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fhtml_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fhtml_005fselect_005fwritePrivileges_005foptionsProperty_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fhtml_005fselect_005fwritePrivileges_005fstyleId_005foptionsProperty_005fproperty_005fnobody.release();
  }

  /**
   * Writes the whole tab for one request. It checks the HTTP method, sets up the page context and
   * writer, adds no-cache headers and includes the vertical tab page. It then opens the nested
   * root and destinations scope and writes the branches chosen by the form's type, serverRun flag
   * and mode. Errors are routed to the page-context error handling, and the page context is always
   * released at the end.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // The method check is skipped for error dispatches, so an error page reached from a request
    // with any method still renders.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only an Allow header and an empty body. For example, an OPTIONS request
      // returns at once without creating a page context.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method except GET, POST or HEAD, such as PUT or DELETE, gets a 405 with the same
      // Allow header and never reaches the rendering code.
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
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type and charset are set before the writer is obtained from the page context,
      // so the writer encodes its output as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean no error page URL, a session that is created if absent, an
      // 8192-character output buffer, and automatic flushing when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');

// These headers are added after some blank lines are written. They still take effect because those
// few characters are only buffered and the response is not yet committed.
response.addHeader("Pragma","no-cache");
response.addHeader("Cache-Control","no-cache");
response.addHeader("Expires","1");

      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // Includes the vertical-tab page with flush false, so the buffered output and the headers
      // above are not forced out before the include runs.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
      out.write('\r');
      out.write('\n');
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent(null);
      _jspx_th_nested_005froot_005f0.setName("EditBackupSetBean");
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      // If doStartTag returns neither SKIP_BODY nor EVAL_BODY_INCLUDE, the body is buffered. out
      // is then switched to a body-content writer, and the matching popBody after the loop
      // switches it back.
      if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
        }
        // The body is written once and repeated only while doAfterBody returns EVAL_BODY_AGAIN.
        do {
          out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t");
          //  nested:property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _005fjspx_005ftagPool_005fnested_005fproperty_005fproperty.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fproperty_005f0.setParent(_jspx_th_nested_005froot_005f0);
          // Narrows the nested scope to the destinations property, so nested tags in this body
          // that give no bean name resolve against the form's destinations.
          _jspx_th_nested_005fproperty_005f0.setProperty("destinations");
          int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
          if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fproperty_005f0);
            }
            do {
              out.write("\r\n\t\t");
              // Copies the EditBackupSetBean object into request scope under ListTableBeanRoot.
              // The two _jspx_meth_nested_005fequal helpers later read general properties from
              // that name.
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_005ftoScope_005fname_005fid_005fnobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
              _jspx_th_bean_005fdefine_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_bean_005fdefine_005f0.setId("ListTableBeanRoot");
              _jspx_th_bean_005fdefine_005f0.setName("EditBackupSetBean");
              _jspx_th_bean_005fdefine_005f0.setToScope("request");
              int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
              // If a tag's doEndTag returns SKIP_PAGE, the service returns at once. The handler
              // then does not go back to its pool, but the finally block still releases the page
              // context. Every tag below follows the same rule.
              if (_jspx_th_bean_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fbean_005fdefine_005ftoScope_005fname_005fid_005fnobody.reuse(_jspx_th_bean_005fdefine_005f0);
              // Reads the attribute just defined back through findAttribute, which searches page,
              // request, session and application scope in that order.
              java.lang.Object _jspx_th_bean_005fdefine_005f0_jspx_page_context = (java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
              out.write("\r\n\t\t");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f1 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_bean_005fdefine_005f1.setPageContext(_jspx_page_context);
              _jspx_th_bean_005fdefine_005f1.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_bean_005fdefine_005f1.setId("ListTableBeanNest");
              // With value set, the defined bean is the literal text
              // "destinations.listDestinations" stored as a String under ListTableBeanNest. Each
              // later include of /atl/listTable.jsp is preceded by a redefinition of this same
              // attribute, so the order of define and include decides what that include finds.
              _jspx_th_bean_005fdefine_005f1.setValue("destinations.listDestinations");
              _jspx_th_bean_005fdefine_005f1.setType("java.lang.String");
              _jspx_th_bean_005fdefine_005f1.setToScope("request");
              int _jspx_eval_bean_005fdefine_005f1 = _jspx_th_bean_005fdefine_005f1.doStartTag();
              if (_jspx_th_bean_005fdefine_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f1);
              java.lang.String _jspx_th_bean_005fdefine_005f1_jspx_page_context = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("\r\n\t\t");
              out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              out.write("\r\n\r\n");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f2 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_005ftoScope_005ftype_005fname_005fid_005fnobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_bean_005fdefine_005f2.setPageContext(_jspx_page_context);
              _jspx_th_bean_005fdefine_005f2.setParent(_jspx_th_nested_005fproperty_005f0);
              // Defines BSetForm as a typed handle on the same form object. The scriptlets below
              // call BSetForm.getGeneral() without null checks, so the form and its general part
              // must be present.
              _jspx_th_bean_005fdefine_005f2.setId("BSetForm");
              _jspx_th_bean_005fdefine_005f2.setName("EditBackupSetBean");
              _jspx_th_bean_005fdefine_005f2.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
              _jspx_th_bean_005fdefine_005f2.setToScope("request");
              int _jspx_eval_bean_005fdefine_005f2 = _jspx_th_bean_005fdefine_005f2.doStartTag();
              if (_jspx_th_bean_005fdefine_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fbean_005fdefine_005ftoScope_005ftype_005fname_005fid_005fnobody.reuse(_jspx_th_bean_005fdefine_005f2);
              com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean BSetForm = null;
              BSetForm = (com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean) _jspx_page_context.findAttribute("BSetForm");
              // Emits a document-ready handler whose content depends on the form type.
              out.write("\r\n<script type=\"text/javascript\">\r\n$(function() {\r\n\t");

			// For the type string "Mobile", the script hides chk0 and makes the custom-destination
			// checkboxes act as a single choice: a change unchecks all of them and then rechecks
			// the one clicked. It then pre-checks the row at the mobile destination index. For
			// example, an index of 2 produces the name
			// destinations.listCustomDestinations.rows[2].checked in the browser.
			if("Mobile".equals(BSetForm.getGeneral().getType()))
			{

              out.write("\r\n\t\t$(\"input[name='chk0']\").hide();\r\n\t\t$(\"input[type='checkbox'][name^='destinations.listCustomDestinations']\").change(\r\n\t\t\tfunction(){\r\n\t\t\t\t");
              out.write(" \r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t$(\"input[type='checkbox'][name^='destinations.listCustomDestinations']\").prop(\"checked\", false);\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t$(this).prop(\"checked\", true);\r\n\t\t\t}\r\n\t\t);\r\n\t\t");
              out.write(" \r\n\t\t");
              out.write("\r\n\t\t$(\"input[name='destinations.listCustomDestinations.rows[\" + ");
              out.print( BSetForm.getGeneral().getMobile().getDestinationIdx() );
              out.write(" + \"].checked\").prop(\"checked\", true);\r\n\t");

			}
			
              // The emitted changeMode hides #concurrencySettings only when the chosen value is
              // "sequential" and shows it for any other value. The printed constant becomes the
              // literal in that comparison.
              out.write("\r\n});\r\n\r\nfunction changeMode(value) {\r\n\tif (value == \"");
              out.print( "sequential" );
              out.write("\") {\r\n\t\tsetVisible('#concurrencySettings', false);\r\n\t} else {\r\n\t\tsetVisible('#concurrencySettings', true);\r\n\t}\r\n}\r\n</script>\r\n");
              out.write('\r');
              out.write('\n');
              out.write('\r');
              out.write('\n');
              out.write('\r');
              out.write('\n');

// Mode and concurrency selects appear only when the type is not "Mobile", serverRun is false, and
// the type is neither of the two database-server strings. For example, a database-server type with
// serverRun false still skips this block.
if( !("Mobile".equals(BSetForm.getGeneral().getType())) && 
	!(BSetForm.getGeneral().isServerRun()) && 
	!("Oracle Database Server".equals(BSetForm.getGeneral().getType())) && 
	!("Tibero Database Server".equals(BSetForm.getGeneral().getType())) )
{

              out.write('\r');
              out.write('\n');
              out.write('\r');
              out.write('\n');
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fname_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_005fequal_005f0.setName("EditBackupSetBean");
              _jspx_th_nested_005fequal_005f0.setProperty("mode");
              _jspx_th_nested_005fequal_005f0.setValue("edit");
              int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
              if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
                  // Each message helper returns true only when its tag asked to skip the rest of
                  // the page, and the service then returns at once.
                  if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t<div class=\"cbs-dropdown\">");
                  // Mode select filled from modeList and bound to mode. Its id "mode" and its
                  // onchange call to changeMode tie it to the script above. This edit branch
                  // passes the DestinationSettings write name, while the add branch passes the
                  // NewBackupSetDestination one.
                  SelectTag _jspx_th_html_005fselect_005f0 = (SelectTag) _005fjspx_005ftagPool_005fhtml_005fselect_005fwritePrivileges_005fstyleId_005foptionsProperty_005fonchange_005fname_005fproperty_005fnobody.get(SelectTag.class);
                  _jspx_th_html_005fselect_005f0.setPageContext(_jspx_page_context);
                  _jspx_th_html_005fselect_005f0.setParent(_jspx_th_nested_005fequal_005f0);
                  _jspx_th_html_005fselect_005f0.setOptionsProperty("modeList");
                  _jspx_th_html_005fselect_005f0.setProperty("mode");
                  _jspx_th_html_005fselect_005f0.setStyleId("mode");
                  _jspx_th_html_005fselect_005f0.setOnchange("changeMode(this.value)");
                  _jspx_th_html_005fselect_005f0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                  int _jspx_eval_html_005fselect_005f0 = _jspx_th_html_005fselect_005f0.doStartTag();
                  if (_jspx_th_html_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _005fjspx_005ftagPool_005fhtml_005fselect_005fwritePrivileges_005fstyleId_005foptionsProperty_005fonchange_005fname_005fproperty_005fnobody.reuse(_jspx_th_html_005fselect_005f0);
                  // The concurrency container's opening tag is written in pieces so that the
                  // notEqual tag can insert a style attribute before the closing bracket.
                  out.write("</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div id=\"concurrencySettings\"");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fnotEqual_005f0.setParent(_jspx_th_nested_005fequal_005f0);
                  _jspx_th_nested_005fnotEqual_005f0.setProperty("mode");
                  _jspx_th_nested_005fnotEqual_005f0.setValue("concurrent");
                  int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
                  if (_jspx_eval_nested_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fnotEqual_005f0);
                  out.write(">\r\n\t\t");
                  if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                  // Concurrency select filled from concurrencyList and bound to concurrency. It
                  // sits inside the container that changeMode toggles.
                  SelectTag _jspx_th_html_005fselect_005f1 = (SelectTag) _005fjspx_005ftagPool_005fhtml_005fselect_005fwritePrivileges_005foptionsProperty_005fproperty_005fnobody.get(SelectTag.class);
                  _jspx_th_html_005fselect_005f1.setPageContext(_jspx_page_context);
                  _jspx_th_html_005fselect_005f1.setParent(_jspx_th_nested_005fequal_005f0);
                  _jspx_th_html_005fselect_005f1.setOptionsProperty("concurrencyList");
                  _jspx_th_html_005fselect_005f1.setProperty("concurrency");
                  _jspx_th_html_005fselect_005f1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                  int _jspx_eval_html_005fselect_005f1 = _jspx_th_html_005fselect_005f1.doStartTag();
                  if (_jspx_th_html_005fselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _005fjspx_005ftagPool_005fhtml_005fselect_005fwritePrivileges_005foptionsProperty_005fproperty_005fnobody.reuse(_jspx_th_html_005fselect_005f1);
                  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fname_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fname_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f1.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_005fequal_005f1.setName("EditBackupSetBean");
              _jspx_th_nested_005fequal_005f1.setProperty("mode");
              _jspx_th_nested_005fequal_005f1.setValue("add");
              int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
              if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write("\r\n\t\t");
                  if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                  SelectTag _jspx_th_html_005fselect_005f2 = (SelectTag) _005fjspx_005ftagPool_005fhtml_005fselect_005fwritePrivileges_005fstyleId_005foptionsProperty_005fonchange_005fname_005fproperty_005fnobody.get(SelectTag.class);
                  _jspx_th_html_005fselect_005f2.setPageContext(_jspx_page_context);
                  _jspx_th_html_005fselect_005f2.setParent(_jspx_th_nested_005fequal_005f1);
                  _jspx_th_html_005fselect_005f2.setOptionsProperty("modeList");
                  _jspx_th_html_005fselect_005f2.setProperty("mode");
                  _jspx_th_html_005fselect_005f2.setStyleId("mode");
                  _jspx_th_html_005fselect_005f2.setOnchange("changeMode(this.value)");
                  _jspx_th_html_005fselect_005f2.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetDestination.getWriteName());
                  int _jspx_eval_html_005fselect_005f2 = _jspx_th_html_005fselect_005f2.doStartTag();
                  if (_jspx_th_html_005fselect_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _005fjspx_005ftagPool_005fhtml_005fselect_005fwritePrivileges_005fstyleId_005foptionsProperty_005fonchange_005fname_005fproperty_005fnobody.reuse(_jspx_th_html_005fselect_005f2);
                  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<div id=\"concurrencySettings\"");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fnotEqual_005f1.setParent(_jspx_th_nested_005fequal_005f1);
                  _jspx_th_nested_005fnotEqual_005f1.setProperty("mode");
                  _jspx_th_nested_005fnotEqual_005f1.setValue("concurrent");
                  int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
                  if (_jspx_eval_nested_005fnotEqual_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fnotEqual_005f1);
                  out.write(">\r\n\t\t\t");
                  if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
                  SelectTag _jspx_th_html_005fselect_005f3 = (SelectTag) _005fjspx_005ftagPool_005fhtml_005fselect_005fwritePrivileges_005foptionsProperty_005fproperty_005fnobody.get(SelectTag.class);
                  _jspx_th_html_005fselect_005f3.setPageContext(_jspx_page_context);
                  _jspx_th_html_005fselect_005f3.setParent(_jspx_th_nested_005fequal_005f1);
                  _jspx_th_html_005fselect_005f3.setOptionsProperty("concurrencyList");
                  _jspx_th_html_005fselect_005f3.setProperty("concurrency");
                  _jspx_th_html_005fselect_005f3.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetDestination.getWriteName());
                  int _jspx_eval_html_005fselect_005f3 = _jspx_th_html_005fselect_005f3.doStartTag();
                  if (_jspx_th_html_005fselect_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _005fjspx_005ftagPool_005fhtml_005fselect_005fwritePrivileges_005foptionsProperty_005fproperty_005fnobody.reuse(_jspx_th_html_005fselect_005f3);
                  out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
                  out.write('\r');
                  out.write('\n');
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fname_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
              out.write('\r');
              out.write('\n');

}

              out.write('\r');
              out.write('\n');
              out.write('\r');
              out.write('\n');
              out.write('\r');
              out.write('\n');
              out.write('\r');
              out.write('\n');

// For server-run or database-server forms in edit mode, opens a container with the Destination
// heading. The container is closed further down by whichever branch of the workspace check runs.
if(((BSetForm.getGeneral().isServerRun()) ||
	("Oracle Database Server".equals(BSetForm.getGeneral().getType())) ||
	("Tibero Database Server".equals(BSetForm.getGeneral().getType())))
	&& ("edit".equals(BSetForm.getMode())))
{

              out.write('\r');
              out.write('\n');
              out.write("\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
              if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("</h3>\r\n");

}

              out.write('\r');
              out.write('\n');
              out.write('\r');
              out.write('\n');
              out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f3 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_005ftoScope_005ftype_005fname_005fid_005fnobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_bean_005fdefine_005f3.setPageContext(_jspx_page_context);
              _jspx_th_bean_005fdefine_005f3.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_bean_005fdefine_005f3.setId("EditBSetBean");
              _jspx_th_bean_005fdefine_005f3.setName("EditBackupSetBean");
              _jspx_th_bean_005fdefine_005f3.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
              _jspx_th_bean_005fdefine_005f3.setToScope("request");
              int _jspx_eval_bean_005fdefine_005f3 = _jspx_th_bean_005fdefine_005f3.doStartTag();
              if (_jspx_th_bean_005fdefine_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fbean_005fdefine_005ftoScope_005ftype_005fname_005fid_005fnobody.reuse(_jspx_th_bean_005fdefine_005f3);
              com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean EditBSetBean = null;
              EditBSetBean = (com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean) _jspx_page_context.findAttribute("EditBSetBean");
              out.write("\r\n\r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fname_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f2.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_005fequal_005f2.setName("EditBackupSetBean");
              _jspx_th_nested_005fequal_005f2.setProperty("general.serverRun");
              _jspx_th_nested_005fequal_005f2.setValue("true");
              int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
              if (_jspx_eval_nested_005fequal_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fname_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fnotEqual_005f2.setParent(_jspx_th_nested_005fequal_005f2);
                  _jspx_th_nested_005fnotEqual_005f2.setName("EditBackupSetBean");
                  _jspx_th_nested_005fnotEqual_005f2.setProperty("destinations.serverRunDestinationListEmpty");
                  _jspx_th_nested_005fnotEqual_005f2.setValue("true");
                  int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
                  if (_jspx_eval_nested_005fnotEqual_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write('\r');
                      out.write('\n');
                      // Looks the label up in ObxMessages using the locale that WebResources takes
                      // from this request.
                      out.print( ObxMessages.MessageBundle.getMessage("EXISTING_STORAGE_DESTINAIONS", WebResources.getLocale(request)) );
                      out.write("<br>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
                      SelectTag _jspx_th_html_005fselect_005f4 = (SelectTag) _005fjspx_005ftagPool_005fhtml_005fselect_005fwritePrivileges_005fstyleId_005foptionsProperty_005fproperty_005fnobody.get(SelectTag.class);
                      _jspx_th_html_005fselect_005f4.setPageContext(_jspx_page_context);
                      _jspx_th_html_005fselect_005f4.setParent(_jspx_th_nested_005fnotEqual_005f2);
                      _jspx_th_html_005fselect_005f4.setOptionsProperty("serverRunDestinationList");
                      _jspx_th_html_005fselect_005f4.setProperty("serverRunDestination");
                      _jspx_th_html_005fselect_005f4.setStyleId("serverRunDest");
                      _jspx_th_html_005fselect_005f4.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                      int _jspx_eval_html_005fselect_005f4 = _jspx_th_html_005fselect_005f4.doStartTag();
                      if (_jspx_th_html_005fselect_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      _005fjspx_005ftagPool_005fhtml_005fselect_005fwritePrivileges_005fstyleId_005foptionsProperty_005fproperty_005fnobody.reuse(_jspx_th_html_005fselect_005f4);
                      out.write("\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fname_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f2);
                  out.write('\r');
                  out.write('\n');
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fname_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f3.setParent(_jspx_th_nested_005fequal_005f2);
                  _jspx_th_nested_005fequal_005f3.setName("EditBackupSetBean");
                  _jspx_th_nested_005fequal_005f3.setProperty("destinations.serverRunDestinationListEmpty");
                  _jspx_th_nested_005fequal_005f3.setValue("true");
                  int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div id=\"noDestMessage\">");
                      out.print( WebResources.getMessage(request, "jsp.obs.access.user.backupSets.destination.addDestination.NoDestDescription") );
                      out.write("</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_005fequal_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fname_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
                  out.write('\r');
                  out.write('\n');
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fname_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fname_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f4.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_005fequal_005f4.setName("EditBackupSetBean");
              _jspx_th_nested_005fequal_005f4.setProperty("general.serverRun");
              _jspx_th_nested_005fequal_005f4.setValue("false");
              int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
              if (_jspx_eval_nested_005fequal_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  bean:define
                  org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f4 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
                  _jspx_th_bean_005fdefine_005f4.setPageContext(_jspx_page_context);
                  _jspx_th_bean_005fdefine_005f4.setParent(_jspx_th_nested_005fequal_005f4);
                  _jspx_th_bean_005fdefine_005f4.setId("ListTableBeanNest");
                  _jspx_th_bean_005fdefine_005f4.setValue("destinations.listAllDestinations");
                  _jspx_th_bean_005fdefine_005f4.setType("java.lang.String");
                  _jspx_th_bean_005fdefine_005f4.setToScope("request");
                  int _jspx_eval_bean_005fdefine_005f4 = _jspx_th_bean_005fdefine_005f4.doStartTag();
                  if (_jspx_th_bean_005fdefine_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f4);
                  java.lang.String _jspx_th_bean_005fdefine_005f4_jspx_page_context = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // The include uses flush false, so it writes into the current buffered writer
                  // and does not commit the response.
                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                  out.write('\r');
                  out.write('\n');
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fname_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);
              // validateSystemDestinations is emitted for every form. It returns false when a
              // match is found for the noDestMessage id, and true otherwise.
              out.write("\r\n\r\n<script type=\"text/javascript\">\r\n\r\nfunction validateSystemDestinations()  {\r\n\t");
              out.write("\r\n\tif ($(\"#noDestMessage\").val() != null) {\r\n\t\treturn false;\r\n\t} else {\r\n\t\treturn true;\r\n\t}\r\n}\r\n</script>");
              out.write("\r\n\r\n");
              out.write('\r');
              out.write('\n');

// Workspace-type branch: inside the form, it writes a checkbox area with id gwsDocCopyCheckboxDiv.
// The script below can show or hide that area.
if ("Google Workspace".equals(BSetForm.getGeneral().getType())) {
	
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write("\r\n\t<div id=\"gwsDocCopyCheckboxDiv\">\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fname_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f5.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_005fequal_005f5.setName("EditBackupSetBean");
              _jspx_th_nested_005fequal_005f5.setProperty("mode");
              _jspx_th_nested_005fequal_005f5.setValue("edit");
              int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
              if (_jspx_eval_nested_005fequal_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t");
                  CheckboxTag _jspx_th_html_005fcheckbox_005f0 = (CheckboxTag) _005fjspx_005ftagPool_005fhtml_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fnobody.get(CheckboxTag.class);
                  _jspx_th_html_005fcheckbox_005f0.setPageContext(_jspx_page_context);
                  _jspx_th_html_005fcheckbox_005f0.setParent(_jspx_th_nested_005fequal_005f5);
                  _jspx_th_html_005fcheckbox_005f0.setProperty("disableGwsBackupByExport");
                  _jspx_th_html_005fcheckbox_005f0.setValue("true");
                  _jspx_th_html_005fcheckbox_005f0.setStyleId("disableGwsBackupByExport");
                  _jspx_th_html_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                  int _jspx_eval_html_005fcheckbox_005f0 = _jspx_th_html_005fcheckbox_005f0.doStartTag();
                  if (_jspx_th_html_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _005fjspx_005ftagPool_005fhtml_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_html_005fcheckbox_005f0);
                  out.write("\r\n\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fname_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);
              out.write("\r\n\t\t\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fname_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f6.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_005fequal_005f6.setName("EditBackupSetBean");
              _jspx_th_nested_005fequal_005f6.setProperty("mode");
              _jspx_th_nested_005fequal_005f6.setValue("add");
              int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
              if (_jspx_eval_nested_005fequal_005f6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t");
                  CheckboxTag _jspx_th_html_005fcheckbox_005f1 = (CheckboxTag) _005fjspx_005ftagPool_005fhtml_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fnobody.get(CheckboxTag.class);
                  _jspx_th_html_005fcheckbox_005f1.setPageContext(_jspx_page_context);
                  _jspx_th_html_005fcheckbox_005f1.setParent(_jspx_th_nested_005fequal_005f6);
                  _jspx_th_html_005fcheckbox_005f1.setProperty("disableGwsBackupByExport");
                  _jspx_th_html_005fcheckbox_005f1.setValue("true");
                  _jspx_th_html_005fcheckbox_005f1.setStyleId("disableGwsBackupByExport");
                  _jspx_th_html_005fcheckbox_005f1.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetDestination.getWriteName());
                  int _jspx_eval_html_005fcheckbox_005f1 = _jspx_th_html_005fcheckbox_005f1.doStartTag();
                  if (_jspx_th_html_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _005fjspx_005ftagPool_005fhtml_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_html_005fcheckbox_005f1);
                  out.write("\r\n\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fname_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);
              out.write("\r\n\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
              // The localized label text follows an empty checkbox-control div inside the same
              // label element.
              out.print( MessageHelper.getMessage("DISABLE_BACKUP_GWS_DOC_BY_EXPORT", WebResources.getLocale(request), false, false, null) );
              out.write("\r\n\t\t</label>\r\n\t</div>\r\n\t");
              out.write('\r');
              out.write('\n');
              // After closing the checkbox area, this extra closing div ends the container that
              // was opened earlier for server-run or database forms in edit mode.
              out.write("</div>\r\n");
              out.write('\r');
              out.write('\n');
              out.write('\r');
              out.write('\n');
              out.write('\r');
              out.write('\n');
              out.write('\r');
              out.write('\n');

} else if(((BSetForm.getGeneral().isServerRun()) ||
		("Oracle Database Server".equals(BSetForm.getGeneral().getType())) ||
		("Tibero Database Server".equals(BSetForm.getGeneral().getType())))
		&& "edit".equals(BSetForm.getMode()))
{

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
              out.write("\r\n\r\n");
              out.write('\r');
              out.write('\n');

// The document-copy destination section appears for workspace forms in edit mode, or in any mode
// when isShowGwsDocCopyCheckbox is true. For example, add mode with that flag false writes nothing
// here.
if ("Google Workspace".equals(BSetForm.getGeneral().getType())
		&& ("edit".equals(BSetForm.getMode())
			|| BSetForm.getDestinations().isShowGwsDocCopyCheckbox()))
{

              out.write("\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
              out.print( MessageHelper.getMessage("GWS_DOC_COPY_DESTINATION", WebResources.getLocale(request), false, false, null) );
              out.write("</h3>\r\n\t");
              out.print( MessageHelper.getMessage("GWS_DOC_COPY_DEST_DESCRIPTION", WebResources.getLocale(request), false, false, null) );
              out.write("\r\n\t<div id=\"gws-doc-copy-table-div\">\r\n\t\t");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f5 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_bean_005fdefine_005f5.setPageContext(_jspx_page_context);
              _jspx_th_bean_005fdefine_005f5.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_bean_005fdefine_005f5.setId("ListTableBeanNest");
              _jspx_th_bean_005fdefine_005f5.setValue("destinations.gwsDocCopyDestListTableBean");
              _jspx_th_bean_005fdefine_005f5.setType("java.lang.String");
              _jspx_th_bean_005fdefine_005f5.setToScope("request");
              int _jspx_eval_bean_005fdefine_005f5 = _jspx_th_bean_005fdefine_005f5.doStartTag();
              if (_jspx_th_bean_005fdefine_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f5);
              java.lang.String _jspx_th_bean_005fdefine_005f5_jspx_page_context = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("\r\n\t\t");
              // The table is included inside the div with id gws-doc-copy-table-div. The workspace
              // check in validateDestinations counts rows under that div.
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              out.write("\r\n\t</div>\r\n</div>\r\n");

}

              out.write('\r');
              out.write('\n');
              // validateDestinations is built from optional pieces that return early, followed by
              // a final return true. Whichever emitted block returns first decides the result. For
              // example, when serverRun is true the block from helper
              // _jspx_meth_nested_005fequal_005f7 returns on both paths, so later blocks never
              // run.
              out.write("\r\n\r\n<script type=\"text/javascript\">\r\nfunction validateDestinations()  {\r\n\t");
              out.write('\r');
              out.write('\n');
              out.write('\t');

if ("Google Workspace".equals(BSetForm.getGeneral().getType())) {
	
              // For workspace forms, validation fails with an alert only when the checkbox exists,
              // is visible and is checked, and the document-copy table has no body rows. For
              // example, a checked box with zero rows returns false.
              out.write("\r\n\t\tconst $checkbox = $(\"#disableGwsBackupByExport\");\r\n\t\tif ($checkbox.length && $checkbox.is(\":visible\") && $checkbox.is(\":checked\")) {\r\n\t\t\tconst gwsDestRows = $('#gws-doc-copy-table-div #tableContainer tbody tr');\r\n\t\t\tif (!gwsDestRows || gwsDestRows.length == 0) {\r\n\t\t\t\talert('");
              out.print( MessageHelper.getMessage("NO_GWS_DOC_COPY_DEST_FOUND", WebResources.getLocale(request), false, false, null) );
              out.write("');\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\t");

}

              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Each helper writes its block into the current writer and returns true only when
              // its tag asked to skip the rest of the page, and the service then returns at once.
              if (_jspx_meth_nested_005fequal_005f7(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_005fequal_005f8(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write("\r\n\treturn true;\r\n}\r\n\r\n");
              // showHideGWSDocCopyCheckbox toggles the checkbox area. The ready handler below
              // calls it for workspace forms only.
              out.write("\r\nfunction showHideGWSDocCopyCheckbox(bShow) {\r\n\tsetVisible(\"#gwsDocCopyCheckboxDiv\", bShow);\r\n}\r\n\r\n$(document).ready(function() {\r\n\t");

if ("Google Workspace".equals(BSetForm.getGeneral().getType())) {

              out.write("\r\n\t\tshowHideGWSDocCopyCheckbox(");
              // Prints the boolean as a literal true or false, so the checkbox area starts visible
              // exactly when isShowGwsDocCopyCheckbox is true.
              out.print( BSetForm.getDestinations().isShowGwsDocCopyCheckbox() );
              out.write(");\r\n\t");

}

              out.write("\r\n});\r\n");
              out.write("\r\n</script>");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Ends one pass over the destinations body; another pass runs only if the property
              // tag asks for EVAL_BODY_AGAIN.
              int evalDoAfterBody = _jspx_th_nested_005fproperty_005f0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Restores the enclosing writer when the destinations body was buffered, matching the
            // startBufferedBody call for the property tag.
            if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (_jspx_th_nested_005fproperty_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          // The property handler returns to its pool only on the normal path; a SKIP_PAGE result
          // returns before this point.
          _005fjspx_005ftagPool_005fnested_005fproperty_005fproperty.reuse(_jspx_th_nested_005fproperty_005f0);
          out.write("\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the page writer if the root body was buffered, so the closing markup written by
        // later tags goes to the real output.
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      if (_jspx_th_nested_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
    } catch (java.lang.Throwable t) {
      // A SkipPageException ends the page silently. Any other Throwable is handled on the original
      // page writer, not on a body buffer that may still be active.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // If the response is already committed, the buffer is flushed because it can no longer be
        // discarded. Otherwise the partial page is cleared so an error page can start clean. An
        // IOException here is ignored so the original Throwable is the one reported.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Passes the Throwable to the page context's error handling. If setup failed before a page
        // context existed, it wraps the Throwable in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early SKIP_PAGE returns, so the page context always goes
      // back to the factory. A null page context is passed here when setup failed.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the message for key jsp.obs.access.user.backupSets.Destination under the given parent
   * tag. It returns true when the tag's doEndTag asks to skip the page, leaving the handler
   * unpooled. Otherwise it hands the handler back to the pool and returns false. The other message
   * helpers follow the same pattern with their own keys.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.Destination");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the Mode label message under the edit-mode branch.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Writes the Concurrency label message inside the edit-mode concurrency container.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.destination.Concurrency");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Writes the Mode label message under the add-mode branch, using the same key as the edit-mode
   * label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Writes the Concurrency label message inside the add-mode concurrency container.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.destination.Concurrency");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Writes the Destination heading message for the server-run or database container in edit mode.
   * Its parent is the destinations property tag, not a mode test.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.Destination");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Emits a validateDestinations block when general.serverRun of the request attribute
   * ListTableBeanRoot reads as "true". That attribute was defined before this helper runs, so the
   * lookup depends on that earlier define. The emitted block returns true when
   * validateSystemDestinations succeeds, and otherwise alerts NO_DESTINATION and returns false.
   */
  private boolean _jspx_meth_nested_005fequal_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // Takes the page context's current writer, which is the destinations body buffer when one was
    // pushed, so the block lands in the same place as the caller's output.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fname_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fequal_005f9.setProperty("general.serverRun");
    _jspx_th_nested_005fequal_005f9.setName("ListTableBeanRoot");
    _jspx_th_nested_005fequal_005f9.setValue("true");
    int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
    if (_jspx_eval_nested_005fequal_005f9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\tif (validateSystemDestinations()) {\r\n\t\treturn true;\r\n\t} else {\r\n\t\talert(NO_DESTINATION);\r\n\t\treturn false;\r\n\t}\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fname_005fproperty.reuse(_jspx_th_nested_005fequal_005f9);
    return false;
  }

  /**
   * Emits a validateDestinations block when the flag property set on this tag, read from
   * ListTableBeanRoot, is "true". That block counts every row matched by the unscoped
   * #tableContainer tbody tr selector. It returns true for one or more rows; for zero rows it
   * alerts NO_DESTINATION and returns false.
   */
  private boolean _jspx_meth_nested_005fequal_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fname_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fequal_005f10.setProperty("general.proxmoxVEType");
    _jspx_th_nested_005fequal_005f10.setName("ListTableBeanRoot");
    _jspx_th_nested_005fequal_005f10.setValue("true");
    int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
    if (_jspx_eval_nested_005fequal_005f10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\tlet trDests = $('#tableContainer tbody tr');\r\n\tif (trDests && trDests.length > 0) {\r\n\t\treturn true;\r\n\t} else {\r\n\t\talert(NO_DESTINATION);\r\n\t\treturn false;\r\n\t}\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // A SKIP_PAGE result returns true, so the caller stops rendering; otherwise the handler goes
    // back to the shared nested-equal pool.
    if (_jspx_th_nested_005fequal_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fname_005fproperty.reuse(_jspx_th_nested_005fequal_005f10);
    return false;
  }
}

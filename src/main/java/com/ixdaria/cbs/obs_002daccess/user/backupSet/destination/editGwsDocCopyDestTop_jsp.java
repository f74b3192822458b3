/*
 * Renders the top part of the add/edit form for a GWS doc copy destination. It writes a heading
 * that depends on the bean's mode, then a large block of browser JavaScript. That script switches
 * destination panels, validates input, tests the destination over AJAX and submits the form. After
 * the script come the name field, the destination drop-down, one panel per cloud type pulled in by
 * runtime includes, and the pool section. Server state comes from the EditDestinationBean request
 * bean, re-exposed as "EditDestinationCommonBean"; its mode, pool, system-destination and
 * default-name values decide which script fragments are written. Tag handlers come from pools that
 * _jspInit creates and _jspDestroy releases.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

public final class editGwsDocCopyDestTop_jsp extends org.apache.jasper.runtime.HttpJspBase
	implements org.apache.jasper.runtime.JspSourceDependent,
				 org.apache.jasper.runtime.JspSourceDirectives,
				 org.apache.jasper.runtime.JspSourceImports {

  /**
   * One factory shared by every instance; _jspService uses it to obtain and release the
   * per-request page context, and the expression-factory getter uses it to reach the
   * application-wide JSP context.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps the two included page paths to Long values and is filled once in the static block below;
   * getDependants hands back this same map, so the container sees which other pages this one is
   * built from.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // The initial capacity of 2 matches the two entries put right after it.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(2);
    _jspx_dependants.put("/obs-access/user/backupSet/destination/editDestinationCommon.jsp", Long.valueOf(1759733627466l));
    _jspx_dependants.put("/obs-access/user/backupSet/destination/editDestinationCommonJs.jsp", Long.valueOf(1706712305151l));
  }

  /**
   * Package imports reported through getPackageImports; a LinkedHashSet keeps them in the order
   * they are added.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Class imports reported through getClassImports, kept in insertion order like the package set.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(15);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.cbs.system.config.destination.EditDestination");
    _jspx_imports_classes.add("java.util.Iterator");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cloud.DropboxDestination");
    _jspx_imports_classes.add("com.ixdaria.afc.cloud.dropbox.IDropboxConstants");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * Each pool field serves one tag with one fixed set of attributes, as spelled out in its name. A
   * handler is taken from its pool with get, set up and run, and given back with reuse only after
   * doEndTag returns normally. On the SKIP_PAGE exit it is not given back.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fdefine_0026_005fvalue_005ftype_005fscope_005fname_005fid_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_0026_005fname_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty_005fwritePrivileges_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fradio_0026_005fproperty_005fonclick_005fvalue_005ftype_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fonchange_005fvalue_005fnobody;
  /**
   * The two select pools differ only in the disabled attribute. The add-mode drop-down uses the
   * pool on the next line, and the edit-mode one, which is rendered disabled, uses this pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fonchange_005fdisabled_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fonchange_005fnobody;

  /**
   * Both references are created lazily by the two getters below. They are volatile so that a
   * reference written under the lock by one thread is seen whole by threads that read it without
   * the lock.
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
   * Returning false means an EL identifier that cannot be resolved does not raise an error while
   * the page renders.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked locking: the first null test avoids taking the lock once the factory exists,
   * and the second test inside the lock stops two threads that both saw null from assigning it
   * twice.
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
   * Same lazy, double-checked pattern as the expression factory; the instance manager is built
   * from this servlet's config on the first call.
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
   * Creates every tag handler pool from the servlet config. This must run before the first
   * _jspService call, because each tag block there calls get on one of these fields.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005fdefine_0026_005fvalue_005ftype_005fscope_005fname_005fid_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005froot_0026_005fname_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty_005fwritePrivileges_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fradio_0026_005fproperty_005fonclick_005fvalue_005ftype_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fonchange_005fvalue_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fonchange_005fdisabled_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fonchange_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held by each pool when the servlet is taken out of service; a request
   * served after this would find pools without their handlers.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fdefine_0026_005fvalue_005ftype_005fscope_005fname_005fid_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005froot_0026_005fname_005fnobody.release();
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty_005fwritePrivileges_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fradio_0026_005fproperty_005fonclick_005fvalue_005ftype_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fonchange_005fvalue_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fonchange_005fdisabled_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fonchange_005fnobody.release();
  }

  /**
   * Produces the whole response in one pass. It writes static HTML and script text, runs Struts
   * tags against the bean, and includes one sub-page per destination type. Any tag whose doEndTag
   * returns SKIP_PAGE ends rendering at once, and the finally block still releases the page
   * context.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // Method filtering is skipped for error dispatches, so an error page forwarded here renders
    // whatever the original request method was.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only an Allow header and an empty body; nothing is rendered.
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
      // The content type is set before the page context exists, so the writer obtained from it
      // encodes output as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments are: no error page, a session is required, an 8192-character buffer, and
      // autoflush on. Autoflush means a full buffer is sent instead of raising an overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Blank lines left by page directives and imports are written out as-is.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      //  define:EditDestinationCommonBean
      org.apache.struts.taglib.bean.DefineTag _jspx_th_define_005f0 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fdefine_0026_005fvalue_005ftype_005fscope_005fname_005fid_005fnobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_define_005f0.setPageContext(_jspx_page_context);
      _jspx_th_define_005f0.setParent(null);
      _jspx_th_define_005f0.setId("EditDestinationCommonBean");
      _jspx_th_define_005f0.setName("EditDestinationBean");
      _jspx_th_define_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      int _jspx_eval_define_005f0 = _jspx_th_define_005f0.doStartTag();
      // SKIP_PAGE from any tag's doEndTag returns from _jspService at once. The rest of the page
      // is not written, but the finally block still releases the page context.
      if (_jspx_th_define_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fdefine_0026_005fvalue_005ftype_005fscope_005fname_005fid_005fnobody.reuse(_jspx_th_define_005f0);
      com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean EditDestinationCommonBean = null;
      // findAttribute searches the page, request, session and application scopes in that order and
      // gives null when no scope holds the name.
      EditDestinationCommonBean = (com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
      out.write('\r');
      out.write('\n');
      // The helper writes the hidden encryptionKeyInput field and returns true only when its tag
      // asked to skip the rest of the page.
      if (_jspx_meth_nested_005fhidden_005f0(_jspx_page_context))
        return;
      out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f0.setParent(null);
      _jspx_th_nested_005fequal_005f0.setProperty("mode");
      _jspx_th_nested_005fequal_005f0.setValue("add");
      int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
      if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t<h2>");
          // The heading text is the localized NEW_GWS_DOC_COPY_DESTINATION message for the request
          // locale; the two false flags and the null argument are passed through unchanged.
          out.print( MessageHelper.getMessage("NEW_GWS_DOC_COPY_DESTINATION", WebResources.getRequestLocale(request), false, false, null) );
          out.write("</h2>\r\n\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f0);
      out.write("\r\n\t\t");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f1.setParent(null);
      _jspx_th_nested_005fequal_005f1.setProperty("mode");
      _jspx_th_nested_005fequal_005f1.setValue("edit");
      int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
      if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t<h2>");
          out.print( MessageHelper.getMessage("GWS_DOC_COPY_DESTINATION", WebResources.getRequestLocale(request), false, false, null) );
          out.write("</h2>\r\n\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f1);
      out.write("\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      //  define:EditDestinationCommonBean
      org.apache.struts.taglib.bean.DefineTag _jspx_th_define_005f1 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fdefine_0026_005fvalue_005ftype_005fscope_005fname_005fid_005fnobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_define_005f1.setPageContext(_jspx_page_context);
      _jspx_th_define_005f1.setParent(null);
      _jspx_th_define_005f1.setId("EditDestinationCommonBean");
      _jspx_th_define_005f1.setName("EditDestinationCommonBean");
      _jspx_th_define_005f1.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      int _jspx_eval_define_005f1 = _jspx_th_define_005f1.doStartTag();
      if (_jspx_th_define_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fdefine_0026_005fvalue_005ftype_005fscope_005fname_005fid_005fnobody.reuse(_jspx_th_define_005f1);
      com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean EditDestinationCommonBean1 = null;
      EditDestinationCommonBean1 = (com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
      out.write('\r');
      out.write('\n');
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) _005fjspx_005ftagPool_005fnested_005froot_0026_005fname_005fnobody.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent(null);
      _jspx_th_nested_005froot_005f0.setName("EditDestinationCommonBean");
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // If doStartTag asks for a buffered body instead of EVAL_BODY_INCLUDE, out is swapped for
        // a body buffer here and swapped back after the loop. Until then every write, includes
        // too, goes into that buffer.
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
        }
        do {
          out.write('\r');
          out.write('\n');
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          // The proxy-verification script page is included with flush false, so the writer is not
          // flushed before the included output is added to the current out.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/verifyProxyJs.jsp", out, false);
          out.write('\r');
          out.write('\n');
          //  define:EditDestinationCommonBean
          org.apache.struts.taglib.bean.DefineTag _jspx_th_define_005f2 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fdefine_0026_005fvalue_005ftype_005fscope_005fname_005fid_005fnobody.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_define_005f2.setPageContext(_jspx_page_context);
          _jspx_th_define_005f2.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_define_005f2.setId("EditDestinationCommonBean");
          _jspx_th_define_005f2.setName("EditDestinationCommonBean");
          _jspx_th_define_005f2.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
          int _jspx_eval_define_005f2 = _jspx_th_define_005f2.doStartTag();
          if (_jspx_th_define_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fdefine_0026_005fvalue_005ftype_005fscope_005fname_005fid_005fnobody.reuse(_jspx_th_define_005f2);
          com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean EditDestinationCommonBean2 = null;
          EditDestinationCommonBean2 = (com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
          // On load the script works out whether this is a cloud file backup from two hidden
          // source fields. It then calls changeDestination with setName false, which shows the
          // right panel without overwriting a name already typed.
          out.write("\r\n<script type=\"text/javascript\">\r\nvar isCloudFileBkp = false;\r\n\r\n$(function() {\r\n\tisCloudFileBkp = $(\"#cloudSource\").val() == \"true\" || $(\"#office365CloudSource\").val() == \"true\";\r\n\tchangeDestination($(\"#destination\").val(), false);\r\n\t");
          // Changing any input or select clears verified, so the next test or save has to test
          // again. The name field and the listed bucket, container, region and project fields are
          // excluded, so picking from those lists leaves a passed test in place.
          out.write("\r\n\t$(\"input, select\").not(\"input[name='name']\").not(\"#rackspaceRegion\").not(\"#rackspaceContainerName\").not(\"#s3BucketName\").not(\"#awsCompatibleBucketName\").not(\"#wasabiBucketName\").not(\"#aliyunBucketName\").not(\"#azureContainerName\").not(\"#ctYunBucketName\").not(\"#gcsBucketName\").not(\"#openstackContainer\").not(\"#openstackProject\").not(\"#openstackRegion\").change(function() {\r\n\t\tverified = false;\r\n\t});\r\n\t");
          // For a cloud file backup edited from the EditBackupSetBean parent, the page starts as
          // verified when the bean's destination is a refresh-token type and no token field is
          // visible, so an unchanged destination is not tested again.
          out.write("\r\n\tif (isCloudFileBkp && $(\"#parentBeanName\").val() == \"");
          out.print("EditBackupSetBean");
          out.write("\"\r\n\t\t&& isRefreshTokenTypeDest(\"");
          // The bean's destination value is printed as-is between JavaScript quotes and then
          // compared against the enum names listed below.
          out.print(EditDestinationCommonBean2.getDestination());
          out.write("\") && !isRefreshToken()) {\r\n\t\tverified = true;\r\n\t}\r\n\t");
          out.write("\r\n});\r\n\r\n");
          // isRefreshTokenTypeDest is true only for the five enum names printed below. The same
          // check decides elsewhere whether a visible refresh button forces a test.
          out.write("\r\nfunction isRefreshTokenTypeDest(sDestType) {\r\n\treturn (sDestType == \"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("\"\r\n\t\t\t|| sDestType == \"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("\"\r\n\t\t\t|| sDestType == \"");
          out.print(IConstant$Cloud.CloudDrive.name());
          out.write("\"\r\n\t\t\t|| sDestType == \"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("\"\r\n\t\t\t|| sDestType == \"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("\");\r\n}\r\n");
          out.write("\r\n\r\n");
          // updateProxyStatus looks at each checkbox whose id ends in "proxy". idx is 1 when the
          // box's name contains "office365" and 0 otherwise, and picks the matching run-on-server
          // radio. The box is disabled unless that radio is checked.
          out.write("\r\nfunction updateProxyStatus() {\r\n\t$(\"input:checkbox[id$='proxy']\").each(function() {\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\tvar sName = $(this).attr(\"name\");\r\n\t\tidx = sName && sName.includes(\"office365\") ? 1 : 0;\r\n\t\t");
          out.write("\r\n\t\tif (!$($(\".runOnServer-radiobtn input\")[idx]).prop(\"checked\")==true) {\r\n\t\t\t");
          out.write("\r\n\t\t\t$(this).attr(\"disabled\", \"true\");\r\n\t\t} else {\r\n\t\t\t$(this).removeAttr(\"disabled\");\r\n\t\t}\r\n\t});\r\n}\r\n");
          // resetDestinationBean returns early when the selected type equals the bean's getType
          // value. Otherwise it calls the reset function of every other type that the included
          // panels define; the typeof test skips functions a panel does not provide. It then sets
          // changeDest to "true".
          out.write("\r\n\r\nfunction resetDestinationBean() {\r\n\tif ($(\"#destination\").length) {\r\n\t\tvar destination = $(\"#destination\").val();\r\n\t\tif (destination == \"");
          out.print(EditDestinationCommonBean2.getType());
          out.write("\") return;\r\n\t\tif (typeof resetGcs == 'function' && destination != \"");
          out.print(IConstant$Cloud.GCS.name());
          out.write("\") {\r\n\t\t\tresetGcs();\r\n\t\t}\r\n\t\tif (typeof resetS3 == 'function' && destination != \"");
          out.print(IConstant$Cloud.S3.name());
          out.write("\") {\r\n\t\t\tresetS3();\r\n\t\t}\r\n\t\tif (typeof resetSftp == 'function' && destination != \"");
          out.print(IConstant$Cloud.SFTP.name());
          out.write("\") {\r\n\t\t\tresetSftp();\r\n\t\t}\r\n\t\tif (typeof resetFtp == 'function' && destination != \"");
          out.print(IConstant$Cloud.FTP.name());
          out.write("\") {\r\n\t\t\tresetFtp();\r\n\t\t}\r\n\t\tif (typeof resetCtYun == 'function' && destination != \"");
          out.print(IConstant$Cloud.CTYun.name());
          out.write("\") {\r\n\t\t\tresetCtYun();\r\n\t\t}\r\n\t\tif (typeof resetDropbox == 'function' && destination != \"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("\") {\r\n\t\t\tresetDropbox();\r\n\t\t}\r\n\t\tif (typeof resetAwsCompatible == 'function' && destination != \"");
          out.print(IConstant$Cloud.AWSCompatible.name());
          out.write("\") {\r\n\t\t\tresetAwsCompatible();\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\tif (typeof resetWasabi == 'function' && destination != \"");
          out.print(IConstant$Cloud.Wasabi.name());
          out.write("\") {\r\n\t\t\tresetWasabi();\r\n\t\t}\r\n\t\tif (typeof resetAzure == 'function' && destination != \"");
          out.print(IConstant$Cloud.Azure.name());
          out.write("\") {\r\n\t\t\tresetAzure();\r\n\t\t}\r\n\t\tif (typeof resetGDrive == 'function' && destination != \"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("\") {\r\n\t\t\tresetGDrive();\r\n\t\t}\r\n\t\tif (typeof resetOneDrive == 'function' && destination != \"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("\") {\r\n\t\t\tresetOneDrive();\r\n\t\t}\r\n\t\tif (typeof resetOpenStack == 'function' && destination != \"");
          out.print(IConstant$Cloud.OpenStack.name());
          out.write("\") {\r\n\t\t\tresetOpenStack();\r\n\t\t}\r\n\t\tif (typeof resetRackspace == 'function' && destination != \"");
          out.print(IConstant$Cloud.Rackspace.name());
          out.write("\") {\r\n\t\t\tresetRackspace();\r\n\t\t}\r\n\t\tif (typeof resetOneDrive4Biz == 'function' && destination != \"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("\") {\r\n\t\t\tresetOneDrive4Biz();\r\n\t\t}\r\n\t\tif (typeof resetAliyun == 'function' && destination != \"");
          out.print(IConstant$Cloud.Aliyun.name());
          out.write("\") {\r\n\t\t\tresetAliyun();\r\n\t\t}\r\n\t\tif (typeof resetAmazonCloudDrive == 'function' && destination != \"");
          out.print(IConstant$Cloud.CloudDrive.name());
          out.write("\") {\r\n\t\t\tresetAmazonCloudDrive();\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\tif (typeof resetBackblaze == 'function' && destination != \"");
          out.print(IConstant$Cloud.Backblaze.name());
          // changeDestination resets the other types, hides every direct child of #destDiv, and
          // shows the panel whose class is the value plus "Div". For example, the value of
          // IConstant$Cloud.S3.name() shows the div that the S3 include block below wraps.
          out.write("\") {\r\n\t\t\tresetBackblaze();\r\n\t\t}\r\n\t\tif($(\"#changeDest\").length) {\r\n\t\t\t$(\"#changeDest\").val(\"true\");\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction changeDestination(value, setName) {\r\n\tresetDestinationBean()\r\n\t$(\"#destDiv > div\").hide();\r\n\t$(\".\" + value + \"Div\").show();\r\n\t");
          // Only add mode gets the default-name step. With setName true the name field takes
          // defaultNames at the drop-down's selected index, so that array must list names in the
          // same order as the #destination options.
          if("add".equals(EditDestinationCommonBean2.getMode())) {
          out.write("\r\n\tif (setName) {\r\n\t\t$(\"input[name='name']\").val(defaultNames[$(\"#destination\")[0].selectedIndex]);\r\n\t}\r\n\t");
          }
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tif (");
          // This Java expression is printed as a bare true or false inside the JavaScript if. &&
          // binds tighter than ||, so it reads as (add and in pool) or edit. Example: add mode
          // with isInPool false prints false, and the instant-restore box stays enabled.
          out.print("add".equals(EditDestinationCommonBean2.getMode()) && EditDestinationCommonBean2.isInPool() || "edit".equals(EditDestinationCommonBean2.getMode()) );
          out.write(") {\r\n\t\t$(\"#instantRestore\").prop('disabled', true);\r\n\t}\r\n\t");
          // test() validates before testing. For a cloud file backup whose set type is "Cloud
          // File", both validateInput and validateDesInput must pass. For other set types a failed
          // validateInput stops; the refresh button or a visible token field goes on to the test;
          // anything else disables the RightBtn buttons and submits without testing.
          out.write("\r\n\tupdateProxyStatus();\r\n}\r\n\r\nfunction test(form, isSubmit, submitBtn) {\r\n\tif (isCloudFileBkp) {\r\n\t\tif (getBsetType() == \"");
          out.print("Cloud File");
          out.write("\") {\r\n\t\t\tif ((!validateInput() || !validateDesInput())) {\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\tif (!validateInput()) {\r\n\t\t\t\treturn;\r\n\t\t\t// for refresh button\r\n\t\t\t} else if ($(submitBtn).attr('name') == \"refreshBtn\" || isRefreshToken()) {\r\n\t\t\t} else {\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t$(\"input[name^='RightBtn']\").prop(\"disabled\", true);\r\n\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t}\r\n\t} else {\r\n\t\tif (!validateInput()) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t}\r\n\tvar destType = $(\"#destination\").val();\r\n\t");
          // The test action is chosen on the server from isInPool. The URL is built under the
          // system config path, or under the add-wizard path for cloud file backups; only the
          // final path segment changes between pooled and single.
          String testAction = EditDestinationCommonBean2.isInPool() ? "TestPooledDestination" : "TestDestination";
          out.write("\r\n\tvar sTestDesUrl = \"/cbs/system/config/");
          out.print(testAction);
          out.write(".do\";\r\n\tif (isCloudFileBkp) {\r\n\t\tsTestDesUrl = \"/cbs/obs/access/user/backupSet/addWizard/");
          out.print(testAction);
          // validateDesInput dispatches on the selected type to that type's validator. Some listed
          // types have empty branches, and a type that matches none of them returns true.
          out.write(".do\";\r\n\t}\r\n\ttestDest(sTestDesUrl, form, isSubmit, submitBtn);\r\n}\r\n\r\nfunction validateDesInput() {\r\n\tvar destType = $(\"#destination\").val();\r\n\tif (destType == \"");
          out.print(IConstant$Cloud.Local.name());
          out.write("\") {\r\n\t\treturn validateLocalDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.S3.name());
          out.write("\") {\r\n\t\treturn validateS3DesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.Aliyun.name());
          out.write("\") {\r\n\t\treturn validateAliyunDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.AWSCompatible.name());
          out.write("\") {\r\n\t\treturn validateAwsCompatibleDesInput();\r\n\t}\r\n\t");
          out.write("\r\n\telse if (destType == \"");
          out.print(IConstant$Cloud.Wasabi.name());
          out.write("\") {\r\n\t\treturn validateWasabiDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.GCS.name());
          out.write("\") {\r\n\t\treturn validateGcsDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("\") {\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.Azure.name());
          out.write("\") {\r\n\t\treturn validateAzureDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("\"\r\n\t\t\t|| destType == \"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("\") {\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.Rackspace.name());
          out.write("\") {\r\n\t\treturn validateRackspaceDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.OpenStack.name());
          out.write("\") {\r\n\t\treturn validateOpenstackDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("\") {\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.CTYun.name());
          out.write("\") {\r\n\t\treturn validateCTYunDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.FTP.name());
          out.write("\") {\r\n\t\treturn validateFtpDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.SFTP.name());
          out.write("\") {\r\n\t\treturn validateSftpDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.RPS.name());
          out.write("\") {\r\n\t\treturn validateRpsDesInput();\r\n\t}\r\n\t");
          out.write("\r\n\telse if (destType == \"");
          out.print(IConstant$Cloud.Backblaze.name());
          // testDest shows "OK" without any request when this is not a submit, skipTestDest allows
          // skipping and the button is not refreshBtn. Otherwise it disables the test and RightBtn
          // buttons so a second click cannot start a parallel test.
          out.write("\") {\r\n\t\treturn validateBackblazeDesInput();\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction testDest(testUrl, form, isSubmit, submitBtn) {\r\n\tvar destType = $(\"#destination\").val();\r\n\tif (!isSubmit && skipTestDest(destType) && $(submitBtn).attr('name') != \"refreshBtn\") {\r\n\t\talert(\"OK\");\r\n\t\treturn;\r\n\t}\r\n\t$(\"input[name^='RightBtn'],input[name='testBtn']\").attr(\"disabled\", true);\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // The form is submitted without a server test when this is a submit and skipping is
          // allowed, or when the checked "type" radio has the value "pool".
          out.write("\r\n\tif (isSubmit && skipTestDest(destType) || (typeof $('input[name=\"type\"]:checked').val() != 'undefined' && $('input[name=\"type\"]:checked').val() == \"");
          out.print("pool");
          out.write("\")) {\r\n\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t} else {\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          // On submit, a token field that is visible but empty stops with the EMPTY_AUTH_CODE
          // alert and turns the buttons back on. Otherwise the serialized form is POSTed to
          // testUrl, and the reply is sorted by its leading prefix.
          out.write("\r\n\t\tif (isSubmit && (($(\"input[name$='dropbox.accessToken']\").is(\":visible\") && $(\"input[name$='dropbox.accessToken']\").val().length == 0)\r\n\t\t\t\t|| ($(\"input[name$='gd.token']\").is(\":visible\") && $(\"input[name$='gd.token']\").val().length == 0)\r\n\t\t\t\t|| ($(\"input[name$='oneDrive.token']\").is(\":visible\") && $(\"input[name$='oneDrive.token']\").val().length == 0)\r\n\t\t\t\t|| ($(\"input[name$='oneDrive4Biz.token']\").is(\":visible\") && $(\"input[name$='oneDrive4Biz.token']\").val().length == 0)\r\n\t\t\t\t|| ($(\"input[name$='amazonCloudDrive.token']\").is(\":visible\") && $(\"input[name$='amazonCloudDrive.token']\").val().length == 0))) {\r\n\t\t\talert(EMPTY_AUTH_CODE);\r\n\t\t\t$(\"input[name='testBtn'], input[name^='RightBtn']\").attr(\"disabled\", false);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar enableButtons = true;\r\n\t\t$.ajax({\r\n\t\t\ttype: 'POST',\r\n\t\t\turl: testUrl,\r\n\t\t\tdata: $(form).serialize(),\r\n\t\t\tsuccess: function(response) {\r\n\t\t\t\tif (response.substr(0, ");
          // The prefix length is computed on the server and printed as a number.
          // "[Error]".length() is 7, so the script compares response.substr(0, 7) with "[Error]"
          // and shows the message from getAjaxErrMsg.
          out.print("[Error]".length());
          out.write(") == \"");
          out.print("[Error]");
          out.write("\") {\r\n\t\t\t\t\talert(getAjaxErrMsg(response));\r\n\t\t\t\t} else if (response.substr(0, ");
          out.print("[Info]".length());
          out.write(") == \"");
          out.print("[Info]");
          out.write("\") {\r\n\t\t\t\t\t");
          // "[Info]" is 6 characters, so sData is everything after the prefix. A reply starting
          // with "dropboxPersonal:true", when onSelectScopeRadioButton exists, marks the page
          // verified, picks the PERSONAL scope, sets the migration status and submits. Any other
          // reply is opened as a URL in a new window, and the auth block of the selected type is
          // shown.
          out.write("\r\n\t\t\t\t\tlet sData = response.substr(");
          out.print("[Info]".length());
          out.write(");\r\n\t\t\t\t\tif (sData.startsWith(\"");
          out.print("dropboxPersonal:true");
          out.write("\") && (typeof(onSelectScopeRadioButton) == 'function')) {\r\n\t\t\t\t\t\tverified = true;\r\n\t\t\t\t\t\tonSelectScopeRadioButton(\"");
          out.print(IDropboxConstants.Scope.PERSONAL.name());
          out.write("\");\r\n\t\t\t\t\t\t$('#dropboxMigrationStatus').val('");
          out.print(com.ixdaria.obx.cxp.cloud.MigrationState.NOT_TO_MIGRATE.name());
          out.write("');\r\n\t\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\t\tif ($(\"#cloudRefreshPw\").length) {\r\n\t\t\t\t\t\t\t$(\"#cloudRefreshPw\").val(false);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\twindow.open(sData,'_blank');\r\n\t\t\t\t\t\tif (destType == \"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".dropboxAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".gdAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.CloudDrive.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".amazonCloudDriveAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".oneDriveAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".oneDrive4BizAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.Exchange.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".office365Auth\").show();\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t} else if (response.substr(0, ");
          // "[Confirm]" is 9 characters; the text after it is shown in a confirm dialog. OK runs
          // testDest again with ?trust=Y and leaves the buttons disabled for that new run. Cancel
          // sends the same form with ?trust=N and has no callbacks.
          out.print("[Confirm]".length());
          out.write(") == \"");
          out.print("[Confirm]");
          out.write("\") {\r\n\t\t\t\t\t$(\"input[name^='RightBtn'],input[name='testBtn']\").attr(\"disabled\", true);\r\n\t\t\t\t\tif (confirm(response.substr(");
          out.print("[Confirm]".length());
          out.write("))) {\r\n\t\t\t\t\t\ttestDest(testUrl + \"?");
          out.print("trust");
          out.write('=');
          out.print("Y");
          out.write("\", form, isSubmit, submitBtn);\r\n\t\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\t$.ajax({\r\n\t\t\t\t\t\t\ttype: 'POST',\r\n\t\t\t\t\t\t\turl: testUrl + \"?");
          out.print("trust");
          out.write('=');
          out.print("N");
          out.write("\",\r\n\t\t\t\t\t\t\tdata: $(form).serialize()\r\n\t\t\t\t\t\t});\r\n\t\t\t\t\t}\r\n\t\t\t\t// for Rackspace\r\n\t\t\t\t} else if (response.substr(0, ");
          // "[Reload]" is 8 characters. Outside cloud file backups it clears the callTrigger
          // fields of the pooled and custom destination lists here and in the parent frame, so
          // those lists are refreshed. It then removes rackspace.showDetails and submits the form
          // into this frame.
          out.print("[Reload]".length());
          out.write(") == \"");
          out.print("[Reload]");
          out.write("\") {\r\n\t\t\t\t\tif (!isCloudFileBkp) {\r\n\t\t\t\t\t\t$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\tparent.$(\"input[name='destinations.listCustomDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\tparent.$(\"input[name='editConfigBean.destinationTable.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\tparent.$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t}\r\n\t\t\t\t\t");
          // Any other reply counts as a passed test. On submit, when no bucket list is empty, the
          // page is marked verified and submitted. Otherwise it alerts "OK"; an OpenStack
          // destination is resubmitted so its project and region lists load, and an empty bucket
          // list also resubmits the form.
          out.write("\r\n\t\t\t\t\t$(\"input[name='rackspace.showDetails']\").remove();\r\n\t\t\t\t\tform.target=\"_self\";\r\n\t\t\t\t\tform.submit();\r\n\t\t\t\t} else if (isSubmit && !isDesWithEmptyBucket()) {\r\n\t\t\t\t\tverified = true;\r\n\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\tif ($(\"#cloudRefreshPw\").length) {\r\n\t\t\t\t\t\t$(\"#cloudRefreshPw\").val(false);\r\n\t\t\t\t\t}\r\n\t\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\t} else {\r\n\t\t\t\t\tverified = true;\r\n\t\t\t\t\talert(\"OK\");\r\n\t\t\t\t\tif ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.OpenStack.name());
          out.write("\") {\r\n\t\t\t\t\t\tif (!isCloudFileBkp) {\r\n\t\t\t\t\t\t\tif ($(\"select[name='openstack.project'] > option\").length == 0 && $(\"select[name='openstack.region'] > option\").length == 0) {\r\n\t\t\t\t\t\t\t\t$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\tparent.$(\"input[name='destinations.listCustomDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\t");
          // complete runs after success and after failure alike. It resets changeDest to "false"
          // and turns the buttons back on unless a branch cleared enableButtons because a submit
          // or a new test is already under way.
          out.write("\r\n\t\t\t\t\t\t\t\tparent.$(\"input[name='editConfigBean.destinationTable.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\tparent.$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tform.target=\"_self\";\r\n\t\t\t\t\t\tform.submit();\r\n\t\t\t\t\t}\r\n\t\t\t\t\t$(\"input[name^='RightBtn'],input[name='']\").attr(\"disabled\", verified);\r\n\t\t\t\t\tif (isDesWithEmptyBucket()) {\r\n\t\t\t\t\t\tform.target=\"_self\";\r\n\t\t\t\t\t\tform.submit();\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcomplete: function(response) {\r\n\t\t\t\tif ($(\"#changeDest\").length) {\r\n\t\t\t\t\t$(\"#changeDest\").val(\"false\");\r\n\t\t\t\t}\r\n\t\t\t\tif (enableButtons) {\r\n\t\t\t\t\t$(\"input[name='testBtn'], input[name^='RightBtn']\").attr(\"disabled\", false);\r\n\t\t\t\t}\r\n\t\t\t\t// 10877: Redirect to parent action\r\n\t\t\t\t// location.href = jqXHR.getResponseHeader(\"parentAction\");\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n}\r\n\r\nfunction isRefreshToken() {\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // isRefreshToken is true when any of the five token input fields is visible on the page.
          out.write("\r\n\treturn $(\"input[name$='dropbox.accessToken']\").is(\":visible\")\r\n\t\t|| $(\"input[name$='gd.token']\").is(\":visible\")\r\n\t\t|| $(\"input[name$='oneDrive.token']\").is(\":visible\")\r\n\t\t|| $(\"input[name$='oneDrive4Biz.token']\").is(\":visible\")\r\n\t\t|| $(\"input[name$='amazonCloudDrive.token']\").is(\":visible\");\r\n}\r\n\r\nfunction isDesWithEmptyBucket() {\r\n\tif ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.OpenStack.name());
          // isDesWithEmptyBucket is true for OpenStack when both the project and region lists have
          // no options, for every kind of backup. Outside cloud file backups every other type
          // gives false. AWSCompatible with a typed bucket name gives false before the
          // select-based checks.
          out.write("\"\r\n\t\t\t&& $(\"select[name$='openstack.project'] > option\").length == 0\r\n\t\t\t&& $(\"select[name$='openstack.region'] > option\").length == 0) {\r\n\t\treturn true;\r\n\t}\r\n\tif (!isCloudFileBkp) {\r\n\t\treturn false;\r\n\t}\r\n\t");
          out.write("\r\n\tif ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.AWSCompatible.name());
          out.write("\"\r\n\t\t\t&& $(\"#awsCompatibleBucketName\") && $(\"#awsCompatibleBucketName\").val()) {\r\n\t\treturn false;\r\n\t}\r\n\t");
          out.write("\r\n\tif (($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.S3.name());
          out.write("\" && $(\"select[name$='s3.bucketName'] > option\").length == 0)\r\n\t\t\t|| ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.Aliyun.name());
          out.write("\" && $(\"select[name$='aliyun.bucketName'] > option\").length == 0)\r\n\t\t\t|| ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.CTYun.name());
          out.write("\" && $(\"select[name$='ctYun.bucketName'] > option\").length == 0)\r\n\t\t\t|| ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.GCS.name());
          out.write("\" && $(\"select[name$='gcs.bucketName'] > option\").length == 0)\r\n\t\t\t|| ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.AWSCompatible.name());
          out.write("\" && $(\"select[name$='awsCompatible.bucketName'] > option\").length == 0)\r\n\t\t\t");
          out.write("\r\n\t\t\t|| ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.Wasabi.name());
          out.write("\" && $(\"select[name$='wasabi.bucketName'] > option\").length == 0)\r\n\t\t\t|| ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.Azure.name());
          out.write("\" && $(\"select[name$='azure.containerName'] > option\").length == 0)\r\n\t\t\t");
          out.write("\r\n\t\t\t|| ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.Backblaze.name());
          // The combined check gives true when the selected type's bucket or container select has
          // no options. Example: type S3 with an empty s3.bucketName select gives true, so the
          // success handler resubmits the form to fetch buckets instead of saving.
          out.write("\" && $(\"select[name$='backblaze.bucketName'] > option\").length == 0)) {\r\n\t\treturn true;\r\n\t}\r\n\treturn false;\r\n}\r\n\r\nfunction isPasswordFieldEnabled() {\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // isPasswordFieldEnabled is true when any of the FTP, SFTP or OpenStack password inputs
          // is not disabled, meaning a password is being entered and must be tested.
          out.write("\r\n\treturn !$(\"input[name$='ftp.password']\").prop('disabled') || !$(\"input[name$='sftp.password']\").prop('disabled') || !$(\"input[name$='openstack.password']\").prop('disabled');\r\n\t");
          // skipTestDest is true at once when the page is already verified. In edit mode the block
          // below gives false when something that needs a live test is showing, and true
          // otherwise. Add mode writes only "return false", so an unverified new destination is
          // always tested.
          out.write("\r\n}\r\n\r\nfunction skipTestDest(destType) {\r\n\tif (verified) {\r\n\t\treturn true;\r\n\t}\r\n\t");
          if("edit".equals( EditDestinationCommonBean2.getMode() )) {
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          // In edit mode a visible refresh button for a refresh-token type means a new token is
          // expected, so the test is not skipped.
          out.write("\r\n\t\tif (isRefreshTokenTypeDest(destType) && $(\"input[name='refreshBtn']\").is(\":visible\")) {\r\n\t\t");
          out.write("\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (destType == \"");
          out.print(IConstant$Cloud.S3.name());
          out.write("\"\r\n\t\t\t\t|| destType == \"");
          out.print(IConstant$Cloud.Aliyun.name());
          out.write("\"\r\n\t\t\t\t|| destType == \"");
          out.print(IConstant$Cloud.AWSCompatible.name());
          out.write("\"\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t|| destType == \"");
          out.print(IConstant$Cloud.Wasabi.name());
          out.write("\"\r\n\t\t\t\t|| destType == \"");
          out.print(IConstant$Cloud.GCS.name());
          out.write("\"\r\n\t\t\t\t|| destType == \"");
          out.print(IConstant$Cloud.Rackspace.name());
          out.write("\"\r\n\t\t\t\t|| destType == \"");
          out.print(IConstant$Cloud.OpenStack.name());
          out.write("\"\r\n\t\t\t\t|| destType == \"");
          out.print(IConstant$Cloud.CTYun.name());
          out.write("\"\r\n\t\t\t\t|| destType == \"");
          out.print(IConstant$Cloud.FTP.name());
          out.write("\"\r\n\t\t\t\t|| destType == \"");
          out.print(IConstant$Cloud.SFTP.name());
          // For the credential-based types the test is needed when that type's "<type>test"
          // element is visible or a password field is enabled. Example: editing FTP with its
          // password disabled and its test element hidden falls through to true, so pressing test
          // just alerts "OK".
          out.write("\") {\r\n\t\t\tif ($(\"#\" + destType + \"test\").is(\":visible\") || isPasswordFieldEnabled()) {\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("\"\r\n\t\t\t\t&& ($(\".dropboxAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\treturn false;\r\n\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("\"\r\n\t\t\t\t&& $(\".gdAuth\").is(\":visible\")) {\r\n\t\t\treturn false;\r\n\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.CloudDrive.name());
          out.write("\"\r\n\t\t\t\t&& $(\".amazonCloudDriveAuth\").is(\":visible\")) {\r\n\t\t\treturn false;\r\n\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("\"\r\n\t\t\t\t&& ($(\".oneDriveAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\treturn false;\r\n\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("\"\r\n\t\t\t\t&& ($(\".oneDrive4BizAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\treturn false;\r\n\t\t");
          out.write("\r\n\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.Azure.name());
          // Azure needs a test when its access key or SAS token field is enabled, or its test
          // element is visible.
          out.write("\"\r\n\t\t\t\t&& (!$(\".azureAccessKey\").is(':disabled') || !$(\".azureSasToken\").is(':disabled') || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\treturn true;\r\n\t");
          } else {
          out.write("\r\n\t\treturn false;\r\n\t");
          }
          // submitForm runs preSubmit first. A cloud file backup in add mode puts the clicked
          // button's name into callTrigger and submits the whole form. Every other case posts
          // through the ajax helper with "[Error]" as the failure prefix.
          out.write("\r\n}\r\n\r\nfunction submitForm(submitBtn, isCloudFileOffice365Bkp) {\r\n\tpreSubmit();\r\n\t");
          out.write("\r\n\tvar isEditMode = false;\r\n\t");
          if("edit".equals(EditDestinationCommonBean2.getMode())) {
          out.write("\r\n\t\tisEditMode = true;\r\n\t");
          }
          out.write("\r\n\tif (isCloudFileOffice365Bkp && !isEditMode) {\r\n\t\tsubmitBtn.form.elements[\"callTrigger\"].value = submitBtn.name;\r\n\t\tsubmitBtn.form.submit();\r\n\t} else {\r\n\t\tajax(submitBtn.form, submitBtn.name, \"");
          out.print("[Error]");
          out.write("\", null, true);\r\n\t}\r\n}\r\n\r\nfunction refreshToken(refreshBtn) {\r\n\trefreshToken(refreshBtn, false);\r\n}\r\n\r\n");
          // refreshToken clears verified and every stored token field. Unless bSkipTest is true,
          // it sets cloudRefreshPw to true and runs test without submitting, which goes down the
          // refresh path in test and testDest.
          out.write("\r\nfunction refreshToken(refreshBtn, bSkipTest) {\r\n\tverified = false;\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\t$(\"input[name$='dropbox.accessToken']\").val(\"\");\r\n\t$(\"input[name$='dropbox.refreshToken']\").val(\"\");\r\n\t$(\"input[name$='gd.token']\").val(\"\");\r\n\t$(\"input[name$='oneDrive.token']\").val(\"\");\r\n\t$(\"input[name$='oneDrive4Biz.token']\").val(\"\");\r\n\t$(\"input[name$='amazonCloudDrive.token']\").val(\"\");\r\n\t");
          out.write("\r\n\tif (bSkipTest) {\r\n\t\treturn;\r\n\t}\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\t$(\"#cloudRefreshPw\").val(true);\r\n\ttest(refreshBtn.form, false, refreshBtn);\r\n}\r\n\r\n");
          // clickCheckbox only does something in edit mode. It shows the type's test element and
          // hides its convert and createPool elements. For Dropbox, OneDrive and OneDrive4Biz with
          // auth or test showing, it also clears the token and hides the refresh buttons. In add
          // mode the function body is empty.
          out.write("\r\nfunction clickCheckbox(type) {\r\n\t");
          if("edit".equals( EditDestinationCommonBean2.getMode() )) {
          out.write("\r\n\t\t$(\"#\" + type + \"test\").show();\r\n\t\t$(\"#\" + type + \"convert\").hide();\r\n\t\t$(\"#\" + type + \"createPool\").hide();\r\n\t\tvar destType = $(\"#destination\").val();\r\n\t\tif (destType == \"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("\"\r\n\t\t\t\t&& ($(\".dropboxAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t$(\"input[name='dropbox.accessToken']\").val(\"\");\r\n\t\t\t$(\".refreshBtn\").hide();\r\n\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("\"\r\n\t\t\t\t&& ($(\".oneDriveAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\t$(\"input[name='oneDrive.token']\").val(\"\");\r\n\t\t\t$(\".refreshBtn\").hide();\r\n\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("\"\r\n\t\t\t\t&& ($(\".oneDrive4BizAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\t$(\"input[name='oneDrive4Biz.token']\").val(\"\");\r\n\t\t\t$(\".refreshBtn\").hide();\r\n\t\t}\r\n\t");
          }
          out.write("\r\n}\r\n");
          out.write("\r\n\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write("\r\n\r\n");
          out.write("\r\n$(document).ready(function () {\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // The proxy checkbox click handler is an async function written as a regenerator state
          // machine. Setting _context.next and breaking jumps to that case; returning
          // validateProxySettings() waits for it and puts its result in _context.sent. Unchecking
          // the box jumps to case 15 and stops.
          out.write("\r\n\t$(\"input:checkbox[id$='proxy']\").on(\"click\",\r\n\t/*#__PURE__*/\r\n\t_asyncToGenerator(\r\n\t/*#__PURE__*/\r\n\tregeneratorRuntime.mark(function _callee() {\r\n\t\treturn regeneratorRuntime.wrap(function _callee$(_context) {\r\n\t\t\twhile (1) {\r\n\t\t\t\tswitch (_context.prev = _context.next) {\r\n\t\t\t\t\tcase 0:\r\n\t\t\t\t\t\tinput = $(this)[0];\r\n\t\t\t\t\t\tidx = input.name.includes(\"office365\") ? 1 : 0;\r\n\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\tif (!$(input).prop(\"checked\") == true) {\r\n\t\t\t\t\t\t\t_context.next = 15;\r\n\t\t\t\t\t\t\t$(input).removeAttr(\"checked\");\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f2.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f2.setProperty("mode");
          _jspx_th_nested_005fequal_005f2.setValue("edit");
          int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
          if (_jspx_eval_nested_005fequal_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t\t\t\t\t_context.next = 9;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f2);
          out.write("\r\n\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          // Add-mode path: when the run-on-server radio at idx is not checked it goes to case 9.
          // Otherwise it waits for validateProxySettings; a truthy result keeps the box checked,
          // and a falsy one unchecks it.
          out.write("\r\n\t\t\t\t\t\tif (!($($(\".runOnServer-radiobtn input\")[idx]).prop(\"checked\"))) {\r\n\t\t\t\t\t\t\t_context.next = 9;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t_context.next = 7;\r\n\t\t\t\t\t\treturn validateProxySettings();\r\n\r\n\t\t\t\t\tcase 7:\r\n\t\t\t\t\t\tif (_context.sent) {\r\n\t\t\t\t\t\t\t_context.next = 9;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t$(input).removeAttr(\"checked\");\r\n\r\n\t\t\t\t\tcase 9:\r\n\t\t\t\t\t\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f3.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f3.setProperty("mode");
          _jspx_th_nested_005fequal_005f3.setValue("add");
          int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
          if (_jspx_eval_nested_005fequal_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t\t\t\t\t_context.next = 15;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f3);
          // Edit-mode path: it reads the runOnServer input marked checked at idx. Only a value of
          // 'true' waits for validateProxySettings, and a falsy result unchecks the proxy box.
          out.write("\r\n\r\n\t\t\t\t\t\tif (!($(\"input[name$='runOnServer'][checked]\")[idx].value == 'true')) {\r\n\t\t\t\t\t\t\t_context.next = 15;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t_context.next = 13;\r\n\t\t\t\t\t\treturn validateProxySettings();\r\n\r\n\t\t\t\t\tcase 13:\r\n\t\t\t\t\t\tif (_context.sent) {\r\n\t\t\t\t\t\t\t_context.next = 15;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t$(input).removeAttr(\"checked\");\r\n\r\n\t\t\t\t\tcase 15:\r\n\t\t\t\t\tcase \"end\":\r\n\t\t\t\t\t\treturn _context.stop();\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}, _callee, this);\r\n\t})\r\n\t)\r\n\t);\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Choosing run-on-server enables every visible proxy checkbox; choosing run-on-client,
          // below, disables them and clears their checked state. This keeps proxy use tied to
          // server-side runs.
          out.write("\r\n\t$(\".runOnServer-radiobtn\").on(\"click\", function() {\r\n\t\t$(\"input:checkbox[id$='proxy']\").each(function() {\r\n\t\t\tif ($(this).is(\":visible\")) {\r\n\t\t\t\t$(this).removeAttr(\"disabled\");\r\n\t\t\t}\r\n\t\t});\r\n\t});\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\t$(\".runOnClient-radiobtn\").on(\"click\", function() {\r\n\t\t$(\"input:checkbox[id$='proxy']\").each(function() {\r\n\t\t\tif ($(this).is(\":visible\")) {\r\n\t\t\t\t$(this).attr(\"disabled\", \"true\");\r\n\t\t\t\t$(this).removeAttr(\"checked\");\r\n\t\t\t}\r\n\t\t});\r\n\t});\r\n\t");
          out.write("\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f4.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f4.setProperty("mode");
          _jspx_th_nested_005fequal_005f4.setValue("add");
          int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
          if (_jspx_eval_nested_005fequal_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t$(\"#destination option\").each(function() {\r\n\t\tif ($(this).val() == \"");
              out.print(IConstant$Cloud.CloudDrive.name());
              out.write("\") {\r\n\t\t\t$(this).remove();\r\n\t\t}\r\n\t})\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f4);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n});\r\n");
          // preSubmit acts only when the page is verified and either getBsetType returns "Cloud
          // File" or getBsetType does not exist. It then drops the name attribute of the selected
          // type's auth-code input (and Dropbox's refresh token), so the browser does not post
          // them.
          out.write("\r\n\r\nfunction preSubmit() {\r\n\tif (!(typeof verified === 'undefined') && verified && (isFnExist(\"getBsetType\")\r\n\t\t\t&& getBsetType() == \"");
          out.print("Cloud File");
          out.write("\" || !isFnExist(\"getBsetType\"))) {\r\n\t\tif ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("\") {\r\n\t\t\t$('#gdAuthCode').removeAttr('name');\r\n\t\t} else if ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("\") {\r\n\t\t\t$('#oneDriveAuthCode').removeAttr('name');\r\n\t\t} else if ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("\") {\r\n\t\t\t$('#oneDrive4BizAuthCode').removeAttr('name');\r\n\t\t} else if ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("\") {\r\n\t\t\t$('#dropboxAuthCode').removeAttr('name');\r\n\t\t\t");
          out.write("\r\n\t\t\t$('#dropboxRefreshToken').removeAttr('name');\r\n\t\t} else if ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.CloudDrive.name());
          out.write("\") {\r\n\t\t\t$('#amazonCloudDriveAuthCode').removeAttr('name');\r\n\t\t} else if ($(\"#destination\").val() == \"");
          // For Local it enables requireCredential instead; a disabled input is left out of a form
          // post, so this makes its value go with the submit.
          out.print(IConstant$Cloud.Local.name());
          out.write("\") {\r\n\t\t\t");
          out.write("\r\n\t\t\t$('#requireCredential').removeAttr('disabled');\r\n\t\t}\r\n\t}\r\n}\r\n\r\n");
          // cloudDestinationUpdateMixin hides the real password input and drives it from a dummy
          // one. Clicking the dummy clears the "******" placeholder, and changing it enables the
          // real input and copies the typed value into it.
          out.write("\r\nfunction cloudDestinationUpdateMixin(sCloudDestinationType) {\r\n\tvar passwordElement = $('#' + sCloudDestinationType + 'Password');\r\n\tvar dummyPasswordElement = $('#' + sCloudDestinationType + 'DummyPassword');\r\n\t");
          out.write("\r\n\tpasswordElement.hide();\r\n\t");
          out.write("\r\n\tdummyPasswordElement.click(function(event) {\r\n\t\tif (event.target.value === '");
          out.print("******");
          out.write("') {\r\n\t\t\tevent.target.value = '';\r\n\t\t}\r\n\t});\r\n\t");
          out.write("\r\n\tdummyPasswordElement.change(function(event) {\r\n\t\t");
          out.write("\r\n\t\tpasswordElement.prop('disabled', false);\r\n\t\t");
          out.write("\r\n\t\tpasswordElement.val(event.target.value);\r\n\t});\r\n}\r\n");
          out.write("\r\n</script>\r\n");
          // verified starts as true in edit mode and false otherwise. An edit saved without
          // changes therefore skips the test until the change handler above clears the flag.
          out.write("\r\n<script type=\"text/javascript\">\r\nvar verified = ");
          out.print( "edit".equals( EditDestinationCommonBean2.getMode() )  ? "true" : "false");
          out.write(";\r\n\r\n");
          // defaultNames and defaultPooledName exist only in add mode; showSingle, showPool and
          // changeDestination read them only inside add-mode blocks.
          if("add".equals( EditDestinationCommonBean2.getMode() )) {
          out.write("\r\nvar defaultNames = [\r\n");
          // separator goes before every entry except the first
          boolean firstName = true;
          // Each name is printed inside double quotes with no escaping. The separator rule gives,
          // for names A and B, the text "A" then a line break, ", " then "B" and a line break; an
          // empty list gives an empty array.
          for (String defaultName : EditDestinationCommonBean2.getDefaultNameList()) {
            if (!firstName) {
              out.write(',');
              out.write(' ');
            } else {
              firstName = false;
            }
            out.write('"');
            out.print(defaultName);
            out.write('"');
            out.write('\r');
            out.write('\n');
          }
          out.write("\r\n];\r\n\r\nvar defaultPooledName = \"");
          // defaultPooledName is the name that showPool fills in when the pool type is chosen in
          // add mode.
          out.print(EditDestinationCommonBean2.getDefaultPooledName());
          out.write("\";\r\n");
          }
          // On load changeType receives the bean's getShowDiv value with setName false, which
          // shows the single or pool section without changing the name.
          out.write("\r\n\r\n$(document).ready(function() {\r\n\tchangeType(\"");
          out.print( EditDestinationCommonBean2.getShowDiv() );
          out.write("\", false);\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // When the bean's userDest equals "true", the helper adds a line to this ready handler
          // that disables every checkbox on the page.
          if (_jspx_meth_nested_005fequal_005f5(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          // changeType handles only "single" and "pool"; any other value leaves both sections as
          // they are.
          out.write("\r\n});\r\n\r\nfunction changeType(value, setName) {\r\n\tif (value == \"");
          out.print("single");
          out.write("\") {\r\n\t\tshowSingle(setName);\r\n\t} else if (value == \"");
          out.print("pool");
          out.write("\") {\r\n\t\tshowPool(setName);\r\n\t}\r\n}\r\n\r\nfunction showSingle(setName) {\r\n\t$(\".single\").show();\r\n\t$(\".pool\").hide();\r\n\t");
          if("add".equals(EditDestinationCommonBean2.getMode())) {
          out.write("\r\n\tif (setName) {\r\n\t\t$(\"input[name='name']\").val(defaultNames[$(\"#destination\")[0].selectedIndex]);\r\n\t}\r\n\t");
          }
          out.write("\r\n}\r\n\r\nfunction showPool(setName) {\r\n\t$(\".single\").hide();\r\n\t$(\".pool\").show();\r\n\t");
          if("add".equals(EditDestinationCommonBean2.getMode())) {
          out.write("\r\n\tif (setName) {\r\n\t\t$(\"input[name='name']\").val(defaultPooledName);\r\n\t}\r\n\t");
          }
          out.write("\r\n}\r\n\r\n");
          // changeInstantRestore re-enables the drop-down when the box is cleared. When checked,
          // it forces the Local type, shows its panel with a default name and disables the
          // drop-down, so the type cannot be changed while instant restore is on.
          out.write("\r\nfunction changeInstantRestore() {\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tif (!$(\"#instantRestore\").prop(\"checked\")) {\r\n\t\t$(\"#destination\").removeAttr('disabled');\r\n\t\treturn;\r\n\t}\r\n\tvar destination = \"");
          out.print(IConstant$Cloud.Local.name());
          // convertToPool and createPool append a flag set to Y to the first form's action and
          // submit it.
          out.write("\";\r\n\t$(\"#destination\").val(destination);\r\n\tchangeDestination(destination, true);\r\n\t$(\"#destination\").prop('disabled', true);\r\n}\r\n\r\nfunction convertToPool(input) {\r\n\tdocument.forms[0].action=document.forms[0].action + \"?");
          out.print("convert");
          out.write('=');
          out.print("Y");
          out.write("\";\r\n\tdocument.forms[0].submit();\r\n}\r\n\r\nfunction createPool(input) {\r\n\tdocument.forms[0].action=document.forms[0].action + \"?");
          out.print("createPool");
          out.write('=');
          out.print("Y");
          // validateInput first requires a name. If the pool table is hidden and the type is
          // "single" or unset, the destination fields are checked. Otherwise the first
          // pooled-destination row must have an id, or NO_POOL_DEST_MSG is shown.
          out.write("\";\r\n\tdocument.forms[0].submit();\r\n}\r\n\r\nfunction validateInput() {\r\n\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tvar type = $(\"input:radio[name='type']:checked\").val();\r\n\tif (!$(\"#poolTable\").is(':visible') && (!type || type == \"");
          out.print("single");
          out.write("\")) {\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\treturn validateDesInput();\r\n\t\t");
          out.write("\r\n\t} else {\r\n\t\tif (!$(\"input[name='pooledDestination.listPooledDestinations.rows[0].id']\").val()) {\r\n\t\t\talert(NO_POOL_DEST_MSG);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\n</script>\r\n");
          out.write('\r');
          out.write('\n');
          // Label for the name field; the helper returns true only on SKIP_PAGE.
          if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("<br/>\r\n");
          //  nested-priv:text
          com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_005ftext_005f0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty_005fwritePrivileges_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
          _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005ftext_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005ftext_005f0.setProperty("name");
          _jspx_th_nested_005ftext_005f0.setSize("50");
          _jspx_th_nested_005ftext_005f0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
          if (_jspx_th_nested_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty_005fwritePrivileges_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f6.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f6.setProperty("mode");
          _jspx_th_nested_005fequal_005f6.setValue("add");
          int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
          if (_jspx_eval_nested_005fequal_005f6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f7.setParent(_jspx_th_nested_005fequal_005f6);
              _jspx_th_nested_005fequal_005f7.setProperty("showType");
              _jspx_th_nested_005fequal_005f7.setValue("true");
              int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
              if (_jspx_eval_nested_005fequal_005f7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div style=\"display:none\">\r\n\t<label class=\"cbs-radiobtn\">\r\n\t\t");
                  //  nested:radio
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_005fradio_005f0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _005fjspx_005ftagPool_005fnested_005fradio_0026_005fproperty_005fonclick_005fvalue_005ftype_005fnobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  _jspx_th_nested_005fradio_005f0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fradio_005f0.setParent(_jspx_th_nested_005fequal_005f7);
                  _jspx_th_nested_005fradio_005f0.setProperty("type");
                  _jspx_th_nested_005fradio_005f0.setValue("single");
                  _jspx_th_nested_005fradio_005f0.setOnclick("changeType(this.value, true)");
                  int _jspx_eval_nested_005fradio_005f0 = _jspx_th_nested_005fradio_005f0.doStartTag();
                  if (_jspx_th_nested_005fradio_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _005fjspx_005ftagPool_005fnested_005fradio_0026_005fproperty_005fonclick_005fvalue_005ftype_005fnobody.reuse(_jspx_th_nested_005fradio_005f0);
                  out.write("\r\n\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t</label>\r\n</div>\r\n");
                  out.write('\r');
                  out.write('\n');
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f7);
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f6);
          out.write("\r\n\r\n<div class=\"single\">\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // The run-direct block starts hidden. Its content is written only for a non-system
          // destination whose backup set supports instant restore. The checkbox inside depends on
          // the bean's destination: Local binds local.instantRestoreEnabled and OBS binds
          // obs.runDirectEnabled.
          out.write("\r\n\t<div id=\"run-direct\" style=\"display:none\">\r\n\t\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f8.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f8.setProperty("sysDest");
          _jspx_th_nested_005fequal_005f8.setValue("false");
          int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
          if (_jspx_eval_nested_005fequal_005f8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f9.setParent(_jspx_th_nested_005fequal_005f8);
              _jspx_th_nested_005fequal_005f9.setProperty("bsetSupportInstantRestore");
              _jspx_th_nested_005fequal_005f9.setValue("true");
              int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
              if (_jspx_eval_nested_005fequal_005f9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<br/>\r\n\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\t');
                  out.write('\t');
                  out.write('\t');
                  out.write('\t');
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f10.setParent(_jspx_th_nested_005fequal_005f9);
                  _jspx_th_nested_005fequal_005f10.setProperty("destination");
                  _jspx_th_nested_005fequal_005f10.setValue(IConstant$Cloud.Local.name());
                  int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t\t\t\t");
                      if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_005fequal_005f10, _jspx_page_context))
                        return;
                      out.write("\r\n\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_005fequal_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f10);
                  out.write("\r\n\t\t\t\t\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f11.setParent(_jspx_th_nested_005fequal_005f9);
                  _jspx_th_nested_005fequal_005f11.setProperty("destination");
                  _jspx_th_nested_005fequal_005f11.setValue(IConstant$Cloud.OBS.name());
                  int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t\t\t\t");
                      if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th_nested_005fequal_005f11, _jspx_page_context))
                        return;
                      out.write("\r\n\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_005fequal_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f11);
                  out.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t");
                  if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t</label>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f9);
              out.write("\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f8);
          // The header span is filled with the DestinationStorage message here; the last script
          // replaces its text on load.
          out.write("\r\n\t</div>\r\n\t<span id=\"dest-selection-header\">");
          if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("</span><br/>\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f12.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f12.setProperty("mode");
          _jspx_th_nested_005fequal_005f12.setValue("add");
          int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
          if (_jspx_eval_nested_005fequal_005f12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
              if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
                return;
              out.write("\r\n\t\t</div>\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f12);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f13.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f13.setProperty("mode");
          _jspx_th_nested_005fequal_005f13.setValue("edit");
          int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
          if (_jspx_eval_nested_005fequal_005f13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
              if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fequal_005f13, _jspx_page_context))
                return;
              out.write("\r\n\t\t</div>\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f13);
          // Every destination type gets its own panel div, with the class set to the enum name
          // plus "Div". changeDestination shows one of them and hides the rest, so a new type
          // needs both a panel here and matching names in the script.
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div id=\"destDiv\">\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.Local.name());
          out.write("Div\">\r\n\t\t\t");
          // Each panel page is included with flush true, so the current writer is flushed before
          // the included page writes.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/local.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.S3.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/s3.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.AWSCompatible.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/awsCompatible.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t");
          out.write("\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.Wasabi.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/wasabi.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.GCS.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/gcs.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/gdrive.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.Azure.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/azure.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/onedrive.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/onedrive4biz.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.Rackspace.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/rackspace.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.OpenStack.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/openstack.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/dropbox.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.CTYun.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/ecloud.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.FTP.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/ftp.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.SFTP.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/sftp.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.Aliyun.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/aliyun.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.OBS.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/obs.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.RPS.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/rps.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.CloudDrive.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/amazonCloudDrive.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t");
          out.write("\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.Backblaze.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/backblaze.jsp", out, true);
          // The pool section shows its description and the existing-pools label. The pool list is
          // included only when the bean is not in a pool, from the system config page for system
          // destinations and from the user page otherwise.
          out.write("\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"pool\" id=\"poolTable\">\r\n\t");
          if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
          if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("<br/>\r\n\t");
          if(!EditDestinationCommonBean2.isInPool()) {
          out.write("\r\n\t\t\t\t");
if (EditDestinationCommonBean2.isSysDest()) {
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/system/config/destination/listPooledDestinations.jsp", out, true);
out.write("\r\n\t\t\t");
} else {
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/listPooledDestinations.jsp", out, true);
out.write("\r\n\t\t\t");
}
          out.write('\r');
          out.write('\n');
          out.write('\t');
          }
          out.write("\r\n</div>\r\n");
          // nested:root's body is written again only while doAfterBody asks for EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // This restores the outer writer that was swapped out when the body was buffered; without
        // it, later writes would go into the tag's body buffer.
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fnested_005froot_0026_005fname_005fnobody.reuse(_jspx_th_nested_005froot_005f0);
      out.write('\r');
      out.write('\n');
      // This script's ready handler is added after the earlier ones, and jQuery runs ready
      // handlers in the order they were added. It disables the destination drop-down in both
      // modes, hides the run-direct block, and sets the header to the localized DESTINATION
      // message.
      out.write("\r\n\t</div>\r\n</div>\r\n\r\n<script type=\"text/javascript\">\r\n\t$(document).ready(function() {\r\n\t\t$(\"#destination\").prop(\"disabled\", true);\r\n\t\tsetVisible(\"#run-direct\", false);\r\n\t\t$(\"#dest-selection-header\").text(\"");
      out.print(ObxMessages.MessageBundle.getMessage("DESTINATION", WebResources.getRequestLocale(request)));
      out.write("\");\r\n\t});\r\n</script>");
    } catch (java.lang.Throwable t) {
      // SkipPageException is a deliberate early stop and is not reported. For any other error,
      // output already sent is flushed and unsent output is cleared, so the error handling starts
      // without half a page.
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
        // With a page context the error goes to its page exception handling; if the context was
        // never created, it is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // This runs on every exit, early SKIP_PAGE returns included, so the page context goes back
      // to the factory each time.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the hidden encryptionKeyInput field with the same id before nested:root starts, which
   * is why its parent is null. It returns true only when the tag asks to skip the rest of the
   * page.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f0.setParent(null);
    _jspx_th_nested_005fhidden_005f0.setProperty("encryptionKeyInput");
    _jspx_th_nested_005fhidden_005f0.setStyleId("encryptionKeyInput");
    int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }

  /**
   * Writes the checkbox-disabling statement into the ready handler when the root bean's userDest
   * is "true". out is read from the page context, so it is the writer currently in use, which may
   * be nested:root's body buffer.
   */
  private boolean _jspx_meth_nested_005fequal_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fequal_005f5.setProperty("userDest");
    _jspx_th_nested_005fequal_005f5.setValue("true");
    int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
    if (_jspx_eval_nested_005fequal_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t$(\":checkbox\").attr('disabled', true);\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f5);
    return false;
  }

  /**
   * Writes the localized label for the name field. Like every helper below, it passes its
   * enclosing tag as parent so nested lookups resolve, and returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.Name");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the run-direct heading text inside the instant-restore block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f9, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.destination.local.RunDirect");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Local instant-restore checkbox, bound to local.instantRestoreEnabled. Its id instantRestore is
   * the one changeDestination and changeInstantRestore use, and changing it runs
   * changeInstantRestore.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f10, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fonchange_005fvalue_005fnobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f10);
    _jspx_th_nested_005fcheckbox_005f0.setProperty("local.instantRestoreEnabled");
    _jspx_th_nested_005fcheckbox_005f0.setValue("true");
    _jspx_th_nested_005fcheckbox_005f0.setStyleId("instantRestore");
    _jspx_th_nested_005fcheckbox_005f0.setOnchange("changeInstantRestore()");
    int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fonchange_005fvalue_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f0);
    return false;
  }

  /**
   * OBS run-direct checkbox. It shares the instantRestore id with the Local box; only one of the
   * two is written, because each sits under a different destination check.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f11, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fonchange_005fvalue_005fnobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f11);
    _jspx_th_nested_005fcheckbox_005f1.setProperty("obs.runDirectEnabled");
    _jspx_th_nested_005fcheckbox_005f1.setValue("true");
    _jspx_th_nested_005fcheckbox_005f1.setStyleId("instantRestore");
    _jspx_th_nested_005fcheckbox_005f1.setOnchange("changeInstantRestore()");
    int _jspx_eval_nested_005fcheckbox_005f1 = _jspx_th_nested_005fcheckbox_005f1.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fonchange_005fvalue_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f1);
    return false;
  }

  /**
   * Writes the explanation text shown next to the run-direct checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f9, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.destination.local.runDirect.Content");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Writes the destination storage label for the header span.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.destination.DestinationStorage");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Add-mode destination drop-down: the options come from destinationList and the selected value
   * from destination, and each change calls changeDestination(this.value, true).
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f12, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fonchange_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("destinationList");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("destination");
    _jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("destination");
    _jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeDestination(this.value, true)");
    int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fonchange_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * Edit-mode drop-down, rendered disabled with the same options and id. The browser leaves a
   * disabled select out of the posted form.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f13, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fonchange_005fdisabled_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f13);
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("destinationList");
    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("destination");
    _jspx_th_nested_002dpriv_005fselect_005f1.setStyleId("destination");
    _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fonchange_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }

  /**
   * Writes the pool description text.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.destination.type.pool.Desc");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Writes the label for the existing pooled destinations list.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.destination.type.pool.Existing");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }
}

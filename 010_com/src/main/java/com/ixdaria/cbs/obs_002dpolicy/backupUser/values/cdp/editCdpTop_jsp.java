/*
 * Renders the continuous-backup settings tab of a backup-user policy value as HTML with inline
 * JavaScript. All of it is driven by a form bean stored under the name EditCdpBean. _jspInit
 * creates one tag-handler pool per distinct tag and attribute combination, _jspService borrows
 * handlers from those pools while writing the page, and _jspDestroy releases them, so the pools
 * are the only state kept between requests. Every nested property path in the body resolves
 * against EditCdpBean because the tags sit inside a nested:root on that bean. The server sets
 * which blocks are visible when the page loads, from the bean's applied module, mode and flags,
 * and the emitted script functions toggle the same element ids afterwards.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.cdp;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import javax.servlet.ServletException;
import javax.servlet.jsp.JspFactory;

/**
 * Servlet whose lifecycle the container drives through HttpJspBase: _jspInit once before any
 * request, _jspService once per request, and _jspDestroy once on removal. Implementing
 * JspSourceDependent exposes getDependants, which reports the resources this output depends on.
 * Handler fields are per instance and shared by concurrent requests. Requests share the pools, not
 * individual handlers, because TagHandlerPool hands out a distinct handler on each get until it is
 * returned with reuse.
 */
public final class editCdpTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared factory that supplies and later releases the PageContext for each request, and that
   * gives _jspInit access to the application's JSP context for the expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps a resource path to a long value and is returned by getDependants. It is filled once in
   * the static block below, and nothing else in this class writes to it.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Initial capacity 2 matches the two entries put next. The long values are stored as given and
    // nothing in this class reads or interprets them.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(2);
    _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1489585088201L));
    _jspx_dependants.put("/obs-access/user/backupSet/cdp/cdp.jsp", Long.valueOf(1489584981319L));
  }

  /**
   * Handlers set up with different attribute sets live in separate pools, which is why one tag
   * class can appear in several fields. A handler must go back to the pool it came from, so that
   * each reused handler only ever has the same set of setters called on it.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fdefine_0026_005fproperty_005fname_005fid;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005froot;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fdefine_0026_005ftype_005fname_005fid;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fwrite_0026_005fproperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fhidden_0026_005fproperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005ftext_0026_005fsize_005fproperty_005fstyleId_005fnobody;
  /**
   * SelectTag appears in six pools, one per attribute combination used below: onchange; disabled;
   * styleId with onchange; plain; writePrivileges; and writePrivileges with styleId. Adding an
   * attribute to a select tag means using, or adding, the pool for that exact combination.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fstyleId_005fonchange_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fradio_0026_005fstyleId_005fvalue_005fproperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fdefine_0026_005ftype_005fvalue_005fid_005ftoScope;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fdefine_0026_005fname_005fid_005ftoScope;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fdefine_0026_005ftype_005fproperty_005fid;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005fselect_0026_005fwritePrivileges_005fproperty_005foptionsProperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005fselect_0026_005fwritePrivileges_005fstyleId_005fproperty_005foptionsProperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005ftext_0026_005fstyleId_005fproperty_005fnobody;
  /**
   * Expression factory of the web application, looked up once in _jspInit from the servlet
   * context's JSP application context.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  /**
   * Instance manager for this servlet's configuration, looked up once in _jspInit.
   */
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map itself, not a copy, so callers see exactly the two entries put in the
   * static block.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before any request. It creates every tag pool from this servlet's ServletConfig and
   * caches the expression factory and instance manager. _jspService uses all these fields without
   * null checks, so it depends on this method having run first. A pool field added here needs a
   * matching release in _jspDestroy and a get/reuse pair in _jspService.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_005fdefine_0026_005fproperty_005fname_005fid = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005froot = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_005fdefine_0026_005ftype_005fname_005fid = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fwrite_0026_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fhidden_0026_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005ftext_0026_005fsize_005fproperty_005fstyleId_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fstyleId_005fonchange_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fradio_0026_005fstyleId_005fvalue_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_005fdefine_0026_005ftype_005fvalue_005fid_005ftoScope = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_005fdefine_0026_005fname_005fid_005ftoScope = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fdefine_0026_005ftype_005fproperty_005fid = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fwritePrivileges_005fproperty_005foptionsProperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fwritePrivileges_005fstyleId_005fproperty_005foptionsProperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005ftext_0026_005fstyleId_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Chain: the servlet context's JSP application context, then that context's expression
    // factory. Both are resolved once and kept for the life of the servlet.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit, one call per field, when the servlet is taken out of
   * service. The order does not matter because the pools are independent. Any pool field added
   * later must be released here as well, or its handlers are never released.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_005fdefine_0026_005fproperty_005fname_005fid.release();
    _jspx_tagPool_nested_005froot.release();
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.release();
    _jspx_tagPool_bean_005fdefine_0026_005ftype_005fname_005fid.release();
    _jspx_tagPool_nested_005fwrite_0026_005fproperty_005fnobody.release();
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.release();
    _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.release();
    _jspx_tagPool_nested_005fhidden_0026_005fproperty_005fnobody.release();
    _jspx_tagPool_nested_005ftext_0026_005fsize_005fproperty_005fstyleId_005fnobody.release();
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange_005fnobody.release();
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.release();
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fstyleId_005fonchange_005fnobody.release();
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.release();
    _jspx_tagPool_nested_005fradio_0026_005fstyleId_005fvalue_005fproperty_005fnobody.release();
    _jspx_tagPool_bean_005fdefine_0026_005ftype_005fvalue_005fid_005ftoScope.release();
    _jspx_tagPool_bean_005fdefine_0026_005fname_005fid_005ftoScope.release();
    _jspx_tagPool_nested_005fdefine_0026_005ftype_005fproperty_005fid.release();
    _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fnobody.release();
    _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.release();
    _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.release();
    _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.release();
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fwritePrivileges_005fproperty_005foptionsProperty_005fnobody.release();
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fwritePrivileges_005fstyleId_005fproperty_005foptionsProperty_005fnobody.release();
    _jspx_tagPool_nested_002dpriv_005ftext_0026_005fstyleId_005fproperty_005fnobody.release();
  }

  /**
   * Writes the whole page for one request. It sets the content type, gets the page context and
   * writer, and publishes the applied-module bean to request scope. It then opens nested:root on
   * EditCdpBean and writes, in order: the script helpers; the name, platform and applied-module
   * controls; the version selectors and mode radios; the block with one radio group per
   * application type; the interval and file-size controls; the included list table; and the
   * computer-name field. A SKIP_PAGE result from any doEndTag ends the method early, after the
   * handler goes back to its pool.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Set before the page context exists, so the writer created from this response encodes in
      // UTF-8 and the charset goes out with the headers on the first flush.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-character buffer, and
      // auto-flush on. The buffer size matters in the catch block, which clears or flushes only
      // when the buffer is non-zero.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the top-level writer. out is later replaced by the body-content writers pushed for
      // nested:root and the iterate tags, and the catch block restores this one before it clears
      // or flushes.
      _jspx_out = out;

      // Only line breaks and spaces are written before the first tag, so the response starts with
      // whitespace and no markup.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n ");
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_005fdefine_0026_005fproperty_005fname_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
      // bean:define reads property appliedModule of the bean named EditCdpBean and stores it in
      // request scope as AppliedModuleBean, typed as AppliedModuleBean. It must run before
      // nested:root because the second bean:define at the start of the root's body looks the bean
      // up by that name.
      _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fdefine_005f0.setParent(null);
      _jspx_th_bean_005fdefine_005f0.setId("AppliedModuleBean");
      _jspx_th_bean_005fdefine_005f0.setName("EditCdpBean");
      _jspx_th_bean_005fdefine_005f0.setProperty("appliedModule");
      _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
      _jspx_th_bean_005fdefine_005f0.setToScope("request");
      int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
      // The pattern repeated for every bodiless tag below: doEndTag is called right after
      // doStartTag, and a SKIP_PAGE result means nothing more may be written. In both branches the
      // handler is returned with reuse exactly once for each get, so the pool never loses a
      // handler even on an early return.
      if (_jspx_th_bean_005fdefine_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_005fdefine_0026_005fproperty_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
        return;
      }
      _jspx_tagPool_bean_005fdefine_0026_005fproperty_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
      com.ixdaria.cbs.obs.policy.values.AppliedModuleBean appliedModuleBean = null;
      // Reads back the attribute just stored. findAttribute searches page, request, session and
      // application scope in that order, so the request value set above is returned unless a page
      // attribute of the same name exists.
      appliedModuleBean = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
      // Opens the two wrapper divs; the final write after nested:root closes them, so everything
      // inside the root sits in the tab body.
      out.write("\r\n \r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_005froot.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      // nested:root on EditCdpBean makes every relative property below resolve against that bean,
      // for example appliedModule.type, mode, backupInterval and file.maxFileSize. Each child tag
      // receives this handler, or a tag inside it, as its parent, so the nested tags can walk up
      // to the root.
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent(null);
      _jspx_th_nested_005froot_005f0.setName("EditCdpBean");
      // When the start tag asks for buffered body evaluation rather than EVAL_BODY_INCLUDE, the
      // writer is swapped for a BodyContent and handed to the tag before doInitBody. The matching
      // popBody after the loop restores the outer writer. With EVAL_BODY_INCLUDE the body writes
      // straight into the page.
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      if (_jspx_eval_nested_005froot_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_005froot_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_005froot_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_005froot_005f0.doInitBody();
        }
        // The body is written once per pass. The loop repeats only while doAfterBody returns
        // EVAL_BODY_AGAIN, so for a root tag that does not iterate the whole page body is written
        // once.
        do {
          // Script function changeSettings(value) maps a module name to the one option block that
          // should be visible. 'FILE' shows the three file-option areas through showFile(true),
          // hides every other block and returns early. Any other value first hides the file areas
          // and then picks one block. For example, 'Oracle Database Server' leaves only #oracle
          // visible, and an unknown value hides all of them.
          out.write("\r\n\t<script language=\"JavaScript\" >\t\r\n\t\t<!--\r\n\t\tfunction changeSettings(value) {\r\n\t\t\tif (value == \"");
          out.print("FILE");
          out.write("\") {\r\n\t\t\t\tshowFile(true);\r\n\t\t\t\tshowLotusDomino(false);\r\n\t\t\t\tshowMSSQL(false);\r\n\t\t\t\tshowOracle(false);\r\n\t\t\t\tshowMSExServer(false);\r\n\t\t\t\tshowMSExServerVSS(false);\r\n\t\t\t\tshowShadowProtect(false);\r\n\t\t\t\tshowVMware(false);\r\n\t\t\t\t");
          // From here on, every value other than FILE runs showFile(false) before the per-module
          // branches, so the file options never stay visible next to a database or server block.
          out.write("\r\n\t\t\t\tshowMssqlOdbc(false);\r\n\t\t\t\treturn;\r\n\t\t\t} \r\n\t\t\tshowFile(false);\r\n\t\t\tif (value == \"");
          out.print("Lotus Domino");
          out.write("\") {\r\n\t\t\t\tshowLotusDomino(true);\r\n\t\t\t\tshowMSSQL(false);\r\n\t\t\t\tshowOracle(false);\r\n\t\t\t\tshowMSExServer(false);\r\n\t\t\t\tshowMSExServerVSS(false);\r\n\t\t\t\tshowShadowProtect(false);\r\n\t\t\t\tshowVMware(false);\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tshowMssqlOdbc(false);\r\n\t\t\t} else if (value == \"");
          out.print("Microsoft SQL Server");
          // SQL Server branch: shows #mssql and hides #mssqlOdbc, whatever backup method is
          // currently selected. changeMssqlMethod is the function that can switch to the ODBC
          // group afterwards.
          out.write("\") {\r\n\t\t\t\tshowLotusDomino(false);\r\n\t\t\t\tshowMSSQL(true);\r\n\t\t\t\tshowOracle(false);\r\n\t\t\t\tshowMSExServer(false);\r\n\t\t\t\tshowMSExServerVSS(false);\r\n\t\t\t\tshowShadowProtect(false);\r\n\t\t\t\tshowVMware(false);\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tshowMssqlOdbc(false);\r\n\t\t\t} else if (value == \"");
          out.print("Oracle Database Server");
          out.write("\") {\r\n\t\t\t\tshowLotusDomino(false);\r\n\t\t\t\tshowMSSQL(false);\r\n\t\t\t\tshowOracle(true);\r\n\t\t\t\tshowMSExServer(false);\r\n\t\t\t\tshowMSExServerVSS(false);\r\n\t\t\t\tshowShadowProtect(false);\r\n\t\t\t\tshowVMware(false);\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tshowMssqlOdbc(false);\r\n\t\t\t} else if (value == \"");
          out.print("Microsoft Exchange Server");
          // Exchange Server branch: keeps #msExServer hidden and makes #msExServerVSS visible.
          out.write("\") {\r\n\t\t\t\tshowLotusDomino(false);\r\n\t\t\t\tshowMSSQL(false);\r\n\t\t\t\tshowOracle(false);\r\n\t\t\t\tshowMSExServer(false);\r\n\t\t\t\tshowMSExServerVSS(true);\r\n\t\t\t\tshowShadowProtect(false);\r\n\t\t\t\tshowVMware(false);\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tshowMssqlOdbc(false);\r\n\t\t\t} else if (value == \"");
          out.print("ShadowProtect Bare Metal");
          out.write("\") {\r\n\t\t\t\tshowLotusDomino(false);\r\n\t\t\t\tshowMSSQL(false);\r\n\t\t\t\tshowOracle(false);\r\n\t\t\t\tshowMSExServer(false);\r\n\t\t\t\tshowMSExServerVSS(false);\r\n\t\t\t\tshowShadowProtect(true);\r\n\t\t\t\tshowVMware(false);\r\n\t\t\t\t");
          // Fallback for any other module name: every module block is hidden, and the file areas
          // stay hidden from the showFile(false) call before the branches.
          out.write("\r\n\t\t\t\tshowMssqlOdbc(false);\r\n\t\t\t} else {\r\n\t\t\t\tshowLotusDomino(false);\r\n\t\t\t\tshowMSSQL(false);\r\n\t\t\t\tshowOracle(false);\r\n\t\t\t\tshowMSExServer(false);\r\n\t\t\t\tshowMSExServerVSS(false);\r\n\t\t\t\tshowShadowProtect(false);\r\n\t\t\t\tshowVMware(false);\r\n\t\t\t\t");
          // Script function changeMSExServerVersion(value) is the onchange handler of the add-mode
          // Exchange Server version select. It hides the Lotus Domino, SQL Server, Oracle,
          // ShadowProtect, VMware and ODBC blocks, hides #msExServer and shows #msExServerVSS.
          out.write("\r\n\t\t\t\tshowMssqlOdbc(false);\r\n\t\t\t}\r\n\t\t}\r\n\t\t\r\n\t\tfunction changeMSExServerVersion(value) {\r\n\t\t\tshowLotusDomino(false);\r\n\t\t\tshowMSSQL(false);\r\n\t\t\tshowOracle(false);\r\n\t\t\t");
          out.write("\r\n\t\t\t// if (value == \"");
          out.print("14");
          out.write("\" || value == \"");
          out.print("DAG");
          out.write("\" || value == \"");
          out.print("15");
          out.write("\" || value == \"");
          out.print("DAG13");
          out.write("\") {\r\n\t\t\t// \tshowMSExServer(false);\r\n\t\t\t// \tshowMSExServerVSS(true);\r\n\t\t\t// } else {\r\n\t\t\t// \tshowMSExServer(true);\r\n\t\t\t// \tshowMSExServerVSS(false);\r\n\t\t\t// }\r\n\t\t\tshowMSExServer(false);\r\n\t\t\tshowMSExServerVSS(true);\r\n\t\t\tshowShadowProtect(false);\r\n\t\t\tshowVMware(false);\r\n\t\t\t");
          // Script function changeVMwareVersion(value) hides the other module blocks and shows
          // #vmware only when the version equals one of the two names printed next. Any other
          // version hides #vmware, and #mssqlOdbc is hidden at the end either way.
          out.write("\r\n\t\t\tshowMssqlOdbc(false);\r\n\t\t}\r\n\t\t\r\n\t\tfunction changeVMwareVersion(value) {\r\n\t\t\tshowLotusDomino(false);\r\n\t\t\tshowMSSQL(false);\r\n\t\t\tshowOracle(false);\r\n\t\t\tshowMSExServer(false);\r\n\t\t\tshowMSExServerVSS(false);\r\n\t\t\tshowShadowProtect(false);\r\n\t\t\tif (value == \"");
          out.print("APPVERSION_VMSERVER1");
          out.write("\" || value == \"");
          out.print("APPVERSION_PLAYER");
          out.write("\") {\r\n\t\t\t\tshowVMware(true);\r\n\t\t\t} else {\r\n\t\t\t\tshowVMware(false);\r\n\t\t\t}\r\n\t\t\t");
          out.write("\r\n\t\t\tshowMssqlOdbc(false);\r\n\t\t}\r\n\r\n\t\t");
          // Script function changeMssqlMethod(value) switches between the two SQL Server radio
          // groups: method '1' shows #mssqlOdbc and hides #mssql, and any other value does the
          // reverse. The server-side isOdbc() checks further down set the starting state of the
          // same two divs, and the other module blocks are hidden first.
          out.write("\r\n\t\tfunction changeMssqlMethod(value) {\r\n\t\t\tshowLotusDomino(false);\r\n\t\t\tshowOracle(false);\r\n\t\t\tshowMSExServer(false);\r\n\t\t\tshowMSExServerVSS(false);\r\n\t\t\tshowShadowProtect(false);\r\n\t\t\tshowVMware(false);\r\n\t\t\tif (value == \"");
          out.print("1");
          // Each show helper maps a boolean onto setVisible for one element id. showFile covers
          // three ids because the file options are spread over #excludeSystemFiles, #maxFileSize
          // and #excludeFilter. These ids must match the div ids written later in this page for
          // the toggles to have any effect.
          out.write("\") {\r\n\t\t\t    showMSSQL(false);\r\n\t\t\t    showMssqlOdbc(true);\r\n\t\t\t} else {\r\n\t\t\t    showMSSQL(true);\r\n\t\t\t    showMssqlOdbc(false);\r\n\t\t\t}\r\n\t\t}\r\n\t\t\r\n\t\tfunction showFile(value) {\r\n\t\t\tsetVisible('#excludeSystemFiles', value);\r\n\t\t\tsetVisible('#maxFileSize', value);\r\n\t\t\tsetVisible('#excludeFilter', value);\r\n\t\t}\r\n\t\t\r\n\t\tfunction showLotusDomino(value) {\r\n\t\t\tsetVisible('#lotusDomino', value);\r\n\t\t}\r\n\t\t\r\n\t\tfunction showMSSQL(value) {\r\n\t\t\tsetVisible('#mssql', value);\r\n\t\t}\r\n\t\t\r\n\t\tfunction showOracle(value) {\r\n\t\t\tsetVisible('#oracle', value);\r\n\t\t}\r\n\t\t\r\n\t\tfunction showMSExServer(value) {\r\n\t\t\tsetVisible('#msExServer', value);\r\n\t\t}\r\n\t\t\r\n\t\tfunction showMSExServerVSS(value) {\r\n\t\t\tsetVisible('#msExServerVSS', value);\r\n\t\t}\r\n\t\t\r\n\t\tfunction showShadowProtect(value) {\r\n\t\t\tsetVisible('#shadowProtect', value);\r\n\t\t}\r\n\t\t\r\n\t\tfunction showVMware(value) {\r\n\t\t\tsetVisible('#vmware', value);\r\n\t\t}\r\n\r\n\t\t");
          // The last helper comes first, then the script closes and the tab heading opens. The
          // heading text comes from the message key set on the next tag.
          out.write("\r\n\t\tfunction showMssqlOdbc(value) {\r\n\t\t\tsetVisible('#mssqlOdbc', value);\r\n\t\t}\r\n\t\t//-->\r\n\t</script>\r\n\r\n\t<h2>");
          //  bean:message
          org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
          _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fmessage_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // bean:message writes the resource text for this key. It is a bodiless tag, so the same
          // get/doStartTag/doEndTag/reuse pattern applies.
          _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.ContinuousBackup");
          int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
          if (_jspx_th_bean_005fmessage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
            return;
          }
          _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
          out.write("</h2>\r\n\t");
          out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_005fdefine_0026_005ftype_005fname_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
          // The second bean:define reads AppliedModuleBean back by name, with no property, into a
          // page attribute of the same name, because no toScope is given. The resulting local
          // appliedModuleForm supplies getPage() to the platform option loops in changeOS below.
          _jspx_th_bean_005fdefine_005f1.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fdefine_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_bean_005fdefine_005f1.setId("AppliedModuleBean");
          _jspx_th_bean_005fdefine_005f1.setName("AppliedModuleBean");
          _jspx_th_bean_005fdefine_005f1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
          int _jspx_eval_bean_005fdefine_005f1 = _jspx_th_bean_005fdefine_005f1.doStartTag();
          if (_jspx_th_bean_005fdefine_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_005fdefine_0026_005ftype_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f1);
            return;
          }
          _jspx_tagPool_bean_005fdefine_0026_005ftype_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f1);
          com.ixdaria.cbs.obs.policy.values.AppliedModuleBean appliedModuleForm = null;
          // findAttribute finds the page copy defined just above first. It is the same object the
          // first define put in request scope.
          appliedModuleForm = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
          out.write("\r\n\r\n");
          // Script run on document ready: stores the current applied module name in the
          // appliedModule cookie through $.cookie. The nested:write that follows supplies the
          // cookie value inside the double-quoted string.
          out.write(" \r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
          //  nested:write
          org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_005fwrite_0026_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
          _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fwrite_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // Property path appliedModule.appliedModule is the module name on the applied-module
          // bean; nested:write renders it with the tag's default filtering.
          _jspx_th_nested_005fwrite_005f0.setProperty("appliedModule.appliedModule");
          int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
          if (_jspx_th_nested_005fwrite_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fwrite_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f0);
            return;
          }
          _jspx_tagPool_nested_005fwrite_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f0);
          out.write("\");\r\n\t\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // Compares appliedModule.type with the name of the DEFAULT value type. The body written
          // on a match is only whitespace, so the outcome does not change the script.
          _jspx_th_nested_005fequal_005f0.setProperty("appliedModule.type");
          _jspx_th_nested_005fequal_005f0.setValue( AbstractValueSettings.ValueType.DEFAULT.getName() );
          int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
          if (_jspx_eval_nested_005fequal_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              out.write("\r\n\t\t");
              out.write("\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
          out.write("\r\n\t\t");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          // When appliedModule.modeBean.enable is anything other than the string 'true', the ready
          // handler disables the prepend, append and override radios. Those ids belong to the mode
          // radios written only in the PREEMPTED block, so with any other value type the
          // statements match no element and do nothing.
          _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fnotEqual_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fnotEqual_005f0.setProperty("appliedModule.modeBean.enable");
          _jspx_th_nested_005fnotEqual_005f0.setValue("true");
          int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
          if (_jspx_eval_nested_005fnotEqual_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
            return;
          }
          _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
          // Script function changeOS(value) is the onchange handler of the add-mode platform
          // select. An empty value returns at once. Otherwise it empties #appliedModuleList and
          // refills it for the chosen platform from option lists computed on the server while this
          // page renders, one block per platform, so switching platform needs no request.
          out.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
          // The comparison literal is the name of Policy.OS.WINDOWS printed into the JavaScript
          // string. A platform select value must equal this exact text for the Windows list to
          // load.
          out.print(com.ixdaria.afc.cpf.Policy.OS.WINDOWS.getName());
          out.write("\") {\r\n\t\t$('#appliedModulePage').val()\r\n\t\t\t");
          // Server-side loop. Each SelectOption returned by EditUser.getWindowsTypeList, called
          // with the request, the literal 'OBM' and the applied module's page, becomes one append
          // statement, using getValue() as the option value and getKey() as the label. An empty
          // list writes no statements, so choosing that platform leaves the select empty.
          for (SelectOption option : EditUser.getWindowsTypeList(request, "OBM", appliedModuleForm.getPage())) {
            out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
            out.print( option.getValue() );
            out.write('"');
            out.write('>');
            out.print( option.getKey() );
            out.write("</option>');\r\n\t\t\t");
          }
          out.write("\r\n\t\t} else if (value == \"");
          out.print(com.ixdaria.afc.cpf.Policy.OS.MAC.getName());
          out.write("\") {\r\n\t\t\t");
          // Mac branch: same pattern, but getMacTypeList takes only the request and the page.
          for (SelectOption option : EditUser.getMacTypeList(request, appliedModuleForm.getPage())) {
            out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
            out.print( option.getValue() );
            out.write('"');
            out.write('>');
            out.print( option.getKey() );
            out.write("</option>');\r\n\t\t\t");
          }
          out.write("\r\n\t\t} else if (value == \"");
          out.print(com.ixdaria.afc.cpf.Policy.OS.LINUX.getName());
          out.write("\") {\r\n\t\t\t");
          // Linux branch: same pattern through getLinuxTypeList with the request and the page. A
          // platform matching none of the three names leaves the list emptied.
          for (SelectOption option : EditUser.getLinuxTypeList(request, appliedModuleForm.getPage())) {
            out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
            out.print( option.getValue() );
            out.write('"');
            out.write('>');
            out.print( option.getKey() );
            out.write("</option>');\r\n\t\t\t");
          }
          // After refilling, the list is set to 'FILE', and the four version selectors plus
          // #mssqlMethod are hidden. Changing platform therefore returns the form to its
          // file-module state. changeSettings is not called here, so module blocks that were shown
          // earlier keep their visibility.
          out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
          out.print("FILE");
          out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
          // Script function changeAppliedModule(value) is the onchange handler of
          // #appliedModuleList. It shows at most one of #msExServerVersion, #msExMailVersion,
          // #msHyperVVersion, #vmwareVersion and #mssqlMethod for the chosen module, hides the
          // rest, and then calls changeSettings so the option blocks follow the same choice. For
          // example, 'Microsoft SQL Server' shows only #mssqlMethod, and changeSettings then shows
          // #mssql.
          out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t}\r\n\t\r\n\tfunction changeAppliedModule(value) {\r\n\t\tif (value == \"");
          out.print("Microsoft Exchange Server");
          out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', true);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
          out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (value == \"");
          out.print("Microsoft Exchange Mail (MAPI)");
          out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', true);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
          out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (value == \"");
          out.print("Microsoft Windows Virtualization");
          out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', true);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
          out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (value == \"");
          out.print("VMware Virtualization");
          out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', true);\r\n\t\t\t");
          out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t");
          out.write("\r\n\t\t} else if (value == \"");
          out.print("Microsoft SQL Server");
          out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\tsetVisible('#mssqlMethod', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
          // Script function validateName() calls validateFieldByID on the element with id
          // appliedModuleName using the EMPTY_NAME message. It returns false when that check fails
          // and true otherwise.
          out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
          //  nested:hidden
          org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_005fhidden_0026_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
          _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fhidden_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // Hidden inputs carry appliedModule.id and then appliedModule.type back with the form. A
          // submitted bean can then get both values even though neither is editable on this page.
          _jspx_th_nested_005fhidden_005f0.setProperty("appliedModule.id");
          int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
          if (_jspx_th_nested_005fhidden_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fhidden_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f0);
            return;
          }
          _jspx_tagPool_nested_005fhidden_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f0);
          out.write('\r');
          out.write('\n');
          //  nested:hidden
          org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_005fhidden_0026_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
          _jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fhidden_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fhidden_005f1.setProperty("appliedModule.type");
          int _jspx_eval_nested_005fhidden_005f1 = _jspx_th_nested_005fhidden_005f1.doStartTag();
          if (_jspx_th_nested_005fhidden_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fhidden_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f1);
            return;
          }
          _jspx_tagPool_nested_005fhidden_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f1);
          out.write("\r\n\r\n");
          //  bean:message
          org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
          _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fmessage_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // Label for the name field, looked up by message key.
          _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Name");
          int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
          if (_jspx_th_bean_005fmessage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
            return;
          }
          _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
          out.write("<br>\r\n");
          //  nested:text
          org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_0026_005fsize_005fproperty_005fstyleId_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
          _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005ftext_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // Editable module name, 50 characters wide. Its styleId appliedModuleName is the id
          // validateName checks, so renaming one requires renaming the other.
          _jspx_th_nested_005ftext_005f0.setProperty("appliedModule.name");
          _jspx_th_nested_005ftext_005f0.setSize("50");
          _jspx_th_nested_005ftext_005f0.setStyleId("appliedModuleName");
          int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
          if (_jspx_th_nested_005ftext_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005ftext_0026_005fsize_005fproperty_005fstyleId_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
            return;
          }
          _jspx_tagPool_nested_005ftext_0026_005fsize_005fproperty_005fstyleId_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          // Platform section, written only for the DEFAULT value type. The wrapper div gets
          // display:none when appliedModule.osBean.show is not 'true'. Inside, the root-level mode
          // picks the select: 'add' gives an editable select that calls changeOS, and 'edit' gives
          // the same select disabled. Any other mode writes the label with no select at all.
          _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f1.setProperty("appliedModule.type");
          _jspx_th_nested_005fequal_005f1.setValue( AbstractValueSettings.ValueType.DEFAULT.getName() );
          int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
          if (_jspx_eval_nested_005fequal_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n<div");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fnotEqual_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
              // This nested:notEqual runs while the div's opening tag is still open, so its body
              // lands as an attribute on that div.
              _jspx_th_nested_005fnotEqual_005f1.setProperty("appliedModule.osBean.show");
              _jspx_th_nested_005fnotEqual_005f1.setValue("true");
              int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
              if (_jspx_eval_nested_005fnotEqual_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write(" style=\"display:none\"");
                  int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f1);
                return;
              }
              _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f1);
              out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
              //  bean:message
              org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
              _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
              _jspx_th_bean_005fmessage_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
              _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.Platform");
              int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
              if (_jspx_th_bean_005fmessage_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
                return;
              }
              _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
              out.write("<br>\r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
              // mode is read from EditCdpBean itself, not from the applied module, and the same
              // add/edit test repeats for every select pair below.
              _jspx_th_nested_005fequal_005f2.setProperty("mode");
              _jspx_th_nested_005fequal_005f2.setValue("add");
              int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
              if (_jspx_eval_nested_005fequal_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div class=\"cbs-dropdown\">");
                  //  nested-priv:select
                  com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
                  _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_002dpriv_005fselect_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
                  // Options come from appliedModule.osBean.optionList, and the selected option is
                  // the one matching appliedModule.osBean.os.
                  _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModule.osBean.optionList");
                  _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("appliedModule.osBean.os");
                  _jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
                  int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
                  if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
                    return;
                  }
                  _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
                  out.write("</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
                return;
              }
              _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
              _jspx_th_nested_005fequal_005f3.setProperty("mode");
              _jspx_th_nested_005fequal_005f3.setValue("edit");
              int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
              if (_jspx_eval_nested_005fequal_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div class=\"cbs-dropdown\">");
                  //  nested-priv:select
                  com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
                  _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_002dpriv_005fselect_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f3);
                  _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModule.osBean.optionList");
                  _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("appliedModule.osBean.os");
                  // Browsers do not submit disabled controls, so in edit mode the form posts no
                  // platform value and the user cannot change it here.
                  _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
                  int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
                  if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
                    return;
                  }
                  _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
                  out.write("</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
                return;
              }
              _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
              out.write("\r\n</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          //  bean:message
          org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
          _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fmessage_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // Applied-module selector, with the same add/edit split as the platform. In add mode it
          // gets id appliedModuleList, which changeOS refills and whose change runs
          // changeAppliedModule. In edit mode it has no id and is disabled, so those scripts find
          // no element to act on.
          _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.AppliedModule");
          int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
          if (_jspx_th_bean_005fmessage_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
            return;
          }
          _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
          out.write("<br>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f4.setProperty("mode");
          _jspx_th_nested_005fequal_005f4.setValue("add");
          int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
          if (_jspx_eval_nested_005fequal_005f4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-dropdown\">");
              //  nested-priv:select
              com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fstyleId_005fonchange_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
              _jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
              _jspx_th_nested_002dpriv_005fselect_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
              // Options come from appliedModule.appliedModuleList, and the selected option is the
              // one whose value equals appliedModule.appliedModule. The same name decides every
              // server-side visibility test below.
              _jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("appliedModule.appliedModuleList");
              _jspx_th_nested_002dpriv_005fselect_005f2.setProperty("appliedModule.appliedModule");
              _jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("appliedModuleList");
              _jspx_th_nested_002dpriv_005fselect_005f2.setOnchange("changeAppliedModule(this.value)");
              int _jspx_eval_nested_002dpriv_005fselect_005f2 = _jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
              if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fstyleId_005fonchange_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
                return;
              }
              _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fstyleId_005fonchange_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
              out.write("</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f5.setProperty("mode");
          _jspx_th_nested_005fequal_005f5.setValue("edit");
          int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
          if (_jspx_eval_nested_005fequal_005f5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-dropdown\">");
              //  nested-priv:select
              com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
              _jspx_th_nested_002dpriv_005fselect_005f3.setPageContext(_jspx_page_context);
              _jspx_th_nested_002dpriv_005fselect_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f5);
              _jspx_th_nested_002dpriv_005fselect_005f3.setOptionsProperty("appliedModule.appliedModuleList");
              _jspx_th_nested_002dpriv_005fselect_005f3.setProperty("appliedModule.appliedModule");
              // The disabled edit-mode select is not submitted, so in edit mode the applied module
              // stays whatever the bean already holds.
              _jspx_th_nested_002dpriv_005fselect_005f3.setDisabled(true);
              int _jspx_eval_nested_002dpriv_005fselect_005f3 = _jspx_th_nested_002dpriv_005fselect_005f3.doStartTag();
              if (_jspx_th_nested_002dpriv_005fselect_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
                return;
              }
              _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
              out.write("</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);
          out.write("\r\n\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // Version selectors appear only when appliedModule.selectVersion equals 'true'. Each of
          // the five divs (#msExServerVersion, #msExMailVersion, #msHyperVVersion, #vmwareVersion
          // and #mssqlMethod) is hidden unless appliedModule.appliedModule equals its module name,
          // so at most one shows on load. Each one again writes an editable select in add mode and
          // a disabled one in edit mode.
          _jspx_th_nested_005fequal_005f6.setProperty("appliedModule.selectVersion");
          _jspx_th_nested_005fequal_005f6.setValue("true");
          int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
          if (_jspx_eval_nested_005fequal_005f6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n<div id=\"msExServerVersion\"");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fnotEqual_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
              // Exact string comparison: the literal must equal the module name stored in the bean
              // and the value changeAppliedModule tests in the browser. Otherwise the server and
              // the script disagree about which div is visible.
              _jspx_th_nested_005fnotEqual_005f2.setProperty("appliedModule.appliedModule");
              _jspx_th_nested_005fnotEqual_005f2.setValue("Microsoft Exchange Server");
              int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
              if (_jspx_eval_nested_005fnotEqual_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write(" style=\"display:none\"");
                  int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f2);
                return;
              }
              _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f2);
              out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
              //  bean:message
              org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
              _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
              _jspx_th_bean_005fmessage_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
              // Version label taken from the Exchange Server message key.
              _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
              int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
              if (_jspx_th_bean_005fmessage_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
                return;
              }
              _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
              out.write("<br>\r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
              _jspx_th_nested_005fequal_005f7.setProperty("mode");
              _jspx_th_nested_005fequal_005f7.setValue("add");
              int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
              if (_jspx_eval_nested_005fequal_005f7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  //  nested-priv:select
                  com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f4 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
                  _jspx_th_nested_002dpriv_005fselect_005f4.setPageContext(_jspx_page_context);
                  _jspx_th_nested_002dpriv_005fselect_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f7);
                  // Only the add-mode Exchange Server select calls changeMSExServerVersion on
                  // change. The Exchange Mail and msHyperV selects have no onchange handler, so
                  // choosing their versions changes no visibility.
                  _jspx_th_nested_002dpriv_005fselect_005f4.setOptionsProperty("appliedModule.msExServer.versionList");
                  _jspx_th_nested_002dpriv_005fselect_005f4.setProperty("appliedModule.msExServer.version");
                  _jspx_th_nested_002dpriv_005fselect_005f4.setOnchange("changeMSExServerVersion(this.value)");
                  int _jspx_eval_nested_002dpriv_005fselect_005f4 = _jspx_th_nested_002dpriv_005fselect_005f4.doStartTag();
                  if (_jspx_th_nested_002dpriv_005fselect_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
                    return;
                  }
                  _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
                  out.write("</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f7);
                return;
              }
              _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f7);
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
              _jspx_th_nested_005fequal_005f8.setProperty("mode");
              _jspx_th_nested_005fequal_005f8.setValue("edit");
              int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
              if (_jspx_eval_nested_005fequal_005f8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  //  nested-priv:select
                  com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f5 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
                  _jspx_th_nested_002dpriv_005fselect_005f5.setPageContext(_jspx_page_context);
                  _jspx_th_nested_002dpriv_005fselect_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f8);
                  _jspx_th_nested_002dpriv_005fselect_005f5.setOptionsProperty("appliedModule.msExServer.versionList");
                  // Edit mode shows the stored Exchange Server version in a disabled select, so
                  // that version is not posted back.
                  _jspx_th_nested_002dpriv_005fselect_005f5.setProperty("appliedModule.msExServer.version");
                  _jspx_th_nested_002dpriv_005fselect_005f5.setDisabled(true);
                  int _jspx_eval_nested_002dpriv_005fselect_005f5 = _jspx_th_nested_002dpriv_005fselect_005f5.doStartTag();
                  if (_jspx_th_nested_002dpriv_005fselect_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
                    return;
                  }
                  _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
                  out.write("</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f8);
                return;
              }
              _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f8);
              out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fnotEqual_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
              _jspx_th_nested_005fnotEqual_005f3.setProperty("appliedModule.appliedModule");
              // Same display rule for #msExMailVersion, keyed on the literal 'Microsoft Exchange
              // Mail (MAPI)'.
              _jspx_th_nested_005fnotEqual_005f3.setValue("Microsoft Exchange Mail (MAPI)");
              int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
              if (_jspx_eval_nested_005fnotEqual_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write(" style=\"display:none\"");
                  int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f3.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f3);
                return;
              }
              _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f3);
              out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
              //  bean:message
              org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
              _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
              _jspx_th_bean_005fmessage_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
              // Exchange Mail reuses the Exchange Server version label key, so both version divs
              // show the same label text.
              _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
              int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
              if (_jspx_th_bean_005fmessage_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
                return;
              }
              _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
              out.write("<br>\r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
              _jspx_th_nested_005fequal_005f9.setProperty("mode");
              _jspx_th_nested_005fequal_005f9.setValue("add");
              int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
              if (_jspx_eval_nested_005fequal_005f9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  //  nested-priv:select
                  com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f6 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
                  _jspx_th_nested_002dpriv_005fselect_005f6.setPageContext(_jspx_page_context);
                  _jspx_th_nested_002dpriv_005fselect_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
                  // Options and selected value come from appliedModule.msExMail; there is no
                  // onchange attribute, so this select draws from the plain select pool.
                  _jspx_th_nested_002dpriv_005fselect_005f6.setOptionsProperty("appliedModule.msExMail.versionList");
                  _jspx_th_nested_002dpriv_005fselect_005f6.setProperty("appliedModule.msExMail.version");
                  int _jspx_eval_nested_002dpriv_005fselect_005f6 = _jspx_th_nested_002dpriv_005fselect_005f6.doStartTag();
                  if (_jspx_th_nested_002dpriv_005fselect_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
                    return;
                  }
                  _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
                  out.write("</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f9);
                return;
              }
              _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f9);
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
              _jspx_th_nested_005fequal_005f10.setProperty("mode");
              _jspx_th_nested_005fequal_005f10.setValue("edit");
              int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
              if (_jspx_eval_nested_005fequal_005f10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  //  nested-priv:select
                  com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f7 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
                  _jspx_th_nested_002dpriv_005fselect_005f7.setPageContext(_jspx_page_context);
                  _jspx_th_nested_002dpriv_005fselect_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f10);
                  _jspx_th_nested_002dpriv_005fselect_005f7.setOptionsProperty("appliedModule.msExMail.versionList");
                  _jspx_th_nested_002dpriv_005fselect_005f7.setProperty("appliedModule.msExMail.version");
                  _jspx_th_nested_002dpriv_005fselect_005f7.setDisabled(true);
                  int _jspx_eval_nested_002dpriv_005fselect_005f7 = _jspx_th_nested_002dpriv_005fselect_005f7.doStartTag();
                  if (_jspx_th_nested_002dpriv_005fselect_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
                    return;
                  }
                  _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
                  out.write("</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f10);
                return;
              }
              _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f10);
              out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fnotEqual_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
              _jspx_th_nested_005fnotEqual_005f4.setProperty("appliedModule.appliedModule");
              // #msHyperVVersion is visible on load only when the module name is 'Microsoft
              // Windows Virtualization'.
              _jspx_th_nested_005fnotEqual_005f4.setValue("Microsoft Windows Virtualization");
              int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
              if (_jspx_eval_nested_005fnotEqual_005f4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write(" style=\"display:none\"");
                  int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f4.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f4);
                return;
              }
              _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f4);
              out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
              //  bean:message
              org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
              _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
              _jspx_th_bean_005fmessage_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
              // Label from the msHyperV version message key.
              _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
              int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
              if (_jspx_th_bean_005fmessage_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
                return;
              }
              _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
              out.write("<br>\r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
              _jspx_th_nested_005fequal_005f11.setProperty("mode");
              _jspx_th_nested_005fequal_005f11.setValue("add");
              int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
              if (_jspx_eval_nested_005fequal_005f11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  //  nested-priv:select
                  com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f8 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
                  _jspx_th_nested_002dpriv_005fselect_005f8.setPageContext(_jspx_page_context);
                  _jspx_th_nested_002dpriv_005fselect_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f11);
                  // Options and selected value come from appliedModule.msHyperV. There is no
                  // script hook, so picking a version only changes the posted value.
                  _jspx_th_nested_002dpriv_005fselect_005f8.setOptionsProperty("appliedModule.msHyperV.versionList");
                  _jspx_th_nested_002dpriv_005fselect_005f8.setProperty("appliedModule.msHyperV.version");
                  int _jspx_eval_nested_002dpriv_005fselect_005f8 = _jspx_th_nested_002dpriv_005fselect_005f8.doStartTag();
                  if (_jspx_th_nested_002dpriv_005fselect_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
                    return;
                  }
                  _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
                  out.write("</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f11);
                return;
              }
              _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f11);
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
              _jspx_th_nested_005fequal_005f12.setProperty("mode");
              _jspx_th_nested_005fequal_005f12.setValue("edit");
              int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
              if (_jspx_eval_nested_005fequal_005f12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  //  nested-priv:select
                  com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f9 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
                  _jspx_th_nested_002dpriv_005fselect_005f9.setPageContext(_jspx_page_context);
                  _jspx_th_nested_002dpriv_005fselect_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
                  _jspx_th_nested_002dpriv_005fselect_005f9.setOptionsProperty("appliedModule.msHyperV.versionList");
                  _jspx_th_nested_002dpriv_005fselect_005f9.setProperty("appliedModule.msHyperV.version");
                  _jspx_th_nested_002dpriv_005fselect_005f9.setDisabled(true);
                  int _jspx_eval_nested_002dpriv_005fselect_005f9 = _jspx_th_nested_002dpriv_005fselect_005f9.doStartTag();
                  if (_jspx_th_nested_002dpriv_005fselect_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
                    return;
                  }
                  _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
                  out.write("</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f12);
                return;
              }
              _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f12);
              out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fnotEqual_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
              _jspx_th_nested_005fnotEqual_005f5.setProperty("appliedModule.appliedModule");
              // #vmwareVersion is visible on load only for 'VMware Virtualization'.
              _jspx_th_nested_005fnotEqual_005f5.setValue("VMware Virtualization");
              int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5.doStartTag();
              if (_jspx_eval_nested_005fnotEqual_005f5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write(" style=\"display:none\"");
                  int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f5.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f5);
                return;
              }
              _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f5);
              out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
              //  bean:message
              org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
              _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
              _jspx_th_bean_005fmessage_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
              _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
              int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
              if (_jspx_th_bean_005fmessage_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f7);
                return;
              }
              _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f7);
              out.write("<br>\r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
              _jspx_th_nested_005fequal_005f13.setProperty("mode");
              _jspx_th_nested_005fequal_005f13.setValue("add");
              int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
              if (_jspx_eval_nested_005fequal_005f13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  //  nested-priv:select
                  com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f10 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
                  _jspx_th_nested_002dpriv_005fselect_005f10.setPageContext(_jspx_page_context);
                  _jspx_th_nested_002dpriv_005fselect_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f13);
                  _jspx_th_nested_002dpriv_005fselect_005f10.setOptionsProperty("appliedModule.vmware.versionList");
                  _jspx_th_nested_002dpriv_005fselect_005f10.setProperty("appliedModule.vmware.version");
                  // In add mode, changing the VMware version calls changeVMwareVersion, which
                  // shows or hides #vmware according to the two version names checked in that
                  // function.
                  _jspx_th_nested_002dpriv_005fselect_005f10.setOnchange("changeVMwareVersion(this.value)");
                  int _jspx_eval_nested_002dpriv_005fselect_005f10 = _jspx_th_nested_002dpriv_005fselect_005f10.doStartTag();
                  if (_jspx_th_nested_002dpriv_005fselect_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f10);
                    return;
                  }
                  _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f10);
                  out.write("</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f13);
                return;
              }
              _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f13);
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
              _jspx_th_nested_005fequal_005f14.setProperty("mode");
              _jspx_th_nested_005fequal_005f14.setValue("edit");
              int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
              if (_jspx_eval_nested_005fequal_005f14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  //  nested-priv:select
                  com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f11 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
                  _jspx_th_nested_002dpriv_005fselect_005f11.setPageContext(_jspx_page_context);
                  _jspx_th_nested_002dpriv_005fselect_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f14);
                  _jspx_th_nested_002dpriv_005fselect_005f11.setOptionsProperty("appliedModule.vmware.versionList");
                  _jspx_th_nested_002dpriv_005fselect_005f11.setProperty("appliedModule.vmware.version");
                  // Edit mode shows the VMware version disabled, so #vmware keeps whatever
                  // visibility the server-side snapshot check gave it.
                  _jspx_th_nested_002dpriv_005fselect_005f11.setDisabled(true);
                  int _jspx_eval_nested_002dpriv_005fselect_005f11 = _jspx_th_nested_002dpriv_005fselect_005f11.doStartTag();
                  if (_jspx_th_nested_002dpriv_005fselect_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f11);
                    return;
                  }
                  _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f11);
                  out.write("</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f14.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f14);
                return;
              }
              _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f14);
              out.write("\r\n</div>\r\n");
              // #mssqlMethod holds the SQL Server backup-method selector and is visible on load
              // only for 'Microsoft SQL Server'.
              out.write("\r\n<div id=\"mssqlMethod\"");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fnotEqual_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
              _jspx_th_nested_005fnotEqual_005f6.setProperty("appliedModule.appliedModule");
              _jspx_th_nested_005fnotEqual_005f6.setValue("Microsoft SQL Server");
              int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
              if (_jspx_eval_nested_005fnotEqual_005f6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write(" style=\"display:none\"");
                  int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f6.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f6);
                return;
              }
              _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f6);
              out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
              //  bean:message
              org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
              _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
              _jspx_th_bean_005fmessage_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
              // The label reuses the destination Mode message key rather than a SQL-specific one.
              _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
              int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
              if (_jspx_th_bean_005fmessage_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
                return;
              }
              _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
              out.write("<br>\r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
              _jspx_th_nested_005fequal_005f15.setProperty("mode");
              _jspx_th_nested_005fequal_005f15.setValue("add");
              int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
              if (_jspx_eval_nested_005fequal_005f15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  //  nested-priv:select
                  com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f12 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
                  _jspx_th_nested_002dpriv_005fselect_005f12.setPageContext(_jspx_page_context);
                  _jspx_th_nested_002dpriv_005fselect_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
                  // Options and selected value come from appliedModule.mssql. In add mode,
                  // changing the method runs changeMssqlMethod, which swaps #mssql and #mssqlOdbc.
                  _jspx_th_nested_002dpriv_005fselect_005f12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
                  _jspx_th_nested_002dpriv_005fselect_005f12.setProperty("appliedModule.mssql.bkpMethodType");
                  _jspx_th_nested_002dpriv_005fselect_005f12.setOnchange("changeMssqlMethod(this.value)");
                  int _jspx_eval_nested_002dpriv_005fselect_005f12 = _jspx_th_nested_002dpriv_005fselect_005f12.doStartTag();
                  if (_jspx_th_nested_002dpriv_005fselect_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f12);
                    return;
                  }
                  _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f12);
                  out.write("</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f15);
                return;
              }
              _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f15);
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
              _jspx_th_nested_005fequal_005f16.setProperty("mode");
              _jspx_th_nested_005fequal_005f16.setValue("edit");
              int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
              if (_jspx_eval_nested_005fequal_005f16 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  //  nested-priv:select
                  com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f13 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
                  _jspx_th_nested_002dpriv_005fselect_005f13.setPageContext(_jspx_page_context);
                  _jspx_th_nested_002dpriv_005fselect_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
                  _jspx_th_nested_002dpriv_005fselect_005f13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
                  _jspx_th_nested_002dpriv_005fselect_005f13.setProperty("appliedModule.mssql.bkpMethodType");
                  // Edit mode disables the method select, so the SQL Server group the server chose
                  // from isOdbc() cannot be switched in the browser through this control.
                  _jspx_th_nested_002dpriv_005fselect_005f13.setDisabled(true);
                  int _jspx_eval_nested_002dpriv_005fselect_005f13 = _jspx_th_nested_002dpriv_005fselect_005f13.doStartTag();
                  if (_jspx_th_nested_002dpriv_005fselect_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f13);
                    return;
                  }
                  _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f13);
                  out.write("</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f16.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f16);
                return;
              }
              _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f16);
              // Closes #mssqlMethod. doAfterBody of the selectVersion tag then decides whether its
              // body repeats.
              out.write("\r\n</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f17.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f17.setProperty("appliedModule.type");
          // Mode radios, written only for the PREEMPTED value type. Three radios on
          // appliedModule.modeBean.mode take the names of the PREPEND, APPEND and OVERRIDE value
          // modes and have ids prepend, append and override. The ready script may later disable
          // them when modeBean.enable is not 'true'.
          _jspx_th_nested_005fequal_005f17.setValue( AbstractValueSettings.ValueType.PREEMPTED.getName() );
          int _jspx_eval_nested_005fequal_005f17 = _jspx_th_nested_005fequal_005f17.doStartTag();
          if (_jspx_eval_nested_005fequal_005f17 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              //  bean:message
              org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
              _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
              _jspx_th_bean_005fmessage_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f17);
              _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.policy.Mode");
              int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
              if (_jspx_th_bean_005fmessage_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
                return;
              }
              _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
              out.write("<br>\r\n");
              //  nested:radio
              org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_005fradio_005f0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_005fradio_0026_005fstyleId_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
              _jspx_th_nested_005fradio_005f0.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fradio_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f17);
              _jspx_th_nested_005fradio_005f0.setProperty("appliedModule.modeBean.mode");
              _jspx_th_nested_005fradio_005f0.setValue( AbstractValueSettings.ValueMode.PREPEND.getName() );
              // A radio is written checked when its value equals the current mode, so the stored
              // mode shows as the selected option.
              _jspx_th_nested_005fradio_005f0.setStyleId("prepend");
              int _jspx_eval_nested_005fradio_005f0 = _jspx_th_nested_005fradio_005f0.doStartTag();
              if (_jspx_th_nested_005fradio_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fradio_0026_005fstyleId_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fradio_005f0);
                return;
              }
              _jspx_tagPool_nested_005fradio_0026_005fstyleId_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fradio_005f0);
              out.write("&nbsp;");
              //  bean:message
              org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
              _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
              _jspx_th_bean_005fmessage_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f17);
              _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.policy.mode.Prepend");
              int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
              if (_jspx_th_bean_005fmessage_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
                return;
              }
              _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
              out.write("<br>\r\n");
              //  nested:radio
              org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_005fradio_005f1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_005fradio_0026_005fstyleId_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
              _jspx_th_nested_005fradio_005f1.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fradio_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f17);
              _jspx_th_nested_005fradio_005f1.setProperty("appliedModule.modeBean.mode");
              // Second radio, for APPEND, bound to the same property, so the three radios form one
              // group in the browser.
              _jspx_th_nested_005fradio_005f1.setValue( AbstractValueSettings.ValueMode.APPEND.getName() );
              _jspx_th_nested_005fradio_005f1.setStyleId("append");
              int _jspx_eval_nested_005fradio_005f1 = _jspx_th_nested_005fradio_005f1.doStartTag();
              if (_jspx_th_nested_005fradio_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fradio_0026_005fstyleId_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fradio_005f1);
                return;
              }
              _jspx_tagPool_nested_005fradio_0026_005fstyleId_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fradio_005f1);
              out.write("&nbsp;");
              //  bean:message
              org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
              _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
              _jspx_th_bean_005fmessage_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f17);
              _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.policy.mode.Append");
              int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
              if (_jspx_th_bean_005fmessage_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
                return;
              }
              _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
              out.write("<br>\r\n");
              //  nested:radio
              org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_005fradio_005f2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_005fradio_0026_005fstyleId_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
              _jspx_th_nested_005fradio_005f2.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fradio_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f17);
              _jspx_th_nested_005fradio_005f2.setProperty("appliedModule.modeBean.mode");
              // Third radio, for OVERRIDE. The ids on all three must stay as they are, because the
              // ready handler disables them by id.
              _jspx_th_nested_005fradio_005f2.setValue( AbstractValueSettings.ValueMode.OVERRIDE.getName() );
              _jspx_th_nested_005fradio_005f2.setStyleId("override");
              int _jspx_eval_nested_005fradio_005f2 = _jspx_th_nested_005fradio_005f2.doStartTag();
              if (_jspx_th_nested_005fradio_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fradio_0026_005fstyleId_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fradio_005f2);
                return;
              }
              _jspx_tagPool_nested_005fradio_0026_005fstyleId_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fradio_005f2);
              out.write("&nbsp;");
              //  bean:message
              org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
              _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
              _jspx_th_bean_005fmessage_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f17);
              _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.policy.mode.Override");
              int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
              if (_jspx_th_bean_005fmessage_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f12);
                return;
              }
              _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f12);
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f17.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f17);
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f17);
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_005fdefine_0026_005ftype_005fvalue_005fid_005ftoScope.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_005fdefine_005f2.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fdefine_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // CdpRoot is stored in request scope as the plain string 'EditCdpBean'. The scriptlet
          // below reads it back from the request as rootName, which names the bean for every
          // application-type radio.
          _jspx_th_bean_005fdefine_005f2.setId("CdpRoot");
          _jspx_th_bean_005fdefine_005f2.setValue("EditCdpBean");
          _jspx_th_bean_005fdefine_005f2.setType("java.lang.String");
          _jspx_th_bean_005fdefine_005f2.setToScope("request");
          int _jspx_eval_bean_005fdefine_005f2 = _jspx_th_bean_005fdefine_005f2.doStartTag();
          if (_jspx_th_bean_005fdefine_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_005fdefine_0026_005ftype_005fvalue_005fid_005ftoScope.reuse(_jspx_th_bean_005fdefine_005f2);
            return;
          }
          _jspx_tagPool_bean_005fdefine_0026_005ftype_005fvalue_005fid_005ftoScope.reuse(_jspx_th_bean_005fdefine_005f2);
          java.lang.String cdpRoot = null;
          cdpRoot = (java.lang.String) _jspx_page_context.findAttribute("CdpRoot");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f3 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_005fdefine_0026_005fname_005fid_005ftoScope.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_005fdefine_005f3.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fdefine_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // ListTableBeanRoot stores the EditCdpBean object itself, with no property and no type,
          // in request scope. ListTableBeanNest stores the string 'file.listFilters'. Both are set
          // before /atl/listTable.jsp is included for the exclude filter later in this same
          // request.
          _jspx_th_bean_005fdefine_005f3.setId("ListTableBeanRoot");
          _jspx_th_bean_005fdefine_005f3.setName("EditCdpBean");
          _jspx_th_bean_005fdefine_005f3.setToScope("request");
          int _jspx_eval_bean_005fdefine_005f3 = _jspx_th_bean_005fdefine_005f3.doStartTag();
          if (_jspx_th_bean_005fdefine_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_005fdefine_0026_005fname_005fid_005ftoScope.reuse(_jspx_th_bean_005fdefine_005f3);
            return;
          }
          _jspx_tagPool_bean_005fdefine_0026_005fname_005fid_005ftoScope.reuse(_jspx_th_bean_005fdefine_005f3);
          java.lang.Object listTableBeanRoot = null;
          listTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f4 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_005fdefine_0026_005ftype_005fvalue_005fid_005ftoScope.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_005fdefine_005f4.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fdefine_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_bean_005fdefine_005f4.setId("ListTableBeanNest");
          _jspx_th_bean_005fdefine_005f4.setValue("file.listFilters");
          _jspx_th_bean_005fdefine_005f4.setType("java.lang.String");
          _jspx_th_bean_005fdefine_005f4.setToScope("request");
          int _jspx_eval_bean_005fdefine_005f4 = _jspx_th_bean_005fdefine_005f4.doStartTag();
          if (_jspx_th_bean_005fdefine_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_005fdefine_0026_005ftype_005fvalue_005fid_005ftoScope.reuse(_jspx_th_bean_005fdefine_005f4);
            return;
          }
          _jspx_tagPool_bean_005fdefine_0026_005ftype_005fvalue_005fid_005ftoScope.reuse(_jspx_th_bean_005fdefine_005f4);
          java.lang.String listTableBeanNest = null;
          listTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
          out.write("\t\r\n\t");
          out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          // Second script block. On ready it turns #maxFileSizeDropdown into a combobox through
          // change2Combobox and shows or hides #cdpComputerNameDiv according to computerName.show.
          out.write("\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n$(document).ready(function() {\r\n\t");
          out.write("\r\n\tchange2Combobox($(\"#maxFileSizeDropdown\"));\r\n\tsetVisible('#cdpComputerNameDiv', ");
          //  nested:write
          org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_005fwrite_0026_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
          _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fwrite_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // The property is written straight into the script call as an argument, for example
          // setVisible('#cdpComputerNameDiv', true). Its rendered text therefore has to be a valid
          // JavaScript expression such as true or false.
          _jspx_th_nested_005fwrite_005f1.setProperty("computerName.show");
          int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
          if (_jspx_th_nested_005fwrite_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fwrite_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f1);
            return;
          }
          _jspx_tagPool_nested_005fwrite_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f1);
          out.write(");\r\n\t");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_005fnotEqual_005f7.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fnotEqual_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // Disables the computer-name input on ready when computerName.enable is anything other
          // than 'true'.
          _jspx_th_nested_005fnotEqual_005f7.setProperty("computerName.enable");
          _jspx_th_nested_005fnotEqual_005f7.setValue("true");
          int _jspx_eval_nested_005fnotEqual_005f7 = _jspx_th_nested_005fnotEqual_005f7.doStartTag();
          if (_jspx_eval_nested_005fnotEqual_005f7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t$(\"#cdpComputerName\").attr('disabled', true);\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f7.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fnotEqual_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f7);
            return;
          }
          _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f7);
          // The checks in validateCdp() are written only when the applied module is 'FILE' at
          // render time. For any other module the function is written as just return true.
          out.write("\r\n});\r\n\r\nfunction validateCdp() {\r\n\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f18.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f18.setProperty("appliedModule.appliedModule");
          _jspx_th_nested_005fequal_005f18.setValue("FILE");
          int _jspx_eval_nested_005fequal_005f18 = _jspx_th_nested_005fequal_005f18.doStartTag();
          if (_jspx_eval_nested_005fequal_005f18 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write("\t\r\n\t");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Checks the maximum file size in the browser. It looks for an input named
              // cdp.file.maxFileSize and falls back to file.maxFileSize when none exists. An empty
              // field fails validateField, and a non-decimal value is rejected unless it equals
              // the localized unlimited text printed next. A value below 1 is then rejected, so
              // '0' passes the decimal test but fails. The unlimited text also passes the < 1
              // test, because comparing a non-number with 1 is false.
              out.write("\r\n\tvar sMaxFileSizeName = \"cdp.file.maxFileSize\";\r\n\tif ($('input[name=\\\"' + sMaxFileSizeName + '\\\"]').length == 0) {\r\n\t\tsMaxFileSizeName = \"file.maxFileSize\";\r\n\t}\r\n\tif (!validateField(sMaxFileSizeName, EMPTY_ONLY_APPLY_TO_FILES_SMALLER_THAN)) {\r\n\t\treturn false;\r\n\t}\r\n\tvar maxFileSize = $('input[name=\\\"' + sMaxFileSizeName + '\\\"]').val();\r\n\tif (!validateDecimal(maxFileSize) && maxFileSize != '");
              //  bean:message
              org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
              _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
              _jspx_th_bean_005fmessage_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f18);
              // The unlimited text comes from this message key. It must match the text the size
              // combobox offers, or choosing unlimited fails validation.
              _jspx_th_bean_005fmessage_005f13.setKey("GLOBAL.BackupSet.Cdp.MaxFileSize.Unlimited.v77");
              int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
              if (_jspx_th_bean_005fmessage_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f13);
                return;
              }
              _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f13);
              out.write("') {\r\n\t\talert(INVALID_ONLY_APPLY_TO_FILES_SMALLER_THAN);\r\n\t\treturn false;\r\n\t}\r\n\t");
              out.write("\r\n\tif (maxFileSize < 1) {\r\n\t\talert(ONLY_APPLY_TO_FILES_SMALLER_THAN_GREATER_THAN_ZERO_MSG);\r\n\t\treturn false;\r\n\t}\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f18.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f18);
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f18);
          // Script function setEnableCDP(flag) is the onclick handler of the enable checkbox. It
          // shows or hides #cdp and sets the computer-name input to '*' when the flag is true and
          // to an empty string when it is false, so switching the feature on pre-fills a value.
          out.write("\r\n\treturn true;\r\n}\r\n\r\nfunction setEnableCDP(value) {\r\n\tsetVisible('#cdp', value);\r\n\tif (value) {\r\n\t\t$('#cdpComputerName').val('*');\r\n\t} else {\r\n\t\t$('#cdpComputerName').val('');\r\n\t}\t\r\n}\r\n//-->\r\n</script>\r\n \r\n");
          //  nested:define
          org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_005fdefine_005f0 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_005fdefine_0026_005ftype_005fproperty_005fid.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
          _jspx_th_nested_005fdefine_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fdefine_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // nested:define exposes appliedModule of the root bean as page attribute appmod, typed
          // as AppliedModuleBean. It is read into the local appmod, which the Java visibility
          // checks for #mssql, #mssqlOdbc, #msExServer, #msExServerVSS and #vmware call directly.
          _jspx_th_nested_005fdefine_005f0.setId("appmod");
          _jspx_th_nested_005fdefine_005f0.setProperty("appliedModule");
          _jspx_th_nested_005fdefine_005f0.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
          int _jspx_eval_nested_005fdefine_005f0 = _jspx_th_nested_005fdefine_005f0.doStartTag();
          if (_jspx_th_nested_005fdefine_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fdefine_0026_005ftype_005fproperty_005fid.reuse(_jspx_th_nested_005fdefine_005f0);
            return;
          }
          _jspx_tagPool_nested_005fdefine_0026_005ftype_005fproperty_005fid.reuse(_jspx_th_nested_005fdefine_005f0);
          com.ixdaria.cbs.obs.policy.values.AppliedModuleBean appmod = null;
          appmod = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context.findAttribute("appmod");
          out.write("\r\n\r\n");
          // rootName names the bean for the application-type radios. It is the CdpRoot request
          // attribute set above, 'EditCdpBean'; '.' is used only when that attribute is missing
          // from the request.
          String rootName = (String) request.getAttribute("CdpRoot");
          if (rootName == null) rootName = ".";

          // namePrefix is empty unless a CdpNest request attribute exists. If CdpNest were 'cdp',
          // each radio property would become 'cdp.lotusDomino.value' instead of
          // 'lotusDomino.value', the same optional prefix validateCdp looks for.
          String cdpName = (String) request.getAttribute("CdpNest");
          String namePrefix = cdpName == null ? "" : (cdpName + ".");
          out.write("\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
          //  bean:message
          org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
          _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fmessage_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // Section description text, taken from the continuous-backup description key.
          _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.continuousBackup.Desc");
          int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
          if (_jspx_th_bean_005fmessage_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f14);
            return;
          }
          _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f14);
          out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
          //  nested-priv:checkbox
          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
          _jspx_th_nested_002dpriv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_002dpriv_005fcheckbox_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // Feature switch: a checkbox on the root property enable with value 'true' and id
          // cdpEnable, whose click runs setEnableCDP with the checked state. It passes the
          // write-privilege name of ContinuousBackupSettings, as do the other priv controls in
          // this block.
          _jspx_th_nested_002dpriv_005fcheckbox_005f0.setProperty("enable");
          _jspx_th_nested_002dpriv_005fcheckbox_005f0.setValue("true");
          _jspx_th_nested_002dpriv_005fcheckbox_005f0.setOnclick("setEnableCDP(this.checked);");
          _jspx_th_nested_002dpriv_005fcheckbox_005f0.setStyleId("cdpEnable");
          _jspx_th_nested_002dpriv_005fcheckbox_005f0.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName() );
          int _jspx_eval_nested_002dpriv_005fcheckbox_005f0 = _jspx_th_nested_002dpriv_005fcheckbox_005f0.doStartTag();
          if (_jspx_th_nested_002dpriv_005fcheckbox_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
            return;
          }
          _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
          out.write("\r\n\t\t<label for=\"cdpEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n\r\n<div id=\"cdp\" ");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f19 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f19.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // #cdp starts hidden only when enable renders as exactly 'false'. For any other value it
          // is visible, and setEnableCDP toggles it afterwards.
          _jspx_th_nested_005fequal_005f19.setProperty("enable");
          _jspx_th_nested_005fequal_005f19.setValue("false");
          int _jspx_eval_nested_005fequal_005f19 = _jspx_th_nested_005fequal_005f19.doStartTag();
          if (_jspx_eval_nested_005fequal_005f19 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f19.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f19);
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f19);
          out.write(">\r\n<div id=\"excludeSystemFiles\" ");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f8 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_005fnotEqual_005f8.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fnotEqual_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // #excludeSystemFiles is visible on load only for the FILE module; showFile in
          // changeSettings toggles the same id in the browser.
          _jspx_th_nested_005fnotEqual_005f8.setProperty("appliedModule.appliedModule");
          _jspx_th_nested_005fnotEqual_005f8.setValue("FILE");
          int _jspx_eval_nested_005fnotEqual_005f8 = _jspx_th_nested_005fnotEqual_005f8.doStartTag();
          if (_jspx_eval_nested_005fnotEqual_005f8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f8.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fnotEqual_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f8);
            return;
          }
          _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f8);
          out.write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
          //  bean:message
          org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
          _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fmessage_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeSystemFiles.Title");
          int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
          if (_jspx_th_bean_005fmessage_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f15);
            return;
          }
          _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f15);
          out.write("</h3>\r\n<div class=\"cbs-checkbox\">\r\n");
          //  nested-priv:checkbox
          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f1 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
          _jspx_th_nested_002dpriv_005fcheckbox_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_002dpriv_005fcheckbox_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // Checkbox on file.excludeSystemFiles with value 'true'. Its styleId must match the for
          // attribute of the label written right after it.
          _jspx_th_nested_002dpriv_005fcheckbox_005f1.setProperty("file.excludeSystemFiles");
          _jspx_th_nested_002dpriv_005fcheckbox_005f1.setValue("true");
          _jspx_th_nested_002dpriv_005fcheckbox_005f1.setStyleId("excludeSystemFilesEnable");
          _jspx_th_nested_002dpriv_005fcheckbox_005f1.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName() );
          int _jspx_eval_nested_002dpriv_005fcheckbox_005f1 = _jspx_th_nested_002dpriv_005fcheckbox_005f1.doStartTag();
          if (_jspx_th_nested_002dpriv_005fcheckbox_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f1);
            return;
          }
          _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f1);
          out.write("\r\n<label for=\"excludeSystemFilesEnable\"><!-- label if wanted --></label>\r\n</div>\r\n");
          //  bean:message
          org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
          _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fmessage_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeSystemFiles");
          int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16.doStartTag();
          if (_jspx_th_bean_005fmessage_005f16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f16);
            return;
          }
          _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f16);
          out.write("\r\n</div>\r\n</div>\r\n\r\n<div id=\"lotusDomino\" ");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f9 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_005fnotEqual_005f9.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fnotEqual_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fnotEqual_005f9.setProperty("appliedModule.appliedModule");
          // Each application type below uses one layout: a container hidden unless the module
          // matches, a Backup Type label, and one radio per SelectOption in that type's
          // optionList. The radios are bound to the prefixed <type>.value on the root bean, so
          // they form one group. #lotusDomino is shown only for 'Lotus Domino'.
          _jspx_th_nested_005fnotEqual_005f9.setValue("Lotus Domino");
          int _jspx_eval_nested_005fnotEqual_005f9 = _jspx_th_nested_005fnotEqual_005f9.doStartTag();
          if (_jspx_eval_nested_005fnotEqual_005f9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f9.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fnotEqual_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f9);
            return;
          }
          _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f9);
          out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
          //  bean:message
          org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
          _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fmessage_005f17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
          int _jspx_eval_bean_005fmessage_005f17 = _jspx_th_bean_005fmessage_005f17.doStartTag();
          if (_jspx_th_bean_005fmessage_005f17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f17);
            return;
          }
          _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f17);
          out.write("<br>\r\n");
          //  nested:iterate
          org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_005fiterate_005f0 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
          _jspx_th_nested_005fiterate_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fiterate_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fiterate_005f0.setId("backupTypeOption");
          // Iterates lotusDomino.optionList on the root bean, exposing each element as page
          // attribute backupTypeOption, typed as SelectOption.
          _jspx_th_nested_005fiterate_005f0.setProperty("lotusDomino.optionList");
          _jspx_th_nested_005fiterate_005f0.setType("com.ixdaria.atl.jsp.SelectOption");
          int _jspx_eval_nested_005fiterate_005f0 = _jspx_th_nested_005fiterate_005f0.doStartTag();
          if (_jspx_eval_nested_005fiterate_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // If the iterate tag asks for buffered evaluation, the writer is swapped for a
            // BodyContent, as with nested:root. The current element is read from backupTypeOption
            // before the first pass and again after each doAfterBody, which advances it.
            SelectOption backupTypeOption = null;
            if (_jspx_eval_nested_005fiterate_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_005fiterate_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_005fiterate_005f0.doInitBody();
            }
            backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // The property path is built for every row but is the same on every row, so all
              // radios in the group share one name and the browser keeps one selected.
              String value = namePrefix + "lotusDomino.value";
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested-priv:radio
              com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_002dpriv_005fradio_005f0 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
              _jspx_th_nested_002dpriv_005fradio_005f0.setPageContext(_jspx_page_context);
              _jspx_th_nested_002dpriv_005fradio_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fiterate_005f0);
              // Name and property are set on each handler: the bean is rootName and the property
              // is the prefixed path. The radio therefore binds to that bean's lotusDomino.value,
              // with the option's value as the radio value.
              _jspx_th_nested_002dpriv_005fradio_005f0.setName(rootName);
              _jspx_th_nested_002dpriv_005fradio_005f0.setProperty(value);
              _jspx_th_nested_002dpriv_005fradio_005f0.setValue( backupTypeOption.getValue() );
              _jspx_th_nested_002dpriv_005fradio_005f0.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName() );
              int _jspx_eval_nested_002dpriv_005fradio_005f0 = _jspx_th_nested_002dpriv_005fradio_005f0.doStartTag();
              if (_jspx_th_nested_002dpriv_005fradio_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_nested_002dpriv_005fradio_005f0);
                return;
              }
              _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_nested_002dpriv_005fradio_005f0);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // The option key is written after its radio as the visible label.
              out.print( backupTypeOption.getKey() );
              out.write("<br>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fiterate_005f0.doAfterBody();
              backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
              // BodyTag.EVAL_BODY_AGAIN is the same constant IterationTag declares, so this loop
              // stops under the same rule as the others.
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Restores the outer writer only when a BodyContent was pushed before the loop,
            // keeping push and pop paired.
            if (_jspx_eval_nested_005fiterate_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_005fiterate_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.reuse(_jspx_th_nested_005fiterate_005f0);
            return;
          }
          _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.reuse(_jspx_th_nested_005fiterate_005f0);
          out.write("\r\n<br>\r\n</div>\r\n</div>\r\n");
          out.write("\r\n");
          out.write("\r\n<div id=\"mssql\"");
          // #mssql is visible on load only when the module is 'Microsoft SQL Server' and
          // getMssql().isOdbc() is false. Cases: another module gives hidden; SQL Server with ODBC
          // gives hidden; SQL Server without ODBC gives shown.
          if (!"Microsoft SQL Server".equals(appmod.getAppliedModule())
              || ("Microsoft SQL Server".equals(appmod.getAppliedModule()) && appmod.getMssql().isOdbc())) {
            out.write(" style=\"display:none\"");
          }
          out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
          //  bean:message
          org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
          _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fmessage_005f18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
          int _jspx_eval_bean_005fmessage_005f18 = _jspx_th_bean_005fmessage_005f18.doStartTag();
          if (_jspx_th_bean_005fmessage_005f18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f18);
            return;
          }
          _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f18);
          out.write("<br>\r\n");
          //  nested:iterate
          org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_005fiterate_005f1 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
          _jspx_th_nested_005fiterate_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fiterate_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fiterate_005f1.setId("backupTypeOption");
          // Same iterate layout over mssql.optionList, with radios bound to the prefixed
          // mssql.value.
          _jspx_th_nested_005fiterate_005f1.setProperty("mssql.optionList");
          _jspx_th_nested_005fiterate_005f1.setType("com.ixdaria.atl.jsp.SelectOption");
          int _jspx_eval_nested_005fiterate_005f1 = _jspx_th_nested_005fiterate_005f1.doStartTag();
          if (_jspx_eval_nested_005fiterate_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            SelectOption backupTypeOption = null;
            if (_jspx_eval_nested_005fiterate_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_005fiterate_005f1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_005fiterate_005f1.doInitBody();
            }
            backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Radio property for this group; the prefix rule is the same as for Lotus Domino.
              String value = namePrefix + "mssql.value";
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested-priv:radio
              com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_002dpriv_005fradio_005f1 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
              _jspx_th_nested_002dpriv_005fradio_005f1.setPageContext(_jspx_page_context);
              _jspx_th_nested_002dpriv_005fradio_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fiterate_005f1);
              _jspx_th_nested_002dpriv_005fradio_005f1.setName(rootName);
              _jspx_th_nested_002dpriv_005fradio_005f1.setProperty(value);
              _jspx_th_nested_002dpriv_005fradio_005f1.setValue( backupTypeOption.getValue() );
              _jspx_th_nested_002dpriv_005fradio_005f1.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName() );
              int _jspx_eval_nested_002dpriv_005fradio_005f1 = _jspx_th_nested_002dpriv_005fradio_005f1.doStartTag();
              if (_jspx_th_nested_002dpriv_005fradio_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_nested_002dpriv_005fradio_005f1);
                return;
              }
              _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_nested_002dpriv_005fradio_005f1);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.print( backupTypeOption.getKey() );
              out.write("<br>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fiterate_005f1.doAfterBody();
              backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_005fiterate_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_005fiterate_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.reuse(_jspx_th_nested_005fiterate_005f1);
            return;
          }
          _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.reuse(_jspx_th_nested_005fiterate_005f1);
          out.write("\r\n</div>\r\n</div>\r\n\r\n");
          out.write("\r\n<div id=\"mssqlOdbc\"");
          // #mssqlOdbc is the complement for SQL Server: it is shown only when the module is SQL
          // Server and isOdbc() is true. On load at most one of #mssql and #mssqlOdbc is visible,
          // and changeMssqlMethod swaps them later.
          if (!"Microsoft SQL Server".equals(appmod.getAppliedModule())
              || ("Microsoft SQL Server".equals(appmod.getAppliedModule()) && !appmod.getMssql().isOdbc())) {
            out.write(" style=\"display:none\"");
          }
          out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
          //  bean:message
          org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f19 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
          _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fmessage_005f19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
          int _jspx_eval_bean_005fmessage_005f19 = _jspx_th_bean_005fmessage_005f19.doStartTag();
          if (_jspx_th_bean_005fmessage_005f19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f19);
            return;
          }
          _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f19);
          out.write("<br>\r\n");
          //  nested:iterate
          org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_005fiterate_005f2 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
          _jspx_th_nested_005fiterate_005f2.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fiterate_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fiterate_005f2.setId("backupTypeOption");
          // Iterates mssqlOdbc.optionList, a separate list from the plain SQL Server options, with
          // radios bound to the prefixed mssqlOdbc.value.
          _jspx_th_nested_005fiterate_005f2.setProperty("mssqlOdbc.optionList");
          _jspx_th_nested_005fiterate_005f2.setType("com.ixdaria.atl.jsp.SelectOption");
          int _jspx_eval_nested_005fiterate_005f2 = _jspx_th_nested_005fiterate_005f2.doStartTag();
          if (_jspx_eval_nested_005fiterate_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            SelectOption backupTypeOption = null;
            if (_jspx_eval_nested_005fiterate_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_005fiterate_005f2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_005fiterate_005f2.doInitBody();
            }
            backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              String value = namePrefix + "mssqlOdbc.value";
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested-priv:radio
              com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_002dpriv_005fradio_005f2 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
              _jspx_th_nested_002dpriv_005fradio_005f2.setPageContext(_jspx_page_context);
              _jspx_th_nested_002dpriv_005fradio_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fiterate_005f2);
              _jspx_th_nested_002dpriv_005fradio_005f2.setName(rootName);
              _jspx_th_nested_002dpriv_005fradio_005f2.setProperty(value);
              _jspx_th_nested_002dpriv_005fradio_005f2.setValue( backupTypeOption.getValue() );
              _jspx_th_nested_002dpriv_005fradio_005f2.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName() );
              int _jspx_eval_nested_002dpriv_005fradio_005f2 = _jspx_th_nested_002dpriv_005fradio_005f2.doStartTag();
              if (_jspx_th_nested_002dpriv_005fradio_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_nested_002dpriv_005fradio_005f2);
                return;
              }
              _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_nested_002dpriv_005fradio_005f2);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.print( backupTypeOption.getKey() );
              out.write("<br>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fiterate_005f2.doAfterBody();
              backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_005fiterate_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_005fiterate_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.reuse(_jspx_th_nested_005fiterate_005f2);
            return;
          }
          _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.reuse(_jspx_th_nested_005fiterate_005f2);
          out.write("\r\n</div>\r\n</div>\r\n\r\n<div id=\"oracle\" ");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f10 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_005fnotEqual_005f10.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fnotEqual_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fnotEqual_005f10.setProperty("appliedModule.appliedModule");
          // #oracle is shown on load only for 'Oracle Database Server'.
          _jspx_th_nested_005fnotEqual_005f10.setValue("Oracle Database Server");
          int _jspx_eval_nested_005fnotEqual_005f10 = _jspx_th_nested_005fnotEqual_005f10.doStartTag();
          if (_jspx_eval_nested_005fnotEqual_005f10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f10.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fnotEqual_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f10);
            return;
          }
          _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f10);
          out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
          //  bean:message
          org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f20 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
          _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fmessage_005f20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
          int _jspx_eval_bean_005fmessage_005f20 = _jspx_th_bean_005fmessage_005f20.doStartTag();
          if (_jspx_th_bean_005fmessage_005f20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f20);
            return;
          }
          _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f20);
          out.write("<br>\r\n");
          //  nested:iterate
          org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_005fiterate_005f3 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
          _jspx_th_nested_005fiterate_005f3.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fiterate_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fiterate_005f3.setId("backupTypeOption");
          // Iterates oracle.optionList, with radios bound to the prefixed oracle.value.
          _jspx_th_nested_005fiterate_005f3.setProperty("oracle.optionList");
          _jspx_th_nested_005fiterate_005f3.setType("com.ixdaria.atl.jsp.SelectOption");
          int _jspx_eval_nested_005fiterate_005f3 = _jspx_th_nested_005fiterate_005f3.doStartTag();
          if (_jspx_eval_nested_005fiterate_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            SelectOption backupTypeOption = null;
            if (_jspx_eval_nested_005fiterate_005f3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_005fiterate_005f3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_005fiterate_005f3.doInitBody();
            }
            backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              String value = namePrefix + "oracle.value";
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested-priv:radio
              com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_002dpriv_005fradio_005f3 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
              _jspx_th_nested_002dpriv_005fradio_005f3.setPageContext(_jspx_page_context);
              _jspx_th_nested_002dpriv_005fradio_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fiterate_005f3);
              _jspx_th_nested_002dpriv_005fradio_005f3.setName(rootName);
              _jspx_th_nested_002dpriv_005fradio_005f3.setProperty(value);
              _jspx_th_nested_002dpriv_005fradio_005f3.setValue( backupTypeOption.getValue() );
              _jspx_th_nested_002dpriv_005fradio_005f3.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName() );
              int _jspx_eval_nested_002dpriv_005fradio_005f3 = _jspx_th_nested_002dpriv_005fradio_005f3.doStartTag();
              if (_jspx_th_nested_002dpriv_005fradio_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_nested_002dpriv_005fradio_005f3);
                return;
              }
              _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_nested_002dpriv_005fradio_005f3);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.print( backupTypeOption.getKey() );
              out.write("<br>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fiterate_005f3.doAfterBody();
              backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_005fiterate_005f3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_005fiterate_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.reuse(_jspx_th_nested_005fiterate_005f3);
            return;
          }
          _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.reuse(_jspx_th_nested_005fiterate_005f3);
          out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"msExServer\"");
          // #msExServer is shown only for 'Microsoft Exchange Server' when getMsExServer().isVss()
          // is true, and is hidden otherwise. #msExServerVSS below uses the opposite isVss() test,
          // so for Exchange Server exactly one of the two is visible on load.
          if (!"Microsoft Exchange Server".equals(appmod.getAppliedModule())
              || ("Microsoft Exchange Server".equals(appmod.getAppliedModule()) && !appmod.getMsExServer().isVss())) {
            out.write(" style=\"display:none\"");
          }
          out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
          //  bean:message
          org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f21 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
          _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fmessage_005f21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
          int _jspx_eval_bean_005fmessage_005f21 = _jspx_th_bean_005fmessage_005f21.doStartTag();
          if (_jspx_th_bean_005fmessage_005f21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f21);
            return;
          }
          _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f21);
          out.write("<br>\r\n");
          //  nested:iterate
          org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_005fiterate_005f4 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
          _jspx_th_nested_005fiterate_005f4.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fiterate_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fiterate_005f4.setId("backupTypeOption");
          // Iterates msExServer.optionList, with radios bound to the prefixed msExServer.value.
          _jspx_th_nested_005fiterate_005f4.setProperty("msExServer.optionList");
          _jspx_th_nested_005fiterate_005f4.setType("com.ixdaria.atl.jsp.SelectOption");
          int _jspx_eval_nested_005fiterate_005f4 = _jspx_th_nested_005fiterate_005f4.doStartTag();
          if (_jspx_eval_nested_005fiterate_005f4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            SelectOption backupTypeOption = null;
            if (_jspx_eval_nested_005fiterate_005f4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_005fiterate_005f4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_005fiterate_005f4.doInitBody();
            }
            backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              String value = namePrefix + "msExServer.value";
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested-priv:radio
              com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_002dpriv_005fradio_005f4 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
              _jspx_th_nested_002dpriv_005fradio_005f4.setPageContext(_jspx_page_context);
              _jspx_th_nested_002dpriv_005fradio_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fiterate_005f4);
              _jspx_th_nested_002dpriv_005fradio_005f4.setName(rootName);
              _jspx_th_nested_002dpriv_005fradio_005f4.setProperty(value);
              _jspx_th_nested_002dpriv_005fradio_005f4.setValue( backupTypeOption.getValue() );
              _jspx_th_nested_002dpriv_005fradio_005f4.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName() );
              int _jspx_eval_nested_002dpriv_005fradio_005f4 = _jspx_th_nested_002dpriv_005fradio_005f4.doStartTag();
              if (_jspx_th_nested_002dpriv_005fradio_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_nested_002dpriv_005fradio_005f4);
                return;
              }
              _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_nested_002dpriv_005fradio_005f4);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.print( backupTypeOption.getKey() );
              out.write("<br>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fiterate_005f4.doAfterBody();
              backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_005fiterate_005f4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_005fiterate_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.reuse(_jspx_th_nested_005fiterate_005f4);
            return;
          }
          _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.reuse(_jspx_th_nested_005fiterate_005f4);
          out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"msExServerVSS\"");
          // #msExServerVSS is shown only for Exchange Server when isVss() is false. Together with
          // #msExServer this covers both states of the flag.
          if (!"Microsoft Exchange Server".equals(appmod.getAppliedModule())
              || ("Microsoft Exchange Server".equals(appmod.getAppliedModule()) && appmod.getMsExServer().isVss())) {
            out.write(" style=\"display:none\"");
          }
          out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
          //  bean:message
          org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f22 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
          _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fmessage_005f22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
          int _jspx_eval_bean_005fmessage_005f22 = _jspx_th_bean_005fmessage_005f22.doStartTag();
          if (_jspx_th_bean_005fmessage_005f22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f22);
            return;
          }
          _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f22);
          out.write("<br>\r\n");
          //  nested:iterate
          org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_005fiterate_005f5 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
          _jspx_th_nested_005fiterate_005f5.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fiterate_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fiterate_005f5.setId("backupTypeOption");
          // Iterates msExServerVSS.optionList, with radios bound to the prefixed
          // msExServerVSS.value.
          _jspx_th_nested_005fiterate_005f5.setProperty("msExServerVSS.optionList");
          _jspx_th_nested_005fiterate_005f5.setType("com.ixdaria.atl.jsp.SelectOption");
          int _jspx_eval_nested_005fiterate_005f5 = _jspx_th_nested_005fiterate_005f5.doStartTag();
          if (_jspx_eval_nested_005fiterate_005f5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            SelectOption backupTypeOption = null;
            if (_jspx_eval_nested_005fiterate_005f5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_005fiterate_005f5.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_005fiterate_005f5.doInitBody();
            }
            backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              String value = namePrefix + "msExServerVSS.value";
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested-priv:radio
              com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_002dpriv_005fradio_005f5 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
              _jspx_th_nested_002dpriv_005fradio_005f5.setPageContext(_jspx_page_context);
              _jspx_th_nested_002dpriv_005fradio_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fiterate_005f5);
              _jspx_th_nested_002dpriv_005fradio_005f5.setName(rootName);
              _jspx_th_nested_002dpriv_005fradio_005f5.setProperty(value);
              _jspx_th_nested_002dpriv_005fradio_005f5.setValue( backupTypeOption.getValue() );
              _jspx_th_nested_002dpriv_005fradio_005f5.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName() );
              int _jspx_eval_nested_002dpriv_005fradio_005f5 = _jspx_th_nested_002dpriv_005fradio_005f5.doStartTag();
              if (_jspx_th_nested_002dpriv_005fradio_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_nested_002dpriv_005fradio_005f5);
                return;
              }
              _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_nested_002dpriv_005fradio_005f5);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.print( backupTypeOption.getKey() );
              out.write("<br>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fiterate_005f5.doAfterBody();
              backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_005fiterate_005f5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_005fiterate_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.reuse(_jspx_th_nested_005fiterate_005f5);
            return;
          }
          _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.reuse(_jspx_th_nested_005fiterate_005f5);
          out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"shadowProtect\" ");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f11 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_005fnotEqual_005f11.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fnotEqual_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fnotEqual_005f11.setProperty("appliedModule.appliedModule");
          // #shadowProtect is shown on load only for 'ShadowProtect Bare Metal'.
          _jspx_th_nested_005fnotEqual_005f11.setValue("ShadowProtect Bare Metal");
          int _jspx_eval_nested_005fnotEqual_005f11 = _jspx_th_nested_005fnotEqual_005f11.doStartTag();
          if (_jspx_eval_nested_005fnotEqual_005f11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f11.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fnotEqual_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f11);
            return;
          }
          _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f11);
          out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
          //  bean:message
          org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f23 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
          _jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fmessage_005f23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
          int _jspx_eval_bean_005fmessage_005f23 = _jspx_th_bean_005fmessage_005f23.doStartTag();
          if (_jspx_th_bean_005fmessage_005f23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f23);
            return;
          }
          _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f23);
          out.write("<br>\r\n");
          //  nested:iterate
          org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_005fiterate_005f6 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
          _jspx_th_nested_005fiterate_005f6.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fiterate_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fiterate_005f6.setId("backupTypeOption");
          // Iterates shadowProtect.optionList, with radios bound to the prefixed
          // shadowProtect.value.
          _jspx_th_nested_005fiterate_005f6.setProperty("shadowProtect.optionList");
          _jspx_th_nested_005fiterate_005f6.setType("com.ixdaria.atl.jsp.SelectOption");
          int _jspx_eval_nested_005fiterate_005f6 = _jspx_th_nested_005fiterate_005f6.doStartTag();
          if (_jspx_eval_nested_005fiterate_005f6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            SelectOption backupTypeOption = null;
            if (_jspx_eval_nested_005fiterate_005f6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_005fiterate_005f6.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_005fiterate_005f6.doInitBody();
            }
            backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              String value = namePrefix + "shadowProtect.value";
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested-priv:radio
              com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_002dpriv_005fradio_005f6 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
              _jspx_th_nested_002dpriv_005fradio_005f6.setPageContext(_jspx_page_context);
              _jspx_th_nested_002dpriv_005fradio_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fiterate_005f6);
              _jspx_th_nested_002dpriv_005fradio_005f6.setName(rootName);
              _jspx_th_nested_002dpriv_005fradio_005f6.setProperty(value);
              _jspx_th_nested_002dpriv_005fradio_005f6.setValue( backupTypeOption.getValue() );
              _jspx_th_nested_002dpriv_005fradio_005f6.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName() );
              int _jspx_eval_nested_002dpriv_005fradio_005f6 = _jspx_th_nested_002dpriv_005fradio_005f6.doStartTag();
              if (_jspx_th_nested_002dpriv_005fradio_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_nested_002dpriv_005fradio_005f6);
                return;
              }
              _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_nested_002dpriv_005fradio_005f6);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.print( backupTypeOption.getKey() );
              out.write("<br>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fiterate_005f6.doAfterBody();
              backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_005fiterate_005f6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_005fiterate_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.reuse(_jspx_th_nested_005fiterate_005f6);
            return;
          }
          _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.reuse(_jspx_th_nested_005fiterate_005f6);
          out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"vmware\"");
          // #vmware is shown only for 'VMware Virtualization' when
          // getVmware().isSnapshotSupported() is false. Snapshot support or any other module hides
          // it, and changeVMwareVersion can show it later from the chosen version.
          if (!"VMware Virtualization".equals(appmod.getAppliedModule())
              || ("VMware Virtualization".equals(appmod.getAppliedModule()) && appmod.getVmware().isSnapshotSupported())) {
            out.write(" style=\"display:none\"");
          }
          out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
          //  bean:message
          org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f24 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
          _jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fmessage_005f24.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
          int _jspx_eval_bean_005fmessage_005f24 = _jspx_th_bean_005fmessage_005f24.doStartTag();
          if (_jspx_th_bean_005fmessage_005f24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f24);
            return;
          }
          _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f24);
          out.write("<br>\r\n");
          //  nested:iterate
          org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_005fiterate_005f7 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
          _jspx_th_nested_005fiterate_005f7.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fiterate_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fiterate_005f7.setId("backupTypeOption");
          // Iterates vmware.optionList, with radios bound to the prefixed vmware.value.
          _jspx_th_nested_005fiterate_005f7.setProperty("vmware.optionList");
          _jspx_th_nested_005fiterate_005f7.setType("com.ixdaria.atl.jsp.SelectOption");
          int _jspx_eval_nested_005fiterate_005f7 = _jspx_th_nested_005fiterate_005f7.doStartTag();
          if (_jspx_eval_nested_005fiterate_005f7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            SelectOption backupTypeOption = null;
            if (_jspx_eval_nested_005fiterate_005f7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_005fiterate_005f7.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_005fiterate_005f7.doInitBody();
            }
            backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              String value = namePrefix + "vmware.value";
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested-priv:radio
              com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_002dpriv_005fradio_005f7 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
              _jspx_th_nested_002dpriv_005fradio_005f7.setPageContext(_jspx_page_context);
              _jspx_th_nested_002dpriv_005fradio_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fiterate_005f7);
              _jspx_th_nested_002dpriv_005fradio_005f7.setName(rootName);
              _jspx_th_nested_002dpriv_005fradio_005f7.setProperty(value);
              _jspx_th_nested_002dpriv_005fradio_005f7.setValue( backupTypeOption.getValue() );
              _jspx_th_nested_002dpriv_005fradio_005f7.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName() );
              int _jspx_eval_nested_002dpriv_005fradio_005f7 = _jspx_th_nested_002dpriv_005fradio_005f7.doStartTag();
              if (_jspx_th_nested_002dpriv_005fradio_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_nested_002dpriv_005fradio_005f7);
                return;
              }
              _jspx_tagPool_nested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_nested_002dpriv_005fradio_005f7);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.print( backupTypeOption.getKey() );
              out.write("<br>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fiterate_005f7.doAfterBody();
              backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_005fiterate_005f7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_005fiterate_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.reuse(_jspx_th_nested_005fiterate_005f7);
            return;
          }
          _jspx_tagPool_nested_005fiterate_0026_005fproperty_005fid_005ftype.reuse(_jspx_th_nested_005fiterate_005f7);
          out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n<h3>");
          //  bean:message
          org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f25 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
          _jspx_th_bean_005fmessage_005f25.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fmessage_005f25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // Backup interval section: there is no module condition around it, so it is written for
          // every module.
          _jspx_th_bean_005fmessage_005f25.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupInterval");
          int _jspx_eval_bean_005fmessage_005f25 = _jspx_th_bean_005fmessage_005f25.doStartTag();
          if (_jspx_th_bean_005fmessage_005f25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f25);
            return;
          }
          _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f25);
          out.write("</h3>\r\n<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f14 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fwritePrivileges_005fproperty_005foptionsProperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
          _jspx_th_nested_002dpriv_005fselect_005f14.setPageContext(_jspx_page_context);
          _jspx_th_nested_002dpriv_005fselect_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // The select uses the root-level backupIntervalList and backupInterval and carries the
          // ContinuousBackupSettings write privilege like the other controls in this block.
          _jspx_th_nested_002dpriv_005fselect_005f14.setOptionsProperty("backupIntervalList");
          _jspx_th_nested_002dpriv_005fselect_005f14.setProperty("backupInterval");
          _jspx_th_nested_002dpriv_005fselect_005f14.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName() );
          int _jspx_eval_nested_002dpriv_005fselect_005f14 = _jspx_th_nested_002dpriv_005fselect_005f14.doStartTag();
          if (_jspx_th_nested_002dpriv_005fselect_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_002dpriv_005fselect_0026_005fwritePrivileges_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f14);
            return;
          }
          _jspx_tagPool_nested_002dpriv_005fselect_0026_005fwritePrivileges_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f14);
          out.write("</div>\r\n</div>\r\n\r\n\r\n<div id=\"maxFileSize\" ");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f12 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_005fnotEqual_005f12.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fnotEqual_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // #maxFileSize is visible on load only for FILE; showFile toggles it in the browser.
          _jspx_th_nested_005fnotEqual_005f12.setProperty("appliedModule.appliedModule");
          _jspx_th_nested_005fnotEqual_005f12.setValue("FILE");
          int _jspx_eval_nested_005fnotEqual_005f12 = _jspx_th_nested_005fnotEqual_005f12.doStartTag();
          if (_jspx_eval_nested_005fnotEqual_005f12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f12.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fnotEqual_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f12);
            return;
          }
          _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f12);
          out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f20 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f20.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // Contents are written only when the module is FILE at render time. For other modules
          // the div is written empty.
          _jspx_th_nested_005fequal_005f20.setProperty("appliedModule.appliedModule");
          _jspx_th_nested_005fequal_005f20.setValue("FILE");
          int _jspx_eval_nested_005fequal_005f20 = _jspx_th_nested_005fequal_005f20.doStartTag();
          if (_jspx_eval_nested_005fequal_005f20 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<h3>");
              //  bean:message
              org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f26 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
              _jspx_th_bean_005fmessage_005f26.setPageContext(_jspx_page_context);
              _jspx_th_bean_005fmessage_005f26.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f20);
              _jspx_th_bean_005fmessage_005f26.setKey("jsp.obs.access.user.backupSets.continuousBackup.MaxFileSize");
              int _jspx_eval_bean_005fmessage_005f26 = _jspx_th_bean_005fmessage_005f26.doStartTag();
              if (_jspx_th_bean_005fmessage_005f26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f26);
                return;
              }
              _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f26);
              out.write("</h3>\r\n\t\r\n\t\r\n\t");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write("\r\n\t<div class=\"cbs-dropdown combobox\" value=\"");
              //  nested:write
              org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_005fwrite_0026_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
              _jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fwrite_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f20);
              // The current file.maxFileSize is written into a value attribute on the wrapper div,
              // next to the select bound to the same property.
              _jspx_th_nested_005fwrite_005f2.setProperty("file.maxFileSize");
              int _jspx_eval_nested_005fwrite_005f2 = _jspx_th_nested_005fwrite_005f2.doStartTag();
              if (_jspx_th_nested_005fwrite_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fwrite_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f2);
                return;
              }
              _jspx_tagPool_nested_005fwrite_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f2);
              out.write('"');
              out.write('>');
              //  nested-priv:select
              com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f15 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fwritePrivileges_005fstyleId_005fproperty_005foptionsProperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
              _jspx_th_nested_002dpriv_005fselect_005f15.setPageContext(_jspx_page_context);
              _jspx_th_nested_002dpriv_005fselect_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f20);
              // Options come from file.maxFileSizeList. The id maxFileSizeDropdown is the element
              // the ready script passes to change2Combobox, so the two must stay in sync.
              _jspx_th_nested_002dpriv_005fselect_005f15.setOptionsProperty("file.maxFileSizeList");
              _jspx_th_nested_002dpriv_005fselect_005f15.setProperty("file.maxFileSize");
              _jspx_th_nested_002dpriv_005fselect_005f15.setStyleId("maxFileSizeDropdown");
              _jspx_th_nested_002dpriv_005fselect_005f15.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName() );
              int _jspx_eval_nested_002dpriv_005fselect_005f15 = _jspx_th_nested_002dpriv_005fselect_005f15.doStartTag();
              if (_jspx_th_nested_002dpriv_005fselect_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_002dpriv_005fselect_0026_005fwritePrivileges_005fstyleId_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f15);
                return;
              }
              _jspx_tagPool_nested_002dpriv_005fselect_0026_005fwritePrivileges_005fstyleId_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f15);
              out.write("</div>\r\n\t");
              //  bean:message
              org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f27 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
              _jspx_th_bean_005fmessage_005f27.setPageContext(_jspx_page_context);
              _jspx_th_bean_005fmessage_005f27.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f20);
              // Unit label written after the size control, taken from the MB message key.
              _jspx_th_bean_005fmessage_005f27.setKey("jsp.obs.access.user.backupSets.continuousBackup.maxFileSize.MB");
              int _jspx_eval_bean_005fmessage_005f27 = _jspx_th_bean_005fmessage_005f27.doStartTag();
              if (_jspx_th_bean_005fmessage_005f27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f27);
                return;
              }
              _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f27);
              out.write("\r\n\t<br/>\r\n\t");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f20.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f20);
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f20);
          out.write("\r\n</div>\r\n</div>\r\n\r\n\r\n<div id=\"excludeFilter\" ");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f13 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_005fnotEqual_005f13.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fnotEqual_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // #excludeFilter is visible on load only for FILE; showFile toggles it in the browser.
          _jspx_th_nested_005fnotEqual_005f13.setProperty("appliedModule.appliedModule");
          _jspx_th_nested_005fnotEqual_005f13.setValue("FILE");
          int _jspx_eval_nested_005fnotEqual_005f13 = _jspx_th_nested_005fnotEqual_005f13.doStartTag();
          if (_jspx_eval_nested_005fnotEqual_005f13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f13.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fnotEqual_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f13);
            return;
          }
          _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f13);
          out.write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
          //  bean:message
          org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f28 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
          _jspx_th_bean_005fmessage_005f28.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fmessage_005f28.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_bean_005fmessage_005f28.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeFilter");
          int _jspx_eval_bean_005fmessage_005f28 = _jspx_th_bean_005fmessage_005f28.doStartTag();
          if (_jspx_th_bean_005fmessage_005f28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f28);
            return;
          }
          _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f28);
          out.write("</h3>\r\n");
          //  bean:message
          org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f29 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
          _jspx_th_bean_005fmessage_005f29.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fmessage_005f29.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_bean_005fmessage_005f29.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeFilter.Desc");
          int _jspx_eval_bean_005fmessage_005f29 = _jspx_th_bean_005fmessage_005f29.doStartTag();
          if (_jspx_th_bean_005fmessage_005f29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f29);
            return;
          }
          _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f29);
          out.write("<br>\r\n");
          // Includes /atl/listTable.jsp into the current writer without flushing first; the last
          // argument is false. The request attributes ListTableBeanRoot and ListTableBeanNest set
          // earlier are present in the request when it runs.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
          out.write("\r\n</div>\r\n</div>\r\n\r\n<div id=\"cdpComputerNameDiv\">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
          //  bean:message
          org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f30 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
          _jspx_th_bean_005fmessage_005f30.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fmessage_005f30.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // Computer-name section, inside #cdpComputerNameDiv, whose visibility the ready script
          // sets from computerName.show.
          _jspx_th_bean_005fmessage_005f30.setKey("jsp.obs.access.user.backupSets.continuousBackup.ComputerName");
          int _jspx_eval_bean_005fmessage_005f30 = _jspx_th_bean_005fmessage_005f30.doStartTag();
          if (_jspx_th_bean_005fmessage_005f30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f30);
            return;
          }
          _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f30);
          out.write("</h3>\r\n");
          //  nested-priv:text
          com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_002dpriv_005ftext_0026_005fstyleId_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
          _jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_002dpriv_005ftext_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          // Input on computerName.value, 50 characters wide. The id cdpComputerName is the element
          // the ready script may disable and that setEnableCDP fills with '*' or clears. Unlike
          // the other inputs in this block it sets no write privilege.
          _jspx_th_nested_002dpriv_005ftext_005f0.setProperty("computerName.value");
          _jspx_th_nested_002dpriv_005ftext_005f0.setSize("50");
          _jspx_th_nested_002dpriv_005ftext_005f0.setStyleId("cdpComputerName");
          int _jspx_eval_nested_002dpriv_005ftext_005f0 = _jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
          if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_002dpriv_005ftext_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
            return;
          }
          _jspx_tagPool_nested_002dpriv_005ftext_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
          // Closes the computer-name containers and #cdp, which was opened before
          // #excludeSystemFiles.
          out.write("\r\n</div>\r\n</div>\r\n</div>\r\n");
          out.write('\r');
          out.write('\n');
          // End of the root body. It repeats only if the root tag returns EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Pops the BodyContent pushed for nested:root, so the closing markup goes to the page
        // writer again.
        if (_jspx_eval_nested_005froot_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // A SKIP_PAGE result from the root's end tag skips the closing divs written on the next
      // lines.
      if (_jspx_th_nested_005froot_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_005froot.reuse(_jspx_th_nested_005froot_005f0);
        return;
      }
      _jspx_tagPool_nested_005froot.reuse(_jspx_th_nested_005froot_005f0);
      // Closes the two wrapper divs opened before nested:root.
      out.write("\r\n</div>\r\n</div>");
    } catch (java.lang.Throwable t) {
      // A SkipPageException means a tag stopped the page on purpose, so it is not treated as an
      // error. Any other throwable restores the top-level writer, deals with buffered output, and
      // passes the error to the page context's handler, or wraps it in ServletException when no
      // page context was created.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // Only a buffered writer has output that can be flushed or discarded; with buffer size
        // zero everything has already gone out.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, what was sent cannot be withdrawn, so the rest is
            // flushed. Otherwise the buffer is cleared so error handling starts with an empty
            // body. An IOException from either call is ignored, so the original error is still
            // handled.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // The page context exists only if getPageContext succeeded. Without it, the error is
        // wrapped in ServletException and rethrown.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Returns the page context to the factory on normal completion, early return or exception;
      // it is also called when the page context was never created.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}

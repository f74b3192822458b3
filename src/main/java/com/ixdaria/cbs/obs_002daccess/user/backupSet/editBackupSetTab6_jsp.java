/*
 * Renders one tab of a backup-set edit form as HTML. It has a deduplication block with an on/off
 * toggle, two scope radios and a block-size dropdown, then an in-file delta block with type, size,
 * count, ratio, weekly and monthly controls, plus the inline CSS and jQuery that tie them
 * together. _jspService checks the HTTP method, sets no-cache headers and includes the
 * vertical-tab fragment. It then opens a Struts nested root on EditBackupSetBean with two nested
 * property scopes, deduplication and inFileDelta, and each writes its block only when its
 * enableRead value is "true". Every control and label uses a tag handler taken from a pool kept
 * per attribute set, and each private _jspx_meth helper renders one such tag under the parent
 * passed in, returning true when the page must stop. The pools are shared fields built by _jspInit
 * and released by _jspDestroy, so _jspInit must run before any request and _jspDestroy only after
 * the last.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

import java.util.Locale;

/**
 * One instance serves every request for this page, often on several threads at once. All
 * per-request state therefore lives in locals of _jspService and the helper methods. The only
 * instance fields are the tag pools and the two container objects that are created on first use.
 */
public final class editBackupSetTab6_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceImports,
                 org.apache.jasper.runtime.JspSourceDirectives {

  /**
   * Static, so every instance of this page shares one factory. It creates and releases the
   * per-request page context, and it supplies the JSP application context that the expression
   * factory is read from.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Assigned once in the static block below and returned as is by getDependants, so callers see
   * this very map rather than a copy. Nothing in this class changes it after class loading.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Each included fragment is paired with its recorded modification time. The container compares
    // these times to decide whether this page must be reloaded when a fragment changes.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(2);
    _jspx_dependants.put("/obs-access/user/backupSet/inFileDelta/inFileDelta.jsp", 1770194902432L);
    _jspx_dependants.put("/obs-access/user/backupSet/deduplication/deduplication.jsp", 1764665626873L);
  }

  /**
   * Insertion-ordered sets, filled once in the static block and handed out as is by
   * getPackageImports and getClassImports. Nothing in this class adds to them after that.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // These import lists are handed to the expression language, so EL on this page can name these
    // packages and classes without full qualification.
    _jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(10);
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cloud.DeduplicationSettings");
    // java.util.Locale is also the type of the locale variable that the page body fills from the
    // request before printing the deduplication labels.
    _jspx_imports_classes.add("java.util.Locale");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.deduplication.EditDeduplicationBean");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * Pools are kept per tag and attribute combination. A pooled handler keeps the attributes set by
   * its last use, so it may only be reused by a tag that sets the same ones.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_logic_root_name;
  /**
   * Both nested:property tags come from this pool, the deduplication one first and then the
   * inFileDelta one. The first is handed back before the second is taken, so the pool may return
   * the same handler, and its property is then set again to inFileDelta.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_logic_property_name;
  /**
   * Serves the two enableRead guards and the helper that writes display:none. That helper runs
   * while the deduplication guard is still checked out, so it receives a separate handler, because
   * a pool hands any one handler to only one user at a time.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_logic_equal_value_property_name;
  /**
   * Holds the handlers for the 22 checkboxes that set an onclick: the deduplication toggle,
   * noOfDeltaEnable, deltaRatioEnable, the seven weekdays and the twelve months. Each is taken,
   * fully configured and returned before the next one is taken, so one handler can serve many
   * checkboxes in a single request.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody;
  /**
   * Used only by the two deduplication scope radios, which set no onclick. The monthly type
   * radios, which do set one, have their own pool further down.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_radio_value_styleId_property_writePrivileges_nobody;
  /**
   * Serves the three dropdowns that set no styleId: the deduplication block size, the in-file
   * delta default type and the in-file delta block size. None of them is reached by script, so
   * they need no id.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_select_property_optionsProperty_writePrivileges_nobody;
  /**
   * Every label rendered through a _jspx_meth_bean_005fmessage helper, 35 in all, takes its
   * handler from here. Only a key is ever set on these handlers, so any handler in the pool fits
   * any of those helpers.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  /**
   * Used once per request, for the readOnly test that decides whether the dropdown sync calls are
   * written into the in-file delta ready handler.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_logic_notEqual_value_property_name;
  /**
   * Only _jspx_meth_nested_005fequal_005f3 draws from this pool. The guards and the display:none
   * helper use the other equal pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_name;
  /**
   * Serves the two write tags that print the stored fileSize and noOfDelta values into the value
   * attributes of the combobox wrappers.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  /**
   * Holds the 25 dropdowns that carry a styleId: fileSize, noOfDelta, deltaRatio, the seven
   * weekday types, the twelve month types, and day, occurrence and criteria. Their ids are what
   * the page scripts use to enable and disable them.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody;
  /**
   * A second pool with the same attribute list. It serves the one checkbox that sets no onclick,
   * keeping those handlers apart from ones that carry an onclick value.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody_1;
  /**
   * Used by the two monthly type radios, the only radios on the page that set an onclick. Each
   * calls setMonthlyOptionEnable with its own value.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_radio_value_styleId_property_onclick_writePrivileges_nobody;

  /**
   * These two fields are volatile so the double-checked creation below publishes a fully built
   * object to other request threads.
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
   * An EL identifier that does not resolve evaluates quietly instead of raising an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Created once, on first use, under the servlet's lock. The second null check stops two threads
   * that both saw null from creating two factories.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // The first read happens without the lock, so once the factory exists, later calls return at
    // once. Only the earliest calls can contend for the servlet's lock.
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // The factory belongs to the JSP application context of this servlet's ServletContext,
          // so every page in the web application receives the same factory.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same once-only creation as the expression factory, for the instance manager.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          // Built from the servlet config. As with the expression factory, it is stored only once,
          // and a thread that lost the race reads the value the winner stored.
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * All pools are created before any request is served. _jspService relies on every pool field
   * being set.
   */
  public void _jspInit() {
    // Each call builds a separate pool from the servlet config. Handlers never move between pools,
    // so a handler in this pool has only ever had this pool's attribute set applied.
    _jspx_tagPool_nested_logic_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_logic_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_logic_equal_value_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_radio_value_styleId_property_writePrivileges_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_select_property_optionsProperty_writePrivileges_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_logic_notEqual_value_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody_1 = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_radio_value_styleId_property_onclick_writePrivileges_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releasing the pools lets each pooled handler clean up when the servlet is taken out of
   * service.
   */
  public void _jspDestroy() {
    // Each release is called on the pool field directly, so _jspDestroy relies on _jspInit having
    // run. A pool field still null at this point would throw here.
    _jspx_tagPool_nested_logic_root_name.release();
    _jspx_tagPool_nested_logic_property_name.release();
    _jspx_tagPool_nested_logic_equal_value_property_name.release();
    _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.release();
    _jspx_tagPool_html_radio_value_styleId_property_writePrivileges_nobody.release();
    _jspx_tagPool_html_select_property_optionsProperty_writePrivileges_nobody.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_logic_notEqual_value_property_name.release();
    _jspx_tagPool_nested_equal_value_property_name.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.release();
    _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody_1.release();
    _jspx_tagPool_html_radio_value_styleId_property_onclick_writePrivileges_nobody.release();
  }

  /**
   * Writes the whole tab in one pass: method check, headers, included fragment, then the root bean
   * scope with its deduplication and in-file delta sections. Every tag end and helper call can ask
   * for an immediate stop, and each such call site returns at once while the finally block still
   * releases the page context.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check, so an error page forwarded here still renders
    // whatever the original request method was. Every other dispatch is limited to GET, HEAD, POST
    // and OPTIONS.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      // The comparisons below are exact and case-sensitive. For example, a method sent as "get" in
      // lower case matches none of them and falls through to the 405 branch.
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with the Allow header alone and no body. It returns before any page
      // context exists, so the finally block below is never reached for it.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method gets 405 with the same Allow list, so clients see which methods this page
      // accepts.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        // sendError commits the 405 response. Nothing more is written, and no page context is
        // created for this request.
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    // out starts null so the catch block can see that no writer was ever obtained, and then skips
    // the flush or clear.
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // _jspx_out keeps the page-level writer while out is switched to pushed body buffers. The
    // catch block therefore always has the real response writer to flush or clear.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    // These start as null so the catch and finally blocks can tell whether getPageContext got far
    // enough to set them.
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    // Everything from here to the end of the page sits in one try. Any Throwable from a tag, the
    // include or a write goes through the catch block below, and the finally block runs on every
    // path.
    try {
      // The content type and charset are set before the page context, and with it the writer, is
      // created. This makes the output encode as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The page joins the session and uses an 8192-character buffer with autoflush. Output up to
      // that size can still be cleared by the error handling below. Larger output is flushed and
      // commits the response.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      // Copied to _jspx_page_context at once, so the catch and finally blocks can use it even if a
      // later step fails.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // The page context was requested with session support, so this is the request's session,
      // created if the request had none.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // These line breaks are whitespace from the page's directives. They go out ahead of
      // everything else.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");

	// No browser cache for Http/1.0
	response.addHeader("Pragma", "no-cache");
	// No browser cache for Http/1.1
	response.addHeader("Cache-Control", "no-cache");
	// "1" is not a valid HTTP date. HTTP caching rules treat an invalid Expires value as already
	// in the past, so this also marks the response stale.
	response.addHeader("Expires", "1");

      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // The include runs without flushing first. The headers added above and any output so far
      // stay uncommitted, and later failures can still be cleared.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
      out.write("\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_logic_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      // Every handler receives the current page context before any other setter, because the tag
      // reaches beans and the writer through it.
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      // A null parent makes this tag the top of the chain. The property tags below reach
      // EditBackupSetBean by walking their parent links up to here.
      _jspx_th_nested_005froot_005f0.setParent(null);
      // All nested property paths on this page start from the bean stored under this name. Both
      // deduplication and inFileDelta are read as properties of it.
      _jspx_th_nested_005froot_005f0.setName("EditBackupSetBean");
      // The result decides whether the body runs and whether it is buffered. It is kept in a local
      // because the same test is repeated after the loop to decide whether a popBody is owed.
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      // The body is evaluated only when doStartTag does not return SKIP_BODY. Any other result
      // except EVAL_BODY_INCLUDE means the body must be buffered into a pushed BodyContent.
      if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // From here until the matching popBody, everything written goes into the root tag's body
          // buffer instead of the response. Each pushBody must have exactly one popBody, or later
          // output lands in the wrong writer.
          out = _jspx_page_context.pushBody();
          // The tag gets the buffer it owns before doInitBody runs, so it can write into or read
          // that buffer during the body passes.
          _jspx_th_nested_005froot_005f0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
          // doInitBody runs once, before the first pass of the body, and only on the buffered
          // path.
          _jspx_th_nested_005froot_005f0.doInitBody();
        }
        // The body is repeated for as long as doAfterBody returns EVAL_BODY_AGAIN, so everything
        // inside may be written more than once.
        do {
          out.write("\r\n");
          out.write("\r\n");
          // Opens the tab body and main container divs. They stay open across both sections and
          // are closed only after the inFileDelta property tag has ended.
          out.write("\r\n\t<div class=\"cbs-tab-body\">\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t");
          //  nested:property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_logic_property_name.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
          // The parent link is what makes this property tag nested under the root. The nested tags
          // find their enclosing scope by walking setParent links, not by Java block structure.
          _jspx_th_nested_005fproperty_005f0.setParent(_jspx_th_nested_005froot_005f0);
          // Tags under this one resolve against EditBackupSetBean's deduplication property. So
          // "enable", "scope" and "blockSize" below mean deduplication.enable, deduplication.scope
          // and deduplication.blockSize.
          _jspx_th_nested_005fproperty_005f0.setProperty("deduplication");
          // Same start, buffer and loop pattern as the root tag. Its result is kept for the
          // popBody test after the loop.
          int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
          if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              // This is the second buffer on the writer stack, sitting inside the root's buffer.
              // It is popped before this property tag's doEndTag, so the tag sees its complete
              // body when it ends.
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_005fproperty_005f0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_005fproperty_005f0.doInitBody();
            }
            do {
              out.write("\r\n\t\t\t\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_logic_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
              // The whole deduplication block, including its script and styles, is written only
              // when deduplication.enableRead equals "true". Otherwise none of the controls or
              // validateDeduplication reach the page.
              _jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
              // Resolved through the parent chain as deduplication.enableRead on
              // EditBackupSetBean.
              _jspx_th_nested_005fequal_005f0.setProperty("enableRead");
              // The property value is compared as a string with the literal true. Any other
              // rendered value, such as TRUE or false, fails the test and skips the whole block.
              _jspx_th_nested_005fequal_005f0.setValue("true");
              // Returns SKIP_BODY when the values differ. The if below then goes straight to
              // doEndTag without writing anything for this section.
              int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
              // This tag's body is written straight to the current writer without its own buffer,
              // so there is no pushBody or popBody for it.
              if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t");
                  out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                  // This style block repeats the one written by the in-file delta section. Both
                  // sections are conditional, and each needs its own copy in case it is the only
                  // one rendered.
                  out.write("\r\n<style type=\"text/css\">\r\na:link {\r\n\tcolor: #005695;\r\n\tfont-weight: normal;\r\n\ttext-decoration: none;\r\n}\r\na:hover {\r\n\tcolor: #F00;\r\n\tfont-weight: normal;\r\n\ttext-decoration: underline;\r\n}\r\n\r\n@media all and (max-width : 400px) {\r\n\ttable div.cbs-dropdown > select {\r\n\t\twidth:51px;\r\n\t}\r\n}\r\n");
                  // Only this copy of the styles has the emptyColumn rule. The in-file delta copy
                  // ends its style element right after the media rule. This write then opens the
                  // script and its ready handler.
                  out.write("\r\n.emptyColumn {\r\n\twidth: 71%;\r\n}\r\n</style>\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                  out.write("\r\n\t");
                  out.write("\r\n\t");
                  out.write("\r\n\t");
                  out.write("\r\n\t");
                  out.write("\r\n\t");
                  out.write("\r\n\t");
                  out.write("\r\n\t");
                  out.write("\r\n\t");
                  out.write("\r\n\t");
                  out.write("\r\n\t");
                  out.write("\r\n\r\n\t");
                  // The combobox inputs and their list are restyled once the document is ready.
                  // Widgets created later by change2Combobox, which runs in the in-file delta
                  // section's own ready handler, may be built after this handler has already run.
                  out.write("\r\n\t$('.ui-widget-content.ui-widget.ui-menu.ui-autocomplete, .ui-widget-content.ui-widget.custom-combobox-input').css({\r\n\t\t'overflow-y': 'auto',\r\n\t\t'overflow-x': 'hidden',\r\n\t\t'max-height': '200px',\r\n\t\t'border': '2px solid #b3b3b3',\r\n\t\t'width': '200px',\r\n\t\t'text-align':'left',\r\n\t\t'padding-left':'4px',\r\n\t\t'z-index':'1'\r\n\t});\r\n\t$('.custom-combobox-span').css({\r\n\t\t'position': 'absolute',\r\n\t\t'margin-top': '5px',\r\n\t\t'font-size': '9px'\r\n\t});\r\n});\r\n\r\nfunction validateDeduplication() {\r\n\t");
                  out.write("\r\n\t");
                  out.write("\r\n\t");
                  out.write("\r\n\t");
                  // validateDeduplication always returns true, so nothing in this section can
                  // block a submit on the client.
                  out.write("\r\n\treturn true;\r\n\t");
                  out.write("\r\n}\r\n\r\n");
                  out.write("\r\n");
                  // Closes the script element. The ready handler above runs only after the whole
                  // document has been parsed, by which time the in-file delta script further down,
                  // if rendered, has also been read.
                  out.write("\r\n</script>\r\n");

	// The request locale picks the language of every message printed through MessageHelper in this
	// section. The bean:message tags below resolve their own locale.
	Locale locale = WebResources.getRequestLocale(request);

      out.write("\r\n\r\n");
      // Opens the switch row. Its text is the localized enable label, and the checkbox toggle
      // follows inside the same row.
      out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
      out.write("\r\n\t");
      out.write("\r\n\t");
      // If MessageHelper returns null, out.print writes the text null in place of the label.
      out.print(MessageHelper.getMessage("ENABLE_DEDUPLICATION", locale, false, false, null));
      out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
      CheckboxTag _jspx_th_html_005fcheckbox_005f0 = (CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(CheckboxTag.class);
      _jspx_th_html_005fcheckbox_005f0.setPageContext(_jspx_page_context);
      // The checkbox is parented to the enableRead guard, so its property path resolves against
      // deduplication.
      _jspx_th_html_005fcheckbox_005f0.setParent(_jspx_th_nested_005fequal_005f0);
      // A checked box submits "true". An unchecked box submits no value at all for this name.
      _jspx_th_html_005fcheckbox_005f0.setProperty("enable");
      _jspx_th_html_005fcheckbox_005f0.setValue("true");
      // showHideLegacyLink is not defined in this section's script. It comes from the script
      // written by the in-file delta section further down. The handler therefore depends on that
      // section being on the page, and renaming the function there breaks this checkbox.
      _jspx_th_html_005fcheckbox_005f0.setOnclick("setVisible('#deduplication', this.checked); showHideLegacyLink();");
      // showHideLegacyLink reads #deduplicationEnable:checked to decide whether the legacy in-file
      // delta link is shown. This id must not change unless that selector changes with it.
      _jspx_th_html_005fcheckbox_005f0.setStyleId("deduplicationEnable");
      // Every deduplication control below carries the DeduplicationSettings write privilege. The
      // in-file delta controls carry InFileDeltaSettings instead.
      _jspx_th_html_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.DeduplicationSettings.getWriteName());
      // The tag has no body, so its start and end calls run back to back and between them write
      // the whole input element.
      int _jspx_eval_html_005fcheckbox_005f0 = _jspx_th_html_005fcheckbox_005f0.doStartTag();
      // SKIP_PAGE from doEndTag stops the page at once. The handler is not returned to its pool on
      // that path, and the finally block still releases the page context.
      if (_jspx_th_html_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The handler goes back to its pool only after a normal end. A handler that threw or asked
      // to skip the page is never reused.
      _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fcheckbox_005f0);
      // The deduplication div's opening tag is left open here. The helper call below may add a
      // style attribute, and the closing ">" is written only after it.
      out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n\r\n<div id=\"deduplication\"");
      // When deduplication.enable equals "false", this writes display:none into the div, so the
      // scope and block-size controls start hidden. The checkbox's setVisible('#deduplication', …)
      // call shows them again on the client.
      if (_jspx_meth_nested_005fequal_005f1(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
        return;
      // Closes the opening tag of the deduplication div, after any style attribute the helper
      // wrote just before.
      out.write(">\r\n\t");
      out.write("\r\n\t");
      out.write("\r\n\t");
      // Scope heading, in the request locale like the enable label, followed by the two radios
      // stacked in one div.
      out.print(MessageHelper.getMessage("DEDUPLICATION_SCOPE", locale, false, false, null));
      out.write("<br/>\r\n\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
      // Both scope radios share the property "scope", so only one value is submitted.
      RadioTag _jspx_th_html_005fradio_005f0 = (RadioTag) _jspx_tagPool_html_radio_value_styleId_property_writePrivileges_nobody.get(RadioTag.class);
      _jspx_th_html_005fradio_005f0.setPageContext(_jspx_page_context);
      // Parented to the enableRead guard, so scope resolves as deduplication.scope on the root
      // bean.
      _jspx_th_html_005fradio_005f0.setParent(_jspx_th_nested_005fequal_005f0);
      _jspx_th_html_005fradio_005f0.setProperty("scope");
      // The submitted value is the enum constant's name. Renaming a DeduplicationScope constant
      // changes the value the form posts, and the value that marks the stored setting as checked.
      _jspx_th_html_005fradio_005f0.setValue(com.ixdaria.obx.cxp.cloud.FileScope.SAME_FILE.name());
      _jspx_th_html_005fradio_005f0.setWritePrivileges(PrivilegeConstant$Privilege.DeduplicationSettings.getWriteName());
      // This id is not looked up by any script on this page. It only needs to stay unique.
      _jspx_th_html_005fradio_005f0.setStyleId("filePathLevel");
      int _jspx_eval_html_005fradio_005f0 = _jspx_th_html_005fradio_005f0.doStartTag();
      if (_jspx_th_html_005fradio_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The first radio goes back to the pool before the second is taken. The pool may hand out
      // this same handler again, which is why the second radio sets every attribute anew.
      _jspx_tagPool_html_radio_value_styleId_property_writePrivileges_nobody.reuse(_jspx_th_html_005fradio_005f0);
      out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      // Label for the same-file choice. It sits inside the radio's label element, so clicking the
      // text selects the radio.
      out.print(MessageHelper.getMessage("DEDUPLICATION_SAME_FILE_PATH", locale, false, false, null));
      out.write("\r\n\t\t\t</label>\r\n\t\t\t</br>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
      RadioTag _jspx_th_html_005fradio_005f1 = (RadioTag) _jspx_tagPool_html_radio_value_styleId_property_writePrivileges_nobody.get(RadioTag.class);
      _jspx_th_html_005fradio_005f1.setPageContext(_jspx_page_context);
      _jspx_th_html_005fradio_005f1.setParent(_jspx_th_nested_005fequal_005f0);
      _jspx_th_html_005fradio_005f1.setProperty("scope");
      // As with SAME_FILE above, the radio value is tied to the constant's name, ALL_FILES.
      _jspx_th_html_005fradio_005f1.setValue(com.ixdaria.obx.cxp.cloud.FileScope.ALL_FILES.name());
      _jspx_th_html_005fradio_005f1.setWritePrivileges(PrivilegeConstant$Privilege.DeduplicationSettings.getWriteName());
      // Like filePathLevel, this id is not read by any script here and only has to be unique on
      // the page.
      _jspx_th_html_005fradio_005f1.setStyleId("backupSetLevel");
      int _jspx_eval_html_005fradio_005f1 = _jspx_th_html_005fradio_005f1.doStartTag();
      if (_jspx_th_html_005fradio_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_html_radio_value_styleId_property_writePrivileges_nobody.reuse(_jspx_th_html_005fradio_005f1);
      out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      // Label for the all-files choice, printed after the radio control inside the same label
      // element.
      out.print(MessageHelper.getMessage("DEDUPLICATION_ALL_FILES_IN_BSET", locale, false, false, null));
      out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\r\n\t");
      out.write("\r\n\t");
      out.write("\r\n\t");
      out.write("\r\n\t");
      // Block size heading. The dropdown follows in a cbs-dropdown wrapper, and the byte-unit
      // label comes after it.
      out.print(MessageHelper.getMessage("BLOCK_SIZE", locale, false, false, null));
      out.write("<br/>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
      // The options come from deduplication.blockSizeList, and the selected option from
      // deduplication.blockSize. A blockSize missing from the list leaves no matching option
      // selected.
      SelectTag _jspx_th_html_005fselect_005f0 = (SelectTag) _jspx_tagPool_html_select_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
      _jspx_th_html_005fselect_005f0.setPageContext(_jspx_page_context);
      // Parented to the deduplication guard, so blockSize and blockSizeList resolve under
      // deduplication, not under inFileDelta.
      _jspx_th_html_005fselect_005f0.setParent(_jspx_th_nested_005fequal_005f0);
      _jspx_th_html_005fselect_005f0.setOptionsProperty("blockSizeList");
      _jspx_th_html_005fselect_005f0.setProperty("blockSize");
      _jspx_th_html_005fselect_005f0.setWritePrivileges(PrivilegeConstant$Privilege.DeduplicationSettings.getWriteName());
      int _jspx_eval_html_005fselect_005f0 = _jspx_th_html_005fselect_005f0.doStartTag();
      if (_jspx_th_html_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_html_select_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f0);
      // The non-breaking space separates the dropdown's wrapper from the unit label printed next.
      out.write("\r\n\t</div>&nbsp;");
      // Prints the same byte-unit label used after the in-file delta block-size dropdown.
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
        return;
      out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
      out.write("\r\n\t");
      out.write("\r\n\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t");
      out.write("\r\n\t");
      out.write("\r\n\t");
      // Closes the div with the id deduplication that the toggle shows and hides.
      out.write("\r\n</div>\r\n");
      out.write("\r\n");
      out.write("\r\n\t\t\t\t");
    // When the guard's body is done, the loop ends unless the tag asks for the body again.
    int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // The enableRead guard is ended and pooled even when its body was skipped, so the handler is
      // reused for the in-file delta guard below.
      if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_logic_equal_value_property_name.reuse(_jspx_th_nested_005fequal_005f0);
      out.write("\r\n\t\t\t");
      // Once the deduplication guard has ended, the property tag decides whether its whole body,
      // guard included, is written again.
      int evalDoAfterBody = _jspx_th_nested_005fproperty_005f0.doAfterBody();
            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
          // The body buffer is popped only if one was pushed. EVAL_BODY_INCLUDE wrote straight
          // through, and popping then would unbalance the writer stack.
          if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
          }
        }
        // The deduplication property tag is ended only after its buffered body has been popped.
        if (_jspx_th_nested_005fproperty_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          // A stop here leaves the root tag unended and unpooled. The finally block still releases
          // the page context.
          return;
        }
        // This handler goes back to the same pool the in-file delta property tag below is taken
        // from.
        _jspx_tagPool_nested_logic_property_name.reuse(_jspx_th_nested_005fproperty_005f0);
        // Whitespace between the two property sections, written into the root's buffer.
        out.write("\r\n\t\t\t");
        //  nested:property
        org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fproperty_005f1 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_logic_property_name.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
        _jspx_th_nested_005fproperty_005f1.setPageContext(_jspx_page_context);
        // Parented to the root, not to the deduplication property tag, so its paths start again at
        // EditBackupSetBean.
        _jspx_th_nested_005fproperty_005f1.setParent(_jspx_th_nested_005froot_005f0);
        // Tags under this one resolve against EditBackupSetBean's inFileDelta property. So
        // "blockSize" here is inFileDelta.blockSize, a different value from the deduplication
        // blockSize above despite the same name.
        _jspx_th_nested_005fproperty_005f1.setProperty("inFileDelta");
        int _jspx_eval_nested_005fproperty_005f1 = _jspx_th_nested_005fproperty_005f1.doStartTag();
        if (_jspx_eval_nested_005fproperty_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_nested_005fproperty_005f1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            // Pushes the inFileDelta section's own buffer on top of the root's. It is popped after
            // the loop below, before this property tag ends.
            out = _jspx_page_context.pushBody();
            _jspx_th_nested_005fproperty_005f1.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
            _jspx_th_nested_005fproperty_005f1.doInitBody();
          }
          do {
            out.write("\r\n\t\t\t\t");
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_logic_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
            // Parented to the inFileDelta property tag, so every property named on tags under this
            // guard is read beneath inFileDelta.
            _jspx_th_nested_005fequal_005f1.setParent(_jspx_th_nested_005fproperty_005f1);
            // Like the deduplication block, the entire in-file delta block, including
            // showHideLegacyLink, is written only when inFileDelta.enableRead equals "true".
            _jspx_th_nested_005fequal_005f1.setProperty("enableRead");
            // As with deduplication, only the exact string true lets the in-file delta block
            // through.
            _jspx_th_nested_005fequal_005f1.setValue("true");
            int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
            if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
              do {
                out.write("\r\n\t\t\t\t\t");
                out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                // The style block here stops after the media rule and has no emptyColumn class.
                // The write then opens the script and its ready handler.
                out.write("\r\n<style type=\"text/css\">\r\na:link {\r\n\tcolor: #005695;\r\n\tfont-weight: normal;\r\n\ttext-decoration: none;\r\n}\r\na:hover {\r\n\tcolor: #F00;\r\n\tfont-weight: normal;\r\n\ttext-decoration: underline;\r\n}\r\n\r\n@media all and (max-width : 400px) {\r\n\ttable div.cbs-dropdown > select {\r\n\t\twidth:51px;\r\n\t}\r\n}\r\n</style>\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                // Only fileSize and noOfDelta become comboboxes. The other dropdowns stay plain
                // selects and are toggled through their disabled attribute alone.
                out.write("\r\n\tchange2Combobox($(\"#fileSize\"));\r\n\tchange2Combobox($(\"#noOfDelta\"));\r\n\t");
                // This call must stay after the two change2Combobox calls above. The
                // setEnableElement calls it writes use combobox('enable'/'disable') on #noOfDelta,
                // which only works once #noOfDelta has been turned into a combobox. The calls are
                // written only when readOnly is not "true", so a read-only form keeps its
                // dropdowns in their rendered state.
                if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                // showHideLegacyLink runs last in the ready handler. If the deduplication block
                // was not rendered, no #deduplicationEnable input exists, the checked value is
                // undefined, and the function hides both the legacy link and #inFileDelta. If the
                // toggle is rendered and ticked, val() yields true and the link is shown.
                out.write("\r\n\tshowHideLegacyLink();\r\n});\r\n\r\nfunction setEnableElement(checkbox, element) {\r\n\t");
                out.write("\r\n\t");
                // setEnableElement takes element ids, not names. The checkbox's checked state
                // becomes the dropdown's enabled state, so a cleared box disables the dropdown it
                // controls.
                out.write("\r\n\tif ($(\"#\" + checkbox).prop(\"checked\")) {\r\n\t\t$(\"#\" + element).removeAttr(\"disabled\");\r\n\t} else {\r\n\t\t$(\"#\" + element).attr(\"disabled\", \"disabled\");\r\n\t}\r\n\t");
                // noOfDelta has been turned into a combobox, so the widget is enabled or disabled
                // as well as the underlying select.
                out.write("\r\n\tif (element == \"noOfDelta\") {\r\n\t\t");
                out.write("\r\n\t\t");
                // With deduplication on, only the legacy link is shown. With it off, the link and
                // the whole #inFileDelta block are hidden, even if the user had opened the block.
                out.write("\r\n\t\tif ($(\"#\" + checkbox).prop(\"checked\")) {\r\n\t\t\t$(\"#\" + element).combobox('enable');\r\n\t\t} else {\r\n\t\t\t$(\"#\" + element).combobox('disable');\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction showHideLegacyLink() {\r\n\tif ($(\"#deduplicationEnable:checked\").val() == \"true\"){\r\n\t\t$(\"#infileDeltaLegacyLink\").show();\r\n\t} else {\r\n\t\t$(\"#infileDeltaLegacyLink\").hide();\r\n\t\t");
                // Closes showHideLegacyLink. Hiding #inFileDelta only matters after the user has
                // opened it through the legacy link, because the block already starts hidden on
                // load.
                out.write("\r\n\t\t$(\"#inFileDelta\").hide();\r\n\t}\r\n}\r\n\r\n");
                // The checked monthly type radio is looked up under three names in turn:
                // "inFileDelta.monthly.type", "editInFileDeltaBean.monthly.type", then
                // "monthly.type". The radio's form name depends on the nesting prefix the markup
                // is rendered under. On this page it is nested under the inFileDelta property, so
                // the first lookup is the one expected to match. If none is checked,
                // setMonthlyOptionEnable receives undefined and changes nothing.
                out.write("\r\nfunction setEnableElement4MonthlyType(checkbox, element) {\r\n\tsetEnableElement(checkbox, element);\r\n\tif ($(\"#janEnable\").prop(\"checked\") || $(\"#febEnable\").prop(\"checked\") || $(\"#marEnable\").prop(\"checked\") || $(\"#aprEnable\").prop(\"checked\") || $(\"#mayEnable\").prop(\"checked\") || $(\"#junEnable\").prop(\"checked\") || $(\"#julEnable\").prop(\"checked\") || $(\"#augEnable\").prop(\"checked\") || $(\"#sepEnable\").prop(\"checked\") || $(\"#octEnable\").prop(\"checked\") || $(\"#novEnable\").prop(\"checked\") || $(\"#decEnable\").prop(\"checked\")) {\r\n\t\t$(\"#monthlyTypeExactDate\").removeAttr(\"disabled\");\r\n\t\t$(\"#monthlyTypeWeekOfMonth\").removeAttr(\"disabled\");\r\n\t\tvar sMonthlyType = $(\"input[type='radio'][name='inFileDelta.monthly.type']:checked\").val();\r\n\t\t");
                // Second lookup. It is used only when no radio under the inFileDelta prefix is
                // checked.
                out.write("\r\n\t\tif (sMonthlyType == null) {\r\n\t\t\tsMonthlyType = $(\"input[type='radio'][name='editInFileDeltaBean.monthly.type']:checked\").val();\r\n\t\t}\r\n\t\t");
                // Months with no checkbox ticked leave both monthly type radios and all three
                // monthly dropdowns disabled. Ticking any one month enables the radios again and
                // restores the state of the chosen radio.
                out.write("\r\n\t\tif (sMonthlyType == null) {\r\n\t\t\tsMonthlyType = $(\"input[type='radio'][name='monthly.type']:checked\").val();\r\n\t\t}\r\n\t\tsetMonthlyOptionEnable(sMonthlyType);\r\n\t} else {\r\n\t\t$(\"#monthlyTypeExactDate\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#monthlyTypeWeekOfMonth\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#day\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#occurrence\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#criteria\").attr(\"disabled\", \"disabled\");\r\n\t}\r\n}\r\n\r\nfunction setMonthlyOptionEnable(value) {\r\n\tif (value == \"");
                // This value must equal the "day" radio value set on monthlyTypeExactDate.
                // Otherwise picking that radio enables neither branch of setMonthlyOptionEnable.
                out.print("day");
                // The else-if branch below is the only other case. Any other value, including
                // undefined, leaves day, occurrence and criteria as they were.
                out.write("\") {\r\n\t\t$(\"#day\").removeAttr(\"disabled\");\r\n\t\t$(\"#occurrence\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#criteria\").attr(\"disabled\", \"disabled\");\r\n\t} else if (value == \"");
                // This value must equal the "occurrence" radio value set on
                // monthlyTypeWeekOfMonth. Choosing it enables both the occurrence and criteria
                // dropdowns and disables day.
                out.print("occurrence");
                // Closes setMonthlyOptionEnable. For example, the value day enables #day and
                // disables #occurrence and #criteria, and the value occurrence does the reverse.
                out.write("\") {\r\n\t\t$(\"#day\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#occurrence\").removeAttr(\"disabled\");\r\n\t\t$(\"#criteria\").removeAttr(\"disabled\");\r\n\t}\r\n}\r\n\r\n");
                // fileSize is always validated. noOfDelta is validated only when its checkbox is
                // ticked, so an empty or invalid delta count passes while the box is clear.
                // validateValueInInFileDelta first looks for the input named with the
                // "inFileDelta." prefix and falls back to the bare name when no such input exists.
                out.write("\r\nfunction validateInFileDelta() {\r\n\treturn validateValueInInFileDelta(\"fileSize\", EMPTY_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN, INVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN)\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                // validateValueInInFileDelta returns false at the first failure: when
                // validateField rejects the field, passed the empty message, or when
                // validateDecimal rejects its value, in which case the invalid message is alerted.
                // Only a field that passes both returns true. For example, when an input named
                // inFileDelta.fileSize exists, that name is checked; otherwise the bare name
                // fileSize is checked.
                out.write("\r\n\t\t\t&& (!$(\"#noOfDeltaEnable\").prop(\"checked\") || ($(\"#noOfDeltaEnable\").prop(\"checked\") && validateValueInInFileDelta(\"noOfDelta\", EMPTY_NUMBER_OF_DELTAS_IS_OVER, INVALID_NUMBER_OF_DELTAS_IS_OVER)));\r\n}\r\n\r\nfunction validateValueInInFileDelta(sName, sEmptyMsg, sInvalidMsg) {\r\n\tvar sInputName = \"inFileDelta.\" + sName;\r\n\tif ($('input[name=\\\"' + sInputName + '\\\"]').length == 0) {\r\n\t\tsInputName = sName;\r\n\t}\r\n\tif (!validateField(sInputName, sEmptyMsg)) {\r\n\t\treturn false;\r\n\t}\r\n\tvar maxFileSize = $('input[name=\\\"' + sInputName + '\\\"]').val();\r\n\tif (!validateDecimal(maxFileSize)) {\r\n\t\talert(sInvalidMsg);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n");
                out.write("\r\n\r\n");
                out.write("\r\n\r\n");
                // The link swaps visibility by class. It hides every div.default, which includes
                // the link itself, and shows every div.inFileDeltaLegacy.
                out.write("\r\n<div class=\"default\" id=\"infileDeltaLegacyLink\">\r\n\t<a href=\"javascript:setVisible($('div.default'), false); setVisible($('div.inFileDeltaLegacy'), true);\">");
                // Label text of the show-legacy link. A true return stops the page before the
                // link's closing tag is written.
                if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                // Closes the link and its default div. Both vanish together when the link hides
                // every div.default.
                out.write("</a>\r\n</div>\r\n");
                // The legacy block always starts hidden. Only the link above, or a script call,
                // shows it.
                out.write("\r\n<div class=\"inFileDeltaLegacy\" id=\"inFileDelta\" style=\"display:none\" ");
                if (_jspx_meth_nested_005fequal_005f3(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                // Ends the legacy div's opening tag. Its first child is the hide link, which
                // reverses the swap: it shows div.default again and hides div.inFileDeltaLegacy.
                out.write(">\r\n\t<a href=\"javascript:setVisible($('div.default'), true); setVisible($('div.inFileDeltaLegacy'), false);\">\r\n\t\t");
                if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t</a>\r\n\t<div class=\"cbs-break\"></div>\r\n");
                out.write("\r\n\t");
                // Heading for the default type dropdown, the first control inside the legacy
                // block.
                if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("<br/>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
                // The default type dropdown reads inFileDelta.defaultType and lists
                // inFileDelta.defaultTypeList.
                SelectTag _jspx_th_html_005fselect_005f1 = (SelectTag) _jspx_tagPool_html_select_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f1.setPageContext(_jspx_page_context);
                // Parented to the in-file delta guard, so defaultType and defaultTypeList resolve
                // under inFileDelta.
                _jspx_th_html_005fselect_005f1.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fselect_005f1.setOptionsProperty("defaultTypeList");
                _jspx_th_html_005fselect_005f1.setProperty("defaultType");
                // From here on, every in-file delta control carries the InFileDeltaSettings write
                // privilege rather than the deduplication one.
                _jspx_th_html_005fselect_005f1.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f1 = _jspx_th_html_005fselect_005f1.doStartTag();
                if (_jspx_th_html_005fselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f1);
                out.write("\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\r\n\t");
                out.write("\r\n\t");
                // The advanced settings sit in a div with class "adv". No script on this page
                // refers to it.
                out.write("\r\n\t<div class=\"adv\" >\r\n\t\t");
                // Block size heading at the top of the advanced settings.
                if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                // Same property name as the deduplication block-size dropdown, but this one lives
                // under inFileDelta and posts its own value.
                SelectTag _jspx_th_html_005fselect_005f2 = (SelectTag) _jspx_tagPool_html_select_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f2.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f2.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fselect_005f2.setOptionsProperty("blockSizeList");
                _jspx_th_html_005fselect_005f2.setProperty("blockSize");
                _jspx_th_html_005fselect_005f2.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f2 = _jspx_th_html_005fselect_005f2.doStartTag();
                if (_jspx_th_html_005fselect_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f2);
                out.write("\r\n\t\t</div>&nbsp;");
                // The same byte-unit key as after the deduplication block size, printed by its own
                // helper.
                if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t");
                // Heading for the file size threshold combobox that follows.
                if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("<br/>\r\n\t\t");
                out.write("\r\n\t\t");
                // The wrapper's value attribute carries the current fileSize. The value is written
                // inside a double-quoted attribute, so it relies on the write tag's HTML
                // filtering.
                out.write("\r\n\t\t<div class=\"cbs-dropdown combobox\" value=\"");
                // Writes the stored fileSize into the wrapper's value attribute before the select
                // inside the wrapper is rendered.
                if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                // Closes the wrapper's opening tag after the value attribute has been written.
                out.write("\">\r\n\t\t\t");
                // The id "fileSize" is what change2Combobox and validateInFileDelta look up.
                // Renaming it breaks both the combobox and the size check.
                SelectTag _jspx_th_html_005fselect_005f3 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f3.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f3.setParent(_jspx_th_nested_005fequal_005f1);
                // The options come from inFileDelta.fileSizeList and the selected option from
                // inFileDelta.fileSize.
                _jspx_th_html_005fselect_005f3.setOptionsProperty("fileSizeList");
                _jspx_th_html_005fselect_005f3.setProperty("fileSize");
                _jspx_th_html_005fselect_005f3.setStyleId("fileSize");
                _jspx_th_html_005fselect_005f3.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f3 = _jspx_th_html_005fselect_005f3.doStartTag();
                if (_jspx_th_html_005fselect_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f3);
                out.write("\r\n\t\t</div>&nbsp;");
                // Unit label printed after the file size combobox.
                if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t");
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                // Heading printed above the three checkbox rows for delta count, delta ratio and
                // the fallback upload option.
                if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("<br/>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                // Unlike most checkboxes here, this one's onclick passes the id of the dropdown it
                // controls. The id pair must match the one written into the notEqual ready-handler
                // block.
                CheckboxTag _jspx_th_html_005fcheckbox_005f1 = (CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(CheckboxTag.class);
                _jspx_th_html_005fcheckbox_005f1.setPageContext(_jspx_page_context);
                _jspx_th_html_005fcheckbox_005f1.setParent(_jspx_th_nested_005fequal_005f1);
                // Read and submitted as inFileDelta.noOfDeltaEnable.
                _jspx_th_html_005fcheckbox_005f1.setProperty("noOfDeltaEnable");
                _jspx_th_html_005fcheckbox_005f1.setValue("true");
                // validateInFileDelta, the ready-handler sync and this box's own onclick all find
                // it by the id noOfDeltaEnable.
                _jspx_th_html_005fcheckbox_005f1.setStyleId("noOfDeltaEnable");
                // Clicking toggles #noOfDelta together with its combobox widget. While it is
                // cleared, validateInFileDelta skips the delta count entirely.
                _jspx_th_html_005fcheckbox_005f1.setOnclick("setEnableElement('noOfDeltaEnable', 'noOfDelta')");
                _jspx_th_html_005fcheckbox_005f1.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fcheckbox_005f1 = _jspx_th_html_005fcheckbox_005f1.doStartTag();
                if (_jspx_th_html_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fcheckbox_005f1);
                out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                // Label for the delta count option, inside the checkbox's label so clicking the
                // text toggles the box.
                if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("&nbsp;\r\n\t\t\t\t");
                out.write("\r\n\t\t\t\t");
                out.write("\r\n\t\t\t\t");
                out.write("\r\n\t\t\t\t");
                out.write("\r\n\t\t\t\t");
                // Closes the checkbox label. The noOfDelta combobox sits beside it in the same row
                // div.
                out.write("\r\n\t\t\t</label>\r\n\t\t\t");
                // As with fileSize, the wrapper carries the current noOfDelta value, written
                // through the filtered write tag.
                out.write("\r\n\t\t\t<div class=\"cbs-dropdown combobox\" value=\"");
                // Writes the stored noOfDelta into this wrapper's value attribute, the same way
                // fileSize is written into the first wrapper.
                if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\">\r\n\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f4 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f4.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f4.setParent(_jspx_th_nested_005fequal_005f1);
                // The delta count options come from inFileDelta.noOfDeltaList.
                _jspx_th_html_005fselect_005f4.setOptionsProperty("noOfDeltaList");
                _jspx_th_html_005fselect_005f4.setProperty("noOfDelta");
                // The id "noOfDelta" is what setEnableElement's combobox branch checks by string.
                // A different id would leave the widget enabled while the select is disabled.
                _jspx_th_html_005fselect_005f4.setStyleId("noOfDelta");
                _jspx_th_html_005fselect_005f4.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f4 = _jspx_th_html_005fselect_005f4.doStartTag();
                if (_jspx_th_html_005fselect_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f4);
                // Closes the combobox wrapper. The write after it closes the delta count row and
                // opens the delta ratio row.
                out.write("\r\n\t\t\t</div>\r\n\t\t\t");
                out.write("\r\n\t\t</div>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                CheckboxTag _jspx_th_html_005fcheckbox_005f2 = (CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(CheckboxTag.class);
                _jspx_th_html_005fcheckbox_005f2.setPageContext(_jspx_page_context);
                _jspx_th_html_005fcheckbox_005f2.setParent(_jspx_th_nested_005fequal_005f1);
                // Read and submitted as inFileDelta.deltaRatioEnable.
                _jspx_th_html_005fcheckbox_005f2.setProperty("deltaRatioEnable");
                _jspx_th_html_005fcheckbox_005f2.setValue("true");
                // The ready-handler sync and this box's onclick both use the id deltaRatioEnable.
                _jspx_th_html_005fcheckbox_005f2.setStyleId("deltaRatioEnable");
                // deltaRatio is a plain select, so only its disabled attribute follows the
                // checkbox.
                _jspx_th_html_005fcheckbox_005f2.setOnclick("setEnableElement('deltaRatioEnable', 'deltaRatio')");
                _jspx_th_html_005fcheckbox_005f2.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fcheckbox_005f2 = _jspx_th_html_005fcheckbox_005f2.doStartTag();
                if (_jspx_th_html_005fcheckbox_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fcheckbox_005f2);
                out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                // Label for the delta ratio option.
                if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                // Unlike the delta count combobox, the ratio dropdown sits inside the checkbox's
                // label element.
                out.write("&nbsp;\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f5 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f5.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f5.setParent(_jspx_th_nested_005fequal_005f1);
                // The ratio options come from inFileDelta.deltaRatioList.
                _jspx_th_html_005fselect_005f5.setOptionsProperty("deltaRatioList");
                _jspx_th_html_005fselect_005f5.setProperty("deltaRatio");
                // This id must match the second argument of setEnableElement in the onclick above
                // and in the ready-handler sync.
                _jspx_th_html_005fselect_005f5.setStyleId("deltaRatio");
                _jspx_th_html_005fselect_005f5.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f5 = _jspx_th_html_005fselect_005f5.doStartTag();
                if (_jspx_th_html_005fselect_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f5);
                // Closes the delta ratio row.
                out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t");
                out.write("\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                // This checkbox has no onclick. It comes from a separate pool so a handler that
                // once carried an onclick value is never reused for it, and one from here never
                // lacks an onclick it should have.
                CheckboxTag _jspx_th_html_005fcheckbox_005f3 = (CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody_1.get(CheckboxTag.class);
                _jspx_th_html_005fcheckbox_005f3.setPageContext(_jspx_page_context);
                _jspx_th_html_005fcheckbox_005f3.setParent(_jspx_th_nested_005fequal_005f1);
                // This option controls no dropdown, so nothing on the client reacts to it.
                _jspx_th_html_005fcheckbox_005f3.setProperty("uploadFullIfGenDeltaFailed");
                _jspx_th_html_005fcheckbox_005f3.setValue("true");
                // No script on this page looks up this id.
                _jspx_th_html_005fcheckbox_005f3.setStyleId("uploadFullIfGenDeltaFailed");
                _jspx_th_html_005fcheckbox_005f3.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fcheckbox_005f3 = _jspx_th_html_005fcheckbox_005f3.doStartTag();
                if (_jspx_th_html_005fcheckbox_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                // Handed back to the second checkbox pool, the same pool it was taken from.
                _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody_1.reuse(_jspx_th_html_005fcheckbox_005f3);
                out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                // Label for the fallback upload option.
                if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                // The weekly table has six columns: checkbox, dropdown and a blank spacer, twice
                // per row. The first column runs Sunday to Wednesday and the second Thursday to
                // Saturday, so rows pair Sun/Thu, Mon/Fri and Tue/Sat.
                out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t<table width=\"100%\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"6\">\r\n\t\t\t\t\t");
                // Heading for the weekly table, in a cell spanning all six columns.
                if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                // Starts the first weekday row, with Sunday in the first column.
                out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                CheckboxTag _jspx_th_html_005fcheckbox_005f4 = (CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(CheckboxTag.class);
                _jspx_th_html_005fcheckbox_005f4.setPageContext(_jspx_page_context);
                _jspx_th_html_005fcheckbox_005f4.setParent(_jspx_th_nested_005fequal_005f1);
                // Each weekday's flag and type live under inFileDelta.weekly, one property per day
                // abbreviation. The checkbox id and the dropdown id follow the same abbreviation,
                // such as sunEnable and sunType.
                _jspx_th_html_005fcheckbox_005f4.setProperty("weekly.sun.enable");
                _jspx_th_html_005fcheckbox_005f4.setValue("true");
                // The id pair sunEnable and sunType must match the ready-handler call
                // setEnableElement('sunEnable', 'sunType').
                _jspx_th_html_005fcheckbox_005f4.setStyleId("sunEnable");
                // Example: ticking Sunday removes disabled from #sunType, and clearing it adds
                // disabled back. No other control changes.
                _jspx_th_html_005fcheckbox_005f4.setOnclick("setEnableElement('sunEnable', 'sunType')");
                _jspx_th_html_005fcheckbox_005f4.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fcheckbox_005f4 = _jspx_th_html_005fcheckbox_005f4.doStartTag();
                if (_jspx_th_html_005fcheckbox_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fcheckbox_005f4);
                out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f6 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f6.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f6.setParent(_jspx_th_nested_005fequal_005f1);
                // Every weekday has its own option list, so the choices may differ per day.
                _jspx_th_html_005fselect_005f6.setOptionsProperty("weekly.sun.typeList");
                // Stored and submitted as inFileDelta.weekly.sun.type.
                _jspx_th_html_005fselect_005f6.setProperty("weekly.sun.type");
                _jspx_th_html_005fselect_005f6.setStyleId("sunType");
                _jspx_th_html_005fselect_005f6.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f6 = _jspx_th_html_005fselect_005f6.doStartTag();
                if (_jspx_th_html_005fselect_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f6);
                // The empty cell is the spacer column between the two weekday halves.
                out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                CheckboxTag _jspx_th_html_005fcheckbox_005f5 = (CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(CheckboxTag.class);
                _jspx_th_html_005fcheckbox_005f5.setPageContext(_jspx_page_context);
                _jspx_th_html_005fcheckbox_005f5.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fcheckbox_005f5.setProperty("weekly.thu.enable");
                _jspx_th_html_005fcheckbox_005f5.setValue("true");
                // Thursday pairs with Sunday on this row, and its ids follow the same three-letter
                // pattern.
                _jspx_th_html_005fcheckbox_005f5.setStyleId("thuEnable");
                _jspx_th_html_005fcheckbox_005f5.setOnclick("setEnableElement('thuEnable', 'thuType')");
                _jspx_th_html_005fcheckbox_005f5.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fcheckbox_005f5 = _jspx_th_html_005fcheckbox_005f5.doStartTag();
                if (_jspx_th_html_005fcheckbox_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fcheckbox_005f5);
                out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f7 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f7.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f7.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fselect_005f7.setOptionsProperty("weekly.thu.typeList");
                _jspx_th_html_005fselect_005f7.setProperty("weekly.thu.type");
                _jspx_th_html_005fselect_005f7.setStyleId("thuType");
                _jspx_th_html_005fselect_005f7.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f7 = _jspx_th_html_005fselect_005f7.doStartTag();
                if (_jspx_th_html_005fselect_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f7);
                // Ends the Sunday/Thursday row and begins the Monday/Friday row.
                out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                CheckboxTag _jspx_th_html_005fcheckbox_005f6 = (CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(CheckboxTag.class);
                _jspx_th_html_005fcheckbox_005f6.setPageContext(_jspx_page_context);
                _jspx_th_html_005fcheckbox_005f6.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fcheckbox_005f6.setProperty("weekly.mon.enable");
                _jspx_th_html_005fcheckbox_005f6.setValue("true");
                _jspx_th_html_005fcheckbox_005f6.setStyleId("monEnable");
                // The same single-dropdown toggle, for Monday.
                _jspx_th_html_005fcheckbox_005f6.setOnclick("setEnableElement('monEnable', 'monType')");
                _jspx_th_html_005fcheckbox_005f6.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fcheckbox_005f6 = _jspx_th_html_005fcheckbox_005f6.doStartTag();
                if (_jspx_th_html_005fcheckbox_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fcheckbox_005f6);
                out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f8 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f8.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f8.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fselect_005f8.setOptionsProperty("weekly.mon.typeList");
                _jspx_th_html_005fselect_005f8.setProperty("weekly.mon.type");
                _jspx_th_html_005fselect_005f8.setStyleId("monType");
                _jspx_th_html_005fselect_005f8.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f8 = _jspx_th_html_005fselect_005f8.doStartTag();
                if (_jspx_th_html_005fselect_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f8);
                out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                CheckboxTag _jspx_th_html_005fcheckbox_005f7 = (CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(CheckboxTag.class);
                _jspx_th_html_005fcheckbox_005f7.setPageContext(_jspx_page_context);
                _jspx_th_html_005fcheckbox_005f7.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fcheckbox_005f7.setProperty("weekly.fri.enable");
                _jspx_th_html_005fcheckbox_005f7.setValue("true");
                _jspx_th_html_005fcheckbox_005f7.setStyleId("friEnable");
                // Friday toggles only #friType. Weekday clicks never touch the monthly controls.
                _jspx_th_html_005fcheckbox_005f7.setOnclick("setEnableElement('friEnable', 'friType')");
                _jspx_th_html_005fcheckbox_005f7.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fcheckbox_005f7 = _jspx_th_html_005fcheckbox_005f7.doStartTag();
                if (_jspx_th_html_005fcheckbox_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fcheckbox_005f7);
                out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f9 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f9.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f9.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fselect_005f9.setOptionsProperty("weekly.fri.typeList");
                _jspx_th_html_005fselect_005f9.setProperty("weekly.fri.type");
                _jspx_th_html_005fselect_005f9.setStyleId("friType");
                _jspx_th_html_005fselect_005f9.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f9 = _jspx_th_html_005fselect_005f9.doStartTag();
                if (_jspx_th_html_005fselect_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f9);
                // Ends the Monday/Friday row and begins the Tuesday/Saturday row.
                out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                CheckboxTag _jspx_th_html_005fcheckbox_005f8 = (CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(CheckboxTag.class);
                _jspx_th_html_005fcheckbox_005f8.setPageContext(_jspx_page_context);
                _jspx_th_html_005fcheckbox_005f8.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fcheckbox_005f8.setProperty("weekly.tue.enable");
                _jspx_th_html_005fcheckbox_005f8.setValue("true");
                _jspx_th_html_005fcheckbox_005f8.setStyleId("tueEnable");
                _jspx_th_html_005fcheckbox_005f8.setOnclick("setEnableElement('tueEnable', 'tueType')");
                _jspx_th_html_005fcheckbox_005f8.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fcheckbox_005f8 = _jspx_th_html_005fcheckbox_005f8.doStartTag();
                if (_jspx_th_html_005fcheckbox_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fcheckbox_005f8);
                out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                if (_jspx_meth_bean_005fmessage_005f17(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f10 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f10.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f10.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fselect_005f10.setOptionsProperty("weekly.tue.typeList");
                _jspx_th_html_005fselect_005f10.setProperty("weekly.tue.type");
                _jspx_th_html_005fselect_005f10.setStyleId("tueType");
                _jspx_th_html_005fselect_005f10.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f10 = _jspx_th_html_005fselect_005f10.doStartTag();
                if (_jspx_th_html_005fselect_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f10);
                out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                CheckboxTag _jspx_th_html_005fcheckbox_005f9 = (CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(CheckboxTag.class);
                _jspx_th_html_005fcheckbox_005f9.setPageContext(_jspx_page_context);
                _jspx_th_html_005fcheckbox_005f9.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fcheckbox_005f9.setProperty("weekly.sat.enable");
                _jspx_th_html_005fcheckbox_005f9.setValue("true");
                _jspx_th_html_005fcheckbox_005f9.setStyleId("satEnable");
                _jspx_th_html_005fcheckbox_005f9.setOnclick("setEnableElement('satEnable', 'satType')");
                _jspx_th_html_005fcheckbox_005f9.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fcheckbox_005f9 = _jspx_th_html_005fcheckbox_005f9.doStartTag();
                if (_jspx_th_html_005fcheckbox_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fcheckbox_005f9);
                out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                if (_jspx_meth_bean_005fmessage_005f18(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f11 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f11.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f11.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fselect_005f11.setOptionsProperty("weekly.sat.typeList");
                _jspx_th_html_005fselect_005f11.setProperty("weekly.sat.type");
                _jspx_th_html_005fselect_005f11.setStyleId("satType");
                _jspx_th_html_005fselect_005f11.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f11 = _jspx_th_html_005fselect_005f11.doStartTag();
                if (_jspx_th_html_005fselect_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f11);
                // Ends the Tuesday/Saturday row. Wednesday follows on a row of its own.
                out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                CheckboxTag _jspx_th_html_005fcheckbox_005f10 = (CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(CheckboxTag.class);
                _jspx_th_html_005fcheckbox_005f10.setPageContext(_jspx_page_context);
                _jspx_th_html_005fcheckbox_005f10.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fcheckbox_005f10.setProperty("weekly.wed.enable");
                _jspx_th_html_005fcheckbox_005f10.setValue("true");
                _jspx_th_html_005fcheckbox_005f10.setStyleId("wedEnable");
                // Wednesday sits alone in the first column of the last weekday row.
                _jspx_th_html_005fcheckbox_005f10.setOnclick("setEnableElement('wedEnable', 'wedType')");
                _jspx_th_html_005fcheckbox_005f10.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fcheckbox_005f10 = _jspx_th_html_005fcheckbox_005f10.doStartTag();
                if (_jspx_th_html_005fcheckbox_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fcheckbox_005f10);
                out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                if (_jspx_meth_bean_005fmessage_005f19(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f12 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f12.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f12.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fselect_005f12.setOptionsProperty("weekly.wed.typeList");
                _jspx_th_html_005fselect_005f12.setProperty("weekly.wed.type");
                _jspx_th_html_005fselect_005f12.setStyleId("wedType");
                _jspx_th_html_005fselect_005f12.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f12 = _jspx_th_html_005fselect_005f12.doStartTag();
                if (_jspx_th_html_005fselect_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f12);
                // Wednesday has no partner in the second column, so the remaining four cells are
                // spanned empty to keep the row six columns wide.
                out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td colspan=\"4\"></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"6\">\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t");
                // Monthly heading, in a full-width row after a break.
                if (_jspx_meth_bean_005fmessage_005f20(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                // The monthly table uses the same six-column layout. The first column runs January
                // to June and the second July to December, so rows pair Jan/Jul through Jun/Dec.
                out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                CheckboxTag _jspx_th_html_005fcheckbox_005f11 = (CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(CheckboxTag.class);
                _jspx_th_html_005fcheckbox_005f11.setPageContext(_jspx_page_context);
                _jspx_th_html_005fcheckbox_005f11.setParent(_jspx_th_nested_005fequal_005f1);
                // Stored and submitted as inFileDelta.monthly.jan.enable.
                _jspx_th_html_005fcheckbox_005f11.setProperty("monthly.jan.enable");
                _jspx_th_html_005fcheckbox_005f11.setValue("true");
                _jspx_th_html_005fcheckbox_005f11.setStyleId("janEnable");
                // Month checkboxes use the monthly variant, which also re-evaluates the monthly
                // type radios across all twelve months. The weekday variant would leave those
                // radios stale.
                _jspx_th_html_005fcheckbox_005f11.setOnclick("setEnableElement4MonthlyType('janEnable', 'janType')");
                _jspx_th_html_005fcheckbox_005f11.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fcheckbox_005f11 = _jspx_th_html_005fcheckbox_005f11.doStartTag();
                if (_jspx_th_html_005fcheckbox_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fcheckbox_005f11);
                out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                if (_jspx_meth_bean_005fmessage_005f21(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f13 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f13.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f13.setParent(_jspx_th_nested_005fequal_005f1);
                // Like the weekdays, every month has its own option list under monthly.
                _jspx_th_html_005fselect_005f13.setOptionsProperty("monthly.jan.typeList");
                _jspx_th_html_005fselect_005f13.setProperty("monthly.jan.type");
                // Like the weekday dropdowns, each month's id is its three-letter abbreviation
                // plus "Type". The ready-handler block and setEnableElement4MonthlyType rely on
                // those exact ids.
                _jspx_th_html_005fselect_005f13.setStyleId("janType");
                _jspx_th_html_005fselect_005f13.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f13 = _jspx_th_html_005fselect_005f13.doStartTag();
                if (_jspx_th_html_005fselect_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f13);
                out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                CheckboxTag _jspx_th_html_005fcheckbox_005f12 = (CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(CheckboxTag.class);
                _jspx_th_html_005fcheckbox_005f12.setPageContext(_jspx_page_context);
                _jspx_th_html_005fcheckbox_005f12.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fcheckbox_005f12.setProperty("monthly.jul.enable");
                _jspx_th_html_005fcheckbox_005f12.setValue("true");
                _jspx_th_html_005fcheckbox_005f12.setStyleId("julEnable");
                // Example for July: with March also ticked, unticking July disables #julType, but
                // the month check still finds March ticked, so the monthly type radios stay
                // enabled.
                _jspx_th_html_005fcheckbox_005f12.setOnclick("setEnableElement4MonthlyType('julEnable', 'julType')");
                _jspx_th_html_005fcheckbox_005f12.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fcheckbox_005f12 = _jspx_th_html_005fcheckbox_005f12.doStartTag();
                if (_jspx_th_html_005fcheckbox_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fcheckbox_005f12);
                out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                if (_jspx_meth_bean_005fmessage_005f22(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f14 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f14.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f14.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fselect_005f14.setOptionsProperty("monthly.jul.typeList");
                _jspx_th_html_005fselect_005f14.setProperty("monthly.jul.type");
                _jspx_th_html_005fselect_005f14.setStyleId("julType");
                _jspx_th_html_005fselect_005f14.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f14 = _jspx_th_html_005fselect_005f14.doStartTag();
                if (_jspx_th_html_005fselect_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f14);
                out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                CheckboxTag _jspx_th_html_005fcheckbox_005f13 = (CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(CheckboxTag.class);
                _jspx_th_html_005fcheckbox_005f13.setPageContext(_jspx_page_context);
                _jspx_th_html_005fcheckbox_005f13.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fcheckbox_005f13.setProperty("monthly.feb.enable");
                _jspx_th_html_005fcheckbox_005f13.setValue("true");
                _jspx_th_html_005fcheckbox_005f13.setStyleId("febEnable");
                // Example with February as the only ticked month: ticking it enables #febType and
                // both monthly type radios, and the checked radio then decides which of day,
                // occurrence and criteria are enabled.
                _jspx_th_html_005fcheckbox_005f13.setOnclick("setEnableElement4MonthlyType('febEnable', 'febType')");
                _jspx_th_html_005fcheckbox_005f13.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fcheckbox_005f13 = _jspx_th_html_005fcheckbox_005f13.doStartTag();
                if (_jspx_th_html_005fcheckbox_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fcheckbox_005f13);
                out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                if (_jspx_meth_bean_005fmessage_005f23(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f15 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f15.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f15.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fselect_005f15.setOptionsProperty("monthly.feb.typeList");
                _jspx_th_html_005fselect_005f15.setProperty("monthly.feb.type");
                _jspx_th_html_005fselect_005f15.setStyleId("febType");
                _jspx_th_html_005fselect_005f15.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f15 = _jspx_th_html_005fselect_005f15.doStartTag();
                if (_jspx_th_html_005fselect_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f15);
                out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                CheckboxTag _jspx_th_html_005fcheckbox_005f14 = (CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(CheckboxTag.class);
                _jspx_th_html_005fcheckbox_005f14.setPageContext(_jspx_page_context);
                _jspx_th_html_005fcheckbox_005f14.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fcheckbox_005f14.setProperty("monthly.aug.enable");
                _jspx_th_html_005fcheckbox_005f14.setValue("true");
                _jspx_th_html_005fcheckbox_005f14.setStyleId("augEnable");
                // August, like every month, reruns the twelve-box check on each click.
                _jspx_th_html_005fcheckbox_005f14.setOnclick("setEnableElement4MonthlyType('augEnable', 'augType')");
                _jspx_th_html_005fcheckbox_005f14.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fcheckbox_005f14 = _jspx_th_html_005fcheckbox_005f14.doStartTag();
                if (_jspx_th_html_005fcheckbox_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fcheckbox_005f14);
                out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                if (_jspx_meth_bean_005fmessage_005f24(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f16 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f16.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f16.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fselect_005f16.setOptionsProperty("monthly.aug.typeList");
                _jspx_th_html_005fselect_005f16.setProperty("monthly.aug.type");
                _jspx_th_html_005fselect_005f16.setStyleId("augType");
                _jspx_th_html_005fselect_005f16.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f16 = _jspx_th_html_005fselect_005f16.doStartTag();
                if (_jspx_th_html_005fselect_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f16);
                out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                CheckboxTag _jspx_th_html_005fcheckbox_005f15 = (CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(CheckboxTag.class);
                _jspx_th_html_005fcheckbox_005f15.setPageContext(_jspx_page_context);
                _jspx_th_html_005fcheckbox_005f15.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fcheckbox_005f15.setProperty("monthly.mar.enable");
                _jspx_th_html_005fcheckbox_005f15.setValue("true");
                _jspx_th_html_005fcheckbox_005f15.setStyleId("marEnable");
                // Example: if March is the only ticked month and is cleared, #marType, both
                // monthly type radios and the day, occurrence and criteria dropdowns are all
                // disabled.
                _jspx_th_html_005fcheckbox_005f15.setOnclick("setEnableElement4MonthlyType('marEnable', 'marType')");
                _jspx_th_html_005fcheckbox_005f15.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fcheckbox_005f15 = _jspx_th_html_005fcheckbox_005f15.doStartTag();
                if (_jspx_th_html_005fcheckbox_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fcheckbox_005f15);
                out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                if (_jspx_meth_bean_005fmessage_005f25(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f17 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f17.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f17.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fselect_005f17.setOptionsProperty("monthly.mar.typeList");
                _jspx_th_html_005fselect_005f17.setProperty("monthly.mar.type");
                _jspx_th_html_005fselect_005f17.setStyleId("marType");
                _jspx_th_html_005fselect_005f17.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f17 = _jspx_th_html_005fselect_005f17.doStartTag();
                if (_jspx_th_html_005fselect_005f17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f17);
                out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                CheckboxTag _jspx_th_html_005fcheckbox_005f16 = (CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(CheckboxTag.class);
                _jspx_th_html_005fcheckbox_005f16.setPageContext(_jspx_page_context);
                _jspx_th_html_005fcheckbox_005f16.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fcheckbox_005f16.setProperty("monthly.sep.enable");
                _jspx_th_html_005fcheckbox_005f16.setValue("true");
                _jspx_th_html_005fcheckbox_005f16.setStyleId("sepEnable");
                // sepEnable is one of the twelve ids tested together inside
                // setEnableElement4MonthlyType.
                _jspx_th_html_005fcheckbox_005f16.setOnclick("setEnableElement4MonthlyType('sepEnable', 'sepType')");
                _jspx_th_html_005fcheckbox_005f16.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fcheckbox_005f16 = _jspx_th_html_005fcheckbox_005f16.doStartTag();
                if (_jspx_th_html_005fcheckbox_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fcheckbox_005f16);
                out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                if (_jspx_meth_bean_005fmessage_005f26(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f18 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f18.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f18.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fselect_005f18.setOptionsProperty("monthly.sep.typeList");
                _jspx_th_html_005fselect_005f18.setProperty("monthly.sep.type");
                _jspx_th_html_005fselect_005f18.setStyleId("sepType");
                _jspx_th_html_005fselect_005f18.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f18 = _jspx_th_html_005fselect_005f18.doStartTag();
                if (_jspx_th_html_005fselect_005f18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f18);
                out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                CheckboxTag _jspx_th_html_005fcheckbox_005f17 = (CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(CheckboxTag.class);
                _jspx_th_html_005fcheckbox_005f17.setPageContext(_jspx_page_context);
                _jspx_th_html_005fcheckbox_005f17.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fcheckbox_005f17.setProperty("monthly.apr.enable");
                _jspx_th_html_005fcheckbox_005f17.setValue("true");
                _jspx_th_html_005fcheckbox_005f17.setStyleId("aprEnable");
                _jspx_th_html_005fcheckbox_005f17.setOnclick("setEnableElement4MonthlyType('aprEnable', 'aprType')");
                _jspx_th_html_005fcheckbox_005f17.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fcheckbox_005f17 = _jspx_th_html_005fcheckbox_005f17.doStartTag();
                if (_jspx_th_html_005fcheckbox_005f17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fcheckbox_005f17);
                out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                if (_jspx_meth_bean_005fmessage_005f27(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f19 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f19.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f19.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fselect_005f19.setOptionsProperty("monthly.apr.typeList");
                _jspx_th_html_005fselect_005f19.setProperty("monthly.apr.type");
                _jspx_th_html_005fselect_005f19.setStyleId("aprType");
                _jspx_th_html_005fselect_005f19.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f19 = _jspx_th_html_005fselect_005f19.doStartTag();
                if (_jspx_th_html_005fselect_005f19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f19);
                out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                CheckboxTag _jspx_th_html_005fcheckbox_005f18 = (CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(CheckboxTag.class);
                _jspx_th_html_005fcheckbox_005f18.setPageContext(_jspx_page_context);
                _jspx_th_html_005fcheckbox_005f18.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fcheckbox_005f18.setProperty("monthly.oct.enable");
                _jspx_th_html_005fcheckbox_005f18.setValue("true");
                _jspx_th_html_005fcheckbox_005f18.setStyleId("octEnable");
                _jspx_th_html_005fcheckbox_005f18.setOnclick("setEnableElement4MonthlyType('octEnable', 'octType')");
                _jspx_th_html_005fcheckbox_005f18.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fcheckbox_005f18 = _jspx_th_html_005fcheckbox_005f18.doStartTag();
                if (_jspx_th_html_005fcheckbox_005f18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fcheckbox_005f18);
                out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                if (_jspx_meth_bean_005fmessage_005f28(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f20 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f20.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f20.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fselect_005f20.setOptionsProperty("monthly.oct.typeList");
                _jspx_th_html_005fselect_005f20.setProperty("monthly.oct.type");
                _jspx_th_html_005fselect_005f20.setStyleId("octType");
                _jspx_th_html_005fselect_005f20.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f20 = _jspx_th_html_005fselect_005f20.doStartTag();
                if (_jspx_th_html_005fselect_005f20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f20);
                out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                CheckboxTag _jspx_th_html_005fcheckbox_005f19 = (CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(CheckboxTag.class);
                _jspx_th_html_005fcheckbox_005f19.setPageContext(_jspx_page_context);
                _jspx_th_html_005fcheckbox_005f19.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fcheckbox_005f19.setProperty("monthly.may.enable");
                _jspx_th_html_005fcheckbox_005f19.setValue("true");
                _jspx_th_html_005fcheckbox_005f19.setStyleId("mayEnable");
                _jspx_th_html_005fcheckbox_005f19.setOnclick("setEnableElement4MonthlyType('mayEnable', 'mayType')");
                _jspx_th_html_005fcheckbox_005f19.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fcheckbox_005f19 = _jspx_th_html_005fcheckbox_005f19.doStartTag();
                if (_jspx_th_html_005fcheckbox_005f19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fcheckbox_005f19);
                out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                if (_jspx_meth_bean_005fmessage_005f29(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f21 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f21.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f21.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fselect_005f21.setOptionsProperty("monthly.may.typeList");
                _jspx_th_html_005fselect_005f21.setProperty("monthly.may.type");
                _jspx_th_html_005fselect_005f21.setStyleId("mayType");
                _jspx_th_html_005fselect_005f21.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f21 = _jspx_th_html_005fselect_005f21.doStartTag();
                if (_jspx_th_html_005fselect_005f21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f21);
                out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                CheckboxTag _jspx_th_html_005fcheckbox_005f20 = (CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(CheckboxTag.class);
                _jspx_th_html_005fcheckbox_005f20.setPageContext(_jspx_page_context);
                _jspx_th_html_005fcheckbox_005f20.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fcheckbox_005f20.setProperty("monthly.nov.enable");
                _jspx_th_html_005fcheckbox_005f20.setValue("true");
                _jspx_th_html_005fcheckbox_005f20.setStyleId("novEnable");
                _jspx_th_html_005fcheckbox_005f20.setOnclick("setEnableElement4MonthlyType('novEnable', 'novType')");
                _jspx_th_html_005fcheckbox_005f20.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fcheckbox_005f20 = _jspx_th_html_005fcheckbox_005f20.doStartTag();
                if (_jspx_th_html_005fcheckbox_005f20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fcheckbox_005f20);
                out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                if (_jspx_meth_bean_005fmessage_005f30(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f22 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f22.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f22.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fselect_005f22.setOptionsProperty("monthly.nov.typeList");
                _jspx_th_html_005fselect_005f22.setProperty("monthly.nov.type");
                _jspx_th_html_005fselect_005f22.setStyleId("novType");
                _jspx_th_html_005fselect_005f22.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f22 = _jspx_th_html_005fselect_005f22.doStartTag();
                if (_jspx_th_html_005fselect_005f22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f22);
                out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                CheckboxTag _jspx_th_html_005fcheckbox_005f21 = (CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(CheckboxTag.class);
                _jspx_th_html_005fcheckbox_005f21.setPageContext(_jspx_page_context);
                _jspx_th_html_005fcheckbox_005f21.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fcheckbox_005f21.setProperty("monthly.jun.enable");
                _jspx_th_html_005fcheckbox_005f21.setValue("true");
                _jspx_th_html_005fcheckbox_005f21.setStyleId("junEnable");
                // June is the last month of the first column, and its row pairs it with December.
                _jspx_th_html_005fcheckbox_005f21.setOnclick("setEnableElement4MonthlyType('junEnable', 'junType')");
                _jspx_th_html_005fcheckbox_005f21.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fcheckbox_005f21 = _jspx_th_html_005fcheckbox_005f21.doStartTag();
                if (_jspx_th_html_005fcheckbox_005f21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fcheckbox_005f21);
                out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                if (_jspx_meth_bean_005fmessage_005f31(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f23 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f23.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f23.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fselect_005f23.setOptionsProperty("monthly.jun.typeList");
                _jspx_th_html_005fselect_005f23.setProperty("monthly.jun.type");
                _jspx_th_html_005fselect_005f23.setStyleId("junType");
                _jspx_th_html_005fselect_005f23.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f23 = _jspx_th_html_005fselect_005f23.doStartTag();
                if (_jspx_th_html_005fselect_005f23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f23);
                out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                CheckboxTag _jspx_th_html_005fcheckbox_005f22 = (CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(CheckboxTag.class);
                _jspx_th_html_005fcheckbox_005f22.setPageContext(_jspx_page_context);
                _jspx_th_html_005fcheckbox_005f22.setParent(_jspx_th_nested_005fequal_005f1);
                // Read and submitted as inFileDelta.monthly.dec.enable.
                _jspx_th_html_005fcheckbox_005f22.setProperty("monthly.dec.enable");
                _jspx_th_html_005fcheckbox_005f22.setValue("true");
                _jspx_th_html_005fcheckbox_005f22.setStyleId("decEnable");
                // Clicking December uses the same monthly variant as every other month. The ready
                // handler is the only place where December is treated apart from the other months.
                _jspx_th_html_005fcheckbox_005f22.setOnclick("setEnableElement4MonthlyType('decEnable', 'decType')");
                _jspx_th_html_005fcheckbox_005f22.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fcheckbox_005f22 = _jspx_th_html_005fcheckbox_005f22.doStartTag();
                if (_jspx_th_html_005fcheckbox_005f22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fcheckbox_005f22);
                out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                if (_jspx_meth_bean_005fmessage_005f32(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f24 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f24.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f24.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fselect_005f24.setOptionsProperty("monthly.dec.typeList");
                _jspx_th_html_005fselect_005f24.setProperty("monthly.dec.type");
                _jspx_th_html_005fselect_005f24.setStyleId("decType");
                _jspx_th_html_005fselect_005f24.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f24 = _jspx_th_html_005fselect_005f24.doStartTag();
                if (_jspx_th_html_005fselect_005f24.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f24);
                // Closes the monthly table. The monthly type radios follow.
                out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t");
                if (_jspx_meth_bean_005fmessage_005f33(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                // The two radios share monthly.type, so the exact-date and week-of-month choices
                // exclude each other.
                out.write("<br/>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
                out.write("\r\n\t\t\t\t");
                RadioTag _jspx_th_html_005fradio_005f2 = (RadioTag) _jspx_tagPool_html_radio_value_styleId_property_onclick_writePrivileges_nobody.get(RadioTag.class);
                _jspx_th_html_005fradio_005f2.setPageContext(_jspx_page_context);
                _jspx_th_html_005fradio_005f2.setParent(_jspx_th_nested_005fequal_005f1);
                // Stored and submitted as inFileDelta.monthly.type.
                _jspx_th_html_005fradio_005f2.setProperty("monthly.type");
                // "day" must stay equal to the value tested first in setMonthlyOptionEnable.
                _jspx_th_html_005fradio_005f2.setValue("day");
                // Selecting a radio enables only the dropdowns that belong to it and disables the
                // others.
                _jspx_th_html_005fradio_005f2.setOnclick("setMonthlyOptionEnable(this.value)");
                _jspx_th_html_005fradio_005f2.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                // setEnableElement4MonthlyType enables and disables the radio by this id.
                _jspx_th_html_005fradio_005f2.setStyleId("monthlyTypeExactDate");
                int _jspx_eval_html_005fradio_005f2 = _jspx_th_html_005fradio_005f2.doStartTag();
                if (_jspx_th_html_005fradio_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_radio_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fradio_005f2);
                out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
                // Label for the exact-date choice, placed between the day radio and its dropdown.
                if (_jspx_meth_bean_005fmessage_005f34(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f25 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f25.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f25.setParent(_jspx_th_nested_005fequal_005f1);
                // The day options come from inFileDelta.monthly.dayList.
                _jspx_th_html_005fselect_005f25.setOptionsProperty("monthly.dayList");
                _jspx_th_html_005fselect_005f25.setProperty("monthly.day");
                // The id "day" is disabled whenever the occurrence radio is chosen or no month is
                // ticked.
                _jspx_th_html_005fselect_005f25.setStyleId("day");
                _jspx_th_html_005fselect_005f25.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f25 = _jspx_th_html_005fselect_005f25.doStartTag();
                if (_jspx_th_html_005fselect_005f25.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f25);
                // Closes the exact-date row and opens the week-of-month row.
                out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
                out.write("\r\n\t\t\t\t");
                RadioTag _jspx_th_html_005fradio_005f3 = (RadioTag) _jspx_tagPool_html_radio_value_styleId_property_onclick_writePrivileges_nobody.get(RadioTag.class);
                _jspx_th_html_005fradio_005f3.setPageContext(_jspx_page_context);
                _jspx_th_html_005fradio_005f3.setParent(_jspx_th_nested_005fequal_005f1);
                _jspx_th_html_005fradio_005f3.setProperty("monthly.type");
                // "occurrence" must stay equal to the second value tested in
                // setMonthlyOptionEnable.
                _jspx_th_html_005fradio_005f3.setValue("occurrence");
                // Example: picking this radio calls setMonthlyOptionEnable with occurrence, which
                // enables #occurrence and #criteria and disables #day.
                _jspx_th_html_005fradio_005f3.setOnclick("setMonthlyOptionEnable(this.value)");
                _jspx_th_html_005fradio_005f3.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                // setEnableElement4MonthlyType enables and disables this radio by this id,
                // together with monthlyTypeExactDate.
                _jspx_th_html_005fradio_005f3.setStyleId("monthlyTypeWeekOfMonth");
                int _jspx_eval_html_005fradio_005f3 = _jspx_th_html_005fradio_005f3.doStartTag();
                if (_jspx_th_html_005fradio_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_radio_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_html_005fradio_005f3);
                out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f26 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f26.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f26.setParent(_jspx_th_nested_005fequal_005f1);
                // The occurrence options come from inFileDelta.monthly.occurrenceList.
                _jspx_th_html_005fselect_005f26.setOptionsProperty("monthly.occurrenceList");
                _jspx_th_html_005fselect_005f26.setProperty("monthly.occurrence");
                // occurrence and criteria are always enabled or disabled together.
                _jspx_th_html_005fselect_005f26.setStyleId("occurrence");
                _jspx_th_html_005fselect_005f26.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f26 = _jspx_th_html_005fselect_005f26.doStartTag();
                if (_jspx_th_html_005fselect_005f26.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f26);
                out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                SelectTag _jspx_th_html_005fselect_005f27 = (SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
                _jspx_th_html_005fselect_005f27.setPageContext(_jspx_page_context);
                _jspx_th_html_005fselect_005f27.setParent(_jspx_th_nested_005fequal_005f1);
                // The criteria options come from inFileDelta.monthly.criteriaList.
                _jspx_th_html_005fselect_005f27.setOptionsProperty("monthly.criteriaList");
                _jspx_th_html_005fselect_005f27.setProperty("monthly.criteria");
                // The id criteria is toggled together with occurrence in setMonthlyOptionEnable,
                // and disabled in the branch for no ticked month.
                _jspx_th_html_005fselect_005f27.setStyleId("criteria");
                _jspx_th_html_005fselect_005f27.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                int _jspx_eval_html_005fselect_005f27 = _jspx_th_html_005fselect_005f27.doStartTag();
                if (_jspx_th_html_005fselect_005f27.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_html_005fselect_005f27);
                // Closes the week-of-month row, then the adv div, then the #inFileDelta legacy
                // div, in that order.
                out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t</div>\r\n</div>\r\n");
                out.write("\r\n");
                out.write("\r\n");
                out.write("\r\n\t\t\t\t");
                // Ends the in-file delta guard's body loop unless the tag asks for another pass.
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
                if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
            }
            // The in-file delta guard is ended whether or not its body ran.
            if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              // A stop here leaves the inFileDelta property tag and the root unended. The finally
              // block still releases the page context.
              return;
            }
            // Returned before the property tag's doAfterBody, so a repeated property body takes a
            // handler from the pool afresh.
            _jspx_tagPool_nested_logic_equal_value_property_name.reuse(_jspx_th_nested_005fequal_005f1);
            out.write("\r\n\t\t\t");
            // The inFileDelta property tag decides whether its body, guard included, is written
            // again.
            int evalDoAfterBody = _jspx_th_nested_005fproperty_005f1.doAfterBody();
            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
          // The pop pairs with the pushBody done for the inFileDelta property tag.
          if (_jspx_eval_nested_005fproperty_005f1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
          }
        }
        if (_jspx_th_nested_005fproperty_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        // After this line both property tags are back in their shared pool.
        _jspx_tagPool_nested_logic_property_name.reuse(_jspx_th_nested_005fproperty_005f1);
        // These closing tags end the cbs-main_container and cbs-tab-body divs opened inside the
        // root's body.
        out.write("\r\n\t\t</div>\r\n\t</div>\r\n");
        out.write("\r\n");
        // The root's body, both sections included, repeats only if the root tag asks for it.
        int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // This pop pairs with the root tag's pushBody. After it, out is the page writer again.
      if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    // The root is ended after its buffer has been popped, so it sees the whole tab body.
    if (_jspx_th_nested_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    // The root handler is pooled only after both property sections ended normally.
    _jspx_tagPool_nested_logic_root_name.reuse(_jspx_th_nested_005froot_005f0);
    // Trailing line break, written to the page writer after every buffer has been popped.
    out.write("\r\n");
  } catch (java.lang.Throwable t) {
    // SkipPageException only signals that the rest of the page should not run. It is swallowed
    // rather than treated as an error.
    if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
      // out may still point at a pushed body buffer when the failure happened inside a tag body.
      // Resetting it to the page-level writer makes the flush or clear below act on the real
      // response buffer.
      out = _jspx_out;
      // A buffer size of zero means unbuffered output, which leaves nothing to flush or clear, so
      // that case is skipped.
      if (out != null && out.getBufferSize() != 0)
        try {
          // Once the response is committed, its headers and earlier output are already sent, so
          // the buffered rest is flushed. Before that point the partial page is discarded, so the
          // error page starts from an empty buffer.
          if (response.isCommitted()) {
            out.flush();
          } else {
            out.clearBuffer();
          }
        } catch (java.io.IOException e) { }
      // handlePageException passes the failure to the page's error handling. Without a page
      // context, which happens only when getPageContext itself failed, the Throwable is wrapped in
      // a ServletException instead.
      if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      else throw new ServletException(t);
    }
  } finally {
    // The page context is released on every path, including after an early return from a SKIP_PAGE
    // tag or an exception.
    _jspxFactory.releasePageContext(_jspx_page_context);
  }
}

  /**
   * Writes style="display:none" when enable equals "false". The first argument becomes the tag's
   * parent. Through that chain the tag resolves enable against the deduplication property opened
   * in _jspService. A true return means the tag asked to skip the rest of the page, and the caller
   * returns at once.
   */
  private boolean _jspx_meth_nested_005fequal_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // The writer comes from the page context, so the attribute lands in whichever buffer is
    // current, here the deduplication property tag's.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_logic_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
    // The parent must be a classic Tag, because the cast fails for any other JspTag.
    _jspx_th_nested_005fequal_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    // Resolved as deduplication.enable through the guard passed in.
    _jspx_th_nested_005fequal_005f1.setProperty("enable");
    // Example: with enable false the caller's div becomes <div id="deduplication"
    // style="display:none">. With any other value nothing is written and the div starts visible.
    _jspx_th_nested_005fequal_005f1.setValue("false");
    int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
    if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The leading space keeps the attribute separate from id="deduplication" in the opening
        // tag written by the caller.
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // A true result tells the caller to return at once. The handler is not returned to the pool on
    // that path.
    if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_logic_equal_value_property_name.reuse(_jspx_th_nested_005fequal_005f1);
    // False means the page continues after the attribute.
    return false;
  }

  /**
   * Prints the byte-unit label after the deduplication block-size dropdown. It uses the same key
   * as the in-file delta unit label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    // The parent is the deduplication guard. The message tag prints by key alone and only needs
    // the parent link.
    _jspx_th_bean_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    // The key is looked up in the application's message resources for the user's locale. A key
    // with no message makes the tag throw a JspException, which reaches the catch block in
    // _jspService.
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.inFileDelta.blockSize.Bytes");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the ready-handler calls that sync every dropdown with its checkbox, but only when
   * readOnly is not "true". A true return means the tag asked to skip the rest of the page.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // Written through the page context's current writer, which at this point is the inFileDelta
    // property tag's buffer.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_logic_notEqual_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
    // The caller passes the in-file delta guard as the parent.
    _jspx_th_nested_005fnotEqual_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f1);
    // readOnly is resolved against the inFileDelta property through the parent chain, not against
    // the root bean.
    _jspx_th_nested_005fnotEqual_005f0.setProperty("readOnly");
    // Example: readOnly true skips the body, so no sync calls are written. Any other value, false
    // included, writes them.
    _jspx_th_nested_005fnotEqual_005f0.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // Each dropdown's disabled state is synced with its checkbox as the page loads. December
        // goes through setEnableElement4MonthlyType rather than setEnableElement. That function
        // calls setEnableElement for December too, and it checks all twelve month boxes. One call
        // therefore sets the monthly type radios and the day, occurrence and criteria dropdowns
        // for the whole year. Adding a month or reordering these calls must keep that variant
        // running once, after the months.
        out.write("\r\n\tsetEnableElement('noOfDeltaEnable', 'noOfDelta');\r\n\tsetEnableElement('deltaRatioEnable', 'deltaRatio');\r\n\tsetEnableElement('sunEnable', 'sunType');\r\n\tsetEnableElement('monEnable', 'monType');\r\n\tsetEnableElement('tueEnable', 'tueType');\r\n\tsetEnableElement('wedEnable', 'wedType');\r\n\tsetEnableElement('thuEnable', 'thuType');\r\n\tsetEnableElement('friEnable', 'friType');\r\n\tsetEnableElement('satEnable', 'satType');\r\n\tsetEnableElement('janEnable', 'janType');\r\n\tsetEnableElement('febEnable', 'febType');\r\n\tsetEnableElement('marEnable', 'marType');\r\n\tsetEnableElement('aprEnable', 'aprType');\r\n\tsetEnableElement('mayEnable', 'mayType');\r\n\tsetEnableElement('junEnable', 'junType');\r\n\tsetEnableElement('julEnable', 'julType');\r\n\tsetEnableElement('augEnable', 'augType');\r\n\tsetEnableElement('sepEnable', 'sepType');\r\n\tsetEnableElement('octEnable', 'octType');\r\n\tsetEnableElement('novEnable', 'novType');\r\n\tsetEnableElement4MonthlyType('decEnable', 'decType');\r\n\t");
        out.write("\r\n\t");
        out.write("\r\n\t");
        // The body is written once unless the tag asks for it again.
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // Returned to the notEqual pool only after a normal end.
    _jspx_tagPool_nested_logic_notEqual_value_property_name.reuse(_jspx_th_nested_005fnotEqual_005f0);
    return false;
  }

  /**
   * Label for the link that reveals the legacy in-file delta block. The link's href, not this
   * label, does the swap.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.inFileDelta.ShowLegacy");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Tests enable against false under the parent passed in. Its start and end calls run back to
   * back, and it returns true only when the tag asks to skip the page.
   */
  private boolean _jspx_meth_nested_005fequal_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_nested_005fequal_005f3.setProperty("enable");
    _jspx_th_nested_005fequal_005f3.setValue("false");
    int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
    if (_jspx_th_nested_005fequal_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // Handed back to the nested equal pool it came from, not to the pool the guards use.
    _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_005fequal_005f3);
    return false;
  }

  /**
   * Label for the link inside the legacy block that hides it and shows the default link again.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.inFileDelta.HideLegacy");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Prints the heading above the in-file delta default type dropdown. Like every message helper,
   * it returns true only when the tag requests SKIP_PAGE, and the caller then returns straight
   * away.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.inFileDelta.DefaultType");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Prints the in-file delta block size heading at the top of the advanced settings.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.inFileDelta.BlockSize");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Prints the byte-unit label after the in-file delta block size dropdown, using the same key as
   * the deduplication unit label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.inFileDelta.blockSize.Bytes");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Prints the heading above the file size combobox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.inFileDelta.FileSize");
    int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Writes inFileDelta.fileSize into the combobox wrapper's value attribute. The nesting comes
   * from the parent passed in.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    // Resolved as inFileDelta.fileSize through the guard passed in. A null value writes nothing,
    // leaving the attribute empty.
    _jspx_th_nested_005fwrite_005f0.setProperty("fileSize");
    int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  /**
   * Prints the MB unit after the file size combobox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    // The MB unit refers to the file-size threshold entered in the combobox beside it.
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.inFileDelta.fileSize.MB");
    int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * Prints the heading over the delta count, delta ratio and fallback upload rows.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.inFileDelta.UploadFull");
    int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * Prints the delta count option label inside the noOfDeltaEnable label element.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.inFileDelta.NoOfDelta");
    int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  /**
   * Writes inFileDelta.noOfDelta into the second combobox wrapper's value attribute.
   */
  private boolean _jspx_meth_nested_005fwrite_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    // Resolved as inFileDelta.noOfDelta. As with fileSize, a null value leaves the attribute
    // empty.
    _jspx_th_nested_005fwrite_005f1.setProperty("noOfDelta");
    int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
    if (_jspx_th_nested_005fwrite_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_005fwrite_005f1);
    return false;
  }

  /**
   * Prints the delta ratio option label, ahead of the ratio dropdown inside the same label
   * element.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.inFileDelta.DeltaRatio");
    int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  /**
   * Prints the fallback upload label beside the uploadFullIfGenDeltaFailed checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.inFileDelta.UploadFullIfGenDeltaFailed");
    int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  /**
   * Prints the weekly heading in the table's first row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.inFileDelta.Weekly");
    int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }

  /**
   * Sunday label, in the first column of the first weekday row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Sunday");
    int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }

  /**
   * Thursday label, in the second column of the first weekday row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Thursday");
    int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
    if (_jspx_th_bean_005fmessage_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f14);
    return false;
  }

  /**
   * Monday label, paired with Friday on the second weekday row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Monday");
    int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
    if (_jspx_th_bean_005fmessage_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f15);
    return false;
  }

  /**
   * Friday label, in the second column beside Monday.
   */
  private boolean _jspx_meth_bean_005fmessage_005f16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Friday");
    int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16.doStartTag();
    if (_jspx_th_bean_005fmessage_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f16);
    return false;
  }

  /**
   * Tuesday label, paired with Saturday on the third weekday row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f17(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Tuesday");
    int _jspx_eval_bean_005fmessage_005f17 = _jspx_th_bean_005fmessage_005f17.doStartTag();
    if (_jspx_th_bean_005fmessage_005f17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f17);
    return false;
  }

  /**
   * Saturday label, in the second column beside Tuesday.
   */
  private boolean _jspx_meth_bean_005fmessage_005f18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Saturday");
    int _jspx_eval_bean_005fmessage_005f18 = _jspx_th_bean_005fmessage_005f18.doStartTag();
    if (_jspx_th_bean_005fmessage_005f18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f18);
    return false;
  }

  /**
   * Wednesday label, alone on the last weekday row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f19 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Wednesday");
    int _jspx_eval_bean_005fmessage_005f19 = _jspx_th_bean_005fmessage_005f19.doStartTag();
    if (_jspx_th_bean_005fmessage_005f19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f19);
    return false;
  }

  /**
   * Prints the monthly heading in the full-width row after the weekdays.
   */
  private boolean _jspx_meth_bean_005fmessage_005f20(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f20 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f20.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.inFileDelta.Monthly");
    int _jspx_eval_bean_005fmessage_005f20 = _jspx_th_bean_005fmessage_005f20.doStartTag();
    if (_jspx_th_bean_005fmessage_005f20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f20);
    return false;
  }

  /**
   * January label, first column, paired with July.
   */
  private boolean _jspx_meth_bean_005fmessage_005f21(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f21 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f21.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.January");
    int _jspx_eval_bean_005fmessage_005f21 = _jspx_th_bean_005fmessage_005f21.doStartTag();
    if (_jspx_th_bean_005fmessage_005f21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f21);
    return false;
  }

  /**
   * July label, second column beside January.
   */
  private boolean _jspx_meth_bean_005fmessage_005f22(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f22 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f22.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.July");
    int _jspx_eval_bean_005fmessage_005f22 = _jspx_th_bean_005fmessage_005f22.doStartTag();
    if (_jspx_th_bean_005fmessage_005f22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f22);
    return false;
  }

  /**
   * February label, paired with August.
   */
  private boolean _jspx_meth_bean_005fmessage_005f23(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f23 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f23.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.February");
    int _jspx_eval_bean_005fmessage_005f23 = _jspx_th_bean_005fmessage_005f23.doStartTag();
    if (_jspx_th_bean_005fmessage_005f23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f23);
    return false;
  }

  /**
   * August label, second column beside February.
   */
  private boolean _jspx_meth_bean_005fmessage_005f24(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f24 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f24.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.August");
    int _jspx_eval_bean_005fmessage_005f24 = _jspx_th_bean_005fmessage_005f24.doStartTag();
    if (_jspx_th_bean_005fmessage_005f24.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f24);
    return false;
  }

  /**
   * March label, paired with September.
   */
  private boolean _jspx_meth_bean_005fmessage_005f25(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f25 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f25.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f25.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f25.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.March");
    int _jspx_eval_bean_005fmessage_005f25 = _jspx_th_bean_005fmessage_005f25.doStartTag();
    if (_jspx_th_bean_005fmessage_005f25.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f25);
    return false;
  }

  /**
   * September label, second column beside March.
   */
  private boolean _jspx_meth_bean_005fmessage_005f26(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f26 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f26.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f26.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f26.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.September");
    int _jspx_eval_bean_005fmessage_005f26 = _jspx_th_bean_005fmessage_005f26.doStartTag();
    if (_jspx_th_bean_005fmessage_005f26.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f26);
    return false;
  }

  /**
   * April label, paired with October.
   */
  private boolean _jspx_meth_bean_005fmessage_005f27(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f27 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f27.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f27.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f27.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.April");
    int _jspx_eval_bean_005fmessage_005f27 = _jspx_th_bean_005fmessage_005f27.doStartTag();
    if (_jspx_th_bean_005fmessage_005f27.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f27);
    return false;
  }

  /**
   * October label, second column beside April.
   */
  private boolean _jspx_meth_bean_005fmessage_005f28(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f28 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f28.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f28.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f28.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.October");
    int _jspx_eval_bean_005fmessage_005f28 = _jspx_th_bean_005fmessage_005f28.doStartTag();
    if (_jspx_th_bean_005fmessage_005f28.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f28);
    return false;
  }

  /**
   * May label, paired with November.
   */
  private boolean _jspx_meth_bean_005fmessage_005f29(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f29 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f29.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f29.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f29.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.May");
    int _jspx_eval_bean_005fmessage_005f29 = _jspx_th_bean_005fmessage_005f29.doStartTag();
    if (_jspx_th_bean_005fmessage_005f29.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f29);
    return false;
  }

  /**
   * November label, second column beside May.
   */
  private boolean _jspx_meth_bean_005fmessage_005f30(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f30 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f30.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f30.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f30.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.November");
    int _jspx_eval_bean_005fmessage_005f30 = _jspx_th_bean_005fmessage_005f30.doStartTag();
    if (_jspx_th_bean_005fmessage_005f30.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f30);
    return false;
  }

  /**
   * June label, paired with December on the last monthly row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f31(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f31 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f31.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f31.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f31.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.June");
    int _jspx_eval_bean_005fmessage_005f31 = _jspx_th_bean_005fmessage_005f31.doStartTag();
    if (_jspx_th_bean_005fmessage_005f31.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f31);
    return false;
  }

  /**
   * December label, the last cell of the monthly table.
   */
  private boolean _jspx_meth_bean_005fmessage_005f32(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f32 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f32.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f32.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f32.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.December");
    int _jspx_eval_bean_005fmessage_005f32 = _jspx_th_bean_005fmessage_005f32.doStartTag();
    if (_jspx_th_bean_005fmessage_005f32.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f32);
    return false;
  }

  /**
   * Printed right after the monthly table and before the exact-date radio.
   */
  private boolean _jspx_meth_bean_005fmessage_005f33(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f33 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f33.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f33.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    // Heading for the monthly type radios. Those radios stay disabled until at least one month is
    // ticked.
    _jspx_th_bean_005fmessage_005f33.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.SelectedMonths");
    int _jspx_eval_bean_005fmessage_005f33 = _jspx_th_bean_005fmessage_005f33.doStartTag();
    if (_jspx_th_bean_005fmessage_005f33.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f33);
    return false;
  }

  /**
   * Prints the exact-date label between the day radio and the day dropdown.
   */
  private boolean _jspx_meth_bean_005fmessage_005f34(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005foptions_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f34 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f34.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f34.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005foptions_005f2);
    _jspx_th_bean_005fmessage_005f34.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.Day");
    int _jspx_eval_bean_005fmessage_005f34 = _jspx_th_bean_005fmessage_005f34.doStartTag();
    if (_jspx_th_bean_005fmessage_005f34.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f34);
    return false;
  }
}

/*
 * Renders the deduplication and in-file delta settings of a preempted backup set as one HTML
 * fragment, with its styles and client script, inside a Struts nested root bound to the
 * EditBackupSetBean form. _jspInit has to run first to create the tag handler pools. _jspService
 * then writes the page by taking a handler from a pool for each tag and handing it back once the
 * tag has ended, and _jspDestroy releases the pools. Each private helper renders one tag for
 * _jspService and returns true when the page has to stop. Element ids set from Java are the ids
 * the page's script selects, so the two must change together.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;

import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

import java.util.Locale;

/**
 * Renders the deduplication tab and the in-file delta tab for editing a preempted backup set.
 * Every field is bound through nested Struts tags to the "EditBackupSetBean" form. Each editable
 * control is tied to the write name of either the DeduplicationSettings or the InFileDeltaSettings
 * privilege.
 */
public final class editPreemptedBSetTab6_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * One factory is shared by every instance and every request. _jspService gets each request's
   * page context from it and returns the context to it in the finally block, and
   * _jsp_getExpressionFactory reaches the JSP application context through it.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * This lists the two pages whose content is written into this page. The runtime reads the list
   * through getDependants(), so an entry must be kept for each of them.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // The map holds exactly the two entries put below. The capacity of 2 only sizes the table and
    // does not stop further entries.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(2);
    // Each key is a path inside the web application, and each value is the Long that getDependants
    // returns with it. Both entries are written once, when the class loads, and nothing else in
    // this class changes them.
    _jspx_dependants.put("/obs-access/user/backupSet/inFileDelta/inFileDelta.jsp", Long.valueOf(1770194902432L));
    // The deduplication page listed here supplies the first section of the output and the in-file
    // delta page supplies the second. The order of the output follows the body of _jspService, not
    // the order of these entries, which a HashMap does not keep anyway.
    _jspx_dependants.put("/obs-access/user/backupSet/deduplication/deduplication.jsp", Long.valueOf(1764665626873L));
  }

  /**
   * These are the package names whose classes the page may use by simple name. getPackageImports
   * returns this set itself, so it is filled once in the static block below and shared by all
   * instances.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * These are the single classes imported by the page, returned as they are by getClassImports.
   * Most of the Java body still names classes in full, for example the PrivilegeConstant
   * privileges and the Struts tag handler types.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps the import order. The constructor arguments are initial capacities only,
    // not limits.
    _jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(6);
    // The four package names are added in this order, and LinkedHashSet iteration returns them in
    // the same order. Adding the same name twice would still leave a single entry.
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(11);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cloud.DeduplicationSettings");
    // The short name Locale used in the section body compiles because of the import at the top of
    // the file. This set only reports the name to callers of getClassImports.
    _jspx_imports_classes.add("java.util.Locale");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.deduplication.EditDeduplicationBean");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * There is one handler pool for each tag and attribute set used on the page. Every pool is
   * created in _jspInit and released in _jspDestroy, so a new pool needs a line in both places.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  /**
   * This pool serves both nested:property tags. The deduplication handler is handed back before
   * the inFileDelta handler is taken, so a single pooled handler may serve both in turn.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;
  /**
   * This pool is shared by every checkbox with an onclick handler: the dedup enable box, the
   * noOfDelta and deltaRatio boxes, and all seven weekday and twelve month boxes. The one checkbox
   * without an onclick uses the separate pool further down.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody;
  /**
   * This pool holds the nested:equal tag with a body, used to hide the dedup options. The bodiless
   * equal tag on the in-file delta panel has its own pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  /**
   * This pool serves the two deduplication scope radios, which are taken and handed back one after
   * the other.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property;
  /**
   * This pool holds select tags with no styleId: the dedup block size, the in-file delta default
   * type and the in-file delta block size. These selects get no id, so no script on the page can
   * address them by id.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_select_writePrivileges_property_options;
  /**
   * This is the most used pool. Each of the 35 bean:message helper methods takes one handler from
   * it and gives the handler back before returning false.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;
  /**
   * This pool serves only the readOnly test that decides whether the load-time enable script is
   * written.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;
  /**
   * This pool serves the two nested:write tags that copy fileSize and noOfDelta into the value
   * attributes of their wrapper divs.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  /**
   * This pool holds select tags that carry a styleId, which covers every select the script reaches
   * by id: fileSize, noOfDelta, deltaRatio, the seven weekday and twelve month type selects, and
   * day, occurrence and criteria.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_select_writePrivileges_styleId_property_options;
  /**
   * Only the uploadFullIfGenDeltaFailed checkbox uses this pool. It is the one checkbox on the
   * page without an onclick.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId_property_writePrivileges_nobody;
  /**
   * This pool serves the two monthly-type radios, day and occurrence. Both have onclick handlers
   * and ids.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_styleId_writePrivileges_value_property;

  /**
   * The static map itself is returned, not a copy, so any change a caller made would be seen by
   * every later caller and every instance.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Like getPackageImports, this hands out the static set itself, and all instances of the page
   * share it.
   */
  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that cannot be resolved does not raise an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Both fields start as null and are filled lazily by the two getters below. Being volatile, the
   * unlocked null check in each getter sees a value another thread has already published.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Double-checked locking. The field is volatile so that another thread never sees a partly built
   * reference. The lookup runs at most once per instance.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // The factory is read from the JSP application context of this servlet's context. It
          // depends on getServletConfig, so the getter is meant to be called only after the
          // servlet has been initialised.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * The same lazy, locked, single creation as _jsp_getExpressionFactory, here for the instance
   * manager.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          // The instance manager is looked up from the servlet config once. Later calls on the
          // same instance return the same manager without locking.
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * The pools are used in _jspService without null checks, so this method must run before any
   * request is served.
   */
  public void _jspInit() {
    // Each call creates a pool from the same servlet config, and the thirteen fields each get
    // their own pool. Handlers therefore never pass between different tag and attribute sets.
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_select_writePrivileges_property_options = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_select_writePrivileges_styleId_property_options = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_value_styleId_property_writePrivileges_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_styleId_writePrivileges_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Each pool created in _jspInit is released here. A pool missing from this list would keep its
   * handlers.
   */
  public void _jspDestroy() {
    // This assumes _jspInit has set every pool. A destroy without an init before it would find
    // these fields still null.
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property.release();
    _jspx_tagPool_select_writePrivileges_property_options.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_nested_equal_value_property_nobody.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_select_writePrivileges_styleId_property_options.release();
    _jspx_tagPool_nested_checkbox_value_styleId_property_writePrivileges_nobody.release();
    _jspx_tagPool_nested_radio_styleId_writePrivileges_value_property.release();
  }

  /**
   * Handles each request for the page. It filters the HTTP method, sets up the page context and
   * writer, writes both sections inside the nested root, and releases the page context in finally
   * once the try block is entered. Each tag step returns early on SKIP_PAGE, and any other
   * throwable goes to the catch block.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // The method filter is skipped for ERROR dispatches, so this page can still render as an error
    // page whatever method caused the error.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      // The method is read once and compared below as exact, case-sensitive strings. For example,
      // a lower-case "get" matches none of them and falls into the 405 branch.
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with the Allow header alone and no body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        // This return comes before the try block, so no page context exists, the finally block
        // does not run, and the response keeps its default status with only the Allow header set.
        return;
      }
      // Any method other than GET, POST or HEAD gets 405, with the same Allow list as the OPTIONS
      // reply.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        // For example, a PUT or DELETE reaches this point. The Allow header is set first, then
        // sendError sends a 405 response with this message, and the method returns before any page
        // context exists.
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
    // _jspx_out keeps the top-level writer for the whole request, even while out points at a body
    // buffer pushed by a tag. This lets the catch block get back to it.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    // This stays null until getPageContext returns. The catch block tests it to choose between
    // handlePageException and a wrapped ServletException, and the finally block passes it,
    // possibly still null, to releasePageContext.
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    // Everything from creating the page context to ending the last tag is inside this try. Any
    // early return or exception after this point still passes through the finally block.
    try {
      // The content type is set before the page context creates the writer, so the writer encodes
      // in utf-8. getPageContext is called with no error page, with a session, with an 8192-byte
      // buffer, and with autoflush on.
      response.setContentType("text/html; charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      // The page context is copied to _jspx_page_context straight after creation, so the catch and
      // finally blocks can see it even if a later step throws.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // getPageContext was asked for a session, so this holds the request's session, which may be
      // created at this point.
      session = pageContext.getSession();
      // out is the page context's buffered writer. From here on every write goes into the
      // 8192-byte buffer until the buffer fills and autoflush sends it.
      out = pageContext.getOut();
      _jspx_out = out;


      // These two writes are eleven CR LF pairs in all, which leaves the response far from
      // committed.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n\r\n");
      // These headers work only while the response is uncommitted. Only a few line breaks have
      // been written so far, far below the 8192-byte buffer, so nothing has been sent yet.
      response.addHeader("Pragma", "no-cache");
      response.addHeader("Cache-Control", "no-cache");
      // HTTP caches treat an Expires value that is not a valid date, such as "1", as a time
      // already in the past.
      response.addHeader("Expires", "1");
      out.write("\r\n\r\n\r\n");
      // flush is false, so the buffer is not flushed before the include. The response stays
      // uncommitted and the headers above remain in force.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
      out.write("\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      // The root has no parent tag. Every other tag on the page hangs below it, either directly or
      // through one of the two nested property tags.
      _jspx_th_nested_root_0.setParent(null);
      // Every nested property path below resolves relative to the "EditBackupSetBean" form. For
      // example, "enable" inside the "deduplication" property refers to deduplication.enable.
      _jspx_th_nested_root_0.setName("EditBackupSetBean");
      // The value returned by doStartTag decides how the body is handled. SKIP_BODY drops both
      // sections, EVAL_BODY_INCLUDE writes straight to out, and any other value sends the body
      // into a buffer first.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // The body is skipped entirely on SKIP_BODY. For any result other than EVAL_BODY_INCLUDE,
      // out is swapped for a body buffer here, and it must be popped under the same condition at
      // 1237.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // startBufferedBody pushes a body buffer onto the page context and gives it to the tag.
          // Text written inside the body then goes to that buffer instead of the response.
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
        }
        // The body is written once and repeated only while doAfterBody returns EVAL_BODY_AGAIN. A
        // root tag that repeated its body would write both sections a second time.
        do {
          // The outer markup opens cbs-tab-body and cbs-main_container. Both stay open until the
          // in-file delta property tag has ended.
          out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t");
          out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
          //  nested:property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
          // The fields of the dedup section bind under "deduplication.", for example "scope"
          // becomes deduplication.scope.
          _jspx_th_nested_property_0.setProperty("deduplication");
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          // If the deduplication property tag skips its body, none of the dedup section is
          // written, including the enable checkbox. showHideLegacyLink then finds no checked
          // #deduplicationEnable, so its comparison fails and it hides the legacy link on load.
          if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
            }
            do {
              out.write("\r\n\t\t\t");
              out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // From here on, the style, script and markup belong to the deduplication section. These
      // lines write it straight to the page inside the "deduplication" nested property.
      out.write("\r\n<style type=\"text/css\">\r\na:link {\r\n\tcolor: #005695;\r\n\tfont-weight: normal;\r\n\ttext-decoration: none;\r\n}\r\na:hover {\r\n\tcolor: #F00;\r\n\tfont-weight: normal;\r\n\ttext-decoration: underline;\r\n}\r\n\r\n@media all and (max-width : 400px) {\r\n\ttable div.cbs-dropdown > select {\r\n\t\twidth:51px;\r\n\t}\r\n}\r\n");
      // The .emptyColumn rule sets a width of 71%. The ready handler opened at the end of this
      // string runs after the document has loaded.
      out.write("\r\n.emptyColumn {\r\n\twidth: 71%;\r\n}\r\n</style>\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
      out.write("\r\n\t\r\n\t\r\n\t\r\n\t\r\n\t\r\n\t\r\n\t\r\n\t\r\n\t\r\n\t");
      out.write("\r\n\r\n\t");
      // On ready, jQuery applies these fixed CSS values to every element that matches the combobox
      // classes at that moment. This caps the autocomplete menu at 200px high and 200px wide.
      // validateDeduplication opens at the end of this string.
      out.write("\r\n\t$('.ui-widget-content.ui-widget.ui-menu.ui-autocomplete, .ui-widget-content.ui-widget.custom-combobox-input').css({\r\n\t\t'overflow-y': 'auto',\r\n\t\t'overflow-x': 'hidden',\r\n\t\t'max-height': '200px',\r\n\t\t'border': '2px solid #b3b3b3',\r\n\t\t'width': '200px',\r\n\t\t'text-align':'left',\r\n\t\t'padding-left':'4px',\r\n\t\t'z-index':'1'\r\n\t});\r\n\t$('.custom-combobox-span').css({\r\n\t\t'position': 'absolute',\r\n\t\t'margin-top': '5px',\r\n\t\t'font-size': '9px'\r\n\t});\r\n});\r\n\r\nfunction validateDeduplication() {\r\n\t");
      out.write("\r\n\t\r\n\t\r\n\t");
      // As written, validateDeduplication contains only this return, so it gives true whatever the
      // dedup fields hold.
      out.write("\r\n\treturn true;\r\n\t");
      out.write("\r\n}\r\n\r\n");
      out.write("\r\n");
      // This closes the dedup script. The in-file delta section writes its own style and script
      // blocks later in the same page.
      out.write("\r\n</script>\r\n");
 // The request locale is resolved once and used by the MessageHelper lookups in this section. The
 // bean:message tags further down look up their own locale.
 Locale locale = WebResources.getRequestLocale(request); 
      out.write("\r\n\r\n");
      // The switch row is the block header of the dedup section. It holds the title text and the
      // toggle label around the enable checkbox.
      out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
      out.write("\r\n\t\r\n\t");
      // The title text comes from MessageHelper for the request locale and is printed as it is
      // returned, just before the switch markup.
      out.print( MessageHelper.getMessage("ENABLE_DEDUPLICATION", locale, false, false, null) );
      // cbs-togglebtn is a label element wrapping the checkbox, so a click anywhere on the toggle
      // reaches the checkbox and fires its onclick.
      out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
      //  nested:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_0.setParent(_jspx_th_nested_property_0);
      _jspx_th_nested_checkbox_0.setProperty("enable");
      // The value "true" is what the browser submits when the box is ticked. showHideLegacyLink
      // compares the ticked box's value against the same string, so the two must stay equal.
      _jspx_th_nested_checkbox_0.setValue("true");
      // This onclick calls showHideLegacyLink, which is defined in the in-file delta script
      // further down. The call works only because both sections are written into the same page.
      _jspx_th_nested_checkbox_0.setOnclick("setVisible('#deduplication', this.checked); showHideLegacyLink();");
      _jspx_th_nested_checkbox_0.setStyleId("deduplicationEnable");
      // Whether this control can be edited depends on the write name of the DeduplicationSettings
      // privilege. Every field in the in-file delta section uses InFileDeltaSettings instead.
      _jspx_th_nested_checkbox_0.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DeduplicationSettings).getWriteName());
      int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
      // On SKIP_PAGE the method returns without handing the handler back to its pool. The finally
      // block still releases the page context.
      if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The handler goes back to its pool only after doEndTag has finished normally. The same
      // handler must not be used again after this line.
      _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.reuse(_jspx_th_nested_checkbox_0);
      // The id "deduplication" on this div is the selector the enable checkbox's onclick passes to
      // setVisible. Ticking or unticking the box therefore shows or hides everything up to this
      // div's closing tag.
      out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n\r\n<div id=\"deduplication\"");
      // When deduplication.enable equals "false", the equal tag writes ' style="display:none"'
      // inside the still-open div tag. A disabled setting therefore starts with its options
      // hidden, and the checkbox onclick shows them. The call returns true only on SKIP_PAGE, and
      // then the page stops here.
      if (_jspx_meth_nested_equal_0(_jspx_th_nested_property_0, _jspx_page_context))
        return;
      out.write(">\r\n\t");
      out.write("\r\n\t\r\n\t");
      // This is the heading text for the scope radios. Both radios below bind to the same scope
      // property, so the browser keeps at most one of them checked.
      out.print( MessageHelper.getMessage("DEDUPLICATION_SCOPE", locale, false, false, null) );
      // The scope radios and their texts sit in cbs-radiobtn label elements inside a div with a
      // 1px bottom margin.
      out.write("<br/>\r\n\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
      //  nested:radio
      com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_0 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
      _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
      // The parent is the deduplication property tag, which is what puts the scope path under
      // deduplication.
      _jspx_th_nested_radio_0.setParent(_jspx_th_nested_property_0);
      _jspx_th_nested_radio_0.setProperty("scope");
      // The radio value is the enum constant name, so the "scope" property must hold that exact
      // name for this radio to render checked. Renaming a DeduplicationScope constant changes the
      // submitted value as well.
      _jspx_th_nested_radio_0.setValue(com.ixdaria.obx.cxp.cloud.FileScope.SAME_FILE.name());
      _jspx_th_nested_radio_0.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DeduplicationSettings).getWriteName());
      _jspx_th_nested_radio_0.setStyleId("filePathLevel");
      int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
      if (_jspx_th_nested_radio_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property.reuse(_jspx_th_nested_radio_0);
      out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.print( MessageHelper.getMessage("DEDUPLICATION_SAME_FILE_PATH", locale, false, false, null) );
      // The first scope radio's label closes here, and the second scope radio gets a label of its
      // own.
      out.write("\r\n\t\t\t</label>\r\n\t\t\t</br>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
      //  nested:radio
      com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_1 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
      _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_radio_1.setParent(_jspx_th_nested_property_0);
      _jspx_th_nested_radio_1.setProperty("scope");
      // The second radio submits FileScope.ALL_FILES.name(). One of the two scope values is sent,
      // or neither if the bean's scope matched neither name and the user picks nothing.
      _jspx_th_nested_radio_1.setValue(com.ixdaria.obx.cxp.cloud.FileScope.ALL_FILES.name());
      _jspx_th_nested_radio_1.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DeduplicationSettings).getWriteName());
      _jspx_th_nested_radio_1.setStyleId("backupSetLevel");
      int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
      if (_jspx_th_nested_radio_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property.reuse(_jspx_th_nested_radio_1);
      out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      // The all-files text sits inside the same label element as its radio, so clicking the text
      // selects that radio.
      out.print( MessageHelper.getMessage("DEDUPLICATION_ALL_FILES_IN_BSET", locale, false, false, null) );
      // cbs-break separates the scope group from the block size row that follows.
      out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\r\n\t");
      out.write("\r\n\t\r\n\t\r\n\t");
      // The block size heading is looked up through MessageHelper with the same locale resolved at
      // the top of this section.
      out.print( MessageHelper.getMessage("BLOCK_SIZE", locale, false, false, null) );
      out.write("<br/>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_0.setParent(_jspx_th_nested_property_0);
      // The options come from blockSizeList, and the option whose value equals blockSize is
      // rendered as the selected one.
      _jspx_th_nested_select_0.setOptionsProperty("blockSizeList");
      _jspx_th_nested_select_0.setProperty("blockSize");
      _jspx_th_nested_select_0.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DeduplicationSettings).getWriteName());
      int _jspx_eval_nested_select_0 = _jspx_th_nested_select_0.doStartTag();
      if (_jspx_th_nested_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_property_options.reuse(_jspx_th_nested_select_0);
      out.write("\r\n\t</div>&nbsp;");
      // This writes the bytes unit after the &nbsp; that follows the dropdown. The helper gets the
      // dedup property tag as the parent of its message tag.
      if (_jspx_meth_bean_message_0(_jspx_th_nested_property_0, _jspx_page_context))
        return;
      out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
      out.write("\r\n\t\r\n\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\r\n\t\r\n\t");
      // This closes the #deduplication div opened before the scope radios. The scope and block
      // size controls are therefore exactly what the enable checkbox shows and hides.
      out.write("\r\n</div>\r\n");
      out.write("\r\n");
      out.write("\r\n\t\t");
            } while (_jspx_th_nested_property_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            // This condition mirrors the one at 202. popBody must undo exactly the push made
            // there, or out would point at the wrong writer for the rest of the page.
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          // The property tag's end is checked after its body and buffer are finished. SKIP_PAGE
          // here stops the page before the in-file delta section begins.
          if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          // Handing the handler back here lets the same pool supply the in-file delta property tag
          // just below.
          _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
          out.write("\r\n\t\t");
          //  nested:property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_1 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_property_1.setPageContext(_jspx_page_context);
          // The parent is again the root, not the dedup property tag. The two sections are
          // siblings, so in-file delta paths do not pick up the deduplication prefix.
          _jspx_th_nested_property_1.setParent(_jspx_th_nested_root_0);
          // The fields of the in-file delta section bind under "inFileDelta.". The script's first
          // lookups for "inFileDelta.monthly.type" and "inFileDelta.fileSize" rely on this prefix.
          _jspx_th_nested_property_1.setProperty("inFileDelta");
          int _jspx_eval_nested_property_1 = _jspx_th_nested_property_1.doStartTag();
          // If this tag skips its body, the whole in-file delta section is missing, including
          // showHideLegacyLink. The dedup checkbox's onclick would then call a function that is
          // not on the page.
          if (_jspx_eval_nested_property_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_property_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_1);
            }
            do {
              out.write("\r\n\t\t\t");
              out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // From here on, the style, script and markup belong to the in-file delta section, inside the
      // "inFileDelta" nested property.
      out.write("\r\n<style type=\"text/css\">\r\na:link {\r\n\tcolor: #005695;\r\n\tfont-weight: normal;\r\n\ttext-decoration: none;\r\n}\r\na:hover {\r\n\tcolor: #F00;\r\n\tfont-weight: normal;\r\n\ttext-decoration: underline;\r\n}\r\n\r\n@media all and (max-width : 400px) {\r\n\ttable div.cbs-dropdown > select {\r\n\t\twidth:51px;\r\n\t}\r\n}\r\n</style>\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
      // The two combobox conversions must run before any setEnableElement call below, because
      // setEnableElement calls .combobox('enable') or .combobox('disable') on #noOfDelta, and that
      // needs the combobox to exist already.
      out.write("\r\n\tchange2Combobox($(\"#fileSize\"));\r\n\tchange2Combobox($(\"#noOfDelta\"));\r\n\t");
      // The setEnableElement calls for every checkbox and dropdown pair are written out only when
      // inFileDelta.readOnly is not "true". Without them, each dropdown keeps its markup state on
      // load and does not follow its checkbox until the checkbox is clicked.
      if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      // showHideLegacyLink runs on every load after the optional enable calls. It hides the legacy
      // link and the #inFileDelta panel whenever dedup is off, whether or not readOnly held the
      // enable script back.
      out.write("\r\n\tshowHideLegacyLink();\r\n});\r\n\r\nfunction setEnableElement(checkbox, element) {\r\n\t");
      out.write("\r\n\t");
      // setEnableElement switches the element's disabled attribute to follow the checkbox. For
      // noOfDelta it also switches the combobox widget, which fileSize does not get.
      out.write("\r\n\tif ($(\"#\" + checkbox).prop(\"checked\")) {\r\n\t\t$(\"#\" + element).removeAttr(\"disabled\");\r\n\t} else {\r\n\t\t$(\"#\" + element).attr(\"disabled\", \"disabled\");\r\n\t}\r\n\t");
      out.write("\r\n\tif (element == \"noOfDelta\") {\r\n\t\t");
      out.write("\r\n\t\t");
      // showHideLegacyLink reads the dedup checkbox by its id "deduplicationEnable" (set at 231).
      // When that box is unchecked, it hides both the legacy link and the #inFileDelta panel. When
      // the box is checked, it shows only the link; the panel stays as it was.
      out.write("\r\n\t\tif ($(\"#\" + checkbox).prop(\"checked\")) {\r\n\t\t\t$(\"#\" + element).combobox('enable');\r\n\t\t} else {\r\n\t\t\t$(\"#\" + element).combobox('disable');\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction showHideLegacyLink() {\r\n\tif ($(\"#deduplicationEnable:checked\").val() == \"true\"){\r\n\t\t$(\"#infileDeltaLegacyLink\").show();\r\n\t} else {\r\n\t\t$(\"#infileDeltaLegacyLink\").hide();\r\n\t\t");
      out.write("\r\n\t\t$(\"#inFileDelta\").hide();\r\n\t}\r\n}\r\n\r\n");
      // setEnableElement4MonthlyType looks for the checked monthly-type radio under three names in
      // turn: "inFileDelta.monthly.type", then "editInFileDeltaBean.monthly.type", then
      // "monthly.type". Under the "inFileDelta" nested property in this page, the first name
      // matches. If no radio is checked, .val() gives undefined, which compares equal to null, so
      // setMonthlyOptionEnable gets undefined and leaves #day, #occurrence and #criteria as they
      // are.
      out.write("\r\nfunction setEnableElement4MonthlyType(checkbox, element) {\r\n\tsetEnableElement(checkbox, element);\r\n\tif ($(\"#janEnable\").prop(\"checked\") || $(\"#febEnable\").prop(\"checked\") || $(\"#marEnable\").prop(\"checked\") || $(\"#aprEnable\").prop(\"checked\") || $(\"#mayEnable\").prop(\"checked\") || $(\"#junEnable\").prop(\"checked\") || $(\"#julEnable\").prop(\"checked\") || $(\"#augEnable\").prop(\"checked\") || $(\"#sepEnable\").prop(\"checked\") || $(\"#octEnable\").prop(\"checked\") || $(\"#novEnable\").prop(\"checked\") || $(\"#decEnable\").prop(\"checked\")) {\r\n\t\t$(\"#monthlyTypeExactDate\").removeAttr(\"disabled\");\r\n\t\t$(\"#monthlyTypeWeekOfMonth\").removeAttr(\"disabled\");\r\n\t\tvar sMonthlyType = $(\"input[type='radio'][name='inFileDelta.monthly.type']:checked\").val();\r\n\t\t");
      out.write("\r\n\t\tif (sMonthlyType == null) {\r\n\t\t\tsMonthlyType = $(\"input[type='radio'][name='editInFileDeltaBean.monthly.type']:checked\").val();\r\n\t\t}\r\n\t\t");
      // setMonthlyOptionEnable acts only on the exact strings "day" and "occurrence", which must
      // equal the radio values set at 1152 and 1185. Any other value changes nothing. "day"
      // enables #day only. "occurrence" enables #occurrence and #criteria and disables #day.
      out.write("\r\n\t\tif (sMonthlyType == null) {\r\n\t\t\tsMonthlyType = $(\"input[type='radio'][name='monthly.type']:checked\").val();\r\n\t\t}\r\n\t\tsetMonthlyOptionEnable(sMonthlyType);\r\n\t} else {\r\n\t\t$(\"#monthlyTypeExactDate\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#monthlyTypeWeekOfMonth\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#day\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#occurrence\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#criteria\").attr(\"disabled\", \"disabled\");\r\n\t}\r\n}\r\n\r\nfunction setMonthlyOptionEnable(value) {\r\n\tif (value == \"");
      // The literal "day" is printed into the script through out.print. The function therefore
      // compares against the same string the day radio submits.
      out.print("day");
      out.write("\") {\r\n\t\t$(\"#day\").removeAttr(\"disabled\");\r\n\t\t$(\"#occurrence\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#criteria\").attr(\"disabled\", \"disabled\");\r\n\t} else if (value == \"");
      out.print("occurrence");
      out.write("\") {\r\n\t\t$(\"#day\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#occurrence\").removeAttr(\"disabled\");\r\n\t\t$(\"#criteria\").removeAttr(\"disabled\");\r\n\t}\r\n}\r\n\r\n");
      // fileSize is always checked. noOfDelta is checked only while #noOfDeltaEnable is ticked, so
      // a disabled delta count never blocks the form.
      out.write("\r\nfunction validateInFileDelta() {\r\n\treturn validateValueInInFileDelta(\"fileSize\", EMPTY_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN, INVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN)\r\n\t\t\t");
      // The second operand of validateInFileDelta continues here. Because of the &&, the noOfDelta
      // check runs only after fileSize has passed. A form with both fields wrong runs only the
      // fileSize check on that attempt.
      out.write("\r\n\t\t\t");
      // validateValueInInFileDelta first tries the prefixed input name and falls back to the bare
      // one when no input has it. For example, sName "fileSize" looks for name
      // "inFileDelta.fileSize", and if none exists it uses "fileSize". It fails on an empty field
      // first, and then on a value that validateDecimal rejects, showing sInvalidMsg.
      out.write("\r\n\t\t\t&& (!$(\"#noOfDeltaEnable\").prop(\"checked\") || ($(\"#noOfDeltaEnable\").prop(\"checked\") && validateValueInInFileDelta(\"noOfDelta\", EMPTY_NUMBER_OF_DELTAS_IS_OVER, INVALID_NUMBER_OF_DELTAS_IS_OVER)));\r\n}\r\n\r\nfunction validateValueInInFileDelta(sName, sEmptyMsg, sInvalidMsg) {\r\n\tvar sInputName = \"inFileDelta.\" + sName;\r\n\tif ($('input[name=\\\"' + sInputName + '\\\"]').length == 0) {\r\n\t\tsInputName = sName;\r\n\t}\r\n\tif (!validateField(sInputName, sEmptyMsg)) {\r\n\t\treturn false;\r\n\t}\r\n\tvar maxFileSize = $('input[name=\\\"' + sInputName + '\\\"]').val();\r\n\tif (!validateDecimal(maxFileSize)) {\r\n\t\talert(sInvalidMsg);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      // The link and its counterpart at 365 swap visibility between every div.default and every
      // div.inFileDeltaLegacy on the page, because they select by class and not by id.
      out.write("\r\n<div class=\"default\" id=\"infileDeltaLegacyLink\">\r\n\t<a href=\"javascript:setVisible($('div.default'), false); setVisible($('div.inFileDeltaLegacy'), true);\">");
      // The Show link's text is the ShowLegacy message, written by a helper whose message tag
      // hangs under the in-file delta property tag.
      if (_jspx_meth_bean_message_1(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("</a>\r\n</div>\r\n");
      // The legacy panel always starts hidden. Only the Show link above, or the Hide link inside
      // it, changes that.
      out.write("\r\n<div class=\"inFileDeltaLegacy\" id=\"inFileDelta\" style=\"display:none\" ");
      // This equal tag has no body, so it adds nothing to the div's attributes whatever
      // inFileDelta.enable holds. The call changes the flow only if its doEndTag asks to skip the
      // page.
      if (_jspx_meth_nested_equal_1(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write(">\r\n\t<a href=\"javascript:setVisible($('div.default'), true); setVisible($('div.inFileDeltaLegacy'), false);\">\r\n\t\t");
      // The HideLegacy text sits inside the anchor, so it is the clickable part of the Hide link.
      if (_jspx_meth_bean_message_2(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\r\n\t</a>\r\n\t<div class=\"cbs-break\"></div>\r\n");
      out.write("\r\n\t");
      // This is the label for the default type dropdown, the first control inside the legacy panel
      // after the Hide link.
      if (_jspx_meth_bean_message_3(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("<br/>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_1.setParent(_jspx_th_nested_property_1);
      // The default type options come from defaultTypeList under inFileDelta, and the defaultType
      // value decides which option is selected.
      _jspx_th_nested_select_1.setOptionsProperty("defaultTypeList");
      _jspx_th_nested_select_1.setProperty("defaultType");
      _jspx_th_nested_select_1.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_1 = _jspx_th_nested_select_1.doStartTag();
      if (_jspx_th_nested_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_property_options.reuse(_jspx_th_nested_select_1);
      out.write("\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\r\n\t");
      out.write("\r\n\t");
      // The div.adv block holds block size, file size, the delta limits, the upload fallback, and
      // the weekly and monthly tables. It stays open until the closing string after the criteria
      // select.
      out.write("\r\n\t<div class=\"adv\" >\r\n\t\t");
      if (_jspx_meth_bean_message_4(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_2.setParent(_jspx_th_nested_property_1);
      // This blockSizeList and the blockSize below resolve under inFileDelta. This dropdown and
      // the dedup block size dropdown therefore read and submit separate values, even though the
      // names are the same.
      _jspx_th_nested_select_2.setOptionsProperty("blockSizeList");
      _jspx_th_nested_select_2.setProperty("blockSize");
      _jspx_th_nested_select_2.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_2 = _jspx_th_nested_select_2.doStartTag();
      if (_jspx_th_nested_select_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_property_options.reuse(_jspx_th_nested_select_2);
      out.write("\r\n\t\t</div>&nbsp;");
      // This is the same bytes unit as in the dedup section, written after &nbsp; so it sits
      // beside the in-file delta block size select.
      if (_jspx_meth_bean_message_5(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t");
      // This is the label for the file size row. The wrapper written next carries the current
      // fileSize in its value attribute.
      if (_jspx_meth_bean_message_6(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("<br/>\r\n\t\t");
      out.write("\r\n\t\t");
      // The current fileSize is written into the value attribute of the wrapper div, between the
      // quote opened here and the one closed at 414.
      out.write("\r\n\t\t<div class=\"cbs-dropdown combobox\" value=\"");
      if (_jspx_meth_nested_write_0(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\">\r\n\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_3.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_select_3.setOptionsProperty("fileSizeList");
      _jspx_th_nested_select_3.setProperty("fileSize");
      // The id "fileSize" is the one change2Combobox and the validation script select. Renaming it
      // breaks both.
      _jspx_th_nested_select_3.setStyleId("fileSize");
      _jspx_th_nested_select_3.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_3 = _jspx_th_nested_select_3.doStartTag();
      if (_jspx_th_nested_select_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_3);
      out.write("\r\n\t\t</div>&nbsp;");
      // The MB unit follows the file size combobox, while both block size dropdowns use the bytes
      // unit.
      if (_jspx_meth_bean_message_7(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      // This heading sits above the delta-count, delta-ratio and upload-fallback checkboxes.
      if (_jspx_meth_bean_message_8(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("<br/>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
      //  nested:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_1 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_1.setParent(_jspx_th_nested_property_1);
      // The property and the id have the same text, noOfDeltaEnable. That id is what the onclick
      // below, the load-time script and validateInFileDelta all select.
      _jspx_th_nested_checkbox_1.setProperty("noOfDeltaEnable");
      _jspx_th_nested_checkbox_1.setValue("true");
      _jspx_th_nested_checkbox_1.setStyleId("noOfDeltaEnable");
      // The onclick names this checkbox's own id and the id of the select it controls. Both must
      // match the styleIds at 443 and 470.
      _jspx_th_nested_checkbox_1.setOnclick("setEnableElement('noOfDeltaEnable', 'noOfDelta')");
      _jspx_th_nested_checkbox_1.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
      if (_jspx_th_nested_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.reuse(_jspx_th_nested_checkbox_1);
      out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
      // The text sits inside the label that wraps noOfDeltaEnable. Clicking the text toggles the
      // box and so also fires its onclick, which switches #noOfDelta.
      if (_jspx_meth_bean_message_9(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("&nbsp;\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t</label>\r\n\t\t\t");
      // The current noOfDelta value goes into the wrapper's value attribute, in the same way as
      // fileSize at 411.
      out.write("\r\n\t\t\t<div class=\"cbs-dropdown combobox\" value=\"");
      if (_jspx_meth_nested_write_1(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\">\r\n\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_4 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_4.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_4.setParent(_jspx_th_nested_property_1);
      // The delta counts come from noOfDeltaList. The current noOfDelta has already been copied
      // into the wrapper's value attribute just above.
      _jspx_th_nested_select_4.setOptionsProperty("noOfDeltaList");
      _jspx_th_nested_select_4.setProperty("noOfDelta");
      // The id "noOfDelta" is turned into a combobox on load. setEnableElement switches its widget
      // state as well as its disabled attribute.
      _jspx_th_nested_select_4.setStyleId("noOfDelta");
      _jspx_th_nested_select_4.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_4 = _jspx_th_nested_select_4.doStartTag();
      if (_jspx_th_nested_select_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_4);
      out.write("\r\n\t\t\t</div>\r\n\t\t\t");
      // This closes the noOfDelta row. The deltaRatio row that follows keeps its dropdown inside
      // its label, while the noOfDelta dropdown sits after its label.
      out.write("\r\n\t\t</div>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
      //  nested:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_2 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_2.setParent(_jspx_th_nested_property_1);
      // deltaRatioEnable names both the property and the id. The onclick below and the load-time
      // script both pass that id to setEnableElement.
      _jspx_th_nested_checkbox_2.setProperty("deltaRatioEnable");
      _jspx_th_nested_checkbox_2.setValue("true");
      _jspx_th_nested_checkbox_2.setStyleId("deltaRatioEnable");
      // deltaRatio is not turned into a combobox, so setEnableElement only switches its disabled
      // attribute. The combobox branch in that function applies to noOfDelta alone.
      _jspx_th_nested_checkbox_2.setOnclick("setEnableElement('deltaRatioEnable', 'deltaRatio')");
      _jspx_th_nested_checkbox_2.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_checkbox_2 = _jspx_th_nested_checkbox_2.doStartTag();
      if (_jspx_th_nested_checkbox_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.reuse(_jspx_th_nested_checkbox_2);
      out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
      // The DeltaRatio text sits between the checkbox and its dropdown, inside one label element.
      if (_jspx_meth_bean_message_10(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("&nbsp;\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_5 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_5.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_5.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_select_5.setOptionsProperty("deltaRatioList");
      _jspx_th_nested_select_5.setProperty("deltaRatio");
      // The id deltaRatio must match the second argument of the onclick above and of the load-time
      // setEnableElement call.
      _jspx_th_nested_select_5.setStyleId("deltaRatio");
      _jspx_th_nested_select_5.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_5 = _jspx_th_nested_select_5.doStartTag();
      if (_jspx_th_nested_select_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_5);
      out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t");
      out.write("\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
      //  nested:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_3 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_writePrivileges_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_checkbox_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_3.setParent(_jspx_th_nested_property_1);
      // No script on this page reads this box. Its state reaches the server only through the
      // submitted form, as "true" while ticked.
      _jspx_th_nested_checkbox_3.setProperty("uploadFullIfGenDeltaFailed");
      _jspx_th_nested_checkbox_3.setValue("true");
      _jspx_th_nested_checkbox_3.setStyleId("uploadFullIfGenDeltaFailed");
      _jspx_th_nested_checkbox_3.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_checkbox_3 = _jspx_th_nested_checkbox_3.doStartTag();
      if (_jspx_th_nested_checkbox_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_checkbox_value_styleId_property_writePrivileges_nobody.reuse(_jspx_th_nested_checkbox_3);
      out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
      if (_jspx_meth_bean_message_11(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      // Each weekly row has six cells: checkbox, dropdown, an empty spacer, then a second
      // checkbox, its dropdown and another spacer. The heading row spans all six with colspan.
      out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t<table width=\"100%\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"6\">\r\n\t\t\t\t\t");
      // This writes the Weekly heading into the first table row.
      if (_jspx_meth_bean_message_12(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      // Each checkbox cell wraps the day's checkbox and text in a cbs-checkbox label. The day's
      // dropdown goes in the next cell.
      out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
      //  nested:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_4 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_checkbox_4.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_4.setParent(_jspx_th_nested_property_1);
      // In the weekly table each day has a checkbox with id "<day>Enable" and a select with id
      // "<day>Type". The two columns run Sunday/Thursday, Monday/Friday, Tuesday/Saturday, and
      // then Wednesday alone.
      _jspx_th_nested_checkbox_4.setProperty("weekly.sun.enable");
      _jspx_th_nested_checkbox_4.setValue("true");
      _jspx_th_nested_checkbox_4.setStyleId("sunEnable");
      // Ticking sunEnable runs setEnableElement('sunEnable', 'sunType'), which removes disabled
      // from #sunType. Unticking sets disabled="disabled", and a browser leaves a disabled select
      // out of the submitted form, so no weekly.sun.type value is sent.
      _jspx_th_nested_checkbox_4.setOnclick("setEnableElement('sunEnable', 'sunType')");
      _jspx_th_nested_checkbox_4.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_checkbox_4 = _jspx_th_nested_checkbox_4.doStartTag();
      if (_jspx_th_nested_checkbox_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.reuse(_jspx_th_nested_checkbox_4);
      out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
      if (_jspx_meth_bean_message_13(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_6 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_6.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_6.setParent(_jspx_th_nested_property_1);
      // Each weekday select reads its options from its own typeList, here weekly.sun.typeList, so
      // the days need not offer the same choices.
      _jspx_th_nested_select_6.setOptionsProperty("weekly.sun.typeList");
      _jspx_th_nested_select_6.setProperty("weekly.sun.type");
      // sunType must equal the second argument in the onclick above and in the load-time script.
      _jspx_th_nested_select_6.setStyleId("sunType");
      _jspx_th_nested_select_6.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_6 = _jspx_th_nested_select_6.doStartTag();
      if (_jspx_th_nested_select_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_6);
      // The third cell stays empty as a spacer between the two day pairs of the row.
      out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
      //  nested:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_5 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_checkbox_5.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_5.setParent(_jspx_th_nested_property_1);
      // Thursday shares the first weekday row with Sunday, in the second pair of columns.
      _jspx_th_nested_checkbox_5.setProperty("weekly.thu.enable");
      _jspx_th_nested_checkbox_5.setValue("true");
      _jspx_th_nested_checkbox_5.setStyleId("thuEnable");
      _jspx_th_nested_checkbox_5.setOnclick("setEnableElement('thuEnable', 'thuType')");
      _jspx_th_nested_checkbox_5.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_checkbox_5 = _jspx_th_nested_checkbox_5.doStartTag();
      if (_jspx_th_nested_checkbox_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.reuse(_jspx_th_nested_checkbox_5);
      out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
      if (_jspx_meth_bean_message_14(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_7 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_7.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_7.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_select_7.setOptionsProperty("weekly.thu.typeList");
      _jspx_th_nested_select_7.setProperty("weekly.thu.type");
      _jspx_th_nested_select_7.setStyleId("thuType");
      _jspx_th_nested_select_7.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_7 = _jspx_th_nested_select_7.doStartTag();
      if (_jspx_th_nested_select_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_7);
      // This ends the Sunday and Thursday row and starts the Monday and Friday row.
      out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
      //  nested:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_6 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_checkbox_6.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_6.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_checkbox_6.setProperty("weekly.mon.enable");
      _jspx_th_nested_checkbox_6.setValue("true");
      _jspx_th_nested_checkbox_6.setStyleId("monEnable");
      // When readOnly is not true, the same id pair is also passed to setEnableElement on load, so
      // #monType starts disabled while the Monday checkbox is unticked.
      _jspx_th_nested_checkbox_6.setOnclick("setEnableElement('monEnable', 'monType')");
      _jspx_th_nested_checkbox_6.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_checkbox_6 = _jspx_th_nested_checkbox_6.doStartTag();
      if (_jspx_th_nested_checkbox_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.reuse(_jspx_th_nested_checkbox_6);
      out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
      if (_jspx_meth_bean_message_15(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_8 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_8.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_8.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_select_8.setOptionsProperty("weekly.mon.typeList");
      _jspx_th_nested_select_8.setProperty("weekly.mon.type");
      _jspx_th_nested_select_8.setStyleId("monType");
      _jspx_th_nested_select_8.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_8 = _jspx_th_nested_select_8.doStartTag();
      if (_jspx_th_nested_select_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_8);
      out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
      //  nested:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_7 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_checkbox_7.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_7.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_checkbox_7.setProperty("weekly.fri.enable");
      _jspx_th_nested_checkbox_7.setValue("true");
      _jspx_th_nested_checkbox_7.setStyleId("friEnable");
      _jspx_th_nested_checkbox_7.setOnclick("setEnableElement('friEnable', 'friType')");
      _jspx_th_nested_checkbox_7.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_checkbox_7 = _jspx_th_nested_checkbox_7.doStartTag();
      if (_jspx_th_nested_checkbox_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.reuse(_jspx_th_nested_checkbox_7);
      out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
      if (_jspx_meth_bean_message_16(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_9 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_9.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_9.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_select_9.setOptionsProperty("weekly.fri.typeList");
      _jspx_th_nested_select_9.setProperty("weekly.fri.type");
      _jspx_th_nested_select_9.setStyleId("friType");
      _jspx_th_nested_select_9.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_9 = _jspx_th_nested_select_9.doStartTag();
      if (_jspx_th_nested_select_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_9);
      out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
      //  nested:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_8 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_checkbox_8.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_8.setParent(_jspx_th_nested_property_1);
      // Tuesday and Saturday make up the third weekday row.
      _jspx_th_nested_checkbox_8.setProperty("weekly.tue.enable");
      _jspx_th_nested_checkbox_8.setValue("true");
      _jspx_th_nested_checkbox_8.setStyleId("tueEnable");
      _jspx_th_nested_checkbox_8.setOnclick("setEnableElement('tueEnable', 'tueType')");
      _jspx_th_nested_checkbox_8.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_checkbox_8 = _jspx_th_nested_checkbox_8.doStartTag();
      if (_jspx_th_nested_checkbox_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.reuse(_jspx_th_nested_checkbox_8);
      out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
      if (_jspx_meth_bean_message_17(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_10 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_10.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_10.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_select_10.setOptionsProperty("weekly.tue.typeList");
      _jspx_th_nested_select_10.setProperty("weekly.tue.type");
      _jspx_th_nested_select_10.setStyleId("tueType");
      _jspx_th_nested_select_10.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_10 = _jspx_th_nested_select_10.doStartTag();
      if (_jspx_th_nested_select_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_10);
      out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
      //  nested:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_9 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_checkbox_9.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_9.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_checkbox_9.setProperty("weekly.sat.enable");
      _jspx_th_nested_checkbox_9.setValue("true");
      _jspx_th_nested_checkbox_9.setStyleId("satEnable");
      _jspx_th_nested_checkbox_9.setOnclick("setEnableElement('satEnable', 'satType')");
      _jspx_th_nested_checkbox_9.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_checkbox_9 = _jspx_th_nested_checkbox_9.doStartTag();
      if (_jspx_th_nested_checkbox_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.reuse(_jspx_th_nested_checkbox_9);
      out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
      if (_jspx_meth_bean_message_18(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_11 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_11.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_11.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_select_11.setOptionsProperty("weekly.sat.typeList");
      _jspx_th_nested_select_11.setProperty("weekly.sat.type");
      _jspx_th_nested_select_11.setStyleId("satType");
      _jspx_th_nested_select_11.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_11 = _jspx_th_nested_select_11.doStartTag();
      if (_jspx_th_nested_select_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_11);
      out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
      //  nested:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_10 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_checkbox_10.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_10.setParent(_jspx_th_nested_property_1);
      // Wednesday is the seventh weekday and the only one in the fourth row.
      _jspx_th_nested_checkbox_10.setProperty("weekly.wed.enable");
      _jspx_th_nested_checkbox_10.setValue("true");
      _jspx_th_nested_checkbox_10.setStyleId("wedEnable");
      _jspx_th_nested_checkbox_10.setOnclick("setEnableElement('wedEnable', 'wedType')");
      _jspx_th_nested_checkbox_10.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_checkbox_10 = _jspx_th_nested_checkbox_10.doStartTag();
      if (_jspx_th_nested_checkbox_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.reuse(_jspx_th_nested_checkbox_10);
      out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
      if (_jspx_meth_bean_message_19(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_12 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_12.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_12.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_select_12.setOptionsProperty("weekly.wed.typeList");
      _jspx_th_nested_select_12.setProperty("weekly.wed.type");
      _jspx_th_nested_select_12.setStyleId("wedType");
      _jspx_th_nested_select_12.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_12 = _jspx_th_nested_select_12.doStartTag();
      if (_jspx_th_nested_select_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_12);
      // Wednesday has no partner column. Its two cells plus colspan 4 fill the six columns that
      // the heading rows span.
      out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td colspan=\"4\"></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"6\">\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t");
      if (_jspx_meth_bean_message_20(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      // The monthly heading row ends here. Month rows follow with the same six-cell layout as the
      // weekday rows.
      out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
      //  nested:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_11 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_checkbox_11.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_11.setParent(_jspx_th_nested_property_1);
      // Month checkboxes call setEnableElement4MonthlyType rather than setEnableElement, so
      // ticking or unticking any month also updates the monthly-type radios. The two columns run
      // January to June and July to December.
      _jspx_th_nested_checkbox_11.setProperty("monthly.jan.enable");
      _jspx_th_nested_checkbox_11.setValue("true");
      _jspx_th_nested_checkbox_11.setStyleId("janEnable");
      // Example: with no month ticked, ticking janEnable enables #janType and then the two
      // monthly-type radios. If the day radio is the checked one, #day is enabled and #occurrence
      // and #criteria are disabled.
      _jspx_th_nested_checkbox_11.setOnclick("setEnableElement4MonthlyType('janEnable', 'janType')");
      _jspx_th_nested_checkbox_11.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_checkbox_11 = _jspx_th_nested_checkbox_11.doStartTag();
      if (_jspx_th_nested_checkbox_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.reuse(_jspx_th_nested_checkbox_11);
      out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
      if (_jspx_meth_bean_message_21(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_13 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_13.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_13.setParent(_jspx_th_nested_property_1);
      // Each month select reads its options from its own typeList under monthly, as the weekday
      // selects do under weekly.
      _jspx_th_nested_select_13.setOptionsProperty("monthly.jan.typeList");
      _jspx_th_nested_select_13.setProperty("monthly.jan.type");
      _jspx_th_nested_select_13.setStyleId("janType");
      _jspx_th_nested_select_13.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_13 = _jspx_th_nested_select_13.doStartTag();
      if (_jspx_th_nested_select_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_13);
      out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
      //  nested:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_12 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_checkbox_12.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_12.setParent(_jspx_th_nested_property_1);
      // July begins the second column, so each row pairs a month with the month six later.
      _jspx_th_nested_checkbox_12.setProperty("monthly.jul.enable");
      _jspx_th_nested_checkbox_12.setValue("true");
      _jspx_th_nested_checkbox_12.setStyleId("julEnable");
      _jspx_th_nested_checkbox_12.setOnclick("setEnableElement4MonthlyType('julEnable', 'julType')");
      _jspx_th_nested_checkbox_12.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_checkbox_12 = _jspx_th_nested_checkbox_12.doStartTag();
      if (_jspx_th_nested_checkbox_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.reuse(_jspx_th_nested_checkbox_12);
      out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
      if (_jspx_meth_bean_message_22(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_14 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_14.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_14.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_select_14.setOptionsProperty("monthly.jul.typeList");
      _jspx_th_nested_select_14.setProperty("monthly.jul.type");
      _jspx_th_nested_select_14.setStyleId("julType");
      _jspx_th_nested_select_14.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_14 = _jspx_th_nested_select_14.doStartTag();
      if (_jspx_th_nested_select_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_14);
      out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
      //  nested:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_13 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_checkbox_13.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_13.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_checkbox_13.setProperty("monthly.feb.enable");
      _jspx_th_nested_checkbox_13.setValue("true");
      // Example: if febEnable is the only box ticked, unticking it disables #febType. All twelve
      // boxes are then clear, so both monthly-type radios and #day, #occurrence and #criteria are
      // disabled.
      _jspx_th_nested_checkbox_13.setStyleId("febEnable");
      _jspx_th_nested_checkbox_13.setOnclick("setEnableElement4MonthlyType('febEnable', 'febType')");
      _jspx_th_nested_checkbox_13.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_checkbox_13 = _jspx_th_nested_checkbox_13.doStartTag();
      if (_jspx_th_nested_checkbox_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.reuse(_jspx_th_nested_checkbox_13);
      out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
      if (_jspx_meth_bean_message_23(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_15 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_15.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_15.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_select_15.setOptionsProperty("monthly.feb.typeList");
      _jspx_th_nested_select_15.setProperty("monthly.feb.type");
      _jspx_th_nested_select_15.setStyleId("febType");
      _jspx_th_nested_select_15.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_15 = _jspx_th_nested_select_15.doStartTag();
      if (_jspx_th_nested_select_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_15);
      out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
      //  nested:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_14 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_checkbox_14.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_14.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_checkbox_14.setProperty("monthly.aug.enable");
      _jspx_th_nested_checkbox_14.setValue("true");
      _jspx_th_nested_checkbox_14.setStyleId("augEnable");
      _jspx_th_nested_checkbox_14.setOnclick("setEnableElement4MonthlyType('augEnable', 'augType')");
      _jspx_th_nested_checkbox_14.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_checkbox_14 = _jspx_th_nested_checkbox_14.doStartTag();
      if (_jspx_th_nested_checkbox_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.reuse(_jspx_th_nested_checkbox_14);
      out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
      if (_jspx_meth_bean_message_24(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_16 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_16.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_16.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_select_16.setOptionsProperty("monthly.aug.typeList");
      _jspx_th_nested_select_16.setProperty("monthly.aug.type");
      _jspx_th_nested_select_16.setStyleId("augType");
      _jspx_th_nested_select_16.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_16 = _jspx_th_nested_select_16.doStartTag();
      if (_jspx_th_nested_select_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_16);
      out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
      //  nested:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_15 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_checkbox_15.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_15.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_checkbox_15.setProperty("monthly.mar.enable");
      _jspx_th_nested_checkbox_15.setValue("true");
      _jspx_th_nested_checkbox_15.setStyleId("marEnable");
      _jspx_th_nested_checkbox_15.setOnclick("setEnableElement4MonthlyType('marEnable', 'marType')");
      _jspx_th_nested_checkbox_15.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_checkbox_15 = _jspx_th_nested_checkbox_15.doStartTag();
      if (_jspx_th_nested_checkbox_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.reuse(_jspx_th_nested_checkbox_15);
      out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
      if (_jspx_meth_bean_message_25(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_17 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_17.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_17.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_select_17.setOptionsProperty("monthly.mar.typeList");
      _jspx_th_nested_select_17.setProperty("monthly.mar.type");
      _jspx_th_nested_select_17.setStyleId("marType");
      _jspx_th_nested_select_17.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_17 = _jspx_th_nested_select_17.doStartTag();
      if (_jspx_th_nested_select_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_17);
      out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
      //  nested:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_16 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_checkbox_16.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_16.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_checkbox_16.setProperty("monthly.sep.enable");
      _jspx_th_nested_checkbox_16.setValue("true");
      _jspx_th_nested_checkbox_16.setStyleId("sepEnable");
      _jspx_th_nested_checkbox_16.setOnclick("setEnableElement4MonthlyType('sepEnable', 'sepType')");
      _jspx_th_nested_checkbox_16.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_checkbox_16 = _jspx_th_nested_checkbox_16.doStartTag();
      if (_jspx_th_nested_checkbox_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.reuse(_jspx_th_nested_checkbox_16);
      out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
      if (_jspx_meth_bean_message_26(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_18 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_18.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_18.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_select_18.setOptionsProperty("monthly.sep.typeList");
      _jspx_th_nested_select_18.setProperty("monthly.sep.type");
      _jspx_th_nested_select_18.setStyleId("sepType");
      _jspx_th_nested_select_18.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_18 = _jspx_th_nested_select_18.doStartTag();
      if (_jspx_th_nested_select_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_18);
      out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
      //  nested:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_17 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_checkbox_17.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_17.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_checkbox_17.setProperty("monthly.apr.enable");
      _jspx_th_nested_checkbox_17.setValue("true");
      _jspx_th_nested_checkbox_17.setStyleId("aprEnable");
      _jspx_th_nested_checkbox_17.setOnclick("setEnableElement4MonthlyType('aprEnable', 'aprType')");
      _jspx_th_nested_checkbox_17.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_checkbox_17 = _jspx_th_nested_checkbox_17.doStartTag();
      if (_jspx_th_nested_checkbox_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.reuse(_jspx_th_nested_checkbox_17);
      out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
      if (_jspx_meth_bean_message_27(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_19 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_19.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_19.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_select_19.setOptionsProperty("monthly.apr.typeList");
      _jspx_th_nested_select_19.setProperty("monthly.apr.type");
      _jspx_th_nested_select_19.setStyleId("aprType");
      _jspx_th_nested_select_19.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_19 = _jspx_th_nested_select_19.doStartTag();
      if (_jspx_th_nested_select_19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_19);
      out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
      //  nested:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_18 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_checkbox_18.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_18.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_checkbox_18.setProperty("monthly.oct.enable");
      _jspx_th_nested_checkbox_18.setValue("true");
      _jspx_th_nested_checkbox_18.setStyleId("octEnable");
      _jspx_th_nested_checkbox_18.setOnclick("setEnableElement4MonthlyType('octEnable', 'octType')");
      _jspx_th_nested_checkbox_18.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_checkbox_18 = _jspx_th_nested_checkbox_18.doStartTag();
      if (_jspx_th_nested_checkbox_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.reuse(_jspx_th_nested_checkbox_18);
      out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
      if (_jspx_meth_bean_message_28(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_20 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_20.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_20.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_select_20.setOptionsProperty("monthly.oct.typeList");
      _jspx_th_nested_select_20.setProperty("monthly.oct.type");
      _jspx_th_nested_select_20.setStyleId("octType");
      _jspx_th_nested_select_20.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_20 = _jspx_th_nested_select_20.doStartTag();
      if (_jspx_th_nested_select_20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_20);
      out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
      //  nested:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_19 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_checkbox_19.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_19.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_checkbox_19.setProperty("monthly.may.enable");
      _jspx_th_nested_checkbox_19.setValue("true");
      _jspx_th_nested_checkbox_19.setStyleId("mayEnable");
      _jspx_th_nested_checkbox_19.setOnclick("setEnableElement4MonthlyType('mayEnable', 'mayType')");
      _jspx_th_nested_checkbox_19.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_checkbox_19 = _jspx_th_nested_checkbox_19.doStartTag();
      if (_jspx_th_nested_checkbox_19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.reuse(_jspx_th_nested_checkbox_19);
      out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
      if (_jspx_meth_bean_message_29(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_21 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_21.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_21.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_select_21.setOptionsProperty("monthly.may.typeList");
      _jspx_th_nested_select_21.setProperty("monthly.may.type");
      _jspx_th_nested_select_21.setStyleId("mayType");
      _jspx_th_nested_select_21.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_21 = _jspx_th_nested_select_21.doStartTag();
      if (_jspx_th_nested_select_21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_21);
      out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
      //  nested:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_20 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_checkbox_20.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_20.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_checkbox_20.setProperty("monthly.nov.enable");
      _jspx_th_nested_checkbox_20.setValue("true");
      _jspx_th_nested_checkbox_20.setStyleId("novEnable");
      _jspx_th_nested_checkbox_20.setOnclick("setEnableElement4MonthlyType('novEnable', 'novType')");
      _jspx_th_nested_checkbox_20.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_checkbox_20 = _jspx_th_nested_checkbox_20.doStartTag();
      if (_jspx_th_nested_checkbox_20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.reuse(_jspx_th_nested_checkbox_20);
      out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
      if (_jspx_meth_bean_message_30(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_22 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_22.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_22.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_select_22.setOptionsProperty("monthly.nov.typeList");
      _jspx_th_nested_select_22.setProperty("monthly.nov.type");
      _jspx_th_nested_select_22.setStyleId("novType");
      _jspx_th_nested_select_22.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_22 = _jspx_th_nested_select_22.doStartTag();
      if (_jspx_th_nested_select_22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_22);
      out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
      //  nested:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_21 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_checkbox_21.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_21.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_checkbox_21.setProperty("monthly.jun.enable");
      _jspx_th_nested_checkbox_21.setValue("true");
      _jspx_th_nested_checkbox_21.setStyleId("junEnable");
      _jspx_th_nested_checkbox_21.setOnclick("setEnableElement4MonthlyType('junEnable', 'junType')");
      _jspx_th_nested_checkbox_21.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_checkbox_21 = _jspx_th_nested_checkbox_21.doStartTag();
      if (_jspx_th_nested_checkbox_21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.reuse(_jspx_th_nested_checkbox_21);
      out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
      if (_jspx_meth_bean_message_31(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_23 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_23.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_23.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_select_23.setOptionsProperty("monthly.jun.typeList");
      _jspx_th_nested_select_23.setProperty("monthly.jun.type");
      _jspx_th_nested_select_23.setStyleId("junType");
      _jspx_th_nested_select_23.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_23 = _jspx_th_nested_select_23.doStartTag();
      if (_jspx_th_nested_select_23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_23);
      out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
      //  nested:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_22 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_checkbox_22.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_22.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_checkbox_22.setProperty("monthly.dec.enable");
      _jspx_th_nested_checkbox_22.setValue("true");
      _jspx_th_nested_checkbox_22.setStyleId("decEnable");
      _jspx_th_nested_checkbox_22.setOnclick("setEnableElement4MonthlyType('decEnable', 'decType')");
      _jspx_th_nested_checkbox_22.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_checkbox_22 = _jspx_th_nested_checkbox_22.doStartTag();
      if (_jspx_th_nested_checkbox_22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_checkbox_styleId_property_writePrivileges_value_onclick_nobody.reuse(_jspx_th_nested_checkbox_22);
      out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
      if (_jspx_meth_bean_message_32(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_24 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_24.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_24.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_select_24.setOptionsProperty("monthly.dec.typeList");
      _jspx_th_nested_select_24.setProperty("monthly.dec.type");
      _jspx_th_nested_select_24.setStyleId("decType");
      _jspx_th_nested_select_24.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_24 = _jspx_th_nested_select_24.doStartTag();
      if (_jspx_th_nested_select_24.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_24);
      // This closes the monthly table after its six rows of month pairs. The monthly-type radios
      // follow below it.
      out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t");
      // This heading names the monthly-type choice that applies to the ticked months.
      if (_jspx_meth_bean_message_33(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("<br/>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      //  nested:radio
      com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_2 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_styleId_writePrivileges_value_property.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
      _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_radio_2.setParent(_jspx_th_nested_property_1);
      // Both monthly-type radios bind to monthly.type and so form one group: picking one unpicks
      // the other. setEnableElement4MonthlyType finds the picked radio by the group's name.
      _jspx_th_nested_radio_2.setProperty("monthly.type");
      // "day" must stay equal to the literal that setMonthlyOptionEnable compares against at 348.
      _jspx_th_nested_radio_2.setValue("day");
      // this.value passes the clicked radio's own value, here "day", to setMonthlyOptionEnable.
      // One click enables #day and disables #occurrence and #criteria.
      _jspx_th_nested_radio_2.setOnclick("setMonthlyOptionEnable(this.value)");
      _jspx_th_nested_radio_2.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      // The script enables and disables this radio by its id "monthlyTypeExactDate".
      _jspx_th_nested_radio_2.setStyleId("monthlyTypeExactDate");
      int _jspx_eval_nested_radio_2 = _jspx_th_nested_radio_2.doStartTag();
      if (_jspx_th_nested_radio_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_radio_styleId_writePrivileges_value_property.reuse(_jspx_th_nested_radio_2);
      out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
      // The Day text sits between the radio and the day dropdown, all inside one label.
      if (_jspx_meth_bean_message_34(_jspx_th_nested_property_1, _jspx_page_context))
        return;
      out.write("\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_25 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_25.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_25.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_select_25.setOptionsProperty("monthly.dayList");
      _jspx_th_nested_select_25.setProperty("monthly.day");
      // The id "day" is switched by setMonthlyOptionEnable, and it is disabled whenever no month
      // is ticked.
      _jspx_th_nested_select_25.setStyleId("day");
      _jspx_th_nested_select_25.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_25 = _jspx_th_nested_select_25.doStartTag();
      if (_jspx_th_nested_select_25.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_25);
      // The day radio's label closes here, and the occurrence radio starts a second label of the
      // same kind.
      out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      //  nested:radio
      com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_3 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_styleId_writePrivileges_value_property.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
      _jspx_th_nested_radio_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_radio_3.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_radio_3.setProperty("monthly.type");
      // "occurrence" must stay equal to the literal that setMonthlyOptionEnable compares against
      // at 350.
      _jspx_th_nested_radio_3.setValue("occurrence");
      // This is the same onclick as the day radio's. Clicking passes "occurrence", which disables
      // #day and enables both #occurrence and #criteria.
      _jspx_th_nested_radio_3.setOnclick("setMonthlyOptionEnable(this.value)");
      _jspx_th_nested_radio_3.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      // The script enables and disables this radio by its id "monthlyTypeWeekOfMonth".
      _jspx_th_nested_radio_3.setStyleId("monthlyTypeWeekOfMonth");
      int _jspx_eval_nested_radio_3 = _jspx_th_nested_radio_3.doStartTag();
      if (_jspx_th_nested_radio_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_radio_styleId_writePrivileges_value_property.reuse(_jspx_th_nested_radio_3);
      // Unlike the day radio, the occurrence radio has no message text of its own. Its two
      // dropdowns follow the radio control directly.
      out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_26 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_26.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_26.setParent(_jspx_th_nested_property_1);
      // The occurrence and criteria dropdowns sit side by side after this radio, and the script
      // always enables or disables them together.
      _jspx_th_nested_select_26.setOptionsProperty("monthly.occurrenceList");
      _jspx_th_nested_select_26.setProperty("monthly.occurrence");
      // Together with "criteria" at 1215, this id is enabled only while the monthly type is
      // "occurrence" and at least one month is ticked.
      _jspx_th_nested_select_26.setStyleId("occurrence");
      _jspx_th_nested_select_26.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_26 = _jspx_th_nested_select_26.doStartTag();
      if (_jspx_th_nested_select_26.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_26);
      out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
      //  nested:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_27 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_nested_select_27.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_27.setParent(_jspx_th_nested_property_1);
      _jspx_th_nested_select_27.setOptionsProperty("monthly.criteriaList");
      _jspx_th_nested_select_27.setProperty("monthly.criteria");
      // criteria has no checkbox of its own. Only setMonthlyOptionEnable and
      // setEnableElement4MonthlyType switch it.
      _jspx_th_nested_select_27.setStyleId("criteria");
      _jspx_th_nested_select_27.setWritePrivileges((com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.InFileDeltaSettings).getWriteName());
      int _jspx_eval_nested_select_27 = _jspx_th_nested_select_27.doStartTag();
      if (_jspx_th_nested_select_27.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_nested_select_27);
      // This closes the .adv block, the #inFileDelta legacy panel, and the outer container of the
      // section.
      out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t</div>\r\n</div>\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n\t\t");
            } while (_jspx_th_nested_property_1.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            // This mirrors the push at 328 for the inFileDelta property.
            if (_jspx_eval_nested_property_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          // This ends the in-file delta property tag. SKIP_PAGE here stops the page before the two
          // closing divs of the tab are written.
          if (_jspx_th_nested_property_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_1);
          // These two writes close cbs-main_container and cbs-tab-body, the divs opened at the
          // start of the root body.
          out.write("\r\n\t</div>\r\n\t");
          out.write("\r\n</div>\r\n");
        } while (_jspx_th_nested_root_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        // This mirrors the push at 190 for the root tag.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // The root's end is evaluated last, after both sections and the closing divs.
      if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The root handler goes back to its pool only on this normal path. A SKIP_PAGE return
      // anywhere above leaves it out.
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
    } catch (java.lang.Throwable t) {
      // SkipPageException only stops the page and is not reported. Any other throwable goes to the
      // page's exception handling.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        // out may still point at a pushed body buffer, so it is reset to the top-level writer
        // before the buffer is checked.
        out = _jspx_out;
        // A buffer size of zero means nothing is held back to flush or clear, so this step is
        // skipped.
        if (out != null && out.getBufferSize() != 0)
          try {
            // If output has already been sent, the rest of the buffer is flushed. Otherwise the
            // partial page is cleared so that error output is not mixed into it. An IOException
            // here is ignored so that the original throwable is the one reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // If the page context was never created, there is no handler, and the throwable is wrapped
        // in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // This runs on every path, including the early returns on SKIP_PAGE.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes ' style="display:none"' once for each body pass while deduplication.enable equals
   * "false". It returns true only when the page must stop (SKIP_PAGE), and in that case the
   * handler is not returned to its pool.
   */
  private boolean _jspx_meth_nested_equal_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // The helper asks the page context for the current writer instead of taking out as a
    // parameter. While a body buffer is pushed, getOut returns that buffer, so the attribute goes
    // into the same stream as the markup around it.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // enable resolves to deduplication.enable because the parent passed in is the dedup property
    // tag.
    _jspx_th_nested_equal_0.setProperty("enable");
    _jspx_th_nested_equal_0.setValue("false");
    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
    if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The leading space keeps the attribute apart from the id. The output is, for example,
        // <div id="deduplication" style="display:none">.
        out.write(" style=\"display:none\"");
        // doAfterBody decides whether the attribute is written again. Any result other than
        // EVAL_BODY_AGAIN ends the loop after one write.
        int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
    return false;
  }

  /**
   * Writes the bytes unit label for the dedup block size. Like every bean:message method below, it
   * returns true only on SKIP_PAGE and hands the handler back to its pool otherwise.
   */
  private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.inFileDelta.blockSize.Bytes");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the script that syncs each control with its checkbox, but only while
   * inFileDelta.readOnly is not "true". It returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_notEqual_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // This uses the same getOut approach as the dedup equal helper, so the script calls go into
    // whichever writer is current for the in-file delta body.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    // readOnly resolves under inFileDelta, because the parent passed in is the in-file delta
    // property tag.
    _jspx_th_nested_notEqual_0.setProperty("readOnly");
    // The test is a plain comparison against "true". Any other value, "false" for example, lets
    // the body write the enable calls.
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // Only the final December call uses setEnableElement4MonthlyType. That function checks all
        // twelve month boxes, so this one call is enough to set the monthly-type radios and the
        // day, occurrence and criteria fields. The ids listed here must match the styleIds given
        // to the checkboxes and selects in the table below, so a new day or month needs an entry
        // in both places.
        out.write("\r\n\tsetEnableElement('noOfDeltaEnable', 'noOfDelta');\r\n\tsetEnableElement('deltaRatioEnable', 'deltaRatio');\r\n\tsetEnableElement('sunEnable', 'sunType');\r\n\tsetEnableElement('monEnable', 'monType');\r\n\tsetEnableElement('tueEnable', 'tueType');\r\n\tsetEnableElement('wedEnable', 'wedType');\r\n\tsetEnableElement('thuEnable', 'thuType');\r\n\tsetEnableElement('friEnable', 'friType');\r\n\tsetEnableElement('satEnable', 'satType');\r\n\tsetEnableElement('janEnable', 'janType');\r\n\tsetEnableElement('febEnable', 'febType');\r\n\tsetEnableElement('marEnable', 'marType');\r\n\tsetEnableElement('aprEnable', 'aprType');\r\n\tsetEnableElement('mayEnable', 'mayType');\r\n\tsetEnableElement('junEnable', 'junType');\r\n\tsetEnableElement('julEnable', 'julType');\r\n\tsetEnableElement('augEnable', 'augType');\r\n\tsetEnableElement('sepEnable', 'sepType');\r\n\tsetEnableElement('octEnable', 'octType');\r\n\tsetEnableElement('novEnable', 'novType');\r\n\tsetEnableElement4MonthlyType('decEnable', 'decType');\r\n\t");
        out.write("\r\n\t");
        out.write("\r\n\t");
        // Each EVAL_BODY_AGAIN would write the whole block of enable calls once more.
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Writes the Show link's text inside the anchor that reveals the legacy panel. Returns true only
   * on SKIP_PAGE and otherwise hands its handler back.
   */
  private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.inFileDelta.ShowLegacy");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Tests inFileDelta.enable against "false" with a bodiless equal tag from its own pool. It
   * writes nothing itself and returns true only when doEndTag gives SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_equal_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    // This resolves inFileDelta.enable, not deduplication.enable, because the parent is the
    // in-file delta property tag.
    _jspx_th_nested_equal_1.setProperty("enable");
    _jspx_th_nested_equal_1.setValue("false");
    int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
    if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
    return false;
  }

  /**
   * Writes the Hide link's text inside the legacy panel, under the in-file delta property tag.
   */
  private boolean _jspx_meth_bean_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.inFileDelta.HideLegacy");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Writes the label above the default type dropdown in the legacy panel.
   */
  private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.inFileDelta.DefaultType");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Writes the label above the in-file delta block size dropdown, the first item inside div.adv.
   */
  private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.inFileDelta.BlockSize");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Writes the bytes unit that follows the in-file delta block size dropdown.
   */
  private boolean _jspx_meth_bean_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    // This is the same bytes unit key as the dedup block size label at 1297, so both block size
    // dropdowns show the same unit text.
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.inFileDelta.blockSize.Bytes");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Writes the label above the file size combobox.
   */
  private boolean _jspx_meth_bean_message_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.inFileDelta.FileSize");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Writes the current inFileDelta.fileSize value into the value attribute of the surrounding
   * wrapper. It returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_write_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    // fileSize resolves under inFileDelta through the parent tag passed in, the same path the
    // fileSize select binds to.
    _jspx_th_nested_write_0.setProperty("fileSize");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Writes the MB unit after the file size combobox.
   */
  private boolean _jspx_meth_bean_message_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.inFileDelta.fileSize.MB");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Writes the heading above the three delta option rows.
   */
  private boolean _jspx_meth_bean_message_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.inFileDelta.UploadFull");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Writes the delta-count checkbox's text inside the label that wraps that checkbox.
   */
  private boolean _jspx_meth_bean_message_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.inFileDelta.NoOfDelta");
    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Writes the current inFileDelta.noOfDelta value into the value attribute of its wrapper, in the
   * same way as _jspx_meth_nested_write_0.
   */
  private boolean _jspx_meth_nested_write_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    // noOfDelta resolves under inFileDelta, matching the path of the noOfDelta select written
    // right after this value.
    _jspx_th_nested_write_1.setProperty("noOfDelta");
    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * Writes the delta-ratio checkbox's text, placed before its dropdown in the same label.
   */
  private boolean _jspx_meth_bean_message_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.inFileDelta.DeltaRatio");
    int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Writes the text of the upload-fallback checkbox, the one box without script behaviour.
   */
  private boolean _jspx_meth_bean_message_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_11.setKey("jsp.obs.access.user.backupSets.inFileDelta.UploadFullIfGenDeltaFailed");
    int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * Writes the heading in the first row of the weekly table.
   */
  private boolean _jspx_meth_bean_message_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_12.setKey("jsp.obs.access.user.backupSets.inFileDelta.Weekly");
    int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * Writes the Sunday text beside the sunEnable checkbox.
   */
  private boolean _jspx_meth_bean_message_13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Sunday");
    int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
    return false;
  }

  /**
   * Writes the Thursday text beside the thuEnable checkbox, in the first row's second pair.
   */
  private boolean _jspx_meth_bean_message_14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Thursday");
    int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
    return false;
  }

  /**
   * Writes the Monday text beside the monEnable checkbox.
   */
  private boolean _jspx_meth_bean_message_15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Monday");
    int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
    return false;
  }

  /**
   * Writes the Friday text beside the friEnable checkbox.
   */
  private boolean _jspx_meth_bean_message_16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Friday");
    int _jspx_eval_bean_message_16 = _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
    return false;
  }

  /**
   * Writes the Tuesday text beside the tueEnable checkbox.
   */
  private boolean _jspx_meth_bean_message_17(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_17.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Tuesday");
    int _jspx_eval_bean_message_17 = _jspx_th_bean_message_17.doStartTag();
    if (_jspx_th_bean_message_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
    return false;
  }

  /**
   * Writes the Saturday text beside the satEnable checkbox.
   */
  private boolean _jspx_meth_bean_message_18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_18.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_18.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Saturday");
    int _jspx_eval_bean_message_18 = _jspx_th_bean_message_18.doStartTag();
    if (_jspx_th_bean_message_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_18);
    return false;
  }

  /**
   * Writes the Wednesday text beside the wedEnable checkbox in the last weekday row.
   */
  private boolean _jspx_meth_bean_message_19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_19 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_19.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_19.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Wednesday");
    int _jspx_eval_bean_message_19 = _jspx_th_bean_message_19.doStartTag();
    if (_jspx_th_bean_message_19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_19);
    return false;
  }

  /**
   * Writes the heading row that separates the weekly table rows from the monthly ones.
   */
  private boolean _jspx_meth_bean_message_20(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_20 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_20.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_20.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_20.setKey("jsp.obs.access.user.backupSets.inFileDelta.Monthly");
    int _jspx_eval_bean_message_20 = _jspx_th_bean_message_20.doStartTag();
    if (_jspx_th_bean_message_20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_20);
    return false;
  }

  /**
   * Writes the January text beside janEnable, the first month in the left column.
   */
  private boolean _jspx_meth_bean_message_21(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_21 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_21.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_21.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_21.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.January");
    int _jspx_eval_bean_message_21 = _jspx_th_bean_message_21.doStartTag();
    if (_jspx_th_bean_message_21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_21);
    return false;
  }

  /**
   * Writes the July text beside julEnable, the first month in the right column.
   */
  private boolean _jspx_meth_bean_message_22(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_22 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_22.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_22.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_22.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.July");
    int _jspx_eval_bean_message_22 = _jspx_th_bean_message_22.doStartTag();
    if (_jspx_th_bean_message_22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_22);
    return false;
  }

  /**
   * Writes the February text beside febEnable.
   */
  private boolean _jspx_meth_bean_message_23(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_23 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_23.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_23.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_23.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.February");
    int _jspx_eval_bean_message_23 = _jspx_th_bean_message_23.doStartTag();
    if (_jspx_th_bean_message_23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_23);
    return false;
  }

  /**
   * Writes the August text beside augEnable.
   */
  private boolean _jspx_meth_bean_message_24(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_24 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_24.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_24.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_24.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.August");
    int _jspx_eval_bean_message_24 = _jspx_th_bean_message_24.doStartTag();
    if (_jspx_th_bean_message_24.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_24);
    return false;
  }

  /**
   * Writes the March text beside marEnable.
   */
  private boolean _jspx_meth_bean_message_25(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_25 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_25.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_25.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_25.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.March");
    int _jspx_eval_bean_message_25 = _jspx_th_bean_message_25.doStartTag();
    if (_jspx_th_bean_message_25.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_25);
    return false;
  }

  /**
   * Writes the September text beside sepEnable.
   */
  private boolean _jspx_meth_bean_message_26(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_26 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_26.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_26.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_26.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.September");
    int _jspx_eval_bean_message_26 = _jspx_th_bean_message_26.doStartTag();
    if (_jspx_th_bean_message_26.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_26);
    return false;
  }

  /**
   * Writes the April text beside aprEnable.
   */
  private boolean _jspx_meth_bean_message_27(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_27 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_27.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_27.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_27.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.April");
    int _jspx_eval_bean_message_27 = _jspx_th_bean_message_27.doStartTag();
    if (_jspx_th_bean_message_27.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_27);
    return false;
  }

  /**
   * Writes the October text beside octEnable.
   */
  private boolean _jspx_meth_bean_message_28(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_28 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_28.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_28.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_28.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.October");
    int _jspx_eval_bean_message_28 = _jspx_th_bean_message_28.doStartTag();
    if (_jspx_th_bean_message_28.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_28);
    return false;
  }

  /**
   * Writes the May text beside mayEnable.
   */
  private boolean _jspx_meth_bean_message_29(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_29 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_29.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_29.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_29.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.May");
    int _jspx_eval_bean_message_29 = _jspx_th_bean_message_29.doStartTag();
    if (_jspx_th_bean_message_29.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_29);
    return false;
  }

  /**
   * Writes the November text beside novEnable.
   */
  private boolean _jspx_meth_bean_message_30(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_30 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_30.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_30.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_30.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.November");
    int _jspx_eval_bean_message_30 = _jspx_th_bean_message_30.doStartTag();
    if (_jspx_th_bean_message_30.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_30);
    return false;
  }

  /**
   * Writes the June text beside junEnable, the last month in the left column.
   */
  private boolean _jspx_meth_bean_message_31(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_31 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_31.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_31.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_31.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.June");
    int _jspx_eval_bean_message_31 = _jspx_th_bean_message_31.doStartTag();
    if (_jspx_th_bean_message_31.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_31);
    return false;
  }

  /**
   * Writes the December text beside decEnable, the last month in the right column.
   */
  private boolean _jspx_meth_bean_message_32(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_32 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_32.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_32.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_32.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.December");
    int _jspx_eval_bean_message_32 = _jspx_th_bean_message_32.doStartTag();
    if (_jspx_th_bean_message_32.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_32);
    return false;
  }

  /**
   * Writes the heading above the two monthly-type radios that apply to the ticked months.
   */
  private boolean _jspx_meth_bean_message_33(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_33 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_33.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_33.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_33.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.SelectedMonths");
    int _jspx_eval_bean_message_33 = _jspx_th_bean_message_33.doStartTag();
    if (_jspx_th_bean_message_33.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_33);
    return false;
  }

  /**
   * Writes the Day text between the day radio and the day dropdown.
   */
  private boolean _jspx_meth_bean_message_34(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_34 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_34.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_34.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_34.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.Day");
    int _jspx_eval_bean_message_34 = _jspx_th_bean_message_34.doStartTag();
    if (_jspx_th_bean_message_34.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_34);
    return false;
  }
}

/*
 * Renders one tab of a policy editing form as HTML: thirteen sections, each with a title, an
 * on/off switch bound to an enable flag, and a collapsible block that wraps an included list table
 * page. _jspService opens a nested context on the EditPolicyBean attribute and narrows it to its
 * defaultValues property. For each section it sets the request attribute ListTableBeanNest to a
 * property path, emits a jQuery change handler, the switch and the block, and then includes
 * /atl/listTable.jsp. The private helper methods each run one tag and return true when the page
 * must stop. Tag handler pools are built in _jspInit, shared by all requests and released in
 * _jspDestroy.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser;

import jakarta.servlet.ServletException;

 /**
  * Page servlet built on HttpJspBase. The three JspSource interfaces let the container ask for its
  * dependent pages, imports and EL setting through the getters below. Per-request state lives only
  * in locals of _jspService; the fields hold the shared pools, the lazily fetched factories and
  * the static tables.
  */
 public final class editPolicyTab5Tab1_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * One JspFactory for every instance of the class. _jspService uses it to obtain and release the
   * PageContext of each request, and _jsp_getExpressionFactory uses it to reach the
   * application-wide expression factory.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps each page this one depends on to a recorded modification stamp, so the container can tell
   * when one of them changes. It is filled once at class load in the static block below and handed
   * out as is by getDependants; all thirteen keys are pages under values/general.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Runs once when the class loads, before any instance can serve a request, so getDependants
    // never sees a half-filled map.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(13);
    _jspx_dependants.put("/obs-policy/backupUser/values/general/listWinUserAuth.jsp", Long.valueOf(1584666052985L));
    _jspx_dependants.put("/obs-policy/backupUser/values/general/listName.jsp", Long.valueOf(1584666052943L));
    _jspx_dependants.put("/obs-policy/backupUser/values/general/listMysql.jsp", Long.valueOf(1584666052932L));
    _jspx_dependants.put("/obs-policy/backupUser/values/general/listPostgreSQL.jsp", Long.valueOf(1729244953323L));
    _jspx_dependants.put("/obs-policy/backupUser/values/general/listTibero.jsp", Long.valueOf(1706601469330L));
    _jspx_dependants.put("/obs-policy/backupUser/values/general/listLotusNotes.jsp", Long.valueOf(1584666052896L));
    _jspx_dependants.put("/obs-policy/backupUser/values/general/listMariaDB.jsp", Long.valueOf(1595133026786L));
    _jspx_dependants.put("/obs-policy/backupUser/values/general/listOracle.jsp", Long.valueOf(1584666052952L));
    _jspx_dependants.put("/obs-policy/backupUser/values/general/listVmware.jsp", Long.valueOf(1584666052973L));
    _jspx_dependants.put("/obs-policy/backupUser/values/general/listLotusDomino.jsp", Long.valueOf(1584666052883L));
    _jspx_dependants.put("/obs-policy/backupUser/values/general/listShadowProtect.jsp", Long.valueOf(1584666052961L));
    _jspx_dependants.put("/obs-policy/backupUser/values/general/listMsSysBkp.jsp", Long.valueOf(1584666052909L));
    _jspx_dependants.put("/obs-policy/backupUser/values/general/listMsSysStateBkp.jsp", Long.valueOf(1584666052922L));
  }

  /**
   * Package names that the page's scripting code may use without qualification; the container
   * reads them through getPackageImports.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Single classes imported by the page; the static block below puts in IConstant only.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps insertion order, so getPackageImports reports the packages in the order
    // they are added here.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(2);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
  }

  /**
   * Volatile so the double-checked locking in _jsp_getExpressionFactory publishes a fully built
   * reference to other request threads. It stays null until the first call.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  /**
   * Volatile for the same double-checked locking, in _jsp_getInstanceManager; null until first
   * requested.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map itself rather than a copy, so every caller sees the same object that
   * the static block filled.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the shared insertion-ordered set of package imports.
   */
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Returns the shared set of single-class imports.
   */
  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * False makes an EL expression that names an unknown identifier resolve quietly instead of
   * raising an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Fetches the application's expression factory on first use and caches it. The first null test
   * runs without the lock so later calls stay cheap; the second test inside the lock stops two
   * threads that both saw null from each assigning a factory.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // Needs the servlet config, so this getter must not be called before the servlet has
          // been initialized.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same double-checked pattern as _jsp_getExpressionFactory, here for the InstanceManager tied to
   * this servlet's config.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          // The manager comes from the servlet config, so, like the expression factory, it is
          // available only after initialization.
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * One pool per combination of tag and attribute set used on the page; each pool's name lists the
   * attributes its tags set. Handlers are taken with get, configured, run, and given back with
   * reuse so later tags and requests need not build new ones.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_define_root_toScope_name_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_define_list_type_toScope_value_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_define_type_property_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;

  /**
   * Runs once when the servlet starts, before any request. _jspService and the helpers call get on
   * all nine pools, so a request served before this ran would fail on a null pool.
   */
  public void _jspInit() {
    // Every pool is built from the same servlet config, so they share any pool settings defined
    // there.
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_define_root_toScope_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_define_list_type_toScope_value_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_define_type_property_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_value_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Frees the cached handlers of all nine pools when the servlet is taken out of service; no
   * request may use the pools afterwards.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_define_root_toScope_name_id.release();
    _jspx_tagPool_define_list_type_toScope_value_id.release();
    _jspx_tagPool_nested_write_property.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_define_type_property_id.release();
    _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.release();
    _jspx_tagPool_nested_equal_value_property.release();
  }

  /**
   * Writes the whole tab in one pass. Order matters here: the method filter runs before any
   * output, the page context exists before any tag runs, and each section sets its request
   * attribute before its include. Every early return inside the try still passes through the
   * finally block, so the page context is released on all paths.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // Requests dispatched for error handling skip the method check, so an error page can render
    // whatever method the failed request used.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only an Allow header and an empty body; the method returns before any page
      // context is created.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD, such as PUT or DELETE, gets a 405 response with
      // the same Allow header and no page output.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(jakarta.servlet.http.HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    // Implicit page objects. session, out and _jspx_page_context start as null so the catch block
    // can tell how far setup got before a failure.
    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    // page refers to this servlet instance, as the JSP page object always does.
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    // Everything from creating the page context to the last write runs inside this try, so any
    // Throwable is routed to page error handling.
    try {
      // Set before the page context is built, so the writer it creates encodes text as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-character buffer, and
      // auto-flush on. Buffering keeps output uncommitted until 8192 characters build up, which
      // lets the catch block discard a partial page if something fails early.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // With a session required, this is the request's session, created if none existed.
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the top-level writer because out is swapped for body buffers inside the
      // tags, while the catch block must flush or clear the real one.
      _jspx_out = out;

// Blank lines written ahead of the markup; whitespace only.
out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
out.write('\r');
out.write('\n');

    // nested:root
    org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
    // Root of the nested context: every nested tag inside its body resolves its property relative
    // to the bean this tag names.
    _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
    // No parent, since this is the outermost tag on the page.
    _jspx_th_nested_root_0.setParent(null);
    // The bean is looked up under the attribute name EditPolicyBean across the page, request,
    // session and application scopes.
    _jspx_th_nested_root_0.setName("EditPolicyBean");
    // doStartTag decides whether the body below runs and whether it is written straight through or
    // into a body buffer.
    int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
    // The body runs unless the tag answers SKIP_BODY.
    if( _jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY ) {
      // Any result other than EVAL_BODY_INCLUDE means buffered body output, so out is redirected
      // to a body buffer pushed onto the page context; popBody after the loop undoes this.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
      }
      // Loop over the root tag's body; it repeats only while doAfterBody answers EVAL_BODY_AGAIN.
      do {
        // Opens the tab container, which the write after the property block closes; the margin div
        // opens and closes on this line.
        out.write("\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-top-margin-10\"></div>\r\n\t");
        // nested:property
        org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
        // Child of the root tag, so its property is resolved against EditPolicyBean.
        _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
        // Narrows the nested context to EditPolicyBean.defaultValues, so a relative property such
        // as general.name.enable below means defaultValues.general.name.enable on that bean.
        _jspx_th_nested_property_0.setProperty("defaultValues");
        // Same body handling as the root tag: skip, include directly, or buffer.
        int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
        if( _jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY ) {
          if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            // Buffering here nests inside any buffer the root tag pushed, so the pops at the ends
            // of the two loops must run in reverse order.
            out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
          }
          // Loop over the property tag's body; one pass writes all thirteen sections.
          do {
            out.write('\r');
            out.write('\n');
            out.write('\t');
            // bean:define struts
            org.apache.struts.taglib.bean.DefineTag _jspx_th_define_root_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_root_toScope_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
            // Parented to the property tag, though it names a bean directly and does not use the
            // nested path.
            _jspx_th_define_root_0.setPageContext(_jspx_page_context);
            _jspx_th_define_root_0.setParent(_jspx_th_nested_property_0);
            // The defined bean is exposed under id ListTableBeanRoot.
            _jspx_th_define_root_0.setId("ListTableBeanRoot");
            // The value is the EditPolicyBean object itself, the same bean the root tag uses.
            _jspx_th_define_root_0.setName("EditPolicyBean");
            // Request scope lets pages run later in the same request, such as the included list
            // table pages, find it under ListTableBeanRoot.
            _jspx_th_define_root_0.setToScope("request");
            int _jspx_eval_define_root_0 = _jspx_th_define_root_0.doStartTag();
            // On SKIP_PAGE the method returns at once. The handler is then not given back to its
            // pool, but the finally block still releases the page context.
            if (_jspx_th_define_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            // Handing the handler back lets the pool serve it to the next define with the same
            // attribute set.
            _jspx_tagPool_define_root_toScope_name_id.reuse(_jspx_th_define_root_0);
            java.lang.Object BeanRoot = null;
            // Copies the attribute into the scripting variable BeanRoot; findAttribute searches
            // page scope first, then request, and finds the request value set just above.
            BeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");

        // Opens the first section container. Every section below has the same shape and differs
        // only in its property prefix and message key.
        out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
        // bean:define struts
        org.apache.struts.taglib.bean.DefineTag _jspx_th_define_list_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_list_type_toScope_value_id.get(org.apache.struts.taglib.bean.DefineTag.class);
        // Same pool as the other value-based defines; the handler is reused across all thirteen
        // sections.
        _jspx_th_define_list_0.setPageContext(_jspx_page_context);
        _jspx_th_define_list_0.setParent(_jspx_th_nested_property_0);
        // All sections share the id ListTableBeanNest, so each define overwrites the previous
        // section's value.
        _jspx_th_define_list_0.setId("ListTableBeanNest");
        // With value set, the define stores this literal text rather than the property it spells,
        // so ListTableBeanNest holds the string defaultValues.general.name.listTable.
        _jspx_th_define_list_0.setValue("defaultValues.general.name.listTable");
        // Declared as String, matching the literal stored.
        _jspx_th_define_list_0.setType("java.lang.String");
        // Request scope makes the value visible to /atl/listTable.jsp included further down. Since
        // later sections overwrite the same attribute, each define must come before its own
        // include.
        _jspx_th_define_list_0.setToScope("request");
        int _jspx_eval_define_list_0 = _jspx_th_define_list_0.doStartTag();
        // SKIP_PAGE ends rendering here, before any of this section's markup is written.
        if (_jspx_th_define_list_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        // Returned for reuse by the next section's define of the same shape.
        _jspx_tagPool_define_list_type_toScope_value_id.reuse(_jspx_th_define_list_0);
        // Declared once here; the later sections assign to the same variable instead of declaring
        // it again.
        java.lang.String Nest = null;
        // After this read, Nest holds this section's property path.
        Nest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
        out.write("\r\n\t\t");
        // Starts an inline script that, once the document is ready, binds a change handler to this
        // section's switch; the two helper calls below fill in the element ids.
        out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t$('#");
        // Prints defaultValues.general.name.checkboxId as the jQuery id selector. A true result
        // means a tag asked to skip the rest of the page, so rendering stops here.
        if (_jspx_meth_nested_write_0(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("').change(function() {\r\n\t\tsetVisible('#");
        // Prints the divId as the selector passed to setVisible. Example: with checkboxId x1 and
        // divId d1 the script reads $('#x1').change(function() { setVisible('#d1',
        // $(this).is(":checked")); }); so each toggle hands setVisible the block's selector and
        // the switch's new checked state.
        if (_jspx_meth_nested_write_1(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        // Closes the script and opens the header row that holds the title and the switch.
        out.write("', $(this).is(\":checked\"));\r\n\t});\r\n});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
        // Prints the localized title for key jsp.obs.policy.values.general.Name in the header row.
        if (_jspx_meth_bean_message_0(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        // Opens the switch wrappers around the checkbox and its label.
        out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t");
        // nested:define
        org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_0 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_type_property_id.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
        // Resolved against defaultValues through the property tag parent.
        _jspx_th_nested_define_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_define_0.setParent(_jspx_th_nested_property_0);
        // Stored under checkboxId; no toScope is set, so the value goes to page scope.
        _jspx_th_nested_define_0.setId("checkboxId");
        // Reads defaultValues.general.name.checkboxId, the same property the first script helper
        // printed.
        _jspx_th_nested_define_0.setProperty("general.name.checkboxId");
        _jspx_th_nested_define_0.setType("java.lang.String");
        int _jspx_eval_nested_define_0 = _jspx_th_nested_define_0.doStartTag();
        // SKIP_PAGE stops the page before the checkbox is rendered.
        if (_jspx_th_nested_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_0);
        java.lang.String nested = null;
        // The local nested carries the id into the checkbox's styleId and the label's for
        // attribute, so the input, the label and the script selector all share one id.
        nested = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
        out.write("\r\n\t\t\t");
        // nested:checkbox 
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        // Resolved against defaultValues through the property tag parent, like the define before
        // it.
        _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_0.setParent(_jspx_th_nested_property_0);
        // Binds the input to defaultValues.general.name.enable; the nested context supplies the
        // defaultValues prefix.
        _jspx_th_nested_checkbox_0.setProperty("general.name.enable");
        // When the box is ticked the form submits true for the enable property.
        _jspx_th_nested_checkbox_0.setValue("true");
        // styleId becomes the input's HTML id. The label's for attribute and the script's selector
        // both rely on this id being set.
        _jspx_th_nested_checkbox_0.setStyleId((java.lang.String) nested);
        int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
        // The checkbox has no body, so only its end tag is checked for SKIP_PAGE.
        if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        // Returned to the pool shared by all thirteen checkboxes.
        _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_0);
        out.write("\r\n\t\t\t<label for=\"");
        // Prints the same id as the checkbox, linking the empty label to the input.
        out.print( nested );
        // Closes the label, the switch wrappers and the header row, then starts the opening tag of
        // the collapsible block; the next three steps fill its id, close the quote and may add a
        // hidden style.
        out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
        // Prints defaultValues.general.name.divId as the block's id, the same value the script
        // passes to setVisible.
        if (_jspx_meth_nested_write_2(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        // Closes the id attribute's quote before any style attribute is added.
        out.write('"');
        // Adds style="display:none" when enable equals false. Example: enable false gives <div
        // id="d1" style="display:none">, enable true gives <div id="d1">.
        if (_jspx_meth_nested_equal_0(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        // Ends the block's opening tag; the included table goes inside it.
        out.write(">\r\n\t");
        // Includes the list table page into the current writer without flushing the buffer first.
        // ListTableBeanNest still holds this section's path, defaultValues.general.name.listTable,
        // while the include runs.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
        // Closes the collapsible block.
        out.write("\r\n</div>");
        // Closes the first section container and opens the second.
        out.write("\r\n\t</div>\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
        // bean:define struts
        org.apache.struts.taglib.bean.DefineTag _jspx_th_define_list_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_list_type_toScope_value_id.get(org.apache.struts.taglib.bean.DefineTag.class);
        // Second section, for the lotusDomino properties; its steps and their order match the
        // first section.
        _jspx_th_define_list_1.setPageContext(_jspx_page_context);
        _jspx_th_define_list_1.setParent(_jspx_th_nested_property_0);
        _jspx_th_define_list_1.setId("ListTableBeanNest");
        // ListTableBeanNest now holds defaultValues.general.lotusDomino.listTable until the next
        // section's define replaces it.
        _jspx_th_define_list_1.setValue("defaultValues.general.lotusDomino.listTable");
        _jspx_th_define_list_1.setType("java.lang.String");
        _jspx_th_define_list_1.setToScope("request");
        int _jspx_eval_define_list_1 = _jspx_th_define_list_1.doStartTag();
        if (_jspx_th_define_list_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_define_list_type_toScope_value_id.reuse(_jspx_th_define_list_1);
        // Reassigned rather than declared, since the variable already exists from the first
        // section.
        Nest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
        out.write("\r\n\t\t");
        out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t$('#");
        // Prints defaultValues.general.lotusDomino.checkboxId as the selector of this section's
        // switch.
        if (_jspx_meth_nested_write_3(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("').change(function() {\r\n\t\tsetVisible('#");
        // Prints the lotusDomino divId as the setVisible target.
        if (_jspx_meth_nested_write_4(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("', $(this).is(\":checked\"));\r\n\t});\r\n});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
        // Title for key jsp.obs.policy.values.general.LotusDomino.
        if (_jspx_meth_bean_message_1(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t");
        // nested:define
        org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_1 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_type_property_id.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
        _jspx_th_nested_define_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_define_1.setParent(_jspx_th_nested_property_0);
        _jspx_th_nested_define_1.setId("checkboxId");
        // Replaces page attribute checkboxId with the lotusDomino id. nested is read again
        // afterwards, so this label does not keep the previous section's id.
        _jspx_th_nested_define_1.setProperty("general.lotusDomino.checkboxId");
        _jspx_th_nested_define_1.setType("java.lang.String");
        int _jspx_eval_nested_define_1 = _jspx_th_nested_define_1.doStartTag();
        if (_jspx_th_nested_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_1);
        // nested now holds the lotusDomino checkbox id used by the checkbox and label below.
        nested = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
        out.write("\r\n\t\t\t");
        // nested:checkbox 
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_1.setParent(_jspx_th_nested_property_0);
        // Binds to defaultValues.general.lotusDomino.enable.
        _jspx_th_nested_checkbox_1.setProperty("general.lotusDomino.enable");
        _jspx_th_nested_checkbox_1.setValue("true");
        // Same id as the one printed into this section's script selector.
        _jspx_th_nested_checkbox_1.setStyleId((java.lang.String) nested);
        int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
        if (_jspx_th_nested_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_1);
        out.write("\r\n\t\t\t<label for=\"");
        out.print( nested );
        out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
        // Block id from the lotusDomino divId, matching the script target above.
        if (_jspx_meth_nested_write_5(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write('"');
        // Hides the block when lotusDomino.enable equals false.
        if (_jspx_meth_nested_equal_1(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write(">\r\n\t");
        // Includes the list table while ListTableBeanNest holds the lotusDomino path.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
        out.write("\r\n</div>");
        out.write("\r\n\t</div>\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
        // bean:define struts
        org.apache.struts.taglib.bean.DefineTag _jspx_th_define_list_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_list_type_toScope_value_id.get(org.apache.struts.taglib.bean.DefineTag.class);
        // Third section, for the lotusNotes properties.
        _jspx_th_define_list_2.setPageContext(_jspx_page_context);
        _jspx_th_define_list_2.setParent(_jspx_th_nested_property_0);
        _jspx_th_define_list_2.setId("ListTableBeanNest");
        // ListTableBeanNest now holds defaultValues.general.lotusNotes.listTable.
        _jspx_th_define_list_2.setValue("defaultValues.general.lotusNotes.listTable");
        _jspx_th_define_list_2.setType("java.lang.String");
        _jspx_th_define_list_2.setToScope("request");
        int _jspx_eval_define_list_2 = _jspx_th_define_list_2.doStartTag();
        if (_jspx_th_define_list_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_define_list_type_toScope_value_id.reuse(_jspx_th_define_list_2);
        Nest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
        out.write("\r\n\t\t");
        out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t$('#");
        // Prints the lotusNotes checkboxId as the switch selector.
        if (_jspx_meth_nested_write_6(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("').change(function() {\r\n\t\tsetVisible('#");
        // Prints the lotusNotes divId as the setVisible target.
        if (_jspx_meth_nested_write_7(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("', $(this).is(\":checked\"));\r\n\t});\r\n});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
        // Title for key jsp.obs.policy.values.general.LotusNotes.
        if (_jspx_meth_bean_message_2(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t");
        // nested:define
        org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_2 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_type_property_id.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
        _jspx_th_nested_define_2.setPageContext(_jspx_page_context);
        _jspx_th_nested_define_2.setParent(_jspx_th_nested_property_0);
        _jspx_th_nested_define_2.setId("checkboxId");
        // Page attribute checkboxId now holds the lotusNotes id.
        _jspx_th_nested_define_2.setProperty("general.lotusNotes.checkboxId");
        _jspx_th_nested_define_2.setType("java.lang.String");
        int _jspx_eval_nested_define_2 = _jspx_th_nested_define_2.doStartTag();
        if (_jspx_th_nested_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_2);
        nested = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
        out.write("\r\n\t\t\t");
        // nested:checkbox 
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_2 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_2.setParent(_jspx_th_nested_property_0);
        // Binds to defaultValues.general.lotusNotes.enable.
        _jspx_th_nested_checkbox_2.setProperty("general.lotusNotes.enable");
        _jspx_th_nested_checkbox_2.setValue("true");
        _jspx_th_nested_checkbox_2.setStyleId((java.lang.String) nested);
        int _jspx_eval_nested_checkbox_2 = _jspx_th_nested_checkbox_2.doStartTag();
        if (_jspx_th_nested_checkbox_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_2);
        out.write("\r\n\t\t\t<label for=\"");
        out.print( nested );
        out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
        // Block id from the lotusNotes divId.
        if (_jspx_meth_nested_write_8(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write('"');
        // Hides the block when lotusNotes.enable equals false.
        if (_jspx_meth_nested_equal_2(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write(">\r\n\t");
        // Includes the list table while ListTableBeanNest holds the lotusNotes path.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
        out.write("\r\n</div>");
        out.write("\r\n\t</div>\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
        // bean:define struts
        org.apache.struts.taglib.bean.DefineTag _jspx_th_define_list_3 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_list_type_toScope_value_id.get(org.apache.struts.taglib.bean.DefineTag.class);
        // Fourth section, for the msSysBkp properties.
        _jspx_th_define_list_3.setPageContext(_jspx_page_context);
        _jspx_th_define_list_3.setParent(_jspx_th_nested_property_0);
        _jspx_th_define_list_3.setId("ListTableBeanNest");
        // ListTableBeanNest now holds defaultValues.general.msSysBkp.listTable.
        _jspx_th_define_list_3.setValue("defaultValues.general.msSysBkp.listTable");
        _jspx_th_define_list_3.setType("java.lang.String");
        _jspx_th_define_list_3.setToScope("request");
        int _jspx_eval_define_list_3 = _jspx_th_define_list_3.doStartTag();
        if (_jspx_th_define_list_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_define_list_type_toScope_value_id.reuse(_jspx_th_define_list_3);
        Nest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
        out.write("\r\n\t\t");
        out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t$('#");
        // Prints the msSysBkp checkboxId as the switch selector.
        if (_jspx_meth_nested_write_9(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("').change(function() {\r\n\t\tsetVisible('#");
        if (_jspx_meth_nested_write_10(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("', $(this).is(\":checked\"));\r\n\t});\r\n});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
        // Title for key jsp.obs.policy.values.general.WindowsSystemBackup.
        if (_jspx_meth_bean_message_3(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t");
        // nested:define
        org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_3 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_type_property_id.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
        _jspx_th_nested_define_3.setPageContext(_jspx_page_context);
        _jspx_th_nested_define_3.setParent(_jspx_th_nested_property_0);
        _jspx_th_nested_define_3.setId("checkboxId");
        // Page attribute checkboxId now holds the msSysBkp id.
        _jspx_th_nested_define_3.setProperty("general.msSysBkp.checkboxId");
        _jspx_th_nested_define_3.setType("java.lang.String");
        int _jspx_eval_nested_define_3 = _jspx_th_nested_define_3.doStartTag();
        if (_jspx_th_nested_define_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_3);
        nested = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
        out.write("\r\n\t\t\t");
        // nested:checkbox 
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_3 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_3.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_3.setParent(_jspx_th_nested_property_0);
        // Binds to defaultValues.general.msSysBkp.enable.
        _jspx_th_nested_checkbox_3.setProperty("general.msSysBkp.enable");
        _jspx_th_nested_checkbox_3.setValue("true");
        _jspx_th_nested_checkbox_3.setStyleId((java.lang.String) nested);
        int _jspx_eval_nested_checkbox_3 = _jspx_th_nested_checkbox_3.doStartTag();
        if (_jspx_th_nested_checkbox_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_3);
        out.write("\r\n\t\t\t<label for=\"");
        out.print( nested );
        out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
        if (_jspx_meth_nested_write_11(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write('"');
        // Hides the block when msSysBkp.enable equals false.
        if (_jspx_meth_nested_equal_3(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write(">\r\n\t");
        // Includes the list table while ListTableBeanNest holds the msSysBkp path.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
        out.write("\r\n</div>");
        out.write("\r\n\t</div>\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
        // bean:define struts
        org.apache.struts.taglib.bean.DefineTag _jspx_th_define_list_4 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_list_type_toScope_value_id.get(org.apache.struts.taglib.bean.DefineTag.class);
        // Fifth section, for the msSysStateBkp properties.
        _jspx_th_define_list_4.setPageContext(_jspx_page_context);
        _jspx_th_define_list_4.setParent(_jspx_th_nested_property_0);
        _jspx_th_define_list_4.setId("ListTableBeanNest");
        // ListTableBeanNest now holds defaultValues.general.msSysStateBkp.listTable.
        _jspx_th_define_list_4.setValue("defaultValues.general.msSysStateBkp.listTable");
        _jspx_th_define_list_4.setType("java.lang.String");
        _jspx_th_define_list_4.setToScope("request");
        int _jspx_eval_define_list_4 = _jspx_th_define_list_4.doStartTag();
        if (_jspx_th_define_list_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_define_list_type_toScope_value_id.reuse(_jspx_th_define_list_4);
        Nest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
        out.write("\r\n\t\t");
        out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t$('#");
        // Prints the msSysStateBkp checkboxId as the switch selector.
        if (_jspx_meth_nested_write_12(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("').change(function() {\r\n\t\tsetVisible('#");
        if (_jspx_meth_nested_write_13(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("', $(this).is(\":checked\"));\r\n\t});\r\n});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
        // Title for key jsp.obs.policy.values.general.WindowsSystemStateBackup.
        if (_jspx_meth_bean_message_4(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t");
        // nested:define
        org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_4 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_type_property_id.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
        _jspx_th_nested_define_4.setPageContext(_jspx_page_context);
        _jspx_th_nested_define_4.setParent(_jspx_th_nested_property_0);
        _jspx_th_nested_define_4.setId("checkboxId");
        // Page attribute checkboxId now holds the msSysStateBkp id.
        _jspx_th_nested_define_4.setProperty("general.msSysStateBkp.checkboxId");
        _jspx_th_nested_define_4.setType("java.lang.String");
        int _jspx_eval_nested_define_4 = _jspx_th_nested_define_4.doStartTag();
        if (_jspx_th_nested_define_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_4);
        nested = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
        out.write("\r\n\t\t\t");
        // nested:checkbox 
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_4 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_4.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_4.setParent(_jspx_th_nested_property_0);
        // Binds to defaultValues.general.msSysStateBkp.enable.
        _jspx_th_nested_checkbox_4.setProperty("general.msSysStateBkp.enable");
        _jspx_th_nested_checkbox_4.setValue("true");
        _jspx_th_nested_checkbox_4.setStyleId((java.lang.String) nested);
        int _jspx_eval_nested_checkbox_4 = _jspx_th_nested_checkbox_4.doStartTag();
        if (_jspx_th_nested_checkbox_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_4);
        out.write("\r\n\t\t\t<label for=\"");
        out.print( nested );
        out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
        if (_jspx_meth_nested_write_14(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write('"');
        // Hides the block when msSysStateBkp.enable equals false.
        if (_jspx_meth_nested_equal_4(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write(">\r\n\t");
        // Includes the list table while ListTableBeanNest holds the msSysStateBkp path.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
        out.write("\r\n</div>");
        out.write("\r\n\t</div>\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
        // bean:define struts
        org.apache.struts.taglib.bean.DefineTag _jspx_th_define_list_5 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_list_type_toScope_value_id.get(org.apache.struts.taglib.bean.DefineTag.class);
        // Sixth section, for the mySQLServer properties.
        _jspx_th_define_list_5.setPageContext(_jspx_page_context);
        _jspx_th_define_list_5.setParent(_jspx_th_nested_property_0);
        _jspx_th_define_list_5.setId("ListTableBeanNest");
        // ListTableBeanNest now holds defaultValues.general.mySQLServer.listTable.
        _jspx_th_define_list_5.setValue("defaultValues.general.mySQLServer.listTable");
        _jspx_th_define_list_5.setType("java.lang.String");
        _jspx_th_define_list_5.setToScope("request");
        int _jspx_eval_define_list_5 = _jspx_th_define_list_5.doStartTag();
        if (_jspx_th_define_list_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_define_list_type_toScope_value_id.reuse(_jspx_th_define_list_5);
        Nest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
        out.write("\r\n\t\t");
        out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t$('#");
        // Prints the mySQLServer checkboxId as the switch selector.
        if (_jspx_meth_nested_write_15(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("').change(function() {\r\n\t\tsetVisible('#");
        if (_jspx_meth_nested_write_16(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("', $(this).is(\":checked\"));\r\n\t});\r\n});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
        // Title for key jsp.obs.policy.values.general.MySQLServer.
        if (_jspx_meth_bean_message_5(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t");
        // nested:define
        org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_5 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_type_property_id.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
        _jspx_th_nested_define_5.setPageContext(_jspx_page_context);
        _jspx_th_nested_define_5.setParent(_jspx_th_nested_property_0);
        _jspx_th_nested_define_5.setId("checkboxId");
        // Page attribute checkboxId now holds the mySQLServer id.
        _jspx_th_nested_define_5.setProperty("general.mySQLServer.checkboxId");
        _jspx_th_nested_define_5.setType("java.lang.String");
        int _jspx_eval_nested_define_5 = _jspx_th_nested_define_5.doStartTag();
        if (_jspx_th_nested_define_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_5);
        nested = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
        out.write("\r\n\t\t\t");
        // nested:checkbox 
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_5 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_5.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_5.setParent(_jspx_th_nested_property_0);
        // Binds to defaultValues.general.mySQLServer.enable.
        _jspx_th_nested_checkbox_5.setProperty("general.mySQLServer.enable");
        _jspx_th_nested_checkbox_5.setValue("true");
        _jspx_th_nested_checkbox_5.setStyleId((java.lang.String) nested);
        int _jspx_eval_nested_checkbox_5 = _jspx_th_nested_checkbox_5.doStartTag();
        if (_jspx_th_nested_checkbox_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_5);
        out.write("\r\n\t\t\t<label for=\"");
        out.print( nested );
        out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
        if (_jspx_meth_nested_write_17(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write('"');
        // Hides the block when mySQLServer.enable equals false.
        if (_jspx_meth_nested_equal_5(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write(">\r\n\t");
        // Includes the list table while ListTableBeanNest holds the mySQLServer path.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
        out.write("\r\n</div>");
        // Closes the sixth section container; the next write opens the seventh.
        out.write("\r\n\t</div>\r\n\r\n\t");
        out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
        // bean:define struts
        org.apache.struts.taglib.bean.DefineTag _jspx_th_define_list_6 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_list_type_toScope_value_id.get(org.apache.struts.taglib.bean.DefineTag.class);
        // Seventh section, for the mariaDBServer properties.
        _jspx_th_define_list_6.setPageContext(_jspx_page_context);
        _jspx_th_define_list_6.setParent(_jspx_th_nested_property_0);
        _jspx_th_define_list_6.setId("ListTableBeanNest");
        // ListTableBeanNest now holds defaultValues.general.mariaDBServer.listTable.
        _jspx_th_define_list_6.setValue("defaultValues.general.mariaDBServer.listTable");
        _jspx_th_define_list_6.setType("java.lang.String");
        _jspx_th_define_list_6.setToScope("request");
        int _jspx_eval_define_list_6 = _jspx_th_define_list_6.doStartTag();
        if (_jspx_th_define_list_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_define_list_type_toScope_value_id.reuse(_jspx_th_define_list_6);
        Nest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
        out.write("\r\n\t\t");
        // Blank lines ahead of the script; whitespace only.
        out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
        out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t$('#");
        // Prints the mariaDBServer checkboxId as the switch selector.
        if (_jspx_meth_nested_write_18(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("').change(function() {\r\n\t\tsetVisible('#");
        if (_jspx_meth_nested_write_19(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("', $(this).is(\":checked\"));\r\n\t});\r\n});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
        // Title for key jsp.obs.policy.values.general.MariaDBServer.
        if (_jspx_meth_bean_message_6(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t");
        // nested:define
        org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_6 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_type_property_id.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
        _jspx_th_nested_define_6.setPageContext(_jspx_page_context);
        _jspx_th_nested_define_6.setParent(_jspx_th_nested_property_0);
        _jspx_th_nested_define_6.setId("checkboxId");
        // Page attribute checkboxId now holds the mariaDBServer id.
        _jspx_th_nested_define_6.setProperty("general.mariaDBServer.checkboxId");
        _jspx_th_nested_define_6.setType("java.lang.String");
        int _jspx_eval_nested_define_6 = _jspx_th_nested_define_6.doStartTag();
        if (_jspx_th_nested_define_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_6);
        nested = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
        out.write("\r\n\t\t\t");
        // nested:checkbox 
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_6 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_6.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_6.setParent(_jspx_th_nested_property_0);
        // Binds to defaultValues.general.mariaDBServer.enable.
        _jspx_th_nested_checkbox_6.setProperty("general.mariaDBServer.enable");
        _jspx_th_nested_checkbox_6.setValue("true");
        _jspx_th_nested_checkbox_6.setStyleId((java.lang.String) nested);
        int _jspx_eval_nested_checkbox_6 = _jspx_th_nested_checkbox_6.doStartTag();
        if (_jspx_th_nested_checkbox_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_6);
        out.write("\r\n\t\t\t<label for=\"");
        out.print( nested );
        out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
        if (_jspx_meth_nested_write_20(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write('"');
        // Hides the block when mariaDBServer.enable equals false.
        if (_jspx_meth_nested_equal_6(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write(">\r\n\t");
        // Includes the list table while ListTableBeanNest holds the mariaDBServer path.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
        out.write("\r\n</div>");
        out.write("\r\n\t</div>\r\n\t");
        out.write("\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
        // bean:define struts
        org.apache.struts.taglib.bean.DefineTag _jspx_th_define_list_7 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_list_type_toScope_value_id.get(org.apache.struts.taglib.bean.DefineTag.class);
        // Eighth section, for the oracleDbServer properties.
        _jspx_th_define_list_7.setPageContext(_jspx_page_context);
        _jspx_th_define_list_7.setParent(_jspx_th_nested_property_0);
        _jspx_th_define_list_7.setId("ListTableBeanNest");
        // ListTableBeanNest now holds defaultValues.general.oracleDbServer.listTable.
        _jspx_th_define_list_7.setValue("defaultValues.general.oracleDbServer.listTable");
        _jspx_th_define_list_7.setType("java.lang.String");
        _jspx_th_define_list_7.setToScope("request");
        int _jspx_eval_define_list_7 = _jspx_th_define_list_7.doStartTag();
        if (_jspx_th_define_list_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_define_list_type_toScope_value_id.reuse(_jspx_th_define_list_7);
        Nest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
        out.write("\r\n\t\t");
        out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t$('#");
        // Prints the oracleDbServer checkboxId as the switch selector.
        if (_jspx_meth_nested_write_21(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("').change(function() {\r\n\t\tsetVisible('#");
        if (_jspx_meth_nested_write_22(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("', $(this).is(\":checked\"));\r\n\t});\r\n});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
        // Title for key jsp.obs.policy.values.general.OracleDatabaseServer.
        if (_jspx_meth_bean_message_7(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t");
        // nested:define
        org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_7 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_type_property_id.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
        _jspx_th_nested_define_7.setPageContext(_jspx_page_context);
        _jspx_th_nested_define_7.setParent(_jspx_th_nested_property_0);
        _jspx_th_nested_define_7.setId("checkboxId");
        // Page attribute checkboxId now holds the oracleDbServer id.
        _jspx_th_nested_define_7.setProperty("general.oracleDbServer.checkboxId");
        _jspx_th_nested_define_7.setType("java.lang.String");
        int _jspx_eval_nested_define_7 = _jspx_th_nested_define_7.doStartTag();
        if (_jspx_th_nested_define_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_7);
        nested = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
        out.write("\r\n\t\t\t");
        // nested:checkbox 
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_7 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_7.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_7.setParent(_jspx_th_nested_property_0);
        // Binds to defaultValues.general.oracleDbServer.enable.
        _jspx_th_nested_checkbox_7.setProperty("general.oracleDbServer.enable");
        _jspx_th_nested_checkbox_7.setValue("true");
        _jspx_th_nested_checkbox_7.setStyleId((java.lang.String) nested);
        int _jspx_eval_nested_checkbox_7 = _jspx_th_nested_checkbox_7.doStartTag();
        if (_jspx_th_nested_checkbox_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_7);
        out.write("\r\n\t\t\t<label for=\"");
        out.print( nested );
        out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
        if (_jspx_meth_nested_write_23(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write('"');
        // Hides the block when oracleDbServer.enable equals false.
        if (_jspx_meth_nested_equal_7(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write(">\r\n\t");
        // Includes the list table while ListTableBeanNest holds the oracleDbServer path.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
        out.write("\r\n</div>");
        out.write("\r\n\t</div>\r\n\r\n\t");
        out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
        // bean:define struts
        org.apache.struts.taglib.bean.DefineTag _jspx_th_define_list_8 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_list_type_toScope_value_id.get(org.apache.struts.taglib.bean.DefineTag.class);
        // Ninth section, for the postgreSQLServer properties.
        _jspx_th_define_list_8.setPageContext(_jspx_page_context);
        _jspx_th_define_list_8.setParent(_jspx_th_nested_property_0);
        _jspx_th_define_list_8.setId("ListTableBeanNest");
        // ListTableBeanNest now holds defaultValues.general.postgreSQLServer.listTable.
        _jspx_th_define_list_8.setValue("defaultValues.general.postgreSQLServer.listTable");
        _jspx_th_define_list_8.setType("java.lang.String");
        _jspx_th_define_list_8.setToScope("request");
        int _jspx_eval_define_list_8 = _jspx_th_define_list_8.doStartTag();
        if (_jspx_th_define_list_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_define_list_type_toScope_value_id.reuse(_jspx_th_define_list_8);
        Nest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
        out.write("\r\n\t\t");
        out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
        out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t$('#");
        // Prints the postgreSQLServer checkboxId as the switch selector.
        if (_jspx_meth_nested_write_24(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("').change(function() {\r\n\t\tsetVisible('#");
        if (_jspx_meth_nested_write_25(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("', $(this).is(\":checked\"));\r\n\t});\r\n});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
        // Extra line breaks and tabs inside the header row, before the title; whitespace only.
        out.write('\r');
        out.write('\n');
        out.write('\t');
        out.write('\r');
        out.write('\n');
        out.write('\t');
        // Title for key jsp.obs.policy.values.general.PostgreSQLDatabaseServer.
        if (_jspx_meth_bean_message_8(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t");
        // nested:define
        org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_8 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_type_property_id.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
        _jspx_th_nested_define_8.setPageContext(_jspx_page_context);
        _jspx_th_nested_define_8.setParent(_jspx_th_nested_property_0);
        _jspx_th_nested_define_8.setId("checkboxId");
        // Page attribute checkboxId now holds the postgreSQLServer id.
        _jspx_th_nested_define_8.setProperty("general.postgreSQLServer.checkboxId");
        _jspx_th_nested_define_8.setType("java.lang.String");
        int _jspx_eval_nested_define_8 = _jspx_th_nested_define_8.doStartTag();
        if (_jspx_th_nested_define_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_8);
        nested = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
        out.write("\r\n\t\t\t");
        // nested:checkbox 
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_8 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_8.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_8.setParent(_jspx_th_nested_property_0);
        // Binds to defaultValues.general.postgreSQLServer.enable.
        _jspx_th_nested_checkbox_8.setProperty("general.postgreSQLServer.enable");
        _jspx_th_nested_checkbox_8.setValue("true");
        _jspx_th_nested_checkbox_8.setStyleId((java.lang.String) nested);
        int _jspx_eval_nested_checkbox_8 = _jspx_th_nested_checkbox_8.doStartTag();
        if (_jspx_th_nested_checkbox_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_8);
        out.write("\r\n\t\t\t<label for=\"");
        out.print( nested );
        out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
        if (_jspx_meth_nested_write_26(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write('"');
        // Hides the block when postgreSQLServer.enable equals false.
        if (_jspx_meth_nested_equal_8(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write(">\r\n\t");
        // Includes the list table while ListTableBeanNest holds the postgreSQLServer path.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
        out.write("\r\n</div>");
        out.write("\r\n\t</div>\r\n\t");
        out.write("\r\n\r\n\t");
        out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
        // bean:define struts
        org.apache.struts.taglib.bean.DefineTag _jspx_th_define_list_9 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_list_type_toScope_value_id.get(org.apache.struts.taglib.bean.DefineTag.class);
        // Tenth section, for the tiberoDbServer properties.
        _jspx_th_define_list_9.setPageContext(_jspx_page_context);
        _jspx_th_define_list_9.setParent(_jspx_th_nested_property_0);
        _jspx_th_define_list_9.setId("ListTableBeanNest");
        // ListTableBeanNest now holds defaultValues.general.tiberoDbServer.listTable.
        _jspx_th_define_list_9.setValue("defaultValues.general.tiberoDbServer.listTable");
        _jspx_th_define_list_9.setType("java.lang.String");
        _jspx_th_define_list_9.setToScope("request");
        int _jspx_eval_define_list_9 = _jspx_th_define_list_9.doStartTag();
        if (_jspx_th_define_list_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_define_list_type_toScope_value_id.reuse(_jspx_th_define_list_9);
        Nest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
        out.write("\r\n\t\t");
        out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
        out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t$('#");
        // Prints the tiberoDbServer checkboxId as the switch selector.
        if (_jspx_meth_nested_write_27(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("').change(function() {\r\n\t\tsetVisible('#");
        if (_jspx_meth_nested_write_28(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("', $(this).is(\":checked\"));\r\n\t});\r\n});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
        // Title for key jsp.obs.policy.values.general.TiberoDatabaseServer.
        if (_jspx_meth_bean_message_9(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t");
        // nested:define
        org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_9 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_type_property_id.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
        _jspx_th_nested_define_9.setPageContext(_jspx_page_context);
        _jspx_th_nested_define_9.setParent(_jspx_th_nested_property_0);
        _jspx_th_nested_define_9.setId("checkboxId");
        // Page attribute checkboxId now holds the tiberoDbServer id.
        _jspx_th_nested_define_9.setProperty("general.tiberoDbServer.checkboxId");
        _jspx_th_nested_define_9.setType("java.lang.String");
        int _jspx_eval_nested_define_9 = _jspx_th_nested_define_9.doStartTag();
        if (_jspx_th_nested_define_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_9);
        nested = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
        out.write("\r\n\t\t\t");
        // nested:checkbox 
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_9 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_9.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_9.setParent(_jspx_th_nested_property_0);
        // Binds to defaultValues.general.tiberoDbServer.enable.
        _jspx_th_nested_checkbox_9.setProperty("general.tiberoDbServer.enable");
        _jspx_th_nested_checkbox_9.setValue("true");
        _jspx_th_nested_checkbox_9.setStyleId((java.lang.String) nested);
        int _jspx_eval_nested_checkbox_9 = _jspx_th_nested_checkbox_9.doStartTag();
        if (_jspx_th_nested_checkbox_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_9);
        out.write("\r\n\t\t\t<label for=\"");
        out.print( nested );
        out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
        if (_jspx_meth_nested_write_29(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write('"');
        // Hides the block when tiberoDbServer.enable equals false.
        if (_jspx_meth_nested_equal_9(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write(">\r\n\t");
        // Includes the list table while ListTableBeanNest holds the tiberoDbServer path.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
        out.write("\r\n</div>");
        out.write("\r\n\t</div>\r\n\t");
        out.write("\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
        // bean:define struts
        org.apache.struts.taglib.bean.DefineTag _jspx_th_define_list_10 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_list_type_toScope_value_id.get(org.apache.struts.taglib.bean.DefineTag.class);
        // Eleventh section, for the vmwareHost properties.
        _jspx_th_define_list_10.setPageContext(_jspx_page_context);
        _jspx_th_define_list_10.setParent(_jspx_th_nested_property_0);
        _jspx_th_define_list_10.setId("ListTableBeanNest");
        // ListTableBeanNest now holds defaultValues.general.vmwareHost.listTable.
        _jspx_th_define_list_10.setValue("defaultValues.general.vmwareHost.listTable");
        _jspx_th_define_list_10.setType("java.lang.String");
        _jspx_th_define_list_10.setToScope("request");
        int _jspx_eval_define_list_10 = _jspx_th_define_list_10.doStartTag();
        if (_jspx_th_define_list_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_define_list_type_toScope_value_id.reuse(_jspx_th_define_list_10);
        Nest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
        out.write("\r\n\t\t");
        out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t$('#");
        // Prints the vmwareHost checkboxId as the switch selector.
        if (_jspx_meth_nested_write_30(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("').change(function() {\r\n\t\tsetVisible('#");
        if (_jspx_meth_nested_write_31(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("', $(this).is(\":checked\"));\r\n\t});\r\n});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
        // Title from key jsp.obs.access.user.backupSets.general.VMware, which sits under a
        // different key prefix than the other section titles.
        if (_jspx_meth_bean_message_10(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t");
        // nested:define
        org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_10 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_type_property_id.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
        _jspx_th_nested_define_10.setPageContext(_jspx_page_context);
        _jspx_th_nested_define_10.setParent(_jspx_th_nested_property_0);
        _jspx_th_nested_define_10.setId("checkboxId");
        // Page attribute checkboxId now holds the vmwareHost id.
        _jspx_th_nested_define_10.setProperty("general.vmwareHost.checkboxId");
        _jspx_th_nested_define_10.setType("java.lang.String");
        int _jspx_eval_nested_define_10 = _jspx_th_nested_define_10.doStartTag();
        if (_jspx_th_nested_define_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_10);
        nested = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
        out.write("\r\n\t\t\t");
        // nested:checkbox 
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_10 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_10.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_10.setParent(_jspx_th_nested_property_0);
        // Binds to defaultValues.general.vmwareHost.enable.
        _jspx_th_nested_checkbox_10.setProperty("general.vmwareHost.enable");
        _jspx_th_nested_checkbox_10.setValue("true");
        _jspx_th_nested_checkbox_10.setStyleId((java.lang.String) nested);
        int _jspx_eval_nested_checkbox_10 = _jspx_th_nested_checkbox_10.doStartTag();
        if (_jspx_th_nested_checkbox_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_10);
        out.write("\r\n\t\t\t<label for=\"");
        out.print( nested );
        out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
        if (_jspx_meth_nested_write_32(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write('"');
        // Hides the block when vmwareHost.enable equals false.
        if (_jspx_meth_nested_equal_10(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write(">\r\n\t");
        // Includes the list table while ListTableBeanNest holds the vmwareHost path.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
        out.write("\r\n</div>");
        out.write("\r\n\t</div>\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
        // bean:define struts
        org.apache.struts.taglib.bean.DefineTag _jspx_th_define_list_11 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_list_type_toScope_value_id.get(org.apache.struts.taglib.bean.DefineTag.class);
        // Twelfth section, for the shadowProtect properties.
        _jspx_th_define_list_11.setPageContext(_jspx_page_context);
        _jspx_th_define_list_11.setParent(_jspx_th_nested_property_0);
        _jspx_th_define_list_11.setId("ListTableBeanNest");
        // ListTableBeanNest now holds defaultValues.general.shadowProtect.listTable.
        _jspx_th_define_list_11.setValue("defaultValues.general.shadowProtect.listTable");
        _jspx_th_define_list_11.setType("java.lang.String");
        _jspx_th_define_list_11.setToScope("request");
        int _jspx_eval_define_list_11 = _jspx_th_define_list_11.doStartTag();
        if (_jspx_th_define_list_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_define_list_type_toScope_value_id.reuse(_jspx_th_define_list_11);
        Nest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
        out.write("\r\n\t\t");
        out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t$('#");
        // Prints the shadowProtect checkboxId as the switch selector.
        if (_jspx_meth_nested_write_33(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("').change(function() {\r\n\t\tsetVisible('#");
        if (_jspx_meth_nested_write_34(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("', $(this).is(\":checked\"));\r\n\t});\r\n});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
        // Title for key jsp.obs.policy.values.general.ShadowProtect.
        if (_jspx_meth_bean_message_11(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t");
        // nested:define
        org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_11 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_type_property_id.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
        _jspx_th_nested_define_11.setPageContext(_jspx_page_context);
        _jspx_th_nested_define_11.setParent(_jspx_th_nested_property_0);
        _jspx_th_nested_define_11.setId("checkboxId");
        // Page attribute checkboxId now holds the shadowProtect id.
        _jspx_th_nested_define_11.setProperty("general.shadowProtect.checkboxId");
        _jspx_th_nested_define_11.setType("java.lang.String");
        int _jspx_eval_nested_define_11 = _jspx_th_nested_define_11.doStartTag();
        if (_jspx_th_nested_define_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_11);
        nested = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
        out.write("\r\n\t\t\t");
        // nested:checkbox 
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_11 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_11.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_11.setParent(_jspx_th_nested_property_0);
        // Binds to defaultValues.general.shadowProtect.enable.
        _jspx_th_nested_checkbox_11.setProperty("general.shadowProtect.enable");
        _jspx_th_nested_checkbox_11.setValue("true");
        _jspx_th_nested_checkbox_11.setStyleId((java.lang.String) nested);
        int _jspx_eval_nested_checkbox_11 = _jspx_th_nested_checkbox_11.doStartTag();
        if (_jspx_th_nested_checkbox_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_11);
        out.write("\r\n\t\t\t<label for=\"");
        out.print( nested );
        out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
        if (_jspx_meth_nested_write_35(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write('"');
        // Hides the block when shadowProtect.enable equals false.
        if (_jspx_meth_nested_equal_11(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write(">\r\n\t");
        // Includes the list table while ListTableBeanNest holds the shadowProtect path.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
        out.write("\r\n</div>");
        out.write("\r\n\t</div>\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
        // bean:define struts
        org.apache.struts.taglib.bean.DefineTag _jspx_th_define_list_12 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_list_type_toScope_value_id.get(org.apache.struts.taglib.bean.DefineTag.class);
        // Thirteenth and last section, for the winUserAuth properties.
        _jspx_th_define_list_12.setPageContext(_jspx_page_context);
        _jspx_th_define_list_12.setParent(_jspx_th_nested_property_0);
        _jspx_th_define_list_12.setId("ListTableBeanNest");
        // ListTableBeanNest now holds defaultValues.general.winUserAuth.listTable, and keeps it
        // after the page ends.
        _jspx_th_define_list_12.setValue("defaultValues.general.winUserAuth.listTable");
        _jspx_th_define_list_12.setType("java.lang.String");
        _jspx_th_define_list_12.setToScope("request");
        int _jspx_eval_define_list_12 = _jspx_th_define_list_12.doStartTag();
        if (_jspx_th_define_list_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_define_list_type_toScope_value_id.reuse(_jspx_th_define_list_12);
        Nest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
        out.write("\r\n\t\t");
        out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t$('#");
        // Prints the winUserAuth checkboxId as the switch selector.
        if (_jspx_meth_nested_write_36(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("').change(function() {\r\n\t\tsetVisible('#");
        if (_jspx_meth_nested_write_37(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("', $(this).is(\":checked\"));\r\n\t});\r\n});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
        // Title for key jsp.obs.policy.values.general.WindowsUserAuthentication.
        if (_jspx_meth_bean_message_12(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t");
        // nested:define
        org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_12 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_type_property_id.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
        _jspx_th_nested_define_12.setPageContext(_jspx_page_context);
        _jspx_th_nested_define_12.setParent(_jspx_th_nested_property_0);
        _jspx_th_nested_define_12.setId("checkboxId");
        // Page attribute checkboxId now holds the winUserAuth id.
        _jspx_th_nested_define_12.setProperty("general.winUserAuth.checkboxId");
        _jspx_th_nested_define_12.setType("java.lang.String");
        int _jspx_eval_nested_define_12 = _jspx_th_nested_define_12.doStartTag();
        if (_jspx_th_nested_define_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_12);
        nested = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
        out.write("\r\n\t\t\t");
        // nested:checkbox 
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_12 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_12.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_12.setParent(_jspx_th_nested_property_0);
        // Binds to defaultValues.general.winUserAuth.enable.
        _jspx_th_nested_checkbox_12.setProperty("general.winUserAuth.enable");
        _jspx_th_nested_checkbox_12.setValue("true");
        _jspx_th_nested_checkbox_12.setStyleId((java.lang.String) nested);
        int _jspx_eval_nested_checkbox_12 = _jspx_th_nested_checkbox_12.doStartTag();
        if (_jspx_th_nested_checkbox_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_12);
        out.write("\r\n\t\t\t<label for=\"");
        out.print( nested );
        out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
        if (_jspx_meth_nested_write_38(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write('"');
        // Hides the block when winUserAuth.enable equals false.
        if (_jspx_meth_nested_equal_12(_jspx_th_nested_property_0, _jspx_page_context))
          return;
        out.write(">\r\n\t");
        // Includes the list table while ListTableBeanNest holds the winUserAuth path.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
        out.write("\r\n</div>");
        // Closes the last section container.
        out.write("\r\n\t</div>\r\n\t");

            // nested:property
            int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();

            // The property body runs again only on EVAL_BODY_AGAIN; a second pass would write all
            // thirteen sections a second time.
            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
          // Restores the enclosing writer if a body buffer was pushed before the loop; without
          // this, out would still point at the buffer.
          if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
          }
        }
        // SKIP_PAGE here ends the request before the tab container is closed; the finally block
        // still releases the page context.
        if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        // Given back only after a normal end, like every other handler on the page.
        _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
        // Closes the cbs-tab-body div opened at the start of the root body.
        out.write("\r\n"
            + "</div>\r\n");

        // root
        int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();

        // The root body runs again only on EVAL_BODY_AGAIN.
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Pops the root tag's body buffer, if one was pushed, so out is the top-level writer again.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    // The root tag's end can also stop the page.
    if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    // Returns the root handler to its pool after a normal end.
    _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
// Final line break after all tag output.
out.write('\r');
out.write('\n');
    } catch (java.lang.Throwable t) {
      // SkipPageException is how a tag ends a page on purpose, so it is swallowed; any other
      // Throwable is reported as a page failure.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        // Back to the top-level writer, since out may still point at a body buffer when the
        // failure happened.
        out = _jspx_out;
        // A buffer size of 0 would mean unbuffered output, with nothing held back to flush or
        // clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            // If part of the response is already sent, what is buffered is flushed; otherwise the
            // partial page is thrown away so the error output starts clean. An IOException here is
            // ignored so the first failure is still reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context the failure goes through its page exception handling; if setup
        // failed before one existed, it is wrapped in a ServletException and rethrown.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns on SKIP_PAGE, and hands the page context
      // back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes defaultValues.general.name.checkboxId into the current writer. The parent argument is
   * the defaultValues property tag, which gives the nested tag its context. Returns true only when
   * doEndTag answers SKIP_PAGE; the handler is then not pooled again, and the caller stops
   * rendering.
   */
  private boolean _jspx_meth_nested_write_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    // The parent must be the property tag; with another parent the relative path below would
    // resolve against a different bean.
    _jspx_th_nested_write_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Relative path; with the parent's context it resolves to
    // defaultValues.general.name.checkboxId.
    _jspx_th_nested_write_0.setProperty("general.name.checkboxId");
    // A write tag has no body, so the start result is not checked.
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // Handing the handler back lets any later write tag, in this request or another, reuse it.
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Writes the name section's divId, used as the setVisible target in the script; returns true if
   * the page must stop.
   */
  private boolean _jspx_meth_nested_write_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_1.setProperty("general.name.divId");
    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * Prints the message for key jsp.obs.policy.values.general.Name as the first section's title;
   * returns true if the page must stop.
   */
  private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_0.setKey("jsp.obs.policy.values.general.Name");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the name divId again, this time as the id of the collapsible block, so the script
   * target and the block agree.
   */
  private boolean _jspx_meth_nested_write_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_2.setProperty("general.name.divId");
    int _jspx_eval_nested_write_2 = _jspx_th_nested_write_2.doStartTag();
    if (_jspx_th_nested_write_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_2);
    return false;
  }

  /**
   * Emits style="display:none" only when defaultValues.general.name.enable equals false. Unlike
   * the write helpers it fetches out, because it writes its body text itself. Returns true if the
   * page must stop.
   */
  private boolean _jspx_meth_nested_equal_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // getOut returns the writer now in use, which is the property tag's body buffer when one was
    // pushed, so the attribute lands inside the block's opening tag.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Relative to defaultValues, like the checkbox bound to the same flag.
    _jspx_th_nested_equal_0.setProperty("general.name.enable");
    // Compared with the text false; any other value, true included, leaves the block visible.
    _jspx_th_nested_equal_0.setValue("false");
    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
    // SKIP_BODY means the values differ, and nothing is written.
    if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        // The loop ends unless the tag asks for another pass over its body.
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
   * Writes the lotusDomino checkboxId for the script's switch selector; returns true if the page
   * must stop.
   */
  private boolean _jspx_meth_nested_write_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_3 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_3.setProperty("general.lotusDomino.checkboxId");
    int _jspx_eval_nested_write_3 = _jspx_th_nested_write_3.doStartTag();
    if (_jspx_th_nested_write_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_3);
    return false;
  }

  /**
   * Writes the lotusDomino divId as the setVisible target.
   */
  private boolean _jspx_meth_nested_write_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_4 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_4.setProperty("general.lotusDomino.divId");
    int _jspx_eval_nested_write_4 = _jspx_th_nested_write_4.doStartTag();
    if (_jspx_th_nested_write_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_4);
    return false;
  }

  /**
   * Prints the title for key jsp.obs.policy.values.general.LotusDomino.
   */
  private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_1.setKey("jsp.obs.policy.values.general.LotusDomino");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Writes the lotusDomino divId as the block's id, matching the script target.
   */
  private boolean _jspx_meth_nested_write_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_5 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_5.setProperty("general.lotusDomino.divId");
    int _jspx_eval_nested_write_5 = _jspx_th_nested_write_5.doStartTag();
    if (_jspx_th_nested_write_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_5);
    return false;
  }

  /**
   * Emits the hidden style when defaultValues.general.lotusDomino.enable equals false; otherwise
   * writes nothing.
   */
  private boolean _jspx_meth_nested_equal_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_1.setProperty("general.lotusDomino.enable");
    _jspx_th_nested_equal_1.setValue("false");
    int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
    if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
    return false;
  }

  /**
   * Writes the lotusNotes checkboxId for the script's switch selector.
   */
  private boolean _jspx_meth_nested_write_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_6 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_6.setProperty("general.lotusNotes.checkboxId");
    int _jspx_eval_nested_write_6 = _jspx_th_nested_write_6.doStartTag();
    if (_jspx_th_nested_write_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_6);
    return false;
  }

  /**
   * Writes the lotusNotes divId as the setVisible target.
   */
  private boolean _jspx_meth_nested_write_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_7 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_7.setProperty("general.lotusNotes.divId");
    int _jspx_eval_nested_write_7 = _jspx_th_nested_write_7.doStartTag();
    if (_jspx_th_nested_write_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_7);
    return false;
  }

  /**
   * Prints the title for key jsp.obs.policy.values.general.LotusNotes.
   */
  private boolean _jspx_meth_bean_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_2.setKey("jsp.obs.policy.values.general.LotusNotes");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Writes the lotusNotes divId as the block's id.
   */
  private boolean _jspx_meth_nested_write_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_8 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_8.setProperty("general.lotusNotes.divId");
    int _jspx_eval_nested_write_8 = _jspx_th_nested_write_8.doStartTag();
    if (_jspx_th_nested_write_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_8);
    return false;
  }

  /**
   * Emits the hidden style when defaultValues.general.lotusNotes.enable equals false.
   */
  private boolean _jspx_meth_nested_equal_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_2.setProperty("general.lotusNotes.enable");
    _jspx_th_nested_equal_2.setValue("false");
    int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
    if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
    return false;
  }

  /**
   * Writes the msSysBkp checkboxId for the script's switch selector.
   */
  private boolean _jspx_meth_nested_write_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_9 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_9.setProperty("general.msSysBkp.checkboxId");
    int _jspx_eval_nested_write_9 = _jspx_th_nested_write_9.doStartTag();
    if (_jspx_th_nested_write_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_9);
    return false;
  }

  /**
   * Writes the msSysBkp divId as the setVisible target.
   */
  private boolean _jspx_meth_nested_write_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_10 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_10.setProperty("general.msSysBkp.divId");
    int _jspx_eval_nested_write_10 = _jspx_th_nested_write_10.doStartTag();
    if (_jspx_th_nested_write_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_10);
    return false;
  }

  /**
   * Prints the title for key jsp.obs.policy.values.general.WindowsSystemBackup.
   */
  private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_3.setKey("jsp.obs.policy.values.general.WindowsSystemBackup");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Writes the msSysBkp divId as the block's id.
   */
  private boolean _jspx_meth_nested_write_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_11 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_11.setProperty("general.msSysBkp.divId");
    int _jspx_eval_nested_write_11 = _jspx_th_nested_write_11.doStartTag();
    if (_jspx_th_nested_write_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_11);
    return false;
  }

  /**
   * Emits the hidden style when defaultValues.general.msSysBkp.enable equals false.
   */
  private boolean _jspx_meth_nested_equal_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_3.setProperty("general.msSysBkp.enable");
    _jspx_th_nested_equal_3.setValue("false");
    int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
    if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
    return false;
  }

  /**
   * Writes the msSysStateBkp checkboxId for the script's switch selector.
   */
  private boolean _jspx_meth_nested_write_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_12 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_12.setProperty("general.msSysStateBkp.checkboxId");
    int _jspx_eval_nested_write_12 = _jspx_th_nested_write_12.doStartTag();
    if (_jspx_th_nested_write_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_12);
    return false;
  }

  /**
   * Writes the msSysStateBkp divId as the setVisible target.
   */
  private boolean _jspx_meth_nested_write_13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_13 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_13.setProperty("general.msSysStateBkp.divId");
    int _jspx_eval_nested_write_13 = _jspx_th_nested_write_13.doStartTag();
    if (_jspx_th_nested_write_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_13);
    return false;
  }

  /**
   * Prints the title for key jsp.obs.policy.values.general.WindowsSystemStateBackup.
   */
  private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_4.setKey("jsp.obs.policy.values.general.WindowsSystemStateBackup");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Writes the msSysStateBkp divId as the block's id.
   */
  private boolean _jspx_meth_nested_write_14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_14 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_14.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_14.setProperty("general.msSysStateBkp.divId");
    int _jspx_eval_nested_write_14 = _jspx_th_nested_write_14.doStartTag();
    if (_jspx_th_nested_write_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_14);
    return false;
  }

  /**
   * Emits the hidden style when defaultValues.general.msSysStateBkp.enable equals false.
   */
  private boolean _jspx_meth_nested_equal_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_4.setProperty("general.msSysStateBkp.enable");
    _jspx_th_nested_equal_4.setValue("false");
    int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
    if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
    return false;
  }

  /**
   * Writes the mySQLServer checkboxId for the script's switch selector.
   */
  private boolean _jspx_meth_nested_write_15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_15 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_15.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_15.setProperty("general.mySQLServer.checkboxId");
    int _jspx_eval_nested_write_15 = _jspx_th_nested_write_15.doStartTag();
    if (_jspx_th_nested_write_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_15);
    return false;
  }

  /**
   * Writes the mySQLServer divId as the setVisible target.
   */
  private boolean _jspx_meth_nested_write_16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_16 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_16.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_16.setProperty("general.mySQLServer.divId");
    int _jspx_eval_nested_write_16 = _jspx_th_nested_write_16.doStartTag();
    if (_jspx_th_nested_write_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_16);
    return false;
  }

  /**
   * Prints the title for key jsp.obs.policy.values.general.MySQLServer.
   */
  private boolean _jspx_meth_bean_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_5.setKey("jsp.obs.policy.values.general.MySQLServer");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Writes the mySQLServer divId as the block's id.
   */
  private boolean _jspx_meth_nested_write_17(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_17 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_17.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_17.setProperty("general.mySQLServer.divId");
    int _jspx_eval_nested_write_17 = _jspx_th_nested_write_17.doStartTag();
    if (_jspx_th_nested_write_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_17);
    return false;
  }

  /**
   * Emits the hidden style when defaultValues.general.mySQLServer.enable equals false.
   */
  private boolean _jspx_meth_nested_equal_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_5.setProperty("general.mySQLServer.enable");
    _jspx_th_nested_equal_5.setValue("false");
    int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
    if (_jspx_eval_nested_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
    return false;
  }

  /**
   * Writes the mariaDBServer checkboxId for the script's switch selector.
   */
  private boolean _jspx_meth_nested_write_18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_18 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_18.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_18.setProperty("general.mariaDBServer.checkboxId");
    int _jspx_eval_nested_write_18 = _jspx_th_nested_write_18.doStartTag();
    if (_jspx_th_nested_write_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_18);
    return false;
  }

  /**
   * Writes the mariaDBServer divId as the setVisible target.
   */
  private boolean _jspx_meth_nested_write_19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_19 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_19.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_19.setProperty("general.mariaDBServer.divId");
    int _jspx_eval_nested_write_19 = _jspx_th_nested_write_19.doStartTag();
    if (_jspx_th_nested_write_19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_19);
    return false;
  }

  /**
   * Prints the title for key jsp.obs.policy.values.general.MariaDBServer.
   */
  private boolean _jspx_meth_bean_message_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_6.setKey("jsp.obs.policy.values.general.MariaDBServer");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Writes the mariaDBServer divId as the block's id.
   */
  private boolean _jspx_meth_nested_write_20(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_20 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_20.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_20.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_20.setProperty("general.mariaDBServer.divId");
    int _jspx_eval_nested_write_20 = _jspx_th_nested_write_20.doStartTag();
    if (_jspx_th_nested_write_20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_20);
    return false;
  }

  /**
   * Emits the hidden style when defaultValues.general.mariaDBServer.enable equals false.
   */
  private boolean _jspx_meth_nested_equal_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_6.setProperty("general.mariaDBServer.enable");
    _jspx_th_nested_equal_6.setValue("false");
    int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
    if (_jspx_eval_nested_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
    return false;
  }

  /**
   * Writes the oracleDbServer checkboxId for the script's switch selector.
   */
  private boolean _jspx_meth_nested_write_21(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_21 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_21.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_21.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_21.setProperty("general.oracleDbServer.checkboxId");
    int _jspx_eval_nested_write_21 = _jspx_th_nested_write_21.doStartTag();
    if (_jspx_th_nested_write_21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_21);
    return false;
  }

  /**
   * Writes the oracleDbServer divId as the setVisible target.
   */
  private boolean _jspx_meth_nested_write_22(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_22 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_22.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_22.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_22.setProperty("general.oracleDbServer.divId");
    int _jspx_eval_nested_write_22 = _jspx_th_nested_write_22.doStartTag();
    if (_jspx_th_nested_write_22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_22);
    return false;
  }

  /**
   * Prints the title for key jsp.obs.policy.values.general.OracleDatabaseServer.
   */
  private boolean _jspx_meth_bean_message_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_7.setKey("jsp.obs.policy.values.general.OracleDatabaseServer");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Writes the oracleDbServer divId as the block's id.
   */
  private boolean _jspx_meth_nested_write_23(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_23 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_23.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_23.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_23.setProperty("general.oracleDbServer.divId");
    int _jspx_eval_nested_write_23 = _jspx_th_nested_write_23.doStartTag();
    if (_jspx_th_nested_write_23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_23);
    return false;
  }

  /**
   * Emits the hidden style when defaultValues.general.oracleDbServer.enable equals false.
   */
  private boolean _jspx_meth_nested_equal_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_7.setProperty("general.oracleDbServer.enable");
    _jspx_th_nested_equal_7.setValue("false");
    int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
    if (_jspx_eval_nested_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
    return false;
  }

  /**
   * Writes the postgreSQLServer checkboxId for the script's switch selector.
   */
  private boolean _jspx_meth_nested_write_24(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_24 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_24.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_24.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_24.setProperty("general.postgreSQLServer.checkboxId");
    int _jspx_eval_nested_write_24 = _jspx_th_nested_write_24.doStartTag();
    if (_jspx_th_nested_write_24.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_24);
    return false;
  }

  /**
   * Writes the postgreSQLServer divId as the setVisible target.
   */
  private boolean _jspx_meth_nested_write_25(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_25 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_25.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_25.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_25.setProperty("general.postgreSQLServer.divId");
    int _jspx_eval_nested_write_25 = _jspx_th_nested_write_25.doStartTag();
    if (_jspx_th_nested_write_25.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_25);
    return false;
  }

  /**
   * Prints the title for key jsp.obs.policy.values.general.PostgreSQLDatabaseServer.
   */
  private boolean _jspx_meth_bean_message_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_8.setKey("jsp.obs.policy.values.general.PostgreSQLDatabaseServer");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Writes the postgreSQLServer divId as the block's id.
   */
  private boolean _jspx_meth_nested_write_26(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_26 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_26.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_26.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_26.setProperty("general.postgreSQLServer.divId");
    int _jspx_eval_nested_write_26 = _jspx_th_nested_write_26.doStartTag();
    if (_jspx_th_nested_write_26.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_26);
    return false;
  }

  /**
   * Emits the hidden style when defaultValues.general.postgreSQLServer.enable equals false.
   */
  private boolean _jspx_meth_nested_equal_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_8.setProperty("general.postgreSQLServer.enable");
    _jspx_th_nested_equal_8.setValue("false");
    int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
    if (_jspx_eval_nested_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
    return false;
  }

  /**
   * Writes the tiberoDbServer checkboxId for the script's switch selector.
   */
  private boolean _jspx_meth_nested_write_27(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_27 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_27.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_27.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_27.setProperty("general.tiberoDbServer.checkboxId");
    int _jspx_eval_nested_write_27 = _jspx_th_nested_write_27.doStartTag();
    if (_jspx_th_nested_write_27.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_27);
    return false;
  }

  /**
   * Writes the tiberoDbServer divId as the setVisible target.
   */
  private boolean _jspx_meth_nested_write_28(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_28 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_28.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_28.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_28.setProperty("general.tiberoDbServer.divId");
    int _jspx_eval_nested_write_28 = _jspx_th_nested_write_28.doStartTag();
    if (_jspx_th_nested_write_28.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_28);
    return false;
  }

  /**
   * Prints the title for key jsp.obs.policy.values.general.TiberoDatabaseServer.
   */
  private boolean _jspx_meth_bean_message_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_9.setKey("jsp.obs.policy.values.general.TiberoDatabaseServer");
    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Writes the tiberoDbServer divId as the block's id.
   */
  private boolean _jspx_meth_nested_write_29(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_29 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_29.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_29.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_29.setProperty("general.tiberoDbServer.divId");
    int _jspx_eval_nested_write_29 = _jspx_th_nested_write_29.doStartTag();
    if (_jspx_th_nested_write_29.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_29);
    return false;
  }

  /**
   * Emits the hidden style when defaultValues.general.tiberoDbServer.enable equals false.
   */
  private boolean _jspx_meth_nested_equal_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_9.setProperty("general.tiberoDbServer.enable");
    _jspx_th_nested_equal_9.setValue("false");
    int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
    if (_jspx_eval_nested_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
    return false;
  }

  /**
   * Writes the vmwareHost checkboxId for the script's switch selector.
   */
  private boolean _jspx_meth_nested_write_30(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_30 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_30.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_30.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_30.setProperty("general.vmwareHost.checkboxId");
    int _jspx_eval_nested_write_30 = _jspx_th_nested_write_30.doStartTag();
    if (_jspx_th_nested_write_30.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_30);
    return false;
  }

  /**
   * Writes the vmwareHost divId as the setVisible target.
   */
  private boolean _jspx_meth_nested_write_31(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_31 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_31.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_31.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_31.setProperty("general.vmwareHost.divId");
    int _jspx_eval_nested_write_31 = _jspx_th_nested_write_31.doStartTag();
    if (_jspx_th_nested_write_31.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_31);
    return false;
  }

  /**
   * Prints the vmwareHost title from key jsp.obs.access.user.backupSets.general.VMware; returns
   * true if the page must stop.
   */
  private boolean _jspx_meth_bean_message_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.general.VMware");
    int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Writes the vmwareHost divId as the block's id.
   */
  private boolean _jspx_meth_nested_write_32(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_32 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_32.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_32.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_32.setProperty("general.vmwareHost.divId");
    int _jspx_eval_nested_write_32 = _jspx_th_nested_write_32.doStartTag();
    if (_jspx_th_nested_write_32.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_32);
    return false;
  }

  /**
   * Emits the hidden style when defaultValues.general.vmwareHost.enable equals false.
   */
  private boolean _jspx_meth_nested_equal_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_10.setProperty("general.vmwareHost.enable");
    _jspx_th_nested_equal_10.setValue("false");
    int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
    if (_jspx_eval_nested_equal_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
    return false;
  }

  /**
   * Writes the shadowProtect checkboxId for the script's switch selector.
   */
  private boolean _jspx_meth_nested_write_33(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_33 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_33.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_33.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_33.setProperty("general.shadowProtect.checkboxId");
    int _jspx_eval_nested_write_33 = _jspx_th_nested_write_33.doStartTag();
    if (_jspx_th_nested_write_33.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_33);
    return false;
  }

  /**
   * Writes the shadowProtect divId as the setVisible target.
   */
  private boolean _jspx_meth_nested_write_34(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_34 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_34.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_34.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_34.setProperty("general.shadowProtect.divId");
    int _jspx_eval_nested_write_34 = _jspx_th_nested_write_34.doStartTag();
    if (_jspx_th_nested_write_34.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_34);
    return false;
  }

  /**
   * Prints the title for key jsp.obs.policy.values.general.ShadowProtect.
   */
  private boolean _jspx_meth_bean_message_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_11.setKey("jsp.obs.policy.values.general.ShadowProtect");
    int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * Writes the shadowProtect divId as the block's id.
   */
  private boolean _jspx_meth_nested_write_35(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_35 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_35.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_35.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_35.setProperty("general.shadowProtect.divId");
    int _jspx_eval_nested_write_35 = _jspx_th_nested_write_35.doStartTag();
    if (_jspx_th_nested_write_35.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_35);
    return false;
  }

  /**
   * Emits the hidden style when defaultValues.general.shadowProtect.enable equals false.
   */
  private boolean _jspx_meth_nested_equal_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_11.setProperty("general.shadowProtect.enable");
    _jspx_th_nested_equal_11.setValue("false");
    int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
    if (_jspx_eval_nested_equal_11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
    return false;
  }

  /**
   * Writes the winUserAuth checkboxId for the script's switch selector.
   */
  private boolean _jspx_meth_nested_write_36(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_36 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_36.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_36.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_36.setProperty("general.winUserAuth.checkboxId");
    int _jspx_eval_nested_write_36 = _jspx_th_nested_write_36.doStartTag();
    if (_jspx_th_nested_write_36.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_36);
    return false;
  }

  /**
   * Writes the winUserAuth divId as the setVisible target.
   */
  private boolean _jspx_meth_nested_write_37(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_37 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_37.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_37.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_37.setProperty("general.winUserAuth.divId");
    int _jspx_eval_nested_write_37 = _jspx_th_nested_write_37.doStartTag();
    if (_jspx_th_nested_write_37.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_37);
    return false;
  }

  /**
   * Prints the title for key jsp.obs.policy.values.general.WindowsUserAuthentication.
   */
  private boolean _jspx_meth_bean_message_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_12.setKey("jsp.obs.policy.values.general.WindowsUserAuthentication");
    int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * Writes the winUserAuth divId as the block's id, the last block on the tab.
   */
  private boolean _jspx_meth_nested_write_38(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_38 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_38.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_38.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_38.setProperty("general.winUserAuth.divId");
    int _jspx_eval_nested_write_38 = _jspx_th_nested_write_38.doStartTag();
    if (_jspx_th_nested_write_38.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_38);
    return false;
  }

  /**
   * Emits the hidden style when defaultValues.general.winUserAuth.enable equals false; it is the
   * last helper the service method calls.
   */
  private boolean _jspx_meth_nested_equal_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_12.setProperty("general.winUserAuth.enable");
    _jspx_th_nested_equal_12.setValue("false");
    int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
    if (_jspx_eval_nested_equal_12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
    return false;
  }
}

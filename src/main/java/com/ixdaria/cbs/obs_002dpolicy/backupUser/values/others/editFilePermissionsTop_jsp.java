/*
 * Renders, as an HTML fragment with inline script, the file-permission settings of an applied
 * module held in the form bean EditOthersBean. _jspService screens the HTTP method, sets up a page
 * context, exposes the bean under extra names, then opens a nested root and a filePermissions
 * property tag so that every later property path is relative to EditOthersBean.filePermissions.
 * The script it writes (changeOS, changeAppliedModule, validateName) toggles blocks whose ids and
 * module strings must match the server-side checks. Each private helper renders one tag from a
 * pool built in _jspInit and released in _jspDestroy, and returns true when the page must stop.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.others;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.commons.text.StringEscapeUtils;

/**
 * This servlet renders the file permissions tab of the "Others" settings for a backup user policy.
 * It covers the name, platform, applied module, version and mode fields together with the script
 * that keeps them in step.
 */
public final class editFilePermissionsTop_jsp extends org.apache.jasper.runtime.HttpJspBase
                                          implements org.apache.jasper.runtime.JspSourceDependent,
                                                     org.apache.jasper.runtime.JspSourceDirectives,
                                                     org.apache.jasper.runtime.JspSourceImports {

  /**
   * There is one factory for the whole class. It hands out and takes back the page context for
   * each request.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
                                                                   jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * The keys are the paths of the pages this one depends on. The values are their last-modified
   * times in milliseconds since the epoch.
   */
  private static java.util.Map<java.lang.String, java.lang.Long> _jspx_dependants;

  static {
    // The capacity of 2 matches the two entries added below.
    _jspx_dependants = new java.util.HashMap<java.lang.String, java.lang.Long>(2);
    // Both keys are context-relative paths that start with a slash. The values go through
    // Long.valueOf because the map stores objects, so a reader gets a Long that must be unboxed. A
    // lookup of any path other than these two returns null, not zero, so a caller that unboxes
    // without checking would throw on an unknown path.
    _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1714474477320L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/filePermissions.jsp", Long.valueOf(1584666045487L));
  }

  /**
   * These package and class names are what this page can refer to by simple name when evaluating
   * expressions.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Holds fully qualified class names, one per entry, while the set above holds only package
   * names. Both sets are filled once in the static block that follows and are not changed anywhere
   * else in this class. The getters below hand out these same instances, not copies.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps insertion order, so iterating the set returns the packages in the order
    // they are added here. The capacity of 6 is only an initial size. Four packages are added, and
    // adding more would simply grow the set.
    _jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // The capacity of 12 is again only an initial size; nine class names are added below. Because
    // this is a set, adding a name that is already present leaves the set unchanged instead of
    // creating a second entry.
    _jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(12);
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.obs.core.cxp.User");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUser");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("org.apache.commons.text.StringEscapeUtils");
    _jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.SelectOption");
  }

  /**
   * Returns the shared static map itself rather than a copy. Every instance of this class and
   * every caller sees the same two entries, and a change made through the returned map would be
   * seen by all of them.
   */
  public java.util.Map<java.lang.String, java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the static package set as it is. Each call yields the same instance holding the four
   * packages added in the static block.
   */
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Returns the static class set as it is. Each call yields the same instance holding the nine
   * class names added in the static block.
   */
  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * When false, an expression naming an unknown identifier evaluates to null instead of raising an
   * error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Each pool field serves tag handlers of one class used with one fixed set of attributes. This
   * pool holds DefineTags: define_0, which exposes EditOthersBean as EditTabsBean, and define_2,
   * which re-exposes AppliedModuleBean in page scope, both draw from it. Because define_0 is
   * returned before define_2 is taken, they never need the pool at the same time.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_define_type_scope_property_name_id;

  /**
   * Serves only define_1, the define that reads filePermissions.appliedModule from EditOthersBean
   * and stores it in request scope. Its handler is taken and given back before the nested root tag
   * starts.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_define_type_toScope_property_name_id;

  /**
   * Serves the single NestedRootTag. Its handler is taken before the tab body is written and goes
   * back only after the root's own doEndTag, so it stays out of the pool for almost the whole
   * request.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;

  /**
   * Serves the NestedPropertyTag for filePermissions. That handler is the parent passed to most
   * tags and helpers below, and it goes back to the pool only after all of them have ended.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;

  /**
   * Every bean:message label on the page uses this pool, from message_0 to message_13, fourteen
   * helpers in all. None of them is nested inside another, and each helper takes a handler and
   * gives it back before it returns, so at most one handler from this pool is in use at a time.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;

  /**
   * Serves only the nested:write in the ready handler that prints appliedModule.appliedModule into
   * the cookie value.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property;

  /**
   * The busiest pool: equal_0 through equal_17 all come from it. Equal tags nest inside other
   * equal tags here, for example equal_2 and equal_3 inside equal_1, and equal_7 to equal_16
   * inside equal_6. Several handlers from this pool are therefore in use at the same moment, and
   * each must be a separate instance.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;

  /**
   * Serves seven notEqual tags: five written inline around the version divs and two inside helper
   * methods, one for the radio-disabling script and one for the platform div's style attribute.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;

  /**
   * Serves the two hidden inputs, one for appliedModule.id and one for appliedModule.type. Both
   * are written for every type and mode.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_property;

  /**
   * Serves only the name text field, which carries the id appliedModuleName that validateName
   * looks up in the browser.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property;

  /**
   * Serves the selects that have an onchange handler but no styleId: the add-mode OS select and
   * the add-mode msExServer version, vmware version and mssql method selects.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_onchange_property_optionsProperty;

  /**
   * Every edit-mode select comes from this pool, because each one sets disabled: select_1,
   * select_3, select_5, select_7, select_9, select_11 and select_13. Only one of the add and edit
   * branches renders per block, so these handlers replace the add-mode ones rather than adding to
   * them.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_property_optionsProperty_disabled;

  /**
   * Serves only select_2, the add-mode module select, which is the one select given both an
   * onchange handler and the styleId appliedModuleList.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_onchange_styleId_property_optionsProperty;

  /**
   * Serves plain selects with neither onchange nor disabled: the add-mode msExMail and msHyperV
   * version selects.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_property_optionsProperty;

  /**
   * Serves the three mode radios with the styleIds prepend, append and override, all bound to
   * appliedModule.modeBean.mode.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_styleId_value_property;

  /**
   * Serves the single enable checkbox. Its handler class is the nestedpriv CheckboxTag, which
   * takes a writePrivileges attribute in addition to the usual property, value and styleId.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_writePrivileges_styleId_value_property;

  /**
   * This field is volatile so the double-checked locking below publishes a fully built object to
   * other threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;

  /**
   * Volatile for the same reason as the expression factory field: a thread that sees it non-null
   * also sees a fully built object. It is set only inside _jsp_getInstanceManager.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * The factory is created once per servlet instance. The second null check inside the lock stops
   * two threads that passed the first check from both creating one.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    // Once the field is set, callers skip the lock entirely and return here, so the synchronised
    // block only costs anything on the first calls.
    return _el_expressionfactory;
  }

  /**
   * The instance manager uses the same lazy, double-checked initialisation as the expression
   * factory.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    // Returns the cached manager. The first call reads getServletConfig, so it is valid only after
    // the servlet has been initialised with its config.
    return _jsp_instancemanager;
  }

  /**
   * Each pool is created once at init. A new pool field needs a line here and a release line in
   * _jspDestroy.
   */
  public void _jspInit() {
    // _jspService and every helper call get on these pool fields without checking for null, so
    // this method must have run before the first request is served. A pool added here without a
    // matching field use would still be released in _jspDestroy only if a line is added there too.
    _jspx_tagPool_nested_define_type_scope_property_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_define_type_toScope_property_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_onchange_property_optionsProperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_property_optionsProperty_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_onchange_styleId_property_optionsProperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_property_optionsProperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_styleId_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_writePrivileges_styleId_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releasing the pools frees the pooled tag handlers when the servlet is taken out of service.
   */
  public void _jspDestroy() {
    // Each pool is released once. The fields are not cleared afterwards and still refer to the
    // released pools, so no request should be served once this has run.
    _jspx_tagPool_nested_define_type_scope_property_name_id.release();
    _jspx_tagPool_nested_define_type_toScope_property_name_id.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nested_write_property.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_nested_hidden_property.release();
    _jspx_tagPool_nested_text_styleId_size_property.release();
    _jspx_tagPool_nested_select_onchange_property_optionsProperty.release();
    _jspx_tagPool_nested_select_property_optionsProperty_disabled.release();
    _jspx_tagPool_nested_select_onchange_styleId_property_optionsProperty.release();
    _jspx_tagPool_nested_select_property_optionsProperty.release();
    _jspx_tagPool_nested_radio_styleId_value_property.release();
    _jspx_tagPool_nested_checkbox_writePrivileges_styleId_value_property.release();
  }

  /**
   * Renders the whole fragment for one request. After the method check, control runs through
   * page-context setup, three define tags, then the nested root and filePermissions property tags
   * whose bodies write markup and script in document order. Any Throwable lands in the catch
   * block, and the finally block gives the page context back on every path that reached the try.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request,
                          final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {
    // Error dispatches skip the method check, so this page can render as an error page for a
    // request made with any method.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      // getMethod returns the name as the client sent it, and every comparison below is
      // case-sensitive. For example, a request whose method is written as lowercase get matches
      // none of OPTIONS, GET, POST or HEAD and receives the 405 response with the Allow header.
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with only the Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD gets a 405 response together with the same Allow
      // header.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
                           "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        // This return and the one for OPTIONS happen before the try block, so no page context is
        // obtained and the finally block does not run for them; there is nothing to release.
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // _jspx_out keeps the outermost writer. The local out is replaced whenever a body is pushed,
    // and the catch block restores out from this field before it flushes or clears, so error
    // handling always works on the response writer.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    // Stays null until getPageContext returns. The catch block tests it to choose between
    // handlePageException and wrapping the Throwable in a ServletException, so a failure during
    // setup itself takes the wrapping path.
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;

    try {

      // The content type and UTF-8 charset are set before the page context and its writer exist
      // and before anything is written, so the charset applies to all output that follows.
      response.setContentType("text/html; charset=utf-8");
      // The session is created if missing, the buffer is 8192 characters, and autoflush is on.
      // Output beyond the buffer commits the response early, and once committed the error path can
      // no longer clear it.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Because the page context was requested with the session flag set to true, getSession
      // returns either a session that already existed or one started for this request.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // These line breaks come before any markup and are sent as they stand, so the response body
      // always starts with blank lines.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // Handlers come from a pool rather than being constructed, so a handler may still hold
      // attribute values from an earlier use. Every attribute this define needs is set again below
      // before doStartTag, which is what keeps the reuse from leaking values between requests.
      org.apache.struts.taglib.bean.DefineTag _jspx_th_nested_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_nested_define_type_scope_property_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_nested_define_0.setPageContext(_jspx_page_context);
      // A null parent makes this a top-level define, not a child of the root or property tags that
      // open later.
      _jspx_th_nested_define_0.setParent(null);
      // The define makes the form bean "EditOthersBean" also available as "EditTabsBean", which
      // the next lines read back with findAttribute. The cast to EditOthersBean throws if that
      // attribute holds another type.
      _jspx_th_nested_define_0.setId("EditTabsBean");
      _jspx_th_nested_define_0.setName("EditOthersBean");
      _jspx_th_nested_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean");
      // The start result is stored but not read; whether the page continues is decided only by the
      // doEndTag result on the next line.
      int _jspx_eval_nested_define_0 = _jspx_th_nested_define_0.doStartTag();
      // SKIP_PAGE ends the response at once. The handler is not returned to its pool on this path,
      // but the finally block still releases the page context.
      if (_jspx_th_nested_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      // A handler is returned to its pool only after doEndTag. After reuse it must not be touched,
      // because the next request can take the same instance.
      _jspx_tagPool_nested_define_type_scope_property_name_id.reuse(_jspx_th_nested_define_0);
      // The local starts as null and is then overwritten. If findAttribute finds no attribute of
      // that name in any scope, it stays null, and no later line in this method reads it.
      com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean EditTabsBean = null;
      EditTabsBean = (com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean) _jspx_page_context.findAttribute("EditTabsBean");
      out.write('\r');
      out.write('\n');
      // This define reads the property path filePermissions.appliedModule of EditOthersBean, so
      // the bean must expose filePermissions and that object must expose appliedModule through
      // getters for the lookup to succeed.
      org.apache.struts.taglib.bean.DefineTag _jspx_th_nested_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_nested_define_type_toScope_property_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_nested_define_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_define_1.setParent(null);
      _jspx_th_nested_define_1.setId("AppliedModuleBean");
      _jspx_th_nested_define_1.setName("EditOthersBean");
      _jspx_th_nested_define_1.setProperty("filePermissions.appliedModule");
      _jspx_th_nested_define_1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
      // The bean is put in request scope, not page scope, so it stays reachable under
      // "AppliedModuleBean" for the rest of this request, including the second define below. The
      // property "filePermissions.appliedModule" points at the same object that the nested tags
      // reach as "appliedModule" under the "filePermissions" property.
      _jspx_th_nested_define_1.setToScope("request");
      int _jspx_eval_nested_define_1 = _jspx_th_nested_define_1.doStartTag();
      // Same early exit as for the first define: a SKIP_PAGE result ends the response before the
      // script block or any markup is written.
      if (_jspx_th_nested_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      _jspx_tagPool_nested_define_type_toScope_property_name_id.reuse(_jspx_th_nested_define_1);
      com.ixdaria.cbs.obs.policy.values.AppliedModuleBean AppliedModuleBean = null;
      // At this point nothing named AppliedModuleBean has been stored in page scope, so
      // findAttribute falls through to request scope and returns the object define_1 has just
      // stored there.
      AppliedModuleBean = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
      // changeSettings is left empty on purpose. changeAppliedModule always calls it at the end,
      // so removing it makes every module change throw in the browser.
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction changeSettings(input, value) {\r\n}\r\n</script>\r\n");
      // The root tag acts as a body tag: its doStartTag result decides whether its body is
      // skipped, written directly, or buffered, and the branches below handle each of those cases.
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      // Every nested property below is resolved from the bean "EditOthersBean". The root name and
      // the bean names used in the defines above must stay the same.
      _jspx_th_nested_root_0.setName("EditOthersBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // If the tag asks for buffered body content, the output is redirected into a pushed body.
      // Every pushBody here needs a matching popBody below, or later writes go to the wrong
      // writer.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          // setBodyContent comes before doInitBody so that the tag already holds its buffer when
          // it prepares to process the body.
          _jspx_th_nested_root_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // The body is written at least once and repeats only while doAfterBody returns
        // EVAL_BODY_AGAIN; any other result leaves the loop and moves on to the pop and the end
        // tag.
        do {
          // The two divs opened here are closed only after the filePermissions property tag has
          // ended, in the write that follows its reuse near the end of the root body.
          out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
          // Nested properties inside this tag are relative to filePermissions. For example,
          // "appliedModule.type" resolves to EditOthersBean.filePermissions.appliedModule.type,
          // and "mode" resolves to EditOthersBean.filePermissions.mode.
          _jspx_th_nested_property_0.setProperty("filePermissions");
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // This is the same push as for the root tag. It is undone by the popBody that follows
            // this tag's loop.
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_property_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_property_0.doInitBody();
            }
            do {
              // message_0 writes the file-permissions heading label between these h2 tags, with
              // the property tag as its parent.
              out.write("\r\n\t\t<h2>");
              // Each helper returns true only when its tag asked to skip the rest of the page. The
              // caller must then return at once, without writing anything more.
              if (_jspx_meth_bean_message_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</h2>\r\n\t\t");
              out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              out.write('\r');
              out.write('\n');
              // Unlike define_0 and define_1, this define has the filePermissions property tag as
              // its parent, since it sits inside that tag's body.
              org.apache.struts.taglib.bean.DefineTag _jspx_th_nested_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_nested_define_type_scope_property_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_nested_define_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_define_2.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_define_2.setId("AppliedModuleBean");
              _jspx_th_nested_define_2.setName("AppliedModuleBean");
              _jspx_th_nested_define_2.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
              int _jspx_eval_nested_define_2 = _jspx_th_nested_define_2.doStartTag();
              if (_jspx_th_nested_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
              _jspx_tagPool_nested_define_type_scope_property_name_id.reuse(_jspx_th_nested_define_2);
              com.ixdaria.cbs.obs.policy.values.AppliedModuleBean AppliedModuleBean_backupUser = null;
              // This second define reads "AppliedModuleBean" back by name, so the request-scope
              // define above must run first. It is stored in page scope under the same name, and
              // findAttribute searches page scope first, so the next line gets this page-scope
              // copy.
              AppliedModuleBean_backupUser = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
              // From here to the closing script tag the text forms one script element: a
              // document-ready handler, then changeOS, changeAppliedModule and validateName,
              // assembled from fixed strings and from values printed from server-side constants
              // and beans. Every out call up to the script's end contributes to that element, so a
              // stray quote in any piece would break the whole script.
              out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // The cookie value is the current applied module name, written straight into a
              // double-quoted script string. The secure flag means browsers send the cookie only
              // over HTTPS.
              out.write("\r\n\t$.cookie(\"appliedModule\", \"");
              if (_jspx_meth_nested_write_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              // The options object closes the $.cookie call. secure is the only option set, so no
              // path or expiry is passed from here.
              out.write("\", { secure: true });\r\n\t");
              // For the DEFAULT type this block writes only whitespace. It takes part in output,
              // not in behavior.
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_0.setProperty("appliedModule.type");
              // DEFAULT.getName() is evaluated on the server for each request and compared as text
              // with appliedModule.type, which resolves relative to the filePermissions parent.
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
                  int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
                  // Leaves the loop unless the tag asks to write its body again; the body holds
                  // only line breaks and tabs, so a repeat would add whitespace and nothing else.
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // notEqual_0 writes its statements inside the ready handler, which is still open at
              // this point, so the radio-disabling calls run once the document, including the
              // radios written further down, has loaded.
              if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              // changeOS ignores an empty choice, so picking a blank OS entry leaves the current
              // module list as it is. Any other value clears the list first and refills it only
              // when the value equals one of the three OS names below.
              out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"\") {\r\n\t\treturn;\r\n\t}\r\n\t$('#appliedModuleList').empty();\r\n\tif (value == \"");
              // The name is printed between double quotes, so the browser compares the select's
              // value with that exact string. The MAC and LINUX names below are printed the same
              // way, and the OS select's option values have to use these same names for any branch
              // to match.
              out.print(Policy.OS.WINDOWS.getName());
              out.write("\") {\r\n\t$('#appliedModulePage').val()\r\n\t\t");
              // The Windows option list is written into the script when the page is rendered, so
              // the client can refill the module list without another request.
              // AppliedModuleBean_backupUser must be non-null here. If it is null, getPage()
              // throws, the loop never runs, and the exception goes to the catch block at the end
              // of the service method. Only the Windows list takes the extra "OBM" argument; the
              // Mac and Linux lists take only the request and the page.
              for (com.ixdaria.atl.jsp.SelectOption option : com.ixdaria.cbs.obs.access.user.EditUser
                                                                                                  .getWindowsTypeList(request,
                                                                                                                      "OBM",
                                                                                                                      AppliedModuleBean_backupUser.getPage())) {
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                // Each iteration appends one option element to #appliedModuleList. Its value
                // attribute gets option.getValue() and its visible text gets option.getKey().
                out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                // Both the value and the label go inside a single-quoted JavaScript string that is
                // passed to append(). escapeEcmaScript keeps quotes, backslashes and line breaks
                // in an option from ending that string early. Any other text placed inside this
                // literal needs the same escaping.
                out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
                out.write('"');
                out.write('>');
                // The visible label is the option's key, not its value. An option whose key and
                // value differ shows the key to the user and submits the value.
                out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
                out.write("</option>');\r\n\t\t");
              }
              // Closes the WINDOWS branch and starts the MAC comparison in the same if-else chain,
              // so one call to changeOS appends at most one of the three lists.
              out.write("\r\n\t} else if (value == \"");
              out.print(Policy.OS.MAC.getName());
              out.write("\") {\r\n\t\t");
              // The Mac option list comes from the same page value as the Windows list. Its branch
              // is chosen by comparing the client value with Policy.OS.MAC.getName(), so the
              // select's option values have to use the same names.
              for (com.ixdaria.atl.jsp.SelectOption option : com.ixdaria.cbs.obs.access.user.EditUser
                                                                                                 .getMacTypeList(request,
                                                                                                                 AppliedModuleBean_backupUser.getPage())) {
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                // This is the same escaping as the Windows branch. The option text ends up inside
                // a single-quoted JavaScript literal, so it must not be printed raw.
                out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
                out.write('"');
                out.write('>');
                out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
                out.write("</option>');\r\n\t\t");
              }
              // Closes the MAC branch and opens the LINUX comparison, the last branch of the
              // chain; there is no final else.
              out.write("\r\n\t} else if (value == \"");
              out.print(Policy.OS.LINUX.getName());
              out.write("\") {\r\n\t\t");
              // The Linux option list, built the same way. An OS value that matches none of the
              // three names leaves #appliedModuleList empty after the empty() call in changeOS.
              for (com.ixdaria.atl.jsp.SelectOption option : com.ixdaria.cbs.obs.access.user.EditUser
                                                                                                   .getLinuxTypeList(request,
                                                                                                                     AppliedModuleBean_backupUser.getPage())) {
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                // This is the same escaping as the Windows branch. Every option list written into
                // the script goes through escapeEcmaScript for both value and label.
                out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
                out.write('"');
                out.write('>');
                out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
                out.write("</option>');\r\n\t\t");
              }
              // After refilling, the list is set to "FILE" and every version block is hidden. The
              // new list may not contain the previous module, so no version block should stay
              // visible for it. This reset skips changeAppliedModule, so changeSettings is not
              // called on an OS change.
              out.write("\r\n\t}\r\n\t$('#appliedModuleList').val('");
              // After the refill the list is set to the value FILE. This selects an entry only
              // when the refilled list contains an option whose value is FILE.
              out.print("FILE");
              out.write("');\r\n\tsetVisible('#msExServerVersion', false);\r\n\tsetVisible('#msExMailVersion', false);\r\n\tsetVisible('#msHyperVVersion', false);\r\n\tsetVisible('#vmwareVersion', false);\r\n\t");
              // The module names in changeAppliedModule are plain string literals. They must equal
              // the values in the notEqual checks on the version blocks further down ("Microsoft
              // Exchange Server", "Microsoft Exchange Mail (MAPI)", "Microsoft Windows
              // Virtualization", "VMware Virtualization", "Microsoft SQL Server"). The server
              // decides which block is visible on first load and this function decides it after a
              // change. If the two disagree, the visible block jumps when the user touches the
              // list.
              out.write("\r\n\tsetVisible('#mssqlMethod', false);\r\n}\r\n\r\nfunction changeAppliedModule(input, value) {\r\n\tif (value == \"");
              // Worked example: choosing the second module string in the select calls
              // changeAppliedModule(select, value). The first comparison fails and the second
              // matches, so msExMailVersion is shown, the other four blocks are hidden, and
              // changeSettings then runs with the same two arguments.
              out.print("Microsoft Exchange Server");
              // Each branch shows exactly one of the five blocks and hides the other four. The
              // element ids here must match the div ids written around the version selects. A
              // module that matches no branch falls into the final else and hides all five.
              out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', true);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
              out.print("Microsoft Exchange Mail (MAPI)");
              out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', true);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
              out.print("Microsoft Windows Virtualization");
              out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', true);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
              out.print("VMware Virtualization");
              out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', true);\r\n\t\t");
              // The vmwareVersion branch ends with an extra write before the mssqlMethod
              // comparison, but the resulting script has the same structure as the other branches
              // apart from whitespace.
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t");
              out.write("\r\n\t} else if (value == \"");
              out.print("Microsoft SQL Server");
              out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\tsetVisible('#mssqlMethod', true);\r\n\t} else {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
              // changeSettings is always called last, whichever branch ran, so it must be defined
              // somewhere on the page. validateName looks up the field by the id
              // "appliedModuleName", which is the styleId given to the name text field. Renaming
              // either one breaks validation.
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t}\r\n\tchangeSettings(input, value);\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n\r\n");
              // The two hidden fields are written right after the script and before any visible
              // label, so they are part of the form whether or not the platform, version or mode
              // blocks render.
              if (_jspx_meth_nested_hidden_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              if (_jspx_meth_nested_hidden_1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\r\n");
              // message_1 writes the Name label; a line break and the name text field follow it.
              if (_jspx_meth_bean_message_1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              // The name field is written for every type and mode, unlike the selects below, each
              // of which needs mode add or edit.
              if (_jspx_meth_nested_text_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              // The platform selector is written only when the applied module type equals the
              // DEFAULT value type name. For any other type the platform block is left out of the
              // page entirely, not just hidden.
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_1.setProperty("appliedModule.type");
              _jspx_th_nested_equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
              if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div");
                  // notEqual_1 writes its style attribute between the div's name and its closing
                  // bracket, so a hidden platform block is still present in the markup and its
                  // selects are still rendered, only not displayed.
                  if (_jspx_meth_nested_notEqual_1(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  // This bracket closes the platform div's opening tag; it must follow notEqual_1
                  // so that the optional style attribute lands inside that tag.
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_message_2(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_2.setParent(_jspx_th_nested_equal_1);
                  // The "mode" property picks between the editable select ("add") and the disabled
                  // one ("edit"). Any other value renders neither select.
                  _jspx_th_nested_equal_2.setProperty("mode");
                  _jspx_th_nested_equal_2.setValue("add");
                  int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
                  if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_select_0(_jspx_th_nested_equal_2, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_3.setParent(_jspx_th_nested_equal_1);
                  _jspx_th_nested_equal_3.setProperty("mode");
                  _jspx_th_nested_equal_3.setValue("edit");
                  int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
                  if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_select_1(_jspx_th_nested_equal_3, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
                  // Closes the platform div opened before notEqual_1, whichever of the two selects
                  // was written.
                  out.write("\r\n</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
              // The break and the Applied Module label are written outside the DEFAULT-only block,
              // so they appear for every type.
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              if (_jspx_meth_bean_message_3(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              // The applied module field is written for every value type, unlike the platform
              // block. Again only "add" and "edit" produce a select.
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_4.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_4.setProperty("mode");
              _jspx_th_nested_equal_4.setValue("add");
              int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
              if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  // select_2 writes the editable module select with the id appliedModuleList and
                  // the changeAppliedModule handler.
                  if (_jspx_meth_nested_select_2(_jspx_th_nested_equal_4, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
              out.write('\r');
              out.write('\n');
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_5.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_5.setProperty("mode");
              _jspx_th_nested_equal_5.setValue("edit");
              int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
              if (_jspx_eval_nested_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  // In edit mode the module select comes from select_3, which is disabled and has
                  // no id or handler, so neither changeOS nor changeAppliedModule acts on it.
                  if (_jspx_meth_nested_select_3(_jspx_th_nested_equal_5, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t");
                  out.write('\r');
                  out.write('\n');
                  int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
              out.write("\r\n\r\n");
              // The five version and method blocks are rendered only when
              // appliedModule.selectVersion is "true". Otherwise the setVisible calls in the
              // script find no elements.
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_6.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_6.setProperty("appliedModule.selectVersion");
              // The value is the string true. The property is compared as text, so a selectVersion
              // value that prints as true renders all five blocks and anything else renders none
              // of them.
              _jspx_th_nested_equal_6.setValue("true");
              int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
              if (_jspx_eval_nested_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  // The notEqual body writes its attribute before the ">" that closes the opening
                  // div tag. That keeps " style=\"display:none\"" inside the tag. Any new
                  // attribute or content has to keep that position, or the style text lands in the
                  // page body. The block starts hidden unless the selected module is exactly
                  // "Microsoft Exchange Server".
                  out.write("\r\n<div id=\"msExServerVersion\"");
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_0.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_0.setValue("Microsoft Exchange Server");
                  int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
                  if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
                  _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
                  // This bracket closes the opening msExServerVersion div. It comes after the
                  // notEqual tag has ended, so the optional style attribute is already in place.
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_message_4(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_7.setProperty("mode");
                  _jspx_th_nested_equal_7.setValue("add");
                  int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
                  if (_jspx_eval_nested_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      // In add mode this block's select posts appliedModule.msExServer.version and
                      // calls changeMSExServerVersion with the chosen value.
                      if (_jspx_meth_nested_select_4(_jspx_th_nested_equal_7, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_8.setProperty("mode");
                  _jspx_th_nested_equal_8.setValue("edit");
                  int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
                  if (_jspx_eval_nested_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      // In edit mode the same version is shown read-only through select_5 and is
                      // left out of the submitted form.
                      if (_jspx_meth_nested_select_5(_jspx_th_nested_equal_8, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
                  // This is the same hidden-unless-selected rule as the Exchange Server block,
                  // keyed on "Microsoft Exchange Mail (MAPI)". The id msExMailVersion is what
                  // setVisible targets in the script.
                  out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_1.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_1.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_1.setValue("Microsoft Exchange Mail (MAPI)");
                  int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
                  if (_jspx_eval_nested_notEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
                  _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_message_5(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_9.setProperty("mode");
                  _jspx_th_nested_equal_9.setValue("add");
                  int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
                  if (_jspx_eval_nested_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      // The add-mode msExMail select posts appliedModule.msExMail.version. Its
                      // label above comes from message_5, which reuses the msExServer label key.
                      if (_jspx_meth_nested_select_6(_jspx_th_nested_equal_9, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_10.setProperty("mode");
                  _jspx_th_nested_equal_10.setValue("edit");
                  int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
                  if (_jspx_eval_nested_equal_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_select_7(_jspx_th_nested_equal_10, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
                  // The Hyper-V version block starts hidden unless the module equals "Microsoft
                  // Windows Virtualization". It is toggled on the client through the id
                  // msHyperVVersion.
                  out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_2.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_2.setValue("Microsoft Windows Virtualization");
                  int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
                  if (_jspx_eval_nested_notEqual_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
                  _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_message_6(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_11.setProperty("mode");
                  _jspx_th_nested_equal_11.setValue("add");
                  int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
                  if (_jspx_eval_nested_equal_11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      // The add-mode msHyperV select posts appliedModule.msHyperV.version without
                      // calling any script on change.
                      if (_jspx_meth_nested_select_8(_jspx_th_nested_equal_11, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_12.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_12.setProperty("mode");
                  _jspx_th_nested_equal_12.setValue("edit");
                  int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
                  if (_jspx_eval_nested_equal_12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_select_9(_jspx_th_nested_equal_12, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
                  // The VMware version block starts hidden unless the module equals "VMware
                  // Virtualization". It is toggled on the client through the id vmwareVersion.
                  out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_3.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_3.setValue("VMware Virtualization");
                  int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
                  if (_jspx_eval_nested_notEqual_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_3.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
                  _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_message_7(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_13.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_13.setProperty("mode");
                  _jspx_th_nested_equal_13.setValue("add");
                  int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
                  if (_jspx_eval_nested_equal_13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      // The add-mode vmware select posts appliedModule.vmware.version and calls
                      // changeVMwareVersion with the chosen value.
                      if (_jspx_meth_nested_select_10(_jspx_th_nested_equal_13, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_14.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_14.setProperty("mode");
                  _jspx_th_nested_equal_14.setValue("edit");
                  int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
                  if (_jspx_eval_nested_equal_14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_select_11(_jspx_th_nested_equal_14, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
                  // Closes the vmwareVersion div; the mssqlMethod div is opened by the next write,
                  // still inside the selectVersion block.
                  out.write("\r\n</div>\r\n");
                  // The SQL Server method block starts hidden unless the module equals "Microsoft
                  // SQL Server". Its message key is the destination "Mode" label, not a version
                  // label.
                  out.write("\r\n<div id=\"mssqlMethod\"");
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_4.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_4.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_4.setValue("Microsoft SQL Server");
                  int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
                  if (_jspx_eval_nested_notEqual_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_4.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
                  _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_message_8(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_15.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_15.setProperty("mode");
                  _jspx_th_nested_equal_15.setValue("add");
                  int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
                  if (_jspx_eval_nested_equal_15 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      // In add mode the method select posts appliedModule.mssql.bkpMethodType and
                      // calls changeMssqlMethod on change.
                      if (_jspx_meth_nested_select_12(_jspx_th_nested_equal_15, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_16.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_16.setProperty("mode");
                  _jspx_th_nested_equal_16.setValue("edit");
                  int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
                  if (_jspx_eval_nested_equal_16 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_select_13(_jspx_th_nested_equal_16, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_16.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
                  // Closes the mssqlMethod div, the last of the five blocks that
                  // changeAppliedModule toggles.
                  out.write("\r\n</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              // Ends the selectVersion block. The PREEMPTED radios and the enable checkbox that
              // follow do not depend on it and render regardless of selectVersion.
              if (_jspx_th_nested_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
              out.write('\r');
              out.write('\n');
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_17.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_17.setProperty("appliedModule.type");
              // The mode radios appear only when the type equals the PREEMPTED value type name.
              // All three are bound to appliedModule.modeBean.mode, so at most one is checked and
              // the selected name is posted.
              _jspx_th_nested_equal_17.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
              int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
              if (_jspx_eval_nested_equal_17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  // message_9 writes the Mode label that heads the three radios.
                  if (_jspx_meth_bean_message_9(_jspx_th_nested_equal_17, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  // The radio value is the ValueMode name, so what is stored in modeBean.mode must
                  // use the same names for the matching radio to show as checked.
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_styleId_value_property.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_0.setParent(_jspx_th_nested_equal_17);
                  _jspx_th_nested_radio_0.setProperty("appliedModule.modeBean.mode");
                  // Example: if modeBean.mode holds APPEND's name, only the append radio renders
                  // checked; if it holds a name matching none of the three, all three render
                  // unchecked.
                  _jspx_th_nested_radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                  // Each styleId becomes the radio's element id, so prepend, append and override
                  // must each appear only once on the page.
                  _jspx_th_nested_radio_0.setStyleId("prepend");
                  int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
                  if (_jspx_th_nested_radio_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
                  _jspx_tagPool_nested_radio_styleId_value_property.reuse(_jspx_th_nested_radio_0);
                  // The non-breaking space keeps each radio on the same line as its label, which
                  // the next helper writes.
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_message_10(_jspx_th_nested_equal_17, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_styleId_value_property.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_1.setParent(_jspx_th_nested_equal_17);
                  _jspx_th_nested_radio_1.setProperty("appliedModule.modeBean.mode");
                  _jspx_th_nested_radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                  _jspx_th_nested_radio_1.setStyleId("append");
                  int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
                  if (_jspx_th_nested_radio_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
                  _jspx_tagPool_nested_radio_styleId_value_property.reuse(_jspx_th_nested_radio_1);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_message_11(_jspx_th_nested_equal_17, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_styleId_value_property.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_2.setParent(_jspx_th_nested_equal_17);
                  _jspx_th_nested_radio_2.setProperty("appliedModule.modeBean.mode");
                  _jspx_th_nested_radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                  _jspx_th_nested_radio_2.setStyleId("override");
                  int _jspx_eval_nested_radio_2 = _jspx_th_nested_radio_2.doStartTag();
                  if (_jspx_th_nested_radio_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
                  _jspx_tagPool_nested_radio_styleId_value_property.reuse(_jspx_th_nested_radio_2);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_message_12(_jspx_th_nested_equal_17, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  int evalDoAfterBody = _jspx_th_nested_equal_17.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
              out.write('\r');
              out.write('\n');
              out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              out.write("\r\n\r\n\r\n<label class=\"cbs-checkbox\">\r\n\t");
              // The checkbox posts "true" only when it is ticked, because browsers send nothing
              // for an unticked checkbox. Code reading "enable" has to treat an absent parameter
              // as off.
              com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_writePrivileges_styleId_value_property.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
              _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_0.setParent(_jspx_th_nested_property_0);
              // enable resolves relative to the filePermissions property tag, not to
              // appliedModule, so the box binds to EditOthersBean.filePermissions.enable.
              _jspx_th_nested_checkbox_0.setProperty("enable");
              _jspx_th_nested_checkbox_0.setValue("true");
              // The styleId filePermissions becomes the checkbox's element id; it shares its text
              // with the parent tag's property name but is a separate thing.
              _jspx_th_nested_checkbox_0.setStyleId("filePermissions");
              // The write privilege name for file permission settings is passed to the checkbox
              // tag with the other attributes.
              _jspx_th_nested_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsFilePermissions.getWriteName());
              int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
              if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
              _jspx_tagPool_nested_checkbox_writePrivileges_styleId_value_property.reuse(_jspx_th_nested_checkbox_0);
              out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
              if (_jspx_meth_bean_message_13(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n</label>");
              out.write("\r\n\t\t");
              // The filePermissions body normally runs once; the whole section, script included,
              // would be written a second time only if doAfterBody asked for another pass.
              int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Restoring out here is required. The rest of the root body must be written to the
            // outer writer, not into the nested tag's buffer.
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          // Checked after popBody, so on SKIP_PAGE out already points at the root's writer; the
          // property handler is then not returned to its pool.
          if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
          _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
          // Closes the two divs opened at the start of the root body.
          out.write("\r\n\t</div>\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // This pops the root tag's body. The local out is not reassigned because nothing more is
        // written before the method ends.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          _jspx_page_context.popBody();
        }
      }
      // The root handler's doEndTag is the last tag action of the page, and its handler goes back
      // to the pool only when that action does not ask to skip the page.
      if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
    } catch (java.lang.Throwable t) {
      // SkipPageException is a normal way to stop the page and is not reported as an error.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
        // out may still point at a pushed body buffer if the Throwable came from inside a tag
        // body. Restoring the outer writer makes the flush or clear below act on the response
        // buffer instead.
        out = _jspx_out;
        // With a zero-size buffer there is nothing to flush or clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once headers are committed the buffer cannot be discarded, so what is already
            // buffered is flushed instead.
            if (response.isCommitted()) {
              out.flush();
            } else {
              // If the response is not yet committed, the partial page is cleared, so the error
              // handling starts with an empty body.
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // IOExceptions while flushing or clearing are ignored above, so the original Throwable is
        // the one reported here. Without a page context it is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // This runs on every exit, including the early returns on SKIP_PAGE, so the page context
      // always goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * This is the pattern for every helper below. Take a handler from the matching pool, set parent
   * and attributes, run start and end, and return it to the pool unless the page is being skipped.
   */
  private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
                                            jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                               throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    // The parent arrives as JspTag and is cast to Tag; every caller passes a classic tag handler,
    // so the cast holds for all current calls.
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The key is looked up in the message resources, and the text is written to whatever writer is
    // current in the page context, which here is the filePermissions body.
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.others.FilePermissions");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Prints appliedModule.appliedModule inside the cookie call. It is called only from the ready
   * handler in the script block, and it returns true when the page must stop.
   */
  private boolean _jspx_meth_nested_write_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
                                            jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                               throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The path is relative to the filePermissions parent, so the value printed is
    // EditOthersBean.filePermissions.appliedModule.appliedModule, the same property that the
    // version-block checks compare against.
    _jspx_th_nested_write_0.setProperty("appliedModule.appliedModule");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * This writes script only when appliedModule.modeBean.enable is not "true". It then disables the
   * prepend, append and override radios once the document is ready. The radios exist only for the
   * PREEMPTED type, so for other types the selectors match nothing and the calls have no effect.
   */
  private boolean _jspx_meth_nested_notEqual_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
                                               jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                                  throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // Output comes from the page context's current writer, so this body lands in whatever buffer
    // is active at the call site.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Example: when modeBean.enable prints as true the body is skipped and the radios stay usable;
    // when it prints as false the three disable statements are written into the ready handler.
    _jspx_th_nested_notEqual_0.setProperty("appliedModule.modeBean.enable");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The ids "prepend", "append" and "override" must match the styleIds given to the three
        // mode radios.
        out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // Returning true here makes _jspService return at once, before the ready handler's script is
    // closed.
    if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * The module id is posted back as a hidden field, so a submit refers to the same applied module
   * that was rendered.
   */
  private boolean _jspx_meth_nested_hidden_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
                                             jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                                throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Resolved relative to the filePermissions parent, so the hidden input binds to
    // filePermissions.appliedModule.id of the form bean when the form is submitted.
    _jspx_th_nested_hidden_0.setProperty("appliedModule.id");
    int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * The type is posted back as well. It decides which sections render, so a round trip keeps the
   * same layout.
   */
  private boolean _jspx_meth_nested_hidden_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
                                             jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                                throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // On the next render the posted type is compared with the DEFAULT and PREEMPTED names to
    // decide whether the platform block and the mode radios appear.
    _jspx_th_nested_hidden_1.setProperty("appliedModule.type");
    int _jspx_eval_nested_hidden_1 = _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_1);
    return false;
  }

  private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
                                            jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                               throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The Name label key sits under jsp.obs.policy, while the heading key sits under the
    // backup-set others keys.
    _jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * The name field carries the id "appliedModuleName", which validateName in the script looks up.
   * The size of 50 sets only its visible width, not a length limit.
   */
  private boolean _jspx_meth_nested_text_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
                                           jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                              throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_text_0.setProperty("appliedModule.name");
    // The size only sets how wide the field appears.
    _jspx_th_nested_text_0.setSize("50");
    _jspx_th_nested_text_0.setStyleId("appliedModuleName");
    int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * This adds display:none to the platform block whenever appliedModule.osBean.show is not exactly
   * "true". A missing or null value also hides it.
   */
  private boolean _jspx_meth_nested_notEqual_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1,
                                               jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                                  throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    // The comparison is against the string "true", so the bean has to report the flag in that
    // exact form for the block to show.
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
    if (_jspx_th_nested_notEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  private boolean _jspx_meth_bean_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1,
                                            jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                               throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    // Platform label; it renders only inside the DEFAULT-type block because its caller is the body
    // of equal_1.
    _jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * This is the editable OS select, used in add mode. Its onchange calls changeOS with the chosen
   * OS name.
   */
  private boolean _jspx_meth_nested_select_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2,
                                             jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                                throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_onchange_property_optionsProperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    // The OS options and the selected OS both come from appliedModule.osBean, so the current value
    // must be one of the options to appear selected.
    _jspx_th_nested_select_0.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_nested_select_0.setProperty("appliedModule.osBean.os");
    // this.value is the chosen option's value, which changeOS compares with the OS names printed
    // into the script; an empty value makes changeOS return without touching the module list.
    _jspx_th_nested_select_0.setOnchange("changeOS(this.value)");
    int _jspx_eval_nested_select_0 = _jspx_th_nested_select_0.doStartTag();
    if (_jspx_th_nested_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_nested_select_onchange_property_optionsProperty.reuse(_jspx_th_nested_select_0);
    return false;
  }

  private boolean _jspx_meth_nested_select_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3,
                                             jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                                throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_nested_select_1.setOptionsProperty("appliedModule.osBean.optionList");
    // Same bean paths as the add-mode select, so the current OS is shown, but read-only.
    _jspx_th_nested_select_1.setProperty("appliedModule.osBean.os");
    // This select is disabled, and browsers do not submit disabled controls. In edit mode the OS
    // cannot be changed from this form, and its value is not posted back.
    _jspx_th_nested_select_1.setDisabled(true);
    int _jspx_eval_nested_select_1 = _jspx_th_nested_select_1.doStartTag();
    if (_jspx_th_nested_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_nested_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_1);
    return false;
  }

  private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
                                            jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                               throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Applied Module label, written for every type since its caller sits outside the DEFAULT-only
    // block.
    _jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModule");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * This is the editable module select. Its options come from appliedModuleList and its change
   * handler toggles the version blocks.
   */
  private boolean _jspx_meth_nested_select_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4,
                                             jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                                throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_onchange_styleId_property_optionsProperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    // The options list and the selected value are separate properties. The value under
    // appliedModule.appliedModule is what the five inline notEqual checks compare on the next
    // render to decide which version block starts visible.
    _jspx_th_nested_select_2.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_nested_select_2.setProperty("appliedModule.appliedModule");
    // Only the add-mode module select gets the id "appliedModuleList". That id is what changeOS
    // empties and refills, and changeOS is only wired to the add-mode OS select, so the two must
    // stay together.
    _jspx_th_nested_select_2.setStyleId("appliedModuleList");
    // Passing this lets changeAppliedModule hand the select element itself, along with its value,
    // on to changeSettings.
    _jspx_th_nested_select_2.setOnchange("changeAppliedModule(this, this.value)");
    int _jspx_eval_nested_select_2 = _jspx_th_nested_select_2.doStartTag();
    if (_jspx_th_nested_select_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_nested_select_onchange_styleId_property_optionsProperty.reuse(_jspx_th_nested_select_2);
    return false;
  }

  private boolean _jspx_meth_nested_select_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5,
                                             jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                                throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    _jspx_th_nested_select_3.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_nested_select_3.setProperty("appliedModule.appliedModule");
    // The module select is disabled in edit mode and is left out of the posted form. It has no id,
    // so changeOS could not reach it even if it were called.
    _jspx_th_nested_select_3.setDisabled(true);
    int _jspx_eval_nested_select_3 = _jspx_th_nested_select_3.doStartTag();
    if (_jspx_th_nested_select_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_nested_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_3);
    return false;
  }

  private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6,
                                            jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                               throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    // Version label key for the msExServerVersion block; message_5 uses the same key for the
    // msExMailVersion block.
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * The Exchange Server version select for add mode, with its own change handler.
   */
  private boolean _jspx_meth_nested_select_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7,
                                             jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                                throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_4 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_onchange_property_optionsProperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
    _jspx_th_nested_select_4.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_nested_select_4.setProperty("appliedModule.msExServer.version");
    // changeMSExServerVersion receives only the chosen version value, not the element.
    _jspx_th_nested_select_4.setOnchange("changeMSExServerVersion(this.value)");
    int _jspx_eval_nested_select_4 = _jspx_th_nested_select_4.doStartTag();
    if (_jspx_th_nested_select_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_nested_select_onchange_property_optionsProperty.reuse(_jspx_th_nested_select_4);
    return false;
  }

  private boolean _jspx_meth_nested_select_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_8,
                                             jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                                throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_5 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
    _jspx_th_nested_select_5.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_nested_select_5.setProperty("appliedModule.msExServer.version");
    // Disabled, so in edit mode this version is shown but left out of the submitted form.
    _jspx_th_nested_select_5.setDisabled(true);
    int _jspx_eval_nested_select_5 = _jspx_th_nested_select_5.doStartTag();
    if (_jspx_th_nested_select_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_nested_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_5);
    return false;
  }

  /**
   * This uses the same message key as the Exchange Server block, so both blocks show the same
   * label.
   */
  private boolean _jspx_meth_bean_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6,
                                            jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                               throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  private boolean _jspx_meth_nested_select_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_9,
                                             jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                                throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_6 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
    // The Exchange Mail version select in add mode has no change handler. Only its value is
    // submitted.
    _jspx_th_nested_select_6.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_nested_select_6.setProperty("appliedModule.msExMail.version");
    int _jspx_eval_nested_select_6 = _jspx_th_nested_select_6.doStartTag();
    if (_jspx_th_nested_select_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_nested_select_property_optionsProperty.reuse(_jspx_th_nested_select_6);
    return false;
  }

  private boolean _jspx_meth_nested_select_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10,
                                             jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                                 throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_7 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
    _jspx_th_nested_select_7.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_nested_select_7.setProperty("appliedModule.msExMail.version");
    _jspx_th_nested_select_7.setDisabled(true);
    int _jspx_eval_nested_select_7 = _jspx_th_nested_select_7.doStartTag();
    if (_jspx_th_nested_select_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_nested_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_7);
    return false;
  }

  private boolean _jspx_meth_bean_message_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6,
                                            jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                               throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    // Label key for the msHyperVVersion block.
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
    return false;
  }

  private boolean _jspx_meth_nested_select_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_11,
                                             jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                                 throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_8 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
    // The Hyper-V version select in add mode has no change handler either.
    _jspx_th_nested_select_8.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_nested_select_8.setProperty("appliedModule.msHyperV.version");
    int _jspx_eval_nested_select_8 = _jspx_th_nested_select_8.doStartTag();
    if (_jspx_th_nested_select_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_nested_select_property_optionsProperty.reuse(_jspx_th_nested_select_8);
    return false;
  }

  private boolean _jspx_meth_nested_select_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12,
                                             jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                                 throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_9 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
    _jspx_th_nested_select_9.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_nested_select_9.setProperty("appliedModule.msHyperV.version");
    _jspx_th_nested_select_9.setDisabled(true);
    int _jspx_eval_nested_select_9 = _jspx_th_nested_select_9.doStartTag();
    if (_jspx_th_nested_select_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_nested_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_9);
    return false;
  }

  private boolean _jspx_meth_bean_message_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6,
                                            jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                               throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    // Label key for the vmwareVersion block.
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
    return false;
  }

  private boolean _jspx_meth_nested_select_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13,
                                              jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                                  throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_10 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_onchange_property_optionsProperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_nested_select_10.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_nested_select_10.setProperty("appliedModule.vmware.version");
    // changeVMwareVersion receives only the chosen version value, not the element.
    _jspx_th_nested_select_10.setOnchange("changeVMwareVersion(this.value)");
    int _jspx_eval_nested_select_10 = _jspx_th_nested_select_10.doStartTag();
    if (_jspx_th_nested_select_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_nested_select_onchange_property_optionsProperty.reuse(_jspx_th_nested_select_10);
    return false;
  }

  private boolean _jspx_meth_nested_select_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_14,
                                              jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                                  throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_11 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_14);
    _jspx_th_nested_select_11.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_nested_select_11.setProperty("appliedModule.vmware.version");
    _jspx_th_nested_select_11.setDisabled(true);
    int _jspx_eval_nested_select_11 = _jspx_th_nested_select_11.doStartTag();
    if (_jspx_th_nested_select_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_nested_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_11);
    return false;
  }

  private boolean _jspx_meth_bean_message_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6,
                                            jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                               throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
    return false;
  }

  private boolean _jspx_meth_nested_select_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15,
                                              jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                                  throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_12 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_onchange_property_optionsProperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
    // The SQL Server backup method select. Its options come from bkpMethodTypeList and the
    // selected value is bkpMethodType.
    _jspx_th_nested_select_12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_nested_select_12.setProperty("appliedModule.mssql.bkpMethodType");
    // changeMssqlMethod receives only the chosen method value, not the element.
    _jspx_th_nested_select_12.setOnchange("changeMssqlMethod(this.value)");
    int _jspx_eval_nested_select_12 = _jspx_th_nested_select_12.doStartTag();
    if (_jspx_th_nested_select_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_nested_select_onchange_property_optionsProperty.reuse(_jspx_th_nested_select_12);
    return false;
  }

  private boolean _jspx_meth_nested_select_13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_16,
                                              jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                                  throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_13 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_16);
    _jspx_th_nested_select_13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_nested_select_13.setProperty("appliedModule.mssql.bkpMethodType");
    // Disabled, so in edit mode the backup method is shown but not submitted.
    _jspx_th_nested_select_13.setDisabled(true);
    int _jspx_eval_nested_select_13 = _jspx_th_nested_select_13.doStartTag();
    if (_jspx_th_nested_select_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_nested_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_13);
    return false;
  }

  private boolean _jspx_meth_bean_message_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17,
                                            jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                               throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    // Mode label for the PREEMPTED radios, a separate key from the destination Mode label that the
    // mssqlMethod block uses.
    _jspx_th_bean_message_9.setKey("jsp.obs.policy.Mode");
    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
    return false;
  }

  private boolean _jspx_meth_bean_message_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17,
                                             jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                                throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    // Label text written after the prepend radio.
    _jspx_th_bean_message_10.setKey("jsp.obs.policy.mode.Prepend");
    int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
    return false;
  }

  private boolean _jspx_meth_bean_message_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17,
                                             jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                                throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    // Label text written after the append radio.
    _jspx_th_bean_message_11.setKey("jsp.obs.policy.mode.Append");
    int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
    return false;
  }

  private boolean _jspx_meth_bean_message_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17,
                                             jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                                throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    // Label text written after the override radio.
    _jspx_th_bean_message_12.setKey("jsp.obs.policy.mode.Override");
    int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
    return false;
  }

  private boolean _jspx_meth_bean_message_13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
                                             jakarta.servlet.jsp.PageContext _jspx_page_context)
                                                                                                throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The description is written inside the label element that also wraps the checkbox, so
    // clicking the text toggles the box.
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.others.filePermissions.Desc");
    int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
    return false;
  }
}

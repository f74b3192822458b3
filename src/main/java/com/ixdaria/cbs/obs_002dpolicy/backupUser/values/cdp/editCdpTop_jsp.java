/*
 * Renders the continuous-backup settings form for one applied module of a policy as HTML with
 * inline JavaScript, inside a Struts nested root bound to EditCdpBean. _jspService first copies
 * the bean's applied module into request scope, then writes browser functions that show or hide
 * sections by element id, followed by the name, platform, module, version and mode controls, one
 * backup-type radio group per module, and the interval, size, filter and computer-name sections.
 * Which sections start hidden is decided on the server, and the browser functions toggle the same
 * ids later, so ids in script and markup must agree.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.cdp;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.commons.text.StringEscapeUtils;

/**
 * The container calls _jspInit once, then _jspService for each request, possibly on many threads
 * at the same time, and _jspDestroy when the page is unloaded. Per-request state therefore lives
 * only in locals of _jspService and of the helper methods; the instance fields hold just the tag
 * pools and the two lazily created runtime objects. The three implemented interfaces let the
 * runtime ask for the dependency map and the two import lists through the getters below.
 */
public final class editCdpTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * This single factory supplies and reclaims page contexts for every request to this page.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * These are the two included fragments this page depends on, each keyed by path with the
   * modification time it was built against. A newer file on disk makes the container reload the
   * page.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // The map is filled once here, in the static initializer, and getDependants hands out this
    // same map object, so the runtime reads exactly these two path and timestamp pairs for every
    // instance of the page.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(2);
    _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1714474477320L));
    _jspx_dependants.put("/obs-access/user/backupSet/cdp/cdp.jsp", Long.valueOf(1673927669027L));
  }

  /**
   * These package and class import lists are exposed through the getters below for resolving names
   * used in expressions.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // A LinkedHashSet keeps insertion order, so the package names are reported in the order they
    // are added below. The set is filled once and read only through getPackageImports.
    _jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Thirteen fully qualified class names are added next, again in a LinkedHashSet that keeps
    // their order. The set is built once in this static block and is read only through
    // getClassImports.
    _jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(18);
    _jspx_imports_classes.add("com.ixdaria.afc.microsoft.MSSQLConstants");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
    _jspx_imports_classes.add("com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeConstants");
    _jspx_imports_classes.add("org.apache.commons.text.StringEscapeUtils");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUserBean");
    _jspx_imports_classes.add("com.ixdaria.afc.vmware.IConstants");
    _jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.SelectOption");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.obs.core.cxp.User");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUser");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
  }

  /**
   * Each pool serves one tag class with one exact attribute combination. A handler taken from a
   * pool gets all its setters applied again on every use, so it carries no state between requests.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_define_id_name_property_type_toScope_nobody;
  /**
   * The root pool serves the single nested root over EditCdpBean. Its handler stays checked out
   * for nearly the whole request, because the root's body spans almost the entire page and reuse
   * is called only after its end tag at the very end of the try block.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  /**
   * One message pool serves all thirty-three bean:message helpers. Each helper takes a handler,
   * sets its parent and key, renders, and returns it before the next helper runs, so handlers in
   * this pool are never held by two tags at once.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_property_name_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  /**
   * The equal pool is shared by equal tags that nest inside one another, such as the selectVersion
   * test and the mode tests inside it. While an outer handler is still checked out, the pool
   * cannot hand the same instance to the inner tag, so nested tags always work on separate
   * handlers.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_nobody;
  /**
   * Both hidden fields, the applied module id and its type, are rendered one after the other from
   * this pool, each returning its handler before the other asks.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_property_optionsProperty_onchange_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_optionsProperty_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_styleId_property_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_value_type_property_name_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_property_name_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_javascriptMessage_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_write_property_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_define_type_property_name_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_writePrivileges_value_property_styleId_onclick_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_writePrivileges_value_property_styleId_nobody;
  /**
   * Eight iterate loops, one for each backup-type section, draw from this pool in turn. Each
   * loop's handler goes back with reuse before the next section begins, so a single handler can
   * serve all eight.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_iterate_property_type_id;
  /**
   * Radio handlers from this pool are taken and returned once per option inside the iterate loops.
   * Example: a section whose option list has three entries makes three get and reuse pairs on this
   * pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_writePrivileges_property_value_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_optionsProperty_writePrivileges_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_styleId_writePrivileges_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_writePrivileges_size_property_nobody;

  /**
   * Both fields are volatile so the lazy initialisers below can publish them safely under
   * double-checked locking.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map itself rather than a copy, so every caller sees the two entries put
   * into it by the static initializer.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Like getClassImports below, this returns the shared static set that the static block built;
   * the caller receives the set object, not a copy.
   */
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false makes an unknown identifier in an expression evaluate quietly instead of
   * raising an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * The expression factory is created on first use and then reused. The second null check inside
   * the lock stops two threads from each creating one.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // The unlocked read is the fast path: once the field is set, every later call returns without
    // entering the lock. Only callers that arrive while it is still null synchronize on this
    // servlet instance, and the inner check lets just the first of them assign it.
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // The factory is taken from the JSP application context of this servlet's
          // ServletContext, so it is the one shared by the pages of the same web application
          // rather than one made for this page.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * The instance manager is created lazily under the same double-checked pattern as the expression
   * factory.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    // Same fast path as the expression factory: the lock on this instance is entered only while
    // the field is still null, and the volatile write makes the assigned manager visible to other
    // threads.
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          // The instance manager is obtained from this servlet's config, so it belongs to the web
          // application the page runs in.
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Every pool is created here once per servlet instance. A pool field added to the class must be
   * created here and released in _jspDestroy, or its first use fails or its handlers leak.
   */
  public void _jspInit() {
    // Each pool is built from this servlet's config, so separate instances of the page never share
    // handlers. The container completes _jspInit before any request reaches _jspService, which
    // matters because _jspService and the helpers call get on these fields without null checks.
    _jspx_tagPool_nested_define_id_name_property_type_toScope_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_property_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_property_optionsProperty_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_optionsProperty_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_styleId_property_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_value_type_property_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_type_property_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_javascriptMessage_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_write_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_define_type_property_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_writePrivileges_value_property_styleId_onclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_writePrivileges_value_property_styleId_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_iterate_property_type_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_writePrivileges_property_value_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_optionsProperty_writePrivileges_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_styleId_writePrivileges_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_writePrivileges_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * This releases every pool created in _jspInit. The list must stay in step with the fields.
   */
  public void _jspDestroy() {
    // _jspDestroy dereferences every pool without a null check, so it relies on _jspInit having
    // run for this same instance; the container's servlet lifecycle guarantees that order.
    _jspx_tagPool_nested_define_id_name_property_type_toScope_nobody.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_bean_define_property_name_id.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_nested_equal_value_property_nobody.release();
    _jspx_tagPool_nested_notEqual_value_property_nobody.release();
    _jspx_tagPool_nested_hidden_property_nobody.release();
    _jspx_tagPool_nested_text_styleId_size_property_nobody.release();
    _jspx_tagPool_nested_select_property_optionsProperty_onchange_nobody.release();
    _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.release();
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.release();
    _jspx_tagPool_nested_select_optionsProperty_property_nobody.release();
    _jspx_tagPool_nested_radio_styleId_property_value_nobody.release();
    _jspx_tagPool_bean_define_value_type_property_name_id_nobody.release();
    _jspx_tagPool_bean_define_type_property_name_id_nobody.release();
    _jspx_tagPool_bean_javascriptMessage_key_nobody.release();
    _jspx_tagPool_bean_write_property_name_nobody.release();
    _jspx_tagPool_nested_define_type_property_name_id.release();
    _jspx_tagPool_nested_checkbox_writePrivileges_value_property_styleId_onclick_nobody.release();
    _jspx_tagPool_nested_checkbox_writePrivileges_value_property_styleId_nobody.release();
    _jspx_tagPool_nested_iterate_property_type_id.release();
    _jspx_tagPool_nested_radio_writePrivileges_property_value_name_nobody.release();
    _jspx_tagPool_nested_select_optionsProperty_writePrivileges_property_nobody.release();
    _jspx_tagPool_nested_select_styleId_writePrivileges_property_nobody.release();
    _jspx_tagPool_nested_text_styleId_writePrivileges_size_property_nobody.release();
  }

  /**
   * The whole page renders inside one try block. Every helper that reports SKIP_PAGE ends it
   * through an early return that still reaches the finally block.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // The method check is skipped for error dispatches, so an error page can render whatever
    // method caused the error. OPTIONS gets only an Allow header. Any method other than GET, POST
    // or HEAD gets 405.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      // The method name is compared with equals, so the test is case-sensitive. Example: a request
      // whose method is spelled "get" in lower case matches none of the names below and falls into
      // the 405 branch.
      final java.lang.String _jspx_method = request.getMethod();
      // An OPTIONS request ends here before the try block, so no page context is taken, no body is
      // written, and the finally block below is never reached.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Example: PUT or DELETE fails all three equality tests, so the response carries the same
      // Allow header as for OPTIONS and then the 405 error.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    // session starts null and is filled from the page context below; the scriptlet that reads the
    // EditUserBean attribute uses this variable later in the page.
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    // out is reassigned during the request: to body buffers pushed by tags and back to the outer
    // writer when they are popped. Helper methods never receive it as an argument and fetch the
    // current writer from the page context instead.
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // _jspx_out keeps the first writer the page context returned. The catch block restores out
    // from it, so error cleanup acts on the page's own buffer even when a tag's body buffer was
    // current at the moment of the failure.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    // _jspx_page_context stays null until getPageContext returns. The catch block tests it to
    // choose between handlePageException and wrapping the failure in ServletException, and the
    // finally block passes it to releasePageContext on every exit from the try block.
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type and its UTF-8 charset are set before the page context and its writer
      // exist, so the encoding is already in effect when any writer for the response is obtained.
      response.setContentType("text/html; charset=utf-8");
      // The page context joins the session and uses an 8192-character buffer with autoflush.
      // Output still in that buffer is what the error handler can discard.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      // Both names refer to the same page context; the helper methods receive _jspx_page_context
      // as an argument because they cannot see this method's locals.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Saving the writer here, before any tag runs, is what lets the catch block find the outer
      // writer again after buffered bodies have replaced out.
      _jspx_out = out;

// These writes emit only line breaks, ahead of any markup; they affect the whitespace of the
// response and nothing else.
out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
out.write('\r');
out.write('\n');
// The applied module of EditCdpBean is copied into request scope as "AppliedModuleBean". The
// second define inside the nested root reads it back by that name, so this step has to come first.
org.apache.struts.taglib.bean.DefineTag _jspx_th_nested_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_nested_define_id_name_property_type_toScope_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
_jspx_th_nested_define_0.setPageContext(_jspx_page_context);
_jspx_th_nested_define_0.setParent(null);
// The id is both the request attribute name this define creates and the name the later bean:define
// inside the root looks up, so the two strings must stay identical.
_jspx_th_nested_define_0.setId("AppliedModuleBean");
_jspx_th_nested_define_0.setName("EditCdpBean");
_jspx_th_nested_define_0.setProperty("appliedModule");
// The type only declares the class of the defined value. findAttribute below casts the stored
// object to AppliedModuleBean, so an appliedModule of another class would fail there with
// ClassCastException.
_jspx_th_nested_define_0.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
_jspx_th_nested_define_0.setToScope("request");
// The result of doStartTag is not used: a define tag with no body is judged only by what its end
// tag returns.
int _jspx_eval_nested_define_0 = _jspx_th_nested_define_0.doStartTag();
if (_jspx_th_nested_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
// The handler goes back to the pool only when rendering continues; on the SKIP_PAGE path above the
// method returns and the handler is simply not reused.
_jspx_tagPool_nested_define_id_name_property_type_toScope_nobody.reuse(_jspx_th_nested_define_0);
AppliedModuleBean editCdpAppliedModule = null;
// findAttribute searches page, request, session and application scope in that order, so the
// request attribute just defined is found unless a page-scope attribute with the same name already
// exists.
editCdpAppliedModule = (AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
out.write("\r\n");
// The nested root makes every relative property path below resolve against EditCdpBean. Example:
// "appliedModule.type" reads EditCdpBean.appliedModule.type.
org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
_jspx_th_nested_root_0.setPageContext(_jspx_page_context);
// A null parent marks the root as a top-level tag. Every tag inside its body gets the root, or one
// of its descendants, as parent, and that chain is how the nested property paths reach
// EditCdpBean.
_jspx_th_nested_root_0.setParent(null);
_jspx_th_nested_root_0.setName("EditCdpBean");
int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
// SKIP_BODY from the root's start tag would skip everything up to its end tag, which is almost the
// whole page, leaving only the define and the line breaks already written.
if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  // If doStartTag asks for a buffered body, output is sent to a body buffer. That buffer must be
  // popped after the loop, or all later output stays inside the tag's buffer.
  if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
    out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
  }
// The root body is rendered again only while doAfterBody returns EVAL_BODY_AGAIN; any other result
// ends the loop.
do {
// changeSettings shows only the file sections for "FILE" and returns early. Every other value
// first hides the file sections, then shows the one matching module section. An unknown module
// hides all sections.
out.write("\r\n<script type=\"text/javascript\">\r\nfunction changeSettings(input, value) {\r\n\tif (value == \"");
// The literal is printed into a JavaScript comparison that uses == on two strings, so the module
// option values must equal these printed strings character for character, including case and
// spacing.
out.print("FILE");
out.write("\") {\r\n\t\tshowFile(true);\r\n\t\tshowLotusDomino(false);\r\n\t\tshowMSSQL(false);\r\n\t\tshowOracle(false);\r\n\t\tshowMSExServer(false);\r\n\t\tshowMSExServerVSS(false);\r\n\t\tshowShadowProtect(false);\r\n\t\tshowVMware(false);\r\n\t\t");
out.write("\r\n\t\tshowMssqlOdbc(false);\r\n\t\treturn;\r\n\t}\r\n\tshowFile(false);\r\n\tif (value == \"");
// The next branches test further module literals in turn; a value matching none of them reaches
// the final else, which hides every section.
out.print("Lotus Domino");
out.write("\") {\r\n\t\tshowLotusDomino(true);\r\n\t\tshowMSSQL(false);\r\n\t\tshowOracle(false);\r\n\t\tshowMSExServer(false);\r\n\t\tshowMSExServerVSS(false);\r\n\t\tshowShadowProtect(false);\r\n\t\tshowVMware(false);\r\n\t\t");
out.write("\r\n\t\tshowMssqlOdbc(false);\r\n\t} else if (value == \"");
// In the branch that shows #mssql, #mssqlOdbc is always hidden. Choosing this module in the
// browser therefore starts with the plain block visible whatever method was stored, until
// changeMssqlMethod runs.
out.print("Microsoft SQL Server");
out.write("\") {\r\n\t\tshowLotusDomino(false);\r\n\t\tshowMSSQL(true);\r\n\t\tshowOracle(false);\r\n\t\tshowMSExServer(false);\r\n\t\tshowMSExServerVSS(false);\r\n\t\tshowShadowProtect(false);\r\n\t\tshowVMware(false);\r\n\t\t");
out.write("\r\n\t\tshowMssqlOdbc(false);\r\n\t} else if (value == \"");
out.print("Oracle Database Server");
out.write("\") {\r\n\t\tshowLotusDomino(false);\r\n\t\tshowMSSQL(false);\r\n\t\tshowOracle(true);\r\n\t\tshowMSExServer(false);\r\n\t\tshowMSExServerVSS(false);\r\n\t\tshowShadowProtect(false);\r\n\t\tshowVMware(false);\r\n\t\t");
out.write("\r\n\t\tshowMssqlOdbc(false);\r\n\t} else if (value == \"");
out.print("Microsoft Exchange Server");
// "Microsoft Exchange Server" always shows the VSS section and hides the non-VSS one, whatever
// version is stored.
out.write("\") {\r\n\t\tshowLotusDomino(false);\r\n\t\tshowMSSQL(false);\r\n\t\tshowOracle(false);\r\n\t\tshowMSExServer(false);\r\n\t\tshowMSExServerVSS(true);\r\n\t\tshowShadowProtect(false);\r\n\t\tshowVMware(false);\r\n\t\t");
out.write("\r\n\t\tshowMssqlOdbc(false);\r\n\t} else if (value == \"");
// Every branch after the file test sets all eight section helpers explicitly, and showFile(false)
// runs before them, so the visible set after a call depends only on the value passed and never on
// what was visible before.
out.print("ShadowProtect Bare Metal");
out.write("\") {\r\n\t\tshowLotusDomino(false);\r\n\t\tshowMSSQL(false);\r\n\t\tshowOracle(false);\r\n\t\tshowMSExServer(false);\r\n\t\tshowMSExServerVSS(false);\r\n\t\tshowShadowProtect(true);\r\n\t\tshowVMware(false);\r\n\t\t");
out.write("\r\n\t\tshowMssqlOdbc(false);\r\n\t} else {\r\n\t\tshowLotusDomino(false);\r\n\t\tshowMSSQL(false);\r\n\t\tshowOracle(false);\r\n\t\tshowMSExServer(false);\r\n\t\tshowMSExServerVSS(false);\r\n\t\tshowShadowProtect(false);\r\n\t\tshowVMware(false);\r\n\t\t");
// changeMSExServerVersion ignores its value. The version test inside the emitted script is
// commented out, so every version ends with the VSS section shown.
out.write("\r\n\t\tshowMssqlOdbc(false);\r\n\t}\r\n}\r\n\r\nfunction changeMSExServerVersion(value) {\r\n\tshowLotusDomino(false);\r\n\tshowMSSQL(false);\r\n\tshowOracle(false);\r\n\t");
out.write("\r\n\t// if (value == \"");
out.print("14");
out.write("\" || value == \"");
out.print("DAG");
out.write("\" || value == \"");
out.print("15");
out.write("\" || value == \"");
out.print("DAG13");
out.write("\") {\r\n\t// \tshowMSExServer(false);\r\n\t// \tshowMSExServerVSS(true);\r\n\t// } else {\r\n\t// \tshowMSExServer(true);\r\n\t// \tshowMSExServerVSS(false);\r\n\t// }\r\n\tshowMSExServer(false);\r\n\tshowMSExServerVSS(true);\r\n\tshowShadowProtect(false);\r\n\tshowVMware(false);\r\n\t");
// The VMware section is shown only for the two listed version values; any other version hides it.
// The other module sections are always hidden by this handler.
out.write("\r\n\tshowMssqlOdbc(false);\r\n}\r\n\r\nfunction changeVMwareVersion(value) {\r\n\tshowLotusDomino(false);\r\n\tshowMSSQL(false);\r\n\tshowOracle(false);\r\n\tshowMSExServer(false);\r\n\tshowMSExServerVSS(false);\r\n\tshowShadowProtect(false);\r\n\tif (value == \"");
out.print("APPVERSION_VMSERVER1");
out.write("\" || value == \"");
out.print("APPVERSION_PLAYER");
out.write("\") {\r\n\t\tshowVMware(true);\r\n\t} else {\r\n\t\tshowVMware(false);\r\n\t}\r\n\t");
// Neither changeVMwareVersion nor changeMSExServerVersion calls showFile, so the three file
// sections keep whatever state they had; changeSettings has already hidden them by the time a
// non-file module is chosen.
out.write("\r\n\tshowMssqlOdbc(false);\r\n}\r\n\r\n");
// changeMssqlMethod hides the other module sections first and never touches the file sections; its
// only decision is which of #mssql and #mssqlOdbc stays visible.
out.write("\r\nfunction changeMssqlMethod(value) {\r\n\tshowLotusDomino(false);\r\n\tshowOracle(false);\r\n\tshowMSExServer(false);\r\n\tshowMSExServerVSS(false);\r\n\tshowShadowProtect(false);\r\n\tshowVMware(false);\r\n\tif (value == \"");
// A method value of "1" selects the ODBC section; any other value shows the plain SQL Server
// section. This matches the server-side isOdbc() split used to choose which block starts visible.
out.print("1");
// Each show* helper toggles one element by id. Renaming a div further down without updating these
// ids silently breaks the toggling.
out.write("\") {\r\n\t\tshowMSSQL(false);\r\n\t\tshowMssqlOdbc(true);\r\n\t} else {\r\n\t\tshowMSSQL(true);\r\n\t\tshowMssqlOdbc(false);\r\n\t}\r\n}\r\n\r\nfunction showFile(value) {\r\n\tsetVisible('#excludeSystemFiles', value);\r\n\tsetVisible('#maxFileSize', value);\r\n\tsetVisible('#excludeFilter', value);\r\n}\r\n\r\nfunction showLotusDomino(value) {\r\n\tsetVisible('#lotusDomino', value);\r\n}\r\n\r\nfunction showMSSQL(value) {\r\n\tsetVisible('#mssql', value);\r\n}\r\n\r\nfunction showOracle(value) {\r\n\tsetVisible('#oracle', value);\r\n}\r\n\r\nfunction showMSExServer(value) {\r\n\tsetVisible('#msExServer', value);\r\n}\r\n\r\nfunction showMSExServerVSS(value) {\r\n\tsetVisible('#msExServerVSS', value);\r\n}\r\n\r\nfunction showShadowProtect(value) {\r\n\tsetVisible('#shadowProtect', value);\r\n}\r\n\r\nfunction showVMware(value) {\r\n\tsetVisible('#vmware', value);\r\n}\r\n\r\n");
// The script block closes here and the visible markup begins; the h2 and the notice written next
// are the first rendered text of the tab.
out.write("\r\nfunction showMssqlOdbc(value) {\r\n\tsetVisible('#mssqlOdbc', value);\r\n}\r\n</script>\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h2>");
// A true result from any helper means its tag asked to skip the page, so the service method
// returns at once; the finally block still releases the page context.
if (_jspx_meth_bean_message_0(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write("</h2>\r\n\t\t");
out.write("\r\n\t\t");
if (_jspx_meth_bean_message_1(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
out.write("\r\n");
// The request attribute is re-declared under the same id as a scripting variable.
// appliedModuleBean then supplies getPage() to the OS option lists.
org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_property_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
// The parent is the root, but the define reads its bean by name, so nesting does not change which
// object it finds.
_jspx_th_bean_define_0.setParent(_jspx_th_nested_root_0);
_jspx_th_bean_define_0.setId("AppliedModuleBean");
// Reading the attribute under its own name yields the request-scope object defined before the
// root. No toScope is set, so the result is stored in page scope under the same id.
_jspx_th_bean_define_0.setName("AppliedModuleBean");
_jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_bean_define_property_name_id.reuse(_jspx_th_bean_define_0);
// appliedModuleBean must be non-null, because the changeOS script calls getPage() on it without a
// guard.
AppliedModuleBean appliedModuleBean = (AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
// Everything written up to the closing of this ready handler runs once the document is parsed: the
// cookie write and, when the mode bean is not enabled, the disabling of the mode radios.
out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
out.write('\r');
out.write('\n');
out.write('\t');
// The current applied module is stored in a cookie marked secure, so browsers only send it back
// over HTTPS. The value is written inside a double-quoted JavaScript string.
out.write("\r\n\t$.cookie(\"appliedModule\", \"");
// The module name is read relative to the nested root, so the path appliedModule.appliedModule
// means the appliedModule property of EditCdpBean's appliedModule object.
if (_jspx_meth_nested_write_0(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write("\", { secure: true });\r\n\t");
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
_jspx_th_nested_equal_0.setParent(_jspx_th_nested_root_0);
_jspx_th_nested_equal_0.setProperty("appliedModule.type");
// This DEFAULT test wraps only whitespace, so whether it matches changes nothing in the output
// except a few line breaks.
_jspx_th_nested_equal_0.setValue(ValueType.DEFAULT.getName());
int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
out.write("\r\n\t");
out.write("\r\n\t");
out.write("\r\n\t");
// The body is written again only while doAfterBody returns EVAL_BODY_AGAIN. The constant is read
// through IterateTag, but it is the standard iteration constant shared by every tag, so the same
// test applies to equal tags.
int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
out.write("\r\n\t");
// The three mode radios are disabled on load when modeBean.enable is not "true". The ids prepend,
// append and override exist only when the PREEMPTED-type radios are rendered; otherwise the jQuery
// calls match nothing.
if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_root_0, _jspx_page_context))
  return;
// changeOS returns without changes for an empty OS value, so the placeholder choice keeps the
// current module list. Any other value empties the list and refills it from the server-rendered
// branches that follow.
out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"\") {\r\n\t\treturn;\r\n\t}\r\n\t$('#appliedModuleList').empty();\r\n\tif (value == \"");
// OS names come from Policy.OS, and the OS select's option values must equal these names for a
// branch to match. Only the empty value returns early; any other value has already emptied the
// module list before these tests.
out.print(Policy.OS.WINDOWS.getName());
out.write("\") {\r\n\t$('#appliedModulePage').val()\r\n\t\t");
// The Windows module list is built with client type "OBM" and the page taken from the applied
// module bean. Each value and label is escaped for JavaScript because it lands inside a
// single-quoted append call. An unescaped quote would end the string and break the whole script
// block.
for (SelectOption option : EditUser.getWindowsTypeList(request, "OBM", appliedModuleBean.getPage())) {
out.write("\r\n\t\t\t");
out.write("\r\n\t\t\t");
out.write("\r\n\t\t\t");
out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
out.write("\">");
out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
out.write("</option>');\r\n\t\t");
}
out.write("\r\n\t} else if (value == \"");
// Each OS branch compares against one printed name, and the three are joined by else if, so at
// most one list is appended per call.
out.print(Policy.OS.MAC.getName());
out.write("\") {\r\n\t\t");
// Unlike the Windows list, the Mac list takes no client-type argument; only the request and the
// bean's page are passed.
for (SelectOption option : EditUser.getMacTypeList(request, appliedModuleBean.getPage())) {
out.write("\r\n\t\t\t");
out.write("\r\n\t\t\t");
out.write("\r\n\t\t\t");
out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
out.write("\">");
out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
out.write("</option>');\r\n\t\t");
}
out.write("\r\n\t} else if (value == \"");
out.print(Policy.OS.LINUX.getName());
out.write("\") {\r\n\t\t");
// The Linux list is built the same way as the Mac list. An OS value matching none of the three
// names leaves the list empty.
for (SelectOption option : EditUser.getLinuxTypeList(request, appliedModuleBean.getPage())) {
out.write("\r\n\t\t\t");
out.write("\r\n\t\t\t");
out.write("\r\n\t\t\t");
out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
out.write("\">");
out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
out.write("</option>');\r\n\t\t");
}
// After any refill the selection is forced back to "FILE" and every version and method row is
// hidden. A change of OS therefore always starts from the file module with no version row showing.
out.write("\r\n\t}\r\n\t$('#appliedModuleList').val('");
out.print("FILE");
out.write("');\r\n\tsetVisible('#msExServerVersion', false);\r\n\tsetVisible('#msExMailVersion', false);\r\n\tsetVisible('#msHyperVVersion', false);\r\n\tsetVisible('#vmwareVersion', false);\r\n\t");
// changeAppliedModule shows at most one version or method row and then calls changeSettings to
// swap the backup-type sections. The ids it toggles must match the divs emitted in the
// selectVersion block. If that block is not emitted, the calls simply match nothing.
out.write("\r\n\tsetVisible('#mssqlMethod', false);\r\n}\r\n\r\nfunction changeAppliedModule(input, value) {\r\n\tif (value == \"");
// Each branch of changeAppliedModule writes all five row states, so the result never depends on
// which row was showing before. Example: moving from one version module to another hides the old
// row and shows the new one in the same call.
out.print("Microsoft Exchange Server");
out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', true);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
// For this literal only #msExMailVersion is shown. changeSettings, called at the end, has no
// branch for it, so its final else hides every backup-type section for this module.
out.print("Microsoft Exchange Mail (MAPI)");
out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', true);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
// Likewise for this literal only #msHyperVVersion is shown, and changeSettings falls to its final
// else, which hides all backup-type sections.
out.print("Microsoft Windows Virtualization");
out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', true);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
// For the literal whose row is #vmwareVersion the version row shows, but changeSettings has no
// matching branch and hides #vmware as well; the block appears only once changeVMwareVersion sees
// one of its two version values.
out.print("VMware Virtualization");
out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', true);\r\n\t\t");
out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t");
out.write("\r\n\t} else if (value == \"");
// Only "Microsoft SQL Server" reveals the backup-method row. Its own onchange then chooses between
// the plain and ODBC sections.
out.print("Microsoft SQL Server");
out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\tsetVisible('#mssqlMethod', true);\r\n\t} else {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
// validateName only checks that the field with id appliedModuleName is not empty. That id is
// assigned by the name text field below.
out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t}\r\n\tchangeSettings(input, value);\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n\r\n");
// The applied module id and type travel as hidden fields, so they are posted back with every
// submit of this form.
if (_jspx_meth_nested_hidden_0(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write('\r');
out.write('\n');
if (_jspx_meth_nested_hidden_1(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write("\r\n\r\n");
if (_jspx_meth_bean_message_2(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write("<br>\r\n");
// The name field is given the id appliedModuleName, which is the id validateName checks.
if (_jspx_meth_nested_text_0(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write('\r');
out.write('\n');
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
// The parent is the root, so this equal tag's property resolves against EditCdpBean like the other
// top-level tests.
_jspx_th_nested_equal_1.setParent(_jspx_th_nested_root_0);
_jspx_th_nested_equal_1.setProperty("appliedModule.type");
// The platform row is emitted only when the applied module type equals the DEFAULT value name.
_jspx_th_nested_equal_1.setValue(ValueType.DEFAULT.getName());
// When the type is not DEFAULT the whole platform row, including both OS selects, is left out of
// the response, so there is no control from which changeOS could be called.
int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
// The opening div has no id; the notEqual helper may append a style attribute before the tag is
// closed by the next write.
out.write("\r\n<div");
// The platform row is emitted but starts hidden unless osBean.show is exactly "true".
if (_jspx_meth_nested_notEqual_1(_jspx_th_nested_equal_1, _jspx_page_context))
  return;
out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
if (_jspx_meth_bean_message_3(_jspx_th_nested_equal_1, _jspx_page_context))
  return;
out.write("<br>\r\n\t");
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
_jspx_th_nested_equal_2.setParent(_jspx_th_nested_equal_1);
// In "add" mode the OS select is editable and calls changeOS on change. A mode other than "add" or
// "edit" renders no OS select at all.
_jspx_th_nested_equal_2.setProperty("mode");
_jspx_th_nested_equal_2.setValue("add");
int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
out.write("\r\n\t<div class=\"cbs-dropdown\">");
// The helper receives the equal tag as parent, so the select's property resolves through that
// equal tag up to the root.
if (_jspx_meth_nested_select_0(_jspx_th_nested_equal_2, _jspx_page_context))
  return;
out.write("</div>\r\n\t");
int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
out.write("\r\n\t");
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
_jspx_th_nested_equal_3.setParent(_jspx_th_nested_equal_1);
// In "edit" mode the OS select is rendered disabled. Browsers do not post disabled controls, so
// the OS is not submitted from this form.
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
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
out.write("\r\n</div>\r\n");
// doAfterBody of the outer DEFAULT test runs only after both mode tests inside it have ended and
// their handlers have gone back to the pool.
int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
// The module label is written whatever the type is; only the platform row above depends on the
// DEFAULT test.
if (_jspx_meth_bean_message_4(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write("<br>\r\n");
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
_jspx_th_nested_equal_4.setParent(_jspx_th_nested_root_0);
// Only the add-mode module select gets the id appliedModuleList and the onchange hook. changeOS
// and changeAppliedModule therefore only act in add mode.
_jspx_th_nested_equal_4.setProperty("mode");
_jspx_th_nested_equal_4.setValue("add");
int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
out.write("\r\n\t<div class=\"cbs-dropdown\">");
if (_jspx_meth_nested_select_2(_jspx_th_nested_equal_4, _jspx_page_context))
  return;
out.write("</div>\r\n");
int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
out.write('\r');
out.write('\n');
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
_jspx_th_nested_equal_5.setParent(_jspx_th_nested_root_0);
// In edit mode the module select is disabled and has no id, so the module cannot be changed or
// re-listed, and it is not posted with the form.
_jspx_th_nested_equal_5.setProperty("mode");
_jspx_th_nested_equal_5.setValue("edit");
int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
if (_jspx_eval_nested_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
out.write("\r\n\t");
out.write("\r\n\t<div class=\"cbs-dropdown\">");
if (_jspx_meth_nested_select_3(_jspx_th_nested_equal_5, _jspx_page_context))
  return;
out.write("</div>\r\n\t");
out.write('\r');
out.write('\n');
int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_5);
out.write("\r\n\r\n");
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
_jspx_th_nested_equal_6.setParent(_jspx_th_nested_root_0);
// The version and method rows are emitted only when selectVersion is "true". Each row starts
// hidden unless the stored module matches it, and changeAppliedModule toggles them afterwards.
_jspx_th_nested_equal_6.setProperty("appliedModule.selectVersion");
_jspx_th_nested_equal_6.setValue("true");
int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
if (_jspx_eval_nested_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
// Each row's opening div is written first, then the notEqual tag appends display:none when the
// stored module differs, then the tag is closed with '>'. Because the attribute is added to an
// open tag, its text starts with a space.
out.write("\r\n<div id=\"msExServerVersion\"");
//  nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_equal_6);
// The Exchange Server version row starts hidden for every module except "Microsoft Exchange
// Server".
_jspx_th_nested_notEqual_2.setProperty("appliedModule.appliedModule");
_jspx_th_nested_notEqual_2.setValue("Microsoft Exchange Server");
int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
if (_jspx_eval_nested_notEqual_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
out.write(" style=\"display:none\"");
int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_notEqual_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_2);
out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
if (_jspx_meth_bean_message_5(_jspx_th_nested_equal_6, _jspx_page_context))
  return;
out.write("<br>\r\n\t");
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
_jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_6);
// In add mode the Exchange version select calls changeMSExServerVersion. The edit-mode version
// below is disabled and has no hook.
_jspx_th_nested_equal_7.setProperty("mode");
_jspx_th_nested_equal_7.setValue("add");
int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
if (_jspx_eval_nested_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
// In add mode the editable version select is written. A mode of neither "add" nor "edit" leaves
// the row with only its label and no select.
if (_jspx_meth_nested_select_4(_jspx_th_nested_equal_7, _jspx_page_context))
  return;
out.write("</div>\r\n\t");
int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_equal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_7);
out.write("\r\n\t");
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
_jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_6);
_jspx_th_nested_equal_8.setProperty("mode");
// The edit-mode branch writes a disabled select for the same property, so the version is shown
// but, being disabled, is not posted with the form.
_jspx_th_nested_equal_8.setValue("edit");
int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
if (_jspx_eval_nested_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
if (_jspx_meth_nested_select_5(_jspx_th_nested_equal_8, _jspx_page_context))
  return;
out.write("</div>\r\n\t");
int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_8);
// The Exchange row closes and the MAPI row opens in one write, so the two rows are adjacent
// siblings in the markup.
out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
//  nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_equal_6);
// The MAPI version row starts hidden for every module except "Microsoft Exchange Mail (MAPI)".
_jspx_th_nested_notEqual_3.setProperty("appliedModule.appliedModule");
_jspx_th_nested_notEqual_3.setValue("Microsoft Exchange Mail (MAPI)");
int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
if (_jspx_eval_nested_notEqual_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
out.write(" style=\"display:none\"");
int evalDoAfterBody = _jspx_th_nested_notEqual_3.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_notEqual_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_3);
out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
if (_jspx_meth_bean_message_6(_jspx_th_nested_equal_6, _jspx_page_context))
  return;
out.write("<br>\r\n\t");
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
_jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_6);
// The MAPI version select has no onchange hook, so changing the version does not re-run any
// section toggles.
_jspx_th_nested_equal_9.setProperty("mode");
_jspx_th_nested_equal_9.setValue("add");
int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
if (_jspx_eval_nested_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
if (_jspx_meth_nested_select_6(_jspx_th_nested_equal_9, _jspx_page_context))
  return;
out.write("</div>\r\n\t");
int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_equal_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_9);
out.write("\r\n\t");
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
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
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_equal_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_10);
out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
//  nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_4.setParent(_jspx_th_nested_equal_6);
// The Hyper-V version row starts hidden for every module except "Microsoft Windows
// Virtualization".
_jspx_th_nested_notEqual_4.setProperty("appliedModule.appliedModule");
_jspx_th_nested_notEqual_4.setValue("Microsoft Windows Virtualization");
int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
if (_jspx_eval_nested_notEqual_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
out.write(" style=\"display:none\"");
int evalDoAfterBody = _jspx_th_nested_notEqual_4.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_notEqual_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_4);
out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
if (_jspx_meth_bean_message_7(_jspx_th_nested_equal_6, _jspx_page_context))
  return;
out.write("<br>\r\n\t");
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
_jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_6);
// The Hyper-V version select has no onchange hook in either mode.
_jspx_th_nested_equal_11.setProperty("mode");
_jspx_th_nested_equal_11.setValue("add");
int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
if (_jspx_eval_nested_equal_11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
if (_jspx_meth_nested_select_8(_jspx_th_nested_equal_11, _jspx_page_context))
  return;
out.write("</div>\r\n\t");
int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_equal_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_11);
out.write("\r\n\t");
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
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
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_equal_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_12);
out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
//  nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_5.setParent(_jspx_th_nested_equal_6);
// The VMware version row starts hidden for every module except "VMware Virtualization".
_jspx_th_nested_notEqual_5.setProperty("appliedModule.appliedModule");
_jspx_th_nested_notEqual_5.setValue("VMware Virtualization");
int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
if (_jspx_eval_nested_notEqual_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
out.write(" style=\"display:none\"");
int evalDoAfterBody = _jspx_th_nested_notEqual_5.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_notEqual_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_5);
out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
if (_jspx_meth_bean_message_8(_jspx_th_nested_equal_6, _jspx_page_context))
  return;
out.write("<br>\r\n\t");
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
_jspx_th_nested_equal_13.setParent(_jspx_th_nested_equal_6);
// In add mode the VMware version select calls changeVMwareVersion, which decides whether the
// VMware backup-type section shows.
_jspx_th_nested_equal_13.setProperty("mode");
_jspx_th_nested_equal_13.setValue("add");
int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
if (_jspx_eval_nested_equal_13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
if (_jspx_meth_nested_select_10(_jspx_th_nested_equal_13, _jspx_page_context))
  return;
out.write("</div>\r\n\t");
int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_equal_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_13);
out.write("\r\n\t");
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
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
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_equal_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_14);
out.write("\r\n</div>\r\n");
// The method row is written right after the VMware row and inside the same selectVersion test, so
// it is absent whenever selectVersion is not "true".
out.write("\r\n<div id=\"mssqlMethod\"");
//  nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_6.setParent(_jspx_th_nested_equal_6);
// The SQL Server method row starts hidden for every module except "Microsoft SQL Server".
_jspx_th_nested_notEqual_6.setProperty("appliedModule.appliedModule");
_jspx_th_nested_notEqual_6.setValue("Microsoft SQL Server");
int _jspx_eval_nested_notEqual_6 = _jspx_th_nested_notEqual_6.doStartTag();
if (_jspx_eval_nested_notEqual_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
out.write(" style=\"display:none\"");
int evalDoAfterBody = _jspx_th_nested_notEqual_6.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_notEqual_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_6);
out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
if (_jspx_meth_bean_message_9(_jspx_th_nested_equal_6, _jspx_page_context))
  return;
out.write("<br>\r\n\t");
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
_jspx_th_nested_equal_15.setParent(_jspx_th_nested_equal_6);
// In add mode the method select calls changeMssqlMethod to swap the plain and ODBC sections. In
// edit mode it is disabled, so the stored method stays fixed.
_jspx_th_nested_equal_15.setProperty("mode");
_jspx_th_nested_equal_15.setValue("add");
int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
if (_jspx_eval_nested_equal_15 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
if (_jspx_meth_nested_select_12(_jspx_th_nested_equal_15, _jspx_page_context))
  return;
out.write("</div>\r\n\t");
int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_equal_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_15);
out.write("\r\n\t");
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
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
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_equal_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_16);
out.write("\r\n</div>\r\n");
int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
out.write('\r');
out.write('\n');
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
_jspx_th_nested_equal_17.setParent(_jspx_th_nested_root_0);
_jspx_th_nested_equal_17.setProperty("appliedModule.type");
// The mode choice is rendered only for the PREEMPTED type. Three radios bind to modeBean.mode with
// the PREPEND, APPEND and OVERRIDE names. Their ids are the ones the load-time disable script
// targets.
_jspx_th_nested_equal_17.setValue(ValueType.PREEMPTED.getName());
int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
if (_jspx_eval_nested_equal_17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
if (_jspx_meth_bean_message_10(_jspx_th_nested_equal_17, _jspx_page_context))
  return;
out.write("<br>\r\n");
org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_styleId_property_value_nobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
_jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
_jspx_th_nested_radio_0.setParent(_jspx_th_nested_equal_17);
// All three radios bind the same property, so they form one group and the value posted is the enum
// name of the chosen mode.
_jspx_th_nested_radio_0.setProperty("appliedModule.modeBean.mode");
_jspx_th_nested_radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
_jspx_th_nested_radio_0.setStyleId("prepend");
int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
if (_jspx_th_nested_radio_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_0);
out.write("&nbsp;");
if (_jspx_meth_bean_message_11(_jspx_th_nested_equal_17, _jspx_page_context))
  return;
out.write("<br>\r\n");
org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_styleId_property_value_nobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
_jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
_jspx_th_nested_radio_1.setParent(_jspx_th_nested_equal_17);
_jspx_th_nested_radio_1.setProperty("appliedModule.modeBean.mode");
_jspx_th_nested_radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
_jspx_th_nested_radio_1.setStyleId("append");
int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
if (_jspx_th_nested_radio_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_1);
out.write("&nbsp;");
if (_jspx_meth_bean_message_12(_jspx_th_nested_equal_17, _jspx_page_context))
  return;
out.write("<br>\r\n");
org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_styleId_property_value_nobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
_jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
_jspx_th_nested_radio_2.setParent(_jspx_th_nested_equal_17);
_jspx_th_nested_radio_2.setProperty("appliedModule.modeBean.mode");
_jspx_th_nested_radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
_jspx_th_nested_radio_2.setStyleId("override");
int _jspx_eval_nested_radio_2 = _jspx_th_nested_radio_2.doStartTag();
if (_jspx_th_nested_radio_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_2);
out.write("&nbsp;");
if (_jspx_meth_bean_message_13(_jspx_th_nested_equal_17, _jspx_page_context))
  return;
out.write('\r');
out.write('\n');
int evalDoAfterBody = _jspx_th_nested_equal_17.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_equal_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_17);
out.write('\r');
out.write('\n');
out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_property_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
_jspx_th_bean_define_1.setPageContext(_jspx_page_context);
_jspx_th_bean_define_1.setParent(_jspx_th_nested_root_0);
// CdpRoot holds the form bean's name as a plain string. It is request-scoped so that both the
// include below and the scriptlet that builds the radio names can read it.
_jspx_th_bean_define_1.setId("CdpRoot");
_jspx_th_bean_define_1.setValue("EditCdpBean");
// The value attribute makes the define store this literal string rather than look up a bean, and
// the type makes the scripting variable CdpRoot a String.
_jspx_th_bean_define_1.setType("java.lang.String");
_jspx_th_bean_define_1.setToScope("request");
int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
if (_jspx_th_bean_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_bean_define_value_type_property_name_id_nobody.reuse(_jspx_th_bean_define_1);
java.lang.String CdpRoot = null;
CdpRoot = (java.lang.String) _jspx_page_context.findAttribute("CdpRoot");
out.write("\r\n\t\t");
org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_property_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
_jspx_th_bean_define_2.setPageContext(_jspx_page_context);
_jspx_th_bean_define_2.setParent(_jspx_th_nested_root_0);
// ListTableBeanRoot holds the EditCdpBean object itself, in request scope, for use by the
// list-table include.
_jspx_th_bean_define_2.setId("ListTableBeanRoot");
// With a name and no property, the define stores the bean object itself, not one of its
// properties.
_jspx_th_bean_define_2.setName("EditCdpBean");
_jspx_th_bean_define_2.setToScope("request");
int _jspx_eval_bean_define_2 = _jspx_th_bean_define_2.doStartTag();
if (_jspx_th_bean_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_bean_define_type_property_name_id_nobody.reuse(_jspx_th_bean_define_2);
java.lang.Object ListTableBeanRoot = null;
// The define sets no type, so the scripting variable is declared as Object and read back without a
// narrower cast.
ListTableBeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
out.write("\r\n\t\t");
org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_3 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_property_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
_jspx_th_bean_define_3.setPageContext(_jspx_page_context);
_jspx_th_bean_define_3.setParent(_jspx_th_nested_root_0);
// ListTableBeanNest is the property path "file.listFilters", in request scope, pointing the
// list-table include at the exclude filter list.
_jspx_th_bean_define_3.setId("ListTableBeanNest");
_jspx_th_bean_define_3.setValue("file.listFilters");
_jspx_th_bean_define_3.setType("java.lang.String");
_jspx_th_bean_define_3.setToScope("request");
int _jspx_eval_bean_define_3 = _jspx_th_bean_define_3.doStartTag();
if (_jspx_th_bean_define_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_bean_define_value_type_property_name_id_nobody.reuse(_jspx_th_bean_define_3);
java.lang.String ListTableBeanNest = null;
ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
out.write("\r\n\t\t");
out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
// A second ready handler starts here. jQuery runs ready handlers in the order they were
// registered, so this one runs after the handler that wrote the cookie and disabled the mode
// radios.
out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
// The computerName.show value is written directly as a JavaScript argument, not as a quoted
// string. It must render as a bare literal such as true or false; any other text becomes an
// identifier lookup or a script error.
out.write("\r\n\tchange2Combobox($(\"#maxFileSizeDropdown\"));\r\n\tsetVisible('#cdpComputerNameDiv', ");
if (_jspx_meth_nested_write_1(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write(");\r\n\t");
// On load, the computer name field is disabled unless computerName.enable is exactly "true".
if (_jspx_meth_nested_notEqual_7(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write('\r');
out.write('\n');
out.write('\t');
out.write('\r');
out.write('\n');
out.write('\t');

	// session is non-null here because the page context was requested with session support. When
	// no EditUserBean is stored, the client type falls back to "OBM".
	EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
	String clientType = editUserBean != null ? editUserBean.getClientType() : "OBM";
	// For the "ACB" client type the system-file, exclude-filter and computer-name sections are
	// hidden as soon as the page loads. This code runs after the setVisible call for
	// cdpComputerNameDiv in the same ready handler, so it overrides computerName.show for that
	// section.
	if ("ACB".equals(clientType)) {
		
// The three hides target wrapper ids, so everything inside them, including the list table from the
// include, disappears with them.
out.write("\r\n\t\t\t$(\"#excludeSystemFiles\").hide();\r\n\t\t\t$(\"#excludeFilter\").hide();\r\n\t\t\t$(\"#cdpComputerNameDiv\").hide();\r\n\t\t");

	}
	
out.write('\r');
out.write('\n');
out.write('\t');
// validateCdp returns true unless the file-module check below rejects the size; for any other
// stored module the function body is just return true.
out.write("\r\n});\r\n\r\nfunction validateCdp() {\r\n\t");
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
_jspx_th_nested_equal_18.setParent(_jspx_th_nested_root_0);
_jspx_th_nested_equal_18.setProperty("appliedModule.appliedModule");
// The test reads the stored module on the server, so the size check is written into the script
// only when the page was rendered for the file module; changing the module in the browser neither
// adds nor removes it.
_jspx_th_nested_equal_18.setValue("FILE");
int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
if (_jspx_eval_nested_equal_18 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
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
out.write('\r');
out.write('\n');
out.write('\t');
out.write('\r');
out.write('\n');
out.write('\t');
out.write('\r');
out.write('\n');
out.write('\t');
out.write("\r\n\tvar sMaxFileSizeName = \"cdp.file.maxFileSize\";\r\n\t");
out.write('\r');
out.write('\n');
out.write('\t');
out.write('\r');
out.write('\n');
out.write('\t');
out.write('\r');
out.write('\n');
out.write('\t');
// The max-size input is looked up under "cdp.file.maxFileSize" first and under "file.maxFileSize"
// when no input has the prefixed name. This lets the check work whether or not the form fields
// carry the "cdp." prefix. An empty field fails here with the
// EMPTY_ONLY_APPLY_TO_FILES_SMALLER_THAN message.
out.write("\r\n\tif ($('input[name=\\\"' + sMaxFileSizeName + '\\\"]').length == 0) {\r\n\t\tsMaxFileSizeName = \"file.maxFileSize\";\r\n\t}\r\n\tif (!validateField(sMaxFileSizeName, EMPTY_ONLY_APPLY_TO_FILES_SMALLER_THAN)) {\r\n\t\treturn false;\r\n\t}\r\n\tvar maxFileSize = $('input[name=\\\"' + sMaxFileSizeName + '\\\"]').val();\r\n\t");
// A value passes the format check if it is a decimal or exactly equals the localized unlimited
// text emitted by the javascriptMessage tag. That text is inserted inside single quotes, so it has
// to come out escaped for a JavaScript string.
out.write("\r\n\tif (!validateDecimal(maxFileSize) && maxFileSize != '");
if (_jspx_meth_bean_javascriptMessage_0(_jspx_th_nested_equal_18, _jspx_page_context))
  return;
// Example: typing "abc" fails validateDecimal and does not equal the unlimited text, so the alert
// fires and validateCdp returns false before the lower-bound test.
out.write("') {\r\n\t\talert(INVALID_ONLY_APPLY_TO_FILES_SMALLER_THAN);\r\n\t\treturn false;\r\n\t}\r\n\t");
// The lower bound rejects zero and fractions below one. Example: "0" and "0.5" both pass
// validateDecimal but fail here, while "1" and "250" pass. A non-numeric unlimited text converts
// to NaN in JavaScript, and NaN < 1 is false, so it is not rejected here.
out.write("\r\n\tif (maxFileSize < 1) {\r\n\t\talert(ONLY_APPLY_TO_FILES_SMALLER_THAN_GREATER_THAN_ZERO_MSG);\r\n\t\treturn false;\r\n\t}\r\n\t");
int evalDoAfterBody = _jspx_th_nested_equal_18.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_equal_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_18);
// setEnableCDP shows or hides the whole cdp container. Switching CDP on fills the computer name,
// and switching it off blanks it, so the value posted with the form follows the toggle.
out.write("\r\n\treturn true;\r\n}\r\n\r\nfunction setEnableCDP(value) {\r\n\tsetVisible('#cdp', value);\r\n\tif (value) {\r\n\t\t");
out.write("\r\n\t\t");
out.write("\r\n\t\t");
// This is a prefix test on the raw request URI. On the policy editor's own CDP page the computer
// name is filled with the wildcard "*". Any other URI, including the same page reached under a
// different context path, takes the branch that copies the backup set's computer name.
if (request.getRequestURI().startsWith("/cbs/obs-policy/backupUser/values/cdp/editCdp.jsp")) {
out.write("\r\n\t\t\t$('#cdpComputerName').val('*');\r\n\t\t");
} else {
out.write("\r\n\t\t\t$('#cdpComputerName').val('");
// The fallback computer name comes from EditBackupSetBean.general.computerName, found by name in
// any scope, not from the nested root. It is written inside a single-quoted JavaScript string.
if (_jspx_meth_nested_write_2(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write("');\r\n\t\t");
}
out.write("\r\n\t\t");
// Switching CDP off empties #cdpComputerName, so any name shown before is discarded and an empty
// value is what gets posted.
out.write("\r\n\t} else {\r\n\t\t$('#cdpComputerName').val('');\r\n\t}\r\n}\r\n</script>\r\n\r\n");
org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_1 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_type_property_name_id.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
_jspx_th_nested_define_1.setPageContext(_jspx_page_context);
_jspx_th_nested_define_1.setParent(_jspx_th_nested_root_0);
// appmod is the same applied module, resolved relative to the nested root. The scriptlet
// visibility checks below call its getters without null checks, so it must be non-null.
_jspx_th_nested_define_1.setId("appmod");
_jspx_th_nested_define_1.setProperty("appliedModule");
// The type makes the scripting variable appmod an AppliedModuleBean, which is what lets the
// scriptlets below call getMssql, getMsExServer and getVmware without casts.
_jspx_th_nested_define_1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
int _jspx_eval_nested_define_1 = _jspx_th_nested_define_1.doStartTag();
if (_jspx_th_nested_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_define_type_property_name_id.reuse(_jspx_th_nested_define_1);
AppliedModuleBean appmod = null;
appmod = (AppliedModuleBean) _jspx_page_context.findAttribute("appmod");
out.write('\r');
out.write('\n');

	// CdpRoot was put in request scope above with the value "EditCdpBean", so bean normally holds
	// that bean name. "." is the fallback when the attribute is absent. Every backup-type radio
	// below passes bean as its name, so it decides which bean the radios read and write.
	String bean = (String) request.getAttribute("CdpRoot");
    // The cast assumes CdpRoot holds a String; the define above stores one, so bean normally
    // becomes "EditCdpBean".
    if (bean == null) {
    	bean = ".";
    }
    
    // CdpNest is not set anywhere in this page, so s is normally "" and the radio properties stay
    // relative to the named bean, e.g. "lotusDomino.value". A nest of "x" would turn that into
    // "x.lotusDomino.value".
    String nest = (String) request.getAttribute("CdpNest");
    String s = (nest == null) ? "" : nest + ".";
    
out.write('\r');
out.write('\n');
out.write('\r');
out.write('\n');
// The header row holds the section title, a tooltip and the main enable switch. It is written
// before #cdp opens, so it stays visible when setEnableCDP hides the container.
out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
if (_jspx_meth_bean_message_14(_jspx_th_nested_root_0, _jspx_page_context))
  return;
// The tooltip icon path is absolute under /cbs, like the editor URI that setEnableCDP tests.
out.write("\r\n\t<!--tooltip-->\r\n\t<a href=\"#\" class=\"tooltip\">\r\n\t\t<img src=\"/cbs/images/ico_tooltip.png\"/> <span>");
if (_jspx_meth_bean_message_15(_jspx_th_nested_root_0, _jspx_page_context))
  return;
// The switch sits inside a label together with the toggle control div, so a click on that control
// counts as a click on the switch and fires its onclick.
out.write("</span>\r\n\t</a>\r\n\t<!--tooltip-->\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
// This is the main CDP switch. A click calls setEnableCDP with the new checked state, and writing
// the value requires the ContinuousBackupSettings privilege.
com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_writePrivileges_value_property_styleId_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
_jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
_jspx_th_nested_checkbox_0.setParent(_jspx_th_nested_root_0);
// enable resolves against EditCdpBean directly, not against the applied module. The same property
// drives the helper that decides whether #cdp starts hidden.
_jspx_th_nested_checkbox_0.setProperty("enable");
// The value "true" is what the switch carries when it is posted checked; a box that is not checked
// is not included in the posted form data.
_jspx_th_nested_checkbox_0.setValue("true");
_jspx_th_nested_checkbox_0.setOnclick("setEnableCDP(this.checked);");
_jspx_th_nested_checkbox_0.setStyleId("cdpEnable");
_jspx_th_nested_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_checkbox_writePrivileges_value_property_styleId_onclick_nobody.reuse(_jspx_th_nested_checkbox_0);
out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n");
out.write("\r\n<div class=\"cbs-break\"></div>\r\n\r\n<div id=\"cdp\" ");
// The cdp container starts hidden only when enable is exactly "false". Any other value, including
// an empty one, leaves it visible.
if (_jspx_meth_nested_equal_20(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write('>');
out.write('\r');
out.write('\n');
out.write('\r');
out.write('\n');
// This copy of the notice sits inside #cdp, so it disappears when CDP is switched off, while the
// one under the page heading stays.
if (_jspx_meth_bean_message_16(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write("\r\n<div id=\"excludeSystemFiles\" ");
//  nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_8 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_8.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_8.setParent(_jspx_th_nested_root_0);
// The system-files block starts hidden for every module other than "FILE". showFile toggles it in
// the browser.
_jspx_th_nested_notEqual_8.setProperty("appliedModule.appliedModule");
_jspx_th_nested_notEqual_8.setValue("FILE");
int _jspx_eval_nested_notEqual_8 = _jspx_th_nested_notEqual_8.doStartTag();
if (_jspx_eval_nested_notEqual_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
out.write("style=\"display:none\"");
int evalDoAfterBody = _jspx_th_nested_notEqual_8.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_notEqual_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_8);
out.write(">\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
if (_jspx_meth_bean_message_17(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write("</h3>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_1 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_writePrivileges_value_property_styleId_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
_jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
_jspx_th_nested_checkbox_1.setParent(_jspx_th_nested_root_0);
// The system-files checkbox is bound to file.excludeSystemFiles and is writable only with the
// ContinuousBackupSettings privilege.
_jspx_th_nested_checkbox_1.setProperty("file.excludeSystemFiles");
_jspx_th_nested_checkbox_1.setValue("true");
// The style id excludeSystemFilesEnable differs from the wrapper id excludeSystemFiles, so
// showFile and the client-type script hide the wrapper rather than the checkbox itself.
_jspx_th_nested_checkbox_1.setStyleId("excludeSystemFilesEnable");
_jspx_th_nested_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
if (_jspx_th_nested_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_checkbox_writePrivileges_value_property_styleId_nobody.reuse(_jspx_th_nested_checkbox_1);
out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
if (_jspx_meth_bean_message_18(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write("\r\n\t</label>\r\n</div>\r\n</div>\r\n\r\n<div id=\"lotusDomino\" ");
//  nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_9 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_9.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_9.setParent(_jspx_th_nested_root_0);
// The Lotus Domino block starts hidden unless the stored module is "Lotus Domino".
_jspx_th_nested_notEqual_9.setProperty("appliedModule.appliedModule");
_jspx_th_nested_notEqual_9.setValue("Lotus Domino");
int _jspx_eval_nested_notEqual_9 = _jspx_th_nested_notEqual_9.doStartTag();
if (_jspx_eval_nested_notEqual_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
out.write("style=\"display:none\"");
int evalDoAfterBody = _jspx_th_nested_notEqual_9.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_notEqual_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_9);
out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
if (_jspx_meth_bean_message_19(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write("<br>\r\n");
//  nested:iterate
org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_0 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_property_type_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
_jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
_jspx_th_nested_iterate_0.setParent(_jspx_th_nested_root_0);
// All eight loops publish their element under the same id, backupTypeOption. Each loop declares
// its own local inside its if block, so a value never carries over from one section into the next.
_jspx_th_nested_iterate_0.setId("backupTypeOption");
// The option list, lotusDomino.optionList, drives one radio per entry. Each entry's value becomes
// the radio value, and its key becomes the visible label.
_jspx_th_nested_iterate_0.setProperty("lotusDomino.optionList");
_jspx_th_nested_iterate_0.setType("com.ixdaria.atl.jsp.SelectOption");
// With an empty option list the iterate tag's start returns SKIP_BODY, so the block keeps only its
// heading and renders no radios.
int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  // The local is declared inside the if, so it exists only while this section's loop runs.
  SelectOption backupTypeOption = null;
  // A buffered body redirects out into the tag's buffer until the matching popBody after the loop.
  if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
    out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_0);
  }
  // The iterate tag republishes the current element under "backupTypeOption" on each pass. That is
  // why the variable is read from the page context here and again after every doAfterBody.
  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
  // Each pass writes one label wrapping a radio, its control div and the option's key, and the
  // loop ends as soon as doAfterBody stops returning EVAL_BODY_AGAIN.
  do {
out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
// The property path is the same for every option in the loop, so all radios in the group share one
// form field and only their values differ. That sharing is what makes them mutually exclusive in
// the browser.
java.lang.String rad = s + "lotusDomino.value";
out.write("\r\n\t\t\t");
com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_3 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_writePrivileges_property_value_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
_jspx_th_nested_radio_3.setPageContext(_jspx_page_context);
_jspx_th_nested_radio_3.setParent(_jspx_th_nested_iterate_0);
// The name comes from CdpRoot, so each radio reads and writes the named bean rather than only
// following the nested root.
_jspx_th_nested_radio_3.setName(bean);
// rad is rebuilt on every pass but always comes out the same, which keeps every radio of the
// section on one property.
_jspx_th_nested_radio_3.setProperty(rad);
// Each radio carries the option's value, while the label printed after it uses the option's key,
// so what the user reads and what is posted can differ.
_jspx_th_nested_radio_3.setValue(backupTypeOption.getValue());
_jspx_th_nested_radio_3.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
int _jspx_eval_nested_radio_3 = _jspx_th_nested_radio_3.doStartTag();
if (_jspx_th_nested_radio_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
// The radio handler is returned after every option, so the next pass takes a freshly reset handler
// from the pool.
_jspx_tagPool_nested_radio_writePrivileges_property_value_name_nobody.reuse(_jspx_th_nested_radio_3);
out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
// The label text comes straight from the option's key and is written right after the styled radio
// control inside the same label element.
out.print(backupTypeOption.getKey());
out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
int evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
// This re-read picks up the next element before the loop test. Without it, the next pass would
// render the previous option again.
backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
// This pops exactly the buffer pushed above. Skipping it would leave later output captured by the
// iterate tag.
if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
  out = _jspx_page_context.popBody();
}
}
if (_jspx_th_nested_iterate_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_iterate_property_type_id.reuse(_jspx_th_nested_iterate_0);
// These closes end the Lotus Domino block's container and its wrapper div.
out.write("\r\n<br>\r\n</div>\r\n</div>\r\n");
out.write('\r');
out.write('\n');
// The opening div for #mssql is written without the closing '>', so the scriptlet test below can
// still append the style attribute.
out.write("\r\n<div id=\"mssql\"");
// The plain SQL Server backup-type block starts hidden unless the applied module is "Microsoft SQL
// Server" and ODBC is off. Because && binds tighter than ||, getMssql() is only called when the
// module already matches. Example: with module "FILE" the first clause is true, so the block is
// hidden without reading getMssql(). With "Microsoft SQL Server" and isOdbc() true the block is
// also hidden, which leaves the ODBC block below as the visible one.
if (!("Microsoft SQL Server".equals(appmod.getAppliedModule())) || "Microsoft SQL Server".equals(appmod.getAppliedModule()) && appmod.getMssql().isOdbc()) {
// Example: the stored module equals the tested literal and isOdbc() is false, so both clauses are
// false, no style is written and #mssql starts visible.
out.write(" style=\"display:none\"");
}
out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
if (_jspx_meth_bean_message_20(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write("<br>\r\n");
//  nested:iterate
org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_1 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_property_type_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
_jspx_th_nested_iterate_1.setPageContext(_jspx_page_context);
_jspx_th_nested_iterate_1.setParent(_jspx_th_nested_root_0);
_jspx_th_nested_iterate_1.setId("backupTypeOption");
_jspx_th_nested_iterate_1.setProperty("mssql.optionList");
_jspx_th_nested_iterate_1.setType("com.ixdaria.atl.jsp.SelectOption");
int _jspx_eval_nested_iterate_1 = _jspx_th_nested_iterate_1.doStartTag();
if (_jspx_eval_nested_iterate_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  SelectOption backupTypeOption = null;
  if (_jspx_eval_nested_iterate_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
    out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_1);
  }
  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
  do {
out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
// The SQL Server radios share the single property path "mssql.value" under the optional nest
// prefix.
java.lang.String rad = s + "mssql.value";
// Only the write produces output; rad is a Java string used to bind the radio.
out.write("\r\n\t\t\t");
com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_4 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_writePrivileges_property_value_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
_jspx_th_nested_radio_4.setPageContext(_jspx_page_context);
_jspx_th_nested_radio_4.setParent(_jspx_th_nested_iterate_1);
// As in every section, the radio reads and writes through the bean named by CdpRoot rather than
// only through the nested root.
_jspx_th_nested_radio_4.setName(bean);
_jspx_th_nested_radio_4.setProperty(rad);
_jspx_th_nested_radio_4.setValue(backupTypeOption.getValue());
_jspx_th_nested_radio_4.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
int _jspx_eval_nested_radio_4 = _jspx_th_nested_radio_4.doStartTag();
if (_jspx_th_nested_radio_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_radio_writePrivileges_property_value_name_nobody.reuse(_jspx_th_nested_radio_4);
out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
out.print(backupTypeOption.getKey());
out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
int evalDoAfterBody = _jspx_th_nested_iterate_1.doAfterBody();
// The re-read after doAfterBody picks up the option the iterate tag has just published for the
// next pass.
backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
if (_jspx_eval_nested_iterate_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
  out = _jspx_page_context.popBody();
}
}
if (_jspx_th_nested_iterate_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_iterate_property_type_id.reuse(_jspx_th_nested_iterate_1);
out.write("\r\n</div>\r\n</div>\r\n\r\n");
// #mssqlOdbc is written directly after #mssql, and the two scriptlet tests decide between them.
out.write("\r\n<div id=\"mssqlOdbc\"");
// This is the ODBC twin of the plain SQL Server test, with isOdbc() negated. For a SQL Server
// module exactly one of the two blocks starts visible, and changeMssqlMethod swaps the same pair
// in the browser. If the two conditions drift apart, both blocks can show or hide together.
if (!("Microsoft SQL Server".equals(appmod.getAppliedModule())) || "Microsoft SQL Server".equals(appmod.getAppliedModule()) && !appmod.getMssql().isOdbc()) {
// Example: the stored module equals the tested literal and isOdbc() is true, so neither clause
// holds and #mssqlOdbc starts visible while #mssql carries display:none.
out.write(" style=\"display:none\"");
}
out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
if (_jspx_meth_bean_message_21(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write("<br>\r\n");
//  nested:iterate
org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_2 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_property_type_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
_jspx_th_nested_iterate_2.setPageContext(_jspx_page_context);
_jspx_th_nested_iterate_2.setParent(_jspx_th_nested_root_0);
_jspx_th_nested_iterate_2.setId("backupTypeOption");
_jspx_th_nested_iterate_2.setProperty("mssqlOdbc.optionList");
_jspx_th_nested_iterate_2.setType("com.ixdaria.atl.jsp.SelectOption");
int _jspx_eval_nested_iterate_2 = _jspx_th_nested_iterate_2.doStartTag();
if (_jspx_eval_nested_iterate_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  SelectOption backupTypeOption = null;
  if (_jspx_eval_nested_iterate_2 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
    out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_2);
  }
  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
  do {
out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
// The ODBC radios write to "mssqlOdbc.value", a separate field from the plain SQL Server group, so
// the two groups keep independent selections.
java.lang.String rad = s + "mssqlOdbc.value";
out.write("\r\n\t\t\t");
com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_5 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_writePrivileges_property_value_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
_jspx_th_nested_radio_5.setPageContext(_jspx_page_context);
_jspx_th_nested_radio_5.setParent(_jspx_th_nested_iterate_2);
_jspx_th_nested_radio_5.setName(bean);
_jspx_th_nested_radio_5.setProperty(rad);
_jspx_th_nested_radio_5.setValue(backupTypeOption.getValue());
_jspx_th_nested_radio_5.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
int _jspx_eval_nested_radio_5 = _jspx_th_nested_radio_5.doStartTag();
if (_jspx_th_nested_radio_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_radio_writePrivileges_property_value_name_nobody.reuse(_jspx_th_nested_radio_5);
out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
out.print(backupTypeOption.getKey());
out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
int evalDoAfterBody = _jspx_th_nested_iterate_2.doAfterBody();
backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
if (_jspx_eval_nested_iterate_2 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
  out = _jspx_page_context.popBody();
}
}
if (_jspx_th_nested_iterate_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_iterate_property_type_id.reuse(_jspx_th_nested_iterate_2);
out.write("\r\n</div>\r\n</div>\r\n\r\n<div id=\"oracle\" ");
//  nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_10 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_10.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_10.setParent(_jspx_th_nested_root_0);
_jspx_th_nested_notEqual_10.setProperty("appliedModule.appliedModule");
// The Oracle block starts hidden unless the stored module is "Oracle Database Server".
_jspx_th_nested_notEqual_10.setValue("Oracle Database Server");
int _jspx_eval_nested_notEqual_10 = _jspx_th_nested_notEqual_10.doStartTag();
if (_jspx_eval_nested_notEqual_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
out.write("style=\"display:none\"");
int evalDoAfterBody = _jspx_th_nested_notEqual_10.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_notEqual_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_10);
out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
if (_jspx_meth_bean_message_22(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write("<br>\r\n");
//  nested:iterate
org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_3 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_property_type_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
_jspx_th_nested_iterate_3.setPageContext(_jspx_page_context);
_jspx_th_nested_iterate_3.setParent(_jspx_th_nested_root_0);
_jspx_th_nested_iterate_3.setId("backupTypeOption");
_jspx_th_nested_iterate_3.setProperty("oracle.optionList");
_jspx_th_nested_iterate_3.setType("com.ixdaria.atl.jsp.SelectOption");
int _jspx_eval_nested_iterate_3 = _jspx_th_nested_iterate_3.doStartTag();
if (_jspx_eval_nested_iterate_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  SelectOption backupTypeOption = null;
  if (_jspx_eval_nested_iterate_3 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
    out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_3);
  }
  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
  do {
out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
// The Oracle radio group shares "oracle.value" under the optional nest prefix.
java.lang.String rad = s + "oracle.value";
out.write("\r\n\t\t\t");
com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_6 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_writePrivileges_property_value_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
_jspx_th_nested_radio_6.setPageContext(_jspx_page_context);
_jspx_th_nested_radio_6.setParent(_jspx_th_nested_iterate_3);
_jspx_th_nested_radio_6.setName(bean);
_jspx_th_nested_radio_6.setProperty(rad);
_jspx_th_nested_radio_6.setValue(backupTypeOption.getValue());
_jspx_th_nested_radio_6.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
int _jspx_eval_nested_radio_6 = _jspx_th_nested_radio_6.doStartTag();
if (_jspx_th_nested_radio_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_radio_writePrivileges_property_value_name_nobody.reuse(_jspx_th_nested_radio_6);
out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
out.print(backupTypeOption.getKey());
out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
int evalDoAfterBody = _jspx_th_nested_iterate_3.doAfterBody();
backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
if (_jspx_eval_nested_iterate_3 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
  out = _jspx_page_context.popBody();
}
}
if (_jspx_th_nested_iterate_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_iterate_property_type_id.reuse(_jspx_th_nested_iterate_3);
out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n");
out.write('\r');
out.write('\n');
// Both Exchange blocks are written one after the other, and the scriptlet tests below choose at
// most one of them to start visible.
out.write("\r\n<div id=\"msExServer\"");
// The first clause short-circuits, so getMsExServer() is only read when the module is "Microsoft
// Exchange Server". For that module this non-VSS block starts visible only when isVss() is false.
if (!("Microsoft Exchange Server".equals(appmod.getAppliedModule())) || appmod.getMsExServer().isVss()) {
// Example: the stored module equals the tested literal and isVss() is true, so the second clause
// holds, this block gets display:none, and #msExServerVSS is the one left visible.
out.write(" style=\"display:none\"");
}
out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
if (_jspx_meth_bean_message_23(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write("<br>\r\n");
//  nested:iterate
org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_4 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_property_type_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
_jspx_th_nested_iterate_4.setPageContext(_jspx_page_context);
_jspx_th_nested_iterate_4.setParent(_jspx_th_nested_root_0);
_jspx_th_nested_iterate_4.setId("backupTypeOption");
_jspx_th_nested_iterate_4.setProperty("msExServer.optionList");
_jspx_th_nested_iterate_4.setType("com.ixdaria.atl.jsp.SelectOption");
int _jspx_eval_nested_iterate_4 = _jspx_th_nested_iterate_4.doStartTag();
if (_jspx_eval_nested_iterate_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  SelectOption backupTypeOption = null;
  if (_jspx_eval_nested_iterate_4 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
    out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_4);
  }
  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
  do {
out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
// The non-VSS Exchange radios write to "msExServer.value". The VSS group below writes to a
// separate field.
java.lang.String rad = s + "msExServer.value";
out.write("\r\n\t\t\t");
com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_7 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_writePrivileges_property_value_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
_jspx_th_nested_radio_7.setPageContext(_jspx_page_context);
_jspx_th_nested_radio_7.setParent(_jspx_th_nested_iterate_4);
_jspx_th_nested_radio_7.setName(bean);
_jspx_th_nested_radio_7.setProperty(rad);
_jspx_th_nested_radio_7.setValue(backupTypeOption.getValue());
_jspx_th_nested_radio_7.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
int _jspx_eval_nested_radio_7 = _jspx_th_nested_radio_7.doStartTag();
if (_jspx_th_nested_radio_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_radio_writePrivileges_property_value_name_nobody.reuse(_jspx_th_nested_radio_7);
out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
out.print(backupTypeOption.getKey());
out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
int evalDoAfterBody = _jspx_th_nested_iterate_4.doAfterBody();
backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
if (_jspx_eval_nested_iterate_4 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
  out = _jspx_page_context.popBody();
}
}
if (_jspx_th_nested_iterate_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_iterate_property_type_id.reuse(_jspx_th_nested_iterate_4);
out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n");
out.write('\r');
out.write('\n');
out.write("\r\n<div id=\"msExServerVSS\"");
// This is the complement of the non-VSS Exchange test. With Exchange selected, isVss() decides
// which one of the two Exchange blocks starts visible. Keep both conditions in step so exactly one
// of them shows.
if (!("Microsoft Exchange Server".equals(appmod.getAppliedModule())) || !(appmod.getMsExServer().isVss())) {
// Example: any other module makes the first clause true, so #msExServer and #msExServerVSS both
// start hidden and isVss() is never read.
out.write(" style=\"display:none\"");
}
out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
if (_jspx_meth_bean_message_24(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write("<br>\r\n");
//  nested:iterate
org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_5 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_property_type_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
_jspx_th_nested_iterate_5.setPageContext(_jspx_page_context);
_jspx_th_nested_iterate_5.setParent(_jspx_th_nested_root_0);
_jspx_th_nested_iterate_5.setId("backupTypeOption");
_jspx_th_nested_iterate_5.setProperty("msExServerVSS.optionList");
_jspx_th_nested_iterate_5.setType("com.ixdaria.atl.jsp.SelectOption");
int _jspx_eval_nested_iterate_5 = _jspx_th_nested_iterate_5.doStartTag();
if (_jspx_eval_nested_iterate_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  SelectOption backupTypeOption = null;
  if (_jspx_eval_nested_iterate_5 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
    out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_5);
  }
  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
  do {
out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
// The VSS Exchange radios use their own field, "msExServerVSS.value", so switching between the two
// Exchange blocks does not overwrite either choice.
java.lang.String rad = s + "msExServerVSS.value";
out.write("\r\n\t\t\t");
com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_8 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_writePrivileges_property_value_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
_jspx_th_nested_radio_8.setPageContext(_jspx_page_context);
_jspx_th_nested_radio_8.setParent(_jspx_th_nested_iterate_5);
_jspx_th_nested_radio_8.setName(bean);
_jspx_th_nested_radio_8.setProperty(rad);
_jspx_th_nested_radio_8.setValue(backupTypeOption.getValue());
_jspx_th_nested_radio_8.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
int _jspx_eval_nested_radio_8 = _jspx_th_nested_radio_8.doStartTag();
if (_jspx_th_nested_radio_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_radio_writePrivileges_property_value_name_nobody.reuse(_jspx_th_nested_radio_8);
out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
out.print(backupTypeOption.getKey());
out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
int evalDoAfterBody = _jspx_th_nested_iterate_5.doAfterBody();
backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
if (_jspx_eval_nested_iterate_5 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
  out = _jspx_page_context.popBody();
}
}
if (_jspx_th_nested_iterate_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_iterate_property_type_id.reuse(_jspx_th_nested_iterate_5);
out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"shadowProtect\" ");
//  nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_11 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_11.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_11.setParent(_jspx_th_nested_root_0);
_jspx_th_nested_notEqual_11.setProperty("appliedModule.appliedModule");
// The ShadowProtect block starts hidden unless the stored module is "ShadowProtect Bare Metal".
_jspx_th_nested_notEqual_11.setValue("ShadowProtect Bare Metal");
int _jspx_eval_nested_notEqual_11 = _jspx_th_nested_notEqual_11.doStartTag();
if (_jspx_eval_nested_notEqual_11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
out.write("style=\"display:none\"");
int evalDoAfterBody = _jspx_th_nested_notEqual_11.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_notEqual_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_11);
out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
if (_jspx_meth_bean_message_25(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write("<br>\r\n");
//  nested:iterate
org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_6 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_property_type_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
_jspx_th_nested_iterate_6.setPageContext(_jspx_page_context);
_jspx_th_nested_iterate_6.setParent(_jspx_th_nested_root_0);
_jspx_th_nested_iterate_6.setId("backupTypeOption");
_jspx_th_nested_iterate_6.setProperty("shadowProtect.optionList");
_jspx_th_nested_iterate_6.setType("com.ixdaria.atl.jsp.SelectOption");
int _jspx_eval_nested_iterate_6 = _jspx_th_nested_iterate_6.doStartTag();
if (_jspx_eval_nested_iterate_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  SelectOption backupTypeOption = null;
  if (_jspx_eval_nested_iterate_6 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
    out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_6);
  }
  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
  do {
out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
// The ShadowProtect radio group shares "shadowProtect.value" under the optional nest prefix.
java.lang.String rad = s + "shadowProtect.value";
out.write("\r\n\t\t\t");
com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_9 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_writePrivileges_property_value_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
_jspx_th_nested_radio_9.setPageContext(_jspx_page_context);
_jspx_th_nested_radio_9.setParent(_jspx_th_nested_iterate_6);
_jspx_th_nested_radio_9.setName(bean);
_jspx_th_nested_radio_9.setProperty(rad);
_jspx_th_nested_radio_9.setValue(backupTypeOption.getValue());
_jspx_th_nested_radio_9.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
int _jspx_eval_nested_radio_9 = _jspx_th_nested_radio_9.doStartTag();
if (_jspx_th_nested_radio_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_radio_writePrivileges_property_value_name_nobody.reuse(_jspx_th_nested_radio_9);
out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
out.print(backupTypeOption.getKey());
out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
int evalDoAfterBody = _jspx_th_nested_iterate_6.doAfterBody();
backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
if (_jspx_eval_nested_iterate_6 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
  out = _jspx_page_context.popBody();
}
}
if (_jspx_th_nested_iterate_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_iterate_property_type_id.reuse(_jspx_th_nested_iterate_6);
out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"vmware\"");
// The VMware backup-type block starts visible only for a "VMware Virtualization" module whose
// settings report no snapshot support. getVmware() is reached only when the module matches,
// because && binds tighter than ||.
if (!("VMware Virtualization".equals(appmod.getAppliedModule())) || "VMware Virtualization".equals(appmod.getAppliedModule()) && appmod.getVmware().isSnapshotSupported()) {
// Example: the tested literal with isSnapshotSupported() true writes display:none, so #vmware
// starts hidden; with it false the block starts visible. In the browser changeVMwareVersion
// decides the same block by version instead.
out.write(" style=\"display:none\"");
}
out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
if (_jspx_meth_bean_message_26(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write("<br>\r\n");
//  nested:iterate
org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_7 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_property_type_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
_jspx_th_nested_iterate_7.setPageContext(_jspx_page_context);
_jspx_th_nested_iterate_7.setParent(_jspx_th_nested_root_0);
_jspx_th_nested_iterate_7.setId("backupTypeOption");
_jspx_th_nested_iterate_7.setProperty("vmware.optionList");
_jspx_th_nested_iterate_7.setType("com.ixdaria.atl.jsp.SelectOption");
int _jspx_eval_nested_iterate_7 = _jspx_th_nested_iterate_7.doStartTag();
if (_jspx_eval_nested_iterate_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  SelectOption backupTypeOption = null;
  if (_jspx_eval_nested_iterate_7 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
    out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_7);
  }
  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
  do {
out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
// The VMware radio group shares "vmware.value" under the optional nest prefix.
java.lang.String rad = s + "vmware.value";
out.write("\r\n\t\t\t");
com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_10 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_writePrivileges_property_value_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
_jspx_th_nested_radio_10.setPageContext(_jspx_page_context);
_jspx_th_nested_radio_10.setParent(_jspx_th_nested_iterate_7);
_jspx_th_nested_radio_10.setName(bean);
_jspx_th_nested_radio_10.setProperty(rad);
_jspx_th_nested_radio_10.setValue(backupTypeOption.getValue());
_jspx_th_nested_radio_10.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
int _jspx_eval_nested_radio_10 = _jspx_th_nested_radio_10.doStartTag();
if (_jspx_th_nested_radio_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_radio_writePrivileges_property_value_name_nobody.reuse(_jspx_th_nested_radio_10);
out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
out.print(backupTypeOption.getKey());
out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
int evalDoAfterBody = _jspx_th_nested_iterate_7.doAfterBody();
backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
if (_jspx_eval_nested_iterate_7 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
  out = _jspx_page_context.popBody();
}
}
if (_jspx_th_nested_iterate_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_iterate_property_type_id.reuse(_jspx_th_nested_iterate_7);
// The interval block has no id, so none of the show functions can hide it; it is visible whenever
// #cdp is.
out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
if (_jspx_meth_bean_message_27(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write("</h3>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
// The backup interval select is always rendered, whatever the module. Its options come from
// backupIntervalList.
com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_14 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_optionsProperty_writePrivileges_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
_jspx_th_nested_select_14.setPageContext(_jspx_page_context);
_jspx_th_nested_select_14.setParent(_jspx_th_nested_root_0);
_jspx_th_nested_select_14.setOptionsProperty("backupIntervalList");
// backupInterval is the posted value and, like the other controls here, needs the
// ContinuousBackupSettings write privilege.
_jspx_th_nested_select_14.setProperty("backupInterval");
_jspx_th_nested_select_14.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
int _jspx_eval_nested_select_14 = _jspx_th_nested_select_14.doStartTag();
if (_jspx_th_nested_select_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_select_optionsProperty_writePrivileges_property_nobody.reuse(_jspx_th_nested_select_14);
// #maxFileSize has two guards: the notEqual adds display:none for other modules, and the equal
// inside leaves its contents out, so for other modules it is an empty hidden shell that showFile
// can still reveal.
out.write("\r\n\t</div>\r\n</div>\r\n\r\n\r\n<div id=\"maxFileSize\" ");
//  nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_12 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_12.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_12.setParent(_jspx_th_nested_root_0);
_jspx_th_nested_notEqual_12.setProperty("appliedModule.appliedModule");
// The max-file-size block starts hidden for modules other than "FILE". Its contents below are
// emitted only when the stored module is "FILE".
_jspx_th_nested_notEqual_12.setValue("FILE");
int _jspx_eval_nested_notEqual_12 = _jspx_th_nested_notEqual_12.doStartTag();
if (_jspx_eval_nested_notEqual_12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
out.write("style=\"display:none\"");
int evalDoAfterBody = _jspx_th_nested_notEqual_12.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_notEqual_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_12);
out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_19 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_equal_19.setPageContext(_jspx_page_context);
_jspx_th_nested_equal_19.setParent(_jspx_th_nested_root_0);
_jspx_th_nested_equal_19.setProperty("appliedModule.appliedModule");
// This is the inverse of the notEqual test on the wrapper, so the contents are written exactly
// when the wrapper starts visible.
_jspx_th_nested_equal_19.setValue("FILE");
int _jspx_eval_nested_equal_19 = _jspx_th_nested_equal_19.doStartTag();
if (_jspx_eval_nested_equal_19 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
out.write("\r\n\t<h3>");
if (_jspx_meth_bean_message_28(_jspx_th_nested_equal_19, _jspx_page_context))
  return;
out.write("</h3>\r\n\t");
out.write('\r');
out.write('\n');
out.write('\t');
out.write('\r');
out.write('\n');
out.write('\t');
// The wrapper's value attribute carries the current max size. change2Combobox turns the dropdown
// into a combobox at page load, which is how a typed value such as "250" can be posted alongside
// the listed choices.
out.write("\r\n\t<div class=\"cbs-dropdown combobox\" value=\"");
if (_jspx_meth_nested_write_3(_jspx_th_nested_equal_19, _jspx_page_context))
  return;
out.write("\">\r\n\t\t");
com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_15 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_styleId_writePrivileges_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
_jspx_th_nested_select_15.setPageContext(_jspx_page_context);
_jspx_th_nested_select_15.setParent(_jspx_th_nested_equal_19);
// Options come from file.maxFileSizeList, and the bound property is file.maxFileSize, the same
// name validateCdp falls back to when no prefixed input exists.
_jspx_th_nested_select_15.setOptionsProperty("file.maxFileSizeList");
_jspx_th_nested_select_15.setProperty("file.maxFileSize");
// maxFileSizeDropdown is the id that change2Combobox receives in the second ready handler, so
// renaming it would stop the combobox conversion.
_jspx_th_nested_select_15.setStyleId("maxFileSizeDropdown");
_jspx_th_nested_select_15.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
int _jspx_eval_nested_select_15 = _jspx_th_nested_select_15.doStartTag();
if (_jspx_th_nested_select_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_select_styleId_writePrivileges_property_nobody.reuse(_jspx_th_nested_select_15);
// The unit label follows the select inside the same equal test, so it too appears only for the
// file module.
out.write("\r\n\t</div>\r\n\t");
if (_jspx_meth_bean_message_29(_jspx_th_nested_equal_19, _jspx_page_context))
  return;
out.write("\r\n\t<br/>\r\n\t");
out.write('\r');
out.write('\n');
out.write('\t');
out.write('\r');
out.write('\n');
int evalDoAfterBody = _jspx_th_nested_equal_19.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_equal_19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_19);
// #excludeFilter starts hidden for other modules but, unlike #maxFileSize, its contents are always
// written, so showFile can reveal a complete filter table.
out.write("\r\n</div>\r\n</div>\r\n\r\n\r\n<div id=\"excludeFilter\" ");
//  nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_13 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_13.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_13.setParent(_jspx_th_nested_root_0);
_jspx_th_nested_notEqual_13.setProperty("appliedModule.appliedModule");
_jspx_th_nested_notEqual_13.setValue("FILE");
int _jspx_eval_nested_notEqual_13 = _jspx_th_nested_notEqual_13.doStartTag();
if (_jspx_eval_nested_notEqual_13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
out.write("style=\"display:none\"");
int evalDoAfterBody = _jspx_th_nested_notEqual_13.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
}
if (_jspx_th_nested_notEqual_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_13);
out.write(">\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
if (_jspx_meth_bean_message_30(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write("</h3>\r\n\t");
if (_jspx_meth_bean_message_31(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write("<br>\r\n\t");
// The list table is included without flushing first. It shares this request, so it sees the
// CdpRoot and ListTableBean* request attributes defined above.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
// #cdpComputerNameDiv gets no server-side hide; its load state comes from the setVisible call with
// computerName.show, and the client-type script may hide it after that.
out.write("\r\n</div>\r\n</div>\r\n\r\n<div id=\"cdpComputerNameDiv\">\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
if (_jspx_meth_bean_message_32(_jspx_th_nested_root_0, _jspx_page_context))
  return;
out.write("</h3>\r\n\t");
// The computer name field has the id cdpComputerName, which setEnableCDP fills and the load script
// may disable.
if (_jspx_meth_nested_text_1(_jspx_th_nested_root_0, _jspx_page_context))
  return;
// These three closes end the name container, #cdpComputerNameDiv and #cdp, in that order.
out.write("\r\n</div>\r\n</div>\r\n</div>\r\n");
// The last two closes end the main container and the tab body opened after the first script block.
out.write("\r\n\t</div>\r\n</div>\r\n");
int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
  break;
} while (true);
// Popping here restores the writer that was current when the buffered body started, so the root's
// end tag runs with out pointing at the outer writer again.
if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
  out = _jspx_page_context.popBody();
}
}
// SKIP_PAGE from the root's end tag stops the page. The root handler is returned to its pool only
// when rendering continues.
if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
} catch (java.lang.Throwable t) {
// SkipPageException means a tag stopped the page on purpose, so it is swallowed. For any other
// error, output already sent to the client is flushed; otherwise the buffer is cleared so the
// error page starts clean. An IOException during that cleanup is dropped so the original failure
// is the one reported.
if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
  out = _jspx_out;
  // A zero buffer size means output went straight through, so there is nothing left to flush or
  // clear.
  if (out != null && out.getBufferSize() != 0)
    try {
      if (response.isCommitted()) {
        out.flush();
      } else {
        out.clearBuffer();
      }
    } catch (java.io.IOException e) {}
  // Without a page context the failure is rethrown wrapped in a ServletException.
  if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
  else throw new ServletException(t);
}
} finally {
// This runs on every exit, including the early returns after SKIP_PAGE, so the page context is
// always released.
_jspxFactory.releasePageContext(_jspx_page_context);
}
}

  /**
   * Each tag helper returns true only when the tag's end asks to skip the rest of the page, and
   * the caller must then return at once. The handler goes back to its pool only on the false path.
   */
  private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // bean:message looks the key up in the application's message resources for the current locale
    // and writes the text where the call sits, here inside the h2.
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.ContinuousBackup");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * This is the same message key as the one shown above the backup-type sections, printed under
   * the page heading.
   */
  private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // This notice is printed directly under the h2, outside every section the scripts hide.
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.continuousBackup.OnlySupportWindows");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * The module name is written raw inside the cookie script's double-quoted string, so it must not
   * contain a double quote.
   */
  private boolean _jspx_meth_nested_write_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_write_0.setProperty("appliedModule.appliedModule");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * This helper emits the script that disables the three mode radios whenever modeBean.enable is
   * not "true". It writes to the current out, which may be a body buffer.
   */
  private boolean _jspx_meth_nested_notEqual_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // The path goes through the applied module's modeBean; the radios this script disables are the
    // ones rendered only for the PREEMPTED type.
    _jspx_th_nested_notEqual_0.setProperty("appliedModule.modeBean.enable");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // These calls run inside the first ready handler, so the radios already exist when they
        // are disabled. Disabled radios are not posted with the form.
        out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * This hidden field posts appliedModule.id back with the form.
   */
  private boolean _jspx_meth_nested_hidden_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_0.setProperty("appliedModule.id");
    int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * This hidden field posts appliedModule.type back with the form. It is the same property the
   * DEFAULT and PREEMPTED checks test.
   */
  private boolean _jspx_meth_nested_hidden_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_1.setProperty("appliedModule.type");
    int _jspx_eval_nested_hidden_1 = _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_1);
    return false;
  }

  /**
   * Writes the label for the name field that follows it.
   */
  private boolean _jspx_meth_bean_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_2.setKey("jsp.obs.policy.Name");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * The name field is 50 characters wide and bound to appliedModule.name, with the id that
   * validateName checks.
   */
  private boolean _jspx_meth_nested_text_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_text_0.setProperty("appliedModule.name");
    _jspx_th_nested_text_0.setSize("50");
    _jspx_th_nested_text_0.setStyleId("appliedModuleName");
    int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * This helper adds a display:none attribute to the platform row unless osBean.show is "true".
   * The body is written to the current out, which may be a body buffer.
   */
  private boolean _jspx_meth_nested_notEqual_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_notEqual_1.setProperty("appliedModule.osBean.show");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  /**
   * Writes the platform label; it is called only from inside the DEFAULT-type test, which is its
   * parent.
   */
  private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_3.setKey("jsp.obs.policy.Platform");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * This is the add-mode OS select, bound to osBean.os with options from osBean.optionList. Each
   * change calls changeOS.
   */
  private boolean _jspx_meth_nested_select_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_nested_select_0.setProperty("appliedModule.osBean.os");
    _jspx_th_nested_select_0.setOptionsProperty("appliedModule.osBean.optionList");
    // The onchange passes only the selected value. changeOS then rebuilds #appliedModuleList from
    // option lists written into the script at render time, with no further request to the server.
    _jspx_th_nested_select_0.setOnchange("changeOS(this.value)");
    int _jspx_eval_nested_select_0 = _jspx_th_nested_select_0.doStartTag();
    if (_jspx_th_nested_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_select_0);
    return false;
  }

  /**
   * This is the edit-mode OS select. It is disabled, so the OS is shown but not posted.
   */
  private boolean _jspx_meth_nested_select_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_nested_select_1.setProperty("appliedModule.osBean.os");
    _jspx_th_nested_select_1.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_nested_select_1.setDisabled(true);
    int _jspx_eval_nested_select_1 = _jspx_th_nested_select_1.doStartTag();
    if (_jspx_th_nested_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_select_1);
    return false;
  }

  /**
   * Writes the label above the module select; unlike the platform label, it is called directly
   * under the root.
   */
  private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_4.setKey("jsp.obs.policy.AppliedModule");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * This is the add-mode module select. Its id appliedModuleList is what changeOS empties and
   * refills, and each change calls changeAppliedModule.
   */
  private boolean _jspx_meth_nested_select_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    // The select posts appliedModule.appliedModule, the same property that the equal and notEqual
    // tests read when the page is rendered again.
    _jspx_th_nested_select_2.setProperty("appliedModule.appliedModule");
    // The options come from appliedModuleList at render time; after a changeOS call the browser
    // list holds the OS-specific options from the script instead.
    _jspx_th_nested_select_2.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_nested_select_2.setOnchange("changeAppliedModule(this, this.value)");
    _jspx_th_nested_select_2.setStyleId("appliedModuleList");
    int _jspx_eval_nested_select_2 = _jspx_th_nested_select_2.doStartTag();
    if (_jspx_th_nested_select_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_select_2);
    return false;
  }

  /**
   * This is the edit-mode module select. It is disabled and has no id, so the client-side module
   * scripts do not reach it.
   */
  private boolean _jspx_meth_nested_select_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    _jspx_th_nested_select_3.setProperty("appliedModule.appliedModule");
    _jspx_th_nested_select_3.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_nested_select_3.setDisabled(true);
    int _jspx_eval_nested_select_3 = _jspx_th_nested_select_3.doStartTag();
    if (_jspx_th_nested_select_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_select_3);
    return false;
  }

  /**
   * Label for the first version row, written inside the selectVersion test.
   */
  private boolean _jspx_meth_bean_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * This add-mode Exchange version select calls changeMSExServerVersion, which always shows the
   * VSS section.
   */
  private boolean _jspx_meth_nested_select_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_4 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
    _jspx_th_nested_select_4.setProperty("appliedModule.msExServer.version");
    _jspx_th_nested_select_4.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_nested_select_4.setOnchange("changeMSExServerVersion(this.value)");
    int _jspx_eval_nested_select_4 = _jspx_th_nested_select_4.doStartTag();
    if (_jspx_th_nested_select_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_select_4);
    return false;
  }

  /**
   * Edit-mode Exchange version select: the same property and option list as the add-mode one, but
   * disabled and without an onchange.
   */
  private boolean _jspx_meth_nested_select_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_8, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_5 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
    _jspx_th_nested_select_5.setProperty("appliedModule.msExServer.version");
    _jspx_th_nested_select_5.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_nested_select_5.setDisabled(true);
    int _jspx_eval_nested_select_5 = _jspx_th_nested_select_5.doStartTag();
    if (_jspx_th_nested_select_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_select_5);
    return false;
  }

  /**
   * Label for the MAPI version row. It uses the same key as the #msExServerVersion row's label.
   */
  private boolean _jspx_meth_bean_message_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * This is the add-mode MAPI version select. It has no hook, so a version change has no effect on
   * section visibility.
   */
  private boolean _jspx_meth_nested_select_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_9, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_6 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_optionsProperty_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
    _jspx_th_nested_select_6.setProperty("appliedModule.msExMail.version");
    _jspx_th_nested_select_6.setOptionsProperty("appliedModule.msExMail.versionList");
    int _jspx_eval_nested_select_6 = _jspx_th_nested_select_6.doStartTag();
    if (_jspx_th_nested_select_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_optionsProperty_property_nobody.reuse(_jspx_th_nested_select_6);
    return false;
  }

  /**
   * Edit-mode MAPI version select, disabled like the other edit-mode selects.
   */
  private boolean _jspx_meth_nested_select_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_7 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
    _jspx_th_nested_select_7.setProperty("appliedModule.msExMail.version");
    _jspx_th_nested_select_7.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_nested_select_7.setDisabled(true);
    int _jspx_eval_nested_select_7 = _jspx_th_nested_select_7.doStartTag();
    if (_jspx_th_nested_select_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_select_7);
    return false;
  }

  /**
   * Label for the #msHyperVVersion row, from its own msHyperV key.
   */
  private boolean _jspx_meth_bean_message_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Add-mode Hyper-V version select; with no onchange, picking a version changes only the value
   * that is posted.
   */
  private boolean _jspx_meth_nested_select_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_11, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_8 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_optionsProperty_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
    _jspx_th_nested_select_8.setProperty("appliedModule.msHyperV.version");
    _jspx_th_nested_select_8.setOptionsProperty("appliedModule.msHyperV.versionList");
    int _jspx_eval_nested_select_8 = _jspx_th_nested_select_8.doStartTag();
    if (_jspx_th_nested_select_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_optionsProperty_property_nobody.reuse(_jspx_th_nested_select_8);
    return false;
  }

  /**
   * Edit-mode Hyper-V version select, disabled so the stored version is only shown.
   */
  private boolean _jspx_meth_nested_select_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_9 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
    _jspx_th_nested_select_9.setProperty("appliedModule.msHyperV.version");
    _jspx_th_nested_select_9.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_nested_select_9.setDisabled(true);
    int _jspx_eval_nested_select_9 = _jspx_th_nested_select_9.doStartTag();
    if (_jspx_th_nested_select_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_select_9);
    return false;
  }

  /**
   * Label for the #vmwareVersion row.
   */
  private boolean _jspx_meth_bean_message_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * This add-mode VMware version select calls changeVMwareVersion on change.
   */
  private boolean _jspx_meth_nested_select_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_10 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    // The selected option's value is what changeVMwareVersion compares against its two printed
    // constants.
    _jspx_th_nested_select_10.setProperty("appliedModule.vmware.version");
    _jspx_th_nested_select_10.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_nested_select_10.setOnchange("changeVMwareVersion(this.value)");
    int _jspx_eval_nested_select_10 = _jspx_th_nested_select_10.doStartTag();
    if (_jspx_th_nested_select_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_select_10);
    return false;
  }

  /**
   * Edit-mode VMware version select; it is disabled and has no onchange, so changeVMwareVersion is
   * never called from it.
   */
  private boolean _jspx_meth_nested_select_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_14, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_11 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_14);
    _jspx_th_nested_select_11.setProperty("appliedModule.vmware.version");
    _jspx_th_nested_select_11.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_nested_select_11.setDisabled(true);
    int _jspx_eval_nested_select_11 = _jspx_th_nested_select_11.doStartTag();
    if (_jspx_th_nested_select_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_select_11);
    return false;
  }

  /**
   * Label for the #mssqlMethod row, taken from a key in the destination group of the message
   * resources.
   */
  private boolean _jspx_meth_bean_message_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * This add-mode SQL Server method select is bound to mssql.bkpMethodType and calls
   * changeMssqlMethod, where "1" means ODBC.
   */
  private boolean _jspx_meth_nested_select_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_12 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
    // bkpMethodType is the posted method. changeMssqlMethod treats the option value "1" as ODBC
    // and any other value as the plain method.
    _jspx_th_nested_select_12.setProperty("appliedModule.mssql.bkpMethodType");
    _jspx_th_nested_select_12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_nested_select_12.setOnchange("changeMssqlMethod(this.value)");
    int _jspx_eval_nested_select_12 = _jspx_th_nested_select_12.doStartTag();
    if (_jspx_th_nested_select_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_select_12);
    return false;
  }

  /**
   * Edit-mode method select, disabled, so whichever of #mssql and #mssqlOdbc the server chose at
   * render time stays as it is.
   */
  private boolean _jspx_meth_nested_select_13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_16, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_13 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_16);
    _jspx_th_nested_select_13.setProperty("appliedModule.mssql.bkpMethodType");
    _jspx_th_nested_select_13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_nested_select_13.setDisabled(true);
    int _jspx_eval_nested_select_13 = _jspx_th_nested_select_13.doStartTag();
    if (_jspx_th_nested_select_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_select_13);
    return false;
  }

  /**
   * Heading for the mode radios, written only for the PREEMPTED type.
   */
  private boolean _jspx_meth_bean_message_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_10.setKey("jsp.obs.policy.Mode");
    int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Label written after the PREPEND radio.
   */
  private boolean _jspx_meth_bean_message_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_11.setKey("jsp.obs.policy.mode.Prepend");
    int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * Label written after the APPEND radio.
   */
  private boolean _jspx_meth_bean_message_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_12.setKey("jsp.obs.policy.mode.Append");
    int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * Label written after the OVERRIDE radio; it is the last output inside the PREEMPTED test.
   */
  private boolean _jspx_meth_bean_message_13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_13.setKey("jsp.obs.policy.mode.Override");
    int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
    return false;
  }

  /**
   * This helper writes computerName.show with no quoting, directly into the setVisible call.
   */
  private boolean _jspx_meth_nested_write_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // Example: a true flag makes the ready handler run setVisible('#cdpComputerNameDiv', true).
    _jspx_th_nested_write_1.setProperty("computerName.show");
    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * This helper emits the script that disables the computer name field unless computerName.enable
   * is "true".
   */
  private boolean _jspx_meth_nested_notEqual_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_7.setProperty("computerName.enable");
    _jspx_th_nested_notEqual_7.setValue("true");
    int _jspx_eval_nested_notEqual_7 = _jspx_th_nested_notEqual_7.doStartTag();
    if (_jspx_eval_nested_notEqual_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // A disabled field is not posted, so when enable is not "true" the name that setEnableCDP
        // puts into it stays in the browser only.
        out.write("\r\n\t$(\"#cdpComputerName\").attr('disabled', true);\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_7.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_7);
    return false;
  }

  /**
   * This helper emits the localized unlimited text in a form meant for a JavaScript string. The
   * size check compares the typed value against it exactly.
   */
  private boolean _jspx_meth_bean_javascriptMessage_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_18, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_bean_javascriptMessage_0 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_bean_javascriptMessage_key_nobody.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_bean_javascriptMessage_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_javascriptMessage_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_18);
    _jspx_th_bean_javascriptMessage_0.setKey("GLOBAL.BackupSet.Cdp.MaxFileSize.Unlimited.v77");
    int _jspx_eval_bean_javascriptMessage_0 = _jspx_th_bean_javascriptMessage_0.doStartTag();
    if (_jspx_th_bean_javascriptMessage_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_javascriptMessage_key_nobody.reuse(_jspx_th_bean_javascriptMessage_0);
    return false;
  }

  /**
   * This helper reads general.computerName from the bean named EditBackupSetBean in any scope, not
   * from the nested root. It is used only off the policy editor's own CDP page.
   */
  private boolean _jspx_meth_nested_write_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_bean_write_property_name_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_write_2.setName("EditBackupSetBean");
    _jspx_th_nested_write_2.setProperty("general.computerName");
    int _jspx_eval_nested_write_2 = _jspx_th_nested_write_2.doStartTag();
    if (_jspx_th_nested_write_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_write_property_name_nobody.reuse(_jspx_th_nested_write_2);
    return false;
  }

  /**
   * Section title in the header row beside the enable switch; the same key titles the tab heading
   * at the top of the page.
   */
  private boolean _jspx_meth_bean_message_14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.ContinuousBackup");
    int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
    return false;
  }

  /**
   * Tooltip text, shown in the span next to the icon.
   */
  private boolean _jspx_meth_bean_message_15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.continuousBackup.Desc");
    int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
    return false;
  }

  /**
   * This helper emits display:none for the cdp container only when enable is exactly "false".
   */
  private boolean _jspx_meth_nested_equal_20(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_20 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_20.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_20.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_20.setProperty("enable");
    // Example: a stored enable of "false" writes style="display:none" right after the id, so #cdp
    // opens hidden.
    _jspx_th_nested_equal_20.setValue("false");
    int _jspx_eval_nested_equal_20 = _jspx_th_nested_equal_20.doStartTag();
    if (_jspx_eval_nested_equal_20 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_20.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_20);
    return false;
  }

  /**
   * Second copy of the notice key, placed inside #cdp.
   */
  private boolean _jspx_meth_bean_message_16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.continuousBackup.OnlySupportWindows");
    int _jspx_eval_bean_message_16 = _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_16);
    return false;
  }

  /**
   * Heading of the #excludeSystemFiles block.
   */
  private boolean _jspx_meth_bean_message_17(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_17.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeSystemFiles.Title");
    int _jspx_eval_bean_message_17 = _jspx_th_bean_message_17.doStartTag();
    if (_jspx_th_bean_message_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_17);
    return false;
  }

  /**
   * Text beside the system-files checkbox, inside the same label element as the checkbox control.
   */
  private boolean _jspx_meth_bean_message_18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_18.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_18.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeSystemFiles");
    int _jspx_eval_bean_message_18 = _jspx_th_bean_message_18.doStartTag();
    if (_jspx_th_bean_message_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_18);
    return false;
  }

  /**
   * Heading over the first radio group, #lotusDomino. All eight backup-type blocks use this same
   * BackupType key as their heading.
   */
  private boolean _jspx_meth_bean_message_19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_19 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_19.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_19.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    int _jspx_eval_bean_message_19 = _jspx_th_bean_message_19.doStartTag();
    if (_jspx_th_bean_message_19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_19);
    return false;
  }

  /**
   * BackupType heading for #mssql.
   */
  private boolean _jspx_meth_bean_message_20(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_20 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_20.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_20.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_20.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    int _jspx_eval_bean_message_20 = _jspx_th_bean_message_20.doStartTag();
    if (_jspx_th_bean_message_20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_20);
    return false;
  }

  /**
   * BackupType heading for #mssqlOdbc.
   */
  private boolean _jspx_meth_bean_message_21(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_21 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_21.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_21.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_21.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    int _jspx_eval_bean_message_21 = _jspx_th_bean_message_21.doStartTag();
    if (_jspx_th_bean_message_21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_21);
    return false;
  }

  /**
   * BackupType heading for #oracle.
   */
  private boolean _jspx_meth_bean_message_22(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_22 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_22.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_22.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_22.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    int _jspx_eval_bean_message_22 = _jspx_th_bean_message_22.doStartTag();
    if (_jspx_th_bean_message_22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_22);
    return false;
  }

  /**
   * BackupType heading for #msExServer.
   */
  private boolean _jspx_meth_bean_message_23(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_23 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_23.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_23.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_23.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    int _jspx_eval_bean_message_23 = _jspx_th_bean_message_23.doStartTag();
    if (_jspx_th_bean_message_23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_23);
    return false;
  }

  /**
   * BackupType heading for #msExServerVSS.
   */
  private boolean _jspx_meth_bean_message_24(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_24 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_24.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_24.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_24.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    int _jspx_eval_bean_message_24 = _jspx_th_bean_message_24.doStartTag();
    if (_jspx_th_bean_message_24.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_24);
    return false;
  }

  /**
   * BackupType heading for #shadowProtect.
   */
  private boolean _jspx_meth_bean_message_25(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_25 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_25.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_25.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_25.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    int _jspx_eval_bean_message_25 = _jspx_th_bean_message_25.doStartTag();
    if (_jspx_th_bean_message_25.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_25);
    return false;
  }

  /**
   * BackupType heading for #vmware, the last of the eight.
   */
  private boolean _jspx_meth_bean_message_26(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_26 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_26.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_26.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_26.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    int _jspx_eval_bean_message_26 = _jspx_th_bean_message_26.doStartTag();
    if (_jspx_th_bean_message_26.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_26);
    return false;
  }

  /**
   * Heading of the interval block.
   */
  private boolean _jspx_meth_bean_message_27(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_27 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_27.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_27.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_27.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupInterval");
    int _jspx_eval_bean_message_27 = _jspx_th_bean_message_27.doStartTag();
    if (_jspx_th_bean_message_27.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_27);
    return false;
  }

  /**
   * Heading of the max-size block, written only inside the file-module test.
   */
  private boolean _jspx_meth_bean_message_28(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_19, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_28 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_28.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_28.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_19);
    _jspx_th_bean_message_28.setKey("jsp.obs.access.user.backupSets.continuousBackup.MaxFileSize");
    int _jspx_eval_bean_message_28 = _jspx_th_bean_message_28.doStartTag();
    if (_jspx_th_bean_message_28.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_28);
    return false;
  }

  /**
   * This helper writes the stored max file size into the combobox wrapper's value attribute.
   */
  private boolean _jspx_meth_nested_write_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_19, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_3 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_19);
    _jspx_th_nested_write_3.setProperty("file.maxFileSize");
    int _jspx_eval_nested_write_3 = _jspx_th_nested_write_3.doStartTag();
    if (_jspx_th_nested_write_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_3);
    return false;
  }

  /**
   * Unit label written after the size dropdown.
   */
  private boolean _jspx_meth_bean_message_29(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_19, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_29 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_29.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_29.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_19);
    _jspx_th_bean_message_29.setKey("jsp.obs.access.user.backupSets.continuousBackup.maxFileSize.MB");
    int _jspx_eval_bean_message_29 = _jspx_th_bean_message_29.doStartTag();
    if (_jspx_th_bean_message_29.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_29);
    return false;
  }

  /**
   * Heading of the #excludeFilter block.
   */
  private boolean _jspx_meth_bean_message_30(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_30 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_30.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_30.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_30.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeFilter");
    int _jspx_eval_bean_message_30 = _jspx_th_bean_message_30.doStartTag();
    if (_jspx_th_bean_message_30.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_30);
    return false;
  }

  /**
   * Description line above the included list table.
   */
  private boolean _jspx_meth_bean_message_31(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_31 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_31.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_31.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_31.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeFilter.Desc");
    int _jspx_eval_bean_message_31 = _jspx_th_bean_message_31.doStartTag();
    if (_jspx_th_bean_message_31.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_31);
    return false;
  }

  /**
   * Heading of the computer name block.
   */
  private boolean _jspx_meth_bean_message_32(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_32 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_32.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_32.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_32.setKey("jsp.obs.access.user.backupSets.continuousBackup.ComputerName");
    int _jspx_eval_bean_message_32 = _jspx_th_bean_message_32.doStartTag();
    if (_jspx_th_bean_message_32.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_32);
    return false;
  }

  /**
   * This computer name field is bound to computerName.value. Its id, cdpComputerName, is what
   * setEnableCDP fills or clears and what the load script disables.
   */
  private boolean _jspx_meth_nested_text_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_text_1 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_text_styleId_writePrivileges_size_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // The posted field is computerName.value, while computerName.show and computerName.enable only
    // steer the load-time script.
    _jspx_th_nested_text_1.setProperty("computerName.value");
    _jspx_th_nested_text_1.setSize("50");
    _jspx_th_nested_text_1.setStyleId("cdpComputerName");
    int _jspx_eval_nested_text_1 = _jspx_th_nested_text_1.doStartTag();
    if (_jspx_th_nested_text_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_styleId_writePrivileges_size_property_nobody.reuse(_jspx_th_nested_text_1);
    return false;
  }
}
